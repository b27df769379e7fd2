/*
 * Keeps a count of started activities on the application and uses its zero crossings to switch the
 * connected devices between foreground and background. Start reads the count before raising it and
 * stop lowers it before testing, so only the first start and the last stop act. On each switch the
 * IS_QUERY_BATTERY preference is reset while the BLE link is up, and the BLE protocol state and
 * the mic routing get the new foreground flag. Going to background also stops BLE scanning, and
 * destroy drops the BLE link once no activity is started.
 */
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


import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.Controller;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.base.BaseApplication;
import im.MicRouting;
import logging.PlatformAdapter;
import logging.PreferencesUtils;


import java.util.ArrayDeque;

/**
 * Tracks the application's activities (mode 0): foreground and background switches by the started
 * count. Its second, notification-intent mode is library code (AppLifecycleTrackerLibraryKinds).
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    // 0: tracks the application's activities (target is the BaseApplication)
    public final int mode;
    /**
     * Held as Object and cast to BaseApplication in every handler; its activityCount field is the
     * counter shared by all of them, changed only in handleStart and handleStop.
     */
    public final Object target;

    /**
     * Sets mode to 0, so every callback below passes its mode test and reaches its handler.
     */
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
        // The count is read before the increment at the end of this method, so 0 means this is the
        // first started activity, which is the switch to foreground.
        if (baseApplication.activityCount == 0) {
            PlatformAdapter.getInstance();
            Objects.toString(BleScannerHolder.instance.connectStatus);
            if (BleScannerHolder.instance.isConnected()) {
                // The write is wrapped so that a preference failure is only printed and the
                // foreground flag below is still set.
                try {
                    PreferencesUtils.putBooleanPref(baseApplication.getApplicationContext(), "IS_QUERY_BATTERY", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Controller.getInstance().getClass();
                BleScannerHolder.instance.protocolState.setForeground(true);
                PlatformAdapter.getInstance();
            }
            if (MicManager.micController.isMicConnected()) {
                int routingInit = MicRouting.$r8$clinit;
                MicRouting.setForeground(true);
            }
            Log.d("BaseApplication", "onActivityStarted: --- foreground ---");
        }
        // Raised last, so a second activity starting while one is already started sees 1, skips
        // the foreground branch and leaves the count at 2.
        baseApplication.activityCount++;
    }

    private final void handleSaveState(Activity activity, Bundle bundle) {
        Log.d("BaseApplication", "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
    }

    private final void handleResume(Activity activity) {
        Log.d("BaseApplication", "onActivityResumed: " + activity.getClass().getSimpleName());
        // Runs on every resume, not only on the foreground switch.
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
        // Lowered before the test, the reverse of handleStart: with two activities started, the
        // first stop takes the count from 2 to 1 and does nothing more, and the second takes it to
        // 0 and runs the background branch.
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
            // Scanning is stopped on every background switch, whether or not a device is
            // connected.
            BleScannerHolder.instance.stopScanBle(0L);
            if (MicManager.micController.isMicConnected()) {
                int routingInit = MicRouting.$r8$clinit;
                MicRouting.setForeground(false);
            }
            Log.d("BaseApplication", "onActivityStopped: --- background --- ");
        }
    }

    private final void handleDestroy(Activity activity) {
        Log.d("BaseApplication", "onActivityDestroyed: " + activity.getClass().getSimpleName());
        // A zero count here means no activity is started when one is destroyed, so the BLE link is
        // dropped; destroying an activity while another is started keeps the link.
        if (((BaseApplication) target).activityCount == 0) {
            BleScannerHolder.instance.disconnect();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Every callback forwards to its handler only for mode 0.
        if (mode == 0) {
            handleCreated(activity);
            return;
        }
        // The notification-intent mode is firebase-messaging's own lifecycle callback (kept in
        // AppLifecycleTrackerLibraryKinds); the app builds only mode 0.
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
