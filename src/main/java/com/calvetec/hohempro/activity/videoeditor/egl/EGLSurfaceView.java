package com.calvetec.hohempro.activity.videoeditor.egl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

import app.render.DataQueue;
import app.render.RenderThread;

/**
 * SurfaceView whose frames are drawn by a RenderThread with its own EGL context. The thread
 * starts when the surface is created and stops when it is destroyed. Render mode 0 draws on
 * requestRender(), mode 1 draws continuously.
 */
public class EGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public DataQueue renderer;
    public Surface surface;
    public int renderMode = 1;
    public RenderThread renderThread;

    public EGLSurfaceView(Context context) {
        this(context, null);
    }

    public EGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRender(DataQueue renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void requestRender() {
        if (renderThread != null) {
            renderThread.wake();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
        RenderThread thread = new RenderThread(this, new WeakReference<>(this));
        thread.needsSetup = true;
        renderThread = thread;
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.viewWidth = width;
            thread.viewHeight = height;
            thread.needsResize = true;
            thread.wake();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.finished = true;
            thread.wake();
            renderThread = null;
        }
        surface = null;
    }
}
