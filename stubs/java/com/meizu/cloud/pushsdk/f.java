// Stub: stands in for a class of the Meizu push SDK (com.meizu.flyme.internet:push-internal is not served); plain stand-in.
package com.meizu.cloud.pushsdk;

import android.util.Log;

public final class f {
    private f() {
    }

    /** Push platform switches. */
    public static final class a_2 {
        private a_2() {
        }

        /** Turns push on; only logged without the push service. */
        public static void I() {
            Log.d("MzPush", "switch push on: push service not present");
        }

        /** Turns push off; only logged without the push service. */
        public static void l() {
            Log.d("MzPush", "switch push off: push service not present");
        }
    }
}
