/*
 * Starts MainActivity under Robolectric and checks the home lesson list: each row's label, type
 * and saved status, the different styling of Completed and Pending rows, the reset of a recycled
 * row, search by lesson label, and opening a lesson by tapping a row. The Screens helpers start
 * the activity, save preference values, wait for the main looper and find the list and the current
 * fragment.
 */
package com.app.understandqurantvocabulary;

import static com.app.understandqurantvocabulary.Screens.frame;
import static com.app.understandqurantvocabulary.Screens.list;
import static com.app.understandqurantvocabulary.Screens.save;
import static com.app.understandqurantvocabulary.Screens.start;
import static com.app.understandqurantvocabulary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lesson.LessonsFragment;
import app.lesson2.BasicLessonFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * The child index counts laid-out rows, which matches the lesson index here because the list
     * has not been scrolled.
     */
    private static TextView cell(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void rowsShowLabelTypeAndSavedStatusWithPendingAndCompletedColouredApart() {
        MainActivity activity = start().get();
        // Statuses saved under "Lesson1" and "Lesson2" show on rows 0 and 1, so row n reads the
        // key "Lesson" plus n+1.
        save(activity, "Lesson1", "Completed");
        save(activity, "Lesson2", "Pending");
        // The fragment is replaced after the statuses are saved, so the rows are bound from the
        // new values.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new LessonsFragment(), null).commit();
        Screens.idle();
        RecyclerView list = list(activity);
        assertEquals("Lesson - 1a", cell(list, 0, R.id.lesson_number).getText().toString());
        assertEquals("Verb", cell(list, 0, R.id.lesson_type).getText().toString());
        assertEquals("Completed", cell(list, 0, R.id.completed_text).getText().toString());
        assertEquals("Pending", cell(list, 1, R.id.completed_text).getText().toString());
        // A lesson with no saved status shows empty status text, not "Pending".
        assertEquals("", cell(list, 2, R.id.completed_text).getText().toString());
        int green = ContextCompat.getColor(activity, R.color.lightGreen);
        // Only the completed row gets a lightGreen ColorDrawable background; the pending row has
        // no background at all.
        assertEquals(green, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(null, list.getChildAt(1).getBackground());
        assertNotEquals(cell(list, 0, R.id.completed_text).getCurrentTextColor(),
                cell(list, 1, R.id.completed_text).getCurrentTextColor());
    }

    @Test
    public void aRowReboundFromACompletedLessonToAPendingOneLosesTheCompletedLook() {
        MainActivity activity = start().get();
        save(activity, "Lesson1", "Completed");
        save(activity, "Lesson2", "Pending");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new LessonsFragment(), null).commit();
        Screens.idle();
        RecyclerView list = list(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to a completed lesson and then to a pending one, as happens when a
        // row is recycled; the second bind must clear the green background and set the label back
        // to colorPrimary.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(null, row.itemView.getBackground());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary),
                ((TextView) row.itemView.findViewById(R.id.lesson_number)).getCurrentTextColor());
    }

    @Test
    public void searchFiltersByLessonLabelAndAnEmptyQueryRestoresAll() throws InterruptedException {
        MainActivity activity = start().get();
        LessonsFragment home = (LessonsFragment) frame(activity);
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        home.searchView.setQuery("19b", false);
        // The query is filtered asynchronously, so the test waits until the count leaves the full
        // 252 before asserting that "19b" matches 5 rows.
        waitFor(() -> adapter.getItemCount() != 252);
        assertEquals(5, adapter.getItemCount());
        assertEquals("Lesson - 19b", ((TextView) list(activity).getChildAt(0).findViewById(R.id.lesson_number)).getText().toString());
        // An empty query must bring back every one of the 252 lessons.
        home.searchView.setQuery("", false);
        waitFor(() -> adapter.getItemCount() == 252);
        assertEquals(252, adapter.getItemCount());
    }

    @Test
    public void tappingARowOpensThatLesson() {
        MainActivity activity = start().get();
        // Child 1 is the second row; opening it must replace the frame with a BasicLessonFragment
        // that carries the tag "home".
        list(activity).getChildAt(1).performClick();
        Screens.idle();
        assertEquals(BasicLessonFragment.class, frame(activity).getClass());
        assertEquals("home", frame(activity).getTag());
    }
}
