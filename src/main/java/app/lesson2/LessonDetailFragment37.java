/*
 * Shows one fixed vocabulary card, lesson 193, and lets the user mark it as known or not known.
 * The answer is kept as "Completed" or "Pending" under the key Lesson193 in default shared
 * preferences. onCreateView binds the views, fills in the fixed text, restores the saved answer
 * and the overall progress, and then picks where the navigation buttons lead. When the arguments
 * carry a completed or pending list, the neighbouring cards come from SerialNumberStore within
 * that list; otherwise the fixed neighbours 192 and 194 are used. onResume and onPause add and
 * remove the "service" preference, so it holds this lesson's number only while the fragment is in
 * the foreground.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment37 extends Fragment {
    public View rootView;
    /**
     * lessonNumber is the position passed to every SerialNumberStore lookup. A neighbour id field
     * stays 0 when its lookup returns -1, but the matching button is hidden in that case, so it
     * cannot be clicked.
     */
    public int lessonNumber = 193, nextCompletedId, nextPendingId, previousCompletedId;
    public int previousPendingId, nextLessonId = 194, previousLessonId = 192;
    /**
     * lessonKey names the preference entry that holds this card's status. completedLesson and
     * pendingLesson come from the arguments, and completedLesson is checked first wherever both
     * are tested.
     */
    public String lessonKey = "Lesson193", completedLesson = null, pendingLesson = null;
    public String status;
    public TextView questionText, yesText, noText, partLabel, numberText, mainWordText, rootWordsText;
    public TextView urduTranslationText, englishTranslationText, relatedWordsText, exampleText;
    public TextView englishExampleText, urduExampleText, timesCountText, progressPercentText;
    public TextView nextText, previousText;
    public ImageView nounImage, verbImage, previousButton, letterImage, nextButton;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore lessonProgress;
    public CompletedandPendingScreensLoader screensLoader;

    public LessonDetailFragment37() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader wraps the fragment manager that the next and previous handlers use to swap in
        // another lesson screen.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());/*Lesson Progress Store
                                    (which lesson is pending and which lesson is completed?)*/
        lessonProgress = new SerialNumberStore(getContext());
        // The cast requires the host to be an AppCompatActivity that has a support action bar,
        // otherwise this line fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar()
                    .setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The asset font is applied only to the question and to the yes and no labels below.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);/*Setting font of Yes, No and question texts*/
        noText.setTypeface(font);
        questionText.setTypeface(font);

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
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesCountText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The card content is fixed for this lesson: only the verb box is shown checked, and the
        // verb colour is applied to both the root letters and the main word.
        partLabel.setText("Lesson - 15a");
        timesCountText.setText("422");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("193");
        mainWordText.setText("كَانَ");
        rootWordsText.setText("ك و ن (قا)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("He was, He is");
        urduTranslationText.setText("وہ تھا، وہ ہے");
        relatedWordsText.setText("");
        exampleText.setText("اِنَّهٗ كَانَ تَوَّابًا O");
        englishExampleText.setText("Indeed, He is oft-forgiving");
        urduExampleText.setText("بےشک وہ بڑا توبہ قبول کرنے والاہے");

        /*Restoring Progress of User from Shared Preference*/
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        // Both counters are static fields of MainActivity, so the click handlers here read the
        // same values that other screens see. A missing entry gives 0, and a missing status gives
        // "", which falls to clearCheck below.
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        status = sharedPreferences.getString(lessonKey, "");

        // The bar is scaled to 252 steps, so a stored progress of 126 draws it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is concatenated as is, so a stored 12.5 displays as "12.5%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Objects.equals exists only from API 19, hence the guard. On older devices the radio
        // group is left as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // Disabling the layout of the answer already saved means only the opposite answer
                // accepts a click.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are optional. Without them both list names stay null and the buttons use the
        // fixed neighbour lesson ids.
        Bundle lessonBundle = getArguments();
        if (lessonBundle != null) {
            completedLesson = lessonBundle.getString("completed");
            pendingLesson = lessonBundle.getString("pending");
        }

        if (completedLesson != null) {
            // A result of -1 means this lesson has no later card in the completed list, so the
            // next button and its label are hidden. On success the lookup is run a second time to
            // store the id.
            if (lessonProgress.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedId = lessonProgress.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            // The same rule applies backwards: with no earlier completed card, the previous button
            // and its label are hidden.
            if (lessonProgress.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                previousCompletedId = lessonProgress.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            // Pending mode mirrors completed mode, but uses the pending lookups and fields.
            if (lessonProgress.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingId = lessonProgress.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonProgress.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                previousPendingId = lessonProgress.getPreviousPendingSerial(pendingLesson, lessonNumber);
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
                // markCompleted runs before the redraw, so the bar shows whatever values the store
                // has just left in MainActivity's static counters.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The status is read again at click time rather than taken from the field, which
                // is set only when the view is created.
                status = sharedPreferences.getString(lessonKey, "");
                // A card saved as Completed goes through ProgressStore.markPending and the bar is
                // redrawn. Any other status, including an unanswered card, is written as Pending
                // directly, with no progress redraw.
                if (status.equals("Completed")) {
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
                    editor.putString(lessonKey, "Pending").apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moving forward requires some answer to be selected. A fresh card with a cleared
                // group shows the warning dialog instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The screen is chosen in this order: completed list, then pending list, then
                    // the fixed next lesson 194.
                    if (completedLesson != null) {
                        screensLoader.loadCompletedScreen(nextCompletedId);
                    } else if (pendingLesson != null) {
                        screensLoader.loadPendingScreen(nextPendingId);
                    } else {
                        screensLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going back needs no answer and uses the same mode order, falling back to lesson
                // 192.
                if (completedLesson != null) {
                    screensLoader.loadCompletedScreen(previousCompletedId);
                } else if (pendingLesson != null) {
                    screensLoader.loadPendingScreen(previousPendingId);
                } else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        // The lesson number is stored each time the fragment resumes; apply writes it in the
        // background without blocking the UI thread.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        // Removing the key on pause means "service" holds a lesson number only while one lesson
        // fragment is resumed.
        sharedPreferences
                .edit()
                .remove("service")
                .apply();
        super.onPause();
    }

}
