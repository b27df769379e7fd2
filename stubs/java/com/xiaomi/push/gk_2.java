// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// A small data item queued for upload.
package com.xiaomi.push;

public class gk_2 {
    public String name;

    /** Name of the data item. */
    public String d_4() {
        return name;
    }
}
