/*
 * Shows one fixed vocabulary word screen (lesson number 107), with its word, root letters,
 * translations and example, and lets the user mark the word as known ("Completed") or not known
 * ("Pending"). When the view is created, it reads the shared progress values from the default
 * SharedPreferences into MainActivity's static fields and shows them. It also restores the radio
 * choice from the status string stored under lessonKey. Next and previous go to neighbouring
 * serials within a completed or pending list when the arguments carry one, and otherwise to the
 * fixed lesson numbers 108 and 106. onResume stores lessonNumber under "service", and onPause
 * resets it to 0.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * All view and navigation fields are public and are filled in onCreateView; the click listeners
 * created there read them later, so they must be assigned before any click can arrive.
 */
public class LessonTwoFragment38 extends Fragment {
    //creating variables of the xml elements
    public View rootView;
    public ProgressBar progressBar;
    public TextView progressPercentText,partText,timesText,
            mainWordText,numberText,rootWords,
            englishTranslation,urduTranslation,relatedWords,exampleText,
            englishExample,urduExample;
    public ImageView nounImage,verbImage,letterImage;
    public TextView doYouText,yesText,noText;
    public RadioGroup choiceGroup;
    public RadioButton yesRadio,noRadio;
    public ImageView previousButton,nextButton;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * These hold serial numbers returned by SerialNumberStore and are set only when a neighbour
     * exists; otherwise they stay 0, but the matching button is hidden, so a click never uses the
     * 0.
     */
    public int completedNextIndex,completedPreviousIndex,pendingNextIndex,pendingPreviousIndex;
    public TextView previousText,nextText;
    /**
     * Read at creation to pick the radio state, and read again inside the No listener, because the
     * Yes listener changes the stored value through ProgressStore rather than through this field.
     */
    public String status;

    /**
     * Both stay null unless the fragment arguments supply them; when both are present, the
     * completed list wins in navigation setup and in both click handlers.
     */
    public String completedArg=null,pendingArg=null;
    /**
     * lessonKey is the preference key for this screen's status string. lessonNumber is used both
     * for serial lookups and as the "service" value in onResume.
     */
    public String lessonKey = "Lesson107";
    public int lessonNumber=107,nextLessonNumber=108,previousLessonNumber=106;
    public LinearLayout yesLayout,noLayout;
    public SerialNumberStore lessonNavigator;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        //initializing the sdk with its app key
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader takes the fragment manager so that next and previous can swap this fragment
        // for another lesson screen.
        screensLoader=new CompletedandPendingScreensLoader(getFragmentManager());
        //instance for showing dialog if no box is clicked
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final app.lesson.ProgressStore progressStore=new app.lesson.ProgressStore(getContext());
        //getting the serial number of the lesson

        lessonNavigator=new SerialNumberStore(getContext());
        //setting the title of the action bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar=((AppCompatActivity)getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final android.content.SharedPreferences preferences
                = PreferenceManager.getDefaultSharedPreferences( getContext());
        // This editor is kept for the No listener, which writes "Pending" directly when the lesson
        // was not yet completed.
        final android.content.SharedPreferences.Editor editor = preferences.edit();
        //typeface for custom font in textview


        Typeface mFont= Typeface.createFromAsset( getActivity().getAssets(),
                "MinionPro-Regular.otf");


        //finding all view ids by id and initializing them

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        //setting the custom font to texts
        yesText.setTypeface(mFont);
        noText.setTypeface(mFont);
        doYouText.setTypeface(mFont);

        choiceGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById( R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //setting the data into respective fields

        partText.setText("Lesson - 9b");
        timesText.setText("233");

        // Only the red box is shown checked, which matches the verbColor applied to the main word
        // and root text below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("107");
        mainWordText.setText("\u062C\u064E\u0639\u064E\u0644\u064E");
        rootWords.setText("\u062C \u0639 \u0644 (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He made");
        urduTranslation.setText("\u0627\u0633 \u0646\u06D2 \u0628\u0646\u0627\u06CC\u0627");
        relatedWords.setText("\u062C\u064E\u0639\u064E\u0644\u064E\u060C \u062C\u064E\u0639\u064E\u0644\u064F\u0648\u0652\u0627\u060C \u062C\u064E\u0639\u064E\u0644\u0652\u062A\u064E\u060C" +
                " \u062C\u064E\u0639\u064E\u0644\u0652\u062A\u064F\u060C \u062C\u064E\u0639\u064E\u0644\u0652\u062A\u064F\u0645\u0652\u060C \u062C\u064E\u0639\u064E\u0644\u0652\u0646\u064E\u0627");
        exampleText.setText("\u0641\u064E\u062C\u064E\u0639\u064E\u0644\u064E\u0647\u064F\u0645\u0652 \u0643\u064E\u0639\u064E\u0635\u0652\u0641\u064D \u0645\u0651\u064E\u0623\u0652\u0643\u064F\u0648\u0644\u064D O");
        englishExample.setText("And He made them like eaten straw");
        urduExample.setText("\u067E\u0633 \u0628\u0646\u0627 \u0688\u0627\u0644\u0627\u0627\u0646 \u06A9\u0648 \u062C\u06CC\u0633\u06D2 \u06A9\u06BE\u0627\u06CC\u0627 \u06C1\u0648\u0627 \u0628\u06BE\u0648\u0633\u06C1");

        //getting the progress of lessons by paasing key as Progress
        //if nothing comes then pass the defalut value as 0
        MainActivity.progress = preferences.getInt("Progress",0);
        //getting the progress percentage and passing 0 if nothing found
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0.0f);
        // An empty string is returned when the lesson has never been marked, which leads to the
        // clearCheck branch below.
        status = preferences.getString(lessonKey,"");
        // The bar's scale is 252 units and its fill is the stored "Progress" count, so a count of
        // 126 fills it half. The percentage text comes from the separately stored float and is not
        // computed from this count.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        //showing the progress percentage
        TextHelper.setRoundedText(MainActivity.progressPercentage,
                new StringBuilder(),"%",progressPercentText);
        //setting completed,pending,nothing button based on yes or no
        //based on lesson no
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The version check guards the use of java.util.Objects, which needs API 19.
            if(Objects.equals(status, "Completed")){

                // When completed, Yes is disabled so it cannot be marked twice, and No stays
                // enabled so the user can revert.
                choiceGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")){
                choiceGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                // Any other status, including the empty default, leaves both radios unchecked and
                // both layouts enabled.
                choiceGroup.clearCheck();
            }

        }


        //getting the completed and pending lists passed in the arguments
        if(getArguments()!=null) {
            // Each value is null when its key is absent from the arguments.
            completedArg= getArguments().getString("completed");
            pendingArg = getArguments().getString("pending");
        }
        //getting the next and previous serial number based on
        //completed and pending and also checking in case there is
        //no previous or next then hide their buttons
        if(completedArg!=null){
            // A result of -1 means this lesson has no next entry in the completed list, so the
            // Next button and its label are hidden. Otherwise the lookup is repeated to store the
            // serial.
            if(lessonNavigator.getNextCompletedSerial(completedArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                completedNextIndex=lessonNavigator.getNextCompletedSerial(completedArg,lessonNumber);

            // The previous side inverts the test: the serial is stored unless the lookup gives -1,
            // in which case Previous and its label are hidden.
            if(lessonNavigator.getPreviousCompletedSerial(completedArg,lessonNumber)!=-1)
                completedPreviousIndex=lessonNavigator.getPreviousCompletedSerial(completedArg,lessonNumber);
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingArg!=null){
            // The same pattern as the completed branch, applied to the pending list.
            if(lessonNavigator.getNextPendingSerial(pendingArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                pendingNextIndex=lessonNavigator.getNextPendingSerial(pendingArg,lessonNumber);
            if(lessonNavigator.getPreviousPendingSerial(pendingArg,lessonNumber)!=-1)
                pendingPreviousIndex=lessonNavigator.getPreviousPendingSerial(pendingArg,lessonNumber);
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        //setting the onclick listener to yes layout
        yesLayout.setOnClickListener(new View.OnClickListener() {
            // The bar and percentage are refreshed from MainActivity's static values only after
            // markCompleted returns, so they show whatever that call leaves in them. Disabling Yes
            // last leaves No as the only active choice.
            @Override
            public void onClick(View v) {
                //when completed is pressed then person knows
                //enable no button and set the yes radio button
                //completed and store the value to storePreference class
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                //setting the status to store it to completed lesson
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                //showing the progress percentage
                TextHelper.setRoundedText(MainActivity.progressPercentage,
                        new StringBuilder(),"%",progressPercentText);
                yesLayout.setEnabled(false);

            }
        });
        //setting the onclikc listener to No button
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences because the Yes listener may have stored
                // "Completed" since creation without updating the status field.
                status = preferences.getString(lessonKey,"");
                // Only a previously completed lesson goes through markPending and refreshes the
                // progress display. An empty or already pending status just writes "Pending"
                // directly, leaving the progress values untouched.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    //showing the progress percentage
                    TextHelper.setRoundedText(MainActivity.progressPercentage,
                            new StringBuilder(),"%",progressPercentText);
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously, so a read straight after in another component
                    // may still see the old value briefly.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        //click listener to next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //checking whether user clicked anything or not
                //if not clicked any then show alert dialog
                if(yesRadio.isChecked()||noRadio.isChecked()){
                    // The source of the next screen follows the same
                    // completed-then-pending-then-fixed order used when the indices were computed.
                    if(completedArg!=null){
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    }else if(pendingArg!=null){
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    }else{
                        screensLoader.loadScreen(nextLessonNumber);
                    }

                }else{
                    warningDialog.showErrorDialog();
                }
            }
        });
        //click listener for previous buttton
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous does not require a Yes or No choice before leaving the
                // screen.
                if(completedArg!=null){
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                }else if(pendingArg!=null){
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                }else{
                    screensLoader.loadScreen(previousLessonNumber);
                }

            }
        });

        return rootView;
    }
    //resetting the stored lesson number
    @Override
    public void onPause() {
        super.onPause();

        final  android.content.SharedPreferences preferences
                = PreferenceManager.getDefaultSharedPreferences(getContext());
        //creating an instance for edit it
        final SharedPreferences.Editor editor = preferences.edit();
        // Resetting "service" to 0 while paused means a stored 0 indicates that no lesson screen
        // is in the foreground.
        editor.putInt("service", 0);
        editor.apply();
    }
    //storing the number of the current lesson
    @Override
    public void onResume() {
        super.onResume();
        final  android.content.SharedPreferences preferences
                = PreferenceManager.getDefaultSharedPreferences( getContext());
        final  SharedPreferences.Editor editor = preferences.edit();
        // Written on every resume, so the value always reflects the lesson screen most recently
        // brought to the front.
        editor.putInt("service", lessonNumber);
        editor.apply();
        final  android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        //reading back the stored lesson number
        int serviceValue= prefs.getInt("service",0);
    }


}
