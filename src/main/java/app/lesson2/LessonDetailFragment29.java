/*
 * Shows one fixed vocabulary entry, number 48, lets the user mark it as learned or not, and moves
 * to neighbouring entries. onCreateView binds the views, fills in fixed texts, reads saved
 * progress and this entry's status from the default SharedPreferences, and picks a navigation mode
 * from the "completed" or "pending" argument. In those modes the next and previous targets come
 * from SerialNumberStore; with neither argument they are plain lesson numbers 49 and 47. Status
 * changes go through ProgressStore, or a direct preference write, and the bar is redrawn from
 * static fields on MainActivity. While the screen is resumed, the "service" preference holds its
 * lesson number.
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

import app.analytics.AnalyticsTracker;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

public class LessonDetailFragment29 extends Fragment
{
    public View rootView;

	public TextView partLabel;
	public TextView timesCountText;
	public TextView mainWordText;
	public TextView rootWordsText;
	public TextView englishTranslationText;
	public TextView urduTranslationText;
	public TextView relatedWordsText;
	public TextView exampleText;
	public TextView englishExampleText;
	public TextView urduExampleText;
	public TextView yesText;
	public TextView noText;
	public TextView nextText;
	public TextView previousText;
	public TextView progressPercentText;
	public TextView numberText;
	public TextView doYouText;

	public RadioGroup choiceGroup;
	public RadioButton yesRadio;
	public RadioButton noRadio;

	public ImageView nounImage;
	public ImageView verbImage;
	public ImageView letterImage;
	public ImageView nextButton;
	public ImageView previousButton;

	public ProgressBar progressBar;

	public LinearLayout yesLayout;
	public LinearLayout noLayout;

	/**
	 * Filled from the "completed" argument. When non-null it selects completed-list navigation and
	 * wins over pendingLessonKey in every branch below.
	 */
	public String completedLessonKey=null;
	public String pendingLessonKey=null;
	/**
	 * Holds "Completed", "Pending", or "" when nothing is saved. The No handler reads it again on
	 * each click.
	 */
	public String savedStatus;

	/**
	 * These four indexes are set only when the matching lookup does not return -1. Otherwise they
	 * stay 0 and their button is hidden, so the click handlers never use the 0.
	 */
	public int completedNextIndex;
	public int completedPreviousIndex;
	public int pendingNextIndex;
	public int pendingPreviousIndex;

	/**
	 * Preference key for this entry's status string. Both ProgressStore calls and the No handler's
	 * direct write use it.
	 */
	public String lessonKey = "Lesson48";

	/**
	 * Passed to every SerialNumberStore lookup and stored as "service" in onResume. The next and
	 * previous numbers are used only when no list argument was given.
	 */
	public int lessonNumber = 48;
	public int nextLessonNumber = 49;
	public int previousLessonNumber = 47;
	public CompletedandPendingScreensLoader screensLoader;
	public SerialNumberStore lessonNavigator;
	public LessonDetailFragment29()
	{
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);
		AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
		screensLoader = new CompletedandPendingScreensLoader(getFragmentManager());
		WarningDialog warningDialog = new WarningDialog(getContext());
		final ProgressStore progressStore = new ProgressStore(getContext());
		this.lessonNavigator = new SerialNumberStore(getContext());
		// The cast assumes the host is an AppCompatActivity that has a support action bar;
		// otherwise getSupportActionBar() would be null here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Details");

		// The editor is captured by the No handler, which writes "Pending" through it.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		final SharedPreferences.Editor editor = prefs.edit();



		// The font is read from assets each time the view is created. It is applied only to the
		// question and the two answer labels.
		final Typeface myCusROboFont = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");

		doYouText = (TextView) rootView.findViewById(R.id.do_you);
		yesText = (TextView) rootView.findViewById(R.id.yes_text);
		noText = (TextView) rootView.findViewById(R.id.no_text);

		yesText.setTypeface(myCusROboFont);
		noText.setTypeface(myCusROboFont);
		doYouText.setTypeface(myCusROboFont);

		choiceGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

		previousButton = (ImageView) rootView.findViewById(R.id.previous_button);
		nextButton = (ImageView) rootView.findViewById(R.id.next_button);
		previousText = (TextView) rootView.findViewById(R.id.previous_text);
		nextText = (TextView) rootView.findViewById(R.id.next_text);

		yesRadio = (RadioButton) rootView.findViewById(R.id.yes_radio);
		noRadio = (RadioButton) rootView.findViewById(R.id.no_radio);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_limit);
		progressPercentText = (TextView) rootView.findViewById(R.id.progress_percentrage);
		partLabel = (TextView) rootView.findViewById(R.id.part);
		numberText = (TextView) rootView.findViewById(R.id.number1);
		mainWordText = (TextView) rootView.findViewById(R.id.main_word);
		rootWordsText = (TextView) rootView.findViewById(R.id.root_words);
		urduTranslationText = (TextView) rootView.findViewById(R.id.urdu_translation);
		englishTranslationText = (TextView) rootView.findViewById(R.id.english_translation);
		relatedWordsText = (TextView) rootView.findViewById(R.id.related_words);
		exampleText = (TextView) rootView.findViewById(R.id.example);
		englishExampleText = (TextView) rootView.findViewById(R.id.eng_exampe);
		urduExampleText = (TextView) rootView.findViewById(R.id.urdu_exampe);
		timesCountText = (TextView) rootView.findViewById(R.id.no_of_times);

		nounImage = (ImageView) rootView.findViewById(R.id.noun_image);
		verbImage = (ImageView) rootView.findViewById(R.id.verb_image);
		letterImage = (ImageView) rootView.findViewById(R.id.letter_image);

		yesLayout = (LinearLayout) rootView.findViewById(R.id.yes_layout);
		noLayout = (LinearLayout) rootView.findViewById(R.id.no_layout);

		partLabel.setText("Lesson - " + "5" + "a");

		timesCountText.setText("63");

		// Only the noun box shows a checked drawable. This matches the nounColor applied to the
		// word and its root below.
		nounImage.setImageResource(R.drawable.blue_box_checked);
		verbImage.setImageResource(R.drawable.red_box_unchecked);
		letterImage.setImageResource(R.drawable.orange_box_unchecked);

		numberText.setText("48");
		mainWordText.setText("\u0643\u064e\u062b\u0650\u064a\u0652\u0631");

		rootWordsText.setText("\u0643 \u062b \u0631 (\u0643" + "\u0640)");
        rootWordsText.setTextColor(getResources().getColor((R.color.nounColor)));
		mainWordText.setTextColor(getResources().getColor(R.color.nounColor));
		englishTranslationText.setText("More");
		urduTranslationText.setText("\u0632\u06cc\u0627\u062f\u06c1");
		relatedWordsText.setText("");
		exampleText.setText("\u0648\u064e\u0627\u0630\u0652\u0643\u064f\u0631\u0652 \u0631\u0651\u064e\u0628\u0651\u064e\u0643\u064e \u0643\u064e\u062b\u0650\u064a\u0652\u0631\u064b\u0627 O");
		englishExampleText.setText("And remember your Lord much");
		urduExampleText.setText("\u0627\u0648\u0631 \u06cc\u0627\u062f \u06a9\u0631 \u0627\u067e\u0646\u06d2 \u0631\u0628 \u06a9\u0648 \u0628\u06c1\u062a");

		// Progress lives in static MainActivity fields shared across screens. The click handlers
		// redraw from these statics after their ProgressStore calls, so the bar shows whatever
		// those calls leave there.
		MainActivity.progress = prefs.getInt("Progress", 0);
		MainActivity.progressPercentage = prefs.getFloat("ProgressPercentage", 0);
		this.savedStatus = prefs.getString(lessonKey, "");

		// With nothing saved, the bar is empty out of 252 and the label reads "0.0%", because the
		// float 0 is concatenated as 0.0.
		progressBar.setMax(252);
		progressBar.setProgress(MainActivity.progress);
		progressPercentText.setText(MainActivity.progressPercentage + "%");

		// java.util.Objects is available from API 19. On older devices no answer is restored and
		// both radios stay unchecked, which blocks Next until one is chosen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			if (Objects.equals(savedStatus, "Completed"))
			{
				// The layout for the saved answer is disabled, so tapping the current choice again
				// does nothing; the other layout stays enabled.
				choiceGroup.check(R.id.yes_radio);
				yesLayout.setEnabled(false);
				noLayout.setEnabled(true);
			}
			else if (Objects.equals(savedStatus, "Pending"))
			{
				choiceGroup.check(R.id.no_radio);
				yesLayout.setEnabled(true);
				noLayout.setEnabled(false);
			}
			else
				choiceGroup.clearCheck();
		}

		// Arguments are absent when the screen is opened in plain lesson order. Both keys then
		// stay null and sequential navigation applies.
		Bundle arguments = getArguments();

		if (arguments != null)
		{
			this.completedLessonKey = arguments.getString("completed");
			this.pendingLessonKey = arguments.getString("pending");
		}

		// A -1 from a lookup hides that arrow and its label. For example, if 48 is the last
		// completed entry, Next disappears and completedNextIndex stays 0.
		if (this.completedLessonKey != null)
		{

			if(lessonNavigator.getNextCompletedSerial(this.completedLessonKey, lessonNumber)==-1)
			{
				nextButton.setVisibility(View.GONE);
				nextText.setVisibility(View.GONE);
			}
			else
			{
				completedNextIndex = lessonNavigator.getNextCompletedSerial(this.completedLessonKey, lessonNumber);
			}
			if(lessonNavigator.getPreviousCompletedSerial(this.completedLessonKey, lessonNumber)!=-1)
			{
				completedPreviousIndex = lessonNavigator.getPreviousCompletedSerial(this.completedLessonKey, lessonNumber);
			}
			else
			{
				previousButton.setVisibility(View.GONE);
				previousText.setVisibility(View.GONE);
			}
		}

		else if (this.pendingLessonKey != null)
		{

			// Same handling as the completed branch, but using the pending-list lookups. It runs
			// only when no completed key was given.
			if(lessonNavigator.getNextPendingSerial(this.pendingLessonKey, lessonNumber)==-1)
			{
				nextButton.setVisibility(View.GONE);
				nextText.setVisibility(View.GONE);
			}
			else
			{
				pendingNextIndex = lessonNavigator.getNextPendingSerial(this.pendingLessonKey, lessonNumber);
			}

			if(lessonNavigator.getPreviousPendingSerial(this.pendingLessonKey, lessonNumber)!=-1)
			{
				pendingPreviousIndex = lessonNavigator.getPreviousPendingSerial(this.pendingLessonKey, lessonNumber);
			}
			else
			{
				previousButton.setVisibility(View.GONE);
				previousText.setVisibility(View.GONE);
			}
		}

		// Yes marks the entry completed through ProgressStore and then redraws the bar and
		// percentage from the MainActivity statics. It disables itself and re-enables No, so a
		// repeat tap cannot mark the entry twice.
		yesLayout.setOnClickListener(new View.OnClickListener()
									 {
										 @Override
										 public void onClick(final View v)
										 {
											 noLayout.setEnabled(true);
											 yesRadio.setChecked(true);
											 noRadio.setChecked(false);
											 progressStore.markCompleted(lessonKey);
											 progressBar.setProgress(MainActivity.progress);
											 progressPercentText.setText(MainActivity.progressPercentage + "%");
											 yesLayout.setEnabled(false);
										 }
									 }
		);

		// Reading the status again is needed because Yes may have changed it since the view was
		// created. Only an entry that was Completed goes through ProgressStore.markPending and has
		// its bar redrawn. Any other status is written as "Pending" directly, with progress left
		// untouched.
		noLayout.setOnClickListener(new View.OnClickListener()
									{
										@Override
										public void onClick(final View v)
										{
											savedStatus = prefs.getString(lessonKey, "");
											// getString returns the "" default when no status is
											// stored, so equals is called on a non-null string
											// here.
											if(savedStatus.equals("Completed"))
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
									}
		);

		// Next needs an answer to be selected; otherwise the warning dialog is shown. The target
		// is chosen in order: completed list, then pending list, then lesson 49.
		nextButton.setOnClickListener(new View.OnClickListener()
									  {
										  @Override
										  public void onClick(final View v)
										  {
											  if ((yesRadio.isChecked() || noRadio.isChecked()))
											  {
												  if (completedLessonKey != null)
												  {
													  screensLoader.loadCompletedScreen(completedNextIndex);
												  }
												  else
												  {
													  if (pendingLessonKey != null)
													  {
														  screensLoader.loadPendingScreen(pendingNextIndex);
													  }
													  else
													  {
														  screensLoader.loadScreen(nextLessonNumber);
													  }
												  }
                                                }
											  else
												  warningDialog.showErrorDialog();
										  }
									  }
		);

		// Unlike Next, Previous needs no answer. It follows the same priority and falls back to
		// lesson 47.
		previousButton.setOnClickListener(new View.OnClickListener()
										  {
											  @Override
											  public void onClick(final View v)
											  {
												  if (completedLessonKey != null)
												  {
                                                      screensLoader.loadCompletedScreen(completedPreviousIndex);
												  }
												  else
												  {
													  if (pendingLessonKey != null)
													  {
														  // The pending-list branch uses the previous index
														  // found at creation time, which can also be used
														  // when Next is hidden.
														  screensLoader.loadPendingScreen(pendingPreviousIndex);												  }
													  else
													  {
														  screensLoader.loadScreen(previousLessonNumber);
													  }

												  }
                                            }
										  }

		);
		return rootView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// The "service" entry is removed while the screen is not in the foreground.
		preferences.edit().remove("service").apply();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		final SharedPreferences.Editor editor = preferences.edit();
		// Puts 48 under "service" each time the screen resumes, so while it is visible that key
		// names this entry; onPause removes it again.
		editor.putInt("service", this.lessonNumber);
		editor.apply();

	}
}
