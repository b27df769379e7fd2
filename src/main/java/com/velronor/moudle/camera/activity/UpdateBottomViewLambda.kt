package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.bean.PatternType

internal suspend fun CameraActivityKt.updateBottomView() {
    mBottomView.updateViewState(patternType, isRecording2)

    // Only time-lapse re-arms its view, which also clears reduce.
    if (patternType == PatternType.TIME_LAPSE) {
        timelapseView.setActive(true)
        timelapseView.start()
        timelapseView.stop()
        timelapseView.reduce = false
    }
}
