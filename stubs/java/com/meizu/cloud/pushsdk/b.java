// Stub: stands in for a class of the Meizu push SDK (com.meizu.flyme.internet:push-internal is not served); plain stand-in.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.util.Log;

public final class b {
    private b() {
    }

    /** A pending push task. */
    public static class a_2 {
        /** Runs the task for the context; nothing to do without the push service. */
        public static void l(a_2 task, Context context) {
            Log.d("MzPush", "push task skipped, push service not present");
        }
    }
}
