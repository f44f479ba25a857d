/*
 * Shows one vocabulary screen (lesson 111) with fixed word, translation and example text, and lets
 * the user mark it completed or pending through two tappable rows backed by default
 * SharedPreferences under the key "Lesson111". On creation it reads stored progress into
 * MainActivity's static progress fields, draws the progress bar and percentage, and restores the
 * radio choice from the stored status. The "completed" or "pending" fragment argument picks how
 * Next and Previous navigate: by SerialNumberStore lookups within that list, or by the fixed
 * neighbouring lesson ids 110 and 112. Each resume writes this lesson's id under the "service"
 * preference.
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

public class LessonTwoFragment61 extends Fragment {
    public View rootView;
    public RadioGroup radioGroup;
    public ImageView nextButton;
    public ImageView previousButton;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public TextView doYouText, noText, yesText,nextText,previousText;
    public RadioButton yesRadio,noRadio;
    /**
     * Holds the stored status for this lesson: "Completed", "Pending", or "" when the key has
     * never been written.
     */
    public String lessonStatus;
    public TextView progressPercentageText;
    public TextView lessonLabel,lessonNumberText,mainWordText,englishTranslation,relatedWords,rootWords,urduTranslation,noOfTimes;
    public TextView exampleText, englishExample, urduExample;
    public ImageView nounImage,verbImage,letterImage;
    public ProgressBar progressBar;
    public String lessonPreferenceKey;
    public int lessonId,nextLessonId,previousLessonId;
    public CompletedandPendingScreensLoader loader;

    /**
     * Sets this screen's identity. The preference key and lessonId 111 tie the stored status to
     * this word, and 110 and 112 are the screens Previous and Next open when no word-list argument
     * was given. The null assignments repeat the field initializers, which run before this body.
     */
    public LessonTwoFragment61(){
        completedWords = null;
        pendingWords = null;
        lessonPreferenceKey = "Lesson111";
        lessonId = 111;
        nextLessonId = 112;
        previousLessonId = 110;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader takes the fragment manager because every navigation below replaces this
        // screen through it.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        progressIndexer = new SerialNumberStore(getContext());

        // Only on KitKat and later is the cast activity's support action bar retitled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Details");
        }
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = pref.edit();
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(myFont);
        noText.setTypeface(myFont);
        doYouText.setTypeface(myFont);

        radioGroup = rootView.findViewById(R.id.radio_group);
        nextButton = rootView.findViewById(R.id.next_button);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextText = rootView.findViewById(R.id.next_text);
        previousText = rootView.findViewById(R.id.previous_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);

        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentageText = rootView.findViewById(R.id.progress_percentrage);
        lessonLabel = rootView.findViewById(R.id.part);
        lessonNumberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        noOfTimes = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // The word content is fixed in code. The checked blue noun box, the unchecked verb and
        // letter boxes, and nounColor on the word and root mark this entry as a noun.
        lessonLabel.setText("Lesson - 10a");
        noOfTimes.setText("31");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        lessonNumberText.setText("111");
        mainWordText.setText("\u062d\u064e\u0633\u064e\u0646\u064e\u0629");
        rootWords.setText("\u062d \u0633 \u0646 (\u0643\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Good");
        urduTranslation.setText("\u0628\u06be\u0644\u0627\u0626\u06cc");
        relatedWords.setText("\u062d\u064e\u0633\u064e\u0646\u064e\u0629\u060c \u062d\u064e\u0633\u064e\u0646\u064e\u0627\u062a");
        exampleText.setText("\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627\u06e4 \u0627\u0670\u062a\u0650\u0646\u064e\u0627 \u0641\u0650\u0649 \u0627\u0644\u062f\u0651\u064f\u0646\u0652\u064a\u064e\u0627 \u062d\u064e\u0633\u064e\u0646\u064e\u0629\u064b O");
        englishExample.setText("Our Lord! Give us in this world that which is good");
        urduExample.setText("\u0627\u06d2\u06c1\u0645\u0627\u0631\u06d2 \u0631\u0628 \u06c1\u0645\u06cc\u06ba \u062f\u06d2 \u062f\u0646\u06cc\u0627 \u0645\u06cc\u06ba \u0628\u06be\u0644\u0627\u0626\u06cc" );

        // Copies saved progress into MainActivity's static fields, with 0 as the default, so the
        // bar and percentage below and in the click handlers read the same values.
        MainActivity.progress = pref.getInt("Progress", 0);
        MainActivity.progressPercentage = pref.getFloat("ProgressPercentage", 0);

        lessonStatus  = pref.getString(lessonPreferenceKey, "");
        // Progress is drawn against a fixed maximum of 252. ProgressBar clamps larger values, so a
        // stored value above 252 shows a full bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

        // java.util.Objects needs API 19, so status restoration is gated on KitKat. On older
        // devices the radio group keeps its layout default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // When the lesson is completed, the yes row is disabled so it can't be marked again,
            // and only the no row stays clickable. Pending is the mirror case.
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                // Any other status, including "" for a never-visited lesson, leaves both radios
                // unchecked, so Next will show the warning dialog until a choice is made.
                radioGroup.clearCheck();
            }
        }

        // Arguments choose the navigation mode. If both strings are present, the completed list
        // wins here and in both click handlers.
        Bundle bundle = getArguments();
        if(bundle != null) {
            completedWords = bundle.getString("completed");
            pendingWords = bundle.getString("pending");
        }

        if (completedWords != null) {
            // -1 means there is no later entry in the list, so Next is hidden. In that case
            // nextCompletedIndex keeps its default 0, which is safe only because the button can no
            // longer be clicked. The same holds for the other three lookups.
            if (progressIndexer.getNextCompletedSerial(completedWords, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextCompletedIndex = progressIndexer.getNextCompletedSerial(completedWords,lessonId);
            }

            if (progressIndexer.getPreviousCompletedSerial(completedWords, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousCompletedIndex = progressIndexer.getPreviousCompletedSerial(completedWords,lessonId);
            }
        } else if (pendingWords != null) {
            if (progressIndexer.getNextPendingSerial(pendingWords, lessonId) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
                nextPendingIndex = progressIndexer.getNextPendingSerial(pendingWords, lessonId);
            }

            if (progressIndexer.getPreviousPendingSerial(pendingWords, lessonId) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else {
                previousPendingIndex = progressIndexer.getPreviousPendingSerial(pendingWords, lessonId);
            }
        }

        // Marking done goes through ProgressStore with the lesson key. The bar and percentage are
        // redrawn only after that call, from MainActivity's static fields, so they reflect
        // whatever the store left there.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonPreferenceKey);

                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences because the yes handler never updates
                // lessonStatus. The cached field could still say "" or "Pending" after the user
                // tapped yes.
                lessonStatus = pref.getString(lessonPreferenceKey, "");
                // Only a completed lesson is undone through ProgressStore.markPending and followed
                // by a progress redraw.
                if (lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonPreferenceKey);

                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentageText);

                    noLayout.setEnabled(false);
                } else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);

                    editor.putString(lessonPreferenceKey, "Pending");
                    editor.apply();
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is refused with the warning dialog until one radio is checked.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    // Same mode order as onCreateView. For example, a completed-list argument with
                    // a next serial found opens loadCompletedScreen(nextCompletedIndex), and with
                    // no argument it opens loadScreen(112).
                    if (completedWords != null) {
                        loader.loadCompletedScreen(nextCompletedIndex);
                    } else if(pendingWords != null) {
                        loader.loadPendingScreen(nextPendingIndex);
                    } else {
                        loader.loadScreen(nextLessonId);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Next, Previous needs no yes/no choice before it navigates.
                if (completedWords != null) {
                    loader.loadCompletedScreen(previousCompletedIndex);
                } else if(pendingWords != null) {
                    loader.loadPendingScreen(previousPendingIndex);
                } else {
                    loader.loadScreen(previousLessonId);
                }
            }
        });

        return rootView;
    }
    /**
     * These fields are set from the fragment arguments in onCreateView; exactly one non-null value
     * selects list-based navigation.
     */
    public String completedWords = null;
    public String pendingWords = null;
    public SerialNumberStore progressIndexer;
    /**
     * Each index is assigned only when its SerialNumberStore lookup returned something other than
     * -1.
     */
    public int nextCompletedIndex, previousCompletedIndex;
    public int nextPendingIndex, previousPendingIndex;

    @Override
    public void onPause() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // On pause, TextHelper.migratePreference is called with "service" as both keys and a
        // default of 0.
        TextHelper.migratePreference(pref, "service", "service", 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        // Each time the screen becomes visible, its lessonId (111) is written under "service".
        // apply() commits the change asynchronously.
        editor.putInt("service", lessonId);
        editor.apply();
        pref.getInt("service", 0);
        super.onResume();
    }
}
