/*
 * Builds the detail screen for lesson 168 on the shared lesson layout, fills it with fixed word,
 * translation and example text, and restores the learner's saved yes/no answer from default shared
 * preferences under lessonKey. Tapping yes or no updates that answer, through ProgressStore when
 * the totals change, and then redraws the progress bar from the static values in MainActivity. The
 * optional "completed" and "pending" arguments decide whether Next and Previous walk one of those
 * lists by position or step to lessons 169 and 167. onResume writes this lesson's number under
 * "service", and onPause removes it.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

public class Lesson168Fragment extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    /**
     * Field initializers run top to bottom, so nextLessonNumber (169), previousLessonNumber (167)
     * and lessonKey are correct only because lessonNumber is declared before them. Changing
     * lessonNumber changes all three.
     */
    public int lessonNumber = 168;
    public int nextLessonNumber = lessonNumber +1;
    public int previousLessonNumber = lessonNumber -1;
    public CompletedandPendingScreensLoader completedPendingLoader;
    /**
     * Completed positions go only to loadCompletedScreen and pending ones only to
     * loadPendingScreen. At most one pair is ever filled, chosen by which argument key is present.
     */
    public int completedNextPosition, previousCompletedPosition, pendingNextPosition, previousPendingPosition;
    public SerialNumberStore lessonIndexFinder;
    /**
     * lessonStatus holds the last value read from preferences under lessonKey. The code compares
     * it only against "Completed" and "Pending", so any other string counts as unanswered.
     */
    public String completedKey = null, pendingKey = null,lessonStatus;

    public TextView doYouText, yesText, noText, partText, numberText, mainWordText, rootWordsText, urduTranslationText, englishTranslationText,
            relatedWordsText, exampleText, engExampleText, urduExampleText, noOfTimesText, previousText, nextText, progressText;
    /**
     * Evaluates to "Lesson168". The same string is the preferences key read for the saved status
     * and the key handed to ProgressStore, so those reads and writes meet on one entry.
     */
    public String lessonKey = "Lesson" + lessonNumber;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.fragment_lesson_two, viewGroup, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        completedPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // warningDialog and progressStore are locals captured by the anonymous listeners below, so
        // they must stay effectively final.
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws a NullPointerException rather than letting the cast or the
            // title call fail later in a less clear way.
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        // prefs and editor are also captured by the no listener. That one editor is reused for
        // every later tap instead of a new one being created per click.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();

        // Only the three yes/no question labels get this font, and the other texts keep the
        // layout's typeface. If the asset cannot be loaded, createFromAsset throws while the view
        // is being built.
        Typeface minion = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(minion);
        noText.setTypeface(minion);
        doYouText.setTypeface(minion);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);

        exampleText = (TextView) rootView.findViewById(R.id.example);
        engExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);

        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Everything shown for the word is a literal here, including the count in no_of_times.
        // Nothing on this screen's content comes from storage.
        partText.setText("Lesson - 14a");
        noOfTimesText.setText("65");

        // The noun box is the only one checked, and the word and its root below use nounColor to
        // match it.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        // This literal does not follow lessonNumber and is set on its own.
        numberText.setText("168");
        mainWordText.setText("\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646");
        rootWordsText.setText("\u0623 \u0646 \u0633");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Man");
        urduTranslationText.setText("\u0627\u0646\u0633\u0627\u0646");
        // Set to empty so the layout shows no related words for this entry.
        relatedWordsText.setText("");

        exampleText.setText("\u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u064e\u0641\u0650\u0649\u0652 \u062e\u064f\u0633\u0652\u0631\u064d O");
        engExampleText.setText("Indeed, mankind is surely in loss");
        urduExampleText.setText("\u0628\u06d2 \u0634\u06a9 \u0627\u0646\u0633\u0627\u0646 \u0627\u0644\u0628\u062a\u0647 \u062e\u0633\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u06c1\u06d2");

        // The totals go into MainActivity's static fields rather than locals, so the click
        // handlers below read the same shared values. Missing keys give 0, 0.0 and "".
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        lessonStatus = prefs.getString(lessonKey, "");

        // The bar's maximum is fixed at 252 while its value comes from the saved "Progress" count,
        // so that count has to stay in the range 0 to 252.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // Float concatenation uses Java's float formatting, so an untouched store shows "0.0%".
        progressText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The saved answer is pre-selected only on KitKat and later. The chosen option's
            // layout is disabled so that tapping it again does nothing. With no saved status, both
            // layouts stay in their default state.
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

        // Both keys stay null when there are no arguments, and in that case navigation moves by
        // plain lesson number.
        if (getArguments() != null) {
            // getString returns null for a missing key, so a bundle that carries only one of the
            // two keys leaves the other null.
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");
        }

        // The completed list takes precedence. Pending navigation is used only when no completed
        // key was passed, and the same order is followed by both buttons below.
        if (completedKey != null) {
            // A result of -1 means this lesson has no neighbour in that list, so the button and
            // its label are hidden. The position field then keeps its default of 0, and nothing
            // can click it while it is hidden.
            if (lessonIndexFinder.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextPosition = lessonIndexFinder.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (lessonIndexFinder.getPreviousCompletedSerial(completedKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedPosition = lessonIndexFinder.getPreviousCompletedSerial(completedKey, lessonNumber);
            }
        } else if (pendingKey != null) {
            if (lessonIndexFinder.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextPosition = lessonIndexFinder.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (lessonIndexFinder.getPreviousPendingSerial(pendingKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingPosition = lessonIndexFinder.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
        }

        // Taps land on the row layouts, not the radio group, so each handler checks one radio and
        // unchecks the other by hand. Exactly one radio is checked after any tap.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);
                // The bar and the text are refreshed from the static fields in MainActivity after
                // marking. For example, a percentage of 12.5 shows as "12.5%".
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                // Disabling yes last stops a second tap from calling markCompleted again until no
                // has been chosen.
                yesLayout.setEnabled(false);
            }
        });

        // The no handler keeps the same one-checked rule as yes but picks between two ways of
        // writing the status.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because a tap on yes since the view was built may
                // have changed it. The "" default sends an unanswered lesson to the else branch.
                lessonStatus = prefs.getString(lessonKey, "");

                // Only a lesson saved as Completed goes through markPending and refreshes the bar.
                // Otherwise "Pending" is written directly and the progress is left as it is.
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // This editor was taken when the view was built. apply() writes in the
                    // background, so a read straight afterwards through prefs still sees the new
                    // value from memory.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going forward requires yes or no to be chosen first. Going back has no such
                // check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // The branch order matches the hiding logic above, so the position used always
                    // belongs to a button that was left visible.
                    if (completedKey != null) {
                        completedPendingLoader.loadCompletedScreen(completedNextPosition);
                    } else if (pendingKey != null) {
                        completedPendingLoader.loadPendingScreen(pendingNextPosition);
                    } else {
                        // Without arguments this loads lesson 169.
                        completedPendingLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no answer check on this path. Without arguments this loads lesson 167.
                if (completedKey != null) {
                    completedPendingLoader.loadCompletedScreen(previousCompletedPosition);
                } else if (pendingKey != null) {
                    completedPendingLoader.loadPendingScreen(previousPendingPosition);
                } else {
                    completedPendingLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This removes the lesson number that onResume() stores under the same "service" key.
        sharedPreferences.edit().remove("service").apply();
        super.onPause();
    }

    // stores the number of the lesson on screen under "service"
    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor prefsEditor = preferences.edit();
        // While this screen is resumed, "service" reads 168. After onPause the entry is absent.
        prefsEditor.putInt("service", lessonNumber);
        prefsEditor.apply();
        super.onResume();
    }
}
