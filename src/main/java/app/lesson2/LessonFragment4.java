/*
 * Shows one vocabulary lesson screen (lesson 181). The screen has fixed word, translation and
 * example texts, a yes/no question whose answer is saved under lessonKey, and a shared progress
 * bar. onCreateView reads the saved status and progress from the default SharedPreferences and
 * sets the radio state. It then uses the "completed" or "pending" argument to decide which list
 * the next and previous buttons walk through, falling back to lessons 182 and 180. The click
 * listeners change the saved status and redraw progress from static fields on MainActivity, while
 * onResume and onPause keep the "service" key set to this lesson number only while the fragment is
 * resumed.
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

public class LessonFragment4 extends Fragment {

    public View rootView;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public TextView partLabel, numberLabel, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords;
    public TextView exampleText, urduExample, englishExample, timesLabel, progressPercentage, nextText, previousText;
    public TextView doYouText, yesText, noText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public SerialNumberStore progressHelper;
    public CompletedandPendingScreensLoader loader;
    public LinearLayout yesLayout, noLayout;


    /**
     * Both are read from the fragment arguments in onCreateView. When both are non-null,
     * completedArg wins for navigation. When both are null, the buttons move through lessons by
     * fixed number instead.
     */
    public String completedArg = null;
    public String pendingArg = null;

    /**
     * The serial indexes stay 0 when the store returns -1, but in that case the matching button
     * and label are hidden, so that 0 is never loaded. nextLessonNumber and previousLessonNumber
     * are set to 182 and 180 in onCreateView.
     */
    public int nextCompletedIndex, previousCompletedIndex, nextPendingIndex, nextLessonNumber, previousLessonNumber, previousPendingIndex;


    /**
     * Preference key holding this lesson's status, which is "Completed", "Pending" or absent.
     * lessonNumber must agree with it, because it is also the value written to "service".
     */
    public String lessonKey = "Lesson181";
    public String lessonStatus;
    public int lessonNumber = 181;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        nextLessonNumber = 182;
        previousLessonNumber = 180;
         loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warning = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressHelper = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // This single editor is captured by the no listener and reused for every tap on that row.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myCustomFont);
        noText.setTypeface(myCustomFont);
        doYouText.setTypeface(myCustomFont);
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
        numberLabel = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesLabel = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // The lesson content is fixed in code. Only the verb box is shown checked, which matches
        // the verb colour given to the main word and its root.
        partLabel.setText("Lesson - 14b");
        timesLabel.setText("362");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberLabel.setText("181");
        mainWord.setText("يَعْلَمُ");
        rootWords.setText("ع ل م (سـ)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He knows or will know");
        urduTranslation.setText("وہ جانتا ہے یا جانے گا");
        relatedWords.setText("يَعْلَمُ، يَعْلَمُوْنَ، تَعْلَمُ، أَعْلَمُ، تَعْلَمُوْنَ، نَعْلَمُ");
        exampleText.setText("يُفَصِّلُ الْاٰيٰتِ لِقَوْمٍ يَّعْلَمُوْنَ O");
        englishExample.setText("He details the signs for a people who know");
        urduExample.setText("تفصیل سے بیان کرتا ہے نشانیاں ،ان لوگوں کے لیے جو علم رکھتے ہیں");

        // Progress is copied into static MainActivity fields, which the yes/no listeners read back
        // after each status change. Missing keys give 0 and 0.0.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // ProgressBar clamps setProgress to 0..252, so a stored value above the max shows as a
        // full bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is appended as Java prints it, so 12.5 shows as "12.5%" and 0 as "0.0%".
        progressPercentage.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());

        // java.util.Objects exists from API 19 (KitKat), which this check matches. Below that
        // level the radio group keeps the state it was inflated with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // A completed lesson disables the yes row, so the only change left is back to pending,
            // and a pending lesson does the reverse. A missing or unknown status clears both
            // radios and leaves both rows enabled, so Next shows the warning until one is chosen.
            if(Objects.equals(lessonStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if (Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                radioGroup.clearCheck();
            }

        }

        Bundle retrievedData = getArguments();
        if (retrievedData != null) {
            completedArg = retrievedData.getString("completed");
            pendingArg = retrievedData.getString("pending");
        }
        if (completedArg != null) {
            // Each lookup runs twice: once to test for -1 (no neighbour in the list) and once to
            // store the serial. A -1 hides both the arrow and its text label.
            if (progressHelper.getNextCompletedSerial(completedArg, lessonNumber) != -1) {
                nextCompletedIndex = progressHelper.getNextCompletedSerial(completedArg, lessonNumber);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (progressHelper.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
                previousCompletedIndex = progressHelper.getPreviousCompletedSerial(completedArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        } else if (pendingArg != null) {
            // The pending list follows the same rule. For example, if getPreviousPendingSerial
            // returns -1, only the previous arrow and its label disappear and next still works.
            if (progressHelper.getNextPendingSerial(pendingArg, lessonNumber) != -1) {
                nextPendingIndex = progressHelper.getNextPendingSerial(pendingArg, lessonNumber);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            if (progressHelper.getPreviousPendingSerial(pendingArg, lessonNumber) != -1) {
                previousPendingIndex = progressHelper.getPreviousPendingSerial(pendingArg, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }

        }









        // Marks the lesson completed through ProgressStore, then redraws the bar and percentage
        // from the MainActivity fields as they stand after that call. Disabling the yes row last
        // stops further taps on it, and re-enabling the no row lets the answer be switched back.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);


                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());


                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences because the yes listener changes it only
                // through ProgressStore and never updates the lessonStatus field. It is never null
                // here, since the default is an empty string.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a completed lesson goes through markPending and a progress redraw, because
                // only then can the totals change.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                    noLayout.setEnabled(false);
                }else {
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

                // Moving on requires an answer to the yes/no question
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // This uses the same priority as onCreateView: the completed list, then the
                    // pending list, then fixed lesson 182.
                    if (completedArg != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingArg != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }

                } else {
                    warning.showErrorDialog();
                }

            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike Next, going back needs no answer to the question.
                if (completedArg != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }


            }
        });

        return rootView;
    }

    // Forget the lesson shown by this fragment
    @Override
    public void onPause() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Removes the key that onResume() sets, so "service" holds 181 only between a onResume() call and the
        // next onPause() call.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    // Remember the lesson shown by this fragment
    @Override
    public void onResume() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // This is written on every resume, so returning from the background restores the key that
        // onPause removed.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
