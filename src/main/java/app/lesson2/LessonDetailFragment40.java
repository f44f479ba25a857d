/*
 * Shows one fixed vocabulary lesson screen and lets the user mark it as learned or not, which
 * updates saved progress. onCreateView inflates the layout and fills in the lesson texts and
 * icons. It then reads this lesson's status and the overall progress from the default
 * SharedPreferences and wires the yes, no, next and previous handlers. Next and previous follow
 * the completed list, the pending list or plain sequential ids, depending on which fragment
 * argument is present. The progress bar and percent label are always drawn from static fields on
 * MainActivity. onResume and onPause add and remove a "service" entry holding this lesson's id.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment40 extends Fragment {
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;

    public ImageView previousButton, nextButton;
    public TextView previousText, nextText, progressPercentText, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, partLabel, questionText, yesText, noText, timesCountText;
    public View rootView;
    public ImageView nounImage, verbImage, letterImage;

    /**
     * Computes neighbouring serials within the completed or pending lists; a result of -1 means
     * there is no neighbour in that direction.
     */
    public SerialNumberStore lessonNavigator;
    public ProgressBar progressBar;
    /**
     * Raw preference value for lessonKey: "Completed", "Pending", or "" when the lesson has never
     * been answered.
     */
    public String lessonStatus;

    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Filled only when the navigator returns something other than -1; otherwise they stay 0 and
     * the matching button is hidden, so it cannot be clicked.
     */
    public int nextCompletedLesson, previousCompletedLesson, nextPendingLesson, previousPendingLesson;
    /**
     * When both arguments are present, completedArg wins everywhere, because it is tested first in
     * every branch.
     */
    public String completedArg = null, pendingArg = null;
    /**
     * lessonKey is the preference key for this lesson's status, and nextLessonId is used by next
     * only when neither argument was given.
     */
    public String lessonKey = "Lesson220";public int nextLessonId = 221;

    /**
     * Must match the number shown in numberText; it is passed to every navigator lookup and stored
     * under "service".
     */
    public int lessonId = 220;

    public int previousLessonId = 219;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // Third-party SDK call with its app id
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Shows "Details" in the activity's action bar
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");

        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the no handler below and reused for each of its
        // writes.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from assets on every view creation and applied only to the question
        // and yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);


        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesCountText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        //SETTING DATA FOR EACH LESSON

        partLabel.setText("Lesson - 17a");
        timesCountText.setText("0");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only the red box is shown checked, and the word and root below are drawn in verbColor to
        // match it.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("220");
        mainWord.setText("\u0628\u064e\u0644\u0651\u0650\u063a\u064f\u0648\u0652\u0627");
        rootWords.setText("\u0628 \u0644 \u063a (\u0639\u0644\u0640+)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Convey!");
        urduTranslation.setText("\u067e\u06c1\u0646\u0686\u0627 \u062f\u0648!");
        relatedWords.setText("");
        exampleText.setText("\u0628\u064e\u0644\u0651\u0650\u063a\u064f\u0648\u0652\u0627 \u0639\u064e\u0646\u0651\u0650\u064a\u0652  \u0648\u064e\u0644\u064e\u0648\u0652 \u0627\u0670\u064a\u064e\u0629\u064b O");
        englishExample.setText("Convey from me even if (it is a single) verse");
        urduExample.setText("\u067e\u06c1\u0648\u0646\u0686\u0627\u062f\u0648 \u0645\u06cc\u0631\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0627\u06af\u0631 \u0686\u06c1 \u0627\u06cc\u0643 \u06c1\u06cc \u0622\u06cc\u062a \u06c1\u0648");

        // Loads the global counters into MainActivity statics so this screen shows what other
        // screens saved; they default to 0 and 0.0f on first run.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0f);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // With a maximum of 252, a stored progress of 126 fills half the bar. The percent label
        // shows the separately stored float and is not computed from these two values.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // A float is concatenated as text, so 50.0f is displayed as "50.0%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        // Objects.equals needs API 19, so on older devices the radios are left unset. A completed
        // lesson checks yes and disables the yes row so it cannot be marked twice, a pending
        // lesson does the reverse, and "" clears both radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else
                answerGroup.clearCheck();
        }
        final Bundle bundle = getArguments();
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }
        // Each neighbour lookup is made twice, once for the -1 test and once to store the result.
        if (completedArg != null) {
            // With no next completed lesson, both the arrow and its label are removed from the
            // layout.
            if (lessonNavigator.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedLesson = lessonNavigator.getNextCompletedSerial(completedArg, lessonId);

            if (lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId);

        } else if (pendingArg != null) {
            if (lessonNavigator.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextPendingLesson = lessonNavigator.getNextPendingSerial(pendingArg, lessonId);

            if (lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousPendingLesson = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId);

        }

        // Marks the lesson completed through ProgressStore, then redraws the bar and label from
        // the MainActivity statics as they stand after that call. Disabling the yes row blocks a
        // second markCompleted until no is pressed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");

                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the status because the yes handler may have changed it since the view
                // was created; the "" default keeps equals from being called on null for a missing
                // key.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a completed lesson goes through markPending and redraws progress. A lesson
                // never answered or already pending just gets "Pending" written directly, and the
                // progress counters are left unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");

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
                // Next is blocked with a warning until yes or no is checked, whereas previous has
                // no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedArg != null) {
                    screenLoader.loadCompletedScreen(nextCompletedLesson);
                } else if (pendingArg != null) {
                    screenLoader.loadPendingScreen(nextPendingLesson);
                } else {
                    // Plain sequential navigation: from 220, next loads 221.
                    screenLoader.loadScreen(nextLessonId);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg != null) {
                    screenLoader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingArg != null) {
                    screenLoader.loadPendingScreen(previousPendingLesson);
                } else {
                    // Without list arguments, previous loads 219.
                    screenLoader.loadScreen(previousLessonId);

                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {
        // Fetches the same default preferences file that onResume writes to.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removes the "service" entry that onResume() stores.
        sharedPreferences.edit().remove("service").apply();
        // Flag the base Fragment expects to be set by this callback
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores this screen's lesson id under "service". onPause() removes it.
        editor.putInt("service", lessonId);
        editor.apply();
        // Flag the base Fragment expects to be set by this callback
        super.onResume();
    }
}
