// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Service that passes push intents to the app.
package com.xiaomi.mipush.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushMessageHandler extends IntentService {
    public PushMessageHandler() {
        super("mipush message handler");
    }

    /** Hands an intent from the push service to the app; only logged without the service. */
    public static void b(Context context, Intent intent) {
        Log.d("MiPush", "push intent not handled, push service not present: " + intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
