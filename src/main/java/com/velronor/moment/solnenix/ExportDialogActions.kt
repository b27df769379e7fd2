package com.velronor.moment.solnenix

/** Button actions of the export screen's confirm dialog, set with onClose / onLeftClick / onRightClick. */
class ExportDialogActions {
    var closeListener: (() -> Unit)? = null
    var leftListener: (() -> Unit)? = null
    var rightListener: (() -> Unit)? = null

    fun onClose(action: () -> Unit) {
        closeListener = action
    }

    fun onLeftClick(action: () -> Unit) {
        leftListener = action
    }

    fun onRightClick(action: () -> Unit) {
        rightListener = action
    }
}
