/*
 * Camera2 device callback that handles a newly opened camera. It stores the device on
 * TestCameraActivity2 and takes the preview size from previewSizes at sizeIndex. It builds the
 * output surface either through the activity's RenderHandler, when useOpenGl is set, or directly
 * from the preview TextureView. It then prepares a capture request on that single surface and asks
 * the device for a session, which is handled by a CameraSessionCallback of kind 0. Disconnect and
 * error events are ignored.
 */
package com.velronor.moudle.camera.activity;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;
import android.view.Surface;

import app.camera.Logger2;
import java.util.Objects;

import java.util.Collections;

public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    public final TestCameraActivity2 activity;

    public CameraDeviceCallback(TestCameraActivity2 componentActivity) {
        this.activity = componentActivity;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice camera) {
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice camera, int error) {
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice camera) {
        camera.getId();
        synchronized (Logger2.class) {
        }
        this.activity.cameraDevice = camera;
        Size size = this.activity.previewSizes[this.activity.sizeIndex];
        Objects.toString(size);
        Logger2.trace();
        Surface surface;
        // With OpenGL, the preview texture becomes the display surface bound to the render
        // handler, and the camera writes into the handler's own surfaceTexture at the same preview
        // size. Surface is therefore reassigned, and only the handler's surface is the camera
        // target.
        if (this.activity.useOpenGl) {
            this.activity.previewView.getSurfaceTexture().setDefaultBufferSize(size.getWidth(), size.getHeight());
            surface = new Surface(this.activity.previewView.getSurfaceTexture());
            this.activity.renderHandler.bindDisplay(surface);
            this.activity.renderHandler.surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
            this.activity.renderHandler.textureWidth = size.getWidth();
            this.activity.renderHandler.textureHeight = size.getHeight();
            RenderHandler renderHandler = this.activity.renderHandler;
            renderHandler.viewportWidth = size.getWidth();
            renderHandler.viewportHeight = size.getHeight();
            surface = new Surface(this.activity.renderHandler.surfaceTexture);
        } else {
            this.activity.renderHandler.unbindDisplay();
            this.activity.previewView.getSurfaceTexture().setDefaultBufferSize(size.getWidth(), size.getHeight());
            surface = new Surface(this.activity.previewView.getSurfaceTexture());
        }
        try {
            this.activity.requestBuilder = null;
            try {
                // Template 3 is CameraDevice.TEMPLATE_RECORD, and stabilization mode 0 is off.
                this.activity.requestBuilder = this.activity.cameraDevice.createCaptureRequest(3);
                this.activity.requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
                this.activity.requestBuilder.addTarget(surface);
            } catch (Exception e2) {
                e2.printStackTrace();
                // If this fails, no session is requested. Because requestBuilder was cleared
                // first, a failed createCaptureRequest leaves it null.
                return;
            }
            this.activity.cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraSessionCallback(this, 0), this.activity.cameraHandler);
        } catch (CameraAccessException e3) {
            e3.printStackTrace();
        }
    }
}
