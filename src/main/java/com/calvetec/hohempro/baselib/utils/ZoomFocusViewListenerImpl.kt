package com.calvetec.hohempro.baselib.utils

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.GestureListener
import com.velronor.moudle.camera.view.ZoomValueView

/**
 * Lens buttons of the zoom value view (1x, lower and upper lens): the lens ratio goes to the zoom
 * dial and the camera, and to the remote viewer (operation 106) while the camera is ready.
 */
class ZoomFocusViewListenerImpl(
    private val zoomValueView: ZoomValueView,
    private val activity: CameraActivityKt
) : GestureListener {

    fun onCenterClick() = applyZoom("onCenterZoomClick", zoomValueView.centerZoomRatio)

    fun onLowerClick() = applyZoom("onLowerZoomClick", zoomValueView.lowerZoomRatio)

    fun onUpperClick() = applyZoom("onUpperZoomClick", zoomValueView.upperZoomRatio)

    private fun applyZoom(tag: String, ratio: Float) {
        a4_2.n("CameraActivityKt", "$tag: zoomRatio = $ratio")
        activity.circleZoomView.setCurrentZoomRatio(ratio)
        activity.mCameraPresenter.setZoomRatio(ratio)
        if (activity.isCameraReady) {
            activity.sendWebRtcOperation(106, ratio)
        }
    }
}
