package com.velronor.moudle.camera.activity

import android.view.View
import android.widget.PopupWindow

/** When the gesture help popup closes, the gesture selection it covered comes back. */
class GestureHelpCallback(val activity: CameraActivityKt) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.gestureSelectionContainer?.visibility = View.VISIBLE
    }
}
