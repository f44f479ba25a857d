/*
 * Shows one fixed vocabulary entry (lesson number 44), lets the user mark it completed or pending,
 * and moves to neighbouring entries. onCreateView fills the views, reads saved progress and this
 * entry's status from the default SharedPreferences, and wires four click listeners that share
 * fields such as status, the radio buttons and the stored navigation indices. If the arguments
 * carry a "completed" or "pending" string, the next and previous targets come from
 * SerialNumberStore lookups in that list, and a result of -1 hides the matching button. Otherwise
 * the fixed nextLesson and previousLesson numbers are used. onResume writes lessonNumber under
 * "service" and onPause removes it.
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
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment75 extends Fragment {

    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * lessonNumber is the position passed to every SerialNumberStore lookup and the value stored
     * under "service".
     */
    public int lessonNumber = 44;
    public TextView englishTranslation;
    public TextView urduTranslation;
    public TextView rootWordsText;
    public TextView mainWordText;
    public TextView relatedWordsText;
    public TextView exampleText;
    public TextView engExample;
    public TextView urduExample;
    public TextView timesText;
    public TextView doYouText;
    public RadioGroup radioGroup;
    /**
     * Both stay null when no arguments arrive. completedLesson is tested first everywhere, so if
     * both are present the completed list decides navigation.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * These stay 0 when a lookup returns -1, but in that case the matching button is hidden, so
     * the 0 is never loaded.
     */
    public int nextCompletedIndex;
    public int previousCompletedPrevIndex;
    public int nextPendingIndex;
    public int previousPendingPrevIndex;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView yesText;
    public TextView noText;
    public TextView partText;
    public TextView numberText;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView nextText;
    public TextView previousText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    /**
     * Preference key that holds this entry's status, either "Completed" or "Pending". A missing
     * key is read as an empty string.
     */
    public String lessonKey = "Lesson44";
    public String status;
    public int nextLesson = 45;
    public int previousLesson = 43;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndex;
    public View rootView;

    @SuppressLint("SuspiciousIndentation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // One loader is shared by the next and previous listeners to swap screens.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());

        lessonIndex = new SerialNumberStore(getContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // The cast requires the host activity to be an AppCompatActivity. requireNonNull throws if
        // that activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A single editor is created here and reused by the no listener each time it writes
        // "Pending".
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sp.edit();

        // The font is loaded from the app assets and applied to the question and the two answer
        // labels only.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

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
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        engExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The entry's content is fixed. The noun box is drawn checked and the verb and letter
        // boxes unchecked, and both the main word and its root use the noun colour.
        partText.setText("Lesson - 4a");
        timesText.setText("14");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("44");
        mainWordText.setText("\u0636\u064e\u0627\u0644\u0651\u0650\u064a\u0652\u0646\u064e ");
        rootWordsText.setText("(\u0636\u0644\u0651\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Those who go astray");
        urduTranslation.setText("\u06af\u0645\u0631\u0627\u06c1 \u0644\u0648\u06af");
        relatedWordsText.setText("");
        exampleText.setText("\u063a\u064e\u064a\u0652\u0631\u0650 \u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0648\u064e\u0644\u064e\u0627 \u0627\u0644\u0636\u0651\u064e\u0627\u0653\u0644\u0651\u0650\u064a\u0652\u0646\u064e \u0652O");
        engExample.setText("Not of those who earned (Your) wrath on themselves and nor of those who go astray");
        urduExample.setText("\u0646\u06c1 (\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1) \u062c\u0646 \u067e\u0631 \u063a\u0636\u0628 \u06a9\u06cc\u0627 \u06af\u06cc\u0627 \u0627\u0648\u0631 \u0646\u06c1 \u062c\u0648 \u06af\u0645\u0631\u0627\u06c1 \u06c1\u0648\u0626\u06d2");

        // Progress is read into static fields on MainActivity rather than into locals. The
        // listeners below repaint the bar and label from these same statics after each
        // ProgressStore call.
        MainActivity.progress = sp.getInt("Progress", 0);
        MainActivity.progressPercentage = sp.getFloat("ProgressPercentage", 0.0F);
        status = sp.getString(lessonKey, "");

        // The bar runs from 0 to 252, and its position is the stored integer count.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // The float is appended as is, so a stored 12.5 shows as "12.5%".
        progressText.setText(MainActivity.progressPercentage + "%");

        // The saved choice is restored only on KitKat and later. The chosen side's layout is
        // disabled so tapping it again does nothing. An empty or unknown status clears both
        // buttons, so Next shows the warning until the user picks one.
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

        // Each lookup runs twice: once to test for -1 and again to keep the index. The lookups are
        // keyed by the list string and this entry's lessonNumber.
        if (completedLesson != null) {
            if (lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            if (lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedPrevIndex = lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }
        } else if (pendingLesson != null) {
            if (lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingPrevIndex = lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }
        }

        // Tapping yes records completion through ProgressStore, then repaints from the
        // MainActivity statics. The yes layout then disables itself, so a second tap cannot mark
        // it again until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again here because the yes listener may have changed the stored
                // value since the screen was built.
                status = sp.getString(lessonKey, "");
                // Only a Completed entry goes through ProgressStore.markPending and updates the
                // bar. An entry with no status yet, or one already pending, just gets "Pending"
                // written directly, with no change to progress.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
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

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires one of the radio buttons to be checked. The target
                // follows the same completed, then pending, then fixed-number order used to set up
                // the buttons.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLesson);
                    }
                } else {
                    // With neither button checked, the screen stays here and the warning dialog is
                    // shown instead.
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous does not require a choice to be made first.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(previousCompletedPrevIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(previousPendingPrevIndex);
                } else {
                    loader.loadScreen(previousLesson);
                }
            }
        });
        return rootView;
    }

    // forget the lesson number stored under "service"
    @Override
    public void onPause() {
        // The key is removed before super.onPause(), so it is already gone by the time the pause
        // completes.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        sp.edit().remove("service").apply();
        super.onPause();
    }

    // store this lesson's number under "service"
    @Override
    public void onResume() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        // This is written before super.onResume(), so the value is saved by the time the fragment
        // is resumed.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

}
