/*
 * Shows one fixed vocabulary entry, number 206, and lets the user mark it as learned or not. The
 * user's choice is saved in the default shared preferences under this entry's key. onCreateView
 * reads that saved status to restore the radio buttons and the overall progress bar. It also reads
 * optional "completed" or "pending" arguments that decide which entry the next and previous
 * buttons open. onResume and onPause set and clear a shared "service" value holding this entry's
 * number.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment12 extends Fragment{
    public TextView yesText, noText, doYouText, numberText, timesText, partText, mainWordText, rootWordsText, urduTranslation, englishTranslation,
            relatedWordsText, exampleText, englishExampleText, urduExampleText, previousText, nextText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public String lessonStatus;
    /**
     * Read from the "completed" argument in onCreateView; when it is non-null, navigation walks
     * the completed list and ignores pendingKey.
     */
    public String completedKey = null;
    /**
     * Read from the "pending" argument; used for navigation only when completedKey is null.
     */
    public String pendingKey = null;
    public View rootView;
    /**
     * Filled only when the navigator reports a neighbour; otherwise they stay 0, but the matching
     * button is hidden then, so that 0 is never loaded.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * Preference key under which this entry's status is stored as "Completed" or "Pending"; it is
     * set to "Lesson206" in the constructor.
     */
    public String lessonPrefKey;
    public int lessonNumber;
    public int nextLessonNumber;
    public int previousLessonNumber;

    /**
     * Ties the fragment to entry 206 and its plain sequential neighbours 205 and 207, which are
     * used when no completed or pending list is passed in.
     */
    public LessonTwoFragment12(){
        lessonPrefKey = "Lesson" + 206;
        lessonNumber = 206;
        nextLessonNumber = 207;
        previousLessonNumber = 205;
    }


    /**
     * Builds the whole screen: the helpers, the static word content, the saved status and
     * progress, the navigation targets, and the click handlers, in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "76e9f39d");


        // These helpers are created once per view and captured by the click listeners below, so
        // every listener works with the same instances.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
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

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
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

        partText.setText("Lesson - 16b");
        timesText.setText("7");
        // The three boxes mark the word type; only the verb box is shown checked, matching the
        // verb colour applied to the word and root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("206");
        mainWordText.setText("اُنْصُرْ");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        rootWordsText.setText("ن ص ر (نـ)");
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Help!");
        urduTranslation.setText("مدد کر");
        relatedWordsText.setText("اُنْصُرْ، اُنْصُرُوْا، لَا تَنْصُرْ، لَا تَنْصُرُوْا");
        exampleText.setText("وَانْصُرْنَا عَلَى الْقَوْمِ الْكٰفِرِيْنَ O");
        englishExampleText.setText("And give us victory over the disbelieving people");
        urduExampleText.setText("اور ہماری مدد کر اس کافر قوم پر");

        // Overall progress is shared through static fields on MainActivity so other screens see
        // the same values; it defaults to 0 when nothing has been saved yet.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonPrefKey, "");
        // 252 is the maximum progress count, so a progress of 126 fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        // Restores the saved choice. The layout for the current answer is disabled, so tapping it
        // again does nothing, while the opposite layout stays tappable. Any other stored value,
        // including the empty default, clears both radios.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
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

        Bundle bundle = getArguments();

        if(bundle != null){
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // A navigator result of -1 means there is no neighbour in that direction within the chosen
        // list, so the button and its label are hidden. For example, if 206 is the last completed
        // entry, the next button disappears.
        if (completedKey != null){
            if(lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }

            if(lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber) != -1){
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if(pendingKey != null){
            if(lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }

            if(lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber) != -1){
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the entry as completed through ProgressStore, then redraws the bar and percentage
        // from the MainActivity fields after that call. Disabling this layout afterwards keeps a
        // repeat tap from marking it twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonPrefKey);
                progressBar.setProgress(MainActivity.progress);

                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because it may have changed since the view was
                // built, for example by a tap on the yes layout.
                lessonStatus = preferences.getString(lessonPrefKey, "");
                // Only a previously completed entry goes through ProgressStore.markPending and a
                // progress refresh; going from no status to pending changes nothing in progress.
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonPrefKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    // The pending status is written directly, bypassing ProgressStore, so the
                    // progress figures stay untouched.
                    editor.putString(lessonPrefKey, "Pending");
                    editor.apply();

                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer; with neither radio checked, the warning
                // dialog is shown instead. Either answer is accepted.
                if(yesRadio.isChecked() || noRadio.isChecked()){

                    // Uses the same precedence as in setup: the completed list, then the pending
                    // list, then plain sequential order.
                    if(completedKey != null){
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    }else if(pendingKey != null){
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    }else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the next button, going back needs no answer to be chosen.
                if(completedKey != null){
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }else if(pendingKey != null){
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    /**
     * Removes "service" when the fragment leaves the foreground, so that value is present only
     * while this screen is active.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("service");
        editor.apply();
    }

    /**
     * Stores this entry's number (206) under "service" each time the fragment becomes visible
     * again; onPause removes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
    }

}
