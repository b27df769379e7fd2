// Stub: stands in for a class of the Meizu push SDK (com.meizu.flyme.internet:push-internal is not served); plain stand-in.
// Receiver of push messages.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        l(this, context, intent);
    }

    /** Handles a push intent for the receiver; without the push service it is only logged. */
    public static void l(MzPushMessageReceiver receiver, Context context, Intent intent) {
        Log.d("MzPush", "push intent not handled, push service not present: " + intent);
    }
}
