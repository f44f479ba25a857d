/*
 * Started, unbindable service that keeps a ScreenReceiver registered for screen-on broadcasts from
 * its onCreate until onDestroy. START_STICKY asks the system to recreate the service after it is
 * killed, which registers the receiver again.
 */
package com.app.understandqurantvocabulary;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import app.lesson.ScreenReceiver;

public class ScreenOnOffService extends Service {
    public ScreenOnOffService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ScreenOnOffService", "onCreate: ");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);

        // The static instance lets onDestroy unregister the same object that is registered here.
        if (ScreenReceiver.instance == null)
            ScreenReceiver.instance = new ScreenReceiver();
        registerReceiver(ScreenReceiver.instance, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ScreenOnOffService", "onDestroy: ");
        if (ScreenReceiver.instance == null)
            ScreenReceiver.instance = new ScreenReceiver();
        unregisterReceiver(ScreenReceiver.instance);
    }
}
