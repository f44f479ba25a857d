/*
 * Shows vocabulary entry 194 with fixed word, root, translation and example texts, a shared
 * progress bar, and a yes/no choice that records whether the entry is learned. onCreateView
 * inflates the layout and fills the views. It then reads saved progress and this entry's status
 * from the default SharedPreferences, restores the radio choice, and works out next and previous
 * targets from optional "completed" or "pending" arguments through SerialNumberStore. The yes/no
 * layouts change the stored status, and the next and previous buttons pass a target to
 * CompletedandPendingScreensLoader. onResume writes lessonNumber under "service" and onPause
 * removes it, so the key holds this number between resume and pause.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class LessonTwoFragment86 extends Fragment {


    /**
     * Gives the neighbouring serial inside a completed or pending list; the code below treats a
     * result of -1 as having no neighbour in that direction.
     */
    public SerialNumberStore lessonNavigator;
    public CompletedandPendingScreensLoader screenLoader;
    public View rootView;
    public TextView timesLabel,mainWordText,numberText,rootWords,englishTranslation,urduTranslation,partLabel,relatedWords,
            exampleText,englishExample,urduExample;
    public ImageView nounImage, verbImage, letterImage;
    public LinearLayout yesLayout,noLayout;
    public RadioButton yesRadio,noRadio;
    public TextView doYouText,yesText,noText;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public ImageView nextButton,previousButton;
    public TextView nextText, previousText;
    /**
     * Whichever of these two arguments is non-null picks the navigation mode, and "completed" is
     * checked first if both are present; with neither, navigation follows plain serial order.
     */
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * The four index fields are assigned only when the navigator returns something other than -1,
     * so otherwise they stay 0, and in that case the matching button is hidden.
     */
    public int lessonNumber,nextLessonNumber,previousLessonNumber,pendingNextIndex;
    public int completedNextIndex,previousCompletedIndex,previousPendingIndex;
    /**
     * Preference key for this entry; its stored value is "Completed", "Pending", or absent, and it
     * is the same key handed to ProgressStore.
     */
    public String lessonKey;
    public String lessonStatus;
    public LessonTwoFragment86() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");


        // The key, serial and neighbours must agree: entry 194 steps back to 193 and forward to
        // 195 when no list argument is given.
        lessonKey = "Lesson194";
        lessonNumber = 194;
        nextLessonNumber = 195;
        previousLessonNumber = 193;

        screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStorage = new ProgressStore(getContext());
        lessonNavigator = new SerialNumberStore(getContext());

        // The cast assumes the host is an AppCompatActivity with a support action bar; otherwise
        // getSupportActionBar returns null and setTitle throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the "no" click handler, which writes "Pending" through it.
        SharedPreferences.Editor editor = prefs.edit();


        //Defining custom font
        Typeface minionProRegular= Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        //Initializing fields

        radioGroup = rootView.findViewById(R.id.radio_group);

        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        doYouText = rootView.findViewById(R.id.do_you);
        //Setting custom font in fields
        yesText.setTypeface(minionProRegular);
        noText.setTypeface(minionProRegular);
        doYouText.setTypeface(minionProRegular);


        //Intialising the fragment's views through ids
        previousButton = rootView.findViewById(R.id.previous_button);
        nextButton = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentText = rootView.findViewById(R.id.progress_percentrage);
        partLabel = rootView.findViewById(R.id.part);
        numberText = rootView.findViewById(R.id.number1);
        mainWordText = rootView.findViewById(R.id.main_word);
        rootWords = rootView.findViewById(R.id.root_words);
        urduTranslation = rootView.findViewById(R.id.urdu_translation);
        englishTranslation = rootView.findViewById(R.id.english_translation);
        relatedWords = rootView.findViewById(R.id.related_words);
        exampleText = rootView.findViewById(R.id.example);
        englishExample = rootView.findViewById(R.id.eng_exampe);
        urduExample = rootView.findViewById(R.id.urdu_exampe);
        timesLabel = rootView.findViewById(R.id.no_of_times);
        nounImage = rootView.findViewById(R.id.noun_image);
        verbImage = rootView.findViewById(R.id.verb_image);
        letterImage = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        //Changing the data in fragments views according to their lesson

        partLabel.setText("Lesson - 15a");
        timesLabel.setText("12");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("194");
        mainWordText.setText("\u062a\u064e\u0648\u0651\u064e\u0627\u0628");
        rootWords.setText("\u062a \u0648 \u0628 (\u0642\u0627)");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("Oft-forgiving");
        urduTranslation.setText("\u0628\u0627\u0631 \u0628\u0627\u0631 \u062a\u0648\u0628\u06c1 \u0642\u0628\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627");
        relatedWords.setText("\u062a\u064e\u0648\u0651\u064e\u0627\u0628\u060c \u062a\u064e\u0648\u064e\u0627\u0628\u0650\u064a\u0652\u0646");
        exampleText.setText("\u0627\u0650\u0646\u0651\u064e\u0647\u0657 \u0643\u064e\u0627\u0646\u064e \u062a\u064e\u0648\u0651\u064e\u0627\u0628\u064b\u0627 O");
        englishExample.setText("Indeed, He is oft-forgiving");
        urduExample.setText("\u0628\u06d2\u0634\u06a9 \u0648\u06c1 \u0628\u0691\u0627 \u062a\u0648\u0628\u06c1 \u0642\u0628\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627\u06c1\u06d2");


        // These static fields are shared with MainActivity; both click handlers redraw the bar
        // from them again right after each ProgressStore call.
        MainActivity.progress = prefs.getInt("Progress",0);


        MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage",0.0f);
        lessonStatus = prefs.getString(lessonKey,"");

        //Setting the progressbar's limit and current progress
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // "Completed" checks yes and disables the yes layout so it cannot be marked twice;
            // "Pending" does the reverse; any other value, including the "" default, clears both
            // radios, so next shows the warning until a choice is made.
            if(Objects.equals(lessonStatus, "Completed")){
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }else if(Objects.equals(lessonStatus, "Pending")){
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }else {
                radioGroup.clearCheck();
            }
        }



        Bundle arguments = getArguments();
        if (arguments != null)
        {
            completedArg = arguments.getString("completed");
            pendingArg = arguments.getString("pending");
        }
        // Each navigator lookup is made twice, once to test for -1 and once to store the result.
        // For example, if 194 is the last serial in the completed list, the next button and its
        // label are hidden and completedNextIndex stays 0.
        if(completedArg != null){
            if(lessonNavigator.getNextCompletedSerial(completedArg,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                completedNextIndex = lessonNavigator.getNextCompletedSerial(completedArg,lessonNumber);
            }

            if(lessonNavigator.getPreviousCompletedSerial(completedArg,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedArg,lessonNumber);
            }
        }else if(pendingArg != null){

            if(lessonNavigator.getNextPendingSerial(pendingArg,lessonNumber) == -1){
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }else {
                pendingNextIndex = lessonNavigator.getNextPendingSerial(pendingArg,lessonNumber);
            }

            if(lessonNavigator.getPreviousPendingSerial(pendingArg,lessonNumber) == -1){
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }else {
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingArg,lessonNumber);
            }
        }



        // Marks the entry completed through ProgressStore, then disables the yes layout so repeat
        // taps cannot mark it again, and re-enables "no" so the mark can be undone.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStorage.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });


        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Status is read again here because a "yes" tap may have changed it since
                // onCreateView read it.
                lessonStatus = prefs.getString(lessonKey,"");

                // Only a previously completed entry goes through ProgressStore.markPending and
                // redraws the bar; otherwise the "Pending" string is written directly with no
                // progress change.
                if(lessonStatus.equals("Completed")){
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // After markPending, the bar and percentage are redrawn from MainActivity's
                    // static fields, the same way the yes handler does after markCompleted.
                    progressStorage.markPending(lessonKey);

                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }else {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    // apply writes asynchronously, but the in-memory preferences change at once,
                    // so a later getString on prefs sees "Pending".
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Moving forward needs a checked radio; with neither checked the warning dialog
                // shows and no screen loads.
                if ((yesRadio.isChecked()) || (noRadio.isChecked()))
                {
                    // Same mode order as in onCreateView: completed list, then pending list, then
                    // plain serial 195.
                    if (completedArg != null) {
                        screenLoader.loadCompletedScreen(completedNextIndex);
                    } else if (pendingArg != null) {
                        screenLoader.loadPendingScreen(pendingNextIndex);
                    } else {
                        screenLoader.loadScreen(nextLessonNumber);
                    }
                }else{
                    warningDialog.showErrorDialog();
                }

            }
        });



        previousButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Unlike next, going back needs no yes/no choice; it uses the index stored in
                // onCreateView or plain serial 193.
                if (completedArg != null) {
                    screenLoader.loadCompletedScreen(previousCompletedIndex);
                } else if (pendingArg != null) {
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

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Removing "service" on pause pairs with onResume writing it, so the key is cleared while
        // this screen is not in front.
        editor.remove("service");
        editor.apply();
        super.onPause();
    }

    @Override
    public void onResume() {


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Stores this entry's serial under "service" each time the fragment returns to the
        // foreground.
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }
}
