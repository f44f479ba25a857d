/*
 * Shows one fixed vocabulary entry, number 67, with its Arabic word, Urdu and English meanings and
 * an example, and lets the user mark it learned ("Completed") or not ("Pending") by tapping one of
 * two rows. The mark lives in the default SharedPreferences under lessonKey; after ProgressStore
 * is called, the bar and percentage are redrawn from the static counters in MainActivity.
 * Arguments "completed" or "pending" switch the next and previous buttons from plain lesson-number
 * stepping to stepping through that list by SerialNumberStore, hiding a button when the store
 * returns -1. While the screen is resumed, the preference "service" holds the lesson number.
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

import androidx.appcompat.app.ActionBar;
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

public class LessonDetailFragment39 extends Fragment {

    /**
     * Inflated layout that every view below is looked up in; onCreateView returns it.
     */
    public View rootView;

    public TextView partLabel, numberText, mainWordText, rootWords, urduTranslation, englishTranslation, relatedWords,
            exampleText, englishExampleText, urduExampleText, timesCountText, yesText, noText, doYouText,
            previousText, nextText, progressPercentText;

    /**
     * Filled from the "completed" argument; when non-null, navigation follows the completed list,
     * and it wins over pendingValue if both are set.
     */
    public String completedValue = null;
    /**
     * Filled from the "pending" argument; used only when completedValue is null.
     */
    public String pendingValue = null;

    public CompletedandPendingScreensLoader lessonLoader;

    /**
     * Preference key whose value is "Completed", "Pending", or absent, which reads back as "".
     */
    public String lessonKey = "Lesson67";

    /**
     * The four list indices are set only when SerialNumberStore returns something other than -1;
     * otherwise they stay 0, but the matching button is hidden.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    /**
     * Used for the "service" preference and as the position passed to SerialNumberStore.
     */
    public int lessonNumber = 67;
    /**
     * The neighbour numbers drive navigation when neither list argument was given.
     */
    public int nextLessonNumber = 68;
    public int previousLessonNumber = 66;

    public String lessonStatus;
    public RadioGroup radioGroup;
    public LinearLayout noLayout, yesLayout;
    public RadioButton yesRadio, noRadio;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;

    public ProgressBar progressBar;

    public SerialNumberStore lessonIndexer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Loader that the next and previous listeners use to swap in another screen.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }

        // The editor is captured by the "no" listener, which writes "Pending" through it.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface minionProReguar = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText.setTypeface(minionProReguar);
        noText.setTypeface(minionProReguar);
        doYouText.setTypeface(minionProReguar);

        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);

        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWords = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesCountText = (TextView)rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 6b");

        timesCountText.setText("1207");
        
        // The checked box marks the kind of word: here the orange letter box is checked and the
        // noun and verb boxes are not.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        numberText.setText("67");
        mainWordText.setText("\u0639\u064e\u0644\u0670\u0649");
        rootWords.setText("");

        // Word and root share the letter colour, matching the checked letter box.
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWordText.setTextColor(getResources().getColor(R.color.letterColor));

        englishTranslation.setText("On");
        urduTranslation.setText("\u067e\u0631");
        relatedWords.setText("");

        exampleText.setText("\u0627\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652\u0650 O");
        englishExampleText.setText("You (have) bestowed favors on them");
        urduExampleText.setText("\u062a\u0648 \u0646\u06d2 \u0627\u0646\u0639\u0627\u0645 \u06a9\u06cc\u0627 \u062c\u0646 \u067e\u0631");

        // Counters are copied into MainActivity's static fields so the listeners below can redraw
        // from them after ProgressStore runs; both default to 0.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", (float)0.0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");

        // The bar counts against 252 entries, so a stored progress of 126 fills half of it; the
        // percentage text is shown as stored, not computed here.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage+"%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The row that matches the current status is disabled so tapping it again does
            // nothing, and the other row stays enabled so the status can be switched.
            if (Objects.equals(lessonStatus, "Completed")) {

                radioGroup.check(R.id.yes_radio);

                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending")) {

                radioGroup.check(R.id.no_radio);
                
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {

                // With no stored status nothing is checked, so the next button shows the warning
                // dialog until a choice is made.
                radioGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {

            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");

        }

        // Same precedence as the navigation listeners: the completed list first, then the pending
        // list, else plain lesson numbers.
        if (completedValue != null) {
            
            // -1 means lesson 67 has no later entry in the completed list, so both the arrow and
            // its label are hidden rather than left pointing nowhere.
            if (lessonIndexer.getNextCompletedSerial(completedValue, lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                
                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(completedValue, lessonNumber);
            }
            
            // -1 here means no earlier entry in the completed list, so the previous arrow and
            // label are hidden.
            if (lessonIndexer.getPreviousCompletedSerial(completedValue, lessonNumber) != -1) {

                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedValue, lessonNumber);
            }
            else {
                
               previousButton.setVisibility(View.GONE);
               previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingValue != null) {
            
            // The pending list is handled the same way: -1 hides the button, any other value is
            // kept for the listener.
            if (lessonIndexer.getNextPendingSerial(pendingValue, lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {

                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingValue, lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingValue, lessonNumber) != -1) {

                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingValue, lessonNumber);
            }
            else {
                
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the entry completed whatever its old status was; the progress change itself is
        // left to ProgressStore.
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The "no" row is re-enabled first so the user can undo the choice.
                noLayout.setEnabled(true);
                
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);
                // Redrawn from the static fields after markCompleted, so the display shows
                // whatever those fields hold once it returns.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage+"%");
                
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Status is read again because the "yes" listener may have changed it since the
                // view was created.
                lessonStatus = sharedPreferences.getString(lessonKey, "");

                // Only a completed entry goes through markPending and a progress redraw; an absent
                // or already pending status just gets "Pending" written directly, leaving the
                // counters unchanged.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage+"%");

                    noLayout.setEnabled(false);
                }
                else {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    // apply writes asynchronously; the value is already in the in-memory
                    // preferences for the next read.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // Leaving forward needs an answer: either radio must be checked, otherwise the warning
        // dialog is shown and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    
                    if (completedValue != null) {

                        // nextCompletedIndex was set during setup only when a next entry existed,
                        // which is also the only case where this button is visible.
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if (pendingValue != null) {

                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    }
                    else {

                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
                else {

                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer, unlike the next button.
        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (completedValue != null) {

                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingValue != null) {

                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }
                else {

                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {

        // Removing "service" on pause means the key is present only while this screen is in the
        // foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();

        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Writes 67 under "service" each time the screen resumes; onPause removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();

        super.onResume();
    }
}
