/*
 * Shows a single vocabulary entry, number 233, with its translations and example, and lets the
 * user mark it completed or pending through two clickable rows that drive a yes/no radio pair.
 * onCreateView binds every view and restores the stored status. It also restores overall progress
 * from the default SharedPreferences and the static progress fields on MainActivity. It then works
 * out which neighbouring entries the previous and next buttons should open. The "completed" or
 * "pending" argument picks the navigation mode: completed takes precedence, and plain sequential
 * ids are used when neither is given. onResume and onPause bracket the visible period by writing
 * and removing the "service" preference.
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

public class LessonTwoFragment19 extends Fragment {
    public TextView noOfTimesText;
    public TextView partText;
    public ImageView nounImage, verbImage, letterImage;
    public TextView englishTranslation;
    public TextView urduTranslation;
    public TextView relatedWords;
    public TextView rootWords;
    public TextView exampleText;
    public TextView urduExample;
    public TextView engExample;
    public TextView numberText;
    public TextView mainWord;
    public RadioGroup radioGroup;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public String status;
    /**
     * Preference key under which this entry's status string ("Completed" or "Pending") is stored;
     * the three ids below serve sequential navigation and the navigator lookups.
     */
    public String progressKey = "Lesson233";
    public int lessonId = 233;
    public int nextLessonId = 234;
    public int previousLessonId = 232;
    /**
     * These four indices are filled only when the navigator returns something other than -1;
     * otherwise they stay 0 and the matching button is hidden.
     */
    public int nextCompletedIndex;
    public int completedPreviousIndex;
    public int nextPendingIndex;
    public int pendingPreviousIndex;
    /**
     * Non-null only when the fragment was opened with the matching argument; which one is set
     * selects the navigation mode for both buttons.
     */
    public String completedArg = null;
    public String pendingArg = null;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public View rootView;
    public TextView doYouText, yesText, noText;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // The editor is created once here and captured by the no-row listener, which writes
        // "Pending" through it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);
        radioGroup = rootView.findViewById(R.id.radio_group);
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
        engExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Fixed content for this entry: the noun box is drawn checked and the verb and letter
        // boxes unchecked, matching the noun colour applied to the word and its root below.
        partText.setText("Lesson - 18a");
        noOfTimesText.setText("41");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("233");
        mainWord.setText("\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644");
        rootWords.setText("\u0639 \u0645 \u0644");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Actions");
        urduTranslation.setText("\u0627\u0639\u0645\u0627\u0644");
        relatedWords.setText("");
        exampleText.setText("\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627 \u0627\u0644\u0652\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064f \u0628\u0650\u0627\u0644\u0646\u0650\u0651\u064a\u0651\u064e\u0627\u062a\u0650\u0657\u064b O");
        engExample.setText("The (reward of) deeds depends upon the intentions only");
        urduExample.setText("\u0627\u0639\u0645\u0627\u0644 \u062a\u0648 \u0628\u0633 \u0646\u06cc\u062a\u0648\u06ba \u067e\u0631 \u06c1\u06cc\u06ba");

        // Overall progress is read back into the MainActivity statics so the bar and label show
        // the last saved totals. Both default to zero when nothing has been saved, giving an empty
        // bar and the label "0.0%".
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0F);
        status = sharedPreferences.getString(progressKey, "");
        // The bar's maximum is fixed at 252, so a stored progress of 126 fills it half way.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // Objects.equals only exists from API 19, which this guard covers. A "Completed" status
        // checks yes and disables its row so it cannot be marked again, and "Pending" does the
        // reverse. Any other value, including the empty default, leaves both radios unchecked.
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
        if(getArguments() != null) {
            completedArg = getArguments().getString("completed");
            pendingArg = getArguments().getString("pending");
        }
        // -1 means there is no adjacent lesson in the list, so the matching button is hidden
        if(completedArg != null) {
            if(navigator.getNextCompletedSerial(completedArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedArg, lessonId);
            }
            if(navigator.getPreviousCompletedSerial(completedArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousIndex = navigator.getPreviousCompletedSerial(completedArg, lessonId);
            }
        } else if (pendingArg != null) {
            if(navigator.getNextPendingSerial(pendingArg, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = navigator.getNextPendingSerial(pendingArg, lessonId);
            }
            if(navigator.getPreviousPendingSerial(pendingArg, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousIndex = navigator.getPreviousPendingSerial(pendingArg, lessonId);
            }
        }
        // Marking completed is delegated to ProgressStore. Afterwards the bar and label are
        // redrawn from the MainActivity statics, so they show whatever those hold once
        // markCompleted returns. Disabling the yes row last stops repeated taps from marking it
        // again until no is chosen.
        yesLayout.setOnClickListener(view -> {
            noLayout.setEnabled(true);
            yesRadio.setChecked(true);
            noRadio.setChecked(false);
            progressStore.markCompleted(progressKey);
            progressBar.setProgress(MainActivity.progress);
            progressPercentage.setText(MainActivity.progressPercentage + "%");
            yesLayout.setEnabled(false);
        });
        noLayout.setOnClickListener(view -> {
            // Status is re-read at click time rather than taken from onCreateView, so the branch
            // follows the value stored now. Only a "Completed" entry goes through
            // ProgressStore.markPending and redraws the bar. Any other value, such as the empty
            // default when nothing is stored, is simply overwritten with "Pending" and progress is
            // left unchanged.
            status = sharedPreferences.getString(progressKey, "");
            if(status.equals("Completed")) {
                noRadio.setChecked(true);
                yesRadio.setChecked(false);
                yesLayout.setEnabled(true);
                progressStore.markPending(progressKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                noLayout.setEnabled(false);
            } else {
                noRadio.setChecked(true);
                yesRadio.setChecked(false);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
                editor.putString(progressKey, "Pending");
                editor.apply();
            }
        });
        nextButton.setOnClickListener(view -> {
            // Moving forward is blocked with a warning until one of the radios is checked, so this
            // entry must be answered before the next opens; going back has no such check.
            if(!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                warningDialog.showErrorDialog();
            } else {
                // Same precedence as in the visibility setup: completed-list index, then
                // pending-list index, then the next sequential id.
                if(completedArg != null) {
                    loader.loadCompletedScreen(nextCompletedIndex);
                } else if (pendingArg != null) {
                    loader.loadPendingScreen(nextPendingIndex);
                } else {
                    loader.loadScreen(nextLessonId);
                }
            }
        });
        previousButton.setOnClickListener(view -> {
            if(completedArg != null) {
                loader.loadCompletedScreen(completedPreviousIndex);
            } else if(pendingArg != null) {
                loader.loadPendingScreen(pendingPreviousIndex);
            } else {
                loader.loadScreen(previousLessonId);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // While the fragment is visible its lessonId is stored under "service"; onPause removes
        // the key, so it is present only between these two callbacks.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("service").apply();
        super.onPause();
    }
}
