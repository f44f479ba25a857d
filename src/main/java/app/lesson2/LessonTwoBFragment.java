/*
 * Shows one vocabulary entry, serial 23 in part 2b, with its root, translations, related forms and
 * an example, and lets the user mark it learned or not learned. The answer is saved in the default
 * shared preferences under lessonKey. onCreateView binds the views, fills in the fixed text, and
 * restores both the saved answer and the global progress bar. It then hides the navigation arrows
 * that have no neighbor in the completed or pending list it was opened from. The yes and no rows
 * record the answer through ProgressStore, while next and previous move to other screens through
 * CompletedandPendingScreensLoader. onResume and onPause set and clear a "service" preference
 * while the screen is visible.
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.format.TextHelper;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoBFragment extends Fragment {
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText, mainWordText, numberText, questionText, yesText, noText,
            rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample,
            partText, progressPercentageText, noOfTimesText;
    public View rootView;
    public RadioButton noRadio, yesRadio;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * lessonNumber is this entry's serial, and 22 and 24 are used only when no completed or
     * pending list was passed in. The four index fields stay 0 unless the store returns a neighbor
     * other than -1.
     */
    public int lessonNumber=23, nextLessonNumber = 24, previousLessonNumber = 22, completedNextIndex, completedPreviousIndex, pendingNextIndex, pendingPreviousIndex;
    public LinearLayout yesLayout, noLayout;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * When both arguments are present, completedArg wins at every check. lessonStatus holds the
     * stored answer: "Completed", "Pending", or empty when the entry was never answered.
     */
    public String completedArg = null, pendingArg = null, lessonStatus;
    /**
     * This is the preference key for this entry's answer and the key passed to ProgressStore, so
     * it must be unique per entry.
     */
    public String lessonKey = "Lesson23";
    public SerialNumberStore indexCalculator;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_API_KEY");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        indexCalculator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The title is set only on API 19 and up, and requireNonNull throws if the activity or
            // its support action bar is missing.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Only the no-row handler uses this editor, to store "Pending" for an entry that was not
        // completed.
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface minionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionPro);
        noText.setTypeface(minionPro);
        questionText.setTypeface(minionPro);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        partText.setText("Lesson - 2b");
        noOfTimesText.setText("49");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("23");
        mainWordText.setText("مُشْرِك");
        rootWords.setText("ش ر ك (أسـ+)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("A polytheist");
        urduTranslation.setText("شرک کرنے والا");
        relatedWords.setText("مُشْرِك، مُشْرِكُوْن، مُشْرِكِيْن، مُشْرِكَيْن، مُشْرِكَة، مُشْرِكَات");
        exampleText.setText("وَمَا أَنَا مِنَ الْمُشْرِكِينَ O");
        englishExample.setText("And I am not of those who associate others with Allah");
        urduExample.setText(" اور میں شرک کرنے والوں میں سے نہیں ہوں ");
        // The global count and percentage are loaded into MainActivity's static fields. The click
        // handlers read these same fields back after each ProgressStore call.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // The bar runs from 0 to 252, so a stored progress of 126 shows it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // "Completed" checks yes and disables the yes row, and "Pending" does the reverse. Any
            // other value clears the selection and leaves both rows enabled. This runs only on API
            // 19 and up, so older devices start with nothing checked.
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else answerGroup.clearCheck();
        }
        // The "completed" or "pending" argument names the list this screen was opened from, and it
        // decides where the arrows lead.
        if(getArguments() != null) {
            completedArg = getArguments().getString("completed");
            pendingArg = getArguments().getString("pending");
        }
        if (completedArg != null) {
            // A result of -1 means there is no neighbor in that direction, so the arrow and its
            // label are hidden. This keeps the index at its default 0 from ever being loaded.
            if(indexCalculator.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else completedNextIndex = indexCalculator.getNextCompletedSerial(completedArg, lessonNumber);
            if(indexCalculator.getPreviousCompletedSerial(completedArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else completedPreviousIndex = indexCalculator.getPreviousCompletedSerial(completedArg, lessonNumber);
        } else if (pendingArg != null) {
            if(indexCalculator.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else pendingNextIndex = indexCalculator.getNextPendingSerial(pendingArg, lessonNumber);
            if(indexCalculator.getPreviousPendingSerial(pendingArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else pendingPreviousIndex = indexCalculator.getPreviousPendingSerial(pendingArg, lessonNumber);
        }
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no row is enabled again so the user can undo this answer.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and the percentage are redrawn from MainActivity's static fields after
                // markCompleted, so they show whatever that call leaves there.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                // The yes row stays disabled until no is chosen, which blocks marking the same
                // entry completed twice in a row.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored answer is read again here because the yes handler changes it through
                // ProgressStore without updating lessonStatus. The default "" keeps equals from
                // failing when the key is absent.
                lessonStatus = sharedPreferences.getString(lessonKey,"");
                // Only an entry that was completed goes through markPending and a progress
                // refresh. An unanswered or already pending entry is just stored as "Pending", and
                // progress is left alone.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes in the background, so a read right after this may still see the
                    // old value in memory until the write lands.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next is blocked with a warning until one of the radios is checked. With an
                // answer, it follows the completed list first, then the pending list, and
                // otherwise goes to serial 24.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) warningDialog.showErrorDialog();
                else  if (completedArg != null) screensLoader.loadCompletedScreen(completedNextIndex);
                else if (pendingArg != null) screensLoader.loadPendingScreen(pendingNextIndex);
                else screensLoader.loadScreen(nextLessonNumber);
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike next, previous needs no answer. It uses the same order as next: the
                // completed list, then the pending list, then serial 22.
                if (completedArg != null) screensLoader.loadCompletedScreen(completedPreviousIndex);
                else if (pendingArg != null) screensLoader.loadPendingScreen(pendingPreviousIndex);
                else screensLoader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }
    @Override
    public void onPause() {
        // The "service" entry is removed when the screen stops being in front, so it is present
        // only while this entry is showing.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        // Each time the screen resumes, it stores this entry's serial under "service" and replaces
        // any value an earlier screen left there.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
