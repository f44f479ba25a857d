package app.lesson;

import android.view.View;

import b.b.k.l;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;

/**
 * The position is fixed when the row is bound. On click it is looked up in visibleLessons, and the
 * lesson number is what gets passed on.
 */
public class LessonClickListener implements View.OnClickListener {
    public final LessonAdapter adapter;
    public final int position;

    public LessonClickListener(LessonAdapter lessonAdapter, int i) {
        adapter = lessonAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        new CompletedandPendingScreensLoader(((l) adapter.context).g()).d(adapter.visibleLessons.get(position).number);
    }

}
