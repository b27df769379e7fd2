package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/** Layout helpers for dialogs shown while the screen is in landscape. */
public final class DialogLayoutUtils {
    private DialogLayoutUtils() {
    }

    /**
     * Gives the dialog's content the width it has in portrait (the screen's shorter side), so a
     * full-width dialog does not stretch across a landscape screen.
     */
    public static void adaptLandscape(Context context, View content) {
        if (content == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        content.setLayoutParams(params);
    }
}
