/*
 * Shows one fixed vocabulary entry (word, root, translations, example sentence), lets the user
 * mark it completed or pending through yes and no rows, shows overall progress, and moves to
 * neighbouring lessons. The navigation mode comes from the optional "completed" and "pending"
 * argument strings: with a list present, neighbours come from SerialNumberStore lookups; with
 * neither, the lesson number plus or minus one is used. The lesson's status, the progress count
 * and the percentage live in default SharedPreferences, and the progress values are mirrored in
 * MainActivity's static fields. onResume stores the lesson number under "service" and onPause
 * removes it.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment48 extends Fragment {

    /**
     * Both lists come from the fragment arguments, and null means that mode is off. When both are
     * given, the completed list is used for each lookup and each button.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * Preference key whose value, "Completed" or "Pending", sets the starting radio state; the yes
     * and no rows update it.
     */
    public String lessonKey = "Lesson42";
    public int lessonNumber = 42;
    /**
     * Next and previous lesson numbers are used only when neither list argument was passed.
     */
    public int nextLessonNumber = 42+1;
    public int previousLessonNumber = 42-1;
    /**
     * Set only when a lookup returns something other than -1; otherwise they stay 0 and the
     * matching button is hidden.
     */
    public int nextCompletedLesson,previousCompletedLesson,nextPendingLesson,previousPendingLesson;
    public TextView englishTranslation,yesText,noText,doYouText,englishExampleText,urduExampleText,relatedWordsText,numberText,timesCountText,urduTranslation,progressText;
    public TextView partLabel;
    public TextView mainWordText;
    public TextView rootWordsText;
    public TextView exampleText;
    public ImageView nounImage,verbImage,letterImage,previousButton,nextButton;
    public TextView previousLabel,nextLabel;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public RadioGroup answerGroup;
    public LinearLayout yesLayout,noLayout;
    public View rootView;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore positionFinder;
    /**
     * Read once at creation and again on each tap of the no row, so a yes tap in between is seen.
     */
    public String lessonStatus;
    public LessonDetailFragment48() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = layoutInflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through this fragment manager for every next and previous
        // action.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        positionFinder = new SerialNumberStore(getContext());


        // The host activity must be an AppCompatActivity with a support action bar, or this cast
        // or call fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences reader = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The editor is shared with the no-row listener, which writes "Pending" directly through
        // it.
        final SharedPreferences.Editor editor = reader.edit();
        // The font file must exist in the app's assets, or createFromAsset fails before any view
        // is set up.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);

        answerGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousLabel = rootView.findViewById(R.id.previous_text);
        nextLabel = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesCountText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Content below is fixed for this lesson; the noun box is checked while the verb and
        // letter boxes are not.
        partLabel.setText("Lesson - " + "4a");
        timesCountText.setText("1");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("42");
        mainWordText.setText("\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628");
        rootWordsText.setText("\u063a \u0636 \u0628 (\u0633\u0640)");
        // The root and the main word share the noun colour, matching the checked noun box.
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Those who earned wrath");
        urduTranslation.setText("جس پر غضب کیا گیا");
        relatedWordsText.setText("");
        exampleText.setText("\u063a\u064e\u064a\u0652\u0631\u0650 \u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0648\u064e\u0644\u064e\u0627 \u0627\u0644\u0636\u0651\u064e\u0627\u0653\u0644\u0651\u0650\u064a\u0652\u0646\u064e \u0652O");
        englishExampleText.setText("Not of those who earned (Your) wrath on themselves and nor of those who go astray");
        urduExampleText.setText("نہ (ان لوگوں کا راستہ) جن پر غضب کیا گیا اور نہ جو گمراہ ہوئے");

        // Both values default to 0 when nothing is stored and are copied into MainActivity's
        // static fields, which the listeners read again after each change.
        MainActivity.progress = reader.getInt("Progress", 0);
        MainActivity.progressPercentage = reader.getFloat("ProgressPercentage", 0);
        // An empty string means the lesson was never answered, which falls to the branch that
        // clears both radios.
        lessonStatus = reader.getString(lessonKey, "");

        // Progress is an absolute count against this maximum, so a stored count of 126 fills half
        // the bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextView percentText = progressText;
        // The stored percentage is rounded and written to the progress text with a "%" suffix; the
        // same steps repeat after each status change.
        StringBuilder sb = new StringBuilder();
        ((TextHelper) null).setRoundedText(MainActivity.progressPercentage, sb, "%", percentText);

        // Below KitKat the saved status is not restored here and the radios keep their layout
        // state. The row matching the saved answer is disabled so it can't be re-applied, and the
        // other row stays enabled to undo it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                answerGroup.clearCheck();
            }
        }

        // Arguments are optional; with none, both lists stay null and plain lesson numbers are
        // used.
        Bundle bundlee = getArguments();
        if (bundlee != null) {
            completedLessons = bundlee.getString("completed");
            pendingLessons = bundlee.getString("pending");

        }

        // A lookup result of -1 means there is no neighbour in that direction, so the button and
        // its label are hidden together. Each lookup runs twice: once for the test and once for
        // the stored value.
        if (completedLessons != null) {
            if (positionFinder.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextLabel.setVisibility(View.GONE);
            } else {
                nextCompletedLesson = positionFinder.getNextCompletedSerial(completedLessons, lessonNumber);
            }

            if (positionFinder.getPreviousCompletedSerial(completedLessons, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousLabel.setVisibility(View.GONE);
            } else {
                previousCompletedLesson = positionFinder.getPreviousCompletedSerial(completedLessons, lessonNumber);
            }
        } else if (pendingLessons != null) {
            if (positionFinder.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextLabel.setVisibility(View.GONE);
            } else {
                nextPendingLesson = positionFinder.getNextPendingSerial(pendingLessons, lessonNumber);
            }

            if (positionFinder.getPreviousPendingSerial(pendingLessons, lessonNumber) == -1) {
                previousButton.setVisibility(View.GONE);
                previousLabel.setVisibility(View.GONE);
            } else {
                previousPendingLesson = positionFinder.getPreviousPendingSerial(pendingLessons, lessonNumber);
            }
        }

        // Marks the lesson completed, then redraws the bar and the percentage from MainActivity's
        // fields. Those fields must already reflect the change when markCompleted returns.
        // Disabling the yes row afterwards stops a second completion.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextView percentText = progressText;
                StringBuilder sb = new StringBuilder();
                ((TextHelper) null).setRoundedText(MainActivity.progressPercentage, sb, "%", percentText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read because a yes tap since creation may have changed it.
                lessonStatus = reader.getString(lessonKey, "");
                // A completed lesson goes through markPending so its progress is taken back.
                // Otherwise the lesson was never counted, so only the "Pending" status is written
                // and progress is left alone.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextView percentText = progressText;
                    StringBuilder sb = new StringBuilder();
                    ((TextHelper) null).setRoundedText(MainActivity.progressPercentage, sb, "%", percentText);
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


        // Moving forward needs an answer first; with neither radio checked, only the warning
        // dialog shows. With no list arguments this loads lesson 43.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    if (completedLessons != null) {
                        loader.loadCompletedScreen(nextCompletedLesson);
                    } else if (pendingLessons != null) {
                        loader.loadPendingScreen(nextPendingLesson);
                    } else {
                        loader.loadScreen(nextLessonNumber);
                    }

                }



            }
        });

        // Going back needs no answer. With no list arguments this loads lesson 41; in list mode it
        // uses the stored neighbour, which is 0 only when the button is hidden.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completedLessons != null) {
                    loader.loadCompletedScreen(previousCompletedLesson);
                } else if (pendingLessons != null) {
                    loader.loadPendingScreen(previousPendingLesson);
                } else {
                    loader.loadScreen(previousLessonNumber);
                }

            }
        });


        return rootView;
    }

    /**
     * Removing "service" before the superclass call means the key holds this lesson's number only
     * while the fragment is resumed.
     */
    @Override
    public void onPause() {
        // Clears the lesson number stored under "service"
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    /**
     * The key is written again on each resume, so returning to this screen restores it after
     * onPause removed it.
     */
    @Override
    public void onResume() {
        // Stores this lesson's number under "service"
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }



}
