/*
 * Shows one vocabulary card (number 173: an Arabic verb, its root, Urdu and English meanings and a
 * Quranic example) and lets the user mark it completed or pending. onCreateView binds the views,
 * fills in the fixed texts and restores the saved status from the default SharedPreferences under
 * lessonKey. It also shows overall progress from MainActivity's static progress fields. Arguments
 * "completed" or "pending" make the next and previous buttons move by serials that
 * SerialNumberStore finds in that list instead of the fixed ids 172 and 174. onResume writes this
 * lesson's id under the "service" preference key and onPause removes it.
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
import app.format.TextHelper;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment113 extends Fragment {
    public View layoutView;
    public TextView lessonTitle, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, example, engExample, urduExample, noOfTimes, doYouText, yesText, noText;
    public ImageView nounImage, verbImage, letterImage;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public String savedStatus;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    /**
     * Both stay null unless the fragment arguments carry them. Only one is used, and completedKey
     * is checked first everywhere.
     */
    public String completedKey = null, pendingKey = null;
    /**
     * Preference key whose value is "Completed", "Pending" or absent for this card; lessonId is
     * also the number shown on the card.
     */
    public String lessonKey="Lesson173";
    /**
     * nextLessonId and previousLessonId are used only when neither list key is set.
     */
    public int lessonId=173, nextLessonId= 174, previousLessonId= 172;
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Each is filled only when SerialNumberStore returns a serial other than -1; otherwise it
     * keeps 0 and the matching button is hidden.
     */
    public int completedNextLesson, completedPreviousLesson, pendingNextLesson, pendingPreviousLesson;

    public LessonTwoFragment113() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        layoutView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        // The host activity is cast to AppCompatActivity to reach its support action bar, and the
        // title is set only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Details");
        }


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // final so the no-click listener can write the Pending status directly without going
        // through ProgressStore.
        final SharedPreferences.Editor editor = prefs.edit();
        // Loaded from the app assets each time the view is created and applied only to the
        // question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouText = layoutView.findViewById(R.id.do_you);
        yesText = layoutView.findViewById(R.id.yes_text);
        noText = layoutView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = layoutView.findViewById(R.id.radio_group);
        previousButton = layoutView.findViewById(R.id.previous_button);
        nextButton = layoutView.findViewById(R.id.next_button);
        previousText = layoutView.findViewById(R.id.previous_text);
        nextText = layoutView.findViewById(R.id.next_text);

        yesRadio = layoutView.findViewById(R.id.yes_radio);
        noRadio = layoutView.findViewById(R.id.no_radio);
        progressBar = layoutView.findViewById(R.id.progress_limit);
        progressPercentage = layoutView.findViewById(R.id.progress_percentrage);

        lessonTitle = layoutView.findViewById(R.id.part);
        numberText = layoutView.findViewById(R.id.number1);
        mainWord = layoutView.findViewById(R.id.main_word);
        rootWords = layoutView.findViewById(R.id.root_words);
        urduTranslation = layoutView.findViewById(R.id.urdu_translation);
        englishTranslation = layoutView.findViewById(R.id.english_translation);
        relatedWords = layoutView.findViewById(R.id.related_words);
        example = layoutView.findViewById(R.id.example);
        engExample = layoutView.findViewById(R.id.eng_exampe);
        urduExample = layoutView.findViewById(R.id.urdu_exampe);
        noOfTimes = layoutView.findViewById(R.id.no_of_times);
        nounImage = layoutView.findViewById(R.id.noun_image);
        verbImage = layoutView.findViewById(R.id.verb_image);
        letterImage = layoutView.findViewById(R.id.letter_image);
        yesLayout = layoutView.findViewById(R.id.yes_layout);
        noLayout = layoutView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 14a");
        noOfTimes.setText("");

        // Only the verb box is checked, matching the verb colour given to the word and its root
        // below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText(String.valueOf(lessonId));
        mainWord.setText("عَمِلُوْا");
        rootWords.setText("ع م ل (سـ)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("They did");
        urduTranslation.setText("\u0627\u0646 \u0633\u0628 \u0646\u06d2 \u0639\u0645\u0644 \u06a9\u06cc\u0627");
        relatedWords.setText("");
        example.setText("اِلَّا الَّذِيْنَ اٰمَنُوْا وَعَمِلُوا الصّٰلِحٰتِ O");
        engExample.setText("Except those who have believed and done righteous deeds");
        urduExample.setText("سوائے اُن کے جو  ایمان لائے اور جنہوں نے نیک عمل کیے");
        // Copied into MainActivity's static fields so the bar and label start from stored
        // progress; both default to 0 when nothing is saved.
        MainActivity.progress = prefs.getInt("Progress",0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage",0);



        savedStatus = prefs.getString(lessonKey, "");
        // The bar's maximum is fixed at 252, so a stored Progress of 63 fills a quarter of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // TextHelper writes the stored percentage with a "%" suffix into the progressPercentage
        // label, using a fresh StringBuilder each time.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);


        //RadioButton checked states according to saved status

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The saved choice is restored only on KITKAT and later. Completed disables the yes
            // row so it cannot be marked twice, and Pending disables the no row. Objects.equals
            // also tolerates a null status.
            if (Objects.equals(savedStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(savedStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                // An empty or unknown status leaves both radios unchecked, so the next button
                // shows the warning until a choice is made.
                radioGroup.clearCheck();
            }
        }


        // loading previous/next button according to completed pending screen

        if (getArguments() != null) {
            // When getArguments() is null both keys stay null and plain sequential navigation is used.
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");
        }
        // completedKey wins if both keys are present.
        if (completedKey != null) {
            // if completedNext button is last button then disappear completedNextButton
            if (lessonNavigator.getNextCompletedSerial(completedKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextLesson = lessonNavigator.getNextCompletedSerial(completedKey, lessonId);
            }
            // if completedPrevious button is first button then disappear completedPreviousButton
            if (lessonNavigator.getPreviousCompletedSerial(completedKey, lessonId) != -1) {
                completedPreviousLesson = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonId);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            // if PendingNext button is last button then disappear PendingNextButton
            if (lessonNavigator.getNextPendingSerial(pendingKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextLesson = lessonNavigator.getNextPendingSerial(pendingKey, lessonId);
            }
            // if PendingPrevious button is first button then disappear PendingPreviousButton
            if (lessonNavigator.getPreviousPendingSerial(pendingKey, lessonId) != -1) {
                pendingPreviousLesson = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonId);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }


        //Yes Button Clicking
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks yes, unticks no and records completion through ProgressStore. It then
                // redraws the bar and label from MainActivity's static values as they stand after
                // that call. Disabling the yes row last stops a second press.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        //No Button Clicking
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on each click, not taken from onCreateView, so the branch follows what
                // is stored now, including a change made by the yes row.
                savedStatus = prefs.getString(lessonKey, "");
                // Only a card that was Completed goes through markPending and a progress redraw. A
                // card with no status or already Pending just gets "Pending" written directly,
                // leaving the progress display untouched.
                if (savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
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

        //Next Button Clicking
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check if the radio button is checked if not then show warning message
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The target is chosen in the same order as in setup: completed list, then
                    // pending list, then the fixed id 174. When a list lookup returned -1 the
                    // button is gone, so its 0 default is never loaded from here.
                    if (completedKey != null){
                        screensLoader.loadCompletedScreen(completedNextLesson);
                    }else if (pendingKey != null){
                        screensLoader.loadPendingScreen(pendingNextLesson);
                    }else {
                        screensLoader.loadScreen(nextLessonId);
                    }
                }else{
                    warningDialog.showErrorDialog();
                }
            }
        });
        //Previous Button Clicking
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no choice to be made; otherwise this mirrors the next button,
                // with previousLessonId 172 as the fallback.
                if (completedKey != null){
                    screensLoader.loadCompletedScreen(completedPreviousLesson);
                }else if (pendingKey != null){
                    screensLoader.loadPendingScreen(pendingPreviousLesson);
                }else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });
        return  layoutView;
    }

    // Clears the stored lesson id
    @Override
    public void onPause() {
        // Removing "service" here pairs with the write in onResume, so this fragment leaves the
        // key set only while it is resumed.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
        // marks the lifecycle call as handled
        super.onPause();

    }

    // Stores this lesson's id
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        // The id is written under "service" and removed again by onPause().
        editor.putInt("service", lessonId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers in the same process see the id right away.
        editor.apply();
        // marks the lifecycle call as handled
        super.onResume();
    }
}
