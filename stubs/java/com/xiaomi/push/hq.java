// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Message serialisation.
package com.xiaomi.push;

import java.nio.charset.StandardCharsets;

public final class hq {
    private hq() {
    }

    /** Serialises a config-version check as "misc,plugin" bytes. */
    public static byte[] a(gy message) {
        return (message.miscConfigVersion + "," + message.pluginConfigVersion).getBytes(StandardCharsets.UTF_8);
    }
}
