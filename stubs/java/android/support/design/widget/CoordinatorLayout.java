// Stub: stands in for the pre-AndroidX support-library type that refresh-layout-kernel 2.1.0 (SmartRefreshLayout,
// built against the support library, not jetified) links to; it hands on to the AndroidX type of the same name.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Support-design CoordinatorLayout: the AndroidX layout under its old name (the refresh layout only tests for it). */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
