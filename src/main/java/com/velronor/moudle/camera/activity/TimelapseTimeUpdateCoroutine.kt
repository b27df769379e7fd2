/*
 * Copies the normal time into the timelapse params view as the count text, and the delay time as
 * the target text when it is non-null. Nothing happens unless cameraConfig.isFlashSupported is
 * true.
 */
package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.bean.ShowTimeInfo

class TimelapseTimeUpdateCoroutine(
    private val activity: CameraActivityKt,
    private val showTimeInfo: ShowTimeInfo,
) {
    fun start() {
        if (activity.cameraConfig.isFlashSupported) {
            val timelapseView = activity.timelapseView
            val currentTime = showTimeInfo.getNormalTime()
            val targetTime = showTimeInfo.getDelayTime()
            timelapseView.paramsView.run {
                setCountTimeText(currentTime)
                targetTime?.let {
                    setTargetTimeText(it)
                }
            }
        }
    }
}
