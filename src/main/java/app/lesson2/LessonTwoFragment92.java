/*
 * Builds one vocabulary detail screen and records whether the reader knows the word. onCreateView
 * inflates the layout, fills in the fixed word, root, translation and example texts, and reads
 * saved progress and this lesson's stored answer from the default SharedPreferences. It then wires
 * four click handlers. The yes and no rows save the answer, either through ProgressStore or
 * directly in preferences, and redraw the progress bar from the MainActivity static fields. The
 * next and previous arrows pass a lesson number to CompletedandPendingScreensLoader. onResume
 * stores LESSON_ID under the "service" preference key and onPause removes it.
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
import androidx.appcompat.app.ActionBar;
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

/**
 * Detail screen for lesson 247. Its answer is stored in the default SharedPreferences under
 * lessonKey as "Completed" or "Pending". The "completed" or "pending" argument decides whether
 * the arrows step through that filtered list or plain lesson numbers.
 */
public class LessonTwoFragment92 extends Fragment {
    /**
     * Layout inflated in onCreateView and returned to the fragment host; every view field below is
     * looked up inside it.
     */
    public View rootView;

    public TextView doYouText,yesText,noText,partText,numberText,mainWordText,rootWords,urduTranslation,
             englishTranslation, relatedWords,exampleText,englishExample,urduExample,noOfTimesText;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    /**
     * Built from getFragmentManager in onCreateView; all navigation from the arrows goes through
     * it.
     */
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore serialNumberStore;
    public ImageView nounImage,verbImage,letterImage,previousButton,nextButton;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public TextView previousText,nextText,progressPercentText;

    /**
     * Filled only from the "completed" and "pending" arguments, so both stay null when the
     * fragment has no arguments. If both are set, the completed list wins everywhere because it is
     * tested first.
     */
    public String completedLesson=null;
    public String pendingLesson=null;

    /**
     * Set only when SerialNumberStore returns something other than -1. Otherwise it keeps its
     * default 0, but the next arrow is then hidden, so a click cannot pass that 0 on.
     */
    public int completedNextLesson;
    public int pendingNextLesson;

    /**
     * Same rule as the next-lesson fields: left at 0 only when the previous arrow is hidden.
     */
    public int completedPreviousLesson;
    public int pendingPreviousLesson;

    /**
     * Last value read for lessonKey; it is "" when no answer has been stored yet.
     */
    public String status;

    public String lessonKey="Lesson247";
    /**
     * LESSON_ID is the key for SerialNumberStore lookups and the "service" value. The two
     * neighbour IDs are used only when no list argument was given.
     */
    public int LESSON_ID=247;
    public int NEXT_LESSON_ID=248;
    public int PREVIOUS_LESSON_ID=246;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView= inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        // Declared final so the click listeners created below can capture them.
        final WarningDialog warningDialog=new WarningDialog(getContext());

        final ProgressStore progressStore=new ProgressStore(getContext());
        serialNumberStore=new SerialNumberStore(getContext());
        // Sets the title only on API 19 and above. requireNonNull throws if there is no activity
        // or no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar =((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }
        // Final for capture by the no-row listener, which rereads and writes this lesson's answer.
        final SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sp.edit();

        // Loaded from the activity's assets each time the view is created; applied only to the
        // question and the yes/no labels.
        Typeface typeface= Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);


        answerGroup= (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton= (ImageView) rootView.findViewById(R.id.next_button);
        previousText= (TextView) rootView.findViewById(R.id.previous_text);
        nextText= (TextView) rootView.findViewById(R.id.next_text);
        yesRadio= (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio= (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);

        progressPercentText=(TextView)rootView.findViewById(R.id.progress_percentrage);

        partText=(TextView)rootView.findViewById(R.id.part);
        numberText=(TextView)rootView.findViewById(R.id.number1);

        mainWordText=(TextView)rootView.findViewById(R.id.main_word);
        rootWords=(TextView)rootView.findViewById(R.id.root_words);

        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);

        relatedWords=(TextView)rootView.findViewById(R.id.related_words);

        exampleText=(TextView) rootView.findViewById(R.id.example);
        englishExample=(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText=(TextView)rootView.findViewById(R.id.no_of_times);

        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout= (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout= (LinearLayout) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 19a");
        noOfTimesText.setText("");
        // The noun box is shown checked and the verb and letter boxes unchecked, matching the
        // nounColor used for the word and root text below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("247");
        mainWordText.setText("\u0639\u064e\u0645\u064e\u0644\u064b\u0627");
        rootWords.setText("\u0639 \u0645 \u0644 (\u0633\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("(in) deeds");
        urduTranslation.setText("\u0639\u0645\u0644 (\u06a9\u06d2 \u0627\u0639\u062a\u0628\u0627\u0631 \u0633\u06d2)");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u064a\u0651\u064f\u0643\u064f\u0645\u0652 \u0627\u064e\u062d\u0652\u0633\u064e\u0646\u064f \u0639\u064e\u0645\u064e\u0644\u064b\u0627 O");
        englishExample.setText("Which of you is better in deeds?");
        urduExample.setText("\u06a9\u0648\u0646 \u062a\u0645 \u0645\u06cc\u06ba \u0633\u06d2 \u0628\u06c1\u062a\u0631 \u06c1\u0648\u06af\u0627 \u0639\u0645\u0644 \u0645\u06cc\u06ba");

        // Copies the stored totals into the MainActivity statics before the bar is drawn; the
        // listeners later redraw from these same statics.
        MainActivity.progress=sp.getInt("Progress",0);
        MainActivity.progressPercentage=sp.getFloat("ProgressPercentage",0);
        status=sp.getString(lessonKey,"");

        // Scales the bar to 252 lessons, so a stored progress of 126 fills half of it. The
        // percentage label is a separate stored float, so 50.0 shows as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage+"%");

        // Restores the saved answer only on API 19 and above. The row that matches the stored
        // answer is disabled, so tapping the same answer again does nothing. Any other status
        // leaves both radios unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are read only after the answer is restored, because they affect navigation and
        // nothing else.
        Bundle bundle=getArguments();
        if (bundle!=null){
            completedLesson=bundle.getString("completed");
            pendingLesson=bundle.getString("pending");
        }

        // Hide the navigation buttons when there is no next or previous lesson in the opened list
        if (completedLesson!=null){
            // Each SerialNumberStore lookup runs twice when a neighbour exists: once to test for
            // -1 and once to keep the value. For example, a result of 250 is stored here and later
            // passed to loadCompletedScreen.
            if (serialNumberStore.getNextCompletedSerial(completedLesson,LESSON_ID)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextLesson=serialNumberStore.getNextCompletedSerial(completedLesson,LESSON_ID);
            }
            if (serialNumberStore.getPreviousCompletedSerial(completedLesson,LESSON_ID)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                completedPreviousLesson=serialNumberStore.getPreviousCompletedSerial(completedLesson,LESSON_ID);
            }

        }else if (pendingLesson!=null){
            if (serialNumberStore.getNextPendingSerial(pendingLesson,LESSON_ID)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextLesson=serialNumberStore.getNextPendingSerial(pendingLesson,LESSON_ID);
            }
            if (serialNumberStore.getPreviousPendingSerial(pendingLesson,LESSON_ID)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                pendingPreviousLesson=serialNumberStore.getPreviousPendingSerial(pendingLesson,LESSON_ID);
            }
        }

        // Marks the lesson completed through ProgressStore, then redraws the bar and label from
        // MainActivity.progress and progressPercentage. This fragment does not change those fields
        // itself, so the redraw shows whatever they hold after markCompleted returns. The yes row
        // is then disabled and the no row re-enabled.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage+"%");
                yesLayout.setEnabled(false);
            }

        });

        // Rereads the status because the yes row may have changed it since onCreateView. A
        // completed lesson goes through markPending and the progress display is redrawn. A pending
        // or unanswered lesson is written as "Pending" directly, and the progress display is not
        // touched.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status=sp.getString(lessonKey,"");
                if (status.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage+"%");
                    noLayout.setEnabled(false);

                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });
        // Next requires either radio to be checked; otherwise it shows the warning dialog and
        // stays on this screen. The target comes from the completed list, then the pending list,
        // and finally falls back to 248.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else {
                    if (completedLesson!=null){
                        loader.loadCompletedScreen(completedNextLesson);
                    }else if (pendingLesson!=null){
                        loader.loadPendingScreen(pendingNextLesson);
                    }else {
                        loader.loadScreen(NEXT_LESSON_ID);
                    }
                }
            }
        });
        // Unlike next, previous needs no answer. It uses the same completed, pending, then
        // fixed-ID order, falling back to 246.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (completedLesson!=null){
                    loader.loadCompletedScreen(completedPreviousLesson);
                }else if (pendingLesson!=null){
                    loader.loadPendingScreen(pendingPreviousLesson);
                }else {
                    loader.loadScreen(PREVIOUS_LESSON_ID);
                }

            }
        });

        return rootView;
    }

    /**
     * Removes the "service" key when the screen leaves the foreground. apply writes to disk
     * asynchronously.
     */
    public void onPause() {
        final SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sp.edit();
        editor.remove("service").apply();
        super.onPause();

    }
    /**
     * Stores 247 under "service" each time the screen returns, restoring what onPause removed.
     */
    @Override
    public void onResume() {
        final SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sp.edit();
        editor.putInt("service",LESSON_ID).apply();
        super.onResume();
    }
}
