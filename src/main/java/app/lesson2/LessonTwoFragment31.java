/*
 * Shows one fixed vocabulary lesson screen, lesson number 73, and lets the user mark it completed
 * or pending. onCreateView fills the inflated layout with hard-coded word, root, translation and
 * example text. It then restores saved progress and this lesson's status from the default
 * SharedPreferences and wires the yes/no layouts to update that status. The next and previous
 * buttons pick their target lesson in one of three ways: from the "completed" argument, from the
 * "pending" argument, or by plain numbering. onResume and onPause set and clear the "service"
 * preference, so that key holds this lesson's number only while the fragment is resumed.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.format.TextHelper;
import app.lesson.WarningDialog;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonTwoFragment31 extends Fragment {

    public View rootView;
    public TextView doYouText, yesText, noText, mainWordText, rootWordsText, urduTranslation,
            englishTranslation, relatedWordsText, exampleText, englishExampleText, urduExampleText,
            previousText, nextText,lessonLabel,timesText,lessonNumberText;
    public ImageView letterImage,verbImage,previousButton,nextButton,nounImage;
    public RadioGroup radioGroup;
    public RadioButton yesRadio,noRadio;
    public ProgressBar progressBar;
    public LinearLayout yesLayout, noLayout;
    public TextView progressPercentageText;
    /**
     * Both arguments stay null unless the fragment's argument bundle supplies them, and that
     * choice decides which navigation mode the buttons use.
     */
    public String lessonStatus,pendingLessonArg=null,completedLessonArg=null;
    public CompletedandPendingScreensLoader completedandPendingScreensLoader;
    public SerialNumberStore serialNumberStore;
    /**
     * The completed and pending neighbours are filled only when the serial store returns a value
     * other than -1. Otherwise they stay 0, but the matching button is then hidden, so the 0 is
     * never used for navigation.
     */
    public int previousCompletedLessonNumber,nextCompletedLessonNumber,nextPendingLessonNumber,
            previousPendingLessonNumber,previousLessonNumber,nextLessonNumber,currentLessonNumber;
    /**
     * Preference key under which this lesson's status string is read: "Completed", "Pending", or
     * absent.
     */
    public String uniqueLessonKey = "Lesson73";


    /**
     * Plain sequential neighbours, 72 and 74 for lesson 73, used only when neither a completed nor
     * a pending argument was passed.
     */
    public LessonTwoFragment31() {
        currentLessonNumber = 73;
        nextLessonNumber = currentLessonNumber+1;
        previousLessonNumber = currentLessonNumber-1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view itself and the framework
        // attaches it.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // The loader is built with this fragment's manager and performs every screen change
        // triggered by the next and previous buttons.
        completedandPendingScreensLoader = new CompletedandPendingScreensLoader(getFragmentManager());

        // These helpers are locals captured by the click listeners below, so they live as long as
        // those listeners.
        WarningDialog alertMessage = new WarningDialog(getContext());
        ProgressStore progressStore = new ProgressStore(getContext());
        serialNumberStore = new SerialNumberStore(getContext());



        // Objects (API 19) is used inside this block, which is why it runs only on KitKat or
        // later. Below that, no title is set.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String title = "Details";
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws NullPointerException if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setTitle(title);
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This one editor is reused later by the no-layout listener to write "Pending".
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //  Changing font style using minion pro font style
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        //Allocation

        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        // The yes and no labels and the question share the custom font loaded just above.
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(type);
        noText.setTypeface(type);
        doYouText.setTypeface(type);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        lessonLabel = (TextView) rootView.findViewById(R.id.part);
        lessonNumberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Everything from here to the examples is fixed content for this single lesson. No
        // preference or argument changes it.
        lessonLabel.setText("Lesson - 7a");
        timesText.setText(String.valueOf(266));
        // Only the noun box is shown checked, which matches the noun colour applied to the main
        // and root words below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        lessonNumberText.setText(String.valueOf(73));
        mainWordText.setText("\u0628\u064e\u064a\u0652\u0646\u064e");
        rootWordsText.setText("\u0628 \u064a \u0646");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Between");
        urduTranslation.setText("\u062f\u0631\u0645\u06cc\u0627\u0646");
        relatedWordsText.setText("");
        exampleText.setText(" \u0648\u064e\u0645\u0650\u0644\u0652\u0621\u064e \u0645\u064e\u0627 \u0628\u064e\u064a\u0652\u0646\u064e\u0647\u064f\u0645\u064e\u0627 O");
        englishExampleText.setText("And filling what is in between them");
        urduExampleText.setText("\u0627\u0648\u0631 \u0628\u06be\u0631 \u0643\u0631 \u062c\u0648  \u0627\u0646 \u0643\u06d2 \u062f\u0631\u0645\u064a\u0627\u0646 \u0647\u064a\u06ba");

        //Current progress taking out from shared preferences by calling it's key

        MainActivity.progress = sharedPreferences.getInt("Progress", 0);  // '0' is default value if there are no value in shared preferences
        // The loaded values go into MainActivity's static fields rather than local ones, and both
        // click listeners read those fields back after updating the status.
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
        // The "" default makes a never-set lesson fall through to clearCheck below.
        lessonStatus = sharedPreferences.getString(uniqueLessonKey, "");

        // Progress bar method to filled with current progress
        progressBar.setMax(252);
        // With the maximum of 252 set just above, a stored progress of 126 fills the bar halfway.
        progressBar.setProgress(MainActivity.progress);
        // The percentage label is redrawn from the static float with a "%" suffix. The listeners
        // repeat this same call after each status change.
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

        // To know the lesson status from Shared Preferences and check accordingly with radio buttons

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Objects.equals tolerates a null status. The layout matching the current status
                // is disabled so a repeat tap does nothing, while the opposite one stays enabled.
                if(Objects.equals(lessonStatus, "Completed")){
                    radioGroup.check(R.id.yes_radio);
                    yesLayout.setEnabled(false);
                    noLayout.setEnabled(true);
                }else if(Objects.equals(lessonStatus, "Pending")){
                    radioGroup.check(R.id.no_radio);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                }else{
                    radioGroup.clearCheck();
                }
        }

        //          Details for next and previous buttons code

        Bundle bundle = getArguments();
        // getArguments returns null for a fragment created without a bundle. In that case both
        // arguments stay null and navigation falls back to 72 and 74.
        if (bundle != null) {
            completedLessonArg = bundle.getString("completed");
            pendingLessonArg = bundle.getString("pending");
        }

        // If both arguments are present, the completed list wins and the pending one is ignored.
        if(completedLessonArg != null){
            // -1 means there is no next entry in the completed list, so the next controls are
            // hidden. The store is queried a second time to keep the value.
            if (serialNumberStore.getNextCompletedSerial(completedLessonArg,currentLessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedLessonNumber = serialNumberStore.getNextCompletedSerial(completedLessonArg,currentLessonNumber);
            }
            if(serialNumberStore.getPreviousCompletedSerial(completedLessonArg,currentLessonNumber) != -1) {
                previousCompletedLessonNumber = serialNumberStore.getPreviousCompletedSerial(completedLessonArg,currentLessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }else {
            // The pending branch mirrors the completed one. A -1 from either lookup hides that
            // direction's button and label.
            if (pendingLessonArg != null) {
                if (serialNumberStore.getNextPendingSerial(pendingLessonArg,currentLessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingLessonNumber = serialNumberStore.getNextPendingSerial(pendingLessonArg, currentLessonNumber);
                }
                if (serialNumberStore.getPreviousPendingSerial(pendingLessonArg, currentLessonNumber) != -1) {
                    previousPendingLessonNumber = serialNumberStore.getPreviousPendingSerial(pendingLessonArg, currentLessonNumber);
                } else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        }

        // To keep track of lesson completion by checking the layouts (or) radio buttons and it's process as per requirement

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking completed re-enables the no layout so the choice can be undone, and
                // disables yes so it cannot be applied twice. The bar is redrawn from
                // MainActivity's static fields after markCompleted returns.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(uniqueLessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences instead of using the value captured at
                // creation, so a change written after the view was built is seen here.
                lessonStatus = sharedPreferences.getString(uniqueLessonKey, "");
                // The "" default keeps lessonStatus non-null when the key is absent, so equals
                // cannot throw for a missing entry.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a lesson currently stored as Completed goes through markPending and a
                    // progress redraw.
                    progressStore.markPending(uniqueLessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // A lesson that was never completed only has its status string set to
                    // "Pending". The progress fields are left unchanged, and apply writes
                    // asynchronously.
                    editor.putString(uniqueLessonKey, "Pending");
                    editor.apply();
                }

            }
        });

//             Buttons code for next and previous operation with radios check and uncheck
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moving forward requires a yes or no choice. With neither radio checked, the
                // warning dialog is shown and no screen loads.
                if (!yesRadio.isChecked() && !noRadio.isChecked()){
                    alertMessage.showErrorDialog();
                }else{
                    // The same priority as the visibility setup applies: completed list first,
                    // then pending list, then plain sequence.
                    if(completedLessonArg != null){
                        completedandPendingScreensLoader.loadCompletedScreen(nextCompletedLessonNumber);
                    }else{
                        if(pendingLessonArg != null) {
                            completedandPendingScreensLoader.loadPendingScreen(nextPendingLessonNumber);
                        }else{
                            completedandPendingScreensLoader.loadScreen(nextLessonNumber);
                        }
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back has no radio check, so the user can leave without choosing.
                if(completedLessonArg != null){
                    completedandPendingScreensLoader.loadCompletedScreen(previousCompletedLessonNumber);
                }else{
                    if(pendingLessonArg!=null) {
                        completedandPendingScreensLoader.loadPendingScreen(previousPendingLessonNumber);
                    }else{
                        completedandPendingScreensLoader.loadScreen(previousLessonNumber);
                    }
                }
            }
        });

        return rootView;
    }


    @Override
    public void  onPause() {
        SharedPreferences service = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key on pause means "service" is absent while this screen is not in the
        // foreground.
        service.edit().remove("service").apply();
        super.onPause();
    }


    @Override
    public void onResume() {
        SharedPreferences service = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor myeditor = service.edit();
        // The current lesson number is stored under "service" each time the fragment resumes, and
        // onPause removes it again.
        myeditor.putInt("service", currentLessonNumber);
        myeditor.apply();
        super.onResume();
    }
}
