// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Process-wide runtime state of the SDK.
package anet.channel;

import java.util.List;

public final class GlobalAppRuntimeInfo {
    private GlobalAppRuntimeInfo() {
    }

    /** Experiment bucket key/value pairs; none without the SDK. */
    public static List<Object> getBucketInfo() {
        return null;
    }

    /** Whether the app is in the background; the stand-in does not track it. */
    public static boolean isAppBackground() {
        return false;
    }
}
