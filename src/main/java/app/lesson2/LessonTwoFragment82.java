/*
 * Shows a single vocabulary entry, lesson number 96, with fixed text, images and colours. The
 * learner marks it done or pending by tapping one of two layouts. The mark is read from the
 * default SharedPreferences under lessonKey and written back either through ProgressStore or
 * directly through an editor. The fragment arguments pick the navigation mode: with a "completed"
 * or "pending" key, next and previous jump between serials that SerialNumberStore finds in that
 * list, and with neither they step to lesson numbers 97 and 95. All wiring happens in
 * onCreateView, and onResume stores the lesson number under the "service" key.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment82 extends Fragment {
    /**
     * Holds the stored value for lessonKey: "Completed", "Pending", or "" when nothing is stored
     * yet; the no handler re-reads it before branching.
     */
    public String status ;
    /**
     * Target serials for completed or pending mode; each keeps its default 0 when its lookup
     * returns -1, and in that case the matching control is hidden, so the 0 is never handed to the
     * loader.
     */
    public int completedIndex, pendingIndex , previousCompletedIndex, pendingPreviousIndex;

    /**
     * Filled from the "completed" and "pending" arguments; when both are present, completedKey
     * wins in every branch below.
     */
    public String completedKey = null ;
    public String pendingKey = null ;

    /**
     * lessonKey is the preference key for this lesson's mark; lessonNumber feeds the
     * SerialNumberStore lookups and onResume, while the neighbour numbers are used only when no
     * list key was given.
     */
    public String lessonKey = "Lesson96";
    public int lessonNumber = 96;
    public int nextLessonNumber = 97;
    public int previousLessonNumber = 95;

    public TextView doYouText  , yesText , noText;
    public TextView partText, numberText , mainWordText, rootWordsText, urduTranslationText, englishTranslationText,
            relatedWordsText, exampleText, englishExampleText , urduExampleText , timesText;
    public TextView progressPercentageText ;
    public ProgressBar progressBar  ;

    public ImageView previousButton , nextButton;
    public CompletedandPendingScreensLoader lessonLoader;

    public ImageView nounImage, verbImage , letterImage ;
    public LinearLayout yesLayout,noLayout;
    public TextView previousText , nextText;
    public RadioGroup answerGroup;
    public RadioButton yesRadio , noRadio ;
    public SerialNumberStore progressHelper;

    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // All three navigation paths (completed list, pending list, plain lesson numbers) go
        // through this loader.
        lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager()) ;
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressHelper = new SerialNumberStore(getContext()) ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The host activity is cast to AppCompatActivity, so this fragment must be hosted by
            // one for the title to be set.
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle("Details");


        }
        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        // The no handler uses this editor for its direct "Pending" write.
        final SharedPreferences.Editor editor = preferences.edit();
        // The font comes from the app assets and is applied only to the question and the yes/no
        // labels.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "MinionPro-Regular.otf");

        doYouText = (TextView)rootView.findViewById(R.id.do_you);
        yesText =  rootView.findViewById(R.id.yes_text);
        noText =  rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio =  rootView.findViewById(R.id.yes_radio);
        noRadio =  rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentageText = (TextView) rootView.findViewById(R.id.progress_percentrage);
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

        //setting text and image values
        partText.setText("Lesson - 8b");
        timesText.setText("43");
        // Of the three box images, the first is shown checked and the other two unchecked.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("96");
        mainWordText.setText("\u062a\u0650\u0644\u0652\u0643\u064e");
        rootWordsText.setText("");
        // The main word and the root words share the same colour resource.
        rootWordsText.setTextColor(getResources().getColor
                (R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor
                (R.color.nounColor));
        englishTranslationText.setText("That (feminine)");
        urduTranslationText.setText("\u0648\u06c1 (\u0645\u0624\u0646\u062b)");
        relatedWordsText.setText("\u062a\u0650\u0644\u0652\u0643\u064e\u060c \u062a\u0650\u0644\u0652\u0643\u064f\u0645\u064e\u0627\u060c \u062a\u0650\u0644\u0652\u0643\u064f\u0645\u0652");
        exampleText.setText("\u062a\u0650\u0644\u0652\u0643\u064e \u0623\u064f\u0645\u0651\u064e\u0629\u064c \u0642\u064e\u062f\u0652 \u062e\u064e\u0644\u064e\u062a\u0652 O");
        englishExampleText.setText("That was a nation which has passed on");
        urduExampleText.setText("\u0648\u06c1 \u0627\u06cc\u06a9 \u062c\u0645\u0627\u0639\u062a \u062a\u06be\u06cc \u062c\u0648 \u06af\u0632\u0631 \u0686\u06a9\u06cc");
        //get the lesson marked state
        MainActivity.progress = preferences.getInt("Progress" , 0) ;
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        status = preferences.getString(lessonKey , "");

        //Progressbar initial state
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");


        // java.util.Objects exists from API 19, which is why this check is gated; below that level
        // no radio is pre-selected. The layout matching the stored state is disabled, so
        // "Completed" checks yes, disables yesLayout and leaves noLayout tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            }
            else if (Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);

            }
            else
                answerGroup.clearCheck();
        }

        //get marked index from fragment arguments
        Bundle bundle = getArguments() ;
        // With no arguments both keys stay null, so next and previous fall back to the adjacent
        // lesson numbers.
        if(bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");

        }
        if(completedKey != null) {
            //check for the next index on the completed screens
            if (progressHelper.getNextCompletedSerial(completedKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                completedIndex = progressHelper.getNextCompletedSerial(completedKey, lessonNumber);
            }

            //check for the previous index on the completed screens
            if(progressHelper.getPreviousCompletedSerial(completedKey, lessonNumber) != -1) {
                previousCompletedIndex = progressHelper.getPreviousCompletedSerial(completedKey, lessonNumber);

            }

            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        else if(pendingKey != null) {
            //check for the next index on the pending screens
            if (progressHelper.getNextPendingSerial(pendingKey, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                pendingIndex = progressHelper.getNextPendingSerial(pendingKey, lessonNumber);
            }

            //check for the previous index on the pending screens
            if(progressHelper.getPreviousPendingSerial(pendingKey, lessonNumber) != -1) {
                pendingPreviousIndex = progressHelper.getPreviousPendingSerial(pendingKey, lessonNumber);

            }

            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noLayout is enabled again so the mark can be undone; yesLayout is disabled last,
                // so a second tap cannot repeat markCompleted. The bar is refreshed from
                // MainActivity's fields after the store call, so it shows whatever those fields
                // hold at that point.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted( lessonKey );
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read because a yes tap since creation may have changed the stored
                // value. Only a lesson that was "Completed" goes through markPending and refreshes
                // the bar. An empty or already pending status just gets "Pending" written
                // directly, and progress is left unchanged.
                status = preferences.getString(lessonKey , "");
                if(status.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending( lessonKey );
                    progressBar.setProgress(MainActivity.progress );
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey , "Pending");
                    // apply writes to disk in the background, but the in-memory preferences see
                    // "Pending" at once.
                    editor.apply();
                }


            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires one radio to be checked; with neither, the warning
                // dialog is shown and no screen is loaded.
                if(!yesRadio.isChecked() && !noRadio.isChecked() ) {
                    warningDialog.showErrorDialog();
                }
                else {
                    if (completedKey != null) {
                        // These use the serials worked out in onCreateView; the arrow was hidden
                        // whenever a lookup returned -1.
                        lessonLoader.loadCompletedScreen(completedIndex);
                    }
                    else if(pendingKey != null)
                    {
                        lessonLoader.loadPendingScreen(pendingIndex);
                    }
                    else
                    {
                        lessonLoader.loadScreen(nextLessonNumber) ;

                    }

                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike next, previous does not require an answer, and it picks its target in the
                // same completed, pending, plain order.
                if (completedKey != null) {
                    lessonLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingKey != null) {
                    lessonLoader.loadPendingScreen(pendingPreviousIndex);
                } else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Passes the default preferences, the "service" key for both key arguments, and 0 to the
        // helper before the superclass pause.
        app.format.TextHelper.migratePreference(PreferenceManager.getDefaultSharedPreferences(getContext()), "service", "service", 0);
        super.onPause();
    }


    @Override
    public void onResume() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Records this lesson's number under "service" each time the screen returns to the
        // foreground; the read-back sees 96 straight away because apply updates the in-memory map
        // first.
        editor.putInt("service" ,  lessonNumber  ) ;
        editor.apply();
        int service = preferences.getInt("service" , 0 ) ;

        super.onResume();
    }
}
