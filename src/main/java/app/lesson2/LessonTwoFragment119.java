/*
 * Shows one fixed vocabulary entry (lesson 174, labelled 14a) and lets the learner mark it
 * Completed or Pending, then move to a neighbouring lesson. onCreateView fills the views with
 * constant text, reads the progress counters and this lesson's status from default
 * SharedPreferences, and restores the radio choice. Navigation follows one of three sequences,
 * chosen by the fragment arguments: the completed list, the pending list, or plain numeric order.
 * Progress values live in static fields of MainActivity, and the bar is redrawn from them after
 * each status change. onResume and onPause publish and clear the lesson number under the "service"
 * key.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.format.TextHelper;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Each lesson screen keeps its state in public fields set by the constructor and onCreateView; the
 * click listeners created there read those fields later.
 */
public class LessonTwoFragment119   extends Fragment {


    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public TextView mainWord;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView lessonLabel;
    public TextView timesText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public TextView doYouText;
    public RadioGroup radioGroup;
    public TextView yesText;
    public TextView noText;
    public TextView lessonNumber;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public View rootView;

    // preference key holding this lesson's status
    public String progressKey;
    /**
     * Lesson number used for plain ordering, as the search key into SerialNumberStore, and as the
     * value written under "service" while the screen is resumed.
     */
    public int currentLesson;
    public SerialNumberStore lessonIndex;
    // set next and previous lesson
    public int previousLesson, nextLesson;
    /**
     * Status read from preferences under progressKey: "Completed", "Pending", or "" when the
     * lesson was never answered.
     */
    public String lessonStatus;
    /**
     * Set from the "completed" argument; when non-null it takes precedence over pendingArg and
     * switches navigation to the completed list.
     */
    public String completedArg=null;
    public String pendingArg=null;
    /**
     * Serials of the neighbouring screens in the completed or pending list; they keep the default
     * 0 when the store returns -1, but the matching button is hidden in that case.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    public CompletedandPendingScreensLoader lessonLoader;

    /**
     * Fixes the lesson identity before any view exists: key Lesson174 and number 174, so plain
     * navigation goes to 175 and 173.
     */
    public LessonTwoFragment119() {

        // set progresskey according to lesson
        progressKey = "Lesson174";

        // set currentLesson Number
        currentLesson =   174;

        // set next and previous lesson
        nextLesson = currentLesson +1;
        previousLesson =  currentLesson -1;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment and initialize Views
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // May be null when the fragment was added without arguments; both list arguments then stay
        // null and plain numbering is used.
        Bundle args = getArguments();
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Used by both navigation listeners to replace this screen with another lesson.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // Created once here and captured by the next-button listener, which shows it when neither
        // choice is checked.
        final WarningDialog waring = new WarningDialog(getContext());
        // Captured by the yes and no listeners, which hand status changes for progressKey to it.
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        // set for actionbar title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        //Get the shaereferences and on click we set the progress
        // on click  save progress bar data using shaered prefrences
        final SharedPreferences sharedPrefrence = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Editor reused by the no listener's fallback branch; apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        final SharedPreferences.Editor editor = sharedPrefrence.edit();


        // Loaded from assets on every view creation and applied only to the three prompt labels.
        Typeface fontFamily = Typeface.createFromAsset(getActivity().getAssets(),  "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(fontFamily);
        noText.setTypeface(fontFamily);
        doYouText.setTypeface(fontFamily);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        lessonLabel = (TextView) rootView.findViewById(R.id.part);
        lessonNumber = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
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
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // we set the data into Views
        lessonLabel.setText("Lesson - 14a");
        timesText.setText("");
        // The three coloured boxes tag the word's class; only the verb box is checked here, and
        // the word and its root are coloured with verbColor to match it.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("174");
        mainWord.setText("\u0635\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a");
        rootWords.setText("\u0635 \u0644 \u062d (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Righteous or good (feminine plural)");
        urduTranslation.setText(
                "\u0646\u06cc\u06a9\u060c \u0627\u0686\u06be\u0627 (\u062c\u0645\u0639 \u0645\u0624\u0646\u062b)");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0652\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u0670\u0644\u0650\u062d\u0670\u062a\u0650 O");
        englishExample.setText("Except those who have believed and done righteous deeds");
        urduExample.setText("\u0633\u0648\u0627\u0626\u06d2 \u0627\u064f\u0646 \u06a9\u06d2 \u062c\u0648  \u0627\u06cc\u0645\u0627\u0646 \u0644\u0627\u0626\u06d2 " +
                "\u0627\u0648\u0631 \u062c\u0646\u06c1\u0648\u06ba \u0646\u06d2 \u0646\u06cc\u06a9 \u0639\u0645\u0644 \u06a9\u06cc\u06d2");

        /*we read progress, progressPercentage and lessonStatus from shared preferences;
        /progress and progressPercentage are kept in MainActivity static variables
        /and are updated on click of the yes/no layouts*/
        MainActivity.progress = sharedPrefrence.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPrefrence.getFloat("ProgressPercentage", 0f);
        // An empty default means the learner has never answered this lesson, which leads to the
        // cleared radio group below.
        lessonStatus = sharedPrefrence.getString(progressKey, "");


        // set data into progress bar and progress text
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // Writes the stored percentage followed by "%" into progressText, using a fresh builder.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),"%",progressText);


        // set checked value to corresponding radio button based on lessons status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals accepts a null status, and java.util.Objects needs API 19, which the
            // KITKAT check matches. Completed checks Yes and disables its layout so it cannot be
            // marked again; Pending does the reverse.
            if (Objects.equals(this.lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(this.lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // No stored status leaves both buttons unchecked, so the next button shows the
                // warning until a choice is made.
                radioGroup.clearCheck();
            }
        }

        // get the arguments passed to this fragment
        if (args != null)
        {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");

        }
        // Completed navigation wins when both arguments are present. A lookup result of -1 means
        // there is no neighbour in that direction, so the button and its label are hidden;
        // otherwise the serial is kept for the click handlers.
        if (completedArg !=null)
        {

            if (lessonIndex.getNextCompletedSerial(completedArg,currentLesson) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedArg, currentLesson);

            }


            if (lessonIndex.getPreviousCompletedSerial(completedArg,currentLesson) != -1)
            {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedArg,currentLesson);

            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        else if (pendingArg !=null)
        {
            // Same rule applied to the pending list, used only when no completed argument was
            // given.
            if (lessonIndex.getNextPendingSerial(pendingArg,currentLesson) ==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingArg, currentLesson);
            }

            if (lessonIndex.getPreviousPendingSerial(pendingArg,currentLesson) !=-1)
            {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingArg,currentLesson);

            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        // Tapping Yes re-enables No first so the learner can switch back, then disables Yes after
        // the bar update so a second tap cannot repeat markCompleted.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // we marked this lesson as completed
                progressStore.markCompleted(progressKey);

                // load the data into progress bar and progress text
                progressBar.setProgress(MainActivity.progress);
                // Redrawn from the MainActivity statics after markCompleted, so the display shows
                // whatever values those fields hold once that call returns.
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),"%",progressText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status fresh from preferences instead of reusing the field read at
                // creation, so the branch follows the value stored at tap time.
                lessonStatus =  sharedPrefrence.getString(progressKey, "");
                // Only a lesson already Completed goes through markPending and refreshes the bar.
                // For example, a never-answered lesson with status "" takes the else branch, which
                // stores "Pending" directly and leaves the progress counters untouched.
                if( lessonStatus.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    // we marked this lesson as pending
                    progressStore.markPending(progressKey);

                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(),"%",progressText);

                    noLayout.setEnabled(false);
                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(progressKey, "Pending"); // marked lesson as Pending
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer; with neither radio checked only the warning
                // appears. The target follows the same precedence as at setup: completed serial,
                // then pending serial, then currentLesson + 1.
                if(yesRadio.isChecked() || noRadio.isChecked()) {

                    if (completedArg != null) {

                        lessonLoader.loadCompletedScreen(nextCompletedIndex);

                    } else if (pendingArg != null) {

                        lessonLoader.loadPendingScreen(nextPendingIndex);

                    } else {

                        lessonLoader.loadScreen(nextLesson);
                    }

                }

                else if (!yesRadio.isChecked() && !noRadio.isChecked())
                {
                    // show the warning message
                    waring.showErrorDialog();
                }
            }
        });

        // we get back to previous lesson
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Going back needs no answer and uses the same precedence; the button is hidden
                // when no previous serial exists, so its default index of 0 is never used from
                // here.
                if (completedArg != null)
                {

                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingArg != null)
                {

                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }
                else {

                    lessonLoader.loadScreen(previousLesson);

                }
            }

        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" on pause means the key holds a lesson number only while this screen
        // is in the foreground.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Publishes 174 under "service" each time the screen resumes; onPause removes it again.
        editor.putInt("service", currentLesson);
        editor.apply();
        super.onResume();
    }
}
