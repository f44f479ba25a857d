/*
 * Shows a single vocabulary lesson screen (lesson 58) with its word, translations, usage example
 * and progress bar, and lets the user answer yes or no to mark it completed or pending.
 * onCreateView binds the views and fills in the fixed content. It restores the saved answer and
 * overall progress from the default SharedPreferences and picks one of three navigation modes from
 * the "completed" or "pending" arguments. The yes and no layouts record the status, and the next
 * and previous buttons pass an index or lesson number to CompletedandPendingScreensLoader.
 * onResume and onPause keep this lesson's number under "service" only while the screen is in
 * front.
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

public class LessonFragment21 extends Fragment {
    public TextView doYouText, yesText, noText, mainWord, englishText, urduText, relatedWordsText, exampleText, englishExampleText, urduExampleText, rootWordsText, timesText, numberText, progressPercentText, partText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public String completedLesson = null, pendingLesson = null;
    public String status;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * These stay 0 unless the lookups below find a neighbour, and they are read only by the click
     * handlers of the navigation mode that set them.
     */
    public int previousCompletedIndex, completedNextIndex, previousPendingIndex, pendingNextIndex;
    public TextView nextText, previousText;
    /**
     * The key names this lesson's status entry in SharedPreferences, and its digits after the
     * sixth character become the displayed number: "Lesson58".substring(6) gives "58".
     */
    public String lessonKey = "Lesson58";
    /**
     * These are fixed at construction, so here nextLessonNumber is 59 and previousLessonNumber is
     * 57; they are used only when the fragment was opened without "completed" or "pending"
     * arguments.
     */
    public int lessonNumber = 58, nextLessonNumber = lessonNumber + 1, previousLessonNumber = lessonNumber - 1;

    public SerialNumberStore lessonIndex;
    public CompletedandPendingScreensLoader screensLoader;
    public LinearLayout yesLayout, noLayout;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker analyticsTracker = null;
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // The loader gets this fragment's FragmentManager, so every screen change below goes
        // through it.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
         WarningDialog warningDialog = new WarningDialog(getContext());
        // This is final because the anonymous click listeners below capture it.
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activityHost = (AppCompatActivity) getActivity();

            ActionBar actionBar = activityHost.getSupportActionBar();
            actionBar.setTitle("Details");

        }


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is shared by the no-click listener, which writes "Pending" directly when the
        // lesson was not already completed.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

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
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        partText.setText("Lesson - 5b");
        timesText.setText("744");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        // This displays "58", taken from lessonKey, so the shown number follows the key rather
        // than lessonNumber.
        numberText.setText(lessonKey.substring(6));
        mainWord.setText("مِنْ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishText.setText("From");
        urduText.setText("سے");
        relatedWordsText.setText("");
        exampleText.setText("اَعُوْذُ بِاللهِ مِنَ الشَّيْطٰنِ الرَّجِيْمِ");
        englishExampleText.setText("I seek refuge in Allah from Satan, the outcast");
        urduExampleText.setText("میں پناہ میں آتا ہوں اﷲ کی شیطان سے جو مردود ہے");




        // The progress values are copied into MainActivity's static fields, which the click
        // handlers later read back to refresh the bar and percentage.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        status = sharedPreferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The saved status decides which radio starts checked. The layout matching that answer
            // is disabled, and a disabled view delivers no clicks from touch, so choosing the same
            // answer again does nothing. Any other value, including the "" default, leaves both
            // unchecked. On APIs below KitKat this block is skipped entirely.
            if (Objects.equals(status, "Completed")) {

                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);


            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);


            } else
                answerGroup.clearCheck();
        }


        Bundle args = getArguments();
        if (args != null) {

            completedLesson = args.getString("completed");
            pendingLesson = args.getString("pending");

        }
        // Completed mode takes priority over pending mode if both arguments are present. In either
        // mode, a lookup result of -1 means there is no neighbouring lesson in that direction, so
        // the button and its label are hidden and the matching index field keeps 0.
        if (completedLesson != null) {
            int nextIndex = lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber);
            if (nextIndex == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            int previousIndex = lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber);
            if (previousIndex != -1) {

                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            int nextIndex = lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber);
            if (nextIndex == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {

                pendingNextIndex = lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            int previousIndex = lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber);
            if (previousIndex != -1) {

                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber);


            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Choosing yes checks the yes radio, records completion through ProgressStore and then
        // redraws the bar from MainActivity's static fields. The bar therefore shows whatever
        // values that call leaves there. The no layout is re-enabled so the answer can be switched
        // back.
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
                // Status is read again at click time instead of reusing the value from creation,
                // since a yes tap on this screen may have changed it in the meantime.
                status = sharedPreferences.getString(lessonKey, "");

                // Only an answer that was Completed goes through ProgressStore.markPending, which
                // may change the stored progress, and then the bar is refreshed. Otherwise the
                // lesson had no counted progress, so "Pending" is written directly and the bar is
                // left unchanged.
                if (status.equals("Completed")) {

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
                    // apply() writes asynchronously, so the status reaches disk after the click
                    // returns.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer. If neither radio is checked, the warning
                // dialog is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {


                    // The mode chosen from the arguments decides the target. Completed and pending
                    // modes jump to the neighbouring index found at creation, and the default mode
                    // simply goes to lesson 59.
                    if (completedLesson != null) {

                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLesson != null) {

                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else {

                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {

                    warningDialog.showErrorDialog();
                }


            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer and follows the same three-way choice, landing on
                // lesson 57 in the default mode. In list modes the button is already hidden when
                // no previous index exists, so the stored 0 is never used from here.
                if (completedLesson != null) {

                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null) {

                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });






        return rootView;
    }

    // Removes the lesson number stored under "service"
    @Override
    public void onPause()
    {
        // The key is cleared before super.onPause(), so it is gone by the time the pause
        // completes.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume()
    {
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This stores 58 each time the fragment returns to the foreground, pairing with the
        // removal in onPause.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }



}
