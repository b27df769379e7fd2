// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Commands reported to the app.
package com.xiaomi.push;

public enum ee_2 {
    COMMAND_REGISTER("register"),
    COMMAND_UNREGISTER("unregister");

    /** The command string of a command message. */
    public final String a_5;

    ee_2(String value) {
        this.a_5 = value;
    }
}
