/*
 * Returns the activity's back-invoked dispatcher, read straight from the platform Activity with no
 * caching or null handling.
 */
package androidx.activity;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class ActivityBackDispatcher {
    public static OnBackInvokedDispatcher dispatcherOf(Activity activity) {
        OnBackInvokedDispatcher onBackInvokedDispatcher;
        onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        return onBackInvokedDispatcher;
    }
}
