package com.calvetec.hohempro.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** Reads the display cutout (notch) of an activity's window once it is attached. */
public final class DisplayCutoutUtils {
    private static volatile DisplayCutoutUtils instance;

    /** Told the safe insets around the cutout; all zero when the screen has none. */
    public interface CutoutCallback {
        void onCutoutFetched(boolean hasCutout, Rect safeInsets);
    }

    public static DisplayCutoutUtils getInstance() {
        if (instance == null) {
            synchronized (DisplayCutoutUtils.class) {
                if (instance == null) {
                    instance = new DisplayCutoutUtils();
                }
            }
        }
        return instance;
    }

    public void fetchCutout(Activity activity, CutoutCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> {
            Rect safeInsets = new Rect();
            boolean hasCutout = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    hasCutout = true;
                    safeInsets.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                            cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
                }
            }
            callback.onCutoutFetched(hasCutout, safeInsets);
        });
    }
}
