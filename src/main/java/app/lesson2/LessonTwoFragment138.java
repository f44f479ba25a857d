/*
 * Shows one vocabulary entry (number 70) with its root, translations and an example, and lets the
 * user mark it as known (completed) or not yet known (pending). onCreateView binds the views,
 * fills them with fixed strings, and restores the saved answer and the overall progress from the
 * default SharedPreferences. It then works out where the previous and next buttons lead. With a
 * "completed" or "pending" argument, navigation follows that filtered list through
 * SerialNumberStore; with neither, it steps to lesson 69 or 71. onResume and onPause set and then
 * remove the "service" preference, so it holds this lesson number only while the screen is in the
 * foreground.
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
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment138 extends Fragment {
    public SerialNumberStore navigator;
    public CompletedandPendingScreensLoader loader;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    /**
     * Targets for the filtered navigation modes. Each is assigned in onCreateView only when the
     * navigator returns something other than -1.
     */
    public int completedNextIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public TextView doYouText, yesText, noText, lessonTitle, numberText, mainWordText, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    /**
     * Saved answer read from the lessonKey preference: "Completed", "Pending", or the empty
     * default when the entry was never answered. The no-click handler reads it again.
     */
    public String status;
    /**
     * Filled from the fragment's arguments. If both are set, completedArg wins, and when both are
     * null the buttons step through lessons by number.
     */
    public String completedArg = null, pendingArg = null;
    /**
     * Preference key holding this entry's status. The same key is handed to ProgressStore in the
     * click handlers, so these must stay in step.
     */
    public String lessonKey = "Lesson70";
    public View rootView;
    /**
     * lessonNumber is both the position passed to the navigator and the value written under
     * "service". The other two are the fallback targets used when no filter argument was given.
     */
    public int lessonNumber = 70, nextLessonNumber = 71, previousLessonNumber = 69;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Given the fragment manager so the previous and next handlers can swap this screen for
        // another.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        // Declared final so the anonymous click listeners below can capture it, as can the store
        // on the next line.
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // Both the preferences and the editor are captured by the no-click handler, which reads
        // the status and writes "Pending" through this same editor.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);

        answerGroup = rootView.findViewById(R.id.radio_group);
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

        lessonTitle.setText("Lesson - 7a");
        timesText.setText("1");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        String numberString = "70";
        String word = "مِلْءَ";
        String rootWordsString = "م ل أ (فـ)";
        String eTranslation = "Filling ";
        String uTranslation = "بھرنا";
        String related = "";
        String mainTranslationString = "Equal to filling of  the skies and equal to filling of the earth";
        String urdu = "\u0622\u0633\u0645\u0627\u0646\u0648\u06ba \u0627\u0648\u0631 \u0632\u0645\u064a\u0646 \u0643\u06d2 \u0628\u06be\u0631 \u0646\u06d2 (\u0643\u06d2 \u0628\u0631\u0627\u0628\u0631)";


        //number text
        numberText.setText(numberString);

        //main words
        mainWordText.setText(word);

        //Root Words
        rootWords.setText(rootWordsString);
        // One color is applied to both the root letters and the main word.
        int rootColor = getResources().getColor(R.color.nounColor);
        rootWords.setTextColor(rootColor);
        mainWordText.setTextColor(rootColor);

        //translation
        englishTranslation.setText(eTranslation);
        urduTranslation.setText(uTranslation);

        //related words
        relatedWords.setText(related);

        //Examples
        exampleText.setText("\u0645\u0650\u0644\u0652\u0621\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650 \u0648\u064e\u0645\u0650\u0644\u0652\u0621\u064e \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u0650\u0650 O");

        //example translation
        englishExample.setText(mainTranslationString);
        urduExample.setText(urdu);

        // The overall counters go into MainActivity's static fields, which the click handlers read
        // back when redrawing. Both default to 0 when nothing has been saved yet.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);

        status = sharedPreferences.getString(lessonKey, "");
        // The max is set before the progress because setProgress clamps to the current max. Set
        // the other way round, a saved value above the default max of 100 would be cut to 100.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The radio is restored from the saved status, and the chosen side's layout is
            // disabled so tapping it again does nothing. An empty status only clears the check;
            // both layouts keep their enabled state from the layout.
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
        // getArguments is null when the fragment was created without a bundle. Both arguments then
        // stay null and navigation is sequential.
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        if (completedArg != null) {
            // The navigator returns -1 when this entry is last in the completed list, and in that
            // case the next arrow and its label are hidden. Otherwise the same call is made again
            // and its result stored.
            if (navigator.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = navigator.getNextCompletedSerial(completedArg, lessonNumber);
            }
            // Same check for the previous neighbour: -1 hides the previous arrow and label.
            if (navigator.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg != null) {
            // Pending-list counterpart of the block above, keyed by pendingArg.
            if (navigator.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = navigator.getNextPendingSerial(pendingArg, lessonNumber);
            }

            if (navigator.getPreviousPendingSerial(pendingArg, lessonNumber) != -1) {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Checks yes, then passes the key to ProgressStore.markCompleted. It then redraws the bar
        // and percentage from MainActivity's static counters, so whatever the store left there is
        // shown. Finally it locks yes and unlocks no, so the pair toggles.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // Read again at tap time rather than reusing the value from creation, because a
                // yes tap since then may have changed what is stored.
                status = sharedPreferences.getString(lessonKey, "");
                // From "Completed" the change goes through ProgressStore.markPending and the
                // display is redrawn. Otherwise (never answered, or already pending) the key is
                // simply written as "Pending", and neither the store nor the progress display is
                // touched.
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward needs an answer. With neither radio checked only the warning
                // dialog appears. Targets are tried in this order: completed list, pending list,
                // then lesson 71.
                if (noRadio.isChecked() || yesRadio.isChecked()) {

                    //Load Nexts
                    if (completedArg != null) loader.loadCompletedScreen(completedNextIndex);
                    else if (pendingArg != null) loader.loadPendingScreen(nextPendingIndex);
                    else loader.loadScreen(nextLessonNumber);

                } else {
                    //open dialog
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer and uses the same completed, pending, sequential order with
        // the indexes resolved at creation.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Load Previous
                if (completedArg != null) loader.loadCompletedScreen(previousCompletedIndex);
                else if (pendingArg != null) loader.loadPendingScreen(previousPendingIndex);
                else loader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes "service" so the key no longer points at this lesson once the screen leaves the
        // foreground.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        sharedPreferences.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes 70 under "service" each time the screen becomes visible again. This pairs with
        // the removal in onPause.
        editor.putInt("service", lessonNumber);
        editor.apply();
    }
}
