/*
 * Shows the fixed content of vocabulary lesson 41 and lets the user answer Yes or No, storing the
 * lesson's status in the default shared preferences under its lesson key. On creation it reads the
 * overall progress and this lesson's stored status to preset the radio buttons. If the fragment
 * arguments carry a "completed" or "pending" value, it asks SerialNumberStore for the neighbouring
 * serials, then shows or hides the previous and next buttons. The Yes and No layouts change the
 * status through ProgressStore and then redraw the progress bar from MainActivity's static
 * progress fields. Navigation goes through CompletedandPendingScreensLoader, and onResume and
 * onPause write and remove a "service" entry that holds the lesson number.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment38 extends Fragment {
    public TextView numberText, doYouText, yesText, noText, mainWordText, rootWordsText, urduTranslation,
            englishTranslation, exampleText, engExample, urduExample, timesText, partText,
            relatedWordsText, progressPercentageText;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    /**
     * Created in onCreateView and replaced in onPause and onResume; every assignment edits the
     * same default preferences, so the No listener writes through whichever editor was assigned
     * last.
     */
    SharedPreferences.Editor editor;
    /**
     * status holds the stored value for lessonKey: "Completed", "Pending", or "" when nothing is
     * stored. completedStatus and pendingStatus come from the arguments; when both are set, only
     * the completed one drives navigation.
     */
    public String lessonKey, status, completedStatus = null, pendingStatus = null;
    /**
     * The next and previous lesson numbers are used only when neither filter argument is present.
     */
    public int lessonNumber, nextLessonNumber, previousLessonNumber;
    public CompletedandPendingScreensLoader loader;
    public ProgressBar progressBar;
    public TextView previousText,nextText;
    public View rootView;
    /**
     * These indexes stay 0 whenever the store returns -1, because the matching button is hidden
     * then; each is read only by the click listener branch that matches its filter.
     */
    public int completedIndex, previousCompletedIndex, previousPendingIndex, pendingIndex;
    public SerialNumberStore lessonIndexer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // lessonKey names this lesson's status entry in preferences. lessonNumber is both the
        // position passed to SerialNumberStore and the value written under "service".
        lessonKey = "Lesson41";
        lessonNumber = 41;
        nextLessonNumber = 42;
        previousLessonNumber = 40;

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");


        WarningDialog warningDialog;
        ProgressStore progressStore;

        // The loader is given the fragment manager it uses to replace this screen with another
        // lesson screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        warningDialog = new WarningDialog(getContext());
        progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());
        // The title is set only on KitKat and later; the cast requires an AppCompatActivity host,
        // and requireNonNull throws if that activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle("Details");
        }
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = defaultSharedPreferences.edit();
        // The font loaded from assets is applied only to the prompt and the two answer labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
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

        // Fixed lesson data: the part label, the count shown in timesText, and the word-class
        // boxes, where noun is checked and verb and letter are unchecked.
        partText.setText("Lesson - 4a");
        timesText.setText("147");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("41");

        mainWordText.setText("غَيْر");
        rootWordsText.setText("");
        // The main word and the root words use the noun colour, which matches the checked noun
        // box.
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Not, other thanm");
        urduTranslation.setText("\u0646\u06c1\u06cc\u06ba\u060c \u0633\u0648\u0627\u0626\u06d2");

        relatedWordsText.setText("");

        exampleText.setText("\u063a\u064e\u064a\u0652\u0631\u0650 \u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0648\u064e\u0644\u064e\u0627 \u0627\u0644\u0636\u0651\u064e\u0627\u0653\u0644\u0651\u0650\u064a\u0652\u0646\u064e \u0652O");
        engExample.setText("Not of those who earned (Your) wrath on themselves and nor of those who go astray");
        urduExample.setText("\u0646\u06c1 (\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1) \u062c\u0646 \u067e\u0631 \u063a\u0636\u0628 \u06a9\u06cc\u0627 \u06af\u06cc\u0627 \u0627\u0648\u0631 \u0646\u06c1 \u062c\u0648 \u06af\u0645\u0631\u0627\u06c1 \u06c1\u0648\u0626\u06d2");

        // Overall progress is copied from preferences into MainActivity's static fields, which the
        // listeners later display. With a maximum of 252, a stored progress of 126 fills half the
        // bar; the percentage is a float with "%" appended, for example "50.0%".
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0.0f);
        status = defaultSharedPreferences.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // The radio group is preset from the stored status. The layout for the current answer is
        // disabled, so tapping it again does nothing, while the other stays enabled. Below KitKat
        // the whole block is skipped and nothing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        // Without arguments both filters stay null, and the buttons step through plain lesson
        // numbers.
        if (getArguments() != null) {
            completedStatus = getArguments().getString("completed");
            pendingStatus = getArguments().getString("pending");
        }
        if (completedStatus != null) {
            // A result of -1 means no further lesson exists in that list, so the button and its
            // label are hidden. The index is then never read. The store is queried a second time
            // with the same values to fetch the index.
            if (lessonIndexer.getNextCompletedSerial(completedStatus, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = lessonIndexer.getNextCompletedSerial(completedStatus, lessonNumber);
            }

            if (lessonIndexer.getPreviousCompletedSerial(completedStatus, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } else {
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedStatus, lessonNumber);
            }

        } else if (pendingStatus != null) {
            if (lessonIndexer.getNextPendingSerial(pendingStatus, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonIndexer.getNextPendingSerial(pendingStatus, lessonNumber);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingStatus, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingStatus, lessonNumber);
            }

        }
        // Yes marks the lesson completed, redraws the bar from the static fields, and disables
        // itself. It re-enables No so the user can switch back.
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
                // Status is re-read at click time because Yes may have changed it since the view
                // was created.
                status = defaultSharedPreferences.getString(lessonKey, "");
                // The default "" keeps equals from failing on a missing entry. Only a lesson that
                // was completed goes through markPending and a bar redraw. An unanswered lesson
                // just gets "Pending" written directly, so a first-time No leaves the bar
                // unchanged.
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
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next requires an answer: with neither radio checked it shows the warning dialog
                // and stays put. Otherwise it routes to the completed-list index, then the
                // pending-list index, else plain lesson 42.
                if(!yesRadio.isChecked()&& !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }
                else {
                    if (completedStatus != null) {
                        loader.loadCompletedScreen(completedIndex);
                    } else if (pendingStatus != null) {
                        loader.loadPendingScreen(pendingIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }

                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous has no answer check and uses the same three-way routing; in plain mode
                // it loads lesson 40.
                if (completedStatus != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingStatus != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }

        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the "service" entry written in onResume, so that entry exists only while this
        // fragment is resumed.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sp.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sp.edit();
        // Records lesson 41 under "service" for as long as this screen is in the foreground.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
