/*
 * Shows one word entry, lesson 110, and lets the reader mark it learned or not, keeping that
 * status in default SharedPreferences under lessonKey. onCreateView inflates the layout, fills the
 * fixed word texts, restores the saved status and overall progress into the radio group and
 * progress bar, then wires four click listeners. The yes and no rows update the status through
 * ProgressStore or the editor and redraw progress from MainActivity's static fields. The next and
 * previous buttons hand a lesson number to CompletedandPendingScreensLoader, picking completed,
 * pending or sequential navigation by which argument was passed in. onResume records lessonNumber
 * under the "service" key.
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
 * View references and navigation state are public fields so the anonymous listeners built in
 * onCreateView can read and update them after that method returns.
 */
public class LessonTwoFragment56 extends Fragment {


    public ProgressBar progressBar;
    public TextView progressPercentText, partText, numberText, mainWord, rootWords, urduTranslation, englishTranslation,
            relatedWords, englishExample, timesText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton;
    public android.widget.TextView previousText, nextText;

    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndexer;
    /**
     * Filled from the fragment arguments; whichever is non-null picks the navigation list, and
     * completedArg wins when both are present.
     */
    public String completedArg = null;
    public String pendingArg = null, lessonStatus;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public TextView doYouText, yesText, noText;
    /**
     * Preference key for this lesson's status string, "Completed" or "Pending"; a missing key
     * reads as the empty string, meaning no answer yet.
     */
    public String lessonKey = "Lesson110";
    public TextView exampleText, urduExample;
    /**
     * Neighbour lesson numbers resolved from SerialNumberStore in onCreateView; they stay 0 when
     * the lookup returns -1, but the matching button is then hidden.
     */
    public int nextCompletedLesson, previousCompletedLesson, nextPendingLesson,
            previousPendingLesson;
    /**
     * lessonNumber drives the neighbour lookups and the "service" preference; nextNumber and
     * previousNumber are the sequential neighbours used when no list argument is given.
     */
    public int lessonNumber = 110;
    public int nextNumber = 111;
    public int previousNumber = 109;
    public View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_lesson_two,
                container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        // Declared final so the anonymous listeners can capture it, as are sharedPreferences and
        // editor; warningDialog is captured as effectively final.
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer=new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the host activity to be an AppCompatActivity with a support action
            // bar.
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences sharedPreferences= PreferenceManager
                .getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (android.widget.TextView) rootView.findViewById(R.id.previous_text);
        nextText = (android.widget.TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fixed content for entry 110: the part label, the count in timesText, and the category
        // boxes, where only the noun box gets its checked drawable and the word and root use the
        // noun colour to match.
        partText.setText("Lesson - 10a");
        timesText.setText("115");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("110");
        mainWord.setText("\u062f\u064f\u0646\u0652\u064a\u064e\u0627");
        rootWords.setText("\u062f \u0646 \u0648");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("World");
        urduTranslation.setText("\u062f\u0646\u06cc\u0627");
        relatedWords.setText("");
        exampleText.setText("\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627\u06e4 \u0627\u0670\u062a\u0650\u0646\u064e\u0627 \u0641\u0650\u0649 \u0627\u0644\u062f\u0651\u064f\u0646\u0652\u064a\u064e\u0627 \u062d\u064e\u0633\u064e\u0646\u064e\u0629\u064b O");
        englishExample.setText("Our Lord! Give us in this world that which is good");
        urduExample.setText("\u0627\u06d2\u06c1\u0645\u0627\u0631\u06d2 \u0631\u0628 \u06c1\u0645\u06cc\u06ba \u062f\u06d2 \u062f\u0646\u06cc\u0627 \u0645\u06cc\u06ba \u0628\u06be\u0644\u0627\u0626\u06cc");


        // Overall progress lives in MainActivity's static fields, refreshed from preferences here;
        // the listeners redraw from those same fields after each ProgressStore call, so they show
        // whatever values the fields then hold.
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        lessonStatus=sharedPreferences.getString(lessonKey,"");

        // The bar's scale is fixed at 252, so the saved Progress count is drawn against that
        // maximum.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // Formats the float percentage with a "%" suffix into progressPercentText, using a fresh
        // StringBuilder on each call.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        // Restores the radio state from the saved status; the row matching the current answer is
        // disabled so tapping it again does nothing, while the other stays enabled for switching.
        // For example, "Completed" checks yes, disables yesLayout and enables noLayout. With no
        // saved status nothing is checked and both rows keep their layout-defined enabled state.
        // Objects.equals needs API 19, hence the KitKat guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus,"Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus,"Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                radioGroup.clearCheck();
            }
        }

        // If neither key is present both fields stay null and navigation falls back to nextNumber
        // and previousNumber.
        Bundle extras = getArguments();
        if (extras != null) {
            completedArg = extras.getString("completed");
            pendingArg = extras.getString("pending");
        }
        if (completedArg != null) {
            // A result of -1 means no neighbour in the completed list, so the button and its label
            // are hidden; otherwise the lookup is repeated to store the serial. Example: if 110 is
            // the last completed lesson, next is hidden and nextCompletedLesson stays 0.
            if(lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedLesson = lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber);
            }
            if(lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber)!=-1) {
                previousCompletedLesson = lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingArg != null) {
            // Same rule for the pending list: -1 hides the button and label, any other value is
            // stored for the click handler.
            if(lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingLesson = lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber);
            }
            if(lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber)!=-1) {
                previousPendingLesson = lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // ProgressStore records completion under lessonKey, then the bar and percentage are
        // redrawn; yesLayout is disabled last so a repeat tap cannot mark it again, and noLayout
        // is re-enabled so the choice can be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the status because the yes row may have changed it since onCreateView.
                // Only a lesson already "Completed" goes through markPending and a progress
                // redraw; from an empty or "Pending" status the key is just written as "Pending"
                // with no progress change.
                lessonStatus=sharedPreferences.getString(lessonKey,"");
                if(lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes to disk asynchronously, but the in-memory preferences hold the
                    // new value at once, so the next re-read in this listener sees it.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going forward needs an answer; with neither radio checked the warning dialog is
                // shown instead. Mode order matches onCreateView: completed, then pending, then
                // sequential nextNumber (111).
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArg != null) {
                        loader.loadCompletedScreen(nextCompletedLesson);
                    } else if (pendingArg != null) {
                        loader.loadPendingScreen(nextPendingLesson);
                    } else {
                        loader.loadScreen(nextNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer. Example: opened with a pending argument, the tap
                // loads the previousPendingLesson found in onCreateView.
                if (completedArg != null) {

                    loader.loadCompletedScreen(previousCompletedLesson);

                } else if (pendingArg != null) {
                    loader.loadPendingScreen(previousPendingLesson);
                } else {
                    loader.loadScreen(previousNumber);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onPause() {
        SharedPreferences serviceProgress=PreferenceManager
                .getDefaultSharedPreferences(getContext());
        // Passes the "service" key as both source and target names, with default 0, to TextHelper
        // before the fragment pauses.
        TextHelper.migratePreference(serviceProgress, "service", "service", 0);
        super.onPause();
    }


    @Override
    public void onResume() {
        SharedPreferences serviceProgress=PreferenceManager.
                getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=serviceProgress.edit();
        // Writes this lesson number under "service" each time the screen resumes, so the stored
        // value follows the most recently shown lesson.
        editor.putInt("service",lessonNumber);
        editor.apply();

        serviceProgress.getInt("service",0);
        super.onResume();
    }
}
