package com.calvetec.hohempro.baselib.utils

import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.GestureListener
import com.velronor.moudle.camera.view.ZoomValueView

/**
 * Lens buttons of the zoom value view (1x, lower and upper lens): the ratio the view now shows is
 * applied to the camera.
 */
class ZoomFocusViewListenerImpl(
    private val zoomValueView: ZoomValueView,
    private val activity: CameraActivityKt
) : GestureListener {

    fun onCenterClick() = applyZoom()

    fun onLowerClick() = applyZoom()

    fun onUpperClick() = applyZoom()

    private fun applyZoom() {
        activity.setZoom2(zoomValueView.currentZoomRatio)
    }
}
