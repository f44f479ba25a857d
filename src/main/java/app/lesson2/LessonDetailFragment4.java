/*
 * Shows one fixed vocabulary word, screen number 82, and lets the user mark it Completed or
 * Pending by tapping one of two layouts. It also moves the user to neighbouring screens.
 * onCreateView binds the views, reads the stored status under lessonKey and the shared progress
 * counters, and picks one of three navigation modes from the fragment arguments: the completed
 * list, the pending list, or plain sequential order. The Yes and No handlers share the radio
 * buttons and the layouts' enabled states, so after a tap only the opposite layout stays
 * clickable. onResume records lessonNumber under the "service" preference key.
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
 * Fragment for a single lesson word whose data is hard-coded in onCreateView and the fields below,
 * so the key, the numbers and the neighbours must agree with each other.
 */
public class LessonDetailFragment4 extends Fragment {

    public LessonDetailFragment4() {
        // Required empty public constructor
    }

    public TextView yesText,noText,doYouText,numberText,mainWordText,rootWordsText,urduText,englishText,relatedWordsText,
            exampleText,englishExampleText,urduExampleText,timesText,
            previousText,nextText,partText,progressText;
    public String status;
    public ProgressBar progressBar;
    /**
     * Set from the "completed" and "pending" arguments. completedValue wins when both are present,
     * and when neither is, navigation falls back to nextLessonNumber and previousLessonNumber.
     */
    public String completedValue = null,pendingValue = null;
    public ImageView nounImage,verbImage,letterImage,previousButton,nextButton;
    public View rootView;
    public RadioGroup choiceGroup;
    public  RadioButton yesButton,noButton;
    /**
     * Each is filled only when its serial lookup does not return -1; otherwise it stays 0, but the
     * button that would use it is hidden.
     */
    public int nextIndex,previousIndex,nextPendingIndex,previousPendingIndex;
    public CompletedandPendingScreensLoader loader;
    /**
     * Preference key holding this word's status string, "Completed" or "Pending"; an absent key is
     * read as the empty string, which leaves no radio checked.
     */
    public String lessonKey = "Lesson82";
    public LinearLayout yesLayout,noLayout;
    /**
     * previousLessonNumber is derived at construction, giving 81, while nextLessonNumber is a
     * literal, so changing lessonNumber alone updates only the previous neighbour.
     */
    public int lessonNumber = 82,nextLessonNumber=83,previousLessonNumber=lessonNumber-1;
    public SerialNumberStore lessonIndexer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // Initialized on every view creation with a fixed identifier string, before the stores
        // below are built.
        AnalyticsTracker.init(getContext(), "76e9f39d");
        //Defining out Completed and pending screens loader
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        //Defining the dialog to show the error message
        WarningDialog warningDialog = new WarningDialog(getContext());
        //Defining the progress store to set the progress
        ProgressStore progressStore = new ProgressStore(getContext());
        //Defining the lesson serial number
        lessonIndexer = new SerialNumberStore(getContext());
        //Showing Actionbar title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        //Defining the Shared Preferences to retrieve data
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the No handler, which writes through it with apply, so
        // that write is asynchronous.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        //Defining the Font
        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        //Initialization of the Views
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typefaceRegular);
        noText.setTypeface(typefaceRegular);
        doYouText.setTypeface(typefaceRegular);
        choiceGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesButton = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noButton = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView) rootView.findViewById(R.id.english_translation);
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
        //Setting the lesson part
        partText.setText("Lesson - 7b");
        //Setting the text for no of times
        timesText.setText("197");
        //Setting the images of noun , verb and particles
        nounImage.setImageResource(R.drawable.blue_box_checked);
        // Together with the checked noun box above, these unchecked verb and particle boxes mark
        // the word's type.
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        //Setting text views
        numberText.setText("82");
        mainWordText.setText("\u0639\u0650\u0646\u0652\u062f\u064e");
        rootWordsText.setText("");
        // Root words and the main word share the noun colour, matching the checked noun box.
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("with");
        urduText.setText("\u0633\u0627\u062a\u06be");
        relatedWordsText.setText("");
        exampleText.setText("\u0641\u064e\u0644\u064e\u0647\u064f\u0645\u0652 \u0623\u064e\u062c\u0652\u0631\u064f\u0647\u064f\u0645\u0652 \u0639\u0650\u0646\u062f\u064e \u0631\u064e\u0628\u0650\u0651\u0647\u0650\u0645\u0652 O");
        englishExampleText.setText("So they will have their reward with their Lord");
        urduExampleText.setText("\u067e\u0633 \u0627\u0646 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0627\u0646 \u06a9\u0627 \u0627\u062c\u0631 \u06c1\u06d2 \u0627\u0646 \u06a9\u06d2 \u0631\u0628 \u06a9\u06d2 \u067e\u0627\u0633");
        //Getting the progress from the Shared Preferences
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        //Retrieving the status
        status = sharedPreferences.getString(lessonKey,"");
        //Setting the progress
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");
        //Checking whether the word is completed or pending and setting the RadioButton accordingly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // java.util.Objects exists only from API 19, hence the KitKat guard; on older devices
            // the saved choice is not shown on the radios.
            if (Objects.equals(status,"Completed")){
                //Setting the yes button
                choiceGroup.check(R.id.yes_radio);
                // Disabling the layout that matches the saved choice stops a second tap from
                // calling markCompleted again for a word that is already completed.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(status,"Pending")){
                //Setting the no button
                choiceGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                choiceGroup.clearCheck();
            }
        }
        //Receiving data from the fragment arguments
        Bundle bundle = getArguments();
        // Without arguments both values stay null and the screen uses sequential navigation.
        if (bundle != null){
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }
        //Checking from which screen this screen is opened whether its the pending or completed screen
        if (completedValue != null){
            //Finding the next index
            if (lessonIndexer.getNextCompletedSerial(completedValue,lessonNumber) != -1){
                // Each lookup runs once for the -1 test and again to store the result. A result of
                // -1 means this word has no neighbour in that list, so the button and its label
                // are hidden instead.
                nextIndex = lessonIndexer.getNextCompletedSerial(completedValue,lessonNumber);
            }else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            //Finding the previous index
            if (lessonIndexer.getPreviousCompletedSerial(completedValue,lessonNumber) != -1){
                previousIndex = lessonIndexer.getPreviousCompletedSerial(completedValue,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingValue != null){
            //Finding the next pending index
            if (lessonIndexer.getNextPendingSerial(pendingValue,lessonNumber) != -1){
                // Same pattern as the completed branch, but run against the pending list passed in
                // pendingValue.
                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingValue,lessonNumber);
            }else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            //Finding previous pending
            if (lessonIndexer.getPreviousPendingSerial(pendingValue,lessonNumber) != -1){
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingValue,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        //Checking whether the Yes option is selected
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No is enabled first so the choice can be undone; Yes is disabled last, so this
                // handler cannot run again until the No handler re-enables it.
                noLayout.setEnabled(true);
                yesButton.setChecked(true);
                noButton.setChecked(false);
                //Adding the progress
                progressStore.markCompleted(lessonKey);
                //Setting the progress
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        //Checking whether the No option is selected
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at tap time, so the branch follows what is stored when
                // the tap happens, not what was loaded when the view was built.
                status = sharedPreferences.getString(lessonKey,"");
                // Only a word currently stored as Completed goes through markPending and a
                // progress redraw. Any other status, including the empty one, just stores
                // "Pending" without touching the counters.
                if (status.equals("Completed")){
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLayout.setEnabled(true);
                    //Reducing the progress
                    progressStore.markPending(lessonKey);
                    //Re-setting the progress
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    //Selecting the no button
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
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
                // Moving forward needs a choice: with neither radio checked, the warning dialog is
                // shown and no screen loads. The previous button has no such check.
                if(yesButton.isChecked() || noButton.isChecked()) {
                    //Checking from which screen this screen is opened whether its the pending or completed screen
                    if (completedValue != null){
                        // The mode order here matches onCreateView, so each branch uses the index
                        // computed for that same mode.
                        loader.loadCompletedScreen(nextIndex);
                    }
                    else if (pendingValue != null){
                        loader.loadPendingScreen(nextPendingIndex);
                    }else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
                else{
                    //Showing the dialog
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Uses the same three-way mode choice. In a list mode this button is hidden when no
        // previous entry exists, so whenever it can fire, previousIndex or previousPendingIndex
        // was set.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Checking from which screen this screen is opened whether its the pending or completed screen
                if (completedValue != null){
                    loader.loadCompletedScreen(previousIndex);
                }
                else if (pendingValue != null){
                    loader.loadPendingScreen(previousPendingIndex);
                }else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onResume() {
        //Storing the lesson number in the shared preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each time the screen resumes, this lesson number is stored under "service", replacing
        // any value another screen stored there before.
        editor.putInt("service",lessonNumber);
        editor.apply();
        sharedPreferences.getInt("service",0);
        super.onResume();
    }
    @Override
    public void onPause() {
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()),"service","service",0);
        super.onPause();
    }
}
