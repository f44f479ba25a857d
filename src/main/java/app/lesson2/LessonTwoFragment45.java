/*
 * Shows one fixed vocabulary entry (number 160) with preset Arabic, English and Urdu text, lets
 * the user mark it completed or pending, and moves to neighbouring entries. onCreateView binds the
 * views and restores the saved status for lessonKey from the default SharedPreferences into the
 * yes/no radio pair. When the fragment's arguments name a completed or pending list, it asks
 * SerialNumberStore for the previous and next positions in that list. The yes/no handlers save the
 * status through ProgressStore or the shared editor, then redraw the progress bar from static
 * fields on MainActivity. onResume stores lessonNumber under "service" and onPause removes it, so
 * that key exists only while this screen is resumed.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment45 extends Fragment {

    View rootView;
    CompletedandPendingScreensLoader mCompletedandPendingScreensLoader;
    TextView doYouDoText;
    TextView yesText;
    TextView noText;
    TextView partText;
    TextView numberText;
    TextView mainWordText;
    TextView rootWordsText;
    TextView englishTranslationText;
    TextView urduTranslationText;
    TextView relatedWordsText;
    TextView exampleText;
    TextView englishExampleText;
    TextView urduExampleText;
    TextView noOfTimesText;
    ProgressBar progressBar;
    RadioGroup radioGroup;
    RadioButton yesRadio;
    RadioButton noRadio;
    /**
     * Holds the stored value for lessonKey: "Completed", "Pending", or the empty-string default
     * when nothing has been saved yet.
     */
    String status;
    LinearLayout yesLayoutButton;
    LinearLayout noLayoutButton;
    ImageView previousButton;
    ImageView nextButton;
    TextView previousText;
    TextView nextText;
    TextView progressPercentageText;
    /**
     * Copied from the "completed" and "pending" argument strings; if both are present, the
     * completed list takes precedence in every navigation branch.
     */
    String completedArgument = null;
    String pendingArgument = null;
    /**
     * Serial positions of the next and previous entries within the completed or pending list. They
     * are filled only when SerialNumberStore returns something other than -1; otherwise they stay
     * 0 and the matching button is hidden, so the 0 is never used.
     */
    int completedIndex;
    int pendingIndex;
    int previousCompletedIndex;
    int previousPendingIndex;
    /**
     * lessonKey is the preference key for this entry's status. The neighbours 159 and 161 are the
     * targets of plain sequential navigation when no list argument was passed.
     */
    String lessonKey = "Lesson160";
    int lessonNumber = 160;
    int nextLessonNumber = 161;
    int previousLessonNumber = 159;
    SerialNumberStore mSerialNumberStore;
    ImageView nounImage;
    ImageView verbImage;
    ImageView letterImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Every navigation in the click handlers goes through this loader, built on this
        // fragment's manager.
        mCompletedandPendingScreensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog errorDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        mSerialNumberStore = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull makes a missing activity or support action bar throw here rather than
            // later.
            ActionBar actionBar = Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar());
            actionBar.setTitle("Details");
        }
        // The editor is created once and reused by the no handler; apply() saves asynchronously,
        // so a read in the same handler may run before the write has finished.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // This face is applied only to the question and the yes/no labels; the word and
        // translation views keep their layout fonts.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouDoText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouDoText.setTypeface(typeface);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText  =(TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayoutButton = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayoutButton = (LinearLayout) rootView.findViewById(R.id.no_layout);



        //Populating the fields.
        partText.setText("Lesson - 13b");
        noOfTimesText.setText("23");
        // Of the three category boxes, only verbImage gets the checked drawable, which matches the
        // verbColor applied to the main word and the root text below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("160");
        mainWordText.setText("\u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f");
        rootWordsText.setText("\u062e \u0644 \u0642 (\u0646\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("He creates or will create");
        urduTranslationText.setText("\u0648\u06c1 \u067e\u06cc\u062f\u0627 \u06a9\u0631\u062a\u0627 \u06c1\u06d2 \u06cc\u0627 \u06a9\u0631\u06d2 \u06af\u0627");
        relatedWordsText.setText("\u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f\u060c \u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f\u0648\u0652\u0646\u064e\u060c \u062a\u064e\u062e\u0652\u0644\u064f\u0642\u064f\u060c \u0623\u064e\u062e\u0652\u0644\u064f\u0642\u064f\u060c \u062a\u064e\u062e\u0652\u0644\u064f\u0642\u064f\u0648\u0652\u0646\u064e\u060c \u0646\u064e\u062e\u0652\u0644\u064f\u0642\u064f");
        exampleText.setText("\u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f \u0645\u064e\u0627 \u064a\u064e\u0634\u064e\u0627\u0653\u0621\u064f O");
        englishExampleText.setText("He creates what He wills");
        urduExampleText.setText("\u0648\u06c1 \u067e\u06cc\u062f\u0627 \u06a9\u0631\u062a\u0627 \u06c1\u06d2 \u062c\u0648 \u0648\u06c1 \u0686\u0627\u06c1\u062a\u0627 \u06c1\u06d2");


        //Get progress
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);

        status = preferences.getString(lessonKey, "");
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);

        progressPercentageText.setText(MainActivity.progressPercentage + "%");
        //Updation of Radio buttons according to storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status. "Completed" checks yes and disables its
            // layout so it cannot be chosen twice, and "Pending" does the reverse. Any other
            // value, including the empty default, leaves both unchecked, so Next shows the error
            // dialog until the user picks one.
            if (Objects.equals(status, "Completed")) {

                radioGroup.check(R.id.yes_radio);
                yesLayoutButton.setEnabled(false);
                noLayoutButton.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayoutButton.setEnabled(true);
                noLayoutButton.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        Bundle argument = this.getArguments();
        if (argument != null) {
            completedArgument = argument.getString("completed");
            pendingArgument = argument.getString("pending");
        }
        // For each direction, -1 from the store means there is no neighbour in that list, so the
        // button and its label are hidden; otherwise the serial is cached for the click handlers.
        // Each value is fetched twice, once to test it and once to store it.
        if (completedArgument != null) {
            if (mSerialNumberStore.getNextCompletedSerial(completedArgument, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = mSerialNumberStore.getNextCompletedSerial(completedArgument, lessonNumber);
            }
            if (mSerialNumberStore.getPreviousCompletedSerial(completedArgument, lessonNumber) != -1) {
                previousCompletedIndex = mSerialNumberStore.getPreviousCompletedSerial(completedArgument, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingArgument != null) {
            if (mSerialNumberStore.getNextPendingSerial(pendingArgument, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = mSerialNumberStore.getNextPendingSerial(pendingArgument, lessonNumber);
            }
            if (mSerialNumberStore.getPreviousPendingSerial(pendingArgument, lessonNumber) != -1) {
                previousPendingIndex = mSerialNumberStore.getPreviousPendingSerial(pendingArgument, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        //Condition for yes button
        yesLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables No so the choice can be undone. The bar is redrawn from
                // MainActivity's statics after markCompleted returns, so it shows whatever those
                // fields hold at that moment.
                noLayoutButton.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayoutButton.setEnabled(false);

            }
        });
        //Condition for no button
        noLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored status at click time rather than trusting the field captured
                // when the view was created.
                status = preferences.getString(lessonKey, "");
                // Only a previously completed entry goes through ProgressStore.markPending and a
                // progress redraw. Otherwise "Pending" is written straight to preferences, and the
                // progress values are left untouched.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayoutButton.setEnabled(true);
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayoutButton.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayoutButton.setEnabled(true);
                    noLayoutButton.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next requires a yes or no choice; with neither checked, only the error dialog
                // appears. The target is the cached index in the completed list, else in the
                // pending list, else lesson 161.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedArgument != null) {
                        mCompletedandPendingScreensLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingArgument != null) {
                        mCompletedandPendingScreensLoader.loadPendingScreen(pendingIndex);
                    } else {
                        mCompletedandPendingScreensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    errorDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous does not require a choice. It uses the same precedence and
                // falls back to lesson 159.
                if (completedArgument != null) {
                    mCompletedandPendingScreensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArgument != null) {
                    mCompletedandPendingScreensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    mCompletedandPendingScreensLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removes the "service" key written in onResume once this screen is no longer in the
        // foreground.
        preferences.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records this entry's number, 160, under "service" each time the screen comes to the
        // foreground; onPause removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();
    }
}
