/*
 * RecyclerView adapter for lessons that also filters by translation and supplies section indexes.
 * It keeps two lists: lessons, the full set, and visibleLessons, which starts as the same list and
 * is replaced by each filter result; counting, binding, sections and clicks all read
 * visibleLessons. Rows are colored by status and type, and each row's click passes its position to
 * LessonClickListener.
 */
package app.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.understandqurantvocabulary.R;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter implements Filterable, SectionIndexer {

    public Context context;
    public List<Lesson> lessons;
    public List<Lesson> visibleLessons;
    public ArrayList<Integer> sectionPositions;

    public LessonAdapter(Context context, List<Lesson> lists) {
        this.context = context;
        this.lessons = lists;
        // Both fields start as the same list object, so until a filter runs the visible rows are
        // the full set.
        this.visibleLessons = lists;
    }

    @Override
    public int getItemCount() {
        // A null full list counts as empty; otherwise the size comes from the visible list.
        if (lessons != null)
        {
            return visibleLessons.size();
        }
        else
        {
            return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
        lessonViewHolder.lessonNumber.setText(visibleLessons.get(position).getTranslation());
        lessonViewHolder.lessonType.setText(visibleLessons.get(position).getType());
        lessonViewHolder.lessonName.setText(visibleLessons.get(position).name);
        // "Completed" gets a light green background with white number and type text; "Pending" and
        // any other status clear the background. Every branch sets all four properties because
        // recycled holders keep colors from their previous row.
        if (visibleLessons.get(position).status.equals("Pending"))
        {
            lessonViewHolder.completedText.setTextColor(ContextCompat.getColor(context, R.color.verbColor));
            lessonViewHolder.lessonNumber.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            lessonViewHolder.lessonType.setTextColor(ContextCompat.getColor(context, R.color.myGrey));
            lessonViewHolder.lessonList.setBackgroundResource(0);
        }
        else if (visibleLessons.get(position).status.equals("Completed"))
        {
            lessonViewHolder.completedText.setTextColor(ContextCompat.getColor(context, R.color.myGreen));
            lessonViewHolder.lessonNumber.setTextColor(ContextCompat.getColor(context, R.color.white));
            lessonViewHolder.lessonType.setTextColor(ContextCompat.getColor(context, R.color.white));
            lessonViewHolder.lessonList.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen));
        }
        else
        {
            lessonViewHolder.completedText.setTextColor(ContextCompat.getColor(context, R.color.myGreen));
            lessonViewHolder.lessonNumber.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            lessonViewHolder.lessonType.setTextColor(ContextCompat.getColor(context, R.color.myGrey));
            lessonViewHolder.lessonList.setBackgroundResource(0);
        }
        lessonViewHolder.completedText.setText(visibleLessons.get(position).status);
        // Only these three types set the name color; any other type keeps the color the view
        // already has.
        switch (visibleLessons.get(position).getType())
        {
            case ("Noun"):
                lessonViewHolder.lessonName.setTextColor(ContextCompat.getColor(context,R.color.nounColor));
                break;
            case ("Verb"):
                lessonViewHolder.lessonName.setTextColor(ContextCompat.getColor(context,R.color.verbColor));
                break;
            case ("Letter"):
                lessonViewHolder.lessonName.setTextColor(ContextCompat.getColor(context, R.color.letterColor));
                break;

        }

        // A new listener is attached on each bind so it holds this bind's position.
        lessonViewHolder.itemView.setOnClickListener(new LessonClickListener(this,position));
    }

    @Override
    public Filter getFilter() { return new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            String charString = charSequence.toString();
            List<Lesson> result;
            // An empty query restores the full list itself, not a copy.
            if (charString.isEmpty()) {
                result = lessons;
            } else
            {
                List<Lesson> filterList = new ArrayList<>();
                for(Lesson l: lessons)
                {
                    // Case-insensitive substring match on translation only: "Ab" matches a
                    // translation containing "cab".
                    if(l.translation.toLowerCase().contains(charString.toLowerCase()))
                    {
                        filterList.add(l);
                    }
                }
                result = filterList;
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps the visible list and redraws every row; section positions are recomputed only
            // when getSections is next called.
            visibleLessons = (ArrayList<Lesson>) filterResults.values;
            notifyDataSetChanged();
        }
    };
    }

    @Override
    public Object[] getSections() {
        // Sections are the distinct upper-cased section keys in visible order, each mapped to its
        // first position: keys "a", "a", "b" give sections [A, B] with positions [0, 2].
        List<String> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();

        int size = getItemCount();
        for (int i=0; i<size; i++)
        {
            // String.valueOf turns a null key into the section "NULL".
            String sort = String.valueOf(visibleLessons.get(i).sectionKey).toUpperCase();
            if (!sections.contains(sort))
            {
                sections.add(sort);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Reads positions saved by the last getSections call, so that call must come first.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_design,parent,false);
        return new LessonViewHolder(view);
    }

    /**
     * Finds the row's views once per created holder instead of on every bind.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder{

        public TextView lessonName;
        public TextView lessonNumber;
        public TextView lessonType;
        public TextView completedText;
        public RelativeLayout lessonList;

        public LessonViewHolder(View itemView) {
            super(itemView);

            lessonName = itemView.findViewById(R.id.lesson_name);
            lessonType = itemView.findViewById(R.id.lesson_type);
            lessonNumber = itemView.findViewById(R.id.lesson_number);
            completedText = itemView.findViewById(R.id.completed_text);
            lessonList = itemView.findViewById(R.id.lesson_list);
        }
    }

}
