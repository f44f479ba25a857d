/*
 * Shows one vocabulary lesson screen (lesson 101, part "Lesson - 9a") with fixed word, translation
 * and example texts, and lets the user mark it as completed or pending. onCreateView inflates the
 * layout, fills the views, and reads the saved progress count, percentage and this lesson's status
 * from the default SharedPreferences, then presets the yes/no radio choice from that status. The
 * optional "completed" or "pending" argument decides whether the next/previous arrows walk a
 * filtered list through SerialNumberStore and the screens loader, or the neighbouring lesson ids.
 * The yes/no layouts change the status through ProgressStore or the shared editor and then redraw
 * the progress bar from the static MainActivity fields. onResume records this lesson id under
 * "service".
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.format.TextHelper;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.lesson.ProgressStore;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment9 extends Fragment {
    /**
     * status caches the stored value under lessonKey; completedValue and pendingValue come from
     * the fragment arguments, and every navigation branch checks completedValue first, so it wins
     * when both are set.
     */
    public String status,completedValue = null,pendingValue = null;

    /**
     * Preference key holding this lesson's status, either "Completed" or "Pending"; the same key
     * is handed to ProgressStore so both write the same entry.
     */
    public String lessonKey = "Lesson101";
    public TextView partText,numberText,mainWordText,rootWordsText,urduTranslationText,doYouText,yesText,noText,noOfTimesText;
    public TextView englishTranslationText,relatedWordsText,exampleText,englishExampleText,urduExampleText,nextText,previousText,progressPercentageText;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout,noLayout;
    public RadioGroup radioGroup;
    public ImageView nextImage,previousImage;
    public ProgressBar progressBar;
    public RadioButton noRadio,yesRadio;
    public SerialNumberStore indexFinder;
    public CompletedandPendingScreensLoader screensLoader;
    public View rootView;
    /**
     * lessonId is the position passed to SerialNumberStore and the value written under "service";
     * nextLessonId and previousLessonId are used only when no filter argument is present. The four
     * index fields stay 0 unless a neighbour lookup succeeds, which is why the matching arrow is
     * hidden otherwise.
     */
    public int lessonId = 101,nextCompletedIndex,previousCompletedIndex,nextPendingIndex,previousPendingIndex,nextLessonId = 102,previousLessonId = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_lesson_two,container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader gets this fragment's manager so the arrow handlers can replace the current
        // screen.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // Both helpers are final so the click listeners below can capture them.
        final WarningDialog warningDialog = new WarningDialog(getContext());
         final ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

         final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // One editor is created here and reused by the no-layout listener for its direct "Pending"
        // write.
        final SharedPreferences.Editor editor = preferences.edit();

        // The font asset is loaded once and applied only to the question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousImage = rootView.findViewById(R.id.previous_button);
        nextImage = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);

        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);

        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Fixed content for this lesson; the noun box is checked and the verb and letter boxes are
        // not, matching the noun colour given to the word and root texts.
        partText.setText("Lesson - 9a");
        noOfTimesText.setText("26");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("101");
        mainWordText.setText("\u0622\u0644");
        rootWordsText.setText("");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Family, followers");
        urduTranslationText.setText("\u062e\u0627\u0646\u062f\u0627\u0646 \u0648\u0627\u0644\u06d2\u060c \u0627\u062a\u0628\u0627\u0639 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u06d2");
        relatedWordsText.setText("");
        exampleText.setText("\u0648\u0651\u064e\u0639\u064e\u0644\u0670\u0649 \u0627\u0670\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d O");
        englishExampleText.setText("And on the family of Muhammad, ");
        urduExampleText.setText("\u0627\u0648\u0631 \u062d\u0636\u0631\u062a \u0645\u062d\u0645\u062f \ufdfa\u06a9\u06cc \u0622\u0644 \u067e\u0631");


        // Saved progress defaults to 0 on first run; copying it into the MainActivity statics
        // seeds the values that the listeners read back after each status change.
        int progressCount = preferences.getInt("Progress",0);
        float progress = preferences.getFloat("ProgressPercentage",0);
        MainActivity.progress = progressCount;
        MainActivity.progressPercentage = progress;
        status = preferences.getString(lessonKey,"");

        // With a maximum of 252, a saved count of 126 fills the bar half way.
        progressBar.setMax(252);
        progressBar.setProgress(progressCount);
        // The percentage label is written through TextHelper with a "%" suffix, the same call the
        // listeners repeat after a change.
        TextHelper.setRoundedText(progress,new StringBuilder(),"%",progressPercentageText);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){

        }else {

            // Objects.equals copes with the "" default; a completed lesson checks yes and disables
            // the yes layout so it cannot be re-applied, pending does the reverse, and any other
            // value leaves both radios unchecked, which later makes the next arrow show the
            // warning.
            if (Objects.equals(status, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            }else if (Objects.equals(status,"Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }

        }

        // Arguments are optional; without them both filter values stay null and the arrows fall
        // back to plain lesson ids.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }

        // Hide the next/previous arrows when the filtered list has no neighbour for this lesson
        if (completedValue != null){
            // SerialNumberStore signals a missing neighbour with -1; the arrow and its label are
            // hidden in that case, and otherwise the same lookup is repeated and its result kept
            // for the click handler.
            if (indexFinder.getNextCompletedSerial(completedValue,lessonId) == -1){
                nextImage.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextCompletedIndex = indexFinder.getNextCompletedSerial(completedValue,lessonId);
            }

            if (indexFinder.getPreviousCompletedSerial(completedValue,lessonId) == -1){
                previousImage.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex = indexFinder.getPreviousCompletedSerial(completedValue,lessonId);
            }
        }else if (pendingValue != null){
            // Same neighbour check as above, but over the pending list.
            if (indexFinder.getNextPendingSerial(pendingValue,lessonId) == -1){
                nextImage.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                nextPendingIndex = indexFinder.getNextPendingSerial(pendingValue,lessonId);
            }

            if (indexFinder.getPreviousPendingSerial(pendingValue,lessonId) == -1){
                previousImage.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousPendingIndex = indexFinder.getPreviousPendingSerial(pendingValue,lessonId);
            }
        }

        // Marking done goes through ProgressStore and then redraws the bar and label from the
        // MainActivity statics, so the display shows whatever values that call leaves there; the
        // yes layout is disabled afterwards so a second tap cannot repeat it.
        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The status is re-read here because a tap on yes since creation may have changed
                // it; a "Completed" lesson is reverted through ProgressStore and the bar is
                // redrawn, while any other status is simply stored as "Pending" and the bar is
                // left untouched.
                status = preferences.getString(lessonKey,"");
                if (status.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply() writes asynchronously, so the value is in memory at once but may
                    // reach disk later.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }

            }
        });

        nextImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Moving forward requires an answer; with neither radio checked, only the warning
                // dialog appears and the screen stays.
                if ((!yesRadio.isChecked() && !noRadio.isChecked())){
                    warningDialog.showErrorDialog();
                }else {
                    // A completed filter uses its saved neighbour index, a pending filter uses its
                    // own, and with neither the next lesson id 102 is loaded.
                    if (completedValue != null){
                        screensLoader.loadCompletedScreen(nextCompletedIndex);
                    }else if(pendingValue != null){
                        screensLoader.loadPendingScreen(nextPendingIndex);
                    }else {
                        screensLoader.loadScreen(nextLessonId);
                    }
                }

            }
        });

        previousImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Going back needs no answer; it follows the same filter priority, falling back to
                // lesson id 100.
                if (completedValue != null){
                    screensLoader.loadCompletedScreen(previousCompletedIndex);
                }else if(pendingValue != null){
                    screensLoader.loadPendingScreen(previousPendingIndex);
                }else {
                    screensLoader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextHelper.migratePreference(preferences, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Storing this lesson id under "service" on every resume lets the key reflect the lesson
        // most recently brought to the foreground.
        editor.putInt("service", lessonId);
        editor.apply();
        int service = preferences.getInt("service", 0);
        super.onResume();
    }
}
