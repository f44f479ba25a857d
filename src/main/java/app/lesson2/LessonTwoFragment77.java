/*
 * Shows vocabulary entry 218 with its fixed texts, lets the user answer whether it is learned, and
 * keeps that answer under "Lesson218" in the default shared preferences. onCreateView does all the
 * setup in order: it inflates the layout, fills the texts, restores the saved answer and the
 * overall progress bar, then reads the optional "completed" and "pending" arguments to pick which
 * list the Next and Previous buttons walk. The Yes and No rows each disable themselves after a
 * click and re-enable the other, so only a change of answer does anything. onResume writes the
 * "service" preference and onPause removes it, so the key exists only while this screen is in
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment77 extends Fragment {


    public TextView doYouText,yesText,noText;
    public TextView partText,numberText,mainWordText,rootWordsText,urduTranslation,englishTranslation,relatedWordsText,exampleText,englishExample,urduExample,timesText;
    /**
     * Holds the last saved status read for this lesson: "Completed", "Pending", or "" when nothing
     * has been stored yet.
     */
    public String status;
    /**
     * Set from the "completed" argument; when it is non-null, navigation follows the completed
     * list and takes priority over pendingState.
     */
    public String completedState = null;
    public String pendingState = null;
    public TextView previousText,nextText;
    public ImageView previousButton,nextButton;
    public ImageView nounImage,verbImage,letterImage;
    /**
     * Produces "Lesson218", which must match lessonNumber so that the preferences and the progress
     * store address the same entry.
     */
    public String lessonKey = "Lesson" + 218;
    /**
     * The plain-order neighbours are 219 and 217, used when no filter argument is given; they are
     * computed once at field setup from lessonNumber.
     */
    public int lessonNumber = 218,nextLessonNumber = lessonNumber+1, previousLessonNumber = lessonNumber-1;
    /**
     * These are filled only when the indexer returns something other than -1; otherwise they stay
     * 0 and the matching button is hidden, so 0 is never loaded.
     */
    public int nextCompletedLesson,previousCompletedLesson, nextPendingLesson,previousPendingLesson;
    public CompletedandPendingScreensLoader loader;
    public TextView progressPercentage;
    public ProgressBar progressBar;
    public View rootView;
    public LinearLayout yesLayout,noLayout;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public SerialNumberStore lessonIndexer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        // The loader performs the screen swaps for the navigation buttons through this fragment
        // manager.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            bar.setTitle("Details");
        }

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = pref.edit();

        // One font loaded from the assets is shared by the question and the two answer labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fills in the fixed content for entry 218; the checked blue box and the nounColor text
        // colour set below give this word the noun styling.
        partText.setText("Lesson - 17a");
        timesText.setText("43");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("218");
        mainWordText.setText("\u0623\u064f\u0648\u0644\u064f\u0648");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Those of");
        urduTranslation.setText("\u0648\u0627\u0644\u06d2");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u064e\u0644\u0650\u064a\u064e\u062a\u064e\u0630\u064e\u0643\u0651\u064e\u0631\u064e \u0627\u064f\u0648\u0644\u064f\u0648\u0627 \u0627\u0644\u0652\u0627\u064e\u0644\u0652\u0628\u064e\u0627\u0628\u0650 O");
        englishExample.setText("And that men of understanding may receive admonition.");
        urduExample.setText("\u0627\u0648\u0631 \u062a\u0627\u06a9\u06c1 \u0646\u0635\u06cc\u062d\u062a \u067e\u06a9\u0691\u06cc\u06ba \u0639\u0642\u0644 \u0648\u0627\u0644\u06d2");

        // Copies the saved overall progress into static fields on MainActivity, which the
        // listeners below read again; both default to 0 when nothing has been saved.
        MainActivity.progress = pref.getInt("Progress",0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage",0);
        status = pref.getString(lessonKey, "");
        // The bar is scaled to 252 steps, so a saved progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Restores the answer only on API 19 and above. The row matching the saved answer is
        // disabled so tapping it again does nothing. With no saved status neither radio is
        // checked, which keeps Next blocked until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else {
                if (Objects.equals(status, "Pending")) {
                    radioGroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                } else {
                    radioGroup.clearCheck();
                }
            }
        }

        // Arguments are optional; without them both states stay null and navigation uses the plain
        // numeric neighbours.
        Bundle args = getArguments();
        if (args != null) {
            completedState = args.getString("completed");
            pendingState = args.getString("pending");
        }

        // Hide the navigation buttons when there is no neighbouring lesson in the filtered list
        if (completedState!= null){
            // A result of -1 means there is no lesson after 218 in the completed list. The else
            // branch calls the indexer again to keep the serial for the Next click.
            if (lessonIndexer.getNextCompletedSerial(completedState,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedLesson = lessonIndexer.getNextCompletedSerial(completedState,lessonNumber);
            }

            if (lessonIndexer.getPreviousCompletedSerial(completedState,lessonNumber)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousCompletedLesson = lessonIndexer.getPreviousCompletedSerial(completedState,lessonNumber);
            }
        }
        else if (pendingState!=null){
            // Works the same way as the completed branch, but against the pending list given in
            // the "pending" argument.
            if (lessonIndexer.getNextPendingSerial(pendingState,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextPendingLesson = lessonIndexer.getNextPendingSerial(pendingState,lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingState,lessonNumber)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousPendingLesson = lessonIndexer.getPreviousPendingSerial(pendingState,lessonNumber);
            }
        }


        // Answering Yes checks the Yes radio, unchecks No, and makes No clickable again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // Recording completion is left to the progress store; the bar then re-reads the
                // static MainActivity values, so it shows whatever those hold after the call.
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");

                // Yes is disabled last, so a second tap cannot mark the lesson again until No has
                // been chosen.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read from the preferences rather than taken from the field, because
                // the Yes listener records completion through the store and never updates the
                // field.
                status = pref.getString(lessonKey, "");
                // Only a lesson saved as "Completed" goes through the store and refreshes the bar.
                // For an empty or already pending status, the key is simply written as "Pending"
                // and the progress display is left unchanged.
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");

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
                // Moving forward requires an answer, and either radio being checked is enough;
                // otherwise the warning dialog is shown and no screen loads.
                if (yesRadio.isChecked()|| noRadio.isChecked()){
                    // Uses the same priority as during setup: the completed list first, then the
                    // pending list, then plain order to 219.
                    if (completedState!=null){
                        loader.loadCompletedScreen(nextCompletedLesson);
                    }
                    else if (pendingState!=null){
                        loader.loadPendingScreen(nextPendingLesson);
                    }
                    else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer; it follows the same priority order and falls back to
                // 217.
                if (completedState!=null){
                    loader.loadCompletedScreen(previousCompletedLesson);
                }
                else if (pendingState!=null){
                    loader.loadPendingScreen(previousPendingLesson);
                }
                else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        // Records 218 under "service" while this screen is visible; onPause removes the key again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Clears the marker written in onResume before handing off to the superclass.
        pref.edit().remove("service").apply();
        super.onPause();
    }
}
