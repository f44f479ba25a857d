/*
 * Shows one Quran vocabulary entry, number 186, as a noun with its root, Urdu and English meanings
 * and an example verse, and lets the reader mark it as Completed or Pending in default
 * SharedPreferences under "Lesson186". onCreateView fills the fixed texts, copies overall progress
 * from preferences into MainActivity's static fields, restores the radio choice from the stored
 * status and wires the buttons. When the arguments carry a "completed" or "pending" list,
 * SerialNumberStore supplies the neighbouring positions in that list and a button is hidden where
 * it returns -1; otherwise navigation uses the fixed numbers 185 and 187. onResume stores 186
 * under "service" and onPause removes it.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Views and navigation state are fields so the click listeners created in onCreateView can reach
 * them after that method returns.
 */
public class LessonTwoFragment46 extends Fragment {
    ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    LinearLayout yesLayout,noLayout;
    TextView numberText, mainWordText, rootWords, urduTranslation,
            englishTranslation, relatedWords, exampleText, englishExample,
            urduExample, timesText, questionText, yesText, noText,
            partText,nextText,previousText,progressPercentText;
    RadioButton yesRadio,noRadio;
    RadioGroup radioGroup;
    View rootView;
    /**
     * completedData and pendingData stay null unless the arguments bundle holds them; which one is
     * non-null picks the navigation mode. status holds the stored answer for this entry, or ""
     * when none was saved.
     */
    String completedData=null,pendingData=null,status;
    ProgressBar progressBar;
    CompletedandPendingScreensLoader screenLoader;
    SerialNumberStore lessonPositions;

    /**
     * Each index is set only when SerialNumberStore returns a value other than -1; otherwise it
     * keeps its default 0, but the matching button is hidden then.
     */
    int nextCompletedIndex,previousCompletedIndex, nextPendingIndex, previousPendingIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout of the screen and assign mapping
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker tracker = null;
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");
        // The key, this number, its neighbours, the "186" shown on screen and the value stored in
        // onResume() all describe one lesson. Change them together.
        final String lessonKey="Lesson186";
        final int lessonNumber=186;
        int nextLessonNumber=187;
        int previousLessonNumber=185;

        // The loader gets this fragment's FragmentManager, and every later screen change goes
        // through it.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonPositions=new SerialNumberStore(getContext());


        // The cast assumes the host activity is an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The font comes from the app's assets and is applied only to the question and yes/no
        // labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup=(RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton= (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText=rootView.findViewById(R.id.progress_percentrage);

        partText=(TextView)rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 15a");
        timesText.setText("");
        // The checked blue box marks the word as a noun; the root and main word are coloured with
        // nounColor to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("186");
        mainWordText.setText("فَتْح");
        rootWords.setText("ف ت ح (فـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Victory, Opening");
        urduTranslation.setText("فتح، کھولنا");
        relatedWords.setText("");
        exampleText.setText("اِذَا جَآءَ نَصْرُ اللهِ وَالْفَتْحُ O");
        englishExample.setText("When the Help of Allah and the victory comes");
        urduExample.setText("جب آجائے مدد اﷲ کی اور فتح (هوجائے)");

        // Both values default to 0 when nothing was stored yet; the static fields are what the
        // progress bar and the listeners read.
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);

        // With no saved answer the value is "", which matches neither branch below, so the radio
        // group is cleared.
        status=sharedPreferences.getString(lessonKey,"");


        // The bar counts in 252 steps, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper progressLimit=null;
        progressLimit.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
        // java.util.Objects exists only from API 19 (KitKat), so restoring the radio state is
        // limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The layout of the current answer is disabled so tapping it again does nothing,
                // while the opposite answer stays tappable.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(status, "Pending"))
            {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else{
                radioGroup.clearCheck();
            }
        }

       Bundle bundle=getArguments();
        if (bundle!=null){
            completedData=bundle.getString("completed");
            pendingData=bundle.getString("pending");
        }

        // A "completed" list wins over a "pending" one when both are present.
        if (completedData!=null){
            // -1 means 186 has no later entry in the list, so Next is hidden; otherwise the same
            // lookup is called again to store the position.
            if (lessonPositions.getNextCompletedSerial(completedData,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedIndex=lessonPositions.getNextCompletedSerial(completedData,lessonNumber);
            }

            if(lessonPositions.getPreviousCompletedSerial(completedData,lessonNumber)!=-1) {
                previousCompletedIndex=lessonPositions.getPreviousCompletedSerial(completedData,lessonNumber);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if (pendingData!=null){
            if (lessonPositions.getNextPendingSerial(pendingData,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextPendingIndex=lessonPositions.getNextPendingSerial(pendingData,lessonNumber);
            }

            if(lessonPositions.getPreviousPendingSerial(pendingData,lessonNumber)!=-1) {
                previousPendingIndex=lessonPositions.getPreviousPendingSerial(pendingData,lessonNumber);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Choosing Yes sets the radios by hand, records completion through ProgressStore, then
        // redraws the bar and percentage from MainActivity's static fields after that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper progressLimit=null;
                progressLimit.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read at click time, so an answer of Completed saved since
                // onCreateView ran is taken into account.
                status=sharedPreferences.getString(lessonKey,"");
                // Only a Completed entry goes through ProgressStore.markPending and a progress
                // redraw; anything else just has "Pending" written directly, and progress is left
                // alone.
                if (status.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    TextHelper progressLimit=null;
                    progressLimit.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
                    noLayout.setEnabled(false);
                }
                else {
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
            public void onClick(View v) {
                // Next is allowed only after one answer is selected; otherwise the warning dialog
                // is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked())
                {
                    // The mode check matches onCreateView: completed list, then pending list, then
                    // the fixed next number 187.
                    if (completedData!=null){
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if (pendingData!=null){
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    }
                    else {
                        screenLoader.loadScreen(nextLessonNumber);
                    }

                }
                else{
                    warningDialog.showErrorDialog();
                }

            }
        });
        // Previous needs no answer, and it falls back to the fixed number 185 when no list was
        // passed.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedData!=null){
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingData!=null){
                    screenLoader.loadPendingScreen(previousPendingIndex);
                }
                else {
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onPause()
    {
        // The "service" key written in onResume is removed whenever this screen pauses, so it is
        // present only while the screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // This lesson's number is stored under "service" before the superclass call. onPause() removes
        // the same key.
        final int lessonNumber=186;
        // apply() writes in the background, so the value is in memory at once but may reach disk
        // later.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
