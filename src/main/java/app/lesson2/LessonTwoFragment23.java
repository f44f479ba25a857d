/*
 * Shows one vocabulary card and lets the learner mark it as understood or not, saving that answer
 * in default shared preferences under preferenceKey. onCreateView binds the views and fills in the
 * card's fixed text. It then restores the saved answer and the overall progress held in static
 * fields on MainActivity, and decides which navigation arrows to show. The screen's arguments pick
 * one of three orders to walk through: the completed list, the pending list, or plain lesson
 * order, and that same choice drives both arrow clicks. onResume and onPause write and remove the
 * shown lesson number under the "service" key.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment23 extends Fragment {

    public View rootView;
    public RadioGroup answerGroup;
    public LinearLayout yesLayout, noLayout;
    public RadioButton noRadio, yesRadio;
    public TextView progressPercentage, questionText, yesText, noText, timesText, partText, lessonNumberText,
            mainWordText, rootWords, englishTranslation, urduTranslation, relatedWords, exampleText, englishExample, urduExample;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public ProgressBar progressBar;
    /**
     * completedLesson and pendingLesson stay null unless the arguments supply them. When both are
     * set, completedLesson wins because it is checked first everywhere.
     */
    public String lessonStatus, completedLesson=null, pendingLesson=null;
    /**
     * preferenceKey and lessonId must describe the same lesson. The key holds "Completed",
     * "Pending", or nothing at all.
     */
    public String preferenceKey = "Lesson156";
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonPositionHelper;
    /**
     * These hold the targets that SerialNumberStore returns for the chosen list. When a lookup
     * returns -1 the index stays 0, but the matching arrow is hidden, so that 0 is never used to
     * navigate.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;
    public int lessonId = 156;
    /**
     * These are the neighbours in plain lesson order, used only when no completed or pending list
     * was passed in.
     */
    public int nextLessonId = 157, previousLessonId=155;
    public TextView previousText, nextText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "76e9f39d");

        // The loader swaps screens through the fragment manager. All three arrow paths end in one
        // of its load calls.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Initializing helpers for the warning dialog, progress and lesson order
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonPositionHelper = new SerialNumberStore(getContext());

        // Setting up actionbar title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");

        // Initializing SharedPreferences to set progress
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is created once here because the "no" listener below captures it and reuses
        // it.
        SharedPreferences.Editor editor = pref.edit();

        // Initializing font object to set it to the question and answer text views
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // Initializing text views
        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        // Setting font to the question and answer text views
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        // Initializing main image for navigation
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        // Initializing radioButton for user answer choices for checking completion
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        // Layouts wrapping the answer choices
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Initializing progress bar to handle user progress
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        // Initializing TextView
        partText = (TextView) rootView.findViewById(R.id.part);
        lessonNumberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);

        // Initializing ImageView
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        // Setting the lesson part and occurrence count
        partText.setText("Lesson - 13a");
        // The part label and the occurrence count are fixed values for this card.
        timesText.setText("1");

        // Setting the images
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only verbImage gets a checked drawable. The main word and its root letters are both
        // given verbColor, so the box and the text colour agree.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        // Setting text fields for all lesson pages
        lessonNumberText.setText("156");
        mainWordText.setText("\u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f");
        rootWords.setText("\u0648 \u0633 \u0648 \u0633");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He whispers");
        urduTranslation.setText("\u0648\u06c1 \u0648\u0633\u0648\u0633\u06c1 \u0688\u0627\u0644\u062a\u0627 \u06c1\u06d2");
        // There are no related words for this card, so the field is cleared rather than left with
        // its layout default.
        relatedWords.setText("");
        exampleText.setText("\u0627\u0644\u0651\u064e\u0630\u0650\u0649\u0652 \u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f \u0641\u0650\u0649\u0652 \u0635\u064f\u062f\u064f\u0648\u0652\u0631\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 O");
        englishExample.setText("Who whispers into the chests / hearts of mankind");
        urduExample.setText("\u062c\u0648 \u0648\u0633\u0648\u0633\u06c1 \u0688\u0627\u0644\u062a\u0627 \u06c1\u06d2  \u062f\u0644\u0648\u06ba \u0645\u06cc\u06ba \u0644\u0648\u06af\u0648\u06ba \u06a9\u06d2");

        // Retrieving saved progress from shared preferences
        MainActivity.progress = pref.getInt("Progress", 0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0);
        lessonStatus = pref.getString(preferenceKey,"");

        // Setting progress of progress bar
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // Setting percentage of progress text
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The saved answer is restored by checking the matching radio and disabling the layout
        // that was already chosen, so only the opposite answer stays tappable. Any other stored
        // value, including the "" default, clears both radios. This whole block runs only on
        // KitKat and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(lessonStatus, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are optional. Without them both list names stay null and navigation follows
        // lesson order.
        if (getArguments() != null) {
            completedLesson = getArguments().getString("completed");
            pendingLesson = getArguments().getString("pending");
        }

        // Hiding navigation when the opened list has no next or previous lesson
        if (completedLesson != null){
            if (lessonPositionHelper.getNextCompletedSerial(completedLesson, lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex = lessonPositionHelper.getNextCompletedSerial(completedLesson, lessonId);
            }

            if (lessonPositionHelper.getPreviousCompletedSerial(completedLesson, lessonId) != -1){
                previousCompletedIndex = lessonPositionHelper.getPreviousCompletedSerial(completedLesson, lessonId);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else {
            // The pending list is consulted only when no completed list was given. With neither
            // list, both arrows stay visible.
            if (pendingLesson != null){
                if (lessonPositionHelper.getNextPendingSerial(pendingLesson, lessonId) == -1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else {
                    nextPendingIndex = lessonPositionHelper.getNextPendingSerial(pendingLesson, lessonId);
                }

                if (lessonPositionHelper.getPreviousPendingSerial(pendingLesson, lessonId) != -1){
                    previousPendingIndex = lessonPositionHelper.getPreviousPendingSerial(pendingLesson, lessonId);
                }else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }

        // Tapping "yes" checks the yes radio, unchecks the no radio, and records completion for
        // this lesson.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "no" layout is re-enabled so the learner can still change their answer
                // afterwards.
                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // After the store call, the bar and percentage are redrawn from the static fields
                // on MainActivity.
                progressStore.markCompleted(preferenceKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");

                // "Yes" is disabled once chosen, so repeated taps cannot mark the lesson again.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrieving saved lesson status from shared preferences
                lessonStatus = pref.getString(preferenceKey,"");

                // Only a lesson that is currently Completed has progress to take back. In that
                // case markPending is called and the progress display is redrawn.
                if (lessonStatus.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);

                    progressStore.markPending(preferenceKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");

                    // "No" is disabled once chosen, which mirrors the "yes" handler.
                    noLayout.setEnabled(false);
                }else {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);

                    noLayout.setEnabled(false);

                    // This is the not-yet-completed case, so only the "Pending" string is written
                    // and the progress fields are left unchanged.
                    editor.putString(preferenceKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer. If neither radio is checked, the warning dialog
                // is shown and the screen stays put.
                if (yesRadio.isChecked() || noRadio.isChecked()){
                    if (completedLesson != null){
                        // The index was set during onCreateView. If it is 0 here, the next arrow
                        // was hidden, so this click cannot happen.
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    }else {
                        if (pendingLesson != null){
                            lessonLoader.loadPendingScreen(nextPendingIndex);
                        }else {
                            // Without a list, navigation simply steps to the next lesson id.
                            lessonLoader.loadScreen(nextLessonId);
                        }
                    }
                }else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer, and it uses the same list choice as the next arrow.
                if (completedLesson != null){
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }else {
                    if (pendingLesson != null){
                        lessonLoader.loadPendingScreen(previousPendingIndex);
                    }else {
                        // Without a list, navigation steps to the previous lesson id.
                        lessonLoader.loadScreen(previousLessonId);
                    }
                }
            }
        });

        return rootView;
    }

    // Forgetting the shown lesson number when the screen is paused
    @Override
    public void onPause() {
        // Removing "service" on pause means the key is present only while this screen is in the
        // foreground.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    // Remembering the shown lesson number while the screen is resumed
    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Storing lessonId on every resume keeps "service" pointing at the lesson currently on
        // screen.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
