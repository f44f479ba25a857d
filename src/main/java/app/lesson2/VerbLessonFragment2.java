/*
 * Builds one vocabulary lesson screen for a fixed verb entry at serial 175. onCreateView inflates
 * the layout, fills it with fixed texts, reads this lesson's stored status and the overall
 * progress from the default SharedPreferences, and restores the yes/no choice from them. Tapping
 * the yes or no layout records the status, through ProgressStore or by writing the preference
 * directly, and then redraws the progress bar from MainActivity's static progress fields. Next and
 * previous pick their target from the "completed" list argument, else the "pending" one, else
 * plain serials, and hand it to CompletedandPendingScreensLoader. onResume writes lessonNumber
 * under "service" and onPause removes it again.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * One lesson screen for serial lessonNumber. It shows a fixed verb entry, lets the reader mark it completed
 * or pending, and moves either by serial or within the completed or pending list passed in.
 */
public class VerbLessonFragment2 extends Fragment {

    /**
     * All view references are assigned in onCreateView and stay null until it runs, so the click
     * listeners and any outside caller depend on that method having finished.
     */
    public TextView doYouText,yesText,noText;
    public RadioButton yesRadio,noRadio;
    public TextView partLabel,timesCount,urduTranslation,englishTranslation;
    public TextView rootWords,relatedWords,exampleText,englishExample,urduExample;
    public TextView mainWord;
    public ImageView nounImage,verbImage,letterImage;
    public LinearLayout yesLayout,noLayout;
    public ImageView nextButton,previousButton;
    /**
     * Filled from the "completed" and "pending" arguments. When both are present, completedLesson
     * wins, because every branch that uses them tests it first.
     */
    public String completedLesson = null;
    public String pendingLesson = null;
    /**
     * Holds the string stored under lessonKey: "Completed", "Pending", or "" when nothing is
     * stored yet.
     */
    public String status;
    public CompletedandPendingScreensLoader lessonLoader;
    public SerialNumberStore lessonIndexFinder;
    public TextView numberText;
    public TextView nextText;
    public TextView previousText;
    public RadioGroup radioGroup;
    /**
     * These hold the neighbouring serials returned by SerialNumberStore. They stay 0 when a lookup
     * returns -1, but the matching button is then hidden, so that 0 is never loaded.
     */
    public int completedIndex;public int completedPreviousIndex;
    public int pendingIndex;public int pendingPreviousIndex;
    public ProgressBar progressBar;
    public TextView progressPercentage;
    public View rootView;
    /**
     * This is the preference key for this lesson's status. It is read here and passed to
     * ProgressStore, so both sides use the same key.
     */
    public String lessonKey = "Lesson175";
    public int lessonNumber = 175;
    /**
     * Next and previous serials are computed from lessonNumber when the object is built, so 175 gives nextLessonNumber = 176
     * and previousLessonNumber = 174. Editing lessonNumber moves both.
     */
    public int nextLessonNumber = lessonNumber + 1;
    public int previousLessonNumber = lessonNumber - 1;
    public VerbLessonFragment2() {
        // Required empty public constructor
    }


    /**
     * The order of steps matters here. Views are bound before they are filled, stored state is
     * read before the radios are restored, and the navigation targets are computed before the
     * listeners that read them are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
       // The loader receives this fragment's FragmentManager, and every navigation below goes
       // through it.
       this.lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
       final WarningDialog warningDialog = new WarningDialog(getContext());
       final ProgressStore progressStore = new ProgressStore(getContext());
       lessonIndexFinder = new SerialNumberStore(getContext());
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
         // A single editor is created here and reused by the "no" handler whenever it writes
         // "Pending" directly.
         final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
         final SharedPreferences.Editor editor = preferences.edit();
        // The font is loaded from the app's assets and applied only to the question and the yes/no
        // labels.
        Typeface MinionPro = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText =  (TextView) rootView.findViewById(R.id.do_you);
        yesText =  (TextView) rootView.findViewById(R.id.yes_text);
        noText =  (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(MinionPro);
        noText.setTypeface(MinionPro);
        doYouText.setTypeface(MinionPro);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
         previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
         nextButton = (ImageView) rootView.findViewById(R.id.next_button);
         previousText = (TextView) rootView.findViewById(R.id.previous_text);
         nextText = (TextView) rootView.findViewById(R.id.next_text);
         yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
         noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentage = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWord = (TextView) rootView.findViewById(R.id.main_word);
        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesCount = (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);
        // The shown lesson label is fixed text and does not follow lessonNumber.
        partLabel.setText("Lesson - "+"14a");
        timesCount.setText("5");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        // Concatenating with "" turns the int into text, so 175 is shown as "175".
        numberText.setText(lessonNumber+"");
        mainWord.setText("تَوَاصَوْا");
        rootWords.setText("و ص ي (تدا+)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("They advised each other");
        urduTranslation.setText("ان لوگوں نے آپس میں وصیت کی");
        relatedWords.setText("");
        exampleText.setText("وَتَوَاصَوْا بِالْحَقِّ O");
        englishExample.setText("And advised each other to truth " );
        urduExample.setText("اور ایک دوسرے کو وصیت کی  حق کی");
        // The overall progress is copied into MainActivity's static fields, which the click
        // handlers read again later. Both values default to 0 when they have never been saved.
        MainActivity.progress = preferences.getInt("Progress",0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);
        status = preferences.getString(lessonKey,"");
        // Progress is drawn against the fixed maximum set here, so the bar's fill is
        // MainActivity.progress out of that value.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
        // The stored choice is restored only from KitKat up; on older versions the radios start
        // unchecked. Example: a stored "Completed" checks yes and disables yesLayout, so the
        // lesson cannot be marked completed twice, while noLayout stays enabled to undo it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(status, "Completed")) {

                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }

            else if(Objects.equals(status, "Pending")){
            radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
        }
        else
            {
                radioGroup.clearCheck();
            }



        }
        // Without arguments both lists stay null and navigation falls back to plain serials nextLessonNumber and
        // previousLessonNumber.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedLesson = bundle.getString("completed");
            pendingLesson = bundle.getString("pending");
        }
//////////////// Loading Lesson Number based on finding its Serial Number ///////////////////////////////////////

        if (completedLesson != null) {

            // A result of -1 means no later serial exists in the completed list, so Next is
            // hidden. Otherwise the lookup is run a second time and its result kept.
            if (lessonIndexFinder.getNextCompletedSerial(completedLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {

                completedIndex = lessonIndexFinder.getNextCompletedSerial(completedLesson, lessonNumber);
            }

            // The same rule applies backwards: -1 hides Previous, so the first lesson in the list
            // offers no way back.
            if (lessonIndexFinder.getPreviousCompletedSerial(completedLesson, lessonNumber) != -1) {

                completedPreviousIndex = lessonIndexFinder.getPreviousCompletedSerial(completedLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else if (pendingLesson != null) {

            // This mirrors the completed case for the pending list, using the pending lookups and
            // indexes.
            if (lessonIndexFinder.getNextPendingSerial(pendingLesson, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {

                pendingIndex = lessonIndexFinder.getNextPendingSerial(pendingLesson, lessonNumber);
            }

            if (lessonIndexFinder.getPreviousPendingSerial(pendingLesson, lessonNumber) != -1) {

                pendingPreviousIndex = lessonIndexFinder.getPreviousPendingSerial(pendingLesson, lessonNumber);
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }


        }
        // The yes handler marks the lesson completed and then redraws the bar and label from
        // MainActivity's static fields after the store call. It disables itself last, so a
        // repeated tap cannot mark the same lesson completed twice.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                    yesLayout.setEnabled(false);
                }

        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read at tap time rather than taken from the value loaded at
                // creation, so a completion made on this screen is seen.
                status = preferences.getString(lessonKey,"");
                    // Only a lesson stored as "Completed" goes through markPending and a progress
                    // redraw. An empty or already "Pending" status just has "Pending" written
                    // directly, and progress is left untouched.
                    if(status.equals("Completed")) {
                        noRadio.setChecked(true);
                        yesRadio.setChecked(false);
                        yesLayout.setEnabled(true);
                        progressStore.markPending(lessonKey);
                        progressBar.setProgress(MainActivity.progress);
                        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
                        noLayout.setEnabled(false);
                    } else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
                }

        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next requires a yes or no choice first; with neither checked, the warning dialog
                // is shown instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedLesson != null) {
                        // completedIndex is the serial computed in onCreateView. A -1 never
                        // reaches this call, because the button was hidden in that case.
                        lessonLoader.loadCompletedScreen(completedIndex);
                    } else if (pendingLesson != null) {
                        lessonLoader.loadPendingScreen(pendingIndex);
                    }

                    else
                        lessonLoader.loadScreen(nextLessonNumber);
                }
                else{
                      warningDialog.showErrorDialog();
                }
            }
        });
        // Previous navigates without requiring a yes or no choice.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLesson != null) {
                    lessonLoader.loadCompletedScreen(completedPreviousIndex);
                } else if (pendingLesson != null) {
                    lessonLoader.loadPendingScreen(pendingPreviousIndex);
                }
                else
                    lessonLoader.loadScreen(previousLessonNumber);
            }
        });
        return  rootView;
    }

///////// The "service" preference holds the lesson number while this screen is active ///////////////////////

    @Override
    public void onPause() {

        // Removes the "service" entry that onResume() writes.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.remove("service");
        edit.apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        // While the screen is visible, "service" holds lessonNumber, here 175. The write uses
        // apply(), so it is saved asynchronously.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.putInt("service", lessonNumber);
        edit.apply();
        super.onResume();
    }

}
