/*
 * Shows one fixed vocabulary entry, number 29 in lesson 3a, and lets the reader mark it as learned
 * or not. onCreateView fills the shared lesson layout with this entry's text, then restores the
 * saved yes/no choice and the progress bar from default shared preferences. Neighbouring screens
 * come from the serial store when the arguments name a completed or pending list, otherwise from
 * the fixed numbers 28 and 30. The yes and no rows update the stored status, and the arrows pass
 * the chosen number to the screen loader.
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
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

public class Lesson3aFragment extends Fragment {

    /**
     * Inflated layout kept so that onCreateView can look up every widget from it and return it to
     * the fragment framework.
     */
    public View rootView;

    public TextView partText, numberText, mainWordText, rootWords, urduTranslation, englishTranslation,relatedWords, exampleText, englishExample;
    public TextView timesText, urduExample;
    public RadioGroup radioGroup;
    public RadioButton yesButton, noButton;
    public ProgressBar progressBar;
    public ImageView previousButton, nextButton, nounIcon, letterIcon, verbIcon;
    public TextView doYouTextView,yesTextView,noTextView,proBarText;
    public TextView previousTextView, nextTextView;
    /**
     * Screen loader built from the fragment manager. The next and previous arrows call it to
     * replace this screen.
     */
    public CompletedandPendingScreensLoader completedPending;
    public LinearLayout yesLinearLayout, noLinearLayout;
    /**
     * Status saved under lessonKey: "Completed", "Pending", or "" when nothing has been stored
     * yet. The no handler reads it again from preferences at click time.
     */
    public String status;

    /**
     * Argument values that say which list this screen was opened from. When both are set, the
     * completed list wins everywhere in this class.
     */
    public String completedScreen=null;
    public String pendingScreen=null;

    /**
     * Preference key for this entry's status. It is used together with number 29 and its fixed
     * neighbours 28 and 30 when no list argument is given.
     */
    public String lessonKey = "Lesson29";
    public int number = 29;
    public int nextNumber= 30;
    public int previousNumber= 28;
    public SerialNumberStore serialStore;
    /**
     * Neighbour serials taken from the serial store. Each stays 0 when the store answers -1, but
     * the matching arrow is then hidden.
     */
    public int nextCompleted, previousCompleted, nextPending, previousPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        // The loader is created on every view creation, so it always uses the fragment manager
        // that is current at that point.
        completedPending = new CompletedandPendingScreensLoader(getFragmentManager());

        // The dialog and the progress store are local variables captured by the click listeners
        // below. serialStore is kept in a field instead.
        WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progress = new ProgressStore(getContext());
        serialStore = new SerialNumberStore(getContext());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }

        // A single editor is created here and reused by the no handler. It writes "Pending"
        // directly when no completion has to be undone.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        //font setup
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");

        // The asset font is applied only to the three prompt texts of the yes/no question.
        doYouTextView = (TextView)rootView.findViewById(R.id.do_you);
        yesTextView = (TextView)rootView.findViewById(R.id.yes_text);
        noTextView = (TextView)rootView.findViewById(R.id.no_text);
        yesTextView.setTypeface(face);
        noTextView.setTypeface(face);
        doYouTextView.setTypeface(face);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton =(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton =(ImageView)rootView.findViewById(R.id.next_button);
        previousTextView =(TextView)rootView.findViewById(R.id.previous_text);
        nextTextView =(TextView)rootView.findViewById(R.id.next_text);
        yesButton = (RadioButton) rootView.findViewById(R.id.yes_radio);
        noButton = (RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
        proBarText = (TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);

        rootWords = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView) rootView.findViewById(R.id.related_words);

        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExample= (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExample= (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView) rootView.findViewById(R.id.no_of_times);

        nounIcon = (ImageView) rootView. findViewById(R.id.noun_image);
        verbIcon = (ImageView) rootView. findViewById(R.id.verb_image);
        letterIcon = (ImageView) rootView. findViewById(R.id.letter_image);
        yesLinearLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLinearLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

        // Fixed content for this entry. Only the noun icon is checked, and the headword and root
        // text both use the noun colour to match that category.
        partText.setText("Lesson - 3a");
        timesText.setText("405");
        nounIcon.setImageResource(R.drawable.blue_box_checked);
        verbIcon.setImageResource(R.drawable.red_box_unchecked);
        letterIcon.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("29");
        // The headword, Urdu translation and examples are stored as Unicode escapes and are shown
        // exactly as written.
        mainWordText.setText("\u064A\u064E\u0648\u0652\u0645");
        rootWords.setText("");
        rootWords.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("The day ");
        urduTranslation.setText("\u062F\u0646");
        relatedWords.setText("");
        exampleText.setText("\u0645\u0670\u0644\u0650\u0643\u0650 \u064A\u064E\u0648\u0652\u0645\u0650 \u0627\u0644\u062F\u0651\u0650\u064A\u0652\u0646\u0650 O");
        englishExample.setText("The Master of the day of Judgment");
        urduExample.setText("\u0645\u0627\u0644\u06A9 \u06C1\u06D2  \u0628\u062F\u0644\u06D2 \u0643\u06D2\u062F\u0646 \u0643\u0627");


        //progress bar set up
        MainActivity.progress = preferences.getInt("Progress",0);
        // Progress is read into the MainActivity static fields, which are shared across screens.
        // Both values default to 0 when nothing is saved.
        MainActivity.progressPercentage = preferences.getFloat("ProgressPercentage",0);
        this.status = preferences.getString(lessonKey,"");
        // The bar counts out of 252. For example, a stored progress of 63 fills a quarter of the
        // bar.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // TextHelper writes the stored percentage into proBarText with a "%" suffix, using a new
        // builder on each call.
        TextHelper.setRoundedText(MainActivity.progressPercentage,
                new StringBuilder(), "%", proBarText);

        // Objects is available only from API 19, so the saved choice is restored only inside this
        // guard. On older devices the radio group keeps its inflated state.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){

                // The row that matches the saved answer is disabled, so only the opposite answer
                // can be tapped. Disabled views do not deliver clicks to their listener.
                if (Objects.equals(this.status, "Completed")){
                    radioGroup.check(R.id.yes_radio);
                    yesLinearLayout.setEnabled(false);
                    noLinearLayout.setEnabled(true);
                }
                else if (Objects.equals(this.status, "Pending")){
                    radioGroup.check(R.id.no_radio);
                    yesLinearLayout.setEnabled(true);
                    noLinearLayout.setEnabled(false);
                }
                else {

                    // No status is stored (the "" default), so neither radio button is checked.
                    // The next arrow will then show the warning until a choice is made.
                    radioGroup.clearCheck();
                }

        }

        // The arguments may carry a "completed" or a "pending" list name. Without arguments both
        // stay null, and the arrows use the fixed neighbours.
        Bundle bundle = getArguments();
        if (bundle != null) {
            completedScreen = bundle.getString("completed");
            pendingScreen = bundle.getString("pending");
        }

        if (completedScreen != null) {

            // -1 means the completed list has no entry after 29. The arrow and its label are then
            // hidden, and nextCompleted is left at 0.
            if (serialStore.getNextCompletedSerial(completedScreen, number) == -1) {
                nextButton.setVisibility(View.GONE);
                nextTextView.setVisibility(View.GONE);
            } else
                this.nextCompleted = serialStore.getNextCompletedSerial(completedScreen, number);

            // The same -1 check on the earlier side. If no earlier entry exists, the previous
            // arrow and its label are hidden.
            if (serialStore.getPreviousCompletedSerial(completedScreen,number) != -1)
                this.previousCompleted = serialStore.getPreviousCompletedSerial(completedScreen,number);

            else {
                previousButton.setVisibility(View.GONE);
                previousTextView.setVisibility(View.GONE);
            }


        }
        else if (pendingScreen != null) {

            // Pending-list counterpart of the completed-list checks, run only when no completed
            // list was given.
            if (serialStore.getNextPendingSerial(pendingScreen,number) == -1) {
                nextButton.setVisibility(View.GONE);
                nextTextView.setVisibility(View.GONE);
            } else
                this.nextPending = serialStore.getNextPendingSerial(pendingScreen,number);

            if (serialStore.getPreviousPendingSerial(pendingScreen,number) != -1)
                this.previousPending = serialStore.getPreviousPendingSerial(pendingScreen,number);

            else {
                previousButton.setVisibility(View.GONE);
                previousTextView.setVisibility(View.GONE);
            }
        }




        // Marks the entry as completed. The no row is enabled again so that the answer can be
        // reversed.
        yesLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLinearLayout.setEnabled(true);
                yesButton.setChecked(true);
                noButton.setChecked(false);


                // The bar and text are redrawn from the MainActivity static fields after this
                // store call, so they show whatever those fields hold once it returns.
                progress.markCompleted(lessonKey);

                //Progress bar set up
                progressBar.setProgress(MainActivity.progress);
                TextHelper.setRoundedText(MainActivity.progressPercentage,
                        new StringBuilder(), "%", proBarText);
                // Disabling the yes row last blocks repeated taps until the no handler enables it
                // again.
                yesLinearLayout.setEnabled(false);
            }
        });

        noLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is re-read from preferences instead of using the field from
                // onCreateView, because a yes tap may have followed.
                status = preferences.getString(lessonKey,"");

                // Progress is undone through the store only when the entry was actually completed.
                // This prevents lowering progress for an entry that was never counted.
                if (status.equals("Completed")) {
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLinearLayout.setEnabled(true);
                    progress.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    TextHelper.setRoundedText(
                            MainActivity.progressPercentage, new StringBuilder(), "%", proBarText);
                    noLinearLayout.setEnabled(false);
                }
                else {
                    // Status is "" or already "Pending". Only "Pending" is written, so the
                    // progress bar is not touched.
                    noButton.setChecked(true);
                    yesButton.setChecked(false);
                    yesLinearLayout.setEnabled(true);
                    noLinearLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }


            }
        });

        // The next arrow moves on only after a yes or a no answer has been chosen. It follows the
        // list this screen was opened from; opened directly, it loads screen 30.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (yesButton.isChecked() || noButton.isChecked()) {

                    if (completedScreen != null)
                        completedPending.loadCompletedScreen(nextCompleted);
                    else if (pendingScreen != null)
                        completedPending.loadPendingScreen(nextPending);
                    else
                        completedPending.loadScreen(nextNumber);
                }
                else warningDialog.showErrorDialog();
            }
        });

        // The previous arrow needs no answer. Without a list argument it loads screen 28.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (completedScreen != null)
                    completedPending.loadCompletedScreen(previousCompleted);
                else if (pendingScreen != null)
                    completedPending.loadPendingScreen(previousPending);
                else
                    completedPending.loadScreen(previousNumber);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {

        // This removes the "service" entry that onResume() stores.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = prefs.edit();

        // This screen's number is recorded under "service", and onPause() removes it again.
        edit.putInt("service",number);

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();

        super.onResume();
    }
}
