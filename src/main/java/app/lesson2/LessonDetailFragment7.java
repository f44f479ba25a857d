/*
 * Shows one fixed vocabulary entry, number 51, with its word, translations and an example, and
 * lets the reader mark it as known or not and move to a neighbouring entry. The known/not-known
 * state lives in default shared preferences under lessonKey as "Completed" or "Pending".
 * ProgressStore changes that state, after which the handlers redraw the progress bar from the
 * shared MainActivity progress fields. Navigation runs in one of three modes chosen from fragment
 * arguments: a "completed" list, a "pending" list, or plain sequential numbers, with
 * SerialNumberStore supplying list neighbours. onResume and onPause keep the lesson number under
 * the "service" preference key only while this screen is in the foreground.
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
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Every field is public, and the lesson identity fields below are fixed to entry 51, with 50 as
 * its previous and 52 as its next.
 */
public class LessonDetailFragment7 extends Fragment {
    public View rootView;
    /**
     * Both keys stay null unless the arguments carry them; when both are present, the completed
     * key wins in every branch below.
     */
    public String completedKey = null;
    public String pendingKey = null;
    public CompletedandPendingScreensLoader lessonLoader;

    public RadioGroup radioGroup;
    public RadioButton noRadio;
    public RadioButton yesRadio;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public String status;
    /**
     * Preference key for this entry's status; a missing value reads back as "", which counts as
     * neither completed nor pending.
     */
    public String lessonKey = "Lesson51";

    public int lessonNumber = 51;
    /**
     * Used only in sequential mode, when neither list key was passed in.
     */
    public int nextLessonNumber = 52;
    public int previousLessonNumber = 50;

    public ImageView nextButton;
    public ImageView previousButton;
    public TextView nextText;
    public TextView previousText;

    /**
     * These indices are set only when the navigator returns something other than -1; otherwise
     * they stay 0, and the matching button is hidden so they are never used.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;

    public TextView doYouText;
    public TextView yesText;
    public TextView noText;

    public TextView lessonTitleView;
    public TextView timesView;
    public TextView mainWord;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView numberText;
    public ProgressBar progressBar;
    public TextView progressPercentage;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public SerialNumberStore navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-layout handler, which writes "Pending" through it
        // directly.
        SharedPreferences.Editor editor = preferences.edit();

        Typeface myfont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myfont);
        noText.setTypeface(myfont);
        doYouText.setTypeface(myfont);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        lessonTitleView = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesView = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //set vocabulary
        lessonTitleView.setText("Lesson - 5a");
        timesView.setText("571");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("51");
        mainWord.setText("أَنْ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("That");
        urduTranslation.setText("کہ");
        relatedWords.setText("");
        exampleText.setText("\u0623\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u0652 \u0644\u0651\u064e\u0627\u06e4 \u0625\u0650\u0644\u0670\u0647\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0647\u064f O");
        englishExample.setText("I bear witness that (there is) no god except Allah");
        urduExample.setText("\u0645\u06cc\u06ba \u06af\u0648\u0627\u06c1\u06cc \u062f\u06cc\u062a\u0627\u06c1\u0648\u06ba \u06a9\u06c1 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2 \u0643\u0648\u0626\u06cc \u0645\u0639\u0628\u0648\u062f \u0633\u0648\u0627\u0626\u06d2 \u0627\ufdf2 \u06a9\u06d2");

        // Stored progress goes into static MainActivity fields so that the values are shared with
        // other screens, and the handlers below redraw from them.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey, "");
        // The bar's scale is fixed at 252, so a stored progress of 126 draws a half-filled bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
        //check previous status of lesson and show
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The layout for the current choice is disabled so that tapping it again does nothing,
            // while the opposite layout stays clickable; for example, a "Completed" entry can only
            // be switched to pending.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no stored status, neither radio is checked, so the next button shows the
                // warning until the reader picks one.
                radioGroup.clearCheck();
            }
        }
        Bundle args = getArguments();

        if (args != null) {
            completedKey = args.getString("completed");
            pendingKey = args.getString("pending");
        }
        if (completedKey != null) {
            // -1 means there is no later entry in the completed list, so the button and its label
            // are hidden.
            if (navigator.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedKey, lessonNumber);
            }
            // Same test for the earlier neighbour; the index is stored only when one exists.
            if (navigator.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            // Pending-list mode mirrors the completed branch, using the pending neighbours.
            if (navigator.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = navigator.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (navigator.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Choosing yes always goes through ProgressStore, so progress is recounted and the bar and
        // percentage are redrawn before this layout is disabled.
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
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again here because the yes handler may have changed it since the
                // view was created.
                status = preferences.getString(lessonKey, "");
                // Only an entry that was completed is taken back through ProgressStore, so its
                // progress is undone; for example, a first tap on no for an unmarked entry skips
                // this branch and changes no progress.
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
                    // An unmarked entry gets "Pending" written straight to preferences, without
                    // any progress update.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer, but the previous button has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Completed is tested first, then pending, then sequential, in the same order
                    // used when the indices were set up.
                    if (completedKey != null) {
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingKey != null) {
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mode order as the next button; in list mode this uses the index found
                // during setup.
                if (completedKey != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    // Clears the lesson number saved under the "service" key.
    @Override
    public void onPause() {
        // The key is removed before super.onPause, which pairs it with the write in onResume, so
        // "service" holds this lesson's number only between resume and pause.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Saves this lesson's number under the "service" key.
    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Writes lessonNumber, which is 51 for this screen.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
