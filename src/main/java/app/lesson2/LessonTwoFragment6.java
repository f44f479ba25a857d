/*
 * Builds one vocabulary lesson screen. It fills in fixed word, root, translation and example
 * texts, shows saved progress from the default SharedPreferences, and lets the user mark the
 * lesson done or not done through two clickable rows backed by radio buttons. The navigation
 * arguments decide whether next and previous move within a completed list, within a pending list,
 * or by fixed lesson ids. The status stored under lessonKey sets the initial radio state and
 * decides what the "no" row does, while MainActivity's static progress fields feed the progress
 * bar. While the screen is resumed, its lessonId is stored in the "service" preference, and it is
 * removed again on pause.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Fragment for lesson 231. All views are looked up once in onCreateView and the click listeners
 * capture them, so the fields hold the same objects for the lifetime of the view.
 */
public class LessonTwoFragment6 extends Fragment {

    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout,noLayout;
    public TextView partText,timesText,urduTranslationText,englishTranslationText,
            urduExampleText,englishExampleText,rootWordsText,relatedWordsText,exampleText,
            doYouText,yesText,noText,mainWordText,numberText,previousText,nextText;
    public ImageView nounImage,verbImage,letterImage,previousButton,nextButton;
    /**
     * status caches the stored value of lessonKey when the view is created. completedKey and
     * pendingKey stay null unless the arguments bundle carries "completed" or "pending".
     */
    public String status,completedKey = null, pendingKey = null,lessonKey = "Lesson231";
    /**
     * This screen's id plus the fixed neighbours used for next and previous when the screen was
     * not opened from a completed or pending list.
     */
    public int lessonId = 231,nextLessonId = 232,previousLessonId = 230;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader screensLoader;
    /**
     * The four indices below are assigned only when the navigator returns something other than -1.
     * Otherwise they keep their default 0 and the matching button is hidden, so that 0 is never
     * passed to the loader.
     */
    public int completedNextIndex;
    public int completedPreviousIndex;
    public int pendingNextIndex;
    public int pendingPreviousIndex;
    public TextView progressPercentText;
    public SerialNumberStore lessonNavigator;

    public LessonTwoFragment6() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in rootView so every findViewById below searches this layout.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        // Loads other lesson screens through the fragment manager and is used by both navigation
        // buttons.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());

        lessonNavigator = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The action bar title is set only on API 19 and above. requireNonNull makes a missing
            // activity or action bar fail here with an exception rather than later.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());

        final SharedPreferences.Editor editor = pref.edit();

        Typeface regularFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = ( TextView ) rootView.findViewById(R.id.do_you);
        yesText = ( TextView ) rootView.findViewById(R.id.yes_text);
        noText = ( TextView ) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(regularFont);
        noText.setTypeface(regularFont);
        doYouText.setTypeface(regularFont);

        radioGroup = ( RadioGroup ) rootView.findViewById(R.id.radio_group);

        previousButton = ( ImageView ) rootView.findViewById(R.id.previous_button);
        nextButton = ( ImageView ) rootView.findViewById(R.id.next_button);

        previousText = ( TextView ) rootView.findViewById(R.id.previous_text);
        nextText = ( TextView ) rootView.findViewById(R.id.next_text);

        yesRadio = ( RadioButton ) rootView.findViewById(R.id.yes_radio);
        noRadio = ( RadioButton ) rootView.findViewById(R.id.no_radio);

        progressBar = ( ProgressBar ) rootView.findViewById(R.id.progress_limit);

        progressPercentText = ( TextView ) rootView.findViewById(R.id.progress_percentrage);

        partText = ( TextView ) rootView.findViewById(R.id.part);
        numberText = ( TextView ) rootView.findViewById(R.id.number1);
        mainWordText = ( TextView ) rootView.findViewById(R.id.main_word);

        rootWordsText = ( TextView ) rootView.findViewById(R.id.root_words);
        urduTranslationText = ( TextView ) rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = ( TextView ) rootView.findViewById(R.id.english_translation);
        relatedWordsText = ( TextView ) rootView.findViewById(R.id.related_words);
        exampleText = ( TextView ) rootView.findViewById(R.id.example);

        englishExampleText = ( TextView ) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = ( TextView ) rootView.findViewById(R.id.urdu_exampe);

        timesText = ( TextView ) rootView.findViewById(R.id.no_of_times);

        nounImage = ( ImageView ) rootView.findViewById(R.id.noun_image);
        verbImage = ( ImageView ) rootView.findViewById(R.id.verb_image);
        letterImage = ( ImageView ) rootView.findViewById(R.id.letter_image);

        yesLayout = ( LinearLayout ) rootView.findViewById(R.id.yes_layout);
        noLayout = ( LinearLayout ) rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 18a");
        timesText.setText("14");

        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("231");
        mainWordText.setText("\u0639\u064e\u0644\u0651\u064e\u0645\u064e");

        rootWordsText.setText("\u0639 \u0644 \u0645 (\u0639\u0644\u0640+)");
        rootWordsText.setTextColor(
                getResources().getColor(R.color.verbColor)
        );
        mainWordText.setTextColor(
                getResources().getColor(R.color.verbColor)
        );
        englishTranslationText.setText("He taught");
        urduTranslationText.setText("\u0627\u0633 \u0646\u06d2 \u0633\u06a9\u06be\u0627\u06cc\u0627");
        relatedWordsText.setText("");

        exampleText.setText("\u062e\u064e\u064a\u0652\u0631\u064f\u0643\u064f\u0645\u0652 \u0645\u0651\u064e\u0646\u0652  \u062a\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0627\u0644\u0652\u0642\u064f\u0631\u0652\u0622\u0646\u064e \u0648\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e\u0647\u0657\u064b O");
        englishExampleText.setText("The best among you is the one who learns the Qur'an and teaches it");
        urduExampleText.setText("\u062a\u0645 \u0645\u06cc\u06ba \u0633\u06d2 \u0628\u06c1\u062a\u0631\u06cc\u0646 \u0648\u06c1 \u06c1\u06d2 \u062c\u0648 \u0633\u06cc\u06a9\u06be\u06d2  \u0642\u0631\u0622\u0646 \u06a9\u0648 \u0627\u0648\u0631 \u0627\u0633 \u06a9\u0648\u0633\u06a9\u06be\u0627\u0626\u06d2");

        // Progress counters are read into MainActivity's static fields, defaulting to 0 and 0.0
        // when nothing has been stored yet, and the bar and percent label are drawn from those
        // fields.
        MainActivity.progress = pref.getInt("Progress", 0);

        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0.0f);

        // An unset key gives "", which falls into the clearCheck branch below.
        status = pref.getString(lessonKey,"");

        // The bar's maximum is 252, so a stored Progress of 126 shows the bar half full.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);

        progressPercentText.setText(MainActivity.progressPercentage + "%");

        // The initial radio state mirrors the stored status. The row already chosen is disabled so
        // it cannot be tapped again, and the other row stays enabled. Below API 19 the group keeps
        // its layout state.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(status, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                // With no status stored, neither option is checked and both rows keep their
                // default enabled state.
                radioGroup.clearCheck();
            }
        }

        // the completed or pending list this screen was opened from, if any
        Bundle arguments = getArguments();
        if(arguments != null) {
            completedKey = arguments.getString("completed");
            pendingKey = arguments.getString("pending");
        }

        // Navigation for completed lesson
        if(completedKey != null){
            // The navigator returns -1 when there is no neighbour in the list. The call is made
            // twice, once to test and once to keep the value. For example, if lesson 231 is last
            // in the completed list, next is hidden and completedNextIndex stays 0.
            if(lessonNavigator.getNextCompletedSerial(completedKey, lessonId) != -1){
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedKey, lessonId);
            }else{
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if(lessonNavigator.getPreviousCompletedSerial(completedKey, lessonId) != -1){
                completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(completedKey, lessonId);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        // Navigation for pending Lesson
        else if(pendingKey != null){
            // This branch is reached only when completedKey is null, so a bundle carrying both
            // keys navigates by the completed list.
            if(lessonNavigator.getNextPendingSerial(pendingKey, lessonId) != -1){
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingKey, lessonId);
            }else{
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }

            if(lessonNavigator.getPreviousPendingSerial(pendingKey, lessonId) != -1){
                pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(pendingKey, lessonId);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The radios are set by hand because the rows, not the buttons, receive the click. The
        // store then records completion, and the bar and label are redrawn from MainActivity's
        // static fields, showing whatever values they hold once markCompleted returns.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // Rereads the stored status instead of using the field, which was set only at
                // creation and is not updated by the yes row. This way a tap on yes followed by a
                // tap on no is seen here.
                status = pref.getString(lessonKey,"");

                // Only a lesson stored as Completed goes through markPending and a progress
                // redraw.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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
            public void onClick(View view) {
                // Moving forward requires one of the two options to be checked. Otherwise the
                // warning dialog is shown and no screen loads. The previous button has no such
                // check.
                if(!(yesRadio.isChecked()) && !(noRadio.isChecked())){
                    warningDialog.showErrorDialog();
                }else{
                    // Same precedence as the setup: the completed list first, then the pending
                    // list, then the fixed next id 232.
                    if(completedKey != null){
                        screensLoader.loadCompletedScreen(completedNextIndex);
                    }else if(pendingKey != null){
                        screensLoader.loadPendingScreen(pendingNextIndex);
                    }else {
                        screensLoader.loadScreen(nextLessonId);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous uses completedPreviousIndex, pendingPreviousIndex or the fixed id 230,
                // in that order.
                if(completedKey != null){
                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                }else if(pendingKey != null){
                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                }else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removes the "service" entry written in onResume, so the entry is present only while this
        // screen is in the resumed state.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Records this lesson's id under "service" each time the screen resumes. apply writes it
        // asynchronously.
        pref.putInt("service", lessonId);
        pref.apply();
        super.onResume();
    }
}
