// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Holder of the cloud configuration; no config arrives without the push service.
package com.xiaomi.push.service;

import android.content.Context;

import com.xiaomi.push.gm;

import java.util.HashMap;
import java.util.Map;

public final class ah_2 {
    private static ah_2 instance;
    private final Map<gm, Integer> versions = new HashMap<>();

    private ah_2() {
    }

    public static synchronized ah_2 a(Context context) {
        if (instance == null) {
            instance = new ah_2();
        }
        return instance;
    }

    /** Version of a kind of cloud config held here; 0 when none was received. */
    public synchronized int version(gm kind) {
        Integer v = versions.get(kind);
        return v == null ? 0 : v;
    }

    /** A callback run when the cloud config changes. */
    public abstract static class a_2 {
        public final int id;
        public final String name;

        public a_2(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public abstract void onCallback();
    }
}
