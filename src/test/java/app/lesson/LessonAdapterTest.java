/*
 * Tests LessonAdapter's section index and its filter under Robolectric, using small hand-built
 * Lesson lists in place of the real data.
 */
package app.lesson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LessonAdapterTest {

    @Test
    public void sectionsAreTheDistinctKeysInOrderWithTheirFirstRow() {
        LessonAdapter adapter = new LessonAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new Lesson(1, "a", "Noun", "Lesson - 1a", "", "1a"),
                new Lesson(2, "b", "Verb", "Lesson - 1a", "", "1a"),
                new Lesson(3, "c", "Noun", "Lesson - 1b", "", "1b")));
        // Sections are the last Lesson field upper-cased, with duplicates dropped and first-seen
        // order kept.
        assertArrayEquals(new Object[]{"1A", "1B"}, adapter.getSections());
        // Section 1 is "1B", whose first row is the third lesson, so its position is 2.
        assertEquals(2, adapter.getPositionForSection(1));
    }

    @Test
    public void filteringOffTheMainThreadLeavesTheShownRowsUntilTheResultsArePublished() throws Exception {
        LessonAdapter adapter = new LessonAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new Lesson(1, "a", "Noun", "Lesson - 1a", "", "1a"),
                new Lesson(2, "b", "Verb", "Lesson - 1b", "", "1b")));
        Filter filter = adapter.getFilter();
        // Filter runs performFiltering on its own thread while the list may be laid out
        filter.getClass().getMethod("performFiltering", CharSequence.class).invoke(filter, "1b");
        assertEquals(2, adapter.getItemCount());
    }
}
