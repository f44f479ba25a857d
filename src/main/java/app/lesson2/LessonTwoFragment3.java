/*
 * Shows vocabulary lesson 31 and lets the user mark it as learned or not. It fills fixed word,
 * translation and example text into the inflated layout and restores the saved Yes/No answer and
 * overall progress from default SharedPreferences. Answer taps go through ProgressStore or write
 * the status directly, then redraw the progress bar from static fields on MainActivity. Fragment
 * arguments choose how next and previous work: stepping through the completed list, stepping
 * through the pending list, or moving to the neighbouring lesson ids 30 and 32, all through
 * CompletedandPendingScreensLoader.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The host activity must be an AppCompatActivity, because the action bar cast in onCreateView
 * assumes it.
 */
public class LessonTwoFragment3 extends Fragment {


    public TextView lessonNumber,mainWord,rootWords,relatedWords,example,englishExample,urduExample,partLabel,
    urduTranslation,englishTranslation,doYouText,yesText,noText,nextText,previousText,progressPercentage,timesText;
    public ImageView nextButton,previousButton,nounImage,verbImage,letterImage;
    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public ProgressBar progressBar;
    /**
     * These ids are used only when neither a "completed" nor a "pending" argument is passed, so
     * navigation then moves one lesson at a time.
     */
    public int nextLessonId = 32,previousLessonId = 30;
    /**
     * Under lessonKey the preferences hold "Completed", "Pending", or nothing. The two list names
     * come from the fragment arguments and stay null when no arguments are given.
     */
    public String lessonStatus,pendingLesson = null,completedLesson = null,lessonKey = "Lesson31";
    /**
     * The four index fields keep their default 0 unless SerialNumberStore returns something other
     * than -1. In that case the matching button is hidden, so the 0 is never used for loading.
     */
    public int pendingNextIndex, pendingPrevIndex, completedNextIndex, completedPrevIndex,lessonId = 31;
    public SerialNumberStore lessonIndexer;
    public CompletedandPendingScreensLoader loader;
    public View rootView;




    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        String preferenceKey = "76e9f39d";
        // The analytics tracker is initialised with a fixed key string every time the view is
        // created.
        AnalyticsTracker.init(getContext(),preferenceKey);

        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        // The cast fails if the fragment is hosted by an activity that is not an
        // AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity())
                                        .getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences defaultSharedPreferences = PreferenceManager
                                                           .getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");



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
        progressBar =rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        partLabel = rootView.findViewById(R.id.part);
        lessonNumber = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        example = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The text and boxes below are fixed content for lesson 31. nounImage gets the checked
        // drawable and the other two get unchecked ones, matching the noun colour used for the
        // words.
        partLabel.setText("Lesson - 3a");
        timesText.setText("24");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lessonNumber.setText("31");
        mainWord.setText("إِيَّاكَ");
        rootWords .setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("You");
        urduTranslation.setText("تو، تیرا، تیری");
        relatedWords.setText("إِيَّاكَ، إِيَّاهُمْ، إِيَّاكَ، إِيَّايَ، إِيَّاكُمْ، إِيَّانَا");
        example.setText("اِيَّاكَ نَعْبُدُ وَاِيَّاكَ نَسْتَعِيْنُ O");
        englishExample.setText("You alone we worship and You alone we ask for help");
        urduExample.setText("صرف تیری ہی ہم عبادت کرتے ہیں اور صرف تجھ ہی سے ہم مدد چاہتے ہیں");

        // Progress is read back into MainActivity's static fields so the bar shows totals saved
        // elsewhere. With a stored 126 and max 252 the bar is drawn half full, and the label shows
        // the stored float, for example "50.0%".
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0.00f);

        lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Objects.equals needs API 19, hence this check. For "Completed", yes is selected and its
        // layout disabled so the lesson cannot be counted twice. For any status other than
        // "Completed" or "Pending", both radios are cleared and both layouts stay enabled.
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

        Bundle args = getArguments();
        // If both arguments are present, the completed list takes priority in every branch below.
        if (args != null) {
            completedLesson = args.getString("completed");
            pendingLesson = args.getString("pending");
        }
        if (completedLesson != null) {
            // A result of -1 means lesson 31 has no later entry in that list, so the next button
            // and its label are hidden. For example, if 31 is the last completed lesson, only
            // previous stays visible.
            if(lessonIndexer.getNextCompletedSerial(completedLesson,lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
            completedNextIndex = lessonIndexer.getNextCompletedSerial(completedLesson, lessonId);}
            if(lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonId) != -1) {
                completedPrevIndex = lessonIndexer.getPreviousCompletedSerial(completedLesson, lessonId);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }  else if (pendingLesson != null) {
            // This mirrors the completed branch, using the pending list's serial lookups.
            if(lessonIndexer.getNextPendingSerial(pendingLesson,lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex = lessonIndexer.getNextPendingSerial(pendingLesson,lessonId);}
                if(lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonId) != -1) {
                    pendingPrevIndex = lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonId);}else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }

        // The yes handler marks the lesson completed through ProgressStore and then redraws the
        // bar from the MainActivity statics. Disabling the yes layout afterwards blocks repeat
        // taps, and re-enabling no allows the answer to be reversed.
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
            public void onClick(View view) {
                // The status is re-read from preferences instead of the field, because the yes
                // handler changes it only through ProgressStore and never updates lessonStatus.
                lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and a bar refresh,
                // since only then had it added to progress.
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
                    // A lesson with no status, or already pending, just gets "Pending" written
                    // directly, leaving the progress counters untouched.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires an answer. With neither radio checked, only the warning
                // dialog is shown and no screen is loaded.
                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else {
                // The mode order matches onCreateView, so the index used here is the one computed
                // for the same list.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(completedNextIndex);
                }else if(pendingLesson != null){
                    loader.loadPendingScreen(pendingNextIndex);
                }else {
                    loader.loadScreen(nextLessonId);
                    }
                }
            }

        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike next, previous works without an answer being chosen.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(completedPrevIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(pendingPrevIndex);
                    } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    // Clears the stored id of the lesson being shown
    @Override
    public void onPause() {
        // The key is removed before super.onPause, and apply writes it asynchronously, so a later
        // screen's onResume value is not overwritten by a blocking commit.
        SharedPreferences prefs = PreferenceManager
                                  .getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    // Stores the id of the lesson being shown
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager
                                  .getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The value written under "service" is always the fixed lessonId 31, and it stays there
        // until the next onPause removes it.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
