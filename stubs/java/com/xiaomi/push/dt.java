// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Event upload.
package com.xiaomi.push;

import android.content.Context;
import android.util.Log;

public final class dt {
    private dt() {
    }

    /** Uploads pending performance events; without the push service there are none. */
    public static void a_6(Context context) {
        Log.d("MiPush", "perf event upload skipped: push service not present");
    }

    /** Uploads data items of the app. */
    public interface a_2 {
        void uploader(Context context, gk_2 item);
    }
}
