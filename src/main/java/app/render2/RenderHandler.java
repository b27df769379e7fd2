/*
 * Runs rendering work one message at a time on the thread of the looper it is given, against one
 * EGL core and at most one window surface. Attaching a TextureTask creates that surface over its
 * SurfaceTexture and builds the RenderManager's filters, OES texture and camera SurfaceTexture in
 * its context. Attaching a SurfaceTask hands the core to the manager for an encoder. postTimestamp
 * queues frame updates that draw through the manager onto the current display. Environment
 * creation, destruction and detaching run under lock and call notify. Any message whose arg1 is
 * Integer.MIN_VALUE and arg2 is 0 releases frameSemaphore after handling, so callers can wait for
 * completion.
 */
package app.render2;

import java.util.Objects;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import camera.filter.FaceReshapeFilter;
import camera.filter.GlFilter;
import camera.filter.VideoTextureFilter;
import camera.filter.YuvConvertFilter;

import app.camera.Logger2;

import camera.gl.GlUtils;
import com.velronor.visionsdk.input.GLDirectInput;
import egl.EglCore;
import glsurface.EglWindowSurface;

import com.google.android.gms.internal.measurement.a4_2;


import java.util.concurrent.Semaphore;

public final class RenderHandler extends Handler {

    private static final int MSG_CREATE_EGL = 16;
    private static final int MSG_EVENT_UPDATE_FRAME = 18;
    private static final int MSG_DETACH_DISPLAY = 19;
    private static final int MSG_DESTROY_ENVIRONMENT = 20;
    private static final int MSG_ATTACH_DISPLAY = 21;
    private static final int MSG_DESTROY_DISPLAY = 23;
    private static final int MSG_CLEAR_DISPLAY = 24;
    private static final int MSG_RELEASE_EGL = 25;

    /**
     * Monitor for the lifecycle messages and postTimestamp; each lifecycle branch calls notify on
     * every exit path, so a thread waiting on it wakes even when the step fails.
     */
    public final Object              lock = new Object();

    /**
     * Starts with no permits and gains one only after a marker message is handled, so acquire
     * blocks until then.
     */
    public final Semaphore           frameSemaphore  = new Semaphore(0);

    public final RenderManager renderManager;

    // EGL environment
    public final EglCore eglCore = new EglCore( null,  2);

    // display output, drawn to a surface
    public EglWindowSurface display;

    /**
     * The looper decides which thread runs handleMessage; every GL call here runs on that thread,
     * where the EGL context is made current.
     */
    public RenderHandler(Looper looper,RenderManager manager) {
        super(looper);
        renderManager = manager;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_CREATE_EGL:
                Logger2.trace();
                synchronized (lock) {
                    if(eglCore != null) {
                        Logger2.warn("create egl environment failed! cause egl environment created!");
                        lock.notify();
                        break;
                    }
                    renderManager.getClass();
                    a4_2.n("NewRenderManager", "onCreate: ");
                    lock.notify();
                }
                break;
            case MSG_DESTROY_ENVIRONMENT:
                Logger2.trace();
                synchronized (lock) {
                    // The manager is released before the core, and the context is detached before
                    // the core is released. The null branch returns instead of breaking, which
                    // also skips the semaphore release at the end.
                    if(eglCore == null) {
                        Logger2.error("destroy egl failed! cause egl environment not create!");
                        lock.notify();
                        return ;
                    }

                    if(renderManager != null) renderManager.release();
                    eglCore.makeNothingCurrent();
                    eglCore.release();
                    lock.notify();
                }
                break;
            case MSG_ATTACH_DISPLAY:
                // A non-null obj of a type other than RenderTask makes this cast throw.
                final RenderTask obj      = (RenderTask) msg.obj;

                if(obj instanceof TextureTask) {

                    // A second TextureTask while a display exists is ignored, so the existing
                    // filters and textures stay in place.
                    if(display == null) {
                        final TextureTask      surface = (TextureTask) obj;

                        display = new EglWindowSurface(eglCore, surface.surfaceTexture );
                        // The new surface is made current before the filters and OES texture are
                        // created, so they are built in its context.
                        display. makeCurrent();
                        final RenderManager manager = renderManager;
                        manager.getClass();
                        a4_2.n("NewRenderManager", "onAttach: E");
                        AppCompatActivity activity = manager.activity;
                        // create camera filter handles
                        manager.stickerFilter = new VideoTextureFilter(activity);
                        manager.previewFilter = new GlFilter(activity);
                        manager.cameraFilter = new YuvConvertFilter(activity);
                        manager.transformFilter = new FaceReshapeFilter(activity);
                        manager.stickerFilter.init();
                        manager.previewFilter.init();
                        // OES texture that receives camera frames through the SurfaceTexture
                        if ((manager.outputTexture = GlUtils.createOesTexture()) > 0) {
                            a4_2.n("NewRenderManager", "createOESTextureID: create success and id is " + manager.outputTexture);
                        } else {
                            a4_2.n("NewRenderManager", "createOESTextureID: create failed !!!");
                        }
                        (manager.cameraTexture = new SurfaceTexture(manager.outputTexture)).setOnFrameAvailableListener(manager, manager.frameHandler);
                        a4_2.n("NewRenderManager", "onAttach: X");
                        (manager.directInput = new GLDirectInput()).init(640, 480);
                    }
                }
                else if(obj instanceof SurfaceTask) {
                    // For a SurfaceTask only the core and the task are passed on; the window
                    // surface is not touched here.
                    renderManager.   createEncoderEglContext(  eglCore, (SurfaceTask) obj);
                }
                break;
            case MSG_EVENT_UPDATE_FRAME:
                // Frames arriving before a display is attached are dropped.
                if(renderManager != null && display != null) {
                    display. makeCurrent();
                    // Rebuilds the 64-bit timestamp from postTimestamp's two halves; the mask
                    // keeps a negative low half from sign-extending. For 0x100000005, arg1 is 1
                    // and arg2 is 5, giving (1 << 32) | 5.
                    renderManager .    onUpdate(       eglCore, display, (long) msg.arg1 << 32 | (msg.arg2 & 0xffffffffL));
                }

                break;
            case MSG_DETACH_DISPLAY:
                Logger2.trace();
                synchronized (lock) {
                    if(eglCore == null) {
                        Logger2.error("detach display failed! cause egl environment not create!");
                        lock.notify();
                        break;
                    }
                    if(display == null) {
                        Logger2.error("detach display failed! cause display not created!");
                        lock.notify();
                        break;
                    }
                    final RenderManager manager = renderManager;
                    if(manager != null) manager.release();
                    if(display != null) {
                        // Opaque black is drawn and presented before the surface is released, so
                        // the surface is left black rather than showing the last frame.
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        display.swapBuffers();
                    }
                    display.release();
                    display = null;
                    eglCore.makeNothingCurrent();
                    lock.notify();
                }
                break;
            case MSG_DESTROY_DISPLAY:
                RenderTask task = (RenderTask)msg.obj;
                Objects.toString(task);

                // Unlike detach, this path neither clears the screen nor notifies lock; a
                // SurfaceTask only has its own encoder released.
                if(task instanceof TextureTask) {
                    if(display != null) {
                        display.makeCurrent();
                        final RenderManager manager = renderManager;
                        manager. release();
                        display.release();
                        display = null;
                        eglCore.makeNothingCurrent();
                    }
                }
                else if(task instanceof SurfaceTask) {
                    renderManager.releaseEncoder((SurfaceTask) task);
                }
                break;
            case MSG_CLEAR_DISPLAY:
                if(display != null) {
                    display. makeCurrent();
                    // glClear runs before glClearColor, so this clear uses whatever clear color
                    // was set last; transparent black applies only to later clears.
                    GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT);
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                    GLES20.glFlush();
                    display. setPresentationTime(0L);
                    display.swapBuffers();
                }
                break;
            case MSG_RELEASE_EGL:
                eglCore.release();
                break;
            default:
                break;
        }
        // marker arguments signal a caller waiting on the semaphore
        if (msg.arg1 == Integer.MIN_VALUE && msg.arg2 == 0) {
            SystemClock.elapsedRealtime();
            frameSemaphore. release();
        }
    }

    /**
     * Splits the timestamp into its high 32 bits (arg1) and low 32 bits (arg2), since a Message
     * carries only int arguments. Long.MIN_VALUE yields arg1 Integer.MIN_VALUE and arg2 0, which
     * the handler also treats as the semaphore marker.
     */
    public final void postTimestamp(final long timestamp) {
        synchronized (lock) {
            final Message message = obtainMessage(MSG_EVENT_UPDATE_FRAME);
            message.arg1 = (int) (timestamp >> 32);
            message.arg2 = (int) (timestamp);
            this.sendMessage(message);
        }
    }
}
