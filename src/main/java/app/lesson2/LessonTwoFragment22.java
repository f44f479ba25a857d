/*
 * Shows one vocabulary lesson screen, number 130, with its word, root letters, Urdu and English
 * meanings and an example verse, and lets the user answer yes or no to whether they know it. The
 * answer is kept in default SharedPreferences under lessonKey as "Completed" or "Pending". Changes
 * into or out of "Completed" go through ProgressStore, and the progress bar and percentage are
 * redrawn from MainActivity's static fields. Next and previous follow a completed list or a
 * pending list passed in the arguments, or else fixed neighbouring lesson numbers. onResume and
 * onPause write and reset the current lesson number under the "service" key.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment22 extends Fragment{
    public ImageView nounImage, verbImage, letterImage;
    public TextView rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample,
            timesCountText, numberText, mainWord, progressPercentage, lessonLabel;
    public TextView doYou, yesText, noText;
    public View rootView;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;
    /**
     * status is the stored answer read from preferences. completedLesson and pendingLesson stay
     * null unless the fragment arguments carry them, and that null check later decides which
     * navigation mode is used.
     */
    public String status, completedLesson = null, pendingLesson = null;
    /**
     * The fixed neighbour numbers are used only when no list was passed. The four index fields
     * keep their default 0 unless the navigator returns a neighbour for them.
     */
    public int nextLessonNumber = 131, previousLessonNumber = 129,lessonNumber = 130, completedNextIndex,
            completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;
    /**
     * Field initializers run in declaration order, so lessonNumber is already 130 here and the key
     * becomes "Lesson130". If lessonNumber changes, this key follows only if it stays declared
     * after it.
     */
    public String lessonKey = "Lesson" + lessonNumber;
    public ProgressBar progressBar;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public LinearLayout yesLayout, noLayout;



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through the fragment manager that was current when the view was
        // created. It is shared by both navigation listeners.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The cast assumes the host is an AppCompatActivity. The title is set only on KitKat and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }


        // The editor is created once and captured by the no-click listener, which writes "Pending"
        // through it directly.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYou = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYou.setTypeface(tf);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        lessonLabel = (TextView) rootView.findViewById(R.id.part);

        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);

        timesCountText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        //Lesson label
        lessonLabel.setText("Lesson - 11a");

        timesCountText.setText("1");


        // The three box images and the verb colour below mark this word's category. Only the verb
        // box uses the checked drawable.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("130");
        mainWord.setText("يُوْلَدُ");
        rootWords.setText("و ل د (وعـ)");

        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));


        englishTranslation.setText("He is begotten");

        urduTranslation.setText("وہ جنا گیا");
        relatedWords.setText("");
        exampleText.setText("وَلَمْ يُوْلَدْ O");
        englishExample.setText("And nor is He begotten");
        urduExample.setText("اور نہ وہ جنا گیا");


        // The static progress fields are reloaded on every view creation so the bar shows what
        // other lesson screens saved. Both fall back to 0 on a fresh install.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        status = prefs.getString(lessonKey, "");


        // The maximum is a fixed count of steps. The bar value is MainActivity.progress, so a
        // stored 126 would fill it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // The float is concatenated as is, so a stored 12.5 shows as "12.5%" and 0 shows as
        // "0.0%".
        progressPercentage.setText(MainActivity.progressPercentage + "%");


        // Disabling the layout that matches the stored answer stops a second tap from recording
        // the same change again. Any other value, including the empty default, leaves neither
        // radio checked, which the next button treats as unanswered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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


        //Getting the completed or pending list from the fragment arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }


        //Hide next/previous when the list has no neighbouring lesson
        if (completedLesson != null) {

            // A result of -1 means the completed list has no lesson after this one, so the next
            // controls are hidden. Otherwise the serial is kept for the next click.
            if (navigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = navigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            // This mirrors the check above for the previous neighbour. When both arguments are
            // present, the completed list takes precedence over the pending one.
            if (navigator.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                completedPreviousIndex = navigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            // This is the same neighbour lookup, made against the pending list.
            if (navigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = navigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (navigator.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                pendingPreviousIndex = navigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        //Setting click listeners
        yesLayout.setOnClickListener(new View.OnClickListener() {
            // Marking the lesson known re-enables "no" so the answer can be reverted. The bar is
            // redrawn from the static fields after markCompleted runs.
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read here because a yes tap after the view was created may have
                // changed the stored value since onCreateView.
                status = prefs.getString(lessonKey, "");
                // Only a lesson that was "Completed" goes through progressStore.markPending and
                // redraws the bar. A lesson that was unanswered or already "Pending" just has
                // "Pending" written directly, without touching progress.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously, and the in-memory preferences already show
                    // "Pending" to the next read.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer, either yes or no. Otherwise the warning
                // dialog is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The mode chosen here must match the one used when the indexes were filled
                    // above. Otherwise a 0 index would be loaded.
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer, unlike going forward.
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


    //Clears the lesson stored under "service"
    @Override
    public void onPause() {
        // Preferences are fetched again because the ones used in onCreateView are locals of that
        // method.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // 0 clears the entry. onResume() stores lessonNumber, which is never 0 here.
        editor.putInt("service", 0);
        editor.apply();
        prefs.getInt("service", 0);
        super.onPause();
    }


    //Stores this lesson number under "service"
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The lesson number is published while this screen is visible, and onPause resets it to 0.
        editor.putInt("service", lessonNumber);
        editor.apply();
        prefs.getInt("service", 0);
        super.onResume();
    }



}
