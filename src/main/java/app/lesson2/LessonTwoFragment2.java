/*
 * Shows vocabulary entry 230 (the word, its root, translations and an example) and lets the user
 * mark it as learned or not yet learned. The status saved under lessonKey decides which answer is
 * selected at start. Tapping the yes or no row changes that status through ProgressStore or the
 * preferences editor, then redraws the progress bar from MainActivity's static progress fields.
 * The fragment arguments choose how next and previous navigate: with a "completed" or "pending"
 * key they go to serials from SerialNumberStore, and without one they step to lessons 231 and 229.
 * While the fragment is resumed, the "service" preference holds this lesson's number.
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
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment2 extends Fragment {

    public TextView doYouText,yesText,noText, partLabel,timesText,numberText, mainWord,rootWords,relatedWords, englishTranslation ,urduTranslation,
            exampleText, englishExample, urduExample, nextText,previousText,progressPercentage;
    public RadioGroup answerGroup;
    public ImageView nextButton,previousButton , nounImage,verbImage,letterImage;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public CompletedandPendingScreensLoader loader;
    public ProgressBar progressBar;
    /**
     * Both keys stay null when the fragment has no arguments. If both are set, every branch below
     * checks completedKey first, so it wins.
     */
    public String completedKey=null,pendingKey=null;
    public SerialNumberStore lessonNavigator;
    /**
     * Each index is assigned only when the navigator returns something other than -1. Otherwise it
     * stays 0, but the matching button is hidden, so that 0 is never used for navigation.
     */
    public int completedNextIndex,pendingNextIndex,completedPreviousIndex,pendingPreviousIndex;
    /**
     * Preference key for this lesson's status. The code reads "Completed" or "Pending" from it,
     * and a missing key reads as "".
     */
    public String lessonKey ="Lesson230";
    public String status;
    public View rootView;
    /**
     * Passed to the navigator to find neighbours in the completed or pending lists, and written
     * under "service" in onResume. The next and previous numbers are used only when no argument
     * key is given.
     */
    public int lessonNumber =230;
    public int nextLessonNumber=231,previousLessonNumber=229;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Built once with the fragment manager and shared by the next and previous listeners.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore store = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The action bar title is set only on KitKat and later. The host activity is cast to
        // AppCompatActivity to reach its support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            actionBar.setTitle("Details");
        }
        // The click listeners below capture sharedPref and editor, so they must stay effectively
        // final locals.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        // The custom font is loaded from assets and applied only to the question label and the two
        // answer labels.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText = (TextView) rootView .findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);

        answerGroup=(RadioGroup)rootView .findViewById(R.id.radio_group);
        previousButton =(ImageView) rootView .findViewById(R.id.previous_button);
        nextButton =(ImageView)rootView .findViewById(R.id.next_button);
        previousText =(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView .findViewById(R.id.progress_limit);
        progressPercentage = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partLabel= (TextView)rootView .findViewById(R.id.part);
        numberText =(TextView)rootView.findViewById(R.id.number1);
        mainWord =( TextView) rootView.findViewById(R.id.main_word);
        rootWords =(TextView) rootView .findViewById(R.id.root_words);
        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView) rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        englishExample=(TextView) rootView .findViewById(R.id.eng_exampe);
        urduExample=(TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);

        // Fixed content for this entry. Of the three box images, only verbImage gets a checked
        // drawable; the noun and letter boxes stay unchecked.
        partLabel.setText("Lesson - 18a");
        timesText.setText("2");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("230");
        mainWord.setText("\u062a\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e");
        rootWords.setText("\u0639 \u0644 \u0645 (\u062a\u062f+)");
        // The root letters and the main word both use verbColor.
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He learnt");
        urduTranslation.setText("\u0627\u0633 \u0646\u06d2 \u0633\u06cc\u06a9\u06be\u0627");
        relatedWords.setText("");
        exampleText.setText("\u062e\u064e\u064a\u0652\u0631\u064f\u0643\u064f\u0645\u0652 \u0645\u0651\u064e\u0646\u0652  \u062a\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0627\u0644\u0652\u0642\u064f\u0631\u0652\u0622\u0646\u064e \u0648\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e\u0647\u0657\u064b O");
        englishExample .setText("The best among you is the one who learns the Qur'an and teaches it");
        urduExample.setText("\u062a\u0645 \u0645\u06cc\u06ba \u0633\u06d2 \u0628\u06c1\u062a\u0631\u06cc\u0646 \u0648\u06c1 \u06c1\u06d2 \u062c\u0648 \u0633\u06cc\u06a9\u06be\u06d2  \u0642\u0631\u0622\u0646 \u06a9\u0648 \u0627\u0648\u0631 \u0627\u0633 \u06a9\u0648\u0633\u06a9\u06be\u0627\u0626\u06d2");


        // Stored progress is copied into static fields on MainActivity, so every later read of
        // MainActivity.progress sees these values. Both default to 0 when nothing has been saved
        // yet.
        MainActivity.progress = sharedPref.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPref.getFloat("ProgressPercentage",0);
        status=sharedPref.getString(lessonKey,"");
        // Progress is a count out of 252. For example, a stored progress of 126 fills half the
        // bar. The percentage text is the stored float followed by "%", such as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage+"%");


        // Restores the earlier answer. "Completed" checks yes and disables the yes row so it
        // cannot be marked twice, and "Pending" does the opposite. Any other value clears both, so
        // both rows stay enabled. Below KitKat nothing is restored, so next asks for a fresh
        // answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ( Objects.equals(status, "Completed") ){
                answerGroup.check ( R.id.yes_radio );
                yesLayout.setEnabled (false);
                noLayout.setEnabled (true);
            }
            else if( Objects.equals(status, "Pending") ){

                answerGroup.check ( R.id.no_radio );
                yesLayout.setEnabled (true);
                noLayout.setEnabled (false);
            }
            else {
                answerGroup.clearCheck ();
            }
        }


        Bundle args = getArguments();
        if ( args!=null){
            completedKey = args.getString("completed");
            pendingKey = args.getString("pending");
        }

        // For each direction, a result of -1 from the navigator means there is no neighbouring
        // serial, so the button and its label are hidden. Otherwise the navigator is called a
        // second time and the result is kept for the click handler. The pending branch below
        // follows the same pattern.
        if(completedKey !=null){
            if( lessonNavigator.getNextCompletedSerial ( completedKey, lessonNumber ) ==-1 ){
                nextButton.setVisibility ( View.GONE );
                nextText.setVisibility ( View.GONE );
            }
            else {
                completedNextIndex =  lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if( lessonNavigator.getPreviousCompletedSerial ( completedKey, lessonNumber ) == -1 ){
                previousButton.setVisibility ( View.GONE );
                previousText.setVisibility ( View.GONE );
            }
            else {
                completedPreviousIndex =  lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            }
        }
        else if(pendingKey !=null){
            if( lessonNavigator.getNextPendingSerial ( pendingKey, lessonNumber ) ==-1 ){
                nextButton.setVisibility ( View.GONE );
                nextText.setVisibility ( View.GONE );
            }
            else {
                pendingNextIndex =  lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if( lessonNavigator.getPreviousPendingSerial ( pendingKey, lessonNumber ) == -1 ){
                previousButton.setVisibility ( View.GONE );
                previousText.setVisibility ( View.GONE );
            }
            else {
                pendingPreviousIndex =  lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
        }

        // Marks the lesson completed through the store, then redraws the bar and percentage from
        // the MainActivity statics as they stand after that call. Disabling the yes row stops
        // repeated taps from marking it again, and enabling the no row allows the choice to be
        // undone.
        yesLayout.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                store.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage+"%");

                yesLayout.setEnabled(false);


            }
        });

        noLayout.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because a yes tap since onCreateView may have
                // changed it.
                status =sharedPref.getString(lessonKey,"");
                // Only a lesson that was "Completed" goes through markPending and a progress
                // redraw. A lesson with no status, or already "Pending", just has "Pending"
                // written directly to the preferences, and the progress bar is left unchanged.
                if( status.equals ("Completed") ){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    store.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage+"%");

                    noLayout.setEnabled(false);
                }
                else{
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
            public void onClick(View view) {
                // Moving forward needs an answer; with neither radio checked, a warning dialog is
                // shown instead. The completed list is tried first, then the pending list, and
                // otherwise the screen goes to nextLessonNumber.
                if(yesRadio.isChecked()|| noRadio.isChecked()){
                    if(completedKey!=null){
                        loader.loadCompletedScreen(completedNextIndex );
                    }
                    else if(pendingKey !=null){
                        loader.loadPendingScreen( pendingNextIndex);
                    }
                    else {
                        loader.loadScreen( nextLessonNumber );
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike next, going back does not require an answer, and it uses the same order:
                // completed list, then pending list, then previousLessonNumber.
                if(completedKey!=null){
                    loader.loadCompletedScreen(completedPreviousIndex );
                }
                else if(pendingKey !=null){
                    loader.loadPendingScreen( pendingPreviousIndex);
                }
                else {
                    loader.loadScreen( previousLessonNumber );
                }
            }
        });

        return rootView ;
    }
    @Override
    public void onPause() {
        // Removing "service" here and writing it in onResume means the key exists only while this
        // fragment is resumed.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Records the number of the lesson now on screen; apply() writes it in the background
        // rather than blocking.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
