/*
 * Shows vocabulary lesson 164 and lets the learner answer whether it is done. onCreateView
 * inflates the layout and fills the word, its translations and an example with fixed text. It
 * restores the progress bar and the saved yes/no answer from the default SharedPreferences, then
 * wires four click handlers. The yes and no rows store the status under "Lesson164", either
 * through ProgressStore or directly through the editor, and then redraw progress from static
 * fields on MainActivity. Next and previous move through a completed list, a pending list or the
 * plain lesson sequence, depending on which argument the fragment was opened with, while onResume
 * and onPause set and clear the "service" entry.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment67 extends Fragment {

    public View rootView;
    public TextView partText, numberText, urduExampleText, engExampleText, urduTranslationText, englishTranslationText, rootWordsText, mainWordText, relatedWordsText, exampleText, noOfTimesText;
    public TextView yesText, noText, progressText, doYouText, nextText, previousText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    /**
     * The neighbours are derived from lessonNumber, so next is 165 and previous is 163. The four
     * position fields stay 0 until SerialNumberStore fills them, and each is read only when its
     * matching list key is non-null.
     */
    public int lessonNumber = 164, nextLessonNumber = 164 + 1, previousLessonNumber = 164 - 1,
            completedNextPosition, pendingNextPosition, completedPreviousPosition, pendingPreviousPosition;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore lessonIndexFinder;
    /**
     * lessonKey is built at field initialisation, giving "Lesson164". A stored value of
     * "Completed" or "Pending" is an answer; anything else, including a missing entry read back as
     * "", counts as unanswered. completedKey and pendingKey stay null unless the arguments supply
     * them.
     */
    public String lessonKey = "Lesson" + String.valueOf(lessonNumber), lessonStatus, completedKey = null, pendingKey = null;
    public CompletedandPendingScreensLoader completedPendingLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(requireContext(), "YOUR_APP_ID");
        // Every navigation call in the click handlers below goes through this loader, which is
        // given this fragment's fragment manager.
        completedPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(requireContext());
        ProgressStore progressStore = new ProgressStore(requireContext());
        lessonIndexFinder = new SerialNumberStore(requireContext());

        // The title is set only on API 19 or later. requireActivity is cast to AppCompatActivity,
        // so a host of any other type throws ClassCastException here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");

        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

        // This single editor is captured by the no-row handler, which writes "Pending" with it
        // when the lesson was not completed.
        SharedPreferences.Editor editor = preferences.edit();

        // Bundled font for the question and its yes/no labels
        Typeface font=Typeface.createFromAsset(requireActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText  = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        engExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout  = rootView.findViewById(R.id.yes_layout);
        noLayout  = rootView.findViewById(R.id.no_layout);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 14a");
        noOfTimesText.setText("1534");

        // Only the orange box is shown checked; the blue and red boxes show unchecked.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        {
            // Fixed content for word 164; the root-word and related-word fields are left empty.
            numberText.setText("164");

            mainWordText.setText("\u0627\u0650\u0646\u0651\u064E");
            rootWordsText.setText("");
            rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
            mainWordText.setTextColor(getResources().getColor(R.color.letterColor));
            englishTranslationText.setText("Indeed");
            urduTranslationText.setText("\u0628\u06D2 \u0634\u06A9");
            relatedWordsText.setText("");
            exampleText.setText("\u0627\u0650\u0646\u0651\u064E \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064E\u0627\u0646\u064E" + " " + "\u0644\u064E\u0641\u0650\u0649\u0652 \u062E\u064F\u0633\u0652\u0631\u064D" + " " + "O");
            engExampleText.setText("Indeed, mankind is surely in loss");
            urduExampleText.setText("\u0628\u06D2 \u0634\u06A9" + " " + "\u0627\u0646\u0633\u0627\u0646" + " " + "\u0627\u0644\u0628\u062A\u0647" + " " + "\u062E\u0633\u0627\u0631\u06D2" + " " + "\u0645\u06CC\u06BA" + " " + "\u06C1\u06D2");
        }

        // Progress is read into static fields on MainActivity rather than locals. The click
        // handlers redraw the bar and the percentage from these same fields after calling
        // ProgressStore.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        lessonStatus = preferences.getString(lessonKey, "");

        // The bar counts out of 252, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");


        // The saved answer is restored only on API 19 or later. For Completed, the yes row is
        // disabled so it cannot be marked again, while no stays tappable; Pending mirrors this.
        // With no status, both radios are cleared and both rows keep their default enabled state.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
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


        // Arguments are optional. Without a bundle both keys stay null, and navigation falls back
        // to the plain lesson sequence.
        Bundle bundle = getArguments();
        if (bundle != null) {

            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");

        }

        // When opened from the completed or pending list, navigate within that list
        if (completedKey!= null){

            // A result of -1 means there is no neighbour in that direction, so the button and its
            // label are hidden. Each direction queries the store twice, and the second result is
            // the one kept. If both keys are set, the completed list wins.
            if (lessonIndexFinder.getNextCompletedSerial(completedKey,lessonNumber) == -1){

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {

                completedNextPosition = lessonIndexFinder.getNextCompletedSerial(completedKey,lessonNumber);
            }

            if (lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber) != -1){

                completedPreviousPosition = lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber);

            } else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingKey != null){

            if (lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber) == -1){

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {

                pendingNextPosition = lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber);
            }

            if (lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber) != -1){

                pendingPreviousPosition = lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber);

            } else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The yes handler marks the lesson completed through ProgressStore and refreshes the bar.
        // It then disables its own row so a second tap cannot mark the lesson again, and
        // re-enables the no row.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The status is re-read from preferences instead of the field, because the yes
                // handler changes the stored status without updating lessonStatus.
                lessonStatus = preferences.getString(lessonKey, "");

                // lessonStatus cannot be null here because the default is "". A completed lesson
                // is moved back to pending through ProgressStore and the progress is redrawn. An
                // unanswered or already pending lesson only gets "Pending" written directly, and
                // the progress display is left unchanged.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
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
            public void onClick(View view) {

                // Moving forward requires an answer. The check reads the radio state, so either a
                // restored answer or a fresh tap satisfies it; otherwise the warning dialog is
                // shown and nothing loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // Routing priority is completed list, then pending list, then the next lesson
                    // in sequence (165).
                    if (completedKey != null){

                        completedPendingLoader.loadCompletedScreen(completedNextPosition);

                    } else if (pendingKey != null){

                        completedPendingLoader.loadPendingScreen(pendingNextPosition);

                    } else {

                        completedPendingLoader.loadScreen(nextLessonNumber);

                    }
                } else {

                    warningDialog.showErrorDialog();
                }
            }

        });
        // Going back needs no answer. It uses the same routing priority, falling back to lesson
        // 163.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (completedKey != null){

                    completedPendingLoader.loadCompletedScreen(completedPreviousPosition);

                } else if (pendingKey != null){

                    completedPendingLoader.loadPendingScreen(pendingPreviousPosition);

                } else {

                    completedPendingLoader.loadScreen(previousLessonNumber);

                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Removing "service" on pause means the entry is present only while this screen is in the
        // resumed state.
        preferences.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remember which lesson is on screen
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Stores 164, which onPause removes again.
        editor.putInt("service", lessonNumber);
        editor.apply();
    }
}
