/*
 * Shows one vocabulary lesson screen (serial 213) with fixed word, translation and example text,
 * lets the reader mark it Completed or Pending, shows overall progress and moves to neighbouring
 * lesson screens. onCreateView binds the views and reads the saved status stored under lessonKey
 * in the default SharedPreferences to restore the Yes/No choice. It then reads the optional
 * "completed" or "pending" argument to decide which list Next and Previous walk. The Yes and No
 * listeners write the status and redraw the progress bar, while Next and Previous hand a serial to
 * pageLoader. onResume and onPause set and clear the shared "service" entry.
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
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Most fields are public and are filled in onCreateView; the click listeners read them later, so
 * they carry the state between view creation and each click.
 */
public class LessonFragment11 extends Fragment {
    public ImageView previousButton, nextButton,nounImage,verbImage,letterImage;

    public RadioButton yesRadio, noRadio;
    public RadioGroup radioGroup;
    public String lessonStatus;
    public TextView previousText, nextText, yesText, noText, doYouText, lessonTitle, numberText, mainWord, rootWords, urduTranslation,relatedWords, englishTranslation,exampleText, englishExample,urduExample,timesCount;
    /**
     * These stay 0 unless SerialNumberStore returns a neighbour other than -1, and only the pair
     * for the active list is read by the Next and Previous listeners.
     */
    public int previousCompletedIndex, completedNextIndex, pendingNextIndex, previousPendingIndex;
    public View rootView;
    public SerialNumberStore lessonIndex;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader pageLoader;
    public ProgressBar progressBar;
    public TextView progressPercent;
    /**
     * Both stay null when no arguments are given, and the listeners then fall back to plain lesson
     * ids; when both are given, completedList wins because it is tested first everywhere.
     */
    public String completedList = null;
    public String pendingList = null;
    /**
     * These three ids must stay consecutive and in step with the text on the numberText view.
     * lessonKey is built once when the field is initialised, so with 213 it is "Lesson213".
     * Changing currentLessonId later does not change the key.
     */
    public int currentLessonId = 213;
    public int nextLessonId = 214;
    public int previousLessonId = 212;
    public String lessonKey = "Lesson" + currentLessonId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Every Next and Previous click goes through this loader, which is given this fragment's
        // FragmentManager.
        pageLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndex = new SerialNumberStore(getContext());
        // The title is only set on API 19 and above, and the cast expects the host activity to be
        // an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is final so the No listener can write "Pending" through it after onCreateView
        // has returned.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The font comes from the app's assets on each view creation and is applied only to the
        // three prompt texts.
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
        progressPercent = rootView.findViewById(R.id.progress_percentrage);
        lessonTitle = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWord = rootView.findViewById((R.id.main_word));
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesCount = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // The lesson content below is fixed for this screen, and the "213" shown in numberText
        // matches currentLessonId.
        lessonTitle.setText("Lesson - 17a");
        timesCount.setText("");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("213");
        mainWord.setText("\u0627\u0650\u0644\u064e\u064a\u0652\u0643\u064e");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("To you ");
        urduTranslation.setText("\u0622\u067e \u06a9\u06cc \u0637\u0631\u0641\u060c \u062a\u0645\u06c1\u0627\u0631\u06cc \u0637\u0631\u0641");
        relatedWords.setText("");
        exampleText.setText("\u0643\u0650\u062a\u0670\u0628\u064c \u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u0670\u0647\u064f \u0627\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u064f\u0628\u0670\u0631\u064e\u0643\u064c O");
        englishExample.setText("(Here is) a book which we have sent down unto you, full of blessings");
        urduExample.setText("(\u06cc\u06c1)  \u0643\u062a\u0627\u0628 \u06c1\u0645 \u0646\u06d2 \u0627\u062a\u0627\u0631\u0627 \u06c1\u06d2\u0627\u0633 \u0643\u0648 \u0622\u067e \u0643\u06cc \u0637\u0631\u0641 \u0628\u0631\u0643\u062a \u0648\u0627\u0644\u06cc \u06c1\u06d2");
        // Overall progress is read into static MainActivity fields, so the value shown here is
        // shared with other screens; both default to 0 when nothing is saved.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        lessonStatus = sharedPreferences.getString(lessonKey, "");
        // The bar uses a fixed maximum of 252, so a stored Progress of 126 fills half of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The saved percentage is written into progressPercent through TextHelper with a fresh
        // StringBuilder and a "%" suffix.
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%", progressPercent);
        // java.util.Objects needs API 19, hence the version check; "Completed" checks Yes and
        // disables it, "Pending" does the opposite, and any other value, including the "" default,
        // leaves neither button checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        // The arguments may carry either list string; getArguments returns null when the fragment
        // was created without any.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedList = bundle.getString("completed");
            pendingList = bundle.getString("pending");
        }
        // A result of -1 means there is no neighbour in that direction, so the button and its
        // label are hidden and the index keeps its 0 default; for example, if 213 is last in the
        // completed list, only Previous stays visible.
        if(completedList !=null){
            if(lessonIndex.getNextCompletedSerial(completedList,currentLessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex =lessonIndex.getNextCompletedSerial(completedList,currentLessonId);
            }
            if(lessonIndex.getPreviousCompletedSerial(completedList,currentLessonId) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex = lessonIndex.getPreviousCompletedSerial(completedList, currentLessonId);
            }

        }else if(pendingList !=null){
            if(lessonIndex.getNextPendingSerial(pendingList,currentLessonId) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex =lessonIndex.getNextPendingSerial(pendingList,currentLessonId);
            }
            if(lessonIndex.getPreviousPendingSerial(pendingList,currentLessonId) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousPendingIndex = lessonIndex.getPreviousPendingSerial(pendingList, currentLessonId);
            }
        }

        // Yes marks the lesson completed through ProgressStore, then redraws the bar and
        // percentage from the MainActivity statics, and disables itself so a second tap cannot
        // repeat the update.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%", progressPercent);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from preferences at click time instead of reusing the
                // value loaded when the view was created.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a lesson already saved as Completed goes through ProgressStore.markPending
                // and a progress redraw; one with no status or Pending just gets "Pending" written
                // directly, and the progress values are left alone.
                if ((lessonStatus.equals("Completed"))) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%", progressPercent);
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
        // Next refuses to move while neither radio button is checked and shows the warning dialog
        // instead.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    warningDialog.showErrorDialog();
                }else {
                    // The same precedence as in onCreateView picks the serial: the completed list
                    // first, then the pending list, then nextLessonId (214).
                    if(completedList !=null) {
                        pageLoader.loadCompletedScreen(completedNextIndex);
                    }else if(pendingList !=null){
                        pageLoader.loadPendingScreen(pendingNextIndex);
                    }else {
                        pageLoader.loadScreen(nextLessonId);
                    }
                }
            }
        });
        // Previous has no answer check and moves straight to the chosen neighbour, or to
        // previousLessonId (212) when no list was passed.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(completedList !=null){
                    pageLoader.loadCompletedScreen(previousCompletedIndex);
                }else if(pendingList !=null){
                    pageLoader.loadPendingScreen(previousPendingIndex);
                }else {
                    pageLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // The same default preferences file is used here as in onCreateView, so "service" sits
        // beside the lesson status and progress keys.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This clears the "service" entry, which onResume() sets to this lesson's id.
        prefs.edit().remove("service").apply();
        // The entry is removed before the superclass pause runs.
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor =prefs.edit();
        // This stores this lesson's id under "service". onPause() removes it again.
        editor.putInt("service",currentLessonId);
        editor.apply();
        super.onResume();
    }
}
