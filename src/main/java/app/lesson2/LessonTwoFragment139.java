/*
 * Shows one vocabulary entry, number 39, together with its root, translations, Quranic example and
 * usage count, and lets the learner mark it as learned ("Completed") or not yet ("Pending"). The
 * saved status and the overall progress are read from default SharedPreferences when the view is
 * built, and they set the radio buttons and the progress bar. Optional "completed" or "pending"
 * arguments switch Previous and Next from plain lesson numbers to serials taken from
 * SerialNumberStore. Next opens another screen through CompletedandPendingScreensLoader only after
 * one of the two radios is checked. While the fragment is resumed, a "service" preference holds
 * this lesson's number.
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

public class LessonTwoFragment139 extends Fragment {

    /**
     * The fixed numbers of this entry and of the entries on either side, used by Next and Previous
     * when no list argument was passed.
     */
    public int lessonNumber = 39;
    public int nextLessonNumber = 40;
    public int previousLessonNumber = 38;

    public View rootView;
    public TextView partText;
    public TextView timesText;
    public TextView englishTranslationText;
    public TextView urduTranslationText;
    public TextView rootWordsText;
    public TextView relatedWordsText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public TextView numberText;
    public TextView mainWordText;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public RadioGroup radioGroup;
    public TextView yesText;
    public TextView noText;
    public TextView doYouText;

    public ProgressBar progressBar;
    public TextView progressPercentText;
    public CompletedandPendingScreensLoader lessonLoader;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;

    /**
     * Only one of these normally matters: onCreateView copies them from the "completed" and
     * "pending" arguments, and completedKey wins wherever both are non-null.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * These are set only when SerialNumberStore finds a neighbour, so they stay 0 when the
     * matching button is hidden.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;
    public SerialNumberStore lessonNavigator;
    /**
     * Field initialisers run in declaration order, so lessonNumber is already 39 here and the key
     * is "Lesson39"; this key stores the entry's status string.
     */
    public String lessonKey = "Lesson" + lessonNumber;
    /**
     * This holds the status read when the view was built; the No handler reads it again because
     * the Yes handler can change the stored value without updating this field.
     */
    public String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // getSupportActionBar() can return null if the host activity has no support action bar,
        // and the cast assumes an AppCompatActivity.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){

            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is made up front and captured by the No handler, which calls apply() on it
        // after each write.
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        Typeface englishMinionFonts = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(englishMinionFonts);
        noText.setTypeface(englishMinionFonts);
        doYouText.setTypeface(englishMinionFonts);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The word data is hard-coded, so this class only ever shows this one entry. Of the three
        // category boxes only the red one is checked, which matches the verb colour applied below.
        partText.setText("Lesson - 4a");
        timesText.setText("5");

        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("39");
        mainWordText.setText("اَنْعَمْتَ");
        rootWordsText.setText("ن ع م (أسـ+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("You (have) bestowed favors");
        urduTranslationText.setText("تو نے انعام کیا");
        relatedWordsText.setText("");
        exampleText.setText("صِرَاطَ الَّذِيْنَ اَنْعَمْتَ عَلَيْهِمْ O" );
        englishExampleText.setText("The path of those upon whom You have bestowed favors");
        urduExampleText.setText("ان لوگوں کا راستہ جن پر تو نے انعام کیا");

        // Progress and percentage are copied into static fields on MainActivity, so other screens
        // and the click handlers below read the same values.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);

        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0);

        status = defaultSharedPreferences.getString(lessonKey, "");

        // The bar is counted out of 252, so a stored progress of 126 shows it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // The saved status is shown only on KitKat or newer; on older devices the radios keep
        // their layout defaults.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){

            // A completed entry disables the Yes row so it cannot be marked twice, and a pending
            // one disables No; any other stored value, including the "" default, leaves both rows
            // enabled and nothing checked.
            if(Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                radioGroup.clearCheck();
            }
        }

        Bundle arguments = getArguments();

        // With no arguments both keys stay null and navigation falls back to nextLessonNumber and
        // previousLessonNumber.
        if(arguments != null) {
            completedKey = arguments.getString("completed");
            pendingKey = arguments.getString("pending");
        }

        // Hide the navigation buttons when there is no neighbouring lesson in the chosen list
        if (completedKey != null) {

            // SerialNumberStore returns -1 when there is no neighbour in that list; the lookup
            // runs a second time to keep the serial.
            if(lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }

            if(lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber) != -1){
                previousCompletedIndex =  lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {

            if(lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextPendingIndex =  lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }

            if(lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber) != -1){
                previousPendingIndex =  lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Re-enabling No first lets the learner undo the choice later, and disabling Yes
                // at the end stops repeat taps from marking the entry again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                // The bar is refreshed from the shared static fields after the store call, so any
                // change markCompleted makes to them shows up here.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh read is needed: if Yes was tapped after the view was built, the field
                // would still hold the old value.
                status = defaultSharedPreferences.getString(lessonKey, "");

                // Only a completed entry goes through markPending, which is where progress can
                // change. Any other entry just has "Pending" written directly, and the bar is left
                // as it is.
                if(status.equals("Completed")) {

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

                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Next is blocked until the learner answers Yes or No; otherwise the warning
                // dialog opens and the screen stays put.
                if(yesRadio.isChecked() || noRadio.isChecked()) {

                    // The precedence here matches the setup above: the completed list, then the
                    // pending list, then plain lesson order. A hidden button cannot be tapped, so
                    // the 0 default index is not loaded from here.
                    if(completedKey != null) {
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if(pendingKey != null){
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    }
                    else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
                else{
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike Next, Previous does not require an answer, so the learner can go back
                // without marking the entry.
                if(completedKey != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingKey != null){
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                }
                else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // "service" holds 39 only while this fragment is resumed; onPause removes it, so the key
        // is present only for the screen in front.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
    }
}
