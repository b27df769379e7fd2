package log;

import android.util.Log;

/** The app's shared logger. */
public final class LogHelper {
    public static final LogHelper INSTANCE = new LogHelper();

    private LogHelper() {
    }

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    /** Logs message under tag when enabled is true. */
    public static void writeLog(String tag, String message, boolean enabled) {
        if (enabled) {
            Log.i(tag, message);
        }
    }
}
