/*
 * Displays vocabulary entry 151 on a shared lesson layout and records whether the user has learned
 * it as "Completed" or "Pending" under keyLesson in default SharedPreferences. onCreateView binds
 * the views, sets the fixed texts, and reloads both the saved answer and the progress bar. It then
 * installs Yes, No, next and previous listeners, which share the fields and the captured editor
 * and ProgressStore. The fragment arguments pick navigation through the completed list, the
 * pending list, or plain order via nextNo and previousNo. While resumed, the "service" preference
 * holds lessonNumber, and onPause removes it.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class Lesson151Fragment extends Fragment{

    public TextView partText,numberText,engExampletext,urduExampletext,verbmainword,urduTrans,engTrans,rootWords,relatedWords,example,noOfTimes,doYouText,yesText,noText;
    public View rootView;
    public RadioGroup radioGroup;
    public RadioButton yesButton,noButton;
    public LinearLayout yesLinear,noLinear;
    public ProgressBar progressBar;
    public TextView progressView;
    public ImageView nextButton, previousButton;
    public TextView nextText,previousText;
    /**
     * Next serial within the completed list; it is assigned only when the lookup does not return
     * -1, and in that case the next arrow is hidden.
     */
    public int completedPosition;
    /**
     * Next serial within the pending list, under the same -1 rule as the completed one.
     */
    public int pendingPosition;
    /**
     * Previous-arrow serials for the two list modes; a -1 lookup hides that arrow instead.
     */
    public int previousCompletedPosition;
    public int previousPendingPosition;
    public ImageView nounImg,verbImg,letterImg;
    public CompletedandPendingScreensLoader pageLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * status caches the stored answer, "" when none is saved. The "completed" and "pending"
     * arguments fill completedLesson and pendingLesson, and completed takes priority wherever both
     * are tested.
     */
    public String status,completedLesson = null, pendingLesson = null;
    /**
     * Key under which this lesson's answer is saved and which ProgressStore receives; each lesson
     * screen needs its own.
     */
    public String keyLesson = "Lesson151";
    /**
     * lessonNumber is this screen's serial for list lookups and for "service"; the plain-order
     * neighbours are 152 and 150.
     */
    public int lessonNumber = 151;
    public int nextNo = 152;
    public int previousNo = 150;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The arrow listeners swap screens through this loader.
        pageLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        // Captured by the listeners below; Java permits this only because these locals are
        // effectively final.
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());
        //actionBar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Fails with ClassCastException if the hosting activity is not an AppCompatActivity.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }

        //progress bar
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The No listener keeps using this editor to save "Pending".
        SharedPreferences.Editor editor = settingsPrefs.edit();

        //Custom font
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        // Only the question and the Yes/No labels take the asset font.
        yesText.setTypeface(type);
        noText.setTypeface(type);
        doYouText.setTypeface(type);


        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        yesButton = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noButton = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressView = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        verbmainword = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTrans = (TextView) rootView.findViewById(R.id.urdu_translation);
        engTrans = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        example = (TextView) rootView.findViewById(R.id.example);
        engExampletext = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampletext = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImg = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImg = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImg = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLinear = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLinear = (LinearLayout) rootView.findViewById(R.id.no_layout);


        // Entry-specific content for 151: the part label, the count in noOfTimes, the checked
        // middle box, the word and its root in verbColor, the translations, and one example verse
        // with its renderings.
        partText.setText("Lesson - 13a");
        noOfTimes.setText("13");
        nounImg.setImageResource(R.drawable.blue_box_unchecked);
        verbImg.setImageResource(R.drawable.red_box_checked);
        letterImg.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("151");
        verbmainword.setText("مَلِك");
        rootWords.setText("م ل ك (ض)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        verbmainword.setTextColor(getResources().getColor(R.color.verbColor));
        engTrans.setText("King");
        urduTrans.setText("بادشاہ");
        relatedWords.setText("");
        example.setText("مَلِكِ النَّاسِ O");
        engExampletext.setText("The King of Mankind");
        urduExampletext.setText("لوگوں کے بادشاہ کی");

        // Stored into MainActivity's statics, which the Yes and No listeners re-read after calling
        // ProgressStore.
        MainActivity.progress = settingsPrefs.getInt("Progress", 0);
        MainActivity.progressPercentage = settingsPrefs.getFloat("ProgressPercentage", 0);

        status = settingsPrefs.getString(keyLesson, "");
        // The bar's scale is 0 to 252; the percentage label is a float plus "%", so 0 prints as
        // "0.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressView.setText(MainActivity.progressPercentage + "%");
        // The saved answer is reapplied only on API 19 and above. "Completed" checks Yes and locks
        // the Yes row, "Pending" checks No and locks the No row, and anything else unchecks both.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLinear.setEnabled(false);
                noLinear.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLinear.setEnabled(true);
                noLinear.setEnabled(false);
            }
            else {
                radioGroup.clearCheck();
            }
        }
        // Missing arguments leave both strings null, which selects plain numeric navigation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }

        // A -1 from either completed lookup hides that arrow with its label; for example, the
        // first completed lesson loses its previous arrow.
        if (completedLesson != null) {
            if (lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedPosition = lessonNavigator.getNextCompletedSerial(completedLesson, lessonNumber);
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedPosition = lessonNavigator.getPreviousCompletedSerial(completedLesson, lessonNumber);
            }
        } else if (pendingLesson != null) {
            // The pending list is used only when the completed argument is null.
            if (lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingPosition = lessonNavigator.getNextPendingSerial(pendingLesson, lessonNumber);
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingPosition = lessonNavigator.getPreviousPendingSerial(pendingLesson, lessonNumber);
            }
        }
        // Marks the lesson completed and refreshes the bar. It then locks the Yes row and unlocks
        // No, so repeated Yes taps are ignored until No is tapped.
        yesLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLinear.setEnabled(true);
                yesButton.setChecked(true);
                noButton.setChecked(false);
                progressStore.markCompleted(keyLesson);
                progressBar.setProgress(MainActivity.progress);
                progressView.setText(MainActivity.progressPercentage + "%");
                yesLinear.setEnabled(false);
            }
        });
        noLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on every tap, since an earlier Yes tap may have saved "Completed".
                status = settingsPrefs.getString(keyLesson, "");
                // Only a lesson saved as "Completed" is passed to markPending and triggers a bar
                // redraw. A lesson with no answer, or one already pending, just gets "Pending"
                // written through the shared editor.
                if (status.equals("Completed")) {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLinear.setEnabled(true);
                    progressStore.markPending(keyLesson);
                    progressBar.setProgress(MainActivity.progress);
                    progressView.setText(MainActivity.progressPercentage + "%");
                    noLinear.setEnabled(false);
                }
                else {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLinear.setEnabled(true);
                    noLinear.setEnabled(false);
                    editor.putString(keyLesson,"Pending");
                    editor.apply();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires a checked answer, otherwise the warning dialog appears;
                // after that, the mode order matches the setup above.
                if (!yesButton.isChecked() && !noButton.isChecked()) {
                    warningDialog.showErrorDialog();
                }  else if (completedLesson != null) {
                    pageLoader.loadCompletedScreen(completedPosition);
                } else if (pendingLesson != null) {
                    pageLoader.loadPendingScreen(pendingPosition);
                } else {
                    pageLoader.loadScreen(nextNo);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs no answer, so this listener has no radio check.
                if (completedLesson != null) {
                    pageLoader.loadCompletedScreen(previousCompletedPosition);
                } else if (pendingLesson != null) {
                    pageLoader.loadPendingScreen(previousPendingPosition);
                } else {
                    // Without list arguments the previous screen is simply 150.
                    pageLoader.loadScreen(previousNo);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // forget the lesson that was on screen
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settingsPrefs.edit();
        // Removed rather than zeroed, so readers of "service" get their own default while no
        // screen has written it.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        // remember the lesson now on screen
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settingsPrefs.edit();
        // Rewritten on each resume, so returning to this screen sets it back to 151.
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();
    }
}
