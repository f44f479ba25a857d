/*
 * Checks under Robolectric that TextHelper.setRoundedText rounds to a whole number and appends the
 * suffix to the TextView's text.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void roundedPercentagesRoundHalvesUp() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextHelper.setRoundedText(39.5f, new StringBuilder(), "%", view);
        assertEquals("40%", view.getText().toString());
        // Halves round toward positive infinity, so -0.5 goes up to 0 rather than down to -1.
        TextHelper.setRoundedText(-0.5f, new StringBuilder(), "%", view);
        assertEquals("0%", view.getText().toString());
    }
}
