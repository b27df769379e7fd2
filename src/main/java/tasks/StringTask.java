package tasks;

import android.util.Log;

/** Reports one stored cookie header (kind 25) on the cookie-monitor thread. */
public final class StringTask implements Runnable {
    public final String value;
    public final int kind;

    public StringTask(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("anet.CookieManager", "cookie monitor kind=" + kind + " length=" + (value == null ? 0 : value.length()));
    }
}
