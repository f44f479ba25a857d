/*
 * Shows one vocabulary lesson screen, numbered 236, and lets the user mark it learned or not and
 * move to a neighbouring lesson. onCreateView inflates the shared lesson layout, fills it with
 * fixed text for this word, and restores the Yes/No choice from the lesson's status in default
 * shared preferences. Progress is read into MainActivity's static progress fields, and
 * ProgressStore changes it when the user toggles Yes or No. The "completed" or "pending" fragment
 * argument decides whether Next and Previous walk that list through SerialNumberStore or the fixed
 * ids 237 and 235. While resumed, the "service" preference holds this lesson's id.
 */
package app.lesson2;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment36 extends Fragment {

  public     View                  rootView;
  public     RadioButton           yesRadio;
  public     RadioButton           noRadio;
  public     TextView              partLabel;
  public     TextView              lessonNumber;
  public     TextView              noOfTimes;
  public     TextView              mainWord;
  public     TextView              urduTranslation;
  public     TextView              englishTranslation;
  public     TextView              relatedWords;
  public     TextView              example;
  public     TextView              englishExample;
  public     TextView              urduExample;
  public     TextView              yesText;
  public     TextView              noText;
  public     TextView              doYouText;
  public TextView progressPercentage;
  public ProgressBar progressBar;
  public     TextView              rootWords;
  public CompletedandPendingScreensLoader screensLoader;
  public RadioGroup radioGroup;
  public LinearLayout yesLayout;
  public LinearLayout noLayout;
  public TextView nextText;
  public TextView previousText;
  public ImageView nounImage;
  public ImageView verbImage;
  public ImageView letterImage;
  public ImageView previousButton;
  public ImageView nextButton;
  public String completedArgument=null;
  public String pendingArgument=null;
  public int completedNextLesson;
  public int pendingNextLesson;
  public int completedPreviousLesson;
  public int pendingPreviousLesson;
  public SerialNumberStore lessonPositions;

  public String status;

  /**
   * Preference key for this lesson's "Completed" or "Pending" status; the yes/no handlers and the
   * restore block read or write it.
   */
  public String lessonKey = "Lesson236";
  public int lessonId = 236;
  /**
   * Fixed neighbour ids, used only when neither a completed nor a pending argument was passed.
   */
  public int nextLessonId = 237;
  public int previousLessonId = 235;

  public LessonTwoFragment36()
  {
    // Required empty public constructor
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

    AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

    // Built from the fragment manager so the navigation handlers below can swap in another lesson
    // screen.
    screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
    WarningDialog warningDialog = new WarningDialog(getContext());
    ProgressStore progressStore = new ProgressStore(getContext());
    lessonPositions = new SerialNumberStore(getContext());

    // The title is set only on API 19 and above. requireNonNull throws if there is no activity or
    // no support action bar, and the cast fails if the host is not an AppCompatActivity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      ActionBar actionBar = ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
      Objects.requireNonNull(actionBar).setTitle("Details");
    }

    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    // One editor is created here and captured by the No handler, which writes "Pending" through
    // it.
    SharedPreferences.Editor editor = sharedPreferences.edit();

    // A font loaded from the app's assets, applied only to the question text and the yes and no
    // labels.
    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

    doYouText =rootView.findViewById(R.id.do_you);
    yesText = rootView.findViewById(R.id.yes_text);
    noText = rootView.findViewById(R.id.no_text);
    yesText.setTypeface(typeface);
    noText.setTypeface(typeface);
    doYouText.setTypeface(typeface);

    radioGroup = rootView.findViewById(R.id.radio_group);
    previousButton = rootView.findViewById(R.id.previous_button);
    nextButton = rootView.findViewById(R.id.next_button);
    previousText = rootView.findViewById(R.id.previous_text);
    nextText = rootView.findViewById(R.id.next_text);
    yesRadio = rootView.findViewById(R.id.yes_radio);
    noRadio = rootView.findViewById(R.id.no_radio);
    progressBar = rootView.findViewById(R.id.progress_limit);
    progressPercentage = rootView.findViewById(R.id.progress_percentrage);
    partLabel = rootView.findViewById(R.id.part);
    lessonNumber = rootView.findViewById(R.id.number1);
    mainWord = rootView.findViewById(R.id.main_word);
    rootWords = rootView.findViewById(R.id.root_words);
    urduTranslation = rootView.findViewById(R.id.urdu_translation);
    englishTranslation = rootView.findViewById(R.id.english_translation);
    relatedWords = rootView.findViewById(R.id. related_words);
    example = rootView.findViewById(R.id.example);
    englishExample = rootView.findViewById(R.id.eng_exampe);
    urduExample = rootView.findViewById(R.id.urdu_exampe);
    noOfTimes = rootView.findViewById(R.id.no_of_times);
    nounImage = rootView.findViewById(R.id.noun_image);
    verbImage = rootView.findViewById(R.id.verb_image);
    letterImage = rootView.findViewById(R.id.letter_image);
    yesLayout = rootView.findViewById(R.id.yes_layout);
    noLayout = rootView.findViewById(R.id.no_layout);

    // Content for this lesson is fixed. The noun box is checked while the verb and letter boxes
    // stay unchecked, and the main word and root letters use the noun colour to match.
    partLabel.setText("Lesson - 18b");
    noOfTimes.setText("6");
    nounImage.setImageResource(R.drawable.blue_box_checked);
    verbImage.setImageResource(R.drawable.red_box_unchecked);
    letterImage.setImageResource(R.drawable.orange_box_unchecked);
    lessonNumber.setText("236");

    mainWord.setText("\u062c\u064e\u0627\u0639\u0650\u0644");
    rootWords.setText("\u062c \u0639 \u0644 (\u0641\u0640)");
    rootWords.setTextColor(getResources().getColor(R.color.nounColor));
    mainWord.setTextColor(getResources().getColor(R.color.nounColor));
    englishTranslation.setText("Maker, that which is made, to make");
    urduTranslation.setText("\u0628\u0646\u0627\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0633\u06d2 \u0628\u0646\u0627\u06cc\u0627 \u06af\u06cc\u0627\u060c \u0628\u0646\u0627\u0646\u0627");
    relatedWords.setText("\u062c\u064e\u0627\u0639\u0650\u0644\u060c \u0645\u064e\u062c\u0652\u0639\u064f\u0648\u0652\u0644\u060c \u062c\u064e\u0639\u0652\u0644");
    example.setText("\u0627\u0650\u0646\u0651\u0650\u0649\u0652 \u062c\u064e\u0627\u0639\u0650\u0644\u064c \u0641\u0650\u0649 \u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u0650 \u062e\u064e\u0644\u0650\u064a\u0652\u0641\u064e\u0629\u064b O");
    englishExample.setText("Indeed, I will make upon the earth a successive authority");
    urduExample.setText("\u0628\u06d2 \u0634\u06a9 \u0645\u06cc\u06ba \u0628\u0646\u0627\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u0648\u06ba \u0632\u0645\u06cc\u0646 \u0645\u06cc\u06ba \u0627\u06cc\u06a9 \u0646\u0627\u0626\u0628");

    // These values go into MainActivity's static fields, so they stay shared with other screens.
    // Both default to 0 when nothing has been saved yet.
    MainActivity.progress = sharedPreferences.getInt("Progress",0);
    MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);

    // Defaults to an empty string, so a lesson never marked matches neither branch below and no
    // radio is checked.
    status = sharedPreferences.getString(lessonKey,"");

    // Progress is measured against a maximum of 252, so a stored progress of 126 fills half the
    // bar.
    progressBar.setMax(252);
    progressBar.setProgress(MainActivity.progress);
    progressPercentage.setText(MainActivity.progressPercentage + "%");

    // Restoring the radio state happens only on API 19 and above. Completed checks Yes and
    // disables the Yes row so it can't be marked twice. Pending checks No and disables the No row.
    // Any other value clears both, which is what the Next handler tests.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      if(Objects.equals(status, "Completed"))
      {
        radioGroup.check(R.id.yes_radio);
        yesLayout.setEnabled(false);
        noLayout.setEnabled(true);
      }
      else if (Objects.equals(status, "Pending"))
      {
        radioGroup.check(R.id.no_radio);
        yesLayout.setEnabled(true);
        noLayout.setEnabled(false);
      }
      else
      {
        radioGroup.clearCheck();
      }
    }
    // Either argument picks which ordered list Next and Previous follow. The checks below give
    // "completed" precedence when both are present.
    Bundle bundleOne = getArguments();
    if(bundleOne!=null)
    {
      completedArgument = bundleOne.getString("completed");
      pendingArgument = bundleOne.getString("pending");

    }


    // -1 means there is no neighbouring lesson in that direction
    if(completedArgument!=null)
    {
      // When no later completed lesson exists, the button and its label are hidden, so
      // completedNextLesson keeps its default 0 and is never used.
      if(lessonPositions.getNextCompletedSerial(completedArgument,lessonId)==-1)
      {
        nextButton.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
      }
      else
      {
        completedNextLesson = lessonPositions.getNextCompletedSerial(completedArgument,lessonId);
      }

      // Same rule in the backward direction: a valid serial is stored, otherwise Previous and its
      // label are hidden.
      if(lessonPositions.getPreviousCompletedSerial(completedArgument,lessonId)!=-1)
      {
        completedPreviousLesson = lessonPositions.getPreviousCompletedSerial(completedArgument,lessonId);
      }
      else
      {
        previousButton.setVisibility(View.GONE);
        previousText.setVisibility(View.GONE);
      }
    }

    else if(pendingArgument!=null)
    {
      if(lessonPositions.getNextPendingSerial(pendingArgument,lessonId)==-1)
      {
        nextButton.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
      }
      else
      {
        pendingNextLesson = lessonPositions.getNextPendingSerial(pendingArgument,lessonId);
      }

      if(lessonPositions.getPreviousPendingSerial(pendingArgument,lessonId)!=-1)
      {
        pendingPreviousLesson = lessonPositions.getPreviousPendingSerial(pendingArgument,lessonId);
      }
      else
      {
        previousButton.setVisibility(View.GONE);
        previousText.setVisibility(View.GONE);
      }
    }


    // Marking Yes checks the Yes radio, lets ProgressStore record completion, then redraws the bar
    // and percentage from MainActivity's static fields as they stand after markCompleted. The Yes
    // row is disabled last so it can't be tapped again until No is chosen.
    yesLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {

        noLayout.setEnabled(true);
        yesRadio.setChecked(true);
        noRadio.setChecked(false);

        progressStore.markCompleted(lessonKey);

        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        yesLayout.setEnabled(false);

      }
    });

    // No re-reads the stored status instead of trusting the field, because Yes changes the saved
    // status through ProgressStore without updating the field.
    noLayout.setOnClickListener(new View.OnClickListener()
    {
      @SuppressLint("SetTextI18n")
      @Override
      public void onClick(View v)
      {
        status = sharedPreferences.getString(lessonKey,"");
        // Only a lesson already Completed goes through ProgressStore.markPending before the bar
        // and percentage are redrawn. For any other status the progress display is left as is.
        if(status.equals("Completed"))
        {
          noRadio.setChecked(true);
          yesRadio.setChecked(false);
          yesLayout.setEnabled(true);
          progressStore.markPending(lessonKey);
          progressBar.setProgress(MainActivity.progress);
          progressPercentage.setText(MainActivity.progressPercentage + "%");
          noLayout.setEnabled(false);
        }

        else
        {
          // The lesson was not completed, so it is only flagged "Pending" through the shared
          // editor. Both radios and rows switch exactly as in the Completed branch.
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
      public void onClick(View v)
      {
        // Going forward requires an answer. With neither radio checked, only the warning dialog
        // appears and no screen is loaded.
        if(!yesRadio.isChecked() && !noRadio.isChecked())
        {
          warningDialog.showErrorDialog();
        }
        else
        {
          // Uses the same precedence as onCreateView: the completed list first, then the pending
          // list, then the fixed next id. The serial chosen earlier is loaded.
          if(completedArgument!=null)
          {
            screensLoader.loadCompletedScreen(completedNextLesson);
          }
          else if(pendingArgument!=null)
          {
            screensLoader.loadPendingScreen(pendingNextLesson);
          }
          else
          {
            screensLoader.loadScreen(nextLessonId);
          }
        }
      }
    });

    previousButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        // Unlike Next, Previous needs no answer, so it loads the previous screen even when neither
        // radio is checked.
        if(completedArgument !=null)
        {
          screensLoader.loadCompletedScreen(completedPreviousLesson);
        }
        else if(pendingArgument!=null)
        {
          screensLoader.loadPendingScreen(pendingPreviousLesson);
        }
        else
        {
          screensLoader.loadScreen(previousLessonId);
        }

      }
    });

    return rootView;
  }

  @Override
  public void onPause() {
    // Removing "service" on pause means the key is present only while this lesson is in the
    // foreground.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
    editor.remove("service");
    editor.apply();

    super.onPause();
  }

  @Override
  public void onResume() {
    // Stores this lesson's id (236) under "service" each time the screen resumes. onPause removes
    // it again.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
    editor.putInt("service",lessonId);
    editor.apply();

    super.onResume();
  }
}
