/*
 * Shows one vocabulary lesson with fixed word, translation and example text, lets the user mark it
 * as known or not, and moves to neighbouring lessons. onCreateView binds the views, fills the
 * content and restores the stored answer from the default SharedPreferences key "Lesson13". It
 * then reads the optional "completed" or "pending" list arguments to decide how next and previous
 * navigate, and wires the click listeners. The listeners share the default preferences, the static
 * progress values on MainActivity and the index fields set during view creation. onResume stores
 * the lesson id under "service" and onPause removes it.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * All view fields are public and stay null until onCreateView has run, so no listener or outside
 * caller may touch them earlier.
 */
public class LessonTwoFragment111 extends Fragment {


    /*Content for Lesson entity*/
    public TextView
            lessonLabel, questionText, yesText, noText, numberText, mainWordText, rootWordsText, urduTranslation,
            englishTranslation, relatedWordsText, exampleText, englishExampleText, urduExampleText, countText, progressText;
    public ImageView
            nounImage, verbImage, letterImage,previousButton, nextButton;
    public LinearLayout yesLayout, noLayout;
    public View rootView;
    /* Integer values for lessons serial number (index)*/
    public int completedIndex, pendingIndex, previousCompletedIndex, previousPendingIndex;
    /* Stored lesson status*/
    public String lessonStatus;
    /* lessons Loader (Utility)*/
    public CompletedandPendingScreensLoader lessonLoader;
    /* finds the neighbouring lesson serials in each list*/
    public SerialNumberStore lessonIndexFinder;
    public ProgressBar progressBar;
    /*list arguments*/
    public String completedArg = null, pendingArg = null;
    /*radio button*/
    public RadioGroup answerGroup;
    public TextView previousText, nextText;
    public RadioButton yesRadio, noRadio;
    /**
     * Preferences key for this lesson. Its value is "Completed", "Pending", or absent (read as
     * ""), and that value alone decides which radio button is restored.
     */
    public String lessonKey = "Lesson13";
    /// constant lesson id, stored under "service" while the lesson is shown
    public int lessonId = 13;
    /// constant lesson id for next button
    public int nextLessonId = lessonId+1;
    /// constant lesson id for previous button
    public int previousLessonId = lessonId-1;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached by the fragment framework.
        // Attaching it here as well would add it to the container twice.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Every navigation call below goes through this loader, which is built on this fragment's
        // manager.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexFinder = new SerialNumberStore(getContext());
        // The title is set only on API 19 and above, the same guard used when restoring the answer
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is captured by the no-listener and reused for its direct "Pending" write.
        final SharedPreferences.Editor editor = sharedpreferences.edit();

        // The font is loaded on each view creation and applied only to the question and the two
        // answer labels.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

/*------------Required Settings to add fonts----------*/
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        questionText.setTypeface(font);

/*------------ Settings to add Radio buttons and their texts----------*/
        answerGroup =  rootView.findViewById(R.id.radio_group);
        previousButton =  rootView.findViewById(R.id.previous_button);
        nextButton =  rootView.findViewById(R.id.next_button);
        previousText =  rootView.findViewById(R.id.previous_text);
        nextText =  rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio =  rootView.findViewById(R.id.no_radio);

/*------------Settings to Save Lesson Status ----------*/
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);


/*------------Settings to Load Lesson Data----------*/
        lessonLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText =  rootView.findViewById(R.id.main_word);
        rootWordsText =   rootView.findViewById(R.id.root_words);
        urduTranslation =  rootView.findViewById(R.id.urdu_translation);
        englishTranslation =  rootView.findViewById(R.id.english_translation);
        relatedWordsText =  rootView.findViewById(R.id.related_words);
        exampleText =  rootView.findViewById(R.id.example);
        englishExampleText =  rootView.findViewById(R.id.eng_exampe);
        urduExampleText =  rootView.findViewById(R.id.urdu_exampe);
        countText =  rootView.findViewById(R.id.no_of_times);
        nounImage =  rootView.findViewById(R.id.noun_image);
        verbImage =  rootView.findViewById(R.id.verb_image);
        letterImage =  rootView.findViewById(R.id.letter_image);
        yesLayout =  rootView.findViewById(R.id.yes_layout);
        noLayout =  rootView.findViewById(R.id.no_layout);

        String chapter = "2";
        String partLetter = "a";

        // With the two strings below, the label reads "Lesson - 2a".
        lessonLabel.setText("Lesson - " + chapter + partLetter);
        countText.setText("39");

        // The first box is shown checked and the other two unchecked. The root and main word
        // colours set below use the same noun colour.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        String numberVariable = "13";
        String mainWordVariable = "\u0627\u0633\u0652\u0645";
        String rootWordVariable = "\u0633 \u0645 \u0648";
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        String urduTranslationVariable = "\u0646\u0627\u0645";
        String englishTranslationVariable = "Name";
        String relatedWordsVariable = "\u0627\u0633\u0652\u0645\u060c \u0627\u064e\u0633\u0652\u0645\u064e\u0627\u0621";
        String exampleVariable = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650 O";
        String urduExampleVariable = "\u0646\u0627\u0645 \u0633\u06d2 \u0627\ufdf2\u06a9\u06d2 \u062c\u0648 \u0628\u06c1\u062a \u0645\u06c1\u0631\u0628\u0627\u0646 \u0631\u062d\u0645 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u06d2";
        String englishExampleVariable = "In the name of Allah, the Most Gracious, the Most Merciful";

        numberText.setText(numberVariable);
        mainWordText.setText(mainWordVariable);
        rootWordsText.setText(rootWordVariable);
        urduTranslation.setText(urduTranslationVariable);
        englishTranslation.setText(englishTranslationVariable);
        relatedWordsText.setText(relatedWordsVariable);
        exampleText.setText(exampleVariable);
        urduExampleText.setText(urduExampleVariable);
        englishExampleText.setText(englishExampleVariable);

        /*--------------- Lesson Status Checker Settings are here----------------*/
        MainActivity.progress = sharedpreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedpreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedpreferences.getString(lessonKey, "");
        // The bar runs from 0 to 252 and the stored "Progress" count fills it. The text shows the
        // stored float with a percent sign, so 5 becomes "5.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // "Completed" checks yes and disables the yes layout so the lesson can't be marked
            // twice. "Pending" is the mirror case. Any other value, including the "" default,
            // clears the group, so the next button will demand an answer. Objects.equals tolerates
            // a null status.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

/*--------------- Fetching the arguments passed from the lessons listing----------------*/
        Bundle bundle = getArguments();

        // get the arguments from the bundle
        if (bundle != null) {
            this.completedArg = bundle.getString("completed");
            this.pendingArg = bundle.getString("pending");
        }

        // The completed list wins when both arguments are present. For each direction, a lookup
        // result of -1 means there is no neighbour, and the button and its label are hidden. In
        // that case the index field keeps its default of 0.
        if (completedArg != null) {
            if (lessonIndexFinder.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = lessonIndexFinder.getNextCompletedSerial(completedArg, lessonId);
            }
            if (lessonIndexFinder.getPreviousCompletedSerial(completedArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = lessonIndexFinder.getPreviousCompletedSerial(completedArg,lessonId);
            }
        } else if (pendingArg != null) {
            if (lessonIndexFinder.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonIndexFinder.getNextPendingSerial(pendingArg, lessonId);
            }
            if (lessonIndexFinder.getPreviousPendingSerial(pendingArg,lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonIndexFinder.getPreviousPendingSerial(pendingArg,lessonId);
            }
        }

        // The lesson is marked completed through ProgressStore, and the bar and text are then
        // redrawn from the MainActivity statics. Yes is disabled last so a second tap can't mark
        // the lesson again, and no is re-enabled so the answer can be reversed.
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
                // The status is re-read from preferences rather than taken from the field set at
                // creation, so whatever is stored now decides the branch.
                lessonStatus = sharedpreferences.getString(lessonKey, "");
                // A lesson stored as "Completed" is moved back through ProgressStore.markPending,
                // and the progress display is refreshed. Any other value, for example "" for a
                // lesson never answered, is simply overwritten with "Pending" and the progress is
                // left untouched. In both paths no ends disabled and yes enabled.
                if (lessonStatus.equals("Completed")) {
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

// next button: an answer has to be chosen before moving on
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires one of the two radios to be checked. Otherwise the
                // warning dialog is shown and the screen stays put.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The branch order matches the index lookups in onCreateView: the completed
                    // list, then the pending list, then sequential order. In sequential order,
                    // nextLessonId was fixed at field initialisation as 13 + 1 = 14.
                    if (completedArg != null) {
                        lessonLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingArg != null) {
                        lessonLoader.loadPendingScreen(pendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonId);
                    }
                }
                else{
                    warningDialog.showErrorDialog();
                }
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back asks for no answer. In sequential mode it loads previousLessonId,
                // which is 13 - 1 = 12.
                if (completedArg != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Drops the "service" key that onResume() writes, so the id it held does not outlast this call.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause(); // remove "service" from the shared preferences and mark the lifecycle call as handled
    }

    @Override
    public void onResume() {

        // The default preferences are the same store that onCreateView and onPause use, so
        // "service" is visible to both.
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedpreferences.edit();

        // Stores 13 under "service". onPause() removes the key again.
        editor.putInt("service", lessonId);
        // apply() commits the write to memory at once and to disk in the background, so readers of
        // the same preferences object see 13 right away.
        editor.apply();
        super.onResume();

    }
}
