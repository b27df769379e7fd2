/*
 * Handles one recording-time tick for CameraActivityKt, where time is elapsed milliseconds. In
 * panorama mode it only forwards whole-second ticks to the countdown. In other modes it builds a
 * ShowTimeInfo with elapsed text, free space and, in delay and time-lapse modes, a projected
 * output length, then sends it to the activity handler as message 3010. It also ends recordings
 * that hit a limit (time-lapse duration, 15 s for single merger, the current segment for multi
 * merger), always clearing CameraConstants.isTimeLapse before stopVideoRecording. Lastly, in
 * normal patterns with low storage while recording, it posts CameraActivityTask 29.
 */
package com.velronor.moudle.camera.activity

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ShowTimeInfo
import com.calvetec.camera2.camera.CameraConstants
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PerSecondUpdater(
    private val activity: CameraActivityKt,
    val time: Long,
    val normalTime: String,
    private val availableSize: String
) {
    fun run() {
        if (activity.patternType === PatternType.PANORAMA) {
            // Only exact multiples of 1000 pass, e.g. 3000 updates the countdown but 3001 does
            // not.
            if (time % 1000 == 0L) {
                activity.runOnUiThread { activity.setCountDownState(time) }
            }
        } else {
            val timeBean = ShowTimeInfo()
            timeBean.normalTime = normalTime
            timeBean.availableSize = availableSize
            // Stays empty unless a delay or time-lapse branch below fills it.
            timeBean.delayTime = ""
            if (activity.patternType === PatternType.MOBILE_DELAY) {
                // Serves only as a null check: a null timeShowBar throws here, so nothing is sent
                // for this tick.
                activity.timeShowBar!!
                // 输出时长 = 每秒帧间隔系数 x 已录制秒数，保留两位小数
                val result: Double =
                    Math.round(
                        Math.round(150000.0 / activity.timeLapseFrameCount * 0.0001 * 10000.0) * 0.0001
                                * (time * 0.001) * 100.0
                    ) * 0.01
                // With timeLapseFrameCount 30 and time 10000: 150000/30 gives 5000, rounded and
                // scaled to a factor of 0.5, times 10 s gives 5.0; toLong truncates any fraction
                // before formatting 5000 ms.
                timeBean.delayTime = TimeUtils.formatTime(result.toLong() * 1000)
            } else if (activity.patternType === PatternType.TIME_LAPSE || activity.patternType === PatternType.TIME_WARP ||
                activity.patternType === PatternType.TIME_LAPSE_MOVING
            ) {
                // A negative durationMills skips the projection entirely; zero still shows it but
                // never auto-stops, since the stop check needs a positive duration.
                if (activity.cameraConfig.timeLapseSetting.durationMills >= 0) {

                    val durationMills: Long =
                        activity.cameraConfig.timeLapseSetting.durationMills
                    a4_2.n(
                        "CameraActivityKt",
                        "onUpdatePerSecond: cur " + time + " >> " + activity.cameraConfig.timeLapseSetting
                    )
                    val realDurationSecond: Long =
                        activity.cameraConfig.timeLapseSetting.durationMills / 1000
                    activity.timeShowBar!!
                    // Frames captured so far, kept to four decimals: time 10000 with intervalMills
                    // 500 gives 100000 / 0.5 = 200000, rounded and scaled to 20 frames.
                    val v = time * 10000.0 * 0.001
                    val seconds: Double = Math.round(
                        v / (activity.cameraConfig.timeLapseSetting.intervalMills * 0.001)
                    ) * 0.0001
                    // Frame count over the normal playback frame rate gives output seconds, which
                    // toLong truncates to whole seconds.
                    val realSecond: Double = seconds / CameraConstants.normalFrameRate

                    val output: String = TimeUtils
                        .formatTime(realSecond.toLong() * 1000)

                    timeBean.delayTime = output

                    // A fresh main-thread scope per tick, not tied to the activity lifecycle,
                    // pushes the same bean to the bar that is also sent as message 3010 below.
                    val lifecycleScope =
                        CoroutineScope(Dispatchers.Main)
                    lifecycleScope.launch {
                        activity.timeShowBar?.updateTimeInfo(timeBean)
                    }


                    // Half a second of grace: with durationMills 60000 the recording stops on the
                    // first tick at or after 60500.
                    if (durationMills > 0 && time >= durationMills + 500) {
                        CameraConstants.isTimeLapse = false
                        activity.stopVideoRecording()
                        activity.timelapseController().reset()
                    }
                }
            }

            // Every non-panorama tick reaches here, including one that has just stopped a
            // time-lapse recording.
            val msg = activity.handler!!.obtainMessage(
                3010, timeBean
            )
            activity.handler!!.sendMessage(msg)

            // Merger: 到达时限，自动停止
            if (activity.patternType.isSingleMerger) {
                // Single merger segments are capped at 15000 ms of elapsed time.
                if (time >= 15000L) { // 15秒
                    CameraConstants.isTimeLapse = false
                    activity.stopVideoRecording()
                }
            } else if (activity.patternType.isMultiMerger) {
                var itemOffset = 0
                if (activity.cameraHelper != null
                ) {
                    val position: Int = activity.cameraHelper!!.selectedIndex
                    for (i in 0..<position) {
                        itemOffset += activity.cameraHelper!!.itemList.get(i).duration.toInt()
                    }
                }

                if (activity.cameraHelper != null) {
                    val position: Int = activity.cameraHelper!!.selectedIndex
                    val itemList = activity.cameraHelper!!.itemList
                    // 当前分段的时长，没有分段时按5秒计
                    val offset =
                        if (position < itemList.size) (itemList.get(position).duration * 1000).toInt() else 5000
                    // Durations are in seconds: a 3-second item stops at time 3500 or later; a
                    // selectedIndex past the list falls back to 5000 and stops at 5500.
                    if (time >= offset + 500) {
                        // 开始播放MP4
                        CameraConstants.isTimeLapse = false
                        activity.stopVideoRecording()
                        // After stopping, playback is rebuilt and resumed on the main thread half
                        // a second later.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            // 与实际录制完成稍有延迟，这里稍微延时0.5秒作为录制结束的最后一帧
                            delay(500)
                            // 继续播放
                            activity.initMultiMergerPlayback()
                            if (activity.cameraHelper != null) {
                                activity.cameraHelper!!.resumePlayback()
                            }
                        }
                    }
                }
            }
        }

        // Checked on every tick, panorama included, but only normal patterns act on it.
        if (!CameraActivityKt.isEnoughStorageSize() && activity.patternType.isNormalPattern) {
            // Store not enough and in storing-recording
            a4_2.p(
                "CameraActivityKt",
                "onUpdatePerSecond: Low available size: " + MediaFileUtils.getAvailableStorageSize()
            )
            // The task is only posted while isRecording2 is set; handler must be non-null here.
            if (activity.isRecording2) {
                activity.handler!!.post(
                    CameraActivityTask(
                        29,
                        activity
                    )
                )
            }
        }
    }
}
