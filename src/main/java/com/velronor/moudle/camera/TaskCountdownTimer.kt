/*
 * Runs a CountDownTimer whose length and behaviour come from `mode`; `target` is cast to the type
 * that mode expects. The targets can be camera controllers, sign-up and bind ViewModels, the
 * ForgetPwdActivity or RegisterActivity resend buttons, a bottom overlay or a CameraStateHolder.
 * The secondary constructors fix the mode and duration: CameraController 5 s in mode 0,
 * RecordController 15 s in mode 1, VideoController 14 s in mode 2, a ViewModel 2 s, any target 3 s
 * or 60 s, and the overlay in mode 11 with caller-given timing. onTick pushes the time left into
 * handler messages, state flows or views, and onFinish resets those and starts the follow-up work.
 * The caller still has to call start().
 */
package com.velronor.moudle.camera

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.recyclerview.widget.o_2
import bluetooth.BleManager
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleServerManager
import app.bluetooth2.BleSessionState
import camerastate.CameraStateHolder
import hex.HexUtils
import com.jalsanor.gopro.R
import com.velronor.moudle.camera.activity.CameraActivityController
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel
import com.velronor.ui.binddevice.BindDeviceStatus
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import com.velronor.ui.binddevice.vm.BindDeviceViewModel2
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.email.EmailSignUpViewModel
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel
import com.calvetec.hohempro.activity.ForgetPwdActivity
import com.calvetec.hohempro.activity.RegisterActivity
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.camera.Logger2
import logging.PlatformAdapter
import app.media4.FrameBuilder
import media.FrameHolder
import overlay.BottomOverlayController
import ui.signin.verify.SignInViewModel
import java.util.Timer
import kotlin.math.ceil
import androidx.lifecycle.ViewModel

/**
 * All public constructors funnel here; a mode that doesn't match the target's type fails with
 * ClassCastException at the first tick.
 */
class TaskCountdownTimer private constructor(
    val target: Any,
    val mode: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    constructor(target: Any, mode: Int) : this(target, mode, 3000L, 1000L)

    /**
     * The `extended` value is never read; passing true or false both give 60000 ms.
     */
    constructor(target: Any, mode: Int, extended: Boolean) : this(target, mode, 60000L, 1000L)

    constructor(target: CameraController) : this(target, 0, 5000L, 1000L)

    constructor(target: VideoController) : this(target, 2, 14000L, 1000L)

    constructor(target: RecordController) : this(target, 1, 15000L, 1000L)

    /**
     * Always uses mode 11, with the caller's own total and interval.
     */
    constructor(controller: BottomOverlayController, millis: Long, interval: Long) : this(controller, 11, millis, interval)

    /**
     * For a ViewModel, `mode` must be one of the ViewModel modes (4 to 8 or 12), and the timer
     * runs 2000 ms.
     */
    constructor(target: ViewModel, mode: Int) : this(target, mode, 2000L, 1000L)

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            // A null callback means the scan was cancelled, so the tick is logged and nothing is
            // posted; the log text reuses the onFinish wording.
            0 -> {
                val scanTask: CameraController? = target as CameraController
                if (scanTask!!.callback == null) {
                    Log.w(scanTask.tag, "onFinish: Canceled!!!")
                    return
                }
                // Math.round on a Double returns a Long, narrowed to Int; e.g. 4990 ms gives 5.
                val second: Int = Math.round(millisUntilFinished * 0.001).toInt()
                val msg: Message = scanTask.uiHandler.obtainMessage()
                msg.what = 200
                msg.obj = Integer.valueOf(second)
                scanTask.uiHandler.sendMessage(msg)
                // The active flag is set on every tick, and onFinish clears it.
                scanTask.active = true
                return
            }
            1 -> {
                // Counts in tenths of a second, e.g. 14900 ms gives 149; the windows alternate the
                // frame sign: 150 and up +280, 135 to 149 -280, 105 to 134 +280, 75 to 104 -280,
                // 45 to 74 +280, 15 to 44 -280, 0 to 14 +280.
                val i: Int = Math.round(millisUntilFinished * 0.01).toInt()
                o_2.i(i, "onTick: ", (target as RecordController).tag)
                var data: ByteArray? = null
                if (i >= 150) {
                    data = o_2.w(280)
                } else if (i >= 135) {
                    data = o_2.w(-280)
                } else if (i >= 105) {
                    data = o_2.w(280)
                } else if (i >= 75) {
                    data = o_2.w(-280)
                } else if (i >= 45) {
                    data = o_2.w(280)
                } else if (i >= 15) {
                    data = o_2.w(-280)
                } else if (i >= 0) {
                    data = o_2.w(280)
                }
                if (data != null) {
                    // Only the newest frame is kept in FrameHolder; each tick overwrites the one
                    // before.
                    FrameHolder.get().frame = data
                    return
                }
                return
            }
            2 -> {
                // Commands fire only on exact rounded seconds: start at 14 and 8, stop at 12 and
                // 4. A tick that the timer skips drops its command, and 14 falls through the chain
                // below without a match.
                val seconds: Int = Math.round(millisUntilFinished * 0.001).toInt()
                val controller: VideoController = target as VideoController
                if (seconds == 14) {
                    PlatformAdapter.getInstance()
                    controller.tag
                    PlatformAdapter.getInstance()
                    VideoController.sendStartCommand(controller)
                }
                if (seconds == 12) {
                    PlatformAdapter.getInstance()
                    controller.tag
                    PlatformAdapter.getInstance()
                    VideoController.sendStopCommand(controller)
                    return
                } else if (seconds == 8) {
                    PlatformAdapter.getInstance()
                    controller.tag
                    PlatformAdapter.getInstance()
                    VideoController.sendStartCommand(controller)
                    return
                } else if (seconds == 4) {
                    PlatformAdapter.getInstance()
                    controller.tag
                    PlatformAdapter.getInstance()
                    VideoController.sendStopCommand(controller)
                    return
                } else {
                    return
                }
            }
            3 -> {
                val secondsLeft: Int = Math.round(millisUntilFinished * 0.001).toInt()
                PlatformAdapter.getInstance()
                val tracker: TrackController = target as TrackController
                val msg2: Message = tracker.handler.obtainMessage(200)
                msg2.obj = Integer.valueOf(secondsLeft)
                tracker.handler.sendMessage(msg2)
                // paused is set on every tick and cleared first thing in onFinish.
                tracker.paused = true
                return
            }
            4 -> {
                val vm: BindPhoneViewModel? = target as BindPhoneViewModel
                // Long division floors, so 59999 ms shows as 59, unlike the rounded camera modes;
                // the mask 65471 picks which fields keep the passed values.
                val state: Any? = vm!!.uiStateRef.value
                vm.uiState.value = PhoneVerifyUiState.copyWithDefaults(
                    (state as PhoneVerifyUiState?)!!, 0, null, 0, null,
                    null, null, millisUntilFinished / 1000, false, false, false, false,
                    false, false, false, false, null, 65471)
                return
            }
            // These modes only act when the countdown ends.
            5, 6 -> {
                return
            }
            7 -> {
                val signUpVm: EmailSignUpViewModel? = target as EmailSignUpViewModel
                val snapState: Any? = signUpVm!!.signUpStateSnapshot.value
                signUpVm.signUpState.value = (snapState as PhoneRegisterUIStatus?)!!.copy(countdown = millisUntilFinished / 1000)
                return
            }
            8 -> {
                val phoneVm = target as SignUpPhoneViewModel
                val currState: Any? = phoneVm.currentFormState.value
                phoneVm.formState.value = (currState as PhoneRegisterUIStatus?)!!.copy(countdown = millisUntilFinished / 1000)
                return
            }
            9 -> {
                val forgetPwdActivity: ForgetPwdActivity? = target as ForgetPwdActivity
                // Shows the seconds left with an "s" suffix and blocks clicks until onFinish
                // re-enables them.
                forgetPwdActivity!!.getCodeView.setText(((millisUntilFinished / 1000).toString() + "s"))
                forgetPwdActivity.getCodeLayout.setClickable(false)
                forgetPwdActivity.codeRequesting = true
                return
            }
            10 -> {
                val registerActivity = target as RegisterActivity
                registerActivity.getVerificationView!!.setText(("${millisUntilFinished / 1000}s"))
                registerActivity.getVerificationLayout!!.setClickable(false)
                registerActivity.sending = true
                return
            }
            11 -> {
                // Rounds up for display, e.g. 2300 ms gives 2.3 and shows 3.0; if the overlay has
                // no controller, nothing is shown.
                val seconds: Float = millisUntilFinished / 1000.0f
                synchronized(Logger2::class.java) {
                }
                val activityController: CameraActivityController? = (target as BottomOverlayController).activityController as CameraActivityController?
                if (activityController != null) {
                    activityController.showMomentCountdown(ceil(seconds.toDouble()).toFloat())
                    return
                }
                return
            }
            12 -> {
                val signInVm: SignInViewModel? = target as SignInViewModel
                // Same update as mode 4, but on SignInViewModel's state flows.
                val snapState2: Any? = signInVm!!.state.value
                signInVm.mutableState.value = PhoneVerifyUiState.copyWithDefaults(
                    (snapState2 as PhoneVerifyUiState?)!!, 0, null, 0, null,
                    null, null, millisUntilFinished / 1000, false, false, false, false,
                    false, false, false, false, null, 65471)
                return
            }
            else -> {
                PlatformAdapter.getInstance()
                val stateHolder: CameraStateHolder = target as CameraStateHolder
                val snapshot: Any? = stateHolder.snapshot
                // Rounded to the nearest second, like mode 0, and sent as message 200 to the
                // holder's CameraHandler.
                val countdown: Int = Math.round(millisUntilFinished * 0.001).toInt()
                val uiMsg: Message = (stateHolder.handler as CameraHandler).obtainMessage()
                uiMsg.what = 200
                uiMsg.obj = Integer.valueOf(countdown)
                (stateHolder.handler as CameraHandler).sendMessage(uiMsg)
                stateHolder.started = true
                return
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                val scanTask: CameraController? = target as CameraController
                // The same cancel check as onTick; with no callback, nothing below runs.
                if (scanTask!!.callback == null) {
                    Log.w(scanTask.tag, "onFinish: Canceled!!!")
                    return
                }
                scanTask.active = false
                val msg = scanTask.uiHandler.obtainMessage()
                msg.what = 2800
                scanTask.uiHandler.sendMessage(msg)
                // Every finished cycle triggers a photo through the activity on the
                // CameraSettingsCallback singleton.
                CameraSettingsCallback.getInstance().activity.onClickBtnPhotograph()
                // When currentIndex reaches the controller's mode, two 400 messages are posted at
                // 1 s and 2 s. The repeating timer is then torn down: its task is cancelled before
                // the Timer itself, and the field is nulled so a later finish does not cancel it
                // again.
                if (scanTask.currentIndex == scanTask.mode) {
                    var msg2: Message? = scanTask.uiHandler.obtainMessage()
                    msg2!!.what = 400
                    scanTask.uiHandler.sendMessageDelayed(msg2, 1000)
                    msg2 = scanTask.uiHandler.obtainMessage()
                    msg2.what = 400
                    scanTask.uiHandler.sendMessageDelayed(msg2, 2000)
                    val timer: Timer? = scanTask.timer
                    if (timer != null) {
                        scanTask.scheduled = false
                        scanTask.timerTask.cancel()
                        timer.cancel()
                        timer.purge()
                        scanTask.timer = null
                        return
                    }
                    return
                }
                return
            }
            1 -> {
                (target as RecordController).startRecording()
                return
            }
            2 -> {
                PlatformAdapter.getInstance()
                val videoController: VideoController = target as VideoController
                videoController.tag
                videoController.finishRecording()
                return
            }
            3 -> {
                val pausedTracker: TrackController? = target as TrackController
                // paused is cleared before message 2800 is posted, undoing what each tick set.
                pausedTracker!!.paused = false
                val msg3: Message = pausedTracker.handler.obtainMessage(2800)
                pausedTracker.handler.sendMessage(msg3)
                val tracker: TrackController? = target as TrackController
                val scanner: BleServerManager = BleManager.scannerHolder
                UiAudioHelper.getInstance()
                // The first matching check wins, so their order sets the value: audio active -24,
                // protocol enabled -470, confirm key -480, version supported -290, otherwise -250.
                val frameCode: ByteArray = FrameBuilder.buildFrameCode103(
                    when {
                        UiAudioHelper.isActive() -> -24
                        scanner.protocolState.isEnabled() -> -470
                        else -> {
                            UiAudioHelper.getInstance()
                            if (UiAudioHelper.isConfirmKeyPressed()) -480
                            else if (BleSessionState.getInstance().isVersionSupported()) -290
                            else -250
                        }
                    }, 0
                )
                HexUtils.bytesToHex(frameCode)
                synchronized(Logger2::class.java) {
                }
                Logger2.flush()
                tracker!!.controller.startFocus()
                // This mode keeps the frame on the tracker as pendingTrack instead of FrameHolder.
                tracker.pendingTrack = frameCode
                Logger2.flush()
                UiAudioHelper.getInstance().playAudioFile(tracker.recordItem.source, tracker.recordItem.sound.path)
                // stopTask runs 15000 ms after the audio starts playing.
                tracker.mainHandler.postDelayed(tracker.stopTask, 15000L)
                return
            }
            4 -> {
                val bindPhone: BindPhoneViewModel? = target as BindPhoneViewModel
                val state: Any? = bindPhone!!.uiStateRef.value
                bindPhone.uiState.value = PhoneVerifyUiState.copyWithDefaults(
                    (state as PhoneVerifyUiState?)!!, 0, null, 0, null,
                    null, null, 0L, false, false, false, false,
                    false, false, false, false, null, 65343)
                return
            }
            5 -> {
                (target as BindDeviceViewModel2).bindingFlagData.postValue(true)
                return
            }
            6 -> {
                val bindDevice: BindDeviceViewModel? = target as BindDeviceViewModel
                val bdState: Any? = bindDevice!!.uiState.value
                // The state is replaced only while the product dialog is shown; it is rebuilt from
                // uiStateSnapshot rather than from the value just read.
                if ((bdState as BindDeviceStatus?)!!.showProductDialog) {
                    val bdSnap: Any? = bindDevice.uiStateSnapshot.value
                    val updated: BindDeviceStatus = BindDeviceStatus.copyWithDefaults(
                        (bdSnap as BindDeviceStatus?)!!, null, false, false, null,
                        null, false, 0, 0, 253
                    )
                    bindDevice.uiState.value = updated
                    return
                }
                return
            }
            7 -> {
                val signUpVm2: EmailSignUpViewModel? = target as EmailSignUpViewModel
                val snapState: Any? = signUpVm2!!.signUpStateSnapshot.value
                // Resets the countdown to 0 and clears isSendVerifyCode in the same copy.
                signUpVm2.signUpState.value = (snapState as PhoneRegisterUIStatus?)!!.copy(countdown = 0L, isSendVerifyCode = false)
                return
            }
            8 -> {
                val phoneVm2 = target as SignUpPhoneViewModel
                val currState2: Any? = phoneVm2.currentFormState.value
                phoneVm2.formState.value = (currState2 as PhoneRegisterUIStatus?)!!.copy(countdown = 0L, isSendVerifyCode = false)
                return
            }
            9 -> {
                val forgetPwdActivity: ForgetPwdActivity? = target as ForgetPwdActivity
                // Puts back a fixed literal label and re-enables the button that onTick disabled.
                forgetPwdActivity!!.getCodeView.setText("重新发送")
                forgetPwdActivity.getCodeLayout.setClickable(true)
                forgetPwdActivity.codeRequesting = false
                return
            }
            10 -> {
                val registerActivity2 = target as RegisterActivity
                // Unlike mode 9, the label comes from a string resource.
                registerActivity2.getVerificationView!!.setText(registerActivity2.getResources().getString(R.string.HH_Account_ResendCode))
                registerActivity2.getVerificationLayout!!.setClickable(true)
                registerActivity2.sending = false
            }
            11 -> {
                // Sets the overlay's countdown to 0 when the timer ends.
                resetProgress()
                return
            }
            12 -> {
                val signInVm2: SignInViewModel? = target as SignInViewModel
                val snapState2: Any? = signInVm2!!.state.value
                signInVm2.mutableState.value = PhoneVerifyUiState.copyWithDefaults(
                    (snapState2 as PhoneVerifyUiState?)!!, 0, null, 0, null,
                    null, null, 0L, false, false, false, false,
                    false, false, false, false, null, 65343)
                return
            }
            else -> {
                val stateHolder: CameraStateHolder = target as CameraStateHolder
                val handler: Handler = stateHolder.handler as CameraHandler
                // Any queued 800 is removed before a new one is sent, so only one is pending;
                // started and callback are then cleared.
                handler.removeMessages(800)
                handler.sendEmptyMessage(800)
                (stateHolder.activity as CameraActivityKt).startFocus()
                stateHolder.started = false
                stateHolder.callback = null
                return
            }
        }
    }

    private fun handleTickPrimary(millisUntilFinished: Long) {
    }

    /**
     * The same null-tolerant controller lookup as mode 11 in onTick, but shows 0.
     */
    private fun resetProgress() {
        synchronized(Logger2::class.java) {
        }
        val activityController: CameraActivityController? = (target as BottomOverlayController).activityController as CameraActivityController?
        if (activityController != null) {
            activityController.showMomentCountdown(0.0f)
        }
    }

    private fun handleTickSecondary(millisUntilFinished: Long) {
    }
}
