/*
 * Shows lesson 184 as a vocabulary card with fixed text, lets the learner mark it completed or
 * pending, and moves to neighbouring lessons. onCreateView fills the views, reads the saved status
 * from default SharedPreferences under lessonKey to preset the radio buttons, and reads the
 * "completed" or "pending" arguments to choose which list next and previous follow. The yes and no
 * layouts change the status and then redraw the progress bar from MainActivity's static progress
 * fields. onResume stores lessonNumber under "service" and onPause removes it again.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment34 extends Fragment {

    public TextView doYouText, yesText, noText;
    public RadioGroup radioGroup;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public TextView partLabel, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample,noOfTimes;
    public ImageView nounImage, verbImage, letterImage;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public View rootView;
    public LinearLayout yesLayout, noLayout;
    public String lessonStatus;
    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * These stay at their default of 0 unless the store returns something other than -1 for them.
     * When it returns -1, the matching button and label are hidden instead.
     */
    public int previousCompletedIndex, nextCompletedIndex;
    public int nextPendingIndex,previousPendingIndex;
    public SerialNumberStore lessonIndexHelper;
    /**
     * Both stay null when there are no arguments. In every branch below completedArg is checked
     * before pendingArg, so if both are set, completedArg wins.
     */
    public String completedArg=null;
    public String pendingArg=null;
    /**
     * lessonKey is the preference key that holds this lesson's status string. nextLessonNumber and
     * previousLessonNumber are used only when neither list argument was given.
     */
    public String lessonKey = "Lesson184";
    public int lessonNumber=184;
    public int nextLessonNumber=185;
    public int previousLessonNumber=183;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // The loader gets the fragment manager, so the screens it loads are managed by the same
        // manager as this fragment.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexHelper = new SerialNumberStore(getContext());

        // The activity is cast to AppCompatActivity. requireNonNull throws if the fragment is
        // detached or the activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-layout listener, which writes "Pending" through it.
        SharedPreferences.Editor editor = prefs.edit();

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);

        radioGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimes= rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 15a");
        noOfTimes.setText("171");
        // Only the verb box is drawn checked. The word and root colours below use verbColor to
        // match it.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("184");
        mainWord.setText("\u062c\u064e\u0627\u0621\u064e");
        rootWords.setText("\u062c \u064a \u0623 (\u0632\u0627)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("When (it) comes");
        urduTranslation.setText("\u062c\u0628 \u0648\u06c1 \u0622\u0626\u06d2");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0627\u0653\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f O");
        englishExample.setText("When the Help of Allah and the victory comes");
        urduExample.setText("\u062c\u0628 \u0622\u062c\u0627\u0626\u06d2 \u0645\u062f\u062f \u0627\ufdf2 \u06a9\u06cc \u0627\u0648\u0631 \u0641\u062a\u062d (\u0647\u0648\u062c\u0627\u0626\u06d2)");

        // Copies the stored progress into MainActivity's static fields, defaulting to 0, so that
        // every listener below redraws from the same values.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", (float) 0.0);
        lessonStatus = prefs.getString(lessonKey, "");
        // Progress uses a fixed scale of 252 steps, so a stored progress of 126 fills half the
        // bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // Writes the stored percentage with a "%" suffix into the percentage view through
        // TextHelper.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // "Completed" checks yes and disables the yes layout, so it cannot be pressed again.
        // "Pending" does the mirror image. Any other value, including the "" default, clears both
        // radios, and next then shows the warning dialog until one is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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


        Bundle args = getArguments();
        if (args != null) {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");
        }


        // Neighbouring lessons within the completed or pending list; -1 means there is none
        if (completedArg != null) {
            // The store is queried twice for each neighbour, once to test for -1 and once to keep
            // the value. For example, if it returns 190, nextCompletedIndex becomes 190 and the
            // buttons stay visible.
            if (lessonIndexHelper.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndexHelper.getNextCompletedSerial(completedArg, lessonNumber);
            }

            if (lessonIndexHelper.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
                previousCompletedIndex = lessonIndexHelper.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg != null) {
            // This branch runs only when completedArg is null, and it walks the pending list the
            // same way.
            if (lessonIndexHelper.getNextPendingSerial(pendingArg,lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndexHelper.getNextPendingSerial(pendingArg, lessonNumber);
            }

            if (lessonIndexHelper.getPreviousPendingSerial(pendingArg,lessonNumber) != -1) {
                previousPendingIndex = lessonIndexHelper.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // The yes click records completion through ProgressStore, then redraws the bar and the
        // percentage from MainActivity's static values. They show whatever markCompleted leaves
        // there. Disabling yes and enabling no keeps exactly one action available.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status again rather than using the value from onCreateView, so a
                // status written since the screen was built is seen.
                lessonStatus = prefs.getString(lessonKey, "");

                // Only a lesson that was "Completed" goes through markPending and gets a progress
                // redraw.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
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
                // Moving forward needs one radio checked. This happens once the saved status is
                // restored or a layout is clicked. Otherwise the warning dialog is shown and no
                // screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The same precedence as the setup: the completed list first, then the pending
                    // list, then the plain next lesson number. A list index that was never
                    // assigned is still 0 here.
                    if(completedArg!=null){
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if(pendingArg!=null){
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    }
                    else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Unlike next, previous does not require a radio to be checked. It picks its target with
        // the same completed, pending, plain order.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedArg!=null){
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingArg!=null){
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }
                else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }
    @Override
    public void onPause() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removes the "service" entry that onResume wrote, so it is present only while this screen
        // is resumed.
        prefs.edit().remove("service").apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        // Stores the number of the lesson being shown under "service"
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Uses lessonNumber (184), not lessonKey, so readers of "service" get an int.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
