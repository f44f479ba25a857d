/*
 * Shows one vocabulary entry (word 102 with its Urdu and English meanings and an example) and lets
 * the learner answer Yes or No, saving the answer as "Completed" or "Pending" in the default
 * shared preferences under lessonKey. onCreateView binds the views and restores the saved status
 * and overall progress. It then wires four click handlers: the Yes and No rows change the status
 * through ProgressStore or the editor, and the Next and Previous buttons pass a target number to
 * CompletedandPendingScreensLoader. The targets come from the "completed" or "pending" argument
 * strings, or from the neighbouring lesson numbers when neither is given. onResume and onPause
 * store this lesson number under "service" while the screen is in the foreground.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment15 extends Fragment {

    public TextView mainWord, rootWordsText, numberText, relatedWordsText, urduTranslation, timesCountText, englishTranslation,
            doYouText, yesText, noText, progressText, partLabel, urduExample, englishExample, exampleText;
    /**
     * completedData and pendingData stay null unless the arguments carry them, and completedData
     * takes precedence when both are set. status holds the value last read from preferences for
     * lessonKey, or "" when nothing is stored.
     */
    public String completedData = null, pendingData = null, lessonKey = "Lesson102", status;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    /**
     * The next and previous id fields are set only when SerialNumberStore returns something other
     * than -1. Otherwise they keep the default 0, but the matching button is hidden, so that 0
     * cannot be clicked through.
     */
    public int lessonNumber = 102, nextLessonNumber = 103, previousLessonNumber = 101,
            nextCompletedId, nextPendingId, previousCompletedId, previousPendingId;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public TextView nextText, previousText;
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader screensLoader;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // The loader gets the fragment manager so the navigation handlers can replace this screen
        // with the target one.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        // The action bar title is set only on KitKat and above; on older versions the activity's
        // existing title stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences sharedPreferences = defaultSharedPreferences;
        // The editor is declared final so the No handler can write "Pending" directly, without
        // going through ProgressStore.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The asset font is applied only to the question and the Yes and No labels; the word and
        // translations keep their layout fonts.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);

        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);


        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesCountText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The entry's content is fixed in code: the noun box is the one drawn checked, and the
        // root word, related word and count fields are blank.
        partLabel.setText("Lesson - 9a");
        timesCountText.setText("");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("102");
        mainWord.setText("كَمَا");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("As");
        urduTranslation.setText("جیسا، جیسے");
        relatedWordsText.setText("");
        exampleText.setText("كَمَا صَلَّيْتَ عَلٰى إِبْرَاهِيْمٍَ O");
        englishExample.setText("As You sent peace on Ibraheem");
        urduExample.setText("جیسے تو نے رحمت بھیجی حضرت ابراہیم علیہ السلام پر");

        // Overall progress is reloaded into MainActivity's static fields from preferences, so the
        // bar shows what other screens have saved. With nothing stored, both values start at 0.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0);

        status = defaultSharedPreferences.getString(lessonKey, "");

        // With a maximum of 252, a stored Progress of 126 draws the bar half full. The label is
        // built separately from the float, so 50.0 is shown as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        StringBuilder sb = new StringBuilder();
        sb.append(MainActivity.progressPercentage);
        sb.append("%");
        progressText.setText(sb.toString());

        // The radio selection is restored only on KitKat and above. "Completed" checks Yes and
        // disables the Yes row, and "Pending" does the reverse. Any other value, including "",
        // clears both radios, so Next shows the warning until the learner chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            completedData = arguments.getString("completed");
            pendingData = arguments.getString("pending");
        }

        // With a completed list, each lookup result of -1 hides the button and its text in that
        // direction; any other result is kept for the click handler.
        if (completedData != null) {
            if (lessonNavigator.getNextCompletedSerial(completedData, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedId = lessonNavigator.getNextCompletedSerial(completedData, lessonNumber);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedData, lessonNumber) != -1) {
                previousCompletedId = lessonNavigator.getPreviousCompletedSerial(completedData, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingData != null) {
            if (lessonNavigator.getNextPendingSerial(pendingData, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingId = lessonNavigator.getNextPendingSerial(pendingData, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingData, lessonNumber) != -1) {
                previousPendingId = lessonNavigator.getPreviousPendingSerial(pendingData, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Tapping Yes checks Yes and calls ProgressStore.markCompleted. It then redraws the bar
        // and percentage from MainActivity's static fields as they stand after that call. Finally
        // it disables Yes and re-enables No.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // markCompleted runs before the redraw, so any change it makes to the shared
                // progress values appears at once.
                progressStore.markCompleted(lessonKey);


                progressBar.setProgress(MainActivity.progress);

                StringBuilder sb = new StringBuilder();
                sb.append(MainActivity.progressPercentage);
                sb.append("%");
                progressText.setText(sb.toString());

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences at click time, because the Yes handler
                // goes through ProgressStore and never updates the status field.
                status = defaultSharedPreferences.getString(lessonKey, "");
                // Only an entry that was "Completed" goes through markPending and a progress
                // redraw. An entry with no status, or already "Pending", just gets "Pending"
                // written straight to preferences, and the progress display is left unchanged.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);

                    StringBuilder sb = new StringBuilder();
                    sb.append(MainActivity.progressPercentage);
                    sb.append("%");
                    progressText.setText(sb.toString());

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
                // Next works only once a radio is checked; otherwise the warning dialog appears
                // and the screen stays. The target follows the same order as the setup: completed
                // list, then pending list, then lesson 103.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedData != null) {
                        screensLoader.loadCompletedScreen(nextCompletedId);
                    } else if (pendingData != null) {
                        screensLoader.loadPendingScreen(nextPendingId);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Previous does not need an answer, so the learner can go back without choosing. With no
        // list arguments it loads lesson 101.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedData != null) {
                    screensLoader.loadCompletedScreen(previousCompletedId);
                } else if (pendingData != null) {
                    screensLoader.loadPendingScreen(previousPendingId);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Pausing writes 0 to "service", so the 102 stored in onResume is cleared when this screen
        // leaves the foreground.
        editor.putInt("service", 0);
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resuming stores lessonNumber, 102, under "service". apply updates the in-memory
        // preferences at once and writes to disk in the background.
        editor.putInt("service", lessonNumber);
        editor.apply();

        sharedPreferences.getInt("service", 0);

        super.onResume();
    }
}
