/*
 * Displays vocabulary entry 132 as a word card with its root letters, Urdu and English meanings
 * and an example verse, and lets the user answer yes or no to whether they know it. The answer is
 * stored under lessonKey in the default SharedPreferences, either through ProgressStore or written
 * directly as "Pending", and the progress bar and percentage are refreshed from the static fields
 * on MainActivity. The next and previous buttons move through SerialNumberStore serials when the
 * fragment arguments carry a "completed" or "pending" list, and through the fixed neighbouring
 * entries otherwise. onResume and onPause put and remove the "service" preference key around the
 * time the fragment is visible.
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

public class LessonTwoFragment32 extends Fragment {
    /**
     * Holds the stored status string: "Completed", "Pending", or "" when the key has never been
     * written.
     */
    public String lessonStatus;
    /**
     * These are filled from the fragment arguments, and at most one of them decides the navigation
     * mode, with completedArg checked first.
     */
    public String completedArg = null, pendingArg = null;
    public CompletedandPendingScreensLoader screenLoader;
    public View rootView;
    public TextView doYouText, yesText, noText, progressText, partLabel, numberText, mainWordText, timesLabel, rootWordsText, urduTranslation, englishTranslation, relatedWordsText, exampleText, englishExample, urduExample;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public TextView previousText, nextText;
    public ProgressBar progressBar;
    public SerialNumberStore lessonNavigator;
    /**
     * lessonKey is the preference key for this word's status, while lessonId is used for the
     * serial lookups and as the value stored under "service".
     */
    public String lessonKey = "Lesson132";
    public int lessonId = 132;
    public int nextNavigatedLessonKey = 133; // For the next lesson
    public int previousNavigatedLessonKey = 131;  // For the previous lesson
    /**
     * Each index is set only when its argument is present and the lookup does not return -1;
     * otherwise it stays 0.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, previousPendingIndex;

    @Override
    public void onPause() {
        super.onPause();
        // Removing "service" here leaves the key absent while this fragment is not in the
        // foreground.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("service");
        editor.apply();
        sharedPreferences.getInt("service", 0);

    }
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // onPause() removes this same key, so "service" holds lessonId only from onResume() until the next onPause().
        editor.putInt("service", lessonId);
        editor.apply();
        int selectLesson = sharedPreferences.getInt("service", 0);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the host activity to be an AppCompatActivity, or it throws
            // ClassCastException.
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        // The same typeface is applied to the question and both answer labels.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup =  rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesLabel = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The card content is fixed for this entry: the noun box gets the checked drawable, the
        // verb and letter boxes get unchecked ones, and the word and root are coloured with
        // nounColor.
        partLabel.setText("Lesson - 11a");
        timesLabel.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("132");
        mainWordText.setText("كُفُوًا");
        rootWordsText.setText("ك ف ء");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Comparable, equal");
        urduTranslation.setText("ہمسر، برابر");
        relatedWordsText.setText("");
        exampleText.setText("وَلَمْ يَكُنْ لَّهٗ كُفُوًا اَحَدٌ O");
        englishExample.setText("And there is none comparable unto Him");
        urduExample.setText("اورنہیں ہے اس کا ہمسر کوئی");

        //Retrieve value and percentage
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // The bar runs from 0 to 252, so a stored progress of 126 fills half of it, and the
        // percentage float is shown as stored, for example "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The layout matching the saved answer is disabled so that its click listener cannot
            // run again for the same answer; a disabled view ignores taps.
            if(Objects.equals(lessonStatus , "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if(Objects.equals(lessonStatus , "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status, neither radio is checked and both layouts keep their
                // default enabled state.
                radioGroup.clearCheck();
            }
        }



        Bundle bundle = getArguments();
        if (bundle != null) {
            completedArg = bundle.getString("completed");
            pendingArg = bundle.getString("pending");
        }
        // Each lookup is made twice, once to test for -1 and once to keep the value, and -1 means
        // no neighbour exists, so that button and its label are hidden.
        if(completedArg != null) {
            if(lessonNavigator.getNextCompletedSerial(completedArg,lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedArg, lessonId);
            }
            if(lessonNavigator.getPreviousCompletedSerial(completedArg,lessonId) != -1) {
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if(pendingArg != null) {
            if(lessonNavigator.getNextPendingSerial(pendingArg,lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingArg, lessonId);
            }
            if(lessonNavigator.getPreviousPendingSerial(pendingArg,lessonId) != -1) {
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingArg, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Choosing yes always records completion and then disables itself while re-enabling the no
        // layout, so the two layouts switch back and forth.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // The bar shows whatever MainActivity.progress and progressPercentage hold after
                // markCompleted returns.
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again from preferences because the yes listener does not
                // update the lessonStatus field.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a word that was Completed goes through markPending, which may change the
                // progress values shown next.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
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
                // Check if neither "yes" nor "no" radio button is checked
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else if(completedArg != null) {
                    // The branch order matches onCreateView: the completed list first, then the
                    // pending list, then the fixed next entry 133.
                    screenLoader.loadCompletedScreen(nextCompletedIndex);
                } else if(pendingArg != null) {
                    screenLoader.loadPendingScreen(nextPendingIndex);
                } else {
                    screenLoader.loadScreen(nextNavigatedLessonKey);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer and follows the same order, ending at the fixed
                // previous entry 131.
                if(completedArg != null) {
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if(pendingArg != null) {
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screenLoader.loadScreen(previousNavigatedLessonKey);
                }
            }
        });
        // Every listener above captures fields or final locals, such as progressStore, editor and
        // warningDialog, that live as long as this view.
        return rootView;
    }
}
