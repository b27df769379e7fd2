package logging;

import android.util.Log;

/** Logging that never throws. */
public final class SafeLog {
    private SafeLog() {
    }

    public static void e(String tag, String message) {
        try {
            Log.e(tag, message);
        } catch (RuntimeException ignored) {
        }
    }
}
