/*
 * Shows one fixed vocabulary entry (lesson 68) with its root, translations, example and a count,
 * and lets the user mark it learned (yes) or pending (no). The mark is stored as "Completed" or
 * "Pending" under the preference key "Lesson68", either through ProgressStore or directly through
 * the editor. Overall progress is read from default SharedPreferences into MainActivity's static
 * fields, then shown on a bar and as a percentage. Next and previous move through one of three
 * orders, picked by the fragment arguments: the completed list, the pending list, or the plain
 * lesson sequence. While the fragment is resumed, the lesson number is also published under
 * "service".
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

public class LessonDetailFragment25 extends Fragment {
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndexer;
    public TextView partText,numberText,mainWord,rootWords,urduTranslation,englishTranslation,relatedWords,
            exampleText,englishExample,urduExample,timesText;
    public TextView yesText, noText, questionText, nextText, previousText;

    public View rootView;

    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public String status;
    public RadioGroup answerGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;

    public ProgressBar progressBar;
    public TextView progressPercentage;
    /**
     * completedKey and pendingKey stay null unless the arguments supply them, and whichever is
     * non-null picks the navigation mode (completed wins if both are set); lessonKey is the
     * preference key holding this lesson's status string.
     */
    public String completedKey = null, pendingKey = null,lessonKey="Lesson68";
    /**
     * These serials are filled only when SerialNumberStore finds a neighbour; otherwise they stay
     * 0 and the matching button is hidden, so 0 is never sent to the loader.
     */
    public int previousCompletedSerial, nextCompletedSerial, previousPendingSerial, nextPendingSerial;
    /**
     * Without a completed or pending list, the neighbours are simply this lesson's number minus
     * and plus one: 67 and 69 around 68.
     */
    public int lessonnumber=68,nextlessonnumber=69,previousLessonNumber=67;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker tracker = null;
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        //initializing classes
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        //accessing shared preference values
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is final so the no-click listener below can capture it and write the status
        // directly.
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        //initializing values for typeface
        Typeface myTypeFace = Typeface.createFromAsset(
                getActivity().getAssets(), "MinionPro-Regular.otf");

        //initializing views
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(myTypeFace);
        noText.setTypeface(myTypeFace);
        questionText.setTypeface(myTypeFace);

        answerGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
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

            //setting up the views

        partText.setText("Lesson - 7a");
        timesText.setText("41");
        // Only the noun box is shown checked, which matches the noun colour applied to the word
        // and its root below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("68");
        mainWord.setText("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e");
        rootWords.setText("\u0633 \u0628 \u062d");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Free from defects");
        urduTranslation.setText("\u067e\u0627\u06a9 \u06c1\u06d2 (\u0639\u06cc\u0628 \u064a\u0627 \u0646\u0642\u0635 \u0633\u06d2)");
         relatedWords.setText("");
        exampleText.setText("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0631\u064e\u0628\u0651\u0650\u064a\u064e \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0652\u0645\u0650 O");
        englishExample.setText("Glory be to my Lord, the Magnificent");
        urduExample.setText("\u067e\u0627\u06a9 \u06c1\u06d2 \u0645\u06cc\u0631\u0627 \u0631\u0628  \u0639\u0638\u0645\u062a \u0648\u0627\u0644\u0627");


        // Both values default to 0 when nothing has been saved yet, so a fresh install shows an
        // empty bar and 0%.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0);
        status = defaultSharedPreferences.getString(lessonKey, "");

        // The bar takes a raw count against a maximum of 252, while the percentage is a separately
        // stored float shown with a "%" suffix.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        TextHelper textHelper = null;
        textHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // Restores the saved answer: Completed checks yes and disables the yes row so it can't be
        // counted again, and Pending does the mirror image. The last branch's condition is true
        // for any other value, so an unset lesson (the "" default) ends up with neither radio
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Objects.equals(status, "Completed")) {
                    answerGroup.check(R.id.yes_radio);
                    yesLayout.setEnabled(false);
                    noLayout.setEnabled(true);

                } else if (Objects.equals(status, "Pending")) {
                    answerGroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                } else if (!Objects.equals(status, "Completed") || !Objects.equals(status, "Pending")) {
                    answerGroup.clearCheck();
                }
            }

        // Arguments are optional; with no bundle both keys stay null and the plain sequence is
        // used.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // checking for the end of lesson list for completed and pending lessons

        if (completedKey != null) {
            // A result of -1 means this lesson has no successor in the list, so the next arrow and
            // its label are hidden. For example, if lesson 68 is the last completed lesson, only
            // the previous controls remain.
            if (lessonIndexer.getNextCompletedSerial(completedKey, lessonnumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                nextCompletedSerial = lessonIndexer.getNextCompletedSerial(completedKey, lessonnumber);
            }
            // Same check backwards: -1 hides the previous controls; any other value is kept for
            // the previous-button handler.
            if (lessonIndexer.getPreviousCompletedSerial(completedKey, lessonnumber) != -1) {
                previousCompletedSerial = lessonIndexer.getPreviousCompletedSerial(completedKey, lessonnumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            // Pending-list mode mirrors the completed case, using the pending serial lookups.
            if (lessonIndexer.getNextPendingSerial(pendingKey, lessonnumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                nextPendingSerial = lessonIndexer.getNextPendingSerial(pendingKey, lessonnumber);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingKey, lessonnumber) != -1) {
                previousPendingSerial = lessonIndexer.getPreviousPendingSerial(pendingKey, lessonnumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        //yes button click
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the no row first so the user can undo, then marks the lesson
                // completed and redraws the bar and percentage from MainActivity's static values.
                // Disabling the yes row last stops further yes clicks from calling markCompleted
                // again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);

                TextHelper textHelper = null;
                textHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

                yesLayout.setEnabled(false);

            }
        });

        //no button click
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again here because a yes click since the view was built may have
                // changed it. Only a Completed lesson goes through ProgressStore.markPending and
                // the progress refresh; an unset or already pending lesson just gets "Pending"
                // written directly, leaving the bar untouched.
                status = defaultSharedPreferences.getString(lessonKey, "");
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);

                    TextHelper textHelper = null;
                    textHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes in the background, so the new status is not guaranteed to be on
                    // disk when the listener returns.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });


        // Next button click
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires an answer: if neither radio is checked, a warning dialog
                // is shown instead of changing screens.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // Mode precedence matches the setup code: completed list, then pending list,
                    // then the fixed next lesson number.
                    if (completedKey != null) {
                        loader.loadCompletedScreen(nextCompletedSerial);
                    } else if (pendingKey != null) {
                        loader.loadPendingScreen(nextPendingSerial);
                    }
                    else {
                        loader.loadScreen(nextlessonnumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        // Previous button click
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike next, going back needs no answer. A hidden button can't be clicked, so a
                // missing neighbour's 0 serial is never loaded.
                if (completedKey != null) {
                    loader.loadCompletedScreen(previousCompletedSerial);

                } else if (pendingKey != null) {
                    loader.loadPendingScreen(previousPendingSerial);

                }
                else {

                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Records the visible lesson number under "service"; onPause removes the key, so it exists
        // only while this fragment is resumed.
        editor.putInt("service", lessonnumber);
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Clearing the key on pause means a later reader finds no "service" entry once this screen
        // is left.
        defaultSharedPreferences.edit().remove("service").apply();
        super.onPause();
    }
}
