/*
 * Shows one fixed vocabulary entry and lets the user mark it answered "yes" (done) or "no"
 * (pending) by tapping two rows that drive a pair of radio buttons. The entry's status is kept in
 * default SharedPreferences under lessonKey. It is read once when the view is built, and reread by
 * the "no" row before it acts. Taps are passed to ProgressStore, and the progress bar is then
 * redrawn from the static progress fields on MainActivity. Optional "completed" or "pending"
 * arguments pick which sequence the next and previous buttons follow through SerialNumberStore;
 * without them the buttons move to fixed neighbour numbers. onResume and onPause publish or clear
 * this entry's number under the "service" preference.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonFragment19 extends Fragment {

    public LinearLayout yesLayout, noLayout;
    public TextView doYouText, yesText, noText;
    public TextView urduText, rootWordsText, englishText, relatedWordsText, exampleText, engExampleText, urduExampleText;
    public TextView partLabel, numberText, mainWordText, timesText;

    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nounImage, verbImage, letterImage;
    public View rootView;
    /**
     * lessonNumber is the serial passed to every SerialNumberStore lookup and written to "service"
     * on resume. lessonKey is the preference key that holds "Completed" or "Pending" for this
     * entry.
     */
    public int lessonNumber = 98;
    public CompletedandPendingScreensLoader loader;
    public String status;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public SerialNumberStore lessonIndex;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    /**
     * These are set only when a lookup returns something other than -1. When they stay at 0, the
     * matching button has already been hidden, so its click handler cannot send the user to serial
     * 0.
     */
    public int nextIndex, previousIndex;
    public int nextPendingIndex, previousPendingIndex;
    /**
     * Both stay null unless the arguments carry them. If both are present, completedLesson wins in
     * every branch below, so the pending sequence is ignored.
     */
    public String completedLesson = null, pendingLesson = null;
    public String lessonKey = "Lesson98";
    /**
     * Used only when neither argument is present, so plain navigation moves one number either way,
     * from 98 to 99 or 97.
     */
    public int nextLessonNumber = 99;
    public int previousLessonNumber = 97;


    public LessonFragment19() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // The loader wraps the fragment manager. All three navigation paths in the click handlers
        // go through it to swap in another screen.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        // The title is set only on KitKat and above. requireNonNull throws if the fragment has no
        // activity or the activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor outlives onCreateView because the "no" row's listener uses it to write
        // "Pending" directly.
        SharedPreferences.Editor editor = pref.edit();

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
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView) rootView.findViewById(R.id.english_translation);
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

        partLabel.setText("Lesson - 8b");
        timesText.setText("204");

        // Only nounImage is shown checked, and both word texts use nounColor, so the three
        // category boxes and the colours agree for this entry.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("98");

        mainWordText.setText("\u0623\u064f\u0648\u0644\u0670\u0626\u0650\u0643\u064e");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishText.setText("Those");
        urduText.setText("\u0648\u06c1 \u0633\u0628");
        relatedWordsText.setText("");

        exampleText.setText("\u0648\u064e\u0627\u064f\u0648\u0644\u0670\u0653\u0626\u0650\u0643\u064e \u0647\u064f\u0645\u064f \u0627\u0644\u0652\u0645\u064f\u0641\u0652\u0644\u0650\u062d\u064f\u0648\u0652\u0646\u064e \u0657" + " O");
        engExampleText.setText("And it is those who are the successful");
        urduExampleText.setText("\u0627\u0648\u0631 \u0648\u06c1\u06cc \u0644\u0648\u06af \u06a9\u0627\u0645\u06cc\u0627\u0628 \u06c1\u06cc\u06ba");

        // Stored progress is copied into MainActivity's static fields, defaulting to 0 if never
        // saved. The click listeners redraw from these same statics after each status change.
        MainActivity.progress = pref.getInt("Progress", 0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0);
        status = pref.getString(lessonKey, "");

        // The bar shows a stored count against a fixed maximum. The percentage label is the stored
        // float with "%" appended, so 12.5 is shown as "12.5%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // This restores the saved answer only on KitKat and above. "Completed" checks yes and
        // disables the yes row so it cannot be marked twice; "Pending" does the reverse. Any other
        // value, including the "" default for a never-answered entry, clears both radios and
        // leaves both rows enabled.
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // -1 from a lookup means there is no neighbour in that direction, so the button and its
        // label are hidden. Each lookup is run a second time to store the value it found.
        if (completedLesson != null) {
            if (lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextIndex = lessonIndex.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            if (lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {
                previousIndex = lessonIndex.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLesson != null) {
            if (lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = lessonIndex.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The radios are set before markCompleted. The bar and label are redrawn from the
        // MainActivity statics after it, so any change the call makes to them shows. Disabling the
        // yes row last blocks a second completion until "no" is tapped.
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
                // Status is read again here because a "yes" tap since the view was built may have
                // changed it. Going from "Completed" goes through markPending and then redraws
                // progress. An unanswered or already pending entry only gets "Pending" written
                // straight to preferences, and progress is left untouched.
                status = pref.getString(lessonKey, "");
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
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

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer: if neither radio is checked, the warning dialog
                // is shown and the screen stays. Among the branches, the completed sequence takes
                // priority, then the pending one, then the fixed next number.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        loader.loadCompletedScreen(nextIndex);
                    } else if (pendingLesson != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous does not require an answer, so the user can always go
                // back.
                if (completedLesson != null) {
                    loader.loadCompletedScreen(previousIndex);
                } else if (pendingLesson != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // "service" is reset to 0 when the screen leaves the foreground. It therefore holds a
        // nonzero entry number only while an entry screen is resumed.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", 0);
        editor.apply();
        preferences.getInt("service", 0);
        super.onPause();
    }


    @Override
    public void onResume() {
        // This pairs with onPause. On resume, lessonNumber (98) is stored under "service" and
        // replaces the 0 that onPause wrote.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();

        // Save word number
        editor.putInt("service", lessonNumber);
        editor.apply();

        int service = pref.getInt("service", 0);

        super.onResume();
    }

}
