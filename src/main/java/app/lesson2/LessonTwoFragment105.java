/*
 * Shows one fixed vocabulary card, number 146 in "Lesson - 12a", and records whether the reader
 * knows it. onCreateView fills the card's texts and images and restores the yes/no answer saved in
 * default SharedPreferences under lessonKey. It then reads the "completed" and "pending" arguments
 * to decide whether next and previous walk a filtered list through SerialNumberStore and the
 * loader, or step to the neighbouring numbers 145 and 147. The Yes and No rows change the saved
 * status through ProgressStore or the shared editor and redraw the progress bar from
 * MainActivity's static values. onResume and onPause add and remove the "service" key.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment105 extends Fragment {
    public View rootView;
    public TextView doYouText, yesText, noText, previousText, nextText, partText, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText, progressPercentage;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    /**
     * The two list names stay null unless the arguments carry them, and null for both means plain
     * sequential navigation. lessonStatus holds "Completed", "Pending" or "" when nothing is saved
     * yet.
     */
    public String completedLesson = null, pendingLesson = null, lessonStatus;
    /**
     * lessonKey and lessonNumber must describe the same card, because the key stores the answer
     * and the number is passed to the navigator and saved under "service".
     */
    public String lessonKey = "Lesson146";
    public int lessonNumber = 146;
    /**
     * The four list indices stay 0 unless the navigator returns a real serial, and in that case
     * the matching button is hidden. The plain neighbours 147 and 145 are used only when neither
     * list argument is present.
     */
    public int nextCompletedIndex, nextPendingIndex, nextLessonNumber = 147, previousCompletedIndex, previousPendingIndex, previousLessonNumber = 145;
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader loader;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_lesson_two, viewGroup, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // One loader, built on the fragment manager, serves every next and previous jump below.
        this.loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        this.lessonNavigator = new SerialNumberStore(getContext());
        // The action bar title is set only on KitKat or later, so on older versions it keeps its
        // previous text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This single editor is captured by the No listener, which writes "Pending" through it.
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        // The font is loaded from assets on every view creation and is applied only to the
        // question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        this.doYouText = (TextView) this.rootView.findViewById(R.id.do_you);
        this.yesText = (TextView) this.rootView.findViewById(R.id.yes_text);
        this.noText = (TextView) this.rootView.findViewById(R.id.no_text);
        this.yesText.setTypeface(typeface);
        this.noText.setTypeface(typeface);
        this.doYouText.setTypeface(typeface);
        this.answerGroup = (RadioGroup) this.rootView.findViewById(R.id.radio_group);
        this.previousButton = (ImageView) this.rootView.findViewById(R.id.previous_button);
        this.nextButton = (ImageView) this.rootView.findViewById(R.id.next_button);
        this.previousText = (TextView) this.rootView.findViewById(R.id.previous_text);
        this.nextText = (TextView) this.rootView.findViewById(R.id.next_text);
        this.yesRadio = (RadioButton) this.rootView.findViewById(R.id.yes_radio);
        this.noRadio = (RadioButton) this.rootView.findViewById(R.id.no_radio);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_limit);
        this.progressPercentage = (TextView) this.rootView.findViewById(R.id.progress_percentrage);
        this.partText = (TextView) this.rootView.findViewById(R.id.part);
        this.numberText = (TextView) this.rootView.findViewById(R.id.number1);
        this.mainWord = (TextView) this.rootView.findViewById(R.id.main_word);
        this.rootWords = (TextView) this.rootView.findViewById(R.id.root_words);
        this.urduTranslation = (TextView) this.rootView.findViewById(R.id.urdu_translation);
        this.englishTranslation = (TextView) this.rootView.findViewById(R.id.english_translation);
        this.relatedWords = (TextView) this.rootView.findViewById(R.id.related_words);
        this.exampleText = (TextView) this.rootView.findViewById(R.id.example);
        this.englishExample = (TextView) this.rootView.findViewById(R.id.eng_exampe);
        this.urduExample = (TextView) this.rootView.findViewById(R.id.urdu_exampe);
        this.timesText = (TextView) this.rootView.findViewById(R.id.no_of_times);
        this.nounImage = (ImageView) this.rootView.findViewById(R.id.noun_image);
        this.verbImage = (ImageView) this.rootView.findViewById(R.id.verb_image);
        this.letterImage = (ImageView) this.rootView.findViewById(R.id.letter_image);
        this.yesLayout = (LinearLayout) this.rootView.findViewById(R.id.yes_layout);
        this.noLayout = (LinearLayout) this.rootView.findViewById(R.id.no_layout);
        this.partText.setText("Lesson - 12a");
        this.timesText.setText("1");
        // The blue box is checked and the red and orange boxes are left unchecked, which matches
        // the nounColor applied to the word and root below.
        this.nounImage.setImageResource(R.drawable.blue_box_checked);
        this.verbImage.setImageResource(R.drawable.red_box_unchecked);
        this.letterImage.setImageResource(R.drawable.orange_box_unchecked);
        this.numberText.setText("146");
        this.mainWord.setText("\u062d\u064e\u0627\u0633\u0650\u062f");
        this.rootWords.setText("\u062d \u0633 \u062f (\u0646\u0640)");
        this.rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        this.mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        this.englishTranslation.setText("Envier, jealous");
        this.urduTranslation.setText("\u062d\u0633\u062f \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627");
        // No related words are listed for this card, so the field is cleared rather than left with
        // layout text.
        this.relatedWords.setText("");
        this.exampleText.setText("\u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u062d\u064e\u0627\u0633\u0650\u062f\u064d \u0627\u0650\u0630\u064e\u0627 \u062d\u064e\u0633\u064e\u062f\u064e O");
        this.englishExample.setText("And from the evil of the envier when he envies");
        this.urduExample.setText("\u0627\u0648\u0631 \u0634\u0631 \u0633\u06d2  \u062d\u0633\u062f \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06a9\u06d2 \u062c\u0628 \u0648\u06c1 \u062d\u0633\u062f \u06a9\u0631\u06d2");
        // The saved totals are copied into MainActivity's static fields, which the click handlers
        // read again after each change. For example, a saved progress of 126 fills half of the
        // 252-step bar, and a saved 50.0f shows as "50.0%".
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0.0f);
        this.lessonStatus = defaultSharedPreferences.getString(this.lessonKey, "");
        this.progressBar.setMax(252);
        this.progressBar.setProgress(MainActivity.progress);
        this.progressPercentage.setText(MainActivity.progressPercentage + "%");
        // Restoring the answer uses java.util.Objects, which is only available from API 19, so on
        // older devices the radio group keeps its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(this.lessonStatus, "Completed")) {
                // For a completed card, Yes is checked and its row disabled so a second tap cannot
                // mark it again, while No stays tappable.
                this.answerGroup.check(R.id.yes_radio);
                this.yesLayout.setEnabled(false);
                this.noLayout.setEnabled(true);
            } else if (Objects.equals(this.lessonStatus, "Pending")) {
                this.answerGroup.check(R.id.no_radio);
                this.yesLayout.setEnabled(true);
                this.noLayout.setEnabled(false);
            } else {
                // Any other value, including the "" default, leaves both radios unchecked, which
                // the next button treats as unanswered.
                this.answerGroup.clearCheck();
            }
        }
        // If both arguments are present, "completed" wins because it is tested first here and in
        // both navigation listeners.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.completedLesson = arguments.getString("completed");
            this.pendingLesson = arguments.getString("pending");
        }
        if (this.completedLesson != null) {
            // A result of -1 means this card is the last in the completed list, so the next
            // controls are hidden. Otherwise the same lookup runs again to store the index.
            if (this.lessonNavigator.getNextCompletedSerial(this.completedLesson, this.lessonNumber) == -1) {
                this.nextButton.setVisibility(View.GONE);
                this.nextText.setVisibility(View.GONE);
            } else {
                this.nextCompletedIndex = this.lessonNavigator.getNextCompletedSerial(this.completedLesson, this.lessonNumber);
            }
            // A result of -1 means there is no earlier completed card, so the previous controls
            // are hidden instead of storing an index.
            if (this.lessonNavigator.getPreviousCompletedSerial(this.completedLesson, this.lessonNumber) != -1) {
                this.previousCompletedIndex = this.lessonNavigator.getPreviousCompletedSerial(this.completedLesson, this.lessonNumber);
            } else {
                this.previousButton.setVisibility(View.GONE);
                this.previousText.setVisibility(View.GONE);
            }
        } else if (this.pendingLesson != null) {
            // This is the same -1 rule applied to the pending list.
            if (this.lessonNavigator.getNextPendingSerial(this.pendingLesson, this.lessonNumber) == -1) {
                this.nextButton.setVisibility(View.GONE);
                this.nextText.setVisibility(View.GONE);
            } else {
                this.nextPendingIndex = this.lessonNavigator.getNextPendingSerial(this.pendingLesson, this.lessonNumber);
            }
            if (this.lessonNavigator.getPreviousPendingSerial(this.pendingLesson, this.lessonNumber) != -1) {
                this.previousPendingIndex = this.lessonNavigator.getPreviousPendingSerial(this.pendingLesson, this.lessonNumber);
            } else {
                this.previousButton.setVisibility(View.GONE);
                this.previousText.setVisibility(View.GONE);
            }
        }
        // Yes re-enables No first, marks the key completed through ProgressStore, and then redraws
        // from the MainActivity statics as they stand after that call. Finally it disables itself
        // so a repeated tap does nothing.
        this.yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LessonTwoFragment105.this.noLayout.setEnabled(true);
                LessonTwoFragment105.this.yesRadio.setChecked(true);
                LessonTwoFragment105.this.noRadio.setChecked(false);
                progressStore.markCompleted(LessonTwoFragment105.this.lessonKey);
                LessonTwoFragment105.this.progressBar.setProgress(MainActivity.progress);
                LessonTwoFragment105.this.progressPercentage.setText(MainActivity.progressPercentage + "%");
                LessonTwoFragment105.this.yesLayout.setEnabled(false);
            }
        });
        this.noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from preferences because the Yes listener never updates
                // the lessonStatus field, so the field can be stale. The "" default keeps the
                // equals call below from meeting null.
                LessonTwoFragment105.this.lessonStatus = defaultSharedPreferences.getString(LessonTwoFragment105.this.lessonKey, "");
                // Only a card that was completed goes through ProgressStore.markPending and
                // refreshes the bar.
                if (LessonTwoFragment105.this.lessonStatus.equals("Completed")) {
                    LessonTwoFragment105.this.noRadio.setChecked(true);
                    LessonTwoFragment105.this.yesRadio.setChecked(false);
                    LessonTwoFragment105.this.yesLayout.setEnabled(true);
                    progressStore.markPending(LessonTwoFragment105.this.lessonKey);
                    LessonTwoFragment105.this.progressBar.setProgress(MainActivity.progress);
                    LessonTwoFragment105.this.progressPercentage.setText(MainActivity.progressPercentage + "%");
                    LessonTwoFragment105.this.noLayout.setEnabled(false);
                    return;
                }
                // An unanswered or already pending card just switches the radios and writes
                // "Pending" directly, leaving the progress values and the bar untouched.
                LessonTwoFragment105.this.noRadio.setChecked(true);
                LessonTwoFragment105.this.yesRadio.setChecked(false);
                LessonTwoFragment105.this.yesLayout.setEnabled(true);
                LessonTwoFragment105.this.noLayout.setEnabled(false);
                edit.putString(LessonTwoFragment105.this.lessonKey, "Pending");
                edit.apply();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires an answer from either radio. With neither checked, the
                // warning dialog appears and the screen stays put.
                if (LessonTwoFragment105.this.yesRadio.isChecked() || LessonTwoFragment105.this.noRadio.isChecked()) {
                    // The target depends on how the screen was opened: the next completed or
                    // pending serial when a list name was passed, otherwise lesson 147.
                    if (LessonTwoFragment105.this.completedLesson != null) {
                        LessonTwoFragment105.this.loader.loadCompletedScreen(LessonTwoFragment105.this.nextCompletedIndex);
                    } else if (LessonTwoFragment105.this.pendingLesson != null) {
                        LessonTwoFragment105.this.loader.loadPendingScreen(LessonTwoFragment105.this.nextPendingIndex);
                    } else {
                        LessonTwoFragment105.this.loader.loadScreen(LessonTwoFragment105.this.nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Unlike next, going back needs no answer, and it uses the same list-or-neighbour choice
        // with 145 as the plain fallback.
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LessonTwoFragment105.this.completedLesson != null) {
                    LessonTwoFragment105.this.loader.loadCompletedScreen(LessonTwoFragment105.this.previousCompletedIndex);
                } else if (LessonTwoFragment105.this.pendingLesson != null) {
                    LessonTwoFragment105.this.loader.loadPendingScreen(LessonTwoFragment105.this.previousPendingIndex);
                } else {
                    LessonTwoFragment105.this.loader.loadScreen(LessonTwoFragment105.this.previousLessonNumber);
                }
            }
        });
        return this.rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" here, together with writing it in onResume, means the key holds 146
        // only while this fragment is resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Remember the number of the lesson on screen while it is visible
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.putInt("service", this.lessonNumber);
        edit.apply();
        super.onResume();
    }
}
