package crash;

import android.util.Log;

/** Stand-in for the crash-report SDK: logs uncaught exceptions with the thread they happened on. */
public final class CrashReporter {
    public static final CrashReporter instance = new CrashReporter();

    private CrashReporter() {
    }

    public void report(String threadName, Throwable throwable) {
        Log.e("CrashReporter", "uncaught exception in thread " + threadName, throwable);
    }
}
