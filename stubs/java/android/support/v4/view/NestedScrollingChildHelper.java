// Stub: stands in for the pre-AndroidX support-library type that refresh-layout-kernel 2.1.0 (SmartRefreshLayout,
// built against the support library, not jetified) links to; it hands on to the AndroidX type of the same name.
package android.support.v4.view;

import android.view.View;

/** Nested-scrolling child helper: the AndroidX helper under its old name. */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
