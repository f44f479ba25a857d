/*
 * Shows vocabulary card 140 and lets the reader mark it as known or not yet known. The choice is
 * kept under the key "Lesson140" in the default shared preferences. onCreateView binds every view,
 * fills in the fixed word, translations and example, restores the saved radio choice and the
 * shared progress bar, then wires four click listeners. Progress numbers are read into static
 * fields on MainActivity and redrawn after each ProgressStore call. The "completed" or "pending"
 * arguments make the next and previous buttons move between neighbours within that list instead of
 * plain numeric neighbours.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class Lesson140Fragment extends Fragment {


    public View rootView;
    public TextView mainWord,
            questionText,
            yesText,
            noText,
            rootWords,
            englishTranslation,
            urduTranslation,
            relatedWords,
            exampleText,
            englishExample,
            partLabel,
            timesText,
            numberText,
            previousText,
            nextText,
            urduExample,
            progressPercentText;
    public ImageView
            nounImage,
            verbImage,
            letterImage,
            previousButton,
            nextButton;
    public ProgressBar progressBar;
    public RadioButton yesRadio, noRadio;
    public RadioGroup choiceGroup;
    /**
     * Created in onCreateView from the fragment manager that holds this fragment; every next and
     * previous press goes through it.
     */
    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Answers which serial comes before or after this lesson in a named list; a result of -1 means
     * there is none.
     */
    public SerialNumberStore progressIndexer;
    /**
     * List neighbours, assigned only when the lookup is not -1; otherwise they stay 0 while the
     * matching button is hidden.
     */
    public int completedPrevIndex, completedNextIndex, pendingPrevIndex, pendingNextIndex;
    /**
     * Copied from the "completed" argument; when non-null it wins over pendingArg in every
     * navigation branch.
     */
    public String completedArg = null;
    public String pendingArg = null;
    public LinearLayout yesLayout, noLayout;
    /**
     * lessonKey is the preference key whose value is "Completed", "Pending" or absent (read back
     * as ""); savedStatus holds the most recent read.
     */
    public String lessonKey = "Lesson140", savedStatus;
    /**
     * lessonId is written under "service" and anchors the list lookups; the other two are the
     * targets used when no list argument was passed.
     */
    public int lessonId = 140, previousLessonId = 139, nextLessonId=141;

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Each time the fragment leaves the foreground, this passes the "service" key and a
        // default of 0 to TextHelper.migratePreference, pairing with the write in onResume.
        TextHelper.migratePreference(preferences, "service", "service", 0);
    }
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records 140 under "service" whenever the card comes to the foreground. apply updates the
        // in-memory value at once and writes to disk later.
        editor.putInt("service", lessonId);
        editor.apply();
        preferences.getInt("service", 0);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Starts AnalyticsTracker with this context on every view creation, before any view is
        // bound.
        AnalyticsTracker.init(getContext(), "APP_ID_PLACEHOLDER");

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Used only by the next button, when neither radio is checked.
        WarningDialog warningDialog = new WarningDialog(getContext());

        // Declared final so the anonymous click listeners below can capture it.
        final ProgressStore progressStore = new ProgressStore(getContext());

        progressIndexer = new SerialNumberStore(getContext());


        // The cast requires the host activity to be an AppCompatActivity with a support action
        // bar; the title is set only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).

                    getSupportActionBar().

                    setTitle("Details");
        }


        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // One editor shared with the no listener, which uses it to write "Pending" directly.
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        // Loaded from the app assets on each view creation and applied only to the question and
        // the yes and no labels.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);

        yesText = rootView.findViewById(R.id.yes_text);

        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);

        noText.setTypeface(typeface);

        questionText.setTypeface(typeface);

        choiceGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);

        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);

        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);

        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);

        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        partLabel = rootView.findViewById(R.id.part);

        numberText = rootView.findViewById(R.id.number1);

        mainWord = rootView.findViewById(R.id.main_word);

        rootWords = rootView.findViewById(R.id.root_words);

        urduTranslation = rootView.findViewById(R.id.urdu_translation);

        englishTranslation = rootView.findViewById(R.id.english_translation);

        relatedWords = rootView.findViewById(R.id.related_words);

        exampleText = rootView.findViewById(R.id.example);

        englishExample = rootView.findViewById(R.id.eng_exampe);

        urduExample = rootView.findViewById(R.id.urdu_exampe);

        timesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);

        verbImage = rootView.findViewById(R.id.verb_image);

        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);

        noLayout = rootView.findViewById(R.id.no_layout);

        // Fixed card content: a use count of "1" and only the noun box checked, which marks this
        // word as a noun.
        partLabel.setText("Lesson - 12a");
        timesText.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("140");
        mainWord.setText("\u063a\u064e\u0627\u0633\u0650\u0642");
        rootWords.setText("\u063a \u0633 \u0642 (\u0636\u0640)");
        // Both the root letters and the word take the noun colour, matching the checked noun box.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Darkness");
        urduTranslation.setText("\u0627\u0646\u062f\u06be\u06cc\u0631\u0627");
        // The related-words field is cleared explicitly because this card has none.
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u063a\u064e\u0627\u0633\u0650\u0642\u064d \u0627\u0650\u0630\u064e\u0627 \u0648\u064e\u0642\u064e\u0628\u064e O");
        englishExample.setText("And from the evil of darkness when it is intense");
        urduExample.setText("\u0627\u0648\u0631 \u0634\u0631 \u0633\u06d2 \u0627\u0646\u062f\u06be\u06cc\u0631\u06d2 \u06a9\u06d2 \u062c\u0628 \u0648\u0647 \u0686\u06be\u0627 \u062c\u0627\u0626\u06d2");

        // Copies the stored count and percentage into MainActivity's static fields. Both default
        // to 0, so a fresh install shows an empty bar and 0%.
        MainActivity.progress=defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage=defaultSharedPreferences.getFloat("ProgressPercentage", 0);

        savedStatus = defaultSharedPreferences.getString(lessonKey, "");

        // With a maximum of 252, a stored progress of 126 fills half the bar. The percentage text
        // is formatted separately from its own stored value.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        // Objects.equals exists only from API 19, so on older devices the saved choice is not
        // restored and no radio starts checked.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {

            // For a completed card, the yes row is disabled so it cannot be marked again, and the
            // no row stays open for undoing.
            if (Objects.equals(savedStatus, "Completed")) {
                choiceGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(savedStatus, "Pending")) {
                choiceGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status (read as ""), nothing is checked, so the next button shows
                // the warning until a choice is made.
                choiceGroup.clearCheck();
            }
        }

        // Without an argument bundle, both list arguments stay null and the buttons fall back to
        // 139 and 141.
        Bundle arguments = getArguments();

        if(arguments != null){
            completedArg = arguments.getString("completed");
            pendingArg = arguments.getString("pending");
        }

        // When browsing the completed or pending list, find the neighbouring lessons in that list
        if(completedArg!=null){
            // A result of -1 means no later lesson in the completed list. Hiding the button and
            // its label keeps the unset completedNextIndex (0) from ever being used.
            if(progressIndexer.getNextCompletedSerial(completedArg, lessonId)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                completedNextIndex = progressIndexer.getNextCompletedSerial(completedArg, lessonId);
            }
            // Same rule for the earlier neighbour: the previous button is shown only when a real
            // serial came back.
            if(progressIndexer.getPreviousCompletedSerial(completedArg, lessonId)!=-1){
                completedPrevIndex = progressIndexer.getPreviousCompletedSerial(completedArg, lessonId);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingArg != null) {
            // The pending list is consulted only when no completed argument was given.
            if (progressIndexer.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = progressIndexer.getNextPendingSerial(pendingArg, lessonId);
            }
            if (progressIndexer.getPreviousPendingSerial(pendingArg, lessonId) != -1) {
                pendingPrevIndex = progressIndexer.getPreviousPendingSerial(pendingArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // The rows are plain layouts, not members of the RadioGroup, so both radios are set by
        // hand. The bar is redrawn from MainActivity after markCompleted. The yes row is then
        // disabled so a second tap cannot call markCompleted again until the no row re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read at click time rather than reused from onCreateView,
                // because a yes tap may have changed it since.
                savedStatus = defaultSharedPreferences.getString(lessonKey, "");

                // Only a card that was completed goes through progressStore.markPending, after
                // which the bar and percentage are redrawn from MainActivity's fields.
                if(savedStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);

                }
                else {
                    // A card that is already pending or has no status is not counted in progress,
                    // so only the "Pending" string is written and the bar is left untouched.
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

                // Moving on requires a choice. For example, a fresh card with neither radio
                // checked opens the warning dialog and stays put.
                if(yesRadio.isChecked() || noRadio.isChecked())
                {
                    // Order of precedence: completed-list neighbour, then pending-list neighbour,
                    // then the plain next lesson, 141.
                    if(completedArg != null)
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    else if (pendingArg != null)
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    else
                        screenLoader.loadScreen(nextLessonId);
                }
                else
                    warningDialog.showErrorDialog();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no choice; without list arguments it loads lesson 139.
                if(completedArg != null)
                    screenLoader.loadCompletedScreen(completedPrevIndex);
                else if (pendingArg != null)
                    screenLoader.loadPendingScreen(pendingPrevIndex);
                else
                    screenLoader.loadScreen(previousLessonId);
            }
        });


        return rootView;
    }

}
