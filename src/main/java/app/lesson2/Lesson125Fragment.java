/*
 * Shows vocabulary entry 125 on a shared lesson layout and lets the user answer Yes (learned) or
 * No, keeping that answer in default SharedPreferences under keyLesson. onCreateView binds the
 * views, fills in the fixed word texts, and restores both the Yes/No state and the overall
 * progress bar from preferences. It then wires four click listeners that share the fields, the
 * local editor and the ProgressStore. Navigation works in one of three modes chosen from the
 * fragment arguments: the completed list, the pending list, or plain numeric order. onResume and
 * onPause write and remove the "service" preference, so it holds lessonNumber only while this
 * screen is resumed.
 */
package app.lesson2;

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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class Lesson125Fragment extends Fragment{

    public TextView partText,numberText,engExampletext,urduExampletext,verbmainword,urduTrans,engTrans,rootWords,relatedWords,example,noOfTimes,doYouText,yesText,noText;
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesButton,noButton;
    public LinearLayout yesLinear,noLinear;
    public ProgressBar progressBar;
    public TextView progressView;
    public ImageView nextButton, previousButton;
    public TextView nextText,previousText;
    /**
     * Serial of the next screen in the completed list, set only when SerialNumberStore returns
     * something other than -1; when it returns -1 the next arrow is hidden, so the default 0 is
     * never passed to the loader.
     */
    public int completedPosition;
    /**
     * Pending-list counterpart of completedPosition, with the same -1 rule.
     */
    public int pendingPosition;
    /**
     * Serials for the previous arrow in each list mode; when there is no neighbour the previous
     * arrow is hidden instead.
     */
    public int previousCompletedPosition;
    public int previousPendingPosition;
    public ImageView nounImg,verbImg,letterImg;
    public CompletedandPendingScreensLoader pageLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * status holds the stored answer: "Completed", "Pending" or the "" default. completedLesson
     * and pendingLesson come from the arguments and pick the navigation mode; completed is checked
     * first everywhere, so it wins when both are present.
     */
    public String status,completedLesson = null, pendingLesson = null;
    /**
     * Preference key for this lesson's answer, also handed to ProgressStore; two screens sharing
     * one key would share one answer.
     */
    public String keyLesson = "Lesson125";
    /**
     * lessonNumber locates this screen's neighbours in the completed and pending lists and is
     * written to "service"; nextNo and previousNo are its plain-order neighbours, 126 and 124.
     */
    public int lessonNumber = 125;
    public int nextNo = 126;
    public int previousNo = 124;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because a fragment returns its root view for the framework
        // to add to container.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Built on the fragment manager here and used later by both arrow listeners to swap
        // screens.
        pageLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // These locals are captured by the anonymous listeners below, which Java allows because
        // they are never reassigned.
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        //actionBar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The cast requires the host to be an AppCompatActivity; any other host throws
            // ClassCastException here.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        //progress bar
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is reused later by the No listener to write "Pending"; each apply
        // commits whatever it holds at that moment.
        SharedPreferences.Editor editor = settingsPrefs.edit();

        //Custom font
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        // The font loaded above is applied only to the question and the two answer labels.
        yesText.setTypeface(type);
        noText.setTypeface(type);
        doYouText.setTypeface(type);


        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        yesButton = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noButton = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressView = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        verbmainword = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTrans = (TextView) rootView.findViewById(R.id.urdu_translation);
        engTrans = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        example = (TextView) rootView.findViewById(R.id.example);
        engExampletext = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampletext = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImg = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImg = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImg = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLinear = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLinear = (LinearLayout) rootView.findViewById(R.id.no_layout);


        // Fixed content for entry 125: the part label, the count shown in noOfTimes, three box
        // images with only the middle one checked, the word and its root in verbColor, the
        // translations, and one example.
        partText.setText("Lesson - 11a");
        noOfTimes.setText("332");
        nounImg.setImageResource(R.drawable.blue_box_unchecked);
        verbImg.setImageResource(R.drawable.red_box_checked);
        letterImg.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("125");
        verbmainword.setText("قَالُوْا");
        rootWords.setText("ق و ل (قا)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        verbmainword.setTextColor(getResources().getColor(R.color.verbColor));
        engTrans.setText("They said");
        urduTrans.setText("ان سب نے کہا");
        relatedWords.setText("");
        example.setText("فَقَالُوْا سَلٰمًا O");
        engExampletext.setText("And said, Peace.");
        urduExampletext.setText(" تو انہوں نے کہا : آپ پر سلام ہو");

        // Loaded into MainActivity's static fields rather than locals, so the Yes and No listeners
        // show whatever those fields hold at the moment of the click.
        MainActivity.progress = settingsPrefs.getInt("Progress", 0);
        MainActivity.progressPercentage = settingsPrefs.getFloat("ProgressPercentage", 0);

        status = settingsPrefs.getString(keyLesson, "");
        // The bar's scale runs from 0 to 252 against the stored "Progress" count. The label is
        // built separately from the float, so a stored 12.5 reads "12.5%" and a missing value
        // reads "0.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressView.setText(MainActivity.progressPercentage + "%");
        // The answer is restored only on API 19 and above; below that the group keeps its layout
        // default. Completed checks Yes and disables the Yes row, Pending does the reverse, and
        // any other value, including "", clears both buttons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLinear.setEnabled(false);
                noLinear.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLinear.setEnabled(true);
                noLinear.setEnabled(false);
            }
            else {
                radioGroup.clearCheck();
            }
        }
        // With no arguments, or neither key present, both strings stay null and navigation falls
        // back to nextNo and previousNo.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // In completed mode, each lookup is made once to test for -1 and again to store the
        // serial. For example, at the end of the list the next lookup returns -1, so only the
        // previous arrow stays visible.
        if (completedLesson != null) {
            if (lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedPosition = lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedPosition = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }
        } else if (pendingLesson != null) {
            // The same pattern runs against the pending list when no completed argument was given.
            if (lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingPosition = lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingPosition = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }
        }
        // Checks Yes and records completion through ProgressStore, then redraws the bar from
        // MainActivity's fields. Finally it disables itself and enables No, so the two rows
        // alternate and a second Yes tap does nothing.
        yesLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLinear.setEnabled(true);
                yesButton.setChecked(true);
                noButton.setChecked(false);
                progressStore.markCompleted(keyLesson);
                progressBar.setProgress(MainActivity.progress);
                progressView.setText(MainActivity.progressPercentage + "%");
                yesLinear.setEnabled(false);
            }
        });
        noLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on each tap, because a Yes tap since onCreateView may have changed the
                // stored answer.
                status = settingsPrefs.getString(keyLesson, "");
                // Only an answer stored as "Completed" goes through ProgressStore.markPending and
                // a bar refresh. Otherwise "Pending" is written straight to preferences and the
                // bar is left as it was.
                if (status.equals("Completed")) {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLinear.setEnabled(true);
                    progressStore.markPending(keyLesson);
                    progressBar.setProgress(MainActivity.progress);
                    progressView.setText(MainActivity.progressPercentage + "%");
                    noLinear.setEnabled(false);
                }
                else {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLinear.setEnabled(true);
                    noLinear.setEnabled(false);
                    editor.putString(keyLesson,"Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next refuses to move until Yes or No is checked and shows the warning dialog
                // instead. Once an answer is chosen, it follows the same mode order as the setup
                // above.
                if (!yesButton.isChecked() && !noButton.isChecked()) {
                    warningDialog.showErrorDialog();
                }  else if (completedLesson != null) {
                    pageLoader.loadCompletedScreen(completedPosition);
                } else if (pendingLesson != null) {
                    pageLoader.loadPendingScreen(pendingPosition);
                } else {
                    pageLoader.loadScreen(nextNo);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous has no answer check, so the user can go back without choosing.
                if (completedLesson != null) {
                    pageLoader.loadCompletedScreen(previousCompletedPosition);
                } else if (pendingLesson != null) {
                    pageLoader.loadPendingScreen(previousPendingPosition);
                } else {
                    // In plain mode the neighbour is loaded directly by number, here 124, with no
                    // list lookup.
                    pageLoader.loadScreen(previousNo);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // forget the lesson that was on screen
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settingsPrefs.edit();
        // The key is removed rather than set to zero, so any getInt on "service" returns its
        // caller's default while no screen has written it.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // remember the lesson now on screen
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settingsPrefs.edit();
        // Written on every resume, so returning to this screen sets it back to 125.
        editor.putInt("service",lessonNumber);
        editor.apply();
        // apply updates the in-memory preferences immediately, so this read returns lessonNumber
        // before the disk write finishes.
        int current = settingsPrefs.getInt("service", 0);
        super.onResume();
    }
}
