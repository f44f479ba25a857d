/*
 * Shows one fixed vocabulary entry, word 11, and lets the user mark it Completed or Pending. It
 * also shows overall progress and moves to the next or previous screen. onCreateView reads the
 * stored status and the progress values from the default SharedPreferences before it wires the
 * click listeners, so the radio buttons and bar start in step with storage. It works out the
 * navigation targets once, at creation, from the "completed" or "pending" argument, and the Next
 * and Previous handlers later use them. onResume and onPause write and remove the "service" key
 * around the time the screen is visible.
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
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment115 extends Fragment {

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public TextView numberText;
    public TextView wordText;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView partLabel;

    public TextView repetitionCount;
    public TextView questionText;
    public TextView yesText;
    public TextView noText;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    public RadioGroup answerGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView nextLabel;
    public TextView previousLabel;

    /**
     * Holds the stored status for lessonKey, which is "Completed", "Pending" or "" when nothing is
     * stored; the No handler reads it again on each click.
     */
    public String savedStatus ;
    public ProgressBar progressBar;
    public TextView progressText;

    public View rootView;

    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;

    /**
     * These are filled only when the matching argument key is present and the finder returns
     * something other than -1; otherwise they stay 0, but the button that would use them is
     * hidden.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    /**
     * At most one of these drives navigation: completedKey wins if both arrive, and with neither
     * the screen steps through fixed lesson ids.
     */
    public String completedKey = null;
    public String pendingKey = null;
    public CompletedandPendingScreensLoader screenLoader;
    /**
     * lessonKey is the preference key for this word's status; lessonNumber is this word's
     * position, passed to the serial finder and written under "service"; for example, the fixed
     * path goes 11 to 12 on Next and 11 to 10 on Previous.
     */
    public String lessonKey = "Lesson11";
    public int lessonNumber= 11;
    public int nextLessonId = 12;
    public int previousLessonId = 10;
    public SerialNumberStore lessonIndexFinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager attaches the returned view itself.
       rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The cast assumes the host activity is an AppCompatActivity with a support action bar
            // set.
            androidx.appcompat.app.ActionBar supportActionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();

            supportActionBar.setTitle("Details");

        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the No listener to write "Pending" when the word was never
        // completed.
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        // The asset font is applied only to the question and the yes/no labels below.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText= (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousLabel = (TextView) rootView.findViewById(R.id.previous_text);
        nextLabel = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        wordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        repetitionCount = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        // Fixed content for this entry: the noun box drawable is the checked one while the verb
        // and letter boxes stay unchecked, and the word and its roots use nounColor.
        partLabel.setText("Lesson - 1b");
        repetitionCount.setText("86");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("11");
        wordText.setText("\u0646\u064e\u062d\u0652\u0646\u064f");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        wordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("We");
        urduTranslation.setText("\u06c1\u0645 \u0633\u0628");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0646\u0651\u064e\u0627 \u0646\u064e\u062d\u0652\u0646\u064f \u0646\u064e\u0632\u0651\u064e\u0644\u0652\u0646\u064e\u0627 \u0627\u0644\u0630\u0651\u0650\u0643\u0652\u0631\u064e \u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0627 \u0644\u064e\u0647\u0657 \u0644\u064e\u062d\u0670\u0641\u0650\u0638\u064f\u0648\u0652\u0646\u064e \u064eO");
        englishExample.setText("Indeed, it is We who sent down the Qur'an and indeed, We will be its guardian");
        urduExample.setText("\u0628\u06d2 \u0634\u06a9 \u06c1\u0645 \u06c1\u06cc \u0646\u06d2 \u0627\u062a\u0627\u0631\u0627 \u06c1\u06d2 \u0627\u0633 \u0630\u06a9\u0631 (\u0642\u0631\u0622\u0646 \u0645\u062c\u06cc\u062f) \u06a9\u0648 \u0627\u0648\u0631 \u06cc\u0642\u06cc\u0646\u0627\u064b \u06c1\u0645 \u06c1\u06cc \u0627\u0633 \u06a9\u06d2 \u0645\u062d\u0627\u0641\u0638 \u06c1\u06cc\u06ba ");


        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);


        // Progress is copied into MainActivity's static fields so the listeners below redraw from
        // the same values that ProgressStore works with.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage",0.0f);
        savedStatus = defaultSharedPreferences.getString(lessonKey,"");

        // The bar counts out of 252, so a stored progress of 126 fills half of it; the label shows
        // the float as stored plus "%", so 50.0 becomes "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Completed checks Yes and disables its layout so it cannot be marked twice; Pending
            // is the mirror case; any other value leaves nothing checked, which makes Next show
            // the warning.
            if (Objects.equals(savedStatus, "Completed")) {

                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(savedStatus, "Pending")){

                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                answerGroup.clearCheck();

            }


        }

        Bundle arguments = getArguments();

        // getArguments is null when the screen was opened without a bundle, and both keys then
        // stay null.
        if (arguments != null) {
            completedKey = arguments.getString("completed");
            pendingKey = arguments.getString("pending");
        }
        // Navigation targets depend on whether this screen was opened from the completed or the pending list
        if (completedKey != null) {
            // A result of -1 means there is no later entry in the completed list, so Next and its
            // label are hidden rather than pointing at index 0.
            if (lessonIndexFinder.getNextCompletedSerial( completedKey ,lessonNumber ) == -1){

                nextButton.setVisibility(View.GONE);
                nextLabel.setVisibility(View.GONE);
            }
            else{
                nextCompletedIndex = lessonIndexFinder.getNextCompletedSerial( completedKey ,lessonNumber );
            }

            // The same -1 check on the previous side hides Previous for the first entry in the
            // list.
            if (lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber)!=-1){

                previousCompletedIndex = lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber);
            }
            else{

                previousButton.setVisibility(View.GONE);
                previousLabel.setVisibility(View.GONE);
            }
        }
        else if(pendingKey!=null){


            // The pending list is consulted only when no completed key was passed, with the same
            // -1 rule for hiding buttons.
            if (lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber) == -1){

                nextButton.setVisibility(View.GONE);
                nextLabel.setVisibility(View.GONE);
            }
            else{
                nextPendingIndex = lessonIndexFinder.getNextPendingSerial( pendingKey ,lessonNumber );
            }

            if (lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber)!=-1){

                previousPendingIndex = lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber);
            }
            else{

                previousButton.setVisibility(View.GONE);
                previousLabel.setVisibility(View.GONE);
            }
        }

        // Yes marks the word completed, then redraws the bar and label from MainActivity's fields,
        // so any change markCompleted makes there shows at once; re-enabling No lets the user undo
        // it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // The status is read again here because a Yes click since creation may have
                 // changed it; the default "" keeps equals from failing when the key is absent.
                 savedStatus = defaultSharedPreferences.getString(lessonKey,"");
                // Only a word already stored as Completed goes through markPending with a progress
                // redraw; otherwise the code stores "Pending" directly and leaves the bar
                // unchanged.
                if (savedStatus.equals("Completed")){


                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    edit.putString(lessonKey,"Pending");
                    edit.apply();
                }

            }
        });



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Next requires one of the radios to be checked, else the warning dialog appears;
                // the target follows the same precedence as the indices: completed list, then
                // pending list, then nextLessonId.
                if (yesRadio.isChecked() || noRadio.isChecked()){

                    if (completedKey !=null){

                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if(pendingKey!=null){

                        screenLoader.loadPendingScreen(nextPendingIndex);

                    }
                    else {
                        screenLoader.loadScreen(nextLessonId);
                    }
                }
                else {


                    warningDialog.showErrorDialog();
                }


            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Previous needs no answer and goes to the index worked out at creation, or to
                // previousLessonId on the fixed path.
                if (completedKey!=null){

                    screenLoader.loadCompletedScreen(previousCompletedIndex);

                }
                else if(pendingKey!=null){

                    screenLoader.loadPendingScreen(previousPendingIndex);

                }
                else {

                    screenLoader.loadScreen(previousLessonId);
                }




            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" here and writing it in onResume means the key is set, to lessonNumber
        // 11, only while this screen is resumed.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.remove("service");
        edit.apply();
        super.onPause();
    }


    @Override
    public void onResume() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        // The value written is this screen's lessonNumber, so while the screen is visible the
        // shared preferences record which word is showing.
        edit.putInt("service",lessonNumber);
        edit.apply();
        super.onResume();
    }
}
