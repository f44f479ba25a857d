/*
 * Finds the neighbour of a lesson serial number in one of two JSON integer lists kept in default
 * shared preferences, one for completed and one for pending lessons. Each lookup re-reads its list
 * through readSerialList, which parses it leniently with Gson and then requires that nothing
 * follows the list.
 */
package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SerialNumberStore {
    /**
     * Used only to reach the default shared preferences on each read.
     */
    public Context context;

    /**
     * A null nextLesson returns 0 without reading preferences; otherwise the number after the
     * given one is returned, or -1 when it is last: with [3, 7, 9], 7 gives 9 and 9 gives -1.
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
     * Mirror of the next lookup: with [3, 7, 9], 7 gives 3 and 3 gives -1; a null previousLesson
     * returns 0.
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

        Gson serializer = new Gson();
        String json = prefs.getString(listName, null);
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        Object fromJson = null;
        // An unset key leaves fromJson null, and an empty list is returned below.
        if (json != null) {
            StringReader strReader = new StringReader(json);
            JsonReader reader = new JsonReader(strReader);
            // The setting captured as oldLenient is therefore false, and restoring it in finally
            // makes the trailing-content check below run strictly.
            reader.setLenient(false);
            boolean oldLenient = reader.isLenient();
            boolean isEmpty = true;
            reader.setLenient(true);
            try {
                // peek forces the first token; if the stored text has none, EOFException arrives
                // while isEmpty is still true and the result stays null.
                reader.peek();
                isEmpty = false;
                fromJson = serializer.getAdapter(TypeToken.get(type)).read(reader);
            } catch (EOFException e) {
                // EOF after content has started means truncated JSON and becomes a syntax error.
                if (!isEmpty)
                    throw new JsonSyntaxException(e);
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);

            } catch (IOException e) {
                throw new JsonSyntaxException(e);

            } catch (AssertionError e) {
                throw new AssertionError(new StringBuilder().append("AssertionError (GSON 2.8.5): ").append(e.getMessage()).toString(), e);
            } finally {
                reader.setLenient(oldLenient);

            }
            // A JSON null literal yields null and skips this check; otherwise any token after the
            // list, such as a second array, is rejected.
            if (fromJson != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonIOException("JSON document was not fully consumed.");
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }

        }
        // A missing key, blank text or JSON null all give a new empty list, so callers never get
        // null.
        ArrayList<Integer> list = fromJson != null ? (ArrayList<Integer>) fromJson : new ArrayList<Integer>();
        return list;
    }

    public SerialNumberStore(Context context) {
        this.context = context;
    }
}
