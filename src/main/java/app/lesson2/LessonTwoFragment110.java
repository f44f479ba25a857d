/*
 * Shows one fixed vocabulary entry, numbered 18 in lesson 2a, lets the user mark it learned (yes)
 * or not learned (no), and moves to neighbouring entries. onCreateView binds the views, fills in
 * the fixed text, and restores this entry's saved status and the overall progress from the default
 * SharedPreferences. It then picks where next and previous lead: within a filtered list when a
 * "completed" or "pending" argument is present, otherwise to the fixed lessons 17 and 19. The
 * yes/no handlers record the status and redraw the progress bar from MainActivity's static fields,
 * while onResume and onPause set and clear a "service" preference holding this lesson number.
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

public class LessonTwoFragment110 extends Fragment {
    public LessonTwoFragment110() {
        // Required empty public constructor
    }

    public TextView numberText;
    public TextView mainWord,yesText,noText,doYouText;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public LinearLayout noLayout,yesLayout;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ImageView previousButton,nextButton;
    public TextView previousText,nextText;
    public ImageView nounImage,verbImage,letterImage;
    public TextView partLabel,timesLabel;
    public View rootView;
    /**
     * Serials of the following entry in the filtered list, set only when the lookup does not
     * return -1; if it does, they stay 0, but the next button is then hidden.
     */
    public int completedIndex, pendingIndex;
    /**
     * Filled from the fragment arguments; when both are non-null, every navigation branch uses
     * completedState first.
     */
    public String completedState=null;
    public String pendingState=null;
    public int completedPreviousIndex,pendingPreviousIndex;
    /**
     * Preference key holding this entry's status as "Completed" or "Pending"; a missing key reads
     * back as "" and leaves both radios unchecked.
     */
    public String lessonKey="Lesson18";
    public String savedStatus;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Used for the SerialNumberStore lookups and written under "service" in onResume; the next and
     * previous numbers are used only when no filter argument was passed.
     */
    public int lessonNumber=18;
    public int nextLessonNumber=19;
    public int previousLessonNumber=17;
    public SerialNumberStore lessonIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView= inflater.inflate(R.layout.fragment_lesson_two,container,false);
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        screensLoader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        lessonIndex=new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // One editor is shared by the "no" handler for its direct "Pending" writes.
        final SharedPreferences defaultSharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=defaultSharedPreferences.edit();
        Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup=rootView.findViewById(R.id.radio_group);
        previousButton =rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio=rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);
        partLabel=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWord=rootView.findViewById(R.id.main_word);
        rootWords=rootView.findViewById(R.id.root_words);
        urduTranslation=rootView.findViewById(R.id.urdu_translation);
        englishTranslation=rootView.findViewById(R.id.english_translation);
        relatedWords=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExample=rootView.findViewById(R.id.eng_exampe);
        urduExample=rootView.findViewById(R.id.urdu_exampe);
        timesLabel=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);

        //to change values in page start
        partLabel.setText("Lesson - 2a");
        timesLabel.setText("149");
        // Exactly one of the three boxes gets a checked drawable, the blue one.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("18");
        mainWord.setText("\u0644\u0650\u0644\u0651\u0670\u0647");
        rootWords.setText("أ ل ه");
        // The root letters and the main word share the same colour resource.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("For Allah");
        urduTranslation.setText("\u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0644\u06cc\u06d2");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0647\u0650 \u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0639\u0670\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e O");
        englishExample.setText("All the praises and thanks be to Allah, the Lord of the worlds");
        urduExample.setText("\u062a\u0645\u0627\u0645 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0648\u0631 \u0634\u0643\u0631 \u0627\ufdf2\u06a9\u06d2 \u0644\u06cc\u06d2   (\u062c\u0648) \u0631\u0628 \u06c1\u06d2 \u062a\u0645\u0627\u0645 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627");
        //to change values in page end
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressPercentText=rootView.findViewById(R.id.progress_percentrage);
        // These static fields are loaded once here, and the click handlers redisplay them after
        // each ProgressStore call without rereading preferences.
        MainActivity.progress=defaultSharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=defaultSharedPreferences.getFloat("ProgressPercentage",0);
        savedStatus=defaultSharedPreferences.getString(lessonKey,"");
        // Progress is drawn against a fixed maximum of 252, so a stored Progress of 126 fills half
        // the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage+"%");
        // Status is restored only on KitKat or later, so on older devices both radios keep their
        // layout defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Whichever layout matches the saved status is disabled, so tapping it again cannot
            // record the same status twice.
            if (Objects.equals(savedStatus,"Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(savedStatus,"Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
                radioGroup.clearCheck();
        }
        Bundle arguments=getArguments();
        if (arguments!=null) {
            completedState=arguments.getString("completed");
            pendingState=arguments.getString("pending");
        }
        // A lookup result of -1 means no entry follows (or precedes) this lesson in the filtered
        // list, so that button and its label are hidden. Otherwise the lookup runs a second time
        // to store the serial; for example, a result of 22 makes next load completed screen 22.
        if (completedState!=null) {
            if (lessonIndex.getNextCompletedSerial(completedState, lessonNumber)==-1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedIndex = lessonIndex.getNextCompletedSerial(completedState, lessonNumber);
            }
            if (lessonIndex.getPreviousCompletedSerial(completedState, lessonNumber)!=-1) {
                completedPreviousIndex = lessonIndex.getPreviousCompletedSerial(completedState, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingState!=null) {
            if (lessonIndex.getNextPendingSerial(pendingState, lessonNumber)==-1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingIndex = lessonIndex.getNextPendingSerial(pendingState, lessonNumber);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingState, lessonNumber)!=-1) {
                pendingPreviousIndex = lessonIndex.getPreviousPendingSerial(pendingState, lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Marks the entry completed through ProgressStore, then disables this layout and enables
        // "no" so the user can undo the choice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage+"%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is reread here because a "yes" tap after the view was built may have
                // changed it since onCreateView.
                savedStatus=defaultSharedPreferences.getString(lessonKey,"");
                // Only an entry that was Completed goes back through ProgressStore.markPending
                // before the bar is redrawn, so the bar is redrawn only for a Completed-to-Pending
                // change.
                if (savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage+"%");
                    noLayout.setEnabled(false);
                }
                else {
                    // An entry never marked Completed gets "Pending" written directly, so
                    // ProgressStore is not called and the bar is not redrawn.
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
                // A choice must be made before moving forward; with neither radio checked, only
                // the warning dialog appears.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else {
                    // The same precedence as in setup applies: completed list, then pending list,
                    // then sequential lesson 19.
                    if (completedState!=null)
                        screensLoader.loadCompletedScreen(completedIndex);
                    else if (pendingState!=null)
                        screensLoader.loadPendingScreen(pendingIndex);
                    else
                        screensLoader.loadScreen(nextLessonNumber);
                }
            }
        });
        // Going back needs no yes/no choice, unlike next, and uses the same completed, pending,
        // sequential precedence.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedState!=null)
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                else if (pendingState!=null)
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                else
                    screensLoader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the "service" key, so it exists only while this fragment is between onResume and
        // onPause.
        super.onPause();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this lesson number, 18, under "service" each time the fragment resumes; onPause
        // deletes it again.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.putInt("service", lessonNumber);
        edit.apply();
    }
}
