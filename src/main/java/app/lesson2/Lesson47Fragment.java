/*
 * Shows the screen for vocabulary lesson 47 and lets the user mark it as completed or pending. The
 * word, translations and example are fixed text placed into a shared layout. The lesson's status
 * is kept in the default SharedPreferences under lessonKey. The "Progress" and
 * "ProgressPercentage" entries are copied into static fields on MainActivity and drawn from there.
 * Optional "completed" or "pending" arguments make Next and Previous step through a filtered list
 * via SerialNumberStore and CompletedandPendingScreensLoader instead of plain lesson numbers.
 * onResume and onPause keep the "service" entry set to 47 only while this screen is in the
 * foreground.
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

public class Lesson47Fragment extends Fragment {

    public View rootView;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public TextView doYouText, yesText, noText, previousText, nextText, partText, timesText, numberText, mainWordText,
            rootWordsText, urduText, englishText, relatedWordsText, exampleText, engExampleText, urduExampleText, progressPercentageText;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup statusGroup;
    public ProgressBar progressBar;
    /**
     * Status last read from preferences: "Completed", "Pending", or "" when nothing has been
     * stored for this lesson yet.
     */
    public String lessonStatus;


    /**
     * Filter strings taken from the fragment arguments; when completedLessons is non-null it takes
     * precedence over pendingLessons for both buttons.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    public SerialNumberStore navigator;
    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * Serials used by the filtered Next and Previous buttons; each stays 0 when the navigator
     * returns -1, but in that case the matching button is hidden and cannot be tapped.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;

    /**
     * Key for this lesson's status in preferences and the argument handed to ProgressStore; the
     * neighbouring numbers are used only when no filter argument was given.
     */
    public String lessonKey = "Lesson47";
    public int lessonNumber = 47;
    public int nextLessonNumber = 48;
    public int previousLessonNumber = 46;

    // Builds the lesson screen
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The cast assumes the hosting activity is an AppCompatActivity with a support action
            // bar.
            ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            actionbar.setTitle("Details");
        }

        final SharedPreferences sharedFile = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the No handler on every tap; apply() writes
        // asynchronously.
        final SharedPreferences.Editor editor = sharedFile.edit();
        // The asset font is loaded each time the view is created and is applied only to the
        // question and the Yes/No labels.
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

        // Content is fixed for this class: the noun box is shown checked, the verb and letter
        // boxes unchecked, and the word and its root letters are coloured with nounColor.
        partText.setText("Lesson - 5a");
        timesText.setText("23");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("47");
        mainWordText.setText("\u0623\u064e\u0643\u0652\u0628\u064e\u0631");
        rootWordsText.setText("\u0643 \u0628 \u0631");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("Greatest");
        urduText.setText("\u0633\u0628 \u0633\u06d2 \u0628\u0691\u0627");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0644\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u064f O");
        engExampleText.setText("Allah is the Greatest");
        urduExampleText.setText("\u0627\u0644\u0644\u06c1 \u0633\u0628 \u0633\u06d2 \u0628\u0691\u0627 \u06c1\u06d2");

        // Progress is cached in MainActivity's static fields so the click handlers below can
        // redraw the bar from them after their ProgressStore calls.
        MainActivity.progress = sharedFile.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedFile.getFloat("ProgressPercentage", 0);

        //Use SharedPreferences here to mark the selected option as check or uncheck
        lessonStatus = sharedFile.getString(lessonKey, "");

        // The bar has a fixed scale of 252 steps, so a stored Progress of 126 draws it half full;
        // the text shows the stored float as is, for example "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // Objects.equals needs API 19, so restoring the radio choice is guarded by that check. An
        // empty status clears the group, which makes Next show the warning until a choice is made.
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
        // Without arguments both filter strings stay null and the buttons follow plain lesson
        // numbers.
        if(bundle != null){

            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");

        }

        // For each direction the navigator is asked for the neighbouring serial in the filtered
        // list. A result of -1 means this lesson is at that end, so the button and its label are
        // hidden. Otherwise the same lookup runs a second time and its result is kept for the
        // click handler.
        if(completedLessons != null){

            if (navigator.getNextCompletedSerial(completedLessons, lessonNumber) == -1){

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);


            } else{

                nextCompletedIndex = navigator.getNextCompletedSerial(completedLessons, lessonNumber);

            }

            if (navigator.getPreviousCompletedSerial(completedLessons, lessonNumber) == -1){

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else{

                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedLessons,
                        lessonNumber);

            }

        } else if(pendingLessons != null){

            if (navigator.getNextPendingSerial(pendingLessons, lessonNumber) == -1){

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);


            } else{

                nextPendingIndex = navigator.getNextPendingSerial(pendingLessons, lessonNumber);

            }

            if (navigator.getPreviousPendingSerial(pendingLessons, lessonNumber) == -1){

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else{

                previousPendingIndex = navigator.getPreviousPendingSerial(pendingLessons, lessonNumber);

            }

        }


        // Yes passes the key to ProgressStore, then redraws the bar and percentage from
        // MainActivity's statics. It then disables itself, so markCompleted cannot run again until
        // a No tap re-enables it.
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

                // The status is read again at tap time rather than taken from the value loaded in
                // onCreateView.
                lessonStatus = sharedFile.getString(lessonKey, "");

                // Only a lesson stored as "Completed" goes through ProgressStore.markPending and
                // redraws the progress. Any other value, such as "" for an untouched lesson, just
                // writes "Pending" directly and leaves the bar unchanged.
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

                // Moving forward requires a choice in the radio group; with neither button
                // checked, the warning dialog appears and the screen stays.
                if ((yesRadio.isChecked()) || (noRadio.isChecked())) {

                    // The completed list is tried first, then the pending list; with neither
                    // filter the loader opens lesson 48.
                    if (completedLessons != null){

                        lessonLoader.loadCompletedScreen(nextCompletedIndex);

                    } else if (pendingLessons != null){

                        lessonLoader.loadPendingScreen(nextPendingIndex);

                    } else{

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

                // Unlike Next, Previous needs no Yes/No choice; it uses the same precedence and
                // falls back to lesson 46.
                if (completedLessons != null){

                    lessonLoader.loadCompletedScreen(previousCompletedIndex);

                } else if (pendingLessons != null){

                    lessonLoader.loadPendingScreen(previousPendingIndex);

                } else{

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
        // Removing the entry before super.onPause, paired with the put in onResume, means
        // "service" holds 47 only while this screen is resumed.
        editor.remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Whichever lesson screen resumes last overwrites this entry with its own number.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
