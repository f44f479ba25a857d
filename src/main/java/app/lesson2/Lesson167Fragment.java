/*
 * Shows vocabulary lesson 167 as a word card, here a verb with its root letters, and records
 * whether the user has learned it. onCreateView inflates the lesson layout, writes the fixed word
 * data and restores the saved status and overall progress from default SharedPreferences. It reads
 * optional "completed" or "pending" arguments to decide which navigation arrows stay visible. The
 * Yes and No rows update the status through ProgressStore or the editor and redraw the progress
 * bar from MainActivity's static fields. Next and Previous move within the chosen list or by
 * lesson number, while onResume writes the lesson number under "service" and onPause removes it.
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
import androidx.fragment.app.Fragment;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class Lesson167Fragment extends Fragment {

    /**
     * Taken from the fragment arguments; when set, Next and Previous move through that list
     * instead of stepping by lesson number, and completedKey wins if both are set.
     */
    public String completedKey = null;
    public String pendingKey = null;
    public ImageView nextButton, previousButton;
    /**
     * Neighbour serials in the active list, assigned only when the store returns something other
     * than -1; a -1 result leaves 0 here and hides the matching arrow, so these values are never
     * clicked.
     */
    public int nextCompleted, previousCompleted, nextPending, previousPending;
    public TextView doyouTextView, yesTextView, noTextView, partTextView, timesCountTextView, englishTranslationTextView,
            urduTranslationTextView, rootWordsTextView, relatedWordsTextView, exampleTextView, englishExampleTextView, urduExampleTextView, mainWordTextView, numberTextView,
            previousTextView, nextTextView, progressTextView;
    public ImageView verbImageView, nounImageView, letterImageView;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadioButton, noRadioButton;
    public RadioGroup radioGroup;
    public CompletedandPendingScreensLoader completionLoader;


    /**
     * Status string stored under lessonName; "Completed" and "Pending" set the radios, and the
     * empty default or any other value leaves them clear.
     */
    public String lessonStatus;

    public ProgressBar progressBar;
    public View rootView;

    /**
     * lessonName keys the status entry and is what ProgressStore receives; lessonNO feeds the
     * serial lookups and the "service" entry; 168 and 166 are targets only in sequence mode, when
     * no list argument exists.
     */
    public String lessonName = "Lesson167";
    public int lessonNO = 167;
    public int nextLessonNO = 168;
    public int previousLessonNO = 166;
    public SerialNumberStore serialNumberStore;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // All lookups below search this inflated view, so each id must exist in the layout or the
        // next setter call on a null view throws.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_TRACKER_KEY");
        // Initialize the CompletedandPendingScreensLoader
        completionLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());

        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());
        // On API 19 and above the title is set through the support action bar, which needs the
        // host activity to be an AppCompatActivity that has one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // Access SharedPreferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Access SharedPreferences editor
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Created from assets on each view creation and applied only to the question label and the
        // Yes and No labels.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doyouTextView = rootView.findViewById(R.id.do_you);
        yesTextView = rootView.findViewById(R.id.yes_text);
        noTextView = rootView.findViewById(R.id.no_text);
        yesTextView.setTypeface(custom_font);
        noTextView.setTypeface(custom_font);
        doyouTextView.setTypeface(custom_font);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousTextView = rootView.findViewById(R.id.previous_text);
        nextTextView = rootView.findViewById(R.id.next_text);

        yesRadioButton = rootView.findViewById(R.id.yes_radio);
        noRadioButton = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressTextView = rootView.findViewById(R.id.progress_percentrage);

        partTextView = rootView.findViewById(R.id.part);
        numberTextView = rootView.findViewById(R.id.number1);
        mainWordTextView = rootView.findViewById(R.id.main_word);
        rootWordsTextView = rootView.findViewById(R.id.root_words);
        urduTranslationTextView = rootView.findViewById(R.id.urdu_translation);
        englishTranslationTextView = rootView.findViewById(R.id.english_translation);
        relatedWordsTextView = rootView.findViewById(R.id.related_words);
        exampleTextView = rootView.findViewById(R.id.example);
        englishExampleTextView = rootView.findViewById(R.id.eng_exampe);
        urduExampleTextView = rootView.findViewById(R.id.urdu_exampe);
        timesCountTextView = rootView.findViewById(R.id.no_of_times);
        nounImageView = rootView.findViewById(R.id.noun_image);
        verbImageView = rootView.findViewById(R.id.verb_image);
        letterImageView = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        // Fixed data for this verb: part label, occurrence count, and the category boxes with only
        // the red verb box checked.
        partTextView.setText("Lesson - 14a");
        timesCountTextView.setText("56");
        nounImageView.setImageResource(R.drawable.blue_box_unchecked);
        verbImageView.setImageResource(R.drawable.red_box_checked);
        letterImageView.setImageResource(R.drawable.orange_box_unchecked);

        numberTextView.setText("167");
        // Hard-coded word, root letters, translations and examples; the word and root use
        // verbColor to match the checked verb box, and the related-words field is left empty.
        mainWordTextView.setText("\u0634\u064e\u0627\u0621\u064e");
        rootWordsTextView.setText("\u0634 \u064a \u0623 (\u062e\u0627)");
        rootWordsTextView.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordTextView.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationTextView.setText("He willed");
        urduTranslationTextView.setText("\u0627\u0633 \u0646\u06d2 \u0686\u0627\u06c1\u0627");
        relatedWordsTextView.setText("");
        exampleTextView.setText("\u0627\u0650\u0646\u0652 \u0634\u064e\u0627\u0653\u0621\u064e \u0627\u0644\u0644\u0647\u064f O");
        englishExampleTextView.setText("If Allah wills");
        urduExampleTextView.setText("\u0627\u06af\u0631 \u0627\u0644\u0644\u06c1 \u0646\u06d2 \u0686\u0627\u06c1\u0627");

        // Reloads the saved totals into MainActivity's static fields, defaulting to 0 and 0f, so
        // the bar starts from the stored values each time the view is built.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0f);

        lessonStatus = sharedPreferences.getString(lessonName, "");

        // With a maximum of 252, a stored progress of 63 shows a quarter-full bar; the percentage
        // text is formatted from its own stored float by TextHelper.
        progressBar.setMax(252); // Set the maximum value of the ProgressBar

        // Update ProgressBar with the progress
        progressBar.setProgress(MainActivity.progress);

        // Show the progress percentage
        StringBuilder builder = new StringBuilder();
        TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressTextView);

// Set the check state of radio buttons or disable layouts based on lesson status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Skipped below API 19. Objects.equals copes with a null status; a completed lesson
            // shows Yes checked with its row disabled, a pending one shows No checked with its row
            // disabled, and any other status clears the group so Next will warn.
            if (Objects.equals(lessonStatus, "Completed")) {
                // Check the "Yes" radio button
                radioGroup.check(R.id.yes_radio);
                // Disable the "Yes" layout
                yesLayout.setEnabled(false);
                // Enable the "No" layout
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                // Check the "No" radio button
                radioGroup.check(R.id.no_radio);
                // Enable the "Yes" layout
                yesLayout.setEnabled(true);
                // Disable the "No" layout
                noLayout.setEnabled(false);
            } else {
                // Clear the check state of radio buttons
                radioGroup.clearCheck();
            }
        }
        // Retrieve the arguments passed to the fragment
        Bundle bundle = getArguments();

        // If the bundle is not null, retrieve the list keys
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");

        }
        // Only one list is followed, checked in the order completed then pending. Each neighbour
        // lookup is made once for the -1 test and again to store the value, and -1 removes the
        // arrow and its label from the layout with GONE.
        if (completedKey != null) {
            // Hide the next and previous button if it's the first or last item in the completed list.
            if (serialNumberStore.getNextCompletedSerial(completedKey, lessonNO) == -1) {
                nextButton.setVisibility(View.GONE);
                nextTextView.setVisibility(View.GONE);
            } else {
                nextCompleted = serialNumberStore.getNextCompletedSerial(completedKey, lessonNO);
            }
            if (serialNumberStore.getPreviousCompletedSerial(completedKey, lessonNO) == -1) {
                previousButton.setVisibility(View.GONE);
                previousTextView.setVisibility(View.GONE);
            } else {
                previousCompleted = serialNumberStore.getPreviousCompletedSerial(completedKey, lessonNO);
            }

        } else if (pendingKey != null) {
            // Hide the next and previous button if it's the first or last item in the pending list.
            if (serialNumberStore.getNextPendingSerial(pendingKey, lessonNO) == -1) {
                nextButton.setVisibility(View.GONE);
                nextTextView.setVisibility(View.GONE);
            } else {
                nextPending = serialNumberStore.getNextPendingSerial(pendingKey, lessonNO);
            }
            if (serialNumberStore.getPreviousPendingSerial(pendingKey, lessonNO) == -1) {
                previousButton.setVisibility(View.GONE);
                previousTextView.setVisibility(View.GONE);
            } else {
                previousPending = serialNumberStore.getPreviousPendingSerial(pendingKey, lessonNO);
            }
        }


        // Set click listener for yes layout
        yesLayout.setOnClickListener(new View.OnClickListener() {
            // Yes re-enables No so the answer can be reversed, sets both radios directly and calls
            // markCompleted. The bar and percentage are redrawn afterwards from MainActivity's
            // static fields, so they show whatever that call left there, and Yes is disabled last
            // to ignore further taps.
            @Override
            public void onClick(View v) {

                {
                    noLayout.setEnabled(true);
                    yesRadioButton.setChecked(true);
                    noRadioButton.setChecked(false);

                    // Call the markCompleted method from ProgressStore
                    progressStore.markCompleted(lessonName);


                    progressBar.setProgress(MainActivity.progress);

                    StringBuilder builder = new StringBuilder();
                    TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressTextView);

                    yesLayout.setEnabled(false);
                }
            }
        });
        // Set click listener for no layout
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Fetched again on each tap, so the decision uses the stored status rather
                    // than the value read when the view was created.
                    lessonStatus = sharedPreferences.getString(lessonName, "");


                    // Only a stored Completed status goes through markPending and a progress
                    // redraw; No is then disabled so the same undo cannot repeat.
                    if (lessonStatus.equals("Completed")) {

                        noRadioButton.setChecked(true);
                        yesRadioButton.setChecked(false);
                        yesLayout.setEnabled(true);

                        // Call the markPending method from ProgressStore
                        progressStore.markPending(lessonName);

                        progressBar.setProgress(MainActivity.progress);


                        StringBuilder builder = new StringBuilder();
                        TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressTextView);

                        noLayout.setEnabled(false);
                    } else {
                        // For an empty or already Pending status only the radios and rows change
                        // and "Pending" is written with the editor made in onCreateView; the bar
                        // stays as it is and apply() saves in the background.
                        noRadioButton.setChecked(true);
                        yesRadioButton.setChecked(false);
                        yesLayout.setEnabled(true);
                        noLayout.setEnabled(false);
                        editor.putString(lessonName, "Pending");
                        editor.apply();
                    }


                }

            }
        });

        // Set click listener for next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            // Navigation forward is blocked until an answer exists: with neither radio checked the
            // warning dialog shows and no screen is loaded.
            @Override
            public void onClick(View v) {

                // Check if no radio button is selected
                if (!yesRadioButton.isChecked() && !noRadioButton.isChecked()) {
                    // Show the warning dialog
                    warningDialog.showErrorDialog();
                } else {
                    // Proceed with the next action
                    if (completedKey != null) {
                        // Uses the serial stored during onCreateView; when the lookup returned -1
                        // this arrow is gone, so the default 0 is not passed.
                        completionLoader.loadCompletedScreen(nextCompleted);
                    } else if (pendingKey != null) {
                        completionLoader.loadPendingScreen(nextPending);
                    } else {
                        // Sequence mode, used when neither list argument was supplied, moves to
                        // lesson 168.
                        completionLoader.loadScreen(nextLessonNO);
                    }
                }
            }
        });

        // Set click listener for previous button
        previousButton.setOnClickListener(new View.OnClickListener() {
            // Going back does not require an answer; the target is the previous list serial or, in
            // sequence mode, lesson 166.
            @Override
            public void onClick(View v) {

                // Display the previous number screen

                if (completedKey != null) {
                    completionLoader.loadCompletedScreen(previousCompleted);
                } else if (pendingKey != null) {
                    completionLoader.loadPendingScreen(previousPending);
                } else {
                    completionLoader.loadScreen(previousLessonNO);
                }
            }
        });


        return rootView;
    }

    /**
     * Drops the lesson number that onResume() keeps under "service".
     */
    @Override
    public void onPause() {
        // Get the default SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Remove the 'service' key
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    /**
     * Stores 167 under "service" on each resume; because onPause removes the key, after this
     * screen pauses the entry stays absent until some screen writes it again.
     */
    @Override
    public void onResume() {
        // Access SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Access SharedPreferences editor
        SharedPreferences.Editor editor = prefs.edit();
        // Save the current lesson number
        editor.putInt("service", lessonNO);
        editor.apply();
        super.onResume();
    }


}
