/*
 * Shows one vocabulary word on a fixed layout and lets the user mark it Completed or Pending, then
 * move to a neighbouring screen. onCreateView fills the word, translations, example and count. It
 * seeds the progress bar and radio choice from default shared preferences. It then reads optional
 * "completed" or "pending" arguments to decide where Next and Previous lead. The Yes and No rows
 * change the status saved under lessonKey, and the Next and Previous buttons hand an index or
 * lesson number to CompletedandPendingScreensLoader. onResume stores lessonNumber under "service"
 * and onPause removes it, so the key is present only while this screen is in front.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * One fragment per word. The four fields below tie this screen to its preference key and its place
 * among the other screens.
 */
public class LessonTwoFragment116 extends Fragment {

    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public TextView mainWordText, partText, rootWordsText, urduTranslation, englishTranslation, relatedWordsText;
    public TextView urduExample, englishExample, exampleText, timesText, numberText, previousText, nextText, yesText, noText, doYouText;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader lessonLoader;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public TextView progressPercentText;
    public SerialNumberStore lessonIndexer;
    public String status;
    /**
     * When both are non-null, the completed list wins, because every branch that uses them tests
     * completedArg first.
     */
    public String completedArg = null, pendingArg = null;
    /**
     * These stay 0 when a lookup returns -1, but the matching button is hidden then, so a 0 index
     * is never loaded.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;

    /**
     * Key in default shared preferences whose value is "Completed" or "Pending". A missing key
     * reads as the empty string and leaves the radio group cleared.
     */
    public String lessonKey = "Lesson19";
    /**
     * Passed to the SerialNumberStore lookups and written as the "service" value in onResume.
     */
    public int lessonNumber = 19;
    /**
     * nextLessonNumber and previousLessonNumber are used only when neither a completed nor a
     * pending list came in the arguments.
     */
    public int nextLessonNumber = 20;
    public int previousLessonNumber = 18;

    public LessonTwoFragment116() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Built on getFragmentManager, so screen switches go through the fragment manager of the
        // host activity.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        // The cast needs the host to be an AppCompatActivity with a support action bar set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the No row listener, which writes "Pending" with it directly.
        final SharedPreferences.Editor editor = preferences.edit();
        // The font is loaded from assets on every onCreateView and applied only to the question
        // and the Yes and No labels.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 2a");
        timesText.setText("199");

        // Only the noun box is drawn checked, which matches the nounColor applied to the word and
        // its root letters below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("19");
        mainWordText.setText("\u0631\u064e\u0628\u0651");
        rootWordsText.setText("\u0631 \u0628 \u0628");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("The lord, cherisher, sustainer");
        urduTranslation.setText("\u0631\u0628\u060c \u067e\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u0631\u0632\u0642 \u062f\u06cc\u0646\u06d2 \u0648\u0627\u0644\u0627");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0647\u0650 \u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0639\u0670\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e O");
        englishExample.setText("All the praises and thanks be to Allah, the Lord of the worlds");
        urduExample.setText("\u062a\u0645\u0627\u0645 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0648\u0631 \u0634\u0643\u0631 \u0627\ufdf2\u06a9\u06d2 \u0644\u06cc\u06d2   (\u062c\u0648) \u0631\u0628 \u06c1\u06d2 \u062a\u0645\u0627\u0645 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627");


        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        // Progress values live in static MainActivity fields shared across screens and default to
        // 0 when never saved.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey, "");
        // Progress is drawn against a fixed maximum of 252.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is appended as Java prints it, so a stored 7.5 shows as "7.5%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // java.util.Objects exists on Android only from API 19, which matches this guard. Below
        // it, the radio group keeps its layout default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // When Completed, the Yes row is disabled so a repeated tap cannot mark it again, and
            // the No row stays enabled so the user can revert. Pending does the reverse.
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

        // reading the completed / pending list passed in the arguments
        Bundle arguments = getArguments();
        // Without arguments, both lists stay null and navigation falls back to the fixed previous
        // and next lesson numbers.
        if (arguments != null) {
            completedArg = arguments.getString("completed");
            pendingArg = arguments.getString("pending");
        }

        // getting the next completed lesson number
        if (completedArg != null) {
            // A result of -1 means there is no later entry after lessonNumber in the list, so the
            // Next button and its label are hidden. Otherwise the same lookup runs again to store
            // the index.
            if (lessonIndexer.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(completedArg, lessonNumber);
            }
            // getting the previous completed lesson number
            if (lessonIndexer.getPreviousCompletedSerial(completedArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedArg, lessonNumber);
            }
        } else if (pendingArg != null) {
            // getting the next pending lesson number
            if (lessonIndexer.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingArg, lessonNumber);
            }
            // getting the previous pending lesson number
            if (lessonIndexer.getPreviousPendingSerial(pendingArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingArg, lessonNumber);
            }
        }


        // The rows are clickable layouts, so both radios are set by hand to keep them exclusive.
        // After markCompleted, the bar is redrawn from MainActivity.progress. The Yes row is then
        // disabled until No is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again at click time rather than using the value from creation, because Yes
                // may have been tapped since then.
                status = preferences.getString(lessonKey, "");

                // Only a saved Completed status goes through markPending and redraws progress. For
                // Pending or an empty status, the key is just written as "Pending". For example,
                // on a fresh word with status "", tapping No saves "Pending" and leaves the bar as
                // it was.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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

        // Next is gated on a choice: with neither radio checked, a warning dialog is shown and no
        // screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if none of the radio buttons are checked, YES or NO, a warning is shown
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    // Go to the next lesson
                    if (completedArg != null) {
                        // Lists are checked in the same order as in onCreateView, so the index
                        // used here is the one computed for the active list.
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingArg != null) {
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        // Unlike Next, Previous does not require a Yes or No choice before leaving.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to the previous lesson
                if (completedArg != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the "service" key that onResume wrote, so it is absent whenever this screen is
        // not in front.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Saves lessonNumber, 19 here, under "service" each time the screen becomes visible. It
        // uses a fresh editor, not the one from onCreateView.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
