/*
 * Shows one vocabulary lesson screen: it fills fixed word, root, translation and example text into
 * a shared layout, mirrors the lesson's saved Completed or Pending status in a yes/no radio pair,
 * and handles next/previous navigation. onCreateView binds the views and copies the overall
 * progress count and percentage from default SharedPreferences into MainActivity's static fields.
 * It then restores the answer state from the key lessonKey. When the arguments carry a completed
 * or pending list, navigation walks that list through SerialNumberStore; otherwise it moves to the
 * fixed neighbouring lesson ids. The yes and no rows rewrite the stored status and redraw the
 * progress bar, and onResume records this lesson id under the "service" preference key.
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
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment25 extends Fragment {
    /**
     * Identifies this screen: it builds lessonKey and is the position looked up in the completed
     * or pending lists; nextLessonId and previousLessonId are used only when no list was passed
     * in.
     */
    public int lessonId = 85;
    public int nextLessonId = 86;
    public int previousLessonId = 84;
    public TextView yesText, noText, doYouText,  previousText, nextText, timesCount, lessonNumber, lessonTitle, mainWordText, rootWords, urduTranslation,
            englishTranslation, relatedWords, exampleText, englishExample, urduExample;
    public ProgressBar progressBar;
    public TextView progressPercentage;

    public RadioButton yesRadio, noRadio;
    public String lessonStatus;
    public RadioGroup answerGroup;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;

    /**
     * Positions found in the completed or pending list during onCreateView and used later by the
     * next and previous click handlers; each stays 0 when the lookup returned -1, but then the
     * matching button is hidden.
     */
    public int completedNextIndex, completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;
    /**
     * Set from the fragment arguments; if both are present, the completed list wins everywhere it
     * is checked.
     */
    public String completedList = null, pendingList = null;

    /**
     * Built during field initialisation from lessonId's initial value, giving "Lesson85".
     * Assigning lessonId later does not change this key.
     */
    public String lessonKey = "Lesson"+lessonId;

    public View rootView;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore progressTracker;


    public LessonTwoFragment25() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressTracker = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface nunito = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(nunito);
        noText.setTypeface(nunito);
        doYouText.setTypeface(nunito);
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
        lessonNumber = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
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
        lessonTitle.setText("Lesson - 8a");
        timesCount.setText("6");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("85");
        mainWordText.setText("\u062a\u064e\u062d\u0650\u064a\u0651\u064e\u0629");
        rootWords.setText("\u062d \u064a \u064a");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Compliment, worship by a tongue");
        urduTranslation.setText("\u0633\u0644\u0627\u0645\u060c \u0642\u0648\u0644\u06cc \u0639\u0628\u0627\u062f\u062a\u06cc\u06ba");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0644\u062a\u0651\u064e\u062d\u0650\u064a\u0651\u064e\u0627\u062a\u064f \u0644\u0650\u0644\u0651\u0670\u0647\u0650 O");
        englishExample.setText("All the worships of tongue are due to Allah");
        urduExample.setText("\u0633\u0628\u06be\u06cc \u0642\u0648\u0644\u06cc \u0639\u0628\u0627\u062f\u062a\u06cc\u06ba  \u0627\ufdf2 \u06c1\u06cc \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba");
        // The static MainActivity fields are refreshed here so the bar and percentage below show
        // the values last stored, defaulting to 0 on first run.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        lessonStatus = sharedPreferences.getString(lessonKey,"");
        // 252 is the full scale of the bar, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // Restores the radio pair from the stored status: the row matching the current answer is
        // disabled so it cannot be chosen twice, and the other row stays enabled to switch. Any
        // other value, including the "" default, leaves both radios unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(lessonStatus,"Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else answerGroup.clearCheck();
        }
        Bundle bundle = getArguments();
        if(bundle!=null){
            completedList = bundle.getString("completed");
            pendingList = bundle.getString("pending");
        }
        if(completedList != null){
            // A result of -1 means this lesson is the last in the completed list, so the next
            // controls are hidden instead of storing an index.
            if(progressTracker.getNextCompletedSerial(completedList,lessonId)== -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                completedNextIndex =  progressTracker.getNextCompletedSerial(completedList,lessonId);
            // -1 means this lesson is first in the list; the previous controls are hidden and
            // completedPreviousIndex keeps its default of 0.
            if(progressTracker.getPreviousCompletedSerial(completedList,lessonId)!= -1) {
                completedPreviousIndex = progressTracker.getPreviousCompletedSerial(completedList,lessonId);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingList != null){
            // Same sentinel handling as for the completed list, applied to the pending list when
            // no completed list was given.
            if(progressTracker.getNextPendingSerial(pendingList,lessonId)== -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                pendingNextIndex =  progressTracker.getNextPendingSerial(pendingList,lessonId);
            if(progressTracker.getPreviousPendingSerial(pendingList,lessonId)!= -1) {
                pendingPreviousIndex = progressTracker.getPreviousPendingSerial(pendingList,lessonId);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the lesson completed through ProgressStore, then redraws the bar and percentage
        // from the static MainActivity values. Disabling the yes row afterwards keeps a second tap
        // from marking it again until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // The status is re-read here because the yes row may have changed it after
                // onCreateView loaded lessonStatus.
                lessonStatus = sharedPreferences.getString(lessonKey,"");
                // Only a lesson that was Completed goes through markPending and a progress redraw.
                // An unanswered lesson is just written as "Pending" through the shared editor,
                // leaving the progress values untouched.
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    noLayout.setEnabled(false);
                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });
        // Moving forward needs an answer: with neither radio checked, a warning dialog is shown
        // and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else {
                // The choice of loader follows the argument that was present, so navigation stays
                // inside the list the user came from.
                if (completedList != null)
                    screensLoader.loadCompletedScreen(completedNextIndex);
                else if (pendingList != null)
                    screensLoader.loadPendingScreen(pendingNextIndex);
                else {
                    screensLoader.loadScreen(nextLessonId);
                }}
            }
        });
        // Unlike the next button, going back does not require the yes/no question to be answered.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedList != null)
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                else if (pendingList != null)
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                else {
                    screensLoader.loadScreen(previousLessonId);
                }

            }
        });

        return rootView;
    }
    @Override
    public void onPause() {
        // Hands the default preferences to TextHelper.migratePreference with "service" as both
        // keys and 0 as the default before the fragment pauses.
        SharedPreferences chapter = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(chapter, "service", "service", 0);
        super.onPause();
    }
    @Override
    public void onResume() {
        // Stores this lesson's id under "service" each time the screen becomes visible, so that
        // key holds the most recently shown lesson.
        SharedPreferences service = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor sharedEdit = service.edit();
        sharedEdit.putInt("service",lessonId);
        sharedEdit.apply();
        //Shared Preference Data Retrieval as follow:
        service.getInt("service", 0);
        super.onResume();
    }
}
