/*
 * Displays one fixed vocabulary entry (number 108) with its word, root, translations, related
 * forms and example, and lets the user mark it as known (yes) or not known (no). The entry's
 * status is kept in default shared preferences under lessonKey. It is read at creation to set the
 * radio buttons and read again when "no" is tapped, while ProgressStore writes it and the overall
 * progress. The "completed" or "pending" bundle argument decides whether next/previous move within
 * a filtered list, using indexes from SerialNumberStore, or to the plain neighbouring lesson
 * numbers. On resume, lessonNumber is written under the "service" key, and on pause that key is
 * passed to TextHelper.migratePreference.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment20 extends Fragment {
    public View rootView;
    public TextView questionText, yesText, noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public TextView previousText, nextText;
    public ImageView previousButton, nextButton;
    public LinearLayout yesLayout, noLayout;
    public TextView partLabel, numberText, mainWordText, rootWordsText, urduTranslationText, englishTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText, noOfTimesText;
    public ProgressBar progressBar;
    public TextView percentText;
    /**
     * Stored status string for lessonKey, or "" when nothing is stored yet; only "Completed" and
     * "Pending" change the radio state.
     */
    public String status;
    /**
     * Preference key holding this entry's status; the three numbers below are used only when
     * neither list argument is present.
     */
    public String lessonKey = "Lesson108";
    public int lessonNumber = 108;
    public int nextLessonNumber = 109;
    public int previousLessonNumber = 107;
    /**
     * Filled only when a list argument is present and SerialNumberStore finds a neighbour;
     * otherwise they keep the int default 0, but then the matching button is hidden, so that 0 is
     * never loaded.
     */
    public int nextIndexCompleted, previousIndexCompleted, nextIndexPending, previousIndexPending;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore lessonIndexLookup;
    /**
     * Both stay null without arguments; if both are supplied, completedArg wins in every branch
     * below.
     */
    public String completedArg = null, pendingArg = null;
    public ImageView nounImage, verbImage, letterImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Screen changes go through this loader, which receives the fragment manager so it can
        // swap in the next fragment.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexLookup = new SerialNumberStore(getContext());

        // Assumes the host is an AppCompatActivity with a support action bar; another host type
        // would throw ClassCastException, and a missing bar would throw NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // createFromAsset throws a RuntimeException if the font file cannot be loaded from assets.
        Typeface regularFonts = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(regularFonts);
        noText.setTypeface(regularFonts);
        questionText.setTypeface(regularFonts);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        progressBar = rootView.findViewById(R.id.progress_limit);
        percentText  = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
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

        // Fixed content for this entry: of the three category boxes only the verb box is shown
        // checked, matching the verbColor applied to the word and root below.
        partLabel.setText("Lesson - " + "9b");
        noOfTimesText.setText("8");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("108");
        // The word and all the following Arabic and Urdu text are stored as Unicode escape
        // sequences and set as they are.
        mainWordText.setText("\u0641\u064e\u062a\u064e\u062d\u064e");
        rootWordsText.setText("\u0641 \u062a \u062d (\u0641\u0640)");

        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));

        englishTranslationText.setText("He opened");
        urduTranslationText.setText("\u0627\u0633 \u0646\u06d2 \u06a9\u06be\u0648\u0644\u0627");
        relatedWordsText.setText("\u0641\u064e\u062a\u064e\u062d\u064e\u060c \u0641\u064e\u062a\u064e\u062d\u064f\u0648\u0652\u0627\u060c \u0641\u064e\u062a\u064e\u062d\u0652\u062a\u064e\u060c \u0641\u064e\u062a\u064e\u062d\u0652\u062a\u064f\u060c \u0641\u064e\u062a\u064e\u062d\u0652\u062a\u064f\u0645\u0652\u060c \u0641\u064e\u062a\u064e\u062d\u0652\u0646\u064e\u0627");
        exampleText.setText("\u0642\u064e\u0627\u0644\u064f\u0648\u0652\u06e4\u0627 \u0627\u064e\u062a\u064f\u062d\u064e\u062f\u0651\u0650\u062b\u064f\u0648\u0652\u0646\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0645\u064e\u0627 \u0641\u064e\u062a\u064e\u062d\u064e \u0627\u0644\u0644\u0647\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064f\u0645\u0652 O");

        englishExampleText.setText("They say, Do you talk to them about what Allah has revealed to you");
        urduExampleText.setText("\u062a\u0648 \u06a9\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba: \u06a9\u06cc\u0627 \u062a\u0645 \u0627\u0646 \u06a9\u0648 \u0648\u06c1 \u0628\u0627\u062a\u06cc\u06ba \u0628\u062a\u0627\u062a\u06d2 \u06c1\u0648 \u062c\u0648 \u0627\u0644\u0644\u06c1 \u0646\u06d2 \u062a\u0645 \u067e\u0631\u06a9\u06be\u0648\u0644\u06cc \u06c1\u06cc\u06ba");

        // Progress is copied into static MainActivity fields because the click handlers below
        // redraw the bar from those fields rather than from preferences; both default to 0 on
        // first run.
        MainActivity.progress = sharedPrefs.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPrefs.getFloat("ProgressPercentage", 0f);
        status = sharedPrefs.getString(lessonKey, "");

        // The bar counts entries out of 252, so for example a stored progress of 63 fills a
        // quarter of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", percentText);

        // The saved status is restored only on KitKat and later; on older versions the group keeps
        // its layout default. A disabled layout blocks tapping the same answer again, so
        // "Completed" disables yes and "Pending" disables no.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false); noLayout.setEnabled(true);
            }
            else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true); noLayout.setEnabled(false);
            }
            else radioGroup.clearCheck();
        }

        Bundle args = getArguments();
        if (args != null) {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");
        }

        // Hide the next/previous controls when there is no neighbouring lesson in the filtered list
        if (completedArg != null) {
            // SerialNumberStore returns -1 when this lesson has no neighbour in the chosen list;
            // in that case the arrow and its label are removed instead of storing an index.
            if (lessonIndexLookup.getNextCompletedSerial(completedArg, lessonNumber) != -1)
                nextIndexCompleted = lessonIndexLookup.getNextCompletedSerial(completedArg, lessonNumber);
            else { nextButton.setVisibility(View.GONE); nextText.setVisibility(View.GONE); }

            if (lessonIndexLookup.getPreviousCompletedSerial(completedArg, lessonNumber) != -1)
                previousIndexCompleted = lessonIndexLookup.getPreviousCompletedSerial(completedArg, lessonNumber);
            else { previousButton.setVisibility(View.GONE); previousText.setVisibility(View.GONE); }
        }
        else if (pendingArg != null) {
            // Same lookup as above, but over the pending list, used only when no completed
            // argument was given.
            if (lessonIndexLookup.getNextPendingSerial(pendingArg, lessonNumber) != -1)
                nextIndexPending = lessonIndexLookup.getNextPendingSerial(pendingArg, lessonNumber);
            else { nextButton.setVisibility(View.GONE); nextText.setVisibility(View.GONE); }

            if (lessonIndexLookup.getPreviousPendingSerial(pendingArg, lessonNumber) != -1)
                previousIndexPending = lessonIndexLookup.getPreviousPendingSerial(pendingArg, lessonNumber);
            else { previousButton.setVisibility(View.GONE); previousText.setVisibility(View.GONE); }
        }

        // Marks the entry completed, then redraws the bar and percentage from the MainActivity
        // fields, so the display shows whatever values markCompleted leaves there. Disabling yes
        // afterwards keeps a second tap from marking it twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", percentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again because a yes tap since creation may have changed the
                // stored value.
                status = sharedPrefs.getString(lessonKey, "");
                // Only a move away from "Completed" goes through markPending, which is what
                // changes the progress values. From "" or "Pending" the handler just writes
                // "Pending" directly, so progress is untouched: for example, a fresh entry tapped
                // "no" leaves the bar where it was.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", percentText);
                    noLayout.setEnabled(false);
                }
                else { noRadio.setChecked(true); yesRadio.setChecked(false); yesLayout.setEnabled(true); noLayout.setEnabled(false); editor.putString(lessonKey, "Pending"); editor.apply(); }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer; with neither radio checked, the warning
                // dialog is shown and the screen stays.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) warningDialog.showErrorDialog();
                else {
                    // The completed list takes priority, then the pending list, and only then the
                    // plain next lesson number (109).
                    if (completedArg != null) screenLoader.loadCompletedScreen(nextIndexCompleted);
                    else if (pendingArg != null) screenLoader.loadPendingScreen(nextIndexPending);
                    else screenLoader.loadScreen(nextLessonNumber);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous needs no answer. It follows the same priority order,
                // falling back to lesson 107.
                if (completedArg != null) screenLoader.loadCompletedScreen(previousIndexCompleted);
                else if (pendingArg != null) screenLoader.loadPendingScreen(previousIndexPending);
                else screenLoader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, the "service" key and a default of 0 are handed to
        // TextHelper.migratePreference together with the default preferences.
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each resume records this lesson's number (108) under "service"; apply() writes
        // asynchronously, so the value may not be on disk yet when this method returns.
        editor.putInt("service", lessonNumber);
        editor.apply();
        sharedPreferences.getInt("service", 0);
    }
}
