package logging;

import android.util.Log;

/** Log of the push service code. */
public final class PushLog {
    private static final String TAG = "PushLog";

    private PushLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
