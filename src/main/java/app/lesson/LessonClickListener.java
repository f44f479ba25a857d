/*
 * Row click handler: reads the lesson at the stored position from the adapter's visible list and
 * asks CompletedandPendingScreensLoader, on the fragment manager of the adapter's context, which
 * must be an AppCompatActivity, to load that lesson number.
 */
package app.lesson;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;

public class LessonClickListener implements View.OnClickListener {
    public final LessonAdapter adapter;
    public final int position;

    public LessonClickListener(LessonAdapter lessonAdapter, int position) {
        adapter = lessonAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new CompletedandPendingScreensLoader(((AppCompatActivity) adapter.context).getSupportFragmentManager()).loadScreen(adapter.visibleLessons.get(position).number);
    }

}
