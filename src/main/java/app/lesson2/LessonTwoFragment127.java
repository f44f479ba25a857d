/*
 * Shows one vocabulary lesson screen (lesson 7) with a fixed word, translations and example, lets
 * the user mark it as learned (yes) or not (no), and moves to neighbouring screens. onCreateView
 * binds the views and restores this lesson's saved status from the default SharedPreferences. It
 * then picks navigation targets: SerialNumberStore positions inside the list named by a
 * "completed" or "pending" argument, or otherwise the fixed nextLesson and previousLesson numbers.
 * The yes and no listeners change the status through ProgressStore or the preferences editor and
 * redraw the progress bar from MainActivity's static progress fields. onResume and onPause put and
 * remove the "service" preference so it holds currentLesson while this screen is resumed.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment127 extends Fragment {
    public TextView yesText;
    public TextView noText;
    public TextView doYouText;

    public TextView partText;
    public TextView numberText;
    public TextView mainWordText;
    public TextView rootWordsText;
    public TextView urduTranslationText;
    public TextView relatedWordsText;
    public TextView exampleText;
    public TextView urduExampleText;
    public TextView englishExampleText;
    public TextView englishTranslationText;
    public TextView noOfTimesText;
    public TextView progressPercentage;

    public RadioGroup answerGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    public TextView previousText;
    public TextView nextText;
    public ImageView previousButton;
    public ImageView nextButton;

    /**
     * Filter strings taken from the fragment arguments; when completedState is non-null it wins
     * over pendingState for both navigation buttons.
     */
    public String pendingState = null;
    public String completedState = null;
    /**
     * These indices are set only when the store returns something other than -1; otherwise they
     * stay 0 and the matching button is hidden, so the value is never used.
     */
    public int completedNextIndex;
    public int previousCompletedIndex;
    public int pendingNextIndex;
    public int previousPendingIndex;

    public SerialNumberStore lessonIndexer;
    public CompletedandPendingScreensLoader loader;

    public ProgressBar progressBar;

    /**
     * Preference key under which this lesson's status string ("Completed", "Pending" or absent) is
     * read and written.
     */
    public String lessonKey = "Lesson7";
    public String lessonStatus;

    /**
     * currentLesson feeds the serial lookups and the "service" preference; nextLesson and
     * previousLesson are used only when no filter argument was given.
     */
    public int currentLesson = 7;
    public int nextLesson = 8;
    public int previousLesson = 6;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // The loader performs every screen swap from the next and previous buttons, using this
        // fragment's fragment manager.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // The font is loaded from assets each time the view is created and is applied only to the
        // three prompt texts below.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        doYouText = (TextView) rootView.findViewById(R.id.do_you);

        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 1b");
        noOfTimesText.setText("444");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("7");
        mainWordText.setText("هُمْ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("They");
        urduTranslationText.setText("وہ سب");
        relatedWordsText.setText("");
        exampleText.setText("اُولٰٓئِكَ اَصْحٰبُ الْجَنَّةِ هُمْ فِيْهَا خٰلِدُوْنَ O");
        englishExampleText.setText("those are the companions of Paradise; they will abide therein eternally");
        urduExampleText.setText("وہی ہیں جنت کے رہنے والے وہ اسی میں ہمیشہ رہیں گے ");

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        // The stored counters are copied into MainActivity's static fields before drawing, so the
        // bar and percentage start from the saved values; the bar's maximum is 252 units.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Objects.equals is available only from API 19, so the saved status is restored only on
        // KitKat and later; older devices skip the restore entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A completed lesson shows yes checked with the yes row disabled, so a second tap
            // cannot call markCompleted again for the same lesson.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // For an empty or unknown status neither radio is checked, which makes the next
                // button show the warning dialog until the user answers.
                answerGroup.clearCheck();
            }
        }

        // Arguments are optional; without them both states stay null and navigation falls back to
        // the fixed lesson numbers (8 and 6).
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedState = bundle.getString("completed");
            pendingState = bundle.getString("pending");
        }
        if (completedState != null) {

            // The store returns -1 when lesson 7 has no later entry in the completed list, so the
            // next controls are hidden; otherwise the same call is repeated to keep the index.
            if (lessonIndexer.getNextCompletedSerial(completedState, currentLesson) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonIndexer.getNextCompletedSerial(completedState, currentLesson);
            }

            // The previous lookup works the same way: -1 hides the previous controls, and any
            // other value is stored for the button.
            if (lessonIndexer.getPreviousCompletedSerial(completedState, currentLesson) != -1) {

                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedState, currentLesson);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingState != null) {

            // The same -1 checks as the completed branch, run against the pending list instead.
            if (lessonIndexer.getNextPendingSerial(pendingState, currentLesson) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {

                pendingNextIndex = lessonIndexer.getNextPendingSerial(pendingState, currentLesson);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingState, currentLesson) != -1) {
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingState, currentLesson);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Yes marks the lesson completed through ProgressStore, then redraws the bar and
        // percentage from MainActivity's static fields after that call, so any change the store
        // makes there shows at once.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again on each tap rather than taken from onCreateView, since
                // a yes tap may have changed it since then; the "" default keeps equals from
                // meeting null.
                lessonStatus = preferences.getString(lessonKey, "");
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    // Only a lesson that was completed goes through markPending and the progress
                    // refresh, so the progress is reduced only for something that was counted
                    // before.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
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
                // Moving forward requires an answer; with neither radio checked the warning dialog
                // shows and no screen loads.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // The same order as in onCreateView: completed list first, then pending list,
                    // then the fixed next lesson number.
                    if (completedState != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingState != null) {
                        loader.loadPendingScreen(pendingNextIndex);

                    } else {
                        loader.loadScreen(nextLesson);
                    }
                }
            }


        });

        // Going back needs no answer, unlike the next button; the target follows the same
        // completed, pending, fixed order.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedState != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingState != null) {
                    loader.loadPendingScreen(previousPendingIndex);

                } else {

                    loader.loadScreen(previousLesson);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" entry is removed when the screen pauses, so it does not keep pointing at
        // this lesson after the user leaves.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The "service" preference is set to this lesson's number each time the screen resumes,
        // pairing with its removal in onPause.
        editor.putInt("service", currentLesson);
        editor.apply();
        super.onResume();
    }
}
