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

public class LessonDetailFragment45 extends Fragment {
    //views used to show one lesson at a time
    ProgressBar progressBar;
    TextView doYouText, numberText, partText, timesText, mainWordText, rootWordsText, yesText, noText, previousText, nextText, urduTranslationText, englishTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText, progressPercentageText;
    ImageView nounImage, verbImage, previousButton, nextButton, letterImage;
    LinearLayout yesLayout, noLayout;
    RadioGroup radioGroup;
    RadioButton yesRadio, noRadio;
    //these variables let the previous and next buttons move through the completed or pending lessons one by one
    String completedArg = null, pendingArg = null;
    /**
     * These stay 0 unless the matching serial lookup returns something other than -1.
     */
    int completedNextLesson, BookmarkNextLesson, completedPreviousLesson, BookmarkPreviousLesson;
    //We will use this view to inflate layout
    View rootView;
    String status;
    CompletedandPendingScreensLoader screensLoader;
    SerialNumberStore lessonNavigator;
    /**
     * This key holds this lesson's status in the default preferences. lessonNumber is the serial
     * used for navigation and for the "service" entry, so all three numbers must stay consistent
     * with each other.
     */
    private String lessonKey = "Lesson43";
    private int lessonNumber = 43,

            nextLessonNumber = 44,
            previousLessonNumber = 42;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        //send the app identifier to the analytics service
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        //Here we will create a progress store object to fetch progress and progress as pergentage, and store status.
        ProgressStore progressStore = new ProgressStore(getContext());
        // Every next and previous navigation goes through this loader.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        //We will store all the settings(progress, progress percentage, status of completion of lesson)into this file
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is shared by the no-layout listener, and each write there is applied right
        // away.
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        //font for the yes/no question texts
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //initializations begins here
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);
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
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        //initialization ends here

        //showing lesson details
        partText.setText("Lesson - 4a");
        timesText.setText("1687");
        //this word is a letter, so only the letter box is checked
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("43");
        mainWordText.setText("\u0644\u064e\u0627");
        rootWordsText.setText("\u0644\u0627");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWordText.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslationText.setText("No, nor, not");
        urduTranslationText.setText("\u0646\u06c1\u06cc\u06ba\u060c \u0646\u06c1 \u06a9\u06c1");
        relatedWordsText.setText("");
        exampleText.setText("\u063a\u064e\u064a\u0652\u0631\u0650 \u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0648\u064e\u0644\u064e\u0627 \u0627\u0644\u0636\u0651\u064e\u0627\u0653\u0644\u0651\u0650\u064a\u0652\u0646\u064e \u0652O");
        englishExampleText.setText("Not of those who earned (Your) wrath on themselves and nor of those who go astray");
        urduExampleText.setText("\u0646\u06c1 (\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1) \u062c\u0646 \u067e\u0631 \u063a\u0636\u0628 \u06a9\u06cc\u0627 \u06af\u06cc\u0627 \u0627\u0648\u0631 \u0646\u06c1 \u062c\u0648 \u06af\u0645\u0631\u0627\u06c1 \u06c1\u0648\u0626\u06d2");
        //end of lesson details

        //now here we will retrieve progress, progress percentage, and status of this lesson from shared preferences if its already stored and make changes on progress bar as well as radio buttons.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        // Both values default to 0 when nothing has been stored yet.
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0);
        status = defaultSharedPreferences.getString(lessonKey, "");
        // The bar's maximum is fixed here. The percentage text comes from the separately stored
        // float, not from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The radio state is restored only on KITKAT and above. On older versions neither
            // button starts checked, so the next button shows the warning until one is chosen.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The layout for the answer already chosen is disabled, so a repeated tap cannot
                // run markCompleted or markPending again for the same state.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // An empty or unknown status clears both radios, which keeps the next button
                // blocked until the user answers.
                radioGroup.clearCheck();
            }
        }
        //end of retrieving and making changes from shared preferences

        //the previous and next targets depend on where this lesson was opened from. There are two scenarios:
        //1. Lesson is opened from completed tabs, 2. opened from pending tabs
        Bundle bundle = getArguments();
        // Completed navigation wins if both arguments are present. With neither, the buttons step
        // through plain lesson numbers.
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }
        //in each case a missing next or previous lesson (-1) hides the respective button
        //a.if completed button is clicked
        if (completedArg != null) {
            // -1 means there is no neighbour in the list. The button is hidden and
            // completedNextLesson keeps its default 0, which is never used because the button
            // cannot be tapped.
            if (lessonNavigator.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextLesson = lessonNavigator.getNextCompletedSerial(completedArg, lessonNumber);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
                completedPreviousLesson = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        //b. if bookmark button was clicked
        else if (pendingArg != null) {
            // Same rules as the completed case, but over the pending serials held in the Bookmark
            // fields.
            if (lessonNavigator.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                BookmarkNextLesson = lessonNavigator.getNextPendingSerial(pendingArg, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingArg, lessonNumber) != -1) {
                BookmarkPreviousLesson = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        //now write code to store progress,progress_percentage and lesson_mode to shared
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // The bar and percentage are refreshed from the MainActivity fields after
                // markCompleted, so any change it makes to them is shown.
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read the stored status on every tap, because the status field is only set in
                // onCreateView and is stale after a tap on the yes layout.
                status = defaultSharedPreferences.getString(lessonKey, "");
                // Only a lesson stored as "Completed" goes through markPending. From an empty or
                // "Pending" status, only the string "Pending" is written and the progress values
                // are left alone.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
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
        //end of storing progress, progress percentage

        //now here we implement next button functionality
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the next button requires an answer. The previous button always navigates.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    //if user doesn't select yes or no raido button then call showErrorDialog() method that  warns the user to check it.
                    warningDialog.showErrorDialog();
                } else if (completedArg != null)
                    screensLoader.loadCompletedScreen(completedNextLesson);
                else if (pendingArg != null)
                    screensLoader.loadPendingScreen(BookmarkNextLesson);
                else
                    screensLoader.loadScreen(nextLessonNumber);
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedArg != null)
                    screensLoader.loadCompletedScreen(completedPreviousLesson);
                else if (pendingArg != null)
                    screensLoader.loadPendingScreen(BookmarkPreviousLesson);
                else
                    screensLoader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    //when user leaves the page, the stored lesson number is removed from shared preference
    @Override
    public void onPause() {
        // The "service" entry exists only while this page is resumed. It is removed before
        // super.onPause, so it is gone whenever the page is not in front.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();

        super.onPause();
    }

    //while this page is shown, its lesson number is stored under "service"
    @Override
    public void onResume() {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit();

        // This is written on every resume, so returning to the page restores the entry that
        // onPause removed.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
