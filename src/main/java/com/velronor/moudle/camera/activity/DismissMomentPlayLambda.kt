/*
 * Closes the quick-playback dialog and drops the camera panel controller, leaving the field null.
 * It also hides the bottom guide container if it is visible.
 */
package com.velronor.moudle.camera.activity

import android.view.View

/**
 * @Description: 关闭快速播放预览弹窗, 重新添加面板
 */
class DismissMomentPlayLambda(private val activity: CameraActivityKt) {
    suspend operator fun invoke() {
        // 关闭快速预览后，重新添加面板
        activity.removeFragment(activity.cameraPanelController)
        activity.cameraPanelController = null

        activity.bottomGuideContainer?.let {
            if(it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
        val momentPlayView = activity.mMomentPlayView
        momentPlayView.momentPlayDialog?.let {
            it.dismiss()
            // Clearing the reference lets the next quick playback create a fresh dialog.
            momentPlayView.momentPlayDialog = null
        }
    }
}
