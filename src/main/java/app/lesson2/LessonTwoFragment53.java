/*
 * Shows one vocabulary card (item 14, a noun), lets the learner mark it as known or not known, and
 * moves to neighbouring cards. onCreateView fills in the fixed card text, then reads the saved
 * answer and the overall progress from the default SharedPreferences. It also works out where the
 * next and previous buttons lead, either through the serial navigator for a filtered list or
 * through the fixed neighbour lesson numbers. The answer listeners write back through
 * ProgressStore or the preferences editor and then redraw the bar from the static MainActivity
 * progress fields. The lifecycle methods keep the "service" key set only while the card is
 * resumed.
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

public class LessonTwoFragment53 extends Fragment {
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public TextView partText, numberText, mainWordText, rootWords, urduTranslation, englishTranslation, previousText, nextText,
            relatedWords, exampleText, englishExample, urduExample, timesText, doYouText, yesText, noText;
    /**
     * status holds the saved answer for lessonKey; a non-null completedArgs or pendingArgs means
     * the card was opened from a filtered list rather than in plain order.
     */
    public String status, completedArgs = null, pendingArgs = null;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public SerialNumberStore navigator;
    /**
     * Preference key whose value is "Completed", "Pending" or absent; lessonNumber is the serial
     * passed to the navigator when finding neighbours in a list.
     */
    public String lessonKey = "Lesson14";
    public int lessonNumber = 14;
    /**
     * Used only when no list argument was passed: Next loads 15 and Previous loads 13.
     */
    public int nextLessonNumber = 15;
    public int previousLessonNumber = 13;
    public CompletedandPendingScreensLoader loader;
    public View rootView;
    /**
     * Each index is assigned only when a neighbour exists; otherwise it keeps its default of 0,
     * but the matching button is hidden so it is never used.
     */
    public int pendingNextIndex, pendingPreviousIndex, completedNextIndex, completedPreviousIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader uses the fragment manager to replace this card with another screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw if the fragment has no activity or the activity has
            // no support action bar.
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);


        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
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
        letterImage =  rootView.findViewById(R.id.letter_image);


        partText.setText("Lesson - 2a");
        timesText.setText("57");
        // The checked blue box marks the word as a noun; the root and the word below are drawn in
        // nounColor to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText( "14");
        mainWordText.setText("رَحْمٰن");
        rootWords.setText( "ر ح م");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("The Most Gracious");
        urduTranslation.setText("بہت مہربان");
        relatedWords.setText("");
        exampleText.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650 O");
        englishExample.setText("In the name of Allah, the Most Gracious, the Most Merciful");
        urduExample.setText("نام سے اﷲکے جو بہت مہربان رحم کرنے والا ہے");

        // Copies the saved totals into static MainActivity fields, so the listeners below and
        // other screens read the same values; both default to 0 on first run.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey, "");
        // With a maximum of 252, a stored progress of 126 fills half the bar; the percentage is
        // printed as the stored float, so 5.5 shows "5.5%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Restore the saved answer for this lesson
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Disabling the layout of the current answer stops a second tap from marking the same
            // state again, while the other layout stays tappable. Any other status, including the
            // "" default, clears both radios and leaves both layouts enabled.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                noLayout.setEnabled(false);
                yesLayout.setEnabled(true);
            } else {
                answerGroup.clearCheck();
            }
        }

        // The arguments may carry a "completed" or a "pending" list; both stay null when there are
        // no arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedArgs = arguments.getString("completed");
            pendingArgs = arguments.getString("pending");
        }

        // A completed list takes precedence over a pending one. A result of -1 means there is no
        // neighbour in that direction, so the button and its label are hidden. Each navigator
        // lookup runs twice, once to test and once to store.
        if (completedArgs != null) {
            if (navigator.getNextCompletedSerial(completedArgs, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = navigator.getNextCompletedSerial(completedArgs, lessonNumber);
            }
            if (navigator.getPreviousCompletedSerial(completedArgs, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousIndex = navigator.getPreviousCompletedSerial(completedArgs, lessonNumber);
            }
        } else if (pendingArgs != null) {
            // Same neighbour search over the pending list.
            if (navigator.getNextPendingSerial(pendingArgs, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = navigator.getNextPendingSerial(pendingArgs, lessonNumber);
            }
            if (navigator.getPreviousPendingSerial(pendingArgs, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousIndex = navigator.getPreviousPendingSerial(pendingArgs, lessonNumber);
            }
        }


        // The Yes tap marks the lesson completed and re-enables No so the answer can be reversed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // The bar is redrawn from the static fields after markCompleted, so it shows
                // whatever values that call left there.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reread rather than using the value from creation, because a Yes tap may have
                // changed the stored state since then.
                status = preferences.getString(lessonKey, "");
                // Only a lesson that was Completed is undone through markPending, which is
                // followed by a bar redraw.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    // For an unanswered lesson, this branch writes "Pending" straight to
                    // preferences and leaves the progress bar untouched. For example, a first tap
                    // on No from the cleared state only saves the key.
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
            public void onClick(View view) {
                // Next refuses to move until one answer is chosen and shows the warning dialog
                // instead; Previous has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // This follows the same precedence as the setup: completed list, then pending
                    // list, then the plain next lesson.
                    if (completedArgs != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    }
                    else if (pendingArgs != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    }
                    else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back through the filtered list when one was given, otherwise to lesson 13.
                if (completedArgs != null) {
                    loader.loadCompletedScreen(completedPreviousIndex);
                }
                else if (pendingArgs != null) {
                    loader.loadPendingScreen(pendingPreviousIndex);
                }
                else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Drops the lesson number that onResume() stores under "service".
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }


    @Override
    public void onResume() {
        // The key holds the int 14 while the card is in the foreground.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Records this lesson (14) under "service"; onPause() removes it again.
        editor.putInt("service", this.lessonNumber);
        editor.apply();
        super.onResume();
    }
}
