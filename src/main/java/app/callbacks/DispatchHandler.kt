/*
 * Routes Android Handler messages to codec, player, camera, Bluetooth command and UI targets. The
 * kind fixed at construction picks the branch, and the stored target is cast to the type that
 * branch expects. Within a branch, msg.what selects the action, and msg.obj, arg1 and arg2 carry
 * its data. Several branches run timed sequences: each step sends a command through
 * BleScannerHolder.instance and asks its controller to schedule the next message id after a delay
 * read from that controller's settings. Kinds 19 to 29 are passed to private helpers, one per
 * target type.
 */
package app.callbacks

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.compose.foundation.text.s2_2
import androidx.recyclerview.widget.o_2
import app.ble.DeviceConnectionDialog
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleSessionState
import app.callback.MultiCallback
import app.camera.Logger2
import app.click.TimerActionTask
import hex.HexUtils
import log.LogHelper
import logging.PreferencesUtils
import app.core.MicManager
import app.media4.FrameBuilder
import media.FrameHolder
import im.MicRouting
import app.player.CallbackHolder
import app.ui.DateConfig
import app.util.AppHelper
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.firebase.messaging.b_2
import com.velronor.moudle.camera.CameraController
import com.velronor.moudle.camera.DelayPointController
import com.velronor.moudle.camera.HitchcockController
import com.velronor.moudle.camera.InceptionCountdownHandler
import com.velronor.moudle.camera.MomentCountdownTimer
import com.velronor.moudle.camera.RecordController
import com.velronor.moudle.camera.RecordOperationController
import com.velronor.moudle.camera.SmartInceptionController
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.moudle.camera.TrackController
import com.velronor.moudle.camera.VideoController
import com.velronor.moudle.camera.R as CameraR
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.BilocationCountInfo
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraSettingView
import com.velronor.moudle.camera.view.MicView
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.velronor.remote.remoteactivity.RemoteActivity
import com.calvetec.camera2.camera.Camera2Loader
import com.calvetec.hohempro.activity.ActivatiSteadyXActivity
import com.calvetec.hohempro.activity.BootVideoActivity
import com.calvetec.hohempro.activity.LookAtPDFActivity
import com.calvetec.hohempro.activity.LookVideoActivity
import com.calvetec.hohempro.activity.SplashActivity
import com.calvetec.hohempro.activity.StartBootActivity
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.view.PubBootVideoRelayout
import com.calvetec.hohempro.view.RippleImageView
import com.solvifen.swiss.provide.enums.State
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Objects
import java.util.Timer
import androidx.activity.DispatchRunnable

/**
 * One Handler subclass serves many unrelated owners. kind picks the branch in handleMessage, and
 * target is cast there to that branch's type, so a kind paired with the wrong target fails with
 * ClassCastException on the first message.
 */
class DispatchHandler : Handler {
    /**
     * Branch selector for handleMessage, fixed at construction. Values without a case, such as 1,
     * reach the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object each branch works on. It is held strongly and cast per message, so it stays
     * reachable as long as this handler, or any message queued for it, is.
     */
    @JvmField
    val target: Any

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on a thread that has one; Handler() throws otherwise.
     */
    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Same as the two-argument form, but messages are delivered on the given looper, so the caller
     * chooses the thread that runs handleMessage.
     */
    constructor(target: Any, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 24, so every message goes to handleLookVideoMessage with the activity as target.
     */
    constructor(activity: LookVideoActivity, dispatcher: LookVideoActivity) : super() {
        this.kind = 24
        this.target = activity
        WeakReference(dispatcher)
    }

    /**
     * Fixes kind 1. handleMessage has no case for 1, so messages sent here reach the else branch
     * and the base Handler.handleMessage.
     */
    constructor(looper: Looper, callback: MultiCallback) : super(looper) {
        this.kind = 1
        this.target = callback
    }

    /**
     * Dispatches on kind first and msg.what second. Every case ends with return, so at most one
     * case runs per message; some cases call super.handleMessage first and others skip it.
     */
    override fun handleMessage(msg: Message) {
        when (this.kind) {
            0 -> {
                // Kind 0 feeds a codec from the handler thread. what 0 and 1 queue a plain or
                // secure input buffer from a QueueParams, 2 opens blockSignal, 3 applies a
                // parameter Bundle, and any other what is recorded as an error whose message is
                // that what value.
                val enqueuer = this.target as CodecBufferEnqueuer
                // Stays null for what 2, 3 and other values, so only the two queue paths hand a
                // QueueParams back through recycleParams below.
                var params: QueueParams? = null
                val what = msg.what
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                // For example, what 7 stores IllegalStateException("7") as the
                                // pending error unless an error is already stored.
                                val pendingError = enqueuer.pendingError
                                val error = IllegalStateException(msg.what.toString())
                                // Keep only the first reported error
                                while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                                }
                            } else {
                                // A null Bundle is passed to setParameters as it is. A failure is
                                // recorded in pendingError instead of propagating out of
                                // handleMessage.
                                val parameters = msg.obj as Bundle?
                                try {
                                    enqueuer.codec.setParameters(parameters)
                                } catch (e: RuntimeException) {
                                    val pendingError = enqueuer.pendingError
                                    // The loop retries only while the slot is still empty, so it
                                    // exits as soon as either this exception or an earlier one is
                                    // stored.
                                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                                    }
                                }
                            }
                        } else {
                            // The queue runs in order, so this open happens only after every
                            // message posted before it has been handled.
                            enqueuer.blockSignal.open()
                        }
                    } else {
                        // what 1 takes the secure path: the crypto info from the params takes the
                        // place of the size used by the plain path, and the offset is 0 in both
                        // paths.
                        params = msg.obj as QueueParams
                        val index = params.index
                        val cryptoInfo = params.cryptoInfo
                        val presentationTimeUs = params.presentationTimeUs
                        val flags = params.flags
                        try {
                            // The secure queue call runs while holding CODEC_LOCK, unlike the
                            // plain call below, so it is serialized with any other code that locks
                            // the same object.
                            synchronized(CodecBufferEnqueuer.CODEC_LOCK) {
                                enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val pendingError = enqueuer.pendingError
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                            }
                        }
                    }
                } else {
                    // what 0 queues a plain buffer of params.size bytes at offset 0, with the
                    // stored timestamp and flags.
                    params = msg.obj as QueueParams
                    val index = params.index
                    val size = params.size
                    val presentationTimeUs = params.presentationTimeUs
                    val flags = params.flags
                    try {
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
                    } catch (e: RuntimeException) {
                        val pendingError = enqueuer.pendingError
                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                        }
                    }
                }
                // Recycling runs after the codec call whether or not that call threw, because the
                // RuntimeException is caught above.
                if (params != null) {
                    CodecBufferEnqueuer.recycleParams(params)
                }
                return
            }

            2 -> {
                // Kind 2 forwards player events to whichever listeners the holder has set; a null
                // listener drops its event without error.
                val holder = this.target as CallbackHolder
                when (msg.what) {
                    1 -> {
                        val cb = holder.dispatcher
                        cb?.onFormatChanged(holder)
                    }

                    2 -> {
                        val timerCallback = holder.multiTypeListener
                        timerCallback?.attachListener(holder)
                    }

                    3 -> {
                        // what 3 forwards arg1 and then stores it in lastArg, so lastArg is
                        // updated even when no listener is set.
                        val mapAdjuster = holder.multiTypeHolder
                        mapAdjuster?.sendToPlayer(holder, msg.arg1)
                        holder.lastArg = msg.arg1
                    }

                    4 -> {
                        val bilocationViewHandler = holder.adapter
                        bilocationViewHandler?.propagate(holder)
                    }

                    5 -> {
                        // what 5 carries the video width in arg1 and height in arg2. The
                        // callback's owner must be a MyMediaPlayer, and its size fields are set
                        // before requestLayout is called.
                        val sizeCallback = holder.multiCallback
                        if (sizeCallback != null) {
                            val width = msg.arg1
                            val height = msg.arg2
                            val player = sizeCallback.owner as MyMediaPlayer
                            player.videoWidth = width
                            player.videoHeight = height
                            player.requestLayout()
                        }
                    }

                    200 -> {
                        // what 200 passes both arguments to onReady unchanged.
                        val dateConfig = holder.readyCallback
                        dateConfig?.onReady(holder, msg.arg1, msg.arg2)
                    }
                }
                return
            }

            3 -> {
                // Kind 3 reacts only to what 16000; other ids stop after the base call.
                super.handleMessage(msg)
                if (msg.what == 16000) {
                    val controller = this.target as CameraController
                    val tag = controller.tag
                    // When the controller is stopped the message is only logged: no frame is sent
                    // and no timer starts.
                    if (controller.stopped) {
                        Log.w(tag, "handleMessage: canceled!!")
                    } else {
                        // The frame built with both arguments 0 is not sent from here. It goes to
                        // uiHandler as message 2000, with the frame in obj.
                        val cmd = FrameBuilder.buildFrameCode103(0, 0)
                        val uiHandler = controller.uiHandler
                        val obtainMessage = uiHandler.obtainMessage()
                        obtainMessage.what = 2000
                        obtainMessage.obj = cmd
                        uiHandler.sendMessage(obtainMessage)
                        Objects.toString(controller.callback)
                        // A new TaskCountdownTimer is created, stored as the callback and started
                        // only while active is false. This branch never sets active itself.
                        if (!controller.active) {
                            val timer = TaskCountdownTimer(controller)
                            controller.callback = timer
                            timer.start()
                        }
                    }
                }
                return
            }

            4 -> {
                super.handleMessage(msg)
                if (msg.what == 110003) {
                    val recordController = this.target as RecordController
                    LogHelper.getInstance()
                    // started is set before the timer starts, so a repeated 110003 leaves the
                    // running timer alone and does not stop the preview again.
                    if (!recordController.started) {
                        recordController.started = true
                        recordController.preTimer.start()
                        recordController.recordCallback.stopPreview()
                    }
                }
                return
            }

            5 -> {
                super.handleMessage(msg)
                if (msg.what == 110002) {
                    val videoController = this.target as VideoController
                    // Same one-shot guard as kind 4, keyed on 110002. A repeat reaches only the
                    // LogHelper call.
                    if (!videoController.started) {
                        videoController.started = true
                        videoController.timer.start()
                        videoController.recordCallback.stopPreview()
                    } else {
                        LogHelper.getInstance()
                    }
                }
                return
            }

            6 -> {
                super.handleMessage(msg)
                if (msg.what == 10003) {
                    val hitchcockController = this.target as HitchcockController
                    // Unlike kinds 4 and 5, running is only read here and never set. A repeat
                    // while it is true is logged instead of restarting stopTimer.
                    if (!hitchcockController.running) {
                        hitchcockController.stopTimer.start()
                        hitchcockController.recordCallback.stopPreview()
                    } else {
                        a4_2.L("HitchcockTimer", "mCountDownTimer is running.")
                    }
                }
                return
            }

            7 -> {
                super.handleMessage(msg)
                // Kind 7 steps through a timed sequence of msg.what ids in the 66200 to 66210
                // range. Each step sends one command, and most of them schedule the next id
                // through handler.scheduleMessage with a delay taken from inceptionBean.
                val handler = this.target as InceptionCountdownHandler
                val tag = handler.tag
                val messageId = msg.what
                when (messageId) {
                    66200 -> {
                        val state = BleScannerHolder.instance
                        val productType = state.protocolState.productType
                        val command: ByteArray
                        // The five listed product types get a payload whose second and third bytes
                        // are overwritten with 45 and 20. Every other type gets the unmodified
                        // eight-byte payload. Both variants use the same key and the 0xC1
                        // argument.
                        if (productType != 0x43 &&
                            productType != 0x45 &&
                            productType != 0x14 &&
                            productType != 0x15 &&
                            productType != 0x54
                        ) {
                            command = AppHelper.buildShortCommand(
                                AppHelper.getCommandKey(),
                                0xC1.toByte(),
                                byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0)
                            )
                        } else {
                            val key = AppHelper.getCommandKey()
                            val cmd = byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0)
                            cmd[1] = 45
                            cmd[2] = 20
                            command = AppHelper.buildShortCommand(key, 0xC1.toByte(), cmd)
                        }
                        state.sendMessage(command)
                    }

                    // 66201 sends the command returned by o_2.w(0), starts the countdown and
                    // records 66202 as lastMessageId.
                    66201 -> {
                        val cancelCommand = o_2.w(0)
                        BleScannerHolder.instance.sendMessage(cancelCommand)
                        handler.startCountdown()
                        handler.lastMessageId = 66202
                    }

                    66202 -> {
                        InceptionCountdownHandler.sendInceptionCommand(handler)
                    }

                    // 66204 sends a frame built from the run speed, then schedules 66205 after
                    // getRunTimeMillis.
                    66204 -> {
                        FrameBuilder.getSharedInstance()
                        val count = handler.inceptionBean.getRunSpeed()
                        val cmdFrame = FrameBuilder.buildFrameCode103Trailing(count)
                        BleScannerHolder.instance.sendMessage(cmdFrame)
                        handler.scheduleMessage(66205, handler.inceptionBean.getRunTimeMillis())
                    }

                    // 66205 sends the o_2.w(0) command and schedules 66206 after
                    // getStopRunTimeMillis.
                    66205 -> {
                        val cancelCommand = o_2.w(0)
                        BleScannerHolder.instance.sendMessage(cancelCommand)
                        handler.scheduleMessage(66206, handler.inceptionBean.getStopRunTimeMillis())
                    }

                    66206 -> {
                        // The list is stored in items so that 66207 to 66209 can read the later
                        // delays from it. Each later step checks the size before indexing, so a
                        // list of two delays runs 66207 and 66208 but never schedules 66209. A
                        // null or empty list ends the sequence here.
                        val delays = handler.inceptionBean.getRestortionTimes() as List<Long>?
                        handler.items = delays
                        if (delays != null && delays.size > 0) {
                            handler.scheduleMessage(66207, handler.items[0] as Long)
                        }
                    }

                    66207 -> {
                        val statusCommand = AppHelper.buildQueryCommand()
                        BleScannerHolder.instance.sendMessage(statusCommand)
                        LogHelper.getInstance()
                        val hexChars = CharArray(16)
                        var charIndex = 0
                        for (i in 0 until 8) {
                            val value = statusCommand[i].toInt()
                            hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                            hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                        }
                        String(hexChars).uppercase(Locale.ENGLISH)
                        val delays = handler.items
                        // items is read again here rather than captured, so a change to
                        // handler.items between steps affects which delay is used next.
                        if (delays != null && delays.size > 1) {
                            handler.scheduleMessage(66208, handler.items[1] as Long)
                        }
                    }

                    66208 -> {
                        val eventCommand = AppHelper.buildQueryCommand()
                        BleScannerHolder.instance.sendMessage(eventCommand)
                        LogHelper.getInstance()
                        val hexChars = CharArray(16)
                        var charIndex = 0
                        for (i in 0 until 8) {
                            val value = eventCommand[i].toInt()
                            hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                            hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                        }
                        String(hexChars).uppercase(Locale.ENGLISH)
                        val delays = handler.items
                        if (delays != null && delays.size > 2) {
                            handler.scheduleMessage(66209, handler.items[2] as Long)
                        }
                    }

                    66209 -> {
                        val endCommand = AppHelper.buildQueryCommand()
                        BleScannerHolder.instance.sendMessage(endCommand)
                        LogHelper.getInstance()
                        val hexChars = CharArray(16)
                        var charIndex = 0
                        for (i in 0 until 8) {
                            val value = endCommand[i].toInt()
                            hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                            hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                        }
                        String(hexChars).uppercase(Locale.ENGLISH)
                    }

                    // 66210 sends one query command and schedules nothing.
                    66210 -> {
                        val resetCommand = AppHelper.buildQueryCommand()
                        BleScannerHolder.instance.sendMessage(resetCommand)
                    }
                }
                return
            }

            8 -> {
                super.handleMessage(msg)
                val messageId = msg.what
                // Kind 8 runs the same kind of timed sequence, but its ids come from the
                // controller's fields. They are compared in an if chain, so if two fields hold the
                // same value, the first match wins.
                val recordOperationController = this.target as RecordOperationController
                // The local names do not follow the field names; for example, stopCode holds
                // START_VIDEO. The chain below is written against the locals.
                val startCode = recordOperationController.START_RUN_CAMERA
                val stopCode = recordOperationController.START_VIDEO
                val prepareCode = recordOperationController.PAUSE_RUN
                val finishCode = recordOperationController.PAUSE_VIDEO
                val pauseCode = recordOperationController.PAUSE_CAMERA
                val restartCode = recordOperationController.START_CAMERA
                val resumeCode = recordOperationController.RESUME_CAMERA
                val timeoutCode = recordOperationController.RESUME_RUN
                val checkCode = recordOperationController.RESUME_VIDEO
                val confirmCode = recordOperationController.STOP_PAUSE_CAMERA
                val finalCode = recordOperationController.FINAL_STEP

                // startCode sends a frame built from the go-border speed and schedules stopCode
                // after the go-border delay.
                if (messageId == startCode) {
                    FrameBuilder.getSharedInstance()
                    val count = recordOperationController.inceptionBean.getGoBorderSpeed()
                    val frame = FrameBuilder.buildFrameCode103Trailing(count)
                    BleScannerHolder.instance.sendMessage(frame)
                    recordOperationController.scheduleMessage(
                        stopCode,
                        recordOperationController.inceptionBean.getGoBorderDelayMillis()
                    )
                    return
                }
                // stopCode sends the o_2.w(0) command, starts the countdown and records
                // prepareCode as lastMessageId, as 66201 does in kind 7.
                if (messageId == stopCode) {
                    val command = o_2.w(0)
                    BleScannerHolder.instance.sendMessage(command)
                    recordOperationController.startCountdown()
                    recordOperationController.lastMessageId = prepareCode
                    return
                }
                if (messageId == prepareCode) {
                    RecordOperationController.startRecordOperation(recordOperationController)
                    return
                }
                if (messageId == finishCode) {
                    recordOperationController.onFinish()
                    return
                }
                // pauseCode through confirmCode repeat the 66204 to 66209 steps of kind 7: a speed
                // frame, a stop command after the run time, then up to three queries at the
                // restoration delays.
                if (messageId == pauseCode) {
                    FrameBuilder.getSharedInstance()
                    val count = recordOperationController.inceptionBean.getRunSpeed()
                    val frame = FrameBuilder.buildFrameCode103Trailing(count)
                    BleScannerHolder.instance.sendMessage(frame)
                    recordOperationController.scheduleMessage(
                        restartCode,
                        recordOperationController.inceptionBean.getRunTimeMillis()
                    )
                    return
                }
                if (messageId == restartCode) {
                    val command = o_2.w(0)
                    BleScannerHolder.instance.sendMessage(command)
                    recordOperationController.scheduleMessage(
                        resumeCode,
                        recordOperationController.inceptionBean.getStopRunTimeMillis()
                    )
                    return
                }
                if (messageId == resumeCode) {
                    // A null or empty list ends the sequence; otherwise timeoutCode fires after
                    // the first delay.
                    val items = recordOperationController.inceptionBean.getRestortionTimes() as List<Long>?
                    recordOperationController.items = items
                    if (items != null && items.size > 0) {
                        recordOperationController.scheduleMessage(
                            timeoutCode,
                            recordOperationController.items[0] as Long
                        )
                    }
                    return
                }
                if (messageId == timeoutCode) {
                    val statusCommand = AppHelper.buildQueryCommand()
                    BleScannerHolder.instance.sendMessage(statusCommand)
                    val tag = recordOperationController.tag
                    val builder = StringBuilder("RESTORATION1 : ")
                    // Renders the first eight bytes of the command as 16 hex digits, two per byte
                    // and high nibble first. The command therefore needs at least eight bytes, or
                    // the indexing throws.
                    val hexChars = CharArray(16)
                    var charIndex = 0
                    for (i in 0 until 8) {
                        // toInt sign-extends, so both ushr 4 and the 0xf mask are needed to get
                        // each nibble. For example, byte 0xC1 becomes -63, whose high nibble works
                        // out to 12 and low nibble to 1.
                        val value = statusCommand[i].toInt()
                        hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                        hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                    }
                    // The logged text is the RESTORATION1 label followed by the upper-cased hex
                    // digits.
                    Log.i(tag, builder.append(String(hexChars).uppercase(Locale.ENGLISH)).toString())
                    val items = recordOperationController.items
                    // checkCode is scheduled only when a second delay exists.
                    if (items != null && items.size > 1) {
                        recordOperationController.scheduleMessage(
                            checkCode,
                            recordOperationController.items[1] as Long
                        )
                    }
                    return
                }
                if (messageId == checkCode) {
                    val eventCommand = AppHelper.buildQueryCommand()
                    BleScannerHolder.instance.sendMessage(eventCommand)
                    val tag = recordOperationController.tag
                    val builder = StringBuilder("RESTORATION2 : ")
                    val hexChars = CharArray(16)
                    var charIndex = 0
                    for (i in 0 until 8) {
                        val value = eventCommand[i].toInt()
                        hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                        hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                    }
                    Log.i(tag, builder.append(String(hexChars).uppercase(Locale.ENGLISH)).toString())
                    val items = recordOperationController.items
                    // confirmCode needs a third delay. confirmCode itself schedules nothing, so
                    // the sequence ends there.
                    if (items != null && items.size > 2) {
                        recordOperationController.scheduleMessage(
                            confirmCode,
                            recordOperationController.items[2] as Long
                        )
                    }
                    return
                }
                if (messageId == confirmCode) {
                    val endCommand = AppHelper.buildQueryCommand()
                    BleScannerHolder.instance.sendMessage(endCommand)
                    val tag = recordOperationController.tag
                    val builder = StringBuilder("RESTORATION3 : ")
                    val hexChars = CharArray(16)
                    var charIndex = 0
                    for (i in 0 until 8) {
                        val value = endCommand[i].toInt()
                        hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                        hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                    }
                    Log.i(tag, builder.append(String(hexChars).uppercase(Locale.ENGLISH)).toString())
                    return
                }
                // finalCode sends one query and schedules nothing.
                if (messageId == finalCode) {
                    val resetCommand = AppHelper.buildQueryCommand()
                    BleScannerHolder.instance.sendMessage(resetCommand)
                    return
                }
                // Ids that match none of the fields are ignored after the base call.
                return
            }

            9 -> {
                super.handleMessage(msg)
                val what = msg.what
                // what 200 is handled before the target is cast. It sends the base payload for
                // every product type, unlike 66200 in kind 7, which varies two bytes by product
                // type.
                if (what == 200) {
                    val startCommand = AppHelper.buildShortCommand(
                        AppHelper.getCommandKey(),
                        0xC1.toByte(),
                        byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0)
                    )
                    BleScannerHolder.instance.sendMessage(startCommand)
                } else {
                    // The cast happens only for ids other than 200. Ids 201 to 210 follow the same
                    // step order as 66201 to 66210 in kind 7, with the same size checks on items.
                    val controller = this.target as SmartInceptionController
                    when (what) {
                        201 -> {
                            val cancelCommand = o_2.w(0)
                            BleScannerHolder.instance.sendMessage(cancelCommand)
                            controller.startCountdown()
                            controller.lastMessageId = 202
                        }

                        202 -> {
                            SmartInceptionController.startSmartInception(controller)
                        }

                        204 -> {
                            FrameBuilder.getSharedInstance()
                            val count = controller.inceptionBean.getRunSpeed()
                            val startFrame = FrameBuilder.buildFrameCode103Trailing(count)
                            BleScannerHolder.instance.sendMessage(startFrame)
                            controller.scheduleMessage(205, controller.inceptionBean.getRunTimeMillis())
                        }

                        205 -> {
                            val cancelCommand = o_2.w(0)
                            BleScannerHolder.instance.sendMessage(cancelCommand)
                            controller.scheduleMessage(206, controller.inceptionBean.getStopRunTimeMillis())
                        }

                        // As in kind 7, the number of restoration delays decides how many of 207,
                        // 208 and 209 run.
                        206 -> {
                            val items = controller.inceptionBean.getRestortionTimes() as List<Long>?
                            controller.items = items
                            if (items != null && items.size > 0) {
                                controller.scheduleMessage(207, controller.items[0] as Long)
                            }
                        }

                        207 -> {
                            val stopCommand = AppHelper.buildQueryCommand()
                            BleScannerHolder.instance.sendMessage(stopCommand)
                            LogHelper.getInstance()
                            val tag = controller.tag
                            val hexChars = CharArray(16)
                            var charIndex = 0
                            for (i in 0 until 8) {
                                val value = stopCommand[i].toInt()
                                hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                                hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                            }
                            String(hexChars).uppercase(Locale.ENGLISH)
                            val items = controller.items
                            if (items != null && items.size > 1) {
                                controller.scheduleMessage(208, controller.items[1] as Long)
                            }
                        }

                        208 -> {
                            val finishCommand = AppHelper.buildQueryCommand()
                            BleScannerHolder.instance.sendMessage(finishCommand)
                            LogHelper.getInstance()
                            val tag = controller.tag
                            val hexChars = CharArray(16)
                            var charIndex = 0
                            for (i in 0 until 8) {
                                val value = finishCommand[i].toInt()
                                hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                                hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                            }
                            String(hexChars).uppercase(Locale.ENGLISH)
                            val items = controller.items
                            if (items != null && items.size > 2) {
                                controller.scheduleMessage(209, controller.items[2] as Long)
                            }
                        }

                        209 -> {
                            val completeCommand = AppHelper.buildQueryCommand()
                            BleScannerHolder.instance.sendMessage(completeCommand)
                            LogHelper.getInstance()
                            val tag = controller.tag
                            val hexChars = CharArray(16)
                            var charIndex = 0
                            for (i in 0 until 8) {
                                val value = completeCommand[i].toInt()
                                hexChars[charIndex++] = HexUtils.HEX_CHARS[(value ushr 4) and 0xf]
                                hexChars[charIndex++] = HexUtils.HEX_CHARS[value and 0xf]
                            }
                            String(hexChars).uppercase(Locale.ENGLISH)
                        }

                        // 210 sends one query and schedules nothing.
                        210 -> {
                            val resetCommand = AppHelper.buildQueryCommand()
                            BleScannerHolder.instance.sendMessage(resetCommand)
                        }
                    }
                }
                return
            }

            10 -> {
                super.handleMessage(msg)
                // Kind 10 acts only when msg.what equals the target's o field.
                val listener = this.target as s2_2
                if (msg.what == listener.o) {
                    FrameBuilder.getSharedInstance()
                    val frame = FrameBuilder.buildFrameCode104(0)
                    // The frame built with argument 0 is stored in the shared FrameHolder on every
                    // matching message, before the guard below.
                    FrameHolder.get().frame = frame
                    // a is set before g is started, so only the first matching message starts the
                    // timer; later ones reach only the LogHelper call.
                    if (!listener.a) {
                        listener.a = true
                        (listener.g as MomentCountdownTimer).start()
                    } else {
                        LogHelper.getInstance()
                    }
                }
                return
            }

            11 -> {
                super.handleMessage(msg)
                if (msg.what == 120006) {
                    val delayPointController = this.target as DelayPointController
                    // On 120006, a DispatchRunnable with kind 12 and this controller is posted to
                    // timerHandler with a 200 ms delay. The work therefore runs later on
                    // timerHandler's looper, not inside this message.
                    val runnable = DispatchRunnable(delayPointController, 12)
                    delayPointController.timerHandler.postDelayed(runnable, 200L)
                }
                return
            }

            12 -> {
                super.handleMessage(msg)
                val what = msg.what
                // Kind 12 is a pair of messages: 13000 picks a frame and a delay and schedules
                // 13001, and 13001 restores the initial track and resumes.
                val trackController = this.target as TrackController
                if (what == 13000) {
                    UiAudioHelper.getInstance()
                    val frame: ByteArray
                    val delay: Int
                    // The first true check wins. Active audio gives frame (90, 0) after 2000 ms; a
                    // ready protocol state gives (0, 0) with no delay; a pressed confirm key gives
                    // (500, 0) after 15000 ms; otherwise (500, 0) follows after 7000 ms on a
                    // supported version or 4000 ms if not.
                    if (UiAudioHelper.isActive()) {
                        frame = FrameBuilder.buildFrameCode103(90, 0)
                        delay = 2000
                    } else if (BleScannerHolder.instance.protocolState.isReady()) {
                        frame = FrameBuilder.buildFrameCode103(0, 0)
                        delay = 0
                    } else {
                        UiAudioHelper.getInstance()
                        if (UiAudioHelper.isConfirmKeyPressed()) {
                            frame = FrameBuilder.buildFrameCode103(500, 0)
                            delay = 15000
                        } else {
                            frame = FrameBuilder.buildFrameCode103(500, 0)
                            delay = if (BleSessionState.getInstance().isVersionSupported()) 7000 else 4000
                        }
                    }
                    trackController.pendingTrack = frame
                    val handler = trackController.mainHandler
                    // Any pending 13001 is removed first, so repeated 13000 messages restart the
                    // wait and only the last one's delay counts.
                    handler.removeMessages(13001)
                    handler.sendEmptyMessageDelayed(13001, delay.toLong())
                } else if (what == 13001) {
                    // The frame chosen by 13000 stays in pendingTrack only until 13001 replaces it
                    // with initialTrack.
                    trackController.pendingTrack = trackController.initialTrack
                    // The reset runnable starts and the preview stops only when not paused; when
                    // paused, only the LogHelper call runs.
                    if (!trackController.paused) {
                        trackController.resetRunnable.start()
                        trackController.controller.stopPreview()
                    } else {
                        LogHelper.getInstance()
                    }
                }
                return
            }

            13 -> {
                super.handleMessage(msg)
                if (msg.what == 4097) {
                    // Kind 13 takes only 4097. Its obj must be a RecordingState, which is passed
                    // with the target to handleGestureTarget.
                    val recordingState = msg.obj as com.velronor.moudle.camera.activity.RecordingState
                    CameraActivityKt.handleGestureTarget(this.target as CameraActivityKt, recordingState)
                }
                return
            }

            14 -> {
                val what = msg.what
                // Kind 14 updates the bilocation view without calling super.handleMessage first.
                // The action ids are read from the view's fields.
                val view = this.target as BilocationView
                if (what == view.START_ACTION) {
                    // START_ACTION carries a list index in obj. Every entry is unchecked before
                    // that one is checked, so at most one stays checked, and an index outside
                    // mList throws.
                    val position = msg.obj as Int
                    for (i in 0 until view.mList.size) {
                        (view.mList[i] as BilocationCountInfo).setChecked(false)
                    }
                    (view.mList[position] as BilocationCountInfo).setChecked(true)
                    // One notifyDataSetChanged call covers all the checked-state changes made
                    // above.
                    view.countAdapter!!.notifyDataSetChanged()
                } else if (what == view.STOP_ACTION) {
                    val position2 = msg.obj as Int
                    view.discreteScrollView!!.scrollToPosition(position2)
                } else if (what == view.SUCCESS_ACTION) {
                    view.itemChangeFlag = true
                } else if (what == view.TICK_ACTION) {
                    view.tvBilocationCountText!!.text =
                        view.mContext.resources.getString(CameraR.string.HH_Camera_Pano_PointTitle) + " " + view.totalCount
                    // The shown count is one past currentCount but never above totalCount. With a
                    // total of 5, a current count of 2 shows 3/5, and 5 shows 5/5 rather than 6/5.
                    val capturedCount = Math.min(view.currentCount + 1, view.totalCount)
                    view.ivProBilocationCount!!.text = capturedCount.toString() + "/" + view.totalCount
                    view.ivLandscapeBilocationCount!!.text = capturedCount.toString() + "/" + view.totalCount
                } else if (what == view.DELAY_ACTION) {
                    // DELAY_ACTION replaces the preview and the main controls with the loading
                    // view and starts its animation; OVER_ACTION below takes the loading view down
                    // again.
                    view.rlPreImage!!.visibility = View.GONE
                    view.rlMainOperation!!.visibility = View.GONE
                    view.rlLoading!!.visibility = View.VISIBLE
                    view.loadingAnimation!!.start()
                } else if (what == view.OVER_ACTION) {
                    // stop is called only while the animation is running. Afterwards rlPreImage is
                    // shown again, but rlMainOperation stays GONE.
                    if (view.loadingAnimation!!.isRunning) {
                        view.loadingAnimation!!.stop()
                    }
                    view.rlLoading!!.visibility = View.GONE
                    view.rlPreImage!!.visibility = View.VISIBLE
                    view.rlMainOperation!!.visibility = View.GONE
                    val path = msg.obj as String?
                }
                return
            }

            15 -> {
                super.handleMessage(msg)
                // Kind 15 copies the progress value in obj into the label and the seek bar;
                // nothing happens while progressText is null.
                val cameraSettingView = this.target as CameraSettingView
                if (cameraSettingView.progressText != null) {
                    LogHelper.getInstance()
                    Objects.toString(msg.obj)
                    // obj must be an Int for the progress assignment. The label gets a leading
                    // space, so 42 shows as " 42".
                    cameraSettingView.progressText.text = " " + msg.obj
                    cameraSettingView.seekBar.progress = msg.obj as Int
                    // max is capped at 100 and never raised: 255 becomes 100, while 80 stays 80.
                    cameraSettingView.seekBar.max = Math.min(cameraSettingView.seekBar.max, 100)
                    if (Build.VERSION.SDK_INT >= 26) {
                        b_2.t(cameraSettingView.seekBar)
                    }
                }
                return
            }

            16 -> {
                super.handleMessage(msg)
                val what = msg.what
                // Kind 16 handles the mic view's controls, one what per control. For 100 to 400,
                // obj holds the new Int value; for 500 and 600 it holds a switch flag.
                val view = this.target as MicView
                if (what == 100) {
                    view.mikeProgressText.text = "" + msg.obj
                    LogHelper.getInstance()
                    Objects.toString(msg.obj)
                    // The gain is stored on the controller whether or not the mic is connected,
                    // but it is passed to MicRouting only when connected.
                    val mic = MicManager.controller
                    mic.gain = msg.obj as Int
                    if (mic.isConnected()) {
                        val routing = MicRouting.level
                        MicRouting.setGain(msg.obj as Int)
                    }
                } else if (what == 200) {
                    view.checkListenerProgressText.text = "" + msg.obj
                    LogHelper.getInstance()
                    Objects.toString(msg.obj)
                    val mic = MicManager.controller
                    msg.obj as Int
                    // For monitor volume, and mix volume below, a disconnected mic means only the
                    // label changes; the value is not stored anywhere here.
                    if (mic.isConnected()) {
                        val routing = MicRouting.level
                        MicRouting.setMonitorVolume(msg.obj as Int)
                    }
                } else if (what == 300) {
                    view.soundMixProgressText.text = "" + msg.obj
                    val mic = MicManager.controller
                    msg.obj as Int
                    if (mic.isConnected()) {
                        val routing = MicRouting.level
                        MicRouting.setMixVolume(msg.obj as Int)
                    }
                } else if (what == 400) {
                    view.musicProgressText.text = "" + msg.obj
                    // The 0 to 100 slider value is scaled to the stream range and truncated: 50
                    // with maxVolume 15 gives 7.5, which becomes 7.
                    val volume = ((msg.obj as Int) * view.maxVolume * 0.01).toInt()
                    val audioManager = view.audioManager
                    if (audioManager != null) {
                        // 3 and 4 are AudioManager.STREAM_MUSIC and FLAG_PLAY_SOUND. Nothing is
                        // set when audioManager is null.
                        audioManager.setStreamVolume(3, volume, 4)
                    }
                } else if (what == 500) {
                    // === compares references, so only an obj that is the same String instance as
                    // the literal "2" disables the switch. An equal but separate String, or any
                    // other value, enables it.
                    if (msg.obj === "2") {
                        view.micSwitch.isEnabled = false
                        MicView.updateSwitch(view, view.micSwitch, false, view.switchTint)
                        val mic = MicManager.controller
                        val state = State.CLOSE
                        if (mic.isConnected()) {
                            val routing = MicRouting.level
                            MicRouting.setGainState(state)
                        }
                    } else {
                        view.micSwitch.isEnabled = true
                        MicView.updateSwitch(view, view.micSwitch, true, view.switchTint)
                        val mic = MicManager.controller
                        val state = State.OPEN
                        if (mic.isConnected()) {
                            val routing = MicRouting.level
                            MicRouting.setGainState(state)
                        }
                    }
                } else if (what == 600) {
                    // The phone switch uses the same reference check. Its state goes straight to
                    // the controller with no connection check, unlike the gain state above.
                    if (msg.obj === "2") {
                        view.phoneSwitch.isEnabled = false
                        MicView.updateSwitch(view, view.phoneSwitch, false, view.switchTint)
                        MicManager.controller.setState(State.CLOSE)
                    } else {
                        view.phoneSwitch.isEnabled = true
                        MicView.updateSwitch(view, view.phoneSwitch, true, view.switchTint)
                        MicManager.controller.setState(State.OPEN)
                    }
                }
                return
            }

            17 -> {
                val what = msg.what
                // Kind 17 updates the status indicators in both the portrait and landscape views,
                // without calling super.handleMessage. The ids come from the layout's fields.
                val layout = this.target as StatusLayout
                if (what == layout.MSG_BLE_CONNECTED) {
                    val statusIcon = layout.proBleStatus
                    val connectedIcon = CameraR.mipmap.ic_ble_status_connected
                    statusIcon.setImageResource(connectedIcon)
                    layout.landscapeBleStatus.setImageResource(connectedIcon)
                    // The Bluetooth status is saved under bluetoothStatusKey: 1 on connect and 2
                    // on disconnect.
                    PreferencesUtils.putIntPref(layout.context, 1, layout.bluetoothStatusKey)
                } else if (what == layout.MSG_BLE_DISCONNECTED) {
                    // A disconnect also hides the mic and gimbal battery indicators; MSG_MIC and
                    // MSG_GIMBAL show them again.
                    layout.proMicrophone.visibility = View.GONE
                    layout.landscapeMicrophone.visibility = View.GONE
                    layout.proGimbalBattery.visibility = View.GONE
                    layout.landscapeGimbalBattery.visibility = View.GONE
                    val statusIcon = layout.proBleStatus
                    val unconnectIcon = CameraR.mipmap.ic_ble_status_unconnect
                    statusIcon.setImageResource(unconnectIcon)
                    layout.landscapeBleStatus.setImageResource(unconnectIcon)
                    PreferencesUtils.putIntPref(layout.context, 2, layout.bluetoothStatusKey)
                } else if (what == layout.MSG_GIMBAL) {
                    layout.proGimbalBattery.visibility = View.VISIBLE
                    layout.landscapeGimbalBattery.visibility = View.VISIBLE
                    layout.updateGimbalBattery()
                } else if (what == layout.MSG_BATTERY) {
                    layout.proPhoneBattery.visibility = View.VISIBLE
                    layout.landscapePhoneBattery.visibility = View.VISIBLE
                    // obj must be a Float here, a Byte for MSG_MIC and an Int for MSG_WORK_MODE;
                    // any other type throws on the cast.
                    StatusLayout.applyPhoneBattery(layout, msg.obj as Float)
                } else if (what == layout.MSG_MIC) {
                    layout.proMicrophone.visibility = View.VISIBLE
                    layout.landscapeMicrophone.visibility = View.VISIBLE
                    val micIcon = StatusLayout.getMicBatteryRes((msg.obj as Byte).toInt())
                    layout.proMicrophone.setImageResource(micIcon)
                    layout.landscapeMicrophone.setImageResource(micIcon)
                } else if (what == layout.MSG_WORK_MODE) {
                    layout.proWorkModule.visibility = View.VISIBLE
                    layout.landscapeWorkModule.visibility = View.VISIBLE
                    StatusLayout.applyWorkModeState(layout, msg.obj as Int)
                } else if (what == layout.MSG_POLL) {
                    PreferencesUtils.putBooleanPref(layout.context, "IS_QUERY_BATTERY", true)
                    // The querying flag is cleared before polling starts, and the preference
                    // records that a query was made.
                    BleScannerHolder.instance.isSearching = false
                    layout.startPolling()
                } else if (what == layout.MSG_PHONE) {
                    msg.obj as Boolean
                }
                return
            }

            18 -> {
                super.handleMessage(msg)
                val what = msg.what
                // Kind 18: what 0 refreshes the battery state with false, 1 runs a timer tick, and
                // other ids do nothing after the base call.
                val activity = this.target as GoproRemoteActivity
                if (what != 0) {
                    if (what == 1) {
                        GoproRemoteActivity.onTimerTick(activity)
                    }
                } else {
                    GoproRemoteActivity.scheduleBatteryRefresh(activity, false)
                }
                return
            }

            19 -> {
                // Kinds 19 to 29 each pass the message to a helper for one target type. Each
                // helper decides for itself whether to call super.handleMessage.
                handleRemoteMessage(msg)
                return
            }

            20 -> {
                handleCameraMessage(msg)
                return
            }

            21 -> {
                handleSteadyXMessage(msg)
                return
            }

            22 -> {
                handleBootVideoMessage(msg)
                return
            }

            23 -> {
                handleLookPdfMessage(msg)
                return
            }

            24 -> {
                handleLookVideoMessage(msg)
                return
            }

            25 -> {
                handleSplashMessage(msg)
                return
            }

            26 -> {
                handleStartBootMessage(msg)
                return
            }

            27 -> {
                handleRelayoutMessage(msg)
                return
            }

            28 -> {
                handleRippleMessage(msg)
                return
            }

            29 -> {
                handleDeviceConnectionMessage(msg)
                return
            }

            else -> {
                // Kind 1 and any kind without a case end up here.
                super.handleMessage(msg)
                return
            }
        }
    }

    /**
     * what 0 refreshes the battery state with false and 1 sends a track query, as kind 18 does for
     * a different activity type.
     */
    private fun handleRemoteMessage(n: Message) {
        super.handleMessage(n)
        val message = n.what
        val dispatch = this.target as RemoteActivity
        if (message != 0) {
            if (message == 1) {
                RemoteActivity.sendTrackQuery(dispatch)
            }
        } else {
            RemoteActivity.refreshBatteryState(dispatch, false)
        }
    }

    /**
     * Commands for the Camera2 loader: 4104 passes an exposure Float in obj, 4105 a focus point in
     * arg1 and arg2, and 4109 an Int value in obj. Other ids are ignored, and super is not called.
     */
    private fun handleCameraMessage(message: Message) {
        val loader = this.target as Camera2Loader
        synchronized(Logger2::class.java) {
        }
        when (message.what) {
            4104 -> loader.requestAdjustExposure(message.obj as Float)
            4105 -> loader.focusWithXY(message.arg1, message.arg2)
            4109 -> loader.requestAdjustValue(message.obj as Int)
        }
    }

    /**
     * Only what 200 has an effect: the activation result is shown with false.
     */
    private fun handleSteadyXMessage(message: Message) {
        super.handleMessage(message)
        if (message.what == 200) {
            (this.target as ActivatiSteadyXActivity).showActivationResult(false)
        }
    }

    /**
     * The two checks below are independent, so one message matches both if msgResume and
     * msgBootTimeout hold the same value.
     */
    private fun handleBootVideoMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val activity = this.target as BootVideoActivity
        if (what == activity.msgResume) {
            LogHelper.getInstance()
            val portrait = activity.portraitScreen
            activity.bootVideoView.setPortraitScreen(portrait)
            activity.bootVideoView.visibility = View.VISIBLE
            val videoView = activity.bootVideoView
            Log.d(videoView.tag, "playerVideoView: " + videoView.mResultVideo)
            // Playback is set up only when both a surface texture and a video result exist;
            // hasPaused is set below either way.
            if (videoView.surfaceTexture != null && videoView.mResultVideo != null) {
                // The timer is created on first use and then reused. Each time, the previous task
                // is cancelled and a new TimerActionTask is made, because a TimerTask cannot be
                // scheduled twice.
                if (videoView.timer == null) {
                    videoView.timer = Timer()
                }
                if (videoView.timer != null) {
                    val oldTask = videoView.videoTimerTask
                    oldTask?.cancel()
                }
                val task = TimerActionTask(videoView, 9)
                videoView.videoTimerTask = task
                // The task first runs after hideControl milliseconds and then every 1000 ms until
                // it is cancelled.
                videoView.timer.schedule(task, videoView.hideControl, 1000L)
                videoView.jumpLayout.visibility = View.VISIBLE
                // Source type 0 loads the video; any other type prepares it.
                if (videoView.mResultVideo.getSourceType() == 0) {
                    videoView.videoPlayer.loadVideo(videoView.mResultVideo)
                } else {
                    videoView.videoPlayer.prepareVideo(videoView.mResultVideo)
                }
            }
            activity.hasPaused = true
        }
        if (message.what == activity.msgBootTimeout) {
            LogHelper.getInstance()
            val portrait = activity.portraitScreen
            // Portrait maps to orientation 0 and landscape to 270.
            activity.bootVideoView.setOrientation(if (!portrait) 270 else 0)
        }
    }

    /**
     * what 100 makes the toolbar visible; other ids only reach the base call.
     */
    private fun handleLookPdfMessage(message: Message) {
        super.handleMessage(message)
        if (100 == message.what) {
            (this.target as LookAtPDFActivity).toolBar.visibility = View.VISIBLE
            LogHelper.getInstance()
        }
    }

    /**
     * what 1 moves the seek bar and the time label to 100 ms past the current position, so a
     * position of 4900 shows as 5000.
     */
    private fun handleLookVideoMessage(message: Message) {
        super.handleMessage(message)
        if (message.what == 1) {
            LogHelper.getInstance()
            val player2 = this.target as LookVideoActivity
            player2.videoView.currentPosition
            player2.seekBar.progress = player2.videoView.currentPosition + 100
            player2.currentTimeView.text = DateConfig.formatTime(player2.videoView.currentPosition + 100)
        }
    }

    /**
     * Every message is read as a countdown value in obj, whatever its what. 0 goes to the home
     * activity, other values are shown as text, and a non-Int or null obj throws on the cast.
     */
    private fun handleSplashMessage(message: Message) {
        super.handleMessage(message)
        if (message.obj as Int == 0) {
            (this.target as SplashActivity).goHomeActivity()
        } else {
            (this.target as SplashActivity).startTimerView.text = message.obj.toString()
        }
    }

    /**
     * Two independent checks on the activity's request codes: one shows the layout in non-portrait
     * mode, and the other rotates its middle layout.
     */
    private fun handleStartBootMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val activity = this.target as StartBootActivity
        if (what == activity.permissionRequestCode) {
            LogHelper.getInstance()
            activity.pubLayout.setPortraitScreen(false)
            activity.pubLayout.visibility = View.VISIBLE
        }
        if (message.what == activity.bootRequestCode) {
            LogHelper.getInstance()
            val layout = activity.pubLayout
            // The rotation check makes the 90-degree content rotation apply only once.
            if (layout.middleLayout.rotation != 90.0f) {
                LogHelper.getInstance()
                LogHelper.getInstance()
                layout.middleLayout.rotation = 90.0f
            }
        }
    }

    /**
     * Drives the boot video overlay: the skip countdown, control visibility, seek position and the
     * play/pause toggle, each chosen by one of the relayout's message ids.
     */
    private fun handleRelayoutMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val relayout = this.target as PubBootVideoRelayout
        if (what == relayout.MSG_PROGRESS) {
            val delayTime = message.obj as Int
            // Below 10, the skip button shows the seconds left and stays disabled, so 3 shows
            // "7s". At 10 or more, the icon replaces the text and the button is enabled.
            if (delayTime < 10) {
                relayout.jumpText.text = (10 - delayTime).toString() + "s"
                LogHelper.getInstance()
                relayout.jumpLayout.isEnabled = false
                relayout.jumpText.visibility = View.VISIBLE
                relayout.jumpIcon.visibility = View.GONE
            } else {
                relayout.jumpText.visibility = View.GONE
                relayout.jumpIcon.visibility = View.VISIBLE
                relayout.jumpLayout.isEnabled = true
            }
        } else if (what == relayout.MSG_HIDE_CONTROL) {
            relayout.playIcon.visibility = View.GONE
        } else if (what == relayout.MSG_START_SEEK) {
            // The seek position is copied only when both the player and its media player exist.
            val player = relayout.videoPlayer
            if (player != null) {
                val mediaPlayer = player.mediaPlayer
                if (mediaPlayer != null) {
                    relayout.currentTimeText.text = DateConfig.formatTime(mediaPlayer.currentPosition)
                    relayout.seekBar.progress = mediaPlayer.currentPosition
                }
            }
        } else if (what == relayout.MSG_SHOW_CONTROL) {
            // The icon shows pause while playing and play otherwise, including when there is no
            // player. The early return keeps the play drawables below from overwriting the pause
            // ones.
            relayout.playIcon.visibility = View.VISIBLE
            val player = relayout.videoPlayer
            if (player != null) {
                val mediaPlayer = player.mediaPlayer
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    relayout.playIcon.setImageResource(R.drawable.jc_pause_normal)
                    relayout.bottomPlayIcon.setImageResource(R.drawable.jc_pause_normal)
                    return
                }
            }
            relayout.playIcon.setImageResource(R.drawable.jc_play_normal)
            relayout.bottomPlayIcon.setImageResource(R.drawable.jc_play_normal)
        } else if (what == relayout.MSG_PAUSE_PLAY) {
            // Toggles playback. When playing, the icons switch to play and playback pauses;
            // otherwise the icons switch to pause and playback starts, if a media player exists.
            relayout.playIcon.visibility = View.VISIBLE
            val player = relayout.videoPlayer
            if (player != null) {
                val mediaPlayer = player.mediaPlayer
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    relayout.playIcon.setImageResource(R.drawable.jc_play_normal)
                    relayout.bottomPlayIcon.setImageResource(R.drawable.jc_play_normal)
                    val currentPlayer = relayout.videoPlayer
                    val current = currentPlayer.mediaPlayer
                    if (current != null) {
                        if (current.isPlaying) {
                            currentPlayer.mediaPlayer.pause()
                        }
                        LogHelper.getInstance()
                    }
                    return
                }
            }
            relayout.playIcon.setImageResource(R.drawable.jc_pause_normal)
            relayout.bottomPlayIcon.setImageResource(R.drawable.jc_pause_normal)
            val mediaPlayer = relayout.videoPlayer?.mediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer.start()
            }
        }
    }

    /**
     * what 1 and 2 start the ripple animation at that index. Index 0 is not started here, and
     * super is not called.
     */
    private fun handleRippleMessage(message: Message) {
        val what = message.what
        val layout = this.target as RippleImageView
        if (what != 1) {
            if (what == 2) {
                layout.rippleViews[2].startAnimation(layout.animationSets[2])
            }
        } else {
            layout.rippleViews[1].startAnimation(layout.animationSets[1])
        }
    }

    /**
     * 85 logs and moves the dialog to state 4; 86 logs and runs the UI-shown timeout.
     */
    private fun handleDeviceConnectionMessage(message: Message) {
        super.handleMessage(message)
        val code = message.what
        val dialog = this.target as DeviceConnectionDialog
        if (code == 85) {
            Log.w("DeviceConnectionDialog", "handleMessage: KEY_CONNECTION_TIMEOUT")
            dialog.updateState(4)
        } else if (code == 86) {
            Log.w("DeviceConnectionDialog", "handleMessage: KEY_UI_SHOWED_TIMEOUT")
            dialog.onUiShowTimeout()
        }
    }
}
