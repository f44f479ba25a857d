/*
 * Shows one vocabulary lesson's word card, with its translations and an example sentence, and lets
 * the learner mark the lesson as completed or pending. onCreateView binds the views and fills in
 * the fixed lesson content. It restores the saved status and the overall progress from the default
 * shared preferences, then wires the yes, no, next and previous controls. Navigation follows one
 * of three orders: completed lessons, pending lessons, or plain lesson numbers, chosen by the
 * "completed" and "pending" arguments. onResume stores this lesson's number under "service" and
 * onPause removes it, so the key exists only while this fragment is resumed.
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

public class LessonDetailFragment17 extends Fragment {

    public TextView mainWordText, rootWordsText, urduTranslationText, englishTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText,
            partText, numberText, noOfTimesText, nextText, previousText, yesText, noText, doYouText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public View rootView;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public String lessonStatus;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonIndexHelper;

    /**
     * Both keys stay null unless the arguments supply them; when both are present, every
     * navigation branch below checks completedKey first, so the completed order wins.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * These neighbour serials are looked up once at creation and stay 0 when a lookup returns -1,
     * but in that case the matching button is hidden, so the 0 is never used for navigation.
     */
    public int completedNextIndex, pendingNextIndex, completedPreviousIndex, pendingPreviousIndex;
    /**
     * lessonKey is the preference key holding this lesson's "Completed" or "Pending" status;
     * lessonNumber is both the position passed to the neighbour lookups and the value written
     * under "service" in onResume.
     */
    public String lessonKey = "Lesson52";
    public int lessonNumber = 52;
    public int nextLessonNumber = 53;
    public int previousLessonNumber = 51;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container,false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader is given the fragment manager so that the next and previous handlers can swap
        // this screen for another lesson screen.
        lessonLoader= new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexHelper = new SerialNumberStore(getContext());


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // selected option
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the no handler, which uses it to write the pending
        // status when the lesson was never completed.
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);

        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 5a");
        noOfTimesText.setText("359");

        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        numberText.setText("52");
        mainWordText.setText("\u0623\u064e\u0646\u0651\u064e");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.letterColor));
        mainWordText.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslationText.setText("That");
        urduTranslationText.setText("\u06a9\u06c1");
        relatedWordsText.setText("");
        exampleText.setText("\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b\u0627 \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0647\u0650 O");
        englishExampleText.setText("I bear witness that Muhammad (pbuh) is the Messenger of Allah");
        urduExampleText.setText("\u0645\u06cc\u06ba \u06af\u0648\u0627\u06c1\u06cc \u062f\u06cc\u062a\u0627\u06c1\u0648\u06ba \u06a9\u06c1 \u0645\u062d\u0645\u062f \ufdfa\u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0631\u0633\u0648\u0644 \u06c1\u06cc\u06ba");

        // counting progress here
        MainActivity.progress = preferences.getInt("Progress",0);
        // The saved count and percentage are copied into MainActivity's static fields, which the
        // bar and label below and both click handlers read.
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);



        // select Yes or No radio button
        lessonStatus = preferences.getString(lessonKey,"");

        // Progress is measured against a maximum of 252, so a stored progress of 63 fills a
        // quarter of the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status. For a completed lesson the yes side is
            // checked and its layout disabled, so tapping it again cannot mark the lesson a second
            // time; the pending branch mirrors this on the no side.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                // Any other stored value, including the missing-key default, leaves both radios
                // unchecked, so the next button shows the warning until a choice is made.
                radioGroup.clearCheck();
            }
        }


        // fetch bundle here
        Bundle bundle = getArguments();
        // Without arguments, both keys stay null and navigation falls back to the plain lesson
        // numbers.
        if(bundle!=null){
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // -1 means there is no neighbouring lesson in that direction
        if(completedKey != null){
            // check completed
            if(lessonIndexHelper.getNextCompletedSerial(completedKey,lessonNumber) == -1){
                // A -1 from the lookup hides both the arrow and its label; otherwise the lookup is
                // run again to store the serial used by the next handler.
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex = lessonIndexHelper.getNextCompletedSerial(completedKey,lessonNumber);
            }

            if(lessonIndexHelper.getPreviousCompletedSerial(completedKey,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                completedPreviousIndex = lessonIndexHelper.getPreviousCompletedSerial(completedKey,lessonNumber);
            }

        }else if(pendingKey!=null){

            // check pending
            if(lessonIndexHelper.getNextPendingSerial(pendingKey,lessonNumber) == -1){
                // Pending mode is reached only when no completed key was passed, and it applies
                // the same hide-or-store rule to the pending order.
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex = lessonIndexHelper.getNextPendingSerial(pendingKey,lessonNumber);
            }

            if(lessonIndexHelper.getPreviousPendingSerial(pendingKey,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                pendingPreviousIndex = lessonIndexHelper.getPreviousPendingSerial(pendingKey,lessonNumber);
            }
        }


        // Marks the lesson completed: the no side is re-enabled so the choice can be reversed, and
        // the yes side is disabled once the work is done.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // button enable
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // mark the lesson completed
                progressStore.markCompleted(lessonKey);
                // The bar and label are refreshed from MainActivity's statics after markCompleted,
                // so they show whatever those fields hold once that call returns.
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

                // button disable
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is read again at click time, so the branch follows what preferences
                // hold now rather than the value loaded when the view was created.
                lessonStatus = preferences.getString(lessonKey, "");
                if (lessonStatus.equals("Completed")) {
                    // no button checked
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    // enable button
                    yesLayout.setEnabled(true);
                    // mark the lesson pending
                    progressStore.markPending(lessonKey);
                    // After markPending, the bar and label are redrawn from the same statics as
                    // the yes handler.
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    // no button checked
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    // enable button
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // A lesson that was never completed only gets "Pending" written directly; the
                    // progress bar and label are not touched in this branch.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward requires one of the two radios to be checked; the previous
                // handler has no such check.
                if(!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else{

                    // next lesson here
                    if(completedKey != null){
                        // These serials come from the lookups in onCreateView, in the same
                        // completed-then-pending priority.
                        lessonLoader.loadCompletedScreen(completedNextIndex);
                    }else if(pendingKey != null){
                        lessonLoader.loadPendingScreen(pendingNextIndex);
                    }else {
                        // With no ordering key, the next lesson is simply the fixed
                        // nextLessonNumber.
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedKey != null){
                    lessonLoader.loadCompletedScreen(completedPreviousIndex);
                }else if(pendingKey != null){
                    lessonLoader.loadPendingScreen(pendingPreviousIndex);
                }else {
                    // The backward fallback uses the fixed previousLessonNumber, mirroring the
                    // next handler.
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Removing "service" whenever the fragment pauses means the key never outlives this
        // screen's resumed state.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Each resume writes this lesson's number, so the key names the lesson currently in front
        // of the user.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
