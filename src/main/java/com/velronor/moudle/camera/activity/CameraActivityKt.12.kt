package com.velronor.moudle.camera.activity

import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import audio.VolumeManager
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.view.ObserverAdapter
import com.velronor.camera.view.beauty.LoadFilterCacheTask
import com.velronor.moment.solnenix.SolneNixStyleTemplateViewModel
import com.velronor.moudle.camera.CameraCallbacks
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.receiver.MyBroadcastReceiver
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.BilocationViewListener
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraBottomViewListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraLeftViewListener
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPanel
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraPopup
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.GridLineLayout
import com.velronor.moudle.camera.view.HitchcockView
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecognitionLayoutListener
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.StepCounterView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.TimeShowBarListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.velronor.settings.type.GridType
import com.calvetec.camera2.bean.TrackType
import app.bluetooth2.CameraSettings
import com.calvetec.camera2.camera.CountDownDuration
import com.calvetec.camera2.camera.PreviewScale
import com.calvetec.camera2.camera.features.AWBMode
import com.calvetec.camera2.impl.CameraPresenterImpl
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.utils.DisplayCutoutUtils
import com.calvetec.hohempro.baselib.utils.RomUtils
import com.calvetec.hohempro.baselib.utils.ZoomFocusViewListenerImpl
import com.calvetec.hohempro.baselib.view.BaseRelativeLayout
import compat.CompatUtils
import controller.SettingsController
import core.CameraActivityRegistry
import app.media4.SmartHitchcockManager
import core.ViewModelProviderHelper
import delegate.TrackDelegate
import app.callback.CallbackDispatcher
import engine.AlgorithmLoader
import engine.AppContextHolder
import engine.CameraGestureListener
import engine.TrackEngine
import com.calvetec.camera2.camera.CameraEventListener
import gesture.GestureCallback
import gimbal.GimbalHolder
import com.velronor.moudle.camera.view.CountDownPopup
import prefs.PhoneInfo
import prefs.SpUtils
import presenter.CameraViewCallback
import sound.SoundPlayer
import touch.TouchStateHandler
import tracker.TrackController
import app.viewmodel.StateViewModel
import workstate.CameraActivityWorkState
import java.io.File
import java.util.Objects
import kotlin.properties.Delegates

/**
 * Activity hosting the camera screen. It passes itself as the listener to many views and to the
 * presenter, so any of these interfaces can be called on it once onCreate has wired that view.
 */
class CameraActivityKt : Hilt_CameraActivityKt(),
    View.OnClickListener,
    CameraViewCallback,
    CameraBottomViewListener,
    CameraLeftViewListener,
    BilocationViewListener,
    GestureCallback,
    TimeShowBarListener,
    RecognitionLayoutListener,
    CameraEventListener {
    var recordLayout: RelativeLayout? = null
    var exampleVideoLayout: ExampleVideoProLayout? = null
    lateinit var mResolutionFpsView: ResolutionFpsView
    lateinit var mResolutionSpeedView: ResolutionFpsView
    var recordFinishCallback: RecordFinishCallback? = null
    var uiStateHolder: UiStateHolder? = null
    var settingsController: SettingsController? = null
    lateinit var mPreviewTouchArea: FrameLayout
    var beginnerGuideLayout: FrameLayout? = null
    var dialogFrame: FrameLayout? = null
    var alertDialog: androidx.appcompat.app.e_2? = null
    var trackController: TrackController? = null
    var focusView: HFocusView? = null
    lateinit var mCameraLeftView: CameraLeftView
    var effectSelector: CameraGestureListener? = null
    lateinit var mBottomView: CameraBottomView
    lateinit var aiCanvasView: AICanvasView
    var tipView: CameraTipView? = null
    lateinit var mCameraMomentView: CameraMomentView
    var manualView: CameraManualView? = null
    var stepCounterView: StepCounterView? = null
    var helper: CameraHandler? = null
    var orientationListener: CameraOrientationListener? = null
    var settingsView: VelronorSettingsView? = null
    lateinit var countdownText: TextView
    var cameraSettingsView: CountDownPopup? = null
    var timeShowBar: TimeShowBar? = null
    var broadcastReceiver: MyBroadcastReceiver? = null
    var viewModelHelper: ViewModelProviderHelper? = null
    var delayTimeBar: MobileDelayTimeShowBar? = null
    lateinit var leftPanelView: View
    var cameraIcon: ImageView? = null
    var gridLineLayout: GridLineLayout? = null
    lateinit var rightPanelView: View
    lateinit var mStatusLayout: StatusLayout
    lateinit var previewOcclusionImage: ImageView
    lateinit var parametersView: CameraParametersView
    lateinit var mObjectSelectAnimationView: ObjectSelectAnimationView
    lateinit var mCameraPatternView: CameraPatternView
    var recognitionLayout: RecognitionLayout? = null
    lateinit var patternViewBackground: View
    var bottomBarLayout: RelativeLayout? = null
    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
    lateinit var circleZoomView: CircleZoomView
    var overlayLayout2: RelativeLayout? = null
    lateinit var mCameraPresenter: CameraPresenterImpl
    lateinit var overlayView: View
    var gestureLayout: RelativeLayout? = null
    lateinit var zoomValueView: ZoomValueView
    var modeLayout: RelativeLayout? = null
    lateinit var cameraManualView2: CameraManualView2
    var cameraPanel: CameraPanel? = null
    lateinit var cameraModeTipParent: FrameLayout
    var qrcodePopupView: QrcodePopupView? = null
    lateinit var cameraModeTipImage: ImageView
    lateinit var cameraModeTipText: TextView
    lateinit var shareControllingView: RelativeLayout
    var shareControlText: TextView? = null
    lateinit var focusDistanceProgressBarParent: LinearLayout
    lateinit var focusDistanceProgress: ProgressBar
    lateinit var focusDistanceNear: ImageView
    lateinit var focusDistanceFar: ImageView
    var cameraPopup: CameraPopup? = null
    var audioManager: AudioManager? = null
    var solneNixTemplate: SolneNixStyleTemplate? = null
    var solneNixShotGroup: SolneNixStyleShotGroup? = null
    lateinit var rootView: RelativeLayout
    lateinit var solneNixStyleTemplateVM: SolneNixStyleTemplateViewModel
    /**
     * Reset to false in onCreate, so a recreated instance never starts in the stopped state.
     */
    var isStopped = false
    var cameraPropertyHelper: CallbackDispatcher? = null
    lateinit var mSurfaceContainer: SurfaceContainer
    var mPanoramaController: StateViewModel? = null
    var deviceInfoHolder: SmartHitchcockManager? = null
    lateinit var mMomentPlayView: MomentPlayView
    var soundPlayer: SoundPlayer? = null
    var hitchcockView: HitchcockView? = null
    var intelligenceZoomView: IntelligenceZoomView? = null
    var bilocationView: BilocationView? = null
    var trackEngine: TrackEngine? = null
    /**
     * Holds -1 until onCreate copies requestedOrientation into it.
     */
    var screenOrientationMode = -1
    /**
     * One work state object shared by reference with the left view, the presenter and the track
     * controller, so a change made through any of them is seen by all.
     */
    val cameraConfig = CameraActivityWorkState()
    var mCurrentIndex = 0
    lateinit var trackingKey: String
    lateinit var callbackDispatcher: CallbackDispatcher
    var isFirstResume = false
    var currentOrientation = 0
    /**
     * The presenter gets this instance as its record-finish callback, not the one onCreate stores
     * in recordFinishCallback.
     */
    val currentPermission = RecordFinishCallback(this)
    val infoHolder = ObjectSelectionListener(this)
    val frameCallback = FaceFrameTracker(this)
    /**
     * Delegates.notNull throws IllegalStateException on a read before the first assignment, so
     * this must be set before the zoom ratio is computed in onCreate.
     */
    var maxZoom: Int by Delegates.notNull()
    var zoomRatio = 0.0
    var patternType: PatternType? = null
    val cameraStateCallback = CameraStateCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before any window setup, so it holds the orientation the activity was started
        // with.
        screenOrientationMode = requestedOrientation
        a4_2.n("CameraActivityKt", "onCreate: E screenOrientationMode = $screenOrientationMode")
        val gimbal = GimbalHolder.gimbal
        // The camera flag on the gimbal state is set only while a gimbal is connected.
        if (gimbal.isConnected()) {
            gimbal.state.setInCamera(true)
        }
        val manager = getWindowManager()
        if (manager != null) {
            val sdkInt = Build.VERSION.SDK_INT
            val windowsRect = cameraConfig.windowsRect
            // API 30+ takes the maximum window bounds. Older versions take the real display
            // metrics, which include the system bars. Either way the rect starts at 0,0.
            if (sdkInt >= 30) {
                windowsRect.set(manager.maximumWindowMetrics.bounds)
            } else {
                val metrics = DisplayMetrics()
                manager.defaultDisplay.getRealMetrics(metrics)
                windowsRect.set(0, 0, metrics.widthPixels, metrics.heightPixels)
            }
            a4_2.L("CameraActivityWorkState", "initWindowsRect: windowsRect = $windowsRect")
            cameraConfig.rotation = if (sdkInt >= 30) {
                // display can be null here, in which case rotation falls back to 0.
                display?.rotation ?: 0
            } else {
                manager.defaultDisplay.rotation
            }
        }
        Log.w("CameraActivityKt", "onCreate: --- start --- $patternType")
        val rotation = cameraConfig.rotation
        System.currentTimeMillis()
        isStopped = false
        isFirstResume = true
        recordFinishCallback = RecordFinishCallback(this)
        CameraActivityRegistry.register(this)
        // Keeps an existing orientation listener rather than replacing it.
        if (orientationListener == null) {
            orientationListener = CameraOrientationListener(this)
        }
        initOrientationData()
        // Any exception in this block is swallowed and skips the remaining window steps. The
        // systemUiVisibility block below still runs.
        try {
            getWindow().setFlags(Int.MIN_VALUE, Int.MIN_VALUE)
            val window = getWindow()
            // Each systemUiVisibility assignment replaces the previous value rather than adding to
            // it, so only the last assignment in this method takes effect.
            window.decorView.systemUiVisibility = 1280
            window.addFlags(Int.MIN_VALUE)
            window.statusBarColor = 0
            // A window feature has to be requested before content is added, so this must stay
            // ahead of setContentView.
            delegate.requestWindowFeature(1)
            getWindow().setFlags(1024, 1024)
            window.decorView.systemUiVisibility = 2054
            getWindow().navigationBarColor = Color.parseColor("#00000000")
            val attributes = window.attributes
            if (Build.VERSION.SDK_INT >= 28) {
                // Changes to the layout params take effect only when they are assigned back to the
                // window.
                Api28Helper.applyDisplayCutoutMode(attributes)
                window.attributes = attributes
            }
        } catch (e: Exception) {
        }
        try {
            val decorView = getWindow().decorView
            decorView.systemUiVisibility = 4098
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SpUtils.putBoolean(baseActivity, "IS_QUERY_BATTERY", true)
        val gestureType = SpUtils.getInt(baseActivity, 0, "KEY_GESTURE_TYPE")
        val trackTypes = TrackTypes.list
        // Fall back to the first track type when the saved index is out of range
        val type: TrackType = if (gestureType >= trackTypes.size) trackTypes[0] else trackTypes[gestureType]
        cameraConfig.trackType = type
        // The preference holds a PreviewScale ordinal, so reordering that enum changes the meaning
        // of stored values.
        val scale = PreviewScale.values()[SpUtils.getInt(baseActivity, 0, "PHOTO_SIZE_INDEX")]
        // FULL is never kept across launches. It is replaced by SCALE_43 for this session and that
        // choice is also saved.
        if (scale == PreviewScale.FULL) {
            val activity = baseActivity
            val defaultScale = PreviewScale.SCALE_43
            SpUtils.putInt(activity, defaultScale.ordinal, "PHOTO_SIZE_INDEX")
            cameraConfig.pictureScale = defaultScale
        } else {
            cameraConfig.pictureScale = scale
        }
        cameraConfig.countDownDuration =
            CountDownDuration.values()[getSharedPreferences("velronor_joy", 0).getInt("PHOTO_TIMER_INDEX", 0)]
        // Timelapse always starts off, whatever state the last session ended in.
        cameraConfig.timelapseOn = false
        cameraConfig.audioEnabled = SpUtils.getBoolean(this, "KEY_SHUTTER_TONE", false)
        cameraConfig.fastPlayback = SpUtils.getBoolean(this, "KEY_FAST_PLAYBACK", false)
        cameraConfig.mirrored = SpUtils.getBoolean(this, "KEY_MIRROR_SELFIE", true)
        cameraConfig.pitchTracking = getKeyValueStore().getBoolean("PITCH_TRACKING", true)
        // trackingKey is lateinit and has to be assigned before this read, or it throws
        // UninitializedPropertyAccessException.
        cameraConfig.trackingEnabled = getKeyValueStore().getBoolean(trackingKey, false)
        // One-time default for Vivo devices. The marker key is written with the setting, so later
        // launches keep whatever value is stored.
        if (RomUtils.isVivo()
            && !getSharedPreferences("velronor_joy", 0).contains("KEY_RECORD_COMPATIBILITY_VIVO")
        ) {
            SpUtils.putBoolean(this, "KEY_RECORD_COMPATIBILITY_VIVO", true)
            SpUtils.putBoolean(this, "KEY_RECORD_COMPATIBILITY", true)
        }
        cameraConfig.recordCompatibility = SpUtils.getBoolean(this, "KEY_RECORD_COMPATIBILITY", false)
        cameraConfig.useLegacyGesture = SpUtils.getBoolean(this, "USE_LEGACY_GESTURE", false)
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_xiaoq_camera)
        currentOrientation = resources.configuration.orientation
        val provider = ViewModelProviderHelper(this)
        mPanoramaController = provider.get(StateViewModel::class.java) as StateViewModel
        solneNixStyleTemplateVM =
            provider.get(SolneNixStyleTemplateViewModel::class.java) as SolneNixStyleTemplateViewModel
        val player = SoundPlayer()
        player.context = this
        player.mediaPlayer = MediaPlayer()
        soundPlayer = player
        Objects.toString(solneNixStyleTemplateVM)
        rootView = findViewById(R.id.ac_rl_root)
        cameraIcon = findViewById(R.id.axc_motion_control)
        cameraIcon?.setOnClickListener(this)
        // The motion-control icon is always hidden here, whatever the gimbal state.
        cameraIcon?.let {
            GimbalHolder.gimbal.state
            it.visibility = View.GONE
        }
        AppContextHolder.instance.context = applicationContext
        val hitchcockManager = SmartHitchcockManager()
        hitchcockManager.target = null
        hitchcockManager.startScale = 1.0f
        hitchcockManager.currentScale = 1.0f
        hitchcockManager.endScale = 1.0f
        hitchcockManager.lastTime = 0L
        deviceInfoHolder = hitchcockManager
        deviceInfoHolder!!.callback = cameraStateCallback
        beginnerGuideLayout = findViewById(R.id.ac_fl_beginner_guide)
        dialogFrame = findViewById(R.id.ac_fl_dialog_frame)
        parametersView = findViewById(R.id.ac_apv)
        CameraCallbacks.getInstance().listener = this
        mMomentPlayView = findViewById(R.id.momentPlayView)
        mMomentPlayView.setActivityContext(this)
        mMomentPlayView.setMomentPlayListener(CameraCallbacks(this))
        mMomentPlayView.setOnMomentTimerListener(CameraActivityListener(9, this))
        mResolutionFpsView = findViewById(R.id.view_resolution_fps)
        mResolutionSpeedView = findViewById(R.id.view_resolution_speed)
        aiFaceAdjustmentView = findViewById(R.id.aiFaceAdjustmentView)
        bilocationView = findViewById(R.id.bilocationView)
        recordLayout = findViewById(R.id.rl_alpha_photo)
        exampleVideoLayout = findViewById(R.id.ac_example_video_layout)
        intelligenceZoomView = findViewById(R.id.intelligenceZoomView)
        intelligenceZoomView!!.setSmartMomentStatusLayoutListener(CameraActivityListener(4, this))
        intelligenceZoomView!!.setListener(ZoomViewListener(this))
        mSurfaceContainer = findViewById(R.id.surface_container)
        focusView = findViewById(R.id.ca_h_focus_view)
        focusView?.setOnHFocusViewListener(this)
        mPreviewTouchArea = findViewById(R.id.ac_fl_preview_touch_area)
        circleZoomView = findViewById(R.id.ac_view_zoom_circle)
        overlayView = findViewById(R.id.ac_view_zoom_bg)
        setupCircleZoom()
        circleZoomView.setOnTouchStateListener(DefaultTouchStateListener(0))
        circleZoomView.setOnZoomChangeListener(CameraActivityListener(11, this))
        cameraManualView2 = findViewById(R.id.ac_view_camera_manual2)
        cameraManualView2.setOnManualValueChangeListener(ZoomViewListener(this))
        // Inside apply, `this` is the ZoomValueView, so the listener gets both the view and the
        // activity.
        zoomValueView = findViewById<ZoomValueView>(R.id.ac_view_zoom_value).apply {
            setZoomFocusViewListener(ZoomFocusViewListenerImpl(this, this@CameraActivityKt))
        }
        val handler = Handler(Looper.getMainLooper())
        // The gesture detector and the circle zoom touch handler both post to the main-thread
        // handler.
        val gestureListener = ZoomGestureListener(this, handler)
        val detector = GestureDetector(this, gestureListener)
        circleZoomView.setOnTouchStateListener(TouchStateHandler(5, handler, this))
        zoomValueView.setOnTouchListener(ZoomValueTouchListener(detector, this, 0))
        cameraModeTipParent = findViewById(R.id.ac_fl_camera_mode_tip)
        cameraModeTipImage = findViewById(R.id.ac_iv_camera_mode_tip)
        cameraModeTipText = findViewById(R.id.ac_tv_camera_mode_tip)
        focusDistanceProgressBarParent = findViewById(R.id.ac_ll_focus_distance)
        focusDistanceProgress = findViewById(R.id.view_fp_focus_distance_progress)
        focusDistanceFar = findViewById(R.id.view_fp_focus_distance_far)
        focusDistanceNear = findViewById(R.id.view_fp_focus_distance_near)
        aiCanvasView = findViewById(R.id.ac_ai_canvas_view)
        aiCanvasView.setOnCloseClickListener(AiCanvasCloseListener(this))
        manualView = findViewById(R.id.ac_camera_manual_view)
        manualView?.setCallback(this)
        leftPanelView = findViewById(R.id.ac_v_preview_left_occlusion)
        rightPanelView = findViewById(R.id.ac_v_preview_right_occlusion)
        previewOcclusionImage = findViewById(R.id.ac_iv_preview_occlusion_image)
        val bottomContainer = findViewById<View>(R.id.rl_bottom_container) as RelativeLayout
        tipView = findViewById(R.id.ac_ctv_one_tip)
        stepCounterView = findViewById(R.id.ac_scv_step_counter)
        settingsView = findViewById(R.id.ac_hsv_settings)
        // The settings view starts limited to its area, on tab 0 with type 0.
        settingsView!!.setAreaLimited(true)
        settingsView!!.setCameraSettingBridge(CameraSettingBridgeImpl(this))
        settingsView!!.setSettingsViewListener(CameraCallbacks(this))
        settingsView!!.selectTab(0)
        settingsView!!.setSelectedType(0)
        val volumeState = VolumeManager.state
        helper = CameraHandler(this)
        bilocationView!!.setUiHandler(helper)
        bilocationView!!.setBilocationViewListener(this)
        val leftPreviewLayout = findViewById<RelativeLayout>(R.id.rl_left_preview)
        bottomBarLayout = findViewById(R.id.rl_main_landscape)
        overlayLayout2 = findViewById(R.id.rl_lan_close)
        gestureLayout = findViewById(R.id.rl_main_pro)
        modeLayout = findViewById(R.id.rl_pro_close)
        overlayLayout2!!.setOnClickListener(this)
        modeLayout!!.setOnClickListener(this)
        val baseLayout = findViewById<BaseRelativeLayout>(R.id.relayout_base)
        delayTimeBar = findViewById(R.id.mobileDelayTimeShowBar)
        mMomentPlayView.setCleverModeViewListener(this)
        mCameraLeftView = findViewById(R.id.ac_camera_left_view)
        mCameraLeftView.setListener(this)
        mCameraLeftView.setWorkState(cameraConfig)
        mCameraMomentView = findViewById(R.id.cameraMommentView)
        mCameraMomentView.visibility = View.GONE
        mBottomView = findViewById(R.id.bottomView)
        mBottomView.setCameraBottomViewClickListener(CameraActivityListener(1, this))
        mCameraPatternView = findViewById(R.id.ac_camera_pattern_view)
        patternViewBackground = findViewById(R.id.ac_v_camera_pattern_view_bg)
        mCameraPatternView.setPatternCallback(CameraActivityListener(2, this))
        countdownText = findViewById(R.id.tv_countdown)
        timeShowBar = findViewById(R.id.timeShowBar)
        timeShowBar!!.setTimeShowBarListener(this)
        gridLineLayout = findViewById(R.id.gridLineLayout)
        hitchcockView = findViewById(R.id.hitchcockView)
        mStatusLayout = findViewById(R.id.statusLayout)
        mObjectSelectAnimationView = findViewById(R.id.ac_view_object_select_animation)
        recognitionLayout = findViewById(R.id.ac_recognition_layout)
        recognitionLayout?.setRecognitionLayoutListener(this)
        mStatusLayout.setMyViewClickListener(StatusLayoutClickListener(this))
        DisplayCutoutUtils.getInstance().fetchCutout(baseActivity, CameraActivityListener(3, this))
        shareControllingView = findViewById(R.id.rl_pro_share_controlling_view)
        shareControlText = findViewById(R.id.tv_share_control_text)
        findViewById<TextView>(R.id.tv_qrcode_control_cancel)!!
            .setOnClickListener(CameraActivityClickListener(0, this))
        findViewById<TextView>(R.id.tv_qrcode_control_confirm)!!
            .setOnClickListener(CameraActivityClickListener(1, this))
        mBottomView.setCameraBottomViewListener(this)
        mCameraMomentView.setCameraBottomViewListener(this)
        viewModelHelper = ViewModelProviderHelper(CameraViewModelOwner(this))
        getString(R.string.name_back_camera)
        getString(R.string.name_front_camera)
        getString(R.string.name_ultra_wide_camera)
        getString(R.string.name_telephoto_camera)
        mMomentPlayView.setHandler(helper)
        mMomentPlayView.setMobileDelayTimeShowBar(delayTimeBar)
        mResolutionFpsView.setScreenPhoneLayoutListener(CameraActivityListener(6, this))
        mResolutionSpeedView.setScreenPhoneLayoutListener(CameraActivityListener(7, this))
        mMomentPlayView.setHitchcockTimerListener(CameraSettingBridgeImpl(this))
        cameraSettingsView = CountDownPopup(helper, this)
        val receiver = MyBroadcastReceiver()
        receiver.callback = this
        broadcastReceiver = receiver
        val filter = IntentFilter()
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        // BATTERY_CHANGED is a sticky broadcast, so registering for it delivers the current
        // battery state right away.
        filter.addAction("android.intent.action.BATTERY_CHANGED")
        CompatUtils.registerReceiver(this, broadcastReceiver, filter, 2)
        cameraPropertyHelper = CallbackDispatcher(this, 15)
        // All listeners and views are attached before bindView. The field is assigned only once
        // the presenter is fully wired.
        val presenter = CameraPresenterImpl(this, this, cameraConfig)
        val workState = cameraConfig
        val pictureScale = workState.pictureScale
        presenter.setPictureScale(pictureScale)
        presenter.setColorTemperature(
            AWBMode.getRangeValueWithProgress(SpUtils.getInt(this, 194, "KEY_CAMERA_COLOR_TEMPERATURE"))
        )
        // The white balance mode is another stored enum ordinal.
        val whiteBalanceMode = AWBMode.values()[SpUtils.getInt(this, 0, "KEY_CAMERA_WHITE_BALANCE")]
        presenter.setWhiteBalanceMode(whiteBalanceMode)
        presenter.viewCallback = this
        presenter.surfaceContainer = mSurfaceContainer
        val size: Size = com.google.common.reflect.b_2.z(presenter.context)
        val screenMode = CameraSettings.screenMode
        a4_2.n("CameraPresenterImpl", "initUI: CameraSettings.SCREEN_SIZE = $size")
        presenter.cameraView = this
        presenter.frameCallback = frameCallback
        presenter.objectSelectionListener = infoHolder
        presenter.recordFinishCallback = currentPermission
        presenter.recordListener = this
        presenter.focusListener = this
        presenter.zoomListener = this
        // When the presenter has no camera yet, these camera-level listeners are skipped without
        // an error.
        presenter.camera?.setCameraListener(this)
        val audioCallback = CameraActivityListener(12, this)
        presenter.audioCallback = audioCallback
        presenter.camera?.setAudioCallback(audioCallback)
        val frameProcessor = androidx.compose.foundation.text.selection.t_2(8)
        presenter.camera?.setFrameProcessor(frameProcessor)
        presenter.camera?.setPreviewCallback(this)
        presenter.stateListener = this
        presenter.bindView(this)
        mCameraPresenter = presenter
        effectSelector = CameraGestureListener(this)
        mPreviewTouchArea.setOnTouchListener(com.google.android.material.search.d_2(this, 5))
        effectSelector!!.callback = this
        audioManager = baseActivity.getSystemService("audio") as AudioManager
        audioManager!!.getStreamVolume(3)
        audioManager!!.getStreamMaxVolume(3)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            Api28Helper.configureAudioManager(audioManager!!)
        }
        val gridIndex = SpUtils.getInt(baseActivity, 0, "GRID_TYPE_INDEX")
        // Unknown indexes fall back to NONE instead of failing like the ordinal lookups above.
        val gridType = when (gridIndex) {
            0 -> GridType.NONE
            1 -> GridType.CROSSWIRE
            2 -> GridType.CROSS
            3 -> GridType.GRIDLINE
            else -> GridType.NONE
        }
        gridLineLayout!!.setGridType(gridType)
        val momentView = mCameraMomentView
        PhoneInfo.isPad()
        // With keepLayout false, the spacer's width is set to 0 so it takes no room.
        if (momentView.keepLayout) {
            momentView.keepLayout = true
        } else {
            val layoutParams = momentView.spaceView.layoutParams
            layoutParams.width = 0
            momentView.spaceView.layoutParams = layoutParams
        }
        refreshWorkModeStatus()
        a4_2.n("CameraActivityKt", "initSpringFestival: E")
        a4_2.Y("CameraActivityKt", "initSpringFestival: disableSpringStricker, return")
        val heightPixels = resources.displayMetrics.heightPixels
        val patternView: View = mCameraPatternView
        val dimensionPixelOffset =
            patternView.resources.getDimensionPixelOffset(R.dimen.dimen_view_camera_pattern_width)
        // The width takes the screen height because the view is turned on its side below.
        patternView.layoutParams.width = heightPixels
        patternView.layoutParams.height = dimensionPixelOffset
        patternView.layoutParams = patternView.layoutParams
        patternView.rotation = 270.0f
        // The pattern view is rotated, so shift it back into place
        patternView.translationX = heightPixels / 2.0f - dimensionPixelOffset / 2.0f
        rootView.viewTreeObserver?.addOnGlobalLayoutListener(androidx.appcompat.widget.t_2(this, 4))
        rootView.setOnClickListener(CameraActivityClickListener(2, this))
        // The controller and its delegate share one new CameraStateCallback, separate from the
        // cameraStateCallback field.
        val controller = TrackController()
        controller.started = false
        trackController = controller
        controller.workState = cameraConfig
        val stateCallback = CameraStateCallback(this)
        trackController!!.callback = stateCallback
        // When the controller has no delegate, only the controller gets the callback.
        val trackDelegate = trackController!!.delegate as TrackDelegate?
        if (trackDelegate != null) {
            trackDelegate.callback = stateCallback
        }
        // Stored as a percentage of maxZoom, default 50. For example, maxZoom 10 with progress 50
        // gives a zoomRatio of 5.0.
        val zoomProgress = SpUtils.getInt(baseActivity, 50, "ZOOM_PROGRESS")
        zoomRatio = maxZoom * zoomProgress * 0.01
        val patternMenu = getPatternMenuPopup()
        val itemClickListener = PatternItemClickListener(this)
        patternMenu.adapter.onItemClickListener = itemClickListener
        getPatternMenuPopup().bind(patternType, cameraConfig)
        val beautyViewModel = getBeautyPanel().viewModel
        // The directory is created before the cache task is launched, which expects its file under
        // it. A mkdirs failure is not checked.
        val configDir = File(cacheDir, ".config")
        if (!configDir.exists()) {
            configDir.mkdirs()
        }
        val cacheFile = File(configDir, "beauty_filter_cache")
        // The filter cache loads asynchronously in the beauty view model's scope, and onCreate
        // does not wait for it.
        kotlinx.coroutines.h0_2.g(
            androidx.lifecycle.g1_2.g(beautyViewModel), null, null,
            LoadFilterCacheTask(beautyViewModel, cacheFile, null), 3
        )
        Objects.toString(cameraConfig.trackType)
        synchronized(AlgorithmLoader::class.java) {}
        System.currentTimeMillis()
        AlgorithmLoader.ensureLoaded()
        val smartTracking = GimbalHolder.gimbal.state.isSmartTracking
        AlgorithmLoader.ensureLoaded()
        // The shared volume state is filled only the first time, while it has no audio manager. A
        // failure here is printed and onCreate carries on, which can leave the state partly set.
        runCatching {
            if (volumeState.audioManager == null) {
                val systemAudioManager = getSystemService("audio") as AudioManager?
                volumeState.audioManager = systemAudioManager
                if (systemAudioManager != null) {
                    volumeState.currentVolume = systemAudioManager.getStreamVolume(3)
                    volumeState.maxVolume = volumeState.audioManager!!.getStreamMaxVolume(3)
                    if (sdkInt >= 28) {
                        Api28Helper.configureAudioManager(volumeState.audioManager!!)
                    }
                }
            }
        }.exceptionOrNull()?.printStackTrace()
        val templateState = solneNixStyleTemplateVM.templateState
        val templateObserver = androidx.room.z_2(this, 7)
        // The observer is bound to this activity as lifecycle owner.
        templateState.b(this, ObserverAdapter(templateObserver, 0.toByte()))
        val launchIntent = getIntent()
        // Take-same-style launch. The position defaults to -1 when that extra is absent.
        if (launchIntent.hasExtra("TSS.TEMPLATE")) {
            solneNixTemplate = CompatUtils.getParcelableExtra(
                getIntent(),
                "TSS.TEMPLATE",
                SolneNixStyleTemplate::class.java
            ) as SolneNixStyleTemplate?
            solneNixShotGroup = CompatUtils.getParcelableExtra(
                getIntent(),
                "TSS.SHOT_GROUP",
                SolneNixStyleShotGroup::class.java
            ) as SolneNixStyleShotGroup?
            mCurrentIndex = getIntent().getIntExtra("TSS.SHOT_GROUP_POSITION", -1)
            Objects.toString(solneNixTemplate)
            Objects.toString(solneNixShotGroup)
            // Only when both template and shot group parse are the extras cleared and the tutorial
            // shown. Otherwise the extras remain and nothing is shown.
            if (solneNixTemplate != null && solneNixShotGroup != null) {
                // Cleared so later reads of this activity's intent do not start the same template
                // again.
                launchIntent.removeExtra("TSS.TEMPLATE")
                launchIntent.removeExtra("TSS.SHOT_GROUP")
                launchIntent.removeExtra("TSS.SHOT_GROUP_POSITION")
                showTutorialVideo()
                inflateSolneNixTutorial()
                val templateViewModel = solneNixStyleTemplateVM
                val template = solneNixTemplate!!
                val shotGroup = solneNixShotGroup!!
                // The view models receive the template and shot group only after the tutorial
                // views have been set up.
                templateViewModel.template.g(template)
                templateViewModel.shotGroup.g(shotGroup)
            }
        }
        // Logs a warning only. The starting orientation is not changed here.
        if (screenOrientationMode != 0) {
            Log.w("CameraActivityKt", "onCreate: required landscape orientation!!!")
        }
        a4_2.n("CameraActivityKt", "onCreate: X")
    }
}
