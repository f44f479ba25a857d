/*
 * Shows one fixed vocabulary entry, numbered 205, and lets the user answer Yes or No to mark it as
 * learned or not. The answer is stored in default shared preferences under lessonKey as
 * "Completed" or "Pending", and the progress bar and percentage are drawn from MainActivity's
 * static fields after saved totals are copied into them. Next and Previous use the fragment
 * arguments: with a "completed" or "pending" list, SerialNumberStore picks neighbouring serials
 * within that list; without either, the fixed lessons 206 and 204 are loaded. onResume writes this
 * screen's id under "service" and onPause removes it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment5 extends Fragment {
    public View rootView;
    public RadioGroup answerRadioGroup;
    public ImageView nextButton, previousButton ;
    /**
     * Fallback targets used only when neither a "completed" nor a "pending" argument was given;
     * they are one above and one below currentLessonId.
     */
    public int nextDefaultLesson = 206, previousDefaultLesson = 204;
    public TextView doYouText, yesText, noText, partText, numberText,
            mainWordText, rootWordsText, urduTranslationText, englishTranslationText,
            relatedWordsText, exampleText, englishExampleText, urduExampleText,
            nextText, previousText, progressPercentText, timesText ;
    public CompletedandPendingScreensLoader lessonLoader;
    public ImageView nounImage, verbImage, letterImage;
    public RadioButton yesRadio, noRadio ;
   /**
    * Each is set only when its list argument is present and the SerialNumberStore lookup does not
    * return -1. Otherwise it stays 0 and the matching button is hidden.
    */
   public int pendingNextIndex ,previousCompletedIndex, completedNextIndex ;
    public LinearLayout yesLayout, noLayout ;
    /**
     * Both come from the fragment arguments. Wherever both are tested, completedLessons is checked
     * first, so it wins when both are present.
     */
    public String completedLessons = null , pendingLessons = null ;
    public ProgressBar progressBar;
    /**
     * Preference key for this screen's status string. currentLessonId and the shown number use the
     * same value, 205.
     */
    public String lessonKey = "Lesson205" ;
    public String lessonStatus ;
    public int currentLessonId = 205 , previousPendingIndex;
    public SerialNumberStore indexFinder ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Every Next and Previous click goes through this loader, which is built on this
        // fragment's manager.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final SharedPreferences.Editor editor;
        final ProgressStore progressStore = new ProgressStore(getContext());
        // Retrieve next and previous serial numbers in pending or completed screens
        indexFinder = new SerialNumberStore(getContext());
        // The title is set only on API 19 and above, and the cast requires the host activity to be
        // an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences preferences;
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = preferences.edit();

        // The font comes from the app's assets and is applied only to the question and the Yes/No
        // labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView)  rootView.findViewById(R.id.do_you);
        yesText = (TextView)  rootView.findViewById(R.id.yes_text);
        noText = (TextView)  rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerRadioGroup = (RadioGroup)  rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)  rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)  rootView.findViewById(R.id.next_button);
        previousText = (TextView)  rootView.findViewById(R.id.previous_text);
        nextText = (TextView)  rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton)  rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)  rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)  rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)  rootView.findViewById(R.id.progress_percentrage);
        partText =(TextView)  rootView.findViewById(R.id.part);
        numberText =(TextView)  rootView.findViewById(R.id.number1);
        mainWordText =(TextView)  rootView.findViewById(R.id.main_word);
        rootWordsText =(TextView)  rootView.findViewById(R.id.root_words);
        urduTranslationText =(TextView)  rootView.findViewById(R.id.urdu_translation);
        englishTranslationText =(TextView)  rootView.findViewById(R.id.english_translation);
        relatedWordsText =(TextView)  rootView.findViewById(R.id.related_words);
        exampleText =(TextView)  rootView.findViewById(R.id.example);
        englishExampleText =(TextView)  rootView.findViewById(R.id.eng_exampe);
        urduExampleText =(TextView)  rootView.findViewById(R.id.urdu_exampe);
        timesText =(TextView)  rootView.findViewById(R.id.no_of_times);
        nounImage =(ImageView)  rootView.findViewById(R.id.noun_image);
        verbImage =(ImageView)  rootView.findViewById(R.id.verb_image);
        letterImage =(ImageView)  rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)  rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)  rootView.findViewById(R.id.no_layout);

        // Fixed content for this entry: the lesson label, the value shown in timesText, and the
        // three type boxes, of which only the red verb box is checked.
        partText.setText("Lesson - 16a");
        timesText.setText("153");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("205");
        mainWordText.setText("\u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652");
        rootWordsText.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        // The root letters and main word take verbColor to match the checked verb box.
        rootWordsText.setTextColor(getResources()
                        .getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources()
                .getColor(R.color.verbColor));
        englishTranslationText.setText("You all worshipped");
        urduTranslationText.setText("\u0622\u067e \u0633\u0628 \u0646\u06d2 \u0639\u0628\u0627\u062f\u062a \u06a9\u06cc");
        // This entry has no related words, so the field is blanked.
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u064e\u0644\u064e\u0627\u06e4 \u0627\u064e\u0646\u064e\u0627 \u0639\u064e\u0627\u0628\u0650\u062f\u064c \u0645\u0651\u064e\u0627 \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652 \u064e O");
        englishExampleText.setText("Nor will I be a worshipper of what you worshipped");
        urduExampleText.setText("\u0627\u0648\u0631 \u0646\u06c1 \u0645\u06cc\u06ba \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627 \u062c\u0633 \u06a9\u06cc \u062a\u0645 \u0646\u06d2 \u0639\u0628\u0627\u062f\u062a \u06a9\u06cc");


        // Saved totals, defaulting to 0, are copied into MainActivity's static fields before the
        // bar and text are drawn. The click handlers later redraw from these same fields.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);

        // Yields the empty string when the lesson has never been answered, which leads to the
        // clearCheck branch below.
        lessonStatus = preferences.getString(lessonKey,"");


        // With a max of 252, a stored progress of 126 fills the bar half way.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%",
                progressPercentText);
        // The saved answer is restored only on API 19 and above, where java.util.Objects exists.
        // Below that, the radio group keeps its layout default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // For "Completed", Yes is checked and its layout disabled so it cannot be tapped
            // again, while No stays clickable. "Pending" is the mirror image.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerRadioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerRadioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerRadioGroup.clearCheck();
            }
        }

        // For retrieving the list of completed and pending lessons assign nextIndex, previousIndex and carry on
        Bundle bundle = getArguments() ;
        if (bundle!= null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        // Each lookup runs twice: once to test for -1 and once to keep the result. A -1 hides the
        // button and its label in that direction. For example, if getNextCompletedSerial returns
        // -1 for 205, Next disappears and completedNextIndex stays 0.
        if ( completedLessons != null) {
            if (indexFinder.getNextCompletedSerial(completedLessons, currentLessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = indexFinder.getNextCompletedSerial(completedLessons, currentLessonId);
            }
            if (indexFinder.getPreviousCompletedSerial(completedLessons, currentLessonId) != -1) {
                previousCompletedIndex = indexFinder.getPreviousCompletedSerial(completedLessons, currentLessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if ( pendingLessons !=null) {
            // Same logic as the completed branch, applied to the pending list. It is reached only
            // when no completed list was passed.
            if (indexFinder.getNextPendingSerial(pendingLessons, currentLessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = indexFinder.getNextPendingSerial(pendingLessons, currentLessonId);
            }
            if (indexFinder.getPreviousPendingSerial(pendingLessons, currentLessonId) != -1) {
                previousPendingIndex = indexFinder.getPreviousPendingSerial(pendingLessons, currentLessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        }

        // Click listeners for Yes, No, Next and Previous button

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes re-enables No so the answer can be switched back. It then disables itself,
                // so repeated taps do not call markCompleted again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // ProgressStore records the new status. The bar and percentage are then redrawn
                // from MainActivity's static values.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,
                        new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);

            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read rather than taken from the field, because the Yes handler
                // may have changed it after onCreateView. getString with a "" default keeps the
                // equals call below off null.
                lessonStatus = preferences.getString(lessonKey, "");
                // Only a lesson that was "Completed" goes through markPending and redraws
                // progress. From the unanswered state, "Pending" is written directly and the
                // progress values are left untouched.
                if(lessonStatus.equals("Completed") ){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,
                            new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                }else {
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
                // Next needs an answer. With neither radio checked, the warning dialog is shown
                // and no screen is loaded.
                if(yesRadio.isChecked() || noRadio.isChecked()) {
                    if ( completedLessons !=null) {
                        // The target is the serial the lookup returned in onCreateView, and the
                        // same list priority as there applies.
                        lessonLoader.loadCompletedScreen(completedNextIndex);
                    }else if ( pendingLessons !=null) {
                        lessonLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        lessonLoader.loadScreen(nextDefaultLesson);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous does not require an answer before moving.
                if ( completedLessons !=null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }else if ( pendingLessons !=null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousDefaultLesson);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onPause(){
        // Forget the lesson stored under "service" while this screen is not shown
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final  SharedPreferences.Editor editor = preferences.edit();
        // Together with onResume, this keeps "service" equal to 205 only while this screen is in
        // the foreground.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final  SharedPreferences.Editor editor = preferences.edit();
        // The id is written before super.onResume, and onPause removes it again.
        editor.putInt("service",currentLessonId);
        editor.apply();
        super.onResume();
    }
}
