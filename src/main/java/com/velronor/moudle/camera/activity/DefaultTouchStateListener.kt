package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.view.CircleZoomView

/** Touch-state listener that ignores every change; the circle zoom view's default. */
class DefaultTouchStateListener(val kind: Int) : CircleZoomView.OnTouchStateListener {
    override fun onTouchStateChanged(inModeZone: Boolean, touchDown: Boolean, state: Int, action: Int) = Unit
}
