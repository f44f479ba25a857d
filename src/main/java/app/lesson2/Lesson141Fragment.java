/*
 * Shows vocabulary lesson 141 as one word card and lets the user mark it as learned (Yes) or not
 * (No). onCreateView inflates the lesson layout and fills it with fixed text. It then restores the
 * saved Yes/No choice and the overall progress from default SharedPreferences, and decides which
 * arrows to show from optional "completed" or "pending" arguments. Yes and No taps store the
 * status through ProgressStore or the preferences editor, then redraw the bar from MainActivity's
 * static progress fields. Next and Previous open neighbouring screens through
 * CompletedandPendingScreensLoader, either inside a list or by lesson number, while onResume and
 * onPause manage a "service" preference holding the lesson number.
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

public class Lesson141Fragment extends Fragment {

    /**
     * Filled from the fragment arguments in onCreateView; a non-null value switches navigation to
     * the matching list instead of plain lesson numbers.
     */
    public String completedKey = null;
    public String pendingKey = null;
    public ImageView nextButton, previousButton;
    /**
     * Serials of the neighbouring lessons in the completed or pending list, stored only when
     * SerialNumberStore did not return -1; otherwise they keep 0 and the arrow that would use them
     * is hidden.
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
     * Saved status of this lesson, read under lessonName; only "Completed" and "Pending" change
     * the radios, and any other value, including the empty default, leaves both unchecked.
     */
    public String lessonStatus;

    public ProgressBar progressBar;
    public View rootView;

    /**
     * lessonName is the preferences key for this lesson's status and the name handed to
     * ProgressStore; lessonNO drives the serial lookups and the "service" entry; the neighbour
     * numbers are used only when no list argument was passed, so Next opens 142 and Previous opens
     * 140.
     */
    public String lessonName = "Lesson141";
    public int lessonNO = 141;
    public int nextLessonNO = 142;
    public int previousLessonNO = 140;
    public SerialNumberStore serialNumberStore;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Every view below is looked up in this inflated layout, so it must contain each id used
        // here, or findViewById yields null and the setter calls that follow throw.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_TRACKER_KEY");
        // Initialize the CompletedandPendingScreensLoader
        completionLoader = new CompletedandPendingScreensLoader(getFragmentManager());


        WarningDialog warningDialog = new WarningDialog(getContext());

        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());

        // The title is set only on API 19 and above, and the cast requires the host activity to be
        // an AppCompatActivity with a support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // Access SharedPreferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Access SharedPreferences editor
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // The font is loaded from assets each time the view is built and applied only to the
        // question label and the two answer labels.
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


        // Fixed data for this word: part label, occurrence count as text, and the three category
        // boxes, of which only the blue noun box is checked.
        partTextView.setText("Lesson - 12a");
        timesCountTextView.setText("239");
        nounImageView.setImageResource(R.drawable.blue_box_checked);
        verbImageView.setImageResource(R.drawable.red_box_unchecked);
        letterImageView.setImageResource(R.drawable.orange_box_unchecked);

        numberTextView.setText("141");
        // The word, translations and examples are hard-coded; root and related-word fields are
        // blanked, and the word and root both use nounColor to match the checked noun box.
        mainWordTextView.setText("\u0625\u0650\u0630\u0652");
        rootWordsTextView.setText("");
        rootWordsTextView.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordTextView.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationTextView.setText("When");
        urduTranslationTextView.setText("\u062c\u0628");
        relatedWordsTextView.setText("");
        exampleTextView.setText("\u0648\u064e\u0627\u0650\u0630\u0652 \u0642\u064e\u0627\u0644\u064e \u0631\u064e\u0628\u0651\u064f\u0643\u064e \u0644\u0650\u0644\u0652\u0645\u064e\u0644\u0670\u0653\u0626\u0650\u0643\u064e\u0629\u0650 O");
        englishExampleTextView.setText("And [mention, O Muhammad], when your Lord said to the angels");
        urduExampleTextView.setText("\u0627\u0648\u0631 \u062c\u0628 \u06a9\u06c1\u0627 \u062a\u0645\u06c1\u0627\u0631\u06d2 \u0631\u0628 \u0646\u06d2 \u0641\u0631\u0634\u062a\u0648\u06ba \u0633\u06d2");

        // Overall progress is reloaded into MainActivity's static fields on every view creation,
        // defaulting to 0 and 0f when nothing has been saved, so the bar shows the last stored
        // totals rather than stale in-memory ones.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0f);

        lessonStatus = sharedPreferences.getString(lessonName, "");

        // The bar spans 0 to 252, so a stored progress of 126 fills half of it; the percentage
        // label comes from the separately stored float, not from these two numbers.
        progressBar.setMax(252); // Set the maximum value of the ProgressBar

        // Update ProgressBar with the progress
        progressBar.setProgress(MainActivity.progress);

        // Show the progress percentage
        StringBuilder builder = new StringBuilder();
        TextHelper.setRoundedText(MainActivity.progressPercentage, builder, "%", progressTextView);
// Set the check state of radio buttons or disable layouts based on lesson status


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Runs only on API 19 and above, where Objects.equals also tolerates a null status.
            // Completed checks Yes and disables its row so it cannot be marked again, Pending does
            // the mirror image, and anything else clears the group, which later makes Next show
            // the warning.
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
            // A missing argument gives null here, which the checks below read as not browsing that
            // list.
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");

        }
        // completedKey is tested first, so when both arguments are present the pending list is
        // ignored. A lookup result of -1 hides the arrow and its label with GONE; any other result
        // is fetched again and kept for the click handler.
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
            // Marks the lesson completed: No is re-enabled first so the choice can be undone, both
            // radios are set by hand, and ProgressStore records the status. The bar and percentage
            // are then redrawn from MainActivity's static fields, so they show whatever
            // markCompleted left there, and Yes is disabled last so repeated taps do nothing.
            @Override
            public void onClick(View v) {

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
        });
        // Set click listener for no layout
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Re-read on each tap so the branch follows the stored status, which a Yes tap
                    // may have changed after the view was built.
                    lessonStatus = sharedPreferences.getString(lessonName, "");


                    // Only a lesson stored as Completed is passed to markPending and followed by a
                    // redraw of the bar and percentage.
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
                        // For an empty or Pending status the lesson is simply stored as Pending
                        // through the editor created in onCreateView, with no ProgressStore call
                        // and no redraw; apply() writes in the background.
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
            // Next requires an answer: when neither radio is checked, for example because the
            // status was empty and nothing was tapped, the warning dialog appears and no screen
            // loads.
            @Override
            public void onClick(View v) {


                // Check if no radio button is selected
                if (!yesRadioButton.isChecked() && !noRadioButton.isChecked()) {
                    // Show the warning dialog
                    warningDialog.showErrorDialog();
                } else {
                    // Proceed with the next action
                    if (completedKey != null) {
                        // In list mode the serial saved during onCreateView is used; it was set
                        // only when the lookup did not return -1, and otherwise this arrow is
                        // hidden.
                        completionLoader.loadCompletedScreen(nextCompleted);
                    } else if (pendingKey != null) {
                        completionLoader.loadPendingScreen(nextPending);
                    } else {
                        // Without list arguments navigation is sequential, here to lesson 142.
                        completionLoader.loadScreen(nextLessonNO);
                    }
                }
            }
        });

        // Set click listener for previous button
        previousButton.setOnClickListener(new View.OnClickListener() {
            // Unlike Next, Previous has no answer check, so the user can go back without choosing
            // Yes or No; it follows the same list-or-sequence order, ending at lesson 140 in
            // sequence mode.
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
     * Passes the "service" key to the preference helper with a default of 0; onResume() is what writes
     * that entry.
     */
    @Override
    public void onPause() {
        // Get the default SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        TextHelper.migratePreference(prefs, "service", "service", 0);
        super.onPause();
    }

    /**
     * Every resume stores this lesson's number, 141, under "service" with apply(), so the entry
     * names the lesson last brought to the foreground until another write replaces it.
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
        int lastOpened = prefs.getInt("service", 0);
        super.onResume();
    }


}
