/*
 * Shows one vocabulary lesson screen (lesson 24) and lets the user mark it as learned or not, with
 * previous and next buttons. onCreateView fills the views with fixed word data and restores the
 * saved status from default shared preferences, where the status is stored under lessonKey. It
 * then decides where the two buttons lead from the optional "completed" or "pending" argument
 * strings. The click listeners update the status through ProgressStore or the preferences editor,
 * and navigate through CompletedandPendingScreensLoader. onResume and onPause keep the "service"
 * preference set to this lesson's number only while the screen is in the foreground.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class LessonTwoFragment60 extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public ImageView previousButton, nextButton;
    public RadioButton yesRadio, noRadio;
    public TextView previousText,nextText,mainWord,lessonTitle,numberText,rootWords,urduTranslation,englishTranslation,relatedWords,
            exampleText,englishExample,urduExample,timesCount,progressPercentage,yesText,noText,doYouText;
    public ProgressBar progressBar ;
    public LinearLayout yesLayout,noLayout;
    public ImageView nounImage,verbImage,letterImage;
    /**
     * completedLessons and pendingLessons stay null unless the fragment arguments supply them.
     * Both null means plain sequential navigation, and if both are set the completed list wins
     * everywhere. lessonStatus caches the value stored under lessonKey.
     */
    public String completedLessons = null, pendingLessons = null, lessonStatus;
    public SerialNumberStore progressTracker;
    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * The fixed neighbours 23 and 25 are used only in sequential mode. The four list neighbours
     * are filled in onCreateView and keep their default 0 when the lookup returns -1, in which
     * case the matching button is hidden.
     */
    public int nextLessonNumber = 25,previousLessonNumber = 23,
            nextCompletedLesson, previousCompletedLesson,nextPendingLesson, previousPendingLesson;
    /**
     * lessonNumber is the position passed to the SerialNumberStore lookups and the value written
     * to "service". lessonKey names this lesson's status entry in preferences, holding "Completed"
     * or "Pending".
     */
    public int lessonNumber = 24;
    public String lessonKey = "Lesson24";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");
        // The loader swaps lesson screens through the fragment manager, so every navigation below
        // goes through this one instance.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressTracker = new SerialNumberStore(getContext());

        // The title is only set on API 19 and above; on older versions the action bar keeps its
        // existing title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }
        final SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the no-layout listener for every later write.
        final SharedPreferences.Editor editor = share.edit();
        // The typeface is loaded from app assets and applied only to the three answer-prompt
        // labels.
        Typeface regular = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(regular);
        noText.setTypeface(regular);
        doYouText.setTypeface(regular);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord =rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation =rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Fixed content for lesson 24: the checked blue box with the two unchecked boxes marks the
        // word class. The main word and its root letters are coloured with the noun colour to
        // match.
        lessonTitle.setText("Lesson - 2b");
        timesCount.setText("134");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("24");
        mainWord.setText("\u0643\u064e\u0627\u0641\u0650\u0631");
        rootWords.setText("\u0643 \u0641 \u0631 (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("A disbeliever");
        urduTranslation.setText("\u06a9\u0641\u0631 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627");
        relatedWords.setText("\u0643\u064e\u0627\u0641\u0650\u0631\u060c \u0643\u064e\u0627\u0641\u0650\u0631\u064f\u0648\u0652\u0646\u060c \u0643\u064e\u0627\u0641\u0650\u0631\u0650\u064a\u0652\u0646\u060c \u0643\u064e\u0627\u0641\u0650\u0631\u064e\u064a\u0652\u0646\u060c \u0643\u064e\u0627\u0641\u0650\u0631\u064e\u0629\u060c \u0643\u064e\u0627\u0641\u0650\u0631\u064e\u0627\u062a");
        exampleText.setText("\u0642\u064f\u0644\u0652 \u064a\u0670\u06e4\u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627 \u0627\u0644\u0652\u0643\u0670\u0641\u0650\u0631\u064f\u0648\u0652\u0646\u064e O");
        englishExample.setText("Say: O disbelievers!");
        urduExample.setText("\u06a9\u06c1\u0647 \u062f\u06cc\u062c\u06cc\u06d2 \u0627\u06d2 \u06a9\u0627\u0641\u0631\u0648!");

        // The shared static progress fields on MainActivity are refreshed from preferences first,
        // both defaulting to 0, so a first run shows an empty bar and "0.0%".
        MainActivity.progress = share.getInt("Progress",0);
        MainActivity.progressPercentage = share.getFloat("ProgressPercentage",0);
        lessonStatus = share.getString(lessonKey,"");

        // The bar shows a raw count out of 252, and the percentage text comes separately from the
        // stored float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // Objects.equals needs API 19, hence the version guard. "Completed" checks yes and
        // disables the yes layout so it cannot be tapped again, and "Pending" does the reverse.
        // Any other value, including the "" default for a lesson never answered, leaves both
        // radios unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if(Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }

        // The argument strings are passed unparsed to SerialNumberStore, which finds this lesson's
        // neighbours in them.
        Bundle extras = getArguments();
        if (extras!= null) {
            completedLessons = extras.getString("completed");
            pendingLessons = extras.getString("pending");
        }
        // For each direction, -1 means there is no neighbour in the list, so the button and its
        // label are hidden. Otherwise the neighbour's serial is cached for the click handler. For
        // example, if 24 is the last entry in the completed list, the next lookup gives -1 and
        // only the previous button stays visible.
        if (completedLessons != null){
            if (progressTracker.getNextCompletedSerial(completedLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedLesson = progressTracker.getNextCompletedSerial(completedLessons,lessonNumber);
            }
            if (progressTracker.getPreviousCompletedSerial(completedLessons,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedLesson = progressTracker.getPreviousCompletedSerial(completedLessons,lessonNumber);
            }
        }else if(pendingLessons != null){
            if(progressTracker.getNextPendingSerial(pendingLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextPendingLesson = progressTracker.getNextPendingSerial(pendingLessons,lessonNumber);
            }
            if (progressTracker.getPreviousPendingSerial(pendingLessons,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousPendingLesson = progressTracker.getPreviousPendingSerial(pendingLessons,lessonNumber);
            }
        }
        // Tapping yes marks the lesson completed, then redraws the bar from MainActivity's static
        // fields, so the bar shows whatever markCompleted leaves there. Disabling yes stops a
        // second mark, and enabling no allows undoing it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
            public void onClick(View v) {

                // The status is read again because it may have changed since the screen opened.
                // Only a lesson that was completed goes through markPending and a bar redraw. A
                // lesson never answered, or already pending, just gets "Pending" written directly,
                // so the progress counts are not touched.
                lessonStatus = share.getString(lessonKey,"");
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward requires an answer, which means either radio is checked,
                // otherwise the warning dialog is shown. The target follows the same priority as
                // the arguments: completed list, then pending list, then the fixed lesson 25.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLessons != null){
                        lessonLoader.loadCompletedScreen(nextCompletedLesson);
                    }else if(pendingLessons != null) {
                        lessonLoader.loadPendingScreen(nextPendingLesson);
                    }else{
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });
        // Moving back needs no answer and uses the same priority, falling back to lesson 23.
        // Because the button is hidden when its lookup returned -1, the default 0 neighbour is not
        // reached through a tap.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (completedLessons != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedLesson);
                }else if(pendingLessons != null) {
                    lessonLoader.loadPendingScreen(previousPendingLesson);
                }else{

                    lessonLoader.loadScreen(previousLessonNumber);
                }

            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" entry is removed on pause, so it is absent whenever this screen is not in
        // the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        // On resume this lesson's number (24) is written under "service"; apply saves it
        // asynchronously.
        final SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = share.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
