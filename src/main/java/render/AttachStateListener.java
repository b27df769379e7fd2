package render;

import android.opengl.GLSurfaceView;
import android.view.View;

import app.callbacks.TaskRunnable;

/** View attach listener; kind 0 releases a YuvRenderer's GL objects on the GL thread. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    private final Object owner;
    private final int kind;

    public AttachStateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (kind == 0) {
            if (v instanceof GLSurfaceView) {
                ((GLSurfaceView) v).queueEvent(new TaskRunnable(owner, 1));
            }
        }
    }
}
