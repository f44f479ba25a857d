/*
 * Shows one fixed vocabulary entry, number 187 of a 252-step course, and lets the learner mark it
 * as learned or not, saving the answer under the key "Lesson187" in the default shared
 * preferences. onCreateView binds the views, fills them with hard-coded text and marks, restores
 * the yes/no choice from the saved status, and loads the course-wide progress into static fields
 * of MainActivity. Optional "completed" or "pending" arguments switch navigation from plain lesson
 * numbers to serial positions looked up through SerialNumberStore, hiding any arrow that has no
 * neighbour. onResume writes a "service" entry holding this lesson number and onPause removes it,
 * so the entry exists only while this screen is in front.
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

import java.util.Objects;

public class LessonTwoFragment52 extends Fragment {

    /**
     * Public view references, assigned in onCreateView and null until it runs.
     */
    public TextView doYouText, yesText, noText, numberText, mainWord, rootWords, urduTranslation
            , englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText, partText;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerGroup;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public TextView previousText, nextText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    /**
     * Last value read for lessonKey: "Completed", "Pending", or "" when nothing has been saved
     * yet.
     */
    public String status;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore indexHelper;
    /**
     * Filled from the fragment arguments; when both are set, the completed list wins in every
     * branch below.
     */
    public String completedLesson=null,pendingLesson=null;
    /**
     * lessonKey and lessonNumber must describe the same entry; nextLesson and previousLesson are
     * used only when neither list argument is present.
     */
    public String lessonKey="Lesson187";
    public int lessonNumber=187,nextLesson=188,previousLesson=186;
    /**
     * Each index is assigned only when its lookup returns something other than -1; otherwise it
     * stays 0 and the matching arrow is hidden, so it is never used.
     */
    public int nextCompletedIndex,previousCompletedIndex,nextPendingIndex,previousPendingIndex;

    public View rootView;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);


        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");


        // Every navigation listener below goes through this one loader to replace the current
        // screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Declared final so the anonymous click listeners can capture them.
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        indexHelper=new SerialNumberStore(getContext());

        // requireNonNull throws a NullPointerException if the fragment is detached or the activity
        // has no support action bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        // The editor is captured by the "no" listener, which writes through it directly; apply()
        // saves asynchronously.
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();

        Bundle fragArgs=getArguments();


        // createFromAsset throws a RuntimeException if the font file is missing from assets.
        final Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText=(TextView) rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        answerGroup=(RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);

        yesRadio=(RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar=(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage=(TextView) rootView.findViewById(R.id.progress_percentrage);

        partText=(TextView) rootView.findViewById(R.id.part);
        numberText=(TextView) rootView.findViewById(R.id.number1);
        mainWord=(TextView) rootView.findViewById(R.id.main_word);
        rootWords=(TextView) rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView) rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView) rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        englishExample=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView) rootView.findViewById(R.id.urdu_exampe);

        timesText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView) rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView) rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);


        partText.setText("Lesson - 15a");

        timesText.setText("25");
        // Only the verb box is shown as checked, which agrees with the verbColor applied to the
        // word and its root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);



        numberText.setText("187");
        mainWord.setText("\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e");

        rootWords.setText("\u0631 \u0623 \u064a (\u0641\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));

        englishTranslation.setText("You saw");
        urduTranslation.setText("\u0622\u067e \u0646\u06d2 \u062f\u06cc\u06a9\u06be\u0627");

        // This entry has no related words, so the field is cleared rather than left with layout
        // text.
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u064e O");
        englishExample.setText("And you see the people");
        urduExample.setText("\u0627\u0648\u0631 \u0622\u067e \u062f\u06cc\u06a9\u06be\u06cc\u06ba  \u0644\u0648\u06af\u0648\u06ba \u06a9\u0648");



        // These statics are shared with MainActivity; the click listeners redraw from the same
        // fields after calling ProgressStore, so the bar always shows what those fields hold at
        // that moment.
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        status=sharedPreferences.getString(lessonKey,"");

        // The bar counts in steps out of 252, so a stored progress of 126 fills half of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Disabling the layout that matches the saved answer stops a repeated click from marking
        // the same state twice. With status "" neither radio is checked, and the next arrow will
        // show the warning dialog until one is chosen.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed") ) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                answerGroup.clearCheck();
            }}

            // Without arguments both fields stay null and navigation falls back to lessons 186 and
            // 188.
            if (fragArgs != null) {
                completedLesson = fragArgs.getString("completed");
                pendingLesson = fragArgs.getString("pending");
            }

            // -1 means there is no neighbouring lesson in the chosen list
            if (completedLesson!=null){
                // Each lookup runs twice, once to test for -1 and once to store the result, so it
                // must return the same value both times.
                if(indexHelper.getNextCompletedSerial(completedLesson,lessonNumber)== -1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else {
                    nextCompletedIndex=indexHelper.getNextCompletedSerial(completedLesson,lessonNumber);
                }

                if(indexHelper.getPreviousCompletedSerial(completedLesson,lessonNumber)!= -1){
                    previousCompletedIndex=indexHelper.getPreviousCompletedSerial(completedLesson,lessonNumber);
                }else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }

            }else if (pendingLesson!=null){
                if(indexHelper.getNextPendingSerial(pendingLesson,lessonNumber)== -1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else {
                    nextPendingIndex=indexHelper.getNextPendingSerial(pendingLesson,lessonNumber);
                }

                if(indexHelper.getPreviousPendingSerial(pendingLesson,lessonNumber)!= -1){
                    previousPendingIndex=indexHelper.getPreviousPendingSerial(pendingLesson,lessonNumber);
                }else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }


            // Sets both radios by hand because the click lands on the surrounding layout, not on
            // the buttons. It records completion through ProgressStore, redraws, then disables
            // itself until "no" enables it again.
            yesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noLayout.setEnabled(true);
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);

                    progressStore.markCompleted(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");

                    yesLayout.setEnabled(false);
                }
            });

            noLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-read from preferences instead of using the field, because a "yes" click
                    // changes storage through ProgressStore without updating status.
                    status=sharedPreferences.getString(lessonKey,"");

                    // Only an entry that was Completed goes through markPending and a progress
                    // redraw. A fresh entry with status "" takes the else branch: "Pending" is
                    // written directly and the bar is left untouched.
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
                public void onClick(View v) {
                    // Moving forward requires an answer; the previous arrow has no such check.
                    if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                        warningDialog.showErrorDialog();
                    } else {
                        // Same precedence as in setup: the completed list, then the pending list,
                        // then plain lesson 188.
                        if (completedLesson != null) {
                            loader.loadCompletedScreen(nextCompletedIndex );
                        }
                        else if (pendingLesson != null) {
                            loader.loadPendingScreen(nextPendingIndex);
                        }else {
                            loader.loadScreen(nextLesson);
                        }
                    }
                }

            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completedLesson!=null){
                        loader.loadCompletedScreen(previousCompletedIndex);
                    }
                    else if (pendingLesson!=null){
                            loader.loadPendingScreen(previousPendingIndex);

                    }else {
                        // In plain mode this goes back to lesson 186.
                        loader.loadScreen(previousLesson);
                    }


                }
            });

            return rootView;
        }



    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key on pause means "service" holds this lesson number only while the screen
        // is visible.
        sharedPreferences.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Remember which lesson is on screen
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();

        // Stores 187 so other code reading "service" can tell which lesson is on screen.
        editor.putInt("service",lessonNumber);
        editor.apply();
    }



}
