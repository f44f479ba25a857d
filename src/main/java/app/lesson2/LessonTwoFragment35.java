/*
 * Shows one fixed vocabulary lesson, id 210, and lets the reader mark it "Completed" or "Pending".
 * onCreateView binds the views and fills them with constant strings. It restores this lesson's
 * saved status from the default SharedPreferences under progressKey, and reads overall progress
 * from static fields on MainActivity. When the arguments carry a "completed" or "pending" list,
 * the next and previous buttons move through that list via SerialNumberStore; otherwise they go to
 * the fixed neighbour ids. onResume and onPause together keep the lesson id under "service" only
 * while the screen is resumed.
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
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment35 extends Fragment {
    public View rootView;
    public TextView timesCount, lessonTitle, lessonNumber, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample;

    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public TextView previousText, nextText, doYouText, yesText, noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public CompletedandPendingScreensLoader loader;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore lessonIndex;
    /**
     * Filled from the fragment arguments; when non-null it wins over pendingList, both for working
     * out the navigation targets and in the button listeners.
     */
    public String completedList = null;
    public String pendingList = null;
    /**
     * Navigation targets found in onCreateView from whichever list is in use; they stay 0 when a
     * lookup returns -1, but the matching button is hidden in that case.
     */
    public int completedNextLesson, pendingNextLesson;
    public int previousCompletedLesson, previousPendingLesson;
    /**
     * Used only when no list was passed in; the neighbours are lessonId + 1 and lessonId - 1, so
     * next is 211 and previous is 209.
     */
    public int lessonId = 210;
    public int nextLessonId = 211;
    public int previousLessonId = 209;

    /**
     * Preference key that holds this lesson's status string; any value other than "Completed" or
     * "Pending", including the empty default, counts as no choice yet.
     */
    public String progressKey = "Lesson210";
    public String lessonStatus;

    public LessonTwoFragment35() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The button listeners ask this loader to replace the current screen, so it is built
        // before any listener can fire.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        // The cast assumes the host activity is an AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the noLayout listener, which writes "Pending" through it
        // directly.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(type);
        noText.setTypeface(type);
        doYouText.setTypeface(type);

        radioGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        lessonTitle = rootView.findViewById(R.id.part);
        lessonNumber = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 16b");
        timesCount.setText("42");
        // Only the letter box is drawn checked; the noun and verb boxes use unchecked images.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        lessonNumber.setText("210");
        mainWord.setText("سَوْفَ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("Soon");
        urduTranslation.setText("جلد ہی، عنقریب");
        relatedWords.setText("");
        exampleText.setText("وَسَوْفَ يُؤْتِ اللَّـهُ الْمُؤْمِنِينَ أَجْرًا عَظِيمًا O");
        englishExample.setText("And Allah is going to give the believers a great reward.");
        urduExample.setText("اور جلد دے گا اللہ ایمان والوں کو بڑا ثواب");

        // Overall progress lives in static MainActivity fields and is reloaded here from
        // preferences, with 0 as the default on first run.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(progressKey, "");
        // The bar runs from 0 to 252, so a stored progress of 126 fills half of it. The percentage
        // text comes from the separately stored float, not from this ratio.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The saved status is restored only on KitKat and newer. A Completed lesson has yesLayout
        // disabled so it cannot be marked twice, and a Pending one has noLayout disabled. Any
        // other status leaves both radios unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                noLayout.setEnabled(true);
                yesLayout.setEnabled(false);

            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                noLayout.setEnabled(false);
                yesLayout.setEnabled(true);

            } else {
                radioGroup.clearCheck();
            }
        }

        // Without arguments both lists stay null, and the buttons fall back to nextLessonId and
        // previousLessonId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedList = bundle.getString("completed");
            pendingList = bundle.getString("pending");

        }

        // A result of -1 from SerialNumberStore means there is no entry in that direction, so that
        // button and its label are hidden. When an entry exists, the lookup is called a second
        // time to store it.
        if (completedList != null) {
            if (-1 == lessonIndex.getNextCompletedSerial(completedList, lessonId)) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                completedNextLesson = lessonIndex.getNextCompletedSerial(completedList, lessonId);
            }
            if (-1 != lessonIndex.getPreviousCompletedSerial(completedList, lessonId)) {
                previousCompletedLesson = lessonIndex.getPreviousCompletedSerial(completedList, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingList != null) {
            if (-1 == lessonIndex.getNextPendingSerial(pendingList, lessonId)) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextLesson = lessonIndex.getNextPendingSerial(pendingList, lessonId);
            }
            if (-1 != lessonIndex.getPreviousPendingSerial(pendingList, lessonId)) {
                previousPendingLesson = lessonIndex.getPreviousPendingSerial(pendingList, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }
        // Marking the lesson completed checks yes, passes the key to ProgressStore.markCompleted,
        // then redraws the bar and the percentage from MainActivity's static fields. yesLayout
        // stays disabled until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(progressKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again because the yes click may have changed it since
                // onCreateView.
                lessonStatus = sharedPreferences.getString(progressKey, "");
                // From Completed, markPending goes through ProgressStore and the progress views
                // are refreshed. From no choice or Pending, only the "Pending" string is stored
                // and progress is not touched.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(progressKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(progressKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on requires a choice; with neither radio checked, the warning dialog is
                // shown instead. The completed list, then the pending list, then the fixed id are
                // tried in the same order used to compute the targets.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedList != null) {
                        loader.loadCompletedScreen(completedNextLesson);
                    } else if (pendingList != null) {
                        loader.loadPendingScreen(pendingNextLesson);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no yes or no choice and follows the same priority as the next
                // button.
                if (completedList != null) {
                    loader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingList != null) {
                    loader.loadPendingScreen(previousPendingLesson);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Clears the entry that onResume() writes, so no lesson id remains under "service".
        sharedPreferences.edit().remove("service").apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records this lesson's id under "service". onPause() removes that entry, so it is present only
        // between a call to onResume() and the next call to onPause().
        editor.putInt("service", lessonId);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
