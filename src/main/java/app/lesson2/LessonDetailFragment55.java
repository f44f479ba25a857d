/*
 * Shows one fixed vocabulary entry, number 38 in a series, with its translations and an example,
 * and lets the user mark it as known or not yet known. onCreateView binds the views, fills them
 * with fixed text and restores the saved answer from the default SharedPreferences. It also sets
 * up next/previous navigation, whose targets depend on whether the fragment was opened from a
 * completed list, a pending list or in plain order. The yes and no rows store the answer and
 * redraw the progress bar from the static progress fields on MainActivity. onResume and onPause
 * write and clear the "service" preference key.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment55 extends Fragment {

    public TextView questionText, mainWordText, rootWords, englishTranslation, urduTranslation,
            relatedWords, exampleText, englishExample, urduExample, lessonTitle, timesText;
    public TextView numberText;
    public TextView yesText, noText;
    public CompletedandPendingScreensLoader loader;
    /**
     * lessonKey is the preference key that holds this entry's status, either "Completed" or
     * "Pending". lessonNumber, nextLessonNumber and previousLessonNumber drive plain sequential
     * navigation and the "service" value.
     */
    public String lessonKey = "Lesson38";
    public int nextLessonNumber = 39, previousLessonNumber=37;
    public int lessonNumber=38;
    public View rootView;
    public TextView nextText, previousText, progressText;
    public ImageView nextButton, previousButton;
    public String status;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public LinearLayout yesLayout, noLayout;
    public ImageView nounImage,verbImage, letterImage;
    public SerialNumberStore lessonIndexer;
    /**
     * Set only when the arguments carry "completed" or "pending". Every branch below tests
     * completedLesson first, so if both are present the completed list wins.
     */
    public String completedLesson=null, pendingLesson=null;
    /**
     * Filled from SerialNumberStore lookups. A position stays 0 when the lookup returns -1, but
     * the matching button is then hidden, so that 0 is never used for navigation.
     */
    public int completedPosition,pendingPosition;
    public int completedPreviousPosition,pendingPreviousPosition;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Every navigation click goes through this loader, which is built on the fragment manager
        // so that it can swap in other lesson screens.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar=((AppCompatActivity)getActivity()).getSupportActionBar();
            // Calling getClass() on a null action bar throws NullPointerException, so setTitle is
            // only reached when a support action bar exists.
            actionBar.getClass();
            actionBar.setTitle ("Details");
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // The font is read from the assets each time the view is created. It is applied only to
        // the question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);

        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage =  rootView.findViewById(R.id.verb_image);
        letterImage =  rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // All content is fixed for this entry. Only the noun indicator gets its checked drawable,
        // and the noun colour is applied to both the main word and the root field.
        lessonTitle.setText("Lesson - 4a");
        timesText.setText("1080");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("38");
        mainWordText.setText("\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Those");
        urduTranslation.setText("\u0648\u06c1 \u0644\u0648\u06af \u062c\u0648");
        relatedWords.setText("");
        exampleText.setText("\u0635\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e \u0627\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 O");
        englishExample.setText("The path of those upon whom You have bestowed favors");
        urduExample.setText("\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1 \u062c\u0646 \u067e\u0631 \u062a\u0648 \u0646\u06d2 \u0627\u0646\u0639\u0627\u0645 \u06a9\u06cc\u0627");


        // The static fields on MainActivity are refreshed from preferences so the bar shows the
        // saved totals. Both default to zero when nothing has been stored yet.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        status = preferences.getString(lessonKey, "");

        // The bar spans 0 to 252. For example, a stored progress of 126 fills it halfway.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressText);

        // java.util.Objects exists only from API 19, so the saved answer is restored only on those
        // versions. On older versions neither radio starts checked, and Next then shows the
        // warning until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {


            // Disabling the row that matches the saved answer makes tapping it again do nothing;
            // only the opposite row responds. An empty status, meaning never answered, leaves both
            // rows enabled and clears the radio check.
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

        // Without arguments, both list fields stay null and navigation falls back to the fixed
        // previous and next lesson numbers.
        Bundle bundle = null;
        if (getArguments() != null) {
            bundle = getArguments();
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        if (completedLesson!=null){
            //completed position
            if (lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedPosition = lessonIndexer.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber)!=-1){
                completedPreviousPosition = lessonIndexer.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if (pendingLesson!=null){
            // This branch mirrors the completed branch, using the pending-list lookups.
            if (lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingPosition = lessonIndexer.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber)!=-1){
                pendingPreviousPosition = lessonIndexer.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        /*************************************************************************
         *
         *                   CLICKS
         *
         *
         *************************************************************************/

        yesLayout.setOnClickListener(v -> {
            // After markCompleted, the bar and the percentage are redrawn from the MainActivity
            // statics, so they show whatever values that call left there. Disabling yesLayout
            // blocks a second tap from repeating the update.
            noLayout.setEnabled(true);
            yesRadio.setChecked(true);
            noRadio.setChecked(false);
            progressStore.markCompleted(lessonKey);
            progressBar.setProgress(MainActivity.progress);
            TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressText);
            yesLayout.setEnabled(false);

        });

        noLayout.setOnClickListener(v -> {
            // The status is read again here because a tap on yes after creation may have changed
            // it. A missing key yields "" rather than null, so equals is called on a non-null
            // value.
            status = preferences.getString(lessonKey, "");
            // Only an answer that was previously "Completed" goes through
            // ProgressStore.markPending and redraws the bar. A first-time "no" takes the else
            // branch.
            if (status.equals("Completed")) {
                noRadio.setChecked(true);
                yesRadio.setChecked(false);
                yesLayout.setEnabled(true);
                progressStore.markPending(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressText);
                noLayout.setEnabled(false);
        } else {
            noRadio.setChecked(true);
            yesRadio.setChecked(false);
            yesLayout.setEnabled(true);
            noLayout.setEnabled(false);
            // Here the status string is written straight to preferences and progress is not
            // touched, because the entry was never counted as completed.
            editor.putString(lessonKey, "Pending");
            editor.apply();
            }

        });


        nextButton.setOnClickListener(v -> {

            // Moving forward requires an answer, checked or restored; otherwise the warning dialog
            // is shown. The target follows the same order as setup: completed-list position, then
            // pending-list position, then lesson 39.
            if (yesRadio.isChecked() || noRadio.isChecked()) {
                if (completedLesson!=null){
                    loader.loadCompletedScreen(completedPosition);
                }else if (pendingLesson!=null){
                    loader.loadPendingScreen(pendingPosition);
                }else {
                    loader.loadScreen(nextLessonNumber);
                }
            } else {
                warningDialog.showErrorDialog();
            }

        });

        // Going back needs no answer. The target uses the previous positions computed during
        // setup, or lesson 37 in plain order.
        previousButton.setOnClickListener(v -> {

            if (completedLesson!=null){
                loader.loadCompletedScreen(completedPreviousPosition);
            }else if (pendingLesson!=null){
                loader.loadPendingScreen(pendingPreviousPosition);
            }else {
                loader.loadScreen(previousLessonNumber);
            }

        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This fragment writes lessonNumber under "service" when it resumes and removes it here.
        // Apart from other writers, the key therefore holds 38 only while this screen is in the
        // foreground.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // apply() saves asynchronously, so the value is visible in memory at once even before it
        // reaches disk.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
    }
}
