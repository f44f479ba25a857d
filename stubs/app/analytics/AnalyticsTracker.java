// Stand-in for the outside analytics/ad SDK that the app starts with an app key. No registry
// serves that SDK, and an ad or analytics service is not rebuilt here: this class only lets the
// app's calls run, and sends nothing.
package app.analytics;

import android.content.Context;

public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /** Takes the SDK's start call; nothing is tracked or sent. */
    public static void init(Context context, String appKey) {
    }
}
