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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Screen for one vocabulary entry of lesson 8. The Yes/No choice records the lesson's status, and
 * the arrows move through all lessons or through a status list, depending on the arguments.
 */
public class LessonTwoFragment103 extends Fragment {

    public TextView timesText,englishTranslation,urduTranslation,relatedWords,exampleText,englishExample,urduExample,rootWords,doYouText,yesText,noText,previousText,nextText,partText,mainWord,numberText;

    public ProgressBar progressBar;
    public TextView progressPercentText;

    public CompletedandPendingScreensLoader screensLoader;

    public RadioButton yesRadio,noRadio;
    public RadioGroup optionsGroup;
    public View rootView;

    public ImageView nextButton,previousButton;
    public String savedStatus;
    public ImageView nounImage,verbImage,letterImage;
    /**
     * This key is also what onPause and the click handlers read and write, so it must be unique
     * per lesson screen.
     */
    public String lessonKey = "Lesson8";   //Lesson key that will be used in app preferences to track progress

    public String completedKey = null,pendingKey = null;
    public int completedIndex,pendingIndex,previousCompletedIndex,previousPendingIndex;

    public SerialNumberStore progressIndexer;
    public LinearLayout yesLayout,noLayout;
    public int lessonId = 8;
    /**
     * Derived once from lessonId at construction, so 8 gives next 9 and previous 7. Changing
     * lessonId later does not update these.
     */
    public int nextLessonId = lessonId + 1;
    public int previousLessonId = lessonId - 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.fragment_lesson_two, container, false);


        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());   // declaring warning dialog to be shown when no radio button is checked

        ProgressStore progressStore = new ProgressStore(getContext());
        progressIndexer = new SerialNumberStore(getContext());


        //Display toolbar header with title 'Details' on KitKat and newer devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // checks SDK version
            // getSupportActionBar can return null when the host activity has no action bar.
            // setTitle would then throw.
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            bar.setTitle("Details");
        }

        final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = mPrefs.edit();


        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //Declaring views
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);

        optionsGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);

        //Declaring navigation buttons and text
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        //Text View references
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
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

        //Declaring Yes/No Radio Button layouts
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        partText.setText("Lesson - 1b");
        timesText.setText("81");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("8");

        mainWord.setText("\u0623\u064e\u0646\u0652\u062a\u064e");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("You");
        urduTranslation.setText("\u0622\u067e");
        relatedWords.setText("");
        exampleText.setText("\u0644\u0651\u064e\u0627\u06e4 \u0627\u0650\u0644\u0647\u064e \u0627\u0650\u0644\u0651\u064e\u0627\u06e4 \u0627\u064e\u0646\u0652\u062a\u064e \u0633\u064f\u0628\u0652\u062d\u0670\u0646\u064e\u0643\u064e \u0627\u0650\u0646\u0651\u0650\u0649\u0652 \u0643\u064f\u0646\u0652\u062a\u064f \u0645\u0650\u0646\u064e \u0627\u0644\u0638\u0651\u0670\u0644\u0650\u0645\u0650\u064a\u0652\u0646\u064e O");
        englishExample.setText("There is no deity except You; exalted are You. Indeed, I have been of the wrongdoers");
        urduExample.setText("\u0622\u067e \u06a9\u06d2 \u0633\u0648\u0627 \u06a9\u0648\u0626\u06cc \u0645\u0639\u0628\u0648\u062f \u0646\u06c1\u06cc\u06ba \u060c\u0622\u067e (\u0633\u0628 \u0646\u0642\u0627\u0626\u0635) \u0633\u06d2 \u067e\u0627\u06a9 \u06c1\u06cc\u06ba \u060c\u0645\u06cc\u06ba \u0628\u06d2 \u0634\u06a9 \u0642\u0635\u0648\u0631 \u0648\u0627\u0631 \u06c1\u0648\u06ba");


        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);

        //Retriving Progress values to be shown in progress meter and text
        MainActivity.progress = mPrefs.getInt("Progress", 0);   //0 is the default value
        // Both default to 0, so a fresh install shows an empty meter and "0.0%".
        MainActivity.progressPercentage = mPrefs.getFloat("ProgressPercentage",0);

        ///Check lesson staus: If completed, answer is Yes, if pending the answer is No. so select Yes/No option accordingly
        savedStatus = mPrefs.getString(lessonKey,"");

        // Saved progress is shown on a 0 to 252 scale. ProgressBar clamps larger values to the
        // maximum, so they show as full.
        progressBar.setMax(252);//Progress meter's max limit
        progressBar.setProgress(MainActivity.progress);//Updating progress meter according to the saved value
        progressPercentText.setText(MainActivity.progressPercentage + "%");//Updating progress text according to the saved value

        //Updating Yes/No selection according to status saved
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // checks SDK version
            //If status is "Completed", select YES option
            if(Objects.equals(savedStatus, "Completed")){
                // Restoring the selection is guarded by KitKat because java.util.Objects only
                // exists from API 19. On older devices no option is pre-selected.
                optionsGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);//As lesson is already completed, so Yes Layout is disabled. if someone clicks Yes again, nothing will happen
                noLayout.setEnabled(true);

            }

            // else if status is "Pending", select NO option
            else if(Objects.equals(savedStatus, "Pending")){
                optionsGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);//As lesson is already pending, so No Layout is disabled. if someone clicks No again, nothing will happen

            }

            //If no status exists, clear all selections. so none option will be highlighted.
            else{
                // With any status other than the two known strings, both layouts keep their
                // default enabled state.
                optionsGroup.clearCheck();
            }
        }



        //Retrieving the status keys passed as arguments, if any
        Bundle bundle = getArguments();
        // Arguments are optional. With neither key, the arrows step through plain lesson ids.
        if(bundle!= null){
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // A completed key takes precedence. The pending key is ignored whenever both are passed.
        if(completedKey != null){
            //If there is no next lesson index is returned -1.So hide next button and text
            if(progressIndexer.getNextCompletedSerial(completedKey,lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            //else next button and index exists
            else{
                // -1 is the "no neighbour" sentinel. The lookup runs a second time here, and its
                // result is only stored when it is not -1.
                completedIndex = progressIndexer.getNextCompletedSerial(completedKey,lessonId);
            }

            //If previous lesson index exists, store it
            if(progressIndexer.getPreviousCompletedSerial(completedKey,lessonId)!= -1){
                // When this lookup returns -1, the index stays 0, but the previous arrow is
                // hidden, so that value is never used.
                previousCompletedIndex = progressIndexer.getPreviousCompletedSerial(completedKey,lessonId);

            }

            //else there is no previous lesson (-1 returned). So hide previous button and text
            else{

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        }

        //If lesson is not searched with complete status, then pending status is checked
        else if(pendingKey != null){
            //If there is no next lesson index is returned -1.So hide next button and text
            if(progressIndexer.getNextPendingSerial(pendingKey,lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            //else next button and index exists
            else{
                pendingIndex = progressIndexer.getNextPendingSerial(pendingKey,lessonId);
            }


            //If previous lesson index exists, store it
            if(progressIndexer.getPreviousPendingSerial(pendingKey,lessonId)!= -1){
                previousPendingIndex = progressIndexer.getPreviousPendingSerial(pendingKey,lessonId);

            }

            //else there is no previous lesson (-1 returned). So hide previous button and text
            else{


                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);


            }
        }






        //Yes layout onclick function
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                noLayout.setEnabled(true);   //No layout can be clicked now
                // Clicks arrive on the layout, not the radio buttons, so both buttons are set by
                // hand to keep exactly one checked.
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // Shows whatever MainActivity.progress and progressPercentage hold after
                // markCompleted runs.
                progressBar.setProgress(MainActivity.progress);     //Updating progress meter
                progressPercentText.setText(MainActivity.progressPercentage + "%");



                yesLayout.setEnabled(false); //Yes layout can not be clicked once pressed

                //YES-NO option onclick execution ends


            }
        });

        //No layout onclick function
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //Retriving the status for lesson
                savedStatus = mPrefs.getString(lessonKey,"");

                //If status is "Completed", select NO option and mark lesson pending
                if(savedStatus.equals("Completed")){
                    // Status is re-read from preferences here, not taken from the value read at
                    // creation, because it may have changed since then. Only a Completed lesson
                    // goes through progressStore.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }

                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    noLayout.setEnabled(false); //No layout can not be clicked once pressed

                    // Storing lesson status as Pending
                    editor.putString(lessonKey, "Pending");
                    // This branch writes "Pending" directly and never calls progressStore, so the
                    // meter is left unchanged. apply() saves asynchronously.
                    editor.apply();

                }

                //NO-Yes option onclick execution ends


            }
        });


        //Navigation option Click Execution - Next button click 
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward requires an answer. If neither option is checked, a warning is
                // shown and nothing is loaded.
                if(yesRadio.isChecked() || noRadio.isChecked()){

                // Loading next lesson screen as next button is clicked

                // Checks if key is not null, load screen on basis of Browse by lesson or by Status
               if(completedKey != null) {
                   // completedIndex is only set when a next serial exists. Otherwise it stays 0,
                   // but the button is hidden then.
                   screensLoader.loadCompletedScreen(completedIndex);
               }

               else if(pendingKey != null){
                   screensLoader.loadPendingScreen(pendingIndex);
               }

               else {
                   // With no status key, the screen goes to the next lesson by id. Whether lesson
                   // 9 exists is not checked here.
                   screensLoader.loadScreen(nextLessonId);
               }

               }



                else{
                    warningDialog.showErrorDialog();
                }
            }
        });


        //Navigation Option Click Execution - previous button click
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loading previous lesson screen as previous button is clicked

                // Checks if key is not null, load screen on basis of Browse by lesson or by Status
                if(completedKey != null) {
                    // Going back needs no answer, unlike the next button.
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                }

                else if(pendingKey != null){
                   screensLoader.loadPendingScreen(previousPendingIndex);
                }

                else {
                    // With no status key, the screen goes to the previous lesson by id, 7 for this
                    // screen.
                    screensLoader.loadScreen(previousLessonId);
                }

            }
        });


        return rootView;
    }


    //Removing the "service" key from preferences on pause
    @Override
    public void onPause() {
        // "service" holds the id of the visible lesson only while it is resumed. It is cleared
        // here so the key is absent when no lesson is in front.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    //Storing this lesson id under the "service" key on resume
    @Override
    public void onResume() {
        // Stores this lesson's id, 8, under "service". onPause removes it again.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
