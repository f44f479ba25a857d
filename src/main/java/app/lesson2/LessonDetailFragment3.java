/*
 * Shows one vocabulary lesson screen with fixed word content, a progress bar read from default
 * shared preferences, and a yes/no choice that marks the lesson completed or pending. onCreateView
 * inflates the layout, fills the texts, restores the saved status under lessonKey, and uses the
 * optional "completed" or "pending" argument strings with SerialNumberStore to choose the lessons
 * reached by next and previous. The click handlers save the status through ProgressStore or
 * straight to preferences, then refresh the bar from the static MainActivity.progress and
 * progressPercentage fields. onResume stores lessonNumber under the "service" key and onPause
 * removes it, so that key holds this lesson's number between resume and pause.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment3 extends Fragment {

    public CompletedandPendingScreensLoader screenLoader;
    /**
     * These come from the fragment arguments and pick the navigation mode. When both are set, the
     * completed list wins in every branch below because it is tested first. When both are null,
     * next and previous fall back to the fixed neighbour numbers.
     */
    public String completedLessons = null, pendingLessons = null;
    public SerialNumberStore lessonHelper;
    public RadioGroup radioGroup;
    public ImageView nextButton, previousButton;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public String status;
    /**
     * These are filled from SerialNumberStore lookups. Any index whose lookup returns -1 stays 0,
     * but its button is hidden then, so the 0 is never used for navigation.
     */
    public int completedNextIndex, pendingNextIndex, completedPreviousIndex, pendingPreviousIndex;


    public ImageView nounImage, verbImage, letterImage;
    public TextView timesCountText;
    public TextView englishTranslation, urduTranslation, rootWordsText, relatedWordsText;
    public TextView yesText, noText, doYouText;
    public TextView progressPercentText, lessonLabel;
    public TextView numberText, mainWordText, exampleText, englishExampleText, urduExampleText, previousText, nextText;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * lessonKey is the preference key that holds "Completed" or "Pending" for this lesson. It must
     * stay in step with lessonNumber, which feeds the serial lookups and the "service" key.
     */
    public String lessonKey = "Lesson153";
    public int lessonNumber = 153;  //change this number here according to the lesson number of this file.
    /**
     * Used only when no completed or pending list was passed.
     */
    public int nextLessonNumber = 154;
    public int previousLessonNumber = 152;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

// Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
// library call with the context and a fixed key
        AnalyticsTracker.init(getContext(), "76e9f39d");
//important below line. do not change anything here.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(this.getContext());
//below class is called to handle the whole progress thing.
        final ProgressStore progressStore = new ProgressStore(getContext());
//below class is called to handle the serial number thing.
        lessonHelper = new SerialNumberStore(getContext());
//toolbar view below and its title is set to Details
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Runs only on API 19 and up, and assumes the host activity is an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle("Details");
        }
//two objects are declared for sharedpreferences to save progress data
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is shared with the no-answer click handler, which writes "Pending"
        // through it.
        final SharedPreferences.Editor editor = prefs.edit();
// below a custom font is loaded from the assets folder and set on the question and answer texts.
        final Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
//below lines assign the UI widgets to java variables. Do not add anything here.
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(customFont);
        noText.setTypeface(customFont);
        doYouText.setTypeface(customFont);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        lessonLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
// lesson content shown on this screen.
        lessonLabel.setText("Lesson - 13a");
        timesCountText.setText("1");  //number of times how many times that word is used in Quran.
        // Only the first of the three boxes uses a checked drawable, so its text colour below is
        // set to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("153"); //lesson number
        mainWordText.setText("\u0648\u064e\u0633\u0652\u0648\u064e\u0627\u0633");
        rootWordsText.setText("\u0648 \u0633 \u0648 \u0633");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor)); //use this color for nouns, to tell users that the word is noun.
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Whisperer"); //start with big capital letter Whisperer, not whisperer. one word translation here.
        urduTranslation.setText("\u0648\u0633\u0648\u0633\u06c1 \u0688\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627");
        // The related words field is left empty for this lesson.
        relatedWordsText.setText("");
        exampleText.setText("\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0652\u0648\u064e\u0633\u0652\u0648\u064e\u0627\u0633\u0650 \u0627\u0644\u0652\u062e\u064e\u0646\u0651\u064e\u0627\u0633\u0650 O");
        englishExampleText.setText("From the evil of the whisperer, the one who withdraws after whispering");
        urduExampleText.setText("\u0634\u0631 \u0633\u06d2 \u0648\u0633\u0648\u0633\u06c1 \u0688\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u0643\u06d2 \u0686\u06be\u067e \u0686\u06be\u067e \u06a9\u0631 \u062d\u0645\u0644\u06c1 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06a9\u06d2");
//below code is for progress store. do not change.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", (float) 0.00);
        status = prefs.getString(lessonKey, "");
        // The bar's fill is progress out of 252. For example, a saved Progress of 126 draws the
        // bar half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The saved percentage is drawn into the label with a "%" suffix appended.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
// below code is to check if its already pending or completed. if we are on go back on the same lesson screen, so after getting back on the it shud show if its already completed for pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // java.util.Objects exists only from API 19, hence the version guard. status is never
            // null here because the preference read defaults to "". On older devices the radio
            // group keeps its layout default.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The side that is already chosen is disabled, so tapping the current answer again
                // does nothing. The other side stays enabled so the answer can still be switched.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else
                radioGroup.clearCheck();
        }
//below code is to handle the serial number Store thing. it finds the next and previous lesson page.
        Bundle bundle = getArguments();
        // Without arguments, both list strings stay null.
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        if (completedLessons != null) {
            // A result of -1 means there is no neighbour in the list, so both the arrow and its
            // label are hidden. Otherwise the lookup is repeated to store the index.
            if (lessonHelper.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                completedNextIndex = lessonHelper.getNextCompletedSerial(completedLessons, lessonNumber);
            if (lessonHelper.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1)
                completedPreviousIndex = lessonHelper.getPreviousCompletedSerial(completedLessons, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            if (lessonHelper.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                pendingNextIndex = lessonHelper.getNextPendingSerial(pendingLessons, lessonNumber);
            if (lessonHelper.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1)
                pendingPreviousIndex = lessonHelper.getPreviousPendingSerial(pendingLessons, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
//below code is to handle the click actions of yes, no, next and previous buttons.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar and percentage are redrawn only after markCompleted returns, so they
                // show whatever values it leaves in the MainActivity fields. Disabling yesLayout
                // last blocks a second completion from the same screen.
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
            public void onClick(View v) {
                // The saved status is read again here rather than taken from the field. That way a
                // yes tap made since the screen was built is seen.
                status = prefs.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and a bar refresh.
                // Choosing no on a lesson with an empty or "Pending" status just records "Pending"
                // below and leaves the progress totals untouched.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously. The radio state on screen is already updated,
                    // so nothing here waits for the write.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer. With neither radio checked, the warning
                // dialog is shown and no screen is loaded.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else {
                    // The target is chosen in the same order as the argument check: completed
                    // list, then pending list, then the fixed next lesson number.
                    if (completedLessons != null)
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    else if (pendingLessons != null)
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    else screenLoader.loadScreen(nextLessonNumber);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer, unlike next. The order of precedence is the same.
                if (completedLessons != null)
                    screenLoader.loadCompletedScreen(completedPreviousIndex);
                else if (pendingLessons != null)
                    screenLoader.loadPendingScreen(pendingPreviousIndex);
                else screenLoader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" entry is removed on every pause, so it does not keep this lesson's number
        // once the screen leaves the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        // This lesson's number is published under "service" each time the screen resumes. It is
        // written before super.onResume runs.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
