/*
 * Receives camera-control, confirm-dialog and smart Hitchcock callbacks and forwards them into
 * CameraActivityKt and its mCameraPresenter. Most handlers pass one value straight through.
 * onEnabledChanged toggles manual mode and re-seeds the ISO and shutter pickers, and
 * onPositionChanged applies a slider position and mirrors it on the focus view.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.ConfirmDialog
import com.calvetec.camera2.camera.CameraSettings
import com.velronor.moudle.camera.view.CameraControlListener
import app.camera.Logger2

internal class CameraActivityCallback(val activity: CameraActivityKt) :
    CameraControlListener,
    ConfirmDialog,
    SmartHitchcockCallback {
    /** The smart dolly zoom view is hidden (its mode is left): the zoom ramp stops and the view returns to target selection. */
    override fun release() {
        activity.resetSmartHitchcock()
    }

    override fun onProgressChanged(progress: Int) {
        activity.mCameraPresenter.setManualProgress(progress)
    }

    /**
     * Teardown order matters: the recording is flagged as interrupted and message 3068 is dropped
     * before the UI is hidden, then the preview restarts, and the pattern returns to MOMENT last.
     */
    fun resetMomentMode() {
        // 空同步块：仅获取并释放 Logger2 的类锁
        synchronized(Logger2::class.java) {
        }
        activity.setRecordingInterrupt(true)
        activity.handler!!.removeMessages(3068)
        activity.intelligenceZoomView!!.updateShutterIcon(false)
        activity.intelligenceZoomView!!.visibility = View.GONE
        activity.stopCountDown()
        activity.focus()
        activity.restartPreviewDelayed()
        activity.hideCancelDialog()
        activity.hideCameraLeftView()
        activity.showAiCanvas()
        activity.applyPattern(PatternType.MOMENT)
    }

    override fun onEnabledChanged(enabled: Boolean) {
        val cameraActivityKt = activity
        cameraActivityKt.cameraConfig.isManualEnabled = enabled
        cameraActivityKt.mCameraPresenter.setEnabled(enabled)
        if (!enabled) {
            cameraActivityKt.mCameraPresenter.cameraControl?.resumeCamera()
        } else {
            cameraActivityKt.mCameraPresenter.cameraControl?.startRecording()
        }
        cameraActivityKt.cameraManualView2.updateIsoValues(cameraActivityKt.mCameraPresenter.isoValues)
        cameraActivityKt.cameraManualView2.updateExposureTimeValues(cameraActivityKt.mCameraPresenter.exposureTimes)
        val cameraControl = cameraActivityKt.mCameraPresenter.cameraControl
        // Without a camera control, a fresh CameraSettings supplies the values, so the null
        // fallbacks below decide the picker positions.
        val cameraSettings = if (cameraControl != null) cameraControl.cameraSettings!! else CameraSettings()
        cameraActivityKt.cameraParametersView.setManualMode(enabled)
        if (enabled) {
            val exposureCompensation = cameraSettings.exposureCompensation
            // A null exposureCompensation falls back to 100 for the ISO selection.
            cameraActivityKt.cameraManualView2.selectIsoByValue(exposureCompensation ?: 100)
            val exposureTimeNanos = cameraSettings.exposureTimeNanos
            val l = if (exposureTimeNanos == null) 33333333L else exposureTimeNanos.toLong()
            // Exposures up to one second become a rounded reciprocal: the 33333333 ns default
            // gives 1e9 / 33333333 + 0.5 = 30.5, which is truncated to 30. Longer exposures become
            // whole seconds, so 2.5e9 ns gives 2.
            val shutter = if (l > 1000000000L) (l / 1000000000L).toFloat() else 1.0E9f / l + 0.5f
            cameraActivityKt.cameraManualView2.selectShutterByValue(shutter.toDouble().toInt())
        } else {
            cameraActivityKt.cameraManualView2.selectIsoByValue(0)
            cameraActivityKt.cameraManualView2.selectShutterByValue(0)
        }
        cameraActivityKt.notifyVideoState(cameraActivityKt.isManualViewVisible)
    }

    override fun onItemClick(position: Int) {
        activity.mCameraPresenter.setManualIndex(position)
    }

    override fun onPositionChanged(position: Int) {
        val cameraPresenter2 = activity.mCameraPresenter
        // The presenter lock covers only the JPEG-quality write.
        synchronized(cameraPresenter2.lock) {
            if (cameraPresenter2.cameraControl != null) {
                cameraPresenter2.cameraControl!!.setJpegQuality(position)
            }
        }
        val exposureCompensation = cameraPresenter2.exposureCompensation
        var f = 0.0f
        if (!(exposureCompensation.step <= 0.0f)) {
            val maxValue = exposureCompensation.maxValue
            val minValue = exposureCompensation.minValue
            val step = exposureCompensation.step
            // This is the position's fraction of the exposure range. With min -12, max 12, step 1
            // and position 0, f = 12 / 25 = 0.48, and the focus view gets (1 - 0.48) * 100 = 52. A
            // non-positive step leaves f at 0, which gives 100.
            f = (position - minValue) / step / ((maxValue - minValue) / step + 1)
        }
        activity.focusView?.setProgress(((1f - f) * 100f).toInt())
    }
}
