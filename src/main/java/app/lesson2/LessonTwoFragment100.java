/*
 * Shows one fixed vocabulary card, lesson 145, and lets the user answer yes or no. The answer is
 * saved as "Completed" or "Pending" under lessonKey in the default shared preferences.
 * onCreateView binds and fills the views, then restores the radio state from the saved status. It
 * also reads the "completed" or "pending" argument to choose which lesson sequence the next and
 * previous buttons follow through SerialNumberStore and the screen loader. The progress bar and
 * percentage are read from static fields on MainActivity, which are loaded from preferences and
 * redrawn after each ProgressStore call.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.format.TextHelper;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment100 extends Fragment
{
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView timesText, relatedWordsText, questionText, yesText, noText, progressPercentText, englishTranslation, urduTranslation, englishExampleText, urduExampleText, previousText, nextText, rootWordsText, mainWord, partLabel, numberText, exampleText;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public CompletedandPendingScreensLoader loader;
    /**
     * lessonKey is the preference key for this card's status, and status caches the last value
     * read for it; the two ids come from the fragment arguments and stay null when absent.
     */
    public String completedLessonId = null, pendingLessonId = null,lessonKey="Lesson145",status;
    /**
     * The next and previous lesson numbers are used only when no sequence argument was given; the
     * index fields are set only when the store returns a value other than -1.
     */
    public int completedIndex, pendingIndex,lessonNumber=145,nextLessonNumber=146,previousLessonNumber=144,previousCompletedIndex,previousPendingIndex;
    public SerialNumberStore lessonStore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned root to the container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog dialog=new WarningDialog(getContext());
        ProgressStore progressStore=new ProgressStore(getContext());
        lessonStore=new SerialNumberStore(getContext());
        // Below KitKat this block is skipped, because java.util.Objects only exists from API 19,
        // so no title is set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws a NullPointerException if the fragment has no activity or the
            // activity has no support action bar, instead of failing later.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        final SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is used only by the no-click path, which writes "Pending" directly without
        // going through ProgressStore.
        final SharedPreferences.Editor editor=preferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup=rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressPercentText=rootView.findViewById(R.id.progress_percentrage);
        partLabel=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWord=rootView.findViewById(R.id.main_word);
        rootWordsText=rootView.findViewById(R.id.root_words);
        urduTranslation=rootView.findViewById(R.id.urdu_translation);
        englishTranslation=rootView.findViewById(R.id.english_translation);
        relatedWordsText=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExampleText=rootView.findViewById(R.id.eng_exampe);
        urduExampleText=rootView.findViewById(R.id.urdu_exampe);
        timesText=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);
        // The card content is fixed in code for this lesson; the noun box is checked and the verb
        // and letter boxes are not.
        partLabel.setText("Lesson - 12a");
        timesText.setText("4");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("145");
        mainWord.setText("\u0639\u064f\u0642\u064e\u062f");
        rootWordsText.setText("\u0639 \u0642 \u062f");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Knots");
        urduTranslation.setText("\u06af\u0631\u06c1\u06cc\u06ba");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0646\u0651\u064e\u0641\u0651\u0670\u062b\u0670\u062a\u0650 \u0641\u0650\u0649 \u0627\u0644\u0652\u0639\u064f\u0642\u064e\u062f\u0650 O");
        englishExampleText.setText("And from the evil of those who blow in the knots");
        urduExampleText.setText("\u0627\u0648\u0631 \u0634\u0631 \u0633\u06d2 \u067e\u06be\u0648\u0646\u06a9\u06cc\u06ba \u0645\u0627\u0631\u0646\u06d2 \u0648\u0627\u0644\u06cc\u0648\u06ba \u06a9\u06d2  \u06af\u0631\u06c1\u0648\u06ba \u0645\u06cc\u06ba");
        // The saved progress values are copied into the static fields on MainActivity, so the bar
        // shows what earlier screens stored rather than a per-screen value.
        MainActivity.progress=preferences.getInt("Progress",0);
        MainActivity.progressPercentage=preferences.getFloat("ProgressPercentage",0);
        status=preferences.getString(lessonKey,"");
        // The bar's range is 0 to 252, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Any status other than "Completed" or "Pending" clears both radios, including the
            // default empty string when no answer was saved. The next button then treats the card
            // as unanswered. Below KitKat this restore is skipped entirely.
            if(Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                // The chosen answer's layout is disabled so tapping it again cannot repeat the
                // store call; the other layout stays enabled so the answer can be switched.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                radioGroup.clearCheck();
            }

        }
        Bundle bundle = getArguments();
        // If both arguments are present, the completed sequence wins, because the branches below
        // test it first.
        if (bundle != null) {
            completedLessonId = bundle.getString("completed");
            pendingLessonId = bundle.getString("pending");
        }
        if (completedLessonId != null) {
            // A result of -1 means this lesson has no next entry in the completed sequence, so the
            // next controls are hidden. Otherwise the same lookup is repeated and its result is
            // stored for the click handler.
            if(lessonStore.getNextCompletedSerial(completedLessonId,lessonNumber)==(-1)){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                completedIndex =lessonStore.getNextCompletedSerial(completedLessonId,lessonNumber);
            }
            // The previous lookup works the same way; previousCompletedIndex keeps its default of
            // 0 when the button is hidden.
            if(lessonStore.getPreviousCompletedSerial(completedLessonId,lessonNumber)!=(-1)){
                previousCompletedIndex=lessonStore.getPreviousCompletedSerial(completedLessonId,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessonId != null) {
            if(lessonStore.getNextPendingSerial(pendingLessonId,lessonNumber)==(-1)){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                pendingIndex =lessonStore.getNextPendingSerial(pendingLessonId,lessonNumber);
            }
            if(lessonStore.getPreviousPendingSerial(pendingLessonId,lessonNumber)!=(-1)){
                previousPendingIndex=lessonStore.getPreviousPendingSerial(pendingLessonId,lessonNumber);
            }else{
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
                // markCompleted runs before the bar is redrawn from MainActivity's static fields,
                // so any change that call makes to them shows immediately.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                // yesLayout is disabled last, so one tap marks the lesson once; the no path
                // re-enables it.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read here because a yes tap after onCreateView may have changed it;
                // the default of "" keeps equals from seeing null.
                status=preferences.getString(lessonKey,"");
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a switch away from "Completed" goes through markPending and redraws
                    // progress. An unanswered or already pending card just gets "Pending" written
                    // in the else branch, and its progress values are left unchanged.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                }else{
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
                // Moving forward requires an answer. For example, a fresh card with both radios
                // cleared shows the error dialog instead of loading a screen.
                if ((!yesRadio.isChecked() && !noRadio.isChecked())) {
                    dialog.showErrorDialog();
                } else if (completedLessonId != null) {
                    // completedIndex was set in onCreateView; if the lookup returned -1 this
                    // button is hidden, so its default of 0 is not reached by a tap.
                    loader.loadCompletedScreen(completedIndex);
                } else if (pendingLessonId != null) {
                    loader.loadPendingScreen(pendingIndex);
                } else {
                    loader.loadScreen(nextLessonNumber);
                }
            }
        });
        // Unlike next, going back does not require an answer.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLessonId != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLessonId != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;

    }
    // Clears the lesson number stored under "service" while this screen is not shown
    @Override
    public void onPause() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the key is gone as soon as onPause returns.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .remove("service").apply();
        super.onPause();
    }
    // Stores the lesson number shown under "service"
    @Override
    public void onResume() {
        // Paired with onPause, the "service" key exists only while this fragment is resumed and
        // holds 145 during that time.
        SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
