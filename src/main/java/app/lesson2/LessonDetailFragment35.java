/*
 * Shows one fixed vocabulary lesson, number 192, and lets the user mark it completed or pending,
 * with the status kept in default SharedPreferences under placeholderLessonKey. The overall
 * progress bar and percentage are read from stored values into MainActivity's static fields, and
 * the store calls in the click listeners are followed by a redraw from those same fields. The
 * arguments "completed" or "pending" switch navigation to that list's neighbouring serials, found
 * through SerialNumberStore; without either, next and previous go to lessons 193 and 191. While
 * resumed, the fragment keeps its lesson id in preferences under "service".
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
import app.analytics.AnalyticsTracker;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

// Java class named LessonDetailFragment35 extending Fragment
public class LessonDetailFragment35 extends Fragment {

    // Declaration of class-level variables
    public TextView lessonNumber, lessonTitle, noOfTimes, mainWord, rootWords, englishTranslation, urduTranslation;
    public TextView relatedWords, example, engExample, urduExample;
    public String status;
    public TextView doYouText, yesText, noText, previousText, nextText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public View view;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView percentage;
    /**
     * Which of these the arguments set decides the navigation mode; completedValue is checked
     * first, so it wins if both are present.
     */
    public String completedValue = null, pendingValue = null;
    public CompletedandPendingScreensLoader completedandPendingScreensLoader;
    public SerialNumberStore serialNumberStore;
    /**
     * This key is used for reading, writing and the store calls, so it must match the key used for
     * this lesson elsewhere.
     */
    public String placeholderLessonKey = "Lesson192";
    /**
     * Used both as the lookup position for serial neighbours and as the value written under
     * "service" in onResume.
     */
    public int serviceLessonId = 192;
    public int serviceNextLessonId = 193;
    public int servicePrevLessonId = 191;
    /**
     * These four hold the neighbour serials found in onCreateView. They keep their default 0 when
     * the lookup returns -1, but then the matching button is hidden, so that 0 is never loaded.
     */
    public int completedNextIndex;
    public int completedPrevIndex;
    public int pendingNextIndex;
    public int pendingPrevIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Tracking call for this screen
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Screen loader used for lesson navigation
        completedandPendingScreensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Instantiate warning dialog, progress store and serial number store
        WarningDialog warningDialog = new WarningDialog(getContext());
        // Kept as a local, because only the yes and no listeners use it, and they capture it.
        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        // Setting the action bar title for devices with API level 19 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw if there is no host activity or no support action
            // bar. The cast assumes the host is an AppCompatActivity.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        // Accessing SharedPreferences and Editor for persistent data storage
        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Only the no listener's fallback branch uses this editor, to write "Pending" directly.
        SharedPreferences.Editor editor = myPreferences.edit();

        // Load custom font for lesson content
        Typeface goodFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // UI component initializations
        doYouText = view.findViewById(R.id.do_you);
        yesText = view.findViewById(R.id.yes_text);
        noText = view.findViewById(R.id.no_text);
        yesText.setTypeface(goodFont);
        noText.setTypeface(goodFont);
        doYouText.setTypeface(goodFont);

        radioGroup = view.findViewById(R.id.radio_group);
        previousButton = view.findViewById(R.id.previous_button);
        nextButton = view.findViewById(R.id.next_button);
        previousText = view.findViewById(R.id.previous_text);
        nextText = view.findViewById(R.id.next_text);
        yesRadio = view.findViewById(R.id.yes_radio);
        noRadio = view.findViewById(R.id.no_radio);
        progressBar = view.findViewById(R.id.progress_limit);
        percentage = view.findViewById(R.id.progress_percentrage);
        lessonTitle = view.findViewById(R.id.part);
        lessonNumber = view.findViewById(R.id.number1);
        mainWord = view.findViewById(R.id.main_word);
        rootWords = view.findViewById(R.id.root_words);
        urduTranslation = view.findViewById(R.id.urdu_translation);
        englishTranslation = view.findViewById(R.id.english_translation);
        relatedWords = view.findViewById(R.id.related_words);
        example = view.findViewById(R.id.example);
        engExample = view.findViewById(R.id.eng_exampe);
        urduExample = view.findViewById(R.id.urdu_exampe);
        noOfTimes = view.findViewById(R.id.no_of_times);
        nounImage = view.findViewById(R.id.noun_image);
        verbImage = view.findViewById(R.id.verb_image);
        letterImage = view.findViewById(R.id.letter_image);
        yesLayout = view.findViewById(R.id.yes_layout);
        noLayout = view.findViewById(R.id.no_layout);

        // Setting up text and images for the lesson
        lessonTitle.setText("Lesson - 15a");
        noOfTimes.setText("10");
        // Only the verb box is set to a checked image, and the main word and root text get the
        // verb colour to match.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lessonNumber.setText("192");
        // The Arabic and Urdu strings below are unicode escapes and are displayed as written.
        mainWord.setText("\u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u0652");
        rootWords.setText("\u063a \u0641 \u0631 (\u0627\u0650\u0633\u0640+)"); // Root letters
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Ask forgiveness!"); // Translation in English
        urduTranslation.setText("\u0645\u063a\u0641\u0631\u062a \u0637\u0644\u0628 \u06a9\u0631!"); // Translation in Urdu
        relatedWords.setText(""); // Related words (empty in this case)
        example.setText("\u0641\u064e\u0633\u064e\u0628\u0651\u0650\u062d\u0652 \u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0648\u064e\u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u0652\u0647\u064f O"); // Sample Quranic verse
        engExample.setText("Then glorify with the praise of your Lord and ask forgiveness from Him"); // English example
        urduExample.setText("\u067e\u0633 \u067e\u0627\u06a9\u06cc \u0628\u06cc\u0627\u0646 \u06a9\u0631\u06cc\u06ba   \u062a\u0639\u0631\u06cc\u0641 \u06a9\u06d2 \u0633\u0627\u062a\u06be  \u0627\u067e\u0646\u06d2 \u0631\u0628 \u06a9\u06cc  \u0627\u0648\u0631 \u0627\u0633 \u0633\u06d2 \u0628\u062e\u0634\u0634 \u0637\u0644\u0628 \u06a9\u0631\u06cc\u06ba"); // Urdu example

        // Loading progress and status from SharedPreferences
        MainActivity.progress = myPreferences.getInt("Progress", 0); // Overall progress value
        MainActivity.progressPercentage = myPreferences.getFloat("ProgressPercentage", 0.0f); // Progress percentage
        // An absent key yields "", which matches neither status below, so the radio group is
        // cleared.
        status = myPreferences.getString(placeholderLessonKey, ""); // Lesson completion status

        // Configuring progress bar
        progressBar.setMax(252); // Progress limit
        progressBar.setProgress(MainActivity.progress);
        percentage.setText(MainActivity.progressPercentage + "%");

        // Checking completion status and setting UI accordingly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On devices below KITKAT this whole block is skipped, and the radio group keeps its
            // layout default. The layout that matches the current status is disabled, so tapping
            // it again does nothing.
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

        // Getting lesson data from the fragment arguments if available
        Bundle arguments = getArguments();
        // Without arguments both values stay null, and navigation uses the fixed neighbouring ids.
        if (arguments != null) {
            completedValue = arguments.getString("completed");
            pendingValue = arguments.getString("pending");
        }

        // Managing lesson navigation based on completion status
        if (completedValue != null) {
            // A return of -1 means there is no later lesson in the completed list, so the next
            // controls are removed with GONE. Otherwise the call is repeated to store the serial.
            if (serialNumberStore.getNextCompletedSerial(completedValue, serviceLessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = serialNumberStore.getNextCompletedSerial(completedValue, serviceLessonId);
            }

            if (serialNumberStore.getPreviousCompletedSerial(completedValue, serviceLessonId) != -1) {
                completedPrevIndex = serialNumberStore.getPreviousCompletedSerial(completedValue, serviceLessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingValue != null) {
            // Same neighbour logic as the completed branch, but against the pending list.
            if (serialNumberStore.getNextPendingSerial(pendingValue, serviceLessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = serialNumberStore.getNextPendingSerial(pendingValue, serviceLessonId);
            }

            if (serialNumberStore.getPreviousPendingSerial(pendingValue, serviceLessonId) != -1) {
                pendingPrevIndex = serialNumberStore.getPreviousPendingSerial(pendingValue, serviceLessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Listener for yesLayout (marking the lesson as completed)
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and percentage are redrawn from MainActivity's static fields right after
                // this call. They show a new value only if markCompleted updated those fields.
                // Disabling yesLayout afterwards stops repeated taps from calling markCompleted
                // again.
                progressStore.markCompleted(placeholderLessonKey);
                progressBar.setProgress(MainActivity.progress);
                percentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        // Listener for noLayout (marking the lesson as pending)
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time rather than taken from the field set in
                // onCreateView, so a status written after the view was built is seen here.
                status = myPreferences.getString(placeholderLessonKey, "");
                // Only a lesson that was completed goes through markPending and a progress redraw.
                // An unmarked lesson just gets "Pending" written, and progress is left alone.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(placeholderLessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    percentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(placeholderLessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // Listener for nextButton to proceed to next lesson
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer first; with neither radio checked, a warning
                // dialog is shown instead. The previous button has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedValue != null) {
                        // completedNextIndex is set only when a next serial was found; otherwise
                        // this button is already hidden.
                        completedandPendingScreensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingValue != null) {
                        completedandPendingScreensLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        completedandPendingScreensLoader.loadScreen(serviceNextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Listener for previousButton to navigate to the previous lesson
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedValue != null) {
                    // As with the next button, completed takes priority over pending, and the
                    // fixed previous id 191 is used only when neither argument was given.
                    completedandPendingScreensLoader.loadCompletedScreen(completedPrevIndex);
                } else if (pendingValue != null) {
                    completedandPendingScreensLoader.loadPendingScreen(pendingPrevIndex);
                } else {
                    completedandPendingScreensLoader.loadScreen(servicePrevLessonId);
                }
            }
        });

        return view;
    }

    // Removing the stored "service" lesson id
    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This removes the value that onResume wrote, so as far as this fragment is concerned,
        // "service" holds 192 only between resume and pause.
        sharedPreferences.edit().remove("service").apply();
        super.onPause();
    }

    // Storing this lesson's id under "service"
    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", serviceLessonId);
        // apply writes asynchronously, so the value may not be on disk when super.onResume runs,
        // though a read through this SharedPreferences instance already sees it.
        editor.apply();
        super.onResume();
    }
}
