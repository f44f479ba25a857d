/*
 * Shows one vocabulary entry (lesson number 99), lets the user mark it as known or not known, and
 * moves to neighbouring screens. onCreateView fills in fixed texts, reads the saved status and
 * global progress from the default SharedPreferences to set the radio choice and the progress bar,
 * then wires up click handlers. The status lives under lessonKey as "Completed" or "Pending", and
 * the yes/no layouts change it through ProgressStore or a direct write. Navigation follows the
 * completed list, the pending list, or plain lesson order, depending on which argument was passed,
 * with SerialNumberStore supplying neighbours.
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

public class LessonTwoFragment97 extends Fragment {

    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerGroup;
    /**
     * status mirrors the saved value under lessonKey; completedLesson and pendingLesson stay null
     * unless the matching fragment argument is present, and at most one of them drives navigation.
     */
    public String status,completedLesson=null, pendingLesson =null;
    public View rootView;
    /**
     * Serials of the next and previous screens in the chosen list, set only when SerialNumberStore
     * finds a neighbour; otherwise the matching button is hidden, so a leftover 0 is never used.
     */
    public int completedIndex, pendingIndex;
    public int previousCompletedIndex, previousPendingIndex;
    /**
     * Used only when neither list argument was passed, so next and previous step through plain
     * lesson order around lessonNumber 99.
     */
    public int nextLessonNumber=100, previousLessonNumber=98;
    public CompletedandPendingScreensLoader loader;
    /**
     * Preference key that holds this lesson's status string; the same key is passed to
     * ProgressStore so both read and write one entry.
     */
    public String lessonKey="Lesson99";
    public TextView nextText, previousText,doYouText,yesText,noText,part,number,mainWord,rootWords,urduTranslation,
            englishTranslation,relatedWords,progressPercentageText,example,englishExampleText,urduExampleText,timesText;
    public int lessonNumber=99;
    public ProgressBar progressBar;
    public SerialNumberStore serialStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        serialStore = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws at once if the fragment is detached or the activity has no
            // support action bar, instead of failing later with a bare NullPointerException.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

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
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        part = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        example = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        part.setText("Lesson - 9"+"a");
        timesText.setText("5");
        // The noun box is shown checked and the verb and letter boxes unchecked, marking the
        // entry's word type.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("99");

        mainWord.setText("\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("O Allah!");
        urduTranslation.setText("\u0627\u06d2 \u0627\u0644\u0644\u06c1!");
        relatedWords.setText("");

        example.setText("\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u0670\u0649  \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d O");
        englishExampleText.setText("O Allah! Send peace on Muhammad");
        urduExampleText.setText("\u0627\u06d2 \u0627\ufdf2!\u062f\u0631\u0648\u062f (\u0631\u062d\u0645\u062a) \u0628\u06be\u06cc\u062c \u062d\u0636\u0631\u062a \u0645\u062d\u0645\u062f \ufdfa\u067e\u0631");


        // Progress and its percentage are kept in static fields on MainActivity, so every lesson
        // screen shares and updates the same values.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonKey, "");

        // The bar's range is fixed at 252, and the stored "Progress" count is drawn against it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentageText.setText(MainActivity.progressPercentage + "%");
        // java.util.Objects exists only from API 19, hence the KitKat guard around the status
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            // A missing status reads as "" and clears both radios. The layout for the current
            // answer is disabled so tapping it again cannot repeat the store update.
            if (java.util.Objects.equals(status, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (java.util.Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if(bundle != null) {

            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");

        }

        // Hide next/previous navigation when the chosen list has no neighbouring lesson
        if(completedLesson != null){
            // -1 means no neighbour in that direction; the store is queried a second time to keep
            // the serial.
            if (serialStore.getNextCompletedSerial(completedLesson, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedIndex=serialStore.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            if (serialStore.getPreviousCompletedSerial(completedLesson, lessonNumber)!=-1){
                previousCompletedIndex=serialStore.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        else if(pendingLesson!=null){
            if (serialStore.getNextPendingSerial(pendingLesson, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingIndex=serialStore.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (serialStore.getPreviousPendingSerial(pendingLesson, lessonNumber)!=-1){
                previousPendingIndex=serialStore.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and text are redrawn from MainActivity's static values after the store
                // call, so any change the store makes to them shows at once.
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again because a yes tap since creation may have changed it.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a lesson already counted as Completed goes through markPending and
                // refreshes the bar; an unanswered lesson just gets "Pending" written directly,
                // and progress is left alone.
                if(status.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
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


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer. For example, with status "" and no tap, both
                // radios are unchecked, so the warning dialog appears instead.
                if(yesRadio.isChecked() || noRadio.isChecked()){

                    // Same precedence as at setup, so the index used always belongs to the list
                    // whose buttons were checked for visibility.
                    if (completedLesson!=null){
                        loader.loadCompletedScreen(completedIndex);

                    }
                    else if(pendingLesson!=null){
                        loader.loadPendingScreen(pendingIndex);

                    }
                    else
                    {
                        loader.loadScreen(nextLessonNumber);

                    }

                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike next, going back does not require an answer to be chosen.
                if (completedLesson!=null){
                    loader.loadCompletedScreen(previousCompletedIndex);

                }
                else if(pendingLesson!=null){
                    loader.loadPendingScreen(previousPendingIndex);

                }
                else
                {
                    loader.loadScreen(previousLessonNumber);

                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // While no lesson is in the foreground, the "service" key is reset to 0.
        editor.putInt("service", 0);
        editor.apply();
        int service = sharedPreferences.getInt("service", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // While this screen is resumed, "service" holds this lesson's number (99); onPause resets
        // it.
        editor.putInt("service", lessonNumber);
        editor.apply();
        int service = sharedPreferences.getInt("service", 0);

    }
}
