/*
 * Shows one fixed vocabulary lesson (number 159) and lets the user mark it completed or pending,
 * with next and previous buttons that move to other lessons. onCreateView fills the views with the
 * lesson text, restores the saved status and overall progress from default SharedPreferences, then
 * wires four click listeners. Navigation depends on the "completed" or "pending" id list in the
 * fragment arguments. With a list, SerialNumberStore finds the neighbouring lessons within it;
 * without one, the fixed neighbours 160 and 158 are used. onResume and onPause write and clear the
 * "service" preference key around the fragment's visible lifetime.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonDetailFragment18 extends Fragment {

    public View rootView;
    public CompletedandPendingScreensLoader loader;
    public TextView doYouText, yesText, partText, timesText, numberText, mainWordText, noText, rootWordsText, relatedWordsText;
    public TextView exampleText, urduExampleText, englishExampleText, urduTranslationText, englishTranslationText, nextText, previousText;
    public RadioGroup radioGroup;
    public SerialNumberStore indexFinder;
    public RadioButton yesRadio, noRadio;
    public LinearLayout yesLayout, noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nounImage, verbImage, letterImage, nextButton, previousButton;
    /**
     * These stay 0 unless SerialNumberStore finds a neighbour; when it returns -1 the matching
     * button is hidden instead, so a 0 is never used for navigation.
     */
    public int completedNextIndex, pendingNextIndex, previousCompletedIndex, pendingPreviousIndex;
    /**
     * completedIds and pendingIds stay null unless the arguments supply them. Their presence picks
     * the navigation mode, and completedIds wins when both are set.
     */
    public String savedStatus, completedIds = null, pendingIds = null;

    /**
     * lessonKey is the preference key holding this lesson's status ("Completed", "Pending" or
     * absent). The three numbers feed the "service" key and the fallback next and previous
     * lessons.
     */
    public String lessonKey = "Lesson159";
    public int lessonNumber =  159;
    public int nextLessonNumber = 160;
    public int previousLessonNumber = 158;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

         // The loader is given the fragment manager so the next and previous buttons can swap in
         // another lesson screen.
         loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        indexFinder  = new SerialNumberStore(getContext());

        // The action bar title is set only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The font is loaded from the app assets and applied only to the three prompt texts below.
        Typeface mainLayoutFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(mainLayoutFont);
        noText.setTypeface(mainLayoutFont);
        doYouText.setTypeface(mainLayoutFont);

        radioGroup = rootView.findViewById(R.id.radio_group);

        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText  = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);


        partText = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText  = rootView.findViewById(R.id.english_translation);
        relatedWordsText  = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText  = rootView.findViewById(R.id.urdu_exampe);
        timesText  = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage  = rootView.findViewById(R.id.letter_image);
        yesLayout  = rootView.findViewById(R.id.yes_layout);
        noLayout  = rootView.findViewById(R.id.no_layout);

        partText.setText("Lesson - 13b");
        timesText.setText("28");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("159");
        mainWordText.setText("يَنْصُرُ");
        rootWordsText.setText("ن ص ر (نـ)");
        // The root letters and the main word both use the verb colour, which matches the checked
        // red verb box set above.
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor)); // set color in the text
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("He helps or will help");
        urduTranslationText.setText("وہ مدد کرتا ہے یا کرے گا");
        relatedWordsText.setText("يَنْصُرُ، يَنْصُرُوْنَ، تَنْصُرُ، أَنْصُرُ، تَنْصُرُوْنَ، نَنْصُرُ");
        // The replaced string is never empty, so the comparison with "" is false and the second
        // literal is always the text shown.
        exampleText.setText("اِنْ يّـَنْصُرْكُمُ اللهُ فَلَا غَالِبَ لَكُمْ O".replace("يّـَ", "يَّ").equals("") ? "" : "اِنْ يَّنْصُرْكُمُ اللهُ فَلَا غَالِبَ لَكُمْ O");
        englishExampleText.setText("If Allah should aid you, no one can overcome you");
        urduExampleText.setText("اگر اللہ تمہاری مدد کرے گا تو کوئی تم پر غالب نہ ہوسکے گا");


        // The overall counters are read into static MainActivity fields, so other screens and the
        // click handlers below share the same values. Missing keys give 0 and 0.00.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0.00f);
        savedStatus = preferences.getString(lessonKey,"");

        // The bar is scaled to 252, so a stored progress of 126 fills exactly half of it.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Objects.equals keeps this null-tolerant. A completed lesson disables the yes layout
            // so it cannot be marked twice, and leaves no enabled so it can be reverted. Pending
            // does the opposite. Any other value, including the default empty string, only clears
            // the radio group and leaves both layouts in their default state.
            if( java.util.Objects.equals(savedStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if ( java.util.Objects.equals(savedStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }



        // read the completed and pending lists from the arguments

        Bundle bundle = getArguments();
        // Without arguments both id lists stay null, so both buttons remain visible and use the
        // fixed neighbouring lesson numbers.
        if (bundle !=null) {
            completedIds = bundle.getString("completed");
            pendingIds = bundle.getString("pending");
        }

        // if selected lesson is completed lesson

        if(completedIds != null){

            // this if & else statement is for next button logic

            if(indexFinder.getNextCompletedSerial(completedIds, lessonNumber) == -1){
                                        // No serial number exists after this number
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);                    // set the visibility to gone so user may not be able to see the next button
            }
            else{
                // The store is queried a second time here to keep the found serial. A -1 result
                // hides the button, so completedNextIndex is only assigned for a real neighbour.
                completedNextIndex = indexFinder.getNextCompletedSerial(completedIds, lessonNumber);     // get the next number and point next button to that lesson
            }

            // this if & else statement is for previous button logic
            if(indexFinder.getPreviousCompletedSerial(completedIds, lessonNumber) != -1) {     // this method gives the number  which is just before lesson number
                previousCompletedIndex = indexFinder.getPreviousCompletedSerial(completedIds, lessonNumber);         // this is previous completed index
                                  // if else value is -1 then that means there is no previous completed number so hide the button

            }else {

                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }

        } else if (pendingIds != null){                      // if selected fragment is pending

            // this if & else statement is for next button logic

            if(indexFinder.getNextPendingSerial(pendingIds, lessonNumber) == -1){
                // No serial number exists after this number
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);                    // set the visibility to gone so user may not be able to see the next button
            }
            else{
                // This mirrors the completed branch but searches the pending list.
                pendingNextIndex = indexFinder.getNextPendingSerial(pendingIds, lessonNumber);     // get the next number and point next button to that lesson
            }

            // this if & else statement is for previous button logic
            if(indexFinder.getPreviousPendingSerial(pendingIds, lessonNumber)!= -1) {     // this method gives the number  which is just before lesson number
                pendingPreviousIndex = indexFinder.getPreviousPendingSerial(pendingIds, lessonNumber);  // this is previous index number from pending ids
                // if else value is -1 then that means there is no previous pending number so hide the button
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }


        // this button is for yes functionality
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking completed re-enables the no layout so the choice can be undone. The yes
                // layout is disabled last, so a second tap cannot mark the lesson again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // ProgressStore records the completion under lessonKey before the bar and
                // percentage are redrawn.
                progressStore.markCompleted(lessonKey);

                        // The bar is redrawn from MainActivity.progress and progressPercentage, not re-read from
                        // preferences.
                        progressBar.setProgress(MainActivity.progress);
                        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);


                yesLayout.setEnabled(false);
            }
        });
        // this button is for No functionality

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The status is re-read at click time, not taken from onCreateView, so a change
                // made by the yes handler after the view was built is seen. The default "" keeps
                // savedStatus non-null for equals.
                savedStatus = preferences.getString(lessonKey,"");
                if(savedStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    // Only a lesson that was completed goes through ProgressStore and gets its
                    // progress display redrawn.
                    progressStore.markPending(lessonKey);

                        progressBar.setProgress(MainActivity.progress);
                        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentText);


                    noLayout.setEnabled(false);
                } else{

                    // A lesson that was never completed is just written as "Pending" directly,
                    // with no change to the progress values.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    editor.putString(lessonKey, "Pending");
                    editor.apply();

                }

            }
        });

        // this button is for next config
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moving forward requires the user to have answered yes or no. Otherwise the
                // warning dialog is shown and no screen is loaded.
                if(yesRadio.isChecked() || noRadio.isChecked()) {
                    // The same precedence as in onCreateView applies: the completed list, then the
                    // pending list, then the fixed next lesson.
                    if(completedIds != null){

                    loader.loadCompletedScreen(completedNextIndex);

                }else if(pendingIds != null){

                    loader.loadPendingScreen(pendingNextIndex);

                }else{
                    loader.loadScreen(nextLessonNumber);
                    }
                }else{
                        warningDialog.showErrorDialog();
                }
            }
        });

        // this button is for previous configutation
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Going back needs no answer. The previous target follows the same list
                // precedence, and the button is already hidden when its list has no earlier entry.
                if(completedIds != null){

                    loader.loadCompletedScreen(previousCompletedIndex); // previousCompletedIndex is set above

                }else if(pendingIds != null){

                    loader.loadPendingScreen(pendingPreviousIndex);


                }else{

                    loader.loadScreen(previousLessonNumber);
                }


            }
        });

        return rootView;
    }



    @Override
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing "service" on pause means the key holds this lesson's number only while the
        // fragment is resumed.
        preferences.edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The lesson number is written before super.onResume, so it is set whenever the fragment
        // becomes active again.
        editor.putInt("service", lessonNumber);
        editor.apply();

        super.onResume();
    }
}
