/*
 * Shows one fixed vocabulary lesson (lesson 105) and lets the user mark it as learned or not yet
 * learned. The answer is kept in default SharedPreferences under preferenceKey as "Completed" or
 * "Pending". onCreateView reads it to preselect the radios, and the yes/no layouts update it
 * through ProgressStore or the editor. Overall progress is loaded from the "Progress" and
 * "ProgressPercentage" preferences into MainActivity's static fields. Optional "completed" or
 * "pending" arguments switch next/previous from plain lesson-id order to stepping through that
 * list via SerialNumberStore, and CompletedandPendingScreensLoader opens the target screen.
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
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Everything specific to this lesson is hard-coded in the fields and in onCreateView, so
 * preferenceKey, the three ids and the displayed texts change together.
 */
public class LessonDetailFragment12 extends Fragment {

    public View rootView;
    public TextView doYouText,yesText,noText;
    public RadioButton yesRadio,noRadio;
    public RadioGroup radioGroup;
    public TextView rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,englishExample,urduExample,timesCount;
    public TextView mainWord;
    public ImageView nounImage,verbImage,letterImage,previousButton,nextButton;
    public TextView lessonNumber,previousText,nextText;
    public LinearLayout yesLayout,noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentage,partLabel;
    /**
     * Holds "Completed", "Pending", or "" when the lesson was never answered; the no handler
     * rereads it on each click because the yes handler does not update this field.
     */
    public String status;
    public SerialNumberStore lessonIndex;
    /**
     * When both are null, navigation falls back to lessonId order; when both are set,
     * completedList wins in every branch below.
     */
    public String completedList=null, pendingList=null;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * These stay 0 when the lookup returns -1, but the matching button is then hidden, so the 0 is
     * never used as a target.
     */
    public int nextCompletedIndex, previousCompletedIndex;

    /**
     * Carries the same number as lessonId and is the key passed to ProgressStore and read back for
     * the saved status.
     */
    public String  preferenceKey= "Lesson105";

    /**
     * In plain order, next and previous are lessonId plus or minus one, so the buttons call
     * loadScreen(106) and loadScreen(104).
     */
    public int lessonId = 105, nextLessonId = 106, previousLessonId = 104, nextPendingIndex, previousPendingIndex;

    public LessonDetailFragment12 (){

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment attaches rootView after it is returned at the
        // end.
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        //Actionbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        //Action barcodes ends here
        //Shared Preferences
        SharedPreferences.Editor editor ;
        SharedPreferences sharedPreferences;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The no handler captures this editor and writes "Pending" through it directly.
        editor = sharedPreferences.edit();

        // The typeface is applied only to the question and its yes/no labels.
        Typeface roboRegu = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        //Finding variables
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(roboRegu);
        noText.setTypeface(roboRegu);
        doYouText.setTypeface(roboRegu);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton= rootView.findViewById(R.id.previous_button);
        nextButton= rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio =  rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        //Find TextViews
        lessonNumber = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        //Find ImageViews
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        //Find layouts
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        //Setting Texts
        partLabel.setText("Lesson - 9a");
        timesCount.setText("4");
        // The noun box is the only checked one, matching the nounColor given to the word and root
        // below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("105");
        mainWord.setText("\u0645\u064e\u062c\u0650\u064a\u0652\u062f");
        rootWords.setText("\u0645 \u062c \u062f (\u0643\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Full of glory");
        urduTranslation.setText("\u0628\u0632\u0631\u06af\u06cc \u0648\u0627\u0644\u0627");
        relatedWords.setText("");
        exampleText.setText("\u0625\u0650\u0646\u0651\u064e\u0643\u064e \u062d\u064e\u0645\u0650\u064a\u0652\u062f\u064c \u0645\u0651\u064e\u062c\u0650\u064a\u0652\u062f\u064c O");
        englishExample.setText("Indeed, You are worthy of praise, full of glory");
        urduExample.setText("\u0628\u06d2 \u0634\u06a9 \u062a\u0648 \u062a\u0639\u0631\u06cc\u0641 \u06a9\u06d2 \u0642\u0627\u0628\u0644 \u060c \u0628\u0632\u0631\u06af\u06cc \u0648\u0627\u0644\u0627\u0647\u06d2");
        //Get values from offline storage if exists
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(preferenceKey,"");
        // The bar counts out of 252, so a stored Progress of 63 fills a quarter; the percentage
        // text comes from its own stored float, not from this ratio.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
        //Setting previous status
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Objects.equals needs API 19, which is why the whole preselection is guarded by the
            // KITKAT check.
            if(Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                // The side matching the saved answer is disabled so tapping it again does nothing,
                // while the other side stays clickable to switch.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                // With no saved answer both radios stay unchecked, and the next button then shows
                // the warning instead of moving on.
                radioGroup.clearCheck();
            }
        }
        //Getting Completed and Pending list
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            completedList = bundle.getString("completed");
            pendingList = bundle.getString("pending");
        }
        //Enable/disable next and previous buttons in completed list
        if (completedList !=null){
            // -1 means no entry follows lessonId in the list, so the button and its label are
            // hidden; otherwise the same lookup runs again to store the target.
            if (lessonIndex.getNextCompletedSerial(completedList,lessonId)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedList,lessonId);
            }
            if (lessonIndex.getPreviousCompletedSerial(completedList,lessonId)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedList,lessonId);
            }
        } //Enabling / Disabling buttons for pending list
        else if (pendingList!=null){
            if (lessonIndex.getNextPendingSerial(pendingList,lessonId)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingList,lessonId);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingList,lessonId)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingList,lessonId);
            }
        }
        //Yes button click method
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Yes marks the lesson complete whatever the previous status. It then redraws
                 // from MainActivity's static fields as they stand after markCompleted, and
                 // disabling yesLayout blocks a repeat.
                 noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(preferenceKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                yesLayout.setEnabled(false);
                }
        });
        //No button click method
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = sharedPreferences.getString(preferenceKey,"");
                // Only a lesson stored as Completed goes through markPending and the progress
                // redraw; a Pending or unanswered one just has "Pending" written below, with
                // progress left untouched.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(preferenceKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(preferenceKey,"Pending");
                    // apply writes to disk in the background, but later getString calls in this
                    // process see the new value at once.
                    editor.apply();
                }
            }
        });

        //Next button method
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward needs an answer: with neither radio checked, a warning dialog
                // appears and no screen loads.
                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else if (completedList !=null){
                    screensLoader.loadCompletedScreen(nextCompletedIndex);
                }else if (pendingList !=null){
                   screensLoader.loadPendingScreen(nextPendingIndex);
                }else {
                    screensLoader.loadScreen(nextLessonId);
                }
            }
        });
        //Previous Button method
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike next, going back does not require an answer to be chosen.
                if (completedList !=null){
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                }else if (pendingList != null){
                    screensLoader.loadPendingScreen(previousPendingIndex);
                }else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }
    @Override
    public void onPause() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Passes the default preferences and the "service" key, which onResume sets to lessonId,
        // to TextHelper.migratePreference before the superclass pause.
        TextHelper.migratePreference(settings, "service", "service", 0);

        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        // Each resume records this screen's lessonId, 105, under "service" as an int.
        editor.putInt("service", lessonId); //service is an int.
        editor.apply();

        int service = sharedPreferences.getInt("service",0);
        super.onResume();
    }
}
