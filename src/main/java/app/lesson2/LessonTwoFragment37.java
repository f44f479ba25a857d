/*
 * Shows one fixed vocabulary entry, numbered 87, and lets the user mark it as known (yes) or not
 * known (no), then move to neighbouring screens. onCreateView binds the layout's views and fills
 * them with hard-coded word data. It then restores the Completed or Pending status stored under
 * lessonKey in default shared preferences and wires four click listeners. Navigation runs in one
 * of three modes chosen from the fragment arguments: through the completed list, through the
 * pending list, or by plain lesson number. The progress bar and percentage read the static
 * progress fields on MainActivity, and onResume records lessonNumber under the "service"
 * preference key.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment37 extends Fragment {


    public TextView questionText, yesText, noText, urduTranslation, englishTranslation;
    public RadioGroup optionsGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public CompletedandPendingScreensLoader loader;
    /**
     * completedLesson and pendingLesson stay null unless the fragment arguments supply them, and
     * whichever is non-null picks the navigation mode for both buttons, with completed checked
     * first; status holds the last value read for lessonKey, "" when nothing is stored.
     */
    public String completedLesson = null, pendingLesson = null, status;
    /**
     * Neighbour serials found in onCreateView; when a lookup returns -1 the field keeps its
     * default 0, but the matching button and label are hidden, so that 0 is never passed to the
     * loader.
     */
    public int previousIndexCompleted, nextIndexCompleted, nextIndexPending, previousIndexPending;
    public TextView mainWord, rootWords, exampleText, englishExample, urduExample, partText, timesText, numberText, relatedWords;
    public TextView nextText, previousText, progressPercentText;
    /**
     * lessonKey is the preference key for this screen's status, while lessonNumber is passed to
     * every SerialNumberStore lookup and saved in onResume; next and previous numbers are used
     * only in plain mode.
     */
    public String lessonKey = "Lesson87";
    public int lessonNumber = 87, nextLessonNumber = 88, previousLessonNumber = 86;
    public LinearLayout yesLayout, noLayout;
    public SerialNumberStore finder;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through the fragment manager and is only used by the two
        // navigation listeners.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        // Declared final so the anonymous yes and no listeners can capture it.
        final ProgressStore progressStore = new ProgressStore(getContext());
        finder = new SerialNumberStore(getContext());

        // The title is set only on KitKat and above; requireNonNull throws if the fragment has no
        // activity or the activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        // sp and spe are final so the no listener can re-read and write the status at click time.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor spe = sp.edit();
        // The typeface is loaded from assets each time the view is created and applied only to the
        // question and the yes/no labels.
        Typeface typefaceEnglish = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typefaceEnglish);
        noText.setTypeface(typefaceEnglish);
        questionText.setTypeface(typefaceEnglish);
        optionsGroup = rootView.findViewById(R.id.radio_group);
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
        mainWord = rootView.findViewById(R.id.main_word);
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


        partText.setText("Lesson - 8a");
        timesText.setText("42");
        // Only the noun box gets the checked drawable; the verb and letter boxes get unchecked
        // ones.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("87");
        mainWord.setText("\u0633\u064e\u0644\u064e\u0627\u0645\u064e");
        rootWords.setText("\u0633 \u0644 \u0645");
        // The root letters and the main word share nounColor, matching the checked noun box.
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Peace");
        urduTranslation.setText("\u0633\u0644\u0627\u0645\u062a\u06cc");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0633\u0651\u064e\u0644\u064e\u0627\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0623\u064e\u064a\u0651\u064f\u0647\u064e\u0627 \u0627\u0644\u0646\u0651\u064e\u0628\u0650\u064a\u0651\u064f O");
        englishExample.setText("Peace be on you O Prophet");
        urduExample.setText("\u0633\u0644\u0627\u0645 \u06c1\u0648 \u0622\u067e \u067e\u0631 \u0627\u06d2\u0646\u0628\u06cc");


        // Progress is loaded into static fields on MainActivity before any view uses it; both
        // default to 0 when never saved.
        MainActivity.progress = sp.getInt("Progress", 0);
        MainActivity.progressPercentage = sp.getFloat("ProgressPercentage", 0);
        status = sp.getString(lessonKey, "");
        // The bar holds a count out of a maximum of 252, not a percentage; the percentage is shown
        // separately, rounded by TextHelper with a "%" suffix.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
        // State is restored only on KitKat and above. Completed checks yes and disables the yes
        // row so a repeat tap cannot call markCompleted again; Pending mirrors this for no; any
        // other value, including "" for never answered, clears both radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                optionsGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                optionsGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                optionsGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so an absent key leaves that mode
            // off.
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // -1 means there is no neighbouring lesson in that direction
        if (completedLesson != null) {
            // Each lookup runs twice with the same arguments, once to test for -1 and once to
            // store; for example, a result of 91 sets nextIndexCompleted to 91, and the next
            // button then loads completed screen 91.
            if (finder.getNextCompletedSerial(completedLesson, lessonNumber) != -1) {
                nextIndexCompleted = finder.getNextCompletedSerial(completedLesson, lessonNumber);

            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if (finder.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                previousIndexCompleted = finder.getPreviousCompletedSerial(completedLesson, lessonNumber);

            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            if (finder.getNextPendingSerial(pendingLesson, lessonNumber) != -1) {
                nextIndexPending = finder.getNextPendingSerial(pendingLesson, lessonNumber);
            } else {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if (finder.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                previousIndexPending = finder.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Checks yes, calls markCompleted, then redraws the bar and percentage from the static
        // MainActivity fields; the yes row stays disabled until the no listener enables it again.
        yesLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                yesLayout.setEnabled(false);
            }

        });

        noLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Re-read at click time rather than reusing the value from onCreateView, so it
                // reflects writes made after the view was created.
                status = sp.getString(lessonKey, "");

                // Only a Completed status goes through markPending and refreshes the bar. Any
                // other value writes "Pending" straight into preferences with apply and leaves the
                // progress fields and the bar as they were.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    spe.putString(lessonKey, "Pending");
                    spe.apply();
                }
            }

        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Moving forward requires an answer; with neither radio checked the warning dialog
                // is shown and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(nextIndexCompleted);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(nextIndexPending);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }

        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Same mode order as the next button, but going back needs no answer to be chosen.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(previousIndexCompleted);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(previousIndexPending);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }

        });
        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Calls TextHelper.migratePreference with "service" as both key names and 0 as the
        // default.
        TextHelper.migratePreference(prefs, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        // Stores this screen's lessonNumber, 87, under "service" on every resume; apply updates
        // the in-memory preferences at once and writes to disk asynchronously.
        editor.putInt("service", lessonNumber);
        editor.apply();
        prefs.getInt("service", 0);
        super.onResume();
    }
}
