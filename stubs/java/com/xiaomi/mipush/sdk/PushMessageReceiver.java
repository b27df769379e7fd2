// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Receiver of push messages.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
