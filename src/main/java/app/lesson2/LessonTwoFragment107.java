/*
 * Shows one fixed word entry, numbered 198, and lets the user mark it Completed or Pending, then
 * move to a neighbouring entry. onCreateView binds the views and fills in fixed text. It restores
 * the saved status from the default SharedPreferences under lessonKey and reads optional
 * "completed" or "pending" arguments, which decide the list that next and previous move through.
 * The click listeners save the status through ProgressStore or the shared editor, then redraw the
 * progress bar from MainActivity's static progress fields. onResume and onPause set and remove the
 * "service" preference, so it holds lessonId only while this screen is in the foreground.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * One screen in a numbered run of lesson screens. Its state lives in public fields set up by
 * onCreateView and read later by the click listeners.
 */
public class LessonTwoFragment107 extends Fragment {

    public View rootView;
    public LinearLayout yesLayout, noLayout;
    public String lessonStatus;
    public RadioButton yesRadio, noRadio;
    /**
     * lessonId 198 is this screen's position, and 199 and 197 are its plain neighbours, used when
     * no filtered list came in the arguments. The four index fields are filled from
     * SerialNumberStore. An index stays 0 when the store reports no neighbour, but its button is
     * then hidden, so that 0 is never used.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex, nextLessonId = 199, previousLessonId = 197, lessonId = 198;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public TextView numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, yesText, noText, doYouText,
            exampleText, englishExample, urduExample, timesText, nextText, previousText, partLabel, progressPercentage;
    public ProgressBar progressBar;
    public RadioGroup radioGroup;
    public SerialNumberStore serialNumberStore;
    public CompletedandPendingScreensLoader loader;
    public LessonTwoFragment107() {

        // Required empty public constructor
    }

    /**
     * lessonKey holds this entry's status in preferences, read as "Completed", "Pending" or
     * anything else. completedLesson and pendingLesson stay null unless the arguments supply them,
     * and the navigation branches test them in that order.
     */
    public String completedLesson = null, pendingLesson = null, lessonKey = "Lesson198";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");


        // The loader swaps in the next or previous screen through the fragment manager when a
        // navigation button is clicked.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        // Declared final so the click listeners below can capture it. ProgressStore does the
        // status writes that also move the progress totals.
        final ProgressStore store = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-listener, which writes "Pending" directly on first
        // use.
        final SharedPreferences.Editor editor = prefs.edit();
        Typeface regularFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(regularFont);
        noText.setTypeface(regularFont);
        doYouText.setTypeface(regularFont);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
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

        // The word, translations and example are fixed for this screen, and only the status
        // controls change at runtime.
        partLabel.setText("Lesson - 16a");
        timesText.setText("361");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("198");
        mainWord.setText("\u064a\u064e\u0627");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("O");
        urduTranslation.setText("\u0627\u06d2");
        relatedWords.setText("");
        exampleText.setText("\u064a\u0670\u06e4\u0627\u0670\u062f\u064e\u0645\u064f \u0627\u0633\u0652\u0643\u064f\u0646\u0652 \u0627\u064e\u0646\u0652\u062a\u064e \u0648\u064e\u0632\u064e\u0648\u0652\u062c\u064f\u0643\u064e \u0627\u0644\u0652\u062c\u064e\u0646\u0651\u064e\u0629\u064e O");
        englishExample.setText("O Adam, dwell, you and your wife, in Paradise ");
        urduExample.setText("\u0627\u06d2 \u0622\u062f\u0645! \u0631\u06c1\u0648 \u062a\u0645 \u0627\u0648\u0631 \u062a\u0645\u06c1\u0627\u0631\u06cc \u0628\u06cc\u0648\u06cc \u062c\u0646\u062a \u0645\u06cc\u06ba");

        // Loads the saved totals into MainActivity's static fields, defaulting to 0 on first run.
        // The listeners later redraw from those same statics after each status change.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        lessonStatus = prefs.getString(lessonKey, "");

        // The bar runs out of 252, so a stored Progress of 126 fills half of it. The percentage is
        // a float printed as is, so 12.5 shows as "12.5%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The saved choice is restored only on KitKat or later. The layout matching the current
        // choice is disabled so that clicking it again cannot reapply the same status. An empty or
        // unknown status clears the group and leaves both layouts enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        Bundle bundle = this.getArguments();
        // Without arguments both list names stay null, and navigation falls back to the fixed ids
        // 197 and 199.
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // Hide next/previous when there is no neighbouring lesson in the chosen list
        if (completedLesson != null) {
            // A result of -1 means this entry has no neighbour in the chosen list, so the button
            // and its label are hidden. When a neighbour exists, the lookup runs a second time to
            // store the index.
            if (serialNumberStore.getNextCompletedSerial(completedLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = serialNumberStore.getNextCompletedSerial(completedLesson, lessonId);
            }
            if (serialNumberStore.getPreviousCompletedSerial(completedLesson, lessonId) != -1) {
                previousCompletedIndex = serialNumberStore.getPreviousCompletedSerial(completedLesson, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            // Same rule as the completed list, applied to the pending list when no completed list
            // was given.
            if (serialNumberStore.getNextPendingSerial(pendingLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = serialNumberStore.getNextPendingSerial(pendingLesson, lessonId);
            }
            if (serialNumberStore.getPreviousPendingSerial(pendingLesson, lessonId) != -1) {
                previousPendingIndex = serialNumberStore.getPreviousPendingSerial(pendingLesson, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the entry Completed through the store and then redraws the bar. The redraw shows
        // whatever MainActivity.progress and progressPercentage hold once markCompleted returns.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                store.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences rather than taken from the field. A yes
                // click writes through the store without updating lessonStatus, so the field can
                // be stale.
                lessonStatus = prefs.getString(lessonKey, "");
                // Only a Completed entry goes through markPending and a progress redraw, since
                // only that case changes the totals.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    store.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    // For an entry that was never marked, or was already Pending, only the
                    // preference is written. For example, on a first visit the status is "", and
                    // this branch stores "Pending" with the totals untouched.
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
                // Moving forward needs a yes or no choice. With neither radio checked, the warning
                // dialog is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The completed list takes precedence over the pending list, which takes
                    // precedence over the plain sequence, matching how the indices were filled.
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(nextPendingIndex);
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
                // Moving back has no choice check, so the user can leave an unmarked entry this
                // way.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    // Forget the open lesson while this screen is not shown
    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Remember the open lesson while this screen is shown
    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The stored value is lessonId, 198, the same number shown in numberText. onPause removes
        // it again.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
