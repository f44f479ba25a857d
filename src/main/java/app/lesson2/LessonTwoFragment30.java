/*
 * Shows one fixed vocabulary card (serial 53) and lets the user mark it as known or not known,
 * then move to a neighbouring card. onCreateView fills in the card text and restores the saved
 * status from the default SharedPreferences under lessonString to preset the yes/no radios. It
 * also reads optional "completed" and "pending" list arguments, which decide how the next and
 * previous targets are found. The yes and no layouts switch each other's enabled state so that
 * only the opposite choice can be tapped, and the next button will not move on until one radio is
 * checked. onResume writes the current serial under the "service" key and onPause removes it.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

public class LessonTwoFragment30 extends Fragment
{
    public TextView doYouText, yesText, noText, lessonTitle, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, eng_exampe, urdu_exampe, repeatCount;
    public String lessonStatus;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nounImage, verbImage, letterImage;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    /**
     * These targets are filled from navigator lookups. They stay 0 when a lookup returns -1, but
     * in that case the matching button and text are hidden, so the 0 is never used.
     */
    public int nextCompletedIndex, completedPrevIndex;
    public int nextPendingIndex, pendingPrevIndex;
    public View rootView;
    /**
     * Both are set from the fragment arguments. Whichever is non-null picks the navigation mode,
     * and "completed" wins when both are present.
     */
    public String completedLessons = null, pendingLessons = null;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;
    /**
     * This is the preferences key for this card's status. It is read at creation and on every "no"
     * tap, and the "no" handler may write "Pending" to it.
     */
    public String lessonString = "Lesson53";
    /**
     * This serial is passed to every navigator lookup and is also stored under "service" in
     * onResume.
     */
    public int currentSerialNumber = 53;
    /**
     * The next and previous numbers are used only when neither list argument was supplied.
     */
    public int nextLessonNumber = 54;
    public int previousLessonNumber = 52;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader is built once on the fragment manager, and all four navigation paths in the
        // click handlers go through it.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The title is set only on KITKAT and later; on older versions the action bar is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
           }

        // The handlers capture this editor, so the "no" branch can write the status without
        // opening a new one.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        AssetManager assetManager = getActivity().getAssets();
        Typeface typeface = Typeface.createFromAsset(assetManager, "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        lessonTitle = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        eng_exampe = (TextView) rootView.findViewById(R.id.eng_exampe);
        urdu_exampe = (TextView) rootView.findViewById(R.id.urdu_exampe);
        repeatCount = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 5a");
        repeatCount.setText("4");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("53");
        mainWord.setText("مُحَمَّد");
        rootWords.setText("ح م د");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Muhammad ﷺ");
        urduTranslation.setText("محمد ﷺ");
        relatedWords.setText("");
        exampleText.setText("أَشْهَدُ أَنَّ مُحَمَّدًا رَّسُوْلُ اللهِ O");
        eng_exampe.setText("I bear witness that Muhammad (pbuh) is the Messenger of Allah");
        urdu_exampe.setText("میں گواہی دیتاہوں کہ محمد ﷺاللہ کے رسول ہیں");

        // The stored values are copied into MainActivity's static fields, and the click handlers
        // later read those statics back to refresh the bar and the label.
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonString, "");

        // The bar's maximum is 252, so a stored progress of 126 draws it half full. The percent
        // label comes from the separately stored float and is not computed from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        // Below KITKAT this block is skipped, so the radios start unchecked whatever status is
        // stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // "Completed" checks yes and disables the yes layout, so only "no" can be tapped;
            // "Pending" does the reverse. Any other value, including the "" default, clears both
            // radios and leaves both layouts enabled.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                radioGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }

        if (completedLessons != null) {
            // A result of -1 means there is no later serial in the completed list, so the next
            // control is hidden. Each lookup runs twice: once to test the result and once to store
            // it.
            if (navigator.getNextCompletedSerial(completedLessons, currentSerialNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedLessons, currentSerialNumber);
            }

            if (navigator.getPreviousCompletedSerial(completedLessons, currentSerialNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPrevIndex = navigator.getPreviousCompletedSerial(completedLessons, currentSerialNumber);
            }

        } else if (pendingLessons != null) {
            if (navigator.getNextPendingSerial(pendingLessons, currentSerialNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = navigator.getNextPendingSerial(pendingLessons, currentSerialNumber);
            }

            if (navigator.getPreviousPendingSerial(pendingLessons, currentSerialNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPrevIndex = navigator.getPreviousPendingSerial(pendingLessons, currentSerialNumber);
            }
        }


        yesLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and label are refreshed from the MainActivity statics after
                // markCompleted, so they show whatever values those fields hold once the call
                // returns.
                progressStore.markCompleted(lessonString);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                // Disabling the yes layout after use blocks a second "completed" mark until "no"
                // re-enables it.
                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read at tap time instead of using the value loaded in
                // onCreateView, so a change made after the screen was built is seen. The ""
                // default means the equals call never runs on null.
                lessonStatus = preferences.getString(lessonString, "");
                // Only a "Completed" status goes through markPending and a progress refresh. A
                // "Pending" or unset status just writes "Pending" directly and leaves the bar and
                // label unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonString);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonString, "Pending");
                    editor.apply();
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer. If neither radio is checked, a warning dialog is
                // shown instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLessons != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        // With no list argument, navigation falls back to the fixed next serial,
                        // 54.
                        loader.loadScreen(nextLessonNumber);
                    }

                } else {
                    warningDialog.showErrorDialog();
                }
            }

        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, the previous button has no radio-check guard, so the user can go
                // back without answering.
                if (completedLessons != null) {
                    loader.loadCompletedScreen(completedPrevIndex);
                } else if (pendingLessons != null) {
                    loader.loadPendingScreen(pendingPrevIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" key is removed before the base pause.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Together with onPause, this means that while this screen is in the foreground "service"
        // holds 53, and pausing clears it.
        editor.putInt("service", currentSerialNumber);
        editor.apply();
        super.onResume();
    }
}
