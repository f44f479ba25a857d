/*
 * Shows one fixed vocabulary lesson (number 234) with its word, root letters, translations and
 * example, and lets the user mark it as learned or not learned. On creation it reads the lesson's
 * saved status and the shared progress values from the default shared preferences, then preselects
 * the matching radio button and fills a progress bar whose maximum is 252. Optional "completed" or
 * "pending" arguments make the next and previous buttons walk serial numbers from
 * SerialNumberStore instead of the fixed neighbours 235 and 233. A button is hidden when no such
 * neighbour exists. onResume stores the lesson id under "service" and onPause removes it.
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

public class LessonDetailFragment9 extends Fragment {
    public TextView mainWordText;
    public ImageView nounImage, verbImage, letterImage;
    public TextView numberText, rootWordsView, doYouText, partLabel;
    public TextView urduTranslation, englishTranslation, relatedWordsView, exampleView, englishExample, urduExample, yesText, noText;
    public RadioButton yesRadio, noRadio;
    public View rootView;
    public ImageView nextButton, previousButton;
    public SerialNumberStore lessonIndex;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Serial numbers of the neighbouring screens, filled in onCreateView only when a lookup does
     * not return -1. When they stay 0, the matching button has already been hidden.
     */
    public int completedNextIndex, completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;
    /**
     * Read from the fragment arguments. When both keys are set, the completed key wins in every
     * branch below.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * Preference key under which this lesson's status is stored as "Completed" or "Pending". It
     * stays absent until the user answers. lessonId, nextLessonId and previousLessonId are the
     * sequential positions used when no list key was passed.
     */
    public String lessonKey = "Lesson234";
    public int lessonId = 234;
    public int nextLessonId = 235;
    public int previousLessonId = 233;
    public String completionStatus;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public TextView timesView;
    public RadioGroup answerGroup;
    public TextView nextText, previousText;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "APP_KEY_PLACEHOLDER");
        // Used by both navigation listeners to replace this screen with the chosen lesson.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());

        ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndex = new SerialNumberStore(getContext());

        // The cast requires the host activity to be an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // set the action bar title
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // Declared final because the "no" listener below reads the status through it and writes
        // through the editor.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Sharedpreferences for saving completion status

        final SharedPreferences.Editor editor = prefs.edit();

        //fetching custom type faces
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //Initializing all views
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        //setting type faces
        yesText.setTypeface(type);
        noText.setTypeface(type);
        doYouText.setTypeface(type);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);

        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsView = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsView = (TextView) rootView.findViewById(R.id.related_words);
        exampleView = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesView = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        //text set here

        partLabel.setText("Lesson - 18a");

        timesView.setText("0");
        // The checked blue box and the noun colour on the word and root mark this entry as a noun.
        // The verb and letter boxes stay unchecked.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        // Matches lessonId so that the displayed number and the stored serial agree.
        numberText.setText("234");
        mainWordText.setText("\u0646\u0650\u064a\u0651\u064e\u0627\u062a");
        rootWordsView.setText("\u0646 \u0648 \u064a");
        rootWordsView.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Intentions");
        urduTranslation.setText("\u0646\u06cc\u062a (\u062c\u0645\u0639)");
        relatedWordsView.setText("");
        exampleView.setText("\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627 \u0627\u0644\u0652\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064f \u0628\u0650\u0627\u0644\u0646\u0650\u0651\u064a\u0651\u064e\u0627\u062a\u0650\u0657\u064b O");
        englishExample.setText("The (reward of) deeds depends upon the intentions only");
        urduExample.setText("\u0627\u0639\u0645\u0627\u0644 \u062a\u0648 \u0628\u0633 \u0646\u06cc\u062a\u0648\u06ba \u067e\u0631 \u06c1\u06cc\u06ba");

        //getting saved progress data
        MainActivity.progress = (prefs.getInt("Progress", 0));
        // These static MainActivity fields are shared with other screens. Here they are reloaded
        // from preferences, defaulting to 0, so the bar reflects the latest saved totals.
        MainActivity.progressPercentage = (prefs.getFloat("ProgressPercentage", 0));

        // getting saved data if user has completed or not
        completionStatus = prefs.getString(lessonKey, "");
        //set progress bar

        progressBar.setMax(252);
        // With a maximum of 252, a saved progress of 126 fills half the bar. The percentage is the
        // saved float with "%" appended, for example "50.0%".
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        //setting true or false according to progress

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A "Completed" status disables the yes row so the same completion cannot be counted
            // twice. A "Pending" status disables the no row in the same way. Because the default
            // is "", an unanswered lesson falls to clearCheck and both rows stay enabled.
            if (Objects.equals(completionStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);


            } else if (Objects.equals(completionStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                answerGroup.clearCheck();

            }
        }
        // The arguments are null when the screen is opened without a bundle. Both keys then stay
        // null and navigation uses the fixed lesson ids.
        Bundle bundle = getArguments();

        //getting bundle key data

        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");

        }

        if (completedKey != null) {
            // if there is no next index then hide next button
            if (lessonIndex.getNextCompletedSerial(completedKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                completedNextIndex = lessonIndex.getNextCompletedSerial(completedKey, lessonId);

            }
            // if there is no previous index then hide previous button

            if (lessonIndex.getPreviousCompletedSerial(completedKey, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousIndex = lessonIndex.getPreviousCompletedSerial(completedKey, lessonId);
            }
        } else if (pendingKey != null) {
            if (lessonIndex.getNextPendingSerial(pendingKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = lessonIndex.getNextPendingSerial(pendingKey, lessonId);

            }

            if (lessonIndex.getPreviousPendingSerial(pendingKey, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousIndex = lessonIndex.getPreviousPendingSerial(pendingKey, lessonId);

            }
        }

        // yes button listener progress will increase only once
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);


                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        // No button listener progress will decrease only once
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reading the status is needed because a yes tap since creation may have
                // changed it. Only a lesson that was completed goes through markPending and
                // refreshes the bar.
                completionStatus = prefs.getString(lessonKey, "");
                if (completionStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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
            public void onClick(View view) {
                // Moving forward requires an answer, so a warning dialog is shown when neither
                // radio button is checked. The previous button has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();

                } else {
                    // The same precedence as in onCreateView picks the mode: step through the
                    // completed list, step through the pending list, or go to the next lesson in
                    // sequence.
                    if (completedKey != null) {
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screenLoader.loadScreen(nextLessonId);
                    }
                }

            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the indices cached in onCreateView. The button is gone whenever its lookup
                // returned -1, so this runs only with a real neighbour.
                if (completedKey != null) {

                    screenLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingKey != null) {
                    screenLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    screenLoader.loadScreen(previousLessonId);
                }

            }
        });


        return rootView;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onPause() {
        // Together with onResume, this keeps "service" set to this lesson's id only while the
        // screen is in the foreground, as far as this class is concerned.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // For this screen the stored value is 234.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
