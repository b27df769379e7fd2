// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Cloud config helper.
package com.xiaomi.push.service;

import com.xiaomi.push.gm;

public final class ai_2 {
    private ai_2() {
    }

    /** Version of a kind of cloud config. */
    public static int a(ah_2 holder, gm kind) {
        return holder.version(kind);
    }
}
