/*
 * Shows the final vocabulary entry, lesson 252, with its word, root, translations and Quranic
 * example, and lets the learner mark it learned or not learned. onCreateView reads the saved
 * status and overall progress from default SharedPreferences and restores the radio state. It then
 * uses the "completed" or "pending" argument to decide which lesson list the Next and Previous
 * buttons move through. The Yes and No rows update the lesson's stored status and refresh the
 * progress display. While the fragment is resumed, the "service" preference holds this lesson's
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.ResultsFragment;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The hard-coded lesson key and number tie this fragment to one lesson, so the matching layout
 * texts and preference key must change together.
 */
public class LessonLastFragment extends Fragment {

    public View rootView;
    public TextView doYouText, yesText, noText, nextText,
            previousText, partText, lessonNumberText,
            mainWordText, rootWordsText, urduTranslationText,
            englishTranslationText, relatedWordsText, exampleText,
            englishExampleText, urduExampleText, noOfTimesText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    /**
     * completedKey and pendingKey stay null unless the arguments bundle carries them; at most one
     * list mode is then used, with completed checked first.
     */
    public String completedKey = null, pendingKey = null, lessonKey = "Lesson252", lessonStatus;
    /**
     * previousLessonNumber is set from lessonNumber in the field initialiser, which works because
     * lessonNumber is declared and assigned first: 252 - 1 gives 251, the lesson Previous opens
     * when no list key was passed.
     */
    public int completedLessonIndex, pendingLessonIndex, previousCompletedIndex, previousPendingIndex, lessonNumber = 252, previousLessonNumber = (lessonNumber - 1);
    public ProgressBar progressBar;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore lessonIndexFinder;
    public TextView progressPercentageText;
    public CompletedandPendingScreensLoader progressLoader;

    /**
     * Builds the view, fills in the fixed lesson content, restores saved state and wires the four
     * click handlers; the handlers capture the local editor, preferences, store and dialog created
     * here.
     */
    @Override

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_lesson_last, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        progressLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());
        // getSupportActionBar() is dereferenced directly, so the hosting activity must be an
        // AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface language_font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(language_font);
        noText.setTypeface(language_font);
        doYouText.setTypeface(language_font);

        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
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


        nextText.setText("Finish");
        partText.setText("Lesson - 19b");
        noOfTimesText.setText("42");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lessonNumberText.setText("252");
        mainWordText.setText("عَامِل");
        rootWordsText.setText("ع م ل (سـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslationText.setText("The worker, the one who is worked upon, to work");
        urduTranslationText.setText("عمل کرنے والا، جس پر عمل کیا گیا، عمل کرنا");
        relatedWordsText.setText("عَامِل، مَعْمُوْل، عَمَل");
        exampleText.setText("اَنِّىْ لَاۤ اُضِيْعُ عَمَلَ عَامِلٍ مِّنْكُمْ مِّنْ ذَكَرٍ اَوْ اُنْثٰى O");
        englishExampleText.setText("Never will I allow to be lost the work of [any] worker among you, whether male or female");
        urduExampleText.setText("کہ بے شک میں تم میں سے کسی عمل کرنے والے کا عمل ضائع نہیں کرتا ، چاہے وہ مرد ہو یا عورت");


        // Overall progress is kept in static fields on MainActivity, so the bar and percentage
        // show whatever the preferences held when this view was created.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0f);
        // The default "" means a lesson never answered matches neither status branch below.
        lessonStatus = sharedPreferences.getString(lessonKey, "");



        // The bar's maximum equals the lesson count, so progress is a count of lessons out of 252
        // rather than a percentage.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);

        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

        // Objects.equals needs API 19, so on older devices the saved answer is not restored and
        // both radios start unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // The row of the current answer is disabled so tapping it again cannot re-apply
                // the same status; the other row stays enabled to switch.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status, neither row's enabled state is changed here, so both keep
                // their layout defaults.
                answerGroup.clearCheck();
            }
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // Hide navigation buttons when there is no neighbouring lesson in the opened list
        if (completedKey != null) {

            // -1 means there is no further lesson in the completed list. In that case Next is
            // hidden and completedLessonIndex keeps its default of 0, which is never used because
            // the button is gone.
            if (lessonIndexFinder.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedLessonIndex = lessonIndexFinder.getNextCompletedSerial(completedKey, lessonNumber);
            }
            // The same -1 rule hides Previous when this is the first lesson in the completed list.
            if (lessonIndexFinder.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = lessonIndexFinder.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            // Same navigation rules as above, applied to the pending list.
            if (lessonIndexFinder.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingLessonIndex = lessonIndexFinder.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (lessonIndexFinder.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                previousPendingIndex = lessonIndexFinder.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and label are refreshed from MainActivity's static fields right after
                // the store call, so they show whatever values those fields hold at that moment.
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);

                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status is re-read on each tap, because the Yes row may have changed it since the
                // view was created.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a lesson that was Completed goes through the store; a lesson with no status
                // is simply marked Pending below without refreshing the progress display.
                if (lessonStatus.equals("Completed")) {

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

                    // apply() writes asynchronously, so a read made immediately afterwards from
                    // another SharedPreferences editor path may still see the old value.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An answer is required before leaving; with neither radio checked the warning
                // dialog is shown and no navigation happens.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        progressLoader.loadCompletedScreen(completedLessonIndex);
                    } else if (pendingKey != null) {
                        progressLoader.loadPendingScreen(pendingLessonIndex);
                    } else {
                        // Outside list mode this is the last lesson, so Finish adds the results
                        // screen into R.id.frame with the tag "home". Because add is used rather
                        // than replace, the lesson view stays beneath it.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.frame, new ResultsFragment(), "home");
                        transaction.commit();
                    }

                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });


        // Unlike Next, Previous does not require an answer first.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (completedKey != null) {
                    progressLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    progressLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    // Outside list mode this goes back one lesson by number, to 251.
                    progressLoader.loadScreen(previousLessonNumber);
                }

            }
        });


        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Removing "service" when the fragment leaves the foreground means the key only names a
        // lesson while one is actually on screen.
        SharedPreferences.Editor lessonNumberEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        lessonNumberEditor.remove("service").apply();

    }

    @Override
    public void onResume() {
        super.onResume();


        // Remember the lesson currently on screen
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored value is the lesson number, 252, not a serial position within a completed or
        // pending list.
        editor.putInt("service",lessonNumber);
        editor.apply();

    }
}
