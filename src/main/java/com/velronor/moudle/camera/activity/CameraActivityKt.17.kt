package com.velronor.moudle.camera.activity

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import ble.BleEventListener
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import command.CommandSender
import app.camera4.CameraConfig
import app.camera.control.CameraControl
import countdown.CountdownController
import dagger.hilt.android.AndroidEntryPoint
import app.bluetooth2.BleScannerHolder
import guard.CountdownGuard
import app.view.ViewHost
import app.push.upload.MathUtil
import app.camera.ui.SegmentedMomentFragment
import ble.transfer.MediaSourceProvider
import java.util.Timer
import kotlin.math.min

@AndroidEntryPoint
class CameraActivityKt : BaseWebRtcActivity(), View.OnClickListener, CameraControl,
    PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener,
    PanoramaListener, ViewStateListener, ViewHost {

    private var autoHideTimer2: Timer? = null
    private var cameraPresenter: TrackTimerTask? = null
    private var isTrackTimerRunning: Boolean = false
    private var startX = 0f
    private var startY = 0f
    private var countdownController: CountdownController? = null
    private var recordingInterrupt = false
    private var mCurrentIndex = 0

    private var patternType: PatternType = PatternType.UNKNOWN

    private lateinit var zoomValueView: ZoomValueView
    private val cameraConfig: CameraConfig = CameraConfig()

    private var cameraHandler: CameraHandler? = null

    private var cameraHelper: SegmentedMomentFragment? = null

    private var hintTextView: TextView? = null
    private var solneNixTutorialView: SolneNixStyleTutorialView? = null
    private var qrcodePopupView: QrcodePopupView? = null
    private lateinit var playShutterToneUseCase: MediaSourceProvider //播放camera声音
    private var shotGroup: SolneNixStyleShotGroup? = null
    private var momentPlayView: MomentPlayView? = null


    /**
     * Time elapsed callback
     */
    fun onTimeUpdated(time: Long) {
        cameraHelper?.updateProgress(time)
        if (cameraConfig.isMirrored) { //是模仿活着跟拍视频
            shotGroup?.let { // 模仿拍摄, 快结束时提示最佳时长.
                it.storyboards?.getOrNull(mCurrentIndex)?.apply {
                    // 进度>=1后, 提示暂停摄影
                    val rawProgress = time / 1000F / duration
                    val progress = min(rawProgress, 1f)
                    setTssVideoProgress(progress)
                    if (progress >= 1f) {
                        solneNixTutorialView?.apply {
                            viewBinding.tvTipBestDuration.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun startCountdown() {
        // Any running countdown is stopped before a new controller replaces it. @Synchronized
        // keeps concurrent callers from interleaving.
        stopCountDown()
        val controller = CountdownController(handler = cameraHandler, this@CameraActivityKt)
        countdownController = controller
        if (!controller.isRunning) {
            if (controller.timer == null) {
                val timer = TaskCountdownTimer(controller, 13)
                controller.timer = timer
                timer.start()
            }
            controller.isRunning = true
        } else {
            CountdownGuard.onAlreadyRunning()
        }
    }

    override fun startVideoRecord() {
        val isSupportShutterTone = shouldPlayShutterTone(patternType)
        a4_2.n(
            "CameraActivityKt",
            "startVideoRecord: E mPatternType = $patternType, isSupportShutterTone(mPatternType) = $isSupportShutterTone"
        )
        setRecordingInterrupt(false)
        // Recording starts only from the completion callback, after the shutter tone has finished
        // playing.
        if (shouldPlayShutterTone(patternType)) {
            // The old callback is cleared and any playback still running is stopped first.
            // Otherwise an earlier completion could start recording a second time.
            playShutterToneUseCase.callback = null
            playShutterToneUseCase.apply {
                callback = null
                if (isReady) {
                    (state as MediaPlayer).stop()
                    isReady = false
                }
            }
            playShutterToneUseCase.callback = object : ClipCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    // Releasing the player goes to the executor, while starting the recording is
                    // posted separately, 10 ms later.
                    executor.execute {
                        playShutterToneUseCase.recycleResources()
                    }

                    // 必须执行startVideoRecording()操作
                    postDelayed({ startVideoRecording2() }, 10)
                }

            }
            playShutterToneUseCase.playShutterSound(1) //播放camera声音
        } else {
            startVideoRecording2()
        }
        a4_2.n("CameraActivityKt", "startVideoRecord: X")
    }

    fun sendJoystickCommand() {
            // Inputs are scaled by 500 and limited to ±500, so anything beyond ±1 saturates. toInt
            // then truncates toward zero, so 0.0019 * 500 = 0.95 is sent as 0.
            val clampedX = MathUtil.clamp(startX * 500, -500f, 500f)
            val clampedY = MathUtil.clamp(startY * 500, -500f, 500f)
            val servoDouble1 = clampedX.toInt()
            val servoDouble2 = clampedY.toInt()
            // Each axis is sent as a signed 16-bit big-endian value. For example, 150 becomes 0x00
            // 0x96, and -500 becomes 0xFE 0x0C, because shr keeps the sign.
            val buffer = ByteArray(14).also {
                it[0] = 0xAA.toByte()
                it[1] = 0x55
                it[2] = 0x0C
                it[3] = 0x00
                it[4] = 0x00
                it[5] = 110.toByte()
                it[6] = (servoDouble1 shr 8).toByte() //double1占两个字节，高位
                it[7] = (servoDouble1 and 0xFF).toByte() //低位
                it[8] = (servoDouble2 shr 8).toByte() //double2占两个字节，高位
                it[9] = (servoDouble2 and 0xFF).toByte() //低位
                it[10] = 0
                it[11] = 0
                // 校验和: 第2到第11字节之和
                var sum = 0
                // Kotlin bytes are signed, so negative bytes are summed as negatives. toByte keeps
                // only the low 8 bits, which equal the unsigned sum modulo 256.
                for (i in 2..11) {
                    sum += it[i]
                }
                it[12] = sum.toByte()
                it[13] = 0xFF.toByte()
            }

            CommandSender.send(buffer)
    }

    fun hideZoomValue() {
        zoomValueView.visibility = View.INVISIBLE
    }

    fun showUnsupportedOrientation() {
        val state = BleScannerHolder.instance.gimbalState
        val type = state.deviceType
        val deviceName = when (type) {
            17 -> "iSteady X"
            20 -> "iSteady X3"
            21 -> "iSteady X3 PRO"
            65 -> "iSteady M"
            69 -> "iSteady M7"
            49 -> "iSteady Q"
            81 -> "iSteady MT"
            68 -> "iSteady M5S"
            84 -> "iSteady Multi3 Pro"
            85 -> "M6G"
            else -> "iSteady"
        }
        val bluetoothName = state.bluetoothName
        a4_2.n("CameraActivityKt", "is not support orientation: ${state.isStreamingMode}")
        // The flag sent depends only on whether the gimbal is in streaming mode.
        val flag = if (state.isStreamingMode) {
            1039
        } else 1038
        sendWebRtcOperation(
            118,
            deviceName,
            bluetoothName,
            flag
        )
    }

    /**
     * 计时任务
     */
    @Synchronized
    fun startTrackTimerTask() {
        a4_2.L("CameraActivityKt", "startTrackTimerTask: isTrackTimerRunning = $isTrackTimerRunning, isOpenAi = ${cameraConfig.isOpenAiSubject}")

        // The flag stops a second task from being scheduled while one is already running.
        if (!isTrackTimerRunning) {
            if (autoHideTimer2 == null) {
                autoHideTimer2 = Timer()
            }
            // Any earlier task is cancelled first, so two tasks never tick at once. A failure
            // during cancel is ignored.
            runCatching { cameraPresenter?.cancel() }
            cameraPresenter = TrackTimerTask(this)
            // A java.util.Timer refuses a task that was already scheduled or cancelled, so each
            // start needs the fresh task created above. The new task runs at once and then every
            // 30 ms on the one reused timer thread.
            autoHideTimer2!!.schedule(cameraPresenter, 0, 30)

            isTrackTimerRunning = true
        }
    }

}
