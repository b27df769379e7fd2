/*
 * Camera2 preview test screen. onCreate goes fullscreen, labels whether OpenGL rendering is on and
 * sizes the TextureView to the chosen preview size's aspect ratio. It also starts an EGL render
 * thread, blocks until that thread has handled message 1, and hooks the render-mode and resolution
 * buttons. openCamera opens camera "0" with callbacks on cameraHandler. closeCamera stops and
 * closes the session, then the device. onDestroy closes the camera and blocks again until message
 * 5 is handled. computeTransform builds a matrix that rotates the view rect by 270 degrees and
 * scales it back to the view's size.
 */
package com.velronor.moudle.camera.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.TextureView;
import log.Logger;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.Logger2;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velronor.moudle.camera.R;

public class TestCameraActivity2 extends AppCompatActivity {

    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;

    public HandlerThread cameraThread;
    public Handler cameraHandler;

    public HandlerThread renderThread;
    public RenderHandler renderHandler;

    public static final int DEFAULT_MODE = 0;
    public int sizeIndex = 0;
    /**
     * Indexed by sizeIndex; with the default index 0, the preview uses 3840x2160.
     */
    public final Size[] previewSizes = new Size[]{
            new Size(3840, 2160),
            new Size(4000, 3000),
            new Size(1920, 1080),
            new Size(1440, 1080),
            new Size(1280, 720),
            new Size(640, 480)
    };

    public TextView workModeView;
    public TextureView previewView;
    /**
     * Only picks the mode label in onCreate.
     */
    public boolean useOpenGl = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_camera2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        workModeView = findViewById(R.id.test2_tv_work_mode);
        if (useOpenGl) {
            workModeView.setText("OpenGL");
        } else {
            workModeView.setText("No OpenGL");
        }

        previewView = findViewById(R.id.test2_ttv_preview);
        previewView.setSurfaceTextureListener(textureListener);

        // match the preview's aspect ratio to the selected size
        Size cs = previewSizes[sizeIndex];
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
        // Example for index 0: 3840 / 2160 as a float prints as "1.7777778", which
        // ConstraintLayout reads as a width:height ratio.
        float f = (float) cs.getWidth() / cs.getHeight();
        param.dimensionRatio = String.valueOf(f);
        previewView.setLayoutParams(param);

        // Builds the render thread only once per activity instance.
        if (renderHandler == null) {
            renderThread = new HandlerThread("EGL-Render-Thread");
            renderThread.start();
            renderHandler = new RenderHandler(renderThread.getLooper());

            // wait until the render thread has handled the message
            synchronized (renderHandler.updateLock) {
                Logger2.trace();
                renderHandler.sendEmptyMessage(1);

                try {
                    renderHandler.updateLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger2.trace();
            }
        }

        findViewById(R.id.test2_btn_render_mode).setOnClickListener(new TestCameraActivity2ClickListener(this, 0));
        findViewById(R.id.test2_btn_resolution).setOnClickListener(new TestCameraActivity2ClickListener(this, 1));
    }

    /**
     * Field initializers run at construction, so this is already set when onCreate passes it to
     * previewView, even though it is declared later.
     */
    public final SurfaceTextureHandler textureListener = new SurfaceTextureHandler(this, 0);

    @SuppressLint("MissingPermission")
    public final void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Device callbacks are delivered on cameraHandler; if it is null, CameraManager uses
            // the calling thread's looper.
            manager.openCamera(String.valueOf(0), new CameraDeviceCallback(this), cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public final void closeCamera() {
        // The session is stopped and closed before the device it belongs to, and each field is
        // nulled, so a second call does nothing.
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The camera is released before the render thread gets its message 5.
        closeCamera();

        if (renderHandler != null) {
            // Same lock, send and wait pattern as onCreate, using message 5, so onDestroy returns
            // only after the render thread notifies.
            synchronized (renderHandler.updateLock) {
                Logger2.trace();
                renderHandler.sendEmptyMessage(5);

                try {
                    renderHandler.updateLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger2.trace();
            }
        }
    }

    // rotates the view rect by 270 degrees and scales it back to the view size
    public static Matrix computeTransform(TestCameraActivity2 activity, int vw, int vh) {
        Matrix matrix = new Matrix();
        RectF rt = new RectF(0, 0, vw, vh);
        matrix.setRotate(270);
        // The 270-degree rotation leaves the rect at negative y; shifting down by vw moves its top
        // back to y 0.
        matrix.postTranslate(0, vw);
        rt.toString();
        synchronized (Logger.class) {
        }
        matrix.mapRect(rt);
        // Example with vw 1080 and vh 1920: the rotation maps the rect to x 0..1920 and y
        // -1080..0, and the shift makes it 0..1080. So rt is 1920x1080 and the scale is 1080 /
        // 1920 = 0.5625 by 1920 / 1080 ≈ 1.778, which fits it back to 1080x1920.
        matrix.postScale((float) vw / rt.width(), (float) vh / rt.height());
        rt.toString();
        Logger2.trace();
        return matrix;
    }
}
