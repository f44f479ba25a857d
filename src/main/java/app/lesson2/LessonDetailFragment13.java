/*
 * Shows one fixed vocabulary lesson with id 157: the word, its root, its translations and an
 * example, plus a yes/no question on whether the learner knows it. The question state comes from
 * default SharedPreferences under the lesson key, and answering updates that state through
 * ProgressStore or the shared editor. The answer also refreshes the progress bar from the
 * MainActivity statics. Next and previous arrows walk the completed list or the pending list when
 * one was passed in the arguments; otherwise they step to the neighbouring lesson id. While
 * resumed, the fragment also records its lesson id under the "service" preference key.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment13 extends Fragment {
    public View rootView;
    public ImageView previousButton, nextButton;
    public TextView questionText, yesText, noText;
    public RadioGroup answerGroup;
    public String status;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public TextView partLabel, lessonNumberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText;
    public TextView englishExample, urduExample, timesLabel, previousText, nextText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader loader;
    /**
     * Navigation targets read from SerialNumberStore; a target stays 0 when there is no neighbour,
     * and its arrow is then hidden so the 0 is never loaded.
     */
    public int nextCompletedId, previousCompletedId, nextPendingId, previousPendingId;
    public SerialNumberStore lessonNavigator;
    /**
     * Both lists stay null unless the fragment arguments carry them, and they choose which
     * navigation mode the arrows use.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * Preference key holding this lesson's status, read as "Completed", "Pending" or anything
     * else, which counts as unanswered.
     */
    public String lessonKey = "Lesson157";
    public int lessonId = 157;
    /**
     * Worked at field initialisation from lessonId 157, giving 158 and 156 for the fallback
     * navigation with no list arguments.
     */
    public int nextLessonId = lessonId + 1;
    public int previousLessonId = lessonId - 1;

    /**
     * Binds every view, fills in the fixed lesson content, restores the saved answer and progress,
     * picks the arrow targets, then attaches the four click listeners that read and write the same
     * preferences.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through this fragment's fragment manager, so the arrows replace
        // the current screen rather than opening a new activity.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        //Update ActionBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws if the fragment has no activity or the activity has no support
            // action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        //SharedPreferences
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the no-answer listener, which writes the Pending
        // status through it.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        //Implamenting Typeface on TextView
        AssetManager assetManager = getActivity().getAssets();
        // The font is loaded from the app assets and applied only to the question and its yes and
        // no labels.
        Typeface typeface = Typeface.createFromAsset(assetManager, "MinionPro-Regular.otf");
        //Do you know questions
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);

        //Radio Group
        answerGroup = rootView.findViewById(R.id.radio_group);

        //Next and Previous Buttons
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        //RadioButtons
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        //Progress Bar
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        //TextViews
        partLabel = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesLabel = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //All Lesson Content
        partLabel.setText("Lesson - 13a");
        timesLabel.setText("88");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("157");
        mainWord.setText("\u0645\u064e\u0644\u064e\u0643");
        rootWords.setText("\u0645 \u0644 \u0643");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Angel");
        urduTranslation.setText("\u0641\u0631\u0634\u062a\u06c1");
        relatedWords.setText("\u0645\u064e\u0644\u064e\u0643\u060c \u0645\u064e\u0644\u064e\u0627\u0626\u0650\u0643\u064e\u0629");
        exampleText.setText("\u064a\u064e\u062a\u064e\u0648\u064e\u0641\u0651\u0670\u0649\u0643\u064f\u0645\u0652 \u0645\u0651\u064e\u0644\u064e\u0643\u064f \u0627\u0644\u0652\u0645\u064e\u0648\u0652\u062a\u0650 O");
        englishExample.setText("The angel of death will take you");
        urduExample.setText(" \u0642\u0628\u0636 \u06a9\u0631\u0644\u06cc\u062a\u0627 \u06c1\u06d2 \u062a\u0645 \u06a9\u0648 \u0641\u0631\u0634\u062a\u06c1 \u0645\u0648\u062a \u06a9\u0627");
        //Get values from SharedPreferences
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0f);
        status = sharedPreferences.getString(lessonKey, "");
        // Setting Progress Bar
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Saved status restores the answer. Completed checks yes and disables the yes row so
            // it cannot be marked twice, and Pending does the reverse. Any other value, including
            // the "" default, clears both buttons.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        final Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        // The completed list takes priority over the pending list when both are given. A result of
        // -1 from the navigator means there is no neighbour in that direction, so the arrow and
        // its label are hidden.
        if (completedLessons != null) {
            if (lessonNavigator.getNextCompletedSerial(completedLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedId = lessonNavigator.getNextCompletedSerial(completedLessons, lessonId);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonId) != -1) {
                previousCompletedId = lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else {
            // Same scheme for the pending list. With neither list present, both arrows stay
            // visible and use lessonId plus or minus one.
            if (pendingLessons != null) {
                if (lessonNavigator.getNextPendingSerial(pendingLessons, lessonId) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingId = lessonNavigator.getNextPendingSerial(pendingLessons, lessonId);
                }
                if (lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonId) != -1) {
                    previousPendingId = lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonId);
                } else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }
        // YesLayout OnClickListener
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling the no row first lets the learner change the answer later. The bar is
                // refreshed from the MainActivity statics after markCompleted runs.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        // NoLayout OnClickListener
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again here because an earlier yes click may have changed it since
                // the view was created.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a lesson already marked Completed goes back through
                // ProgressStore.markPending, followed by a progress refresh.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                    return;
                }
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer first; with neither radio checked, the warning
                // dialog is shown instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(nextCompletedId);
                    } else if (pendingLessons != null) {
                        loader.loadPendingScreen(nextPendingId);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer. It follows the same priority as the next arrow:
                // completed list, then pending list, then lessonId minus one.
                if (completedLessons != null) {
                    loader.loadCompletedScreen(previousCompletedId);
                } else if (pendingLessons != null) {
                    loader.loadPendingScreen(previousPendingId);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Clears the "service" key whenever the fragment is no longer in the foreground.
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .remove("service")
                .apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores 157 under "service" on every resume. Together with onPause, the key holds this
        // lesson id only while this fragment is resumed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonId);
        editor.apply();
    }
}
