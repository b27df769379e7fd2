// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Kinds of cloud configuration.
package com.xiaomi.push;

public enum gm {
    MISC_CONFIG,
    PLUGIN_CONFIG
}
