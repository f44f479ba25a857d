package app.lesson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
        assertArrayEquals(new Object[]{"1A", "1B"}, adapter.getSections());
        assertEquals(2, adapter.getPositionForSection(1));
    }
}
