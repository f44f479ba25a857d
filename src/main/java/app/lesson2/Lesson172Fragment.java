/*
 * Shows lesson 172, a verb entry, on the shared lesson layout and lets the learner answer yes or
 * no for it. The constructor fixes the lesson number, its preferences key and its neighbours.
 * onCreateView then fills the fixed text, reloads the shared progress totals into MainActivity,
 * restores the saved answer and wires four click handlers. Yes always goes through
 * ProgressStore.markCompleted. No uses markPending only for a lesson saved as Completed and
 * otherwise writes "Pending" itself. Navigation follows the "completed" or "pending" list named in
 * the arguments, or else plain lesson numbers, and onResume/onPause add and remove the "service"
 * entry.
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

import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Detail screen for lesson 172 ("Lesson - 14a"). Its word, translations and example are fixed in
 * code. Its yes/no state is kept in the default shared preferences under lessonKey.
 */
public class Lesson172Fragment extends Fragment {

    /**
     * Every view field below is assigned in onCreateView and read by the click listeners, which
     * are created after all of them are set.
     */
    public View rootView;
    public ProgressBar progressBar;
    public TextView partText,progressText,noOfTimesText,
            mainWordText,rootWordsText,urduTranslationText,englishTranslationText,
            relatedWordsText,exampleText,engExampleText,urduExampleText,
            doYouText,yesText,noText,previousText,nextText,numberText;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ImageView nounImage, verbImage, letterImage;
    public ImageView nextButton,previousButton;
    public LinearLayout yesLayout,noLayout;
    public SerialNumberStore lessonIndexFinder;
    public CompletedandPendingScreensLoader completedPendingLoader;

    /**
     * Only the pair that matches the argument key present is filled. The rest stay 0 and are never
     * passed to the loader.
     */
    public int previousCompletedPosition,pendingNextPosition,completedNextPosition,previousPendingPosition;

    /**
     * completedKey and pendingKey are replaced from the arguments in onCreateView. lessonStatus is
     * refreshed from preferences when the view is built and again on every no tap.
     */
    public String lessonStatus,completedKey,pendingKey,lessonKey;
    /**
     * Set only in the constructor: 172, 173 and 171.
     */
    public int nextLessonNumber,previousLessonNumber,lessonNumber;


    /**
     * Android recreates fragments through this no-argument constructor, so every per-lesson
     * constant is set here, and any other state has to come from arguments or preferences.
     */
    public Lesson172Fragment() {
        // Required empty public constructor
        completedKey = null;
        pendingKey = null;
        // "Lesson172" is read back with getString and passed to ProgressStore, so every use must
        // build the same string. With no list key, navigation steps to 171 and 173.
        lessonKey = "Lesson"+ 172;
        lessonNumber = 172;
        nextLessonNumber = lessonNumber + 1;
        previousLessonNumber = lessonNumber - 1;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
         rootView =  inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker tracker = null;
        AnalyticsTracker.init(getContext(), "YOUR_API_KEY");

        // All screen changes from the arrow listeners go through this loader, which is built on
        // this fragment's manager.
        completedPendingLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());

        //for progress
        ProgressStore progressStore = new ProgressStore(getContext());
        // The indexer answers where lesson 172 sits inside a named completed or pending list. It
        // is kept as a field because the lookups below use it.
        lessonIndexFinder = new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The cast assumes the host is an AppCompatActivity, and requireNonNull throws before
            // setTitle if the activity has no support action bar.
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle("Details");
        }

        // accessing the default shared preferences
        final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is kept for the no handler, which writes "Pending" through it directly.
        SharedPreferences.Editor editor = shared.edit();

        // font applied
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
        engExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesText = rootView.findViewById(R.id.no_of_times);

        //initializing images
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);


        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The part label and the count in no_of_times are literals for this lesson, not read from
        // storage.
        partText.setText("Lesson - 14a");
        noOfTimesText.setText("258");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        // Only the verb box is shown checked, and the word and root use verbColor to match it.
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        // This literal is written on its own and does not follow lessonNumber.
        numberText.setText("172");
        mainWordText.setText("اٰمَنُوْا");
        rootWordsText.setText("أ م ن (أسـ+)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslationText.setText("They believed");
        urduTranslationText.setText("وہ سب ایمان لائے");
        // Set to empty, so no related words are shown for this entry.
        relatedWordsText.setText("");
        exampleText.setText("اِلَّا الَّذِيْنَ اٰمَنُوْا وَعَمِلُوا الصّٰلِحٰتِ O");
        engExampleText.setText("Except those who have believed and done righteous deeds");
        urduExampleText.setText("سوائے اُن کے جو  ایمان لائے اور جنہوں نے نیک عمل کیے");

        //for progress
        MainActivity.progress= shared.getInt("Progress", 0);
        MainActivity.progressPercentage = shared.getFloat("ProgressPercentage",0);

        // An empty default means the lesson was never answered. The group is then left unchecked,
        // and the next button refuses to move until yes or no is picked.
        lessonStatus = shared.getString(lessonKey, "");

        // The bar is scaled to 252, and setProgress clamps anything above that. The percentage
        // text is built separately from the stored float.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);

        TextHelper textHelper = null;
        textHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",
                progressText );

        // Stored status is only restored from KitKat on. Below that the group always starts
        // unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if (Objects.equals(lessonStatus, "Completed")) {

                radioGroup.check(R.id.yes_radio);
                // The current choice's layout is disabled so tapping it again does nothing, and
                // the other choice stays tappable.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else{
                radioGroup.clearCheck();
            }
        }

        // A "completed" or "pending" key makes the arrows walk that list instead of plain lesson
        // numbers. If both keys are present, completed wins.
        Bundle bundle = getArguments();
        // getString returns null for an absent key, so passing only "pending" leaves completedKey
        // null and selects the pending branch below.
        if(bundle != null){
            completedKey =  bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // for hiding the button on ends
        if(completedKey != null){
            // -1 from the indexer marks the end of the list in that direction. Otherwise the
            // position is fetched again and stored for the next arrow.
            if(lessonIndexFinder.getNextCompletedSerial(completedKey,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else{
                completedNextPosition = lessonIndexFinder.getNextCompletedSerial(completedKey,lessonNumber);
            }

            // The test is reversed here (!= -1), but the outcome matches the next-arrow block: the
            // position is stored, or the arrow and its label are hidden.
            if (lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber) != -1){
                previousCompletedPosition = lessonIndexFinder.getPreviousCompletedSerial(completedKey,lessonNumber);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else{
            // With neither key, nothing is hidden and both arrows use 171 and 173.
            if(pendingKey != null){
                if(lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber) == -1){
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }else{
                    pendingNextPosition = lessonIndexFinder.getNextPendingSerial(pendingKey,lessonNumber);
                }

                if (lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber) != -1){
                    previousPendingPosition = lessonIndexFinder.getPreviousPendingSerial(pendingKey,lessonNumber);
                }else{
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }

        }

        // Taps arrive on the row layouts, and the radios are set by hand so that exactly one is
        // checked afterwards.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-enabling no first lets the user undo. Yes disables itself last, after
                // progress is redrawn.
                noLayout.setEnabled(true);
                // Both radios are set directly, and radioGroup is not used to move the check.
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                //for progress
                progressStore.markCompleted(lessonKey);

                // The redraw comes after markCompleted, so the bar shows whatever totals that call
                // leaves in MainActivity.
                progressBar.setProgress(MainActivity.progress);

                TextHelper textHelper = null;
                textHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",
                        progressText );

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read on every tap because the yes handler may have changed it
                // since the view was built.
                lessonStatus = shared.getString(lessonKey, "");
                // Only a Completed lesson goes through markPending and a progress redraw. An empty
                // or Pending status is simply written as "Pending" without touching the totals.
                if (lessonStatus.equals("Completed")){

                    // Setting the radios before markPending means the screen already shows no even
                    // while the totals are being updated.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);

                    //for progress
                    progressStore.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);

                    TextHelper textHelper = null;
                    textHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",
                            progressText );

                    noLayout.setEnabled(false);
                }
                else {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    // A lesson first answered no is stored here as "Pending". Further no taps come
                    // back to this branch, and a later yes tap goes through markCompleted.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next needs an answer, and with neither radio checked only the warning is shown.
                // Previous has no such check.
                if (!(yesRadio.isChecked()) && !(noRadio.isChecked()) ){
                    // The dialog only warns, and no navigation happens on this tap.
                    warningDialog.showErrorDialog();
                }else{
                    // The order matches the key precedence used when hiding the arrows. Without a
                    // key this goes to lesson 173.
                    if (completedKey != null){
                        // The position was stored only when the arrow was left visible, so this
                        // call never receives the -1 marker.
                        completedPendingLoader.loadCompletedScreen(completedNextPosition);
                    }else if(pendingKey != null){
                        completedPendingLoader.loadPendingScreen(pendingNextPosition);
                    }
                    else
                        completedPendingLoader.loadScreen(nextLessonNumber);

                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same precedence as next. Without a key this goes to lesson 171.
                if (completedKey != null){
                    completedPendingLoader.loadCompletedScreen(previousCompletedPosition);
                }else if(pendingKey != null){
                    completedPendingLoader.loadPendingScreen(previousPendingPosition);
                }
                else
                    completedPendingLoader.loadScreen(previousLessonNumber);

            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Drops the "service" entry that onResume() writes.
        shared.edit().remove("service").apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = shared.edit();
        // Stores this screen's lesson number (172) under "service". onPause() removes the entry again.
        int saved = lessonNumber;
        editor.putInt("service",saved);
        editor.apply();
    }


}
