/*
 * Shows one vocabulary entry, lesson 246, with its word, root, translations and example, and lets
 * the user mark it Completed or Pending. The mark is stored in the default SharedPreferences under
 * the lesson key, and the shared progress bar and percentage are refreshed from MainActivity's
 * static fields. Next and Previous take one of three routes, chosen by the fragment arguments:
 * through the completed list, through the pending list, or by fixed lesson numbers. While the
 * fragment is resumed, its lesson number is kept under the "service" key.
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

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import java.util.Objects;

public class LessonTwoFragment87 extends Fragment {
	public ImageView previousButton,nextButton;
	public TextView previousText,nextText,part_text,no_of_times,main_word,lesson_number,urduTranslation,engTranslation,
	         relatedWords,root_words,example,engexample,urduexample,yes_text,no_text,do_you;
	public View rootView;
	public RadioGroup radioGroup;
	public RadioButton yesRadio,noRadio;
	public LinearLayout yesLayout, noLayout;
	public TextView progress_percentage;
	public ProgressBar progressBar;
	public CompletedandPendingScreensLoader serialLoader;
	public SerialNumberStore serialStore;
	public String status;
	public ImageView nounImage,verbImage,letterImage;
	/**
	 * These indices are set only when SerialNumberStore returns something other than -1. When it
	 * returns -1, the matching button is hidden, so an unset index is never used for navigation.
	 */
	public int completed_next_index,pending_next_index,completed_previous_index,pending_previous_index;
	/**
	 * These stay null unless the arguments supply a "completed" or "pending" list string. Their
	 * null state decides which navigation route the Next and Previous listeners take.
	 */
	public String completedLessons = null, pendingLessons = null;
	/**
	 * This key reads and writes this lesson's status in SharedPreferences, so it must stay unique
	 * per lesson screen.
	 */
	public String lesson = "Lesson246";
	public int lessonNumber = 246;
	/**
	 * These are used only when the screen was opened without a completed or pending list, so
	 * navigation steps one lesson at a time.
	 */
	public int NEXT_LESSON_NUMBER = 247;
	public int PREVIOUS_LESSON_NUMBER = 245;
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{		rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
		AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
		serialLoader = new CompletedandPendingScreensLoader(getFragmentManager());
		WarningDialog warningDialog = new WarningDialog(getContext());
		ProgressStore progressStore = new ProgressStore(getContext());
		serialStore = new SerialNumberStore(getContext());
		
		// The cast assumes the host activity is an AppCompatActivity with a support action bar.
		// Otherwise the call fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar()
			.setTitle("Details");

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// This editor is captured by the No listener, which writes "Pending" directly when the
		// lesson was not yet completed.
		SharedPreferences.Editor editor = sharedPreferences.edit();	
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
		
		do_you = (TextView) rootView.findViewById(R.id.do_you);
		yes_text = (TextView) rootView.findViewById(R.id.yes_text);
		no_text = (TextView) rootView.findViewById(R.id.no_text);		
		yes_text.setTypeface(tf);	
		no_text.setTypeface(tf);
		do_you.setTypeface(tf);
		//_________************ Method to Mark the Lesson as Completed and Pending **********______________//
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
		nextButton = (ImageView) rootView.findViewById(R.id.next_button);
		previousText = (TextView)rootView.findViewById(R.id.previous_text);
		nextText = (TextView)rootView.findViewById(R.id.next_text);
		yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);	
		noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
		progress_percentage = (TextView) rootView.findViewById(R.id.progress_percentrage);

		
		//_________******************** Method for Lesson TextLayout **********______________//
		
		part_text = (TextView) rootView.findViewById(R.id.part);
		lesson_number = (TextView) rootView.findViewById(R.id.number1);
		main_word = (TextView) rootView.findViewById(R.id.main_word);
		root_words = (TextView) rootView.findViewById(R.id.root_words);
		urduTranslation = (TextView) rootView.findViewById(R.id.urdu_translation);
		engTranslation = (TextView) rootView.findViewById(R.id.english_translation);
		relatedWords = (TextView) rootView.findViewById(R.id.related_words);
		example = (TextView) rootView.findViewById(R.id.example);
		engexample = (TextView) rootView.findViewById(R.id.eng_exampe);
		urduexample = (TextView) rootView.findViewById(R.id.urdu_exampe);
		no_of_times = (TextView) rootView.findViewById(R.id.no_of_times);
		nounImage  = (ImageView) rootView.findViewById(R.id.noun_image);		
		verbImage = (ImageView) rootView.findViewById(R.id.verb_image);		
		letterImage = (ImageView) rootView.findViewById(R.id.letter_image);
		yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
		noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);
		
		//_________***************** Code to Display Different Lesson Contents ***********_____________//
		
		part_text.setText("Lesson - 19a");
		no_of_times.setText("36");
		nounImage.setImageResource(R.drawable.blue_box_checked);
		verbImage.setImageResource(R.drawable.red_box_unchecked);
		letterImage.setImageResource(R.drawable.orange_box_unchecked);
		
		lesson_number.setText("246");
		main_word.setText("أَحْسَن");
		root_words.setText("ح س ن");
		root_words.setTextColor(getResources().getColor(R.color.nounColor));
		main_word.setTextColor(getResources().getColor(R.color.nounColor));
		engTranslation.setText("Best");
		urduTranslation.setText("زیادہ بہتر");
		relatedWords.setText("");
		example.setText("اَيُّكُمْ اَحْسَنُ عَمَلًا O");
		engexample.setText("Which of you is better in deeds?");
		urduexample.setText("کون تم میں سے بہتر ہوگا عمل میں");
		
		//_________***************** Code to Lesson's Appropriate Progress and Percentage **********_____//
		
		MainActivity.progress = sharedPreferences.getInt("Progress", 0);
		MainActivity.progressPercentage = sharedPreferences.getFloat("ProgressPercentage", 0);
		status = sharedPreferences.getString(lesson, "");
		// This maximum must match the total lesson count that the shared progress value counts
		// against.
		progressBar.setMax(252);
		progressBar.setProgress(MainActivity.progress);
		TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progress_percentage);
		
		//**********************SETTINGS FOR KITKAT AND ABOVE DEVICES ***************_______________//
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{		
			// Objects.equals handles a stored null without throwing. The default "" falls through
			// to clearCheck, so an unmarked lesson shows neither option. Below KitKat this block
			// is skipped and the radios keep their layout state. Disabling the layout that matches
			// the current status stops a repeat click from marking the same state twice.
			if(Objects.equals(status, "Completed"))
			{
				radioGroup.check(R.id.yes_radio);					
				yesLayout.setEnabled(false);
				noLayout.setEnabled(true);		
			}
			else if(Objects.equals(status, "Pending"))
			{
				radioGroup.check(R.id.no_radio);
				yesLayout.setEnabled(true);
				noLayout.setEnabled(false);
			}
			else
			{
				radioGroup.clearCheck();
			}
		}
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			completedLessons = bundle.getString("completed");
			pendingLessons = bundle.getString("pending");
		}
        	
		// If both lists are supplied, the completed list wins, because the pending branch is
		// reached only when completedLessons is null.
		if(completedLessons != null)
		{
			   //So this means that the user came here through Completed List
			   if(serialStore.getNextCompletedSerial(completedLessons, lessonNumber) == -1)
			   {
				   //Next is not there
				   nextButton.setVisibility(View.GONE);
				   nextText.setVisibility(View.GONE);
			   }
			   else
			   {
				   completed_next_index = serialStore.getNextCompletedSerial(completedLessons, lessonNumber);
			   }
			   if(serialStore.getPreviousCompletedSerial(completedLessons, lessonNumber)  != -1) 
			   {
				   completed_previous_index  = serialStore.getPreviousCompletedSerial(completedLessons, lessonNumber);
			   }
			   else
			   {
				   //Previous is not there
				   previousButton.setVisibility(View.GONE);
				   previousText.setVisibility(View.GONE);
			   }
		}
		else if(pendingLessons != null)
		{
			   //So this means that the user came here through Pending List
			   if(serialStore.getNextPendingSerial(pendingLessons, lessonNumber) == -1)
			   {
				   //Next is not there
				   nextButton.setVisibility(View.GONE);
				   nextText.setVisibility(View.GONE);
			   }
			   else
			   {
				   pending_next_index = serialStore.getNextPendingSerial(pendingLessons, lessonNumber);
			   }
			   if(serialStore.getPreviousPendingSerial(pendingLessons, lessonNumber) != -1)
			   {
				   pending_previous_index  = serialStore.getPreviousPendingSerial(pendingLessons, lessonNumber);
			   }
			   else
			   {
				   //Previous is not there
				   previousButton.setVisibility(View.GONE);
				   previousText.setVisibility(View.GONE);
		       }
		}
		
//		***************************** Method to Track Lessons Completion and Determine Next and Previous Screens***************//
		
		yesLayout.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				noLayout.setEnabled(true);
				yesRadio.setChecked(true);
				noRadio.setChecked(false);
				// The bar and label are refreshed from MainActivity's static fields after
				// markCompleted, so they show whatever values those fields hold once that call
				// returns.
				progressStore.markCompleted(lesson);
				progressBar.setProgress(MainActivity.progress);
				TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progress_percentage);
				
				// The Yes layout disables itself, so completion is recorded once until No
				// re-enables it.
				yesLayout.setEnabled(false);
			}
		});
		
		noLayout.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
			// Status is read again here because the Yes listener may have changed it since the
			// view was created.
			status = sharedPreferences.getString(lesson, "");
			// Only a lesson that was Completed goes through ProgressStore.markPending, so only
			// that case changes the progress display.
			if(status.equals("Completed"))
			{
				noRadio.setChecked(true);
				yesRadio.setChecked(false);
				yesLayout.setEnabled(true);
				progressStore.markPending(lesson);
				progressBar.setProgress(MainActivity.progress);
				TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progress_percentage);
				noLayout.setEnabled(false);
			}
			else
			{
				noRadio.setChecked(true);
				yesRadio.setChecked(false);
				yesLayout.setEnabled(true);
				noLayout.setEnabled(false);
				editor.putString(lesson, "Pending");
				editor.apply();
			}
			}
		});
		
		//**************METHOD FOR LESSON NEXT/CHECKBOX/PREVIOUS OPERATION****************//
		
		nextButton.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Moving forward requires a Yes or No choice. Otherwise the warning dialog is
				// shown and no screen loads.
				if(yesRadio.isChecked()|| noRadio.isChecked())
				{
					
					if(completedLessons != null)
					{
						serialLoader.loadCompletedScreen(completed_next_index);							
					}
					else if(pendingLessons != null)
					{
						serialLoader.loadPendingScreen(pending_next_index);
					}
					else
					{
						serialLoader.loadScreen(NEXT_LESSON_NUMBER);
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
				// Unlike Next, Previous does not require a status choice. It follows the same
				// three-way route selection.
				if(completedLessons != null)
				{
					serialLoader.loadCompletedScreen(completed_previous_index);
				}
				else if(pendingLessons != null)
				{
					serialLoader.loadPendingScreen(pending_previous_index);
				}
				else
				{
					serialLoader.loadScreen(PREVIOUS_LESSON_NUMBER);
				}
			}
		});		
		
			
		return rootView;		
	}

	// Forget the lesson saved under "service".
	@Override
	public void onPause() 
	{
		// The "service" key is removed before the superclass call, so it stays present only while
		// this fragment is resumed.
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
		super.onPause();
	}

	// Save this lesson's number under "service".
	@Override
	public void onResume() 
	{
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The lesson number is stored each time the fragment resumes, and onPause removes it
		// again.
		editor.putInt("service", lessonNumber);
		editor.apply();
		super.onResume();
	}

	
}
