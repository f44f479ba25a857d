/*
 * Shows vocabulary entry number 124 and lets the learner mark it as known or not yet known.
 * Progress is drawn on a bar that tops out at 252. onCreateView binds the shared lesson layout and
 * fills it with fixed text. It then restores the saved status for Lesson124 from default shared
 * preferences and uses the optional completed or pending argument to decide which navigation
 * buttons to show. The click listeners write the status, through ProgressStore or directly to
 * preferences, and switch screens through the loader. onResume and onPause keep the service
 * preference equal to this entry's number only between resume and pause.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * One screen in a run of near-identical entry fragments; only the content and the numeric fields
 * below differ.
 */
public class LessonElevenFragment extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public LinearLayout yesLayout;
     public LinearLayout noLayout;
    /**
     * Set from the completed and pending arguments. If both are set, completed takes precedence
     * for navigation. If both are null, navigation follows plain numeric order.
     */
    public String completedLesson = null;

    public String pendingLesson = null;
    /**
     * Serials of the neighbouring entries within the chosen list. Each one is assigned only when
     * the navigator returns something other than -1. Otherwise it keeps its default 0 while its
     * button is hidden.
     */
    public int completedNextIndex;
    public int completedPreviousIndex;
    public int pendingNextIndex;
    public int pendingPreviousIndex;
    /**
     * Preference key for this entry's status string, Completed or Pending. A missing key reads
     * back as the empty string.
     */
    public String lessonKey="Lesson124";
    /**
     * Used as the position when asking the navigator for neighbours, and as the value stored under
     * service while resumed. The next and previous numbers, 125 and 123, are the targets used when
     * no list argument was passed.
     */
    public int lessonNumber=124;
    public int nextLessonNumber=125;
    public int previousLessonNumber=123;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonNavigator;
    public TextView doYouText, yesText, noText,mainWord;
    public ProgressBar progressBar;
    public TextView progressPercentage, numberText;
    public TextView rootWords, urduTranslation, englishTranslation, relatedWords , exampleText , englishExample , urduExample, noOfTimes,partLabel;
    public ImageView nounImage , verbImage , letterImage;
    /**
     * Read once when the view is built, then read again inside the no-row listener so that handler
     * sees any writes made after creation.
     */
    public String savedStatus;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(requireContext(), "YOUR_APP_ID");

        // The loader swaps screens through this fragment manager, so every navigation listener
        // below depends on it.
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog= new WarningDialog(requireContext());
        ProgressStore progressStore=new ProgressStore(requireContext());
         lessonNavigator = new SerialNumberStore(requireContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        // One editor is created here and reused later by the no-row listener for its direct
        // Pending write.
        SharedPreferences defaultSharedPreferences= PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor=defaultSharedPreferences.edit();
        // The typeface is loaded from assets and applied only to the question prompt and the two
        // answer labels.
        Typeface mainTypeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);
        yesText.setTypeface(mainTypeface);
        noText.setTypeface(mainTypeface);
        doYouText.setTypeface(mainTypeface);
        radioGroup=rootView.findViewById(R.id.radio_group);
        previousButton =rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio =rootView.findViewById(R.id.yes_radio);
        noRadio =rootView.findViewById(R.id.no_radio);
        progressBar =rootView.findViewById(R.id.progress_limit);
        progressPercentage =rootView.findViewById(R.id.progress_percentrage);
        partLabel=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWord=rootView.findViewById(R.id.main_word);
        rootWords=rootView.findViewById(R.id.root_words);
        urduTranslation=rootView.findViewById(R.id.urdu_translation);
        englishTranslation=rootView.findViewById(R.id.english_translation);
        relatedWords=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExample=rootView.findViewById(R.id.eng_exampe);
        urduExample=rootView.findViewById(R.id.urdu_exampe);
        noOfTimes=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
         yesLayout = rootView.findViewById(R.id.yes_layout);
         noLayout = rootView.findViewById(R.id.no_layout);
        // The rest of the card is fixed content for this entry. The verb box is the only checked
        // one, and the word and its root are drawn in the verb colour to match.
        partLabel.setText("Lesson - 11a");
        noOfTimes.setText("530");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("124");
        mainWord.setText("\u0642\u064e\u0627\u0644\u064e");
        rootWords.setText("\u0642 \u0648 \u0644 (\u0642\u0627)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He said");
        urduTranslation.setText("\u0627\u0633 \u0646\u06d2 \u06a9\u06c1\u0627");
        relatedWords.setText("");
        exampleText.setText("\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0644\u0647\u064f O");
        englishExample.setText("Allah said");
        urduExample.setText("\u0627\u0644\u0644\u06c1 \u0646\u06d2 \u06a9\u06c1\u0627");


        // Stored progress is copied into MainActivity's static fields first. The listeners below
        // redraw the bar from those fields, not from preferences.
        MainActivity.progress= defaultSharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0f);
        savedStatus=defaultSharedPreferences.getString(lessonKey,"");
        // The bar counts entries out of 252, so a stored progress of 126 fills half of it. The
        // label shows the stored float unchanged with a % suffix.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restore the radio choice from the saved status and disable the row that already
            // matches it, so tapping that row again does nothing. An empty or unknown status
            // leaves both radios unchecked and both rows enabled.
            if (Objects.equals(savedStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(savedStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        Bundle args = getArguments();
        if(args!=null){
            completedLesson = args.getString("completed");
            pendingLesson = args.getString("pending");

        }
        // -1 means there is no neighbouring lesson in the list, so that button is hidden
    if(completedLesson !=null){
             // For a completed list, the navigator is asked for the entries after and before 124
             // in that list. A result such as 130 becomes the Next target, while -1 hides the
             // button and its label.
             int nextCompletedSerial = lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber);
             if (nextCompletedSerial == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                 completedNextIndex = lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            int previousCompletedSerial = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            if (previousCompletedSerial != -1) {
                 completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson !=null) {
             int nextPendingSerial = lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber);
             if (nextPendingSerial == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                 pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            int previousPendingSerial = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            if (previousPendingSerial != -1) {
                 pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the entry completed through the store, then redraws the bar and label from the
        // static fields. Afterwards the yes row is disabled and the no row re-enabled, so only the
        // opposite choice stays tappable.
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

        noLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The branch depends on what is saved, not on which radio is checked, so the
                // status is read fresh here.
                savedStatus=defaultSharedPreferences.getString(lessonKey,"");
                // Only an entry saved as Completed goes through the store and gets a redraw. An
                // entry with no status, or one already Pending, just has Pending written directly,
                // and the progress values are left untouched.
                if (savedStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        // Moving forward requires a choice; if neither radio is checked, the warning dialog
        // appears instead. Otherwise the target follows the argument precedence: completed list,
        // then pending list, then entry 125.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else {
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        // Going back needs no choice. The target is picked with the same precedence, falling back
        // to entry 123.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLesson !=null) {
                    loader.loadCompletedScreen(completedPreviousIndex);
                }
                else if(pendingLesson !=null){
                    loader.loadPendingScreen(pendingPreviousIndex);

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
        // Removing service on pause means the key holds a lesson number only while an entry screen
        // is resumed.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        sharedPreferences.edit().remove("service").apply();
        sharedPreferences.getInt("service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Store this entry's number, 124, under service each time the screen comes back to the
        // front; apply writes it asynchronously.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        sharedPreferences.getInt("service", 0);
        super.onResume();
    }
}
