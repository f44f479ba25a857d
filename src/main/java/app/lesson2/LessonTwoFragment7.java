/*
 * Shows the vocabulary screen for lesson 59, with its word, translations and example hard-coded
 * into the inflated layout. The screen lets the user mark the lesson completed or pending through
 * two tappable layouts, and offers next and previous navigation. Status and progress live in the
 * default SharedPreferences and are mirrored into static MainActivity fields, which the click
 * handlers redraw after each ProgressStore call. Fragment arguments decide whether navigation
 * walks the completed list, the pending list or plain lesson numbers. While the screen is resumed,
 * the "service" preference holds this lesson number.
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

public class LessonTwoFragment7 extends Fragment {
    public View rootView;
    public String completedKey = null;
    public String pendingKey = null;
    public TextView doYouText;
    public RadioGroup radioGroup;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView previousText;
    public TextView nextText;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView yesText;
    public TextView noText;
    public ProgressBar progressBar;
    public TextView partLabel;
    public TextView mainWord;
    public TextView rootWords;
    public TextView englishTranslation;
    public TextView urduTranslation;
    public TextView relatedWords;
    public TextView numberText;
    public TextView exampleText;
    public TextView englishExample;
    public TextView urduExample;
    public TextView timesText;
    public TextView progressPercentText;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    /**
     * Preference key whose stored value is "Completed" or "Pending"; a missing value means the
     * user has not answered yet.
     */
    public String lessonKey = "Lesson59";
    public int lessonNumber = 59;
    public String lessonStatus;
    public CompletedandPendingScreensLoader lessonLoader;
    /**
     * The four serial fields stay 0 unless SerialNumberStore returns something other than -1; in
     * that case the matching button is hidden, so its click handler cannot use the 0.
     */
    public int nextCompletedIndex;
    public int previousCompletedIndex;
    public int nextPendingIndex;
    public int previousPendingIndex;
    /**
     * Neighbouring lesson numbers, used only when neither a "completed" nor a "pending" argument
     * was supplied.
     */
    public int nextLessonNumber = 60;
    public int previousLessonNumber = 58;
    public SerialNumberStore lessonStore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        ProgressStore progressStore = new ProgressStore(getContext());
        WarningDialog warningDialog = new WarningDialog(getContext());
        lessonStore = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both requireNonNull calls throw NullPointerException when the fragment has no
            // activity or the activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }

        //using sharepreference variable to see if user has already clicked a radiobutton
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is captured by the no-layout listener below and reused on every tap.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from assets on each view creation and applied to the question and the
        // yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //finding viewID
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
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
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

        //settingText
        partLabel.setText("Lesson - 5b");
        timesText.setText("416");
        // Only the orange box is shown checked, with the blue and red boxes unchecked, and the
        // word colours below use letterColor to match.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("59");
        mainWord.setText("عَنْ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("With");
        urduTranslation.setText("سے");
        relatedWords.setText("");
        exampleText.setText("رَضِىَ اللهُ عَنْهُمْ O");
        englishExample.setText("May Allah be pleased with him");
        urduExample.setText("راضی ہوا اللہ ان سب سے");


        //progressbarData
        MainActivity.progress = sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);
        lessonStatus = sharedPreferences.getString(lessonKey,"");
        // The bar is drawn against a fixed maximum of 252, so a stored progress of 126 fills half
        // of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        //restoring the saved radio button state
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the saved answer. The already chosen side is disabled so tapping it again
            // cannot repeat the mark, while the other side stays tappable. An empty or unknown
            // status clears both radios.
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

        // Both keys may be absent, which leaves sequential navigation by lesson number.
        if(getArguments()!=null){
            completedKey = getArguments().getString("completed");
            pendingKey = getArguments().getString("pending");
        }

        // When both keys are present, the completed list wins and the pending key is ignored for
        // navigation.
        if (completedKey!=null) {
           // A result of -1 means lesson 59 has no later entry in the completed list, so the next
           // arrow and its label are removed. Any other value is stored as the target serial. The
           // store is queried a second time to obtain that value.
           if(lessonStore.getNextCompletedSerial(completedKey,lessonNumber)==-1) {
               nextButton.setVisibility(View.GONE);
               nextText.setVisibility(View.GONE);
           } else {
               nextCompletedIndex = lessonStore.getNextCompletedSerial(completedKey,lessonNumber);
           }
           if(lessonStore.getPreviousCompletedSerial(completedKey,lessonNumber)!=-1) {
               previousCompletedIndex = lessonStore.getPreviousCompletedSerial(completedKey,lessonNumber);
           }else {
               previousButton.setVisibility(View.GONE);
               previousText.setVisibility(View.GONE);
           }
        }else {
            // Same pattern as the completed branch, using the pending-list lookups and the pending
            // index fields.
            if (pendingKey!=null) {
                if(lessonStore.getNextPendingSerial(pendingKey,lessonNumber)==-1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingIndex = lessonStore.getNextPendingSerial(pendingKey,lessonNumber);
                }
                if(lessonStore.getPreviousPendingSerial(pendingKey,lessonNumber)!=-1) {
                    previousPendingIndex = lessonStore.getPreviousPendingSerial(pendingKey,lessonNumber);
                } else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }

            }
        }


        // Marking as completed goes through ProgressStore, and the bar and percentage are then
        // redrawn from the MainActivity statics. This order matters: redrawing first would show
        // the old totals. Disabling this layout afterwards blocks a second completion until "no"
        // is chosen.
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
                //implementing sharedPreference to check if user has clicked a radiobutton already
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a lesson that was completed goes through ProgressStore.markPending and
                // redraws the progress. A lesson with no status or an already pending one just has
                // "Pending" written directly, leaving the progress figures untouched.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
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

        //handling clickListeners for buttons
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires one of the radios to be checked; with neither checked,
                // the warning dialog is shown instead of loading a screen.
                if(yesRadio.isChecked() || noRadio.isChecked()) {
                    // The target follows the same precedence as in onCreateView: completed serial
                    // first, then pending serial, then the next lesson number.
                    if(completedKey!=null) {
                        lessonLoader.loadCompletedScreen(nextCompletedIndex);
                    } else {
                        if(pendingKey!=null) {
                            lessonLoader.loadPendingScreen(nextPendingIndex);
                        } else {
                            lessonLoader.loadScreen(nextLessonNumber);
                        }
                    }
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back has no answer check, so the user can leave without marking the lesson.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedKey!=null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else {
                    if(pendingKey!=null) {
                        lessonLoader.loadPendingScreen(previousPendingIndex);
                    } else {
                        lessonLoader.loadScreen(previousLessonNumber);
                    }
                }
            }
        });
        return rootView;

    }

    @Override
    public void onPause() {
        // The "service" entry is removed when the screen is paused, so it exists only while this
        // lesson is in the foreground.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records lesson 59 under "service" each time the screen resumes. This pairs with the
        // removal in onPause.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
