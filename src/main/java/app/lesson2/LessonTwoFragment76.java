/*
 * Shows lesson 27, a single vocabulary word with its translations and an example verse, and lets
 * the learner answer yes or no to mark it completed or pending. onCreateView binds every view and
 * fills in fixed content. It then restores the saved answer and the progress bar from the lesson's
 * stored status and the shared progress values in the default SharedPreferences. Optional
 * "completed" or "pending" argument strings switch navigation from plain lesson numbers 26 and 28
 * to neighbours within that list, found through SerialNumberStore. onResume and onPause keep this
 * lesson number under the "service" key only while the fragment is resumed.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment76 extends Fragment {

    public TextView doYouText, yesText, noText, mainWord, lessonTitle, lessonNumberText,rootWords,englishTranslation, urduTranslation, relatedWords,
            arabicExample, englishExample, urduExample,noOfTimes;
    public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup answerGroup;
    public TextView nextText, previousText;
    public View rootView;

    /**
     * Fallback neighbours, used only when neither list argument was given; onCreateView sets them
     * to 26 and 28.
     */
    public int previousLessonNumber, nextLessonNumber;
    public CompletedandPendingScreensLoader screenLoader;
    /**
     * Preference key for this lesson's status; the code compares it with "Completed" and
     * "Pending", and a missing key reads as an empty string.
     */
    public String lessonKey = "Lesson27", lessonStatus;
    public int lessonNumber = 27;

    public ProgressBar progressBar;
    public TextView progressPercentageText;

    /**
     * Neighbour serials within the completed or pending list. They stay 0 when the store returns
     * -1, but the matching button is hidden in that case.
     */
    public int previousCompletedIndex, previousPendingIndex;
    public int completedNextIndex, pendingNextIndex;

    public SerialNumberStore progressCalculator;

    /**
     * Filled from fragment arguments; if both are non-null, every branch below uses completedList
     * first.
     */
    public String completedList = null, pendingList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        nextLessonNumber = 28;
        previousLessonNumber = 26;

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());

        progressCalculator = new SerialNumberStore(getContext());

        // requireNonNull throws unless the fragment is attached to an AppCompatActivity that has a
        // support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) Objects.requireNonNull(getActivity());
            ActionBar actionBar = Objects.requireNonNull(activity.getSupportActionBar());
            actionBar.setTitle("Details");
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from assets on every view creation and applied only to the three
        // question texts below.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        answerGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);

        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);

        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);

        lessonTitle = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);

        mainWord = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);

        arabicExample = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);

        noOfTimes = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        lessonTitle.setText("Lesson - 2b");

        lessonNumberText.setText("27");

        noOfTimes.setText("4");

        // Of the three images, only the letter image shows the checked drawable; the noun and verb
        // images stay unchecked.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);

        mainWord.setText("نَعَمْ");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.letterColor));
        mainWord.setTextColor(getResources().getColor(R.color.letterColor));
        englishTranslation.setText("Yes");
        urduTranslation.setText("ہاں");
        relatedWords.setText("");
        arabicExample.setText("قَالَ نَعَمْ وَاِنَّكُمْ لَمِنَ الْمُقَرَّبِيْنَ O");
        englishExample.setText("He said, Yes, and, [moreover], you will be among those made near [to me]");
        urduExample.setText("(فرعون) بولا :ہاں! اور بیشک تم مقرب ہوجاؤ گے");

        // The stored values are copied into MainActivity statics, which the click handlers later
        // redraw from. With no saved data the bar shows 0 and the text reads "0.0%", since the
        // float 0 prints as 0.0.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);

        lessonStatus = sharedPreferences.getString(lessonKey, "");

        // The bar's scale is fixed at 252, so the stored progress is shown as a raw count against
        // that maximum.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

        // Restores the answer from the stored status. "Completed" checks yes and disables the yes
        // row so it cannot be re-marked. "Pending" checks no and disables the no row. Any other
        // value, such as "" on first visit, leaves both unchecked, so Next shows the warning until
        // the learner answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else
                answerGroup.clearCheck();
        }

        // When the screen was opened from a completed or pending listing, the arguments carry that
        // list, and navigation walks it instead of the lesson sequence.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedList = bundle.getString("completed");
            pendingList = bundle.getString("pending");
        }


        if (completedList != null) {
            // A result of -1 means this lesson has no next entry in the list, so Next and its
            // label are hidden. Otherwise the store is queried a second time and the result is
            // kept for the Next handler.
            if (progressCalculator.getNextCompletedSerial(completedList, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = progressCalculator.getNextCompletedSerial(completedList, lessonNumber);
            }

            // The same -1 check for the previous entry; when none exists, Previous and its label
            // are hidden.
            if (progressCalculator.getPreviousCompletedSerial(completedList, lessonNumber) != -1) {
                previousCompletedIndex = progressCalculator.getPreviousCompletedSerial(completedList, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingList != null) {
            // The pending list gets the same treatment, reached only when no completed list was
            // passed.
            if (progressCalculator.getNextPendingSerial(pendingList, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = progressCalculator.getNextPendingSerial(pendingList, lessonNumber);
            }

            if (progressCalculator.getPreviousPendingSerial(pendingList, lessonNumber) != -1) {
                previousPendingIndex = progressCalculator.getPreviousPendingSerial(pendingList, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Marking yes records completion through ProgressStore, then redraws the bar and text from
        // the MainActivity statics. Disabling the yes row afterwards prevents a second completion
        // for the same lesson until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at click time rather than taken from the field, which
                // is only set when the view is created.
                lessonStatus = sharedPreferences.getString(lessonKey, "");
                // Only a lesson stored as "Completed" goes through markPending and redraws
                // progress. Otherwise, for example on a first answer of no, only the string
                // "Pending" is written and progress is left unchanged.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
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

        // Moving on requires an answer; otherwise a warning is shown
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either radio counts as an answer. The target is then the completed-list serial,
                // else the pending-list serial, else lesson 28.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedList != null)
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    else if (pendingList != null)
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    else
                        screenLoader.loadScreen(nextLessonNumber);
                } else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer and follows the same completed, pending, plain-number
        // priority as Next.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedList != null)
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                else if (pendingList != null)
                    screenLoader.loadPendingScreen(previousPendingIndex);
                else
                    screenLoader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the key on pause means "service" holds a lesson number only while some lesson
        // screen is in the foreground.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("service");
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume overwrites "service" with 27, so the key always reflects the most recently
        // resumed lesson.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
    }
}
