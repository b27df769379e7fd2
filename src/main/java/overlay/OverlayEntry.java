package overlay;

import android.view.View;

/** A view shown over the screen; removing the entry takes the view out of its parent. */
public final class OverlayEntry {
    public final View view;

    public OverlayEntry(View view) {
        this.view = view;
    }
}
