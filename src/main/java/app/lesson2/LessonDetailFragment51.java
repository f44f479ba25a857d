/*
 * Shows one vocabulary lesson (number 147) with fixed word, translation and example text, and lets
 * the user mark it completed or pending through a yes/no choice whose state is kept in default
 * SharedPreferences under lessonKey. Marking goes through ProgressStore, after which the progress
 * bar is redrawn from the static MainActivity.progress and MainActivity.progressPercentage values.
 * Fragment arguments "completed" or "pending" select which list SerialNumberStore uses to find the
 * next and previous screens; with neither, plain lesson numbers 146 and 148 are used. onResume and
 * onPause write and remove this lesson's number under the "service" key.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

/**
 * A Fragment with an Action Bar.
 *
 */
public class LessonDetailFragment51 extends Fragment {

   public RadioGroup optionsGroup;
   public RadioButton yesRadio,noRadio;
   public LinearLayout yesLayout,noLayout;
   public TextView doYouText, yesText, noText,partText,numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText,
            englishExample, urduExample, timesText;
    public ImageView nextButton, previousButton,nounImage, verbImage, letterImage;
    public TextView nextText,previousText;
    /**
     * Set only when SerialNumberStore finds a neighbour; otherwise they stay 0 and the matching
     * button is hidden instead.
     */
    public int completedNextIndex;
    public int pendingNextIndex;
    /**
     * Filled from the fragment arguments; when both are present completedData wins, because it is
     * checked first everywhere.
     */
    public String pendingData =null;
    public String completedData=null;
    public CompletedandPendingScreensLoader screensLoader;
    public int previousCompletedIndex;
    public int previousPendingIndex;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public String savedStatus;
    /**
     * Preference key whose value is "Completed", "Pending" or absent; the same key is handed to
     * ProgressStore.
     */
    public String lessonKey="Lesson147";
    public int lessonNumber=147;
    public int nextLessonNumber=148;
    public int previousLessonNumber=146;

    /**
     * Returns -1 from every lookup used below when there is no neighbouring lesson in the given
     * list.
     */
    public SerialNumberStore lessonNavigator;
    public View rootView;
       /**
        * Builds the whole screen: binds views, fills fixed content, restores saved status and
        * progress, resolves navigation targets, then attaches the click listeners, which capture
        * the local preferences, editor, progressStore and warningDialog.
        */
       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
           AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
           // All navigation in the click handlers below goes through this loader, built from the
           // fragment manager.
           screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
         WarningDialog warningDialog = new WarningDialog(getContext());
               ProgressStore progressStore = new ProgressStore(getContext());
           lessonNavigator = new SerialNumberStore(getContext());

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Action bar text for this screen.
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Final because the "no" listener writes the Pending status through it.
        final SharedPreferences.Editor editor = preferences.edit();
           Typeface typeface = Typeface.createFromAsset(getActivity().getAssets()
                  , "MinionPro-Regular.otf");
        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
           yesText.setTypeface(typeface);
           noText.setTypeface(typeface);
           doYouText.setTypeface(typeface);
           optionsGroup = rootView.findViewById(R.id.radio_group);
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

 // Fixed content for this lesson; only the verb box uses the checked drawable, matching the
 // verbColor applied to the word and root below.
 partText.setText("Lesson - 12a");
 timesText.setText("1");
 nounImage.setImageResource(R.drawable.blue_box_unchecked);
 verbImage.setImageResource(R.drawable.red_box_checked);
letterImage.setImageResource(R.drawable.orange_box_unchecked);

                numberText.setText("147");
                // Non-Latin text is held as Unicode escapes, so edits must keep the escaped code
                // points intact.
                mainWord.setText("\u062d\u064e\u0633\u064e\u062f\u064e");
                rootWords.setText("\u062d \u0633 \u062f (\u0646\u0640)");
               rootWords.setTextColor(getResources().getColor(R.color.verbColor));
               mainWord.setTextColor(getResources().getColor(R.color.verbColor));
               englishTranslation.setText("He envied, he was jealous");
                urduTranslation.setText("\u0627\u0633 \u0646\u06d2 \u062d\u0633\u062f \u06a9\u06cc\u0627");
               // This lesson has no related words, so the field is cleared rather than left with
               // layout text.
               relatedWords.setText("");
              exampleText.setText("\u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u062d\u064e\u0627\u0633\u0650\u062f\u064d \u0627\u0650\u0630\u064e\u0627 \u062d\u064e\u0633\u064e\u062f\u064e O");
               englishExample.setText("And from the evil of the envier when he envies");
              urduExample.setText("\u0627\u0648\u0631 \u0634\u0631 \u0633\u06d2  \u062d\u0633\u062f \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06a9\u06d2 \u062c\u0628 \u0648\u06c1 \u062d\u0633\u062f \u06a9\u0631\u06d2");
               // These static fields are shared with other screens; defaults of 0 show an empty
               // bar and "0.0%" before any progress is saved.
               MainActivity.progress =preferences.getInt("Progress",0);
             MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0.0F);
             savedStatus = preferences.getString(lessonKey,"");
          // Progress is measured against 252, so a stored progress of 126 fills half the bar.
          progressBar.setMax(252);
              progressBar.setProgress(MainActivity.progress);
             progressPercentage.setText(MainActivity.progressPercentage + "%");
            // Restore the saved status of this lesson.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // savedStatus defaults to "", so a lesson never marked matches neither branch and the
            // group is cleared. The layout of the current choice is disabled so tapping it again
            // does nothing.
            if (Objects.equals(savedStatus, "Completed")) {
                 optionsGroup.check(R.id.yes_radio);
                 yesLayout.setEnabled(false);
                 noLayout.setEnabled(true);
            } else if (Objects.equals(savedStatus, "Pending")) {
                 optionsGroup.check(R.id.no_radio);
                 yesLayout.setEnabled(true);
                 noLayout.setEnabled(false);
            } else {
                 optionsGroup.clearCheck();
            }
          }


                      /*-------------------------------------------------------------------------------
           Receiving navigation data from the fragment arguments.
           -------------------------------------------------------------------------------------------------*/
          Bundle bundle = getArguments();
          if (bundle != null) {

              completedData = bundle.getString("completed");
              pendingData = bundle.getString("pending");
          }

          // Each lookup returns -1 at the end of the list, which hides that button and its label;
          // a found serial is stored for the click handler. Without any argument both buttons stay
          // visible and fall back to the adjacent lesson numbers.
          if (completedData != null) {
              if(lessonNavigator.getNextCompletedSerial(completedData,lessonNumber)==-1){
                  nextButton.setVisibility(View.GONE);
                  nextText.setVisibility(View.GONE);
              }
              else{
                  completedNextIndex = lessonNavigator.getNextCompletedSerial(completedData,lessonNumber);

              }
              if(lessonNavigator.getPreviousCompletedSerial(completedData,lessonNumber)!=-1){
                  previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedData,lessonNumber);

              }
              else{
                  previousButton.setVisibility(View.GONE);
                  previousText.setVisibility(View.GONE);
              }

          }else if(pendingData !=null){
              // Same resolution as above, against the pending list.
              if(lessonNavigator.getNextPendingSerial(pendingData,lessonNumber)==-1){
                  nextButton.setVisibility(View.GONE);
                  nextText.setVisibility(View.GONE);
              }
              else{
                    pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingData,lessonNumber);

              }
              if(lessonNavigator.getPreviousPendingSerial(pendingData,lessonNumber)!=-1){
                    previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingData,lessonNumber);
              }

              else{
                  previousButton.setVisibility(View.GONE);
                  previousText.setVisibility(View.GONE);

              }
          }

                 /*-------------------------------------------------------------------------------
                          Click event for radio buttons.
                  -------------------------------------------------------------------------------------------------*/

                yesLayout.setOnClickListener(new View.OnClickListener() {
                  // The click lands on the layout, not the radio buttons, so both buttons are set
                  // by hand to keep them exclusive.
                  @Override
                  public void onClick(View v) {

                      noLayout.setEnabled(true);
                      yesRadio.setChecked(true);
                      noRadio.setChecked(false);
            // lesson gets marked completed and progress is updated.
            progressStore.markCompleted(lessonKey);
            progressBar.setProgress(MainActivity.progress);
            progressPercentage.setText(MainActivity.progressPercentage + "%");
            // Disabling yes after marking stops a second tap from marking the same lesson again;
            // the no layout was re-enabled above so the user can undo.
            yesLayout.setEnabled(false);

                  }
                });

              noLayout.setOnClickListener(new View.OnClickListener() {
                  // Status is re-read here, not taken from the field set at creation, so a "yes"
                  // tap earlier in this same view is seen as Completed.
                  @Override
                  public void onClick(View v) {

             // checking savedStatus of lesson for this operation on check.
            savedStatus = preferences.getString(lessonKey,"");
             // Only a lesson stored as Completed goes through markPending and redraws the bar; an
             // unmarked lesson just gets "Pending" written directly, leaving the progress values
             // untouched.
             if(savedStatus.equals("Completed")){
                  noRadio.setChecked(true);
                  yesRadio.setChecked(false);
                  yesLayout.setEnabled(true);
                  progressStore.markPending(lessonKey);
                  progressBar.setProgress(MainActivity.progress);
                 progressPercentage.setText(MainActivity.progressPercentage + "%");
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
                 // Next button click
                nextButton.setOnClickListener(new View.OnClickListener() {
                // Moving forward needs a choice first; with neither radio checked the warning
                // dialog is shown and no screen loads.
                @Override
                public void onClick(View v) {
                    if(yesRadio.isChecked() || noRadio.isChecked()){
                     // Completed list is checked before pending, as in onCreateView, so the index
                     // used matches the one resolved there.
                     if(completedData !=null){
                screensLoader.loadCompletedScreen(completedNextIndex);
                     }
                     else if(pendingData !=null){
                       screensLoader.loadPendingScreen(pendingNextIndex);
                     }
                     else {
                   screensLoader.loadScreen(nextLessonNumber);
                }
              }
             else{
              warningDialog.showErrorDialog();
                             }


                }
              });
// Previous button click
                 previousButton.setOnClickListener(new View.OnClickListener() {
                   // Unlike Next, Previous loads without requiring a yes/no choice.
                   @Override
                   public void onClick(View v) {

                       if(completedData != null){

                           // previousCompletedIndex is only meaningful when a previous serial was
                           // found; otherwise this button is already hidden.
                           screensLoader.loadCompletedScreen(previousCompletedIndex);

                       } else if(pendingData !=null){
                       screensLoader.loadPendingScreen(previousPendingIndex);
                     }
                       else{
                       // Reached only when no list arguments were given, stepping back by plain
                       // lesson number to 146.
                       screensLoader.loadScreen(previousLessonNumber);
                  }                   }
                 });


           // The inflated view is returned with every listener attached, so each callback above
           // reuses the views bound in this call.
           return rootView;
   }// oncreateview ends here.

    // Clear the stored lesson number.
    @Override
    public void onPause() {
                  // The superclass is called first, then the lesson number is cleared for as long
                  // as the screen is not in the foreground.
                  super.onPause();
        // This removes the key that onResume() writes, so "service" holds a lesson number only between
        // those two calls.
        PreferenceManager.getDefaultSharedPreferences(getContext())
        .edit()
        .remove("service")
        .apply();
}

    // Store this lesson's number.
    @Override
    public void onResume() {
                        // The superclass is called first; every resume rewrites the key, so
                        // returning to this screen restores 147 under it.
                        super.onResume();
            // lessonNumber is stored under "service"; onPause() removes that same key.
            PreferenceManager.getDefaultSharedPreferences(getContext())
            .edit()
            .putInt("service",lessonNumber)
            .apply();
    }

}
