/*
 * Shows vocabulary screen 250 and lets the user mark it as known ("Completed") or not yet known
 * ("Pending"), storing that answer in the default SharedPreferences under lessonKey. onCreateView
 * fills the fixed word content and restores the saved answer and the global progress held in
 * MainActivity's static fields. It then picks next/previous targets from the "completed" or
 * "pending" argument, falling back to plain lesson numbers. The yes/no layouts change the status
 * through ProgressStore or the editor. onResume and onPause keep the "service" preference set to
 * 250 only while the screen is resumed.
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
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * One word screen; its content and neighbour numbers are fixed in the field initialisers and in
 * onCreateView rather than passed in.
 */
public class LessonTwoFragment109 extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public TextView mainWord,yesText,timesText,doYouText,urduTranslation,lessonPart,rootWords,englishTranslation;
    public TextView noText,numberText,relatedWords,example,englishExample,urduExample;
    /**
     * Saved answer for lessonKey: "Completed", "Pending", or "" when none has been stored yet.
     */
    public String status;
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public TextView previousText,nextText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore wordIndex;
    /**
     * At most one mode is used: when both arguments arrive, the completed list wins because it is
     * checked first.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * Filled only when SerialNumberStore returns something other than -1; otherwise they stay 0
     * and the matching button is hidden.
     */
    public int nextIndex,previousIndex,nextPendingIndex,previousPendingIndex;
    /**
     * Preference key of this screen's status; its digits match lessonNumber.
     */
    public String lessonKey = "Lesson250";
    public int lessonNumber = 250;
    /**
     * Used only when neither list argument is present, so plain navigation steps to 251 and 249.
     */
    public int nextLessonNumber=251;
    public int previousLessonNumber=249;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader replaces fragments through this fragment's manager, which is why all
        // navigation below goes through it.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        wordIndex = new SerialNumberStore(getContext());
        // The title is set only on KitKat and later, and assumes the host is an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // The editor is captured by the no-layout listener, which writes "Pending" directly for
        // screens with no saved status.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        String fontPath="MinionPro-Regular.otf";
        // The font is loaded from the app's assets and applied only to the yes/no question texts.
        Typeface face =Typeface.createFromAsset(getActivity().getAssets(),fontPath);
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView)rootView.findViewById(R.id.progress_percentrage);
        lessonPart = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWord = (TextView)rootView.findViewById(R.id.main_word);
        rootWords = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView)rootView.findViewById(R.id.related_words);
        example = (TextView)rootView.findViewById(R.id.example);
        englishExample = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonPart.setText("Lesson - 19b");
        timesText.setText("22");
        // The blue checked box marks the word's category; together with nounColor on the word and
        // root, this screen is shown as a noun.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("250");
        mainWord.setText("\u0633\u064e\u0627\u0645\u0650\u0639");
        rootWords.setText("\u0633 \u0645 \u0639 (\u0633\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("One who listens, the one who is listened to, to listen");
        urduTranslation.setText("\u0633\u0646\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0648 \u0633\u0646\u0627 \u06af\u06cc\u0627\u060c \u0633\u0646\u0646\u0627");
        relatedWords.setText("\u0633\u064e\u0627\u0645\u0650\u0639\u060c \u0645\u064e\u0633\u0652\u0645\u064f\u0648\u0652\u0639\u060c \u0633\u064e\u0645\u0652\u0639");
        example.setText("\u0648\u064e\u062c\u064e\u0639\u064e\u0644\u064e \u0644\u064e\u0643\u064f\u0645\u064f \u0627\u0644\u0633\u0651\u064e\u0645\u0652\u0639\u064e \u0648\u064e\u0627\u0644\u0652\u0627\u064e\u0628\u0652\u0635\u064e\u0627\u0631\u064e \u0648\u064e\u0627\u0644\u0652\u0627\u064e\u0641\u0652\u0626\u0650\u062f\u064e\u0629\u064e O");
        englishExample.setText("And He made for you hearing and vision and intellect");
        urduExample.setText("\u0627\u0648\u0631 \u0628\u0646\u0627\u0626\u06d2 \u062a\u0645\u06be\u0627\u0631\u06d2 \u0644\u06cc\u06d2 \u06a9\u0627\u0646 \u0627\u0648\u0631 \u0622\u0646\u06a9\u06be\u06cc\u06ba \u0627\u0648\u0631 \u062f\u0644");



        // Progress is reloaded from preferences into MainActivity's static fields so the bar
        // reflects answers given on other screens.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);
        status = preferences.getString(lessonKey,"");
        // The bar's maximum is 252, so progress counts completed screens out of that total, not a
        // percentage.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        TextHelper textHelper = null;
        textHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);

        // Restores the saved answer and disables the layout already chosen, so tapping it again
        // cannot repeat the mark. With no saved status, nothing is checked and both stay enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLesson= bundle.getString("completed");
            pendingLesson = bundle.getString("pending");

        }
        // Each neighbour lookup returns -1 at the end of the list. For example, if 250 is the last
        // completed serial, the next button and label are hidden instead of navigating to index 0.
        if(completedLesson != null){
            if(wordIndex.getNextCompletedSerial(completedLesson,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextIndex = wordIndex.getNextCompletedSerial(completedLesson,lessonNumber);
            }

            if(wordIndex.getPreviousCompletedSerial(completedLesson,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else{
                previousIndex = wordIndex.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }

        }else if(pendingLesson != null){
            if(wordIndex.getNextPendingSerial(pendingLesson,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextPendingIndex = wordIndex.getNextPendingSerial(pendingLesson,lessonNumber);
            }

            if(wordIndex.getPreviousPendingSerial(pendingLesson,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else{
                previousPendingIndex = wordIndex.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }
        }


        // Marks the screen completed through ProgressStore, then redraws the bar from
        // MainActivity.progress. The bar changes only if that static field was updated by the
        // store.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper textHelper = null;
                textHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                // Disabling yes until no is tapped stops a second tap from marking the same screen
                // completed twice.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences instead of using the value loaded at
                // creation, because a yes tap may have changed it since. The "" default keeps
                // equals() from failing on a missing key.
                status = preferences.getString(lessonKey,"");
                // Only a previously completed screen goes through markPending and a progress
                // redraw. An unanswered screen just stores "Pending" directly, leaving progress
                // untouched.
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper textHelper = null;
                    textHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }

            }
        });


        // Navigation follows the same mode as the neighbour lookup: a completed-list index, a
        // pending-list index, or the next lesson number, 251.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // moving on requires an answer to the yes/no question
                if(yesRadio.isChecked() || noRadio.isChecked()){
                    if(completedLesson != null){
                        // If the lookup returned -1 this button is hidden, so nextIndex is the
                        // found serial whenever it can be clicked.
                        screensLoader.loadCompletedScreen(nextIndex);

                    }else if(pendingLesson != null){
                        screensLoader.loadPendingScreen(nextPendingIndex);

                    }else{
                        screensLoader.loadScreen(nextLessonNumber);

                    }
                }else{
                    warningDialog.showErrorDialog();
                }

            }
        });

        // Going back needs no answer, unlike going forward. The target comes from the mode chosen
        // in onCreateView, or 249 in plain order.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(completedLesson != null){
                    screensLoader.loadCompletedScreen(previousIndex);

                }else if(pendingLesson != null){
                    screensLoader.loadPendingScreen(previousPendingIndex);

                }else{
                    screensLoader.loadScreen(previousLessonNumber);

                }

            }
        });

        return rootView;
    }

    /**
     * Removing "service" when the screen leaves the foreground means the key holds a lesson number
     * only while some screen is resumed.
     */
    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    /**
     * Stores 250 under "service" each time the screen resumes, so whatever reads that key sees
     * this screen as current.
     */
    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
