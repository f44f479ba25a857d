/*
 * Shows one fixed vocabulary entry, lets the user mark it Completed or Pending in the default
 * SharedPreferences, and moves to the next or previous screen. onCreateView binds the views, fills
 * in the fixed texts and images, and reads the overall progress and this entry's saved status from
 * preferences. The Yes and No rows change the status through ProgressStore or the editor, and then
 * redraw the progress bar from the static fields on MainActivity. The optional "completed" or
 * "pending" arguments decide whether navigation walks a list of serials through SerialNumberStore
 * or uses the fixed neighbouring ids. onResume and onPause keep this entry's id under the
 * "service" key only while the fragment is resumed.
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
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment17 extends Fragment {
    public TextView mainWordText;
    public TextView partText ;
    public TextView timesText;
    public TextView rootWordsText;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWordsText ;
    public TextView exampleText ;
    public TextView englishExample ;
    public TextView urduExample ;
    public ImageView nounImage ;
    public ImageView letterImage ;
    public ImageView verbImage ;
    public TextView noText;
    public TextView yesText;
    public RadioGroup radioGroup ;
    public TextView questionText ;
    public RadioButton yesRadio;
    public RadioButton noRadio ;
    public TextView numberText ;
    public LinearLayout yesLayout ;
    public LinearLayout noLayout;
    public ProgressBar progressBar;
    /**
     * Holds the value saved under lessonKey: "Completed", "Pending", or "" when nothing has been
     * saved yet, because getString is given "" as its default.
     */
    public String status;

    public TextView previousText ;
    public TextView nextText;
    /**
     * Both come from the fragment arguments. When completedLesson is non-null it wins over
     * pendingLesson in every navigation branch. When both are null, navigation falls back to the
     * fixed ids below.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    public ImageView previousButton ;
    public ImageView nextButton ;
    /**
     * currentLessonId is shown in numberText, passed to the serial lookups, and written under
     * "service". nextLessonId and previousLessonId are used only when no list argument was given.
     */
    public  int currentLessonId = 155;
    public  int nextLessonId = 156;
    public int previousLessonId = 154;
    public CompletedandPendingScreensLoader loader;
    public TextView progressPercentText;
    public SerialNumberStore lessonIndex;
    /**
     * These stay 0 unless the matching lookup returns something other than -1. When a lookup
     * returns -1, the button that would read the index is hidden instead.
     */
    public int previousCompletedIndex;
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    public View rootView;

    //Current Lesson Saved in SharedPreferences
    public String lessonKey = "Lesson155";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Every next or previous move goes through this loader, which is built on the fragment
        // manager.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        // The cast assumes the host is an AppCompatActivity. Any other host would throw
        // ClassCastException here on KitKat and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            AppCompatActivity activity=(AppCompatActivity) getActivity();
            ActionBar actionBar =activity.getSupportActionBar();
            actionBar.setTitle("Details");
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is created once here and captured by the No handler, which writes "Pending"
        // through it directly.
        final SharedPreferences.Editor editor = preferences.edit();
        // The asset font is applied only to the question text and the Yes/No labels. The other
        // texts keep the layout's typeface.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        questionText = (TextView)rootView.findViewById(R.id.do_you);
        yesText =  (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        questionText.setTypeface(font);
        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio =(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView)rootView.findViewById(R.id.part) ;
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExample = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times)   ;
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        // The content is fixed for this entry: the noun box is checked and the verb and letter
        // boxes are unchecked, and the main word and root letters take the noun colour to match.
        partText.setText("Lesson - 13a");
        timesText.setText(String.valueOf("1"));
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText(String.valueOf(currentLessonId));
        mainWordText.setText("\u062e\u064e\u0646\u0651\u064e\u0627\u0633");
        rootWordsText.setText("\u062e \u0646 \u0633");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("One who withdraws ");
        urduTranslation.setText("\u067e\u064a\u0686\u06be\u06d2 \u0647\u0679 \u062c\u0627\u0646\u06d2 \u0648\u0627\u0644\u0627");
        relatedWordsText.setText("");
        exampleText.setText("\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0652\u0648\u064e\u0633\u0652\u0648\u064e\u0627\u0633\u0650 \u0627\u0644\u0652\u062e\u064e\u0646\u0651\u064e\u0627\u0633\u0650 O");
        englishExample.setText("From the evil of the whisperer, the one who withdraws after whispering");
        urduExample.setText("\u0634\u0631 \u0633\u06d2 \u0648\u0633\u0648\u0633\u06c1 \u0688\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u0643\u06d2 \u0686\u06be\u067e \u0686\u06be\u067e \u06a9\u0631 \u062d\u0645\u0644\u06c1 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06a9\u06d2");
        // The progress values are copied into static fields on MainActivity, so later redraws in
        // the click handlers read those fields rather than preferences. Both default to 0 when
        // nothing is stored.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", (float) 0.0);
        status = preferences.getString(lessonKey, "");
        // Progress is an absolute count against this maximum. For example, a stored Progress of
        // 126 fills half the bar, while the percentage label shows the separately stored float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        // The saved status restores the radio choice. The row for the current choice is disabled
        // so tapping it again does nothing, and an unknown or empty status clears both radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        Bundle bundle = getArguments();

        if(bundle!=null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        // Each lookup runs twice, once to test for -1 and once to store the index. A -1 hides both
        // the arrow and its label for that direction, so a hidden button never reads the default 0
        // index.
        if(completedLesson != null){
            if(lessonIndex.getNextCompletedSerial(completedLesson,currentLessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedLesson,currentLessonId);
            }
            if(lessonIndex.getPreviousCompletedSerial(completedLesson,currentLessonId) != -1){
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedLesson,currentLessonId);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingLesson != null){
            if(lessonIndex.getNextPendingSerial(pendingLesson,currentLessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else{
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingLesson,currentLessonId);
            }
            if(lessonIndex.getPreviousPendingSerial(pendingLesson,currentLessonId) != -1){
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingLesson,currentLessonId);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }
        // The Yes row marks the entry completed through ProgressStore, then redraws from
        // MainActivity.progress. The bar therefore shows whatever that static field holds once
        // markCompleted returns. Yes stays disabled until No is tapped.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                // The status is read again because the Yes handler may have changed it since
                // onCreateView read it.
                status = preferences.getString(lessonKey,"");
                // Only a Completed entry goes through ProgressStore.markPending and a bar redraw.
                // For an entry that is Pending or has never been set, the else branch writes
                // "Pending" directly and leaves the progress values unchanged.
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs a choice. With neither radio checked, the warning dialog is
                // shown and nothing loads. Otherwise the branches follow the same
                // completed-then-pending-then-fixed order used in onCreateView.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();

                }
                else if(completedLesson != null){
                    loader.loadCompletedScreen(nextCompletedIndex);
                }
                else if(pendingLesson != null){
                    loader.loadPendingScreen(nextPendingIndex);
                }
                else{
                    loader.loadScreen(nextLessonId);
                }
            }
        });
        // Unlike next, the previous button loads a screen without needing a Yes or No choice.
        previousButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(completedLesson != null){
                    loader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingLesson != null){
                    loader.loadPendingScreen(previousPendingIndex);
                }
                else{
                    loader.loadScreen(previousLessonId);
                }

            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" here, and writing it in onResume, means the key holds this entry's
        // id, for example 155, only while the fragment is resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("service", currentLessonId);
        editor.apply();
        super.onResume();
    }
}
