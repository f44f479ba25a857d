/*
 * Host activity: sets up the toolbar, drawer and social buttons, loads progress values from
 * default shared preferences into static fields, and picks the first screen, a saved lesson when
 * the "service" preference is non-zero and the lessons list otherwise. It starts
 * ScreenOnOffService, whose receiver relaunches this activity on screen-on. Back presses return
 * drawer-opened screens to the lessons list and otherwise use a two-press exit.
 */
package com.app.understandqurantvocabulary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import app.lesson.completed.CompletedWordsFragment;
import app.lesson.ContactUsFragment;
import app.lesson.LessonsFragment;
import app.lesson.NavigationItemListener;
import app.lessons.LessonListFragment;
import app.analytics.AnalyticsTracker;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by the exit-arming back press and cleared two seconds later by a posted Runnable; while
     * true, the next back press exits.
     */
    public boolean exitPending =false;
    /**
     * Static and reloaded from preferences in each onCreate, so values persist across activity
     * instances in the same process.
     */
    public static float progressPercentage;
    public static int progress;
    public static float ratio = 0.3968254F;
    public DrawerLayout drawerLayout;
    public ImageView fbButton;
    public ImageView youtubeButton;

    @Override
    public void onBackPressed(){
        //If navigation drawer is opened, close it on back press

        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        //Otherwise go back to the current list screen or handle exit
        else
        {
            if (exitPending)
            {
                moveTaskToBack(true);
                finish();
                super.onBackPressed();
            } else if (getSupportFragmentManager().findFragmentByTag("home") != null)
            {
                // Drawer screens carry the "home" tag; replacing them with an untagged
                // LessonsFragment makes the next press fall through to the exit branches.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, new LessonsFragment(), null)
                        .commit();
                overridePendingTransition(0,0);
            } else if (getSupportFragmentManager().findFragmentByTag("completed") != null)
            {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, new CompletedWordsFragment(), null)
                        .commit();
                overridePendingTransition(0,0);
            } else if (getSupportFragmentManager().findFragmentByTag("pending") != null)
            {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, new LessonListFragment(), null)
                        .commit();
                overridePendingTransition(0,0);
            } else if(getFragmentManager().getBackStackEntryCount() == 1)
            {
                Toast.makeText(this, "Back", Toast.LENGTH_SHORT).show();
                moveTaskToBack(false);
            }
            else {
                // A Runnable on this thread's Handler clears the flag after 2000 ms, so only two
                // presses within two seconds leave the app.
                exitPending = true;
                Toast.makeText(this, "Press Again to Exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;

                    }
                },2000);

            }
        }
    }



    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AnalyticsTracker.init(this,"YOUR_APP_ID");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Home");

        SharedPreferences  preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults of 0 cover a first launch with nothing saved.
        progress = preferences.getInt("Progress", 0);
        progressPercentage = preferences.getFloat("ProgressPercentage", 0);
        
        youtubeButton = findViewById(R.id.youtube);
        fbButton = findViewById(R.id.fb);
        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the Facebook page
                PackageManager packageManager = getPackageManager();
                startActivity(ContactUsFragment.createFacebookIntent(packageManager, "https://www.facebook.com/examplepage"));


            }
        });

        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplechannel/videos"));
                startActivity(webIntent);
            }
        });
        SharedPreferences.Editor editor = preferences.edit();

        // A non-zero value goes to loadScreen, the same method LessonClickListener calls with a
        // lesson number; 0, the default, shows the lessons list.
        int serviceId = preferences.getInt("service", 0);
        if (serviceId != 0) {
            new CompletedandPendingScreensLoader(getSupportFragmentManager()).loadScreen(serviceId);
        } else {
            // No tag is set, so the first back press from this screen reaches the exit logic.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, new LessonsFragment(), null)
                    .commit();
        }
        

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Just for make sure it will hide soft keyboard on navigation drawer click
                MainActivity.hideKeyboard(MainActivity.this);

                // drawerLayout is assigned below, which works because this click can only arrive
                // after onCreate returns.
                drawerLayout.openDrawer(Gravity.START);

            }
        });

        drawerLayout = findViewById(R.id.drawer);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The listener reads this activity's fragment manager and drawerLayout at click time.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(MainActivity.this));
        // If the service is already running, startService only delivers another onStartCommand;
        // its onCreate, which registers the receiver, does not run again.
        startService(new Intent(this, ScreenOnOffService.class));
    }


    /**
     * Hide keyboard
     * @param act activity whose focused view loses the keyboard
     */
    public static void hideKeyboard(Activity act)
    {
        InputMethodManager imm = (InputMethodManager)act.getSystemService(INPUT_METHOD_SERVICE);
        View view = act.getCurrentFocus();
        if (view == null)
        {
            // A new View is used so the call below always has a view to ask for a window token.
            view = new View(act);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated keeps the options menu empty.
        return true;
    }
}
