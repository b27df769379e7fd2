package com.velronor.moudle.camera.activity

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.e_2
import androidx.lifecycle.lifecycleScope
import ble.BleEventListener
import callback.CameraCallback
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.bean.StringManualItem
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.visionsdk.core.TrackerInfo
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.camera.features.Resolution
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import app.camera4.CameraConfig
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceController
import app.dialog.LandscapeDialog
import app.camera.ui.CameraMethodGuideFragment
import app.view.ViewHost
import java.util.Timer
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import overlay.BottomOverlayController
import app.ble.search.BleSearchDialog

@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(),
    View.OnClickListener,
    CameraCallback,
    CameraControlListener,
    PlayerStateListener,
    RecordStateListener,
    BleEventListener,
    PanoramaListener,
    ViewStateListener,
    ViewHost {
    var audioConfig: CameraMethodGuideFragment? = null
    var isInCall: Boolean = false
    var firstPanelView: LandscapeDialog? = null
    var alertDialog: e_2? = null
    var cameraController: BottomOverlayController? = null
    var focusView: HFocusView? = null
    lateinit var mBottomView: CameraBottomView
    lateinit var aiCanvasView: AICanvasView
    var manualView: CameraManualView? = null
    var handler: CameraHandler? = null
    var modeTipTask: CameraActivityTimerTask? = null
    var menuController: BleSearchDialog? = null
    lateinit var cameraIcon: ImageView
    lateinit var cameraParametersView: CameraParametersView
    lateinit var mCameraPatternView: CameraPatternView
    lateinit var mView: View
    lateinit var circleZoomView: CircleZoomView
    var modeLayout: RelativeLayout? = null
    lateinit var mCameraPresenter: CameraPresenter
    var overlayView: View? = null
    var overlayLayout: RelativeLayout? = null
    var zoomValueView: ZoomValueView? = null
    var rootLayout2: RelativeLayout? = null
    var deviceController: DeviceController? = null
    var manualView2: CameraManualView2? = null
    var enableExposure: Boolean = false
    lateinit var cameraModeTipParent: FrameLayout
    lateinit var hintView: TextView
    lateinit var mFocusDistanceProgressBarParent: LinearLayout
    var lastTapTime = 0L
    var flashButton: ImageView? = null
    var isPaused: Boolean = false
    var cameraStatusView: PanoramaTypePopup? = null
    var gestureSelectionPopup: GestureSelectionPopupView? = null
    var isHighSpeedMode: Boolean = false
    var resultVideo: ResultVideo? = null
    var autoHideTimer2: Timer? = null
    var rootLayout: RelativeLayout? = null
    var mSolneNixController: ExportViewModel? = null
    var focusLocked: Boolean = false
    val cameraConfig = CameraConfig()
    val cameraTag = "CameraActivityKt"
    var bitrateLevel = 0
    val frameDelay = 0
    var zoomRatio = 0.0
    val mStartTime = 0L
    var patternType = PatternType.NORMAL_PHO
    val matrixValues = FloatArray(9)

    fun resetCameraModeTip() {
        modeTipTask?.cancel()
        modeTipTask = null
        cameraModeTipParent.visibility = View.GONE
        // Alpha is set back to 1 so the next time the tip appears it is not left partly
        // transparent.
        cameraModeTipParent.alpha = 1f
    }

    /**
     * 点击屏幕
     */
    fun onScreenTap(x: Float, y: Float) {
        synchronized(Logger::class.java) {}
        val currentZ = matrixValues[1]
        // Focus only reacts when no overlay is showing. The surface touch is forwarded in every
        // case.
        if (!isOverlayShowing()) {
            cancelPendingMessage()
            resetExposureCompensation()
            moveFocusView(x.toInt(), y.toInt())
            if (!cameraConfig.previewEnabled) {
                showFocusUi()
            }
            focusOnPoint(x, y)
            showFocusView()
            val handler = this.handler
            if (handler != null) {
                // Removing the pending message first means repeated taps restart the 3 s timeout
                // instead of queuing several.
                handler.removeMessages(3069)
                handler.sendEmptyMessageDelayed(3069, 3000L)
            }
        }
        onSurfaceContainerTouch(x, y)
    }

    fun showManualPanel() {
        val type = patternType
        if (type != PatternType.MOMENT && type != PatternType.PLAYBACK) {
            if (cameraConfig.isRecording) {
                return
            }
            cameraView.methodBarView.visibility = View.VISIBLE
        }
    }

    fun updateResolutionFps(size: CustomSize) {
        //为了统一日志消息，创建一个标签来唯一标识当前日志来自哪里，用于错误排身或记录。
        val tag = "CameraActivityKt"
        // While the resolution/fps view is visible, the item always gets the fixed code 28672 and
        // the size is not mapped.
        if (isResolutionFpsVisible()) {
            a4_2.n(tag, "updateResolutionFps: customSize = $size")
            panelView.updateItemState(7, 28672)
            return
        }
        val config = cameraConfig
        val customSize = size
        val isRecording = config.isRecording
        // Each resolution has its own block of codes, and the fps picks an entry inside it. An
        // unknown resolution falls back to 28675, the HD default. In the FHD block the fallback
        // equals the 30 fps code.
        val baseValue = when (customSize.size) {
            Resolution.HD.size -> when (customSize.upperFps) {
                24 -> 28673
                25 -> 28674
                60 -> 28676
                120 -> 28677
                240 -> 28678
                else -> 28675
            }
            Resolution.FHD.size -> when (customSize.upperFps) {
                24 -> 28689
                25 -> 28690
                30 -> 28691
                60 -> 28692
                120 -> 28693
                240 -> 28694
                else -> 28691
            }
            Resolution.QHD.size -> when (customSize.upperFps) {
                24 -> 28721
                25 -> 28722
                60 -> 28724
                else -> 28723
            }
            Resolution.UHD.size -> when (customSize.upperFps) {
                24 -> 28705
                25 -> 28706
                60 -> 28708
                else -> 28707
            }
            else -> 28675
        }
        // While recording, the state code is the base code shifted left one bit. For example, FHD
        // at 30 fps gives 28691, which becomes 57382 while recording.
        val paramValue = if (isRecording) (baseValue shl 1) else baseValue
        a4_2.n(tag, "updateResolutionFps: customSize = $customSize, isRecording = ${cameraConfig.isRecording}")
        panelView.updateItemState(7, paramValue)
    }

    /**
     * 隐藏相机参数设置布局
     */
    fun hideCameraParameters() {
        cameraParametersView.visibility = View.INVISIBLE
    }

    /**
     * 选中区域
     */
    fun onGestureSelectRect(
        startPoint: Point,
        finishPoint: Point,
        touchEnd: Boolean
    ) {
        if (isOverlayLayoutVisible() || isShareViewVisible()) {
            return
        }
        a4_2.n("CameraActivityKt", "onHGestureSelectRect: E startPoint = $startPoint, finishPoint = $finishPoint, isTouchEnd = $touchEnd")
        onSurfaceContainerTouch(0f, 0f)
        a4_2.n("CameraActivityKt", "onHGestureSelectRect: isSupportSelectObject = ${isSupportSelectObject()}")
        if (isSupportSelectObject()) {
            // The object tracker is opened before the selection is handled if it isn't open yet.
            if (!cameraConfig.isOpenObjectTracker) {
                openObjectRecognition()
            }

            hideObjectSelectAnimation()

            mCameraPresenter.resetTrackSelect()

            // 手势圈选
            a4_2.n("CameraPresenterImpl", "handleTrackSelect: isOpenObjectTracker = ${mCameraPresenter.cameraConfig!!.isOpenObjectTracker}")
            // Taking min/max orders the corners, so a drag in any direction gives a non-negative
            // width and height.
            val selectRect = RectF(
                min(startPoint.x, finishPoint.x).toFloat(), min(startPoint.y, finishPoint.y).toFloat(),
                max(startPoint.x, finishPoint.x).toFloat(), max(startPoint.y, finishPoint.y).toFloat()
            )
            a4_2.n("CameraPresenterImpl", "handleTrackSelect: targetRect = $selectRect")
            var rect: Rect? = Rect()
            // The rect is rounded out before mapRect changes selectRect in place, so the canvas
            // gets view coordinates while the tracker gets mapped ones.
            selectRect.roundOut(rect)

            if (touchEnd) {
                // On release, a box under 40 px on either side ends selection without starting
                // tracking. A null rect then clears the canvas selection.
                if (selectRect.width() < 40 || selectRect.height() < 40) {
                    mCameraPresenter.objectSelectionListener!!.finishObjectSelect()
                    rect = null
                } else {
                    mCameraPresenter.let { p ->
                        p.displayMatrix.mapRect(selectRect)
                        val trackerInfo = TrackerInfo()
                        val frameWidth = p.previewWidth
                        val frameHeight = p.previewHeight
                        trackerInfo.x1 = selectRect.left / frameWidth
                        trackerInfo.y1 = selectRect.top / frameHeight
                        trackerInfo.x2 = selectRect.right / frameWidth
                        trackerInfo.y2 = selectRect.bottom / frameHeight
                        trackerInfo.status = 0
                        // The old track rect is zeroed before initTrack so nothing from the
                        // previous target is drawn.
                        p.trackRect.set(0f, 0f, 0f, 0f)
                        p.objectTracker.initTrack(p.trackFrame, trackerInfo)
                        p.objectTracker.setObjectSelecting(false)
                        a4_2.n("CameraPresenterImpl", "handleTrackSelect: trackerInfo = $trackerInfo")
                        // trackReady is always written while holding the presenter's monitor, here
                        // and while dragging.
                        synchronized(p) {
                            p.trackReady = true
                        }
                        p.objectSelectionListener!!.finishObjectSelect()
                    }
                }
            } else {
                // While the finger is still down, the tracker stays in selecting mode and
                // trackReady stays false, so no tracking runs on the partial box.
                mCameraPresenter.objectTracker.setObjectSelecting(true)
                mCameraPresenter.resetTrackSelect()
                synchronized(mCameraPresenter) {
                    mCameraPresenter.trackReady = false
                }
            }

            a4_2.n("CameraActivityKt", "onHGestureSelectRect: rect = $rect")
            aiCanvasView.setSelection(0, rect)
            // Only a finished gesture binds the view and starts the track timer. During a drag
            // with focus locked, the timer is stopped.
            if (touchEnd) {
                bindPresenterView()

                startTrackTimerTask()

                val c = audioConfig
                if (c != null && c.isVisible) {
                    lifecycleScope.launch {
                    }
                }
            } else if (focusLocked) {
                stopTimerTask()
            }
        }

        a4_2.n("CameraActivityKt", "onHGestureSelectRect: X")
    }

    fun showFocusUi() {
        mFocusDistanceProgressBarParent.visibility = View.VISIBLE
        dismissGuidePopup()
        hideCancelDialog()
        hideOverlay()
        hideManualViews()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        updateFocusDistanceRotation()
        val handler = this.handler
        if (handler != null) {
            // Repeated calls push back the 3 s auto-hide instead of adding more messages.
            handler.removeMessages(3076)
            handler.sendEmptyMessageDelayed(3076, 3000L)
        }
    }

    fun updateSlowMotionFps(size: CustomSize) {
        val fps = cameraConfig.bitrateLevel
        val sizeValue = size.size
        // For HD, FHD and UHD, 5/10/15/30 map to base + 1..4 and any other value maps to the base.
        // A size outside these three keeps 28929. The rate is read from cameraConfig.bitrateLevel,
        // not from size.
        var itemState = 28929
        if (sizeValue == Resolution.HD.size) { // HD
            itemState = when (fps) {
                5 -> 28930
                10 -> 28931
                15 -> 28932
                30 -> 28933
                else -> 28929
            }
        } else if (sizeValue == Resolution.FHD.size) { // FHD
            itemState = when (fps) {
                5 -> 28946
                10 -> 28947
                15 -> 28948
                30 -> 28949
                else -> 28945
            }
        } else if (sizeValue == Resolution.UHD.size) { // UHD
            itemState = when (fps) {
                5 -> 28978
                10 -> 28979
                15 -> 28980
                30 -> 28981
                else -> 28977
            }
        }
        panelView.updateItemState(10, itemState)
    }

    fun hideCameraPattern() {
        mCameraPatternView.visibility = View.INVISIBLE
    }

    /**
     * 用"AUTO"和相机提供的取值刷新手动参数列表，并滚动到选中项
     */
    fun updateManualItems() {
        synchronized(Logger::class.java) {}
        val view = manualView!!
        val values = mCameraPresenter.manualValues()
        val items = ArrayList<StringManualItem>()
        // "AUTO" always comes first, so camera value i sits at list index i + 1.
        items.add(StringManualItem("AUTO"))
        for (value in values) {
            items.add(StringManualItem(value.toString()))
        }
        view.setItems(items)
        val scrollView = view.scrollView
        // The scroll offset is the selected index times the item width. For example, index 3 with
        // 120 px items scrolls to 360.
        val targetX = view.selectedIndex * scrollView.itemWidth
        if (targetX != scrollView.scrollX) {
            scrollView.scrollTo(targetX, 0)
            scrollView.invalidate()
        }
    }

    fun showFocusView() {
        if (isOverlayLayoutVisible() || isShareViewVisible()) {
            return
        }
        focusView?.let {
            if (it.visibility != View.VISIBLE) {
                focusView!!.visibility = View.VISIBLE
            }
        }
    }

    fun updateFocusMode() {
        // There are four codes: high speed with or without the share view, and normal with or
        // without the overlay layout.
        val index = if (isHighSpeedMode) {
            if (isShareViewVisible()) {
                20484
            } else {
                20483
            }
        } else {
            if (isOverlayLayoutVisible()) {
                20482
            } else {
                20481
            }
        }
        cameraView.updateMethodBarItemState(22, index)
    }

    /**
     * 摄像头切换，组件的状态
     */
    override fun switchCamera() {
        // Switching cameras marks any recording as interrupted.
        setRecordingInterrupt(true)
    }

    /**
     * 调整镜头位置
     */
    fun adjustZoom(isZoomIn: Boolean) {
        //全景模式不支持调整镜头位置
        if (patternType == PatternType.PANORAMA) {
            // The tip is shown only when at least mStartTime ms have passed since the last one.
            // With mStartTime at 0, every press shows it.
            if (System.currentTimeMillis() - lastTapTime < mStartTime) {
                return
            }
            lastTapTime = System.currentTimeMillis()
            showRecordingTip(R.string.HH_Camera_Setting_Camera_DissupportCustomLensPosition)
        } else {
            showFocusUi()
            // The step is 5 * 0.005 / 25 = 0.001 per call, on a 0..1 scale.
            val interval: Float = 5 * 0.005f / 25
            var zoomValue = mCameraPresenter.cameraControl?.zoomLevel ?: 0.0f
            val deviation = zoomValue
            if (isZoomIn) {
                zoomValue += interval
            } else {
                zoomValue -= interval
            }

            // 将变焦值限制在允许的范围内
            zoomValue = zoomValue.coerceIn(0f, 1f)
            // At a bound the clamped value equals the current one, so nothing is written and the
            // progress bar is not redrawn.
            if (zoomValue != deviation) {
                // The new value is written while holding mCameraPresenter.lock.
                synchronized(mCameraPresenter.lock) {
                    mCameraPresenter.cameraControl?.setExposureCompensation(zoomValue)
                }
                // The progress update is posted to the main thread because it touches views.
                CoroutineScope(Dispatchers.Main).launch {
                    updateFocusDistanceProgress(zoomValue)
                }
            }
        }
    }

    fun hideBottomBar() {
        mBottomView.switchCameraButton.visibility = View.INVISIBLE
    }

    /**
     * 显示要被跟踪的物体矩阵
     */
    fun onObjectRectResult(index: Int, objectRect: Rect) {
        // With AI disabled this only logs a warning, and the selection is still drawn.
        if (!cameraConfig.isAiEnabled()) {
            Log.w("CameraActivityKt", "onObjectRectResult: update track rect when ai disable!")
        }
        aiCanvasView.setSelection(index, objectRect)
    }

    fun showBottomPanel() {
        mBottomView.albumButton.visibility = View.VISIBLE
        mBottomView.pauseButton.visibility = View.INVISIBLE
    }

}
