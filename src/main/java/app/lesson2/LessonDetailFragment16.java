package app.lesson2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class LessonDetailFragment16 extends Fragment {
    public View rootView;
    public TextView doYouText,yesText,noText,mainWord,rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,englishExample,urduExample,timesText,partText,numberText;
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public TextView previousText,nextText,progressPercentage;
    public ProgressBar progressBar;
    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public String status;
    // Variables for navigation purpose
    public CompletedandPendingScreensLoader loader;
    public String mCompleted = null;
    public String mPending = null;
    // variables for index of completed and pending screens
    public int nextPendingIndex,nextCompletedIndex,previousCompletedIndex,previousPendingIndex;
    public String lessonKey="Lesson3";
    public int lessonNumber=3,nextLessonNumber=4;
    public int previousLessonNumber=2;
    public SerialNumberStore lessonNavigator;
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState){
        // Inflate the layout for this fragment
         rootView =  inflater.inflate(R.layout.fragment_lesson_two,container,false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore =new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {// Only for android 4.4. and above,Not below this
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            actionBar.setTitle( "Details");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is also used by the No handler, so it must stay in scope for the
        // listener.
        SharedPreferences.Editor editor=preferences.edit();
        // Reading font from asset and storing it in variable
        Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        /** Apply font mentioned above **/
        yesText.setTypeface(myCustomFont);
        noText.setTypeface(myCustomFont);
        doYouText.setTypeface(myCustomFont);

        // Input from user
        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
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
        partText.setText("Lesson - 1a");
        timesText.setText("2471");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("3");
        mainWord.setText("مِنْ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("From");
        urduTranslation.setText("سے");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0637\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u0650\u064a\u0652\u0645\u0650\u064c O");
        englishExample.setText("I seek refuge in Allah from Satan, the outcast");
        urduExample.setText("\u0645\u06cc\u06ba \u067e\u0646\u0627\u06c1 \u0645\u06cc\u06ba \u0622\u062a\u0627 \u06c1\u0648\u06ba \u0627\ufdf2 \u06a9\u06cc \u0634\u06cc\u0637\u0627\u0646 \u0633\u06d2 \u062c\u0648 \u0645\u0631\u062f\u0648\u062f \u06c1\u06d2");
        // Getting current progress count and progress percentage from shared preference
         MainActivity.progress = preferences.getInt("Progress", 0);
         MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        // The lesson status is stored under the lessonKey key, which is "Lesson3" here. The
        // stored value is either "Completed" or "Pending".
        status = preferences.getString(lessonKey, "");
        // Progress bar limit
        progressBar.setMax(252);
        // setting progress bar according to the value got from current progress
        progressBar.setProgress(MainActivity.progress);
        // setting progress percentage
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // If status is equal to completed then check the yes as true and make no condition false, if it equal to pending then vice-versa
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {// Only for android 4.4. and above,Not below this
            // Objects.equals needs API 19, which is why this check is inside the KITKAT guard.
            // Status is "" for a lesson never answered, so neither branch matches and no radio is
            // checked.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                // A completed lesson leaves only No tappable, which lets the user revert it to
                // pending.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else{
                answerGroup.clearCheck();
            }
        }

        // get bundle from calling class
        Bundle bundle= getArguments();
        if(bundle!=null){
            mCompleted = bundle.getString("completed");
            mPending = bundle.getString("pending");
        }
        // If the bundle carries both keys, the completed list wins and the pending list is
        // ignored.
        if(mCompleted!=null){
            // getNextCompletedSerial returns -1 when there is no later completed screen, so Next
            // is hidden. Otherwise nextCompletedIndex holds the target, and nextCompletedIndex stays 0 while the button is hidden.
            if (lessonNavigator.getNextCompletedSerial(mCompleted,lessonNumber) == -1){nextButton.setVisibility(View.GONE);nextText.setVisibility(View.GONE);}else{nextCompletedIndex=lessonNavigator.getNextCompletedSerial(mCompleted,lessonNumber);}
            // As with Next, -1 from the lookup hides Previous instead of storing a target in previousCompletedIndex.
            if (lessonNavigator.getPreviousCompletedSerial(mCompleted,lessonNumber) != -1) {previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(mCompleted, lessonNumber);}else{previousButton.setVisibility(View.GONE);previousText.setVisibility(View.GONE);}
        }else if(mPending!=null){
            if (lessonNavigator.getNextPendingSerial(mPending,lessonNumber) == -1){nextButton.setVisibility(View.GONE);nextText.setVisibility(View.GONE);}else{nextPendingIndex=lessonNavigator.getNextPendingSerial(mPending,lessonNumber);}
            if (lessonNavigator.getPreviousPendingSerial(mPending,lessonNumber) != -1) {previousPendingIndex = lessonNavigator.getPreviousPendingSerial(mPending, lessonNumber);}else{previousButton.setVisibility(View.GONE);previousText.setVisibility(View.GONE);}
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once this option is selected update it to completed and disable this layout, and enable noLayout so that it can be marked as pending again
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                // Showing updated progress count and percentage
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                // Yes is disabled last, and a disabled layout gets no clicks, so the same lesson
                // cannot be marked completed twice in a row.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading stored status of this lesson
                status = preferences.getString(lessonKey, "");
                // This condition will execute only is user has marked yes option and he suddenly change his/her mind to mark it as pending
                if(status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    // The order mirrors the Yes handler. No stays disabled until Yes is tapped
                    // again.
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // A lesson that was never answered is written as Pending directly rather than
                    // through ProgressStore, so the progress bar and percentage are left
                    // unchanged.
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If both the radiobuttons are not selected they we can't move to next screen, BUT if any one of them is selected then user can go to next screen
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                }else if(mCompleted!=null){
                    loader.loadCompletedScreen(nextCompletedIndex);
                }else if(mPending!=null){
                    loader.loadPendingScreen(nextPendingIndex);
                }else{
                    // With no bundle, navigation is fixed: Previous opens 2 and Next opens 4, on
                    // either side of this screen's lessonNumber value of 3.
                    loader.loadScreen(nextLessonNumber);
                }
            }
        });
        previousButton.setOnClickListener(view -> {
            // Go back to the previous completed, pending or default screen
            if (mCompleted != null) {
                loader.loadCompletedScreen(previousCompletedIndex);
            } else if (mPending != null) {
                loader.loadPendingScreen(previousPendingIndex);
            } else {
                loader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;
    }

    // Removing the stored screen number
    @Override
    public void onPause() {
        // This clears the "service" key that onResume() writes for this screen.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    // Storing this screen's number
    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The stored screen number is the lessonNumber value, 3, not nextLessonNumber.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
