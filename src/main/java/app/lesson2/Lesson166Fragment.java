/*
 * Shows vocabulary card 166, a letter rather than a noun or verb, and lets the reader mark it as
 * known or not yet known under the preference key "Lesson166". onCreateView binds the views, fills
 * in the fixed word, meaning and example, and restores the saved choice plus the shared progress
 * bar from preferences. It then wires listeners that update status through ProgressStore or
 * directly. "completed" and "pending" arguments switch next and previous from numeric order to
 * neighbours in that list via SerialNumberStore. onResume and onPause keep the "service" entry
 * holding 166 only while this card is in the foreground.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class Lesson166Fragment extends Fragment {


    public View rootView;
    public TextView mainWord,
            questionText,
            yesText,
            noText,
            rootWords,
            englishTranslation,
            urduTranslation,
            relatedWords,
            exampleText,
            englishExample,
            partLabel,
            timesText,
            numberText,
            previousText,
            nextText,
            urduExample,
            progressPercentText;
    public ImageView
            nounImage,
            verbImage,
            letterImage,
            previousButton,
            nextButton;
    public ProgressBar progressBar;
    public RadioButton yesRadio, noRadio;
    public RadioGroup choiceGroup;
    /**
     * Performs all navigation from the buttons and is built from this fragment's fragment manager.
     */
    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Looks up list neighbours of lesson 166; -1 signals that no neighbour exists in that
     * direction.
     */
    public SerialNumberStore progressIndexer;
    /**
     * Stay 0 unless a lookup succeeds; in that case the matching button is hidden, so the 0 is
     * never loaded.
     */
    public int completedPrevIndex, completedNextIndex, pendingPrevIndex, pendingNextIndex;
    /**
     * When both arguments are present, this one decides navigation and the pending one is ignored.
     */
    public String completedArg = null;
    public String pendingArg = null;
    public LinearLayout yesLayout, noLayout;
    /**
     * The stored status string is "Completed", "Pending" or missing, and a missing value reads as
     * "".
     */
    public String lessonKey = "Lesson166", savedStatus;
    /**
     * 166 is written under "service" and passed to every list lookup; 165 and 167 serve
     * plain-order navigation.
     */
    public int lessonId = 166, previousLessonId = 165, nextLessonId=167;

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removes "service" when the card leaves the foreground, so the entry names 166 only while
        // this card is visible; onResume writes it back.
        preferences.edit().remove("service").apply();
    }
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // apply makes 166 readable in memory immediately, with the disk write following
        // asynchronously.
        editor.putInt("service", lessonId);
        editor.apply();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Analytics start on every view creation, ahead of view binding.
        AnalyticsTracker.init(getContext(), "APP_ID_PLACEHOLDER");

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Captured by the next listener and shown when it is pressed with no radio checked.
        WarningDialog warningDialog = new WarningDialog(getContext());

        // Final so the yes and no listeners can call markCompleted and markPending on it.
        final ProgressStore progressStore = new ProgressStore(getContext());

        progressIndexer = new SerialNumberStore(getContext());


        // Fails with a cast error if the host is not an AppCompatActivity; the title is changed
        // only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).

                    getSupportActionBar().

                    setTitle("Details");
        }


        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Shared with the no listener for the direct "Pending" write.
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        // The asset font goes only to the question and yes/no labels, not the card text.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);

        yesText = rootView.findViewById(R.id.yes_text);

        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);

        noText.setTypeface(typeface);

        questionText.setTypeface(typeface);

        choiceGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);

        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);

        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);

        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);

        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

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

        timesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);

        verbImage = rootView.findViewById(R.id.verb_image);

        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);

        noLayout = rootView.findViewById(R.id.no_layout);

        // This card has a use count of "691" and only the letter box checked.
        partLabel.setText("Lesson - 14a");
        timesText.setText("691");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("166");
        mainWord.setText("\u0625\u0650\u0646\u0652");
        // Emptied because a letter card shows no root, though the letter colour is still applied
        // below.
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("If");
        urduTranslation.setText("\u0627\u06af\u0631");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0646\u0652 \u0634\u064e\u0627\u0653\u0621\u064e \u0627\u0644\u0644\u0647\u064f O");
        englishExample.setText("If Allah wills");
        urduExample.setText("\u0627\u06af\u0631 \u0627\u0644\u0644\u06c1 \u0646\u06d2 \u0686\u0627\u06c1\u0627");

        // Reloads the shared count and percentage into MainActivity's statics, with 0 as the
        // default for each, so the bar matches what other cards stored.
        MainActivity.progress=defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage=defaultSharedPreferences.getFloat("ProgressPercentage", 0);

        savedStatus = defaultSharedPreferences.getString(lessonKey, "");

        // A maximum of 252 means a stored count of 63 shows a quarter-full bar; the percentage
        // text comes from its own stored float, not from this ratio.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        // Restoring the choice depends on Objects.equals, which needs API 19; older devices open
        // with both radios unchecked.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {

            if (Objects.equals(savedStatus, "Completed")) {
                // Completed restores yes checked with the yes row locked; Pending restores no
                // checked with the no row locked.
                choiceGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(savedStatus, "Pending")) {
                choiceGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // An unknown or missing status leaves both radios clear, which blocks the next
                // button until the reader chooses.
                choiceGroup.clearCheck();
            }
        }

        // The bundle may be null; then both list fields keep their null start values.
        Bundle arguments = getArguments();

        if(arguments != null){
            completedArg = arguments.getString("completed");
            pendingArg = arguments.getString("pending");
        }

        // When browsing the completed or pending list, find the neighbouring lessons in that list
        if(completedArg!=null){
            // -1 means lesson 166 is last in the completed list, so the next button and its label
            // are removed from the layout.
            if(progressIndexer.getNextCompletedSerial(completedArg, lessonId)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                completedNextIndex = progressIndexer.getNextCompletedSerial(completedArg, lessonId);
            }
            // -1 here means it is first in that list, so the previous controls go.
            if(progressIndexer.getPreviousCompletedSerial(completedArg, lessonId)!=-1){
                completedPrevIndex = progressIndexer.getPreviousCompletedSerial(completedArg, lessonId);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingArg != null) {
            // Pending-list lookups run only when there is no completed argument.
            if (progressIndexer.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = progressIndexer.getNextPendingSerial(pendingArg, lessonId);
            }
            if (progressIndexer.getPreviousPendingSerial(pendingArg, lessonId) != -1) {
                pendingPrevIndex = progressIndexer.getPreviousPendingSerial(pendingArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Radios are set manually because the tap lands on the row, not the RadioGroup. After
        // markCompleted, the bar and text are redrawn from MainActivity's fields. Locking the yes
        // row stops repeated marking until a no tap unlocks it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored status is fetched fresh because a yes tap after view creation may
                // have changed it.
                savedStatus = defaultSharedPreferences.getString(lessonKey, "");

                // Undoing a completed card goes through progressStore.markPending and then redraws
                // progress.
                if(savedStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);

                }
                else {
                    // For a pending or unset card, nothing is counted, so only the string
                    // "Pending" is stored and the progress display stays as is.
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

                // A tap with neither radio checked opens the warning instead of moving on.
                if(yesRadio.isChecked() || noRadio.isChecked())
                {
                    // The completed list wins over the pending list, which wins over plain order
                    // to 167.
                    if(completedArg != null)
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    else if (pendingArg != null)
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    else
                        screenLoader.loadScreen(nextLessonId);
                }
                else
                    warningDialog.showErrorDialog();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No choice is needed to go back; plain order goes to 165.
                if(completedArg != null)
                    screenLoader.loadCompletedScreen(completedPrevIndex);
                else if (pendingArg != null)
                    screenLoader.loadPendingScreen(pendingPrevIndex);
                else
                    screenLoader.loadScreen(previousLessonId);
            }
        });


        return rootView;
    }

}
