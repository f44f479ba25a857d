/*
 * Shows one fixed vocabulary entry in a lesson series, lets the learner mark it completed or
 * pending, and moves to neighbouring entries. onCreateView inflates the layout and fills in the
 * word content. It then restores the shared progress bar and this entry's saved status, and picks
 * where the next and previous buttons lead. With a "completed" or "pending" argument,
 * SerialNumberStore finds the neighbouring serials within that list; otherwise the fixed
 * neighbours 141 and 143 are used. The yes and no rows write the status and refresh the bar from
 * MainActivity's static progress fields, and onResume records this entry's number under "service".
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

import app.format.TextHelper;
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

public class LessonTwoFragment84 extends Fragment {
    public View rootView;
    /**
     * Targets used only when neither list argument was passed, so navigation follows plain serial
     * order.
     */
    public int nextLessonNumber = 143;
    public int previousLessonNumber = 141;
    public CompletedandPendingScreensLoader lessonLoader;
    public TextView partText, number1Text, mainWordText, rootWordsText, urduTranslationText, englishTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText, noOfTimesText;
    public ImageView nounImage, verbImage, letterImage;
    public TextView doYouText, yesText, noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton,previousButton;
    /**
     * Filled only when the matching store lookup does not return -1; otherwise they stay 0, but
     * the button that would use them is hidden.
     */
    public int completedIndex,pendingIndex,previousCompletedIndex,previousPendingIndex;
    public TextView nextText,previousText;
    public SerialNumberStore lessonIndex;
    public int lessonNumber = 142;
    /**
     * Both stay null without arguments, which selects plain serial navigation in both button
     * listeners.
     */
    public String completedArg = null, pendingArg = null;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    /**
     * Field initializers run in textual order, so lessonNumber is already 142 here and the key
     * becomes "Lesson142"; declared above lessonNumber it would read "Lesson0".
     */
    public String lessonKey = "Lesson" + lessonNumber;
    public String lessonStatus;
    public LinearLayout yesLayout,noLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        //Declare Object
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        //Action Bar Commands
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the hosting activity to be an AppCompatActivity.
            ActionBar actionBarCompat = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBarCompat.setTitle("Details");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-row listener below, which writes "Pending" through it.
        SharedPreferences.Editor editor = preferences.edit();

        //Initialization
        Typeface minionRegular =Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionRegular);
        noText.setTypeface(minionRegular);
        doYouText.setTypeface(minionRegular);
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
        number1Text = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        //Setting Texts
        partText.setText("Lesson - 12a");
        noOfTimesText.setText("423");
        // Only the noun box is shown checked, matching the noun colour applied to the word and
        // root text below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        number1Text.setText("142");
        mainWordText.setText("\u0625\u0650\u0630\u064e\u0627");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("When");
        urduTranslationText.setText("\u062c\u0628");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0627\u0653\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f O");
        englishExampleText.setText("When the Help of Allah and the victory comes");
        urduExampleText.setText("\u062c\u0628 \u0622\u062c\u0627\u0626\u06d2 \u0645\u062f\u062f \u0627\ufdf2 \u06a9\u06cc \u0627\u0648\u0631 \u0641\u062a\u062d (\u0647\u0648\u062c\u0627\u0626\u06d2)");

        //Progress Bar Functions
        MainActivity.progress = preferences.getInt("Progress", 0);
        // These are static fields on MainActivity, so every entry screen reads and shows the same
        // values; they are reloaded from preferences each time a view is created.
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);
        lessonStatus = preferences.getString(lessonKey, "");
        // With a maximum of 252, a stored progress of 126 fills half the bar. The percentage is
        // the stored float with "%" appended, so 50.0 shows as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText((MainActivity.progressPercentage +"%" ));
        // Objects.equals exists only from API 19, so on older devices no radio state is restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // Disabling the row that matches the current status stops a disabled view from
                // firing its click listener, so the same choice cannot be re-applied.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else radioGroup.clearCheck();
        }
        // If both arguments are present, the completed list wins, because the checks below test
        // completedArg first.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            completedArg = arguments.getString("completed");
            pendingArg = arguments.getString("pending");
        }
        if (completedArg != null) {
            // -1 means there is no later entry in the completed list, so the next controls are
            // hidden rather than pointing at serial 0.
            if (lessonIndex.getNextCompletedSerial(completedArg,lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else completedIndex = lessonIndex.getNextCompletedSerial(completedArg,lessonNumber);
            if (lessonIndex.getPreviousCompletedSerial(completedArg,lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedArg,lessonNumber);
        }
        else if (pendingArg != null) {
            if (lessonIndex.getNextPendingSerial(pendingArg,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else pendingIndex = lessonIndex.getNextPendingSerial(pendingArg,lessonNumber);
            if (lessonIndex.getPreviousPendingSerial(pendingArg,lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingArg,lessonNumber);
        }

        // Marks the entry completed, then redraws the bar from the static fields as they stand
        // after the store call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Status is re-read rather than taken from the field because the yes row may have
                // changed it since the view was created.
                lessonStatus = preferences.getString(lessonKey,"");
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Going from completed back to pending goes through ProgressStore so the bar
                    // and percentage are refreshed. A first-time or repeat pending choice only
                    // writes the status string and leaves progress untouched.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously; the in-memory preferences already return
                    // "Pending" to the next getString call.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }

            }
        });

        // Moving forward needs an answer, so the warning dialog is shown until one radio is
        // checked.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show warning if no radio button is checked
                if (noRadio.isChecked() || yesRadio.isChecked()) {
                    if (completedArg != null) {
                       lessonLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingArg != null) {
                        lessonLoader.loadPendingScreen(pendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Unlike the next button, going back does not require an answer to be chosen.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingArg != null){
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }
                else{
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(preferences, "service","service",0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records 142 as the entry number under "service" each time this screen resumes.
        editor.putInt("service", lessonNumber);
        editor.apply();
        preferences.getInt("service",0);
        super.onResume();
    }
}
