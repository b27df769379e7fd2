/*
 * Wraps a GlImageRenderer in an EGL surface view. Both constructors call initRenderer, which fills
 * in the renderer's sizes, buffer arrays and state flags. It then keeps the renderer in the public
 * field and installs it with setRender. Later, setHardwareRecorder swaps in the encoder config
 * while holding the renderer's monitor.
 */
package com.calvetec.hohempro.activity.videoeditor.egl;

import android.content.Context;
import android.util.AttributeSet;

import app.render.GlImageRenderer;

import app.video.editor.EncoderConfig;

public class MyGLSurfaceView extends EGLSurfaceView {
    public GlImageRenderer renderer;
    public GlImageRenderer getRenderer() {
        return renderer;
    }
    public MyGLSurfaceView(Context context) {
        super(context);
        initRenderer(context);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer(context);
    }

    /**
     * Output is 3840x1080, twice the 1920x1080 preview width at the same height. Four framebuffers
     * and four texture ids are reserved. Because both constructors run this, renderer is never
     * null after construction.
     */
    public final void initRenderer(Context context) {
        GlImageRenderer glImageRenderer = new GlImageRenderer();
        glImageRenderer.previewWidth = 1920;
        glImageRenderer.previewHeight = 1080;
        glImageRenderer.outputWidth = 3840;
        glImageRenderer.outputHeight = 1080;
        glImageRenderer.textureId = 0;
        glImageRenderer.frameBuffers = new int[4];
        glImageRenderer.textureIds = new int[4];
        glImageRenderer.surfaceReady = false;
        glImageRenderer.recording = false;
        glImageRenderer.paused = false;
        glImageRenderer.firstFrame = true;
        glImageRenderer.released = false;
        glImageRenderer.lock = new Object();
        glImageRenderer.context = context;
        renderer = glImageRenderer;
        setRender(glImageRenderer);
        setRenderMode(0);
    }

    /**
     * Hands the hardware recorder to the renderer.
     * @param recorder the recorder the renderer feeds
     */
    public void setHardwareRecorder(EncoderConfig recorder) {
        // Locks the renderer object itself, not its lock field, so any code that reads
        // encoderConfig must synchronize on the same renderer to see the new value.
        synchronized (renderer) {
            renderer.encoderConfig = recorder;
        }
    }
}
