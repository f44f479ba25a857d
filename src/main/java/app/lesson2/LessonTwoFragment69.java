/*
 * Shows one fixed vocabulary lesson (serial 242), lets the learner mark it as known or not known,
 * and moves to the next or previous lesson. onCreateView binds the views and fills in the word,
 * its root, translations and example. It restores the saved status from default SharedPreferences
 * under lessonKey and works out the navigation targets from the optional "completed" or "pending"
 * argument lists through SerialNumberStore. The Yes and No listeners update ProgressStore and
 * redraw the progress bar from the static MainActivity fields, while Next and Previous hand screen
 * loading to CompletedandPendingScreensLoader. onResume writes currentLesson under "service" and
 * onPause removes it, so the key exists only while this screen is resumed.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment69 extends Fragment {

    public View rootView;
    public TextView doYouText, yesText, noText, mainWord,  partText, numberText,
            rootWords, urduTranslation, englishTranslation, nextText, noOfTimesText,
            relatedWords, exampleText, englishExample, urduExample, previousText, progressPercentage ;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonNavigator;
    /**
     * Filled in onCreateView only when a neighbour exists; otherwise they stay 0, but the matching
     * button is then hidden, so the 0 is never loaded.
     */
    public int nextCompletedIndex, previousCompletedLesson, nextPendingIndex, previousPendingLesson;
    /**
     * Key under which this lesson's status string ("Completed" or "Pending") is read and written;
     * it must stay in step with currentLesson.
     */
    public String lessonKey = "Lesson242";
    /**
     * currentLesson is used for neighbour lookups and the "service" key; nextLesson and
     * previousLesson serve plain sequential navigation when no list argument was given.
     */
    public int currentLesson = 242, nextLesson = 243, previousLesson = 241;
    /**
     * Both lists staying null means sequential navigation; when both arrive, completedLessons
     * takes precedence everywhere.
     */
    public String completedLessons = null, pendingLessons = null, lessonStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView  = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // All three navigation paths in the Next and Previous listeners go through this loader.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The cast assumes the host activity is an AppCompatActivity with a support action bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            (((AppCompatActivity)getActivity()).getSupportActionBar()).setTitle("Details");

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is kept for the No listener, whose else branch writes the status directly.
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Creating typface from assets for TextView
        Typeface MinionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // inilizating Textview and seting font on them
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(MinionPro);
        noText.setTypeface(MinionPro);
        doYouText.setTypeface(MinionPro);

        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        partText.setText("Lesson - 19a");
        noOfTimesText.setText("");
        // Only the noun box is drawn checked, and the word and root are coloured with nounColor to
        // match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("242");
        mainWord.setText("\u0639\u0650\u0644\u0652\u0645\u064b\u0627");
        rootWords.setText("\u0639 \u0644 \u0645");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("(in) knowledge");
        urduTranslation.setText("\u0639\u0644\u0645 (\u0645\u06cc\u06ba)");
        relatedWords.setText("");
        exampleText.setText("\u0631\u064e\u0628\u0651\u0650 \u0632\u0650\u062f\u0652\u0646\u0650\u0649\u0652 \u0639\u0650\u0644\u0652\u0645\u064b\u0627 O");
        englishExample.setText("O My Lord! Increase me in knowledge");
        urduExample.setText("\u0627\u06d2\u0645\u06cc\u0631\u06d2 \u0631\u0628! \u0632\u06cc\u0627\u062f\u06c1 \u06a9\u0631 \u0645\u062c\u06be\u06d2 \u0639\u0644\u0645 \u0645\u06cc\u06ba");

        // Reloads the shared totals each time the view is built, defaulting to 0 when nothing has
        // been saved yet.
        MainActivity.progress= sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage= sharedPreferences.getFloat("ProgressPercentage", 0.0f);
        // read status of the lesson
        lessonStatus= sharedPreferences.getString(lessonKey, "");

        // Progress is shown against a fixed maximum of 252, using the value just read into
        // MainActivity.progress.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // Formats the saved percentage with a "%" suffix into the label; a fresh StringBuilder is
        // passed on each call.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // java.util.Objects is only available from API 19, which is why this restore is guarded;
        // on older devices the radio group keeps its inflated state.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With "Completed", Yes is checked and its layout disabled so a repeated tap cannot
            // mark the lesson again; an empty or unknown status clears the check, so Next will
            // warn until an answer is chosen.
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

        // Arguments are optional; with no bundle, both lists stay null and navigation is
        // sequential.
        Bundle bundle= this.getArguments();
        if(bundle != null){
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }

        if(completedLessons != null) {
            // A result of -1 means the lesson has no neighbour in that list, so the button and its
            // label are hidden; for example, if 242 is the last entry in the completed list, Next
            // disappears.
            if(lessonNavigator.getNextCompletedSerial(completedLessons, currentLesson) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedLessons, currentLesson);
            }
            if(lessonNavigator.getPreviousCompletedSerial(completedLessons, currentLesson) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedLessons, currentLesson);
            }
        } else if(pendingLessons != null){
            if(lessonNavigator.getNextPendingSerial(pendingLessons, currentLesson) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingLessons, currentLesson);
            }
            if(lessonNavigator.getPreviousPendingSerial(pendingLessons, currentLesson) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingLesson = lessonNavigator.getPreviousPendingSerial(pendingLessons, currentLesson);
            }
        }

        // Marks the lesson completed and swaps which layout is enabled, so the learner can switch
        // only to No next.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // The bar is redrawn from MainActivity.progress right after this call, so any
                // change the store makes to that static value shows at once.
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);

                // Showing the percentage of Lessons Completed
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                // Disabled last so that Yes stays inactive until No is pressed.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check the Previous no
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a "Completed" lesson is undone through ProgressStore. Otherwise the status
                // is simply stored as "Pending" and the bar is left alone; for example, an empty
                // status becomes "Pending" without any change to progress.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    // Showing the percentage of Lessons Completed
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(String.valueOf(lessonKey), "Pending");
                    editor.apply();
                }
            }
        } );

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer; with neither radio checked, the warning
                // dialog is shown instead.
                if(yesRadio.isChecked() || noRadio.isChecked()) {
                    // Same precedence as in onCreateView: completed list first, then pending list,
                    // then the fixed next serial.
                    if(completedLessons != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if(pendingLessons != null){
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLesson);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer, unlike Next, and follows the same list precedence.
                if(completedLessons != null) {
                    loader.loadCompletedScreen(previousCompletedLesson);
                } else if(pendingLessons != null) {
                    loader.loadPendingScreen(previousPendingLesson);
                } else {
                    loader.loadScreen(previousLesson);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing "service" here pairs with onResume, so the key names a lesson only while that
        // lesson is on screen.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove("service");
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Records which lesson is showing; onPause removes it again.
        editor.putInt("service", currentLesson);
        editor.apply();
    }
}
