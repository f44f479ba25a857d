/*
 * Drawer menu handler for MainActivity: maps each known item id to a new fragment, swaps it into
 * the main frame and closes the drawer.
 */
package app.lesson;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.lesson.completed.CompletedWordsFragment;
import app.lessons.LessonListFragment;

import com.app.understandqurantvocabulary.MainActivity;
import com.app.understandqurantvocabulary.R;
import com.google.android.material.navigation.NavigationView;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener{

    public final MainActivity activity;
    public NavigationItemListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Fragment nextFragment = null;

        // A new fragment instance is made on each selection, so screens keep no state between
        // visits.
        if (itemId == R.id.navigation_home) {
            nextFragment = new LessonsFragment();
        } else if (itemId == R.id.navigation_completed) {
            nextFragment = new CompletedWordsFragment();
        } else if (itemId == R.id.navigation_pending) {
            nextFragment = new LessonListFragment();
        } else if (itemId == R.id.navigation_see_results) {
            nextFragment = new ResultsFragment();
        } else if (itemId == R.id.navigation_contact_us) {
            nextFragment = new ContactUsFragment();
        }
        if (nextFragment!=null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Every screen opened here is tagged "home", which MainActivity's back handling checks
            // to return to the lessons list.
            transaction.replace(R.id.frame,nextFragment,"home");
            transaction.commit();
            activity.drawerLayout.closeDrawers();
            return true;
        }
        // Unknown ids return false so the menu does not show the item as selected.
        return false;
    }
}
