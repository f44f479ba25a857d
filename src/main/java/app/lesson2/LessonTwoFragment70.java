/*
 * Displays lesson 45 as one word card with fixed Arabic, English and Urdu text, and lets the user
 * mark it completed or pending through two clickable rows that drive a yes/no radio pair. The
 * status is kept in default SharedPreferences under lessonPrefKey and is read once in onCreateView
 * to restore the radios. A yes click goes through ProgressStore.markCompleted. A no click either
 * calls ProgressStore.markPending, when the stored status was "Completed", or writes "Pending"
 * directly. The arguments bundle decides whether next/previous step through a completed list, a
 * pending list, or the fixed neighbours 44 and 46, and onResume/onPause keep the lesson number
 * under "service" only while the screen is resumed.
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
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * One fragment per lesson, with the lesson identity fixed by the constructor and all content set
 * in onCreateView.
 */
public class LessonTwoFragment70 extends Fragment {
    public TextView doYouText, yesText, noText, mainWord, numberText, rootWords, partLabel, timesText, relatedWords, englishTranslation, urduTranslation, exampleText, urduExampleText, engExampleText, progressText;
    public LinearLayout yesLayout, noLayout;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public ProgressBar progressBar;
    public RadioGroup radioGroup;
    /**
     * The four index fields are only assigned when the SerialNumberStore lookup finds a neighbour.
     * Otherwise they stay 0, but the matching button is hidden, so they are never used.
     */
    public int nextLessonNumber, previousLessonNumber, lessonNumber, completedNextIndex, pendingNextIndex, completedPreviousIndex, pendingPreviousIndex;
    public TextView nextText, previousText;
    /**
     * completedKey and pendingKey stay null unless the arguments bundle carries them. Null in both
     * means plain sequential navigation.
     */
    public String completedKey = null, pendingKey = null, lessonPrefKey, lessonStatus;
    public View rootView;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore lessonIndexLookup;

    /**
     * lessonPrefKey is the preference key whose value is "Completed", "Pending" or absent.
     * lessonNumber is both the "service" value and the position passed to the serial lookups.
     */
    public LessonTwoFragment70() {
        lessonPrefKey = "Lesson45";
        lessonNumber = 45;
        nextLessonNumber = 46;
        previousLessonNumber = 44;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        // initialize the SDK with the app id
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader is handed the fragment manager so the navigation listeners below can swap in
        // another lesson screen.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog myDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexLookup = new SerialNumberStore(getContext());
        // set title to the Activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // variables
        Typeface typeface;
        SharedPreferences.Editor editor;
        // These are the same default preferences that onResume and onPause write to, and that the
        // no listener later rereads and edits.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = preferences.edit();
        //set the font face
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        // initialize yes and no text view objects
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        // setting the typeface
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        // radio group object
        radioGroup = rootView.findViewById(R.id.radio_group);
        // buttons objects
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        // redio button objects
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        // progress bar object
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);
        // lesson text view objects
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        engExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        // image view objects
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        // linear layout objects
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Set Lesson content values on TextViews and ImageViews
        partLabel.setText("Lesson - 4b");
        timesText.setText("64");
        // setting values on the image views
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        // setting values on the Text Views
        numberText.setText("45");
        mainWord.setText("هِيَ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("She");
        urduTranslation.setText("وہ (مؤنث)");
        relatedWords.setText("");
        exampleText.setText("\u0641\u064e\u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u062c\u064e\u0646\u0651\u064e\u0629\u064e \u0647\u0650\u0649\u064e \u0627\u0644\u0652\u0645\u064e\u0627\u0652\u0648\u0670\u0649 O");
        engExampleText.setText("Then indeed, Paradise will be [his] refuge");
        urduExampleText.setText("\u067e\u0633 \u06cc\u0642\u06cc\u0646\u0627 \u064b\u062c\u0646\u062a \u06c1\u06cc \u0627\u0633 \u06a9\u0627 \u0679\u06be\u06a9\u0627\u0646\u0627 \u06c1\u0648\u06af\u0627");
        // retrive data from sharedPreferences
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.0f);
        // retrieve previous value saved on sharedPreferences
        lessonStatus = preferences.getString(lessonPrefKey, "");
        // setting values on progressbar
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is appended as Java prints it, so a stored 50.0 shows as "50.0%".
        progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
        // restore the radio button stats
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }
        // get values passed through the arguments bundle
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }
        // When both keys are present, the completed list wins. A lookup result of -1 means there
        // is no neighbour in that direction, so the button and its label are hidden instead of
        // storing an index.
        if (completedKey != null) {
            if (lessonIndexLookup.getNextCompletedSerial(completedKey, lessonNumber) != -1) {
                completedNextIndex = lessonIndexLookup.getNextCompletedSerial(completedKey, lessonNumber);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (lessonIndexLookup.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                completedPreviousIndex = lessonIndexLookup.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            if (lessonIndexLookup.getNextPendingSerial(pendingKey, lessonNumber) != -1) {
                pendingNextIndex = lessonIndexLookup.getNextPendingSerial(pendingKey, lessonNumber);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (lessonIndexLookup.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                pendingPreviousIndex = lessonIndexLookup.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // A yes click checks yes and unchecks no by hand, records completion through
        // ProgressStore, then disables this row so repeated clicks cannot call markCompleted again
        // until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // if user choose yes
                //  Disable yes view
                //  Enable no view
                noLayout.setEnabled(true);
                // check yes radio button
                yesRadio.setChecked(true);
                // uncheck other buttons
                noRadio.setChecked(false);
                // mark service competed
                progressStore.markCompleted(lessonPrefKey);
                // setting values on progress bar
                progressBar.setProgress(MainActivity.progress);
                // The bar is redrawn from MainActivity.progress and progressPercentage as they
                // stand after markCompleted returns.
                progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                yesLayout.setEnabled(false);
            }
        });
        // The status is reread on each click because a yes click after the screen opened may have
        // changed it since onCreateView.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // get values stored previously in the shared preferences
                lessonStatus = preferences.getString(lessonPrefKey, "");
                /*  If the already stored value is "Completed" and user
                    selects "No" instead of "Yes", then mark this service
                    as pending */

                if(lessonStatus.equals("Completed")){
                    // check second radio button
                    noRadio.setChecked(true);
                    // uncheck other button
                    yesRadio.setChecked(false);
                    // set other button enabled
                    yesLayout.setEnabled(true);
                    // mark service as pending
                    progressStore.markPending(lessonPrefKey);
                    // set values to the progress bar
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                    // Disabling the no row after switching to pending stops a second click until
                    // yes is chosen again.
                    noLayout.setEnabled(false);
                }
                // otherwise only store the pending state
                else {
                    // check second radio button
                    noRadio.setChecked(true);
                    // uncheck other button
                    yesRadio.setChecked(false);
                    // set other button enabled
                    yesLayout.setEnabled(true);
                    // When the lesson was not completed, the status is written straight to
                    // preferences as "Pending" and the progress bar is left unchanged.
                    noLayout.setEnabled(false);
                    // mark service as pending
                    editor.putString(lessonPrefKey, "Pending");
                    editor.apply();
                }
            }
        });
        // Moving forward requires a yes or no choice, whether restored or clicked. With neither
        // radio checked, the warning dialog is shown and no screen is loaded.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        // A completed or pending list uses the index found by the lookup above.
                        // Without either key, the fixed next lesson number 46 is loaded.
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                }else {
                    myDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no yes/no choice. It follows the same three-way choice as next, using
        // the previous index or lesson 44.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (completedKey != null) {
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingKey != null) {
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" when the fragment pauses means the entry only exists while this
        // screen is resumed.
        super.onPause();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        settings.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        // Records this lesson's number under "service". The entry stays until onPause() removes it.
        super.onResume();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // apply writes asynchronously, so the value is in memory at once and reaches disk later.
        edit.putInt("service", lessonNumber);
        edit.apply();
    }
}
