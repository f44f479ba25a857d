/*
 * Shows one fixed vocabulary lesson, serial 165, and lets the user mark it as learned or not,
 * which updates a shared progress bar. onCreateView binds the views and fills them with constant
 * text. It reads this lesson's saved status from default SharedPreferences to preselect an answer,
 * and reads optional "completed" or "pending" arguments to choose which sequence the next and
 * previous buttons follow. The yes and no rows store the status through ProgressStore or the
 * preferences editor, then redraw the bar from MainActivity's static progress fields. onResume and
 * onPause put and remove the "service" key using lessonId.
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
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonFragment16 extends Fragment {
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public View rootView;
/**
 * Neighbours in plain serial order, lessonId minus and plus one. They are used only when the
 * fragment was opened without "completed" or "pending" arguments.
 */
public int nextLessonId=166,previousLessonId=164;
    public LessonFragment16() {
        // Required empty public constructor
    }

    public SerialNumberStore lessonStore;
    /**
     * Must agree with lessonKey "Lesson165", the number shown in numberText and the neighbours 164
     * and 166. If one is changed alone, stored status and navigation point at different lessons.
     */
    public int lessonId = 165;
    public RadioGroup answerGroup;
    public TextView numberText;
    public TextView mainWord;
    public TextView rootWords;
    /**
     * Set only when the store returns a serial other than -1. Otherwise they stay 0 and the
     * matching button and label are hidden, so their listeners are not reached through that
     * button.
     */
    public int nextCompletedId, previousCompletedId;
    public int nextPendingId, previousPendingId;
    public TextView englishTranslation;
    public TextView urduTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView noOfTimes;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public ImageView previousButton;
    public ImageView nextButton;

    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * Both stay null unless the argument bundle carries the key. Every check tests completedArg
     * before pendingArg, so if both are present the completed sequence wins.
     */
    public String completedArg = null;
    public String pendingArg = null;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    /**
     * Preference key for this lesson's status. The code compares the stored value with "Completed"
     * and "Pending", and a missing key reads back as the empty default.
     */
    public String lessonKey = "Lesson165";
    public String lessonStatus;
    public TextView lessonTitle;
    public TextView nextText;
    public TextView previousText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The next and previous listeners use this loader to replace the screen, passing a serial
        // chosen by the argument mode.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog=new WarningDialog(getContext());
        // The yes and no handlers call this store, then immediately redraw the bar from
        // MainActivity.progress and MainActivity.progressPercentage.
        ProgressStore progressStore=new ProgressStore(getContext());

        lessonStore = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Only the no-row listener uses this editor, when the stored status is not "Completed". It
        // writes "Pending" directly and does not touch the progress values.
        final SharedPreferences.Editor editor = preferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        lessonTitle.setText("Lesson - 14a");


        noOfTimes.setText("20");
        // Only the noun box gets a checked image, and the word and root text below use nounColor
        // to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        numberText.setText("165");

        mainWord.setText("\u0635\u064e\u0627\u0628\u0650\u0631");

        rootWords.setText("\u0635 \u0628 \u0631 (\u0636)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));

        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Patient");

        urduTranslation.setText("\u0635\u0628\u0631 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627");

        relatedWords.setText("\u0635\u064e\u0627\u0628\u0650\u0631\u060c \u0635\u064e\u0627\u0628\u064e\u0631\u0648\u0652\u0646\u060c \u0635\u064e\u0627\u0628\u0650\u0631\u064a\u0646\u064f");

        exampleText.setText("\u0627\u0650\u0646\u0651\u064e\u0627 \u0648\u064e\u062c\u064e\u062f\u0652\u0646\u0670\u0647\u064f \u0635\u064e\u0627\u0628\u0650\u0631\u064b\u0627 O");

        englishExample.setText("Indeed, We found him patient");


        urduExample.setText("\u0628\u06d2 \u0634\u06a9 \u06c1\u0645 \u0646\u06d2 \u067e\u0627\u06cc\u0627 \u0627\u0633 \u06a9\u0648 \u0635\u0628\u0631 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627");

        // Loaded into MainActivity's static fields so the click handlers below redraw from one
        // shared copy. Both default to 0 when nothing has been saved.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);

        lessonStatus = preferences.getString(lessonKey, "");

        // The bar fills against 252, so a stored progress of 126 shows half full. The percentage
        // text is the stored float and is not computed from this ratio.
        progressBar.setMax(252);


        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // getString returns "" rather than null here, so the else branch covers a lesson never
            // answered. Completed preselects yes and disables the yes row so it cannot be marked
            // again, and Pending does the same for no. With neither radio checked, the next button
            // treats the lesson as unanswered.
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
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        if (completedArg != null) {

            // Each lookup runs twice, once to test for -1 and once to keep the result. A result of
            // -1 means there is no neighbour in that list, so the button and its label are hidden.
            if (lessonStore.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedId = lessonStore.getNextCompletedSerial(completedArg, lessonId);
            }
            if (lessonStore.getPreviousCompletedSerial(completedArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else
                previousCompletedId = lessonStore.getPreviousCompletedSerial(completedArg, lessonId);

        } else if (pendingArg != null) {

            if (lessonStore.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingId = lessonStore.getNextPendingSerial(pendingArg, lessonId);
            }
            if (lessonStore.getPreviousPendingSerial(pendingArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousPendingId = lessonStore.getPreviousPendingSerial(pendingArg, lessonId);

        }


        // Marks the lesson completed and disables its own row so a second tap cannot mark it
        // again. It re-enables the no row so the choice can be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {

                // Re-reads the stored status at click time instead of using the value loaded in
                // onCreateView, because the yes row may have changed it since.
                lessonStatus = preferences.getString(lessonKey, "");

                // Only a lesson stored as "Completed" goes through markPending and a bar redraw.
                // For a lesson with no stored status, tapping no writes "Pending" and leaves the
                // bar unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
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
            public void onClick(View view) {
                // Leaving the screen forward requires an answer: with neither radio checked, a
                // warning dialog appears and no screen loads. The destination follows the same
                // completed, pending, then plain priority as the arguments.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArg != null) {

                        lessonLoader.loadCompletedScreen(nextCompletedId);
                    } else if (pendingArg != null) {

                        lessonLoader.loadPendingScreen(nextPendingId);
                    } else {
                       lessonLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike next, going back needs no answer. It picks the previous serial from the
                // same mode that was chosen in onCreateView.
                if (completedArg != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedId);

                } else if (pendingArg != null) {
                    lessonLoader.loadPendingScreen(previousPendingId);

                } else {
                    lessonLoader.loadScreen(previousLessonId);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Forget which lesson is on screen
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Paired with onResume, so the key holds this lesson's id only while the fragment is
        // resumed.
        preferences.edit().remove("service").apply();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Remember which lesson is on screen
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // This writes the same id that lessonId holds (165). onPause() removes the key again.
        editor.putInt("service", lessonId);
        editor.apply();
    }
}
