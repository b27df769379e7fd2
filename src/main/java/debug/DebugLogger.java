package debug;

import android.util.Log;

import java.util.Iterator;

/** Debug log helpers: "prefix + value" messages under a tag, and string builders for URLs and user agents. */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void d(String prefix, String tag, Object value) {
        Log.d(tag, prefix + value);
    }

    public static void e(String prefix, String tag, Object value) {
        Log.e(tag, prefix + value);
    }

    public static void log(String prefix, String tag, Object value) {
        Log.i(tag, prefix + value);
    }

    public static void logFlag(String prefix, String tag, boolean value) {
        Log.d(tag, prefix + value);
    }

    public static void logBoolean(String prefix, String tag, boolean value) {
        Log.d(tag, prefix + value);
    }

    public static void logDebug(String message, String tag) {
        Log.d(tag, message);
    }

    /** A builder holding first followed by second. */
    public static StringBuilder concatBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /** The element the iterator holds is of a type the caller cannot handle. */
    public static RuntimeException fail(Iterator<?> iterator) {
        Object next = iterator.next();
        return new ClassCastException("unexpected element: " + (next == null ? "null" : next.getClass().getName()));
    }
}
