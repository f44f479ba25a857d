/*
 * Shows vocabulary entry 123 with a yes/no answer, stores that answer under the preference key
 * "Lesson123", and steps to the neighbouring entries. onCreateView inflates the layout, fills it
 * with fixed text and images, and restores any saved answer into the radio group. It then reads
 * the "completed" or "pending" arguments to choose which list the previous and next buttons move
 * through, and attaches the click listeners. The listeners share the shared-preferences editor,
 * lessonStatus, the ProgressStore and the neighbour indices worked out during setup. onResume
 * writes lessonId under "service", and onPause sets that key back to 0.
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

public class LessonDetailFragment56 extends Fragment {

    View rootView;
    TextView questionText, yesText, noText,urduExample, englishExample,englishTranslation,rootWords,urduTranslation,mainWord,partLabel,numberText,exampleText, relatedWords,timesCount;
    RadioGroup answerGroup;

    RadioButton yesRadio;
    RadioButton noRadio;
    LinearLayout yesLayout, noLayout;

    ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    TextView previousText, nextText;
    ProgressBar progressBar;
    TextView progressText;
    private SerialNumberStore lessonNavigator;

    /**
     * Each index is set only when SerialNumberStore finds a neighbour. Otherwise it stays 0 and
     * its button is hidden, so the 0 is never used for navigation.
     */
    private int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;

    /**
     * Both stay null unless the fragment's arguments supply them, and null is what sends
     * navigation to the fallback ids.
     */
    String completedLesson = null;
    String pendingLesson = null;

    /**
     * The value read from this key drives the restored radio state: "Completed", "Pending", or ""
     * when nothing has been stored yet.
     */
    String lessonKey = "Lesson123";

    String lessonStatus;


    CompletedandPendingScreensLoader lessonLoader;
    /**
     * lessonId is the position passed to the neighbour lookups and published under "service". The
     * two fallback ids are lessonId plus and minus one, and they are used only when neither list
     * argument was given.
     */
    int lessonId = 123;
    int nextFallbackId = 124;
    int previousFallbackId = 122;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        // The loader receives the fragment manager so it can replace this screen with the target
        // entry.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonNavigator = new SerialNumberStore(getContext());



        // The title is set only on KITKAT and later. Below that level the action bar keeps its
        // existing title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        Typeface myfont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(myfont);
        noText.setTypeface(myfont);
        questionText.setTypeface(myfont);

        answerGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);

        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);


        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView)rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWord = (TextView)rootView.findViewById(R.id.main_word);
        rootWords = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation =(TextView)rootView.findViewById(R.id.english_translation);
        relatedWords =(TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExample= (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample= (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesCount=(TextView)rootView.findViewById(R.id.no_of_times);

        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 11a");
        timesCount.setText("332");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("123");
        mainWord.setText("\u0642\u064f\u0644\u0652");
        rootWords.setText("\u0642\u0020\u0648\u0020\u0644\u0020\u0028\u0642\u0627\u0029");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Say!");
        urduTranslation.setText("\u06a9\u06c1\u0648! \u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2!");
        relatedWords.setText("");


        exampleText.setText("\u0642\u064f\u0644\u0652 \u0647\u064f\u0648\u064e \u0627\u0644\u0644\u0647\u064f \u0627\u064e\u062d\u064e\u062f\u064c O");
        englishExample.setText("Say, \u201cHe is Allah, (Who is) One");
        urduExample.setText("\u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2! \u0648\u06c1 \u0627\ufdf2 \u0627\u06cc\u06a9 \u06c1\u06d2");

        // Progress is copied into MainActivity's static fields before the bar is drawn. The yes
        // and no handlers later redraw from these same fields after calling ProgressStore.
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0f);

        lessonStatus = sharedPreferences.getString(lessonKey,"");


        // Progress counts out of 252, so a stored progress of 126 fills half of the bar. The
        // percentage text comes from its own stored float and is not derived from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");

        // A "Completed" entry shows yes checked and disables the yes row so it cannot be marked
        // again, and "Pending" does the reverse. Any other value, including the "" default, clears
        // both buttons, so the next button will then show the warning until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }

        }


        // getArguments can return null. In that case both list fields remain null.
        Bundle extras = getArguments();
        if (extras != null) {
            completedLesson = extras.getString("completed");
            pendingLesson = extras.getString("pending");
        }

        // When both arguments are present, the completed list wins. Each lookup returns -1 when
        // there is no neighbour in that direction, and the button is then hidden together with its
        // label.
        if (completedLesson != null){

            if (lessonNavigator.getNextCompletedSerial(completedLesson, lessonId ) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedLesson, lessonId );
            }

            if (lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonId) != -1){
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingLesson != null){

            if (lessonNavigator.getNextPendingSerial(pendingLesson, lessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingLesson, lessonId);
            }

            if (lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonId) != -1){
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }



        // Choosing yes enables the no row and disables the yes row, so the two rows act as a
        // toggle. markCompleted stores the status, and the bar and text are then redrawn from
        // MainActivity's fields.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);

            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is read again from preferences instead of the field. The yes handler
                // never updates lessonStatus, so the field may be stale. The "" default keeps
                // equals from being called on null.
                lessonStatus = sharedPreferences.getString(lessonKey,"");

                // Only an entry that was already completed goes through markPending and redraws
                // the progress. Any other status has "Pending" written directly, with no change to
                // the progress display.
                if (lessonStatus.equals("Completed")){

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);

                } else {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }

            }
        });

        // Moving forward needs an answer first, and with no radio checked the warning dialog is
        // shown. The target follows the same priority as setup: completed list, then pending list,
        // then nextFallbackId (124).
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking either radio state is enough. The stored status itself is not consulted
                // here.
                if (yesRadio.isChecked() || noRadio.isChecked()){

                    if (completedLesson != null){
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLesson != null){
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextFallbackId);
                    }

                } else {

                    warningDialog.showErrorDialog();

                }

            }
        });

        // Moving back needs no answer. The indices come from setup, so a hidden button can never
        // send the 0 default.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (completedLesson != null){
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLesson != null){
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousFallbackId);
                }
            }
        });


        return rootView;
    }

    /**
     * Clearing "service" to 0 when the fragment pauses means a non-zero value marks an entry that
     * is currently in the foreground.
     */
    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", 0);
        editor.apply();
        int result = sharedPreferences.getInt("service", 0);
        super.onPause();
    }

    /**
     * While this fragment is resumed, "service" holds 123. apply writes the value to memory at
     * once, so the getInt that follows already sees it.
     */
    @Override
    public void onResume() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", lessonId);
        editor.apply();
        int result = sharedPreferences.getInt("service" , 0);

        super.onResume();
    }
}
