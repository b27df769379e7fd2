/*
 * Runs a camera preview pipeline on OpenGL ES. Camera frames reach a SurfaceTexture, and
 * onFrameAvailable posts each timestamp to a render-thread handler. On that thread onUpdate
 * latches the image, feeds object and face tracking, and may run a chain of offscreen filter
 * stages through a framebuffer pool. It then encodes, shows and records the result. Output-source
 * changes are sent as messages to the render thread, and the caller blocks on the handler's
 * semaphore until each is processed. GL_LOCK serialises drawing, ENCODER_LOCK guards the encoder
 * EGL context and surface, and the instance monitor guards face-reshape parameters.
 */
package app.render2;

import java.util.Objects;

import app.camera.HelperHolder;
import app.camera.Logger2;
import app.callback.MultiCallback;
import app.recorder.SimpleRecorder;
import app.task.DispatchTask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.ArraySet;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import beauty.BeautyParams;

import camera.filter.BeautyFilter;
import camera.filter.BlurFilter;
import camera.filter.FaceReshapeFilter;
import camera.filter.GlFilter;
import camera.filter.LookupFilter;
import camera.filter.SmoothFilter;
import camera.filter.VideoTextureFilter;
import camera.filter.YuvConvertFilter;

import capture.CaptureRequest;
import capture.CaptureSink;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.visionsdk.VisionHelper;
import com.velronor.visionsdk.core.VisionConfig;
import com.velronor.visionsdk.input.GLDirectInput;
import com.calvetec.camera2.camera.CameraOrientation;
import com.calvetec.camera2.impl.CameraPresenter;

import dispatch.ConfigHolder;
import dispatch.TaskDispatcher;

import effect.FilterRequest;

import egl.EglCore;

import glsurface.EglWindowSurface;
import glsurface.FrameBufferPool;

import camera.gl.GlUtils;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

import kotlinx.coroutines.internal.x_2;

import tracking.WorkState;

/**
 * Implements the frame-available callback so it can be registered on the camera SurfaceTexture.
 * Its public fields are written by callers on other threads and read by the render thread each
 * frame.
 */
public final class RenderManager implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Created in the constructor with no shared context.
     */
    public final EglCore eglCore;
    public HandlerThread glThread;
    /**
     * Handler on the render thread's looper; sendSyncMessage and switchFilterMode route work
     * through it so GL calls run on that thread.
     */
    public RenderHandler glHandler;
    public HandlerThread shareThread;
    public RenderHandler frameHandler;
    /**
     * Draws offscreen (filtered) textures; cameraFilter below draws the camera texture itself, and
     * drawPreview picks between them by comparing against outputTexture.
     */
    public GlFilter previewFilter;
    public YuvConvertFilter cameraFilter;
    /**
     * Latched once per frame in onUpdate, and its transform matrix is copied into
     * cameraFilter.transform before any drawing.
     */
    public SurfaceTexture cameraTexture;
    /**
     * GL name of the camera texture; onUpdate draws nothing while it is not positive, and release
     * deletes it and resets it to 0.
     */
    public int outputTexture = 0;
    /**
     * Viewport of the on-screen surface; updated only through setDisplaySize.
     */
    public int displayWidth, displayHeight;
    /**
     * Size of every offscreen stage, of the framebuffer pool and of the capture readback.
     */
    public int inputWidth, inputHeight;
    /**
     * Size of the tracking conversion buffers; tracking is skipped while either value is 0.
     */
    public int previewWidth, previewHeight;
    /**
     * Receives onRenderFrame for each drawn frame while recordingEnabled is set; presenter
     * supplies the vision config and work state used for tracking.
     */
    public CameraPresenter recorder;
    public CameraPresenter presenter;
    public VideoTextureFilter stickerFilter;

    /**
     * Static, so every instance shares one drawing lock; drawPreview, drawFilteredPreview, the
     * offscreen pass and the display pass in onUpdate all hold it.
     */
    public static final Object GL_LOCK = new Object();
    /**
     * onUpdate compares the two each frame and calls updateFilterState only when requestedMode
     * differs, so a mode change takes effect on the render thread.
     */
    public int requestedMode = 0, currentMode = 0;
    public LookupFilter lookupFilter;
    public SmoothFilter beautyFilter;
    /**
     * Created lazily with 3 buffers; handleFilter walks it as a ring using poolCounter modulo
     * poolSize.
     */
    public FrameBufferPool frameBufferPool;
    public int poolCounter, poolSize;
    public final AppCompatActivity activity;
    public MultiCallback visionPresenter;
    public GLDirectInput directInput = null;
    /**
     * Elapsed-realtime milliseconds of the last tracking pass, used to space tracking passes more
     * than 16 ms apart.
     */
    public long lastObjectTrackTime;
    public YuvConvertFilter trackFilter;
    /**
     * Filter request applied on every offscreen pass; non-null also forces the offscreen path in
     * onUpdate.
     */
    public FilterRequest pendingRequest = null;
    public BlurFilter grayFilter;
    public FaceReshapeFilter transformFilter;
    public boolean transformEnabled = false;
    public BeautyFilter lutFilter;
    public boolean stickerEnabled = false;
    /**
     * Guarded by its own monitor when added to or polled; handleFilter consumes one request per
     * frame.
     */
    public final ArrayDeque captureRequests = new ArrayDeque<>();
    public CaptureSink captureSink;
    public boolean recordingEnabled;
    /**
     * Static lock for encoderBuffers and encoderEglCore, taken by createEncoderEglContext,
     * releaseEncoder and encodeFrame.
     */
    public static final Object ENCODER_LOCK = new Object();
    public EglCore encoderEglCore;
    public EglWindowSurface encoderBuffers;

    public boolean trackingEnabled = false;
    public boolean faceDetectEnabled = false;
    /**
     * Registered outputs; texture outputs are matched by SurfaceTexture identity.
     */
    public final ArraySet<RenderTask> outputSources = new ArraySet<>();
    /**
     * When set, the display pass is skipped if less than 16 ms passed since the last drawn frame.
     */
    public boolean skipFrame = false;
    /**
     * Source whose recorder encodeFrame drives; cleared by removeOutputSource.
     */
    public SurfaceTask encoderSource;
    public int frameCount = 0, encodeCount = 1, thumbnailCount = 1;
    public long lastFrameTime, totalDrawTime = 0L, encodeTime = 0L, thumbnailTime = 0L;
    /**
     * One thumbnail request is polled per displayed frame, and the display surface is read back
     * for it.
     */
    public final ArrayDeque thumbnailRequests = new ArrayDeque<>();
    /**
     * Chooses the texture-coordinate set in drawFilteredPreview when faceDetectEnabled: 1 and 2
     * select alternate sets, any other value the default.
     */
    public int faceState = 0;
    /**
     * Camera timestamp of the previous callback; -1 until the first one, which suppresses FPS
     * sampling on that first call.
     */
    public long lastTimestamp = -1;
    public long lastFpsTime = -1;
    public int sampledFrameCount = 0;
    public long lastDrawTimestamp = 0;

    /**
     * Creates the EGL core and starts the render and share threads. The render thread's handler
     * takes messages; the share thread's handler delivers camera frame callbacks.
     */
    public RenderManager(AppCompatActivity context) {
        new ArraySet<>();
        activity = context;
        eglCore = new EglCore(null, 2); // create egl context
        // create opengl thread
        if (null == glThread) {
            glThread = new HandlerThread("EGL-HandlerThread");
            glThread.start();
            // Bound to the render thread's looper, so messages sent to it run there.
            glHandler = new RenderHandler(glThread.getLooper(), this);
        } else {
            Logger2.logInfo("egl thread created!");
        }
        // create share thread
        if (null == shareThread) {
            shareThread = new HandlerThread("Share-HandlerThread");
            shareThread.start();
            // Bound to the share thread's looper, so its callbacks run off the render thread.
            frameHandler = new RenderHandler(shareThread.getLooper(), this);
        } else {
            Logger2.logInfo("share thread created!");
        }
    }

    /**
     * Only stores the size; the framebuffer pool is resized and filters resized on the next
     * onUpdate, so no GL work happens here and it can be called from any thread.
     */
    public final void setInputSize(int previewWidth, int previewHeight) {
        a4_2.n("NewRenderManager", "setInputSize: " +
                "width = " + previewWidth + ", height = " + previewHeight +
                "; imgWidth = " + inputWidth + ", imgHeight = " + inputHeight);
        if (inputWidth != previewWidth || inputHeight != previewHeight) {
            inputWidth = previewWidth;
            inputHeight = previewHeight;
        }
    }

    /**
     * Stores the viewport used by onUpdate and drawPreview for the on-screen surface; takes effect
     * on the next frame.
     */
    public final void setDisplaySize(int dWidth, int dHeight) {
        a4_2.n("NewRenderManager", "setDisplaySize: " +
                "width = " + dWidth + ", height = " + dHeight +
                "; displayWidth = " + displayWidth + ", displayHeight = " + displayHeight);
        if (displayWidth != dWidth || displayHeight != dHeight) {
            displayWidth = dWidth;
            displayHeight = dHeight;
        }
    }

    /**
     * Shares the monitor with setTransformMatrix and drawPreview, so reshape values are not
     * changed during a locked draw. The eye resize is reduced by 0.55, e.g. 1.0 becomes 0.55.
     */
    public final void setFilterParams(BeautyParams params) {
        synchronized (this) {
            FaceReshapeFilter filter = transformFilter;
            // If the reshape filter does not exist yet, the values are dropped rather than kept
            // for later.
            if (filter != null) {
                // Writes straight into the filter's own array, so the next drawFrame of the
                // reshape stage uses them.
                float[] reshapeParams = filter.reshapeLevels;
                reshapeParams[0] = params.faceSlim;
                // Example: eye resize 1.0 is stored as 0.55.
                reshapeParams[1] = (float) (params.eyeResize * 0.55);
                reshapeParams[2] = params.offsetX;
                reshapeParams[3] = params.offsetY;
            }
        }
    }

    /**
     * Releases the window surface before the EGL core it was created on, both under ENCODER_LOCK,
     * so encodeFrame sees either both objects or neither. A second call finds encoderBuffers null
     * and does nothing.
     */
    public final void releaseEncoder(SurfaceTask encoderTask) {
        if (encoderTask instanceof SurfaceTask) {
            synchronized (ENCODER_LOCK) {
                Objects.toString(encoderTask);
                if (encoderBuffers != null) {
                    encoderBuffers.release();
                    encoderBuffers = null;
                    encoderEglCore.release();
                    encoderEglCore = null;
                }
            }
        }
    }

    /**
     * Holds both the instance monitor and GL_LOCK, so it cannot overlap setFilterParams,
     * setTransformMatrix or other locked drawing; both monitors are reentrant, so onUpdate can
     * call it while holding GL_LOCK.
     */
    public final synchronized void drawPreview(int socText, int displayWidth, int displayHeight) {
        synchronized (GL_LOCK) {
            // The camera texture needs the camera filter and camera coordinates; any other texture
            // is an offscreen result and goes through previewFilter with the display coordinates.
            if (socText == outputTexture) {
                cameraFilter.viewportWidth = displayWidth;
                cameraFilter.viewportHeight = displayHeight;
                cameraFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                        GlUtils.CAMERA_TEXTURE_COORDS);
            } else {
                previewFilter.viewportWidth = displayWidth;
                previewFilter.viewportHeight = displayHeight;
                previewFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                        GlUtils.DISPLAY_TEXTURE_COORDS);
            }
        }
    }

    /**
     * Same filter choice as drawPreview, with face-state coordinates when face detection is on.
     * Example: faceDetectEnabled true, faceState 1 and an offscreen texture draws previewFilter
     * with TEXTURE_COORDS_STATE_1. Called from encodeFrame with the recorder's viewport.
     */
    public final void drawFilteredPreview(int socText, int displayWidth, int displayHeight) {
        synchronized (GL_LOCK) {
            // Viewport fields are set before drawing because the same filter objects are also used
            // for the display pass at a different size.
            if (socText == outputTexture) {
                cameraFilter.viewportWidth = displayWidth;
                cameraFilter.viewportHeight = displayHeight;
                if (faceDetectEnabled) {
                    if (faceState == 2)
                        cameraFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                                GlUtils.CAMERA_TEXTURE_COORDS_STATE_2);
                    else if (faceState == 1)
                        cameraFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                                GlUtils.CAMERA_TEXTURE_COORDS_STATE_1);
                    else
                        cameraFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                                GlUtils.CAMERA_TEXTURE_COORDS);
                } else {
                    cameraFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                            GlUtils.CAMERA_TEXTURE_COORDS);
                }
            } else {
                previewFilter.viewportWidth = displayWidth;
                previewFilter.viewportHeight = displayHeight;
                if (faceDetectEnabled) {
                    if (faceState == 2)
                        previewFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                                GlUtils.TEXTURE_COORDS_STATE_2);
                    else if (faceState == 1)
                        previewFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                                GlUtils.TEXTURE_COORDS_STATE_1);
                    else
                        previewFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                                GlUtils.TEXTURE_COORDS);
                } else {
                    previewFilter.drawWithBuffers(socText, GlUtils.VERTEX_COORDS,
                            GlUtils.TEXTURE_COORDS);
                }
            }
        }
    }

    /**
     * Wraps the encoder Surface and its recorder in a SurfaceTask. It registers the task on the
     * render thread before recording it locally, and makes it the source that encodeFrame reads.
     */
    public final void appendEncoderOutputSource(Surface encoder, SimpleRecorder recorder) {
        SurfaceTask encoderTask = new SurfaceTask(encoder, recorder);
        a4_2.n("NewRenderManager",
                "appendEncoderOutputSource: " + encoder
                        + ", (" + encoderTask.width + ", " + encoderTask.height + ")");
        // Blocks until the render thread has handled message 21 for this task, so the task is in
        // place there before it is added to outputSources.
        sendSyncMessage(glHandler.obtainMessage(21, encoderTask));
        outputSources.add(encoderTask);
        encoderSource = encoderTask;
    }

    /**
     * Adds a SurfaceTexture output at the given size unless the same SurfaceTexture object is
     * already registered.
     */
    public final void appendOutputSource(SurfaceTexture s, int width, int height) {
        a4_2.n("NewRenderManager", "appendOutputSource: E " +
                "width = " + width + ", height = " + height + ", surfaceTexture = " + s);
        // Identity comparison: a second call with the same SurfaceTexture logs and returns without
        // messaging the render thread.
        for (RenderTask task : outputSources) {
            if (task instanceof TextureTask
                    && ((TextureTask) task).surfaceTexture == s) {
                a4_2.Y("NewRenderManager",
                        "appendOutputSource: same surface texture, "
                                + s);
                return;
            }
        }
        TextureTask secTask = new TextureTask(s, width, height);
        sendSyncMessage(glHandler.obtainMessage(21, secTask));
        outputSources.add(secTask);
        a4_2.n("NewRenderManager", "appendOutputSource: X");
    }

    /**
     * Initialises the filter on first use and sizes both its target and viewport to the input
     * size, so every offscreen stage renders at camera resolution.
     */
    public final void prepareFilter(GlFilter filter) {
        filter.initIfNeeded();
        filter.setSize(inputWidth, inputHeight);
        filter.viewportWidth = inputWidth;
        filter.viewportHeight = inputHeight;
    }

    /**
     * Runs the offscreen chain. Each active stage selects the next pool buffer (poolCounter modulo
     * poolSize), draws the previous texture into it and passes that buffer's texture on. Buffer 0
     * already holds the camera copy from onUpdate, so the counter starts at 1. Example with 3
     * buffers: reshape into 1, lookup into 2, sticker into 0. It returns the last stage's texture,
     * or socText unchanged if no stage ran.
     */
    public final int handleFilter(int socText, FilterRequest request) {
        poolCounter = 1;
        poolSize = frameBufferPool.count;
        if (transformEnabled) {
            prepareFilter(transformFilter);
            // Only this stage sets the GL viewport explicitly; later stages rely on
            // prepareFilter's viewport fields.
            frameBufferPool.select(poolCounter % poolSize);
            GLES20.glViewport(0, 0, inputWidth, inputHeight);
            transformFilter.drawFrame(socText, GlUtils.VERTEX_COORDS, GlUtils.TEXTURE_COORDS);
            socText = frameBufferPool.getTexture(poolCounter % poolSize);
            poolCounter += 1;
        }
        if (request != null) {
            GlFilter filter = null;
            // Kinds 1, 5, 2 to 4 and 32769 pick a filter; any other kind leaves filter null, so no
            // stage is added.
            switch (request.kind) {
                case 1:
                    if(lutFilter == null) {
                        lutFilter = new BeautyFilter(activity);
                    }
                    filter = lutFilter;
                    break;

                case 5:
                    if(grayFilter == null) {
                        grayFilter = new BlurFilter(activity);
                    }
                    filter = grayFilter;
                    Log.d("NewRenderManager", "handleFilter: ");
                    break;

                case 2:
                case 3:
                case 4: {
                    if (beautyFilter == null) {
                        beautyFilter = new SmoothFilter(activity);
                    }
                    SmoothFilter smoothFilter = beautyFilter;
                    int blurLevel = 0;
                    // Maps kind to blur level: 2 gives 2, 3 gives 3, 4 gives 10.
                    switch (request.kind) {
                        case 2: blurLevel = 2; break;
                        case 3: blurLevel = 3; break;
                        case 4: blurLevel = 10; break;
                    }
                    smoothFilter.setBlurLevel(blurLevel);
                    filter = beautyFilter;
                    break;
                }
                // Requests of this kind are cast to ResourceRequest, so they must be that type.
                case 32769: {
                    ResourceRequest resourceRequest = (ResourceRequest) request;
                    String key = resourceRequest.key;
                    // Fixed keys select built-in filters or settings; any other key falls through
                    // to the lookup-table branch below and is used as that table's identity.
                    if ("a24befc6e74466cf18a2272634e5840e".equals(key)) {
                        if (beautyFilter == null) {
                            beautyFilter = new SmoothFilter(activity);
                        }
                        beautyFilter.setBlurLevel(10);
                        filter = beautyFilter;
                    } else if ("1fdbed3e6af5ad94092ad6d9ab3b490f".equals(key)) {
                        if (beautyFilter == null) {
                            beautyFilter = new SmoothFilter(activity);
                        }
                        beautyFilter.selectIndex = 3;
                        filter = beautyFilter;
                    } else if ("45b185f0aebb805c2762db4bb3b5373d".equals(key)) {
                        if (grayFilter == null) {
                            grayFilter = new BlurFilter(activity);
                        }
                        filter = grayFilter;
                    } else if ("548431c76cabde7127bf5c4724fcf686".equals(key)) {
                        if (beautyFilter == null) {
                            beautyFilter = new SmoothFilter(activity);
                        }
                        beautyFilter.selectIndex = 2;
                        filter = beautyFilter;
                    } else if ("5b1a845688204d7ca98e7b412f54a536".equals(key)) {
                        if (lutFilter == null) {
                            lutFilter = new BeautyFilter(activity);
                        }
                        // State is read as a percentage. Example: state 50 gives level 0.5, so
                        // params 0.175, 0.615 and (int) 2.0 + 1 = 3; state 100 gives 0.22, 0.69
                        // and 5. State 0 instead calls setLevel(0).
                        float level = resourceRequest.state / 100f;
                        if (level == 0f) {
                            lutFilter.setLevel(0);
                        } else {
                            lutFilter.setParams(0.13f + 0.09f * level,
                                    0.54f + 0.15f * level, (int) (4 * level) + 1);
                        }
                        filter = lutFilter;
                    } else { // lookup table
                        // Created once; lutTexture -1 marks that no table texture is loaded yet.
                        if (lookupFilter == null) {
                            LookupFilter lookupFilter = new LookupFilter(activity,
                                    "moment/merger/shader/MQLookUpTableFilter.vsh",
                                    "moment/merger/shader/MQLookUpTableFilter2.fsh");
                            lookupFilter.lutLevel = 1.0f;
                            lookupFilter.lutFile = null;
                            lookupFilter.lutTexture = -1;
                            lookupFilter.fromResources = false;
                            this.lookupFilter = lookupFilter;
                        }
                        LookupFilter lookupFilter = this.lookupFilter;
                        // The bitmap is decoded and uploaded only when the key changes. The
                        // previous texture is deleted first so switching tables does not leave the
                        // old one allocated.
                        if (!key.equals(lookupFilter.lutFile)) {
                            lookupFilter.lutFile = key;
                            if (lookupFilter.lutTexture != -1) {
                                GlUtils.deleteTexture(lookupFilter.lutTexture);
                                lookupFilter.lutTexture = -1;
                            }
                            Bitmap bmp = null;
                            x_2 image = resourceRequest.resource;
                            try {
                                bmp = BitmapFactory.decodeFile(image.I);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lookupFilter.lutTexture = GlUtils.loadBitmapTexture(bmp);
                        }
                        // State 80 gives a blend level of 0.8.
                        lookupFilter.lutLevel = resourceRequest.state * 0.01f;
                        filter = this.lookupFilter;
                    }
                    break;
                }
            }

            // A chosen filter becomes one more ring stage, exactly like the reshape and sticker
            // stages.
            if (filter != null) {
                prepareFilter(filter);
                frameBufferPool.select(poolCounter % poolSize);
                filter.drawFrame(socText, GlUtils.VERTEX_COORDS, GlUtils.TEXTURE_COORDS);
                socText = frameBufferPool.getTexture(poolCounter % poolSize);
                poolCounter += 1;
            }
        }

        if (stickerEnabled) {
            VideoTextureFilter stickerFilter = this.stickerFilter;
            // The sticker stage runs only when enabled and the filter has been created.
            if (stickerFilter != null) {
                prepareFilter(stickerFilter);
                frameBufferPool.select(poolCounter % poolSize);
                this.stickerFilter.drawFrame(socText, GlUtils.VERTEX_COORDS,
                        GlUtils.TEXTURE_COORDS);
                socText = frameBufferPool.getTexture(poolCounter % poolSize);
                poolCounter += 1;
            }
        }

        // The size check is done outside the lock; the poll inside it removes one request, which
        // requestCapture may be adding to concurrently.
        if (captureRequests.size() > 0 && captureSink != null) {
            a4_2.n("NewRenderManager",
                    "handleFilter: process filter image E");
            synchronized (captureRequests) {
                captureRequests.poll();
            }

            // Steps the counter back to reselect the buffer written last, so glReadPixels reads
            // the final stage. Example: after reshape and lookup the counter is 3, so buffer 2 is
            // read. With no stage the counter goes 1 to 0, selecting buffer 0, the plain camera
            // copy.
            frameBufferPool.select(((--poolCounter) % poolSize));
            // Four bytes per pixel for RGBA at the input size, for example 1280 x 720 x 4 =
            // 3,686,400 bytes.
            ByteBuffer mPixelBuf = ByteBuffer.allocate(inputWidth * inputHeight * 4);
            long t = SystemClock.elapsedRealtime();
            GLES20.glReadPixels(0, 0, inputWidth, inputHeight, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, mPixelBuf);
            a4_2.n("NewRenderManager",
                    "handleFilter: read pixels use " + (SystemClock.elapsedRealtime() - t) +
                            "ms. request size = " + captureRequests.size());
            ((Buffer) mPixelBuf).rewind();
            int dispatcherValue = ConfigHolder.value;
            // The third argument is 1 on this capture path and 0 on the thumbnail path in
            // onUpdate.
            TaskDispatcher.instance.submit(new ImageProcessTask(this, mPixelBuf, 1));
            frameBufferPool.getTexture(poolCounter % poolSize);
            a4_2.n("NewRenderManager",
                    "handleFilter: process filter image X");
        }

        return socText;
    }

    /**
     * Per-frame render step, run with the display's EGL surface passed in; timeStampNs is the
     * camera frame time. The order is: latch the camera frame, run tracking, run the offscreen
     * pass, encode, draw the display, then hand the frame to the recorder.
     */
    public final void onUpdate(final EglCore eglCore, final EglWindowSurface displaySurface,
                  final long timeStampNs) {
        // If latching or reading the transform throws, the frame is dropped before any drawing or
        // counting.
        try {
            cameraTexture.updateTexImage();
            cameraTexture.getTransformMatrix((float[]) cameraFilter.transform);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        long t0 = SystemClock.elapsedRealtime();
        GLES20.glDisable(GLES20.GL_BLEND);

        // When this holds and a display surface exists, an opaque black frame is presented and the
        // method ends. With no display it carries on into the normal path.
        if (timeStampNs <= 0 || t0 - 0 < 333) {
            a4_2.n("NewRenderManager", "onUpdate: " +
                    "display = " + displaySurface + "; timestamp = " + timeStampNs +
                    "; isClearFrame = false; " + (t0 - 0));
            if (displaySurface != null) {
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                displaySurface.setPresentationTime(1);
                displaySurface.swapBuffers();
                return;
            }
        }

        int preview = outputTexture;
        if (preview > 0) {
            boolean tracking = trackingEnabled;
            // restrict to 60fps
            if (tracking && previewWidth > 0 && previewHeight > 0 && t0 - lastObjectTrackTime > 16) {
                // The vision input is updated with the camera texture. The config is rebuilt only
                // while face detection or detection is on in the presenter's work state.
                if (directInput != null) {
                    directInput.update(preview);
                    int width = displayWidth;
                    int height = displayHeight;
                    CameraPresenter cameraPresenter = presenter;
                    WorkState workState = cameraPresenter.workState;
                    if (workState.openFaceDetect || workState.isDetectOpen()) {
                        int sensorDegree = CameraOrientation.degree;
                        // camera orientation to the rotation expected by the vision sdk
                        int degree = sensorDegree != 180
                                ? sensorDegree == 90 ? 180 : sensorDegree == 0 ? 270 : 0
                                : 90;
                        VisionConfig config = cameraPresenter.visionConfig;
                        config.setDefaultSize(width, height);
                        config.setScaleSize(cameraPresenter.scaleWidth, cameraPresenter.scaleHeight);
                        config.setDegree(degree);
                        config.setMirror(cameraPresenter.isMirror());
                        VisionHelper helper = cameraPresenter.visionHelper;
                        helper.nativeUpdateVisionConfig(config);
                        WorkState state = cameraPresenter.workState;
                        // Face detection and person tracking are alternatives, checked in that
                        // order; person detection is notified every pass.
                        if (state.openFaceDetect) {
                            helper.notifyFaceDetect(config);
                        } else if (state.openPersonTrack) {
                            helper.notifyPersonTrack(config);
                        }
                        helper.notifyPersonDetect(config);
                        // Gesture detection is throttled separately, using the fast interval when
                        // fastGesture is set.
                        if (SystemClock.elapsedRealtime() - cameraPresenter.lastGestureTime
                                > (state.fastGesture ? cameraPresenter.fastGestureInterval
                                : cameraPresenter.gestureInterval)) {
                            cameraPresenter.lastGestureTime = SystemClock.elapsedRealtime();
                            helper.notifyGestureDetect(config);
                        }
                        if (state.openObjectTracker && !cameraPresenter.trackInit) {
                            a4_2.n("CameraPresenterImpl",
                                    "onPreviewFrame: notifyObjectTrack but tracker does not init.");
                        }
                        a4_2.n("CameraPresenterImpl",
                                "onPreviewFrame: isTrackInit = " + cameraPresenter.trackInit
                                        + ", workState.isOpenObjectTracker = " + state.openObjectTracker);
                        // Object tracking is notified only after the presenter reports the tracker
                        // initialised; otherwise the pass only logs.
                        if (state.openObjectTracker && cameraPresenter.trackInit) {
                            helper.notifyObjectTrack(config);
                        }
                    }
                }
                // Updated even when directInput is null, so the conversion below also runs at most
                // once per 16 ms.
                lastObjectTrackTime = t0;
                // Created lazily; each tracked pass converts the camera texture into buffers of
                // the preview size.
                if (trackFilter == null) {
                    trackFilter = new YuvConvertFilter(activity);
                    trackFilter.initIfNeeded();
                }
                trackFilter.allocateBuffers(previewWidth, previewHeight);
                trackFilter.convertFrame(outputTexture, GlUtils.VERTEX_COORDS,
                        GlUtils.TRACK_TEXTURE_COORDS);
            } else if (!tracking) {
                if (trackFilter != null) {
                    trackFilter.releaseBuffers();
                    trackFilter.release();
                    trackFilter = null;
                }
            }
            // Sizes are refreshed every frame so setInputSize and setDisplaySize take effect
            // without reallocating filters.
            cameraFilter.width = inputWidth;
            cameraFilter.height = inputHeight;
            cameraFilter.viewportWidth = displayWidth;
            cameraFilter.viewportHeight = displayHeight;
            previewFilter.width = inputWidth;
            previewFilter.height = inputHeight;
            previewFilter.viewportWidth = displayWidth;
            previewFilter.viewportHeight = displayHeight;
            if (currentMode != requestedMode) {
                currentMode = requestedMode;
                updateFilterState();
            }
            // The offscreen pass runs only when a filter, sticker, reshape, capture or recording
            // needs it. Otherwise preview stays the camera texture and drawPreview draws it
            // directly with cameraFilter.
            if (pendingRequest != null || stickerEnabled || transformEnabled
                    || captureRequests.size() > 0 || recordingEnabled) {
                if (frameBufferPool == null) {
                    frameBufferPool = new FrameBufferPool(inputWidth, inputHeight, 3);
                }
                // Called each frame so the pool follows input size changes.
                frameBufferPool.resize(inputWidth, inputHeight);
                synchronized (GL_LOCK) {
                    boolean isFlipped = frameBufferPool.flipped;
                    // Buffer 0 receives a copy of the camera frame over a transparent clear;
                    // handleFilter then continues from buffer 1.
                    frameBufferPool.select(0);
                    GLES20.glViewport(0, 0, inputWidth, inputHeight);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    cameraFilter.drawFrame(outputTexture, GlUtils.VERTEX_COORDS,
                            GlUtils.CAMERA_TEXTURE_COORDS);
                    preview = handleFilter(frameBufferPool.getTexture(0), pendingRequest);
                    // When the pool reports flipped, buffer 0 is cleared to opaque black and its
                    // texture replaces the filter result for this frame.
                    if (isFlipped) {
                        frameBufferPool.select(0);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        preview = frameBufferPool.getTexture(0);
                    }
                }
            }

            // Encoding runs before the display pass and may make the encoder surface current,
            // which is why the display surface is made current again below.
            encodeFrame(preview, timeStampNs);
            synchronized (GL_LOCK) {
                boolean skip = skipFrame && (SystemClock.elapsedRealtime() - lastDrawTimestamp) < 16;
                if (displaySurface != null && !skip) {
                    lastFrameTime = lastDrawTimestamp = SystemClock.elapsedRealtime();
                    displaySurface.makeCurrent();
                    // The readback happens before drawPreview for this frame, on the display
                    // surface just made current.
                    if (!thumbnailRequests.isEmpty()) {
                        a4_2.n("NewRenderManager",
                                "onUpdate: process thumbnail E");
                        thumbnailRequests.poll();
                        int surfaceWidth = displaySurface.width;
                        EglCore eglCore1 = displaySurface.eglCore;
                        // A negative stored size means unknown, so the width and height are
                        // queried from EGL for this surface.
                        if (surfaceWidth < 0) {
                            EGLSurface eGLSurface = displaySurface.eglSurface;
                            int[] value = new int[1];
                            EGL14.eglQuerySurface(eglCore1.eglDisplay, eGLSurface,
                                    EGL14.EGL_WIDTH, value, 0);
                            surfaceWidth = value[0];
                        }
                        int surfaceHeight = displaySurface.height;
                        if (surfaceHeight < 0) {
                            EGLSurface eGLSurface = displaySurface.eglSurface;
                            int[] value = new int[1];
                            EGL14.eglQuerySurface(eglCore1.eglDisplay, eGLSurface,
                                    EGL14.EGL_HEIGHT, value, 0);
                            surfaceHeight = value[0];
                        }
                        ByteBuffer mPixelBuf =
                                ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4);
                        mPixelBuf.order(ByteOrder.LITTLE_ENDIAN);
                        GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA,
                                GLES20.GL_UNSIGNED_BYTE, mPixelBuf);
                        float[] matrix = GlUtils.IDENTITY_MATRIX;
                        GLES20.glGetError();
                        ((Buffer) mPixelBuf).rewind();
                        int dispatcherValue = ConfigHolder.value;
                        TaskDispatcher.instance.submit(new ImageProcessTask(this, mPixelBuf, 0));
                    }
                    // The display frame carries the camera timestamp.
                    displaySurface.setPresentationTime(timeStampNs);
                    drawPreview(preview, displayWidth, displayHeight);
                    displaySurface.swapBuffers();
                    thumbnailTime += SystemClock.elapsedRealtime() - lastFrameTime;
                    thumbnailCount++;
                }
            }
        }
        frameCount++;
        totalDrawTime += (SystemClock.elapsedRealtime() - t0);
        // Every 300 frames FPS is logged and the frame and draw-time counters restart at 0.
        if (frameCount % 300 == 0) {
            Objects.toString(frameBufferPool);
            Logger2.printFps();
            Logger2.printFps();
            frameCount = 0;
            totalDrawTime = 0;
        }
        if (recordingEnabled) {
            synchronized (GL_LOCK) {
                int texture = outputTexture;
                FilterRequest request = pendingRequest;
                // The recorder gets the processed texture only when a non-zero filter kind,
                // sticker or reshape is active. Example: a capture-only frame took the offscreen
                // path, yet the recorder still receives the camera texture with the camera
                // transform.
                boolean isHw = (request != null && request.kind != 0)
                        || stickerEnabled
                        || transformEnabled;
                texture = isHw ? preview : texture;
                recorder.onRenderFrame(isHw, texture, (float[]) cameraFilter.transform,
                        glHandler, timeStampNs);
            }
        }
    }

    /**
     * Draws the frame into the encoder surface when an encoder context, source and recording
     * recorder exist. It returns early otherwise and leaves the encoder surface current when it
     * draws.
     */
    public final void encodeFrame(int preview, long timeStampNs) {
        synchronized (ENCODER_LOCK) {
            if (encoderBuffers == null) {
                return;
            }
            synchronized (ENCODER_LOCK) {
                if (encoderSource == null || encoderBuffers == null) {
                    return;
                }

                encodeCount++;
                lastFrameTime = SystemClock.elapsedRealtime();
                SimpleRecorder recoder = encoderSource.recorder;
                // While recording, lastVideoDts takes the frame time and lastAudioPts counts
                // frames. On the first frame lastVideoPts is set to elapsed milliseconds and the
                // counter restarts at 0.
                if (recoder.recording) {
                    recoder.lastVideoDts = timeStampNs;
                    recoder.lastAudioPts++;
                    if (recoder.lastVideoPts == 0) {
                        recoder.lastVideoPts = SystemClock.elapsedRealtime();
                        recoder.lastAudioPts = 0;
                    }
                }
                // Any audioBitrate other than 129 encodes every frame. With 129 only frames whose
                // counter is a multiple of frameIndex are encoded; for example, frameIndex 3
                // encodes counts 0, 3, 6.
                if (recoder.recording && (recoder.audioBitrate == 130
                        || (recoder.audioBitrate != 129
                        || recoder.lastAudioPts % recoder.frameIndex == 0))) {
                    synchronized (GL_LOCK) {
                        encoderBuffers.makeCurrent();
                        long presentationTime;
                        // For 130 and 129 the presentation time advances by startTime per encoded
                        // frame from lastAudioDts. For example, startTime 40 gives 40, 80, 120.
                        // Other values use the camera timestamp.
                        if (recoder.audioBitrate == 130) {
                            presentationTime = recoder.lastAudioDts + recoder.startTime;
                            recoder.lastAudioDts = presentationTime;
                        } else if (recoder.audioBitrate == 129) {
                            presentationTime = recoder.lastAudioDts + recoder.startTime;
                            recoder.lastAudioDts = presentationTime;
                        } else {
                            presentationTime = recoder.lastVideoDts;
                        }
                        encoderBuffers.setPresentationTime(presentationTime);
                        // recoder.retryCount and recoder.encodeFlags are passed as the viewport
                        // width and height.
                        drawFilteredPreview(preview, recoder.retryCount, recoder.encodeFlags);
                        encoderBuffers.swapBuffers();
                        sampledFrameCount++;
                    }
                    encodeTime += (SystemClock.elapsedRealtime() - lastFrameTime);
                    return;
                }
                // Reached only for frames that were not encoded.
                if (sampledFrameCount % 30 == 0) {
                    Log.w("NewRenderManager", "skip 30 frames " + timeStampNs);
                }
            }
        }
    }

    /**
     * Queues one capture; the next frame takes the offscreen path because the queue is non-empty,
     * but pixels are read only if captureSink is set.
     */
    public final void requestCapture() {
        synchronized (captureRequests) {
            captureRequests.add(new CaptureRequest(1));
            a4_2.n("NewRenderManager", "requestCapture: pictureRequest = " + captureRequests);
        }
    }

    /**
     * Only logs, then acquires and releases GL_LOCK, so it returns after any draw holding that
     * lock has finished.
     */
    public final void clearFrameFlag() {
        a4_2.n("NewRenderManager",
                       "setClearFrame: clearFrame = false, isClearFrame = false");
        synchronized (GL_LOCK) {
        }
    }

    /**
     * Removes the texture output registered for this SurfaceTexture object, messaging the render
     * thread first.
     */
    public final void removeOutputSource(SurfaceTexture s) {
        RenderTask secTask = null;
        for (RenderTask task : outputSources) {
            if (task instanceof TextureTask && ((TextureTask) task).surfaceTexture == s) {
                secTask = task;
                break;
            }
        }
        if (secTask != null) {
            // Message 23 is sent, and waited for, only when a match exists; removing null from the
            // set does nothing.
            sendSyncMessage(glHandler.obtainMessage(23, secTask));
        }
        outputSources.remove(secTask);
        // Cleared on every call, whether or not a texture task matched, so encodeFrame returns
        // early until an encoder source is appended again.
        encoderSource = null;
    }

    /**
     * Sends the message to the render handler and blocks until the handler's frame semaphore
     * yields a permit. arg1 is set to Integer.MIN_VALUE before sending. If the wait is
     * interrupted, it logs and returns without waiting.
     */
    public final void sendSyncMessage(Message msg) {
        a4_2.n("NewRenderManager", "glSyncMessage: E msg = " + msg);
        msg.arg1 = Integer.MIN_VALUE;
        msg.arg2 = 0;
        msg.sendToTarget();
        RenderHandler handler = glHandler;
        SystemClock.elapsedRealtime();

        try {
            handler.frameSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        a4_2.n("NewRenderManager", "glSyncMessage: X");
    }

    /**
     * Acquires and releases the Logger2 class monitor, so it returns only after any current holder
     * of that monitor releases it.
     */
    public final void syncLogger() {
        synchronized (Logger2.class) {

        }
    }

    /**
     * Uses the same monitor as setFilterParams and drawPreview, so new landmarks are not applied
     * while a locked preview draw is in progress.
     */
    public final void setTransformMatrix(float[] landmarks) {
        synchronized (this) {
            if (transformFilter != null) {
                transformFilter.setLandmarks(landmarks);
            }
        }
    }

    /**
     * The mode is not changed on the caller thread; a runnable carrying it is posted to the render
     * thread.
     */
    public final void switchFilterMode(int state) {
        a4_2.n("NewRenderManager",
                "switchFilterMode: filterMode = " + state);
        glHandler.post(new com.google.android.material.datepicker.k(state, 10, this));
    }

    /**
     * Runs on the render thread when currentMode changes, and needs stickerFilter to exist. Mode
     * 128 stops playback and disables the sticker stage; any other mode starts the player if
     * playing but not ready, then enables the stage.
     */
    public final void updateFilterState() {
        if (currentMode == 128) {
            stickerEnabled = false;
            stickerFilter.stopPlayback();
        } else {
            DispatchTask helper = HelperHolder.helper;
            // If start throws, playerReady stays false, so the next mode change tries again.
            if (stickerFilter.playing && !stickerFilter.playerReady) {
                try {
                    stickerFilter.mediaPlayer.start();
                    stickerFilter.playerReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (Logger2.class) { }
            }
            stickerEnabled = true;
        }
    }

    /**
     * Frees filters, the camera SurfaceTexture, the camera texture and tracking buffers; since it
     * deletes GL objects it belongs on a thread with the render context current.
     */
    public final void release() {
        synchronized (Logger2.class) { }
        if (cameraFilter != null) {
            cameraFilter.release();
            cameraFilter = null;
        }
        if (previewFilter != null) {
            previewFilter.release();
            previewFilter = null;
        }
        if (stickerFilter != null) {
            stickerFilter.release();
            stickerFilter = null;
        }
        if (transformFilter != null) {
            transformFilter.release();
            transformFilter = null;
        }
        if (lutFilter != null) {
            lutFilter.release();
        }
        if (lookupFilter != null) {
            lookupFilter.release();
            lookupFilter = null;
        }
        if (grayFilter != null) {
            grayFilter.release();
            grayFilter = null;
        }

        if (beautyFilter != null) {
            beautyFilter.release();
        }

        if (frameBufferPool != null) {
            frameBufferPool.release();
        }

        // Release the camera surface texture.
        try {
            // The camera image is released, detached from the GL context, then released itself; an
            // exception here is swallowed so the remaining cleanup still runs.
            if (cameraTexture != null) {
                cameraTexture.releaseTexImage();
                cameraTexture.detachFromGLContext();
                cameraTexture.release();
            }
            cameraTexture = null;
        } catch (Exception ignored) {
        }
        if (outputTexture > 0) {
            GlUtils.deleteTexture(outputTexture);
            outputTexture = 0;
        }
        if (directInput != null) {
            directInput.release();
        }
        if (trackFilter != null) {
            trackFilter.releaseBuffers();
            trackFilter.release();
            trackFilter = null;
        }
    }

    /**
     * Creates the encoder context sharing sharedCore's EGL context, so textures drawn on the
     * render thread can be sampled when drawing to the encoder surface.
     */
    public final void createEncoderEglContext(EglCore sharedCore, SurfaceTask secondarySource) {
        if (secondarySource instanceof SurfaceTask) {
            synchronized (ENCODER_LOCK) {
                // Only one encoder context and surface exist at a time; a call while they exist
                // keeps them and just resets the counters below.
                if (encoderBuffers == null) {
                    encoderEglCore = new EglCore(sharedCore.eglContext, 3);
                    encoderBuffers = new EglWindowSurface(encoderEglCore,
                            secondarySource.surface);
                }
            }
            encodeCount = 1;
            encodeTime = 0;
        }
    }

    /**
     * Called by the SurfaceTexture for each new camera frame. It forwards the timestamp to the
     * render handler only when that handler has a display.
     */
    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (GL_LOCK) {
            try {
                RenderHandler handler = glHandler;
                if (handler.display != null) {
                    handler.postTimestamp(surfaceTexture.getTimestamp());
                }
                sampledFrameCount++;
                if (lastTimestamp > 0) {
                    // Nanoseconds divided by 1e6 give milliseconds; a gap of 5000 ms or more logs
                    // FPS and restarts the sample count.
                    double delta = (SystemClock.elapsedRealtimeNanos() - lastFpsTime) / 1e6;
                    if (delta >= 5000) {
                        surfaceTexture.getTimestamp();
                        Logger2.printFps();
                        lastFpsTime = SystemClock.elapsedRealtimeNanos();
                        sampledFrameCount = 0;
                    }
                }
                // Stored only after the first callback, so FPS sampling begins from the second
                // callback onward.
                lastTimestamp = surfaceTexture.getTimestamp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
