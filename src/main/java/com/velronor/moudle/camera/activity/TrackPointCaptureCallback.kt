package com.velronor.moudle.camera.activity

import android.graphics.Bitmap
import com.calvetec.camera2.impl.CameraPresenter

/** The preview snapshot taken when the gimbal confirms timelapse track point [pointIndex] becomes that point's thumbnail. */
class TrackPointCaptureCallback(
    val pointIndex: Int,
    val activity: CameraActivityKt,
) : CameraPresenter.FrameCallback {
    override fun onFrame(bitmap: Bitmap?) {
        if (bitmap == null) return
        activity.runOnUiThread {
            loadThumbnail(activity, pointIndex, bitmap)
        }
    }
}
