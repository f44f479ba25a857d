/*
 * Shows one fixed vocabulary lesson screen, records whether the user has learned it, and moves
 * between lesson screens. onCreateView fills the layout with this lesson's text and reads the
 * saved progress and this lesson's status from the default SharedPreferences to set the progress
 * bar and the Yes/No radios. The fragment arguments choose how Next and Previous move: through the
 * completed list, through the pending list, or by plain lesson number. The Yes and No layouts save
 * the status through ProgressStore or straight to the preferences. onResume and onPause keep this
 * lesson's number under the "service" preference while the screen is in front.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The lesson identity comes from the instance initializer at the bottom of the class, which runs
 * before any lifecycle method, so onCreateView can already read the saved status for this lesson.
 */
public class LessonTwoFragment99 extends Fragment {


    public TextView partText, numberText, questionText, yesText, exampleText, englishExample, timesText, urduExample;
    public TextView noText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords;
    public TextView previousText, nextText;
    /**
     * Preference key under which this lesson's status is stored as "Completed" or "Pending"; an
     * absent key reads as "".
     */
    public String lessonKey;
    public int lessonNumber, nextLessonNumber, previousLessonNumber;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView nextButton, previousButton;
    public LinearLayout yesLayout, noLayout;
    public View rootView;
    public SerialNumberStore lessonStore;
    /**
     * These are set only when a "completed" argument is present and the store returns something
     * other than -1; otherwise they stay 0 and their buttons are hidden.
     */
    public int  completedIndex, previousCompletedIndex;
    public int pendingIndex, previousPendingIndex;
    /**
     * Both keys come from the fragment arguments; completedKey is checked first everywhere, so it
     * wins if both are present.
     */
    public String completedKey = null;
    public String pendingKey = null;
    public String status;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nounImage, verbImage, letterImage;
    public CompletedandPendingScreensLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());

        lessonStore=new SerialNumberStore(getContext());
        // requireNonNull throws if the fragment has no activity or the activity has no support
        // action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle("Details");
        }

        final SharedPreferences progressSave = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is also used by the No listener to write "Pending" without going through
        // ProgressStore.
        final SharedPreferences.Editor editor = progressSave.edit();
        // The typeface is loaded from assets each time the view is created and is applied only to
        // the question and the Yes/No labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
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
        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //Instructions: Enter vocabulary text here
        partText.setText("Lesson - 10b");
        // All content is fixed for lesson 119. Of the three category boxes, only the verb box gets
        // the checked drawable, which matches the verbColor applied to the word and its root
        // below.
        timesText.setText("10");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("119");
        mainWord.setText("\u0646\u064e\u0635\u064e\u0631\u064e");
        rootWords.setText("\u0646 \u0635 \u0631 (\u0646\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));

        //Instructions: Enter the Urdu translation of the vocabulary word here
        englishTranslation.setText("He helped");
        urduTranslation.setText("\u0627\u0633 \u0646\u06d2 \u0645\u062f\u062f \u06a9\u06cc");

        //Instructions: Enter related vocabulary here
        relatedWords.setText("\u0646\u064e\u0635\u064e\u0631\u064e\u060c \u0646\u064e\u0635\u064e\u0631\u064f\u0648\u0652\u0627\u060c \u0646\u064e\u0635\u064e\u0631\u0652\u062a\u064e\u060c \u0646\u064e\u0635\u064e\u0631\u0652\u062a\u064f\u060c \u0646\u064e\u0635\u064e\u0631\u0652\u062a\u064f\u0645\u0652\u060c \u0646\u064e\u0635\u064e\u0631\u0652\u0646\u064e\u0627");

        //Instructions: Enter example sentence/ayat in Arabic
        exampleText.setText("\u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0627\u0653\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f O");
        englishExample.setText("When the Help of Allah and the victory comes");
        urduExample.setText("\u062c\u0628 \u0622\u062c\u0627\u0626\u06d2 \u0645\u062f\u062f \u0627\ufdf2 \u06a9\u06cc \u0627\u0648\u0631 \u0641\u062a\u062d (\u0647\u0648\u062c\u0627\u0626\u06d2)");
        // The saved totals are copied into MainActivity's static fields, which the click listeners
        // read again after ProgressStore calls to redraw the bar.
        MainActivity.progress=progressSave.getInt("Progress",0);
        MainActivity.progressPercentage=progressSave.getFloat("ProgressPercentage",0);
        // lessonKey is already "Lesson119" here because the instance initializer ran during
        // construction.
        status=progressSave.getString(lessonKey, "");
        // The bar's maximum is 252, so a saved progress of 126 fills half of it; the percentage
        // text shows the separately saved float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // When the lesson is completed, Yes is disabled so a tap does not fire its listener
            // again, and No stays enabled so the user can revert. Pending is the mirror case.
            if(Objects.equals(status, "Completed")){
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if(Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // With no saved status neither radio is checked, so Next shows the warning until
                // the user answers.
                answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if(bundle!=null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        if (completedKey != null) {
            // A result of -1 means there is no later screen in the completed sequence, so Next and
            // its label are hidden. Otherwise the same call is made again to store the index.
            if(lessonStore.getNextCompletedSerial(completedKey,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = lessonStore.getNextCompletedSerial(completedKey,lessonNumber);
            }
            if(lessonStore.getPreviousCompletedSerial(completedKey,lessonNumber)!=-1){
                previousCompletedIndex = lessonStore.getPreviousCompletedSerial(completedKey,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if(pendingKey != null){
            if (lessonStore.getNextPendingSerial(pendingKey,lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = lessonStore.getNextPendingSerial(pendingKey,lessonNumber);
            }
            if(lessonStore.getPreviousPendingSerial(pendingKey,lessonNumber)!=-1){
                previousPendingIndex = lessonStore.getPreviousPendingSerial(pendingKey,lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Yes always goes through ProgressStore.markCompleted and then redraws the bar from
        // MainActivity's static values. Disabling Yes last blocks a repeated tap from marking it
        // twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The status is read again rather than taken from the field, because a Yes tap
                // since creation may have changed it through ProgressStore.
                status=progressSave.getString(lessonKey, "");
                // This never gets null, because the default is "".
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only reverting a completed lesson goes through ProgressStore and redraws the
                    // bar.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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
                                              // Going forward requires an answer, which is either
                                              // the radio restored from saved status or one set by
                                              // a tap. Previous has no such check.
                                              if (yesRadio.isChecked()||noRadio.isChecked()){
                                                  if (completedKey!=null){
                                                      // The loader receives a position in the completed
                                                      // sequence here, not a lesson number.
                                                      loader.loadCompletedScreen(completedIndex);
                                                  } else if(pendingKey!=null) {
                                                      loader.loadPendingScreen(pendingIndex);
                                                  } else {
                                                      loader.loadScreen(nextLessonNumber);
                                                  }
                                              } else {
                                                  warningDialog.showErrorDialog();
                                              }
                                          }
                                      }
        );

        previousButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Previous uses the same key precedence as Next.
                                                  // When the store returned -1, this button is hidden,
                                                  // so the index that stayed 0 is not used.
                                                  if (completedKey!=null){
                                                      loader.loadCompletedScreen(previousCompletedIndex);
                                                  } else if(pendingKey!=null) {
                                                      loader.loadPendingScreen(previousPendingIndex);
                                                  } else {
                                                      loader.loadScreen(previousLessonNumber);
                                                  }
                                              }
                                          }
        );

        return rootView;

    }


    @Override
    public void onPause() {
        SharedPreferences defaultSharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        //service is the key
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Writing 0 on pause clears the lesson number that onResume stored, so "service" holds 119
        // only while this screen is resumed.
        editor.putInt("service", 0);
        editor.apply();
        defaultSharedPreferences.getInt("service", 0);
        super.onPause();

    }

    @Override
    public void onResume() {
        SharedPreferences defaultSharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The lesson number is saved under "service" each time the screen comes to the front.
        editor.putInt("service",lessonNumber);
        editor.apply();
        defaultSharedPreferences.getInt("service",0);
        super.onResume();
    }

    {
        // The instance initializer runs during construction, before onCreateView and onResume,
        // which both depend on these values. The neighbouring numbers 118 and 120 are used only
        // when no completed or pending argument was given.
        lessonKey = "Lesson119";
        lessonNumber = 119;
        nextLessonNumber = 120;
        previousLessonNumber= 118;

    };
}
