package com.calvetec.hohempro.baselib.utils;

import android.util.Log;

/**
 * Log helper of the base library: tagged debug and info lines.
 */
public final class LogUtils {
    private static final LogUtils instance = new LogUtils();

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return instance;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
