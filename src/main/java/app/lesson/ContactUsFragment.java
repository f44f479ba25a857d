/*
 * Contact screen: inflates its layout, titles the action bar, starts analytics, and wires each
 * social, website, email and phone control to an outgoing Intent. The website and phone actions
 * are each bound to both a text view and a layout, and both email controls call sendEmail, so each
 * pair behaves the same when tapped. The static page-intent builder is also used by MainActivity
 * for its own button, so both open the page the same way.
 */
package app.lesson;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.understandqurantvocabulary.R;

import app.analytics.AnalyticsTracker;

public class ContactUsFragment extends Fragment{

    /**
     * Filled in onCreateView from the inflated layout; they stay null before it runs.
     */
    public View rootView;
    public ImageView fbButton,youtubeButton;
    public TextView phoneText,websiteText,emailText;
    public LinearLayout phoneLayout, webLayout, emailLayout;

    // Opens the page in the Facebook app when it is installed and enabled
    public static Intent createFacebookIntent(PackageManager packageManager, String url) {
        // The plain web URI is what the Intent carries when the package lookup fails or the app is
        // disabled.
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled){
                // The web URL is appended unencoded after the href= parameter of the app-specific
                // URI.
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public void sendEmail()
    {
        Log.i("Send email", "");
        String[] TO = {"info@vocabapp.example"};
        String[] CC = {"info@vocabapp.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // setType clears the mailto data set above, so recipients come only from EXTRA_EMAIL.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");

        try {
            // The chooser lets the user pick an app for the send; if none can handle it,
            // ActivityNotFoundException is caught and shown as a toast.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.i("Finished sending email.", "");
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the host to be an AppCompatActivity with a support action bar, as MainActivity
        // sets from its Toolbar; the cast fails for any other host.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle("Contact Us");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_contact_us,container,false);
        AnalyticsTracker.init(getContext(),"YOUR_APP_ID");

        fbButton = rootView.findViewById(R.id.fb_button);
        youtubeButton = rootView.findViewById(R.id.youtube_button);
        phoneText = rootView.findViewById(R.id.phone_number);
        websiteText = rootView.findViewById(R.id.website);
        emailText = rootView.findViewById(R.id.email);
        phoneLayout = rootView.findViewById(R.id.phone_layout);
        webLayout = rootView.findViewById(R.id.web_layout);
        emailLayout = rootView.findViewById(R.id.email_layout);

        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the Facebook page
                PackageManager packageManager = getContext().getPackageManager();
                // Goes through the shared helper so the installed app is preferred over the
                // browser.
                startActivity(ContactUsFragment.createFacebookIntent(packageManager, "https://www.facebook.com/examplepage"));
            }
        });

        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplechannel"));
                startActivity(webIntent);
            }
        });

        websiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vocabapp.example/"));
                startActivity(webIntent);
            }
        });

        webLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vocabapp.example/"));
                startActivity(webIntent);
            }
        });

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                   sendEmail();
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without confirmation and needs the CALL_PHONE runtime
                // permission; when it is missing, this tap only requests it and does not place the
                // call, so a later tap after granting reaches startActivity.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:+440000000000"));
                if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    // Request code 1 identifies this request in the activity's permission result.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                }
                else
                {
                    startActivity(phoneIntent);
                }
            }
        });

        // Same dial logic as the phone text, so a change to the number or permission handling must
        // be made in both.
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:+440000000000"));
                if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                }
                else
                {
                    startActivity(phoneIntent);
                }
            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        return rootView;
    }
}
