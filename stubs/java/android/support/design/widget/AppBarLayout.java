// Stub: stands in for the pre-AndroidX support-library type that refresh-layout-kernel 2.1.0 (SmartRefreshLayout,
// built against the support library, not jetified) links to; it hands on to the AndroidX type of the same name.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Support-design AppBarLayout: the Material app bar under its old name, with the old offset listener type. */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Offset listener of the support-design app bar. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (bar, verticalOffset) -> listener.onOffsetChanged(this, verticalOffset));
    }
}
