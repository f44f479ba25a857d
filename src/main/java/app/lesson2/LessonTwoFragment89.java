/*
 * Shows vocabulary entry 117 on the lesson detail screen and lets the user record whether they
 * have learned it. The word, its root, translations and an example are fixed text set into the
 * inflated views. The status saved under "Lesson117" in default shared preferences decides which
 * radio is checked when the screen opens. Taps on the yes and no rows update that status and
 * redraw the bar from the static progress counters on MainActivity. The next and previous buttons
 * follow the completed list, the pending list or plain numeric order, depending on which list the
 * fragment arguments carry, and the resume and pause callbacks keep the "service" key in step with
 * the screen.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

//117: شُكْر
public class LessonTwoFragment89 extends Fragment {

    public ImageView previousButton, nextButton;
    public TextView previousText, nextText;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public TextView partText, noOfTimes, number;
    public String status;
    public String completedLessons = null, pendingLessons = null;
    /**
     * Preference key holding this lesson's status, either "Completed" or "Pending". It is read on
     * create and again by the no-row listener, and it is passed to ProgressStore.
     */
    public String lessonKey = "Lesson117";
    public int lessonNumber = 117;
    /**
     * These neighbours are used only when the arguments carry neither list: next loads 118 and
     * previous loads 116.
     */
    public int nextLessonNumber = 118;
    public int previousLessonNumber = 116;
    public TextView mainWord, rootWords, relatedWords, urduTranslation, englishTranslation, example, englishExample, urduExample;
    public View rootView;
    public TextView doYouText, yesText, noText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout, noLayout;
    public CompletedandPendingScreensLoader screensLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * Set only when the completed list is present and the navigator returns something other than
     * -1; otherwise they stay 0 and the matching button is hidden.
     */
    public int nextLessonNumberIndex, previousLessonIndex;
    /**
     * Same as above, but for the pending list.
     */
    public int nextPendingLessonIndex, previousPendingLessonIndex;
    public RadioGroup radioGroup;


    /**
     * Builds the screen in one pass: inflate, find views, fill the fixed content, restore status
     * and progress, resolve navigation targets, then attach the listeners. The listeners capture
     * the local preferences, editor, dialog and store created here.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Screen changes for next and previous go through this loader, using the fragment manager.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The title is set only on API 19 and above, and the cast requires the host activity to be
        // an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the no-row listener for its direct "Pending"
        // write.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from the app assets and applied only to the question and its two
        // answer labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);

        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partText = (TextView) rootView.findViewById(R.id.part);
        number = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        example = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fixed content for this entry: the noun box is checked and the verb and letter boxes are
        // not, which matches the nounColor given to the word and its root.
        partText.setText("Lesson - 10a");
        noOfTimes.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        number.setText("117");
        mainWord.setText("شُكْر");
        rootWords.setText("ش ك ر" + " (نـ)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("To thank, thank");
        urduTranslation.setText("شکر ادا کرنا، شکریہ");
        relatedWords.setText("");
        example.setText("اَللّٰهُمَّ أَعِنِّي عَلٰى ذِكْرِكَ وَشُكْرِكَ O");
        englishExample.setText("O Allah, Help me to remember You and to give thanks to You");
        urduExample.setText("اےاﷲ! مدد فرمامیری تجھےیاد کرنے پر اور تیرا شکر کرنے پر");

        //Progress
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);

        status = sharedPreferences.getString(lessonKey, "");

        // With a maximum of 252, a stored progress of 126 fills half the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        // The float is shown as Java prints it, so 50.0 appears as "50.0%".
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The status is restored only on API 19 and above, where Objects.equals exists. The row
        // matching the saved answer is disabled so its listener cannot fire again. The other row
        // stays active for switching, and an empty status clears both radios.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        // The arguments tell which list the user came from. If both lists are present, the
        // completed list wins below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }

        // Each lookup runs twice, once to test and once to store the result. A result of -1 means
        // there is no neighbour in that list, so the button and its label are hidden.
        if (completedLessons != null) {
            if (lessonNavigator.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextLessonNumberIndex = lessonNavigator.getNextCompletedSerial(completedLessons, lessonNumber);
            }

            if (lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1) {
                previousLessonIndex = lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            // The pending list follows the same pattern, using its own pair of index fields.
            if (lessonNavigator.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingLessonIndex = lessonNavigator.getNextPendingSerial(pendingLessons, lessonNumber);
            }

            if (lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1) {
                previousPendingLessonIndex = lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // The yes row marks the lesson completed through ProgressStore. It then redraws the bar
        // and percentage from the MainActivity counters, so the display shows whatever values
        // those counters hold after that call.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is read again here because the yes row may have changed it since the
                // screen was created.
                status = sharedPreferences.getString(lessonKey, "");

                // Only a lesson that was completed goes through markPending and refreshes the bar.
                // From an empty or pending status, "Pending" is written directly and the counters
                // are left unchanged.
                if (status.equals("Completed")) {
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
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer: one of the two radios must be checked, otherwise
                // the warning dialog is shown and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // Uses the same order of precedence as on create. When the lookup returned -1
                    // the button was hidden, so the index of 0 is not reached by a tap.
                    if (completedLessons != null) {
                        screensLoader.loadCompletedScreen(nextLessonNumberIndex);
                    } else if (pendingLessons != null) {
                        screensLoader.loadPendingScreen(nextPendingLessonIndex);
                    } else {
                        screensLoader.loadScreen(nextLessonNumber);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });

        // Unlike next, previous has no answer check, so the user can go back without choosing yes
        // or no.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same list-then-numeric order as the next button, using the
                // previous-side indexes.
                if (completedLessons != null) {
                    screensLoader.loadCompletedScreen(previousLessonIndex);
                } else if (pendingLessons != null) {
                    screensLoader.loadPendingScreen(previousPendingLessonIndex);
                } else {
                    screensLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    /**
     * Writes 0 under "service", while onResume() writes this lesson's number, 117, under the same key.
     */
    @Override
    public void onPause() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("service", 0);
        editor.apply();
        sharedPref.getInt("service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Writes the number before calling super.onResume, so that while this screen is in front,
        // any reader of "service" sees 117 until onPause resets it to 0.
        SharedPreferences sharedPrefe = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPrefe.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        sharedPrefe.getInt("service", 0);
        super.onResume();
    }

}
