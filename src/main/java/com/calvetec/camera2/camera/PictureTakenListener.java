/*
 * Handles the picture bytes from a legacy Camera capture: it logs their size, restarts the
 * preview, then passes the bytes with the auto-save flag and mode to a PictureResultRunnable. That
 * runnable runs on TaskDispatcher's executor, so processing happens off the callback thread.
 */
package com.calvetec.camera2.camera;

import android.hardware.Camera;

import app.camera.Logger2;

import com.velronor.moudle.camera.activity.PictureResultRunnable;

import task.TaskDispatcher;

/**
 * description 拍照回调，恢复预览并异步处理图片数据
 */
public final class PictureTakenListener implements Camera.PictureCallback {
    public final CameraController camera;
    public final boolean autoSave;
    public final int mode;
    public PictureTakenListener(CameraController camera, boolean autoSave,int mode) {
        this.camera = camera;
        this.autoSave = autoSave;
        this.mode = mode;
    }
    @Override
    public final void onPictureTaken(byte[] data, Camera cam) {
        Logger2.i(String.format("onPictureTaken(%d) " + Thread.currentThread(), (int)data.length));
        //拍摄后恢复预览
        if (cam != null)
            cam.startPreview();
        TaskDispatcher.executor.execute(new PictureResultRunnable(camera,data,autoSave,mode));
    }
}
