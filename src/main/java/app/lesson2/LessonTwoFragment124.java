/*
 * Shows vocabulary entry 149, a verb with its root letters, translations, related forms and an
 * example verse, and lets the learner mark it as completed or pending. onCreateView binds the
 * views and fills in the fixed text. It restores the saved status and overall progress from the
 * default SharedPreferences and works out the next and previous targets. Those targets depend on
 * whether the screen was opened from a completed list, from a pending list, or in plain order.
 * Navigation goes through CompletedandPendingScreensLoader. The "service" preference holds
 * lessonId while the fragment is resumed and is removed on pause.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment124 extends Fragment
{

    public TextView questionText,yesText,noText,urduText,englishText,lessonNumberText,mainWordText,
        relatedWordsText,exampleText,urduExampleText,englishExampleText,partLabel,nextText,previousText,
        rootWordsText,progressText,timesText;
    public RadioGroup answerGroup;
    public ImageView nextButton,previousButton,nounImage,verbImage,letterImage;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * savedStatus is "Completed", "Pending" or the empty default when the lesson was never marked.
     * completedLesson and pendingLesson come from the fragment arguments, and when both are set,
     * completedLesson wins everywhere below.
     */
    public String savedStatus,completedLesson=null,pendingLesson=null;
    /**
     * These stay 0 when SerialNumberStore reports no neighbour, but the matching button is hidden
     * in that case, so the 0 is never loaded.
     */
    public int nextCompletedId,previousCompletedId,nextPendingId,previousPendingId;
    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * lessonKey is the preference key for this lesson's status. lessonId feeds the serial lookups
     * and the "service" preference.
     */
    public String lessonKey="Lesson149";
    public SerialNumberStore lessonIndexer;
    /**
     * In plain order the neighbours are fixed, so Next loads 150 and Previous loads 148.
     */
    public int lessonId=149,nextLessonId=150,previousLessonId=148;

    @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        lessonLoader=new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog=new WarningDialog(getContext());
        ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndexer=new SerialNumberStore(getContext());

        // Assumes the host is an AppCompatActivity with a support action bar; otherwise the cast
        // or setTitle throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // The editor is created once here and reused by the No listener below.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        Typeface font=Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        questionText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        questionText.setTypeface(font);
        answerGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressText=(TextView)rootView.findViewById(R.id.progress_percentrage);
        partLabel=(TextView)rootView.findViewById(R.id.part);
        lessonNumberText=(TextView)rootView.findViewById(R.id.number1);
        mainWordText=(TextView)rootView.findViewById(R.id.main_word);
        rootWordsText=(TextView)rootView.findViewById(R.id.root_words);
        urduText=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishText=(TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText=(TextView)rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        englishExampleText=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText=(TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);


        partLabel.setText("Lesson - 12b");
        timesText.setText("83");
        // Only the verb box is drawn checked, which matches the verbColor used for the main word
        // and root letters.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("149");
        mainWordText.setText("يَجْعَلُ");
        rootWordsText.setText("\u062c \u0639 \u0644 (\u0641\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishText.setText("he makes or will make");
        urduText.setText("وہ بناتا ہے یا بنائے گا");
        relatedWordsText.setText("يَجْعَلُ،  يَجْعَلُوْنَ، تَجْعَلُ، أَجْعَلُ، تَجْعَلُوْنَ");
        exampleText.setText("اَلَمْ يَجْعَلْ كَيْدَهُمْ فِىْ تَضْلِيْلٍ O" );
        englishExampleText.setText("Did He not make their plan into misguidance ?");
        urduExampleText.setText("کیا اس نے ان کے مکروفریب کو ناکام نہیں بنادیا");

        // Overall progress lives in static MainActivity fields; the click handlers below redraw
        // the bar from these same fields after each ProgressStore call.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0f);
        savedStatus=sharedPreferences.getString(lessonKey,"");
        // The bar is scaled to 252 steps, so a stored Progress of 126 fills half of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is shown as-is, so 12.5 displays as "12.5%".
        progressText.setText(MainActivity.progressPercentage+"%");

        // The saved answer is only restored on KitKat and later; on older versions the group
        // starts unchecked whatever is stored. Objects.equals also copes with a null status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if(Objects.equals(savedStatus, "Completed"))
            {
                answerGroup.check(R.id.yes_radio);
                // Disabling the layout of the answer already chosen makes repeat taps do nothing,
                // while the other answer stays enabled so the learner can switch.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if(Objects.equals(savedStatus, "Pending"))
            {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
            {
                // With no stored status nothing is checked, so Next shows the warning until an
                // answer is picked.
                answerGroup.clearCheck();
            }
        }

        // The "completed" or "pending" argument selects which filtered list the neighbours come
        // from and is passed straight to SerialNumberStore.
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
          completedLesson=bundle.getString("completed");
          pendingLesson=  bundle.getString("pending");
        }

        // Hide navigation buttons when there is no neighbouring lesson in the chosen list
        if(completedLesson!=null)
        {
            // Each lookup runs twice, once to test for -1 and once to store the id. For example,
            // if 149 is the last completed lesson, the Next button and its label are hidden and
            // nextCompletedId stays 0.
            if (lessonIndexer.getNextCompletedSerial(completedLesson,lessonId)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextCompletedId=lessonIndexer.getNextCompletedSerial(completedLesson,lessonId);
            }

            if (lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonId)==-1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                previousCompletedId=lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonId);
            }
        }

        else if(pendingLesson!=null)
        {
            // The pending list is consulted only when no completed list was passed.
            if (lessonIndexer.getNextPendingSerial(pendingLesson,lessonId)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextPendingId=lessonIndexer.getNextPendingSerial(pendingLesson,lessonId);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonId)==-1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                previousPendingId=lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonId);
            }
        }


        // Marks the lesson completed through ProgressStore, then redraws the bar and percentage
        // from the MainActivity fields.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage+"%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read on every tap because a Yes tap since onCreateView may have
                // changed it.
                savedStatus=sharedPreferences.getString(lessonKey,"");
                // Leaving Completed goes through markPending, and the bar and percentage are
                // redrawn from the MainActivity fields afterwards.
                if(savedStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage+"%");
                    noLayout.setEnabled(false);
                }
                else
                {
                    // From an empty or already-pending status, "Pending" is written directly and
                    // the progress display is left as it was.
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
                // Next refuses to leave until one answer is chosen, showing the warning dialog
                // instead.
                if(yesRadio.isChecked()||noRadio.isChecked())
                {
                    if(completedLesson!=null)
                    {
                        lessonLoader.loadCompletedScreen(nextCompletedId);
                    }
                    else if(pendingLesson!=null)
                    {
                       lessonLoader.loadPendingScreen(nextPendingId);
                    }
                    else
                    {
                        lessonLoader.loadScreen(nextLessonId);
                    }

                }
                else
                {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Previous needs no answer and uses the same three-way choice of list as Next.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 if(completedLesson!=null)
                 {
                   lessonLoader.loadCompletedScreen(previousCompletedId);
                 }
                 else if(pendingLesson!=null)
                 {
                   lessonLoader.loadPendingScreen(previousPendingId);
                 }
                 else
                 {
                   lessonLoader.loadScreen(previousLessonId);
                 }
            }
        });



        return  rootView;
    }

    @Override
          public void onPause()
    {
        // Removing "service" on pause means the key is only present while this screen is in the
        // resumed state.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();

        super.onPause();
    }

    @Override
           public void onResume() {
        // Remember which lesson is currently on screen
        final SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Records lesson 149 as the screen now shown; onPause clears it again.
        editor.putInt("service",lessonId);
        editor.apply();

        super.onResume();
    }


}
