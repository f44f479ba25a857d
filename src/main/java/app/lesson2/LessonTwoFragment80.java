/*
 * Builds one vocabulary lesson screen: it inflates a shared lesson layout, fills it with fixed
 * text and images for lesson 219, and shows overall progress read from the default shared
 * preferences. A pair of clickable yes/no layouts lets the user mark the lesson as completed or
 * pending, and the status is stored under lessonKey either through ProgressStore or directly
 * through the preferences editor. The next and previous buttons step through the plain lesson
 * sequence. If the fragment was opened with a "completed" or "pending" list in its arguments, they
 * step through that list instead, using serials from SerialNumberStore. onResume and onPause keep
 * the "service" preference key in step with the lesson on screen.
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
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment80 extends Fragment {

    /**
     * Holds the stored status string for lessonKey. "Completed" and "Pending" each select a radio
     * button, and any other value, including the empty default, leaves both unchecked.
     */
    public String lessonStatus;
    public TextView urduTranslation,repeatCountText,mainWord,rootWords,related_words,englishTranslation,exampleText, doYouText,yesText,noText,
            urduExample,englishExample,numberText,lessonTitle,nextText,previousText,progressPercentage;
    public ImageView nextImage,previousImage,nounImage,verbImage,letterImage;
    /**
     * These are set only from the fragment arguments. When both are non-null, completedLessons
     * wins in the navigation setup and in both click handlers.
     */
    public String completedLessons=null,pendingLessons=null;
    public RadioGroup group;

    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public LinearLayout yesLayout,noLayout;

    public View rootView;
    /**
     * Each id stays 0 when its serial lookup returns -1, but in that case the matching button is
     * hidden, so the 0 is not reached through a click.
     */
    public int completedNextId,pendingNextId,completedPreviousId,pendingPreviousId;
    /**
     * The preference key for this lesson's status; it matches "Lesson" followed by lessonId, 219.
     */
    public String lessonKey="Lesson219";
    /**
     * nextLessonId and previousLessonId are used only when neither list argument was passed, which
     * gives plain sequential navigation 218, 219, 220.
     */
    public int lessonId=219,nextLessonId=220,previousLessonId=218;
    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore serialNumberStore;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in onCreateView instead.
     */
    public LessonTwoFragment80(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screenLoader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        serialNumberStore=new SerialNumberStore(getContext());
        // The action bar title is set only when SDK_INT is at least KITKAT; on older versions it
        // keeps whatever title it had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity host = (AppCompatActivity)getActivity();
            ActionBar bar = host.getSupportActionBar();
            assert bar != null;
            ActionBar compat = bar;
            compat.setTitle("Details");
        }

        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is captured by the "no" click handler, which uses it to write "Pending" when
        // the lesson was not already completed.
        final SharedPreferences.Editor editor =sharedPref.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        group=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousImage=rootView.findViewById(R.id.previous_button);
        nextImage=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentage=(TextView)rootView.findViewById(R.id.progress_percentrage);

        lessonTitle=(TextView)rootView.findViewById(R.id.part);
        numberText=(TextView)rootView.findViewById(R.id.number1);
        mainWord=(TextView)rootView.findViewById(R.id.main_word);
        rootWords=(TextView)rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);
        related_words=(TextView)rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        englishExample=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample=(TextView)rootView.findViewById(R.id.urdu_exampe);
        repeatCountText=(TextView)rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);
        // Everything from here to the example sentences is fixed content for this one lesson;
        // other lesson fragments fill the same view ids with their own values.
        lessonTitle.setText("Lesson - "+"17a");
        repeatCountText.setText("16"
        );

             // Exactly one of the three boxes is shown checked, marking the word type for this
             // lesson.
             nounImage.setImageResource(R.drawable.blue_box_checked);

            verbImage.setImageResource(R.drawable.red_box_unchecked);

            letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("219");
        mainWord.setText("\u0627\u064e\u0644\u0652\u0628\u064e\u0627\u0628");
        rootWords.setText("\u0644 \u0628 \u0628");
        // The root letters and the main word share the noun colour, which matches the noun box
        // being the checked one.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Understanding (plural)");
        urduTranslation.setText("\u0639\u0642\u0644 (\u062c\u0645\u0639)");
        related_words.setText("");
        exampleText.setText("\u0648\u064e\u0644\u0650\u064a\u064e\u062a\u064e\u0630\u064e\u0643\u0651\u064e\u0631\u064e \u0627\u064f\u0648\u0644\u064f\u0648\u0627 \u0627\u0644\u0652\u0627\u064e\u0644\u0652\u0628\u064e\u0627\u0628\u0650 O");
        englishExample.setText("And that men of understanding may receive admonition.");
        urduExample.setText("\u0627\u0648\u0631 \u062a\u0627\u06a9\u06c1 \u0646\u0635\u06cc\u062d\u062a \u067e\u06a9\u0691\u06cc\u06ba \u0639\u0642\u0644 \u0648\u0627\u0644\u06d2");

        // The stored Progress and ProgressPercentage are copied into static fields of
        // MainActivity, and both default to 0 when nothing has been stored yet; the bar and label
        // below read those fields.
        MainActivity.progress=sharedPref.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPref.getFloat("ProgressPercentage", 0);
        lessonStatus=sharedPref.getString(lessonKey,"");
             // 252 is the bar's maximum, so a stored Progress of 126 would fill half of it.
             progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
        // The saved status is restored into the radio group only on KITKAT and above; below that
        // both buttons keep their layout default.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            if (Objects.equals(lessonStatus, "Completed"))
            {
                // The layout that matches the current status is disabled, so choosing the same
                // answer again does nothing, while the other layout stays clickable.
                group.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending"))
            {
                group.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                group.clearCheck();

            }
        }

        // Arguments are optional. Without them, both list fields stay null and navigation falls
        // through to the fixed neighbour ids.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons=bundle.getString("completed");
            pendingLessons=bundle.getString("pending");
        }


        if(completedLessons!=null)
        {
            // Each lookup runs twice, once to test for -1 and once to store the id, with the same
            // arguments. A -1 hides both the image and its label.
            if (serialNumberStore.getNextCompletedSerial(completedLessons, lessonId) == -1) {
                nextImage.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextId=serialNumberStore.getNextCompletedSerial(completedLessons,lessonId);
            }
            if (serialNumberStore.getPreviousCompletedSerial(completedLessons, lessonId) == -1) {
                previousImage.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousId=serialNumberStore.getPreviousCompletedSerial(completedLessons,lessonId);
            }
        }
        else if(pendingLessons!=null)
        {
            if (serialNumberStore.getNextPendingSerial(pendingLessons, lessonId) == -1) {
                nextImage.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextId=serialNumberStore.getNextPendingSerial(pendingLessons,lessonId);
            }
            if (serialNumberStore.getPreviousPendingSerial(pendingLessons, lessonId) == -1) {
                previousImage.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousId=serialNumberStore.getPreviousPendingSerial(pendingLessons,lessonId);
            }

        }


        // The progress views are redrawn from MainActivity's static fields after markCompleted
        // runs, so whatever that call leaves in them is shown. Reversing the order would show the
        // values from before the change.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                 progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read from preferences rather than taken from the field, because
                // the "yes" handler stores through ProgressStore and never updates lessonStatus.
                lessonStatus=sharedPref.getString(lessonKey,"");
                // Only a lesson that was completed goes through markPending and a progress redraw.
                // For an empty or already pending status, "Pending" is written directly, and the
                // progress values are left unchanged.
                if(lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);

                     noLayout.setEnabled(false);
                }
                else
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                 }
            }
        });

        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward is blocked until one answer is chosen, and the warning dialog is
                // shown instead; the previous button has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {

                    warningDialog.showErrorDialog();

                } else {
                    // Completed list, then pending list, then the plain next id: the same priority
                    // as the setup code, so the ids used here are the ones computed there.
                    if (completedLessons != null) {
                        screenLoader.loadCompletedScreen(completedNextId);
                    } else if(pendingLessons!=null) {
                        screenLoader.loadPendingScreen(pendingNextId);
                    } else{
                        screenLoader.loadScreen(nextLessonId);
                    }
                }
            }
        });

        previousImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same branch order as the next button, but uses the previous
                // ids.
                if(completedLessons!=null) {
                    screenLoader.loadCompletedScreen(completedPreviousId);
                }
                else if(pendingLessons!=null) {
                    screenLoader.loadPendingScreen(pendingPreviousId);
                }
                else{
                    screenLoader.loadScreen(previousLessonId);}
            }
        });

        return rootView;
    }

    // Clears the stored id of the currently shown lesson.
    @Override
    public void onPause() {

        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Stores the id of the currently shown lesson.
    @Override
    public void onResume() {

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // This id is what onPause() removes, so the key holds the lesson shown last.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
