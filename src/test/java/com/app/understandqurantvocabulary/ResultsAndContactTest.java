/*
 * Robolectric tests of the results and contact screens. Each test starts MainActivity, swaps a
 * fresh ResultsFragment or ContactUsFragment into the main frame with show, taps its views, and
 * checks the intents that Robolectric records instead of launching them. Results reads the saved
 * Progress and ProgressPercentage values. The contact views lead to pages, a mail chooser, a call,
 * or a permission request, depending on what is installed or granted.
 */
package com.app.understandqurantvocabulary;

import static com.app.understandqurantvocabulary.Screens.start;
import static com.app.understandqurantvocabulary.Screens.tap;
import static com.app.understandqurantvocabulary.Screens.text;
import static com.app.understandqurantvocabulary.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.lesson.ContactUsFragment;
import app.lesson.ResultsFragment;

@RunWith(RobolectricTestRunner.class)
public class ResultsAndContactTest {

    /**
     * Uses the home tag, as the lesson screens do, and drains the looper so the fragment's views
     * exist when the caller reads them. Returning the activity lets a test chain start and show.
     */
    private static MainActivity show(MainActivity activity, Fragment screen) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, screen, "home").commit();
        Screens.idle();
        return activity;
    }

    @Test
    public void seeResultsShowsTheSavedProgressAndSharesTheRoundedPercentage() {
        MainActivity activity = start().get();
        // 100 completed lessons and 39.68 percent are stored directly, without any lesson being
        // answered.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("Progress", 100).putFloat("ProgressPercentage", 39.68f).commit();
        show(activity, new ResultsFragment());
        assertEquals("See Results", activity.getSupportActionBar().getTitle());
        assertEquals(100, ((ProgressBar) view(activity, R.id.progress_circular)).getProgress());
        // The screen shows the stored float as it is, 39.68%, while the shared text rounds it to
        // 40.
        assertEquals("39.68%", text(activity, R.id.percentage));

        tap(activity, R.id.share_result);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser, so the send intent sits inside it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I Have Completed 40% "));
    }

    @Test
    public void contactLinksOpenTheirPages() {
        MainActivity activity = show(start().get(), new ContactUsFragment());
        assertEquals("Contact Us", activity.getSupportActionBar().getTitle());
        // With the Facebook app not installed, the link opens as a web page; the next test covers
        // the installed case.
        tap(activity, R.id.fb_button);
        assertEquals("https://www.facebook.com/examplepage", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.youtube_button);
        assertEquals("https://www.youtube.com/user/examplechannel", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.web_layout);
        assertEquals("http://www.vocabapp.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.email);
        // Email also goes through a chooser, which holds the address in EXTRA_EMAIL.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@vocabapp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void facebookOpensInItsAppWhenThatAppIsInstalled() {
        MainActivity activity = show(start().get(), new ContactUsFragment());
        // A minimal enabled PackageInfo under the Facebook app's package name makes the package
        // manager report that app as installed. That switches the link to the fb scheme, wrapping
        // the same page.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.enabled = true;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(activity, R.id.fb_button);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/examplepage",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emailWithoutAClientShowsAToast() {
        MainActivity activity = show(start().get(), new ContactUsFragment());
        // checkActivities(true) makes Robolectric throw for an intent that no activity can handle,
        // so starting mail fails as it would with no client and the screen must show the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, R.id.email_layout);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneAsksForThePermissionFirstThenCalls() {
        MainActivity activity = show(start().get(), new ContactUsFragment());
        // CALL_PHONE is not granted yet, so tapping the number asks for it with request code 1.
        // Robolectric records that request as a started activity with the permission request
        // action.
        tap(activity, R.id.phone_number);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // Once the permission is granted, tapping the phone row starts ACTION_CALL directly with
        // the tel: number.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(activity, R.id.phone_layout);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+440000000000", call.getDataString());
    }
}
