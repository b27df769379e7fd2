/*
 * Resets the bottom area: hides and zeroes the progress indicator, hides the tutorial's duration
 * tip if present, shows the camera switch button, dismisses popups and restores the zoom value
 * view.
 */
package com.velronor.moudle.camera.activity

import android.view.View

suspend fun resetBottomViewCoroutine(cameraActivity: CameraActivityKt) {
    var bottomLl = cameraActivity.mBottomView
    bottomLl.progressIndicator.visibility = View.GONE
    bottomLl.progressIndicator.progress = 0
    cameraActivity.solneNixTutorialView?.hideBestDurationTip()
    cameraActivity.showCameraSwitchButton()
    cameraActivity.dismissPopup()
    cameraActivity.initZoomInfo()
    cameraActivity.showZoomValueView()
}
