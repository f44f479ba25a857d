/*
 * Shows one fixed vocabulary lesson (serial 84) and lets the user mark it learned or not, keeping
 * that status in default SharedPreferences under a per-lesson key. onCreateView binds the views,
 * fills in the word data, and restores the saved progress and status. It then reads the
 * "completed" or "pending" list argument to decide whether Previous and Next move through that
 * filtered list or through plain lesson numbers. The yes and no rows update status and progress
 * through ProgressStore and redraw the bar from the static MainActivity fields. onResume and
 * onPause record this lesson under the "service" preference key.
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
import app.format.TextHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Each field that names a lesson (number, key, neighbours) is hard-coded, so a copy of this class
 * for another lesson must change all of them together.
 */
public class LessonFragment5 extends Fragment {

    // CONSTANTS
    private static final String EXTRA_NEXT_COMPLETED = "completed";
    /**
     * Argument keys for the filtered list names; at most one of them is expected to be set, and
     * "completed" wins if both are.
     */
    private static final String EXTRA_NEXT_PENDING = "pending";
    public RadioButton yesRadio,noRadio;
    /**
     * Both stay null when no arguments arrive; the navigation code then falls back to lesson
     * numbers.
     */
    public String completedArg=null, pendingArg = null;
    public TextView partLabel;
    public TextView numberText,noOfTimesText,mainWordText,previousText,nextText,rootWordsText,
            urduTranslationText, englishTranslationText,relatedWordsText,exampleText,engExampleText,
            urduExampleText,doYouText,yesText,noText;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton;
    public ImageView nextButton,nounImage,verbImage,letterImage;
    /**
     * These keep Java's default of 0 whenever the indexer reports no neighbour. In that case the
     * matching button is hidden, so the stale 0 is never used.
     */
    public int nextCompletedIndex,previousCompletedIndex,previousPendingIndex, nextPendingIndex;
    public CompletedandPendingScreensLoader screensLoader;
    public View rootView;
    public String lessonStatus;
    public int lessonNumber = 84;
    public int nextLessonNumber = 85;
    public int previousLessonNumber = 83;
    /**
     * Built once at construction from lessonNumber, giving "Lesson84". Changing lessonNumber later
     * would not update this key.
     */
    public String lessonKey = "Lesson" + lessonNumber;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    public SerialNumberStore lessonIndexer;
    public RadioGroup answerGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        // The action bar is assumed present; getSupportActionBar() returning null here would
        // throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ((AppCompatActivity)Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle("Details");
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The font is loaded from assets on every view creation and is applied only to the
        // question and the yes/no labels.
        Typeface typeface =  Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        partLabel = (TextView) rootView.findViewById(R.id.part);
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        engExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 7b");
        noOfTimesText.setText("21");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        // The serial shown matches lessonNumber, but it is a separate literal and must be kept in
        // step by hand.
        numberText.setText("84");
        mainWordText.setText("كَمْ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("How many?");
        urduTranslationText.setText("کتنا، کتنے، کتنی");
        relatedWordsText.setText("");
        exampleText.setText("\u0642\u064e\u0627\u0644\u064e \u0643\u064e\u0645\u0652 \u0644\u064e\u0628\u0650\u062b\u0652\u062a\u064e\u064e O");
        engExampleText.setText("He said, How long have you remained?");
        urduExampleText.setText("(اللہ نے ) فرمایا: کتنی مدت تو(یہاں )ٹھہرا رہا ؟");

        // The shared static progress values are reloaded from preferences so that this screen
        // shows what was last saved, not a stale in-memory count.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage =  preferences.getFloat("ProgressPercentage",0) ;
        lessonStatus = preferences.getString(lessonKey,"");

        // Progress is counted out of 252 steps; for example, a stored progress of 126 fills half
        // the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);


        // Objects.equals needs API 19, so on older devices the saved status is not reflected in
        // the radio buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The row matching the saved answer is disabled so that tapping it again cannot mark
            // the same status twice; the opposite row stays enabled to allow switching.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // An empty or unknown status leaves both answers unchecked, which makes Next show
                // the warning until one is chosen.
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();

        // Check if we were passed extras
        if (bundle != null) {
            completedArg = bundle.getString(EXTRA_NEXT_COMPLETED);
            pendingArg= bundle.getString(EXTRA_NEXT_PENDING);
        }
        // When a filtered list was passed, each neighbour lookup returns -1 at that end of the
        // list, and the matching arrow and label are hidden.
        if(completedArg!=null) {
            // The indexer is called twice per direction, once to test for -1 and once to store the
            // value; both calls take the same inputs.
            if (lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber);
            }
        } else if(pendingArg!=null){
            if (lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber);
            }
        }

        // Marks the lesson completed, then redraws the bar and percentage from the static fields
        // so any change made by the store call is shown.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                // Disabled last so a second tap cannot mark the lesson completed again until "no"
                // is chosen.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read here instead of trusting the field, because the yes row
                // may have changed it after the view was created.
                lessonStatus = preferences.getString(lessonKey,"");
                // Only a lesson that was counted as completed goes through markPending and a
                // progress redraw.
                if(lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);
                    noLayout.setEnabled(false);

                } else {
                    // A lesson that was never completed is just recorded as "Pending" directly, so
                    // the progress values are left as they are.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // Leaving the screen forward requires an answer; the navigation mode is chosen in the same
        // priority order as the setup above: completed list, then pending list, then plain
        // numbering.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else
                {
                    if(completedArg!=null) {
                        screensLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if
                    (pendingArg!=null)
                    {
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        // With no list argument this moves to lesson 85, one past this one.
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        // Unlike Next, Previous does not require an answer to be chosen.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(completedArg!=null){
                        screensLoader.loadCompletedScreen(previousCompletedIndex);
                    } else if
                    (pendingArg!=null){
                        screensLoader.loadPendingScreen(previousPendingIndex);
                    } else {
                        screensLoader.loadScreen(previousLessonNumber);
                    }
                }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Preferences are fetched again because this method has no reference to the ones used in
        // onCreateView.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(preferences,"service","service",0);
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // Saves this lesson's number under "service" each time the screen becomes visible, so the
        // last lesson viewed is kept in preferences.
        editor.putInt("service",lessonNumber);
        editor.apply();
        int service = preferences.getInt("service",0);
        super.onResume();
    }
}
