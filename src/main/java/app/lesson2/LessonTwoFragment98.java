/*
 * Shows lesson 62 as a single vocabulary detail screen, lets the learner mark it as learned or
 * not, and moves to a neighbouring lesson. Creating the view fills in fixed lesson text and
 * restores the saved answer and overall progress from default shared preferences. Optional
 * arguments choose whether neighbours come from the completed list, the pending list, or plain
 * lesson numbers. The click handlers write the answer through the progress store or the editor,
 * and leaving or showing the screen clears or sets a "service" preference entry.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

/**
 * One fragment per lesson: the key, number and neighbour numbers below are the only
 * lesson-specific state, and every preference read and write uses lessonKey.
 */
public class LessonTwoFragment98 extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    /**
     * Neighbour serials filled from the serial store; a field stays 0 when its button is hidden
     * because no neighbour exists.
     */
    public int nextCompletedSerial, nextPendingSerial, previousCompletedSerial, previousPendingSerial;
    /**
     * Argument lists; at most one drives navigation, and completed wins over pending when both are
     * present.
     */
    public String completed = null, pending = null;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore serialNumberStore;
    public ProgressBar progressBar;
    public String lessonStatus;
    public TextView mainWordText, numberText, partText, noOfTimesText, englishTranslationText, urduTranslationText, rootWordsText, relatedWordsText, exampleText, englishExampleText, urduExampleText, progressPercentageText, doYouText, yesText, noText;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * Preference key whose stored value is compared with "Completed" and "Pending" to restore and
     * change the answer.
     */
    public String lessonKey = "Lesson62";
    public int lessonNumber = 62;
    /**
     * Used only when neither list argument was supplied, so navigation steps by plain lesson
     * number, 61 back and 63 forward.
     */
    public int previousLessonNumber = 61;
    public int nextLessonNumber = 63;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // Sets up analytics with this context before anything else on the screen runs.
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader gets the fragment manager so it can swap in the next or previous screen.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          ActionBar actionBar =  ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }
        // The editor is created once and captured by the no-layout listener, which writes
        // "Pending" through it directly.
        final SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = mSharedPreference.edit();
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
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Everything from here to the example lines is fixed content for this lesson; only the
        // orange box is shown checked.
        partText.setText("Lesson - 6a");
        noOfTimesText.setText("");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("62");
        mainWordText.setText("\u0642\u064e\u062f");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWordText.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslationText.setText("Certainly, already");
        urduTranslationText.setText("\u0627\u0644\u0628\u062a\u0647\u060c \u062a\u062d\u0642\u06cc\u0642\u064f");
        relatedWordsText.setText("");
        exampleText.setText("\u0642\u064e\u062f\u0652 \u0642\u064e\u0627\u0645\u064e\u062a\u0650 \u0627\u0644\u0635\u0651\u064e\u0644\u0670\u0648\u0629\u064f O");
        englishExampleText.setText("The Salah is certainly established");
        urduExampleText.setText("\u062a\u062d\u0642\u06cc\u0642 \u0646\u0645\u0627\u0632 \u06a9\u06be\u0691\u06cc \u06c1\u0648 \u0686\u06a9\u06cc");

        // The shared static progress values are refreshed from preferences so the bar shows the
        // stored total, not a value left by another screen.
        MainActivity.progress = mSharedPreference.getInt("Progress", 0);
        MainActivity.progressPercentage = mSharedPreference.getFloat("ProgressPercentage", (float) 0.0);
        // The default of "" means a lesson never answered matches neither status and leaves the
        // radio group cleared.
        lessonStatus = mSharedPreference.getString(lessonKey, "");


        // The bar counts lessons out of 252, so a stored progress of 126 draws it half full; the
        // percentage label is the separately stored float, not computed from this ratio.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The already chosen side is disabled so tapping it again does nothing, while the
            // other side stays tappable to change the answer.
            if(Objects.equals(lessonStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }

        // Arguments are optional; without them both lists stay null and the buttons use the fixed
        // neighbour numbers.
        Bundle mArgs = getArguments();
        if (mArgs != null ){
            completed = mArgs.getString("completed");
            pending = mArgs.getString("pending");
        }
        // Neighbouring lessons come from the completed or pending list this screen was opened from
        if (completed != null ) {

            // A result of -1 means no later lesson in the completed list, so the next controls are
            // hidden instead of storing a serial.
            if (serialNumberStore.getNextCompletedSerial(completed,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedSerial  = serialNumberStore.getNextCompletedSerial(completed,lessonNumber);
            }

            // Same rule for the earlier neighbour: -1 hides the previous controls, any other value
            // is kept for the previous button.
            if (serialNumberStore.getPreviousCompletedSerial(completed,lessonNumber) != -1){

                previousCompletedSerial  = serialNumberStore.getPreviousCompletedSerial(completed,lessonNumber);

            }else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }
        else if(pending != null){

           // Pending list works the same way as the completed list, with -1 meaning no neighbour
           // in that direction.
           if (serialNumberStore.getNextPendingSerial(pending,lessonNumber) == -1){
               nextButton.setVisibility(View.GONE);
               nextText.setVisibility(View.GONE);
           }else {
               nextPendingSerial  = serialNumberStore.getNextPendingSerial(pending,lessonNumber);
           }

           if(serialNumberStore.getPreviousPendingSerial(pending,lessonNumber) !=-1){

               previousPendingSerial  = serialNumberStore.getPreviousPendingSerial(pending,lessonNumber);
           }else {
               previousButton.setVisibility(View.GONE);
               previousText.setVisibility(View.GONE);
           }


        }


        // Marking as learned: the radios are set by hand, the store records completion, and the
        // bar and label are redrawn from the static progress values read after that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                // Disabling the yes side after the write stops repeated taps from marking the same
                // lesson again.
                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again at tap time, not taken from creation, so an answer given
                // earlier on this screen through the yes side is seen here.
                lessonStatus = mSharedPreference.getString(lessonKey, "");
                // Only a lesson stored as "Completed" goes through the store and redraws progress;
                // any other status just has "Pending" written under the key.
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
                    // No progress change in this branch, since the lesson was not counted as
                    // completed before.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving forward needs an answer first; with neither radio checked the warning
                // dialog is shown and nothing loads.
                if (yesRadio.isChecked()|| noRadio.isChecked()){
                    // Navigation source follows the same priority as setup: completed list, then
                    // pending list, then the plain next lesson number.
                    if (completed !=null){
                        screensLoader.loadCompletedScreen(nextCompletedSerial);
                    }
                    else if (pending !=null){
                        screensLoader.loadPendingScreen(nextPendingSerial);
                    }
                    else {

                            screensLoader.loadScreen(nextLessonNumber);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer, and uses the same completed, pending, plain-number
                // order as the next button.
                if (completed !=null){
                    screensLoader.loadCompletedScreen(previousCompletedSerial);
                }
                else if (pending !=null){
                    screensLoader.loadPendingScreen(previousPendingSerial);
                }
                else {
                        screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });




        return rootView;
    }






    /**
     * While this screen is paused the "service" entry is removed, so it only holds a value while
     * the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes in the background and does not block the pause.
        editor.remove("service").apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        // Records lesson 62 under "service" each time the screen comes back to the front, pairing
        // with the removal in onPause.
        editor.putInt("service", lessonNumber);
        editor.apply();

    }
}
