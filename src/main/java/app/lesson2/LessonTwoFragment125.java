/*
 * Shows vocabulary lesson 201, the verb اَعْبُدُ, with its root, translations and an example, and
 * lets the user answer yes or no about it and move to neighbouring lessons. onCreateView fills the
 * views and loads overall progress from default SharedPreferences into static fields on
 * MainActivity. It then restores the radio choice from the lesson's stored status and picks the
 * next and previous targets from an optional "completed" or "pending" argument. The click handlers
 * save the answer through ProgressStore or the shared editor and redraw progress from those static
 * fields. onResume and onPause write and remove the "service" key around the time the screen is
 * visible.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment125 extends Fragment {

    public LinearLayout noLayout,yesLayout;
    public RadioGroup radiogroup;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public TextView percentageText,partText,numberText,mainWord,
             rootWords,urduTranslationText,englishTranslationText,relatedWordsText,
             exampleText,engExamLitera,urduExamLitera,noOfTimesText;
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public TextView previousText,nextText,doYouText,yesText,noText;
    /**
     * Holds the status stored under lessonName: "Completed", "Pending", or "" when nothing has
     * been saved yet.
     */
    public String status;
    public CompletedandPendingScreensLoader screenChange;
    public SerialNumberStore lessonPosition;
    /**
     * These two are set from the fragment arguments; when both are present, the completed value
     * takes precedence in all navigation.
     */
    public String completedClassAccess = null;
    public String pendingClassAccess = null;
    /**
     * These four targets are assigned only when a lookup does not return -1; otherwise they stay
     * 0, but the matching button is hidden then.
     */
    public int nextCompletedPosition;
    public int nextPendingPosition;
    public int previousCompletedPosition;
    public int previousPendingPosition;
    public View root;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // Initialises the analytics tracker with this context and a fixed identifier on every view
        // creation.
        AnalyticsTracker.init(getContext(), "76e9f39d");


        screenChange = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog showError = new WarningDialog(getContext());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The no handler reuses this editor to save "Pending" without going through ProgressStore.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The same key is read here for the saved status and passed to ProgressStore when marking.
        String lessonName = "Lesson201";

        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonPosition = new SerialNumberStore(getContext());

        // 202 and 200 are the fallback neighbours used when no list argument arrives; both list
        // lookups start from 201, this lesson's own serial.
        int nextLessonNumber = 202;
        int previousLessonNumber = 200;
        int previousLookupFrom = 201;
        int nextLookupFrom = 201;
        // The cast requires the host activity to be an AppCompatActivity with a support action
        // bar, otherwise this line throws.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }


        String fontFile = "MinionPro-Regular.otf";
        // The font is loaded from assets again on each view creation and applied only to the
        // question and answer labels.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(),fontFile);
        doYouText = root.findViewById(R.id.do_you);
        yesText = root.findViewById(R.id.yes_text);
        noText = root.findViewById(R.id.no_text);
        yesText.setTypeface(myTypeface);
        noText.setTypeface(myTypeface);
        doYouText.setTypeface(myTypeface);

        radiogroup = root.findViewById(R.id.radio_group);
        previousButton = root.findViewById(R.id.previous_button);
        nextButton = root.findViewById(R.id.next_button);
        previousText = root.findViewById(R.id.previous_text);
        nextText = root.findViewById(R.id.next_text);
        yesRadio = root.findViewById(R.id.yes_radio);
        noRadio = root.findViewById(R.id.no_radio);
        progressBar = root.findViewById(R.id.progress_limit);
        percentageText = root.findViewById(R.id.progress_percentrage);
        partText = root.findViewById(R.id.part);
        numberText = root.findViewById(R.id.number1);
        mainWord = root.findViewById(R.id.main_word);
        rootWords= root.findViewById(R.id.root_words);
        urduTranslationText = root.findViewById(R.id.urdu_translation);
        englishTranslationText = root.findViewById(R.id.english_translation);
        relatedWordsText = root.findViewById(R.id.related_words);
        exampleText = root.findViewById(R.id.example);
        engExamLitera = root.findViewById(R.id.eng_exampe);
        urduExamLitera = root.findViewById(R.id.urdu_exampe);
        noOfTimesText = root.findViewById(R.id.no_of_times);
        nounImage = root.findViewById(R.id.noun_image);
        verbImage = root.findViewById(R.id.verb_image);
        letterImage = root.findViewById(R.id.letter_image);
        yesLayout = root.findViewById(R.id.yes_layout);
        noLayout = root.findViewById(R.id.no_layout);

        partText.setText("Lesson - 16a");
        noOfTimesText.setText("");
        // Only the verb box is shown checked, which matches the verbColor applied to the word and
        // its root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("201");
        mainWord.setText("اَعْبُدُ");
        rootWords.setText("ع ب د (نـ)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("I worship");
        urduTranslationText.setText("ایمیں عبادت کرتا ہوں");
        relatedWordsText.setText("");
        exampleText.setText("لَاۤ اَعْبُدُ مَا تَعْبُدُوْنَ O");
        engExamLitera.setText("I do not worship what you worship");
        urduExamLitera.setText("نہیں میں عبادت کرتا جس کی تم عبادت کرتے ہو");

        // Progress values go into static fields so the click handlers can redraw them after
        // marking; both default to 0 when nothing is stored.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonName, "");

            // The bar's maximum is fixed at 252, so a stored progress of 126 draws a half-full
            // bar.
            progressBar.setMax(252);
            progressBar.setProgress(MainActivity.progress);
            // The stored float is shown with "%" appended, so 12.5 is displayed as "12.5%".
            percentageText.setText(MainActivity.progressPercentage + "%");

            // The saved answer is restored only on KitKat and above; below that, the radios keep
            // their layout defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // Disabling the layout for the current answer stops a repeated tap from marking
                // the same status twice.
                if (Objects.equals(status, "Completed")) {
                    radiogroup.check(R.id.yes_radio);
                    yesLayout.setEnabled(false);
                    noLayout.setEnabled(true);
                } else if (Objects.equals(status, "Pending")) {
                    radiogroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                } else {
                    // With no stored status, neither radio is checked and both layouts keep their
                    // enabled state, so the user must answer before Next works.
                    radiogroup.clearCheck();
                }
            }

            // Arguments are optional; without them both access strings stay null and navigation
            // falls back to the fixed lesson numbers.
            Bundle bundle = getArguments();

            if (bundle != null) {
                completedClassAccess  = bundle.getString("completed");
                pendingClassAccess  = bundle.getString("pending");
            }

            if (completedClassAccess != null) {
                // A result of -1 means there is no neighbour in that list, so the button and its
                // label are hidden; any other result is stored for the click handler.
                if (lessonPosition.getNextCompletedSerial(completedClassAccess, nextLookupFrom) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextCompletedPosition = lessonPosition.getNextCompletedSerial(completedClassAccess, nextLookupFrom);
                }
                if (lessonPosition.getPreviousCompletedSerial(completedClassAccess, previousLookupFrom) == -1) {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    previousCompletedPosition = lessonPosition.getPreviousCompletedSerial(completedClassAccess, previousLookupFrom);
                }
            } else if (pendingClassAccess != null) {
                if (lessonPosition.getNextPendingSerial(pendingClassAccess, nextLookupFrom) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingPosition = lessonPosition.getNextPendingSerial(pendingClassAccess, nextLookupFrom);
                }
                if (lessonPosition.getPreviousPendingSerial(pendingClassAccess, previousLookupFrom) == -1) {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    previousPendingPosition = lessonPosition.getPreviousPendingSerial(pendingClassAccess, previousLookupFrom);
                }
            }


            // Checks yes, marks the lesson completed through ProgressStore, then redraws the bar
            // and text from the MainActivity statics.
            yesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noLayout.setEnabled(true);
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);
                    progressStore.markCompleted(lessonName);
                    progressBar.setProgress(MainActivity.progress);
                    percentageText.setText(MainActivity.progressPercentage + "%");
                    yesLayout.setEnabled(false);
                }
            });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again on every tap because the yes handler changes the stored
                // value without updating this field.
                status = sharedPreferences.getString(lessonName, "");

                if(status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only an answer that was previously completed is reverted through
                    // ProgressStore, so progress changes only in this branch.
                    progressStore.markPending(lessonName);
                    progressBar.setProgress(MainActivity.progress);
                    percentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);

                } else{
                    // Not completed yet: only record the lesson as pending
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Writes "Pending" straight into preferences, leaving the stored progress
                    // values untouched.
                    editor.putString(lessonName, "Pending");
                    editor.apply();

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next needs an answer first; with neither radio checked it shows the warning
                // dialog and stays on this screen.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // Targets are tried in order: the completed list, then the pending list, then
                    // the fixed lesson 202.
                    if (completedClassAccess != null) {
                        screenChange.loadCompletedScreen(nextCompletedPosition);
                    }
                    else if (pendingClassAccess != null) {
                        screenChange.loadPendingScreen(nextPendingPosition);
                    } else {
                        screenChange.loadScreen(nextLessonNumber);
                    }
                } else {
                    showError.showErrorDialog();
                }
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike Next, Previous does not require an answer and follows the same completed,
                // pending, fixed order, ending at lesson 200.
                if (completedClassAccess != null) {
                    screenChange.loadCompletedScreen(previousCompletedPosition);
                }
                else if (pendingClassAccess != null) {
                    screenChange.loadPendingScreen(previousPendingPosition);
                }else {
                    screenChange.loadScreen(previousLessonNumber);
                }

            }
        });

        return root;
    }

    @Override
    public void onPause() {
        SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key on pause pairs with onResume, so "service" is present only while this
        // screen is in the foreground.
        preferences.edit().remove("service").apply();
        super.onPause();

    }

    @Override
    public void onResume(){
        // Store this lesson's number under "service" while the screen is shown
        SharedPreferences preferences =PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // 201 is the same serial shown in numberText and used as the starting point for the list
        // lookups.
        editor.putInt("service",201);
        editor.apply();
        super.onResume();

    }
}
