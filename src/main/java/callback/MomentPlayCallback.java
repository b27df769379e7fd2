package callback;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import app.render.ActionCallback;

/** EGL window surface of the video editor's render thread (app.render.RenderThread), made current on that thread. */
public final class MomentPlayCallback {
    /** Lock shared by the editor's window surfaces. */
    public static final Object sharedLock = new Object();

    public final int kind;
    /** The thread's EGL display and context (an app.render.ActionCallback). */
    public Object eglCore;
    /** The EGLSurface made from {@link #surface}; EGL14.EGL_NO_SURFACE until then. */
    public Object eglSurface = EGL14.EGL_NO_SURFACE;
    /** The android.view.Surface the window surface draws into. */
    public Object surface;

    public MomentPlayCallback(int kind) {
        this.kind = kind;
    }

    /** Makes this surface and the core's context current on the calling thread. */
    public void makeCurrent() {
        ActionCallback core = (ActionCallback) this.eglCore;
        EGLSurface target = (EGLSurface) this.eglSurface;
        if (!EGL14.eglMakeCurrent(core.display, target, target, core.eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }
}
