/*
 * Shows one fixed vocabulary entry, number 162, and lets the learner mark it known or not yet
 * known. onCreateView fills the views with constant text, reads saved progress and this entry's
 * status from default SharedPreferences, and picks the Next and Previous targets. The "completed"
 * and "pending" argument strings, when present, restrict navigation to that list, with completed
 * taking precedence. Otherwise navigation steps to 161 or 163. The yes and no handlers write
 * status through ProgressStore or the shared editor, and onResume and onPause set and clear the
 * "service" key while the fragment is in front.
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

/**
 * Every field is public and set in onCreateView, so none is usable before that method has run.
 */
public class LessonTwoFragment57 extends Fragment {
    public TextView mainWordText, rootWordsText, urduTranslation, englishTranslation, relatedWordsText, exampleText, englishExampleText, urduExampleText;
    public TextView timesText, partText, doYouText, yesText, noText;
    public LinearLayout yesLayout, noLayout;
    public TextView previousText, nextText, progressPercentageText;
    public TextView numberText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerRadioGroup;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * Receives the fragment manager in onCreateView and is asked by the click handlers to load the
     * target screen by id or list index.
     */
    public CompletedandPendingScreensLoader  lessonLoader;
    public SerialNumberStore lessonIndexHelper; 
    /**
     * Both list strings stay null unless the fragment arguments carry them; a non-null
     * completedLessons wins over pendingLessons in every branch below.
     */
    public String completedLessons = null, pendingLessons = null ,lessonStatus;
    /**
     * Evaluates to "Lesson162", the preference key holding "Completed" or "Pending" for this
     * entry.
     */
    public String lessonKey = "Lesson" + 162; 
    /**
     * With 162 here, nextLessonId is 163 and previousLessonId is 161. These are used only when no
     * list string was passed in.
     */
    public int currentLessonId = 162, nextLessonId = currentLessonId +1 ,previousLessonId = currentLessonId - 1;
    /**
     * These hold positions returned by SerialNumberStore. They keep their default 0 when the
     * matching lookup returns -1, and in that case the matching button is hidden.
     */
    public int nextCompletedIndex, previousCompletedIndex,nextPendingIndex,previousPendingIndex;
    
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
      rootView =  inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        lessonLoader     = new CompletedandPendingScreensLoader(getFragmentManager());  
       // Kept as locals because only the click listeners created below use them, through capture.
       WarningDialog      warningDialog       = new WarningDialog(getContext());
       ProgressStore  progressStore = new ProgressStore(getContext());
       lessonIndexHelper         = new SerialNumberStore(getContext()); 
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // The editor is captured by the no handler, which writes "Pending" through it directly.
        SharedPreferences prefs       = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");   
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerRadioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar =  rootView.findViewById(R.id.progress_limit);
        progressPercentageText  = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);      
        noLayout = rootView.findViewById(R.id.no_layout);      
        partText.setText("Lesson - 13b");
        timesText.setText("80");   
        nounImage.setImageResource(R.drawable.blue_box_unchecked);   
        verbImage.setImageResource(R.drawable.red_box_checked);   
        letterImage.setImageResource(R.drawable.orange_box_unchecked);   
        numberText.setText("162");
        mainWordText.setText("يَعْبُدُ");
        rootWordsText.setText("ع ب د (نـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He worships or will worship");
        urduTranslation.setText("وہ عبادت کرتا ہے یا کرے گا");
        relatedWordsText.setText("يَعْبُدُ، يَعْبُدُوْنَ، تَعْبُدُ، أَعْبُدُ، تَعْبُدُوْنَ، نَعْبُدُ");

        exampleText.setText("لَاۤ اَعْبُدُ مَا تَعْبُدُوْنَ O");
        englishExampleText.setText("I do not worship what you worship");
        urduExampleText.setText("نہیں میں عبادت کرتا جس کی تم عبادت کرتے ہو");  
        // Copies the saved totals into MainActivity's static fields, which the yes and no handlers
        // read back when they redraw the bar.
        MainActivity.progress =  prefs.getInt("Progress", 0);
        MainActivity.progressPercentage  =  prefs.getFloat("ProgressPercentage", 0);
        lessonStatus =  prefs.getString(lessonKey, "");
        // The bar's range is 0 to 252, so the saved "Progress" count is drawn against that
        // maximum.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");  
           
        // java.util.Objects only exists from API 19 (KITKAT) on. On older devices the block is
        // skipped, and the radios start unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            if (Objects.equals(lessonStatus, "Completed")) {
               
               // A saved "Completed" status checks yes and disables the yes row, so it can't be
               // marked again until no is chosen.
               answerRadioGroup.check(R.id.yes_radio);
               yesLayout.setEnabled(false);
               noLayout.setEnabled(true);
            }  
            else if (Objects.equals(lessonStatus, "Pending")) {
          
               answerRadioGroup.check(R.id.no_radio);
               yesLayout.setEnabled(true);
               noLayout.setEnabled(false);
            }
            else {
                // With no saved status, neither radio is checked, and the Next handler will show
                // the warning instead of navigating.
                answerRadioGroup.clearCheck();
            } 
        } 

        if (getArguments()!=null ) {
            completedLessons = getArguments()
                .getString("completed");
            pendingLessons = getArguments()
                .getString("pending");
        }
        if (completedLessons!=null)
        {
            // A return of -1 means 162 has no later entry in the completed list, so Next and its
            // label are removed. Otherwise the same lookup is repeated to store the index.
            if (lessonIndexHelper.getNextCompletedSerial(completedLessons, currentLessonId) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextCompletedIndex = lessonIndexHelper.getNextCompletedSerial(completedLessons, currentLessonId);
            }
            // The same -1 rule applies backwards. Hiding Previous here keeps its handler from
            // running with the default index 0.
            if (lessonIndexHelper.getPreviousCompletedSerial(completedLessons, currentLessonId) == -1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
               previousCompletedIndex =  lessonIndexHelper.getPreviousCompletedSerial(completedLessons, currentLessonId);
            }
        }
        else if (pendingLessons!=null)
        {
            // Same lookups as the completed branch, but run against the pending list. They are
            // reached only when no completed list was passed in.
            if (lessonIndexHelper.getNextPendingSerial(pendingLessons, currentLessonId) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
               nextPendingIndex =  lessonIndexHelper.getNextPendingSerial(pendingLessons, currentLessonId);
            }
            if (lessonIndexHelper.getPreviousPendingSerial(pendingLessons, currentLessonId) == -1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                previousPendingIndex = lessonIndexHelper.getPreviousPendingSerial(pendingLessons, currentLessonId);
            }
        }
        // Marking known re-enables the no row and disables this one, so the two rows always
        // toggle.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    noLayout.setEnabled(true);
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);
                    progressStore.markCompleted(lessonKey);
                    // The bar is redrawn from MainActivity's static values, so it shows whatever
                    // those fields hold once markCompleted returns.
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    yesLayout.setEnabled(false);
                    
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the status rather than trusting the value from onCreateView, because
                // the yes handler may have changed it since.
                lessonStatus =  prefs.getString(lessonKey, "");
                // Only an entry that was "Completed" goes through markPending and a progress
                // redraw. Otherwise "Pending" is written straight to the preference, and the
                // progress figures are left untouched.
                if (lessonStatus.equals("Completed")) 
                 {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously, so the new status is in memory at once but
                    // may reach disk later.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });         
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation forward requires an answer. For example, a fresh entry with no saved
                // status shows the warning dialog here instead of moving on.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } 
                else 
                {
                    // The check order matches onCreateView, so the index used is the one computed
                    // there for the same list.
                    if (completedLessons!=null)
                    {
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    }  
                    else if (pendingLessons!=null)
                    {
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    } 
                    else
                    {
                        // With no list, this loads entry 163 directly.
                        lessonLoader.loadScreen(nextLessonId);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, going back does not require an answer to be chosen.
                if (completedLessons!=null)
                    {
                        lessonLoader.loadCompletedScreen(previousCompletedIndex);
                    }  
                    else if (pendingLessons!=null)
                    {
                        lessonLoader.loadPendingScreen(previousPendingIndex);
                    }
                    else
                    {
                        // With no list, this steps back to entry 161.
                        lessonLoader.loadScreen(previousLessonId);
                    }
            }
        }); 
        return rootView;
    }
    @Override
    public void onPause() {  
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing "service" when the fragment leaves the foreground means the key is set only
        // while this screen is resumed.
        editor.remove("service");        
        editor.apply();
        super.onPause();
    } 
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();   
        // Records 162 as the entry currently on screen, and onPause removes it again.
        editor.putInt("service", currentLessonId);                        
        editor.apply();    
        super.onResume();
    }
 }
