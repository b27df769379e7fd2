/*
 * Handles a click according to an actionId fixed at construction. 0 hides the share-controlling
 * view and gives touch back to the params title, bottom view, pattern view and status layout, then
 * refreshes focus mode. 1 shows the remote-access-closed text, hides the same view, shows the
 * recording hint and releases resources. Any other id forwards a touch at (0, 0) to the surface
 * container.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import com.velronor.moudle.camera.R

class CameraClickListener (private val actionId: Int, private val activity: CameraActivityKt): View.OnClickListener{
    override fun onClick(view: View?) {
        when(actionId){
            // 隐藏分享控制视图, 恢复各控件的触控
            0 -> {
                activity.mShareControllingView.visibility = View.GONE
                activity.timelapseView.paramsView.run {
                    titleLayout.setClickable(true)
                    expanded = true
                }
                activity.mBottomView.isClickable = true
                activity.mCameraPatternView.setBanTouching(false)
                activity.mStatusLayout.setIsAllowClick(true)
                activity.updateFocusMode()
            }
            // 远程控制已关闭
            1 -> {
                // shareControlText is nullable, so the text is set only when it exists.
                activity.shareControlText?.setText(R.string.HH_Camera_RemoteAccess_Closed)
                activity.mShareControllingView.visibility = View.GONE
                activity.timelapseView.paramsView.run {
                    titleLayout.setClickable(true)
                    expanded = true
                }
                activity.showRecordingHint()
                activity.releaseResources()
            }
            else -> {
                activity.onSurfaceContainerTouch(0F, 0F)
            }
        }
    }
}
