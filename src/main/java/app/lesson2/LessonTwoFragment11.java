/*
 * Shows a single vocabulary lesson, number 180, with fixed word, translation and example text, and
 * lets the user mark it as learned or not through Yes and No rows. The status is kept in the
 * default SharedPreferences under lessonKey. onCreateView finds the views, fills them, and
 * restores the saved status and overall progress. checkArgumentsForSwipe then chooses whether Next
 * and Previous walk the completed list, the pending list or plain lesson order. The click
 * listeners use the indices it stores. onResume and onPause write and remove the "service"
 * preference, so it holds this lesson's number only while the fragment is resumed.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment11 extends Fragment {

    /**
     * Holds the stored status string for lessonKey. The No handler reads it again from
     * preferences, so it reflects any write made after onCreateView.
     */
    String status;
    TextView doYouText;
    TextView yesText, noText;
    ProgressBar progressBar;
    TextView progressPercentageText;

    /**
     * Filled from fragment arguments in checkArgumentsForSwipe. When both are set, completedLesson
     * wins in every navigation branch, because it is tested first.
     */
    private String completedLesson = null;
    private String pendingLesson = null;

    /**
     * lessonKey is the preference key for this lesson's status. The three numbers give plain order
     * 179, 180, 181, which is used when neither list argument is present.
     */
    private String lessonKey = "Lesson180";
    private int lessonNumber = 180;
    private int nextLessonNumber = 181;
    /**
     * These indices are set only when the matching serial lookup does not return -1. Otherwise
     * they stay 0, but the button that would use them is hidden.
     */
    private int nextPendingIndex;
    private int nextCompletedIndex;
    private int previousLessonNumber = 179;
    private int previousPendingIndex;
    private int previousCompletedIndex;
    private CompletedandPendingScreensLoader screensLoader;
    private SerialNumberStore lessonIndex;

    private View rootView;

    TextView partText, timesText, numberText;
    TextView mainWordText;
    TextView rootWordsText, urduTranslationText, englishTranslationText, relatedWordsText;
    TextView exampleText, engExampleText, urduExampleText;
    ImageView nounImage, verbImage, letterImage;

    RadioGroup radioGroup;
    ImageView previousButton, nextButton;
    TextView previousText, nextText;
    RadioButton yesRadio, noRadio;
    LinearLayout yesLayout, noLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        // The hosting activity must be an AppCompatActivity with a support action bar, or the cast
        // or setTitle call fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            assert activity != null;
            ActionBar actionBar = activity.getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }

        // This editor is captured by the No handler to write "Pending" directly.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // requireNonNull throws if the fragment is not attached to an activity when the font is
        // loaded.
        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "MinionPro-Regular.otf");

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
        engExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        // Fixed content for this lesson. Only the verb box is shown checked, and the word and root
        // are drawn in verbColor to match it.
        partText.setText("Lesson - 14b");
        timesText.setText("39");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("180");
        mainWordText.setText("يَسْمَعُ");
        rootWordsText.setText("س م ع (سـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("He listens or will listen");
        urduTranslationText.setText("وہ سنتا ہے یا سنے گا");
        relatedWordsText.setText("يَسْمَعُ، يَسْمَعُوْنَ، تَسْمَعُ، أَسْمَعُ، تَسْمَعُوْنَ، نَسْمَعُ");
        exampleText.setText("وَقَدْ كَانَ فَرِيْقٌ مِّنْهُمْ يَسْمَعُوْنَ كَلٰمَ اللهِ O");
        engExampleText.setText("While a party of them used to hear the words of Allah");
        urduExampleText.setText("اور ان میں ایک فرقہ تھا کہ سنتا تھا اللہ کا کلام");

        // Progress is read into static fields on MainActivity, which other screens share. Both
        // default to 0 when nothing is stored yet.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0f);

        status = sharedPreferences.getString(lessonKey, "");

        // The bar's maximum is 252 (250 + 2), and MainActivity.progress is a raw count against it.
        progressBar.setMax(250 + 2);
        progressBar.setProgress(MainActivity.progress);
        // The float is concatenated directly, so a stored 12.5 shows as "12.5%".
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // "Completed" checks Yes and disables the Yes row so it cannot be pressed again; "Pending"
        // does the opposite. Any other value, including the default "", leaves both radios
        // unchecked, which Next treats as unanswered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        // Must run after the views are found, since it may hide the navigation buttons, and before
        // the click listeners, which read the indices it sets.
        checkArgumentsForSwipe();

        yesLayout.setOnClickListener(new View.OnClickListener() {
            //Yes Logic
            @Override
            public void onClick(View v) {
                // Re-enables No, checks Yes, and records completion through ProgressStore. The bar
                // and label are then redrawn from the MainActivity statics after the store call,
                // so any change it made to them is shown. Disabling the Yes row stops a second
                // mark.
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
            //No Logic
            @Override
            public void onClick(View v) {

                // Status is read again from preferences rather than taken from the value cached at
                // creation.
                status = sharedPreferences.getString(lessonKey, "");
                assert status != null;
                // Only a lesson stored as "Completed" goes through ProgressStore.markPending and
                // redraws progress. Any other state just writes "Pending" directly, leaving the
                // progress values untouched.
                if (status.equals("Completed")) {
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

                    // apply() writes in the background, so the change is not yet on disk when the
                    // handler returns.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next stays blocked until one of the radios is checked, showing the warning
                // dialog instead.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // The completed list is tried first, then the pending list, then plain lesson
                    // order.
                    if (completedLesson != null) {
                        screensLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLesson != null) {
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous needs no answer before moving, and it follows the same
                // list order.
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

    /**
     * Reads the "completed" and "pending" string arguments. For the one that drives navigation, it
     * asks SerialNumberStore for the neighbouring serials of lesson 180. A result of -1 means
     * there is no neighbour in that list, so the button and its label are removed with GONE. Any
     * other result is saved for the click listeners. With no arguments, both buttons stay visible
     * and use lessons 179 and 181.
     */
    private void checkArgumentsForSwipe() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        if (completedLesson != null) {
            // For example, if getNextCompletedSerial returns -1, Next and its text disappear.
            // Otherwise the same lookup is repeated and its result is kept in nextCompletedIndex.
            if (lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            if (lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            // Same rules as the completed branch, applied to the pending list through the pending
            // serial lookups.
            if (lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // The "service" key is removed when leaving the foreground, pairing with the write in
        // onResume.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Objects.requireNonNull(getContext()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Objects.requireNonNull(getContext()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores 180 under "service" each time the fragment resumes.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
