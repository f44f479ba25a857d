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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Detail screen for lesson 54. It shows fixed word content, lets the user mark the lesson
 * Completed or Pending in the default SharedPreferences under lessonKey, and moves next or
 * previous within whichever list it was opened from.
 */
public class LessonDetailFragment2 extends Fragment {

    // Variables
    public TextView doYouText, yesText, noText, mainWordText, relatedWordsText;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public TextView previousLabel, nextLabel, progressPercentText, partLabel, numberText;
    public RadioGroup answerGroup;
    public TextView rootWordsText, urduTranslation, englishTranslation, exampleText, englishExample, urduExample;
    public LinearLayout yesLayout, noLayout;
    public TextView timesText;
    public String completedList = null, pendingList = null, status;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonNavigator;
    /**
     * These are set only when the navigator returns something other than -1; otherwise they stay 0
     * and the matching button is hidden, so the 0 is never used.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;

    // Preference key of the lesson
    public String lessonKey = "Lesson54";

    // Lesson number of the lesson
    public int lessonNumber = 54;

    // Serial number of next lesson
    public int nextLessonNumber = 55;

    // Serial number of previous lesson
    public int previousLessonNumber = 53;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Analytics tracker
        AnalyticsTracker.init(getContext(), "76e9f39d");

        // Class to load the completed and pending screens
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Instantiating warning dialog
        WarningDialog warningDialog = new WarningDialog(getContext());

        /* Instantiating ProgressStore */
        ProgressStore progressStore = new ProgressStore(getContext());

        // Instantiating lesson navigator
        lessonNavigator = new SerialNumberStore(getContext());

        // Adding heading on Toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        /* Instantiating SharedPreferences */
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is taken here and reused later by the No handler, which writes through it and
        // applies.
        final SharedPreferences.Editor editor = prefs.edit();

        //fonts
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        /* Finding all views by their id */
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        //setting font
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousLabel = (TextView) rootView.findViewById(R.id.previous_text);
        nextLabel = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 5a");
        timesText.setText("332");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        // Setting the text
        numberText.setText("54");
        mainWordText.setText("\u0631\u064e\u0633\u064f\u0648\u0652\u0644");
        rootWordsText.setText("\u0631 \u0633 \u0644");
        rootWordsText.setTextColor( getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor( getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Messenger ");
        urduTranslation.setText("\u0631\u0633\u0648\u0644\u060c \u067e\u06cc\u063a\u0645\u0628\u0631");
        relatedWordsText.setText("\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u060c \u0631\u064f\u0633\u064f\u0644");
        exampleText.setText("\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b\u0627 \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0647\u0650 O");
        englishExample.setText("I bear witness that Muhammad (pbuh) is the Messenger of Allah");
        urduExample.setText("\u0645\u06cc\u06ba \u06af\u0648\u0627\u06c1\u06cc \u062f\u06cc\u062a\u0627\u06c1\u0648\u06ba \u06a9\u06c1 \u0645\u062d\u0645\u062f \ufdfa\u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0631\u0633\u0648\u0644 \u06c1\u06cc\u06ba");

        /* Getting saved progress from SharedPreferences */
        MainActivity.progress = prefs.getInt("Progress",0);
        // Both fall back to 0 when nothing has been saved yet, so the bar starts empty.
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage",0);

        /* Getting the saved state of RadioButtons from SharedPreferences */
        status = prefs.getString(lessonKey,"");

        // The bar's maximum is fixed at 252, and MainActivity.progress is shown against it as is,
        // with no scaling.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());

        // Check current lesson in right section
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Check the status stored in SharedPreferences previously
            if (Objects.equals(status, "Completed")) {  // If it was completed
                // A completed lesson disables Yes, so marking it Completed again cannot fire
                // twice, and it keeps No enabled so the user can undo.
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(status, "Pending")) { // If it was pending
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else { // If no knowledge stored
                // With no stored status (the empty default), both options stay unchecked, so Next
                // shows the warning dialog until one is picked.
                answerGroup.clearCheck();
            }
        }

        /* Checking if launched from the Completed or Pending screen */
        Bundle bundle = getArguments();
        // Arguments are absent when the screen is opened directly; both lists then stay null and
        // navigation falls back to the fixed lesson numbers.
        if (bundle != null) {
            completedList = bundle.getString("completed");   // Saving list passed by the Completed screen
            pendingList = bundle.getString("pending");   // Saving list passed by the Pending screen
        }

        // If launched from Completed list
        if (completedList != null) {
            // Check if there is no next item in completed list
            if (lessonNavigator.getNextCompletedSerial(completedList, lessonNumber) == -1)  // if we are at the end
            {   // Hide the next button
                // A result of -1 means this lesson is the last entry in the completed list, so
                // there is nowhere forward to go.
                nextButton.setVisibility(View.GONE);
                nextLabel.setVisibility(View.GONE);
            } else { // There is still some item in the list
                // Save the index of the next item
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedList, lessonNumber);
            }

            // Check if there is no previous item in completed list
            if (lessonNavigator.getPreviousCompletedSerial(completedList, lessonNumber) != -1)
            {
                // Save the index of the previous item
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedList, lessonNumber);
            } else {    // We are already at the top
                // Hide the previous button
                previousButton.setVisibility(View.GONE);
                // A result of -1 means this lesson is the first entry in the completed list.
                previousLabel.setVisibility(View.GONE);
            }
        } else if (pendingList != null) {   // If launched from Pending list
            // Check if there is no next item in pending list
            if (lessonNavigator.getNextPendingSerial(pendingList, lessonNumber) == -1)
            {   // If the current lesson is the end
                // Hide the next button
                nextButton.setVisibility(View.GONE);
                // A result of -1 means this lesson is the last entry in the pending list.
                nextLabel.setVisibility(View.GONE);
            } else {
                // Save the index of next item
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingList, lessonNumber);
            }

            // Check if there is no previous item in pending list
            if (lessonNavigator.getPreviousPendingSerial(pendingList, lessonNumber) != -1)
            {
                // Save the index of the previous item
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingList, lessonNumber);
            } else { // Current lesson is at the top
                // Hide the previous button
                previousButton.setVisibility(View.GONE);
                // A result of -1 means this lesson is the first entry in the pending list.
                previousLabel.setVisibility(View.GONE);
            }
        }

        /* Setting on clickListeners */

        // YES_RADIO
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No is re-enabled first so the user can switch back to Pending after completing.
                noLayout.setEnabled(true);
                /* Mark the lesson as Complete */
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // These read MainActivity.progress and progressPercentage after markCompleted, so
                // they show whatever values that call leaves there.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                yesLayout.setEnabled(false);
            }
        });

        // NO_RADIO
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read here because the field was loaded only once, when the view
                // was created, and may be out of date by now.
                status = prefs.getString(lessonKey,"");
                // Only a Completed lesson goes through markPending, which changes the progress
                // values. Any other status just stores "Pending" and leaves progress untouched.
                if(status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // This is the same editor created in onCreateView. apply writes
                    // asynchronously.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // NEXT_BUTTON
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer, but Previous has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) { // If user has marked an option
                    // How to move forward
                    if (completedList != null) { // Launched from Completed list
                        // A completed list takes precedence over a pending list if both were
                        // passed in.
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingList != null) { // Launched from Pending list
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {    // Opened from Details
                        // Without a list, the screen moves to the fixed neighbour, lesson 55.
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {    // User has not marked an option yet
                    warningDialog.showErrorDialog();
                }
            }
        });

        // PREVIOUS_BUTTON
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // How to move backward
                if (completedList != null) { // Launched from completed list
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingList != null) { // Launched from pending list
                    loader.loadPendingScreen(previousPendingIndex);
                } else {    // Opened from Details screen
                    // Without a list, the screen moves to the fixed neighbour, lesson 53.
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    /**
     * This clears the "service" key that onResume() writes, so the stored lesson number is dropped.
     */
    @Override
    public void onPause() {

        // Delete service from SharedPreferences
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .remove("service").apply();

        super.onPause();
    }

    @Override
    public void onResume() {
        // Saving current lesson number as service
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // This stores this lesson's number under "service". onPause() removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();

        super.onResume();
    }
}
