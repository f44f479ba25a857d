/*
 * Shows one fixed vocabulary screen (id 202) with its word, translations, example and marker
 * images, lets the learner mark it as learned or not, and steps to neighbouring screens.
 * onCreateView inflates the layout, fills in the text, and restores the saved status and overall
 * progress from the default SharedPreferences. When the fragment arguments name a completed or
 * pending list, it also asks SerialNumberStore for the neighbours in that list. The Yes and No
 * rows save the status, through ProgressStore or directly, and then redraw the bar from the static
 * MainActivity fields. onResume and onPause set and clear the shared "service" key, so it holds
 * this id only while the screen is active.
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
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

public class LessonTwoFragment129 extends Fragment {

    public TextView lessonLabel;
    public ImageView nounImage, verbImage;
    public RadioGroup answerGroup;
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText;
    public View rootView;
    public ProgressBar progressBar;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public TextView progressPercentText;
    public SerialNumberStore lessonNavigator;
    /**
     * Neighbour ids in the completed and pending lists. Each stays 0 unless onCreateView finds a
     * neighbour, and when there is none the matching arrow is hidden in list mode.
     */
    public int completedIndex, pendingIndex, prevCompletedIndex, prevPendingIndex;
    /**
     * Filled from the fragment arguments. If both are present, the completed list wins in every
     * navigation decision because it is tested first.
     */
    public String completedValue = null, pendingValue = null;
    public CompletedandPendingScreensLoader screenLoader;
    public TextView doYouText, yesText, noText, previousText, nextText;
    /**
     * lessonKey is the preference key holding this screen's status string: "Completed", "Pending",
     * or nothing when the learner has not answered yet.
     */
    public String status, lessonKey = "Lesson202";
    /**
     * nextLessonId and previousLessonId are used only when the screen was opened without a
     * completed or pending list.
     */
    public int lessonId = 202, nextLessonId = 203, previousLessonId = 201;
    public ImageView letterImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Every arrow click loads its target through this loader, which is built on the fragment
        // manager.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is created here and reused by every No click for the direct "Pending"
        // write.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        lessonLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The number text, lessonId and the "service" value all use 202, so changing the screen
        // number means updating all of them together.
        lessonLabel.setText("Lesson - 16a");
        timesText.setText("");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only the red box is checked, which matches the verb colour applied to the word and root
        // below.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("202");
        mainWord.setText("\u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0652\u0646\u064e");
        rootWords.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("You all worship");
        urduTranslation.setText("\u0622\u067e \u0633\u0628 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba");
        relatedWords.setText("");
        exampleText.setText("\u0644\u064e\u0627\u06e4 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0645\u064e\u0627 \u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0652\u0646\u064e O");
        englishExample.setText("I do not worship what you worship");
        urduExample.setText("\u0646\u06c1\u06cc\u06ba \u0645\u06cc\u06ba \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u0627 \u062c\u0633 \u06a9\u06cc \u062a\u0645 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u0648");

        // The overall totals go into static MainActivity fields, so other screens and the click
        // handlers below read the same values.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", (float) 0.0);
        status = sharedPreferences.getString(lessonKey, "");
        // The bar's maximum is 252, so with a saved Progress of 126 the bar is drawn half full.
        // The percentage text is shown as stored, not recomputed from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // The status restore runs only on API 19 and up, because java.util.Objects first appears
        // at that level. On older devices no radio button is pre-checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals also handles a null status. The row that already matches the saved
            // answer is disabled so it cannot be chosen twice.
            if (java.util.Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (java.util.Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status neither button is checked, so Next keeps showing the
                // warning until an answer is picked.
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }

        // Hide navigation arrows when there is no neighbouring lesson in the chosen list
        if (completedValue != null) {
            // A return of -1 is treated as having no next screen in the list, so both the arrow
            // and its label are hidden. Otherwise the store is queried a second time to keep the
            // id.
            if (lessonNavigator.getNextCompletedSerial(completedValue, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = lessonNavigator.getNextCompletedSerial(completedValue, lessonId);
            }
            // The previous neighbour is handled the same way, with -1 again meaning there is none.
            if (lessonNavigator.getPreviousCompletedSerial(completedValue, lessonId) != -1) {
                prevCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedValue, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingValue != null) {
            // This mirrors the completed-list branch using the pending-list lookups. It runs only
            // when no completed list was given.
            if (lessonNavigator.getNextPendingSerial(pendingValue, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonNavigator.getNextPendingSerial(pendingValue, lessonId);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingValue, lessonId) != -1) {
                prevPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingValue, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Choosing Yes re-enables No, so the learner can undo the answer later.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // The bar and text are redrawn after the store call from whatever
                // MainActivity.progress and progressPercentage hold at that moment.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");

                // Yes is disabled after use, so a second tap cannot mark the screen again.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is read fresh from preferences, not taken from the field, because a
                // Yes click since creation may have changed the stored value.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a real Completed-to-Pending change goes through ProgressStore and redraws
                // the bar.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");

                    noLayout.setEnabled(false);
                } else {
                    // When the screen was unanswered or already Pending, the status is written
                    // directly. Progress and the bar are left unchanged here.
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
                // Moving forward needs an answer, but Previous below has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedValue != null) {
                        screenLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingValue != null) {
                        screenLoader.loadPendingScreen(pendingIndex);
                    } else {
                        // The screen was opened without a list, so the next screen in fixed order
                        // is loaded.
                        screenLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same list precedence as Next is used. If a list neighbour was not found,
                // this arrow is hidden, so the default 0 is not loaded from here.
                if (completedValue != null) {
                    screenLoader.loadCompletedScreen(prevCompletedIndex);
                } else if (pendingValue != null) {
                    screenLoader.loadPendingScreen(prevPendingIndex);
                } else {
                    screenLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The "service" key is cleared when the screen leaves the foreground, so it never keeps a
        // stale id.
        editor.remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remember which lesson is currently on screen
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The key is rewritten on every resume, so returning to this screen sets it again after
        // onPause removed it.
        editor.putInt("service", lessonId);
        editor.apply();
    }
}
