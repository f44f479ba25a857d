/*
 * Shows one vocabulary lesson screen with a fixed word, its translations and an example, and lets
 * the user mark it done or not done with two tappable rows. At creation it reads the saved status
 * and overall progress from default SharedPreferences, then sets the radio buttons and progress
 * bar to match. Optional "completed" or "pending" arguments switch the previous and next buttons
 * from plain number order to walking through a filtered list, using neighbour indexes from
 * SerialNumberStore. While the screen is resumed, the "service" preference holds this lesson's
 * number.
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

/**
 * Every view reference and navigation index is a public field, filled in onCreateView and then
 * read by the click listeners.
 */
public class LessonDetailFragment53 extends Fragment {

    /**
     * The preferences key for this lesson's status, whose value is "Completed" or "Pending", or
     * absent when no choice has been made.
     */
    public String lessonKey = "Lesson251";
    public int lessonNumber = 251;
    /**
     * Targets for plain sequential navigation: lesson 252 for next and 250 for previous.
     */
    public int nextLessonNumber = lessonNumber+1;
    public int previousLessonNumber = lessonNumber-1;
    public SerialNumberStore lessonIndexer;
    public CompletedandPendingScreensLoader loader;
    /**
     * These stay 0 unless onCreateView finds a neighbour. When there is no neighbour, the matching
     * button is hidden, so a 0 is never used.
     */
    public int previousCompletedIndex,previousPendingIndex;
    public int nextCompletedIndex,nextPendingIndex;
    public String status;
    public String completedArg=null;
    public String pendingArg=null;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout,noLayout;
    public TextView yesText,noText,doYouText;
    public TextView partText,numberText,mainWord,rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,englishExample,urduExample,timesText;
    public ImageView nounImage,verbImage,letterImage;
    public RadioButton yesRadio,noRadio;
    public ImageView previousButton,nextButton;
    public ProgressBar progressBar;
    public TextView progressPercentText,previousText,nextText;
    public View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader that swaps screens on next and previous uses the fragment manager that is
        // current when the view is created.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        // The status checks further down use java.util.Objects, which needs API 19 (KITKAT). On
        // older devices the title and the radio state are both left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is created here and reused by the "no" listener to write "Pending"
        // directly.
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface minionPro = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionPro);
        noText.setTypeface(minionPro);
        doYouText.setTypeface(minionPro);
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
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWord = (TextView)rootView.findViewById(R.id.main_word);
        rootWords = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExample = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        // The content for this word is fixed in code. Only the status and progress values come
        // from storage.
        partText.setText("Lesson - 19b");
        timesText.setText("134");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("251");
        mainWord.setText("عَالِم");
        rootWords.setText("ع ل م (سـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("The one who knows, that which is known, to know");
        urduTranslation.setText("جاننے والا، جسے جانا گیا، جاننا");
        relatedWords.setText("عَالِم، مَعْلُوْم، عِلْم");
        exampleText.setText("اُولٰٓئِكَ لَهُمْ رِزْقٌ مَّعْلُوْمٌ O");
        englishExample.setText("Those will have a provision determined");
        urduExample.setText("وہ لوگ جو ہیں ان کے واسطے روزی ہے مقرر");

        // The saved totals are copied into MainActivity's static fields. The listeners later
        // redraw the bar from those statics, not from preferences.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0.00f);
        status = preferences.getString(lessonKey,"");
        // The bar's maximum of 252 counts whole lessons, while the percentage text shows the saved
        // float with "%" appended, for example 12.5 giving "12.5%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // A completed lesson disables the "yes" row and an unfinished one disables the "no"
            // row, so tapping the option already chosen does nothing.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // Any other stored value, including the "" default, leaves both radios unchecked.
                // The next button then refuses to move.
                radioGroup.clearCheck();
            }
        }

        // If both arguments are present, "completed" wins, because it is tested first below.
        Bundle bundle = getArguments();
        if (bundle!=null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        if (completedArg!=null){
            // A result of -1 means this lesson has no later entry in the completed list, so next
            // is hidden rather than pointing at index 0.
            if (lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                nextCompletedIndex = lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber);
            }
            // The same -1 rule applies to the previous neighbour in the completed list.
            if (lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber) != -1){
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if (pendingArg!=null){
            if (lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber) != -1){
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marking the lesson done is handed to ProgressStore. Afterwards the bar and text are
        // redrawn from the MainActivity statics, and the "yes" row locks until "no" is chosen.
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

        // The status is read again at tap time, because a "yes" tap since creation may have
        // changed it.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = preferences.getString(lessonKey,"");
                // Only a lesson that was Completed goes through ProgressStore.markPending and
                // redraws the progress. The else branch writes "Pending" straight to preferences
                // and leaves the progress untouched.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously. A later read from the same preferences object
                    // still sees "Pending".
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs a choice. With neither radio checked, the warning dialog is
                // shown and no screen loads.
                if (yesRadio.isChecked()||noRadio.isChecked()){
                    // The mode chosen at creation decides what to load: a completed-list index, a
                    // pending-list index, or simply lesson 252.
                    if (completedArg!=null){
                        loader.loadCompletedScreen(nextCompletedIndex);
                    }else if(pendingArg!=null){
                        loader.loadPendingScreen(nextPendingIndex);
                    }else{
                        loader.loadScreen(nextLessonNumber);
                    }
                }else{
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no choice and no check, so it never shows the warning.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg!=null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }else if(pendingArg!=null){
                    loader.loadPendingScreen(previousPendingIndex);
                }else{
                    // In sequential mode this loads lesson 250.
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    // Removes the stored lesson number under "service"
    @Override
    public void onPause(){
        // The key is removed before the superclass call, so "service" is gone once the pause
        // finishes.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume(){
        // The value is put before super.onResume, so "service" names lesson 251 whenever this
        // screen is in the foreground.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Stores the int 251, and onPause() removes it again.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }

}
