/*
 * Shows a single vocabulary lesson screen, fills a shared layout with fixed text and images, lets
 * the user mark the lesson completed or pending, and moves to a neighbouring lesson. onCreateView
 * reads the saved status and overall progress from the default SharedPreferences. It then uses the
 * fragment arguments to choose one of three navigation modes: through the completed list, through
 * the pending list, or by plain lesson number. The yes and no rows record the status through
 * ProgressStore or the preferences editor, then redraw the progress bar from static fields on
 * MainActivity. The next and previous buttons pass a lesson number to
 * CompletedandPendingScreensLoader, and onResume and onPause keep this lesson's number under the
 * "service" key only while the screen is visible.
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

public class LessonDetailFragment8  extends Fragment {

    public View rootView;
    public String lessonStatus;
    public String completedLessons=null;
    public String pendingLessons=null;
    public LinearLayout yesLayout,noLayout;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    public TextView partLabel,numberText,mainWordText,rootWordsText,urduTranslationText,englishTranslationText,relatedWordsText,exampleText,englishExampleText,urduExampleText,timesCountText,doYouText,yesText,noText,previousText,nextText,progressPercentageText;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public RadioButton yesRadio,noRadio;
    public CompletedandPendingScreensLoader loader;
    /**
     * Preference key for this lesson's status string, "Completed" or "Pending"; it is paired with
     * lessonNumber 208, so both must be changed together.
     */
    public String lessonKey = "Lesson208";
    /**
     * These hold the targets found in the completed or pending list. They stay 0 when a lookup
     * returns -1, but the matching button is hidden in that case, so the zero is never passed to
     * the loader.
     */
    public int completedNextLesson,completedPreviousLesson,pendingNextLesson,pendingPreviousLesson;
    /**
     * Fixed numbers used when no list arrives in the arguments; lessonNumber is also the position
     * given to every SerialNumberStore lookup and the value onResume saves.
     */
    public int lessonNumber= 208, nextLessonNumber = 209,previousLessonNumber = 207;
    public SerialNumberStore navigator;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // The loader gets the fragment manager so it can replace this screen. The dialog and store
        // are effectively final locals because the anonymous click listeners below capture them.
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The action bar title is set only from KitKat up; there the host must be an
        // AppCompatActivity with a support action bar, because the cast and setTitle run without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

        } else {

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");

        }

        // Both are final so the no row's listener can reread the stored status and write "Pending"
        // through the same editor.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        // The font is loaded from the app's assets and applied only to the question and the yes
        // and no labels.
        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText= rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);

        yesText.setTypeface(fontFace);
        noText.setTypeface(fontFace);
        doYouText.setTypeface(fontFace);

        radioGroup=rootView.findViewById(R.id.radio_group);

        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio=rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressPercentageText=rootView.findViewById(R.id.progress_percentrage);
        partLabel=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWordText=rootView.findViewById(R.id.main_word);
        rootWordsText=rootView.findViewById(R.id.root_words);
        urduTranslationText=rootView.findViewById(R.id.urdu_translation);
        englishTranslationText=rootView.findViewById(R.id.english_translation);
        relatedWordsText=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExampleText=rootView.findViewById(R.id.eng_exampe);
        urduExampleText=rootView.findViewById(R.id.urdu_exampe);
        timesCountText=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);

        // Fixed content for this lesson: label, count and the three type boxes, where only the
        // verb box is drawn checked; the remaining text views get fixed strings below.
        partLabel.setText("Lesson - 16b");
        timesCountText.setText("37");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("208");
        mainWordText.setText("\u0627\u064f\u0639\u0652\u0628\u064f\u062f\u0652");
        rootWordsText.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        // Root and main word share the verb colour, which matches the checked verb box.
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("Worship!");
        urduTranslationText.setText("\u0639\u0628\u0627\u062f\u062a \u06a9\u0631");
        relatedWordsText.setText("\u0627\u064f\u0639\u0652\u0628\u064f\u062f\u0652\u060c \u0627\u064f\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0628\u064f\u062f\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0652\u0627");
        exampleText.setText("\u064a\u0670\u0642\u064e\u0648\u0652\u0645\u0650 \u0627\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0627 \u0627\u0644\u0644\u0647\u064e \u0645\u064e\u0627 \u0644\u064e\u0643\u064f\u0645\u0652 \u0645\u0651\u0650\u0646\u0652 \u0627\u0650\u0644\u0647\u064d \u063a\u064e\u064a\u0652\u0631\u064f\u0647\u0657 O");
        englishExampleText.setText("O my people, worship Allah; you have no deity other than Him");
        urduExampleText.setText("\u0627\u06d2 \u0645\u06cc\u0631\u06cc \u0642\u0648\u0645! \u0627\u0644\u0644\u06c1 \u06a9\u06cc \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u0648\u060c \u0646\u06c1\u06cc\u06ba \u06c1\u06d2\u062a\u0645\u06c1\u0627\u0631\u0627 \u06a9\u0648\u0626\u06cc \u0645\u0639\u0628\u0648\u062f \u0627\u0633 \u06a9\u06d2 \u0633\u0648\u0627 ");


        //retrive progress
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        // Progress is a count out of 252, the bar maximum set below, and the percentage is stored
        // as a separate float. For example, a stored count of 126 fills half the bar. Both values
        // are copied into static fields on MainActivity, and the click listeners read them back
        // after a status change.
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0.0F);
        // An empty string means no status is stored for this lesson yet, which leads to the
        // clearCheck branch below.
        lessonStatus = defaultSharedPreferences.getString(lessonKey, "");

        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float uses Java's default string form, so a stored 50 shows as "50.0%".
        progressPercentageText.setText(MainActivity.progressPercentage+"%");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            // do nothing

        } else {

            // The row matching the stored status is disabled so that tapping it again does
            // nothing, and the other row stays enabled so the user can switch. Below KitKat the
            // radio state is not restored at all.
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


        // When both "completed" and "pending" are present, the completed list takes precedence in
        // every check below; with neither, the fixed neighbour numbers are used.
        Bundle args = getArguments();
        if (args!=null)
        {
            completedLessons=args.getString("completed");
            pendingLessons = args.getString("pending");
        }

        if(completedLessons!=null)
        {
            // Each SerialNumberStore lookup returns -1 when the list has no neighbour in that
            // direction. The button and its label are then hidden; otherwise the lookup is run
            // again and its result is kept for the click handler.
            if(navigator.getNextCompletedSerial(completedLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedNextLesson=navigator.getNextCompletedSerial(completedLessons,lessonNumber);
            }

            if(navigator.getPreviousCompletedSerial(completedLessons,lessonNumber) != -1){
                completedPreviousLesson = navigator.getPreviousCompletedSerial(completedLessons,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }
        else if(pendingLessons!=null){

            // Same pattern as the completed branch, but run against the pending list.
            if(navigator.getNextPendingSerial(pendingLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingNextLesson=navigator.getNextPendingSerial(pendingLessons,lessonNumber);
            }

            if(navigator.getPreviousPendingSerial(pendingLessons,lessonNumber) != -1){
                pendingPreviousLesson = navigator.getPreviousPendingSerial(pendingLessons,lessonNumber);
            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        // Marks the lesson completed: ProgressStore records it, the bar and label are redrawn from
        // MainActivity's static values, and this row disables itself while enabling the no row.
        yesLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage+"%");
                yesLayout.setEnabled(false);

            }

        });

        noLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The status is reread from preferences rather than taken from the field, because
                // the yes row never updates lessonStatus; the empty default keeps equals from
                // being called on null.
                lessonStatus = defaultSharedPreferences.getString(lessonKey, "");

                // Only a lesson that was completed goes through ProgressStore.markPending and a
                // progress redraw. Any other state, including unanswered, is stored as "Pending"
                // directly through the editor, and the bar is left as it was.
                if(lessonStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage+"%");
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

        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Moving forward needs an answer: if neither radio button is checked, the warning
                // dialog appears and no screen is loaded.
                if(!yesRadio.isChecked() && !noRadio.isChecked())
                {
                    warningDialog.showErrorDialog();
                }
                else
                {
                    // Uses the same precedence as the setup code: completed list first, then
                    // pending list, then the fixed next number 209.
                    if(completedLessons!=null)
                    {
                        loader.loadCompletedScreen(completedNextLesson);
                    }
                    else if(pendingLessons!=null)
                    {
                        loader.loadPendingScreen(pendingNextLesson);
                    }
                    else
                    {
                        loader.loadScreen(nextLessonNumber);
                    }

                }

            }

        });

        previousButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Going back needs no answer, unlike next; the target follows the same list
                // precedence and falls back to 207.
                if(completedLessons!=null)
                {
                    loader.loadCompletedScreen(completedPreviousLesson);
                }
                else if(pendingLessons!=null)
                {
                    loader.loadPendingScreen(pendingPreviousLesson);
                }
                else
                {
                    loader.loadScreen(previousLessonNumber);
                }


            }

        });


        // The view is returned with all listeners attached; nothing is restored from
        // savedInstanceState.
        return rootView;

    }

    /**
     * Writes this lesson's number under "service". onPause() removes the same key.
     */
    @Override
    public void onResume() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so other readers of the same preferences see the new number immediately.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();

    }


    @Override
    public void onPause() {
        // Removes the value that onResume() stored, so the key is gone rather than left holding an old
        // lesson number.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

}
