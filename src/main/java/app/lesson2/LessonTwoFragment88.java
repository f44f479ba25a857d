/*
 * Shows vocabulary card 22 of lesson 2b and lets the learner mark it completed or pending.
 * onCreateView inflates the layout, fills the views with fixed word data, restores the saved
 * status and overall progress from the default SharedPreferences, and wires four click handlers.
 * The status is stored under lessonKey as "Completed" or "Pending", and the progress figures are
 * read from the static fields on MainActivity. Navigation follows the completed list, the pending
 * list or plain serial order, depending on which argument arrived, and onResume and onPause keep
 * the "service" key set only while this card is in front.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment88 extends Fragment {

    public View rootView;

    /**
     * Looks up the neighbouring card within a filtered list, and returns -1 when this card has no
     * neighbour in that direction.
     */
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader lessonLoader;

    public TextView progressText, doYouText, yesText, noText, partText, numberText, mainWordText,
            rootWordsText, urduText, englishText, relatedWordsText, exampleText, englishExampleText, urduExampleText, timesText, previousText, nextText;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;

    /**
     * Holds the stored value of lessonKey, which is "Completed", "Pending" or "" when the card was
     * never answered; the no-click handler re-reads it before use.
     */
    public String status;
    /**
     * Only one of these two arguments decides the navigation mode, and completedArgs wins when
     * both are present.
     */
    public String completedArgs = null;
    public String pendingArgs = null;
    /**
     * This preference key, lessonNumber and the two neighbour numbers must agree with each other
     * (22, 21, 23), or the card saves and navigates for the wrong lesson.
     */
    public String lessonKey = "Lesson22";
    /**
     * These four targets stay 0 unless the matching SerialNumberStore lookup found a neighbour;
     * when no neighbour is found, the matching button is hidden instead.
     */
    public int completedNextLesson;
    public int pendingNextLesson;
    public int nextLessonNumber = 23;
    public int previousLessonNumber = 21;
    public int previousCompletedLesson;
    public int previousPendingLesson;
    public int lessonNumber = 22;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Initialise the third-party SDK with the app id
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // On KITKAT and above the action bar must exist, because requireNonNull throws if the
        // activity is not an AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");
        }

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sp.edit();
        Typeface face= Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);

        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduText = rootView.findViewById(R.id.urdu_translation);
        englishText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout =rootView.findViewById(R.id.yes_layout);
        noLayout =rootView.findViewById(R.id.no_layout);
        partText.setText("Lesson - 2b");
        timesText.setText("230");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("22");
        mainWordText.setText("\u0645\u064f\u0624\u0652\u0645\u0650\u0646");
        rootWordsText.setText("\u0623 \u0645 \u0646 (\u0623\u0633\u0640+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("A believer");
        urduText.setText("مؤمن");
        relatedWordsText.setText("\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u060c \u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0652\u0646\u060c \u0645\u064f\u0624\u0652\u0645\u0650\u0646\u0650\u064a\u0652\u0646\u060c \u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064e\u064a\u0652\u0646\u060c \u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064e\u0629\u060c \u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064e\u0627\u062a");
        exampleText.setText("هُوَ الَّذِىْ خَلَقَكُمْ فَمِنْكُمْ كَافِرٌ وَّمِنْكُمْ مُّؤْمِنٌ O");
        englishExampleText.setText("It is He who created you, and among you is the disbeliever, and among you is the believer. And Allah , of what you do, is Seeing");
        urduExampleText.setText("وہی ہے جس نے تم کو بنایا پھر کوئی تم میں منکر ہے اور کوئی تم میں ایمان دار");


        // Copies the saved totals into the static fields on MainActivity, so the click handlers
        // below can redraw from them without reading the preferences again.
        MainActivity.progress = sp.getInt("Progress",0);
        MainActivity.progressPercentage = sp.getFloat("ProgressPercentage",0);

        status = sp.getString(lessonKey,"");

        // A max of 252 makes the bar fill in units of cards, with MainActivity.progress as the
        // count; for example, 126 would show half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the last answer: a completed card checks Yes and disables the Yes row so it
            // cannot be counted twice, a pending card does the reverse, and any other value leaves
            // both buttons unchecked. Below KITKAT this step is skipped entirely.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                answerGroup.clearCheck();
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            completedArgs=args.getString("completed");
            pendingArgs=args.getString("pending");
        }

        if(completedArgs!=null){
            // Completed Next
            if(lessonNavigator.getNextCompletedSerial(completedArgs, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedNextLesson = lessonNavigator.getNextCompletedSerial(completedArgs,lessonNumber);
            }
            // Completed Previous
            if(lessonNavigator.getPreviousCompletedSerial(completedArgs, lessonNumber)!=-1){
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedArgs,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if(pendingArgs!=null){
            // Pending Next
            if(lessonNavigator.getNextPendingSerial(pendingArgs, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingNextLesson = lessonNavigator.getNextPendingSerial(pendingArgs,lessonNumber);
            }
            // Pending Previous
            if(lessonNavigator.getPreviousPendingSerial(pendingArgs, lessonNumber)!=-1){
                previousPendingLesson = lessonNavigator.getPreviousPendingSerial(pendingArgs,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the card completed through ProgressStore, then redraws from the MainActivity
        // fields, so the bar shows whatever values that call leaves there. Disabling the Yes row
        // until No is tapped keeps repeated taps from marking the card again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // Re-reads the status because a Yes tap after onCreateView may have changed it,
                // and the stale field would send the handler down the wrong branch.
                status = sp.getString(lessonKey,"");
                //noinspection ConstantConditions
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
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

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next stays blocked until one answer is checked, and the warning dialog is shown
                // instead; Previous has no such check.
                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else {
                    // In a filtered mode, Next loads the stored neighbour serial through the
                    // matching loader method; in plain mode it moves on to lesson 23.
                    if (completedArgs != null) {
                        lessonLoader.loadCompletedScreen(completedNextLesson);
                    } else if (pendingArgs!=null){
                        lessonLoader.loadPendingScreen(pendingNextLesson);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArgs != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedLesson);
                }else if (pendingArgs!=null){
                    lessonLoader.loadPendingScreen(previousPendingLesson);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        // Removes the marker written in onResume, so "service" is present only while this card is
        // resumed.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Remember which lesson is currently shown
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        // Stores 22 under "service" each time the card comes to the front.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
