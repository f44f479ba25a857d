/*
 * Shows vocabulary entry 235 (a noun with its root, translations, related words and an example
 * verse) and lets the user mark it Completed or Pending. Saved progress and this lesson's status
 * are read from the default SharedPreferences when the view is built, and the yes/no layouts
 * update that status through ProgressStore or the preference editor. The bundle arguments choose
 * how the next/previous buttons browse: through a completed list, through a pending list, or by
 * fixed neighbouring lesson ids. While the fragment is resumed, its lesson id is kept under the
 * "service" preference key.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

public class LessonTwoFragment29 extends Fragment {
/**
 * View references are public and filled only in onCreateView, so they are null until the view has
 * been created.
 */
public TextView doYouText,partText,timesText,numberText,mainWordText,rootWords,urduTranslation,englishTranslation,relatedWords,yesText,
        noText,exampleText,englishExample,urduExample;
    public ImageView nounImage, verbImage, letterImage;
    public RadioGroup radioGroup;

    /**
     * Fixed neighbouring ids, used only when the arguments carry neither a completed nor a pending
     * list.
     */
    public int nextLessonId = 236;
    public int previousLessonId = 234;
    public String completedLesson = null;
    public String pendingLesson = null;
    public View rootView;
    /**
     * Stay 0 unless the serial lookup finds a neighbour; when no neighbour is found, the matching
     * button is hidden.
     */
    public int nextCompletedLessonId;
    public int previousCompletedLessonId;
    public int nextPendingLessonId;
    public int previousPendingLessonId;
     /**
      * Preference key holding this lesson's status string ("Completed", "Pending" or absent); it
      * must stay in step with lessonId.
      */
     public String lessonKey = "Lesson235";
   public int lessonId = 235;
    public TextView progressText;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader lessonLoader;
    public RadioButton yesButton,noButton;
    public LinearLayout yesButtonLayout;
    public LinearLayout noButtonLayout;
    public String lessonStatus;
    public SerialNumberStore lessonsIdFinder;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousTv;
    public TextView nextTv;


    /**
     * Builds the whole screen, restores the saved status and progress, decides which navigation
     * buttons to show, and wires all four click listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // Inflate the layout for this fragment
        AnalyticsTracker.init(this.getContext(), "API_KEY_PLACEHOLDER");
        // Navigation goes through the fragment manager, so the loader swaps fragments instead of
        // starting activities.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(this.getContext());
        ProgressStore progStore = new ProgressStore(this.getContext());
        lessonsIdFinder = new SerialNumberStore(this.getContext());
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
            ActionBar actionBar=((AppCompatActivity)this.getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        // The editor is captured by the no-listener, which writes "Pending" with it directly.
        final SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        final SharedPreferences.Editor editor = prefer.edit();
        // The typeface is loaded from the app assets and applied only to the question and yes/no
        // labels.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousTv = (TextView) rootView.findViewById(R.id.previous_text);
        nextTv = (TextView) rootView.findViewById(R.id.next_text);
        yesButton = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noButton = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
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
        yesButtonLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noButtonLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);
        partText.setText("Lesson - 18b");
        timesText.setText("17");

        // The checked blue box with unchecked red and orange boxes marks the word as a noun,
        // matching the nounColor used for the word and its root.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("235");
        mainWordText.setText("فَاعِل");
        rootWords.setText("ف ع ل (فـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        urduTranslation.setText("کرنے والا، جس پر اثر پڑا، کام کا نام");
        englishTranslation.setText("Doer, the one who is affected, to do");
        relatedWords.setText("فَاعِل، مَفْعُوْل، فِعْل");
        exampleText.setText("وَلَا تَقُوْلَنَّ لِشَاىْءٍ اِنِّىْ فَاعِلٌ ذٰلِكَ غَدًا O");
        englishExample.setText("And never say of anything, Indeed, I will do that tomorrow");
        urduExample.setText("اور ہرگز نہ کہنا کسی چیز کے متعلق کہ میں اسے کرنے والا ہوں کل");
        // Progress is loaded into MainActivity's static fields, which the click listeners read
        // back after each status change.
        MainActivity.progress = prefer.getInt("Progress", 0);
        MainActivity.progressPercentage = prefer.getFloat("ProgressPercentage", 0);
        lessonStatus = prefer.getString(lessonKey, "");
        // The bar uses a fixed scale of 252, so the stored "Progress" count is shown against that
        // total.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is appended as-is, so the default 0 shows as "0.0%".
        progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
        // The saved answer is restored only on KitKat and above; on older versions this step is
        // skipped.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // When the lesson is already completed, the yes layout is disabled so it cannot
                // mark the lesson again until "no" is chosen.
                yesButtonLayout.setEnabled(false);
                noButtonLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesButtonLayout.setEnabled(true);
                noButtonLayout.setEnabled(false);
            } else {
                // Any other stored value, including the "" default for a missing key, leaves both
                // buttons unchecked; the next button then refuses to move on.
                radioGroup.clearCheck();
            }
        }
        // When both keys are present, the completed list takes precedence because it is checked
        // first below.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        if (completedLesson != null) {
            // A result of -1 means this lesson has no neighbour in that list; the button and its
            // label are then hidden. Otherwise the lookup is repeated and its result stored.
            if (!(lessonsIdFinder.getNextCompletedSerial(completedLesson, lessonId) == -1)) {
                nextCompletedLessonId = lessonsIdFinder.getNextCompletedSerial(completedLesson, lessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextTv.setVisibility(View.GONE);
            }
            if (!(lessonsIdFinder.getPreviousCompletedSerial(completedLesson, lessonId) == -1)) {
                previousCompletedLessonId = lessonsIdFinder.getPreviousCompletedSerial(completedLesson, lessonId);

            } else {
                previousButton.setVisibility(View.GONE);
                previousTv.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            if (!(lessonsIdFinder.getNextPendingSerial(pendingLesson, lessonId) == -1)) {
                nextPendingLessonId = lessonsIdFinder.getNextPendingSerial(pendingLesson, lessonId);

            } else {
                nextButton.setVisibility(View.GONE);
                nextTv.setVisibility(View.GONE);
            }
            if (!(lessonsIdFinder.getPreviousPendingSerial(pendingLesson, lessonId) == -1)) {
                previousPendingLessonId = lessonsIdFinder.getPreviousPendingSerial(pendingLesson, lessonId);

            } else {
                previousButton.setVisibility(View.GONE);
                previousTv.setVisibility(View.GONE);
            }
        }
        // Marks the lesson completed through ProgressStore, then redraws the bar and the
        // percentage from MainActivity's static values.
        yesButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noButtonLayout.setEnabled(true);
                yesButton.setChecked(true);
                noButton.setChecked(false);
                progStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                yesButtonLayout.setEnabled(false);
            }
        });
        noButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read at tap time because a yes tap after creation may have
                // changed it.
                lessonStatus = prefer.getString(lessonKey, "");
                // Only a completed lesson goes through ProgressStore.markPending and redraws
                // progress; unmarking is the case where the shown progress can change.
                if (lessonStatus.equals("Completed")) {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesButtonLayout.setEnabled(true);
                    progStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                    noButtonLayout.setEnabled(false);
                } else {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesButtonLayout.setEnabled(true);
                    noButtonLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Moving forward requires an answer; with neither button checked, the warning
                 // dialog is shown instead.
                 if(!yesButton.isChecked() && !noButton.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedLesson != null) {
                    lessonLoader.loadCompletedScreen(nextCompletedLessonId);
                } else if (pendingLesson != null) {
                    lessonLoader.loadPendingScreen(nextPendingLessonId);
                }else{
                    lessonLoader.loadScreen(nextLessonId);
                }
            }
        });
        // Going back needs no answer, and it follows the same mode order as the next button.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if (completedLesson != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedLessonId);
                } else if (pendingLesson != null) {
                    lessonLoader.loadPendingScreen(previousPendingLessonId);
                }else {
                    lessonLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing "service" on pause means the key exists only while this fragment is in the
        // foreground.
        PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit().remove("service").apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, "service" is set to this lesson's id (235), which onPause removes again.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit();
        editor.putInt("service",lessonId);
        editor.apply();
    }
}
