/*
 * Shows one fixed vocabulary entry, number 226, and lets the learner mark it as known or not
 * known. The mark and the overall progress are kept in default shared preferences. onCreateView
 * binds the views and fills them with constant content. It then reads the saved status under
 * progressKey to preselect a radio button, and reads optional "completed" or "pending" arguments
 * that choose which list the next and previous buttons walk. The yes and no rows call
 * ProgressStore and then redraw the bar from the static progress fields on MainActivity. onResume
 * writes the lesson number under "service" and onPause removes it again.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment121 extends Fragment {
    ImageView nextButton, previousButton;
    TextView lessonTitle, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, example, englishExample, urduExample, timesCount,
            doYouText, yesText, noText, nextText, previousText;
    /**
     * status caches the saved value under progressKey. completedKey and pendingKey stay null
     * unless the fragment arguments supply them, and that decides the navigation mode.
     */
    String status, completedKey = null, pendingKey = null, progressKey = "Lesson226";
    RadioButton yesRadio, noRadio;
    LinearLayout noLayout, yesLayout;
    ProgressBar progressBar;
    TextView progressPercentage;
    /**
     * Upper bound of the progress bar; the stored "Progress" count is drawn against it, so a
     * stored value of 126 shows the bar half full.
     */
    int progressMax = 252;
    RadioGroup radioGroup;
    CompletedandPendingScreensLoader screensLoader;
    SerialNumberStore navigator;
    /**
     * The four index fields are assigned only when the navigator returns something other than -1;
     * otherwise they keep 0 and the matching button is hidden, so the 0 is never used. nextLesson
     * and previousLesson are used only when neither argument key is present.
     */
    int nextCompletedIndex, nextPendingIndex, previousCompletedIndex, previousPendingIndex, lessonNumber = 226,
            nextLesson = 227, previousLesson = 225;
    ImageView nounImage, verbImage, letterImage;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Every navigation click below goes through this loader, which swaps screens using the
        // fragment manager.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog dialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());
        // Casts the host to AppCompatActivity, so this fragment must be hosted by one or the cast
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-row listener, which writes "Pending" through it
        // directly instead of through ProgressStore.
        final SharedPreferences.Editor editor = prefs.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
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
        example = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // From here the screen gets fixed content for this single entry. Only the verb box uses
        // the checked image, and the verb colour is applied to both the main word and its roots.
        lessonTitle.setText("Lesson - 17b");
        timesCount.setText("11");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("226");
        mainWord.setText("\u0627\u0650\u0639\u0652\u0645\u064e\u0644\u0652");
        rootWords.setText("\u0639 \u0645 \u0644 (\u0633\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Work!");
        urduTranslation.setText("\u0639\u0645\u0644 \u06a9\u0631");
        relatedWords.setText("\u0627\u0650\u0639\u0652\u0645\u064e\u0644\u0652\u060c \u0627\u0650\u0639\u0652\u0645\u064e\u0644\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0645\u064e\u0644\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0645\u064e\u0644\u064f\u0648\u0652\u0627");
        example.setText("\u0648\u064e\u0627\u0639\u0652\u0645\u064e\u0644\u064f\u0648\u0652\u0627 \u0635\u064e\u0627\u0644\u0650\u062d\u064b\u0627 O");
        englishExample.setText("And work righteousness");
        urduExample.setText("\u0627\u0648\u0631 \u0646\u06cc\u06a9 \u0639\u0645\u0644 \u06a9\u0631\u0648");

        // Copies the saved totals into static fields on MainActivity; the click listeners read
        // those same fields after each ProgressStore call. The percentage is shown with "%"
        // appended, so 12.5 displays as "12.5%".
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", (float) 0);
        status = prefs.getString(progressKey, "");
        progressBar.setMax(progressMax);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Objects.equals needs API level 19, hence the guard; below it the radio group keeps its
        // layout default. "Completed" checks yes and disables the yes row so it cannot be marked
        // twice. "Pending" does the reverse. Any other value, including the empty default, leaves
        // nothing checked, which keeps the next button blocked until the learner answers.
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
        // If both keys arrive, completedKey wins because it is tested first in every branch below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        if (completedKey != null) {
            // A result of -1 means this entry is the last one in the completed list, so the next
            // button and its label are hidden.
            if (navigator.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedKey, lessonNumber);
            }
            // Same rule for the first entry in the list: -1 hides the previous button and label.
            if (navigator.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingKey != null) {
            // Pending list, same -1 rule. With neither key set, no button is hidden and the
            // default flow steps by one lesson.
            if (navigator.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = navigator.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (navigator.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks this entry completed, then re-enables the no row so the learner can undo. It
        // disables itself so a second tap cannot count the lesson again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(progressKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read rather than using the value from creation, because a tap on the yes row
                // may have changed it since then.
                status = prefs.getString(progressKey, "");

                // Only a completed entry goes through markPending, the path that adjusts totals. A
                // fresh entry with an empty status takes the else branch, which just stores
                // "Pending" and leaves the bar untouched.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(progressKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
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
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward navigation requires an answer; with neither radio checked the warning
                // dialog is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        // If navigating from CompletedScreens
                        screensLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingKey != null) {
                        // If navigating from PendingScreens
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        // If navigating from the default flow
                        screensLoader.loadScreen(nextLesson);
                    }
                } else {
                    dialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike next, going back needs no answer, so either radio state is accepted.
                if (completedKey != null) {
                    // If navigating from CompletedScreens
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    // If navigating from PendingScreens
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    // If navigating from the default flow
                    screensLoader.loadScreen(previousLesson);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the "service" key that onResume stored, so it holds this lesson's number only
        // between resume and pause.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Stores this lesson's number under "service". onPause() removes the same key.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
