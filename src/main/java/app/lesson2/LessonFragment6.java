/*
 * Shows one fixed vocabulary card (entry 103) and lets the user mark it as learned (yes) or not
 * (no). That choice is saved in default SharedPreferences under lessonKey, as "Completed" or
 * "Pending". onCreateView first fills the views with fixed text and reads the saved progress and
 * status to set the bar and radio state. It then uses the optional "completed" or "pending"
 * argument strings to pick which neighbour screens Next and Previous open. onResume and onPause
 * write this card's number, or 0, to the shared "service" key.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonFragment6 extends Fragment {
    SerialNumberStore indexFinder;
    CompletedandPendingScreensLoader screensLoader;
    private TextView partText, timesText, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, engExampleText, urduExampleText;
    private ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    private LinearLayout yesLayout, noLayout;
    private RadioGroup radioGroup;
    /**
     * status holds the last value read for lessonKey; it is "" when the card has never been
     * answered. completedList and pendingList stay null unless the fragment arguments supply them.
     */
    private String status, completedList = null, pendingList = null;
    private View rootView;
    private RadioButton yesRadio, noRadio;
    private TextView yesText, noText, doYouText, nextText, previousText, progressPercentage;
    private ProgressBar progressBar;
    /**
     * This preference key is shared by the initial radio state, both click listeners and the
     * ProgressStore calls.
     */
    String lessonKey = "Lesson103";
    /**
     * nextLessonNumber and previousLessonNumber are used only when neither a completed nor a
     * pending list was passed in.
     */
    private int lessonNumber = 103, nextLessonNumber = 104, previousLessonNumber = 102;
    /**
     * These indices stay 0 when the matching serial lookup returns -1, but in that case the button
     * that would use them is hidden.
     */
    private int completedIndex, pendingIndex, previousCompletedIndex, previousPendingIndex;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(this.getContext(), "YOUR_APP_ID");

        // The loader gets this fragment's manager, so each navigation call below replaces screens
        // through it.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder = new SerialNumberStore(getContext());
        // The action bar title is set only on API 19 and above; both the activity and its support
        // action bar must be non-null there.
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
            Objects.requireNonNull(((AppCompatActivity) (Objects.requireNonNull(getActivity()))).getSupportActionBar()).setTitle("Details");
        }

        // The preferences and their editor are final so that the click listeners below can capture
        // them.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // The asset typeface is applied only to the question and yes/no labels; the vocabulary
        // texts keep the layout font.
        Typeface regular_typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(regular_typeface);
        noText.setTypeface(regular_typeface);
        doYouText.setTypeface(regular_typeface);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);


        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);


        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        engExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);

        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        // Every content value from here to the example sentences is fixed for this card, so
        // changing the entry means editing these literals.
        partText.setText("Lesson - 9a");

        timesText.setText("69");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("103");
        mainWord.setText("\u0627\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0652\u0645");
        rootWords.setText("");
        // The root-word and main-word colours both use the noun colour, which matches the checked
        // noun box set above.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Ibraheem (AS)");
        urduTranslation.setText("\u0627\u0628\u0631\u0627\u06c1\u06cc\u0645 \u0611");
        relatedWords.setText("");

        exampleText.setText("\u0643\u064e\u0645\u064e\u0627 \u0635\u064e\u0644\u0651\u064e\u064a\u0652\u062a\u064e \u0639\u064e\u0644\u0670\u0649 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0652\u0645\u064e\u064d O");
        engExampleText.setText("As You sent peace on Ibraheem");
        urduExampleText.setText("\u062c\u06cc\u0633\u06d2 \u062a\u0648 \u0646\u06d2 \u0631\u062d\u0645\u062a \u0628\u06be\u06cc\u062c\u06cc \u062d\u0636\u0631\u062a \u0627\u0628\u0631\u0627\u06c1\u06cc\u0645 \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645 \u067e\u0631");


        // The shared MainActivity fields are loaded from preferences before the bar is drawn, so
        // the bar shows the saved totals even on a fresh start.
        MainActivity.progress = preferences.getInt("Progress", 0);

        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);

        status = preferences.getString(lessonKey, "");
        // The bar runs out of 252, so a stored Progress of 126 fills it halfway. The percentage is
        // the stored float with "%" appended, for example "0.0%" when nothing has been saved.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The saved status is restored only on API 19 and above. "Completed" checks yes and
        // disables the yes row so it cannot be marked twice. "Pending" does the reverse, and any
        // other value clears both radios.
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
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

        Bundle args = getArguments();
        if (args != null) {
            completedList = args.getString("completed");
            pendingList = args.getString("pending");
        }
        // The completed list wins over the pending list when both are present. A lookup result of
        // -1 means there is no neighbour in that direction, so the matching button and its label
        // are removed. Each serial is computed once for the test and again for the stored index.
        if (completedList != null) {
            if (indexFinder.getNextCompletedSerial(completedList, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = indexFinder.getNextCompletedSerial(completedList, lessonNumber);
            }
            if (indexFinder.getPreviousCompletedSerial(completedList, lessonNumber) != -1) {
                previousCompletedIndex = indexFinder.getPreviousCompletedSerial(completedList, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        } else if (pendingList != null) {
            if (indexFinder.getNextPendingSerial(pendingList, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = indexFinder.getNextPendingSerial(pendingList, lessonNumber);
            }
            if (indexFinder.getPreviousPendingSerial(pendingList, lessonNumber) != -1) {
                previousPendingIndex = indexFinder.getPreviousPendingSerial(pendingList, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marking as learned delegates the saved change to ProgressStore. The bar and label are
        // then redrawn from the MainActivity fields as they stand after that call. Disabling the
        // yes row blocks repeat marking until the no row is tapped.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);


            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status is read again here because the yes listener may have changed it after the
                // screen opened.
                status = preferences.getString(lessonKey, "");
                // Only a card that was "Completed" goes through ProgressStore and refreshes the
                // bar. An unanswered card, with status "", or one already "Pending" just has
                // "Pending" written directly, and the progress is left alone.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");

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

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer. If neither radio is checked, a warning is
                // shown and no screen is loaded.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Navigation follows the same priority as setup: the completed list first,
                    // then the pending list, then the fixed next lesson number.
                    if (completedList != null) screensLoader.loadCompletedScreen(completedIndex);
                    else if (pendingList != null) screensLoader.loadPendingScreen(pendingIndex);
                    else screensLoader.loadScreen(nextLessonNumber);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer and uses the previous index for whichever list was
                // passed in.
                if (completedList != null) {
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingList != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else screensLoader.loadScreen(previousLessonNumber);

            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Leaving the screen writes 0 to "service", clearing the card number that onResume stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", 0);
        editor.apply();
        prefs.getInt("service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // While visible, "service" holds this card's lesson number (103).
        editor.putInt("service", lessonNumber);
        editor.apply();
        prefs.getInt("service", 0);
        super.onResume();
    }
}
