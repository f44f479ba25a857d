/*
 * Shows a list of Word objects in a RecyclerView, with a text filter on each word's meaning and a
 * fast-scroll section index built from each word's letter. Two list fields share the work: words
 * is the full source, and filteredWords is what rows, counts, clicks and sections read; both start
 * as the same list, and publishResults swaps in the filtered one. Each bind writes the row text,
 * colours the name by type, sets the action bar title to the current count and attaches a
 * WordClickListener for that position. getSections must run before getPositionForSection, because
 * it fills sectionPositions.
 */
package app.lessons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.understandqurantvocabulary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WordListAdapter extends RecyclerView.Adapter implements Filterable, SectionIndexer
{
public List<Word> words;
/**
 * Null until getSections first runs, so getPositionForSection throws NullPointerException before
 * that.
 */
public ArrayList<Integer> sectionPositions;
public List<Word> filteredWords;
public Context context;


public class WordViewHolder extends RecyclerView.ViewHolder
{
public TextView nameView;
public TextView typeView;
public TextView numberView;
public WordViewHolder(View view)
{
super(view);
nameView = (TextView)view.findViewById(R.id.lesson_name);
typeView = (TextView)view.findViewById(R.id.lesson_type);
numberView = (TextView)view.findViewById(R.id.lesson_number);
}
}

public WordListAdapter(Context context, List<Word> words)
{
this.context = context;
this.words = words;
this.filteredWords = words;
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
{
View view = LayoutInflater.from(this.context).inflate(R.layout.completed_list_item_design, parent, false);
return new WordViewHolder(view);
}

@SuppressLint("SetTextI18n")
@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
WordViewHolder wordViewHolder = (WordViewHolder)holder;
// Runs on every bind, so the title tracks the filtered count: 12 visible words gives "Pending
// Words (12)"; requireNonNull throws if the activity has no support action bar.
if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
{
ActionBar toolbar = Objects.requireNonNull(((AppCompatActivity)Objects.requireNonNull(this.context)).getSupportActionBar());
toolbar.setTitle("Pending Words (" + getItemCount() + ")");
}
// numberView shows the meaning, not the word's number.
wordViewHolder.numberView.setText(this.filteredWords.get(position).getMeaning());
wordViewHolder.typeView.setText(this.filteredWords.get(position).getType());
wordViewHolder.nameView.setText(this.filteredWords.get(position).name);
// Switching on a null type throws NullPointerException; any type other than these three leaves the
// text colour the view already had.
switch(this.filteredWords.get(position).getType())
{
case"Verb":
wordViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.verbColor));
break;
case"Noun":
wordViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.nounColor));
break;
case"Letter":
wordViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.letterColor));
break;
}
holder.itemView.setOnClickListener(new WordClickListener(this, position));
}

@Override
public int getItemCount()
{
// Returns 0 only when the source list is null; otherwise it returns the size of the filtered list.
if(this.words != null)
{
return this.filteredWords.size();
}
else
{
return 0;
}
}

@Override
public Filter getFilter()
{
return new Filter()
{
@Override
public FilterResults performFiltering(CharSequence char_seq)
{
String query = char_seq.toString();
List<Word> result;
// An empty query hands back the full source list itself; otherwise meanings are matched
// case-insensitively by substring, so the query "lord" keeps the meaning "The Lord".
if(query.isEmpty())
{
result = WordListAdapter.this.words;
}
else
{
List<Word> filtered_words_list = new ArrayList<>();
for(Word word: WordListAdapter.this.words)
{
if(word.getMeaning().toLowerCase().contains(query.toLowerCase()))
{
filtered_words_list.add(word);
}
}
result = filtered_words_list;
}
FilterResults filter_results = new FilterResults();
filter_results.values = result;
return filter_results;
}

@Override
public void publishResults(CharSequence charSequence, FilterResults filterResults)
{
// The cast is checked against ArrayList, so when an empty query returns words, words must be an
// ArrayList or this throws ClassCastException.
WordListAdapter.this.filteredWords = (ArrayList<Word>)filterResults.values;
WordListAdapter.this.notifyDataSetChanged();
}
};
}

// One section per distinct upper-cased letter, remembering where each first appears.
@Override
public Object[] getSections()
{
List<String> sections = new ArrayList<>();
// Rebuilt on each call from the currently filtered list; letters a, a, b give sections ["A", "B"]
// with positions [0, 2], and a null letter becomes the section "NULL".
this.sectionPositions = new ArrayList<>();
for(int i = 0, size = this.getItemCount(); i < size; i++)
{
String section = String.valueOf(this.filteredWords.get(i).letter).toUpperCase();
if(!sections.contains(section))
{
sections.add(section);
this.sectionPositions.add(i);
}
}
return sections.toArray(new String[0]);
}

@Override
public int getPositionForSection(int sectionIndex)
{
// Throws IndexOutOfBoundsException for a sectionIndex outside the last result of getSections.
return this.sectionPositions.get(sectionIndex);
}

@Override
public int getSectionForPosition(int position)
{
// Returns 0 for every position, so each row maps to the first section.
return 0;

}
}
