/*
 * Shows a searchable, scrollable list of Arabic vocabulary words grouped by lesson code, and wires
 * a search box in the action bar to filter that list as the user types. When the view is created,
 * one stored string per word is read from the default SharedPreferences and built into a list of
 * 252 Lesson entries. That list is handed to a LessonAdapter on a fast-scroll RecyclerView. Later,
 * the options menu builds a SearchView whose listener passes each query to that adapter's filter.
 * onAttach must run first, because it stores the Context that view creation, preference reading
 * and analytics setup depend on. setHasOptionsMenu must also run, or the menu and search never
 * appear.
 */
package app.lesson;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsTracker;

import com.app.understandqurantvocabulary.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment declares SearchView.OnQueryTextListener itself, but the search box built in
 * onCreateOptionsMenu is given a separate anonymous listener. That anonymous listener does the
 * filtering, while the interface methods at the end of this class only return false.
 */
public class LessonsFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Holds the inflated layout returned from onCreateView. The list, image and recycler lookups
     * below all search inside this view.
     */
    public View rootView;
    /**
     * Fast-scroll recycler from the alphabets index library, configured with an index bar and
     * given the lesson adapter during view creation.
     */
    public IndexFastScrollRecyclerView recyclerView;
    /**
     * The full vocabulary list. It is rebuilt from scratch on every onCreateView, so a recreated
     * view also re-reads the preference values.
     */
    public List<Lesson> words;
    /**
     * The adapter currently attached to the recycler. The search listener reads this field at
     * query time, so queries go to whichever adapter onCreateView assigned last.
     */
    public LessonAdapter adapter;
    /**
     * Image shown for an empty result. It is set to GONE during view creation, and no other line
     * in this class changes its visibility.
     */
    public ImageView noDataImage;
    /**
     * Context captured in onAttach and used for preferences, analytics and adapters. It stays
     * non-null from attach onward, since the class never clears it.
     */
    public Context context;
    /**
     * The SearchView taken from the inflated menu. It is reassigned each time onCreateOptionsMenu
     * runs.
     */
    public SearchView searchView;

    /**
     * Attach happens before onCreate and onCreateView in the fragment lifecycle. Storing the
     * Context here therefore guarantees the field is set when onCreateView reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in a field so later callbacks can use the same Context without calling getContext,
        // which returns null once the fragment detaches.
        this.context = context;
    }

    /**
     * Builds the whole screen in one pass, in this order: inflate the layout, start analytics, set
     * the title, read 252 preference strings, configure the recycler, then fill the word list and
     * attach the adapter. The view returned is also kept in rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false as the last argument lets the fragment framework add the view to the
        // container itself. Attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_lessons_list, container, false);
        // Analytics is initialised with the attached Context and a fixed id string literal on
        // every view creation, not just once per process. Any repeat-call behaviour belongs to
        // AnalyticsTracker.
        AnalyticsTracker.init(context, "YOUR_APP_ID");

        // This runs only on API 19 and above. requireNonNull throws NullPointerException if getActivity()
        // returns null, and the cast throws ClassCastException unless the host is an
        // AppCompatActivity.
        if ((Build.VERSION.SDK_INT) >= (Build.VERSION_CODES.KITKAT))
            ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle("Home");

        // taking data from Sharedpreference
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // getString returns the default "" whenever the key is absent, so a word never saved
        // produces an empty string rather than null. If a value of another type was stored under a
        // Lesson key, getString throws ClassCastException and view creation fails. The values are
        // read once here; later writes show only after the view is created again.
        String Lesson1 = sharedpreferences.getString("Lesson1", "");
        String Lesson2 = sharedpreferences.getString("Lesson2", "");
        String Lesson3 = sharedpreferences.getString("Lesson3", "");
        String Lesson4 = sharedpreferences.getString("Lesson4", "");
        String Lesson5 = sharedpreferences.getString("Lesson5", "");
        String Lesson6 = sharedpreferences.getString("Lesson6", "");
        String Lesson7 = sharedpreferences.getString("Lesson7", "");
        String Lesson8 = sharedpreferences.getString("Lesson8", "");
        String Lesson9 = sharedpreferences.getString("Lesson9", "");
        String Lesson10 = sharedpreferences.getString("Lesson10", "");
        String Lesson11 = sharedpreferences.getString("Lesson11", "");
        String Lesson12 = sharedpreferences.getString("Lesson12", "");
        String Lesson13 = sharedpreferences.getString("Lesson13", "");
        String Lesson14 = sharedpreferences.getString("Lesson14", "");
        String Lesson15 = sharedpreferences.getString("Lesson15", "");
        String Lesson16 = sharedpreferences.getString("Lesson16", "");
        String Lesson17 = sharedpreferences.getString("Lesson17", "");
        String Lesson18 = sharedpreferences.getString("Lesson18", "");
        String Lesson19 = sharedpreferences.getString("Lesson19", "");
        String Lesson20 = sharedpreferences.getString("Lesson20", "");
        String Lesson21 = sharedpreferences.getString("Lesson21", "");
        String Lesson22 = sharedpreferences.getString("Lesson22", "");
        String Lesson23 = sharedpreferences.getString("Lesson23", "");
        String Lesson24 = sharedpreferences.getString("Lesson24", "");
        String Lesson25 = sharedpreferences.getString("Lesson25", "");
        String Lesson26 = sharedpreferences.getString("Lesson26", "");
        String Lesson27 = sharedpreferences.getString("Lesson27", "");
        String Lesson28 = sharedpreferences.getString("Lesson28", "");
        String Lesson29 = sharedpreferences.getString("Lesson29", "");
        String Lesson30 = sharedpreferences.getString("Lesson30", "");
        String Lesson31 = sharedpreferences.getString("Lesson31", "");
        String Lesson32 = sharedpreferences.getString("Lesson32", "");
        String Lesson33 = sharedpreferences.getString("Lesson33", "");
        String Lesson34 = sharedpreferences.getString("Lesson34", "");
        String Lesson35 = sharedpreferences.getString("Lesson35", "");
        String Lesson36 = sharedpreferences.getString("Lesson36", "");
        String Lesson37 = sharedpreferences.getString("Lesson37", "");
        String Lesson38 = sharedpreferences.getString("Lesson38", "");
        String Lesson39 = sharedpreferences.getString("Lesson39", "");
        String Lesson40 = sharedpreferences.getString("Lesson40", "");
        String Lesson41 = sharedpreferences.getString("Lesson41", "");
        String Lesson42 = sharedpreferences.getString("Lesson42", "");
        String Lesson43 = sharedpreferences.getString("Lesson43", "");
        String Lesson44 = sharedpreferences.getString("Lesson44", "");
        String Lesson45 = sharedpreferences.getString("Lesson45", "");
        String Lesson46 = sharedpreferences.getString("Lesson46", "");
        String Lesson47 = sharedpreferences.getString("Lesson47", "");
        String Lesson48 = sharedpreferences.getString("Lesson48", "");
        String Lesson49 = sharedpreferences.getString("Lesson49", "");
        String Lesson50 = sharedpreferences.getString("Lesson50", "");
        String Lesson51 = sharedpreferences.getString("Lesson51", "");
        String Lesson52 = sharedpreferences.getString("Lesson52", "");
        String Lesson53 = sharedpreferences.getString("Lesson53", "");
        String Lesson54 = sharedpreferences.getString("Lesson54", "");
        String Lesson55 = sharedpreferences.getString("Lesson55", "");
        String Lesson56 = sharedpreferences.getString("Lesson56", "");
        String Lesson57 = sharedpreferences.getString("Lesson57", "");
        String Lesson58 = sharedpreferences.getString("Lesson58", "");
        String Lesson59 = sharedpreferences.getString("Lesson59", "");
        String Lesson60 = sharedpreferences.getString("Lesson60", "");
        String Lesson61 = sharedpreferences.getString("Lesson61", "");
        String Lesson62 = sharedpreferences.getString("Lesson62", "");
        String Lesson63 = sharedpreferences.getString("Lesson63", "");
        String Lesson64 = sharedpreferences.getString("Lesson64", "");
        String Lesson65 = sharedpreferences.getString("Lesson65", "");
        String Lesson66 = sharedpreferences.getString("Lesson66", "");
        String Lesson67 = sharedpreferences.getString("Lesson67", "");
        String Lesson68 = sharedpreferences.getString("Lesson68", "");
        String Lesson69 = sharedpreferences.getString("Lesson69", "");
        String Lesson70 = sharedpreferences.getString("Lesson70", "");
        String Lesson71 = sharedpreferences.getString("Lesson71", "");
        String Lesson72 = sharedpreferences.getString("Lesson72", "");
        String Lesson73 = sharedpreferences.getString("Lesson73", "");
        String Lesson74 = sharedpreferences.getString("Lesson74", "");
        String Lesson75 = sharedpreferences.getString("Lesson75", "");
        String Lesson76 = sharedpreferences.getString("Lesson76", "");
        String Lesson77 = sharedpreferences.getString("Lesson77", "");
        String Lesson78 = sharedpreferences.getString("Lesson78", "");
        String Lesson79 = sharedpreferences.getString("Lesson79", "");
        String Lesson80 = sharedpreferences.getString("Lesson80", "");
        String Lesson81 = sharedpreferences.getString("Lesson81", "");
        String Lesson82 = sharedpreferences.getString("Lesson82", "");
        String Lesson83 = sharedpreferences.getString("Lesson83", "");
        String Lesson84 = sharedpreferences.getString("Lesson84", "");
        String Lesson85 = sharedpreferences.getString("Lesson85", "");
        String Lesson86 = sharedpreferences.getString("Lesson86", "");
        String Lesson87 = sharedpreferences.getString("Lesson87", "");
        String Lesson88 = sharedpreferences.getString("Lesson88", "");
        String Lesson89 = sharedpreferences.getString("Lesson89", "");
        String Lesson90 = sharedpreferences.getString("Lesson90", "");
        String Lesson91 = sharedpreferences.getString("Lesson91", "");
        String Lesson92 = sharedpreferences.getString("Lesson92", "");
        String Lesson93 = sharedpreferences.getString("Lesson93", "");
        String Lesson94 = sharedpreferences.getString("Lesson94", "");
        String Lesson95 = sharedpreferences.getString("Lesson95", "");
        String Lesson96 = sharedpreferences.getString("Lesson96", "");
        String Lesson97 = sharedpreferences.getString("Lesson97", "");
        String Lesson98 = sharedpreferences.getString("Lesson98", "");
        String Lesson99 = sharedpreferences.getString("Lesson99", "");
        // Key names are "Lesson" plus the decimal number with no padding, so this entry reads
        // "Lesson100", not "Lesson0100". Any code writing these values must use the same spelling.
        String Lesson100 = sharedpreferences.getString("Lesson100", "");
        String Lesson101 = sharedpreferences.getString("Lesson101", "");
        String Lesson102 = sharedpreferences.getString("Lesson102", "");
        String Lesson103 = sharedpreferences.getString("Lesson103", "");
        String Lesson104 = sharedpreferences.getString("Lesson104", "");
        String Lesson105 = sharedpreferences.getString("Lesson105", "");
        String Lesson106 = sharedpreferences.getString("Lesson106", "");
        String Lesson107 = sharedpreferences.getString("Lesson107", "");
        String Lesson108 = sharedpreferences.getString("Lesson108", "");
        String Lesson109 = sharedpreferences.getString("Lesson109", "");
        String Lesson110 = sharedpreferences.getString("Lesson110", "");
        String Lesson111 = sharedpreferences.getString("Lesson111", "");
        String Lesson112 = sharedpreferences.getString("Lesson112", "");
        String Lesson113 = sharedpreferences.getString("Lesson113", "");
        String Lesson114 = sharedpreferences.getString("Lesson114", "");
        String Lesson115 = sharedpreferences.getString("Lesson115", "");
        String Lesson116 = sharedpreferences.getString("Lesson116", "");
        String Lesson117 = sharedpreferences.getString("Lesson117", "");
        String Lesson118 = sharedpreferences.getString("Lesson118", "");
        String Lesson119 = sharedpreferences.getString("Lesson119", "");
        String Lesson120 = sharedpreferences.getString("Lesson120", "");
        String Lesson121 = sharedpreferences.getString("Lesson121", "");
        String Lesson122 = sharedpreferences.getString("Lesson122", "");
        String Lesson123 = sharedpreferences.getString("Lesson123", "");
        String Lesson124 = sharedpreferences.getString("Lesson124", "");
        String Lesson125 = sharedpreferences.getString("Lesson125", "");
        String Lesson126 = sharedpreferences.getString("Lesson126", "");
        String Lesson127 = sharedpreferences.getString("Lesson127", "");
        String Lesson128 = sharedpreferences.getString("Lesson128", "");
        String Lesson129 = sharedpreferences.getString("Lesson129", "");
        String Lesson130 = sharedpreferences.getString("Lesson130", "");
        String Lesson131 = sharedpreferences.getString("Lesson131", "");
        String Lesson132 = sharedpreferences.getString("Lesson132", "");
        String Lesson133 = sharedpreferences.getString("Lesson133", "");
        String Lesson134 = sharedpreferences.getString("Lesson134", "");
        String Lesson135 = sharedpreferences.getString("Lesson135", "");
        String Lesson136 = sharedpreferences.getString("Lesson136", "");
        String Lesson137 = sharedpreferences.getString("Lesson137", "");
        String Lesson138 = sharedpreferences.getString("Lesson138", "");
        String Lesson139 = sharedpreferences.getString("Lesson139", "");
        String Lesson140 = sharedpreferences.getString("Lesson140", "");
        String Lesson141 = sharedpreferences.getString("Lesson141", "");
        String Lesson142 = sharedpreferences.getString("Lesson142", "");
        String Lesson143 = sharedpreferences.getString("Lesson143", "");
        String Lesson144 = sharedpreferences.getString("Lesson144", "");
        String Lesson145 = sharedpreferences.getString("Lesson145", "");
        String Lesson146 = sharedpreferences.getString("Lesson146", "");
        String Lesson147 = sharedpreferences.getString("Lesson147", "");
        String Lesson148 = sharedpreferences.getString("Lesson148", "");
        String Lesson149 = sharedpreferences.getString("Lesson149", "");
        String Lesson150 = sharedpreferences.getString("Lesson150", "");
        String Lesson151 = sharedpreferences.getString("Lesson151", "");
        String Lesson152 = sharedpreferences.getString("Lesson152", "");
        String Lesson153 = sharedpreferences.getString("Lesson153", "");
        String Lesson154 = sharedpreferences.getString("Lesson154", "");
        String Lesson155 = sharedpreferences.getString("Lesson155", "");
        String Lesson156 = sharedpreferences.getString("Lesson156", "");
        String Lesson157 = sharedpreferences.getString("Lesson157", "");
        String Lesson158 = sharedpreferences.getString("Lesson158", "");
        String Lesson159 = sharedpreferences.getString("Lesson159", "");
        String Lesson160 = sharedpreferences.getString("Lesson160", "");
        String Lesson161 = sharedpreferences.getString("Lesson161", "");
        String Lesson162 = sharedpreferences.getString("Lesson162", "");
        String Lesson163 = sharedpreferences.getString("Lesson163", "");
        String Lesson164 = sharedpreferences.getString("Lesson164", "");
        String Lesson165 = sharedpreferences.getString("Lesson165", "");
        String Lesson166 = sharedpreferences.getString("Lesson166", "");
        String Lesson167 = sharedpreferences.getString("Lesson167", "");
        String Lesson168 = sharedpreferences.getString("Lesson168", "");
        String Lesson169 = sharedpreferences.getString("Lesson169", "");
        String Lesson170 = sharedpreferences.getString("Lesson170", "");
        String Lesson171 = sharedpreferences.getString("Lesson171", "");
        String Lesson172 = sharedpreferences.getString("Lesson172", "");
        String Lesson173 = sharedpreferences.getString("Lesson173", "");
        String Lesson174 = sharedpreferences.getString("Lesson174", "");
        String Lesson175 = sharedpreferences.getString("Lesson175", "");
        String Lesson176 = sharedpreferences.getString("Lesson176", "");
        String Lesson177 = sharedpreferences.getString("Lesson177", "");
        String Lesson178 = sharedpreferences.getString("Lesson178", "");
        String Lesson179 = sharedpreferences.getString("Lesson179", "");
        String Lesson180 = sharedpreferences.getString("Lesson180", "");
        String Lesson181 = sharedpreferences.getString("Lesson181", "");
        String Lesson182 = sharedpreferences.getString("Lesson182", "");
        String Lesson183 = sharedpreferences.getString("Lesson183", "");
        String Lesson184 = sharedpreferences.getString("Lesson184", "");
        String Lesson185 = sharedpreferences.getString("Lesson185", "");
        String Lesson186 = sharedpreferences.getString("Lesson186", "");
        String Lesson187 = sharedpreferences.getString("Lesson187", "");
        String Lesson188 = sharedpreferences.getString("Lesson188", "");
        String Lesson189 = sharedpreferences.getString("Lesson189", "");
        String Lesson190 = sharedpreferences.getString("Lesson190", "");
        String Lesson191 = sharedpreferences.getString("Lesson191", "");
        String Lesson192 = sharedpreferences.getString("Lesson192", "");
        String Lesson193 = sharedpreferences.getString("Lesson193", "");
        String Lesson194 = sharedpreferences.getString("Lesson194", "");
        String Lesson195 = sharedpreferences.getString("Lesson195", "");
        String Lesson196 = sharedpreferences.getString("Lesson196", "");
        String Lesson197 = sharedpreferences.getString("Lesson197", "");
        String Lesson198 = sharedpreferences.getString("Lesson198", "");
        String Lesson199 = sharedpreferences.getString("Lesson199", "");
        String Lesson200 = sharedpreferences.getString("Lesson200", "");
        String Lesson201 = sharedpreferences.getString("Lesson201", "");
        String Lesson202 = sharedpreferences.getString("Lesson202", "");
        String Lesson203 = sharedpreferences.getString("Lesson203", "");
        String Lesson204 = sharedpreferences.getString("Lesson204", "");
        String Lesson205 = sharedpreferences.getString("Lesson205", "");
        String Lesson206 = sharedpreferences.getString("Lesson206", "");
        String Lesson207 = sharedpreferences.getString("Lesson207", "");
        String Lesson208 = sharedpreferences.getString("Lesson208", "");
        String Lesson209 = sharedpreferences.getString("Lesson209", "");
        String Lesson210 = sharedpreferences.getString("Lesson210", "");
        String Lesson211 = sharedpreferences.getString("Lesson211", "");
        String Lesson212 = sharedpreferences.getString("Lesson212", "");
        String Lesson213 = sharedpreferences.getString("Lesson213", "");
        String Lesson214 = sharedpreferences.getString("Lesson214", "");
        String Lesson215 = sharedpreferences.getString("Lesson215", "");
        String Lesson216 = sharedpreferences.getString("Lesson216", "");
        String Lesson217 = sharedpreferences.getString("Lesson217", "");
        String Lesson218 = sharedpreferences.getString("Lesson218", "");
        String Lesson219 = sharedpreferences.getString("Lesson219", "");
        String Lesson220 = sharedpreferences.getString("Lesson220", "");
        String Lesson221 = sharedpreferences.getString("Lesson221", "");
        String Lesson222 = sharedpreferences.getString("Lesson222", "");
        String Lesson223 = sharedpreferences.getString("Lesson223", "");
        String Lesson224 = sharedpreferences.getString("Lesson224", "");
        String Lesson225 = sharedpreferences.getString("Lesson225", "");
        String Lesson226 = sharedpreferences.getString("Lesson226", "");
        String Lesson227 = sharedpreferences.getString("Lesson227", "");
        String Lesson228 = sharedpreferences.getString("Lesson228", "");
        String Lesson229 = sharedpreferences.getString("Lesson229", "");
        String Lesson230 = sharedpreferences.getString("Lesson230", "");
        String Lesson231 = sharedpreferences.getString("Lesson231", "");
        String Lesson232 = sharedpreferences.getString("Lesson232", "");
        String Lesson233 = sharedpreferences.getString("Lesson233", "");
        String Lesson234 = sharedpreferences.getString("Lesson234", "");
        String Lesson235 = sharedpreferences.getString("Lesson235", "");
        String Lesson236 = sharedpreferences.getString("Lesson236", "");
        String Lesson237 = sharedpreferences.getString("Lesson237", "");
        String Lesson238 = sharedpreferences.getString("Lesson238", "");
        String Lesson239 = sharedpreferences.getString("Lesson239", "");
        String Lesson240 = sharedpreferences.getString("Lesson240", "");
        String Lesson241 = sharedpreferences.getString("Lesson241", "");
        String Lesson242 = sharedpreferences.getString("Lesson242", "");
        String Lesson243 = sharedpreferences.getString("Lesson243", "");
        String Lesson244 = sharedpreferences.getString("Lesson244", "");
        String Lesson245 = sharedpreferences.getString("Lesson245", "");
        String Lesson246 = sharedpreferences.getString("Lesson246", "");
        String Lesson247 = sharedpreferences.getString("Lesson247", "");
        String Lesson248 = sharedpreferences.getString("Lesson248", "");
        String Lesson249 = sharedpreferences.getString("Lesson249", "");
        String Lesson250 = sharedpreferences.getString("Lesson250", "");
        String Lesson251 = sharedpreferences.getString("Lesson251", "");
        // Last key read. The numbers run without gaps from 1 to 252, and the list entry with id N
        // takes the local LessonN. For example, id 215 receives the value stored under
        // "Lesson215".
        String Lesson252 = sharedpreferences.getString("Lesson252", "");


        // Looked up in rootView, so the layout fragment_lessons_list must contain a view with id
        // no_data_found. Otherwise findViewById returns null and the next line throws
        // NullPointerException.
        noDataImage = rootView.findViewById(R.id.no_data_found);
        // Starts hidden, so a freshly created view shows the list rather than the empty-state
        // image.
        noDataImage.setVisibility(View.GONE);


        // Without this flag the host activity never calls onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment. No search box would then be created, and the
        // adapter's filter would never be called.
        setHasOptionsMenu(true);
        // The layout must declare this id as an IndexFastScrollRecyclerView; a different view
        // class there makes the assignment fail with ClassCastException.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Width and text size of the side index bar go straight to the library. Their units are
        // whatever the library defines for these setters.
        recyclerView.setIndexbarWidth(65);
        recyclerView.setIndexTextSize(8);
        // The recycler is made visible explicitly, regardless of the visibility set in the layout
        // file.
        recyclerView.setVisibility(View.VISIBLE);


        // A LinearLayoutManager built with only a Context lays rows out vertically. getContext
        // here returns the same attached Context that onAttach stored.
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        // The divider takes its orientation from the layout manager, so divider lines always run
        // between rows. If the layout manager's orientation changes, the divider follows without a
        // separate edit.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                lm.getOrientation()
        );
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new LessonAdapter(context, words);
        recyclerView.setAdapter(adapter);

        // A new list is created each time, and add order is list order. Entries go in ascending id
        // and ascending lesson code from 1a to 19b, so the groups appear as contiguous runs. For
        // example, ids 1 to 5 are group 1a and ids 6 to 12 are group 1b.
        words = new ArrayList<>();
        // Lesson arguments in order: numeric id, the Arabic word, a part-of-speech label ("Noun",
        // "Verb", "Letter" or "Letter + Noun"), a display label that is "Lesson - " plus the code,
        // the preference string read under the key matching the id, and the bare lesson code.
        words.add(new Lesson(1, "اَعُوْذ", "Verb", "Lesson - 1a", Lesson1,"1a"));
        words.add(new Lesson(2, "اللّه", "Noun", "Lesson - 1a", Lesson2,"1a"));
        // This word appears again with id 58 in group 5b. The entries are told apart by id and
        // preference key, not by word text.
        words.add(new Lesson(3, "مِنْ", "Letter", "Lesson - 1a", Lesson3,"1a"));
        words.add(new Lesson(4, "شَيْطَان", "Noun", "Lesson - 1a", Lesson4,"1a"));
        words.add(new Lesson(5, "رَجِيْم", "Noun", "Lesson - 1a", Lesson5,"1a"));
        words.add(new Lesson(6, "هُوَ", "Noun", "Lesson - 1b", Lesson6,"1b"));
        words.add(new Lesson(7, "هُمْ", "Noun", "Lesson - 1b", Lesson7,"1b"));
        words.add(new Lesson(8, "أَنْتَ", "Noun", "Lesson - 1b", Lesson8,"1b"));
        words.add(new Lesson(9, "أَنَا", "Noun", "Lesson - 1b", Lesson9,"1b"));
        words.add(new Lesson(10, "أَنْتُمْ", "Noun", "Lesson - 1b", Lesson10,"1b"));
        words.add(new Lesson(11, "نَحْنُ", "Noun", "Lesson - 1b", Lesson11,"1b"));
        words.add(new Lesson(12, "مَنْ", "Noun", "Lesson - 1b", Lesson12,"1b"));
        words.add(new Lesson(13, "اسْم", "Noun", "Lesson - 2a", Lesson13,"2a"));
        words.add(new Lesson(14, "رَحْمٰن", "Noun", "Lesson - 2a", Lesson14,"2a"));
        words.add(new Lesson(15, "رَحِيْم", "Noun", "Lesson - 2a", Lesson15,"2a"));
        words.add(new Lesson(16, "كَرِيْم", "Noun", "Lesson - 2a", Lesson16,"2a"));
        words.add(new Lesson(17, "حَمْد", "Noun", "Lesson - 2a", Lesson17,"2a"));
        // Spacing before the last argument varies between entries; it has no effect on the values
        // passed.
        words.add(new Lesson(18, "لِلّٰه", "Noun", "Lesson - 2a", Lesson18, "2a"));
        words.add(new Lesson(19, "رَبّ", "Noun", "Lesson - 2a", Lesson19, "2a"));
        words.add(new Lesson(20, "عَالَمِيْنَ", "Noun", "Lesson - 2a", Lesson20, "2a"));
        words.add(new Lesson(21, "مُسْلِم", "Noun", "Lesson - 2b", Lesson21, "2b"));
        words.add(new Lesson(22, "مُؤْمِن", "Noun", "Lesson - 2b", Lesson22,"2b"));
        words.add(new Lesson(23, "مُشْرِك", "Noun", "Lesson - 2b", Lesson23,"2b"));
        words.add(new Lesson(24, "كَافِر", "Noun", "Lesson - 2b", Lesson24,"2b"));
        words.add(new Lesson(25, "صَالِح", "Noun", "Lesson - 2b", Lesson25,"2b"));
        words.add(new Lesson(26, "هَلْ", "Noun", "Lesson - 2b", Lesson26,"2b"));
        words.add(new Lesson(27, "نَعَمْ", "Letter", "Lesson - 2b", Lesson27,"2b"));
        words.add(new Lesson(28, "مَالِك", "Noun", "Lesson - 3a", Lesson28,"3a"));
        words.add(new Lesson(29, "يَوْم", "Noun", "Lesson - 3a", Lesson29, "3a"));
        words.add(new Lesson(30, "دِيْن", "Noun", "Lesson - 3a", Lesson30,"3a"));
        words.add(new Lesson(31, "إِيَّاكَ", "Noun", "Lesson - 3a", Lesson31,"3a"));
        words.add(new Lesson(32, "نَعْبُدُ", "Verb", "Lesson - 3a", Lesson32,"3a"));
        words.add(new Lesson(33, "نَسْتَعِين", "Verb", "Lesson - 3a", Lesson33,"3a"));
        words.add(new Lesson(34, "مَا", "Noun", "Lesson - 3b", Lesson34,"3b"));
        words.add(new Lesson(35, "اهْدِ", "Verb", "Lesson - 4a", Lesson35,"4a"));
        words.add(new Lesson(36, "صِرَاط", "Noun", "Lesson - 4a", Lesson36,"4a"));
        words.add(new Lesson(37, "مُسْتَقِيْم", "Noun", "Lesson - 4a", Lesson37,"4a"));
        words.add(new Lesson(38, "الَّذِيْنَ", "Noun", "Lesson - 4a", Lesson38,"4a"));
        words.add(new Lesson(39, "اَنْعَمْتَ", "Verb", "Lesson - 4a", Lesson39,"4a"));
        words.add(new Lesson(40, "عَلَيْهِمْ", "Letter + Noun", "Lesson - 4a", Lesson40,"4a"));
        words.add(new Lesson(41, "غَيْر", "Noun", "Lesson - 4a", Lesson41,"4a"));
        words.add(new Lesson(42, "مَغْضُوْب", "Noun", "Lesson - 4a", Lesson42,"4a"));
        words.add(new Lesson(43, "لَا", "Letter", "Lesson - 4a", Lesson43,"4a"));
        words.add(new Lesson(44, "ضَالِّيْنَ", "Noun", "Lesson - 4a", Lesson44,"4a"));
        words.add(new Lesson(45, "هِيَ", "Noun", "Lesson - 4b", Lesson45,"4b"));
        words.add(new Lesson(46, "كَبِيْر", "Noun", "Lesson - 5a", Lesson46,"5a"));
        words.add(new Lesson(47, "أَكْبَر", "Noun", "Lesson - 5a", Lesson47,"5a"));
        words.add(new Lesson(48, "كَثِيْر", "Noun", "Lesson - 5a", Lesson48,"5a"));
        words.add(new Lesson(49, "أَكْثَر", "Noun", "Lesson - 5a", Lesson49,"5a"));
        words.add(new Lesson(50, "أَشْهَدُ", "Verb", "Lesson - 5a", Lesson50,"5a"));
        words.add(new Lesson(51, "أَنْ", "Letter", "Lesson - 5a", Lesson51,"5a"));
        words.add(new Lesson(52, "أَنَّ", "Letter", "Lesson - 5a", Lesson52,"5a"));
        words.add(new Lesson(53, "مُحَمَّد", "Noun", "Lesson - 5a", Lesson53,"5a"));
        words.add(new Lesson(54, "رَسُوْل", "Noun", "Lesson - 5a", Lesson54,"5a"));
        words.add(new Lesson(55, "صَلَاة", "Noun", "Lesson - 5a", Lesson55,"5a"));
        words.add(new Lesson(56, "فلاح", "Noun", "Lesson - 5a", Lesson56,"5a"));
        // Group 5b starts here. Ids 57 to 59 share code "5b", and each entry's fourth argument
        // repeats that code after "Lesson - ".
        words.add(new Lesson(57, "لِ", "Letter", "Lesson - 5b", Lesson57, "5b"));
        words.add(new Lesson(58, "مِنْ", "Letter", "Lesson - 5b", Lesson58, "5b"));
        words.add(new Lesson(59, "عَنْ", "Letter", "Lesson - 5b", Lesson59,"5b"));
        words.add(new Lesson(60, "خَيْر", "Noun", "Lesson - 6a", Lesson60,"6a"));
        words.add(new Lesson(61, "نَوْم", "Noun", "Lesson - 6a", Lesson61,"6a"));
        words.add(new Lesson(62, "قَد", "Letter", "Lesson - 6a", Lesson62,"6a"));
        words.add(new Lesson(63, "شَرِيْك", "Noun", "Lesson - 6a", Lesson63,"6a"));
        words.add(new Lesson(64, "بِهٖ", "Letter + Noun", "Lesson - 6b", Lesson64,"6b"));
        words.add(new Lesson(65, "فِي", "Letter", "Lesson - 6b", Lesson65,"6b"));
        words.add(new Lesson(66, "سَبِيْل", "Noun", "Lesson - 6b", Lesson66,"6b"));
        words.add(new Lesson(67, "عَلٰى", "Letter", "Lesson - 6b", Lesson67,"6b"));
        words.add(new Lesson(68, "سُبْحَانَ", "Noun", "Lesson - 7a", Lesson68,"7a"));
        words.add(new Lesson(69, "عَظِيْم", "Noun", "Lesson - 7a", Lesson69,"7a"));
        words.add(new Lesson(70, "مِلْءَ", "Noun", "Lesson - 7a", Lesson70,"7a"));
        words.add(new Lesson(71, "أَرْض", "Noun", "Lesson - 7a", Lesson71,"7a"));
        words.add(new Lesson(72, "سَمَاء", "Noun", "Lesson - 7a", Lesson72,"7a"));
        words.add(new Lesson(73, "بَيْنَ", "Noun", "Lesson - 7a", Lesson73,"7a"));
        words.add(new Lesson(74, "شِئْتَ", "Verb", "Lesson - 7a", Lesson74,"7a"));
        words.add(new Lesson(75, "شَيْء", "Noun", "Lesson - 7a", Lesson75,"7a"));
        words.add(new Lesson(76, "بَعْد", "Noun", "Lesson - 7a", Lesson76,"7a"));
        words.add(new Lesson(77, "عَلِيّ", "Noun", "Lesson - 7a", Lesson77,"7a"));
        words.add(new Lesson(78, "أَعْلٰى", "Noun", "Lesson - 7a", Lesson78,"7a"));
        words.add(new Lesson(79, "إِلٰى", "Letter", "Lesson - 7b", Lesson79,"7b"));
        words.add(new Lesson(80, "رَاجِعُوْنَ", "Noun", "Lesson - 7b", Lesson80,"7b"));
        words.add(new Lesson(81, "مَعَ", "Noun", "Lesson - 7b", Lesson81, "7b"));
        words.add(new Lesson(82, "عِنْدَ", "Noun", "Lesson - 7b", Lesson82, "7b"));
        words.add(new Lesson(83, "قَلَم", "Noun", "Lesson - 7b", Lesson83,"7b"));
        words.add(new Lesson(84, "كَمْ", "Noun", "Lesson - 7b", Lesson84,"7b"));
        words.add(new Lesson(85, "تَحِيَّة", "Noun", "Lesson - 8a", Lesson85,"8a"));
        words.add(new Lesson(86, "طَيِّب", "Noun", "Lesson - 8a", Lesson86,"8a"));
        words.add(new Lesson(87, "سَلَام", "Noun", "Lesson - 8a", Lesson87,"8a"));
        words.add(new Lesson(88, "نَبِيّ", "Noun", "Lesson - 8a", Lesson88,"8a"));
        words.add(new Lesson(89, "رَحْمَة", "Noun", "Lesson - 8a", Lesson89,"8a"));
        words.add(new Lesson(90, "بَرَكَات", "Noun", "Lesson - 8a", Lesson90,"8a"));
        words.add(new Lesson(91, "عَبْد", "Noun", "Lesson - 8a", Lesson91,"8a"));
        words.add(new Lesson(92, "صَالِحِيْنَ", "Noun", "Lesson - 8a", Lesson92,"8a"));
        words.add(new Lesson(93, "هٰذَا", "Noun", "Lesson - 8b", Lesson93,"8b"));
        words.add(new Lesson(94, "هٰذِهِ", "Noun", "Lesson - 8b", Lesson94,"8b"));
        words.add(new Lesson(95, "ذٰلِكَ", "Noun", "Lesson - 8b", Lesson95,"8b"));
        words.add(new Lesson(96, "تِلْكَ", "Noun", "Lesson - 8b", Lesson96,"8b"));
        words.add(new Lesson(97, "هٰؤُلَاءِ", "Noun", "Lesson - 8b", Lesson97,"8b"));
        words.add(new Lesson(98, "أُولٰئِكَ", "Noun", "Lesson - 8b", Lesson98,"8b"));
        words.add(new Lesson(99, "اَللّٰهُمَّ", "Noun", "Lesson - 9a", Lesson99,"9a"));
        words.add(new Lesson(100, "صَلِّ", "Verb", "Lesson - 9a", Lesson100, "9a"));
        words.add(new Lesson(101, "آل", "Noun", "Lesson - 9a", Lesson101,"9a"));
        words.add(new Lesson(102, "كَمَا", "Noun", "Lesson - 9a", Lesson102,"9a"));
        words.add(new Lesson(103, "اِبْرَاهِيْم", "Noun", "Lesson - 9a", Lesson103,"9a"));
        words.add(new Lesson(104, "حَمِيْد", "Noun", "Lesson - 9a", Lesson104,"9a"));
        words.add(new Lesson(105, "مَجِيْد", "Noun", "Lesson - 9a", Lesson105,"9a"));
        words.add(new Lesson(106, "فَعَلَ", "Verb", "Lesson - 9b", Lesson106,"9b"));
        words.add(new Lesson(107, "جَعَلَ", "Verb", "Lesson - 9b", Lesson107,"9b"));
        words.add(new Lesson(108, "فَتَحَ", "Verb", "Lesson - 9b", Lesson108,"9b"));
        // Two-digit groups begin at id 109. Codes are plain strings, so "10a" is matched only by
        // entries that pass exactly "10a" as the last argument.
        words.add(new Lesson(109, "اٰتِ", "Verb", "Lesson - 10a", Lesson109, "10a"));
        words.add(new Lesson(110, "دُنْيَا", "Noun", "Lesson - 10a", Lesson110, "10a"));
        words.add(new Lesson(111, "حَسَنَة", "Noun", "Lesson - 10a", Lesson111, "10a"));
        words.add(new Lesson(112, "اٰخِرَة", "Noun", "Lesson - 10a", Lesson112,"10a"));
        words.add(new Lesson(113, "قِ", "Verb", "Lesson - 10a", Lesson113, "10a"));
        words.add(new Lesson(114, "عَذَاب", "Noun", "Lesson - 10a", Lesson114,"10a"));
        words.add(new Lesson(115, "نَار", "Noun", "Lesson - 10a", Lesson115,"10a"));
        words.add(new Lesson(116, "أَعِنْ", "Verb", "Lesson - 10a", Lesson116,"10a"));
        words.add(new Lesson(117, "شُكْر", "Noun", "Lesson - 10a", Lesson117,"10a"));
        words.add(new Lesson(118, "حُسْن", "Noun", "Lesson - 10a", Lesson118,"10a"));
        words.add(new Lesson(119, "نَصَرَ", "Verb", "Lesson - 10b", Lesson119,"10b"));
        words.add(new Lesson(120, "خَلَقَ", "Noun", "Lesson - 10b", Lesson120,"10b"));
        words.add(new Lesson(121, "ذَكَرَ", "Verb", "Lesson - 10b", Lesson121,"10b"));
        words.add(new Lesson(122, "عَبَدَ", "Verb", "Lesson - 10b", Lesson122,"10b"));
        words.add(new Lesson(123, "قُلْ", "Verb", "Lesson - 11a", Lesson123,"11a"));
        words.add(new Lesson(124, "قَالَ", "Verb", "Lesson - 11a", Lesson124,"11a"));
        words.add(new Lesson(125, "قَالُوْا", "Verb", "Lesson - 11a", Lesson125,"11a"));
        words.add(new Lesson(126, "اَحَد", "Noun", "Lesson - 11a", Lesson126,"11a"));
        words.add(new Lesson(127, "صَمَد", "Noun", "Lesson - 11a", Lesson127,"11a"));
        words.add(new Lesson(128, "لَمْ", "Letter", "Lesson - 11a", Lesson128,"11a"));
        words.add(new Lesson(129, "يَلِدْ", "Verb", "Lesson - 11a", Lesson129,"11a"));
        words.add(new Lesson(130, "يُوْلَدُ", "Verb", "Lesson - 11a", Lesson130,"11a"));
        words.add(new Lesson(131, "يَكُنْ", "Verb", "Lesson - 11a", Lesson131,"11a"));
        words.add(new Lesson(132, "كُفُوًا", "Noun", "Lesson - 11a", Lesson132,"11a"));
        words.add(new Lesson(133, "لَنْ", "Letter", "Lesson - 11a", Lesson133,"11a"));
        words.add(new Lesson(134, "ضَرَبَ", "Verb", "Lesson - 11b", Lesson134,"11b"));
        words.add(new Lesson(135, "سَمِعَ", "Verb", "Lesson - 11b", Lesson135,"11b"));
        words.add(new Lesson(136, "عَلِمَ", "Verb", "Lesson - 11b", Lesson136,"11b"));
        words.add(new Lesson(137, "عَمِلَ", "Verb", "Lesson - 11b", Lesson137,"11b"));
        words.add(new Lesson(138, "فَلَق", "Noun", "Lesson - 12a", Lesson138,"12a"));
        words.add(new Lesson(139, "شَرّ", "Noun", "Lesson - 12a", Lesson139,"12a"));
        words.add(new Lesson(140, "غَاسِق", "Noun", "Lesson - 12a", Lesson140,"12a"));
        words.add(new Lesson(141, "إِذْ", "Noun", "Lesson - 12a", Lesson141,"12a"));
        words.add(new Lesson(142, "إِذَا", "Noun", "Lesson - 12a", Lesson142,"12a"));
        words.add(new Lesson(143, "وَقَبَ", "Verb", "Lesson - 12a", Lesson143,"12a"));
        words.add(new Lesson(144, "نَفَّاثَات", "Noun", "Lesson - 12a", Lesson144,"12a"));
        words.add(new Lesson(145, "عُقَد", "Noun", "Lesson - 12a", Lesson145,"12a"));
        words.add(new Lesson(146, "حَاسِد", "Noun", "Lesson - 12a", Lesson146,"12a"));
        words.add(new Lesson(147, "حَسَدَ", "Verb", "Lesson - 12a", Lesson147,"12a"));
        words.add(new Lesson(148, "يَفْعَلُ", "Verb", "Lesson - 12b", Lesson148,"12b"));
        words.add(new Lesson(149, "يَجْعَلُ", "Verb", "Lesson - 12b", Lesson149,"12b"));
        words.add(new Lesson(150, "يَفْتَحُ", "Verb", "Lesson - 12b", Lesson150,"12b"));
        words.add(new Lesson(151, "مَلِك", "Verb", "Lesson - 13a", Lesson151,"13a"));
        words.add(new Lesson(152, "اِلٰه", "Noun", "Lesson - 13a", Lesson152,"13a"));
        words.add(new Lesson(153, "وَسْوَاس", "Noun", "Lesson - 13a", Lesson153,"13a"));
        words.add(new Lesson(154, "صَدْر", "Noun", "Lesson - 13a", Lesson154,"13a"));
        words.add(new Lesson(155, "خَنَّاس", "Noun", "Lesson - 13a", Lesson155,"13a"));
        words.add(new Lesson(156, "يُوَسْوِسُ", "Verb", "Lesson - 13a", Lesson156,"13a"));
        words.add(new Lesson(157, "مَلَك", "Noun", "Lesson - 13a", Lesson157,"13a"));
        words.add(new Lesson(158, "جِنَّة", "Noun", "Lesson - 13a", Lesson158,"13a"));
        words.add(new Lesson(159, "يَنْصُرُ", "Verb", "Lesson - 13b", Lesson159,"13b"));
        words.add(new Lesson(160, "يَخْلُقُ", "Verb", "Lesson - 13b", Lesson160,"13b"));
        words.add(new Lesson(161, "يَذْكُرُ", "Verb", "Lesson - 13b", Lesson161,"13b"));
        words.add(new Lesson(162, "يَعْبُدُ", "Verb", "Lesson - 13b", Lesson162,"13b"));
        words.add(new Lesson(163, "عَصْر", "Noun", "Lesson - 14a", Lesson163,"14a"));
        words.add(new Lesson(164, "اِنَّ", "Letter", "Lesson - 14a", Lesson164,"14a"));
        words.add(new Lesson(165, "صَابِر", "Noun", "Lesson - 14a", Lesson165,"14a"));
        words.add(new Lesson(166, "إِنْ", "Letter", "Lesson - 14a", Lesson166,"14a"));
        words.add(new Lesson(167, "شَاءَ", "Verb", "Lesson - 14a", Lesson167,"14a"));
        words.add(new Lesson(168, "اِنْسَان", "Noun", "Lesson - 14a", Lesson168,"14a"));
        words.add(new Lesson(169, "لَفِي", "Letter", "Lesson - 14a", Lesson169,"14a"));
        words.add(new Lesson(170, "خُسْر", "Verb", "Lesson - 14a", Lesson170,"14a"));
        words.add(new Lesson(171, "اِلَّا", "Letter", "Lesson - 14a", Lesson171,"14a"));
        words.add(new Lesson(172, "اٰمَنُوْا", "Verb", "Lesson - 14a", Lesson172,"14a"));
        words.add(new Lesson(173, "عَمِلُوْا", "Verb", "Lesson - 14a", Lesson173,"14a"));
        words.add(new Lesson(174, "صَالِحَات", "Noun", "Lesson - 14a", Lesson174,"14a"));
        words.add(new Lesson(175, "تَوَاصَوْا", "Verb", "Lesson - 14a", Lesson175,"14a"));
        words.add(new Lesson(176, "حَقّ", "Noun", "Lesson - 14a", Lesson176,"14a"));
        words.add(new Lesson(177, "صَبْر", "Noun", "Lesson - 14a", Lesson177,"14a"));
        words.add(new Lesson(178, "أَوْ", "Letter", "Lesson - 14a", Lesson178,"14a"));
        words.add(new Lesson(179, "يَضْرِبُ", "Verb", "Lesson - 14b", Lesson179,"14b"));
        words.add(new Lesson(180, "يَسْمَعُ", "Verb", "Lesson - 14b", Lesson180,"14b"));
        words.add(new Lesson(181, "يَعْلَمُ", "Verb", "Lesson - 14b", Lesson181,"14b"));
        words.add(new Lesson(182, "مَاذَا", "Noun", "Lesson - 14b", Lesson182,"14b"));
        words.add(new Lesson(183, "يَعْمَلُ", "Verb", "Lesson - 14b", Lesson183,"14b"));
        words.add(new Lesson(184, "جَاءَ", "Verb", "Lesson - 15a", Lesson184,"15a"));
        words.add(new Lesson(185, "نَصْر", "Noun", "Lesson - 15a", Lesson185,"15a"));
        words.add(new Lesson(186, "فَتْح", "Noun", "Lesson - 15a", Lesson186,"15a"));
        words.add(new Lesson(187, "رَاَيْتَ", "Verb", "Lesson - 15a", Lesson187,"15a"));
        words.add(new Lesson(188, "نَاس", "Noun", "Lesson - 15a", Lesson188,"15a"));
        words.add(new Lesson(189, "يَدْخُلُوْنَ", "Verb", "Lesson - 15a", Lesson189,"15a"));
        words.add(new Lesson(190, "فَوْج", "Noun", "Lesson - 15a", Lesson190,"15a"));
        words.add(new Lesson(191, "سَبِّحْ", "Verb", "Lesson - 15a", Lesson191,"15a"));
        words.add(new Lesson(192, "اسْتَغْفِرْ", "Verb", "Lesson - 15a", Lesson192,"15a"));
        words.add(new Lesson(193, "كَانَ", "Verb", "Lesson - 15a", Lesson193,"15a"));
        words.add(new Lesson(194, "تَوَّاب", "Noun", "Lesson - 15a", Lesson194,"15a"));
        words.add(new Lesson(195, "اِفْعَلْ", "Verb", "Lesson - 15b", Lesson195,"15b"));
        words.add(new Lesson(196, "اِفْتَحْ", "Verb", "Lesson - 15b", Lesson196,"15b"));
        words.add(new Lesson(197, "اِجْعَلْ", "Verb", "Lesson - 15b", Lesson197,"15b"));
        words.add(new Lesson(198, "يَا", "Noun", "Lesson - 16a", Lesson198,"16a"));
        words.add(new Lesson(199, "قَوْم", "Noun", "Lesson - 16a", Lesson199,"16a"));
        words.add(new Lesson(200, "اَيُّهَا", "Noun", "Lesson - 16a", Lesson200,"16a"));
        words.add(new Lesson(201, "اَعْبُدُ", "Verb", "Lesson - 16a", Lesson201,"16a"));
        words.add(new Lesson(202, "تَعْبُدُوْنَ", "Verb", "Lesson - 16a", Lesson202,"16a"));
        words.add(new Lesson(203, "عَابِدُوْنَ", "Verb", "Lesson - 16a", Lesson203,"16a"));
        // The same word text is added again with id 248 in group 19b under the label "Noun", while
        // this entry has label "Verb". Both remain separate rows with their own preference keys.
        words.add(new Lesson(204, "عَابِد", "Verb", "Lesson - 16a", Lesson204,"16a"));
        words.add(new Lesson(205, "عَبَدْتُّمْ", "Verb", "Lesson - 16a", Lesson205,"16a"));
        words.add(new Lesson(206, "اُنْصُرْ", "Verb", "Lesson - 16b", Lesson206,"16b"));
        words.add(new Lesson(207, "اُذْكُرْ", "Verb", "Lesson - 16b", Lesson207,"16b"));
        words.add(new Lesson(208, "اُعْبُدْ", "Verb", "Lesson - 16b", Lesson208,"16b"));
        words.add(new Lesson(209, "اُخْلُقْ", "Verb", "Lesson - 16b", Lesson209,"16b"));
        words.add(new Lesson(210, "سَوْفَ", "Letter", "Lesson - 16b", Lesson210,"16b"));
        words.add(new Lesson(211, "كِتَاب", "Noun", "Lesson - 17a", Lesson211,"17a"));
        words.add(new Lesson(212, "اَنْزَلْنَا", "Verb", "Lesson - 17a", Lesson212,"17a"));
        words.add(new Lesson(213, "اِلَيْكَ", "Letter + Noun", "Lesson - 17a", Lesson213,"17a"));
        words.add(new Lesson(214, "مُبَارَك", "Noun", "Lesson - 17a", Lesson214,"17a"));
        // The word is written with Unicode escape sequences instead of literal characters. Java
        // turns escapes into ordinary characters, so this entry is an ordinary String like its
        // neighbours.
        words.add(new Lesson(215, "\u0644\u0651\u0650\u064a\u064e\u062f\u0651\u064e\u0628\u0651\u064e\u0631\u064f\u0648\u0652\u06e4\u0627", "Verb", "Lesson - 17a", Lesson215,"17a"));
        words.add(new Lesson(216, "اٰيَة", "Noun", "Lesson - 17a", Lesson216,"17a"));
        words.add(new Lesson(217, "لِيَتَذَكَّرَ", "Verb", "Lesson - 17a", Lesson217,"17a"));
        words.add(new Lesson(218, "أُولُو", "Noun", "Lesson - 17a", Lesson218,"17a"));
        words.add(new Lesson(219, "اَلْبَاب", "Noun", "Lesson - 17a", Lesson219,"17a"));
        words.add(new Lesson(220, "بَلِّغُوْا", "Verb", "Lesson - 17a", Lesson220,"17a"));
        words.add(new Lesson(221, "عَنِّيْ", "Letter", "Lesson - 17a", Lesson221,"17a"));
        words.add(new Lesson(222, "لَوْ", "Letter", "Lesson - 17a", Lesson222,"17a"));
        words.add(new Lesson(223, "اِضْرِبْ", "Verb", "Lesson - 17b", Lesson223,"17b"));
        words.add(new Lesson(224, "اِسْمَعْ", "Verb", "Lesson - 17b", Lesson224,"17b"));
        words.add(new Lesson(225, "عْلَمْ", "Verb", "Lesson - 17b", Lesson225,"17b"));
        words.add(new Lesson(226, "اِعْمَلْ", "Verb", "Lesson - 17b", Lesson226,"17b"));
        words.add(new Lesson(227, "يَسَّرْنَا", "Verb", "Lesson - 18a", Lesson227,"18a"));
        words.add(new Lesson(228, "قُرْاٰن", "Noun", "Lesson - 18a", Lesson228,"18a"));
        words.add(new Lesson(229, "ذِكْر", "Noun", "Lesson - 18a", Lesson229,"18a"));
        words.add(new Lesson(230, "تَعَلَّمَ", "Verb", "Lesson - 18a", Lesson230,"18a"));
        words.add(new Lesson(231, "عَلَّمَ", "Verb", "Lesson - 18a", Lesson231,"18a"));
        words.add(new Lesson(232, "إِنَّمَا", "Noun", "Lesson - 18a", Lesson232,"18a"));
        words.add(new Lesson(233, "أَعْمَال", "Noun", "Lesson - 18a", Lesson233,"18a"));
        words.add(new Lesson(234, "نِيَّات", "Noun", "Lesson - 18a", Lesson234,"18a"));
        words.add(new Lesson(235, "فَاعِل", "Noun", "Lesson - 18b", Lesson235, "18b"));
        words.add(new Lesson(236, "جَاعِل", "Noun", "Lesson - 18b", Lesson236, "18b"));
        words.add(new Lesson(237, "فَاتِحْ", "Noun", "Lesson - 18b", Lesson237, "18b"));
        words.add(new Lesson(238, "نَاصِر", "Noun", "Lesson - 18b", Lesson238,"18b"));
        words.add(new Lesson(239, "خَالِق", "Noun", "Lesson - 18b", Lesson239,"18b"));
        words.add(new Lesson(240, "ذَاكِرْ", "Noun", "Lesson - 18b", Lesson240,"18b"));
        words.add(new Lesson(241, "زِدْ", "Verb", "Lesson - 19a", Lesson241, "19a"));
        words.add(new Lesson(242, "عِلْمًا", "Noun", "Lesson - 19a", Lesson242, "19a"));
        words.add(new Lesson(243, "اَلَّذِى", "Noun", "Lesson - 19a", Lesson243,"19a"));
        words.add(new Lesson(244, "أَيُّكُمْ", "Noun", "Lesson - 19a", Lesson244,"19a"));
        words.add(new Lesson(245, "حَسَن", "Noun", "Lesson - 19a", Lesson245,"19a"));
        words.add(new Lesson(246, "أَحْسَن", "Noun", "Lesson - 19a", Lesson246, "19a"));
        // Also written with Unicode escapes; it still goes into group 19a with id 247 like the
        // literal entries around it.
        words.add(new Lesson(247, "\u0639\u064e\u0645\u064e\u0644\u064b\u0627", "Noun", "Lesson - 19a", Lesson247,"19a"));
        words.add(new Lesson(248, "عَابِد", "Noun", "Lesson - 19b", Lesson248,"19b"));
        words.add(new Lesson(249, "ضَارِب", "Noun", "Lesson - 19b", Lesson249,"19b"));
        words.add(new Lesson(250, "سَامِع", "Noun", "Lesson - 19b", Lesson250,"19b"));
        words.add(new Lesson(251, "عَالِم", "Noun", "Lesson - 19b", Lesson251,"19b"));
        // The final entry, id 252, is the last member of group 19b. The list now holds 252
        // entries, one for each preference key read above.
        words.add(new Lesson(252, "عَامِل", "Noun", "Lesson - 19b", Lesson252,"19b"));

        // This adapter is built over the filled list and replaces the one attached earlier in this
        // method. It is also stored in the adapter field, which the search listener reads, so
        // queries filter this instance.
        adapter = new LessonAdapter(context, words);
        // setAdapter swaps out the adapter previously set on the recycler, so only this one
        // supplies rows once the view is shown.
        recyclerView.setAdapter(adapter);
        // Returning the inflated view hands it to the fragment framework for display. The same
        // instance stays in rootView.
        return rootView;
    }

    /**
     * Called only because setHasOptionsMenu(true) was set. The menu may be built again when it is
     * invalidated, and each rebuild creates a new SearchView reference and a new listener.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
// Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu, menu);

        // requireNonNull fails with a NullPointerException when getActivity() returns null, before any of
        // the search setup below runs.
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);
        // findItem returns null if the inflated menu has no app_bar_search item, and getActionView
        // then throws NullPointerException. The cast also requires that the item's action view be
        // an android.widget.SearchView, not the AppCompat one, or it throws ClassCastException.
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        // getSearchableInfo looks up the searchable configuration declared for the host activity's
        // component and returns null when none is declared. getActivity is called again here; the
        // requireNonNull check above has already confirmed it was non-null at that point.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE removes the default width cap, so the expanded search box can stretch
        // across the whole action bar instead of stopping at its built-in maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);

// listening to search query text change
        searchView.setQueryHint("Search");
        // This listener replaces any earlier one on the SearchView, since a SearchView keeps a
        // single query listener. Both callbacks send the text to the same filter, so typing and
        // submitting give the same result.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted

                adapter.getFilter().filter(query);

                // Returning false means the listener has not fully handled the submit, so the
                // SearchView also performs its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed

                adapter.getFilter().filter(query);
                // Returning false lets the SearchView carry on with its default behaviour of
                // showing suggestions, if any are available, after every text change.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for the search item marks the click as consumed, so the host does not
        // pass it to other handlers.
        if (item.getItemId() == R.id.app_bar_search) {
            return true;
        }


        // Any other item returns false, so menu processing continues and the activity or another
        // fragment can handle it.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Does no filtering and returns false, leaving the submit to the SearchView's default
        // handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returns false without acting on the text, so the SearchView's default suggestion
        // behaviour still applies.
        return false;
    }
}
