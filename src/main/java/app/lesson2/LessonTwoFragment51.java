/*
 * Shows one fixed vocabulary lesson (number 109) and lets the user mark it as learned or not,
 * keeping that status in the default shared preferences under lessonKey. onCreateView binds the
 * views, fills in the word, root, translations and example, and restores the saved status into the
 * radio group and the progress bar. It then picks where the next and previous buttons lead. The
 * completed list, the pending list or plain lesson numbering is chosen from the fragment
 * arguments. The click handlers share the ProgressStore, the editor and the fields set up there,
 * and onResume and onPause write this lesson's number or 0 under the "service" key.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * All fields are public and filled in onCreateView. The four neighbour index fields stay at their
 * default 0 unless the serial lookup finds a neighbour.
 */
public class LessonTwoFragment51 extends Fragment {
    /**
     * Holds "Completed", "Pending" or, when nothing has been saved yet, the empty default "".
     */
    public String lessonStatus;
    /**
     * Null unless the matching argument is present. When both are set, completedLesson wins both
     * in the setup and in the click handlers, because it is tested first.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    public CompletedandPendingScreensLoader     screenLoader;
    public TextView doYouText, yesText;
    public TextView noText, mainWordText;
    public TextView partLabel, timesText;
    public TextView exampleText, englishExampleText, numberText;
    public TextView urduExampleText, relatedWordsText, rootWordsText;
    public TextView urduTranslationText, englishTranslationText ;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerRadioGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    public View rootView;
    public SerialNumberStore lessonIndexLookup;
    /**
     * In sequential mode the constructor's numbers are used. The two list modes use the indexes
     * returned by SerialNumberStore.
     */
    public int nextCompletedIndex, nextPendingIndex, nextLessonNumber, lessonNumber,previousLessonNumber;
    public int previousCompletedIndex, previousPendingIndex;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * The same key names this lesson's status in preferences and is passed to ProgressStore in the
     * click handlers.
     */
    public String lessonKey = "Lesson109";
    /**
     * Fixed numbers, so sequential navigation always goes from 109 to 110 forward and to 108 back.
     */
    public LessonTwoFragment51(){
        lessonNumber = 109;
        nextLessonNumber = 110;
        previousLessonNumber = 108;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexLookup = new SerialNumberStore(getContext());
        // java.util.Objects needs API 19, hence the KITKAT check. requireNonNull throws a
        // NullPointerException if the fragment has no activity or the activity has no support
        // action bar. The cast fails if the host is not an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            AppCompatActivity host = (AppCompatActivity) activity;
            ActionBar actionBar = host.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");
        }

        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myCustomFont);
        noText.setTypeface(myCustomFont);
        doYouText.setTypeface(myCustomFont);
        answerRadioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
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
        partLabel.setText("Lesson - 10a");
        timesText.setText("9");
        // Only the red box is shown checked. The main word and root below use the same verbColor.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("109");
        mainWordText.setText("\u0627\u0670\u062a\u0650");
        rootWordsText.setText("\u0623 \u062a \u064a (\u0623\u0633\u0640+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("Give!");
        urduTranslationText.setText("\u062f\u06d2!");
        // This lesson shows no related words, so the field is blanked rather than left with layout
        // text.
        relatedWordsText.setText("");
        exampleText.setText("\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627\u06e4 \u0627\u0670\u062a\u0650\u0646\u064e\u0627 \u0641\u0650\u0649 \u0627\u0644\u062f\u0651\u064f\u0646\u0652\u064a\u064e\u0627 \u062d\u064e\u0633\u064e\u0646\u064e\u0629\u064b O");
        englishExampleText.setText("Our Lord! Give us in this world that which is good");
        urduExampleText.setText("\u0627\u06d2\u06c1\u0645\u0627\u0631\u06d2 \u0631\u0628 \u06c1\u0645\u06cc\u06ba \u062f\u06d2 \u062f\u0646\u06cc\u0627 \u0645\u06cc\u06ba \u0628\u06be\u0644\u0627\u0626\u06cc");
        // These are static fields on MainActivity, reloaded from preferences so the bar shows the
        // saved totals, each 0 if never stored. The click handlers redraw from these same fields
        // after each ProgressStore call.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0f);
        lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
        // 252 is the bar's full scale. A stored progress of 126 would fill half of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Completed checks Yes and disables the Yes row, so only No reacts to taps; Pending
            // mirrors this. Any other status, including "", clears the check and leaves both rows
            // at their layout state.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerRadioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerRadioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerRadioGroup.clearCheck();
            }
        }
        // The arguments tell whether this screen was opened from the completed or the pending list
        if(getArguments()!= null){
            // Either key may be absent, which leaves that field null.
            completedLesson = getArguments().getString("completed");
            pendingLesson= getArguments().getString("pending");
        }
        if(completedLesson != null){
            // -1 means the lookup found no neighbour in that list, so the button and its label are
            // hidden. For example, if 109 is the last completed lesson, Next disappears. Otherwise
            // the lookup is repeated and its result stored.
            if(lessonIndexLookup.getNextCompletedSerial(completedLesson, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex = lessonIndexLookup.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            if(lessonIndexLookup.getPreviousCompletedSerial(completedLesson, lessonNumber)== -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex = lessonIndexLookup.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }
        }
        else {
            // With neither argument set, both buttons stay visible and the constructor's 110 and
            // 108 are used.
            if(pendingLesson != null){
                if(lessonIndexLookup.getNextPendingSerial(pendingLesson, lessonNumber) == -1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else {
                    nextPendingIndex = lessonIndexLookup.getNextPendingSerial(pendingLesson, lessonNumber);
                }
                if(lessonIndexLookup.getPreviousPendingSerial(pendingLesson, lessonNumber)== -1){
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }else {
                    previousPendingIndex = lessonIndexLookup.getPreviousPendingSerial(pendingLesson, lessonNumber);
                }
            }
        }
        // Marks the lesson as completed, then redraws the bar from the static progress fields. It
        // disables its own row so a second tap cannot mark it again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is reread here, not taken from onCreateView, because the Yes handler may
                // have changed it since the screen opened.
                lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
                // Only a Completed lesson goes through ProgressStore.markPending and redraws the
                // bar. A lesson that is Pending or has no status just gets "Pending" written
                // directly, with no change to progress.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer first: with neither radio checked, the warning
                // dialog is shown instead of loading a screen.
                if(yesRadio.isChecked() || noRadio.isChecked()){
                    // The same priority as in the setup applies: completed list, then pending
                    // list, then sequential numbering.
                    if(completedLesson != null){
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if(pendingLesson != null){
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    }else {
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Unlike Next, going back does not require an answer.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedLesson != null){
                    // If the previous lookup returned -1 the button is hidden, so the default
                    // index 0 held in that case is not reachable through a tap.
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingLesson != null){
                    screenLoader.loadPendingScreen(previousPendingIndex);
                }else {
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Resets "service" to 0. onResume() stores lessonNumber there instead.
        editor.putInt("service", 0);
        // apply changes the in-memory value at once, so the read on the next line already sees 0.
        editor.apply();
        int service = defaultSharedPreferences.getInt("service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Stores this lesson's number, 109, under "service". onPause() writes 0 under the same key.
        editor.putInt("service", lessonNumber);
        // As in onPause, the read below sees the new value at once, here the lesson number 109.
        editor.apply();
        int service = defaultSharedPreferences.getInt("service", 0);
        super.onResume();
    }
}
