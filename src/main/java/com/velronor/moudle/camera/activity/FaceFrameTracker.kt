package com.velronor.moudle.camera.activity

import android.graphics.Rect
import com.velronor.moudle.camera.imp.GestureFaceObjectType

class FaceFrameTracker(val activity: CameraActivityKt) {

    /**
     * Consecutive frames without a tracked face.
     */
    var frameCount: Int = 0

    constructor(frameCount: Int, activity: CameraActivityKt) : this(activity) {
        this.frameCount = frameCount
    }

    /**
     * Track face detection state on each frame.
     */
    fun onFaceRectUpdated(rect: Rect?) {
        // The counter resets only while recording with a face present. Otherwise it keeps growing,
        // so from the 30th such frame on, resetPreviewRect runs on every frame.
        if (activity.cameraConfig.recording && rect != null) {
            frameCount = 0
        } else if (++frameCount >= 30) {
            activity.resetPreviewRect()
        }
    }

    /**
     * Send the tracking message; in face mode also re-send message 3022.
     */
    fun notifyFaceTracking() {
        activity.handler!!.sendEmptyMessage(3029)
        if (activity.gestureFaceObjectType === GestureFaceObjectType.FACE) {
            // Removing first keeps at most one pending 3022 queued by this call.
            activity.handler!!.removeMessages(3022)
            activity.handler!!.sendEmptyMessage(3022)
        }
    }
}
