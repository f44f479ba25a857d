/*
 * Shows one fixed vocabulary lesson screen (id 200) and lets the user mark it as completed or
 * pending with a yes/no pair. onCreateView reads the saved status and overall progress from the
 * default SharedPreferences to preset the radio group and progress bar. It then reads the
 * "completed" or "pending" argument to decide whether next and previous move within a filtered
 * list of serials via SerialNumberStore or go to the neighbouring lesson ids. The click handlers
 * record status through ProgressStore or the preferences editor and pass navigation to
 * CompletedandPendingScreensLoader, while onResume and onPause set and remove the "service" key
 * while the screen is visible.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

public class LessonTwoFragment120 extends Fragment {
    public TextView questionText, yesText, noText, mainWord, lessonNumberText, rootWords, relatedWords, exampleText, urduTranslation,
            englishTranslation, englishExample, urduExample, timesLabel, partLabel, nextText, previousText, progressPercentageView;
    /**
     * Saved value under progressKey: "Completed", "Pending", or the empty string when nothing has
     * been stored yet; the no handler reads it again on every click.
     */
    public String status;
    public View rootView;
    public RadioGroup radioGroup;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * At most one of these two drives navigation, because every branch tests completedArg first,
     * so a bundle carrying both behaves as a completed-list screen.
     */
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * These four serials are set only when SerialNumberStore returns something other than -1;
     * otherwise they stay 0, and the matching button and label are hidden instead.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    /**
     * progressKey is this lesson's status key in preferences, and lessonId is used both for the
     * neighbour lookups and for the "service" key. The next and previous ids apply only when no
     * list argument was given, so 200 leads to 201 and 199.
     */
    public String progressKey = "Lesson200";
    public int lessonId = 200;
    public int nextLessonId = 201;
    public int previousLessonId = 199;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Start the third-party SDK with the app key
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());

        ProgressStore progressStore = new ProgressStore(getContext());

        lessonNavigator = new SerialNumberStore(getContext());

        // requireNonNull throws a NullPointerException if the fragment has no activity or the
        // activity has no support action bar, instead of failing silently.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        // The editor is created here because the no-layout listener below captures it to write
        // "Pending" directly.
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Getting a reference to the SharedPreferences editor
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // createFromAsset throws if the font file is not in the app's assets, so this line must
        // stay in step with the bundled file.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageView = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesLabel = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Fixed content for this lesson: the blue noun box is shown checked and the verb and
        // letter boxes unchecked, and the word is coloured with the noun colour to match.
        partLabel.setText("Lesson - 16a");
        timesLabel.setText("153");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("200");
        mainWord.setText("\u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("O");
        urduTranslation.setText("\u0627\u06d2");
        relatedWords.setText("");
        exampleText.setText("\u0642\u064f\u0644\u0652 \u064a\u0670\u06e4\u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627 \u0627\u0644\u0652\u0643\u0670\u0641\u0650\u0631\u064f\u0648\u0652\u0646\u064e O");
        englishExample.setText("Say: O disbelievers!");
        urduExample.setText("\u06a9\u06c1\u0647 \u062f\u06cc\u062c\u06cc\u06d2 \u0627\u06d2 \u06a9\u0627\u0641\u0631\u0648!");
        // Both values are copied into MainActivity's static fields, which the click handlers read
        // back later to redraw the bar; each defaults to 0 when never saved.
        MainActivity.progress = sharedpreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedpreferences.getFloat("ProgressPercentage", 0.0f);
        status = sharedpreferences.getString(progressKey, "");
        // The bar and the text are filled independently: a stored progress of 126 fills half of
        // the 252 bar, while the label shows whatever percentage float was saved, such as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageView.setText(MainActivity.progressPercentage + "%");
        // For Completed, the yes row is disabled so it cannot mark the lesson twice, and Pending
        // is the mirror case. Any other value, including the empty default, clears both buttons,
        // so the next button will show the warning until a choice is made.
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

        // Get the arguments passed to this fragment
        Bundle args = getArguments();
        // Without a bundle both arguments stay null, and the buttons fall back to nextLessonId and
        // previousLessonId.
        if (args != null) {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");
        }

        if (completedArg != null) {
            // A result of -1 means there is no neighbour in that direction. For example, if this
            // lesson is the last one in the completed list, the next lookup returns -1 and the
            // next button and its label are hidden.
            if (!(lessonNavigator.getNextCompletedSerial(completedArg, lessonId) == -1)) {
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedArg, lessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (!(lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId) == -1)) {
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg != null) {
            if (!(lessonNavigator.getNextPendingSerial(pendingArg, lessonId) == -1)) {
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingArg, lessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (!(lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId) == -1)) {
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // After ProgressStore records the status, the bar and label are redrawn from the
                // MainActivity statics, so any change those calls make to them appears here.
                progressStore.markCompleted(progressKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageView.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again rather than taken from the field, because a yes click
                // may have changed it since the view was created; the empty-string default keeps
                // equals from running on null.
                status = sharedpreferences.getString(progressKey, "");
                // Only a lesson that was Completed goes through markPending and a progress redraw.
                // A lesson that was never marked just gets "Pending" written straight to
                // preferences, and the bar stays unchanged.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(progressKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageView.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(progressKey, "Pending");
                    editor.apply();
                }
            }
        });

        // Set next button click listener
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires one of the two choices to be checked; otherwise the
                // warning dialog appears and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArg != null) {
                        // If we're navigating completed screens
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingArg != null) {
                        // If we're navigating pending screens
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        // If neither, load the next lesson by ID
                        screenLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Set previous button click listener
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, going back needs no choice, and it follows the same priority:
                // completed list, then pending list, then the plain lesson id.
                if (completedArg != null) {
                    // If we're navigating completed screens
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    // If we're navigating pending screens
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    // If neither, load the previous lesson by ID
                    screenLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" when the screen leaves the foreground undoes the value that onResume
        // writes.
        super.onPause();

        // Use PreferenceManager to clear the "service" key
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("service");
        editor.apply(); // Apply changes asynchronously
    }

    @Override
    public void onResume() {
        // While the screen is visible, "service" holds this lesson's id, 200. Because apply writes
        // asynchronously, a reader may briefly still see the old value.
        super.onResume();

        // Use PreferenceManager to save the current lesson ID
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", lessonId);
        editor.apply(); // Apply changes asynchronously
    }

}
