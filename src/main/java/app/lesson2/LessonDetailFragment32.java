/*
 * Shows one fixed vocabulary entry, number 243, and lets the user mark it answered Yes or No, with
 * the overall progress bar beside it. The answer is kept in the default SharedPreferences under
 * lessonKey, and the saved answer is restored when the view is built. The "completed" and
 * "pending" arguments pick the navigation mode, and SerialNumberStore supplies the neighbouring
 * serials for the Next and Previous buttons. onResume and onPause set and clear the "service"
 * preference for as long as the screen is active.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment32 extends Fragment {
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public TextView doYouText, yesText, noText;
    public LinearLayout yesLayout, noLayout;
    public ImageView nextButton, previousButton, letterImage, nounImage, verbImage;

    public TextView previousText, nextText, partText, numberText, mainWord, rootWords;
    public TextView englishTranslation, urduTranslation, relatedWords, example, englishExample, urduExample;
    public TextView timesText;

    /**
     * Filled from the "completed" and "pending" arguments. When both are non-null,
     * completedLessonId wins in every navigation branch.
     */
    public String completedLessonId = null;
    public String pendingLessonId = null;
    /**
     * Resolves to "Lesson243", the preference key that holds "Completed" or "Pending"; a missing
     * key reads as "" and means the lesson was never answered.
     */
    public String lessonKey = "Lesson" + 243;

    /**
     * The four neighbour serials are set only when the lookup does not return -1; otherwise they
     * stay 0, but their buttons are then hidden. lessonNumber ±1 is used only when no mode
     * argument is given.
     */
    public int completedNextLesson, completedPreviousLesson, pendingNextLesson, pendingPreviousLesson, lessonNumber = 243, nextLessonNumber = 244, previousLessonNumber = 242;

    /**
     * Loaded once in onCreateView and reloaded in the No handler, because a Yes click can change
     * the stored value in between.
     */
    public String lessonStatus;

    public CompletedandPendingScreensLoader loader;

    public ProgressBar progressBar;
    public TextView progressPercentage;

    public View rootView;
    public SerialNumberStore lessonIndexer;

    /**
     * Builds the whole screen: it binds views, fills in the fixed entry text, restores the saved
     * answer, chooses navigation targets, and attaches the four click handlers. Every listener
     * captures the local dialog, store and preference objects declared here.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancesState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");


        // Next and Previous delegate screen swaps to this loader, passing a lesson serial.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());


        // Below KitKat this title step and the answer restore further down are both skipped, so
        // the radios start unchecked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        //------Shared PReferences Codes--------------//

       final SharedPreferences progressPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
       // This editor is used only by the No handler's fallback branch, which writes "Pending"
       // without going through ProgressStore.
       final SharedPreferences.Editor progressPrefsEditor = progressPrefs.edit();

        //---------Variables and IDs---------//

        Typeface my_custom_font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        // The three answer labels share one typeface loaded from assets.
        yesText.setTypeface(my_custom_font); //setting fonts
        noText.setTypeface(my_custom_font);
        doYouText.setTypeface(my_custom_font);

        //------------IDs--------------------//

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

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
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        example = (TextView) rootView.findViewById(R.id.example);
        englishExample=(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);


        //--------Static Values for Lesson Detail Details Screen---------//

        partText.setText("Lesson - 19a");
        timesText.setText("" + 304);
        // Only the noun box gets the checked image, which matches the noun colour given to the
        // word and roots below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("" + 243);

        mainWord.setText("\u0627\u064e\u0644\u0651\u064e\u0630\u0650\u0649");


        rootWords.setText(""); //setting text in textview
        rootWords.setTextColor(getResources().getColor(R.color.nounColor)); //changing color
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("The one who");
        urduTranslation.setText("\u0648\u06c1 \u062c\u0648");
        relatedWords.setText("");
        example.setText("\u0627\u064e\u0644\u0651\u064e\u0630\u0650\u0649\u0652 \u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0628\u0650\u0627\u0644\u0652\u0642\u064e\u0644\u064e\u0645\u0650 O");
        englishExample.setText("Who taught by the pen");
        urduExample.setText("\u062c\u0633 \u0646\u06d2 \u0633\u06a9\u06be\u0627\u06cc\u0627 \u0642\u0644\u0645 \u0633\u06d2");


        // The static progress fields are refreshed from the stored values (default 0) so that the
        // bar matches what was last saved before this screen opened.
        MainActivity.progress = progressPrefs.getInt("Progress", 0); //shared preferences and progress bar
        MainActivity.progressPercentage = progressPrefs.getFloat("ProgressPercentage", 0);

        lessonStatus = progressPrefs.getString(lessonKey, ""); //restoring button status

        // The bar spans 252 units, so a stored progress of 126 draws it half full. The percentage
        // label comes from the separately stored float, not from this ratio.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        //check first either the button was clicked before or not

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals handles any status, and the three cases map to Yes checked, No
            // checked or neither checked.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // The layout for the current answer is disabled so that tapping it again does not
                // run its handler a second time; only the opposite answer stays clickable.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With neither radio checked, Next shows the warning dialog until an answer is
                // chosen.
                answerGroup.clearCheck();
            }
        }

//--------------------------------Bundle for receiving the arguments---------------------//

        Bundle bundle = this.getArguments();
        // A missing bundle leaves both ids null, which selects plain sequential navigation by
        // lessonNumber ±1.
        if (bundle != null) {
             completedLessonId = bundle.getString("completed");
             pendingLessonId = bundle.getString("pending");
        }

        // -----Next text and Previous text Visibility of completed and pending--------//
        if (completedLessonId != null) {

            // -1 means there is no neighbour in that direction, so the button and its label are
            // hidden. Otherwise the lookup is repeated and the result is stored, e.g. a returned
            // 250 becomes the Next target.
            if (lessonIndexer.getNextCompletedSerial(completedLessonId, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextLesson = lessonIndexer.getNextCompletedSerial(completedLessonId, lessonNumber);
            }

            if (lessonIndexer.getPreviousCompletedSerial(completedLessonId, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousLesson = lessonIndexer.getPreviousCompletedSerial(completedLessonId, lessonNumber);
            }
        } else if (pendingLessonId != null) {

            // Same as the completed branch, but the lookups run over the pending sequence.
            if (lessonIndexer.getNextPendingSerial(pendingLessonId, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextLesson = lessonIndexer.getNextPendingSerial(pendingLessonId, lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingLessonId, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousLesson = lessonIndexer.getPreviousPendingSerial(pendingLessonId, lessonNumber);
            }
        }

        //----------Layout----Clicks---------------------//

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enabling No first lets the user switch back straight away. The radios are set
                // by hand because the click lands on the layout, not on the RadioGroup.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // The bar is redrawn from MainActivity's static fields after markCompleted, so it
                // shows whatever values those fields hold at that point.
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                // Disabling Yes stops a repeat tap from calling markCompleted again until No
                // re-enables it.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read because a Yes tap since creation may have written
                // "Completed". The "" default keeps the equals call below from meeting null.
                lessonStatus = progressPrefs.getString(lessonKey, "");
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a lesson that was Completed goes through markPending and a bar refresh;
                    // the else branch just records "Pending" and leaves the progress values alone.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes in the background, so a read right after this still sees the
                    // new value through the same preferences instance.
                    progressPrefsEditor.putString(lessonKey, "Pending");
                    progressPrefsEditor.apply();

                }
            }
        });


        //-------Next Button Clicks----------//

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward needs an answer; checking either radio is enough.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLessonId != null) {
                        // The target is the serial computed in onCreateView. If the lookup
                        // returned -1, this button is hidden and cannot be clicked.
                        loader.loadCompletedScreen(completedNextLesson);
                    } else if (pendingLessonId != null) {
                        loader.loadPendingScreen(pendingNextLesson);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

//-----previous button Click------------//

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back needs no answer, unlike Next, and uses the same mode precedence.
                if (completedLessonId != null) {
                    loader.loadCompletedScreen(completedPreviousLesson);
                } else if (pendingLessonId != null) {
                    loader.loadPendingScreen(pendingPreviousLesson);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }


    @Override
    public void onPause() {
        // Removing "service" when leaving pairs with onResume, so the key is present only while
        // this screen is active.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Stores 243 under "service" each time the fragment resumes, overwriting any value another
        // screen left there.
        prefsEditor.putInt("service", lessonNumber);
        prefsEditor.apply();
        super.onResume();
    }
}
