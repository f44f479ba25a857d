/*
 * Shows one vocabulary entry, lesson 170, with its root, translations and example verse, and lets
 * the user mark it as learned or not. The status is kept in the default SharedPreferences under
 * lessonKey as "Completed" or "Pending", and onCreateView reads it to preset the radio choice.
 * Arguments carrying a "completed" or "pending" list key switch the Next and Previous buttons from
 * the fixed neighbouring lesson numbers to serials looked up in SerialNumberStore.
 * CompletedandPendingScreensLoader then swaps in the target screen. While the fragment is in the
 * foreground, onResume and onPause keep a "service" preference holding this lesson's number.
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
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment94 extends Fragment {

    public TextView yesText,noText,partText, numberText,mainWordText,rootWordsText,urduTranslation,englishTranslation,relatedWordsText
            ,exampleText,englishExample,urduExample,progressPercentage,previousText,nextText,noOfTimesText,doYouText;
    public ImageView nounImage,verbImage,previousButton,nextButton,letterImage;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    /**
     * The index fields stay 0 unless the matching navigator lookup finds a neighbour. When a
     * lookup returns -1 the button that would read the index is hidden, so a leftover 0 is never
     * used. The three lesson numbers are fixed neighbours: opened without list arguments, Next
     * loads 171 and Previous loads 169.
     */
    public int completedIndex, pendingIndex, previousCompletedIndex,previousPendingIndex, nextLessonNumber = 171,previousLessonNumber = 169, lessonNumber= 170;
    public ProgressBar progressBar;
    /**
     * completedKey and pendingKey stay null unless the fragment arguments supply them. If both are
     * present, completedKey wins in every branch below.
     */
    public String lessonStatus, completedKey = null, pendingKey = null,lessonKey = "Lesson170";
    public RadioGroup answerGroup;
    public View rootView;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;


    public LessonTwoFragment94() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        // The loader and navigator are kept in fields because the click listeners created later in
        // this method use them for every navigation.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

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
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 14a");
        noOfTimesText.setText("2");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("170");
        mainWordText.setText("خُسْر");
        rootWordsText.setText("خ س ر (سـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Loss");
        urduTranslation.setText("خسارہ، نقصان، گھاٹا");
        relatedWordsText.setText("");
        exampleText.setText("اِنَّ الْاِنْسَانَ لَفِىْ خُسْرٍ O");
        englishExample.setText("Indeed, mankind is surely in loss");
        urduExample.setText("بے شک انسان البتہ خسارے میں ہے");

        // Progress values are copied into the static fields on MainActivity, which the yes and no
        // handlers read back after ProgressStore calls to refresh the bar and percentage label.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage",0);
        lessonStatus  = defaultSharedPreferences.getString(lessonKey,"");

        // The bar's maximum is fixed at 252, so progress is shown as a count against that total
        // rather than as a percentage; the percentage text comes separately from the stored float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The preset only runs on KitKat and later; on older versions the radio group keeps
        // whatever state the layout defines. A completed lesson disables the yes row, so tapping
        // it again cannot mark the lesson a second time, and a pending one disables the no row.
        // Any other stored value, including the "" default, leaves both rows enabled with nothing
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(lessonStatus, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(lessonStatus, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if(bundle != null){
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // Each lookup returns -1 when there is no neighbour in the list. For example, if 170 is
        // the last completed serial, getNextCompletedSerial gives -1, so Next and its label are
        // hidden and completedIndex is not set.
        if(completedKey != null) {
            if(navigator.getNextCompletedSerial(completedKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                completedIndex = navigator.getNextCompletedSerial(completedKey,lessonNumber);
            }

            if(navigator.getPreviousCompletedSerial(completedKey,lessonNumber) != -1){
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedKey,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }else if(pendingKey != null){
            if(navigator.getNextPendingSerial(pendingKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                pendingIndex = navigator.getNextPendingSerial(pendingKey,lessonNumber);
            }

            if(navigator.getPreviousPendingSerial(pendingKey,lessonNumber) != -1){
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingKey,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Tapping yes delegates the status change to ProgressStore.markCompleted. It then redraws
        // from the MainActivity statics, so the bar shows whatever values that call leaves there.
        // The yes row is disabled last, so a repeated tap cannot count the lesson twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // The status is re-read on every tap rather than taken from the field, because the
                // yes handler changes the stored status without updating lessonStatus.
                lessonStatus  = defaultSharedPreferences.getString(lessonKey,"");
                // Only a lesson that was stored as "Completed" goes through
                // ProgressStore.markPending and refreshes the progress display. An unanswered
                // lesson is just written as "Pending" directly, because it was never counted in
                // progress.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else{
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
            public void onClick(View view) {
                // Moving forward requires an answer: with neither radio checked, the warning
                // dialog is shown and nothing loads. Previous has no such check.
                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else if(completedKey != null){
                    // In list mode the index found in onCreateView is passed on; otherwise the
                    // fixed next lesson number is loaded.
                    loader.loadCompletedScreen(completedIndex);
                }else if(pendingKey != null){
                    loader.loadPendingScreen(pendingIndex);
                }else{
                    loader.loadScreen(nextLessonNumber);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(completedKey != null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }else if(pendingKey != null){
                    loader.loadPendingScreen(previousPendingIndex);
                }else{
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" when the fragment leaves the foreground means the key only holds a
        // lesson number while some lesson screen is active.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The current lesson number is written on each resume, so after returning to this screen
        // "service" reads 170 again.
        editor.putInt("service",lessonNumber );
        editor.apply();
        super.onResume();
    }


}
