/*
 * Shows one fixed vocabulary entry, lesson number 122, with its word, root, translations and
 * example. It lets the user mark the entry as learned (yes) or not (no) and steps to neighbouring
 * entries. onCreateView binds every view, fills in the static text, reads saved progress and this
 * lesson's status from default SharedPreferences, and sets the radio state to match. The
 * "completed" and "pending" arguments choose which list the previous and next buttons walk;
 * without either, they step one lesson at a time. onResume stores this lesson number under
 * "service", and onPause passes that same key to TextHelper.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment54 extends Fragment {


    public TextView partLabel;
    public TextView mainWord;
    public TextView rootWords;
    public TextView numberText;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView noOfTimes;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public TextView doYouText;
    public TextView yesText;
    public TextView noText;


    public ProgressBar progressBar;
    public TextView progressPercentText;
    /**
     * Cached status string for lessonKey, read on creation and again on each no click:
     * "Completed", "Pending", or "" when nothing is stored yet.
     */
    public String completionStatus;
    public View rootView;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText, nextText;


    public SerialNumberStore lessonIndex;
    public CompletedandPendingScreensLoader loader;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;


    /**
     * List strings from the fragment arguments; when both are set, completedLessons wins in every
     * navigation branch below, and pendingLessons is ignored.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * lessonKey is the preference key holding this lesson's status; lessonNumber must stay in step
     * with it and with the "122" shown in numberText.
     */
    public String lessonKey = "Lesson122";
    public int lessonNumber = 122;

    /**
     * Neighbour serials found in the active list during onCreateView; they stay 0 when no
     * neighbour exists, but then the matching button is hidden, so they are never used.
     */
    public int nextIndexCompleted, previousIndexCompleted;
    public int nextIndexPending, previousIndexPending;
    /**
     * Field initializers run in textual order, so lessonNumber is already 122 here, giving next
     * 123 and previous 121 for plain sequential paging.
     */
    public int nextLessonNumber = lessonNumber + 1;
    public int previousLessonNumber = lessonNumber - 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        // java.util.Objects first appears in API 19 (KitKat), so the title update is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preference.edit();


        // The font is loaded from assets on every view creation and applied only to the question
        // and yes/no labels.
        Typeface minionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionPro);
        noText.setTypeface(minionPro);
        doYouText.setTypeface(minionPro);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);


        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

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
        noOfTimes = (TextView) rootView.findViewById(R.id.no_of_times);


        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        // Setting Data
        partLabel.setText("Lesson - 10b");
        noOfTimes.setText("4");

        // Only the verb box uses the checked drawable, which matches the verbColor tint given to
        // the word and root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        numberText.setText("122");
        mainWord.setText("\u0639\u064e\u0628\u064e\u062f\u064e");
        rootWords.setText("\u0639 \u0628 \u062f (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He worshipped");
        urduTranslation.setText("\u0627\u0633 \u0646\u06d2 \u0639\u0628\u0627\u062f\u062a \u06a9\u06cc");
        relatedWords.setText("\u0639\u064e\u0628\u064e\u062f\u064e\u060c \u0639\u064e\u0628\u064e\u062f\u064f\u0648\u0652\u0627\u060c \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064e\u060c \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u060c \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652\u060c \u0639\u064e\u0628\u064e\u062f\u0652\u0646\u064e\u0627");
        exampleText.setText("\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f O");
        englishExample.setText("You alone we worship and You alone we ask for help");
        urduExample.setText("\u0635\u0631\u0641 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0635\u0631\u0641 \u062a\u062c\u06be \u06c1\u06cc \u0633\u06d2 \u06c1\u0645 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba");


        // Global progress is reloaded from preferences into MainActivity's static fields so this
        // screen shows the latest saved totals.
        MainActivity.progress = preference.getInt("Progress", 0);
        MainActivity.progressPercentage = preference.getFloat("ProgressPercentage", 0);

        completionStatus = preference.getString(lessonKey, "");
        // The bar counts out of 252, so a stored Progress of 126 draws it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);


        // Passes the stored percentage, a fresh builder and the "%" suffix to TextHelper to fill
        // the percentage label.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        // Restores the saved answer. The row already matching the saved status is disabled so it
        // can't be applied twice, and any other value (including the "" default) leaves both
        // radios unchecked. The whole block is skipped below KitKat because it relies on Objects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(completionStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(completionStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                radioGroup.clearCheck();
            }
        }

        Bundle arguments = getArguments();

        if (arguments != null) {
            completedLessons = arguments.getString("completed");
            pendingLessons = arguments.getString("pending");
        }


        // Each lookup returns -1 when no neighbour exists in the list. For example, if 122 is the
        // last serial in the completed list, the next lookup yields -1 and the next arrow and
        // label are hidden.
        if (completedLessons != null) {
            if (lessonIndex.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextIndexCompleted = lessonIndex.getNextCompletedSerial(completedLessons, lessonNumber);
            }
            if (lessonIndex.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1) {
                previousIndexCompleted = lessonIndex.getPreviousCompletedSerial(completedLessons, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingLessons != null) {
            if (lessonIndex.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextIndexPending = lessonIndex.getNextPendingSerial(pendingLessons, lessonNumber);
            }
            if (lessonIndex.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1) {
                previousIndexPending = lessonIndex.getPreviousPendingSerial(pendingLessons, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Yes always delegates to progressStore.markCompleted, then redraws the bar and label from
        // MainActivity's statics, so any change the store made there shows up at once. Disabling
        // yesLayout afterwards blocks a second completion until no is tapped.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);

            }
        });

        // The status is re-read here because a yes tap after creation may have changed it.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                completionStatus = preference.getString(lessonKey, "");
                // Only a lesson that was Completed goes through markPending and refreshes the
                // progress display. A lesson with no status or already Pending just gets "Pending"
                // written directly, so the totals are left unchanged.
                if (completionStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    // apply() writes asynchronously; a later read through the same preference
                    // instance already sees the new value.
                    editor.apply();
                }
            }

        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going forward requires an answer, either yes or no; without one, a warning
                // dialog is shown and the user stays on this screen.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // Uses the same precedence as onCreateView: completed list first, then
                    // pending, otherwise the plain next number, for example 123.
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(nextIndexCompleted);
                    } else if (pendingLessons != null) {
                        loader.loadPendingScreen(nextIndexPending);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });


        // Going back needs no answer, unlike next. It falls back to previousLessonNumber (121)
        // when no list was passed.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLessons != null) {
                    loader.loadCompletedScreen(previousIndexCompleted);
                } else if (pendingLessons != null) {
                    loader.loadPendingScreen(previousIndexPending);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }


    @Override
    public void onPause() {
        // Called before super.onPause(), handing the default preferences and the "service" key
        // with 0 to TextHelper.
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preference.edit();
        // Stores this lesson's number, 122, under "service" each time the fragment resumes, so the
        // most recently resumed lesson overwrites it.
        editor.putInt("service", lessonNumber);
        editor.apply();
        preference.getInt("service", 0);
        super.onResume();
    }

}
