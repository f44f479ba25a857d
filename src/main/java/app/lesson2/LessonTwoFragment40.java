/*
 * Shows a single vocabulary lesson card (lesson 237) with fixed text, lets the learner mark it
 * done or not done, and moves to neighbouring lessons. onCreateView binds the views and fills in
 * the content. It also loads overall progress from the default SharedPreferences into
 * MainActivity's static fields, restores the yes/no choice from the status stored under
 * progressKey, and picks the next and previous targets from the optional "completed" or "pending"
 * arguments. The click handlers change the status through ProgressStore and then redraw the
 * progress bar from MainActivity's static fields as they stand after that call. onResume and
 * onPause keep a "service" preference set to lessonId only while this screen is in the foreground.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment40 extends Fragment {
    public View rootView;
    public TextView partText,noOfTimesText,lessonNumberText,mainWord,rootWords, urduTranslation,
            englishTranslation,relatedWords,exampleText,englishExample,urduExample,doYouText,yesText,noText ;
    public ImageView nounImage, verbImage, letterImage,previousButton,nextButton;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public String lessonStatus;
    public TextView progressPercentText;
    /**
     * Both stay null unless the fragment arguments supply them. When both are given, "completed"
     * takes precedence in every place they are checked.
     */
    public String completedArg = null, pendingArg = null;
    /**
     * Each serial is assigned only when the finder returns something other than -1. Otherwise it
     * stays 0 and the matching button and label are hidden, so the 0 is never used for navigation.
     */
    public int nextCompletedLesson, previousCompletedLesson,nextPendingLesson, previousPendingLesson;
    public String progressKey = "Lesson237";
    /**
     * With no filter argument, navigation steps plainly through lesson ids: 236 back, 238 forward.
     */
    public int lessonId = 237,nextLessonId = 238,previousLessonId = 236;
    public TextView nextText,previousText;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore lessonIndexFinder;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        // Every screen change below goes through this loader, using the activity-level fragment
        // manager.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        // Declared final because the yes and no click listeners capture it.
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());

        // The title is set only on KitKat or later. requireNonNull throws if the activity or its
        // support action bar is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the "no" listener, which writes "Pending" directly when the
        // lesson was not previously completed.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface); noText.setTypeface(typeface); doYouText.setTypeface(typeface);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWord  = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Lesson content is hard-coded. Only the noun box is checked, and the word and its root
        // are coloured with nounColor to match that box.
        partText.setText("Lesson - 18b");
        noOfTimesText.setText("13");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("237");
        mainWord.setText("\u0641\u064e\u0627\u062a\u0650\u062d\u0652");
        rootWords.setText("\u0641 \u062a \u062d (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Opener, that which is opened, to open");
        urduTranslation.setText("\u06a9\u06be\u0648\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0633\u06d2 \u06a9\u06be\u0648\u0644\u0627 \u06af\u06cc\u0627\u060c \u06a9\u06be\u0648\u0644\u0646\u0627");
        relatedWords.setText("\u0641\u064e\u0627\u062a\u0650\u062d\u0652\u060c \u0645\u064e\u0641\u0652\u062a\u064f\u0648\u0652\u062d\u060c \u0641\u064e\u062a\u0652\u062d");
        exampleText.setText("\u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0627\u0653\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f \u0657\u064b O");
        englishExample.setText("When the Help of Allah and the victory comes");
        urduExample.setText("\u062c\u0628 \u0622\u062c\u0627\u0626\u06d2 \u0645\u062f\u062f \u0627\ufdf2 \u06a9\u06cc \u0627\u0648\u0631 \u0641\u062a\u062d (\u0647\u0648\u062c\u0627\u0626\u06d2)");

        // The static progress fields are refreshed from preferences each time the view is created,
        // with 0 as the default for each.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);

        lessonStatus = sharedPreferences.getString(progressKey,"");

        // A max of 252 treats progress as a count of lessons out of 252. For example, a stored
        // Progress of 126 fills half the bar. The float percentage is shown as is, followed by
        // "%", e.g. "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The layout matching the stored choice is disabled so it cannot be tapped again, and
            // the other stays enabled. With no stored status the group is cleared and neither
            // layout is disabled here.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                noLayout.setEnabled(false);
                yesLayout.setEnabled(true);

            } else {
                radioGroup.clearCheck();
            }
        }

        // The arguments decide which filtered list, if any, drives the next and previous buttons.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }
        if (completedArg != null) {
            // -1 means there is no later lesson in the completed list. The next and previous
            // checks are independent, so a lesson alone in its list shows neither button.
            if (lessonIndexFinder.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedLesson = lessonIndexFinder.getNextCompletedSerial(completedArg, lessonId);
            }
            if (lessonIndexFinder.getPreviousCompletedSerial(completedArg, lessonId) != -1) {
                previousCompletedLesson = lessonIndexFinder.getPreviousCompletedSerial(completedArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else {
            // The pending list is consulted only when no completed list was passed.
            if (pendingArg != null) {
                if (lessonIndexFinder.getNextPendingSerial(pendingArg, lessonId) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingLesson = lessonIndexFinder.getNextPendingSerial(pendingArg, lessonId);
                }
                if (lessonIndexFinder.getPreviousPendingSerial(pendingArg, lessonId) != -1) {
                    previousPendingLesson = lessonIndexFinder.getPreviousPendingSerial(pendingArg, lessonId);
                } else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }

        // Marking as done goes through ProgressStore. The radios are set by hand, and the yes
        // layout is then disabled so a repeat tap cannot mark the lesson a second time.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(progressKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read here because the yes listener may have changed it since
                // onCreateView loaded it.
                lessonStatus = sharedPreferences.getString(progressKey,"");

                // Only a move from Completed goes through markPending and redraws progress. From
                // Pending or an unset status, the else branch just stores "Pending" and leaves the
                // bar unchanged.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(progressKey);
                        progressBar.setProgress(MainActivity.progress);
                        progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else{

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(progressKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires a yes or no choice first; the previous button has no
                // such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else {
                    // Precedence matches onCreateView: the completed list first, then the pending
                    // list, then plain id order.
                    if (completedArg != null)
                        screensLoader.loadCompletedScreen(nextCompletedLesson);
                    else if (pendingArg != null)
                        screensLoader.loadPendingScreen(nextPendingLesson);
                    else
                        screensLoader.loadScreen(nextLessonId);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same precedence as the next button, using the previous-lesson values found
                // in onCreateView.
                if (completedArg != null)
                    screensLoader.loadCompletedScreen(previousCompletedLesson);
                else if (pendingArg != null)
                    screensLoader.loadPendingScreen(previousPendingLesson);
                else
                    screensLoader.loadScreen(previousLessonId);

            }
        });
        return rootView;
    }
    @Override
    public void onResume() {

        // The "service" key holds this lesson's id only while the fragment is resumed. It is
        // written before super.onResume.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service",lessonId);
        editor.apply();

        super.onResume();
    }

    @Override
    public void onPause() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key on pause means "service" is absent whenever no lesson screen of this
        // kind is in the foreground.
        sharedPreferences.edit().remove("service").apply();

        super.onPause();
    }
}
