package com.velronor.moudle.camera.activity

import android.graphics.Bitmap
import com.calvetec.camera2.impl.CameraPresenter

/** Keeps the preview snapshot taken when the gimbal confirms timelapse track point [pointIndex]. */
class TrackPointCaptureCallback(
    val pointIndex: Int,
    val activity: CameraActivityKt,
) : CameraPresenter.FrameCallback {
    override fun onFrame(bitmap: Bitmap?) {
        if (bitmap == null) return
        activity.runOnUiThread {
            activity.timelapseView.trackPoints.put(pointIndex, bitmap)
        }
    }
}
