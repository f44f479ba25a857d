/*
 * Shows one fixed vocabulary lesson, serial 21, with its word, root, related forms, translations
 * and example. It lets the user mark the lesson completed or pending and moves to neighbouring
 * lessons. onCreateView inflates the layout, binds the views, fills in the fixed text, and reads
 * stored progress and this lesson's status from the default SharedPreferences to set the radio
 * buttons. If the arguments carry a "completed" or "pending" list, next and previous targets come
 * from SerialNumberStore within that list, and -1 hides a button; otherwise the fixed neighbours
 * 22 and 20 are used. onResume writes the "service" key holding this lesson number and onPause
 * removes it.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment71 extends Fragment {

    public View rootView;

    //TextViews
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public TextView partText;
    public TextView timesText;
    public TextView numberText;
    public TextView mainWordText;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView urduExample;
    public TextView englishExample;
    public TextView previousText;
    public TextView nextText;

    //Radio Buttons
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;

    //ImageViews
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public ImageView previousButton;
    public ImageView nextButton;

    //ProgressBars
    public ProgressBar progressBar;
    public TextView progressPercentText;

    //LinearLayouts
    public LinearLayout yesLayout,noLayout;

    public String completedLesson = null;
    public String pendingLesson = null;
    public String lessonStatus;
    /**
     * Serial number of this screen; it is passed to SerialNumberStore to find neighbours and
     * written under "service" while the screen is resumed.
     */
    public int currentLesson = 21;
    /**
     * Used only when no completed or pending list was passed in; the next and previous buttons
     * then load these plain lesson numbers.
     */
    public int nextLesson = 22;
    public int previousLesson = 20;
    /**
     * Stay 0 unless the matching lookup in onCreateView returns something other than -1; on -1 the
     * button is hidden, so a 0 target is never clicked.
     */
    public int nextCompletedLesson, previousCompletedLesson, nextPendingLesson, previousPendingLesson;
    /**
     * Preference key under which this lesson's status string "Completed" or "Pending" is stored
     * and read.
     */
    public String lessonKey = "Lesson21";

    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader lessonLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two,
                container, false);

        //passes context and app key to the library
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        //Loads other lesson page by clicking on the buttons of next and previous (Completed/Pending)
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        //Loads dialog to display error message when trying to load other lesson
        WarningDialog warningDialog = new WarningDialog(getContext());

        //Implements for storing progress of completed lessons
        ProgressStore progressStore = new ProgressStore(getContext());

        //Gets serial number of completed lesson or pending lesson (when clicked next or previous button)
        lessonNavigator = new SerialNumberStore(getContext());

        // The title is set only on KitKat or later, and the cast assumes the host activity is an
        // AppCompatActivity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        //reference to shared preference for storing progress of lessons
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the no-layout click handler for its direct
        // "Pending" write.
        final SharedPreferences.Editor editor = sharedPref.edit();

        //Gets font for text from asset folder
        Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myCustomFont);
        noText.setTypeface(myCustomFont);
        doYouText.setTypeface(myCustomFont);

        //Radio Groups
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        //ImageViews
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        //Radio Buttons
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        //ProgressBar
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        //TextViews
        partText = (TextView) rootView.findViewById(R.id.part);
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

        //ImageViews
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        //LinearLayouts
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        //Assigning defined values to TextViews
        partText.setText("Lesson - 2b");
        timesText.setText("42");

        //Assigning drawable resources(vector assets) to imageview
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        // The serial shown on screen matches currentLesson; both must change together if this
        // screen is copied for another lesson.
        numberText.setText("21");
        mainWordText.setText("مُسْلِم");
        rootWords.setText("س ل م (أسـ+)");
        //Assigning color from resources to TextView
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("A muslim");
        urduTranslation.setText("مسلمان");
        relatedWords.setText("مُسْلِم، مُسْلِمُون، مُسْلِمِيْن، مُسْلِمَيْن، مُسْلِمَة، مُسْلِمَات");
        exampleText.setText("وَلَا تَمُوْتُنَّ اِلَّا وَاَنْتُمْ مُّسْلِمُوْنَ O");
        englishExample.setText("And do not die except as Muslims [in submission to Him");
        urduExample.setText("اور نہ مرنا مگر اس حال میں کہ تم مسلمان ہو");

        //retrieving value of progress of completed lessons
        MainActivity.progress = sharedPref.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPref.getFloat("ProgressPercentage", 0);

        //retrieving value for marking lesson as completed
        lessonStatus = sharedPref.getString(lessonKey,"");

        //assigning max value to ProgressBar
        progressBar.setMax(252);
        //Setting progress of completed lessons
        progressBar.setProgress(MainActivity.progress);
        // The float is joined to a percent sign as stored, for example 12.5 becomes "12.5%".
        progressPercentText.setText(MainActivity.progressPercentage+"%");

        //Checking if SDK version is at least KITKAT (API version 19)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //comparing status of lesson
            if (Objects.equals(lessonStatus,"Completed")) {
                //Setting completed
                radioGroup.check(R.id.yes_radio);
                // The layout for the current choice is disabled so tapping it again does nothing;
                // only the opposite choice stays clickable.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus,"Pending")) {
                //Setting pending
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
                //setting default none
                radioGroup.clearCheck();
        }

        //gets values from other fragments
        Bundle bundle = getArguments();
        // Without arguments both list names stay null and navigation falls back to the fixed
        // neighbour numbers.
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        //comparing value from other fragment for completed and pending
        //to display next lesson based on value in other fragment
        if (completedLesson != null){
            //to display next lesson and previous lesson based on serial number
            //lesson from Completed and Pending (other fragment)
            if(lessonNavigator.getNextCompletedSerial(completedLesson,currentLesson) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextCompletedLesson = lessonNavigator.getNextCompletedSerial(completedLesson,currentLesson);
            // The previous target works the same way: a real serial is kept, and -1 hides the
            // previous button and its label.
            if(lessonNavigator.getPreviousCompletedSerial(completedLesson,currentLesson) != -1)
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedLesson,currentLesson);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingLesson != null){
            //to display next lesson and previous lesson based on serial number
            //lesson from Completed and Pending (other fragment)
            if(lessonNavigator.getNextPendingSerial(pendingLesson,currentLesson) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextPendingLesson = lessonNavigator.getNextPendingSerial(pendingLesson,currentLesson);
            if(lessonNavigator.getPreviousPendingSerial(pendingLesson,currentLesson) != -1)
                previousPendingLesson = lessonNavigator.getPreviousPendingSerial(pendingLesson,currentLesson);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        //onClick Listeners for LinearLayout
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                //saving status of lesson if marked completed
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage+"%");
                // Disabling the yes layout last blocks a second completion tap until "not yet" is
                // chosen again.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read on each tap because a yes tap since the view was created
                // may have changed it through ProgressStore.
                lessonStatus = sharedPref.getString(lessonKey,"");
                // Only a lesson stored as completed goes back through ProgressStore, so its
                // progress is undone and the display refreshed.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage+"%");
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

        //onCLick listeners for ImageView/Button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs a yes or no choice first; with neither checked, a warning
                // dialog appears and nothing loads.
                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else {
                    //loads next completed or pending lesson when next button is pressed
                    if (completedLesson != null) {
                        // The target is the serial chosen in onCreateView from the same list, so
                        // the loaded screen stays within completed lessons.
                        lessonLoader.loadCompletedScreen(nextCompletedLesson);
                    } else if (pendingLesson != null) {
                        lessonLoader.loadPendingScreen(nextPendingLesson);
                    }
                    else {
                        lessonLoader.loadScreen(nextLesson);
                    }
                }
            }
        });

        // Unlike next, the previous button does not require a yes or no choice before it loads a
        // lesson.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedLesson != null){
                    lessonLoader.loadCompletedScreen(previousCompletedLesson);
                }
                else if(pendingLesson != null){
                    lessonLoader.loadPendingScreen(previousPendingLesson);
                }
                else {
                    lessonLoader.loadScreen(previousLesson);
                }
            }
        });

        return rootView;

    }


    //removes stored value of current screen
    @Override
    public void onPause() {
        // Removing "service" when the screen leaves the foreground means the key is present only
        // while this lesson is resumed.
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    //stores value of current screen
    @Override
    public void onResume() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // While resumed, "service" holds 21, the number of the visible lesson; onPause clears it
        // again.
        editor.putInt("service", currentLesson);
        editor.apply();
        super.onResume();
    }

}
