/*
 * Puts the camera screen into a locked state by showing bottomLayout, hiding the hint and focus
 * view, collapsing the timelapse params panel and turning off clicks on the controls.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the share controls view and blocks touch input on the camera controls.
 */
class DisableControlsAction(
    private val cameraActivity: CameraActivityKt
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (cameraActivity.bottomLayout.visibility != View.VISIBLE) {
            // Rotation is set before the view is shown, and only when it was hidden, so an already
            // visible layout keeps its rotation.
            cameraActivity.bottomLayout.rotation = cameraActivity.bottomViewProgress
            cameraActivity.bottomLayout.visibility = View.VISIBLE
        }
        cameraActivity.hintTextView?.visibility = View.GONE
        cameraActivity.updateFocusMode()
        cameraActivity.hideFocusView()
        val timelapseView = cameraActivity.timelapseView
        timelapseView.paramsView.titleLayout.isClickable = false
        timelapseView.paramsView.expanded = false
        cameraActivity.bottomView.isClickable = false
        cameraActivity.patternView?.setBanTouching(true)
        cameraActivity.statusLayout.setIsAllowClick(false)
    }
}
