package androidx.compose.runtime;

import app.http.HttpRequestManager;
import app.http2.HttpParams;

import com.calvetec.hohempro.http.bean.RequestMethod;

/**
 * Small app state holder that the shrinker merged into this package. {@code l} is its flag: for a
 * request guard it marks a request in flight (set before sending, cleared by the response handler),
 * for an insets adapter it says whether the bottom inset becomes padding. {@code e()} opens it for
 * threads waiting in {@link #block()}.
 */
public final class c0_2 {
    public boolean l;
    public final Object target;
    private boolean opened;

    public c0_2() {
        this.target = null;
    }

    public c0_2(Object target) {
        this.target = target;
    }

    /** Posts a device-bind request unless one is already in flight. */
    public final void o(String url, String deviceNumber, String deviceId) {
        if (this.l) {
            return;
        }
        this.l = true;
        HttpParams params = new HttpParams();
        params.putStringParam("deviceNumber", deviceNumber);
        params.putStringParam("deviceId", deviceId);
        HttpRequestManager.getInstance().request(RequestMethod.POST, url, params);
    }

    public final synchronized void e() {
        this.opened = true;
        notifyAll();
    }

    public final synchronized void block() throws InterruptedException {
        while (!this.opened) {
            wait();
        }
    }
}
