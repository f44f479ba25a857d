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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

 public class LessonTwoFragment63 extends Fragment {
	public View rootView;
	public ImageView previousButton;
	public ImageView nextButton;
	public LinearLayout yesLayout;
	public LinearLayout noLayout;
	public TextView questionText;
	public TextView yesText;
	public TextView noText;
	public RadioGroup answerGroup;
	public RadioButton yesRadio;
	public RadioButton noRadio;
	public ProgressBar progressBar;
	public TextView progressPercentage;
	public TextView mainWordText;
	public TextView rootWords;
	public TextView urduTranslation;
	public TextView englishTranslation;
	public TextView relatedWords;
	public TextView exampleText;
	public TextView englishExample;
	public TextView urduExample;
	public TextView timesText;
	public TextView numberText;
	public TextView partText;
	public TextView nextText;
	public TextView previousText;
	public ImageView nounImage;
	public ImageView verbImage;
	public ImageView letterImage;
	/**
	 * These three numbers must stay in step: 214 and 216 are used only when the screen is opened
	 * without a completed or pending list.
	 */
	public int lessonNumber = 215, previousLessonNumber = 214;
	public int previousPendingIndex, previousCompletedIndex, nextCompletedIndex, nextPendingIndex, nextLessonNumber = 216;  // Variables which will store the index of next page and number which is to be shown if next button is pressed
	/**
	 * Built from the initial lessonNumber when the field is initialized, giving "Lesson215".
	 * Changing lessonNumber later does not change this key.
	 */
	public String lessonKey = "Lesson" + lessonNumber;
	public String status;
	public String completedLessons = null, pendingLessons = null; // Completed and pending lessons received from the arguments
	public CompletedandPendingScreensLoader loader;
	public SerialNumberStore lessonHelper;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
			AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
			loader = new CompletedandPendingScreensLoader(getFragmentManager());
			final ProgressStore progressStore = new ProgressStore(getContext());
			final WarningDialog warningDialog = new WarningDialog(getContext());
			lessonHelper = new SerialNumberStore(getContext());


			// java.util.Objects is only available from API 19 (KITKAT), so older devices skip this
			// block and show no title.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				AppCompatActivity activity = (AppCompatActivity) getActivity();
				ActionBar actionBar = activity.getSupportActionBar();

							actionBar.setTitle("Details");
			}
			// Get instances of shared preferences and typeface
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
			final SharedPreferences.Editor editor = sp.edit();
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
			// Initialize views of xml file using findViewById
			questionText = (TextView)rootView.findViewById(R.id.do_you);
			yesText = (TextView)rootView.findViewById(R.id.yes_text);
			noText = (TextView)rootView.findViewById(R.id.no_text);
			yesText.setTypeface(tf);
			noText.setTypeface(tf);
			questionText.setTypeface(tf);
			answerGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
			previousButton = (ImageView)rootView.findViewById(R.id.previous_button);
			nextButton = (ImageView)rootView.findViewById(R.id.next_button);
			previousText = (TextView) rootView.findViewById(R.id.previous_text);
			nextText = (TextView) rootView.findViewById(R.id.next_text);
			yesRadio = (RadioButton)rootView.findViewById(R.id.yes_radio);
			noRadio = (RadioButton)rootView.findViewById(R.id.no_radio);
			progressBar = (ProgressBar)rootView.findViewById(R.id.progress_limit);
			progressPercentage = (TextView)rootView.findViewById(R.id.progress_percentrage);
			partText = (TextView)rootView.findViewById(R.id.part);
			numberText = (TextView)rootView.findViewById(R.id.number1);
			mainWordText = (TextView)rootView.findViewById(R.id.main_word);
			rootWords = (TextView)rootView.findViewById(R.id.root_words);
			urduTranslation = (TextView)rootView.findViewById(R.id.urdu_translation);
			englishTranslation = (TextView)rootView.findViewById(R.id.english_translation);
			relatedWords = (TextView)rootView.findViewById(R.id.related_words);
			exampleText = (TextView)rootView.findViewById(R.id.example);
			englishExample = (TextView)rootView.findViewById(R.id.eng_exampe);
			urduExample = (TextView)rootView.findViewById(R.id.urdu_exampe);
			timesText = (TextView)rootView.findViewById(R.id.no_of_times);
			nounImage = (ImageView)rootView.findViewById(R.id.noun_image);
			verbImage = (ImageView)rootView.findViewById(R.id.verb_image);
			letterImage = (ImageView)rootView.findViewById(R.id.letter_image);
			yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
			noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);


			// Set the TextView text

			partText.setText("Lesson - 17a");
			timesText.setText("" + 1);
			nounImage.setImageResource(R.drawable.blue_box_unchecked);
			verbImage.setImageResource(R.drawable.red_box_checked);
			letterImage.setImageResource(R.drawable.orange_box_unchecked);
			numberText.setText("215");
			mainWordText.setText("لِيَدَّبَّرُوْۤا");
			rootWords.setText("د ب ر (تدا+)");
			rootWords.setTextColor(getResources().getColor(R.color.verbColor));
			mainWordText.setTextColor(getResources().getColor(R.color.verbColor));
			englishTranslation.setText("So that they ponder");
			urduTranslation.setText("تاکہ وہ غور وفکر کریں");
			relatedWords.setText("");
			exampleText.setText("لِيَدَّبَّرُوْۤا اٰيٰتِهٖ O");
			englishExample.setText("That they ponder its verses");
			urduExample.setText("تاکہ وہ غور کریں اس کی آیات پر");
			
			// Check if user has already done this lesson
			MainActivity.progress = sp.getInt("Progress", 0);
			// The percentage is read from its own stored value and is not computed from the
			// progress count here.
			MainActivity.progressPercentage = sp.getFloat("ProgressPercentage", 0);
			status = sp.getString(lessonKey, "");

			// Initialize progress bar and progress percent text using current progress value and current progress percentage
			progressBar.setMax(252);
			progressBar.setProgress(MainActivity.progress);
			progressPercentage.setText(MainActivity.progressPercentage + "%");

			// If user has done this lesson earlier then check yes radio button
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if(Objects.equals(status, "Completed")) {
						answerGroup.check(R.id.yes_radio);
						// The option that is already selected is disabled so tapping it again does
						// not repeat the same update.
						yesLayout.setEnabled(false);
						noLayout.setEnabled(true);
					}
					// If user has marked this lesson as pending then check no radio button
					else if (Objects.equals(status, "Pending")) {
						answerGroup.check(R.id.no_radio);
						yesLayout.setEnabled(true);
						noLayout.setEnabled(false);
					}
					else{
						  answerGroup.clearCheck();
					}
			}


			// Receiving data from the fragment arguments
			Bundle bundle = getArguments();
			// With no arguments both lists stay null, and navigation falls back to the adjacent
			// lesson numbers.
			if(bundle != null)
			{
				completedLessons = bundle.getString("completed");
				pendingLessons = bundle.getString("pending");
			}
			//If completedLessons is not null that means the screens to be loaded are of completed lessons type
			if(completedLessons != null)
			{
				// If lessonHelper next completed serial returns -1 means this is the last completed lesson so hide the button
				if(lessonHelper.getNextCompletedSerial(completedLessons,lessonNumber) == -1)
				{
					nextButton.setVisibility(View.GONE);
					nextText.setVisibility(View.GONE);
				}
				else
				{
					// Get the index of next completed lesson
					nextCompletedIndex = lessonHelper.getNextCompletedSerial(completedLessons,lessonNumber);
				}
				// A result of -1 means there is no previous lesson. The button is hidden, so the
				// default index of 0 is never loaded.
				if(lessonHelper.getPreviousCompletedSerial(completedLessons,lessonNumber) != -1)
				{
					// Get the index of previous completed lesson
					previousCompletedIndex = lessonHelper.getPreviousCompletedSerial(completedLessons,lessonNumber);
				}
				else
				{
					// Hide the previous button if lessonNumber is first completed lesson
					previousButton.setVisibility(View.GONE);
					previousText.setVisibility(View.GONE);
				}
				

			}
			else if(pendingLessons != null)
			{
				// If lessonHelper next pending serial returns -1 means this is the last pending lesson so hide the button
				if (lessonHelper.getNextPendingSerial(pendingLessons, lessonNumber) == -1) {
					nextButton.setVisibility(View.GONE);
					nextText.setVisibility(View.GONE);
				}
				else
				{
					// Get the index of next pending lesson
					nextPendingIndex = lessonHelper.getNextPendingSerial(pendingLessons, lessonNumber);
				}
				if(lessonHelper.getPreviousPendingSerial(pendingLessons,lessonNumber) != -1) {
					// Get the index of previous pending lesson
						previousPendingIndex = lessonHelper.getPreviousPendingSerial(pendingLessons,lessonNumber);
				}
				else
					{
					// Hide the previous button if lessonNumber is first pending lesson
					previousButton.setVisibility(View.GONE);
					previousText.setVisibility(View.GONE);
				}
				
			}

			// Set onclick listeners for the yes and no layouts
			yesLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					noLayout.setEnabled(true);
					yesRadio.setChecked(true);
					noRadio.setChecked(false);
					// Mark the lesson as completed
					progressStore.markCompleted(lessonKey);
					// Update the progress bar and progress percent text views
					progressBar.setProgress(MainActivity.progress);
					progressPercentage.setText(MainActivity.progressPercentage + "%");
					yesLayout.setEnabled(false);
				}
			});
			noLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Status is read again from preferences because the yes handler saves through
					// progressStore and does not update the status field.
					status = sp.getString(lessonKey, "");
					// Only a lesson stored as Completed goes through markPending. From any other
					// state, including no stored status, the key is set to Pending directly and
					// the progress values are left unchanged.
					if(status.equals("Completed"))
					{
						noRadio.setChecked(true);
						yesRadio.setChecked(false);
						yesLayout.setEnabled(true);
						// Mark the lesson as pending
						progressStore.markPending(lessonKey);
						// Update the progress bar and progress percent text views
						progressBar.setProgress(MainActivity.progress);
						progressPercentage.setText(MainActivity.progressPercentage + "%");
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
			nextButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Moving forward requires an answer to be selected. The previous button has no
					// such check.
					if(yesRadio.isChecked() || noRadio.isChecked()) {
						// If the screens to be loaded are of completed lessons type
						if(completedLessons != null)
						{
							// Load the screen for the next completed lesson
							loader.loadCompletedScreen(nextCompletedIndex);
						}
						// If the screens to be loaded are of pending lessons type
						else if (pendingLessons != null)
						{
							// Load the screen for the next pending lesson
							 loader.loadPendingScreen(nextPendingIndex);
						}
						else
						{
							// Load the screen for the next lesson
							 loader.loadScreen(nextLessonNumber);
						}
					}
					else
					{
					// Show warning that no radio button is checked
					warningDialog.showErrorDialog();
				}

			}
			});
			previousButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the screens to be loaded are of completed lessons type
					if(completedLessons != null)
					{
						// Load the screen for the previous completed lesson
						loader.loadCompletedScreen(previousCompletedIndex);

					}
					// If the screens to be loaded are of pending lessons type
					else if(pendingLessons != null)
					{
						// Load the screen for the previous pending lesson
						loader.loadPendingScreen(previousPendingIndex);
					}
					else
					{
						// Used only when neither list was passed: it moves to lesson 214.
						loader.loadScreen(previousLessonNumber);
					}

				}
			});

      return rootView;
	}
	  @Override
	  public void onPause() {
	    super.onPause();
		  // "service" holds this lesson's number only while the fragment is resumed. It is cleared
		  // here, so it is absent whenever no lesson screen is in the foreground.
		  PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
	 }
	 @Override
	 public void onResume() {
	    super.onResume();
		 final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
		 final SharedPreferences.Editor editor = sp.edit();
		 // Written on every resume, so returning to this screen restores the value that onPause
		 // removed.
		 editor.putInt("service",lessonNumber);
		 editor.apply();
	 }
	}
