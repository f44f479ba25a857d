/*
 * Shows one vocabulary lesson screen (lesson 74) with fixed word, translation and example text,
 * and lets the reader mark it as learned or not learned. All setup happens in onCreateView. It
 * reads the saved progress and this lesson's status from default SharedPreferences, then wires the
 * Yes/No rows to ProgressStore and the next/previous buttons to CompletedandPendingScreensLoader.
 * Arguments decide whether navigation walks the completed list, the pending list or plain lesson
 * order. onResume and onPause keep the "service" preference set to this lesson only while the
 * screen is in front.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The lesson number, preference key and navigation fallbacks are fields, so the same layout and
 * listeners can serve another lesson by changing those values.
 */
public class WordLessonFragment extends Fragment {

    private View rootView;
    private CompletedandPendingScreensLoader pendingScreensLoader;
    private SerialNumberStore lessonIndexFinder;
    private ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    private TextView partLabel, numberText, mainWordText, rootWords, urduTranslation, englishTranslation, relatedWords,
            exampleText, englishExample, urduExample, noOfTimesText, previousText, nextText,yesText,noText,doYouText;
    private TextView progressPercentText;
    private ProgressBar progressBar;
    private RadioButton yesRadio, noRadio;
    private RadioGroup radioGroup;
    /**
     * Holds "Completed", "Pending" or "" (never saved), read from the preference stored under
     * lessonKey.
     */
    private String lessonStatus;
    /**
     * Used only when the screen was opened without a completed or pending list key: 75 and 73 are
     * the lessons on either side of lessonNumber 74.
     */
    private int nextFallbackIndex = 75;
    private int previousFallbackIndex = 73;
    /**
     * Filled from the fragment arguments; if both are present, completedKey wins in every branch
     * below.
     */
    private String completedKey = null, pendingKey = null;
    /**
     * Only meaningful when the matching lookup did not return -1; otherwise the button that would
     * use it is hidden.
     */
    private int completedNextIndex, completedPrevIndex, pendingNextIndex, pendingPrevIndex;
    private LinearLayout yesLayout,noLayout;
    /**
     * Passed to the serial lookups as the current position and written to the "service" preference
     * in onResume.
     */
    private  int lessonNumber=74;
    private String lessonKey="Lesson74";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"76e9f39d");


        // Builds a loader around the fragment manager; the button listeners call it to swap in the
        // next or previous lesson screen.
        pendingScreensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());

        // Sets the title only on KITKAT and later; older devices keep the existing action bar
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("Details");
        }
        // The editor is shared with the No listener, which writes "Pending" directly for a lesson
        // that was never completed.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();

                        // The font is loaded from assets each time the view is created and applied
                        // only to the question and the Yes/No labels.
                        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
                        doYouText=rootView.findViewById(R.id.do_you);
                        yesText=rootView.findViewById(R.id.yes_text);
                        noText=rootView.findViewById(R.id.no_text);
                        yesText.setTypeface(typeface);
                        noText.setTypeface(typeface);
                        doYouText.setTypeface(typeface);
                        radioGroup = rootView.findViewById(R.id.radio_group);
                        //getting value of this page
                        yesRadio = rootView.findViewById(R.id.yes_radio);
                        noRadio = rootView.findViewById(R.id.no_radio);
                        //buttons
                        previousButton = rootView.findViewById(R.id.previous_button);
                        nextButton = rootView.findViewById(R.id.next_button);
                        previousText = rootView.findViewById(R.id.previous_text);
                        nextText = rootView.findViewById(R.id.next_text);
                        //progress bar
                        progressBar = rootView.findViewById(R.id.progress_limit);
                        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
                        partLabel = rootView.findViewById(R.id.part);
                        numberText = rootView.findViewById(R.id.number1);
                        mainWordText = rootView.findViewById(R.id.main_word);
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
                        yesLayout=rootView.findViewById(R.id.yes_layout);
                        noLayout=rootView.findViewById(R.id.no_layout);

                        //setting values AND TEXT
                        partLabel.setText("Lesson - 7a");
                        noOfTimesText.setText("3");
                        // The three boxes mark the word type, and only the verb box is checked;
                        // the root and main word use verbColor to match.
                        nounImage.setImageResource(R.drawable.blue_box_unchecked);
                        verbImage.setImageResource(R.drawable.red_box_checked);
                        letterImage.setImageResource(R.drawable.orange_box_unchecked);
                        numberText.setText("74");
                        mainWordText.setText("شِئْتَ");
                        rootWords.setText("ش ي أ (خا)");
                        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
                        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
                        englishTranslation.setText("You willed");
                        urduTranslation.setText("تو نے چاہا");
                        relatedWords.setText("");
                        exampleText.setText("وَمِلْءَ مَا شِئْتَ مِنْ شَيْءٍ بَعْدُ O");
                        englishExample.setText("And filling all those things what You will from anything from anything");
                        urduExample.setText("\u0627\u0648\u0631\u0628\u06be\u0631 \u0643\u0631 \u0648\u0647 \u062a\u0645\u0627\u0645 (\u0686\u064a\u0632\u064a\u06ba)\u062c\u0648 \u062a\u0648 \u0686\u0627\u0647\u06d2 \u0643\u0633\u064a \u0686\u064a\u0632 \u0645\u064a\u06ba \u0633\u06d2 \u0627\u0633 \u0643\u06d2 \u0628\u0639\u062f");
       //reading saved progress and status of this page
            MainActivity.progress = prefs.getInt("Progress", 0);
            // The stored progress counters are copied into static fields on MainActivity, which
            // the Yes/No listeners read again after ProgressStore runs.
            MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
            lessonStatus = prefs.getString(lessonKey, "");
            // The bar counts lessons out of 252, so a stored progress of 126 draws it half full;
            // the percent text is the stored float plus "%", e.g. 50.0 shows "50.0%".
            progressBar.setMax(252);
            progressBar.setProgress(MainActivity.progress);
            progressPercentText.setText(MainActivity.progressPercentage + "%");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Restores the saved choice, and the row already chosen is disabled so tapping it
                // again cannot apply the same change twice; an empty or unknown status clears both
                // radios and disables neither row.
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
//Completed, Pending next & previous
            Bundle bundle = this.getArguments();
            // Without arguments both keys stay null and navigation falls back to nextFallbackIndex
            // and previousFallbackIndex.
            if (bundle != null) {
                completedKey = bundle.getString("completed");
                pendingKey = bundle.getString("pending");

            }

            if (completedKey != null) {
                //next
                if (lessonIndexFinder.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                    // A result of -1 means this lesson has no later entry in the chosen list, so
                    // the button and its label are hidden rather than left pointing at index 0.
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    // The lookup is repeated here to store the index that the next button passes
                    // to loadCompletedScreen.
                    completedNextIndex = lessonIndexFinder.getNextCompletedSerial(completedKey, lessonNumber);

                }
                //previous
                if (lessonIndexFinder.getPreviousCompletedSerial(completedKey, lessonNumber) == -1) {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    completedPrevIndex = lessonIndexFinder.getPreviousCompletedSerial(completedKey, lessonNumber);
                }

            } else if (pendingKey != null) {

                //next
                if (lessonIndexFinder.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    pendingNextIndex = lessonIndexFinder.getNextPendingSerial(pendingKey, lessonNumber);
                }
                //previous
                if (lessonIndexFinder.getPreviousPendingSerial(pendingKey, lessonNumber) == -1) {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    pendingPrevIndex = lessonIndexFinder.getPreviousPendingSerial(pendingKey, lessonNumber);
                }
            }

// Marking Yes sends the lesson through ProgressStore, then redraws the bar from
// MainActivity.progress, so the bar shows whatever value the store leaves there.
yesLayout.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Re-enabling No lets the reader undo the choice, while disabling Yes at the end blocks a
        // second markCompleted call.
        noLayout.setEnabled(true);
        yesRadio.setChecked(true);
        noRadio.setChecked(false);
        progressStore.markCompleted(lessonKey);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        yesLayout.setEnabled(false);

    }
});
// Only a lesson saved as Completed goes through ProgressStore.markPending and redraws the bar;
// otherwise the status is written as "Pending" directly and the progress bar is left as it is.
noLayout.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The status is read again at click time because the Yes listener may have changed it
        // since the view was built.
        lessonStatus = prefs.getString(lessonKey, "");
        if (lessonStatus.equals("Completed")) {

            noRadio.setChecked(true);
            yesRadio.setChecked(false);
            yesLayout.setEnabled(true);
            progressStore.markPending(lessonKey);
            progressBar.setProgress(MainActivity.progress);
            progressPercentText.setText(MainActivity.progressPercentage + "%");
            noLayout.setEnabled(false);
        } else {
            noRadio.setChecked(true);
            yesRadio.setChecked(false);
            yesLayout.setEnabled(true);
            noLayout.setEnabled(false);
            // apply() saves in the background, so the status is written without blocking the
            // click.
            editor.putString(lessonKey, "Pending");
            editor.apply();
        }
    }
});

//onClickListeners for buttons
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving forward requires a Yes or No answer first; with neither radio checked
                    // a warning dialog is shown and the screen stays.
                    if (yesRadio.isChecked() || noRadio.isChecked()) {
                        if (completedKey != null) {
                            pendingScreensLoader.loadCompletedScreen(completedNextIndex);

                        } else if (pendingKey != null) {
                            pendingScreensLoader.loadPendingScreen(pendingNextIndex);

                        } else {
                            // Reached only when neither list key was given, so the plain lesson
                            // order is followed.
                            pendingScreensLoader.loadScreen(nextFallbackIndex);

                        }
                    } else {

                        warningDialog.showErrorDialog();
                    }
                }
            });
            // Going back needs no answer, unlike the next button.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same key precedence as the next button, so both directions walk the
                    // same list.
                    if (completedKey != null) {
                        pendingScreensLoader.loadCompletedScreen(completedPrevIndex);

                    } else if (pendingKey != null) {
                        pendingScreensLoader.loadPendingScreen(pendingPrevIndex);

                    } else {
                        pendingScreensLoader.loadScreen(previousFallbackIndex);

                    }
                }

            });

        return rootView;
    }
    /**
     * Removing "service" when the screen leaves the foreground means the key is set only while
     * this lesson is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
    }
    /**
     * Stores this lesson's number under "service" each time the screen returns, undoing the
     * removal done in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
    }

}
