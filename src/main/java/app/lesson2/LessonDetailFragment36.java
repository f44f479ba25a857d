/*
 * Shows a fixed vocabulary lesson screen, lets the user answer whether the word is learned, and
 * moves to neighbouring lessons. onCreateView binds the views, fills in the word and its
 * translations, and reads this lesson's saved status and the overall progress from the default
 * shared preferences. It then picks the neighbour numbers for next and previous: from the
 * "completed" or "pending" argument when one is given, otherwise lessonNumber plus or minus one.
 * The Yes and No handlers change the stored status through ProgressStore or the editor and redraw
 * the bar from MainActivity's static progress fields. onResume writes lessonNumber under
 * "service", and onPause hands that key to TextHelper.migratePreference.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment36 extends Fragment {

    /**
     * Hold the fragment argument strings. The completed value is checked first in every branch
     * below, so when both are set the pending value is never used.
     */
    public String completedLesson=null, pendingLesson=null;
    /**
     * Set only when the SerialNumberStore lookup does not return -1. Otherwise they stay 0 and the
     * matching button is hidden, so a 0 is never loaded.
     */
    public int completedPrevLesson, completedNextLesson;
    public int pendingPrevLesson, pendingNextLesson;
    /**
     * nextLesson and prevLesson are computed once from this value at field initialisation, giving
     * 96 and 94. Assigning lessonNumber later does not change them.
     */
    public int lessonNumber= 95;
    public int nextLesson = lessonNumber+1;
    public int prevLesson = lessonNumber-1;
    /**
     * Preference key whose value is "Completed", "Pending" or absent. The same key is passed to
     * ProgressStore and the editor below.
     */
    public String lessonKey= "Lesson95";
    public String status;
    public View rootView;
    public TextView partText, timesText, mainWord, rootWords, numberText;
    public TextView urduTranslation,englishTranslation, relatedWords, exampleText, englishExample,  urduExample;
    public ImageView verbImage, nounImage,letterImage;
    public CompletedandPendingScreensLoader screenLoader;
    public ProgressBar progressBar;
    public TextView progressPercentText,questionText,yesText,noText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public ImageView previousButton,nextButton;
    public TextView previousText,nextText;
    public SerialNumberStore lessonProgress;

    public LessonDetailFragment36() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // Static SDK initialisation with the app id
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader keeps the fragment manager obtained here and uses it for every navigation
        // call below.
        screenLoader=new CompletedandPendingScreensLoader( getFragmentManager());
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonProgress=   new SerialNumberStore(getContext());

        // Casts the host to AppCompatActivity and uses its support action bar, so the host must be
        // of that type and must have an action bar set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences defaultPref= PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the No handler and used only there, for the direct "Pending"
        // write.
        final SharedPreferences.Editor editor=defaultPref.edit();
        Typeface robotoTypeFace= Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText=( TextView) rootView.findViewById(R.id.do_you);
        yesText=( TextView) rootView.findViewById(R.id.yes_text);
        noText=( TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(robotoTypeFace);
        noText.setTypeface(robotoTypeFace);
        questionText.setTypeface(robotoTypeFace);

        answerGroup=(RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton= (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton= (ImageView) rootView.findViewById(R.id.next_button);
        previousText=( TextView)   rootView.findViewById(R.id.previous_text);
        nextText=(TextView)  rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText=(TextView)rootView.findViewById(R.id.progress_percentrage);

        partText=( TextView) rootView.findViewById(R.id.part);
        numberText=( TextView) rootView.findViewById(R.id.number1);
        mainWord=(TextView) rootView.findViewById(R.id.main_word);
        rootWords=(TextView) rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView) rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView) rootView.findViewById(R.id.related_words);
        exampleText=(TextView) rootView.findViewById(R.id.example);
        englishExample=(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView) rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView) rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView) rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 8b");
        timesText.setText("478");
        // The checked blue box and the two unchecked boxes mark the word type, and the noun colour
        // on the word and root text below matches it.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("95");
        mainWord.setText("\u0630\u0670\u0644\u0650\u0643\u064e");
        rootWords.setText("");
        rootWords.setTextColor( getResources().getColor(R.color.nounColor));
        mainWord.setTextColor( getResources().getColor(R.color.nounColor));
        englishTranslation.setText("That (masculine)");
        urduTranslation.setText("\u0648\u06c1");
        relatedWords.setText("\u0630\u0670\u0644\u0650\u0643\u064e\u060c \u0643\u064e\u0630\u0670\u0644\u0650\u0643\u064e\u060c \u0630\u0670\u0644\u0650\u0643\u064f\u0645\u0652");
        exampleText.setText("\u0630\u0670\u0644\u0650\u0643\u064e \u0627\u0644\u0652\u0643\u0650\u062a\u0670\u0628\u064f \u0644\u064e\u0627\u0631\u064e\u064a\u0652\u0628\u064e \u0641\u0650\u064a\u0652\u0647\u0650\u0650 O");
        englishExample.setText("This is the Book about which there is no doubt");
        urduExample.setText("\u06cc\u06c1 \u06a9\u062a\u0627\u0628 \u0627\u06cc\u0633\u06cc \u06c1\u06d2 \u062c\u0633 \u0645\u06cc\u06ba \u06a9\u0648\u0626\u06cc \u0634\u0628\u06c1 \u0646\u06c1\u06cc\u06ba");

        // Loads the shared progress count and percentage into MainActivity's static fields, with 0
        // as the default when nothing has been saved yet. The click handlers later redraw from
        // these same fields.
        MainActivity.progress=defaultPref.getInt("Progress", 0);
        MainActivity.progressPercentage=defaultPref.getFloat("ProgressPercentage",0);
        status=defaultPref.getString(lessonKey,"");

        // Progress is counted against 252, so a stored count of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress( MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
        // Objects.equals exists only from API 19, which is why the radio state is restored only
        // behind this check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A Completed lesson shows Yes checked with the Yes row disabled, so it cannot be
            // marked again, and leaves No enabled so it can be reverted. Pending is the mirror
            // case. An empty or unknown status clears both, which makes Next show the warning
            // until the user answers.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status,"Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        Bundle bundle=getArguments();
        if (bundle!=null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
        // Each lookup returns -1 when this lesson has no neighbour in that direction. In that case
        // the button and its label are hidden; otherwise the lookup is repeated and its result is
        // stored for the click handler.
        if(completedLesson!=null){
            if (lessonProgress.getNextCompletedSerial(completedLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextLesson = lessonProgress.getNextCompletedSerial(completedLesson,lessonNumber);
            }
            if (lessonProgress.getPreviousCompletedSerial(completedLesson,lessonNumber)!=-1){
                completedPrevLesson = lessonProgress.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }  else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if(pendingLesson!=null) {
            if (lessonProgress.getNextPendingSerial(pendingLesson,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextLesson = lessonProgress.getNextPendingSerial(pendingLesson,lessonNumber);
            }
            if (lessonProgress.getPreviousPendingSerial(pendingLesson,lessonNumber)!=-1){
                pendingPrevLesson = lessonProgress.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }   else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marking done re-enables No and disables Yes. The bar and percentage are redrawn from
        // MainActivity's statics after markCompleted, so they show whatever those fields hold at
        // that moment.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress( MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored status at click time rather than relying on the status field,
                // which is set only in onCreateView and here.
                status = defaultPref.getString(lessonKey, "");
                // Only a lesson stored as Completed goes through markPending and redraws the
                // progress. An empty or already Pending status just writes "Pending" directly, and
                // the progress figures stay as they are.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress( MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Sets the status to Pending without changing the progress values, because a
                    // lesson that was never completed has nothing to subtract.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });
        // Moving forward requires either radio to be checked, otherwise the warning dialog is
        // shown. The target comes from the completed list, then the pending list, and otherwise is
        // the plain next lesson (96).
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesRadio.isChecked()||noRadio.isChecked()){
                    if(completedLesson!=null){
                        screenLoader.loadCompletedScreen(completedNextLesson);
                    } else if(pendingLesson!=null){
                        screenLoader.loadPendingScreen(pendingNextLesson);
                    } else {
                        screenLoader.loadScreen(nextLesson);
                    }
                } else{
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Moving backward needs no answer. It uses the same order of choices, falling back to
        // prevLesson (94).
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedLesson!=null){
                    screenLoader.loadCompletedScreen(completedPrevLesson);
                } else if(pendingLesson!=null){
                    screenLoader.loadPendingScreen(pendingPrevLesson);
                } else {
                    screenLoader.loadScreen(prevLesson);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Passes the default preferences to TextHelper.migratePreference, with "service" as both
        // key arguments and 0 as the last argument.
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()),"service","service",0);
        // Marks the lifecycle callback as handled
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Records this screen's lesson number (95) under "service" each time the fragment resumes.
        editor.putInt("service", lessonNumber);
        editor.apply();
        // apply updates the in-memory preferences at once and saves to disk later, so this read
        // already returns 95.
        int lastRecordedLesson=sharedPreferences.getInt("service", 0);
        // Marks the lifecycle callback as handled
        super.onResume();
    }

}
