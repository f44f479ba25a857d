/*
 * Builds the detail screen for one vocabulary word, with its texts hard-coded, and lets the user
 * mark the lesson as completed (yes) or pending (no) under the preference key in lessonKey.
 * onCreateView reads the saved progress and this lesson's status from default SharedPreferences,
 * restores the radio choice, and decides how Next and Previous navigate. If the arguments carry
 * "completed" or "pending", neighbours come from SerialNumberStore lookups and are opened through
 * the loader's completed or pending screens; otherwise the next and previous lesson numbers are
 * used. The progress bar is redrawn from the static MainActivity.progress and progressPercentage
 * fields after each ProgressStore call.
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
import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonFragment15 extends Fragment {
    public View rootView;
    public TextView yesText, noText,doYouText,mainWordText,urduTranslation,englishTranslation,rootWords,
            relatedWords,exampleText,englishExample,urduExample,numberText,timesText,partText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ImageView nounImage,verbImage,letterImage,previousButton,nextButton;
    public LinearLayout yesLayout,noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public SerialNumberStore lessonIndex;
    public CompletedandPendingScreensLoader loader;
    /**
     * These keep 0 when their lookup returns -1, but the matching button is then hidden, so the 0
     * is never used for navigation.
     */
    public int completedNextIndex,completedPrevIndex,pendingNextIndex,pendingPrevIndex;
    /**
     * completedArg is checked before pendingArg everywhere, so if the arguments carry both, the
     * completed list wins.
     */
    public String completedArg = null,pendingArg = null,lessonStatus;
    public TextView nextText,previousText;
    public String lessonKey = "Lesson216";
    public int currentLesson = 216;
    /**
     * Field initializers run in order, so currentLesson is already 216 here, giving nextLesson 217
     * and previousLesson 215 for plain sequential navigation.
     */
    public int nextLesson = currentLesson+1;
    public int previousLesson = currentLesson-1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the view is only returned, and the fragment's container attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Every Next and Previous click below opens its target screen through this loader.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        // warningDialog and progressStore are locals that the click listeners capture, so they
        // live as long as the listeners do.
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        // The title is set only on KITKAT and above, and the cast expects the host activity to be
        // an AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The noLayout listener reuses this one editor when it writes "Pending" directly.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The asset font is applied only to the question prompt and the yes and no labels.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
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
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // The label, serial number, count and word texts below are literals for this screen, not
        // read from any store.
        partText.setText("Lesson - 17a");
        numberText.setText("216");
        timesText.setText("382");
        // The noun box is shown checked and the verb and letter boxes unchecked; the main word and
        // root text take the matching noun colour.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        mainWordText.setText("\u0627\u0670\u064a\u064e\u0629");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Verse");
        urduTranslation.setText("\u0646\u0634\u0627\u0646\u06cc\u060c \u0622\u06cc\u062a");
        relatedWords.setText("\u0627\u0670\u064a\u064e\u0629\u060c \u0627\u0670\u064a\u064e\u0627\u062a");
        exampleText.setText("\u0644\u0651\u0650\u064a\u064e\u062f\u0651\u064e\u0628\u0651\u064e\u0631\u064f\u0648\u0652\u06e4\u0627 \u0627\u0670\u064a\u0670\u062a\u0650\u0647\u0656 O");
        englishExample.setText("That they ponder its verses");
        urduExample.setText("\u062a\u0627\u06a9\u06c1 \u0648\u06c1 \u063a\u0648\u0631 \u06a9\u0631\u06cc\u06ba \u0627\u0633 \u06a9\u06cc \u0622\u06cc\u0627\u062a \u067e\u0631");
        // The values go into MainActivity's static fields, and the click listeners later redraw
        // the bar from those same fields.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0f);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // The bar's maximum is fixed at 252, so the stored Progress count is shown against that
        // total.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // setRoundedText receives the percentage, a fresh StringBuilder and a "%" suffix, and
        // writes the result into progressPercentText.
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the saved choice. "Completed" checks yes and disables the yes layout so it
            // can't be marked again; "Pending" does the reverse. The default "" (never answered)
            // clears both radios. Below KITKAT this block is skipped.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        Bundle args = getArguments();
        if (args != null)
        {
            completedArg = args.getString("completed");
            pendingArg = args.getString("pending");
        }
        // -1 means there is no neighbouring lesson in that direction
        if (completedArg != null)
        {
            // Each lookup runs twice: once to test for -1 and once to store the result. For
            // example, if this is the last completed lesson, the next lookup gives -1 and Next and
            // its label are hidden.
            if (lessonIndex.getNextCompletedSerial(completedArg,currentLesson) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                completedNextIndex = lessonIndex.getNextCompletedSerial(completedArg,currentLesson);
            }
            if (lessonIndex.getPreviousCompletedSerial(completedArg,currentLesson) != -1)
            {
                completedPrevIndex = lessonIndex.getPreviousCompletedSerial(completedArg,currentLesson);
            }
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }
        else if (pendingArg != null)
        {
            // This is reached only when completedArg is null, and it mirrors the completed branch
            // using the pending-list lookups.
            if (lessonIndex.getNextPendingSerial(pendingArg,currentLesson) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                pendingNextIndex = lessonIndex.getNextPendingSerial(pendingArg,currentLesson);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingArg,currentLesson) != -1)
            {
                pendingPrevIndex = lessonIndex.getPreviousPendingSerial(pendingArg,currentLesson);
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
                // Marks the lesson completed through ProgressStore, then redraws the bar and
                // percentage from the static fields. Disabling yes and enabling no keeps the two
                // layouts in opposite states.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because a yes click since onCreateView may have
                // changed it.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                if (lessonStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a lesson that was "Completed" goes through ProgressStore.markPending,
                    // and the bar is then refreshed.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentText);
                    noLayout.setEnabled(false);
                }
                else
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // If the status is empty or already "Pending", "Pending" is written straight
                    // to preferences and the progress display is left as it is.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Next only moves on once a yes or no choice is checked; otherwise the warning
                // dialog is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArg != null)
                    {
                        // The mode chosen from the arguments decides the target: the stored
                        // completed or pending neighbour, else nextLesson.
                        loader.loadCompletedScreen(completedNextIndex);
                    }
                    else if (pendingArg != null)
                    {
                        loader.loadPendingScreen(pendingNextIndex);
                    }
                    else
                    {
                        loader.loadScreen(nextLesson);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Previous needs no yes or no answer and follows the same mode order as Next,
                // using the stored previous neighbour or previousLesson.
                if (completedArg != null)
                {
                    loader.loadCompletedScreen(completedPrevIndex);
                }
                else if (pendingArg != null)
                {
                    loader.loadPendingScreen(pendingPrevIndex);
                }
                else
                {
                    loader.loadScreen(previousLesson);
                }
            }
        });
        return rootView;
    }
    // Remembers the lesson currently on screen under "service"
    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The value written is 216, taken from currentLesson; apply() saves it without blocking
        // before super.onResume().
        editor.putInt("service",currentLesson);
        editor.apply();
        super.onResume();
    }
    // Forgets the lesson stored under "service"
    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // remove and apply are chained on the same editor, so the key is dropped before
        // super.onPause() runs.
        editor.remove("service").apply();
        super.onPause();
    }
}
