/*
 * Shows one vocabulary lesson screen, serial 78, whose status is stored under the key "Lesson78",
 * with fixed word, root, translation and example text, and lets the user mark it learned (Yes) or
 * pending (No). onCreateView reads the saved status and overall progress from the default
 * SharedPreferences, restores the radio choice, and wires the Yes/No rows to ProgressStore; the
 * bar and percentage are then redrawn from the static MainActivity.progress and progressPercentage
 * fields. Optional "completed" or "pending" arguments switch Previous/Next from plain serial order
 * (77/79) to the neighbours SerialNumberStore finds in that list, and
 * CompletedandPendingScreensLoader swaps in the target screen. onResume writes the current serial
 * under "service".
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment57 extends Fragment {

    public TextView lessonTitle, doYouText, yesText, noText;
    public TextView repeatCount, urduTranslation, englishTranslation,relatedWords, exampleText, englishExample, urduExample, rootWords, mainWordText,
            previousText, nextText, numberText;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public LinearLayout yesLayout, noLayout;
    public View rootView;
    /**
     * Both stay null unless the fragment arguments carry "completed" or "pending"; when both are
     * set, completedArg is tested first in every branch below, so navigation follows the completed
     * list.
     */
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * Preference key that holds this lesson's status string, "Completed" or "Pending", or nothing
     * when the lesson was never answered.
     */
    public String lessonString = "Lesson78";
    public String lessonStatus;
    /**
     * Plain-order neighbours used when neither list argument is present: Previous opens 77 and
     * Next opens 79.
     */
    public int nextLessonSerial = 79;
    public int previousLessonSerial = 77;
    public int currentLessonSerial = 78;
    /**
     * Filled only when SerialNumberStore returns a neighbour other than -1; otherwise they stay 0
     * and the matching button is hidden, so no click can use the 0.
     */
    public int completedNextSerial;
    public int completedPreviousSerial;
    public int pendingNextSerial;
    public int pendingPreviousSerial;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore serialNumberStore;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Built from the fragment manager so the click handlers below can replace this screen with
        // another lesson.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext()); //This object will manage Markcompletd and MarkPending methods
        serialNumberStore = new SerialNumberStore(getContext()); //this object will be used to manage the next & previous button clicks

        // The host activity must be an AppCompatActivity for this cast to succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            @SuppressLint("RestrictedApi") ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        SharedPreferences prefr = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefr.edit();
        Typeface font;
        // The font is loaded from the app's assets on each view creation and is applied only to
        // the question and Yes/No labels.
        font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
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
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        repeatCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        //Setting the values on which we know the initial state
        lessonTitle.setText("Lesson - 7a");
        repeatCount.setText("9");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("78");
        mainWordText.setText("\u0623\u064e\u0639\u0652\u0644\u0670\u0649");
        rootWords.setText("\u0639 \u0644 \u0648");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("The highest, the exalted");
        urduTranslation.setText("\u0633\u0628 \u0633\u06d2 \u0628\u0644\u0646\u062f");
        relatedWords.setText("");
        exampleText.setText("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0631\u064e\u0628\u0651\u0650\u064a\u064e \u0627\u0644\u0652\u0623\u064e\u0639\u0652\u0644\u0670\u0649 O");
        englishExample.setText("Glory be to my Lord, the Exalted");
        urduExample.setText("\u067e\u0627\u06a9 \u06c1\u06d2 \u0645\u06cc\u0631\u0627 \u0631\u0628 \u0633\u0628 \u0633\u06d2 \u0628\u0644\u0646\u062f");

        // Overall progress lives in static MainActivity fields shared across lesson screens;
        // reloading them here makes the bar reflect changes made on other screens, with 0 and 0.0
        // on first run.
        MainActivity.progress = prefr.getInt("Progress", 0);
        MainActivity.progressPercentage = prefr.getFloat("ProgressPercentage", 0.0f);
        // The default "" means not yet answered, which leads to the cleared radio group below.
        lessonStatus = prefr.getString(lessonString, "");
        // The stored progress count is shown against a fixed maximum of 252.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper txtHelper = null;
        txtHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
        // Objects.equals comes from java.util.Objects, available from API 19 (KitKat); below that
        // the saved answer is not restored. Example: a stored "Completed" checks Yes and disables
        // the Yes row so it can't be marked again, "Pending" does the reverse, and anything else
        // clears both radios and leaves the rows as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }

        }

        //Work out the next and previous lessons within the completed or pending list
        Bundle arguments = this.getArguments();
        // Both keys may be absent, which leaves both args null and keeps plain serial navigation.
        if (arguments != null) {
            completedArg = this.getArguments().getString("completed");
            pendingArg = this.getArguments().getString("pending");
        }

        // SerialNumberStore reports -1 when there is no neighbour in the given list; each lookup
        // is made twice, once to test and once to store. Example: if 78 is the first entry of the
        // completed list, the previous lookup gives -1 and Previous is hidden while Next keeps
        // working.
        if (completedArg != null) {
            if (serialNumberStore.getNextCompletedSerial(completedArg, currentLessonSerial) == -1) { //means currentLesson is the last element.
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextSerial = serialNumberStore.getNextCompletedSerial(completedArg, currentLessonSerial);
            }

            if (serialNumberStore.getPreviousCompletedSerial(completedArg, currentLessonSerial) != -1) {
                completedPreviousSerial = serialNumberStore.getPreviousCompletedSerial(completedArg, currentLessonSerial);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingArg != null) {

            if (serialNumberStore.getNextPendingSerial(pendingArg, currentLessonSerial) == -1) { //means currentLesson is the last element.
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextSerial = serialNumberStore.getNextPendingSerial(pendingArg, currentLessonSerial);
            }

            if (serialNumberStore.getPreviousPendingSerial(pendingArg, currentLessonSerial) != -1) {
                pendingPreviousSerial = serialNumberStore.getPreviousPendingSerial(pendingArg, currentLessonSerial);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }


        // Yes marks the lesson completed through ProgressStore, then redraws the bar and
        // percentage from the static MainActivity fields, so whatever markCompleted leaves there
        // is what appears. Disabling the Yes row afterwards stops a second tap from calling
        // markCompleted again, since a disabled view gets no clicks, while enabling No lets the
        // user undo.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonString);

                progressBar.setProgress(MainActivity.progress);
                TextHelper txtHelper = null;
                txtHelper.setRoundedText(MainActivity.progressPercentage , new StringBuilder(), "%", progressPercentText);

                yesLayout.setEnabled(false);
            }
        });

        // No re-reads the stored status rather than using lessonStatus from creation, because a
        // Yes tap may have changed it since.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                lessonStatus = prefr.getString(lessonString, "");
                // Only a lesson that was Completed goes through markPending and a progress
                // refresh. Example: status "" (never answered) takes the else branch, which just
                // writes "Pending" directly and leaves the bar untouched.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonString);

                    progressBar.setProgress(MainActivity.progress); //Automatically updating current value of progress
                    TextHelper txtHelper = null;
                    txtHelper.setRoundedText(MainActivity.progressPercentage , new StringBuilder(), "%", progressPercentText); //Automatically updating current percentage.
                    noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Uses the editor captured in onCreateView; apply() writes to disk in the
                    // background.
                    editor.putString(lessonString, "Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() { //displays next screen

            @Override
            public void onClick(View v) {


                // Next is blocked by the warning dialog until one answer is chosen; Previous below
                // has no such check.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    // The target comes from the same list that set up the buttons: completed
                    // first, then pending, otherwise serial 79.
                    if (completedArg != null) {
                        screensLoader.loadCompletedScreen(completedNextSerial);
                    } else if (pendingArg != null) {
                        screensLoader.loadPendingScreen(pendingNextSerial);
                    } else {
                        screensLoader.loadScreen(nextLessonSerial);
                    }
                }


            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors Next without the answer check, using the neighbour serials found in
                // onCreateView.
                if (completedArg != null) {
                    screensLoader.loadCompletedScreen(completedPreviousSerial); // set fragment to first completed fragment to show before current details screen
                } else if (pendingArg != null) {
                    screensLoader.loadPendingScreen(pendingPreviousSerial); // set fragment to first pending fragment to show before current details screen
                } else {
                    screensLoader.loadScreen(previousLessonSerial);// set fragment to previous lesson screen
                }

            }
        });


        return rootView;
    }

    @Override
    public void onPause() {
        // Passes the preferences, the "service" key for both arguments and a 0 default to
        // TextHelper.migratePreference before the superclass pause.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(prefs, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // currentLessonSerial is stored under "service" before super.onResume() runs.
        editor.putInt("service", currentLessonSerial);
        editor.apply();

        // apply() updates the in-memory preferences at once, so this read already returns 78
        // rather than the 0 default.
        int selectedIndex = prefs.getInt("service", 0);
        super.onResume();
    }


}
