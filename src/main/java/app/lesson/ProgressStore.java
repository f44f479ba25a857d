/*
 * Saves the learner's progress when a lesson is switched between pending and completed. Each call
 * writes the lesson's status under its key and moves the shared counters held as static fields on
 * MainActivity. It then saves both counters to the default shared preferences, so other screens
 * reload the same numbers.
 */
package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.understandqurantvocabulary.MainActivity;

public class ProgressStore {

    public Context context;

    public ProgressStore(Context context)
    {
        this.context=context;
    }


    public void markPending(String key)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The count moves by one lesson and the percentage by MainActivity.ratio. Nothing here
        // checks the previous status, so the caller must decide when a step is due; calling this
        // twice in a row subtracts twice.
        MainActivity.progress = MainActivity.progress-1;
        MainActivity.progressPercentage = MainActivity.progressPercentage - MainActivity.ratio;

        editor.putString(key, "Pending");
        editor.putInt("Progress", MainActivity.progress);
        editor.putFloat("ProgressPercentage", MainActivity.progressPercentage);
        editor.apply();
    }

    public void markCompleted(String key)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // This mirrors markPending. For example, progress 9 becomes 10, and the percentage grows
        // by one ratio step before both are saved.
        MainActivity.progress = MainActivity.progress+1;
        MainActivity.progressPercentage = MainActivity.progressPercentage + MainActivity.ratio;

        editor.putString(key, "Completed");
        editor.putInt("Progress", MainActivity.progress);
        editor.putFloat("ProgressPercentage", MainActivity.progressPercentage);
        editor.apply();
    }
}
