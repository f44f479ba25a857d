/*
 * Shows one vocabulary lesson screen, lesson 118, with fixed word, root, translations and example
 * text. It lets the learner answer yes or no to whether they know the word. It restores and saves
 * that answer as a "Completed" or "Pending" string in default SharedPreferences, through
 * ProgressStore or directly. Completed answers also refresh the overall progress bar from the
 * static fields on MainActivity. Next and previous buttons move through every lesson in number
 * order, or only through the completed or pending serials passed in the fragment arguments.
 * Navigation goes through CompletedandPendingScreensLoader, with SerialNumberStore finding the
 * neighbouring serials.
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

import app.format.TextHelper;
import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment44 extends Fragment {
    public View rootView;
    public ImageView previousButton,nextButton;
    public TextView doYouText,yesText,noText,previousText,nextText,numberText,mainWord,rootWords,urduTranslation,englishTranslation,relatedWords,exampleText,englishExample,urduExample,timesText
            ,lessonTitle;
    public RadioGroup answerGroup;
    public RadioButton yesRadio,noRadio;
    public String status;
    public LinearLayout yesLayout,noLayout;
    public ProgressBar progressBar;

    public TextView progressPercentage;
    public ImageView nounImage,verbImage,letterImage;
    /**
     * Stays null unless the fragment arguments supply it; a non-null value switches navigation to
     * completed-only mode and takes precedence over pendingIds when both are present.
     */
    public String completedIds = null;
    public String pendingIds = null;
    /**
     * Preference key under which this lesson's "Completed" or "Pending" status is stored; it must
     * stay in step with lessonNumber.
     */
    public String lessonKey = "Lesson118";
    public int lessonNumber = 118;
    /**
     * Derived once when the instance is created, so for 118 the plain neighbours are 119 and 117;
     * changing lessonNumber later does not update them.
     */
    public int nextLessonNumber = lessonNumber+1;
    public int previousLessonNumber = lessonNumber-1;
    /**
     * These indices are set only when the navigator finds a neighbour; otherwise they keep 0, but
     * the matching button is hidden so they are never used.
     */
    public int previousCompletedIndex;
    public int nextCompletedIndex,previousPendingIndex, nextPendingIndex;
    public SerialNumberStore navigator;
    public CompletedandPendingScreensLoader loader;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader gets this fragment's manager so the navigation buttons can swap in other
        // lesson screens.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The title is set only on API 19 and above, and the cast requires the host activity to be
        // an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-answer listener, which writes "Pending" directly in
        // one branch.
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(font);
        noText.setTypeface(font);
        doYouText.setTypeface(font);
        answerGroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView)rootView.findViewById(R.id.progress_percentrage);
        lessonTitle=(TextView) rootView.findViewById(R.id.part);
        numberText =(TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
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
        // Everything from here to the urdu example is fixed content for this one lesson entry.
        lessonTitle.setText("Lesson - 10a");
        timesText.setText("13");
        // Only the noun box is shown checked, and the word and roots below use nounColor, marking
        // this entry as a noun.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("118");
        mainWord.setText("\u062d\u064f\u0633\u0652\u0646");
        rootWords.setText("\u062d \u0633 \u0646 (\u0643\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Good, Beautiful");
        urduTranslation.setText("\u0627\u0686\u06be\u0627\u0626\u06cc\u060c \u062e\u0648\u0628\u0635\u0648\u0631\u062a\u064a");
        relatedWords.setText("");
        exampleText.setText("\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0623\u064e\u0639\u0650\u0646\u0651\u0650\u064a \u0639\u064e\u0644\u0670\u0649 \u0630\u0650\u0643\u0652\u0631\u0650\u0643\u064e \u0648\u064e\u0634\u064f\u0643\u0652\u0631\u0650\u0643\u064e \u0648\u064e\u062d\u064f\u0633\u0652\u0646\u0650 \u0639\u0650\u0628\u064e\u0627\u062f\u064e\u062a\u0650\u0643\u064e O");
        englishExample.setText("O Allah, Help me to remember You and to give thanks to You and to worship You in the best possible way");
        urduExample.setText("\u0627\u06d2\u0627\ufdf2! \u0645\u062f\u062f \u0641\u0631\u0645\u0627\u0645\u06cc\u0631\u06cc \u062a\u062c\u06be\u06d2\u06cc\u0627\u062f \u06a9\u0631\u0646\u06d2 \u067e\u0631 \u0627\u0648\u0631 \u062a\u06cc\u0631\u0627 \u0634\u06a9\u0631 \u06a9\u0631\u0646\u06d2 \u067e\u0631 \u0627\u0648\u0631 \u062a\u06cc\u0631\u06cc \u0627\u0686\u06be\u06cc \u0639\u0628\u0627\u062f\u062a");



        // Overall progress is copied into static MainActivity fields so the listeners below and
        // other screens read the same numbers.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        status = sharedPreferences.getString(lessonKey, "");
        // With a maximum of 252, a stored progress of 126 fills exactly half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // Writes the stored percentage plus a "%" suffix into the percentage label through the
        // helper, using a fresh builder.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);

        // Restores the saved answer. After "Completed" the yes row is disabled so tapping it again
        // cannot repeat markCompleted, and after "Pending" the no row is disabled. Any other
        // value, including the "" default, leaves both radios unchecked, which makes the next
        // button show the warning until the learner answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are optional; without them both id strings stay null and navigation steps
        // through all lessons by number.
        Bundle args=getArguments();
        if(args!=null)
        {
            completedIds = args.getString("completed");
            pendingIds = args.getString("pending");
        }


        // -1 means there is no further lesson in that direction, so the button is hidden
        if(completedIds!=null)
        {

            // A result of -1 means no completed lesson after this one, so the next controls are
            // hidden. Otherwise the lookup is repeated and its result stored for the next button.
            if(navigator.getNextCompletedSerial(completedIds,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedIndex = navigator.getNextCompletedSerial(completedIds, lessonNumber);
            }

            if(navigator.getPreviousCompletedSerial(completedIds,lessonNumber)==-1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedIds, lessonNumber);
            }
        }
        else if(pendingIds!=null)
        {
            // Pending mode follows the same -1 rule, using the pending serial lookups instead.
            if(navigator.getNextPendingSerial(pendingIds, lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextPendingIndex = navigator.getNextPendingSerial(pendingIds, lessonNumber);
            }
            if(navigator.getPreviousPendingSerial(pendingIds,lessonNumber)==-1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingIds, lessonNumber);
            }
        }

        // Marking the lesson as known goes through ProgressStore, and the bar and label are then
        // redrawn from MainActivity.progress and MainActivity.progressPercentage. The yes row is
        // disabled last, so a second tap cannot count the lesson twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                yesLayout.setEnabled(false);
            }
        });
        // Saying no behaves differently depending on the stored status.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again here rather than taken from onCreateView, because the yes
                // listener may have changed it since the view was built.
                status=sharedPreferences.getString(lessonKey, "");
                // Only a lesson that was Completed goes through markPending and refreshes the bar,
                // so progress is only taken back when it was previously given.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    noLayout.setEnabled(false);
                } else {
                    // A lesson with no stored answer, or one already Pending, just becomes
                    // "Pending" in preferences and the progress display is left unchanged.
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
                // Moving forward requires an answer; the previous button has no such check.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                }
                else {
                    // The mode is chosen in the same order as in onCreateView: completed ids
                    // first, then pending ids, then plain lesson numbers.
                    if(completedIds!=null)
                    {
                        // For 118 in plain mode this branch is skipped and loadScreen receives
                        // 119.
                        loader.loadCompletedScreen(nextCompletedIndex);
                    }
                    else if(pendingIds!=null)
                    {
                        loader.loadPendingScreen(nextPendingIndex);
                    }
                    else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }

        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back does not require an answer, and it uses the indices stored during
                // onCreateView or, in plain mode, 117.
                if(completedIds!=null)
                {
                loader.loadCompletedScreen(previousCompletedIndex);
                }
                else if(pendingIds!=null)
                {
                    loader.loadPendingScreen(previousPendingIndex);
                }
                else {
                    loader.loadScreen(previousLessonNumber);
                }

            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Preferences are fetched again here because the instance from onCreateView is a local
        // there, not a field.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Passes the "service" key and a default of 0 to the helper before the fragment pauses.
        TextHelper.migratePreference(sharedPreferences, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records this lesson's number under "service" each time the fragment resumes. The read
        // just after sees 118 even though apply writes to disk asynchronously, because apply
        // updates the in-memory preferences at once.
        editor.putInt("service", lessonNumber);
        editor.apply();
        int value = sharedPreferences.getInt("service", 0);
        super.onResume();
    }

}
