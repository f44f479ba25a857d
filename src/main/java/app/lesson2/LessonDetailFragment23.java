/*
 * Shows the vocabulary card for lesson 136, lets the user answer yes or no to whether they know
 * the word, and moves between lessons. onCreateView fills the card with fixed text, reads the
 * saved progress and this lesson's status from the default SharedPreferences, and uses that status
 * to preset the yes/no radio pair. It then works out the neighbouring screens, using
 * SerialNumberStore when the fragment was opened from the completed or pending list and fixed
 * lesson numbers otherwise. The click handlers save the answer through ProgressStore or the shared
 * editor and open other screens through CompletedandPendingScreensLoader. onResume and onPause
 * keep the "service" preference set to this lesson's number while the fragment is showing.
 */
package app.lesson2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Build.VERSION_CODES;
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
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment23 extends Fragment {

    /**
     * yesRadio and noRadio belong to this group, so the group reports an answer only when one of
     * them is checked.
     */
    public RadioGroup answerGroup;
    public RadioButton  yesRadio;
    public RadioButton  noRadio;
    public TextView mainWord, rootWords,  partText, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample;
    public TextView timesText, yesText, noText, questionText, progressPercentText;
    public TextView previousText, nextText, numberText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public View rootView;
    /**
     * Holds this lesson's saved status, which is "Completed", "Pending" or "" if nothing is saved;
     * the no handler reads it again from preferences on each tap.
     */
    public String status;
    /**
     * Only one of completedArg and pendingArg decides navigation, and completedArg wins if both
     * are set; when both are null the screens open in plain numeric order.
     */
    public String completedArg=null;
    public String pendingArg = null;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonStore;
    public ProgressBar progressBar;
    /**
     * These indices are set in onCreateView only when the store returns something other than -1;
     * otherwise they keep the default 0, and the matching button is hidden so the 0 is never used.
     */
    public int completedIndex, pendingIndex, previousCompletedIndex, previousPendingIndex;
    public LinearLayout yesLayout, noLayout;
    /**
     * This key names the status entry in preferences and is the value passed to ProgressStore, so
     * it must match lessonNumber.
     */
    public String lessonKey="Lesson136";
    /**
     * The next and previous numbers are used only when the fragment was opened without a completed
     * or pending list; 136 opens 137 and 135 respectively.
     */
    public int  lessonNumber=136, nextLessonNumber=137, previousLessonNumber=135;
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two , container , false);
        // Third-party library call with the app id
        AnalyticsTracker.init(getContext(), "APP_ID_PLACEHOLDER");
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonStore = new SerialNumberStore(getContext());
        // Actionbar Title with Appcompatsupport
        if(Build.VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // Share preference is initialized here
        final SharedPreferences  defaultSprefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getContext());
        // Only the no handler uses this editor, for the case where it saves "Pending" directly.
        final SharedPreferences.Editor editor= defaultSprefs.edit();
        // Font is defined here
        Typeface fonts = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // ID is initialized here
        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText=(TextView) rootView.findViewById(R.id.yes_text);
        noText=(TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(fonts);
        noText.setTypeface(fonts);
        questionText.setTypeface(fonts);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton= (ImageView)  rootView.findViewById(R.id.previous_button);
        nextButton= (ImageView) rootView.findViewById(R.id.next_button);
        previousText=(TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText=(TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView)  rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout) rootView.findViewById(R.id.no_layout);

        /*--------Lesson Details-----------*/

        partText.setText("Lesson - 11b");
        // The nounImage, verbImage and letterImage boxes act as a word-type marker, and here only
        // the verb box is checked; the verbColor used below fits that marking.
        timesText.setText("35");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("136");
        mainWord.setText("عَلِمَ");
        rootWords.setText("ع ل م (سـ)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He knew");
        urduTranslation.setText("اس نے جانا");
        relatedWords.setText("عَلِمَ، عَلِمُوْا، عَلِمْتَ، عَلِمْتُ، عَلِمْتُمْ، عَلِمْنَا");
        exampleText.setText("قَدْ عَلِمَ كُلُّ اُنَاسٍ مَّشْرَبَهُمْ O");
        englishExample.setText("And every people knew its watering place.");
        urduExample.setText("پہچان لیا ہر قوم نے اپنا گھاٹ");

        //------------END------------------

        // Loading user preferences
        MainActivity.progress=  defaultSprefs.getInt("Progress", 0);
        MainActivity.progressPercentage=defaultSprefs.getFloat("ProgressPercentage", 0);
        status=defaultSprefs.getString(lessonKey, "");
        // Initializing progress bar
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        /*Initializing Radio Group depending upon its responses*/
        if (Build.VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            // A saved answer disables its own row, so tapping the answer that is already chosen
            // does nothing; only the other row stays active.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status both rows keep their layout-defined enabled state and
                // nothing is checked, so the next button shows the warning until the user answers.
                answerGroup.clearCheck();
            }
        }
        Bundle args=getArguments();
        // The string passed as argument is checked
        if (args != null) {
            completedArg=args.getString("completed");
            pendingArg=args.getString("pending");
        }
        if (completedArg != null) {
            // The store returns -1 when this lesson has no later entry in the given completed
            // list, and then the next button and its label are hidden.
            if (lessonStore.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE); nextText.setVisibility(View.GONE);
            } else {
                completedIndex =lessonStore.getNextCompletedSerial(completedArg, lessonNumber);
            }
            // Works the same way as the next check: -1 means this lesson is the first in the list,
            // so the previous controls are hidden.
            if (lessonStore.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
                previousCompletedIndex = lessonStore.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE); previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg != null) {
            // The pending list is handled in the same way as the completed list, using the pending
            // lookups of the store.
            if (lessonStore.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonStore.getNextPendingSerial(pendingArg, lessonNumber);
            }
            if (lessonStore.getPreviousPendingSerial(pendingArg, lessonNumber) != -1) {
                previousPendingIndex = lessonStore.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE); previousText.setVisibility(View.GONE);
            }
        }
        //------------END------------
        //When yes is selected
        yesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // After marking the lesson completed, the bar and label are redrawn from whatever
                // MainActivity's static progress fields now hold.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        //------------END------------
        // When no is selected
        noLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The status is read again here because the yes handler may have changed it after
                // onCreateView first loaded it.
                status = defaultSprefs.getString(lessonKey, "");
                // Only a change from Completed goes through markPending, which is the path that
                // can reduce progress. A first answer of no ("" to "Pending") is saved directly in
                // the else branch below and leaves the bar as it is.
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        //------------END------------
        // Deciding which lessons should appear
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // Moving forward requires one of the radios to be checked; otherwise the user
                    // sees the warning dialog and stays on this screen.
                    if (yesRadio.isChecked() || noRadio.isChecked()) {
                        if (completedArg != null) {
                            // completedIndex and pendingIndex were looked up in onCreateView, so
                            // this just opens that list entry rather than searching again.
                            lessonLoader.loadCompletedScreen(completedIndex);
                        } else if (pendingArg != null) {
                            lessonLoader.loadPendingScreen(pendingIndex);
                        } else  {
                            lessonLoader.loadScreen(nextLessonNumber);
                        }
                    }else{
                        warningDialog.showErrorDialog();
                    }
            }
        });
        //------------END------------
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Going back needs no answer, which differs from the next button; the branch order
                // matches the next button's so that both directions follow the same list.
                if(completedArg != null) {
                   lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingArg!=null){
                   lessonLoader.loadPendingScreen(previousPendingIndex);
                }
                else {
                   lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        //------------END------------
        return rootView;
    }
    /*Resets the stored "service" value*/
    @Override
    public void onPause() {
        final SharedPreferences  sPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor= sPrefs.edit();
        // The value is reset to 0 when the fragment pauses, so a nonzero "service" means a lesson
        // screen is currently showing.
        editor.putInt("service", 0);  editor.apply();
        sPrefs.getInt("service", 0);
        super.onPause();
    }
    /*Stores this lesson's number as the "service" value*/
    @Override
    public void onResume() {
        final SharedPreferences  sPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor= sPrefs.edit();
        // Saves 136 under "service" while this screen is in the foreground; onPause puts it back
        // to 0.
        editor.putInt("service", lessonNumber);  editor.apply();
        sPrefs.getInt("service", 0);
        super.onResume();     }
}
