/*
 * Lists, in a fast-scroll RecyclerView with a search box that filters it, the vocabulary entries
 * whose preference flag reads "Completed". onCreateView reads the strings "Lesson1" to "Lesson252"
 * from the default SharedPreferences. It then walks them in serial order, and for each match
 * appends a WordItem to words and its serial to completedIds, so the two lists grow in step. After
 * the walk, an adapter is built over words, and completedIds is written back to the same
 * preferences as a Gson JSON array under "completedSerialNo". The Back key swaps a LessonsFragment
 * into the frame container.
 */
package app.lesson.completed;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.lesson.LessonsFragment;
import com.app.understandqurantvocabulary.R;
import com.google.gson.Gson;
import app.analytics.AnalyticsTracker;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The screen titled "Completed Words". The SearchView built in onCreateOptionsMenu gets an
 * anonymous listener that does the filtering. This class's own onQueryTextSubmit and
 * onQueryTextChange return false without acting on the text.
 */
public class CompletedWordsFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Rows to display. onCreateView replaces this with a new ArrayList on every call and fills it
     * in ascending serial order before building the final adapter over it.
     */
    public List<WordItem> words;
    /**
     * Serial numbers of the completed entries. Within one onCreateView pass, each serial is
     * appended right before its WordItem, so both lists come out in the same ascending order.
     * saveCompletedIds persists this list.
     */
    public ArrayList<Integer> completedIds = new ArrayList<>();
    /**
     * The adapter attached to recyclerView. onCreateView assigns it twice, and the second
     * instance, built over the filled words list, is the one filtered by search. The search
     * listener reads this field when it runs, not when it is created.
     */
    public WordListAdapter adapter;
    /**
     * Action view of the app_bar_search menu item. It is set only in onCreateOptionsMenu, so it
     * stays null until the framework builds the options menu.
     */
    public SearchView searchView;
    /**
     * View inflated from fragment_lessons_list and returned from onCreateView. It is also made
     * focusable and given focus so that its key listener receives the Back key.
     */
    public View rootView;
    /**
     * The list view, of the library type IndexFastScrollRecyclerView, found by R.id.recyclerView.
     * Every completed entry sets it to VISIBLE.
     */
    public IndexFastScrollRecyclerView recyclerView;
    /**
     * Image found by R.id.no_data_found. Every completed entry sets it to GONE. When no entry is
     * completed, neither view's visibility is touched in this class, so whatever the layout
     * declares applies.
     */
    public ImageView noDataImage;

    /**
     * Builds the view and its data in one pass, in this order: inflate the layout, set up
     * analytics and the title, read every lesson flag, wire the Back key and the list, fill words
     * and completedIds, rebuild the adapter and persist the ids. Example: if Lesson3 and Lesson5
     * hold "Completed" and every other key is absent, words receives the serial 3 and serial 5
     * entries, completedIds becomes [3, 5], and the string "[3,5]" is saved under
     * "completedSerialNo".
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Attaching it here as well would give it a parent before the framework tries to
        // add it.
        rootView = inflater.inflate(R.layout.fragment_lessons_list, container, false);

        // Initializes the analytics helper with this fragment's context and an app id string. This
        // runs on every view creation, not once per app start.
        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The title is set only on API level 19 (KITKAT) and above. Each requireNonNull throws
        // NullPointerException if the fragment has no activity or the activity has no support
        // action bar. The cast requires the host activity to be an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Completed Words");
        // Reads the default SharedPreferences, the same store saveCompletedIds writes to. The JSON
        // under "completedSerialNo" therefore lives beside the lesson flags read here.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Every flag is read with "" as its default, so a key that was never written yields an
        // empty string, not null. That lets the equals checks below run without null guards. Only
        // the exact, case-sensitive value "Completed" counts as done; any other stored text is
        // treated like a missing key.
        String lesson1 = sharedPrefs.getString("Lesson1", "");
        String lesson2 = sharedPrefs.getString("Lesson2", "");
        String lesson3 = sharedPrefs.getString("Lesson3", "");
        String lesson4 = sharedPrefs.getString("Lesson4", "");
        String lesson5 = sharedPrefs.getString("Lesson5", "");
        String lesson6 = sharedPrefs.getString("Lesson6", "");
        String lesson7 = sharedPrefs.getString("Lesson7", "");
        String lesson8 = sharedPrefs.getString("Lesson8", "");
        String lesson9 = sharedPrefs.getString("Lesson9", "");
        String lesson10 = sharedPrefs.getString("Lesson10", "");
        String lesson11 = sharedPrefs.getString("Lesson11", "");
        String lesson12 = sharedPrefs.getString("Lesson12", "");
        String lesson13 = sharedPrefs.getString("Lesson13", "");
        String lesson14 = sharedPrefs.getString("Lesson14", "");
        String lesson15 = sharedPrefs.getString("Lesson15", "");
        String lesson16 = sharedPrefs.getString("Lesson16", "");
        String lesson17 = sharedPrefs.getString("Lesson17", "");
        String lesson18 = sharedPrefs.getString("Lesson18", "");
        String lesson19 = sharedPrefs.getString("Lesson19", "");
        String lesson20 = sharedPrefs.getString("Lesson20", "");
        String lesson21 = sharedPrefs.getString("Lesson21", "");
        String lesson22 = sharedPrefs.getString("Lesson22", "");
        String lesson23 = sharedPrefs.getString("Lesson23", "");
        String lesson24 = sharedPrefs.getString("Lesson24", "");
        String lesson25 = sharedPrefs.getString("Lesson25", "");
        String lesson26 = sharedPrefs.getString("Lesson26", "");
        String lesson27 = sharedPrefs.getString("Lesson27", "");
        String lesson28 = sharedPrefs.getString("Lesson28", "");
        String lesson29 = sharedPrefs.getString("Lesson29", "");
        String lesson30 = sharedPrefs.getString("Lesson30", "");
        String lesson31 = sharedPrefs.getString("Lesson31", "");
        String lesson32 = sharedPrefs.getString("Lesson32", "");
        String lesson33 = sharedPrefs.getString("Lesson33", "");
        String lesson34 = sharedPrefs.getString("Lesson34", "");
        String lesson35 = sharedPrefs.getString("Lesson35", "");
        String lesson36 = sharedPrefs.getString("Lesson36", "");
        String lesson37 = sharedPrefs.getString("Lesson37", "");
        String lesson38 = sharedPrefs.getString("Lesson38", "");
        String lesson39 = sharedPrefs.getString("Lesson39", "");
        String lesson40 = sharedPrefs.getString("Lesson40", "");
        String lesson41 = sharedPrefs.getString("Lesson41", "");
        String lesson42 = sharedPrefs.getString("Lesson42", "");
        String lesson43 = sharedPrefs.getString("Lesson43", "");
        String lesson44 = sharedPrefs.getString("Lesson44", "");
        String lesson45 = sharedPrefs.getString("Lesson45", "");
        String lesson46 = sharedPrefs.getString("Lesson46", "");
        String lesson47 = sharedPrefs.getString("Lesson47", "");
        String lesson48 = sharedPrefs.getString("Lesson48", "");
        String lesson49 = sharedPrefs.getString("Lesson49", "");
        String lesson50 = sharedPrefs.getString("Lesson50", "");
        String lesson51 = sharedPrefs.getString("Lesson51", "");
        String lesson52 = sharedPrefs.getString("Lesson52", "");
        String lesson53 = sharedPrefs.getString("Lesson53", "");
        String lesson54 = sharedPrefs.getString("Lesson54", "");
        String lesson55 = sharedPrefs.getString("Lesson55", "");
        String lesson56 = sharedPrefs.getString("Lesson56", "");
        String lesson57 = sharedPrefs.getString("Lesson57", "");
        String lesson58 = sharedPrefs.getString("Lesson58", "");
        String lesson59 = sharedPrefs.getString("Lesson59", "");
        String lesson60 = sharedPrefs.getString("Lesson60", "");
        String lesson61 = sharedPrefs.getString("Lesson61", "");
        String lesson62 = sharedPrefs.getString("Lesson62", "");
        String lesson63 = sharedPrefs.getString("Lesson63", "");
        String lesson64 = sharedPrefs.getString("Lesson64", "");
        String lesson65 = sharedPrefs.getString("Lesson65", "");
        String lesson66 = sharedPrefs.getString("Lesson66", "");
        String lesson67 = sharedPrefs.getString("Lesson67", "");
        String lesson68 = sharedPrefs.getString("Lesson68", "");
        String lesson69 = sharedPrefs.getString("Lesson69", "");
        String lesson70 = sharedPrefs.getString("Lesson70", "");
        String lesson71 = sharedPrefs.getString("Lesson71", "");
        String lesson72 = sharedPrefs.getString("Lesson72", "");
        String lesson73 = sharedPrefs.getString("Lesson73", "");
        String lesson74 = sharedPrefs.getString("Lesson74", "");
        String lesson75 = sharedPrefs.getString("Lesson75", "");
        String lesson76 = sharedPrefs.getString("Lesson76", "");
        String lesson77 = sharedPrefs.getString("Lesson77", "");
        String lesson78 = sharedPrefs.getString("Lesson78", "");
        String lesson79 = sharedPrefs.getString("Lesson79", "");
        String lesson80 = sharedPrefs.getString("Lesson80", "");
        String lesson81 = sharedPrefs.getString("Lesson81", "");
        String lesson82 = sharedPrefs.getString("Lesson82", "");
        String lesson83 = sharedPrefs.getString("Lesson83", "");
        String lesson84 = sharedPrefs.getString("Lesson84", "");
        String lesson85 = sharedPrefs.getString("Lesson85", "");
        String lesson86 = sharedPrefs.getString("Lesson86", "");
        String lesson87 = sharedPrefs.getString("Lesson87", "");
        String lesson88 = sharedPrefs.getString("Lesson88", "");
        String lesson89 = sharedPrefs.getString("Lesson89", "");
        String lesson90 = sharedPrefs.getString("Lesson90", "");
        String lesson91 = sharedPrefs.getString("Lesson91", "");
        String lesson92 = sharedPrefs.getString("Lesson92", "");
        String lesson93 = sharedPrefs.getString("Lesson93", "");
        String lesson94 = sharedPrefs.getString("Lesson94", "");
        String lesson95 = sharedPrefs.getString("Lesson95", "");
        String lesson96 = sharedPrefs.getString("Lesson96", "");
        String lesson97 = sharedPrefs.getString("Lesson97", "");
        String lesson98 = sharedPrefs.getString("Lesson98", "");
        String lesson99 = sharedPrefs.getString("Lesson99", "");
        String lesson100 = sharedPrefs.getString("Lesson100", "");
        String lesson101 = sharedPrefs.getString("Lesson101", "");
        String lesson102 = sharedPrefs.getString("Lesson102", "");
        String lesson103 = sharedPrefs.getString("Lesson103", "");
        String lesson104 = sharedPrefs.getString("Lesson104", "");
        String lesson105 = sharedPrefs.getString("Lesson105", "");
        String lesson106 = sharedPrefs.getString("Lesson106", "");
        String lesson107 = sharedPrefs.getString("Lesson107", "");
        String lesson108 = sharedPrefs.getString("Lesson108", "");
        String lesson109 = sharedPrefs.getString("Lesson109", "");
        String lesson110 = sharedPrefs.getString("Lesson110", "");
        String lesson111 = sharedPrefs.getString("Lesson111", "");
        String lesson112 = sharedPrefs.getString("Lesson112", "");
        String lesson113 = sharedPrefs.getString("Lesson113", "");
        String lesson114 = sharedPrefs.getString("Lesson114", "");
        String lesson115 = sharedPrefs.getString("Lesson115", "");
        String lesson116 = sharedPrefs.getString("Lesson116", "");
        String lesson117 = sharedPrefs.getString("Lesson117", "");
        String lesson118 = sharedPrefs.getString("Lesson118", "");
        String lesson119 = sharedPrefs.getString("Lesson119", "");
        String lesson120 = sharedPrefs.getString("Lesson120", "");
        String lesson121 = sharedPrefs.getString("Lesson121", "");
        String lesson122 = sharedPrefs.getString("Lesson122", "");
        String lesson123 = sharedPrefs.getString("Lesson123", "");
        String lesson124 = sharedPrefs.getString("Lesson124", "");
        String lesson125 = sharedPrefs.getString("Lesson125", "");
        String lesson126 = sharedPrefs.getString("Lesson126", "");
        String lesson127 = sharedPrefs.getString("Lesson127", "");
        String lesson128 = sharedPrefs.getString("Lesson128", "");
        String lesson129 = sharedPrefs.getString("Lesson129", "");
        String lesson130 = sharedPrefs.getString("Lesson130", "");
        String lesson131 = sharedPrefs.getString("Lesson131", "");
        String lesson132 = sharedPrefs.getString("Lesson132", "");
        String lesson133 = sharedPrefs.getString("Lesson133", "");
        String lesson134 = sharedPrefs.getString("Lesson134", "");
        String lesson135 = sharedPrefs.getString("Lesson135", "");
        String lesson136 = sharedPrefs.getString("Lesson136", "");
        String lesson137 = sharedPrefs.getString("Lesson137", "");
        String lesson138 = sharedPrefs.getString("Lesson138", "");
        String lesson139 = sharedPrefs.getString("Lesson139", "");
        String lesson140 = sharedPrefs.getString("Lesson140", "");
        String lesson141 = sharedPrefs.getString("Lesson141", "");
        String lesson142 = sharedPrefs.getString("Lesson142", "");
        String lesson143 = sharedPrefs.getString("Lesson143", "");
        String lesson144 = sharedPrefs.getString("Lesson144", "");
        String lesson145 = sharedPrefs.getString("Lesson145", "");
        String lesson146 = sharedPrefs.getString("Lesson146", "");
        String lesson147 = sharedPrefs.getString("Lesson147", "");
        String lesson148 = sharedPrefs.getString("Lesson148", "");
        String lesson149 = sharedPrefs.getString("Lesson149", "");
        String lesson150 = sharedPrefs.getString("Lesson150", "");
        String lesson151 = sharedPrefs.getString("Lesson151", "");
        String lesson152 = sharedPrefs.getString("Lesson152", "");
        String lesson153 = sharedPrefs.getString("Lesson153", "");
        String lesson154 = sharedPrefs.getString("Lesson154", "");
        String lesson155 = sharedPrefs.getString("Lesson155", "");
        String lesson156 = sharedPrefs.getString("Lesson156", "");
        String lesson157 = sharedPrefs.getString("Lesson157", "");
        String lesson158 = sharedPrefs.getString("Lesson158", "");
        String lesson159 = sharedPrefs.getString("Lesson159", "");
        String lesson160 = sharedPrefs.getString("Lesson160", "");
        String lesson161 = sharedPrefs.getString("Lesson161", "");
        String lesson162 = sharedPrefs.getString("Lesson162", "");
        String lesson163 = sharedPrefs.getString("Lesson163", "");
        String lesson164 = sharedPrefs.getString("Lesson164", "");
        String lesson165 = sharedPrefs.getString("Lesson165", "");
        String lesson166 = sharedPrefs.getString("Lesson166", "");
        String lesson167 = sharedPrefs.getString("Lesson167", "");
        String lesson168 = sharedPrefs.getString("Lesson168", "");
        String lesson169 = sharedPrefs.getString("Lesson169", "");
        String lesson170 = sharedPrefs.getString("Lesson170", "");
        String lesson171 = sharedPrefs.getString("Lesson171", "");
        String lesson172 = sharedPrefs.getString("Lesson172", "");
        String lesson173 = sharedPrefs.getString("Lesson173", "");
        String lesson174 = sharedPrefs.getString("Lesson174", "");
        String lesson175 = sharedPrefs.getString("Lesson175", "");
        String lesson176 = sharedPrefs.getString("Lesson176", "");
        String lesson177 = sharedPrefs.getString("Lesson177", "");
        String lesson178 = sharedPrefs.getString("Lesson178", "");
        String lesson179 = sharedPrefs.getString("Lesson179", "");
        String lesson180 = sharedPrefs.getString("Lesson180", "");
        String lesson181 = sharedPrefs.getString("Lesson181", "");
        String lesson182 = sharedPrefs.getString("Lesson182", "");
        String lesson183 = sharedPrefs.getString("Lesson183", "");
        String lesson184 = sharedPrefs.getString("Lesson184", "");
        String lesson185 = sharedPrefs.getString("Lesson185", "");
        String lesson186 = sharedPrefs.getString("Lesson186", "");
        String lesson187 = sharedPrefs.getString("Lesson187", "");
        String lesson188 = sharedPrefs.getString("Lesson188", "");
        String lesson189 = sharedPrefs.getString("Lesson189", "");
        String lesson190 = sharedPrefs.getString("Lesson190", "");
        String lesson191 = sharedPrefs.getString("Lesson191", "");
        String lesson192 = sharedPrefs.getString("Lesson192", "");
        String lesson193 = sharedPrefs.getString("Lesson193", "");
        String lesson194 = sharedPrefs.getString("Lesson194", "");
        String lesson195 = sharedPrefs.getString("Lesson195", "");
        String lesson196 = sharedPrefs.getString("Lesson196", "");
        String lesson197 = sharedPrefs.getString("Lesson197", "");
        String lesson198 = sharedPrefs.getString("Lesson198", "");
        String lesson199 = sharedPrefs.getString("Lesson199", "");
        String lesson200 = sharedPrefs.getString("Lesson200", "");
        String lesson201 = sharedPrefs.getString("Lesson201", "");
        String lesson202 = sharedPrefs.getString("Lesson202", "");
        String lesson203 = sharedPrefs.getString("Lesson203", "");
        String lesson204 = sharedPrefs.getString("Lesson204", "");
        String lesson205 = sharedPrefs.getString("Lesson205", "");
        String lesson206 = sharedPrefs.getString("Lesson206", "");
        String lesson207 = sharedPrefs.getString("Lesson207", "");
        String lesson208 = sharedPrefs.getString("Lesson208", "");
        String lesson209 = sharedPrefs.getString("Lesson209", "");
        String lesson210 = sharedPrefs.getString("Lesson210", "");
        String lesson211 = sharedPrefs.getString("Lesson211", "");
        String lesson212 = sharedPrefs.getString("Lesson212", "");
        String lesson213 = sharedPrefs.getString("Lesson213", "");
        String lesson214 = sharedPrefs.getString("Lesson214", "");
        String lesson215 = sharedPrefs.getString("Lesson215", "");
        String lesson216 = sharedPrefs.getString("Lesson216", "");
        String lesson217 = sharedPrefs.getString("Lesson217", "");
        String lesson218 = sharedPrefs.getString("Lesson218", "");
        String lesson219 = sharedPrefs.getString("Lesson219", "");
        String lesson220 = sharedPrefs.getString("Lesson220", "");
        String lesson221 = sharedPrefs.getString("Lesson221", "");
        String lesson222 = sharedPrefs.getString("Lesson222", "");
        String lesson223 = sharedPrefs.getString("Lesson223", "");
        String lesson224 = sharedPrefs.getString("Lesson224", "");
        String lesson225 = sharedPrefs.getString("Lesson225", "");
        String lesson226 = sharedPrefs.getString("Lesson226", "");
        String lesson227 = sharedPrefs.getString("Lesson227", "");
        String lesson228 = sharedPrefs.getString("Lesson228", "");
        String lesson229 = sharedPrefs.getString("Lesson229", "");
        String lesson230 = sharedPrefs.getString("Lesson230", "");
        String lesson231 = sharedPrefs.getString("Lesson231", "");
        String lesson232 = sharedPrefs.getString("Lesson232", "");
        String lesson233 = sharedPrefs.getString("Lesson233", "");
        String lesson234 = sharedPrefs.getString("Lesson234", "");
        String lesson235 = sharedPrefs.getString("Lesson235", "");
        String lesson236 = sharedPrefs.getString("Lesson236", "");
        String lesson237 = sharedPrefs.getString("Lesson237", "");
        String lesson238 = sharedPrefs.getString("Lesson238", "");
        String lesson239 = sharedPrefs.getString("Lesson239", "");
        String lesson240 = sharedPrefs.getString("Lesson240", "");
        String lesson241 = sharedPrefs.getString("Lesson241", "");
        String lesson242 = sharedPrefs.getString("Lesson242", "");
        String lesson243 = sharedPrefs.getString("Lesson243", "");
        String lesson244 = sharedPrefs.getString("Lesson244", "");
        String lesson245 = sharedPrefs.getString("Lesson245", "");
        String lesson246 = sharedPrefs.getString("Lesson246", "");
        String lesson247 = sharedPrefs.getString("Lesson247", "");
        String lesson248 = sharedPrefs.getString("Lesson248", "");
        String lesson249 = sharedPrefs.getString("Lesson249", "");
        String lesson250 = sharedPrefs.getString("Lesson250", "");
        String lesson251 = sharedPrefs.getString("Lesson251", "");
        // Lesson252 is the last flag read, and key LessonN is paired with serial N throughout.
        // Adding an entry takes both a read here and a matching block below, with the same number
        // in the key, in the completedIds value and as the WordItem serial.
        String lesson252 = sharedPrefs.getString("Lesson252", "");
        // Looked up before the completion blocks, because each of them hides this image as soon as
        // one entry is completed.
        noDataImage = rootView.findViewById(R.id.no_data_found);
        // Without this flag the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment, and the search box is never built.
        setHasOptionsMenu(true);
        // Key events go to the focused view. The root view must therefore be focusable in touch
        // mode and hold focus for the OnKeyListener below to see Back. Once a child view takes
        // focus, key events go to that child instead of this listener.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled here by replacing the screen, so the activity's default Back
                // handling is not used for it. Every other key returns false and keeps its normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The transaction is never added to the back stack, so this replace leaves no
                    // back stack entry behind.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // replace removes every fragment currently added to R.id.frame, then adds a
                    // new LessonsFragment with no tag.
                    transaction.replace(R.id.frame, new LessonsFragment(), null);
                    // commit schedules the change on the main thread instead of running it at
                    // once, so the swap happens after this callback returns.
                    transaction.commit();
                    // true marks the key event as consumed, so the activity never receives this
                    // Back press.
                    return true;
                } else
                    return false;
            }
        });
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // LinearLayoutManager(Context) lays rows out vertically. The divider below takes its
        // orientation from this manager, so separators are drawn between stacked rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // The decoration is added once per onCreateView call, on a recyclerView that was just
        // found in a freshly inflated layout.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new WordListAdapter(getContext(), words);
        // This first adapter is replaced near the end of the method by one built over the filled
        // list, and only that second one stays attached.
        recyclerView.setAdapter(adapter);

        // A new list on every call means rows from an earlier view creation are not carried over.
        // The displayed rows reflect only the flags just read.
        words = new ArrayList<>();

        // every lesson word marked "Completed" is listed and its serial number remembered
        if (lesson1.equals("Completed")) {
            // Section 1a: serials 1 to 5, five entries (three "Noun", one "Verb", one "Letter").
            // Every block, like this one, sets the no-data image to GONE and the list to VISIBLE.
            // The first completed entry anywhere switches the screen to the list, and later
            // matches repeat the same settings with no further effect.
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The serial is appended to completedIds right before its WordItem is appended to
            // words. This keeps index i of both lists pointing at the same entry within this pass.
            completedIds.add(1);
            // Every block passes its arguments in the same order: the serial, the word text as
            // Unicode escapes, a part-of-speech label, a display label such as "Lesson - 1a", and
            // the matching short code such as "1a". The serial equals the number in the preference
            // key checked just above.
            words.add(new WordItem(1, "\u0627\u064e\u0639\u064f\u0648\u0652\u0630", "Verb", "Lesson - 1a", "1a"));
        }
        if (lesson2.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(2);
            words.add(new WordItem(2, "\u0627\u0644\u0644\u0651\u0647", "Noun", "Lesson - 1a", "1a"));
        }
        if (lesson3.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(3);
            words.add(new WordItem(3, "\u0645\u0650\u0646\u0652", "Letter", "Lesson - 1a", "1a"));
        }
        if (lesson4.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(4);
            words.add(new WordItem(4, "\u0634\u064e\u064a\u0652\u0637\u064e\u0627\u0646", "Noun", "Lesson - 1a", "1a"));
        }
        if (lesson5.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(5);
            words.add(new WordItem(5, "\u0631\u064e\u062c\u0650\u064a\u0652\u0645", "Noun", "Lesson - 1a", "1a"));
        }
        // Section 1b: serials 6 to 12, seven entries, all labelled "Noun", with "Lesson - 1b" and
        // "1b". If only these flags are completed, completedIds becomes [6, 7, 8, 9, 10, 11, 12]
        // and seven rows appear in that order.
        if (lesson6.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(6);
            words.add(new WordItem(6, "\u0647\u064f\u0648\u064e", "Noun", "Lesson - 1b", "1b"));
        }
        if (lesson7.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(7);
            words.add(new WordItem(7, "\u0647\u064f\u0645\u0652", "Noun", "Lesson - 1b", "1b"));
        }
        if (lesson8.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(8);
            words.add(new WordItem(8, "\u0623\u064e\u0646\u0652\u062a\u064e", "Noun", "Lesson - 1b", "1b"));
        }
        if (lesson9.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(9);
            words.add(new WordItem(9, "\u0623\u064e\u0646\u064e\u0627", "Noun", "Lesson - 1b", "1b"));
        }
        if (lesson10.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(10);
            words.add(new WordItem(10, "\u0623\u064e\u0646\u0652\u062a\u064f\u0645\u0652", "Noun", "Lesson - 1b", "1b"));
        }
        if (lesson11.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(11);
            words.add(new WordItem(11, "\u0646\u064e\u062d\u0652\u0646\u064f", "Noun", "Lesson - 1b", "1b"));
        }
        if (lesson12.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(12);
            words.add(new WordItem(12, "\u0645\u064e\u0646\u0652", "Noun", "Lesson - 1b", "1b"));
        }
        // Section 2a: serials 13 to 20, eight entries, all labelled "Noun", with "Lesson - 2a" and
        // "2a". Serial 13 directly follows the last 1b serial, so serials run without gaps across
        // lesson boundaries.
        if (lesson13.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(13);
            words.add(new WordItem(13, "\u0627\u0633\u0652\u0645", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson14.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(14);
            words.add(new WordItem(14, "\u0631\u064e\u062d\u0652\u0645\u0670\u0646", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson15.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(15);
            words.add(new WordItem(15, "\u0631\u064e\u062d\u0650\u064a\u0652\u0645", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson16.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(16);
            words.add(new WordItem(16, "\u0643\u064e\u0631\u0650\u064a\u0652\u0645", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson17.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(17);
            words.add(new WordItem(17, "\u062d\u064e\u0645\u0652\u062f", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson18.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(18);
            words.add(new WordItem(18, "\u0644\u0650\u0644\u0651\u0670\u0647", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson19.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(19);
            words.add(new WordItem(19, "\u0631\u064e\u0628\u0651", "Noun", "Lesson - 2a", "2a"));
        }
        if (lesson20.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(20);
            words.add(new WordItem(20, "\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 2a", "2a"));
        }
        // Section 2b: serials 21 to 27, seven entries, six "Noun" and one "Letter" (serial 27),
        // with "Lesson - 2b" and "2b".
        if (lesson21.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(21);
            words.add(new WordItem(21, "\u0645\u064f\u0633\u0652\u0644\u0650\u0645", "Noun", "Lesson - 2b", "2b"));
        }
        if (lesson22.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(22);
            words.add(new WordItem(22, "\u0645\u064f\u0624\u0652\u0645\u0650\u0646", "Noun", "Lesson - 2b", "2b"));
        }
        if (lesson23.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(23);
            words.add(new WordItem(23, "\u0645\u064f\u0634\u0652\u0631\u0650\u0643", "Noun", "Lesson - 2b", "2b"));
        }
        if (lesson24.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(24);
            words.add(new WordItem(24, "\u0643\u064e\u0627\u0641\u0650\u0631", "Noun", "Lesson - 2b", "2b"));
        }
        if (lesson25.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(25);
            words.add(new WordItem(25, "\u0635\u064e\u0627\u0644\u0650\u062d", "Noun", "Lesson - 2b", "2b"));
        }
        if (lesson26.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(26);
            words.add(new WordItem(26, "\u0647\u064e\u0644\u0652", "Noun", "Lesson - 2b", "2b"));
        }
        if (lesson27.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(27);
            words.add(new WordItem(27, "\u0646\u064e\u0639\u064e\u0645\u0652", "Letter", "Lesson - 2b", "2b"));
        }
        // Section 3a: serials 28 to 33, six entries, four "Noun" and two "Verb" (serials 32 and
        // 33), with "Lesson - 3a" and "3a".
        if (lesson28.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(28);
            words.add(new WordItem(28, "\u0645\u064e\u0627\u0644\u0650\u0643", "Noun", "Lesson - 3a", "3a"));
        }
        if (lesson29.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(29);
            words.add(new WordItem(29, "\u064a\u064e\u0648\u0652\u0645", "Noun", "Lesson - 3a", "3a"));
        }
        if (lesson30.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(30);
            words.add(new WordItem(30, "\u062f\u0650\u064a\u0652\u0646", "Noun", "Lesson - 3a", "3a"));
        }
        if (lesson31.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(31);
            words.add(new WordItem(31, "\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e", "Noun", "Lesson - 3a", "3a"));
        }
        if (lesson32.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(32);
            words.add(new WordItem(32, "\u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f", "Verb", "Lesson - 3a", "3a"));
        }
        if (lesson33.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(33);
            words.add(new WordItem(33, "\u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646", "Verb", "Lesson - 3a", "3a"));
        }
        // Section 3b has one entry, serial 34, labelled "Noun". Completing Lesson34 alone yields
        // one row and completedIds of [34], saved as "[34]".
        if (lesson34.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(34);
            words.add(new WordItem(34, "\u0645\u064e\u0627", "Noun", "Lesson - 3b", "3b"));
        }
        // Section 4a: serials 35 to 44, ten entries: six "Noun", two "Verb" (35 and 39), one
        // "Letter" (43) and one "Letter + Noun" (40). All are passed "Lesson - 4a" and "4a".
        if (lesson35.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(35);
            words.add(new WordItem(35, "\u0627\u0647\u0652\u062f\u0650", "Verb", "Lesson - 4a", "4a"));
        }
        if (lesson36.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(36);
            words.add(new WordItem(36, "\u0635\u0650\u0631\u064e\u0627\u0637", "Noun", "Lesson - 4a", "4a"));
        }
        if (lesson37.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(37);
            words.add(new WordItem(37, "\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0652\u0645", "Noun", "Lesson - 4a", "4a"));
        }
        if (lesson38.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(38);
            words.add(new WordItem(38, "\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 4a", "4a"));
        }
        if (lesson39.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(39);
            words.add(new WordItem(39, "\u0627\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e", "Verb", "Lesson - 4a", "4a"));
        }
        if (lesson40.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(40);
            // The part-of-speech argument is free text, not one fixed word. This combined label is
            // passed for serials 40, 64 and 213.
            words.add(new WordItem(40, "\u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652", "Letter + Noun", "Lesson - 4a", "4a"));
        }
        if (lesson41.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(41);
            words.add(new WordItem(41, "\u063a\u064e\u064a\u0652\u0631", "Noun", "Lesson - 4a", "4a"));
        }
        if (lesson42.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(42);
            words.add(new WordItem(42, "\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628", "Noun", "Lesson - 4a", "4a"));
        }
        if (lesson43.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(43);
            words.add(new WordItem(43, "\u0644\u064e\u0627", "Letter", "Lesson - 4a", "4a"));
        }
        if (lesson44.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(44);
            words.add(new WordItem(44, "\u0636\u064e\u0627\u0644\u0651\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 4a", "4a"));
        }
        // Section 4b has one entry, serial 45, labelled "Noun", with "Lesson - 4b" and "4b".
        if (lesson45.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(45);
            words.add(new WordItem(45, "\u0647\u0650\u064a\u064e", "Noun", "Lesson - 4b", "4b"));
        }
        // Section 5a: serials 46 to 56, eleven entries: eight "Noun", one "Verb" (50) and two
        // "Letter" (51 and 52), with "Lesson - 5a" and "5a".
        if (lesson46.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(46);
            words.add(new WordItem(46, "\u0643\u064e\u0628\u0650\u064a\u0652\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson47.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(47);
            words.add(new WordItem(47, "\u0623\u064e\u0643\u0652\u0628\u064e\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson48.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(48);
            words.add(new WordItem(48, "\u0643\u064e\u062b\u0650\u064a\u0652\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson49.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(49);
            words.add(new WordItem(49, "\u0623\u064e\u0643\u0652\u062b\u064e\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson50.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(50);
            words.add(new WordItem(50, "\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f", "Verb", "Lesson - 5a", "5a"));
        }
        if (lesson51.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(51);
            words.add(new WordItem(51, "\u0623\u064e\u0646\u0652", "Letter", "Lesson - 5a", "5a"));
        }
        if (lesson52.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(52);
            words.add(new WordItem(52, "\u0623\u064e\u0646\u0651\u064e", "Letter", "Lesson - 5a", "5a"));
        }
        if (lesson53.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(53);
            words.add(new WordItem(53, "\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson54.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(54);
            words.add(new WordItem(54, "\u0631\u064e\u0633\u064f\u0648\u0652\u0644", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson55.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(55);
            words.add(new WordItem(55, "\u0635\u064e\u0644\u064e\u0627\u0629", "Noun", "Lesson - 5a", "5a"));
        }
        if (lesson56.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(56);
            words.add(new WordItem(56, "\u0641\u0644\u0627\u062d", "Noun", "Lesson - 5a", "5a"));
        }
        // Section 5b: serials 57 to 59, three entries, all labelled "Letter", with "Lesson - 5b"
        // and "5b".
        if (lesson57.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(57);
            words.add(new WordItem(57, "\u0644\u0650", "Letter", "Lesson - 5b", "5b"));
        }
        if (lesson58.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(58);
            // Serial 58 passes the same escaped word text as serial 3, but under a different
            // lesson. Word text is therefore not unique across entries, and the serial is what
            // tells them apart.
            words.add(new WordItem(58, "\u0645\u0650\u0646\u0652", "Letter", "Lesson - 5b", "5b"));
        }
        if (lesson59.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(59);
            words.add(new WordItem(59, "\u0639\u064e\u0646\u0652", "Letter", "Lesson - 5b", "5b"));
        }
        // Section 6a: serials 60 to 63, four entries, three "Noun" and one "Letter" (62), with
        // "Lesson - 6a" and "6a".
        if (lesson60.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(60);
            words.add(new WordItem(60, "\u062e\u064e\u064a\u0652\u0631", "Noun", "Lesson - 6a", "6a"));
        }
        if (lesson61.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(61);
            words.add(new WordItem(61, "\u0646\u064e\u0648\u0652\u0645", "Noun", "Lesson - 6a", "6a"));
        }
        if (lesson62.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(62);
            words.add(new WordItem(62, "\u0642\u064e\u062f", "Letter", "Lesson - 6a", "6a"));
        }
        if (lesson63.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(63);
            words.add(new WordItem(63, "\u0634\u064e\u0631\u0650\u064a\u0652\u0643", "Noun", "Lesson - 6a", "6a"));
        }
        // Section 6b: serials 64 to 67, four entries: "Letter + Noun" (64), two "Letter" (65 and
        // 67) and one "Noun" (66), with "Lesson - 6b" and "6b".
        if (lesson64.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(64);
            words.add(new WordItem(64, "\u0628\u0650\u0647\u0656", "Letter + Noun", "Lesson - 6b", "6b"));
        }
        if (lesson65.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(65);
            words.add(new WordItem(65, "\u0641\u0650\u064a", "Letter", "Lesson - 6b", "6b"));
        }
        if (lesson66.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(66);
            words.add(new WordItem(66, "\u0633\u064e\u0628\u0650\u064a\u0652\u0644", "Noun", "Lesson - 6b", "6b"));
        }
        if (lesson67.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(67);
            words.add(new WordItem(67, "\u0639\u064e\u0644\u0670\u0649", "Letter", "Lesson - 6b", "6b"));
        }
        // Section 7a: serials 68 to 78, eleven entries, ten "Noun" and one "Verb" (74), with
        // "Lesson - 7a" and "7a".
        if (lesson68.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(68);
            words.add(new WordItem(68, "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson69.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(69);
            words.add(new WordItem(69, "\u0639\u064e\u0638\u0650\u064a\u0652\u0645", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson70.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(70);
            words.add(new WordItem(70, "\u0645\u0650\u0644\u0652\u0621\u064e", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson71.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(71);
            words.add(new WordItem(71, "\u0623\u064e\u0631\u0652\u0636", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson72.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(72);
            words.add(new WordItem(72, "\u0633\u064e\u0645\u064e\u0627\u0621", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson73.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(73);
            words.add(new WordItem(73, "\u0628\u064e\u064a\u0652\u0646\u064e", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson74.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(74);
            words.add(new WordItem(74, "\u0634\u0650\u0626\u0652\u062a\u064e", "Verb", "Lesson - 7a", "7a"));
        }
        if (lesson75.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(75);
            words.add(new WordItem(75, "\u0634\u064e\u064a\u0652\u0621", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson76.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(76);
            words.add(new WordItem(76, "\u0628\u064e\u0639\u0652\u062f", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson77.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(77);
            words.add(new WordItem(77, "\u0639\u064e\u0644\u0650\u064a\u0651", "Noun", "Lesson - 7a", "7a"));
        }
        if (lesson78.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(78);
            words.add(new WordItem(78, "\u0623\u064e\u0639\u0652\u0644\u0670\u0649", "Noun", "Lesson - 7a", "7a"));
        }
        // Section 7b: serials 79 to 84, six entries, one "Letter" (79) and five "Noun", with
        // "Lesson - 7b" and "7b".
        if (lesson79.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(79);
            words.add(new WordItem(79, "\u0625\u0650\u0644\u0670\u0649", "Letter", "Lesson - 7b", "7b"));
        }
        if (lesson80.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(80);
            words.add(new WordItem(80, "\u0631\u064e\u0627\u062c\u0650\u0639\u064f\u0648\u0652\u0646\u064e", "Noun", "Lesson - 7b", "7b"));
        }
        if (lesson81.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(81);
            words.add(new WordItem(81, "\u0645\u064e\u0639\u064e", "Noun", "Lesson - 7b", "7b"));
        }
        if (lesson82.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(82);
            words.add(new WordItem(82, "\u0639\u0650\u0646\u0652\u062f\u064e", "Noun", "Lesson - 7b", "7b"));
        }
        if (lesson83.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(83);
            words.add(new WordItem(83, "\u0642\u064e\u0644\u064e\u0645", "Noun", "Lesson - 7b", "7b"));
        }
        if (lesson84.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(84);
            words.add(new WordItem(84, "\u0643\u064e\u0645\u0652", "Noun", "Lesson - 7b", "7b"));
        }
        // Section 8a: serials 85 to 92, eight entries, all labelled "Noun", with "Lesson - 8a" and
        // "8a".
        if (lesson85.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(85);
            words.add(new WordItem(85, "\u062a\u064e\u062d\u0650\u064a\u0651\u064e\u0629", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson86.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(86);
            words.add(new WordItem(86, "\u0637\u064e\u064a\u0651\u0650\u0628", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson87.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(87);
            words.add(new WordItem(87, "\u0633\u064e\u0644\u064e\u0627\u0645", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson88.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(88);
            words.add(new WordItem(88, "\u0646\u064e\u0628\u0650\u064a\u0651", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson89.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(89);
            words.add(new WordItem(89, "\u0631\u064e\u062d\u0652\u0645\u064e\u0629", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson90.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(90);
            words.add(new WordItem(90, "\u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson91.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(91);
            words.add(new WordItem(91, "\u0639\u064e\u0628\u0652\u062f", "Noun", "Lesson - 8a", "8a"));
        }
        if (lesson92.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(92);
            words.add(new WordItem(92, "\u0635\u064e\u0627\u0644\u0650\u062d\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 8a", "8a"));
        }
        // Section 8b: serials 93 to 98, six entries, all labelled "Noun", with "Lesson - 8b" and
        // "8b". Example: completing Lesson93 and Lesson98 only gives completedIds [93, 98] and two
        // rows, 93 first.
        if (lesson93.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(93);
            words.add(new WordItem(93, "\u0647\u0670\u0630\u064e\u0627", "Noun", "Lesson - 8b", "8b"));
        }
        if (lesson94.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(94);
            words.add(new WordItem(94, "\u0647\u0670\u0630\u0650\u0647\u0650", "Noun", "Lesson - 8b", "8b"));
        }
        if (lesson95.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(95);
            words.add(new WordItem(95, "\u0630\u0670\u0644\u0650\u0643\u064e", "Noun", "Lesson - 8b", "8b"));
        }
        if (lesson96.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(96);
            words.add(new WordItem(96, "\u062a\u0650\u0644\u0652\u0643\u064e", "Noun", "Lesson - 8b", "8b"));
        }
        if (lesson97.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(97);
            words.add(new WordItem(97, "\u0647\u0670\u0624\u064f\u0644\u064e\u0627\u0621\u0650", "Noun", "Lesson - 8b", "8b"));
        }
        if (lesson98.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(98);
            words.add(new WordItem(98, "\u0623\u064f\u0648\u0644\u0670\u0626\u0650\u0643\u064e", "Noun", "Lesson - 8b", "8b"));
        }
        // Section 9a: serials 99 to 105, seven entries, six "Noun" and one "Verb" (100), with
        // "Lesson - 9a" and "9a". Serial 100 is the first three-digit serial, and its key is
        // "Lesson100" with no padding.
        if (lesson99.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(99);
            words.add(new WordItem(99, "\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e", "Noun", "Lesson - 9a", "9a"));
        }
        if (lesson100.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(100);
            words.add(new WordItem(100, "\u0635\u064e\u0644\u0651\u0650", "Verb", "Lesson - 9a", "9a"));
        }
        if (lesson101.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(101);
            words.add(new WordItem(101, "\u0622\u0644", "Noun", "Lesson - 9a", "9a"));
        }
        if (lesson102.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(102);
            words.add(new WordItem(102, "\u0643\u064e\u0645\u064e\u0627", "Noun", "Lesson - 9a", "9a"));
        }
        if (lesson103.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(103);
            words.add(new WordItem(103, "\u0627\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0652\u0645", "Noun", "Lesson - 9a", "9a"));
        }
        if (lesson104.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(104);
            words.add(new WordItem(104, "\u062d\u064e\u0645\u0650\u064a\u0652\u062f", "Noun", "Lesson - 9a", "9a"));
        }
        if (lesson105.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(105);
            words.add(new WordItem(105, "\u0645\u064e\u062c\u0650\u064a\u0652\u062f", "Noun", "Lesson - 9a", "9a"));
        }
        // Section 9b: serials 106 to 108, three entries, all labelled "Verb", with "Lesson - 9b"
        // and "9b".
        if (lesson106.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(106);
            words.add(new WordItem(106, "\u0641\u064e\u0639\u064e\u0644\u064e", "Verb", "Lesson - 9b", "9b"));
        }
        if (lesson107.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(107);
            words.add(new WordItem(107, "\u062c\u064e\u0639\u064e\u0644\u064e", "Verb", "Lesson - 9b", "9b"));
        }
        if (lesson108.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(108);
            words.add(new WordItem(108, "\u0641\u064e\u062a\u064e\u062d\u064e", "Verb", "Lesson - 9b", "9b"));
        }
        // Section 10a: serials 109 to 118, ten entries, seven "Noun" and three "Verb" (109, 113
        // and 116), with "Lesson - 10a" and "10a". Lesson codes now have two digits before the
        // letter.
        if (lesson109.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(109);
            words.add(new WordItem(109, "\u0627\u0670\u062a\u0650", "Verb", "Lesson - 10a", "10a"));
        }
        if (lesson110.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(110);
            words.add(new WordItem(110, "\u062f\u064f\u0646\u0652\u064a\u064e\u0627", "Noun", "Lesson - 10a", "10a"));
        }
        if (lesson111.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(111);
            words.add(new WordItem(111, "\u062d\u064e\u0633\u064e\u0646\u064e\u0629", "Noun", "Lesson - 10a", "10a"));
        }
        if (lesson112.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(112);
            words.add(new WordItem(112, "\u0627\u0670\u062e\u0650\u0631\u064e\u0629", "Noun", "Lesson - 10a", "10a"));
        }
        if (lesson113.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(113);
            words.add(new WordItem(113, "\u0642\u0650", "Verb", "Lesson - 10a", "10a"));
        }
        if (lesson114.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(114);
            words.add(new WordItem(114, "\u0639\u064e\u0630\u064e\u0627\u0628", "Noun", "Lesson - 10a", "10a"));
        }
        if (lesson115.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(115);
            words.add(new WordItem(115, "\u0646\u064e\u0627\u0631", "Noun", "Lesson - 10a", "10a"));
        }
        if (lesson116.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(116);
            words.add(new WordItem(116, "\u0623\u064e\u0639\u0650\u0646\u0652", "Verb", "Lesson - 10a", "10a"));
        }
        if (lesson117.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(117);
            words.add(new WordItem(117, "\u0634\u064f\u0643\u0652\u0631", "Noun", "Lesson - 10a", "10a"));
        }
        if (lesson118.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(118);
            words.add(new WordItem(118, "\u062d\u064f\u0633\u0652\u0646", "Noun", "Lesson - 10a", "10a"));
        }
        // Section 10b: serials 119 to 122, four entries, three "Verb" (119, 121, 122) and one
        // "Noun" (120), with "Lesson - 10b" and "10b".
        if (lesson119.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(119);
            words.add(new WordItem(119, "\u0646\u064e\u0635\u064e\u0631\u064e", "Verb", "Lesson - 10b", "10b"));
        }
        if (lesson120.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(120);
            words.add(new WordItem(120, "\u062e\u064e\u0644\u064e\u0642\u064e", "Noun", "Lesson - 10b", "10b"));
        }
        if (lesson121.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(121);
            words.add(new WordItem(121, "\u0630\u064e\u0643\u064e\u0631\u064e", "Verb", "Lesson - 10b", "10b"));
        }
        if (lesson122.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(122);
            words.add(new WordItem(122, "\u0639\u064e\u0628\u064e\u062f\u064e", "Verb", "Lesson - 10b", "10b"));
        }
        // Section 11a: serials 123 to 133, eleven entries: six "Verb" (123 to 125 and 129 to 131),
        // three "Noun" (126, 127, 132) and two "Letter" (128, 133). All are passed "Lesson - 11a"
        // and "11a".
        if (lesson123.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(123);
            words.add(new WordItem(123, "\u0642\u064f\u0644\u0652", "Verb", "Lesson - 11a", "11a"));
        }
        if (lesson124.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(124);
            words.add(new WordItem(124, "\u0642\u064e\u0627\u0644\u064e", "Verb", "Lesson - 11a", "11a"));
        }
        if (lesson125.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(125);
            words.add(new WordItem(125, "\u0642\u064e\u0627\u0644\u064f\u0648\u0652\u0627", "Verb", "Lesson - 11a", "11a"));
        }
        if (lesson126.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(126);
            words.add(new WordItem(126, "\u0627\u064e\u062d\u064e\u062f", "Noun", "Lesson - 11a", "11a"));
        }
        if (lesson127.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(127);
            words.add(new WordItem(127, "\u0635\u064e\u0645\u064e\u062f", "Noun", "Lesson - 11a", "11a"));
        }
        if (lesson128.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(128);
            words.add(new WordItem(128, "\u0644\u064e\u0645\u0652", "Letter", "Lesson - 11a", "11a"));
        }
        if (lesson129.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(129);
            words.add(new WordItem(129, "\u064a\u064e\u0644\u0650\u062f\u0652", "Verb", "Lesson - 11a", "11a"));
        }
        if (lesson130.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(130);
            words.add(new WordItem(130, "\u064a\u064f\u0648\u0652\u0644\u064e\u062f\u064f", "Verb", "Lesson - 11a", "11a"));
        }
        if (lesson131.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(131);
            words.add(new WordItem(131, "\u064a\u064e\u0643\u064f\u0646\u0652", "Verb", "Lesson - 11a", "11a"));
        }
        if (lesson132.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(132);
            words.add(new WordItem(132, "\u0643\u064f\u0641\u064f\u0648\u064b\u0627", "Noun", "Lesson - 11a", "11a"));
        }
        if (lesson133.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(133);
            words.add(new WordItem(133, "\u0644\u064e\u0646\u0652", "Letter", "Lesson - 11a", "11a"));
        }
        // Section 11b: serials 134 to 137, four entries, all labelled "Verb", with "Lesson - 11b"
        // and "11b".
        if (lesson134.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(134);
            words.add(new WordItem(134, "\u0636\u064e\u0631\u064e\u0628\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        if (lesson135.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(135);
            words.add(new WordItem(135, "\u0633\u064e\u0645\u0650\u0639\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        if (lesson136.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(136);
            words.add(new WordItem(136, "\u0639\u064e\u0644\u0650\u0645\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        if (lesson137.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(137);
            words.add(new WordItem(137, "\u0639\u064e\u0645\u0650\u0644\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        // Section 12a: serials 138 to 147, ten entries, eight "Noun" and two "Verb" (143 and 147),
        // with "Lesson - 12a" and "12a".
        if (lesson138.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(138);
            words.add(new WordItem(138, "\u0641\u064e\u0644\u064e\u0642", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson139.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(139);
            words.add(new WordItem(139, "\u0634\u064e\u0631\u0651", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson140.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(140);
            words.add(new WordItem(140, "\u063a\u064e\u0627\u0633\u0650\u0642", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson141.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(141);
            words.add(new WordItem(141, "\u0625\u0650\u0630\u0652", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson142.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(142);
            words.add(new WordItem(142, "\u0625\u0650\u0630\u064e\u0627", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson143.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(143);
            words.add(new WordItem(143, "\u0648\u064e\u0642\u064e\u0628\u064e", "Verb", "Lesson - 12a", "12a"));
        }
        if (lesson144.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(144);
            words.add(new WordItem(144, "\u0646\u064e\u0641\u0651\u064e\u0627\u062b\u064e\u0627\u062a", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson145.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(145);
            words.add(new WordItem(145, "\u0639\u064f\u0642\u064e\u062f", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson146.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(146);
            words.add(new WordItem(146, "\u062d\u064e\u0627\u0633\u0650\u062f", "Noun", "Lesson - 12a", "12a"));
        }
        if (lesson147.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(147);
            words.add(new WordItem(147, "\u062d\u064e\u0633\u064e\u062f\u064e", "Verb", "Lesson - 12a", "12a"));
        }
        // Section 12b: serials 148 to 150, three entries, all labelled "Verb", with "Lesson - 12b"
        // and "12b".
        if (lesson148.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(148);
            words.add(new WordItem(148, "\u064a\u064e\u0641\u0652\u0639\u064e\u0644\u064f", "Verb", "Lesson - 12b", "12b"));
        }
        if (lesson149.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(149);
            words.add(new WordItem(149, "\u064a\u064e\u062c\u0652\u0639\u064e\u0644\u064f", "Verb", "Lesson - 12b", "12b"));
        }
        if (lesson150.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(150);
            words.add(new WordItem(150, "\u064a\u064e\u0641\u0652\u062a\u064e\u062d\u064f", "Verb", "Lesson - 12b", "12b"));
        }
        // Section 13a: serials 151 to 158, eight entries, two "Verb" (151 and 156) and six "Noun",
        // with "Lesson - 13a" and "13a".
        if (lesson151.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(151);
            words.add(new WordItem(151, "\u0645\u064e\u0644\u0650\u0643", "Verb", "Lesson - 13a", "13a"));
        }
        if (lesson152.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(152);
            words.add(new WordItem(152, "\u0627\u0650\u0644\u0670\u0647", "Noun", "Lesson - 13a", "13a"));
        }
        if (lesson153.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(153);
            words.add(new WordItem(153, "\u0648\u064e\u0633\u0652\u0648\u064e\u0627\u0633", "Noun", "Lesson - 13a", "13a"));
        }
        if (lesson154.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(154);
            words.add(new WordItem(154, "\u0635\u064e\u062f\u0652\u0631", "Noun", "Lesson - 13a", "13a"));
        }
        if (lesson155.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(155);
            words.add(new WordItem(155, "\u062e\u064e\u0646\u0651\u064e\u0627\u0633", "Noun", "Lesson - 13a", "13a"));
        }
        if (lesson156.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(156);
            words.add(new WordItem(156, "\u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f", "Verb", "Lesson - 13a", "13a"));
        }
        if (lesson157.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(157);
            words.add(new WordItem(157, "\u0645\u064e\u0644\u064e\u0643", "Noun", "Lesson - 13a", "13a"));
        }
        if (lesson158.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(158);
            words.add(new WordItem(158, "\u062c\u0650\u0646\u0651\u064e\u0629", "Noun", "Lesson - 13a", "13a"));
        }
        // Section 13b: serials 159 to 162, four entries, all labelled "Verb", with "Lesson - 13b"
        // and "13b".
        if (lesson159.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(159);
            words.add(new WordItem(159, "\u064a\u064e\u0646\u0652\u0635\u064f\u0631\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        if (lesson160.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(160);
            words.add(new WordItem(160, "\u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        if (lesson161.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(161);
            words.add(new WordItem(161, "\u064a\u064e\u0630\u0652\u0643\u064f\u0631\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        if (lesson162.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(162);
            words.add(new WordItem(162, "\u064a\u064e\u0639\u0652\u0628\u064f\u062f\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        // Section 14a is the largest: serials 163 to 178, sixteen entries, six "Noun", five "Verb"
        // and five "Letter", with "Lesson - 14a" and "14a". Completing only this section gives
        // sixteen rows and completedIds of 163 through 178 in order.
        if (lesson163.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(163);
            words.add(new WordItem(163, "\u0639\u064e\u0635\u0652\u0631", "Noun", "Lesson - 14a", "14a"));
        }
        if (lesson164.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(164);
            words.add(new WordItem(164, "\u0627\u0650\u0646\u0651\u064e", "Letter", "Lesson - 14a", "14a"));
        }
        if (lesson165.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(165);
            words.add(new WordItem(165, "\u0635\u064e\u0627\u0628\u0650\u0631", "Noun", "Lesson - 14a", "14a"));
        }
        if (lesson166.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(166);
            words.add(new WordItem(166, "\u0625\u0650\u0646\u0652", "Letter", "Lesson - 14a", "14a"));
        }
        if (lesson167.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(167);
            words.add(new WordItem(167, "\u0634\u064e\u0627\u0621\u064e", "Verb", "Lesson - 14a", "14a"));
        }
        if (lesson168.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(168);
            words.add(new WordItem(168, "\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646", "Noun", "Lesson - 14a", "14a"));
        }
        if (lesson169.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(169);
            words.add(new WordItem(169, "\u0644\u064e\u0641\u0650\u064a", "Letter", "Lesson - 14a", "14a"));
        }
        if (lesson170.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(170);
            words.add(new WordItem(170, "\u062e\u064f\u0633\u0652\u0631", "Verb", "Lesson - 14a", "14a"));
        }
        if (lesson171.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(171);
            words.add(new WordItem(171, "\u0627\u0650\u0644\u0651\u064e\u0627", "Letter", "Lesson - 14a", "14a"));
        }
        if (lesson172.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(172);
            words.add(new WordItem(172, "\u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0652\u0627", "Verb", "Lesson - 14a", "14a"));
        }
        if (lesson173.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(173);
            words.add(new WordItem(173, "\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0652\u0627", "Verb", "Lesson - 14a", "14a"));
        }
        if (lesson174.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(174);
            words.add(new WordItem(174, "\u0635\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a", "Noun", "Lesson - 14a", "14a"));
        }
        if (lesson175.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(175);
            words.add(new WordItem(175, "\u062a\u064e\u0648\u064e\u0627\u0635\u064e\u0648\u0652\u0627", "Verb", "Lesson - 14a", "14a"));
        }
        if (lesson176.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(176);
            words.add(new WordItem(176, "\u062d\u064e\u0642\u0651", "Noun", "Lesson - 14a", "14a"));
        }
        if (lesson177.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(177);
            words.add(new WordItem(177, "\u0635\u064e\u0628\u0652\u0631", "Noun", "Lesson - 14a", "14a"));
        }
        if (lesson178.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(178);
            words.add(new WordItem(178, "\u0623\u064e\u0648\u0652", "Letter", "Lesson - 14a", "14a"));
        }
        // Section 14b: serials 179 to 183, five entries, four "Verb" and one "Noun" (182), with
        // "Lesson - 14b" and "14b".
        if (lesson179.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(179);
            words.add(new WordItem(179, "\u064a\u064e\u0636\u0652\u0631\u0650\u0628\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        if (lesson180.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(180);
            words.add(new WordItem(180, "\u064a\u064e\u0633\u0652\u0645\u064e\u0639\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        if (lesson181.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(181);
            words.add(new WordItem(181, "\u064a\u064e\u0639\u0652\u0644\u064e\u0645\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        if (lesson182.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(182);
            words.add(new WordItem(182, "\u0645\u064e\u0627\u0630\u064e\u0627", "Noun", "Lesson - 14b", "14b"));
        }
        if (lesson183.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(183);
            words.add(new WordItem(183, "\u064a\u064e\u0639\u0652\u0645\u064e\u0644\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        // Section 15a: serials 184 to 194, eleven entries, six "Verb" (184, 187, 189, 191, 192,
        // 193) and five "Noun", with "Lesson - 15a" and "15a".
        if (lesson184.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(184);
            words.add(new WordItem(184, "\u062c\u064e\u0627\u0621\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (lesson185.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(185);
            words.add(new WordItem(185, "\u0646\u064e\u0635\u0652\u0631", "Noun", "Lesson - 15a", "15a"));
        }
        if (lesson186.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(186);
            words.add(new WordItem(186, "\u0641\u064e\u062a\u0652\u062d", "Noun", "Lesson - 15a", "15a"));
        }
        if (lesson187.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(187);
            words.add(new WordItem(187, "\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (lesson188.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(188);
            words.add(new WordItem(188, "\u0646\u064e\u0627\u0633", "Noun", "Lesson - 15a", "15a"));
        }
        if (lesson189.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(189);
            words.add(new WordItem(189, "\u064a\u064e\u062f\u0652\u062e\u064f\u0644\u064f\u0648\u0652\u0646\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (lesson190.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(190);
            words.add(new WordItem(190, "\u0641\u064e\u0648\u0652\u062c", "Noun", "Lesson - 15a", "15a"));
        }
        if (lesson191.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(191);
            words.add(new WordItem(191, "\u0633\u064e\u0628\u0651\u0650\u062d\u0652", "Verb", "Lesson - 15a", "15a"));
        }
        if (lesson192.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(192);
            words.add(new WordItem(192, "\u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u0652", "Verb", "Lesson - 15a", "15a"));
        }
        if (lesson193.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(193);
            words.add(new WordItem(193, "\u0643\u064e\u0627\u0646\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (lesson194.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(194);
            words.add(new WordItem(194, "\u062a\u064e\u0648\u0651\u064e\u0627\u0628", "Noun", "Lesson - 15a", "15a"));
        }
        // Section 15b: serials 195 to 197, three entries, all labelled "Verb", with "Lesson - 15b"
        // and "15b".
        if (lesson195.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(195);
            words.add(new WordItem(195, "\u0627\u0650\u0641\u0652\u0639\u064e\u0644\u0652", "Verb", "Lesson - 15b", "15b"));
        }
        if (lesson196.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(196);
            words.add(new WordItem(196, "\u0627\u0650\u0641\u0652\u062a\u064e\u062d\u0652", "Verb", "Lesson - 15b", "15b"));
        }
        if (lesson197.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(197);
            words.add(new WordItem(197, "\u0627\u0650\u062c\u0652\u0639\u064e\u0644\u0652", "Verb", "Lesson - 15b", "15b"));
        }
        // Section 16a: serials 198 to 205, eight entries, three "Noun" (198 to 200) followed by
        // five "Verb" (201 to 205), with "Lesson - 16a" and "16a".
        if (lesson198.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(198);
            words.add(new WordItem(198, "\u064a\u064e\u0627", "Noun", "Lesson - 16a", "16a"));
        }
        if (lesson199.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(199);
            words.add(new WordItem(199, "\u0642\u064e\u0648\u0652\u0645", "Noun", "Lesson - 16a", "16a"));
        }
        if (lesson200.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(200);
            words.add(new WordItem(200, "\u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627", "Noun", "Lesson - 16a", "16a"));
        }
        if (lesson201.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(201);
            words.add(new WordItem(201, "\u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f", "Verb", "Lesson - 16a", "16a"));
        }
        if (lesson202.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(202);
            words.add(new WordItem(202, "\u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0652\u0646\u064e", "Verb", "Lesson - 16a", "16a"));
        }
        if (lesson203.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(203);
            words.add(new WordItem(203, "\u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0652\u0646\u064e", "Verb", "Lesson - 16a", "16a"));
        }
        if (lesson204.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(204);
            words.add(new WordItem(204, "\u0639\u064e\u0627\u0628\u0650\u062f", "Verb", "Lesson - 16a", "16a"));
        }
        if (lesson205.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(205);
            words.add(new WordItem(205, "\u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652", "Verb", "Lesson - 16a", "16a"));
        }
        // Section 16b: serials 206 to 210, five entries, four "Verb" and one "Letter" (210), with
        // "Lesson - 16b" and "16b".
        if (lesson206.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(206);
            words.add(new WordItem(206, "\u0627\u064f\u0646\u0652\u0635\u064f\u0631\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (lesson207.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(207);
            words.add(new WordItem(207, "\u0627\u064f\u0630\u0652\u0643\u064f\u0631\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (lesson208.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(208);
            words.add(new WordItem(208, "\u0627\u064f\u0639\u0652\u0628\u064f\u062f\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (lesson209.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(209);
            words.add(new WordItem(209, "\u0627\u064f\u062e\u0652\u0644\u064f\u0642\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (lesson210.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(210);
            words.add(new WordItem(210, "\u0633\u064e\u0648\u0652\u0641\u064e", "Letter", "Lesson - 16b", "16b"));
        }
        // Section 17a: serials 211 to 222, twelve entries: five "Noun", four "Verb" (212, 215,
        // 217, 220), two "Letter" (221, 222) and one "Letter + Noun" (213). All are passed "Lesson
        // - 17a" and "17a".
        if (lesson211.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(211);
            words.add(new WordItem(211, "\u0643\u0650\u062a\u064e\u0627\u0628", "Noun", "Lesson - 17a", "17a"));
        }
        if (lesson212.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(212);
            words.add(new WordItem(212, "\u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u064e\u0627", "Verb", "Lesson - 17a", "17a"));
        }
        if (lesson213.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(213);
            words.add(new WordItem(213, "\u0627\u0650\u0644\u064e\u064a\u0652\u0643\u064e", "Letter + Noun", "Lesson - 17a", "17a"));
        }
        if (lesson214.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(214);
            words.add(new WordItem(214, "\u0645\u064f\u0628\u064e\u0627\u0631\u064e\u0643", "Noun", "Lesson - 17a", "17a"));
        }
        if (lesson215.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(215);
            words.add(new WordItem(215, "\u0644\u0651\u0650\u064a\u064e\u062f\u0651\u064e\u0628\u0651\u064e\u0631\u064f\u0648\u0652\u06e4\u0627", "Verb", "Lesson - 17a", "17a"));
        }
        if (lesson216.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(216);
            words.add(new WordItem(216, "\u0627\u0670\u064a\u064e\u0629", "Noun", "Lesson - 17a", "17a"));
        }
        if (lesson217.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(217);
            words.add(new WordItem(217, "\u0644\u0650\u064a\u064e\u062a\u064e\u0630\u064e\u0643\u0651\u064e\u0631\u064e", "Verb", "Lesson - 17a", "17a"));
        }
        if (lesson218.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(218);
            words.add(new WordItem(218, "\u0623\u064f\u0648\u0644\u064f\u0648", "Noun", "Lesson - 17a", "17a"));
        }
        if (lesson219.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(219);
            words.add(new WordItem(219, "\u0627\u064e\u0644\u0652\u0628\u064e\u0627\u0628", "Noun", "Lesson - 17a", "17a"));
        }
        if (lesson220.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(220);
            words.add(new WordItem(220, "\u0628\u064e\u0644\u0651\u0650\u063a\u064f\u0648\u0652\u0627", "Verb", "Lesson - 17a", "17a"));
        }
        if (lesson221.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(221);
            words.add(new WordItem(221, "\u0639\u064e\u0646\u0651\u0650\u064a\u0652", "Letter", "Lesson - 17a", "17a"));
        }
        if (lesson222.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(222);
            words.add(new WordItem(222, "\u0644\u064e\u0648\u0652", "Letter", "Lesson - 17a", "17a"));
        }
        // Section 17b: serials 223 to 226, four entries, all labelled "Verb", with "Lesson - 17b"
        // and "17b".
        if (lesson223.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(223);
            words.add(new WordItem(223, "\u0627\u0650\u0636\u0652\u0631\u0650\u0628\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        if (lesson224.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(224);
            words.add(new WordItem(224, "\u0627\u0650\u0633\u0652\u0645\u064e\u0639\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        if (lesson225.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(225);
            words.add(new WordItem(225, "\u0639\u0652\u0644\u064e\u0645\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        if (lesson226.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(226);
            words.add(new WordItem(226, "\u0627\u0650\u0639\u0652\u0645\u064e\u0644\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        // Section 18a: serials 227 to 234, eight entries, three "Verb" (227, 230, 231) and five
        // "Noun", with "Lesson - 18a" and "18a".
        if (lesson227.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(227);
            words.add(new WordItem(227, "\u064a\u064e\u0633\u0651\u064e\u0631\u0652\u0646\u064e\u0627", "Verb", "Lesson - 18a", "18a"));
        }
        if (lesson228.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(228);
            words.add(new WordItem(228, "\u0642\u064f\u0631\u0652\u0627\u0670\u0646", "Noun", "Lesson - 18a", "18a"));
        }
        if (lesson229.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(229);
            words.add(new WordItem(229, "\u0630\u0650\u0643\u0652\u0631", "Noun", "Lesson - 18a", "18a"));
        }
        if (lesson230.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(230);
            words.add(new WordItem(230, "\u062a\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e", "Verb", "Lesson - 18a", "18a"));
        }
        if (lesson231.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(231);
            words.add(new WordItem(231, "\u0639\u064e\u0644\u0651\u064e\u0645\u064e", "Verb", "Lesson - 18a", "18a"));
        }
        if (lesson232.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(232);
            words.add(new WordItem(232, "\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627", "Noun", "Lesson - 18a", "18a"));
        }
        if (lesson233.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(233);
            words.add(new WordItem(233, "\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644", "Noun", "Lesson - 18a", "18a"));
        }
        if (lesson234.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(234);
            words.add(new WordItem(234, "\u0646\u0650\u064a\u0651\u064e\u0627\u062a", "Noun", "Lesson - 18a", "18a"));
        }
        // Section 18b: serials 235 to 240, six entries, all labelled "Noun", with "Lesson - 18b"
        // and "18b".
        if (lesson235.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(235);
            words.add(new WordItem(235, "\u0641\u064e\u0627\u0639\u0650\u0644", "Noun", "Lesson - 18b", "18b"));
        }
        if (lesson236.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(236);
            words.add(new WordItem(236, "\u062c\u064e\u0627\u0639\u0650\u0644", "Noun", "Lesson - 18b", "18b"));
        }
        if (lesson237.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(237);
            words.add(new WordItem(237, "\u0641\u064e\u0627\u062a\u0650\u062d\u0652", "Noun", "Lesson - 18b", "18b"));
        }
        if (lesson238.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(238);
            words.add(new WordItem(238, "\u0646\u064e\u0627\u0635\u0650\u0631", "Noun", "Lesson - 18b", "18b"));
        }
        if (lesson239.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(239);
            words.add(new WordItem(239, "\u062e\u064e\u0627\u0644\u0650\u0642", "Noun", "Lesson - 18b", "18b"));
        }
        if (lesson240.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(240);
            words.add(new WordItem(240, "\u0630\u064e\u0627\u0643\u0650\u0631\u0652", "Noun", "Lesson - 18b", "18b"));
        }
        // Section 19a: serials 241 to 247, seven entries, one "Verb" (241) and six "Noun", with
        // "Lesson - 19a" and "19a".
        if (lesson241.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(241);
            words.add(new WordItem(241, "\u0632\u0650\u062f\u0652", "Verb", "Lesson - 19a", "19a"));
        }
        if (lesson242.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(242);
            words.add(new WordItem(242, "\u0639\u0650\u0644\u0652\u0645\u064b\u0627", "Noun", "Lesson - 19a", "19a"));
        }
        if (lesson243.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(243);
            words.add(new WordItem(243, "\u0627\u064e\u0644\u0651\u064e\u0630\u0650\u0649", "Noun", "Lesson - 19a", "19a"));
        }
        if (lesson244.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(244);
            words.add(new WordItem(244, "\u0623\u064e\u064a\u0651\u064f\u0643\u064f\u0645\u0652", "Noun", "Lesson - 19a", "19a"));
        }
        if (lesson245.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(245);
            words.add(new WordItem(245, "\u062d\u064e\u0633\u064e\u0646", "Noun", "Lesson - 19a", "19a"));
        }
        if (lesson246.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(246);
            words.add(new WordItem(246, "\u0623\u064e\u062d\u0652\u0633\u064e\u0646", "Noun", "Lesson - 19a", "19a"));
        }
        if (lesson247.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(247);
            words.add(new WordItem(247, "\u0639\u064e\u0645\u064e\u0644\u064b\u0627", "Noun", "Lesson - 19a", "19a"));
        }
        // Section 19b, the last: serials 248 to 252, five entries, all labelled "Noun", with
        // "Lesson - 19b" and "19b".
        if (lesson248.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(248);
            words.add(new WordItem(248, "\u0639\u064e\u0627\u0628\u0650\u062f", "Noun", "Lesson - 19b", "19b"));
        }
        if (lesson249.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(249);
            words.add(new WordItem(249, "\u0636\u064e\u0627\u0631\u0650\u0628", "Noun", "Lesson - 19b", "19b"));
        }
        if (lesson250.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(250);
            words.add(new WordItem(250, "\u0633\u064e\u0627\u0645\u0650\u0639", "Noun", "Lesson - 19b", "19b"));
        }
        if (lesson251.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(251);
            words.add(new WordItem(251, "\u0639\u064e\u0627\u0644\u0650\u0645", "Noun", "Lesson - 19b", "19b"));
        }
        // Final block. With every flag set to "Completed", the walk ends with 252 rows and
        // completedIds holding 1 through 252 in order, which Gson saves as one JSON array.
        if (lesson252.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(252);
            words.add(new WordItem(252, "\u0639\u064e\u0627\u0645\u0650\u0644", "Noun", "Lesson - 19b", "19b"));
        }

        // Built after the walk, so it wraps the filled list. Reassigning the field means the
        // search listener, which reads adapter each time it runs, filters this instance and not
        // the first one.
        adapter = new WordListAdapter(getContext(), words);
        // Saved before the adapter is attached. If no flag matched, completedIds is empty, Gson
        // writes "[]", and that overwrites any earlier value under the key.
        saveCompletedIds(completedIds, "completedSerialNo");
        // Setting the adapter again replaces the first one attached earlier in this method.
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Called because setHasOptionsMenu(true) was set in onCreateView. It inflates the menu, finds
     * the search item and connects its SearchView to the adapter's filter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // R.menu.menu must contain an item with id app_bar_search whose action view is an
        // android.widget.SearchView. Otherwise findItem returns null, or the cast below fails.
        inflater.inflate(R.menu.menu, menu);
        // The SearchManager supplies the searchable configuration registered for the host
        // activity, looked up by its component name below.
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);


        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        // The cast must match the widget the menu declares. The result is kept in the searchView
        // field.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE lifts the SearchView's width cap, so the expanded box can use the
        // whole action bar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);


        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Submit applies the same filter as typing, so the visible rows match the final text.
            // Returning false leaves the SearchView's own submit handling in place.
            @Override

            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                return false;
            }

            // Called on every edit, including clearing the box, so an empty query is also passed
            // to the filter. The adapter's filter decides what an empty query shows.
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(query);
                // false leaves the SearchView's default handling of the text change in place.
                return false;

            }

        });
    }

    /**
     * Serializes the list with Gson and stores the JSON under key in the default
     * SharedPreferences, replacing any earlier value. Example: [3, 5] is stored as the string
     * "[3,5]", and an empty list as "[]".
     */
    public void saveCompletedIds(ArrayList<Integer> completedIds, String key) {
        // A fresh editor on the same default preferences that onCreateView reads the lesson flags
        // from.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        Gson gson = new Gson();

        // Gson writes an ArrayList<Integer> as a plain JSON array of numbers, in list order.
        String json = gson.toJson(completedIds);
        editor.putString(key, json);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The caller does not wait, and a later read in this process already sees the new value.
        editor.apply();
    }

    /**
     * Reports the search item as handled and every other item as not handled. For the search item,
     * nothing else is done here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.app_bar_search) {
            // true ends dispatch of the search item, so no other handler receives it.
            return true;
        }

        // false leaves any other item to be offered to other handlers.
        return false;
    }

    /**
     * Returns false without reading the text. Filtering is done by the anonymous listener set on
     * the SearchView in onCreateOptionsMenu.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Like onQueryTextSubmit here, it does no filtering and returns false.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

}
