/*
 * Starts the capture that follows a countdown, chosen from the pattern given at construction and
 * the activity's current pattern. Single-merger patterns return at once. Otherwise it takes a
 * photo, posts the bottom-view task, or starts a time-lapse or time-warp recording. The activity
 * is then switched to its landscape layout.
 */
package com.velronor.moudle.camera.activity

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CameraBottomTask
import com.calvetec.camera2.bean.TimelapseTrackMode

class CountDownCameraOperation {
    private val patternType: PatternType
    private val cameraActivity: CameraActivityKt

    constructor(pattern: PatternType, activity: CameraActivityKt) {
        this.patternType = pattern
        this.cameraActivity = activity
    }

    suspend fun run() {
        a4_2.n("CameraActivityKt", "countDownCameraOperation: E")

        // Checks the constructor's pattern. Returning here also skips setLandscapeLayout and the
        // closing log call.
        if (patternType.isSingleMerger()) {
            return
        }


        if (cameraActivity.patternType === PatternType.PICTURE) {
            cameraActivity.mBottomView.currentPattern = patternType
            cameraActivity.takePicture()
        } else if (cameraActivity.patternType === PatternType.VIDEO ||
            patternType === PatternType.SLOW_MOTION
        ) {
            cameraActivity.mBottomView.currentPattern = patternType
            cameraActivity.mBottomView
                .post(CameraBottomTask((cameraActivity.mBottomView), 1))
        }


        if (cameraActivity.patternType === PatternType.TIME_LAPSE) {
            // FIXED track mode records straight away. Other modes send the time-lapse command
            // first and record only when the time-lapse controller is not previewing.
            if (cameraActivity.cameraConfig.timelapseParams.trackMode === TimelapseTrackMode.FIXED) {
                cameraActivity.startVideoRecordOperation()
            } else if (cameraActivity.patternType === PatternType.TIME_LAPSE &&
                cameraActivity.cameraConfig.timelapseParams.trackMode !== TimelapseTrackMode.FIXED
            ) {
                cameraActivity.timelapseView.sendTimelapseCommand()
                if (!cameraActivity.timelapseController().isPreviewing) {
                    cameraActivity.startVideoRecordOperation()
                }
            }
        } else if (cameraActivity.patternType === PatternType.TIME_WARP) {
            cameraActivity.startVideoRecordOperation()
        }

        cameraActivity.setLandscapeLayout()

        a4_2.n("CameraActivityKt", "countDownCameraOperation: X")
    }
}
