/*
 * Shows one fixed vocabulary entry (lesson 163, with its word, root, translations and example),
 * lets the user mark it as learned or not, and moves to neighbouring lessons. onCreateView fills
 * the views, reads the lesson's stored status from default SharedPreferences to preset the radio
 * group, and reads optional "completed"/"pending" argument strings. Those strings decide whether
 * the next and previous buttons step through plain lesson numbers or through a filtered list
 * resolved by SerialNumberStore. The click handlers record status through ProgressStore or the
 * preferences directly, then redraw the progress bar from static fields on MainActivity. onResume
 * stores this lesson's number under "service" and onPause removes it.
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

public class LessonTwoFragment62 extends Fragment {

    public CompletedandPendingScreensLoader lessonLoader;
    public TextView partText;
    public TextView lessonNumberText;
    public TextView yesText, noText;
    public LinearLayout yesLayout, noLayout;
    public TextView noOfTimesText;
    /**
     * Preference key under which this lesson's status string ("Completed" or "Pending") is read
     * and written; it must stay in step with lessonNumber.
     */
    public String lessonKey = "Lesson163";
    public int lessonNumber = 163;
    public String lessonStatus;
    /**
     * Neighbours used only when no "completed" or "pending" argument was passed, so navigation is
     * plain 163 → 164 or 163 → 162.
     */
    public int nextLessonNumber= 164;
    public int previousLessonNumber= 162;
    public View rootView;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public TextView doYouText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    public TextView mainWordText;
    public TextView rootWordsText;
    public TextView relatedWordsText;
    public TextView englishTranslationText;
    public TextView urduTranslationText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public SerialNumberStore lessonIndex;
    /**
     * Set only from the fragment arguments; when non-null, navigation follows the completed list
     * and ignores pendingLessons.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * These keep their default of 0 when SerialNumberStore reports no neighbour; in that case the
     * matching button is hidden, so the 0 is never loaded.
     */
    public int nextCompletedLesson;
    public int previousCompletedLesson;
    public int nextPendingLesson;
    public int previousPendingLesson;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container,
                false);


        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // The loader is given the fragment manager so the next and previous handlers can swap in
        // another lesson screen.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        // The title is set only on KitKat or later; below that the action bar keeps whatever title
        // it had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the "no" handler for every later click.
        final SharedPreferences.Editor prefsEditor = defaultSharedPreferences.edit();

        //Screen Body
        //For Fonts
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you) ;
        yesText = (TextView) rootView.findViewById(R.id.yes_text) ;
        noText = (TextView) rootView.findViewById(R.id.no_text) ;
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        //Radio Buttons
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group) ;
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button) ;
        nextButton = (ImageView) rootView.findViewById(R.id.next_button) ;
        previousText = (TextView) rootView.findViewById(R.id.previous_text) ;
        nextText = (TextView) rootView.findViewById(R.id.next_text) ;
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentageText=(TextView)rootView.findViewById(R.id.progress_percentrage) ;
        partText=(TextView)rootView.findViewById(R.id.part) ;
        lessonNumberText= (TextView) rootView.findViewById(R.id.number1) ;
        mainWordText= (TextView) rootView.findViewById(R.id.main_word) ;
        rootWordsText= (TextView) rootView.findViewById(R.id.root_words) ;
        urduTranslationText= (TextView) rootView.findViewById(R.id.urdu_translation) ;
        englishTranslationText= (TextView) rootView.findViewById(R.id.english_translation) ;
        relatedWordsText= (TextView) rootView.findViewById(R.id.related_words) ;
        exampleText= (TextView) rootView.findViewById(R.id.example) ;
        englishExampleText= (TextView) rootView.findViewById(R.id.eng_exampe) ;
        urduExampleText= (TextView) rootView.findViewById(R.id.urdu_exampe) ;
        noOfTimesText= (TextView) rootView.findViewById(R.id.no_of_times) ;
        nounImage= (ImageView) rootView.findViewById(R.id.noun_image) ;
        verbImage= (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage= (ImageView) rootView.findViewById(R.id.letter_image) ;
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout) ;
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout) ;


        //Screen Body Text
        partText.setText("Lesson - 14a");
        noOfTimesText.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("163");
        mainWordText.setText("عَصْر");
        rootWordsText.setText("ع ص ر");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Time");
        urduTranslationText.setText("وقت، زمانہ");
        relatedWordsText.setText("");
        exampleText.setText("وَالْعَصْرِ O");
        englishExampleText.setText("By the time");
        urduExampleText.setText("قسم ہے زمانے کی");


        //Assigning progress here
        MainActivity.progress=defaultSharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=defaultSharedPreferences.getFloat("ProgressPercentage",0);



        //End Screen Body
        lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
        // With a maximum of 252, a stored progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");
        // The radio group is preset from the stored status only on KitKat or later. Disabling the
        // layout that matches the current status stops the user re-recording the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // Any other stored value, including the empty default, leaves both radios
                // unchecked, so the next button will show the warning until a choice is made.
                radioGroup.clearCheck();
            }
        }

        // Arguments are optional; without them both lesson lists stay null and navigation uses the
        // fixed neighbour numbers.
        Bundle bundle = getArguments();
        if(bundle!=null){
        completedLessons = bundle.getString("completed");
        pendingLessons  = bundle.getString("pending");
    }

        if(completedLessons!=null){
        // -1 means there is no later entry in the list for lesson 163, so the next button and its
        // label are hidden; otherwise the call is repeated and its result stored. For example, a
        // return of 170 makes the next button load lesson 170.
        if (lessonIndex.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
            nextButton.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
        } else {
            nextCompletedLesson = lessonIndex.getNextCompletedSerial(completedLessons, lessonNumber);
        }

        // The same rule applies backwards: a result of -1 hides the previous button and label
        // instead of storing a target.
        if (lessonIndex.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1){
            previousCompletedLesson = lessonIndex.getPreviousCompletedSerial(completedLessons, lessonNumber);
        }
        else{
            previousButton.setVisibility(View.GONE);
            previousText.setVisibility(View.GONE);
        }
    }

        else if(pendingLessons!=null){
        // Reached only when there is no completed list, so the pending list drives both directions
        // with the same -1 convention.
        if (lessonIndex.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
            nextButton.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
        } else {
            nextPendingLesson = lessonIndex.getNextPendingSerial(pendingLessons, lessonNumber);
        }

        if (lessonIndex.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1){
            previousPendingLesson = lessonIndex.getPreviousPendingSerial(pendingLessons, lessonNumber);
        }
        else{
            previousButton.setVisibility(View.GONE);
            previousText.setVisibility(View.GONE);
        }
    }

        // Marking as learned goes through ProgressStore. The bar and label are then redrawn from
        // MainActivity's static fields, so they show whatever those fields hold once markCompleted
        // returns.
        yesLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            noLayout.setEnabled(true);
            yesRadio.setChecked(true);
            noRadio.setChecked(false);
            progressStore.markCompleted(lessonKey);
            progressBar.setProgress(MainActivity.progress);
            progressPercentageText.setText(MainActivity.progressPercentage + "%");
            // Disabling the yes layout last keeps a second tap from calling markCompleted again
            // until "no" re-enables it.
            yesLayout.setEnabled(false);
        }
    });

        noLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The status is reread from preferences at click time rather than taken from the
            // field, so the branch matches what is actually stored, including a change made by the
            // yes handler.
            lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
            // Only a stored "Completed" goes through markPending and redraws progress; an empty or
            // "Pending" status skips ProgressStore and just writes "Pending".
            if (lessonStatus.equals("Completed")){
                noRadio.setChecked(true);
                yesRadio.setChecked(false);
                yesLayout.setEnabled(true);
                progressStore.markPending(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                noLayout.setEnabled(false);
            }
            else {
                 noRadio.setChecked(true);
                 yesRadio.setChecked(false);
                 yesLayout.setEnabled(true);
                 noLayout.setEnabled(false);
                 // apply() writes asynchronously, so a reread right after this may briefly see the
                 // old value in other readers.
                 prefsEditor.putString(lessonKey, "Pending");
                 prefsEditor.apply();
            }
        }
    });

       nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Moving forward requires either radio to be checked; with neither checked, the
            // warning dialog is shown instead and no screen is loaded.
            if (yesRadio.isChecked() || noRadio.isChecked()){
                if (completedLessons != null){
                    // The branch order matches onCreateView: the completed list wins over the
                    // pending list, and plain numbering is used only when neither was passed.
                    lessonLoader.loadCompletedScreen(nextCompletedLesson);
                }else if(pendingLessons !=null){
                    lessonLoader.loadPendingScreen(nextPendingLesson);
                }else{
                    lessonLoader.loadScreen(nextLessonNumber);
                }
            } else{
                    warningDialog.showErrorDialog();
            }
        }
        });



        // Unlike next, going back needs no yes/no choice, so the user can leave an unanswered
        // lesson backwards.
        previousButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (completedLessons != null){
                lessonLoader.loadCompletedScreen(previousCompletedLesson);
            }else if(pendingLessons !=null){
                lessonLoader.loadPendingScreen(previousPendingLesson);
            }else{
                lessonLoader.loadScreen(previousLessonNumber);
            }
        }
        });

        return rootView;
    }



    @Override
    public void onPause() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The "service" key is removed whenever the fragment pauses, so it holds a lesson number
        // only while a lesson screen is in the foreground.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The key is written before super.onResume(), so it is set to 163 as soon as this lesson
        // becomes active again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
