package com.velronor.moudle.camera.activity

import android.graphics.Rect
import app.camera.control.StatusListener
import com.calvetec.hohempro.baselib.utils.DisplayCutoutUtils
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.FocusState
import com.velronor.moudle.camera.view.ModeChangeListener
import com.velronor.moudle.camera.view.ScreenPhoneLayoutListener
import videopipeline.OnMomentTimerListener

/**
 * Listeners the camera screen hands to its views; kind picks the view: 2 pattern bar,
 * 4 smart moment status, 6/7 resolution and speed panels, 9 moment timers, 11 zoom dial.
 */
class CameraActivityListener(val kind: Int, val activity: CameraActivityKt) : OnMomentTimerListener, StatusListener,
    ModeChangeListener, ScreenPhoneLayoutListener, FocusState, CircleZoomView.OnZoomChangeListener,
    DisplayCutoutUtils.CutoutCallback {

    /** Kind 3: once the display cutout is known, the preview layout is worked out again. */
    override fun onCutoutFetched(hasCutout: Boolean, safeInsets: Rect) {
        if (hasCutout) {
            activity.updateLayoutForPreview()
        }
    }

    /** Kind 2: the pattern picked on the pattern bar is applied. */
    override fun onPatternSelected(patternType: PatternType) {
        activity.onPatternSelected(patternType)
    }

    /** Kind 11: the zoom chosen on the dial goes to the camera. */
    override fun onZoomChanged(zoomRatio: Float, fromUser: Boolean) {
        activity.setZoom2(zoomRatio)
    }
}
