/*
 * Shows one fixed vocabulary entry (number 112) and lets the user mark it as known ("Completed")
 * or not known ("Pending") by tapping one of two layouts. The answer is stored in default
 * SharedPreferences under lessonKey, and the overall progress bar is redrawn from static fields on
 * MainActivity. onCreateView first restores the saved answer, then works out previous and next
 * targets from SerialNumberStore, and only then attaches the click listeners that use those
 * targets. Navigation follows the completed list, the pending list, or the default sequence,
 * depending on the fragment arguments. onResume writes lessonId under the "service" key.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment65 extends Fragment{

    public TextView yesText, noText, questionText, numberText, mainWordText, rootWordsText, urduTranslationText, englishTranslationText, relatedWordsText, exampleText, englishExampleText, urduExampleText, timesText, progressPercentText, nextText, previousText, partText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    /**
     * previousId and nextId are the neighbours in the default sequence, used only when neither
     * section argument is set; lessonId is the position passed to every SerialNumberStore lookup
     * and written under "service".
     */
    public int previousId = 111, nextId = 113, lessonId = 112;

    public ImageView nextButton, previousButton, nounImage, verbImage, letterImage;
    public View rootView;
    public CompletedandPendingScreensLoader loader;
    public String status, pendingSection, completedSection;
    public LinearLayout yesLayout, noLayout;
    /**
     * The stored value under this key is "Completed", "Pending" or absent, and that value decides
     * which radio button starts checked.
     */
    public String lessonKey = "Lesson112";
    /**
     * With both sections null, the next and previous buttons use the default sequence unless
     * getArguments later supplies a section name.
     */
    public LessonTwoFragment65() {
        completedSection = null;
        pendingSection = null;
    }
    public SerialNumberStore navigator;

    /**
     * Only the pair matching the active section is assigned in onCreateView; the others keep their
     * default 0 and are never read in that mode.
     */
    public int completedNextId, pendingNextId, previousCompletedId, previousPendingId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // Every navigation click goes through this loader, built from the fragment manager that
        // was current at view creation.
        loader = new CompletedandPendingScreensLoader(getFragmentManager()); //***Important
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The cast requires the host to be an AppCompatActivity, and requireNonNull throws if that
        // activity has no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle("Details");

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-layout listener, which uses it to write "Pending"
        // directly for a lesson that was not completed.
        final SharedPreferences.Editor editor = prefs.edit();

        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        questionText.setTypeface(myFont);
        answerGroup = rootView.findViewById(R.id.radio_group);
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
        rootWordsText= rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesText= rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 10a");
        timesText.setText("115");
        // The checked blue box with unchecked red and orange boxes marks this entry's word type,
        // matching the nounColor applied to the word and root below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("112");
        mainWordText.setText("\u0627\u0670\u062e\u0650\u0631\u064e\u0629");
        rootWordsText.setText("\u0623 \u062e \u0631");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Hereafter, last");
        urduTranslationText.setText("\u0622\u062e\u0631\u062a");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u0651\u064e\u0641\u0650\u0649 \u0627\u0644\u0652\u0627\u0670\u062e\u0650\u0631\u064e\u0629\u0650 \u062d\u064e\u0633\u064e\u0646\u064e\u0629\u064b O");
        englishExampleText.setText("And in the Hereafter that which is good");
        urduExampleText.setText("\u0627\u0648\u0631 \u0622\u062e\u0631\u062a \u0645\u06cc\u06ba \u0628\u06be\u0644\u0627\u0626\u06cc");

        // The static fields are refreshed here because both answer listeners redraw the bar from
        // them after calling ProgressStore. The bar maximum is 252, so a stored Progress of 126
        // shows as half full.
        MainActivity.progress = prefs.getInt("Progress", 0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
        status = prefs.getString(lessonKey, "");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
        // The saved answer is restored only on KitKat or later. The layout for the current answer
        // is disabled so it cannot be applied twice, and the other layout stays enabled so the
        // user can switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Objects.equals(status, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if(Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else{
                // A missing key reads as "", so neither radio is checked, and the next button
                // shows the warning dialog until the user answers.
                answerGroup.clearCheck();
            }
        }


        Bundle bundle = getArguments();

        // Missing arguments leave both sections null, which selects the default-sequence
        // navigation.
        if(bundle != null) {
            completedSection = bundle.getString("completed");
            pendingSection = bundle.getString("pending");
        }

        // The completed section takes precedence: if both arguments are present, the pending
        // branch is skipped.
        if(completedSection != null){
            // A result of -1 means there is no neighbour in that direction, so the button and its
            // label are hidden. Otherwise the lookup is repeated and stored; for example, a result
            // of 115 makes the next click load completed screen 115.
            if(navigator.getNextCompletedSerial(completedSection, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                completedNextId = navigator.getNextCompletedSerial(completedSection, lessonId);


            if(navigator.getPreviousCompletedSerial(completedSection, lessonId) != -1) {
                previousCompletedId = navigator.getPreviousCompletedSerial(completedSection, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingSection != null){
            // Same rule as the completed branch, applied to the pending list.
            if(navigator.getNextPendingSerial(pendingSection,lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                pendingNextId = navigator.getNextPendingSerial(pendingSection, lessonId);


            if(navigator.getPreviousPendingSerial(pendingSection,lessonId) != -1) {
                previousPendingId = navigator.getPreviousPendingSerial(pendingSection, lessonId);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The bar is redrawn from MainActivity.progress after markCompleted, so it shows whatever
        // value that call left in the static field. Disabling yesLayout afterwards blocks a second
        // tap until "No" re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            @Override
            public void onClick(View v) {
                // The status is read again from preferences rather than taken from the field set
                // at creation, because a tap on "Yes" since then may have changed it to
                // "Completed".
                status = prefs.getString(lessonKey, "");
                // Only a lesson that was completed goes through markPending and a progress redraw.
                // An unanswered lesson is just written as "Pending" without touching progress.
                if(status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires one of the radios to be checked, either restored from
                // preferences or set by a tap. The previous button has no such check.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // The mode order matches onCreateView. For example, with only a pending
                    // section set, the next click loads pendingNextId.
                    if (completedSection != null) {
                        loader.loadCompletedScreen(completedNextId);
                    } else if(pendingSection != null) {
                        loader.loadPendingScreen(pendingNextId);
                    } else {
                        loader.loadScreen(nextId);
                    }
                }
                else{
                    warningDialog.showErrorDialog();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the previous target was -1, the button is hidden, so this listener is not
                // reached with an unassigned id in section modes.
                if(completedSection != null){
                    loader.loadCompletedScreen(previousCompletedId);
                }
                else if(pendingSection != null) {
                    loader.loadPendingScreen(previousPendingId);
                }
                else{
                    loader.loadScreen(previousId);
                }

            }
        });
        return rootView;
    }


    @Override
    public void onPause() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Passes the "service" key as both key arguments, with default 0, to TextHelper before the
        // superclass handles the pause.
        TextHelper.migratePreference(prefs, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Records this entry's lessonId under "service" each time the fragment becomes visible, so
        // the stored value follows the most recently resumed screen.
        editor.putInt("service", lessonId);
        editor.apply();

        prefs.getInt("service", 0);

        super.onResume();
    }


}
