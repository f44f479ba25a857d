/*
 * On a row click, opens the pending screen for the lesson number of the word at the bound position
 * in the adapter's filteredWords.
 */
package app.lessons;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.understandqurantvocabulary.CompletedandPendingScreensLoader;

public class WordClickListener implements View.OnClickListener
{
public final WordListAdapter adapter;
public final int position;

public WordClickListener(WordListAdapter adapter, int position)
{
this.adapter = adapter;
this.position = position;
}

@Override
public void onClick(View v)
{
// The cast throws ClassCastException unless the adapter's context is an AppCompatActivity.
CompletedandPendingScreensLoader loader = new CompletedandPendingScreensLoader(((AppCompatActivity)adapter.context).getSupportFragmentManager());
int lessonNumber = adapter.filteredWords.get(position).number;
loader.loadPendingScreen(lessonNumber);
}
}
