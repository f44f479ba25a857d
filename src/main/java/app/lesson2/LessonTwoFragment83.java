/*
 * Shows one fixed vocabulary entry (lesson 116) and lets the user mark it learned ("yes") or not
 * yet learned ("no"). The status is kept in default shared preferences under lessonKey, and the
 * progress bar is drawn from static progress fields on MainActivity. The next and previous buttons
 * move either through the plain lesson sequence (115 and 117) or through a completed or pending
 * list. Which path is used depends on the "completed" and "pending" arguments. onResume and
 * onPause write this lesson's number, or 0, to the "service" preference.
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment83 extends Fragment {
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public TextView progressPercentText,partLabel,urduTranslation,yesText,doYouText,noText,englishTranslation,rootWords,exampleEnglish,exampleUrdu,mainWord,
            relatedWords,exampleArabic,timesCounter,numberText,nextText,previousText;
    public ProgressBar progressBar;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    /**
     * Holds "Completed", "Pending", or "" when no status has been saved for lessonKey.
     */
    public String lessonStatus;
    public View rootView;
    public CompletedandPendingScreensLoader screenLoader;
    /**
     * completedLesson and pendingLesson come from the fragment arguments; whichever is non-null
     * selects list navigation, and completed wins if both are set.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * lessonKey names the preference that stores this lesson's status; lessonNumber locates the
     * lesson in SerialNumberStore lists and is written to "service".
     */
    public String lessonKey = "Lesson116";
    public int lessonNumber = 116;
    public SerialNumberStore lessonIndex;
    /**
     * Filled only when SerialNumberStore returns something other than -1; otherwise they stay 0,
     * but the matching button is hidden, so that 0 is never loaded.
     */
    public int completedIndex, previousCompletedIndex;
    public int pendingIndex ,previousPendingIndex;
    /**
     * Neighbours used for sequential navigation when no list argument is present.
     */
    public int nextLessonNumber=117;
    public int previousLessonNumber=115;

    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared lesson layout is inflated here, and every view below is looked up in it
        // before any text is set.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The screen loader receives the fragment manager and performs every screen change made by
        // the navigation buttons.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw at once if there is no activity or no support action
            // bar, instead of failing later.
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is created here and captured by the "no" listener for its direct
        // "Pending" write.
        final SharedPreferences.Editor editor = preferences.edit();
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleArabic = rootView.findViewById(R.id.example);
        exampleEnglish = rootView.findViewById(R.id.eng_exampe);
        exampleUrdu = rootView.findViewById(R.id.urdu_exampe);
        timesCounter = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        partLabel.setText("Lesson - 10a");
        timesCounter.setText("0");
        // Only the verb box is shown checked, which matches the verbColor applied to the word and
        // its root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("116");
        mainWord.setText("\u0623\u064e\u0639\u0650\u0646\u0652");
        rootWords.setText("\u0639 \u0648 \u0646 (\u0623\u0633\u0640+)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Help!");
        urduTranslation.setText("\u0645\u062f\u062f \u06a9\u0631!");
        relatedWords.setText("");
        exampleArabic.setText("\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0623\u064e\u0639\u0650\u0646\u0651\u0650\u064a \u0639\u064e\u0644\u0670\u0649 \u0630\u0650\u0643\u0652\u0631\u0650\u0643\u064e \u0648\u064e\u0634\u064f\u0643\u0652\u0631\u0650\u0643\u064e O");
        exampleEnglish.setText("O Allah, Help me to remember You and to give thanks to You");
        exampleUrdu.setText("\u0627\u06d2\u0627\ufdf2! \u0645\u062f\u062f \u0641\u0631\u0645\u0627\u0645\u06cc\u0631\u06cc \u062a\u062c\u06be\u06d2\u06cc\u0627\u062f \u06a9\u0631\u0646\u06d2 \u067e\u0631 \u0627\u0648\u0631 \u062a\u06cc\u0631\u0627 \u0634\u06a9\u0631 \u06a9\u0631\u0646\u06d2 \u067e\u0631");
        // Loading these statics first means the bar, the label and both click listeners read the
        // same values; on first run they default to 0 and 0.0f.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        lessonStatus = preferences.getString(lessonKey, "");
        // Progress is measured against a maximum of 252, so a stored progress of 126 fills half
        // the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is concatenated as is, so 12.5f is shown as "12.5%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This restores the saved choice, and the layout of the option already chosen is
            // disabled so tapping it again does nothing. An empty status leaves both buttons
            // unchecked. This block runs only on KitKat or later.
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedLesson = arguments.getString("completed");
            pendingLesson = arguments.getString("pending");
        }
        // When opened from the completed or pending list, navigation follows that list
        if(completedLesson!=null) {
            // A result of -1 means this lesson is the last entry in the completed list, so the
            // next button and its label are removed.
            if(lessonIndex.getNextCompletedSerial(completedLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                completedIndex = lessonIndex.getNextCompletedSerial(completedLesson,lessonNumber);
            }
            // A result of -1 here means this lesson is the first entry, so the previous controls
            // are hidden instead.
            if (lessonIndex.getPreviousCompletedSerial(completedLesson,lessonNumber)!=-1) {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if(pendingLesson!=null) {
            // Same rule as the completed list, applied to the pending list.
            if(lessonIndex.getNextPendingSerial(pendingLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                pendingIndex = lessonIndex.getNextPendingSerial(pendingLesson,lessonNumber);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingLesson,lessonNumber)!=-1) {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Choosing "yes" records completion through ProgressStore and then redraws the bar from
        // the static fields that call leaves behind. It re-enables "no" and disables "yes" so
        // completion cannot be applied twice in a row.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The status is re-read here because a "yes" tap after creation may have changed
                // it.
                lessonStatus = preferences.getString(lessonKey, "");
                // Only a lesson stored as "Completed" is passed to markPending, followed by a
                // progress redraw. A lesson with no status, or one already pending, just has
                // "Pending" written directly, and progress is left as it was.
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
            public void onClick(View v) {
                // A status must be chosen before moving on
                if(!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else {
                    // Navigation uses the same precedence as the setup above: the completed list,
                    // then the pending list, then the plain sequence.
                    if(completedLesson!=null)
                        screenLoader.loadCompletedScreen(completedIndex);
                    else if(pendingLesson!=null)
                        screenLoader.loadPendingScreen(pendingIndex);
                    else
                        screenLoader.loadScreen(nextLessonNumber);
                }
            }
        });
        // Going back needs no status choice, unlike going forward.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list has no previous entry this button is hidden, so the unset index of 0
                // is never used.
                if(completedLesson!=null)
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                else if(pendingLesson!=null)
                    screenLoader.loadPendingScreen(previousPendingIndex);
                else
                    screenLoader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting "service" to 0 on pause means that key holds 116 only while this screen is in
        // the foreground.
        editor.putInt("service",0);
        editor.apply();
        sharedPreferences.getInt("service",0);
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing lessonNumber on resume marks this lesson as the one on screen; onPause sets the
        // key back to 0.
        editor.putInt("service",lessonNumber);
        editor.apply();
        sharedPreferences.getInt("service",0);
        super.onResume();
    }
}
