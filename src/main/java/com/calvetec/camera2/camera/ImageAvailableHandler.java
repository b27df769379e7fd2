/*
 * Reacts to each image from the ImageReader by copying the latest image's first plane into a byte
 * array. It posts a task built from that array and the loader to TaskDispatcher.instance, then
 * logs the time taken.
 */
package com.calvetec.camera2.camera;

import android.media.Image;
import android.media.ImageReader;

import androidx.appcompat.app.h0_2;

import com.google.android.gms.internal.measurement.a4_2;

import dispatch.ConfigHolder;
import dispatch.TaskDispatcher;

import java.nio.ByteBuffer;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    public final Camera2Loader loader;

    public ImageAvailableHandler(Camera2Loader camera2Loader) {
        this.loader = camera2Loader;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Camera2Loader camera2Loader = this.loader;
        a4_2.n("Camera2Loader", "onImageAvailable: E image arrived!");
        long currentTimeMillis = System.currentTimeMillis();
        // acquireLatestImage skips older queued images, and null means none is ready.
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
            byte[] data;
            try {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                // The bytes are copied before close because the plane buffer is invalid
                // afterwards.
                data = new byte[buffer.remaining()];
                buffer.get(data);
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            if (data != null) {
                int flag = ConfigHolder.value;
                TaskDispatcher.instance.post(new h0_2(19, camera2Loader, data));
            }
            // Closed whether or not the copy worked, returning the buffer to the reader for the
            // next image.
            image.close();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onImageAvailable: X take time: ");
        sb.append(System.currentTimeMillis() - currentTimeMillis);
        sb.append("ms");
        a4_2.n("Camera2Loader", sb.toString());
    }
}
