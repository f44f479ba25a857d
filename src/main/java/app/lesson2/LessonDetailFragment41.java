/*
 * Shows one fixed vocabulary entry, number 97, with its translations and an example verse, and
 * lets the user answer whether they know it. The answer is saved as "Completed" or "Pending" under
 * the preference key "Lesson97" and drives the shared progress bar. onCreateView binds the views,
 * fills the fixed text, restores the saved answer and wires four click listeners. Next and
 * previous go through CompletedandPendingScreensLoader, either by plain lesson number or, when the
 * arguments carry a "completed" or "pending" key, by positions in that list from
 * SerialNumberStore. onResume and onPause touch the "service" preference.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

public class LessonDetailFragment41 extends Fragment {

    public TextView englishExample, urduExample;
    public TextView mainWord, numberText,rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,timesText,partText;
    public TextView doYouText,yesText,noText,nextText,previousText,percentText;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public SerialNumberStore indexer;
    /**
     * The three numbers fix this screen's place in the plain lesson sequence: previous and next
     * are lessonNumber minus one and plus one.
     */
    public int lessonNumber = 97, previousLessonNumber = 96, nextLessonNumber = 98;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    /**
     * lessonKey is built after lessonNumber is set, because fields initialise in declaration
     * order, so it is "Lesson" + 97 = "Lesson97"; status caches the value last read from
     * preferences under that key.
     */
    public String lessonKey = "Lesson" + lessonNumber, status;
    public CompletedandPendingScreensLoader loader;
    public RadioGroup answerGroup;
    public LinearLayout yesLayout, noLayout;
    /**
     * These indexes are set only when the store returns a neighbour other than -1; otherwise they
     * stay 0, but the matching button is hidden, so they are never used.
     */
    public int completedNextIndex,pendingNextIndex;
    public int previousCompletedIndex,previousPendingIndex;
    public View rootView;


    /**
     * Both stay null unless the fragment arguments supply them; null for both means navigation
     * falls back to lesson numbers.
     */
    public String completedKey = null, pendingKey = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader uses this fragment's manager for every navigation call in the listeners
        // below.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warning = new WarningDialog(getContext());
        ProgressStore store = new ProgressStore(getContext());
        indexer = new SerialNumberStore(getContext());

        // Both requireNonNull calls throw if the fragment is detached from its activity or the
        // activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is captured by the "no" listener, which writes "Pending" through it directly.
        SharedPreferences.Editor editor = preferences.edit();

        // createFromAsset throws at runtime if the font file is not in the app's assets; the font
        // is applied to the question and the yes/no labels only.
        Typeface urdu_font = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(),"MinionPro-Regular.otf");

        doYouText       = rootView.findViewById(R.id.do_you);
        yesText         = rootView.findViewById(R.id.yes_text);
        noText          = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(urdu_font);
        noText.setTypeface(urdu_font);

        doYouText.setTypeface(urdu_font);

        answerGroup     = rootView.findViewById(R.id.radio_group);
        previousButton  = rootView.findViewById(R.id.previous_button);
        nextButton      = rootView.findViewById(R.id.next_button);
        previousText    = rootView.findViewById(R.id.previous_text);
        nextText        = rootView.findViewById(R.id.next_text);
        yesRadio        = rootView.findViewById(R.id.yes_radio);
        noRadio         = rootView.findViewById(R.id.no_radio);
        progressBar     = rootView.findViewById(R.id.progress_limit);
        percentText     = rootView.findViewById(R.id.progress_percentrage);


        partText        = rootView.findViewById(R.id.part);
        numberText     = rootView.findViewById(R.id.number1);
        mainWord        = rootView.findViewById(R.id.main_word);
        rootWords       = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords    = rootView.findViewById(R.id.related_words);
        exampleText     = rootView.findViewById(R.id.example);
        englishExample  = rootView.findViewById(R.id.eng_exampe);
        urduExample     = rootView.findViewById(R.id.urdu_exampe);
        timesText       = rootView.findViewById(R.id.no_of_times);
        nounImage       = rootView.findViewById(R.id.noun_image);
        verbImage        = rootView.findViewById(R.id.verb_image);
        letterImage     = rootView.findViewById(R.id.letter_image);
        yesLayout       = rootView.findViewById(R.id.yes_layout);
        noLayout        = rootView.findViewById(R.id.no_layout);
        partText.setText("Lesson - 8b");

        timesText.setText("46");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("97");
        mainWord.setText("هٰؤُلَاءِ");
        rootWords.setText("");
        // Root and main word share the noun colour, which matches the checked noun box set above.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("These");
        urduTranslation.setText("یہ سب");
        relatedWords.setText("");
        exampleText.setText("قَالُوا إِنَّ هَـٰؤُلَاءِ لَضَالُّونَ O");
        englishExample.setText("They say, Indeed, those are truly lost");
        urduExample.setText("تو کہتے یقیناً یہ لوگ راہ سے بھٹکے ہوئے ہیں");


        // The progress values live in static fields on MainActivity, so every lesson screen reads
        // and updates the same figures; both default to 0 when nothing is stored yet.
        MainActivity.progress           = preferences.getInt("Progress",0);
        MainActivity.progressPercentage          = preferences.getFloat("ProgressPercentage",0);
        status          = preferences.getString(lessonKey,"");

        // With a maximum of 252, a stored progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", percentText);
        // An empty or unknown status leaves both radios unchecked, which blocks the next button
        // until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals is used because status comes straight from preferences and is
            // compared without a null check here.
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
        // When opened from the completed or pending list, navigation steps through that list
        if (getArguments() != null) {
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");

        }
        if (completedKey != null) {
            // -1 from the store means there is no neighbour in the list, so the button and its
            // label are hidden; otherwise the store is asked again and the result kept for the
            // click handler.
            if (indexer.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = indexer.getNextCompletedSerial(completedKey, lessonNumber);
            }

            if (indexer.getPreviousCompletedSerial(completedKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = indexer.getPreviousCompletedSerial(completedKey, lessonNumber);
            }
        } else if (pendingKey != null) {
            // Same handling as the completed branch, but over the pending list.
            if (indexer.getNextPendingSerial(pendingKey, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingNextIndex = indexer.getNextPendingSerial(pendingKey, lessonNumber);
            }

            if (indexer.getPreviousPendingSerial(pendingKey, lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousPendingIndex = indexer.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
        }

        // Marks the word as known. The bar and percentage are re-read from MainActivity only after
        // markCompleted, so they show whatever that call leaves in the shared fields; the yes row
        // then disables itself so a second tap cannot repeat the update.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                store.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),"%",percentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is re-read rather than taken from the field, because the "yes" listener
                // changes it through ProgressStore without updating the local copy.
                status = preferences.getString(lessonKey, "");
                // Only a move from Completed goes through markPending and refreshes the bar; a
                // first answer of "no", or a repeat, just stores "Pending" and leaves progress
                // alone.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    store.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),"%",percentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }});

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward needs an answer; either radio counts, otherwise the warning
                // dialog is shown and nothing loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        // A completed or pending key keeps navigation inside that list, using the
                        // index found in onCreateView; the completed key wins if both are present.
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warning.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer, unlike the next button.
                if (completedKey != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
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
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The same key is passed as both source and target, with 0 as the last argument.
        TextHelper.migratePreference(preferences, "service","service",0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The lesson number written here gives the "service" preference the screen most recently
        // resumed.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records this lesson's number under "service" when onResume() runs.
        editor.putInt("service", lessonNumber);
        editor.apply();
        preferences.getInt("service",0);
        super.onResume();
    }
}
