/*
 * Robolectric tests of the completed and pending word lists. show starts MainActivity, saves
 * Lesson statuses, puts the list fragment into the frame and lays it out. The tests then read
 * rows, filter through the fragment's searchView, and tap a row to open a lesson. Each list also
 * saves the ids it shows as completedSerialNo or pendingSerialNo, which the lesson screens walk in
 * LessonScreenTest.
 */
package com.app.understandqurantvocabulary;

import static com.app.understandqurantvocabulary.Screens.frame;
import static com.app.understandqurantvocabulary.Screens.list;
import static com.app.understandqurantvocabulary.Screens.rows;
import static com.app.understandqurantvocabulary.Screens.save;
import static com.app.understandqurantvocabulary.Screens.start;
import static com.app.understandqurantvocabulary.Screens.view;
import static com.app.understandqurantvocabulary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.lesson.LessonsFragment;
import app.lesson.completed.CompletedWordsFragment;
import app.lesson2.BasicLessonFragment;
import app.lessons.LessonListFragment;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * statuses are key and value pairs read two at a time, so an odd count throws on the missing
     * value. They are saved before the fragment is shown, so it finds them when it builds its
     * list.
     */
    private static MainActivity show(Fragment list, String... statuses) {
        MainActivity activity = start().get();
        for (int i = 0; i < statuses.length; i += 2) save(activity, statuses[i], statuses[i + 1]);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, list, "home").commit();
        Screens.idle();
        // Lays the list out once so its rows exist for the first rows call.
        list(activity);
        return activity;
    }

    private static String saved(MainActivity activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null);
    }

    /**
     * Filter results arrive later through the main looper, so the test waits until the adapter
     * count reaches the expected number. The assertion after the wait makes a timeout fail
     * plainly.
     */
    private static void filter(MainActivity activity, SearchView search, String query, int rows) throws InterruptedException {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        // false sets the text without submitting it, so only the filtering on text change runs.
        search.setQuery(query, false);
        waitFor(() -> adapter.getItemCount() == rows);
        assertEquals(rows, adapter.getItemCount());
    }

    @Test
    public void completedWordsListsTheCompletedOnesAndOpensThemInCompletedMode() throws InterruptedException {
        MainActivity activity = show(new CompletedWordsFragment(),
                "Lesson2", "Completed", "Lesson241", "Completed", "Lesson3", "Pending");
        // Ids 2 and 241 show as Lesson - 1a and Lesson - 19a, in id order. Lesson 3 is left out as
        // Pending, and the title counts the two rows.
        assertEquals(Arrays.asList("Lesson - 1a", "Lesson - 19a"), rows(activity, R.id.lesson_number));
        assertEquals("Completed Words (2)", activity.getSupportActionBar().getTitle());
        assertEquals("[2,241]", saved(activity, "completedSerialNo"));
        // 19a matches one row, and an empty query brings both back.
        filter(activity, ((CompletedWordsFragment) frame(activity)).searchView, "19a", 1);
        filter(activity, ((CompletedWordsFragment) frame(activity)).searchView, "", 2);

        // The first row, id 2, opens BasicLessonFragment in completed mode, both as tag and
        // argument.
        list(activity).getChildAt(0).performClick();
        Screens.idle();
        assertEquals(BasicLessonFragment.class, frame(activity).getClass());
        assertEquals("completed", frame(activity).getTag());
        assertEquals("completed", frame(activity).getArguments().getString("completed"));
    }

    @Test
    public void pendingWordsListsThePendingOnesAndOpensThemInPendingMode() throws InterruptedException {
        MainActivity activity = show(new LessonListFragment(),
                "Lesson2", "Pending", "Lesson248", "Pending", "Lesson3", "Completed");
        // Id 248 shows as Lesson - 19b, and the uppercase query 19B must still match it.
        assertEquals(Arrays.asList("Lesson - 1a", "Lesson - 19b"), rows(activity, R.id.lesson_number));
        assertEquals("Pending Words (2)", activity.getSupportActionBar().getTitle());
        assertEquals("[2,248]", saved(activity, "pendingSerialNo"));
        filter(activity, ((LessonListFragment) frame(activity)).searchView, "19B", 1);

        // After filtering, only 248 is left, so the first row opens lesson 248 in pending mode.
        list(activity).getChildAt(0).performClick();
        Screens.idle();
        assertEquals("248", Screens.text(activity, R.id.number1));
        assertEquals("pending", frame(activity).getTag());
        assertEquals("pending", frame(activity).getArguments().getString("pending"));
    }

    @Test
    public void eachListShowsTheNoDataImageWhenEmptyAndBackReturnsHome() {
        // With nothing saved, both lists are empty: the no-data image shows in place of the list,
        // and an empty array is still saved.
        for (Fragment screen : new Fragment[]{new CompletedWordsFragment(), new LessonListFragment()}) {
            MainActivity activity = show(screen);
            assertEquals(View.VISIBLE, view(activity, R.id.no_data_found).getVisibility());
            assertEquals(View.GONE, view(activity, R.id.recyclerView).getVisibility());
            assertEquals("[]", saved(activity, screen instanceof LessonListFragment ? "pendingSerialNo" : "completedSerialNo"));

            View root = screen.getView();
            // Back is sent as a key event to the fragment's root view, which must consume it and
            // return to LessonsFragment.
            assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Screens.idle();
            assertEquals(LessonsFragment.class, frame(activity).getClass());
        }
    }
}
