// Stub: stands in for the app-info holder of the Xiaomi MiPush SDK (not served); plain stand-in:
// no app is registered with a push service, so the app id stays unset.
package mipush;

import android.content.Context;

public final class ContextHolder {
    private static ContextHolder instance;

    public final Context context;
    /** App id registered with the push service; null while none is. */
    public volatile String appId;

    private ContextHolder(Context context) {
        this.context = context;
    }

    public static synchronized ContextHolder get(Context context) {
        if (instance == null) {
            instance = new ContextHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
