// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Service that handles received messages.
package com.xiaomi.mipush.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessageHandleService extends IntentService {
    public MessageHandleService() {
        super("MessageHandleThread");
    }

    /** Handles queued push messages; none arrive without the push service. */
    public static void a(Context context) {
        Log.d("MiPush", "no push messages to handle: push service not present");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
