/*
 * Shows one vocabulary word card for lesson 46, with its root, translations and an example, and
 * lets the user mark it as known (Yes) or not (No). The status is kept in default
 * SharedPreferences under lessonKey. onCreateView binds the views and restores the saved status
 * and overall progress. It then uses the "completed" or "pending" fragment argument to decide
 * whether Next and Previous walk the completed words, the pending words or plain lesson numbers.
 * Next will not move on until one radio is checked, and onResume and onPause set and clear this
 * lesson's number under "service".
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment93 extends Fragment {

    /**
     * Each index is assigned only when its argument is present and the store returns something
     * other than -1; otherwise it keeps the default 0.
     */
    public int pendingNextIndex,completedNextIndex,previousCompletedIndex,previousPendingIndex;
    public View rootView;
    public ImageView nextButton, previousButton;
    public TextView urduTranslation,numberText,partText,doYouText,yesText,noText, rootWords,timesText,mainWord;
    public TextView englishTranslation,relatedWords, exampleText,engExample, urduExample,nextText,previousText;
    public RadioButton yesRadio, noRadio;
    public ImageView nounImage, verbImage, letterImage;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout,noLayout;
    public TextView progressPercentText;
    public String status;
    public ProgressBar progressBar;
    /**
     * Both are null when no arguments arrive. If both are set, completedArg wins in every
     * navigation branch.
     */
    public String completedArg=null,pendingArg=null;
    /**
     * lessonKey is the preference key for this word's status. lessonNumber is used for serial
     * lookups and "service". nextLesson and previousLesson are only used when neither argument is
     * set.
     */
    public String lessonKey="Lesson46";
    public int lessonNumber =46;
    public int nextLesson =47, previousLesson = 45;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndex;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Created per view, so it uses whatever fragment manager is attached when the view is
        // built.
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog =new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        // Objects.requireNonNull throws if there is no activity or no action bar, and the cast
        // throws unless the host is an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity)
                    Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and captured by the No listener, which writes "Pending"
        // through it.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");

        doYouText =rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText =  rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);
        radioGroup =  rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio =  rootView.findViewById(R.id.yes_radio);
        noRadio =  rootView.findViewById(R.id.no_radio);
        progressBar= rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        // Word details
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord=rootView.findViewById(R.id.main_word);
        rootWords =  rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText =  rootView.findViewById(R.id.example);
        engExample = rootView.findViewById(R.id.eng_exampe);
        urduExample =  rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage= rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout =  rootView.findViewById(R.id.yes_layout);
        noLayout =  rootView.findViewById(R.id.no_layout);


        // The card content is fixed. The checked blue box marks the word as a noun, and the word
        // and root are coloured with nounColor to match.
        partText.setText("Lesson - 5a");
        timesText.setText("39");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("46");
        mainWord.setText("كَبِيْر");
        rootWords.setText("ك ب ر (سـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Great");
        urduTranslation.setText("بڑا");
        relatedWords.setText("");
        // The example sentence and its Urdu rendering are stored as Unicode escapes and shown as
        // they are.
        exampleText.setText("\u0627\u064f\u0648\u0644\u0670\u0653\u0626\u0650\u0643\u064e \u0644\u064e\u0647\u064f\u0645\u0652 \u0645\u0651\u064e\u063a\u0652\u0641\u0650\u0631\u064e\u0629\u064c \u0648\u0651\u064e\u0627\u064e\u062c\u0652\u0631\u064c \u0643\u064e\u0628\u0650\u064a\u0652\u0631\u064c O");
        engExample.setText("Those will have forgiveness and great reward");
        urduExample.setText("\u0648\u06c1\u06cc \u06c1\u06cc\u06ba \u062c\u0646 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0628\u062e\u0634\u0634 \u06c1\u06d2 \u0627\u0648\u0631 \u0628\u0691\u0627 \u0627\u062c\u0631 \u06c1\u06d2");

        // Both values are copied into MainActivity's static fields, which the click handlers later
        // read back to redraw the bar; missing keys give 0.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage= sharedPreferences.getFloat("ProgressPercentage", 0);
        // Gives "" when this word has never been marked, which leads to the clearCheck branch
        // below.
        status=sharedPreferences.getString(lessonKey,"");




        // Progress is an absolute count against this fixed maximum, so a stored Progress of 126
        // fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // A new StringBuilder is passed on each call, here and in both handlers, with "%" as the
        // suffix.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);



        // The layout matching the saved answer is disabled so tapping it again does nothing. Below
        // KitKat the radios are left in their layout default state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        // getArguments() is null when the fragment was opened without a bundle, and then both args
        // stay null.
        Bundle bundle=getArguments();
        if (bundle!=null){
            completedArg=bundle.getString("completed");
            pendingArg=bundle.getString("pending");
        }

        // Each lookup runs twice, once to test for -1 and once to keep the value. A result of -1
        // means there is no neighbour in that direction, so the button and its label are hidden
        // and the index stays 0.
        if (completedArg!=null) {
            if(lessonIndex.getNextCompletedSerial(completedArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex=lessonIndex.getNextCompletedSerial(completedArg,lessonNumber);
            }
            if(lessonIndex.getPreviousCompletedSerial(completedArg,lessonNumber)!=-1){
                previousCompletedIndex=lessonIndex.getPreviousCompletedSerial(completedArg,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingArg!=null){
            if(lessonIndex.getNextPendingSerial(pendingArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex=lessonIndex.getNextPendingSerial(pendingArg,lessonNumber);
            }
            if(lessonIndex.getPreviousPendingSerial(pendingArg,lessonNumber)!=-1){
                previousPendingIndex=lessonIndex.getPreviousPendingSerial(pendingArg,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }




        // Marks the word completed through ProgressStore, then redraws the bar and percentage from
        // MainActivity's static fields. It disables itself so repeated taps cannot mark the word
        // twice, and enables No so the choice can be reversed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read from preferences because the Yes handler never updates the status field,
                // so it may be stale.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a stored "Completed" goes through markPending and a progress redraw. Any
                // other value, including "" or "Pending", just writes "Pending" directly and
                // leaves the progress bar unchanged.
                if (status.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);

                }
                else
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously, so the new value is visible in
                    // sharedPreferences at once but reaches disk later.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer; with neither radio checked only the warning
                // dialog is shown. Navigation prefers the completed sequence, then the pending
                // one, then lesson nextLesson (47).
                if (yesRadio.isChecked()||noRadio.isChecked()){
                    if(completedArg!=null){loader.loadCompletedScreen(completedNextIndex);} else if (pendingArg!=null)
                    {loader.loadPendingScreen(pendingNextIndex);} else {loader.loadScreen(nextLesson);}
                }
                else
                    warningDialog.showErrorDialog();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous needs no answer. It uses the same order: the completed
                // index, then the pending index, then lesson previousLesson (45).
                if(completedArg!=null){loader.loadCompletedScreen(previousCompletedIndex);} else if (pendingArg!=null)
                {loader.loadPendingScreen(previousPendingIndex);} else {loader.loadScreen(previousLesson);}
            }
        });


        return rootView;
    }

    // Clears the lesson number stored under "service"
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        // remove() leaves other keys intact, and apply() commits without blocking the pause.
        sharedPreferences.edit().remove("service").apply();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPref =PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor =sharedPref.edit();
        // Put on every resume, so returning to this screen writes 46 again after onPause removed
        // it.
        editor.putInt("service",lessonNumber);
        editor.apply();
    }
}
