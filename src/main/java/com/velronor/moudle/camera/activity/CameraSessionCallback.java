/*
 * Capture-session state callback whose behaviour is chosen by kind. With kind 0 the owner must be
 * a CameraDeviceCallback: onConfigured stores the session on that callback's activity and starts a
 * repeating request from the prepared builder on the camera handler. Any other kind does nothing
 * when configuration succeeds and reports a configuration failure through Logger2.error. The
 * remaining lifecycle callbacks end in the base implementation for every kind.
 */
package com.velronor.moudle.camera.activity;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import app.camera.Logger2;
import java.util.Objects;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final int kind;
    /**
     * The owner is typed Object. Only kind 0 casts it, to CameraDeviceCallback, so other kinds may
     * pass any object.
     */
    public final Object owner;

    public CameraSessionCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Reached only from onConfigured with kind 0. The session is saved before the request starts
     * so the activity can reach it. A null requestBuilder, left by a failed builder setup, means
     * the session is stored but no frames are requested.
     */
    private final void startRepeatingRequest(CameraCaptureSession cameraCaptureSession) {
        synchronized (Logger2.class) {
        }
        TestCameraActivity2 testCameraActivity2 = ((CameraDeviceCallback) this.owner).activity;
        testCameraActivity2.captureSession = cameraCaptureSession;
        CaptureRequest.Builder builder = testCameraActivity2.requestBuilder;
        if (builder != null) {
            try {
                // No capture listener is passed, so per-frame results are not observed.
                // Exceptions, such as a session that is already closed, are printed and swallowed.
                cameraCaptureSession.setRepeatingRequest(builder.build(), null, ((CameraDeviceCallback) this.owner).activity.cameraHandler);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private final void onSessionIdle(CameraCaptureSession cameraCaptureSession) {
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public void onActive(CameraCaptureSession session) {
        // Kind 1 and every other kind both finish in the base implementation.
        switch (this.kind) {
            case 1:
                Objects.toString(session);
                synchronized (Logger2.class) {
                }
                super.onActive(session);
                return;
            default:
                super.onActive(session);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public void onClosed(CameraCaptureSession session) {
        switch (this.kind) {
            case 1:
                super.onClosed(session);
                Objects.toString(session);
                synchronized (Logger2.class) {
                }
                return;
            default:
                super.onClosed(session);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession session) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores a failed configuration, so the preview never starts and nothing
                // is reported.
                return;
            default:
                Logger2.error("onConfigureFailed: " + session);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession session) {
        switch (this.kind) {
            case 0:
                startRepeatingRequest(session);
                return;
            default:
                Objects.toString(session);
                synchronized (Logger2.class) {
                }
                return;
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public void onReady(CameraCaptureSession session) {
        switch (this.kind) {
            case 1:
                super.onReady(session);
                Objects.toString(session);
                synchronized (Logger2.class) {
                }
                return;
            default:
                super.onReady(session);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        switch (this.kind) {
            case 1:
                super.onSurfacePrepared(session, surface);
                Objects.toString(session);
                synchronized (Logger2.class) {
                }
                return;
            default:
                super.onSurfacePrepared(session, surface);
                return;
        }
    }
}
