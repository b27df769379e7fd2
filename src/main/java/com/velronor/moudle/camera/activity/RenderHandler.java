/*
 * Runs an OpenGL ES pipeline for camera frames on the thread of the Looper it is given, with every
 * EGL and GL call made inside handleMessage so all of them share one context. Callers drive a
 * fixed life cycle by message: create the EglCore, bind a window Surface (which also builds the
 * external texture, the SurfaceTexture and both filters), take frame updates, unbind, destroy,
 * then quit the looper. bindDisplay and unbindDisplay block the caller on bindLock until the
 * render thread has finished that step, and the create and destroy steps notify updateLock. Each
 * camera frame arrives through onFrameAvailable, which posts an update that renders through two
 * off-screen framebuffers onto the window.
 */
package com.velronor.moudle.camera.activity;

import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glDeleteFramebuffers;
import static android.opengl.GLES20.glDeleteTextures;
import static android.opengl.GLES20.glViewport;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import app.camera.Logger2;
import camera.filter.GlFilter;
import camera.filter.YuvConvertFilter;
import egl.EglCore;
import camera.gl.GlUtils;
import glsurface.EglWindowSurface;

import java.nio.FloatBuffer;
import java.util.Arrays;

public final class RenderHandler extends Handler implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Message codes handled by handleMessage. MSG_CREATE_EGL has to be processed before
     * MSG_BIND_DISPLAY, and a bind has to happen before any MSG_UPDATE can draw; otherwise the
     * handler logs an error and returns.
     */
    private static final int MSG_CREATE_EGL = 1;
    private static final int MSG_BIND_DISPLAY = 2;
    private static final int MSG_UPDATE = 3;
    private static final int MSG_UNBIND_DISPLAY = 4;
    private static final int MSG_DESTROY_EGL = 5;
    private static final int MSG_QUITE = 6;

    /**
     * Shader sources kept from construction and compiled by GlUtils.createProgram during display
     * bind, once the context is current.
     */
    public final String vertexShaderSource;
    public final String fragmentShaderSource;

    // 标准顶点坐标
    public static final FloatBuffer vertexBuffer = GlUtils.VERTEX_COORDS;

    public static final FloatBuffer flippedTexCoordBuffer = GlUtils.CAMERA_TEXTURE_COORDS;

    public static final FloatBuffer texCoordBuffer = GlUtils.TEXTURE_COORDS;

    public static final FloatBuffer fullTexCoordBuffer = GlUtils.DISPLAY_TEXTURE_COORDS;

    // 帧缓存
    public int fboWidth = 0;
    /**
     * Size the current framebuffer pair was allocated at, 0 by 0 while none exists; a frame whose
     * texture size differs triggers reallocation.
     */
    public int fboHeight = 0;

    /**
     * Two framebuffer names and two texture names filled by GlUtils.createFrameBuffer. Both are
     * null together or length 2 together, and the GL delete calls rely on that count of 2.
     */
    public int[] framebuffers = null;
    public int[] textures = null;

    /**
     * Source frame size, copied into both filters and used as the framebuffer size. Nothing in
     * this class assigns it, so it stays 0 unless it is set from outside.
     */
    public int textureWidth = 0;
    public int textureHeight = 0;

    /**
     * Window drawing size used by the final pass; like the texture size, it is only read in this
     * class.
     */
    public int viewportWidth = 0;
    public int viewportHeight = 0;

    /**
     * First-pass filter that reads the external camera texture with the SurfaceTexture transform;
     * filter runs the later passes. Both are created and initialised at bind and released at
     * unbind or destroy.
     */
    public YuvConvertFilter oesFilter;

    public GlFilter filter;
    /**
     * OES texture behind surfaceTexture; 0 means none, and the update path treats a posted id of 0
     * as nothing to draw.
     */
    public int externalTextureId = 0;
    public SurfaceTexture surfaceTexture;
    public EglCore eglCore;
    public EglWindowSurface eglSurface;

    /**
     * Handshake monitors. bindDisplay and unbindDisplay wait on bindLock, and updateLock is
     * notified when the EglCore is created or destroyed. Every bind and unbind branch, including
     * the early error returns, notifies bindLock so a waiting caller is released.
     */
    public final Object updateLock = new Object();
    public final Object bindLock = new Object();


    /**
     * Only prepares the shader source strings. GL work is left to handleMessage so that it runs on
     * the looper thread with the context current.
     */
    public RenderHandler(Looper looper) {
        super(looper);
        float[] triangleVertices = {
                0.0f, 0.5f, 0.0f,  // 顶点1
                -0.5f, -0.5f, 0.0f, // 顶点2
                0.5f, -0.5f, 0.0f  // 顶点3
        };
        java.nio.ByteBuffer.allocateDirect(triangleVertices.length * 4).order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer().put(triangleVertices);

        // 顶点着色器代码
        vertexShaderSource =
                "#version 300 es\n" +
                        "layout(location = 0) in vec4 vPosition;\n" +
                        "void main() {\n" +
                        "    gl_Position = vPosition;\n" +
                        "}";

        // 片段着色器代码（红色）
        fragmentShaderSource =
                "#version 300 es\n" +
                        "precision mediump float;\n" +
                        "out vec4 fragColor;\n" +
                        "void main() {\n" +
                        "    fragColor = vec4(1.0, 0.0, 0.0, 1.0);\n" +  // 红色
                        "}";
    }

    /**
     * Dispatches on msg.what. Each branch runs on the looper thread, and a return inside a branch
     * ends only the current message.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_CREATE_EGL -> {
                Logger2.trace();
                // Creating the EglCore under updateLock and then notifying lets a thread waiting
                // on that lock resume once the context exists.
                synchronized (updateLock) {
                    eglCore = new EglCore(null, 3);
                    updateLock.notify();
                }
            }
            case MSG_BIND_DISPLAY -> {
                Logger2.trace();
                // The bindDisplay caller holds bindLock until its wait() releases it. This block
                // therefore cannot start before the caller is waiting, and the notify is never
                // lost.
                synchronized (bindLock) {
                    if (eglCore == null) {
                        Logger2.error("bind display failed! cause egl not create.");
                        bindLock.notify();
                        return;
                    }
                    // A second bind without an unbind in between is refused, which keeps one
                    // window surface per EglCore.
                    if (eglSurface != null) {
                        Logger2.error("bind display failed! cause egl surface is created.");
                        bindLock.notify();
                        return;
                    }
                    final Surface displayRef = ((Surface) msg.obj);
                    if (displayRef == null) {
                        Logger2.error("bind display failed! cause display is null.");
                        bindLock.notify();
                        return;
                    }
                    eglSurface = new EglWindowSurface(eglCore, displayRef);

                    // The context must be current on this thread before the texture, program and
                    // filter setup below, because each of those steps issues GL calls.
                    eglSurface.makeCurrent();
                    glClearColor(1f, 0.0f, 0.0f, 1f);
                    eglSurface.swapBuffers();

                    externalTextureId = GlUtils.createOesTexture();
                    surfaceTexture = new SurfaceTexture(externalTextureId);
                    // Passing this handler routes frame callbacks onto the render looper, so
                    // onFrameAvailable and the later updateTexImage run on the thread that owns
                    // the context.
                    surfaceTexture.setOnFrameAvailableListener(this, this);

                    GlUtils.createProgram(vertexShaderSource, fragmentShaderSource);

                    oesFilter = new YuvConvertFilter((Context) null);
                    filter = new GlFilter(null);

                    // The filters are initialised here, after makeCurrent, so their GL objects
                    // live in this context.
                    oesFilter.initIfNeeded();
                    filter.initIfNeeded();


                    Logger2.trace();
                    bindLock.notify();
                }
            }
            // Renders one camera frame. It bails out with a log when the EglCore or the window
            // surface is missing, for example for a frame that was still queued when an unbind
            // ran.
            case MSG_UPDATE -> {
                Logger2.trace();
                System.nanoTime();
                // update render frame
                if (eglCore == null) {
                    Logger2.error("update failed! cause egl not create now!");
                    return;
                }

                if (eglSurface == null) {
                    Logger2.error("update failed! cause display not create now!");
                    return;
                }


                // clear screen
                int externalTextureId = msg.arg1;
                // arg1 carries the texture id read when onFrameAvailable posted the message. If it
                // is 0, no texture existed at that moment, so the window is cleared to black and
                // shown instead of drawn.
                if (externalTextureId == 0) {
                    Logger2.error("update failed! cause texture id = 0!");
                    glClearColor(0f, 0f, 0f, 1f);
                    glClear(GL_COLOR_BUFFER_BIT);
                    eglSurface.swapBuffers();
                    return;
                }
                // updateTexImage below latches the newest camera frame into the external texture
                // and needs this context current. Its timestamp, in nanoseconds, becomes the
                // presentation time of the frame that is swapped.
                glClearColor(0f, 0f, 0f, 1f);

                // fill frame buffer data
                surfaceTexture.updateTexImage();

                // record timestamp
                eglSurface.setPresentationTime(surfaceTexture.getTimestamp());

                // fill filter info
                oesFilter.viewportWidth = viewportWidth;
                // Both filters receive the same viewport and source size on every frame, since
                // either value may have changed since the previous frame.
                oesFilter.viewportHeight = viewportHeight;
                oesFilter.width = textureWidth;
                oesFilter.height = textureHeight;

                filter.viewportWidth = viewportWidth;
                filter.viewportHeight = viewportHeight;
                filter.width = textureWidth;
                filter.height = textureHeight;

                // A fresh 4x4 matrix receives the SurfaceTexture transform for the latched frame.
                // Only the first pass, which samples the camera texture, is given it.
                final float[] matrix = new float[16];
                surfaceTexture.getTransformMatrix(matrix);
                Arrays.toString(matrix);
                Logger2.traceTransform();

                oesFilter.transform = matrix;

                // The framebuffer pair is built on the first frame and rebuilt whenever the source
                // size changes. For example, fbo 0x0 with a 1920x1080 texture allocates a
                // 1920x1080 pair. That frame is only cleared and shown, and drawing starts with
                // the next frame.
                if (framebuffers == null
                        || textureHeight != fboHeight
                        || textureWidth != fboWidth
                ) {
                    Logger2.trace();
                    // update
                    if (framebuffers != null) {
                        // The old pair is deleted before the new one is created, so a size change
                        // never keeps both pairs alive.
                        glDeleteFramebuffers(2, framebuffers, 0);
                        framebuffers = null;

                        glDeleteTextures(2, textures, 0);
                        textures = null;

                        fboWidth = 0;
                        fboHeight = 0;
                    }

                    framebuffers = new int[2];
                    textures = new int[2];

                    fboWidth = textureWidth;
                    fboHeight = textureHeight;
                    GlUtils.createFrameBuffer(fboWidth, fboHeight, framebuffers, textures);

                    glClearColor(0, 0, 0, 1);
                    glClear(GL_COLOR_BUFFER_BIT);
                    eglSurface.swapBuffers();

                    Arrays.toString(framebuffers);
                    Arrays.toString(textures);
                    Logger2.trace();

                    return;
                }

                // First pass: draws the camera texture through oesFilter into framebuffers[0] at
                // framebuffer size.
                glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[0]);
                glViewport(0, 0, fboWidth, fboHeight);
                oesFilter.drawWithBuffers(externalTextureId, vertexBuffer, texCoordBuffer);
                glBindFramebuffer(GL_FRAMEBUFFER, 0);

                // The next two passes run filter back and forth: framebuffers[1] sampling
                // textures[0], then framebuffers[0] sampling textures[1]. Both are given
                // flippedTexCoordBuffer, so that mapping is passed twice before the final draw.
                glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[1]);
                glViewport(0, 0, fboWidth, fboHeight);
                filter.drawWithBuffers(textures[0], vertexBuffer, flippedTexCoordBuffer);
                glBindFramebuffer(GL_FRAMEBUFFER, 0);

                glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[0]);
                glViewport(0, 0, fboWidth, fboHeight);
                // fill in tex
                filter.drawWithBuffers(textures[1], vertexBuffer, flippedTexCoordBuffer);
                glBindFramebuffer(GL_FRAMEBUFFER, 0);

                // Final pass: targets the window (framebuffer 0, bound just above) at the viewport
                // size and samples textures[0] with fullTexCoordBuffer; swapBuffers then presents
                // the result.
                glViewport(0, 0, viewportWidth, viewportHeight);
                filter.drawWithBuffers(textures[0], vertexBuffer, fullTexCoordBuffer);


                // finish render frame
                eglSurface.swapBuffers();

                System.nanoTime();

                Logger2.traceDrawTime();
            }
            case MSG_UNBIND_DISPLAY -> {
                // Tears down what bind built, in reverse order, and leaves the EglCore alive for a
                // later bind. Unbinding with no surface does nothing but still releases the
                // waiting caller.
                synchronized (bindLock) {
                    if (eglCore == null) {
                        Logger2.error("unbind display! cause egl not create now!");
                        bindLock.notify();
                        return;
                    }

                    if (eglSurface == null) {
                        bindLock.notify();
                        return;
                    }

                    // destroy texture
                    if (externalTextureId != 0) {
                        GlUtils.deleteTexture(externalTextureId);
                        externalTextureId = 0;
                    }

                    // The framebuffer pair is kept here. It belongs to the EglCore context, which
                    // survives unbind, so a rebind with the same texture size reuses it.
                    oesFilter.release();
                    filter.release();

                    if (surfaceTexture != null) {
                        surfaceTexture.detachFromGLContext();
                        surfaceTexture.release();
                        surfaceTexture = null;
                    }
                    // The deletes and releases above need the context current, so the context is
                    // detached only after them and before the window surface is released.
                    eglCore.makeNothingCurrent();


                    if (eglSurface != null) {
                        eglSurface.release();
                        eglSurface = null;
                    }

                    bindLock.notify();
                    Logger2.trace();
                }
            }
            case MSG_DESTROY_EGL -> {
                // If a surface is still bound, destroy first repeats the unbind steps and also
                // frees the framebuffer pair while the context is current. Afterwards all
                // framebuffer state is reset, so a new EglCore starts from zero and its first
                // frame reallocates.
                synchronized (updateLock) {
                    Logger2.trace();
                    if (eglCore == null) {
                        Logger2.error("destroy egl failed! cause egl is null.");
                        updateLock.notify();
                        return;
                    }

                    if (eglSurface != null) {
                        if (framebuffers != null) {
                            glDeleteFramebuffers(2, framebuffers, 0);
                            framebuffers = null;

                            glDeleteTextures(2, textures, 0);
                            textures = null;

                            fboWidth = 0;
                            fboHeight = 0;
                        }

                        oesFilter.release();
                        filter.release();

                        if (externalTextureId != 0) {
                            GlUtils.deleteTexture(externalTextureId);
                            externalTextureId = 0;
                        }

                        if (surfaceTexture != null) {
                            surfaceTexture.detachFromGLContext();
                            surfaceTexture.release();
                            surfaceTexture = null;
                        }
                        eglCore.makeNothingCurrent();

                        eglSurface.release();
                        eglSurface = null;
                    }

                    framebuffers = null;
                    textures = null;
                    fboWidth = 0;
                    fboHeight = 0;

                    eglCore.release();
                    eglCore = null;
                    updateLock.notify();
                }
            }
            case MSG_QUITE -> {
                Logger2.trace();
                // quitSafely lets messages that are already due run and then stops the looper, so
                // this message should follow MSG_DESTROY_EGL for teardown to happen first.
                getLooper().quitSafely();
            }
        }
    }

    /**
     * Posts the Surface for binding and blocks until the render thread has finished. It must not
     * be called on this handler's own looper thread, because the message could never run while
     * that thread waits. An interrupt ends the wait early with only a stack trace, so the bind may
     * still be pending on return.
     */
    public final void bindDisplay(Surface display) {
        synchronized (bindLock) {
            Logger2.trace();
            Message msg = obtainMessage(MSG_BIND_DISPLAY);
            msg.obj = display;
            sendMessage(msg);
            try {
                bindLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger2.trace();
        }
    }

    /**
     * Uses the same blocking handshake as bindDisplay to tear down the window surface.
     */
    public final void unbindDisplay() {
        synchronized (bindLock) {
            Logger2.trace();
            sendEmptyMessage(MSG_UNBIND_DISPLAY);
            try {
                bindLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger2.trace();
        }
    }

    /**
     * Called on the render looper, as set up in the bind branch. It posts an update carrying the
     * current externalTextureId instead of drawing inline, so frames are rendered in queue order
     * with the other messages.
     */
    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null) {
            surfaceTexture.getTimestamp();
            synchronized (Logger2.class) {
            }
            Message msg = obtainMessage(MSG_UPDATE);
            msg.arg1 = externalTextureId;
            sendMessage(msg);
        }

    }
}
