/*
 * Static wrapper that reports whether a view currently holds accessibility focus.
 */
package app.media5;

import android.view.View;

public abstract class AccessibilityHelper {
    public static boolean isViewAccessibilityFocused(View view) {
        return view.isAccessibilityFocused();
    }
}
