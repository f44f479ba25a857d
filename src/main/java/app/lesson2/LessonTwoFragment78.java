/*
 * Shows one vocabulary word screen (number 244) with its meaning and an example, lets the user
 * mark the word as known (Yes) or not yet known (No), and moves to neighbouring screens.
 * onCreateView inflates the layout, fills in fixed text, and reads the saved progress and this
 * word's status from the default SharedPreferences. It then picks a navigation mode from the
 * fragment arguments: a completed list, a pending list, or plain sequential numbering. The click
 * handlers save the status through ProgressStore or the editor and redraw the progress bar from
 * static fields on MainActivity. onResume writes this screen's number under "service", and onPause
 * removes it.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment78 extends Fragment {

    public TextView doYouText, yesText, noText;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public TextView partText;
    public ImageView nounImage, verbImage, letterImage;
    public TextView noOfTimesText;
    public TextView numberText;
    public TextView mainWordText;
    public TextView rootWordsText;
    public TextView urduTranslationText;
    public TextView englishTranslationText;
    public TextView relatedWordsText;
    public TextView exampleText;
    public TextView engExampleText;
    public TextView urduExampleText;
    public LinearLayout yesLayout, noLayout;

    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Serials returned by lessonIndexer for the neighbouring entries. Each is set only when the
     * lookup is not -1. Otherwise it stays 0, but its button is hidden, so the 0 is never used.
     */
    public int nextCompletedIndex,nextPendingIndex;
    public int previousCompletedIndex, previousPendingIndex;
    /**
     * Null means the argument was not supplied. When both are present, the completed list wins
     * everywhere below.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    public SerialNumberStore lessonIndexer;



    /**
     * Preferences key that holds this word's status string, "Completed" or "Pending". A missing
     * key reads as "" and means unanswered.
     */
    public String lessonKey = "Lesson244";
    public int lessonNumber =244;
    /**
     * Set once when the fragment is built, giving 245 and 243. Used only in sequential mode, when
     * neither list argument is present.
     */
    public int nextLessonNumber = lessonNumber + 1;
    public int previousLessonNumber = lessonNumber - 1;
    public String status;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());


        // Setting the action bar title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each requireNonNull throws NullPointerException if the fragment has no activity or
            // the activity has no support action bar. The cast assumes an AppCompatActivity host.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor, created here, is captured by the No handler and reused on every tap.
        final SharedPreferences.Editor editor = prefs.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        engExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        //Setting Content;

        partText.setText("Lesson - 19a");
        noOfTimesText.setText("59");
        // Only the noun box is checked, which matches the noun colour given to the main and root
        // word text below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("244");
        mainWordText.setText("أَيُّكُمْ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Which of you");
        urduTranslationText.setText("کون تم میں سے");
        relatedWordsText.setText("");
        exampleText.setText("اَيُّكُمْ اَحْسَنُ عَمَلًا O");
        engExampleText.setText("Which of you is better in deeds?");
        urduExampleText.setText("کون تم میں سے بہتر ہوگا عمل میں");


        // The saved values are copied into static fields on MainActivity. The Yes and No handlers
        // read those statics again after calling ProgressStore, so the bar shows whatever the
        // fields hold at that moment.
        MainActivity.progress = prefs.getInt("Progress",0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        status = prefs.getString(lessonKey,"");


        // Progress is counted out of 252 screens. For example, a stored progress of 126 fills half
        // the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is concatenated as is, so 50.0 is shown as "50.0%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        //setting initial state of Yes and No



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The saved choice is restored by checking its radio and disabling its row, so the
            // current answer cannot be tapped again. Below API 19 this block is skipped and the
            // radios keep their layout state.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                // An unanswered word starts with nothing checked, so Next shows the warning until
                // Yes or No is tapped.
                answerGroup.clearCheck();
            }
        }

        // The lists arrive as strings and are passed unchanged to lessonIndexer for the neighbour
        // lookups.
        if (getArguments() != null) {
            completedLessons = getArguments().getString("completed");
            pendingLessons = getArguments().getString("pending");
        }

        if(completedLessons != null){
            // A result of -1 means there is no later entry in the list, so the button and its
            // label are hidden. Otherwise the lookup runs a second time to store the serial.
            if(lessonIndexer.getNextCompletedSerial(completedLessons,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(this.completedLessons,lessonNumber);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedLessons,lessonNumber)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(this.completedLessons,lessonNumber);
            }
        }
        else {
            // With neither list present, both buttons stay visible and the handlers fall back to
            // the next and previous numbers, 245 and 243.
            if(pendingLessons != null) {
                if(lessonIndexer.getNextPendingSerial(pendingLessons,lessonNumber)==-1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingIndex = lessonIndexer.getNextPendingSerial(this.pendingLessons,lessonNumber);
                }
                if (lessonIndexer.getPreviousPendingSerial(pendingLessons,lessonNumber)==-1){
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
                else {
                    previousPendingIndex = lessonIndexer.getPreviousPendingSerial(this.pendingLessons,lessonNumber);
                }
            }
        }

        // Yes Layout
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling No allows the answer to be undone. Disabling Yes last stops repeated
                // markCompleted calls from further taps.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        //No Layout
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from prefs again instead of using the field, because earlier
                // taps may have changed it. Only a word stored as "Completed" goes through
                // markPending and a progress redraw. Any other state, such as a first answer of
                // No, just writes "Pending" with no progress change.
                status = prefs.getString(lessonKey,"");
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer. Until one radio is checked, the warning dialog
                // is shown instead.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLessons != null)
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    else {if(pendingLessons != null)
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    else
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Going back needs no answer. It uses the same mode choice as Next: completed
                  // list first, then pending list, then sequential numbering.
                  if (completedLessons != null)
                      screenLoader.loadCompletedScreen(previousCompletedIndex);
                  else {
                      if (pendingLessons != null)
                          screenLoader.loadPendingScreen(previousPendingIndex);
                      else
                          screenLoader.loadScreen(previousLessonNumber);
                  }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Removing "service" when paused means the key holds this screen's number only while the
        // fragment is resumed. apply writes asynchronously.
        editor.remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The number is saved before super.onResume, and it stays stored until onPause removes it.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
