/*
 * Shows one fixed vocabulary entry, lesson 137, with its word, root, translations and a Quranic
 * example, and lets the learner mark it as learned or not yet learned. The status stored under the
 * lesson key in default shared preferences decides which radio starts checked. The yes and no rows
 * write that status back through ProgressStore or the preferences editor, then redraw the progress
 * bar from MainActivity's static totals. A completed or pending argument switches the next and
 * previous buttons from plain numeric neighbours to neighbours looked up in SerialNumberStore.
 * onResume stores this lesson's id under the service key and onPause removes it.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonDetailFragment26 extends Fragment {

    /**
     * Preference key for this lesson's status string, which the code compares against Completed
     * and Pending; an absent key reads as the empty string, so neither radio is checked.
     */
    public String lessonKey = "Lesson137";
    /**
     * Used for plain navigation when no list argument is given, where the neighbours are simply
     * one above and one below 137; it is also the position passed to SerialNumberStore for list
     * lookups.
     */
    public int currentLessonId = 137;
    public int nextLessonId = 138;
    public int previousLessonId = 136;

    public TextView partText, timesText, numberText, mainWordText, rootWordsText, urduText, englishText,
            relatedWordsText, exampleText, englishExampleText, urduExampleText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public TextView doYouText, yesText, noText;

    /**
     * Finds the neighbouring lesson within a completed or pending list; a result of -1 is treated
     * as having no neighbour in that direction.
     */
    public SerialNumberStore lessonIndexer;
    public ProgressBar pb;
    public TextView showPercentage;
    public String status;
    /**
     * Filled from fragment arguments. When both are present, completed takes precedence, both here
     * and in the button handlers.
     */
    public String completedLesson = null;
    public String pendingLesson = null;

    /**
     * Resolved once in onCreateView. They stay 0 when the lookup returns -1, but the matching
     * button is then hidden, so that 0 is never passed on.
     */
    public int nextCompletedLesson, previousCompletedLesson,nextPendingLesson, previousPendingLesson;
    public View rootView;

    /**
     * Receives the target lesson id from the navigation buttons, through one of three load methods
     * chosen by the list mode.
     */
    public CompletedandPendingScreensLoader open;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        open = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog dialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        // The title is set only from KitKat upward; older versions keep whatever title the
        // activity already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The font is loaded from the app's assets and applied to the question label and the two
        // answer labels.
        Typeface minionPro = Typeface.createFromAsset(
                getActivity().getAssets(),
                "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionPro);
        noText.setTypeface(minionPro);
        doYouText.setTypeface(minionPro);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        pb = rootView.findViewById(R.id.progress_limit);
        showPercentage = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduText = rootView.findViewById(R.id.urdu_translation);
        englishText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // All content below is fixed for this screen. The verb box is the one shown checked, and
        // the main word and root take the verb colour, which marks entry 137 as a verb.
        partText.setText("Lesson - 11b");
        timesText.setText("99");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("137");
        mainWordText.setText("عَمِلَ");
        rootWordsText.setText("ع م ل (سـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishText.setText("He worked");
        urduText.setText("اس نے عمل کیا");
        relatedWordsText.setText(
                "عَمِلَ، عَمِلُوْا، عَمِلْتَ، عَمِلْتُ، عَمِلْتُمْ، عَمِلْنَا");
        exampleText.setText("اِلَّا الَّذِيْنَ اٰمَنُوْا وَعَمِلُوا الصّٰلِحٰتِ O");
        englishExampleText.setText("Except for those who believe and do righteous deeds");
        urduExampleText.setText("سوائے اُن کے جو  ایمان لائے اور جنہوں نے نیک عمل کیے");
        // Totals are copied into MainActivity statics so the click handlers can redraw the bar
        // from them later; missing values start at 0.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        status = sharedPreferences.getString(lessonKey, "");
        // The bar spans 252 steps, so a stored Progress of 126 fills it halfway. The percentage is
        // shown exactly as stored, so 49.6 is displayed as 49.6%.
        pb.setMax(252);
        pb.setProgress(MainActivity.progress);
        showPercentage.setText(MainActivity.progressPercentage + "%");
        // The row for the answer already chosen is disabled, so tapping it again does nothing.
        // This check runs only from KitKat; older devices keep the layout's default selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        // Hide the navigation buttons when there is no next/previous lesson in the opened list
        if (completedLesson != null) {
            // Each lookup is called twice, once to test for -1 and once to store the result.
            if (lessonIndexer.getNextCompletedSerial(completedLesson, currentLessonId) != -1) {
                nextCompletedLesson = lessonIndexer.getNextCompletedSerial(completedLesson, currentLessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedLesson, currentLessonId) != -1) {
                previousCompletedLesson = lessonIndexer.getPreviousCompletedSerial(completedLesson, currentLessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            if (lessonIndexer.getNextPendingSerial(pendingLesson, currentLessonId) != -1) {
                nextPendingLesson = lessonIndexer.getNextPendingSerial(pendingLesson, currentLessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingLesson, currentLessonId) != -1) {
                previousPendingLesson = lessonIndexer.getPreviousPendingSerial(pendingLesson, currentLessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed through ProgressStore, then redraws from MainActivity's
        // statics, so the bar shows whatever totals they hold after that call. The yes row is
        // disabled last and the no row re-enabled, so only the opposite answer stays tappable.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                pb.setProgress(MainActivity.progress);
                showPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);

            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because the yes handler may have changed it since
                // onCreateView ran.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a lesson that was Completed goes through markPending and the progress
                // redraw. Any other status just writes Pending through the editor captured in
                // onCreateView, so an unanswered lesson becomes Pending with the bar unchanged.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    pb.setProgress(MainActivity.progress);
                    showPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer; with neither radio checked, the warning
                // dialog is shown instead.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The mode is chosen with the same precedence as in onCreateView, so the
                    // neighbour id stored there is the one passed on.
                    if (completedLesson != null) {
                        open.loadCompletedScreen(nextCompletedLesson);
                    } else if (pendingLesson != null) {
                        open.loadPendingScreen(nextPendingLesson);
                    } else {
                        open.loadScreen(nextLessonId);
                    }

                } else {
                    dialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer, unlike the next button, and uses the neighbour
                // resolved for the active list mode.
                if (completedLesson != null) {
                    open.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingLesson != null) {
                    open.loadPendingScreen(previousPendingLesson);
                } else {
                    open.loadScreen(previousLessonId);
                }


            }
        });


        return rootView;

    }

    @Override
    public void onPause() {
        // Removes the service entry while this screen is not in front. It pairs with onResume,
        // which writes the entry back when the screen returns.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("service");
        editor.apply();
        sp.getInt("service", 0);
        super.onPause();

    }

    @Override
    public void onResume() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        // Records this lesson's id under the service key while the screen is visible. apply saves
        // in the background without blocking the resume.
        editor.putInt("service", currentLessonId);
        editor.apply();
        sp.getInt("service", 0);
        super.onResume();


    }
}
