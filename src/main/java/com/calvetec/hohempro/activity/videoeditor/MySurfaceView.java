/*
 * SurfaceView that holds rendering settings for callers: a render mode kept in an AtomicInteger
 * that starts at 1, a flag for keeping the EGL context on pause, and renderer callbacks held
 * through a weak reference. Each setter replaces its value outright, and each getter reads it back
 * with no other effect.
 */
package com.calvetec.hohempro.activity.videoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import video.editor.support.RendererCallbacks;

public class MySurfaceView extends SurfaceView {

    /**
     * Weak, so this view does not keep the callbacks object alive; it stays null until
     * setRendererCallbacks is called.
     */
    public WeakReference<RendererCallbacks> rendererCallbacksRef;
    /**
     * Atomic, so a value set on one thread is seen by reads on another.
     */
    public final AtomicInteger renderMode = new AtomicInteger(1);
    /**
     * A plain boolean, unlike renderMode, so it has no atomic access.
     */
    public boolean preserveEglContextOnPause;

    {
        AtomicBoolean eglHasReset = new AtomicBoolean(false);
        AtomicBoolean surfaceReady = new AtomicBoolean(false);
        AtomicBoolean opsChanged = new AtomicBoolean(false);
        AtomicBoolean drawPassed = new AtomicBoolean(false);
        AtomicBoolean acquired = new AtomicBoolean(false);
    }

    public MySurfaceView(Context context) {
        super(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public boolean getPreserveEGLContextOnPause() {
        return preserveEglContextOnPause;
    }

    public int getRenderMode() {
        return renderMode.get();
    }

    public RendererCallbacks getRendererCallbacks() {
        // Returns null when callbacks were never set or the referent has been collected.
        if (rendererCallbacksRef != null)
            return rendererCallbacksRef.get();

        return null;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        this.preserveEglContextOnPause = preserve;
    }

    public void setRenderMode(int mode) {
        this.renderMode.set(mode);
    }

    public void setRendererCallbacks(RendererCallbacks rendererCallbacks) {
        // Each call replaces the previous reference; passing null gives a reference whose get
        // returns null.
        this.rendererCallbacksRef = new WeakReference<RendererCallbacks>(rendererCallbacks);
    }
}
