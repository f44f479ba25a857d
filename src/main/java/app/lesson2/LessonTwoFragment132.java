/*
 * Shows one vocabulary screen (serial 17, stored under "Lesson17") with fixed word, translation
 * and example text, and lets the user answer yes or no and move to neighbouring screens.
 * onCreateView fills the views and restores the saved answer and the overall progress from default
 * SharedPreferences into MainActivity's static fields. It then uses the fragment arguments to
 * choose how navigation works: the "completed" list first, then the "pending" list, otherwise
 * plain serials 18 and 16. Yes and No clicks record the answer and refresh the progress display,
 * and Next needs an answer first. onResume writes a "service" preference holding this screen's
 * serial, and onPause removes it.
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

public class LessonTwoFragment132 extends Fragment {
    public android.view.View rootView;
    public SerialNumberStore dbnumber;
    public CompletedandPendingScreensLoader lessons;
    public RadioGroup radioGroup;
    public RadioButton yesbutton,nobutton;
    public ProgressBar progressBar;
    public TextView progressStatus,yesText,noText,do_you,part,number,main_word,englishExample,exampleText,english_translation,root_words,urdu_translation,urduExample,timesText,related_words;
    public ImageView nounImage,verbImage,letterImage,nextButton,previousButton;
    public LinearLayout yesLayout,noLayout;
    public TextView previousText,nextText;
    /**
     * Saved answer for lessonKey: "Completed", "Pending", or "" when nothing is stored. It is read
     * again on every No click.
     */
    public String lessonStatus;
    /**
     * Preference key for this screen's answer, paired with presentIndex 17.
     */
    public String lessonKey = "Lesson17";
    /**
     * Taken from the "completed" and "pending" arguments. When both are set, the completed list
     * wins everywhere.
     */
    public String completedindex =null;
    public String pendingindex=null;
    /**
     * These stay 0 when the neighbour lookup returns -1, but the matching button is then hidden,
     * so its click handler never reads them.
     */
    public int nextCompletedValue ;
    public int previousCompletedValue ;
    public int nextPendingvalue ;
    public int previousPendingValue ;
    /**
     * Serials of this screen and of its plain sequential neighbours, used when neither list
     * argument is given.
     */
    public int presentIndex=17;
    public int nextIndex = 18;
    public int previousIndex = 16;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        // Built on the fragment manager and later used by the Next and Previous handlers to swap
        // screens.
        lessons = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        dbnumber = new SerialNumberStore(getContext());

        // The title is set only on API 19 and above. The cast requires the host to be an
        // AppCompatActivity.
        int Version = Build.VERSION.SDK_INT;
        if (Version >=19) {
           ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        // Both are captured by the click listeners below, so the No handler writes through this
        // one editor.
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=settings.edit();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        do_you = rootView.findViewById(R.id.do_you);
        //yes
        yesText = rootView.findViewById(R.id.yes_text);
        //No
        noText = rootView.findViewById(R.id.no_text);
        //Yes
        yesText.setTypeface(typeface);
        //no
        noText.setTypeface(typeface);
        do_you.setTypeface(typeface);


        radioGroup = rootView.findViewById(R.id.radio_group);
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesbutton = rootView.findViewById(R.id.yes_radio);
        nobutton = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressStatus = rootView.findViewById(R.id.progress_percentrage);
        part = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        main_word = rootView.findViewById(R.id.main_word);
        root_words = rootView.findViewById(R.id.root_words);
        urdu_translation = rootView.findViewById(R.id.urdu_translation);
        english_translation = rootView.findViewById(R.id.english_translation);
        related_words= rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesText = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);
        // Fixed content for this entry: lesson label, count text, word-class boxes (noun checked,
        // verb and letter unchecked) and serial number.
        part.setText("Lesson - 2a");
        timesText.setText("43");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("17");
        main_word.setText("\u062d\u064e\u0645\u0652\u062f");
        exampleText.setText("\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0647\u0650 \u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0639\u0670\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e O");
        english_translation.setText("Praise and thanks");
        urdu_translation.setText("\u062a\u0639\u0631\u06cc\u0641 \u0627\u0648\u0631 \u0634\u06a9\u0631");
        root_words.setText("\u062d \u0645 \u062f (\u0633\u0640)");
        // Root and main word use the noun colour, matching the checked noun box.
        root_words.setTextColor(getResources().getColor(R.color.nounColor));
        main_word.setTextColor(getResources().getColor(R.color.nounColor));
        englishExample.setText("All the praises and thanks be to Allah, the Lord of the worlds");
        related_words.setText("");
        urduExample.setText("\u062a\u0645\u0627\u0645 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0648\u0631 \u0634\u0643\u0631 \u0627\ufdf2\u06a9\u06d2 \u0644\u06cc\u06d2   (\u062c\u0648) \u0631\u0628 \u06c1\u06d2 \u062a\u0645\u0627\u0645 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627");
        // Loads the shared progress into MainActivity's statics so the handlers below and other
        // screens read the same values. Both default to 0 when never saved.
        MainActivity.progress = settings.getInt("Progress", 0);
        MainActivity.progressPercentage = settings.getFloat("ProgressPercentage", 0);
        lessonStatus = settings.getString(lessonKey, "");
        // The max is set before the progress because setProgress clamps to the current max. With
        // the default max of 100, a saved count such as 150 would be cut to 100.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is concatenated as is, so 12.5 shows as "12.5%".
        progressStatus.setText(MainActivity.progressPercentage + "%");
        // Select the radio button matching the saved answer for this lesson
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // Objects.equals needs API 19, hence the guard above. Disabling the row of the saved
            // answer stops the same answer being recorded twice, and any other value, "" included,
            // leaves both radios unchecked.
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
        // Arguments are null when the fragment is created without a bundle. Both indices then stay
        // null and navigation falls back to nextIndex and previousIndex.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            completedindex = bundle.getString("completed");
            pendingindex=bundle.getString("pending");
        }
        // Neighbouring lessons in the completed or pending list; -1 means there is none
        if(completedindex!=null) {
            // A result of -1 hides both the arrow and its label. Otherwise the lookup runs a
            // second time and its value is kept for the click handler.
            if (dbnumber.getNextCompletedSerial(completedindex, presentIndex) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedValue = dbnumber.getNextCompletedSerial(completedindex, presentIndex);
            if (dbnumber.getPreviousCompletedSerial(completedindex, presentIndex) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousCompletedValue = dbnumber.getPreviousCompletedSerial(completedindex, presentIndex);
        }
        else if(pendingindex!=null) {
            // Same lookups against the pending list, reached only when no completed list was
            // given.
            if (dbnumber.getNextPendingSerial(pendingindex, presentIndex) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextPendingvalue = dbnumber.getNextPendingSerial(pendingindex, presentIndex);
            if (dbnumber.getPreviousPendingSerial(pendingindex, presentIndex) == -1) {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            } else
                previousPendingValue = dbnumber.getPreviousPendingSerial(pendingindex, presentIndex);
        }

        // Marks the lesson completed through the store, then redraws the bar from MainActivity's
        // statics, so any change the store makes to them shows at once. Disabling Yes blocks a
        // repeat, and enabling No allows undoing the answer.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    noLayout.setEnabled(true);
                    yesbutton.setChecked(true);
                    nobutton.setChecked(false);
                    progressStore.markCompleted(lessonKey);

                    //Progress
                    progressBar.setProgress(MainActivity.progress);
                    progressStatus.setText(MainActivity.progressPercentage + "%");
                    yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again rather than relying on onCreateView's value, because a Yes click
                // since then may have stored "Completed". The default "" keeps the equals call
                // from hitting null.
                lessonStatus = settings.getString(lessonKey, "");
                if (lessonStatus.equals("Completed")) {
                    nobutton.setChecked(true);
                    yesbutton.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a lesson previously marked Completed goes through the store and
                    // refreshes progress.
                    progressStore.markPending(lessonKey);

                    //Progress
                    progressBar.setProgress(MainActivity.progress);
                    progressStatus.setText(MainActivity.progressPercentage + "%");

                    noLayout.setEnabled(false);
                } else {
                    // No saved answer, or already Pending: only the radios and rows change, and
                    // "Pending" is written directly without touching the progress values.
                    nobutton.setChecked(true);
                    yesbutton.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moving forward needs an answer, so with neither radio checked a warning dialog
                // is shown instead. The choice of target follows the same precedence as
                // onCreateView.
                if(!(yesbutton.isChecked())&&!(nobutton.isChecked()))
                {
                    warningDialog.showErrorDialog();
                }
                else {
                    if(completedindex!=null)
                        lessons.loadCompletedScreen(nextCompletedValue);
                    else
                    if(pendingindex!=null)
                        lessons.loadPendingScreen(nextPendingvalue);
                    else
                        lessons.loadScreen(nextIndex);
                }
            }
        });
        // Going back needs no answer. The same completed, then pending, then sequential precedence
        // applies.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(completedindex!=null)
                    lessons.loadCompletedScreen(previousCompletedValue);
                else
                    if(pendingindex!=null)
                        lessons.loadPendingScreen(previousPendingValue);
                    else
                        lessons.loadScreen(previousIndex);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settings.edit();
        // Removes the "service" entry that onResume() writes.
        editor.remove("service");
        editor.apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settings.edit();
        // The "service" entry holds this screen's serial only while the screen is resumed, because
        // onPause removes it again.
        editor.putInt("service", presentIndex);
        editor.apply();

    }


}
