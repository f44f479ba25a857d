/*
 * Shows a single vocabulary entry, lesson 71, and lets the user mark it learned or not learned,
 * then move to a neighbouring lesson. onCreateView fills the views with fixed text and reads the
 * lesson's status and overall progress from the default SharedPreferences. The yes/no click
 * handlers write the new status back through ProgressStore or the editor. The optional "completed"
 * or "pending" arguments switch navigation from plain 70/72 to the neighbours SerialNumberStore
 * finds in that list. onResume and onPause keep the "service" preference key set only while the
 * fragment is resumed.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Every view and state field is public and is set up in onCreateView, so the click listeners and
 * lifecycle methods depend on that method having run first.
 */
public class LessonSevenAFragment2 extends Fragment {
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public CompletedandPendingScreensLoader loader;
    public TextView lessonTitle,mainWord,rootWords,timesCountText,englishExample,urduExample;
    public TextView englishTranslation,urduTranslation,relatedWords,exampleText,lessonNumberText,nextText,previousText;
    public LinearLayout yesLayout,noLayout;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public View rootView;
    public SerialNumberStore lessonIndexer;
    public String status;
    public TextView questionText,yesText,noText;
    public String completedValue = null;
    public String pendingValue = null;
    /**
     * Navigation targets, filled only when SerialNumberStore finds a neighbour; otherwise they
     * keep the int default of 0, but the matching button is then hidden.
     */
    public int previousCompletedLesson,completedNextLesson,pendingPreviousLesson,pendingNextLesson;
    public TextView progressPercentageText;
    /**
     * lessonKey is the preference key holding this lesson's status ("Completed", "Pending" or
     * absent); the three numbers drive the fixed navigation used when no list argument is given.
     */
    public String lessonKey = "Lesson71";
    public int lessonNumber = 71,nextLessonNumber=72,previousLessonNumber = 70;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
                             Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, viewgroup, false);
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw if the fragment is detached or the activity has no
            // support action bar; the cast requires the host to be an AppCompatActivity.
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = pref.edit();
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        questionText.setTypeface(tf);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 7a");
        timesCountText.setText("461");
        // Only the first of the three boxes is shown checked, and the word and root are coloured
        // with nounColor, tagging this entry as a noun.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("71");
        mainWord.setText("\u0623\u064e\u0631\u0652\u0636");
        rootWords.setText("\u0623 \u0631 \u0636");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Earth");
        urduTranslation.setText("\u0632\u0645\u06cc\u0646");
        relatedWords.setText("");
        exampleText.setText("\u0645\u0650\u0644\u0652\u0621\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650 \u0648\u064e\u0645\u0650\u0644\u0652\u0621\u064e \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u0650\u0650 O");
        englishExample.setText("Equal to filling of  the skies and equal to filling of the earth");
        urduExample.setText("\u0622\u0633\u0645\u0627\u0646\u0648\u06ba \u0627\u0648\u0631 \u0632\u0645\u064a\u0646 \u0643\u06d2 \u0628\u06be\u0631 \u0646\u06d2 (\u0643\u06d2 \u0628\u0631\u0627\u0628\u0631)");

        // Progress values are copied into static MainActivity fields, which the click handlers
        // later read again to refresh the bar and percentage.
        MainActivity.progress = pref.getInt("Progress", 0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0.0f);
        status = pref.getString(lessonKey, "");
        // The bar's maximum is fixed at 252, so a stored Progress of 126 draws a half-full bar;
        // the percentage text is the stored float with "%" appended, for example "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");
        // Below KITKAT this block is skipped, so the radio group keeps whatever state the layout
        // declares regardless of the stored status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The layout matching the current status is disabled so tapping it again cannot
                // re-record the same status; the opposite layout stays enabled.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                radioGroup.clearCheck();
            }
        }
        Bundle args = getArguments();
        // If both arguments are present, "completed" wins, because the checks below test it first.
        if (args != null) {
            completedValue = args.getString("completed");
            pendingValue = args.getString("pending");
        }
        if (completedValue != null) {
            // A result of -1 means this lesson has no next entry in the given list, so the button
            // and its label are hidden; otherwise the serial is fetched a second time and stored
            // for the click handler.
            if (lessonIndexer.getNextCompletedSerial(completedValue, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedNextLesson = lessonIndexer.getNextCompletedSerial(completedValue, lessonNumber);
            }
            // The same -1 rule applies to the previous entry; the pending branch below mirrors
            // this with the pending lookups.
            if (lessonIndexer.getPreviousCompletedSerial(completedValue, lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousCompletedLesson = lessonIndexer.getPreviousCompletedSerial(completedValue, lessonNumber);
            }
        } else if (pendingValue != null) {
            if (lessonIndexer.getNextPendingSerial(pendingValue, lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingNextLesson = lessonIndexer.getNextPendingSerial(pendingValue, lessonNumber);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingValue, lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                pendingPreviousLesson = lessonIndexer.getPreviousPendingSerial(pendingValue, lessonNumber);
            }
        }
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar is refreshed from the static MainActivity fields after markCompleted, so
                // it shows whatever values those fields hold once that call returns.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read fresh from preferences rather than from the field set in
                // onCreateView, because a yes tap may have changed it since.
                status = pref.getString(lessonKey,"");
                // Only a lesson that was Completed goes through markPending and a progress
                // refresh. A lesson with no status, stored as "", is only written as "Pending"
                // below, with no progress change.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously, so the stored value may reach disk after the
                    // handler returns.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next is blocked until the user has answered yes or no; Previous below has no
                // such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // The same precedence as in setup decides the target: completed list, then
                    // pending list, then the fixed next lesson 72.
                    if (completedValue != null) {
                        loader.loadCompletedScreen(completedNextLesson);
                    } else if (pendingValue != null) {
                        loader.loadPendingScreen(pendingNextLesson);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same three-way choice as Next; with neither argument present it loads
                // lesson 70.
                if (completedValue != null) {
                    loader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingValue != null) {
                    loader.loadPendingScreen(pendingPreviousLesson);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    // Forgets the lesson stored under "service".
    @Override
    public void onPause(){
        // Runs before super.onPause, so the key is already removed by the time the base class
        // handles the pause.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Stores 71 under "service" each time the fragment resumes; together with onPause, the key
        // holds this lesson's number only while the fragment is resumed.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
