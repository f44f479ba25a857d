/*
 * Shows one fixed word lesson, number 223, and lets the user mark it as known or not known, then
 * move to neighbouring lessons. onCreateView fills the views, reads saved progress and this
 * lesson's status from the default SharedPreferences, and restores the yes/no choice. If the
 * arguments carry a "completed" or "pending" list, the previous and next buttons walk that list
 * through SerialNumberStore and CompletedandPendingScreensLoader; otherwise they step to lessons
 * 222 and 224. onResume and onPause write and then remove a "service" preference holding the
 * lesson number while the fragment is showing.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * All widgets and navigation state are public fields, so the click listeners created in
 * onCreateView read the values set there after the listeners are attached.
 */
public class LessonTwoFragment101 extends Fragment {


    public TextView timesText;
    public TextView urduTranslationText;
    public TextView englishTranslationText;
    public TextView rootWordsText;
    public TextView relatedWordsText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public TextView mainWordText;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public TextView partText;
    public TextView nextText;
    public TextView previousText;
    public TextView numberText;
    public ImageView nextButton;
    public ImageView verbImage;
    public ImageView letterImage;
    public ImageView previousButton;
    public ImageView nounImage;
    public RadioButton noRadio;
    public RadioButton yesRadio;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Filled from the "completed" argument; when non-null it takes priority over pendingLesson in
     * onCreateView and in both navigation listeners.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * lessonStatus caches the value stored under lessonPreferenceKey, which this class compares
     * against "Completed" and "Pending"; a missing key reads as the empty string.
     */
    public String lessonStatus, lessonPreferenceKey = "Lesson223";
    /**
     * Each index is assigned only when SerialNumberStore returns something other than -1.
     * Otherwise it keeps its default of 0, and the matching button is hidden so that 0 is never
     * used.
     */
    public int previousCompletedIndex, pendingNextIndex, previousPendingIndex, completedNextIndex;
    /**
     * These numbers are used only when no list argument is given, in which case next loads 224 and
     * previous loads 222.
     */
    public int lessonNumber = 223, nextLessonNumber = 224, previousLessonNumber = 222;
    public SerialNumberStore lessonIndexFinder;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog dialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());

        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= android.os.Build.VERSION_CODES.KITKAT) {

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");

        }


        // The editor is captured by the no-layout listener, which writes "Pending" through it
        // directly.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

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

        // The lesson content below is hard-coded for this screen; only the progress views and the
        // radio state depend on stored data.
        partText.setText("Lesson - 17b");
        timesText.setText("12");

        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("223");
        mainWordText.setText("اِضْرِبْ");
        rootWordsText.setText("ض ر ب (ضـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("Hit!");
        urduTranslationText.setText("مار");
        relatedWordsText.setText("اِضْرِبْ، اِضْرِبُوْا، لَا تَضْرِبْ، لَا تَضْرِبُوْا");
        exampleText.setText("فَقُلْنَا اضْرِبْ بِّعَصَاكَ الْحَجَرَ O");
        englishExampleText.setText("So We said, Strike with your staff the stone\"");
        urduExampleText.setText("تو ہم نے کہا : مار اپنے عصا کو پتھر پر");

        // Progress and percentage are copied into static fields on MainActivity, with 0 as the
        // default on a first run. The listeners later redraw from these fields, not from
        // preferences.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonPreferenceKey, "");

        // The maximum is fixed at 252, so a stored progress of 126 fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The stored percentage, a fresh StringBuilder and the "%" suffix are passed to
        // TextHelper, which writes the result into progressPercentText.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);


        // Restores the saved choice. A "Completed" status disables the yes layout so the lesson
        // cannot be counted twice, and "Pending" disables the no layout. Any other value,
        // including the empty default, clears both radios and leaves both layouts enabled, so next
        // shows the warning until one is tapped.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {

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


        // If both arguments are present, completedLesson wins everywhere, because each branch
        // below tests it first.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        if (completedLesson != null) {
            // A result of -1 means this lesson has no later entry in the completed list, so the
            // next button and its label are hidden.
            if (lessonIndexFinder.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonIndexFinder.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            // Likewise, -1 from the previous lookup hides the previous button and its label, and
            // previousCompletedIndex stays 0.
            if (lessonIndexFinder.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                previousCompletedIndex = lessonIndexFinder.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingLesson != null) {
            // Same lookups as above, but against the pending list, filling pendingNextIndex and
            // previousPendingIndex.
            if (lessonIndexFinder.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = lessonIndexFinder.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (lessonIndexFinder.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                previousPendingIndex = lessonIndexFinder.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }


        // A yes tap marks the lesson completed through ProgressStore, then redraws the bar and the
        // percentage from MainActivity's static fields, so they show whatever values that call
        // left there. The yes layout is disabled afterwards, and only a no tap enables it again.
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonPreferenceKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Reads the stored status again instead of using the field loaded in onCreateView,
                // so a yes tap made earlier in this same view is seen here.
                lessonStatus = sharedPreferences.getString(lessonPreferenceKey, "");

                // Only a lesson that was "Completed" goes through ProgressStore.markPending and
                // redraws the progress. A lesson with no status, or one already pending, is just
                // stored as "Pending" with the bar unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonPreferenceKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply stores the change in memory at once and writes it to disk in the
                    // background, so a later read in this process already sees "Pending".
                    editor.putString(lessonPreferenceKey, "Pending");
                    editor.apply();
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward requires one of the radios to be checked. A fresh lesson with
                // neither checked shows the warning dialog instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // The screen to load follows the same priority as setup: the completed list,
                    // then the pending list, then the plain next lesson number.
                    if (completedLesson != null) {

                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLesson != null) {
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    dialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous does not require a yes or no choice before navigating.
                if (completedLesson != null) {

                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A new editor is taken here because the one built in onCreateView is local to that
        // method.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes the "service" entry that onResume() wrote for this lesson.
        editor.remove("service");
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible again, so the entry is restored after every
        // onPause removes it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores this lesson's number under "service" until onPause() removes it.
        editor.putInt("service", lessonNumber);
        editor.apply();

    }

}
