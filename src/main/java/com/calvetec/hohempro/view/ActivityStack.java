package com.calvetec.hohempro.view;

import android.app.Activity;

import app.media4.AppManager;

/**
 * Access to the app's stack of open screens.
 */
public final class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /** Takes the screen off the app's stack before it is finished. */
    public static void finishActivity(Activity activity) {
        AppManager.getInstance().popActivity(activity);
    }
}
