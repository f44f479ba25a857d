/*
 * Static helpers shared by the Robolectric tests. start builds a fully set up MainActivity, and
 * every lookup goes through the fragment in R.id.frame. start and tap drain the main looper
 * afterwards, since posted work runs only when the looper is idled, so the next read sees the
 * result.
 */
package com.app.understandqurantvocabulary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would: start it, read what the frame shows, tap views. */
final class Screens {

    private Screens() {
    }

    static ActivityController<MainActivity> start() {
        // setup runs create, start, post-create, resume and visible. idle then runs what those
        // steps posted, such as fragment transactions.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations run: the drawer slides only as frames are drawn. */
    static void settle(MainActivity activity) {
        // A 320 by 480 bitmap canvas gives draw a target, and ten rounds of 100 ms give animations
        // about one second.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Waits for work posted from another thread, such as a list filter's results. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, idling each time so results posted
        // back to the main thread are delivered. On timeout it returns quietly and leaves the
        // caller's assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static Fragment frame(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static View view(MainActivity activity, int id) {
        // Searches only inside the frame fragment's view, so toolbar and drawer views are not
        // found here. A frame with no fragment or no view throws.
        return frame(activity).getView().findViewById(id);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void tap(MainActivity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    static void save(MainActivity activity, String key, String value) {
        // commit writes at once, so the value is saved before the next screen reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, value).commit();
    }

    static RecyclerView list(MainActivity activity) {
        RecyclerView list = (RecyclerView) view(activity, R.id.recyclerView);
        // Measuring and laying out at 480 by 20000 pixels lets the short lists used here place
        // every row without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** The text of one view in each row the list shows. */
    static List<String> rows(MainActivity activity, int id) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        // Only children already laid out are read, which is why list is called first.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return rows;
    }
}
