/*
 * Shows one vocabulary-lesson detail screen with fixed word, translation and example text, and
 * lets the user mark it completed or pending. The lesson status is stored under a per-lesson key
 * in the default SharedPreferences. Overall progress is read from preferences into static fields
 * on MainActivity, and the bar is redrawn from those fields after each status change. The
 * "completed" or "pending" fragment arguments decide how next and previous navigate. With either
 * one, SerialNumberStore supplies neighbouring serials in that list; with neither, the buttons
 * step to the adjacent lesson number. onResume and onPause write and clear a "service" preference
 * holding this lesson's number.
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment102 extends Fragment {

    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Field initializers run in declaration order, so lessonKey becomes "Lesson249" once, at
     * construction; changing lessonNumber afterwards would not update it.
     */
    public int lessonNumber = 249;
    public int nextLessonNumber = 250;
    public String completedLesson = null;
    public String pendingLesson = null;
    public String status;
    /**
     * These stay 0 unless the matching SerialNumberStore lookup returns something other than -1;
     * the buttons that use them are hidden in that case.
     */
    public int nextPendingIndex, previousPendingIndex, nextCompletedIndex, previousCompletedIndex;
    /**
     * Derived from nextLessonNumber rather than lessonNumber: 250 - 2 = 248, one below this
     * lesson.
     */
    public int previousLessonNumber = nextLessonNumber - 2;
    public SerialNumberStore progressFinder;
    public View rootView;
    public String lessonKey = "Lesson" + lessonNumber;
    public TextView yesText, noText, doYouText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public TextView partText, numberText, mainWordText, rootWordsText, urduTranslation, englishTranslation, relatedWordsText, exampleText,
            englishExample, urduExample, timesText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public TextView nextText, previousText;


    /**
     * Binds the views, fills in the lesson content, restores the stored status and progress, works
     * out navigation targets and wires the four click handlers, in that order.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // All navigation from this screen goes through this loader, which is built on the fragment
        // manager.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressFinder = new SerialNumberStore(getContext());
        // Casts the host to AppCompatActivity, so this fragment only works inside one that has a
        // support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");


        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the "no" handler below and reused on every click.
        final SharedPreferences.Editor editor = prefs.edit();
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeFace);
        noText.setTypeface(typeFace);
        doYouText.setTypeface(typeFace);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //change data according to each lesson
        //-------------------------------------------------------------------------------------------------------------------------------

        partText.setText("Lesson - 19b");
        timesText.setText("3");
        // Only the noun box is checked, matching the noun colour applied to the root and main word
        // below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        // Kept equal to lessonNumber, 249, by hand.
        numberText.setText("249");

        mainWordText.setText("\u0636\u064E\u0627\u0631\u0650\u0628");
        rootWordsText.setText("\u0636 \u0631 \u0628 (\u0636\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("One who hits, the one who is hit, to hit");
        urduTranslation.setText("\u0645\u0627\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0633 \u06a9\u0648 \u0645\u0627\u0631\u0627 \u06af\u06cc\u0627\u060c \u0645\u0627\u0631\u0646\u0627");
        relatedWordsText.setText("\u0636\u064E\u0627\u0631\u0650\u0628\u060C \u0645\u064E\u0636\u0652\u0631\u064F\u0648\u0652\u0628\u060C \u0636\u064E\u0631\u0652\u0628");

        exampleText.setText("\u0641\u064E\u0631\u064E\u0627\u063A\u064E \u0639\u064E\u0644\u064E\u064A\u0652\u0647\u0650\u0645\u0652 \u0636\u064E\u0631\u0652\u0628\u064B\u0627\u06E2 \u0628\u0650\u0627\u0644\u0652\u064A\u064E\u0645\u0650\u064A\u0652\u0646\u0650 O");
        englishExample.setText("And he turned upon them a blow with [his] right hand");
        urduExample.setText("\u067e\u06be\u0631 \u06af\u06be\u0633\u0627 \u0627\u0646 \u067e\u0631 \u0645\u0627\u0631\u062a\u0627 \u06c1\u0648\u0627 \u062f\u0627\u06c1\u0646\u06d2 \u06c1\u0627\u062a\u06be \u0633\u06d2");


        //------------------------------------------------------------------------------------------------------------------------------------
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        status = prefs.getString(lessonKey, "");
        // The bar's range is fixed at 0–252 and its position is the stored "Progress" count. The
        // percent label shows the stored float as it is and is not recomputed from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        // java.util.Objects needs API 19, hence the version guard. "Completed" checks yes and
        // disables the yes row so it cannot be re-marked, and "Pending" does the reverse. The
        // default "" leaves nothing checked and both rows enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else
                radioGroup.clearCheck();
        }
        Bundle bundle = getArguments();


        // Without arguments, both list fields stay null and the buttons fall back to plain lesson
        // numbers.
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // When both arguments are present, only the completed list is used.
        if (completedLesson != null)//completed has priority
        {
            // -1 means there is no later entry in the list, so the next button and its label are
            // hidden. Otherwise the same lookup is repeated to store the index.
            if (progressFinder.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedIndex = progressFinder.getNextCompletedSerial(completedLesson, lessonNumber);

            // The same rule as above applies in the other direction: -1 from the lookup hides the
            // previous button and its label.
            if (progressFinder.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1)
                previousCompletedIndex = progressFinder.getPreviousCompletedSerial(completedLesson, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            if (progressFinder.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextPendingIndex = progressFinder.getNextPendingSerial(pendingLesson, lessonNumber);

            if (progressFinder.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1)
                previousPendingIndex = progressFinder.getPreviousPendingSerial(pendingLesson, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Marks the lesson completed through ProgressStore and then redraws the bar from
        // MainActivity's static fields. The yes row is disabled last, so a second tap has no
        // effect until "no" is chosen.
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

                // The status is re-read from preferences because the yes handler may have changed
                // it since the view was created.
                status = prefs.getString(lessonKey, "");
                // Only a lesson that was completed is routed through ProgressStore.markPending and
                // has its bar redrawn.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moving forward requires a yes or no choice; with neither checked, the warning
                // dialog is shown instead.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else {

                    // The branch order matches the index setup above, so the index used always
                    // comes from the list that was looked up.
                    if (completedLesson != null)//already in completedlesson list and if click next ,jumps to next in completed list
                    {
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLesson != null)//if click next from pending list, moves to next in pending list
                    {
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    } else//normal way
                    {
                        // With no list argument, this goes to lesson 250.
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        // Unlike next, going back does not require a yes or no choice.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (completedLesson != null)//already in completedlesson list and if click previous ,jumps to previous in completed list
                {
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null)//if click previous from pending list, moves to previous in pending list
                {
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else//normal way
                {
                    // With no list argument, this goes to lesson 248.
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }// end of onCreateView


    /**
     * Clears the "service" key whenever the fragment leaves the foreground.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onPause() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Clears the key that onResume() sets, before the super call.
        preferences.edit().remove("service").apply();
        super.onPause();
    }

    /**
     * Runs each time the fragment returns to the foreground, so "service" is present only while
     * this screen is showing.
     */
    @Override
    public void onResume() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores this lesson's number, 249, under "service"; onPause() removes the same key.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}// end of class
