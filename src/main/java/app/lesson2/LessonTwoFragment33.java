/*
 * Shows vocabulary entry 158 with fixed word, translation and example text, and lets the user mark
 * it completed or pending and step to neighbouring entries. onCreateView reads the saved progress
 * count, percentage and this entry's status from the default SharedPreferences into MainActivity's
 * static fields and the radio buttons. The two row listeners then update that status through
 * ProgressStore or the editor. The optional "completed" or "pending" argument chooses whether next
 * and previous follow one of those lists or the plain sequence 157, 158, 159. While the fragment
 * is resumed, the "service" preference holds this entry's number.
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
import androidx.fragment.app.FragmentActivity;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Most fields are public and set only in onCreateView, so they are null until the view has been
 * created.
 */
public class LessonTwoFragment33 extends Fragment{

    public TextView doYouText,yesText ,noText,numberText,mainWordText,rootWordsText,urduText,englishText,relatedWordsText,exampleText;
    public TextView partText,engExampleText,urduExampleText,timesText, nextText, previousText,progressText;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public LinearLayout yesLayout,noLayout;
    /**
     * Both lists stay null unless arguments supply them. If both are supplied, the completed list
     * decides navigation and the pending list is ignored.
     */
    public String completedLesson =null, pendingLesson = null,lessonStatus;
    /**
     * Each index is assigned only when SerialNumberStore returns a value other than -1. Otherwise
     * it stays 0 and the matching button is hidden, so the 0 is never passed to the loader.
     */
    public int nextCompletedIndex,previousCompletedIndex,nextPendingIndex,previousPendingIndex;
    public SerialNumberStore lessonFinder;
    public RadioGroup radioGroup;
    /**
     * Preference key that holds "Completed", "Pending" or nothing for this entry. It must stay in
     * step with lessonNumber.
     */
    public String lessonKey = "Lesson158";
    public CompletedandPendingScreensLoader loader;
    /**
     * The neighbours are used only when no list argument was given, so next loads 159 and previous
     * loads 157.
     */
    public int lessonNumber = 158,nextLessonNumber= 159, previousLessonNumber = 157;


    public View rootView;
    @Override
    public View onCreateView (final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through the fragment manager that is current when the view is
        // created.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonFinder = new SerialNumberStore(getContext());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FragmentActivity activity = Objects.requireNonNull(getActivity());
            Objects.requireNonNull(((AppCompatActivity) activity).getSupportActionBar()).setTitle("Details");
        }
        // shared preferences
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The noLayout listener reuses this single editor to write "Pending".
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio= (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressText = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partText =(TextView) rootView.findViewById(R.id.part);
        numberText= (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView)rootView.findViewById(R.id.root_words);
        urduText = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        engExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);
        // Everything from here to the example text is fixed content for this one entry. Only the
        // status and progress below come from storage.
        partText.setText("Lesson - 13a");

        timesText.setText("32");

        // Only the noun box is shown checked, and the main word and root text below get the same
        // noun colour.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);





        // set details
        numberText.setText("158");
        mainWordText.setText("\u062c\u0650\u0646\u0651\u064e\u0629");
        // This entry has no root words or related words, so both fields are cleared rather than
        // left with layout defaults.
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishText.setText("Jinns");
        urduText.setText("\u062c\u0646\u0627\u062a");
        relatedWordsText.setText("");
        exampleText.setText("\u0645\u0650\u0646\u064e \u0627\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650 \u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 O");
        engExampleText.setText("From among Jinn and mankind");
        urduExampleText.setText("\u062c\u0646\u0648\u0651\u06ba \u0633\u06d2 \u0627\u0648\u0631\u0627\u0646\u0633\u0627\u0646\u0648\u06ba (\u0645\u064a\u06ba \u0633\u06d2)");


        // read saved progress and the status of this lesson
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage  = preferences.getFloat("ProgressPercentage",0);
        lessonStatus = preferences.getString(lessonKey,"");
        // The bar shows an absolute count out of 252, so a stored Progress of 126 fills half the
        // bar. The percentage text comes from its own stored float, not from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");
        // The row that matches the saved choice is disabled, so tapping it again does nothing. On
        // SDK levels below KITKAT no choice is restored, and both rows stay enabled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status neither radio is checked, so the next button shows the
                // warning dialog until the user picks one.
                radioGroup.clearCheck();
            }
        }
        // completed and pending lesson lists passed as arguments
        Bundle arguments = getArguments();
        if(arguments !=null){
            completedLesson = arguments.getString("completed");
            pendingLesson = arguments.getString("pending");
        }
        if(completedLesson!=null){
            // -1 means this entry has no later entry in the list, so the next controls are
            // removed. Otherwise the same lookup runs a second time to store the index.
            if(lessonFinder.getNextCompletedSerial(completedLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex = lessonFinder.getNextCompletedSerial(completedLesson,lessonNumber);
            }
            if(lessonFinder.getPreviousCompletedSerial(completedLesson,lessonNumber)!=-1){
                previousCompletedIndex = lessonFinder.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if(pendingLesson!=null){
            if(lessonFinder.getNextPendingSerial(pendingLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextPendingIndex = lessonFinder.getNextPendingSerial(pendingLesson,lessonNumber);
            }
            if(lessonFinder.getPreviousPendingSerial(pendingLesson,lessonNumber)!=-1){
                previousPendingIndex = lessonFinder.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Marking the entry completed goes through ProgressStore, and then the bar and text are
        // redrawn from the static progress fields as they stand after that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                // The yes row is disabled last, so a repeated tap cannot mark the entry completed
                // twice. The no row was re-enabled first so the choice can be undone.
                yesLayout.setEnabled(false);

            }
        });
        // The status is read again on every tap because the yes row may have changed it since the
        // view was created.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lessonStatus = preferences.getString(lessonKey,"");
                // Moving from Completed goes through ProgressStore and redraws progress. Any other
                // status, including none at all, only writes "Pending" and leaves progress
                // untouched.
                if(lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously. The next tap rereads the in-memory
                    // preferences, so it already sees "Pending".
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }

            }
        });
        // Navigation forward needs a choice first. With neither radio checked, the warning dialog
        // is shown and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(yesRadio.isChecked() || noRadio.isChecked()){
                    // Same precedence as in setup: the completed list wins, then the pending list,
                    // then plain sequential order.
                    if(completedLesson!=null){
                        loader.loadCompletedScreen(nextCompletedIndex);
                    }else if(pendingLesson!=null){
                        loader.loadPendingScreen(nextPendingIndex);
                    }else{
                        loader.loadScreen(nextLessonNumber);
                    }

                }else {
                    warningDialog.showErrorDialog();
                }

            }
        });
        // Unlike next, going back needs no choice. It uses the indices found during setup, or 157
        // when no list was given.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(completedLesson!=null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }else if(pendingLesson!=null){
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

        // super.onPause() runs before the preference is cleared, matching the order in onResume.
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Removing "service" leaves no entry number recorded once this screen is no longer in the
        // foreground.
        editor.remove("service");
        editor.apply();
    }

    @Override
    public void onResume() {

        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // While this fragment is resumed, "service" holds 158. onPause removes it again, so the
        // key never outlives the visible screen.
        editor.putInt("service", lessonNumber);
        editor.apply();
    }
}
