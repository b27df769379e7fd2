/*
 * Declares the operations a camera backend offers to its callers: opening, resuming and closing
 * the camera, preview and recording, switching lenses, and tuning zoom, flash, exposure, white
 * balance and focus. It also covers binding an activity, a presenter and various callbacks, and
 * listing the supported preview, picture and video sizes. Only focusArea has a body, and it is
 * built from two of the abstract setters. Nothing in the interface says in what order the other
 * calls must come.
 */
package com.calvetec.camera2.camera;

import android.graphics.SurfaceTexture;
import android.util.Range;
import android.view.Surface;

import androidx.compose.foundation.text.selection.t_2;
import surface.SurfaceCallback;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraCallbackHandler;
import com.calvetec.camera2.bean.CameraMode;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.camera2.camera.features.AWBMode;
import com.calvetec.camera2.impl.CameraPresenter;

import java.util.ArrayList;

public interface CameraControl {

    /**
     * attachPresenter, registerPresenter and setPresenter all take a CameraPresenter; their
     * signatures alone do not tell them apart.
     */
    void attachPresenter(CameraPresenter cameraPresenter);

    void bindActivity(CameraActivityKt cameraActivityKt);

    void closeCamera();

    FlashMode cycleFlashMode(FlashMode flashMode);

    void flushBuffers();

    /**
     * Range is a raw type here, so the compiler does not check its bound type and callers must
     * cast the bounds themselves.
     */
    Range getFpsRange();

    CameraExposureCompensation getCaptureController();

    FlashMode getFlashMode();

    float getMaxZoom();

    /**
     * These size lists are raw ArrayLists; the element type is not fixed by the signature, so each
     * element must be cast when read.
     */
    ArrayList getPictureSizes();

    CustomSize getPreviewSize();

    ArrayList getPreviewSizes();

    int getSensorOrientation();

    int getState();

    ArrayList getVideoSizes();

    float getZoom();

    float getZoomLevel();

    boolean isAutoFocusSupported();

    boolean isCameraOpen();

    boolean isFlashAvailable();

    boolean isFrontFacing();

    boolean isInitialized();

    boolean isRecording();

    boolean isSizeSupported(CustomSize customSize);

    boolean isTorchOn();

    void prepareRecorder();

    void registerPresenter(CameraPresenter cameraPresenter);

    void release();

    void resetZoom();

    void resumeCamera();

    void setActivityCallback(CameraCallbackHandler cameraCallbackHandler);

    void setCameraId(int cameraId);

    void setCaptureListener(CameraSettings cameraFeature);

    void setDisplayRotation(int rotation);

    void setExposureCompensation(float value);

    void setExposureIndex(int index);

    void setFocusDistance(float distance);

    void setFrameRate(int frameRate);

    void setJpegQuality(int quality);

    void setMeteringPoint(float x, float y);

    void setMode(CameraMode cameraMode);

    void setPreviewSize(int width, int height);

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setPresenter(CameraPresenter cameraPresenter);

    void setRecordCallback(app.camera4.CameraConfig cameraCallback);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setTouchListener(t_2 touchListener);

    void setVideoSize(int width, int height);

    void setWhiteBalance(AWBMode awbMode);

    void setZoom(float zoom);

    void startCapture(Surface surface, boolean enabled, SurfaceCallback surfaceCallback);

    void startPreview();

    void startRecording();

    void stopRecording();

    void switchCamera();

    void unbindActivity(CameraActivityKt cameraActivityKt);

    void unregisterPresenter(CameraPresenter cameraPresenter);

    CameraSettings getCameraSettings();

    void setFocusPoint(float x, float y);

    /** Focuses (and meters) on a point given as a fraction of the preview. */
    default void focusArea(float x, float y) {
        // Focus is set before metering; an implementation that overrides neither setter receives
        // both calls with the same x and y, in this order.
        setFocusPoint(x, y);
        setMeteringPoint(x, y);
    }
}
