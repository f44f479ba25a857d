/*
 * Broadcast receiver that logs the action of any broadcast it gets and starts MainActivity;
 * NEW_TASK is set because the activity is started from a non-activity context. The static instance
 * lets ScreenOnOffService register and unregister one object.
 */
package app.lesson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.format.TextHelper;

import com.app.understandqurantvocabulary.MainActivity;

public class ScreenReceiver extends BroadcastReceiver {

    public static volatile ScreenReceiver instance = null;

    public ScreenReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("devTag", TextHelper.newStringBuilder("intent: ").append(intent.getAction()).toString());
        Intent startIntent = new Intent();
        startIntent.setClass(context, MainActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }
}
