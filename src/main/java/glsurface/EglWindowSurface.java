package glsurface;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import egl.EglCore;

/** EGL window surface over a Surface or SurfaceTexture, drawn with the given {@link EglCore}. */
public final class EglWindowSurface {
    public final EglCore eglCore;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public int width = -1;
    public int height = -1;

    public EglWindowSurface(EglCore eglCore, Object surface) {
        if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture)) {
            throw new RuntimeException("invalid surface: " + surface);
        }
        this.eglCore = eglCore;
        int[] attribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglCore.eglDisplay, eglCore.eglConfig, surface, attribs, 0);
        if (eglSurface == null || EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
            throw new RuntimeException("eglCreateWindowSurface failed");
        }
        int[] value = new int[1];
        EGL14.eglQuerySurface(eglCore.eglDisplay, eglSurface, EGL14.EGL_WIDTH, value, 0);
        width = value[0];
        EGL14.eglQuerySurface(eglCore.eglDisplay, eglSurface, EGL14.EGL_HEIGHT, value, 0);
        height = value[0];
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(eglCore.eglDisplay, eglSurface, eglSurface, eglCore.eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglCore.eglDisplay, eglSurface);
    }

    /** Stamps the next swapped frame, in nanoseconds, for a recording surface. */
    public void setPresentationTime(long nsecs) {
        EGLExt.eglPresentationTimeANDROID(eglCore.eglDisplay, eglSurface, nsecs);
    }

    public void release() {
        EGL14.eglDestroySurface(eglCore.eglDisplay, eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        width = height = -1;
    }
}
