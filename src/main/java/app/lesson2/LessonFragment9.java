/*
 * Shows one fixed vocabulary entry (lesson 211) with its root, translations, example verse and a
 * count, and lets the user mark it known or not known by tapping one of two layouts that drive a
 * yes/no radio group. On creation it reads the saved overall progress and this lesson's status
 * from the default SharedPreferences, and shows them in the progress bar and the radio choice. It
 * then works out where the next and previous buttons lead. If the fragment got a "completed" or
 * "pending" argument, the buttons move through that list by serial index; otherwise they step to
 * lessons 212 and 210. While the screen is resumed, the lesson id is stored under "service", and
 * it is removed again on pause.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

/**
 * Everything is wired up in onCreateView, and the fields below are shared with the click listeners
 * created there.
 */
public class LessonFragment9 extends Fragment {

  public TextView partLabel, questionText, numberText;
  public TextView mainWordText, rootWords, urduTranslation;
  public TextView englishTranslation, relatedWords, exampleText;
  public TextView englishExample, urduExample, timesText;
  public TextView yesText, noText;
  public TextView nextText, previousText;
  public TextView progressPercentText;
  public ProgressBar progressBar;
  public RadioGroup choiceGroup;
  public RadioButton yesRadio, noRadio;
  public ImageView nounImage, verbImage, letterImage;
  public ImageView nextButton, previousButton;
  public LinearLayout yesLayout, noLayout;
  public View rootView;
  /**
   * Holds the stored status string for lessonKey: "Completed", "Pending", or empty when nothing
   * has been saved yet.
   */
  public String status;
  /**
   * Looks up neighbouring serials inside the completed or pending list; a return of -1 is treated
   * as having no neighbour in that direction.
   */
  public SerialNumberStore lessonIndex;
  /**
   * Filled from the fragment arguments; if both are present, completedArg wins in every navigation
   * branch.
   */
  public String completedArg = null,pendingArg = null;
  /**
   * Set only when a neighbour exists; otherwise they stay 0, and the matching button and label are
   * hidden so the 0 is never used.
   */
  public int completedNextIndex,completedPrevIndex;
  public int pendingNextIndex,pendingPrevIndex;
  public CompletedandPendingScreensLoader loader;

  /**
   * lessonId is used for the neighbour lookups and the "service" entry, while nextLessonId and
   * previousLessonId are used only when there is no list argument.
   */
  public int lessonId = 211;
  public int nextLessonId = 212, previousLessonId = 210;
  /**
   * Preference key under which this lesson's status is read and written, and which is also passed
   * to progressStore.
   */
  public String lessonKey = "Lesson211";
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
    AnalyticsTracker.init(getContext(),"76e9f39d");
    // The loader is given the fragment manager and performs every screen change made by the
    // navigation listeners.
    loader= new CompletedandPendingScreensLoader(getFragmentManager());
    WarningDialog warningDialog= new WarningDialog(getContext());
    ProgressStore progressStore = new ProgressStore(getContext());
      lessonIndex = new SerialNumberStore(getContext());

      // The action bar title is set only from KitKat onward.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
          ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
          actionBar.setTitle("Details");
      }

      // This editor is captured by the no-layout listener, which writes "Pending" directly for a
      // lesson that was not completed.
      final SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
      SharedPreferences.Editor editor = mSharedPref.edit();
    // The asset font is applied only to the question text and the yes and no labels.
    Typeface typeface= Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
    questionText = (TextView) rootView.findViewById(R.id.do_you);
    yesText = (TextView) rootView.findViewById(R.id.yes_text);
    noText = (TextView) rootView.findViewById(R.id.no_text);
    yesText.setTypeface(typeface);
    noText.setTypeface(typeface);
    questionText.setTypeface(typeface);
    choiceGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
    previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
    nextButton = (ImageView) rootView.findViewById(R.id.next_button);
    previousText = (TextView) rootView.findViewById(R.id.previous_text);
    nextText = (TextView) rootView.findViewById(R.id.next_text);
    yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
    noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
    progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
    progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
    partLabel = (TextView) rootView.findViewById(R.id.part);
    numberText = (TextView) rootView.findViewById(R.id.number1);
    mainWordText = (TextView) rootView.findViewById(R.id.main_word);
    rootWords = (TextView) rootView.findViewById(R.id.root_words);
    urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
    englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
    relatedWords = (TextView) rootView.findViewById(R.id.related_words);
    exampleText = (TextView) rootView.findViewById(R.id.example);
    englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
    urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
    timesText = (TextView) rootView.findViewById(R.id.no_of_times);
    nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
    verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
    letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
    yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
    noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

    final String partNumberValue = "17a";
    partLabel.setText("Lesson - " + partNumberValue);

      timesText.setText("261");
      // The noun box is shown checked and the verb and letter boxes unchecked, matching the noun
      // colour given to the word and its root below.
      nounImage.setImageResource(R.drawable.blue_box_checked);
      verbImage.setImageResource(R.drawable.red_box_unchecked);
      letterImage.setImageResource(R.drawable.orange_box_unchecked);
      numberText.setText("211");
      mainWordText.setText("كِتَاب");
      rootWords.setText("ك ت ب");
      rootWords.setTextColor(getResources().getColor(R.color.nounColor));
      mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
      englishTranslation.setText("Book");
      urduTranslation.setText("کتاب");
      relatedWords.setText("كِتَاب، كُتُب");
      exampleText.setText("كِتٰبٌ اَنْزَلْنٰهُ اِلَيْكَ مُبٰرَكٌ O");
      englishExample.setText("(Here is) a book which we have sent down unto you, full of blessings");
      urduExample.setText("(یہ)  كتاب ہم نے اتارا ہےاس كو آپ كی طرف بركت والی ہے");

      // Restore the saved progress and this lesson's status
      MainActivity.progress = mSharedPref.getInt("Progress", 0);
      // Both values go into MainActivity's static fields, which the click handlers later read back
      // to redraw the bar; with nothing saved they give an empty bar and the text "0.0%".
      MainActivity.progressPercentage= mSharedPref.getFloat("ProgressPercentage", 0);
      status = mSharedPref.getString(lessonKey, "");
      // Progress is drawn against a maximum of 252, so a stored progress of 126 fills half the
      // bar.
      progressBar.setMax(252);
      progressBar.setProgress(MainActivity.progress);
      progressPercentText.setText(MainActivity.progressPercentage + "%");
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {


          // A completed lesson checks yes and disables the yes layout so it can't be marked twice,
          // while the no layout stays available to undo; pending is the mirror case, and any other
          // value clears the choice.
          if (Objects.equals(status, "Completed")) {
              choiceGroup.check(R.id.yes_radio);
              yesLayout.setEnabled(false);
              noLayout.setEnabled(true);
          }else if(Objects.equals(status, "Pending"))
          {
              choiceGroup.check(R.id.no_radio);
              yesLayout.setEnabled(true);
              noLayout.setEnabled(false);
          }
          else{choiceGroup.clearCheck();}
      }



          // Arguments are optional; when absent, both list arguments stay null and navigation uses
          // the fixed lesson ids.
          Bundle bundle = this.getArguments();
          if(bundle !=null) {
              completedArg = bundle.getString("completed");
              pendingArg = bundle.getString("pending");

          }
          //-------if content is from completed

          if (completedArg!=null){
              // If there is no next entry in the completed list, the next button and its label are
              // hidden; otherwise the serial is fetched again and kept for the click.
              if (lessonIndex.getNextCompletedSerial(completedArg,lessonId)==-1){
                  nextButton.setVisibility(View.GONE);
                  nextText.setVisibility(View.GONE);
              }
              else{completedNextIndex = lessonIndex.getNextCompletedSerial(completedArg,lessonId);}
              // If there is a previous completed entry its serial is kept; otherwise the previous
              // controls are hidden.
              if (lessonIndex.getPreviousCompletedSerial(completedArg,lessonId)!=-1){
                  completedPrevIndex=lessonIndex.getPreviousCompletedSerial(completedArg,lessonId);
              }
              else{   previousButton.setVisibility(View.GONE);
                  previousText.setVisibility(View.GONE);}
          }
          //--------if content is from pending
          else if (pendingArg!= null){
              // The pending list is handled the same way, using the pending lookups.
              if (lessonIndex.getNextPendingSerial(pendingArg,lessonId)==-1){
                  nextButton.setVisibility(View.GONE);
                  nextText.setVisibility(View.GONE);
              }
              else{pendingNextIndex = lessonIndex.getNextPendingSerial(pendingArg,lessonId);}
              if (lessonIndex.getPreviousPendingSerial(pendingArg,lessonId)!=-1){
                  pendingPrevIndex=lessonIndex.getPreviousPendingSerial(pendingArg,lessonId);
              }
              else{   previousButton.setVisibility(View.GONE);
                  previousText.setVisibility(View.GONE);}
          }

          // Marking known goes through progressStore, then the bar and the percentage are redrawn
          // from MainActivity's fields; disabling yes blocks a repeat, and enabling no allows an
          // undo.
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
              public void onClick(View v) {
                  // Re-read from preferences so the branch follows the stored value rather than
                  // the status read at creation, which the yes handler does not update.
                  status = mSharedPref.getString(lessonKey, "");
                  // Only a completed lesson goes through markPending and redraws progress; for
                  // example, a first "no" on an empty status just stores "Pending" and leaves the
                  // bar as it is.
                  if(status.equals("Completed")) {
                      noRadio.setChecked(true);
                      yesRadio.setChecked(false);
                      yesLayout.setEnabled(true);
                      progressStore.markPending(lessonKey);
                      progressBar.setProgress(MainActivity.progress);
                      progressPercentText.setText(MainActivity.progressPercentage + "%");
                      noLayout.setEnabled(false);
                  }
                  else{
                      noRadio.setChecked(true);
                      yesRadio.setChecked(false);
                      yesLayout.setEnabled(true);
                      noLayout.setEnabled(false);
                      // apply() writes in the background, so the value is visible to later reads
                      // of these preferences without blocking the click.
                      editor.putString(lessonKey, "Pending");
                      editor.apply();
                  }

              }
          });

          nextButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Moving forward needs a choice; with neither radio checked, a warning dialog is
                  // shown and the screen stays put.
                  if (yesRadio.isChecked()|| noRadio.isChecked()) {
                      // The completed list is tried first, then the pending list, and otherwise
                      // the fixed next lesson 212 is loaded.
                      if (completedArg != null) {
                          loader.loadCompletedScreen(completedNextIndex);
                      } else if (pendingArg != null) {
                          loader.loadPendingScreen(pendingNextIndex);
                      }
                      else{
                          loader.loadScreen(nextLessonId);
                      }
                  }
                  else {
                      warningDialog.showErrorDialog();
                  }
              }
          });
          previousButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  // Going back needs no choice and follows the same order: completed list, then
                  // pending list, then lesson 210.
                  if (completedArg != null) {
                      loader.loadCompletedScreen(completedPrevIndex);
                  } else if (pendingArg != null) {
                      loader.loadPendingScreen(pendingPrevIndex);
                  }
                  else{
                      loader.loadScreen(previousLessonId);
                  }
              }
          });

          return rootView;
  }



  @Override
  public void onPause() {
    // Clears the "service" entry that onResume wrote, so it is not kept while this screen is
    // paused.
    final SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
    SharedPreferences.Editor editor=mSharedPref.edit();
    editor.remove("service");
    editor.apply();
    super.onPause();
  }

  @Override
  public void onResume() {
    final SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
    SharedPreferences.Editor editor=mSharedPref.edit();
    // Records lessonId 211 under "service" each time the screen comes back to the foreground.
    editor.putInt("service", lessonId);
    editor.apply();
    super.onResume();
  }




}
