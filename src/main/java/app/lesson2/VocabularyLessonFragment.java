/*
 * Shows one fixed vocabulary entry (number 248) with its word, root, translations and an example,
 * and lets the user mark it known ("yes") or not ("no"). The stored status under lessonKey presets
 * the radio choice. Yes and no taps write the status through ProgressStore or the shared editor,
 * then redraw the progress bar from the static counters on MainActivity. Navigation depends on the
 * "completed" or "pending" fragment arguments: with one, SerialNumberStore supplies neighbouring
 * serials in that list for screensLoader; without either, it steps to lesson 247 or 249. onResume
 * and onPause publish and clear this lesson number under the "service" preference.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class VocabularyLessonFragment extends Fragment {

    public ImageView previousButton, nextButton, verbImage, nounImage, letterImage;
    public CompletedandPendingScreensLoader screensLoader;
    public RadioGroup radioGroup;
    public TextView timesText, lessonTitleText, yesText, noText, doYouText,
            numberText, mainWordText, rootWordsText, urduTranslationText,
            englishTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText, progressPercentageText, previousText, nextText;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public View rootView;
    public ProgressBar progressBar;
    public SerialNumberStore lessonNavigator;
    /**
     * A null completedLesson and pendingLesson means the screen was not opened from a filtered
     * list, so next and previous fall back to the plain neighbouring lesson numbers.
     */
    public String lessonStatus, completedLesson = null, pendingLesson = null;
    /**
     * Preference key under which this entry's status string ("Completed" or "Pending") is stored
     * and read back.
     */
    public String lessonKey = "Lesson248";
    /**
     * The four index fields stay 0 unless the navigator finds a neighbour; the matching button is
     * hidden otherwise, so a 0 index is never loaded.
     */
    public int completedNextIndex, completedPreviousIndex, nextPendingIndex, pendingPreviousIndex, lessonNumber = 248, nextLessonNumber = 249, previousLessonNumber = 247;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Initialise the third-party SDK with the app key
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Initialize CompletedandPendingScreensLoader
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());

        lessonNavigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires an AppCompatActivity host, and requireNonNull throws if the
            // fragment is detached or the activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the no-layout listener below, so its writes go through
        // the same default preferences that prefs reads.
        SharedPreferences.Editor editor = prefs.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);

        lessonTitleText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);

        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonTitleText.setText("Lesson - 19b");
        timesText.setText("20");


        // The checked blue box with the other two unchecked marks this entry as a noun, matching
        // the nounColor applied to the root and main word below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("248");
        mainWordText.setText("\u0639\u064e\u0627\u0628\u0650\u062f");

        rootWordsText.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));


        englishTranslationText.setText("One who worships, the one who is worshipped, to worship");
        urduTranslationText.setText("\u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0633 \u06a9\u06cc \u0639\u0628\u0627\u062f\u062a \u06a9\u06cc \u06af\u0626\u06cc\u060c \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u0627");


        relatedWordsText.setText("\u0639\u064e\u0627\u0628\u0650\u062f\u060c \u0645\u064e\u0639\u0652\u0628\u064f\u0648\u0652\u062f\u060c \u0639\u0650\u0628\u064e\u0627\u062f\u064e\u0629");
        exampleText.setText("\u0648\u064e\u0644\u064e\u0627\u06e4 \u0627\u064e\u0646\u064e\u0627 \u0639\u064e\u0627\u0628\u0650\u062f\u064c \u0645\u0651\u064e\u0627 \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652 O");
        englishExampleText.setText("Nor will I be a worshipper of what you worshipped");
        urduExampleText.setText(" \u0627\u0648\u0631 \u0646\u06c1 \u0645\u06cc\u06ba \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627 \u062c\u0633 \u06a9\u06cc \u062a\u0645 \u0646\u06d2 \u0639\u0628\u0627\u062f\u062a \u06a9\u06cc");


        // The saved counters are copied into MainActivity's static fields, defaulting to 0 on
        // first run, so the click handlers can redraw from them later.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        lessonStatus = prefs.getString(lessonKey, "");

        // The bar scale is 252 steps, so a stored progress of 126 draws it half full. The
        // percentage text comes separately from the stored float and is not computed from these
        // two numbers.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The already-chosen option's layout is disabled so tapping it again does nothing. Any
            // other value, including a key never written, leaves both radios unchecked.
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

        Bundle bundle = getArguments();
        // Without arguments, both list names stay null and the navigation below is skipped
        // entirely.
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // If both arguments are present, the completed list takes priority and the pending one is
        // ignored.
        if (completedLesson != null) {
            // A return of -1 means lesson 248 is the last one in that list, so both the arrow and
            // its label are removed.
            if (lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                int nextSerial = lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber);
                completedNextIndex = nextSerial;
            }

            if (lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                int previousSerial = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
                completedPreviousIndex = previousSerial;
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingLesson != null) {

            if (lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                int nextSerial = lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber);
                nextPendingIndex = nextSerial;
            }

            if (lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                int previousSerial = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
                pendingPreviousIndex = previousSerial;
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // The progress display is redrawn after markCompleted returns, showing whatever
        // MainActivity.progress and progressPercentage hold at that point.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is re-read at click time rather than using the value loaded at creation,
                // because a yes tap since then may have changed it.
                lessonStatus = prefs.getString(lessonKey, "");

                // Only an entry previously stored as Completed goes through markPending and a
                // progress redraw. An unmarked entry just gets "Pending" written below, with no
                // counters touched.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");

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
                // Moving forward requires an answer. With neither radio checked, a warning dialog
                // is shown and no screen loads.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Forward uses the same priority as creation time: completed list first, then
                    // pending list, then lesson 249.
                    if (completedLesson != null) {
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLesson != null) {
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }

                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike next, going back does not require an answer, so an unmarked entry can be
                // left this way.
                if (completedLesson != null) {
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingLesson != null) {
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" while paused means the key is present only while this screen is in
        // the foreground.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // While resumed, "service" holds 248, the number of the lesson currently on screen.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
