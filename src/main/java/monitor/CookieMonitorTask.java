package monitor;

import android.util.Log;

/** Reports one cookie read (kind 1) on the cookie-monitor thread. */
public final class CookieMonitorTask implements Runnable {
    public final int kind;
    public final String url;
    public final String cookie;

    public CookieMonitorTask(int kind, String url, String cookie) {
        this.kind = kind;
        this.url = url;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        Log.d("anet.CookieManager", "cookie monitor kind=" + kind + " url=" + url + " hasCookie=" + (cookie != null && !cookie.isEmpty()));
    }
}
