package com.velronor.moudle.camera;

import app.callbacks2.ViewCallbackAdapter;
import com.google.android.gms.measurement.internal.k0_2;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import player.PlayerHolder;
import gimbal.GimbalSession;

/**
 * Kinds 2 to 4 and the default kind that the shrinker merged into TaskRunnable: WebRTC's
 * SurfaceTextureHelper and SurfaceViewRenderer size-change steps (library internals under shrunk
 * names), a player renderer size change and a gimbal session zoom (their classes exist nowhere).
 * Nothing in the app builds these kinds, so this stays out of the build; TaskRunnable keeps the app
 * kinds 0 and 1.
 */
public final class TaskRunnableLibraryKinds implements Runnable {
    public final int arg1;
    public final int arg2;
    public final Object target;
    public final int kind;

    public TaskRunnableLibraryKinds(Object target, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                SurfaceTextureHelper.d((SurfaceTextureHelper) this.target, this.arg1, this.arg2);
                break;
            }
            case 3: {
                SurfaceViewRenderer.l((SurfaceViewRenderer) this.target, this.arg1, this.arg2);
                break;
            }
            case 4: {
                PlayerHolder holder = (PlayerHolder) ((ViewCallbackAdapter) this.target).target;
                holder.renderer.postSizeChange(this.arg1, this.arg2);
                break;
            }
            default: {
                ((GimbalSession) ((k0_2) this.target).I).sender.setZoom(this.arg1, this.arg2);
            }
        }
    }
}
