/*
 * Builds one vocabulary lesson screen from a shared layout, fills it with fixed text and images,
 * and lets the learner mark the lesson completed or pending. When the view is created, it reads
 * the saved status under lessonKey and the overall progress from default SharedPreferences. Taps
 * on the yes and no layouts change that status through ProgressStore or the editor, then redraw
 * the bar from MainActivity's static progress fields. Optional "completed" or "pending" arguments
 * choose which list Next and Previous walk: SerialNumberStore supplies the neighbour indexes and
 * CompletedandPendingScreensLoader opens the target. onResume and onPause bracket the visible
 * period by writing and then removing one preference key.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * One lesson screen (number 225). It opens its neighbours in one of three modes: the completed
 * list, the pending list, or plain sequential order.
 */
public class Lesson225Fragment extends Fragment {
  /**
   * View references are filled once by findViewById in onCreateView, and the click handlers read
   * them afterwards, so none of them may be used before the view is created.
   */
  public TextView doYouText;
  public TextView yesText;
  public TextView noText;
  public RadioGroup radioGroup;
  public ImageView previousButton;
  public ImageView nextButton;
  public TextView previousText;
  public TextView nextText;
  public RadioButton yesRadio;
  public RadioButton noRadio;
  public TextView partText;
  public TextView numberText;
  public TextView mainWordText;
  public TextView rootWordsText;
  public TextView urduTranslation;
  public TextView englishTranslation;
  public TextView relatedWordsText;
  public TextView exampleText;
  public TextView englishExampleText;
  public TextView urduExampleText;
  public TextView timesText;
  public ImageView nounImage;
  public ImageView verbImage;
  public ImageView letterImage;
  public ProgressBar progressBar;
  public TextView progressText;

  public LinearLayout yesLayout;
  public LinearLayout noLayout;
  public View rootView;
  /**
   * Holds the stored status as last read, at view creation or on a no tap. A yes tap writes
   * through ProgressStore and does not refresh this field.
   */
  public String status;
  /**
   * The value stored under this key is "Completed" or "Pending". It is absent until the learner
   * picks one.
   */
  public String lessonKey = "Lesson225";
  /**
   * Passed to every navigator lookup. The next and previous numbers below are used only when
   * neither list argument is present, in plain sequential order.
   */
  public int lessonNumber = 225;
  public int nextLessonNumber = 226;
  public int previousLessonNumber = 224;

  /**
   * Built from the fragment manager in onCreateView and used by both navigation handlers to open
   * the target screen.
   */
  public CompletedandPendingScreensLoader screensLoader;

  /**
   * Both stay null unless the arguments carry them, and which one is non-null decides the
   * navigation mode for the whole screen.
   */
  public String completedLessons;
  public String pendingLessons;
  /**
   * Only the pair for the active mode is ever assigned. The other pair keeps its default of 0 and
   * is never read, because the handlers check the same list fields in the same order.
   */
  public int completedNextIndex;
  public int pendingNextIndex;
  public int completedPreviousIndex;
  public int pendingPreviousIndex;
  /**
   * Created in onCreateView, so the index lookups depend on the context of the attached activity.
   */
  public SerialNumberStore navigator;

  /**
   * Fragments need a public no-argument constructor so the system can recreate them. The explicit
   * nulls match the defaults, so the mode is still decided only by the arguments.
   */
  public Lesson225Fragment() {
    completedLessons = null;
    pendingLessons = null;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The third argument is false because the fragment manager attaches the returned view itself.
    // Attaching it here as well would add it to the container twice.
    rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
    AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
    screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
    // These helpers are locals captured by the anonymous click listeners below. They are rebuilt
    // each time the view is created, not kept across views.
    WarningDialog showError = new WarningDialog(getContext());
    ProgressStore progressStore = new ProgressStore(getContext());
    navigator = new SerialNumberStore(getContext());
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    // One editor is created here and reused by the no handler. apply writes asynchronously, so a
    // read straight after it returns the in-memory value.
    @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor editor = preferences.edit();
    // The asset font is applied only to the question and the yes and no labels. The lesson texts
    // keep the layout's fonts.
    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
    doYouText = rootView.findViewById(R.id.do_you);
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
    progressText = rootView.findViewById(R.id.progress_percentrage);

    partText = rootView.findViewById(R.id.part);
    numberText = rootView.findViewById(R.id.number1);
    mainWordText = rootView.findViewById(R.id.main_word);
    rootWordsText = rootView.findViewById(R.id.root_words);
    urduTranslation = rootView.findViewById(R.id.urdu_translation);
    englishTranslation = rootView.findViewById(R.id.english_translation);
    relatedWordsText = rootView.findViewById(R.id.related_words);
    exampleText = rootView.findViewById(R.id.example);
    englishExampleText = rootView.findViewById(R.id.eng_exampe);
    urduExampleText = rootView.findViewById(R.id.urdu_exampe);
    timesText = rootView.findViewById(R.id.no_of_times);
    nounImage = rootView.findViewById(R.id.noun_image);
    verbImage = rootView.findViewById(R.id.verb_image);
    letterImage = rootView.findViewById(R.id.letter_image);
    yesLayout = rootView.findViewById(R.id.yes_layout);
    noLayout = rootView.findViewById(R.id.no_layout);

    // Fixed content for this lesson. The checked red box and the verbColor on the main word and
    // root go together, so changing the word type means changing both the images and the colours.
    partText.setText("Lesson - 17b");
    timesText.setText("31");
    nounImage.setImageResource(R.drawable.blue_box_unchecked);
    verbImage.setImageResource(R.drawable.red_box_checked);
    letterImage.setImageResource(R.drawable.orange_box_unchecked);
    numberText.setText("225");
    mainWordText.setText("\u0627\u0650\u0639\u0652\u0644\u064e\u0645\u0652");
    rootWordsText.setText("\u0639 \u0644 \u0645 (\u0633\u0640)");
    rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
    mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
    englishTranslation.setText("Know!");
    urduTranslation.setText("\u062c\u0627\u0646");
    relatedWordsText.setText("\u0627\u0650\u0639\u0652\u0644\u064e\u0645\u0652\u060c \u0627\u0650\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0652\u0627\u060c \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0644\u064e\u0645\u0652\u060c \u0644\u064e\u0627 \u062a\u064e\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0652\u0627");
    exampleText.setText("\u0641\u064e\u0627\u0639\u0652\u0644\u064e\u0645\u0652 \u0627\u064e\u0646\u0651\u064e\u0647\u0657 \u0644\u064e\u0627\u06e4 \u0627\u0650\u0644\u0647\u064e \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0647\u064f O");
    englishExampleText.setText("So know, [O Muhammad], that there is no deity except Allah");
    urduExampleText.setText("\u067e\u0633 \u062a\u0648 \u062c\u0627\u0646 \u0644\u06d2 \u06a9\u06c1 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2 \u06a9\u0648\u0626\u06cc \u0645\u0639\u0628\u0648\u062f \u0633\u0648\u0627\u0626\u06d2 \u0627\u0644\u0644\u06c1 \u06a9\u06d2");
    // The shared progress statics are loaded from preferences, with 0 as the default, each time
    // this view is created.
    MainActivity.progress = preferences.getInt("Progress", 0);
    MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0f);
    // The default "" keeps status non-null, so the equals checks below and in the no handler never
    // receive null.
    status = preferences.getString(lessonKey, "");

    // The bar's maximum is 252, so a stored progress of 126 fills half of it. The percentage text
    // does not depend on this maximum.
    progressBar.setMax(252);
    progressBar.setProgress(MainActivity.progress);
    // A float concatenated into a string keeps its decimal part: 50.0 is shown as "50.0%".
    progressText.setText(MainActivity.progressPercentage + "%");
    // On API levels below 19 the saved choice is not restored, and the radio group keeps its
    // layout default.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Objects.equals is used here, and the no handler uses String.equals on the same re-read
      // value.
      if (Objects.equals(status, "Completed")) {
        radioGroup.check(R.id.yes_radio);
        // The layout that matches the current state is disabled, and only the opposite choice
        // stays tappable.
        yesLayout.setEnabled(false);
        noLayout.setEnabled(true);
      } else if (Objects.equals(status, "Pending")) {
        radioGroup.check(R.id.no_radio);
        yesLayout.setEnabled(true);
        noLayout.setEnabled(false);
      } else {
        // A missing status (default "") leaves neither radio checked, so Next shows the warning
        // until a choice is made.
        radioGroup.clearCheck();
      }
    }
    // If both lists arrive in the arguments, the completed list wins. The same order is used here
    // and in both click handlers.
    Bundle bundle = getArguments();
    // getString returns null for an absent key, so a bundle that carries neither key leaves the
    // screen in plain sequential mode.
    if(bundle != null){
      completedLessons = bundle.getString("completed");
      pendingLessons = bundle.getString("pending");
    }
    // Hide navigation buttons when there is no neighbouring lesson in the list
    if(completedLessons != null){
      // -1 means there is no neighbour in the list. The index field then keeps its default of 0,
      // but the hidden button cannot be tapped.
      if (navigator.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
        nextButton.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
      }
      else{
        completedNextIndex = navigator.getNextCompletedSerial(completedLessons, lessonNumber);
      }
      if (navigator.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1) {
        completedPreviousIndex = navigator.getPreviousCompletedSerial(completedLessons, lessonNumber);
      }
      else{
        previousButton.setVisibility(View.GONE);
        previousText.setVisibility(View.GONE);
      }
    }
    else if (pendingLessons != null){
      if (navigator.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
        nextButton.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
      }
      else{
        pendingNextIndex = navigator.getNextPendingSerial(pendingLessons, lessonNumber);
      }
      if (navigator.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1) {
        pendingPreviousIndex = navigator.getPreviousPendingSerial(pendingLessons, lessonNumber);
      }
      else{
        previousButton.setVisibility(View.GONE);
        previousText.setVisibility(View.GONE);
      }
    }
    // Marks the lesson completed. Enabling the no layout first lets the learner undo straight
    // away.
    yesLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        noLayout.setEnabled(true);
        yesRadio.setChecked(true);
        noRadio.setChecked(false);
        progressStore.markCompleted(lessonKey);
        // The bar is redrawn from the MainActivity statics straight after marking, so it shows
        // whatever they hold once markCompleted returns.
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");
        // Disabled after marking so that tapping again cannot mark the lesson a second time. The
        // no layout was enabled above so the learner can undo.
        yesLayout.setEnabled(false);
      }
    });
    // Moves the lesson to pending. Only this handler reads the stored status at tap time.
    noLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Re-read from preferences because a tap on yes can change the stored value after
        // onCreateView, and that tap does not update this field.
        status = preferences.getString(lessonKey, "");
        // Only a lesson already marked completed goes through markPending and a progress refresh.
        // An unset or pending lesson just gets "Pending" written, and progress is left as is.
        if(status.equals("Completed")){
          noRadio.setChecked(true);
          yesRadio.setChecked(false);
          yesLayout.setEnabled(true);
          progressStore.markPending(lessonKey);
          progressBar.setProgress(MainActivity.progress);
          progressText.setText(MainActivity.progressPercentage + "%");
          noLayout.setEnabled(false);
        }
        else {
          noRadio.setChecked(true);
          yesRadio.setChecked(false);
          yesLayout.setEnabled(true);
          noLayout.setEnabled(false);
          editor.putString(lessonKey, "Pending");
          editor.apply();
        }
      }
    });
    // Radio states are read from the buttons themselves, so a choice restored at view creation
    // counts as an answer just as a tap does.
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Moving forward needs a yes or no answer. Moving back does not.
        if(yesRadio.isChecked() || noRadio.isChecked()){
          if (completedLessons != null) {
            screensLoader.loadCompletedScreen(completedNextIndex);
          }
          else if(pendingLessons != null){
            screensLoader.loadPendingScreen(pendingNextIndex);
          }
          else{
            // In sequential mode the target is a fixed number: from 225 this opens 226 whatever
            // either list holds.
            screensLoader.loadScreen(nextLessonNumber);
          }
        }
        else{
          // A status must be chosen before moving on
          showError.showErrorDialog();
        }
      }
    });
    // Previous uses the same mode order as Next, so the index it passes was computed for the same
    // list.
    previousButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (completedLessons != null) {
          screensLoader.loadCompletedScreen(completedPreviousIndex);
        }
        else if(pendingLessons != null){
          screensLoader.loadPendingScreen(pendingPreviousIndex);
        }
        else {
          // From 225, sequential mode goes back to 224.
          screensLoader.loadScreen(previousLessonNumber);
        }
      }
    });
    return rootView;
  }

  /**
   * The lesson number is written only after super.onResume has run.
   */
  @Override
  public void onResume() {
    super.onResume();
    // "service" holds the current lesson number only while this screen is resumed. onPause removes
    // it.
    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
    editor.putInt("service", lessonNumber);
    editor.apply();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removed here so the key does not outlive the visible screen.
    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
  }
}
