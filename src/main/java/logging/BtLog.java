package logging;

import android.util.Log;

/** Log of the Bluetooth connection code. */
public final class BtLog {
    private BtLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
