/*
 * Shows one fixed vocabulary entry (lesson number 40, saved under preference key "Lesson40") and
 * lets the user mark it completed or pending, with a progress bar and next/previous navigation.
 * onCreateView binds the views, fills in the fixed texts, then restores the status and overall
 * progress from the default SharedPreferences, using the static MainActivity.progress and
 * MainActivity.progressPercentage fields as the shared values. The "completed" or "pending"
 * argument picks the navigation mode: SerialNumberStore supplies the neighbouring serials, and
 * CompletedandPendingScreensLoader performs the screen switch. onResume stores lessonNumber under
 * "service" and onPause removes it, so this fragment keeps that key set only while it is resumed.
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

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

/**
 * Every field is public. lessonKey, lessonNumber, nextLessonNumber and previousLessonNumber are
 * the only values that tie this screen to its place in the lesson sequence.
 */
public class LessonFragment14 extends Fragment {
    public ImageView previousButton, nextButton,nounImage,verbImage,letterImage;
    public TextView doYouText,yesText,noText,nextText,previousText;
    public TextView partText,timesText,numberText,mainWordText,rootWordsText;
    public TextView urduTranslation,englishTranslation,relatedWordsText;
    public TextView exampleText,englishExampleText,urduExampleText;
    public RadioButton yesRadio,noRadio;
    public RadioGroup radioGroup;
    public ProgressBar progressBar;
    public TextView progressPercentText;
    public LinearLayout yesLayout,noLayout;
    public String status;
    public View rootView;
    public SerialNumberStore lessonIndexer;
    /**
     * These stay 0 unless SerialNumberStore returns a value other than -1. When it returns -1 the
     * matching button is hidden, so the 0 is never sent to the loader.
     */
    public int nextCompletedIndex,previousCompletedIndex,nextPendingIndex,previousPendingIndex;
    public CompletedandPendingScreensLoader loader;
    /**
     * Both stay null when no arguments are passed. If both arrive, completedArg wins in every
     * branch below, and pendingArg is ignored.
     */
    public String completedArg = null;
    public String pendingArg = null;
    /**
     * The preference stored under this key holds "Completed" or "Pending", or is absent when the
     * user has not chosen yet.
     */
    public String lessonKey="Lesson40";
    public int lessonNumber=40;
    /**
     * Used only in plain sequential mode, when neither argument is present.
     */
    public int nextLessonNumber=41;
    public int previousLessonNumber=39;


    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public LessonFragment14() {
        //require a empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_lesson_two,container,false);
        // Analytics is initialised on every view creation with the fragment's context.
        app.analytics.AnalyticsTracker.init(getContext(),"YOUR_APP_ID");
        //Now making object of Loader class
        loader=new CompletedandPendingScreensLoader(getFragmentManager());
        //Get warning class object
        final WarningDialog warningDialog=new WarningDialog(getContext());
        //Get progressStore object
        final ProgressStore progressStore = new ProgressStore(getContext());
        //Get SerialNumberStore Object
        lessonIndexer=new SerialNumberStore(getContext());
        // Objects.requireNonNull throws if the fragment is detached or the activity has no support
        // action bar, so this requires an AppCompatActivity host.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //Set ActionBar Title
            androidx.appcompat.app.ActionBar actionBarCompat=((androidx.appcompat.app.AppCompatActivity) Objects.requireNonNull(getActivity()))
                    .getSupportActionBar();
            Objects.requireNonNull(actionBarCompat).setTitle("Details");
        }
        //Get instance of Shared prefernces
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        // This editor is captured by the no-layout click handler. That handler writes "Pending"
        // through it directly instead of going through ProgressStore.
        final SharedPreferences.Editor editor=sharedPreferences.edit();
        // The font is loaded from assets on each inflation and applied to the three prompt texts
        // only.
        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);
        yesText.setTypeface(customFont);
        noText.setTypeface(customFont);
        doYouText.setTypeface(customFont);
        radioGroup=(RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton=(ImageView) rootView.findViewById(R.id.previous_button);
        nextButton=(ImageView) rootView.findViewById(R.id.next_button);
        previousText=(TextView)rootView.findViewById(R.id.previous_text);
        nextText=(TextView)rootView.findViewById(R.id.next_text);
        yesRadio=(RadioButton) rootView.findViewById(R.id.yes_radio);
        noRadio=(RadioButton) rootView.findViewById(R.id.no_radio);
        progressBar=(ProgressBar) rootView.findViewById(R.id.progress_limit);
        progressPercentText=(TextView) rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView) rootView.findViewById(R.id.part);
        numberText = (TextView) rootView.findViewById(R.id.number1);
        mainWordText = (TextView) rootView.findViewById(R.id.main_word);
        rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
        relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
        exampleText = (TextView) rootView.findViewById(R.id.example);
        englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
        urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
        timesText= (TextView) rootView.findViewById(R.id.no_of_times);
        nounImage=(ImageView)rootView.findViewById(R.id.noun_image);
        verbImage=(ImageView)rootView.findViewById(R.id.verb_image);
        letterImage=(ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout=(LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout=(LinearLayout) rootView.findViewById(R.id.no_layout);

        // Everything from here to the example texts is fixed content for this entry. The root-word
        // and related-word fields are deliberately left blank.
        partText.setText("Lesson - 4a");
        timesText.setText("216");
        nounImage.setImageResource(R.drawable.blue_box_checked);
        verbImage.setImageResource(R.drawable.red_box_unchecked);
        letterImage.setImageResource(R.drawable.orange_box_checked);
        numberText.setText("40");
        mainWordText.setText("\u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652");
        rootWordsText.setText("");
        // The root and main word share the noun colour, matching the checked blue box set on
        // nounImage above.
        rootWordsText.setTextColor(getResources().getColor(R.color.nounColor));
        mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
        englishTranslation.setText("On them");
        urduTranslation.setText("\u0627\u0646 \u0633\u0628 \u067e\u0631");
        relatedWordsText.setText("");
        exampleText.setText("\u0635\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e \u0627\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 O");
        englishExampleText.setText("The path of those upon whom You have bestowed favors");
        urduExampleText.setText("\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1 \u062c\u0646 \u067e\u0631 \u062a\u0648 \u0646\u06d2 \u0627\u0646\u0639\u0627\u0645 \u06a9\u06cc\u0627");

        //getting value present in shared prefernces through key
        MainActivity.progress=sharedPreferences.getInt("Progress",0);
        MainActivity.progressPercentage=sharedPreferences.getFloat("ProgressPercentage",0);
        status=sharedPreferences.getString(lessonKey,"");
        //According to Number of lessons of perticipal part to set maximum value of progressbar
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentText.setText(MainActivity.progressPercentage+"%");
        // A "Completed" status checks yes and disables its layout, so it cannot be tapped again;
        // "Pending" does the reverse. Any other value, including the "" default, clears both
        // buttons, and the next button then shows the warning until a choice is made.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //checking status of radioButton and change it accoruding to status
            if (Objects.equals(status, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            } else if (Objects.equals(status, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else
                radioGroup.clearCheck();
        }
        // The arguments decide the navigation mode. A missing bundle leaves both args null, which
        // means plain sequential mode.
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            completedArg=bundle.getString("completed");
            pendingArg=bundle.getString("pending");
        }
        //code for next and previous button
        if(completedArg!=null)
        {
            //Condition for next button to be disabled
            if(lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            else
                nextCompletedIndex=lessonIndexer.getNextCompletedSerial(completedArg,lessonNumber);
            //Condition for previous button to be disabled
            if(lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber)!=-1)
                previousCompletedIndex=lessonIndexer.getPreviousCompletedSerial(completedArg,lessonNumber);
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }

        }
        else if(pendingArg!=null)
        {
            //Condition for next button to be disabled
            if(lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber)==-1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);

            }
            else
                nextPendingIndex=lessonIndexer.getNextPendingSerial(pendingArg,lessonNumber);
            //Condition for previous button to be disabled
            if(lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber)!=-1)
                previousPendingIndex=lessonIndexer.getPreviousPendingSerial(pendingArg,lessonNumber);
            else{
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);

            }

        }
        //yesLayout if clicked update layout accoridngly
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressPercentText.setText(MainActivity.progressPercentage+"%");
                yesLayout.setEnabled(false);
            }
        });
        //noLayout if clicked update layout accoridngly
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is re-read at click time rather than using the value read at
                // creation, because a yes tap may have happened in between.
                status=sharedPreferences.getString(lessonKey,"");
                // The "" default keeps status non-null, so equals cannot throw here.
                if(status.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    // Only a change from Completed goes through ProgressStore.markPending and
                    // redraws the bar.
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressPercentText.setText(MainActivity.progressPercentage+"%");
                    noLayout.setEnabled(false);

                }
                else{
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();

                }

            }
        });
        //condition for if the touch event is happened through next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward requires a choice. In completed or pending mode it uses the saved
                // serial; otherwise it uses nextLessonNumber (41).
                if(yesRadio.isChecked()||noRadio.isChecked())
                {
                    if(completedArg!=null)
                        loader.loadCompletedScreen(nextCompletedIndex);
                    else if(pendingArg!=null)
                        loader.loadPendingScreen(nextPendingIndex);
                    else
                        loader.loadScreen(nextLessonNumber);
                }
                else
                {
                    // With neither radio checked, the warning dialog is shown and the user stays
                    // on this screen.
                    warningDialog.showErrorDialog();
                }
            }
        });
        //condition for if the touch event is happened through previous button
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(completedArg!=null)
                    loader.loadCompletedScreen(previousCompletedIndex);
                else if(pendingArg!=null)
                    loader.loadPendingScreen(previousPendingIndex);
                else
                    loader.loadScreen(previousLessonNumber);
            }
        });
        return rootView;

    }


    /**
     * Removing "service" before super.onPause means the key is gone once this screen stops being
     * resumed.
     */
    @Override
    public void onPause() {
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        sharedPreferences.edit().remove("service").apply();
        super.onPause();
    }

    /**
     * Each resume rewrites "service" with this screen's lessonNumber (40), replacing any value
     * left by another screen.
     */
    @Override
    public void onResume() {
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("service",lessonNumber);
        editor.apply();
        super.onResume();

    }

}
