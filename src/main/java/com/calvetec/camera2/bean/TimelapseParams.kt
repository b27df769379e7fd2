/*
 * Holds mutable timelapse settings: track mode, interval, total duration and an optional template.
 */
package com.calvetec.camera2.bean

data class TimelapseParams(
    var trackMode: TimelapseTrackMode = TimelapseTrackMode.FIXED, // 轨迹
    var intervalMills: Long = 33, // 间隔时间
    var durationMills: Long = 0, // 整体拍摄时间
    var template : String? = null // 轨迹模板
)
