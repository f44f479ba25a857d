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

/**
 * Detail screen for the single vocabulary entry 161, where the user marks it as learned or not and
 * moves to a neighbouring entry; every value the screen shows is fixed in code, and only the
 * answer state and progress come from default SharedPreferences.
 */
public class LessonFragment10 extends Fragment {

    public View rootView;
    public CompletedandPendingScreensLoader screenLoader;

    public TextView partLabel;
    public TextView timesLabel;
    public TextView questionText;
    public TextView yesText;
    public TextView noText;
    public TextView previousText;
    public TextView nextText;
    public TextView mainWordText;
    public TextView numberText;
    public TextView progressPercentText;
    public TextView rootText;
    public TextView englishText;
    public TextView urduText;
    public TextView relatedText;
    public TextView exampleText;
    public TextView englishExampleText;
    public TextView urduExampleText;

    public ProgressBar progressBar;
    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;
    public RadioGroup answerGroup;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public ImageView nextButton;
    public ImageView previousButton;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;

    /**
     * Answers neighbour lookups within the completed or pending list passed in the arguments; a
     * return of -1 is treated as having no neighbour in that direction.
     */
    public SerialNumberStore lessonIndexer;
    /**
     * Key under which this entry's status is kept in default preferences; the value "Completed" or
     * "Pending" drives the initial radio selection, and any other value, including the "" default
     * when nothing is stored, leaves both radios clear.
     */
    public String lessonKey = "Lesson161";

    /**
     * Used as the key into the completed and pending lists and as the value written under
     * "service" while resumed; the next and previous numbers only apply when no list was passed
     * in.
     */
    public int lessonNumber = 161;
    public int nextLessonNumber = 162;
    public int previousLessonNumber = 160;
    /**
     * These four hold neighbour positions from lessonIndexer and keep their default 0 when the
     * lookup returned -1; in that case the matching button is hidden, so the 0 is not sent to the
     * loader.
     */
    public int completedNextIndex;
    public int previousCompletedIndex;
    public int pendingNextIndex;
    public int previousPendingIndex;

    /**
     * At most one of these decides navigation: a non-null completedLessons takes precedence over
     * pendingLessons, and with both null the screen steps by fixed entry numbers.
     */
    public String completedLessons = null;
    public String pendingLessons = null;
    /**
     * Read at creation and read again inside the No handler, so a Yes tap made since creation is
     * seen there.
     */
    public String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader is given the fragment manager so the navigation handlers below can replace
        // this screen with another entry.
        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonIndexer = new SerialNumberStore(getContext());

        // The action bar is reached through an AppCompatActivity cast, so the hosting activity has
        // to be one for this line to work.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor edit = prefs.edit();

        // The typeface is loaded from the assets folder by file name and applied only to the
        // question and the two answer labels.
        Typeface minionTypeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        questionText = (TextView)rootView.findViewById(R.id.do_you);
        yesText = (TextView)rootView.findViewById(R.id.yes_text);
        noText = (TextView)rootView.findViewById(R.id.no_text);
        yesText.setTypeface(minionTypeface);
        noText.setTypeface(minionTypeface);
        questionText.setTypeface(minionTypeface);

        answerGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentText = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partLabel = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWordText = (TextView)rootView.findViewById(R.id.main_word);
        rootText = (TextView)rootView.findViewById(R.id.root_words);
        urduText = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView)rootView.findViewById(R.id.english_translation);
        relatedText = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExampleText = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesLabel = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        // Word data for this one entry is set directly on the views rather than loaded from a data
        // source, so changing the entry means editing these literals.
        partLabel.setText("Lesson - 13b");
        timesLabel.setText("17");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);

        numberText.setText("161");
        mainWordText.setText("\u064a\u064e\u0630\u0652\u0643\u064f\u0631\u064f");
        rootText.setText("\u0630 \u0643 \u0631 (\u0646\u0640)");
        rootText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishText.setText("He remembers or will remember");
        urduText.setText("\u0648\u06c1 \u06cc\u0627\u062f \u06a9\u0631\u062a\u0627 \u06c1\u06d2 \u06cc\u0627 \u06a9\u0631\u06d2 \u06af\u0627");
        relatedText.setText("\u064a\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u060c \u064a\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0652\u0646\u064e\u060c \u062a\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u060c \u0623\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u060c \u062a\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0652\u0646\u064e\u060c \u0646\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u064f");
        exampleText.setText("\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e \u064a\u064e\u0630\u0652\u0643\u064f\u0631\u064f\u0648\u0652\u0646\u064e \u0627\u0644\u0644\u0647\u064e O");
        englishExampleText.setText("Who remember Allah");
        urduExampleText.setText("\u0648\u06c1 \u0644\u0648\u06af \u062c\u0648 \u06cc\u0627\u062f \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0644\u0644\u06c1 \u06a9\u0648");

        // The shared static progress fields are refreshed from preferences on every creation, so
        // the bar starts from the last stored values rather than whatever another screen left in
        // memory.
        MainActivity.progress = prefs.getInt("Progress",0);
        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage",0);

        status = prefs.getString(lessonKey, "");

        // The bar's maximum is a fixed 252, and the stored Progress count is drawn against it; the
        // percentage text is shown as stored, with no rounding here.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage +"%");

        // The saved answer is only restored on API 19 and above; below that both radios start
        // unchecked, which means Next will show the warning until the user answers again.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Objects.equals tolerates a null status. The layout of the current answer is
            // disabled, so tapping it again cannot repeat the progress update.
            if (Objects.equals(status, "Completed")) {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")){
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else{
                answerGroup.clearCheck();
            }
        }

        // The arguments carry the serialized completed or pending list when this screen was opened
        // from one of those lists; without arguments both stay null.
        Bundle args = getArguments();
        if (args!=null) {
            completedLessons = args.getString("completed");
            pendingLessons = args.getString("pending");
        }
        if (completedLessons!=null){
            // A -1 from the lookup means 161 is the last entry in the completed list, so Next is
            // hidden rather than left pointing at a default index of 0.
            if (lessonIndexer.getNextCompletedSerial(completedLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }  else {
                completedNextIndex = lessonIndexer.getNextCompletedSerial(completedLessons,lessonNumber);
            }
            if (lessonIndexer.getPreviousCompletedSerial(completedLessons,lessonNumber) != -1){
                previousCompletedIndex = lessonIndexer.getPreviousCompletedSerial(completedLessons,lessonNumber);
            }  else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        } else if (pendingLessons!=null){
            // Same handling for the pending list; it is consulted only when no completed list was
            // passed.
            if (lessonIndexer.getNextPendingSerial(pendingLessons,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }  else {
                pendingNextIndex = lessonIndexer.getNextPendingSerial(pendingLessons,lessonNumber);
            }
            if (lessonIndexer.getPreviousPendingSerial(pendingLessons,lessonNumber) != -1){
                previousPendingIndex = lessonIndexer.getPreviousPendingSerial(pendingLessons,lessonNumber);
            }  else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        // Marking as learned delegates the stored state to progressStore, then redraws the bar
        // from MainActivity's static fields, so the bar shows whatever those fields hold after
        // markCompleted returns.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage +"%");
                // Disabling Yes after use and enabling No keeps only the opposite answer tappable.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences because the Yes handler changes storage
                // through progressStore rather than through the status field.
                status = prefs.getString(lessonKey, "");
                // Only an entry previously marked Completed goes through progressStore.markPending
                // and a progress redraw; from any other state the entry is just written as
                // Pending, with no progress change.
                if (status.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage +"%");
                    noLayout.setEnabled(false);
                } else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    // apply writes asynchronously, which is enough here because nothing in this
                    // screen reads the value back straight away.
                    edit.putString(lessonKey, "Pending");
                    edit.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward requires one of the two answers to be checked; otherwise the
                // warning dialog is shown and the screen stays.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    // Example: opened with no arguments, Next loads entry 162 and Previous loads
                    // 160; opened with a completed list, both move to positions computed from that
                    // list.
                    if (completedLessons!=null){
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingLessons!=null){
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                } else{
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Previous does not require an answer, so the user can step back without marking this
        // entry.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedLessons!=null){
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingLessons!=null){
                    screenLoader.loadPendingScreen(previousPendingIndex);
                } else {
                    screenLoader.loadScreen(previousLessonNumber);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // The "service" key is removed while this screen is not in the foreground and is set again
        // to 161 in onResume, so it only holds this entry's number while the screen is resumed.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor edit = prefs.edit();

        // The write happens before super.onResume, so the key is in place by the time the resume
        // completes.
        edit.putInt("service", lessonNumber);
        edit.apply();
        super.onResume();
    }
}
