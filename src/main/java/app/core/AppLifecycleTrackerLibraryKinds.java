package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;



import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.x4;

import java.util.ArrayDeque;

/**
 * Library code the shrinker merged into AppLifecycleTracker: firebase-messaging's activity lifecycle callback that
 * logs notification opens to analytics (message-id de-duplication, "_cmp" campaign and "_no" events). It reads
 * firebase and measurement internals under shrunk names; the library registers its own callback and nothing in
 * the app creates this mode, so it stays out of the build, unchanged.
 */
public final class AppLifecycleTrackerLibraryKinds {
    public final int mode;
    public final Object target;

    /**
     * Notification mode. The deque holds message ids already seen, so a repeated intent is not
     * reported twice. The 10 is only an initial capacity, and this class only ever adds ids.
     */
    public AppLifecycleTrackerLibraryKinds() {
        mode = 1;
        target = new ArrayDeque<String>(10);
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            // On API 25 and lower, the intent goes to a Runnable posted on the main looper instead
            // of being handled here.
            if (Build.VERSION.SDK_INT <= 25) {
                new Handler(Looper.getMainLooper()).post(new androidx.appcompat.app.h0_2LibraryKinds(12, this, intent));
                return;
            }
            handleNotificationIntent(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public void handleNotificationIntent(Intent intent) {
        // Stays null when there are no extras or reading them throws, and then nothing is logged.
        Bundle bundle = null;
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String string = extras.getString("google.message_id");
                // "google.message_id" is read first and "message_id" is the fallback. An empty id
                // skips the duplicate check. A non-empty id already seen returns without logging.
                if (string == null) {
                    string = extras.getString("message_id");
                }
                if (TextUtils.isEmpty(string)) {
                    bundle = extras.getBundle("gcm.n.analytics_data");
                } else if (((ArrayDeque<String>) target).contains(string)) {
                    return;
                } else {
                    ((ArrayDeque<String>) target).add(string);
                    bundle = extras.getBundle("gcm.n.analytics_data");
                }
            }
        } catch (RuntimeException e) {
            Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
        }

        // Only bundles with "google.c.a.e" equal to "1" are logged. If "google.c.a.tc" is also
        // "1", the campaign is recorded as a conversion.
        if (bundle != null && "1".equals(bundle.getString("google.c.a.e"))) {
            if ("1".equals(bundle.getString("google.c.a.tc"))) {
                ma.d_2 firebaseApp = ma.d_2.I();
                firebaseApp.l();
                oa.l_2 connector = (oa.l_2) firebaseApp.a.l(oa.l_2.class);
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
                }
                // A missing connector is only logged, and the "_no" call below still runs.
                if (connector == null) {
                    Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
                } else {
                    String string2 = bundle.getString("google.c.a.c_id");
                    oa.I_2 connectorImpl = (oa.I_2) connector;
                    if (!pa.l_2.I.contains("fcm")) {
                        i1_2 measurement = (i1_2) connectorImpl.l.I;
                        measurement.getClass();
                        measurement.I(new v0_2(measurement, string2, 0));
                    }
                    // The "_cmp" event carries source "Firebase", medium "notification" and the
                    // campaign id from "google.c.a.c_id".
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("source", "Firebase");
                    bundle2.putString("medium", "notification");
                    bundle2.putString("campaign", string2);
                    connectorImpl.l(bundle2, "_cmp");
                }
            } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
            }
            // Runs for every bundle that passed the "google.c.a.e" check, whether or not
            // conversion tracking ran.
            x4.w(bundle, "_no");
        }
    }
}
