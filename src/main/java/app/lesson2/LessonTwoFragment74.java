/*
 * Shows one vocabulary lesson screen (serial 217) with fixed word, translation and example texts,
 * and lets the user mark it as learned or not. In onCreateView it builds the view, restores the
 * saved answer for lessonKey from default SharedPreferences, and shows overall progress from
 * static fields on MainActivity. Its fragment arguments pick how the arrows navigate: along the
 * completed list, along the pending list, or to the adjacent serial number. The yes and no rows
 * write the answer back through ProgressStore or the preference editor. onResume and onPause set
 * and clear a "service" preference holding this lesson's number.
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

import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

public class LessonTwoFragment74  extends Fragment {

    /**
     * Holds the stored answer for lessonKey: "Completed", "Pending", or "" when nothing is stored.
     * The no row's listener reads it again before using it.
     */
    public String status;
    /**
     * Both values are read from the fragment arguments and stay null when there is no bundle or
     * the key is absent. Whichever is non-null picks the navigation mode, and completed is checked
     * first.
     */
    public String completedStatus = null;
    public String pendingStatus = null;
    public com.app.understandqurantvocabulary.CompletedandPendingScreensLoader loader;
    //variables for storing the serial number of the next and previous lessons
    public int completedNextNumber;
    /**
     * A field here stays 0 when its lookup returns -1. The matching arrow is then hidden, so that
     * 0 is never loaded.
     */
    public int completedPreviousNumber;
    public int pendingNextNumber;
    public int pendingPreviousNumber;

    //key related to lesson
    public String lessonKey = "Lesson217";

    /**
     * This serial is passed to every SerialNumberStore lookup and written under "service" in
     * onResume.
     */
    public int lessonNumber = 217;
    /**
     * Field initializers run in declaration order, so lessonNumber is already set here: next is
     * 218 and previous is 216. They are used only when neither list argument was passed.
     */
    public int nextLessonNumber = lessonNumber+1;
    public int previousLessonNumber = lessonNumber-1;

    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;


    public RadioButton yesRadio, noRadio;
    public View rootView;
    public TextView doYouText, yesText, noText;
    public RadioGroup answerGroup;
    public TextView lessonLabel, numberText;
    public TextView mainWord, rootWords, urduTranslation, englishTranslation, relatedWords;
    public TextView exampleText, englishExample, urduExample, repeatCount;
    public ImageView nounImage, verbImage, letterImage;

    public ProgressBar progressBar;
    public TextView progressPercentage;

    public LinearLayout yesLayout, noLayout;

    public SerialNumberStore lessonIndexHelper;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {


        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, viewGroup, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Every screen switch from the arrow listeners goes through this loader.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());


        // Declared final so the yes and no listeners below can capture it.
        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndexHelper = new SerialNumberStore(getContext());

        //Setting the ActionBar title
        // set custom title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // The editor is also captured by the no row's listener, which writes "Pending" through it
        // directly.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = pref.edit();

        String font = "MinionPro-Regular.otf";
        // The asset typeface is applied only to the three answer-prompt texts.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), font);

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);


        lessonLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWord = (TextView)rootView.findViewById(R.id.main_word);

        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        repeatCount = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout =(LinearLayout) rootView.findViewById(R.id.no_layout);


        // The content below is fixed for this lesson. Only the verb indicator is shown checked.
        lessonLabel.setText("Lesson - 17a");
        repeatCount.setText("8");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        //Main Body TexyView populated
        numberText.setText("217");
        mainWord.setText("لِيَتَذَكَّرَ");
        rootWords.setText("ذ ك ر (تدا+)");
        // The main word and its root share the verb colour.
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("So that receive admonition");
        urduTranslation.setText("تاکہ وہ سبق حاصل کرے");
        // This lesson has no related words, so the field is blanked.
        relatedWords.setText("");
        exampleText.setText("وَلِيَتَذَكَّرَ اُولُوا الْاَلْبَابِ O");
        englishExample.setText("And that men of understanding may receive admonition.");
        urduExample.setText("اور تاکہ نصیحت پکڑیں عقل والے");


        // Loads saved totals into static fields on MainActivity, defaulting to 0 when absent. The
        // bar below has a maximum of 252, so a progress of 126 fills half of it. The percentage is
        // a separately stored float shown as is, for example 49.6 gives "49.6%".
        MainActivity.progress = pref.getInt("Progress", 0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0.0f);


        // The default "" keeps status non-null when the lesson has never been answered.
        status = pref.getString(lessonKey, "");

        //Setting the Progress Limit
        progressBar.setMax(252);
        //Setting the progress
        progressBar.setProgress(MainActivity.progress);


        //Setting up progress Percentage
        progressPercentage.setText(MainActivity.progressPercentage + "%");



            // The saved answer is restored only on API 19 and above. Below that, the radio group
            // keeps its inflated state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // Objects.equals tolerates a null status.
                if (Objects.equals(status, "Completed")) {

                    // For a completed lesson the yes row is disabled so a repeat tap can't mark it
                    // again, and the no row stays enabled so the answer can be undone.
                    answerGroup.check(R.id.yes_radio);
                    yesLayout.setEnabled(false);
                    noLayout.setEnabled(true);
                } else if (Objects.equals(status, "Pending")) {

                    // For a pending lesson the mirror applies: no is disabled and yes is open.
                    answerGroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                } else {
                    // Any other value, including "", leaves nothing selected and keeps both rows'
                    // enabled state from the layout.
                    answerGroup.clearCheck();
                }
        }

        //getting the completed or pending list this screen was opened from


        Bundle bundle = getArguments();

        // getArguments() is null when the screen was opened without a bundle. Both statuses then
        // stay null and the arrows step by serial number.
        if (bundle != null) {

            completedStatus = bundle.getString("completed");
            pendingStatus = bundle.getString("pending");
        }



        // Completed mode wins if both arguments are present.
        if(completedStatus != null)
        {
            //getting the id of the next lesson completed
            int nextCompletedSerial = lessonIndexHelper.getNextCompletedSerial(completedStatus, lessonNumber);
            //getting the id of the previous completed lesson
            int previousCompletedSerial = lessonIndexHelper.getPreviousCompletedSerial(completedStatus, lessonNumber);


            // A result of -1 means no neighbour in that direction, so the arrow and its label are
            // hidden. A GONE view takes no clicks, which keeps the unset 0 from being used.
            if(nextCompletedSerial != -1)
            {
                // The lookup is repeated with the same arguments, and this second result is what
                // gets stored.
                completedNextNumber = lessonIndexHelper.getNextCompletedSerial(completedStatus, lessonNumber);
            }

            else
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if(previousCompletedSerial != -1)
            {
                completedPreviousNumber = lessonIndexHelper.getPreviousCompletedSerial(completedStatus, lessonNumber);
            }

            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        else if(pendingStatus != null)
        {
            //getting the id of the next pending lesson
            int nextPendingSerial = lessonIndexHelper.getNextPendingSerial(pendingStatus, lessonNumber);
            //getting the id of the previous pending lesson
            int previousPendingSerial = lessonIndexHelper.getPreviousPendingSerial(pendingStatus, lessonNumber);


            // The pending list follows the same -1 rule as the completed branch.
            if(nextPendingSerial != -1)
            {
                pendingNextNumber = lessonIndexHelper.getNextPendingSerial(pendingStatus, lessonNumber);
            }

            else
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if(previousPendingSerial != -1)
            {
                pendingPreviousNumber = lessonIndexHelper.getPreviousPendingSerial(pendingStatus, lessonNumber);
            }

            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }


        // The store call comes before the refresh, so the bar and text show whatever the
        // MainActivity statics hold after markCompleted.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage+"%");
                // Disabling yes last stops repeat taps from calling markCompleted again until no
                // is tapped.
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is re-read because the status field is set only in onCreateView, and a
                // yes tap since then does not update it.
                status = pref.getString(lessonKey, "");

                // Only a lesson stored as completed goes through markPending and refreshes the
                // progress display. Otherwise just "Pending" is written under lessonKey, and
                // progress stays untouched.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage+"%");
                    noLayout.setEnabled(false);

                }
                else {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously, so the value is in memory at once but reaches
                    // disk later.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }


            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Moving forward needs an answer. With neither radio checked, only the warning
                // dialog opens and the screen stays.
                if(!(yesRadio.isChecked()) && !(noRadio.isChecked()))
                {
                    warningDialog.showErrorDialog();
                }

                else
                {

                    // The mode follows the same precedence as in onCreateView. With no list
                    // argument, serial 218 is loaded.
                    if(completedStatus != null)
                    {

                        loader.loadCompletedScreen(completedNextNumber);
                    }
                    else if(pendingStatus != null)
                    {
                        loader.loadPendingScreen(pendingNextNumber);
                    }
                       else
                           loader.loadScreen(nextLessonNumber);

                }



            }
        });


        // Going back needs no answer, unlike going forward. With no list argument, serial 216 is
        // loaded.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(completedStatus != null)
                {
                    loader.loadCompletedScreen(completedPreviousNumber);
                }

                else if(pendingStatus != null)
                {
                    loader.loadPendingScreen(pendingPreviousNumber);
                }
                   else
                       loader.loadScreen(previousLessonNumber);

            }
        });


        return  rootView;
    }


    //forgetting the lesson shown when the screen goes away
    @Override
    public void onPause()
    {

        // Removes "service" so that, as far as this class goes, the key exists only while the
        // screen is resumed.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        pref.edit().remove("service").apply();
        //flag the fragment base class expects to be set by lifecycle callbacks
        super.onPause();

    }


    //remembering the lesson shown when the screen comes back
    @Override
    public void onResume()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records 217 under "service" each time the screen resumes. onPause removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        //flag the fragment base class expects to be set by lifecycle callbacks
        super.onResume();



    }



}
