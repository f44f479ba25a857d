/*
 * Shows one vocabulary word and its examples, lets the user mark it learned or pending, and moves
 * between lessons. onCreateView inflates the layout and fills it with fixed text. It reads
 * progress and this lesson's status from default SharedPreferences, where the status is stored
 * under lessonKey. The completed or pending serials passed in the arguments decide where next and
 * previous go, and which of them are hidden. The yes and no rows write the status through
 * ProgressStore or the editor. onResume and onPause put the "service" preference key and take it
 * out again.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Each lesson screen is one fragment, and this one is tied to lesson 37 through lessonKey,
 * lessonId and the neighbouring ids.
 */
public class LessonTwoFragment8 extends Fragment {
    public TextView questionText, yesText, noText, previousText, nextText, numberText, partText, mainWord, rootWords,
                urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    /**
     * The loader swaps in the next screen; the three load methods differ by which list the
     * destination serial belongs to.
     */
    public CompletedandPendingScreensLoader loader;
    /**
     * This holds "Completed", "Pending" or "" when no status has been saved; the no-row click
     * reads it again before branching.
     */
    public String lessonStatus;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore progressHelper;
    /**
     * These stay 0 unless the matching SerialNumberStore lookup returns something other than -1,
     * in which case the button that would use them is hidden.
     */
    public int nextCompletedLesson, previousCompletedLesson, nextPendingLesson, previousPendingLesson;
    /**
     * A non-null value means the fragment was opened from a completed or pending list, and
     * completed wins when both are given.
     */
    public String completedLesson = null, pendingLesson = null;
    /**
     * This is the preference key for the status of this screen; it must match the key
     * ProgressStore updates, or the radio state and progress drift apart.
     */
    public String lessonKey = "Lesson37";
    public View rootView;
    public int lessonId = 37;
    /**
     * These are used only when no list argument was passed, so navigation steps through lessons in
     * plain order, 37 to 38 and back to 36.
     */
    public int nextLessonId = 38;
    public int previousLessonId = 36;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // view it returns.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        progressHelper = new SerialNumberStore(getContext());

        // The title is only set from KitKat up, and the assert means a missing support ActionBar
        // fails here, not later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get the support ActionBar
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Set the top title
            assert actionBar != null;
            actionBar.setTitle("Details");
        }
        // The editor and the preferences read the same default file, so a putString here shows up
        // in the next getString in the click handlers.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The font is loaded from app assets on every view creation and applied only to the
        // question, yes and no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView)rootView. findViewById(R.id.do_you);
        yesText = (TextView)rootView. findViewById(R.id.yes_text);
        noText = (TextView)rootView. findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup = (RadioGroup) rootView. findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView. findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView. findViewById(R.id.next_button);
        previousText = (TextView)rootView. findViewById(R.id.previous_text);
        nextText = (TextView)rootView. findViewById(R.id.next_text);
        yesRadio = (RadioButton)rootView. findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView. findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView. findViewById(R.id.progress_limit);
        progressPercentage = (TextView)rootView. findViewById(R.id.progress_percentrage);
        partText = (TextView)rootView. findViewById(R.id.part);
        numberText = (TextView)rootView. findViewById(R.id.number1);
        mainWord = (TextView)rootView. findViewById(R.id.main_word);
        rootWords = (TextView)rootView. findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView. findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView. findViewById(R.id.english_translation);
        relatedWords = (TextView)rootView. findViewById(R.id.related_words);
        exampleText = (TextView)rootView. findViewById(R.id.example);
        englishExample = (TextView)rootView. findViewById(R.id.eng_exampe);
        urduExample = (TextView)rootView. findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView. findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView. findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView. findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView. findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView. findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView. findViewById(R.id.no_layout);

        // Everything below is fixed content for this word: the noun box is checked and the verb
        // and letter boxes are unchecked, and the root and the word use the noun colour.
        partText.setText("Lesson - 4a");
        timesText.setText("37");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("37");
        mainWord.setText("مُسْتَقِيْم");
        rootWords.setText("ق و م (اِسـ+)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Straight");
        urduTranslation.setText("سیدھا");
        relatedWords.setText("");
        exampleText.setText("اِهْدِنَا الصِّرَاطَ الْمُسْتَقِيْمَ O");
        englishExample.setText("Guide us to the straight path");
        urduExample.setText("ہمیں ہدایت دے سیدھےراستے کی");


        // The global progress fields in MainActivity are reloaded from preferences, so the bar
        // reflects what other screens saved.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);

        lessonStatus = preferences.getString(lessonKey, "");

        // Progress is measured out of 252 steps, so a stored Progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The stored percentage is rounded and shown with a "%" suffix in the percentage label.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // The saved status sets the radio and disables the row that matches it, so the same choice
        // can't be written twice. Below KitKat nothing is checked, so next shows the warning until
        // a row is tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        // The arguments may be absent, and then both list fields stay null and the fixed neighbour
        // ids are used.
        Bundle bundle = getArguments();

        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");

        }


        // A lookup result of -1 means there is no neighbour in that direction, so the arrow and
        // its label are removed. For example, the first entry of the completed list hides only
        // previous.
        if (completedLesson != null) {
            if (progressHelper.getNextCompletedSerial(completedLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedLesson = progressHelper.getNextCompletedSerial(completedLesson, lessonId);
            }
            if (progressHelper.getPreviousCompletedSerial(completedLesson, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedLesson = progressHelper.getPreviousCompletedSerial(completedLesson, lessonId);

            }
        } else if (pendingLesson != null) {
            // The pending list is handled the same way, with the serial lookups done against the
            // pending string.
            if (progressHelper.getNextPendingSerial(pendingLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingLesson = progressHelper.getNextPendingSerial(pendingLesson, lessonId);
            }
            if (progressHelper.getPreviousPendingSerial(pendingLesson, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingLesson = progressHelper.getPreviousPendingSerial(pendingLesson, lessonId);

            }
        }


        // Marking the lesson learned saves the status through ProgressStore. It then re-reads
        // MainActivity.progress and the percentage so the bar shows what markCompleted left there.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // progressStore is captured by this listener, so it is used for the whole life of
                // the view.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);

            }
        });


        // The no row acts in two ways, depending on the stored status read at click time.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lessonStatus = preferences.getString(lessonKey, "");
                // Going from "Completed" back to pending goes through markPending and refreshes
                // the bar, since progress may have changed.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Without a previous "Completed" status, only the string is written; progress
                    // is left as it is because nothing had been counted.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // Going forward requires either radio to be checked; otherwise the warning dialog is shown
        // and the screen stays.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination list follows the same priority as in setup: completed, then
                // pending, then plain order.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(nextCompletedLesson);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(nextPendingLesson);
                    }else {
                        loader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });
        // Going back has no check on the radio state. It uses the saved previous serial, which is
        // 0 if the lookup returned -1, but then the button is already hidden.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLesson != null) {
                    loader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(previousPendingLesson);
                }else {
                    loader.loadScreen(previousLessonId);
                }

            }
        });

        return rootView;
    }

    /**
     * The "service" key is removed before the fragment pauses, so it is present only while this
     * screen is resumed.
     */
    @Override
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The lesson id 37 is recorded under "service" each time the fragment resumes, and onPause
        // removes it.
        editor.putInt("service",lessonId );
        editor.apply();
       super.onResume();
    }


}
