package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow

/** The gesture help popup of the camera screen; its listener hears when it closes. */
class GestureHelpPopupWindow(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    PopupWindow(context, attrs, defStyleAttr) {

    var listener: PopupWindow.OnDismissListener? = null
        set(value) {
            field = value
            setOnDismissListener(value)
        }
}
