/*
 * Builds the detail screen for vocabulary entry 222, fills in its fixed texts and category icons,
 * and lets the user mark it as learned (yes) or not yet (no). onCreateView restores the saved
 * status stored under lessonKey in the default shared preferences. It also loads the global
 * progress into MainActivity's static fields and wires every button. The yes and no handlers save
 * the status through ProgressStore or the shared editor. Navigation follows the completed list,
 * the pending list or the plain numeric order, depending on which argument key arrived.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Class for showing Lesson 222 fragment
 */
public class LessonTwoFragment96 extends Fragment {

    public TextView doYouText, yesText, noText, lessonTitle, numberText, mainWord, rootWords,
            urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText;
    public RadioGroup answerGroup;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * status holds the value saved under lessonKey: "Completed", "Pending", or empty when the
     * entry was never answered. completedKey and pendingKey stay null unless they are passed as
     * arguments, and completedKey wins when both are set.
     */
    public String status, completedKey = null, pendingKey = null, lessonKey = "Lesson222";
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public TextView previousText, nextText;
    /**
     * lessonId is this entry's own number, and nextLessonId and previousLessonId are its
     * neighbours in plain order. The four index fields are filled only when the matching list key
     * is present and a neighbour exists; otherwise they keep 0.
     */
    public int lessonId = 222, nextLessonId = 223, previousLessonId = 221, nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;
    public SerialNumberStore lessonIndexHelper;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Making instance of screens loader class
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Making instance of warning dialog class
        final WarningDialog warningDialog = new WarningDialog(getContext());

        // Making instance of progress store class
        final ProgressStore progressStore = new ProgressStore(getContext());

        // Making instance of serial number store class
        lessonIndexHelper = new SerialNumberStore(getContext());

        // requireNonNull throws a NullPointerException if there is no activity or no support
        // action bar, so this fragment needs an AppCompatActivity host that has one.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Setting title of the action bar
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        // Making instance of shared preference class
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is reused by the no handler below, where each write is followed by apply
        // so it is saved asynchronously.
        final SharedPreferences.Editor editor = preferences.edit();

        // Initializing fonts
        Typeface minion = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        // Making instance buttons and indicator layout
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        // Setting custom font on textview
        yesText.setTypeface(minion);
        noText.setTypeface(minion);
        doYouText.setTypeface(minion);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);

        // Making instance a progress indicator and number text view
        lessonTitle = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);

        // Making instance of main words, root words, translations and related wordstext views
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);

        // Making instance of example text view and its translations
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById( R.id.urdu_exampe);

        // Making instance of no of times text view
        timesText = rootView.findViewById(R.id.no_of_times);

        // Making instance of images
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        // Making instance of linear layouts for yes and no buttons in this fragment
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Passing this fragments specific number, main word, root words, related words and each translations with setText
        lessonTitle.setText("Lesson - 17a");
        timesText.setText("201");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("222");
        mainWord.setText("لَوْ");
        rootWords.setText("");
        // Setting text color for main word and root words as letter color
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("If");
        urduTranslation.setText("اگر");
        relatedWords.setText("");
        exampleText.setText("بَلِّغُوْا عَنِّيْ  وَلَوْ اٰيَةً O");
        englishExample.setText("Convey from me even if (it is a single) verse");
        urduExample.setText("پہونچادو میری طرف سے اگر چہ ایك ہی آیت ہو");

        // Applying shared preference as integer for retrieve progress
        MainActivity.progress = preferences.getInt("Progress", 0);

        // Retrieving Progress percentage from shared preference
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);

        // Retrieving key of this fragment from shared preference
        status = preferences.getString(lessonKey, "");

        // Setting lesson limit and progress on progress indicator
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // Showing progress percentage with percent sign
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Restores the saved answer by disabling the chosen side's layout, so tapping it again
        // does nothing, while the other side stays enabled for switching. Any other value,
        // including the empty default, clears both radios, so the next button shows the warning
        // until an answer is picked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                noLayout.setEnabled(false);
                yesLayout.setEnabled(true);
            } else {
                answerGroup.clearCheck();
            }
        }

        // Checking arguments from other class
        if (getArguments() != null) {
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");
        }

        // A result of -1 from the store means there is no neighbour in that list, so the arrow and
        // its label are hidden. For example, if 222 is the last entry of the completed list, only
        // the previous arrow remains. When a neighbour exists, the store is queried a second time
        // to read the index.
        if (completedKey != null) {
            if (lessonIndexHelper.getNextCompletedSerial(completedKey, lessonId) != -1) {
                nextCompletedIndex = lessonIndexHelper.getNextCompletedSerial(completedKey, lessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (lessonIndexHelper.getPreviousCompletedSerial(completedKey, lessonId) != -1) {
                previousCompletedIndex = lessonIndexHelper.getPreviousCompletedSerial(completedKey, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            if (lessonIndexHelper.getNextPendingSerial(pendingKey, lessonId) != -1) {
                nextPendingIndex = lessonIndexHelper.getNextPendingSerial(pendingKey, lessonId);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (lessonIndexHelper.getPreviousPendingSerial(pendingKey, lessonId) != -1) {
                previousPendingIndex = lessonIndexHelper.getPreviousPendingSerial(pendingKey, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marking the entry as learned goes through ProgressStore, and the bar and percent text
        // are then redrawn from MainActivity's static fields after that call. The yes layout is
        // disabled last, so yes cannot be tapped again until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        // Re-reads the status because the yes handler may have changed it since the view was
        // built. Only an entry that is Completed goes through markPending and gets its bar
        // redrawn. An unanswered or already pending entry just stores "Pending" through the shared
        // editor and leaves the bar unchanged.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status =  preferences.getString(lessonKey, "");
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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
        // Moving forward requires an answer; if neither radio is checked, the warning dialog is
        // shown instead. Otherwise it follows the same order chosen above: the completed list,
        // then the pending list, then plain order to entry 223.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedKey != null) {
                    screensLoader.loadCompletedScreen(nextCompletedIndex);
                } else if (pendingKey != null) {
                    screensLoader.loadPendingScreen(nextPendingIndex);
                } else {
                    screensLoader.loadScreen(nextLessonId);
                }
            }
        });
        // Going back needs no answer and makes the same three-way choice, ending at entry 221 in
        // plain order.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedKey != null) {
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing "service" here, and writing it again in onResume, means the key holds this
        // lesson's id only while the fragment is in the resumed state.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores 222 under "service" each time the fragment resumes, replacing whatever id another
        // screen left there.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonId);
        editor.apply();
    }
}
