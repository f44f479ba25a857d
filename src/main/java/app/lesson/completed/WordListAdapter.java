/*
 * Feeds the completed-words list into a RecyclerView, with search and fast-scroll sections. Rows
 * are drawn from visibleItems, which starts as the full list and is replaced by each published
 * filter result. The item count, binding, click handling and sections all read that same list.
 * Binding also refreshes the action bar title with the visible count. getSections must run before
 * getPositionForSection because it rebuilds the section start positions that the latter reads.
 */
package app.lesson.completed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.understandqurantvocabulary.R;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter implements Filterable, SectionIndexer

 {

    /**
     * allItems is the source the filter searches, and visibleItems is what is shown. Both refer to
     * the same list until a non-empty query is published.
     */
    public List<WordItem> allItems;
    public List<WordItem> visibleItems;



    public ArrayList<Integer> sectionPositions;
    public Context context;
    public String itemCountText;


     public WordListAdapter(Context context, List<WordItem> items) {
        this.context = context;
        this.allItems = items;
        this.visibleItems = items;
    }


    // item count
    @Override
    public int getItemCount() {
        // The null check is on allItems while the size comes from visibleItems; the constructor
        // sets both from the same argument.
        return (allItems != null) ? visibleItems.size() : 0;
    }

    // binds a row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WordViewHolder holder = (WordViewHolder) viewHolder;

        // Each bind recomputes the count, so the title follows the current filtered size. For
        // example, a query that leaves three rows gives "Completed Words (3)".
        itemCountText = String.valueOf(getItemCount());

        //title of the action bar
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT)
        {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            appCompatActivity.getSupportActionBar().setTitle("Completed Words ("+itemCountText+")");
        }

        holder.lessonNumberText.setText(visibleItems.get(position).getNumber());
        holder.lessonTypeText.setText(visibleItems.get(position).getType());
        holder.lessonNameText.setText(visibleItems.get(position).name);
        // Only Noun, Verb and Letter get a colour here. Any other type keeps whatever colour the
        // reused row view already had.
        switch (visibleItems.get(position).getType()) {
            case "Noun":
                holder.lessonNameText.setTextColor(ContextCompat.getColor(context, R.color.nounColor));
                break;
            case "Verb":
                holder.lessonNameText.setTextColor(ContextCompat.getColor(context,R.color.verbColor));
                break;
            case "Letter":
                holder.lessonNameText.setTextColor(ContextCompat.getColor(context,R.color.letterColor));
                break;

        }


        // A fresh listener is attached on each bind, so the stored position matches the row's
        // current place in visibleItems.
        holder.itemView.setOnClickListener(new ItemClickListener(this,position));

    }


    // creates a row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row view is inflated fresh for each new holder.
        View rowView = LayoutInflater.from(context).inflate(R.layout.completed_list_item_design, viewGroup, false);
        return new WordViewHolder(rowView);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<WordItem> filtered;
                // An empty query puts back the full source list itself, not a copy.
                if (charString.isEmpty()) {
                    filtered = allItems;
                } else {
                    ArrayList<WordItem> allMatchesList = new ArrayList<>();
                    for (WordItem word : allItems) {
                        // Matching is a case-insensitive substring test on the number text only.
                        // For example, the query "12" matches "12", "112" and "120".
                        if (word.number.toLowerCase().contains(charString.toLowerCase())) {
                            allMatchesList.add(word);
                        }
                    }
                    filtered = allMatchesList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and calling notifyDataSetChanged rebinds every visible row,
                // which also updates the title count.
                visibleItems = (ArrayList<WordItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class WordViewHolder extends RecyclerView.ViewHolder{
        public TextView lessonNameText;
        public TextView lessonTypeText;
        public TextView lessonNumberText;
        public WordViewHolder(View itemView) {
            super(itemView);

            lessonNameText =itemView.findViewById(R.id.lesson_name);
            lessonTypeText =itemView.findViewById(R.id.lesson_type);
            lessonNumberText =itemView.findViewById(R.id.lesson_number);
        }
    }



    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }



    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        // The positions are rebuilt on every call, so they always line up with the section array
        // this call returns.
        sectionPositions = new ArrayList<>();

        for (int i = 0; i < getItemCount(); i++) {
            // String.valueOf turns a null key into the text "null", and upper-casing merges keys
            // that differ only by case. For example, keys a, A, b at rows 0 to 2 give sections A
            // and B starting at rows 0 and 2.
            String name = String.valueOf(visibleItems.get(i).sectionKey).toUpperCase();
            if (!sections.contains(name)) {
                sections.add(name);
                sectionPositions.add(i);
            }
        }

        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Looks up the first row of the section from the last getSections call. An index past the
        // sections found there throws.
        return sectionPositions.get(sectionIndex);
    }
}
