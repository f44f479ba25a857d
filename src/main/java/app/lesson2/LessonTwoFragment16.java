/*
 * Shows the fixed vocabulary entry number 129 and lets the user answer yes or no to whether it is
 * known. The answer is stored as "Completed" or "Pending" under lessonKey in the default
 * SharedPreferences. onCreateView binds the views, fills in the entry text, restores the saved
 * answer and progress, and works out the previous and next targets from the fragment arguments. It
 * then wires the answer and navigation listeners. onResume and onPause write and clear this
 * lesson's number under the "service" preference.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment16 extends Fragment {
    public LinearLayout yesLayout,noLayout;
    public TextView rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,engExample,urduExample,timesText,partText,numberText,mainWord,doYouText,yesText,noText;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public TextView previousText,nextText;
    public View rootView;
    public  SerialNumberStore lessonIndexer;
    /**
     * These are filled only in the matching completed or pending mode, and only when the lookup
     * finds a neighbour. Otherwise they stay 0, but the matching button is then hidden.
     */
    public int nextCompletedIndex, nextPendingIndex, previousCompletedIndex, previousPendingIndex;
    /**
     * completedValue and pendingValue come from the fragment arguments and pick the navigation
     * mode. When both are present, completed mode wins. status caches the saved answer for
     * lessonKey.
     */
    public String completedValue=null, pendingValue=null, status;
    /**
     * lessonKey is the preferences key for this entry's answer. The neighbouring lesson numbers
     * are used only when neither argument is given.
     */
    public String lessonKey="Lesson129";
    public int lessonNumber=129;
    public int nextLessonNumber=130;
    public int previousLessonNumber=128;
    public CompletedandPendingScreensLoader loader;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public LessonTwoFragment16(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader takes the fragment manager and uses it to swap in the previous or next
        // screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the host activity to be an AppCompatActivity.
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-layout listener below to save "Pending" directly.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface normalFont= Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(normalFont);
        noText.setTypeface(normalFont);
        doYouText.setTypeface(normalFont);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText =(TextView) rootView.findViewById(R.id.progress_percentrage);
        partText=(TextView)rootView.findViewById(R.id.part);
        numberText=(TextView)rootView.findViewById(R.id.number1);
        mainWord=(TextView)rootView.findViewById(R.id.main_word);
        rootWords=(TextView)rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView)rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        engExample=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 11a");
        timesText.setText("1");
        // Only the verb box is checked, matching the verb colour applied to the root and main word
        // below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("129");
        mainWord.setText("يَلِدْ"  );
        rootWords.setText("و ل د (وعـ)"  );
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He did not beget"  );
        urduTranslation.setText("اس نے نهيں جنا");
        // This entry has no related words, so the field is cleared.
        relatedWords.setText(""  );
        exampleText.setText("لَمْ يَلِدْ O" );
        engExample.setText("He did neither beget" );
        urduExample.setText(" نہ اس نے (کسی کو) جنا" );

        // Saved progress is copied into the shared MainActivity fields, with 0 when nothing is
        // stored. The listeners also redraw from these fields.
        MainActivity.progress=sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage", 0);

        status=sharedPreferences.getString(lessonKey,"");
        // Progress is counted out of 252, so a stored progress of 126 fills the bar halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Whichever answer is already saved has its layout disabled, so tapping it again does
            // nothing. The opposite layout stays enabled to allow switching. With no saved answer,
            // nothing is checked and both layouts keep their default state.
            if(Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                radioGroup.clearCheck();
            }
        }

        // Arguments may be missing. In that case both values stay null and navigation falls back
        // to the fixed lesson numbers.
        Bundle bundle = getArguments();
        if (bundle != null){
            completedValue =bundle.getString("completed");
            pendingValue =bundle.getString("pending");
        }
        if(completedValue != null){
            // A result of -1 means there is no next entry in the completed list. The next button
            // and its label are then hidden, so the unset index is never used.
            if(lessonIndexer.getNextCompletedSerial(completedValue,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextCompletedIndex =lessonIndexer.getNextCompletedSerial(completedValue,lessonNumber);

            }

            // Same rule for the previous entry: -1 hides the previous button and its label.
            if(lessonIndexer.getPreviousCompletedSerial(completedValue,lessonNumber)!=-1)
            {
                previousCompletedIndex =lessonIndexer.getPreviousCompletedSerial(completedValue,lessonNumber);
            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingValue != null){
            // Pending mode mirrors completed mode, using the pending lookups.
            if(lessonIndexer.getNextPendingSerial(pendingValue,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextPendingIndex =lessonIndexer.getNextPendingSerial(pendingValue,lessonNumber);
            }

            if(lessonIndexer.getPreviousPendingSerial(pendingValue,lessonNumber)!=-1)
            {
                previousPendingIndex =lessonIndexer.getPreviousPendingSerial(pendingValue,lessonNumber);
            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the entry known re-enables "no" so the answer can be reverted. The bar
                // and percentage are then redrawn from the shared MainActivity values after the
                // store call.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read from preferences rather than from the field, because a yes tap
                // in this session may have changed it through ProgressStore.
                status=sharedPreferences.getString(lessonKey, "");
                // Only a move from Completed goes through markPending, which also updates
                // progress. A first answer of "no" just saves "Pending" and leaves the progress
                // values alone.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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
            public void onClick(View v) {
                // Moving forward requires an answer to be checked. Otherwise a warning dialog is
                // shown and the screen stays.
                if(yesRadio.isChecked() || noRadio.isChecked() ){
                    if(completedValue != null){
                        loader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if(pendingValue != null){
                        loader.loadPendingScreen(nextPendingIndex);
                    }
                    else {
                        // With no mode argument, navigation moves to the next entry by number,
                        // from 129 to 130.
                        loader.loadScreen(nextLessonNumber);
                    }
                }
                else{
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back does not require an answer. It follows the same mode precedence as
                // the next button.
                if(completedValue != null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingValue != null){
                    loader.loadPendingScreen(previousPendingIndex);                }
                else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }
    @Override
    public void onPause() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        String serial = "service";
        // Clearing "service" to 0 on pause means the key holds this lesson's number only while the
        // fragment is in the foreground.
        editor.putInt(serial, 0);
        editor.apply();
        int serviceValue = prefs.getInt(serial, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        String serial = "service";
        // On resume, "service" is set to 129 so the current lesson number can be read from
        // preferences.
        editor.putInt(serial, lessonNumber);
        editor.apply();
        int serviceValue = prefs.getInt(serial, 0);
        super.onResume();
    }
}
