/*
 * Shows one fixed vocabulary entry, lesson 80, in the shared lesson-two layout. The learner marks
 * it completed or pending, and the screen moves to neighbouring entries. onCreateView binds the
 * views, fills in the static text, and restores the saved status string stored under lessonKey in
 * the default SharedPreferences. It also draws the progress bar from MainActivity's static
 * progress fields. Fragment arguments choose the navigation mode: a "completed" or "pending" key
 * routes Next and Previous through SerialNumberStore's filtered serials, and with neither key they
 * use the fixed neighbours 79 and 81. onResume and onPause write lessonNumber or 0 under
 * "service".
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment136 extends Fragment {

    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public CompletedandPendingScreensLoader completedAndPendingLoader;
    public ProgressBar progressBar;
    /**
     * Both keys stay null unless the arguments supply them. If both are present, every branch
     * below checks completedKey first, so the completed list wins.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * Preference key whose value is "Completed" or "Pending" for this entry. A missing key reads
     * back as "", which this screen treats as not yet answered.
     */
    public String lessonKey = "Lesson80";
    public String status;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText, yesText, noText, doYouText;
    public LinearLayout yesLayout, noLayout;
    public TextView partText, lessonNumberText, mainWordText,
            rootWordsText, englishTranslationText, urduTranslationText,
            relatedWordsText, exampleText, engExampleText, urduExampleText, noOfTimesText,
            progressPercentageText;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * lessonNumber is the position passed to every SerialNumberStore lookup and the value written
     * under "service". The next and previous numbers are used only when no filter key was given.
     */
    public int lessonNumber = 80;
    public int nextLessonNumber = 81;
    public int previousLessonNumber = 79;
    /**
     * These four indices are assigned only when the navigator returns something other than -1.
     * Otherwise they keep their default of 0, but the matching button is hidden, so that 0 is
     * never used.
     */
    public int completedNextIndex;
    public int pendingNextIndex;
    public int completedPreviousIndex;
    public int pendingPreviousIndex;
    public View rootView;
    public SerialNumberStore lessonNavigator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        ProgressStore progressStore;
        // The loader receives this fragment's manager and uses it for every screen change
        // triggered by the Next and Previous handlers below.
        completedAndPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The title is set only on API 19 and above. Both requireNonNull calls throw if the
        // fragment has no activity or the activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionbar;
            actionbar = Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar());
            actionbar.setTitle("Details");
        }
        // The preferences and one editor are captured here and reused by the No handler below.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = pref.edit();
        // The asset font is loaded each time the view is created and applied only to the question
        // and answer labels.
        Typeface pagulyzerFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(pagulyzerFont);
        noText.setTypeface(pagulyzerFont);
        doYouText.setTypeface(pagulyzerFont);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        engExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);

        noOfTimesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Everything from here to the Urdu example is fixed content for this single entry; only
        // the status and progress come from storage.
        partText.setText("Lesson - 7b");
        noOfTimesText.setText("4");

        // The checked first box and the two unchecked boxes show which word category this entry
        // belongs to.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lessonNumberText.setText("80");
        mainWordText.setText("\u0631\u064e\u0627\u062c\u0650\u0639\u064f\u0648\u0652\u0646\u064e");
        rootWordsText.setText("\u0631 \u062c \u0639 (\u0636\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Those who return");
        urduTranslationText.setText("\u0644\u0648\u0679\u0646\u06d2 \u0648\u0627\u0644\u06d2");
        relatedWordsText.setText("");
        exampleText.setText("\u0627\u0650\u0646\u0651\u064e\u0627 \u0644\u0650\u0644\u0647\u0650 \u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0627\u06e4 \u0627\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0631\u0670\u062c\u0650\u0639\u064f\u0648\u0652\u0646\u064e O");
        engExampleText.setText("Indeed we belong to Allah, and indeed to Him we will return");
        urduExampleText.setText("\u0628\u06cc\u0634\u06a9 \u06c1\u0645 \u0627\u0644\u0644\u06c1 \u06c1\u06cc \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0628\u06cc\u0634\u06a9 \u06c1\u0645 \u0627\u0633\u06cc \u06a9\u06cc \u0637\u0631\u0641 \u0644\u0648\u0679\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06c1\u06cc\u06ba");
        // The static MainActivity fields are reloaded from preferences before drawing. The click
        // handlers later redraw from these same fields after calling ProgressStore, so they show
        // whatever values the fields hold at that moment.
        MainActivity.progress = pref.getInt("Progress", 0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0f);
        status = pref.getString(lessonKey, "");
        // The bar takes the raw stored count on a fixed scale of 252. The percentage label comes
        // from the separately stored float and is not computed from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");
        // The layout for the answer already chosen is disabled, so tapping that same answer again
        // does nothing. An unknown status leaves both layouts enabled and nothing checked. Below
        // API 19 this whole restore is skipped.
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

        Bundle arguments = getArguments();
        if (arguments != null) {
            completedKey = arguments.getString("completed");
            pendingKey = arguments.getString("pending");
        }
        // A result of -1 means there is no neighbour in that direction of the filtered list. In
        // that case the button and its label are both hidden. Each lookup runs twice, once to test
        // and once to store. For example, if 80 is the last entry in the completed list,
        // getNextCompletedSerial returns -1 and Next disappears.
        if (completedKey != null) {
            if (lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            if (lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the entry completed through ProgressStore and redraws the progress from
        // MainActivity's fields. Yes is then disabled so a repeated tap cannot mark it again, and
        // No is re-enabled so the answer can be reversed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is re-read from preferences instead of using the value read at creation,
                // because the Yes handler may have run since then.
                status = pref.getString(lessonKey, "");
                // Only an entry currently stored as completed goes through
                // ProgressStore.markPending and gets its progress display refreshed.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    // apply() saves asynchronously, so a read straight after this may not see the
                    // new value yet.
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires either answer to be checked; otherwise the warning
                // dialog is shown and nothing loads. Previous has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        completedAndPendingLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        completedAndPendingLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        completedAndPendingLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Uses the same precedence as Next, completed key then pending key then the fixed number,
        // but it does not require an answer first.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedKey != null) {
                    completedAndPendingLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingKey != null) {
                    completedAndPendingLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    completedAndPendingLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    /**
     * Leaving the screen resets "service" to 0. The getInt result right after the write is
     * discarded.
     */
    @Override
    public void onPause() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", 0);
        editor.apply();
        prefs.getInt("service", 0);
        super.onPause();
    }

    /**
     * Returning to the screen writes this lesson's number, 80, under "service". onPause sets it
     * back to 0.
     */
    @Override
    public void onResume() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        prefs.getInt("service", 0);
        super.onResume();
    }
}
