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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment112 extends Fragment {
    //public needed variables
    public TextView numberText;
    public TextView relatedWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView rootWords;
    public TextView mainWord;
    public TextView englishExample;
    public TextView urduExample;
    public TextView exampleText;
    public TextView timesText;
    public TextView yesText;
    public TextView noText;
    public TextView doYouText;
    public TextView partText;
    public TextView progressPercentage;

    public TextView nextText;
    public TextView previousText;

    public ImageView previousButton;
    public ImageView nextButton;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    public String  savedStatus;
    public ProgressBar progressBar;

    public SerialNumberStore dataHelper;
    public View layoutView;

    public String completedKey  = null;
    public String  pendingKey = null;


/**
 * Preference key for this lesson's status, which holds "Completed", "Pending" or nothing.
 */
public String lessonKey = "Lesson121";

    public int completedIndex;
    public int pendingIndex;

    public int previousCompletedIndex;
    public int previousPendingIndex;

    public CompletedandPendingScreensLoader  loader;

    public int lessonId = 121;
    /**
     * The neighbours follow from lessonId, so 121 gives next 122 and previous 120; lessonKey and
     * the "121" label are separate literals and must change along with it.
     */
    public int nextLessonId = lessonId + 1;
    public int previousLessonId = lessonId - 1;



    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_lesson_two, container, false); //initialize  fragment with layoutView
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        //instantiate classes object
        loader = new CompletedandPendingScreensLoader(getFragmentManager()); //instantiating objects
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
         dataHelper = new SerialNumberStore(getContext());

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
          //for print data on actionBar
          ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle( "Details" );
      }

      //shared preference
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is shared with the No listener below.
        SharedPreferences.Editor editor = sharedPreferences.edit();



        //setting typeFace adding the custome font
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //locating
        doYouText = (TextView) layoutView.findViewById(R.id.do_you);
        yesText = (TextView) layoutView.findViewById(R.id.yes_text);
        noText = (TextView) layoutView.findViewById(R.id.no_text);

        //setting font to the textView
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        //initialize ids from xml file
        radioGroup = (RadioGroup) layoutView.findViewById(R.id.radio_group);

        previousButton = (ImageView) layoutView.findViewById(R.id.previous_button);
        nextButton = (ImageView) layoutView.findViewById(R.id.next_button);

        previousText = (TextView) layoutView.findViewById(R.id.previous_text);
        nextText = (TextView) layoutView.findViewById(R.id.next_text);


        yesRadio = (RadioButton) layoutView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) layoutView.findViewById(R.id.no_radio);

         progressBar = (ProgressBar) layoutView.findViewById(R.id.progress_limit);
         progressPercentage = (TextView) layoutView.findViewById(R.id.progress_percentrage);

        partText = (TextView) layoutView.findViewById(R.id.part);
         numberText = (TextView) layoutView.findViewById(R.id.number1);
         mainWord = (TextView) layoutView.findViewById(R.id.main_word);
         rootWords = (TextView) layoutView.findViewById(R.id.root_words);
         urduTranslation = (TextView) layoutView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) layoutView.findViewById(R.id.english_translation);
         relatedWords = (TextView) layoutView.findViewById(R.id.related_words);
         exampleText = (TextView) layoutView.findViewById(R.id.example);
         englishExample = (TextView) layoutView.findViewById(R.id.eng_exampe);
         urduExample = (TextView) layoutView.findViewById(R.id.urdu_exampe);
         timesText = (TextView) layoutView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) layoutView.findViewById(R.id.noun_image);
        verbImage = (ImageView) layoutView.findViewById(R.id.verb_image);
        letterImage = (ImageView) layoutView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) layoutView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) layoutView.findViewById(R.id.no_layout);

        //setting  text to the respective view
        partText.setText("Lesson - 10b");
        timesText.setText("7");


        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        //lesson number
        numberText.setText("121");
        //Arabic word
        mainWord.setText("\u0630\u064e\u0643\u064e\u0631\u064e");
        rootWords.setText("\u0630 \u0643 \u0631 (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He remembered");
        urduTranslation.setText("\u0627\u0633 \u0646\u06d2 \u06cc\u0627\u062f \u06a9\u06cc\u0627");
        relatedWords.setText("\u0630\u064e\u0643\u064e\u0631\u064e\u060c \u0630\u064e\u0643\u064e\u0631\u064f\u0648\u0652\u0627\u060c \u0630\u064e\u0643\u064e\u0631\u0652\u062a\u064e\u060c \u0630\u064e\u0643\u064e\u0631\u0652\u062a\u064f\u060c \u0630\u064e\u0643\u064e\u0631\u0652\u062a\u064f\u0645\u0652\u060c \u0630\u064e\u0643\u064e\u0631\u0652\u0646\u064e\u0627" );

        //set text for fragment_Example
        exampleText.setText("\u0648\u064e\u0627\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0627 \u0627\u0644\u0644\u0647\u064e \u0643\u064e\u062b\u0650\u064a\u0652\u0631\u064b\u0627 \u0644\u0651\u064e\u0639\u064e\u0644\u0651\u064e\u0643\u064f\u0645\u0652 \u062a\u064f\u0641\u0652\u0644\u0650\u062d\u064f\u0648\u0652\u0646\u064e O");
        //english examples
        englishExample.setText("And remember Allah much that you may be successful");
        //urdu example
        urduExample.setText("\u0627\u0648\u0631 \u0630\u06a9\u0631 \u06a9\u0631\u0648 \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u06a9\u0627 \u06a9\u062b\u0631\u062a \u0633\u06d2 \u060c\u062a\u0627\u06a9\u06c1 \u062a\u0645 \u06a9\u0627\u0645\u06cc\u0627\u0628 \u06c1\u0648\u062c\u0627\u0624");


        //fetch data from shared preference
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage =  sharedPreferences.getFloat("ProgressPercentage", 0);

        // Defaults to "" when the lesson was never marked, which falls through to clearCheck
        // below.
        savedStatus = sharedPreferences.getString(lessonKey, "");

        //show progress
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");



        //check lesson complete or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) { //check lesson is completed or not
           if (Objects.equals(savedStatus, "Completed")) {
             radioGroup.check(R.id.yes_radio);
               // The current choice is disabled so tapping it again does nothing, while the
               // opposite choice stays tappable.
               noLayout.setEnabled(true);
               yesLayout.setEnabled(false);
           } else if (Objects.equals(savedStatus, "Pending")) { //checking lesson is pending or not
              radioGroup.check(R.id.no_radio);
               yesLayout.setEnabled(true);
               noLayout.setEnabled(false);
           }
           else {
              // With no stored status both radios stay unchecked, so Next shows the warning until
              // the user picks one.
              radioGroup.clearCheck();// this line clear the check button if they are check
           }
           }

        //checking which type of the list is passed
        Bundle bundle = getArguments();

        // Without a bundle both keys stay null and navigation uses the plain lesson order.
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        //next check fetching completed serial index
        if (completedKey != null) {//checking lesson is  completed_list or not

            //first check in the next completed list are the lesson is the last show in the completed list or not

            if (dataHelper.getNextCompletedSerial(completedKey, lessonId) == -1) { //check function is found or not
                nextButton.setVisibility(View.GONE); //disappear the last part
                nextText.setVisibility(View.GONE);
            } else {
                //if next part found than bring them
                completedIndex = dataHelper.getNextCompletedSerial(completedKey, lessonId);
            }

            //if in the completed list is not the any part than the disappear the previous part
            if (dataHelper.getPreviousCompletedSerial(completedKey, lessonId) != -1) {
                previousCompletedIndex = dataHelper.getPreviousCompletedSerial(completedKey, lessonId);
            } else {
                //if there are no previous part remove the previous
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }

        } else if (pendingKey != null) { //checking  for the list are pending list

            //if next part are not the disappear the next part
            if (dataHelper.getNextPendingSerial(pendingKey, lessonId) == -1) {//check function is found or not
                nextButton.setVisibility(View.GONE); //disappear the last part
                nextText.setVisibility(View.GONE);

            } else {
                //if next part found than bring them
                pendingIndex = dataHelper.getNextPendingSerial(pendingKey, lessonId);
            }

          //if in the pending list is not the any part than the disappear the previous part
            if (dataHelper.getPreviousPendingSerial(pendingKey, lessonId) != -1) {
                previousPendingIndex = dataHelper.getPreviousPendingSerial(pendingKey, lessonId);
            } else {
                //if there are no previous part remove the previous
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        }
//clicks on the ids  from xml
        yesLayout.setOnClickListener(new View.OnClickListener() { //if user click on the yes_layout
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

               //function for the complete status
                progressStore.markCompleted(lessonKey);
                //progress and progress of the all lesson
                progressBar.setProgress(MainActivity.progress);
                //progressPercentage
                progressPercentage.setText(MainActivity.progressPercentage + "%");

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on each tap because the Yes listener may have changed the stored status
                // since the view was created.
                savedStatus = sharedPreferences.getString(lessonKey, "");

                // savedStatus cannot be null here because getString was given "" as the default.
                if (savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        //click on thee next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            //check which list type is pass

                if (yesRadio.isChecked() || noRadio.isChecked()) { //here the user mark there nothing or not and click on the next button

                    if (completedKey != null) {//if the user mark some thing and press next button.
                        //checking completed button
                        loader.loadCompletedScreen(completedIndex);

                    } else if (pendingKey != null) {//if the user mark some thing and press next button.
                        //checking pending button
                        loader.loadPendingScreen(pendingIndex);
                    } else {
                        // In plain lesson order this opens lesson 122.
                        loader.loadScreen(nextLessonId);
                    }

                } else {
                    //here the user not marked
                   warningDialog.showErrorDialog();

                }
            }
        });

//click on the back button

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike Next, Previous does not require a Yes or No choice.
                if (completedKey != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);

                } else if (pendingKey != null) {

                    loader.loadPendingScreen(previousPendingIndex);

                } else {

                    // In plain lesson order this opens lesson 120.
                    loader.loadScreen(previousLessonId);

                }
            }
        });
        return layoutView;
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        int runningServiceLesson = 0;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes 0 under "service", while the other override writes this lesson's id, 121.
        editor.putInt("service", runningServiceLesson);
        editor.apply();
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just written.
        int checkService = sharedPreferences.getInt("service" ,0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores this lesson's id under "service"; the other override resets it to 0.
        editor.putInt("service", lessonId);
        editor.apply();
        int checkService = sharedPreferences.getInt("service" ,0);
        super.onResume();
    }

}
