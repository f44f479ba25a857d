/*
 * Shows one vocabulary word (lesson 15, with its root, translations, example and count) and lets
 * the user mark it as known or not known, storing that status in default SharedPreferences under
 * the key held in lesson. onCreateView binds the views, restores the saved status and the overall
 * progress bar, and then wires the yes/no rows and the next/previous buttons. The optional
 * "completed" or "pending" argument decides which sequence navigation follows: the next/previous
 * serials from SerialNumberStore, or the fixed neighbours 14 and 16 when neither argument is
 * given. onResume and onPause write and remove this lesson's number under "service", so that entry
 * is only present while the fragment is resumed.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment122 extends Fragment {


    /**
     * Filled from the "completed" and "pending" arguments; when both are set, completedkey wins
     * every branch below, and when both are null the plain numeric neighbours are used.
     */
    public String completedkey = null;
    public String pendingkey = null;

    public TextView do_you_text,yes_text,no_text,part,number,main_word,root_words;
    public TextView eng_translation,urdu_translation,example,eng_example,urdu_example,no_of_times,related_words;
    public TextView progress_percentrage;
    public ProgressBar progressBar;
    public ImageView next_button,previous_button,noun_image,verb_image,letter_image;
    public RadioButton yes_radio,no_radio;
    public RadioGroup radio_group;


    /**
     * Preference key for this word's status; the value is read back as "Completed", "Pending" or
     * "" when it has never been set.
     */
    public String lesson= "Lesson15";
    public String lessonStatus;
    /**
     * Used both as this screen's position in the SerialNumberStore sequences and as the value
     * stored under "service" while resumed.
     */
    public int currentlessonnumber= 15;
    public int nextlessonnumber= 16;
    public int previouslessonnumber=14;

    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader loader;
    /**
     * Serials of the neighbouring screens in the chosen sequence; they are only assigned when the
     * store returns something other than -1, otherwise they stay 0 and their buttons are hidden.
     */
    public int next_completed_lesson;
    public int next_pending_lesson;
    public int previous_completed_lesson,previous_pending_lesson;

    public View rootView;
    public TextView previousText,nextText;

    public LinearLayout yes_layout,no_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container,false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");



        // The loader gets the fragment manager so the navigation handlers can swap in the next or
        // previous screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The title is only set on KitKat and above; on older versions the action bar keeps its
        // current title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Loads the font from the app assets on every view creation and applies it only to the
        // question and the yes/no labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        do_you_text = (TextView)rootView.findViewById(R.id.do_you);
        yes_text = (TextView)rootView.findViewById(R.id.yes_text);
        no_text = (TextView)rootView.findViewById(R.id.no_text);
        yes_text.setTypeface(tf);
        no_text.setTypeface(tf);
        do_you_text.setTypeface(tf);


        radio_group = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previous_button = (ImageView)rootView.findViewById(R.id.previous_button);

        next_button = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yes_radio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        no_radio = (RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progress_percentrage = (TextView)rootView.findViewById(R.id.progress_percentrage);
        part = (TextView)rootView.findViewById(R.id.part);
        number = (TextView)rootView.findViewById(R.id.number1);
        main_word = (TextView)rootView.findViewById(R.id.main_word);
        root_words = (TextView)rootView.findViewById(R.id.root_words);
        urdu_translation = (TextView)rootView.findViewById(R.id.urdu_translation);
        eng_translation = (TextView)rootView.findViewById(R.id.english_translation);
        related_words = (TextView)rootView.findViewById(R.id.related_words);
        example = (TextView)rootView.findViewById(R.id.example) ;
        eng_example = (TextView)rootView.findViewById(R.id.eng_exampe);
        urdu_example = (TextView)rootView.findViewById(R.id.urdu_exampe);
        no_of_times = (TextView)rootView.findViewById(R.id.no_of_times) ;
        noun_image = (ImageView)rootView.findViewById(R.id.noun_image);
        verb_image = (ImageView)rootView.findViewById(R.id.verb_image);
        letter_image = (ImageView)rootView.findViewById(R.id.letter_image);

        yes_layout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        no_layout = (LinearLayout)rootView.findViewById(R.id.no_layout);



        part.setText("Lesson - 2a");
        no_of_times.setText("115");
        // Only the noun box is shown checked, and the noun colour is applied to the word and its
        // root, which marks this word as a noun.
        noun_image.setImageResource(R.drawable.blue_box_checked);
        verb_image.setImageResource(R.drawable.red_box_unchecked);
        letter_image.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("15");

        main_word.setText("رَحِيْم");
        root_words.setText("ر ح م");
        root_words.setTextColor(getResources().getColor(R.color.nounColor));
        main_word.setTextColor(getResources().getColor(R.color.nounColor));


        eng_translation.setText("The Most Merciful");
        urdu_translation.setText("نہایت رحم کرنے والا");
        related_words.setText("");
        example.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650 O");
        eng_example.setText( "In the name of Allah, the Most Gracious, the Most Merciful");
        urdu_example.setText("\u0646\u0627\u0645 \u0633\u06d2 \u0627\ufdf2\u06a9\u06d2 \u062c\u0648 \u0628\u06c1\u062a \u0645\u06c1\u0631\u0628\u0627\u0646 \u0631\u062d\u0645 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u06d2");


        // The shared static progress fields are refreshed from preferences before display, so this
        // screen shows the totals saved by earlier screens; 0 is used when nothing is stored yet.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        lessonStatus = sharedPreferences.getString(lesson, "");
        // The bar is scaled to 252 steps, so a stored Progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is appended as is, so a stored 12.5 is shown as "12.5%".
        progress_percentrage.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());

        // Restores the radio choice from the saved status and disables the row that is already
        // chosen, so tapping it again cannot repeat the progress change; any other status clears
        // the check and leaves both rows enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radio_group.check(R.id.yes_radio);
                yes_layout.setEnabled(false);
                no_layout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radio_group.check(R.id.no_radio);
                yes_layout.setEnabled(true);
                no_layout.setEnabled(false);
            } else {
                radio_group.clearCheck();
            }
        }

        //get arguments
        Bundle arguments = getArguments();
        // Without arguments both keys stay null and navigation falls back to previouslessonnumber
        // and nextlessonnumber.
        if(arguments!=null){

            completedkey = arguments.getString("completed");
            pendingkey = arguments.getString("pending");
        }

        //Get the completed lesson
        if(completedkey != null) {

            //no next completed lesson
            if(lessonNavigator.getNextCompletedSerial(completedkey,currentlessonnumber) == -1) {
                // A serial of -1 means there is no later screen in the completed sequence, so the
                // next button and its label are removed from the layout.
                next_button.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                //get the serial number of the next lesson
                next_completed_lesson = lessonNavigator.getNextCompletedSerial(completedkey, currentlessonnumber);
            }
            // Same rule backwards: -1 hides the previous button, otherwise the earlier completed
            // serial is kept for the click handler.
            if(lessonNavigator.getPreviousCompletedSerial(completedkey,currentlessonnumber) == -1) {
                previous_button.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previous_completed_lesson = lessonNavigator.getPreviousCompletedSerial(completedkey, currentlessonnumber);
            }

        }
        //Get the pending lesson
        else if(pendingkey != null) {
            //no next pending lesson
            if(lessonNavigator.getNextPendingSerial(pendingkey, currentlessonnumber) == -1) {
                // Mirrors the completed case for the pending sequence; each lookup is made twice,
                // once to test for -1 and once to store the serial.
                next_button.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                next_pending_lesson = lessonNavigator.getNextPendingSerial(pendingkey, currentlessonnumber);
            }
            //no previous pending lesson
            if (lessonNavigator.getPreviousPendingSerial(pendingkey, currentlessonnumber) == -1 ) {
                previous_button.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previous_pending_lesson = lessonNavigator.getPreviousPendingSerial(pendingkey, currentlessonnumber);
            }
        }


        // Marks the word as known through ProgressStore, then redraws the bar and label from the
        // static MainActivity fields as they stand after markCompleted returns.
        yes_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_layout.setEnabled(true);
                yes_radio.setChecked(true);
                no_radio.setChecked(false);
                progressStore.markCompleted(lesson);
                progressBar.setProgress(MainActivity.progress);
                progress_percentrage.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                // Disabling this row after the first tap stops repeated markCompleted calls until
                // the user picks "no" again.
                yes_layout.setEnabled(false);
            }
        });

        no_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read at click time rather than taken from the value loaded in
                // onCreateView, because the yes row may have changed it since.
                lessonStatus = sharedPreferences.getString(lesson, "");
                // Only a word that was Completed goes through markPending and a progress redraw,
                // since that is the case where progress was counted before.
                if(lessonStatus.equals("Completed")) {
                    no_radio.setChecked(true);
                    yes_radio.setChecked(false);
                    yes_layout.setEnabled(true);
                    progressStore.markPending(lesson);
                    progressBar.setProgress(MainActivity.progress);
                    progress_percentrage.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                    no_layout.setEnabled(false);
                }
                else {
                    // For a word with no status or already Pending, the status is written straight
                    // to preferences as "Pending" without calling ProgressStore, so the progress
                    // bar is not touched.
                    no_radio.setChecked(true);
                    yes_radio.setChecked(false);
                    yes_layout.setEnabled(true);
                    no_layout.setEnabled(false);
                    editor.putString(lesson, "Pending");
                    editor.apply();

                }
            }
        });

        next_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moving forward requires a yes or no choice; with neither radio checked the
                // warning dialog is shown and no screen is loaded.
                if(yes_radio.isChecked() || no_radio.isChecked()) {
                    if(completedkey != null) {
                        // next_completed_lesson is only valid when the lookup did not return -1,
                        // which is also the only case where this button stays visible.
                        loader.loadCompletedScreen(next_completed_lesson);
                    }
                    else if(pendingkey != null) {
                        loader.loadPendingScreen(next_pending_lesson);
                    }
                    else {
                        loader.loadScreen(nextlessonnumber);
                    }

                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });



        // Unlike next, going back does not require a yes or no choice.
        previous_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(completedkey != null) {
                    loader.loadCompletedScreen(previous_completed_lesson);
                }
                else if(pendingkey != null){
                    loader.loadPendingScreen(previous_pending_lesson);
                }
                else {
                    loader.loadScreen(previouslessonnumber);
                }

            }
        });


        return rootView;
    }




    /**
     * Removes the "service" entry before the fragment leaves the foreground, undoing what onResume
     * wrote.
     */
    @Override
    public void onPause() {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("service");
        editor.apply();

        super.onPause();


    }


    /**
     * Records this lesson's number under "service" each time the fragment resumes; the value is 15
     * here.
     */
    @Override
    public void onResume() {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", currentlessonnumber);
        editor.apply();


        super.onResume();

    }
}
