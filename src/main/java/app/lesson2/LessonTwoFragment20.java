/*
 * Shows one fixed vocabulary entry, lesson 57, and lets the user mark it as known ("Completed") or
 * not ("Pending") before moving to a neighbouring screen. onCreateView fills the views with
 * constant text, restores the saved status and the overall progress from the default
 * SharedPreferences, and wires the yes, no, next and previous handlers. Navigation runs through
 * CompletedandPendingScreensLoader. It walks plain lesson order (56 and 58) unless the fragment
 * arguments carry a "completed" or "pending" list, in which case SerialNumberStore supplies the
 * neighbours inside that list. onResume and onPause put and remove this lesson number under the
 * "service" key.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment20 extends Fragment {

    /**
     * Built from the fragment manager in onCreateView; the next and previous handlers call it to
     * replace this screen with the chosen one.
     */
    public CompletedandPendingScreensLoader loader;
    /**
     * Queried with a list key and lessonNumber; a result of -1 means there is no neighbour in that
     * direction, and the matching button is then hidden.
     */
    public SerialNumberStore serialNumberStore;
    public View rootView;
    public LinearLayout yesLayout, noLayout;

    public ImageView next_Button,previous_Button,nounimage,verbimage ,letterimage;
    public TextView parttext,timestext,noText,numberText,doYou,yesText,progressPercentage;
    public TextView mainWord_text, rootWords_text, urduTranslation_text, englishTranslation_text, relatedWords_text, Example_text, engExample_text, urduExample_text;
    public TextView next_text,previous_text;
    public RadioButton yes_radio,no_radio;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    /**
     * Preference key holding this lesson's status, either "Completed" or "Pending". It is read at
     * creation, re-read by the no handler and passed to ProgressStore, so all of these share one
     * entry.
     */
    public String lessonNumberkey="Lesson57";
    public String status;
    /**
     * Sequential neighbours are simply lessonNumber minus and plus one (56 and 58); they are used
     * only when no list argument was given.
     */
    public int lessonNumber=57;
    /**
     * Filled from the fragment arguments. When both are set, the completed list takes precedence
     * in every branch below.
     */
    public String completedLesson=null ;
    public String pendingLesson=null ;
    public int nextLessonIndex=58;
    public int previousLessonIndex=56;
    /**
     * These four are assigned only when SerialNumberStore finds a neighbour. Otherwise they stay
     * 0, but the matching button is hidden, so that 0 is never used for navigation.
     */
    public int nextCompletedIndex ;
    public int previousCompletedIndex ;
    public int nextPendingIndex;
    public int previousPendingIndex ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_TRACKER_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());
        // The action bar title is set only on API 19 and later. The cast assumes the host activity
        // extends AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and captured by the no handler, which uses it to write
        // "Pending" directly.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface fontStyle = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYou=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(fontStyle);
        noText.setTypeface(fontStyle);
        doYou.setTypeface(fontStyle);
        radioGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previous_Button=(ImageView) rootView.findViewById(R.id.previous_button);
        next_Button=(ImageView) rootView.findViewById(R.id.next_button);
        previous_text=(TextView)rootView.findViewById(R.id.previous_text);
        next_text=(TextView) rootView.findViewById(R.id.next_text);

        yes_radio =(RadioButton) rootView.findViewById(R.id.yes_radio);
        no_radio =(RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar=(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage=(TextView) rootView.findViewById(R.id.progress_percentrage);

        parttext =(TextView) rootView.findViewById(R.id.part);
        timestext =(TextView) rootView.findViewById(R.id.no_of_times);
        nounimage=(ImageView) rootView.findViewById(R.id.noun_image);
        verbimage =(ImageView) rootView.findViewById(R.id.verb_image);
        letterimage =(ImageView) rootView.findViewById(R.id.letter_image);
        numberText =(TextView) rootView.findViewById(R.id.number1);
        mainWord_text =(TextView) rootView.findViewById(R.id.main_word);
        rootWords_text=(TextView) rootView.findViewById(R.id.root_words);
        urduTranslation_text =(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation_text =(TextView) rootView.findViewById(R.id.english_translation);
        relatedWords_text=(TextView) rootView.findViewById(R.id.related_words);
        Example_text =(TextView) rootView.findViewById(R.id.example);
        engExample_text =(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample_text =(TextView) rootView.findViewById(R.id.urdu_exampe);

        yesLayout=(LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout) rootView.findViewById(R.id.no_layout);
        // Everything from here to the example texts is fixed content for this one entry; no data
        // source is consulted.
        parttext.setText("Lesson - 5b");
        timestext.setText("1361");
        //word type boxes: only the letter box is checked
        nounimage.setImageResource(R.drawable.blue_box_unchecked);
        verbimage.setImageResource(R.drawable.red_box_unchecked);
        letterimage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("57");
        mainWord_text .setText("\u0644\u0650");
        rootWords_text.setText("");
        rootWords_text.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord_text.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation_text .setText("For");
        urduTranslation_text .setText("\u0644\u06cc\u06d2");
        relatedWords_text.setText("");
        Example_text .setText("\u0644\u064e\u0643\u064f\u0645\u0652 \u062f\u0650\u064a\u0652\u0646\u064f\u0643\u064f\u0645\u0652 \u0648\u064e\u0644\u0650\u0649\u064e \u062f\u0650\u064a\u0652\u0646\u0650 \u064f O");
        engExample_text .setText("For you your Deen and for me, mine");
        urduExample_text .setText(" \u062a\u0645\u06c1\u0627\u0631\u06d2 \u0644\u06cc\u06d2 \u062a\u0645\u06c1\u0627\u0631\u0627 \u062f\u06cc\u0646  \u0627\u0648\u0631 \u0645\u06cc\u0631\u06d2 \u0644\u06cc\u06d2 \u0645\u06cc\u0631\u0627 \u062f\u06cc\u0646");
        // Overall progress is loaded into static MainActivity fields, shared with other screens.
        // With a maximum of 252, a stored progress of 126 draws a half-full bar.
        MainActivity.progress =sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        status=sharedPreferences.getString(lessonNumberkey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // The saved radio state is restored only on API 19 and later, where java.util.Objects
        // exists. The row matching the saved answer is disabled so it cannot be chosen twice. The
        // "" default (no answer stored yet) falls to clearCheck.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(status,"Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            }
            else if(Objects.equals(status,"Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            }
            else {
                radioGroup.clearCheck();
            }
        }
        // Arguments are optional; without them both list keys stay null and navigation is
        // sequential.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        // when opened from the completed or pending list, navigate within that list
        if (completedLesson != null) {
            // The store is asked twice, once to test for -1 and once to keep the value. For
            // example, if the next completed serial is 60, nextCompletedIndex becomes 60 and the
            // next button loads completed screen 60.
            if((serialNumberStore.getNextCompletedSerial(completedLesson,lessonNumber)==-1)) {
                next_Button.setVisibility(View.GONE);
                next_text.setVisibility(View.GONE);
            }
            else{
                nextCompletedIndex =serialNumberStore.getNextCompletedSerial(completedLesson,lessonNumber) ;
            }
            if((serialNumberStore.getPreviousCompletedSerial(completedLesson,lessonNumber)!=-1))
            {
                previousCompletedIndex =serialNumberStore.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }
            else
            {
                previous_Button.setVisibility(View.GONE);
                previous_text.setVisibility(View.GONE);
            }
        }
        else if(pendingLesson!=null) {
            // The same pattern as the completed branch, but the neighbours come from the pending
            // list.
            if((serialNumberStore.getNextPendingSerial(pendingLesson,lessonNumber)==-1)) {
                next_Button.setVisibility(View.GONE);
                next_text.setVisibility(View.GONE);
            }
            else{
                nextPendingIndex =serialNumberStore.getNextPendingSerial(pendingLesson,lessonNumber) ;
            }
            if((serialNumberStore.getPreviousPendingSerial(pendingLesson,lessonNumber)!=-1))
            {
                previousPendingIndex =serialNumberStore.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }
            else
            {
                previous_Button.setVisibility(View.GONE);
                previous_text.setVisibility(View.GONE);
            }
        }
        // Marks the lesson completed through ProgressStore, then redraws the bar and percentage
        // from the static MainActivity fields. It disables itself so repeated taps do not mark the
        // lesson again, and re-enables the no row so the answer can be reversed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yes_radio.setChecked(true);
                no_radio.setChecked(false);
                progressStore.markCompleted(lessonNumberkey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read because a yes tap after creation may have changed it. The ""
                // default keeps it non-null for equals.
                status=sharedPreferences.getString(lessonNumberkey, "");
                // Only a lesson that was completed goes through ProgressStore.markPending and a
                // progress redraw; any other state takes the plain write below.
                if(status.equals("Completed")) {
                    no_radio.setChecked(true);
                    yes_radio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonNumberkey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else{
                    // Not completed, so this only stores "Pending" and leaves the progress bar alone.
                    no_radio.setChecked(true);
                    yes_radio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously, so a read made immediately afterwards from the
                    // same SharedPreferences instance already sees "Pending".
                    editor.putString(lessonNumberkey, "Pending");
                    editor.apply();

                }
            }
        });
        // Moving forward requires an answer. If neither radio button is checked, the warning
        // dialog is shown and the screen stays. The target comes from the same list precedence as
        // in onCreateView: completed, then pending, then sequential.
        next_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(yes_radio.isChecked() || no_radio.isChecked())
                    {
                        if(completedLesson!=null)
                            loader.loadCompletedScreen(nextCompletedIndex);
                        else if(pendingLesson!=null)
                            loader.loadPendingScreen(nextPendingIndex);
                        else
                            loader.loadScreen(nextLessonIndex);
                    }
                    else
                    {
                        warningDialog.showErrorDialog();
                    }



            }
        });
        // Going back needs no answer, so an unanswered lesson can be left through this button. The
        // same precedence chooses the target as for the next button.
        previous_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedLesson!=null)
                    loader.loadCompletedScreen(previousCompletedIndex );
                else if(pendingLesson!=null)
                    loader.loadPendingScreen(previousPendingIndex );
                else
                    loader.loadScreen(previousLessonIndex);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the "service" entry that onResume stores, so it is present only while this
        // screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }


    // keep the shown lesson number under "service" while this screen is visible
    @Override
    public void onResume() {
        // Stores 57 under "service" each time the screen becomes visible again, pairing with the
        // removal in onPause.
        SharedPreferences sharedpref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
