// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Log id helper.
package com.xiaomi.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class bm_2 {
    private bm_2() {
    }

    /** Stable id of this installation, kept in the app's preferences. */
    public static String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String id = prefs.getString("device_log_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_log_id", id).apply();
        }
        return id;
    }
}
