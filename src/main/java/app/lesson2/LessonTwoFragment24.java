/*
 * Shows one vocabulary lesson screen (lesson 182) with fixed word, translation and example text,
 * lets the learner mark it as learned or not, and moves to neighbouring lessons. The lesson's
 * status is kept in the default SharedPreferences under the lesson key. Overall progress is read
 * from there into static fields on MainActivity and drawn on a bar out of 252. The arguments
 * choose the navigation mode (a completed list, else a pending list, else plain sequential
 * numbers), and SerialNumberStore finds the neighbours within that list. While the screen is
 * resumed, the "service" preference holds the current lesson number.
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

import app.format.TextHelper;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.lesson.ProgressStore;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment24 extends Fragment {

    public View rootView;
    public ImageView nextButton,previousButton;
    public RadioButton yesButton,noButton;
    public ProgressBar progressBar;
    public TextView yesText,noText,progressPercentageText,partText,numberText,mainWord,rootWords,urduTranslation,
            englishTranslation,relatedWords, timesText, exampleText,urduExample, englishExample,doYouText;
    public TextView previousText,nextText;
    public ImageView nounImage,verbImage,letterImage;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout,noLayout;
    /**
     * Last status read for lessonKey: "Completed", "Pending", or an empty string when the lesson
     * has never been answered.
     */
    public String status;
    /**
     * Serial list passed in the "completed" argument; when it is non-null it takes priority over
     * pendingLessons for both navigation buttons.
     */
    public String completedLessons=null;
    public String pendingLessons=null;
    /**
     * Plain sequential neighbours, used only when neither list argument was given.
     */
    public int currentLesson=182,nextLesson=183,previousLesson=181;
    /**
     * Neighbour serials found by lessonNavigator; each stays 0 when the navigator reports -1, but
     * the matching button is then hidden, so that 0 is never loaded.
     */
    public int completedNextLesson,pendingNextLesson,previousCompletedLesson,pendingPreviousLesson;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Preference key holding this lesson's status; it must agree with currentLesson because the
     * same key is read here and passed to ProgressStore.
     */
    public String lessonKey="Lesson182";
    public SerialNumberStore lessonNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        // Loads other lesson screens through the fragment manager; both navigation listeners go
        // through it.
        screensLoader=new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonNavigator=new SerialNumberStore(getContext());

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");

        }
        // The editor is created once and reused by the no-layout listener, which writes "Pending"
        // through it.
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        Typeface font =Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText=rootView.findViewById(R.id.do_you);
        yesText= rootView.findViewById(R.id.yes_text);
        noText= rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);

        //Previous Next Button Views
        radioGroup= rootView.findViewById(R.id.radio_group);
        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton= rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        //radio Buttons & Progress Bar
        yesButton=rootView.findViewById(R.id.yes_radio);
        noButton=rootView.findViewById(R.id.no_radio);
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressPercentageText=rootView.findViewById(R.id.progress_percentrage);

        //Lesson Detail Views
        partText=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWord=rootView.findViewById( R.id.main_word);
        rootWords=rootView.findViewById(R.id.root_words);
        urduTranslation=rootView.findViewById(R.id.urdu_translation);
        englishTranslation=rootView.findViewById(R.id.english_translation);
        relatedWords=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExample=rootView.findViewById(R.id.eng_exampe);
        urduExample=rootView.findViewById(R.id.urdu_exampe);
        timesText= rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);

        // Lesson content is fixed in code; the shown number and word must agree with currentLesson
        // and lessonKey.
        partText.setText("Lesson - 14b");
        timesText.setText("27");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("182");
        mainWord.setText("مَاذَا");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("What");
        urduTranslation.setText("کیا؟");
        relatedWords.setText("");
        exampleText.setText("\u0642\u064f\u0644\u0650 \u0627\u0646\u0652\u0638\u064f\u0631\u064f\u0648\u0652\u0627 \u0645\u064e\u0627\u0630\u064e\u0627 \u0641\u0650\u0649 \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u0650 O");
        englishExample.setText("Say, Observe what is in the heavens and earth");
        urduExample.setText("آپ کہہ دیجیے کہ تم غور کرو (اور دیکھو) کہ کیا کیا چیزیں ہیں آسمانوں میں اور زمین میں");

        // Overall progress is cached in static MainActivity fields, defaulting to 0 when nothing
        // has been saved; the click listeners below redraw the bar from these same fields.
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);

        status=sharedPreferences.getString(lessonKey,"");

        // 252 is the bar's maximum, so a progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {

            // Objects.equals tolerates a null status. The layout matching the saved answer is
            // disabled, which stops its click listener from firing, so the same answer is not
            // recorded twice in a row.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if(Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                // With no saved status both radios stay unchecked, so the next button shows the
                // warning dialog until an answer is given.
                radioGroup.clearCheck();
            }
        }

        //Getting Completed and Pending Serial Number
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLessons= bundle.getString("completed");
            pendingLessons= bundle.getString("pending");
        }

        //Getting next and previous lesson's completed and pending serial number
        if(completedLessons!=null) {
            if(lessonNavigator.getNextCompletedSerial(completedLessons,currentLesson)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextLesson = lessonNavigator.getNextCompletedSerial(completedLessons, currentLesson);
            }
            if(lessonNavigator.getPreviousCompletedSerial(completedLessons,currentLesson)!=-1){
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedLessons, currentLesson);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else {
            // The pending list is consulted only when no completed list was passed; with neither
            // list, both buttons stay visible and use nextLesson and previousLesson.
            if (pendingLessons != null) {
                if(lessonNavigator.getNextPendingSerial(pendingLessons, currentLesson)==-1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else {
                    pendingNextLesson = lessonNavigator.getNextPendingSerial(pendingLessons, currentLesson);
                }
                if(lessonNavigator.getPreviousPendingSerial(pendingLessons,currentLesson)!=-1){
                    pendingPreviousLesson = lessonNavigator.getPreviousPendingSerial(pendingLessons, currentLesson);
                }else{
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }

        // Marks the lesson completed through ProgressStore, then redraws the bar and percentage
        // from the MainActivity static fields so any change made there shows at once.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesButton.setChecked(true);
                noButton.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status is reread from preferences because the yes listener may have changed it
                // through ProgressStore since the screen opened.
                status=sharedPreferences.getString(lessonKey,"");

                // Only a lesson that was Completed goes through markPending, which can change
                // overall progress; an unanswered lesson is simply saved as "Pending" in the else
                // branch, with the bar untouched.
                if(status.equals("Completed")){
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);
                    noLayout.setEnabled(false);
                }else{
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes to disk asynchronously, but the new value is visible at once to
                    // later getString calls on the same preferences, such as the reread when this
                    // layout is tapped again.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward needs an answer on this screen; with neither radio checked, only
                // the warning dialog is shown.
                if (yesButton.isChecked() || noButton.isChecked()) {
                    // Same priority as in setup: completed list first, then pending list, then the
                    // plain sequence, which gives 183 when no list was passed.
                    if(completedLessons!=null){
                        screensLoader.loadCompletedScreen(completedNextLesson);
                    }else if(pendingLessons!=null){
                        screensLoader.loadPendingScreen(pendingNextLesson);
                    }else {
                        screensLoader.loadScreen(nextLesson);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back has no answer requirement, unlike the next button.
                if(completedLessons!=null){
                    screensLoader.loadCompletedScreen(previousCompletedLesson);
                }else if(pendingLessons!=null){
                    screensLoader.loadPendingScreen(pendingPreviousLesson);
                }else {
                    screensLoader.loadScreen(previousLesson);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        // Clearing "service" here and setting it in onResume means the key holds this lesson's
        // number only while the screen is in the foreground.
        sharedPreferences.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        final SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();

        // Stored as an int, so readers must use getInt for this key.
        editor.putInt("service",currentLesson);
        editor.apply();
        super.onResume();
    }
}
