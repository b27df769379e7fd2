/*
 * Wraps android.util.Log, adding the prefix "ota:" to every tag and dropping all output while the
 * static enabled flag is false. logI and logW forward to info and warn, and trace does nothing.
 */
package ota.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class OtaLog {

    /**
     * This shared switch is read on every call, so setting it to false silences all four levels at
     * once.
     */
    public static boolean enabled = true;

    static {
        new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault());
    }

    public static void info(String tag, String msg) {
        if (enabled)
            Log.i("ota:" + tag, msg);
    }


    public static void debug(String tag, String msg) {
        if (enabled)
            Log.d("ota:" + tag, msg);
    }


    public static void error(String tag, String msg) {
        if (enabled)
            Log.e("ota:" + tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled)
            Log.w("ota:" + tag, msg);
        new StringBuilder("ota:").append(tag);
    }

    public static void logI(String tag, String msg) {
        info(tag, msg);
    }

    public static void logW(String tag, String msg) {
        warn(tag, msg);
    }

    public static void trace(String from, String explanation, String message) {
    }
}
