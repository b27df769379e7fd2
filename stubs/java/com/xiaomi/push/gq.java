// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Notification types.
package com.xiaomi.push;

public enum gq {
    SDK_START_ACTIVITY_LIFECYCLE("sdk_start_activity_lifecycle"),
    DailyCheckClientConfig("daily_check_client_config");

    /** The type string put in a notification message. */
    public final String a_5;

    gq(String value) {
        this.a_5 = value;
    }
}
