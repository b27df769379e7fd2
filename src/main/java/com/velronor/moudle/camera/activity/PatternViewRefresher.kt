/*
 * Pushes the activity's current pattern type into the pattern view.
 */
package com.velronor.moudle.camera.activity

/**
 * 刷新patternView
 */
fun refreshPatternView(activity: CameraActivityKt) {
    activity.mCameraPatternView.setPatternType(activity.patternType)
}
