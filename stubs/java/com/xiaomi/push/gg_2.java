// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Action type of a message sent to the push service.
package com.xiaomi.push;

public enum gg_2 {
    Notification
}
