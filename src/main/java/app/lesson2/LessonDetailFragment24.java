/*
 * Shows one vocabulary lesson screen, lesson 214, with fixed word, root, translation and example
 * texts, and lets the user mark the lesson as known or not known. The saved answer and the overall
 * progress are read from default SharedPreferences when the view is created, and the yes and no
 * rows then update that state through ProgressStore or a direct preference write. Fragment
 * arguments named completed or pending switch the previous and next buttons from plain sequential
 * lesson numbers to serials supplied by SerialNumberStore, with CompletedandPendingScreensLoader
 * doing the screen change. While resumed, the fragment also publishes its lesson number under the
 * service preference key.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment24 extends Fragment {

    /**
     * Supplies the previous and next serials inside the completed or pending list; a result of -1
     * means there is no neighbour in that direction.
     */
    public SerialNumberStore lessonNavigator;

    public String status;
    public TextView timesText;
    public TextView partLabel, doYouText;
    public TextView numberText, englishTranslation, mainWord, urduTranslation, relatedWords, exampleText, englishExample, urduExample;
    public TextView rootWords, yesText, noText;
    public ImageView nounImage, verbImage, letterImage;
    public TextView previousText, nextText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader loader;
    /**
     * Keep their default of 0 when the matching lookup returns -1 or when no list argument was
     * given, but in those cases the button that would use them is hidden or the list branch is not
     * taken.
     */
    public int completedIndex, pendingIndex, completedPreviousIndex, pendingPreviousIndex;
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * Preference key holding this lesson's answer, either "Completed", "Pending" or absent, and it
     * must stay in step with lessonNumber.
     */
    public String lessonKey = "Lesson214";
    public ImageView nextButton, previousButton;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    /**
     * The neighbouring numbers are used only when the fragment was opened without a completed or
     * pending list.
     */
    public int lessonNumber = 214, nextLessonNumber = 215, previousLessonNumber = 213;

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // Below API 19 the action bar title is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // The editor is created once here and reused by the no row listener for the direct Pending
        // write.
        SharedPreferences answerstore = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = answerstore.edit();


        doYouText = (TextView) rootView.findViewById(R.id.do_you);

        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        Typeface minionpro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        yesText.setTypeface(minionpro);
        noText.setTypeface(minionpro);
        doYouText.setTypeface(minionpro);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);


        partLabel = (TextView) rootView.findViewById(R.id.part);

        numberText = (TextView) rootView.findViewById(R.id.number1);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);


        // The label shows the lesson part "17a" while the number field shows the running word
        // number 214.
        partLabel.setText("Lesson - " + "17a");
        timesText.setText("12");
        // Only the noun box is shown checked, which matches the noun colour applied to the word
        // and its root below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("214");
        mainWord.setText("\u0645\u064f\u0628\u064e\u0627\u0631\u064e\u0643");
        rootWords.setText("\u0628 \u0631 \u0643 (\u062d\u0627+)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Full of blessings");
        urduTranslation.setText("\u0628\u0631\u06a9\u062a \u0648\u0627\u0644\u06cc\u060c \u0628\u0627 \u0628\u0631\u06a9\u062a");
        relatedWords.setText("");
        exampleText.setText("\u0643\u0650\u062a\u0670\u0628\u064c \u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u0670\u0647\u064f \u0627\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u064f\u0628\u0670\u0631\u064e\u0643\u064c O");
        englishExample.setText("(Here is) a book which we have sent down unto you, full of blessings");
        urduExample.setText("(\u06cc\u06c1)  \u0643\u062a\u0627\u0628 \u06c1\u0645 \u0646\u06d2 \u0627\u062a\u0627\u0631\u0627 \u06c1\u06d2\u0627\u0633 \u0643\u0648 \u0622\u067e \u0643\u06cc \u0637\u0631\u0641 \u0628\u0631\u0643\u062a \u0648\u0627\u0644\u06cc \u06c1\u06d2");

        // Progress values live in static MainActivity fields so that every lesson screen draws the
        // same totals, and they start at 0 when nothing has been saved yet.
        MainActivity.progress = answerstore.getInt("Progress", 0);
        MainActivity.progressPercentage = answerstore.getFloat("ProgressPercentage", 0);
        this.status = answerstore.getString(this.lessonKey, "");

        // The bar maximum is a count of lessons, so progress is a raw count and not a percentage;
        // for example a stored progress of 126 fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        StringBuilder sb = new StringBuilder();
        TextHelper.setRoundedText(MainActivity.progressPercentage, sb, "%", progressPercentage);

        // Restore the saved answer for this lesson
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // A Completed answer checks yes and disables the yes row, so a second tap cannot mark
            // it again, while Pending does the mirror image; any other value, including the empty
            // default, leaves both unchecked. This restore only runs on API 19 and above.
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


        // A completed argument wins over a pending one, so when both are present only the
        // completed list is used for navigation.
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedLesson = arguments.getString("completed");
            pendingLesson = arguments.getString("pending");
        }
        if (completedLesson != null) {
            // With no next lesson in the list the next button and its label are hidden; otherwise
            // the serial is looked up a second time and stored for the click handler.
            if (lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            // The previous direction follows the same rule, hiding the button and label when the
            // lookup returns -1.
            if (lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            if (lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking as known goes through ProgressStore and then redraws the bar and percentage from
        // the shared MainActivity fields, after which the yes row is disabled until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                StringBuilder sb = new StringBuilder();
                TextHelper.setRoundedText(MainActivity.progressPercentage, sb, "%", progressPercentage);
                yesLayout.setEnabled(false);
            }

        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from preferences because the field set during
                // onCreateView can be outdated after earlier taps.
                status = answerstore.getString(lessonKey, "");
                // Only a lesson that was Completed goes through markPending and redraws the
                // progress, since it is the only case that changes the count.
                if (status.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    StringBuilder sb = new StringBuilder();
                    TextHelper.setRoundedText(MainActivity.progressPercentage, sb, "%", progressPercentage);
                    noLayout.setEnabled(false);

                } else {

                    // An unanswered or already Pending lesson is saved as Pending directly, so the
                    // progress values are left untouched.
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
                // Moving forward requires an answer, so with neither radio checked a warning
                // dialog is shown and no screen loads; moving back has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // The same completed, then pending, then plain order as in onCreateView
                    // decides which loader call is used, so both places must stay consistent.
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(completedIndex);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(pendingIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }

                }
            }
        });
        // Goes back within the list the screen was opened from, or to the previous lesson number
        // when no list was given.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedLesson != null) {
                    loader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }

        });

        return rootView;
    }


    /**
     * Writes this lesson's number under the service key each time the fragment becomes visible
     * again.
     */
    @Override
    public void onResume() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

    /**
     * Removing the key on pause means it holds a lesson number only while some lesson fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit().remove("service").apply();
        super.onPause();
    }


}
