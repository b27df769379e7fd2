// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Send options of a message.
package com.xiaomi.push.service;

public final class an_2 {
    /** Default send options. */
    public static final an_2 p = new an_2();

    private an_2() {
    }
}
