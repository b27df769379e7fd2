package com.velronor.moudle.camera.activity

import android.view.View

/**
 * After the tips layout (kind 0) or the guide layout (kind 1) turned, shifts it so that its
 * centre stays in place: a quarter turn swaps its width and height.
 */
class LayoutRotationRunnable(
    private val activity: CameraActivityKt,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val layout: View = (if (kind == 0) activity.mTipsLayout else activity.mGuideLayout) ?: return
        val quarterTurn = (Math.round(layout.rotation / 90f) % 2) != 0
        if (quarterTurn) {
            layout.translationX = (layout.height - layout.width) / 2f
            layout.translationY = (layout.width - layout.height) / 2f
        } else {
            layout.translationX = 0f
            layout.translationY = 0f
        }
    }
}
