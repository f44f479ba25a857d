/*
 * Shows one fixed vocabulary lesson, number 232, and lets the user answer yes or no to whether it
 * has been learned. The answer is kept in default SharedPreferences under this lesson's key.
 * onCreateView does all the wiring: it fills the fixed texts, reads the saved progress and status,
 * restores the radio selection, picks navigation targets from the "completed" or "pending"
 * argument, and installs click listeners. Screen changes go through
 * CompletedandPendingScreensLoader, using the completed list, the pending list or plain
 * neighbouring ids. onResume stores this lesson's id under "service" and onPause removes it.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment13 extends Fragment {
    public TextView yesText,noText,questionText,partText,numberText,mainWord,urduTranslation,englishTranslation,
             exampleText,englishExample,urduExample,rootWords,relatedWords,timesText,progressPercentage;
    public RadioButton yesRadio,noRadio;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public LinearLayout yesLayout,noLayout;
    /**
     * completedLesson and pendingLesson come from the fragment arguments; when both are set,
     * completedLesson decides navigation because it is checked first. status holds the stored
     * "Completed" or "Pending" string, or "" when nothing was saved.
     */
    public String   completedLesson = null,status,pendingLesson = null;
    /**
     * Evaluates to "Lesson232", the preferences key read for the initial status and passed to
     * ProgressStore when the answer changes.
     */
    public String lessonKey = "Lesson" + "232";
    public int lessonId = 232;
    public int nextLessonId = 233;
    public int previousLessonId = 231;
    /**
     * These targets are assigned only when the navigator returns something other than -1;
     * otherwise they stay 0 and the matching button and label are hidden, so the 0 is never used.
     */
    public int pendingNextId,completedNextId,previousCompletedId,previousPendingId;
    public  View rootView;
    public TextView nextText,previousText;
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader loader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader needs the fragment manager, so it is created here rather than as a field
        // initializer, before any click listener can call it.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressSaver = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar  actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            actionBar.setTitle((CharSequence)"Details");
        }

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultPreferences.edit();

        // The font from assets is applied only to the question and the yes/no labels, not to the
        // lesson texts.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        questionText =(TextView) rootView.findViewById(R.id.do_you);
        yesText =(TextView) rootView.findViewById(R.id.yes_text);
        noText =(TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(face);
        noText.setTypeface(face);
        questionText.setTypeface(face);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio =(RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio =(RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText  = (TextView) rootView.findViewById(R.id.part);
        numberText =(TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText =(TextView) rootView.findViewById(R.id.example);
        englishExample =(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample =(TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText =(TextView) rootView.findViewById(R.id.no_of_times);
        nounImage =(ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage =(ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fixed content for lesson 232; numberText shows the same number as lessonId, and only the
        // blue box is shown checked.
        partText.setText("Lesson - 18a");
        timesText.setText("145");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("232");
        mainWord.setText("\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Only");
        urduTranslation.setText("\u0635\u0631\u0641");
        relatedWords.setText("");
        exampleText.setText("\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627 \u0627\u0644\u0652\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064f \u0628\u0650\u0627\u0644\u0646\u0650\u0651\u064a\u0651\u064e\u0627\u062a\u0650\u0657\u064b O");
        englishExample.setText("The (reward of) deeds depends upon the intentions only");
        urduExample.setText("\u0627\u0639\u0645\u0627\u0644 \u062a\u0648 \u0628\u0633 \u0646\u06cc\u062a\u0648\u06ba \u067e\u0631 \u06c1\u06cc\u06ba");


        // MainActivity's static progress fields are refreshed from preferences before display, so
        // the bar starts from the value stored earlier rather than one left in memory.
        MainActivity.progress  = defaultPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = defaultPreferences.getFloat("ProgressPercentage",0.0f);

        status = defaultPreferences.getString(lessonKey ,"");
        // The bar's range is 0 to 252, so a stored progress of 126 fills half of it. The
        // percentage label shows its own stored float and is not derived from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Restores the saved answer. "Completed" checks yes and disables the yes row, so tapping
        // it again does nothing. "Pending" checks no and disables the no row. Any other value,
        // including "", clears both, which makes the next button show the warning.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                            answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if(bundle != null)
        {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");

        }

        if(completedLesson != null){

            // Each navigator lookup runs twice, once to test for -1 and once to keep the id. -1
            // means no later lesson exists in that list, so the forward button and its label are
            // removed from the layout.
            if( lessonNavigator.getNextCompletedSerial(completedLesson,lessonId) == -1 )
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                completedNextId = lessonNavigator.getNextCompletedSerial(completedLesson,lessonId);

            // Same check backwards: with no earlier completed lesson the previous controls are
            // hidden.
            if( lessonNavigator.getPreviousCompletedSerial(completedLesson,lessonId) == -1 )
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
                previousCompletedId = lessonNavigator.getPreviousCompletedSerial(completedLesson,lessonId) ;

        }

        else if (pendingLesson != null)
        {
            // The pending list is used only when no "completed" argument was given.
            if( lessonNavigator.getNextPendingSerial(pendingLesson,lessonId) == -1 )
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                pendingNextId = lessonNavigator.getNextPendingSerial(pendingLesson,lessonId);

            if( lessonNavigator.getPreviousPendingSerial(pendingLesson,lessonId) == -1 )
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
                previousPendingId = lessonNavigator.getPreviousPendingSerial(pendingLesson,lessonId);
        }


        // Marks the lesson completed through ProgressStore and then redraws the bar and label from
        // MainActivity's static fields, so they show whatever values that call left there.
        // Re-enabling the no row allows the answer to be reversed, while disabling the yes row
        // stops the same lesson being marked twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressSaver.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again here because the yes handler may have changed it since the
                // screen was created.
                status = defaultPreferences.getString(lessonKey,"");

                // Only a lesson stored as "Completed" goes through markPending and the progress
                // refresh. A lesson that is unanswered or already pending just gets "Pending"
                // written directly, and the bar is left as it is.
                if(status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressSaver.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes the value in the background; the stored status is read again
                    // on the next click, so the change is seen without waiting.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });







        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward needs a checked answer. The target follows the same argument
                // order as above, so a screen opened with only a "pending" argument moves to
                // pendingNextId, and one opened with no arguments moves to lesson 233.
                if(yesRadio.isChecked() || noRadio.isChecked()) {
                    // something is selected
                    if (completedLesson != null)
                        loader.loadCompletedScreen(completedNextId);

                    else if (pendingLesson != null)
                        loader.loadPendingScreen(pendingNextId);

                    else
                        loader.loadScreen(nextLessonId);

                } else {
                    //nothing is selected
                    warningDialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike the next button, going back does not need an answer. With no arguments
                // the previous screen is lesson 231.
                if (completedLesson != null)
                    loader.loadCompletedScreen(previousCompletedId);

                else if (pendingLesson != null)
                    loader.loadPendingScreen(previousPendingId);
                else
                    loader.loadScreen(previousLessonId);

            }
        });



        return rootView;
    }


    @Override
    public  void onPause() {
        // Removing "service" when the screen pauses means that entry only holds a lesson id while
        // a lesson screen is in the foreground.
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        defaultPreferences.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultPreferences.edit();
        // Stores 232 each time the screen returns to the foreground, replacing the entry onPause
        // removed.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }

}
