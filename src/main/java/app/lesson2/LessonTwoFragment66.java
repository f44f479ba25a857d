/*
 * Shows one fixed vocabulary lesson, number 138, with its word, root letters, translations and an
 * example, and lets the user mark it completed or pending in default SharedPreferences under
 * "Lesson138". The "completed" and "pending" Bundle arguments choose how the next and previous
 * buttons navigate. With either argument, SerialNumberStore gives the neighbouring serial within
 * that list and CompletedandPendingScreensLoader opens the matching screen. Without them,
 * navigation moves to lesson 137 or 139. The progress bar reads saved "Progress" and
 * "ProgressPercentage" values through static fields on MainActivity. While the fragment is
 * resumed, the "service" preference holds this lesson number.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

//this is how the nextLessons will be navigated...if it was completed then it will be nextCompletedLesson...
//...if it was pendingLesson then it would be nextPendingLesson and if it was neither then it will be normal nextLesson .
public class LessonTwoFragment66 extends Fragment{

    /**
     * Built in onCreateView from the fragment manager; every navigation click goes through this
     * loader.
     */
    CompletedandPendingScreensLoader completedAndPendingLoader;

    /**
     * Filled from the fragment arguments in onCreateView. Whichever is non-null picks the
     * navigation mode for both buttons; when both are set, completed wins because it is tested
     * first.
     */
    String completedArgument=null,pendingArgument=null;
    /**
     * Preference key for this lesson's status, "Completed" or "Pending". Any other value,
     * including a missing key read as "", leaves the radio group unchecked.
     */
    String lessonKey = "Lesson138";
    int lessonNumber = 138;
    /**
     * Neighbours used in normal mode: 139 for next and 137 for previous.
     */
    int nextLessonNumber = lessonNumber+1;
    int previousLessonNumber = lessonNumber -1;

    int completedNextLesson; //the difference b/w a recently completed lesson and a recently pending lesson is that.
    // in completed and pending we relate it to completed and pending lesson respectively....
    // its only in normal mode where we relate it to normal flow...
    int pendingNextLesson;

    /**
     * These keep their default 0 when the store returns -1, but the matching button is then
     * hidden, so the 0 is never loaded.
     */
    int completedPreviousLesson;
    int pendingPreviousLesson;
    SerialNumberStore lessonIndexFinder;
    ImageView verbImage,nounImage,letterImage ;
    ImageView nextButton,previousButton;
    TextView partText,numberText,mainWordText,rootWordsText,yesText,noText,doYouText,
            urduTranslationText,englishTranslationText,urduExampleText,englishExampleText,
            exampleText,relatedWordsText,noOfTimesText,nextText,previousText;

    /**
     * completionStatus is read again inside the no handler, because the yes handler changes
     * storage through ProgressStore and never updates this field.
     */
    View rootView; String completionStatus;
    LinearLayout  yesLayout,noLayout;
    RadioGroup radioGroup;
    RadioButton yesRadio,noRadio;
    WarningDialog warningDialog;
    ProgressBar progressBar; TextView progressPercentText;
    ProgressStore progressStore;

    public LessonTwoFragment66() {
        // require a empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        completedAndPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        warningDialog = new WarningDialog(getContext());
        progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());

        // The title is set only on KitKat or newer. requireNonNull throws if the fragment has no
        // activity or the activity has no support action bar.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT)
        {
        ActionBar actionBar=((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle("Details");
        }
        // preferences and editor are effectively final locals, which is why the anonymous click
        // listeners below can capture them.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Loads the font from assets on every view creation; only the three prompt texts use it.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText= (TextView)rootView.findViewById(R.id.yes_text);
        noText= (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeFace);
        noText.setTypeface(typeFace);
        doYouText.setTypeface(typeFace);

        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);


        previousText = (TextView)rootView.findViewById(R.id. previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partText= (TextView) rootView.findViewById(R.id.part);
        numberText= (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView)rootView.findViewById(R.id.no_of_times);


        partText.setText("Lesson - 12a");
        noOfTimesText.setText("1");
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        // Fixed part-of-speech marker: the noun box is checked and the verb and letter boxes are
        // unchecked. The root and main word use the noun colour to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("138");
        mainWordText.setText("\u0641\u064e\u0644\u064e\u0642");
        rootWordsText.setText("\u0641 \u0644 \u0642");
        rootWordsText.setTextColor(getResources().getColor((R.color.nounColor)));
        mainWordText.setTextColor(getResources().getColor((R.color.nounColor)));
        englishTranslationText.setText("Daybreak");
        urduTranslationText.setText("\u0635\u0628\u062d ");


        relatedWordsText.setText("");


        exampleText.setText("\u0642\u064f\u0644\u0652 \u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0641\u064e\u0644\u064e\u0642\u0650 O");
        englishExampleText.setText("Say, “I seek refuge in the Lord of the Daybreak");
        urduExampleText.setText("\u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2! \u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba \u0631\u0628 \u06a9\u06cc \u0635\u0628\u062d \u06a9\u06d2");
        // Copies the saved totals into MainActivity's static fields, defaulting to 0 and 0f, so
        // this screen shows the app-wide count rather than a per-lesson value.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0f);



        completionStatus = preferences.getString(lessonKey, "");
        // With a maximum of 252, a stored progress of 126 fills half the bar. The text shows the
        // float followed by "%", for example "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentText.setText(MainActivity.progressPercentage+"%");

        // The saved answer is restored only on KitKat or newer. The layout matching the saved
        // answer is disabled, so the same choice cannot be submitted twice, while the other stays
        // clickable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(completionStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(completionStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        //This is the part of getting the completedLesson text from the arguments
        Bundle bundle = this.getArguments();
        // Without arguments both strings stay null, and the buttons fall back to normal sequential
        // mode.
        if (bundle != null) {
            completedArgument = bundle.getString("completed");
            pendingArgument = bundle.getString("pending");
        }


        if(completedArgument!=null)
        {

            // A result of -1 means there is no neighbour in that list, so both the button and its
            // label are hidden. Each lookup is made twice, once to test and once to keep the
            // value.
            if(lessonIndexFinder.getNextCompletedSerial(completedArgument,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility((View.GONE));
            }
            else {
                completedNextLesson = lessonIndexFinder.getNextCompletedSerial(completedArgument,lessonNumber);
            }

            if(lessonIndexFinder.getPreviousCompletedSerial(completedArgument,lessonNumber)==-1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                completedPreviousLesson = lessonIndexFinder.getPreviousCompletedSerial(completedArgument,lessonNumber);
            }
        }
        else if(pendingArgument!=null)
        {
            // This branch mirrors the completed branch but uses the pending lookups; it runs only
            // when no completed argument was given.
            if(lessonIndexFinder.getNextPendingSerial(pendingArgument,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility((View.GONE));
            }
            else {
                pendingNextLesson =lessonIndexFinder.getNextPendingSerial(pendingArgument,lessonNumber);
            }


            if(lessonIndexFinder.getPreviousPendingSerial(pendingArgument,lessonNumber)==-1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                pendingPreviousLesson = lessonIndexFinder.getPreviousPendingSerial(pendingArgument,lessonNumber);
            }
        }

        // Records completion through ProgressStore, then refreshes the bar and the text from
        // MainActivity's static fields after the call. Yes stays disabled until no is chosen,
        // which re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage+"%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status again from preferences, because a yes click may have stored
                // "Completed" after the view was built.
                completionStatus = preferences.getString(lessonKey, "");
                // Only a lesson stored as "Completed" goes through markPending and a progress
                // refresh. Any other status writes "Pending" directly with the editor, leaving the
                // progress values untouched.
                if (completionStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage+"%");
                    noLayout.setEnabled(false);
                }

                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending" );
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A warning dialog blocks navigation until one radio button is checked. The
                // previous button below has no such check.
                if ((!yesRadio.isChecked()) && (!noRadio.isChecked())) {

                    warningDialog.showErrorDialog();

                }
                else {
                    // Uses the same priority as setup: completed list, then pending list, then
                    // plain sequential numbering.
                    if(completedArgument!=null)
                    {
                        completedAndPendingLoader.loadCompletedScreen(completedNextLesson);
                        //Sending the next completed Lesson of the lesson to be set...
                    }
                    else if(pendingArgument!=null)
                    {
                        completedAndPendingLoader.loadPendingScreen(pendingNextLesson);
                        //Sending the next pending Lesson of the lesson to be set!!....
                    }
                    else
                    {
                        completedAndPendingLoader.loadScreen(nextLessonNumber);
                        //Sending the normal next Lesson in the loop to be set!!....
                    }
                }
            }
        });

        // Going back needs no answer, so this always navigates using the mode chosen in setup.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(completedArgument!=null)
                {
                    completedAndPendingLoader.loadCompletedScreen(completedPreviousLesson);
                    //Sending the previous completed Lesson of the lesson to be set...
                }
                else if(pendingArgument!=null)
                {
                    completedAndPendingLoader.loadPendingScreen(pendingPreviousLesson);
                    //Sending the previous pending Lesson of the lesson to be set!!....
                }
                else
                {
                    completedAndPendingLoader.loadScreen(previousLessonNumber);
                    //Sending the normal previous Lesson in the loop to be set!!....
                }
            }
        });





        return rootView;
    }

    /**
     * Removes "service" so that the key no longer names this lesson once the fragment leaves the
     * foreground.
     */
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().remove("service").apply();


        super.onPause();
    }
    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Stores 138 under "service" on every resume. Together with the removal in onPause, the
        // key is present only while this lesson is showing.
        editor.putInt("service", lessonNumber); // Put int against the key "service"
        editor.apply();// store it successfully in preferences.
        preferences.getInt("service", 0);

        super.onResume();

    }

}
