/*
 * Shows the fixed content of one vocabulary lesson (number 93), lets the learner mark it as known
 * or not known, and moves to the next or previous lesson. onCreateView binds the views and fills
 * in the word, translations and example. It then restores this lesson's saved status from the
 * default SharedPreferences and the shared progress kept in MainActivity's static fields. Last, it
 * decides which navigation buttons to show. When the fragment is opened with a "completed" or
 * "pending" argument, next and previous walk that list through SerialNumberStore and the loader;
 * otherwise they step to lessons 94 and 92. onResume writes this lesson's number under the
 * "service" preference, and onPause passes that key to TextHelper.migratePreference.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment30 extends Fragment{
    public TextView partLabel;
    public TextView timesLabel;

    /**
     * Field initializers run in order, so this value fixes lessonKey as "Lesson93" and the
     * neighbours as 94 and 92 at construction. Changing lessonNumber later would not update those
     * derived fields.
     */
    public int lessonNumber = 93;
    public String lessonKey = "Lesson" + lessonNumber;
    public ImageView nounImage, verbImage, letterImage;
    public TextView english, urdu, rootWord, relatedWord ;
    public TextView example, eng_exampe, urdu_exampe;
    public TextView progressText;
    public ProgressBar progressLimit;
    public TextView doYouText, yesText, noText;

    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;

    public CompletedandPendingScreensLoader loader;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    /**
     * These are used only when neither a completed nor a pending argument was supplied.
     */
    public int nextLessonNumber = lessonNumber+1;
    public int previousLessonNumber = lessonNumber-1;

    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;

    public TextView number;

    public TextView arabicWord;

    /**
     * Both are read from the fragment arguments. A non-null value switches navigation to list
     * mode. completed is checked first everywhere, so if both are given the completed list wins.
     */
    public String completed = null;
    public String pending = null;

    /**
     * These are set only when the matching lookup does not return -1. Otherwise they stay 0, but
     * the button that would use them is hidden.
     */
    public int completedNumber, pendingNumber;
    public int previousCompletedNumber, previousPendingNumber;

    public SerialNumberStore lessonIndexer;

    public View v;
    /**
     * Holds "Completed", "Pending", or "" when nothing has been stored for lessonKey yet.
     */
    public String lessonStatus ;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");


        // All screen changes from the next and previous buttons go through this loader.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        // The cast requires the host to be an AppCompatActivity with a support action bar;
        // otherwise this line throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The no-answer handler captures this editor so it can write "Pending" directly when the
        // lesson was not completed.
        final SharedPreferences.Editor editor = prefs.edit();

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) v.findViewById(R.id.do_you);
        yesText   = (TextView) v.findViewById(R.id.yes_text);
        noText   = (TextView) v.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        answerGroup = (RadioGroup) v.findViewById(R.id.radio_group);

        previousButton = (ImageView) v.findViewById(R.id.previous_button);
        nextButton = (ImageView) v.findViewById(R.id.next_button);

        previousText = (TextView) v.findViewById(R.id.previous_text);
        nextText  = (TextView) v.findViewById(R.id.next_text);

        yesRadio = (RadioButton)v.findViewById(R.id.yes_radio);
        noRadio  = (RadioButton)v.findViewById(R.id.no_radio);

        progressLimit     = (ProgressBar)v.findViewById(R.id.progress_limit);
        progressText      = (TextView) v.findViewById(R.id.progress_percentrage);

        partLabel = (TextView)v.findViewById(R.id.part);
        number = (TextView)v.findViewById(R.id.number1);
        arabicWord = (TextView)v.findViewById(R.id.main_word);
        rootWord = (TextView)v.findViewById(R.id.root_words);
        urdu = (TextView) v.findViewById(R.id.urdu_translation);
        english = (TextView) v.findViewById(R.id.english_translation);
        relatedWord = (TextView) v.findViewById(R.id.related_words);

        example = (TextView) v.findViewById(R.id.example);
        eng_exampe = (TextView) v.findViewById(R.id.eng_exampe);
        urdu_exampe = (TextView)v.findViewById(R.id.urdu_exampe);

        timesLabel = (TextView)v.findViewById(R.id.no_of_times);

        nounImage = (ImageView)v.findViewById(R.id.noun_image);
        verbImage  = (ImageView)v.findViewById(R.id.verb_image);
        letterImage   = (ImageView)v.findViewById(R.id.letter_image);

        yesLayout   = (LinearLayout) v.findViewById(R.id.yes_layout);
        noLayout    = (LinearLayout) v.findViewById(R.id.no_layout);

        // The lesson content is fixed here. Only the noun box is shown checked, matching the noun
        // colour given to the Arabic word and root below.
        partLabel.setText("Lesson - 8b");
        timesLabel.setText("225");

        nounImage.setImageResource(R.drawable.blue_box_checked);

        verbImage.setImageResource(R.drawable.red_box_unchecked);

        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        number.setText("93");
        arabicWord.setText("هٰذَا");
        rootWord.setText("");
        rootWord.setTextColor(getResources().getColor(R.color.nounColor));
        arabicWord.setTextColor(getResources().getColor(R.color.nounColor));
        english.setText("This (masculine)");
        urdu.setText("یہ");

        relatedWord.setText("");

        example.setText("\u0647\u0670\u0630\u064e\u0627 \u0635\u0650\u0631\u064e\u0627\u0637\u064c \u0645\u0651\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0652\u0645\u064c O");
        eng_exampe.setText("That is the straight path");
        urdu_exampe.setText("یہ سیدھا راستہ ہے");



        // Progress is loaded into MainActivity's static fields. The click handlers redraw the bar
        // from these same fields after each ProgressStore call.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage  = prefs.getFloat("ProgressPercentage",0);
        lessonStatus = prefs.getString(lessonKey,"");

        // The bar's maximum is a fixed 252, and the stored progress count is shown against it.
        progressLimit.setMax(252);
        progressLimit.setProgress(MainActivity.progress);
        StringBuilder builder = new StringBuilder();
        TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressText);


        // The saved answer is restored only on API 19 and above, where Objects.equals exists.
        // Completed disables the yes row so it cannot be marked twice, Pending disables the no
        // row, and any other value clears the group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus,"Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            }else if (Objects.equals(lessonStatus,"Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are null when the fragment is opened without a bundle. Both strings then stay
        // null and sequential navigation by lesson number is used.
        Bundle bundle = this.getArguments();
        if (bundle != null){
            completed = bundle.getString("completed");
            pending = bundle.getString("pending");

        }
        // Each lookup runs once to test for -1 (no neighbour, so the button and its label are
        // hidden) and again to store the target. For example, if 93 is the last entry in the
        // completed list, next disappears but previous may stay.
        if (completed != null){
            if (lessonIndexer.getNextCompletedSerial(completed,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedNumber = lessonIndexer.getNextCompletedSerial(completed,lessonNumber);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completed,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousCompletedNumber = lessonIndexer.getPreviousCompletedSerial(completed,lessonNumber);
            }
        }else if (pending != null){
            if (lessonIndexer.getNextPendingSerial(pending,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingNumber = lessonIndexer.getNextPendingSerial(pending,lessonNumber);
            }

            if (lessonIndexer.getPreviousPendingSerial(pending,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousPendingNumber = lessonIndexer.getPreviousPendingSerial(pending,lessonNumber);
            }

        }

        // A yes tap marks the lesson completed through ProgressStore and then redraws the bar and
        // percentage from MainActivity's fields. Disabling the yes row afterwards blocks repeated
        // marking until no is tapped.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressLimit.setProgress(MainActivity.progress);
                StringBuilder builder = new StringBuilder();
                TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressText);

                yesLayout.setEnabled(false);
            }
        });

        // The status is read again from preferences because a yes tap may have changed it since
        // the view was created.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lessonStatus = prefs.getString(lessonKey,"");
                // Only a Completed lesson goes through ProgressStore.markPending and redraws
                // progress. A Pending or unset lesson just has "Pending" stored, with no progress
                // change.
                if (lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressLimit.setProgress(MainActivity.progress);
                    StringBuilder builder = new StringBuilder();
                    TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressText);

                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });


        // Moving forward requires an answer. With neither radio checked, the warning dialog shows
        // and the screen stays. Otherwise the target follows the completed, then pending, then
        // sequential priority.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else {

                    if (completed != null){
                        loader.loadCompletedScreen(completedNumber);
                    }else if (pending != null){
                        loader.loadPendingScreen(pendingNumber);
                    }
                    else
                    {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        // Going back needs no answer and uses the same priority as next, with the previous-side
        // targets.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completed != null){
                    loader.loadCompletedScreen(previousCompletedNumber);
                }else if (pending != null){
                    loader.loadPendingScreen(previousPendingNumber);
                }
                else
                {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });


        return v;
    }

    /**
     * TextHelper.migratePreference is given the "service" key with a default of 0 each time the
     * fragment pauses.
     */
    @Override
    public void onPause() {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(defaultPrefs, "service", "service", 0);
        super.onPause();
    }

    /**
     * The current lesson number is written under "service". apply commits asynchronously, so other
     * readers may briefly see the old value.
     */
    @Override
    public void onResume() {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edito = defaultPrefs.edit();
        edito.putInt("service", lessonNumber);
        edito.apply();
        defaultPrefs.getInt("service", 0);
        super.onResume();
    }
}
