/*
 * Shows one fixed word entry (number 120) with Arabic, English and Urdu texts, lets the user mark
 * it as learned or not, and moves to a neighbouring entry. onCreateView binds the views and fills
 * in the texts. It then restores the Yes/No choice from default SharedPreferences under lessonKey
 * and works out neighbours from the optional "completed" or "pending" argument. The click
 * listeners it installs keep its local stores and preference editor. Progress is held in static
 * MainActivity fields, which this fragment reloads from preferences and redraws after each status
 * change, and onResume records lessonNumber under "service".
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

/**
 * Every field is public and is set only in onCreateView, so anything read before the view is
 * created is still null or zero.
 */
public class LessonDetailFragment49 extends Fragment {

    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;

    /**
     * Neighbour serials in the completed or pending list. When SerialNumberStore returns -1 they
     * stay 0, but the matching button is then hidden, so the 0 is never used for navigation.
     */
    public int nextCompletedSerial, nextPendingSerial;
    /**
     * Filter names taken from the fragment arguments. A non-null completed wins over pending, and
     * with neither set, navigation falls back to the fixed lesson numbers.
     */
    public String completed = null, pending = null;

    public int previousCompletedSerial, previousPendingSerial;
    public ProgressBar progressBar;

    public TextView progressPercentageText;
    public String lessonStatus;

    public TextView doYouText, yesText, noText, mainWordText, numberText, partText, noOfTimesText, englishTranslationText, urduTranslationText, rootWordsText, relatedWordsText, exampleText, englishExampleText, urduExampleText;

    public ImageView nounImage, verbImage, letterImage;
    /**
     * lessonKey is the preference key that holds "Completed" or "Pending" for this entry.
     * lessonNumber is the position used for neighbour lookups and for the "service" record, and it
     * must stay in step with the key and with the number text shown.
     */
    public String lessonKey = "Lesson120";

    public int lessonNumber = 120;

    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore serialNumberStore;
    /**
     * Used only when no list filter is given: for lesson 120, Next loads 121 and Previous loads
     * 119.
     */
    public int nextLessonNumber = 121;
    public int previousLessonNumber = 119;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader and stores are created each time the view is built, and the anonymous
        // listeners below hold on to these instances.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The font file must be present in assets; createFromAsset throws when it cannot load the
        // asset.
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

        // Fixed content for this entry. Of the three boxes only the verb box is checked, which
        // matches the verbColor given to the word and its root below.
        partText.setText("Lesson - 10b");
        noOfTimesText.setText("150");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("120");

        mainWordText.setText("\u062e\u064e\u0644\u064e\u0642\u064e");
        rootWordsText.setText("\u062e \u0644 \u0642 (\u0646\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("He created");
        urduTranslationText.setText("\u0627\u0633 \u0646\u06d2\u067e\u06cc\u062f\u0627 \u06a9\u06cc\u0627");
        relatedWordsText.setText("\u062e\u064e\u0644\u064e\u0642\u064e\u060c \u062e\u064e\u0644\u064e\u0642\u064f\u0648\u0652\u0627\u060c \u062e\u064e\u0644\u064e\u0642\u0652\u062a\u064e\u060c \u062e\u064e\u0644\u064e\u0642\u0652\u062a\u064f\u060c \u062e\u064e\u0644\u064e\u0642\u0652\u062a\u064f\u0645\u0652\u060c \u062e\u064e\u0644\u064e\u0642\u0652\u0646\u064e\u0627");
        exampleText.setText("\u0642\u064f\u0644\u0652 \u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0641\u064e\u0644\u064e\u0642\u0650\u06d4 \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0645\u064e\u0627 \u062e\u064e\u0644\u064e\u0642\u064e O");
        englishExampleText.setText("Say, \u201cI seek refuge in the Lord of the Daybreak, From the evil of that which He created");
        urduExampleText.setText("\u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2! \u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba \u0631\u0628 \u06a9\u06cc \u0635\u0628\u062d \u06a9\u06d2\u060c \u0634\u0631\u0633\u06d2 (\u0627\u0646 \u0686\u064a\u0632\u0648\u06ba \u06a9\u06d2) \u062c\u0648 \u0627\u0633 \u0646\u06d2 \u067e\u06cc\u062f\u0627 \u06a9\u06cc\u0627");

        // The bar counts completed entries out of 252; for example, progress 63 fills a quarter of
        // it. The percentage is read from its own key rather than derived from the count here.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        // The empty-string default means the status is never null, so the equals call in the No
        // listener cannot fail on an entry that was never marked.
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

        // Objects.equals needs API 19, so the saved choice is restored only on KitKat and above;
        // on older versions the radios stay as the layout defines them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                // The layout for the current choice is disabled, because a disabled view does not
                // fire its click listener; only the opposite choice stays tappable.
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
                // With no saved status neither option is checked, so Next shows the warning until
                // one is picked.
                radioGroup.clearCheck();
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            completed = bundle.getString("completed");
            pending = bundle.getString("pending");
        }
        // Each lookup runs twice, once to test for -1 and once to keep the value. A -1 means there
        // is no neighbour in that direction, so that button and its label are hidden.
        if (completed != null) {
            if (serialNumberStore.getNextCompletedSerial(completed, lessonNumber) != -1) {
                nextCompletedSerial = serialNumberStore.getNextCompletedSerial(completed, lessonNumber);
            }
            else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            if (serialNumberStore.getPreviousCompletedSerial(completed, lessonNumber) != -1) {
                previousCompletedSerial = serialNumberStore.getPreviousCompletedSerial(completed, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pending != null) {
            if (serialNumberStore.getNextPendingSerial(pending, lessonNumber) != -1) {
                nextPendingSerial = serialNumberStore.getNextPendingSerial(pending, lessonNumber);
            }
            else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (serialNumberStore.getPreviousPendingSerial(pending, lessonNumber) != -1) {
                previousPendingSerial = serialNumberStore.getPreviousPendingSerial(pending, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking Yes records the key as completed through ProgressStore. The bar and label are
        // then redrawn from the MainActivity static fields as they stand after that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again because a Yes tap since creation may have changed it,
                // and the value loaded during setup could be stale.
                lessonStatus = sharedPreferences.getString(lessonKey, "");

                // Handle "No" radio button click
                if (lessonStatus.equals("Completed")) {
                    // Going from Completed back to Pending goes through ProgressStore and redraws
                    // the progress, so the earlier completion is handled there.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                    noLayout.setEnabled(false);
                }
                else {
                    // Reached mainly when nothing was saved yet, since the No layout is disabled
                    // while the status is Pending. "Pending" is written directly and progress is
                    // left untouched, because no completion was ever counted.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward requires a choice; Previous has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                }
                else {
                    // Same precedence as during setup: the completed list first, then the pending
                    // list, then the plain next lesson number.
                    if (completed != null) {
                        screensLoader.loadCompletedScreen(nextCompletedSerial);
                    }
                    else if (pending != null) {
                        screensLoader.loadPendingScreen(nextPendingSerial);}
                    else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same three-way choice as Next, using the previous serials or
                // previousLessonNumber.
                if (completed != null) {
                    screensLoader.loadCompletedScreen(previousCompletedSerial);
                }
                else if (pending != null) {
                    screensLoader.loadPendingScreen(previousPendingSerial);
                }
                else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The key "service" is the same one that onResume() writes the lesson number to.
        TextHelper.migratePreference(prefs, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // apply writes to disk in the background, but the in-memory map is updated at once, so a
        // read right after it already returns lessonNumber.
        SharedPreferences.Editor editor = prefs.edit();
        // Remember the lesson that is currently shown
        editor.putInt("service", lessonNumber);
        editor.apply();
        prefs.getInt("service", 0);
        super.onResume();
    }
}
