package app.util;

import android.view.View;

/** Looks up the views of an inflated layout the way a generated view binding does. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with the given id inside root, or null when the layout has none. */
    public static View find(int id, View root) {
        return root.findViewById(id);
    }
}
