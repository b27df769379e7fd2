// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Preferences helper.
package com.xiaomi.push;

import android.content.SharedPreferences;

public final class p_2 {
    private p_2() {
    }

    /** Saves the edited preferences in the background. */
    public static void a(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
