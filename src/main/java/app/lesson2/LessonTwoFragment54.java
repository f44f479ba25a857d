/*
 * Shows one vocabulary card (word, translations, example) and lets the learner mark it as known
 * ("yes") or not yet known ("no"), then move to a neighbouring card. onCreateView binds the views,
 * fills in the card's fixed text, restores the saved answer from default SharedPreferences, and
 * uses the "completed" or "pending" argument to decide which list the previous and next buttons
 * walk through. Yes and no go through ProgressStore and then redraw the bar from MainActivity's
 * static progress fields. onResume and onPause add and then remove a "service" preference holding
 * this card's number.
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

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Every field is public and set inside onCreateView, so none of them holds a view before that
 * method has run.
 */
public class LessonTwoFragment54 extends Fragment {

    public CompletedandPendingScreensLoader progressLoader;
    public TextView questionText, yesText;
    public TextView noText, mainWordText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public TextView partLabel, numberText,
            rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, noOfTimesText;
    public ImageView nounImage, verbImage, letterImage;
    public String status;
    public LinearLayout yesLayout, noLayout;
    /**
     * Arguments from the host fill this field and pendingKey. When both are non-null, completedKey
     * wins because it is checked first, so pendingKey only counts when completedKey is null.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * Preference key that holds this card's answer as "Completed" or "Pending". lessonNumber is
     * the position of the same card in both the serial lists and the plain lesson order.
     */
    public String lessonKey = "Lesson60";
    public int lessonNumber=60;
    /**
     * These stay at 0 unless SerialNumberStore returns a neighbour. When it returns -1 the
     * matching button is hidden, so the 0 is never used to load a screen.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;
    /**
     * Used only when neither argument key is set. Previous and next are then plain neighbours by
     * number, 59 and 61 around 60.
     */
    public int nextLesson = 61;
    public int previousLesson = 59;
    public View rootView;
    public SerialNumberStore dataHelper;

    public LessonTwoFragment54() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");
        progressLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog= new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        dataHelper=new SerialNumberStore(getContext());
        // The cast assumes the host is an AppCompatActivity that has a support action bar. On
        // older SDKs the title is left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.getSupportActionBar().setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(custom_font);
        noText.setTypeface(custom_font);
        questionText.setTypeface(custom_font);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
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
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);
        partLabel.setText("Lesson - 6a");
        noOfTimesText.setText("");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("60");
        mainWordText.setText("خَيْر");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Better");
        urduTranslation.setText("بہترِ");
        relatedWords.setText("");
        exampleText.setText("اَلصَّلٰوةُ خَيْرٌ مِنَ النَّوْمِ O");
        englishExample.setText("Salah is better than sleep");
        urduExample.setText("نماز بہتر ہے نیند سے");
        // Progress is loaded into MainActivity's static fields, not local ones, so this screen and
        // any other code reading those fields share one value. Missing keys give 0 and 0.0.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        status = sharedPreferences.getString(lessonKey, "");
        // The bar's maximum is fixed here, so the stored Progress count is drawn against this
        // limit.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // Objects.equals needs API 19, which is why this check exists. On older devices the saved
        // answer is not restored and both radios start unchecked. That makes the next button show
        // the warning until the user answers again.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Whichever answer is already chosen has its layout disabled, so tapping it again
            // cannot count the same change twice. The other layout stays tappable. Any other
            // stored value, including the "" default, clears both radios.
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }
        // SerialNumberStore returns -1 when this card has no neighbour in the chosen list. For
        // example, the first completed card hides the previous button and keeps only next. With no
        // argument keys, both buttons stay visible and use previousLesson and nextLesson.
        if (completedKey != null) {
            if (dataHelper.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = dataHelper.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (dataHelper.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = dataHelper.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingKey != null) {
            if (dataHelper.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = dataHelper.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (dataHelper.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                previousPendingIndex = dataHelper.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar is redrawn from MainActivity's static fields after markCompleted
                // returns, so it shows whatever values those fields hold at that moment.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time instead of reusing the value from
                // onCreateView. The branch then follows the answer stored now, which a yes tap may
                // have changed since the view was built.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a move from "Completed" goes through ProgressStore.markPending and
                // refreshes the bar. A first "no" on an unanswered card just writes "Pending"
                // under lessonKey and leaves the progress values alone.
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
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs either radio to be checked; otherwise the warning dialog is
                // shown. The previous button has no such check. The list followed matches the one
                // chosen in onCreateView: completed first, then pending, then plain lesson order.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        progressLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingKey != null) {
                        progressLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        progressLoader.loadScreen(nextLesson);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same key order as the next button, so both directions walk the same list.
                if (completedKey != null) {
                    progressLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    progressLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    progressLoader.loadScreen(previousLesson);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes the "service" entry that onResume() writes.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // This stores the card's number, not lessonKey, under "service" while the fragment is in
        // the foreground.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
