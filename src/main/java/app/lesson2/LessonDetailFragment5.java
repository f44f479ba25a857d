/*
 * Shows one fixed vocabulary lesson (number 128, the word لَمْ with its translations and an
 * example) and lets the user mark it as learned (yes) or not yet learned (no). The lesson's answer
 * is kept as "Completed" or "Pending" in the default SharedPreferences under lessonKey, and the
 * overall progress count and percentage are read from preferences into static MainActivity fields
 * that drive the progress bar. The fragment arguments choose how next and previous move: with a
 * "completed" key they step through the completed list, with a "pending" key through the pending
 * list, and with neither to the lessons numbered 127 and 129. Either list is searched through
 * SerialNumberStore, and CompletedandPendingScreensLoader swaps in the target screen. onResume
 * records the current lesson id under the "service" key.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * All views are looked up and wired inside onCreateView, so none of the public view fields can be
 * used before that method has run.
 */
public class LessonDetailFragment5 extends Fragment {

    public TextView repeatCount,lessonTitle,mainWord,rootWords,urduTranslation,englishTranslation,relatedWords,
            example,englishExample,urduExample,lessonNumberText,yesText,noText,doYouText
            ,nextText,previousText,progressPercentage;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public RadioButton yesRadio,noRadio;
    public RadioGroup answerGroup;
    public View rootView;
    public LinearLayout yesLayout,noLayout;
    public ProgressBar progressBar;
    public String status;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore lessonIndex;
    /**
     * completedKey and pendingKey stay null unless the arguments supply them. completedKey is
     * checked first, so if both are present the completed list wins.
     */
    public String completedKey  = null ,pendingKey=null ,lessonKey = "Lesson128";
    /**
     * The four index fields keep their default 0 when SerialNumberStore returns -1. In that case
     * the matching button is hidden, so the 0 is never used for navigation.
     */
    public int completedIndex,pendingIndex,previousCompletedIndex,previousPendingIndex,currentLessonId=128,nextLessonId=129,previousLessonId=127;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
         AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        // The loader gets this fragment's fragment manager and performs every screen change made
        // by the next and previous buttons.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());

        // The cast needs the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        ((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(
                getActivity())).getSupportActionBar().setTitle("Details");
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // The font is loaded from the app assets and is applied only to the yes, no and question
        // labels.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        doYouText = rootView.findViewById(R.id.do_you);
        yesText.setTypeface(face);
        noText.setTypeface(face);
        doYouText.setTypeface(face);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);

        lessonTitle = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        example = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        repeatCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // All lesson content is hard-coded for lesson 128. The root and related word fields are
        // set to empty text.
        lessonTitle.setText("Lesson - 11a");
        repeatCount.setText("348");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        lessonNumberText.setText("128");
        mainWord.setText("لَمْ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("Did not");
        urduTranslation.setText("نہیں");
        relatedWords.setText("");
        example.setText("لَمْ يَلِدْ O");
        englishExample.setText("He did neither beget");
        urduExample.setText(" نہ اس نے (کسی کو) جنا");
        // Both values default to 0 when they were never saved. They are stored in MainActivity's
        // static fields so that the click handlers below can redraw from them.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);
        status = preferences.getString(lessonKey,"");

        // The maximum is 252, so a stored progress of 126 fills half of the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);


        // This restores the saved answer. "Completed" checks yes and disables the yes row so it
        // cannot be marked a second time. "Pending" does the reverse. Any other value, including
        // the "" default for a lesson never answered, clears both radios, which makes the next
        // button show the warning until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are optional. A missing key comes back as null, and with no keys at all the
        // buttons fall back to the plain lesson ids.
        Bundle bundle = this.getArguments();
        if (bundle!=null){
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // Hide next/previous when there is no neighbouring lesson in the completed or pending list
        if (completedKey != null) {

            // -1 means there is no later lesson in the completed list. The store is queried a
            // second time to keep the serial.
            if(lessonIndex.getNextCompletedSerial(completedKey,currentLessonId) ==-1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                completedIndex =  lessonIndex.getNextCompletedSerial(completedKey,currentLessonId);
            }

            if(lessonIndex.getPreviousCompletedSerial(completedKey,currentLessonId) !=-1) {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedKey, currentLessonId);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        else if (pendingKey != null) {

            if(lessonIndex.getNextPendingSerial(pendingKey,currentLessonId) ==-1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                pendingIndex =  lessonIndex.getNextPendingSerial(pendingKey,currentLessonId);
            }

            if(lessonIndex.getPreviousPendingSerial(pendingKey,currentLessonId) !=-1) {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingKey, currentLessonId);
            }
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The yes row hands the completed marking to ProgressStore. It then redraws the bar and
        // percentage from the MainActivity statics, disables itself and re-enables the no row, so
        // the two rows toggle.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The status is read again here because a yes click after the screen was created
                // may have changed it since onCreateView.
                status = preferences.getString(lessonKey,"");
                // Only a lesson that was "Completed" goes through ProgressStore.markPending, and
                // only this branch redraws the bar and percentage.
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",progressPercentage);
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

                // Moving forward needs an answer. If neither radio is checked, the warning dialog
                // is shown and no screen is loaded. The modes are tried in order: completed list,
                // then pending list, then lesson 129.
                if(yesRadio.isChecked() || noRadio.isChecked()){
                    if (completedKey != null) {
                        loader.loadCompletedScreen(completedIndex);
                    }

                    else if (pendingKey != null) {

                        loader.loadPendingScreen(pendingIndex);
                    }

                    else {

                    loader.loadScreen( nextLessonId);
                    }
                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer, unlike the next button. It uses the previous serial of the
        // active list, or lesson 127 when no list key was given.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (completedKey != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                }
                else if (pendingKey != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                }
                else {
                        loader.loadScreen( previousLessonId);
                    }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Before pausing, the handler passes the "service" key to TextHelper as both of its key
        // names, with 0 as the default.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(preferences,"service","service",0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Each time the fragment resumes, 128 is saved under "service", so the key holds the id of
        // the lesson screen shown most recently.
        editor.putInt("service", currentLessonId);

        editor.apply();

        preferences.getInt("service", 0);
        super.onResume();
    }
}
