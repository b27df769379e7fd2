/*
 * Handles three PlaybackFragment buttons, chosen by the action code: 0 retakes the current shot, 1
 * moves to the next shot, and any other code closes the playback views. Retake and close both
 * reach the CameraActivityKt through the fragment's listener. Both do nothing when that listener
 * is null.
 */
package com.velronor.moment.solnenix

import android.view.View
import com.velronor.moudle.camera.activity.CameraActivityKt

class SolneNixStyleClickListener(
    private val fragment: PlaybackFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0-> {
                // 重新拍摄当前片段
                val listener = fragment.listener
                if (listener != null) {
                    // 从对象获取分镜信息
                    val currentIndex = fragment.currentIndex
                    val index = currentIndex

                    // 通过接口回调通知Activity
                    val activity = listener.target as CameraActivityKt
                    val  playbackFragment = listener.fragment as PlaybackFragment

                    // Views are released before the index check, so an out-of-range index or null
                    // storyboards (counted as size 0) still closes them without touching any shot.
                    activity.releaseSolneNixViews()
                    
                    // 检查索引有效性
                    if (index < playbackFragment.shotGroup.storyboards?.size ?: 0) {
                        // 设置当前索引
                        activity.mCurrentIndex = index
                        activity.solneNixTutorialView?.let { tutorialView ->
                            tutorialView.viewBinding.indicatorAdapter.selectedPositions.remove(index)
                            tutorialView.viewBinding.indicatorAdapter.invalidate()
                        }

                        CameraActivityKt.playTutorialVideos(activity)
                        // 清除该分镜的视频路径
                        playbackFragment.shotGroup.storyboards!![index].videoPath =  null
                        playbackFragment.shotGroup.saveToLocal()
                    }
                }
            }
            1-> {
                // 下一步
                fragment.notifyNextShot()
            }
            else -> {
                // 关闭按钮点击
                val listener = fragment.listener
                if (listener != null) {
                    // 通过接口回调通知Activity
                    val target = listener.target
                    (target as CameraActivityKt).let { cameraActivity ->
                        // 继续后台播放
                        CameraActivityKt.playTutorialVideos(cameraActivity)
                        // Here playback restarts before the views are released, the reverse of the
                        // retake branch.
                        cameraActivity.releaseSolneNixViews()
                    }
                }
            }
        }
    }


}
