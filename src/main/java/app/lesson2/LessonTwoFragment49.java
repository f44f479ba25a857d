/*
 * Shows one fixed vocabulary entry, lesson 89, with its word, root, translations and example, and
 * lets the user mark it as completed or pending while showing overall progress. onCreateView binds
 * the layout, fills in the fixed text, and restores the yes/no choice from the status string
 * stored in default SharedPreferences under progressKey. Its "completed" or "pending" argument
 * decides how the next and previous buttons move: through a filtered list via SerialNumberStore
 * and the loader's completed or pending screens, or by plain lesson ids. The yes and no rows write
 * the status through ProgressStore or the preference editor and redraw the progress bar from
 * MainActivity's static fields. The next button is blocked by a warning dialog until one choice is
 * checked.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment49 extends Fragment {

    public TextView lessonNumber, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText,
            englishExample, urduExample, timesCount, yesText, noText, doYouText, progressText, partLabel;

    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;

    public RadioButton yesRadio, noRadio;

    public RadioGroup radioGroup;
    public ProgressBar progressBar;

    /**
     * Holds the stored status: "Completed", "Pending", or "" when nothing has been stored yet,
     * because of the default passed to getString.
     */
    public String completionStatus;
    /**
     * Both arguments stay null unless the fragment's arguments supply them, and every branch below
     * checks completedArg before pendingArg, so completedArg wins when both are set.
     */
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * Preference key for this lesson's status; it matches lessonId 89 by name only, so changing
     * one means changing the other by hand.
     */
    public String progressKey = "Lesson89";

    public View rootView;

    public LinearLayout yesLayout, noLayout;

        /**
         * lessonId is used both to find list neighbours and as the value written to "service" in
         * onResume().
         */
        public int lessonId = 89;
        /**
         * Used only when neither list argument is present, for plain id navigation.
         */
        public int nextLessonId = 90;
        public int previousLessonId = 88;

    /**
     * Each index is assigned only when a neighbour exists; otherwise it stays 0, but then the
     * matching button is hidden, so the 0 is never loaded.
     */
    public int completedNextIndex, completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;

    public TextView nextText, previousText;

    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader lessonLoader;


    public LessonTwoFragment49() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader keeps the fragment manager so the click handlers below can swap in another
        // lesson screen.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The title is set only on KITKAT or newer, and the host activity is cast to
        // AppCompatActivity to reach its support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.AppCompatActivity parentActivity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            androidx.appcompat.app.ActionBar actionBar = parentActivity.getSupportActionBar();
            actionBar.setTitle("Details");
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-row listener, which writes "Pending" through it when
        // no "Completed" status is stored.
        final SharedPreferences.Editor editor = preferences.edit();

        Typeface typeface;
        // The asset font is applied only to the question and the yes/no labels, not to the lesson
        // text.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);

        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);


        radioGroup = rootView.findViewById(R.id.radio_group);



        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);



        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);


        partLabel = rootView.findViewById(R.id.part);
        lessonNumber = rootView.findViewById(R.id.number1);

        mainWord = rootView.findViewById(R.id.main_word);

        rootWords = rootView.findViewById(R.id.root_words);

        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 8a");
        timesCount.setText("114");
        // The noun image gets the checked drawable and the other two get unchecked ones; the root
        // and main word below use nounColor to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("89");
        mainWord.setText("\u0631\u064e\u062d\u0652\u0645\u064e\u0629");

        rootWords.setText("\u0631 \u062d \u0645 (\u0633\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Mercy");
        urduTranslation.setText("\u0631\u062d\u0645\u062a");
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u0631\u064e\u062d\u0652\u0645\u064e\u0629\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a\u064f\u0647\u0657 O");
        englishExample.setText("And the mercy of Allah and His blessings");
        urduExample.setText("\u0627\u0648\u0631 \u0627\ufdf2 \u06a9\u06cc \u0631\u062d\u0645\u062a \u06c1\u0648  \u0627\u0648\u0631 \u0628\u0631\u06a9\u062a\u06cc\u06ba \u06c1\u0648\u06ba \u0627\u0633 \u06a9\u06cc");





        // Global progress is loaded into MainActivity's static fields (defaults 0), and the click
        // handlers later redraw the bar from these same fields.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);


        completionStatus = preferences.getString(progressKey, "");
        // The bar uses the raw count out of 252, while the text shows the separately stored
        // percentage; for example, a stored Progress of 126 fills half the bar, and a stored 50.0f
        // prints as "50.0%".
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // A stored "Completed" checks yes and disables the yes row, so only the opposite
            // choice stays clickable; "Pending" does the reverse.
            if (Objects.equals(completionStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }  else if(Objects.equals(completionStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }  else {
                // Any other value, including the "" default, leaves neither radio checked, which
                // makes the next button show the warning dialog.
                radioGroup.clearCheck();
            }

        }

        Bundle mBundle = getArguments();


        // Without arguments both list arguments stay null, and the buttons fall back to
        // nextLessonId and previousLessonId.
        if(mBundle != null) {
            completedArg = mBundle.getString("completed");
            pendingArg = mBundle.getString("pending");

        }

        // Hide the navigation buttons when there is no neighbouring lesson in the chosen list
        if(completedArg != null) {

            // -1 means there is no neighbour in the list. The lookup is repeated in the else
            // branch to store the result; for example, if it yields 93, the next button later
            // calls loadCompletedScreen(93).
            if(lessonNavigator.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedArg, lessonId);

            }

            if(lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId) != -1) {
                completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId);

            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if(pendingArg != null) {

            // Same rule as the completed branch, but for the pending list.
            if(lessonNavigator.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingArg, lessonId);
            }

            if(lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId) != -1) {
                pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId);

            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Checks yes by hand, calls markCompleted, then redraws the bar and text from the static
        // fields, so they show whatever MainActivity.progress and progressPercentage hold after
        // that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(progressKey);
                progressBar.setProgress(MainActivity.progress);

                progressText.setText(MainActivity.progressPercentage + "%");

                // Disabled last so tapping yes again cannot repeat markCompleted until no has been
                // chosen.
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-reads the stored status rather than using the value from onCreateView, so a
                // change made by the yes row since then is seen.
                completionStatus = preferences.getString(progressKey, "");

                // Only a stored "Completed" goes through markPending and a progress redraw.
                // Otherwise, for example on a first visit with "" stored, tapping no just writes
                // "Pending" and leaves the progress bar untouched.
                if(completionStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(progressKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");

                    noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(progressKey, "Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Either radio being checked is enough to move on; with neither checked, the
                // warning dialog is shown and no screen is loaded.
                if(yesRadio.isChecked() || noRadio.isChecked()){

                    if(completedArg != null) {
                        lessonLoader.loadCompletedScreen(completedNextIndex);
                    } else if(pendingArg != null) {
                        lessonLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonId);
                    }

                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike next, going back needs no yes/no choice, and it follows the same
                // completed-then-pending-then-id order.
                if(completedArg != null) {
                    lessonLoader.loadCompletedScreen(completedPreviousIndex);
                } else if(pendingArg != null) {
                    lessonLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    /**
     * Paired with onResume: together they make "service" hold lessonId only while this fragment is
     * in the resumed state.
     */
    @Override
    public void onPause() {

        // Clears the lesson id stored under "service"
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // 0 is written here, while onResume() writes lessonId, so the key holds this lesson's id only
        // between those two calls.
        editor.putInt("service", 0);
        editor.apply();

        super.onPause();
    }

    @Override
    public void onResume() {

        // Stores this lesson's id under "service"
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Written before super.onResume(), with apply() saving to disk asynchronously while the
        // in-memory preference value updates at once.
        editor.putInt("service", lessonId);
        editor.apply();

        int serviceValue = preferences.getInt("service", 0);

        super.onResume();
    }
}
