package com.velronor.moudle.camera.activity

import android.view.View

/**
 * Clicks on camera screen views. Kind 0: cancel on the share-control prompt; 1: confirm on it;
 * 2: a tap on the root view, which closes open panels.
 */
class CameraActivityClickListener(
    private val kind: Int,
    private val activity: CameraActivityKt,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.shareControllingView.visibility = View.GONE
            1 -> {
                activity.shareControllingView.visibility = View.GONE
                activity.isRemoteConnected = true
            }
            else -> activity.hideAllPanels()
        }
    }
}
