/*
 * Shows one fixed vocabulary word card and lets the learner mark it as known (Completed) or not
 * yet known (Pending), saving that choice under the key "Lesson5" in the default
 * SharedPreferences. onCreateView does all the work: it binds the views, fills in the word
 * content, restores the saved answer and the overall progress bar, and then attaches four click
 * handlers. The "completed" or "pending" fragment argument decides whether Next and Previous move
 * through that list's serials from SerialNumberStore or through fixed neighbouring lesson numbers.
 * onResume and onPause keep the lesson number in the "service" preference only while this screen
 * is in front.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment42 extends Fragment {
    public TextView doYouText, yesText, noText, partLabel, numberText, timesText, mainWord, rootWords,
            relatedWords, urduTranslation, englishTranslation, exampleText, englishExample, urduExample,
            previousText, nextText,progressPercentage;
    public CompletedandPendingScreensLoader lessonLoader;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore lessonPositions;
    /**
     * lessonNumber is the serial passed to every SerialNumberStore lookup and written to
     * "service". nextLessonNumber and previousLessonNumber are used only when neither list key
     * arrives in the arguments. The four position fields stay 0 unless a neighbour lookup
     * succeeds.
     */
    public int lessonNumber = 5, completedPosition, previousCompletedPosition, pendingPosition, previousPendingPosition,nextLessonNumber = 6,previousLessonNumber = 4;
    /**
     * completedKey and pendingKey stay null without arguments, which selects plain sequential
     * navigation. lessonStatus caches the stored value for lessonKey and is read again inside the
     * No handler.
     */
    public String completedKey = null, pendingKey = null, lessonKey = "Lesson5", lessonStatus;
    public ProgressBar progressBar;
    public View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.app.understandqurantvocabulary.R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog= new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonPositions= new SerialNumberStore(getContext());
        // The title is set only from API 19 (KITKAT) up, and it relies on the hosting activity
        // being an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The font is loaded from assets, so creation fails if the file is not bundled; it styles
        // only the question and the yes/no labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.do_you);
        yesText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.yes_text);
        noText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);
        radioGroup = rootView.findViewById(com.app.understandqurantvocabulary.R.id.radio_group);
        previousButton = rootView.findViewById(com.app.understandqurantvocabulary.R.id.previous_button);
        nextButton = rootView.findViewById(com.app.understandqurantvocabulary.R.id.next_button);
        previousText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.previous_text);
        nextText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.next_text);
        yesRadio = rootView.findViewById(com.app.understandqurantvocabulary.R.id.yes_radio);
        noRadio = rootView.findViewById(com.app.understandqurantvocabulary.R.id.no_radio);
        progressBar = rootView.findViewById(com.app.understandqurantvocabulary.R.id.progress_limit);
        progressPercentage = rootView.findViewById(com.app.understandqurantvocabulary.R.id.progress_percentrage);
        partLabel = rootView.findViewById(com.app.understandqurantvocabulary.R.id.part);
        numberText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.number1);
        mainWord = rootView.findViewById(com.app.understandqurantvocabulary.R.id.main_word);
        rootWords = rootView.findViewById(com.app.understandqurantvocabulary.R.id.root_words);
        urduTranslation = rootView.findViewById(com.app.understandqurantvocabulary.R.id.urdu_translation);
        englishTranslation = rootView.findViewById(com.app.understandqurantvocabulary.R.id.english_translation);
        relatedWords = rootView.findViewById(com.app.understandqurantvocabulary.R.id.related_words);
        exampleText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.example);
        englishExample = rootView.findViewById(com.app.understandqurantvocabulary.R.id.eng_exampe);
        urduExample = rootView.findViewById(com.app.understandqurantvocabulary.R.id.urdu_exampe);
        timesText = rootView.findViewById(com.app.understandqurantvocabulary.R.id.no_of_times);
        nounImage = rootView.findViewById(com.app.understandqurantvocabulary.R.id.noun_image);
        verbImage = rootView.findViewById(com.app.understandqurantvocabulary.R.id.verb_image);
        letterImage = rootView.findViewById(com.app.understandqurantvocabulary.R.id.letter_image);
        yesLayout = rootView.findViewById(com.app.understandqurantvocabulary.R.id.yes_layout);
        noLayout = rootView.findViewById(com.app.understandqurantvocabulary.R.id.no_layout);
        partLabel.setText("Lesson - 1a");
        timesText.setText("6");
        nounImage.setImageResource(com.app.understandqurantvocabulary.R.drawable.blue_box_checked);
        verbImage.setImageResource(com.app.understandqurantvocabulary.R.drawable.red_box_unchecked);
        letterImage.setImageResource(com.app.understandqurantvocabulary.R.drawable.orange_box_unchecked);
        numberText.setText("5");
        mainWord.setText("رَجِيْم");
        rootWords.setText("ر ج م (نـ)");
        rootWords.setTextColor(getResources().getColor(com.app.understandqurantvocabulary.R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(com.app.understandqurantvocabulary.R.color.nounColor));
        englishTranslation.setText("The outcast");
        urduTranslation.setText("مردود، دھتکارا ہوا");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0637\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u0650\u064a\u0652\u0645\u0650\u064c O");
        englishExample.setText("I seek refuge in Allah from Satan, the outcast");
        urduExample.setText("\u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba \u0627\ufdf2 \u06a9\u06cc \u0634\u06cc\u0637\u0627\u0646 \u0633\u06d2 \u062c\u0648 \u0645\u0631\u062f\u0648\u062f \u06c1\u06d2");
        // The saved global progress is copied into MainActivity's static fields. The Yes and No
        // handlers later redraw from these same statics right after calling ProgressStore, so the
        // bar shows whatever values they hold at that moment.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0f);
        lessonStatus = preferences.getString(lessonKey, "");
        // The bar counts stored progress out of 252. For example, a stored "Progress" of 126 draws
        // a half-full bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
        // The saved answer is restored only on API 19 and above, the level where java.util.Objects
        // first exists. The row matching the saved answer is disabled so it cannot be applied
        // twice. With no saved answer, nothing is checked, and Next then shows the warning dialog
        // until the learner picks one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(com.app.understandqurantvocabulary.R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(com.app.understandqurantvocabulary.R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        // If both "completed" and "pending" are supplied, the completed branch below wins, because
        // it is tested first.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }
        // Hide the navigation buttons when there is no neighbouring lesson in the opened list
        if (completedKey != null) {
            // -1 from SerialNumberStore means this lesson has no next serial in that list, so the
            // button and its label are hidden. In that case the stored position keeps its default
            // of 0, which is never used because the button cannot be tapped.
            if (lessonPositions.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedPosition = lessonPositions.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (lessonPositions.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedPosition = lessonPositions.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            if (lessonPositions.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingPosition = lessonPositions.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (lessonPositions.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                previousPendingPosition = lessonPositions.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking the word as known goes through ProgressStore, then the bar and percentage are
        // redrawn. The Yes row is then disabled so repeated taps cannot count this lesson more
        // than once, and the No row is enabled so the learner can undo the choice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // The status is read again because a Yes tap made after onCreateView may have
                // changed it since the cached value was loaded. It defaults to "" so the equals
                // call has a non-null receiver when nothing is stored.
                lessonStatus=preferences.getString(lessonKey,"");
                // Only a lesson that was Completed goes through ProgressStore.markPending, which
                // also redraws the progress bar. From any other state, for example a word never
                // answered, "Pending" is written directly and the progress bar is left unchanged.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                    noLayout.setEnabled(false);
                }
                else {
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
                // Moving forward requires a yes or no answer, but Previous has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // In list mode, Next opens the serial found during setup. Otherwise it opens
                    // the fixed next lesson, number 6.
                    if (completedKey != null) {
                        lessonLoader.loadCompletedScreen(completedPosition);
                    } else if (pendingKey != null) {
                        lessonLoader.loadPendingScreen(pendingPosition);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches mirror Next: the previous serial in the completed list, then in the
                // pending list, otherwise the fixed previous lesson, number 4.
                if (completedKey != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedPosition);
                } else if (pendingKey != null) {
                    lessonLoader.loadPendingScreen(previousPendingPosition);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" when the screen leaves the foreground means the key names this lesson
        // only while it is showing.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The lesson number is written before super.onResume, so the value is already stored when
        // the fragment becomes active. onPause removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
