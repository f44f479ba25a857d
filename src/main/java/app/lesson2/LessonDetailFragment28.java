/*
 * Shows one vocabulary lesson detail screen. It fills fixed word, translation and example text,
 * shows the saved overall progress, and lets the user mark the lesson completed or pending by
 * tapping one of two rows. The mark is stored in default SharedPreferences under lessonKey, either
 * through ProgressStore or directly through the editor. The "completed" or "pending" Bundle
 * arguments make the next and previous buttons step through a filtered lesson list via
 * SerialNumberStore; without them the buttons move by fixed ids. onResume writes this lesson's id
 * under "service" and onPause resets that entry to 0.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment28 extends Fragment {

    public View rootView;

    public TextView questionText, yesText, noText;

    public TextView partLabel;

    public TextView timesText;
    public TextView englishTranslation;
    public TextView urduTranslation;
    public TextView rootWords;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;

    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;

    public ImageView previousButton, nextButton;

    public TextView previousText, nextText;
    public ProgressBar progressBar;

    public TextView lessonNumber;
    public TextView progressPercentText;

    /**
     * These four targets are assigned only when the matching SerialNumberStore lookup returns
     * something other than -1; otherwise they stay 0 and the matching button is hidden, so a 0 is
     * never followed.
     */
    public int previousPendingLesson;
    public int previousCompletedLesson;
    public int completedNextLesson;
    public int pendingNextLesson;
    /**
     * Both stay null unless passed as arguments; where both are set, completedLessons wins in
     * onCreateView and in both navigation listeners.
     */
    public String completedLessons = null, pendingLessons = null;
    public TextView mainWord;

    public CompletedandPendingScreensLoader screenLoader;
    //unique key for a lesson
    public String lessonKey = "Lesson92";
    /**
     * lessonId (92) is shown as the lesson number, passed to every serial lookup and written under
     * "service"; nextLessonId and previousLessonId are used only when neither list argument was
     * given.
     */
    public int lessonId = 92;
    public int nextLessonId = 93;
    public int previousLessonId = 91;

    public SerialNumberStore lessonNavigator;
    /**
     * Read once when the view is created; the noLayout listener reads it again because the yes row
     * may have changed the stored value since then.
     */
    public String lessonStatus;

    public LessonDetailFragment28() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The cast assumes the host activity is an AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //set lesson actionbar title
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }


        // sharedPref and editor are captured by the noLayout listener below, so they must stay
        // effectively final locals.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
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

        lessonNumber = (TextView) rootView.findViewById(R.id.number1);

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

        partLabel.setText("Lesson - 8a");
        timesText.setText("");

        // Only the noun box is checked, and the word and its root letters are tinted with
        // nounColor to match it.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        //display lesson number
        lessonNumber.setText(Integer.toString(lessonId));

        mainWord.setText("\u0635\u064e\u0627\u0644\u0650\u062d\u0650\u064a\u0652\u0646\u064e");
        rootWords.setText("\u0635 \u0644 \u062d (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Righteous ones, pious");
        urduTranslation.setText("\u0646\u06cc\u06a9 \u0644\u0648\u06af");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0633\u0651\u064e\u0644\u064e\u0627\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0646\u064e\u0627 \u0648\u064e\u0639\u064e\u0644\u0670\u0649 \u0639\u0650\u0628\u064e\u0627\u062f\u0650\u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0635\u0651\u0670\u0644\u0650\u062d\u0650\u064a\u0652\u0646\u064e O");
        englishExample.setText("Peace be on us and on all the righteous slaves of Allah");
        urduExample.setText("\u0633\u0644\u0627\u0645 \u06c1\u0648 \u06c1\u0645 \u067e\u0631 \u0627\u0648\u0631 \u0627\ufdf2\u06a9\u06d2 \u0646\u06cc\u06a9 \u0628\u0646\u062f\u0648\u06ba \u067e\u0631");


        //display progress
        MainActivity.progress = sharedPref.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPref.getFloat("ProgressPercentage", 0.0F);
        lessonStatus = sharedPref.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        //display last lesson status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status. "Completed" checks yes and disables the yes
            // row so it cannot be marked twice, while the no row stays enabled so the mark can be
            // undone; "Pending" does the reverse; any other value, including the "" default,
            // leaves both radios unchecked.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        // Without arguments both list strings stay null and navigation falls back to the fixed
        // ids.
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedLessons = arguments.getString("completed");
            pendingLessons = arguments.getString("pending");
        }

        // a result of -1 means there is no such lesson, so the button is hidden
        if (completedLessons != null) {
            if (lessonNavigator.getNextCompletedSerial(completedLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextLesson = lessonNavigator.getNextCompletedSerial(completedLessons, lessonId);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonId) != -1) {
                previousCompletedLesson = lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            if (lessonNavigator.getNextPendingSerial(pendingLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextLesson = lessonNavigator.getNextPendingSerial(pendingLessons, lessonId);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonId) != -1) {
                previousPendingLesson = lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed through ProgressStore, then redraws the bar and percentage
        // from MainActivity's static fields as they stand after markCompleted returns. Disabling
        // the yes row afterwards keeps a second tap from marking the lesson again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // The stored status is reread because the yes row may have written it after
                // creation. Only a lesson stored as "Completed" goes through markPending and
                // refreshes progress. Otherwise, for example a lesson never marked, "Pending" is
                // written directly and progress is left untouched.
                lessonStatus = sharedPref.getString(lessonKey, "");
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
            public void onClick(View view) {
                // the lesson has to be marked before moving on
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedLessons != null) {
                    screenLoader.loadCompletedScreen(completedNextLesson);
                } else if (pendingLessons != null) {
                    screenLoader.loadPendingScreen(pendingNextLesson);
                } else {
                    screenLoader.loadScreen(nextLessonId);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no mark, unlike the next button, and follows the same
                // completed, pending, fixed-id order.
                if (completedLessons != null) {
                    screenLoader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingLessons != null) {
                    screenLoader.loadPendingScreen(previousPendingLesson);
                } else {
                    screenLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Writes 0 under "service" while the screen is not in the foreground. apply saves
        // asynchronously, so the write does not block the pause.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("service", 0);
        editor.apply();
        sharedPref.getInt("service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Writes this lesson's id, 92, under "service" each time the screen returns to the
        // foreground; onPause sets it back to 0.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("service", lessonId);
        editor.apply();
        sharedPref.getInt("service", 0);
        super.onResume();
    }
}
