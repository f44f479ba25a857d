/*
 * Shows one vocabulary word with fixed text, lets the user mark it completed or pending through
 * two tappable rows that drive a pair of radio buttons, and moves to neighbouring screens.
 * onCreateView reads the stored overall progress and this lesson's status from the default shared
 * preferences and preselects the matching radio button. The "completed" and "pending" fragment
 * arguments decide whether the next and previous buttons walk a filtered list through
 * SerialNumberStore positions or plain lesson numbers. Status changes go through ProgressStore,
 * except the no-row case without a prior completion, which writes the preference directly.
 * onResume and onPause add and remove a "service" entry while the screen is in the foreground.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment50 extends Fragment {
    public TextView mainWordText, yesText, noText, urduTranslation, englishTranslation, rootWordsText, partLabel,
            relatedWordsText, exampleText, urduExampleText, englishExampleText, numberText,
            noOfTimesText, doYouText, progressPercentText,
            previousText, nextText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup optionGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader pageLoader ;
    public String completedLessons = null, pendingLessons = null;
    public SerialNumberStore lessonIndexer;
    /**
     * Neighbour positions within the completed or pending list. Only the pair matching the
     * supplied argument is assigned. A position keeps its default 0 when its lookup returns -1 or
     * when no list argument was given.
     */
    public int nextCompletedPosition, previousCompletedPosition, nextPendingPosition, previousPendingPosition;
    public View rootView;

    //Preference key under which this lesson's status is stored
    public String lessonKey = "Lesson4";

    //Generic declaration - change value as per the lesson
    public int lessonNumber = 4, nextLessonNumber=5, previousLessonNumber = 3;
    /**
     * Holds "Completed", "Pending" or an empty string; the empty string is the default when
     * nothing is stored under lessonKey yet.
     */
    public String lessonStatus;



    //Inflates the lesson layout, fills in the word details and wires up the navigation
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Analytics is initialised with the current context each time the view is created.
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        // The next and previous click handlers below use this loader to open other screens.
        pageLoader =  new CompletedandPendingScreensLoader(getFragmentManager());
        // These helpers are final so the anonymous listeners further down can capture them.
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        // The host activity must be an AppCompatActivity for this cast to succeed; below KitKat
        // the title is left unchanged.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
           ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");


        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is created here and captured by the no-row listener for its direct
        // "Pending" write.
        final SharedPreferences.Editor editor = preferences.edit();

        // createFromAsset throws if the font file is not present in the app's assets, so the
        // typeface must ship with the lesson.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //Code for fetching and storing link between the layout views and java files
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        //Setting font styles
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        optionGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

         previousText = (TextView) rootView.findViewById(R.id.previous_text);
         nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        //Progress summary declarations
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);


        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);

        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        //Code for inserting text at runtime to the declared text views -

        partLabel.setText("Lesson - 1a");
        noOfTimesText.setText("88");

        //Code for displaying images with checkbox backing at runtime
        nounImage.setImageResource(R.drawable.blue_box_checked);
        // The checked blue box sits beside the unchecked verb and letter boxes, matching the
        // nounColor applied to the word and its root letters just below.
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("4");
        mainWordText.setText("\u0634\u064e\u064a\u0652\u0637\u064e\u0627\u0646");
        rootWordsText.setText("\u0634 \u0637 \u0646");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Satan");
        urduTranslation.setText("\u0634\u06cc\u0637\u0627\u0646");
        // Related words are set to an empty string, so the view shows nothing for this word.
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0637\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u0650\u064a\u0652\u0645\u0650\u064c O");
        englishExampleText.setText("I seek refuge in Allah from Satan, the outcast");
        urduExampleText.setText("\u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba \u0627\ufdf2 \u06a9\u06cc \u0634\u06cc\u0637\u0627\u0646 \u0633\u06d2 \u062c\u0648 \u0645\u0631\u062f\u0648\u062f \u06c1\u06d2");


        // The MainActivity static fields are refreshed from preferences here; the click handlers
        // later redraw the bar from these same fields after each ProgressStore call.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");

        // The bar's maximum is fixed at 252 and its value is the raw stored count. The percentage
        // text comes from a separately stored float, so neither is computed from the other here.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        //Code for capturing the radio button option chosen by the user at app startup on the basis of the saved option

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // java.util.Objects exists only from API 19, which is why this block sits behind the
            // KitKat check. Below KitKat nothing is preselected and both rows stay enabled. The
            // row matching the saved status is disabled, because a disabled view does not fire its
            // click listener, so only the opposite choice can be tapped.
            if(Objects.equals(lessonStatus, "Completed")){
                optionGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if(Objects.equals(lessonStatus, "Pending")){
                optionGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // An empty or unrecognised status leaves both buttons unchecked, which the next
                // handler treats as "no answer yet".
                optionGroup.clearCheck();
            }

        }


        // If both arguments are present, the "completed" list wins, because it is tested first
        // here and in both navigation handlers.
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedLessons = arguments.getString("completed");
            pendingLessons = arguments.getString("pending");
        }

        if (completedLessons != null) {

            // Each lookup runs twice: once to test for -1 and again to store the value. A -1
            // result hides the button together with its label, so the stored position is never
            // used from a click.
            if (lessonIndexer.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedPosition = lessonIndexer.getNextCompletedSerial(completedLessons, lessonNumber);
            }

            if (lessonIndexer.getPreviousCompletedSerial(completedLessons, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedPosition = lessonIndexer.getPreviousCompletedSerial(completedLessons, lessonNumber);
            }

        } else  if(pendingLessons != null){

            // Same pattern as the completed branch, but using the pending-list lookups and fields.
            if (lessonIndexer.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingPosition = lessonIndexer.getNextPendingSerial(pendingLessons, lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingLessons, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingPosition = lessonIndexer.getPreviousPendingSerial(pendingLessons, lessonNumber);
            }

        }

        //Code for storing the radio button option chosen by the user in the event of a radio button click

        //Code for declaring and storing the option chosen by the user as "Yes" in the event of a radio button click
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                    // Unlike the no handler, this path calls markCompleted without checking the
                    // current status. It then redraws the bar from the MainActivity statics and
                    // finally disables the yes row so it cannot fire again until "No" is chosen.
                    noLayout.setEnabled(true);
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);

                    progressStore.markCompleted(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");

                    yesLayout.setEnabled(false);
            }
        });

        //Code for declaring and storing the option chosen by the user as "No" in the event of a radio button click
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences at tap time instead of from the field,
                // which the yes handler never updates.
                lessonStatus = preferences.getString(lessonKey, "");
                // A completed lesson is moved back through markPending and the progress display is
                // redrawn. Otherwise only the string is written. For example, an empty status
                // becomes "Pending" while the bar stays where it was.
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

                // Leaving forward requires an answer: with neither button checked, the warning
                // dialog appears and no screen is loaded. The previous handler has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedLessons != null) {
                    pageLoader.loadCompletedScreen(nextCompletedPosition);
                } else if(pendingLessons != null){
                    pageLoader.loadPendingScreen(nextPendingPosition);
                } else {
                    // Without a list argument, navigation moves by plain lesson numbers: next goes
                    // to 5 and previous to 3.
                    pageLoader.loadScreen(nextLessonNumber);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (completedLessons != null) {
                    pageLoader.loadCompletedScreen(previousCompletedPosition);
                } else if(pendingLessons != null){
                    pageLoader.loadPendingScreen(previousPendingPosition);
                } else {
                    // This mirrors the next handler's branch order, using the previous-side
                    // positions and number.
                    pageLoader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A fresh editor is used here because the one built in onCreateView is local to that
        // method.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Records this lesson's number, 4, under "service". onPause() removes the same key.
        editor.putInt("service", lessonNumber);
        editor.apply();

    }


    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key on pause means the "service" entry exists only while this screen is
        // resumed; onResume writes it again when the screen returns.
        preferences.edit().remove("service").apply();
    }

}
