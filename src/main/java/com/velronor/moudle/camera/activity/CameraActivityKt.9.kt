package com.velronor.moudle.camera.activity

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ble.BleEventListener
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.camera2.camera.PreviewScale
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.Imp.OrientationType
import app.camera4.CameraConfig
import app.camera.control.CameraControl
import app.core.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.view.ViewHost
import app.camera.Logger2
import logging.PreferencesUtils
import record.RecordStatus
import app.camera.state.PatternController
import app.webrtc.WebRtcManager
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

@AndroidEntryPoint
@Suppress("deprecation")
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl, PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener, PanoramaListener, ViewStateListener, ViewHost {

    var guideFragment: BeginnerGuideFragment? = null
    var alertDialog: AlertDialog? = null
    lateinit var cameraLeftView: CameraLeftView
    lateinit var bottomView: CameraBottomView
    lateinit var aiCanvasView: AICanvasView
    lateinit var momentView: CameraMomentView
    var captureCounter: PatternController? = null
    var timeShowBar: TimeShowBar? = null
    lateinit var statusLayout: StatusLayout
    lateinit var patternView: CameraPatternView
    lateinit var aiFaceAdjustmentView: AiFaceAdjustmentView
    lateinit var circleZoomView: CircleZoomView
    lateinit var cameraPresenter2: CameraPresenter
    lateinit var overlayView: View
    lateinit var zoomValueView: ZoomValueView
    lateinit var deviceController: WebRtcManager
    var isRemoteConnected: Boolean = false
    var cameraSettingsView: CountDownPopup? = null
    lateinit var frameLayout: FrameLayout
    var qrcodePopupView: QrcodePopupView? = null
    lateinit var textView: TextView
    lateinit var relativeLayout: RelativeLayout
    var activityHelper: CameraActivityHelper? = null
    var isCameraReady2: Boolean = false
    var isSwitchingCamera: Boolean = false
    var isCameraReady: Boolean = false
    var isRecording2: Boolean = false
    lateinit var surfaceContainer: SurfaceContainer
    var isPaused2: Boolean = false
    var bilocationView: BilocationView? = null
    val syncLock = Any()
    val cameraConfig = CameraConfig()
    var orientationType: OrientationType = OrientationType.portrait
    var bitrateLevel: Int = 0
    var displayRotation: Int = 0
    var bleDevices: List<*>? = null
    val layoutOffset: Int
    var zoomRatio: Double = 0.0
    lateinit var patternType: PatternType

    fun updateLayoutForPreview() {
        try {
            if (bitrateLevel == 2) {
                // The longer side is taken as width and the shorter as height, so the sums below
                // assume landscape whatever the current rotation.
                val hostViewSize = com.google.common.reflect.b_2.z(this)
                val hostViewWidth = max(hostViewSize.width, hostViewSize.height)
                val hostViewHeight = min(hostViewSize.width, hostViewSize.height)
                val previewWidth = hostViewHeight / PreviewScale.SCALE_169.scale // 按16:9计算的预览宽度
                val leftViewRight = cameraLeftView.right + previewWidth

                val bottomViewWidth = resources.getDimensionPixelSize(R.dimen.dimen_view_camera_bottom_width)
                val patternViewWidth = resources.getDimensionPixelSize(R.dimen.dimen_view_camera_pattern_width)
                val rightView = hostViewWidth - patternViewWidth.toFloat()
                patternView.left
                patternView.right
                // Only a gap that is positive but narrower than the bottom view is absorbed. The
                // pattern, overlay and bottom views get it as end margin, which moves them up to
                // the preview's right edge.
                if (rightView > leftViewRight && rightView - leftViewRight < bottomViewWidth) {
                    val dx = (rightView - leftViewRight).toInt()
                    (patternView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dx
                    (overlayView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dx
                    (bottomView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dx
                    bottomView.requestLayout()
                    momentView.setScrollBarMarginEnd(dx)
                }
                statusLayout.layoutParams.width = previewWidth.toInt()
            }
        } catch (_: Throwable) {
        }

        // The positive-width guard keeps the division below from using zero or a negative span.
        // For example, a bottom height of 300 over a span of 2000 gives a zoomLevel of 0.15.
        val dx = bottomView.right - cameraLeftView.left
        if (dx > 0) {
            cameraConfig.rotation = cameraLeftView.right // 预览区域左侧到屏幕边缘的距离
            bottomView.right
            cameraConfig.zoomLevel = bottomView.height.toFloat() / (bottomView.right - cameraLeftView.left)
        }
        val rotation = cameraConfig.zoomLevel
    }

    fun zoomByStep(isIn: Boolean) {
        var soup: Float = cameraPresenter2.currentZoomRatio
        val presenter = cameraPresenter2
        val arrayRect = synchronized(presenter.lock) {
            presenter.cameraFeature?.activeArrayRect
        }
        // With no active array rect, the step is skipped and neither the presenter nor the label
        // changes.
        if (arrayRect != null) {
            // frameCount 为 1 时按裁剪区域的等效距离步进，为 0 时按倍数线性步进
            if (cameraConfig.frameCount == 1) {
                // Half the geometric-mean side of the active array, used as a virtual distance.
                // For a 4000x3000 array, sqrt(12,000,000) / 2 ≈ 1732.
                val v2 = sqrt((arrayRect.height() * arrayRect.width()).toDouble()) / 2
                val zoomRatio = this.zoomRatio
                soup = if (isIn) {
                    // Shrinks the cropped half-size by zoomRatio pixels. With v2 ≈ 1732, a current
                    // ratio of 2 and zoomRatio 100: 1732 / (866 - 100) ≈ 2.26, and zooming out
                    // gives 1732 / 966 ≈ 1.79. The step therefore grows with the current zoom.
                    val f = (v2 / (v2 / soup - zoomRatio)).toFloat()
                    min(f, zoomValueView.maxZoomRatio)
                } else {
                    val f2 = (v2 / (v2 / soup + zoomRatio)).toFloat()
                    max(f2, zoomValueView.minZoomRatio)
                }
            } else if (cameraConfig.frameCount == 0) {
                // Fixed step of 0.5% of zoomRatio, so zoomRatio 100 moves the ratio by 0.5 per
                // call. Both branches clamp to the view's min and max.
                val f3 = (zoomRatio * 0.005).toFloat()
                soup = if (isIn) {
                    (soup + f3).coerceAtMost(zoomValueView.maxZoomRatio)
                } else {
                    (soup - f3).coerceAtLeast(zoomValueView.minZoomRatio)
                }
            }

            cameraPresenter2.setZoomRatio(soup, !cameraConfig.flashSupported)
            val s = cameraPresenter2.currentZoomRatio
            // Shows the presenter's ratio read back after the call, not the requested value, so
            // the label matches what the presenter holds.
            zoomValueView.setZoomRatio(cameraPresenter2.currentZoomRatio)
        }
    }

    fun hideCircleZoom() {
        circleZoomView.visibility = View.INVISIBLE
    }

    fun onPatternSelected(patternType: PatternType) {
        // Patterns cannot change while recording. A repeat of the current pattern returns before
        // anything is reset or saved.
        if (RecordStatus.getInstance().isRecording) {
            showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
            return
        }
        try {
            patternType.toString()
            if (patternType == this.patternType) {
                a4_2.n("CameraActivityKt", "onPatternCallback: patternType is same, return!")
                return
            }
            onSurfaceContainerTouch(0.0f, 0.0f)
            applyPattern(patternType)
            close()
            // Stores this.patternType as it stands after applyPattern. Panorama and normal
            // patterns are kept, and any other pattern is restored as VIDEO on the next launch.
            PreferencesUtils.putString(
                this,
                "KEY_LAST_PATTERN_TYPE",
                when {
                    this.patternType == PatternType.PANORAMA -> this.patternType
                    this.patternType.isNormalPattern() -> this.patternType
                    else -> PatternType.VIDEO
                }.toString()
            )
            // The pattern is already applied and saved at this point. Only the guide icon refresh
            // is skipped while the guide fragment is up.
            if (guideFragment != null) {
                Log.w("CameraActivityKt", "onPatternCallback: skip cuz gimbal guide running!")
                return
            }
            checkGuideIcon(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateBilocation() {
        cameraPresenter2.previewSize.toString()
        val bilocationView = this.bilocationView
        if (bilocationView != null) {
            val previewSize = cameraPresenter2.previewSize
            val width = previewSize.width
            val height = previewSize.height
            synchronized(Logger2::class.java) {}
            // Square and mask sizes are recomputed only when the preview size changes. For
            // 1920x1080 the square is 1080, the side masks are 480 wide and the top and bottom
            // masks are 216 high.
            if (bilocationView.previewWidth != width || bilocationView.previewHeight != height) {
                bilocationView.previewHeight = height
                bilocationView.previewWidth = width
                val squareParams = bilocationView.squareFrame.layoutParams
                val leftParams = bilocationView.leftMask.layoutParams
                val topParams = bilocationView.topMask.layoutParams
                val rightParams = bilocationView.rightMask.layoutParams
                val bottomParams = bilocationView.bottomMask.layoutParams
                val squareSize = min(width, height)
                // Each view is resized only when its size differs, to avoid extra layout passes.
                if (squareParams.width != squareSize) {
                    squareParams.width = squareSize
                    squareParams.height = squareSize
                    bilocationView.squareContainer.requestLayout()
                }
                val maskWidth = (width * 0.25).toInt()
                val maskHeight = (height * 0.2).toInt()
                if (leftParams.width != maskWidth) {
                    leftParams.width = maskWidth
                    bilocationView.leftMask.requestLayout()
                }
                if (rightParams.width != maskWidth) {
                    rightParams.width = maskWidth
                    bilocationView.rightMask.requestLayout()
                }
                if (topParams.height != maskHeight) {
                    topParams.height = maskHeight
                    bilocationView.topMask.requestLayout()
                }
                if (bottomParams.height != maskHeight) {
                    bottomParams.height = maskHeight
                    bilocationView.bottomMask.requestLayout()
                }
            }

            bilocationView.updateOrientation(AppConfig.getInstance().orientation as OrientationType)
            val layoutParams = bilocationView.contentView.layoutParams
            if (layoutParams.width != previewSize.width || layoutParams.height != previewSize.height) {
                layoutParams.width = previewSize.width
                layoutParams.height = previewSize.height
                bilocationView.contentView.requestLayout()
            }

            val width2 = bottomView.left - cameraLeftView.right
            if (bilocationView.width != width2) {
                bilocationView.layoutParams.width = width2
                bilocationView.requestLayout()
            }
            // Copies the surface container's shift so the overlay stays aligned with the preview.
            bilocationView.translationX = surfaceContainer.translationX
            bilocationView.visibility = View.VISIBLE
            if (!isRecording2) {
                bilocationView.isRecording = false
                bilocationView.updateRecordState()
            }
            bilocationView.refreshFrames()
        }
    }

    fun updateTimelapseParamsEnable() {
        val config = this.cameraConfig
        // With flash supported, the params content is hidden and its title disabled. Otherwise
        // only the title is enabled and the content is left as it was.
        if (config.flashSupported) {
            getTimelapseView().paramsView.setContentShowing(false)
        }
        val timelapseView = getTimelapseView()
        val enable = !config.flashSupported
        timelapseView.paramsView.setTimelapseParamsTitleEnable(enable)
    }

    override fun onVideoPauseClick() {
        var paused = true
        val isPaused = this.isPaused2
        if (isPaused) {
            if (!isRecording2) {
                Logger2.error("resumeVideoRecord: error, video did not start recording")
            } else if (!isPaused) {
                Logger2.error("resumeVideoRecord: error, video did not pause")
            } else {
                val presenter = cameraPresenter2
                synchronized(Logger2::class.java) {}
                // MediaRecorder.resume exists only from API 24. A failed resume is logged, yet the
                // timer still restarts and the paused flag is cleared.
                if (presenter.isRecording && Build.VERSION.SDK_INT >= 24) {
                    try {
                        presenter.mediaRecorder!!.resume()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                timeShowBar!!.start()
                if (isRemoteConnected) {
                    sendWebRtcOperation(117, 1022)
                }
            }
            // Reached on every path of the paused branch, including the logged error cases.
            paused = false
        } else {
            pauseVideoRecord()
        }
        isPaused2 = paused
        bottomView.setVideoPauseRecording(isPaused2)
    }

    fun resetPatternTimer() {
        patternType.toString()
        captureCounter?.let {
            val timer = it.countDownTimer
            // Message 800 is removed and sent again only when a timer was live, so at most one is
            // queued. isRunning is cleared either way.
            if (timer != null) {
                timer.cancel()
                it.countDownTimer = null
                val handler = it.handler
                handler.removeMessages(800)
                handler.sendEmptyMessage(800)
            }
            it.isRunning = false
        }
    }

    fun dismissPopup() {
        cameraSettingsView?.dismiss()
        // Clearing the reference makes the next open build a new popup.
        cameraSettingsView = null
        onExposureLockChanged()
    }

    fun updatePersonTrack(personRect: Rect?) {
        // This only warns, and the update still goes ahead.
        if (!cameraConfig.isBusy()) {
            Log.w(
                "CameraActivityKt",
                "onPersonTrackResult: update track rect when ai disable!"
            )
        }
        // The track rect is applied only while recording or encoding. A null rect clears the
        // existing rects.
        if (cameraConfig.recording || cameraConfig.encoding) {
            val view = aiCanvasView
            // The rect list is shared with the canvas, so it is changed under its lock.
            synchronized(view.rectLock) {
                view.trackRects.clear()
                if (personRect != null) {
                    view.trackRects.add(personRect)
                }
            }
        }
    }

    fun showStorageFullDialog() {
        // Only one storage dialog is shown at a time. The dismiss listener clears the reference so
        // a later call can show it again.
        if (alertDialog != null) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.HH_Camera_Tips_StorageFullTitle)
        builder.setMessage(R.string.HH_Camera_Tips_StorageFullDescribe)

        builder.setPositiveButton(
            R.string.HH_Public_Confirm
        ) { dialog, which -> dialog.dismiss() }

        builder.setOnDismissListener { dialog: DialogInterface? ->
            alertDialog = null
        }

        val dialog = builder.create()
        dialog.show()
        alertDialog = dialog
    }

    fun updateTimelapseStatus() {
        val timelapsePreview = getTimelapseView()
        timelapsePreview.applyOrientation(statusLayout, orientationType)
    }

}
