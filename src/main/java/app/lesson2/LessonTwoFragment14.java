/*
 * Shows one vocabulary entry, lesson 36, on the shared lesson layout. It lets the learner mark it
 * Completed or Pending, and moves to a neighbouring screen. The entry's status is kept in the
 * default SharedPreferences under lessonKey, and the same store supplies the overall progress
 * shown in the bar. Arguments "completed" or "pending" switch Next and Previous from plain numeric
 * order to walking a filtered list through SerialNumberStore and CompletedandPendingScreensLoader.
 * onResume and onPause publish and withdraw this screen's number under the "service" key.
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
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment14 extends Fragment {

    public TextView doYouText,yesText,noText,partText, numberText,mainWordText,rootWordsText,relatedWordsText,urduTranslation,urduExample;
    public TextView englishTranslation,exampleText,englishExample,timesText,previousText,nextText,progressPercentageText;
    public RadioButton yesRadio,noRadio;
    public RadioGroup radioGroup;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * savedStatus holds "Completed", "Pending" or "" (never marked), read from preferences under
     * lessonKey. At most one of completedKey or pendingKey is used for navigation; completedKey
     * wins when both arrive.
     */
    public String completedKey = null,pendingKey = null,lessonKey = "Lesson36",savedStatus;
    /**
     * The neighbours are fixed at field initialisation from lessonNumber, giving 37 and 35. The
     * four index fields stay 0 unless the matching lookup returns something other than -1.
     */
    public int lessonNumber = 36, nextLessonNumber = lessonNumber+1, previousLessonNumber = lessonNumber-1,completedIndex,previousCompletedIndex,pendingIndex,previousPendingIndex;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonIndexFinder;
    public LinearLayout yesLayout, noLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Built from the fragment manager so that the Next and Previous handlers can swap in
        // another lesson screen.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is created here and reused later by the No handler, which writes
        // "Pending" through it.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        //set the createFromAsset method to create a new typeface and you have to write the exact file name
        //set the path of font file inside quotes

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
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Everything from here to the examples is fixed content for this one entry. Only the
        // status controls and the progress display depend on stored data.
        partText.setText("Lesson - 4a");

        timesText.setText("45");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("36");
        mainWordText.setText("\u0635\u0650\u0631\u064e\u0627\u0637");
        rootWordsText.setText("\u0635 \u0631 \u0637");
        // The root letters and the headword share the noun colour, matching the checked noun box
        // set above.
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Path");
        urduTranslation.setText("\u0631\u0627\u0633\u062a\u06c1");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u0650\u0647\u0652\u062f\u0650\u0646\u064e\u0627 \u0627\u0644\u0635\u0651\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0652\u0645\u064e O");
        englishExample.setText("Guide us to the straight path");
        urduExample.setText("\u06c1\u0645\u06cc\u06ba \u06c1\u062f\u0627\u06cc\u062a \u062f\u06d2 \u0633\u06cc\u062f\u06be\u06d2\u0631\u0627\u0633\u062a\u06d2 \u06a9\u06cc");

        //calculations for progress bar

        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        //Progress
        savedStatus = sharedPreferences.getString(lessonKey, "");
        // 252 is used as the bar's maximum, and the saved "Progress" count is drawn against it.
        // The percentage text shows the stored float with "%" appended, so a stored 12.5 appears
        // as "12.5%". A missing value shows "0.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // Restores the radio state from the saved status. The layout for the current choice is
        // disabled so tapping it again does nothing, and an unmarked entry starts with neither
        // radio checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(savedStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(savedStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();

            }
        }

        // Without arguments both keys stay null. In that case both buttons remain visible and
        // navigate by plain lesson number.
        Bundle bundle =  getArguments();
        if (bundle!=null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        if (completedKey!= null) {

            // A result of -1 means there is no next entry in the completed list, so Next and its
            // label are hidden rather than left pointing at index 0. The lookup runs a second time
            // to store the value.
            if (lessonIndexFinder.getNextCompletedSerial(completedKey,lessonNumber) != -1) {
                completedIndex = lessonIndexFinder.getNextCompletedSerial(completedKey,lessonNumber);
            }else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if (lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber) != -1) {
                previousCompletedIndex = lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingKey != null) {

            // Same pattern for the pending list: -1 hides the button, and any other value becomes
            // the target index.
            if (lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber) != -1) {
                pendingIndex = lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber);
            }else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if (lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber) != -1) {
                previousPendingIndex = lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Tapping Yes marks the entry completed through ProgressStore. It then redraws the bar
        // from the shared MainActivity fields, whatever they hold after that call. Yes is disabled
        // and No enabled, so the two layouts act as a toggle.
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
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
                // Status is re-read from preferences, not taken from the field. The Yes handler
                // may have changed the stored value without updating savedStatus.
                savedStatus = sharedPreferences.getString(lessonKey, "");
                // Only a previously completed entry goes through markPending and redraws progress.
                // An unmarked entry instead gets "Pending" written directly, with no progress
                // redraw.
                if (savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    // This path handles the "" (never marked) case and any value other than
                    // "Completed".
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaving is blocked until the learner picks Yes or No, and the warning dialog is
                // shown instead. Previous has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // The navigation mode follows the same priority as in setup: the completed
                    // list, then the pending list, then the next lesson number.
                    if (completedKey != null) {
                        lessonLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingKey != null) {
                        lessonLoader.loadPendingScreen(pendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses the previous index worked out at creation. When that lookup returned -1 the
                // button is hidden, so the default 0 is not reached by a tap.
                if (completedKey != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {

        // Removes the "service" entry written in onResume, so it is only present while this screen
        // is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Publishes 36 under "service" each time the screen resumes, and onPause removes it again.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
