/*
 * Renders lesson 199, a noun entry, with all of its display text fixed in code, and keeps its
 * yes/no answer and the overall progress in step with default shared preferences. onCreateView
 * runs in a fixed order: it builds the helpers, binds the views, fills the content, loads the
 * totals into MainActivity, restores the answer, reads the arguments and hides unreachable arrows.
 * Only after that does it attach listeners that read the fields set earlier. The yes and no rows
 * set the radios by hand, call ProgressStore where the totals change and redraw the bar. Next and
 * Previous hand either a list position or a lesson number to the loader.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Screen for vocabulary lesson 199. Its Yes/No answer is kept in default shared preferences under
 * lessonKey. The "completed" and "pending" arguments decide whether Next and Previous walk one of
 * those lists or go through the lessons in order.
 */
public class Lesson199Fragment extends Fragment {

    /**
     * All view fields are bound in onCreateView before any listener is attached, so the handlers
     * can use them without null checks.
     */
    public TextView doYouText,yesText,noText;
    public RadioGroup radioGroup;
    public TextView lessonTitleText, mainWordText, rootWordsText, englishTranslationText,
            urduTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText,
            timesText,nextText,previousText,progressPercentText,numberText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio,noRadio;
    /**
     * completedLesson and pendingLesson stay null unless the arguments supply them. When both are
     * null, navigation falls back to nextLessonNumber and previousLessonNumber.
     */
    public String lessonStatus,completedLesson=null,pendingLesson=null;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * Each index is set only when the indexer finds a neighbour. Otherwise it stays 0, but its
     * button is hidden, so it is never used.
     */
    public int nextIndexCompleted,previousIndexCompleted,nextIndexPending,previousIndexPending;
    /**
     * Keep the key, the number and the neighbours in step: "Lesson199" goes with 199, and the
     * neighbours are 198 and 200.
     */
    public String lessonKey="Lesson199";
    public int lessonNumber=199;
    public int nextLessonNumber=200,previousLessonNumber=198;
    /**
     * lessonIndexer locates this lesson inside a named completed or pending list, and lessonLoader
     * performs every screen change made by the arrows.
     */
    public SerialNumberStore lessonIndexer; public CompletedandPendingScreensLoader lessonLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),
                "YOUR_APP_ID");

        // The loader is built on this fragment's manager, and both arrow listeners capture it
        // through the field.
        lessonLoader=new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog=new WarningDialog(getContext());
        // progressStore is a local captured by the yes and no listeners, so it has to remain
        // effectively final.
        ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndexer=new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Details");

        }

        // Both are final because the no listener captures them. The single editor serves every
        // later "Pending" write.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // Applied only to the question and the two answer labels. If the asset cannot be loaded,
        // createFromAsset throws while the view is being built.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(custom_font);noText.setTypeface(custom_font);
        doYouText.setTypeface(custom_font);
        radioGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText=(TextView)rootView.findViewById(R.id.progress_percentrage);
        lessonTitleText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The part label, the count in no_of_times and all of the word data below are literals for
        // this lesson.
        lessonTitleText.setText("Lesson - 16a");

        timesText.setText("383");

        // The noun box is the only one checked, and the word and root use nounColor to match it.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("199");
        mainWordText.setText("\u0642\u064e\u0648\u0652\u0645");
        // rootWordsText is set to empty and then coloured, so the colour shows only if text is
        // later put there.
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("People");
        urduTranslationText.setText("\u0642\u0648\u0645\u060c \u0644\u0648\u06af");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u064e\u0627\u0644\u0644\u0651\u064e\u0640\u0647\u064f \u0644\u064e\u0627 \u064a\u064e\u0647\u0652\u062f\u0650\u064a \u0627\u0644\u0652\u0642\u064e\u0648\u0652\u0645\u064e \u0627\u0644\u0638\u0651\u064e\u0627\u0644\u0650\u0645\u0650\u064a\u0646\u064e O");
        englishExampleText.setText("And Allah does not guide the wrongdoing people");
        urduExampleText.setText("\u0627\u0648\u0631 \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u06c1\u062f\u0627\u06cc\u062a \u0646\u06c1\u06cc\u06ba \u062f\u06cc\u062a\u0627 \u0638\u0627\u0644\u0645 \u0642\u0648\u0645 \u06a9\u0648");


        // The shared static progress values are reloaded from preferences so the bar shows what
        // other screens may have saved.
        MainActivity.progress = preferences.getInt("Progress", 0);
        // A missing key gives 0.0, which shows as "0.0%" through the float concatenation below.
        MainActivity.progressPercentage=preferences.getFloat("ProgressPercentage",0);
        lessonStatus=preferences.getString(lessonKey,"");


        // The maximum is 252, so a saved Progress of 126 fills the bar halfway. setProgress clamps
        // any higher value to the maximum.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Objects.equals only exists from API 19 (KitKat). Below that, the saved answer is not
        // restored and the radios are left as the layout defines them.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){

            if (Objects.equals(lessonStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                // The layout for the saved answer is disabled so clicking it again does not record
                // the same status a second time.
                yesLayout.setEnabled(false);noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);noLayout.setEnabled(false);
            }
            else {
                // Any other value clears both radios, including the "" default for a lesson never
                // answered. Next then shows the warning until one is picked.
                radioGroup.clearCheck();
            }
        }

        Bundle bundle=getArguments();
        // getString returns null for a missing key, so the fields keep null unless the matching
        // argument was passed.
        if (bundle != null) {
            completedLesson=bundle.getString("completed");
            pendingLesson=bundle.getString("pending");
        }

        // The completed list wins when both arguments are present. A result of -1 means there is
        // no neighbour in that list, so the button and its label are hidden.
        if (completedLesson!=null){
            if (lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);nextText.setVisibility(View.GONE);
            }
            else {
                // The indexer is called a second time to obtain the stored value. The earlier call
                // only decided visibility.
                nextIndexCompleted=lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber)==-1){
                previousButton.setVisibility(View.GONE);previousText.setVisibility(View.GONE);
            }
            else {
                previousIndexCompleted=lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }
        }
        else {
            // Reached only without a completed argument. With neither argument, both arrows stay
            // visible and use 198 and 200.
            if (pendingLesson != null) {
                if (lessonIndexer.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextIndexPending = lessonIndexer.getNextPendingSerial(pendingLesson, lessonNumber);
                }
                if (lessonIndexer.getPreviousPendingSerial(pendingLesson, lessonNumber) == -1) {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    previousIndexPending = lessonIndexer.getPreviousPendingSerial(pendingLesson, lessonNumber);
                }
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radios are set by hand on the row tap, so exactly one of them is checked
                // after it.
                noLayout.setEnabled(true);yesRadio.setChecked(true);noRadio.setChecked(false);
                // The bar and percentage are redrawn from MainActivity.progress after
                // markCompleted. They reflect whatever values that call leaves there.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                // Disabling yes last stops another tap from calling markCompleted again until no
                // is chosen.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, because a Yes click may have changed it
                // since onCreateView.
                lessonStatus=preferences.getString(lessonKey,"");

                // Only a lesson that was Completed goes through markPending and redraws the
                // progress. With no status, or already Pending, "Pending" is written directly and
                // the progress is left alone.
                if (lessonStatus.equals("Completed")){
                    // Same radio and layout changes as the other branch. Only this branch also
                    // calls markPending and redraws the bar.
                    noRadio.setChecked(true);yesRadio.setChecked(false);yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);yesRadio.setChecked(false);yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // This uses the editor taken in onCreateView. Only the status string is
                    // written here, and the saved totals stay as they are.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer, while Previous below has no such check.
                if (yesRadio.isChecked()||noRadio.isChecked()){
                    if (completedLesson!=null){
                        // The stored index exists only when the arrow was left visible, so a
                        // hidden arrow's 0 is never loaded.
                        lessonLoader.loadCompletedScreen(nextIndexCompleted);
                    }
                    else if (pendingLesson!=null){
                        lessonLoader.loadPendingScreen(nextIndexPending);
                    }
                    else {
                        // Without arguments this loads lesson 200.
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without arguments this loads lesson 198, and no answer is required to go back.
                if (completedLesson!=null){
                    lessonLoader.loadCompletedScreen(previousIndexCompleted);
                }
                else if (pendingLesson!=null){
                    lessonLoader.loadPendingScreen(previousIndexPending);
                }
                else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // "service" holds a lesson number only while this screen is resumed. It is removed as soon
        // as the screen pauses.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // This records lessonNumber (199) as the screen currently in the foreground.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
