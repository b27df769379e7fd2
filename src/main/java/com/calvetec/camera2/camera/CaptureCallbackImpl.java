/*
 * Capture callback for a Camera2Loader session whose behaviour depends on a mode fixed at
 * construction. In mode 0, a completed capture runs the focus-unlock step. previewCallback is told
 * the capture is unavailable when CameraConstants.zoomIndex is positive or any of the loader's
 * paused, shutterSound or torchOn flags is set. Then one request carries CONTROL_AF_TRIGGER 2
 * (cancel), the trigger returns to 0 (idle) before updateRepeatingRequest, and setExposureState(0)
 * follows. Other modes add no more than log lines.
 */
package com.calvetec.camera2.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.google.android.gms.internal.measurement.a4_2;
import com.calvetec.camera2.impl.CameraPresenter;

import app.camera.Logger2;

public final class CaptureCallbackImpl extends CameraCaptureSession.CaptureCallback {

    public final int mode;
    public final Camera2Loader owner;

    public CaptureCallbackImpl(Camera2Loader loader, int mode) {
        super();
        this.mode = mode;
        this.owner = loader;
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        switch (mode) {
            case 1: {
                super.onCaptureFailed(session, request, failure);
                synchronized (Logger2.class) {
                }
                break;
            }
            default: {
                super.onCaptureFailed(session, request, failure);
                break;
            }
        }
    }

    @Override
    public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        switch (mode) {
            case 1: {
                super.onCaptureStarted(session, request, timestamp, frameNumber);
                a4_2.n("Camera2Loader", "onCaptureStarted: TakePictureCallback start");
                break;
            }
            default: {
                super.onCaptureStarted(session, request, timestamp, frameNumber);
                break;
            }
        }
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        switch (mode) {
            case 0: {
                super.onCaptureCompleted(session, request, result);
                boolean z = true;
                if (CameraConstants.zoomIndex <= 0) {
                    z = false;
                }
                // The unavailable notice does not stop the unlock sequence below, which runs on
                // every mode 0 completion.
                if (z || owner.beautyParams.paused || owner.beautyParams.shutterSound
                        || owner.beautyParams.torchOn) {
                    CameraPresenter previewCallback = owner.previewCallback;
                    if (previewCallback != null) {
                        previewCallback.onCaptureUnavailable();
                    }
                }
                a4_2.n("Camera2Loader", "stillUnlockFocus: E");
                Camera2Loader camera2Loader = owner;
                camera2Loader.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                camera2Loader.submitCapture();
                Camera2Loader camera2Loader2 = owner;
                // Reset to idle so that the refreshed repeating request carries no cancel trigger.
                camera2Loader2.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                owner.updateRepeatingRequest();
                Camera2Loader camera2Loader3 = owner;
                camera2Loader3.setExposureState(0);
                a4_2.n("Camera2Loader", "stillUnlockFocus: X");
                break;
            }
            default: {
                super.onCaptureCompleted(session, request, result);
                a4_2.n("Camera2Loader", "onCaptureCompleted: TakePictureCallback completed");
                break;
            }
        }
    }
}
