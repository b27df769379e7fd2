package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.media.AudioManager
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.e_2
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.b1_2
import androidx.lifecycle.lifecycleScope
import androidx.room.l0_2
import ble.BleEventListener
import app.callbacks.DispatchHandler
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.moment.bean.MergerProject
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moment.solnenix.SolneNixStyleSelActivity
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraCallback
import com.velronor.moudle.camera.CameraModule
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.receiver.MyBroadcastReceiver
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraActionListener
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraFilterPopup
import com.velronor.moudle.camera.view.CameraGuidePopup
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraModeListener
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPanelListener
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraSettingsPopup
import com.velronor.moudle.camera.view.CameraTimerPopup
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.CameraTouchListener
import com.velronor.moudle.camera.view.CameraViewListener
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.GridLineLayout
import com.velronor.moudle.camera.view.HitchcockView
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.StepCounterView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.bean.PhoneState
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.DeviceStateMonitor
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import app.camera4.CameraConfig
import app.camera.control.CameraControl
import dagger.hilt.android.AndroidEntryPoint
import download.DownloadTask
import effect.EffectManager
import media.AudioPlayer
import media.AudioRecorder
import merger.MergerExporter
import merger.MergerSession
import merger.MergerState
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder
import network.NetworkMonitor
import overlay.OverlayController
import popup.FilterPopup
import popup.ModePopup
import popup.SettingsPopup
import popup.SharePopup
import popup.TimerPopup
import queue.DataQueue
import record.RecordController
import record.RecordListener
import render.RenderPipeline
import sensor.SensorTracker
import app.socket.OkHttpSocketManager
import app.socket.SocketClient
import socket.SocketMessage
import status.UIStatusUpdater
import app.webrtc.WebRtcManager
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.YuvConverter

@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl, CameraPanelListener,
    CameraModeListener, CameraActionListener, BleEventListener, CameraViewListener, CameraTouchListener,
    UIStatusUpdater {

    companion object {
        const val DEFAULT_MODE_FLAG = 0

        @JvmStatic
        fun isEnoughStorageSize(): Boolean {
            a4_2.n("CameraActivityKt", "isEnoughStorageSize: " + MediaFileUtils.getAvailableSize())
            // The check is strict: a size of exactly 307200, in whatever unit getAvailableSize
            // reports, counts as not enough. The size is read twice, so the logged value and the
            // compared value can differ.
            return MediaFileUtils.getAvailableSize() > 307200L
        }

        @JvmStatic
        fun lensFacingIndex(facing: LensFacing): Int =
            when (facing) {
                LensFacing.BACK -> 0
                LensFacing.FRONT -> 1
                LensFacing.WIDE -> 2 // 广角
                LensFacing.TELE -> 3 // 长焦
                else -> 0
            }

        @JvmStatic
        fun resolveMergerProject(kt: CameraActivityKt, type: PatternType): MergerProject? {

            val mergerProjectString = when (type) {
                PatternType.MOMENT_CLASSIC_MOVIE -> a4_2.A("RetroStyleFilm.json")
                PatternType.MOMENT_SEASIDE -> a4_2.A("SeasideRelaxation.json")
                PatternType.MOMENT_CONTROL_RAIN -> a4_2.A("ControlWaterDroplets.json")
                PatternType.MOMENT_NIGHT_RAIN -> a4_2.A("WindowRaindrops.json")
                PatternType.MOMENT_TRAVEL -> a4_2.A("HaveANiceTravel.json")
                PatternType.MOMENT_MAGIC_CLONE_VIDEO -> a4_2.A("MagicClone.json")
                else -> {
                    type.toString()
                    null
                }
            }
            synchronized(MergerState::class.java) {}
            // The return inside let exits the whole function, so only a null project string
            // reaches the final return null.
            mergerProjectString?.let { projectString ->

                val mergerProject: MergerProject? = a4_2.Q(kt, projectString)
                mergerProject.toString()
                // MergerState is reset whenever a project string was found, even if the parsed
                // project is null, and always before the project is returned.
                MergerState.reset()

                return mergerProject

            }
            return null
        }

        /*
        处理底部方式栏条目的点击
         */
        @JvmStatic
        fun handleMethodBarItemClick(
            kt: CameraActivityKt, holder: MethodBarViewHolder, item: MethodBarItem?) {
            // A null item is ignored. So is any click while the overlay or the share view is
            // showing, so no panel opens on top of them. Item types other than 17 to 22 do
            // nothing.
            if (item != null) {
                if (kt.isOverlayLayoutVisible() || kt.isShareViewVisible()) {
                    return
                }
                // This is the activity's single CameraConfig instance, so toggles made here change
                // the shared config directly.
                val cameraConfig = kt.cameraConfigHolder // 配置信息
                when (item.itemType) {
                    // 打开同款模板选择页
                    17 -> {
                        val intent = Intent(kt, SolneNixStyleSelActivity::class.java)
                        intent.putExtra("arg_fragment_parent", "CAMERA") // 指定进入来自哪个模块
                        kt.mainHandler.launch(intent)
                    }

                    18 -> {
                        // previewEnabled is flipped first, and the follow-up check reads the new
                        // value: focus UI when it has just turned on, mode tip reset when it has
                        // just turned off. The icon state passed for item 18 differs between the
                        // two branches.
                        if (cameraConfig.previewEnabled) {
                            cameraConfig.previewEnabled = false
                            kt.cameraView.setItemState(18, 20483)
                        } else {
                            cameraConfig.previewEnabled = true
                            kt.cameraView.setItemState(18, 20481)
                        }
                        if (cameraConfig.previewEnabled) {
                            kt.showFocusUi()
                        } else {
                            kt.resetCameraModeTip()
                        }
                    }
                    19 -> {
                        // Item 19 works as a toggle: tapping while the beauty filter panel is
                        // visible dismisses it instead of reopening it.
                        if (kt.switchView.beautyFilterView.isVisible) {
                            kt.dismissSwitchDialog()
                        } else {
                            // All panels are hidden before this one is shown, so only the beauty
                            // filter panel stays open. The zoom, guide, moment and resolution
                            // panels are hidden again after the animation starts.
                            kt.hideAllPanels()
                            val switchView = kt.switchView
                            switchView.maskView.visibility = View.VISIBLE
                            val panel = switchView.beautyFilterView
                            panel.visibility = View.VISIBLE
                            switchView.setExpanded(false)
                            panel.clearAnimation()
                            // measure(0, 0) passes UNSPECIFIED specs, so a panel that has never
                            // been laid out still gets its natural height; a zero height would
                            // start the slide at 0 and nothing would visibly move.
                            if (panel.measuredHeight == 0) {
                                panel.measure(0, 0)
                            }
                            // 面板从自身高度处向上滑入
                            val fromY = panel.measuredHeight - panel.translationX
                            val animation: Animation = TranslateAnimation(0.0f, 0.0f, fromY, 0.0f)
                            // The slide-in lasts 500 ms.
                            animation.duration = 500L
                            panel.startAnimation(animation)
                            kt.updateBeautyButton(true)
                            kt.hideZoomPanel()
                            kt.hideGuidePanel()
                            kt.hideMomentPanel()
                            kt.hideResolutionPanel()
                        }
                    }

                    20 -> {
                        // Item 20 is a toggle as well: it hides the face panel when that panel is
                        // visible, otherwise it opens the parameters panel.
                        if (kt.switchView.beautyFaceView.isVisible) {
                            kt.hideCancelDialog()
                        } else {
                            kt.showParametersPanel()
                        }
                    }
                    // 手势选择弹窗
                    21 -> {
                        val metrics = DisplayMetrics()
                        val wm: WindowManager =
                            kt.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display: Display = wm.defaultDisplay
                        display.getMetrics(metrics)
                        // 判断是否为横屏
                        val isLandscape = metrics.widthPixels > metrics.heightPixels
                        Log.d("CameraActivityKt", "是否为横屏=${isLandscape}")
                            // While the preview is shown, this item opens the manual panel and
                            // hides the overlay instead of the gesture selection popup.
                            if(kt.cameraIsPreviewShown()){
                                kt.showManualPanel()
                                kt.hideOverlay()
                            }else{
                                kt.hideAiOnlineHint()
                                kt.cameraParametersView.visibility = View.GONE
                                kt.hideAllPanels()
                                // The popup is inflated from the ViewStub only once and then
                                // reused through gestureSelectionPopup. Once inflated, the stub
                                // leaves the hierarchy, so a later findViewById for it returns
                                // null.
                                if (kt.gestureSelectionPopup == null) {
                                    val stub = kt.findViewById<ViewStub>(R.id.ac_stub_gesture_view)
                                    if (stub != null) {
                                        val inflatedView = stub.inflate()

                                        val parentContainer =
                                            inflatedView.findViewById<FrameLayout>(R.id.layout_pgs_view_parent)

                                        // The layout must contain layout_pgs_view_parent, or the
                                        // !! throws. Its first child must be a
                                        // GestureSelectionPopupView: an empty container gives
                                        // null, and a child of another type makes the cast throw.
                                        val gestureView = parentContainer!!.children.firstOrNull()
                                                as GestureSelectionPopupView?

                                        if (gestureView == null) {
                                            ToastUtils.show(kt, 1, "null child view!!!")
                                        } else {
                                            // The popup gets the current camera config and a
                                            // listener before it is first shown, so its initial
                                            // state matches the active config.
                                            gestureView.updateWorkState(cameraConfig)
                                            gestureView.setGestureSelectionListener(GestureSelectionHandler(kt))
                                        }

                                        // 保存引用
                                        kt.gestureSelectionPopup = gestureView
                                        // The inflated root of the stub layout must be a
                                        // FrameLayout, or this cast throws.
                                        kt.gestureSelectionContainer = inflatedView as FrameLayout

                                        parentContainer.toString()
                                        gestureView.toString()

                                        // 根据当前根视图的方向调整弹窗布局：0 为横屏，其他情况按竖屏处理
                                        if (kt.gestureSelectionContainer?.rotation == 0f) {
                                            kt.gestureSelectionPopup?.adjustLandscapeLayout()
                                        } else {
                                            kt.gestureSelectionPopup?.adjustPortraitLayout()
                                        }
                                    }

                                }
                                // Visibility is set on every tap, both right after the first
                                // inflation and when an existing container is reused.
                                val gestureSelectionItemView: FrameLayout? =
                                    kt.gestureSelectionContainer
                                gestureSelectionItemView?.apply {
                                    visibility = View.VISIBLE
                                }

                                // The rotation is updated after the popup becomes visible, and the
                                // gesture button is then marked active.
                                kt.updatePanoramaRotation()
                                kt.updateGestureButton(true)
                            }

                    }

                    22 -> {
                        if (kt.isHighSpeedMode) {
                            kt.lifecycleScope.launch(Dispatchers.Main) {
                            }
                        } else {
                            if (!kt.isOverlayLayoutVisible()) {
                                // Each tap builds a new socket client and stores it in
                                // mAiControlsHelper. Its callback and socket are cleared before
                                // the listener is attached and the client is started.
                                val altHelper = OkHttpSocketManager()
                                altHelper.callback = null
                                altHelper.webSocket = null
                                kt.mAiControlsHelper = altHelper
                                altHelper.setListener(ServerRequestHandler(kt))
                                kt.mAiControlsHelper?.start3("https://signal-server.example/signal/api/api/rooms")
                                // The shot group check runs on the main dispatcher, tied to the
                                // activity lifecycle, so it is cancelled when the activity is
                                // destroyed.
                                kt.lifecycleScope.launch(Dispatchers.Main) {
                                    kt.checkShotGroup()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    var rootLayout: RelativeLayout? = null
    var exampleVideoLayout: ExampleVideoProLayout? = null
    var lastSwitchToMode = 0
    var resolutionFpsView: ResolutionFpsView? = null
    var modePopup: ModePopup? = null
    var bitrateLevel = 0
    var resolutionSpeedView: ResolutionFpsView? = null
    var guideFragment: BeginnerGuideFragment? = null
    var effectManager: EffectManager? = null
    var cameraHandler: CameraHandler? = null
    var settingsPopup: SettingsPopup? = null
    var deviceStateMonitor: DeviceStateMonitor? = null
    var isFocusLocked = false
    var previewListener: PreviewListener? = null
    var filterPopup: FilterPopup? = null
    var previewTouchArea: FrameLayout? = null
    var timerPopup: TimerPopup? = null
    var isExiting = false
    var previewWidth = 0
    var solneNixBottomGuideContainer: FrameLayout? = null
    var renderPipeline: RenderPipeline? = null
    var previewHeight = 0
    var bottomGuideContainer: FrameLayout? = null
    var alertDialog: e_2? = null
    var overlayController: OverlayController? = null
    var focusView: HFocusView? = null
    var leftPanelView: CameraLeftView? = null
    var mergerSession: MergerSession? = null
    var focusDistance = 0.0f
    var cameraBottomView: CameraBottomView? = null
    var aiCanvasView: AICanvasView? = null
    var tipView: CameraTipView? = null
    var momentView: CameraMomentView? = null
    var manualView: CameraManualView? = null
    var mStepCounterView: StepCounterView? = null
    var cameraModule: CameraModule? = null
    var modeTipTask: CameraActivityTimerTask? = null
    var settingsView: VelronorSettingsView? = null
    var gimbalSession: CameraSession? = null
    var recordHintTV: TextView? = null
    var audioRecorder: AudioRecorder? = null
    var sharePopup: SharePopup? = null
    var timeShowBar: TimeShowBar? = null
    var broadcastReceiver: MyBroadcastReceiver? = null
    var orientationTracker: SensorTracker? = null
    var isImmediateMode = false
    var recordController: RecordController? = null
    var audioPlayer: AudioPlayer? = null
    var motionTracker: SensorTracker? = null
    var delayTime: MobileDelayTimeShowBar? = null
    var overlayView: View? = null
    var closeButton: ImageView? = null
    var gridLineLayout: GridLineLayout? = null
    var focusRingView: View? = null
    var isLocked = false
    var cameraStatusView: StatusLayout? = null
    var overlay: ImageView? = null
    lateinit var cameraParametersView: CameraParametersView
    var lastActionTime = 0L
    var mObjectSelectAnimationView: ObjectSelectAnimationView? = null
    var mObjectSelectAnimator: ObjectAnimator? = null
    var patternView: CameraPatternView? = null
    var recognitionLayout: RecognitionLayout? = null
    var rightPanelView: View? = null
    var bottomLayout: RelativeLayout? = null
    var faceAdjustmentView: AiFaceAdjustmentView? = null
    var isPaused = false
    var circleZoomView: CircleZoomView? = null
    var zoomLayout: RelativeLayout? = null
    var cameraPresenter: CameraPresenter? = null
    var socketMessage: SocketMessage? = null
    var maskView: View? = null
    var overlayLayout: RelativeLayout? = null
    var mAiControlsHelper: SocketClient? = null
    var zoomValueView: ZoomValueView? = null
    var topLayout: RelativeLayout? = null
    var webRtcManager: WebRtcManager? = null
    var manualView2: CameraManualView2? = null
    var isConnected = false
    var isCameraReady = false
    var cameraSettingsView: CameraSettingsPopup? = null
    var mExposureBarParent: FrameLayout? = null
    var qrcodePopupView: QrcodePopupView? = null
    var buttonStartConnect: ImageView? = null
    var layoutExposureBar: FrameLayout? = null
    var aIMagicCloneHintText: TextView? = null
    var modeLayout: RelativeLayout? = null
    var countdownText: TextView? = null
    var tipLayout: LinearLayout? = null
    var lastSwitchTime = 0L
    var yuvConverter: YuvConverter? = null
    var loadingProgress: ProgressBar? = null
    var isRecording = false
    var buttonStartPhoto: ImageView? = null
    var lastClickTime = 0L
    var autoHideTimer: Timer? = null
    var buttonStartPause: ImageView? = null
    var isMuted = false
    var lensHelper: CameraSession? = null
    var filterSettingsPopup: CameraFilterPopup? = null
    var isFlashOn = false
    var startX = 0f
    var timerSettingsPopup: CameraTimerPopup? = null
    var isTimerStarted = false
    var startY = 0f
    var gestureSelectionPopup: GestureSelectionPopupView? = null
    var isAnimating = false
    var isHighSpeedMode = false
    var gestureSelectionContainer: FrameLayout? = null
    var resultVideo: ResultVideo? = null
    var mLastClickTime = 0L
    var guidePopup: CameraGuidePopup? = null
    var audioManager: AudioManager? = null
    var autoHideTimer2: Timer? = null
    var solneNixTemplate: SolneNixStyleTemplate? = null
    var mSecondaryController: CameraSession? = null
    var solneNixShotGroup: SolneNixStyleShotGroup? = null
    var recordTimer: Timer? = null
    var recordLayout: RelativeLayout? = null
    var mSolneNixController: ExportViewModel? = null
    var isAIMagicClone = false
    var isCameraReady2 = false
    var solneNixTutorialView: SolneNixStyleTutorialView? = null
    var dataQueue: DataQueue? = null
    var isMoveToFront = false
    var isFocused = false
    var mSurfaceContainer: SurfaceContainer? = null
    var solneNixController: PlaybackFragment? = null
    var isLocked2 = false
    var downloadTask: DownloadTask? = null
    var recordListener: RecordListener? = null
    var momentPlayView: MomentPlayView? = null
    var networkMonitor: NetworkMonitor? = null
    var hitchcockView: HitchcockView? = null
    var intelligenceZoomView: IntelligenceZoomView? = null
    var bilocationView: BilocationView? = null
    var mergerExporter: MergerExporter? = null
    var currentSelectState = -1

    val smartHitchcockAudioPath = "moment_v1/smarthitchcock.aac"
    val lock = Any()
    val previewRect = RectF()
    var durationLimit = 15000
    var hasCameraReady = true
    val lock1 = Any()
    var recordStatus: RecordStatus = RecordStatus.PREPARE
    val cameraConfigHolder = CameraConfig()
    var orientationType: OrientationType = OrientationType.LANDSCAPE
    val animatorSet = AnimatorSet()
    var mCurrentIndex = -1
    var deviceList: MutableList<Any?> = ArrayList()
    val gestureOpenKey = "GESTURE_OPEN"
    val eventQueue = DataQueue(10, false)
    val bluetoothStatusKey = "BLUE_TOOTH_STATUS"
    /**
     * Each of these is built on the first access to its value, not when the activity is
     * constructed. Kotlin's default lazy mode is synchronized, so the initializer runs once even
     * if it is first touched from several threads.
     */
    val dialogLazy: Lazy<Any?> = lazy(CameraLazyProvider(0, this))
    val loadingLazy: Lazy<Any?> = lazy(CameraLazyProvider(1, this))
    val permissionLazy: Lazy<Any?> = lazy(CameraLazyProvider(2, this))
    var isUltraWideSupported = true
    val soundLazy: Lazy<Any?> = lazy(CameraLazyProvider(3, this))
    val vibratorLazy: Lazy<Any?> = lazy(CameraLazyProvider(4, this))
    val sensorLazy: Lazy<Any?> = lazy(CameraLazyProvider(5, this))
    val bleLazy: Lazy<Any?> = lazy(CameraLazyProvider(6, this))
    val guideLazy: Lazy<Any?> = lazy(CameraLazyProvider(7, this))
    val settingsLazy: Lazy<Any?> = lazy(CameraLazyProvider(8, this))
    val previewLazy: Lazy<Any?> = lazy(CameraLazyProvider(9, this))
    val sharedLazy: Lazy<Any?> = lazy(l0_2(14))
    var currentSettingMode = 2
    /**
     * Property initializers and init blocks run in declaration order, so every object handed
     * `this` here is built while later fields are still unset and every view field is still null.
     */
    val handler = CameraHandler(this)
    var gestureFaceObjectType: GestureFaceObjectType = GestureFaceObjectType.NORMAL
    val gestureSelectionListener = GestureSelectionHandler(this)
    val recordFinishCallback = RecordFinishCallback(this)
    var counter = 270
    var faceList: MutableList<Any?> = ArrayList()

    init {
        val state = PhoneState.UNKNOWN
    }

    val smoothingThreshold = 5
    /**
     * 250 * 0.01 gives 2.5, stored as a Double.
     */
    var zoomRatio = 250 * 0.01
    val hideDelayMillis = 2000L
    var patternType: PatternType = PatternType.VIDEO
    val cameraCallback = CameraCallback(this)
    var isStartImmerse = true
    val matrixValues = FloatArray(2)
    val frameCallback = FaceFrameTracker(this)
    /**
     * The last tap time starts at construction time, not 0, so a tap right after the activity is
     * created is measured against that moment.
     */
    var lastTapTime = System.currentTimeMillis()
    var mCaptureCounter = 1

    init {
        AnimatorSet()
    }

    val zoomHandler = CameraActivityTask(1, this)

    init {
        CameraActivityTask(2, this)
    }

    val focusTask = CameraActivityTask(3, this)
    val hideTask = CameraActivityTask(4, this)

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and a property
     * initializer runs during construction, which meets that. Results from
     * SolneNixStyleSelActivity launched by item 17 come back through ActivityResultHandler.
     */
    val mainHandler: ActivityResultLauncher<Intent> =
        registerForActivityResult(b1_2(3), ActivityResultHandler(0, this))

    // 运行在主线程的消息分发
    val coreAsync: DispatchHandler = DispatchHandler(this, Looper.getMainLooper(), 13)

}
