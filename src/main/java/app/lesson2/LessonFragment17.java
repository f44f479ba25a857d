/*
 * Shows one vocabulary card with fixed text, lets the user mark it as known (Yes) or not yet (No),
 * and moves to another card. onCreateView fills the views and loads the saved progress into the
 * static fields on MainActivity. It restores the Yes/No choice from the status stored under
 * lessonKey. It then reads the optional "completed" or "pending" argument string to decide how
 * Next and Previous find their target. Yes and No update the status and progress through
 * ProgressStore, then redraw the bar. Next is blocked until one option is checked, and onResume
 * records lessonId under "service".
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonFragment17 extends Fragment {

    public TextView lessonTitle, englishTranslation, urduTranslation, rootWords, relatedWords;
    public TextView doYouText, yesText, noText, timesText, mainWord, numberText, exampleText, englishExample, urduExample;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup radioGroup;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public RadioButton yesRadio, noRadio;
    /**
     * Holds "Completed", "Pending" or "" when nothing is stored yet; the No listener reads it
     * again at click time.
     */
    public String lessonStatus;
    /**
     * Filled only from the fragment arguments; when both this and pendingLessons are set, the
     * completed list decides navigation everywhere in this class.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * Neighbour serials are assigned only when SerialNumberStore returns something other than -1;
     * otherwise they stay 0 and the matching button is hidden.
     */
    public int nextCompletedIndex, completedPreviousIndex;
    public int nextPendingIndex, pendingPreviousIndex;
    /**
     * Key in the default SharedPreferences under which this card's status string is stored and
     * handed to ProgressStore.
     */
    public String lessonKey = "Lesson114";
    public ProgressBar progressBar;
    public TextView progressPercentText;
    /**
     * lessonId is the position passed to SerialNumberStore and saved on resume; nextLessonId and
     * previousLessonId are used only when no list argument was supplied.
     */
    public int lessonId = 114;
    public int nextLessonId = 115;
    public int previousLessonId = 113;

    public View rootView;
    public SerialNumberStore progressHelper;
    public CompletedandPendingScreensLoader screenLoader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_API_KEY");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialoge = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        progressHelper = new SerialNumberStore(getContext());


        // The action bar title is changed only on KITKAT and newer; older versions keep the
        // existing title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBarCompat = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBarCompat.getClass();
            actionBarCompat.setTitle("Details");
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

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
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);

        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);

        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        /*
         *references for xml elements of the example portion of the screen
         */
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);

        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 10a");
        timesText.setText("322");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("114");
        mainWord.setText("\u0639\u064e\u0630\u064e\u0627\u0628");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Punishment");
        urduTranslation.setText("\u0639\u0630\u0627\u0628");
        relatedWords.setText("");
        exampleText.setText("\u0648\u0651\u064e\u0642\u0650\u0646\u064e\u0627 \u0639\u064e\u0630\u064e\u0627\u0628\u064e \u0627\u0644\u0646\u0651\u064e\u0627\u0631\u0650 O");
        englishExample.setText("And protect us from the punishment of the Fire");
        urduExample.setText("\u0627\u0648\u0631 \u06c1\u0645\u06cc\u06ba \u0628\u0686\u0627 \u0622\u06af \u06a9\u06d2 \u0639\u0630\u0627\u0628 \u0633\u06d2");

        // Progress and percentage default to 0 when never saved. The click listeners later redraw
        // the bar from these same static fields, so the bar shows whatever values ProgressStore
        // leaves in them.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // Progress is measured against 252, so a stored progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        TextHelper textHelper;
        textHelper = null;
        textHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        // The saved choice is restored, and the option that already matches it is disabled, so
        // tapping it again does nothing. Below KITKAT the group is left as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);

                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no stored status, neither option is checked, so Next shows the warning
                // until the user picks one.
                radioGroup.clearCheck();
            }
        }

        Bundle navBundle = getArguments();
        if (navBundle != null) {
            completedLessons = navBundle.getString("completed");
            pendingLessons = navBundle.getString("pending");
        }

        // In list mode each neighbour is looked up twice: once to test for -1 and once to store
        // it. With neither argument present, both buttons stay visible and use the fixed neighbour
        // ids.
        if (completedLessons != null) {
            // -1 means this card is the last one in the completed list, so the Next controls are
            // removed.
            if (progressHelper.getNextCompletedSerial(completedLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = progressHelper.getNextCompletedSerial(completedLessons, lessonId);
            }

            if (progressHelper.getPreviousCompletedSerial(completedLessons, lessonId) != -1) {
                completedPreviousIndex = progressHelper.getPreviousCompletedSerial(completedLessons, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {

            // Same lookup as above, but against the pending list when no completed list was
            // passed.
            if (progressHelper.getNextPendingSerial(pendingLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = progressHelper.getNextPendingSerial(pendingLessons, lessonId);
            }

            if (progressHelper.getPreviousPendingSerial(pendingLessons, lessonId) != -1) {
                pendingPreviousIndex = progressHelper.getPreviousPendingSerial(pendingLessons, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the card as known. The bar is refreshed after markCompleted so it reflects the
        // updated static progress, and then Yes is disabled to prevent a second completion.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // The status write and progress change are left to ProgressStore; this listener
                // only redraws from MainActivity's fields afterwards.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper textHelper;
                textHelper = null;
                textHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });


        // The status is re-read from preferences on each tap instead of using the value read at
        // creation, because a Yes tap in between may have changed it.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a card that was Completed goes through markPending and a progress redraw. A
                // fresh card with status "" just gets "Pending" written directly, and the bar
                // stays unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper textHelper;
                    textHelper = null;
                    textHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously, so a read made immediately afterwards in this
                    // process still sees the new value from the in-memory preferences.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the card requires an answer; an unchecked group shows the warning dialog
                // instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // Uses the same precedence as at creation: completed list, then pending list,
                    // then the fixed next id.
                    if (completedLessons != null) {
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLessons != null) {
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        screenLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialoge.showErrorDialog();
                }
            }
        });

        // Unlike Next, Previous does not require an answer before leaving the card.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedLessons != null) {
                    screenLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingLessons != null) {
                    screenLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    screenLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }


    /**
     * On each resume, this card's lessonId is saved under "service" and read back into a local
     * variable before the superclass call.
     */
    @Override
    public void onResume() {
        //SaveSetting
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", lessonId);
        editor.apply();
        int service = sharedPreferences.getInt("service", 0);
        super.onResume();
    }

    @Override
    public void onPause() {
//        SaveSetting
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Passes the "service" entry to TextHelper.migratePreference, with the same key as both
        // names and 0 as the default, before pausing.
        TextHelper.migratePreference(sharedPreferences, "service", "service", 0);
        super.onPause();
    }
}
