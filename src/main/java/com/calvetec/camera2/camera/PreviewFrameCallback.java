package com.calvetec.camera2.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.calvetec.camera2.impl.CameraPresenter;

import java.io.ByteArrayOutputStream;

/**
 * Preview frames of the legacy camera: the first one tells the presenter the camera is available;
 * while the presenter streams, each frame goes to its vision helper as a bitmap.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    private final CameraController controller;
    private boolean firstFrame = true;

    public PreviewFrameCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        CameraPresenter presenter = controller.listener;
        if (presenter == null || data == null || camera == null) {
            return;
        }
        if (firstFrame) {
            firstFrame = false;
            presenter.onFirstFrame();
        }
        if (!presenter.enabled) {
            return;
        }
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (bitmap != null) {
                presenter.visionHelper.updateBitmap(bitmap, presenter.visionConfig);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
