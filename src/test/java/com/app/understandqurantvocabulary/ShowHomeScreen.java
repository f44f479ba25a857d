/*
 * Prints, rather than asserts, the home screen's title and every row. Each adapter position is
 * bound into a newly created holder instead of the list being laid out, so rows that a screen
 * could not fit still appear. It sets up the activity and idles the looper the same way
 * Screens.start does.
 */
package com.app.understandqurantvocabulary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity under Robolectric and prints what the home
 * screen shows, the toolbar title and the list's rows.
 * Run it with: mvn -q test -Dtest=ShowHomeScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHomeScreen {

    @Test
    public void show() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("Rows: " + adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own new holder of view type 0, which is then bound, so no
            // holder is reused between rows.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println(text(row, R.id.lesson_number) + " | " + text(row, R.id.lesson_name)
                    + " | " + text(row, R.id.lesson_type) + " | " + text(row, R.id.completed_text));
        }
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
