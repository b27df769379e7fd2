package animation3;

import android.view.Choreographer;

/**
 * Frame callback of EglCore's frame-scheduler form. Its body was library code (androidx
 * dynamicanimation's AnimationHandler frame loop and a blur view's redraw loop), now in
 * AnimationFrameCallbackLibraryKinds; no app code posts it.
 */
public final class AnimationFrameCallback implements Choreographer.FrameCallback {

    public final int type;
    public final Object target;

    public AnimationFrameCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        throw new UnsupportedOperationException(
                "library animation frame loop (see AnimationFrameCallbackLibraryKinds), type " + this.type);
    }
}
