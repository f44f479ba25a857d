/*
 * Shows the vocabulary card for lesson 63 using the lesson-two layout. It fills in the word, its
 * root letters, translations, an example and three word-type markers, then adds a completion
 * choice, a shared progress bar and navigation. onCreateView binds the views and writes the fixed
 * card content. It then restores the Yes/No choice from the lesson's stored status and chooses
 * completed, pending or plain navigation from the fragment arguments. Click handlers update the
 * status through ProgressStore or the preferences and ask CompletedandPendingScreensLoader for the
 * next screen. onResume sets the "service" preference and onPause clears it.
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

import androidx.appcompat.app.ActionBar;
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

public class PartnerLessonFragment extends Fragment {

    /**
     * Status last read for lessonKey: "Completed", "Pending", or "" when nothing is stored. The No
     * handler reads it again before deciding what to do.
     */
    public String status;
    /**
     * The three marker images are set once in onCreateView. The two arrow images are hidden when
     * the chosen list has no neighbour in that direction.
     */
    public ImageView nounImage, verbImage, letterImage,nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public TextView doYouText, yesText, noText,
            partLabel, timesText, numberText,
            mainWordText, previousText, nextText, rootWordsText,
            englishTranslationText, urduTranslationText,
            relatedWordsText, exampleText, englishExampleText, urduExampleText;
    public android.widget.ProgressBar progressBar;
    public TextView progressPercentageText;
    /**
     * Looks up this lesson's neighbours in the completed or pending list. It returns -1 when there
     * is none, which hides the matching arrow.
     */
    public SerialNumberStore lessonIndexer;
    public CompletedandPendingScreensLoader completedAndPendingLoader;
    /**
     * Fragment arguments pick the navigation mode. A non-null completedArgument takes priority,
     * then pendingArgument, and when both are null the page steps by lesson number.
     */
    public String completedArgument = null;
    public String pendingArgument = null;
    /**
     * Preference key for this lesson's status. It is passed to ProgressStore as well, so both
     * sides read and write the same entry.
     */
    public String lessonKey = "Lesson63";
    /**
     * These stay 0 unless the indexer finds a neighbour. When it finds none the arrow that would
     * use them is hidden, so 0 is never loaded.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    /**
     * The lesson number written to "service" and used as the position for the neighbour lookups.
     */
    public int currentLessonNumber = 63;
    /**
     * Used only in plain mode: Next loads 64 and Previous loads 62.
     */
    public int nextLessonNumber = 64, previousLessonNumber = 62;
    public int nextPendingIndex;
    public int previousPendingIndex;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the lesson-two layout, so that layout must contain every word-card id looked up
        // below. A missing id makes findViewById return null, and the first call on that view
        // throws.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
         completedAndPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // These are not declared final, yet the listeners below capture them. This compiles
        // because neither is reassigned.
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sprefs.edit();

        Typeface myfont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myfont);
        noText.setTypeface(myfont);
        doYouText.setTypeface(myfont);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (android.widget.ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView)rootView.findViewById(R.id.progress_percentrage);


        //text views
        partLabel = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        //update the values here
        partLabel.setText("Lesson - 6a");
        // The card content below is fixed for this lesson, and the number text matches
        // currentLessonNumber. Change both together if the lesson is renumbered.
        timesText.setText("40");
        // Only the noun marker gets the checked drawable. The verb and letter markers get
        // unchecked ones.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("63");
        mainWordText.setText("\u0634\u064e\u0631\u0650\u064a\u0652\u0643");
        rootWordsText.setText("\u0634 \u0631 \u0643 (\u0633\u0640)");
        // The root and the main word share nounColor, matching the checked noun marker above.
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Partner");
        urduTranslationText.setText("\u0634\u0631\u06cc\u06a9");
        relatedWordsText.setText("\u0634\u064e\u0631\u0650\u064a\u0652\u0643\u060c \u0634\u064f\u0631\u064e\u0643\u064e\u0627\u0621");
        exampleText.setText("\u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657 O");
        englishExampleText.setText("There is no partner to Him");
        urduExampleText.setText("\u0646\u06c1\u06cc\u06ba \u06a9\u0648\u0626\u06cc \u0634\u0631\u06cc\u06a9 \u0627\u0633 \u06a9\u0627");

        // Progress values are copied from preferences into static MainActivity fields, so every
        // lesson page reads and redraws the same shared counters.
        MainActivity.progress = sprefs.getInt("Progress", 0);
        MainActivity.progressPercentage = sprefs.getFloat("ProgressPercentage", 0);
        status = sprefs.getString(lessonKey, "");
        // The bar's full scale is 252, so a stored Progress of 63 fills a quarter of it. The label
        // shows the stored float followed by "%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // The saved choice is restored only on KitKat or later. "Completed" checks Yes and
        // disables its row, "Pending" checks No and disables that row, and anything else clears
        // both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }

        // Without arguments, completedArgument and pendingArgument stay null and plain navigation
        // is used.
        Bundle bundle = this.getArguments();
        if(bundle!=null) {
            completedArgument = bundle.getString("completed");
            pendingArgument = bundle.getString("pending");
        }
        if(completedArgument!=null){ // from completed
            // A -1 means this lesson is last in the completed list, so Next and its label are
            // hidden instead of storing an index.
            if (lessonIndexer.getNextCompletedSerial(completedArgument,currentLessonNumber)== -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else { nextCompletedIndex=lessonIndexer.getNextCompletedSerial(completedArgument,currentLessonNumber); }

            if (lessonIndexer.getPreviousCompletedSerial(completedArgument,currentLessonNumber)!= -1)
            {previousCompletedIndex=lessonIndexer.getPreviousCompletedSerial(completedArgument,currentLessonNumber); }

            else
            { previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);  }
        }
        else {
            if (pendingArgument!=null){ //from pending

                // Same checks against the pending list, used only when no completed argument was
                // given.
                if (lessonIndexer.getNextPendingSerial(pendingArgument,currentLessonNumber) == -1)
                {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else
                {
                    nextPendingIndex=lessonIndexer.getNextPendingSerial(pendingArgument,currentLessonNumber);
                }

                if (lessonIndexer.getPreviousPendingSerial(pendingArgument,currentLessonNumber)!=-1)
                {
                    previousPendingIndex= lessonIndexer.getPreviousPendingSerial(pendingArgument,currentLessonNumber);

                }
                else
                {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }

            }
        }
        // Yes marks the lesson completed, then redraws the bar from the static MainActivity
        // fields, so it shows whatever markCompleted left there. The row is then disabled until No
        // is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again from preferences because the Yes handler changes the stored status
                // without touching this field.
                status = sprefs.getString(lessonKey,"");
                // From "Completed", markPending is called and the bar is redrawn. From "" or
                // "Pending", the else branch only writes "Pending".
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Writing "Pending" directly skips ProgressStore, so the bar is not redrawn on
                    // this path.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires an answer. With neither radio checked, the warning
                // dialog appears and nothing loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if(completedArgument!=null){
                        completedAndPendingLoader.loadCompletedScreen(nextCompletedIndex);
                    }else if( pendingArgument != null){
                        completedAndPendingLoader.loadPendingScreen(nextPendingIndex);
                    }else{
                        completedAndPendingLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back needs no answer. It follows the same order as Next: completed index,
                // then pending index, then lesson 62.
                if(completedArgument!=null){
                    completedAndPendingLoader.loadCompletedScreen(previousCompletedIndex);}
                else if(pendingArgument != null){
                    completedAndPendingLoader.loadPendingScreen(previousPendingIndex);
                }else{ completedAndPendingLoader.loadScreen(previousLessonNumber);}

            }
        });



        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Clearing "service" on pause leaves the key set only while a lesson page is resumed.
        sharedPreferences.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores 63 under "service" each time the page comes back to the foreground.
        editor.putInt("service", currentLessonNumber);
        editor.apply();
    }
}
