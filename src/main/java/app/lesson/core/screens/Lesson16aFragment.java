/*
 * Shows lesson screen 203, labelled "Lesson - 16a", with fixed word, translation and example text,
 * and lets the learner mark it completed or pending. onCreateView binds the layout views, fills
 * them, restores the status choice and progress bar from default SharedPreferences, and reads the
 * arguments bundle to pick a navigation mode. In completed or pending mode, previous and next go
 * to serials looked up through SerialNumberStore; otherwise they step to lessons 202 and 204.
 * Status taps write through ProgressStore or directly into preferences, and onResume/onPause keep
 * a "service" preference set to this lesson only while the screen is resumed.
 */
package app.lesson.core.screens;

import android.annotation.TargetApi;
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

public class Lesson16aFragment extends Fragment {
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader loader;
    /**
     * Serials of the neighbouring lessons in the completed or pending list. Each is assigned only
     * when its lookup does not return -1; otherwise it keeps its default of 0, and the matching
     * button is hidden so it is never used.
     */
    public int completedIndex;
    public int previousCompletedIndex;
    public int pendingIndex;
    public int previousPendingIndex;
    public TextView doYouText,yesText,noText,previousText,nextText,lessonPartLabel;
    public RadioButton yesRadio,noRadio;
    public View rootView;
    public RadioGroup statusRadioGroup;
    public ImageView nextButton,previousButton,nounImage,verbImage,letterImage;
    public TextView mainWordText,rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,englishExample,urduExample,timesText;
    public TextView progressPercentText;
    public ProgressBar progressBar;
    /**
     * Status string stored under lessonKey: "Completed", "Pending", or "" when nothing has been
     * saved yet.
     */
    public String statusValue;
    public TextView numberText;

    /**
     * The two bundle keys choose the navigation mode, and the completed key wins when both are
     * present. lessonKey is the preference key that holds this lesson's status string.
     */
    public String CompletedLessonKey = null, pendingLessonKey = null,
            lessonKey = "Lesson203";

    /**
     * These numbers are used only when no bundle key was passed: next loads lesson 204, previous
     * loads lesson 202.
     */
    public int currentLesson = 203, nextLesson = 204, previousLesson = 202;
    public LinearLayout yesLayout,noLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container,
                false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader replaces the screen through this fragment's fragment manager, and every
        // navigation click goes through it.
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new  WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator=new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws if the fragment has no activity or the activity has no support
            // action bar, so this needs an AppCompatActivity with an action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar())
                    .setTitle("Details");

        }

        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());

        // One editor is created here and reused by the no-layout listener for its direct "Pending"
        // write.
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface textface = Typeface.createFromAsset(getActivity()
                .getAssets(), "MinionPro-Regular.otf");

        //Items
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(textface);
        noText.setTypeface(textface);
        doYouText.setTypeface(textface);

        //Buttons
        statusRadioGroup = (RadioGroup) rootView
                .findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);


        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);


        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        //Progress
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        //Layout

       lessonPartLabel = (TextView) rootView.findViewById(R.id.part);

        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);

        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);


        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        // Fixed content for this lesson. The verb box uses the checked drawable while the noun and
        // letter boxes stay unchecked, and the word and its root are tinted with verbColor to
        // match.
        lessonPartLabel.setText("Lesson - 16a");
        timesText.setText("");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("203");
        mainWordText.setText("\u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0652\u0646\u064e");
        rootWords.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));

        englishTranslation.setText("Worshippers");
        urduTranslation.setText("\u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2");
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u0644\u064e\u0627\u06e4 \u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652 \u0639\u0670\u0628\u0650\u062f\u064f\u0648\u0652\u0646\u064e \u0645\u064e\u0627\u06e4 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f O");
        englishExample.setText("Nor are you worshippers of what I worship");
        urduExample.setText("\u0627\u0648\u0631 \u0646\u06c1 \u062a\u0645 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06c1\u0648  \u062c\u0633 \u06a9\u06cc \u0645\u06cc\u06ba \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u0627 \u06c1\u0648\u06ba");

        // Progress is read into static MainActivity fields with defaults of 0. The bar's maximum
        // is 252, but the percentage text comes from its own stored float and is not computed from
        // the bar.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0f);
        statusValue=preferences.getString(lessonKey,"");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Restores the saved choice, but only on KitKat or later. "Completed" checks yes and
        // disables the yes layout. "Pending" checks no and disables the no layout. Any other
        // value, including "", clears both radios, and the next button then keeps showing the
        // warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)

        {
            //If lesson is completed
            if(Objects.equals(this.statusValue, "Completed")){

                statusRadioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            }
            //If lesson is pending
            else if(Objects.equals(this.statusValue, "Pending")){
                statusRadioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                statusRadioGroup.clearCheck();
            }
        }

        // Arguments are optional. With no bundle, both keys stay null and navigation is
        // sequential.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            CompletedLessonKey = bundle.getString("completed");
            pendingLessonKey = bundle.getString("pending");
        }

        if (CompletedLessonKey != null) {

            // A result of -1 means there is no neighbour in that direction. For example, if the
            // next completed serial is 207, completedIndex becomes 207 and a next tap loads
            // completed screen 207. If the result is -1, the button and its label are hidden
            // instead. Each lookup is called twice, once for the test and once for the value.
            if (lessonNavigator.getNextCompletedSerial(this.CompletedLessonKey, currentLesson) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                this.completedIndex = lessonNavigator.getNextCompletedSerial(this.CompletedLessonKey, currentLesson);

            }
            if (lessonNavigator.getPreviousCompletedSerial(this.CompletedLessonKey, currentLesson) != -1) {
                this.previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(this.CompletedLessonKey, currentLesson);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingLessonKey != null) {
            // Pending mode follows the same -1 rule, but uses the pending lookups and stores into
            // pendingIndex and previousPendingIndex.
            if (lessonNavigator.getNextPendingSerial(this.pendingLessonKey, currentLesson) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText .setVisibility(View.GONE);
            } else {
                this.pendingIndex = lessonNavigator.getNextPendingSerial(this.pendingLessonKey, currentLesson);

            }
            if (lessonNavigator.getPreviousPendingSerial(this.pendingLessonKey, currentLesson) != -1) {
                this.previousPendingIndex = lessonNavigator.getPreviousPendingSerial(this.pendingLessonKey, currentLesson);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }


        // Marks the lesson completed through ProgressStore, then redraws the bar and the
        // percentage from the MainActivity fields. The yes layout is disabled so that repeated
        // taps do not re-run this, and the no layout is enabled so the choice can be reversed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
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

        noLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // The status is read from preferences again at tap time, rather than taken from
                // the value loaded when the view was created.
                statusValue = preferences.getString(lessonKey, "");

                // When the lesson was completed, it is moved to pending through ProgressStore and
                // the progress display is redrawn. Otherwise, when it was pending or never set,
                // "Pending" is written straight into preferences and the progress display is left
                // unchanged.
                if (statusValue.equals("Completed"))

                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // The next tap goes forward only once yes or no is checked; otherwise a warning
                // dialog is shown. In list modes it loads the serial found at creation, and
                // otherwise it loads the fixed next lesson.
                if ((yesRadio.isChecked() || noRadio.isChecked())) {
                    if (CompletedLessonKey != null) {
                       loader.loadCompletedScreen(completedIndex);
                    } else if (pendingLessonKey != null) {
                        loader.loadPendingScreen(pendingIndex);
                    } else {
                        loader.loadScreen(nextLesson);
                    }

                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Going back has no status check, so it works even when neither radio is checked.
                // It uses the same mode order as next: completed, then pending, then sequential.
                if (CompletedLessonKey != null) {
                   loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLessonKey != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLesson);
                }

            }
        });

        return rootView;

    }

    @Override

    public void onPause() {
        // Removing "service" on pause means the key names this lesson only while the fragment is
        // in the foreground.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().remove("service").apply();
        super.onPause();
    }

    @Override

    public void onResume() {
        // The "service" preference is set to this lesson's number, 203, each time the screen
        // resumes, and cleared again in onPause.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", currentLesson);
        editor.apply();
        super.onResume();
    }

}
