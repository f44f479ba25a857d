/*
 * Shows one fixed vocabulary lesson, number 177, and lets the user mark it as learned (yes) or not
 * (no). onCreateView binds every view, fills in the lesson's word, root, translation and example
 * texts, and restores the status saved under lessonKey in the default SharedPreferences into the
 * yes/no radio pair. Optional "completed" or "pending" arguments switch Next and Previous from
 * fixed neighbour lessons to neighbours looked up through SerialNumberStore. The yes/no click
 * handlers write the status, through ProgressStore or the preferences editor, and redraw the
 * progress bar from the static fields on MainActivity. onResume puts this lesson number under the
 * "service" preference key and onPause removes it.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

@SuppressWarnings("ALL")
public class LessonTwoFragment134 extends Fragment {

    /**
     * View references filled by the findViewById calls in onCreateView; they are null before that,
     * and the listeners that use them are attached only after the lookups.
     */
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public TextView timesText, doYouText, yesText, noText, partLabel, mainWordText, rootWords, lessonNumber,
            urduTranslation, englishTranslation, relatedWords, exampleText,
            urduExample, englishExample, nextText, previousText, progressPercentageText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader screensLoader;

    /**
     * Keys taken from the fragment's arguments. When both are present, completedKey decides
     * navigation because it is tested first; when both are null, navigation uses the fixed lesson
     * numbers.
     */
    public String completedKey = null, pendingKey = null;
    public SerialNumberStore lessonNavigator;
    /**
     * The fixed neighbours of lesson 177 are used only when neither key was passed. The four index
     * fields are set from SerialNumberStore and stay 0 when a lookup returns -1, in which case the
     * matching button is hidden.
     */
    public int nextLessonNumber = 178, previousLessonNumber = 176,
            completedNextIndex, pendingNextIndex, previousCompletedIndex, previousPendingIndex;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * Preference key for this lesson's status. Only "Completed" and "Pending" are treated as
     * answers; anything else, including the "" default for a lesson never answered, leaves both
     * radios unchecked.
     */
    public String lessonKey = "Lesson177", lessonStatus;
    /**
     * Numeric form of the lesson, passed to the SerialNumberStore lookups and written under
     * "service" in onResume.
     */
    public int lessonNumber_v = 177;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Analytics is initialised with a fixed string each time the view is created.
        AnalyticsTracker.init(getContext(), "76e9f39d");

        // Screens are loaded through this fragment's FragmentManager, so Next and Previous replace
        // content within the host activity.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the host is an AppCompatActivity with a support action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // The asset font is applied only to the question and answer labels below.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(type);
        noText.setTypeface(type);
        doYouText.setTypeface(type);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);
        lessonNumber = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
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


        partLabel.setText("Lesson - 14a");
        timesText.setText("15");
        // The word is marked as a noun: the blue box is checked, the other two boxes are
        // unchecked, and the word and its root use nounColor.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("177");
        mainWordText.setText("\u0635\u064e\u0628\u0652\u0631");
        rootWords.setText("\u0635 \u0628 \u0631 (\u0636\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Patience");
        urduTranslation.setText("\u0635\u0628\u0631");
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u062a\u064e\u0648\u064e\u0627\u0635\u064e\u0648\u0652\u0627 \u0628\u0650\u0627\u0644\u0635\u0651\u064e\u0628\u0652\u0631\u0650 O");
        englishExample.setText("And advised each other to patience");
        urduExample.setText("\u0627\u0648\u0631 \u0627\u06cc\u06a9 \u062f\u0648\u0633\u0631\u06d2 \u06a9\u0648 \u0648\u0635\u06cc\u062a (\u062a\u0644\u0642\u06cc\u0646) \u06a9\u06cc  \u0635\u0628\u0631 \u06a9\u06cc");


        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Saved progress goes into MainActivity's static fields, so this screen and its click
        // handlers read one shared copy; missing keys give 0 and 0f.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0f);
        lessonStatus = defaultSharedPreferences.getString(lessonKey, "");

        // The bar's range is 0 to 252, so a stored progress of 126 fills half of it. The label
        // prints the float unchanged, so 50.0f shows as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // Objects.equals, which needs API 19 and compares null without throwing, is used under the
        // KITKAT guard. A completed lesson disables the yes row and a pending one disables the no
        // row, so the chosen answer cannot be repeated.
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

        Bundle bundle = getArguments();

        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // A lookup that returns -1 means no neighbour in that list, and the button and its label
        // are hidden; otherwise the same lookup is repeated to store the target index. For
        // example, the last completed lesson gets -1 for next, so only Previous stays visible.
        if (completedKey != null) {
            if (lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber_v) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber_v);
            }

            if (lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber_v) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber_v);
            }

        } else if (pendingKey != null) {
            if (lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber_v) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber_v);
            }

            if (lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber_v) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber_v);
            }
        }


        // Marking the lesson learned records it through ProgressStore. The bar is then redrawn
        // from MainActivity.progress, so it shows whatever value that store call leaves there.
        // Disabling the yes row prevents a second markCompleted.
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
                // The status is read again because the yes handler may have changed it since
                // onCreateView. Only a previously completed lesson goes through markPending and
                // redraws the bar; any other status is written as "Pending" directly, and the
                // progress display is not touched.
                lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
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
                // Moving forward needs an answer either way; if neither radio is checked, the
                // warning dialog is shown and nothing is loaded.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();

                }
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer and picks its target with the same precedence as
                // Next: completed list, then pending list, then the fixed previous lesson number.
                if (completedKey != null) {
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing "service" when the screen pauses means the key exists only while a lesson is in
        // the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();

    }

    @Override
    public void onResume() {
        super.onResume();

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // While this screen is resumed, "service" holds 177; onPause clears it again.
        editor.putInt("service", lessonNumber_v);
        editor.apply();


    }
}
