/*
 * Shows one vocabulary card, serial 191, with its root, translations and example verse, and lets
 * the learner mark it as known (yes) or not known (no). The status saved under lessonKey in
 * default shared preferences sets the radio state when the view is built. The progress count and
 * percentage are read from preferences into static fields on MainActivity and shown in a bar. If
 * the fragment arguments carry a "completed" or "pending" list, next and previous move within that
 * list through SerialNumberStore; otherwise they go to fixed neighbouring ids. onResume writes
 * lessonId under "service" and onPause removes it.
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

public class LessonTwoFragment73 extends Fragment {
    public View rootView;
    public TextView questionText, numberText, partText, timesText, yesText, noText, mainWordText, rootWordsText, urduTranslation, englishTranslation,
            relatedWordsText, exampleText, englishExampleText, urduExampleText, previousText, nextText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public String lessonStatus;
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * These hold neighbours found in the completed or pending list; each stays 0 when no neighbour
     * exists, but then the matching button is hidden, so the 0 is never used.
     */
    public int completedNextIndex, previousCompletedIndex, pendingNextIndex, previousPendingIndex;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonNavigator;
    /**
     * lessonKey is the preferences key for this card's status, and lessonId is the serial used for
     * list lookups and the "service" value; both must name the same card.
     */
    public String lessonKey = "Lesson191";
    public int lessonId = 191, nextLessonId = 192, previousLessonId = 190;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
        // The loader swaps screens through the fragment manager; the click handlers below use it
        // for all navigation.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // only on KitKat and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        final SharedPreferences progressPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the no handler, which applies it after each
        // write.
        final SharedPreferences.Editor sharedPreferencesEditor = progressPreferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        questionText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        questionText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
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
        partText.setText("Lesson - 15a");
        timesText.setText("16");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only the red verb box is set checked, matching the verb colour applied to the word and
        // root below.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("191");
        mainWordText.setText("سَبِّحْ");
        rootWordsText.setText("\u0633 \u0628 \u062d (\u0639\u0644\u0640+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("Glorify!");
        urduTranslation.setText("پاکی بیان کر!");
        relatedWordsText.setText("");
        exampleText.setText("فَسَبِّحْ بِحَمْدِ رَبِّكَ وَاسْتَغْفِرْهُ O");
        englishExampleText.setText("Then glorify with the praise of your Lord and ask forgiveness from Him");
        urduExampleText.setText("پس پاکی بیان کریں   تعریف کے ساتھ  اپنے رب کی  اور اس سے بخشش طلب کریں");

        //geting progress value from shared preferences
        MainActivity.progress = progressPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = progressPreferences.getFloat("ProgressPercentage", 0f);
        ///fetching the saved lesson status
        lessonStatus = progressPreferences.getString(lessonKey, "");
        // With a max of 252, the bar shows the stored count out of 252, e.g. a saved Progress of
        // 63 fills a quarter of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        // Status is restored only on KitKat and later; on older versions the radio group keeps its
        // layout default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A completed card has its yes layout disabled so a second tap cannot mark it again;
            // only no stays clickable, and the pending branch mirrors this.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            } else {
                // The status is "" when nothing was ever saved, so neither radio is checked and
                // next will show the warning until one is chosen.
                radioGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLessons = bundle.getString("completed");
            pendingLessons = bundle.getString("pending");
        }
        // The completed list wins when both arguments are present. A lookup result of -1 means
        // there is no neighbour in that direction, so the button and its label are hidden; each
        // lookup runs twice, once for the test and once for the value.
        if (completedLessons != null) {
            if (lessonNavigator.getNextCompletedSerial(completedLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                int nextLesson = lessonNavigator.getNextCompletedSerial(completedLessons, lessonId);
                completedNextIndex = nextLesson;
            }
            if (lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonId) != -1) {
                int previousLesson = lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonId);
                previousCompletedIndex = previousLesson;
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons != null) {
            if (lessonNavigator.getNextPendingSerial(pendingLessons, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                int nextLesson = lessonNavigator.getNextPendingSerial(pendingLessons, lessonId);
                pendingNextIndex = nextLesson;
            }
            if (lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonId) != -1) {
                int previousLesson = lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonId);
                previousPendingIndex = previousLesson;
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


        // Marks the card completed, then swaps which layout is clickable. The bar and percentage
        // are redrawn from MainActivity's static fields, so they show whatever values
        // markCompleted leaves there.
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
        // Handles a tap on no. The branch depends on the status saved at the time of the tap, not
        // on the radio buttons.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///fetching status before user click no
                lessonStatus = progressPreferences.getString(lessonKey, "");
                // Only a card that was completed goes through markPending, which lets progress be
                // taken back. A card with no status or a pending status just gets "Pending"
                // written, leaving the progress figures unchanged.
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
                    sharedPreferencesEditor.putString(lessonKey, "Pending");
                    sharedPreferencesEditor.apply();
                }
            }
        });
        // Moving forward requires an answer; with neither radio checked the warning dialog is
        // shown and the screen stays.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target follows the same order as in setup: the completed list first, then
                // the pending list, then the fixed next id 192.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLessons != null) {
                        lessonLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLessons != null) {
                        lessonLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        lessonLoader.loadScreen(nextLessonId);
                    }
                } else {
                    warningDialog.showErrorDialog();
                }

            }
        });
        // Going back needs no answer. An unanswered card can be left this way, and its status
        // stays as it was.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLessons != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLessons != null) {
                    lessonLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonId);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // "service" is removed on pause, so the key holds this card's id only while the fragment
        // is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Stores this card's serial under "service" each time the fragment resumes; onPause
        // removes it again.
        editor.putInt("service", lessonId);
        editor.apply();
        super.onResume();
    }
}
