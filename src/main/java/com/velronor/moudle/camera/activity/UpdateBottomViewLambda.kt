package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.bean.PatternType

internal suspend fun CameraActivityKt.updateBottomView() {
    mBottomView.updateViewState(patternType, isRecording2)

    // Only time-lapse re-arms its view: track and parameter editing come back and the shutter icon
    // follows the track mode.
    if (patternType == PatternType.TIME_LAPSE) {
        timelapseView.setTrackEnabled(true)
        timelapseView.updateBottomView()
    }
}
