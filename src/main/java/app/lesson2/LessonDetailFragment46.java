/*
 * Shows one fixed vocabulary lesson and lets the learner mark it as known or not yet known.
 * onCreateView binds the views and fills them with fixed text and images. It then reads the stored
 * answer and the overall progress from default shared preferences. It picks previous and next
 * targets from a "completed" or "pending" argument, or uses the plain neighbouring ids when
 * neither is given. The yes and no rows change the stored status through ProgressStore or the
 * preferences editor and redraw the progress bar from MainActivity's static fields. onResume and
 * onPause write and remove the "service" key.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment46 extends Fragment {
    /**
     * Each of these four ids is set only when SerialNumberStore returns something other than -1;
     * otherwise it stays 0, but the matching button is hidden, so the 0 is never used.
     */
    public int nextCompletedId, nextPendingId, previousCompletedId, previousPendingId;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    /**
     * Filled from the fragment arguments; when both are present, completedArg wins everywhere, so
     * the pending list is then ignored.
     */
    public String completedArg, pendingArg;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public SerialNumberStore lessonIndexer;
    public CompletedandPendingScreensLoader loader;
    /**
     * Holds "Completed", "Pending", or the empty string when nothing has been stored for lessonKey
     * yet.
     */
    public String completionStatus;
    public String lessonKey;
    public RadioGroup answerGroup;
    public TextView progressPercent;
    public TextView doYouText, yesText, noText;
    public LinearLayout yesLayout, noLayout;
    public TextView mainWord, relatedWords, rootWords, exampleText, numberText, englishTranslation, englishExample, urduTranslation, urduExample, timesCount, partLabel;
    public View rootView;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * The lesson ids must stay in step with lessonKey and the numberText text. The neighbours
     * are simply 170 and 172 in the full sequence.
     */
    public int lessonId = 171, nextLessonId = 172, previousLessonId = 170;

    /**
     * With both arguments null, navigation uses the fixed neighbour ids until onCreateView finds
     * arguments; lessonKey is the preferences key for this lesson's answer.
     */
    public LessonDetailFragment46() {
        completedArg = null;
        pendingArg = null;
        lessonKey = "Lesson171";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        // The title is set only on KitKat and above; older devices keep the existing action bar
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // One font asset is applied to the question and both answer labels.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercent = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Everything from here to the Urdu example is fixed content for this lesson; only the
        // answer and progress below come from storage.
        partLabel.setText("Lesson - 14a");
        timesCount.setText("664");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        // Of the three category images, only the letter image is drawn as checked.
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("171");
        mainWord.setText("\u0627\u0650\u0644\u0651\u064e\u0627");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("Except");
        urduTranslation.setText("مگر، سوائے");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0652\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u0670\u0644\u0650\u062d\u0670\u062a\u0650 O");
        englishExample.setText("Except those who have believed and done righteous deeds");
        urduExample.setText("سوائے اُن کے جو  ایمان لائے اور جنہوں نے نیک عمل کیے");

        // Stored progress is copied into MainActivity's static fields, so the listeners below and
        // other screens read the same values; both default to 0 when nothing is stored.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        completionStatus = sharedPreferences.getString(lessonKey, "");
        // The bar shows the stored count against a maximum of 252, so a stored progress of 126
        // fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The percentage is a separately stored float joined with "%", so 50.0 is shown as
        // "50.0%".
        progressPercent.setText(MainActivity.progressPercentage + "%");
        // The row of the stored answer is disabled, so tapping it again does nothing. An unknown
        // or empty status clears both radios. Below KitKat this block is skipped, and the group
        // keeps its inflated state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(completionStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(completionStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else
                answerGroup.clearCheck();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }
        // A result of -1 means this lesson has no neighbour in that list, so the button and its
        // label are hidden. Each lookup is made twice: once to test and once to keep the value.
        if (completedArg != null) {
            if (lessonIndexer.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedId = lessonIndexer.getNextCompletedSerial(completedArg, lessonId);
            if (lessonIndexer.getPreviousCompletedSerial(completedArg, lessonId) != -1)
                previousCompletedId = lessonIndexer.getPreviousCompletedSerial(completedArg, lessonId);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg != null) {
            if (lessonIndexer.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextPendingId = lessonIndexer.getNextPendingSerial(pendingArg, lessonId);
            if (lessonIndexer.getPreviousPendingSerial(pendingArg, lessonId) != -1)
                previousPendingId = lessonIndexer.getPreviousPendingSerial(pendingArg, lessonId);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking yes goes through ProgressStore, and the bar is then redrawn from the
        // MainActivity fields. Disabling the yes row keeps a second tap from marking the lesson
        // again until no has been chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercent.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at tap time because the yes row may have stored
                // "Completed" after the screen was created.
                completionStatus = sharedPreferences.getString(lessonKey, "");
                // Only a change from "Completed" goes through ProgressStore and redraws the
                // progress. A first "no", with a stored status of "Pending" or nothing, just
                // writes "Pending" directly and leaves the progress untouched.
                if (completionStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercent.setText(MainActivity.progressPercentage + "%");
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
        // Moving forward needs either radio to be checked; with neither checked, the warning
        // dialog is shown and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The target comes from the completed list first, then the pending list, then
                    // the plain sequence. For example, with no arguments this loads lesson 172.
                    if (completedArg != null)
                        loader.loadCompletedScreen(nextCompletedId);
                    else if (pendingArg != null)
                        loader.loadPendingScreen(nextPendingId);
                    else
                        loader.loadScreen(nextLessonId);
                } else
                    warningDialog.showErrorDialog();
            }
        });
        // Going back needs no answer, unlike going forward. It uses the same priority, so with no
        // arguments it loads lesson 170.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg != null)
                    loader.loadCompletedScreen(previousCompletedId);
                else if (pendingArg != null)
                    loader.loadPendingScreen(previousPendingId);
                else
                    loader.loadScreen(previousLessonId);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Forget which lesson is on screen
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Remember which lesson is on screen
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The key is written on every resume and removed on every pause, so it holds 171 only
        // while this screen is in the foreground.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
