/*
 * Wraps a native vision library. Camera frames are copied into reusable Java arrays under
 * imageSyncLock and handed to VelronorNative. Per-feature notify methods then post work to
 * background HandlerThreads: face, gesture, object, and one thread shared by person detection and
 * person tracking. A feature's setOpen method must run first; it starts that thread lazily, and
 * until then its notify calls post nothing. While a handler's busy flag is set, further notifies
 * for it skip the frame. Results reach callers through the volatile listener fields, and init
 * creates the native handle that release later frees.
 */
package com.velronor.visionsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.HandlerThread;
import android.util.Log;

import com.velronor.VelronorNative;
import com.velronor.visionsdk.core.TrackInfoEx;
import com.velronor.visionsdk.core.TrackerInfo;
import com.velronor.visionsdk.core.VisionConfig;
import com.velronor.visionsdk.input.GLDirectInput;
import com.velronor.visionsdk.utils.VisionUtils;

import java.io.File;
import java.nio.ByteBuffer;

import app.vision.ActionCallback;
import app.vision.BleScanTimerTask;
import app.vision.CompletionCallback;
import app.vision.CutoutHelper;
import app.vision.DataQueue;
import app.vision.VisionHandler;

/**
 * SDK使用帮助类
 */

public class VisionHelper {
    private static final String TAG = "VisionHelper";

    /**
     * Asset subfolder prefixed to the gesture model names in setGestureModel(Context, int,
     * boolean), giving paths such as "models/hand_1.model".
     */
    private final static String MODEL_DIR = "models/";
    private final static String DIR_VISION = ".vision";

    /**
     * Model pair used for any feature other than 34; the gd_v2 pair below is used only when
     * feature is 34.
     */
    private final static String GESTURE_MODEL_NAME = "hand_1.model";
    private final static String GESTURE_EXMODEL_NAME = "hand_ex_1.model";
    private final static String GESTURE2_MODEL_NAME = "gd_v2.model";
    private final static String GESTURE2_EXMODEL_NAME = "gd_ex_v2.model";

    /**
     * Listeners are volatile so a worker thread sees the latest assignment. Readers copy a
     * listener into a local before the null check, as dispatchTrackerInfo does, so a concurrent
     * reset to null cannot slip in between the check and the call.
     */
    public volatile BleScanTimerTask onPersonTrackListener;
    public volatile ActionCallback onPersonDetectListener;
    public volatile DataQueue onGestureDetectListener;
    public volatile CompletionCallback onObjectTrackListener;
    public volatile CutoutHelper onFaceDetectListener;

    /**
     * Feature switches, written by the setOpen methods and read by the notify methods. A notify
     * posts work only while its flag is true.
     */
    public boolean isOpenFace;
    public boolean isOpenObject;
    public boolean isOpenGesture;
    public boolean isOpenPerson;
    public boolean isOpenPersonSot;

    private Context context;

    /**
     * One thread and handler per feature, created on the first setOpen(true). personTrackThread
     * serves both setOpenPerson and setOpenPersonSot.
     */
    private HandlerThread faceDetectThread;
    private HandlerThread personTrackThread;
    private HandlerThread objectTrackThread;
    private HandlerThread gestureDetectThread;
    private VisionHandler faceDetectHandler;
    private VisionHandler personTrackHandler;
    private VisionHandler objectTrackHandler;
    private VisionHandler gestureDetectHandler;

    /**
     * Heap buffer reused across updateBitmap calls and reallocated only when the bitmap byte count
     * changes. Because it comes from allocate, array() is available for the native call.
     */
    private ByteBuffer argbByteBuffer;

    /**
     * Plane copies for updateImage. The length fields record each array's size, so an array is
     * reallocated only when its plane size changes.
     */
    private byte[] yByteArray, uByteArray, vByteArray;
    private int yLength = 0, uLength = 0, vLength = 0;

    /**
     * Native handle returned by nativeInit. Zero means there is nothing to release, so release
     * frees it at most once per init.
     */
    private long jniHandler = 0;
    private long faceDetectCount, faceDetectTimeSum, faceDetectTimeSumAvg;

    /**
     * Guards every frame input, model change and init/release, so the native side never receives a
     * frame while models or the handle are being swapped.
     */
    private final Object imageSyncLock = new Object();
    public final Object faceSyncLock = new Object();
    public final Object gestureSyncLock = new Object();
    public final Object personSyncLock = new Object();

    /**
     * When true, enables the extra debug log lines in the cache path and person notify methods.
     */
    public static boolean DEBUG = false;

    public VisionHelper() {
        this.context = null;
        this.isOpenFace = false;
        this.isOpenObject = false;
        // Starts as true, so notifyObjectTrack posts nothing until setObjectSelecting(false) is
        // called.
        this.isObjectSelecting = true;
        this.isOpenGesture = false;
        this.isOpenPerson = false;
        this.isOpenPersonSot = false;
    }

    public VisionHelper(Context context) {
        this.isOpenFace = false;
        this.isOpenObject = false;
        this.isObjectSelecting = true;
        this.isOpenGesture = false;
        this.isOpenPerson = false;
        this.isOpenPersonSot = false;
        this.context = context;
    }

    private AssetManager getAssetManager() {
        return context != null ? context.getAssets() : null;
    }

    /**
     * Returns the absolute path of a ".vision" folder under the app cache dir, creating it if
     * needed. The path is returned even if mkdirs fails, and the result is null when no Context is
     * set.
     */
    private String getVisionCachePath() {
        if (context != null) {
            File cache = new File(context.getCacheDir(), DIR_VISION);
            boolean hasVisionDir = cache.exists() && cache.isDirectory();
            if (!hasVisionDir) {
                boolean result = cache.mkdirs();
                if (result && DEBUG) {
                    Log.d(TAG, "getVisionCachePath: make cache directory.");
                }
            }
            return cache.getAbsolutePath();
        }
        return null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init() {
        synchronized (imageSyncLock) {
            // Needs a Context set through the constructor or setContext. The returned handle
            // decides whether release calls nativeRelease.
            jniHandler = nativeInit(context);
            Log.d(TAG, "init: " + jniHandler);
        }
    }

    public void loadModels(int type, String... models) {
        synchronized (imageSyncLock) {
            nativeSetModels(type, models);
        }
    }

    public void notifyFaceDetect(VisionConfig visionConfig){
        // While the handler is still busy with an earlier message, this frame is dropped for face
        // detection rather than queued. That keeps the queue at most one message deep per feature.
        if(faceDetectHandler!=null&&!faceDetectHandler.busy){
            if (isOpenFace){
                faceDetectHandler.busy = true;
                // Message code 1 carries the config to the face thread. busy is set before
                // sending, and these notify methods never clear it; only setOpenFace(false) does
                // so here.
                faceDetectHandler.obtainMessage(1, visionConfig).sendToTarget();
            }
        }
    }

    public void notifyObjectTrack(VisionConfig visionConfig){
        if(objectTrackHandler!=null && !objectTrackHandler.busy) {
            // Object frames are also withheld while isObjectSelecting is true. setOpenObject sets
            // it back to true on every call.
            if (isOpenObject && !isObjectSelecting) {
                objectTrackHandler.busy = true;
                objectTrackHandler.obtainMessage(2, visionConfig).sendToTarget();
            }
        }
    }

    public void notifyPersonTrack(VisionConfig visionConfig){
        // Person track and person detect share personTrackHandler and its single busy flag. While
        // one of them has work pending, a frame for the other is skipped too.
        if(personTrackHandler!=null && !personTrackHandler.busy) {
            if (isOpenPersonSot) {
                if(DEBUG)
                Log.d(TAG, "notifyPersonTrack: "+ visionConfig);
                personTrackHandler.busy = true;
                personTrackHandler.obtainMessage(4, visionConfig).sendToTarget();
            }
        }
    }

    public void notifyPersonDetect(VisionConfig visionConfig){
        if(personTrackHandler!=null && !personTrackHandler.busy) {
            if (isOpenPerson) {
                if(DEBUG)
                Log.d(TAG, "notifyPersonDetect: "+ visionConfig);
                personTrackHandler.busy = true;
                personTrackHandler.obtainMessage(5, visionConfig).sendToTarget();
            }
        }
    }

    public void notifyGestureDetect(VisionConfig visionConfig){
        if(gestureDetectHandler!=null && !gestureDetectHandler.busy){
            if (isOpenGesture){
                gestureDetectHandler.busy = true;
                gestureDetectHandler.obtainMessage(3, visionConfig).sendToTarget();
            }
        }
    }

    /**
     * Used after a frame is copied in. It covers face, gesture, object and person tracking; person
     * detection is posted only through notifyPersonDetect.
     */
    private void notifyDetections(VisionConfig visionConfig){
        notifyFaceDetect(visionConfig);
        notifyGestureDetect(visionConfig);
        notifyObjectTrack(visionConfig);
        notifyPersonTrack(visionConfig);
    }

    /**
     * Returns the handler's averageFps field despite the method name. The result is 0 if the face
     * thread was never opened.
     */
    public long  getFaceDetectTimeSumAvg() {
        return faceDetectHandler!=null? faceDetectHandler.averageFps: 0;
    }

    public long  getGestureDetectTimeSumAvg() {
        return gestureDetectHandler!=null? gestureDetectHandler.averageFps: 0;
    }

    public long  getObjectDetectTimeSumAvg() {
        return objectTrackHandler!=null? objectTrackHandler.averageFps: 0;
    }

    public long  getPersonTrackTimeSumAvg() {
        return personTrackHandler!=null? personTrackHandler.averageFps: 0;
    }


    /**
     * Synchronized so two callers cannot both see a null thread and start two. Turning a feature
     * off keeps its thread alive but clears its queue and busy flag, so the next
     * setOpenGesture(true) reuses it.
     */
    public synchronized void setOpenGesture(boolean openGesture) {
        if (openGesture){
            if (gestureDetectThread==null){
                gestureDetectThread = new HandlerThread("GestureDetectThread");
                gestureDetectThread.start();
                gestureDetectHandler = new VisionHandler(this, gestureDetectThread.getLooper());
            }
            this.isOpenGesture = true;
        }else {
            this.isOpenGesture = false;
            if (gestureDetectHandler!=null){
                gestureDetectHandler.removeCallbacksAndMessages(null);
                gestureDetectHandler.busy = false;
            }
        }
    }

    public synchronized void setOpenObject(boolean openObject) {
        // Any open or close puts object tracking back into selecting mode. Tracking resumes only
        // after setObjectSelecting(false).
        isObjectSelecting = true;
        if (openObject){
            if (objectTrackThread == null){
                objectTrackThread = new HandlerThread("ObjectTrackThread");
                objectTrackThread.start();
                objectTrackHandler = new VisionHandler(this, objectTrackThread.getLooper());
            }
            this.isOpenObject = true;
        }else {
            this.isOpenObject = false;
            if (objectTrackHandler!=null){
                objectTrackHandler.removeCallbacksAndMessages(null);
                objectTrackHandler.busy = false;
            }
        }
    }

    public synchronized void setOpenPerson(boolean openPerson) {
        if (openPerson){
            if (personTrackThread == null){
                personTrackThread = new HandlerThread("PersonTrackThread");
                personTrackThread.start();
                personTrackHandler = new VisionHandler(this, personTrackThread.getLooper());
            }
            this.isOpenPerson = true;
        }else {
            this.isOpenPerson = false;
            if (personTrackHandler!=null){
                // This clears the shared person queue, including person-tracking messages posted
                // by notifyPersonTrack, even while isOpenPersonSot stays true.
                personTrackHandler.removeCallbacksAndMessages(null);
                personTrackHandler.busy = false;
            }
        }
    }

    public synchronized void setOpenPersonSot(boolean openPerson) {
        if (openPerson){
            if (personTrackThread == null){
                personTrackThread = new HandlerThread("PersonTrackThread");
                personTrackThread.start();
                personTrackHandler = new VisionHandler(this, personTrackThread.getLooper());
            }
            this.isOpenPersonSot = true;
        }else {
            this.isOpenPersonSot = false;
            // As in setOpenPerson, this clears the whole shared queue and busy flag, so pending
            // person-detection work is dropped as well.
            if (personTrackHandler!=null){
                personTrackHandler.removeCallbacksAndMessages(null);
                personTrackHandler.busy = false;
            }
        }
    }

    public synchronized void setOpenFace(boolean openFace) {
        if (openFace){
            if (faceDetectThread==null){
                faceDetectThread = new HandlerThread("FaceDetectThread");
                faceDetectThread.start();
                faceDetectHandler = new VisionHandler(this, faceDetectThread.getLooper());
            }
            this.isOpenFace = true;
        }else {
            this.isOpenFace = false;
            if (faceDetectHandler!=null){
                faceDetectHandler.removeCallbacksAndMessages(null);
                faceDetectHandler.busy = false;
            }
        }
    }

    private boolean isObjectSelecting;

    public boolean isObjectSelecting() {
        return isObjectSelecting;
    }

    public void setObjectSelecting(boolean objectSelecting) {
        isObjectSelecting = objectSelecting;
    }

    public boolean isOpenFace() {
        return isOpenFace;
    }

    public boolean isOpenObject() {
        return isOpenObject;
    }

    public void setOnObjectTrackListener(CompletionCallback onObjectTrackListener) {
        this.onObjectTrackListener = onObjectTrackListener;
    }

    public boolean isOpenGesture() {
        return isOpenGesture;
    }

    public boolean isOpenPerson() {
        return isOpenPerson;
    }

    public boolean isOpenPersonSot() {
        return isOpenPersonSot;
    }

    public void release(){
        Log.d(TAG, "release: " + this.jniHandler);
        // Switching every feature off first clears all queues. That way quitSafely only has to let
        // messages already due finish before the joins return.
        setObjectSelecting(true);
        setOpenFace(false);
        setOpenObject(false);
        setOpenPerson(false);
        setOpenPersonSot(false);
        setOpenGesture(false);
        // Threads are joined before the native handle is freed, so no worker is still inside a
        // native call when nativeRelease runs.
        quitAndJoin(faceDetectThread);
        faceDetectThread = null;
        quitAndJoin(objectTrackThread);
        objectTrackThread = null;
        quitAndJoin(personTrackThread);
        personTrackThread = null;
        quitAndJoin(gestureDetectThread);
        gestureDetectThread = null;
        synchronized (imageSyncLock) {
            if (jniHandler != 0){
                nativeRelease();
                jniHandler = 0;
            }
        }
    }

    /**
     * quitSafely lets messages already due run, then stops the looper. Joining is skipped when
     * called on that same thread, because a thread joining itself would wait forever. An interrupt
     * during the join is recorded again on the caller's thread instead of being swallowed.
     */
    private static void quitAndJoin(HandlerThread thread) {
        if (thread == null) return;
        thread.quitSafely();
        if (thread == Thread.currentThread()) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setOnGestureDetectListener(DataQueue onGestureDetectListener) {
        synchronized (gestureSyncLock){
            this.onGestureDetectListener = onGestureDetectListener;
        }
    }

    public void setOnPersonDetectListener(ActionCallback onPersonDetectListener) {
        synchronized (personSyncLock){
            this.onPersonDetectListener = onPersonDetectListener;
        }
    }

    public void setOnFaceDetectListener(CutoutHelper onFaceDetectListener) {
        synchronized (faceSyncLock){
            this.onFaceDetectListener = onFaceDetectListener;
        }
    }

    public void setOnPersonTrackListener(BleScanTimerTask onPersonTrackListener) {
        synchronized (faceSyncLock){
            this.onPersonTrackListener = onPersonTrackListener;
        }
    }

    /** Hands one tracker result to the track listener of the mode that is open. */
    public static void dispatchTrackerInfo(VisionHelper helper, TrackerInfo info) {
        // isOpenPersonSot wins when both modes are open. For example, with SOT and object both on,
        // only onPersonTracked is called.
        if (helper.isOpenPersonSot) {
            BleScanTimerTask personListener = helper.onPersonTrackListener;
            if (personListener != null) {
                personListener.onPersonTracked(info);
            }
        } else if (helper.isOpenObject) {
            CompletionCallback objectListener = helper.onObjectTrackListener;
            if (objectListener != null) {
                objectListener.onObjectTracked(info);
            }
        }
    }

    /** Body of the stop posted by stopTrack, for VisionTask kind 0. */
    public static void runStopTrack(VisionHelper helper) {
        helper.nativeCallTrack(0, null, null);
    }

    /** Body of the reset posted by setTrackingMaxTarget, for VisionTask kind 1. */
    public static void runSetTrackingMaxTarget(VisionHelper helper) {
        VelronorNative.resetPersonTrackMaxTarget(helper);
    }

    public void setTrackingMaxTarget(){
        if (personTrackHandler != null){
            // Posted to the person thread so the reset runs after person work already queued.
            // Nothing happens if that thread was never opened.
            personTrackHandler.post(() -> VelronorNative.resetPersonTrackMaxTarget(VisionHelper.this));
        }
    }

    public void initTrack(VisionConfig visionConfig, TrackerInfo trackerInfo){
        if (objectTrackHandler != null) {
            // Runs on the object thread, behind any queued track messages. status is set to 1
            // there, just before the native call reads the info.
            objectTrackHandler.post(() ->{
                trackerInfo.status = 1;
                nativeCallTrack(0, null, trackerInfo);
            });
        }
    }

    public void setTrackMode(int trackMode){
        VelronorNative.callSetTrackMode(this, trackMode);
    }

    public void stopTrack(){
        if (objectTrackHandler != null){
            // Drops queued object frames and clears busy so the next notifyObjectTrack can post.
            // It then queues the native stop, with mode 0 and null config and info, as the next
            // task on the object thread.
            objectTrackHandler.removeCallbacksAndMessages(null);
            objectTrackHandler.busy = false;
            objectTrackHandler.post(() -> nativeCallTrack(0, null, null));
        }
    }

    public void updateBitmap(Bitmap bitmap, VisionConfig visionConfig) {
        try {
            synchronized (imageSyncLock) {
                // A null or recycled bitmap is skipped without touching the native side.
                if (bitmap == null || bitmap.isRecycled()) return;

                int size = bitmap.getByteCount();
                if (argbByteBuffer == null || argbByteBuffer.capacity() != size)
                    argbByteBuffer = ByteBuffer.allocate(size);
                // copyPixelsToBuffer writes from the current position and advances it. Without the
                // rewind, a reused buffer would start full and the copy would throw.
                argbByteBuffer.position(0);
                bitmap.copyPixelsToBuffer(argbByteBuffer);
                VelronorNative.visionInputBitmap(this, visionConfig, argbByteBuffer.array());
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public void updateImage(Image image, VisionConfig visionConfig) {
        try {
            synchronized (imageSyncLock) {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer yBuffer = planes[0].getBuffer();
                int yRowStride = planes[0].getRowStride();
                int yPixelStride = planes[0].getPixelStride();
                ByteBuffer uBuffer = planes[1].getBuffer();
                int uRowStride = planes[1].getRowStride();
                int uPixelStride = planes[1].getPixelStride();
                ByteBuffer vBuffer = planes[2].getBuffer();
                int vRowStride = planes[2].getRowStride();
                int vPixelStride = planes[2].getPixelStride();

                // Each plane length is rounded up to even before sizing its array. For example,
                // 1001 remaining bytes give a 1002-byte array, of which only the first 1001 are
                // filled.
                int yLength = (yBuffer.remaining() % 2) == 0 ? yBuffer.remaining() : yBuffer.remaining() + 1;
                if (this.yLength != yLength) {
                    this.yLength = yLength;
                    yByteArray = new byte[this.yLength];
                }

                int uLength = (uBuffer.remaining() % 2) == 0 ? uBuffer.remaining() : uBuffer.remaining() + 1;
                if (this.uLength != uLength) {
                    this.uLength = uLength;
                    uByteArray = new byte[this.uLength];
                }

                int vLength = (vBuffer.remaining() % 2) == 0 ? vBuffer.remaining() : vBuffer.remaining() + 1;
                if (this.vLength != vLength) {
                    this.vLength = vLength;
                    vByteArray = new byte[this.vLength];
                }

                // Copies only the bytes remaining in each plane. The strides read above are passed
                // along so the native side can walk rows and pixels in these copies.
                yBuffer.get(yByteArray, 0, yBuffer.remaining());
                uBuffer.get(uByteArray, 0, uBuffer.remaining());
                vBuffer.get(vByteArray, 0, vBuffer.remaining());

                VelronorNative.visionInputSafe(this, visionConfig,
                        yByteArray, yRowStride, yPixelStride,
                        uByteArray, uRowStride, uPixelStride,
                        vByteArray, vRowStride, vPixelStride);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public void updateImageSafeAndNotify(Image image, VisionConfig visionConfig){
        // The frame is copied before notifying, so the posted work sees this frame's data.
        updateImage(image, visionConfig);

        //notify
        notifyDetections(visionConfig);
    }

    public void updatePixelBuffer(byte[] buffer,VisionConfig visionConfig){
        // A null buffer is ignored. Like updateImage, this path takes imageSyncLock.
        if(buffer!=null)
            synchronized (imageSyncLock) {
                VelronorNative.visionInputSafeV2(this, visionConfig,buffer);
            }
    }

    /**
     * Sets all four model paths in one native call under imageSyncLock.
     */
    @Deprecated
    public void setModels(String modelPath, String gestureMainPath, String gestureExPath, String personTrackingPath){
        synchronized (imageSyncLock) {
            VelronorNative.setVisionModel(this, modelPath, gestureMainPath, gestureExPath, personTrackingPath);
        }
    }

    public void setGestureModel(String modelPath, String gestureModelPath){
        synchronized (imageSyncLock) {
            // Passes feature 32 for a caller-supplied model pair.
            VelronorNative.setVisionModels(this, 32, modelPath, gestureModelPath);
        }
    }

    public void setGestureModel(Context context, int feature, boolean isBackCamera) {
        String mainModel = null;
        String exModel = null;
        try {
            final File filesDir = context.getFilesDir();
            // Feature 34 selects the gd_v2 model pair. Any other value selects the hand_1 pair.
            if (feature==34){
                File mainPathFile = VisionUtils.getAssetsFile(context, filesDir, MODEL_DIR + GESTURE2_MODEL_NAME);
                File exFile = VisionUtils.getAssetsFile(context, filesDir, MODEL_DIR + GESTURE2_EXMODEL_NAME);
                mainModel = mainPathFile.getAbsolutePath();
                exModel = exFile.getAbsolutePath();
            }else {
                File mainPathFile = VisionUtils.getAssetsFile(context, filesDir, MODEL_DIR + GESTURE_MODEL_NAME);
                File exFile = VisionUtils.getAssetsFile(context, filesDir, MODEL_DIR + GESTURE_EXMODEL_NAME);
                mainModel = mainPathFile.getAbsolutePath();
                exModel = exFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Models are set only if both paths resolved. If either lookup threw, at least one path
        // stays null and nothing is sent to the native side.
        if (mainModel != null && exModel != null){
            synchronized (imageSyncLock) {
                VelronorNative.setVisionModels(this, feature, mainModel, exModel);
            }
        }
    }

    public void setFaceLandmark(boolean isFaceLandmark) {
        synchronized (imageSyncLock) {
            VelronorNative.callSetFaceLandmark(this, isFaceLandmark);
        }
    }

    public native void bindGLDirectInput(GLDirectInput glDirectInput);

    private native long nativeInit(Context context);
    private native void nativeRelease();

    private native int nativeSetModels(int type, String... models);

    public native void nativeGetInputFrame(Bitmap bitmap);
    public native void  nativeEnableFeatures(int... features);
    public native void  nativeSetValueFeatures(int type, float value);

    public native void nativeUpdateVisionConfig(VisionConfig visionConfig);

    /**
     * Called with mode 0 both to start tracking, with a TrackerInfo, and to stop it, with null
     * arguments.
     */
    public native void nativeCallTrack(int trackMode, VisionConfig visionConfig, TrackerInfo info);

    public native void nativeResetTrackRect(float trackX, float trackY, float trackW, float trackH);

    public final native void nativeGetTrackInfoDetail(TrackInfoEx trackInfo);

    static {
        // A load failure is logged, not rethrown, so the class still initializes. Any native
        // method then throws UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("jni-velronor");
        } catch (Throwable e) {
            Log.e(TAG, "static initializer: ", e);
        }
    }

}
