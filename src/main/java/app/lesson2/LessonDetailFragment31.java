/*
 * Shows one fixed vocabulary entry (lesson 64) with its translations, example and related words,
 * and lets the user mark it as completed or pending. onCreateView inflates the shared layout,
 * fills it with constant text, and restores the saved status and overall progress from default
 * SharedPreferences. It then wires the yes/no rows and the previous/next buttons. Navigation
 * depends on the arguments bundle: a "completed" or "pending" list makes previous/next follow that
 * list through SerialNumberStore, otherwise they step to lesson 63 or 65. While the fragment is
 * resumed, the "service" preference holds this lesson's number, and it is removed again on pause.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Fragment for a single lesson screen; its fields are filled in onCreateView and read later by the
 * click listeners, so they must stay set for as long as the view exists.
 */
public class LessonDetailFragment31 extends Fragment {

    public TextView mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, example, urduExample, englishExample, noOfTimes;

    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;

    /**
     * Neighbour serials found in the completed or pending list; they keep their default 0 when
     * SerialNumberStore returns -1, but the matching button is hidden in that case, so the 0 is
     * never used for navigation.
     */
    public int completedNextLesson, previousCompletedLesson, pendingNextLesson, previousPendingLesson;
    public TextView doYouText, yesText, partTitle, number, noText, previousText, nextText;
    public ProgressBar progressBar;

    public SerialNumberStore lessonData;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Set from the fragment arguments; completedExtra wins if both are present, because it is
     * tested first everywhere.
     */
    public String completedExtra = null;
    public String pendingExtra = null;
    /**
     * Saved status string for lessonKey: "Completed", "Pending", or "" when nothing has been
     * stored yet.
     */
    public String status;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public View rootView;
    public LinearLayout yesLayout, noLayout;
    public TextView progressPercentText;
    /**
     * Preference key under which this lesson's status is stored; lessonNumber is used both for the
     * list lookups and for the "service" preference.
     */
    public String lessonKey = "Lesson64";
    public int lessonNumber = 64;
    /**
     * Used only when no list argument was passed: next goes to 65 and previous to 63.
     */
    public int nextLessonNumber = 65;
    public int previousLessonNumber = 63;
    @Override
    //Inflate fragment_lesson_two as rootView
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader uses the fragment manager to swap in other lesson screens when next or
        // previous is pressed.
        this.screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        // Captured by the yes/no listeners, which is why it is final.
        final ProgressStore progressStore = new ProgressStore(getContext());
        this.lessonData = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The support action bar is read from the hosting activity, so the host must be an
            // AppCompatActivity.
            final ActionBar actionBar = ((AppCompatActivity)
                    this.getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        //Fetch data from sharedpreferences(data in inner database of app)
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the NO listener for its direct "Pending" write.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from app assets on each view creation and applied only to the
        // question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(
                getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        //initialize view in fragment_lesson_two
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partTitle = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        example = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //Set data in views
        partTitle.setText("Lesson - 6b");
        // Static lesson content follows; every value is a constant for this lesson.
        noOfTimes.setText("510");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        number.setText("64");
        mainWord.setText("\u0628\u0650\u0647\u0656");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("In him");
        urduTranslation.setText("\u0627\u0633 \u0645\u06cc\u06ba");
        relatedWords.setText("\u0628\u0650\u0647\u0656\u060c \u0628\u0650\u0647\u0650\u0645\u0652\u060c \u0628\u0650\u0643\u064e\u060c \u0628\u0650\u064a\u0652\u060c \u0628\u0650\u0643\u064f\u0645\u0652\u060c \u0628\u0650\u0646\u064e\u0627");
        example.setText("\u0627\u0650\u0646\u0651\u064e \u0631\u064e\u0628\u0651\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0647\u0650\u0645\u0652 \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u0644\u0651\u064e\u062e\u064e\u0628\u0650\u064a\u0652\u0631\u064c O");
        englishExample.setText("Indeed, their Lord with them, that Day, is [fully] acquainted");
        urduExample.setText("\u06cc\u0642\u06cc\u0646\u0627\u064b \u0627\u0646 \u06a9\u0627 \u0631\u0628 \u0627\u0646 \u0633\u06d2 \u0627\u0633 \u0631\u0648\u0632 \u062e\u0648\u0628 \u0628\u0627\u062e\u0628\u0631 \u06c1\u0648\u06af\u0627");

        //Fetch progress and progress percentage from sharedprefrence to display
        // progress bar and its value
         MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        // The shared progress counters on MainActivity are reloaded from preferences, defaulting
        // to 0, so the bar reflects the latest stored values.
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);

        //get status i.e complete, pending or new/notwatched
        status = sharedPreferences.getString(lessonKey, "");

        //set max value and value of progress(completed or pending)
        progressBar.setMax(252);
        // ProgressBar draws any value above the max of 252 as a full bar.
        progressBar.setProgress(MainActivity.progress);

        progressPercentText.setText(MainActivity.progressPercentage + "%");

        //to check the radio button that is marked i.e completed, pending or new
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status; the row matching the saved state is disabled
            // so tapping it again does nothing, while the other row stays clickable to switch.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no stored status neither radio is checked, so the next button shows the
                // warning until the user answers.
                answerGroup.clearCheck();
            }
        }

        //fetch arguments from completed and Pending Fragment to set previous and next lesson
        final Bundle extra = getArguments();
        // getArguments returns null when the screen was opened without a bundle, which leaves both
        // extras null and keeps sequential navigation.
        if (extra != null) {
            completedExtra = extra.getString("completed");
            pendingExtra = extra.getString("pending");
        }

        //set previous and next lesson
        if (completedExtra != null) {
            // -1 from SerialNumberStore means no entry follows lessonNumber in the given list, so
            // the next button and its label are removed; for example, if lesson 64 is the last
            // completed one, only previous stays visible.
            if (lessonData.getNextCompletedSerial(completedExtra, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextLesson = lessonData.getNextCompletedSerial(this.completedExtra, lessonNumber);
            }
            // Same rule backwards: -1 means nothing precedes lesson 64 in the list, so the
            // previous controls are hidden.
            if (lessonData.getPreviousCompletedSerial(this.completedExtra, lessonNumber) != -1) {
                previousCompletedLesson = lessonData.getPreviousCompletedSerial(this.completedExtra, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingExtra != null) {
            // The pending list is handled the same way as the completed list above.
            if (lessonData.getNextPendingSerial(pendingExtra, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextLesson = lessonData.getNextPendingSerial(this.pendingExtra, lessonNumber);
            }
            if (lessonData.getPreviousPendingSerial(this.pendingExtra, lessonNumber) != -1) {
                previousPendingLesson = lessonData.getPreviousPendingSerial(this.pendingExtra, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        //When user presses YES, mark the lesson as completed
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling the NO row first lets the user switch back to pending after completing.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // After the store call, the bar and percentage are redrawn from
                // MainActivity.progress and MainActivity.progressPercentage, so they show whatever
                // those static fields hold once markCompleted returns.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                // The YES row is disabled last so a repeated tap cannot mark the lesson completed
                // again.
                yesLayout.setEnabled(false);
            }
        });

        //When user presses NO, mark the lesson as pending
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is re-read from preferences rather than taken from the field, because a
                // YES tap since the view was created may have changed the stored value.
                status = sharedPreferences.getString(lessonKey, "");
                // Leaving the completed state goes through progressStore.markPending and refreshes
                // the bar; a new or already pending lesson skips the store and leaves the progress
                // display untouched.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage
                            + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Here the status is written straight to preferences, and apply saves it
                    // asynchronously.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        //When next button is pressed, open the next lesson
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer: with neither radio checked, the warning
                // dialog is shown instead of navigating.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Same priority as in onCreateView: the completed list first, then the pending
                    // list, then plain sequential order.
                    if (completedExtra != null) {
                        screensLoader.loadCompletedScreen(completedNextLesson);
                    } else if (pendingExtra != null) {
                        screensLoader.loadPendingScreen(pendingNextLesson);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        //When previous button is pressed, open the previous lesson
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous does not require an answer before leaving.
                if (completedExtra != null) {
                    screensLoader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingExtra != null) {
                    screensLoader.loadPendingScreen(previousPendingLesson);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }


    @Override
    public void onResume() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records which lesson is on screen while the fragment is in the foreground; onPause
        // removes the key, so it is absent after this fragment leaves the foreground.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // remove and apply are chained on one editor, which drops the key written in onResume.
        editor.remove("service").apply();
        super.onPause();
    }
}
