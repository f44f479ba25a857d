/*
 * Shows vocabulary lesson 221 and lets the user mark it completed or pending. It fills the layout
 * with fixed text, restores saved progress and this lesson's status from the default
 * SharedPreferences, and keeps the yes/no choice, progress bar and percentage in step when either
 * option is tapped. Next and previous go through the screens loader in one of three modes, chosen
 * from the fragment arguments: the completed list first, then the pending list, else plain lesson
 * numbers. While the screen is resumed, the "service" preference holds this lesson's number, and
 * it is removed again on pause.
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
 * A simple {@link Fragment} subclass.
 */
public class LessonTwoFragment91 extends Fragment {

    public View rootView;
    /**
     * Status read from preferences under lessonKey: "Completed", "Pending", or "" when none was
     * ever saved.
     */
    public String status;
    public ImageView letterImage,verbImage,nounImage;
    public ProgressBar progressBar;
    public TextView progressPercentage,partText,englishTranslation,urduTranslation,relatedWordsText,englishExample,urduExample,timesText,exampleText,rootWordsText,mainWord,number,doYouText,yesText,noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    /**
     * Filled from the "completed" and "pending" arguments; when both are present, the completed
     * list wins everywhere below.
     */
    public String completedLessons = null,pendingLessons = null;
    public ImageView previousButton,nextButton;
    public TextView previousText,nextText;
    /**
     * Set only when the matching lookup does not return -1; otherwise they stay 0 and the button
     * that would use them is hidden.
     */
    public int nextLessonNumberIndex,nextPendingLessonIndex,previousLessonIndex,previousPendingLessonIndex;
    /**
     * Preference key under which this lesson's status string is saved and read.
     */
    public String lessonKey = "Lesson221";
    public int lessonNumber = 221;
    public int nextLessonNumber = 222;
    /**
     * Used only when no completed or pending list was passed, so navigation steps one lesson at a
     * time from 221.
     */
    public int previousLessonNumber = 220;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore lessonNavigator;

    public LessonTwoFragment91() {
        // Required empty public constructor
    }


    /**
     * Builds the whole screen in one pass: find views, fill fixed content, restore progress and
     * status, pick the navigation mode from the arguments, then attach the four click listeners.
     * The listeners capture the local progressStore, warningDialog, sharedPreferences and editor,
     * so those live as long as the view does.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Uses the fragment manager to swap in other lesson screens when next or previous is
        // tapped.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw if the fragment has no activity or the activity has
            // no support action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is shared with the "no" listener, which writes "Pending" through it.
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        // Font from the app's assets, applied only to the question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf" );

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 17a");
        timesText.setText("");

        // Only the letter box image uses the checked variant; the noun and verb boxes stay
        // unchecked.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        // Shown number matches lessonNumber and the digits in lessonKey.
        number.setText("221");
        mainWord.setText("\u0639\u064e\u0646\u0651\u0650\u064a\u0652");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));

        englishTranslation.setText("From me");
        urduTranslation.setText("\u0645\u06cc\u0631\u06cc \u0637\u0631\u0641 \u0633\u06d2\u060c \u0645\u062c\u06be \u0633\u06d2");
        relatedWordsText.setText("");
        exampleText.setText("\u0628\u064e\u0644\u0651\u0650\u063a\u064f\u0648\u0652\u0627 \u0639\u064e\u0646\u0651\u0650\u064a\u0652  \u0648\u064e\u0644\u064e\u0648\u0652 \u0627\u0670\u064a\u064e\u0629\u064b O");
        englishExample.setText("Convey from me even if (it is a single) verse");
        urduExample.setText("\u067e\u06c1\u0648\u0646\u0686\u0627\u062f\u0648 \u0645\u06cc\u0631\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0627\u06af\u0631 \u0686\u06c1 \u0627\u06cc\u0643 \u06c1\u06cc \u0622\u06cc\u062a \u06c1\u0648");


        // Overall progress is loaded into MainActivity's static fields, so other screens read the
        // same values; both default to 0 when nothing is stored.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonKey,"");

        // The bar runs against a fixed maximum of 252, so a stored Progress of 126 fills half of
        // it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%",progressPercentage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Completed checks "yes" and disables the yes layout so it cannot be marked again.
            // Pending is the mirror image. An empty or unknown status leaves both radios
            // unchecked.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
                radioGroup.clearCheck();

        }

        // Arguments are optional; without them both lists stay null and the sequential lesson
        // numbers are used.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons =bundle.getString("pending");
        }


        if (completedLessons != null){
            // -1 is taken to mean there is no next lesson in the completed list, so the button and
            // its label are hidden.
            if (lessonNavigator.getNextCompletedSerial(completedLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextLessonNumberIndex = lessonNavigator.getNextCompletedSerial(completedLessons,lessonNumber);

            // Same rule for the previous side: -1 hides the previous button and its label.
            if (lessonNavigator.getPreviousCompletedSerial(completedLessons,lessonNumber) != -1)
                previousLessonIndex = lessonNavigator.getPreviousCompletedSerial(completedLessons,lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        else if (pendingLessons != null){

            // Pending mode repeats the completed-mode logic with the pending list and the pending
            // indices.
            if (lessonNavigator.getNextPendingSerial(pendingLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextPendingLessonIndex = lessonNavigator.getNextPendingSerial(pendingLessons,lessonNumber);

            if (lessonNavigator.getPreviousPendingSerial(pendingLessons,lessonNumber) != -1)
                previousPendingLessonIndex = lessonNavigator.getPreviousPendingSerial(pendingLessons,lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        // Marks the lesson completed through progressStore, then redraws the bar and percentage
        // from MainActivity's static fields. Disabling the yes layout blocks repeat taps, and
        // re-enabling the no layout lets the user undo.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%",progressPercentage);
                yesLayout.setEnabled(false);
            }
        });



        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read because a "yes" tap after the view was built may have changed
                // it since onCreateView.
                status = sharedPreferences.getString(lessonKey,"");
                // Only a lesson saved as Completed goes through progressStore.markPending and gets
                // the bar and percentage refreshed. Any other status just writes "Pending"
                // directly and leaves progress untouched.
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%",progressPercentage);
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
            public void onClick(View v) {
                // Moving forward is refused with the warning dialog until one of the two radios is
                // checked. The mode then picks which index or number to load.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else
                    if (completedLessons != null)
                        screensLoader.loadCompletedScreen(nextLessonNumberIndex);
                    else if (pendingLessons != null)
                        screensLoader.loadPendingScreen(nextPendingLessonIndex);
                    else
                        screensLoader.loadScreen(nextLessonNumber);
            }
        });



        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike next, going back needs no answer first and follows the same mode order:
                // completed, then pending, then sequential.
                if (completedLessons != null)
                    screensLoader.loadCompletedScreen(previousLessonIndex);
                else if (pendingLessons != null)
                    screensLoader.loadPendingScreen(previousPendingLessonIndex);
                else
                    screensLoader.loadScreen(previousLessonNumber);
            }


        });

        return rootView;
    }



    @Override
    public void onPause() {
        // Drops the "service" entry, so it is present only while this screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }


    @Override
    public void onResume() {
        // Stores this lesson's number under "service" each time the screen comes back; for this
        // screen the value is 221.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service",lessonNumber);
        editor.apply();

        super.onResume();

    }
}
