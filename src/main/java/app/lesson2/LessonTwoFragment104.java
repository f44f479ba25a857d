/*
 * Shows one fixed vocabulary word, lets the user mark it as learned or not learned, and moves
 * between word screens. The answer is stored in default shared preferences under lessonKey. The
 * yes and no rows go through ProgressStore, then redraw the progress bar from MainActivity's
 * static progress fields, so those statics hold the shared progress state. Navigation depends on
 * the arguments: a "completed" or "pending" argument makes SerialNumberStore choose neighbours in
 * that list, and otherwise the loader opens lessonId plus or minus one. onResume records lessonId
 * under "service" and onPause removes it.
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

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

public class LessonTwoFragment104 extends Fragment {

    public RadioGroup answerGroup;
    public LinearLayout yesLayout,noLayout;
    public ImageView  previousButton, nextButton,nounImage,
            verbImage,letterImage;
    public TextView previousText, nextText, questionText,yesText,noText,
            partText, numberText, mainWordText,rootWordsText,urduText,englishText
            ,exampleText,englishExampleText,urduExampleText,timesText,
            relatedWordsText,progressPercentText;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;
    /**
     * Each position is set in onCreateView only when its lookup returns something other than -1.
     * Otherwise it stays 0, but the matching button is then hidden, so that 0 is never used.
     */
    public int completedNextPosition,completedPreviousPosition,pendingNextPosition, pendingPreviousPosition;
    /**
     * Holds the stored value for lessonKey: "Completed", "Pending", or "" when the word has never
     * been answered. The no-row handler reads it again before using it.
     */
    public String status;
    public View rootView;

    /**
     * At most one list argument drives navigation, and "completed" is checked before "pending"
     * everywhere. When both stay null, the screen falls back to nextLessonId and previousLessonId.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * lessonKey is the preference key for this word's answer. lessonId is used for the serial
     * lookups and is written under "service" while the screen is resumed.
     */
    public String lessonKey = "Lesson10";
    public int lessonId = 10;
    public int nextLessonId=11;
    public int previousLessonId=9;

    public LessonTwoFragment104() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader uses the fragment manager to replace this screen with the next or previous
        // one.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the host activity to be an AppCompatActivity, and the title is
            // only set on KitKat or later.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from the app assets and applied only to the question and the yes and
        // no labels.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);

        answerGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText=rootView.findViewById(R.id.root_words);
        urduText=rootView.findViewById(R.id.urdu_translation);
        englishText=rootView.findViewById(R.id.english_translation);
        relatedWordsText=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExampleText=rootView.findViewById(R.id.eng_exampe);
        urduExampleText=rootView.findViewById(R.id.urdu_exampe);
        timesText=rootView.findViewById(R.id.no_of_times);

        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        /**
         * Change these details
         * */
        partText.setText("Lesson - 1b");
        // The per-word content is fixed. The noun box gets the checked drawable while the verb and
        // letter boxes stay unchecked, and the main and root words use nounColor, so the word is
        // shown as a noun.
        timesText.setText("135");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("10");
        mainWordText.setText("أَنْتُمْ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("You all");
        urduText.setText("آپ سب");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u064e\u0627\u0644\u0644\u0647\u064f \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0648\u064e\u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652 \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0652\u0646\u064e O");
        englishExampleText.setText("And Allah Knows, while you know not");
        urduExampleText.setText("\u0627\u0648\u0631 \u0627\u0644\u0644\u06c1 \u062c\u0627\u0646\u062a\u0627 \u06c1\u06d2 \u0627\u0648\u0631 \u062a\u0645 \u0646\u06c1\u06cc\u06ba \u062c\u0627\u0646\u062a\u06d2");


        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        // Copies the saved global progress into MainActivity's statics, defaulting to 0. On a
        // fresh install the bar is empty and the label reads "0.0%", because a float 0
        // concatenates as "0.0".
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        status = sharedPreferences.getString(lessonKey, "");

        // Progress is an absolute count on a scale of 252. For example, a stored count of 126
        // fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the radio from the stored answer. Completed disables the yes row so it
            // cannot be marked again, and Pending disables the no row. Any other value leaves
            // nothing checked, which makes the next button show the warning until the user
            // answers.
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

        // Without arguments both list fields stay null and the screen uses plain neighbour ids.
        if (getArguments() != null) {
            completedLesson = getArguments().getString("completed");
            pendingLesson = getArguments().getString("pending");
        }

        if (completedLesson != null) {
            // A return of -1 means this word has no neighbour in that direction within the
            // completed list, so the arrow and its label are hidden. Otherwise the position is
            // kept for the click handler.
            if (navigator.getNextCompletedSerial(completedLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextPosition = navigator.getNextCompletedSerial(completedLesson, lessonId);
            }

            if (navigator.getPreviousCompletedSerial(completedLesson, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousPosition = navigator.getPreviousCompletedSerial(completedLesson, lessonId);
            }

        } else if (pendingLesson != null) {
            // Same handling as the completed branch, but the neighbours come from the pending
            // list.
            if (navigator.getNextPendingSerial(pendingLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextPosition = navigator.getNextPendingSerial(pendingLesson, lessonId);
            }
            if (navigator.getPreviousPendingSerial(pendingLesson, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousPosition = navigator.getPreviousPendingSerial(pendingLesson, lessonId);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabling the no row first lets the user undo the answer. The bar is redrawn
                // from the MainActivity statics as they stand after markCompleted returns.
                // Disabling the yes row at the end blocks a second completion for the same word.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(
                        lessonKey
                );
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored answer, because a yes tap may have changed it since
                // onCreateView.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a word that was Completed goes through markPending and redraws the bar, so
                // progress moves back only for a real undo.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(
                            lessonKey
                    );
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {

                    // A word that was never answered, or is already Pending, is simply saved as
                    // "Pending" here. ProgressStore is not called and the progress bar is left
                    // unchanged.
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
                // Moving forward needs an answer. Otherwise the warning dialog is shown and the
                // screen stays put. Without list arguments, the next screen is lessonId 11.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(completedNextPosition);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(pendingNextPosition);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer and uses the same list order as the next button.
                // Without a list, the previous screen is lessonId 9.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(completedPreviousPosition);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(pendingPreviousPosition);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });




        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" on pause means the key only exists while this screen is in the
        // foreground.
        PreferenceManager
                .getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();
        super.onPause();
    }


    @Override
    public void onResume() {
        // Stores this screen's lessonId, which is 10, under "service" each time the screen
        // resumes, paired with its removal in onPause.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }

}
