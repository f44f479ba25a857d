/*
 * Shows one vocabulary lesson screen, number 195, with fixed word, root, translation and example
 * text, and lets the user mark it learned or not through a yes row and a no row. The answer lives
 * in default shared preferences under "Lesson195" as "Completed" or "Pending". Overall progress
 * comes from the "Progress" and "ProgressPercentage" preferences, is copied into static fields on
 * MainActivity, and is redrawn after each answer change. Fragment arguments pick how next and
 * previous move: along a completed list, along a pending list, or to the fixed neighbours 194 and
 * 196. While resumed, the screen also publishes its number under "service".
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment90 extends Fragment {
    /**
     * lessonKey names the preference whose value sets the radio state. savedStatus holds that
     * value and is read again inside the no handler.
     */
    public String completedKey = null, pendingKey = null, lessonKey = "Lesson195", savedStatus;
    public View rootView;
    /**
     * lessonNumber is the current position passed to every SerialNumberStore lookup and is the
     * value stored under "service". nextLessonNumber and previousLessonNumber are used only when
     * no list argument is given. The four index fields are filled only when a lookup does not
     * return -1; otherwise they stay 0 and their buttons are hidden.
     */
    public int lessonNumber = 195, completedNextIndex, pendingNextIndex, nextLessonNumber = 196,
            previousLessonNumber = 194, previousCompletedIndex, previousPendingIndex;
    public RadioGroup answerGroup;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public TextView questionText, yesText, noText, partText, numberText, mainWordText, rootWords,
            englishTranslation, urduTranslation, relatedWords, exampleText, englishExample,
            urduExample, timesText, nextText, previousText, progressPercentText;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore lessonIndexHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached and is returned at the end of this method.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // These helpers are final locals so the click listeners below can capture them.
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexHelper = new SerialNumberStore(getContext());
        // The action bar title is set only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }

        // This single editor is created once and reused by the no handler each time it writes a
        // status.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The asset font is applied only to the question and the yes/no labels, not to the lesson
        // text.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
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

        // Fixed content for this lesson. Of the three boxes, only the verb one is checked, which
        // matches the verbColor applied to the word and its root below.
        partText.setText("Lesson - 15b");
        timesText.setText("3");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("195");
        mainWordText.setText("\u0627\u0650\u0641\u0652\u0639\u064e\u0644\u0652");
        rootWords.setText("\u0641 \u0639 \u0644 (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Do!");
        urduTranslation.setText("\u06a9\u0631");
        relatedWords.setText("\u0627\u0650\u0641\u0652\u0639\u064e\u0644\u0652\u060c \u0627\u0650\u0641\u0652\u0639\u064e\u0644\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u0641\u0652\u0639\u064e\u0644\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u0641\u0652\u0639\u064e\u0644\u064f\u0648\u0652\u0627");
        exampleText.setText("\u0648\u064e\u0627\u0641\u0652\u0639\u064e\u0644\u064f\u0648\u0627 \u0627\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u064e \u0644\u064e\u0639\u064e\u0644\u0651\u064e\u0643\u064f\u0645\u0652 \u062a\u064f\u0641\u0652\u0644\u0650\u062d\u064f\u0648\u0652\u0646\u064e O");
        englishExample.setText("And do good - that you may succeed");
        urduExample.setText("\u0627\u0648\u0631 \u062a\u0645 \u0646\u06cc\u06a9 \u06a9\u0627\u0645 \u06a9\u06cc\u0627 \u06a9\u0631\u0648 \u0627\u0645\u06cc\u062f \u06c1\u06d2 \u06a9\u06c1 \u062a\u0645 \u0641\u0644\u0627\u062d \u067e\u0627\u0624 \u06af\u06d2");
        // Stored progress is copied into MainActivity's static fields, where other screens share
        // it. Both default to 0 on first run.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        savedStatus = preferences.getString(lessonKey, "");
        // With a max of 252, the bar fill is progress/252; for example, a stored progress of 63
        // shows the bar a quarter full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // Writes the stored percentage into the label with a "%" suffix, using a fresh
        // StringBuilder each time.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),
                "%", progressPercentText);
        // Restores the previous answer. The row that matches the current answer is disabled, so
        // tapping it again does nothing. An empty or unknown status clears both radios. On
        // versions before KitKat this block is skipped, so both rows start unchecked and enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(savedStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(savedStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        // Arguments choose the navigation mode. If both "completed" and "pending" are present, the
        // completed list wins because it is tested first.
        Bundle arguments = getArguments();
        if (arguments != null){
            completedKey = arguments.getString("completed");
            pendingKey = arguments.getString("pending");
        }
        if (completedKey != null) {
            // A lookup result of -1 means there is no neighbour in the list, and the arrow and its
            // label are hidden. Each lookup runs twice: once for the test and once to store the
            // index.
            if (lessonIndexHelper.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonIndexHelper.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (lessonIndexHelper.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = lessonIndexHelper.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            if (lessonIndexHelper.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = lessonIndexHelper.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (lessonIndexHelper.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                previousPendingIndex = lessonIndexHelper.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking the lesson learned goes through ProgressStore. The bar and the percentage are
        // then redrawn from MainActivity's static values. Afterwards the yes row is disabled and
        // the no row enabled, so only a switch back to no is possible.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),
                        "%", progressPercentText);
                yesLayout.setEnabled(false);
            }

        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because the yes handler may have changed it after
                // onCreateView read it.
                savedStatus = preferences.getString(lessonKey, "");
                // Only a lesson that was Completed goes through ProgressStore.markPending and a
                // progress redraw. An unset or Pending status is simply written as "Pending"
                // through the shared editor, and the progress display is left unchanged.
                if (savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),
                            "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes the change to disk in the background, while the in-memory
                    // preferences update at once.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        // Moving forward needs an answer first; with neither radio checked, the warning dialog is
        // shown instead. The previous button has no such check.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedKey != null) {
                    // The index was computed in onCreateView. When that lookup gave -1 the button
                    // is hidden, so this branch only runs with a real index.
                    screenLoader.loadCompletedScreen(completedNextIndex);
                } else if (pendingKey != null) {
                    screenLoader.loadPendingScreen(pendingNextIndex);
                } else {
                    screenLoader.loadScreen(nextLessonNumber);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous button chooses its target with the same precedence as the next
                // button: completed list, then pending list, then the fixed previous lesson.
                if (completedKey != null) {
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }
    /**
     * Removing "service" on pause means the key exists only while a screen that writes it is
     * resumed.
     */
    @Override
    public void onPause(){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences (getContext());
        SharedPreferences.Editor editor;
        editor = preferences.edit ();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    /**
     * Storing lessonNumber here means "service" holds 195 while this screen is in the foreground.
     * onPause removes it again.
     */
    @Override
    public void onResume(){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences (getContext ());
        SharedPreferences.Editor editor;
        editor = preferences.edit ();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

}
