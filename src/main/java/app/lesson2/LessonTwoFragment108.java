/*
 * Shows a single vocabulary card for lesson 224, with a fixed word, root, translations and a Quran
 * example, and lets the user mark it completed or pending. The stored status lives in default
 * SharedPreferences under lessonKey and decides which radio is checked when the view is built. The
 * overall progress bar is filled from the "Progress" and "ProgressPercentage" preferences through
 * MainActivity's static fields. Next and previous go through the completed list, the pending list
 * or plain lesson order, chosen from the fragment arguments. onResume writes "service" and onPause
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

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment108 extends Fragment {
    public TextView doYouText, yesText, noText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    public LinearLayout yesLayout , noLayout;

    public ProgressBar progressBar;
    public TextView mainWordText , progressPercentText , partText , numberText , timesText ;
    public TextView rootWordsText , urduTranslationText , englishTranslationText, relatedWordsText , exampleText , englishExampleText ,urduExampleText;
    public ImageView nounImage , verbImage , letterImage;
    /**
     * Set only when SerialNumberStore reports a neighbour; otherwise they stay 0 and the matching
     * button is hidden, so a 0 is never used for navigation.
     */
    public int nextCompletedIndex , previousCompletedIndex;
    public int nextPendingIndex , previousPendingIndex ;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore lessonNavigator;
    public View rootView;
    /**
     * Both stay null unless the arguments supply them; when both are present, completedKey takes
     * priority in every navigation branch below.
     */
    public String completedKey =   null;
    public String pendingKey =   null;
    public String lessonStatus;
    /**
     * Field initializers run top to bottom, so previousLessonNumber is 223, nextLessonNumber is
     * 225 and lessonKey is "Lesson224"; changing this one value moves all three.
     */
    public int lessonNumber = 224;
    public int previousLessonNumber = lessonNumber-1;
    public int nextLessonNumber = lessonNumber+1;
    public String lessonKey = "Lesson"+lessonNumber;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        //Analytics
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        //Fragment Navigations
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // Kept as a local because only the next-button listener uses it, to warn when no answer is
        // chosen.
        WarningDialog warningDialog = new WarningDialog(getContext());
        //Progress Store
        ProgressStore progressStore = new ProgressStore(getContext());
        //SerialNumberStore
        lessonNavigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        //sharedPreferenceData
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Captured by the "no" listener, which writes "Pending" directly through it instead of
        // going through ProgressStore.
        SharedPreferences.Editor editor = prefs.edit();

        // The asset font is applied only to the question and the yes/no labels; the lesson texts
        // keep the layout's font.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        //TypeFace Setting
        doYouText=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myTypeface);
        noText.setTypeface(myTypeface);
        doYouText.setTypeface(myTypeface);

        //RadioGroup and Buttons

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton= rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio=rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);

        progressBar= rootView.findViewById(R.id.progress_limit);
        progressPercentText=rootView.findViewById(R.id.progress_percentrage);

        partText=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWordText=rootView.findViewById(R.id.main_word);
        rootWordsText=rootView.findViewById(R.id.root_words);
        urduTranslationText=rootView.findViewById(R.id.urdu_translation);
        englishTranslationText=rootView.findViewById(R.id.english_translation);
        relatedWordsText=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExampleText=rootView.findViewById(R.id.eng_exampe);
        urduExampleText=rootView.findViewById(R.id.urdu_exampe);
        timesText=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);
        //Setting Texts

        partText.setText("Lesson - 17b");
        timesText.setText("7");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only the verb box is checked, and the word and root are coloured with verbColor below to
        // match that category.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("224");
        mainWordText.setText("اِسْمَعْ");
        rootWordsText.setText("س م ع (سـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("Listen!");
        urduTranslationText.setText("سن");
        relatedWordsText.setText("اِسْمَعْ، اِسْمَعُوْا، لَا تَسْمَعُ، لَا تَسْمَعُوْا");
        exampleText.setText("\u0648\u064e\u0627\u062a\u0651\u064e\u0642\u064f\u0648\u0627 \u0627\u0644\u0644\u0647\u064e \u0648\u064e\u0627\u0633\u0652\u0645\u064e\u0639\u064f\u0648\u0652\u0627 O");
        englishExampleText.setText("And fear Allah and listen");
        urduExampleText.setText("اور ڈرو اللہ سے اور سنو");

        //Sharedpreference Settings.
        MainActivity.progress = prefs.getInt("Progress",0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage",0);
        lessonStatus = prefs.getString(lessonKey,"");
        // With the maximum fixed at 252, a stored progress of 126 fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is joined as-is, so a stored 12.5 shows as "12.5%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        //Checking Completed or Pending
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals also copes with a null status. The layout matching the current state
            // is disabled so tapping it again does nothing, and an unset status (default "")
            // leaves both radios clear.
            if (Objects.equals(lessonStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }

        //Next and Previous Buttons
        Bundle bundle = getArguments();
        // Without arguments both keys stay null, and next/previous fall back to nextLessonNumber
        // and previousLessonNumber.
        if (bundle != null){
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }
        if (completedKey != null){
            // -1 marks that no completed lesson follows this one, so the next controls are hidden;
            // otherwise the same lookup is repeated to store the index.
            if (lessonNavigator.getNextCompletedSerial(completedKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else nextCompletedIndex=lessonNavigator.getNextCompletedSerial(completedKey,lessonNumber);
            if (lessonNavigator.getPreviousCompletedSerial(completedKey,lessonNumber) != -1){
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedKey,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingKey !=null){
            if (lessonNavigator.getNextPendingSerial(pendingKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else nextPendingIndex=lessonNavigator.getNextPendingSerial(pendingKey,lessonNumber);
            if (lessonNavigator.getPreviousPendingSerial(pendingKey,lessonNumber) != -1){
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingKey,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the lesson completed through ProgressStore, then redraws the bar from
        // MainActivity's static values. The yes layout is then disabled until "no" is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The status is read again at tap time because the yes listener may have changed
                // it since the view was built.
                lessonStatus = prefs.getString(lessonKey,"");
                // Only a completed lesson goes through ProgressStore.markPending and refreshes the
                // bar. An unset or already pending status just stores "Pending" in the else branch
                // without touching progress.
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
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
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer: with neither radio checked, the warning dialog
                // opens and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null){
                        // nextCompletedIndex is valid here because the button stays visible only
                        // when a next completed serial was found.
                        screenLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if (pendingKey != null){
                        screenLoader.loadPendingScreen(nextPendingIndex);
                    }else {
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Unlike next, going back needs no answer to be chosen.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedKey != null){
                    // previousCompletedIndex was filled in onCreateView; if there was none, this
                    // button is already gone.
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingKey != null){
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    // In plain order this opens lesson 223, taken from previousLessonNumber.
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onPause() {
        // Removes the "service" entry written by onResume().
        PreferenceManager
                .getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();
        super.onPause();
    }


    @Override
    public void onResume() {
        // Stores 224 under "service", which onPause() removes again.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as an int holding the lesson number, not the key string, so readers get 224
        // rather than "Lesson224".
        editor.putInt("service",lessonNumber);
        editor.apply();

        super.onResume();
    }


}
