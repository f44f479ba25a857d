/*
 * Shows one fixed verb lesson (number 106) and lets the learner mark it as known or not known,
 * with next and previous buttons to move between lessons. onCreateView binds the views, fills in
 * the fixed lesson text, reads saved progress and this lesson's status from the default shared
 * preferences, and sets the radio group to match. The Bundle arguments "completed" and "pending"
 * choose which list the buttons walk; with neither present, the fixed neighbours 105 and 107 are
 * used. The click listeners save the status through ProgressStore or the preferences editor, and
 * onResume and onPause write and then reset the "service" key.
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

import java.util.Objects;

public class VerbLessonFragment extends Fragment {
    public TextView doYouText, progressText, yesText, noText, mainWordText, rootWordsText, urduTranslation, englishTranslation;
    public TextView relatedWordsText, exampleText, urduExampleText, englishExampleText, numberText, timesText, partText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public RadioGroup optionsGroup;
    public ProgressBar progressBar;
    /**
     * Preferences key for this lesson's status; the code checks its value against "Completed" and
     * "Pending". The three lesson numbers on the next line are fixed to this lesson.
     */
    public String lessonKey = "Lesson106";
    public String lessonStatus;
    /**
     * The four completed and pending neighbour fields stay 0 until onCreateView finds a neighbour
     * in the matching list, and only the button listeners read them.
     */
    public int nextLessonNumber = 107, previousLessonNumber = 105, lessonNumber = 106, previousCompletedLesson, previousPendingLesson, nextCompletedLesson, nextPendingLesson;
    public ImageView nextButton,previousButton;
    public TextView nextText,previousText;
    public View rootView;
    public CompletedandPendingScreensLoader loader;
    /**
     * Both stay null unless the fragment arguments carry them, and null means plain sequential
     * navigation.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    public SerialNumberStore finder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        // Every screen change from the next and previous buttons goes through this loader.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog=new WarningDialog(getContext());
        // Declared final so the anonymous click listeners below can capture it.
        final ProgressStore progressStore=new ProgressStore(getContext());
        finder=new SerialNumberStore(getContext());

        //sets the action bar title
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Each requireNonNull throws NullPointerException at once if the fragment has no
            // activity or the activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        // Final because the no-row listener reads prefs again and writes through this editor on
        // later clicks.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();

        // Set the text fonts
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        optionsGroup=rootView.findViewById(R.id.radio_group);
        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio=rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressText=rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 9b");
        timesText.setText("26");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("106");
        mainWordText.setText("فَعَلَ");
        rootWordsText.setText("ف ع ل (فـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He did");
        urduTranslation.setText("اس نے کیا");
        relatedWordsText.setText("فَعَلَ، فَعَلُوْا، فَعَلْتَ، فَعَلْتُ، فَعَلْتُمْ، فَعَلْنَا");
        exampleText.setText("قَالُوْا مَنْ فَعَلَ هٰذَا بِاٰلِهَتِنَاۤ O");
        englishExampleText.setText("They said, Who has done this to our gods? ");
        urduExampleText.setText("کہنے لگے: کس نے کیا یہ کام ہمارے معبودوں کے ساتھ");

        // Copies the saved totals into MainActivity's static fields, which this screen and its
        // listeners then display.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);

        //Get status of the current lesson
        lessonStatus = prefs.getString(lessonKey, "");

        //setting max progress
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);
        // For example, a stored 12.5 is shown as "12.5%".
        progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%"));

        // Below KitKat this block is skipped, so the radio group is never set from the saved
        // status.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // Completed disables the yes row so it can't be chosen again and enables the no
                // row. Pending does the reverse. Any other value, including the empty default,
                // leaves neither button checked.
                if (Objects.equals(lessonStatus, "Completed")) {
                    optionsGroup.check(R.id.yes_radio);
                    yesLayout.setEnabled(false);
                    noLayout.setEnabled(true);

                } else if (Objects.equals(lessonStatus, "Pending")) {
                    optionsGroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                } else {
                    optionsGroup.clearCheck();
                }
        }


        final Bundle args = getArguments();
        if (args != null) {
            completedLessons = args.getString("completed");
            pendingLessons = args.getString("pending");
        }

        // The completed list takes priority, so when both arguments are present only
        // completedLessons is walked. A result of -1 from the store means there is no neighbour in
        // that direction, and the button and its label are hidden. For example, a next result of
        // 110 makes the next button load completed screen 110.
        if (completedLessons != null) {
            if (finder.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedLesson = finder.getNextCompletedSerial(completedLessons, lessonNumber);
            }
            if (finder.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1) {
                previousCompletedLesson = finder.getPreviousCompletedSerial(completedLessons, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            if (finder.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextPendingLesson = finder.getNextPendingSerial(pendingLessons, lessonNumber);
            }
            if (finder.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1) {
                previousPendingLesson = finder.getPreviousPendingSerial(pendingLessons, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed through ProgressStore, then redraws the bar and text from
        // MainActivity's static fields, so the display shows whatever those fields hold after
        // markCompleted returns.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%"));
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the status again instead of using the value from onCreateView, because a
                // yes click may have changed it since then.
                lessonStatus = prefs.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and a progress redraw.
                // A lesson with no status or already pending is just recorded as "Pending", and
                // the bar is left unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%"));
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    // apply() writes to disk in the background and does not report failure.
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moving forward needs an answer: with neither radio checked, only the warning
                // dialog is shown and no screen loads. The previous button has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                        // Uses the same priority as the navigation setup: completed list first,
                        // then pending, then the fixed next number.
                        if(completedLessons!=null){
                            loader.loadCompletedScreen(nextCompletedLesson);
                        }
                        else if(pendingLessons!=null){
                            loader.loadPendingScreen(nextPendingLesson);
                        }
                        else {
                            loader.loadScreen(nextLessonNumber);
                        }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // If the previous button is visible, a list neighbour was found, so the stored
                    // serial is the one to load.
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(previousCompletedLesson);
                    }
                    else if(pendingLessons!=null){
                        loader.loadPendingScreen(previousPendingLesson);
                    }
                    else{
                        loader.loadScreen(previousLessonNumber);
                    }
            }
        });
        return rootView;
    }

    //Reset the recent screen
    @Override
    public void onPause() {

        // Writing 0 on pause means that, while no lesson screen is in front, the "service" key
        // reads as no recent screen.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", 0);
        editor.apply();
            prefs.getInt("service", 0);

        super.onPause();
    }

    //Put the recent screen
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Stores this lesson's number as the recent screen. The key "service" is read with default
        // 0, so onPause() writing 0 reads the same as never set.
        editor.putInt("service", lessonNumber);
        editor.apply();
            prefs.getInt("service", 0);
        super.onResume();
    }

}
