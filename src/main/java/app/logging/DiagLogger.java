package app.logging;

import android.util.Log;

/** Log lines of the push and report code, under one tag. */
public final class DiagLogger {

    public static final String TAG = "DiagLogger";

    private DiagLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logValue(String tag, String msg, Object value) {
        Log.d(TAG, tag + ": " + msg + value);
    }
}
