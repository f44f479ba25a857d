/*
 * Shows one fixed vocabulary lesson, number 197, lets the user mark it as known or not known, and
 * moves to a neighbouring lesson. onCreateView binds the views and fills them with the lesson's
 * constant text. It also reads saved progress and this lesson's status from default shared
 * preferences, and picks navigation targets from the "completed" or "pending" argument through
 * SerialNumberStore. Taps on the yes and no rows record the status and redraw the progress bar
 * from MainActivity's static fields. onResume stores the lesson number under "service" and onPause
 * removes it, so the key exists only while this fragment is resumed.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment47 extends Fragment {

    public TextView yesText;
    public TextView noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public CompletedandPendingScreensLoader loader;
    public ImageView nextButton;
    public ImageView previousButton;
    public String status;
    public SerialNumberStore navigator;
    /**
     * Set from the "completed" argument; when both this and pendingLesson are non-null, the
     * completed branch wins because it is checked first both here and in the next listener.
     */
    public String completedLesson =null;
    /**
     * These four indices are assigned only when the matching lookup does not return -1; otherwise
     * they keep 0, but the button that would use them is hidden.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    public String pendingLesson=null;
    public TextView nextText;
    public TextView previousText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public TextView doYouText;
    public TextView lessonTitle;
    public TextView numberText;
    public TextView mainWord;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView timesText;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public View rootView;
    /**
     * Used for plain sequential navigation to 198 or 196 when neither argument is present.
     */
    public int lessonNumber = 197;
    public int nextLessonNumber = 198;
    public int previousLessonNumber = 196;
    /**
     * Preferences key whose value is "Completed", "Pending" or absent; it drives the initial radio
     * state and the no-row branch.
     */
    public String lessonKey = "Lesson197";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The next and previous listeners hand their chosen target to this loader.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Setting the action bar title
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

// Initializing the preferences
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Captured by the no-row listener; apply() queues the write instead of committing
        // synchronously.
        final SharedPreferences.Editor editor = preferences.edit();

        AssetManager assetManager = getActivity().getAssets();
        Typeface font = Typeface.createFromAsset(assetManager, "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 15b");
        timesText.setText("22");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only the verb box is drawn as checked, matching the verb colour given to the root
        // letters and main word below.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("197");
        mainWord.setText("\u0627\u0650\u062c\u0652\u0639\u064e\u0644\u0652");
        rootWords.setText("\u062c \u0639 \u0644 (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Make!");
        urduTranslation.setText("\u0628\u0646\u0627");
        relatedWords.setText("\u0627\u0650\u062c\u0652\u0639\u064e\u0644\u0652\u060c \u0627\u0650\u062c\u0652\u0639\u064e\u0644\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u062c\u0652\u0639\u064e\u0644\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u062c\u0652\u0639\u064e\u0644\u064f\u0648\u0652\u0627");
        exampleText.setText("\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0648\u064e\u0627\u062c\u0652\u0639\u064e\u0644\u0652\u0646\u064e\u0627 \u0645\u064f\u0633\u0652\u0644\u0650\u0645\u064e\u064a\u0652\u0646\u0650 \u0644\u064e\u0643\u064e O");
        englishExample.setText("Our Lord, and make us Muslims [in submission] to You");
        urduExample.setText("\u0627\u06d2 \u06c1\u0645\u0627\u0631\u06d2 \u0631\u0628! \u0628\u0646\u0627\u062f\u06d2 \u06c1\u0645 \u062f\u0648\u0646\u0648\u06ba \u06a9\u0648 \u0641\u0631\u0645\u0627\u06ba \u0628\u0631\u062f\u0627\u0631 \u0627\u067e\u0646\u0627");

        // Copied into MainActivity's static fields; the listeners later redraw the bar from these
        // fields rather than rereading preferences.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        status = preferences.getString(lessonKey, "");

        // Progress is a count measured against 252, so for example a stored Progress of 126 fills
        // half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The stored percentage goes to TextHelper together with a fresh StringBuilder and the "%"
        // suffix, and TextHelper writes the result into the percentage view.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the earlier answer. The row matching the saved status is disabled so
            // tapping it again does nothing, and the other row stays enabled to switch. With the
            // empty default, neither radio is checked.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                noLayout.setEnabled(false);
                yesLayout.setEnabled(true);
            } else {
                radioGroup.clearCheck();
            }
        }

        // Getting serial numbers from the fragment arguments

        Bundle mArgs = getArguments();
        // Without arguments, both lesson strings stay null and navigation falls back to
        // lessonNumber ± 1.
        if (mArgs != null) {
            completedLesson = mArgs.getString("completed");
            pendingLesson = mArgs.getString("pending");
        }

// Getting serial numbers of the completed lessons

        if (completedLesson != null) {

            // A result of -1 means there is no further lesson in this list in that direction, so
            // the button and its label are removed from the layout.
            if (navigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            // The same rule applies backwards: -1 hides the previous button, and any other value
            // becomes the target index.
            if (navigator.getPreviousCompletedSerial(completedLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }
        } else if (pendingLesson != null) {
            // Getting serial numbers of the pending lessons

            if (navigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                // Pending navigation mirrors the completed case, using the pending list and the
                // same -1 rule.
                nextPendingIndex = navigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (navigator.getPreviousPendingSerial(pendingLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }

        }
        // Marking the lesson as known goes through ProgressStore, then redraws from the static
        // fields. Disabling this row afterwards stops a second tap from recording it again, while
        // enabling noLayout lets the user undo.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The status is reread rather than using the value from creation, because the yes
                // row may have changed it since.
                status = preferences.getString(lessonKey, "");
                // Only a lesson that was Completed goes through markPending and redraws progress.
                // From no status or Pending, the key is written as "Pending" directly and the
                // progress display is left as it is.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // The editor captured above writes this value, so later reads of lessonKey,
                    // including the next tap on this row, see "Pending".
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // Moving forward requires an answer: with neither radio checked, the warning dialog
        // appears and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read from the buttons themselves, so both the restored state and
                // the listeners' setChecked calls count as an answer.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();

                } else if (completedLesson != null) {
                    loader.loadCompletedScreen(nextCompletedIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(nextPendingIndex);
                } else {
                    loader.loadScreen(nextLessonNumber);
                }

            }
        });


        // Going back needs no answer and uses the same completed, pending, sequential order as the
        // next button.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previousCompletedIndex and previousPendingIndex hold 0 when their lookup
                // returned -1, but the button is then hidden, so this path is not reached for
                // them.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }


    /**
     * Removing "service" when the fragment leaves the foreground pairs with onResume writing it,
     * so the key exists only while this lesson is resumed.
     */
    @Override
    public void onPause() {
        // Clearing the stored serial number
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Storing the value of the current serial Number into the preferences
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The current lesson number is kept under "service" until onPause() removes it again.
        editor.putInt("service", lessonNumber);
        // apply() queues the write, so the value is written without waiting on the disk before
        // super.onResume() runs.
        editor.apply();
        super.onResume();
    }
}
