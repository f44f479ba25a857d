package app.format;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * Changes the caller's builder in place and returns its full text, including anything already
     * in it.
     */
    public static String appendTitle(RecyclerView q, StringBuilder sBuilder) {
        String name = " " + q + ", adapter:" + q.getAdapter() + ", layout:" + q.getLayoutManager() + ", context:" + q.getContext();
        sBuilder.append(name);
        String textOut = sBuilder.toString();
        return textOut;
    }

    /**
     * The fragment is turned into text through its toString.
     */
    public static String concatWithFragment(String string1, Fragment fragment, String string2) {
        return string1+fragment+string2;
    }

    public static String concat(String string1, String string2) {
        return string1+string2;
    }

    public static String appendPositionDescription(XmlPullParser myParser, StringBuilder myStringBuilder, String myQuestions) {
        myStringBuilder.append(myParser.getPositionDescription());
        myStringBuilder.append(myQuestions);
        return myStringBuilder.toString();
    }

    public static StringBuilder newStringBuilder (String questions) {
        return new StringBuilder().append(questions);
    }

    /**
     * Math.round on a float rounds halves up. For example, 39.5f with suffix "%" shows "40%", and
     * -0.5f shows "0%".
     */
    public static void setRoundedText(float v, StringBuilder sb1, String bte, TextView view) {
        sb1.append((Math.round(v)));
        sb1.append(bte);
        view.setText(sb1.toString());
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void migratePreference(SharedPreferences prefs, String prefsIN, String prefsOUT, int byDefault){
        int value = prefs.getInt(prefsIN, prefs.getInt(prefsOUT, byDefault));
        prefs.edit().putInt(prefsOUT, value).remove(prefsIN).apply();
    }
}
