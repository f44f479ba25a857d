/*
 * Shows a single fixed vocabulary entry, lesson 207, and lets the user mark it as known or not
 * known. onCreateView fills the text and images with constants and reads the shared overall
 * progress and this lesson's saved status from default SharedPreferences. It then works out the
 * previous and next screens from the "completed" or "pending" argument, if one was given. The Yes
 * and No rows write the lesson's status, and the arrows hand navigation to
 * CompletedandPendingScreensLoader. onResume and onPause add and remove a "service" preference
 * entry around the time the screen is visible.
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

public class LessonTwoFragment18 extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView noOfTimes, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, partLabel, numberText, progressPercentage;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * Set from the fragment arguments. When both arguments are present, the completed one wins in
     * every branch below, and a null pending argument means the screen was opened in plain lesson
     * order.
     */
    public String completedArgument = null;
    public String pendingArgument = null;
    public String status;
    public SerialNumberStore navigator;
    public ProgressBar progressBar;
    /**
     * This is the preference key for this lesson's status. The code compares the stored value with
     * "Completed" and "Pending", and an empty string means no choice has been made yet.
     */
    public String lessonKey = "Lesson207";
    /**
     * An index whose neighbour lookup returns -1 is never assigned and stays 0. Its arrow is
     * hidden in that case, so the 0 is never used for navigation.
     */
    public int previousPendingIndex, nextPendingIndex, previousCompletedIndex, nextCompletedIndex;
    public int lessonNumber= 207;
    public int nextLessonNumber= 208;
    public int previousLessonNumber= 206;
    public ImageView nextButton, previousButton;
    public TextView nextText, doYouText, yesText, noText, previousText;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader loader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(requireContext(), "YOUR_APP_ID");
        // The loader gets this fragment's FragmentManager, and every later screen change goes
        // through it.
        loader= new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(requireContext());
        ProgressStore progressStore;
        progressStore = new ProgressStore(requireContext());
        navigator= new SerialNumberStore(requireContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText= (TextView) rootView.findViewById(R.id.do_you);
        yesText= (TextView) rootView.findViewById(R.id.yes_text);
        noText= (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup= (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton= (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton= (ImageView) rootView.findViewById(R.id.next_button);
        previousText= (TextView) rootView.findViewById(R.id.previous_text);
        nextText= (TextView) rootView.findViewById(R.id.next_text);
        yesRadio= (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio= (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel= (TextView) rootView.findViewById(R.id.part);
        numberText= (TextView) rootView.findViewById(R.id.number1);
        mainWord= (TextView) rootView.findViewById(R.id.main_word);
        rootWords=(TextView) rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView) rootView.findViewById(R.id.english_translation);
        relatedWords=(TextView) rootView.findViewById(R.id.related_words);
        exampleText= (TextView) rootView.findViewById(R.id.example);
        englishExample=(TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample= (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimes= (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage= (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage= (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage= (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout= (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout= (LinearLayout) rootView.findViewById(R.id.no_layout);

        partLabel.setText("Lesson - 16b");
        noOfTimes.setText("48");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("207");
        mainWord.setText("\u0627\u064f\u0630\u0652\u0643\u064f\u0631\u0652");
        rootWords.setText("\u0630 \u0643 \u0631 (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));

        englishTranslation.setText("Remember!");
        urduTranslation.setText("\u06cc\u0627\u062f \u06a9\u0631");
        relatedWords.setText(
                "\u0627\u064f\u0630\u0652\u0643\u064f\u0631\u0652" + "\u060c " +
                "\u0627\u064f\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0652\u0627" + "\u060c " +
                "\u0644\u064e\u0627 \u062a\u064e\u0630\u0652\u0643\u064f\u0631\u0652" + "\u060c " +
                "\u0644\u064e\u0627 \u062a\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0652\u0627"
        );
        exampleText.setText("\u0648\u064e\u0627\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0652\u0627 \u0646\u0650\u0639\u0652\u0645\u064e\u0629\u064e \u0627\u0644\u0644\u0647\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064f\u0645\u0652 O");
        englishExample.setText("And remember the favor of Allah upon you");
        urduExample.setText("\u0627\u0648\u0631 \u06cc\u0627\u062f \u06a9\u0631\u0648 \u0627\u062d\u0633\u0627\u0646 \u0627\u0644\u0644\u06c1 \u06a9\u0627 \u0627\u067e\u0646\u06d2 \u0627\u0648\u067e\u0631");
       // Progress values are read into static fields of MainActivity. The click handlers below
       // later redraw the bar from those same statics.
       MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);

        // The status is read before the radio buttons are restored. A missing key gives "", which
        // matches neither branch and clears the selection.
        status = sharedPreferences.getString(lessonKey, "");
        // The bar's maximum is fixed at 252, so a stored Progress of 126 fills half of it. The
        // percentage is a separate stored float, so 50.0 is shown as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        // The restore logic uses java.util.Objects, which Android provides from API 19 (KITKAT).
        // Below that level, no radio button is restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status,"Completed")) {
                radioGroup.check(R.id.yes_radio);
                // The row that matches the saved choice is disabled so it cannot be clicked again,
                // and the other row stays enabled so the choice can be reversed.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(status,"Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
                radioGroup.clearCheck();
        }
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedArgument = bundle.getString("completed");
            pendingArgument = bundle.getString("pending");
        }
        // The completed list is checked first, then the pending list. If neither argument was
        // given, both arrows stay visible and use the fixed lesson numbers 206 and 208.
        if (completedArgument != null) {
            // The neighbour lookups are called once for the test and again for the value. A result
            // of -1 means there is no neighbour in that list, so the arrow and its label are
            // hidden. For example, the first completed lesson shows no previous arrow.
            if (navigator.getNextCompletedSerial(completedArgument, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedArgument, lessonNumber);
            }
            if (navigator.getPreviousCompletedSerial(completedArgument, lessonNumber) != -1) {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedArgument, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else {
            if (pendingArgument != null) {
                // This is the same neighbour logic as above, but for the pending list and its own
                // two index fields.
                if (navigator.getNextPendingSerial(pendingArgument, lessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingIndex = navigator.getNextPendingSerial(pendingArgument, lessonNumber);
                }
                if (navigator.getPreviousPendingSerial(pendingArgument, lessonNumber) != -1) {
                    previousPendingIndex = navigator.getPreviousPendingSerial(pendingArgument, lessonNumber);
                } else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }

        // Choosing Yes hands the status change to ProgressStore. It then redraws the bar and
        // percentage from MainActivity's statics and disables Yes until No is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here, not taken from the value loaded at startup. This
                // way it reflects any change made by clicks since the view was created.
                status = sharedPreferences.getString(lessonKey, "");
                // When the lesson was Completed, choosing No goes through
                // ProgressStore.markPending and then redraws the progress display.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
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
                // Moving forward needs a Yes or No choice. With neither button checked, the
                // warning dialog is shown and no screen is loaded.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // The branch order matches the index setup in onCreateView, so the index that
                    // was computed is the one used here.
                    if (completedArgument != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else {
                        if (pendingArgument != null) {
                            loader.loadPendingScreen(nextPendingIndex);
                        } else {
                            loader.loadScreen(nextLessonNumber);
                        }
                    }
                }
                else{
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back does not need a choice. It uses the same completed, then pending,
                // then plain-order priority as the next arrow.
                if (completedArgument != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else {
                    if (pendingArgument != null) {
                        loader.loadPendingScreen(previousPendingIndex);
                    } else {
                        loader.loadScreen(previousLessonNumber);
                    }
                }

            }
        });
        return rootView;
    }
    @Override
    public void onPause() {
        // Removing "service" here undoes the entry written in onResume, so the key exists only
        // between resume and pause.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor edit = settings.edit().remove("service");
        edit.apply();
        super.onPause();
    }
    @Override
    public void onResume() {
        // Stores the number of the lesson on screen under "service" while it is visible
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The key is written before super.onResume(). onPause removes it before super.onPause().
        prefs.edit().putInt("service", lessonNumber).apply();
        super.onResume();
    }
}
