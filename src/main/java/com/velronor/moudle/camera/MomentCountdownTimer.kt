/*
 * Runs a fixed 3-second countdown with 1-second ticks, where `mode` decides what type `target` is
 * cast to and what happens at the end. Every tick goes through reportTick, which posts message 200
 * to `handler` with the rounded seconds left, but only when that number changed; modes 2 to 5 also
 * set the target's running flag on each tick. onFinish always calls notifyFinished first and then,
 * per mode, clears the target's flag and starts the follow-up work. The follow-up can be
 * installing a record callback, calling a static start helper, or sending a frame or command and
 * scheduling a delayed task.
 */
package com.velronor.moudle.camera

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import androidx.compose.foundation.text.s2_2
import androidx.recyclerview.widget.o_2
import bluetooth.BleManager
import app.bridge.DelegatingAdapter
import app.callbacks2.ViewCallbackAdapter
import hex.HexUtils
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.RecordItem
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.camera.control.CameraControl
import app.handler.DispatchAdapter
import logging.PlatformAdapter
import app.media4.FrameBuilder
import media.FrameHolder
import app.util.AppHelper

/**
 * `target` must be of the type that `mode` expects (see onFinish and onTick), or the cast there
 * throws ClassCastException; the super call fixes 3000 ms total with 1000 ms ticks.
 */
class MomentCountdownTimer(
    val target: Any,
    val handler: CameraHandler,
    val mode: Int
) : CountDownTimer(3000L, 1000L) {

    /**
     * Last seconds value posted to `handler`; it starts at 0 and notifyFinished resets it to 0, so
     * a restarted timer posts its first tick again.
     */
    var lastCount: Int = 0

    fun reportTick(millisUntilFinished: Long) {
        // Rounds to the nearest whole second so slightly early or late ticks still land on it,
        // e.g. 2980 ms gives 3 and 1490 ms gives 1.
        val secondsRemaining = Math.round(millisUntilFinished.toFloat() / 1000.0f)
        a4_2.n("MomentCountdownTimer", "onTick: lastCount = $lastCount >> $secondsRemaining")
        // If two ticks round to the same second, only the first posts a message.
        if (lastCount != secondsRemaining) {
            lastCount = secondsRemaining
            handler.obtainMessage(200, secondsRemaining).sendToTarget()
        }
    }

    fun notifyFinished() {
        a4_2.n("MomentCountdownTimer", "onFinish: lastCount = $lastCount")
        lastCount = 0
        // Message 800 carries no object and is sent on every finish, whatever the mode.
        handler.obtainMessage(800).sendToTarget()
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                notifyFinished()
                // Mode 0 clears countingDown before installing a DelegatingAdapter that wraps the
                // controller as its record callback.
                val recordController: RecordController = target as RecordController
                recordController.countingDown = false
                val delegate: DelegatingAdapter = DelegatingAdapter(recordController)
                recordController.recordCallback.setCallback(delegate)
            }
            1 -> {
                notifyFinished()
                val videoController: VideoController = target as VideoController
                videoController.started = false
                val adapter: ViewCallbackAdapter = ViewCallbackAdapter(videoController, 10)
                videoController.recordCallback.setCallback(adapter)
            }
            2 -> {
                a4_2.L("HitchcockTimer", "onFinish: E")
                notifyFinished()
                val hitchcock: HitchcockController = target as HitchcockController
                hitchcock.running = false
                // Unlike modes 0 and 1, the installed DispatchAdapter wraps this timer (with 11),
                // not the controller.
                hitchcock.recordCallback.setCallback(DispatchAdapter(this, 11))
                a4_2.n("HitchcockTimer", "onFinish: X")
            }
            3 -> {
                notifyFinished()
                val inception: InceptionCountdownHandler = target as InceptionCountdownHandler
                inception.running = false
                // The running flag is cleared before the static helper is called with the
                // controller.
                InceptionCountdownHandler.sendInceptionCommand(inception)
            }
            4 -> {
                notifyFinished()
                val controller: RecordOperationController = target as RecordOperationController
                controller.running = false
                RecordOperationController.startRecordOperation(controller)
            }
            5 -> {
                notifyFinished()
                val smartInception: SmartInceptionController = target as SmartInceptionController
                smartInception.running = false
                SmartInceptionController.startSmartInception(smartInception)
            }
            6 -> {
                notifyFinished()
                val zoomGesture: s2_2 = target as s2_2
                zoomGesture.a = false
                PlatformAdapter.getInstance()
                PlatformAdapter.getInstance()
                FrameBuilder.getSharedInstance()
                // The frame value is the quotient I / l divided by 0.012, truncated to Int and
                // negated; e.g. a quotient of 0.6 gives 0.6 / 0.012 = 50, so -50 is sent.
                val frameCode: ByteArray = FrameBuilder.buildFrameCode103Trailing(-((zoomGesture.I / zoomGesture.l / 0.012).toFloat().toInt()))
                // The frame is handed over by storing it in the shared FrameHolder slot rather
                // than being sent here.
                FrameHolder.get().frame = frameCode
                UiAudioHelper.getInstance().playLoopingUri(zoomGesture.e as Context, (zoomGesture.h as RecordItem).sound.path)
                PlatformAdapter.getInstance()
                (zoomGesture.h as RecordItem).sound
                (zoomGesture.c_3 as CameraControl).startFocus()
                val task: NormalTimeMessageTask = NormalTimeMessageTask(zoomGesture, 0)
                // The delay is `l` in seconds converted to milliseconds, e.g. l = 5 posts the task
                // after 5000 ms.
                val delayMs: Long = (zoomGesture.l * 1000).toLong()
                (zoomGesture.b as CameraHandler).postDelayed(task, delayMs)
            }
            7 -> {
                notifyFinished()
                val timerTask: DelayPointController = target as DelayPointController
                timerTask.running = false
                // Five-byte command; the first byte is 103, because the hex string round trip
                // gives back the same value, and the rest are zero.
                val cmd: ByteArray = byteArrayOf(
                    Integer.parseInt(Integer.toHexString(103), 16).toByte(),
                    HexUtils.intToByte(0),
                    HexUtils.intToByte(0),
                    0.toByte(),
                    HexUtils.intToByte(0)
                )
                // o_2.z() chooses which AppHelper builder wraps the five bytes before they go out
                // over BLE.
                val payload: ByteArray = if (o_2.z()) AppHelper.buildQueryCommand(cmd) else AppHelper.buildFallbackCommand(cmd)
                BleManager.scannerHolder.sendMessage(payload)
                a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = ${HexUtils.bytesToHex(payload)}")
                UiAudioHelper.getInstance().playLoopingUri(timerTask.context, timerTask.recordItem.sound.path)
                PlatformAdapter.getInstance()
                timerTask.recordItem.sound
                timerTask.recordController.startFocus()
                // Only when rotationAngle is 0, message 120006 is scheduled durationSeconds * 1000
                // + 200 ms later, e.g. 10 s gives 10200 ms; any pending one is removed first, so
                // only one stays queued.
                if (timerTask.rotationAngle == 0) {
                    val timeoutHandler: Handler = timerTask.handler
                    timeoutHandler.removeMessages(120006)
                    timeoutHandler.sendEmptyMessageDelayed(120006, (timerTask.durationSeconds * 1000 + 200).toLong())
                }
            }
            else -> {
                // Any mode other than 0 to 7 lands here, and the target must then be a
                // RecordController2.
                notifyFinished()
                val timedRecord: RecordController2 = target as RecordController2
                timedRecord.recording = false
                // Stays 0 when the target's mode is 0, is not 90, 120 or 180, or when its rotation
                // is not one of 60, 300, 900 or 1800.
                var targetAngle: Int = 0
                if (o_2.z()) {
                    // This local `mode` shadows the timer's own `mode` inside the block and is
                    // read from timedRecord.
                    val mode: Int = timedRecord.mode
                    val angle: Int = timedRecord.rotation
                    when (mode) {
                        0 -> {}
                        // Example: with o_2.z() true, mode 90 and rotation 300 give -6, and mode
                        // 120 with rotation 900 gives -3.
                        90 -> targetAngle = when (angle) {
                            60 -> -30
                            300 -> -6
                            900 -> -2
                            1800 -> -1
                            else -> targetAngle
                        }
                        120 -> targetAngle = when (angle) {
                            60 -> -40
                            300 -> -8
                            900 -> -3
                            1800 -> -2
                            else -> targetAngle
                        }
                        180 -> targetAngle = when (angle) {
                            60 -> -60
                            300 -> -12
                            900 -> -4
                            1800 -> -2
                            else -> targetAngle
                        }
                    }
                } else {
                    // Same keys as the branch above but larger magnitudes, e.g. mode 120 with
                    // rotation 900 gives -9 here instead of -3.
                    val mode: Int = timedRecord.mode
                    val angle: Int = timedRecord.rotation
                    when (mode) {
                        0 -> {}
                        90 -> targetAngle = when (angle) {
                            60 -> -80
                            300 -> -16
                            900 -> -6
                            1800 -> -3
                            else -> targetAngle
                        }
                        120 -> targetAngle = when (angle) {
                            60 -> -130
                            300 -> -26
                            900 -> -9
                            1800 -> -5
                            else -> targetAngle
                        }
                        180 -> targetAngle = when (angle) {
                            60 -> -240
                            300 -> -48
                            900 -> -16
                            1800 -> -8
                            else -> targetAngle
                        }
                    }
                }
                FrameBuilder.getSharedInstance()
                val frameCode: ByteArray = FrameBuilder.buildFrameCode103Trailing(targetAngle)
                PlatformAdapter.getInstance()
                HexUtils.bytesToHex(frameCode)
                val messageHandler: Handler = timedRecord.handler
                val msg: Message = messageHandler.obtainMessage()
                msg.what = 2000
                msg.obj = frameCode
                // The frame reaches the target's handler as the object of message 2000 instead of
                // through FrameHolder.
                messageHandler.sendMessage(msg)
                UiAudioHelper.getInstance().playLoopingUri(timedRecord.context, timedRecord.recordItem.sound.path)
                PlatformAdapter.getInstance()
                timedRecord.recordItem.sound
                timedRecord.controller.startFocus()
                // The next stage runs after `rotation` seconds, e.g. 300 gives 300000 ms.
                messageHandler.postDelayed(InceptionStageTask(timedRecord, 2), (timedRecord.rotation * 1000).toLong())
            }
        }
    }

    /**
     * Each mode reports the seconds left; modes 2 to 5 also set the target's running flag on every
     * tick, and onFinish clears it.
     */
    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            2 -> {
                reportTick(millisUntilFinished)
                (target as HitchcockController).running = true
            }
            3 -> {
                reportTick(millisUntilFinished)
                (target as InceptionCountdownHandler).running = true
            }
            4 -> {
                reportTick(millisUntilFinished)
                (target as RecordOperationController).running = true
            }
            5 -> {
                reportTick(millisUntilFinished)
                (target as SmartInceptionController).running = true
            }
            else -> reportTick(millisUntilFinished)
        }
    }
}
