package log;

import android.util.Log;

/** Camera screen log lines; the call without a message marks a debug step. */
public final class LogUtil {
    private static final String TAG = "CameraActivityKt";

    private LogUtil() {
    }

    public static void debug() {
        Log.v(TAG, "step");
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
