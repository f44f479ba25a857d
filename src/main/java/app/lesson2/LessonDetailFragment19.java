/*
 * Shows one vocabulary entry (lesson 6) with its translations and example sentence, and lets the
 * user mark it as learned ("Yes") or not ("No"). On creation it reads the saved status and the
 * global progress from the default SharedPreferences, then reflects them in the radio buttons and
 * the progress bar. The fragment arguments choose how navigation works: through the completed
 * list, through the pending list, or by plain lesson number. The click handlers write the status
 * through ProgressStore or the preference editor and refresh the bar from MainActivity's static
 * progress fields. onResume and onPause keep a "service" preference set to this lesson only while
 * the fragment is in the foreground.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment19 extends Fragment {

    public View rootView;
    public TextView nextText,previousText;
    public TextView partText;
    public TextView numberText;
    public TextView urduText;
    public TextView englishText;
    public TextView yesText;
    public TextView noText,timesText,progressPercentText;
    public ImageView nounImage;
    public ImageView verbImage,previousButton;
    public ImageView letterImage,nextButton;
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ProgressBar progressBar;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public TextView doYouText;
    public TextView mainWordText,rootWordsText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public TextView relatedWordsText;
    /**
     * Both keys stay null unless the arguments supply them, and whichever one is non-null selects
     * the navigation mode for the next and previous buttons.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * Preference key under which this entry's status is stored as "Completed" or "Pending"; any
     * other value, including a missing one, counts as unanswered.
     */
    public String progressKey = "Lesson6";
    public String lessonStatus;
    /**
     * Used both as the position passed to the SerialNumberStore lookups and as the value written
     * under "service" in onResume.
     */
    public int lessonNumber = 6;
    /**
     * These indices are assigned only when a lookup returns something other than -1; otherwise
     * they stay 0 and the matching button is hidden, so the 0 is never used.
     */
    public int completedNextIndex,completedPreviousIndex;
    public int pendingNextIndex,pendingPreviousIndex;
    /**
     * Fallback targets when neither completedKey nor pendingKey is set, giving a plain lesson
     * sequence of 5, 6, 7.
     */
    public int nextLessonNumber = 7;
    public int previousLessonNumber = 5;
    public CompletedandPendingScreensLoader screenLoader;

    public SerialNumberStore indexFinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder = new SerialNumberStore(getContext());

        // The action bar title is set only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ActionBar actionBar = ((AppCompatActivity) (getActivity())).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        final SharedPreferences.Editor editor = preferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView)rootView.findViewById(R.id.root_words);
        urduText = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 1b");
        timesText.setText("481");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("6");
        mainWordText.setText("\u0647\u064f\u0648\u064e");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishText.setText("He");
        urduText.setText("\u0648\u06c1");
        relatedWordsText.setText("");
        exampleText.setText("\u0642\u064f\u0644\u0652 \u0647\u064f\u0648\u064e \u0627\u0644\u0644\u0647\u064f \u0627\u064e\u062d\u064e\u062f\u064c O");
        englishExampleText.setText("Say, \u201cHe is Allah, (Who is) One");
        urduExampleText.setText("\u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2! \u0648\u06c1 \u0627\u0644\u0644\u06c1 \u0627\u06cc\u06a9 \u06c1\u06d2");

        // The saved counters are copied into MainActivity's static fields, which the click
        // handlers read back later to refresh the bar and the percentage text.
        MainActivity.progress  = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);
        lessonStatus = preferences.getString(progressKey,"");


        // The bar's range is fixed at 252, so a stored progress of 126 fills half of it. The
        // percentage text comes from its own stored float and is not computed from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentText.setText(MainActivity.progressPercentage + "%");
        // The status is restored only on API 19 and above, where Objects.equals is available. The
        // layout that matches the current answer is disabled so that tapping it again does
        // nothing, and any other status leaves both radios unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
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

        Bundle bundle = this.getArguments();

        if(bundle!=null) {

            // A missing argument leaves the key null, so a bundle without either key falls through
            // to number-based navigation.
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");

        }

        // If both keys are present, completed mode wins and pendingKey is ignored.
        if(completedKey!=null) {

            // A result of -1 means there is no neighbour in that list, so the button and its label
            // are hidden. The lookup runs a second time to store the index when one exists.
            if (indexFinder.getNextCompletedSerial(completedKey,lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex = indexFinder.getNextCompletedSerial(completedKey,lessonNumber);
            }

            if (indexFinder.getPreviousCompletedSerial(completedKey,lessonNumber) != -1) {

                completedPreviousIndex = indexFinder.getPreviousCompletedSerial(completedKey,lessonNumber);

            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }else if(pendingKey!=null) {

            if (indexFinder.getNextPendingSerial(pendingKey,lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex = indexFinder.getNextPendingSerial(pendingKey,lessonNumber);
            }

            if (indexFinder.getPreviousPendingSerial(pendingKey,lessonNumber) != -1) {

                pendingPreviousIndex = indexFinder.getPreviousPendingSerial(pendingKey,lessonNumber);

            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Marks the entry completed and then disables this layout, so repeated taps cannot call
        // markCompleted again until "No" re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(progressKey);
                // The bar is refreshed from the static fields after markCompleted, so it shows
                // whatever values that call left in them.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences on every tap, so the branch follows the
                // stored value rather than the one loaded when the view was created.
                lessonStatus = preferences.getString(progressKey,"");
                // Only a Completed entry goes through markPending, which can lower the progress
                // counters. An unanswered entry gets "Pending" written directly, leaving the bar
                // and the percentage unchanged.
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(progressKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(progressKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward needs an answer: if neither radio is checked, the warning dialog
                // is shown and no screen is loaded.
                if (yesRadio.isChecked() || noRadio.isChecked()){

                    if (completedKey!=null){

                        screenLoader.loadCompletedScreen(completedNextIndex);

                    }else if (pendingKey!=null){

                        screenLoader.loadPendingScreen(pendingNextIndex);

                    }else {

                        screenLoader.loadScreen(nextLessonNumber);
                    }

                }else {

                    warningDialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back has no answer check, and it uses the same mode choice as the next
                // button.
                if(completedKey!=null){

                    screenLoader.loadCompletedScreen(completedPreviousIndex);

                }else if(pendingKey!=null){

                    screenLoader.loadPendingScreen(pendingPreviousIndex);

                }else {

                    screenLoader.loadScreen(previousLessonNumber);
                }


            }
        });



        return rootView;
    }

    @Override
    public void onPause() {

        // The "service" key is removed before super.onPause, so it exists only while this fragment
        // is resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();

    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Records this lesson's number under "service" each time the fragment resumes; onPause
        // removes it again.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
