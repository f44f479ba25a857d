/*
 * Shows one fixed vocabulary lesson (number 56: word, root letters, translations, an example and
 * the word-type boxes), lets the user mark it Completed or Pending, and moves to a neighbouring
 * lesson screen. onCreateView reads the saved status and progress from default SharedPreferences
 * to set the radio buttons and progress bar. The click handlers then write the new status back,
 * through ProgressStore or directly with the editor. The "completed" or "pending" argument picks
 * how Next and Previous find their targets, and onResume and onPause keep the "service" preference
 * set to this lesson's id only while the fragment is resumed.
 */
package app.lesson2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment26 extends Fragment {
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * Both stay null unless the fragment's arguments supply them; with both null, navigation falls
     * back to the sequential ids below.
     */
    public String completedKey = null;
    public String pendingKey = null;
    /**
     * These four indexes are assigned only when the lookup returns something other than -1.
     * Otherwise they stay 0, but the matching button is hidden, so that 0 is never used.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    /**
     * lessonKey is the preference key holding this lesson's status; the next and previous ids are
     * lessonId plus and minus one, used for plain sequential navigation.
     */
    public String lessonKey = "Lesson56";
    public int lessonId = 56;
    public int nextLessonId = 57;
    public int previousLessonId = 55;
    public SerialNumberStore lessonIndexLookup;
    /**
     * Holds "Completed", "Pending", or "" when nothing has been saved for lessonKey yet.
     */
    public String lessonStatus;

    public RadioGroup choiceGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;

    public TextView questionText;
    public TextView yesText;
    public TextView noText;
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView nextText;
    public TextView previousText;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public TextView partLabel;
    public TextView lessonNumber;
    public TextView mainWord;
    public TextView rootWords;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView relatedWords;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView timesCounter;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;


    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        // Initialize the analytics tracker
        AnalyticsTracker.init(requireContext(), "YOUR_APP_KEY");

        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(requireContext());
        ProgressStore progressStore = new ProgressStore(requireContext());
        lessonIndexLookup = new SerialNumberStore(requireContext());

        //set Title of Action Bar
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) Objects.requireNonNull(getActivity());
            ActionBar actionBar = Objects.requireNonNull(activity.getSupportActionBar());
            actionBar.setTitle("Details");
        }


        //Shared  preferences
        @SuppressLint("CommitPrefEdits") SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The editor is created once and captured by the noLayout listener, which uses it to save
        // "Pending" without going through ProgressStore.
        @SuppressLint({"CommitPrefEdits", "CommitPrefEdits"}) final SharedPreferences.Editor editor = sharedPreferences.edit();


        //Custom font for the question and answer texts
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);

        yesText  = rootView.findViewById(R.id.yes_text);
        noText  = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeFace);
        noText.setTypeface(typeFace);
        questionText.setTypeface(typeFace);
        choiceGroup = rootView.findViewById(R.id.radio_group);
        //for navigation
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton= rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        //radio buttons for the lesson status
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        lessonNumber = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCounter =  rootView.findViewById(R.id.no_of_times);

        nounImage =  rootView.findViewById(R.id.noun_image);
        verbImage =  rootView.findViewById(R.id.verb_image);
        letterImage =  rootView.findViewById(R.id.letter_image);

        yesLayout  = rootView.findViewById(R.id.yes_layout);
        noLayout  = rootView.findViewById(R.id.no_layout);

        // Everything from here to the example lines is fixed content for this one lesson; nothing
        // is read from data.
        partLabel.setText(("Lesson - 5a"));

        timesCounter.setText("0");
        // Only the noun box is checked, which matches the nounColor applied to the word and its
        // root letters.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumber.setText("56");
        mainWord.setText("فلاح");
        rootWords.setText("ف ل ح");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Prosperity, Success");
        urduTranslation.setText("کامیابی، خوشحالی");
        relatedWords.setText("");
        exampleText.setText("\u0623\u062d\u064e\u064a\u0651\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0641\u064e\u0644\u064e\u0627\u062d\u0650 O");
        englishExample.setText("Come to prosperity");
        urduExample.setText("آؤ کامیابی کی طرف");
        // Retrieve progress and progress percentage from SharedPreferences
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0.0f);

        lessonStatus = sharedPreferences.getString(lessonKey,"");

        // The bar's fill is progress out of this fixed maximum; for example, a saved progress of
        // 126 draws it half full.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);

        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // A saved "Completed" checks Yes and disables yesLayout so the lesson can't be marked
            // completed twice, while noLayout stays enabled to allow undoing it. "Pending" is the
            // mirror case. An empty or unknown status clears both radios and leaves both layouts
            // as the layout file defines them.
            if (Objects.equals(lessonStatus, "Completed")) {
                choiceGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                choiceGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                choiceGroup.clearCheck();
            }
        }
        // Arguments are optional. If both keys are present, completedKey wins, because it is
        // tested first below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            completedKey = arguments.getString("completed");
            pendingKey = arguments.getString("pending");
        }

        if (completedKey != null) {
            // A result of -1 means there is no neighbour in that direction, so the button and its
            // label are hidden. When a neighbour exists, the lookup is simply called a second time
            // to store it.
            if (lessonIndexLookup.getNextCompletedSerial(completedKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = lessonIndexLookup.getNextCompletedSerial(completedKey, lessonId);
            }

            if (lessonIndexLookup.getPreviousCompletedSerial(completedKey, lessonId) != -1) {
                previousCompletedIndex = lessonIndexLookup.getPreviousCompletedSerial(completedKey, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null) {
            if (lessonIndexLookup.getNextPendingSerial(pendingKey, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndexLookup.getNextPendingSerial(pendingKey, lessonId);
            }

            if (lessonIndexLookup.getPreviousPendingSerial(pendingKey, lessonId) != -1) {
                previousPendingIndex = lessonIndexLookup.getPreviousPendingSerial(pendingKey, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Choosing Yes turns on noLayout so the choice can be reversed, and disables the tapped
        // layout last so a second tap does nothing.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and percentage are redrawn from the MainActivity statics right after the
                // store call, so they show whatever values those statics hold at that point.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                view.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The lessonStatus field is not updated by the Yes handler, so the current status
                // is read again from preferences. The "" default keeps the equals call below from
                // seeing null.
                lessonStatus = sharedPreferences.getString(lessonKey,"");
                // Only a lesson that was Completed goes through markPending and redraws the
                // progress. Any other status, such as "" for an untouched lesson, is just saved as
                // "Pending" through the editor, and the bar and percentage are left unchanged.
                if(lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                    view.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    view.setEnabled(false);

                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next requires that either radio is checked; if the user has not chosen Yes or
                // No, a warning dialog is shown and no navigation happens.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The completed list takes priority over the pending list, and with neither
                    // key the next screen is simply lesson 57.
                    if (completedKey != null) {
                        screensLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingKey != null) {
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Unlike Next, Previous does not require a choice to be made. It uses the same priority:
        // completed list, then pending list, then lesson 55.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedKey != null) {
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    screensLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The "service" entry is removed on pause and written again in onResume, so it holds 56
        // only while this fragment is in the resumed state.
        editor.remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Get the SharedPreferences editor instance

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext());

        // apply writes asynchronously, but the in-memory preferences already show the new value to
        // any later reads in this process.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Store an integer value with the SharedPreferences key "service"
        editor.putInt("service", lessonId);

        // Apply the changes
        editor.apply();
    }
}
