/*
 * Shows one fixed vocabulary entry (lesson 154) with its word, translations and an example, and
 * lets the user mark it completed or pending through two clickable rows backed by a radio group.
 * The stored status under the key "Lesson154" in default SharedPreferences preselects the answer,
 * and saved overall progress is loaded into MainActivity's static fields and shown on a progress
 * bar. The fragment arguments "completed" or "pending" pick which list drives navigation:
 * SerialNumberStore returns the neighbouring serials, where -1 hides that button, and
 * CompletedandPendingScreensLoader opens the target screen. onResume and onPause set and clear a
 * "service" preference holding this lesson's id.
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

import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The entry is defined entirely by constants set in onCreateView; only its status and navigation
 * depend on stored data and arguments.
 */
public class LessonTwoFragment10 extends Fragment {
    /**
     * Built from the fragment manager and used only by the next and previous click handlers to
     * swap in another lesson screen.
     */
    public CompletedandPendingScreensLoader pageLoader;
    public TextView doYouText, yesText, noText, mainWord, englishTranslation, urduTranslation,
            relatedWords, exampleText, englishExample, urduExample, partLabel, timesText, numberTextView;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public TextView previousText, nextText;
    public RadioButton yesRadio, noRadio;
    WarningDialog warningDialog;
    public RadioGroup answerGroup;
    public View rootView;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    /**
     * Looks up the serial before or after lessonId within a named completed or pending list; a
     * result of -1 means there is no neighbour in that direction.
     */
    public SerialNumberStore lessonNavigator;
    /**
     * Set from the arguments; when both names are present, completed takes priority in navigation.
     */
    public String completedLessonName = null;
    public String pendingLessonName = null;


    /**
     * Filled only when the navigator returns a real serial; otherwise they keep their default 0,
     * but the matching button is hidden so that value is never loaded.
     */
    public int nextCompletedLessonId, pendingNextLessonId, previousCompletedLessonId, pendingPreviousLessonId;
    SharedPreferences.Editor editor;
    public TextView rootWords;
    public String lessonStatus;
    /**
     * Used for plain sequential navigation when no list name is given: from 154 the next button
     * loads 155 and the previous button loads 153.
     */
    public int lessonId = 154, nextLessonId = 155, previousLessonId = 153;

    SharedPreferences prefs;
    /**
     * Built once during field initialisation from lessonId, producing "Lesson154"; changing
     * lessonId afterwards would not update the key.
     */
    public String lessonKey = "Lesson" + lessonId;
    ProgressStore progressStore;

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedIinstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflator.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_API_KEY");
        pageLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        warningDialog = new WarningDialog(getContext());
        progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());


        // The cast requires the host activity to be an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }


        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is kept as a field so the no-row handler can write "Pending" directly.
        editor = prefs.edit();


        // Loaded from the app's assets and applied only to the question text and the yes and no
        // labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //assign ids to the widgets in the fragment
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);


        partLabel = rootView.findViewById(R.id.part);
        numberTextView = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText =  rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);



        // The number shown here matches lessonId, and the lesson label and count are fixed text
        // for this entry.
        partLabel.setText("Lesson - 13a");
        timesText.setText("44");
        // The checked blue box marks the word as a noun, which agrees with the noun colour applied
        // to the word and its root letters below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberTextView.setText("154");
        mainWord.setText("صَدْر");
        rootWords.setText("ص د ر");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Chest");
        urduTranslation.setText("سینہ");
        relatedWords.setText("صَدْر، صُدُوْر");
        exampleText.setText("\u0627\u0644\u0651\u064e\u0630\u0650\u0649\u0652 \u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f \u0641\u0650\u0649\u0652 \u0635\u064f\u062f\u064f\u0648\u0652\u0631\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 O");
        englishExample.setText("Who whispers into the chests / hearts of mankind");
        urduExample.setText("جو وسوسہ ڈالتا ہے  دلوں میں لوگوں کے");


        //load the saved progress into MainActivity
        MainActivity.progress = prefs.getInt("Progress", 0);
        //load the saved progress percentage into MainActivity
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0.0f);

        // A missing key returns the default, which matches neither status, so the radio group is
        // cleared further down.
        lessonStatus = prefs.getString(lessonKey, "");
        // The bar shows MainActivity.progress against a fixed maximum, while the percentage text
        // comes from the separately stored float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // java.util.Objects is available only from API 19, so on older devices no answer is
        // preselected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A completed lesson shows yes checked and disables the yes row so it cannot be marked
            // completed twice, leaving no tappable to undo it.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        //Read the completed/pending values passed in the fragment arguments
        Bundle bundle = getArguments();
        // Without arguments both names stay null, so the buttons stay visible and navigation falls
        // back to the sequential ids.
        if (bundle != null) {
            completedLessonName = bundle.getString("completed");
            pendingLessonName = bundle.getString("pending");
        }

        //Find the neighbouring lesson serials in the completed or pending list
        if (completedLessonName != null) {

            //hide the next button if there is no next lesson
            if (lessonNavigator.getNextCompletedSerial(completedLessonName, lessonId) == -1) {
                // The button and its label are hidden together so no stray caption remains.
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                // The navigator is queried a second time here to store the serial that the check
                // above already found.
                nextCompletedLessonId = lessonNavigator.getNextCompletedSerial(completedLessonName, lessonId);
            }

            //hide the previous button if there is no previous lesson
            if (lessonNavigator.getPreviousCompletedSerial(completedLessonName, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedLessonId = lessonNavigator.getPreviousCompletedSerial(completedLessonName, lessonId);

            }

        } else if (pendingLessonName != null) {

            //hide the next button if there is no next lesson
            if (lessonNavigator.getNextPendingSerial(pendingLessonName, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                // Stored for the next handler, which uses it only when no completed list name was
                // given.
                pendingNextLessonId = lessonNavigator.getNextPendingSerial(pendingLessonName, lessonId);
            }


            //hide the previous button if there is no previous lesson
            if (lessonNavigator.getPreviousPendingSerial(pendingLessonName, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousLessonId = lessonNavigator.getPreviousPendingSerial(pendingLessonName, lessonId);
            }

        }



        // Marking goes through ProgressStore, then the bar is redrawn from MainActivity's static
        // progress fields, so it shows whatever those fields hold right after markCompleted
        // returns.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    noLayout.setEnabled(true);
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);
                    progressStore.markCompleted(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    // Disabling the row stops further taps from calling markCompleted again until
                    // the no row re-enables it.
                    yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read from preferences rather than taken from the field, which
                // is only set here and at view creation.
                lessonStatus = prefs.getString(lessonKey, "");
                // Only a lesson stored as completed goes through ProgressStore.markPending and a
                // progress refresh; for example, tapping no on a lesson with no stored status just
                // writes "Pending" and leaves the bar unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    //mark the lesson as pending in the preferences
                    editor.putString(lessonKey, "Pending");
                    // apply writes asynchronously, but the in-memory preferences see the new value
                    // at once, so a later re-read in this handler finds "Pending".
                    editor.apply();
                }
            }
        });


        // Moving forward requires an answer; with neither radio checked the warning dialog is
        // shown and the screen stays.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else if (completedLessonName != null) {
                    pageLoader.loadCompletedScreen(nextCompletedLessonId);
                } else if (pendingLessonName != null) {
                    pageLoader.loadPendingScreen(pendingNextLessonId);
                } else {
                    pageLoader.loadScreen(nextLessonId);
                }
            }
        });


        //the previous button lesson screen loader
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer, unlike the next button, and uses the same list
                // priority.
                if (completedLessonName != null) {
                    pageLoader.loadCompletedScreen(previousCompletedLessonId);
                } else if (pendingLessonName != null) {
                    pageLoader.loadPendingScreen(pendingPreviousLessonId);
                } else {
                    pageLoader.loadScreen(previousLessonId);
                }
            }
        });


        return rootView;
    }



    @Override
    public void onPause() {
        // Removing "service" when the fragment leaves the foreground means the key exists only
        // while this lesson is resumed.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Records this lesson's id (154) under "service" for as long as the fragment stays in the
        // foreground.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }

}
