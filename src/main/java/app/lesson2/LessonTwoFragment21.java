/*
 * Shows one vocabulary screen, number 33, with its word, root, translations and an example, and
 * lets the user answer whether they know it before moving to another screen. onCreateView binds
 * the views, fills in fixed text, reads saved progress and this lesson's status from the default
 * SharedPreferences, and restores the answer. The "completed" or "pending" fragment argument
 * switches navigation from fixed lesson numbers to serial indexes looked up in SerialNumberStore.
 * The next and previous handlers check these three modes in the same order. onResume stores this
 * lesson number under the "service" key and onPause removes it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment21 extends Fragment {

    public View rootView;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public TextView numberText, mainWordText, rootWordsText, exampleText, relatedWordsText, yesText, noText, doYouText,
            englishTranslationText, urduTranslationText, urduExampleText, englishExampleText, previousText, nextText, noOfTimesText,partText;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nounImage, verbImage, letterImage, nextButton,previousButton;
    public LinearLayout yesLayout, noLayout;
    /**
     * Each index is assigned only when the store returns something other than -1; otherwise it
     * stays 0 and the matching button and label are hidden, so the 0 is never used for navigation.
     */
    public int completedNextIndex,pendingNextIndex,completedPreviousIndex,pendingPreviousIndex;
    public CompletedandPendingScreensLoader completedPendingLoader;
    /**
     * A non-null value selects the navigation mode; when both arguments are present,
     * completedValue wins because it is tested first everywhere.
     */
    public String completedValue = null;
    public String pendingValue = null;
    public String status;
    /**
     * These fixed neighbours, 32 and 34, are used only when neither argument was supplied.
     */
    public int nextLessonNumber= 34,previousLessonNumber= 32;
    public int lessonNumber=33;
    /**
     * Key in the default SharedPreferences holding this lesson's status as "Completed" or
     * "Pending"; a missing entry reads as "" and means unanswered.
     */
    public String  lessonKey= "Lesson33";
    public SerialNumberStore lessonStore;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(this.getContext(), "YOUR_APP_ID");
        // The loader receives the fragment manager so it can replace this screen with another.
        completedPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonStore = new SerialNumberStore(getContext());

        // The cast assumes the hosting activity is an AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // Both are final so the anonymous click listeners below can capture them.
        final SharedPreferences statusPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = statusPreferences.edit();
        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(customFont);
        noText.setTypeface(customFont);
        doYouText.setTypeface(customFont);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText =(TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 3a");
        noOfTimesText.setText("1");

        // Only the verb box is drawn checked, and the word and root are coloured with verbColor,
        // so these three images and the two colours must be changed together.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("33");
        mainWordText.setText("\u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646");
        rootWordsText.setText("ع و ن (اِسـ+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("We ask for help");
        urduTranslationText.setText("ہم مدد چاہتے ہیں");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f O");
        englishExampleText.setText("You alone we worship and You alone we ask for help");
        urduExampleText.setText("\u0635\u0631\u0641 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0635\u0631\u0641 \u062a\u062c\u06be \u06c1\u06cc \u0633\u06d2 \u06c1\u0645 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba");

        // Progress values live in static MainActivity fields shared with other screens and default
        // to 0 when never saved.
        MainActivity.progress = statusPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = statusPreferences.getFloat("ProgressPercentage", 0);
        status = statusPreferences.getString(lessonKey,"");

        // The bar counts answered words out of 252; a stored Progress of 126 draws it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // restore the user's saved answer for this lesson, stored under the lesson key
            // Objects needs API 19, which is why restoring the answer sits inside the KitKat
            // check; on older devices no radio button is restored.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // Disabling the layout of the current answer stops a second click from marking the
                // lesson again.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true); // lets the user switch the answer back
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With nothing checked, the next button shows the warning dialog instead of
                // navigating.
                answerGroup.clearCheck();
            }
        }
        final Bundle bundle = getArguments();
        if (bundle!=null){
            completedValue=bundle.getString("completed");
            pendingValue=bundle.getString("pending");
        }

        // Each lookup returns -1 when there is no further or earlier screen in that list;
        // otherwise it is called a second time to keep the index.
        if (completedValue!=null){
            if (lessonStore.getNextCompletedSerial(completedValue,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);            }
            else {
                completedNextIndex = lessonStore.getNextCompletedSerial(completedValue, lessonNumber);
            }
            if (lessonStore.getPreviousCompletedSerial(completedValue,lessonNumber)!=-1){
                completedPreviousIndex = lessonStore.getPreviousCompletedSerial(completedValue, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);            }
        }
        else if (pendingValue!=null){
            if (lessonStore.getNextPendingSerial(pendingValue,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex = lessonStore.getNextPendingSerial(pendingValue, lessonNumber);
            }
            if (lessonStore.getPreviousPendingSerial(pendingValue,lessonNumber)!=-1){
                pendingPreviousIndex = lessonStore.getPreviousPendingSerial(pendingValue, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson as completed through ProgressStore, then redraws the bar and percentage
        // from the static MainActivity values.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables the "no" answer so the user can undo the choice.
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
            public void onClick(View view) {
                // Status is read again because the "yes" handler may have changed it after
                // onCreateView ran.
                status = statusPreferences.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and a progress redraw.
                // An unanswered lesson simply has "Pending" written under its key, and the bar is
                // left as it was.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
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
        // Navigation needs an answer first; on a fresh lesson with neither radio checked, the
        // click only shows the warning dialog.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesRadio.isChecked()|| noRadio.isChecked()) {
                    if (completedValue!=null){
                        // A completed list uses a serial index, a pending list uses its own index,
                        // and the default is the fixed next lesson number 34.
                        completedPendingLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingValue!=null){
                        completedPendingLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        completedPendingLoader.loadScreen(nextLessonNumber);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Going back needs no answer and uses the same mode order as the next button.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedValue!=null){
                    completedPendingLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingValue!=null){
                    completedPendingLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    completedPendingLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" entry is removed whenever this screen leaves the foreground, so it is
        // present only while the screen is resumed.
        PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences statusPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editor = statusPreferences.edit();
        // Records lesson 33 as the screen now in front; this is written before super.onResume
        // runs.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
