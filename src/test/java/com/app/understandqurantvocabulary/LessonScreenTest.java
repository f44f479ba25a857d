/*
 * Robolectric tests of the single lesson screen. Each test starts MainActivity through
 * Screens.start, puts a lesson into the main frame with CompletedandPendingScreensLoader, and
 * drains the main looper. It then taps views and reads the frame's texts and the default
 * SharedPreferences. The Yes and No options write a status for each lesson and a Progress counter.
 * Next and Previous step by lesson id, or through a saved list of ids. The screen's lifecycle
 * writes its id under service.
 */
package com.app.understandqurantvocabulary;

import static com.app.understandqurantvocabulary.Screens.frame;
import static com.app.understandqurantvocabulary.Screens.start;
import static com.app.understandqurantvocabulary.Screens.tap;
import static com.app.understandqurantvocabulary.Screens.text;
import static com.app.understandqurantvocabulary.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {

    /**
     * Wraps the activity's support fragment manager, the same one Screens.frame reads, so a loaded
     * lesson is the fragment that later reads and taps reach.
     */
    private static CompletedandPendingScreensLoader loader(MainActivity activity) {
        return new CompletedandPendingScreensLoader(activity.getSupportFragmentManager());
    }

    @Test
    public void yesMarksCompletedAndNoAfterYesMarksPendingMovingTheProgress() {
        MainActivity activity = start().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        loader(activity).loadScreen(1);
        // Fragment transactions are asynchronous, so the main looper is idled here to run the load
        // before text reads the lesson's views.
        Screens.idle();
        assertEquals("1", text(activity, R.id.number1));
        assertEquals("Lesson - 1a", text(activity, R.id.part));
        assertEquals("I seek refuge", text(activity, R.id.english_translation));

        // tap idles after the click, so the saved status and the bar are already updated when
        // read. A Yes is expected to store Completed under Lesson plus the id, raise Progress from
        // 0 to 1, and disable the Yes option.
        tap(activity, R.id.yes_layout);
        assertEquals("Completed", prefs.getString("Lesson1", ""));
        assertEquals(1, prefs.getInt("Progress", 0));
        assertEquals(1, ((ProgressBar) view(activity, R.id.progress_limit)).getProgress());
        // After one completed lesson, the label is expected to be MainActivity.ratio followed by a
        // percent sign, so the check is tied to that static field rather than to a fixed number.
        assertEquals(MainActivity.ratio + "%", text(activity, R.id.progress_percentrage));
        assertFalse(view(activity, R.id.yes_layout).isEnabled());

        // No after Yes must undo it: the status becomes Pending and Progress falls back from 1 to
        // 0, both in the preferences and on the bar.
        tap(activity, R.id.no_layout);
        assertEquals("Pending", prefs.getString("Lesson1", ""));
        assertEquals(0, prefs.getInt("Progress", 0));
        assertEquals(0, ((ProgressBar) view(activity, R.id.progress_limit)).getProgress());
    }

    @Test
    public void nextWithNothingChosenWarnsAndStays() {
        MainActivity activity = start().get();
        // Lesson 2 is loaded fresh, with neither Yes nor No chosen.
        loader(activity).loadScreen(2);
        Screens.idle();
        // The fragment is kept so the test can check by identity that Next did not replace it.
        Fragment screen = frame(activity);
        tap(activity, R.id.next_button);
        // ShadowDialog holds the last dialog shown, and the cast holds only if the warning was a
        // SweetAlertDialog.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Select an option", dialog.getContentText());
        assertSame(screen, frame(activity));
    }

    @Test
    public void nextAndPreviousGoByLessonId() {
        MainActivity activity = start().get();
        loader(activity).loadScreen(2);
        Screens.idle();
        // Next needs a choice first, as the previous test shows, so No is tapped on lesson 2.
        tap(activity, R.id.no_layout);
        tap(activity, R.id.next_button);
        // From 2, Next leads to 3, and two Previous taps lead back through 2 to 1. On lesson 1,
        // the first id, Previous is expected to be gone.
        assertEquals("3", text(activity, R.id.number1));
        tap(activity, R.id.previous_button);
        // Previous needs no choice: lesson 3 is left unanswered here.
        tap(activity, R.id.previous_button);
        assertEquals("1", text(activity, R.id.number1));
        assertEquals(View.GONE, view(activity, R.id.previous_button).getVisibility());
    }

    @Test
    public void nextOnTheLastLessonShowsTheResults() {
        MainActivity activity = start().get();
        // 252 is the last lesson id, the same count as the home list's rows, so its Next label
        // reads Finish.
        loader(activity).loadScreen(252);
        Screens.idle();
        assertEquals("Finish", text(activity, R.id.next_text));
        tap(activity, R.id.yes_layout);
        tap(activity, R.id.next_button);
        // Finishing the last lesson is expected to replace the frame with ResultsFragment and to
        // set the action bar title.
        assertEquals(app.lesson.ResultsFragment.class, frame(activity).getClass());
        assertEquals("See Results", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void fromTheCompletedListNextAndPreviousWalkThatListAndHideAtItsEnds() {
        MainActivity activity = start().get();
        // The completed list is saved as the array [2,7] before loading, so the screen walks only
        // those ids: from 2, Next jumps straight to 7, skipping 3 to 6.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("completedSerialNo", "[2,7]").commit();
        loader(activity).loadCompletedScreen(2);
        Screens.idle();
        // Previous is gone on 2, the list's first entry.
        assertEquals(View.GONE, view(activity, R.id.previous_button).getVisibility());
        tap(activity, R.id.yes_layout);
        tap(activity, R.id.next_button);
        assertEquals("7", text(activity, R.id.number1));
        // The new screen keeps the completed tag, which MainActivityTest shows decides where Back
        // returns.
        assertEquals("completed", frame(activity).getTag());
        // Next is gone on 7, the list's last entry.
        assertEquals(View.GONE, view(activity, R.id.next_button).getVisibility());
        tap(activity, R.id.previous_button);
        assertEquals("2", text(activity, R.id.number1));
    }

    @Test
    public void fromThePendingListPreviousWalksThatList() {
        MainActivity activity = start().get();
        // The screen opens on 2, the last entry of [1,2], so Next is hidden from the start and
        // only Previous can move, to 1.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pendingSerialNo", "[1,2]").commit();
        loader(activity).loadPendingScreen(2);
        Screens.idle();
        assertEquals(View.GONE, view(activity, R.id.next_button).getVisibility());
        tap(activity, R.id.previous_button);
        assertEquals("1", text(activity, R.id.number1));
        // In pending mode, the fragment's arguments carry pending under the key pending, and the
        // screen reached by Previous keeps them.
        assertEquals("pending", frame(activity).getArguments().getString("pending"));
    }

    @Test
    public void aLessonScreenKeepsItsIdUnderServiceOnlyWhileResumed() {
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // lesson 141 clears it through TextHelper.migratePreference
        for (int lesson : new int[]{1, 141}) {
            loader(activity).loadScreen(lesson);
            Screens.idle();
            // While resumed, the lesson screen stores its id as an int under service. Pausing
            // removes the key and resuming writes it back, and MainActivityTest shows that a
            // stored id reopens that lesson at start.
            assertEquals(lesson, prefs.getInt("service", 0));
            controller.pause();
            assertFalse(prefs.contains("service"));
            controller.resume();
            assertEquals(lesson, prefs.getInt("service", 0));
        }
    }
}
