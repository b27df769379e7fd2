/*
 * Routes camera callbacks into CameraActivityKt. Each method sends a numbered message to the
 * activity's handler for the UI, and zoom changes are also written straight to the presenter's
 * camera control.
 */
package com.velronor.moudle.camera.activity

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.ExportMarker
import com.velronor.moudle.camera.CameraListener
import app.settings.ui.CameraSettingBridge

class CameraCallbackHandler2(
    val cameraActivity: CameraActivityKt
) : CameraSettingBridge, CameraListener, ExportMarker {

    fun finishHitchcockPattern() {
        // Requires a non-null handler, because the !! throws otherwise.
        val handler = cameraActivity.handler!!
        handler.sendEmptyMessage(3026)

        val presenter = cameraActivity.mCameraPresenter

        // The zoom is reset to 0 while holding the presenter's lock, so it does not interleave
        // with other code synchronized on that lock.
        synchronized(presenter.lock) {
            presenter.cameraControl?.setZoom(0F)
        }

        a4_2.n("CameraActivityKt", "fininsehd: HitchcockPattern")
    }

    fun setBarProgress(progress: Int) {
        a4_2.n("CameraActivityKt", "setBarProgress: progress = $progress")
        val handler = cameraActivity.handler!!
        val obtain = handler.obtainMessage()
        obtain.what = 3025
        // The progress Int is boxed into obj so the message handler can read it back.
        obtain.obj = progress
        cameraActivity.handler!!.sendMessage(obtain)
    }

    fun updateZoom(zoom: Float) {
        a4_2.n("CameraActivityKt", "getCurrentZoom: zoom = $zoom")

        // With a null handler the 3074 message is dropped, but the camera zoom is still set.
        cameraActivity.handler?.obtainMessage(
            3074, zoom
        )?.sendToTarget()
        cameraActivity.mCameraPresenter.cameraControl?.setZoom(zoom)
    }
}
