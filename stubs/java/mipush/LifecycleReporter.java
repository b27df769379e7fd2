// Stub: stands in for the activity-lifecycle reporter of the Xiaomi MiPush SDK (not served); plain stand-in.
package mipush;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LifecycleReporter {
    /** Lifecycle events waiting to be sent, by message id. */
    public final Map<String, Map<String, String>> pendingEvents = new ConcurrentHashMap<>();
}
