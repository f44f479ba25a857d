/*
 * Shows one vocabulary lesson page, numbered 77, with fixed word, root, translation and example
 * text, and lets the learner mark it Completed (yes) or Pending (no). The status saved under
 * "Lesson77" in the default SharedPreferences restores the radio choice when the page opens. Yes
 * and no clicks update that status through ProgressStore or directly, then refresh the progress
 * bar from the static MainActivity progress fields. Optional "completed" or "pending" arguments
 * switch next/previous navigation from plain lesson numbers to serials looked up in
 * SerialNumberStore, and CompletedandPendingScreensLoader loads the target screen. While the page
 * is resumed, its lesson number is kept under the "service" preference.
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

/**
 * Fragment class for Individual lesson pages.
 */
public class LessonSevenFragment extends Fragment {

    /**
     * Inflated page layout, built and returned by onCreateView.
     */
    public View rootView;

    public LinearLayout yesLayout, noLayout;
    public TextView yesText, noText, mainWordText, rootWordsText, urduTranslation, englishTranslation;
    public TextView relatedWordsText, exampleText, englishExample, urduExample, timesText, doYouText;
    public TextView partLabel, progressPercentage, previousText, nextText, numberText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup answerGroup;
    public ImageView nextButton, previousButton, verbImage, nounImage, letterImage;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * Serials of the next completed or pending page, set only when the navigator lookup is not -1;
     * otherwise they stay 0 and the matching next controls are hidden.
     */
    public int completedIndex, pendingIndex;
    /**
     * Serials of the previous completed or pending page, following the same -1 rule as the next
     * serials.
     */
    public int previousCompletedIndex, previousPendingIndex;
    /**
     * Filled from the fragment arguments. When both are set, completedKey is checked first; when
     * both stay null, navigation falls back to previousLessonNumber and nextLessonNumber.
     */
    public String completedKey = null, pendingKey = null;

    /**
     * Preference key for this page's status, which holds "Completed" or "Pending", or is absent
     * and then read as an empty string.
     */
    public String lessonKey = "Lesson77";

    /**
     * Used as this page's position in the serial lookups and as the value stored under "service"
     * in onResume.
     */
    public int lessonNumber = 77;
    public int nextLessonNumber = 78;
    public int previousLessonNumber = 76;

    /**
     * Status read on open and read again on each no click.
     */
    public String savedStatus;


    public LessonSevenFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the page in a fixed sequence: inflate the layout, look up views, fill the fixed
     * content, restore progress and status, resolve navigation targets, then attach the click
     * listeners, which read the index fields only when clicked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);


        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());


        // java.util.Objects is only available from API 19 (KitKat), hence the guard; on older
        // devices the action bar title is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from app assets and applied only to the question and the yes/no
        // labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);

        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 7a");

        timesText.setText("11");

        // Only the noun box is checked, which matches the noun colour used below for the word and
        // root text.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("77");
        mainWordText.setText("عَلِيّ");
        rootWordsText.setText("ع ل و (دعـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("High");
        urduTranslation.setText("بلند");
        relatedWordsText.setText("");
        exampleText.setText("وَهُوَ الْعَلِيُّ الْعَظِيمُ O");
        englishExample.setText("And He is the Most High, the Most Great");
        urduExample.setText("اور وہی ہے سب سے برتر ،عظمت والا");


        // Saved progress is first copied into MainActivity's static fields, which the yes/no
        // handlers later read back; both default to 0 when nothing is stored.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        savedStatus = sharedPreferences.getString(lessonKey, "");
        // The maximum is fixed at 252 and the bar takes the stored count, while the label shows
        // the separately stored percentage.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");


        // Restoring the answer uses Objects.equals, so it shares the API 19 guard; on older
        // devices the radio group keeps its layout default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The chosen answer's layout is disabled so tapping it again does nothing, while the
            // other stays enabled for switching. For example, "Completed" checks yes, disables
            // yesLayout and enables noLayout.
            if (Objects.equals(savedStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(savedStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                // For an empty or unknown status nothing is checked, and both layouts keep their
                // enabled state from the layout file.
                answerGroup.clearCheck();
            }

        }


        // Get passed arguments
        Bundle bundle = getArguments();
        // With no arguments both keys stay null and the page navigates by plain lesson numbers.
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // Handling steps for - completed screen
        if (completedKey != null) {
            //Points NEXT key to next COMPLETED STEP fragment
            if (lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                // A result of -1 means there is no further page in that list, so the next button
                // and its label are hidden and completedIndex stays 0.
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                // The lookup runs a second time with the same arguments to store the serial that
                // the first call only tested.
                completedIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }
            //Points PREVIOUS key to previous COMPLETED STEP fragment
            if (lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            }
        }
        // Handling steps for - pending screen
        else if (pendingKey != null) {
            //Points NEXT key to next PENDING STEP fragment
            if (lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }
            //Points PREVIOUS key to previous PENDING STEP fragment
            if (lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
        }


        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and label are re-read from MainActivity's static fields after the store
                // call, so they show whatever values those fields hold once markCompleted returns.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read at click time because the yes handler may have changed it
                // through ProgressStore after the page opened.
                savedStatus = sharedPreferences.getString(lessonKey, "");

                // Only a lesson saved as Completed goes through markPending and refreshes the bar.
                // Any other status just has "Pending" written directly, and the bar is left
                // unchanged.
                if (savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending").apply();
                }
            }
        });


        // Moving forward requires an answer: with neither radio checked, a warning dialog is shown
        // and nothing loads. Otherwise the list the page was opened from picks the target. For
        // example, when opened with "pending" and a next serial of 80, loadPendingScreen(80) runs;
        // with no arguments, lesson 78 loads.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if (completedKey != null) {
                    lessonLoader.loadCompletedScreen(completedIndex);
                } else if (pendingKey != null) {
                    lessonLoader.loadPendingScreen(pendingIndex);
                } else {
                    lessonLoader.loadScreen(nextLessonNumber);
                }
            }
        });

        // Going back needs no answer and checks the keys in the same order: completed serial, then
        // pending serial, then lesson 76.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedKey != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" on pause means the key holds this lesson number only while the page
        // is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records 77 under "service" each time the page resumes, so the key is restored after
        // every pause.
        editor.putInt("service", lessonNumber).apply();
        super.onResume();
    }

}
