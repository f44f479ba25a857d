package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import d.c.b.e0.d_2;
import d.c.b.j;
import d.c.b.p;
import d.c.b.w;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Finds the neighbours of a lesson number in the ordered serial lists stored as JSON under
 * "completedSerialNo" and "pendingSerialNo".
 */
public class SerialNumberStore {
    public Context context;

    /**
     * Returns 0 when nextLesson is null and -1 for the last entry, otherwise the following entry.
     * For [3,7,9], 7 gives 9 and a missing 5 gives 3.
     */
    public int getNextCompletedSerial(String nextLesson, int number) {
        if (nextLesson != null) {
            //load serial number array from preferences
            ArrayList<Integer> serials = readSerialList("completedSerialNo");
            int i = serials.indexOf(number);
            if (serials.size() - 1 == i) return -1;
            return serials.get(i + 1);
        } else return 0;
    }

    public int getNextPendingSerial(String nextLesson, int number) {
        if (nextLesson != null) {
            //load serial number array from preferences
            ArrayList<Integer> serials = readSerialList("pendingSerialNo");
            int i = serials.indexOf(number);
            if (serials.size() - 1 == i) return -1;
            return serials.get(i + 1);
        } else return 0;
    }

    /**
     * Returns 0 when previousLesson is null and -1 for the first entry. For [3,7,9], 7 gives 3,
     * and a number not in the list throws IndexOutOfBoundsException.
     */
    public int getPreviousCompletedSerial(String previousLesson, int number) {
        if (previousLesson != null) {
            //load serial number array from preferences
            ArrayList<Integer> serials = readSerialList("completedSerialNo");
            int i = serials.indexOf(number);
            if (0 == i) return -1;
            return serials.get(i - 1);
        } else return 0;
    }

    public int getPreviousPendingSerial(String previousLesson, int number) {
        if (previousLesson != null) {
            //load serial number array from preferences
            ArrayList<Integer> serials = readSerialList("pendingSerialNo");
            int i = serials.indexOf(number);
            if (0 == i) return -1;
            return serials.get(i - 1);
        } else return 0;
    }

    // Parses the JSON integer list stored under the given preference key
    public final ArrayList<Integer> readSerialList(String listName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        j serializer = new j();
        String json = prefs.getString(listName, null);
        Type type = new d.c.b.d0.a_2<ArrayList<Integer>>() {
        }.b;
        Object fromJson = null;
        // An unset key returns null, and the lookups above then throw NullPointerException.
        if (json != null) {
            StringReader strReader = new StringReader(json);
            d.c.b.e0.a_2 reader = new d.c.b.e0.a_2(strReader);
            reader.c = serializer.j;
            // The earlier value kept in oldLenient is restored in finally, whether parsing
            // succeeds or throws.
            boolean oldLenient = reader.i();
            boolean isEmpty = true;
            reader.c = true;
            try {
                reader.s();
                isEmpty = false;
                fromJson = serializer.a(new d.c.b.d0.a_2(type)).a(reader);
            } catch (EOFException e) {
                if (!isEmpty)
                    throw new w(e);
            } catch (IllegalStateException e) {
                throw new w(e);

            } catch (IOException e) {
                throw new w(e);

            } catch (AssertionError e) {
                throw new AssertionError(new StringBuilder().append("AssertionError (GSON 2.8.5): ").append(e.getMessage()).toString(), e);
            } finally {
                reader.c = oldLenient;

            }
            // Any content after the first value, as in "[1,2] x", is rejected.
            if (fromJson != null) {
                try {
                    if (reader.s() != d.c.b.e0.b_2.END_DOCUMENT)
                        throw new p("JSON document was not fully consumed.");
                } catch (d_2 e) {
                    throw new w(e);
                } catch (IOException e) {
                    throw new p(e);
                }
            }

        }
        // Unchecked cast. The element type comes from the type token above.
        ArrayList<Integer> list = (ArrayList<Integer>) fromJson;
        return list;
    }

    public SerialNumberStore(Context context) {
        this.context = context;
    }
}
