/*
 * Dispatches touches by type. Types 0 and 1 feed a GestureDetector and then a circle zoom view,
 * which is taken from the activity for 0 and used directly for 1, and both always consume the
 * event. Any other type drives a method-guide fragment.
 */
package com.velronor.moudle.camera.activity

import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.view.CircleZoomView
import app.camera.ui.CameraMethodGuideFragment

internal class CameraTouchListener(
    val data: Any,
    val target: KeyEvent.Callback,
    val type: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val callback = target
        when (type) {
            0 -> {
                (data as GestureDetector).onTouchEvent(event)
                // Here target must be the activity; any other callback type throws
                // ClassCastException.
                val view2 = (callback as CameraActivityKt).circleZoomView
                view2.onTouchEvent(event)
                return true
            }
            1 -> {
                (data as GestureDetector).onTouchEvent(event)
                (callback as CircleZoomView).onTouchEvent(event)
                return true
            }
            else -> {
                val width = view.width
                val fragment = data as CameraMethodGuideFragment
                a4_2.n(
                    "CameraMethodGuideFragme",
                    "onCreateView: width = " + width + ", bubbleValueId = " + fragment.currentId + ", " + MotionEvent.actionToString(event.action)
                )
                // Only ACTION_DOWN advances the guide, and not while the object-selector step is
                // current, so during that step touches reach the target view.
                if ((event.action != MotionEvent.ACTION_DOWN) || fragment.currentId == "ID_CAMERA_OBJECT_SELECTOR") {
                    return (callback as View).onTouchEvent(event)
                }
                fragment.requestNextGuide()
                return true
            }
        }
    }
}
