/*
 * Shows one vocabulary screen, lesson number 20 under the title "Lesson - 2a", with its word, root
 * letters, translations and an example, and lets the learner answer Yes or No. onCreateView fills
 * the fixed texts and reads the saved status under progressKey from the default SharedPreferences
 * to preselect a radio. It reads the optional "completed" or "pending" argument lists to choose
 * where Next and Previous go. The Yes and No layouts write the status back and redraw the progress
 * bar from MainActivity's static fields, while onResume and onPause set and clear this lesson
 * number under "service".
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

public class LessonTwoFragment43 extends Fragment {
    public TextView yesText, lessonTitle, noText, mainWordText, numberText, rootWords, urduTranslation, englishTranslation, relatedWords, exampleArabic, englishExample, urduExample, questionText, noOfTimes;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public RadioGroup answerGroup;
    public ProgressBar progressBar;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public TextView progressPercentText, nextText, previousText;
    /**
     * progressKey is the preference key whose value is "Completed" or "Pending". completedLessons
     * and pendingLessons stay null unless passed as arguments, and when both are given the
     * completed list wins everywhere.
     */
    public String completedLessons = null, pendingLessons = null, progressKey = "Lesson20",lessonStatus;
    /**
     * Neighbours are fixed at field initialisation (21 and 19). The four index fields stay 0 until
     * onCreateView finds a serial for them.
     */
    public int lessonNumber = 20, nextLessonNumber = lessonNumber + 1, previousLessonNumber = lessonNumber - 1, nextPendingIndex, previousPendingIndex, completedNextIndex, previousCompletedIndex;
    public SerialNumberStore wordRepository;
    public CompletedandPendingScreensLoader lessonLoader;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, group, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader gets this fragment's manager so Next and Previous can replace this screen
        // with another one.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());

        wordRepository = new SerialNumberStore(getContext());
        // The host activity must be an AppCompatActivity with a support action bar, or this cast
        // and call fail.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        
        // This editor is created once here and reused later by the No listener, which is why it is
        // final.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The font file must be present in the app's assets, because createFromAsset throws when
        // the asset cannot be found.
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
        lessonTitle = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleArabic = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        lessonTitle.setText("Lesson - 2a");
        noOfTimes.setText("73");

        // Only the first of the three category images gets a checked drawable. The word and its
        // root are coloured with nounColor to match.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

     
        numberText.setText("20");
        mainWordText.setText("\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e");
        rootWords.setText("\u0639 \u0644 \u0645");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Worlds");
        urduTranslation.setText("\u062a\u0645\u0627\u0645 \u062c\u06c1\u0627\u0646");
        relatedWords.setText("");
        exampleArabic.setText("\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0647\u0650 \u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0639\u0670\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e O");
        englishExample.setText("All the praises and thanks be to Allah, the Lord of the worlds");
        urduExample.setText("\u062a\u0645\u0627\u0645 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0648\u0631 \u0634\u0643\u0631 \u0627\ufdf2\u06a9\u06d2 \u0644\u06cc\u06d2   (\u062c\u0648) \u0631\u0628 \u06c1\u06d2 \u062a\u0645\u0627\u0645 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627");
        
        // Progress is kept in static fields on MainActivity, so every screen reads and redraws the
        // same values. Both default to 0 before anything has been stored.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0);
        
        // An empty default means the lesson was never answered, and that case falls through to
        // clearCheck below.
        lessonStatus = defaultSharedPreferences.getString(progressKey, "");


        // The bar's scale is fixed at 252. The percentage text is shown from the stored float and
        // is not computed from the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);


        progressPercentText.setText(MainActivity.progressPercentage + "%");
        // Objects.equals needs API 19, hence the guard. The answered side is disabled so it cannot
        // be applied twice, and the other side stays tappable so the answer can be switched.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }
        // Arguments are optional. With none, navigation falls back to the plain neighbour numbers.
        Bundle bundle = getArguments();
        if (bundle != null) {
      
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        if (completedLessons != null) {
            
            // A result of -1 hides Next and its label. Since the button cannot be clicked,
            // completedNextIndex never has to hold a meaningful value in that case.
            if (wordRepository.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = wordRepository.getNextCompletedSerial(completedLessons, lessonNumber);
            }

            // -1 hides Previous the same way. Otherwise the serial is stored for the Previous
            // listener.
            if (wordRepository.getPreviousCompletedSerial(completedLessons, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = wordRepository.getPreviousCompletedSerial(completedLessons, lessonNumber);
            }
        } else if (pendingLessons != null) {

            // This is the pending-list counterpart of the block above, with the same -1 rule for
            // hiding the buttons.
            if (wordRepository.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = wordRepository.getNextPendingSerial(pendingLessons, lessonNumber);
            }

            if (wordRepository.getPreviousPendingSerial(pendingLessons, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = wordRepository.getPreviousPendingSerial(pendingLessons, lessonNumber);
            }
        }

        // Yes records completion through ProgressStore and then disables itself, so repeated taps
        // cannot mark the lesson again. The No side is re-enabled so it can undo the answer.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                
                progressStore.markCompleted(progressKey);


                // The bar and text are read from the static fields after markCompleted returns, so
                // they show whatever values that call leaves there.
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read from preferences because the Yes path stores through
                // ProgressStore and never updates the lessonStatus field.
                lessonStatus = defaultSharedPreferences.getString(progressKey, "");

                // lessonStatus cannot be null here because the default is "". Only a switch from
                // Completed goes through markPending and redraws the progress.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);


                    yesLayout.setEnabled(true);
                
                    progressStore.markPending(progressKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");

                    noLayout.setEnabled(false);
                }else{
                    // This branch covers an unanswered or already pending lesson. It writes
                    // "Pending" straight to preferences and leaves the progress fields untouched.
                    // For example, tapping No on a fresh lesson stores "Pending" and the bar keeps
                    // its value.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);


                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    editor.putString(progressKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next needs an answer first. With neither radio checked, only the warning dialog
                // appears and no screen is loaded.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    
                    // The list checks run in the same order as in onCreateView, so the index used
                    // here is the one filled in there.
                    if (completedLessons != null) {
                        lessonLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLessons != null) {
                        lessonLoader.loadPendingScreen(nextPendingIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike Next, Previous navigates without requiring an answer.
                if (completedLessons != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLessons != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }

            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // A fresh preferences instance is fetched because the editor from onCreateView is local to
        // that method.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Drops the lesson number that onResume() saved under "service".
        defaultSharedPreferences.edit().remove("service").apply();

        super.onPause();
    }

   
    @Override
    public void onResume() {


        // The lesson number is written on every resume, so it is present whenever this screen is
        // in the foreground.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Saves this lesson's number (20) under "service". onPause() removes it again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
    
}
