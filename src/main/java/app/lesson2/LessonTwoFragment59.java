/*
 * Shows one vocabulary card, number 240, with its root, translations and an example, and asks the
 * user to answer yes or no to whether it is learned. onCreateView fills the views, restores the
 * saved answer from the default SharedPreferences under lessonKey, and sets four click listeners
 * that share the fields set there. The yes and no rows record the answer through ProgressStore or
 * the preferences editor, then refresh the progress display from static counters on MainActivity.
 * The next and previous buttons go through CompletedandPendingScreensLoader, following a completed
 * list, a pending list or plain lesson order, depending on which argument key was passed.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment59 extends Fragment {
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public TextView noText, yesText, questionText, previousText, nextText;
    public LinearLayout yesLayout, noLayout;

    public String status;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader loader;
    public TextView progressPercentText, timesText, englishTranslation, urduTranslation, rootWords, numberText, mainWordText, relatedWords, exampleText, englishExample, urduExample, partText;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public View rootView;
    public SerialNumberStore lessonProgress;

    /**
     * Neighbour serials in the filtered lists, filled in onCreateView. A field stays 0 when
     * SerialNumberStore returns -1, but the matching button is hidden in that case, so the 0 is
     * never used to navigate.
     */
    public int nextCompletedPosition, previousCompletedPosition, nextPendingPosition, previousPendingPosition;
    /**
     * Both stay null unless the fragment arguments carry them. completedKey is checked first
     * everywhere, so if both are present the completed list wins and pendingKey is ignored.
     */
    public String completedKey = null, pendingKey = null;
    public String lessonKey = "Lesson240";
    /**
     * lessonNumber finds this screen in the serial lists and is written as "service" on resume.
     * The next and previous numbers are used only when neither list key was passed, giving plain
     * order 239, 240, 241.
     */
    public int lessonNumber = 240, nextLessonNumber = 241, previousLessonNumber = 239;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonProgress = new SerialNumberStore(getContext());

        // The title is set only on KitKat or newer, and the cast requires the host activity to be
        // an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is created once here and captured by the no-row listener, which writes
        // "Pending" through it.
        SharedPreferences.Editor editor = sharedPref.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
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

        partText.setText("Lesson - 18b");
        timesText.setText("79");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("240");
        mainWordText.setText("ذَاكِرْ");
        rootWords.setText("ذ ك ر (نـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("One who remembers the one who is remembered " +
                "to remember");
        urduTranslation.setText("یاد کرنے والا، جسے یاد کیا گیا، یاد کرنا");
        relatedWords.setText("ذَاكِرْ، مَذْكُوْر، ذِكْر");
        exampleText.setText("اَلَا بِذِكْرِ اللهِ تَطْمَئِنُّ الْقُلُوْبُ O");
        englishExample.setText("Unquestionably, by the remembrance of Allah hearts are assured");
        urduExample.setText("دھیان سے سنو! اللہ تعالیٰ کی یاد سے ہی دل مطمئن ہوتے ہیں");


        // The overall counters are loaded into static fields on MainActivity, and missing keys
        // give 0 and 0.0. The listeners below redraw from these statics after each ProgressStore
        // call, so the display shows whatever value those fields hold at that moment.
        MainActivity.progress = sharedPref.getInt("Progress"
                , 0);
        MainActivity.progressPercentage = sharedPref.getFloat("ProgressPercentage"
                , (float) 0.0);
        status = sharedPref.getString(lessonKey, "");
        // The bar runs from 0 to 252, so a stored Progress of 126 fills it halfway. The percentage
        // is shown as the stored float is printed, so 50.0 becomes "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        // The answer is restored only on KitKat or newer. "Completed" checks yes and disables its
        // row so it can't be chosen twice, and "Pending" does the reverse. Any other value,
        // including the "" default for a lesson never answered, leaves both unchecked, which later
        // blocks the next button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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

        Bundle data = getArguments();
        if (data != null) {
            completedKey = data.getString("completed");
            pendingKey = data.getString("pending");
        }

        // A return of -1 means there is no neighbour in that direction, so the button and its
        // label are removed instead of a position being stored. Each lookup is made a second time
        // to keep its value when it is not -1.
        if (completedKey != null) {

            if (lessonProgress.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedPosition = lessonProgress.getNextCompletedSerial(completedKey, lessonNumber);
            }

            if (lessonProgress.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {

                previousCompletedPosition = lessonProgress.getPreviousCompletedSerial(completedKey, lessonNumber);

            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingKey != null) {

            // The pending list is handled the same way as the completed one, with its own lookups
            // and position fields.
            if (lessonProgress.getNextPendingSerial(pendingKey, lessonNumber) == -1) {

                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            } else {

                nextPendingPosition = lessonProgress.getNextPendingSerial(pendingKey, lessonNumber);

            }

            if (lessonProgress.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {

                previousPendingPosition = lessonProgress.getPreviousPendingSerial(pendingKey, lessonNumber);

            } else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }

        }

        // Marking the lesson learned sets both radios directly, records the answer through
        // ProgressStore, then refreshes the bar and text from the MainActivity statics. Disabling
        // the yes row last keeps a second tap from marking the lesson again until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);

                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }


        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at tap time instead of reusing the value from
                // onCreateView. The "" default keeps it non-null, so equals can be called safely
                // on it.
                status = sharedPref.getString(lessonKey, "");
                // Only an answer stored as "Completed" goes through ProgressStore.markPending and
                // refreshes the bar. Otherwise, for example a lesson never answered or already
                // pending, "Pending" is written directly with the captured editor and the progress
                // display is left unchanged.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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

        // Moving forward needs either radio to be checked; if neither is, the warning dialog is
        // shown and nothing loads. The destination follows the same key order as onCreateView:
        // completed list, then pending list, then lesson 241.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedKey != null) {
                        loader.loadCompletedScreen(nextCompletedPosition);
                    } else if (pendingKey != null){
                        loader.loadPendingScreen(nextPendingPosition);
                    }else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer. It uses the same key order and falls back to lesson 239.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedKey != null) {
                    loader.loadCompletedScreen(previousCompletedPosition);
                } else if (pendingKey != null){
                    loader.loadPendingScreen(previousPendingPosition);
                }else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    // Clears the lesson stored as "service" in SharedPreferences
    @Override
    public void onPause() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // apply() writes asynchronously, so the removal is queued before the superclass pause runs
        // rather than waiting on storage.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    // Saves the current lesson as service in SharedPreferences
    @Override
    public void onResume() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        // Store the current lessonNumber as the service
        editor.putInt("service", lessonNumber);
        // Together with the removal in onPause, this keeps the key at 240 only between resume and
        // pause of this fragment.
        editor.apply();
        super.onResume();
    }

}
