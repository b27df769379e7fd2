/*
 * Holds CameraActivityKt-bound actions for capture teardown, zoom, smart Hitchcock state,
 * bottom-bar refresh and the moment countdown, each driving the activity's presenter, handler or
 * UI thread.
 */
package com.velronor.moudle.camera.activity

import androidx.appcompat.app.h0_2
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.SmartHitchcockState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraActivityController(val activity: CameraActivityKt) {
    /**
     * Recognition is switched and the record state is reset before the camera is released and the
     * preview restarted. AI drawing resumes only after that.
     */
    fun stopCapture() {
        activity.closeFaceRecognition()
        activity.resetRecordState()
        activity.openObjectRecognition()
        activity.cameraConfig.isEnabled = false
        activity.mCameraPresenter.releaseCamera()
        activity.mCameraPresenter.restartPreview()
        activity.showAiCanvas()
        activity.startDrawAIRect()
    }

    fun setZoomRatio(zoomRatio: Float) {
        val cameraActivityKt = activity
        cameraActivityKt.mCameraPresenter.setZoom(zoomRatio, false)
        // The ratio goes to the presenter first, then travels as the message object, so the
        // handler sees the same value.
        cameraActivityKt.handler!!.obtainMessage(3074, zoomRatio).sendToTarget()
    }

    fun onSmartHitchcockStateChanged(smartHitchcockState: SmartHitchcockState) {
        activity.runOnUiThread(h0_2(17, activity, smartHitchcockState))
    }

    fun refreshBottomView() {
        activity.lifecycleScope.launch(Dispatchers.Main) { refreshBottomViewState(activity) }
    }

    fun showMomentCountdown(time: Float) {
        val tag = "CameraActivityKt"
        a4_2.n(tag, "onMomentCountdown: countdown $time")
        val cameraActivityKt = activity
        val msg = cameraActivityKt.handler!!.obtainMessage(200)
        // The countdown is truncated, so 2.9 arrives as 2.
        msg.obj = time.toInt()
        cameraActivityKt.handler!!.sendMessage(msg)
    }
}
