// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Push service connection.
package com.xiaomi.push.service;

public final class g_2 {
    private g_2() {
    }

    /** Callback of the push service connection. */
    public interface b_2 {
    }
}
