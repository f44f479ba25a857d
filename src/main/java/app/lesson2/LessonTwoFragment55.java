/*
 * Shows one vocabulary entry and lets the user mark it known or not known. Fixed text goes into
 * the inflated views. The stored status under lessonKey and the saved progress values are read
 * from the default SharedPreferences. Two tappable layouts switch the stored status between
 * Completed and Pending. Next and previous navigation runs in one of three modes chosen by the
 * fragment arguments: the completed list, the pending list, or plain lesson order. While the
 * fragment is resumed, the "service" preference holds lessonNumber.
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

import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

public class LessonTwoFragment55 extends Fragment {

    public TextView partText;
    public TextView mainWordText;
    public TextView rootWordsText;
    public TextView urduTranslationText;
    public TextView englishTranslationText;
    public TextView relatedWordsText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public TextView numberText;
    public TextView timesCountText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public View rootView;
    public TextView progressPercentText;
    /**
     * Holds the stored value for lessonKey: "Completed", "Pending", or "" when nothing was saved
     * yet.
     */
    public String status;
    public ProgressBar progressBar;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore progressHelper;
    /**
     * These four indices are set only when the helper returns something other than -1; otherwise
     * they stay 0 and the matching button is hidden.
     */
    public int previousCompletedIndex;
    public int completedNextIndex;
    public int previousPendingIndex;
    public int pendingNextIndex;
    /**
     * At most one mode is used: completedArg is checked first, so it wins when both arguments are
     * present, and pendingArg only decides when it is absent.
     */
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * Field initializers run top to bottom, so nextLessonNumber and previousLessonNumber become 26
     * and 24 from the initial 25; changing lessonNumber later does not update them.
     */
    public String lessonKey = "Lesson25";
    public int lessonNumber = 25;
    public int nextLessonNumber = lessonNumber + 1;
    public int previousLessonNumber = lessonNumber - 1;


    public LessonTwoFragment55() { }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Every navigation handler below goes through this loader, built on the fragment manager.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        progressHelper = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");

        // The editor is also captured by the no-layout listener, which writes "Pending" through
        // it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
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
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Fixed content for this entry: the noun image gets the checked variant, the verb and
        // letter images get unchecked ones, and the main and root words use nounColor.
        partText.setText("Lesson - 2b");
        timesCountText.setText("136");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("25");
        mainWordText.setText("\u0635\u064e\u0627\u0644\u0650\u062d");
        rootWordsText.setText("\u0635 \u0644 \u062d");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("A pious person");
        urduTranslationText.setText("\u0646\u06cc\u06a9 \u0634\u062e\u0635");
        relatedWordsText.setText("\u0635\u064e\u0627\u0644\u0650\u062d\u060c \u0635\u064e\u0627\u0644\u0650\u062d\u064f\u0648\u0652\u0646\u060c \u0635\u064e\u0627\u0644\u0650\u062d\u0650\u064a\u0652\u0646\u060c \u0635\u064e\u0627\u0644\u0650\u062d\u064e\u064a\u0652\u0646\u060c \u0635\u064e\u0627\u0644\u0650\u062d\u064e\u0629\u060c \u0635\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a");
        exampleText.setText("\u0645\u064e\u0646\u0652 \u0639\u064e\u0645\u0650\u0644\u064e \u0635\u064e\u0627\u0644\u0650\u062d\u064b\u0627 \u0641\u064e\u0644\u0650\u0646\u064e\u0641\u0652\u0633\u0650\u0647\u0656 O");
        englishExampleText.setText("Whoever does righteousness - it is for his [own] soul");
        urduExampleText.setText("\u062c\u0633 \u0646\u06d2 \u06a9\u06cc \u0628\u06be\u0644\u0627\u0626\u06cc \u0633\u0648 \u0627\u067e\u0646\u06d2 \u0648\u0627\u0633\u0637\u06d2");

        // The shared static progress values are refreshed from preferences before the bar is
        // drawn; both default to 0 when never saved.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);

        status = sharedPreferences.getString(lessonKey, "");

        // The bar maximum is fixed at 252, and the stored progress is used as is, so a progress of
        // 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // The float is printed with its default formatting plus "%", so 12.5 shows as "12.5%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Restores the answer. Completed checks yes and disables yesLayout so it cannot be marked
        // again. Pending does the opposite. Any other value clears both buttons, which makes the
        // next button show the warning until an answer is chosen.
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

        // Without arguments, both mode strings stay null and navigation follows plain lesson
        // order.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }

        // A return of -1 means this lesson has no neighbour in that list in that direction, so the
        // button and its label are hidden; otherwise the index is kept for the click handler. The
        // same rule applies to the pending branch below.
        if (completedArg != null) {
            if (progressHelper.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = progressHelper.getNextCompletedSerial(completedArg, lessonNumber);
            }

            if (progressHelper.getPreviousCompletedSerial(completedArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = progressHelper.getPreviousCompletedSerial(completedArg, lessonNumber);
            }
        } else if (pendingArg != null) {
            if (progressHelper.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = progressHelper.getNextPendingSerial(pendingArg, lessonNumber);
            }

            if (progressHelper.getPreviousPendingSerial(pendingArg, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = progressHelper.getPreviousPendingSerial(pendingArg, lessonNumber);
            }
        }

        // Marks the entry completed, then redraws the bar and percentage from MainActivity's
        // static values. Disabling yesLayout blocks a repeat tap, and enabling noLayout allows the
        // answer to be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored status is re-read instead of the field because the yes handler never
                // updates the status field.
                status = sharedPreferences.getString(lessonKey, "");

                // Only an entry that was Completed goes through markPending, and then the bar and
                // percentage are redrawn. Otherwise the status was Pending or unset, so "Pending"
                // is written directly without touching progress or the bar.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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
                // Moving forward needs an answer, so with neither button checked the warning
                // dialog is shown instead; the previous button has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // Target by mode: the completed list index, the pending list index, or lesson
                    // 26 in plain order.
                    if (completedArg != null) {
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingArg != null){
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // This mirrors the next handler's mode order, falling back to lesson 24 in plain order.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedArg != null) {
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" key is removed when the fragment pauses, so this class keeps it only
        // between onResume and onPause.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records this lesson's number under "service" each time the fragment resumes; apply()
        // writes in the background.
        editor.putInt("service", this.lessonNumber);
        editor.apply();
        super.onResume();
    }

}
