/*
 * Shows one fixed vocabulary item (number 49) and lets the user answer yes or no. The answer is
 * saved as "Completed" or "Pending" under the key "Lesson49" in the default SharedPreferences.
 * From there it moves to a neighbouring screen through CompletedandPendingScreensLoader. A
 * "completed" or "pending" argument switches next and previous to the serial lists that
 * SerialNumberStore returns; without one they move by lesson number plus or minus one. The
 * progress bar and percentage come from MainActivity's static fields, which are seeded from
 * preferences when the view is created and redrawn after each yes or no change. The "service"
 * preference holds 49 only while the screen is resumed.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment79 extends Fragment {
    public RadioGroup answerGroup;
    public TextView progressPercentage;
    public RadioButton yesRadio, noRadio;
    public TextView doYouText, yesText, noText;
    public String answerStatus;
    public ImageView nextButton, previousButton;
    public TextView nextText, previousText;
    public TextView mainWord, rootWords, urduTranslation, englishTranslation, relatedWords, exampleText, englishExample, urduExample, timesText, partLabel, numberText;
    public ImageView nounImage, verbImage, letterImage;
    /**
     * These stay 0 unless the matching SerialNumberStore lookup returns something other than -1;
     * when the lookup does return -1, the button that would use the index is hidden instead.
     */
    public int completedNextIndex, pendingNextIndex, completedPreviousIndex, pendingPreviousIndex;
    /**
     * Field initializers run in order, so lessonNumber 49 gives nextLessonNumber 50 and
     * previousLessonNumber 48 for sequential navigation.
     */
    public int lessonNumber = 49, nextLessonNumber = lessonNumber + 1, previousLessonNumber = lessonNumber - 1;
    public CompletedandPendingScreensLoader loader;
    /**
     * With lessonNumber 49 this is "Lesson49", the preference key whose value is "Completed",
     * "Pending" or absent.
     */
    public String lessonKey = "Lesson" + lessonNumber;
    /**
     * Filled from the fragment arguments; if both are set, completedKey wins in every navigation
     * branch.
     */
    public String completedKey = null, pendingKey = null;
    public LinearLayout noLayout, yesLayout;
    public View rootView;
    public ProgressBar progressBar;
    public SerialNumberStore indexer;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = layoutInflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        indexer = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar bar = ((AppCompatActivity) getActivity())
                    .getSupportActionBar();
            bar.setTitle("Details");
        }
        // Both are final so the anonymous click listeners below can capture them.
        final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaults.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);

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


        // Static content for this item: the blue noun box is checked while the verb and letter
        // boxes are unchecked.
        partLabel.setText("Lesson - 5" + "a");
        timesText.setText("88");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("49");
        mainWord.setText("أَكْثَر");
        rootWords.setText("ك ث ر");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("The Most");
        urduTranslation.setText("سب سے زیادہ");
        relatedWords.setText("");
        exampleText.setText("بَلْ اَكْثَرُهُمْ لَا يَعْلَمُوْنَ O");
        englishExample.setText("But most of them do not know");
        urduExample.setText("بلکہ ان میں سے اکثر لوگ نہیں جانتے");
        // MainActivity's static progress values are refreshed from preferences before the bar is
        // drawn; missing keys default to 0.
        MainActivity.progress = defaults.getInt("Progress", 0);
        MainActivity.progressPercentage = defaults.getFloat("ProgressPercentage", 0);
        answerStatus = defaults.getString(lessonKey, "");
        // The bar's maximum is 36 * 7 = 252 steps, and MainActivity.progress is a count on that
        // scale. The percentage is shown as the stored float, so 12.5 becomes "12.5%".
        progressBar.setMax(36 * 7);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the saved answer. "Completed" checks yes and disables the yes row so it
            // can't be tapped again. "Pending" does the reverse. Any other value, including the ""
            // default, leaves nothing checked, and the next button then refuses to navigate.
            if (Objects.equals(answerStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(answerStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);

                noLayout.setEnabled(false);

            } else {
                answerGroup.clearCheck();
            }
        }
        // Arguments may be absent; both keys then stay null and plain sequential navigation is
        // used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }
        if (completedKey != null) {
            // -1 means there is no neighbour in that list. The lookup runs a second time in the
            // else branch to store the value.
            if (indexer.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedNextIndex = indexer.getNextCompletedSerial(completedKey, lessonNumber);
            }
            if (indexer.getPreviousCompletedSerial(completedKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                completedPreviousIndex = indexer.getPreviousCompletedSerial(completedKey, lessonNumber);
            }
        } else if (pendingKey != null) {
            // Same pattern as the completed branch, using the pending list.
            if (indexer.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingNextIndex = indexer.getNextPendingSerial(pendingKey, lessonNumber);
            }
            if (indexer.getPreviousPendingSerial(pendingKey, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                pendingPreviousIndex = indexer.getPreviousPendingSerial(pendingKey, lessonNumber);
            }
        }

        // Marks the item known through ProgressStore, then redraws the bar from MainActivity's
        // static fields. Any change markCompleted makes to those fields therefore shows at once.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                // Disabling the yes row after the switch means a second tap can't call
                // markCompleted twice for the same item.
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again here because a yes click may have changed it since
                // onCreateView.
                answerStatus = defaults.getString(lessonKey, "");
                // Only an item that was Completed goes through markPending and redraws the
                // progress. For an unanswered item the string "Pending" is written directly, so
                // the progress bar is left unchanged.
                if (answerStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously; the in-memory preference value changes right
                    // away, so the next read of lessonKey sees "Pending".
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next requires an answer: with neither radio checked, the warning dialog opens
                // instead of a new screen. Previous has no such check.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    // The mode order is completed list, then pending list, then sequential lesson
                    // number; the order matches the argument precedence set in onCreateView.
                    if (completedKey != null) {
                        // completedNextIndex is only meaningful when the lookup didn't return -1;
                        // otherwise the button was hidden, so this branch isn't reachable by
                        // tapping it.
                        loader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingKey != null) {
                        loader.loadPendingScreen(pendingNextIndex);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the next button's mode selection, using the previous indices or lesson
                // 48.
                if (completedKey != null) {
                    loader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingKey != null) {
                    loader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Removing "service" on pause means the key holds this lesson's number only between
        // onResume and onPause.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = defaults.edit();
        // Records lesson 49 as the screen currently in the foreground under "service"; onPause
        // clears it again.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
