// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in.
// Logger.
package anet.channel.util;

import android.util.Log;

public final class ALog {
    private ALog() {
    }

    /** Error line; the extra arguments are key/value pairs appended to the message. */
    public static void e(String tag, String msg, String seq, Object... kv) {
        Throwable error = null;
        StringBuilder sb = new StringBuilder();
        if (seq != null) {
            sb.append('[').append(seq).append("] ");
        }
        sb.append(msg);
        if (kv != null) {
            int i = 0;
            if (kv.length > 0 && kv[0] instanceof Throwable) {
                error = (Throwable) kv[0];
                i = 1;
            }
            for (; i + 1 < kv.length; i += 2) {
                sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
            }
        }
        Log.e(tag, sb.toString(), error);
    }

    /** Info line; the extra arguments are key/value pairs appended to the message. */
    public static void i(String tag, String msg, String seq, Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) {
            sb.append('[').append(seq).append("] ");
        }
        sb.append(msg);
        if (kv != null) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
            }
        }
        Log.i(tag, sb.toString());
    }
}
