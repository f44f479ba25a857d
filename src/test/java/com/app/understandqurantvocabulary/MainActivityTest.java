/*
 * Robolectric tests of MainActivity's own navigation. They cover the home list it opens on, the
 * drawer and its menu items, and what Back does on each kind of screen. They also cover a lesson
 * id saved under service reopening that lesson at start, the service that relaunches the activity
 * when the screen comes on, and the toolbar link buttons. Each test starts a fresh activity
 * through Screens.start and reads the fragment in the main frame. Drawer checks use settle rather
 * than idle, so the slide has finished before the drawer's state is read.
 */
package com.app.understandqurantvocabulary;

import static com.app.understandqurantvocabulary.Screens.frame;
import static com.app.understandqurantvocabulary.Screens.idle;
import static com.app.understandqurantvocabulary.Screens.settle;
import static com.app.understandqurantvocabulary.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import app.lesson.ContactUsFragment;
import app.lesson.LessonsFragment;
import app.lesson.ResultsFragment;
import app.lesson.ScreenReceiver;
import app.lesson.completed.CompletedWordsFragment;
import app.lessons.LessonListFragment;
import app.lesson2.BasicLessonFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheHomeListOf252Words() {
        MainActivity activity = start().get();
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        // 252 rows, the same count as the last lesson id that LessonScreenTest loads.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(252, list.getAdapter().getItemCount());
    }

    @Test
    public void drawerOpensFromTheToolbarAndEachItemShowsItsScreen() {
        MainActivity activity = start().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The drawer toggle has no id, so every ImageButton child of the toolbar is clicked; the
        // toolbar's navigation icon is such a child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settle(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Items and the expected fragment classes are paired by index, and the pending item is
        // expected to show LessonListFragment. Home comes last, so the loop ends back on
        // LessonsFragment.
        int[] items = {R.id.navigation_completed, R.id.navigation_pending, R.id.navigation_see_results,
                R.id.navigation_contact_us, R.id.navigation_home};
        Class<?>[] screens = {CompletedWordsFragment.class, LessonListFragment.class, ResultsFragment.class,
                ContactUsFragment.class, LessonsFragment.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction acts as a tap on the item. After each item, its screen must
            // be in the frame and the drawer must be closed.
            nav.getMenu().performIdentifierAction(items[i], 0);
            settle(activity);
            assertEquals(screens[i], frame(activity).getClass());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void backClosesTheDrawerFirst() {
        MainActivity activity = start().get();
        // The drawer is opened without animation, so Back can follow at once.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // Back with the drawer open must only close it and leave the activity running.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFromATaggedScreenShowsItsList() {
        MainActivity activity = start().get();
        String[] tags = {"home", "completed", "pending"};
        Class<?>[] lists = {LessonsFragment.class, CompletedWordsFragment.class, LessonListFragment.class};
        for (int i = 0; i < tags.length; i++) {
            // A BasicLessonFragment is put in under each tag by hand, so only the tag, not the
            // fragment's class, can decide which list Back returns to.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, new BasicLessonFragment(), tags[i]).commit();
            // Both the commit and the Back handling are drained before the frame is read.
            idle();
            activity.onBackPressed();
            idle();
            assertEquals(lists[i], frame(activity).getClass());
        }
    }

    @Test
    public void backOnTheHomeListAsksAgainAndASecondPressWithinTwoSecondsLeaves() {
        MainActivity activity = start().get();
        // The first Back on the home list only shows the toast.
        activity.onBackPressed();
        assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2001 ms is just past the two-second window, so the next Back counts as a first press
        // again and only prompts. The press right after it falls within the new window and
        // finishes the activity.
        ShadowLooper.idleMainLooper(2001, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse("the prompt comes back after 2 s", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredLessonIdOpensThatLessonAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The id is saved before start so MainActivity finds it while starting. Lesson 2 is
        // expected to open under the home tag, so Back from it leads to the home list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("service", 2).commit();
        MainActivity activity = start().get();
        assertEquals(BasicLessonFragment.class, frame(activity).getClass());
        assertEquals("home", frame(activity).getTag());
    }

    @Test
    public void theScreenOnServiceStartsTheActivityWhenTheScreenComesOn() {
        MainActivity activity = start().get();
        // Starting MainActivity is expected to start ScreenOnOffService, and Robolectric records
        // that intent instead of running the service.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ScreenOnOffService.class.getName(), service.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // The service is built from that intent and given a start command, after which a receiver
        // for ACTION_SCREEN_ON must be registered on the application.
        Robolectric.buildService(ScreenOnOffService.class, service).create().startCommand(0, 1);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        // Earlier starts are cleared, so the next started activity can only come from the
        // broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
        // not an activity. The receiver is also expected to keep itself in
        // ScreenReceiver.instance.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ScreenReceiver.instance != null);
    }

    @Test
    public void toolbarButtonsOpenFacebookAndYouTube() {
        MainActivity activity = start().get();
        // fbButton and youtubeButton are reached as fields of the activity. Each click starts a
        // view intent whose data is the checked page.
        activity.fbButton.performClick();
        assertEquals("https://www.facebook.com/examplepage", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.youtubeButton.performClick();
        Intent youtube = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/user/examplechannel/videos", youtube.getDataString());
    }
}
