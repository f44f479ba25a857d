/*
 * Presents lesson 72 as a single vocabulary card and records whether the learner knows it, on a
 * progress track of 252 steps. onCreateView writes fixed word data into the shared lesson layout
 * and reads the saved status and overall progress from default SharedPreferences. From the
 * fragment arguments it decides whether the arrows walk a "completed" list, a "pending" list, or
 * the plain lesson sequence. The yes and no rows update status through ProgressStore or by writing
 * the preference directly, then refresh the bar from MainActivity's static progress fields. The
 * "service" preference key holds this lesson's id from onResume until onPause removes it.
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

public class VocabularyLessonFragment72 extends Fragment {

    public View rootView;
    /**
     * Only one list drives navigation, with completedLessons taking priority. lessonStatus mirrors
     * the stored value under lessonKey, tested against "Completed" and "Pending".
     */
    public String completedLessons = null, pendingLessons = null, lessonStatus;
    public String lessonKey = "Lesson72";
    public int lessonId = 72;
    /**
     * Sequential fallback targets: next is 73 and previous is 71.
     */
    public int nextLessonId = lessonId + 1, previousLessonId = lessonId - 1;
    public TextView lessonTitle, number, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, example, englishExample, urduExample, timesCount, previousText, nextText, doYouText, yesText, noText, progressPercentage;
    public ProgressBar progressBar;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    /**
     * Filled only when the matching lookup does not return -1. Otherwise the value stays 0 and the
     * arrow that would use it is hidden.
     */
    public int completedNextIndex, pendingNextIndex;
    public int previousCompletedIndex, pendingPreviousIndex;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore wordIndexer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as other lesson screens; this lesson's content replaces every field below.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        wordIndexer = new SerialNumberStore(getContext());
        // The title change assumes an AppCompatActivity host with a support action bar. Without
        // one, the cast or setTitle fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setTitle("Details");
        }
        // Declared final so the row listeners can share this preference store and editor.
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
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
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
        // Fixed card content. Only the noun box is checked, and both the word and its root letters
        // use the noun colour.
        lessonTitle.setText("Lesson - 7a");
        timesCount.setText("310");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("72");
        mainWord.setText("\u0633\u064e\u0645\u064e\u0627\u0621");
        // This card fills the root letters and related words, which lesson 12 leaves empty.
        rootWords.setText("\u0633 \u0645 \u0648");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Sky");
        urduTranslation.setText("\u0622\u0633\u0645\u0627\u0646");
        relatedWords.setText("\u0633\u064e\u0645\u064e\u0627\u0621\u060c \u0633\u064e\u0645\u064e\u0627\u0648\u064e\u0627\u062a");
        example.setText("\u0645\u0650\u0644\u0652\u0621\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650 \u0648\u064e\u0645\u0650\u0644\u0652\u0621\u064e \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u0650\u0650 O");
        englishExample.setText("Equal to filling of  the skies and equal to filling of the earth");
        urduExample.setText("\u0622\u0633\u0645\u0627\u0646\u0648\u06ba \u0627\u0648\u0631 \u0632\u0645\u064a\u0646 \u0643\u06d2 \u0628\u06be\u0631 \u0646\u06d2 (\u0643\u06d2 \u0628\u0631\u0627\u0628\u0631)");
        // Progress lives in static fields on MainActivity so all lesson screens draw from one
        // shared value, loaded here before the bar is set.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        lessonStatus = prefs.getString(lessonKey, "");
        // With a maximum of 252, a stored Progress of 63 draws a quarter-full bar. The label shows
        // the float as text plus "%", for example "25.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // Objects.equals needs API 19, hence the KitKat gate. On older devices no saved choice is
        // restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The row for the current choice is disabled so it cannot be re-applied. An unknown or
            // empty status clears both radios.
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
        // ProgressStore.markCompleted records the status, then the bar and label are redrawn from
        // MainActivity's static fields as markCompleted left them. The yes row is disabled at the
        // end so a second tap has no effect.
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
                // The status is read fresh because the yes row may have changed the stored value
                // after onCreateView.
                lessonStatus = prefs.getString(lessonKey, "");
                // A completed lesson is reverted through markPending and its progress is redrawn.
                // An unset status only gets "Pending" written straight to the preferences, leaving
                // overall progress as it was.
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
                // The next arrow is blocked until a choice exists; with no radio checked, the
                // warning dialog appears instead of a new screen.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The list-mode target is reachable only when its lookup succeeded, since a -1
                    // result hid this arrow.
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
                // The previous arrow skips the choice check but uses the same completed, pending,
                // sequential order.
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
        // Clearing "service" on pause ties the stored lesson id to the time this screen is in the
        // foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Marks lesson 72 as the current screen until onPause removes the key or another lesson
        // screen replaces it on resume.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
