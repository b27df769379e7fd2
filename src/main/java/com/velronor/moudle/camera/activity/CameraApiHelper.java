/*
 * Static wrappers around camera, media, audio, window and text framework calls. Every wrapped call
 * uses a framework API added in Android API level 28, so callers must reach them only on such
 * devices. The three open methods differ only in the camera ID string passed to CameraManager.
 * Results arrive on the given state callback, run through the given executor.
 */
package com.velronor.moudle.camera.activity;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import com.calvetec.camera2.camera.CameraSessionStateCallback;
import android.hardware.camera2.CameraDevice;
import com.calvetec.camera2.camera.ExecutorImpl;

import java.util.ArrayList;

public abstract class CameraApiHelper {
    /**
     * Opens the camera with ID "7". A CameraAccessException thrown by the request passes straight
     * to the caller.
     */
    public static void openCamera7(CameraManager cameraManager, ExecutorImpl executorImpl, CameraDevice.StateCallback cameraStateCallback) throws CameraAccessException {
        cameraManager.openCamera("7", executorImpl, cameraStateCallback);
    }

    /**
     * The list becomes the session's outputs unchanged, so it must hold OutputConfiguration items
     * even though it is raw-typed here.
     */
    public static SessionConfiguration createSessionConfiguration(int sessionType, ArrayList arrayList, ExecutorImpl executorImpl, CameraSessionStateCallback cameraSessionStateCallback) {
        return new SessionConfiguration(sessionType, arrayList, executorImpl, cameraSessionStateCallback);
    }

    public static void clear() {
    }

    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void openCamera6(CameraManager cameraManager, ExecutorImpl executorImpl, CameraDevice.StateCallback cameraStateCallback) throws CameraAccessException {
        cameraManager.openCamera("6", executorImpl, cameraStateCallback);
    }

    public static void openCamera2(CameraManager cameraManager, ExecutorImpl executorImpl, CameraDevice.StateCallback cameraStateCallback) throws CameraAccessException {
        cameraManager.openCamera("2", executorImpl, cameraStateCallback);
    }

    public static MediaMetadataRetriever.BitmapParams createBitmapParams() {
        return new MediaMetadataRetriever.BitmapParams();
    }

    public static void queryMinStreamVolume(AudioManager audioManager) {
        // Stream type 3 is AudioManager.STREAM_MUSIC.
        audioManager.getStreamMinVolume(3);
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Value 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets the window extend into
        // a display cutout on the screen's short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static PrecomputedText.Params.Builder createPrecomputedTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void reset() {
    }
}
