/*
 * Tests how SerialNumberStore finds the next and previous serial in the JSON lists saved in
 * default preferences, and how it handles a null list key or a malformed saved value.
 */
package app.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerialNumberStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SerialNumberStore store = new SerialNumberStore(context);

    /**
     * commit writes synchronously, so the value is in place before the store reads it.
     */
    private void save(String key, String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, json).commit();
    }

    @Test
    public void neighboursInTheSavedListWithMinusOneAtEitherEnd() {
        // The list argument "completed" makes the store read the array saved under
        // "completedSerialNo", and "pending" reads "pendingSerialNo".
        save("completedSerialNo", "[3,7,9]");
        save("pendingSerialNo", "[4,8]");
        // Neighbours are the adjacent values in the saved array, so 7 in [3, 7, 9] gives 9 next
        // and 3 previous, and -1 comes back past either end.
        assertEquals(9, store.getNextCompletedSerial("completed", 7));
        assertEquals(3, store.getPreviousCompletedSerial("completed", 7));
        assertEquals(-1, store.getNextCompletedSerial("completed", 9));
        assertEquals(-1, store.getPreviousCompletedSerial("completed", 3));
        assertEquals(8, store.getNextPendingSerial("pending", 4));
        assertEquals(-1, store.getPreviousPendingSerial("pending", 4));
        // without the list argument no list is read
        assertEquals(0, store.getNextPendingSerial(null, 4));
        assertEquals(0, store.getPreviousCompletedSerial(null, 7));
    }

    @Test
    public void aListWithContentAfterItIsRejected() {
        save("completedSerialNo", "[3,7] x");
        // Text after the array makes Gson throw JsonSyntaxException instead of returning the part
        // it could read.
        assertThrows(JsonSyntaxException.class, () -> store.getNextCompletedSerial("completed", 3));
        // an empty value reads as an empty list, so there is no next lesson
        save("completedSerialNo", "");
        assertEquals(-1, store.getNextCompletedSerial("completed", 3));
    }
}
