/*
 * Builds one fixed vocabulary-detail screen, shows its saved completed or pending status and the
 * overall progress, lets the user change that status, and steps to neighbouring screens.
 * onCreateView fills the views, reads the status under lessonKey and the progress values from the
 * default shared preferences, and, when a "completed" or "pending" list came in the arguments,
 * asks SerialNumberStore for the neighbours of lessonNumber in that list. The yes and no layouts
 * write the status through ProgressStore or the editor. The next and previous buttons pass a
 * target to CompletedandPendingScreensLoader, using the completed list first, then the pending
 * list, then the fixed nextLesson and previousLesson. onResume and onPause write and remove the
 * "service" key while the screen is visible.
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
import app.format.TextHelper;
import app.analytics.AnalyticsTracker;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment43 extends Fragment {

    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public TextView doYouText, yesText, noText;
    /**
     * Each serial stays 0 unless its lookup in onCreateView returned something other than -1. When
     * a lookup returns -1, the matching button is hidden, so that 0 cannot reach the loader.
     */
    public int nextCompletedSerial, nextPendingSerial, previousCompletedSerial, previousPendingSerial;
    public TextView mainWordText, numberText, partText, timesText, englishTranslationText, urduTranslationText, rootWordsText, relatedWordsText,
            exampleText, englishExampleText, urduExampleText;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * Whether completedLessons or pendingLessons is null decides which navigation mode both
     * buttons use; both stay null when no arguments carry them. lessonStatus holds the last status
     * read under lessonKey, which is "" when nothing is saved.
     */
    public String completedLessons = null, pendingLessons = null, lessonStatus;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    /**
     * Preference key under which this screen's status string, "Completed" or "Pending", is written
     * and read back.
     */
    public String lessonKey = "Lesson169";
    /**
     * lessonNumber is the key for the serial lookups and for the stored value in onResume(). nextLesson
     * and previousLesson are used only when no list was passed in the arguments.
     */
    public int lessonNumber = 169, nextLesson = 170, previousLesson = 168;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore serialNumberStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Built with this fragment's manager, so the screen changes requested by the buttons below
        // go through it.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the host is an AppCompatActivity, and the title is only set on
            // KITKAT or later.
            AppCompatActivity host = (AppCompatActivity) getActivity();
            ActionBar actionBar = host.getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }
        Typeface tf;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The font is loaded from assets on every view creation and applied only to the three
        // question labels.
        tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 14a");
        timesText.setText("");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        // Only the orange box is shown checked; the blue and red boxes stay unchecked for this
        // entry.
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("169");
        mainWordText.setText("\u0644\u064e\u0641\u0650\u064a");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWordText.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslationText.setText("Surely in");
        urduTranslationText.setText("\u06cc\u0642\u06cc\u0646\u0627\u064b (\u0627\u0633) \u0645\u06cc\u06ba");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u064e\u0641\u0650\u0649\u0652 \u062e\u064f\u0633\u0652\u0631\u064d O");
        englishExampleText.setText("Indeed, mankind is surely in loss");
        urduExampleText.setText("\u0628\u06d2 \u0634\u06a9 \u0627\u0646\u0633\u0627\u0646 \u0627\u0644\u0628\u062a\u0647 \u062e\u0633\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u06c1\u06d2");

        // The saved totals are copied into static MainActivity fields. The click handlers below
        // redraw the bar from these same fields after calling ProgressStore, so the bar shows
        // whatever they hold at that moment.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");
        // The bar's scale is 0 to 252, so a stored progress of 126 fills half of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // TextHelper builds the label from the stored float and a "%" suffix in a fresh
        // StringBuilder.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // "Completed" checks yes and disables the yes layout so it cannot be pressed again;
            // "Pending" does the reverse. Any other value, including "" when nothing is stored,
            // leaves both buttons unchecked, so the next button shows a warning until one is
            // chosen. Below KITKAT, none of this runs and the layout's default check state
            // remains.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        Bundle args = getArguments();
        // If both lists are passed, the completed list wins everywhere, because every branch tests
        // completedLessons first.
        if (args != null) {
            completedLessons = args.getString("completed");
            pendingLessons = args.getString("pending");
        }
        // Hide the next/previous controls when there is no neighbouring lesson in the opened list
        if (completedLessons != null) {
            // Each lookup runs twice: once to test for -1, meaning no neighbour, and once to keep
            // the value. For example, when lessonNumber is the last entry of the completed list,
            // the next lookup returns -1 and both the next button and its label disappear.
            if (serialNumberStore.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedSerial = serialNumberStore.getNextCompletedSerial(completedLessons, lessonNumber);
            if (serialNumberStore.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1) {
                previousCompletedSerial = serialNumberStore.getPreviousCompletedSerial(completedLessons, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else {
            // When neither list is given, both buttons stay visible and use the fixed nextLesson
            // and previousLesson.
            if (pendingLessons != null) {
                if (serialNumberStore.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else
                    nextPendingSerial = serialNumberStore.getNextPendingSerial(pendingLessons, lessonNumber);
                if (serialNumberStore.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1)
                    previousPendingSerial = serialNumberStore.getPreviousPendingSerial(pendingLessons, lessonNumber);
                else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing yes re-enables the no layout so the choice can be undone. It then marks
                // the lesson completed and disables itself, so a second markCompleted cannot run
                // from the same state until no is pressed.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because a yes click after creation may have
                // changed it since onCreateView.
                lessonStatus = preferences.getString(lessonKey, "");
                // Only a stored "Completed" goes through ProgressStore.markPending and redraws the
                // progress. Any other state just writes "Pending" directly, so progress is not
                // adjusted on this path.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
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
                // Moving forward requires an answer: with neither button checked, the warning
                // dialog is shown and no navigation happens.
                if (!(yesRadio.isChecked() || noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    if (completedLessons != null)
                        screensLoader.loadCompletedScreen(nextCompletedSerial);
                    else if (pendingLessons != null)
                        screensLoader.loadPendingScreen(nextPendingSerial);
                    else
                        screensLoader.loadScreen(nextLesson);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back has no answer check, unlike the next button.
                if (completedLessons != null)
                    screensLoader.loadCompletedScreen(previousCompletedSerial);
                else if (pendingLessons != null)
                    screensLoader.loadPendingScreen(previousPendingSerial);
                else
                    screensLoader.loadScreen(previousLesson);
            }
        });
        return rootView;
    }

    // Clears the stored lesson number
    @Override
    public void onPause() {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number
    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The key is written before super.onResume(), so "service" holds lessonNumber for as long
        // as this screen stays resumed.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

}
