/*
 * Shows one fixed vocabulary lesson card (lesson 241): it fills the word, root, translations and
 * example, restores the saved answer for this lesson from default shared preferences, and draws
 * overall progress. Tapping the yes or no row calls ProgressStore to mark the lesson completed or
 * pending, then redraws the bar from MainActivity's static progress fields. Next and previous move
 * through the list passed in the "completed" or "pending" argument using SerialNumberStore, or to
 * the fixed neighbouring ids when neither argument is given. While the fragment is resumed, the
 * "service" preference holds this lesson's id; onPause removes it.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment64 extends Fragment  {
    public View rootView;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Each neighbour is assigned only when its SerialNumberStore lookup returns something other
     * than -1; otherwise it stays 0 and the matching button is hidden, so that 0 is never used for
     * navigation.
     */
    public int nextCompletedLesson, previousCompletedLesson, nextPendingLesson, previousPendingLesson;
    /**
     * lessonKey is the preference key holding this lesson's status ("Completed" or "Pending");
     * completedArgs and pendingArgs stay null unless the fragment arguments supply them.
     */
    public String completedArgs = null, pendingArgs = null,lessonStatus,lessonKey = "Lesson241";
    public TextView timesText,mainWordText,rootWordsText,englishTranslationText,urduTranslationText,relatedWordsText,exampleText,englishExampleText, urduExampleText,doYouText,yesText,noText,partText,numberText;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    /**
     * lessonId is the position used for list lookups and for the "service" preference;
     * nextLessonId and previousLessonId are used only when no list argument was passed.
     */
    public int lessonId = 241,nextLessonId = 242,previousLessonId = 240;
    public TextView progressPercentageText;
    public LinearLayout yesLayout,noLayout;
    public ImageView nounImage,verbImage,letterImage,previousButton, nextButton;
    public RadioGroup  answerGroup;
    public TextView previousText, nextText;
    public SerialNumberStore lessonNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-row listener, which writes "Pending" directly when the
        // lesson was not already completed.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        partText.setText("Lesson - 19a");
        timesText.setText("3");
        // Only the verb box is checked, matching the verbColor applied to the word and root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("241");
        mainWordText.setText("زِدْ");
        rootWordsText.setText("ز ي د (زا)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("Increase!");
        urduTranslationText.setText("بڑھا، اضافہ کر");
        relatedWordsText.setText("");
        exampleText.setText("رَبِّ زِدْنِىْ عِلْمًا O");
        englishExampleText.setText("O My Lord! Increase me in knowledge");
        urduExampleText.setText("اےمیرے رب! زیادہ کر مجھے علم میں");
        // Progress is read into MainActivity's static fields rather than local ones; the click
        // handlers redraw from these same fields after calling ProgressStore, so the bar only
        // changes if those calls update them.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0.00F);
        lessonStatus = sharedPreferences.getString(lessonKey,"");
        // The bar's maximum is fixed at 252, and the stored "Progress" value is drawn against it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A stored "Completed" checks yes and disables the yes row so it cannot be marked
            // again; "Pending" checks no and disables the no row; anything else, including the ""
            // default when the key is absent, leaves both unchecked. Below API 19 no answer is
            // restored at all.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedArgs = arguments.getString("completed");
            pendingArgs = arguments.getString("pending");
        }
        // Hide the navigation buttons when there is no neighbouring lesson in the chosen list
        if (completedArgs != null) {
            // When both arguments are present, the completed list takes precedence; -1 means this
            // lesson has no next entry in that list, so the next controls are hidden.
            if (lessonNavigator.getNextCompletedSerial(completedArgs, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedLesson = lessonNavigator.getNextCompletedSerial(completedArgs, lessonId);
            }
            // The same -1 rule applies for the previous entry; each lookup runs twice, once for
            // the test and once for the value.
            if (lessonNavigator.getPreviousCompletedSerial(completedArgs, lessonId) != -1) {
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedArgs, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if (pendingArgs != null){
            // The pending list is used only when no completed list was passed, with the same -1
            // handling.
            if (lessonNavigator.getNextPendingSerial(pendingArgs, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingLesson = lessonNavigator.getNextPendingSerial(pendingArgs, lessonId);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingArgs, lessonId) != -1) {
                previousPendingLesson = lessonNavigator.getPreviousPendingSerial(pendingArgs, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // The yes row is disabled after marking, so a second tap cannot call markCompleted again
        // until the no row re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read here because a tap on the yes row may have changed it
                // since the view was created. Only a "Completed" lesson goes through markPending,
                // which reverses progress; an empty or "Pending" status just stores "Pending"
                // without touching the progress values.
                lessonStatus = sharedPreferences.getString(lessonKey,"");
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer: either radio checked, whether restored from
                // preferences or set by a tap. Otherwise the warning dialog is shown and nothing
                // loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArgs != null) {
                        // The neighbour fields used here were set during view creation; if the
                        // lookup had returned -1, this button was hidden and cannot be clicked.
                        screensLoader.loadCompletedScreen(nextCompletedLesson);
                    }else if (pendingArgs != null){
                        screensLoader.loadPendingScreen(nextPendingLesson);
                    }else {
                        screensLoader.loadScreen(nextLessonId);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous works without an answer and picks the list the same way:
                // completed first, then pending, then the fixed id.
                if (completedArgs != null) {
                    screensLoader.loadCompletedScreen(previousCompletedLesson);
                }else if (pendingArgs != null){
                    screensLoader.loadPendingScreen(previousPendingLesson);
                }else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" here and writing it in onResume means the key holds a lesson id only
        // while this fragment is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Remember which lesson is currently on screen
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();        editor.putInt("service", lessonId);
        // apply() writes to disk asynchronously, but the in-memory preferences already show the
        // new value to later reads.
        editor.apply();
        super.onResume();
    }
}
