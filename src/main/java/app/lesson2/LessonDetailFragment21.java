/*
 * Shows one fixed vocabulary entry (lesson 135) and lets the user answer yes or no to whether they
 * know it. The answer is stored in default shared preferences under lessonKey, through
 * ProgressStore or directly. The overall progress, held in MainActivity's static fields, is read
 * from preferences and redrawn after each answer. Next and previous buttons walk either a
 * completed list, a pending list or the plain lesson sequence, depending on the fragment
 * arguments. onResume records this lesson's id under the "service" key.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * All state is built in onCreateView; the listeners created there read and write these public
 * fields after the method returns.
 */
public class LessonDetailFragment21 extends Fragment {

    public LinearLayout yesLayout,noLayout;
    public RadioGroup radioGroup;
    public RadioButton yesRadio, noRadio;
    public ProgressBar progressBar;
    public TextView progressText, partText, numberText, yesText, noText,doYouText, mainWordText,urduTranslationText,rootWordsText,
            englishTranslationText,relatedWordsText,exampleText,englishExampleText,urduExampleText,timesText,previousText,nextText;
    /**
     * status starts as the stored value of lessonKey. completedLesson and pendingLesson stay null
     * unless the arguments bundle supplies them, and whichever is non-null picks the navigation
     * mode, with completed checked first.
     */
    public String status,completedLesson = null,pendingLesson=null,lessonKey = "Lesson135";
    /**
     * nextLessonId and previousLessonId are used only when no list was passed. The four index
     * fields keep their default 0 unless the navigator returns something other than -1.
     */
    public int nextLessonId = 136, previousLessonId = 134,previousCompletedIndex,nextCompletedIndex,previousPendingIndex,nextPendingIndex,
            lessonId = 135;

    public ImageView nextButton, previousButton,nounImage,verbImage,letterImage;
    public View rootView;

    public CompletedandPendingScreensLoader completionLoader;

    public SerialNumberStore navigator;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false because the fragment returns this view and the container is only
        // used for layout parameters.
        rootView = layoutInflater.inflate(R.layout.fragment_lesson_two, container,false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        completionLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());

        // The action bar title is set only from API 19 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // The editor is captured by the no listener, which writes "Pending" with it directly.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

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

        progressText = rootView.findViewById(R.id.progress_percentrage);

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

        timesText = rootView.findViewById(R.id.no_of_times);

        nounImage = rootView.findViewById(R.id.noun_image);

        verbImage = rootView.findViewById(R.id.verb_image);

        letterImage = rootView.findViewById(R.id.letter_image);


        yesLayout = rootView.findViewById(R.id.yes_layout);

        noLayout = rootView.findViewById(R.id.no_layout);

///static data

        partText.setText("Lesson - 11b");

        // The entry's text, count and word-type images are fixed. Only the verb image gets a
        // checked drawable, and the root and main word use verbColor to match.
        timesText.setText("30");

        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("135");

        mainWordText.setText("سَمِعَ");

        rootWordsText.setText("س م ع (سـ)");

        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));

        englishTranslationText.setText("He listened");

        urduTranslationText.setText("اس نے سنا");

        relatedWordsText.setText("سَمِعَ، سَمِعُوْا، سَمِعْتَ، سَمِعْتُ، سَمِعْتُمْ، سَمِعْنَا");

        exampleText.setText("سَمِعَ اللهُ لِمَنْ حَمِدَهُ O");

        englishExampleText.setText("Allah listened to the one who praised Him");

        urduExampleText.setText("سن لی اﷲنے اس کی جس نے تعریف کی اس کی");

        // Both values default to 0 when never saved. They go into MainActivity's static fields,
        // which the yes and no listeners read again when redrawing.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);

        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage",0);

        status = sharedPreferences.getString(lessonKey,"");

        // Progress is shown against a fixed maximum of 252, so a stored progress of 126 fills half
        // the bar.
        progressBar.setMax(252);

        progressBar.setProgress(MainActivity.progress);

        // The percentage is written into progressText with a "%" suffix through the shared helper,
        // the same call each answer uses.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressText);
        // Alias captured by the anonymous click listeners below.
        final ProgressStore finalProgressStore = progressStore;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Restores the saved answer. Completed checks yes and disables the yes layout, Pending
            // does the reverse, and any other value, including "" for a lesson never answered,
            // clears the group and leaves both layouts enabled.
            if (Objects.equals(status, "Completed")) {

                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);


            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            }
            else {

                radioGroup.clearCheck();

            }
        }


        // getArguments is null when the fragment was opened without a bundle. Both list fields
        // then stay null and navigation falls back to lessonId plus or minus one.
        final Bundle bundle = this.getArguments();

        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }


//next and previous buttons follow the completed or pending list, if one was passed

        if(completedLesson!=null) {

            // The navigator returns -1 when this lesson has no neighbour in the list. The button
            // and its label are then hidden, so the unset index (0) can never be used.
            if (navigator.getNextCompletedSerial(completedLesson, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else{
                nextCompletedIndex = navigator.getNextCompletedSerial(completedLesson, lessonId);
            }

            if (navigator.getPreviousCompletedSerial(completedLesson, lessonId) != -1) {
                previousCompletedIndex = navigator.getPreviousCompletedSerial(completedLesson, lessonId);
            } else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }
        else if (pendingLesson != null) { if (navigator.getNextPendingSerial(pendingLesson, lessonId) == -1) {
            nextButton.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
        } else{
            nextPendingIndex = navigator.getNextPendingSerial(pendingLesson, lessonId);

        }

            if (navigator.getPreviousPendingSerial(pendingLesson, lessonId) != -1) {
                previousPendingIndex = navigator.getPreviousPendingSerial(pendingLesson, lessonId);
            } else{

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }


//yes and no button to perform question
        yesLayout.setOnClickListener(new View.OnClickListener() {
            // Marks the lesson completed and redraws from the static progress fields. Disabling
            // the yes layout until no is tapped stops markCompleted from running again on repeated
            // taps.
            public void onClick(View v) {


                noLayout.setEnabled(true);

                yesRadio.setChecked(true);

                noRadio.setChecked(false);

                finalProgressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);

                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressText);

                yesLayout.setEnabled(false);

            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Re-reads the stored value because the status field is set only in onCreateView
                // and the yes listener never updates it.
                status = sharedPreferences.getString(lessonKey, "");


                // status cannot be null here since the default is "". Only a lesson stored as
                // Completed goes through markPending and a progress redraw.
                if (status.equals("Completed")) {

                    noRadio.setChecked(true);

                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);

                    finalProgressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);

                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressText);
                    noLayout.setEnabled(false);

                } else {

                    // First answer no, or no again: the radios and layouts change, and "Pending"
                    // is written straight to preferences without touching the progress bar or
                    // percentage.
                    noRadio.setChecked(true);

                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);

                    noLayout.setEnabled(false);

                    editor.putString(lessonKey,"Pending");

                    // apply commits in memory at once and writes to disk in the background.
                    editor.apply();


                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Moving forward needs an answer. With neither radio checked, a warning dialog is
                // shown and no screen is loaded.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // Uses the same priority as setup, completed then pending then sequential, so
                    // the index chosen matches the one computed above.
                    if (completedLesson != null) {
                        completionLoader.loadCompletedScreen(nextCompletedIndex);
                    } else if (pendingLesson != null) {
                        completionLoader.loadPendingScreen(nextPendingIndex);

                    } else {
                        completionLoader.loadScreen(nextLessonId);
                    }
                } else {

                    warningDialog.showErrorDialog();

                }


            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Going back needs no answer and follows the same completed, pending, sequential
                // order.
                if(completedLesson!=null){

                    completionLoader.loadCompletedScreen(previousCompletedIndex);
                }

                else if(pendingLesson!=null){
                    completionLoader.loadPendingScreen(previousPendingIndex);

                }

                else{
                    completionLoader.loadScreen(previousLessonId);

                }

            }
        });

        return rootView;
    }
    @Override
    public void onPause() {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The "service" key is passed as both key arguments with a default of 0 before the
        // superclass pause.
        TextHelper.migratePreference(sharedPreferences, "service", "service", 0);

        super.onPause();
    }

    @Override
    public void onResume() {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // While this fragment is resumed, "service" holds 135. The value read back into the local
        // lessonId shadows the field.
        editor.putInt("service", lessonId);
        editor.apply();
        int lessonId =sharedPreferences.getInt("service",0);

        super.onResume();

    }

}
