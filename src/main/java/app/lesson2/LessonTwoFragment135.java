/*
 * Shows one fixed vocabulary card (item 229, a noun in Lesson 18a) with its Arabic word, root,
 * translations and a Quranic example, and lets the learner mark it as learned or not. onCreateView
 * binds the views and restores the saved status from default SharedPreferences under lessonKey. It
 * then picks next/previous targets from the completed or pending lesson lists passed as arguments,
 * or from fixed neighbouring ids when neither list is given. Yes/No taps update the status through
 * ProgressStore or the editor and redraw the progress bar from the static MainActivity fields.
 * While the screen is visible, a "service" preference holds this lesson's id.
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

public class LessonTwoFragment135 extends Fragment {

    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public TextView part,numberText, yesText, noText, urduTranslation,mainWord, rootWords, doYouText, relatedWords,nextText, previousText,
            urduExample, englishExample, timesText, exampleText, englishTranslation,progressPercentage;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonIndex;
    public LinearLayout yesLayout,noLayout;
    public View rootView;
    /**
     * Navigation targets are set only when a neighbour exists; when the lookup returns -1 they
     * stay 0, but the matching button is hidden, so that 0 is never used.
     */
    public int nextCompletedIndex, nextPendingIndex, previousCompletedLesson, previousPendingLesson;
    /**
     * The two lists come from the fragment arguments; a null list means the screen was not opened
     * from that filtered view.
     */
    public String lessonStatus,  completedLessons = null, pendingLessons = null;
    /**
     * Preference key whose value is "Completed", "Pending" or absent; it drives the radio state,
     * the enabled layouts and the No-tap branch.
     */
    public String lessonKey = "Lesson229";

    /**
     * The previous and next ids are used only when no completed or pending list was passed, giving
     * plain sequential navigation 228 ← 229 → 230.
     */
    public int lessonId = 229;
    public int nextLessonId = 230;
    public int previousLessonId = 228;

    public LessonTwoFragment135() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());



        //Set Heading
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the host activity is an AppCompatActivity with a support action
            // bar.
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();


        // The asset font is applied only to the question and Yes/No labels; the word and example
        // views keep their default typeface.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText =rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        part = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample= rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage= rootView.findViewById(R.id.noun_image);
        verbImage= rootView.findViewById(R.id.verb_image);
        letterImage= rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        part.setText("Lesson - 18a");
        timesText.setText("");
        //images
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        numberText.setText("229");
        mainWord.setText("ذِكْر");
        rootWords.setText("ذ ك ر (نـ)");

        // Root and main word share the noun colour, matching the checked noun box above.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("To understand and to remember");
        urduTranslation.setText("یاد کرنا، سمجھنا");
        relatedWords.setText("");
        exampleText.setText("وَلَقَدْ يَسَّرْنَا الْقُرْاٰنَ لِلذِّكْرِ O");
        englishExample.setText("And We have indeed made the Qur'an easy to understand  and remember");
        urduExample.setText("اور البتہ تحقیق ہم نے آسان کیا قرآن کو نصيحت حاصل كرنے كے ليے");




        // Stored totals are copied into static MainActivity fields, which other screens share;
        // both default to 0 when nothing has been saved yet.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0.00f);
        //getting the lesson status to set the progress and buttons
         lessonStatus = defaultSharedPreferences.getString(lessonKey, "");


         // The bar's maximum is fixed at 252, so a stored progress of 126 draws it half full.
         progressBar.setMax(252);
         progressBar.setProgress(MainActivity.progress);
         // The float is shown as stored, so 12.5f becomes "12.5%".
         progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Below KITKAT this whole block is skipped, so no saved radio state is restored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //completed
             if (Objects.equals(lessonStatus, "Completed")){
                 // The layout for the current answer is disabled and the opposite one enabled, so
                 // only a real change of answer triggers a click handler.
                 radioGroup.check(R.id.yes_radio);
                 yesLayout.setEnabled(false);
                 noLayout.setEnabled(true);

             } else if (Objects.equals(lessonStatus, "Pending")) {

                 radioGroup.check(R.id.no_radio);
                 yesLayout.setEnabled(true);
                 noLayout.setEnabled(false);

             } else {
                 // Any other value, including the "" default for an unseen lesson, leaves both
                 // radios unchecked; the Next button then shows a warning instead of moving on.
                 radioGroup.clearCheck();
             }
        }

        Bundle bundle = getArguments();

        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        // The completed list takes precedence: if both lists were passed, the pending list is
        // ignored here and in both click handlers.
        if (completedLessons != null) {

            //for next button
            if (lessonIndex.getNextCompletedSerial(completedLessons,lessonId)  == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedIndex =  lessonIndex.getNextCompletedSerial(completedLessons,lessonId);
            }
            // for previous button
            if (lessonIndex.getPreviousCompletedSerial(completedLessons,lessonId) != -1){
                previousCompletedLesson =  lessonIndex.getPreviousCompletedSerial(completedLessons,lessonId);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }
        else if (pendingLessons != null){
            //for next button
            if (lessonIndex.getNextPendingSerial(pendingLessons,lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingLessons,lessonId);
            }

            //for previous button
            if (lessonIndex.getPreviousPendingSerial(pendingLessons,lessonId) != -1 ) {
                previousPendingLesson = lessonIndex.getPreviousPendingSerial(pendingLessons,lessonId);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }




        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // this code executes when user turns progress from uncompleted to completed
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The status is read again rather than taken from the field, because a Yes tap
                // since onCreateView may have changed it.
                lessonStatus = defaultSharedPreferences.getString(lessonKey, "");

                // Only a lesson that was Completed goes through markPending and a progress redraw;
                // leaving an unanswered lesson leaves the progress figures unchanged.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);;
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // An unanswered lesson is written as Pending straight to preferences,
                    // bypassing ProgressStore, so the counts are not touched.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Moving forward requires an answer; with neither radio checked, only the warning
                // dialog appears.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {

                    // The list choice here mirrors onCreateView, so the index used is the one
                    // computed there for the same list.
                    if (completedLessons != null) {
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLessons != null) {
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    } else lessonLoader.loadScreen(nextLessonId);

                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Unlike Next, going back needs no answer, so an unanswered lesson can be left
                // through this button.
                if (completedLessons != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingLessons != null) {
                    lessonLoader.loadPendingScreen(previousPendingLesson);
                } else lessonLoader.loadScreen(previousLessonId);

            }
        });
        return rootView;

    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the entry on pause means "service" holds a lesson id only while a lesson screen
        // is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
    }
    @Override
    public void onResume() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Storing lessonId under "service" records which lesson is currently shown; onPause
        // removes it again.
        editor.putInt("service",lessonId);
        editor.apply();
        super.onResume();
    }
}
