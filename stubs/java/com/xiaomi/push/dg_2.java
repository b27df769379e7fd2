// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Message sender.
package com.xiaomi.push;

public interface dg_2 {
    /** App id of the sender. */
    String a();

    /** Sends a message to the push service. */
    void a(hf_2 message, gg_2 type, gt packet);
}
