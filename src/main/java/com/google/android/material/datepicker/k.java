package com.google.android.material.datepicker;

import android.util.Log;

import app.core2.TaggedHolder;
import app.gallery.GalleryFragment;
import app.render2.RenderManager;

import com.velronor.moudle.camera.view.CameraMomentView;

/**
 * Posted tasks that carry one int (app code the shrinker placed in this package):
 * kind 3 scrolls the moment picker to the tapped item, kind 6 hands a gallery transcode's progress to
 * its progress dialog on the UI thread, kind 10 requests a filter mode that the render thread applies on
 * its next frame.
 */
public final class k implements Runnable {
    public final int value;
    public final int kind;
    public final Object owner;

    public k(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                CameraMomentView view = (CameraMomentView) owner;
                if (view.discreteScrollView != null) {
                    view.discreteScrollView.smoothScrollToPosition(value);
                }
                return;
            }
            case 6:
                app.dialog.CircleProgressDialog dialog = ((GalleryFragment) ((TaggedHolder) owner).getSecond()).transcodingDialog;
                if (dialog != null) dialog.progressView.setProgress(value);
                return;
            case 10:
                ((RenderManager) owner).requestedMode = value;
                return;
            default:
                Log.w("k", "no task for kind " + kind);
        }
    }
}
