/*
 * Shows the learner's overall progress. When its view is created, it reads the saved lesson count
 * and percentage from default shared preferences into MainActivity's static fields. It then draws
 * them on a circular progress bar and a percentage label and styles the labels with bundled fonts.
 * It also wires a button that shares the rounded percentage through the system chooser.
 */
package app.lesson;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

 public class ResultsFragment extends Fragment {


    public ProgressBar progressBar;
    public TextView percentageText,wordsCompletedText;

    public String shareUrl="https://download.example/app";
    public TextView courseText;
    public TextView shareResult;

    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_see_results2, container, false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_KEY");

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT)
        {
            // The cast assumes the host activity is an AppCompatActivity with a support action
            // bar. The title is set only on KitKat and later.
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.getSupportActionBar().setTitle("See Results");
        }
        //code for accessing the preference manager
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        //this will access the editable part of the preference
        settings.edit();

        progressBar = rootView.findViewById(R.id.progress_circular);
        percentageText = rootView.findViewById(R.id.percentage);
        wordsCompletedText = rootView.findViewById(R.id.words_com);
        courseText = rootView.findViewById(R.id.course);
        shareResult=rootView.findViewById(R.id.share_result);

            // Reloading from preferences makes this screen show what ProgressStore last applied,
            // even if the static fields hold something else. Missing values default to 0.
            MainActivity.progress=settings.getInt("Progress",0);
            MainActivity.progressPercentage=settings.getFloat("ProgressPercentage",0F);

            //code to use custom fonts
            Typeface medType= Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Bold.otf");
            Typeface regType = Typeface.createFromAsset(getActivity().getAssets(),"MinionPro-Regular.otf");
            // The maximum is fixed at 252, so the bar shows a count of lessons out of that total
            // rather than the percentage.
            progressBar.setMax(252);
            progressBar.setProgress(MainActivity.progress);
            // The float is appended as it stands, so a value of 12.5 shows as "12.5%" with its
            // decimals.
            percentageText.setText(new StringBuilder().append(MainActivity.progressPercentage).append("%").toString());


            courseText.setTypeface(medType);
            wordsCompletedText.setTypeface(regType);


        //share the link of this app using social media
        shareResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Understand Quran Vocabluary");

                    // Math.round turns the float into a whole number. For example, 12.5 becomes 13
                    // in the shared text, while the on-screen label keeps the decimals.
                    String shareMessage= "I Have Completed "+Math.round(MainActivity.progressPercentage)+"% Quran Learning Using This App. You Can Also Learn This Easily, Download App Now  "+ shareUrl+"";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser lets the user pick the app to share with. Any exception while
                    // building or starting the intent is caught, so a failed share leaves the
                    // screen as it was.
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                } catch(Exception e) {
                }
            }
        });

        return rootView;
    }
}
