/*
 * Shows the screen for vocabulary lesson 66 in the shared lesson layout and records whether the
 * user has completed it or left it pending. The status lives in the default SharedPreferences
 * under lessonKey. Overall progress is loaded from "Progress" and "ProgressPercentage" into
 * MainActivity's static fields, which the Yes and No handlers redraw from after calling
 * ProgressStore. When "completed" or "pending" arguments are present, Next and Previous move
 * through that filtered list using SerialNumberStore and CompletedandPendingScreensLoader;
 * otherwise they go to lessons 67 and 65. The "service" preference holds 66 between onResume and
 * onPause.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class Lesson66Fragment extends Fragment {

    public View rootView;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public TextView doYouText, yesText, noText, previousText, nextText, partText, timesText, numberText, mainWordText,
            rootWordsText, urduText, englishText, relatedWordsText, exampleText, engExampleText, urduExampleText, progressPercentageText;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup statusGroup;
    public ProgressBar progressBar;
    /**
     * Holds "Completed", "Pending", or "" if this lesson's key has never been written.
     */
    public String lessonStatus;

    /**
     * Set from the "completed" and "pending" arguments; a non-null completedLessons decides
     * navigation even if pendingLessons is also set.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    public SerialNumberStore navigator;
    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * Neighbouring serials for filtered navigation; they keep their default 0 when the lookup
     * returns -1, but the corresponding button is then gone.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;

    /**
     * Preference key and ProgressStore argument; nextLessonNumber and previousLessonNumber apply
     * only in unfiltered mode.
     */
    public String lessonKey = "Lesson66";
    public int lessonNumber = 66;
    public int nextLessonNumber = 67;
    public int previousLessonNumber = 65;


    // Builds the lesson screen
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // The container is only used for layout parameters; the framework attaches the view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The host activity is cast to AppCompatActivity to reach its support action bar.
            ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            actionbar.setTitle("Details");
        }

        final SharedPreferences sharedFile = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the No handler and reused on every tap; each apply() commits
        // in the background.
        final SharedPreferences.Editor editor = sharedFile.edit();
        // The asset font applies only to the question and the Yes/No labels.
        Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(myCustomFont);
        noText.setTypeface(myCustomFont);
        doYouText.setTypeface(myCustomFont);

        statusGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);


        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);


        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        engExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fixed content for lesson 66: the noun box is checked, the verb and letter boxes are
        // unchecked, and the root-letter text is left empty.
        partText.setText("Lesson - 6b");
        timesText.setText("176");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("66");
        mainWordText.setText("\u0633\u064e\u0628\u0650\u064a\u0652\u0644");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("Way");
        urduText.setText("\u0631\u0627\u0633\u062a\u06c1");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u064e\u0627\u064e\u0646\u0652\u0641\u0650\u0642\u064f\u0648\u0652\u0627 \u0641\u0650\u0649\u0652 \u0633\u064e\u0628\u0650\u064a\u0652\u0644\u0650 \u0627\u0644\u0644\u0647\u0650 O");
        engExampleText.setText("And spend in the way of Allah");
        urduExampleText.setText("\u0627\u0648\u0631 \u062e\u0631\u0686 \u06a9\u0631\u0648 \u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0631\u0627\u0633\u062a\u06d2 \u0645\u06cc\u06ba");


        // These statics are the source the Yes and No handlers redraw the bar from after their
        // ProgressStore calls.
        MainActivity.progress = sharedFile.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedFile.getFloat("ProgressPercentage", 0);

        //Use SharedPreferences here to mark the selected option as check or uncheck
        lessonStatus = sharedFile.getString(lessonKey, "");

        // With a maximum of 252, a stored Progress of 63 fills a quarter of the bar; the
        // percentage text prints the stored float followed by "%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // The restore uses Objects.equals, which requires API 19, hence the version check. With no
        // stored status the group is cleared, and Next then refuses to move on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Objects.equals(lessonStatus, "Completed")) {

                statusGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(lessonStatus, "Pending")) {

                statusGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {

                statusGroup.clearCheck();

            }
        }

        Bundle bundle = getArguments();
        // No bundle leaves both filter strings null, which selects plain numeric navigation.
        if (bundle != null) {

            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");

        }

        // For each direction, a -1 from the navigator marks the end of the filtered list, so that
        // button and its caption are hidden. Any other result is fetched again and stored for the
        // click handlers.
        if (completedLessons != null) {

            if (navigator.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);


            } else {

                nextCompletedIndex = navigator.getNextCompletedSerial(completedLessons, lessonNumber);

            }

            if (navigator.getPreviousCompletedSerial(completedLessons, lessonNumber) == -1) {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else {

                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedLessons,
                        lessonNumber);

            }

        } else if (pendingLessons != null) {

            if (navigator.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);


            } else {

                nextPendingIndex = navigator.getNextPendingSerial(pendingLessons, lessonNumber);

            }

            if (navigator.getPreviousPendingSerial(pendingLessons, lessonNumber) == -1) {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else {

                previousPendingIndex = navigator.getPreviousPendingSerial(pendingLessons, lessonNumber);

            }

        }


        // Yes records the lesson through ProgressStore, refreshes the bar and percentage from
        // MainActivity's statics, and then disables itself. This stops markCompleted from running
        // twice before No is tapped.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fresh read of the stored status at the moment of the tap.
                lessonStatus = sharedFile.getString(lessonKey, "");

                // A completed lesson is reverted through ProgressStore.markPending and the
                // progress redrawn. For anything else, including "" on a first visit, "Pending" is
                // written directly and the progress is left untouched.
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next is allowed only once Yes or No is checked; otherwise the warning dialog is
                // shown instead.
                if ((yesRadio.isChecked()) || (noRadio.isChecked())) {

                    // Precedence is completed list, then pending list, then lesson 67.
                    if (completedLessons != null) {

                        lessonLoader.loadCompletedScreen(nextCompletedIndex);

                    } else if (pendingLessons != null) {

                        lessonLoader.loadPendingScreen(nextPendingIndex);

                    } else {

                        lessonLoader.loadScreen(nextLessonNumber);

                    }

                } else {
                    warningDialog.showErrorDialog();

                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Previous needs no status choice; it uses the same precedence, ending in lesson
                // 65.
                if (completedLessons != null) {

                    lessonLoader.loadCompletedScreen(previousCompletedIndex);

                } else if (pendingLessons != null) {

                    lessonLoader.loadPendingScreen(previousPendingIndex);

                } else {

                    lessonLoader.loadScreen(previousLessonNumber);

                }


            }
        });


        return rootView;
    }

    // Forgets the lesson stored under "service"
    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Cleared before super.onPause so "service" never keeps 66 after the screen leaves the
        // foreground.
        editor.remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwritten by whichever lesson screen resumes last.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
