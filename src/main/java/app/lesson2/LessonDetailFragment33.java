/*
 * Shows one fixed vocabulary entry, lesson 94, with its word, translations, example and counts,
 * and lets the user mark it completed or pending through the yes and no rows. Overall progress is
 * read from the default shared preferences into static fields on MainActivity and drawn in a bar
 * and a percentage label. Fragment arguments decide how previous and next move: through a
 * completed list, through a pending list, or to the fixed neighbours 93 and 95. Lifecycle
 * callbacks write the lesson number under "service" while the fragment is resumed and reset it to
 * 0 on pause.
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

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

public class LessonDetailFragment33 extends Fragment {
    /**
     * Completed and pending indices are set only when SerialNumberStore returns something other
     * than -1; when it returns -1 they stay 0, but the matching button is hidden.
     */
    public int completedPrevIndex;
    /**
     * 93 and 95 are the neighbours of lessonNumber 94 and are used only when the arguments carry
     * neither a completed nor a pending id.
     */
    public int defaultPrevIndex = 93;
    public int pendingPrevIndex;
    public int completedNextIndex;
    public int pendingNextIndex;
    public int defaultNextIndex = 95;
    CompletedandPendingScreensLoader loader;
    /**
     * Field initialisers run in declaration order, so lessonKey below is built from this value as
     * "Lesson94"; changing lessonNumber later would not change the key.
     */
    int lessonNumber = 94;
    LinearLayout yesLayout, noLayout;
    ImageView verbPic, nounPic, letterPic;
    TextView root, related, englishExample, example, yesText, noText, times, urdu, english, urduExample;
    private ProgressBar progressBar;
    private TextView progressPercentageText;
    private ImageView previousbtn, nextbtn;
    private TextView previousText, nextText;
    private TextView sectionText, lessonNumberText;
    private RadioButton yesRadio, noRadio;
    private TextView mainWord;
    private String lessonKey = ("Lesson" + lessonNumber);
    private String lessonStatus;
    private View mview;
    private TextView doYouText;
    private RadioGroup radioGroup;
    /**
     * At most one mode is used: a non-null completedId wins over pendingId, and if both are null
     * the default indices apply.
     */
    String completedId = null;
    String pendingId = null;
    SerialNumberStore navigator;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The loader swaps screens through this fragment manager; every navigation listener below
        // goes through it.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore=new ProgressStore(getContext());
        navigator = new SerialNumberStore(getContext());
           if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

               ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
           }
        // The editor is captured by the no-row listener, which writes "Pending" directly when the
        // lesson was not completed.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = preferences.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = mview.findViewById(R.id.do_you);
        yesText = mview.findViewById(R.id.yes_text);
        noText = mview.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup = mview.findViewById(R.id.radio_group);
        previousbtn = mview.findViewById(R.id.previous_button);
        nextbtn = mview.findViewById(R.id.next_button);
        previousText = mview.findViewById(R.id.previous_text);
        nextText = mview.findViewById(R.id.next_text);
        yesRadio = mview.findViewById(R.id.yes_radio);
        noRadio = mview.findViewById(R.id.no_radio);
        progressBar = mview.findViewById(R.id.progress_limit);
        progressPercentageText = mview.findViewById(R.id.progress_percentrage);
        sectionText = mview.findViewById(R.id.part);
        lessonNumberText = mview.findViewById(R.id.number1);
        mainWord = mview.findViewById(R.id.main_word);
        root = mview.findViewById(R.id.root_words);
        urdu = mview.findViewById(R.id.urdu_translation);
        english = mview.findViewById(R.id.english_translation);
        related = mview.findViewById(R.id.related_words);
        example = mview.findViewById(R.id.example);
        times = mview.findViewById(R.id.no_of_times);
        nounPic = mview.findViewById(R.id.noun_image);
        verbPic = mview.findViewById(R.id.verb_image);
        letterPic = mview.findViewById(R.id.letter_image);
        yesLayout = mview.findViewById(R.id.yes_layout);
        noLayout = mview.findViewById(R.id.no_layout);
        englishExample = mview.findViewById(R.id.eng_exampe);
        urduExample = mview.findViewById(R.id.urdu_exampe);
        // The lesson content is fixed here rather than loaded, so this fragment only ever shows
        // lesson 94.
        sectionText.setText("Lesson - 8b");
        times.setText("47");
        nounPic.setImageResource(R.drawable.blue_box_checked);
        verbPic.setImageResource(R.drawable.red_box_unchecked);
        letterPic.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("94");
        mainWord.setText("هٰذِهِ");
        root.setText("");
        root.setTextColor(getResources().getColor(R.color.nounColor));
        mainWord.setTextColor(getResources().getColor(R.color.nounColor));
        english.setText("This (feminine)");
        urdu.setText("یہ (مؤنث)");
        related.setText("");
        example.setText("وَلَا تَقْرَبَا هَـٰذِهِ الشَّجَرَةَ O");
        englishExample.setText("But do not approach this tree!");
        urduExample.setText("اور تم دونوں قریب نہ جاؤ اس درخت کے");

        // On a first run both keys are missing, so progress starts at 0 and the label reads
        // "0.0%".
        MainActivity.progress = preferences.getInt("Progress", 0);
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        lessonStatus = preferences.getString(lessonKey, "");
        // The stored Progress count is drawn against a fixed maximum of 252.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentageText.setText(MainActivity.progressPercentage + "%");
       if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

               // Stored status is "Completed", "Pending" or empty. The row that matches the
               // current state is disabled so tapping it again does nothing; when the status is
               // empty, no radio is checked.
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

        // Arguments are optional; without them both ids stay null and default navigation is used.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            completedId = bundle.getString("completed");
            pendingId = bundle.getString("pending");
        }
        if (completedId == null) {
            if (pendingId != null) {
                // -1 means there is no further entry in the list, so the next controls are hidden;
                // otherwise the store is queried a second time to keep the index.
                if (navigator.getNextPendingSerial(pendingId, lessonNumber) == -1) {
                    nextbtn.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else
                    pendingNextIndex = navigator.getNextPendingSerial(pendingId, lessonNumber);

                // Same rule for the previous side: a result of -1 hides the previous controls and
                // leaves pendingPrevIndex at 0.
                if (navigator.getPreviousPendingSerial(pendingId, lessonNumber) != -1) {
                    pendingPrevIndex = navigator.getPreviousPendingSerial(pendingId, lessonNumber);
                } else {
                    previousbtn.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }
            }
        } else {
            // Completed mode mirrors the pending branch but asks the store for completed serials.
            if (navigator.getNextCompletedSerial(completedId, lessonNumber) == -1) {
                nextbtn.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                completedNextIndex = navigator.getNextCompletedSerial(completedId, lessonNumber);
            if (navigator.getPreviousCompletedSerial(completedId, lessonNumber) != -1) {
                completedPrevIndex = navigator.getPreviousCompletedSerial(completedId, lessonNumber);
            } else {
                previousbtn.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marking as completed goes through ProgressStore, then redraws the bar and label from the
        // static MainActivity values and disables the yes row until no is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);

                progressPercentageText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Status is read again at click time rather than reused from onCreateView, so the
                // branch reflects any change made since the view was built.
                lessonStatus = preferences.getString(lessonKey, "");
                // Only a lesson stored as completed goes through markPending and a progress
                // redraw; an empty or pending status just stores "Pending" with no progress
                // change.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);

                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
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
        nextbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moving forward requires a yes or no choice; with neither radio checked the
                // warning dialog is shown and no screen loads.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedId != null)
                        loader.loadCompletedScreen(completedNextIndex);
                    else if (pendingId != null)
                        loader.loadPendingScreen(pendingNextIndex);
                    else
                        loader.loadScreen(defaultNextIndex);
                } else {
                    warningDialog.showErrorDialog();

                }
            }
        });
        previousbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Going back needs no selection and uses the same mode precedence as the next
                // button.
                if (completedId != null)
                    loader.loadCompletedScreen(completedPrevIndex);
                else if (pendingId != null)
                    loader.loadPendingScreen(pendingPrevIndex);
                else
                    loader.loadScreen(defaultPrevIndex);

            }
        });

        return mview;
    }

    @Override
    public void onPause() {
        // Writing 0 on pause means "service" holds 94 only while this fragment is resumed.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", 0);
        editor.apply();
        preferences.getInt("service", 0);
        super.onPause();
    }


    @Override
    public void onResume() {
        // The lesson number is stored under "service" on every resume, replacing whatever another
        // screen wrote, and onPause resets it to 0.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        preferences.getInt("service", 0);
        super.onResume();
    }
}
