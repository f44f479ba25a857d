/*
 * Shows one fixed vocabulary entry for lesson 1, lets the user mark it completed ("yes") or
 * pending ("no"), and moves on to another screen. onCreateView inflates the layout, binds the
 * views, fills in the hardcoded text, and restores the saved status and progress from the default
 * SharedPreferences. It then reads optional "completed"/"pending" arguments to pick which screen
 * list drives navigation, and attaches the click listeners. The yes/no listeners update the status
 * through ProgressStore or the shared editor and redraw progress from MainActivity's static
 * fields. onResume stores lessonNumber under "service" and onPause removes it, so that key exists
 * only while this screen is resumed.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment123 extends Fragment {
    /**
     * List identifiers taken from the arguments; completedLesson wins when both are set, and when
     * both are null the next button falls back to defaultIndex.
     */
    public String pendingLesson=null,completedLesson=null;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public RadioButton yesRadio,noRadio;
    public TextView yesText,noText,doYouText,progressPercentage,partText,mainWord,englishTranslation,numberText,rootWords,urduTranslation,relatedWords,exampleText,englishExample,urduExample,timesText,nextText,previousText;
    public LinearLayout yesLayout,noLayout;
    public RadioGroup answerGroup;
    /**
     * lessonNumber is this screen's position for serial lookups and the value written to
     * "service". The two indexes hold the next target found during creation and stay 0 when no
     * next screen exists, in which case the next button is hidden. defaultIndex is loaded when no
     * list argument was given.
     */
    public int lessonNumber=1,pendingIndex,completedIndex,defaultIndex=2;
    /**
     * lessonKey is the preference key holding "Completed" or "Pending"; status caches the value
     * last read from it.
     */
    public String lessonKey = "Lesson1",status;
    public View rootView;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonSerial;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog=new WarningDialog(getContext());
        ProgressStore progressStore=new ProgressStore(getContext());
        lessonSerial=new SerialNumberStore(getContext());
        // The action bar title is only set from KitKat upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        // Created once here and captured by the no listener, which writes "Pending" through it
        // later.
        SharedPreferences.Editor editor=preferences.edit();
        Typeface minion=Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minion);
        noText.setTypeface(minion);
        doYouText.setTypeface(minion);
        answerGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        // Previous is hidden up front; the navigation block below only hides controls and never
        // makes them visible again.
        previousButton.setVisibility(View.GONE);
        previousText.setVisibility(View.GONE);
        partText=(TextView)rootView.findViewById(R.id.part);
        numberText=(TextView)rootView.findViewById(R.id.number1);
        mainWord=(TextView)rootView.findViewById(R.id.main_word);
        rootWords=(TextView)rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView)rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        englishExample=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        progressBar=(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage=(TextView)rootView.findViewById(R.id.progress_percentrage);
        yesLayout=(LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);
        //set Contents
        partText.setText("Lesson - 1a");
        // The entry content is hardcoded for this screen: the checked red box with unchecked blue
        // and orange boxes, plus verbColor on the word and root, mark its word class.
        timesText.setText("7");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("1");
        mainWord.setText("\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f");
        rootWords.setText("\u0639 \u0648 \u0630 (\u0642\u0627)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("I seek refuge");
        urduTranslation.setText("\u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0637\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u0650\u064a\u0652\u0645\u0650\u064c O");
        englishExample.setText("I seek refuge in Allah from Satan, the outcast");
        urduExample.setText("\u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba \u0627\ufdf2 \u06a9\u06cc \u0634\u06cc\u0637\u0627\u0646 \u0633\u06d2 \u062c\u0648 \u0645\u0631\u062f\u0648\u062f \u06c1\u06d2");
        // Persisted progress is copied into MainActivity's static fields before display; both
        // default to 0 when nothing was saved yet.
        MainActivity.progress=preferences.getInt("Progress",0);
        MainActivity.progressPercentage=preferences.getFloat("ProgressPercentage",0);
        //Implementing Completed and Pending Logic in Radio Buttons
        status = preferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // "Completed" checks yes and disables its layout so it can't be marked again;
            // "Pending" does the mirror for no. Any other value clears the group, which makes the
            // next button show a warning until the user answers. This restore only runs from
            // KitKat upward.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        //Using Bundles to get the arguments
        Bundle data=getArguments();
        // Arguments are optional; without them both list strings stay null and navigation uses
        // defaultIndex.
        if(data!=null)
            // Get the Strings from the Bundle
        {
            completedLesson =data.getString("completed");
            pendingLesson=data.getString("pending");
        }
        //Next and Previous Screens Selection
        if(completedLesson !=null){
            //next button
            if(lessonSerial.getNextCompletedSerial(completedLesson, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedIndex=lessonSerial.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            //previous button
            if(lessonSerial.getPreviousCompletedSerial(completedLesson, lessonNumber)!=-1){
                lessonSerial.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingLesson!=null){
            // Same rule for the pending list: -1 hides the control, and any other value becomes
            // pendingIndex for the next click.
            if(lessonSerial.getNextPendingSerial(pendingLesson, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingIndex=lessonSerial.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if(lessonSerial.getPreviousPendingSerial(pendingLesson, lessonNumber)!=-1){
                lessonSerial.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        //Implementing yes Layout
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the lesson completed through ProgressStore, then redraws the bar and
                // percentage from MainActivity's static fields. Yes is disabled so a repeat tap
                // can't mark it again, and no is enabled so the user can undo.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);

            }
        });
        //Implementing no Layout
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read at click time rather than reusing the value from creation,
                // because a yes tap in this session may have changed it. The default "" keeps
                // equals from failing on a missing key.
                status = preferences.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and a progress redraw.
                // A fresh or already pending lesson (status "" or "Pending") takes the else
                // branch, which just writes "Pending" to preferences and leaves progress
                // untouched.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes in the background; the next click re-reads this key, so the
                    // written value is what the Completed check sees.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        //After clicking next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An answer is required before leaving. With neither radio checked the warning
                // dialog is shown and no screen loads. Otherwise the completed list is tried
                // first, then the pending list, then defaultIndex.
                if(!yesRadio.isChecked()&&!noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else if(completedLesson !=null){
                    // completedIndex was set during creation; when no next screen existed the
                    // button is hidden, so this path isn't reached.
                    loader.loadCompletedScreen(completedIndex);
                }
                else if(pendingLesson!=null){
                    loader.loadPendingScreen(pendingIndex);
                }
                else {
                    loader.loadScreen(defaultIndex);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onPause() {
        // Removes the "service" marker written in onResume, so it is present only while this
        // screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=preferences.edit();
        // Publishes this screen's lessonNumber under "service" each time the fragment becomes
        // active again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
