/*
 * Shows one fixed vocabulary entry, number 228, and lets the user mark it as completed or pending,
 * with navigation to neighbouring entries. onCreateView fills the views with hard-coded text and
 * reads the entry's status and overall progress from default SharedPreferences. It then wires the
 * yes and no layouts to ProgressStore and to the preferences, and wires the next and previous
 * buttons to CompletedandPendingScreensLoader. Navigation steps through the completed or pending
 * list passed in the arguments, or by plain lesson number when neither is given. onResume and
 * onPause set and clear a "service" preference holding this entry's number.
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

import app.format.TextHelper;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.lesson.ProgressStore;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class LessonTwoFragment130 extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public ImageView previousButton,nextButton;
    public TextView previousText, nextText, doYouText, yesText, noText;
    public RadioButton yesRadio,noRadio;
    public  TextView partLabel,timesText,mainWordText,numberText,
            rootWordsText,urduTranslation,englishTranslation,
            relatedWordsText,exampleText,englishExample,urduExample;
    public ImageView nounImage,verbImage,letterImage;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public SerialNumberStore serialNumberStore;
    public String status;

    public CompletedandPendingScreensLoader lessonLoader;
    public String completedValue = null;
    public String pendingValue = null;
    public LinearLayout yesLayout,noLayout;
    /**
     * Index of the next entry in the completed list, set only when SerialNumberStore reports a
     * neighbour; otherwise it stays 0 and the next button is hidden, so the 0 is never used.
     */
    public int completedIndex;
    /**
     * Same role as completedIndex, but for the pending list.
     */
    public int pendingIndex;
    public int completedPreviousIndex;
    public int pendingPreviousIndex;

    /**
     * Preference key under which this entry's status is stored as "Completed" or "Pending". An
     * empty string from getString means the entry was never marked.
     */
    public String lessonKey = "Lesson228";
    /**
     * Used for the serial lookups and written as the "service" value; it matches the "228" shown
     * in numberText.
     */
    public int lessonNumber = 228;
    /**
     * Sequential neighbours, used only when the fragment gets neither a completed nor a pending
     * list argument.
     */
    public int nextLessonNumber = 229;
    public int previousLessonNumber = 227;


    // Required empty public constructor
    public  LessonTwoFragment130(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker analytics = null;
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog alertDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        // The title is set only on KitKat and later. The cast assumes the host activity is an
        // AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        // pref and editor are captured by the no-layout listener below, which writes to the
        // preferences directly.
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        Typeface minionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText =rootView.findViewById( R.id.do_you);
        yesText =rootView.findViewById( R.id.yes_text);
        noText =rootView.findViewById( R.id.no_text);
        yesText.setTypeface(minionPro);
        noText.setTypeface(minionPro);
        doYouText.setTypeface(minionPro);
        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio =(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio =(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText=(TextView)rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText =(TextView) rootView.findViewById(R.id.number1);
        mainWordText =(TextView) rootView.findViewById(R.id.main_word);
        rootWordsText =(TextView) rootView.findViewById(R.id.root_words);
        urduTranslation =(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation =(TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText =(TextView) rootView.findViewById(R.id.related_words);
        exampleText =(TextView) rootView.findViewById(R.id.example);
        englishExample =(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample =(TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText =(TextView) rootView.findViewById(R.id.no_of_times);
        nounImage =(ImageView) rootView.findViewById(R.id.noun_image);
        verbImage =(ImageView) rootView.findViewById(R.id.verb_image);
        letterImage =(ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);
        // Every text, image and colour for this entry is fixed here; the noun box is the checked
        // one, and the root and main word use the noun colour.
        partLabel.setText("Lesson - 18a");
        timesText.setText("70");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("228");
        mainWordText.setText("قُرْاٰن");
        rootWordsText.setText("ق ر أ");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Qur'an");
        urduTranslation.setText("قرآن");
        relatedWordsText.setText("");
        exampleText.setText("وَلَقَدْ يَسَّرْنَا الْقُرْاٰنَ لِلذِّكْرِ O");
        englishExample.setText("And We have indeed made the Qur'an easy to understand  and remember");
        urduExample.setText("اور البتہ تحقیق ہم نے آسان کیا قرآن کو نصيحت حاصل كرنے كے ليے");
        // These are static fields on MainActivity, shared with other screens, and reloaded from
        // preferences here with 0 as the default.
        MainActivity.progress = pref.getInt("Progress",0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage",0.0F);
        status  = pref.getString(lessonKey, "");

        // The bar's maximum is 252, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper textHelper = null;
        // to set % symbol
        TextView textView2 = this.progressPercentText;
        StringBuilder sb = new StringBuilder();
        textHelper.setRoundedText(MainActivity.progressPercentage, sb, "%", textView2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the saved choice. "Completed" checks yes and disables the yes layout so it
            // cannot be marked twice; "Pending" does the reverse; any other value, including the
            // empty default, leaves both unchecked.
            if (Objects.equals(status,"Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status,"Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        // The arguments may carry a "completed" or a "pending" list value. When both are present,
        // the completed list wins in every branch below.
        Bundle bundle = this.getArguments();
        // Get data bundle passed to this fragment
        if (bundle != null){
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }
        if (completedValue != null){
            // Each lookup returns -1 when no neighbour exists in that direction, and then the
            // button and its label are hidden. Otherwise the lookup is called a second time to
            // store the index.
            if (serialNumberStore.getNextCompletedSerial(completedValue,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedIndex = serialNumberStore.getNextCompletedSerial(completedValue,lessonNumber);
            }
            if (serialNumberStore.getPreviousCompletedSerial(completedValue,lessonNumber) != -1){
                completedPreviousIndex = serialNumberStore.getPreviousCompletedSerial(completedValue,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else if (pendingValue != null){
            // Same neighbour logic as above, but against the pending list.
            if (serialNumberStore.getNextPendingSerial(pendingValue,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingIndex = serialNumberStore.getNextPendingSerial(pendingValue,lessonNumber);
            }
            if (serialNumberStore.getPreviousPendingSerial(pendingValue,lessonNumber) != -1){
                pendingPreviousIndex = serialNumberStore.getPreviousPendingSerial(pendingValue,lessonNumber);
            }else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // if yes mark as completed , if no pending
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabling the no layout lets the user undo the choice. Disabling the yes
                // layout at the end stops repeat calls to markCompleted.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar is redrawn from the static MainActivity.progress after the store call,
                // so it shows that field's value once markCompleted has run.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper textHelper = null;
                // to set % symbol
                TextView textView2 = LessonTwoFragment130.this.progressPercentText;
                StringBuilder sb = new StringBuilder();
                textHelper.setRoundedText(MainActivity.progressPercentage, sb, "%", textView2);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Status is re-read because a yes click since creation may have changed it; the
                // value captured in onCreateView could be stale.
                status  = pref.getString(lessonKey, "");
                // Only a completed entry goes through ProgressStore.markPending, which is followed
                // by a redraw of the bar. A never-marked entry takes the else branch instead.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled( true );
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper textHelper = null;
                    // to set % symbol
                    TextView textView2 = LessonTwoFragment130.this.progressPercentText;
                    StringBuilder sb = new StringBuilder();
                    textHelper.setRoundedText(MainActivity.progressPercentage, sb, "%", textView2);
                    noLayout.setEnabled(false);

                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // For a never-marked entry the "Pending" status is written straight to the
                    // preferences, without ProgressStore and without redrawing the progress bar.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        // next button listener
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires a yes or no choice; otherwise the warning dialog is
                // shown and nothing loads. The target is the completed list, then the pending
                // list, then lesson 229.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedValue != null){
                        lessonLoader.loadCompletedScreen(completedIndex);
                    }else if (pendingValue != null){
                        lessonLoader.loadPendingScreen(pendingIndex);
                    } else
                    lessonLoader.loadScreen(nextLessonNumber);

                } else {
                    alertDialog.showErrorDialog();
                }
            }
        });

        // previous button listener
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous needs no choice. It uses the same precedence: completed
                // list, pending list, then lesson 227.
                if (completedValue != null){
                    lessonLoader.loadCompletedScreen(completedPreviousIndex);
                }else if (pendingValue != null){
                    lessonLoader.loadPendingScreen(pendingPreviousIndex);
                } else
                    lessonLoader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
