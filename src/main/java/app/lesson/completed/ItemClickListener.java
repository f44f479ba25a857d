/*
 * Handles a tap on one row of the completed-words list by opening that row's lesson through
 * CompletedandPendingScreensLoader.
 */
package app.lesson.completed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;

public class ItemClickListener implements View.OnClickListener{
    public final int position;
    public final WordListAdapter adapter;
    public ItemClickListener(WordListAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // The cast requires the adapter's context to be an AppCompatActivity.
        CompletedandPendingScreensLoader loader = new CompletedandPendingScreensLoader( ((AppCompatActivity)adapter.context).getSupportFragmentManager());
        // The position was fixed when the row was bound, so it indexes the adapter's filtered
        // visibleItems list, not the full list.
        loader.loadCompletedScreen(adapter.visibleItems.get(position).lessonId);

    }
}
