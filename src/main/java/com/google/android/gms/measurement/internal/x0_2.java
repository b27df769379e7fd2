package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

/**
 * The monitored-cookie record that the shrinker moved into this package: the cookie name to watch ({@link #I}),
 * the last matching cookie ({@link #o}), its domain ({@link #b}) and the raw Set-Cookie header ({@link #a});
 * {@link #l()} keeps them in the given preferences under the cookie name.
 */
public final class x0_2 {
    public String I;
    public String o;
    public String b;
    public String a;
    private final SharedPreferences store;

    public x0_2(String cookieName, SharedPreferences store) {
        this.I = cookieName;
        this.store = store;
    }

    /** Saves the matched cookie, its domain and the raw header. */
    public void l() {
        if (store == null || I == null) {
            return;
        }
        store.edit()
                .putString(I + ".cookie", o)
                .putString(I + ".domain", b)
                .putString(I + ".header", a)
                .apply();
    }
}
