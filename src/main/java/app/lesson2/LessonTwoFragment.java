/*
 * Shows one vocabulary card (its word, root, translations and an example) and lets the user answer
 * Yes or No, saving that answer under lessonKey in the default shared preferences. onCreateView
 * does all the setup: it binds the views, fills in fixed text, restores the saved answer and the
 * progress counters kept in MainActivity's static fields, then works out where Next and Previous
 * lead. If the arguments carry a "completed" or "pending" string, both buttons walk that filtered
 * list through SerialNumberStore; otherwise they go to the fixed neighbour ids. onResume writes
 * this lesson's id under "service" and onPause removes it again.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment extends Fragment {
    /**
     * Both the Yes and No handlers and the restore step read and write this lesson's status under
     * this key as "Completed" or "Pending".
     */
    public String lessonKey = "Lesson204"; // Preference key for this lesson's Yes/No status
    /**
     * Passed to SerialNumberStore to locate this card in a filtered list and written under
     * "service" while the fragment is resumed.
     */
    public int lessonId = 204;
    /**
     * Used by Next and Previous only when the arguments carry neither a "completed" nor a
     * "pending" string.
     */
    public int nextLessonId = 205;
    public int previousLessonId = 203;
    public RadioButton yesRadio, noRadio;
    /**
     * Each index is set only when SerialNumberStore finds a neighbour. When it finds none, the
     * index stays 0 and its button is hidden, so the 0 is never used.
     */
    public int completedIndex, pendingIndex, previousCompletedIndex, previousPendingIndex;
    /**
     * Both come from the fragment arguments. If both are present, completedLesson wins, both here
     * and in the click handlers.
     */
    public String completedLesson = null, pendingLesson = null;
    public CompletedandPendingScreensLoader lessonLoader;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore lessonNavigator;
    public ProgressBar progressBar;
    public TextView progressPercentage, lessonTitle, number, doYouText, yesText, noText, mainWord, rootWords,
            urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, nextText, previousText, noOfTimes;
    /**
     * Holds "Completed", "Pending", or "" when the lesson has never been answered.
     */
    public String completionStatus;
    public View rootView;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"76e9f39d");
        // Next and Previous use this loader to swap in the target screen by id or list index.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        ProgressStore progressStore = new ProgressStore(getContext());
        WarningDialog warningDialog = new WarningDialog(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws if the fragment has no activity or the activity has no support
            // action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The No handler captures this editor to write "Pending" directly when the lesson was not
        // yet completed.
        SharedPreferences.Editor editor = mPreferences.edit();
        // createFromAsset throws if the font file is missing from assets.
        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(customFont);
        noText.setTypeface(customFont);
        doYouText.setTypeface(customFont);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // The card content is fixed for this fragment; only the answer and navigation change at
        // runtime.
        lessonTitle.setText("Lesson - 16a");
        noOfTimes.setText("");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // The verb image is the only one given a checked drawable, and the word and root below are
        // tinted with verbColor to match it.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("204");
        mainWord.setText("عَابِد");
        rootWords.setText("ع ب د (نـ)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Worshipper");
        urduTranslation.setText("عبادت کرنے والا");
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u0644\u064e\u0627\u06e4 \u0627\u064e\u0646\u064e\u0627 \u0639\u064e\u0627\u0628\u0650\u062f\u064c \u0645\u0651\u064e\u0627 \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652 \u064e O");
        englishExample.setText("Nor will I be a worshipper of what you worshipped");
        urduExample.setText("\u0627\u0648\u0631 \u0646\u06c1 \u0645\u06cc\u06ba \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627 \u062c\u0633 \u06a9\u06cc \u062a\u0645 \u0646\u06d2 \u0639\u0628\u0627\u062f\u062a \u06a9\u06cc");

        // The saved values are loaded into MainActivity's static fields, and the handlers below
        // redraw the bar from those fields after each ProgressStore call.
        MainActivity.progress = mPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = mPreferences.getFloat("ProgressPercentage", 0);
        completionStatus = mPreferences.getString(lessonKey, "");
        // Progress is measured against a maximum of 252, so a stored progress of 126 fills half
        // the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The saved answer's layout is disabled so tapping it again does nothing, while the
            // other layout stays enabled for switching. An unknown status clears both radios,
            // which Next treats as unanswered.
            if (Objects.equals(completionStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(completionStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        final Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        if (completedLesson != null) {
            // SerialNumberStore returns -1 when this id has no later entry in the list. In that
            // case the arrow and its label are hidden; otherwise the same call runs again to store
            // the target index.
            if (lessonNavigator.getNextCompletedSerial(completedLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = lessonNavigator.getNextCompletedSerial(completedLesson, lessonId);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonId);
            }
        } else if (pendingLesson != null) {
            if (lessonNavigator.getNextPendingSerial(pendingLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonNavigator.getNextPendingSerial(pendingLesson, lessonId);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonId);
            }
        }
        // Marks the lesson completed through ProgressStore and then redraws the bar from
        // MainActivity's fields. Disabling yesLayout at the end stops repeated taps from calling
        // markCompleted again until No is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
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
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View v) {
                // The status is read again here because the Yes handler may have changed it since
                // onCreateView.
                completionStatus = mPreferences.getString(lessonKey, "");
                // Going from Completed to No calls markPending and redraws the bar. From "" or
                // "Pending" only the string "Pending" is written, and the progress counters are
                // left alone.
                if (completionStatus.equals("Completed")) {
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only once an answer is chosen; with neither radio checked, a warning
                // dialog is shown instead.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        // Same priority as in onCreateView: the completed list first, then the
                        // pending list, then the fixed next id.
                        lessonLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingLesson != null) {
                        lessonLoader.loadPendingScreen(pendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous does not require an answer. Its button is only clickable
                // when onCreateView found a previous entry or no list argument was given.
                if (completedLesson != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the key that onResume set, so it is absent whenever this fragment is not in the
        // foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();

        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // While the fragment is resumed, "service" holds 204.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
