// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Region of the push servers.
package com.xiaomi.push.service.module;

public enum PushChannelRegion {
    China,
    Global,
    Europe,
    Russia,
    India
}
