package app.core;

import java.util.Objects;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.h0_2;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.Controller;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.x4;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.base.BaseApplication;
import im.MicRouting;
import logging.PlatformAdapter;
import logging.PreferencesUtils;


import java.util.ArrayDeque;

/**
 * One class serves two callback roles, chosen by mode. Apart from onActivityCreated, every hook
 * does nothing unless mode is 0.
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    // 0: tracks the application's activities (target is the BaseApplication);
    // otherwise handles notification intents (target holds the seen message ids)
    public final int mode;
    public final Object target;

    /**
     * Notification mode. The deque holds message ids already seen, so a repeated intent is not
     * reported twice. The 10 is only an initial capacity, and this class only ever adds ids.
     */
    public AppLifecycleTracker() {
        mode = 1;
        target = new ArrayDeque<String>(10);
    }

    public AppLifecycleTracker(BaseApplication baseApplication) {
        mode = 0;
        target = baseApplication;
    }

    private final void handleCreated(Activity activity) {
        Log.d("BaseApplication", "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    private final void handleStart(Activity activity) {
        BaseApplication baseApplication;
        String simpleName = activity.getClass().getSimpleName();
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityStarted: ");
        sb.append(simpleName);
        sb.append(", count = ");
        baseApplication = ((BaseApplication) target);
        sb.append(baseApplication.activityCount);
        Log.d("BaseApplication", sb.toString());
        // A start while the count is 0 means the app has just come to the foreground. The count
        // rises only afterwards, so later starts skip this block.
        if (baseApplication.activityCount == 0) {
            PlatformAdapter.getInstance();
            Objects.toString(BleScannerHolder.instance.connectStatus);
            if (BleScannerHolder.instance.isConnected()) {
                try {
                    // A failed preference write is only printed, so the foreground switch still
                    // runs.
                    PreferencesUtils.putBooleanPref(baseApplication.getApplicationContext(), "IS_QUERY_BATTERY", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Controller.getInstance().getClass();
                BleScannerHolder.instance.protocolState.setForeground(true);
                PlatformAdapter.getInstance();
            }
            if (BleScanTimerTask.micController.isMicConnected()) {
                // Initializes MicRouting; the statement after it always fails
                int routingInit = MicRouting.$r8$clinit;
                throw null;
            }
            Log.d("BaseApplication", "onActivityStarted: --- foreground ---");
        }
        baseApplication.activityCount++;
    }

    private final void handleSaveState(Activity activity, Bundle bundle) {
        Log.d("BaseApplication", "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
    }

    private final void handleResume(Activity activity) {
        Log.d("BaseApplication", "onActivityResumed: " + activity.getClass().getSimpleName());
        PreferencesUtils.refreshLocale(((BaseApplication) target).getApplicationContext());
    }

    private final void handlePause(Activity activity) {
        Log.d("BaseApplication", "onActivityPaused: " + activity.getClass().getSimpleName());
    }

    private final void handleStop(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityStopped: ");
        sb.append(simpleName);
        sb.append(", count = ");
        BaseApplication baseApplication = ((BaseApplication) target);
        sb.append(baseApplication.activityCount);
        Log.d("BaseApplication", sb.toString());
        // The count is decremented before the check. The stop that brings it to 0 is the move to
        // the background.
        int count = baseApplication.activityCount - 1;
        baseApplication.activityCount = count;
        if (count == 0) {
            if (BleScannerHolder.instance.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                try {
                    PreferencesUtils.putBooleanPref(baseApplication.getApplicationContext(), "IS_QUERY_BATTERY", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Controller.getInstance().getClass();
                BleScannerHolder.instance.protocolState.setForeground(false);
                PlatformAdapter.getInstance();
            }
            // The scan stops on every move to the background, whether or not a device is
            // connected.
            BleScannerHolder.instance.stopScanBle(0L);
            if (BleScanTimerTask.micController.isMicConnected()) {
                int routingInit = MicRouting.$r8$clinit;
                throw null;
            }
            Log.d("BaseApplication", "onActivityStopped: --- background --- ");
        }
    }

    private final void handleDestroy(Activity activity) {
        Log.d("BaseApplication", "onActivityDestroyed: " + activity.getClass().getSimpleName());
        // Disconnects only when no activity is counted as started.
        if (((BaseApplication) target).activityCount == 0) {
            BleScannerHolder.instance.disconnect();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (mode == 0) {
            handleCreated(activity);
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            // On API 25 and lower, the intent goes to a Runnable posted on the main looper instead
            // of being handled here.
            if (Build.VERSION.SDK_INT <= 25) {
                new Handler(Looper.getMainLooper()).post(new h0_2(12, this, intent));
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

    @Override
    public final void onActivityStarted(Activity activity) {
        if (mode == 0) {
            handleStart(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (mode == 0) {
            handleResume(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (mode == 0) {
            handlePause(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (mode == 0) {
            handleStop(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (mode == 0) {
            handleSaveState(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (mode == 0) {
            handleDestroy(activity);
        }
    }
}
