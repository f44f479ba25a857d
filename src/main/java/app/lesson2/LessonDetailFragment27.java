/*
 * Shows one fixed vocabulary entry, number 189, and lets the user mark it completed or pending
 * through a yes/no choice, keeping that status in the default SharedPreferences under lessonKey.
 * When the fragment's arguments carry a "completed" or "pending" value, the next and previous
 * buttons move through that list using positions looked up in SerialNumberStore. Without such a
 * value they move to the neighbouring lessons 190 and 188. The progress bar and its percentage
 * label are drawn from the static progress fields on MainActivity. While the fragment is resumed,
 * its lesson number is kept under the "service" preference key.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonDetailFragment27 extends Fragment {

    public View rootView;
    /**
     * These views are filled once in onCreateView with this entry's fixed text and never change
     * afterwards.
     */
    public TextView partLabel,timesLabel,numberText,mainWordText,rootWordsText, englishText, urduText,relatedWordsText,exampleText,englishExampleText,urduExampleText;

    public ImageView nounImage, verbImage, letterImage;


    public LinearLayout yesLayout,noLayout;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;

    public TextView doYouText,yesText,noText,nextText,previousText;

    public ImageView nextButton,previousButton;

    /**
     * Finds this lesson's neighbours in the completed or pending list; -1 from any lookup means
     * there is no neighbour in that direction.
     */
    public SerialNumberStore navigator;
    /**
     * Preference key holding this entry's status, which is "Completed", "Pending" or absent.
     */
    public String lessonKey ="Lesson189";

    public String lessonStatus;

    /**
     * This number is passed to every neighbour lookup and is stored under "service" while the
     * fragment is resumed.
     */
    public int lessonNumber=189;
    /**
     * Targets used only when no "completed" or "pending" argument is given, so navigation just
     * steps one lesson forward or back.
     */
    public int nextLessonNumber=190;
    public int previousLessonNumber=188;

    /**
     * These are set only when a lookup succeeds; they stay 0 otherwise, but the matching button is
     * then hidden.
     */
    public int nextCompletedPos, previousCompletedPos, nextPendingPos, previousPendingPos;

    /**
     * Copied from the fragment arguments; at most one list drives navigation, and "completed" wins
     * when both are present.
     */
    public String completedValue=null, pendingValue=null;

    public TextView progressText;
    public ProgressBar progressBar;

    /**
     * Swaps in the screen for a lesson number or list position when next or previous is pressed.
     */
    public CompletedandPendingScreensLoader lessonLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        //Loader
        lessonLoader= new CompletedandPendingScreensLoader(getFragmentManager());

        WarningDialog warningDialog = new WarningDialog(getContext());

        ProgressStore progressStore = new ProgressStore(getContext());

        navigator= new SerialNumberStore(getContext());

        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setTitle("Details");
        }

        // The listeners below capture these, so they must be effectively final locals created
        // before the listeners are registered.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Loaded from the app's assets and applied only to the three question labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

        //Question texts
        doYouText= (TextView) rootView.findViewById(R.id.do_you);
        yesText= (TextView) rootView.findViewById(R.id.yes_text);
        noText= (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        // question layout
        answerGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView) rootView.findViewById(R.id.next_button);
        previousText = (TextView) rootView.findViewById(R.id.previous_text);
        nextText = (TextView) rootView.findViewById(R.id.next_text);
        yesRadio= (RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio= (RadioButton) rootView.findViewById(R.id.no_radio);

        // progress
        progressBar= (ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);

        partLabel = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduText = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishText = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesLabel = (TextView) rootView.findViewById(R.id.no_of_times);

        nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout) rootView.findViewById(R.id.no_layout);


        // The checked red box and the verbColor tint on the word and root mark this entry as a
        // verb, while the noun and letter boxes stay unchecked.
        partLabel.setText("Lesson - 15a");
        timesLabel.setText("13");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("189");
        mainWordText.setText("\u064a\u064e\u062f\u0652\u062e\u064f\u0644\u064f\u0648\u0652\u0646\u064e");
        rootWordsText.setText("\u062f \u062e \u0644 (\u0646\u0640)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishText.setText("They enter");
        urduText.setText("\u0648\u06c1 \u0633\u0628 \u062f\u0627\u062e\u0644 \u06c1\u0648\u062a\u06d2 \u06c1\u06cc\u06ba");
        // This entry has no related words, so the field is cleared.
        relatedWordsText.setText("");
        exampleText.setText("\u064a\u064e\u062f\u0652\u062e\u064f\u0644\u064f\u0648\u0652\u0646\u064e \u0641\u0650\u0649\u0652 \u062f\u0650\u064a\u0652\u0646\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u064e\u0641\u0652\u0648\u064e\u0627\u062c\u064b\u0627  O");
        englishExampleText.setText("Entering the religion of Allah in crowds/troops");
        urduExampleText.setText("\u062f\u0627\u062e\u0644 \u06c1\u0648 \u0631\u06c1\u06d2\u06c1\u06cc\u06ba  \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u062f\u06cc\u0646 \u0645\u06cc\u06ba  \u0641\u0648\u062c \u062f\u0631 \u0641\u0648\u062c");

        //Retrieving the values of progress from shared preferences
        MainActivity.progress= sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage= sharedPreferences.getFloat("ProgressPercentage",0);
        // An empty string here, meaning the entry was never answered, falls through to clearCheck
        // below.
        lessonStatus = sharedPreferences.getString(lessonKey,"");

        //Setting up layout of progress dynamically
        progressBar.setMax(252);
        // The maximum is 252, so a stored progress of 63 fills a quarter of the bar.
        progressBar.setProgress(MainActivity.progress);
        // The float is printed as is; for example, 12.5 becomes "12.5%".
        progressText.setText(new StringBuilder().append("").append(MainActivity.progressPercentage).append("%"));

        //Setting layout on the basis of status saved previously
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // Objects.equals needs API 19, which is why this block sits behind the KITKAT check;
            // it also tolerates a null status.
            if (Objects.equals(lessonStatus, "Completed")) {
                //Yes is checked
                answerGroup.check(R.id.yes_radio);
                // The chosen side's layout is disabled, so tapping it again cannot repeat the
                // status change.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(lessonStatus, "Pending")) {
                //No is checked
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                //If no option is checked
                answerGroup.clearCheck();
            }
        }

        // The "completed" and "pending" strings are handed straight to SerialNumberStore as the
        // list to search.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }

        if(completedValue!=null){
            // With no next entry, both the arrow and its label are hidden, so a position of 0 can
            // never be used.
            if(navigator.getNextCompletedSerial(completedValue, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextCompletedPos = navigator.getNextCompletedSerial(completedValue, lessonNumber);
            }

            // The same rule applies backwards: with no previous entry, both the arrow and its
            // label are hidden.
            if(navigator.getPreviousCompletedSerial(completedValue, lessonNumber)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousCompletedPos = navigator.getPreviousCompletedSerial(completedValue, lessonNumber);
            }
        }
        else if(pendingValue!=null){
            // The pending list follows the same hide-or-store rule as the completed list above.
            if(navigator.getNextPendingSerial(pendingValue, lessonNumber)==-1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else {
                nextPendingPos = navigator.getNextPendingSerial(pendingValue, lessonNumber);
            }

            if(navigator.getPreviousPendingSerial(pendingValue, lessonNumber)==-1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else {
                previousPendingPos = navigator.getPreviousPendingSerial(pendingValue, lessonNumber);
            }
        }


        // Marks the entry completed through ProgressStore, then reads MainActivity's progress
        // fields again so that any change the store made is drawn. Disabling yesLayout keeps a
        // second tap from running markCompleted again until "no" is chosen.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(new StringBuilder().append("").append(MainActivity.progressPercentage).append("%"));
                yesLayout.setEnabled(false);

            }
        });

        // The status is read fresh from preferences instead of relying on lessonStatus, since a
        // tap on "yes" changes the stored value without updating that field.
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value;
                value = sharedPreferences.getString(lessonKey,"");
                lessonStatus = value;
                // Only an entry that was completed goes through markPending and a progress redraw.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(new StringBuilder().append("").append(MainActivity.progressPercentage).append("%"));
                    noLayout.setEnabled(false);
                }
                else {
                    // An entry that was unanswered or already pending just gets "Pending" written
                    // directly, and the progress display is left as it is.
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        // The screen that loads depends on the same precedence as above: the completed list first,
        // then the pending list, then the plain next lesson.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward needs an answer; with neither radio checked, a warning dialog
                // opens and the fragment stays.
                if(yesRadio.isChecked()||noRadio.isChecked()){
                    if(completedValue!=null){
                        lessonLoader.loadCompletedScreen(nextCompletedPos);
                    }
                    else if(pendingValue!=null){
                        lessonLoader.loadPendingScreen(nextPendingPos);
                    }
                    else {
                        lessonLoader.loadScreen(nextLessonNumber);
                    }


                }
                else {
                    warningDialog.showErrorDialog();
                }
            }
        });

        // Going back needs no answer; the same completed, then pending, then sequential precedence
        // picks the target.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(completedValue!=null){
                    lessonLoader.loadCompletedScreen(previousCompletedPos);
                }
                else if(pendingValue!=null){
                    lessonLoader.loadPendingScreen(previousPendingPos);
                }
                else {
                    lessonLoader.loadScreen(previousLessonNumber);
                }
            }
        });


        return rootView;
    }

    // Forgets the lesson stored under "service"
    @Override
    public void onPause() {
        // Removing the key on pause means it holds a lesson number only while this screen is in
        // the foreground.
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(getContext());
        prefs.edit().remove("service").apply();
        super.onPause();
    }

    // Stores this lesson's number under "service"
    @Override
    public void onResume() {
        // Written on every resume, so the key always names the lesson that is currently showing
        // after returning to this screen.
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor= prefs.edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

}
