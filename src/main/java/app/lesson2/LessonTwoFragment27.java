/*
 * Shows one fixed vocabulary card (lesson 32) and lets the user mark it as learned or not, keeping
 * that answer in default SharedPreferences under lessonKey. onCreateView fills the shared layout
 * with hard-coded text and restores the saved Yes/No answer and the global progress bar. It also
 * chooses how Next and Previous navigate: through the completed list, the pending list, or plain
 * lesson order, depending on fragment arguments. onResume and onPause put and remove this lesson's
 * number under "service" while the screen is in front.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.format.TextHelper;

import java.util.Objects;

public class LessonTwoFragment27 extends Fragment {

    public TextView doYouText, yesText, noText, mainWord, numberText, rootWords, englishTranslation,
            relatedWords,urduTranslation,exampleText,englishExample,urduExample,timesText,partText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public String lessonStatus;
    public ImageView nextButton,previousButton,nounImage,verbImage,letterImage;
    public TextView nextText,previousText;
    public LinearLayout yesLayout,noLayout;
    public View rootView;
    /**
     * Used only when no "completed" or "pending" argument arrives, so Next and Previous step to
     * the neighbouring lesson numbers 33 and 31.
     */
    public int nextLessonNumber = 33, previousLessonNumber = 31,lessonNumber = 32;
    public String completedLesson = null;
    public String pendingLesson = null;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore lessonIndexer;
    /**
     * These keep their default 0 unless a SerialNumberStore lookup assigns them. A lookup that
     * returns -1 hides the matching button, so a 0 that was never assigned cannot be reached by a
     * click.
     */
    public int nextCompletedIndex , previousCompletedIndex , nextPendingIndex , previousPendingIndex;
    /**
     * The preference key for this card's answer; its stored value is "Completed", "Pending", or
     * absent, read as an empty string.
     */
    public String lessonKey = "Lesson32";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is shared by the lesson-two screens, so all card-specific text and images are
        // set in code below.
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        // The cast assumes the host activity is an AppCompatActivity with a support action bar;
        // otherwise this line throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is captured by the No listener and used only on the path where the
        // lesson was not completed before.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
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

        partText.setText("Lesson - 3a");

        timesText.setText("");
        // The three boxes are set so only the verb box appears checked; the word and its root are
        // coloured with verbColor to match.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("32");
        mainWord.setText("\u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f");
        rootWords.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("We worship");
        urduTranslation.setText("\u06c1\u0645 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f O");
        englishExample.setText("You alone we worship and You alone we ask for help");
        urduExample.setText("\u0635\u0631\u0641 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0635\u0631\u0641 \u062a\u062c\u06be \u06c1\u06cc \u0633\u06d2 \u06c1\u0645 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba");

        // Copies the stored global progress into MainActivity's static fields, which the Yes and
        // No handlers later read to redraw the bar.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0.0f);
        lessonStatus = sharedPreferences.getString(lessonKey,"");

        // The bar's maximum is fixed at 252, so MainActivity.progress is shown as a count out of
        // that scale.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The percentage label is formatted by TextHelper from the stored float, with "%"
        // appended.
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);

        // The saved answer is restored only on KITKAT and above, and Objects.equals is used
        // because of that. On older devices the radio group stays unchecked, so Next shows the
        // warning until the user answers again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The layout for the current answer is disabled, so tapping it again cannot repeat the
            // progress change. The other layout stays enabled.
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
        }}

        // With no arguments, both fields stay null and navigation falls back to plain lesson
        // numbers.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // If both arguments are present, the completed list wins, both here and in the button
        // handlers.
        if (completedLesson != null){
            // A result of -1 means this lesson has no next entry in the given list. Both the arrow
            // and its label are hidden. Otherwise the lookup runs a second time to store the
            // index.
            if (lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber);

            if (lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber);
        }

        else if (pendingLesson != null){
            if (lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber);

            if (lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber);
        }

        // Marks the lesson completed through ProgressStore, then redraws the bar and label from
        // MainActivity's static values. The bar therefore shows whatever those values are after
        // markCompleted returns. Yes is then disabled and No re-enabled so the answer can be
        // reversed once.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again from preferences, not taken from onCreateView, because
                // the Yes handler may have changed it since.
                lessonStatus = sharedPreferences.getString(lessonKey,"");
                // Only a lesson that was completed is rolled back through markPending and has the
                // progress display refreshed. Here lessonStatus is never null because getString
                // falls back to "".
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                    noLayout.setEnabled(false);
                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
            }
            }
        });

        // Next is allowed only once an answer is checked; otherwise the warning dialog is shown.
        // Previous below has no such check.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen follows the same priority as above: completed index, then
                // pending index, then nextLessonNumber.
                if (yesRadio.isChecked() || noRadio.isChecked()){
                    if (completedLesson != null)
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    else if (pendingLesson != null)
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    else
                        screenLoader.loadScreen(nextLessonNumber);
                }
                else
                    warningDialog.showErrorDialog();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the Next branch order but uses the previous indices or
                // previousLessonNumber, and it needs no answer first.
                if (completedLesson != null)
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                else if (pendingLesson != null)
                    screenLoader.loadPendingScreen(previousPendingIndex);
                else
                    screenLoader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }

    // Forgets the lesson number stored under "service"
    @Override
    public void onPause() {
        // Runs before super.onPause, so the key is cleared each time the fragment leaves the
        // foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The value is written on every resume, so the key always names the lesson currently on
        // screen between onResume and onPause.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
