/*
 * Displays one fixed vocabulary entry, lesson 245, with its word, root, translations, Quran
 * example and usage count, and lets the user mark it completed or pending. On view creation it
 * reads the saved lesson status and the overall progress from the default SharedPreferences into
 * MainActivity's static fields, the progress bar and the radio group. The "completed" and
 * "pending" arguments choose a navigation mode, and SerialNumberStore supplies the neighbouring
 * serials that the Next and Previous buttons pass to CompletedandPendingScreensLoader. onResume
 * writes the lesson number under "service" and onPause removes it, so that key is set only while
 * this screen is resumed.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment81 extends Fragment {
public View rootView;

    public TextView doYouText,yesText,noText,mainWordText,numberText,previousText,nextText,englishExample,
    exampleText,urduExample,timesCountText,urduTranslation,englishTranslation,relatedWords,
    rootWords,lessonTitle;
     public TextView progressPercentageText;
    public ProgressBar progressBar;
    public RadioButton yesRadio,noRadio;
    public ImageView nounImage,verbImage,letterImage;
    public ImageView nextButton,previousButton;
    public LinearLayout yesLayout,noLayout;
    public RadioGroup radioGroup;
     /**
      * Both stay null unless the arguments carry them; when both are set, completedIds wins in the
      * setup and in both button handlers, so the pending list is ignored.
      */
     public String completedIds=null;
     public String pendingIds=null;
     public CompletedandPendingScreensLoader completedandPendingScreensLoader;
    public SerialNumberStore indexer;
    /**
     * These hold a neighbour serial only when the matching list was passed and the lookup did not
     * return -1; otherwise they stay 0, but the button that would use them is hidden.
     */
    public int nextIndex,nextPendingIndex,previousIndex,previousPendingIndex;
    /**
     * lessonKey is the preference key for this lesson's status, and lessonNumber is the position
     * given to the serial lookups; the next and previous numbers are used only when neither list
     * was passed.
     */
    public String lessonKey="Lesson245";
    public int lessonNumber=245;
    public int nextLessonNumber=246;
    public int previousLessonNumber=244;

    /**
     * Holds "Completed", "Pending" or the empty string; the No handler refreshes it before it
     * decides what to do.
     */
    public String lessonStatus;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY" );
        // The loader gets this fragment's manager, which it needs to swap in the next or previous
        // screen.
        completedandPendingScreensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog =new WarningDialog(getContext());
        final ProgressStore progressStore =new ProgressStore(getContext());
        indexer =new SerialNumberStore(getContext());
if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
}
        // The editor is captured by the No handler, which writes "Pending" through it directly.
        final SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor edit = sp.edit();

        // The font is applied only to the question and the Yes and No labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
        doYouText =(TextView)rootView.findViewById(R.id.do_you);
        yesText =(TextView)rootView.findViewById(R.id.yes_text);
        noText =(TextView)rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        radioGroup =(RadioGroup)rootView.findViewById(R.id.radio_group);

        previousButton =(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton =(ImageView)rootView.findViewById(R.id.next_button);
        previousText =(TextView)rootView.findViewById(R.id.previous_text);
        nextText =(TextView)rootView.findViewById(R.id.next_text);

        yesRadio =(RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio =(RadioButton)rootView.findViewById(R.id.no_radio);

        progressBar =(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentageText =(TextView)rootView.findViewById(R.id.progress_percentrage);

        lessonTitle = (TextView)rootView.findViewById(R.id.part);
        numberText =(TextView)rootView.findViewById(R.id.number1);
        mainWordText =(TextView)rootView.findViewById(R.id.main_word);
        rootWords =(TextView)rootView.findViewById(R.id.root_words);
        urduTranslation =(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation =(TextView)rootView.findViewById(R.id.english_translation);
        relatedWords =(TextView)rootView.findViewById(R.id.related_words);
        exampleText =(TextView)rootView.findViewById(R.id.example);
        englishExample =(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample =(TextView)rootView.findViewById(R.id.urdu_exampe);

        timesCountText =(TextView)rootView.findViewById(R.id.no_of_times);

        nounImage =(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage =(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage =(ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout =(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout =(LinearLayout)rootView.findViewById(R.id.no_layout);
        lessonTitle.setText("Lesson - 19a");

        timesCountText.setText("19");
        // Only the noun box is shown checked, which matches the noun colour given to the word and
        // root below.
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        numberText.setText("245");
        mainWordText.setText("حَسَن");
        rootWords.setText("ح س ن (كـ)");

        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));

        englishTranslation.setText("Good");
        urduTranslation.setText("بہتر");
        relatedWords.setText("");
        exampleText.setText("فَإِن تُطِيعُوا يُؤْتِكُمُ اللَّـهُ أَجْرًا حَسَنًا O");
        englishExample.setText("So if you obey, Allah will give you a good reward");
        urduExample.setText("پس اگر تم نے اطاعت کی تو اللہ تعالیٰ تمہیں اچھا اجر دے گا");

        // The values go into static fields of MainActivity, so other screens see the same numbers;
        // both default to 0 when nothing is saved.
        MainActivity.progress = sp.getInt("Progress", 0 );
        MainActivity.progressPercentage = sp.getFloat("ProgressPercentage",0 );
        lessonStatus = sp.getString(lessonKey, ""); /*saved status of the lesson, empty when none is saved*/

        progressBar.setMax(252); /*maximum progress value*/
        progressBar.setProgress(MainActivity.progress);
        // The float is printed as is, so a stored value of 12.5 shows as "12.5%".
        progressPercentageText.setText(MainActivity.progressPercentage + "%");

// On API levels below KitKat the saved status is not applied to the radio buttons at all.
if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
    if (Objects.equals(lessonStatus, "Completed")) { /*shows the saved status on the radio buttons*/
        radioGroup.check(R.id.yes_radio);
        // Disabling the layout for the current status means tapping that choice again does
        // nothing, since a disabled view does not deliver clicks.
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
     /* completed or pending lesson ids passed by the caller*/
        Bundle args = this.getArguments();
        if (args!= null) {
            completedIds = args.getString("completed");
           pendingIds = args.getString("pending");

        }
        /* hide next/previous when the list has no lesson on that side*/
        if(completedIds != null) {
            // A result of -1 means there is no later lesson in the list. Any other result is
            // stored for the Next button; for example, a result of 3 makes Next load completed
            // screen 3.
            if (indexer.getNextCompletedSerial(completedIds, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else {
            int nextSerial = indexer.getNextCompletedSerial(completedIds, lessonNumber);
            nextIndex = nextSerial;
            }
            // Same rule for the earlier side: -1 hides Previous, and any other value becomes
            // previousIndex.
            if (indexer.getPreviousCompletedSerial(completedIds, lessonNumber) != -1) {
                int previousSerial = indexer.getPreviousCompletedSerial(completedIds, lessonNumber);
                previousIndex = previousSerial;
            } else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        } else
        if(pendingIds != null) {
                if (indexer.getNextPendingSerial(pendingIds, lessonNumber) == -1) {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    int nextSerial = indexer.getNextPendingSerial(pendingIds,lessonNumber);
                    nextPendingIndex = nextSerial;

                }
                if (indexer.getPreviousPendingSerial(pendingIds,lessonNumber) != -1) {
                    int previousSerial = indexer.getPreviousPendingSerial(pendingIds,lessonNumber);
                    previousPendingIndex = previousSerial;
                } else {
                    previousButton.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                }

        }





        // Marking the lesson done goes through ProgressStore, and the bar and percentage are then
        // redrawn from MainActivity's static values. Yes is disabled afterwards and No is
        // re-enabled so the choice can be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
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
            @Override
            public void onClick(View v) {
                // The status is re-read from preferences instead of using the field set at
                // creation, so a change made through the Yes handler since then is seen.
                lessonStatus = sp.getString(lessonKey, "");
                // Only a lesson that was Completed goes through ProgressStore.markPending and a
                // progress redraw. From an empty or already pending status, the else branch just
                // writes "Pending" and leaves the bar as it is.
                if(lessonStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    edit.putString(lessonKey, "Pending");/*lessonKey is the key that remembers the status of the lesson*/
                    edit.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next checks the radio buttons rather than the saved status; with neither
                // checked, a warning dialog is shown instead of navigating.
                if (yesRadio.isChecked() || noRadio.isChecked()) {
                    if (completedIds != null) {
                        // Inside a list, the serial computed during setup is loaded. Without a
                        // list, the fixed next lesson number is loaded instead.
                        completedandPendingScreensLoader.loadCompletedScreen(nextIndex);
                    } else
                    if (pendingIds != null) {
                        completedandPendingScreensLoader.loadPendingScreen(nextPendingIndex);
                    } else {

                        completedandPendingScreensLoader.loadScreen(nextLessonNumber);
                    }

                }

                else {
                    warningDialog.showErrorDialog();
                }

            }});
        // Previous needs no Yes or No choice, unlike Next, and picks its target the same way: the
        // completed list first, then the pending list, then the fixed previous lesson number.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedIds != null) {
                    completedandPendingScreensLoader.loadCompletedScreen(previousIndex);

                } else
                if (pendingIds != null) {
                    completedandPendingScreensLoader.loadPendingScreen(previousPendingIndex);
                }
                else {
                    completedandPendingScreensLoader.loadScreen(previousLessonNumber);
                }


            }});




        return rootView;
    }
 @Override
   public void onPause() {
        super.onPause();
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Removing the key when the screen pauses pairs with onResume, so "service" is absent
        // whenever this lesson is not in the foreground.
        sp.edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor edit = sp.edit();
        // The value is lessonNumber, 245 here, not lessonKey.
        edit.putInt("service", lessonNumber); //number of the lesson currently on screen
        edit.apply();
    }


}
