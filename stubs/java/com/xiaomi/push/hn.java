// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Result of an unregister command.
package com.xiaomi.push;

public class hn {
    /** Result code of the command. */
    public long a_6;
    /** Reason text of the command. */
    public String d_4;
    public boolean handled;

    /** Marks the result as handled. */
    public void a_5() {
        handled = true;
    }
}
