/*
 * Shows one vocabulary entry (entry 150, a verb) with its root, translations, related forms and an
 * example, and lets the learner mark it Completed or Pending through two tappable layouts. The
 * saved status is read from default SharedPreferences under lessonKey when the view is built, and
 * it sets the radio buttons and which layout can be tapped. Fragment arguments choose how next and
 * previous move: through a "completed" list, through a "pending" list, or else by plain lesson
 * numbers. While the fragment is resumed, the "service" preference holds lessonNumber, and onPause
 * removes it.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AnalyticsTracker;

/**
 * All state lives in public fields that onCreateView fills; the click listeners read them later,
 * so they must be set before any tap can arrive.
 */
public class LessonTwoFragment128 extends Fragment {
    public View rootView;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public RadioGroup radiogroup;
    public ImageView previousButton;
    public ImageView nextButton;
    public RadioButton yesRadio,noRadio;
    public LinearLayout yesLayout,noLayout;
    public TextView englishExampleText;
    public TextView urduExampleText;
    public TextView exampleText;
    public TextView relatedWordsText;
    public TextView urduTranslation;
    public TextView englishTranslation;
    public TextView rootWordsText;
    public TextView mainWord;
    public TextView numberText;
    public TextView partText;
    public TextView timesText;
    public TextView previousText;
    public TextView nextText;
    public CompletedandPendingScreensLoader loader;

    public ImageView nounImage;
    public ImageView verbImage;
    public ImageView letterImage;

    public ProgressBar progressBar;
    public TextView progressPercentageText;
    /**
     * These hold serial numbers from SerialNumberStore and are set only for the list that was
     * passed in; otherwise they stay 0, but the matching buttons are then hidden or unused.
     */
    public int nextCompletedIndex,previousCompletedIndex;
    public int nextPendingIndex,previousPendingIndex;
    public SerialNumberStore lessonNavigator;
    /**
     * Holds "Completed", "Pending", or the default "" when no status has been stored for
     * lessonKey.
     */
    public String savedStatus;

    /**
     * Filled from the fragment arguments; when both are non-null, the completed list wins
     * everywhere below.
     */
    public String completedLessons =null;
    public String pendingLessons =null;

    /**
     * lessonKey is the preference key for this entry's status, lessonNumber drives the list
     * lookups and the "service" value, and the other two numbers are used only when no list was
     * passed in.
     */
    public String lessonKey = "Lesson150";
    public int lessonNumber = 150;
    public int nextLessonNumber = 151;
    public int previousLessonNumber = 149;

    // required empty constructor
    public LessonTwoFragment128() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");

        android.content.SharedPreferences.Editor editor;

        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        ProgressStore progressStore=new ProgressStore(getContext());
        lessonNavigator=new SerialNumberStore(getContext());

        // The cast needs the host to be an AppCompatActivity; the title is set only on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppCompatActivity host = (AppCompatActivity) getActivity();
            ActionBar actionBar = host.getSupportActionBar();
            actionBar.setTitle("Details");
        }


        // getting id for shared preference
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext()
        );
        // Using edit() method to edit values into SharedPreferences file
        editor = sharedPreferences.edit();


        // custom font
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");


        //setting id

        doYouText=(TextView)rootView.findViewById(R.id.do_you);
        yesText=(TextView)rootView.findViewById(R.id.yes_text);
        noText=(TextView)rootView.findViewById(R.id.no_text);
        // Only the three prompt labels get the asset font; the Arabic and translation views keep
        // the layout's font.
        yesText.setTypeface(tf);
        noText.setTypeface(tf);
        doYouText.setTypeface(tf);

        radiogroup=(RadioGroup)rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView)rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView)rootView.findViewById(R.id.next_button);


        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);

        yesRadio=(RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressPercentageText=(TextView)rootView.findViewById(R.id.progress_percentrage);

        partText=(TextView)rootView.findViewById(R.id.part);
        numberText=(TextView)rootView.findViewById(R.id.number1);
        mainWord=(TextView)rootView.findViewById(R.id.main_word);
        rootWordsText=(TextView)rootView.findViewById(R.id.root_words);
        urduTranslation=(TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation=(TextView)rootView.findViewById(R.id.english_translation);
        relatedWordsText=(TextView)rootView.findViewById(R.id.related_words);
        exampleText=(TextView)rootView.findViewById(R.id.example);
        englishExampleText=(TextView)rootView.findViewById(R.id.eng_exampe);
        urduExampleText=(TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText=(TextView)rootView.findViewById(R.id.no_of_times);

        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);

        yesLayout=(LinearLayout)rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout)rootView.findViewById(R.id.no_layout);


        // setting values
        partText.setText("Lesson - 12b");
        timesText.setText("2");
        // Of the three category boxes only the verb box is shown checked, which matches the verb
        // colour given to the word and root below.
        nounImage.setImageResource(R.drawable.blue_box_unchecked);

        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);


        // This text is a literal and does not come from lessonNumber, so changing one does not
        // update the other.
        numberText.setText("150");
        mainWord.setText("يَفْتَحُ");
        rootWordsText.setText("ف ت ح (فـ)");
        rootWordsText.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He opens or will open");
        urduTranslation.setText("وہ کھولتا ہے یا کھولے گا");
        relatedWordsText.setText("يَفْتَحُ، يَفْتَحُوْنَ، تَفْتَحُ، أَفْتَحُ، تَفْتَحُوْنَ، نَفْتَحُ");
        exampleText.setText("\u0645\u064e\u0627 \u064a\u064e\u0641\u0652\u062a\u064e\u062d\u0650 \u0627\u0644\u0644\u0647\u064f \u0644\u0650\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \u0645\u0650\u0646\u0652 \u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0629\u064d \u0641\u064e\u0644\u064e\u0627 \u0645\u064f\u0645\u0652\u0633\u0650\u0643\u064e \u0644\u064e\u0647\u064e\u0627 O");
        englishExampleText.setText("Whatever Allah grants to people of mercy - none can withhold it");
        urduExampleText.setText("جو کچھ کہ کھول دے اللہ لوگوں پر رحمت میں سے تو کوئی نہیں اس کو روکنے والا");

        // Overall progress is loaded into the static MainActivity fields and defaults to 0 when
        // absent; the tap handlers below redraw from these same statics.
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        savedStatus = sharedPreferences.getString(lessonKey, "");
        //setting progress
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        // The float is printed as-is with a percent sign, so a stored 12.5 shows as "12.5%".
        progressPercentageText.setText(MainActivity.progressPercentage + "%");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals is null-safe, but Objects needs API 19, so on older devices the
            // radios start unchecked and both layouts keep their layout defaults.
            if (Objects.equals( savedStatus, "Completed")) {
                radiogroup.check(R.id.yes_radio);
                // disable yes layout and enable no layout
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);

            } else if (Objects.equals(savedStatus, "Pending")) {
                radiogroup.check(R.id.no_radio);
                // disable no layout and enable yes layout
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }

            else
                radiogroup.clearCheck();
        }

        // lesson lists passed in the fragment arguments
        Bundle bundle = getArguments();
        // getArguments() is null when the fragment was created without a Bundle; both lists then
        // stay null and navigation falls back to lesson numbers.
        if (bundle != null) {
        completedLessons=bundle.getString("completed");
        pendingLessons=bundle.getString("pending");
        }

        if(completedLessons!=null) {
            // setting next index
            if (lessonNavigator.getNextCompletedSerial(completedLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextCompletedIndex = lessonNavigator.getNextCompletedSerial(completedLessons, lessonNumber);


            // setting previous index
            if (lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonNumber) != -1)
                previousCompletedIndex = lessonNavigator.getPreviousCompletedSerial(completedLessons, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
        }
        else if(pendingLessons!=null){
            // setting next index
            if (lessonNavigator.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            } else
                nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingLessons, lessonNumber);


            // setting previous index
            if (lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1)
                previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingLessons, lessonNumber);
            else {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }

        }

        // A Yes tap is only possible while yesLayout is enabled, that is, when the entry is not
        // already shown as Completed.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //enable no layout
                noLayout.setEnabled(true);

                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                // The bar and text are redrawn from the MainActivity statics after markCompleted
                // returns, so they show whatever those fields hold at that point.
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentageText.setText(MainActivity.progressPercentage + "%");

                //disable yes layout
                yesLayout.setEnabled(false);

            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from preferences, not from the radios, because the Yes
                // path stores it through ProgressStore and not through this fragment's editor.
                savedStatus = sharedPreferences.getString(lessonKey, "");
                // Only an entry stored as Completed goes through markPending and a progress
                // redraw; for "" or "Pending" the else branch just writes "Pending" itself and
                // leaves the bar as it is.
                if(savedStatus.equals("Completed")) {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    //enable yes layout
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentageText.setText(MainActivity.progressPercentage + "%");


                    //disable no layout
                    noLayout.setEnabled(false);}

                else {
                                        noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    //enable yes layout
                    yesLayout.setEnabled(true);

                    //disable no layout
                    noLayout.setEnabled(false);
                    // This is the editor created in onCreateView, captured by the listener; for
                    // example, tapping No on a new entry stores "Pending" and leaves the progress
                    // unchanged.
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }}
        });



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                     // Moving forward needs a Yes or No choice first; moving back below has no
                     // such check.
                     if (yesRadio.isChecked() || noRadio.isChecked()) {
                         // The same precedence as during setup: the completed list, then the
                         // pending list, then the next lesson number.
                         if(completedLessons!=null)
                             loader.loadCompletedScreen(nextCompletedIndex);

                         else if(pendingLessons!=null)
                             loader.loadPendingScreen(nextPendingIndex);

                        else

                             loader.loadScreen(nextLessonNumber);
               }
else warningDialog.showErrorDialog();
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored indexes are used only while their button is visible, because a button
                // with no neighbour was hidden in onCreateView.
                if(completedLessons!=null)
                    loader.loadCompletedScreen(previousCompletedIndex);

                else if(pendingLessons!=null)
                    loader.loadPendingScreen(previousPendingIndex);

                else loader.loadScreen(previousLessonNumber);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {

        // getting id for shared preference
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext()
        );

        // Removes the "service" entry that onResume() stores, so no lesson number is left behind.
        sharedPreferences.edit().remove("service").apply();

        super.onPause();
    }

    /**
     * Writes lessonNumber under "service" each time the fragment resumes, so the key names the
     * entry on screen only between onResume and onPause.
     */
    @Override
    public void onResume() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext()
        );
        // Using edit() method to edit values into SharedPreferences file
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // filling data in the file

        editor.putInt("service",lessonNumber);

        // apply() writes the value asynchronously; the in-memory preferences already show it once
        // apply returns.
        editor.apply();
        super.onResume();
    }

}
