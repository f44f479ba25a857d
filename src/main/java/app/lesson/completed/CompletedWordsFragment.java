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
 * Lists the lesson words the user has finished. A word is included when the default shared
 * preference "LessonN" holds exactly "Completed", where N is the word's serial number from 1 to
 * 252. The serials of those words are also written back to preferences as one JSON list.
 */
public class CompletedWordsFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Filled in onCreateView in ascending serial order. It holds only completed words, never the
     * full table.
     */
    public List<WordItem> words;
    /**
     * Serials of the completed words, in the same order as words. It is created with the fragment,
     * not in onCreateView, so it outlives a single view.
     */
    public ArrayList<Integer> completedIds = new ArrayList<>();
    public WordListAdapter adapter;
    public SearchView searchView;
    public View rootView;
    public IndexFastScrollRecyclerView recyclerView;
    public ImageView noDataImage;

    /**
     * Builds the list each time the view is created. It reads all 252 "LessonN" keys, keeps the
     * words whose value is "Completed", hands them to a fresh adapter and saves their serials
     * under "completedSerialNo". Nothing is cached between calls, so the list always matches the
     * preferences as they stand at that moment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view a second parent.
        rootView = inflater.inflate(R.layout.fragment_lessons_list, container, false);

        AnalyticsTracker.init(getContext(), "YOUR_APP_ID");
        // The title is only set from KitKat on. Below that the action bar keeps whatever title it
        // already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Completed Words");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Each key is read with an empty default. A key that was never written therefore counts as
        // not completed, the same as any value other than exactly "Completed". If a non-String
        // value is stored under one of these keys, getString throws ClassCastException. The number
        // in the key must match the serial used in the block that tests it further down.
        String custom1 = sharedPrefs.getString("Lesson1", "");
        String custom2 = sharedPrefs.getString("Lesson2", "");
        String custom3 = sharedPrefs.getString("Lesson3", "");
        String custom4 = sharedPrefs.getString("Lesson4", "");
        String custom5 = sharedPrefs.getString("Lesson5", "");
        String custom6 = sharedPrefs.getString("Lesson6", "");
        String custom7 = sharedPrefs.getString("Lesson7", "");
        String custom8 = sharedPrefs.getString("Lesson8", "");
        String custom9 = sharedPrefs.getString("Lesson9", "");
        String custom10 = sharedPrefs.getString("Lesson10", "");
        String custom11 = sharedPrefs.getString("Lesson11", "");
        String custom12 = sharedPrefs.getString("Lesson12", "");
        String custom13 = sharedPrefs.getString("Lesson13", "");
        String custom14 = sharedPrefs.getString("Lesson14", "");
        String custom15 = sharedPrefs.getString("Lesson15", "");
        String custom16 = sharedPrefs.getString("Lesson16", "");
        String custom17 = sharedPrefs.getString("Lesson17", "");
        String custom18 = sharedPrefs.getString("Lesson18", "");
        String custom19 = sharedPrefs.getString("Lesson19", "");
        String custom20 = sharedPrefs.getString("Lesson20", "");
        String custom21 = sharedPrefs.getString("Lesson21", "");
        String custom22 = sharedPrefs.getString("Lesson22", "");
        String custom23 = sharedPrefs.getString("Lesson23", "");
        String custom24 = sharedPrefs.getString("Lesson24", "");
        String custom25 = sharedPrefs.getString("Lesson25", "");
        String custom26 = sharedPrefs.getString("Lesson26", "");
        String custom27 = sharedPrefs.getString("Lesson27", "");
        String custom28 = sharedPrefs.getString("Lesson28", "");
        String custom29 = sharedPrefs.getString("Lesson29", "");
        String custom30 = sharedPrefs.getString("Lesson30", "");
        String custom31 = sharedPrefs.getString("Lesson31", "");
        String custom32 = sharedPrefs.getString("Lesson32", "");
        String custom33 = sharedPrefs.getString("Lesson33", "");
        String custom34 = sharedPrefs.getString("Lesson34", "");
        String custom35 = sharedPrefs.getString("Lesson35", "");
        String custom36 = sharedPrefs.getString("Lesson36", "");
        String custom37 = sharedPrefs.getString("Lesson37", "");
        String custom38 = sharedPrefs.getString("Lesson38", "");
        String custom39 = sharedPrefs.getString("Lesson39", "");
        String custom40 = sharedPrefs.getString("Lesson40", "");
        String custom41 = sharedPrefs.getString("Lesson41", "");
        String custom42 = sharedPrefs.getString("Lesson42", "");
        String custom43 = sharedPrefs.getString("Lesson43", "");
        String custom44 = sharedPrefs.getString("Lesson44", "");
        String custom45 = sharedPrefs.getString("Lesson45", "");
        String custom46 = sharedPrefs.getString("Lesson46", "");
        String custom47 = sharedPrefs.getString("Lesson47", "");
        String custom48 = sharedPrefs.getString("Lesson48", "");
        String custom49 = sharedPrefs.getString("Lesson49", "");
        String custom50 = sharedPrefs.getString("Lesson50", "");
        String custom51 = sharedPrefs.getString("Lesson51", "");
        String custom52 = sharedPrefs.getString("Lesson52", "");
        String custom53 = sharedPrefs.getString("Lesson53", "");
        String custom54 = sharedPrefs.getString("Lesson54", "");
        String custom55 = sharedPrefs.getString("Lesson55", "");
        String custom56 = sharedPrefs.getString("Lesson56", "");
        String custom57 = sharedPrefs.getString("Lesson57", "");
        String custom58 = sharedPrefs.getString("Lesson58", "");
        String custom59 = sharedPrefs.getString("Lesson59", "");
        String custom60 = sharedPrefs.getString("Lesson60", "");
        String custom61 = sharedPrefs.getString("Lesson61", "");
        String custom62 = sharedPrefs.getString("Lesson62", "");
        String custom63 = sharedPrefs.getString("Lesson63", "");
        String custom64 = sharedPrefs.getString("Lesson64", "");
        String custom65 = sharedPrefs.getString("Lesson65", "");
        String custom66 = sharedPrefs.getString("Lesson66", "");
        String custom67 = sharedPrefs.getString("Lesson67", "");
        String custom68 = sharedPrefs.getString("Lesson68", "");
        String custom69 = sharedPrefs.getString("Lesson69", "");
        String custom70 = sharedPrefs.getString("Lesson70", "");
        String custom71 = sharedPrefs.getString("Lesson71", "");
        String custom72 = sharedPrefs.getString("Lesson72", "");
        String custom73 = sharedPrefs.getString("Lesson73", "");
        String custom74 = sharedPrefs.getString("Lesson74", "");
        String custom75 = sharedPrefs.getString("Lesson75", "");
        String custom76 = sharedPrefs.getString("Lesson76", "");
        String custom77 = sharedPrefs.getString("Lesson77", "");
        String custom78 = sharedPrefs.getString("Lesson78", "");
        String custom79 = sharedPrefs.getString("Lesson79", "");
        String custom80 = sharedPrefs.getString("Lesson80", "");
        String custom81 = sharedPrefs.getString("Lesson81", "");
        String custom82 = sharedPrefs.getString("Lesson82", "");
        String custom83 = sharedPrefs.getString("Lesson83", "");
        String custom84 = sharedPrefs.getString("Lesson84", "");
        String custom85 = sharedPrefs.getString("Lesson85", "");
        String custom86 = sharedPrefs.getString("Lesson86", "");
        String custom87 = sharedPrefs.getString("Lesson87", "");
        String custom88 = sharedPrefs.getString("Lesson88", "");
        String custom89 = sharedPrefs.getString("Lesson89", "");
        String custom90 = sharedPrefs.getString("Lesson90", "");
        String custom91 = sharedPrefs.getString("Lesson91", "");
        String custom92 = sharedPrefs.getString("Lesson92", "");
        String custom93 = sharedPrefs.getString("Lesson93", "");
        String custom94 = sharedPrefs.getString("Lesson94", "");
        String custom95 = sharedPrefs.getString("Lesson95", "");
        String custom96 = sharedPrefs.getString("Lesson96", "");
        String custom97 = sharedPrefs.getString("Lesson97", "");
        String custom98 = sharedPrefs.getString("Lesson98", "");
        String custom99 = sharedPrefs.getString("Lesson99", "");
        String custom100 = sharedPrefs.getString("Lesson100", "");
        String custom101 = sharedPrefs.getString("Lesson101", "");
        String custom102 = sharedPrefs.getString("Lesson102", "");
        String custom103 = sharedPrefs.getString("Lesson103", "");
        String custom104 = sharedPrefs.getString("Lesson104", "");
        String custom105 = sharedPrefs.getString("Lesson105", "");
        String custom106 = sharedPrefs.getString("Lesson106", "");
        String custom107 = sharedPrefs.getString("Lesson107", "");
        String custom108 = sharedPrefs.getString("Lesson108", "");
        String custom109 = sharedPrefs.getString("Lesson109", "");
        String custom110 = sharedPrefs.getString("Lesson110", "");
        String custom111 = sharedPrefs.getString("Lesson111", "");
        String custom112 = sharedPrefs.getString("Lesson112", "");
        String custom113 = sharedPrefs.getString("Lesson113", "");
        String custom114 = sharedPrefs.getString("Lesson114", "");
        String custom115 = sharedPrefs.getString("Lesson115", "");
        String custom116 = sharedPrefs.getString("Lesson116", "");
        String custom117 = sharedPrefs.getString("Lesson117", "");
        String custom118 = sharedPrefs.getString("Lesson118", "");
        String custom119 = sharedPrefs.getString("Lesson119", "");
        String custom120 = sharedPrefs.getString("Lesson120", "");
        String custom121 = sharedPrefs.getString("Lesson121", "");
        String custom122 = sharedPrefs.getString("Lesson122", "");
        String custom123 = sharedPrefs.getString("Lesson123", "");
        String custom124 = sharedPrefs.getString("Lesson124", "");
        String custom125 = sharedPrefs.getString("Lesson125", "");
        String custom126 = sharedPrefs.getString("Lesson126", "");
        String custom127 = sharedPrefs.getString("Lesson127", "");
        String custom128 = sharedPrefs.getString("Lesson128", "");
        String custom129 = sharedPrefs.getString("Lesson129", "");
        String custom130 = sharedPrefs.getString("Lesson130", "");
        String custom131 = sharedPrefs.getString("Lesson131", "");
        String custom132 = sharedPrefs.getString("Lesson132", "");
        String custom133 = sharedPrefs.getString("Lesson133", "");
        String custom134 = sharedPrefs.getString("Lesson134", "");
        String custom135 = sharedPrefs.getString("Lesson135", "");
        String custom136 = sharedPrefs.getString("Lesson136", "");
        String custom137 = sharedPrefs.getString("Lesson137", "");
        String custom138 = sharedPrefs.getString("Lesson138", "");
        String custom139 = sharedPrefs.getString("Lesson139", "");
        String custom140 = sharedPrefs.getString("Lesson140", "");
        String custom141 = sharedPrefs.getString("Lesson141", "");
        String custom142 = sharedPrefs.getString("Lesson142", "");
        String custom143 = sharedPrefs.getString("Lesson143", "");
        String custom144 = sharedPrefs.getString("Lesson144", "");
        String custom145 = sharedPrefs.getString("Lesson145", "");
        String custom146 = sharedPrefs.getString("Lesson146", "");
        String custom147 = sharedPrefs.getString("Lesson147", "");
        String custom148 = sharedPrefs.getString("Lesson148", "");
        String custom149 = sharedPrefs.getString("Lesson149", "");
        String custom150 = sharedPrefs.getString("Lesson150", "");
        String custom151 = sharedPrefs.getString("Lesson151", "");
        String custom152 = sharedPrefs.getString("Lesson152", "");
        String custom153 = sharedPrefs.getString("Lesson153", "");
        String custom154 = sharedPrefs.getString("Lesson154", "");
        String custom155 = sharedPrefs.getString("Lesson155", "");
        String custom156 = sharedPrefs.getString("Lesson156", "");
        String custom157 = sharedPrefs.getString("Lesson157", "");
        String custom158 = sharedPrefs.getString("Lesson158", "");
        String custom159 = sharedPrefs.getString("Lesson159", "");
        String custom160 = sharedPrefs.getString("Lesson160", "");
        String custom161 = sharedPrefs.getString("Lesson161", "");
        String custom162 = sharedPrefs.getString("Lesson162", "");
        String custom163 = sharedPrefs.getString("Lesson163", "");
        String custom164 = sharedPrefs.getString("Lesson164", "");
        String custom165 = sharedPrefs.getString("Lesson165", "");
        String custom166 = sharedPrefs.getString("Lesson166", "");
        String custom167 = sharedPrefs.getString("Lesson167", "");
        String custom168 = sharedPrefs.getString("Lesson168", "");
        String custom169 = sharedPrefs.getString("Lesson169", "");
        String custom170 = sharedPrefs.getString("Lesson170", "");
        String custom171 = sharedPrefs.getString("Lesson171", "");
        String custom172 = sharedPrefs.getString("Lesson172", "");
        String custom173 = sharedPrefs.getString("Lesson173", "");
        String custom174 = sharedPrefs.getString("Lesson174", "");
        String custom175 = sharedPrefs.getString("Lesson175", "");
        String custom176 = sharedPrefs.getString("Lesson176", "");
        String custom177 = sharedPrefs.getString("Lesson177", "");
        String custom178 = sharedPrefs.getString("Lesson178", "");
        String custom179 = sharedPrefs.getString("Lesson179", "");
        String custom180 = sharedPrefs.getString("Lesson180", "");
        String custom181 = sharedPrefs.getString("Lesson181", "");
        String custom182 = sharedPrefs.getString("Lesson182", "");
        String custom183 = sharedPrefs.getString("Lesson183", "");
        String custom184 = sharedPrefs.getString("Lesson184", "");
        String custom185 = sharedPrefs.getString("Lesson185", "");
        String custom186 = sharedPrefs.getString("Lesson186", "");
        String custom187 = sharedPrefs.getString("Lesson187", "");
        String custom188 = sharedPrefs.getString("Lesson188", "");
        String custom189 = sharedPrefs.getString("Lesson189", "");
        String custom190 = sharedPrefs.getString("Lesson190", "");
        String custom191 = sharedPrefs.getString("Lesson191", "");
        String custom192 = sharedPrefs.getString("Lesson192", "");
        String custom193 = sharedPrefs.getString("Lesson193", "");
        String custom194 = sharedPrefs.getString("Lesson194", "");
        String custom195 = sharedPrefs.getString("Lesson195", "");
        String custom196 = sharedPrefs.getString("Lesson196", "");
        String custom197 = sharedPrefs.getString("Lesson197", "");
        String custom198 = sharedPrefs.getString("Lesson198", "");
        String custom199 = sharedPrefs.getString("Lesson199", "");
        String custom200 = sharedPrefs.getString("Lesson200", "");
        String custom201 = sharedPrefs.getString("Lesson201", "");
        String custom202 = sharedPrefs.getString("Lesson202", "");
        String custom203 = sharedPrefs.getString("Lesson203", "");
        String custom204 = sharedPrefs.getString("Lesson204", "");
        String custom205 = sharedPrefs.getString("Lesson205", "");
        String custom206 = sharedPrefs.getString("Lesson206", "");
        String custom207 = sharedPrefs.getString("Lesson207", "");
        String custom208 = sharedPrefs.getString("Lesson208", "");
        String custom209 = sharedPrefs.getString("Lesson209", "");
        String custom210 = sharedPrefs.getString("Lesson210", "");
        String custom211 = sharedPrefs.getString("Lesson211", "");
        String custom212 = sharedPrefs.getString("Lesson212", "");
        String custom213 = sharedPrefs.getString("Lesson213", "");
        String custom214 = sharedPrefs.getString("Lesson214", "");
        String custom215 = sharedPrefs.getString("Lesson215", "");
        String custom216 = sharedPrefs.getString("Lesson216", "");
        String custom217 = sharedPrefs.getString("Lesson217", "");
        String custom218 = sharedPrefs.getString("Lesson218", "");
        String custom219 = sharedPrefs.getString("Lesson219", "");
        String custom220 = sharedPrefs.getString("Lesson220", "");
        String custom221 = sharedPrefs.getString("Lesson221", "");
        String custom222 = sharedPrefs.getString("Lesson222", "");
        String custom223 = sharedPrefs.getString("Lesson223", "");
        String custom224 = sharedPrefs.getString("Lesson224", "");
        String custom225 = sharedPrefs.getString("Lesson225", "");
        String custom226 = sharedPrefs.getString("Lesson226", "");
        String custom227 = sharedPrefs.getString("Lesson227", "");
        String custom228 = sharedPrefs.getString("Lesson228", "");
        String custom229 = sharedPrefs.getString("Lesson229", "");
        String custom230 = sharedPrefs.getString("Lesson230", "");
        String custom231 = sharedPrefs.getString("Lesson231", "");
        String custom232 = sharedPrefs.getString("Lesson232", "");
        String custom233 = sharedPrefs.getString("Lesson233", "");
        String custom234 = sharedPrefs.getString("Lesson234", "");
        String custom235 = sharedPrefs.getString("Lesson235", "");
        String custom236 = sharedPrefs.getString("Lesson236", "");
        String custom237 = sharedPrefs.getString("Lesson237", "");
        String custom238 = sharedPrefs.getString("Lesson238", "");
        String custom239 = sharedPrefs.getString("Lesson239", "");
        String custom240 = sharedPrefs.getString("Lesson240", "");
        String custom241 = sharedPrefs.getString("Lesson241", "");
        String custom242 = sharedPrefs.getString("Lesson242", "");
        String custom243 = sharedPrefs.getString("Lesson243", "");
        String custom244 = sharedPrefs.getString("Lesson244", "");
        String custom245 = sharedPrefs.getString("Lesson245", "");
        String custom246 = sharedPrefs.getString("Lesson246", "");
        String custom247 = sharedPrefs.getString("Lesson247", "");
        String custom248 = sharedPrefs.getString("Lesson248", "");
        String custom249 = sharedPrefs.getString("Lesson249", "");
        String custom250 = sharedPrefs.getString("Lesson250", "");
        String custom251 = sharedPrefs.getString("Lesson251", "");
        String custom252 = sharedPrefs.getString("Lesson252", "");
        // Looked up before the checks below because every matching block changes its visibility.
        noDataImage = rootView.findViewById(R.id.no_data_found);
        // Without this flag the host never calls onCreateOptionsMenu for this fragment, and the
        // search field would not appear.
        setHasOptionsMenu(true);
        // The root view has to be focusable and actually hold focus. Otherwise key events never
        // reach the OnKeyListener set next, and back goes straight to the activity.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // Back from this screen always leads to LessonsFragment rather than to whatever the
        // activity's own back handling would show.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is handled here. Every other key returns false and is passed
                // on to the normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The replacement is made in R.id.frame, with no addToBackStack call. Pressing
                    // back on LessonsFragment therefore does not return to this list.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new LessonsFragment(), null);
                    transaction.commit();
                    // Returning true consumes the event, so the activity does not also act on the
                    // same back press.
                    return true;
                } else
                    return false;
            }
        });
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // The divider takes its orientation from the layout manager, which is vertical by default,
        // so dividers are drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new WordListAdapter(getContext(), words);
        // The adapter set here is replaced at the end of this method by one built on the filled
        // list.
        recyclerView.setAdapter(adapter);

        // A new list is created on every call, so words left over from a previous view are dropped
        // before the checks add anything.
        words = new ArrayList<>();

        // every lesson word marked "Completed" is listed and its serial number remembered
        if (custom1.equals("Completed")) {
            // Every matching block repeats these two visibility calls, so the first match is
            // enough to hide the image and show the list. When no key matches, neither view is
            // touched here, and both keep the visibility the layout gives them.
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The serials are added in the same pass and order as the words. completedIds
            // therefore stays ascending and lines up index for index with words. A single pass
            // cannot add the same serial twice.
            completedIds.add(1);
            // The first argument repeats the serial from the key name. The fourth and fifth
            // arguments give the same lesson code, once with the "Lesson - " prefix and once bare.
            // The second argument is the word written with Unicode escapes.
            words.add(new WordItem(1, "\u0627\u064e\u0639\u064f\u0648\u0652\u0630", "Verb", "Lesson - 1a", "1a"));
        }
        if (custom2.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(2);
            words.add(new WordItem(2, "\u0627\u0644\u0644\u0651\u0647", "Noun", "Lesson - 1a", "1a"));
        }
        if (custom3.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(3);
            // This text is identical, escape for escape, to the one in serial 58 but sits in a
            // different lesson. Text is not a unique key here; the serial is.
            words.add(new WordItem(3, "\u0645\u0650\u0646\u0652", "Letter", "Lesson - 1a", "1a"));
        }
        if (custom4.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(4);
            words.add(new WordItem(4, "\u0634\u064e\u064a\u0652\u0637\u064e\u0627\u0646", "Noun", "Lesson - 1a", "1a"));
        }
        if (custom5.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(5);
            words.add(new WordItem(5, "\u0631\u064e\u062c\u0650\u064a\u0652\u0645", "Noun", "Lesson - 1a", "1a"));
        }
        if (custom6.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(6);
            words.add(new WordItem(6, "\u0647\u064f\u0648\u064e", "Noun", "Lesson - 1b", "1b"));
        }
        if (custom7.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(7);
            words.add(new WordItem(7, "\u0647\u064f\u0645\u0652", "Noun", "Lesson - 1b", "1b"));
        }
        if (custom8.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(8);
            words.add(new WordItem(8, "\u0623\u064e\u0646\u0652\u062a\u064e", "Noun", "Lesson - 1b", "1b"));
        }
        if (custom9.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(9);
            words.add(new WordItem(9, "\u0623\u064e\u0646\u064e\u0627", "Noun", "Lesson - 1b", "1b"));
        }
        if (custom10.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(10);
            words.add(new WordItem(10, "\u0623\u064e\u0646\u0652\u062a\u064f\u0645\u0652", "Noun", "Lesson - 1b", "1b"));
        }
        if (custom11.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(11);
            words.add(new WordItem(11, "\u0646\u064e\u062d\u0652\u0646\u064f", "Noun", "Lesson - 1b", "1b"));
        }
        if (custom12.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(12);
            words.add(new WordItem(12, "\u0645\u064e\u0646\u0652", "Noun", "Lesson - 1b", "1b"));
        }
        // Lesson 2, serials 13 to 27: codes 2a (13 to 20) and 2b (21 to 27).
        if (custom13.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(13);
            words.add(new WordItem(13, "\u0627\u0633\u0652\u0645", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom14.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(14);
            words.add(new WordItem(14, "\u0631\u064e\u062d\u0652\u0645\u0670\u0646", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom15.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(15);
            words.add(new WordItem(15, "\u0631\u064e\u062d\u0650\u064a\u0652\u0645", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom16.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(16);
            words.add(new WordItem(16, "\u0643\u064e\u0631\u0650\u064a\u0652\u0645", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom17.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(17);
            words.add(new WordItem(17, "\u062d\u064e\u0645\u0652\u062f", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom18.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(18);
            words.add(new WordItem(18, "\u0644\u0650\u0644\u0651\u0670\u0647", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom19.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(19);
            words.add(new WordItem(19, "\u0631\u064e\u0628\u0651", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom20.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(20);
            words.add(new WordItem(20, "\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 2a", "2a"));
        }
        if (custom21.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(21);
            words.add(new WordItem(21, "\u0645\u064f\u0633\u0652\u0644\u0650\u0645", "Noun", "Lesson - 2b", "2b"));
        }
        if (custom22.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(22);
            words.add(new WordItem(22, "\u0645\u064f\u0624\u0652\u0645\u0650\u0646", "Noun", "Lesson - 2b", "2b"));
        }
        if (custom23.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(23);
            words.add(new WordItem(23, "\u0645\u064f\u0634\u0652\u0631\u0650\u0643", "Noun", "Lesson - 2b", "2b"));
        }
        if (custom24.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(24);
            words.add(new WordItem(24, "\u0643\u064e\u0627\u0641\u0650\u0631", "Noun", "Lesson - 2b", "2b"));
        }
        if (custom25.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(25);
            words.add(new WordItem(25, "\u0635\u064e\u0627\u0644\u0650\u062d", "Noun", "Lesson - 2b", "2b"));
        }
        if (custom26.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(26);
            words.add(new WordItem(26, "\u0647\u064e\u0644\u0652", "Noun", "Lesson - 2b", "2b"));
        }
        if (custom27.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(27);
            words.add(new WordItem(27, "\u0646\u064e\u0639\u064e\u0645\u0652", "Letter", "Lesson - 2b", "2b"));
        }
        // Lesson 3, serials 28 to 34: codes 3a (28 to 33) and 3b (34 only).
        if (custom28.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(28);
            words.add(new WordItem(28, "\u0645\u064e\u0627\u0644\u0650\u0643", "Noun", "Lesson - 3a", "3a"));
        }
        if (custom29.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(29);
            words.add(new WordItem(29, "\u064a\u064e\u0648\u0652\u0645", "Noun", "Lesson - 3a", "3a"));
        }
        if (custom30.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(30);
            words.add(new WordItem(30, "\u062f\u0650\u064a\u0652\u0646", "Noun", "Lesson - 3a", "3a"));
        }
        if (custom31.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(31);
            words.add(new WordItem(31, "\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e", "Noun", "Lesson - 3a", "3a"));
        }
        if (custom32.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(32);
            words.add(new WordItem(32, "\u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f", "Verb", "Lesson - 3a", "3a"));
        }
        if (custom33.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(33);
            words.add(new WordItem(33, "\u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646", "Verb", "Lesson - 3a", "3a"));
        }
        if (custom34.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(34);
            words.add(new WordItem(34, "\u0645\u064e\u0627", "Noun", "Lesson - 3b", "3b"));
        }
        // Lesson 4, serials 35 to 45: codes 4a (35 to 44) and 4b (45 only).
        if (custom35.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(35);
            words.add(new WordItem(35, "\u0627\u0647\u0652\u062f\u0650", "Verb", "Lesson - 4a", "4a"));
        }
        if (custom36.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(36);
            words.add(new WordItem(36, "\u0635\u0650\u0631\u064e\u0627\u0637", "Noun", "Lesson - 4a", "4a"));
        }
        if (custom37.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(37);
            words.add(new WordItem(37, "\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0652\u0645", "Noun", "Lesson - 4a", "4a"));
        }
        if (custom38.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(38);
            words.add(new WordItem(38, "\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 4a", "4a"));
        }
        if (custom39.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(39);
            words.add(new WordItem(39, "\u0627\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e", "Verb", "Lesson - 4a", "4a"));
        }
        if (custom40.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(40);
            // The part-of-speech argument is not limited to single values. "Letter + Noun" is used
            // for combined forms here and at serials 64 and 213.
            words.add(new WordItem(40, "\u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652", "Letter + Noun", "Lesson - 4a", "4a"));
        }
        if (custom41.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(41);
            words.add(new WordItem(41, "\u063a\u064e\u064a\u0652\u0631", "Noun", "Lesson - 4a", "4a"));
        }
        if (custom42.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(42);
            words.add(new WordItem(42, "\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0652\u0628", "Noun", "Lesson - 4a", "4a"));
        }
        if (custom43.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(43);
            words.add(new WordItem(43, "\u0644\u064e\u0627", "Letter", "Lesson - 4a", "4a"));
        }
        if (custom44.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(44);
            words.add(new WordItem(44, "\u0636\u064e\u0627\u0644\u0651\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 4a", "4a"));
        }
        if (custom45.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(45);
            words.add(new WordItem(45, "\u0647\u0650\u064a\u064e", "Noun", "Lesson - 4b", "4b"));
        }
        // Lesson 5, serials 46 to 59: codes 5a (46 to 56) and 5b (57 to 59).
        if (custom46.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(46);
            words.add(new WordItem(46, "\u0643\u064e\u0628\u0650\u064a\u0652\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom47.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(47);
            words.add(new WordItem(47, "\u0623\u064e\u0643\u0652\u0628\u064e\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom48.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(48);
            words.add(new WordItem(48, "\u0643\u064e\u062b\u0650\u064a\u0652\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom49.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(49);
            words.add(new WordItem(49, "\u0623\u064e\u0643\u0652\u062b\u064e\u0631", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom50.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(50);
            words.add(new WordItem(50, "\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f", "Verb", "Lesson - 5a", "5a"));
        }
        if (custom51.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(51);
            words.add(new WordItem(51, "\u0623\u064e\u0646\u0652", "Letter", "Lesson - 5a", "5a"));
        }
        if (custom52.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(52);
            words.add(new WordItem(52, "\u0623\u064e\u0646\u0651\u064e", "Letter", "Lesson - 5a", "5a"));
        }
        if (custom53.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(53);
            words.add(new WordItem(53, "\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom54.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(54);
            words.add(new WordItem(54, "\u0631\u064e\u0633\u064f\u0648\u0652\u0644", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom55.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(55);
            words.add(new WordItem(55, "\u0635\u064e\u0644\u064e\u0627\u0629", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom56.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(56);
            words.add(new WordItem(56, "\u0641\u0644\u0627\u062d", "Noun", "Lesson - 5a", "5a"));
        }
        if (custom57.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(57);
            words.add(new WordItem(57, "\u0644\u0650", "Letter", "Lesson - 5b", "5b"));
        }
        if (custom58.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(58);
            words.add(new WordItem(58, "\u0645\u0650\u0646\u0652", "Letter", "Lesson - 5b", "5b"));
        }
        if (custom59.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(59);
            words.add(new WordItem(59, "\u0639\u064e\u0646\u0652", "Letter", "Lesson - 5b", "5b"));
        }
        // Lesson 6, serials 60 to 67: codes 6a (60 to 63) and 6b (64 to 67).
        if (custom60.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(60);
            words.add(new WordItem(60, "\u062e\u064e\u064a\u0652\u0631", "Noun", "Lesson - 6a", "6a"));
        }
        if (custom61.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(61);
            words.add(new WordItem(61, "\u0646\u064e\u0648\u0652\u0645", "Noun", "Lesson - 6a", "6a"));
        }
        if (custom62.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(62);
            words.add(new WordItem(62, "\u0642\u064e\u062f", "Letter", "Lesson - 6a", "6a"));
        }
        if (custom63.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(63);
            words.add(new WordItem(63, "\u0634\u064e\u0631\u0650\u064a\u0652\u0643", "Noun", "Lesson - 6a", "6a"));
        }
        if (custom64.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(64);
            words.add(new WordItem(64, "\u0628\u0650\u0647\u0656", "Letter + Noun", "Lesson - 6b", "6b"));
        }
        if (custom65.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(65);
            words.add(new WordItem(65, "\u0641\u0650\u064a", "Letter", "Lesson - 6b", "6b"));
        }
        if (custom66.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(66);
            words.add(new WordItem(66, "\u0633\u064e\u0628\u0650\u064a\u0652\u0644", "Noun", "Lesson - 6b", "6b"));
        }
        if (custom67.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(67);
            words.add(new WordItem(67, "\u0639\u064e\u0644\u0670\u0649", "Letter", "Lesson - 6b", "6b"));
        }
        // Lesson 7, serials 68 to 84: codes 7a (68 to 78) and 7b (79 to 84).
        if (custom68.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(68);
            words.add(new WordItem(68, "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom69.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(69);
            words.add(new WordItem(69, "\u0639\u064e\u0638\u0650\u064a\u0652\u0645", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom70.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(70);
            words.add(new WordItem(70, "\u0645\u0650\u0644\u0652\u0621\u064e", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom71.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(71);
            words.add(new WordItem(71, "\u0623\u064e\u0631\u0652\u0636", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom72.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(72);
            words.add(new WordItem(72, "\u0633\u064e\u0645\u064e\u0627\u0621", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom73.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(73);
            words.add(new WordItem(73, "\u0628\u064e\u064a\u0652\u0646\u064e", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom74.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(74);
            words.add(new WordItem(74, "\u0634\u0650\u0626\u0652\u062a\u064e", "Verb", "Lesson - 7a", "7a"));
        }
        if (custom75.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(75);
            words.add(new WordItem(75, "\u0634\u064e\u064a\u0652\u0621", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom76.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(76);
            words.add(new WordItem(76, "\u0628\u064e\u0639\u0652\u062f", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom77.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(77);
            words.add(new WordItem(77, "\u0639\u064e\u0644\u0650\u064a\u0651", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom78.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(78);
            words.add(new WordItem(78, "\u0623\u064e\u0639\u0652\u0644\u0670\u0649", "Noun", "Lesson - 7a", "7a"));
        }
        if (custom79.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(79);
            words.add(new WordItem(79, "\u0625\u0650\u0644\u0670\u0649", "Letter", "Lesson - 7b", "7b"));
        }
        if (custom80.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(80);
            words.add(new WordItem(80, "\u0631\u064e\u0627\u062c\u0650\u0639\u064f\u0648\u0652\u0646\u064e", "Noun", "Lesson - 7b", "7b"));
        }
        if (custom81.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(81);
            words.add(new WordItem(81, "\u0645\u064e\u0639\u064e", "Noun", "Lesson - 7b", "7b"));
        }
        if (custom82.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(82);
            words.add(new WordItem(82, "\u0639\u0650\u0646\u0652\u062f\u064e", "Noun", "Lesson - 7b", "7b"));
        }
        if (custom83.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(83);
            words.add(new WordItem(83, "\u0642\u064e\u0644\u064e\u0645", "Noun", "Lesson - 7b", "7b"));
        }
        if (custom84.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(84);
            words.add(new WordItem(84, "\u0643\u064e\u0645\u0652", "Noun", "Lesson - 7b", "7b"));
        }
        // Lesson 8, serials 85 to 98: codes 8a (85 to 92) and 8b (93 to 98).
        if (custom85.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(85);
            words.add(new WordItem(85, "\u062a\u064e\u062d\u0650\u064a\u0651\u064e\u0629", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom86.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(86);
            words.add(new WordItem(86, "\u0637\u064e\u064a\u0651\u0650\u0628", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom87.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(87);
            words.add(new WordItem(87, "\u0633\u064e\u0644\u064e\u0627\u0645", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom88.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(88);
            words.add(new WordItem(88, "\u0646\u064e\u0628\u0650\u064a\u0651", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom89.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(89);
            words.add(new WordItem(89, "\u0631\u064e\u062d\u0652\u0645\u064e\u0629", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom90.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(90);
            words.add(new WordItem(90, "\u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom91.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(91);
            words.add(new WordItem(91, "\u0639\u064e\u0628\u0652\u062f", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom92.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(92);
            words.add(new WordItem(92, "\u0635\u064e\u0627\u0644\u0650\u062d\u0650\u064a\u0652\u0646\u064e", "Noun", "Lesson - 8a", "8a"));
        }
        if (custom93.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(93);
            words.add(new WordItem(93, "\u0647\u0670\u0630\u064e\u0627", "Noun", "Lesson - 8b", "8b"));
        }
        if (custom94.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(94);
            words.add(new WordItem(94, "\u0647\u0670\u0630\u0650\u0647\u0650", "Noun", "Lesson - 8b", "8b"));
        }
        if (custom95.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(95);
            words.add(new WordItem(95, "\u0630\u0670\u0644\u0650\u0643\u064e", "Noun", "Lesson - 8b", "8b"));
        }
        if (custom96.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(96);
            words.add(new WordItem(96, "\u062a\u0650\u0644\u0652\u0643\u064e", "Noun", "Lesson - 8b", "8b"));
        }
        if (custom97.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(97);
            words.add(new WordItem(97, "\u0647\u0670\u0624\u064f\u0644\u064e\u0627\u0621\u0650", "Noun", "Lesson - 8b", "8b"));
        }
        if (custom98.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(98);
            words.add(new WordItem(98, "\u0623\u064f\u0648\u0644\u0670\u0626\u0650\u0643\u064e", "Noun", "Lesson - 8b", "8b"));
        }
        // Lesson 9, serials 99 to 108: codes 9a (99 to 105) and 9b (106 to 108).
        if (custom99.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(99);
            words.add(new WordItem(99, "\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e", "Noun", "Lesson - 9a", "9a"));
        }
        if (custom100.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(100);
            words.add(new WordItem(100, "\u0635\u064e\u0644\u0651\u0650", "Verb", "Lesson - 9a", "9a"));
        }
        if (custom101.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(101);
            words.add(new WordItem(101, "\u0622\u0644", "Noun", "Lesson - 9a", "9a"));
        }
        if (custom102.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(102);
            words.add(new WordItem(102, "\u0643\u064e\u0645\u064e\u0627", "Noun", "Lesson - 9a", "9a"));
        }
        if (custom103.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(103);
            words.add(new WordItem(103, "\u0627\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0652\u0645", "Noun", "Lesson - 9a", "9a"));
        }
        if (custom104.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(104);
            words.add(new WordItem(104, "\u062d\u064e\u0645\u0650\u064a\u0652\u062f", "Noun", "Lesson - 9a", "9a"));
        }
        if (custom105.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(105);
            words.add(new WordItem(105, "\u0645\u064e\u062c\u0650\u064a\u0652\u062f", "Noun", "Lesson - 9a", "9a"));
        }
        if (custom106.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(106);
            words.add(new WordItem(106, "\u0641\u064e\u0639\u064e\u0644\u064e", "Verb", "Lesson - 9b", "9b"));
        }
        if (custom107.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(107);
            words.add(new WordItem(107, "\u062c\u064e\u0639\u064e\u0644\u064e", "Verb", "Lesson - 9b", "9b"));
        }
        if (custom108.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(108);
            words.add(new WordItem(108, "\u0641\u064e\u062a\u064e\u062d\u064e", "Verb", "Lesson - 9b", "9b"));
        }
        // Lesson 10, serials 109 to 122, with codes 10a and 10b.
        if (custom109.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(109);
            words.add(new WordItem(109, "\u0627\u0670\u062a\u0650", "Verb", "Lesson - 10a", "10a"));
        }
        if (custom110.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(110);
            words.add(new WordItem(110, "\u062f\u064f\u0646\u0652\u064a\u064e\u0627", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom111.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(111);
            words.add(new WordItem(111, "\u062d\u064e\u0633\u064e\u0646\u064e\u0629", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom112.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(112);
            words.add(new WordItem(112, "\u0627\u0670\u062e\u0650\u0631\u064e\u0629", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom113.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(113);
            words.add(new WordItem(113, "\u0642\u0650", "Verb", "Lesson - 10a", "10a"));
        }
        if (custom114.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(114);
            words.add(new WordItem(114, "\u0639\u064e\u0630\u064e\u0627\u0628", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom115.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(115);
            words.add(new WordItem(115, "\u0646\u064e\u0627\u0631", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom116.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(116);
            words.add(new WordItem(116, "\u0623\u064e\u0639\u0650\u0646\u0652", "Verb", "Lesson - 10a", "10a"));
        }
        if (custom117.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(117);
            words.add(new WordItem(117, "\u0634\u064f\u0643\u0652\u0631", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom118.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(118);
            words.add(new WordItem(118, "\u062d\u064f\u0633\u0652\u0646", "Noun", "Lesson - 10a", "10a"));
        }
        if (custom119.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(119);
            words.add(new WordItem(119, "\u0646\u064e\u0635\u064e\u0631\u064e", "Verb", "Lesson - 10b", "10b"));
        }
        if (custom120.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(120);
            words.add(new WordItem(120, "\u062e\u064e\u0644\u064e\u0642\u064e", "Noun", "Lesson - 10b", "10b"));
        }
        if (custom121.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(121);
            words.add(new WordItem(121, "\u0630\u064e\u0643\u064e\u0631\u064e", "Verb", "Lesson - 10b", "10b"));
        }
        if (custom122.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(122);
            words.add(new WordItem(122, "\u0639\u064e\u0628\u064e\u062f\u064e", "Verb", "Lesson - 10b", "10b"));
        }
        // Lesson 11, serials 123 to 137: codes 11a (123 to 133) and 11b (134 to 137).
        if (custom123.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(123);
            words.add(new WordItem(123, "\u0642\u064f\u0644\u0652", "Verb", "Lesson - 11a", "11a"));
        }
        if (custom124.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(124);
            words.add(new WordItem(124, "\u0642\u064e\u0627\u0644\u064e", "Verb", "Lesson - 11a", "11a"));
        }
        if (custom125.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(125);
            words.add(new WordItem(125, "\u0642\u064e\u0627\u0644\u064f\u0648\u0652\u0627", "Verb", "Lesson - 11a", "11a"));
        }
        if (custom126.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(126);
            words.add(new WordItem(126, "\u0627\u064e\u062d\u064e\u062f", "Noun", "Lesson - 11a", "11a"));
        }
        if (custom127.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(127);
            words.add(new WordItem(127, "\u0635\u064e\u0645\u064e\u062f", "Noun", "Lesson - 11a", "11a"));
        }
        if (custom128.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(128);
            words.add(new WordItem(128, "\u0644\u064e\u0645\u0652", "Letter", "Lesson - 11a", "11a"));
        }
        if (custom129.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(129);
            words.add(new WordItem(129, "\u064a\u064e\u0644\u0650\u062f\u0652", "Verb", "Lesson - 11a", "11a"));
        }
        if (custom130.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(130);
            words.add(new WordItem(130, "\u064a\u064f\u0648\u0652\u0644\u064e\u062f\u064f", "Verb", "Lesson - 11a", "11a"));
        }
        if (custom131.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(131);
            words.add(new WordItem(131, "\u064a\u064e\u0643\u064f\u0646\u0652", "Verb", "Lesson - 11a", "11a"));
        }
        if (custom132.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(132);
            words.add(new WordItem(132, "\u0643\u064f\u0641\u064f\u0648\u064b\u0627", "Noun", "Lesson - 11a", "11a"));
        }
        if (custom133.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(133);
            words.add(new WordItem(133, "\u0644\u064e\u0646\u0652", "Letter", "Lesson - 11a", "11a"));
        }
        if (custom134.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(134);
            words.add(new WordItem(134, "\u0636\u064e\u0631\u064e\u0628\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        if (custom135.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(135);
            words.add(new WordItem(135, "\u0633\u064e\u0645\u0650\u0639\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        if (custom136.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(136);
            words.add(new WordItem(136, "\u0639\u064e\u0644\u0650\u0645\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        if (custom137.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(137);
            words.add(new WordItem(137, "\u0639\u064e\u0645\u0650\u0644\u064e", "Verb", "Lesson - 11b", "11b"));
        }
        // Lesson 12, serials 138 to 150: codes 12a (138 to 147) and 12b (148 to 150).
        if (custom138.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(138);
            words.add(new WordItem(138, "\u0641\u064e\u0644\u064e\u0642", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom139.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(139);
            words.add(new WordItem(139, "\u0634\u064e\u0631\u0651", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom140.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(140);
            words.add(new WordItem(140, "\u063a\u064e\u0627\u0633\u0650\u0642", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom141.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(141);
            words.add(new WordItem(141, "\u0625\u0650\u0630\u0652", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom142.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(142);
            words.add(new WordItem(142, "\u0625\u0650\u0630\u064e\u0627", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom143.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(143);
            words.add(new WordItem(143, "\u0648\u064e\u0642\u064e\u0628\u064e", "Verb", "Lesson - 12a", "12a"));
        }
        if (custom144.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(144);
            words.add(new WordItem(144, "\u0646\u064e\u0641\u0651\u064e\u0627\u062b\u064e\u0627\u062a", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom145.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(145);
            words.add(new WordItem(145, "\u0639\u064f\u0642\u064e\u062f", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom146.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(146);
            words.add(new WordItem(146, "\u062d\u064e\u0627\u0633\u0650\u062f", "Noun", "Lesson - 12a", "12a"));
        }
        if (custom147.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(147);
            words.add(new WordItem(147, "\u062d\u064e\u0633\u064e\u062f\u064e", "Verb", "Lesson - 12a", "12a"));
        }
        if (custom148.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(148);
            words.add(new WordItem(148, "\u064a\u064e\u0641\u0652\u0639\u064e\u0644\u064f", "Verb", "Lesson - 12b", "12b"));
        }
        if (custom149.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(149);
            words.add(new WordItem(149, "\u064a\u064e\u062c\u0652\u0639\u064e\u0644\u064f", "Verb", "Lesson - 12b", "12b"));
        }
        if (custom150.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(150);
            words.add(new WordItem(150, "\u064a\u064e\u0641\u0652\u062a\u064e\u062d\u064f", "Verb", "Lesson - 12b", "12b"));
        }
        // Lesson 13, serials 151 to 162: codes 13a (151 to 158) and 13b (159 to 162).
        if (custom151.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(151);
            words.add(new WordItem(151, "\u0645\u064e\u0644\u0650\u0643", "Verb", "Lesson - 13a", "13a"));
        }
        if (custom152.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(152);
            words.add(new WordItem(152, "\u0627\u0650\u0644\u0670\u0647", "Noun", "Lesson - 13a", "13a"));
        }
        if (custom153.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(153);
            words.add(new WordItem(153, "\u0648\u064e\u0633\u0652\u0648\u064e\u0627\u0633", "Noun", "Lesson - 13a", "13a"));
        }
        if (custom154.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(154);
            words.add(new WordItem(154, "\u0635\u064e\u062f\u0652\u0631", "Noun", "Lesson - 13a", "13a"));
        }
        if (custom155.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(155);
            words.add(new WordItem(155, "\u062e\u064e\u0646\u0651\u064e\u0627\u0633", "Noun", "Lesson - 13a", "13a"));
        }
        if (custom156.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(156);
            words.add(new WordItem(156, "\u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f", "Verb", "Lesson - 13a", "13a"));
        }
        if (custom157.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(157);
            words.add(new WordItem(157, "\u0645\u064e\u0644\u064e\u0643", "Noun", "Lesson - 13a", "13a"));
        }
        if (custom158.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(158);
            words.add(new WordItem(158, "\u062c\u0650\u0646\u0651\u064e\u0629", "Noun", "Lesson - 13a", "13a"));
        }
        if (custom159.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(159);
            words.add(new WordItem(159, "\u064a\u064e\u0646\u0652\u0635\u064f\u0631\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        if (custom160.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(160);
            words.add(new WordItem(160, "\u064a\u064e\u062e\u0652\u0644\u064f\u0642\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        if (custom161.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(161);
            words.add(new WordItem(161, "\u064a\u064e\u0630\u0652\u0643\u064f\u0631\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        if (custom162.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(162);
            words.add(new WordItem(162, "\u064a\u064e\u0639\u0652\u0628\u064f\u062f\u064f", "Verb", "Lesson - 13b", "13b"));
        }
        // Lesson 14, serials 163 to 183: codes 14a (163 to 178) and 14b (179 to 183).
        if (custom163.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(163);
            words.add(new WordItem(163, "\u0639\u064e\u0635\u0652\u0631", "Noun", "Lesson - 14a", "14a"));
        }
        if (custom164.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(164);
            words.add(new WordItem(164, "\u0627\u0650\u0646\u0651\u064e", "Letter", "Lesson - 14a", "14a"));
        }
        if (custom165.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(165);
            words.add(new WordItem(165, "\u0635\u064e\u0627\u0628\u0650\u0631", "Noun", "Lesson - 14a", "14a"));
        }
        if (custom166.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(166);
            words.add(new WordItem(166, "\u0625\u0650\u0646\u0652", "Letter", "Lesson - 14a", "14a"));
        }
        if (custom167.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(167);
            words.add(new WordItem(167, "\u0634\u064e\u0627\u0621\u064e", "Verb", "Lesson - 14a", "14a"));
        }
        if (custom168.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(168);
            words.add(new WordItem(168, "\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646", "Noun", "Lesson - 14a", "14a"));
        }
        if (custom169.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(169);
            words.add(new WordItem(169, "\u0644\u064e\u0641\u0650\u064a", "Letter", "Lesson - 14a", "14a"));
        }
        if (custom170.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(170);
            words.add(new WordItem(170, "\u062e\u064f\u0633\u0652\u0631", "Verb", "Lesson - 14a", "14a"));
        }
        if (custom171.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(171);
            words.add(new WordItem(171, "\u0627\u0650\u0644\u0651\u064e\u0627", "Letter", "Lesson - 14a", "14a"));
        }
        if (custom172.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(172);
            words.add(new WordItem(172, "\u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0652\u0627", "Verb", "Lesson - 14a", "14a"));
        }
        if (custom173.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(173);
            words.add(new WordItem(173, "\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0652\u0627", "Verb", "Lesson - 14a", "14a"));
        }
        if (custom174.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(174);
            words.add(new WordItem(174, "\u0635\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a", "Noun", "Lesson - 14a", "14a"));
        }
        if (custom175.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(175);
            words.add(new WordItem(175, "\u062a\u064e\u0648\u064e\u0627\u0635\u064e\u0648\u0652\u0627", "Verb", "Lesson - 14a", "14a"));
        }
        if (custom176.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(176);
            words.add(new WordItem(176, "\u062d\u064e\u0642\u0651", "Noun", "Lesson - 14a", "14a"));
        }
        if (custom177.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(177);
            words.add(new WordItem(177, "\u0635\u064e\u0628\u0652\u0631", "Noun", "Lesson - 14a", "14a"));
        }
        if (custom178.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(178);
            words.add(new WordItem(178, "\u0623\u064e\u0648\u0652", "Letter", "Lesson - 14a", "14a"));
        }
        if (custom179.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(179);
            words.add(new WordItem(179, "\u064a\u064e\u0636\u0652\u0631\u0650\u0628\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        if (custom180.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(180);
            words.add(new WordItem(180, "\u064a\u064e\u0633\u0652\u0645\u064e\u0639\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        if (custom181.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(181);
            words.add(new WordItem(181, "\u064a\u064e\u0639\u0652\u0644\u064e\u0645\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        if (custom182.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(182);
            words.add(new WordItem(182, "\u0645\u064e\u0627\u0630\u064e\u0627", "Noun", "Lesson - 14b", "14b"));
        }
        if (custom183.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(183);
            words.add(new WordItem(183, "\u064a\u064e\u0639\u0652\u0645\u064e\u0644\u064f", "Verb", "Lesson - 14b", "14b"));
        }
        // Lesson 15, serials 184 to 197: codes 15a (184 to 194) and 15b (195 to 197).
        if (custom184.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(184);
            words.add(new WordItem(184, "\u062c\u064e\u0627\u0621\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (custom185.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(185);
            words.add(new WordItem(185, "\u0646\u064e\u0635\u0652\u0631", "Noun", "Lesson - 15a", "15a"));
        }
        if (custom186.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(186);
            words.add(new WordItem(186, "\u0641\u064e\u062a\u0652\u062d", "Noun", "Lesson - 15a", "15a"));
        }
        if (custom187.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(187);
            words.add(new WordItem(187, "\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (custom188.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(188);
            words.add(new WordItem(188, "\u0646\u064e\u0627\u0633", "Noun", "Lesson - 15a", "15a"));
        }
        if (custom189.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(189);
            words.add(new WordItem(189, "\u064a\u064e\u062f\u0652\u062e\u064f\u0644\u064f\u0648\u0652\u0646\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (custom190.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(190);
            words.add(new WordItem(190, "\u0641\u064e\u0648\u0652\u062c", "Noun", "Lesson - 15a", "15a"));
        }
        if (custom191.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(191);
            words.add(new WordItem(191, "\u0633\u064e\u0628\u0651\u0650\u062d\u0652", "Verb", "Lesson - 15a", "15a"));
        }
        if (custom192.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(192);
            words.add(new WordItem(192, "\u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u0652", "Verb", "Lesson - 15a", "15a"));
        }
        if (custom193.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(193);
            words.add(new WordItem(193, "\u0643\u064e\u0627\u0646\u064e", "Verb", "Lesson - 15a", "15a"));
        }
        if (custom194.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(194);
            words.add(new WordItem(194, "\u062a\u064e\u0648\u0651\u064e\u0627\u0628", "Noun", "Lesson - 15a", "15a"));
        }
        if (custom195.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(195);
            words.add(new WordItem(195, "\u0627\u0650\u0641\u0652\u0639\u064e\u0644\u0652", "Verb", "Lesson - 15b", "15b"));
        }
        if (custom196.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(196);
            words.add(new WordItem(196, "\u0627\u0650\u0641\u0652\u062a\u064e\u062d\u0652", "Verb", "Lesson - 15b", "15b"));
        }
        if (custom197.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(197);
            words.add(new WordItem(197, "\u0627\u0650\u062c\u0652\u0639\u064e\u0644\u0652", "Verb", "Lesson - 15b", "15b"));
        }
        // Lesson 16, serials 198 to 210: codes 16a (198 to 205) and 16b (206 to 210).
        if (custom198.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(198);
            words.add(new WordItem(198, "\u064a\u064e\u0627", "Noun", "Lesson - 16a", "16a"));
        }
        if (custom199.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(199);
            words.add(new WordItem(199, "\u0642\u064e\u0648\u0652\u0645", "Noun", "Lesson - 16a", "16a"));
        }
        if (custom200.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(200);
            words.add(new WordItem(200, "\u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627", "Noun", "Lesson - 16a", "16a"));
        }
        if (custom201.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(201);
            words.add(new WordItem(201, "\u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f", "Verb", "Lesson - 16a", "16a"));
        }
        if (custom202.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(202);
            words.add(new WordItem(202, "\u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0652\u0646\u064e", "Verb", "Lesson - 16a", "16a"));
        }
        if (custom203.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(203);
            words.add(new WordItem(203, "\u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0652\u0646\u064e", "Verb", "Lesson - 16a", "16a"));
        }
        if (custom204.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(204);
            // Same text as serial 248, which is tagged "Noun" under 19b. The two entries are kept
            // apart only by their serials.
            words.add(new WordItem(204, "\u0639\u064e\u0627\u0628\u0650\u062f", "Verb", "Lesson - 16a", "16a"));
        }
        if (custom205.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(205);
            words.add(new WordItem(205, "\u0639\u064e\u0628\u064e\u062f\u0652\u062a\u0651\u064f\u0645\u0652", "Verb", "Lesson - 16a", "16a"));
        }
        if (custom206.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(206);
            words.add(new WordItem(206, "\u0627\u064f\u0646\u0652\u0635\u064f\u0631\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (custom207.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(207);
            words.add(new WordItem(207, "\u0627\u064f\u0630\u0652\u0643\u064f\u0631\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (custom208.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(208);
            words.add(new WordItem(208, "\u0627\u064f\u0639\u0652\u0628\u064f\u062f\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (custom209.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(209);
            words.add(new WordItem(209, "\u0627\u064f\u062e\u0652\u0644\u064f\u0642\u0652", "Verb", "Lesson - 16b", "16b"));
        }
        if (custom210.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(210);
            words.add(new WordItem(210, "\u0633\u064e\u0648\u0652\u0641\u064e", "Letter", "Lesson - 16b", "16b"));
        }
        // Lesson 17, serials 211 to 226: codes 17a (211 to 222) and 17b (223 to 226).
        if (custom211.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(211);
            words.add(new WordItem(211, "\u0643\u0650\u062a\u064e\u0627\u0628", "Noun", "Lesson - 17a", "17a"));
        }
        if (custom212.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(212);
            words.add(new WordItem(212, "\u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u064e\u0627", "Verb", "Lesson - 17a", "17a"));
        }
        if (custom213.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(213);
            words.add(new WordItem(213, "\u0627\u0650\u0644\u064e\u064a\u0652\u0643\u064e", "Letter + Noun", "Lesson - 17a", "17a"));
        }
        if (custom214.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(214);
            words.add(new WordItem(214, "\u0645\u064f\u0628\u064e\u0627\u0631\u064e\u0643", "Noun", "Lesson - 17a", "17a"));
        }
        if (custom215.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(215);
            words.add(new WordItem(215, "\u0644\u0651\u0650\u064a\u064e\u062f\u0651\u064e\u0628\u0651\u064e\u0631\u064f\u0648\u0652\u06e4\u0627", "Verb", "Lesson - 17a", "17a"));
        }
        if (custom216.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(216);
            words.add(new WordItem(216, "\u0627\u0670\u064a\u064e\u0629", "Noun", "Lesson - 17a", "17a"));
        }
        if (custom217.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(217);
            words.add(new WordItem(217, "\u0644\u0650\u064a\u064e\u062a\u064e\u0630\u064e\u0643\u0651\u064e\u0631\u064e", "Verb", "Lesson - 17a", "17a"));
        }
        if (custom218.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(218);
            words.add(new WordItem(218, "\u0623\u064f\u0648\u0644\u064f\u0648", "Noun", "Lesson - 17a", "17a"));
        }
        if (custom219.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(219);
            words.add(new WordItem(219, "\u0627\u064e\u0644\u0652\u0628\u064e\u0627\u0628", "Noun", "Lesson - 17a", "17a"));
        }
        if (custom220.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(220);
            words.add(new WordItem(220, "\u0628\u064e\u0644\u0651\u0650\u063a\u064f\u0648\u0652\u0627", "Verb", "Lesson - 17a", "17a"));
        }
        if (custom221.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(221);
            words.add(new WordItem(221, "\u0639\u064e\u0646\u0651\u0650\u064a\u0652", "Letter", "Lesson - 17a", "17a"));
        }
        if (custom222.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(222);
            words.add(new WordItem(222, "\u0644\u064e\u0648\u0652", "Letter", "Lesson - 17a", "17a"));
        }
        if (custom223.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(223);
            words.add(new WordItem(223, "\u0627\u0650\u0636\u0652\u0631\u0650\u0628\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        if (custom224.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(224);
            words.add(new WordItem(224, "\u0627\u0650\u0633\u0652\u0645\u064e\u0639\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        if (custom225.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(225);
            words.add(new WordItem(225, "\u0639\u0652\u0644\u064e\u0645\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        if (custom226.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(226);
            words.add(new WordItem(226, "\u0627\u0650\u0639\u0652\u0645\u064e\u0644\u0652", "Verb", "Lesson - 17b", "17b"));
        }
        // Lesson 18, serials 227 to 240: codes 18a (227 to 234) and 18b (235 to 240).
        if (custom227.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(227);
            words.add(new WordItem(227, "\u064a\u064e\u0633\u0651\u064e\u0631\u0652\u0646\u064e\u0627", "Verb", "Lesson - 18a", "18a"));
        }
        if (custom228.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(228);
            words.add(new WordItem(228, "\u0642\u064f\u0631\u0652\u0627\u0670\u0646", "Noun", "Lesson - 18a", "18a"));
        }
        if (custom229.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(229);
            words.add(new WordItem(229, "\u0630\u0650\u0643\u0652\u0631", "Noun", "Lesson - 18a", "18a"));
        }
        if (custom230.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(230);
            words.add(new WordItem(230, "\u062a\u064e\u0639\u064e\u0644\u0651\u064e\u0645\u064e", "Verb", "Lesson - 18a", "18a"));
        }
        if (custom231.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(231);
            words.add(new WordItem(231, "\u0639\u064e\u0644\u0651\u064e\u0645\u064e", "Verb", "Lesson - 18a", "18a"));
        }
        if (custom232.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(232);
            words.add(new WordItem(232, "\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627", "Noun", "Lesson - 18a", "18a"));
        }
        if (custom233.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(233);
            words.add(new WordItem(233, "\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644", "Noun", "Lesson - 18a", "18a"));
        }
        if (custom234.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(234);
            words.add(new WordItem(234, "\u0646\u0650\u064a\u0651\u064e\u0627\u062a", "Noun", "Lesson - 18a", "18a"));
        }
        if (custom235.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(235);
            words.add(new WordItem(235, "\u0641\u064e\u0627\u0639\u0650\u0644", "Noun", "Lesson - 18b", "18b"));
        }
        if (custom236.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(236);
            words.add(new WordItem(236, "\u062c\u064e\u0627\u0639\u0650\u0644", "Noun", "Lesson - 18b", "18b"));
        }
        if (custom237.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(237);
            words.add(new WordItem(237, "\u0641\u064e\u0627\u062a\u0650\u062d\u0652", "Noun", "Lesson - 18b", "18b"));
        }
        if (custom238.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(238);
            words.add(new WordItem(238, "\u0646\u064e\u0627\u0635\u0650\u0631", "Noun", "Lesson - 18b", "18b"));
        }
        if (custom239.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(239);
            words.add(new WordItem(239, "\u062e\u064e\u0627\u0644\u0650\u0642", "Noun", "Lesson - 18b", "18b"));
        }
        if (custom240.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(240);
            words.add(new WordItem(240, "\u0630\u064e\u0627\u0643\u0650\u0631\u0652", "Noun", "Lesson - 18b", "18b"));
        }
        // Lesson 19, serials 241 to 252: codes 19a (241 to 247) and 19b (248 to 252). Serial 252
        // is the last key read above. A new word needs a new "LessonN" read, a new block here, and
        // the same N in both.
        if (custom241.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(241);
            words.add(new WordItem(241, "\u0632\u0650\u062f\u0652", "Verb", "Lesson - 19a", "19a"));
        }
        if (custom242.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(242);
            words.add(new WordItem(242, "\u0639\u0650\u0644\u0652\u0645\u064b\u0627", "Noun", "Lesson - 19a", "19a"));
        }
        if (custom243.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(243);
            words.add(new WordItem(243, "\u0627\u064e\u0644\u0651\u064e\u0630\u0650\u0649", "Noun", "Lesson - 19a", "19a"));
        }
        if (custom244.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(244);
            words.add(new WordItem(244, "\u0623\u064e\u064a\u0651\u064f\u0643\u064f\u0645\u0652", "Noun", "Lesson - 19a", "19a"));
        }
        if (custom245.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(245);
            words.add(new WordItem(245, "\u062d\u064e\u0633\u064e\u0646", "Noun", "Lesson - 19a", "19a"));
        }
        if (custom246.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(246);
            words.add(new WordItem(246, "\u0623\u064e\u062d\u0652\u0633\u064e\u0646", "Noun", "Lesson - 19a", "19a"));
        }
        if (custom247.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(247);
            words.add(new WordItem(247, "\u0639\u064e\u0645\u064e\u0644\u064b\u0627", "Noun", "Lesson - 19a", "19a"));
        }
        if (custom248.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(248);
            words.add(new WordItem(248, "\u0639\u064e\u0627\u0628\u0650\u062f", "Noun", "Lesson - 19b", "19b"));
        }
        if (custom249.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(249);
            words.add(new WordItem(249, "\u0636\u064e\u0627\u0631\u0650\u0628", "Noun", "Lesson - 19b", "19b"));
        }
        if (custom250.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(250);
            words.add(new WordItem(250, "\u0633\u064e\u0627\u0645\u0650\u0639", "Noun", "Lesson - 19b", "19b"));
        }
        if (custom251.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(251);
            words.add(new WordItem(251, "\u0639\u064e\u0627\u0644\u0650\u0645", "Noun", "Lesson - 19b", "19b"));
        }
        if (custom252.equals("Completed")){
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            completedIds.add(252);
            words.add(new WordItem(252, "\u0639\u064e\u0627\u0645\u0650\u0644", "Noun", "Lesson - 19b", "19b"));
        }

        // Built after the checks so that it wraps the list that was just filled. The search
        // listener reads the adapter field when each query arrives, so it filters this adapter and
        // not the one created earlier.
        adapter = new WordListAdapter(getContext(), words);
        // Written on every view creation, so the stored list is replaced, not merged. A word whose
        // key no longer reads "Completed" drops out of the saved list. When nothing matches, an
        // empty JSON list is stored.
        saveCompletedIds(completedIds, "completedSerialNo");
        // Once this adapter is set, the rows match words and completedIds at the moment of return.
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Adds the search field to the app bar and filters the list as the query is typed or
     * submitted. It runs only because setHasOptionsMenu(true) was called in onCreateView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        // getActivity() is dereferenced without a check, so this relies on the menu being created
        // only while the fragment is attached.
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);


        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        // The menu item must carry an android.widget.SearchView as its action view. An AppCompat
        // SearchView there would make this cast throw ClassCastException.
        searchView = (SearchView) searchItem.getActionView();
        // Searchable configuration is looked up for the host activity's component.
        // getSearchableInfo returns null when that activity declares none.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE removes the width cap, so the expanded field can take the full width
        // of the app bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);


        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override

            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                // Returning false lets the SearchView also run its default submit action after the
                // list has been filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(query);
                // Returning false leaves suggestion handling to the SearchView. Filter.filter runs
                // asynchronously, so the visible rows update after this returns, not immediately.
                return false;

            }

        });
    }

    /**
     * Stores the list as a JSON array string under key. For serials 1, 2 and 5 the stored value is
     * "[1,2,5]", and for an empty list it is "[]". Anything reading it back must parse that JSON;
     * the key holds a String, not a string set.
     */
    public void saveCompletedIds(ArrayList<Integer> completedIds, String key) {
        // A new editor is taken from the default preferences, the same file the "LessonN" keys are
        // read from.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        Gson gson = new Gson();

        String json = gson.toJson(completedIds);
        editor.putString(key, json);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A read straight after this returns the new value, but a failed disk write is not
        // reported here.
        editor.apply();
    }

    /**
     * Handles only the search item, so tapping the search icon opens the field without starting
     * anything else.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.app_bar_search) {
            // Consumes the click so the activity and other fragments do not handle the search item
            // again.
            return true;
        }

        // Any other item is left to the activity or to other fragments.
        return false;
    }

    /**
     * searchView is given the anonymous listener in onCreateOptionsMenu, not this fragment, so the
     * filtering happens there. Returning false would leave the SearchView's default behaviour in
     * place.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

}
