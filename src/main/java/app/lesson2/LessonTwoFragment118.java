/*
 * Shows one fixed vocabulary card (lesson 148) and lets the user mark it completed or pending,
 * keeping that status in default SharedPreferences under lessonKey. onCreateView loads the card
 * text and restores the saved status into the radio group. It reads the shared progress count and
 * percentage into static MainActivity fields and then shows them. Optional arguments choose how
 * next/previous navigate: through the completed list, through the pending list, or by plain lesson
 * number. The yes/no layouts toggle each other's enabled state so that only the opposite answer
 * can be tapped.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment118 extends Fragment {

    public TextView partView, numberView, mainWordView, rootWordsView, urduTranslation,
            englishTranslation, relatedWordsView, exampleView, englishExample,
            urduExample, timesView,progressPercentageView, yesText, noText ,doYouText, nextText , previousText ;

    public ProgressBar progressBar ;
    public RadioGroup answerGroup ;
    public RadioButton yesRadio , noRadio ;
    public LinearLayout yesLayout , noLayout ;
    public View rootView ;

    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton ;
    public CompletedandPendingScreensLoader loader ;
    public SerialNumberStore indexFinder ;

    /**
     * Neighbour serials in the completed or pending list; each is assigned only when
     * SerialNumberStore returns something other than -1, otherwise it keeps its default 0 and the
     * matching button is hidden.
     */
    public int completedIndex , pendingIndex ,previousCompletedIndex ,previousPendingIndex ;
   /**
    * completedId and pendingId come from the fragment arguments; when both stay null, navigation
    * falls back to lesson numbers.
    */
   public String completedId = null , pendingId = null ,status;
    /**
     * Preference key whose value is "Completed", "Pending" or absent; onCreateView and the no
     * listener read it.
     */
    public String lessonKey = "Lesson148" ;
    /**
     * lessonNumber is written to "service" in onResume and passed to the serial lookups; the other
     * two are the plain next/previous targets.
     */
    public int lessonNumber = 148, nextLessonNumber = 149 , previousLessonNumber = 147;




    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView    = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        ((AnalyticsTracker)null).init(getContext(), "YOUR_APP_ID");

        // One loader serves all four navigation paths in the next and previous listeners.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder = new SerialNumberStore(getContext());

        // The action bar title is set only on API 19 and above, and the cast requires the host
        // activity to be an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

         // The editor is captured by the no listener, which uses it to write "Pending" directly
         // when the lesson was not completed.
         final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
         final SharedPreferences.Editor editor = sharedPreferences.edit();

        Typeface minionProRegular = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionProRegular);
        noText.setTypeface(minionProRegular);
        doYouText.setTypeface(minionProRegular);
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageView = rootView.findViewById(R.id.progress_percentrage);
        partView = rootView.findViewById(R.id.part);
        numberView = rootView.findViewById(R.id.number1);
        mainWordView = rootView.findViewById(R.id.main_word);
        rootWordsView = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsView = rootView.findViewById(R.id.related_words);
        exampleView = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesView = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The card content is hard-coded; only the verb box is shown checked, matching the verb
        // colour applied to the word and root below.
        partView.setText("Lesson - 12b");
        timesView.setText("54");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberView.setText("148");
        mainWordView.setText("يَفْعَلُ");
        rootWordsView.setText("ف ع ل (فـ)");
        rootWordsView.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordView.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He does or will do");
        urduTranslation.setText("وہ کرتا ہے یا کرے گا");
        relatedWordsView.setText("يَفْعَلُ، يَفْعَلُوْنَ، تَفْعَلُ، أَفْعَلُ، تَفْعَلُوْنَ، نَفْعَلُ");
        exampleView.setText("\u0648\u064e\u064a\u064e\u0641\u0652\u0639\u064e\u0644\u064f \u0627\u0644\u0644\u0647\u064f \u0645\u064e\u0627 \u064a\u064e\u0634\u064e\u0627\u0653\u0621\u064f O");
        englishExample.setText("And Allah does what He wills");
        urduExample.setText("اور اللہ کرتا ہے جو وہ چاہتا ہے");


        // The static progress fields are refreshed from preferences before the bar and label are
        // drawn, so a value changed elsewhere shows up here.
        MainActivity.progress =  sharedPreferences.getInt("Progress" , 0);
        MainActivity.progressPercentage =  sharedPreferences.getFloat("ProgressPercentage" , 0);

        status = sharedPreferences.getString(lessonKey , "");

        // The bar counts out of 252, so a stored progress of 126 fills it halfway.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The label shows the stored percentage with a "%" suffix, formatted by TextHelper.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageView);


            // The saved answer is restored only on API 19 and above; on older versions the radio
            // group is left as inflated. The answer that is already saved has its layout disabled,
            // so only the other answer can be chosen, and an empty status clears both buttons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (Objects.equals(status, "Completed")) {
                    answerGroup.check(R.id.yes_radio);
                    yesLayout.setEnabled(false);
                    noLayout.setEnabled(true);

                } else
                    if (Objects.equals(status, "Pending")){
                    answerGroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                } else
                    answerGroup.clearCheck();
                }


        // Missing arguments leave both ids null, which selects plain lesson-number navigation.
        Bundle bundle = getArguments();
        if(bundle!=null){
            completedId = bundle.getString("completed");
            pendingId = bundle.getString("pending");

        }
        // completedId wins over pendingId when both are supplied. A result of -1 means there is no
        // neighbour in that direction, so the button and its caption are hidden. Each lookup is
        // called twice, once to test and once to store.
        if (completedId !=null){
            if (indexFinder.getNextCompletedSerial(completedId, lessonNumber)
                    == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else completedIndex = indexFinder.getNextCompletedSerial(completedId, lessonNumber);

            if (indexFinder.getPreviousCompletedSerial(completedId, lessonNumber)
                    != -1) {
                previousCompletedIndex = indexFinder.getPreviousCompletedSerial(completedId, lessonNumber);
                    }
            else {previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingId != null){
            // Same neighbour lookup as above, but over the pending list.
            if (indexFinder.getNextPendingSerial(pendingId, lessonNumber)
                    == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else pendingIndex = indexFinder.getNextPendingSerial(pendingId, lessonNumber);

            if (indexFinder.getPreviousPendingSerial(pendingId, lessonNumber) != -1) {
                previousPendingIndex = indexFinder.getPreviousPendingSerial(pendingId, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed through progressStore, then redraws the bar and label from
        // whatever the static progress fields hold after that call. Disabling the yes layout keeps
        // a second tap from marking it again until "no" re-enables it.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        noLayout.setEnabled(true);
                        yesRadio.setChecked(true);
                        noRadio.setChecked(false);
                        progressStore.markCompleted(lessonKey);
                        progressBar.setProgress(MainActivity.progress);
                        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageView);
                        yesLayout.setEnabled(false);


                    }

        });

        // Only a change away from "Completed" goes through progressStore and redraws progress. Any
        // other prior status just records "Pending" without touching the progress display.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status is re-read here because the yes listener may have changed it since
                // onCreateView read it.
                status = sharedPreferences.getString(lessonKey, "");

                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageView);
                    noLayout.setEnabled(false);
               }
               else {
                    // A lesson that was never completed gets "Pending" written directly; apply()
                    // saves asynchronously, so the value is visible to later reads from this
                    // SharedPreferences instance straight away.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }

            }
        });


        // Navigation follows the same precedence as the neighbour lookup: the completed list, then
        // the pending list, then the next lesson number.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An answer has to be chosen before moving on
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                    else  if (completedId!=null)
                loader.loadCompletedScreen(completedIndex);
                    else if (pendingId != null)
                loader.loadPendingScreen(pendingIndex);
                    else loader.loadScreen(nextLessonNumber);



                                           }
        });


        // Unlike next, going back needs no answer to be selected. The stored previous index is
        // used, and the button is hidden when no such index exists.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedId!=null)
                loader.loadCompletedScreen(previousCompletedIndex);
                else if (pendingId !=  null)
                loader.loadPendingScreen(previousPendingIndex);
                else loader.loadScreen(previousLessonNumber);

            }
        });


        return rootView;

    }
    /**
     * Removes the "service" entry that onResume() writes, so that entry holds a lesson number only while
     * onResume() is the later of the two to have run.
     */
    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Writes this lesson's number under "service" each time the fragment resumes; onPause
        // removes it again.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service" , lessonNumber);
        editor.apply();
        super.onResume();

    }
}
