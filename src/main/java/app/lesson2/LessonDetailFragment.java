/*
 * Shows one vocabulary entry, lesson 81, on a detail screen. The user marks it as known
 * ("Completed") or not ("Pending"), and can move to neighbouring entries. onCreateView inflates
 * the layout and fills in fixed word content. It reads saved progress and this lesson's status
 * from default SharedPreferences to set the radio buttons and the progress bar, then reads the
 * optional "completed" or "pending" arguments to pick which sequence the next and previous buttons
 * follow. The yes and no layouts save the status, and onResume stores the lesson number under
 * "service", which onPause hands to TextHelper.migratePreference.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Fragment for a single word entry; all its views and state are public fields filled during
 * onCreateView.
 */
public class LessonDetailFragment extends Fragment {

    /**
     * Built with the fragment manager; every next and previous click loads the target screen
     * through it.
     */
    public CompletedandPendingScreensLoader loader;

    public TextView questionText, yesText, noText, numberText, timesText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, partLabel;
    public TextView nextText, previousText;
    public ImageView nextButton, previousButton;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;

    public View rootView;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public String status;
    /**
     * Identity of this entry: lessonKey is the preferences key for its status, and the three
     * numbers give its own position and its fixed neighbours in plain order.
     */
    public String lessonKey = "Lesson81";
    public int lessonNumber = 81;
    public int nextLessonNumber = 82;
    public int previousLessonNumber = 80;
    /**
     * Both stay null unless the arguments carry them; whichever is set decides the navigation
     * mode.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * Filled only for the active mode and only when the sequence has an entry on that side;
     * otherwise they keep their default 0.
     */
    public int completedNextIndex , completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;
    public SerialNumberStore navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        //For Warning Dialog
        WarningDialog warningDialog = new WarningDialog(getContext());

        // For Progress and button store
        ProgressStore progressStore = new ProgressStore(getContext());

        //For Navigation Screen
         navigator = new SerialNumberStore(getContext());
        // The cast requires the host activity to be an AppCompatActivity, otherwise a
        // ClassCastException is thrown; the title is set only from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // The editor is captured by the no listener below, which writes "Pending" through it
        // directly.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // For Typeface
        AssetManager assetManager = getActivity().getAssets();
        // Loads the font from the app's assets; only the question and yes/no labels use it.
        final Typeface tf = Typeface.createFromAsset(assetManager, "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        questionText.setTypeface(tf);

        answerGroup = rootView.findViewById(R.id.radio_group);
        nextButton = rootView.findViewById(R.id.next_button);
        previousButton = rootView.findViewById(R.id.previous_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        partLabel =rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord= rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout  = rootView.findViewById(R.id.no_layout);

        // Fixed content for this entry: the noun box is shown checked and the verb and letter
        // boxes unchecked.
        partLabel.setText("Lesson - 7b");
        timesText.setText("163");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("81");
        mainWord.setText("مَعَ");
        rootWords.setText("");
        // The root and main word take the noun colour, matching the checked noun box above.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("With");
        urduTranslation.setText("ساتھ");
        relatedWords.setText("");
        exampleText.setText("اِنَّ اللهَ مَعَ الصّٰبِرِيْنَ O");
        englishExample.setText("Indeed Allah is with those who are patient");
        urduExample.setText("بیشک اللہ صبر کرنے والوں کے ساتھ ہے");

        // Loads shared progress into MainActivity's static fields, defaulting to 0 when nothing is
        // stored, so the bar and label below read from there.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey, "");

        // The bar counts up to 252, while the percentage label uses a separately stored float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // Restores the saved answer; Objects.equals is only reached from KitKat on. A missing key
        // gives "", so neither radio is checked. The chosen side's layout is disabled so tapping
        // it again does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(status, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                answerGroup.clearCheck();
            }
        }

        Bundle bundleCompleted = getArguments();
        // getArguments is null when the fragment is created without a bundle; then both fields
        // stay null and navigation falls back to the fixed lesson numbers.
        if (bundleCompleted != null) {
            completedLesson = bundleCompleted.getString("completed");
            pendingLesson = bundleCompleted.getString("pending");
        }
        // "completed" wins when both arguments are present.
        if (completedLesson != null) {
            // A result of -1 means no later entry exists in that sequence, so the button and its
            // label are hidden and the index keeps 0.
            if (navigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = navigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            // Same rule going backwards: -1 hides the previous controls.
            if (navigator.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                completedPreviousIndex = navigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingLesson != null) {
            if (navigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = navigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (navigator.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                pendingPreviousIndex = navigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the entry completed through ProgressStore, then redraws the bar and label from
        // MainActivity's static fields. Yes is disabled and no re-enabled, so the user can switch
        // back.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        // Re-reads the status because a yes click after onCreateView may have changed it.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = preferences.getString(lessonKey, "");
                // Only a previously completed entry goes through ProgressStore.markPending and
                // redraws the bar. If the status was "" or already "Pending", it only writes
                // "Pending" directly, and the bar is left as is.
                if(status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    noLayout.setEnabled(false);
                }
                else
                {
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
                // Moving forward needs an answer; with neither radio checked the warning dialog is
                // shown instead.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                }
                else {
                    // Loads the next screen from the same sequence this one was opened from, or
                    // lesson 82 in plain order.
                    if (completedLesson != null)
                        loader.loadCompletedScreen(completedNextIndex);
                    else if(pendingLesson != null)
                        loader.loadPendingScreen(pendingNextIndex);
                    else
                        loader.loadScreen(nextLessonNumber);
                }
            }
        });


        // Unlike next, going back needs no answer.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the previous screen from the active sequence, or lesson 80 when no
                // argument was given.
                if (completedLesson != null)
                    loader.loadCompletedScreen(completedPreviousIndex);
                else if(pendingLesson != null)
                    loader.loadPendingScreen(pendingPreviousIndex);
                else
                    loader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Passes the default preferences, the "service" key twice and a 0 to
        // TextHelper.migratePreference before the fragment pauses.
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records this lesson number under "service" each time the fragment resumes.
        editor.putInt("service", lessonNumber);
        editor.apply();
        preferences.getInt("service", 0);
        super.onResume();
    }
}
