/*
 * Shows one fixed vocabulary entry (lesson number 69) and lets the user mark it as known or not.
 * That answer is kept in the default SharedPreferences under lessonKey, written either through
 * ProgressStore or directly. onCreateView binds the views, fills in the static texts and restores
 * the saved answer into the radio group. When the arguments carry a "completed" or "pending" key,
 * it asks SerialNumberStore for the neighbouring entries within that filtered list and hides any
 * arrow that has none. The next and previous clicks pass an index to
 * CompletedandPendingScreensLoader, and onResume/onPause keep this lesson's number under "service"
 * only while the screen is in the foreground.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment34 extends Fragment {

    public String status;
    public LinearLayout yesLayout,noLayout;
    public RadioButton yesRadio,noRadio;
    public RadioGroup answerGroup;
    public TextView doYouText,yesText,noText,progressPercentageText,
            partLabel,numberText,mainWordText,rootWords,urduTranslation,englishTranslation,
    relatedWords,exampleText,englishExample,urduExample,timesCountText;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;

     /**
      * lessonNumber is the position handed to SerialNumberStore and stored under "service".
      * nextLessonNumber and previousLessonNumber are the targets when no filter key is given. The
      * four index fields stay 0 unless their lookup returns something other than -1; when it does
      * return -1, the matching arrow is hidden, so a 0 index is never used.
      */
     public int nextCompletedIndex,previousCompletedIndex,nextPendingIndex,
            previousPendingIndex,  lessonNumber = 69,nextLessonNumber=70,previousLessonNumber=68;

    public ProgressBar progressBar;
    /**
     * lessonKey is the preference key whose value is "Completed" or "Pending" for this entry.
     * completedKey and pendingKey come from the fragment arguments, and completedKey takes
     * precedence when both are set.
     */
    public String completedKey,pendingKey,lessonKey = "Lesson69";
     public TextView nextText,previousText;
    public SerialNumberStore lessonIndexLookup;
    public CompletedandPendingScreensLoader screenLoader;
    public View rootView;


    /**
     * Both filter keys start null, so a fragment created without arguments navigates by plain
     * sequential lesson numbers.
     */
    public LessonDetailFragment34() { completedKey = null; pendingKey = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexLookup = new SerialNumberStore(getContext());
        //action bar
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // This editor is captured by the "no" click listener, which writes "Pending" through it
        // directly rather than through ProgressStore.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font loaded from assets is applied only to the question and the yes/no labels, not
        // to the vocabulary texts.
        Typeface arabicFont = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(arabicFont);
        noText.setTypeface(arabicFont);
        doYouText.setTypeface(arabicFont);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Static content for this entry: the noun box is checked while the verb and letter boxes
        // are unchecked, and the root and main word are drawn in the noun colour to match.
        partLabel.setText("Lesson - 7a");
        timesCountText.setText("107");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("69");
        mainWordText.setText("\u0639\u064e\u0638\u0650\u064a\u0652\u0645");
        rootWords.setText("\u0639 \u0638 \u0645 (\u0643\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Magnificent");
        urduTranslation.setText("\u0639\u0638\u0645\u062a \u0648\u0627\u0644\u0627\u060c \u0628\u0691\u0627\u0626\u06cc \u0648\u0627\u0644\u0627");
        relatedWords.setText("");
        exampleText.setText("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0631\u064e\u0628\u0651\u0650\u064a\u064e \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0652\u0645\u0650 O");
        englishExample.setText("Glory be to my Lord, the Magnificent");
        urduExample.setText("\u067e\u0627\u06a9 \u06c1\u06d2 \u0645\u06cc\u0631\u0627 \u0631\u0628  \u0639\u0638\u0645\u062a \u0648\u0627\u0644\u0627");

        //load saved progress into MainActivity
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage= sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonKey,"");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // setRoundedText formats the stored float with a "%" suffix into the text view; a fresh
        // StringBuilder is passed on every call.
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentageText);
        // "Completed" checks yes and disables the yes row so it cannot be marked again. "Pending"
        // does the mirror image. Any other value, including the default "", clears the check,
        // which later makes the next arrow show the warning. Below API 19 no answer is restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(status,"Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                answerGroup.clearCheck();

            }
        }
        // If a key is present in the arguments but its value is null, the field stays null and the
        // next branch falls through.
        if (getArguments() != null) {
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");
        }
        // A return of -1 from SerialNumberStore means there is no neighbour in that direction. For
        // example, if 69 is the last completed entry, getNextCompletedSerial returns -1 and both
        // the next arrow and its label disappear.
        if (completedKey != null) {

            if (lessonIndexLookup.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedIndex = lessonIndexLookup.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (lessonIndexLookup.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = lessonIndexLookup.getPreviousCompletedSerial(completedKey, lessonNumber);

            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            } }
        else if (pendingKey != null) {
            if (lessonIndexLookup.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            else {
                nextPendingIndex = lessonIndexLookup.getNextPendingSerial(pendingKey, lessonNumber);

            }
            if (lessonIndexLookup.getPreviousPendingSerial( pendingKey, lessonNumber) != -1) {
                previousPendingIndex = lessonIndexLookup.getPreviousPendingSerial(pendingKey, lessonNumber);

            }
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        }
        // After markCompleted, the bar and text are refreshed from MainActivity's static fields,
        // so any change markCompleted makes there shows at once. Disabling the yes row afterwards
        // stops repeated taps from marking it again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                yesLayout.setEnabled(false);


            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is reread from preferences because a "yes" tap may have changed it
                // since onCreateView read it.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a previously completed entry goes through markPending and the progress
                // refresh. An unanswered or already pending entry just gets "Pending" written
                // directly, leaving the progress values untouched.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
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
                // Moving forward requires an answer: with neither radio checked, only the warning
                // dialog appears. The previous arrow has no such check.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    // Filter precedence here is completed list, then pending list, then the fixed
                    // nextLessonNumber, matching how the indices were filled in onCreateView.
                    if (completedKey != null) {
                        screenLoader.loadCompletedScreen(nextCompletedIndex);

                    } else if (pendingKey != null) {
                        screenLoader.loadPendingScreen(nextPendingIndex);

                    } else {
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same precedence as the next arrow, using the previous indices or
                // previousLessonNumber.
                if (completedKey != null) {
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" pairs with the write in onResume, so the key names this lesson only
        // while it is visible.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        // Each time the screen becomes visible, lessonNumber (69) is stored under "service" in the
        // default preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();



    }

}
