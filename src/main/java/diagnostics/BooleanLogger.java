package diagnostics;

import android.util.Log;

/** Debug log of a named flag: the message text followed by the flag's value. */
public final class BooleanLogger {
    private BooleanLogger() {
    }

    public static void log(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }
}
