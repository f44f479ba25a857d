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

import b.b.k.l;

import com.app.understandqurantvocabulary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows come from filteredWords, which starts as the same list object as words.
 */
public class WordListAdapter extends b.p.c.q.f implements Filterable, SectionIndexer
{
public List<Word> words;
public ArrayList<Integer> sectionPositions;
public List<Word> filteredWords;
public Context context;


public class WordViewHolder extends b.p.c.q.c0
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
public b.p.c.q.c0 b(ViewGroup parent, int viewType)
{
View view = LayoutInflater.from(this.context).inflate(R.layout.completed_list_item_design, parent, false);
return new WordViewHolder(view);
}

@SuppressLint("SetTextI18n")
@Override
public void b(b.p.c.q.c0 holder, int position)
{
WordViewHolder word = (WordViewHolder)holder;
Word pos = this.words.get(position);
// The toolbar title is rewritten on every row bind, so it follows the current row count.
String title = (String.valueOf(a()));
if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
{
b.b.k.a_2 toolbar = Objects.requireNonNull(((l)Objects.requireNonNull(this.context)).l());
toolbar.a("Pending Words (" + title + ")");
}
word.numberView.setText(this.filteredWords.get(position).getMeaning());
word.typeView.setText(this.filteredWords.get(position).getType());
word.nameView.setText(this.filteredWords.get(position).name);
// Switching on a null type throws NullPointerException. Any type other than these three leaves the
// text color as it was.
switch(this.filteredWords.get(position).getType())
{
case"Verb":
word.nameView.setTextColor(b.h.e.a_2.a(this.context, R.color.verbColor));
break;
case"Noun":
word.nameView.setTextColor(b.h.e.a_2.a(this.context, R.color.nounColor));
break;
case"Letter":
word.nameView.setTextColor(b.h.e.a_2.a(this.context, R.color.letterColor));
break;
}
// A new listener per bind captures the position this row holds now.
holder.a.setOnClickListener(new WordClickListener(this, position));
}

@Override
public int a()
{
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
// An empty query puts back the full list object itself, not a copy.
if(query.isEmpty())
{
WordListAdapter.this.filteredWords = WordListAdapter.this.words;
}
else
{
List<Word> filtered_words_list = new ArrayList<>();
for(Word pos: WordListAdapter.this.words)
{
// Case-insensitive substring match on the meaning only. A word with a null meaning throws here.
if(pos.getMeaning().toLowerCase().contains(query.toLowerCase()))
{
filtered_words_list.add(pos);
}
}
WordListAdapter.this.filteredWords = filtered_words_list;
}
FilterResults filter_results = new FilterResults();
filter_results.values = WordListAdapter.this.filteredWords;
return filter_results;
}

@Override
public void publishResults(CharSequence charSequence, FilterResults filterResults)
{
WordListAdapter.this.filteredWords = (ArrayList<Word>)filterResults.values;
WordListAdapter.this.b_4.a();
}
};
}

// One section per distinct upper-cased letter, remembering where each first appears.
@Override
public Object[] getSections()
{
List<String> sections = new ArrayList<>();
// Rebuilt on every call, and getPositionForSection reads the result of the latest getSections run.
// For example, letters a, a, b give sections A and B at positions 0 and 2.
this.sectionPositions = new ArrayList<>();
for(int i = 0, size = this.a(); i < size; i++)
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
// Throws IndexOutOfBoundsException for a section index at or past the number of sections. Throws
// NullPointerException if getSections has never run.
return this.sectionPositions.get(sectionIndex);
}

@Override
public int getSectionForPosition(int position)
{
return 0;

}
}
