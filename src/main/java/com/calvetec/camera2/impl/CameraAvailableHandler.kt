/*
 * Runs when the camera becomes available. It sets the presenter's state to 2 and records the time.
 * If no session is already configured and a preview texture exists, it initializes the session
 * once and starts the preview. If starting the preview fails, onStartCameraFailure is called and
 * the handler returns before the activity is touched. Otherwise, if an activity is attached, it
 * clears the settings holder's pending flag, posts CameraActivityTask 17 to the activity's handler
 * and launches setupManualView on the main dispatcher.
 */
package com.calvetec.camera2.impl

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityTask
import com.velronor.moudle.camera.activity.setupManualView
import logging.DebugLogger
import app.camera2.CameraSettingsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG: String = "CameraPresenterImpl"

internal suspend fun cameraAvailableHandler(presenter: CameraPresenter) {
    val cameraLoader = presenter.cameraControl
    if (cameraLoader == null) {
        a4_2.p(TAG, "onCameraAvailable: mCameraLoader is null, return!")
        return
    } else {
        // The loader's isRecording value decides whether preview setup is skipped; when it is
        // true, control goes straight to the activity step.
        val isSessionConfigured = cameraLoader.isRecording
        DebugLogger.logBoolean("onCameraAvailable: E isSessionConfigured = ", TAG, isSessionConfigured)
        presenter.cameraState = 2
        presenter.lastAvailableTime = System.currentTimeMillis()
        if (!isSessionConfigured) {
            val previewTexture = presenter.previewTexture
            if (previewTexture != null) {
                // The initSession result becomes the sessionInit flag, so a successful init is
                // reused on later availability events and a false result is retried next time.
                if (!presenter.sessionInit) {
                    presenter.sessionInit = presenter.initSession()
                }
                try {
                    presenter.startPreview()
                } catch (th: Throwable) {
                    // a failed preview start is reported as a start failure and skips the activity
                    a4_2.p(TAG, "onCameraAvailable: startPreview failed: " + th)
                    presenter.onStartCameraFailure()
                    return
                }
                val prevWidth = presenter.prevWidth
                val prevHeight = presenter.prevHeight
                val currentWidth = presenter.width
                val currentHeight = presenter.height
                a4_2.n(
                    TAG,
                    "onCameraAvailable: (" + prevWidth + ", " + prevHeight + ") -> (" + currentWidth + ", " + currentHeight + ")"
                )
            }
        }
        val activity = presenter.cameraActivity
        if (activity != null) {
            a4_2.n("CameraActivityKt", "onCameraAvailable: E")
            CameraSettingsHolder.getInstance().pending = false
            // Requires the activity's handler to be set; pending has already been cleared by the
            // time this line runs.
            activity.handler!!.post(CameraActivityTask(17, activity))
            // A new scope on Dispatchers.Main is not tied to the caller's coroutine, so
            // setupManualView still runs if the caller is cancelled.
            CoroutineScope(Dispatchers.Main).launch {
                activity.setupManualView()
            }
            a4_2.n("CameraActivityKt", "onCameraAvailable: X")
        }
        a4_2.n(TAG, "onCameraAvailable: X")
        return
    }
}
