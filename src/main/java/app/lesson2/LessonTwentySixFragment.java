/*
 * Shows vocabulary lesson 26 on the shared lesson layout. onCreateView inflates the layout, fills
 * the labels with fixed text and flags, restores the saved answer and progress from default shared
 * preferences, and wires the yes/no rows and the previous/next arrows. The answer is stored under
 * lessonKey: through ProgressStore when the lesson is marked completed or moved back from
 * completed, and written directly as "Pending" otherwise. The arrows walk a completed list, a
 * pending list or plain lesson numbers, depending on which argument string the fragment received.
 * onResume and onPause set and clear a "service" preference holding the lesson number.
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
 * A simple {@link Fragment} subclass.
 */
public class LessonTwentySixFragment extends Fragment {

    public View rootView;
    public TextView numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, partLabel, timesLabel;
    public ImageView nounImage, verbImage, letterImage;
    public TextView doYouText, yesText, noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public ProgressBar progressBar;
    public TextView progressPercentage;

    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    /**
     * Lesson lists passed in through the "completed" and "pending" arguments. Both stay null when
     * no arguments are given, which sends the arrows to plain lesson numbers instead.
     */
    public String completedLessons = null, pendingLessons = null;
    /**
     * Neighbour serials looked up once in onCreateView. When a lookup returns -1, its index stays
     * at 0 and its arrow is hidden instead.
     */
    public int completedNextIndex, completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;

    /**
     * Key of this lesson's status entry in default shared preferences, which holds "Completed",
     * "Pending" or nothing.
     */
    public String lessonKey = "Lesson26";
    public int lessonNumber = 26;
    /**
     * Computed once when the field initialisers run, so the plain arrows go to 27 and 25. Changing
     * lessonNumber afterwards would not move them.
     */
    public int nextLessonNumber = lessonNumber + 1;
    public int previousLessonNumber = lessonNumber - 1;
    /**
     * Status loaded at view creation. The no handler reads it again at click time rather than
     * relying on this value.
     */
    public String status;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The layout is shared between lessons, so every lesson-specific text, colour and flag is
        // set in code below.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // initialise the third-party SDK with the app key
        AnalyticsTracker.init(getContext(), "YOUR_API_KEY");

        // The loader and the serial store are built anew on each onCreateView, and the loader
        // works on the fragment manager this fragment is attached through.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The host must be an AppCompatActivity with a support action bar, since the result is
        // cast and used without a null check.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            // label the action bar of the hosting activity
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is taken here and reused later by the no handler when it writes "Pending".
        final SharedPreferences.Editor editor = preferences.edit();

        // The font is loaded from the app's assets on each view creation and applied only to the
        // three prompt labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesLabel = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fixed content for this lesson: the part label, the count of 93 in no_of_times, and the
        // three type boxes, where only nounImage gets the checked drawable.
        partLabel.setText("Lesson - 2b");
        timesLabel.setText("93");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("26");
        mainWord.setText("\u0647\u064e\u0644\u0652");
        // The root line is left empty for this word but still gets the noun colour below.
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Do? Is? Am? Are? Have?");
        urduTranslation.setText("\u06a9\u06cc\u0627");
        relatedWords.setText("");
        exampleText.setText("\u0647\u064e\u0644\u0652 \u0627\u064e\u062a\u0670\u0649\u0643\u064e \u062d\u064e\u062f\u0650\u064a\u0652\u062b\u064f \u0645\u064f\u0648\u0652\u0633\u0670\u0649 O");
        englishExample.setText("Has the story of Moses reached you?");
        urduExample.setText("\u06a9\u06cc\u0627 \u067e\u06c1\u0646\u0686\u06cc \u06c1\u06d2 \u062a\u062c\u06be \u06a9\u0648 \u0628\u0627\u062a \u0645\u0648\u0633\u06cc\u0670 \u06a9\u06cc");

        //retrieving progress from shared preferences
        MainActivity.progress = preferences.getInt("Progress", 0);
        // Both MainActivity statics are overwritten from the stored values, falling back to 0 when
        // nothing is stored yet, before the bar and label read them.
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey, "");
        // The bar has 252 steps, so a stored Progress of 63 draws it a quarter full. The label
        // prints the stored float as is, so 25 becomes "25.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // On KitKat and later, a "Completed" entry checks yes and disables the yes row, and
        // "Pending" does the reverse. With no entry both radios are cleared, which keeps the next
        // arrow blocked until an answer is picked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        // If both argument strings are present, the completed list takes precedence, both here and
        // in both arrow handlers.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        if (completedLessons != null) {
            // A -1 from the serial store means the list has no later lesson, so the arrow and its
            // label are set to GONE and take no layout space.
            if (navigator.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = navigator.getNextCompletedSerial(completedLessons, lessonNumber);
            }
            if (navigator.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1)
                completedPreviousIndex = navigator.getPreviousCompletedSerial(completedLessons, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            // Same lookups against the pending list, reached only when no completed list was
            // passed.
            if (navigator.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = navigator.getNextPendingSerial(pendingLessons, lessonNumber);
            }
            if (navigator.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1) {
                pendingPreviousIndex = navigator.getPreviousPendingSerial(pendingLessons, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The radios are set by hand and progressStore records the completion. The bar and label
        // are then redrawn from the MainActivity statics as they stand after markCompleted
        // returns. Disabling the yes row last leaves only the no row tappable.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                // Setting progress values on screen
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at click time so a change to the stored entry made after the view was
                // created is seen.
                status = preferences.getString(lessonKey, "");
                // Only a move back from "Completed" goes through progressStore.markPending and
                // redraws the progress. From an empty or "Pending" entry, the status is written
                // directly as "Pending" and the progress display is left as it was.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    // Setting progress values on screen
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read on this screen already sees "Pending".
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next arrow does nothing but show the warning until one of the two answers is
                // checked. The previous arrow has no such check.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLessons != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        // With no list arguments, the next arrow goes to lesson 27 by plain
                        // number.
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        // Uses the same order of list choice as the next handler, going to the stored previous
        // index or, with no list, to lesson 25.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedLessons != null) {
                    loader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingLessons != null) {
                    loader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // This removes the "service" entry that onResume() writes.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        // This stores 26, this lesson's number, under "service", and onPause() removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

}
