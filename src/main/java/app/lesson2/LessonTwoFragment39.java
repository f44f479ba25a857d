package app.lesson2;

import android.annotation.SuppressLint;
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
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Detail screen for lesson 133 ("Lesson - 11a"). The user marks it Completed (yes) or Pending
 * (no), and the arrows move through whichever list the screen was opened from, or else by lesson
 * number.
 */
public class LessonTwoFragment39 extends Fragment {

    public ImageView nounImage, letterImage, verbImage;
    public TextView mainWord,englishTranslation,urduTranslation, rootWordsText,relatedWordsText,timesText, exampleText,urduExample,englishExample, partText,numberText,questionText,yesText,noText;
    public ProgressBar progressBar;
    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndexer;
    /**
     * Each of these stays 0 when its lookup returns -1. The matching arrow is hidden in that case.
     */
    public int completedNextIndex,pendingNextIndex,completedPreviousIndex,pendingPreviousIndex;
    public String status;
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView nextText, previousText,progressPercentText;
    public String completedArg = null;
    public String pendingArg = null;
    public View rootView;
    /**
     * The status of this lesson is stored under this key as "Completed" or "Pending". The three
     * numbers must stay consecutive with the lessons around it.
     */
    public String lessonKey = "Lesson133";
    public int lessonNumber = 133;
    public int nextLessonNumber = 134;
    public int previousLessonNumber = 132;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView =  inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        //create an object of CompletedandPendingScreensLoader class
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        //create an object of WarningDialog
        final WarningDialog warningDialog = new WarningDialog(getContext());

        // create an object of ProgressStore class
        final ProgressStore progressStore = new ProgressStore(getContext());

        // create an object of SerialNumberStore class
        lessonIndexer = new SerialNumberStore(getContext());

        //set action bar text as 'Details'
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the host activity to be an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setTitle("Details");
        }

        //initialize shared preferences
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created up front and reused by the no-layout listener for each "Pending"
        // write.
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        // set custom font face for the text views
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // access all text views
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        // apply custom font face to the text views
        yesText.setTypeface(face);
        noText.setTypeface(face);
        questionText.setTypeface(face);

        // access radio group
        answerGroup = rootView.findViewById(R.id.radio_group);

        //access left arrow and right arrow images
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        // access the 2 radio buttons
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        //access progress bar and its percentage text
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        //access all remaining text views present in app
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);

        //access all image views
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        //access, both, yes and no layouts
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // set respective text to all text views
        partText.setText("Lesson - 11a");
        timesText.setText("106");

        //set images to respective image views
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        // Shows the same value as lessonNumber, so change both together.
        numberText.setText("133");
        mainWord.setText("لَنْ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("Will not, never");
        urduTranslation.setText("ہرگز نہیں");
        relatedWordsText.setText("");
        exampleText.setText("وَلَنْ تَفْعَلُوْا O");
        englishExample.setText("And you will never be able to");
        urduExample.setText("اور تم ہرگز نہیں کر سکو گے");

        //access progress defined in MainActivity
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);

        // access progress percentage defined in MainActivity
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0);

        //access status of current lesson completed or pending
        status = defaultSharedPreferences.getString(lessonKey,"");


        // set progress bar's maximum value
        progressBar.setMax(252);

        //set progress to progress bar
        progressBar.setProgress(MainActivity.progress);

        // set progress percentage
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // restore the radio selection from the saved status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Completed disables the yes layout and enables no, so the only action left is
            // reverting to Pending. Pending does the reverse.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // disable para layout
                // enable pending layout
                yesLayout.setEnabled(false);

                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);

                noLayout.setEnabled(false);
            } else {
                // With no saved status, both layouts keep their layout-file enabled state and
                // neither radio is checked.
                answerGroup.clearCheck();
            }
        }

        //retrieve bundle argument from activitys
        Bundle bundle = getArguments();
        // Without arguments, both args stay null and the arrows load lessons 134 and 132 directly.
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        //initialize next and previous index of status screens
        if(completedArg!=null ){

            // A result of -1 means there is no next entry in the completed list. The arrow is
            // hidden and completedNextIndex stays 0.
            if(lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                completedNextIndex = lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber);
            }

            // A result of -1 means there is no previous entry. Its arrow is hidden, so the unset
            // index of 0 is never loaded.
            if(lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber) != -1){
                completedPreviousIndex = lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber);
            }else{
                //invisible back button
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }else {
            // Completed takes precedence: pendingArg is only looked at when completedArg is null.
            if (pendingArg != null) {
                if(lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber) == -1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else{
                    pendingNextIndex = lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber);
                }

                if(lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber)!= -1){
                    pendingPreviousIndex = lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber);
                }else{
                    //invisible back button
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }


        // set on click listener to para layout
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
                public void onClick(View v) {

                // enable pending layout
                noLayout.setEnabled(true);

                // Both radios are set by hand because the click lands on the surrounding layout,
                // not on the radio group.
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                //invoke method of progressStore class
                progressStore.markCompleted(lessonKey);

                // update progress bar and progress percentage text view
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");

                //disable para layout permanently once checked
                yesLayout.setEnabled(false);
                }
        });


        // set on click listener to pending layout
        noLayout.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Status is read again at click time, not taken from onCreateView. This way a
                // Completed mark made by the yes layout since then is seen here.
                status = defaultSharedPreferences.getString(lessonKey,"");

                // Status defaults to "" when unset, so equals() is never called on null here.
                if(status.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    // enable para layout
                    yesLayout.setEnabled(true);

                    // make lesson status Pending in interface
                    progressStore.markPending(lessonKey);

                    // update progress bar and progress percentage text view
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");

                    // disable pending layout once checked
                    noLayout.setEnabled(false);
                }
                else{

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    //enable para layout
                    yesLayout.setEnabled(true);

                    //disable pending layout as already slected
                    noLayout.setEnabled(false);

                    // Only the status string is written on this path. progressStore is not called,
                    // so the bar and percentage are left unchanged.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });


        // next button functioning
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is blocked until one radio is checked, so a lesson with no saved status
                // shows the warning first. Previous has no such check.
                if(yesRadio.isChecked() || noRadio.isChecked()){
                    if(completedArg!=null ) {
                        // when user came from completed fragment
                        loader.loadCompletedScreen(completedNextIndex);
                    }
                    else {
                        if (pendingArg != null) {
                            // when user came from pending fragment
                            loader.loadPendingScreen(pendingNextIndex);
                        } else {
                            // otherwise load the lesson by its number
                            loader.loadScreen(nextLessonNumber);
                        }
                    }
                }
                else{
                    // user haven't opted yet
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Previous does not require an answer before leaving the screen.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if(completedArg!=null ) {
                        // when user came from completed fragment
                        loader.loadCompletedScreen(completedPreviousIndex);
                    }
                    else {
                        if (pendingArg != null) {
                            // when user came from pending fragment
                            loader.loadPendingScreen(pendingPreviousIndex);
                        } else {
                            // otherwise load the lesson by its number
                            loader.loadScreen(previousLessonNumber);
                        }
                    }

            }
        });

        return rootView;
    }


    @Override
    public void onPause() {
        int num = 0;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("service", num);
        editor.apply();
        sp.getInt("service", num);
        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences dSP = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = dSP.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        dSP.getInt("service",0);
        super.onResume();
    }
}
