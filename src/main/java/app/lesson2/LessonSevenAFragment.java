/*
 * Shows a single fixed vocabulary entry (number 75) and lets the reader mark it learned or not,
 * using default SharedPreferences as the shared state. On creation it fills the views with
 * hard-coded text, reads the overall progress into MainActivity's static fields, and restores the
 * yes/no choice from the status stored under lessonKey. The "completed" or "pending" argument
 * selects a filtered navigation mode, in which SerialNumberStore supplies the neighbouring serials
 * and CompletedandPendingScreensLoader opens them. With neither argument, it moves by plain lesson
 * numbers. The "service" key is written on resume and removed on pause.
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
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonSevenAFragment extends Fragment {

    public ImageView previousButton,nextButton;
    public TextView doYouText,yesText,noText,numberText,
            partLabel,timesLabel,mainWord,rootWords,englishTranslation,urduTranslation,relatedWords,exampleText
    ,urduExample,englishExample;
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public ImageView nounImage,verbImage,letterImage;
    public LinearLayout yesLayout,noLayout;

    public TextView nextText,previousText;
    public String completedValue = null;
    public String pendingValue = null;
    public SerialNumberStore navigator;
    public CompletedandPendingScreensLoader loader;
    public int nextCompletedIndex,previousCompletedIndex,nextPendingIndex,previousPendingIndex;
    /**
     * Holds the stored status for lessonKey: "Completed", "Pending" or "" when nothing has been
     * stored yet.
     */
    public String status;
    /**
     * Preference key for this entry's status; ProgressStore also receives it when the status
     * changes.
     */
    public String lessonKey = "Lesson75";
    public int lessonNumber = 75;
    /**
     * Neighbour numbers are used only when no filter argument was passed.
     */
    public int nextLessonNumber = 76;
    public int previousLessonNumber = 74;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // One loader serves every navigation click below, so it must exist before the listeners
        // are attached.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());
        // The title is set only on KitKat and later; requireNonNull throws if there is no host
        // activity or no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) Objects.requireNonNull(getActivity());
            ActionBar actionBar = activity.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the "no" listener, which uses it to write "Pending" directly.
        final SharedPreferences.Editor editor = preferences.edit();

        // The font is loaded from assets on each view creation and applied only to the three
        // prompt labels.
        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
          yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        nextText = rootView.findViewById(R.id.next_text);
        previousText = rootView.findViewById(R.id.previous_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesLabel = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 7a");
        // These values are fixed for this entry; numberText "75" matches lessonNumber.
        timesLabel.setText("283");
        // Only the first box is checked, marking the word as a noun, which fits the nounColor
        // applied to the root and the word below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("75");
        mainWord.setText("شَيْء");
        rootWords.setText("ش ي أ");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Thing");
        urduTranslation.setText("چیز");
        relatedWords.setText("شَيْء، أَشْيَاء");
        exampleText.setText("وَمِلْءَ مَا شِئْتَ مِنْ شَيْءٍ بَعْدُ O");
        englishExample.setText("And filling all those things what You will from anything from anything");
        urduExample.setText("اوربھر كر وه تمام (چيزيں)جو تو چاهے كسي چيز ميں سے اس كے بعد");
        // Defaults of 0 and 0.0 apply before any progress has been saved, so the bar starts empty.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        status = preferences.getString(lessonKey, "");

        // Progress is counted out of 252, so a stored progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals keeps a null status from throwing. A completed entry checks "yes" and
            // disables its row so it cannot be marked twice, while "no" stays enabled so the mark
            // can be reverted.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no stored status, nothing is checked, so the next button will ask for a
                // choice first.
                radioGroup.clearCheck();
            }
        }
        // Neither string is required; when both are present, the else-if chains below give
        // "completed" precedence.
        Bundle bundle = getArguments();
        if(bundle!=null)
        {
            completedValue = bundle.getString("completed");
            pendingValue=bundle.getString("pending");

        }
        // Hide the next/previous arrows when the filtered list has no neighbouring lesson
        if(completedValue!=null){
            // A result of -1 means there is no neighbour in the filtered list, so both the arrow
            // and its label are hidden. Otherwise the serial is kept for the click handler. If no
            // neighbour exists, the index field stays 0, but its button cannot be tapped because
            // it is hidden.
            if(navigator.getNextCompletedSerial(completedValue,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextCompletedIndex=navigator.getNextCompletedSerial(completedValue,lessonNumber);
            }
            if(navigator.getPreviousCompletedSerial(completedValue,lessonNumber)!=-1){
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedValue,lessonNumber);

            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingValue!=null){
            // Same handling as the completed branch, but it queries the pending list.
            if(navigator.getNextPendingSerial(pendingValue,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextPendingIndex = navigator.getNextPendingSerial(pendingValue,lessonNumber);
            }
            if(navigator.getPreviousPendingSerial(pendingValue,lessonNumber)!=-1){
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingValue,lessonNumber);

            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the entry completed through ProgressStore, then redraws the bar from
        // MainActivity's static fields as they stand after that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                // The "yes" row is disabled last, so this listener can run at most once until "no"
                // re-enables it.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read at click time because the "yes" row may have changed it
                // since creation.
                status = preferences.getString(lessonKey, "");
                // Progress is reverted through markPending only when the entry was previously
                // completed.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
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
                // Moving forward requires a yes or no choice; the previous button below has no
                // such check.
                if(!yesRadio.isChecked() && !noRadio.isChecked())
                {
                    warningDialog.showErrorDialog();
                }else {
                    // The branch order matches the one used when the indices were computed, so the
                    // index chosen belongs to the same filtered list.
                    if (completedValue != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingValue != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button goes without a choice, using the same precedence: completed
                // list, then pending list, then the previous lesson number.
                if (completedValue != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingValue != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }


    @Override
    public void onPause() {
        // The "service" entry is removed before the fragment leaves the foreground.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The "service" key holds 75 from this point until onPause removes it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
