/*
 * Shows the detail page for one vocabulary lesson, number 76, and lets the user mark it as
 * completed or pending and move to nearby lessons. onCreateView inflates the layout and fills it
 * with fixed word, root, translation and example text. It also restores the saved status and the
 * overall progress from default SharedPreferences, then wires four listeners. The yes and no rows
 * change the status through ProgressStore or a direct preference write, and redraw the shared
 * progress kept in MainActivity's static fields. Next and previous go through
 * CompletedandPendingScreensLoader, using either indices into a lesson list passed in the
 * arguments or fixed neighbouring ids. onResume and onPause set and clear a "service" preference,
 * so it holds this lesson's id only while the fragment is resumed.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class LessonDetailFragment10 extends Fragment {

    /**
     * View references are assigned in onCreateView and are null until it runs.
     */
    public View rootView;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public TextView questionText, noText, yesText, timesText,
            partLabel, lessonNumberText,
            mainWord, rootWords, urduTranslation,
            englishTranslation, relatedWords,
            exampleText,urduExample,englishExample;
    public LinearLayout yesLayout, noLayout;
    public ImageView nounImage, verbImage, letterImage;

    public ImageView previousButton,nextButton;
    public TextView previousText,nextText;
    /**
     * Lesson lists read from the "completed" and "pending" arguments; when both are set, completed
     * wins, and when both are null navigation falls back to nextLessonId and previousLessonId.
     */
    public String completedLessons = null,
            pendingLessons = null;
    /**
     * These four indices are set only when SerialNumberStore returns something other than -1;
     * otherwise they keep the default 0, and the matching button and label are hidden so the value
     * is never used.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public int previousCompletedIndex;
    public int previousPendingIndex;

    /**
     * Opens the target lesson screen through the fragment manager captured when the view is
     * created.
     */
    public CompletedandPendingScreensLoader loader;

    public SerialNumberStore lessonIndex;

    public ProgressBar progressBar;
    public TextView progressPercentText;

    /**
     * Preference key holding this lesson's status as "Completed" or "Pending"; a missing key reads
     * as "" in the code below.
     */
    public String lessonKey = "Lesson76";
    public String lessonStatus;
    public int lessonId = 76;


    /**
     * Fixed neighbours used only when no completed or pending list was passed in.
     */
    public int nextLessonId = 77;
    public int previousLessonId = 75;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView =inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "APP_ID_PLACEHOLDER");

        // Built once per view creation and used by the next and previous listeners.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog=new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndex = new SerialNumberStore(getContext());

        // The title is set only on API 19 and up, and requireNonNull throws if the activity or its
        // support action bar is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity());
            androidx.appcompat.app.ActionBar actionBar = Objects.requireNonNull(activity.getSupportActionBar());
            actionBar.setTitle("Details");
        }

        // Held final so the no-row listener can read and write the same preferences later.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor edit = prefs.edit();

        Typeface face= Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        questionText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(face);
        noText.setTypeface(face);
        questionText.setTypeface(face);

        answerGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);

        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);


        yesRadio=(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);

        progressBar=(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText=(TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel= (TextView) rootView.findViewById(R.id.part);

        lessonNumberText=(TextView) rootView.findViewById(R.id.number1);
        mainWord=(TextView) rootView.findViewById(R.id.main_word);
        rootWords=(TextView) rootView.findViewById(R.id.root_words);

        urduTranslation=(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView) rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView)rootView.findViewById(R.id.related_words);

        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);

        timesText=(TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);

        // Fixed content for this lesson; the number text matches lessonId.
        partLabel.setText("Lesson - 7a");
        timesText.setText("198");

        // Only the noun box is drawn checked, and the word and its root are coloured with
        // nounColor to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        lessonNumberText.setText("76");
        mainWord.setText("\u0628\u064e\u0639\u0652\u062f");

        rootWords.setText("\u0628 \u0639 \u062f");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));


        englishTranslation.setText("After");
        urduTranslation.setText("\u0628\u0639\u062f");
        relatedWords.setText("");

        exampleText.setText("\u0648\u064e\u0645\u0650\u0644\u0652\u0621\u064e \u0645\u064e\u0627 \u0634\u0650\u0626\u0652\u062a\u064e \u0645\u0650\u0646\u0652 \u0634\u064e\u064a\u0652\u0621\u064d \u0628\u064e\u0639\u0652\u062f\u064f O");
        englishExample.setText("And filling all those things what You will from anything from anything");
        urduExample.setText("\u0627\u0648\u0631\u0628\u06be\u0631 \u0643\u0631 \u0648\u0647 \u062a\u0645\u0627\u0645 (\u0686\u064a\u0632\u064a\u06ba)\u062c\u0648 \u062a\u0648 \u0686\u0627\u0647\u06d2 \u0643\u0633\u064a \u0686\u064a\u0632 \u0645\u064a\u06ba \u0633\u06d2 \u0627\u0633 \u0643\u06d2 \u0628\u0639\u062f");

        // Loads the shared progress into MainActivity's static fields, which other screens and the
        // listeners below also read.
        MainActivity.progress=prefs.getInt("Progress",0);
        MainActivity.progressPercentage=prefs.getFloat("ProgressPercentage",0);

        lessonStatus=prefs.getString(lessonKey,"");

        // The bar's range is 0 to 252, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        ((TextHelper) null).setRoundedText(
                MainActivity.progressPercentage,
                new StringBuilder(),"%", progressPercentText);

        // Restores the radio state on API 19 and up. "Completed" checks yes and disables the yes
        // row so the lesson can't be marked twice. "Pending" does the reverse, and any other
        // value, including the "" default, leaves both unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {

                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending")) {

                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                answerGroup.clearCheck();
            }
        }

        // The lists are stored as strings and passed unchanged to SerialNumberStore together with
        // lessonId.
        Bundle args = getArguments();
        if (args != null) {
            completedLessons = args.getString("completed");
            pendingLessons = args.getString("pending");
        }

        // Each lookup returns -1 when this lesson has no neighbour in that direction. In that case
        // the button and its label are set to GONE instead of storing an index.
        if (completedLessons != null) {


            if(lessonIndex.getNextCompletedSerial(completedLessons,lessonId) == -1){

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }

            else {

                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedLessons,lessonId);
            }

            if(lessonIndex.getPreviousCompletedSerial(completedLessons,lessonId) != -1){

                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedLessons,lessonId);
            }

            else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }
        else if (pendingLessons != null) {

            if(lessonIndex.getNextPendingSerial(pendingLessons,lessonId) == -1){

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            else {

                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingLessons,lessonId);
            }

            if(lessonIndex.getPreviousPendingSerial(pendingLessons,lessonId) != -1){

                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingLessons,lessonId);
            }
            else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed, then redraws the bar and percentage from the MainActivity
        // fields as markCompleted left them. The yes row is disabled afterwards and the no row
        // enabled, so the only next action is to undo.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                ((TextHelper) null).setRoundedText(
                        MainActivity.progressPercentage,
                        new StringBuilder(),"%", progressPercentText);

                yesLayout.setEnabled(false);

            }
        });

        // Reads the status again, since a yes tap since creation may have changed it.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lessonStatus = prefs.getString(lessonKey,"");

                // Only a lesson that was "Completed" goes through markPending and a progress
                // redraw. An unanswered lesson just gets "Pending" written directly, with the
                // progress left as it is.
                if(lessonStatus.equals("Completed")){


                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    ((TextHelper) null).setRoundedText(
                            MainActivity.progressPercentage,
                            new StringBuilder(),"%", progressPercentText);

                    noLayout.setEnabled(false);

                }
                else{

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    edit.putString(lessonKey,"Pending");
                    edit.apply();
                }

            }
        });

        // Moving forward needs either radio to be checked; with neither checked, the warning
        // dialog is shown and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(yesRadio.isChecked() || noRadio.isChecked()) {

                    // Uses the same priority as creation: completed list, then pending list, then
                    // the fixed next id.
                    if (completedLessons != null) {

                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLessons != null) {

                        loader.loadPendingScreen(nextPendingIndex);
                    } else {

                        loader.loadScreen(nextLessonId);
                    }

                }
                else{

                    warningDialog.showErrorDialog();
                }
            }
        });

        // Unlike next, moving back doesn't need an answer. If the neighbour lookup returned -1,
        // the button is hidden, so this listener can't fire with the default index.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (completedLessons != null) {

                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLessons != null) {

                    loader.loadPendingScreen(previousPendingIndex);
                } else {

                    loader.loadScreen( previousLessonId);
                }

            }
        });

        return rootView;
    }

    // Clears the lesson id stored under "service".
    @Override
    public void onPause(){

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Paired with onResume, so "service" exists only while this fragment is resumed.
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's id under "service".
    @Override
    public void onResume(){

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor edit = prefs.edit();

        // Written with apply, so the write to disk happens in the background; in-memory reads of
        // prefs see the value at once.
        edit.putInt("service",lessonId);
        edit.apply();
        super.onResume();
    }
}
