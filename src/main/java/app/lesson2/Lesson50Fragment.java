/*
 * Shows one vocabulary lesson with fixed Arabic, Urdu and English content, and records the
 * learner's yes or no answer as a status in default SharedPreferences. When the view is created it
 * restores the saved answer and the shared progress values. The yes and no handlers update the
 * status, and through ProgressStore the static progress fields on MainActivity, then redraw the
 * bar. Next and Previous open neighbours through CompletedandPendingScreensLoader, using indexes
 * from SerialNumberStore when a list argument is present, or fixed ids otherwise. onResume and
 * onPause add and remove the "service" key around the visible period.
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

/**
 * One lesson screen with fixed content. With a "completed" or "pending" argument it steps through
 * that list through lessonNavigator; without one it uses the fixed fallback ids.
 */
public class Lesson50Fragment extends Fragment {
	//value for completed lessons
	public String completedLesson = null;

	//value for pending lessons
	public String pendingLesson = null;

	//Header text part,Lesson No
	public TextView timesCount, partLabel, numberText;

	//Main arabic word
	public TextView mainWord;

	//Root word and urdu translation
	public TextView rootWords, urduTranslation;

	//english translation and related words
	public TextView englishTranslation, relatedWords;

	//urdu and english example of quran verses
	public TextView exampleText, englishExample, urduExample;

	//word type images and navigation buttons
	public ImageView nounImage, verbImage, letterImage, previousButton, nextButton;

	//saved status of this lesson
	public String lessonStatus;

	//yes and no layouts
	public LinearLayout yesLayout, noLayout;

	//CompletedandPendingScreensLoader, Lesson naivgator
	public CompletedandPendingScreensLoader screenLoader;
	/**
	 * Created in onCreateView and used only there to compute neighbour indexes for the list
	 * argument that was passed.
	 */
	public SerialNumberStore lessonNavigator;
	//yes and no text
	public TextView yesText,noText;
	//Previous and Next text, question text
	public TextView nextText, previousText, questionText;
	/**
	 * The radios are checked from code by the layout handlers and by the restore step. The Next
	 * handler reads their state to decide whether an answer exists.
	 */
	public RadioButton yesRadio, noRadio;
	public RadioGroup answerGroup;
	/**
	 * Set only when the navigator returns something other than -1. Otherwise they stay 0 and the
	 * matching button is hidden, so they are never used.
	 */
	public int nextPendingIndex, previousPendingIndex;
	/**
	 * Used only in completed mode. The pending pair above is used only in pending mode.
	 */
	public int nextLessonIndex, previousLessonIndex;
	//progress bar and percentage text
	public ProgressBar progressBar;
	/**
	 * Redrawn from MainActivity's static fields at view creation and after every status change
	 * that goes through progressStore.
	 */
	public TextView progressText;

	//Fragment rootView
	public View rootView;
	/**
	 * SharedPreferences key for this lesson's status. The stored value is "Completed", "Pending",
	 * or absent (read as "").
	 */
	public String lessonKey = "Lesson50";

	/**
	 * Passed to the navigator lookups and written under "service" while the screen is resumed.
	 */
	public int lessonId = 50;
	/**
	 * Used only when the fragment is opened without a "completed" or "pending" argument.
	 */
	public int nextFallbackId = 51;
	/**
	 * From lesson 50, sequential mode moves to 51 or back to 49.
	 */
	public int previousFallbackId = 49;

	/**
	 * All wiring happens here, so each recreation of the view rereads preferences, rebuilds the
	 * helpers and installs new listeners.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
		AnalyticsTracker.init(getContext(), "76e9f39d");

		//CompletedandPendingScreensLoader, WarningDialog, ProgressStore, Lesson naivgator
		screenLoader = new CompletedandPendingScreensLoader(getFragmentManager());
		// These helpers are locals captured by the anonymous listeners below, so each created view
		// has its own instances.
		WarningDialog warningDialog = new WarningDialog(getContext());
		ProgressStore progressStore = new ProgressStore(getContext());
		lessonNavigator = new SerialNumberStore(getContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");
		}

		// Declared final because the anonymous no handler captures both the preferences and the
		// editor. The one editor is reused for every no tap.
		final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());

		final SharedPreferences.Editor editor = shared.edit();
		// The font file is loaded from the activity's assets and applied only to the question and
		// the yes and no labels.
		Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

		//declaring views in fragment
		questionText=(TextView)rootView.findViewById(R.id.do_you);
		yesText=(TextView)rootView.findViewById(R.id.yes_text);
		noText=(TextView)rootView.findViewById(R.id.no_text);
		yesText.setTypeface(myCustomFont);
		noText.setTypeface(myCustomFont);
		questionText.setTypeface(myCustomFont);
		answerGroup  = (RadioGroup) rootView.findViewById(R.id.radio_group);
		previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
		nextButton = (ImageView) rootView.findViewById(R.id.next_button);
		previousText = (TextView) rootView.findViewById(R.id.previous_text);
		nextText = (TextView) rootView.findViewById(R.id.next_text);
		yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
		noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
        //Hold Lesson progress
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
		progressText = (TextView) rootView.findViewById(R.id.progress_percentrage);

		partLabel = (TextView) rootView.findViewById(R.id.part);
		numberText = (TextView) rootView.findViewById(R.id.number1);
		mainWord = (TextView) rootView.findViewById(R.id.main_word);
		rootWords = (TextView) rootView.findViewById(R.id.root_words);
		urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
		englishTranslation = (TextView) rootView.findViewById(R.id.english_translation);
		relatedWords = (TextView) rootView.findViewById(R.id.related_words);
		exampleText = (TextView) rootView.findViewById(R.id.example);
		englishExample = (TextView) rootView.findViewById(R.id.eng_exampe);
		urduExample = (TextView) rootView.findViewById(R.id.urdu_exampe);
		timesCount = (TextView) rootView.findViewById(R.id.no_of_times);
		nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
		verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
		letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
		yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
		noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

		//Views layout data values
		partLabel.setText("Lesson - 5a");
		// Fixed content for lesson 50. The checked red box matches the verbColor on the main word
		// and root, so a change of word type must update both.
		timesCount.setText("1");
		nounImage.setImageResource(R.drawable.blue_box_unchecked);
		verbImage.setImageResource(R.drawable.red_box_checked);
		letterImage.setImageResource(R.drawable.orange_box_unchecked);
		numberText.setText("50");
		mainWord.setText("\u0623\u064E\u0634\u0652\u0647\u064E\u062F\u064F");
		rootWords.setText("\u0634 \u0647 \u062F (\u0633\u0640)");
		rootWords.setTextColor(getResources().getColor(R.color.verbColor));
		mainWord.setTextColor(getResources().getColor(R.color.verbColor));
		englishTranslation.setText("I bear witness");
		urduTranslation.setText("\u0645\u06cc\u06ba \u06af\u0648\u0627\u06c1\u06cc \u062f\u06cc\u062a\u0627 \u06c1\u0648\u06ba");
		relatedWords.setText("");
		exampleText.setText("\u0623\u064E\u0634\u0652\u0647\u064E\u062F\u064F \u0623\u064E\u0646\u0652 \u0644\u0651\u064E\u0627\u06e4 \u0625\u0650\u0644\u0670\u0647\u064E \u0625\u0650\u0644\u0651\u064E\u0627 \u0627\u0644\u0644\u0647\u064F O");
		englishExample.setText("I bear witness that (there is) no god except Allah");
		urduExample.setText("\u0645\u06cc\u06ba \u06af\u0648\u0627\u06c1\u06cc \u062f\u06cc\u062a\u0627\u06c1\u0648\u06ba \u06a9\u06c1 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2 \u0643\u0648\u0626\u06cc \u0645\u0639\u0628\u0648\u062f \u0633\u0648\u0627\u0626\u06d2 \u0627\ufdf2 \u06a9\u06d2");

		// The progress fields are static on MainActivity, so this reload overwrites whatever
		// another screen left there.
		MainActivity.progress = shared.getInt("Progress", 0);//gets progress value save in shared preference.
		MainActivity.progressPercentage = shared.getFloat("ProgressPercentage", 0);//gets progress percentage value save in shared preference.
		// The default "" keeps lessonStatus non-null, so the String.equals call in the no handler
		// cannot fail on a missing key.
		lessonStatus = shared.getString(lessonKey, "");
		// The bar counts raw progress out of 252. The percentage text comes from a separately
		// stored float, not from this ratio.
		progressBar.setMax(252);//Adds Max to progress bar
		progressBar.setProgress(MainActivity.progress);//Adds progress to progress bar
		progressText.setText(MainActivity.progressPercentage + "%");// Shows the progress percentage
		// Objects.equals needs API 19. Below that no radio is preselected, and Next shows the
		// warning until the user answers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Disabling the tapped side stops a repeat tap from marking the same status twice.
			if (Objects.equals(lessonStatus, "Completed")) {
				// check on the group unchecks the other radio, so exactly one answer shows when a
				// status is stored.
				answerGroup.check(R.id.yes_radio);
				yesLayout.setEnabled(false);
				noLayout.setEnabled(true);
			} else if (Objects.equals(lessonStatus, "Pending")){
				answerGroup.check(R.id.no_radio);
				yesLayout.setEnabled(true);
				noLayout.setEnabled(false);
			} else {
				// Unknown or absent status leaves both radios unchecked.
				answerGroup.clearCheck();
			}
		}
		//getting completed or pending lesson from arguments
		if (getArguments()!=null){
			// getArguments is called twice but returns the same bundle, and an absent key yields
			// null, which leaves that mode off.
			completedLesson= getArguments().getString("completed");
			pendingLesson = getArguments().getString("pending");
		}

		//loads next and previous lesson indexes
		if (completedLesson != null){
			// -1 means there is no neighbour in the list, so the button and its label are removed
			// instead of storing an index.
			if (lessonNavigator.getNextCompletedSerial(completedLesson,lessonId) == -1){
				nextButton.setVisibility(View.GONE);
				nextText.setVisibility(View.GONE);
			} else {
				nextLessonIndex = lessonNavigator.getNextCompletedSerial(completedLesson,lessonId);
			}
			if (lessonNavigator.getPreviousCompletedSerial(completedLesson,lessonId) != -1) {
				previousLessonIndex = lessonNavigator.getPreviousCompletedSerial(completedLesson,lessonId);
			} else {
				previousButton.setVisibility(View.GONE);
				previousText.setVisibility(View.GONE);
			}
		}else if (pendingLesson != null){
			// Reached only when there is no completed list, so completed wins if both are passed.
			// With neither list, both buttons stay visible.
			if (lessonNavigator.getNextPendingSerial(pendingLesson,lessonId) == -1){
				nextButton.setVisibility(View.GONE);
				nextText.setVisibility(View.GONE);
			} else {
				// The lookup repeats the call from the check above, so it must give the same index
				// for the same list and lesson id.
				nextPendingIndex = lessonNavigator.getNextPendingSerial(pendingLesson,lessonId) ;
			}
			if (lessonNavigator.getPreviousPendingSerial(pendingLesson,lessonId) != -1) {
				previousPendingIndex = lessonNavigator.getPreviousPendingSerial(pendingLesson,lessonId);
			} else {
				previousButton.setVisibility(View.GONE);
				previousText.setVisibility(View.GONE);
			}
		}
		// Enabling the no layout before marking lets the learner switch back immediately, and
		// disabling yes at the end blocks a second mark.
		yesLayout.setOnClickListener(new View.OnClickListener() {//click listener on yes button
			@Override
			public void onClick(View v) {
				noLayout.setEnabled(true);
				yesRadio.setChecked(true);
				noRadio.setChecked(false);
				progressStore.markCompleted(lessonKey);
				// The static fields are read after markCompleted, so the bar shows whatever that
				// call left in them.
				progressBar.setProgress(MainActivity.progress);//Adds progress to progress bar
				progressText.setText(MainActivity.progressPercentage + "%");// Shows the progress percentage
				yesLayout.setEnabled(false);
			}
		});
		// Checks the opposite radio and swaps which layout is enabled in both branches, so the
		// controls look the same whichever path runs.
		noLayout.setOnClickListener(new View.OnClickListener() {//click listener no button
			@Override
			public void onClick(View v) {
				// Re-read at click time, because a Yes tap after onCreateView may have changed the
				// stored status.
				lessonStatus = shared.getString(lessonKey, "");
				// Only a completed lesson goes through progressStore, so only this path can change
				// the progress shown.
				if (lessonStatus.equals("Completed")) {
					noRadio.setChecked(true);
					yesRadio.setChecked(false);
					yesLayout.setEnabled(true);
					progressStore.markPending(lessonKey);
					progressBar.setProgress(MainActivity.progress);//Adds progress to progress bar
					progressText.setText(MainActivity.progressPercentage + "%");// Shows the progress percentage
					noLayout.setEnabled(false);
				} else {
					noRadio.setChecked(true);
					yesRadio.setChecked(false);
					yesLayout.setEnabled(true);
					noLayout.setEnabled(false);
					// This path only records "Pending" and leaves the progress bar untouched.
					editor.putString(lessonKey, "Pending");
					editor.apply();

				}
			}
		});
		// Radio states come from the buttons, so a restored status lets the learner go on without
		// tapping again.
		nextButton.setOnClickListener(new View.OnClickListener() {//click listener to go next
            @Override
            public void onClick(View v) {

                // Next requires an answer. Previous, below, does not.
                if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                    warningDialog.showErrorDialog();
                } else {
					if (completedLesson != null) {
						screenLoader.loadCompletedScreen(nextLessonIndex);
					} else if (pendingLesson != null) {
						screenLoader.loadPendingScreen(nextPendingIndex);
					} else {
						// Sequential mode ignores stored statuses and always opens the fixed next
						// id, 51 here.
						screenLoader.loadScreen(nextFallbackId);
					}
				}
			}
		});
		// Follows the same mode order as Next, so it uses the previous index of the same list.
		previousButton.setOnClickListener(new View.OnClickListener() {//click listener to go back
			@Override
			public void onClick(View v) {
				if (completedLesson != null) {
					screenLoader.loadCompletedScreen(previousLessonIndex);
				} else if (pendingLesson != null) {
					screenLoader.loadPendingScreen(previousPendingIndex);
				} else {
					screenLoader.loadScreen(previousFallbackId);
				}
			}
		});
		return rootView;
	}
	/**
	 * The key is removed before super.onPause runs. apply makes the removal visible in memory at
	 * once and writes it to disk later.
	 */
	@Override
	public void onPause() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = preferences.edit();
		// "service" exists only between onResume and onPause of this screen.
		editor.remove("service");
		editor.apply();
		super.onPause();
	}
	/**
	 * Uses a fresh editor rather than the one from onCreateView, so this write does not depend on
	 * the view having been created.
	 */
	@Override
	public void onResume() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = preferences.edit();
		// Written before super.onResume, so the key is already set when the resume work after it
		// runs.
		editor.putInt("service", lessonId);
		editor.apply();
		super.onResume();
	}

}
