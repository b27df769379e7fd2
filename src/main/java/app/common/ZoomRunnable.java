package app.common;

import app.camera.state.HitchcockDialog;

/**
 * A zoom step posted to the main thread. Kind 3 moves the Hitchcock dialog's seek bar to the
 * progress its last zoom update stored (resetZoom posts it once the bar is laid out).
 */
public final class ZoomRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ZoomRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            HitchcockDialog dialog = (HitchcockDialog) target;
            dialog.zoomSeekBar.setProgress((int) dialog.progress);
        }
    }
}
