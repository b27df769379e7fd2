/*
 * Each run of this timer task reads the shared preview rect of the tracked target and turns it
 * into a pan/tilt speed frame sent through BleScannerHolder. A non-empty rect goes to
 * postTrackCommand, which picks a normalized-matrix path or a pixel-joystick path by o_2.z(). An
 * empty rect goes to handleLostProcess, which decays the last speeds and then falls back to the
 * zero frame of postTrackLostCommand. All frames are built in one reused 14-byte buffer. In
 * PICTURE mode with muted set, run also times how long the target stays near the centre and, after
 * 1.5 s, sets stabilization, after which visible-target runs send only the zero frame.
 */
package com.velronor.moudle.camera.activity

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import app.bluetooth2.BleScannerHolder
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.camera2.bean.TrackType
import com.calvetec.camera2.camera.CameraConstants
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugLogger
import app.media4.AppManager
import app.media4.FrameBuilder
import app.camera.Logger2
import app.protocol.ByteUtils
import java.util.TimerTask
import kotlin.math.pow
import kotlin.math.sqrt

class TrackTimerTask(private val activity: CameraActivityKt) : TimerTask() {

    private val logTag = "TrackTimerTask"

    /** Progress of the task in percent; set to 100 when the task is cancelled for good. */
    var progress: Int = 0
    /**
     * Counts consecutive runs with an empty rect. It is reset to 0 whenever a target is seen, and
     * it drives both the speed decay and the camera resume in handleLostProcess.
     */
    private var lostCount: Int = 0
    /**
     * Once lostCount reaches this while capturing is set, each further lost run launches
     * resumeCamera on the main thread again.
     */
    private val maxLostCount = 100
    /**
     * FrameBuilder.fillFrame writes every command into this buffer, so each fill overwrites the
     * previous contents.
     */
    private val commandBuffer = ByteArray(14)

    // --- 目标居中稳定计时 ---
    private var lastTrackTime = System.currentTimeMillis()
    /**
     * lastTrackTime marks the start of the current near-centre stretch, and gesturePending lets
     * one stable stretch act only once. Both are reset whenever the target is off-centre or lost,
     * or the PICTURE-with-muted check fails.
     */
    private val stableDelayMs = 1500
    private var gesturePending = true

    /**
     * Converts the normalized target rect (0..1 on both axes) into speeds in about -510..510 and
     * sends them. It returns without sending when BLE is not connected. The matrix path changes
     * relativeRect in place, so callers pass a copy, as run does.
     */
    fun postTrackCommand(relativeRect: RectF) {
        a4_2.n(logTag, "postTrackCommand: E")
        val state = BleScannerHolder.instance
        if (!state.isConnected) {
            a4_2.Y(logTag, "postTrackCommand: device not connected, retutn")
            return
        }
        val p = state.protocolState
        val presenter = activity.mCameraPresenter
        val isFrontCamera = presenter.isFrontCamera()
        val orientationIndex = CameraConstants.rotationIndex
        var cmd: ByteArray
        if (androidx.recyclerview.widget.o_2.z()) {
            a4_2.n(logTag, "postTrackCommand: cmd v2.0")
            // For the rear camera, scaling by -1 and shifting by 1 maps (u, v) to (1-u, 1-v)
            // inside the unit square. The rect is then turned about the frame centre by
            // orientationIndex - 270 degrees, so 270 adds no turn.
            matrix.reset()
            if (!isFrontCamera) {
                matrix.setScale(-1f, -1f)
                matrix.postTranslate(1f, 1f)
            }
            matrix.postRotate((orientationIndex - 270).toFloat(), 0.5f, 0.5f)
            matrix.mapRect(relativeRect)

            // x and y are the centre's offset in -1..1. For example, rear camera, orientationIndex
            // 270, centre (0.75, 0.5) mirrors to (0.25, 0.5) and gives x = -0.5, which fillFrame
            // receives as -255.
            val x = (relativeRect.centerX() - 0.5f) * 2f

            var y = (relativeRect.centerY() - 0.5f) * 2f
            a4_2.n(
                logTag,
                "postTrackCommand: isOpenObjectTracker = ${activity.cameraConfig.capturing}, isUserOpenTracker = ${activity.cameraConfig.hdrEnabled}, isTiltTrackOpen = ${activity.cameraConfig.silent}"
            )

            // With cameraConfig.silent false, only the horizontal speed is sent; the pixel path
            // below applies the same rule.
            if (!activity.cameraConfig.silent) {
                y = 0.0f
            }

            val w = relativeRect.width()
            val h = relativeRect.height()
            // No v2 track frame exists: the offsets go out in the v1 frame (command 100).
            cmd = commandBuffer
            FrameBuilder.fillFrame((x * 510f).toInt(), (y * 510f).toInt(), cmd)
        } else {
            a4_2.n(logTag, "postTrackCommand: cmd v1.0")
            val rect = Rect(
                (relativeRect.left * 1920f).toInt(),
                (relativeRect.top * 1080f).toInt(),
                (relativeRect.right * 1920f).toInt(),
                (relativeRect.bottom * 1080f).toInt()
            )
            // ratio is the target's share of the 1920x1080 frame area. For example, a rect from
            // (0.5, 0.25) to (0.75, 0.75) is 480x540 pixels, giving a ratio of 0.125.
            val ratio = rect.width().toFloat() * rect.height() / 2073600f
            var x = rect.centerX()
            var y = rect.centerY()
            if (AppManager.instance == null) {
                synchronized(AppManager::class.java) {
                    AppManager.instance = AppManager(0)
                }
            }
            UiAudioHelper.getInstance()
            // While UiAudioHelper.isActive(), the speeds are cut to a quarter, and integer
            // division truncates toward zero, so -127 becomes -31.
            val point =
                if (UiAudioHelper.isActive()) {
                    joystickPoint(x, y, orientationIndex, isFrontCamera).also {
                        it.x = it.x / 4
                        it.y = it.y / 4
                    }
                } else {
                    joystickPoint(x, y, orientationIndex, isFrontCamera)
                }
            // lastPoint keeps the speeds before slow-track scaling and the silent rule, and
            // handleLostProcess decays from these.
            lastPoint.set(point.x, point.y)
            DebugLogger.logValue("postTrackCommand: isSlowTrackMode = ", logTag, activity.cameraConfig.trackingEnabled)
            // In slow-track mode, a target covering more than 13% of the frame has its speeds
            // halved, and a smaller one is scaled by slowTrackFactor; a ratio of 0.125 uses
            // slowTrackFactor.
            if (activity.cameraConfig.trackingEnabled) {
                if (ratio > 0.13f) {
                    point.x = (point.x * 0.5).toInt()
                    point.y = (point.y * 0.5).toInt()
                } else {
                    point.x = (point.x * activity.cameraConfig.slowTrackFactor).toInt()
                    point.y = (point.y * activity.cameraConfig.slowTrackFactor).toInt()
                }
            }

            if (!activity.cameraConfig.silent) {
                point.y = 0
            }
            x = point.x
            y = point.y
            FrameBuilder.getSharedInstance()
            cmd = commandBuffer
            FrameBuilder.fillFrame(x, y, cmd)
        }
        a4_2.n(
            logTag,
            "postTrackCommand: orientation=$orientationIndex, isFront=$isFrontCamera, command=${ByteUtils.toHexString(cmd, false)}"
        )
        state.sendInChunks(cmd)
        a4_2.n(logTag, "postTrackCommand: X")
    }

    /**
     * 目标丢失时的处理逻辑
     */
    fun handleLostProcess() {
        a4_2.n(logTag, "handleLostProcess: E lostCount = $lostCount, MAX_LOST_COUNT = $maxLostCount")
        val state = BleScannerHolder.instance
        val p = state.protocolState

        // lostCount is 1 on the first lost run, so the decay below starts at alpha 0.5.
        lostCount++
        // 如果开启物体跟踪判断框
        DebugLogger.logValue("handleLostProcess: isOpenObjectTracker = ", logTag, activity.cameraConfig.capturing)
        if (activity.cameraConfig.capturing && lostCount >= maxLostCount) {
            CoroutineScope(Dispatchers.Main).launch {
                activity.mCameraPresenter.cameraControl?.resumeCamera()
            }
        }
        // protocolState must be non-null here, or p!! throws. Follow-capable protocols that are
        // mode 36, or are above both fixed version codes, get the zero frame at once; the others
        // first coast on decayed speeds.
        if (p!!.supportsFollow() && (p.isMode36() || (p.bluetoothVersionCode > 1000032 && p.firmwareVersionCode > 600688))) {
            postTrackLostCommand()
        } else {
            val limitMax = 5
            // For lostCount 1 to 4, the last speeds are scaled by 1/(lostCount+1), that is 0.5,
            // 0.33, 0.25 and 0.2. For example, lastPoint (-127, 40) at lostCount 2 sends (-42,
            // 13).
            if (lostCount < limitMax) {
                if (!state.isConnected) {
                    return
                }
                // 丢失次数越多，沿用上次的速度越小
                val alpha = maxOf(0.0f, 1.0f / (lostCount + 1))

                val x = lastPoint.x
                val y = lastPoint.y
                val newX = x * alpha
                val newY = y * alpha
                a4_2.n(logTag, "handleLostProcess: limit speed, ($x, $y) -> ($newX, $newY)")

                FrameBuilder.getSharedInstance()
                val cmd = commandBuffer
                FrameBuilder.fillFrame(newX.toInt(), newY.toInt(), cmd)
                state.sendInChunks(cmd)
            } else {
                // From the fifth consecutive loss on, lastPoint is zeroed and every run sends the
                // zero frame.
                lastPoint.set(0, 0)
                postTrackLostCommand()
                a4_2.n(logTag, "handleLostProcess: break")
            }
        }
        a4_2.n(logTag, "handleLostProcess: X")
    }

    /**
     * 发送目标丢失指令
     */
    fun postTrackLostCommand() {
        a4_2.n(logTag, "postTrackLostCommand: E")
        val state = BleScannerHolder.instance
        if (!state.isConnected) {
            a4_2.Y(logTag, "postTrackLostCommand: device not connected, return")
            return
        }
        val p = state.protocolState
        // Both protocol branches send the same zero-speed frame from the shared buffer.
        if (androidx.recyclerview.widget.o_2.z()) {
            val cmd = commandBuffer
            FrameBuilder.fillFrame(0, 0, cmd)
            state.sendInChunks(cmd)
            a4_2.n(logTag, "postTrackLostCommand: X cmd = ${ByteUtils.toHexString(cmd, false)}")
        } else {
            FrameBuilder.getSharedInstance()
            val cmd = commandBuffer
            FrameBuilder.fillFrame(0, 0, cmd)
            state.sendInChunks(cmd)
            a4_2.n(logTag, "postTrackLostCommand: X cmd = ${ByteUtils.toHexString(cmd, false)}")
        }
    }

    override fun run() {
        a4_2.n(logTag, "run: E mTrackRect = ${activity.mPreviewRect}")
        // No tracking happens while audioConfig is set or in MOMENT_SMART_HITCHCOCK, and lostCount
        // and the stability timer are left untouched.
        if (activity.audioConfig != null) {
            a4_2.Y(logTag, "run: cameraMethodGuideFragment is showing. return")
            return
        }

        if (activity.patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            a4_2.Y(logTag, "run: current pattern is MOMENT_SMART_HITCHCOCK, return")
            return
        }
        // mPreviewRect is copied under mLock, the same lock drawObjectRect holds while resetting
        // it, so both rects come from one value.
        val (relativeRect, pixelRect) = synchronized(activity.mLock) {
            val relativeRect = RectF(activity.mPreviewRect)
            val rect =
                Rect(
                    (relativeRect.left * 1920f).toInt(),
                    (relativeRect.top * 1080f).toInt(),
                    (relativeRect.right * 1920f).toInt(),
                    (relativeRect.bottom * 1080f).toInt()
                )
            a4_2.L(logTag, "run: (${activity.lastFacingIndex}, ${activity.currentFacingIndex}) -> $relativeRect")
            Pair(relativeRect, rect)
        }

        val pre = activity
        synchronized(this) {
            a4_2.n(logTag, "run: trackRect = $pixelRect")
            // A rect that truncates to zero pixel width or height counts as lost.
            if (pixelRect.width() > 0 && pixelRect.height() > 0) {
                lostCount = 0
                // Once stabilization is set, including by the centre check below, a visible target
                // gets only the zero frame.
                if (pre.cameraConfig.stabilization) {
                    postTrackLostCommand()
                    a4_2.Y(logTag, "run: isShipTracks, return")
                    return
                }
                // The rect also goes out as a WebRTC operation with codes 115 and 1016, but only
                // when isCameraReady is set.
                if (pre.isCameraReady) {
                    pre.sendWebRtcOperation(115, 1016, relativeRect)
                }

                postTrackCommand(relativeRect)
                if (pre.patternType == PatternType.PICTURE && pre.cameraConfig.muted) {
                    // This is the distance in pixels from the frame centre (960, 540). For
                    // example, a target centre of (1100, 600) gives sqrt(19600 + 3600) = 152.
                    val dx = (pixelRect.centerX() - 960).toDouble().pow(2.0)
                    val dy = (pixelRect.centerY() - 540).toDouble().pow(2.0)
                    val distance = sqrt(dx + dy).toInt()

                    // The target counts as stable when it is within 216 pixels (20% of 1080) of
                    // the centre, so 152 qualifies.
                    val isStable =
                        (distance <= 1080 * 0.2f && !pre.cameraConfig.stabilization)

                    // 目标需在画面中心附近稳定超过 1.5 秒
                    if (!isStable) {
                        lastTrackTime = System.currentTimeMillis()
                        gesturePending = true
                    } else if (System.currentTimeMillis() - lastTrackTime >
                        stableDelayMs
                    ) {
                        // 稳定时间达到1.5秒
                        if (gesturePending) {
                            // Clearing gesturePending makes each stable stretch trigger at most
                            // once.
                            gesturePending = false

                            pre.cameraConfig.stabilization = true
                            // Runs only when captureCounter has not started. Task 19 runs on the
                            // UI thread only with saving set, TRACK_AND_CAPTURE and not recording,
                            // while task 20 is always posted after Logger2.resetTracking.
                            if (!pre.captureCounter!!.started) {
                                if (pre.cameraConfig.saving &&
                                    pre.cameraConfig.trackType == TrackType.TRACK_AND_CAPTURE &&
                                    !pre.cameraConfig.recording
                                ) {
                                    pre.runOnUiThread(CameraActivityTask(19, pre))
                                }
                                Logger2.resetTracking()
                                pre.handler!!.post(CameraActivityTask(20, pre))
                            }
                        }
                    } else {
                        // The target is stable but under 1500 ms, so lastTrackTime is kept and the
                        // stretch keeps counting.
                        Log.w(logTag, "gesture handling too close!")
                    }
                } else {
                    // Outside PICTURE with muted, the timer stays reset, so a stretch always
                    // starts fresh when that mode begins.
                    lastTrackTime = System.currentTimeMillis()
                    gesturePending = true
                }
            } else {
                // An empty rect resets the stability timer before the lost handling runs.
                lastTrackTime = System.currentTimeMillis()
                gesturePending = true
                handleLostProcess()
            }
        }
        a4_2.n(logTag, "run: X")
    }

    /**
     * Joystick speeds (pan, tilt) for a target centred at [x],[y] on the 1920x1080 frame: the offset
     * from the centre in -1..1, mirrored for the rear camera and turned with the screen like the
     * normalized rect above, scaled to -510..510.
     */
    private fun joystickPoint(x: Int, y: Int, orientationIndex: Int, isFront: Boolean): Point {
        // The offsets are already centred, so scaling by -1 alone mirrors them. For example,
        // (1200, 540) on the rear camera at orientationIndex 270 gives (0.25, 0), then (-0.25, 0),
        // returned as (-127, 0).
        val offset = floatArrayOf((x - 960) / 960f, (y - 540) / 540f)
        val turn = Matrix()
        if (!isFront) {
            turn.setScale(-1f, -1f)
        }
        turn.postRotate((orientationIndex - 270).toFloat())
        turn.mapVectors(offset)
        return Point((offset[0] * 510f).toInt(), (offset[1] * 510f).toInt())
    }

    /**
     * Holds the last pixel-path speeds, before slow-track scaling; the matrix path never updates
     * it.
     */
    val lastPoint = Point()
    /**
     * Reused by the matrix path and reset at each use, so no earlier transform carries over.
     */
    private val matrix = Matrix()
}
