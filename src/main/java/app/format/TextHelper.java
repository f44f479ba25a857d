/*
 * Static helpers that build strings from views, parsers and fragments, write a rounded number into
 * a TextView, and move an int preference to a new key.
 */
package app.format;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * The builder's earlier text stays in front of the appended view details, and its full
     * contents are returned.
     */
    public static String appendTitle(RecyclerView recyclerView, StringBuilder sBuilder) {
        sBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sBuilder.toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix+fragment+suffix;
    }

    public static String concat(String prefix, String suffix) {
        return prefix+suffix;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder (String start) {
        return new StringBuilder().append(start);
    }

    /**
     * Math.round on a float gives an int, so 42.6 with suffix "%" shows as 43%.
     */
    public static void setRoundedText(float value, StringBuilder builder, String suffix, TextView view) {
        builder.append((Math.round(value)));
        builder.append(suffix);
        view.setText(builder.toString());
    }

    /**
     * The old key's value wins if set, then the new key's, then the default; it is written under
     * the new key and the old key is removed in one asynchronous apply.
     */
    public static void migratePreference(SharedPreferences prefs, String oldKey, String newKey, int defaultValue){
        int value = prefs.getInt(oldKey, prefs.getInt(newKey, defaultValue));
        prefs.edit().putInt(newKey, value).remove(oldKey).apply();
    }
}
