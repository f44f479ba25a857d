/*
 * Shows a single vocabulary entry, lesson number 34, lets the user mark it Completed or Pending,
 * and moves to a neighbouring lesson screen. onCreateView binds the views, fills them with fixed
 * text and images, restores the saved status and overall progress from default SharedPreferences,
 * then wires four click listeners. Navigation follows one of three modes chosen by the fragment
 * arguments: the completed list, the pending list, or plain sequential numbering. onResume and
 * onPause keep the "service" preference holding this lesson's number only while the screen is in
 * the foreground.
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

import androidx.appcompat.app.ActionBar;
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

/**
 * Every view reference and navigation target is set inside onCreateView, so no listener or field
 * is usable before the view has been created.
 */
public class LessonTwoFragment133 extends Fragment {

    public View rootView;
    public TextView yesText;
    public TextView noText;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public RadioGroup radioGroup;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public TextView doYouText;

    public String status;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore lessonNavigator;

    /**
     * Filled from the "completed" argument and the "pending" argument; when both are present the
     * completed key wins, because every branch tests it first. When both are null, navigation
     * falls back to lessonNumber ± 1.
     */
    public String completedKey = null;
    public String pendingKey = null;

    public TextView partLabel;
    public TextView timesText;
    public TextView mainWord;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView numberText;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    /**
     * The preference key under which this lesson's status string ("Completed", "Pending" or
     * absent) is stored and read back.
     */
    public String lessonKey = "Lesson34";
    public int lessonNumber = 34;
    public int nextLessonNumber = 35;
    public int previousLessonNumber = 33;


    /**
     * Set only when SerialNumberStore reports a neighbour (anything other than -1). Otherwise they
     * keep their default 0, but the matching button is hidden, so 0 is never passed to the loader.
     */
    public int completedNextIndex;
    public int completedPrevious;
    public int pendingNextIndex;
    public int pendingPrevious;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The action bar title is set only on KitKat or newer; requireNonNull throws if the host
        // activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");

        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The font asset is loaded once here and shared by the question text and both answer
        // labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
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
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Everything from here to the example lines is fixed content for lesson 34; only the noun
        // box is shown as checked.
        partLabel.setText("Lesson - 3b");
        timesText.setText("2154");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("34");
        mainWord.setText("\u0645\u064e\u0627");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("What?, that which, no");
        urduTranslation.setText("\u06a9\u06cc\u0627\u060c \u062c\u0648\u060c \u0646\u06c1\u06cc\u06ba");
        relatedWords.setText("");
        exampleText.setText("\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0645\u064e\u0627 \u062e\u064e\u0644\u064e\u0642\u064e O");
        englishExample.setText("From the evil of that which He created");
        urduExample.setText("(\u0627\u0646 \u0686\u064a\u0632\u0648\u06ba \u06a9\u06d2) \u0634\u0631\u0633\u06d2 \u062c\u0648 \u0627\u0633 \u0646\u06d2 \u067e\u06cc\u062f\u0627 \u06a9\u06cc\u0627");

        // The shared progress counters are reloaded from preferences on each view creation and
        // copied into MainActivity's static fields, which the click listeners later read when
        // redrawing. The bar maximum of 252 is the scale that the stored "Progress" count is drawn
        // against.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        status = preferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The side matching the saved status is disabled so that tapping it again does
            // nothing, while the other side stays tappable. An empty or unknown status clears both
            // radios, which makes Next show the warning until the user picks one.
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
        if (getArguments() != null) {
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");
        }
        // Hide next/previous navigation when there is no neighbouring lesson in the chosen list
        if (completedKey != null) {
            // -1 means there is no neighbouring lesson in the chosen list. The lookup runs a
            // second time in the else branch to store the serial number.
            if (lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);


            } else {
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else {
                completedPrevious = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            }

        } else if (pendingKey != null) {


            if (lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else {
                pendingPrevious = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
        }
        // Tapping Yes records completion through ProgressStore. The bar and percentage are then
        // redrawn from MainActivity's static values after that call returns. Disabling yesLayout
        // blocks a second completion until No is chosen again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from preferences rather than taken from the field, so a
                // completion made by the Yes tap in this same session is seen here.
                status = preferences.getString(lessonKey, "");
                // Only a lesson that was Completed goes through markPending and the progress
                // redraw. A lesson with no status, such as a first visit where the stored value is
                // "", takes the else branch. That branch writes "Pending" straight to preferences
                // and leaves the bar unchanged.
                if (status.equals("Completed")) {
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }


            }
        });
        // Moving forward needs an answer: if neither radio is checked, a warning dialog opens
        // instead. The mode check uses the same order as onCreateView. With no list key, the
        // loader gets nextLessonNumber 35.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    if (completedKey != null) {
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        // Moving back needs no answer. Without a list key, this loads previousLessonNumber 33.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedKey != null) {
                    screensLoader.loadCompletedScreen(completedPrevious);
                } else if (pendingKey != null) {
                    screensLoader.loadPendingScreen(pendingPrevious);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {
        // Clearing "service" on pause, together with writing it in onResume, means the key holds
        // 34 only while this fragment is resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Remember which lesson is currently on screen
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The lesson number, not the preference key "Lesson34", is what gets stored for the
        // currently visible screen.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
