/*
 * Shows one fixed vocabulary entry (entry 143) with its word, root, translations and example, and
 * lets the user mark it as learned (yes) or not yet learned (no). onCreateView reads the stored
 * status and the overall progress from the default SharedPreferences and fills the views. It then
 * picks a navigation mode: with a "completed" or "pending" argument it steps through that list by
 * SerialNumberStore serials, and otherwise it moves to the neighbouring lesson numbers. The yes
 * and no handlers store the status through ProgressStore or the editor and redraw the progress bar
 * from MainActivity's static fields, while onResume and onPause write and remove the "service" key
 * around the fragment's visible time.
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

import androidx.annotation.Nullable;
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

public class LessonDetailFragment42 extends Fragment {

    public View rootView;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public TextView yesText, questionText, noText, partLabel, numberLabel, mainWord, rootWords, urduTranslation, nextText,
            englishTranslation, relatedWords, exampleText, urduExample, englishExample, timesLabel, previousText, progressPercentText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    /**
     * Each serial is set only in its matching mode and only when its lookup does not return -1;
     * otherwise it stays 0, but the matching button is then hidden, so the 0 is never loaded.
     */
    public int pendingNextIndex, completedNextIndex, pendingPrevIndex, completedPrevIndex;
    public ProgressBar progressBar;
    /**
     * Holds the stored string for lessonKey: "Completed", "Pending", or "" when nothing has been
     * stored yet.
     */
    public String status;
    /**
     * Used both as the SharedPreferences key for this entry's status and as the key passed to
     * ProgressStore.
     */
    public String lessonKey = "Lesson143";
    /**
     * At most one mode is used: if both arguments are present, every branch below checks
     * completedArg first, so the completed list wins.
     */
    public String completedArg = null, pendingArg = null;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore indexFinder;

    // make sure after adding new lesson, to change lesson number etc
    public int lessonNumber = 143, nextLessonNumber = 144, previousLessonNumber = 142;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder = new SerialNumberStore(getContext());
        // The title is set only on API 19 and above, and requireNonNull throws if there is no
        // activity or no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LessonDetailFragment42.this.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberLabel = rootView.findViewById(R.id.number1);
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

        partLabel.setText("Lesson - 12a");

        timesLabel.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberLabel.setText("143");
        mainWord.setText("\u0648\u064e\u0642\u064e\u0628\u064e");
        rootWords.setText("\u0648 \u0642 \u0628 (\u0648\u0639\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));

        englishTranslation.setText("When it spreads");
        urduTranslation.setText("\u062c\u0628 \u0648\u06c1 \u0686\u06be\u0627 \u062c\u0627\u0626\u06d2");
        relatedWords.setText("");
        exampleText.setText("\u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u063a\u064e\u0627\u0633\u0650\u0642\u064d \u0627\u0650\u0630\u064e\u0627 \u0648\u064e\u0642\u064e\u0628\u064e O");

        englishExample.setText("And from the evil of darkness when it is intense");
        urduExample.setText("\u0627\u0648\u0631 \u0634\u0631 \u0633\u06d2 \u0627\u0646\u062f\u06be\u06cc\u0631\u06d2 \u06a9\u06d2 \u062c\u0628 \u0648\u0647 \u0686\u06be\u0627 \u062c\u0627\u0626\u06d2");

        // Progress and percentage are loaded into static fields on MainActivity, which the
        // handlers below read again; both default to 0 when nothing is stored.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);

        status = prefs.getString(lessonKey, "");

        // The bar is scaled to 252 steps and set to the stored count, and the text shows the float
        // as StringBuilder prints it, so 12.5 becomes "12.5%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText((new StringBuilder().append(MainActivity.progressPercentage).append("%")));


        // Restores the answer: a completed entry checks yes and disables the yes row so it cannot
        // be marked twice, a pending entry does the reverse, and any other value, including the ""
        // default, leaves both unchecked, which later blocks the next button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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


        // With no arguments both stay null and the buttons fall back to sequential lesson numbers.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        // a serial of -1 means there is no next or previous lesson in the list
        if (completedArg != null) {
            // For example, if no completed entry follows 143 in the completedArg list, the lookup
            // gives -1 and next is hidden; otherwise the serial is looked up a second time and
            // kept for the next handler.
            if ((indexFinder.getNextCompletedSerial(completedArg, lessonNumber)) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = indexFinder.getNextCompletedSerial(completedArg, lessonNumber);
            }
            if ((indexFinder.getPreviousCompletedSerial(completedArg, lessonNumber)) != -1) {
                completedPrevIndex = indexFinder.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArg != null) {
            // Same rule as the completed branch, using the pending list lookups.
            if ((indexFinder.getNextPendingSerial(pendingArg, lessonNumber)) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = indexFinder.getNextPendingSerial(pendingArg, lessonNumber);
            }
            if ((indexFinder.getPreviousPendingSerial(pendingArg, lessonNumber)) != -1) {
                pendingPrevIndex = indexFinder.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marking yes re-enables the no row so the answer can be undone, then disables the yes row
        // so a second tap cannot call markCompleted again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);
                // The bar and text are redrawn after markCompleted from MainActivity's static
                // fields, so they show whatever values that call left there.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText((new StringBuilder().append(MainActivity.progressPercentage).append("%")));
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again at click time, because the field was only loaded when the
                // view was created and is not updated by the yes handler.
                status = prefs.getString(lessonKey, "");
                // Only an entry stored as completed goes through markPending and a progress
                // redraw; for example, a never-answered entry (status "") takes the else branch,
                // which just stores "Pending" and leaves the bar unchanged.
                if (status.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText((new StringBuilder().append(MainActivity.progressPercentage).append("%")));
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


        // Next needs an answer: with neither radio checked the warning dialog opens and nothing
        // loads; otherwise the completed list, then the pending list, then nextLessonNumber is
        // used.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArg != null) {
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingArg != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        // Previous needs no answer and follows the same mode order as next, falling back to
        // previousLessonNumber when neither argument was given.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (completedArg != null) {
                    loader.loadCompletedScreen(completedPrevIndex);
                } else if (pendingArg != null) {
                    loader.loadPendingScreen(pendingPrevIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return  rootView;

    }

    @Override
    public void onPause() {
        // Removing "service" here means the key is present only between onResume and onPause of
        // this fragment.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LessonDetailFragment42.this.getContext());
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Stores this entry's lessonNumber (143) under "service"; apply writes in the background
        // rather than blocking the resume.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LessonDetailFragment42.this.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }


}
