/*
 * Shows one vocabulary screen, word 131, from a lesson series and lets the learner mark it as
 * learned (yes) or not yet learned (no). onCreateView fills fixed word content, restores the saved
 * answer from default SharedPreferences under lessonKey and redraws the overall progress bar from
 * static fields on MainActivity. Fragment arguments choose how next and previous navigate: through
 * a completed list, a pending list, or plain sequential ids via CompletedandPendingScreensLoader.
 * onResume and onPause write this screen's id or 0 to the shared "service" key.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment28 extends Fragment {

    public TextView questionText, yesText, noText, mainWord, number, partLabel, rootWords, englishExample, urduExample;
    public  TextView progressPercentage, repetitionCount, urduTranslation, englishTranslation, relatedWords, exampleText, previousText, nextText;
    public View rootView;
    public RadioGroup answerGroup;
    public CompletedandPendingScreensLoader loader;
    public  ProgressBar progressBar;
    /**
     * lessonKey is the preference key that holds this screen's answer, either "Completed" or
     * "Pending", or nothing when the screen has not been answered. completedArg and pendingArg
     * stay null unless arguments supply them.
     */
    public  String completedArg = null, pendingArg = null, status, lessonKey = "Lesson131";
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public RadioButton yesRadio, noRadio;
    /**
     * These serials are assigned only when SerialNumberStore finds a neighbour; otherwise they
     * keep 0, but the matching button is hidden then, so the 0 is never used for navigation.
     */
    public int previousCompletedIndex, nextCompletedIndex, nextPendingIndex, previousPendingIndex;
    public SerialNumberStore lessonIndex;
    /**
     * lessonId is this screen's position in the sequence; the two ids below it are used for
     * navigation only when no completed or pending list was passed in.
     */
    public int lessonId = 131;
    public int nextLessonId = 132;
    public int previousLessonId = 130;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // passing true would add it to the container twice.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container,false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndex = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the host is an AppCompatActivity that has a support action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // The preferences and editor are final so the no-row listener below can read and write
        // this screen's status when it is tapped.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sp.edit();

        // The font is created once from assets and shared by the question and the two answer
        // labels.
        Typeface lucidaXB = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(lucidaXB);
        noText.setTypeface(lucidaXB);
        questionText.setTypeface(lucidaXB);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);

        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);
        number = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);

        repetitionCount = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 11a");

        repetitionCount.setText("31");
        // Of the three category boxes only the verb box is checked, and the word and root are
        // drawn in verbColor to match.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        number.setText("131");
        mainWord.setText("\u064a\u064e\u0643\u064f\u0646\u0652");
        rootWords.setText("\u0643 \u0648 \u0646 (\u0642\u0627)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Is not");
        urduTranslation.setText("\u0646\u0647\u064a\u06ba \u06c1\u06d2");
        // No related words are shown for this entry, so the field is cleared.
        relatedWords.setText("");

        exampleText.setText("\u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646\u0652 \u0644\u0651\u064e\u0647\u0657 \u0643\u064f\u0641\u064f\u0648\u064b\u0627 \u0627\u064e\u062d\u064e\u062f\u064c O");
        englishExample.setText("And there is none comparable unto Him");
        urduExample.setText("\u0627\u0648\u0631\u0646\u06c1\u06cc\u06ba \u06c1\u06d2 \u0627\u0633 \u06a9\u0627 \u06c1\u0645\u0633\u0631 \u06a9\u0648\u0626\u06cc");

        //getting value of variable from shared preference
        MainActivity.progress = sp.getInt("Progress", 0);
        // Progress and percentage live in static fields on MainActivity so other screens share
        // them; both default to 0 when nothing is stored. status defaults to "" when the key is
        // missing.
        MainActivity.progressPercentage = sp.getFloat("ProgressPercentage", 0);
        status = sp.getString(lessonKey, "");
        // The bar's scale is 252, so a stored progress of 126 draws it half full.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the radio state: when the status is Completed, yes is checked and the yes
            // row is disabled so a second tap cannot mark it again. Pending does the reverse. Any
            // other value, including the "" default, leaves both unchecked.
            if ((Objects.equals(status, "Completed"))) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if ((Objects.equals(status, "Pending"))) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        // When both arguments are present, the completed list is used, because the branches below
        // test completedArg first.
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        if (completedArg != null) {

            // A result of -1 means there is no later entry in the completed list, so next and its
            // label are hidden. For example, if 131 is the last completed serial, only previous
            // remains.
            if (lessonIndex.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedArg, lessonId);
            }


            // Previous follows the same rule: it is shown only when an earlier completed serial
            // exists.
            if (lessonIndex.getPreviousCompletedSerial(completedArg, lessonId) != -1) {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingArg != null) {

            // The pending list uses the same -1 convention for both directions.
            if (lessonIndex.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingArg, lessonId);
            }

            if (lessonIndex.getPreviousPendingSerial(pendingArg, lessonId) != -1) {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no row is re-enabled first so the learner can undo. The bar and percentage
                // are then redrawn from MainActivity's statics after the store call, so any update
                // the store made to them is shown.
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
                // Status is read again at tap time, not taken from the creation-time value. Only a
                // screen that was Completed goes through markPending and the progress refresh; an
                // unanswered screen just has "Pending" written directly, and progress is left
                // alone.
                status = sp.getString(lessonKey, "");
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
            public void onClick(View view) {
                // Moving forward requires one radio to be checked; otherwise the warning dialog is
                // shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArg != null) {
                        // The mode chosen from the arguments decides the target. In completed mode
                        // it is the serial found at creation, in pending mode the pending serial,
                        // and otherwise the fixed id 132.
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingArg != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer, and it uses the same three-way choice with the
                // earlier serial or id 130.
                if (completedArg != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // On pause "service" is reset to 0, and on resume it is set to lessonId. Anything that
        // reads the key therefore sees 131 while this screen is in the foreground and 0 once it is
        // paused.
        SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("service", 0);
        editor.apply();
        sp.getInt("service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        // apply() writes asynchronously, but the in-memory preferences update at once, so the read
        // below already returns lessonId.
        editor.putInt("service", lessonId);
        editor.apply();
        int serviceValue = sp.getInt("service", 0);
        super.onResume();
    }

}
