/*
 * Shows vocabulary entry 178 on the shared lesson layout, records whether the user knows it, and
 * steps to a neighbouring entry. onCreateView wires the views and writes fixed texts. It then
 * restores status and overall progress from the default SharedPreferences, resolves neighbour
 * targets and attaches click listeners for yes, no, Next and Previous. Choosing yes or no disables
 * that row and enables the other, and Next shows a warning until one radio is checked. Navigation
 * follows the "completed" or "pending" argument when one is given, and otherwise goes to lessons
 * 177 and 179.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The listeners read these public fields after onCreateView returns, so every field they use must
 * already be assigned there.
 */
public class Lesson178Fragment extends Fragment {

    public View rootView;
    public TextView lessonTitle;
    public TextView timesText;
    public TextView englishTranslation;
    public TextView urduTranslation;
    public TextView rootWords;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public RadioGroup radioGroup;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Null unless the arguments carry the matching string; the first non-null one decides which
     * list the navigation serials come from.
     */
    public String completedArg =null;
    public String pendingArg =null;
    /**
     * Holds "Completed", "Pending" or "" for lessonKey.
     */
    public String status;
    public LinearLayout noLayout;
    public LinearLayout yesLayout;
    public TextView mainWordText;
    public TextView numberText;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    /**
     * Preference key for this lesson's status, also handed to ProgressStore for marking.
     */
    public String lessonKey ="Lesson178";
    public int lessonNumber = 178;
    public SerialNumberStore lessonIndexFinder;
    public TextView nextText;
    public TextView previousText;
    public ImageView nextButton;
    public ImageView previousButton;
    public ProgressBar progressBar;
    public TextView progressText;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    /**
     * Used only when neither argument is present.
     */
    public int nextLessonNumber = 179;
    public int previousLessonNumber = 177;
    /**
     * Each stays 0 when lessonIndexFinder reports -1, and then its button is hidden and never
     * used.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // SDK initialisation with the app key
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        // Lets the navigation listeners replace this fragment with the chosen screen.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndexFinder =new SerialNumberStore(getContext());

        // Assumes the host activity is an AppCompatActivity that has a support action bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // Shared with the no-row listener, which writes the "Pending" status through this editor.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sp.edit();
        // Only the question and the two answer labels get the asset font.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);
        radioGroup =rootView.findViewById(R.id.radio_group);
        previousButton =(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton =(ImageView)rootView.findViewById(R.id.next_button);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        yesRadio =(RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio =(RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar =(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText=(TextView)rootView.findViewById(R.id.progress_percentrage);
        lessonTitle =(TextView)rootView.findViewById(R.id.part);
        numberText =(TextView) rootView.findViewById(R.id.number1);
        mainWordText =(TextView) rootView.findViewById(R.id.main_word);
        rootWords =(TextView) rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView) rootView.findViewById(R.id.english_translation);
        relatedWords =(TextView) rootView.findViewById(R.id.related_words);
        exampleText=(TextView) rootView.findViewById(R.id.example);
        englishExample =(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage =(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage =(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage =(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);

        // Fixed content for entry 178: the checked orange box goes with letterColor, and the root
        // line is left empty.
        lessonTitle .setText("Lesson - 14a");
        timesText.setText("280");

        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        numberText .setText("178");
        mainWordText .setText("\u0623\u064e\u0648\u0652");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWordText.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("Or");
        urduTranslation.setText("\u06cc\u0627");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0648\u0652 \u0627\u064e\u0645\u064e\u0631\u064e \u0628\u0650\u0627\u0644\u062a\u0651\u064e\u0642\u0652\u0648\u0670\u0649 O");
        englishExample.setText("Or enjoins righteousness");
        urduExample.setText("\u06cc\u0627 \u067e\u0631\u06c1\u06cc\u0632\u06af\u0627\u0631\u06cc \u06a9\u0627 \u062d\u06a9\u0645 \u062f\u06cc\u062a\u0627");

        // Stored totals, or 0 when absent, are copied into MainActivity's static fields before the
        // bar is drawn.
        MainActivity.progress = sp.getInt("Progress",0);
        MainActivity.progressPercentage=sp.getFloat("ProgressPercentage",0);
        status = sp.getString(lessonKey,"");
        // A max of 252 means a progress of 63 shows a quarter-filled bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressText);

        // Guarded because Objects.equals exists only from API 19; older devices skip restoring the
        // radios.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Completed checks yes and disables its row, leaving only no clickable; "Pending" does
            // the reverse.
            if(Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                // An unsaved status such as "" leaves both radios clear, so Next keeps warning
                // until the user answers.
                radioGroup.clearCheck();
            }
        }

        Bundle getArgs = getArguments();
        if (getArgs != null) {
            completedArg = getArgs.getString("completed");
            pendingArg = getArgs.getString("pending");
        }

        // Completed mode takes priority over pending. -1 from a lookup means no neighbour in that
        // direction, so the control and its label are hidden with GONE, which also frees their
        // space.
        if(completedArg != null) {
            if(lessonIndexFinder.getNextCompletedSerial(completedArg,lessonNumber) ==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex =lessonIndexFinder.getNextCompletedSerial(completedArg,lessonNumber);
            }
            if(lessonIndexFinder.getPreviousCompletedSerial(completedArg,lessonNumber) ==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex =lessonIndexFinder.getPreviousCompletedSerial(completedArg,lessonNumber);
            }
        }else if(pendingArg !=null){
            if(lessonIndexFinder.getNextPendingSerial(pendingArg,lessonNumber) ==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                nextPendingIndex =lessonIndexFinder.getNextPendingSerial(pendingArg,lessonNumber);
            }
            if(lessonIndexFinder.getPreviousPendingSerial(pendingArg,lessonNumber) ==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else{
                previousPendingIndex =lessonIndexFinder.getPreviousPendingSerial(pendingArg,lessonNumber);
            }
        }

        // markCompleted runs before the redraw, so the bar and percentage show the values held in
        // MainActivity afterwards.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressText);
                // Disabling the yes row prevents marking completed twice in a row.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again because the value may have changed since the view was created.
                status = sp.getString(lessonKey,"");
                // A completed lesson is reverted through markPending with a progress redraw; any
                // other status, e.g. "" on first use, is just stored as "Pending" and progress
                // stays as it was.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressText);
                    noLayout.setEnabled(false);
                }else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();}
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward navigation needs a checked radio; otherwise the warning dialog is shown
                // and the screen stays.
                if(yesRadio.isChecked() || noRadio.isChecked()){
                    // Target chosen as completed serial, then pending serial, then lesson 179.
                    if(completedArg !=null){
                        screensLoader.loadCompletedScreen(nextCompletedIndex);
                    }else if(pendingArg !=null){
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    }else{
                        screensLoader.loadScreen(nextLessonNumber);}}
                else{
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No answer is required to go back; same target order, falling back to lesson 177.
                if (completedArg != null) {
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);}
            }
        });

        return rootView;
    }

    /**
     * Removes the "service" entry that onResume() stores.
     */
    @Override
    public void onPause() {
        // apply() queues the write, so pausing is not held up by disk I/O.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        sp.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=sp.edit();
        // Records 178 under "service" for as long as this screen is resumed.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
