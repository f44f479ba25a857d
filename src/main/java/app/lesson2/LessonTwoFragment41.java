/*
 * Renders one fixed vocabulary detail screen for lesson 88, lets the user mark it completed or
 * pending, and moves between screens. On creation it fills the views with hard-coded word data and
 * reads saved progress and this page's status from default SharedPreferences. Optional "completed"
 * or "pending" arguments switch navigation from plain numeric order to a filtered list, with
 * neighbours resolved through SerialNumberStore. Taps on the yes and no layouts update the status
 * and the progress bar. onResume and onPause write the key "service" to record whether this lesson
 * is on screen.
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
 * Every view and index is a public field so the anonymous click listeners built in onCreateView
 * can read and change them after that method returns.
 */
public class LessonTwoFragment41 extends Fragment {
    public TextView questionText,noText,yesText,noOfTimesText,rootWordsText,mainWordText,englishTranslationText,urduTranslationText,relatedWordsText,partText,numberText,urduExampleText,englishExampleText,exampleText,progressPercentage;
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * Only the pair for the active list is ever filled, and only when SerialNumberStore returns
     * something other than -1; otherwise the value stays 0 and its button is hidden.
     */
    public int pendingPreviousIndex,completedPreviousIndex,completedNextIndex,pendingNextIndex;
    public LinearLayout yesLayout,noLayout;
    /**
     * lessonPage is the SharedPreferences key under which this screen's status ("Completed" or
     * "Pending") is stored. completedLesson and pendingLesson stay null unless the fragment
     * arguments supply them.
     */
    public String status,completedLesson = null,pendingLesson = null,lessonPage = "Lesson88";
    public CompletedandPendingScreensLoader screensLoader;
    public TextView previousText,nextText;
    /**
     * These drive the default sequential navigation, so next opens screen 89 and previous opens 87
     * when no filtered list is active.
     */
    public int lessonNumber = 88,nextIndex = 89,previousIndex = 87;
    public SerialNumberStore indexFinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView=inflater.inflate(R.layout.fragment_lesson_two,container,false);
        //register with the SDK
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        //helper initialisations
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // requireNonNull makes this throw at once if the fragment has no activity or the
            // activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is captured by the no-layout listener, which writes "Pending" through it
        // directly.
        SharedPreferences.Editor editor = preferences.edit();
        //view initialisations
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage=rootView.findViewById(R.id.progress_percentrage);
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
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // The word content below is fixed for this lesson; the noun box is shown checked and the
        // verb and letter boxes unchecked.
        partText.setText("Lesson - 8a");
        noOfTimesText.setText("75");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("88");
        mainWordText.setText("نَبِيّ");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Prophet");
        urduTranslationText.setText("نبی");
        relatedWordsText.setText("نَبِيّ، أَنْبِيَاء، نَبِيُّوْن");
        exampleText.setText("اَلسَّلَامُ عَلَيْكَ أَيُّهَا النَّبِيُّ O");
        englishExampleText.setText("Peace be on you O Prophet");
        urduExampleText.setText("سلام ہو آپ پر اےنبی");
        // Saved progress is loaded into MainActivity's static fields, defaulting to 0 and 0.0f on
        // first run, so the click handlers below display those shared values.
        MainActivity.progress=preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        status = preferences.getString(lessonPage,"");
        // The bar runs from 0 to 252, so a saved progress of 126 shows it half full. The
        // percentage is printed as a float, e.g. 12.5 becomes "12.5%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // Restores the radio state from the stored status. The layout for the current choice is
        // disabled so tapping it again does nothing. Any other value, including the "" default,
        // leaves both radios unchecked. Below KitKat this block is skipped and the radios start
        // unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }
        // Arguments are optional. Without them, or without either key, navigation falls back to
        // nextIndex and previousIndex.
        Bundle bundle =getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        // The completed list takes priority: if both arguments are present, the pending one is
        // ignored for navigation here and in both click listeners.
        if ( completedLesson!= null) {
            // -1 means this lesson has no following entry in the completed list, so the next
            // button and its label are removed.
            if (indexFinder.getNextCompletedSerial(completedLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex = indexFinder.getNextCompletedSerial(completedLesson,lessonNumber);
            }
            if (indexFinder.getPreviousCompletedSerial(completedLesson,lessonNumber)!=-1) {
                completedPreviousIndex = indexFinder.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }else {
                // The "previous" label is the field named previousText (id previous_text),
                // whichever list is active.
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if ( pendingLesson != null) {
            // Same scheme as the completed branch, using the pending-list lookups and the same -1
            // check.
            if (indexFinder.getNextPendingSerial(pendingLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex = indexFinder.getNextPendingSerial(pendingLesson,lessonNumber);
            }
            if (indexFinder.getPreviousPendingSerial(pendingLesson, lessonNumber)!=-1) {
                pendingPreviousIndex = indexFinder.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking completed goes through ProgressStore rather than the local editor, then
        // re-enables "no" and disables "yes" so only the opposite choice stays tappable.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonPage);
                // The bar and percentage are refreshed from MainActivity.progress and progressPercentage after marking,
                // not from preferences.
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read at click time instead of using the value captured in
                // onCreateView, so the branch follows whatever is stored now.
                status = preferences.getString(lessonPage,"");
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonPage);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonPage,"Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward navigation is blocked until one radio is checked; with neither checked,
                // the warning dialog is shown instead.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson!=null) {
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    }else if (pendingLesson!=null) {
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    }else {
                        screensLoader.loadScreen(nextIndex);
                    }
                }else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Going back has no such check, and it uses the same list priority as the next button.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLesson!=null) {
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                }else if (pendingLesson!=null) {
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                }else {
                    screensLoader.loadScreen(previousIndex);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences serviceIndex = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor indexEditor = serviceIndex.edit();
        // Writing 0 on pause clears the marker that onResume set, so "service" holds a lesson
        // number only while this screen is in the foreground.
        indexEditor.putInt("service",0);
        indexEditor.apply();
        serviceIndex.getInt("service",0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences serviceIndex = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor indexEditor = serviceIndex.edit();
        // Stores this lesson's number (88) under "service" each time the fragment becomes visible
        // again. apply() saves asynchronously.
        indexEditor.putInt("service",lessonNumber);
        indexEditor.apply();
        int index = serviceIndex.getInt("service",0);

        super.onResume();
    }
}
