/*
 * Builds the detail screen for vocabulary entry 212. It fills fixed word, root, translation and
 * example texts into the shared lesson layout and lets the learner answer yes or no. The stored
 * status under lessonPreferenceKey in default SharedPreferences pre-selects the radio pair, and
 * the yes and no rows then change that status through ProgressStore or the editor. Navigation
 * depends on the fragment arguments: a "completed" or "pending" key makes SerialNumberStore supply
 * the neighbouring serials in that list, and otherwise the fixed neighbours 211 and 213 are used.
 * The screen writes lessonId under "service" on resume and removes it on pause.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment47 extends Fragment {

    public View rootView;
    public TextView doYouText, yesText, noText, numberText, mainWord, rootWordsText,
            urduTranslationText, englishTranslationText, relatedWordsText, exampleText, englishExampleText,
            urduExampleText, noOfTimesText, progressPercentageText, partText;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public RadioButton yesRadio, noRadio;
    public ImageView nounImage, verbImage, letterImage,nextButton,previousButton;
    public TextView nextText,previousText;
    public CompletedandPendingScreensLoader pendingScreensLoader;
    /**
     * completedKey and pendingKey stay null unless the arguments supply them, and every branch
     * below tests completedKey first, so it wins when both are present. lessonStatus holds
     * whatever string is stored, with "" when nothing is stored.
     */
    public String completedKey = null, pendingKey = null,lessonStatus;
    public SerialNumberStore wordDatabase;
    /**
     * These four serials are assigned only when the store returns something other than -1.
     * Otherwise they keep their default 0 and the matching button is hidden, so a click cannot
     * reach them.
     */
    public int nextCompletedLesson;
    public int completedPreviousLesson;
    public int pendingNextLesson;
    public int pendingPreviousLesson;
    /**
     * Changing which entry this screen shows means updating these ids and the key together with
     * the hard-coded number text set further down.
     */
    public int lessonId=212;
    public int nextLessonId=213;
    public int previousLessonId=211;
    public String lessonPreferenceKey="Lesson212";

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader uses the fragment manager, and the next and previous listeners use it to swap
        // screens.
        pendingScreensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // Both helpers are final so the anonymous click listeners below can capture them.
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        wordDatabase = new SerialNumberStore(getContext());
        // The title is set only from KitKat up. requireNonNull throws NullPointerException if
        // there is no activity or no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");
        }

        // The editor is final so the no-row listener can reuse it. Its writes persist only when
        // apply is called.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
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

        partText.setText("Lesson - 17a");
        noOfTimesText.setText("55");
        // Only the verb box is shown checked, which matches the verb colour applied to the word
        // and root text below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("212");
        mainWord.setText("\u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u064e\u0627");
        rootWordsText.setText("\u0646 \u0632 \u0644 (\u0623\u0633\u0640+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("We have sent down");
        urduTranslationText.setText("\u06c1\u0645 \u0646\u06d2 \u0646\u0627\u0632\u0644 \u06a9\u06cc\u0627");
        relatedWordsText.setText("");
        exampleText.setText("\u0643\u0650\u062a\u0670\u0628\u064c \u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u0670\u0647\u064f \u0627\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u064f\u0628\u0670\u0631\u064e\u0643\u064c O");
        englishExampleText.setText("(Here is) a book which we have sent down unto you, full of blessings");
        urduExampleText.setText("(\u06cc\u06c1)  \u0643\u062a\u0627\u0628 \u06c1\u0645 \u0646\u06d2 \u0627\u062a\u0627\u0631\u0627 \u06c1\u06d2\u0627\u0633 \u0643\u0648 \u0622\u067e \u0643\u06cc \u0637\u0631\u0641 \u0628\u0631\u0643\u062a \u0648\u0627\u0644\u06cc \u06c1\u06d2");



        // Progress values are copied from preferences into static MainActivity fields, defaulting
        // to 0. The bar is scaled to a maximum of 252, and the float percentage prints in Java's
        // default format, so 12.5 shows as "12.5%".
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", (float) 0.0);
        lessonStatus= defaultSharedPreferences.getString(lessonPreferenceKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // Restores the answer only from KitKat up. "Completed" checks yes and disables the yes row
        // so it cannot be pressed again. "Pending" does the mirror, and any other value, including
        // "", leaves neither radio checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                radioGroup.clearCheck();
            }
        }

        // Arguments are optional. Without them, both keys stay null and navigation falls back to
        // the fixed neighbour ids.
        Bundle extras = getArguments();
        if(extras!=null)
        {
            completedKey= (extras.getString("completed"));
            pendingKey=(extras.getString("pending"));
        }
        // A return of -1 from the store means there is no neighbour in that direction, so the
        // arrow and its label are removed from the layout. Each lookup that does not return -1 is
        // made a second time to read the serial.
        if(completedKey!=null) {
            if ( wordDatabase.getNextCompletedSerial(completedKey,lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedLesson =  wordDatabase.getNextCompletedSerial(completedKey,lessonId);
            }
            if ( wordDatabase.getPreviousCompletedSerial(completedKey,lessonId) != -1) {

                completedPreviousLesson =  wordDatabase.getPreviousCompletedSerial(completedKey,lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if(pendingKey!=null){

            if ( wordDatabase.getNextPendingSerial(pendingKey,lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextLesson =  wordDatabase.getNextPendingSerial(pendingKey,lessonId);
            }
            if ( wordDatabase.getPreviousPendingSerial(pendingKey,lessonId) != -1) {

                pendingPreviousLesson =  wordDatabase.getPreviousPendingSerial(pendingKey,lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the entry completed through ProgressStore and then redraws the bar and percentage
        // from the static MainActivity fields as they stand after that call. Disabling the yes row
        // blocks a repeat until no is pressed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonPreferenceKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored status at click time, so the branch follows what is stored
                // now rather than the value read when the view was built.
                lessonStatus = defaultSharedPreferences.getString(lessonPreferenceKey, "");
                // Only a stored "Completed" goes through ProgressStore and redraws progress. For
                // "" or "Pending", the else branch writes "Pending" directly and leaves the
                // progress display untouched.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonPreferenceKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonPreferenceKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer. For example, with a status of "" the group is
                // cleared, so pressing next shows the warning dialog instead of loading a screen.
                // The previous button has no such check.
                if ( yesRadio.isChecked() || noRadio.isChecked()) {
                    if(completedKey!=null) {
                        pendingScreensLoader.loadCompletedScreen(nextCompletedLesson);
                    }
                    else if(pendingKey!=null){
                        pendingScreensLoader.loadPendingScreen(pendingNextLesson);
                    }
                    else  {
                        pendingScreensLoader.loadScreen(nextLessonId);
                    }
                } else { warningDialog.showErrorDialog(); }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same precedence as next: the completed list first, then the pending
                // list, then the fixed previous id.
                if(completedKey!=null) {
                    pendingScreensLoader.loadCompletedScreen(completedPreviousLesson);
                }
                else if(pendingKey!=null){
                    pendingScreensLoader.loadPendingScreen(pendingPreviousLesson);
                }
                else  {
                    pendingScreensLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }
    /**
     * Drops the "service" entry before the superclass pause runs. The resume handler below puts it
     * back.
     */
    @Override
    public void onPause() {
        /*
         * Remove the stored service while this screen is paused
         */
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Stores this screen's lessonId, 212, under "service" each time the fragment resumes.
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(getContext())
                .edit();
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }


}
