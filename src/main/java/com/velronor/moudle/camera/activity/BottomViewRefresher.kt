/*
 * Syncs the bottom bar with the current pattern. In panorama mode it first turns recording off,
 * hides the tip and step counter, and restores the zoom, manual and parameter views.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import com.velronor.moudle.camera.bean.PatternType

/**
 * 刷新底部视图状态
 */
fun refreshBottomViewState(activity: CameraActivityKt) {
    if (activity.patternType == PatternType.PANORAMA) {
        activity.setRecordingState(false)
        activity.tipView!!.visibility = View.GONE
        activity.stepCounterView?.visibility = View.GONE
        activity.showZoomValueView()
        activity.showManualPanel()
        activity.showCameraParametersView()
    }
    activity.mBottomView.updateViewState(activity.patternType, activity.isRecording)
}
