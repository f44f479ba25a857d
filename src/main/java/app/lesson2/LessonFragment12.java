/*
 * Builds one vocabulary lesson screen, lesson 239, filling in fixed word, translation and example
 * texts and letting the reader mark the lesson done with a yes or no choice. The saved status is
 * read from the default SharedPreferences under lessonKey when the view is created and preselects
 * a radio. The two choice layouts then change it through ProgressStore or by writing the
 * preference directly. Navigation targets depend on the fragment arguments: a "completed" or
 * "pending" list string makes SerialNumberStore pick neighbours within that list, and otherwise
 * the fixed adjacent lesson numbers are used. onResume and onPause keep the "service" preference
 * set to this lesson only while it is visible.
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

import app.lesson.ProgressStore;
import app.lesson.SerialNumberStore;
import app.lesson.WarningDialog;
import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;
import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import java.util.Objects;

public class 	LessonFragment12 extends Fragment{
	
	public ImageView next_Button, previous_Button;
	public TextView next_Text, previous_Text;
	public TextView questioText,yes_Text,no_Text;
	public RadioButton yes_Radio, no_Radio;
	public RadioGroup answerGroup;
	public CompletedandPendingScreensLoader screensLoader;
	public SerialNumberStore serial;

	public ProgressBar progressBar;
	public TextView progress_percentage;

	public View viewRoot;
	public TextView part,number,main_word,root_words,urdu_translation,english_translation,related_words,example,eng_example,urdu_example,
	no_of_times;
	public ImageView noun_image, verb_image, letter_image;
	public LinearLayout yes_Layout, no_Layout;

	/**
	 * Set from the "completed" and "pending" arguments. When both are null, navigation falls back
	 * to nextLesson_Int and previousLesson_Int. If both are present, completed takes precedence in
	 * every branch below.
	 */
	public String completed = null;
	public String pending = null;
	/**
	 * Preference key for this lesson's status, either "Completed" or "Pending". The neighbour
	 * numbers below are lessonNumber plus and minus one.
	 */
	public String lessonKey="Lesson239";
	String progressKey="Progress";
	String progressPercentageKey="ProgressPercentage";
	public String lessonStatus;
	/**
	 * Neighbour serials from SerialNumberStore. Each stays 0 when the store returns -1, but the
	 * matching button is then hidden, so the 0 is never loaded.
	 */
	public int next,previous,nextPending,previousPending;
	public int lessonNumber=239;
	public int nextLesson_Int=240;
	public int previousLesson_Int=238;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		viewRoot = inflater.inflate(R.layout.fragment_lesson_two, container, false);
		app.analytics.AnalyticsTracker.init(getContext(), "YOUR_APP_KEY");
		screensLoader=new CompletedandPendingScreensLoader(getFragmentManager());
		//lessons
		final WarningDialog warn = new WarningDialog(getContext());
		final ProgressStore progressStore = new ProgressStore(getContext());
		serial=new SerialNumberStore(getContext());
		// Action Bar
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
			androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
			actionBar.setTitle("Details");
		}
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		final SharedPreferences.Editor editor = mPrefs.edit();
		Typeface custom_typeface = Typeface.createFromAsset(getActivity().getAssets(), "MinionPro-Regular.otf");
		questioText = viewRoot.findViewById(R.id.do_you);
		yes_Text = viewRoot.findViewById(R.id.yes_text);
		no_Text = viewRoot.findViewById(R.id.no_text);
		yes_Text.setTypeface(custom_typeface);
		no_Text.setTypeface(custom_typeface);
		questioText.setTypeface(custom_typeface);
		answerGroup = viewRoot.findViewById(R.id.radio_group);
		previous_Button= viewRoot.findViewById(R.id.previous_button);
		next_Button= viewRoot.findViewById(R.id.next_button);
		previous_Text=viewRoot.findViewById(R.id.previous_text);
		next_Text=viewRoot.findViewById(R.id.next_text);
		yes_Radio = viewRoot.findViewById(R.id.yes_radio);
		no_Radio = viewRoot.findViewById(R.id.no_radio);
		progressBar = viewRoot.findViewById(R.id.progress_limit);
		progress_percentage = viewRoot.findViewById(R.id.progress_percentrage);
		part=viewRoot.findViewById(R.id.part);
		number=viewRoot.findViewById(R.id.number1);
		main_word=viewRoot.findViewById(R.id.main_word);
		root_words=viewRoot.findViewById(R.id.root_words);
		urdu_translation=viewRoot.findViewById(R.id.urdu_translation);
		english_translation=viewRoot.findViewById(R.id.english_translation);
		related_words=viewRoot.findViewById(R.id.related_words);
		example=viewRoot.findViewById(R.id.example);
		eng_example=viewRoot.findViewById(R.id.eng_exampe);
		urdu_example=viewRoot.findViewById(R.id.urdu_exampe);
		no_of_times=viewRoot.findViewById(R.id.no_of_times);
		noun_image=viewRoot.findViewById(R.id.noun_image);
		verb_image=viewRoot.findViewById(R.id.verb_image);
		letter_image=viewRoot.findViewById(R.id.letter_image);
		yes_Layout =viewRoot.findViewById(R.id.yes_layout);
		no_Layout=viewRoot.findViewById(R.id.no_layout);


		// The lesson content is fixed in code. Only the noun image gets a checked drawable, while
		// the verb and letter images get unchecked ones.
		part.setText("Lesson - 18b");
		no_of_times.setText("64");
		noun_image.setImageResource(R.drawable.blue_box_checked);
		verb_image.setImageResource(R.drawable.red_box_unchecked);
		letter_image.setImageResource(R.drawable.orange_box_unchecked);
		number.setText("239");
		main_word.setText("\u062e\u064e\u0627\u0644\u0650\u0642");
		root_words.setText("خ ل ق (نـ)");
		root_words.setTextColor(getResources().getColor(R.color.nounColor));
		main_word.setTextColor(getResources().getColor(R.color.nounColor));
		english_translation.setText("Creator, that which is created, to create");
		urdu_translation.setText("\u067e\u06cc\u062f\u0627 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627\u060c \u062c\u0633\u06d2 \u067e\u06cc\u062f\u0627 \u06a9\u06cc\u0627 \u06af\u06cc\u0627\u060c \u067e\u06cc\u062f\u0627 \u06a9\u0631\u0646\u0627");
		related_words.setText("\u062e\u064e\u0627\u0644\u0650\u0642\u060c \u0645\u064e\u062e\u0652\u0644\u064f\u0648\u0652\u0642\u060c \u062e\u064e\u0644\u0652\u0642");
		example.setText("\u0642\u064f\u0644\u0650 \u0627\u0644\u0644\u0647\u064f \u062e\u064e\u0627\u0644\u0650\u0642\u064f \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0649\u0652\u0621\u064d \u0648\u0651\u064e\u0647\u064f\u0648\u064e \u0627\u0644\u0652\u0648\u064e\u0627\u062d\u0650\u062f\u064f \u0627\u0644\u0652\u0642\u064e\u0647\u0651\u064e\u0627\u0631\u064f O");
		eng_example.setText("Say, Allah is the Creator of all things, and He is the One, the Prevailing");
		urdu_example.setText("\u06a9\u06c1\u06c1 \u062f\u06cc\u062c\u06cc\u06d2 \u06a9\u06c1 \u0627\u0644\u0644\u06c1 \u06c1\u06cc \u067e\u06cc\u062f\u0627 \u06a9\u0631\u0646\u06d2 \u0648\u0627\u0644\u0627  \u06c1\u06d2 \u06c1\u0631 \u0686\u06cc\u0632 \u06a9\u0627 \u0627\u0648\u0631 \u0648\u06c1\u06cc \u06c1\u06d2 \u0627\u06a9\u06cc\u0644\u0627 \u060c\u0632\u0628\u0631\u062f\u0633\u062a");
		// Overall progress is loaded into static fields on MainActivity, defaulting to 0 when
		// nothing is stored yet. The click listeners later redisplay these same static fields.
		MainActivity.progress=mPrefs.getInt(progressKey,0);
		MainActivity.progressPercentage=mPrefs.getFloat(progressPercentageKey,0);
		lessonStatus=mPrefs.getString(lessonKey,"");
		// The bar's maximum is fixed at 252 steps, so a stored progress of 126 draws it half full.
		// The percentage text comes from its own stored float, so 50.0 is shown as "50.0%".
		progressBar.setMax(252);
		progressBar.setProgress(MainActivity.progress);
		progress_percentage.setText(MainActivity.progressPercentage + "%");
		// Objects.equals needs API 19, so on older devices no answer is preselected. An empty
		// lessonStatus, meaning the lesson was never answered, clears both radios.
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
			if (Objects.equals(lessonStatus, "Completed")) {
				answerGroup.check(R.id.yes_radio);
				// The chosen option's layout is disabled so tapping it again does nothing, while
				// the other layout stays tappable so the answer can be switched.
				yes_Layout.setEnabled(false);
				no_Layout.setEnabled(true);
			} else if (Objects.equals(lessonStatus, "Pending")) {
				answerGroup.check(R.id.no_radio);
				yes_Layout.setEnabled(true);
				no_Layout.setEnabled(false);
			} else {
				answerGroup.clearCheck();
			}
		}
		//Completed Lessons
		final Bundle bundle = getArguments();
		// getArguments() returns null when the screen was opened without a bundle, which leaves
		// both lists null.
		if (bundle != null) {
			completed = bundle.getString("completed");
			pending = bundle.getString("pending");
		}
		if(completed!=null) {
			// A result of -1 means there is no neighbour in that list, so the button and its label
			// are removed with GONE. Otherwise the store is called a second time to keep the
			// value.
			if(serial.getNextCompletedSerial(completed,lessonNumber)==-1){
				next_Button.setVisibility(View.GONE);
				next_Text.setVisibility(View.GONE);
			}else {
				next=serial.getNextCompletedSerial(completed,lessonNumber);
			}
			if(serial.getPreviousCompletedSerial(completed,lessonNumber)!=-1){
				previous=serial.getPreviousCompletedSerial(completed,lessonNumber);
			}else {
				previous_Button.setVisibility(View.GONE);
				previous_Text.setVisibility(View.GONE);
			}
		}else if(pending!=null){
			// Same lookup against the pending list, storing into the separate nextPending and
			// previousPending fields.
			if(serial.getNextPendingSerial(pending,lessonNumber)==-1){
				next_Button.setVisibility(View.GONE);
				next_Text.setVisibility(View.GONE);
			}else {
				nextPending=serial.getNextPendingSerial(pending,lessonNumber);
			}
			if(serial.getPreviousPendingSerial(pending,lessonNumber)!=-1){
				previousPending=serial.getPreviousPendingSerial(pending,lessonNumber);
			}else {
				previous_Button.setVisibility(View.GONE);
				previous_Text.setVisibility(View.GONE);
			}
		}

		// yes_RadioButton
		yes_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks the lesson completed through ProgressStore, then redraws the bar and text
				// from MainActivity's static fields. The display therefore shows whatever those
				// fields hold after the store call.
				no_Layout.setEnabled(true);
				yes_Radio.setChecked(true);
				no_Radio.setChecked(false);
				progressStore.markCompleted(lessonKey);
				progressBar.setProgress(MainActivity.progress);
				progress_percentage.setText(MainActivity.progressPercentage + "%");
				yes_Layout.setEnabled(false);
			}
		});

		// no_RadioButton
		no_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The status is re-read from preferences on each click, rather than reusing the
				// value loaded at creation, so any change stored since the view was created is
				// seen.
				lessonStatus=mPrefs.getString(lessonKey,"");
				// Only a lesson that was Completed goes through ProgressStore.markPending and gets
				// a progress redraw. An unanswered lesson just has "Pending" written directly
				// under lessonKey.
				if (lessonStatus.equals("Completed")) {
					no_Radio.setChecked(true);
					yes_Radio.setChecked(false);
					yes_Layout.setEnabled(true);
					progressStore.markPending(lessonKey);
					progressBar.setProgress(MainActivity.progress);
					progress_percentage.setText(MainActivity.progressPercentage + "%");
					no_Layout.setEnabled(false);
				}
				else{
				no_Radio.setChecked(true);
				yes_Radio.setChecked(false);
				yes_Layout.setEnabled(true);
				no_Layout.setEnabled(false);
				editor.putString(lessonKey,"Pending");
				editor.apply();
			}}
		});

		// next_Button
		next_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moving forward needs an answer: with neither radio checked, the warning dialog
				// is shown and no screen loads. The previous button has no such check.
				if (yes_Radio.isChecked() || no_Radio.isChecked()) {

					if (completed != null) {
						screensLoader.loadCompletedScreen(next);
					}else if (pending != null) {
						screensLoader.loadPendingScreen(nextPending);
					} else {
						screensLoader.loadScreen(nextLesson_Int);
					}
				} else {
					warn.showErrorDialog();
				}
			}
		});

		// previous_Button
		previous_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same precedence as the next button: the completed list first, then
				// pending, then the fixed previous lesson number 238.
				if (completed != null) {
					screensLoader.loadCompletedScreen(previous);
				}  else if (pending != null) {
					screensLoader.loadPendingScreen(previousPending);
				}

				else {
					screensLoader.loadScreen(previousLesson_Int);
				}
			}
		});

		return viewRoot;
	}

	@Override
	public void onPause() {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Removing "service" before super.onPause() undoes the entry written in onResume, so the
		// entry exists only while this screen is resumed.
		sharedPrefs.edit().remove("service").apply();
		super.onPause();
	}

	@Override
	public void onResume() {
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		final SharedPreferences.Editor editor = mPrefs.edit();
		// Stores this screen's serial under "service". onPause() removes that same entry.
		editor.putInt("service",lessonNumber);
		editor.apply();
		super.onResume();
	}
}
