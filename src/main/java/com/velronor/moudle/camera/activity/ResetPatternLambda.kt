package com.velronor.moudle.camera.activity

import android.view.View
import com.velronor.moudle.camera.bean.PatternType

/**
 * Internal task to reset camera state and switch to the MOMENT pattern.
 */
class ResetPatternLambda(
    private val activity: CameraActivityKt,
    private val needHideSegmented: Boolean
) {
    operator fun invoke() {
        val view = activity.bottomGuideContainer
        if (view != null && view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }

        // The controller is passed to removeFragment before the field is cleared, so this order must
        // stay.
        activity.removeFragment(activity.exposureController)
        activity.exposureController = null
        CameraActivityKt.releaseMergerPlayback(activity)

        if (needHideSegmented) {
            activity.deleteSegmentedVideos()
        }

        // Recording state is cleared before reset and the pattern switch.
        activity.isRecording2 = false
        activity.setRecordingState(false)

        // Throws if cameraController is null.
        activity.cameraController!!.reset()
        activity.applyPattern(PatternType.MOMENT)
    }
}
