/*
 * Shows one fixed vocabulary entry, lets the user mark it as completed or pending, and moves to
 * neighbouring entries. onCreateView binds the views, fills in the entry's fixed text and images,
 * and restores the saved status and the shared progress from the default SharedPreferences. It
 * then reads the optional "completed" and "pending" argument lists and asks SerialNumberStore for
 * neighbouring indexes, hiding any navigation button that has no target. The click handlers write
 * the status through ProgressStore or the editor, then redraw the bar from MainActivity's static
 * progress fields. onResume stores this entry's number under "service", and onPause passes that
 * key to TextHelper.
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

public class LessonTwoFragment44 extends Fragment {

    /**
     * Stays null unless the arguments carry a "completed" string; when set, navigation walks the
     * completed list and pendingList is ignored.
     */
    public String completedList = null;
    /**
     * Used for navigation only when completedList is null and the arguments carry a "pending"
     * string.
     */
    public String pendingList = null;

    public View rootView;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    public ImageView nextButton, previousButton;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressText, partText, numberText, mainWordText, rootWordsText, urduTranslationText, englishTranslationText,
            relatedWordsText, exampleText, urduExampleText, englishExampleText, timesText,
            questionText, yesText, noText, nextText, previousText;
    public CompletedandPendingScreensLoader loader;
    public String status;

    /**
     * The preference key that holds this entry's status, either "Completed" or "Pending"; it is
     * read at load time and rewritten by the choice handlers.
     */
    public String lessonKey = "Lesson134";
    /**
     * Passed to SerialNumberStore as the current position, and written under "service" in
     * onResume.
     */
    public int lessonNumber = 134;
    /**
     * Used by the next and previous buttons only when neither list argument is present, giving
     * plain sequential moves 134 to 135 and 134 to 133.
     */
    public int nextLessonNumber = 135;
    /**
     * These four indexes stay 0 unless a lookup succeeds; when a lookup returns -1 the matching
     * button is hidden, so the 0 is never used for loading.
     */
    public int completedNextIndex;
    public int pendingNextIndex;
    public int previousLessonNumber = 133;
    public int completedPreviousIndex;
    public int pendingPreviousIndex;
    public ImageView nounImage,verbImage,letterImage;
    public SerialNumberStore lessonIndexHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(this.getContext(), "76e9f39d");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndexHelper=new SerialNumberStore(getContext());
        // The title is set only on KitKat and later, and the cast assumes the host activity is an
        // AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");

        }
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        //getting font
        Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        questionText=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup =rootView.findViewById(R.id.radio_group);
        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio =rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressText=rootView.findViewById(R.id.progress_percentrage);
        partText=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWordText=rootView.findViewById(R.id.main_word);
        rootWordsText=rootView.findViewById(R.id.root_words);
        urduTranslationText=rootView.findViewById(R.id.urdu_translation);
        englishTranslationText=rootView.findViewById(R.id.english_translation);
        relatedWordsText=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExampleText=rootView.findViewById(R.id.eng_exampe);
        urduExampleText=rootView.findViewById(R.id.urdu_exampe);
        timesText=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);
//        set text and image
        partText.setText("Lesson - 11b");
        timesText.setText("22");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("134");
        mainWordText.setText("\u0636\u064e\u0631\u064e\u0628\u064e");
        rootWordsText.setText("\u0636 \u0631 \u0628 (\u0636\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("He hit");
        urduTranslationText.setText("\u0627\u0633 \u0646\u06d2 \u0645\u0627\u0631\u0627");
        relatedWordsText.setText("\u0636\u064e\u0631\u064e\u0628\u064e\u060c \u0636\u064e\u0631\u064e\u0628\u064f\u0648\u0652\u0627\u060c \u0636\u064e\u0631\u064e\u0628\u0652\u062a\u064e\u060c \u0636\u064e\u0631\u064e\u0628\u0652\u062a\u064f\u060c \u0636\u064e\u0631\u064e\u0628\u0652\u062a\u064f\u0645\u0652\u060c \u0636\u064e\u0631\u064e\u0628\u0652\u0646\u064e\u0627");
        exampleText.setText("\u0641\u064e\u0642\u064f\u0644\u0652\u0646\u064e\u0627 \u0627\u0636\u0652\u0631\u0650\u0628\u0652 \u0628\u0651\u0650\u0639\u064e\u0635\u064e\u0627\u0643\u064e \u0627\u0644\u0652\u062d\u064e\u062c\u064e\u0631\u064e O");
        englishExampleText.setText("So We said, Strike with your staff the stone");
        urduExampleText.setText("\u062a\u0648 \u06c1\u0645 \u0646\u06d2 \u06a9\u06c1\u0627 : \u0645\u0627\u0631 \u0627\u067e\u0646\u06d2 \u0639\u0635\u0627 \u06a9\u0648 \u067e\u062a\u06be\u0631 \u067e\u0631");
        //getting progress and progress percentage
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        //getting previous status when screen loads
        status=sharedPreferences.getString(lessonKey,"");
        // The bar's maximum is fixed at 252 and its value is the raw progress count, so a count of
        // 126 shows it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressText);
        //restoring the saved choice
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The row matching the saved choice is disabled so that tapping it again does nothing,
            // while the other row stays enabled to switch the status.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }
        Bundle bundle=getArguments();
        if(bundle!=null){
            completedList=bundle.getString("completed");
            pendingList=bundle.getString("pending");
        }
        // The completed list takes precedence: when both lists are given, only completed-list
        // navigation is set up. Each lookup runs twice, once to test for -1 and once to store the
        // index.
        if(completedList!=null) {
            if(lessonIndexHelper.getNextCompletedSerial(completedList,lessonNumber)==-1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {

                completedNextIndex = lessonIndexHelper.getNextCompletedSerial(completedList,lessonNumber);
            }
            if(lessonIndexHelper.getPreviousCompletedSerial(completedList,lessonNumber)!=-1){
                completedPreviousIndex=lessonIndexHelper.getPreviousCompletedSerial(completedList,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if(pendingList!=null){
            if(lessonIndexHelper.getNextPendingSerial(pendingList,lessonNumber)==-1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                pendingNextIndex=lessonIndexHelper.getNextPendingSerial(pendingList,lessonNumber);
            }
            if(lessonIndexHelper.getPreviousPendingSerial(pendingList,lessonNumber)!=-1) {
                pendingPreviousIndex=lessonIndexHelper.getPreviousPendingSerial(pendingList,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the entry completed, then redraws the bar and percentage from MainActivity's
        // static fields, so they show whatever values the store call leaves there. Disabling this
        // row afterwards ignores repeat taps until the no row enables it again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rereads the saved status instead of trusting the field, because the yes handler
                // changes the preference without updating it.
                status=sharedPreferences.getString(lessonKey,"");
                // Only a switch away from "Completed" goes through ProgressStore.markPending and
                // refreshes the bar. A first choice of "Pending" is written straight to the editor
                // with no change to progress.
                if(status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressText);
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
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving without a choice is blocked. The test reads the radio buttons, so a
                // status restored at load time counts as a choice.
                if(!yesRadio.isChecked()&&!noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else{
                    // The mode is chosen in the same order as in setup: completed list first, then
                    // pending list, then the plain lesson number.
                    if (completedList!=null){
                        loader.loadCompletedScreen(completedNextIndex);
                    }else if(pendingList!=null){
                        loader.loadPendingScreen(pendingNextIndex);
                    }else {
                        loader.loadScreen(nextLessonNumber);
                    }

                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No choice is required to go back. The mode order matches the next button, and
                // the button is hidden when the list has no earlier entry.
                if (completedList!=null){
                    loader.loadCompletedScreen(completedPreviousIndex);
                }else if(pendingList!=null){
                    loader.loadPendingScreen(pendingPreviousIndex);
                }else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Passes the default preferences, the "service" key for both key arguments and a default
        // of 0 to TextHelper before the superclass pause runs.
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Records this entry's number under "service" each time the screen resumes, using apply so
        // the write is asynchronous.
        editor.putInt("service", lessonNumber);
        editor.apply();
        sharedPrefs.getInt("service", 0);
        super.onResume();
    }
}
