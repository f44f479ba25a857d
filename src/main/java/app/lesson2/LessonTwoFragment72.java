/*
 * Shows the screen for lesson 113: fixed word content, a yes/no choice for whether the learner
 * knows it, and arrows to move between lessons. onCreateView binds the views, restores the saved
 * status from the default SharedPreferences under sharePrefKey, and reads optional "completed" or
 * "pending" arguments. Those arguments make the arrows walk a filtered list through
 * SerialNumberStore instead of plain lesson ids. The yes and no rows save the status through
 * ProgressStore or the editor, then redraw progress from the static MainActivity fields. onResume
 * and onPause set and clear the "service" preference with this lesson id.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * Every field is public and assigned in onCreateView, and the click listeners read them later, so
 * each one is set before any click can happen.
 */
public class LessonTwoFragment72 extends Fragment {

    public TextView progressPercentage, root_words_view, exampleText, mainWord, urdu_translation, english_translation, lessonTitle;
    public TextView urdu_exampe, english_exampe;
    public ImageView previous_button, nextButton, nounImage, verbImage, letterImage;
    public SerialNumberStore lessonIndexer;
    public RadioGroup answerGroup;
    public String lessonStatus,  pendingValue = null, completedValue = null;
    public ProgressBar progressBar;

    public LinearLayout yesLayout, noLayout;
    public View mView;
    public TextView do_you_text, lesson_number, related_words, yesText, noText, previous_text, nextText, number_of_times;
    public RadioButton yesRadio, noRadio;
    /**
     * Preference key for this lesson's status string, "Completed" or "Pending", or absent if never
     * answered; the restore block and both answer listeners use it.
     */
    public String sharePrefKey = "Lesson113";
    /**
     * lessonId identifies this screen to SerialNumberStore and to the "service" preference.
     * nextLessonId and previousLessonId are used only when no completed or pending list was
     * passed. The four index fields stay 0 unless a neighbor is found.
     */
    public int lessonId = 113, nextPendingIndex, pendingPreviousIndex, completedNextIndex, completedPreviousIndex, nextLessonId = 114, previousLessonId = 112;
    public CompletedandPendingScreensLoader screensLoader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // Built with the fragment manager so the arrow handlers can swap in another lesson screen.
        screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressHelper = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");

        }
        // The editor is kept for the no listener, which writes through it when the lesson was not
        // completed before.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The font is loaded from assets each time the view is created and applied only to the
        // question and the yes/no labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        do_you_text = (TextView) mView.findViewById(R.id.do_you);
        yesText = (TextView) mView.findViewById(R.id.yes_text);
        noText = (TextView) mView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        do_you_text.setTypeface(typeface);
        answerGroup = (RadioGroup) mView.findViewById(R.id.radio_group);
        previous_button = (ImageView) mView.findViewById(R.id.previous_button);
        nextButton = (ImageView) mView.findViewById(R.id.next_button);
        previous_text = (TextView) mView.findViewById(R.id.previous_text);
        nextText = (TextView) mView.findViewById(R.id.next_text);


        yesRadio = (RadioButton) mView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) mView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) mView.findViewById(R.id.progress_limit);


        progressPercentage = (TextView) mView.findViewById(R.id.progress_percentrage);
        lessonTitle = (TextView) mView.findViewById(R.id.part);
        lesson_number  = (TextView) mView.findViewById(R.id.number1);
        mainWord = (TextView) mView.findViewById(R.id.main_word);
        root_words_view = (TextView) mView.findViewById(R.id.root_words);
        urdu_translation = (TextView) mView.findViewById(R.id.urdu_translation);
        english_translation = (TextView) mView.findViewById(R.id.english_translation);
        related_words = (TextView) mView.findViewById(R.id.related_words);
        exampleText  = (TextView) mView.findViewById(R.id.example);
        english_exampe  = (TextView) mView.findViewById(R.id.eng_exampe);
        urdu_exampe  = (TextView) mView.findViewById(R.id.urdu_exampe);



        number_of_times = (TextView) mView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) mView.findViewById(R.id.noun_image);
        verbImage = (ImageView) mView.findViewById(R.id.verb_image);
        letterImage = (ImageView) mView.findViewById(R.id.letter_image);

        yesLayout = (LinearLayout) mView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) mView.findViewById(R.id.no_layout);





        // The content below is fixed for this lesson; related_words is left empty on purpose by
        // the code.
        lessonTitle.setText("Lesson - 10a");
        number_of_times.setText("5");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lesson_number.setText("113");
        mainWord.setText("قِ");
        root_words_view.setText("و ق ي (وعـ)");
        root_words_view.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        english_translation.setText("Protect!");
        urdu_translation.setText("بچا!");
        related_words.setText("");
        exampleText.setText("\u0648\u0651\u064e\u0642\u0650\u0646\u064e\u0627 \u0639\u064e\u0630\u064e\u0627\u0628\u064e \u0627\u0644\u0646\u0651\u064e\u0627\u0631\u0650 O");
        english_exampe.setText("And protect us from the punishment of the Fire");
        urdu_exampe.setText("\u0627\u0648\u0631 \u06c1\u0645\u06cc\u06ba \u0628\u0686\u0627 \u0622\u06af \u06a9\u06d2 \u0639\u0630\u0627\u0628 \u0633\u06d2");


        //all these values are SharedPreferences
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        // Progress and percentage live in static MainActivity fields so all lesson screens show
        // the same totals; both default to 0 on first run.
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0F);
        // Empty string when the lesson was never answered, which leads to the clearCheck branch
        // below.
        lessonStatus = sharedPreferences.getString(sharePrefKey, "");


        // The maximum is 112+140 = 252 steps, so a stored Progress of 126 draws the bar half full.
        progressBar.setMax(112+140);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");


        //below code helps to maintain the state of colors validation buttons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals avoids a null check. A completed lesson disables the yes row so it
            // cannot be marked twice, leaving no enabled for undoing; a pending lesson does the
            // reverse.
            if (Objects.equals(lessonStatus,  "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true); }
            else if (Objects.equals(lessonStatus, "Pending")) {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }  else { answerGroup.clearCheck(); }

        }

        // The arguments show how the screen was reached; a "completed" or "pending" value means it
        // was opened from that list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }
        // Completed takes priority when both values are set. A result of -1 from SerialNumberStore
        // means there is no neighbor in that list, so that arrow and its label are hidden;
        // otherwise the serial is kept for the click handler.
        if (completedValue != null) {
            // button visibility from completed screens
            if (lessonIndexer.getNextCompletedSerial(completedValue, lessonId)== -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }  else {
                completedNextIndex = lessonIndexer.getNextCompletedSerial(completedValue, lessonId);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedValue, lessonId) != -1) {
                completedPreviousIndex = lessonIndexer.getPreviousCompletedSerial(completedValue, lessonId);
            } else {
                previous_button.setVisibility(View.GONE);
                previous_text.setVisibility(View.GONE);
            }
        } else if (pendingValue != null) {
            // button visibility from pending screens
            if (lessonIndexer.getNextPendingSerial(pendingValue, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }  else {
                nextPendingIndex = lessonIndexer.getNextPendingSerial(pendingValue, lessonId);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingValue, lessonId) != -1) {
                pendingPreviousIndex = lessonIndexer.getPreviousPendingSerial(pendingValue, lessonId);
            } else {
                previous_button.setVisibility(View.GONE);
                previous_text.setVisibility(View.GONE);
            }
        }




        // clicking the yes or no layout also updates the radio buttons
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Enabling the no row lets the learner undo; the yes row is disabled last so a
                // second tap cannot call markCompleted again.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressHelper.markCompleted(sharePrefKey);
                // The bar and label are redrawn from the static MainActivity values after
                // markCompleted runs.
                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The status is read again from preferences instead of using the value loaded in
                // onCreateView, so a change saved since then is seen; the "" default keeps equals
                // from throwing.
                lessonStatus = sharedPreferences.getString(sharePrefKey, "");

                // Only a lesson that was Completed goes through markPending and redraws progress.
                // Any other status is written as Pending directly, and the progress values stay
                // unchanged.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressHelper.markPending(sharePrefKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentage.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);

                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(sharePrefKey, "Pending");
                    editor.apply();
                }

            }
        });




        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moving forward needs an answer. With neither radio checked, the warning dialog
                // is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {

                    // The branch order matches onCreateView: completed list, then pending list,
                    // then the plain next lesson id 114. When an arrow was hidden its index stays
                    // 0, but a GONE view receives no clicks.
                    if (completedValue != null) {

                        screensLoader.loadCompletedScreen(completedNextIndex);

                    } else if (pendingValue != null) {

                        screensLoader.loadPendingScreen(nextPendingIndex);

                    }  else {

                        screensLoader.loadScreen(nextLessonId);

                    }


                } else {

                    warningDialog.showErrorDialog();
                }
            }
        });



        previous_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Going back needs no answer, unlike next. It uses the same branch order and falls
                // back to lesson 112.
                if (completedValue != null) {

                    screensLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingValue != null) {

                    screensLoader.loadPendingScreen(pendingPreviousIndex);
                }  else {

                    screensLoader.loadScreen(previousLessonId);

                }


            }
        });

        return mView;
    }



    /**
     * Resets "service" to 0 when the screen leaves the foreground, undoing the value onResume
     * stored.
     */
    @Override
    public void onPause() {
        super.onPause();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", 0);
        editor.apply();
        preferences.getInt("service", 0);


    }


    /**
     * Stores this lesson's id (113) under "service" while the screen is in the foreground; apply
     * writes it asynchronously.
     */
    @Override
    public void onResume() {
        super.onResume();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", lessonId);
        editor.apply();

        int lessonNumber = preferences.getInt("service", 0) ;


    }


}
