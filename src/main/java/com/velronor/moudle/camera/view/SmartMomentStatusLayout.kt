package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.camera.control.StatusListener

/**
 * Status strip of the smart Hitchcock shot. It keeps the move direction of the shot (towards or
 * away from the subject), whether it takes taps, its rotation and the screen part it reports to.
 */
class SmartMomentStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var moveIn = false
        private set
    var listener: StatusListener? = null
        private set

    fun setMoveIn(moveIn: Boolean) {
        this.moveIn = moveIn
    }

    fun setListener(listener: StatusListener?) {
        this.listener = listener
    }

    fun setLayoutClickable(clickable: Boolean) {
        isClickable = clickable
        isEnabled = clickable
    }

    fun updateRotation(degrees: Int) {
        rotation = degrees.toFloat()
    }
}
