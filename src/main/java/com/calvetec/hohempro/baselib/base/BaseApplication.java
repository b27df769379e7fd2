/*
 * Application entry point that pins the font scale at 1.0, so the system font size does not change
 * layouts. In onCreate it wires app-wide singletons: the HTTP manager, file paths, density,
 * locale, the BLE upgrade manager, the BLE server manager and the context holders. It registers
 * the lifecycle tracker last. getResources resets the configuration whenever it finds a
 * non-default font scale, and onConfigurationChanged calls it only for that side effect.
 */
package com.calvetec.hohempro.baselib.base;

import app.callbacks.TimerHolder;

import app.core.AppLifecycleTracker;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager;

import java.util.Objects;

import java.io.File;

import app.bluetooth2.BleScannerHolder;

import ble.transfer.BleFileTransfer;

import org.greenrobot.eventbus.EventBus;

import threading.DpUtils;

import ble.connection.BleManager;

import app.http.HttpRequestManager;

import logging.PreferencesUtils;

import app.bluetooth2.BleServerManager;

import holder.ContextHolder;

public class BaseApplication extends MultiDexApplication {
    public static boolean initialized = false;
    public final AppLifecycleTracker activityLifecycleCallbacks;
    public int activityCount;

    public BaseApplication() {
        activityCount = 0;
        // The tracker is built with this application and is registered at the end of onCreate.
        activityLifecycleCallbacks = new AppLifecycleTracker(this);
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();

        // Runs on every getResources call. Once the scale is back at 1.0, later calls skip the
        // update.
        if (resources.getConfiguration().fontScale != 1.0F) {
            Configuration newConfig = new Configuration();
            // A fresh Configuration set to defaults has fontScale 1.0. That whole configuration,
            // not just the scale, is then applied to the resources.
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }

        return resources;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.fontScale != 1.0F) {
            // Called only to trigger the reset in getResources; the returned Resources is ignored.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration.fontScale;

        // Unlike getResources, this changes only fontScale on the existing configuration and keeps
        // its other fields.
        if (fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        MediaFileUtils.logDebug("BaseApplication", "onCreate: baseApplication = " + this + ", fontScale = " + fontScale);
        PreferencesUtils.refreshLocale(getApplicationContext());
        // Creates the shared HTTP manager only when none exists, then hands it this application
        // below.
        if (HttpRequestManager.instance == null) {
            synchronized (HttpRequestManager.class) {
                HttpRequestManager.instance = new HttpRequestManager();
            }
        }
        HttpRequestManager.application = this;
        // The density is cached once from the display metrics for later use by DpUtils.
        DpUtils.density = getResources().getDisplayMetrics().density;
        PreferencesUtils.cacheLimiter.attach(this);
        FilePathUtils filePathUtils = FilePathUtils.getInstance();
        filePathUtils.context = getApplicationContext();
        // Spaces become underscores, so "Demo Gimbal" gives the folder name "Demo_Gimbal".
        FilePathUtils.dcimFolderName = "Demo Gimbal".replace(" ", "_");
        // An empty subdirectory name resolves to the root of the external files directory, or to
        // the helper's fallback.
        filePathUtils.basePath = FilePathUtils.getExternalFilesDirOrDefault(this, "").getAbsolutePath();

        // Any exception while listing is only printed, so startup continues.
        try {
            File[] files = FilePathUtils.getExternalFilesDirOrDefault(this, "").listFiles();
            if (files != null && files.length > 1) {
                Objects.toString(files[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lines only log; no push service is set up.
        MediaFileUtils.logDebug("PushHelper", "prepareInitUmengSdk: ");
        MediaFileUtils.logWarn("PushHelper", "initUmengSdk: this app isn't support pushing. return");
        GimbalUpgradeManager gimbalUpgradeManager = GimbalUpgradeManager.getInstance();
        BaseHomeActivity homeActivity = gimbalUpgradeManager.homeActivity;
        TimerHolder timerHolder = gimbalUpgradeManager.timerHolder;
        // The file transfer object is built around the upgrade manager's existing timerHolder.
        gimbalUpgradeManager.bleManager = new BleFileTransfer(timerHolder);
        BleManager.getInstance();
        // EventBus throws if the same subscriber is registered twice. This runs once, in the
        // application's onCreate.
        EventBus.getDefault().register(gimbalUpgradeManager);
        BleServerManager bleServerManager = BleScannerHolder.manager;
        // init is called before start, both with this application.
        bleServerManager.init(this);
        bleServerManager.start(this);
        ContextHolder.instance.application = this;
        appcontext.GlobalAppContext.context = getApplicationContext();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        MediaFileUtils.logDebug("BaseApplication", "onCreate: current appName = Demo Gimbal");
    }
}
