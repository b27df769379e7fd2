/*
 * On API 28 and later, checks whether the activity's content view starts at the top of the screen.
 * If it does, saves a notch flag and a top safe-area height (the status bar height) under
 * IS_HAS_NOTCH and IS_HAS_NOTCH_SAFE_TOP. UiAudioHelper's screen-size and applyNotchWidth helpers
 * read these saved values. One model prefix resets both values right after they are written.
 */
package com.calvetec.hohempro.baselib.utils;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import logging.PlatformAdapter;
import logging.PreferencesUtils;

/**
 * Notch 与安全区相关的工具类。
 *
 * 关键字段说明：
 * - instance: 单例实例
 */
public final class NotchHelper {

    /**
     * 内容区位于屏幕顶部时，将状态栏高度作为顶部安全区存储。
     *
     * @param activity 针对的 Activity
     */
    public static void saveNotchState(AppCompatActivity activity) {
        PlatformAdapter.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //安卓9.0统一处理
            String manufacturer = Build.BRAND;
            String modelName = Build.MODEL;
            PlatformAdapter.getInstance();
            // A Y of 0 means the content view begins at the screen's top edge, where the status
            // bar sits. In every other case nothing is written, and any earlier values stay.
            if (activity.getWindow().getDecorView().findViewById(android.R.id.content).getY()==0) {
                UiAudioHelper customKit = UiAudioHelper.getInstance();
                int statusBarHeight = customKit.getStatusBarHeight(activity);
                PlatformAdapter.getInstance();
                PreferencesUtils.putBooleanPref(activity, "IS_HAS_NOTCH", true);
                PreferencesUtils.putIntPref(activity, statusBarHeight, "IS_HAS_NOTCH_SAFE_TOP");
                //三星 SM-G960 系列不按刘海屏处理
                if (DeviceCompat.isSamsung()
                        && DeviceCompat.MODEL.startsWith("SM-G960")) {
                    // For devices that DeviceCompat.isSamsung accepts and whose model starts with
                    // SM-G960, the values just written become false and 0, so readers see no
                    // notch.
                    PreferencesUtils.putBooleanPref(activity, "IS_HAS_NOTCH", false);
                    PreferencesUtils.putIntPref(activity, 0, "IS_HAS_NOTCH_SAFE_TOP");
                }
            }
        }
    }

    /** 单例实例 */
    public static NotchHelper instance;

    /**
     * 获取单例实例。
     */
    public static NotchHelper getInstance() {
        if (instance == null) {
            synchronized (NotchHelper.class) {
                if (instance == null) {
                    // Created on the first call while holding the class lock. The inner check
                    // stops a thread that waited on the lock from creating a second instance.
                    instance = new NotchHelper();
                }
            }
        }
        return instance;
    }

}
