/*
 * Shows one vocabulary lesson screen, number 127, with fixed text, and lets the user mark it
 * completed ("yes") or pending ("no"). The status is kept in the default SharedPreferences under
 * lessonKey. onCreateView reads the stored status and overall progress to restore the radio
 * buttons and progress bar. The optional "completed" or "pending" fragment arguments then decide
 * which lesson list the next and previous buttons walk through, with neighbouring serials taken
 * from SerialNumberStore and screens opened through CompletedandPendingScreensLoader. Progress is
 * shared through static fields on MainActivity, which the handlers redisplay after each
 * ProgressStore call, and onResume and onPause write this lesson's number or 0 under "service".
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

/**
 * Fragment for lesson 127 whose views are all looked up and wired inside onCreateView, so the view
 * fields are null before that call.
 */
public class LessonFragment2 extends Fragment {

    public View rootView;

    public TextView doYouText, yesText, noText, progressText, partLabel, numberText, mainWordText, rootWordsText, urduTranslation, englishTranslation, relatedWordsText, exampleText, englishExampleText, urduExampleText, timesCountText;
    public ProgressBar progressBar;

    public CompletedandPendingScreensLoader loader;

    public RadioGroup radioGroup;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public TextView nextText, previousText;

    /**
     * completedValue and pendingValue stay null unless the fragment arguments supply them;
     * wherever both are checked, completedValue is tested first and wins.
     */
    public String lessonStatus, completedValue = null, pendingValue = null;
    /**
     * Preference key for this lesson's status; the code writes or compares "Completed" and
     * "Pending", and a missing key is read back as "".
     */
    public String lessonKey = "Lesson127";

    /**
     * nextLessonNumber and previousLessonNumber are used only when neither list argument is
     * present, giving plain sequential navigation 126 ← 127 → 128.
     */
    public int lessonNumber = 127, nextLessonNumber = 128, previousLessonNumber = 126;

    //completed and pending lessons

    public SerialNumberStore lessonLookup;
    /**
     * Each position is assigned only when the lookup returns something other than -1; otherwise it
     * keeps its default 0 and the matching button is hidden.
     */
    public int nextCompletedPos, previousCompletedPos, nextPendingPos, previousPendingPos;

    //lesson screens

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());

        lessonLookup = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            // The cast assumes the hosting activity is an AppCompatActivity; the title is only set
            // on KITKAT or later.
            assert actionBar != null;
            actionBar.setTitle("Details");
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the "no" click handler, which writes the Pending status
        // directly through it.
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface textFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(textFont);
        noText.setTypeface(textFont);
        doYouText.setTypeface(textFont);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);

        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Lesson content is fixed in code; the noun box is shown checked and the verb and letter
        // boxes unchecked, and the root and main word are drawn in the noun colour.
        partLabel.setText("Lesson - 11a");
        timesCountText.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("127");
        mainWordText.setText("\u0635\u064e\u0645\u064e\u062f");
        rootWordsText.setText("\u0635 \u0645 \u062f");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Self-sufficient");
        urduTranslation.setText("\u0628\u06d2 \u0646\u06cc\u0627\u0632");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0644\u0647\u064f \u0627\u0644\u0635\u0651\u064e\u0645\u064e\u062f\u064f O");
        englishExampleText.setText("Allah, the self-sufficient");
        urduExampleText.setText("\u0627\u0644\u0644\u06c1 \u0628\u06d2 \u0646\u06cc\u0627\u0632 \u06c1\u06d2");

        // Stored progress is copied into MainActivity's static fields so this screen and the click
        // handlers read the same values.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");

        // Progress is counted against a fixed maximum of 252, so a stored Progress of 126 fills
        // half the bar.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);

        progressText.setText(MainActivity.progressPercentage + "%");

        // Restoring the selection only runs on KITKAT or later; below that the radio group keeps
        // its layout state. For "Completed", yes is checked and its layout disabled so it can't be
        // marked again. For "Pending" the reverse happens. Any other value, including "", leaves
        // nothing checked.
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

        // Arguments are null when the screen is opened without a list, which leaves both list
        // values null and selects sequential navigation.
        Bundle arguments = getArguments();

        if (arguments != null) {

            completedValue = arguments.getString("completed");
            pendingValue = arguments.getString("pending");
        }

        // Hide navigation where there is no neighbouring lesson in the chosen list
        if (completedValue != null) {

            // A result of -1 means there is no neighbouring lesson in the completed list, so both
            // the button and its label are hidden. Otherwise the lookup is repeated to store the
            // position.
            if (lessonLookup.getNextCompletedSerial(completedValue, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedPos = lessonLookup.getNextCompletedSerial(completedValue, lessonNumber);
            }

            if (lessonLookup.getPreviousCompletedSerial(completedValue, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedPos = lessonLookup.getPreviousCompletedSerial(completedValue, lessonNumber);
            }

        } else if (pendingValue != null) {

            // Same handling as the completed branch, but using the pending list lookups.
            if (lessonLookup.getNextPendingSerial(pendingValue, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingPos = lessonLookup.getNextPendingSerial(pendingValue, lessonNumber);
            }

            if (lessonLookup.getPreviousPendingSerial(pendingValue, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingPos = lessonLookup.getPreviousPendingSerial(pendingValue, lessonNumber);
            }

        }

        // Marking as completed: ProgressStore records the status, then the bar and percentage are
        // redrawn from MainActivity's static values. The yes layout is disabled afterwards so
        // repeated taps can't mark it again until "no" re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");

                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read here because it may have changed since the view was
                // created, for example by a yes tap.
                lessonStatus = preferences.getString(lessonKey, "");

                // Only a previously completed lesson goes through ProgressStore.markPending and
                // refreshes the progress display. A lesson that was pending or never set just gets
                // "Pending" written directly, and the progress values are left untouched.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");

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

                // Moving forward requires one of the two answers to be selected; with neither
                // checked the warning dialog is shown and no screen is loaded.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // The target depends on how the screen was opened: the next entry in the
                    // completed list, then in the pending list, otherwise lesson 128. A position
                    // left at 0 is only reachable if the button was not hidden.
                    if (completedValue != null){
                        loader.loadCompletedScreen(nextCompletedPos);
                    } else if (pendingValue != null){
                        loader.loadPendingScreen(nextPendingPos);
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

                // Unlike next, going back needs no answer selected; it uses the same list
                // precedence, with lesson 126 as the fallback.
                if (completedValue != null){
                    loader.loadCompletedScreen(previousCompletedPos);
                } else if (pendingValue != null){
                    loader.loadPendingScreen(previousPendingPos);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;

    }

    @Override
    public void onPause() {
        // On pause "service" is reset to 0, undoing the lesson number that onResume stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("service", 0);
        editor.apply();

        prefs.getInt("service", 0);

        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs each time the fragment returns to the foreground, so "service" holds 127 while this
        // screen is visible and 0 once it pauses.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();

        // Stores this lesson's number under "service"; onPause() stores 0 under the same key.
        editor.putInt("service", lessonNumber);
        editor.apply();

        prefs.getInt("service", 0);

        super.onResume();
    }
}
