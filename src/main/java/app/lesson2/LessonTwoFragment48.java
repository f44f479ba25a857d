/*
 * Shows one fixed vocabulary lesson (number 238) and lets the user mark it completed or pending
 * with a yes/no radio pair. onCreateView fills the views, reads the saved status and overall
 * progress from the default SharedPreferences, and decides how Next and Previous navigate: through
 * a completed list, a pending list, or the fixed neighbouring ids, depending on which list string
 * came in the arguments. The yes and no rows change the status through ProgressStore or by writing
 * the preference directly, then repaint the progress bar from MainActivity's static fields.
 * onResume stores this lesson's id under "service" and onPause removes it.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment48 extends Fragment {

    public View rootView;
    public TextView lessonTitle,lessonNumber,mainWord,rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,englishExample,urduExample,timesText;
    public TextView questionText,yesText,noText,nextText,previousText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public CompletedandPendingScreensLoader loader;
    public String status;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    /**
     * The previous and next ids are this lesson's id minus and plus one; they are used only when
     * neither list argument was supplied.
     */
    public int currentLessonId=  238, nextLessonId = 239, previousLessonId =237;
    public SerialNumberStore lessonNavigator;
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * These four indices keep their default 0 when SerialNumberStore reports -1, but in that case
     * the matching button is hidden, so the 0 is never used for navigation.
     */
    public int completedNextIndex;
    public int pendingNextIndex;
    public int completedPreviousIndex;
    public int pendingPreviousIndex;
    /**
     * This preference key is read at start-up and again in the no handler, and the same key is
     * passed to ProgressStore, so it must stay in step with currentLessonId.
     */
    public String lessonKey = "Lesson238";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog((getContext()));

        ProgressStore progressStore = new ProgressStore(getContext());//to mark lessons as completed or pending
        lessonNavigator = new SerialNumberStore(getContext());//to handle completed and pending lesson screen navigation
        // The action bar title is only set on KitKat or newer.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The asset font is applied only to the question and the yes/no labels; the lesson text
        // keeps the layout's own fonts.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myTypeface);
        noText.setTypeface(myTypeface);
        questionText.setTypeface(myTypeface);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        lessonNumber = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);



        // The lesson content is fixed per screen. The noun box is the only checked one, and the
        // main word and root are tinted with the noun colour to match it.
        lessonTitle.setText("Lesson - 18b");
        timesText.setText("35");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("238");
        mainWord.setText("نَاصِر");
        rootWords.setText("ن ص ر (نـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Helper, the one who is helped, to help");
        urduTranslation.setText("مدد کرنے والا، جس کی مدد کی گئی، مدد کرنا");
        relatedWords.setText("نَاصِر، مَنْصُوْر، نَصْر");
        exampleText.setText("\u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0627\u0653\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f \u0657\u064b O");
        englishExample.setText("When the Help of Allah and the victory comes");
        urduExample.setText("\u062c\u0628 \u0622\u062c\u0627\u0626\u06d2 \u0645\u062f\u062f \u0627\ufdf2 \u06a9\u06cc \u0627\u0648\u0631 \u0641\u062a\u062d (\u0647\u0648\u062c\u0627\u0626\u06d2)");


        // The progress values are copied into MainActivity's static fields. The click handlers
        // below repaint from these same fields after each status change.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonKey,"");//lesson status (pending or completed )tracker
        // A maximum of 252 makes the bar count lessons, so a stored progress of 126 fills half of
        // it. The percentage text prints the stored float as it is, for example 50.0 shows as
        // "50.0%".
        progressBar.setMax(252);//this will help in knowing lesson progress
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        //These lines of code will set selected radio button according to lesson status (pending or completed).

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            // Objects.equals also copes with a null status. When no status was ever saved, the
            // default "" matches neither branch and both radios stay unchecked, so Next will show
            // the warning. The row for the current state is disabled so the same action cannot be
            // repeated.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        //These lines of code will help in seeing that user has opened the lesson form where
        //because if user clicks on completed mode then our completedLessons variable will get
        //some value and same is true in case of pending mode.

        Bundle args = getArguments();
        // Completed mode wins if both strings are present; with no arguments at all, both stay
        // null and navigation falls back to the fixed ids.
        if(args!=null) {
            completedLessons = args.getString("completed");
            pendingLessons = args.getString("pending");
        }
        if (completedLessons != null){
            // A result of -1 means this lesson is the last in the completed list, so the Next
            // button and its label are hidden. Otherwise the lookup is repeated to store the
            // index.
            if(lessonNavigator.getNextCompletedSerial(completedLessons,currentLessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedLessons,currentLessonId);
            }
            // The same rule applies to the previous lesson: -1 hides Previous, so the first lesson
            // in the list has no back navigation.
            if(lessonNavigator.getPreviousCompletedSerial(completedLessons,currentLessonId) != -1)
            {
                completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedLessons,currentLessonId);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null){
            // The pending list uses the same -1 convention as the completed branch above.
            if(lessonNavigator.getNextPendingSerial(pendingLessons,currentLessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingLessons,currentLessonId);
            }
            if(lessonNavigator.getPreviousPendingSerial(pendingLessons,currentLessonId) != -1)
            {
                pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingLessons,currentLessonId);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Tapping yes marks the lesson completed. It re-enables the no row and disables itself, so
        // repeated taps cannot mark it twice until the user answers no.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                //These lines of code will mark lesson as Completed
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because a yes tap since the view was created may
                // have changed it. Only a Completed lesson goes through ProgressStore and
                // refreshes the bar. A lesson that is pending or has no status only gets "Pending"
                // written directly, with no change to progress.
                status = sharedPreferences.getString(lessonKey,"");
                if (status.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    //These lines of code will mark lesson as Pending
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes the value asynchronously. A later read of lessonKey in this
                    // handler still sees "Pending" because SharedPreferences updates its in-memory
                    // copy at once.
                    editor.putString(lessonKey, "Pending"); // Saving lesson status by storing it in SharedPreferences
                    editor.apply();

                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer. With neither radio checked, for example a
                // lesson opened for the first time and left untouched, the warning dialog appears
                // instead of navigation.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The mode chosen in onCreateView decides the target: a list index in
                    // completed or pending mode, otherwise lesson 239.
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLessons != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        // Going back has no answer check, so an unanswered lesson can still be left through
        // Previous.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous follows the same mode order as Next; without list arguments it loads
                // lesson 237.
                if (completedLessons != null){
                    loader.loadCompletedScreen(completedPreviousIndex);
                }
                else if (pendingLessons != null){
                    loader.loadPendingScreen(pendingPreviousIndex);
                }
                else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onPause() {
        // Removing "service" when the screen pauses means the key only holds an id while this
        // lesson is visible.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();

        super.onPause();
    }
    @Override
    public void onResume() {
        // Stores this lesson's id under "service" while the screen is shown.

        SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = myPreference.edit();
        // The stored value is this lesson's id, 238, and onPause removes it again.
        editor.putInt("service", currentLessonId);
        editor.apply();
        super.onResume();
    }
}
