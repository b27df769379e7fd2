// Stub: stands in for the pre-AndroidX support-library type that refresh-layout-kernel 2.1.0 (SmartRefreshLayout,
// built against the support library, not jetified) links to; it hands on to the AndroidX type of the same name.
package android.support.v4.content;

import android.content.Context;

/** The ContextCompat call the refresh layout makes, handed on to AndroidX ContextCompat. */
public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
