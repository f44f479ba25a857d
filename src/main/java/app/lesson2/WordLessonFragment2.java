/*
 * Shows one vocabulary word (lesson 144) and lets the reader mark it known or not known, saving
 * that answer and the overall progress in the default shared preferences. onCreateView fills the
 * fixed word content, restores the saved answer into the radio buttons, and reads the optional
 * "completed" or "pending" arguments to decide which lesson Next and Previous open. The yes and no
 * layouts change the saved status and redraw the progress bar from the static progress fields on
 * MainActivity. onResume and onPause put this lesson's number under the "service" key and take it
 * away again.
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
 * Lesson number, preferences key and neighbour lessons are fixed fields, so each word screen
 * differs from the next only in these values and the text set in onCreateView.
 */
public class WordLessonFragment2 extends Fragment  {
    //Initialize Views
    public View v;
    public TextView  do_you,yes_text,no_text,prev_text,next_text,
            part_label,no_of_time_label,number,mainWord,root_words,urdu_translation,english_translation,related_words,example,eng_exampe,urdu_exampe;
    public ProgressBar progressBar;
    public TextView progressPercentage;


    public ImageView next_button,previous_button;
    public ImageView noun_image,verb_image,letter_image;

    public RadioButton yes_radio,no_radio;
    public LinearLayout yes_layout,no_layout;
    public RadioGroup radioGroup;

    /**
     * status holds the saved answer for lessonKey, or "" if none exists; completedLesson and
     * pendingLesson stay null unless the fragment arguments carry them.
     */
    public String status,completedLesson=null,pendingLesson=null;


    /**
     * These are filled from the navigator only when a neighbour exists; otherwise they stay 0 and
     * the matching button is hidden, so the 0 is never used for navigation.
     */
    public int completedNextLesson,completedPrevLesson,pendingNextLesson,pendingPrevLesson;

    /**
     * lessonKey is the preferences key for this word's answer, and currentLesson is the serial the
     * navigator searches around.
     */
    public String lessonKey="Lesson144";
    public int currentLesson=144;
    public int nextLesson=145;
    public int previousLesson=143;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Find the Views
        v = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        // The loader swaps screens through the fragment manager, and every Next and Previous click
        // goes through it.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());



        // The action bar title is only set from KitKat up, so older devices keep their default
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        // The editor is created once here and kept for the no-layout listener, which writes
        // "Pending" through it directly.
        final SharedPreferences sharedepref= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedepref.edit();


        //Find Textviews and change fonts using typeface class
        Typeface minionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        do_you=(TextView)v.findViewById(R.id.do_you);
        yes_text=(TextView)v.findViewById(R.id.yes_text);
        no_text=(TextView)v.findViewById(R.id.no_text);
        yes_text.setTypeface(minionPro);
        no_text.setTypeface(minionPro);
        do_you.setTypeface(minionPro);

        radioGroup=(RadioGroup)v.findViewById(R.id.radio_group);

        previous_button=(ImageView)v.findViewById(R.id.previous_button);
        next_button=(ImageView)v.findViewById(R.id.next_button);
        prev_text=(TextView)v.findViewById(R.id.previous_text) ;
        next_text=(TextView)v.findViewById(R.id.next_text) ;
        yes_radio=(RadioButton)v.findViewById(R.id.yes_radio);
        no_radio=(RadioButton)v.findViewById(R.id.no_radio);
        progressBar=(ProgressBar) v.findViewById(R.id.progress_limit);
        progressPercentage=(TextView) v.findViewById(R.id.progress_percentrage);
        part_label=(TextView)v.findViewById(R.id.part);
        number=(TextView)v.findViewById(R.id.number1);
        mainWord=(TextView)v.findViewById(R.id.main_word);
        root_words=(TextView)v.findViewById(R.id.root_words);
        urdu_translation=(TextView)v.findViewById(R.id.urdu_translation);
        english_translation=(TextView)v.findViewById(R.id.english_translation);
        related_words=(TextView)v.findViewById(R.id.related_words);
        example=(TextView)v.findViewById(R.id.example);
        eng_exampe=(TextView)v.findViewById(R.id.eng_exampe);
        urdu_exampe=(TextView)v.findViewById(R.id.urdu_exampe);
        no_of_time_label=(TextView)v.findViewById(R.id.no_of_times);
        noun_image=(ImageView)v.findViewById(R.id.noun_image);
        verb_image=(ImageView)v.findViewById(R.id.verb_image);
        letter_image=(ImageView)v.findViewById(R.id.letter_image);
        yes_layout=(LinearLayout)v.findViewById(R.id.yes_layout);
        no_layout=(LinearLayout)v.findViewById(R.id.no_layout);


        // set this word's values to each text view
        part_label.setText("Lesson - 12a");
        no_of_time_label.setText("1");

        // Only the noun box is shown checked, which fits the noun colour given to the word and its
        // root below.
        noun_image.setImageResource(R.drawable.blue_box_checked);
        verb_image.setImageResource(R.drawable.red_box_unchecked);
        letter_image.setImageResource(R.drawable.orange_box_unchecked);

        number.setText("144");
        mainWord.setText("\u0646\u064e\u0641\u0651\u064e\u0627\u062b\u064e\u0627\u062a");
        root_words.setText("ن ف ث");
        root_words.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        english_translation.setText("Those who blow (fem.)");
        urdu_translation.setText("پھونکیں مارنے والیاں");
        // This word has no related words, so the field is cleared rather than left with layout
        // text.
        related_words.setText("");
        example.setText("وَمِنْ شَرِّ النَّفّٰثٰتِ فِى الْعُقَدِ O");
        eng_exampe.setText("And from the evil of those who blow in the knots");
        urdu_exampe.setText("اور شر سے پھونکیں مارنے والیوں کے  گرہوں میں");

        // Progress values are loaded into static fields on MainActivity; the click listeners later
        // redraw the bar from those same fields.
        MainActivity.progress =sharedepref.getInt("Progress",0);
        MainActivity.progressPercentage =sharedepref.getFloat("ProgressPercentage",0);
        status = sharedepref.getString(lessonKey,"");
        // The bar is scaled to 252 steps, so a stored Progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        StringBuilder percentageBuilder = new StringBuilder();
        TextHelper.setRoundedText(MainActivity.progressPercentage,percentageBuilder,"%",progressPercentage);



        //Check if the current lesson completed or pending of completed so that the radio buttons given below should change their state
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals compares safely even on a null status, and it needs KitKat, which is
            // why this block sits inside the version check.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The layout of the answer already given is disabled so a second tap on it cannot
                // run its store call twice; the other answer stays clickable.
                yes_layout.setEnabled(false);
                no_layout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yes_layout.setEnabled(true);
                no_layout.setEnabled(false);

            } else {
                // With no saved answer nothing is checked, and the Next button will then show the
                // warning dialog instead of moving on.
                radioGroup.clearCheck();
            }
        }




        // A "completed" or "pending" argument means the reader came from a filtered list, and
        // navigation then stays inside that list.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson=bundle.getString("pending");
        }



        // The completed list wins: the pending argument is only looked at when no completed
        // argument was passed.
        if (completedLesson != null) {
            // A result of -1 means there is no later lesson in the list, so the Next button and
            // its label are removed.
            if(navigator.getNextCompletedSerial(completedLesson,currentLesson)==-1){
                next_button.setVisibility(View.GONE);
                next_text.setVisibility(View.GONE);
            }
            else
            {
                completedNextLesson=navigator.getNextCompletedSerial(completedLesson,currentLesson);
            }

            // The previous-lesson lookup follows the same rule: -1 hides Previous, any other value
            // is kept for the click handler.
            if(navigator.getPreviousCompletedSerial(completedLesson,currentLesson)!=-1){
                completedPrevLesson=navigator.getPreviousCompletedSerial(completedLesson,currentLesson);
            }
            else
            {
                previous_button.setVisibility(View.GONE);
                prev_text.setVisibility(View.GONE);
            }
        } else {
            if(pendingLesson!=null){
                // Pending lookups mirror the completed ones above, using the pending list and the
                // same -1 meaning no neighbour.
                if(navigator.getNextPendingSerial(pendingLesson,currentLesson)==-1){
                    next_button.setVisibility(View.GONE);
                    next_text.setVisibility(View.GONE);
                }
                else
                {
                    pendingNextLesson=navigator.getNextPendingSerial(pendingLesson,currentLesson);
                }

                if(navigator.getPreviousPendingSerial(pendingLesson,currentLesson)!=-1){
                    pendingPrevLesson=navigator.getPreviousPendingSerial(pendingLesson,currentLesson);
                }
                else
                {
                    previous_button.setVisibility(View.GONE);
                    prev_text.setVisibility(View.GONE);
                }


            }

        }

        //radio button listeners to read out the states and change the progress layout accordingly


        yes_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                no_layout.setEnabled(true);
                yes_radio.setChecked(true);
                no_radio.setChecked(false);
                // The bar and percentage are redrawn from the MainActivity fields after the store
                // call, so any change the store makes to them appears at once.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                StringBuilder percentageBuilder = new StringBuilder();
                TextHelper.setRoundedText(MainActivity.progressPercentage,percentageBuilder,"%",progressPercentage);
                yes_layout.setEnabled(false);
            }
        });




        no_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The saved status is read again here because the field loaded in onCreateView can
                // be out of date after a tap on yes.
                status = sharedepref.getString(lessonKey,"");

                // The status can't be null, since "" is the default, so calling equals on it is
                // allowed.
                if (status.equals("Completed")) {
                    no_radio.setChecked(true);
                    yes_radio.setChecked(false);
                    yes_layout.setEnabled(true);
                    // Only a change from Completed goes through markPending and redraws progress;
                    // the else branch records Pending without touching the progress values.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    StringBuilder percentageBuilder = new StringBuilder();
                    TextHelper.setRoundedText(MainActivity.progressPercentage,percentageBuilder,"%",progressPercentage);
                    no_layout.setEnabled(false);

                } else {
                    no_radio.setChecked(true);
                    yes_radio.setChecked(false);
                    yes_layout.setEnabled(true);
                    no_layout.setEnabled(false);
                    // A first answer of No, or a repeat No on a lesson already Pending, is written
                    // straight to preferences and leaves the progress bar unchanged.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });






        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reader must answer before moving forward; with neither radio checked only
                // the warning dialog appears.
                if(yes_radio.isChecked() || no_radio.isChecked())
                {


                    // The destination follows the same order as the argument check: the completed
                    // list, then the pending list, then plain sequential order.
                    if(completedLesson!=null)
                    {
                        loader.loadCompletedScreen(completedNextLesson);
                    }
                    else if(pendingLesson!=null)
                    {
                        loader.loadPendingScreen(pendingNextLesson);
                    }
                    else
                    {
                        // With no filter argument the next lesson is simply 145.
                        loader.loadScreen(nextLesson);
                    }

                }
                else
                {
                    warningDialog.showErrorDialog();
                }





            }
        });


        // Previous needs no answer, unlike Next, so the reader can always go back.
        previous_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(completedLesson!=null)
                {
                    // completedPrevLesson or pendingPrevLesson is only used when the button stayed
                    // visible, meaning the navigator returned a real serial.
                    loader.loadCompletedScreen(completedPrevLesson);
                }
                else if(pendingLesson!=null)
                {
                    loader.loadPendingScreen(pendingPrevLesson);
                }
                else
                {
                    loader.loadScreen(previousLesson);
                }


            }
        });

        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removing "service" while the screen is paused means the key only holds a lesson number
        // while this fragment is resumed.
        SharedPreferences sharedepref= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor =sharedepref.edit();
        editor.remove("service");
        editor.apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Every resume writes this lesson's number under "service", so a return to the screen sets
        // it again after onPause removed it.
        editor.putInt("service",currentLesson);
        editor.apply();
    }
}
