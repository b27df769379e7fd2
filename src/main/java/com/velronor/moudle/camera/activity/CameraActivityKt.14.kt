package com.velronor.moudle.camera.activity

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.o_2
import bleevent.BleEventListener
import blebuffer.BleFrameBuffer
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.MomentPlayListener
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.DeviceModelUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import command.CommandParser
import app.camera4.CameraConfig
import app.camera.control.CameraControl
import dagger.hilt.android.AndroidEntryPoint
import gimbal.GimbalHolder
import java.util.Arrays
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import panorama.PanoramaSession
import panoramaframe.PanoramaFrameHandler
import prefs.SpUtils
import app.protocol.ByteUtils
import app.protocol.ProtocolFrame
import recording.RecordStateManager
import timelapse.TimelapseTrackHelper
import app.view.ViewHost

/**
 * Camera screen that also receives BLE frames from the gimbal and routes them to the guide, key
 * actions and mode-specific views.
 */
@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl, CameraControlListener,
    PanoramaListener, ViewStateListener, BleEventListener, MomentPlayListener, CameraLeftListener, ViewHost {

    var mBeginnerGuideView: BeginnerGuideFragment? = null
    lateinit var mPreviewTouchArea: FrameLayout
    var mPanoramaSession: PanoramaSession? = null
    var cameraLeftView: CameraLeftView? = null
    var momentView: CameraMomentView? = null
    var mSettings: VelronorSettingsView? = null
    lateinit var mStatusLayout: StatusLayout
    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
    lateinit var mCameraPresenter: CameraPresenter
    var qrcodePopupView: QrcodePopupView? = null
    /**
     * While true, every incoming BLE frame is discarded.
     */
    var isPaused = false
    var isRecording = false
    lateinit var mSurfaceContainer: SurfaceContainer
    var solneNixController: PlaybackFragment? = null
    lateinit var mMomentPlayView: MomentPlayView
    var intelligenceZoomView: IntelligenceZoomView? = null
    var bilocationView: BilocationView? = null
    val cameraConfig = CameraConfig()
    lateinit var orientationType: OrientationType
    private val timelapseTrackHelper by lazy { TimelapseTrackHelper() }
    var mPatternType: PatternType? = null

    /**
     * Frames are handled in this order. Frames arriving while paused are dropped. The beginner
     * guide consumes everything while it exists. Key frames come next, and only non-key frames
     * reach command handling.
     */
    override fun onReceiveBleData(data: ByteArray) {
        a4_2.n("CameraActivityKt", "onReceiveBleData: E cmd = " + ByteUtils.toHexString(data, false) + ", size = " + data.size)
        // Frames arriving while paused are dropped, not queued.
        if (isPaused) {
            a4_2.Y("CameraActivityKt", "onReceiveBleData: activity is onPaused, return!")
            return
        }
        if (mBeginnerGuideView != null) {
            a4_2.n("CameraActivityKt", "onReceiveBleData: isV3BeginnerGuideRunning")
            val guideFragment = mBeginnerGuideView
            if (guideFragment != null && guideFragment.isGuideStarted) {
                val gimbal = GimbalHolder.connection
                // The ultra path has no screen-rotation or inception steps. STEP2 goes straight to
                // STEP4, and STEP7 ends the guide.
                if (gimbal.device.isUltraModel()) {
                    val handler = guideFragment.stepHandler
                    val guideStep = handler.uiState.value.step
                    val device = gimbal.device
                    a4_2.n("V3BeginnerGuideFragment", "handleV3UltraGimbalCommand: guideStep = " + guideStep)
                    val bytes = Arrays.toString(data)
                    a4_2.n("V3BeginnerGuideFragment", "handleV3UltraGimbalCommand: byteArray = " + bytes)
                    when (guideStep) {
                        V3BeginnerGuideStep.STEP1_FEEL_SHAKE -> {
                            if (ProtocolFrame.getCommand(data).toInt() == -124) {
                                a4_2.n(
                                    "V3BeginnerGuideFragment",
                                    "handleV3UltraGimbalCommand: " + device.roll + ", " + device.yaw + ", " + device.pitch + ", "
                                )
                                // Only the first attitude frame of this step sets the baseline.
                                // Later frames are compared against it until the threshold is
                                // crossed.
                                if (handler.isFirstAttitude) {
                                    handler.startRoll = device.roll
                                    handler.startYaw = device.yaw
                                    handler.startPitch = device.pitch
                                    handler.isFirstAttitude = false
                                }
                                // yaw difference taken the short way round the circle
                                val yawDiff = device.yaw - handler.startYaw
                                // Worked example: start yaw 350 and current yaw 10 give a diff of
                                // -340. The other way round is 360 - 340 = 20, so the offset is
                                // 20. That stays below the 30 threshold, though the raw difference
                                // is large.
                                val yawOffset = Math.abs(Math.min(Math.abs(yawDiff), 360 - Math.abs(yawDiff)))
                                // Any one axis is enough: roll beyond 60, yaw beyond 30 or pitch
                                // beyond 40, each measured from the baseline captured on the first
                                // attitude frame.
                                if (Math.abs(device.roll - handler.startRoll) > 60.0f || yawOffset > 30.0f
                                    || Math.abs(device.pitch - handler.startPitch) > 40.0f
                                ) {
                                    handler.updateStep(V3BeginnerGuideStep.STEP1_FEEL_SHAKE_SUCCESS)
                                    handler.goToStep(V3BeginnerGuideStep.STEP2_ADJUST_ANGLE)
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP2_ADJUST_ANGLE -> {
                            if (ProtocolFrame.getCommand(data).toInt() == -80 && ProtocolFrame.getSubCommand(data).toInt() == 1) {
                                handler.updateStep(V3BeginnerGuideStep.STEP2_ADJUST_ANGLE_SUCCESS)
                                handler.goToStep(
                                    V3BeginnerGuideStep.STEP4_TAKE_PHOTO,
                                    onShown = { handler.onPhotoStepShown() }
                                )
                            }
                        }
                        V3BeginnerGuideStep.STEP4_TAKE_PHOTO -> {
                            // Key 33 is the shutter key, the same one routed to handleShutterKey
                            // below.
                            if (CommandParser.parseKeyCode(data) == 33) {
                                handler.updateStep(V3BeginnerGuideStep.STEP4_TAKE_PHOTO_SUCCESS)
                                handler.guideCallback?.onGuideAction(V3BeginnerGuideStep.STEP4_TAKE_PHOTO, true)
                                handler.goToStep(V3BeginnerGuideStep.STEP5_SWITCH_VIDEO)
                            }
                        }
                        V3BeginnerGuideStep.STEP5_SWITCH_VIDEO -> {
                            // Key 34 is the mode key, the same one routed to handleModeKey below.
                            if (CommandParser.parseKeyCode(data) == 34) {
                                handler.updateStep(V3BeginnerGuideStep.STEP5_SWITCH_VIDEO_SUCCESS)
                                val callback = handler.guideCallback
                                if (callback != null) {
                                    val activity = callback.activity
                                    val type = PatternType.VIDEO
                                    // The switch is skipped when already in VIDEO so the current
                                    // pattern is not restarted.
                                    if (activity.mPatternType != type) {
                                        activity.switchPattern(type)
                                    }
                                }
                                handler.goToStep(V3BeginnerGuideStep.STEP6_RECORD_VIDEO)
                            }
                        }
                        // The shutter key is pressed twice here. The first press in
                        // STEP6_RECORD_VIDEO reports the start and schedules
                        // STEP6_RECORD_VIDEO_STOP after 1000 ms. Until then the step is still
                        // STEP6_RECORD_VIDEO, so the shownSteps check stops repeat presses from
                        // scheduling it again. A press in the stop step reports the end and moves
                        // on to STEP7.
                        V3BeginnerGuideStep.STEP6_RECORD_VIDEO, V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP -> {
                            if (CommandParser.parseKeyCode(data) == 33) {
                                val step = V3BeginnerGuideStep.STEP6_RECORD_VIDEO
                                if (guideStep == step) {
                                    val stopStep = V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP
                                    val shownSteps = handler.shownSteps
                                    if (!shownSteps.contains(stopStep)) {
                                        shownSteps.add(stopStep)
                                        handler.guideCallback?.onGuideAction(step, true)
                                        handler.goToStep(stopStep, 1000L)
                                    }
                                } else {
                                    handler.updateStep(V3BeginnerGuideStep.STEP6_RECORD_VIDEO_SUCCESS)
                                    handler.guideCallback?.onGuideAction(step, false)
                                    handler.goToStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER)
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP7_RETURN_CENTER -> {
                            if (CommandParser.parseKeyCode(data) == 182) {
                                handler.updateStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER_SUCCESS)
                                // finishGuide is launched in the handler's viewModelScope, so it
                                // is cancelled if that ViewModel is cleared.
                                handler.viewModelScope.launch { handler.finishGuide() }
                            }
                        }
                        else -> a4_2.Y("V3BeginnerGuideFragment", "handleV3UltraGimbalCommand: unknown step!!!")
                    }
                } else {
                    // The other models go through STEP3 twice, once per key-178 press, and end at
                    // STEP8.
                    val handler = guideFragment.stepHandler
                    val guideStep = handler.uiState.value.step
                    Objects.toString(guideStep)
                    when (guideStep) {
                        V3BeginnerGuideStep.STEP3_ROTATE_SCREEN, V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2 -> {
                            ByteUtils.toHexString(data, false)
                            if (CommandParser.parseKeyCode(data) == 178) {
                                when (guideStep) {
                                    V3BeginnerGuideStep.STEP3_ROTATE_SCREEN -> {
                                        handler.updateStep(V3BeginnerGuideStep.STEP3_ROTATE_SCREEN_SUCCESS)
                                        handler.goToStep(V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2)
                                    }
                                    V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2 -> {
                                        handler.updateStep(V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2_SUCCESS)
                                        handler.goToStep(
                                            V3BeginnerGuideStep.STEP4_TAKE_PHOTO,
                                            onShown = { handler.onPhotoStepShown() }
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP1_FEEL_SHAKE -> {
                            if (ProtocolFrame.getCommand(data).toInt() == -124) {
                                val device = gimbal.device
                                val roll = device.roll
                                val yaw = device.yaw
                                val pitch = device.pitch
                                if (handler.isFirstAttitude) {
                                    handler.startRoll = roll
                                    handler.startYaw = yaw
                                    handler.startPitch = pitch
                                    handler.isFirstAttitude = false
                                }
                                // yaw difference taken the short way round the circle
                                val yawDiff = yaw - handler.startYaw
                                val yawOffset = Math.abs(Math.min(Math.abs(yawDiff), 360 - Math.abs(yawDiff)))
                                if (Math.abs(device.roll - handler.startRoll) > 60.0f || yawOffset > 30.0f
                                    || Math.abs(device.pitch - handler.startPitch) > 40.0f
                                ) {
                                    handler.updateStep(V3BeginnerGuideStep.STEP1_FEEL_SHAKE_SUCCESS)
                                    handler.goToStep(V3BeginnerGuideStep.STEP2_ADJUST_ANGLE)
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP2_ADJUST_ANGLE -> {
                            if (ProtocolFrame.getCommand(data).toInt() == -80 && ProtocolFrame.getSubCommand(data).toInt() == 1) {
                                handler.updateStep(V3BeginnerGuideStep.STEP2_ADJUST_ANGLE_SUCCESS)
                                handler.goToStep(V3BeginnerGuideStep.STEP3_ROTATE_SCREEN)
                            }
                        }
                        V3BeginnerGuideStep.STEP4_TAKE_PHOTO -> {
                            if (CommandParser.parseKeyCode(data) == 33) {
                                handler.updateStep(V3BeginnerGuideStep.STEP4_TAKE_PHOTO_SUCCESS)
                                handler.guideCallback?.onGuideAction(V3BeginnerGuideStep.STEP4_TAKE_PHOTO, true)
                                handler.goToStep(V3BeginnerGuideStep.STEP5_SWITCH_VIDEO)
                            }
                        }
                        V3BeginnerGuideStep.STEP5_SWITCH_VIDEO -> {
                            if (CommandParser.parseKeyCode(data) == 34) {
                                handler.updateStep(V3BeginnerGuideStep.STEP5_SWITCH_VIDEO_SUCCESS)
                                val callback = handler.guideCallback
                                if (callback != null) {
                                    val activity = callback.activity
                                    val type = PatternType.VIDEO
                                    if (activity.mPatternType != type) {
                                        activity.switchPattern(type)
                                    }
                                }
                                handler.goToStep(V3BeginnerGuideStep.STEP6_RECORD_VIDEO)
                            }
                        }
                        V3BeginnerGuideStep.STEP6_RECORD_VIDEO, V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP -> {
                            if (CommandParser.parseKeyCode(data) == 33) {
                                val step = V3BeginnerGuideStep.STEP6_RECORD_VIDEO
                                if (guideStep == step) {
                                    val stopStep = V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP
                                    val shownSteps = handler.shownSteps
                                    if (!shownSteps.contains(stopStep)) {
                                        shownSteps.add(stopStep)
                                        handler.guideCallback?.onGuideAction(step, true)
                                        handler.goToStep(stopStep, 1000L)
                                    }
                                } else {
                                    handler.updateStep(V3BeginnerGuideStep.STEP6_RECORD_VIDEO_SUCCESS)
                                    handler.guideCallback?.onGuideAction(step, false)
                                    handler.goToStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER)
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP7_RETURN_CENTER -> {
                            if (CommandParser.parseKeyCode(data) == 182) {
                                handler.updateStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER_SUCCESS)
                                handler.goToStep(V3BeginnerGuideStep.STEP8_INCEPTION)
                            }
                        }
                        V3BeginnerGuideStep.STEP8_INCEPTION -> {
                            if (CommandParser.parseKeyCode(data) == 179) {
                                handler.updateStep(V3BeginnerGuideStep.STEP8_INCEPTION_START)
                                val callback = handler.guideCallback
                                if (callback != null) {
                                    val activity = callback.activity
                                    val type = PatternType.VIDEO
                                    if (activity.mPatternType != type) {
                                        activity.switchPattern(type)
                                    }
                                }
                                // The running step is shown for 5000 ms, and then the guide
                                // finishes.
                                handler.showStep(V3BeginnerGuideStep.STEP8_INCEPTION_RUNNING, 5000L) {
                                    handler.finishGuide()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            // This return runs whenever the guide fragment exists, even if the guide has not
            // started, so key and command handling below never see those frames.
            return
        }
        // Int.MIN_VALUE marks a frame that carries no key code. Such frames go on to command
        // handling.
        val keyCode = CommandParser.parseKeyCode(data)
        if (keyCode != Int.MIN_VALUE) {
            // A locked key frame is swallowed, not passed on as a command.
            if (isKeyLocked) {
                return
            }
            // While settings or a popup is open, key frames are ignored but still consumed by the
            // return below.
            if (!isSettingsOpen() && !isPopupOpen()) {
                synchronized(BleFrameBuffer::class.java) {}
                // While take-same is active with a controller, only the shutter key (33) is acted
                // on. Every other key is consumed.
                if (cameraConfig.isSolneNixActive) {
                    val controller = solneNixController
                    if (controller != null) {
                        if (keyCode == 33) {
                            controller.onShutterKey()
                        }
                        return
                    }
                }
                when (keyCode) {
                    65 -> {
                        mSurfaceContainer
                        val width = mPreviewTouchArea.width
                        val height = mPreviewTouchArea.height
                        // This is skipped before layout, when the touch area still measures 0. For
                        // example, 1080×1920 focuses at (540, 960).
                        if (width > 0 && height > 0) {
                            focusAt(width / 2.0f, height / 2.0f)
                        }
                    }
                    120 -> stopZoom()
                    33 -> handleShutterKey()
                    34 -> handleModeKey()
                    35 -> handleFunctionKey()
                    88, 89, 90 -> {
                        setWheelZoomMode(false)
                        when (keyCode) {
                            88 -> zoomIn()
                            89 -> zoomOut()
                            else -> stopZoom()
                        }
                    }
                    // These keys zoom like 88-90, but wheel-zoom mode is switched on only for
                    // device types 67, 69 and 84. For other types the mode is left as it was.
                    161, 162, 163 -> {
                        val deviceType = GimbalHolder.connection.device.deviceType
                        if (deviceType == 67 || deviceType == 69 || deviceType == 84) {
                            setWheelZoomMode(true)
                        }
                        when (keyCode) {
                            162 -> zoomIn()
                            163 -> zoomOut()
                            else -> stopZoom()
                        }
                    }
                    else -> {}
                }
            }
            // Key frames never reach the command handling below.
            return
        }
        val gimbal = GimbalHolder.connection
        val device = gimbal.device
        // Basic models never get raw frames in settings. Inception-capable models skip them while
        // in MOMENT_INCEPTION.
        if (!device.isBasicModel()) {
            if (gimbal.device.supportsInception()) {
                if (this.mPatternType != PatternType.MOMENT_INCEPTION) {
                    mSettings?.onBleData(data)
                }
            } else {
                mSettings?.onBleData(data)
            }
        }
        val command = ProtocolFrame.getCommand(data).toInt()
        // The work mode is saved before the status layout and settings refresh. The settings
        // refresh needs mSettings set on non-basic models.
        if (command == 87) {
            SpUtils.save(this, device.workMode, "WORK_MODE")
            mStatusLayout.updateWorkMode()
            if (!device.isBasicModel()) {
                if (gimbal.device.supportsInception()) {
                    if (this.mPatternType != PatternType.MOMENT_INCEPTION) {
                        mSettings!!.refreshWorkMode()
                    }
                } else {
                    mSettings!!.refreshWorkMode()
                }
            }
        } else if (this.mPatternType == PatternType.PANORAMA) {
            // Panorama mode requires a session; the non-null assertion throws without one.
            // Reassembly is skipped for magic clone and while no frame handler is attached.
            val session = mPanoramaSession!!
            if ((session.frameHandler as PanoramaFrameHandler?) != null && cameraConfig.panoramaType != PanoramaType.MAGIC_CLONE) {
                // A fresh frame is built on every call, so its buffer is always null on entry.
                val frame = ProtocolFrame()
                frame.buffer = null
                frame.length = 0
                frame.isComplete = false
                // frames start with 0xAA 0x55 and end with 0xFF
                val parsed: Boolean
                // A chunk shorter than 8 bytes is rejected, and that resets BleFrameBuffer.
                if (data.size >= 8) {
                    if (data[0].toInt() == -86 && data[1].toInt() == 85) {
                        if (data[data.size - 1].toInt() == -1) {
                            frame.buffer = data
                            frame.isComplete = true
                            parsed = true
                        } else {
                            val frameLength = ProtocolFrame.getFrameLength(data)
                            // A header-only chunk is rejected if its declared length is unreadable
                            // (-1) or smaller than the bytes received. Otherwise the buffer is
                            // sized to the declared length, and the received bytes are copied to
                            // its start.
                            if (frameLength == -1 || frameLength < data.size) {
                                parsed = false
                            } else {
                                frame.buffer = ByteArray(frameLength)
                                System.arraycopy(data, 0, frame.buffer, 0, data.size)
                                frame.length = frameLength
                                frame.isComplete = false
                                parsed = true
                            }
                        }
                    } else if (frame.buffer == null) {
                        parsed = false
                    } else if (frame.length < 0 || frame.length + data.size > frame.buffer!!.size) {
                        parsed = false
                    } else {
                        System.arraycopy(data, 0, frame.buffer, frame.length, data.size)
                        frame.length += data.size
                        if (data[data.size - 1].toInt() == -1) {
                            frame.isComplete = true
                        }
                        parsed = true
                    }
                } else {
                    parsed = false
                }
                if (parsed) {
                    val frameHandler = mPanoramaSession!!.frameHandler as PanoramaFrameHandler?
                    frameHandler?.onFrame(frame)
                } else {
                    // Any rejected chunk clears the shared frame buffer, so partly assembled data
                    // never reaches the panorama handler.
                    BleFrameBuffer.reset()
                }
            }
        }
        // A gimbal state change arrives either directly as command 43 or wrapped in a -60 frame of
        // at least 20 bytes with 43 at byte 12.
        if (command == 43) {
            onGimbalStateChanged()
        } else if (command == -60 && data.size >= 20 && data[12].toInt() == 43) {
            onGimbalStateChanged()
        }
        if (command == -111) {
            a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse >> " + ByteUtils.toHexString(data, false))
            val subCommand = ProtocolFrame.getSubCommand(data).toInt()
            if (subCommand == 99) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse ENTER")
            } else if (subCommand == 101) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse PREPARE")
                if (this.mPatternType == PatternType.TIME_LAPSE) {
                    if (timelapseController().isPreviewing) {
                        timelapseController().stopPreview()
                        a4_2.Y("CameraActivityKt", "onReceiveBleData: timelapse is previewing, return")
                        // This return skips the rest of the method for this frame, including
                        // center-reset and moment-frame handling.
                        return
                    }
                    prepareTimelapseShooting(this)
                }
            } else if (subCommand == 102) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse EXIT preview(" + timelapseController().isPreviewing + ")")
                if (timelapseController().isPreviewing) {
                    val controller = timelapseController()
                    // exitPreview is posted to the main dispatcher and runs after this call
                    // returns. finish() is not called on this path.
                    CoroutineScope(Dispatchers.Main).launch { controller.exitPreview() }
                } else {
                    a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse FINISH")
                    timelapseController().finish()
                }
                // Leaving timelapse while recording clears the UI, the shared recorder state and
                // the local flag together.
                if (this.isRecording && this.mPatternType == PatternType.TIME_LAPSE) {
                    resetRecordingState()
                    RecordStateManager.getInstance().setRecording(false)
                    this.isRecording = false
                }
            } else if (subCommand == 103) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse START")
            } else if (subCommand == 110) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse MANUAL_TRACK_POINT")
            } else if (subCommand == 111) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse SET_TRACK_POINT")
            } else if (subCommand == 105) {
                // Byte 7 is a 1-based point index. For example, 3 selects list position 2.
                if (data.size > 7) {
                    a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse ARRIVAL(" + data[7].toInt() + ")")
                    val pointIndex = data[7] - 1
                    timelapseController().pointListView.setSelectedPosition(pointIndex)
                } else {
                    a4_2.Y("CameraActivityKt", "onReceiveBleData: timelapse ARRIVAL frame too short")
                }
            } else {
                timelapseTrackHelper
                // Byte 6 is the result flag: 1 means accepted and 2 means rejected. Any other
                // value, or a frame of 7 bytes or fewer, yields null. Byte 7 is read only when the
                // result is non-null, which guarantees the frame has more than 7 bytes.
                val resultFlag = if (data.size > 7) data[6].toInt() else 0
                val result: Boolean? = if (resultFlag == 1) {
                    true
                } else if (resultFlag == 2) {
                    false
                } else {
                    null
                }
                a4_2.n("CameraActivityKt", "onReceiveBleData: timelapse SET_TRACK_POINT result(" + result + ")")
                if (result == true) {
                    val pointIndex = data[7] - 1
                    // A capture is requested only while a point is still being added. A late
                    // confirmation takes no snapshot.
                    if (timelapseController().isAddingPoint) {
                        mCameraPresenter.capturePreviewFrame(TrackPointCaptureCallback(pointIndex, this))
                    }
                } else if (result == false) {
                    // On rejection, the point is removed from both the track list and the list
                    // view before the refresh, so they stay in step.
                    val pointIndex = data[7] - 1
                    val controller = timelapseController()
                    val trackPoints = controller.trackPoints
                    trackPoints.size()
                    if (trackPoints.get(pointIndex) != null) {
                        trackPoints.remove(pointIndex)
                    }
                    controller.pointListView.removePoint(pointIndex)
                    controller.refreshPoints()
                    ToastUtils.showToast(this, R.string.HH_RemoteControl_MotionTimeLapse_AddPointFail, 0)
                } else {
                    a4_2.Y("CameraActivityKt", "onReceiveBleData: timelapse unknown ctr")
                }
                // The adding flag is cleared whatever the result, including an unknown one.
                timelapseController().isAddingPoint = false
            }
        }
        // A center-reset frame matters only while recording. In timelapse it triggers the
        // timelapse handler. In magic-clone panorama it either completes a pending wait for center
        // or enables the go-to-center action.
        if (command == -104) {
            val patternType = this.mPatternType
            val recording = this.isRecording
            a4_2.n(
                "CameraActivityKt",
                "onReceiveBleData: gimbal reset center position (" + patternType + " - isRecording " + recording + ")"
            )
            val currentType = this.mPatternType
            if (currentType == PatternType.TIME_LAPSE) {
                if (this.isRecording) {
                    onTimelapseCenterReset()
                }
            } else if (currentType == PatternType.PANORAMA && cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
                val bilocation = this.bilocationView
                if (bilocation != null && this.isRecording) {
                    if (bilocation.isWaitingCenter) {
                        onBilocationCenterReached()
                    } else {
                        bilocation.setGotoCenterAvailable(true)
                    }
                }
            }
        }
        val patternType = this.mPatternType
        val movingType = PatternType.TIME_LAPSE_MOVING
        if (patternType == movingType || patternType == PatternType.TIME_LAPSE || patternType == PatternType.MOBILE_DELAY) {
            a4_2.n("CameraActivityKt", "onReceiveBleData: mPatternType = " + patternType)
            // In the timelapse modes and MOBILE_DELAY, only moment frames are passed to the play
            // view.
            if (ProtocolFrame.isMomentFrame(data)) {
                mMomentPlayView.onBleData(data)
            }
        }
        val currentType = this.mPatternType
        if (currentType != movingType && currentType != PatternType.TIME_LAPSE) {
            val inceptionType = PatternType.MOMENT_INCEPTION
            if (currentType == inceptionType) {
                // In MOMENT_INCEPTION, frames are forwarded only if at least one capability check
                // passes. Otherwise they are dropped here.
                if (!o_2.z()) {
                    if (!DeviceModelUtils.getInstance().isProModel()) {
                        if (!DeviceModelUtils.getInstance().isMaxModel() && !o_2.v()
                            && !gimbal.device.supportsInception()
                        ) {
                            a4_2.n("CameraActivityKt", "onReceiveBleData: X")
                            return
                        }
                    }
                }
                a4_2.n("CameraActivityKt", "onReceiveBleData: current patternType is MOMENT_INCEPTION")
                // A -63 frame whose byte 6 is 2 stops an active inception pattern and is not
                // forwarded. When inception is inactive, it falls through to onBleData.
                if (command == -63 && data.size > 6 && data[6].toInt() == 2) {
                    var isInceptionActive = false
                    if (mMomentPlayView.patternType == inceptionType) {
                        val inceptionPattern = mMomentPlayView.mInceptionPattern
                        if (inceptionPattern != null) {
                            isInceptionActive = inceptionPattern.isActive()
                        }
                    }
                    if (isInceptionActive) {
                        mMomentPlayView.stopPattern(inceptionType)
                        return
                    }
                }
                mMomentPlayView.onBleData(data)
            } else if (currentType == PatternType.PANORAMIC) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: current patternType is PANORAMIC")
                // The same gate applies to PANORAMIC, using the panoramic capability checks.
                if (!DeviceModelUtils.getInstance().isPanoramicModel()) {
                    if (!DeviceModelUtils.getInstance().isProModel()) {
                        if (!DeviceModelUtils.getInstance().isMaxModel() && !o_2.v()
                            && !gimbal.device.supportsPanoramic()
                        ) {
                            a4_2.n("CameraActivityKt", "onReceiveBleData: X")
                            return
                        }
                    }
                }
                mMomentPlayView.onBleData(data)
            }
        } else {
            try {
                a4_2.n("CameraActivityKt", "onReceiveBleData: normalTimeDelayDialog = null")
            } catch (e: Exception) {
                a4_2.p("CameraActivityKt", "onReceiveBleData: " + e.message)
            }
        }
        a4_2.n("CameraActivityKt", "onReceiveBleData: X")
    }
}
