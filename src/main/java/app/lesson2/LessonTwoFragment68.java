/*
 * Shows one fixed vocabulary entry (item 190) with hard-coded texts, lets the user mark it as
 * known or not known, and moves to neighbouring items. onCreateView inflates the shared layout and
 * fills it. It restores the saved yes/no answer from default SharedPreferences under lessonKey and
 * copies the stored progress values into static fields of MainActivity before drawing the progress
 * bar. Fragment arguments pick the navigation mode: a "completed" key walks the completed list, a
 * "pending" key walks the pending list, and with neither the screen moves by plain item number to
 * 189 or 191. onResume and onPause set and clear the "service" preference, so it holds this item
 * number only while the screen is in the foreground.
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

import app.analytics.AnalyticsTracker;

import java.util.Objects;

/**
 * Detail screen for vocabulary item 190. Its status is stored in default SharedPreferences under
 * lessonKey as "Completed" or "Pending"; a missing key means the user has not answered yet.
 */
public class LessonTwoFragment68 extends Fragment {

    /**
     * Last status read from preferences for lessonKey. Both reads default to an empty string, so
     * it is "" when nothing is stored and the equals checks below never see null from it.
     */
    public String lessonStatus;
    public View rootView;
    public TextView doYouText;
    public TextView yesText;
    public TextView noText;
    public TextView noOfTimesTextView;
    public TextView englishExampleTextView;
    public TextView partTextView;
    public TextView number;
    public TextView mainTextView;
    public TextView rootTextView;
    public TextView englishMeaningTextView;
    public TextView urduMeaningTextView;
    public TextView relatedTextView;
    public TextView exampleTextView;
    public TextView urduExampleTextView;
    public ImageView nounImg;
    public ImageView verbImg;
    public ImageView otherWordImg;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView previousText;
    public TextView nextText;
    public ImageView previousImg;
    public ImageView nextImg;
    public RadioGroup radioGroup;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public ProgressBar progressBar;
    public TextView progressPercentage;

    public CompletedandPendingScreensLoader loader;

    /**
     * Filled from the fragment arguments. Only one of them drives navigation: completedKey is
     * checked first and wins when both are present.
     */
    public String completedKey = null, pendingKey = null;
    /**
     * These four values must agree. The key is "Lesson" plus the item number, and the neighbours
     * are the item number minus one and plus one.
     */
    public String lessonKey = "Lesson190";
    public int lesson = 190;
    public int nextLesson = 191;
    public int previousLesson = 189;

    public SerialNumberStore serialNumberStore;
    /**
     * Neighbour serials in the completed or pending list. Each stays 0 unless its lookup returns
     * something other than -1, and in that case the button that would use it is hidden.
     */
    public int previousCompletedSerialNo, nextCompletedSerialNo;
    public int previousPendingSerialNo, nextPendingSerialNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

        // Performs every screen switch triggered by the next and previous buttons, using the
        // fragment manager it is built with.
        loader = new CompletedandPendingScreensLoader(getFragmentManager());

        final WarningDialog warningDialog = new WarningDialog(getContext());

        final ProgressStore progressStore = new ProgressStore(getContext());

        serialNumberStore = new SerialNumberStore(getContext());

        // The title is set only on KITKAT and later. requireNonNull throws if there is no activity
        // or no support action bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Details");

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The font is loaded from assets on each view creation and applied only to the question
        // and yes/no labels.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");


        doYouText = rootView.findViewById(R.id.do_you);
        yesText = rootView.findViewById(R.id.yes_text);
        noText = rootView.findViewById(R.id.no_text);
        yesText.setTypeface(typeFace);
        noText.setTypeface(typeFace);
        doYouText.setTypeface(typeFace);

        radioGroup = rootView.findViewById(R.id.radio_group);
        previousImg = rootView.findViewById(R.id.previous_button);
        nextImg = rootView.findViewById(R.id.next_button);
        previousText = rootView.findViewById(R.id.previous_text);
        nextText = rootView.findViewById(R.id.next_text);
        yesRadio = rootView.findViewById(R.id.yes_radio);
        noRadio = rootView.findViewById(R.id.no_radio);
        progressBar = rootView.findViewById(R.id.progress_limit);
        progressPercentage = rootView.findViewById(R.id.progress_percentrage);
        partTextView = rootView.findViewById(R.id.part);
        number = rootView.findViewById(R.id.number1);
        mainTextView = rootView.findViewById(R.id.main_word);
        rootTextView = rootView.findViewById(R.id.root_words);
        urduMeaningTextView = rootView.findViewById(R.id.urdu_translation);
        englishMeaningTextView = rootView.findViewById(R.id.english_translation);
        relatedTextView = rootView.findViewById(R.id.related_words);
        exampleTextView = rootView.findViewById(R.id.example);
        englishExampleTextView = rootView.findViewById(R.id.eng_exampe);
        urduExampleTextView = rootView.findViewById(R.id.urdu_exampe);
        noOfTimesTextView = rootView.findViewById(R.id.no_of_times);
        nounImg = rootView.findViewById(R.id.noun_image);
        verbImg = rootView.findViewById(R.id.verb_image);
        otherWordImg = rootView.findViewById(R.id.letter_image);
        yesLayout = rootView.findViewById(R.id.yes_layout);
        noLayout = rootView.findViewById(R.id.no_layout);

        // Content for this item is fixed in code and the literal strings are displayed as given.
        partTextView.setText("Lesson - 15a");
        noOfTimesTextView.setText("7");
        // Of the three part-of-speech boxes only the first is checked. This matches the noun
        // colour used for the main word and the root word below.
        nounImg.setImageResource(R.drawable.blue_box_checked);
        verbImg.setImageResource(R.drawable.red_box_unchecked);
        otherWordImg.setImageResource(R.drawable.orange_box_unchecked);
        number.setText("190");
        mainTextView.setText("\u0641\u064e\u0648\u0652\u062c");
        rootTextView.setText("\u0641 \u0648 \u062c");
        rootTextView.setTextColor(getResources().getColor(R.color.nounColor));
        mainTextView.setTextColor(getResources().getColor(R.color.nounColor));
        englishMeaningTextView.setText("Crowd");
        urduMeaningTextView.setText("\u0641\u0648\u062c\u060c \u0644\u0634\u06a9\u0631");
        relatedTextView.setText("\u0641\u064e\u0648\u0652\u062c\u060c \u0627\u064e\u0641\u0652\u0648\u064e\u0627\u062c\u064f");
        exampleTextView.setText("\u064a\u064e\u062f\u0652\u062e\u064f\u0644\u064f\u0648\u0652\u0646\u064e \u0641\u0650\u0649\u0652 \u062f\u0650\u064a\u0652\u0646\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u064e\u0641\u0652\u0648\u064e\u0627\u062c\u064b\u0627 O");
        englishExampleTextView.setText("Entering the religion of Allah in crowds/troops");
        urduExampleTextView.setText("\u062f\u0627\u062e\u0644 \u06c1\u0648 \u0631\u06c1\u06d2\u06c1\u06cc\u06ba  \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u062f\u06cc\u0646 \u0645\u06cc\u06ba  \u0641\u0648\u062c \u062f\u0631 \u0641\u0648\u062c");

        // Progress lives in static fields of MainActivity, and both click handlers below redraw
        // the bar from them. The bar maximum is 252, so a stored Progress of 126 fills half the
        // bar.
        MainActivity.progress = sharedPreferences.getInt("Progress", 0);
        MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0.0f);
        lessonStatus = sharedPreferences.getString(lessonKey,"");
        progressBar.setMax(252);
        progressBar.setProgress(MainActivity.progress);
        progressPercentage.setText(MainActivity.progressPercentage + "%");

        // The saved answer is restored only on KITKAT and later; on older versions the radio group
        // keeps its layout default. The layout of the chosen answer is disabled so a second tap on
        // it does nothing, while the other layout stays tappable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lessonStatus, "Completed")) {
                radioGroup.check(R.id.yes_radio);
                yesLayout.setEnabled(false);
                noLayout.setEnabled(true);
            }  else if (Objects.equals(lessonStatus, "Pending")) {
                radioGroup.check(R.id.no_radio);
                yesLayout.setEnabled(true);
                noLayout.setEnabled(false);
            } else {
                radioGroup.clearCheck();
            }
        }

        // Arguments are optional. Without them both keys stay null and navigation falls back to
        // nextLesson and previousLesson.
        Bundle bundle = getArguments();
        if(bundle != null) {
            completedKey = bundle.getString("completed");
            pendingKey = bundle.getString("pending");
        }

        // A serial of -1 means there is no next/previous lesson in that list
        if (completedKey != null) {
                // Each lookup is made twice: once for the -1 test and once to store the serial. A
                // -1 hides both the image and the label for that direction. For example, if 190 is
                // last in the completed list, the next arrow disappears and nextCompletedSerialNo
                // stays 0.
                if(serialNumberStore.getNextCompletedSerial(completedKey, lesson) == -1) {
                    nextImg.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextCompletedSerialNo = serialNumberStore.getNextCompletedSerial(completedKey, lesson);
                }

                if(serialNumberStore.getPreviousCompletedSerial(completedKey, lesson) == -1) {
                    previousImg.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    previousCompletedSerialNo = serialNumberStore.getPreviousCompletedSerial(completedKey, lesson);
                }
            } else if (pendingKey != null) {
                if(serialNumberStore.getNextPendingSerial(pendingKey, lesson) == -1) {
                    nextImg.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                } else {
                    nextPendingSerialNo = serialNumberStore.getNextPendingSerial(pendingKey, lesson);
                }

                if(serialNumberStore.getPreviousPendingSerial(pendingKey, lesson) == -1) {
                    previousImg.setVisibility(View.GONE);
                    previousText.setVisibility(View.GONE);
                } else {
                    previousPendingSerialNo = serialNumberStore.getPreviousPendingSerial(pendingKey, lesson);
                }
            }

        // Marks the item completed through ProgressStore, then redraws from MainActivity's static
        // fields, so the bar shows whatever those fields hold after markCompleted returns.
        // Disabling yesLayout at the end stops a second tap from repeating the call. lessonStatus
        // is not updated here.
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noLayout.setEnabled(true);
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

                progressStore.markCompleted(lessonKey);

                progressBar.setProgress(MainActivity.progress);
                progressPercentage.setText(MainActivity.progressPercentage + "%");
                yesLayout.setEnabled(false);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status is re-read from preferences instead of using the field, because the yes
                // handler changes the stored status without updating lessonStatus.
                lessonStatus = sharedPreferences.getString(lessonKey,"");

                // Only an item that was completed goes through markPending and gets a progress
                // redraw. An unanswered or already pending item just has "Pending" written
                // directly, with no ProgressStore call and no redraw.
                if (lessonStatus.equals("Completed")) {

                    noRadio.setChecked(true);
                    yesRadio.setChecked(false);

                    yesLayout.setEnabled(true);

                    progressStore.markPending(lessonKey);

                        progressBar.setProgress(MainActivity.progress);
                        progressPercentage.setText(MainActivity.progressPercentage + "%");

                        noLayout.setEnabled(false);
                    } else {
                        noRadio.setChecked(true);
                        yesRadio.setChecked(false);

                        yesLayout.setEnabled(true);

                        noLayout.setEnabled(false);
                        editor.putString(lessonKey, "Pending");
                        editor.apply();
                    }
            }
        });

        // Forward navigation is blocked with a warning until one radio is checked. The target is
        // the list serial when a list key is set, otherwise nextLesson.
        nextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
                    if (completedKey != null) {
                        loader.loadCompletedScreen(nextCompletedSerialNo);
                    } else if (pendingKey != null) {
                        loader.loadPendingScreen(nextPendingSerialNo);
                    } else {
                        loader.loadScreen(nextLesson);
                    }
                }
            }
        });

        // Unlike next, going back does not require an answer first. The same key precedence
        // applies: completed list, then pending list, then previousLesson.
        previousImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completedKey != null) {
                    loader.loadCompletedScreen(previousCompletedSerialNo);
                } else if (pendingKey != null) {
                    loader.loadPendingScreen(previousPendingSerialNo);
                } else {
                    loader.loadScreen(previousLesson);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears the "service" key when the screen leaves the foreground. This pairs with
        // onResume, which writes it.
        editor.remove("service");
        editor.apply();

        super.onPause();
    }

    @Override
    public void onResume() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores this item number under "service", so the key holds 190 while this screen is
        // resumed.
        editor.putInt("service", lesson);
        editor.apply();

        super.onResume();
    }
}
