/*
 * Shows one vocabulary entry, lesson 209, and lets the reader mark it as learned or not yet
 * learned. onCreateView inflates the layout, fills in the fixed texts and the coloured word-type
 * boxes, and restores the status saved for lessonKey in the default SharedPreferences. It also
 * draws overall progress out of 252. A "completed" or "pending" argument makes the previous and
 * next buttons move through that list using SerialNumberStore indexes; with neither argument they
 * step to lessons 208 and 210. onResume writes this lesson's number under "service" and onPause
 * removes it.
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

import app.format.TextHelper;
import app.analytics.AnalyticsTracker;
import app.lesson.WarningDialog;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The public fields are all assigned in onCreateView and read later by the click listeners, so the
 * navigation indexes keep the values worked out when the view was created.
 */
public class LessonDetailFragment14 extends Fragment {

    public CompletedandPendingScreensLoader loader;
    /**
     * Stays null unless the arguments bundle has a "completed" string; when both arguments are
     * present, this one wins because it is tested first.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * Holds "Completed", "Pending", or "" when nothing is stored under lessonKey; the no-row
     * listener reads it again so that it sees writes made after creation.
     */
    public String lessonStatus;

    public RadioGroup radioGroup;

    public LinearLayout yesLayout, noLayout;

    /**
     * Preference key for this lesson's status string; it has to agree with lessonNumber, 209.
     */
    public String lessonKey = "Lesson209";

    /**
     * Used for the SerialNumberStore lookups and for the "service" value; nextLessonNumber and
     * previousLessonNumber are used only when no list argument was given.
     */
    public int lessonNumber = 209;
    public int nextLessonNumber = 210;
    public int previousLessonNumber = 208;

    public ImageView nextButton, previousButton,
                        nounImage, verbImage, letterImage;

    public TextView doYouText, yesText, noText;

    public TextView mainWordText,rootText, relatedText, number1Text, englishText,
            urduText, exampleText, englishExampleText,urduExampleText,
            timesText, partText, nextText, previousText, progressPercentText;

    public SerialNumberStore lessonIndexer;
    public RadioButton yesRadio, noRadio;

    /**
     * These start at 0 and are set only when a lookup does not return -1; on -1 the matching
     * button is hidden, so its listener can never send the 0.
     */
    public int previousCompletedIndex, nextCompletedIndex,
                previousPendingIndex, nextPendingIndex;

    public ProgressBar progressBar;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());


        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndexer = new SerialNumberStore(getContext());

        // The cast assumes the host is an AppCompatActivity, and requireNonNull throws at once if
        // that activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            Objects.requireNonNull(activity.getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());

        // One editor is shared with the no-row listener, which applies its own "Pending" write.
        final SharedPreferences.Editor editor = preference.edit();

        // The asset font is applied only to the question text and the yes and no labels.
        final Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
         doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeFace);
        noText.setTypeface(typeFace);
        doYouText.setTypeface(typeFace);

        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
         previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
         nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);


        yesRadio =  (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView)rootView.findViewById(R.id.part);
        number1Text = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootText = (TextView)rootView.findViewById(R.id.root_words);
        urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Only the verb box gets the checked image, which matches the verb colour set on the main
        // word and root below.
        partText.setText("Lesson - 16b");
        timesText.setText("0");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        number1Text.setText("209");
        mainWordText.setText("\u0627\u064f\u062e\u0652\u0644\u064f\u0642\u0652");
        rootText.setText("\u062e \u0644 \u0642 (\u0646\u0640)");
        rootText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishText.setText("Create!");
        urduText.setText("\u067e\u06cc\u062f\u0627 \u06a9\u0631");
        relatedText.setText("\u0627\u064f\u062e\u0652\u0644\u064f\u0642\u0652\u060c \u0627\u064f\u062e\u0652\u0644\u064f\u0642\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u062e\u0652\u0644\u064f\u0642\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u062e\u0652\u0644\u064f\u0642\u064f\u0648\u0652\u0627");
        exampleText.setText("\u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f \u0627\u0644\u0644\u0651\u064e\u0640\u0647\u064f \u0645\u064e\u0627 \u064a\u064e\u0634\u064e\u0627\u0621\u064f\u064e O");
        englishExampleText.setText("Allah creates what He wills");
        urduExampleText.setText("\u0627\u0644\u0644\u06c1 \u067e\u06cc\u062f\u0627 \u06a9\u0631\u062a\u0627 \u06c1\u06d2 \u062c\u0648 \u0648\u06c1 \u0686\u0627\u06c1\u062a\u0627 \u06c1\u06d2");

        // Reloads the static progress fields from preferences, defaulting to 0, so the bar and the
        // percentage show the stored totals.
        MainActivity.progress = preference.getInt("Progress",0);
        MainActivity.progressPercentage = preference.getFloat("ProgressPercentage",0f);

        lessonStatus = preference.getString(lessonKey, "");


        // Progress counts lessons out of 252; for example, a stored progress of 63 fills a quarter
        // of the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);

        // java.util.Objects needs API 19, so below KITKAT the status is not restored and both
        // radios start unchecked. The row matching the saved status is disabled, so tapping it
        // again does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(lessonStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                // With no stored status both radios stay unchecked, so the next button shows the
                // warning until a row is tapped.
                radioGroup.clearCheck();
            }
        }

        // getArguments returns null for a fragment created without a bundle; both list fields then
        // stay null and navigation falls back to plain lesson numbers.
        Bundle bundle = getArguments();

        if(bundle != null){
            completedLesson =   bundle.getString("completed");
            pendingLesson =   bundle.getString("pending");
        }

        // Hide the navigation where the completed or pending list has no further lesson
        if(completedLesson != null){

            // A result of -1 is treated as no next lesson in the completed list; otherwise the
            // same lookup is repeated to store the index for the next listener.
            if(lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            else {

                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber);
            }

            if(lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

            else {

                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }

        }
        else if(pendingLesson != null){

            // The pending list uses the same rule: -1 hides the button, and any other value is
            // kept for the listener.
            if(lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            else {

                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber);
            }

            if(lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

            else {

                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }
        }



        // Checks yes, records the lesson through ProgressStore.markCompleted, then redraws the bar
        // and percentage from whatever the MainActivity fields hold after that call. Disabling
        // this row stops a second tap from repeating the update, and enabling the no row allows
        // the change to be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again here because earlier taps may have changed the stored status since
                // onCreateView ran.
                lessonStatus = preference.getString(lessonKey, "");

                // Only a lesson stored as Completed goes through markPending and a progress
                // redraw.
                if(lessonStatus.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
                    noLayout.setEnabled(false);

                }

                else {
                    // For a status of "" or "Pending", this branch only updates the radios and row
                    // states and stores "Pending" directly, leaving the progress bar untouched.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward requires a status choice, meaning one of the radios must be
                // checked; the previous button has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    if(completedLesson != null){

                        // Uses the index worked out when the view was created; if that lookup gave
                        // -1 the button is hidden, so this call is not reached.
                        loader.loadCompletedScreen(nextCompletedIndex);

                    }
                    else if (pendingLesson != null){

                        loader.loadPendingScreen(nextPendingIndex);
                    }

                    else{
                        // With no list argument, the screen for lesson 210 is loaded by number.
                        loader.loadScreen(nextLessonNumber);

                    }

                } else {

                    warningDialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(completedLesson != null){

                    // Like forward navigation, this follows the list from the arguments, using the
                    // previous index stored at creation.
                    loader.loadCompletedScreen(previousCompletedIndex);

                }
                else if (pendingLesson != null){

                    loader.loadPendingScreen(previousPendingIndex);
                }

                else{

                    // With no list argument, this goes back to lesson 208 by number.
                    loader.loadScreen(previousLessonNumber);

                }
            }
        });





        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" when the fragment pauses means the key exists only while this lesson
        // is in the foreground, between onResume and onPause.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        sp.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor spe = sp.edit();
        // Records this lesson's number under "service". onPause() removes the same key.
        spe.putInt("service",lessonNumber);
        spe.apply();
        super.onResume();
    }
}
