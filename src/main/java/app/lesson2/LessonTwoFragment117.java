/*
 * Shows one fixed vocabulary lesson screen (lesson 30) and lets the user mark it completed or
 * pending. onCreateView inflates the layout, fills in hardcoded text and reads two things from
 * default SharedPreferences: the stored status under lessonKey and the shared progress values,
 * which go into static MainActivity fields. The "completed" or "pending" fragment argument picks
 * the navigation mode: SerialNumberStore supplies neighbouring indices within that list, and with
 * neither argument the buttons go to the fixed neighbouring lesson numbers. The yes and no layouts
 * record the status through ProgressStore or directly in preferences. onResume and onPause write
 * and then remove the "service" key, so it holds lessonNumber only while this screen is resumed.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment117 extends Fragment {
    public TextView partLabel, mainWord, numberText, rootWords, urduTranslation,
            relatedWords, englishTranslation, exampleText, englishExample, urduExample, timesText, doYouText, noText, yesText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public View rootView;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    public String lessonStatus;
    public  TextView previousText, nextText;
    public CompletedandPendingScreensLoader loader;
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * Preference key whose stored value, "Completed", "Pending" or absent, drives the radio state
     * restored in onCreateView and the branch taken in the no-click handler.
     */
    public String lessonKey = "Lesson30";
    /**
     * The four index fields are assigned only when the store returns something other than -1. When
     * it returns -1, they keep their default 0, but the matching button is hidden, so that 0 is
     * never used.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
   public int nextPendingIndex;
    public int previousPendingIndex;
    /**
     * lessonNumber identifies this screen to SerialNumberStore and is also the value written under
     * "service". The next and previous numbers are used only when the screen was opened without a
     * list argument.
     */
    public int lessonNumber = 30;
    public int nextLessonNumber = 31;
    public int previousLessonNumber = 29;
    public SerialNumberStore lessonNavigator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Every next and previous click goes through this loader, which is built on this
        // fragment's manager.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog dialog = new WarningDialog(getContext());
        ProgressStore progressStore= new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the host activity is an AppCompatActivity, and the result is
            // dereferenced with no null check on the action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // The editor is captured by the no-click listener, which writes "Pending" with it when the
        // lesson was not marked completed.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getContext());

        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText =(TextView) rootView.findViewById(R.id.previous_text);
        nextText =(TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The screen content is hardcoded. Only the blue noun box is shown as checked, and the
        // main word and the root letters are both coloured with nounColor.
        partLabel.setText("Lesson - 3a");
        timesText.setText("92");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("30");
        mainWord.setText("\u062f\u0650\u064a\u0652\u0646");
        rootWords.setText("\u062f \u064a \u0646 (\u0632\u0627)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Judgment");
        urduTranslation.setText("\u0628\u062f\u0644\u06c1");
        relatedWords.setText("");
        exampleText.setText("\u0645\u0670\u0644\u0650\u0643\u0650 \u064a\u064e\u0648\u0652\u0645\u0650 \u0627\u0644\u062f\u0651\u0650\u064a\u0652\u0646\u0650 O");
        englishExample.setText("The Master of the day of Judgment");
        urduExample.setText("\u0645\u0627\u0644\u06a9 \u06c1\u06d2  \u0628\u062f\u0644\u06d2 \u0643\u06d2\u062f\u0646 \u0643\u0627");

        // Progress lives in static MainActivity fields shared across screens, so they are reloaded
        // from preferences each time the view is created.
        MainActivity.progress = sharedPreference.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreference.getFloat("ProgressPercentage", 0.0f);
        lessonStatus = sharedPreference.getString(lessonKey, "");

        // The bar is scaled to a fixed maximum of 252. A stored Progress of 126 would fill it
        // halfway, while the percentage text shows the separately stored float followed by "%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Three cases are handled. "Completed" checks yes and disables the yes layout, so
            // tapping it again does nothing. "Pending" does the reverse. Any other value leaves
            // both radios unchecked, which makes the next button show the warning dialog until the
            // user answers.
            if(Objects.equals(lessonStatus, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = this.getArguments();
        // If both arguments are present, the completed list takes priority, both here and in the
        // click handlers.
        if(bundle != null){
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        // Next/previous navigation within the completed or pending list this screen was opened from
        if(completedArg != null){
            // Each store method is called twice, once to test for -1 and once to keep the index. A
            // -1 means there is no neighbour in that direction, so the button and its label are
            // hidden together.
            if(lessonNavigator.getNextCompletedSerial(completedArg, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedArg, lessonNumber);
            }

            if(lessonNavigator.getPreviousCompletedSerial(completedArg, lessonNumber) != -1){
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }else if(pendingArg != null){
            // This branch mirrors the completed branch but uses the pending-list queries and index
            // fields.
            if(lessonNavigator.getNextPendingSerial(pendingArg, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingArg, lessonNumber);
            }

            if(lessonNavigator.getPreviousPendingSerial(pendingArg, lessonNumber) != -1){
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no layout is re-enabled first so the user can switch back. The yes layout is
                // disabled at the end, so repeated taps cannot mark the lesson again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // The bar and the percentage text are refreshed from the static MainActivity
                // fields after the store call, so they show whatever values those fields hold at
                // that point.
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences on every click rather than reusing the
                // value from creation, because a yes tap on this screen may have changed it since
                // then.
                lessonStatus = sharedPreference.getString(lessonKey, "");
                // Only a lesson stored as "Completed" goes through ProgressStore.markPending and
                // refreshes the progress display. An unanswered lesson (stored value "") takes the
                // else branch, which just writes "Pending" and leaves progress untouched.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else{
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
            public void onClick(View view) {
                // Moving forward requires an answer. With neither radio checked, the dialog is
                // shown and no screen is loaded.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())){
                    dialog.showErrorDialog();
                }else{
                    // The destination follows the same argument priority as creation:
                    // completed-list index, then pending-list index, then the fixed next lesson
                    // number.
                    if(completedArg != null){
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if(pendingArg != null ){
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the next button, going back does not require an answer to be selected.
                if(completedArg != null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if(pendingArg != null){
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
    return rootView;}

    @Override
    public void onPause() {
        // Removing "service" while paused means the key holds a lesson number only while this
        // screen is in the foreground.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Remember which lesson screen is currently shown
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The value stored is lessonNumber (30), not the displayed part label.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
