package com.calvetec.hohempro.baselib.utils;

import android.util.Log;

/** Usage-event reporting for shooting templates; no analytics SDK is linked, so events go to the log. */
public final class AppUtils {
    public static volatile AppUtils instance;

    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /** Records that the template with this id and name was used. */
    public void reportEvent(Object id, String name) {
        Log.i("AppUtils", "reportEvent: id = " + id + ", name = " + name);
    }
}
