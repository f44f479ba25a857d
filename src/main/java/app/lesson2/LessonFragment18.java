/*
 * Shows one vocabulary lesson's detail screen: it inflates a shared lesson layout, fills it with
 * fixed word, translation and example text, and shows overall progress and this lesson's saved
 * status from the default SharedPreferences. Two tappable layouts switch the lesson between
 * completed and pending, through ProgressStore or a direct preference write. The fragment
 * arguments decide how next and previous move: through the completed list, through the pending
 * list, or by plain lesson number. onResume records the lesson number under "service", and onPause
 * passes that key to TextHelper.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

/**
 * Each instance is tied to one lesson through the key and number fields, and every view reference
 * is set in onCreateView before any listener can run.
 */
public class LessonFragment18 extends Fragment {

    public View rootView;
    public TextView yesText, noText, doYouText, numberText, mainWordText, englishText, urduText;
    public TextView rootWordsText, relatedWordsText, exampleText, englishExampleText, urduExampleText, partText, timesText;
    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public SerialNumberStore indexer;
    public CompletedandPendingScreensLoader loader;
    public LinearLayout yesLayout, noLayout;
    /**
     * These are filled only when the matching id list came in the arguments and SerialNumberStore
     * returned a value other than -1; otherwise they stay 0 and the matching button is hidden.
     */
    public int nextIndex, previousIndex, nextPendingIndex, previousPendingIndex;
    public TextView previousText, nextText;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    public String lessonStatus;
    /**
     * A null value means the screen was not opened from that list; when both lists are set, the
     * completed list decides navigation.
     */
    public String completedIds = null;
    public String pendingIds = null;
    /**
     * The key names this lesson's status entry in the default preferences, where the saved value
     * is "Completed" or "Pending" or is missing.
     */
    public String lessonKey = "Lesson115";
    public int lessonNumber = 115;
    /**
     * Neighbour numbers are used only when neither id list was passed, so the buttons step plainly
     * to lesson 116 or 114.
     */
    public int nextLessonNumber = 116;
    public int previousLessonNumber = 114;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through the fragment manager, and every navigation click goes
        // through it.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Both helpers are final because the anonymous click listeners below capture them.
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());

        indexer = new SerialNumberStore(getContext());

        // The title is set only on KitKat and later, and the cast assumes the host activity is an
        // AppCompatActivity with a support action bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // The editor is final so the no-layout listener can write "Pending" through it later.
            final SharedPreferences.Editor editor = prefs.edit();

            //Find and Save References.....................................................................................................
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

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
            progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);

            partText = (TextView) rootView.findViewById(R.id.part);
            numberText = (TextView) rootView.findViewById(R.id.number1);
            mainWordText = (TextView) rootView.findViewById(R.id.main_word);
            rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
            urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
            englishText = (TextView) rootView.findViewById(R.id.english_translation);
            relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
            exampleText = (TextView) rootView.findViewById(R.id.example);
            englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
            urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
            timesText = (TextView) rootView.findViewById(R.id.no_of_times);
            nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
            verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
            letterImage = (ImageView) rootView.findViewById(R.id.letter_image);


            yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
            noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

            //Set Values.....................................................................................................
            partText.setText("Lesson - 10a");
            timesText.setText("145");

            // Only the noun box is drawn checked, which matches the noun colour given to the word
            // and root text below.
            nounImage.setImageResource(R.drawable.blue_box_checked);
            verbImage.setImageResource(R.drawable.red_box_unchecked);
            letterImage.setImageResource(R.drawable.orange_box_unchecked);

            numberText.setText("115");
            mainWordText.setText("\u0646\u064e\u0627\u0631");
            rootWordsText.setText("\u0646 \u0648 \u0631");
            rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
            mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
            englishText.setText("Fire");
            urduText.setText("\u0622\u06af");
            relatedWordsText.setText("");
            exampleText.setText("\u0648\u0651\u064e\u0642\u0650\u0646\u064e\u0627 \u0639\u064e\u0630\u064e\u0627\u0628\u064e \u0627\u0644\u0646\u0651\u064e\u0627\u0631\u0650 O");
            englishExampleText.setText("And protect us from the punishment of the Fire");
            urduExampleText.setText("\u0627\u0648\u0631 \u06c1\u0645\u06cc\u06ba \u0628\u0686\u0627 \u0622\u06af \u06a9\u06d2 \u0639\u0630\u0627\u0628 \u0633\u06d2");


            //Progress and Status.....................................................................................................
            MainActivity.progress = prefs.getInt("Progress", 0);
            MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);

            // An empty default makes a missing status take the last branch below, so no radio is
            // checked.
            lessonStatus = prefs.getString(lessonKey, "");

            //Setting Status.....................................................................................................

            progressBar.setMax(252);
            progressBar.setProgress(MainActivity.progress);
            TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

            // Saved status is restored into the radios only on KitKat and later; on older devices
            // the group keeps its layout default.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Objects.equals(lessonStatus, "Completed")) {
                    radioGroup.check(R.id.yes_radio);
                    // Turning off the layout for the current state blocks its click listener, so a
                    // repeat tap cannot mark the same status twice.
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

        //Bundle Values.....................................................................................................

        Bundle completionInfo = getArguments();
        // Arguments are optional; without them both id lists stay null and navigation falls back
        // to lesson numbers.
        if (completionInfo != null) {
            completedIds = completionInfo.getString("completed");
            pendingIds = completionInfo.getString("pending");
        }


        //Setting Next and Previous Buttons.....................................................................................................

        if (completedIds != null) {
            // A result of -1 means this lesson has no later entry in the completed list, so the
            // next control is hidden instead of keeping index 0.
            if (indexer.getNextCompletedSerial(completedIds, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextIndex = indexer.getNextCompletedSerial(completedIds, lessonNumber);
            }


            // The previous control is the reverse: it is shown and given an index only when a real
            // earlier entry exists.
            if (indexer.getPreviousCompletedSerial(completedIds, lessonNumber) != -1) {
                previousIndex = indexer.getPreviousCompletedSerial(completedIds, lessonNumber);

            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingIds != null) {
            // The pending list follows the same -1 rule with the pending lookups.
            if (indexer.getNextPendingSerial(pendingIds, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = indexer.getNextPendingSerial(pendingIds, lessonNumber);
            }


            if (indexer.getPreviousPendingSerial(pendingIds, lessonNumber) != -1) {
                previousPendingIndex = indexer.getPreviousPendingSerial(pendingIds, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        //Setting On Click Listeners.....................................................................................................

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
             // The no layout is turned back on first so the lesson can be moved to pending again,
             // and the yes layout is turned off last to block repeat taps.
             noLayout.setEnabled(true);
             yesRadio.setChecked(true);
             noRadio.setChecked(false);
             progressStore.markCompleted(lessonKey);
             // The bar and percentage are redrawn from the static MainActivity values after the
             // store call, so they show those values as they stand at that moment.
             progressBar.setProgress(MainActivity.progress);
             TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
             yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status is read fresh from preferences instead of using the value loaded at
                // creation, so the branch follows what is stored when the tap happens.
                lessonStatus = prefs.getString(lessonKey, "");
                // Only a completed lesson goes through markPending; a lesson whose status is
                // pending or missing has no progress to take back, so it just gets "Pending"
                // written directly.
                if (lessonStatus.equals("Completed")) {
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

                    // apply writes in the background, so an immediate read elsewhere may briefly
                    // still see the old value.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer, and either radio counts; without one the warning
                // dialog appears and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedIds != null) {
                        // The completed list wins when both id lists exist, matching the order
                        // used when the buttons were set up.
                        loader.loadCompletedScreen(nextIndex);
                    } else if (pendingIds != null) {
                        loader.loadPendingScreen(nextPendingIndex);

                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer, so there is no radio check here.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (completedIds != null) {
                    loader.loadCompletedScreen(previousIndex);
                } else if (pendingIds != null) {
                    loader.loadPendingScreen(previousPendingIndex);

                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    /**
     * The preference call runs before the base lifecycle call.
     */
    @Override
    public void onPause() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The same key is passed as source and target with a default of 0; what it does is defined
        // in TextHelper.
        TextHelper.migratePreference(prefs, "service", "service", 0);
        // mark the base lifecycle call as done
        super.onPause();
    }

    /**
     * Storing the lesson number each time the screen comes back to the front keeps the "service"
     * entry pointing at the lesson being viewed.
     */
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The value written is this lesson's number, 115.
        editor.putInt("service", lessonNumber);
        editor.apply();
        prefs.getInt("service", 0);

        // mark the base lifecycle call as done
        super.onResume();
    }
}
