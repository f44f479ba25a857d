/*
 * Shows one vocabulary word's detail screen with fixed texts, lets the user mark the word as
 * completed or pending, and moves to neighbouring screens. onCreateView fills the views, restores
 * overall progress and this word's saved status from the default SharedPreferences, then picks a
 * navigation mode from the "completed" or "pending" arguments before wiring the click handlers.
 * The handlers share state through the preference stored under lessonKey and through the static
 * progress fields on MainActivity. onResume records currentPosition under "service" so the last
 * shown screen is kept in preferences.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment22 extends Fragment {

    // A method where the layout is inflated and backend work is done
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Layout inflater
        view = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Analytics is started before any view work, so it runs on every creation of this screen,
        // including re-creation after a configuration change.
        AnalyticsTracker.init(getContext(), "76e9f39d");

        // Loader for the completed and pending screens
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Warning dialog object
        final WarningDialog warningDialog = new WarningDialog(getContext());

        // Progress store and lesson indexer
        final ProgressStore progressStore = new ProgressStore(getContext());
        // lessonIndexer resolves neighbouring word numbers within a serial string passed in the
        // arguments; it is used only when one of those strings is present.
        lessonIndexer = new SerialNumberStore(getContext());

        // Setting the toolbar title on KitKat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Calling the main toolbar
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // Preference to store the value of the check box
        final SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is captured by the no-layout listener and reused for each tap, with apply()
        // writing asynchronously.
        final SharedPreferences.Editor editor = spref.edit();

        // Instantiating the typeface
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");

        // Casting the views
        questionText = (TextView) view.findViewById(R.id.do_you);
        yesText = (TextView) view.findViewById(R.id.yes_text);
        noText = (TextView) view.findViewById(R.id.no_text);

        // Setting the typeface
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        previousButton = (ImageView) view.findViewById(R.id.previous_button);
        nextButton = (ImageView) view.findViewById(R.id.next_button);
        previousText = (TextView) view.findViewById(R.id.previous_text);
        nextText = (TextView) view.findViewById(R.id.next_text);

        yesRadio = (RadioButton) view.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) view.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_limit);
        progressPercentrageText = (TextView) view.findViewById(R.id.progress_percentrage);

        partText = (TextView) view.findViewById(R.id.part);
        numberText = (TextView) view.findViewById(R.id.number1);
        mainText = (TextView) view.findViewById(R.id.main_word);

        rootWordText = (TextView) view.findViewById(R.id.root_words);
        urduText = (TextView) view.findViewById(R.id.urdu_translation);
        englishText = (TextView) view.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) view.findViewById(R.id.related_words);
        quranicVerseText = (TextView) view.findViewById(R.id.example);
        engExampleText = (TextView) view.findViewById(R.id.eng_exampe);
        urdu_exampleText = (TextView) view.findViewById(R.id.urdu_exampe);

        noOfTimesText = (TextView) view.findViewById(R.id.no_of_times);

        // For image views
        imageViewNoun = (ImageView) view.findViewById(R.id.noun_image);
        imageViewVerb = (ImageView) view.findViewById(R.id.verb_image);
        imageViewLetter = (ImageView) view.findViewById(R.id.letter_image);

        yesLay = (LinearLayout) view.findViewById(R.id.yes_layout);
        noLay = (LinearLayout) view.findViewById(R.id.no_layout);

        // Every word shown below is fixed in code for this screen; nothing is loaded from the
        // arguments apart from the serial strings.
        partText.setText("Lesson - 8a");

        String timesString = "3";
        noOfTimesText.setText(timesString);

        // The three boxes act as a word-type indicator: only the noun box is shown checked,
        // matching the noun colour applied to the main and root words below.
        imageViewNoun.setImageResource(R.drawable.blue_box_checked);
        imageViewVerb.setImageResource(R.drawable.red_box_unchecked);
        imageViewLetter.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("90");
        mainText.setText("\u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a");

        rootWordText.setText("\u0628 \u0631 \u0643");
        rootWordText.setTextColor(getResources().getColor(R.color.nounColor));
        mainText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("Blessings");
        urduText.setText("\u0628\u0631\u06a9\u062a\u06cc\u06ba");
        relatedWordsText.setText("");
        quranicVerseText.setText("\u0648\u064e\u0631\u064e\u062d\u0652\u0645\u064e\u0629\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a\u064f\u0647\u0657 O");
        engExampleText.setText("And the mercy of Allah and His blessings");
        urdu_exampleText.setText("\u0627\u0648\u0631 \u0627\ufdf2 \u06a9\u06cc \u0631\u062d\u0645\u062a \u06c1\u0648  \u0627\u0648\u0631 \u0628\u0631\u06a9\u062a\u06cc\u06ba \u06c1\u0648\u06ba \u0627\u0633 \u06a9\u06cc");

        // The overall progress is copied into static fields on MainActivity so other screens and
        // the click handlers here read the same numbers.
        MainActivity.progress = spref.getInt("Progress", 0);
        MainActivity.progressPercentage = spref.getFloat("ProgressPercentage", 0);
        // The status is stored under lessonKey. The empty default means the word was never
        // marked, so neither radio button gets restored.
        status = spref.getString(lessonKey, "");

        // Setting the progress on the progress bar
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentrageText);

        // Restoring the check status on KitKat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Retrieving the value of previous check status
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The layout for the current choice is disabled so tapping it again does nothing,
                // while the opposite one stays tappable to switch the status.
                yesLay.setEnabled(false);
                noLay.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                noLay.setEnabled(false);
                yesLay.setEnabled(true);
            } else {
                radioGroup.clearCheck();
            }
        }

        // Getting the data from the fragment arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Either string may be absent; if both are null the screen falls back to the fixed
            // previous and next lesson numbers.
            this.completedSerial = bundle.getString("completed");
            this.pendingSerial = bundle.getString("pending");
        }

        // The completed serial wins when both arguments are set, so the pending serial is
        // consulted only when no completed serial was passed.
        if (completedSerial != null) {
            // A result of -1 means there is no neighbour in that direction, so the button and its
            // label are hidden; the position field then keeps its default of 0, but a view set to
            // GONE cannot be clicked, so that value is never loaded.
            if (lessonIndexer.getNextCompletedSerial(completedSerial, currentPosition) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedPosition = lessonIndexer.getNextCompletedSerial(completedSerial, currentPosition);

            if (lessonIndexer.getPreviousCompletedSerial(completedSerial, currentPosition) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousCompletedPosition = lessonIndexer.getPreviousCompletedSerial(completedSerial, currentPosition);
        } else if (pendingSerial != null) {
            if (lessonIndexer.getNextPendingSerial(pendingSerial, currentPosition) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextPendingPosition = lessonIndexer.getNextPendingSerial(pendingSerial, currentPosition);

            if (lessonIndexer.getPreviousPendingSerial(pendingSerial, currentPosition) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousPendingPosition = lessonIndexer.getPreviousPendingSerial(pendingSerial, currentPosition);
        }

        // On yes layout click
        yesLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting the second layout enabled
                noLay.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // The progress store records the completion; the bar and percentage are then
                // redrawn from whatever MainActivity.progress and progressPercentage hold once
                // that call returns.
                progressStore.markCompleted(lessonKey);

                // Setting the progress on the progress bar
                progressBar.setProgress(MainActivity.progress);

                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentrageText);

                // Disabling the yes layout last keeps a second tap from marking the same word
                // completed again.
                yesLay.setEnabled(false);
            }
        });

        // On no layout click
        noLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Status is re-read from preferences on each tap rather than taken from the value
                // loaded at creation, so the branch follows what is stored at the moment of the
                // tap.
                status = spref.getString(lessonKey, "");

                // Only a word stored as completed goes through the progress store to be marked
                // pending and have the bar refreshed; status cannot be null here because the
                // default is an empty string.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLay.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    // Setting the progress on the progress bar
                    progressBar.setProgress(MainActivity.progress);

                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentrageText);

                    noLay.setEnabled(false);
                } else {
                    // A word that was never marked, or is already pending, is simply written as
                    // "Pending" under lessonKey without touching the progress store, so the bar
                    // and percentage stay unchanged.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLay.setEnabled(true);

                    noLay.setEnabled(false);

                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // On next button click
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires a choice: if neither radio is checked, the warning
                // dialog is shown and no screen is loaded.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedSerial != null) {
                    // The loader used matches the mode chosen from the arguments, so navigation
                    // stays inside the completed or pending list the user opened.
                    screensLoader.loadCompletedScreen(nextCompletedPosition);
                } else if (pendingSerial != null) {
                    screensLoader.loadPendingScreen(nextPendingPosition);
                } else {
                    screensLoader.loadScreen(nextLessonNumber);
                }
            }
        });

        // On previous button click
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no choice, unlike the next button, and uses the same priority
                // order: completed serial, then pending serial, then the fixed lesson number.
                if (completedSerial != null) {
                    screensLoader.loadCompletedScreen(previousCompletedPosition);
                } else if (pendingSerial != null) {
                    screensLoader.loadPendingScreen(previousPendingPosition);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        // The default preferences are fetched again here because the instance used in onCreateView
        // is a local variable captured only by the listeners.
        final SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(spref, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Storing the position of the current screen
        final SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prfs.edit();
        // The current word number is saved under "service" each time the screen becomes visible,
        // so the most recently resumed screen is the one stored.
        editor.putInt("service", currentPosition);
        editor.apply();

        prfs.getInt("service", 0);
        super.onResume();
    }

    // Creating the objects for accessing the layout views
    public View view;
    public TextView questionText, yesText, noText;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public TextView partText, noOfTimesText, numberText, mainText;
    public ImageView imageViewNoun, imageViewVerb, imageViewLetter;
    public TextView rootWordText, englishText, urduText, engExampleText, urdu_exampleText, quranicVerseText, relatedWordsText;
    public LinearLayout yesLay, noLay;
    public ProgressBar progressBar;
    public TextView progressPercentrageText;
    /**
     * Holds the saved status string, "Completed", "Pending" or empty; it is set in onCreateView
     * and in the no-layout listener.
     */
    public String status;

    // Variable to store serial numbers from the activity loading
    public String completedSerial = null;
    public String pendingSerial = null;

    // Fragment indexing
    public SerialNumberStore lessonIndexer;
    public CompletedandPendingScreensLoader screensLoader;

    // variables for dynamic transaction
    public int nextCompletedPosition, nextPendingPosition, previousCompletedPosition, previousPendingPosition;

    // Position of current screen for fragment indexing
    public String lessonKey = "Lesson90";
    /**
     * Used both as the position passed to the serial lookups and as the value saved under
     * "service" in onResume.
     */
    public int currentPosition = 90;
    /**
     * Fallback targets when no serial argument was given: one above and one below currentPosition.
     */
    public int nextLessonNumber = 91;
    public int previousLessonNumber = 89;
}
