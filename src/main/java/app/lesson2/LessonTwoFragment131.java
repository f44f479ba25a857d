/*
 * Shows one fixed vocabulary lesson screen, number 79, and lets the learner mark it as learned or
 * not yet learned. onCreateView inflates the layout, fills the text views with hard-coded content,
 * restores the status saved under "Lesson79" in the default shared preferences into the radio
 * group, and wires four click listeners. Navigation depends on the "completed" or "pending"
 * fragment argument: with either one, next and previous step through a filtered list whose serials
 * come from SerialNumberStore, and without them they go to lessons 80 and 78. onResume and onPause
 * write the lesson number or 0 under "service".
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
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment131 extends Fragment {
    public TextView partText;

    public TextView timesText;

    public View rootView;

    public TextView doYouText, yesText,noText;
public ImageView verbImage,nounImage,letterImage;
    /**
     * Read from the arguments "completed" and "pending". When both are non-null, completedArg wins
     * in every branch below. When both are null, the screen navigates by plain lesson numbers.
     */
    public String completedArg = null;
    public String pendingArg = null;

    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore indexHelper;

    /**
     * Serials of the neighbouring screens in the filtered list. Each stays 0 when its lookup
     * returned -1, but the button that would use it is then hidden.
     */
    public int completedNextIndex, previousPendingIndex, pendingNextIndex, previousCompletedIndex;

    public TextView englishTranslation, urduTranslation, relatedWords, exampleText, englishExample, urduExample,rootWords;
    public TextView numberText;

    public ImageView nextButton, previousButton;

    public TextView nextText,previousText;

    public RadioGroup radioGroup;

    public RadioButton yesRadio, noRadio;

   public TextView mainWord;
    public ProgressBar progressBar;
    public TextView progressPercentage;

    /**
     * Preference key for this lesson's status string, read back as "Completed" or "Pending". It
     * and the three lesson numbers below must describe the same lesson.
     */
    public String lessonKey = "Lesson79";
    public String lessonStatus;
    /**
     * Passed to the serial lookups and written under "service". The next and previous numbers are
     * used only when no filter argument was given.
     */
    public int lessonNumber = 79;
    public int nextLessonNumber = 80;
    public int previousLessonNumber = 78;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(requireContext(), "YOUR_APP_ID");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());


// Shown by the next button when neither radio is checked. It is final so the anonymous listeners
// can capture it, as are progressStore, sharedPreferences and editor.
final WarningDialog dialog = new WarningDialog(requireContext());

        final ProgressStore progressStore = new ProgressStore(requireContext());
        indexHelper = new SerialNumberStore(requireContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Used only by the no listener, when the lesson was not stored as completed and just the
        // "Pending" string has to be written.
        final SharedPreferences.Editor editor = sharedPreferences.edit();



        // Loaded from the app's assets. createFromAsset fails if the file is absent, so the font
        // must ship with the app.
        Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "MinionPro-Regular.otf");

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
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);



        partText.setText("Lesson - 7b");
        timesText.setText("736");
        // Of the three category boxes, only the orange one is set to checked for this word.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);



        numberText.setText("79");
        mainWord.setText("\u0625\u0650\u0644\u0670\u0649");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("To, toward");
        urduTranslation.setText("\u0637\u0631\u0641\u060c \u062c\u0627\u0646\u0628");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0646\u0651\u064e\u0627 \u0644\u0650\u0644\u0647\u0650 \u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0627\u06e4 \u0627\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0631\u0670\u062c\u0650\u0639\u064f\u0648\u0652\u0646\u064e O");
        englishExample.setText("Indeed we belong to Allah, and indeed to Him we will return");
        urduExample.setText("\u0628\u06cc\u0634\u06a9 \u06c1\u0645 \u0627\u0644\u0644\u06c1 \u06c1\u06cc \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0628\u06cc\u0634\u06a9 \u06c1\u0645 \u0627\u0633\u06cc \u06a9\u06cc \u0637\u0631\u0641 \u0644\u0648\u0679\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06c1\u06cc\u06ba");



        // Stored progress and percentage are copied into static fields on MainActivity. Both
        // default to 0 when nothing has been saved yet, and the listeners below display these
        // fields again after marking.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");


        // Progress is counted against a fixed maximum of 252. For example, a stored progress of
        // 126 fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A stored "Completed" checks yes and disables the yes row so it cannot be marked
            // twice. "Pending" does the reverse. Any other value, including the "" default, clears
            // both, so the next button shows the dialog until one is picked. Below KitKat this
            // restoring is skipped entirely.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }




        // getArguments returns null when the fragment was created without a bundle, and then both
        // filter arguments stay null.
        final Bundle mArgs = getArguments();
        if (mArgs != null) {
            completedArg = mArgs.getString("completed");
            pendingArg = mArgs.getString("pending");
        }


        // A lookup result of -1 means there is no neighbour in that direction, so the matching
        // button and label are hidden and the stored index is never used. Each lookup runs twice,
        // once to test it and once to store it.
        if (completedArg != null) {
            //Completed Screens
            if (indexHelper.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = indexHelper.getNextCompletedSerial(completedArg, lessonNumber);
            }

            if (indexHelper.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
                previousCompletedIndex = indexHelper.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

            //Still Pending Screens
        } else if (pendingArg != null) {
            // Same rule for the pending list: -1 hides the button, and any other serial is kept
            // for the click handlers.
            if (indexHelper.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = indexHelper.getNextPendingSerial(pendingArg, lessonNumber);

            }

            if (indexHelper.getPreviousPendingSerial(pendingArg, lessonNumber) != -1) {
                previousPendingIndex = indexHelper.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }





        // Checks yes, marks the lesson completed, then redraws the bar and percentage from
        // MainActivity's static fields. Yes is disabled afterwards so repeated taps cannot mark it
        // again, and no is re-enabled so the choice can be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the stored status rather than the radio state. Only a lesson saved as
                // "Completed" goes through markPending and a progress redraw. Otherwise "Pending"
                // is written directly and the bar is left untouched, e.g. on a first visit with
                // status "".
                lessonStatus= sharedPreferences.getString(lessonKey,"");

                if (lessonStatus.equals("Completed")){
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
                // Leaving forward requires a choice, and either radio counts. The target is chosen
                // in order: the completed list, then the pending list, then plain lesson 80.
                if ((yesRadio.isChecked() || noRadio.isChecked())) {

                    if (completedArg != null) {
                        //Completed Screens
                        screensLoader.loadCompletedScreen(completedNextIndex);

                        //Still Pending Screens
                    } else if (pendingArg != null) {
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else
                        screensLoader.loadScreen(nextLessonNumber);

                } else {
                    dialog.showErrorDialog();
                }

            }
        });


        // Going back needs no choice and follows the same order: the completed list, then the
        // pending list, then lesson 78.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg != null) {
                    //Completed Screens
                    screensLoader.loadCompletedScreen(previousCompletedIndex);

                    //Still Pending Screens
                } else if (pendingArg != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else
                    screensLoader.loadScreen(previousLessonNumber);

            }
        });


        return rootView;

    }

    @Override
    public void onPause() {
        // On pause, 0 is stored under "service", so while this screen is not in the foreground the
        // key no longer names lesson 79.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor= sharedPreferences.edit();

        editor.putInt("service",0);
        editor.apply();

        sharedPreferences.getInt("service",0);

        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor= sharedPreferences.edit();

        // On resume, this screen's lesson number, 79, is stored under "service". onPause resets it
        // to 0.
        editor.putInt("service",lessonNumber);
        editor.apply();

        sharedPreferences.getInt("service",0);

        super.onResume();
    }
}
