/*
 * Drives the timelapse parameter and track panels of the camera screen. It picks the track modes
 * the connected gimbal supports and copies the panel's selected duration, interval and track mode
 * into one shared TimelapseParams, which it hands to the timelapse module. When the orientation
 * changes, it rotates both panels by 270 degrees outside landscape and shifts them beside other
 * views. Sending the command locks the panels through setTrackEnabled(false). Each time
 * updateBottomView runs in timelapse mode, the shutter icon follows isTrackAvailable.
 */
package com.velronor.camera.view.timelapse

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.GimbalState
import app.protocol.ByteUtils
import app.camera3.TimelapseController
import callback.TrackViewCallback
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.camera2.bean.TimelapseParams
import com.calvetec.camera2.bean.TimelapseTrackMode
import com.calvetec.hohempro.baselib.Imp.OrientationType
import hex.HexUtils
import protocol.PacketCodec

/**
 * 延时摄影 UI 控制器
 */
class TimelapseViewController(
    contentView: AppCompatActivity,
    val timelapseModule: TimelapseController
) {
    val paramsParent: FrameLayout = contentView.findViewById(R.id.fl_timelapse_params_parent)
    val paramsView: TimelapseParamsView = contentView.findViewById(R.id.view_timelapse_params)
    /** Tip shown over the params panel; hidden with it. */
    val paramsTipView: View = contentView.findViewById(R.id.tv_timelapse_params_tip)

    val tracksParent: FrameLayout = contentView.findViewById(R.id.fl_timelapse_tracks_parent)
    val trackView: TimelapseTrackView = contentView.findViewById(R.id.view_timelapse_track)

    val zoomValueView = contentView.findViewById<ZoomValueView>(R.id.ac_view_zoom_value)
    val bottomView = contentView.findViewById<CameraBottomView>(R.id.bottomView)

    var timelapseActive = false

    /**
     * Cached copy of whether the params content is open. contentSizeChanged sets it and
     * clearTimelapseState clears it. setTrackEnabled only toggles the content when this flag
     * disagrees with the requested state.
     */
    var contentShowing = false
    var tracksShowing = false

    var orientation: OrientationType = OrientationType.LANDSCAPE
    val resources = contentView.resources
    /**
     * Only its size is read here: a CUSTOM track needs at least two entries to count as available,
     * and setTrackEnabled needs two to show the preview image.
     */
    val trackPoints = SparseArray<Any>()
    /**
     * Pixel offset from a dimension resource. The params panel shift in portrait adds all of it,
     * and the tracks panel shift adds half of it.
     */
    val paramsOffset = contentView.resources.getDimension(R.dimen.dp_40)

    /**
     * One instance, changed in place by readParamsFromView and resetParams and passed to the
     * module on each update.
     */
    val params = TimelapseParams(TimelapseTrackMode.FIXED, 0L, 0L, null)

    // 轨迹模式条目 id 列表
    val allModes = listOf(4132, 4129, 4130, 4131)

    /**
     * readParamsFromView maps these two ids to FIXED and CUSTOM, while singleMode offers FIXED
     * only.
     */
    val fixedModes = listOf(4132, 4129)

    val singleMode = listOf(4132)

    init {
        paramsView.setTimelapseParamsViewListener(object : TimelapseParamsView.Listener {
            override fun onParamSelected(type: Int, value: Int) {
                readParamsFromView()
                // readParamsFromView reads the track mode after handing on the params: hand it on too, as showParamsView does
                timelapseModule.updateTimelapseParams(params)
            }

            override fun onValueClicked(itemType: Int) {
                // Only item type 3 opens the track point view; other value taps do nothing here.
                if (itemType == 3) {
                    (timelapseModule.cameraActivityKt).showTrackPointView()
                }
            }

            override fun contentSizeChanged(sizeChanged: Boolean) {
                // Every show or hide of the content, the title's taps too, keeps the cached flag.
                contentShowing = sizeChanged
                orientation = timelapseModule.cameraActivityKt.orientationType
                // Re-reads the activity's orientation so the tracks panel rotation matches the
                // screen after the content resizes.
                adjustTrackRotation()
            }
        })
        trackView.setTimelapseTrackViewListener(TrackViewCallback(timelapseModule))
        trackView.setTimelapseTrackViewListener(object : TimelapseTrackView.Listener {
            override fun onValueClicked(index: Int) {
                (timelapseModule.cameraActivityKt).showTrackPointView()
            }
        })

        // Device types not listed fall to singleMode, and showParamsView repeats this same choice
        // each time the panel opens.
        val deviceType = GimbalState.getInstance().deviceType
        // 按设备类型选择支持的轨迹模式
        val supportedModes = when (deviceType) {
            22, 23, 20, 69, 85 -> allModes
            17, 68, 84 -> fixedModes
            else -> singleMode
        }
        paramsView.setCaptureModes(supportedModes)
    }

    val isTrackAvailable: Boolean
        get() {
            // Edge-to-edge tracks need the gimbal connected over Bluetooth, CUSTOM needs two or
            // more points, and FIXED is always available.
            if (params.trackMode == TimelapseTrackMode.LEFT_TO_RIGHT ||
                params.trackMode == TimelapseTrackMode.RIGHT_TO_LEFT
            ) {
                return BleScannerHolder.instance.isConnected()
            }
            return if (params.trackMode == TimelapseTrackMode.CUSTOM) {
                trackPoints.size() >= 2
            } else {
                true
            }
        }

    /**
     * 发送延时摄影指令
     */
    fun sendTimelapseCommand() {
        // Reads the module's work state rather than the local params, so the duration last handed
        // on through updateTimelapseParams is what gets sent.
        val durationMills =
            timelapseModule.workState.timelapseParams.durationMills
        // Whole minutes, truncated: 600,000 ms gives 10, 90,000 ms gives 1, and anything under a
        // minute gives 0.
        val totalMinutes = (durationMills / 60 / 1000).toInt()
        val timeSecond1 = HexUtils.intToByte(0)
        val timeSecond2 = HexUtils.intToByte(0)
        val maxCaptures = HexUtils.intToByte(totalMinutes)

        val value = byteArrayOf(
            103,
            timeSecond1,
            timeSecond2,
            0,
            maxCaptures
        )
        // This check chooses the frame encoder on each call, between encodeV2 and encode.
        val protocolPack: ByteArray = if (androidx.recyclerview.widget.o_2.z()) {
            PacketCodec.encodeV2(value)
        } else {
            PacketCodec.encode(value)
        }
        ByteUtils.toHexString(protocolPack, false)
        BleScannerHolder.instance.sendCommand(protocolPack)

        // Once the command is sent, the lists and content stay locked until setTrackEnabled(true)
        // is called.
        setTrackEnabled(false)
    }

    fun showParamsView() {
        val deviceType = GimbalState.getInstance().deviceType
        val supportedModes = when (deviceType) {
            22, 23, 20, 69, 85 -> allModes
            17, 68, 84 -> fixedModes
            else -> singleMode
        }
        paramsView.setCaptureModes(supportedModes)
        paramsParent.visibility = View.VISIBLE
        a4_2.n("TimelapseViewController", "showParamsView: mTimelapseParamsViewParent.isVisible = ${paramsParent.visibility == View.VISIBLE}")
        // Reads the panel selections only once the panel is shown, then pushes the params and asks
        // the device for its status.
        if (paramsParent.visibility == View.VISIBLE) {
            readParamsFromView()
            timelapseModule.updateTimelapseParams(params)
            timelapseModule.sendStatusQuery()
        }
    }

    fun showParams() = showParamsView()

    /** Back to the starting parameters: fixed track, no duration or interval, no template. */
    fun resetParams() {
        params.trackMode = TimelapseTrackMode.FIXED
        params.durationMills = 0L
        params.intervalMills = 0L
        params.template = null
        trackPoints.clear()
        // the panel keeps its selections: hand on what it shows
        readParamsFromView()
    }

    fun updateTrackViewVisibility() {
        val deviceType = GimbalState.getInstance().deviceType
        // Only these device types get the preview image. setTrackEnabled calls this only when at
        // least two track points exist.
        if (deviceType == 35 || deviceType == 36 ||
            deviceType == 20 || deviceType == 21 || deviceType == 84
        ) {
            trackView.previewImage.visibility = View.VISIBLE
        } else {
            trackView.previewImage.visibility = View.GONE
        }
    }

    /**
     * 附加延时参数UI
     */
    fun attachToOrientation(attachView: StatusLayout, orientationType: OrientationType) {
        orientation = orientationType
        adjustTrackRotation()
        // Landscape in either direction undoes the rotation and shift; any other orientation
        // rotates the panel by 270 degrees and shifts it toward attachView.
        if (orientationType == OrientationType.LANDSCAPE ||
            orientationType == OrientationType.REVERSE_LANDSCAPE
        ) {
            paramsParent.rotation = 0f
            paramsParent.translationX = 0f
        } else {
            // The gap between the two left edges plus paramsOffset: for example, attachView.left
            // 1200, paramsParent.left 300 and an offset of 100 give 1000.
            val dx = attachView.left - paramsParent.left + paramsOffset
            // Skips the work when the shift is already applied, which also ends the posted retry.
            if (paramsParent.translationX != dx) {
                paramsParent.rotation = 270f
                // A left of 0 means the panel is not laid out yet. The call is retried after
                // layout instead of applying a shift measured from 0.
                if (paramsParent.left == 0) {
                    paramsParent.post {
                        attachToOrientation(
                            attachView,
                            orientationType
                        )
                    }
                    return
                }
                paramsParent.translationX = dx
            }
        }
    }

    /**
     * 刷新 底部消退按钮
     */
    fun updateBottomView() {
        // Acts only in timelapse mode: an available track sets the non-recording shutter, and
        // otherwise the icon is reset.
        if (timelapseModule.cameraActivityKt.mCurrentModuleType === PatternType.TIME_LAPSE) {
            if (this.isTrackAvailable) {
                bottomView.setRecordingShutter(false)
            } else {
                bottomView.resetShutterIcon()
            }
        }
    }

    /**
     * 读取参数
     */
    fun readParamsFromView() {
        // Index 2 holds the duration and index 1 the interval. Each item's typeId is stored as the
        // millisecond value as it stands, and a missing item leaves the earlier value.
        val durationItem = paramsView.getListItem(2)
        if (durationItem != null) {
            params.durationMills = durationItem.typeId.toLong()
            timelapseModule.updateTimelapseParams(params)
        }
        val intervalItem = paramsView.getListItem(1)
        if (intervalItem != null) {
            params.intervalMills = intervalItem.typeId.toLong()
            timelapseModule.updateTimelapseParams(params)
        }

        // 读取轨迹模式
        val trackItem = paramsView.getListItem(3)
        if (trackItem != null) {
            // Any id other than these three, 4130 included, becomes LEFT_TO_RIGHT.
            params.trackMode = when (trackItem.typeId) {
                4129 -> TimelapseTrackMode.CUSTOM
                4131 -> TimelapseTrackMode.RIGHT_TO_LEFT
                4132 -> TimelapseTrackMode.FIXED
                else -> TimelapseTrackMode.LEFT_TO_RIGHT
            }
        }
        paramsView.updateSummary()
    }

    fun adjustTrackRotation() {
        if (orientation == OrientationType.LANDSCAPE ||
            orientation == OrientationType.REVERSE_LANDSCAPE
        ) {
            // Resets only when the panel is rotated, so repeated landscape calls change nothing.
            if (tracksParent.rotation != 0f) {
                tracksParent.rotation = 0f
                tracksParent.translationX = 0f
                tracksParent.translationY = 0f
            }
        } else {
            val centerX = resources.displayMetrics.widthPixels / 2
            // centerX cancels out, so dx is zoomValueView.left minus tracksParent.right. For
            // example, 900 and 700 give 200, and then half of paramsOffset is added.
            val dx = (zoomValueView.left - centerX - (tracksParent.right - centerX)).toFloat()
            val targetTx = dx + paramsOffset / 2
            if (tracksParent.translationX != targetTx) {
                tracksParent.rotation = 270f
                tracksParent.translationX = targetTx
            }
        }
    }

    fun setTrackEnabled(enabled: Boolean) {
        if (enabled) {
            // Enabling shows the preview only with two or more points, and even then only for the
            // device types in updateTrackViewVisibility.
            if (trackPoints.size() < 2) {
                trackView.previewImage.visibility = View.GONE
            } else {
                updateTrackViewVisibility()
            }
            // Both selectionState flags follow the enabled state. The decorations and every
            // adapter row are then refreshed so they redraw with it.
            trackView.selectionState.l = true
            trackView.pointList.invalidateItemDecorations()
            trackView.selectionState.I = true
            trackView.adapter.notifyItemRangeChanged(0, trackView.adapter.trackPoints.size)
            // The lists, the expansion and the content all follow the enabled state, and the
            // disabled branch below mirrors this one.
            paramsView.durationList.isEnabled = true
            paramsView.intervalList.isEnabled = true
            paramsView.modeList.isEnabled = true
            paramsView.expanded = true
            if (!contentShowing) {
                paramsView.setContentShowing(true)
            }
        } else {
            trackView.previewImage.visibility = View.GONE
            trackView.selectionState.l = false
            trackView.pointList.invalidateItemDecorations()
            trackView.selectionState.I = false
            trackView.adapter.notifyItemRangeChanged(0, trackView.adapter.trackPoints.size)
            paramsView.durationList.isEnabled = false
            paramsView.intervalList.isEnabled = false
            paramsView.modeList.isEnabled = false
            paramsView.expanded = false
            if (contentShowing) {
                paramsView.setContentShowing(false)
            }
        }
    }

    fun clearTimelapseState() {
        // Resets the cached flags before the content is next toggled.
        contentShowing = false
        tracksShowing = false
        paramsView.updateSummary()
        trackView.resetPoints()
        a4_2.n("TimelapseViewController", "clearTimelapseState: mTimelapseParamsViewParent.isVisible = ${paramsParent.visibility == View.VISIBLE}")
        // Shows the track view only when the params panel is visible and the mode is CUSTOM.
        if (paramsParent.visibility == View.VISIBLE && params.trackMode == TimelapseTrackMode.CUSTOM) {
            a4_2.n("TimelapseViewController", "showTrackPointView: ")
            trackView.visibility = View.VISIBLE
            adjustTrackRotation()
            updateBottomView()
        }
        // Cleared after the track view update, so the final updateBottomView sees zero points and
        // a CUSTOM track counts as unavailable.
        trackPoints.clear()
        updateBottomView()
    }

}
