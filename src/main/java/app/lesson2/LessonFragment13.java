/*
 * Shows one vocabulary lesson (lesson 91) with fixed word, root, translation and example texts,
 * lets the user mark it completed or pending, and moves to neighbouring lessons. onCreateView
 * reads shared preferences for the overall progress and this lesson's saved status to preset the
 * radio buttons. It then reads optional "completed" or "pending" arguments to decide whether Next
 * and Previous walk an ordered list through SerialNumberStore or plain lesson ids, loading screens
 * through CompletedandPendingScreensLoader. Status changes go through ProgressStore or straight
 * into preferences under lessonKey. onResume and onPause write the lesson id and then 0 under the
 * "service" preference key.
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
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class LessonFragment13 extends Fragment {


    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public LessonFragment13() {
    }

    ImageView nextButton, previousButton;
    TextView yesText, noText, doYouText;
    RadioGroup radioGroup;
    TextView partText, noOfTimesText, mainWordText, numberText, rootWordsText, urduTranslationText, englishTranslationText, relatedWordsText, exampleText, engExampleText, urduExampleText;
    TextView nextText, previousText;
    ImageView nounImage, verbImage, letterImage;
    RadioButton yesRadio, noRadio;
    /**
     * Holds "Completed", "Pending" or the default "" read from preferences, and is read again on
     * each No tap.
     */
    String lessonStatus;
    /**
     * Set from the fragment arguments; when both are present, completedKey wins because every
     * branch tests it first.
     */
    String completedKey = null, pendingKey = null;
    String lessonKey = "Lesson91";
    LinearLayout yesLayout, noLayout;
    ProgressBar progressBar;
    TextView progressPercentageText;
    /**
     * The index fields stay 0 when the matching lookup returns -1, and the button that would use
     * them is then hidden.
     */
    int nextCompletedIndex, previousCompletedIndex, nextLessonId, previousLessonId;
    int nextPendingIndex, previousPendingIndex;
    /**
     * Used for the neighbour lookups, for the fallback ids 90 and 92, and as the value stored
     * under "service" on resume.
     */
    int lessonId = 91;
    CompletedandPendingScreensLoader screensLoader;
    View rootView;
    SerialNumberStore progressTracker;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState)  {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        // Loads neighbouring lessons by replacing screens through the fragment manager.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // With lessonId 91, Next falls back to lesson 92 and Previous to lesson 90 when no list
        // key was passed.
        nextLessonId = lessonId + 1;
        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressTracker = new SerialNumberStore(getContext());
        previousLessonId = lessonId - 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // requireNonNull throws a NullPointerException if the activity or its support action
            // bar is missing, so this needs an AppCompatActivity host that has an action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        // The editor is captured by the No handler, which writes "Pending" through it directly.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The asset font is applied only to the three question labels below.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);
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
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Fixed content for this lesson: the blue box is drawn checked and the red and orange
        // boxes unchecked, and the word and its root use nounColor.
        partText.setText("Lesson - 8a");
        noOfTimesText.setText("125");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("91");
        mainWordText.setText("عَبْد");
        rootWordsText.setText("ع ب د");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Slave");
        urduTranslationText.setText("بندہ");
        relatedWordsText.setText("عَبْد، عِبَاد");
        exampleText.setText("اَلسَّلَامُ عَلَيْنَا وَعَلٰى عِبَادِاللهِ الصّٰلِحِيْنَ O");
        engExampleText.setText("Peace be on us and on all the righteous slaves of Allah");
        urduExampleText.setText("سلام ہو ہم پر اور اﷲکے نیک بندوں پر");

        // Saved totals are copied into static MainActivity fields, which the click handlers read
        // again later; with nothing saved, the bar is empty and the label shows "0.0%" because the
        // float 0 is turned into text.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");
        // With a maximum of 252, a saved progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");


        // On "Completed", Yes is checked and its row disabled so it cannot be marked twice;
        // "Pending" is the reverse. Any other value, including the "" default, clears the group
        // and leaves both rows at their layout's enabled state. Below KitKat nothing is preset.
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
                radioGroup.clearCheck();
            }
        }

        // Initializing passed parameters
        Bundle myBundle = this.getArguments();
        // Without arguments, both keys stay null and navigation uses plain lesson ids.
        if (myBundle != null) {
            completedKey = myBundle.getString("completed");
            pendingKey = myBundle.getString("pending");
        }

        if (completedKey != null){
            // A return of -1 means there is no following lesson in the completed list, so Next is
            // hidden and nextCompletedIndex stays 0. The same lookup is made again only when the
            // result is not -1.
            if (progressTracker.getNextCompletedSerial(completedKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = progressTracker.getNextCompletedSerial(completedKey, lessonId);
            }

            // Mirrors the Next lookup: -1 means there is no earlier lesson in the completed list,
            // so Previous is hidden.
            if (progressTracker.getPreviousCompletedSerial(completedKey, lessonId) != -1) {
                previousCompletedIndex = progressTracker.getPreviousCompletedSerial(completedKey, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {

            if (progressTracker.getNextPendingSerial(pendingKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = progressTracker.getNextPendingSerial(pendingKey, lessonId);
            }

            if (progressTracker.getPreviousPendingSerial(pendingKey, lessonId) != -1) {
                previousPendingIndex = progressTracker.getPreviousPendingSerial(pendingKey, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Yes marks the lesson completed through ProgressStore, then redraws the bar from the
        // static MainActivity fields read after that call returns. It re-enables No so the choice
        // can be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            noLayout.setEnabled(true);
                                            yesRadio.setChecked(true);
                                            noRadio.setChecked(false);
                                            progressStore.markCompleted(lessonKey);
                                            progressBar.setProgress(MainActivity.progress);
                                            progressPercentageText.setText(MainActivity.progressPercentage + "%");
                                            yesLayout.setEnabled(false);
                                        }});

        noLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Read again because a Yes tap after the screen opened
                                            // may have changed the stored status.
                                            lessonStatus = preferences.getString(lessonKey, "");
                                            // Only a lesson saved as completed goes through
                                            // markPending and refreshes the bar. Otherwise
                                            // "Pending" is written straight to preferences and the
                                            // progress display is left unchanged.
                                            if (lessonStatus.equals("Completed")) {
                                                noRadio.setChecked(true);
                                                yesRadio.setChecked(false);
                                                yesLayout.setEnabled(true);
                                                progressStore.markPending(lessonKey);
                                                progressBar.setProgress(MainActivity.progress);
                                                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                                                noLayout.setEnabled(false);
                                            } else {
                                                noRadio.setChecked(true);
                                                yesRadio.setChecked(false);
                                                yesLayout.setEnabled(true);
                                                noLayout.setEnabled(false);
                                                // apply stores the value in memory at once and
                                                // writes it to disk in the background.
                                                editor.putString(lessonKey, "Pending");
                                                editor.apply();
                                            }}});

        /* Loading next screen based on completed and pending screen is opened*/
        nextButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Next needs either radio button checked; with
                                              // neither checked, the warning dialog is shown and
                                              // nothing loads.
                                              if (yesRadio.isChecked() || noRadio.isChecked()){
                                                  if (completedKey != null){
                                                      // The index was found in onCreateView; when the
                                                      // lookup gave -1, this button is hidden, so the
                                                      // stale 0 is never used.
                                                      screensLoader.loadCompletedScreen(nextCompletedIndex);
                                                  } else if(pendingKey != null){
                                                      screensLoader.loadPendingScreen(nextPendingIndex);
                                                  } else {
                                                      screensLoader.loadScreen(nextLessonId);
                                                  }
                                              } else {
                                                  warningDialog.showErrorDialog();
                                              }
                                          }});

        /* Loading Previous screen based on completed and pending screen is opened*/
        previousButton.setOnClickListener(new View.OnClickListener() {
                                              @Override

                                              public void onClick(View v) {
                                                  // Unlike Next, Previous does not require an answer
                                                  // before leaving the screen.
                                                  if (completedKey != null){
                                                      screensLoader.loadCompletedScreen(previousCompletedIndex);
                                                  } else if(pendingKey != null){
                                                      screensLoader.loadPendingScreen(previousPendingIndex);
                                                  } else {
                                                      screensLoader.loadScreen(previousLessonId);
                                                  }
                                              }});
        return rootView;
    }

    @Override
    public void onResume() {
        // Stores 91 under "service" each time the screen resumes, before the superclass runs.
        saveLessonId();
        super.onResume();
    }

    @Override
    public void onPause() {
        // On pause, "service" is overwritten with 0, so it holds 91 only between this screen's
        // resume and pause.
        saveProgress();
        super.onPause();
    }

    /**
     * Writes 0 under "service" through apply.
     */
    private void saveProgress(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        sp.edit()
                .putInt("service", 0)
                .apply();
        sp.getInt("service", 0);
    }

    /**
     * Writes lessonId under the same "service" key that saveProgress resets to 0.
     */
    private void saveLessonId(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        sp.edit()
                .putInt("service", lessonId)
                .apply();
        sp.getInt("service", 0);

    }
}
