/*
 * Builds a screen listing the words whose stored state is "Pending". When the view is created it
 * reads 252 string preferences named Lesson1 to Lesson252 from the default SharedPreferences. For
 * each one equal to "Pending" it records that number and adds a hard-coded Word with the same
 * number to a list. The list goes to a WordListAdapter shown in a vertical RecyclerView, and the
 * recorded numbers are written back to the same preferences as a JSON array. A search field in the
 * options menu filters the adapter on each submit or text change. The back key swaps this fragment
 * for a LessonsFragment in the frame container.
 */
package app.lessons;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.LessonsFragment;
import com.app.understandqurantvocabulary.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The public fields are filled in onCreateView and onCreateOptionsMenu and read later by the
 * listeners created there. Listeners read them when they fire, not when they are created, so they
 * see whatever the fields hold at that moment.
 */
public class LessonListFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * The inflated layout for this screen. It is also the view whose key listener handles the back
     * key, so it must keep focus for that to work.
     */
    public View rootView;
    /**
     * Reassigned near the end of onCreateView. The search listener reads this field each time the
     * query changes, so it filters whichever adapter is stored here when the user types.
     */
    public WordListAdapter adapter;
    /**
     * Null until onCreateView assigns a fresh list. Words are then appended in ascending serial
     * order because the pending checks run from 1 to 252.
     */
    public List<Word> words;
    public SearchView searchView;
    /**
     * Created once, when the fragment object is constructed. onCreateView appends to it in
     * ascending order; for example, if only Lesson5 and Lesson40 hold "Pending", it becomes [5,
     * 40], which is the value savePendingSerialNos stores.
     */
    public ArrayList<Integer> pendingNumbers = new ArrayList<>();
    /**
     * Each pending block hides this image. When no key is pending, none of those blocks run and
     * the image keeps whatever visibility the layout gives it.
     */
    public ImageView noDataImage;

    /**
     * All loading happens here, synchronously, on the calling thread: it reads 252 preferences,
     * builds the word list, saves the pending numbers, then returns the view. The list reflects
     * the preferences as they are when the view is created, so values changed elsewhere appear
     * only the next time this view is built.
     */
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching it here as well would try to give the view two parents.
        rootView = inflater.inflate(R.layout.fragment_lessons_list, container, false);
        // The title is set only on KitKat or later. The cast expects the host activity to be an
        // AppCompatActivity that has a support action bar; otherwise the cast or the setTitle call
        // fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Pending Words");
        }

        // These are the same default preferences that savePendingSerialNos writes to, so the read
        // and the write at the end of this method use one file.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Each getString passes "" as the default, so a key that was never written reads as a
        // non-null value that is not "Pending". The equals calls below therefore treat missing
        // keys as not pending. The number in each key matches the serial number of the block that
        // tests it.
        String lesson1 = prefs.getString("Lesson1", "");
        String lesson2 = prefs.getString("Lesson2", "");
        String lesson3 = prefs.getString("Lesson3", "");
        String lesson4 = prefs.getString("Lesson4", "");
        String lesson5 = prefs.getString("Lesson5", "");
        String lesson6 = prefs.getString("Lesson6", "");
        String lesson7 = prefs.getString("Lesson7", "");
        String lesson8 = prefs.getString("Lesson8", "");
        String lesson9 = prefs.getString("Lesson9", "");
        String lesson10 = prefs.getString("Lesson10", "");
        String lesson11 = prefs.getString("Lesson11", "");
        String lesson12 = prefs.getString("Lesson12", "");
        String lesson13 = prefs.getString("Lesson13", "");
        String lesson14 = prefs.getString("Lesson14", "");
        String lesson15 = prefs.getString("Lesson15", "");
        String lesson16 = prefs.getString("Lesson16", "");
        String lesson17 = prefs.getString("Lesson17", "");
        String lesson18 = prefs.getString("Lesson18", "");
        String lesson19 = prefs.getString("Lesson19", "");
        String lesson20 = prefs.getString("Lesson20", "");
        String lesson21 = prefs.getString("Lesson21", "");
        String lesson22 = prefs.getString("Lesson22", "");
        String lesson23 = prefs.getString("Lesson23", "");
        String lesson24 = prefs.getString("Lesson24", "");
        String lesson25 = prefs.getString("Lesson25", "");
        String lesson26 = prefs.getString("Lesson26", "");
        String lesson27 = prefs.getString("Lesson27", "");
        String lesson28 = prefs.getString("Lesson28", "");
        String lesson29 = prefs.getString("Lesson29", "");
        String lesson30 = prefs.getString("Lesson30", "");
        String lesson31 = prefs.getString("Lesson31", "");
        String lesson32 = prefs.getString("Lesson32", "");
        String lesson33 = prefs.getString("Lesson33", "");
        String lesson34 = prefs.getString("Lesson34", "");
        String lesson35 = prefs.getString("Lesson35", "");
        String lesson36 = prefs.getString("Lesson36", "");
        String lesson37 = prefs.getString("Lesson37", "");
        String lesson38 = prefs.getString("Lesson38", "");
        String lesson39 = prefs.getString("Lesson39", "");
        String lesson40 = prefs.getString("Lesson40", "");
        String lesson41 = prefs.getString("Lesson41", "");
        String lesson42 = prefs.getString("Lesson42", "");
        String lesson43 = prefs.getString("Lesson43", "");
        String lesson44 = prefs.getString("Lesson44", "");
        String lesson45 = prefs.getString("Lesson45", "");
        String lesson46 = prefs.getString("Lesson46", "");
        String lesson47 = prefs.getString("Lesson47", "");
        String lesson48 = prefs.getString("Lesson48", "");
        String lesson49 = prefs.getString("Lesson49", "");
        String lesson50 = prefs.getString("Lesson50", "");
        String lesson51 = prefs.getString("Lesson51", "");
        String lesson52 = prefs.getString("Lesson52", "");
        String lesson53 = prefs.getString("Lesson53", "");
        String lesson54 = prefs.getString("Lesson54", "");
        String lesson55 = prefs.getString("Lesson55", "");
        String lesson56 = prefs.getString("Lesson56", "");
        String lesson57 = prefs.getString("Lesson57", "");
        String lesson58 = prefs.getString("Lesson58", "");
        String lesson59 = prefs.getString("Lesson59", "");
        String lesson60 = prefs.getString("Lesson60", "");
        String lesson61 = prefs.getString("Lesson61", "");
        String lesson62 = prefs.getString("Lesson62", "");
        String lesson63 = prefs.getString("Lesson63", "");
        String lesson64 = prefs.getString("Lesson64", "");
        String lesson65 = prefs.getString("Lesson65", "");
        String lesson66 = prefs.getString("Lesson66", "");
        String lesson67 = prefs.getString("Lesson67", "");
        String lesson68 = prefs.getString("Lesson68", "");
        String lesson69 = prefs.getString("Lesson69", "");
        String lesson70 = prefs.getString("Lesson70", "");
        String lesson71 = prefs.getString("Lesson71", "");
        String lesson72 = prefs.getString("Lesson72", "");
        String lesson73 = prefs.getString("Lesson73", "");
        String lesson74 = prefs.getString("Lesson74", "");
        String lesson75 = prefs.getString("Lesson75", "");
        String lesson76 = prefs.getString("Lesson76", "");
        String lesson77 = prefs.getString("Lesson77", "");
        String lesson78 = prefs.getString("Lesson78", "");
        String lesson79 = prefs.getString("Lesson79", "");
        String lesson80 = prefs.getString("Lesson80", "");
        String lesson81 = prefs.getString("Lesson81", "");
        String lesson82 = prefs.getString("Lesson82", "");
        String lesson83 = prefs.getString("Lesson83", "");
        String lesson84 = prefs.getString("Lesson84", "");
        String lesson85 = prefs.getString("Lesson85", "");
        String lesson86 = prefs.getString("Lesson86", "");
        String lesson87 = prefs.getString("Lesson87", "");
        String lesson88 = prefs.getString("Lesson88", "");
        String lesson89 = prefs.getString("Lesson89", "");
        String lesson90 = prefs.getString("Lesson90", "");
        String lesson91 = prefs.getString("Lesson91", "");
        String lesson92 = prefs.getString("Lesson92", "");
        String lesson93 = prefs.getString("Lesson93", "");
        String lesson94 = prefs.getString("Lesson94", "");
        String lesson95 = prefs.getString("Lesson95", "");
        String lesson96 = prefs.getString("Lesson96", "");
        String lesson97 = prefs.getString("Lesson97", "");
        String lesson98 = prefs.getString("Lesson98", "");
        String lesson99 = prefs.getString("Lesson99", "");
        String lesson100 = prefs.getString("Lesson100", "");
        String lesson101 = prefs.getString("Lesson101", "");
        String lesson102 = prefs.getString("Lesson102", "");
        String lesson103 = prefs.getString("Lesson103", "");
        String lesson104 = prefs.getString("Lesson104", "");
        String lesson105 = prefs.getString("Lesson105", "");
        String lesson106 = prefs.getString("Lesson106", "");
        String lesson107 = prefs.getString("Lesson107", "");
        String lesson108 = prefs.getString("Lesson108", "");
        String lesson109 = prefs.getString("Lesson109", "");
        String lesson110 = prefs.getString("Lesson110", "");
        String lesson111 = prefs.getString("Lesson111", "");
        String lesson112 = prefs.getString("Lesson112", "");
        String lesson113 = prefs.getString("Lesson113", "");
        String lesson114 = prefs.getString("Lesson114", "");
        String lesson115 = prefs.getString("Lesson115", "");
        String lesson116 = prefs.getString("Lesson116", "");
        String lesson117 = prefs.getString("Lesson117", "");
        String lesson118 = prefs.getString("Lesson118", "");
        String lesson119 = prefs.getString("Lesson119", "");
        String lesson120 = prefs.getString("Lesson120", "");
        String lesson121 = prefs.getString("Lesson121", "");
        String lesson122 = prefs.getString("Lesson122", "");
        String lesson123 = prefs.getString("Lesson123", "");
        String lesson124 = prefs.getString("Lesson124", "");
        String lesson125 = prefs.getString("Lesson125", "");
        String lesson126 = prefs.getString("Lesson126", "");
        String lesson127 = prefs.getString("Lesson127", "");
        String lesson128 = prefs.getString("Lesson128", "");
        String lesson129 = prefs.getString("Lesson129", "");
        String lesson130 = prefs.getString("Lesson130", "");
        String lesson131 = prefs.getString("Lesson131", "");
        String lesson132 = prefs.getString("Lesson132", "");
        String lesson133 = prefs.getString("Lesson133", "");
        String lesson134 = prefs.getString("Lesson134", "");
        String lesson135 = prefs.getString("Lesson135", "");
        String lesson136 = prefs.getString("Lesson136", "");
        String lesson137 = prefs.getString("Lesson137", "");
        String lesson138 = prefs.getString("Lesson138", "");
        String lesson139 = prefs.getString("Lesson139", "");
        String lesson140 = prefs.getString("Lesson140", "");
        String lesson141 = prefs.getString("Lesson141", "");
        String lesson142 = prefs.getString("Lesson142", "");
        String lesson143 = prefs.getString("Lesson143", "");
        String lesson144 = prefs.getString("Lesson144", "");
        String lesson145 = prefs.getString("Lesson145", "");
        String lesson146 = prefs.getString("Lesson146", "");
        String lesson147 = prefs.getString("Lesson147", "");
        String lesson148 = prefs.getString("Lesson148", "");
        String lesson149 = prefs.getString("Lesson149", "");
        String lesson150 = prefs.getString("Lesson150", "");
        String lesson151 = prefs.getString("Lesson151", "");
        String lesson152 = prefs.getString("Lesson152", "");
        String lesson153 = prefs.getString("Lesson153", "");
        String lesson154 = prefs.getString("Lesson154", "");
        String lesson155 = prefs.getString("Lesson155", "");
        String lesson156 = prefs.getString("Lesson156", "");
        String lesson157 = prefs.getString("Lesson157", "");
        String lesson158 = prefs.getString("Lesson158", "");
        String lesson159 = prefs.getString("Lesson159", "");
        String lesson160 = prefs.getString("Lesson160", "");
        String lesson161 = prefs.getString("Lesson161", "");
        String lesson162 = prefs.getString("Lesson162", "");
        String lesson163 = prefs.getString("Lesson163", "");
        String lesson164 = prefs.getString("Lesson164", "");
        String lesson165 = prefs.getString("Lesson165", "");
        String lesson166 = prefs.getString("Lesson166", "");
        String lesson167 = prefs.getString("Lesson167", "");
        String lesson168 = prefs.getString("Lesson168", "");
        String lesson169 = prefs.getString("Lesson169", "");
        String lesson170 = prefs.getString("Lesson170", "");
        String lesson171 = prefs.getString("Lesson171", "");
        String lesson172 = prefs.getString("Lesson172", "");
        String lesson173 = prefs.getString("Lesson173", "");
        String lesson174 = prefs.getString("Lesson174", "");
        String lesson175 = prefs.getString("Lesson175", "");
        String lesson176 = prefs.getString("Lesson176", "");
        String lesson177 = prefs.getString("Lesson177", "");
        String lesson178 = prefs.getString("Lesson178", "");
        String lesson179 = prefs.getString("Lesson179", "");
        String lesson180 = prefs.getString("Lesson180", "");
        String lesson181 = prefs.getString("Lesson181", "");
        String lesson182 = prefs.getString("Lesson182", "");
        String lesson183 = prefs.getString("Lesson183", "");
        String lesson184 = prefs.getString("Lesson184", "");
        String lesson185 = prefs.getString("Lesson185", "");
        String lesson186 = prefs.getString("Lesson186", "");
        String lesson187 = prefs.getString("Lesson187", "");
        String lesson188 = prefs.getString("Lesson188", "");
        String lesson189 = prefs.getString("Lesson189", "");
        String lesson190 = prefs.getString("Lesson190", "");
        String lesson191 = prefs.getString("Lesson191", "");
        String lesson192 = prefs.getString("Lesson192", "");
        String lesson193 = prefs.getString("Lesson193", "");
        String lesson194 = prefs.getString("Lesson194", "");
        String lesson195 = prefs.getString("Lesson195", "");
        String lesson196 = prefs.getString("Lesson196", "");
        String lesson197 = prefs.getString("Lesson197", "");
        String lesson198 = prefs.getString("Lesson198", "");
        String lesson199 = prefs.getString("Lesson199", "");
        String lesson200 = prefs.getString("Lesson200", "");
        String lesson201 = prefs.getString("Lesson201", "");
        String lesson202 = prefs.getString("Lesson202", "");
        String lesson203 = prefs.getString("Lesson203", "");
        String lesson204 = prefs.getString("Lesson204", "");
        String lesson205 = prefs.getString("Lesson205", "");
        String lesson206 = prefs.getString("Lesson206", "");
        String lesson207 = prefs.getString("Lesson207", "");
        String lesson208 = prefs.getString("Lesson208", "");
        String lesson209 = prefs.getString("Lesson209", "");
        String lesson210 = prefs.getString("Lesson210", "");
        String lesson211 = prefs.getString("Lesson211", "");
        String lesson212 = prefs.getString("Lesson212", "");
        String lesson213 = prefs.getString("Lesson213", "");
        String lesson214 = prefs.getString("Lesson214", "");
        String lesson215 = prefs.getString("Lesson215", "");
        String lesson216 = prefs.getString("Lesson216", "");
        String lesson217 = prefs.getString("Lesson217", "");
        String lesson218 = prefs.getString("Lesson218", "");
        String lesson219 = prefs.getString("Lesson219", "");
        String lesson220 = prefs.getString("Lesson220", "");
        String lesson221 = prefs.getString("Lesson221", "");
        String lesson222 = prefs.getString("Lesson222", "");
        String lesson223 = prefs.getString("Lesson223", "");
        String lesson224 = prefs.getString("Lesson224", "");
        String lesson225 = prefs.getString("Lesson225", "");
        String lesson226 = prefs.getString("Lesson226", "");
        String lesson227 = prefs.getString("Lesson227", "");
        String lesson228 = prefs.getString("Lesson228", "");
        String lesson229 = prefs.getString("Lesson229", "");
        String lesson230 = prefs.getString("Lesson230", "");
        String lesson231 = prefs.getString("Lesson231", "");
        String lesson232 = prefs.getString("Lesson232", "");
        String lesson233 = prefs.getString("Lesson233", "");
        String lesson234 = prefs.getString("Lesson234", "");
        String lesson235 = prefs.getString("Lesson235", "");
        String lesson236 = prefs.getString("Lesson236", "");
        String lesson237 = prefs.getString("Lesson237", "");
        String lesson238 = prefs.getString("Lesson238", "");
        String lesson239 = prefs.getString("Lesson239", "");
        String lesson240 = prefs.getString("Lesson240", "");
        String lesson241 = prefs.getString("Lesson241", "");
        String lesson242 = prefs.getString("Lesson242", "");
        String lesson243 = prefs.getString("Lesson243", "");
        String lesson244 = prefs.getString("Lesson244", "");
        String lesson245 = prefs.getString("Lesson245", "");
        String lesson246 = prefs.getString("Lesson246", "");
        String lesson247 = prefs.getString("Lesson247", "");
        String lesson248 = prefs.getString("Lesson248", "");
        String lesson249 = prefs.getString("Lesson249", "");
        String lesson250 = prefs.getString("Lesson250", "");
        String lesson251 = prefs.getString("Lesson251", "");
        // The reads stop at Lesson252, matching the last block below. Adding a word needs both a
        // new key read here and a new block with the same number, or the word can never appear.
        String lesson252 = prefs.getString("Lesson252", "");
        // The image is looked up before the pending blocks run, because each of those blocks hides
        // it.
        noDataImage = rootView.findViewById(R.id.no_data_found);
        // Without this call the fragment is never asked for menu items, so onCreateOptionsMenu
        // would not run and there would be no search field.
        setHasOptionsMenu(true);
        // Key events go to the focused view. Making the root focusable in touch mode and then
        // requesting focus lets its OnKeyListener receive the back key. If another view, such as
        // the search field, takes focus, this listener stops getting keys.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // The listener turns the back key into a screen swap instead of the default back handling.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed by returning true. Every other key returns false,
                // so normal handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The content of the frame container is replaced by a new LessonsFragment.
                    // addToBackStack is not called, so the swap is not recorded for later reversal
                    // by back.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new LessonsFragment(), null);
                    // commit schedules the transaction to run later on the main thread rather than
                    // right away. The return true that follows still stops default back handling
                    // for this event.
                    transaction.commit();
                    return true;
                }
                return false;
            }
        });
        // The list, layout manager and divider are set up before the word list exists; the adapter
        // that shows the data is attached after all pending checks finish.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // LinearLayoutManager built from a context alone lays rows out vertically and not
        // reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The divider uses the layout manager's orientation, so a line is drawn between rows
        // stacked vertically.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));

        adapter = new WordListAdapter(getContext(), words);
        recyclerView.setAdapter(adapter);

        // A fresh list on each call, so words from an earlier view are not carried over. It must
        // exist before the first block below appends to it.
        words = new ArrayList<>();

        // Each block below follows one pattern. The match is exact and case-sensitive, so only the
        // exact value "Pending" counts. On a match it hides the placeholder, shows the list,
        // records the number and appends a Word whose first argument is that same number. The
        // visibility calls repeat in every block: the first pending block does the switch, and
        // later ones set the same state again.
        if (lesson1.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(1);
            // The Word arguments are the serial number, the Arabic text, a word-type label, a
            // display label and a short lesson code. In these blocks the display label is always
            // "Lesson - " followed by the code, so both must be changed together when a word moves
            // to another lesson.
            words.add(new Word(1, "اَعُوْذ", "Verb", "Lesson - 1a", "1a"));
        }

        if (lesson2.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(2);
            words.add(new Word(2, "اللّه", "Noun", "Lesson - 1a", "1a"));
        }

        if (lesson3.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(3);
            words.add(new Word(3, "مِنْ", "Letter", "Lesson - 1a", "1a"));
        }

        if (lesson4.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(4);
            words.add(new Word(4, "شَيْطَان", "Noun", "Lesson - 1a", "1a"));
        }

        if (lesson5.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(5);
            words.add(new Word(5, "رَجِيْم", "Noun", "Lesson - 1a", "1a"));
        }

        // Serials 6 to 12 carry code 1b. Each lesson's words use consecutive serials, so 1a covers
        // 1 to 5 and 1b covers 6 to 12. The list shows words in serial order, grouped by lesson,
        // with no sort step.
        if (lesson6.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(6);
            words.add(new Word(6, "هُوَ", "Noun", "Lesson - 1b", "1b"));
        }

        if (lesson7.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(7);
            words.add(new Word(7, "هُمْ", "Noun", "Lesson - 1b", "1b"));
        }

        if (lesson8.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(8);
            words.add(new Word(8, "أَنْتَ", "Noun", "Lesson - 1b", "1b"));
        }

        if (lesson9.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(9);
            words.add(new Word(9, "أَنَا", "Noun", "Lesson - 1b", "1b"));
        }

        if (lesson10.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(10);
            words.add(new Word(10, "أَنْتُمْ", "Noun", "Lesson - 1b", "1b"));
        }

        if (lesson11.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(11);
            words.add(new Word(11, "نَحْنُ", "Noun", "Lesson - 1b", "1b"));
        }

        if (lesson12.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(12);
            words.add(new Word(12, "مَنْ", "Noun", "Lesson - 1b", "1b"));
        }

        // Lesson 2a covers serials 13 to 20. If only Lesson6 and Lesson13 are pending, words holds
        // two entries: serial 6 at position 0 and serial 13 at position 1. Adapter positions are
        // list indexes, not serial numbers.
        if (lesson13.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(13);
            words.add(new Word(13, "اسْم", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson14.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(14);
            words.add(new Word(14, "رَحْمٰن", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson15.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(15);
            words.add(new Word(15, "رَحِيْم", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson16.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(16);
            words.add(new Word(16, "كَرِيْم", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson17.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(17);
            words.add(new Word(17, "حَمْد", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson18.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(18);
            words.add(new Word(18, "لِلّٰه", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson19.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(19);
            words.add(new Word(19, "رَبّ", "Noun", "Lesson - 2a", "2a"));
        }

        if (lesson20.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(20);
            words.add(new Word(20, "عَالَمِيْنَ", "Noun", "Lesson - 2a", "2a"));
        }

        // Lesson 2b covers serials 21 to 27. Serial 27 below is labelled Letter while the rest of
        // this lesson is Noun; the label is plain text passed straight through to Word.
        if (lesson21.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(21);
            words.add(new Word(21, "مُسْلِم", "Noun", "Lesson - 2b", "2b"));
        }

        if (lesson22.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(22);
            words.add(new Word(22, "مُؤْمِن", "Noun", "Lesson - 2b", "2b"));
        }

        if (lesson23.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(23);
            words.add(new Word(23, "مُشْرِك", "Noun", "Lesson - 2b", "2b"));
        }

        if (lesson24.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(24);
            words.add(new Word(24, "كَافِر", "Noun", "Lesson - 2b", "2b"));
        }

        if (lesson25.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(25);
            words.add(new Word(25, "صَالِح", "Noun", "Lesson - 2b", "2b"));
        }

        if (lesson26.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(26);
            words.add(new Word(26, "هَلْ", "Noun", "Lesson - 2b", "2b"));
        }

        if (lesson27.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(27);
            words.add(new Word(27, "نَعَمْ", "Letter", "Lesson - 2b", "2b"));
        }

        // Lesson 3a covers serials 28 to 33. Lesson 3b, below, has a single word, serial 34, so
        // when Lesson34 is the only pending key the list has exactly one row.
        if (lesson28.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(28);
            words.add(new Word(28, "مَالِك", "Noun", "Lesson - 3a", "3a"));
        }

        if (lesson29.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(29);
            words.add(new Word(29, "يَوْم", "Noun", "Lesson - 3a", "3a"));
        }

        if (lesson30.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(30);
            words.add(new Word(30, "دِيْن", "Noun", "Lesson - 3a", "3a"));
        }

        if (lesson31.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(31);
            words.add(new Word(31, "إِيَّاكَ", "Noun", "Lesson - 3a", "3a"));
        }

        if (lesson32.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(32);
            words.add(new Word(32, "نَعْبُدُ", "Verb", "Lesson - 3a", "3a"));
        }

        if (lesson33.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(33);
            words.add(new Word(33, "نَسْتَعِين", "Verb", "Lesson - 3a", "3a"));
        }

        // Lesson 3b's only entry, serial 34. The next block moves straight on to lesson 4a with
        // serial 35; serials never skip across lesson boundaries.
        if (lesson34.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(34);
            words.add(new Word(34, "مَا", "Noun", "Lesson - 3b", "3b"));
        }

        // Lesson 4a covers serials 35 to 44, ten words, the largest group so far.
        if (lesson35.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(35);
            words.add(new Word(35, "اهْدِ", "Verb", "Lesson - 4a", "4a"));
        }

        if (lesson36.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(36);
            words.add(new Word(36, "صِرَاط", "Noun", "Lesson - 4a", "4a"));
        }

        if (lesson37.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(37);
            words.add(new Word(37, "مُسْتَقِيْم", "Noun", "Lesson - 4a", "4a"));
        }

        if (lesson38.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(38);
            words.add(new Word(38, "الَّذِيْنَ", "Noun", "Lesson - 4a", "4a"));
        }

        if (lesson39.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(39);
            words.add(new Word(39, "اَنْعَمْتَ", "Verb", "Lesson - 4a", "4a"));
        }

        if (lesson40.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(40);
            // The type label here is "Letter + Noun". Besides Noun, Verb and Letter, that combined
            // label is used for serials 40, 64 and 213; code that compares type text must allow
            // for it.
            words.add(new Word(40, "عَلَيْهِمْ", "Letter + Noun", "Lesson - 4a", "4a"));
        }

        if (lesson41.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(41);
            words.add(new Word(41, "غَيْر", "Noun", "Lesson - 4a", "4a"));
        }

        if (lesson42.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(42);
            words.add(new Word(42, "مَغْضُوْب", "Noun", "Lesson - 4a", "4a"));
        }

        if (lesson43.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(43);
            words.add(new Word(43, "لَا", "Letter", "Lesson - 4a", "4a"));
        }

        if (lesson44.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(44);
            words.add(new Word(44, "ضَالِّيْنَ", "Noun", "Lesson - 4a", "4a"));
        }

        // Lesson 4b again holds one word, serial 45. After it, numbering continues at 46 with
        // lesson 5a.
        if (lesson45.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(45);
            words.add(new Word(45, "هِيَ", "Noun", "Lesson - 4b", "4b"));
        }

        // Lesson 5a covers serials 46 to 56, eleven entries.
        if (lesson46.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(46);
            words.add(new Word(46, "كَبِيْر", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson47.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(47);
            words.add(new Word(47, "أَكْبَر", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson48.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(48);
            words.add(new Word(48, "كَثِيْر", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson49.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(49);
            words.add(new Word(49, "أَكْثَر", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson50.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(50);
            words.add(new Word(50, "أَشْهَدُ", "Verb", "Lesson - 5a", "5a"));
        }

        if (lesson51.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(51);
            words.add(new Word(51, "أَنْ", "Letter", "Lesson - 5a", "5a"));
        }

        if (lesson52.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(52);
            words.add(new Word(52, "أَنَّ", "Letter", "Lesson - 5a", "5a"));
        }

        if (lesson53.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(53);
            words.add(new Word(53, "مُحَمَّد", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson54.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(54);
            words.add(new Word(54, "رَسُوْل", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson55.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(55);
            words.add(new Word(55, "صَلَاة", "Noun", "Lesson - 5a", "5a"));
        }

        if (lesson56.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(56);
            words.add(new Word(56, "فلاح", "Noun", "Lesson - 5a", "5a"));
        }

        // Lesson 5b covers serials 57 to 59, three words, all labelled Letter.
        if (lesson57.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(57);
            words.add(new Word(57, "لِ", "Letter", "Lesson - 5b", "5b"));
        }

        if (lesson58.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(58);
            // Serial 58 uses the same Arabic text as serial 3 but has lesson code 5b instead of
            // 1a. If both keys are pending, the list shows two rows with identical text that
            // differ only in number and lesson labels, and a search for that text matches both.
            words.add(new Word(58, "مِنْ", "Letter", "Lesson - 5b", "5b"));
        }

        if (lesson59.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(59);
            words.add(new Word(59, "عَنْ", "Letter", "Lesson - 5b", "5b"));
        }

        // Lesson 6a covers serials 60 to 63.
        if (lesson60.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(60);
            words.add(new Word(60, "خَيْر", "Noun", "Lesson - 6a", "6a"));
        }

        if (lesson61.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(61);
            words.add(new Word(61, "نَوْم", "Noun", "Lesson - 6a", "6a"));
        }

        if (lesson62.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(62);
            words.add(new Word(62, "قَد", "Letter", "Lesson - 6a", "6a"));
        }

        if (lesson63.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(63);
            words.add(new Word(63, "شَرِيْك", "Noun", "Lesson - 6a", "6a"));
        }

        // Lesson 6b covers serials 64 to 67. Serial 64 is the second entry using the combined type
        // label.
        if (lesson64.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(64);
            words.add(new Word(64, "بِهٖ", "Letter + Noun", "Lesson - 6b", "6b"));
        }

        if (lesson65.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(65);
            words.add(new Word(65, "فِي", "Letter", "Lesson - 6b", "6b"));
        }

        if (lesson66.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(66);
            words.add(new Word(66, "سَبِيْل", "Noun", "Lesson - 6b", "6b"));
        }

        if (lesson67.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(67);
            words.add(new Word(67, "عَلٰى", "Letter", "Lesson - 6b", "6b"));
        }

        // Lesson 7a covers serials 68 to 78, eleven words. Tracing two keys, Lesson68 and Lesson79
        // set to "Pending" and nothing else: pendingNumbers becomes [68, 79] and words holds the
        // 7a entry followed by the 7b entry.
        if (lesson68.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(68);
            words.add(new Word(68, "سُبْحَانَ", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson69.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(69);
            words.add(new Word(69, "عَظِيْم", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson70.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(70);
            words.add(new Word(70, "مِلْءَ", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson71.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(71);
            words.add(new Word(71, "أَرْض", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson72.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(72);
            words.add(new Word(72, "سَمَاء", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson73.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(73);
            words.add(new Word(73, "بَيْنَ", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson74.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(74);
            words.add(new Word(74, "شِئْتَ", "Verb", "Lesson - 7a", "7a"));
        }

        if (lesson75.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(75);
            words.add(new Word(75, "شَيْء", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson76.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(76);
            words.add(new Word(76, "بَعْد", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson77.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(77);
            words.add(new Word(77, "عَلِيّ", "Noun", "Lesson - 7a", "7a"));
        }

        if (lesson78.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(78);
            words.add(new Word(78, "أَعْلٰى", "Noun", "Lesson - 7a", "7a"));
        }

        // Lesson 7b covers serials 79 to 84.
        if (lesson79.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(79);
            words.add(new Word(79, "إِلٰى", "Letter", "Lesson - 7b", "7b"));
        }

        if (lesson80.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(80);
            words.add(new Word(80, "رَاجِعُوْنَ", "Noun", "Lesson - 7b", "7b"));
        }

        if (lesson81.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(81);
            words.add(new Word(81, "مَعَ", "Noun", "Lesson - 7b", "7b"));
        }

        if (lesson82.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(82);
            words.add(new Word(82, "عِنْدَ", "Noun", "Lesson - 7b", "7b"));
        }

        if (lesson83.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(83);
            words.add(new Word(83, "قَلَم", "Noun", "Lesson - 7b", "7b"));
        }

        if (lesson84.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(84);
            words.add(new Word(84, "كَمْ", "Noun", "Lesson - 7b", "7b"));
        }

        // Lesson 8a covers serials 85 to 92.
        if (lesson85.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(85);
            words.add(new Word(85, "تَحِيَّة", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson86.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(86);
            words.add(new Word(86, "طَيِّب", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson87.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(87);
            words.add(new Word(87, "سَلَام", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson88.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(88);
            words.add(new Word(88, "نَبِيّ", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson89.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(89);
            words.add(new Word(89, "رَحْمَة", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson90.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(90);
            words.add(new Word(90, "بَرَكَات", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson91.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(91);
            words.add(new Word(91, "عَبْد", "Noun", "Lesson - 8a", "8a"));
        }

        if (lesson92.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(92);
            words.add(new Word(92, "صَالِحِيْنَ", "Noun", "Lesson - 8a", "8a"));
        }

        // Lesson 8b covers serials 93 to 98, six Noun entries.
        if (lesson93.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(93);
            words.add(new Word(93, "هٰذَا", "Noun", "Lesson - 8b", "8b"));
        }

        if (lesson94.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(94);
            words.add(new Word(94, "هٰذِهِ", "Noun", "Lesson - 8b", "8b"));
        }

        if (lesson95.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(95);
            words.add(new Word(95, "ذٰلِكَ", "Noun", "Lesson - 8b", "8b"));
        }

        if (lesson96.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(96);
            words.add(new Word(96, "تِلْكَ", "Noun", "Lesson - 8b", "8b"));
        }

        if (lesson97.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(97);
            words.add(new Word(97, "هٰؤُلَاءِ", "Noun", "Lesson - 8b", "8b"));
        }

        if (lesson98.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(98);
            words.add(new Word(98, "أُولٰئِكَ", "Noun", "Lesson - 8b", "8b"));
        }

        // Lesson 9a covers serials 99 to 105. From serial 100 on, the key names have three digits,
        // as in Lesson100; the reads above use the same spelling, with no zero padding.
        if (lesson99.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(99);
            words.add(new Word(99, "اَللّٰهُمَّ", "Noun", "Lesson - 9a", "9a"));
        }

        if (lesson100.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(100);
            words.add(new Word(100, "صَلِّ", "Verb", "Lesson - 9a", "9a"));
        }

        if (lesson101.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(101);
            words.add(new Word(101, "آل", "Noun", "Lesson - 9a", "9a"));
        }

        if (lesson102.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(102);
            words.add(new Word(102, "كَمَا", "Noun", "Lesson - 9a", "9a"));
        }

        if (lesson103.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(103);
            words.add(new Word(103, "اِبْرَاهِيْم", "Noun", "Lesson - 9a", "9a"));
        }

        if (lesson104.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(104);
            words.add(new Word(104, "حَمِيْد", "Noun", "Lesson - 9a", "9a"));
        }

        if (lesson105.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(105);
            words.add(new Word(105, "مَجِيْد", "Noun", "Lesson - 9a", "9a"));
        }

        // Lesson 9b covers serials 106 to 108, three Verb entries.
        if (lesson106.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(106);
            words.add(new Word(106, "فَعَلَ", "Verb", "Lesson - 9b", "9b"));
        }

        if (lesson107.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(107);
            words.add(new Word(107, "جَعَلَ", "Verb", "Lesson - 9b", "9b"));
        }

        if (lesson108.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(108);
            words.add(new Word(108, "فَتَحَ", "Verb", "Lesson - 9b", "9b"));
        }

        // Lesson codes reach two digits from here, so 10a is paired with the label "Lesson - 10a".
        // This group covers serials 109 to 118.
        if (lesson109.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(109);
            words.add(new Word(109, "اٰتِ", "Verb", "Lesson - 10a", "10a"));
        }

        if (lesson110.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(110);
            words.add(new Word(110, "دُنْيَا", "Noun", "Lesson - 10a", "10a"));
        }

        if (lesson111.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(111);
            words.add(new Word(111, "حَسَنَة", "Noun", "Lesson - 10a", "10a"));
        }

        if (lesson112.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(112);
            words.add(new Word(112, "اٰخِرَة", "Noun", "Lesson - 10a", "10a"));
        }

        if (lesson113.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(113);
            words.add(new Word(113, "قِ", "Verb", "Lesson - 10a", "10a"));
        }

        if (lesson114.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(114);
            words.add(new Word(114, "عَذَاب", "Noun", "Lesson - 10a", "10a"));
        }

        if (lesson115.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(115);
            words.add(new Word(115, "نَار", "Noun", "Lesson - 10a", "10a"));
        }

        if (lesson116.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(116);
            words.add(new Word(116, "أَعِنْ", "Verb", "Lesson - 10a", "10a"));
        }

        if (lesson117.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(117);
            words.add(new Word(117, "شُكْر", "Noun", "Lesson - 10a", "10a"));
        }

        if (lesson118.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(118);
            words.add(new Word(118, "حُسْن", "Noun", "Lesson - 10a", "10a"));
        }

        // Lesson 10b covers serials 119 to 122.
        if (lesson119.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(119);
            words.add(new Word(119, "نَصَرَ", "Verb", "Lesson - 10b", "10b"));
        }

        if (lesson120.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(120);
            words.add(new Word(120, "خَلَقَ", "Noun", "Lesson - 10b", "10b"));
        }

        if (lesson121.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(121);
            words.add(new Word(121, "ذَكَرَ", "Verb", "Lesson - 10b", "10b"));
        }

        if (lesson122.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(122);
            words.add(new Word(122, "عَبَدَ", "Verb", "Lesson - 10b", "10b"));
        }

        // Lesson 11a covers serials 123 to 133, eleven words.
        if (lesson123.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(123);
            words.add(new Word(123, "قُلْ", "Verb", "Lesson - 11a", "11a"));
        }

        if (lesson124.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(124);
            words.add(new Word(124, "قَالَ", "Verb", "Lesson - 11a", "11a"));
        }

        if (lesson125.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(125);
            words.add(new Word(125, "قَالُوْا", "Verb", "Lesson - 11a", "11a"));
        }

        if (lesson126.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(126);
            words.add(new Word(126, "اَحَد", "Noun", "Lesson - 11a", "11a"));
        }

        if (lesson127.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(127);
            words.add(new Word(127, "صَمَد", "Noun", "Lesson - 11a", "11a"));
        }

        if (lesson128.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(128);
            words.add(new Word(128, "لَمْ", "Letter", "Lesson - 11a", "11a"));
        }

        if (lesson129.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(129);
            words.add(new Word(129, "يَلِدْ", "Verb", "Lesson - 11a", "11a"));
        }

        if (lesson130.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(130);
            words.add(new Word(130, "يُوْلَدُ", "Verb", "Lesson - 11a", "11a"));
        }

        if (lesson131.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(131);
            words.add(new Word(131, "يَكُنْ", "Verb", "Lesson - 11a", "11a"));
        }

        if (lesson132.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(132);
            words.add(new Word(132, "كُفُوًا", "Noun", "Lesson - 11a", "11a"));
        }

        if (lesson133.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(133);
            words.add(new Word(133, "لَنْ", "Letter", "Lesson - 11a", "11a"));
        }

        // Lesson 11b covers serials 134 to 137.
        if (lesson134.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(134);
            words.add(new Word(134, "ضَرَبَ", "Verb", "Lesson - 11b", "11b"));
        }

        if (lesson135.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(135);
            words.add(new Word(135, "سَمِعَ", "Verb", "Lesson - 11b", "11b"));
        }

        if (lesson136.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(136);
            words.add(new Word(136, "عَلِمَ", "Verb", "Lesson - 11b", "11b"));
        }

        if (lesson137.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(137);
            words.add(new Word(137, "عَمِلَ", "Verb", "Lesson - 11b", "11b"));
        }

        // Lesson 12a covers serials 138 to 147, ten words.
        if (lesson138.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(138);
            words.add(new Word(138, "فَلَق", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson139.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(139);
            words.add(new Word(139, "شَرّ", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson140.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(140);
            words.add(new Word(140, "غَاسِق", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson141.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(141);
            words.add(new Word(141, "إِذْ", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson142.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(142);
            words.add(new Word(142, "إِذَا", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson143.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(143);
            words.add(new Word(143, "وَقَبَ", "Verb", "Lesson - 12a", "12a"));
        }

        if (lesson144.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(144);
            words.add(new Word(144, "نَفَّاثَات", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson145.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(145);
            words.add(new Word(145, "عُقَد", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson146.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(146);
            words.add(new Word(146, "حَاسِد", "Noun", "Lesson - 12a", "12a"));
        }

        if (lesson147.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(147);
            words.add(new Word(147, "حَسَدَ", "Verb", "Lesson - 12a", "12a"));
        }

        // Lesson 12b covers serials 148 to 150.
        if (lesson148.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(148);
            words.add(new Word(148, "يَفْعَلُ", "Verb", "Lesson - 12b", "12b"));
        }

        if (lesson149.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(149);
            words.add(new Word(149, "يَجْعَلُ", "Verb", "Lesson - 12b", "12b"));
        }

        if (lesson150.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(150);
            words.add(new Word(150, "يَفْتَحُ", "Verb", "Lesson - 12b", "12b"));
        }

        // Lesson 13a covers serials 151 to 158, eight words.
        if (lesson151.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(151);
            words.add(new Word(151, "مَلِك", "Verb", "Lesson - 13a", "13a"));
        }

        if (lesson152.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(152);
            words.add(new Word(152, "اِلٰه", "Noun", "Lesson - 13a", "13a"));
        }

        if (lesson153.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(153);
            words.add(new Word(153, "وَسْوَاس", "Noun", "Lesson - 13a", "13a"));
        }

        if (lesson154.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(154);
            words.add(new Word(154, "صَدْر", "Noun", "Lesson - 13a", "13a"));
        }

        if (lesson155.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(155);
            words.add(new Word(155, "خَنَّاس", "Noun", "Lesson - 13a", "13a"));
        }

        if (lesson156.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(156);
            words.add(new Word(156, "يُوَسْوِسُ", "Verb", "Lesson - 13a", "13a"));
        }

        if (lesson157.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(157);
            words.add(new Word(157, "مَلَك", "Noun", "Lesson - 13a", "13a"));
        }

        if (lesson158.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(158);
            words.add(new Word(158, "جِنَّة", "Noun", "Lesson - 13a", "13a"));
        }

        // Lesson 13b covers serials 159 to 162.
        if (lesson159.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(159);
            words.add(new Word(159, "يَنْصُرُ", "Verb", "Lesson - 13b", "13b"));
        }

        if (lesson160.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(160);
            words.add(new Word(160, "يَخْلُقُ", "Verb", "Lesson - 13b", "13b"));
        }

        if (lesson161.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(161);
            words.add(new Word(161, "يَذْكُرُ", "Verb", "Lesson - 13b", "13b"));
        }

        if (lesson162.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(162);
            words.add(new Word(162, "يَعْبُدُ", "Verb", "Lesson - 13b", "13b"));
        }

        // Lesson 14a covers serials 163 to 178, sixteen words, the largest lesson group in this
        // method. If all sixteen keys are pending, sixteen consecutive numbers are appended to
        // pendingNumbers.
        if (lesson163.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(163);
            words.add(new Word(163, "عَصْر", "Noun", "Lesson - 14a", "14a"));
        }

        if (lesson164.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(164);
            words.add(new Word(164, "اِنَّ", "Letter", "Lesson - 14a", "14a"));
        }

        if (lesson165.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(165);
            words.add(new Word(165, "صَابِر", "Noun", "Lesson - 14a", "14a"));
        }

        if (lesson166.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(166);
            words.add(new Word(166, "إِنْ", "Letter", "Lesson - 14a", "14a"));
        }

        if (lesson167.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(167);
            words.add(new Word(167, "شَاءَ", "Verb", "Lesson - 14a", "14a"));
        }

        if (lesson168.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(168);
            words.add(new Word(168, "اِنْسَان", "Noun", "Lesson - 14a", "14a"));
        }

        if (lesson169.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(169);
            words.add(new Word(169, "لَفِي", "Letter", "Lesson - 14a", "14a"));
        }

        if (lesson170.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(170);
            words.add(new Word(170, "خُسْر", "Verb", "Lesson - 14a", "14a"));
        }

        if (lesson171.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(171);
            words.add(new Word(171, "اِلَّا", "Letter", "Lesson - 14a", "14a"));
        }

        if (lesson172.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(172);
            words.add(new Word(172, "اٰمَنُوْا", "Verb", "Lesson - 14a", "14a"));
        }

        if (lesson173.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(173);
            words.add(new Word(173, "عَمِلُوْا", "Verb", "Lesson - 14a", "14a"));
        }

        if (lesson174.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(174);
            words.add(new Word(174, "صَالِحَات", "Noun", "Lesson - 14a", "14a"));
        }

        if (lesson175.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(175);
            words.add(new Word(175, "تَوَاصَوْا", "Verb", "Lesson - 14a", "14a"));
        }

        if (lesson176.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(176);
            words.add(new Word(176, "حَقّ", "Noun", "Lesson - 14a", "14a"));
        }

        if (lesson177.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(177);
            words.add(new Word(177, "صَبْر", "Noun", "Lesson - 14a", "14a"));
        }

        if (lesson178.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(178);
            words.add(new Word(178, "أَوْ", "Letter", "Lesson - 14a", "14a"));
        }

        // Lesson 14b covers serials 179 to 183.
        if (lesson179.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(179);
            words.add(new Word(179, "يَضْرِبُ", "Verb", "Lesson - 14b", "14b"));
        }

        if (lesson180.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(180);
            words.add(new Word(180, "يَسْمَعُ", "Verb", "Lesson - 14b", "14b"));
        }

        if (lesson181.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(181);
            words.add(new Word(181, "يَعْلَمُ", "Verb", "Lesson - 14b", "14b"));
        }

        if (lesson182.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(182);
            words.add(new Word(182, "مَاذَا", "Noun", "Lesson - 14b", "14b"));
        }

        if (lesson183.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(183);
            words.add(new Word(183, "يَعْمَلُ", "Verb", "Lesson - 14b", "14b"));
        }

        // Lesson 15a covers serials 184 to 194, eleven words.
        if (lesson184.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(184);
            words.add(new Word(184, "جَاءَ", "Verb", "Lesson - 15a", "15a"));
        }

        if (lesson185.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(185);
            words.add(new Word(185, "نَصْر", "Noun", "Lesson - 15a", "15a"));
        }

        if (lesson186.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(186);
            words.add(new Word(186, "فَتْح", "Noun", "Lesson - 15a", "15a"));
        }

        if (lesson187.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(187);
            words.add(new Word(187, "رَاَيْتَ", "Verb", "Lesson - 15a", "15a"));
        }

        if (lesson188.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(188);
            words.add(new Word(188, "نَاس", "Noun", "Lesson - 15a", "15a"));
        }

        if (lesson189.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(189);
            words.add(new Word(189, "يَدْخُلُوْنَ", "Verb", "Lesson - 15a", "15a"));
        }

        if (lesson190.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(190);
            words.add(new Word(190, "فَوْج", "Noun", "Lesson - 15a", "15a"));
        }

        if (lesson191.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(191);
            words.add(new Word(191, "سَبِّحْ", "Verb", "Lesson - 15a", "15a"));
        }

        if (lesson192.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(192);
            words.add(new Word(192, "اسْتَغْفِرْ", "Verb", "Lesson - 15a", "15a"));
        }

        if (lesson193.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(193);
            words.add(new Word(193, "كَانَ", "Verb", "Lesson - 15a", "15a"));
        }

        if (lesson194.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(194);
            words.add(new Word(194, "تَوَّاب", "Noun", "Lesson - 15a", "15a"));
        }

        // Lesson 15b covers serials 195 to 197.
        if (lesson195.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(195);
            words.add(new Word(195, "اِفْعَلْ", "Verb", "Lesson - 15b", "15b"));
        }

        if (lesson196.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(196);
            words.add(new Word(196, "اِفْتَحْ", "Verb", "Lesson - 15b", "15b"));
        }

        if (lesson197.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(197);
            words.add(new Word(197, "اِجْعَلْ", "Verb", "Lesson - 15b", "15b"));
        }

        // Lesson 16a covers serials 198 to 205.
        if (lesson198.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(198);
            words.add(new Word(198, "يَا", "Noun", "Lesson - 16a", "16a"));
        }

        if (lesson199.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(199);
            words.add(new Word(199, "قَوْم", "Noun", "Lesson - 16a", "16a"));
        }

        if (lesson200.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(200);
            words.add(new Word(200, "اَيُّهَا", "Noun", "Lesson - 16a", "16a"));
        }

        if (lesson201.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(201);
            words.add(new Word(201, "اَعْبُدُ", "Verb", "Lesson - 16a", "16a"));
        }

        if (lesson202.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(202);
            words.add(new Word(202, "تَعْبُدُوْنَ", "Verb", "Lesson - 16a", "16a"));
        }

        if (lesson203.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(203);
            words.add(new Word(203, "عَابِدُوْنَ", "Verb", "Lesson - 16a", "16a"));
        }

        if (lesson204.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(204);
            // Serial 204 is labelled Verb in lesson 16a. Serial 248 uses the same Arabic text,
            // labelled Noun in lesson 19b, so the two rows differ in both type and lesson.
            words.add(new Word(204, "عَابِد", "Verb", "Lesson - 16a", "16a"));
        }

        if (lesson205.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(205);
            words.add(new Word(205, "عَبَدْتُّمْ", "Verb", "Lesson - 16a", "16a"));
        }

        // Lesson 16b covers serials 206 to 210.
        if (lesson206.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(206);
            words.add(new Word(206, "اُنْصُرْ", "Verb", "Lesson - 16b", "16b"));
        }

        if (lesson207.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(207);
            words.add(new Word(207, "اُذْكُرْ", "Verb", "Lesson - 16b", "16b"));
        }

        if (lesson208.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(208);
            words.add(new Word(208, "اُعْبُدْ", "Verb", "Lesson - 16b", "16b"));
        }

        if (lesson209.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(209);
            words.add(new Word(209, "اُخْلُقْ", "Verb", "Lesson - 16b", "16b"));
        }

        if (lesson210.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(210);
            words.add(new Word(210, "سَوْفَ", "Letter", "Lesson - 16b", "16b"));
        }

        // Lesson 17a covers serials 211 to 222, twelve words.
        if (lesson211.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(211);
            words.add(new Word(211, "كِتَاب", "Noun", "Lesson - 17a", "17a"));
        }

        if (lesson212.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(212);
            words.add(new Word(212, "اَنْزَلْنَا", "Verb", "Lesson - 17a", "17a"));
        }

        if (lesson213.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(213);
            // Serial 213 is the third and last entry with the combined Letter + Noun type label.
            words.add(new Word(213, "اِلَيْكَ", "Letter + Noun", "Lesson - 17a", "17a"));
        }

        if (lesson214.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(214);
            words.add(new Word(214, "مُبَارَك", "Noun", "Lesson - 17a", "17a"));
        }

        if (lesson215.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(215);
            // Here the word text comes from a conditional instead of a single literal. The length
            // test is on the first literal, which is written with visible characters and so is
            // non-empty. The Word therefore receives the second literal, the one spelled with
            // escape sequences. Any change to either literal must keep that test true, or the Word
            // would get the empty alternative.
            words.add(new Word(215, "لّيَدَّبَّرُوْۤا".length() > 0 ? "\u0644\u0651\u0650\u064a\u064e\u062f\u0651\u064e\u0628\u0651\u064e\u0631\u064f\u0648\u0652\u06e4\u0627" : "", "Verb", "Lesson - 17a", "17a"));
        }

        if (lesson216.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(216);
            words.add(new Word(216, "اٰيَة", "Noun", "Lesson - 17a", "17a"));
        }

        if (lesson217.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(217);
            words.add(new Word(217, "لِيَتَذَكَّرَ", "Verb", "Lesson - 17a", "17a"));
        }

        if (lesson218.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(218);
            words.add(new Word(218, "أُولُو", "Noun", "Lesson - 17a", "17a"));
        }

        if (lesson219.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(219);
            words.add(new Word(219, "اَلْبَاب", "Noun", "Lesson - 17a", "17a"));
        }

        if (lesson220.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(220);
            words.add(new Word(220, "بَلِّغُوْا", "Verb", "Lesson - 17a", "17a"));
        }

        if (lesson221.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(221);
            words.add(new Word(221, "عَنِّيْ", "Letter", "Lesson - 17a", "17a"));
        }

        if (lesson222.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(222);
            words.add(new Word(222, "لَوْ", "Letter", "Lesson - 17a", "17a"));
        }

        // Lesson 17b covers serials 223 to 226.
        if (lesson223.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(223);
            words.add(new Word(223, "اِضْرِبْ", "Verb", "Lesson - 17b", "17b"));
        }

        if (lesson224.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(224);
            words.add(new Word(224, "اِسْمَعْ", "Verb", "Lesson - 17b", "17b"));
        }

        if (lesson225.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(225);
            words.add(new Word(225, "عْلَمْ", "Verb", "Lesson - 17b", "17b"));
        }

        if (lesson226.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(226);
            words.add(new Word(226, "اِعْمَلْ", "Verb", "Lesson - 17b", "17b"));
        }

        // Lesson 18a covers serials 227 to 234.
        if (lesson227.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(227);
            words.add(new Word(227, "يَسَّرْنَا", "Verb", "Lesson - 18a", "18a"));
        }

        if (lesson228.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(228);
            words.add(new Word(228, "قُرْاٰن", "Noun", "Lesson - 18a", "18a"));
        }

        if (lesson229.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(229);
            words.add(new Word(229, "ذِكْر", "Noun", "Lesson - 18a", "18a"));
        }

        if (lesson230.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(230);
            words.add(new Word(230, "تَعَلَّمَ", "Verb", "Lesson - 18a", "18a"));
        }

        if (lesson231.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(231);
            words.add(new Word(231, "عَلَّمَ", "Verb", "Lesson - 18a", "18a"));
        }

        if (lesson232.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(232);
            words.add(new Word(232, "إِنَّمَا", "Noun", "Lesson - 18a", "18a"));
        }

        if (lesson233.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(233);
            words.add(new Word(233, "أَعْمَال", "Noun", "Lesson - 18a", "18a"));
        }

        if (lesson234.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(234);
            words.add(new Word(234, "نِيَّات", "Noun", "Lesson - 18a", "18a"));
        }

        // Lesson 18b covers serials 235 to 240, six entries, all labelled Noun.
        if (lesson235.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(235);
            words.add(new Word(235, "فَاعِل", "Noun", "Lesson - 18b", "18b"));
        }

        if (lesson236.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(236);
            words.add(new Word(236, "جَاعِل", "Noun", "Lesson - 18b", "18b"));
        }

        if (lesson237.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(237);
            words.add(new Word(237, "فَاتِحْ", "Noun", "Lesson - 18b", "18b"));
        }

        if (lesson238.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(238);
            words.add(new Word(238, "نَاصِر", "Noun", "Lesson - 18b", "18b"));
        }

        if (lesson239.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(239);
            words.add(new Word(239, "خَالِق", "Noun", "Lesson - 18b", "18b"));
        }

        if (lesson240.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(240);
            words.add(new Word(240, "ذَاكِرْ", "Noun", "Lesson - 18b", "18b"));
        }

        // Lesson 19a covers serials 241 to 247.
        if (lesson241.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(241);
            words.add(new Word(241, "زِدْ", "Verb", "Lesson - 19a", "19a"));
        }

        if (lesson242.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(242);
            words.add(new Word(242, "عِلْمًا", "Noun", "Lesson - 19a", "19a"));
        }

        if (lesson243.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(243);
            words.add(new Word(243, "اَلَّذِى", "Noun", "Lesson - 19a", "19a"));
        }

        if (lesson244.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(244);
            words.add(new Word(244, "أَيُّكُمْ", "Noun", "Lesson - 19a", "19a"));
        }

        if (lesson245.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(245);
            words.add(new Word(245, "حَسَن", "Noun", "Lesson - 19a", "19a"));
        }

        if (lesson246.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(246);
            words.add(new Word(246, "أَحْسَن", "Noun", "Lesson - 19a", "19a"));
        }

        if (lesson247.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(247);
            words.add(new Word(247, "عَمَلًا", "Noun", "Lesson - 19a", "19a"));
        }

        // Lesson 19b covers serials 248 to 252 and ends the list; its first entry repeats the text
        // of serial 204.
        if (lesson248.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(248);
            words.add(new Word(248, "عَابِد", "Noun", "Lesson - 19b", "19b"));
        }

        if (lesson249.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(249);
            words.add(new Word(249, "ضَارِب", "Noun", "Lesson - 19b", "19b"));
        }

        if (lesson250.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(250);
            words.add(new Word(250, "سَامِع", "Noun", "Lesson - 19b", "19b"));
        }

        if (lesson251.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(251);
            words.add(new Word(251, "عَالِم", "Noun", "Lesson - 19b", "19b"));
        }

        // The last block, serial 252, matching the last key read above. If all 252 keys are
        // pending, both words and pendingNumbers hold 252 entries, numbered 1 to 252 in order.
        if (lesson252.equals("Pending")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pendingNumbers.add(252);
            words.add(new Word(252, "عَامِل", "Noun", "Lesson - 19b", "19b"));
        }

        // The adapter is built only after every block has run, so it receives the fully populated
        // list. If no key was pending, the list is empty and the adapter has no items.
        adapter = new WordListAdapter(getContext(), words);
        // The numbers are saved each time the view is created, overwriting the previous value. If
        // nothing is pending, the saved value is the JSON text of an empty array.
        savePendingSerialNos(pendingNumbers);

        // This replaces the adapter set earlier on the same RecyclerView, so the rows come from
        // the list just built.
        recyclerView.setAdapter(adapter);

        // Returned to the fragment machinery, which attaches it to the container passed in.
        return rootView;
    }

    /**
     * Runs only because setHasOptionsMenu(true) was called. The menu resource must contain an item
     * app_bar_search whose action view is an android.widget.SearchView; a different view class
     * there would make the cast below fail.
     */
    @Override 
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);

        // The search service and the activity's component name together look up the host
        // activity's searchable configuration. The search view uses that configuration for its
        // hint and submit behaviour.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE removes the default width cap, so the expanded search field can
        // stretch across the whole action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        //listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Both callbacks pass the query to the adapter's filter. Filter.filter runs
            // asynchronously and drops earlier requests that have not started yet, so typing
            // quickly leads to results for the latest text, which arrive a moment later.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                // Returning false tells the SearchView the submit was not fully handled, so it
                // still performs its default submit action on top of the filtering done here.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(query);
                // Returning false here lets the SearchView go on with its default handling of the
                // change, such as showing suggestions when the searchable setup provides them.
                return false;
            }
        });
    }

    /**
     * Returns true only for the search item, marking that selection as handled so it is not passed
     * on. Every other item returns false; both return statements give the same result for the same
     * id.
     */
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.app_bar_search) {
            return true;
        }
        return id == R.id.app_bar_search;
    }

    /**
     * Required by the implements clause on the class. It returns false, reporting the event as
     * unhandled.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Also required by the implements clause; it returns false in the same way.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    // Stores the serial numbers of the pending words as JSON
    public final void savePendingSerialNos(ArrayList<Integer> arrayList) {
        // Uses the same default preferences that onCreateView reads the LessonN keys from, so both
        // values live in one preferences file.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Gson writes the list as a JSON array. For example, [1, 58, 215] is stored as the text
        // [1,58,215] and an empty list as []. The string replaces any earlier value under this
        // key, so a reader must parse it back as a list of integers.
        editor.putString("pendingSerialNo", new Gson().toJson(arrayList));
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting success or failure. Later reads in this process see the new value even
        // before the disk write finishes.
        editor.apply();
    }
}
