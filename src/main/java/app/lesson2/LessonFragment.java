/*
 * Shows one vocabulary lesson, serial 126, and lets the learner mark it as known or not. On
 * creation it fills in the word, translations and example, reloads the saved totals into
 * MainActivity's static fields, and restores the yes/no answer saved under key. The yes and no
 * rows call ProgressStore, so the totals change only when a Completed status is set or removed,
 * and each row disables itself and enables the other. Arguments decide whether next and previous
 * walk the completed list, the pending list or plain serial order. onResume and onPause save and
 * clear this lesson's serial under "service".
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

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonFragment extends Fragment {


    /**
     * These hold the neighbours returned by SerialNumberStore. They are set only when the fragment
     * is opened with completed or pending arguments and a neighbour exists; otherwise they stay 0.
     */
    public int nextCompletedIndex;
    public int nextPendingIndex;
    public String pendingLesson = null;
    public String completedLesson = null;

    /**
     * This is the lesson's own serial. The plain-order neighbours are fixed at one below and one
     * above it, 125 and 127.
     */
    public int lessonSerialNumber=126;
    public int previousCompletedIndex;
    public int previousPendingIndex;
    public int nextSerialNumber=127;
    public int previousSerialNumber=125;

    public ProgressBar progressBar;
    public TextView percentageText,partText,mainWordText,rootWordsText,englishTranslationText,urduTranslationText,relatedWordsText,exampleText,englishExampleText,urduExampleText,timesText,lessonNumberText;


    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public TextView yesText,noText;
    public TextView questionText;
    public RadioGroup answerGroup;
    public ImageView nextButton,previousButton;
    public TextView nextText,previousText;

    public ImageView nounImage,verbImage,letterImage;
    /**
     * The preference key holding this lesson's status, which is Completed or Pending once the
     * learner answers.
     */
    public String key = "Lesson126";
    public String status;
    public View rootView;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore serialNumberStore;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        //initialization of views
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);


        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        // The loader works through the fragment manager that hosts this fragment, and every next
        // and previous click goes through it.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Built once here and captured by the next button's listener, so each failed tap reuses
        // the same context.
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
         serialNumberStore = new SerialNumberStore(getContext());

        //setting up the action bar according to the android version of the current user
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT)
        {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.getSupportActionBar().setTitle("Details");
        }
        //code for accessing the preference manager
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        //this will access the editable part of the preference
        SharedPreferences.Editor editor = settings.edit();


        //code to use custom fonts
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");


        questionText = rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);

        // One regular font is shared by the question and both answer labels.
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);

        answerGroup=rootView.findViewById(R.id.radio_group);

        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);

        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);

        yesRadio=rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        percentageText = rootView.findViewById(R.id.progress_percentrage);
        partText = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);

        rootWordsText=rootView.findViewById(R.id.root_words);
        urduTranslationText=rootView.findViewById(R.id.urdu_translation);
        englishTranslationText=rootView.findViewById(R.id.english_translation);
        relatedWordsText=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExampleText=rootView.findViewById(R.id.eng_exampe);
        urduExampleText=rootView.findViewById(R.id.urdu_exampe);
        timesText=rootView.findViewById(R.id.no_of_times);

        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);

        yesLayout  = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);




        //values displayed for this lesson
        partText.setText("Lesson - 11a");
        // This is the lesson's fixed content. Only the noun box is shown checked, and the word and
        // root text use the noun colour to match.
        timesText.setText("74");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("126");
        mainWordText.setText("\u0627\u064e\u062d\u064e\u062f");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("One");
        urduTranslationText.setText("\u0627\u06cc\u06a9");
        relatedWordsText.setText("");
        exampleText.setText("\u0642\u064f\u0644\u0652 \u0647\u064f\u0648\u064e \u0627\u0644\u0644\u0647\u064f \u0627\u064e\u062d\u064e\u062f\u064c O");
        englishExampleText.setText("Say, \u201cHe is Allah, (Who is) One");
        urduExampleText.setText("\u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2! \u0648\u06c1 \u0627\ufdf2 \u0627\u06cc\u06a9 \u06c1\u06d2");


        // The totals are reloaded before drawing, so the bar and label match what ProgressStore
        // last saved. Unset values default to 0.
        MainActivity.progress=settings.getInt("Progress",0);
        MainActivity.progressPercentage=settings.getFloat("ProgressPercentage",0F);
        // An empty string means no answer has been saved yet for this lesson.
        status = settings.getString(key,"");
        // The bar shows lessons done out of 252, the same maximum the results screen uses.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        percentageText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());

        // The saved answer is restored only on KitKat and later; on older versions the radios
        // start unchecked whatever was saved.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT)
      {
          // For Completed, the yes row is disabled so it can't add to the totals again. For
          // Pending, the no row is disabled. With no status, neither radio is checked.
          if(Objects.equals(status, "Completed")) {
              answerGroup.check(R.id.yes_radio);
              yesLayout.setEnabled(false);
              noLayout.setEnabled(true);
          }
          else if(Objects.equals(status, "Pending")) {
              answerGroup.check(R.id.no_radio);
              yesLayout.setEnabled(true);
              noLayout.setEnabled(false);
          }
          else {
              answerGroup.clearCheck();
          }
      }


        // The arguments carry a completed or a pending value that switches on list navigation. If
        // both are present, the completed branch is the one taken.
        Bundle args = getArguments();

        if (args != null){
            completedLesson = args.getString("completed");
            pendingLesson = args.getString("pending");
        }
        // A result of -1 is treated as having no neighbour: the button and its label are hidden,
        // otherwise the value is kept for the click handlers. For example, if 126 is the last
        // completed lesson, only previous stays visible.
        if (completedLesson != null) {
            //code to determine next and previous completed lessons
            //If next completed lesson is not available, hide the next button
            if (serialNumberStore.getNextCompletedSerial(completedLesson,lessonSerialNumber) == -1) {
                //hide
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            //Else store its index
            else
                nextCompletedIndex = serialNumberStore.getNextCompletedSerial(completedLesson,lessonSerialNumber);

            //If previous completed lesson is not available, hide the previous button
            if (serialNumberStore.getPreviousCompletedSerial(completedLesson,lessonSerialNumber) != -1)
                previousCompletedIndex = serialNumberStore.getPreviousCompletedSerial(completedLesson,lessonSerialNumber);
            else {
                //hide
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        else if (pendingLesson != null) {
            //when opened from the pending screen
            //If next pending lesson is not available, hide the next button
            if (serialNumberStore.getNextPendingSerial(pendingLesson,lessonSerialNumber) == -1) {
                //hide
                nextButton.setVisibility(View.GONE);
                // The same -1 rule applies here, but against the pending value from the arguments.
                nextText.setVisibility(View.GONE);
            }
            //Else store its index
            else
                nextPendingIndex = serialNumberStore.getNextPendingSerial(pendingLesson,lessonSerialNumber);

            //If previous pending lesson is not available, hide the previous button
            if (serialNumberStore.getPreviousPendingSerial(pendingLesson,lessonSerialNumber) != -1)
                previousPendingIndex = serialNumberStore.getPreviousPendingSerial(pendingLesson,lessonSerialNumber);
            else {
                //hide
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        //if yes is clicked
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no row is enabled first so the learner can undo this answer later.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                // This adds one lesson and one ratio step and saves Completed under key. The bar
                // and label are then redrawn from the updated static fields.
                progressStore.markCompleted(key);

                progressBar.setProgress(MainActivity.progress);
                percentageText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());
                // Disabling the yes row stops a second tap from counting this lesson twice.
                yesLayout.setEnabled(false);
            }
        });

        //if No is selected
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again because the yes row may have changed it since the view
                // was created.
                status = settings.getString(key,"");

                // Only a Completed lesson is subtracted from the totals. For example, with
                // progress 10, a Completed lesson becomes Pending and progress drops to 9. A
                // lesson with no status is just marked Pending and the totals stay the same.
                if(status.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(key);

                    progressBar.setProgress(MainActivity.progress);
                    percentageText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());

                    noLayout.setEnabled(false);

                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // Only the status is written here, using the editor from onCreateView, since
                    // nothing was counted for this lesson.
                    editor.putString(key, "Pending");
                    editor.apply();
                }
            }
        });



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Moving forward needs a yes or no answer first; otherwise the error dialog asks
                // the user to pick one. The previous button has no such check.
                if (!yesRadio.isChecked() && !noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else {
                    // In completed or pending mode this jumps to the neighbour found in that list;
                    // in plain mode it goes to serial 127.
                    if (completedLesson != null) screensLoader.loadCompletedScreen(nextCompletedIndex);
                    else if (pendingLesson != null) screensLoader.loadPendingScreen(nextPendingIndex);
                    else screensLoader.loadScreen(nextSerialNumber);
                }
            }
        });




        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // This follows the same order as next: the completed list, then the pending list,
                // then serial 125.
                if (completedLesson != null)
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                else if (pendingLesson != null)
                    screensLoader.loadPendingScreen(previousPendingIndex);
                else
                    screensLoader.loadScreen(previousSerialNumber);
            }
        });

        return rootView;
    }

    /**
     * Sets "service" back to 0 while this lesson is not showing, undoing what onResume wrote.
     */
    @Override
    public void onPause() {
        //code for accessing the preference manager
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        //this will access the editable part of the preference
        SharedPreferences.Editor editor = settings.edit();

        //clear the stored lesson number
        editor.putInt("service", 0);
        editor.apply();

        settings.getInt("service", 0);

        super.onPause();
    }


    /**
     * Stores this lesson's serial, 126, under "service" each time the lesson comes to the front.
     */
    @Override
    public void onResume() {

        //code for accessing the preference manager
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        //this will access the editable part of the preference
        SharedPreferences.Editor editor = settings.edit();

        //remember this lesson as the most recently seen one
        editor.putInt("service", lessonSerialNumber);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers in this process see 126 straight away.
        editor.apply();

        settings.getInt("service", 0);

        super.onResume();

    }

}
