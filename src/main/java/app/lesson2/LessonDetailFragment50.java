/*
 * Shows one fixed vocabulary entry, records the reader's yes/no answer for it, and moves between
 * entries. The answer lives in default SharedPreferences under lessonKey as "Completed" or
 * "Pending", and a shared progress bar is redrawn from static fields on MainActivity after each
 * change. The "completed" and "pending" arguments pick how the entry navigates. With either one,
 * SerialNumberStore finds the neighbouring serials within that list. With neither, fixed lesson
 * numbers are used. While the fragment is resumed, the "service" preference holds lessonNumber.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.format.TextHelper;
import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

/**
 * The click listeners made in onCreateView read lessonKey, lessonNumber and the position fields,
 * so these must stay in step with the content set in that method.
 */
public class LessonDetailFragment50 extends Fragment {
		public TextView doYouText, numberText, mainWord, rootWords, urduTranslation, englishTranslation, relatedWords,
				example, engExample, urduExample, partText, timesText, yesText, noText;
		public ImageView nounImage, verbImage, letterImage;
		public View rootView;
		public RadioGroup radioGroup;
		public RadioButton yesRadio, noRadio;
		public ImageView previousButton, nextButton;
		public TextView previousText, nextText;
		public String status;
		public LinearLayout yesLayout, noLayout;
		public TextView progressPercentage;
		public ProgressBar progressBar;

		// Lesson identity and navigation targets
		public String lessonKey = "Lesson9";
		/**
		 * Passed to every SerialNumberStore lookup, and written under "service" in onResume.
		 */
		public int lessonNumber = 9;
		public int nextLessonNumber = 10;
		public int previousLessonNumber = 8;
		/**
		 * A non-null value selects list navigation. If both are present, completedArg wins in
		 * every branch because it is tested first.
		 */
		public String completedArg = null, pendingArg = null;
		public CompletedandPendingScreensLoader loader;
		public SerialNumberStore lessonIndex;
		/**
		 * These positions are set only when the store returns something other than -1. Otherwise
		 * they stay 0 and the matching button is hidden, so they are never used.
		 */
		public int completedPosition, pendingPosition, completedPreviousPosition, pendingPreviousPosition;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				rootView = inflater.inflate(R.layout.fragment_lesson_two, container, false);

				AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");

				// Initialized loader
				loader = new CompletedandPendingScreensLoader(getFragmentManager());
				// Initialized warning dialog
				final WarningDialog warningDialog = new WarningDialog(getContext());
				// Initialized Progress Store
				final ProgressStore progressStore = new ProgressStore(getContext());
				// Initialized Serial Number Store
				lessonIndex = new SerialNumberStore(getContext());
				// Get the support ActionBar and set the title
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						// requireNonNull throws NullPointerException if the fragment is not
						// attached or the activity has no support action bar.
						AppCompatActivity activity = (AppCompatActivity) Objects.requireNonNull(getActivity());
						ActionBar actionBar = Objects.requireNonNull(activity.getSupportActionBar());
						actionBar.setTitle("Details");
				}
				final SharedPreferences frPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
				final SharedPreferences.Editor editor = frPreferences.edit();
				// Initialized Font
				Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
				// Initialize Views
				doYouText = rootView.findViewById(R.id.do_you);
				yesText = rootView.findViewById(R.id.yes_text);
				noText = rootView.findViewById(R.id.no_text);
				yesText.setTypeface(font);
				noText.setTypeface(font);
				doYouText.setTypeface(font);
				radioGroup = rootView.findViewById(R.id.radio_group);
				previousButton = rootView.findViewById(R.id.previous_button);
				nextButton = rootView.findViewById(R.id.next_button);
				previousText = rootView.findViewById(R.id.previous_text);
				nextText = rootView.findViewById(R.id.next_text);
				yesRadio = rootView.findViewById(R.id.yes_radio);
				noRadio = rootView.findViewById(R.id.no_radio);
				partText = rootView.findViewById(R.id.part);
				numberText = rootView.findViewById(R.id.number1);
				mainWord = rootView.findViewById(R.id.main_word);
				rootWords = rootView.findViewById(R.id.root_words);
				urduTranslation = rootView.findViewById(R.id.urdu_translation);
				englishTranslation = rootView.findViewById(R.id.english_translation);
				relatedWords = rootView.findViewById(R.id.related_words);
				example = rootView.findViewById(R.id.example);
				engExample = rootView.findViewById(R.id.eng_exampe);
				urduExample = rootView.findViewById(R.id.urdu_exampe);
				timesText = rootView.findViewById(R.id.no_of_times);
				nounImage = rootView.findViewById(R.id.noun_image);
				verbImage = rootView.findViewById(R.id.verb_image);
				letterImage = rootView.findViewById(R.id.letter_image);
				yesLayout = rootView.findViewById(R.id.yes_layout);
				noLayout = rootView.findViewById(R.id.no_layout);
				// Give Values to views
				partText.setText("Lesson - 1b");
				timesText.setText("68");
				nounImage.setImageResource(R.drawable.blue_box_checked);
				verbImage.setImageResource(R.drawable.red_box_unchecked);
				letterImage.setImageResource(R.drawable.orange_box_unchecked);
				numberText.setText("9");
				mainWord.setText("\u0623\u064e\u0646\u064e\u0627");
				rootWords.setText("");
				rootWords.setTextColor(getResources().getColor(R.color.nounColor));
				mainWord.setTextColor(getResources().getColor(R.color.nounColor));
				englishTranslation.setText("I");
				urduTranslation.setText("\u0645\u06cc\u06ba");
				relatedWords.setText("");
				example.setText("\u0648\u0651\u064e\u0645\u064e\u0627\u06e4 \u0627\u064e\u0646\u064e\u0627 \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0645\u064f\u0634\u0652\u0631\u0650\u0643\u0650\u064a\u0652\u0646\u064e O");
				engExample.setText("and I am not of those who associate others with Him");
				urduExample.setText("\u0627\u0648\u0631 \u0645\u06cc\u06ba \u0634\u0631\u06a9 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0648\u06ba \u0645\u06cc\u06ba \u0633\u06d2 \u0646\u06c1\u06cc\u06ba \u06c1\u0648\u06ba");
				// To show result
				progressBar = rootView.findViewById(R.id.progress_limit);
				progressPercentage = rootView.findViewById(R.id.progress_percentrage);
				// Overwrites the shared static progress values with the stored ones each time the
				// view is built. The listeners below read these same statics after each
				// ProgressStore call.
				MainActivity.progress = frPreferences.getInt("Progress", 0);
				MainActivity.progressPercentage = frPreferences.getFloat("ProgressPercentage", 0);
				status = frPreferences.getString(lessonKey, "");
				// The bar runs from 0 to 252, and the stored count is its position.
				progressBar.setMax(252);
				progressBar.setProgress(MainActivity.progress);
				// The percentage and the "%" suffix go to TextHelper, which fills the
				// progressPercentage view.
				TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
				// Restore the saved answer for this lesson
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						// "Completed" checks yes and disables yesLayout so it can't be marked
						// twice. "Pending" does the reverse. Any other value, including the ""
						// default when the key is absent, clears both radios, so the next button
						// will show the warning.
						if (Objects.equals(status, "Completed")) {
								radioGroup.check(R.id.yes_radio);
								yesLayout.setEnabled(false);
								noLayout.setEnabled(true);
						} else {
								if (Objects.equals(status, "Pending")) {
										radioGroup.check(R.id.no_radio);
										yesLayout.setEnabled(true);
										noLayout.setEnabled(false);
								} else {
										radioGroup.clearCheck();
								}
						}
				}
				// Get bundle
				Bundle bundle = getArguments();
				// With no arguments bundle, both args stay null and navigation falls back to
				// nextLessonNumber and previousLessonNumber.
				if (bundle != null) {
						completedArg = bundle.getString("completed");
						pendingArg = bundle.getString("pending");
				}
				if (null != completedArg) {
						// -1 means the store found no later entry in the completed list. For
						// example, if this is the last completed entry, the next button and label
						// are hidden.
						if (lessonIndex.getNextCompletedSerial(completedArg, lessonNumber) == -1) {
								nextButton.setVisibility(View.GONE);
								nextText.setVisibility(View.GONE);
						} else {
								completedPosition = lessonIndex.getNextCompletedSerial(completedArg, lessonNumber);
						}
						// Same rule for the previous direction: -1 hides the previous button and
						// label.
						if (lessonIndex.getPreviousCompletedSerial(completedArg, lessonNumber) != -1) {
								completedPreviousPosition = lessonIndex.getPreviousCompletedSerial(completedArg, lessonNumber);
						} else {
								previousButton.setVisibility(View.GONE);
								previousText.setVisibility(View.GONE);
						}
				} else if (null != pendingArg) {
						// The pending list follows the same -1 rule as the completed list above.
						if (lessonIndex.getNextPendingSerial(pendingArg, lessonNumber) == -1) {
								nextButton.setVisibility(View.GONE);
								nextText.setVisibility(View.GONE);
						} else {
								pendingPosition = lessonIndex.getNextPendingSerial(pendingArg, lessonNumber);
						}
						if (lessonIndex.getPreviousPendingSerial(pendingArg, lessonNumber) != -1) {
								pendingPreviousPosition = lessonIndex.getPreviousPendingSerial(pendingArg, lessonNumber);
						} else {
								previousButton.setVisibility(View.GONE);
								previousText.setVisibility(View.GONE);
						}
				}
				// ProgressStore.markCompleted is called first. MainActivity.progress and
				// progressPercentage are read only after it, so the bar shows whatever values that
				// call leaves behind.
				yesLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
								noLayout.setEnabled(true);
								yesRadio.setChecked(true);
								noRadio.setChecked(false);
								progressStore.markCompleted(lessonKey);
								progressBar.setProgress(MainActivity.progress);
								TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
								yesLayout.setEnabled(false);
						}
				});
				noLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
								// Read again on each click, because a yes click after onCreateView
								// may have changed the stored value.
								status = frPreferences.getString(lessonKey, "");
								// Only an answer already stored as "Completed" goes through
								// markPending and redraws progress. Otherwise just the string
								// "Pending" is written, and ProgressStore and the bar are left
								// untouched.
								if (status.equals("Completed")) {
										noRadio.setChecked(true);
										yesRadio.setChecked(false);
										yesLayout.setEnabled(true);
										progressStore.markPending(lessonKey);
										progressBar.setProgress(MainActivity.progress);
										TextHelper.setRoundedText(MainActivity.progressPercentage, new StringBuilder(), "%", progressPercentage);
										noLayout.setEnabled(false);
								} else {
										noRadio.setChecked(true);
										yesRadio.setChecked(false);
										yesLayout.setEnabled(true);
										noLayout.setEnabled(false);
										// The editor made once in onCreateView is reused here.
										// apply() writes asynchronously.
										editor.putString(lessonKey, "Pending");
										editor.apply();
								}
						}
				});
				nextButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
								// An answer must be chosen before moving forward. The previous
								// button has no such check.
								if (!yesRadio.isChecked() && !noRadio.isChecked()) {
										warningDialog.showErrorDialog();
								} else {
										if (null != completedArg) {
												// Uses the position found when the view was created.
												// If the store returned -1, this button is already
												// hidden.
												loader.loadCompletedScreen(completedPosition);
										} else if (null != pendingArg) {
												loader.loadPendingScreen(pendingPosition);
										} else {
												// This plain branch runs when neither argument is
												// present and moves by lesson number.
												loader.loadScreen(nextLessonNumber);
										}
								}
						}
				});
				previousButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
								// The same three-way choice as next, using the previous positions
								// or previousLessonNumber.
								if (null != completedArg) {
										loader.loadCompletedScreen(completedPreviousPosition);
								} else if (null != pendingArg) {
										loader.loadPendingScreen(pendingPreviousPosition);
								} else {
										loader.loadScreen(previousLessonNumber);
								}
						}
				});
				// Return inflate result
				return rootView;
		}

		@Override
		public void onPause() {
				// Removes "service" as the fragment leaves the foreground, undoing the write in
				// onResume.
				android.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("service").apply();
				super.onPause();
		}

		@Override
		public void onResume() {
				SharedPreferences SPec = PreferenceManager.getDefaultSharedPreferences(getContext());
				SharedPreferences.Editor editor = SPec.edit();
				// Marks this lesson as the one in the foreground until onPause removes the key.
				editor.putInt("service", lessonNumber);
				editor.apply();
				super.onResume();
		}
}
