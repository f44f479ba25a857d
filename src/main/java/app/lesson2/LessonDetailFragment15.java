/*
 * Shows one fixed vocabulary entry, lesson 86, with its translations, examples and overall
 * progress, and lets the user mark it completed or pending. The status is kept in default
 * SharedPreferences under lessonPrefKey, and the global counters "Progress" and
 * "ProgressPercentage" are copied into MainActivity's static fields for display. Arguments choose
 * how next and previous move: a "completed" key or a "pending" key makes SerialNumberStore find
 * neighbours within that filtered set, and with neither the fragment steps to lessons 85 and 87.
 * Every view and listener is set up in onCreateView, and onResume records this lesson's number
 * under the "service" preference.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public   class LessonDetailFragment15 extends Fragment {

    /**
     * All of these are filled exactly once in onCreateView with fixed text for this lesson, so
     * editing the entry means editing those setText calls.
     */
    public TextView partText, urduTranslation, englishTranslation, timesText, lessonNumberText,
            rootWordsText, relatedWordsText, exampleText, engExampleText, urduExampleText, mainWord;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public TextView doYouText, yesText, noText;

    public ProgressBar progressBar;
    public TextView progressPercentText;
    public View rootView;

    public TextView nextText, previousText;
    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    /**
     * Taken from the "completed" argument; when it and pendingKey are both set, the completed mode
     * wins because it is checked first everywhere.
     */
    public String completedKey = null;

    public String pendingKey = null;
    public SerialNumberStore lessonNavigator;

    public CompletedandPendingScreensLoader screensLoader;


    public String lessonStatus;
    /**
     * Each id is assigned only when SerialNumberStore returns something other than -1; otherwise
     * it stays 0 and the matching button is hidden, so the 0 is never used for navigation.
     */
    public int pendingNextId, pendingPrevId, nextCompletedId, completedPrevId;
    /**
     * Preference key that holds this lesson's status: "Completed", "Pending", or absent, which the
     * code treats as the default "".
     */
    public String lessonPrefKey = "Lesson86";
    /**
     * Sequential neighbours used only when no completed or pending key arrives; both are one away
     * from lessonNumber.
     */
    public int nextLessonNumber = 87;
    public int lessonNumber = 86;
    public int previousLessonNumber = 85;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader gets this fragment's fragment manager, so screen swaps go through the same
        // manager that holds this fragment.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The title is set only on API 19 and up, and the cast assumes the hosting activity is an
        // AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the "no" listener, which writes "Pending" directly in one
        // branch.
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        // The font is loaded from assets each time the view is created and applied only to the
        // question and yes/no labels.
        Typeface minionProRegular = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);


        yesText.setTypeface(minionProRegular);
        noText.setTypeface(minionProRegular);

        doYouText.setTypeface(minionProRegular);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        lessonNumberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);

        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);

        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        engExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


        partText.setText("Lesson - 8a");

        timesText.setText("46");
        // The checked blue box marks the entry as a noun, matching the noun colour given to the
        // word and its root below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lessonNumberText.setText("86");

        mainWord.setText("طَيِّب");
        rootWordsText.setText("ط ي ب (زا)");

        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Pure, worship by spending wealth");
        urduTranslation.setText("پاک، مالی عبادتیں");
        relatedWordsText.setText("طَيِّب، طَيِّبَات");
        exampleText.setText("\u0627\u064e\u0644\u062a\u0651\u064e\u062d\u0650\u064a\u0651\u064e\u0627\u062a\u064f \u0644\u0650\u0644\u0651\u0670\u0647\u0650 \u0648\u064e\u0627\u0644\u0635\u0651\u064e\u0644\u064e\u0648\u064e\u0627\u062a\u064f \u0648\u064e\u0627\u0644\u0637\u0651\u064e\u064a\u0651\u0650\u0628\u064e\u0627\u062a\u064f O");
        engExampleText.setText("All the worships of tongue, body, and of spending wealth are due to Allah");
        urduExampleText.setText("\u0633\u0628\u06be\u06cc \u0642\u0648\u0644\u06cc \u0639\u0628\u0627\u062f\u062a\u06cc\u06ba  \u0627\u0648\u0631\u0633\u0628\u06be\u06cc \u0628\u062f\u0646\u06cc \u0639\u0628\u0627\u062f\u062a\u06cc\u06ba \u0627\u0648\u0631 \u0633\u0628\u06be\u06cc \u0645\u0627\u0644\u06cc \u0639\u0628\u0627\u062f\u062a\u06cc\u06ba \u0627\ufdf2 \u06c1\u06cc \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba");

        // Reads the shared counters with defaults of 0, so a fresh install shows an empty bar and
        // "0.0%".
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.00f);
        lessonStatus = sharedPreferences.getString(lessonPrefKey, "");

        // With a maximum of 252, a stored progress of 126 fills exactly half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is concatenated as is, so a stored 50.0 shows as "50.0%".
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // Objects.equals needs API 19, so on older devices the radio state keeps its layout
        // default. A completed lesson disables the yes row and a pending one disables the no row,
        // so only the opposite choice stays clickable; an unknown status clears both radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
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

        // A missing bundle leaves both keys null, which selects plain sequential navigation.
        Bundle myBundle = getArguments();
        if (myBundle != null){
            completedKey = myBundle.getString("completed");
            pendingKey = myBundle.getString("pending");
        }

        if (completedKey != null){
            // -1 means no neighbour in that direction. The navigator is queried a second time to
            // get the id, so both calls must agree.
            if ((lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber)) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else{
                nextCompletedId = lessonNavigator.getNextCompletedSerial(completedKey, lessonNumber);
            }

            if (lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber) != -1){
                completedPrevId = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingKey != null){
            if ((lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber)) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else{
                pendingNextId = lessonNavigator.getNextPendingSerial(pendingKey, lessonNumber);
            }

            if (lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber) != -1){
                pendingPrevId = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed through ProgressStore, then repaints the bar from
        // MainActivity's statics. Those are read only after markCompleted returns, so the bar
        // shows whatever value that call leaves there.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonPrefKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The status is re-read here because the yes click may have changed it since the
                // view was built.
                lessonStatus = sharedPreferences.getString(lessonPrefKey, "");
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a lesson that was completed goes through markPending, followed by a
                    // progress repaint.
                    progressStore.markPending(lessonPrefKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // An unmarked lesson becomes pending by a direct preference write that leaves
                    // the progress counters unchanged.
                    editor.putString(lessonPrefKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moving forward requires a yes or no choice; with neither checked, the warning
                // dialog is shown and nothing loads.
                if (yesRadio.isChecked() || noRadio.isChecked()){
                    if (completedKey != null){
                        // Same order as in onCreateView: completed mode first, then pending, then
                        // lesson 87.
                        screensLoader.loadCompletedScreen(nextCompletedId);
                    } else if (pendingKey != null){
                        screensLoader.loadPendingScreen(pendingNextId);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike next, going back does not require a choice, so an unmarked lesson can be
                // left backwards.
                if (completedKey != null){
                    screensLoader.loadCompletedScreen(completedPrevId);
                } else if (pendingKey != null){
                    screensLoader.loadPendingScreen(pendingPrevId);
                } else{
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onPause() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Works on the same "service" key that onResume() writes the lesson number to.
        TextHelper.migratePreference(prefs, "service", "service", 0);
        // The preference call runs before super.onPause, so it completes before the fragment
        // finishes pausing.
        super.onPause();
    }

    @Override
    public void onResume(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = prefs.edit();
        // Store this lesson's number under the "service" key
        edit.putInt("service",
                lessonNumber);
        edit.apply();

        // apply() updates the in-memory preferences at once, so this read returns lessonNumber
        // (86) even before the disk write finishes.
        int service = prefs.getInt("service", 0);
        super.onResume();
    }


}
