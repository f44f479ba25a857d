/*
 * Shows lesson 2's page with a Yes/No completion choice, a shared progress bar and next/previous
 * navigation. onCreateView inflates the layout and restores the choice from the lesson's status in
 * the default SharedPreferences. It then uses the fragment arguments to decide whether navigation
 * walks the completed list, the pending list or the plain lesson order. Click handlers write the
 * status through ProgressStore or straight to the preferences, and they pass navigation to
 * CompletedandPendingScreensLoader. onResume stores the lesson number under "service" and onPause
 * removes it, so that key is set only while this page is resumed.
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

public class BasicLessonFragment extends Fragment {

    /**
     * Last status read for lessonKey: "Completed", "Pending", or "" when nothing is stored. It is
     * read again from preferences on each No tap.
     */
    public String status;

    public RadioGroup radioGroup;
    public LinearLayout yesLayout,noLayout;
    public RadioButton yesRadio,noRadio;
    public TextView doYouText, yesText, noText;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    /**
     * Finds neighbouring lessons within the completed or pending list. A lookup that returns -1
     * means there is no neighbour, and the matching button is hidden.
     */
    public SerialNumberStore lessonIndexer;
    public ImageView nextButton,previousButton;
    public TextView previousText,nextText;
    public CompletedandPendingScreensLoader completedAndPendingLoader;
    /**
     * Navigation targets are filled from lessonIndexer only when a neighbour exists. Otherwise
     * they stay 0, but the button that would use them is hidden in that case.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;
    public View rootView;
    /**
     * Only one navigation mode is used. A non-null completedArgument wins over pendingArgument,
     * and when both are null the page steps by plain lesson number.
     */
    public String completedArgument = null;
    public String pendingArgument = null;
    /**
     * Preference key that holds this lesson's status. It is also the key passed to ProgressStore,
     * so reads here and writes there meet on the same entry.
     */
    public String lessonKey = "Lesson2";
    public int currentLessonNumber = 2;
    /**
     * Used only in plain mode: Next goes to lesson 3 and Previous to lesson 1.
     */
    public int nextLessonNumber = 3, previousLessonNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Built from the fragment manager so that later clicks can swap in another lesson screen.
        completedAndPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
         final WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
         lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // sprefs and editor are final because the click listeners below capture them.
        final SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sprefs.edit();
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
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView)rootView.findViewById(R.id.progress_percentrage);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The progress counters live in static MainActivity fields and are reloaded from
        // preferences each time the view is built, so this page shows whatever was last saved
        // there.
        MainActivity.progress = sprefs.getInt("Progress", 0);
        MainActivity.progressPercentage = sprefs.getFloat("ProgressPercentage", 0);
        status = sprefs.getString(lessonKey, "");
        // 252 is the bar's full scale, so a stored Progress of 126 fills half the bar. The text
        // shows the stored float followed by a percent sign, for example "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // The saved choice is restored only on KitKat or later; on older releases the radios keep
        // the layout's initial state. Completed checks Yes and disables its row so the lesson
        // cannot be marked again. Pending does the reverse, and any other value clears both
        // radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                radioGroup.clearCheck();
            }
        }
        // Arguments are optional. Without them both mode strings stay null and plain navigation is
        // used.
        Bundle bundle = this.getArguments();
        if(bundle!=null)
        {
            completedArgument = bundle.getString("completed");
            pendingArgument = bundle.getString("pending");
        }
        if(completedArgument!=null){ // from completed
            // A -1 here means this lesson is the last in the completed list, so Next is hidden
            // instead of storing an index.
            if (lessonIndexer.getNextCompletedSerial(completedArgument,currentLessonNumber)== -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else { nextCompletedIndex=lessonIndexer.getNextCompletedSerial(completedArgument,currentLessonNumber); }

            if (lessonIndexer.getPreviousCompletedSerial(completedArgument,currentLessonNumber)!= -1) {
                previousCompletedIndex=lessonIndexer.getPreviousCompletedSerial(completedArgument,currentLessonNumber); }
            else
            { previousButton.setVisibility(View.GONE); previousText.setVisibility(View.GONE); }
        }
        else {
            // Same neighbour checks as above, but against the pending list.
            if (pendingArgument!=null){ //from pending

                if (lessonIndexer.getNextPendingSerial(pendingArgument,currentLessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else
                {
                    nextPendingIndex=lessonIndexer.getNextPendingSerial(pendingArgument,currentLessonNumber);
                }

                if (lessonIndexer.getPreviousPendingSerial(pendingArgument,currentLessonNumber)!=-1){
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
        // fields, so it shows whatever markCompleted left there. Disabling the row afterwards
        // stops a second tap from marking it again until No is chosen.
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
                // Status is read again here instead of using the field, because the Yes handler
                // writes through ProgressStore without updating the field.
                status = sprefs.getString(lessonKey,"");
                // Only a completed lesson goes through markPending and a progress redraw. From ""
                // or "Pending" the status is simply written as Pending, and progress is left
                // alone.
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next stays blocked until one answer is chosen. With neither radio checked, the
                // warning dialog appears and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if(completedArgument!=null){
                        completedAndPendingLoader.loadCompletedScreen(nextCompletedIndex);
                    }else if( pendingArgument != null){
                        completedAndPendingLoader.loadPendingScreen(nextPendingIndex);
                    }else{
                        completedAndPendingLoader.loadScreen(nextLessonNumber);
                    }
                }
                else
                {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous has no answer check and uses the same mode order as Next: completed
                // first, then pending, then plain.
                if(completedArgument!=null){
                    completedAndPendingLoader.loadCompletedScreen(previousCompletedIndex);
                }else if( pendingArgument != null){
                    completedAndPendingLoader.loadPendingScreen(previousPendingIndex);
                }else{
                    completedAndPendingLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key on pause means "service" holds a lesson number only while a lesson page
        // is in the foreground.
        sharedPreferences.edit().remove("service").apply();
        sharedPreferences.getInt("service", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records this lesson's number (2) under "service" while the page is visible. onPause
        // clears it again.
        editor.putInt("service", currentLessonNumber);
        editor.apply();
        int savedLessonNumber = sharedPreferences.getInt("service",0);
    }
}
