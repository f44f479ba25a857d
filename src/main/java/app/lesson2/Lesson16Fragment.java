/*
 * Builds one vocabulary detail screen from the shared lesson layout, fills it with fixed text for
 * a single word, and records whether the user marks that word completed or pending. Stored
 * progress is read from the default shared preferences into MainActivity's static fields before
 * the bar is drawn, and the stored status under lessonKey decides which radio starts checked.
 * Bundle arguments pick one of three navigation modes: a completed list, a pending list, or plain
 * order by lesson id. SerialNumberStore supplies the neighbouring positions for the two list
 * modes, and onResume and onPause bracket the visible period by writing and removing the "service"
 * key.
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

/**
 * Shows word 16 of lesson 2a and lets the user mark it as completed or pending.
 */
public class Lesson16Fragment extends Fragment {
    /**
     * Set only from the "completed" argument. When it is non-null it wins over pendingArg in every
     * navigation branch, so a bundle carrying both keys behaves as a completed-list visit.
     */
    public String completedArg = null;
    /**
     * Set from the "pending" argument and consulted only when completedArg is null.
     */
    public String pendingArg = null;

    public TextView doYouText;

    public TextView yesText;

    public TextView noText;

    public ImageView nextButton;

    public ImageView previousButton;

    public TextView previousText;

    public TextView nextText;

    public SerialNumberStore lessonIndexer;


    public LinearLayout yesLayout;

    public LinearLayout noLayout;

    public RadioGroup radioGroup;


    public RadioButton yesRadio;

    public RadioButton noRadio;

    public TextView partLabel;


    public TextView mainWord;

    public TextView rootWords;


    public TextView relatedWords;

    public TextView exampleText;

    public TextView englishExample;

    public TextView urduExample;

    public TextView urduTranslation;

    public TextView englishTranslation;

    public TextView timesLabel;

    public ImageView nounImage;

    public ImageView verbImage;

    public ImageView letterImage;

    public TextView numberLabel;

    public CompletedandPendingScreensLoader loader;

    public View rootView;

    /**
     * Key under which this word's status string ("Completed" or "Pending") is read and written in
     * the default shared preferences; it is also the value passed to ProgressStore.
     */
    public String lessonKey = "Lesson16";

    /**
     * Passed to SerialNumberStore for neighbour lookups and written under "service" while the
     * screen is resumed.
     */
    public int lessonId = 16;

    public String status;

    public ProgressBar progressBar;

    public TextView progressPercentage;

    /**
     * Sequential neighbours, used only when neither argument is present: back goes to 15 and
     * forward goes to 17.
     */
    public int previousLessonId=15;

    public int nextLessonId=17;

    /**
     * These stay at their default 0 when the matching lookup returns -1. In that case the button
     * that would use them is hidden, so 0 is never loaded.
     */
    public int completedNextIndex;

    public int completedPrevIndex;

    public int pendingNextIndex;

    public int pendingPrevIndex;

    /**
     * Wires the whole screen in one pass: views, fixed content, stored progress and status,
     * navigation mode from the arguments, and then click listeners that capture the local helpers
     * and the preference editor.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflates the layout shared by the lesson detail screens; every view below is looked up
        // from this root.
        rootView=inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "76e9f39d");

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer=new SerialNumberStore(getContext());
        // The loader is built from the fragment manager, so this relies on the fragment being
        // attached when its view is created.
        loader =new CompletedandPendingScreensLoader(getFragmentManager());
        /*changed top bar title*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw right away if there is no activity or no support
            // action bar, instead of failing later with a null dereference.
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        /*initialising shared preferences*/
        final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is captured by the no-layout listener, and each write there is followed
        // by apply, so the change is persisted asynchronously.
        final SharedPreferences.Editor editor = myPrefs.edit();

        /*Setting font*/

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        // The font comes from the app's assets and is applied only to the question and yes/no
        // labels; the word and example views keep the layout's fonts.
        doYouText=(TextView) rootView.findViewById(R.id.do_you);

        yesText = (TextView) rootView.findViewById(R.id.yes_text);

        noText=(TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(font);

        noText.setTypeface(font);

        doYouText.setTypeface(font);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton=(ImageView) rootView.findViewById(R.id.previous_button);

        nextButton=(ImageView) rootView.findViewById(R.id.next_button);

        previousText=(TextView) rootView.findViewById(R.id.previous_text);

        nextText=(TextView) rootView.findViewById(R.id.next_text);



        yesRadio=(RadioButton) rootView.findViewById(R.id.yes_radio);

        noRadio=(RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);

        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        /*initialising all the variables with the corresponding views*/

        partLabel = (TextView) rootView.findViewById(R.id.part);

        numberLabel = (TextView) rootView.findViewById(R.id.number1);


        mainWord =   (TextView) rootView.findViewById(R.id.main_word);

        rootWords =  (TextView) rootView.findViewById(R.id.root_words);

        urduTranslation =(TextView) rootView.findViewById(R.id.urdu_translation);

        englishTranslation =(TextView) rootView.findViewById(R.id.english_translation);

        relatedWords =(TextView) rootView.findViewById(R.id.related_words);

        exampleText =(TextView) rootView.findViewById(R.id.example);

        englishExample =(TextView) rootView.findViewById(R.id.eng_exampe);

        urduExample =(TextView) rootView.findViewById(R.id.urdu_exampe);

        timesLabel =(TextView) rootView.findViewById(R.id.no_of_times);

        nounImage =(ImageView) rootView.findViewById(R.id.noun_image);

        verbImage =(ImageView) rootView.findViewById(R.id.verb_image);

        letterImage =(ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout =(LinearLayout) rootView.findViewById(R.id.yes_layout);

        noLayout =(LinearLayout) rootView.findViewById(R.id.no_layout);


        /*setting all the text*/

        partLabel.setText("Lesson - 2a");

        // The part, count and number labels, the category boxes and every word text are literals,
        // so this class serves exactly one word. The noun box is the checked one, and the word and
        // its root share the noun colour.
        timesLabel.setText("27");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberLabel.setText("16");

        mainWord.setText("\u0643\u064e\u0631\u0650\u064a\u0652\u0645");
        rootWords.setText("\u0643 \u0631 \u0645 (\u0643\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Good mannered ");
        urduTranslation.setText("\u0627\u0686\u06be\u06d2 \u0627\u062e\u0644\u0627\u0642 \u0648\u0627\u0644\u0627 ");

        relatedWords.setText("");

        exampleText.setText("\u0627\u0650\u0646\u0651\u064e\u0647\u0657 \u0644\u064e\u0642\u064f\u0631\u0652\u0627\u0670\u0646\u064c \u0643\u064e\u0631\u0650\u064a\u0652\u0645\u064c O");

        englishExample.setText("Indeed, it is a noble Qur'an");
        urduExample.setText("\u0628\u06cc\u0634\u06a9 \u06cc\u06c1 \u0642\u0631\u0622\u0646 \u06c1\u06d2 \u0639\u0632\u062a \u0648\u0627\u0644\u0627");

        /*shared preference which is used for storing the progress*/
        MainActivity.progress = myPrefs.getInt("Progress", 0); //0 is the default value.
        // Progress is reloaded into MainActivity's static fields every time the view is created,
        // which picks up values left by other screens before drawing.
        MainActivity.progressPercentage=myPrefs.getFloat("ProgressPercentage", 0);

        // The default is the empty string, which matches neither status branch below and leaves no
        // radio checked.
        status = myPrefs.getString(lessonKey,"");
        /*setting values to progress bar*/

        progressBar.setMax(252);
        // The maximum is fixed at 252, so a stored progress of 126 fills half the bar. The label
        // prints the stored float as it is, so 50.0 shows as "50.0%".
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");

        /*Starting to check whether the user was left earlier at completed or pending screen
         * and setting the lesson layout by checking whether its completed or pending
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This whole block runs only on KitKat or newer; on older versions the stored status
            // is not reflected in the radios.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // Disabling the side that matches the stored status stops a repeat tap from
                // calling ProgressStore again for the same state.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else
            {
                radioGroup.clearCheck();
            }
        }


        /*getting the arguments in lessons coming from completed screen*/
        Bundle args = getArguments();
        // A fragment started without arguments keeps both fields null and falls through to
        // sequential navigation.
        if (args != null) {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");
        }
        /*getting the arguments from completed screen and links them with their indexes*/
        if (completedArg != null)
        {

            // A lookup result of -1 means there is no neighbour in that direction, so the button
            // and its label are hidden. Otherwise the lookup is repeated to store the index.
            if(lessonIndexer.getNextCompletedSerial(completedArg,lessonId)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex =lessonIndexer.getNextCompletedSerial(completedArg,lessonId);
            }

            // The backward lookup uses the inverted test; its else branch hides the backward
            // controls.
            if (lessonIndexer.getPreviousCompletedSerial(completedArg,lessonId)!=-1)
            {

                completedPrevIndex = lessonIndexer.getPreviousCompletedSerial(completedArg,lessonId);
            }else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }
        /*Getting the arguments from pending screen and set them with their indexes*/
        else if (pendingArg != null) {
            // Same scheme as the completed branch, but with the pending lookups and indexes.
            if( lessonIndexer.getNextPendingSerial( pendingArg,lessonId)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else
            {
                pendingNextIndex =lessonIndexer.getNextPendingSerial( pendingArg,lessonId);
            }

            if(lessonIndexer.getPreviousPendingSerial( pendingArg,lessonId)!=-1)
            {

                pendingPrevIndex = lessonIndexer.getPreviousPendingSerial( pendingArg,lessonId);
            }else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }


        /*yes layout setting*/
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Re-enabling the no layout first lets the user switch back to pending after
                // marking the word complete.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // The bar and label are refreshed from MainActivity's static fields right after
                // this call, so they show whatever values markCompleted left there.
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);


            }
        });

        /*no layout setting*/

        noLayout.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Status is re-read on each tap instead of being taken from the field, because the
                // stored value can change after creation, including through this listener's own
                // write below.
                status = myPrefs.getString(lessonKey,"");
                /*This is for pending layout where if the user is coming from the pending screen to the lesson screen and he
                 * looks at the lesson but he doesnot mark complete the lesson and click the no button again it will not decrease
                 * the percentage again and again
                 *
                 *
                 *
                 * First Check-->status is complete or not*/
                if(status.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a word stored as completed goes through ProgressStore here, so repeated
                    // pending taps do not lower progress again.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else
                {
                    // A word that was not completed becomes pending by writing the status string
                    // directly; progress and the bar are left untouched.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }


            }
        });


        /*against the next button which will be visible for completed and pending screen*/
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moving forward requires a choice. With neither radio checked, the warning dialog
                // is shown and the screen stays put.
                if(yesRadio.isChecked() || noRadio.isChecked())//check if the user has selected the yes or no option then go next else show the warning dialog.
                {
                    // Completed-list mode loads the list position found earlier, pending-list mode
                    // loads the pending position, and otherwise the next word is loaded by id.
                    if (completedArg != null)
                    {
                        loader.loadCompletedScreen(completedNextIndex);
                    }else if (pendingArg != null)
                    {
                        loader.loadPendingScreen(pendingNextIndex);
                    }else
                    {
                        loader.loadScreen(nextLessonId);
                    }
                }
                else {
                    warningDialog.showErrorDialog();

                }
            }
        });

        // Going back needs no yes/no choice, unlike the next button; the same three-way mode check
        // picks the target.
        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (completedArg != null)
                {
                    loader.loadCompletedScreen(completedPrevIndex);
                }else if (pendingArg != null)
                {
                    loader.loadPendingScreen(pendingPrevIndex);
                }else
                {
                    loader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" on pause means the key holds this id only while the screen is
        // resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();

        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Records this word's id under "service" on every resume; it is paired with the removal in
        // onPause.
        editor.putInt("service", lessonId);
        editor.apply();

        super.onResume();
    }
}
