package util;

import android.os.SystemClock;

/** Times the status queries of the session: restart() marks when the last one was written. */
public final class CommandTimer {

    private static volatile long startTime = SystemClock.elapsedRealtime();

    private CommandTimer() {
    }

    public static void restart() {
        startTime = SystemClock.elapsedRealtime();
    }
}
