/*
 * Shows one vocabulary card (serial 188, lesson part 15a) with a fixed word, translations and
 * example, and lets the user mark it completed ("yes") or pending ("no"). onCreateView binds the
 * views and restores the card's saved status from default SharedPreferences under lessonKey. It
 * also copies overall progress into static MainActivity fields, which the progress bar displays.
 * The previous and next buttons work in one of three modes chosen from the fragment arguments:
 * only completed cards, only pending cards, or the plain sequence using lessonNumber plus or minus
 * one. onResume writes lessonNumber under "service" and onPause removes it, so that key names this
 * card only while the fragment is resumed.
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
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * All state lives in fields so that the click listeners created in onCreateView can read it when
 * they fire later.
 */
public class LessonTwoFragment58 extends Fragment
{
    public View rootView;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public ImageView nextButton;
    public ImageView previousButton;

    public TextView yesText;
    public TextView noText;
    public TextView question;
    public TextView partText;
    public TextView numberText;
    public TextView mainWordText;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView timesCountText;
    public TextView progressPercentText;
    public TextView previousText;
    public TextView nextText;

    public RadioButton yesRadio;
    public RadioButton noRadio;
    public RadioGroup answerGroup;

    public ProgressBar progressBar;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    /**
     * Status read from preferences under lessonKey: "Completed", "Pending", or "" when the card
     * was never answered.
     */
    public String savedStatus;
    /**
     * Serials of the neighbouring cards in the filtered modes. Each stays 0 when its lookup
     * returns -1, but the matching button is then hidden, so a visible button never loads that 0.
     */
    public int completedPreviousIndex;
    public int completedNextIndex;
    public int pendingPreviousIndex;
    public int pendingNextIndex;

    /**
     * Values of the "completed" and "pending" arguments. If both are set, completed wins, because
     * every check tests it first.
     */
    public String completedLesson = null;
    public String pendingLesson = null;


    /**
     * These values place the fragment in the sequence: the preference key for its status, its own
     * serial, and the serials the plain next and previous buttons load.
     */
    public String lessonKey = "Lesson188";
    public int lessonNumber=188;
    public int nextLessonNumber=189;
    public int previousLessonNumber=187;

    public CompletedandPendingScreensLoader screenLoader;
    public SerialNumberStore lessonIndexer;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        // The loader swaps screens through the fragment manager and must exist before the
        // listeners below call it.
        screenLoader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer=new SerialNumberStore(getContext());

        // Requires an AppCompatActivity host with a support action bar; otherwise the cast or
        // requireNonNull throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is shared with the "no" listener, which applies each change itself.
        final SharedPreferences.Editor editor=sharedPreferences.edit();

        // The asset font is applied only to the question and the yes/no labels.
        final Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        question=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        question.setTypeface(typeface);

        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar=rootView.findViewById(R.id.progress_limit);
        progressPercentText=rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //Setting Text
        partText.setText("Lesson - 15a");
        timesCountText.setText("241");

        // Only the noun box is checked, and the word and root use nounColor, matching that
        // marking.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("188");
        mainWordText.setText("\u0646\u064e\u0627\u0633");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("People");
        urduTranslation.setText("\u0644\u0648\u06af");
        relatedWords.setText("");
        exampleText.setText("\u0645\u064e\u0644\u0650\u0643\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650\u0650 O");
        englishExample.setText("The King of Mankind");
        urduExample.setText("\u0644\u0648\u06af\u0648\u06ba \u06a9\u06d2 \u0628\u0627\u062f\u0634\u0627\u06c1 \u06a9\u06cc");

        // Progress values are copied into static MainActivity fields. The listeners redisplay
        // these fields after calling ProgressStore without rereading preferences.
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        savedStatus=sharedPreferences.getString(lessonKey,"");
        // The maximum is fixed at 252 while the value is the saved Progress count; for example, a
        // count of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Restores the radio choice. The layout matching the saved answer is disabled so tapping
        // it again does nothing, while the other stays enabled for switching. Any other value,
        // including "" for an unanswered card, leaves both unchecked. Below API 19 the whole block
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(savedStatus, "Completed"))
            {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(savedStatus, "Pending"))
            {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
            {
                answerGroup.clearCheck();
            }
        }

        //for checking which index is present next i:e completed or pending
        Bundle bundle = getArguments();
        if (bundle!=null)
        {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        if (completedLesson != null)
        {
            // A lookup returns -1 when no neighbour exists in the filtered list, and the button
            // and its label are then hidden. Each lookup runs twice: once for the test and once to
            // store the result.
            if (lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                completedNextIndex = lessonIndexer.getNextCompletedSerial(completedLesson,lessonNumber);
            }

            if (lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber) == -1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                completedPreviousIndex = lessonIndexer.getPreviousCompletedSerial(completedLesson,lessonNumber);
            }

        }
        else if (pendingLesson !=null)
        {
            // Same handling as the completed branch, but walking the pending list.
            if (lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                pendingNextIndex = lessonIndexer.getNextPendingSerial(pendingLesson,lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber) == -1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                pendingPreviousIndex = lessonIndexer.getPreviousPendingSerial(pendingLesson,lessonNumber);
            }
        }

        // Persistence of "yes" is delegated to ProgressStore, and the bar is then redrawn from the
        // static fields. The layout is disabled last so repeated taps do nothing.
        yesLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");


                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Re-reads the status because the "yes" listener writes through ProgressStore, not
                // this field, so the field may be stale.
                savedStatus= sharedPreferences.getString(lessonKey,"");

                // Only a previously completed card goes through markPending, which updates
                // progress. An unanswered card is simply stored as "Pending", and progress is left
                // untouched.
                if (savedStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");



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

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Moving forward requires an answer. With neither radio checked, the warning
                // dialog is shown and no screen loads.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                {
                    warningDialog.showErrorDialog();
                }
                else
                    {
                    // The target follows the mode fixed in onCreateView: the filtered neighbour
                    // serial if arguments were given, otherwise lessonNumber plus one (189).
                    if (completedLesson != null)
                    {
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    }
                    else if (pendingLesson != null)
                    {
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    }
                    else
                        screenLoader.loadScreen(nextLessonNumber);
                }

            }
        });

        // Going back needs no answer, unlike next. It uses the same mode order, or lessonNumber
        // minus one (187) in plain mode.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (completedLesson != null)
                {
                    screenLoader.loadCompletedScreen(completedPreviousIndex);
                }
                else if (pendingLesson != null)
                {
                    screenLoader.loadPendingScreen(pendingPreviousIndex);
                }
                else
                    screenLoader.loadScreen(previousLessonNumber);

            }
        });


        return rootView;
    }

    /**
     * Removes "service" so it no longer names this card once the fragment leaves the foreground.
     */
    @Override
    public void onPause() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        sharedPreferences.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        // Records this card's serial under "service" while the fragment is in the foreground.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor;
        editor=sharedPreferences.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
