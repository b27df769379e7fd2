/*
 * Sends the camera's current state out in a fixed sequence of sendWebRtcOperation calls: timer,
 * zoom ranges and ratio, capture mode, recording state in video mode, zoom level and grid type.
 * One JSON message also goes through mAiControlsHelper. The values are read from preferences, the
 * presenter and views, so start needs all of these ready.
 */
package com.velronor.moudle.camera.activity

import app.bluetooth2.BleScannerHolder
import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import org.json.JSONArray
import org.json.JSONObject
import logging.PreferencesUtils

class CameraInitCoroutine(
    private val activity: CameraActivityKt,
) {
    fun start() {
        activity.sendWebRtcOperation(arrayOf(127))
        val timerTime: Int = PreferencesUtils.getIntPref(
            activity.currentActivity,
            0,
            "TIMER_PHOTO_GRAPH_TIME"
        )
        activity.sendWebRtcOperation(arrayOf(108, timerTime))
        activity.sendWebRtcOperation(arrayOf(109))

        val zoomRanges = activity.buildZoomRanges()
        activity.sendWebRtcOperation(116, zoomRanges)

        val zoomFactor = activity.circleZoomView.getCurrentZoomRatio()
        activity.sendWebRtcOperation(106, zoomFactor)

        var isDefault = false
        // 1001 and 1002 are always sent, and 1003 only when the presenter has items and the
        // DeviceCompat check is false; for example, empty items gives [1001, 1002].
        val items = ArrayList<Int>().apply {
            add(1001)
            add(1002)
            if (!activity.mCameraPresenter.items.isEmpty() && !DeviceCompat.isVivoPd2456Device()) {
                add(1003)
            }
        }
        // Serializes as {"type":"operate","operation":{"code":121,"value":[1001,1002]}} for that
        // example.
        val payload = JSONObject().apply {
            put("type", "operate")
            put("operation", JSONObject().apply {
                put("code", 121)
                put("value", JSONArray(items))
            })
        }
        // Skipped entirely when mAiControlsHelper is null.
        activity.mAiControlsHelper?.run {
            send(payload.toString())
        }
        activity.sendWebRtcOperation(101, activity.patternType)
        // Only video mode sends 130, with true when the presenter is not idle.
        if (activity.patternType == PatternType.VIDEO) {
            isDefault = !activity.mCameraPresenter.isIdle()
            activity.sendWebRtcOperation(130, isDefault)
        }
        if (activity.previousZoomLevel == 0) {
            activity.sendWebRtcOperation(arrayOf(126, 1029))
        } else {
            activity.sendWebRtcOperation(arrayOf(126, 1028))
        }
        CameraActivityKt.sendGridType(
            PreferencesUtils.getIntPref(
                activity.currentActivity,
                0,
                "GRID_TYPE_INDEX"
            ), activity
        )
        if (BleScannerHolder.isOrientationUnsupported()) {
            activity.showUnsupportedOrientation()
        }
    }

}
