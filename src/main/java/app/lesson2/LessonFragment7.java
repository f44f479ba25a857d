/*
 * Builds a single vocabulary screen whose word, translations and example are fixed in code, and
 * lets the learner mark it known (Yes) or not yet known (No). The answer lives in default shared
 * preferences under lessonKey, and the overall progress bar is read from the static progress
 * fields on MainActivity. Optional "completed" or "pending" arguments switch previous and next
 * from plain neighbouring numbers to serials looked up in SerialNumberStore. onResume and onPause
 * write and then remove this screen's number under "service".
 */
package app.lesson2;

import android.annotation.SuppressLint;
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
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Shows one fixed vocabulary entry, lesson 183, with a Yes or No answer that is stored under
 * lessonKey, and previous and next navigation that depends on the arguments it was opened with.
 */
public class LessonFragment7 extends Fragment {

    TextView noText;
    TextView yesText;
    TextView mainWordText;
    TextView urduTranslationText;
    TextView englishTranslationText;
    TextView relatedWordsText;
    TextView exampleText;
    TextView englishExampleText;
    TextView urduExampleText;
    TextView rootWordsText;
    TextView numberText;
    TextView timesText;

    RadioButton yesRadio;
    RadioButton noRadio;

    ImageView nounImage;
    ImageView verbImage;
    ImageView letterImage;

    RadioGroup answerGroup;

    ImageView previousButton;
    ImageView nextButton;

    TextView doYouText;

    TextView partText;

    TextView previousText;
    TextView nextText;

    ProgressBar progressBar;
    TextView progressPercentText;

    /**
     * Looks up the next and previous serials inside the completed or pending list; a result of -1
     * means there is no neighbour in that direction.
     */
    SerialNumberStore lessonIndexLookup;

    /**
     * Stays null unless the fragment's arguments carry a "completed" string; when set, it takes
     * priority over pendingArgument in every branch below.
     */
    String completedArgument = null;
    String pendingArgument = null;

    CompletedandPendingScreensLoader lessonLoader;

    /**
     * These four neighbour serials keep the int default of 0 when their lookup returns -1, but the
     * matching button is hidden in that case.
     */
    int nextCompletedLesson;
    int completedPreviousLesson;

    int pendingNextLesson;
    int pendingPreviousLesson;

    /**
     * Preference key whose value is "Completed", "Pending" or absent; the Yes and No handlers and
     * the restore step in onCreateView all read or write it.
     */
    String lessonKey = "Lesson183";

    View rootView;

    /**
     * Passed to every serial lookup and written under "service" in onResume, so it must match the
     * number used in lessonKey.
     */
    int lesson = 183;

    /**
     * Used only when the fragment was opened with neither a "completed" nor a "pending" argument.
     */
    int nextLesson = 184;
    int previousLesson = 182;

    /**
     * Cached copy of the lessonKey value; the No handler reads it again before use, because a Yes
     * tap may have changed the stored value since the screen was built.
     */
    String status;

    /**
     * The rows the user taps; each handler disables its own row afterwards, so tapping the answer
     * that is already chosen does nothing.
     */
    LinearLayout yesLayout;
    LinearLayout noLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        this.lessonLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        this.lessonIndexLookup = new SerialNumberStore(getContext());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Details");
        }

        // The editor is captured by the No handler below, which writes "Pending" directly when the
        // lesson was never completed.
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        //get the editor object
        final SharedPreferences.Editor editor = sharedPrefs.edit();


        Typeface mfont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        this.doYouText = this.rootView.findViewById(R.id.do_you);
        this.yesText = this.rootView.findViewById(R.id.yes_text);
        this.noText = this.rootView.findViewById(R.id.no_text);
        this.yesText.setTypeface(mfont);
        this.noText.setTypeface(mfont);
        this.doYouText.setTypeface(mfont);
        this.answerGroup = this.rootView.findViewById(R.id.radio_group);
        this.previousButton = this.rootView.findViewById(R.id.previous_button);
        this.nextButton = this.rootView.findViewById(R.id.next_button);
        this.previousText = this.rootView.findViewById(R.id.previous_text);
        this.nextText = this.rootView.findViewById(R.id.next_text);
        this.yesRadio = this.rootView.findViewById(R.id.yes_radio);
        this.noRadio = this.rootView.findViewById(R.id.no_radio);
        this.progressBar = this.rootView.findViewById(R.id.progress_limit);
        this.progressPercentText = this.rootView.findViewById(R.id.progress_percentrage);
        this.partText = this.rootView.findViewById(R.id.part);
        this.numberText = this.rootView.findViewById(R.id.number1);
        this.mainWordText = this.rootView.findViewById(R.id.main_word);
        this.rootWordsText = this.rootView.findViewById(R.id.root_words);
        this.urduTranslationText = this.rootView.findViewById(R.id.urdu_translation);
        this.englishTranslationText = this.rootView.findViewById(R.id.english_translation);
        this.relatedWordsText = this.rootView.findViewById(R.id.related_words);
        this.exampleText = this.rootView.findViewById(R.id.example);
        this.englishExampleText = this.rootView.findViewById(R.id.eng_exampe);
        this.urduExampleText = this.rootView.findViewById(R.id.urdu_exampe);
        this.timesText = this.rootView.findViewById(R.id.no_of_times);

        this.nounImage = this.rootView.findViewById(R.id.noun_image);
        this.verbImage = this.rootView.findViewById(R.id.verb_image);
        this.letterImage = this.rootView.findViewById(R.id.letter_image);

        this.yesLayout = this.rootView.findViewById(R.id.yes_layout);
        this.noLayout = this.rootView.findViewById(R.id.no_layout);


        this.partText.setText("Lesson - 14b");
        this.timesText.setText("166");

        // Only the verb box shows its checked image, and the word and root are drawn in verbColor
        // below to match that category.
        this.nounImage.setImageResource(R.drawable.blue_box_unchecked);
        this.verbImage.setImageResource(R.drawable.red_box_checked);
        this.letterImage.setImageResource(R.drawable.orange_box_unchecked);
        this.numberText.setText("183");
        this.mainWordText.setText("يَعْمَلُ");
        this.rootWordsText.setText("ع م ل (سـ)");
        this.rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        this.mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        this.englishTranslationText.setText("He works or will work");
        this.urduTranslationText.setText("وہ عمل کرتا ہے یا کرے گا");
        this.relatedWordsText.setText("يَعْمَلُ، يَعْمَلُوْنَ، تَعْمَلُ، أَعْمَلُ، تَعْمَلُوْنَ، نَعْمَلُ");
        this.exampleText.setText("وَاللهُ عَلِيْمٌۢ بِمَا يَعْمَلُوْنَ O");
        this.englishExampleText.setText("And Allah was knowing of what they did");
        this.urduExampleText.setText("اور اللہ خوب جانتا ہے جو کچھ وہ کرتے ہیں");


        // Loads the shared progress into MainActivity's static fields so the bar shows the same
        // totals as other screens; both default to zero on a fresh install.
        MainActivity.progress = sharedPrefs.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPrefs.getFloat("ProgressPercentage", 0.00f);
        this.status = sharedPrefs.getString(lessonKey, "");
        // The bar's maximum is 252 steps, so a stored progress of 126 fills half of it, while the
        // percentage text is shown as stored with "%" appended.
        this.progressBar.setMax(252);
        this.progressBar.setProgress(MainActivity.progress);
        this.progressPercentText.setText(MainActivity.progressPercentage + "%");
        // Below KITKAT no saved answer is restored and both radios start unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // "Completed" checks Yes and disables the Yes row; "Pending" does the reverse; any
            // other value, including the empty default, clears both radios and leaves both rows
            // enabled.
            if (Objects.equals(status, "Completed")) {
                this.answerGroup.check(R.id.yes_radio);
                this.yesLayout.setEnabled(false);
                this.noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                this.answerGroup.check(R.id.no_radio);
                this.yesLayout.setEnabled(true);
                this.noLayout.setEnabled(false);
            } else {
                this.answerGroup.clearCheck();
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.completedArgument = bundle.getString("completed");
            this.pendingArgument = bundle.getString("pending");
        }


        // A -1 from a lookup hides that direction's button and label, so a click handler never
        // runs with an unset serial. For example, if this lesson is last in the completed list,
        // only previous stays visible.
        if (this.completedArgument != null) {
            if(this.lessonIndexLookup.getNextCompletedSerial(this.completedArgument, this.lesson) == -1) {
                this.nextButton.setVisibility(View.GONE);
                this.nextText.setVisibility(View.GONE);
            } else {
                this.nextCompletedLesson = this.lessonIndexLookup.getNextCompletedSerial(this.completedArgument, this.lesson);
            }
            if(this.lessonIndexLookup.getPreviousCompletedSerial(this.completedArgument, this.lesson) != -1) {
                this.completedPreviousLesson = this.lessonIndexLookup.getPreviousCompletedSerial(this.completedArgument, this.lesson);
            } else {
                this.previousButton.setVisibility(View.GONE);
                this.previousText.setVisibility(View.GONE);
            }
        }
        else if(this.pendingArgument != null) {
            if(this.lessonIndexLookup.getNextPendingSerial(this.pendingArgument, this.lesson) == -1) {
                this.nextButton.setVisibility(View.GONE);
                this.nextText.setVisibility(View.GONE);
            } else {
                this.pendingNextLesson = this.lessonIndexLookup.getNextPendingSerial(this.pendingArgument, this.lesson);
            }
            if(this.lessonIndexLookup.getPreviousPendingSerial(this.pendingArgument, this.lesson) != -1) {
                this.pendingPreviousLesson = this.lessonIndexLookup.getPreviousPendingSerial(this.pendingArgument, this.lesson);
            }
            else {
                this.previousButton.setVisibility(View.GONE);
                this.previousText.setVisibility(View.GONE);
            }
        }

        // Marks the lesson completed through ProgressStore, then redraws the bar from the static
        // fields so it shows whatever that call left in them, and re-enables No so the answer can
        // be undone.
        this.yesLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View view) {
                LessonFragment7.this.noLayout.setEnabled(true);
                LessonFragment7.this.yesRadio.setChecked(true);
                LessonFragment7.this.noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                LessonFragment7.this.progressBar.setProgress(MainActivity.progress);
                LessonFragment7.this.progressPercentText.setText(MainActivity.progressPercentage + "%");
                LessonFragment7.this.yesLayout.setEnabled(false);
            }
        });
        // Moving from Completed to Pending goes through ProgressStore so the progress count can be
        // adjusted; from no answer, only the "Pending" string is saved and the bar is left alone.
        // For example, a first tap on No with an empty stored status writes "Pending" and leaves
        // the percentage unchanged.
        this.noLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View view) {
                // Read again here rather than using the value from onCreateView, since the Yes
                // handler may have stored "Completed" in the meantime.
                status = sharedPrefs.getString(lessonKey, "");
                if (status.equals("Completed")) {
                    LessonFragment7.this.noRadio.setChecked(true);
                    LessonFragment7.this.yesRadio.setChecked(false);
                    LessonFragment7.this.yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    LessonFragment7.this.progressBar.setProgress(MainActivity.progress);
                    LessonFragment7.this.progressPercentText.setText(MainActivity.progressPercentage + "%");
                    LessonFragment7.this.noLayout.setEnabled(false);
                } else {
                    LessonFragment7.this.noRadio.setChecked(true);
                    LessonFragment7.this.yesRadio.setChecked(false);
                    LessonFragment7.this.yesLayout.setEnabled(true);
                    LessonFragment7.this.noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Moving forward requires an answer; with neither radio checked the warning dialog
                // is shown and no screen is loaded.
                if(!(LessonFragment7.this.yesRadio.isChecked()) && !(LessonFragment7.this.noRadio.isChecked())) {
                    warningDialog.showErrorDialog();
                } else {
                    // The same priority as in setup: the completed list first, then the pending
                    // list, then plain sequential numbering.
                    if (LessonFragment7.this.completedArgument != null) {
                        LessonFragment7.this.lessonLoader.loadCompletedScreen(LessonFragment7.this.nextCompletedLesson);
                    } else if (LessonFragment7.this.pendingArgument != null) {
                        LessonFragment7.this.lessonLoader.loadPendingScreen(LessonFragment7.this.pendingNextLesson);
                    } else {
                        LessonFragment7.this.lessonLoader.loadScreen(LessonFragment7.this.nextLesson);
                    }
                }
            }
        });

        // Unlike next, going back does not require an answer to be chosen first.
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LessonFragment7.this.completedArgument != null) {
                    LessonFragment7.this.lessonLoader.loadCompletedScreen(LessonFragment7.this.completedPreviousLesson);
                } else if (LessonFragment7.this.pendingArgument != null) {
                    LessonFragment7.this.lessonLoader.loadPendingScreen(LessonFragment7.this.pendingPreviousLesson);
                } else {
                    LessonFragment7.this.lessonLoader.loadScreen(LessonFragment7.this.previousLesson);
                }
            }
        });
        return this.rootView;
    }

    @Override
    public void onResume() {
        //get the shared preferences object
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        //get the editor object
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // This stores this fragment's lesson number under "service". onPause() removes the same key, so
        // the key holds a value only between a call to onResume() and the next call to onPause().
        editor.putInt("service", lesson);
        // apply() writes asynchronously, and onPause removes the key with another apply() on the
        // same preferences, so the removal is applied after this write.
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        //get the shared preferences object
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        //get the editor object
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // Removing the key rather than overwriting it leaves "service" absent whenever no lesson
        // screen is in the foreground.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }
}
