/*
 * Drives the camera screen's moment shooting patterns: it arms a pattern with a looping slide
 * hint, starts it through a per-pattern controller, reacts to packets from the connected device,
 * and tears the pattern down on cancel or close. showSlideTouch sets animating, and onClick reads
 * that flag as armed; the operation tap then calls startPatternTimer, which builds or reuses the
 * controller for patternType, queues that controller's handler messages and sets timerRunning.
 * getBleMessage passes incoming bytes to the same controller, chosen again by patternType.
 * cancelPattern and closeOperation stop the controller, and stopAndReset sends the normal time
 * command and resets the camera control. The setters for the handler, camera control and listeners
 * are expected to run before use, since several paths dereference or cast those fields with !! or
 * as.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.text.s2_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.CameraCallbacks
import com.velronor.moudle.camera.VideoController
import com.velronor.moudle.camera.RecordController
import com.velronor.moudle.camera.HitchcockController
import com.velronor.moudle.camera.HitchcockTimerListener
import com.velronor.moudle.camera.InceptionPattern
import com.velronor.moudle.camera.InceptionCountdownHandler
import com.velronor.moudle.camera.RecordOperationController
import com.velronor.moudle.camera.RecordController2
import com.velronor.moudle.camera.DelayPointController
import com.velronor.moudle.camera.TrackController
import com.velronor.moudle.camera.TrackTimerTask
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.SmartInceptionController
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraHitchcockTimerListener
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import com.velronor.moudle.camera.activity.CameraActivityListener
import com.velronor.moudle.camera.bean.InceptionBean
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.RecordItem
import com.velronor.moudle.camera.bean.ResultVideo
import com.calvetec.bean.DeviceInfo
import com.calvetec.camera2.camera.CameraState
import com.calvetec.camera2.view.VerticalTextView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.BitmapUtils
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import app.dialog.DialogCallback
import com.calvetec.hohempro.baselib.utils.ImageLoader
import com.calvetec.hohempro.baselib.utils.ToastHelper
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import adapter.TopHomeAdapter
import ble.Ble
import app.bluetooth2.BleSessionState
import callback.AdapterCallback
import hex.HexUtils as ByteUtils
import app.camera.Logger2 as MobileDelayState
import app.camera.state.HitchcockDialog
import app.camera.state.MobileTimeDelayDialog as MobileDelayDialog
import app.camera.state.MomentPlayDialog
import app.moment.MomentPlayCallback
import callback.ResultCallback
import preview.PreviewActionListener
import app.handler.DispatchAdapter as MomentDispatcher
import gimbal.CommandBuilder
import gimbal.CommandSender
import gimbal.GimbalController
import gimbal.MomentHelper
import app.media4.MomentRecords
import gimbal.TimestampSender
import app.camera.controller.MagicStickReadyCallback
import app.camera.control.CameraControl as CleverModeViewListener
import app.media.MultiTypeHolder
import app.core.AppConfig
import protocol.PacketCodec
import protocol.Packet
import record.RecordState
import log.LogHelper
import videopipeline.OnMomentTimerListener
import logging.PreferencesUtils
import task.TaskExecutor
import app.dialog.LandscapeDialog as ReminderDialog
import java.io.File
import java.util.Objects
import java.util.Timer
import androidx.activity.DispatchRunnable

/**
 * All three constructors call initLayout after the RelativeLayout super call, so every field
 * initializer below has already run when the layout is inflated and the views are looked up. The
 * view is also the click listener for the operation, album and beauty controls registered in
 * initLayout.
 */
class MomentPlayView : RelativeLayout, View.OnClickListener {

    /**
     * Passed to the slide hint's TranslateAnimation; -1 is Animation.INFINITE, so the hint loops
     * until hideSlideTouch clears it.
     */
    @JvmField val repeatCount = -1
    /**
     * Length in milliseconds of one cycle of both the slide hint and the pulsing scale animation.
     */
    @JvmField val animDuration: Long = 1000

    /**
     * Set by showSlideTouch and cleared by hideSlideTouch. onClick reads it as the armed state:
     * while true, the operation button starts the pattern and the album and beauty buttons act
     * through the activity; while false, album and beauty fall back to closeOperation.
     */
    @JvmField var animating = false

    lateinit var momentLayout: RelativeLayout
    @JvmField var momentPlayDialog: MomentPlayDialog? = null
    @JvmField var hitchcockDialog: HitchcockDialog? = null
    @JvmField var mobileDelayDialog: MobileDelayDialog? = null

    /**
     * Passed with the stored inception angle to MomentRecords.getInceptionBean. startPatternTimer
     * overwrites it with 300 when it first builds the servo inception controller, and compares it
     * with 270 only on a logging path.
     */
    @JvmField var location: Int = 0
    /**
     * The default of 60 matches the angle preset of the mobile-delay dialog built in showDialog.
     * This value and delaySeconds go to whichever mobile-delay controller startPatternTimer picks.
     */
    @JvmField var delayAngle: Int = 60
    @JvmField var delaySeconds: Int = 60
    /**
     * Selects the branch taken in getBleMessage, closeOperation and sendNormalTimeCommand.
     * showDialog, setPatternType and startPatternTimer overwrite it, so packets are read for the
     * pattern that was shown or started last.
     */
    @JvmField var patternType: PatternType = PatternType.VIDEO
    /**
     * initLayout fills this map for seven pattern types. Callers take element 0 after a !! lookup,
     * so outside getPatternDuration's null and empty guard the pattern must have an entry with at
     * least one item.
     */
    @JvmField var patternItems: HashMap<PatternType, MutableList<RecordItem>> = HashMap()

    /**
     * setHandler shares this handler with MomentHelper, and every controller built in
     * startPatternTimer receives it. getBleMessage's inception branches and onBgmAdded dereference
     * it with !!.
     */
    @JvmField var cameraHandler: CameraHandler? = null

    @JvmField var momentPlayListener: MomentPlayListener? = null
    @JvmField var landscapeDialog: ReminderDialog? = null

    @JvmField var hitchcockTimerListener: HitchcockTimerListener? = null
    @JvmField var onMomentTimerListener: OnMomentTimerListener? = null
    @JvmField var recordController: RecordController? = null
    @JvmField var recordController2: RecordController2? = null
    @JvmField var trackController: TrackController? = null
    /**
     * Computed only in the MOBILE_DELAY branch of startPatternTimer from the device's version
     * strings. cancelPattern reads it to choose which controller to stop, so a cancel sees the
     * value from the most recent start.
     */
    @JvmField var supportsNewVersion: Boolean = false
    @JvmField var inceptionPattern: InceptionPattern? = null
    @JvmField var smartInceptionController: SmartInceptionController? = null
    @JvmField var hitchcockController: HitchcockController? = null
    @JvmField var videoController: VideoController? = null
    @JvmField var delayPointController: DelayPointController? = null
    @JvmField var zoomGestureListener: s2_2? = null
    /**
     * Set true at the end of each supported branch of startPatternTimer and cleared at the start
     * of cancelPattern. While it is true, closeOperation asks for confirmation instead of
     * stopping, and the operation button routes to closeOperation.
     */
    @JvmField var timerRunning = false
    /** Set when the finished run's video is to be kept (MomentPlayTask kind 1 records it). */
    @JvmField var saveRequested = false
    @JvmField var mIsSetDelayAngle = false

    @JvmField var lastX = 0f
    @JvmField var beautyButton: ImageView? = null
    @JvmField var operationButton: ImageView? = null
    @JvmField var slideTouchView: ImageView? = null
    @JvmField var previewImageView: ImageView? = null
    @JvmField var cameraControl: CleverModeViewListener? = null
    @JvmField var albumButton: ImageView? = null
    @JvmField var scaleButton: ImageView? = null
    /**
     * Button rotation in degrees, 0 for landscape and 270 for portrait. onClick also passes it to
     * the rotated toasts so they match the layout.
     */
    @JvmField var currentRotation = 0
    lateinit var exampleVideoProLayout: ExampleVideoProLayout
    /**
     * Upper zoom bound read by showDialog, which caps it at 4 for the Hitchcock dialog's end zoom.
     */
    @JvmField var maxZoom: Float = 0.0f
    @JvmField var minZoom: Float = 0.0f
    @JvmField var recyclerView: RecyclerView? = null

    @JvmField var topHomeAdapter: TopHomeAdapter? = null
    @JvmField var layoutManager: LinearLayoutManager? = null

    /**
     * Must be set before onBgmAdded runs, because that method reads its path with !!.
     */
    @JvmField var currentVideo: ResultVideo? = null
    @JvmField var resultVideo: ResultVideo? = null
    lateinit var animationSet: AnimationSet
    lateinit var scaleAnimation: ScaleAnimation
    /**
     * Starts as LANDSCAPE, so the setOrientation call in initLayout changes nothing unless the
     * stored app orientation is PORTRAIT.
     */
    @JvmField var orientation: OrientationType = OrientationType.LANDSCAPE
    /**
     * Used to build the Hitchcock and mobile-delay dialogs. The moment-play and cancel dialogs use
     * the context field instead.
     */
    @JvmField var activityContext: Context? = null
    @JvmField var dispatchAdapter: MomentDispatcher? = null
    /**
     * Holds the constructor's context. initLayout assigns it first because later calls in that
     * method read it, and closeOperation dereferences it with !! when it opens the cancel dialog.
     */
    @JvmField var context: Context? = null
    @JvmField var mobileDelayTimeShowBar: MobileDelayTimeShowBar? = null

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    companion object {
        const val NONE = 0
    }

    /**
     * Returns false whenever the view has to stay open. If a confirmation dialog is showing, its
     * submit button is clicked. If a pattern is running, the cancel dialog is shown. Any exception
     * along the way is also swallowed with a false result. Only the idle path resets through
     * stopAndReset, closes the pattern and returns true.
     */
    fun closeOperation(): Boolean {
        a4_2.n("MomentPlayView", "closeOperation: $patternType")
        try {
            hideExampleVideo()
            val dialog = landscapeDialog
            // An open confirmation dialog hands the close over to its own submit handler by a
            // programmatic click. The caller gets false and leaves the view in place.
            if (dialog != null && dialog.isShowing) {
                a4_2.n("MomentPlayView", "closeOperation: triggerInterrupt---1")
                val button = landscapeDialog!!.submitButton
                button?.performClick()
                return false
            }
            a4_2.n("MomentPlayView", "closeOperation: timerRunning = $timerRunning")
            // A running pattern is never stopped here directly. Confirmation goes through
            // showCancelDialog, whose DialogCallback is bound to this view.
            if (timerRunning) {
                showCancelDialog(context!!)
                return false
            }
            // This line runs only when timerRunning is false, so nothing on this path needs to
            // clear it.
            stopAndReset()
            // Only TIME_LAPSE closes as TIME_LAPSE. Every other type, including TIME_LAPSE_MOVING
            // and MOBILE_DELAY, closes as MOMENT.
            if (patternType == PatternType.TIME_LAPSE) {
                cameraControl!!.closePattern(PatternType.TIME_LAPSE)
            } else {
                cameraControl!!.closePattern(PatternType.MOMENT)
            }
        } catch (e: Exception) {
            return false
        }

        return true
    }

    /**
     * Routes a raw packet by the current patternType, using bytes 5 and 6 to choose the action.
     * Pattern types without a branch are only logged. The mobile-delay and panoramic branches act
     * only once startPatternTimer has created their controller. The two inception branches require
     * that controller and dereference it with !!.
     */
    fun getBleMessage(dataByte: ByteArray) {
        a4_2.n("MomentPlayView", "getBleMessage: E mPatternType = $patternType")
        a4_2.L("MomentPlayView", "getBleMessage: dataByte[5] = " + dataByte[5] + ", dataByte[6] = " + dataByte[6] + ", data = " + ByteUtils.bytesToHex(dataByte))
        when (patternType) {
            PatternType.MOBILE_DELAY -> {
                val controller = delayPointController
                if (controller != null) {
                    synchronized(MobileDelayState::class.java) {}
                    // Only packets that pass Packet.isValid and carry 0x91 in byte 5 are acted on.
                    // The parse and toByte round trip evaluates to plain 0x65 and 0x66.
                    if (Packet.isValid(dataByte) && dataByte[5] == 0x91.toByte()) {
                        val cmdBle = Integer.parseInt(Integer.toHexString(0x65), 16).toByte()
                        val cmdBle2 = Integer.parseInt(Integer.toHexString(0x66), 16).toByte()
                        // When byte 6 is 0x65, the delay-point countdown starts. When it is 0x66,
                        // the shared state and the motor are reset, and if the controller's
                        // rotation angle is non-zero, DispatchRunnable kind 12 is posted 200 ms
                        // later. cancelPattern posts the same runnable after cancelling the
                        // countdown.
                        if (dataByte[6] == cmdBle) {
                            controller.startCountdown()
                        } else if (dataByte[6] == cmdBle2) {
                            MobileDelayState.reset()
                            GimbalController.INSTANCE.resetMotor(controller.context)
                            if (controller.rotationAngle != 0) {
                                controller.timerHandler.postDelayed(DispatchRunnable(controller, 12), 200L)
                            }
                        }
                    }
                }
            }
            PatternType.PANORAMIC -> {
                val controller = trackController
                // When byte 5 is 0xD1 and byte 6 is 0x01, the pending track is rewound to the
                // initial one. Message 13001 is removed before it is sent again, so at most one
                // copy is queued on the main handler.
                if (controller != null && dataByte[5] == 0xD1.toByte() && dataByte[6].toInt() == 0x01) {
                    LogHelper.getInstance()
                    controller.pendingTrack = controller.initialTrack
                    val trackHandler = controller.mainHandler
                    trackHandler.removeMessages(13001)
                    trackHandler.sendEmptyMessage(13001)
                }
            }
            PatternType.TIME_LAPSE_MOVING -> {
                // startPatternTimer starts no controller of this view for the moving time-lapse,
                // so its 0x66 packet has nothing here to act on, as in TIME_LAPSE.
            }
            PatternType.MOMENT_INCEPTION -> {
                // Both inception branches need at least eight bytes. When byte 5 is 0xC1, byte 6
                // set to 0x01 starts the countdown and 0x02 finishes the run.
                if (dataByte.size > 7 && dataByte[5] == 0xC1.toByte() && dataByte[6].toInt() == 0x01) {
                    a4_2.L("MomentPlayView", "getBleMessage: start inception countdown")
                    inceptionPattern!!.startCountdown()
                } else if (dataByte.size > 7 && dataByte[5] == 0xC1.toByte() && dataByte[6].toInt() == 0x02) {
                    // Any message 3043 still queued on the camera handler is dropped before
                    // onFinish, so none from before the finish is delivered afterward.
                    cameraHandler!!.removeMessages(3043)
                    inceptionPattern!!.onFinish()
                    a4_2.L("MomentPlayView", "getBleMessage: inception end")
                }
            }
            // Mirrors MOMENT_INCEPTION using the smart controller, but first logs every packet in
            // hex.
            PatternType.MOMENT_SMART_INCEPTION -> {
                a4_2.L("MomentPlayView", ByteUtils.bytesToHex(dataByte))
                if (dataByte.size > 7 && dataByte[5] == 0xC1.toByte() && dataByte[6].toInt() == 0x01) {
                    a4_2.L("MomentPlayView", "getBleMessage: start smart inception countdown")
                    smartInceptionController!!.startCountdown()
                } else if (dataByte.size > 7 && dataByte[5] == 0xC1.toByte() && dataByte[6].toInt() == 0x02
                ) {
                    cameraHandler!!.removeMessages(3043)
                    smartInceptionController!!.onFinish()
                    a4_2.L("MomentPlayView", "getBleMessage: smart inception end")
                }
            }
            else -> {}
        }
        a4_2.n("MomentPlayView", "getBleMessage: X")
    }

    /**
     * Returns the sound path of the first record item for the current pattern. The pattern must be
     * one of the keys filled in initLayout and have at least one item, or the !! or the index
     * access throws.
     */
    fun getMomentBGM(): String? {
        val recordItems = patternItems[patternType]!!
        val mRecordItems = recordItems[0]
        return mRecordItems.sound.path
    }

    /**
     * Three moment types have fixed lengths and are checked before the map, because initLayout
     * stores no items for them: night rain and classic movie last 15000 ms, control rain 9600 ms.
     * Other types return 0 when they have no items, and PANORAMIC returns 15000. MOMENT_INCEPTION
     * uses its controller's duration once that controller exists. Everything else returns the
     * first item's recordSeconds times 1000, so 8 seconds gives 8000 ms.
     */
    fun getPatternDuration(patternType: PatternType): Long {
        if (patternType == PatternType.MOMENT_NIGHT_RAIN || patternType == PatternType.MOMENT_CLASSIC_MOVIE) {
            return 15000L
        } else if (patternType == PatternType.MOMENT_CONTROL_RAIN) {
            return 9600L
        }

        val list = patternItems[patternType]
        if (list == null || list.isEmpty()) {
            return 0
        }

        when (patternType) {
            PatternType.PANORAMIC -> {
                return 15000
            }
            // If no inception controller exists yet, this case falls through to the recordSeconds
            // formula below.
            PatternType.MOMENT_INCEPTION -> {
                if (inceptionPattern != null) {
                    return inceptionPattern!!.getDuration()
                }
            }
            else -> {}
        }

        return list.get(0).recordSeconds * 1000L
    }


    fun getResultVideoDemo(): ResultVideo? {
        return resultVideo
    }

    /**
     * Stores the pattern type even for types that have no dialog, so a later packet or close uses
     * the new type. The Hitchcock dialog is reused while it is showing, but its zoom range is
     * refreshed on every call. The mobile-delay dialog is rebuilt on each call unless one is
     * already showing.
     */
    fun showDialog(patternType: PatternType) {

        a4_2.n(
            "MomentPlayView", "showDialog: mContext = $context, activityContext = $activityContext"
        )
        this.patternType = patternType
        when (patternType) {
            PatternType.MOMENT_HITCHCOCK -> {
                a4_2.n(
                    "MomentPlayView",
                    "showHitchcockDialog: E mHitchcockDialog = $hitchcockDialog"
                )
                val dialog = hitchcockDialog
                // A new dialog starts with zero zooms and a startZoom of -1. The block after this
                // branch overwrites those values with the real range right after show.
                if (dialog == null || !dialog.isShowing) {
                    val callback = MagicStickReadyCallback(this, 10)
                    val newDialog = HitchcockDialog(activityContext, R.style.dialog_comm_style)
                    newDialog.currentSecond = 10000
                    newDialog.currentIndex = 1
                    newDialog.minZoom = 0.0f
                    newDialog.maxZoom = 0.0f
                    newDialog.startZoom = -1.0f
                    newDialog.endZoom = 0.0f
                    newDialog.cameraZoom = 0.0f
                    newDialog.oneProgress = 0.0f
                    newDialog.twoProgress = 0.0f
                    newDialog.context = activityContext
                    newDialog.presenter = callback
                    hitchcockDialog = newDialog
                    newDialog.show()
                }
                a4_2.n("MomentPlayView", "showHitchcockDialog: maxZoom = $maxZoom")
                val zoomDialog = hitchcockDialog!!
                // The end zoom is capped at 4. A maxZoom of 10 gives 4 and the label "Zoom: 4.00";
                // a maxZoom of 2.5 gives 2.50; the default 0 leaves an end zoom of 0. The start
                // point is always 1.0.
                var zoomTime = Math.min(maxZoom, 4F)
                // Sets the zoom range of the dialog
                a4_2.n("HitchcockDialog", "initZoom: E maxZoom = $zoomTime; minZoom = 1.0; cameraInitZoom = 0.0")
                zoomDialog.maxZoom = zoomTime
                zoomDialog.minZoom = 1.0f
                zoomDialog.startZoom = 1.0f
                zoomDialog.cameraZoom = 0.0f
                zoomDialog.oneZoomText.text = "Zoom: " + String.format("%.2f", 1.0f)
                zoomDialog.twoZoomText.text = "Zoom: " + String.format("%.2f", zoomTime)
                a4_2.n("HitchcockDialog", "initZoom: X")
                a4_2.n("MomentPlayView", "showHitchcockDialog: X")
            }
            PatternType.MOBILE_DELAY -> {
                val dialog = mobileDelayDialog
                if (dialog != null && dialog.isShowing) {
                    return
                }
                // The presets of 60 degrees and 60 seconds match the delayAngle and delaySeconds
                // defaults. The dialog's Handler is bound to the main looper, so anything it posts
                // runs on the UI thread.
                val callback = MultiTypeHolder(this, 12)
                val newDialog = MobileDelayDialog(activityContext, R.style.dialog_comm_style)
                newDialog.logTag = MobileDelayDialog::class.java.simpleName
                newDialog.angles = ArrayList<Any?>()
                newDialog.durationTimes = ArrayList<Any?>()
                newDialog.seconds = ArrayList<Any?>()
                newDialog.angle = 60
                newDialog.runSecond = 60
                newDialog.makeTime = 15
                newDialog.appContext = activityContext
                newDialog.momentPlayerHolder = callback
                newDialog.handler = Handler(Looper.getMainLooper())
                mobileDelayDialog = newDialog
                newDialog.show()
            }
            else -> {

            }
        }
    }

    fun setActivityContext(activityContext: Context) {
        this.activityContext = activityContext
    }

    /**
     * An empty path only makes the album button visible. A path to a missing file restores the
     * default album icon and leaves the stored thumbnail unchanged. An existing file is stored as
     * NEW_THUMBNAIL and loaded into the button.
     */
    fun setAlbumImagePath(path: String) {
        if (path.isNotEmpty()) {
            if (File(path).exists()) {
                PreferencesUtils.putStringPref(context, "NEW_THUMBNAIL", path)
                ImageLoader.loadPath(albumButton, path)
                LogHelper.getInstance()
            } else {
                albumButton!!.setImageResource(R.mipmap.ic_camera_album)
                LogHelper.getInstance()
            }
        } else {
            albumButton!!.visibility = View.VISIBLE
            LogHelper.getInstance()
        }
    }

    /**
     * If the Uri fails to decode, the button is left unchanged. Otherwise the bitmap goes through
     * ImageLoader and is also set on the button directly.
     */
    fun setAlbumImagePath(imageUri: Uri) {
        val bitmap: Bitmap? = BitmapUtils.decodeUri(context, imageUri)
        if (bitmap != null) {
            ImageLoader.loadBitmap(albumButton, bitmap)
            albumButton!!.setImageBitmap(bitmap)
        }
    }

    fun setCleverModeViewListener(control: CleverModeViewListener) {
        this.cameraControl = control
    }

    /**
     * MomentHelper's singleton receives the same handler, so the helper and this view post to one
     * handler.
     */
    fun setHandler(handler: CameraHandler) {
        cameraHandler = handler
        MomentHelper.getInstance().handler = handler
    }

    fun setHitchcockTimerListener(timerListener: HitchcockTimerListener) {
        this.hitchcockTimerListener = timerListener
    }

    fun setLocation(location: Int) {
        this.location = location
    }

    fun setMobileDelayTimeShowBar(mobileDelayTimeShowBar: MobileDelayTimeShowBar) {
        this.mobileDelayTimeShowBar = mobileDelayTimeShowBar
    }

    fun setMomentPlayListener(momentPlayListener: MomentPlayListener) {
        this.momentPlayListener = momentPlayListener
    }

    fun setRecordingIcon() {
        operationButton!!.setImageResource(R.mipmap.ic_camera_recording)
    }

    fun setPatternType(patternType: PatternType) {
        this.patternType = patternType
    }

    fun setOnMomentTimerListener(normalTimerListener: OnMomentTimerListener) {
        this.onMomentTimerListener = normalTimerListener
    }

    fun setResultVideoDemo(mResultVideo: ResultVideo) {
        this.resultVideo = mResultVideo
    }

    /**
     * Only the icon changes; the button is made visible in both states.
     */
    fun setRlCameraBeautyState(open: Boolean) {
        if (open) {
            beautyButton!!.setImageResource(R.mipmap.ic_camera_beauty_pressed)
        } else {
            beautyButton!!.setImageResource(R.mipmap.ic_camera_beauty)
        }
        beautyButton!!.visibility = View.VISIBLE
    }

    /**
     * The progress is truncated to an int, so 42.9 shows as 42. A missing or hidden dialog is
     * skipped, and any exception is ignored.
     */
    fun setHitchcockDialogProgress(progress: Float) {
        try {
            val dialog = hitchcockDialog
            if (dialog != null && dialog.isShowing) {
                dialog.zoomSeekBar.progress = progress.toInt()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Requires currentVideo to be set. The follow-up work is posted to cameraHandler instead of
     * running inline, so it runs on that handler's thread after this method returns.
     */
    fun onBgmAdded(bgmPath: String) {
        LogHelper.writeLog(
            "videoPlayLog",
            "音乐  currentPath ： " + currentVideo!!.path + " \n 添加背景音乐  成功： " + bgmPath,
            true
        )
        cameraHandler!!.post(androidx.appcompat.app.h0_2(18, this, bgmPath))
    }

    /**
     * The order of steps matters. The layout is inflated before any findViewById. The layout
     * manager and adapter exist before setOrientation, which otherwise only stores the new value.
     * slideTouchView is found before setupSlideAnimation sets its image.
     */
    fun initLayout(context: Context) {
        this.context = context
        inflate(context, R.layout.layout_moment_play_view, this)

        val rl_header = findViewById<View>(R.id.lmpv_v_header)
        UiAudioHelper.setStatusBarHeight(this.context, rl_header)


        exampleVideoProLayout = findViewById(R.id.exampleVideoProLayout)
        exampleVideoProLayout.setListener(MomentHelper(this))

        context.resources.getStringArray(R.array.moment_titles)
        momentLayout = findViewById(R.id.rl_moment_play_view)
        previewImageView = findViewById(R.id.iv_moment_view_burl)

        recyclerView = findViewById(R.id.rv_home_top)

        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(getContext())

        layoutManager!!.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL)

        topHomeAdapter = TopHomeAdapter(getContext(), AdapterCallback(this, 12))

        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setAdapter(topHomeAdapter)

        beautyButton = findViewById(R.id.iv_camera_beauty)
        operationButton = findViewById(R.id.iv_moment_operation)
        albumButton = findViewById(R.id.iv_camera_album)
        val tvCurrentType = findViewById<VerticalTextView>(R.id.tv_current_type)
        scaleButton = findViewById(R.id.ic_scale)
        slideTouchView = findViewById(R.id.iv_slide_touch)

        findViewById<View>(R.id.iv_moment_operation).setOnClickListener(this)
        findViewById<View>(R.id.rl_moment_camera_album).setOnClickListener(this)
        findViewById<View>(R.id.rl_moment_camera_beauty).setOnClickListener(this)
        // This call runs before scaleAnimation and animationSet are created. It works only because
        // animating is still false, so setOrientation skips the slide-hint rebuild that would use
        // them.
        setOrientation(AppConfig.getInstance().orientation as OrientationType)
        // Pulses the scale button from half size to full size around its center, restarting every
        // second until the animation is cleared.
        scaleAnimation = ScaleAnimation(
            0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = this@MomentPlayView.animDuration
            repeatCount = -1
            repeatMode = Animation.RESTART
        }
        setupSlideAnimation()
        // Only these seven types get record items. Night rain, classic movie, control rain,
        // TIME_LAPSE, VIDEO and all other types have no entry. getPatternDuration guards against
        // that, but the !! lookups in startPatternTimer and getMomentBGM require an entry.
        val items = HashMap<PatternType, MutableList<RecordItem>>()
        items[PatternType.MOMENT_SMART_HITCHCOCK] = MomentRecords.createRecordItems(this.context, PatternType.MOMENT_SMART_HITCHCOCK)
        items[PatternType.MOMENT_SMART_INCEPTION] = MomentRecords.createRecordItems(this.context, PatternType.MOMENT_SMART_INCEPTION)
        items[PatternType.MOMENT_HITCHCOCK] = MomentRecords.createRecordItems(this.context, PatternType.MOMENT_HITCHCOCK)
        items[PatternType.MOMENT_INCEPTION] = MomentRecords.createRecordItems(this.context, PatternType.MOMENT_INCEPTION)
        items[PatternType.FANTASY_ROTATE] = MomentRecords.createRecordItems(this.context, PatternType.FANTASY_ROTATE)
        items[PatternType.MOBILE_DELAY] = MomentRecords.createRecordItems(this.context, PatternType.MOBILE_DELAY)
        items[PatternType.PANORAMIC] = MomentRecords.createRecordItems(this.context, PatternType.PANORAMIC)
        patternItems = items
        // Field initializers run before initLayout in every constructor, so this is null here and
        // each new view creates its own dispatcher targeting itself.
        if (dispatchAdapter == null) {
            dispatchAdapter = MomentDispatcher(29, false).apply {
                target = this@MomentPlayView
            }
        }
        // MomentPlayTask kind 0 runs on the UI thread about three seconds after construction.
        postDelayed(MomentPlayTask(this, 0), 3000L)
    }

    /**
     * Builds the landscape slide hint: icon 03 moves horizontally from -10% to -90% of its width
     * and vertically from 0 to -65% of its height, looping forever. This method only builds the
     * animation; showSlideTouch starts it.
     */
    fun setupSlideAnimation() {
        slideTouchView!!.setImageResource(R.mipmap.icon_slide_moment_touch_03)
        animationSet = AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF,
                        -0.9f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, -0.65f
                ).apply {
                    duration = this@MomentPlayView.animDuration
                    repeatCount = this@MomentPlayView.repeatCount
                }
            )
        }
    }

    /**
     * Returns at once if the orientation is unchanged. Landscape uses an unreversed list and
     * 0-degree buttons; portrait uses a reversed list and 270-degree buttons. A slide hint that is
     * already running is rebuilt for the new orientation and restarted. The example video layout
     * is told the new orientation in both cases.
     */
    fun setOrientation(orientation: OrientationType) {
        if (orientation == this.orientation) return
        this.orientation = orientation

        if (orientation == OrientationType.LANDSCAPE) {
            val manager = layoutManager
            if (manager != null) {
                manager.setReverseLayout(!true)

                var angle = 0
                topHomeAdapter!!.rotation = angle
                // notifyDataSetChanged rebinds every row with the new rotation.
                topHomeAdapter!!.notifyDataSetChanged()

                beautyButton!!.rotation = angle.toFloat()
                albumButton!!.rotation = angle.toFloat()
                currentRotation = angle
                if (animating) {
                    hideSlideTouch()
                    setupSlideAnimation()

                    showSlideTouch()
                }
                exampleVideoProLayout.applyOrientation(orientation)
                return
            }
        }
        if (orientation == OrientationType.PORTRAIT) {
            val manager = layoutManager
            if (manager != null) {
                manager.setReverseLayout(true)

                var angle = 270
                topHomeAdapter!!.rotation = angle
                topHomeAdapter!!.notifyDataSetChanged()

                beautyButton!!.rotation = angle.toFloat()
                albumButton!!.rotation = angle.toFloat()
                currentRotation = angle

                if (animating) {
                    hideSlideTouch()
                    slideTouchView!!.setImageResource(R.mipmap.icon_slide_moment_touch_02)
                    // The portrait hint differs from setupSlideAnimation in two ways: it uses icon
                    // 02, and its vertical path runs from -215% to -150% of its height. The
                    // horizontal path is the same.
                    animationSet = AnimationSet(true).apply {
                        addAnimation(
                            TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF,
                                    -0.9f, Animation.RELATIVE_TO_SELF,
                                    -2.15f, Animation.RELATIVE_TO_SELF, -1.5f
                            ).apply {
                                duration = this@MomentPlayView.animDuration
                                repeatCount = this@MomentPlayView.repeatCount
                            }
                        )
                    }

                    showSlideTouch()
                }
                exampleVideoProLayout.applyOrientation(orientation)
            }
        }
    }

    /**
     * Marks the view as armed and starts both loops. Calling it while the hint is already showing
     * restarts both animations from the beginning.
     */
    fun showSlideTouch() {
        animating = true
        slideTouchView!!.visibility = View.VISIBLE
        scaleButton!!.visibility = View.VISIBLE
        animationSet!!.start()
        slideTouchView!!.startAnimation(animationSet)
        scaleButton!!.startAnimation(scaleAnimation)
    }

    /** Shows the finished moment's video at [videoPath]; saving hands the path to [listener]. */
    fun showMomentPlayDialog(videoPath: String, listener: ResultCallback) {
        showMomentPlayDialog(videoPath, MomentPlaySaveCallback(this, listener) { listener.onResult(it) })
    }

    fun showMomentPlayDialog(videoPath: String, listener: PreviewActionListener) {
        showMomentPlayDialog(videoPath, MomentPlaySaveCallback(this, listener) { listener.onClickSave(it) })
    }

    /**
     * Only one moment-play dialog can exist at a time: a non-null field makes this call a no-op.
     * Apart from the failed-show path below, this method never clears the field.
     */
    fun showMomentPlayDialog(customMusicPath: String, listener: MomentPlayCallback) {
        a4_2.n(
            "MomentPlayView",
            "showMomentPlayDialog: mPatternType = ${patternType}; path = $customMusicPath"
        )
        if(momentPlayDialog != null) return
        val dialog = MomentPlayDialog(context, R.style.dialogFullStyle)
        dialog.tag = "MomentPlayDialog"
        // The dialog receives the player's completion and prepared events. Within this method, the
        // player is released only if show fails.
        val player = MediaPlayer()
        dialog.player = player
        player.setOnCompletionListener(dialog)
        dialog.player.setOnPreparedListener(dialog)
        momentPlayDialog = dialog

        dialog.setOnDismissListener(PopupDismissListener(this, 0))

        momentPlayDialog!!.videoPath = customMusicPath
        // The callback gets a back-reference to this view before it is stored on the dialog.
        listener.playView = this
        momentPlayDialog!!.callback = listener


        // The layout is hidden before show. If show throws, the exception is printed, the layout
        // is shown again and the dialog field is cleared.
        momentLayout.visibility = View.GONE

        try {
            momentPlayDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            momentLayout.visibility = View.VISIBLE
            momentPlayDialog = null
            player.release()
        }
    }

    /**
     * Each view's animation is cleared only if that view is visible, but animating is cleared
     * either way. After that, the operation button no longer starts a pattern.
     */
    fun hideSlideTouch() {
        if (slideTouchView!!.visibility == View.VISIBLE) {
            slideTouchView!!.clearAnimation()
            slideTouchView!!.visibility = View.INVISIBLE
        }
        if (scaleButton!!.visibility == View.VISIBLE) {
            scaleButton!!.clearAnimation()
            scaleButton!!.visibility = View.INVISIBLE
        }
        animating = false
    }

    /**
     * Each call builds a new confirmation dialog and replaces the field. closeOperation later
     * clicks the dialog's submit button if it is still showing. The dialog texts come from the
     * given context's resources.
     */
    fun showCancelDialog(context: Context) {
        a4_2.n("MomentPlayView", "showCancelDialog: mPatternType = $patternType")
        landscapeDialog = ReminderDialog(
            context,
            context.resources.getString(R.string.HH_Public_Reminder),
            context.resources.getString(R.string.HH_Camera_Tips_StopRecord),
            context.resources.getString(R.string.HH_Public_Cancel),
            context.resources.getString(R.string.HH_Public_Confirm),
            DialogCallback(this)
        )
        landscapeDialog!!.show()
    }


    /**
     * timerRunning is cleared before any teardown, so even a pattern type without a branch here
     * leaves the view idle. Every listed branch except MOBILE_DELAY ends in stopAndReset.
     * MOBILE_DELAY resets the camera control itself and switches back to MOMENT.
     */
    fun cancelPattern(mPatternType: PatternType) {
        a4_2.n("MomentPlayView", "cancel: patternType = ${mPatternType}, timerRunning = ${timerRunning}")
        timerRunning = false
        when (mPatternType) {
            PatternType.MOMENT_HITCHCOCK -> {
                val controller = hitchcockController
                if (controller != null) {
                    controller.recordCallback.stopRecording()
                    // Message 2800 is sent and the timer cancelled only if a countdown timer
                    // exists. stop is always called.
                    controller.handler.removeMessages(10003)
                    val timer = controller.stopTimer
                    if (timer != null) {
                        val uiHandler = controller.uiHandler
                        val message = uiHandler.obtainMessage()
                        message.what = 2800
                        uiHandler.sendMessage(message)
                        timer.cancel()
                        controller.running = false
                    }
                    controller.stop()
                }
                stopAndReset()
            }

            PatternType.MOBILE_DELAY -> {
                // The same condition as in the FANTASY_ROTATE branch chooses between controller
                // families. In the first arm, supportsNewVersion decides whether the delay-point
                // controller is stopped or recordController2 is cancelled.
                if (!androidx.recyclerview.widget.o_2.v() && !Ble.client.device.isV2Device()) {
                    if (supportsNewVersion) {
                        val controller = delayPointController
                        if (controller != null) {
                            Objects.toString(controller.countDownTimer)
                            synchronized(MobileDelayState::class.java) {}
                            controller.recordController.stopRecording()
                            controller.handler.removeMessages(120006)
                            val timer = controller.countDownTimer
                            // The countdown is cancelled and message 2800 is sent only if a
                            // countdown timer exists. DispatchRunnable kind 12 follows 200 ms
                            // later, as it does after a 0x66 packet in getBleMessage.
                            if (timer != null) {
                                val message = controller.timerHandler.obtainMessage()
                                message.what = 2800
                                controller.timerHandler.sendMessage(message)
                                timer.cancel()
                                controller.running = false
                                controller.timerHandler.postDelayed(DispatchRunnable(controller, 12), 200L)
                            }
                        }
                    } else {
                        recordController2?.cancelRecord()
                    }
                } else {
                    zoomGestureListener?.l()
                }
                // These steps run for every MOBILE_DELAY cancel, whichever controller was stopped.
                // Recording stops, the camera control is told about the cancel, and the normal
                // time command goes out, which resets the motor while patternType is MOBILE_DELAY.
                // Then the pattern is reset and switched back to MOMENT.
                cameraControl!!.stopRecording()
                cameraControl!!.onMobileDelayCancelled()
                sendNormalTimeCommand()
                cameraControl!!.onPatternReset()
                cameraControl!!.switchPattern(PatternType.MOMENT)
            }

            PatternType.MOMENT_SMART_INCEPTION -> {
                smartInceptionController?.cancel()
                stopAndReset()
            }
            PatternType.MOMENT_INCEPTION -> {
                inceptionPattern?.cancel()
                stopAndReset()
            }


            PatternType.PANORAMIC -> {
                val controller = trackController
                if (controller != null) {
                    // A running track timer is stopped before the handlers are cleared. Its task
                    // is cancelled, and the Timer is cancelled, purged and set to null, so the
                    // next start creates a new Timer.
                    if (controller.trackTimer != null) {
                        controller.running = false
                        controller.trackTask.cancel()
                        controller.trackTimer.cancel()
                        controller.trackTimer.purge()
                        controller.trackTimer = null
                    }
                    val trackHandler = controller.mainHandler
                    // Clearing every callback and message on the main handler also drops the 13000
                    // queued by startPatternTimer and any 13001 resent by getBleMessage.
                    trackHandler.removeCallbacksAndMessages(null)
                    trackHandler.removeMessages(13000)
                    trackHandler.removeMessages(13001)
                    // Recording and tracking stop only when a reset runnable exists. Otherwise
                    // only the timers and the handler are cleared before stopAndReset.
                    val timer = controller.resetRunnable
                    if (timer != null) {
                        timer.cancel()
                        val uiHandler = controller.handler
                        uiHandler.sendMessage(uiHandler.obtainMessage(2800))
                        controller.running = false
                        controller.controller.stopRecording()
                        controller.stopTracking()
                    }
                }
                stopAndReset()
            }
            PatternType.FANTASY_ROTATE -> {
                // Uses the same test as the FANTASY_ROTATE start, so it normally reaches the
                // controller that the start created.
                if (!androidx.recyclerview.widget.o_2.v() && !Ble.client.device.isV2Device()) {
                    videoController?.cancelRecording()
                } else {
                    recordController?.stopRecording()
                }
                stopAndReset()
            }
            else -> {

            }
        }
    }

    /**
     * Starts the given pattern and stores it in patternType. Each supported branch builds or
     * reuses its controller, hands it the first record item, queues the controller's messages and
     * sets timerRunning. Pattern types without a branch only update the recording state.
     */
    fun startPatternTimer(patternType: PatternType) {

        a4_2.n("MomentPlayView", "startPatterTimer: E patternType = ${patternType}")
        this.patternType = patternType

        // The listener must be a CameraActivityListener, or the cast throws. Pattern recording
        // state is set only when a listener is present.
        val timerListener = onMomentTimerListener
        if (timerListener != null) {
            val activity: CameraActivityKt = (timerListener as CameraActivityListener).activity
            activity.setRecordingState(true)
            // Global camera state records that a pattern is recording and which camera id it is
            // using.
            CameraState.isPatternRecording = true
            CameraState.cameraId = activity.mCameraPresenter.currentCameraId()
        }

        when (patternType) {
            PatternType.MOMENT_HITCHCOCK -> {
                // The Hitchcock controller is built once and kept. hitchcockTimerListener must be
                // a CameraHitchcockTimerListener, both here and for the zoom lookup below, or the
                // cast throws.
                if (hitchcockController == null) {
                    hitchcockController = HitchcockController(
                        context,
                        cameraHandler,
                        cameraControl
                    )
                    hitchcockController!!.listener = CameraCallbackHandler2((hitchcockTimerListener as CameraHitchcockTimerListener).activity)
                }
                a4_2.L("MomentPlayView", "startPatterTimer: startHitchcockPattern")
                val controller = hitchcockController!!
                val item = patternItems[patternType]!![0]
                val startProgress = item.startZoom
                val hitchcockListener = hitchcockTimerListener as CameraHitchcockTimerListener
                a4_2.L("CameraActivityKt", "initStartPointZoom: startProgress = $startProgress")
                // The camera jumps to the item's start zoom before message 400 is sent. Without a
                // zoom controller this step is skipped, and the messages still go out.
                val zoomController = hitchcockListener.activity.mCameraPresenter.zoomController
                zoomController?.applyZoomProgress(startProgress)
                controller.recordItem = item
                val uiHandler = controller.uiHandler
                val message = uiHandler.obtainMessage()
                message.what = 400
                uiHandler.sendMessage(message)
                // Message 10003 is sent 2000 ms later on the work handler. Any earlier copy is
                // removed first, so repeated starts leave only one pending.
                val workHandler = controller.handler
                workHandler.removeMessages(10003)
                workHandler.sendEmptyMessageDelayed(10003, 2000L)
                timerRunning = true
            }
            PatternType.MOMENT_INCEPTION -> {
                val client = Ble.client
                val device = client.device
                Log.d("MomentPlayView", "startPatterTimer: start inception...... " + device.name)
                if (location == 270) {
                    LogHelper.getInstance()
                } else {
                    LogHelper.getInstance()
                }
                // The stored INCEPTION_ANGLE defaults to 180 and is paired with location to choose
                // the InceptionBean. The device's current work mode is cached under
                // WORK_MODE_CACHE before the run.
                val speed = PreferencesUtils.getIntPref(context, 180, "INCEPTION_ANGLE")
                PreferencesUtils.putIntPref(
                    context,
                    client.device.workMode.toInt(),
                    "WORK_MODE_CACHE"
                )

                // Servo-capable devices get RecordOperationController; other devices get
                // InceptionCountdownHandler. The controller is kept once built, and location is
                // set to 300 only when the servo controller is first created.
                if(device.supportsServoInception()) {
                    if(inceptionPattern == null) {
                        inceptionPattern = RecordOperationController(cameraHandler, cameraControl)
                        location = 300
                    }
                } else {
                    if(inceptionPattern == null) {
                        inceptionPattern = InceptionCountdownHandler(cameraHandler, cameraControl)
                    }
                }
                // Starting hands the controller its bean and first record item. getBleMessage
                // calls startCountdown later, when byte 5 is 0xC1 and byte 6 is 0x01.
                val bean: InceptionBean = MomentRecords.getInceptionBean(location, speed)
                val item = patternItems[patternType]!![0]
                inceptionPattern!!.start(item, bean)
                timerRunning = true
            }
            PatternType.MOMENT_SMART_INCEPTION -> {
                val angle = PreferencesUtils.getIntPref(context, 180, "INCEPTION_ANGLE")
                if(smartInceptionController == null) {
                    smartInceptionController = SmartInceptionController(
                        cameraHandler,
                        cameraControl
                    )
                }
                // Unlike MOMENT_INCEPTION, this branch never changes location, so the bean uses
                // whatever location was last set.
                val beanSpeed: InceptionBean = MomentRecords.getInceptionBean(location, angle)
                val item = patternItems[patternType]!![0]
                smartInceptionController!!.start(item, beanSpeed)
                timerRunning = true
            }



            PatternType.MOBILE_DELAY -> {
                val mInfo: DeviceInfo = BleSessionState.getInstance().deviceInfo
                val hardwareVersion = mInfo.hardwareVersion
                val softwareVersion = mInfo.softwareVersion
                try {
                    val h = Integer.parseInt(hardwareVersion.replace(".", ""))
                    val s = Integer.parseInt(softwareVersion.replace(".", ""))
                    supportsNewVersion = s >= 101704 && h >= 1010006
                } catch (ignored: Exception) {
                    supportsNewVersion = false
                }
                synchronized(MobileDelayState::class.java) {}
                // Controllers are chosen in a fixed order. The first check picks
                // recordController2. A V2 device drives its own stepped speed command. Otherwise a
                // delay-point controller is used when the version or the device supports it, and
                // recordController2 when neither does.
                if (androidx.recyclerview.widget.o_2.z()) {
                    if (recordController2 == null) {
                        recordController2 = RecordController2(
                            cameraHandler, mobileDelayTimeShowBar, cameraControl
                        )
                    }
                    recordController2!!.startRecord(context, this.delayAngle, this.delaySeconds, patternItems[patternType]!![0])
                } else if (Ble.client.device.isV2Device()) {

                    if (zoomGestureListener == null) {
                        zoomGestureListener = s2_2(
                            cameraHandler, mobileDelayTimeShowBar, cameraControl
                        )
                    }
                    val controller = zoomGestureListener!!
                    val angle = this.delayAngle
                    val seconds = this.delaySeconds
                    val item = patternItems[patternType]!![0]
                    controller.e = context
                    controller.h = item
                    controller.l = angle
                    controller.I = seconds
                    // A seconds value of 0 skips message 400 and falls back to a 1000 ms step.
                    if (seconds != 0) {
                        val handler = controller.b as CameraHandler
                        val message = handler.obtainMessage()
                        message.what = 400
                        handler.sendMessage(message)
                    }
                    // The step length depends on the run time: 90 s gives 3000 ms, 120 s gives
                    // 4000 ms, 180 s gives 5000 ms, and anything else gives 1000 ms. The speed
                    // argument is -(seconds / stepSeconds / 0.05), truncated to an int. So 90 s
                    // gives -(90 / 3 / 0.05) = -600, 60 s gives -(60 / 1 / 0.05) = -1200, and 0
                    // gives 0.
                    val stepTime: Long = if (seconds != 0) {
                        when (seconds) {
                            90 -> 3000L
                            120 -> 4000L
                            180 -> 5000L
                            else -> 1000L
                        }
                    } else {
                        1000L
                    }
                    val stepSeconds = (stepTime * 0.001).toLong()
                    CommandBuilder.prepare()
                    val command = CommandBuilder.buildSpeedCommand(-((seconds.toFloat() / stepSeconds / 0.05).toFloat().toInt()), 0)
                    CommandSender.getInstance().pendingCommand = command
                    CommandSender.getInstance().send()
                    LogHelper.getInstance()
                    LogHelper.getInstance()
                    val stopRunnable = com.google.android.gms.measurement.internal.r_2(2)
                    // The same delay, stepSeconds × 1000 ms (3000 ms for 90 s), is used for the
                    // posted runnable and for the delayed message below. That message is removed
                    // first, so only one copy is queued.
                    val delay = stepSeconds * 1000L
                    (controller.b as CameraHandler).postDelayed(stopRunnable, delay)
                    val delayHandler = controller.f
                    val what = controller.o
                    delayHandler.removeMessages(what)
                    delayHandler.sendEmptyMessageDelayed(what, delay)
                } else {
                    // supportsNewVersion is the flag computed above from this run's version
                    // strings.
                    if (supportsNewVersion || Ble.client.device.supportsDelayPoint()) {
                        if (delayPointController == null) {
                            delayPointController = DelayPointController(
                                cameraHandler, mobileDelayTimeShowBar, cameraControl
                            )
                        }
                        delayPointController!!.startDelayPoints(
                            context, this.delaySeconds, this.delayAngle,
                            patternItems[patternType]!![0]
                        )
                    } else {
                        if (Ble.client.device.supportsDelayPoint()) {
                            if (delayPointController == null) {
                                delayPointController = DelayPointController(
                                    cameraHandler, mobileDelayTimeShowBar, cameraControl
                                )
                            }
                            delayPointController!!.startDelayPoints(
                                context, this.delaySeconds, this.delayAngle,
                                patternItems[patternType]!![0]
                            )
                        } else {
                            if (recordController2 == null) {
                                recordController2 = RecordController2(
                                    cameraHandler, mobileDelayTimeShowBar, cameraControl
                                )
                            }
                            recordController2!!.startRecord(context, this.delayAngle, this.delaySeconds, patternItems[patternType]!![0])
                        }
                    }
                }
                // Set whichever controller started, so closeOperation and the operation button
                // treat MOBILE_DELAY as running.
                timerRunning = true
            }
            // A new controller is built on every FANTASY_ROTATE start and replaces the field,
            // while the other patterns reuse theirs.
            PatternType.FANTASY_ROTATE -> {
                if (!androidx.recyclerview.widget.o_2.v() && !Ble.client.device.isV2Device()) {
                    val controller = VideoController(
                        context,
                        cameraHandler, cameraControl
                    )
                    videoController = controller
                    controller.recordItem = patternItems[patternType]!![0]
                    val uiHandler = controller.uiHandler
                    val message = uiHandler.obtainMessage()
                    message.what = 400
                    uiHandler.sendMessage(message)
                    val workHandler = controller.handler
                    workHandler.removeMessages(110002)
                    workHandler.sendEmptyMessageDelayed(110002, 2000L)
                } else {
                    val controller = RecordController(
                        context,
                        cameraHandler, cameraControl
                    )
                    recordController = controller
                    controller.recordItem = patternItems[patternType]!![0]
                    val controllerContext = controller.context
                    // A stored WORK_MODE of 3 marks the controller's work mode as active and sets
                    // the gimbal work mode to 0 before the run. Any other value, including the
                    // default 0, leaves it inactive.
                    val workMode = PreferencesUtils.getIntPref(controllerContext, 0, "WORK_MODE")
                    Log.i(controller.tag, androidx.recyclerview.widget.o_2.c(workMode, " workMode "))
                    if (workMode == 3) {
                        controller.workModeActive = true
                        GimbalController.INSTANCE.setWorkMode(controllerContext, 0)
                    } else {
                        controller.workModeActive = false
                    }
                    // Message 400 follows after 300 ms and message 110003 after 1000 ms; the
                    // latter replaces any earlier copy.
                    val uiHandler = controller.uiHandler
                    val message = uiHandler.obtainMessage()
                    message.what = 400
                    uiHandler.sendMessageDelayed(message, 300)
                    val workHandler = controller.handler
                    workHandler.removeMessages(110003)
                    workHandler.sendEmptyMessageDelayed(110003, 1000L)
                }
                timerRunning = true
            }
            PatternType.PANORAMIC -> {
                if (trackController == null) {
                    trackController = TrackController(cameraHandler, cameraControl)
                }
                val item = patternItems[patternType]!![0]
                val controller = trackController!!
                controller.recordItem = item
                val uiHandler = controller.handler
                uiHandler.sendMessage(uiHandler.obtainMessage(400))
                LogHelper.getInstance()
                // The track timer is scheduled only when the controller is not already running.
                // Its task first fires after 20 ms and then every 100 ms, and it replaces any
                // previous task, so repeated starts do not stack tasks.
                if (!controller.running) {
                    if (controller.trackTimer == null) {
                        controller.trackTimer = Timer()
                    }
                    if (controller.trackTimer != null) {
                        val oldTask = controller.trackTask
                        oldTask?.cancel()
                    }
                    val task = TrackTimerTask(controller)
                    controller.trackTask = task
                    controller.trackTimer.schedule(task, 20L, 100L)
                    controller.running = true
                }
                // Message 13000 follows 1000 ms later. cancelPattern removes it if the run is
                // cancelled first.
                val trackHandler = controller.mainHandler
                trackHandler.removeMessages(13000)
                trackHandler.sendEmptyMessageDelayed(13000, 1000L)
                timerRunning = true
            }
            else -> {

            }
        }
        a4_2.n("MomentPlayView", "startPatterTimer: X")
    }

    /**
     * When CACHE_PITCH_MARK_DEFAULT is 2 (the default is 1), a timestamp is sent first. The
     * battery-query flag is then set and a query is made on every call. The motor is reset only
     * for MOBILE_DELAY and the two time-lapse types, and V2 devices also get a five-byte command.
     */
    fun sendNormalTimeCommand() {
        val insertTimeStamp = PreferencesUtils.getIntPref(context, 1, "CACHE_PITCH_MARK_DEFAULT")
        LogHelper.getInstance()
        if (insertTimeStamp == 2) {
            LogHelper.getInstance()
            TimestampSender.INSTANCE.send(context, cameraHandler)
            LogHelper.getInstance()
        }
        PreferencesUtils.putBooleanPref(context, "IS_QUERY_BATTERY", true)
        MomentHelper.queryBattery()

        if (patternType == PatternType.MOBILE_DELAY || patternType == PatternType.TIME_LAPSE || patternType == PatternType.TIME_LAPSE_MOVING) {
            GimbalController.INSTANCE.resetMotor(context)

            if (Ble.client.device.isV2Device()) {
                // The five-byte body is 0x66 followed by four zero bytes. It is encoded by
                // encodeV2 when the check below returns true, otherwise by encode, and then
                // written to the connected device.
                val where_DELAY = 0x66.toByte()
                var cmd = ByteArray(5)
                cmd[0] = where_DELAY
                cmd[1] = ByteUtils.toByte(0)
                cmd[2] = ByteUtils.toByte(0)
                cmd[3] = 0
                cmd[4] = ByteUtils.toByte(0)
                if (androidx.recyclerview.widget.o_2.z()) {
                    cmd = PacketCodec.encodeV2(cmd)
                } else {
                    cmd = PacketCodec.encode(cmd)
                }
                Ble.client.write(cmd)

                a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = " + ByteUtils.bytesToHex(cmd))
            }


        }


    }

    /**
     * Does not touch timerRunning. closeOperation calls it only when idle, and cancelPattern
     * clears the flag beforehand.
     */
    fun stopAndReset() {
        synchronized(MobileDelayState::class.java) {}
        // The order matters. The normal time command goes out first, then the pattern state is
        // reset, then MomentPlayTask(this, 1) runs off the UI thread.
        sendNormalTimeCommand()
        cameraControl!!.onPatternReset()
        TaskExecutor.instance.execute(MomentPlayTask(this, 1))
    }

    /**
     * While recording, album and beauty taps only show a rotated toast. When armed, album hides
     * the hints and closes the moment view through the activity, beauty forwards to the activity's
     * beauty handler, and the operation button starts the current pattern. Otherwise album and
     * beauty fall back to closeOperation, and the operation button calls closeOperation only while
     * a pattern runs.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_moment_camera_album -> {
                if (RecordState.getInstance().isRecording) {
                    ToastHelper.getInstance().showRotated(context, R.string.HH_Camera_Tips_RecordingTips, currentRotation)
                } else {
                    if (animating) {
                        hideSlideTouch()
                        hideExampleVideo()
                        // momentPlayListener must be a CameraCallbacks for this cast.
                        val activity = (momentPlayListener as CameraCallbacks).activity
                        activity.mMomentPlayView.visibility = View.GONE
                        activity.mMomentVisible = false
                        activity.onMomentClosed()
                    } else {
                        closeOperation()
                    }
                }
            }
            R.id.rl_moment_camera_beauty -> {
                if (RecordState.getInstance().isRecording) {
                    ToastHelper.getInstance().showRotated(context, R.string.HH_Camera_Tips_RecordingTips, currentRotation)
                } else {
                    if (animating) {
                        (momentPlayListener as CameraCallbacks).activity.onClickBtnBeauty(beautyButton!!);
                    } else {
                        closeOperation()
                    }
                }
            }
            // The operation button ignores the recording state. A tap while the view is neither
            // armed nor running does nothing.
            R.id.iv_moment_operation -> {
                LogHelper.getInstance()
                val isRecording = RecordState.getInstance().isRecording
                if (animating) {
                    hideExampleVideo()
                    hideSlideTouch()
                    // The hints are hidden first, so animating is already false when the pattern
                    // starts. For a supported pattern, a second tap therefore goes to
                    // closeOperation.
                    startPatternTimer(patternType)
                } else if (timerRunning) {
                    closeOperation()
                }
            }
        }
    }

    /**
     * A shutter tap from the camera screen is about to be handled: the idle hints (slide hint and
     * example video) go away first. A running pattern and its recording are left alone.
     */
    fun resetPlay() {
        hideExampleVideo()
        hideSlideTouch()
    }

    /**
     * Acts only while the example video layout is visible: release is called on it, the layout is
     * hidden, and the list adapter is moved to state 2.
     */
    fun hideExampleVideo() {
        if (exampleVideoProLayout!!.visibility == VISIBLE) {
            exampleVideoProLayout!!.release()
            exampleVideoProLayout!!.visibility = GONE
            topHomeAdapter!!.updateState(2)
        }
    }

}
