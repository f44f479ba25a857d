/*
 * Builds the detail screen for a single vocabulary lesson whose content is fixed in code. When the
 * view is created it restores the lesson's status from default SharedPreferences into the yes/no
 * radio choice and shows overall progress. It also works out which neighbouring lessons the
 * previous and next buttons lead to. The yes and no rows change the lesson status through
 * ProgressStore or the preferences editor and refresh the progress bar from static fields on
 * MainActivity. While the screen is in the foreground, the lesson number is kept in preferences
 * under "service".
 */
package app.lesson2;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public class LessonFragment3 extends Fragment
{
    public View rootView;
    public TextView doYouText,yesText,noText;
    public TextView previousText,nextText,partText;
    public RadioButton yesRadio,noRadio;
    public RadioGroup radioGroup;
    public ImageView previousButton,nextButton,nounImage,verbImage,letterImage;
    public LinearLayout yesLayout,noLayout;
    public CompletedandPendingScreensLoader loader;
    public String completedValue = null;
    public String pendingValue = null;
    /**
     * Positions returned by SerialNumberStore for the completed or pending list. Each is set only
     * when a neighbour exists and otherwise stays 0, with its button hidden.
     */
    public int nextCompletedPos,previousPendingPos;
    public int nextPendingPos,previousCompletedPos;
    public SerialNumberStore lessonLookup;
    /**
     * Field initialisers run in order, so the next two fields and lessonKey all see 179: the next
     * lesson is 180, the previous is 178, and the key is "Lesson179".
     */
    public int lessonNumber = 179;
    public int nextLessonNumber = lessonNumber+ 1;
    public int previousLessonNumber = lessonNumber  -1;
    public TextView timesText,mainWord,englishTranslation,urduTranslation,relatedWords,exampleText,englishExample,urduExample,rootWords;
    public TextView numberText;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Preference key under which this lesson's status is stored as "Completed" or "Pending". An
     * absent key means the lesson has no answer yet.
     */
    public String lessonKey = "Lesson" + lessonNumber;
    public String lessonStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
        AnalyticsTracker.init(getContext(), "76e9f39d");
        // Each navigation click replaces this screen through this loader, which is built with the
        // fragment manager.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());
        final WarningDialog warningDialog = new WarningDialog(getContext());
        final ProgressStore progressStore = new ProgressStore(getContext());
        lessonLookup = new SerialNumberStore(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
        }
        /**
         * Opening or retreiving an instance of the android Shared Preference
          */
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Created once and captured by the no-row listener. apply() writes in the background, so a
        // status written there does not block the click.
        final SharedPreferences.Editor editor = sp.edit();
        //Taking the instance of the assets file and the custom font that is used for the yes/no texts
        AssetManager assetManager = getActivity().getAssets();
        // The font file must be present in the app's assets, because createFromAsset throws when
        // it is missing.
        Typeface typeface = Typeface.createFromAsset(assetManager, "MinionPro-Regular.otf");
        //Finding the TextView in the XML through its id
        doYouText = (TextView) rootView.findViewById(R.id.do_you);
        yesText = (TextView) rootView.findViewById(R.id.yes_text);
        noText = (TextView) rootView.findViewById(R.id.no_text);

        yesText.setTypeface(typeface);
        noText.setTypeface(typeface);
        doYouText.setTypeface(typeface);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
        nextButton = (ImageView)rootView.findViewById(R.id.next_button);
        previousText = (TextView)rootView.findViewById(R.id.previous_text);
        nextText = (TextView)rootView.findViewById(R.id.next_text);
        yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
        noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
        progressText = (TextView)rootView.findViewById(R.id.progress_percentrage);
        partText = (TextView)rootView.findViewById(R.id.part);
        numberText = (TextView)rootView.findViewById(R.id.number1);
        mainWord = (TextView)rootView.findViewById(R.id.main_word);
        rootWords = (TextView)rootView.findViewById(R.id.root_words);
        urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
        englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
        relatedWords = (TextView)rootView.findViewById(R.id.related_words);
        exampleText = (TextView)rootView.findViewById(R.id.example);
        englishExample = (TextView)rootView.findViewById(R.id.eng_exampe);
        urduExample = (TextView)rootView.findViewById(R.id.urdu_exampe);
        timesText = (TextView)rootView.findViewById(R.id.no_of_times);
        nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
        verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
        letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
        yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
        noLayout = (LinearLayout)rootView.findViewById(R.id.no_layout);

        // The lesson text, counts and category boxes are fixed for this lesson. Only the verb box
        // is set to its checked drawable, and the word and its root letters share the verb colour.
        partText.setText("Lesson - 14b");
        timesText.setText("13");
        nounImage.setImageResource(R.drawable.blue_box_unchecked);
        verbImage.setImageResource(R.drawable.red_box_checked);
        letterImage.setImageResource(R.drawable.orange_box_unchecked);
        numberText.setText(String.valueOf(lessonNumber));
        mainWord.setText("\u064a\u064e\u0636\u0652\u0631\u0650\u0628\u064f");
        rootWords.setText("\u0636 \u0631 \u0628 (\u0636\u0640)");
        rootWords.setTextColor(getResources().getColor(R.color.verbColor));
        mainWord.setTextColor(getResources().getColor(R.color.verbColor));
        englishTranslation.setText("He hits or will hit");
        urduTranslation.setText("\u0648\u06c1 \u0645\u0627\u0631\u062a\u0627 \u06c1\u06d2 \u06cc\u0627 \u0645\u0627\u0631\u06d2 \u06af\u0627");
        relatedWords.setText("\u064a\u064e\u0636\u0652\u0631\u0650\u0628\u064f\u060c \u064a\u064e\u0636\u0652\u0631\u0650\u0628\u064f\u0648\u0652\u0646\u064e\u060c \u062a\u064e\u0636\u0652\u0631\u0650\u0628\u064f\u060c \u0623\u064e\u0636\u0652\u0631\u0650\u0628\u064f\u060c \u062a\u064e\u0636\u0652\u0631\u0650\u0628\u064f\u0648\u0652\u0646\u064e\u060c \u0646\u064e\u0636\u0652\u0631\u0650\u0628\u064f");
        exampleText.setText("\u0648\u064e\u064a\u064e\u0636\u0652\u0631\u0650\u0628\u064f \u0627\u0644\u0644\u0647\u064f \u0627\u0644\u0652\u0627\u064e\u0645\u0652\u062b\u064e\u0627\u0644\u064e \u0644\u0650\u0644\u0646\u0651\u064e\u0627\u0633\u0650 O");
        englishExample.setText("And Allah presents examples for the people");
        urduExample.setText("\u0627\u0648\u0631 \u0627\u0644\u0644\u06c1 \u0628\u06cc\u0627\u0646 \u06a9\u0631\u062a\u0627 \u06c1\u06d2 \u0645\u062b\u0627\u0644\u06cc\u06ba \u0644\u0648\u06af\u0648\u06ba \u06a9\u06d2 \u0644\u06cc\u06d2");

        // The shared progress fields on MainActivity are reloaded from preferences and default to
        // 0. The bar and the label read these fields, here and again after each status change.
        MainActivity.progress = sp.getInt("Progress", 0);
        MainActivity.progressPercentage = sp.getFloat("ProgressPercentage", 0);
        lessonStatus = sp.getString(lessonKey, "");

        // With a maximum of 252, a stored progress of 126 fills half the bar. The percentage is a
        // float, so a stored 50 is shown as "50.0%".
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressText.setText(MainActivity.progressPercentage + "%");

        // Objects.equals needs API 19, so on older devices the saved choice is not restored and
        // both radios start unchecked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
            if (Objects.equals(lessonStatus, "Completed"))
            {
                radioGroup.check(R.id.yes_radio);
                // The row for the current answer is disabled so that tapping it again does
                // nothing. The other row stays enabled so the answer can still be switched.
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }
            else if (Objects.equals(lessonStatus, "Pending"))
            {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            }
            else
            {
                // With no saved status nothing is checked, so the next button shows the warning
                // until the user answers.
                radioGroup.clearCheck();
            }
        }
        Bundle bundle = getArguments();
        // A "completed" argument means this screen was opened from the completed list and a
        // "pending" argument from the pending list. If both are present, the completed list wins
        // below.
        if (bundle != null)
        {
            completedValue = bundle.getString("completed");
            pendingValue = bundle.getString("pending");
        }
        if(completedValue != null)
        {
            // -1 means this lesson has no next entry in the chosen list, so the next button and
            // its label are removed rather than left pointing at position 0.
            if(lessonLookup.getNextCompletedSerial(completedValue, lessonNumber) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextCompletedPos = lessonLookup.getNextCompletedSerial(completedValue, lessonNumber);
            }

            if(lessonLookup.getPreviousCompletedSerial(completedValue, lessonNumber) == -1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                previousCompletedPos = lessonLookup.getPreviousCompletedSerial(completedValue, lessonNumber);
            }
        }
        else if(pendingValue != null)
        {
            // The same rule as the completed branch, applied to the pending list. When neither
            // argument was passed, both buttons stay visible and move by plain lesson number.
            if(lessonLookup.getNextPendingSerial(pendingValue, lessonNumber) == -1)
            {
                nextButton.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
            }
            else
            {
                nextPendingPos = lessonLookup.getNextPendingSerial(pendingValue, lessonNumber);
            }

            if(lessonLookup.getPreviousPendingSerial(pendingValue, lessonNumber) == -1)
            {
                previousButton.setVisibility(View.GONE);
                previousText.setVisibility(View.GONE);
            }
            else
            {
                previousPendingPos = lessonLookup.getPreviousPendingSerial(pendingValue, lessonNumber);
            }
        }

        yesLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The order matters: the no row is enabled before the yes row is disabled, so
                // exactly one row stays tappable. The progress display is refreshed after
                // markCompleted so it shows whatever the MainActivity fields hold once that call
                // returns.
                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
                progressStore.markCompleted(lessonKey);
                progressBar.setProgress(MainActivity.progress);
                progressText.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Status is read from preferences again, because it may have changed since the
                // view was built, for example through a yes tap.
                lessonStatus = sp.getString(lessonKey, "");
                // Moving from Completed to Pending goes through ProgressStore and then refreshes
                // the bar. A lesson with no answer yet only gets "Pending" written directly, and
                // the progress display is left unchanged.
                if (lessonStatus.equals("Completed"))
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    progressStore.markPending(lessonKey);
                    progressBar.setProgress(MainActivity.progress);
                    progressText.setText(MainActivity.progressPercentage + "%");
                    noLayout.setEnabled(false);
                }
                else
                {
                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);
                    yesLayout.setEnabled(true);
                    noLayout.setEnabled(false);
                    editor.putString(lessonKey,"Pending");
                    editor.apply();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Moving forward needs an answer first, while the previous button below works
                // without one.
                if (yesRadio.isChecked() || noRadio.isChecked())
                {
                    // The target comes from the same list that set up the buttons. With no list
                    // argument, the next button opens lesson 180 by number.
                    if(completedValue != null)
                    {
                        loader.loadCompletedScreen(nextCompletedPos);
                    }
                    else if(pendingValue != null)
                    {
                        loader.loadPendingScreen(nextPendingPos);
                    }
                    else
                    {
                        loader.loadScreen(nextLessonNumber);
                    }
                }
                else
                {
                    warningDialog.showErrorDialog();
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no list argument the previous button opens lesson 178. Otherwise it opens
                // the stored list position, which exists because the button is hidden when there
                // is none.
                if(completedValue != null)
                {
                    loader.loadCompletedScreen(previousCompletedPos);
                }
                else if(pendingValue != null)
                {
                    loader.loadPendingScreen(previousPendingPos);
                }
                else
                {
                    loader.loadScreen(previousLessonNumber);
                }
            }
        });
        //Returning the view to the activity to display
        return rootView;
    }

    // Stores this lesson's number under "service" while the screen is shown
    @Override
    public void onResume() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt("service", lessonNumber);
        editor.apply();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The key is removed rather than set to a value, so it only exists between onResume and
        // onPause of a visible lesson screen.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
        super.onPause();
    }
}
