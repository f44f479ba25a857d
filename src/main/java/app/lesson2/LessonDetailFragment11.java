/*
 * Shows one fixed vocabulary entry, number 104, whose texts and images are hard-coded, and lets
 * the user mark it completed or pending and move to neighbouring entries. onCreateView fills the
 * views and reads overall progress and this entry's status from default SharedPreferences to
 * preset the radio buttons. It then reads optional "completed" or "pending" arguments to choose
 * how to navigate. With a list, SerialNumberStore supplies the neighbouring serials; otherwise the
 * fixed numbers 103 and 105 are used. The Yes and No layouts change the status through
 * ProgressStore or the editor and redraw the progress bar from MainActivity's static fields, and
 * onResume records the entry number under "service".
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

public class LessonDetailFragment11 extends Fragment {

    public View rootView;
    public TextView mainWordText;
    public TextView rootWordsText;
    public TextView relatedWordsText;
    public TextView urduTranslationText;
    public TextView englishTranslationText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public TextView timesLabel;
    public TextView numberText;
    public TextView partLabel;
    public ImageView letterImage;
    public ImageView verbImage;
    public ImageView nounImage;
    public RadioGroup radioGroup;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public ProgressBar progressBar;
    public TextView progressPercentageText;
    public TextView previousText;
    public TextView nextText;
    /**
     * Switches screens through the fragment manager, by plain number or by position within the
     * completed or pending list.
     */
    public CompletedandPendingScreensLoader lessonLoader;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public LinearLayout yesLayout,noLayout;
    /**
     * Holds "Completed", "Pending", or "" when no status was ever stored under lessonKey.
     */
    public String lessonStatus;
    /**
     * Filled from the arguments; when both it and pendingValue are set, the completed list wins
     * everywhere it is tested.
     */
    public String completedValue=null;
    public String pendingValue=null;
    public SerialNumberStore lessonHelper;
    /**
     * The next and previous numbers are used only when neither a completed nor a pending list was
     * passed.
     */
    public int currentLesson=104,nextLesson=105,previousLesson=103;
    /**
     * These are set only when the store returns something other than -1; otherwise they stay 0,
     * but the matching button is hidden so they are never used.
     */
    public int completedNextIndex,completedPreviousIndex,pendingNextIndex,pendingPreviousIndex;
    /**
     * This preferences key holds this entry's status and is also the key handed to ProgressStore.
     */
    public String lessonKey = "Lesson104";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        lessonLoader  = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonHelper = new SerialNumberStore(getContext());
        // The action bar title is set only on KitKat and later; older devices keep their existing
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");
        }
        // The editor is created once and captured by the No handler, which writes through it.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=defaultSharedPreferences.edit();
        // The asset font is applied only to the three prompt labels, not to the word texts.
        Typeface myFontforUrduText = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFontforUrduText);
        noText.setTypeface(myFontforUrduText);
        doYouText.setTypeface(myFontforUrduText);
        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWordsText = rootView.findViewById(R.id.root_words);
        urduTranslationText = rootView.findViewById(R.id.urdu_translation);
        englishTranslationText = rootView.findViewById(R.id.english_translation);
        relatedWordsText = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExampleText = rootView.findViewById(R.id.eng_exampe);
        urduExampleText = rootView.findViewById(R.id.urdu_exampe);
        timesLabel = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);


        // All content is fixed for entry 104. The noun box is the only one shown checked, which
        // matches the noun colour used for the words below.
        partLabel.setText("Lesson - 9a");
        timesLabel.setText("17");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("104");
        mainWordText.setText("\u062d\u064e\u0645\u0650\u064a\u0652\u062f");
        rootWordsText.setText("\u062d \u0645 \u062f (\u0633\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslationText.setText("Worthy of praise");
        urduTranslationText.setText("\u062a\u0639\u0631\u06cc\u0641 \u06a9\u06d2 \u0642\u0627\u0628\u0644");
        relatedWordsText.setText("");
        exampleText.setText("\u0625\u0650\u0646\u0651\u064e\u0643\u064e \u062d\u064e\u0645\u0650\u064a\u0652\u062f\u064c \u0645\u0651\u064e\u062c\u0650\u064a\u0652\u062f\u064c O");
        englishExampleText.setText("Indeed, You are worthy of praise, full of glory");
        urduExampleText.setText("\u0628\u06d2 \u0634\u06a9 \u062a\u0648 \u062a\u0639\u0631\u06cc\u0641 \u06a9\u06d2 \u0642\u0627\u0628\u0644 \u060c \u0628\u0632\u0631\u06af\u06cc \u0648\u0627\u0644\u0627\u0647\u06d2");

        // Overall progress is read again each time the view is built, so changes made on other
        // screens show here.
        MainActivity.progress = defaultSharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = defaultSharedPreferences.getFloat("ProgressPercentage", 0.000f);
        lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
        // The bar's maximum is 252, so a stored Progress of 126 draws it half full.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextView textView = progressPercentageText;
        // Writes the stored percentage into the label, rounded by TextHelper and followed by "%".
        TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",textView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals also accepts a null status. For Completed, the Yes layout is disabled
            // so the entry cannot be completed twice. For Pending, the No layout is disabled. Any
            // other value leaves nothing checked and both layouts enabled.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }
        // Arguments are optional; without them both list values stay null and navigation uses the
        // fixed numbers.
        Bundle bundle=getArguments();
        if (bundle != null) {
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");

        }
        // Find the neighbouring lessons in the chosen list; hide next/previous when there is none
        if(completedValue!=null) {
            // A result of -1 means this entry has no later neighbour in the completed list, so the
            // Next button and its label are removed from the layout. The store is queried again to
            // keep the serial.
            if (!(lessonHelper.getNextCompletedSerial(completedValue,currentLesson)==-1)) {

                completedNextIndex = lessonHelper.getNextCompletedSerial(completedValue, currentLesson);
            }else{
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            // The same check applies backwards: -1 hides the Previous controls.
            if (!(lessonHelper.getPreviousCompletedSerial(completedValue,currentLesson)==-1)) {
                completedPreviousIndex = lessonHelper.getPreviousCompletedSerial(completedValue, currentLesson);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        }else if(pendingValue!=null){
            // Same neighbour search as above, within the pending list instead of the completed
            // one.
            if (!(lessonHelper.getNextPendingSerial(pendingValue,currentLesson)==-1)) {

                pendingNextIndex = lessonHelper.getNextPendingSerial(pendingValue, currentLesson);
            }else{
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            if (!(lessonHelper.getPreviousPendingSerial(pendingValue,currentLesson)==-1)) {
                pendingPreviousIndex = lessonHelper.getPreviousPendingSerial(pendingValue, currentLesson);
            }else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }
        }

        // Marking completed goes through ProgressStore. After markCompleted returns, the bar and
        // label are redrawn from MainActivity's fields. The Yes layout is then disabled so a
        // second tap cannot complete the entry again.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                TextView textView = progressPercentageText;
                TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",textView);
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences at click time, so a change made after the
                // view was built is seen here.
                lessonStatus = defaultSharedPreferences.getString(lessonKey, "");
                // Only an entry that was Completed goes through markPending and a progress
                // refresh. Any other status just gets "Pending" written directly, leaving the
                // progress values untouched.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextView textView = progressPercentageText;
                    TextHelper.setRoundedText(MainActivity.progressPercentage,new StringBuilder(),"%",textView);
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

                // Moving forward needs an answer first; with neither radio checked, the warning
                // dialog opens and no screen is loaded.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();

                } else if (completedValue!=null) {
                    lessonLoader.loadCompletedScreen(completedNextIndex);
                }else if (pendingValue!=null) {
                    lessonLoader.loadPendingScreen(pendingNextIndex);
                }
                else {
                    lessonLoader.loadScreen(nextLesson);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike Next, going back needs no Yes or No answer.
                if (completedValue!=null) {
                    lessonLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingValue!=null) {
                    lessonLoader.loadPendingScreen(pendingPreviousIndex);

                }
                else {
                    lessonLoader.loadScreen(previousLesson);

                }
            }
        });
        return rootView;
    }

    /**
     * Before pausing, TextHelper.migratePreference is given the default preferences, the "service"
     * key twice and a default of 0.
     */
    @Override
    public void onPause() {
        TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
        super.onPause();
    }

    /**
     * Runs on every return to the screen, not only after creation, so "service" ends up holding
     * the number of whichever entry resumed most recently, here 104.
     */
    @Override
    public void onResume(){
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Store this lesson's number under "service"
        editor.putInt("service",currentLesson);
        editor.apply();
        defaultSharedPreferences.getInt("service",0);
        super.onResume();
    }

}
