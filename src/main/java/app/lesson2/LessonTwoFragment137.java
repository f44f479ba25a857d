/*
 * Shows one fixed vocabulary card (lesson number 55) and lets the user mark it as known (yes) or
 * not known (no), navigating to neighbouring lessons. The status is kept in the default
 * SharedPreferences under lessonKey as "Completed" or "Pending" and is restored into the radio
 * group when the view is built. Overall progress is read from preferences into static fields on
 * MainActivity, and the click handlers redraw the bar from those fields. Arguments "completed" or
 * "pending" switch the next and previous buttons from fixed lesson numbers to serial positions
 * looked up in SerialNumberStore. The "service" preference holds lessonNumber only while the
 * fragment is resumed.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment137 extends Fragment {
    public TextView partText, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText;
    public CompletedandPendingScreensLoader loader;
    public TextView doYouText, yesText, previousText, nextText, noText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    /**
     * When set from the arguments, these keys select filtered navigation; completedKey wins if
     * both are present, and null for both means plain numeric navigation.
     */
    public String completedKey = null;
    public String pendingKey = null;
    public SerialNumberStore lessonIndex;
    public ProgressBar progressBar;
    public TextView progressPercentage;
            public View rootView;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public String status;
    public LinearLayout yesLayout, noLayout;
    /**
     * Preference key under which this lesson's status string is stored and read; it must match
     * lessonNumber's lesson.
     */
    public String lessonKey = "Lesson55";
    public int lessonNumber = 55;
    /**
     * Filled only when SerialNumberStore returns something other than -1; otherwise they stay 0,
     * but the matching button is hidden so the 0 is never used.
     */
    public int nextPendingIndex;
    public int nextCompletedIndex;
    public int previousPendingIndex;
    public int previousCompletedIndex;
    /**
     * Fixed neighbours used only when neither completedKey nor pendingKey was passed in.
     */
    public int previousLessonNumber = 54;
    public int nextLessonNumber = 56;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // The editor is captured by the noLayout listener, which writes "Pending" directly for
        // lessons that were not completed.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        // All card content is set here as fixed text; only the status and progress come from
        // storage.
        partText.setText("Lesson - 5a");
        timesText.setText("83");

        // The noun box is shown checked and the other two unchecked, matching the noun colour
        // applied to the word and root below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("55");
        mainWord.setText("صَلَاة");
        rootWords.setText("ص ل و");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Salah, prayer");
        urduTranslation.setText("نماز");
        relatedWords.setText("صَلَاة، صَلَوَات");
        exampleText.setText("حَيَّ عَلَى الصَّلَاةِ O");
        englishExample.setText("Come to prayer");
        urduExample.setText("آؤ نماز کی طرف");

        // The stored totals go into static MainActivity fields so the click handlers can redraw
        // from them after ProgressStore calls.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonKey,"");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);



        // The float is concatenated as is, so a stored 21.8 shows as "21.8%".
        progressPercentage.setText(MainActivity.progressPercentage + "%");


        // Objects.equals is only available from API 19, so on older devices the radio group keeps
        // its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The layout for the current answer is disabled so tapping it again does nothing; the
            // opposite layout stays enabled so the choice can be flipped.
            if (Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                noLayout.setEnabled(false);
                yesLayout.setEnabled(true);
            }else {
                // An empty or unknown status leaves both radios unchecked, which later blocks the
                // next button.
                radioGroup.clearCheck();
            }


        }
        Bundle receivedArgs = getArguments();
        if (receivedArgs != null){
            completedKey = receivedArgs.getString("completed");
            pendingKey = receivedArgs.getString("pending");
        }

        // A -1 from the store means no neighbour in that direction, so the button and its label
        // are hidden; otherwise the position is fetched again and kept for the click handler.
        if (completedKey != null){
            if (lessonIndex.getNextCompletedSerial(completedKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedKey,lessonNumber);
            }

            if (lessonIndex.getPreviousCompletedSerial(completedKey,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedKey,lessonNumber);
            }
        }else if (pendingKey != null){
            if (lessonIndex.getNextPendingSerial(pendingKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingKey,lessonNumber);
            }

            if (lessonIndex.getPreviousPendingSerial(pendingKey,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingKey,lessonNumber);
            }
        }
        // Marking yes goes through ProgressStore, then the bar and label are redrawn from
        // MainActivity's static values, and yesLayout is disabled so it cannot fire twice.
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


                // The status is re-read at click time instead of trusting the field set during
                // creation, since yes may have been tapped since then.
                status = sharedPreferences.getString(lessonKey,"");
                // Only a lesson that was Completed goes through markPending and redraws the
                // progress bar.
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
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
            public void onClick(View view) {
                // Moving forward needs an answer, so with neither radio checked a warning dialog
                // is shown; the previous button has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()){
                    if (completedKey != null){
                        loader.loadCompletedScreen(nextCompletedIndex);
                    }else if (pendingKey != null){
                        loader.loadPendingScreen(nextPendingIndex);
                    }else {
                        // With no filter key, navigation falls back to nextLessonNumber; the
                        // loader receives a lesson number here but a serial position in the other
                        // two branches.
                        loader.loadScreen(nextLessonNumber);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same priority as the next button: completed positions first, then
                // pending, then previousLessonNumber.
                if (completedKey != null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }else if (pendingKey != null){
                    loader.loadPendingScreen(previousPendingIndex);
                }else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });



        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" when paused means the key holds a lesson number only while this
        // screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // remember which lesson is currently shown
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records lessonNumber under "service" each time the fragment resumes, pairing with the
        // removal in onPause.
        editor.putInt("service",lessonNumber).apply();
        super.onResume();
    }
}
