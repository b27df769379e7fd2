package logging;

import android.util.Log;

import java.util.Iterator;

/**
 * Debug log lines made of a message prefix and one value, written under the caller's tag, and the
 * small string and failure helpers the callers share.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    private static void write(String msg, String tag, Object value) {
        Log.d(tag, msg + value);
    }

    public static void d(String msg, String tag, Object value) {
        write(msg, tag, value);
    }

    public static void e(String msg, String tag, Object value) {
        Log.e(tag, msg + value);
    }

    public static void log(String msg, String tag, Object value) {
        write(msg, tag, value);
    }

    public static void logValue(String msg, String tag, Object value) {
        write(msg, tag, value);
    }

    public static void logBoolean(String msg, String tag, boolean value) {
        write(msg, tag, value);
    }

    public static void logFlag(String msg, String tag, boolean value) {
        write(msg, tag, value);
    }

    public static void debugLog(String msg, String tag, Object value) {
        write(msg, tag, value);
    }

    public static void logDebug(String msg, String tag) {
        Log.d(tag, msg);
    }

    /** A builder holding first followed by second. */
    public static StringBuilder concatBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /** The error to throw when a collection that must be empty still yields an element. */
    public static IllegalStateException unexpectedElement(Iterator<?> iterator) {
        return new IllegalStateException("unexpected element: " + iterator.next());
    }

    public static IllegalStateException fail(Iterator<?> iterator) {
        return unexpectedElement(iterator);
    }
}
