/*
 * Shows one vocabulary card, lesson 12 on a 252-step progress track, and lets the learner mark it
 * completed or pending. onCreateView fills the shared lesson layout with fixed word data and
 * restores the saved status and overall progress from default SharedPreferences. It then chooses
 * how the previous and next arrows navigate: through the "completed" list, through the "pending"
 * list, or by plain lesson number when neither argument is given. The yes and no rows write status
 * through ProgressStore or straight into the preferences, then redraw the bar from MainActivity's
 * static progress fields. onResume and onPause keep the "service" preference key set to this
 * lesson's id only while the fragment is in the foreground.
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
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class VocabularyLessonFragment12 extends Fragment {

    public View rootView;
    /**
     * completedLessons and pendingLessons come from the fragment arguments, and completedLessons
     * wins when both are present. lessonStatus caches the value stored under lessonKey;
     * "Completed" and "Pending" are the two states the code tests for.
     */
    public String completedLessons = null, pendingLessons = null, lessonStatus;
    public String lessonKey = "Lesson12";
    public int lessonId = 12;
    /**
     * Used only when no list argument was given, so the arrows step by one: next is 13 and
     * previous is 11.
     */
    public int nextLessonId = lessonId + 1, previousLessonId = lessonId - 1;
    public TextView lessonTitle, number, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, example, englishExample, urduExample, timesCount, previousText, nextText, doYouText, yesText, noText, progressPercentage;
    public ProgressBar progressBar;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    /**
     * Arrow targets in list mode. Each is set only when its SerialNumberStore lookup returns
     * something other than -1; otherwise it keeps its default of 0 and its arrow is hidden.
     */
    public int completedNextIndex, pendingNextIndex;
    public int previousCompletedIndex, pendingPreviousIndex;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore wordIndexer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared by lesson screens, and every text and image is overwritten below
        // with this lesson's data.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        wordIndexer = new SerialNumberStore(getContext());
        // getActivity() must be an AppCompatActivity with a support action bar, or this cast or
        // the setTitle call fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setTitle("Details");
        }
        // prefs and editor are final so the click listeners below can read and write the same
        // preference store.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        Typeface minionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionPro);
        noText.setTypeface(minionPro);
        doYouText.setTypeface(minionPro);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        lessonTitle = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        example = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Fixed content for this word. The noun box is drawn checked and the verb and letter boxes
        // unchecked, and the word takes the noun colour to match.
        lessonTitle.setText("Lesson - 1b");
        timesCount.setText("831");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("12");
        mainWord.setText("\u0645\u064e\u0646\u0652");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Who");
        urduTranslation.setText("\u06a9\u0648\u0646");
        relatedWords.setText("");
        example.setText("\u0645\u064e\u0646\u0652 \u0631\u064e\u0628\u0651\u064f\u0643\u064e\u061f\u064e O");
        englishExample.setText("Who is your Rabb?");
        urduExample.setText("\u062a\u0645\u06c1\u0627\u0631\u0627 \u0631\u0628 \u06a9\u0648\u0646 \u06c1\u06d2\u061f");
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        // Overall progress is loaded into MainActivity's static fields before the bar is drawn, so
        // each lesson screen reads the same shared numbers.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        lessonStatus = prefs.getString(lessonKey, "");
        // The bar counts steps out of 252, so a stored Progress of 126 fills half of it. The label
        // is the stored float followed by "%", for example "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // java.util.Objects exists only from API 19, which is why the status check sits inside
        // this KitKat gate. Below that level the radio group stays as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The choice already selected has its row disabled, so tapping it again does nothing.
            // Any other stored value, including the empty default, leaves both choices unchecked.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else
                radioGroup.clearCheck();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        // -1 means there is no neighbouring lesson in the given list
        if (completedLessons != null) {
            if (wordIndexer.getNextCompletedSerial(completedLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                completedNextIndex = wordIndexer.getNextCompletedSerial(completedLessons, lessonId);
            if (wordIndexer.getPreviousCompletedSerial(completedLessons, lessonId) != -1)
                previousCompletedIndex = wordIndexer.getPreviousCompletedSerial(completedLessons, lessonId);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            if (wordIndexer.getNextPendingSerial(pendingLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                pendingNextIndex = wordIndexer.getNextPendingSerial(pendingLessons, lessonId);
            if (wordIndexer.getPreviousPendingSerial(pendingLessons, lessonId) != -1)
                pendingPreviousIndex = wordIndexer.getPreviousPendingSerial(pendingLessons, lessonId);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking the lesson completed goes through ProgressStore, and the bar and label are then
        // redrawn from MainActivity's static fields as they stand after markCompleted. The yes row
        // is disabled last, so it cannot be applied twice in a row.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // The status is reread from the preferences rather than taken from the field,
                // because the yes row may have changed it since the view was created.
                lessonStatus = prefs.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and has its progress
                // redrawn. An unset status is just stored as "Pending" directly, with no change to
                // progress.
                if (lessonStatus.equals("Completed")) {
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
            public void onClick(View view) {
                // Moving forward needs a choice first; with neither radio checked, a warning
                // dialog is shown and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // In list mode the index found above is loaded. When that lookup returned -1
                    // the arrow is hidden, so the default 0 cannot be reached by a click.
                    if (completedLessons != null)
                        loader.loadCompletedScreen(completedNextIndex);
                    else if (pendingLessons != null)
                        loader.loadPendingScreen(pendingNextIndex);
                    else
                        loader.loadScreen(nextLessonId);
                } else
                    warningDialog.showErrorDialog();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no choice and follows the same list-first order as the next
                // arrow.
                if (completedLessons != null)
                    loader.loadCompletedScreen(previousCompletedIndex);
                else if (pendingLessons != null)
                    loader.loadPendingScreen(pendingPreviousIndex);
                else
                    loader.loadScreen(previousLessonId);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing the key on pause means "service" holds a lesson id only while a lesson screen
        // is resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The next lesson screen to resume overwrites this value with its own id.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
