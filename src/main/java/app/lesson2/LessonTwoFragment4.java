/*
 * Shows one fixed vocabulary entry, number 100, with its word, root, translations and example, and
 * lets the learner mark it as learned (Yes) or not learned (No). On open, the status stored under
 * the key "Lesson100" in the default SharedPreferences decides which radio button is checked. Yes
 * goes through ProgressStore.markCompleted; No goes through markPending or writes "Pending"
 * directly. Both paths redraw the shared progress bar from MainActivity's static fields. Optional
 * "completed" or "pending" arguments switch Next and Previous from the fixed neighbours 101 and 99
 * to serials looked up by SerialNumberStore, and CompletedandPendingScreensLoader performs the
 * screen change.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * View references and navigation targets are fields so the anonymous click listeners built in
 * onCreateView can still read them when a click arrives later.
 */
public class LessonTwoFragment4 extends Fragment {
    /**
     * lessonId feeds lessonKey and the "service" preference; nextLessonId and prevLessonId are
     * used only when neither a completed nor a pending list arrived in the arguments.
     */
    public int lessonId = 100;
    public int nextLessonId = 101;
    public int prevLessonId = 99;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * These targets are computed once in onCreateView. They stay 0 when the lookup returns -1, but
     * in that case the matching button is hidden and cannot be clicked.
     */
    public int completedNextIndex;
    public int pendingNextIndex;
    public int completedPrevIndex;
    public int pendingPrevIndex;
    public CompletedandPendingScreensLoader screensLoader;
    public RadioGroup answerGroup;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    /**
     * Field initializers run in textual order, so lessonId is already 100 here and the key becomes
     * "Lesson100". The key is built once per instance, so assigning lessonId later would not
     * change it.
     */
    public String lessonKey = "Lesson" + this.lessonId;
    public String lessonStatus;
    public View rootView;
    public TextView partText;
    public TextView numberText;
    public TextView mainWordText;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView engExample;
    public TextView urduExample;
    public TextView noOfTimesText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public SerialNumberStore lessonNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it twice.
        this.rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        this.screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        this.lessonNavigator = new SerialNumberStore(getContext());
        // The title is set only on KITKAT and newer. The cast requires the host to be an
        // AppCompatActivity, and requireNonNull throws if the fragment has no activity or the
        // activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");
        }
        // preferences and editor are captured by the No listener below, so they must stay
        // effectively final.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // createFromAsset throws if the font file is missing from assets; the font is applied only
        // to the question and the Yes/No labels.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        this.doYouText = (TextView) this.rootView.findViewById(R.id.do_you);
        this.yesText = (TextView) this.rootView.findViewById(R.id.yes_text);
        this.noText = (TextView) this.rootView.findViewById(R.id.no_text);
        this.yesText.setTypeface(typeFace);
        this.noText.setTypeface(typeFace);
        this.doYouText.setTypeface(typeFace);
        this.answerGroup = (RadioGroup) this.rootView.findViewById(R.id.radio_group);
        this.previousButton = (ImageView) this.rootView.findViewById(R.id.previous_button);
        this.nextButton = (ImageView) this.rootView.findViewById(R.id.next_button);
        this.previousText = (TextView) this.rootView.findViewById(R.id.previous_text);
        this.nextText = (TextView) this.rootView.findViewById(R.id.next_text);
        this.yesRadio = (RadioButton) this.rootView.findViewById(R.id.yes_radio);
        this.noRadio = (RadioButton) this.rootView.findViewById(R.id.no_radio);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_limit);
        this.progressPercentText = (TextView) this.rootView.findViewById(R.id.progress_percentrage);
        this.partText = (TextView) this.rootView.findViewById(R.id.part);
        this.numberText = (TextView) this.rootView.findViewById(R.id.number1);
        this.mainWordText = (TextView) this.rootView.findViewById(R.id.main_word);
        this.rootWords = (TextView) this.rootView.findViewById(R.id.root_words);
        this.urduTranslation = (TextView) this.rootView.findViewById(R.id.urdu_translation);
        this.englishTranslation = (TextView) this.rootView.findViewById(R.id.english_translation);
        this.relatedWords = (TextView) this.rootView.findViewById(R.id.related_words);
        this.exampleText = (TextView) this.rootView.findViewById(R.id.example);
        this.engExample = (TextView) this.rootView.findViewById(R.id.eng_exampe);
        this.urduExample = (TextView) this.rootView.findViewById(R.id.urdu_exampe);
        this.noOfTimesText = (TextView) this.rootView.findViewById(R.id.no_of_times);
        this.nounImage = (ImageView) this.rootView.findViewById(R.id.noun_image);
        this.verbImage = (ImageView) this.rootView.findViewById(R.id.verb_image);
        this.letterImage = (ImageView) this.rootView.findViewById(R.id.letter_image);
        this.yesLayout = (LinearLayout) this.rootView.findViewById(R.id.yes_layout);
        this.noLayout = (LinearLayout) this.rootView.findViewById(R.id.no_layout);
        // The entry's content is set directly here rather than loaded from data. Only the verb box
        // uses a checked drawable, and the word and its root share verbColor to match it.
        this.partText.setText("Lesson - 9a");
        this.noOfTimesText.setText("2");
        this.nounImage.setImageResource(R.drawable.blue_box_unchecked);
        this.verbImage.setImageResource(R.drawable.red_box_checked);
        this.letterImage.setImageResource(R.drawable.orange_box_unchecked);
        this.numberText.setText("100");
        this.mainWordText.setText("\u0635\u064E\u0644\u0651\u0650");
        this.rootWords.setText("\u0635 \u0644 \u0648 (\u0639\u0644\u0640+)");
        this.rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        this.mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        this.englishTranslation.setText("Send peace!");
        this.urduTranslation.setText("\u062f\u0631\u0648\u062f \u0628\u06be\u06cc\u062c");
        this.relatedWords.setText("");
        this.exampleText.setText("\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u0670\u0649  \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d O");
        this.engExample.setText("O Allah! Send peace on Muhammad");
        this.urduExample.setText("\u0627\u06d2 \u0627\ufdf2!\u062f\u0631\u0648\u062f (\u0631\u062d\u0645\u062a) \u0628\u06be\u06cc\u062c \u062d\u0636\u0631\u062a \u0645\u062d\u0645\u062f \ufdfa\u067e\u0631");
        // Stored progress goes into MainActivity's static fields so the listeners below and other
        // screens read the same values; the defaults of 0 mean nothing has been stored yet.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        this.lessonStatus = preferences.getString(this.lessonKey, "");
        // Progress is measured against 252. For example, a stored Progress of 126 fills half the
        // bar.
        this.progressBar.setMax(252);
        this.progressBar.setProgress(MainActivity.progress);
        TextView textView = this.progressPercentText;
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", textView);
        // The saved answer is restored only on KITKAT and newer; on older versions the radio group
        // keeps its layout default. For "Completed", the Yes row is disabled so it cannot be
        // marked again, and the No row stays usable for undoing. "Pending" mirrors this. Any other
        // value, including the default "", clears both radios and leaves each row's enabled state
        // as the layout set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(this.lessonStatus, "Completed")) {
                this.answerGroup.check(R.id.yes_radio);
                this.yesLayout.setEnabled(false);
                this.noLayout.setEnabled(true);
            } else if (Objects.equals(this.lessonStatus, "Pending")) {
                this.answerGroup.check(R.id.no_radio);
                this.yesLayout.setEnabled(true);
                this.noLayout.setEnabled(false);
            } else {
                this.answerGroup.clearCheck();
            }
        }
        // Arguments are optional; without a bundle both lists stay null and navigation uses the
        // fixed ids.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.completedLessons = bundle.getString("completed");
            this.pendingLessons = bundle.getString("pending");
        }
        // If both lists are present, the completed list wins. SerialNumberStore returns -1 when
        // there is no neighbour in that direction, and then the button and its label are hidden.
        // Each lookup runs twice: once to test for -1, once to store the result.
        if (this.completedLessons != null) {
            if (this.lessonNavigator.getNextCompletedSerial(this.completedLessons, this.lessonId) == -1) {
                this.nextButton.setVisibility(View.GONE);
                this.nextText.setVisibility(View.GONE);
            } else {
                this.completedNextIndex = this.lessonNavigator.getNextCompletedSerial(this.completedLessons, this.lessonId);
            }
            if (this.lessonNavigator.getPreviousCompletedSerial(this.completedLessons, this.lessonId) == -1) {
                this.previousButton.setVisibility(View.GONE);
                this.previousText.setVisibility(View.GONE);
            } else {
                this.completedPrevIndex = this.lessonNavigator.getPreviousCompletedSerial(this.completedLessons, this.lessonId);
            }
        } else if (this.pendingLessons != null) {
            // The pending list is consulted only when no completed list was passed; the -1
            // handling matches the completed branch.
            if (this.lessonNavigator.getNextPendingSerial(this.pendingLessons, this.lessonId) == -1) {
                this.nextButton.setVisibility(View.GONE);
                this.nextText.setVisibility(View.GONE);
            } else {
                this.pendingNextIndex = this.lessonNavigator.getNextPendingSerial(this.pendingLessons, this.lessonId);
            }
            if (this.lessonNavigator.getPreviousPendingSerial(this.pendingLessons, this.lessonId) == -1) {
                this.previousButton.setVisibility(View.GONE);
                this.previousText.setVisibility(View.GONE);
            } else {
                this.pendingPrevIndex = this.lessonNavigator.getPreviousPendingSerial(this.pendingLessons, this.lessonId);
            }
        }
        this.yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabling the No row first lets the learner undo this answer later.
                LessonTwoFragment4.this.noLayout.setEnabled(true);
                LessonTwoFragment4.this.yesRadio.setChecked(true);
                LessonTwoFragment4.this.noRadio.setChecked(false);
                // markCompleted receives the lesson key. The bar and percentage are then redrawn
                // from MainActivity's static fields, so they show whatever those fields hold once
                // the call returns.
                progressStore.markCompleted(LessonTwoFragment4.this.lessonKey);
                LessonTwoFragment4.this.progressBar.setProgress(MainActivity.progress);
                TextView textView2 = LessonTwoFragment4.this.progressPercentText;
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", textView2);
                // The Yes row is disabled last, so further clicks cannot call markCompleted again
                // until a No click re-enables the row.
                LessonTwoFragment4.this.yesLayout.setEnabled(false);
            }
        });
        this.noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored status is re-read instead of using the field, because the field is
                // set only in onCreateView and a Yes click since then may have changed the stored
                // value.
                LessonTwoFragment4.this.lessonStatus = preferences.getString(LessonTwoFragment4.this.lessonKey, "");
                // A lesson stored as completed is undone through ProgressStore.markPending, and
                // the bar is refreshed. The return skips the direct "Pending" write below.
                if (LessonTwoFragment4.this.lessonStatus.equals("Completed")) {
                    LessonTwoFragment4.this.noRadio.setChecked(true);
                    LessonTwoFragment4.this.yesRadio.setChecked(false);
                    LessonTwoFragment4.this.yesLayout.setEnabled(true);
                    progressStore.markPending(LessonTwoFragment4.this.lessonKey);
                    LessonTwoFragment4.this.progressBar.setProgress(MainActivity.progress);
                    TextView textView2 = LessonTwoFragment4.this.progressPercentText;
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", textView2);
                    LessonTwoFragment4.this.noLayout.setEnabled(false);
                    return;
                }
                // For any other status, whether "Pending" or nothing stored yet, progress is not
                // touched; only the radios and rows flip, and "Pending" is written straight to the
                // preferences.
                LessonTwoFragment4.this.noRadio.setChecked(true);
                LessonTwoFragment4.this.yesRadio.setChecked(false);
                LessonTwoFragment4.this.yesLayout.setEnabled(true);
                LessonTwoFragment4.this.noLayout.setEnabled(false);
                editor.putString(LessonTwoFragment4.this.lessonKey, "Pending");
                editor.apply();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only after either radio is checked; otherwise the warning dialog is
                // shown and no screen loads. The choice of list follows the same precedence as
                // onCreateView.
                if (LessonTwoFragment4.this.yesRadio.isChecked() || LessonTwoFragment4.this.noRadio.isChecked()) {
                    if (LessonTwoFragment4.this.completedLessons != null) {
                        LessonTwoFragment4.this.screensLoader.loadCompletedScreen(LessonTwoFragment4.this.completedNextIndex);
                    } else if (LessonTwoFragment4.this.pendingLessons != null) {
                        LessonTwoFragment4.this.screensLoader.loadPendingScreen(LessonTwoFragment4.this.pendingNextIndex);
                    } else {
                        // With neither list, Next always goes to the fixed following entry, 101.
                        LessonTwoFragment4.this.screensLoader.loadScreen(LessonTwoFragment4.this.nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous needs no answer. It picks completed, then pending, then the fixed id
                // 99, the same order as Next.
                if (LessonTwoFragment4.this.completedLessons != null) {
                    LessonTwoFragment4.this.screensLoader.loadCompletedScreen(LessonTwoFragment4.this.completedPrevIndex);
                } else if (LessonTwoFragment4.this.pendingLessons != null) {
                    LessonTwoFragment4.this.screensLoader.loadPendingScreen(LessonTwoFragment4.this.pendingPrevIndex);
                } else {
                    LessonTwoFragment4.this.screensLoader.loadScreen(LessonTwoFragment4.this.prevLessonId);
                }
            }
        });
        return this.rootView;
    }

    @Override
    public void onPause() {
        // This runs before super.onPause, passing the "service" key as both name arguments and 0
        // as the last argument.
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // This writes lessonId, 100 here, under "service", the key that onPause() reads back.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // stores this lesson's id under the "service" key
        editor.putInt("service", this.lessonId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read of "service" in this process sees lessonId even before the disk write ends.
        editor.apply();
        preferences.getInt("service", 0);
        super.onResume();
    }
}
