/*
 * Shows vocabulary entry number 35 and lets the learner record whether it is known. The record is
 * kept under the preference key Lesson35. onCreateView inflates the shared lesson layout, fills it
 * with fixed content, and restores the saved choice and the overall progress bar out of 252. It
 * reads an optional completed or pending list argument to work out which neighbouring entries the
 * Next and Previous buttons lead to. The listeners update status through ProgressStore or the
 * preference editor and change screens through the loader. onResume stores this entry's number
 * under service, and onPause removes it.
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
 * Entry fragment whose behaviour matches the other lesson screens; the lesson key, numbers and
 * displayed content set it apart.
 */
public class LessonFourFragment extends Fragment {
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
     * List arguments for navigation. A non-null completedArg wins over pendingArg, and with
     * neither set the buttons step to 36 and 34.
     */
    public String completedArg = null;

    public String pendingArg = null;
    /**
     * Neighbour serials within the selected list. A field is written only when its lookup does not
     * return -1, and in that case the matching button stays visible.
     */
    public int completedNextIndex;
    public int completedPreviousIndex;
    public int pendingNextIndex;
    public int pendingPreviousIndex;
    /**
     * Preference key for this entry's Completed or Pending status. The empty string stands for no
     * choice yet.
     */
    public String lessonKey="Lesson35";
    /**
     * Position passed to the navigator and value written under service, followed by the
     * plain-order targets used without a list.
     */
    public int lessonNumber=35;
    public int nextLessonNumber=36;
    public int previousLessonNumber=34;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonNavigator;
    public TextView doYouText, yesText, noText,mainWord;
    public ProgressBar progressBar;
    public TextView progressPercentage, numberText;
    public TextView rootWords, urduTranslation, englishTranslation, relatedWords , exampleText , englishExample , urduExample, noOfTimes,partLabel;
    public ImageView nounImage , verbImage , letterImage;
    /**
     * Cached status. The no-row listener reloads it so it reflects changes saved after the view
     * was created.
     */
    public String savedStatus;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(requireContext(), "YOUR_APP_ID");

        // The loader performs every screen change made by the Next and Previous listeners.
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog= new WarningDialog(requireContext());
        ProgressStore progressStore=new ProgressStore(requireContext());
         lessonNavigator = new SerialNumberStore(requireContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        SharedPreferences defaultSharedPreferences= PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Shared by the no-row listener, which writes Pending directly when the entry was not
        // Completed.
        SharedPreferences.Editor editor=defaultSharedPreferences.edit();
        // Custom font asset applied to the prompt and the yes and no labels only.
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
        // Fixed content for entry 35. The verb box is the checked one, which is why the word and
        // root use the verb colour.
        partLabel.setText("Lesson - 4a");
        noOfTimes.setText("2");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("35");
        mainWord.setText("\u0627\u0647\u0652\u062f\u0650");
        rootWords.setText("\u0647 \u062f \u064a (\u0647\u062f)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Guide!");
        urduTranslation.setText("\u06c1\u062f\u0627\u06cc\u062a \u062f\u06d2!");
        relatedWords.setText("");
        exampleText.setText("\u0627\u0650\u0647\u0652\u062f\u0650\u0646\u064e\u0627 \u0627\u0644\u0635\u0651\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0652\u0645\u064e O");
        englishExample.setText("Guide us to the straight path");
        urduExample.setText("\u06c1\u0645\u06cc\u06ba \u06c1\u062f\u0627\u06cc\u062a \u062f\u06d2 \u0633\u06cc\u062f\u06be\u06d2\u0631\u0627\u0633\u062a\u06d2 \u06a9\u06cc");


        // Copying stored progress into MainActivity's statics is needed because every later redraw
        // of the bar reads those statics.
        MainActivity.progress= defaultSharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0f);
        savedStatus=defaultSharedPreferences.getString(lessonKey,"");
        // With a max of 252, a stored progress of 63 shows a quarter-filled bar. The percentage
        // text is the stored float plus %.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // A saved Completed checks yes and disables the yes row, a saved Pending does the reverse,
        // and anything else clears both radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");

        }
        // -1 means there is no neighbouring lesson in the list, so that button is hidden
    if(completedArg!=null){
             // Within a completed list, the entries after and before 35 are looked up. For
             // example, a next serial of 40 is kept for the Next button, while -1 hides Next and
             // its caption.
             int nextCompletedSerial = lessonNavigator.getNextCompletedSerial(completedArg, lessonNumber);
             if (nextCompletedSerial == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                 completedNextIndex = lessonNavigator.getNextCompletedSerial(completedArg, lessonNumber);
            }
            int previousCompletedSerial = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonNumber);
            if (previousCompletedSerial != -1) {
                 completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg!=null) {
             int nextPendingSerial = lessonNavigator.getNextPendingSerial(pendingArg, lessonNumber);
             if (nextPendingSerial == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                 pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingArg, lessonNumber);
            }

            int previousPendingSerial = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonNumber);
            if (previousPendingSerial != -1) {
                 pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Choosing yes saves completion through the store and refreshes the bar from the statics.
        // It then disables this row and enables the no row so the learner can switch back.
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
                // Reload the status so the branch reflects the last saved value, which the yes
                // listener may have changed through the store.
                savedStatus=defaultSharedPreferences.getString(lessonKey,"");
                // Undoing a completed entry goes through the store and refreshes the bar. A
                // first-time or repeated no only stores Pending through the shared editor and
                // leaves progress as it was.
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
        // Next is blocked until either radio is checked, in which case the warning dialog is
        // shown. Otherwise it loads the completed-list neighbour, the pending-list neighbour, or
        // entry 36, in that order of precedence.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else {
                    if (completedArg != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingArg != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        // Previous has no choice requirement. It uses the same precedence and falls back to entry
        // 34.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg !=null) {
                    loader.loadCompletedScreen(completedPreviousIndex);
                }
                else if(pendingArg!=null){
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
        // Clear service on pause so the key is present only while a lesson screen is resumed.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume writes 35 under service before the superclass call; apply saves it
        // asynchronously.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
