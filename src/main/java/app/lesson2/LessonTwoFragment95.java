/*
 * Shows one fixed vocabulary entry, lesson 196, and lets the user mark it as known (Completed) or
 * not yet known (Pending). Saved progress and this entry's status are read from the default
 * SharedPreferences to preset the bar and the yes/no choice. Taps go through ProgressStore, and
 * the bar and label are then redrawn from MainActivity's static progress fields, which other
 * screens share. A "completed" or "pending" fragment argument switches next/previous navigation to
 * indices from SerialNumberStore; without one they step to lessons 197 and 195. The preference key
 * "service" holds lessonId only while the fragment is resumed.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.format.TextHelper;
import app.analytics.AnalyticsTracker;

public class LessonTwoFragment95 extends Fragment {

    /**
     * Preference key under which this entry's status string is kept: "Completed", "Pending", or
     * nothing when the user has never answered.
     */
    public String lessonKey = "Lesson196";
    public String status;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore serialNumberStore;
    /**
     * Only assigned when SerialNumberStore returns something other than -1. Otherwise they stay 0,
     * but the matching button is hidden then, so a 0 is never used for navigation.
     */
    public int completedNextIndex, pendingNextIndex, previousCompletedIndex, previousPendingIndex;
    /**
     * When both arguments arrive, the completed list takes precedence everywhere: in setup and in
     * both button handlers.
     */
    public String completedArgument = null;
    public String pendingArgument = null;
    //-----------------------------------
    // VIEWS
    //-----------------------------------
    public TextView questionText, yesText, noText, mainWord, rootWords, urduTranslation, englishTranslation,
            relatedWords, exampleText, englishExample, urduExample, previousText, nextText,
            timesText, partText, numberText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public ProgressBar progressBar;
    public View rootView;
    public TextView progressPercentage;

    /**
     * lessonId feeds the serial lookups and the "service" key. The next and previous ids are used
     * only when no list argument was given.
     */
    public int lessonId = 196;
    public int nextLessonId = 197;
    public int previousLessonId = 195;

    //-----------------------------------
// ON CREATE VIEW
//-----------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // All later navigation goes through this loader, built on the fragment manager, which
        // swaps in the target screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        // The cast assumes the host is an AppCompatActivity that has a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // A single editor is created here and captured by the "no" handler, which writes to it
        // later.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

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
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //-------------------------------------------------
        // SETTING TEXT VIEWS
        //-------------------------------------------------
        partText.setText("Lesson - 15b");
        // Fixed content for this entry. Only the red box is shown checked, and the word and root
        // text below are coloured with verbColor to match it.
        timesText.setText("3");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("196");
        mainWord.setText("\u0627\u0650\u0641\u0652\u062a\u064e\u062d\u0652");

        rootWords.setText("\u0641 \u062a \u062d (\u0641\u0640)");

        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Open!");
        urduTranslation.setText("\u06a9\u06be\u0648\u0644");
        relatedWords.setText("\u0627\u0650\u0641\u0652\u062a\u064e\u062d\u0652\u060c \u0627\u0650\u0641\u0652\u062a\u064e\u062d\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u0641\u0652\u062a\u064e\u062d\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u0641\u0652\u062a\u064e\u062d\u064f\u0648\u0652\u0627");
        exampleText.setText("\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0627\u0641\u0652\u062a\u064e\u062d\u0652 \u0628\u064e\u064a\u0652\u0646\u064e\u0646\u064e\u0627 \u0648\u064e\u0628\u064e\u064a\u0652\u0646\u064e \u0642\u064e\u0648\u0652\u0645\u0650\u0646\u064e\u0627 \u0628\u0650\u0627\u0644\u0652\u062d\u064e\u0642\u0651\u0650 O");
        englishExample.setText("Ur Lord, decide between us and our people in truth");
        urduExample.setText(" \u0627\u06d2 \u06c1\u0645\u0627\u0631\u06d2 \u0631\u0628 \u0641\u06cc\u0635\u0644\u06c1 \u06a9\u0631 \u06c1\u0645 \u0645\u06cc\u06ba \u0627\u0648\u0631 \u06c1\u0645\u0627\u0631\u06cc \u0642\u0648\u0645 \u0645\u06cc\u06ba \u062d\u0642  \u06a9\u06d2 \u0633\u0627\u062a\u06be ");

        // TO GET A VALUE OF PROGRESS AND THE CHOSEN VALUE OF RADIO BUTTON
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey, "");

        // Progress is a count out of 252. For example, a stored progress of 126 fills the bar
        // halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The label is built by TextHelper from the stored percentage, a fresh StringBuilder and a
        // "%" suffix.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // Objects.equals needs API 19, which explains the guard. The layout for the answer already
        // saved is disabled so tapping it again does nothing, and the other layout stays enabled.
        // With no saved status, no radio button is checked and both layouts remain enabled.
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

        // Arguments are null when the screen is opened in the plain lesson sequence, so both list
        // arguments stay null.
        Bundle arguments = getArguments();

        if (arguments != null) {
            completedArgument = arguments.getString("completed");
            pendingArgument = arguments.getString("pending");
        }

        // A result of -1 means there is no neighbour in that direction within the chosen list, so
        // the button and its caption are hidden. Each lookup runs twice: once to test and once to
        // store the index.
        if (completedArgument != null) {
            if (serialNumberStore.getNextCompletedSerial(completedArgument, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = serialNumberStore.getNextCompletedSerial(completedArgument, lessonId);
            }

            if (serialNumberStore.getPreviousCompletedSerial(completedArgument, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = serialNumberStore.getPreviousCompletedSerial(completedArgument, lessonId);
            }
        } else if (pendingArgument != null) {
            if (serialNumberStore.getNextPendingSerial(pendingArgument, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = serialNumberStore.getNextPendingSerial(pendingArgument, lessonId);
            }

            if (serialNumberStore.getPreviousPendingSerial(pendingArgument, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = serialNumberStore.getPreviousPendingSerial(pendingArgument, lessonId);
            }
        }


        // Marks the entry completed, then redraws the bar and label from the shared static fields.
        // The "yes" layout disables itself so a second tap cannot mark it again, and "no" is
        // re-enabled.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        // Status is re-read here instead of using the value from setup, because a "yes" tap may
        // have changed it since the view was created.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = preferences.getString(lessonKey, "");

                // Only an entry saved as Completed goes through ProgressStore.markPending and a
                // redraw of the bar.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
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

        // Moving forward requires an answer. If neither radio button is checked, the warning
        // dialog appears and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Same precedence as setup: the completed list first, then the pending list,
                    // then the next lesson id.
                    if (completedArgument != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingArgument != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                }
            }
        });

        // LOAD PREVIOUS SCREEN
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike "next", going back needs no answer.
                if (completedArgument != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArgument != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" on pause means the key holds this lesson's id only between onResume
        // and onPause.
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Written on every resume, so returning to this screen restores the key that onPause
        // removed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonId);
        editor.apply();
    }
}
