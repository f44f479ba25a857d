/*
 * Shows vocabulary lesson 139 as a detail screen and lets the reader mark it learned or not,
 * keeping that status under a per-lesson preferences key. onCreateView binds the views, fills in
 * the fixed lesson text, and reads the saved progress and status to preset the yes/no choice. It
 * then picks next and previous targets from the fragment arguments. A "completed" or "pending"
 * list string routes navigation through SerialNumberStore; otherwise the plain lesson numbers 140
 * and 138 are used. The click handlers update the status through ProgressStore and redraw the bar
 * from static MainActivity fields, while onResume and onPause write the lesson number, or 0, under
 * the "service" key.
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

/**
 * State lives in public fields so that the click listeners created in onCreateView can read and
 * change it after that method has returned.
 */
public class VocabularyDetailFragment extends Fragment {

    public View rootView;
    public TextView doYouText, yesText, noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public TextView partLabel, numberText, mainWordText, englishTranslation, urduTranslation, rootWordsText, relatedWordsText, exampleText, englishExampleText, urduExampleText, noOfTimesText;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    /**
     * These select the navigation mode. A non-null completedArgument takes precedence over
     * pendingArgument, and when both are null the buttons move by plain lesson number.
     */
    public String completedArgument = null, pendingArgument = null;
    /**
     * Targets returned by SerialNumberStore. Each stays 0 when the store reports -1, but the
     * matching button is then hidden, so that 0 is never used by a click.
     */
    public int nextIndexCompleted, previousIndexCompleted, nextIndexPending, previousIndexPending;
    public String lessonStatus;
    /**
     * Preferences key whose value is "Completed", "Pending" or absent, and absent is read back as
     * the empty string.
     */
    public String lessonKey = "Lesson139";
    public int lessonNumber = 139;// current lesson
    public int nextLessonNumber = 140;// next lesson number
    public int previousLessonNumber = 138;// back lesson number
    public TextView nextText, previousText;
    public ImageView nextButton,previousButton, nounImage, verbImage, letterImage;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore navigator;



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);


        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");


        // Kept in a field because the next and previous listeners use it later to replace this
        // screen with another lesson screen.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager()); // completed or pending lesson details
        final WarningDialog warningDialog = new WarningDialog(getContext()); // radio not choosed
        final ProgressStore progressStore = new ProgressStore(getContext()); // increase la decrease
        navigator = new SerialNumberStore(getContext());// last com or pending

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }



        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and captured by the no-layout listener, which writes
        // "Pending" through it.
        final SharedPreferences.Editor editor = preferences.edit();

        //to get other design import in app asset
        Typeface textTypeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // Do you like the display button texts
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        //Apply to design in app assets
        yesText.setTypeface(textTypeface);
        noText.setTypeface(textTypeface);
        doYouText.setTypeface(textTypeface);


        // radio group for layouts
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        // images for next-back
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        // texts for next-back
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);


        // yes-no radio buttons
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        // progress bars
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        // Details Texts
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

        // word types images
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        // radio group layouts
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // details of this lesson
        partLabel.setText("Lesson - 12a");
        noOfTimesText.setText("30");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("139");
        mainWordText.setText("\u0634\u064e\u0631\u0651");
        rootWordsText.setText("\u0634 \u0631 \u0631 (\u0636\u0644\u0651\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Evil; harm");
        urduTranslation.setText("\u0628\u0631\u0627\u0626\u06cc\u061b \u062a\u0643\u0644\u064a\u0641");
        relatedWordsText.setText("");
        exampleText.setText("\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0645\u064e\u0627 \u062e\u064e\u0644\u064e\u0642\u064e O");
        englishExampleText.setText("From the evil of that which He created");
        urduExampleText.setText(" \u0634\u0631\u0633\u06d2 (\u0627\u0646 \u0686\u064a\u0632\u0648\u06ba \u06a9\u06d2) \u062c\u0648 \u0627\u0633 \u0646\u06d2 \u067e\u06cc\u062f\u0627 \u06a9\u06cc\u0627");

        // Saved totals are copied into static MainActivity fields, which the click handlers read
        // back after each ProgressStore call.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");


        // Set progress to progress bar and text
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");




        // Check progress of current seen lesson

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status. Completed disables the yes row so the lesson
            // cannot be marked completed twice, and Pending disables the no row in the same way.
            // Any other value, including the empty default, leaves both radios unchecked.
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


        //get next back lesson numbers from current lesson
        final Bundle bundle = this.getArguments();

        // Arguments are optional. With none, both strings stay null and navigation falls back to
        // the fixed lesson numbers.
        if (bundle != null) {
            completedArgument = bundle.getString("completed");
            pendingArgument = bundle.getString("pending");

        }
        if (completedArgument != null) {

            // The store returns -1 when no next entry exists in the list, and then the button and
            // its label are hidden. Otherwise the index is fetched again and kept, so a result of
            // 141 makes Next open completed screen 141.
            if (navigator.getNextCompletedSerial(completedArgument, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextIndexCompleted = navigator.getNextCompletedSerial(completedArgument, lessonNumber);

            // The previous neighbour follows the same -1 rule, with the test written the other way
            // round.
            if (navigator.getPreviousCompletedSerial(completedArgument, lessonNumber) != -1) {
                previousIndexCompleted = navigator.getPreviousCompletedSerial(completedArgument, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingArgument != null) {


            // Pending mode mirrors the completed branch above but uses the pending list and the
            // pending lookups.
            if (navigator.getNextPendingSerial(pendingArgument, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextIndexPending = navigator.getNextPendingSerial(pendingArgument, lessonNumber);

            if (navigator.getPreviousPendingSerial(pendingArgument, lessonNumber) != -1) {
                previousIndexPending = navigator.getPreviousPendingSerial(pendingArgument, lessonNumber);
            } else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Yes layout on click
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the lesson completed re-enables the no row so the choice can be undone.
                // The yes row is disabled last so that a second tap cannot call markCompleted
                // again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // The bar is redrawn from the static fields after markCompleted, so it shows
                // whatever totals that call left there.
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);

            }
        });


        // no-layout on click
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read at click time because a yes tap made after onCreateView
                // may have changed the stored value.
                lessonStatus = (preferences.getString(lessonKey, ""));

                // Only a lesson already Completed goes through markPending and redraws the
                // progress. A lesson with no status, or one already Pending, just gets "Pending"
                // written directly, and the progress display is not touched.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                        noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply persists in the background, but the in-memory preferences hold the new
                    // value at once, so a later re-read in this listener sees it.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }
            }
        });

        // next button on click
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the lesson needs a choice first. If neither radio is checked, a warning
                // dialog is shown and the screen stays put.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // Uses the same precedence as setup: the completed list, then the pending
                    // list, then the fixed next lesson number 140.
                    if (completedArgument != null) {
                        screenLoader.loadCompletedScreen(nextIndexCompleted);
                    } else if (pendingArgument != null) {
                        screenLoader.loadPendingScreen(nextIndexPending);
                    } else
                        screenLoader.loadScreen(nextLessonNumber);
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });


        // back button on click
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                                // completed
                // Going back needs no yes/no choice. It uses the same mode precedence with the
                // previous targets, falling back to lesson 138.
                if (completedArgument != null) {
                    screenLoader.loadCompletedScreen(previousIndexCompleted);
                } else if (pendingArgument != null) {
                    screenLoader.loadPendingScreen(previousIndexPending);
                } else
                    screenLoader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }



    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Resets "service" to 0 when the fragment pauses, replacing the lesson number written in
        // onResume.
        editor.putInt("service", 0);
        editor.apply();
        preferences.getInt("service", 0);

    }


    @Override
    public void onResume() {
        super.onResume();
        // store the current lesson number
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // While this screen is in front, "service" holds its lesson number, here 139.
        editor.putInt("service", lessonNumber);
        editor.apply();
        preferences.getInt("service", 0);

    }
}
