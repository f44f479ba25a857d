/*
 * Shows lesson 185 as a vocabulary card with its word, translations, root and example, and lets
 * the learner mark it as learned or not. onCreateView fills the fixed texts, reads saved progress
 * and this lesson's status from the default SharedPreferences, and sets the radio state and
 * progress bar from them. Optional "completed" or "pending" arguments switch navigation from plain
 * lesson numbers to serial positions within those lists, which come from SerialNumberStore.
 * onResume and onPause bracket the visible period by writing and then removing the "service"
 * preference.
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

import androidx.annotation.NonNull;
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

public class LessonFragment8 extends Fragment {
    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // While this screen is in the foreground the "service" preference holds its lesson number;
        // apply writes asynchronously, so the stored value may lag the call briefly.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPause() {
        super.onPause();
        //delete the saved lesson number from SharedPreferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Removing the key on pause pairs with the write in onResume, so the value is only present
        // between the two callbacks.
        editor.remove("service");
        editor.apply();
    }

    View view;
    CompletedandPendingScreensLoader completedandPendingScreenLoader;
    RadioButton yes, no;
    LinearLayout yesL, noL;
    RadioGroup radioGroup;
    ImageView nextbtn, previousbtn, nounImage, verbImage, letterImage;
    TextView nextText, previousText, mainword, doYouText, yestxt, notxt, number, noOfTimes, engword, urduword, rootWords, relatedWords, partText,
            example, englishExample, urduExample, progressPercentText;
    ProgressBar progressBar;
    SerialNumberStore serialNumberStore;
    String completed = null;
    String pending = null;
    /**
     * Preference key for this lesson's status; it must stay in step with lessonNumber, since
     * status reads use the key while SerialNumberStore lookups use the number.
     */
    String key = "Lesson185";
    int lessonNumber = 185;
    /**
     * Neighbouring lesson numbers, used for navigation only when neither a completed nor a pending
     * list was passed in.
     */
    int nextLessonNo = 186;
    int previousLessonNo = 184;
    String status;
    /**
     * Serial positions filled in onCreateView and assigned only when the lookup does not return
     * -1; otherwise they keep their default of 0 and the matching button is hidden.
     */
    int nextCompletedIndex, nextPendingIndex, previousCompletedIndex, previousPendingIndex;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the container to the
        // fragment machinery.
        view = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        completedandPendingScreenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw NullPointerException if the fragment has no activity
            // or the activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        // Maximum of the progress bar; for example, a stored progress of 126 fills the bar
        // halfway.
        int progressTotalCount = 252;
        SharedPreferences shref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = shref.edit();

        //Adding Custom Font
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //Defining
        doYouText = view.findViewById(R.id.do_you);
        yestxt = view.findViewById(R.id.yes_text);
        notxt = view.findViewById(R.id.no_text);
        yestxt.setTypeface(typeface);
        notxt.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = view.findViewById(R.id.radio_group);
        nextbtn = view.findViewById(R.id.next_button);
        previousbtn = view.findViewById(R.id.previous_button);
        nextText = view.findViewById(R.id.next_text);
        previousText = view.findViewById(R.id.previous_text);
        yes = view.findViewById(R.id.yes_radio);
        no = view.findViewById(R.id.no_radio);
        progressBar = view.findViewById(R.id.progress_limit);
        progressPercentText = view.findViewById(R.id.progress_percentrage);
        partText = view.findViewById(R.id.part);
        number = view.findViewById(R.id.number1);
        mainword = view.findViewById(R.id.main_word);
        rootWords = view.findViewById(R.id.root_words);
        urduword = view.findViewById(R.id.urdu_translation);
        engword = view.findViewById(R.id.english_translation);
        relatedWords = view.findViewById(R.id.related_words);
        example = view.findViewById(R.id.example);
        englishExample = view.findViewById(R.id.eng_exampe);
        urduExample = view.findViewById(R.id.urdu_exampe);
        noOfTimes = view.findViewById(R.id.no_of_times);
        nounImage = view.findViewById(R.id.noun_image);
        verbImage = view.findViewById(R.id.verb_image);
        letterImage = view.findViewById(R.id.letter_image);
        yesL = view.findViewById(R.id.yes_layout);
        noL = view.findViewById(R.id.no_layout);

        partText.setText("Lesson - 15a");
        noOfTimes.setText("");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        number.setText("185");
        mainword.setText("نَصْر");
        rootWords.setText("ن ص ر (نـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainword.setTextColor(getResources().getColor(R.color.nounColor));
        engword.setText("Help");
        urduword.setText("مدد");
        relatedWords.setText("");
        example.setText("\u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0627\u0653\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f O");
        englishExample.setText("When the Help of Allah and the victory comes");
        urduExample.setText("\u062c\u0628 \u0622\u062c\u0627\u0626\u06d2 \u0645\u062f\u062f \u0627\ufdf2 \u06a9\u06cc \u0627\u0648\u0631 \u0641\u062a\u062d (\u0647\u0648\u062c\u0627\u0626\u06d2)");


        //Fetching progress from Shared Preferences
        MainActivity.progress = shref.getInt("Progress", 0);
        // Both values are copied into MainActivity's static fields, which the click listeners
        // below reuse to redraw the bar; a stored percentage of 50.0 is shown as "50.0%".
        MainActivity.progressPercentage = shref.getFloat("ProgressPercentage", 0);

        //Fetching state from Shared Preferences
        status = shref.getString(key, "");

        //Updating progress bar
        progressBar.setMax(progressTotalCount);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        //Setting radio buttons according to state
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status, and java.util.Objects needs API 19, which
            // this KITKAT check guards. The default "" when nothing is stored falls through to
            // clearCheck. The layout matching the current answer is disabled so tapping it again
            // does nothing, while the other stays tappable for switching.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesL.setEnabled(false);
                noL.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesL.setEnabled(true);
                noL.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();

        // getArguments is null when the fragment was created without arguments, leaving both lists
        // null so plain numbering is used. When both are present, completed wins because it is
        // checked first here and in both navigation listeners.
        if (bundle != null) {
            completed = bundle.getString("completed");
            pending = bundle.getString("pending");
        }

        //Hide or show next and previous button according to last completed or pending screen
        if (completed != null) {
            // The code treats -1 as having no next entry in the completed list, so the next button
            // and its label are removed from the layout with GONE rather than just hidden.
            if (serialNumberStore.getNextCompletedSerial(completed, lessonNumber) == -1) {
                nextbtn.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = serialNumberStore.getNextCompletedSerial(completed, lessonNumber);
            }
            if (serialNumberStore.getPreviousCompletedSerial(completed, lessonNumber) == -1) {
                previousbtn.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = serialNumberStore.getPreviousCompletedSerial(completed, lessonNumber);

            }
        } else if (pending != null) {
            // The pending branch mirrors the completed one, using the pending list's serial
            // lookups.
            if (serialNumberStore.getNextPendingSerial(pending, lessonNumber) == -1) {
                nextbtn.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = serialNumberStore.getNextPendingSerial(pending, lessonNumber);

            }
            if (serialNumberStore.getPreviousPendingSerial(pending, lessonNumber) == -1) {
                previousbtn.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = serialNumberStore.getPreviousPendingSerial(pending, lessonNumber);

            }
        }

        //marking radio buttons and progress text and progress bar according to user input
        yesL.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Re-enabling the "no" layout lets the learner undo the choice; the bar and
                // percent are redrawn from MainActivity's static fields after markCompleted, so
                // they show whatever values that call leaves there.
                noL.setEnabled(true);
                yes.setChecked(true);
                no.setChecked(false);
                progressStore.markCompleted(key);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesL.setEnabled(false);

            }
        });
        noL.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The status is read again at click time instead of using the field set at
                // creation, so a change made after the view was built is seen here.
                status = shref.getString(key, "");
                if (status.equals("Completed")) {
                    no.setChecked(true);
                    yes.setChecked(false);
                    yesL.setEnabled(true);
                    // Only a lesson whose stored status is "Completed" goes through markPending
                    // and has the bar redrawn.
                    progressStore.markPending(key);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noL.setEnabled(false);
                }
                else {
                    no.setChecked(true);
                    yes.setChecked(false);
                    yesL.setEnabled(true);
                    noL.setEnabled(false);
                    // A lesson with no status or one already pending just gets "Pending" written
                    // under its key; the progress values and bar are left alone.
                    editor.putString(key, "Pending");
                    editor.apply();
                }
            }
        });

        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer first; with neither radio button checked the
                // warning dialog is shown and no screen loads. For example, with a completed list
                // passed in and nextCompletedIndex 3, loadCompletedScreen(3) runs.
                if (yes.isChecked() || no.isChecked()) {
                    if (completed != null) {
                        completedandPendingScreenLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pending != null) {
                        completedandPendingScreenLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        completedandPendingScreenLoader.loadScreen(nextLessonNo);
                    }
                } else {
                    warningDialog.showErrorDialog();

                }

            }
        });
        previousbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer; the same completed, then pending, then plain-number
                // order picks the target.
                if (completed != null) {
                    completedandPendingScreenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pending != null) {
                    completedandPendingScreenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    completedandPendingScreenLoader.loadScreen(previousLessonNo);
                }

            }
        });

        // The inflated root is also kept in the view field for the lifetime of this fragment
        // instance.
        return view;
    }

}
