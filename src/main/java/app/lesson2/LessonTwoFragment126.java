/*
 * Shows one vocabulary card (number 227) with its word, root, translations and example, and lets
 * the learner answer Yes or No to whether they know it. onCreateView binds the views and fills in
 * the fixed content. It restores the saved answer from the default SharedPreferences entry under
 * lessonKey and reads shared progress from static fields on MainActivity. A "completed" or
 * "pending" argument switches Next/Previous from the plain numeric neighbours (226/228) to
 * neighbours within a filtered list found through SerialNumberStore, and the click handlers pick
 * the matching CompletedandPendingScreensLoader method. onResume and onPause keep the "service"
 * preference in step with whether this card is on screen.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment126 extends Fragment {
    public TextView doYouText, yesText, noText, mainWordText, numberText, progressPercentText, lessonLabel, englishTranslation,
            urduTranslation, rootWords, relatedWords, exampleText, englishExample, urduExample, repeatCountText;
    public LinearLayout yesLayout, noLayout;
    public View rootView;
    public RadioGroup answerGroup;
    public RadioButton yesRadio, noRadio;
    public ImageView previousButton, nextButton, nounImage, verbImage, letterImage;
    public TextView previousText, nextText;
    /**
     * status holds the stored value for lessonKey: "Completed", "Pending", or "" when the card was
     * never answered. completedArg and pendingArg stay null unless the arguments bundle supplies
     * them, and completedArg wins if both are set.
     */
    public String status,completedArg=null,pendingArg=null;
    public String lessonKey = "Lesson227";
    /**
     * The four index fields are written only when the navigator finds a neighbour; otherwise they
     * keep their default 0, but the matching button is hidden, so that 0 is never loaded.
     */
    public int lessonNumber=227,nextIndexCompleted,previousIndexCompleted,previousIndexPending,nextIndexPending,
            nextLessonNumber=228,previousLessonNumber=226;
    public ProgressBar progressBar;
    public CompletedandPendingScreensLoader loader;
    public SerialNumberStore navigator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog=new WarningDialog(getContext());
        final ProgressStore progressStore=new ProgressStore(getContext());
        navigator=new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Both requireNonNull calls and the cast mean the host must be an AppCompatActivity
            // with an action bar, or this line throws.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");
        }
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        // The font is applied only to the question and the Yes/No labels; every other text keeps
        // the layout's font.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText=rootView.findViewById(R.id.do_you);
        yesText=rootView.findViewById(R.id.yes_text);
        noText=rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);
        answerGroup=rootView.findViewById(R.id.radio_group);
        previousButton=rootView.findViewById(R.id.previous_button);
        nextButton=rootView.findViewById(R.id.next_button);
        previousText=rootView.findViewById(R.id.previous_text);
        nextText=rootView.findViewById(R.id.next_text);
        yesRadio=rootView.findViewById(R.id.yes_radio);
        noRadio=rootView.findViewById(R.id.no_radio);
        progressBar=rootView.findViewById(R.id.progress_limit);
        progressPercentText=rootView.findViewById(R.id.progress_percentrage);
        lessonLabel=rootView.findViewById(R.id.part);
        numberText=rootView.findViewById(R.id.number1);
        mainWordText=rootView.findViewById(R.id.main_word);
        rootWords=rootView.findViewById(R.id.root_words);
        urduTranslation=rootView.findViewById(R.id.urdu_translation);
        englishTranslation=rootView.findViewById(R.id.english_translation);
        relatedWords=rootView.findViewById(R.id.related_words);
        exampleText=rootView.findViewById(R.id.example);
        englishExample=rootView.findViewById(R.id.eng_exampe);
        urduExample=rootView.findViewById(R.id.urdu_exampe);
        repeatCountText=rootView.findViewById(R.id.no_of_times);
        nounImage=rootView.findViewById(R.id.noun_image);
        verbImage=rootView.findViewById(R.id.verb_image);
        letterImage=rootView.findViewById(R.id.letter_image);
        yesLayout=rootView.findViewById(R.id.yes_layout);
        noLayout=rootView.findViewById(R.id.no_layout);
        lessonLabel.setText("Lesson - 18a");
        repeatCountText.setText("6");
        // Only the red box is checked, matching the verbColor given to the word and its root
        // below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText("227");
        mainWordText.setText("يَسَّرْنَا");
        rootWords.setText("ي س ر (علـ+)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("We have made easy");
        urduTranslation.setText("ہم نے آسان کیا");
        // This card has no related words, so the field is blanked instead of keeping any text from
        // the layout.
        relatedWords.setText("");
        exampleText.setText("وَلَقَدْ يَسَّرْنَا الْقُرْاٰنَ لِلذِّكْرِ O");
        englishExample.setText("And We have indeed made the Qur'an easy to understand  and remember");
        urduExample.setText("اور البتہ تحقیق ہم نے آسان کیا قرآن کو نصيحت حاصل كرنے كے ليے");
        // Progress goes into static MainActivity fields, so the click handlers below show whatever
        // those fields hold at click time. With nothing saved yet the defaults give an empty bar
        // and the text "0.0%", because the float 0 concatenates as 0.0.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        status = sharedPreferences.getString(lessonKey, "");
        // The bar's maximum is a fixed 252, and the stored int is its position on that scale.
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage + "%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // The layout for the saved answer is disabled and the other enabled, so tapping the
            // current answer again does nothing. With no saved answer both stay as inflated and
            // neither radio is checked.
            if (Objects.equals(status, "Completed"))
            {
                answerGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(status, "Pending"))
            {
                answerGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
                answerGroup.clearCheck();
        }
        Bundle bundle=getArguments();
        if (bundle!=null)
        {
            completedArg=bundle.getString("completed");
            pendingArg=bundle.getString("pending");
        }
        // Hide next/previous navigation when there is no neighbouring lesson in the filtered list
        if (completedArg!=null)
        {
            // -1 means there is no next entry in the completed list, so the button and its label
            // are both hidden. Otherwise the same lookup runs again to store the index.
            if (navigator.getNextCompletedSerial(completedArg,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextIndexCompleted=navigator.getNextCompletedSerial(completedArg,lessonNumber);
            // Same rule for the previous entry: the index is stored only when it is not -1, and
            // the button and its label are hidden when it is.
            if (navigator.getPreviousCompletedSerial(completedArg,lessonNumber)!=-1)
                previousIndexCompleted=navigator.getPreviousCompletedSerial(completedArg,lessonNumber);
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if (pendingArg!=null)
        {
            // Mirrors the completed branch, but searches the pending list.
            if (navigator.getNextPendingSerial(pendingArg,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
                nextIndexPending=navigator.getNextPendingSerial(pendingArg,lessonNumber);
            if (navigator.getPreviousPendingSerial(pendingArg,lessonNumber)!=-1)
                previousIndexPending=navigator.getPreviousPendingSerial(pendingArg,lessonNumber);
            else
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // markCompleted runs before the bar is refreshed because the refresh reads
                // MainActivity.progress and progressPercentage afterwards. Whatever those static
                // fields hold once the call returns is what is shown.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage + "%");
                // Disabling Yes after a tap stops a second markCompleted for the same card until
                // No re-enables it.
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is re-read from preferences rather than trusted from the field,
                // because the Yes handler never updates status.
                status = sharedPreferences.getString(lessonKey, "");
                // Only a card stored as Completed goes through markPending and a bar refresh. A
                // Pending or never-answered card has "Pending" written directly with the editor,
                // and the bar is left untouched.
                if (status.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey, "Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Next needs an answer first. For example, a fresh card with status "" has a
                // cleared radio group, so Next shows the warning dialog until Yes or No is tapped.
                if (!yesRadio.isChecked()&&!noRadio.isChecked())
                    warningDialog.showErrorDialog();
                else
                {
                    // The branch order matches the setup in onCreateView, so the index used here
                    // is the one filled for the same list.
                    if (completedArg!=null)
                        loader.loadCompletedScreen(nextIndexCompleted);
                    else if (pendingArg!=null)
                        loader.loadPendingScreen(nextIndexPending);
                    else
                        loader.loadScreen(nextLessonNumber);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Previous checks for no answer and always navigates, using the same three-way
                // choice as Next.
                if (completedArg!=null)
                    loader.loadCompletedScreen(previousIndexCompleted);
                else if (pendingArg!=null)
                    loader.loadPendingScreen(previousIndexPending);
                else
                    loader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forget the lesson shown while the screen is not visible
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remember which lesson is currently shown
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // This is the same lessonNumber used for the navigator lookups. While the card is resumed,
        // "service" holds 227; after onPause the key is absent.
        editor.putInt("service",lessonNumber);
        editor.apply();
    }

}
