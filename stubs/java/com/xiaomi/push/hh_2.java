// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Result of a register command.
package com.xiaomi.push;

public class hh_2 {
    public String packageName;
    public long errorCode;
    /** Registration id. */
    public String e_4;
    /** Registration secret. */
    public String f_3;
    /** Result code of the command. */
    public long a_7;
    /** Reason text of the command. */
    public String d_4;

    public String c_4() {
        return packageName;
    }

    public long a_6() {
        return errorCode;
    }
}
