// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Config-version check message.
package com.xiaomi.push;

public class gy {
    public int miscConfigVersion;
    public int pluginConfigVersion;

    public gy a(int version) {
        miscConfigVersion = version;
        return this;
    }

    public gy b(int version) {
        pluginConfigVersion = version;
        return this;
    }
}
