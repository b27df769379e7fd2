/*
 * Shows or hides parts of the home screen when run. Mode 0 switches the window's status bar, and
 * any other mode switches the content and camera layouts together. The hide field sets the
 * direction for both modes, and the value of hide is fixed when the runnable is built.
 */
package com.calvetec.hohempro.activity;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;


public final class HomeFullscreenRunnable implements Runnable {
    public final int mode;
    public final HomeActivity activity;
    /**
     * A value of 1 hides; every other value, including 0, shows.
     */
    public final int hide;

    public HomeFullscreenRunnable(final HomeActivity activity, final int hide, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.hide = hide;
    }

    @Override
    public final void run() {
        final int hide = this.hide;
        final HomeActivity activity = this.activity;
        // mode 0 toggles the status bar, any other mode toggles the content and camera layouts
        switch (mode) {
            case 0: {
                final int default_TAB_INDEX = HomeActivity.defaultTabIndex;
                if (hide == 1) {
                    // From API level 30 the window insets controller hides the status bar; older
                    // releases fall back to the fullscreen window flag plus the legacy system UI
                    // visibility call.
                    if (Build.VERSION.SDK_INT >= 30) {
                        activity.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
                    }
                    else {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        activity.getWindow().getDecorView().setSystemUiVisibility(1284);
                    }
                }
                else {
                    if (Build.VERSION.SDK_INT >= 30) {
                        activity.getWindow().getInsetsController().show(WindowInsets.Type.statusBars());
                    }
                    else {
                        // Clearing the fullscreen flag undoes what the hide branch added on older
                        // releases.
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        final View decorView = activity.getWindow().getDecorView();
                        decorView.setSystemUiVisibility(1280);
                    }
                }
                return;
            }
            default: {
                if (hide == 1) {
                    // Either layout may be absent, so each is null-checked separately; a missing
                    // content layout does not stop the camera layout from changing.
                    final View contentView = activity.contentLayout;
                    if (contentView != null) {
                        // GONE rather than INVISIBLE also frees the space the layout took, so
                        // neighbouring views can move into it.
                        contentView.setVisibility(View.GONE);
                    }
                    final View view = activity.cameraLayout;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                else {
                    final View contentView = activity.contentLayout;
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                    final View view = activity.cameraLayout;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }
}
