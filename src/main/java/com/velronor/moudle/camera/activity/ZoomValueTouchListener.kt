package com.velronor.moudle.camera.activity

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Passes touches on the zoom value view to its gesture detector. */
class ZoomValueTouchListener(
    private val detector: GestureDetector,
    private val activity: CameraActivityKt,
    private val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
