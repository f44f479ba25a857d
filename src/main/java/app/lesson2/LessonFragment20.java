/*
 * Shows one vocabulary entry (number 176) with its root, translations and an example verse, and
 * lets the learner mark it as known (Yes) or not yet known (No). Yes and No taps record the status
 * under the lesson key, through ProgressStore or, for a first No, a direct preferences write, and
 * then redraw the shared progress bar from the static fields on MainActivity. Bundle arguments
 * choose between three navigation modes: the completed list, the pending list, or plain lesson
 * order. onResume and onPause bracket the time this entry is on screen by writing and removing the
 * "service" preference.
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
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonFragment20 extends Fragment {
    public View rootView;
    public RadioGroup answerGroup;
    public TextView questionText, yesText, noText, partLabel, urduTranslation, englishTranslation, relatedWords;
    public TextView exampleText, englishExample, urduExample, mainWord, rootWords, numberText;
    public ProgressBar progressBar;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public TextView noOfTimes, progressPercentText, previousText, nextText;
    /**
     * Filled from the "completed" and "pending" arguments. When both are present, the completed
     * list wins everywhere, because every check tests completedArg first.
     */
    public String completedArg = null;
    public String pendingArg = null;

    /**
     * Assigned only when the navigator returns something other than -1. Otherwise they keep their
     * default of 0, and the matching button is hidden, so the stale 0 cannot be used.
     */
    public int previousCompletedIndex, completedNextIndex, previousPendingIndex, pendingNextIndex;

    /**
     * Preferences key for this entry's status. The restore logic and the No handler compare its
     * value with "Completed" and "Pending", and a missing key reads as an empty string.
     */
    public String lessonKey = "Lesson176";
    public String status;

    public SerialNumberStore navigator;
    public CompletedandPendingScreensLoader loader;

    /**
     * lessonNumber is the serial passed to the navigator and stored as "service". In plain lesson
     * order, Next loads 177 and Previous loads 175.
     */
    public int lessonNumber = 176;
    public int nextLessonNumber = 177;
    public int previousLessonNumber = 175;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker analyticsTracker =null;
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            assert supportActionBar != null;
            supportActionBar.setTitle("Details");

        }
        // The No listener captures this editor and reuses it on every tap.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);
        noText.setTypeface(font);
        questionText.setTypeface(font);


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
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 14a");
        noOfTimes.setText("247");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("176");
        mainWord.setText("حَقّ");
        rootWords.setText("ح ق ق (ضلّـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Truth");
        urduTranslation.setText("حق، سچائی");
        relatedWords.setText("");
        exampleText.setText("وَتَوَاصَوْا بِالْحَقِّ O");
        englishExample.setText("And advised each other to truth ");
        urduExample.setText("اور ایک دوسرے کو وصیت کی  حق کی");

        // Progress values live in static fields on MainActivity, so every lesson screen reads the
        // same numbers. Both default to zero when nothing has been saved yet.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0.0f);

        status = prefs.getString(lessonKey, "");

        // Bar progress is measured against 252. For example, a stored progress of 126 fills half
        // the bar. The percentage is the stored float with "%" appended, so 50.0 is shown as
        // "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        // Restores the saved answer. Completed checks Yes and disables the Yes row so it cannot be
        // recorded twice. Pending does the reverse. Any other value clears both radios, so Next
        // shows the warning until the learner answers. Below KITKAT this block is skipped entirely
        // and no radio is checked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }
        // For the completed list, the navigator returns the serial before or after lessonNumber,
        // or -1 when there is none; -1 hides that arrow and its label. Each direction queries the
        // navigator twice, once for the test and once for the value.
        if (completedArg != null) {

            // Completed Screen Navigation Code Area

            if (navigator.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = navigator.getNextCompletedSerial(completedArg, lessonNumber);
            }
            if (navigator.getPreviousCompletedSerial(completedArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedArg, lessonNumber);
            }

        } else if (pendingArg != null) {

            // Pending Screen Navigation Code Area

            if (navigator.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = navigator.getNextPendingSerial(pendingArg, lessonNumber);
            }
            if (navigator.getPreviousPendingSerial(pendingArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingArg, lessonNumber);
            }
        }



        // Marks the entry completed through ProgressStore, then redraws the bar and percentage
        // from the MainActivity statics. Disabling the Yes row afterwards stops repeated taps from
        // marking it again while the row stays checked, and re-enabling the No row allows the
        // answer to be reversed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the status again at tap time, not the value captured when the view was
                // created, because a Yes tap in between may have changed it.
                status = prefs.getString(lessonKey, "");
                // Only a Completed entry goes through ProgressStore.markPending and refreshes the
                // bar. An empty or already Pending status just stores "Pending" directly, leaving
                // the progress values untouched.
                if (status.equals("Completed")) {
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
                // Next requires an answer first. Previous does not check, so the learner can
                // always go back.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Uses the index the navigator computed during view creation, or the next
                    // lesson number when no list argument was given.
                    if (completedArg != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingArg != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the Next logic with the previous indices. If no previous item exists,
                // the button is hidden, so its index of 0 is never used.
                if (completedArg != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removes "service" whenever the screen leaves the foreground. Because onResume writes it
        // back, the key holds 176 only while this entry is showing.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        // Records which lesson is in the foreground, under the same key that onPause removes.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

}
