/*
 * Shows one fixed vocabulary entry, number 83, and lets the user mark it as learned or not, saving
 * "Completed" or "Pending" in the default SharedPreferences under lessonKey. onCreateView binds
 * the views and restores the saved answer and progress. It then uses the "completed" and "pending"
 * arguments to decide which list Next and Previous walk: the completed serials, the pending
 * serials, or the plain sequence 82 and 84. The Yes and No rows change the saved status, through
 * ProgressStore when the progress must move and directly otherwise, and then redraw the bar from
 * the MainActivity statics. onResume and onPause keep the "service" preference at 83 only while
 * this screen is in front.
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

/**
 * Screen for vocabulary entry 83 (titled "Lesson - 7b"). It shows the word, records a yes/no
 * answer as "Completed" or "Pending" under lessonKey, and moves through the full sequence or a
 * filtered list chosen by the fragment arguments.
 */
public class Lesson83Fragment extends Fragment {
    public View rootView;
    public TextView lessonTitle;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public ImageView nextButton;
    public ImageView previousButton;
    public RadioGroup answerGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView nextText;
    public TextView previousText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public String status;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    /**
     * Performs every screen change; Next and Previous only choose which of its three load methods
     * to call and with which number.
     */
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndex;
    /**
     * completedIndex and pendingIndex hold the next serial in the chosen list, and
     * previousCompletedIndex and previousPendingIndex hold the previous one; all four stay 0
     * unless onCreateView finds a neighbour.
     */
    public int completedIndex;
    /**
     * Both keys null means the full sequence is walked; when both are set, completedKey wins
     * because every branch tests it first.
     */
    public String completedKey=null;
    public String pendingKey=null;
    public int pendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;
    /**
     * Preference key of the saved answer, read at start and by the No handler and passed to
     * ProgressStore, so it must keep the "Lesson" plus number form that the home list reads.
     */
    public String lessonKey= "Lesson83";
    /**
     * Used both to find neighbours in the stored serial lists and as the value written under
     * "service" in onResume.
     */
    public int lessonNumber=83;
    /**
     * previousLessonNumber and nextLessonNumber are only used when neither list argument was
     * given.
     */
    public int previousLessonNumber=82;
    public int nextLessonNumber =84;
    public TextView numberText;
    public TextView mainWordText;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView example;
    public TextView englishExample;
    public TextView urduExample;
    public TextView repeatCount;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    /**
     * Builds the whole screen in one pass; the listeners it installs capture progressStore,
     * shared, editor and warningDialog, so those objects live as long as the view does.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pass false because the fragment manager attaches the view itself.
        rootView=inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog= new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndex=new SerialNumberStore(getContext());
        // The title is only set on KITKAT and above. Older devices keep whatever title the action
        // bar already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is reused by the No handler for every later direct write of the status.
        final SharedPreferences.Editor editor=shared.edit();
        Typeface font= Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        answerGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage=(TextView)rootView.findViewById(R.id.progress_percentrage);
        lessonTitle=(TextView)rootView.findViewById(R.id.part);
        numberText=(TextView)rootView.findViewById(R.id.number1);
        mainWordText=(TextView)rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView)rootView.findViewById(R.id.related_words);
        example=(TextView)rootView.findViewById(R.id.example);
        englishExample=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView)rootView.findViewById(R.id.urdu_exampe);
        repeatCount=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 7b");
        repeatCount.setText("4");
        // Only the noun box is drawn checked, matching the noun colour given to the word and root
        // text below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("83");
        mainWordText.setText("قَلَم");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Pen");
        urduTranslation.setText("قلم");
        relatedWords.setText("قَلَم، أَقْلَام+");
        example.setText("الَّذِى عَلَّمَ بِالْقَلَمِ O");
        englishExample.setText("Who taught by the pen");
        urduExample.setText("جس نے قلم کے ذریعے سکھایا");
        // These MainActivity statics are shared with other screens. The click handlers redraw the
        // bar from them right after calling progressStore, so the bar shows whatever they hold at
        // that moment.
        MainActivity.progress=shared.getInt("Progress",0);
        MainActivity.progressPercentage=shared.getFloat("ProgressPercentage",0);
        // Defaults to "" when the lesson was never answered, which falls into the clearCheck
        // branch below.
        status=shared.getString(lessonKey,"");
        // Set the max before the progress, because ProgressBar clamps progress to the current max.
        // With the default max of 100, a stored progress of 150 would show as 100.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is shown as stored, for example 12.5 becomes "12.5%".
        progressPercentage.setText( new StringBuilder().append("").append(MainActivity.progressPercentage).append("%").toString());
        // Objects.equals needs API 19. On older devices no radio is restored, so Next shows the
        // warning until the user answers again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // The row matching the current answer is disabled, so tapping it again cannot
                // repeat the store call.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no stored status (the "" default), neither answer is selected.
                answerGroup.clearCheck();
            }
        }
        Bundle bundle = getArguments();
        // Without arguments both keys stay null, and navigation falls back to the fixed neighbours
        // 82 and 84.
        if (bundle != null) {
            // Bundle.getString returns null for an absent key, so a bundle carrying only "pending"
            // still leaves completedKey null and selects the pending list.
            completedKey = bundle.getString("completed");
            pendingKey= bundle.getString("pending");
        }
        // -1 means there is no next or previous lesson in the chosen list
        if (completedKey!=null) {
            // When the button is hidden, completedIndex keeps its default, but it is never used
            // because Next cannot be tapped.
            if (lessonIndex.getNextCompletedSerial(completedKey,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                // For example, with a stored completed list of [80, 83, 90], completedIndex
                // becomes 90 and previousCompletedIndex becomes 80; with [83, 90], Previous is
                // hidden instead.
                completedIndex = lessonIndex.getNextCompletedSerial(completedKey,lessonNumber);
            }
            // Tested with != here, the reverse of the Next check, but the outcome is the same:
            // keep the neighbour or hide the button.
            if (lessonIndex.getPreviousCompletedSerial(completedKey,lessonNumber)!=-1){
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedKey,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingKey!=null){
            // Same handling over the pending list; pendingKey is only consulted when completedKey
            // is absent.
            if (lessonIndex.getNextPendingSerial(pendingKey,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingIndex = lessonIndex.getNextPendingSerial(pendingKey,lessonNumber);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingKey,lessonNumber)!=-1){
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingKey,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Unlike the No handler, this does not read the stored status first; after a tap the row
        // is disabled, and that is what stops markCompleted from running again until No re-enables
        // it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No is re-enabled first so the user can take the answer back.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText( new StringBuilder().append("").append(MainActivity.progressPercentage).append("%").toString());
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read the status from storage, not from the field. The yes handler changes
                // storage through progressStore without updating the status field.
                status=shared.getString(lessonKey,"");
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a lesson that was counted as completed goes back through progressStore,
                    // so the progress is taken back only once.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText( new StringBuilder().append("").append(MainActivity.progressPercentage).append("%").toString());
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the next getString on this screen already sees "Pending".
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });
        // When neither radio is checked, the warning dialog is the only effect: nothing is saved
        // and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next needs an answer before leaving. Previous does not check for one.
                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else {
                    // Follow the same list that was used to set up the buttons, so Next stays
                    // inside the completed list, the pending list or the full sequence.
                    if (completedKey!=null){
                        // completedIndex is a lesson serial taken from the stored list, not a
                        // position in that list, because the store returns the neighbouring serial
                        // itself.
                        loader.loadCompletedScreen(completedIndex);
                    }
                    else if (pendingKey!=null){
                        loader.loadPendingScreen(pendingIndex);
                    }
                    else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        // Same branch order as Next; the previous indexes were filled in onCreateView whenever
        // this button stayed visible.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedKey!=null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingKey!=null){
                    loader.loadPendingScreen(previousPendingIndex);
                }
                else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Clears the lesson number kept under "service"
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=shared.edit();
        editor.putInt("service",0);
        editor.apply();
        shared.getInt("service", 0);
        super.onPause();
    }

    /**
     * Writing 83 here and 0 in onPause means anything reading "service" sees this lesson number
     * only while the screen is resumed.
     */
    @Override
    public void onResume() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=shared.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        shared.getInt("service", 0);
        super.onResume();
    }
}
