/*
 * Builds one vocabulary detail screen from the shared lesson layout, fills it with fixed text for
 * a single word, and stores the user's completed or pending choice for it. On view creation, saved
 * progress is copied from the default shared preferences into MainActivity's static fields and
 * drawn, and the saved status under lessonKey preselects a radio. The "completed" and "pending"
 * bundle arguments switch navigation between two list modes backed by SerialNumberStore and plain
 * order by lesson id. While the screen is resumed, its id is kept under the "service" preference
 * key and removed again on pause.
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
 * Shows word 28 of lesson 3a and lets the user mark it as completed or pending.
 */
public class Lesson28Fragment extends Fragment {
    /**
     * Filled from the "completed" argument. When non-null it takes priority over pendingArg in
     * every navigation branch, even if both keys were supplied.
     */
    public String completedArg = null;
    /**
     * Filled from the "pending" argument and used only when completedArg is null.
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
     * Preference key for this word's status string, which is either "Completed" or "Pending"; the
     * same key is handed to ProgressStore.
     */
    public String lessonKey = "Lesson28";

    /**
     * Used for SerialNumberStore lookups and stored under "service" during the resumed period.
     */
    public int lessonId = 28;

    public String status;

    public ProgressBar progressBar;

    public TextView progressPercentage;

    /**
     * Plain-order neighbours for a fragment opened without arguments: back loads 27 and forward
     * loads 29.
     */
    public int previousLessonId=27;

    public int nextLessonId=29;

    /**
     * Left at 0 whenever the matching lookup returns -1; the button that reads them is then
     * hidden, so that 0 is never used.
     */
    public int completedNextIndex;

    public int completedPrevIndex;

    public int pendingNextIndex;

    public int pendingPrevIndex;
    /**
     * Sets up the whole screen in one pass: view lookups, literal content, saved progress and
     * status, navigation mode, and then listeners that capture the local helpers and the shared
     * editor.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Uses the layout shared by the lesson detail screens; all views below are found under
        // this root.
        rootView=inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "76e9f39d");

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer=new SerialNumberStore(getContext());
        // Building the loader from the fragment manager assumes the fragment is attached while its
        // view is created.
        loader =new CompletedandPendingScreensLoader(getFragmentManager());
        /*changed top bar title*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw at once when there is no activity or no support
            // action bar.
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        /*initialising shared preferences*/
        final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is captured by the no-layout listener, which calls apply after each
        // write.
        final SharedPreferences.Editor editor = myPrefs.edit();

        /*Setting font*/

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        // The asset font is applied only to the question and yes/no labels.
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
        partLabel.setText("Lesson - 3a");

        // All labels, category boxes and word texts are literals, so this class shows exactly one
        // word. Only the noun box is checked, and the word and root use the noun colour.
        timesLabel.setText("3");

        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberLabel.setText("28");
        mainWord.setText("\u0645\u064e\u0627\u0644\u0650\u0643");
        rootWords.setText("\u0645 \u0644 \u0643 (\u0636\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Master");
        urduTranslation.setText("\u0645\u0627\u0644\u06a9");
        relatedWords.setText("");

        exampleText.setText("\u0645\u0670\u0644\u0650\u0643\u0650 \u064a\u064e\u0648\u0652\u0645\u0650 \u0627\u0644\u062f\u0651\u0650\u064a\u0652\u0646\u0650 O");
        englishExample.setText("The Master of the day of Judgment");
        urduExample.setText("\u0645\u0627\u0644\u06a9 \u06c1\u06d2  \u0628\u062f\u0644\u06d2 \u0643\u06d2\u062f\u0646 \u0643\u0627");
        /*shared preference which is used for storing the progress*/
        MainActivity.progress = myPrefs.getInt("Progress", 0); //0 is the default value.
        // Copies saved progress into MainActivity's static fields on every view creation, so
        // values written by other screens are shown.
        MainActivity.progressPercentage=myPrefs.getFloat("ProgressPercentage", 0);

        // The empty-string default matches neither status branch, so no radio is checked for a
        // word never marked.
        status = myPrefs.getString(lessonKey,"");
        /*setting values to progress bar*/

        progressBar.setMax(252);
        // The maximum is fixed at 252: a saved progress of 63 fills a quarter of the bar. The
        // float is shown as stored, so 25.0 reads "25.0%".
        progressBar.setProgress(MainActivity.progress);

        progressPercentage.setText(MainActivity.progressPercentage + "%");

        /*Starting to check whether the user was left earlier at completed or pending screen
         * and setting the lesson layout by checking whether its completed or pending
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Skipped below KitKat, where the radios do not reflect the saved status.
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                // Disabling the side that matches the saved status prevents a second tap from
                // repeating the same ProgressStore update.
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
        // Without arguments, both fields stay null and navigation is by lesson id.
        if (args != null) {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");
        }
        /*getting the arguments from completed screen and links them with their indexes*/
        if (completedArg != null)
        {

            // The store returns -1 when there is no neighbour in that direction, and the control
            // and its label are then hidden. Otherwise the same lookup runs again to keep the
            // index.
            if(lessonIndexer.getNextCompletedSerial(completedArg,lessonId)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex =lessonIndexer.getNextCompletedSerial(completedArg,lessonId);
            }

            // The backward check is inverted: a valid index is stored, and -1 hides the backward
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
            // Mirrors the completed branch, using the pending lookups and fields.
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

               // Enabling the no layout again allows switching back to pending after completion.
               noLayout.setEnabled(true);
               yesRadio.setChecked(true);
               noRadio.setChecked(false);

               // The bar and label are refreshed from MainActivity right after this call, so they
               // show the values markCompleted left in those static fields.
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

                // Read again on each tap rather than trusting the field, because the saved value
                // can change after creation, including through the direct write in this listener.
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
                    // Only a previously completed word goes through ProgressStore, so tapping
                    // pending repeatedly does not keep lowering progress.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else
                {
                    // A word not yet completed is set to pending with a plain string write, and
                    // progress stays as it is.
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
                // Forward navigation needs a yes or no choice; otherwise the warning dialog
                // appears and nothing is loaded.
                if(yesRadio.isChecked() || noRadio.isChecked())//check if the user has selected the yes or no option then go next else show the warning dialog.
                {
                    // Chooses the completed-list position, the pending-list position, or the next
                    // id, in that order of priority.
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

        // Backward navigation skips the choice check and uses the same three-way mode selection.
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
        // The "service" key is cleared when the screen pauses, so it holds this id only while
        // resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();

        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Written on every resume and removed again in onPause.
        editor.putInt("service", lessonId);
        editor.apply();

        super.onResume();
    }
}
