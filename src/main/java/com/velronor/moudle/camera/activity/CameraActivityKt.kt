package com.velronor.moudle.camera.activity

import app.camera.callback.PermissionHelper
import analytics.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArraySet
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Display
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.recyclerview.widget.o_2
import androidx.room.l0_2
import app.ble.search.BleSearchDialog
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleSessionState
import com.calvetec.camera2.camera.CameraConstants as CameraSettings
import app.bluetooth2.Controller
import app.callback.CallbackDispatcher
import app.callbacks.DispatchHandler
import app.callbacks.TaskRunnable
import app.camera.Logger2
import app.camera.SpiritLevelListener
import app.camera.control.CameraControl
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder
import app.camera.state.PatternController
import app.camera.ui.CameraMethodGuideFragment
import app.camera.ui.CancelDialogFragment
import app.camera.ui.GuideTipView
import app.camera.ui.PreviewImageDialog
import app.camera.ui.SegmentedMomentFragment
import app.camera2.CameraSettingsHolder
import app.camera3.FilterManager
import app.camera3.TimelapseController
import app.camera4.CameraConfig
import app.core.AppConfig
import app.core.MicManager
import app.db.ActionLambda
import app.dialog.LandscapeDialog
import org.greenrobot.eventbus.Subscribe
import app.media4.Adapter
import app.media4.AppManager
import app.media4.CameraMediaHelper
import app.media4.FrameBuilder
import app.media4.GimbalSettingsHelper
import com.velronor.moudle.camera.CameraController
import app.media4.SmartHitchcockManager
import app.media4.ZoomRampTask
import app.merger.MergerPlaybackFragment
import app.prefs.BooleanPreferences
import app.protocol.ByteUtils
import app.protocol.ProtocolFrame
import androidx.core.math.MathUtils
import app.socket.AssetHttpServer
import app.socket.OkHttpSocketManager
import app.socket.SocketClient
import app.state.BoolState
import app.util.AppHelper
import app.util3.AppUtils
import app.view.ViewHost
import app.viewmodel.StateViewModel
import app.webrtc.WebRtcManager
import audio.VolumeManager
import ble.BleClient
import ble.BleEventListener
import ble.transfer.MediaSourceProvider
import blebuffer.BleFrameBuffer
import callback.ActivityCallback
import qrcode.QrcodeCallbackImpl
import capture.CaptureState
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.BleConnectStatus
import com.calvetec.bean.BleMessage
import com.calvetec.bean.DeviceInfo
import com.calvetec.bean.PhoneState
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.bean.TimelapseTrackMode
import com.calvetec.camera2.bean.TrackType
import com.calvetec.camera2.camera.CameraConstants
import com.calvetec.camera2.camera.CameraEventListener
import com.calvetec.camera2.camera.CameraGlobals
import com.calvetec.camera2.camera.CameraState
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.camera2.camera.CountDownDuration
import com.calvetec.camera2.camera.FlashMode
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.PreviewScale
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.camera2.camera.TimeLapse
import com.calvetec.camera2.camera.features.AWBMode
import com.calvetec.camera2.camera.features.Resolution
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.bean.MicStateConnect
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import com.calvetec.hohempro.baselib.utils.DeviceModelUtils
import com.calvetec.hohempro.baselib.utils.DeviceStateMonitor
import com.calvetec.hohempro.baselib.utils.DisplayCutoutUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.utils.ZoomFocusViewListenerImpl
import com.calvetec.hohempro.baselib.view.BaseRelativeLayout
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.camera.fragment.guides.GuideTimerTask
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep
import com.velronor.camera.view.BeautyPanelController
import com.velronor.camera.view.FocusState
import com.velronor.camera.view.MethodBarController
import com.velronor.camera.view.ObserverAdapter
import com.velronor.camera.view.beauty.LoadFilterCacheTask
import com.velronor.camera.view.timelapse.TimelapseViewController
import com.velronor.moment.bean.MergerProject
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moment.solnenix.SolneNixStyleSelActivity
import com.velronor.moment.solnenix.SolneNixStyleTemplateViewModel
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraCallback
import com.velronor.moudle.camera.CameraCallbacks
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.CameraModule
import com.velronor.moudle.camera.CameraSettingsCallback
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.bean.StringManualItem
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.moment.impl.SegmentedMoment
import com.velronor.moudle.camera.receiver.MyBroadcastReceiver
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.BilocationViewListener
import com.velronor.moudle.camera.view.CameraActionListener
import com.velronor.moudle.camera.view.CameraBottomTask
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraBottomViewListener
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraLeftViewListener
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraModeListener
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPanelListener
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraPopupWindow
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.CameraTouchListener
import com.velronor.moudle.camera.view.CameraViewListener
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.GridLineLayout
import com.velronor.moudle.camera.view.HitchcockView
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar
import com.velronor.moudle.camera.view.MomentPlayListener
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PatternItem
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecognitionLayoutListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.StepCounterView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.TimeShowBarListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.moudle.photo.ui.GalleryActivity
import com.velronor.remote.remoteactivity.RemoteActivity
import com.velronor.settings.VelronorSettingsView
import com.velronor.settings.type.CameraSettingType
import com.velronor.settings.type.GridType
import com.velronor.share.bean.ZoomRangeBean
import com.velronor.visionsdk.core.TrackerInfo
import codec.BleCommandCodec
import command.CommandSender
import compat.CompatUtils
import control.ControlListener
import controller.SettingsController
import core.CameraActivityRegistry
import androidx.lifecycle.ViewModelProvider
import countdown.CountDownController
import dagger.hilt.android.AndroidEntryPoint
import debug.DebugLogger
import delegate.TrackDelegate
import device.DeviceCallback
import device.DeviceManager
import download.DownloadTask
import draft.MomentSegment
import effect.EffectManager
import effects.CameraEffectsContainerView
import engine.AlgorithmLoader
import engine.AppContextHolder
import app.camera.CameraGestureListener
import engine.TrackEngine
import gesture.GestureCallback
import gesture.GestureHelper
import gimbal.GimbalHolder
import gimbal.GimbalMotion
import guard.CountdownGuard
import helper.MomentStateManager
import helper.ResultVideoStore
import helper.SegmentedMomentUtils
import hex.HexUtils
import home.ui.SegmentController
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Date
import java.util.LinkedList
import java.util.Objects
import java.util.Timer
import javax.inject.Inject
import kotlin.Lazy
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.asExecutor
import lens.LensHelperListener
import app.media4.PendingAction
import log.LogUtil
import log.Logger
import logging.PlatformAdapter
import logging.PreferencesUtils
import media.AudioPlayer
import media.AudioRecorder
import merger.MergerExporter
import merger.MergerSession
import merger.MergerState
import merger.MergerTask
import network.NetworkMonitor
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.YuvConverter
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import com.velronor.share.bean.WebRtcBean
import overlay.BottomOverlayController
import overlay.OverlayController
import packet.ProtocolLogger
import panorama.PanoramaSession
import panorama.PanoramaTypes
import panorama.PanoramaViewModel
import panoramaframe.PanoramaFrameHandler
import popup.FilterPopup
import popup.ModePopup
import popup.SettingsPopup
import popup.SharePopup
import popup.TimerPopup
import prefs.PhoneInfo
import presenter.CameraViewCallback
import preview.CameraPreviewCallback
import protocol.PacketCodec
import queue.DataQueue
import record.RecordController
import record.RecordListener
import record.RecordState
import app.media4.RecordStateManager
import render.RenderPipeline
import resolution.ResolutionListEvent
import segment.SegmentedMomentListener
import sensor.SensorHub
import sensor.SensorTracker
import socket.SocketMessage
import sound.SoundPlayer
import state.CameraStateHolder
import status.UIStatusUpdater
import task.TaskDispatcher
import task.TaskExecutor
import timelapse.TimelapseTrackHelper
import touch.TouchStateHandler
import touch.TouchTracker
import tracker.TrackController
import tracking.DeviceToPhoneWorker
import tracking.PatternTracker
import tracking.TrackingHelper
import util.CheckUtils
import workstate.CameraActivityWorkState
import zoomevent.UltraWideEvent
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Activity hosting the camera screen. It passes itself as the listener to many views and to the
 * presenter, so any of these interfaces can be called on it once onCreate has wired that view.
 */
@AndroidEntryPoint
@Suppress("deprecation")
class CameraActivityKt : Hilt_CameraActivityKt(),
    Handler.Callback,
    View.OnClickListener,
    CameraControl,
    CameraPanelListener,
    CameraModeListener,
    CameraActionListener,
    BleEventListener,
    CameraViewListener,
    CameraTouchListener,
    UIStatusUpdater,
    CameraPreviewCallback,
    PanoramaListener,
    CameraControlListener,
    PlayerStateListener,
    RecordStateListener,
    ViewStateListener,
    GestureCallback,
    CameraEventListener,
    ActivityCallback,
    ViewHost,
    DeviceCallback,
    ControlListener,
    LensHelperListener,
    CameraCallback,
    CameraViewCallback,
    CameraBottomViewListener,
    CameraLeftViewListener,
    BilocationViewListener,
    TimeShowBarListener,
    RecognitionLayoutListener,
    MomentPlayListener,
    CameraLeftListener {

    companion object {
        /** Zoom input last set by setWheelZoomMode: 1 the gimbal's zoom wheel, 0 its zoom buttons (CameraController reads it). */
        @JvmField
        var zoomMode = 0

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
                val cameraConfig = kt.cameraConfig // 配置信息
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
                            kt.getCameraView().setItemState(18, 20483)
                        } else {
                            cameraConfig.previewEnabled = true
                            kt.getCameraView().setItemState(18, 20481)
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
                            if(kt.isPreviewShown()){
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
                                            ToastUtils.showToast(kt, 1, "null child view!!!")
                                        } else {
                                            // The popup gets the current camera config and a
                                            // listener before it is first shown, so its initial
                                            // state matches the active config.
                                            gestureView.updateWorkState(cameraConfig)
                                            gestureView.setGestureSelectionListener(ObjectSelectionListener(kt))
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
                                altHelper.client = null
                                altHelper.socket = null
                                kt.mAiControlsHelper = altHelper
                                altHelper.setListener(ServerRequestHandler(kt))
                                kt.mAiControlsHelper?.start("https://signal-server.example/signal/api/api/rooms")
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

        @JvmStatic
        fun handleGestureTarget(
            kt: CameraActivityKt,
            state: RecordingState,
        ) {
            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: $state")
            // Cleared before the id is examined, so the flag resets for every id, including ones
            // no branch handles.
            kt.isGestureHandling = false
            val id = state.id
            val config = kt.cameraConfig
            val lastId = state.lastId
            when (id) {
                2 -> {
                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: GESTURE_SCISSOR E")
                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: isRecording = ${kt.isRecording}, workState.isRecording = ${config.flashSupported}")
                    val captureController = kt.captureCounter!!
                    // The countdown starts only when none is running, nothing is recording, and
                    // the id differs from the previous message. A gesture held across several
                    // messages with the same id therefore starts it once.
                    if (!captureController.started && !kt.isRecording && id != lastId) {
                        kt.hideOverlay()
                        if (config.flashSupported) {
                            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: startCounter 其他模式下的录制函数")
                        } else {
                            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: startCounter 录像模式")
                            // 3000 ms countdown, the same length startCaptureCountdown uses.
                            kt.captureCounter!!.startPattern(kt.patternType, 3000L)
                            // The remote operation is sent only once the camera is ready, and only
                            // for PICTURE, VIDEO and SLOW_MOTION.
                            if (kt.isCameraReady) {
                                when (kt.patternType) {
                                    PatternType.PICTURE, PatternType.VIDEO, PatternType.SLOW_MOTION ->
                                        kt.sendWebRtcOperation(122, 1023, 3)
                                    else -> {}
                                }
                            }
                        }
                    }
                    val timeStamp = state.timeStamp
                    if (kt.isRecording) {
                        DebugLogger.logFlag("handleGestureTargetRunnable: isOpenGestureSwitch = ", "CameraActivityKt", CameraFlags.enabled)
                        if (!CameraFlags.enabled) {
                            val supportedModes = CameraFlags.supportedModes
                            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: supportGestureList = $supportedModes")
                            // This check and the lastId == 2 check below are independent. If 2 is
                            // also in supportedModes, onRequestStopRecord runs twice for one
                            // message.
                            if (supportedModes.contains(lastId)) {
                                kt.onRequestStopRecord()
                            }
                            if (lastId == 2) {
                                // Strictly more than 1000, and the log reads it as one second. A
                                // timeStamp of exactly 1000 does not stop recording.
                                if (timeStamp > 1000L) {
                                    kt.onRequestStopRecord()
                                } else {
                                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: 时间小于1S，不触发手势")
                                }
                            }
                        }
                    } else if (config.flashSupported && !CameraFlags.enabled) {
                        a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: 其他录制模式下 id = $id; lastId = $lastId")
                        if (lastId == 2) {
                            if (timeStamp > 1000L) {
                                kt.onRequestStopRecord()
                            } else {
                                a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: 时间小于1S，不触发手势")
                            }
                        }
                        if (CameraFlags.supportedModes.contains(lastId)) {
                            kt.onRequestStopRecord()
                        }
                    }
                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: GESTURE_SCISSOR X")
                }
                3 -> {
                    // Acts only when the previous id was 0 or 3. Face recognition is not opened
                    // while config.recording is set.
                    if (lastId == 0 || lastId == 3) {
                        kt.hideOverlay()
                        Log.d("CameraActivityKt", "handleGestureTargetRunnable: 识别到ok手势，开启人脸识别, ${config.recording}")
                        if (!config.recording) {
                            kt.openFaceRecognition()
                        }
                    }
                }
                5 -> {
                    val captureController = kt.captureCounter!!
                    if (captureController.started) {
                        if (lastId == 0 || lastId == 5) {
                            kt.closeFaceRecognition()
                        }
                    } else {
                        // CameraFlags.count is shared across calls and only resets when it reaches
                        // 3. Every third id 5 message while no countdown runs triggers the close,
                        // even if other ids arrive in between.
                        CameraFlags.count += 1
                        Log.d("CameraActivityKt", "handleGestureTargetRunnable:手掌手势识别开始, isOpenGestureSwitch=${CameraFlags.enabled}, countWhileGesturePaper=${CameraFlags.count}")
                        if (CameraFlags.count == 3) {
                            if (!CameraFlags.enabled) {
                                kt.hideOverlay()
                                kt.closeFaceRecognition()
                            }
                            // Resets even when CameraFlags.enabled skips the close, so the next
                            // trigger again needs three messages.
                            CameraFlags.count = 0
                        }
                    }
                }
            }
            // Runs for every id, including unhandled ones.
            CameraFlags.elapsedTime = state.curRecordingTime
        }

        @JvmStatic
        fun releaseMergerPlayback(kt: CameraActivityKt) {
            val fragment = kt.mPresenter
            if (fragment != null) {
                kt.removeFragment(fragment)
                val playback = kt.mPresenter!!.playbackView
                if (playback != null) {
                    // The merger is stopped and then set to null, so a second call finds nothing
                    // left to stop.
                    playback.merger?.let {
                        it.stop()
                        playback.merger = null
                    }
                }
                kt.mPresenter = null
                kt.hideOverlayLayout()
            }
        }

        @JvmStatic
        fun restoreCameraControls(kt: CameraActivityKt) {
            kt.mExposureBarParent?.visibility = View.GONE
            kt.qrcodePopupView?.setQrBitmap(null)
            kt.mBottomView.setClickable(true)
            kt.mCameraPatternView.setBanTouching(false)
            kt.mStatusLayout.setIsAllowClick(true)
            kt.updateFocusMode()
        }

        @JvmStatic
        fun setTrackType(
            kt: CameraActivityKt,
            type: TrackType,
        ) {
            Objects.toString(type)
            synchronized(Logger2::class.java) {}
            kt.cameraConfig.trackType = type
        }

        @JvmStatic
        fun handleAiCanvasTap(
            kt: CameraActivityKt,
        ) {
            // While capturing, the track is stopped and the preview rect reset before the track
            // timer restarts. Otherwise only face recognition is closed. The selection is cleared
            // in both cases.
            if (kt.cameraConfig.capturing) {
                kt.stopTimerTask()
                kt.mCameraPresenter.stopTrack()
                kt.resetPreviewRect()
                kt.startTrackTimerTask()
                kt.closeObjectRecognition()
                kt.aiCanvasView.clearSelection()
            } else {
                kt.closeFaceRecognition()
                kt.aiCanvasView.clearSelection()
            }
            kt.aiCanvasView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // Task 11 is posted only in MOMENT_SMART_HITCHCOCK with CameraSettingsHolder not
            // expanded.
            if (kt.patternType == PatternType.MOMENT_SMART_HITCHCOCK && !CameraSettingsHolder.getInstance().expanded) {
                kt.runOnUiThread(CameraActivityTask(11, kt))
            }
        }

        @JvmStatic
        fun playTutorialVideos(kt: CameraActivityKt) {
            kt.solneNixTutorialView?.apply {
                hideBestDurationTip()
                setVideo1PlayState(true)
                setVideo2Visible(true)
                setVideo2PlayState(true)
            }
        }

        @JvmStatic
        fun sendGridType(
            type: Int,
            kt: CameraActivityKt,
        ) {
            a4_2.n("CameraActivityKt", "sendGridTypeToRemote: $type")
            // The mapping is not monotonic: 1 maps to 1014 and 2 to 1013. Any other type,
            // negatives included, maps to 1015. For example, type 2 sends operation 110 with 1013.
            val gridType = when (type) {
                0 -> 1012
                1 -> 1014
                2 -> 1013
                else -> 1015
            }
            kt.sendWebRtcOperation(110, gridType)
        }

        @JvmStatic
        fun showMomentPattern(kt: CameraActivityKt) {
            kt.showCancelDialog(PatternType.MOMENT, true)
        }

        @JvmStatic
        fun showCircleZoom(kt: CameraActivityKt) {
            kt.hideStatusLayout()
            kt.circleZoomView.setCurrentZoomRatio(kt.mCameraPresenter.zoomRatio)
            kt.circleZoomView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showImagePreview(
            kt: CameraActivityKt,
            path: String,
        ) {
            Log.d("CameraActivityKt", "showImagePreview: ")
            // Does nothing when overlayLayout is null. The other panels are hidden before the
            // dialog is added, and the overlay is shown last.
            kt.overlayLayout?.let { container ->
                kt.hideAiOnlineHint()
                kt.hideBottomView()
                kt.hideCameraPattern()
                kt.hideCameraLeftView()
                val dialog = PreviewImageDialog(path)
                kt.focusController = dialog
                dialog.updateOrientation(kt.orientationType)
                dialog.listener = CameraActivityTrackListener(kt)
                kt.addFragmentToLayout(dialog, container)
                kt.showOverlayLayout()
            }
        }

        @JvmStatic
        fun showQrcodePopup(
            kt: CameraActivityKt,
            bitmap: Bitmap?,
        ) {
            // Every other panel and popup is closed first, so nothing stays on top of the QR
            // popup.
            kt.hideFocusProgressBar()
            kt.hideManualPanels()
            kt.hideCameraModeTip()
            kt.dismissPopupWindow()
            kt.dismissGuidePopup()
            kt.hideCancelDialog()
            kt.hideOverlay()
            kt.hideResolutionFpsView()
            kt.onEmptyUpdate()
            // Inflated lazily, once. After inflate() the ViewStub leaves the hierarchy, so if no
            // QrcodePopupView was found, later calls get a null stub and skip this block.
            if (kt.qrcodePopupView == null) {
                val stub = kt.findViewById<ViewStub>(R.id.ac_stub_qrcode_view)
                if (stub != null) {
                    val inflated = stub.inflate()
                    // Throws if the inflated layout lacks layout_qrcode_view_parent.
                    val container = inflated.findViewById<FrameLayout?>(R.id.layout_qrcode_view_parent)!!
                    // Yields null only when the container has no children. A first child of
                    // another type throws ClassCastException.
                    val popupView = container.children.firstOrNull() as QrcodePopupView?
                    if (popupView == null) {
                        ToastUtils.showToast(kt, 1, "null child view!!!")
                    } else {
                        popupView.setCallback(QrcodeCallbackImpl(kt, popupView))
                        kt.qrcodePopupView = popupView
                        kt.mExposureBarParent = container
                        // The height is 3.34 × dp_100 when unrotated and twice that otherwise. If
                        // dp_100 resolves to 300 px, that gives 1002 px or 2004 px.
                        if (inflated.rotation == 0f) {
                            kt.qrcodePopupView?.let {
                                val dimensionPixelSize = it.resources.getDimensionPixelSize(R.dimen.dp_100)
                                it.layoutParams.height = (dimensionPixelSize * 3.34).toInt()
                            }
                        } else {
                            kt.qrcodePopupView?.let {
                                val dimensionPixelSize = it.resources.getDimensionPixelSize(R.dimen.dp_100)
                                it.layoutParams.height = (dimensionPixelSize * 6.68).toInt()
                            }
                        }
                    }
                }
            }
            // Runs on every call, not only after inflation, so a repeated call refreshes the
            // bitmap and layout.
            kt.mExposureBarParent?.visibility = View.VISIBLE
            kt.updateExposureBarRotation()
            kt.qrcodePopupView?.setQrBitmap(bitmap)
            // Stage 1: title, QR image, scan tip and LAN tips shown; the rest hidden.
            kt.qrcodePopupView?.showScanStage()
            kt.hideFocusView()
            // Blocks the bottom bar, pattern view and status layout while the popup is up.
            // restoreCameraControls reverses this.
            kt.mBottomView.setClickable(false)
            kt.mCameraPatternView.setBanTouching(true)
            kt.mStatusLayout.setIsAllowClick(false)
            kt.updateFocusMode()
        }

        @JvmStatic
        fun resetBleTracking() {
            val ble = BleScannerHolder.instance
            // Nothing is sent when no device is connected. Pending TRACK messages on the
            // connecting device are removed before the frame is sent as NORMAL.
            if (ble.isConnected) {
                ble.connectingDevice?.removeMessages(BleMessage.Type.TRACK)
                ble.sendBleMessage(FrameBuilder.buildFrameCode100(0), BleMessage.Type.NORMAL, null)
            }
        }

        // Copies the zoom infos with the lower zoom bound clamped to at least 1x.
        @JvmStatic
        fun copyZoomInfos(list: List<CameraZoomInfo>): ArrayList<CameraZoomInfo> =
            list.mapTo(ArrayList(list.size)) { info ->
                CameraZoomInfo(
                    info.cameraId,
                    info.lensFacing,
                    info.equivalentFocalLength,
                    Range(Math.max(1.0f, info.zoomRange.lower.toFloat()), info.zoomRange.upper),
                )
            }

        @JvmStatic
        fun startCaptureCountdown(kt: CameraActivityKt) {
            val duration = 3000L
            a4_2.L("CameraActivityKt", "startCaptureCountdownTimer: duration = $duration")
            kt.captureCounter?.startPattern(kt.patternType, duration)
        }

        /**
         * In milliseconds, used by postDelayed.
         */
        private const val CALL_DELAY = 60

        /**
         * In milliseconds before the mode tip task runs.
         */
        private const val MODE_TIP_WAITING_TIME = 1800

        private const val FULL_ALPHA = 1.0f
    }

     lateinit var rootLayout: RelativeLayout

    var exampleVideoLayout: ExampleVideoProLayout? = null

    var lastSwitchToMode = 0

    var resolutionFpsView: ResolutionFpsView? = null

    var modePopup: ModePopup? = null

    var bitrateLevel: Int = 0

    var resolutionSpeedView: ResolutionFpsView? = null

    var guideFragment: BeginnerGuideFragment? = null

    var effectManager: EffectManager? = null


    private val cameraHandler: CameraHandler?
        get() = handler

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

    /** The callers' name for mDialogContainer, the dialog frame onCreate finds. */
    val bottomGuideContainer: FrameLayout? get() = dialogFrame


    var alertDialog: AlertDialog? = null

    var overlayController: OverlayController? = null

    var focusView: HFocusView? = null

    lateinit var leftPanelView: View

    var mergerSession: MergerSession? = null

    var focusDistance = 0.0f

    var cameraBottomView: CameraBottomView? = null

    lateinit var aiCanvasView: AICanvasView


    /**
     * 拍照/视频提示框
     */
    var tipView: CameraTipView? = null

    val momentView: CameraMomentView get() = mCameraMomentView

    var manualView: CameraManualView? = null

    var mStepCounterView: StepCounterView? = null

    var cameraModule: CameraModule? = null

    var modeTipTask: CameraActivityTimerTask? = null

    var settingsView: VelronorSettingsView? = null


    private var gimbalSession: CameraActivityTimerTask? = null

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


    private var overlayView: View? = null

    var closeButton: ImageView? = null

    var gridLineLayout: GridLineLayout? = null

    var focusRingView: View? = null

    var isLocked = false

    var cameraStatusView: PanoramaTypePopup? = null

    var overlay: ImageView? = null

    val cameraParametersView: CameraParametersView get() = parametersView


    var lastActionTime: Long = 0

    lateinit var mObjectSelectAnimationView: ObjectSelectAnimationView

    var mObjectSelectAnimator: ObjectAnimator? = null

    val patternView: CameraPatternView? get() = mCameraPatternView

    var recognitionLayout: RecognitionLayout? = null

    lateinit var rightPanelView: View

    /** The share controls view of remote access, under the name DisableControlsAction reads. */
    val bottomLayout: RelativeLayout get() = shareControllingView

    var faceAdjustmentView: AiFaceAdjustmentView? = null

    /**
     * While true, every incoming BLE frame is discarded.
     */
    var isPaused = false

    lateinit var circleZoomView: CircleZoomView

    var zoomLayout: RelativeLayout? = null

    var cameraPresenter: TrackTimerTask? = null

    var socketMessage: SocketMessage? = null

    var maskView: View? = null

    private var overlayLayout: FrameLayout? = null

    var mAiControlsHelper: SocketClient? = null


    lateinit var zoomValueView: ZoomValueView

    var topLayout: RelativeLayout? = null

    var webRtcManager: WebRtcManager? = null

    var manualView2: CameraManualView2? = null

    var isConnected = false

    var isCameraReady: Boolean = false


    var cameraSettingsView: CountDownPopup? = null

    var mExposureBarParent: FrameLayout? = null

    var qrcodePopupView: QrcodePopupView? = null

    var buttonStartConnect: ImageView? = null

    var layoutExposureBar: FrameLayout? = null

    var aIMagicCloneHintText: TextView? = null

    var modeLayout: RelativeLayout? = null

    lateinit var countdownText: TextView

    var tipLayout: LinearLayout? = null

    var lastSwitchTime: Long = 0

    var yuvConverter: YuvConverter? = null

    private lateinit var loadingProgress: ProgressBar

    var isRecording = false

    /** Set when the camera reports its features (onCameraFeaturesAvailable); not the recording state. */
    var isFeaturesAvailable = false

    var buttonStartPhoto: ImageView? = null

    private var lastClickTime = 0L

    var autoHideTimer: Timer? = null

    var buttonStartPause: ImageView? = null

    var isMuted = false

    private var lensHelper: SpiritLevelListener? = null


    private var isFlashOn = false

    private var startX = 0F


    var isTimerStarted = false

    private var startY = 0F

    var gestureSelectionPopup: GestureSelectionPopupView? = null

    var isAnimating = false

    var isHighSpeedMode: Boolean = false

    var gestureSelectionContainer: FrameLayout? = null

    var resultVideo: ResultVideo? = null

    var mLastClickTime = 0L


    var audioManager: AudioManager? = null



    private var autoHideTimer2: Timer? = null

    var solneNixTemplate: SolneNixStyleTemplate? = null

    var mSecondaryController: CameraActivityTimerTask? = null

    var solneNixShotGroup: SolneNixStyleShotGroup? = null

    var recordTimer: Timer? = null

    var recordLayout: RelativeLayout? = null

    private var mSolneNixController: ExportViewModel? = null

    var isAIMagicClone = false

    var isCameraReady2: Boolean = false

    var solneNixTutorialView: SolneNixStyleTutorialView? = null

    var dataQueue: DataQueue? = null

    var isMoveToFront = false

    var isFocused = false

    lateinit var mSurfaceContainer: SurfaceContainer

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


    private val lock = Object()

    val previewRect = RectF()

    var durationLimit = 15000

    var hasCameraReady = true

    val lock1 = Any()

    var recordStatus: RecordStatus = RecordStatus.PREPARE

    val cameraConfigHolder = CameraConfig()

    var orientationType: OrientationType = OrientationType.LANDSCAPE


    val animatorSet: AnimatorSet = AnimatorSet()

    var mCurrentIndex = 0

    var deviceList: MutableList<Any?> = ArrayList()

    val gestureOpenKey = "GESTURE_OPEN"

    val eventQueue = DataQueue(10, false)

    val bluetoothStatusKey = "BLUE_TOOTH_STATUS"

    /**
     * Each of these is built on the first access to its value, not when the activity is
     * constructed. Kotlin's default lazy mode is synchronized, so the initializer runs once even
     * if it is first touched from several threads.
     */
    val dialogLazy: Lazy<Any?> = lazy(CameraComponentFactory(0, this))

    val loadingLazy: Lazy<Any?> = lazy(CameraComponentFactory(1, this))

    val permissionLazy: Lazy<Any?> = lazy(CameraComponentFactory(2, this))

     /**
      * Compared with each UltraWideEvent, so zoom info is rebuilt only on a change.
      */
     var isUltraWideSupported = false

    val soundLazy: Lazy<Any?> = lazy(CameraComponentFactory(3, this))

    val vibratorLazy: Lazy<Any?> = lazy(CameraComponentFactory(4, this))

    val sensorLazy: Lazy<Any?> = lazy(CameraComponentFactory(5, this))

    val bleLazy: Lazy<Any?> = lazy(CameraComponentFactory(6, this))

    val guideLazy: Lazy<Any?> = lazy(CameraComponentFactory(7, this))

    val settingsLazy: Lazy<Any?> = lazy(CameraComponentFactory(8, this))

    val previewLazy: Lazy<Any?> = lazy(CameraComponentFactory(9, this))

    val sharedLazy: Lazy<Any?> = lazy(l0_2(14))

    var currentSettingMode = 2

    /**
     * Property initializers and init blocks run in declaration order, so every object handed
     * `this` here is built while later fields are still unset and every view field is still null.
     */
    val handler = CameraHandler(this)

    var gestureFaceObjectType: GestureFaceObjectType = GestureFaceObjectType.NORMAL

    val gestureSelectionListener = GestureSelectionHandler(this)

    var recordFinishCallback: RecordFinishCallback? = null

    var counter = 0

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

    /**
     * Starts in PLAYBACK, so the first switch to any other type counts as a change.
     */
    @set:JvmName("setPatternTypeValue")
    var patternType = PatternType.PLAYBACK

     lateinit var cameraCallback: CameraActivityController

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
     * SolneNixStyleSelActivity launched by item 17 come back through CameraCallbackHandler.
     */
    val mainHandler: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraCallbackHandler(0, this))


    // 运行在主线程的消息分发
    val coreAsync: DispatchHandler = DispatchHandler(this, Looper.getMainLooper(), 13)


    var exampleVideoProLayout: ExampleVideoProLayout? = null

    var rotationDegrees = 0

    var methodGuideFragment: CameraMethodGuideFragment? = null

    /** The merge playback shown after a segmented moment (the same fragment as mergerPlaybackFragment). */
    var mPresenter: MergerPlaybackFragment?
        get() = mergerPlaybackFragment
        set(value) {
            mergerPlaybackFragment = value
        }

    var cancelDialogFragment: CancelDialogFragment? = null

    var focusController: PreviewImageDialog? = null

    var isGestureHandling = false

    lateinit var mBottomView: CameraBottomView

    var cameraManualView: CameraManualView? = null

    var captureCounter: PatternController? = null

    var socketClient: SocketClient? = null

    var patternController: PatternController? = null

    var focusImage: ImageView? = null

    var guideView: View? = null

    lateinit var mStatusLayout: StatusLayout

    var flashImage: ImageView? = null

    var focusAnimator: ObjectAnimator? = null

    lateinit var mCameraPatternView: CameraPatternView


    private var aiFaceAdjustmentView: AiFaceAdjustmentView? = null

    lateinit var mCameraPresenter: CameraPresenter

    lateinit var callbackDispatcher: CallbackDispatcher

    var assetHttpServer: AssetHttpServer? = null

    var gestureLayout: RelativeLayout? = null

    var gestureIcon: ImageView? = null

    var gestureText: TextView? = null

    var gestureTipLayout: LinearLayout? = null

    var trackTimer: Timer? = null

    var gestureCloseIcon: ImageView? = null

    var orientationListener: CameraOrientationListener? = null

    var flashModePopup: FlashModePopup? = null

    var touchX = 0f

    var touchY = 0f

    var gestureSelectionPopupView: GestureSelectionPopupView? = null

    var playbackFragment: PlaybackFragment? = null

    var lastOrientation = -1

    /** Asset played when a smart-Hitchcock recording starts. */
    val soundAssetName = "beep/camera_shutter_record_start.wav"

    /** Layout rotation last reported to the remote viewer (0 = landscape, 90, 180, 270). */
    var previousZoomLevel = 0

    var isFirstResume = false

    /**
     * One work state object shared by reference with the left view, the presenter and the track
     * controller, so a change made through any of them is seen by all.
     */
    val cameraConfig = CameraActivityWorkState()


    /**
     * Created on first use. In the code here, only setBeautyEnabled(false) reaches it.
     */
    private val filterManager: FilterManager by lazy { dialogLazy.value as FilterManager }

    val bleListener = BleMessageListener(this)


    override fun getZoomLevel(): Int = mBottomView.getScrollBarWidth()

    var zoomDistance = 0.0


    /**
     * Launched on the main dispatcher, so the caller's thread does not matter for UI work.
     */
    override fun onRemoteControl(command: Int, value: Int, extra: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Arguments are reordered: extra is passed before value.
            applyRemoteControl(command, extra, value)
        }
    }


    fun showSolneNixTutorial() {
        cameraConfig.tutorialShown = true
        solneNixTutorialView?.visibility = View.VISIBLE
        // The pattern is forced to VIDEO before updateUiForPattern, so the UI is built for the new
        // pattern.
        applyPattern(PatternType.VIDEO)
        updateUiForPattern()
    }


    fun saveDeviceStatus() {
        // Fails early when the status layout is not yet initialized.
        mStatusLayout
        val ble = BleScannerHolder.instance
        // Nothing is stored while disconnected. The status layout refreshes between the two
        // writes.
        if (ble.isConnected) {
            val deviceState = ble.protocolState
            PreferencesUtils.putIntPref(this, deviceState.workMode.toInt(), "WORK_MODE")
            mStatusLayout.refreshStatus()
            PreferencesUtils.putIntPref(this, deviceState.followMode.toInt(), "STEADY_STYLE")
        }
    }


    fun setBeautyEnabled(enabled: Boolean) {
        cameraConfig.beautyEnabled = enabled
        // Called whether the flag is set or cleared.
        notifyAudioState(true)
        val panel = getZoomHelper()
        // Enabling only sets the flag. Disabling clears the filter and beauty selections and
        // resets the filter view, then applies a null filter.
        if (!enabled) {
            panel.filterSelector.select(null, 0)
            val filterView = panel.beautyFilterView
            filterView.setEnableFilter(false)
            filterView.resetFilter()
        }
        if (!enabled) {
            filterManager.applyFilter(null, 50)
        }
    }


    fun clearAiCanvas() {
        val config = cameraConfig
        // Skipped while recording or capturing, so any overlays drawn then stay visible.
        if (!config.recording && !config.capturing) {
            val view = aiCanvasView
            synchronized(view) {
                // Removes only the callbacks and messages posted with the view as token.
                view.drawHandler.removeCallbacksAndMessages(view)
                view.isShowing = false
                view.clearFaces()
                view.clearTargets()
                view.clearSelection()
                // postInvalidate also works when this runs off the UI thread.
                view.postInvalidate()
            }
        }
    }


    fun showAiCanvas() {
        val view = aiCanvasView
        view.isShowing = true
        view.visibility = View.VISIBLE
        view.postInvalidate()
    }

    fun resetPreviewRect() {
        synchronized(mLock) {
            mPreviewRect.setEmpty()
        }
    }

    fun fadePreviewOcclusion() {
        val image = previewOcclusionImage
        image.animate().cancel()
        image.animate().alpha(0f).setDuration(300L).withEndAction {
            image.visibility = View.INVISIBLE
            image.alpha = 1f
        }.start()
    }

    fun updateFocusDistanceProgress(value: Float) {
        FocusProgressUpdateLambda(this, value).invoke()
    }

    override fun getPreviewContainer(): ViewGroup = mSurfaceContainer


    fun restartObjectRecognition() {
        // Task 6 runs 300 ms after closing. This throws if cameraHandler is still null.
        closeObjectRecognition()
        cameraHandler!!.postDelayed(CameraActivityTask(6, this), 300L)
    }

    var trackTimerTask: TrackTimerTask? = null

    var stepCounterView: StepCounterView? = null

    private var countdownController: camerastate.CameraStateHolder? = null


    /**
     * 曝光、对焦手动调节布局
     */
    lateinit var cameraManualView2: CameraManualView2

    var timer: Timer? = null

    /** The callers' name for gestureSelectionContainer, the gesture choice's frame. */
    val qrcodeContainer: FrameLayout? get() = gestureSelectionContainer

    var solneNixStyleTemplate: SolneNixStyleTemplate? = null

    var isTracking = false

    var mIsCurrentStreamSupportUltraWide = false

    var zoomRatioList: List<CameraZoomInfo> = emptyList()

    @get:JvmName("zoomHelperPanel")
    val zoomHelper: BeautyPanelController get() = getZoomHelper()

    /** The current pattern, under the name the recording and BLE paths read it by. */
    var mPatternType: PatternType
        get() = patternType
        set(value) { patternType = value }


    /**
     * Rebuilds the zoom lists for the current pattern. Every branch except the empty case pushes a
     * list to both zoom views, so call it again after a pattern or lens change.
     */
    fun initZoomInfo() {
        zoomRatioList = mCameraPresenter.getZoomInfos()
        a4_2.n("CameraActivityKt", "initZoomInfo: E zoomRatioList = $zoomRatioList")
        // With no zoom infos both zoom views are disabled and keep whatever list they had before.
        if (zoomRatioList.isEmpty()) {
            zoomValueView.isEnabled = false
            circleZoomView.isEnabled = false
        } else {
            zoomValueView.isEnabled = true
            circleZoomView.isEnabled = true
            val patternType = mPatternType
            a4_2.n("CameraActivityKt", "initZoomInfo: mPatternType = $patternType, mIsCurrentStreamSupportUltraWide = $mIsCurrentStreamSupportUltraWide")
            // Outside picture and panorama, a stream without ultra-wide support works on a copy of
            // the presenter's list rather than the list it returned.
            if (!mIsCurrentStreamSupportUltraWide && patternType != PatternType.PICTURE && patternType != PatternType.PANORAMA) {
                zoomRatioList = copyZoomInfos(zoomRatioList)
            }
            // Slow motion is checked before isNormalPattern(), so it never reaches the
            // normal-pattern branch below.
            if (patternType == PatternType.SLOW_MOTION) {
                zoomRatioList = copyZoomInfos(zoomRatioList)
                val supportList = zoomRatioList.filter {
                    mCameraPresenter.isLensSupported(it.lensFacing)
                }
                // The value view gets every supported lens, but the circle view gets only the
                // active lens. For example, with back and front both supported and back active,
                // the circle view shows back entries only.
                val filteredList = supportList.filter {
                    it.lensFacing == mCameraPresenter.currentLensFacing
                }
                zoomValueView.updateCameraZoomInfo(supportList)
                circleZoomView.updateCameraZoomInfo(filteredList)
                // Here the zoom ranges are sent whether or not the camera is ready, unlike the
                // normal-pattern branch.
                sendWebRtcOperation(116, buildZoomRanges())
            } else if (patternType.isNormalPattern()) {
                val noLogicalCamera = cameraConfig.flashSupported &&
                    mCameraPresenter.cameraFeature?.isLogicalCamera != true
                // In this case only entries whose cameraId matches the active lens id are shown,
                // instead of the full list.
                if (noLogicalCamera) {
                    val lensFacing = mCameraPresenter.currentLensFacing
                    val infoList = zoomRatioList.filter { it.cameraId == lensFacing.idStr }
                    circleZoomView.updateCameraZoomInfo(infoList)
                    zoomValueView.updateCameraZoomInfo(infoList)
                } else {
                    circleZoomView.updateCameraZoomInfo(zoomRatioList)
                    zoomValueView.updateCameraZoomInfo(zoomRatioList)
                }
                if (isCameraReady && (patternType == PatternType.PICTURE 
                        || patternType == PatternType.VIDEO || patternType == PatternType.SLOW_MOTION)) {
                    sendWebRtcOperation(116, buildZoomRanges())
                }
            } else if (patternType == PatternType.PANORAMA) {
                val infoList = zoomRatioList
                // A zoom ratio above 1x restarts the preview before the new list is applied.
                if (zoomValueView.currentZoomRatio > 1f) {
                    mCameraPresenter.cameraControl?.startPreview()
                }
                circleZoomView.updateCameraZoomInfo(infoList)
                zoomValueView.updateCameraZoomInfo(infoList)
            } else {
                // Patterns not handled above show back-camera entries only.
                var infoList = zoomRatioList.filter { it.cameraId == LensFacing.BACK.idStr }
                if (patternType == PatternType.MOMENT_HITCHCOCK || patternType == PatternType.MOMENT_SMART_HITCHCOCK
                    || patternType == PatternType.MOMENT_CONTROL_RAIN) {
                    infoList = copyZoomInfos(infoList)
                }
                circleZoomView.updateCameraZoomInfo(infoList)
                zoomValueView.updateCameraZoomInfo(infoList)
            }
        }
        a4_2.n("CameraActivityKt", "initZoomInfo: X")
    }


    fun setAlbumImagePath(imagePath: String) {
        mBottomView.setAlbumImagePath(imagePath)
    }


    /**
     * Cancels every gesture and auto-hide timer and clears the lock and touch start point. Calling
     * it again is harmless because each field is null-checked and then nulled.
     */
    fun stopTimers() {
        isLocked = false
        timer?.cancel()
        timer = null
        gimbalSession?.cancel()
        gimbalSession = null
        autoHideTimer?.cancel()
        autoHideTimer = null
        mSecondaryController?.cancel()
        mSecondaryController = null
        TouchTracker.reset()
        startX = 0f
        startY = 0f
    }


    fun hideTutorial() {
        cameraConfig.mirrored = false
        solneNixTutorialView?.visibility = View.GONE
        resetBottomProgress()
    }


    fun isCaptureAvailable(): Boolean {
        // Fixed timelapse is always allowed. Any other track mode needs a connected BLE device and
        // the timelapse view must report that tracking is available.
        return if (cameraConfig.timelapseParams.trackMode != TimelapseTrackMode.FIXED) {
            if (!BleScannerHolder.isConnected()) {
                Log.w("CameraActivityKt", "onClickBtnCapture: only support fixed timelapse because device disconnected!")
                false
            } else {
                timelapseView.isTrackAvailable
            }
        } else true
    }


    fun setFaceDetect(isOpen: Boolean) {
        synchronized(Logger2::class.java) {}
        cameraConfig.recording = isOpen
        recognitionLayout?.setFaceDetect(isOpen)
        mCameraPresenter.setFaceDetect(isOpen)
    }


    @Synchronized
    fun stopCountDown() {
        countdownController?.apply {
            // Message 800 is removed and then sent again, so exactly one is queued. This happens
            // only when a countdown timer was actually running.
            timer?.let {
                it.cancel()
                timer = null
                handler.apply {
                    removeMessages(800)
                    sendEmptyMessage(800)
                }
            }
            // The running flag is cleared and the controller dropped even when no timer was set.
            isRunning = false
        }
        countdownController = null
    }


    fun focusAt(x: Float, y: Float) {
        val presenter = mCameraPresenter
        // pointBuffer is shared and mapPoints rewrites it in place, so the write, the mapping and
        // the read must all happen under cameraLock.
        synchronized(presenter.cameraLock) {
            val control = presenter.cameraControl
            if (control != null) {
                val point = presenter.pointBuffer
                point[0] = x
                point[1] = y
                presenter.previewMatrix.mapPoints(point)
                val mapped = presenter.pointBuffer
                // The point is normalized by the preview size. For example, a mapped x of 540 on a
                // 1080-wide preview gives 0.5.
                control.setMeteringPoint(mapped[0] / presenter.previewWidth, mapped[1] / presenter.previewHeight)
            }
        }
    }


    val isManualViewVisible: Boolean
        get() = cameraManualView2.visibility == View.VISIBLE


    fun setBottomViewEnabled(enabled: Boolean) {
        cameraConfig.saving = enabled
        mCameraPresenter.setBottomViewEnabled(enabled)
    }


    fun releaseResources() {
        isCameraReady = false
        // The timer is cancelled on the main thread, and releaseResource runs off the main thread
        // on IO, so it may still be running when this method returns.
        lifecycleScope.launch(Dispatchers.Main) {
            isLocked = false
            autoHideTimer?.cancel()
            autoHideTimer = null
        }
        isHighSpeedMode = false
        updateFocusMode()
        mCameraPresenter.captureConfig.captureEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            releaseResource()
        }
        yuvConverter = null
        // This throws if handler was never set. It drops any pending 3078 message.
        handler!!.removeMessages(3078)
    }


    fun focusOnPoint(x: Float, y: Float) {
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "focusArea: $x, $y")
        synchronized(presenter.cameraLock) {
            val control = presenter.cameraControl
            if (control != null) {
                val point = presenter.pointBuffer
                point[0] = x
                point[1] = y
                presenter.previewMatrix.mapPoints(point)
                val mapped = presenter.pointBuffer
                val mappedX = mapped[0]
                val normalizedX = mappedX / presenter.previewWidth
                val mappedY = mapped[1]
                val normalizedY = mappedY / presenter.previewHeight
                a4_2.n("CameraPresenterImpl", "focusArea: $mappedX, $mappedY <-> ($normalizedX, $normalizedY)")
                control.focusArea(normalizedX, normalizedY)
            }
        }
    }


    /**
     * 防抖判断
     */
    fun isWithinDebounce(): Boolean {
        // Returns true for 1000 ms after lastClickTime. For example, a last click at 5000 and now
        // at 5800 gives true. elapsedRealtime is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime() - lastClickTime < 1000L
    }


    fun setHitchcockVisibility(visibility: Int) {
        // This throws if hitchcockView is null.
        hitchcockView!!.visibility = visibility
    }


    fun hideIntelligenceZoom() {
        intelligenceZoomView!!.updateShutterIcon(false)
        focus()
        intelligenceZoomView!!.visibility = View.GONE
    }


    fun setObjectTrackEnabled(enabled: Boolean) {
        synchronized(Logger2::class.java) {}
        cameraConfig.capturing = enabled
        recognitionLayout?.setObjectTrack(enabled)
        mCameraPresenter.setObjectTrack(enabled)
    }


    @Synchronized
    fun stopTimerTask() {
        a4_2.L("CameraActivityKt", "stopTimerTask: ")
        // This does nothing unless a track timer exists.
        if (trackTimer != null) {
            isTracking = false
            // Each cancel step is wrapped separately, so a failure in the task still lets the
            // timer be cancelled, and the BLE track message is still cancelled afterwards.
            runCatching {
                trackTimerTask?.let {
                    it.cancel()
                    // The cancelled task is marked as fully progressed, at 100.
                    it.progress = 100
                    trackTimerTask = null
                }
            }
            runCatching {
                trackTimer!!.cancel()
                // purge drops cancelled tasks from the timer's queue.
                trackTimer!!.purge()
                trackTimer = null
            }
            BleScannerHolder.instance.connectedDevice?.removeMessages(BleMessage.Type.TRACK)
            resetPreviewRect()
        }
    }


    fun getCameraMode(type: PatternType): CameraMode {
        // Keyed by the PatternType ordinal
        return when (type.ordinal) {
            // Ordinals 8 to 14 and any ordinal above 15 fall through to MOMENT_VIDEO. Reordering
            // PatternType changes this mapping silently.
            0, 5 -> CameraMode.PHOTO
            1, 2, 3 -> CameraMode.TIME_LAPSE
            15 -> CameraMode.MOMENT_TIME_LAPSE
            // Slow motion picks its camera mode from the grid setting.
            4 -> if (cameraConfig.gridEnabled) CameraMode.SLOW_MOTION_NEW else CameraMode.SLOW_MOTION
            7 -> CameraMode.MOMENT_PHOTO
            6 -> CameraMode.VIDEO
            else -> CameraMode.MOMENT_VIDEO
        }
    }


    fun isPreviewShown(): Boolean {
        val layout = qrcodeContainer
        // Returns false when the container has not been created.
        return layout != null && layout.visibility == View.VISIBLE
    }


    fun setPersonDetectionEnabled(enabled: Boolean) {
        cameraConfig.encoding = enabled
        // Person detection turns face and object recognition off first, so only one recognizer is
        // active.
        if (enabled) {
            closeFaceRecognition()
            closeObjectRecognition()
        }
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "setPersonDetection: E isOpen = $enabled")
        val helper = presenter.visionHelper
        if (enabled) {
            // The listener is attached or cleared before setOpenPerson toggles detection, and
            // refreshDetectState runs after both.
            helper.setOnPersonDetectListener(presenter)
        } else {
            helper.setOnPersonDetectListener(null)
        }
        helper.setOpenPerson(enabled)
        presenter.refreshDetectState()
        a4_2.n("CameraPresenterImpl", "setPersonDetection: X")
        startDrawAIRect()
    }


    lateinit var mResolutionFpsView: ResolutionFpsView

    lateinit var mResolutionSpeedView: ResolutionFpsView

    var bleDeviceDialog: CancelDialogFragment? = null

    var focusTargetView: PreviewImageDialog? = null

    var hasWaitingOperation = false

    var bleSearchingDialog: BleSearchDialog? = null

    var choiceDialog: AlertDialog? = null

    var gestureManager: BottomOverlayController? = null

    var currentBottomViewProgress = 0f

    val mHandler: CameraHandler? get() = handler

    var cameraSettingsPopup: VelronorSettingsView? = null

    var mTipViewTask: CameraActivityTimerTask? = null

    val mTvCountdown: TextView get() = countdownText

    var zoomTaskRunner: CameraController? = null

    var editorHelper: LandscapeDialog? = null

    /** The self-timer popup (kept in cameraSettingsView): isOverlayShowing reads it by this name. */
    val exposureBarController: CountDownPopup? get() = cameraSettingsView

    var hintText: TextView? = null

    val mShareControllingView: RelativeLayout get() = shareControllingView

     var zoomController: FlashModePopup? = null

    lateinit var playShutterToneUseCase: MediaSourceProvider //播放camera声音

    lateinit var lazyGalleryAdapter: Lazy<*>

    val lazyCameraView: Lazy<MethodBarController> = lazy { soundLazy.value as MethodBarController }

    val isInCall: Lazy<FocusState> = lazy { vibratorLazy.value as FocusState }

    val lazyTimelapseView: Lazy<TimelapseViewController> = lazy { sensorLazy.value as TimelapseViewController }

    lateinit var lazyStatusView: Lazy<*>

    lateinit var cameraLazy: Lazy<*>

    lateinit var isProcessing: Lazy<*>

    val lazyPresenter: Lazy<BooleanPreferences> = lazy { BooleanPreferences(this) }


    val lazyCounter: Lazy<Timer> = lazy { Timer() }

    var mGestureFaceObjectType: GestureFaceObjectType? = null


    @JvmField
    var bleDevices: List<BleBaseDevice>? = null

    lateinit var analytics: Analytics


    fun stopCapture() {
        Objects.toString(this.patternType)
        this.zoomTaskRunner?.stop()
    }


    override fun onRecordStopped() {
        val bar = timeShowBar!!
        if (bar.timer != null) {
            bar.running = false
            // The task and timer are cancelled, the queue is purged, and the timer is nulled so
            // the null check skips this block on a repeat call. The shown time goes back to the start
            // for the next recording.
            bar.updateTask.cancel()
            bar.timer!!.cancel()
            bar.timer!!.purge()
            bar.timer = null
            bar.lastShowTime = bar.initialTime
        }
        // Removing pending 3011 messages first leaves at most one queued, 10 ms out, however often
        // recording stops.
        this.mHandler!!.removeMessages(3011)
        this.mHandler!!.sendEmptyMessageDelayed(3011, 10L)
    }


    fun getLastPatternType(): PatternType {
        val preferences = getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
        val value = preferences.getString(
                "KEY_LAST_PATTERN_TYPE",
                PatternType.VIDEO.toString()
        )
        // A missing key falls back to VIDEO. A stored string that is not an enum constant name
        // makes valueOf throw IllegalArgumentException.
        val patternType = PatternType.valueOf(value!!)
        a4_2.n("CameraActivityKt", "getLastPatternType: $patternType")
        return patternType
    }


    fun isOverlayShowing(): Boolean {
        if (isSettingsVisible || getZoomHelper().beautyFaceView.isVisible || isPreviewShown()
                || focusDistanceProgressBarParent.isVisible || getZoomHelper().filterLayout.isVisible
                || zoomController?.isShowing == true
                || cameraStatusView?.isShowing == true || exposureBarController?.isShowing == true
                || circleZoomView.isVisible || cameraManualView2.isVisible || isResolutionFpsVisible
                || isResolutionSpeedVisible) {
            return true
        }
        return false
    }


    fun setRecordingInterrupt(interrupt: Boolean) {
        DebugLogger.log("setRecordingInterrupt: ", "CameraActivityKt", interrupt)
        // An interrupt is recorded in isMuted.
        isMuted = interrupt
    }


    fun switchPanoramaMode(panoramaType: PanoramaType) {
        cameraConfig.panoramaType = panoramaType
        updatePanoramaMode()
        // In PLAYBACK the config and view change, but the presenter's camera mode is left alone.
        if (this.patternType != PatternType.PLAYBACK) {
            a4_2.n("CameraActivityKt", "switchPanoramaMode: panoramaType = $panoramaType")
            mCameraPresenter.setMode(getCameraMode(this.patternType))
        }
        if (panoramaType == PanoramaType.MAGIC_CLONE) {
            showBilocationView()
        } else {
            hideBilocationView()
        }
        showModeTip(PatternType.PANORAMA)
        showStatusLayout()
    }


    fun isOverlayLayoutVisible(): Boolean {
        return mExposureBarParent?.isVisible == true
    }


    fun setRecordingState(recording: Boolean) {
        DebugLogger.log("setRecordingState: ", "CameraActivityKt", recording)
        // The config flag is set at once on the calling thread. The view updates run later on the
        // main dispatcher.
        cameraConfig.isVideoForegroundOnSwitch = recording
        RecordState.getInstance().isRecording = recording
        CoroutineScope(Dispatchers.Main).launch {
            try {
                mBottomView.setRecordingShutter(recording)
                // Manual controls are off only while recording without auto focus. Otherwise they
                // follow what the presenter supports.
                if (!needAutoFocus() && recording) {
                    cameraManualView2.setSupportManual(false)
                } else {
                    cameraManualView2.setSupportManual(mCameraPresenter.supportsManual())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 点击拍照的闪光效果
     */
    fun showShutterFlash() {
        // A flash already showing is not restarted. The 3042 message is timed to the end of the
        // 500 ms fade.
        if (recordLayout?.isVisible == true) {
            return
        }
        recordLayout?.visibility = View.VISIBLE
        val alpha_anim = AlphaAnimation(1f, 0.1f)
        alpha_anim.setDuration(500L)
        recordLayout!!.startAnimation(alpha_anim)
        this.mHandler!!.sendEmptyMessageDelayed(3042, 500L)
    }


    fun onGalleryClick() {
        if (!RecordState.getInstance().isRecording && !isRecording) {
            openGallery()
            return
        }
        ColorPaintParams.getInstance().showToast(currentActivity, R.string.HH_Camera_Tips_RecordingTips, counter)
    }


    fun getCameraView(): MethodBarController {
        return this.lazyCameraView.value
    }


    val isResolutionSpeedVisible: Boolean
        get() = this.mResolutionSpeedView.isVisible


    fun setCurrentStepIndex(index: Int) {
        if (stepCounterView != null) {
            // The index is zero-based and the display is one-based, clamped to maxIndex. With max
            // 5, index 2 shows "3/5" and index 9 shows "5/5".
            stepCounterView!!.currentIndex = (index + 1)
            val currentIndex = stepCounterView!!.index
            val maxIndex = stepCounterView!!.maxIndex
            if (currentIndex > maxIndex) {
                stepCounterView!!.index = maxIndex
            }
            stepCounterView!!.setText("${stepCounterView!!.index}/$maxIndex")
        }
    }


    fun takePicture() {
        a4_2.n("CameraActivityKt", "takePicture: E CameraMode = ${mCameraPresenter.cameraMode}")
        // Operation 1025 is sent before the capture and 1026 after it. Both are sent only when
        // isCameraReady is true.
        if (isCameraReady) {
            sendWebRtcOperation(123, 1025)
        }
        showShutterFlash()
        // With no camera, the capture is skipped, but the flash and the shutter tone may still
        // run.
        mCameraPresenter.camera?.takePicture()
        a4_2.n("CameraActivityKt", "takePicture: mGestureFaceObjectType = " + this.mGestureFaceObjectType)
        if (isSupportShutterTone(this.patternType)) {
            this.playShutterToneUseCase.playShutterSound(0)
        }

        if (patternType == PatternType.PICTURE) {
            restoreRecordUi()
        }

        if (isCameraReady) {
            sendWebRtcOperation(123, 1026)
        }
        a4_2.n("CameraActivityKt", "takePicture: X")
    }


    fun getPanelView(): FocusState {
        return isInCall.value
    }


    val isResolutionFpsVisible: Boolean
        get() = this.mResolutionFpsView.isVisible


    fun setTssVideoProgress(progress: Float) {
        mBottomView.setTSSVideoProgress(progress)
    }


    fun notifyRecordStatus(isChecked: Boolean) {
        // Two flags map to four codes. Checked plus torch gives 20484, checked alone 20482, torch
        // alone 20483, neither 20481. notifyAudioState and notifyVideoState use the same table
        // with their own flag.
        val status = if (isChecked) if (cameraConfig.torchOn) 20484 else 20482 else if (cameraConfig.torchOn) 20483 else 20481
        getCameraView().setItemState(20, status)
    }


    val timelapseView: TimelapseViewController
        get() = this.lazyTimelapseView.value


    /**
     * 设置界面是否显示的判定
     *
     * @return
     */
    val isSettingsVisible: Boolean
        get() = cameraSettingsPopup?.visibility == View.VISIBLE


    /**
     * 隐藏倒计时
     */
    fun hideCountdown() {
        mTvCountdown.visibility = View.GONE
    }


    fun notifyAudioState(isChecked: Boolean) {
        val status = if (isChecked) if (cameraConfig.audioOn) 20484 else 20482 else if (cameraConfig.audioOn) 20483 else 20481
        getCameraView().setItemState(19, status)
    }


    fun isShareViewVisible(): Boolean = mShareControllingView.visibility == View.VISIBLE

    val mContext: Context
        get() = this


    fun setPanelEnabled(enabled: Boolean) {
        // Only a change in the value does anything; repeating the current value is a no-op.
        if (cameraConfig.previewFullscreen != enabled) {
            cameraConfig.previewFullscreen = enabled
            if (enabled) {
                hideFocusProgressBar()
            } else {
                showFocusUi()
            }
        }
    }


    fun notifyVideoState(isChecked: Boolean) {
        val status = if (isChecked) if (cameraConfig.saving) 20484 else 20482 else if (cameraConfig.saving) 20483 else 20481
        getPanelView().updateItemState(5, status)
    }


    fun getSensorHelper(): BooleanPreferences = lazyPresenter.value


    fun isRecordablePattern(): Boolean {
        // && binds tighter than ||, so the !isRecording check applies only to
        // MOMENT_SMART_HITCHCOCK. VIDEO, PICTURE, SLOW_MOTION and TIME_WARP count whether or not
        // recording is running.
        return patternType == PatternType.VIDEO
                || patternType == PatternType.PICTURE || patternType == PatternType.SLOW_MOTION
                || patternType == PatternType.TIME_WARP
                || patternType == PatternType.MOMENT_SMART_HITCHCOCK && !isRecording
    }


    fun showParametersPanel() {
        hideAllPanels()
        val beautyHelper = getZoomHelper()
        beautyHelper.beautyLayout.visibility = View.VISIBLE
        beautyHelper.hideFilterView(false)
        val panelView = beautyHelper.beautyFaceView
        panelView.visibility = View.VISIBLE
        panelView.clearAnimation()
        // An unlaid-out panel measures as 0 high, so it is measured with unspecified specs to get
        // a start offset for the slide-in.
        if (panelView.measuredHeight == 0) {
            panelView.measure(0, 0)
        }
        // The panel starts this far below its place and slides up to rest over 500 ms.
        val translation = (panelView.measuredHeight - panelView.translationX).toFloat()
        val animation = TranslateAnimation(0f, 0f, translation, 0f)
        animation.duration = 500
        panelView.startAnimation(animation)
        notifyRecordStatus(true)
        hideBottomView()
        hideCameraPattern()
        hideStatusLayout()
        hideZoomValue()
    }


    /**
     * 用户手势面板的触发按钮更新
     */
    fun updateBtnGestureState(isOpen: Boolean) {
        DebugLogger.log("updateBtnGestureState: isOpen = ", "CameraActivityKt", cameraConfig.gestureOpen)
        val status = if (isOpen) {
            if (cameraConfig.gestureOpen) 20484 else 20482
        } else {
            // Closing the gesture panel also brings back the parameters view.
            cameraParametersView.visibility = View.VISIBLE
            if (cameraConfig.gestureOpen) 20483 else 20481
        }
        getCameraView().setItemState(21, status)
    }


    /**
     * Messages of the screen's [CameraHandler]: the end of the shutter flash (3042), the recording
     * hint timeout (3077), a zoom ratio to show (3074), a saved file path (3012), clearing the
     * selection box (3032), a photo size (3036), hiding the focus distance bar (3069) and the
     * focus view (3076) after their timeouts, resetting the bottom progress after recording
     * (3011) and the capture parameters the camera reports (3073, a CameraSettings for the second
     * manual panel's auto-mode wheels). The moment controllers post through it too: a gimbal
     * frame to send (2000, bytes in obj), the countdown seconds (200) and its end (800) or cancel
     * (2800, the moment controllers' countdowns that tick with 200), the record time line (3010),
     * a toast (2500, string resource in obj) and the hitchcock shot's elapsed milliseconds for its
     * bar (3025, from CameraCallbackHandler2.setBarProgress). Other codes are not handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            2000 -> BleScannerHolder.instance.sendMessage(msg.obj as ByteArray)
            200 -> {
                mTvCountdown.text = msg.obj.toString()
                mTvCountdown.visibility = View.VISIBLE
            }
            800, 2800 -> hideCountdown()
            3010 -> timeShowBar?.updateTimeInfo(msg.obj as com.velronor.moudle.camera.bean.ShowTimeInfo)
            2500 -> showToast(msg.obj as Int)
            3042 -> recordLayout?.visibility = View.GONE
            3077 -> hintTextView?.visibility = View.GONE
            3074 -> {
                val ratio = msg.obj as Float
                zoomValueView.setZoomRatio(ratio)
                circleZoomView?.setCurrentZoomRatio(ratio)
            }
            3012 -> setAlbumImagePath(msg.obj as String)
            3032 -> clearAiCanvas()
            3036 -> mCameraPresenter.setPreviewScale(msg.obj as PreviewScale)
            3069 -> hideFocusProgressBar()
            3076 -> hideFocusView()
            3011 -> resetBottomProgress()
            3073 -> cameraManualView2.setAutoModeParameters(msg.obj as com.calvetec.camera2.camera.CameraSettings)
            3025 -> hitchcockView!!.setProgressBar(msg.obj as Int)
            else -> return false
        }
        return true
    }

    override fun setZoom2(zoomValue: Float) {
        // The handler message carries the same zoom value that is passed to the presenter.
        mHandler?.obtainMessage(3074, zoomValue)?.sendToTarget()
        mCameraPresenter.setZoom(zoomValue, false)
    }


    /**
     * 伸缩步进全范围拼接
     * @return
     */
    fun buildZoomRanges(): ArrayList<ZoomRangeBean> {
        val ranges = ArrayList<ZoomRangeBean>()
        for (marker in circleZoomView.scaleMarkerList) {
            val maxValue = marker.zoomLower
            val minValue = marker.zoomUpper
            // This is a break, not a skip: the first marker whose bounds are equal ends the scan,
            // and no later markers are added.
            if (maxValue == minValue) {
                break
            }
            // The field names are crossed: maxValue holds the marker's lower bound and minValue
            // its upper. Grid examples: 0.5→1.0 gives 5; 1→2 gives 10; 2→3.5 gives 2; 2→5 gives 3;
            // 1→15 gives 14, capped to 10; 1→1.5 truncates to 0.
            val tempGrid: Int = if (maxValue < 1) {
                ((minValue - maxValue) * 10).toInt()
            } else if (minValue-maxValue > 1 && minValue-maxValue < 2) {
                2
            } else if (minValue-maxValue == 1f) {
                10
            } else {
                (minValue-maxValue).toInt()
            }
            val grid = Math.min(10, tempGrid)

            val lenses = ZoomRangeBean()
            lenses.cameraId = marker.lensFacing.id
            lenses.gridCount = grid
            // The lower bound becomes minValue and the upper becomes maxValue, so the bean's names
            // read the right way round.
            lenses.minValue = maxValue
            lenses.maxValue = minValue
            ranges.add(lenses)
        }
        return ranges
    }


    /**
     * 判断当前模式是否播放快门声音
     */
    fun isSupportShutterTone(pattern: PatternType): Boolean {
        val audioManager = MicManager.instance.audioManager
        // Silent and vibrate ringer modes suppress the tone. A null AudioManager is treated like
        // normal mode and falls through to the config checks.
        if (audioManager != null && audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            a4_2.n("CameraActivityKt", "isSupportShutterTone: current system silent. return!")
            return false
        } else {
            return if (cameraConfig.levelEnabled) {
                // Outside PANORAMA, only normal patterns get a tone. PANORAMA gets one only when
                // isVideoForegroundOnSwitch is false, and setRecordingState sets that flag to the
                // recording state.
                pattern.isNormalPattern || (pattern == PatternType.PANORAMA && !cameraConfig.isVideoForegroundOnSwitch)
            } else {
                false
            }
        }
    }


    fun showOpenDialog() {
        try {
            // Any earlier dialog is dismissed before the field is replaced, so only one search
            // dialog stays open.
            bleSearchingDialog?.dismiss()
            bleSearchingDialog = BleSearchDialog(this)
            PreferencesUtils.putBooleanPref(this, "cameraActivityOpenDialog", true)
            val zoomWhenPressed = cameraConfig.exposureIndex
            val dialog = bleSearchingDialog
            dialog?.apply {
                setCanceledOnTouchOutside(false)
                callback = CameraSearchBleCallback(this@CameraActivityKt)
                activity = CameraActivityHolder(this@CameraActivityKt)
                show()
            }
            if (!bleDevices.isNullOrEmpty()) {
                BleScannerHolder.instance
                val target = Controller.getInstance().target
                val state = PhoneState.UNKNOWN
            }
        } catch (e: Exception) {
        }
        // The worker thread is outside the try, so it starts even if the dialog setup throws.
        Thread(CameraActivityTask(0, this)).start()
    }


    /**
     * 更新底部快门按钮状态
     */
    fun updateBottomView() {
        val type = PatternType.TIME_LAPSE
        if (patternType == type) {
            Objects.toString(cameraConfig.timelapseParams)
            // In TIME_LAPSE the recording shutter shows only while capture is available. PANORAMA
            // does the same based on whether BLE is enabled.
            if (isCaptureAvailable()) {
                mBottomView.setRecordingShutter(isRecording)
            } else {
                mBottomView.resetShutterIcon()
            }
        } else if (patternType == PatternType.PANORAMA) {
            mBottomView.updateViewState(patternType, isRecording)
            if (!BleScannerHolder.instance.protocolState.isEnabled) {
                mBottomView.resetShutterIcon()
            } else {
                mBottomView.setRecordingShutter(isRecording)
            }
        } else {
            mBottomView.updateViewState(patternType, isRecording)
        }
    }


    fun openGallery() {
        val intent = Intent()
        intent.setClass(currentActivity, GalleryActivity::class.java)
        // Every camera mode except PHOTO opens the gallery in video mode.
        intent.putExtra("KEY_GALLERY_VIDEO_MODE", mCameraPresenter.cameraMode !== CameraMode.PHOTO)
        intent.putExtra("KeyResponseShutterReturn", true)
        intent.putExtra("KeyRequestFullMedia", true)
        o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent)
    }


    /**
     * 非普通模式，或延时摄影、时空穿梭模式时返回true
     *
     * @return
     */
    fun isSpecialPattern(): Boolean {
        // True for any non-normal pattern, and also for TIME_LAPSE and TIME_WARP even though they
        // are normal.
        return !(patternType.isNormalPattern && patternType != PatternType.TIME_LAPSE
                && patternType != PatternType.TIME_WARP)
    }


    /**
     * 显示底部布局
     */
    fun showBottomView() {
        // The views are rotated before being shown, so the bar first appears in the current
        // orientation.
        mBottomView.rotateViews(currentBottomViewProgress.toInt())
        mBottomView.visibility = View.VISIBLE
    }


    /**
     * 是否支持手动参数调节
     * 通知组件或子组件更新状态
     */
    fun updateManualSupport() {
        // PANORAMA never supports manual adjustment, whatever the presenter reports.
        if (patternType == PatternType.PANORAMA) {
            cameraManualView2.setSupportManual(false)
            return
        }
        cameraManualView2.setSupportManual(mCameraPresenter.supportsManual())
    }

    var cameraController: BottomOverlayController? = BottomOverlayController(CameraActivityController(this))


    lateinit var mCameraLeftView: CameraLeftView


    var bottomViewProgress: Float = 0.0f


    lateinit var mCameraMomentView: CameraMomentView

    var cameraHelper: SegmentedMomentFragment? = null

    var gestureHelper: LandscapeDialog? = null


    var isCameraOpened = false

    var cameraSession: CameraSession? = CameraSession()


    var audioPermissionHandler: GestureHelper? = null


    private var cameraIcon: ImageView? = null


    var isRecordStarted = false


    lateinit var cameraModeTipParent: FrameLayout


    lateinit var cameraModeTipImage: ImageView


    lateinit var cameraModeTipText: TextView

    lateinit var focusDistanceProgressBarParent: LinearLayout


    var flashButton: ImageView? = null


    var bottomHidden = false

    private var bilocationController: CameraPopupWindow? = null


    lateinit var mMomentPlayView: MomentPlayView


    val workState: CameraActivityWorkState get() = cameraConfig


    lateinit var activityCallback: ActivityCallback


    /**
     * Does nothing until the preview is ready. Once measured, it only acts when the rotation does
     * not already match the orientation (0 for landscape, 270 otherwise), so repeated calls after
     * layout are cheap.
     */
    fun alignParametersView() {
        if (!mCameraPresenter.isPreviewReady()) {
            return
        }
        if (cameraParametersView.measuredWidth != 0 && cameraParametersView.measuredHeight != 0) {
            if (orientationType === OrientationType.LANDSCAPE) {
                if (cameraParametersView.rotation == 0f) {
                    return
                }
                cameraParametersView.rotation = 0f
                cameraParametersView.translationX = 0f
                cameraParametersView.translationY = 0f
            } else {
                if (cameraParametersView.rotation == 270f) {
                    return
                }
                val viewWidth: Int = cameraParametersView.measuredWidth
                val viewHeight: Int = cameraParametersView.measuredHeight
                // viewWidth / 2 is integer division done before the Float add. With x = 100 and
                // width 200, offsetX = 200; with y = 50 and height 80, offsetY = 90.
                val offsetX: Float = cameraParametersView.x + viewWidth / 2
                val offsetY: Float = cameraParametersView.y + viewHeight / 2
                val wWidth = resources.displayMetrics.widthPixels
                val wHalfHeight = (resources.displayMetrics.heightPixels / 2).toFloat()
                // Places the rotated view just left of zoomValueView. With zoomValueView.left =
                // 900, viewHeight = 80 and offsetX = 200, translationX = 620. With heightPixels =
                // 2000, translationY = 1000 - 90 = 910.
                val translationX = zoomValueView.left - viewHeight - offsetX
                // The rotation and both translations are written only when the computed X differs
                // from the current one.
                if (translationX != cameraParametersView.translationX) {
                    cameraParametersView.rotation = 270f
                    cameraParametersView.translationX = translationX
                    cameraParametersView.translationY = wHalfHeight - offsetY
                }
            }
        } else {
            // Not measured yet: try again shortly
            cameraParametersView.postDelayed({ alignParametersView() }, CALL_DELAY.toLong())
        }
    }


    fun moveFocusView(x: Int, y: Int) {
        if (focusView != null) {
            // Halving the size centers the box on (x, y). With width 120 and x = 500, translationX
            // = 440.
            val vw: Int = focusView!!.width shr 1
            val vh: Int = focusView!!.height shr 1
            val offsetX = x - vw
            val offsetY = y - vh
            focusView!!.translationX = offsetX.toFloat()
            focusView!!.translationY = offsetY.toFloat()
            // Alpha is reset only when it changed. postInvalidate may be called off the UI thread.
            if (focusView!!.alpha != FULL_ALPHA) {
                focusView!!.alpha = FULL_ALPHA
                focusView!!.postInvalidate()
            }
        }
    }


    fun showLeftView() {
        // The left view stays hidden while settings are visible.
        if (isSettingsVisible) {
            return
        }
        mCameraLeftView.visibility = View.VISIBLE
    }


    fun updateCountDownIcon() {
        var selected = 0
        selected = when (workState.countDownDuration) {
            // Recording takes priority over the popup being open, and the popup being open takes
            // priority over idle. The same order holds for every duration.
            CountDownDuration.SEC_3 -> if (workState.isRecording) 0x8009 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8008 else 0x8007
            CountDownDuration.SEC_5 -> if (workState.isRecording) 0x8012 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8011 else 0x8010
            CountDownDuration.SEC_10 -> if (workState.isRecording) 0x8015 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8014 else 0x8013
            else -> if (workState.isRecording) 0x8003 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8002 else 0x8001
        }
        getPanelView().updateItemState(8, selected)
    }


    fun onEmptyUpdate() {}

    fun refreshBatteryQuery() {
        val freeze: Boolean = workState.isBusy()
        // handler must be set before this is called, or the !! throws.
        handler!!.post(CameraActivityRunnable(this, freeze))
        Adapter.getInstance().applyRecordState(freeze)
        if (!workState.isCapturing) {
            hideObjectSelectAnimation()
        }
        // While busy, battery queries are switched off and the track timer is started. Otherwise
        // they are switched back on, the timer is stopped and the preview rect is reset.
        if (freeze) {
            // 不查询电量
            PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", false)
            startTrackTimerTask()
        } else {
            val isRecord: Boolean = workState.isBusy()
            PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", true)
            stopTimerTask()
            resetPreviewRect()
            if (isRecord) {
                sendTrackMessage()
            }
        }
    }


    fun restoreViews() {
        mCameraLeftView.reset()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        dismissPopupWindow()
        hideCameraModeTip()
        hideFocusProgressBar()
        dismissGuidePopup()
        hideCancelDialog()
        hideOverlay()
        solneNixTutorialView?.setVisibility(View.GONE)
        hideStatusLayout()
        hideTimelapseParams()
        // The Float is truncated, so 90.7f becomes index 90. The same value is also used as the
        // rotation in degrees. Both are written only when the index changes.
        val newIndex = bottomViewProgress.toInt()
        if (cameraManualView2.selectedIndex != newIndex) {
            cameraManualView2.selectedIndex = newIndex
            cameraManualView2.rotation = newIndex.toFloat()
        }
        cameraManualView2.visibility = View.VISIBLE
        // Always ends with the manual view visible and the video state notified as true.
        notifyVideoState(true)
    }


    fun updateFlashIcon(on: Boolean) {
        var status = 0
        status = if (mCameraPresenter.isFlashSupported()) {
            // Outside PICTURE, only OFF and LIGHT are shown as they are. ON, any other mode, and
            // null all display as OFF.
            val flash: FlashMode? = if (patternType === PatternType.PICTURE) {
                workState.flashMode
            } else {
                val flashMode = workState.flashMode
                if (flashMode !== FlashMode.OFF && flashMode !== FlashMode.LIGHT) {
                    FlashMode.OFF
                } else flashMode
            }
            // on selects the second set of codes. When flash is unsupported, one code is used
            // whatever on is.
            if (on) {
                when (flash) {
                    FlashMode.ON -> 0xA011
                    FlashMode.OFF -> 0xA008
                    FlashMode.LIGHT -> 0xA005
                    else -> 0xA002
                }
            } else {
                when (flash) {
                    FlashMode.ON -> 0xA010
                    FlashMode.OFF -> 0xA007
                    FlashMode.LIGHT -> 0xA004
                    else -> 0xA001
                }
            }
        } else {
            0xA003
        }
        getPanelView().updateItemState(3, status)
    }


    override fun setPattern(patternType: PatternType) {
        showManualPanel()
        mMomentPlayView.visibility = View.GONE
        mCameraMomentView.visibility = View.GONE
        mBottomView.visibility = View.VISIBLE
        // bottomHidden is cleared before applyPattern runs, so it already matches the bottom view
        // being visible.
        bottomHidden = false
        applyPattern(patternType)
        mCameraPatternView.setPatternType(patternType)
        showStatusLayout()
    }


    fun hideAllPanels() {
        hideSettingsView()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        hideManualPanels()
        dismissPopupWindow()
        hideCancelDialog()
        dismissSwitchDialog()
        dismissGuidePopup()
        hideCameraModeTip()
        hideOverlay()
        if (bilocationController != null) {
            bilocationController!!.dismiss()
        }
        // The reference is cleared even when it was already null, so a dismissed popup is never
        // reached through this field again.
        bilocationController = null
    }


    fun onRequestStopRecord() {
        a4_2.n("CameraActivityKt", "onCameraRequestStopRecord: E isRecording = " + isRecording
                + ", workState.isRecording = " + workState.isRecording)
        // The decision uses workState.isRecording, not the isRecording field. Both are logged
        // above so a mismatch between them shows up in the log.
        if (workState.isRecording) {
            // Posting queues the stop on the bottom view's UI thread instead of running it inside
            // this callback.
            mBottomView.post(CameraBottomTask(mBottomView, 1))
        }
        a4_2.n("CameraActivityKt", "onCameraRequestStopRecord: X")
    }


    fun showModeTip(type: PatternType?) {
        // mCaptureCounter is used here as the tip's rotation in degrees, and it is applied only
        // when it differs.
        val angle = cameraModeTipParent.rotation.toInt()
        if (angle != mCaptureCounter) {
            cameraModeTipParent.rotation = mCaptureCounter.toFloat()
        }
        when (type) {
            PatternType.PICTURE -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_photo_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_NormalPhoto)
            }
            PatternType.TIME_WARP -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_timelapse_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_TimeWarp)
            }
            PatternType.SLOW_MOTION -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_slow_motion_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_SlowMotion)
            }
            PatternType.PANORAMA -> {
                when (workState.panoramaType) {
                    PanoramaType.A120 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_120_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle120)
                    }
                    PanoramaType.A180 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_180_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle180)
                    }
                    PanoramaType.A240 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_240_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle240)
                    }
                    PanoramaType.A360 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_360_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle360)
                    }
                    PanoramaType.GRID_3X3 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_9x9_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Grid3x3)
                    }
                    PanoramaType.MAGIC_CLONE -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_magic_clone_72)
                        cameraModeTipText.setText(R.string.HH_Moment_Pano_Title)
                    }
                    else -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_panorama_72)
                        cameraModeTipText.setText(R.string.HH_Camera_WorkMode_Pano)
                    }
                }
            }
            PatternType.VIDEO -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_video_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_NormalVideo)
            }
            else -> return
        }
        if (modeTipTask != null) {
            modeTipTask!!.cancel()
        }
        // Cancelling an animator leaves its values where they stopped, so alpha is forced back to
        // full. Otherwise a fade that was cut short would leave the new tip half visible.
        animatorSet.cancel()
        cameraModeTipParent.alpha = FULL_ALPHA
        cameraModeTipParent.visibility = View.VISIBLE
        if (modeTipTask != null) {
            modeTipTask!!.cancel()
        }
        // A new task is built each time because a java.util.Timer will not schedule a TimerTask
        // that was already scheduled or cancelled. It runs after MODE_TIP_WAITING_TIME ms on the
        // Timer's own thread, not the UI thread.
        val task = CameraActivityTimerTask(2, this)
        lazyCounter.value.schedule(task, MODE_TIP_WAITING_TIME.toLong())
        modeTipTask = task
    }



    var mLastOrientation = 0


    var cancelDialog: CancelDialogFragment? = null


    var isFirstLayout = false


    /** The frame the screen's fragments go in, found in onCreate as dialogFrame. */
    val mFragmentLayout: FrameLayout? get() = dialogFrame


    /** The frame the cancel dialog goes in, found in onCreate as dialogFrame. */
    val mDialogContainer: FrameLayout? get() = dialogFrame


    var mDialog: AlertDialog? = null


    var bottomOverlayController: BottomOverlayController? = null


    /** The focus view found in onCreate as focusView. */
    val mFocusView: HFocusView? get() = focusView


    /** The callers' name for bottomViewProgress, the rotation the orientation listener sets. */
    val mOrientationRotation: Float get() = bottomViewProgress


    var mCountDownController: CountDownController? = CountDownController(this)


    var landscapeDialog: LandscapeDialog? = null


    var stateViewModel: StateViewModel? = null


    var mIvThumbnail: ImageView? = null


    var isSwitching = false


    var mMaskView: View? = null

    @JvmField
    var mRootLayout: RelativeLayout? = null

    var isRemoteConnected: Boolean = false


    var mGuideLayout: FrameLayout? = null


    var mTvTips: TextView? = null


    val mIvFocusDistanceNear: ImageView get() = focusDistanceNear


    val mIvFocusDistanceFar: ImageView get() = focusDistanceFar


    var isActivityVisible = false


    /** The panorama-type popup (kept in cameraStatusView): updatePanoramaIcon reads it by this name. */
    val panoramaTypePopup: PanoramaTypePopup? get() = cameraStatusView


    var mZoomRatio = 0f


    var isFaceTracking = false


    var mTipsLayout: FrameLayout? = null


    var mResultVideo: ResultVideo? = null


    var mTopLayout: RelativeLayout? = null


    var exportViewModel: ExportViewModel? = null


    var deviceManager: DeviceManager? = null


    /** The intelligent zoom view found in onCreate as intelligenceZoomView. */
    val mIntelligenceZoomView: IntelligenceZoomView? get() = intelligenceZoomView


    val mLock: Any = Any()


    var mOrientationType: OrientationType? = null






    var mGestureObjectType: GestureFaceObjectType? = null






    var mCaptureCount = 0


    var mZoomLevel = 0


    val tipsRotationRunnable: LayoutRotationRunnable = LayoutRotationRunnable(this, 0)


    val guideRotationRunnable: LayoutRotationRunnable = LayoutRotationRunnable(this, 1)


    /**
     * Rotates the focus distance icons to the current orientation.
     */
    fun updateFocusDistanceRotation() {
        // Hidden icons are left alone.
        if (focusDistanceProgressBarParent.visibility == View.VISIBLE) {
            val rotation = mOrientationRotation
            // Only the far icon is compared, because both icons are always rotated together.
            if (rotation != mIvFocusDistanceFar.rotation) {
                mIvFocusDistanceFar.rotation = mOrientationRotation
                mIvFocusDistanceNear.rotation = mOrientationRotation
            }
        }
    }


    fun hideResolutionPanel() {
        // The panel is hidden only if it is showing. The surrounding controls are then restored.
        if (isResolutionFpsVisible) {
            hideResolutionFpsView()
            setResolutionSelected(false)
            showCameraLeftView()
            showCameraPatternView()
            showBottomView()
            showTopBar()
        }
    }


    /**
     * Shutter click: cancels a running countdown, or starts a capture.
     */
    fun onClickBtnPhotograph() {
        a4_2.n("CameraActivityKt", "onClickBtnPhotograph: E")
        // This is set on every press, including presses that end up ignored.
        workState.isShutterPressed = true
        val countDown = mCountDownController
        // A press during a photo countdown cancels it instead of starting a new capture. This
        // needs both the countdown to be running and isTaking to be set.
        if (countDown != null && countDown.isCountingDown && CaptureState.getInstance().isTaking) {
            cancelCountDown()
            CaptureState.getInstance().isTaking = false
            restoreCaptureUi()
            if (isRemoteConnected) {
                sendRemoteCommand(122, 1024, 0)
            }
            return
        }
        if (!CaptureState.getInstance().isTaking) {
            // isTaking is set before any capture work starts, so a second press while taking only
            // logs a warning.
            CaptureState.getInstance().isTaking = true
            dismissPopups()
            // The stored value is in milliseconds, as written by onPhotoTimerSelected. A value of
            // 0 or a missing entry means the capture starts at once.
            val delay = PreferencesUtils.getIntPref(mActivity, 0, "TIMER_PHOTO_GRAPH_TIME")
            if (mPatternType == PatternType.PICTURE) {
                prepareCapture()
                if (delay > 0) {
                    mCountDownController!!.start(mPatternType, delay)
                    if (isRemoteConnected) {
                        // The delay is sent in seconds, for example 5000 ms becomes 5.
                        sendRemoteCommand(122, 1023, delay / 1000)
                    }
                } else {
                    startCapture()
                }
            } else {
                // Only one 3009 is kept pending, and each non-photo shutter press restarts its
                // 2000 ms delay.
                mHandler!!.removeMessages(3009)
                mHandler!!.sendEmptyMessageDelayed(3009, 2000L)
                startCapture()
            }
        } else {
            Log.w("CameraActivityKt", "onClickBtnPhotograph: taking!!!")
        }
        a4_2.n("CameraActivityKt", "onClickBtnPhotograph: X")
    }


    fun showCameraParametersView() {
        // Visibility depends on support, but the values are refreshed either way.
        if (mCameraPresenter.isParametersSupported()) {
            cameraParametersView.visibility = View.VISIBLE
        }
        updateParametersView()
    }


    /**
     * Rotates the tips layout, re-laying it out once it has a size.
     */
    fun updateTipsLayoutRotation() {
        if (isTipsLayoutShowing()) {
            val layout = mTipsLayout
            if (layout != null) {
                val rotation = layout.rotation
                val targetRotation = mOrientationRotation
                // Only a real change of rotation triggers the re-layout work.
                if (rotation != targetRotation) {
                    layout.rotation = targetRotation
                    val width = layout.width
                    val runnable = tipsRotationRunnable
                    // Once the layout has a size, the runnable runs now. Otherwise it is posted so
                    // it runs after the view has been laid out.
                    if (width > 0 && layout.height > 0) {
                        runnable.run()
                    } else {
                        layout.post(runnable)
                    }
                }
            }
        }
    }


    fun hideFpsPanel() {
        // The panel is hidden only if it is showing. The surrounding controls are then restored.
        if (isResolutionSpeedVisible) {
            hideResolutionSpeedView()
            setFpsSelected(false)
            showCameraLeftView()
            showCameraPatternView()
            showBottomView()
            showTopBar()
        }
    }


    fun onIntelligenceZoomClosed() {
        // A null pattern falls back to VIDEO.
        mPatternType = mPatternType ?: PatternType.VIDEO
        // Throws if the zoom view has not been set.
        val zoomView = mIntelligenceZoomView!!
        if (zoomView.visibility == View.VISIBLE) {
            mIntelligenceZoomView!!.visibility = View.GONE
        }
        stopIntelligenceZoom()
        CameraGlobals.intelligenceZoomEnabled = false
        updateZoomView()
        showBottomView()
        resetZoomState()
    }


    fun showCameraPatternView() {
        mCameraPatternView.visibility = View.VISIBLE
    }


    /**
     * Updates the top bar and side menu items for the current pattern.
     */
    fun updateMenusForPattern() {
        val topBar = getTopBarController()
        // mPatternType must be non-null here.
        val patternType = mPatternType!!
        when (patternType) {
            PatternType.VIDEO, PatternType.TIME_LAPSE, PatternType.SLOW_MOTION -> topBar.rebuildItems(topBar.lazyValue9.value as List<Int>)
            PatternType.PANORAMA -> topBar.rebuildItems(topBar.lazyValue10.value as List<Int>)
            PatternType.PICTURE -> topBar.rebuildItems(topBar.lazyValue11.value as List<Int>)
            PatternType.TIME_WARP -> topBar.rebuildItems(topBar.lazyValue12.value as List<Int>)
            else -> topBar.rebuildItems(topBar.lazyValue13.value as List<Int>)
        }
        val menu = getCameraView()
        menu.updateItemsForPattern(patternType, workState)
        // Panels whose menu item is unavailable in the new pattern are closed.
        if (!menu.hasItem(20)) {
            showFilterPanel(false)
        }
        if (!menu.hasItem(19)) {
            showBeautyPanel(false)
        }
        if (!menu.hasItem(21)) {
            hideZoomPanel()
        }
        // Every side-menu selection is cleared on a pattern change.
        setResolutionSelected(false)
        setFpsSelected(false)
        setBeautySelected(false)
        setFilterSelected(false)
        setManualSelected(false)
        updateSideMenuIcons()
        updateResolutionIcon(mCameraPresenter.getCurrentSize())
        updateFpsIcon(mCameraPresenter.getCurrentSize())
    }


    fun hideBottomView() {
        mBottomView.visibility = View.INVISIBLE
    }


    /**
     * Stores the selected photo timer and syncs it to the remote.
     */
    fun onPhotoTimerSelected(duration: CountDownDuration) {
        // Saves the enum ordinal, so reordering CountDownDuration changes which timer a saved
        // index restores.
        PreferencesUtils.putIntPref(this, duration.ordinal, "PHOTO_TIMER_INDEX")
        workState.countDownDuration = duration
        val view = mCameraLeftView
        view.setTimerIcon(CameraLeftView.getTimerIcon(duration, false), CameraLeftView.getTimerIcon(duration, true))
        // Ordinal 1 maps to 3 s, 2 to 5 s and 3 to 10 s. Any other ordinal means no timer.
        val seconds = when (duration.ordinal) {
            1 -> 3
            2 -> 5
            3 -> 10
            else -> 0
        }
        val activity: BaseLibActivity = mActivity
        // Stored in milliseconds, for example 10 s becomes 10000. onClickBtnPhotograph reads this
        // key.
        val millis = seconds * 1000
        PreferencesUtils.putIntPref(activity, millis, "TIMER_PHOTO_GRAPH_TIME")
        if (isRemoteConnected) {
            sendRemoteCommand(108, millis)
        }
    }


    fun showCameraSwitchButton() {
        // The button cannot be shown while recording.
        if (workState.isRecording) {
            Log.w("CameraActivityKt", "showCameraSwitchButton: Recording, operation not allowed.")
            return
        }
        showBottomControls()
        if (mPatternType == PatternType.SLOW_MOTION) {
            val cameraIds = mCameraPresenter.slowMotionCameraIds
            val idStr = LensFacing.FRONT.idStr
            // Slow motion without front camera support: no switching
            if (!cameraIds.contains(idStr.toInt())) {
                hideCameraSwitchButton()
                return
            }
        }
        mBottomView.cameraSwitchButton.visibility = View.VISIBLE
        mBottomView.setRecordingCaptureShowing(false)
    }


    fun updateTopBarState(enabled: Boolean) {
        if (enabled) {
            getTopBarController().updateItemState(2, 20485)
            getTopBarController().updateItemState(1, 20485)
        } else {
            getTopBarController().updateItemState(2, 20481)
            getTopBarController().updateItemState(1, 20481)
        }
        val patternType = mPatternType
        if (patternType == PatternType.PANORAMA) {
            updatePanoramaIcon()
        } else if (patternType == PatternType.VIDEO || patternType == PatternType.SLOW_MOTION || patternType == PatternType.TIME_LAPSE) {
            val size: CustomSize = workState.currentResolutionFps
            updateResolutionIcon(size)
        }
    }


    fun hideCameraLeftView() {
        mCameraLeftView.visibility = View.INVISIBLE
    }


    /**
     * Maps the exposure bar progress onto the camera's exposure range.
     */
    fun onExposureProgressChanged(focusView: HFocusView, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            onManualExposureStart()
            val presenter = mCameraPresenter
            // The bar value is inverted before mapping: progress 0 becomes maxProgress, and
            // progress maxProgress becomes 0.
            val exposureProgress = mFocusView!!.maxProgress - progress
            // Holds the presenter's cameraLock across the null check and the setExposure call, so
            // both act on the same controller for any code that takes this lock.
            synchronized(presenter.cameraLock) {
                val controller = presenter.cameraController
                if (controller != null) {
                    val range = controller.getExposureRange()
                    val min = range.min
                    val max = range.max
                    val step = range.step
                    // A zero or negative step is skipped, because it would be a divisor in the
                    // level count.
                    if (step > 0.0f) {
                        // Maps the inverted bar value onto the device's discrete exposure steps.
                        // The level count is (max - min) / step + 1. For example, with min -12,
                        // max 12 and step 1 there are 25 levels, so exposureProgress 50 gives 0.5
                        // * 25 = 12.5, truncated to 12, which becomes 12 * 1 + -12 = 0.
                        val exposure = Math.round((exposureProgress / 100.0f * ((max - min) / step + 1)).toInt() * step + min)
                        a4_2.n(
                            "CameraPresenterImpl",
                            "setExposureByProgress: $exposureProgress, ($min, $max, $step) -> $exposure"
                        )
                        presenter.cameraController!!.setExposure(exposure)
                    }
                }
            }
            cameraManualView2.setExposureCompensation(mCameraPresenter.getExposureCompensation())
            val handler = mHandler
            if (handler != null) {
                // Removing the message first keeps only one 3069 pending. Each drag restarts the
                // 3000 ms delay.
                handler.removeMessages(3069)
                mHandler!!.sendEmptyMessageDelayed(3069, 3000L)
            }
        }
    }


    /**
     * Shows the dialog asking to stop the running capture.
     */
    fun showCancelDialog(type: PatternType, isSwitchMode: Boolean) {
        a4_2.n(
            "CameraActivityKt",
            "showCancelDialog: PatternType = $mPatternType; isSwitchMode = $isSwitchMode; target = $type"
        )
        val patternType = mPatternType
        // Without a fragment layout, no dialog is shown.
        if (mFragmentLayout != null) {
            // The dialog and its listener are built only once and reused on later calls.
            if (cancelDialog == null) {
                val newDialog = CancelDialogFragment()
                newDialog.title = getString(R.string.HH_Public_Reminder)
                newDialog.content = getString(R.string.HH_Camera_Tips_StopRecord)
                cancelDialog = newDialog
                newDialog.pendingAction = PendingAction(this, type, patternType, isSwitchMode)
            }
            // The orientation is refreshed on every show, including when the dialog is reused.
            cancelDialog!!.orientationType = mOrientationType
            // The message is overridden for time-lapse, multi-merger and panorama. Other patterns
            // keep the message already set on the dialog.
            if (patternType == PatternType.TIME_LAPSE) {
                cancelDialog!!.content = getString(R.string.HH_RemoteControl_stopTimelapse)
            } else if (patternType!!.isMultiMerger()) {
                cancelDialog!!.content = getString(R.string.HH_VideoTemplate_Back_Tips)
            } else if (patternType == PatternType.PANORAMA) {
                cancelDialog!!.content = getString(R.string.HH_Camera_Tips_PanoStop)
            }
            showDialogFragment(cancelDialog!!, mDialogContainer)
            val container = mDialogContainer
            // The container is made visible after the fragment is added.
            if (container != null && container.visibility != View.VISIBLE) {
                container.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Picks the panorama top bar icon from the panorama type and capture state.
     */
    fun updatePanoramaIcon() {
        val state = workState
        // The icon depends on three things: recording, the type popup being open, or neither.
        // Panorama types not listed fall back to the last branch value.
        val iconState = if (state.isRecording) {
            when (state.panoramaType) {
                PanoramaType.A180 -> 36870
                PanoramaType.A360 -> 36873
                PanoramaType.A120 -> 36882
                PanoramaType.A240 -> 36885
                PanoramaType.GRID_3X3 -> 36888
                else -> 36867
            }
        } else {
            val popup = panoramaTypePopup
            if (popup != null && popup.isShowing) {
                when (state.panoramaType) {
                    PanoramaType.A180 -> 36869
                    PanoramaType.A360 -> 36872
                    PanoramaType.A120 -> 36881
                    PanoramaType.A240 -> 36884
                    PanoramaType.GRID_3X3 -> 36887
                    else -> 36866
                }
            } else {
                when (state.panoramaType) {
                    PanoramaType.A180 -> 36868
                    PanoramaType.A360 -> 36871
                    PanoramaType.A120 -> 36880
                    PanoramaType.A240 -> 36883
                    PanoramaType.GRID_3X3 -> 36886
                    else -> 36865
                }
            }
        }
        getTopBarController().updateItemState(4, iconState)
    }


    fun hideManualPanels() {
        if (workState.isFocusLocked) {
            unlockFocus()
        }
        // The time-lapse setting is closed only when it is showing and the pattern is TIME_LAPSE.
        if (isTimeLapseSettingShowing() && mPatternType == PatternType.TIME_LAPSE) {
            hideTimeLapseSetting()
        }
        val manualView = cameraManualView2
        // The left view is notified only when the manual view actually goes from visible to
        // hidden.
        if (manualView.visibility == View.VISIBLE) {
            manualView.visibility = View.GONE
            mCameraLeftView.onManualViewHidden()
        }
        setManualSelected(false)
    }


    fun onFaceRectResult(faceList: ArrayList<RectF>) {
        // This only logs. The rectangles are still replaced when AI is disabled.
        if (!workState.isAiEnabled()) {
            Log.w("CameraActivityKt", "onFaceRectResult: update track rect when ai disable!")
        }
        val view = aiCanvasView
        // The list is cleared and refilled under the view's lock, so readers using the same lock
        // never see a half-filled list.
        synchronized(view.lock) {
            view.faceRects.clear()
            view.faceRects.addAll(faceList)
        }
    }


    /**
     * Rotates the guide layout, re-laying it out once it has a size.
     */
    fun updateGuideLayoutRotation() {
        if (isGuideLayoutShowing()) {
            val layout = mGuideLayout
            if (layout != null) {
                val rotation = layout.rotation
                val targetRotation = mOrientationRotation
                // Only a real change of rotation triggers the re-layout work.
                if (rotation != targetRotation) {
                    layout.rotation = targetRotation
                    val width = layout.width
                    val runnable = guideRotationRunnable
                    // Once the layout has a size, the runnable runs now. Otherwise it is posted so
                    // it runs after the view has been laid out.
                    if (width > 0 && layout.height > 0) {
                        runnable.run()
                    } else {
                        layout.post(runnable)
                    }
                }
            }
        }
    }

    private val panoramaViewModel: PanoramaViewModel by viewModels()

    var isRecording2: Boolean = false

     /**
      * Set by both onPause and onDestroy. It is not cleared anywhere in this part of the class.
      */
     var isPaused2 = false

    private var isExposureLocked = false

    @set:JvmName("setFocusLockedAlias")
    var focusLocked: Boolean by this::isFocusLocked

    /**
     * When set, the next pattern switch resets zoom whatever the size check says.
     */
    private var forceZoomReset = false

    private var intelligenceHelper: DeviceToPhoneWorker? = null

    private var gestureTargetCancelled = false


    private lateinit var previewImage: ImageView

    var deviceInfoHolder: SmartHitchcockManager? = null

    /** The share control text, shown as a passing hint when remote access ends. */
    val hintTextView: TextView? get() = shareControlText

    val cameraTag = "CameraActivityKt"


    /**
     * Switches the screen to newType. Every check before patternType is reassigned compares
     * against the old value, and every check after it sees the new one, so moving that assignment
     * changes which branches run.
     */
    fun setCurrentPatternType(newType: PatternType) {
        val oldType = patternType

        a4_2.n("CameraActivityKt", "setCurrentPatternType: E $oldType -> $newType")

        // The preview is reset only when the config asks for it and the type really changes, so
        // selecting the current pattern again leaves the preview alone.
        if (cameraConfig.needsPreviewReset() && newType != patternType) {
            resetPreview()
        }

        if (cameraConfig.isGestureMode) {
            bindPresenterView()
            openGestureDetection()
            updateGestureButton(isPreviewShown())
        } else {
            resetRecordState()
        }

        // From here on patternType equals newType. The later checks on patternType, such as the
        // PANORAMA and BILOCATION branches, behave as checks on newType.
        patternType = newType
        // TIME_WARP takes a fixed name; every other type takes the name of its mapped camera mode.
        cameraConfig.cameraModeName = if (newType == PatternType.TIME_WARP) "TIME_WARP" else getCameraMode(newType).name

        // The presenter is notified only on a real change, not when the same pattern is selected
        // again.
        if (oldType != newType) mCameraPresenter.onPatternChanged()

        val storeVideoSize = mCameraPresenter.cameraProperty?.customSize
        // Null while the cameras are still being looked up (onResume can come first).
        val mainFeature = mCameraPresenter.featureList.getOrNull(0)

        a4_2.n("CameraActivityKt", "setCurrentPatternType: storeVideoSize = $storeVideoSize, mainFeature = $mainFeature")

        // The zoom value is reset when the stored custom size is not among the main feature's
        // supported sizes. With a null main feature it is not reset on this test.
        val isNeedUpdateZoomValue = mainFeature != null && mainFeature.masterVideoCustomSizes.contains(storeVideoSize).not()
        var finalIsNeedUpdateZoomValue = isNeedUpdateZoomValue

        // forceZoomReset works once: it forces a zoom reset and is cleared here, so the next
        // switch falls back to the size check.
        if (forceZoomReset) {
            forceZoomReset = false
            finalIsNeedUpdateZoomValue = true
        }

        resetZoomValue(finalIsNeedUpdateZoomValue)

        cameraConfig.isNormalPattern = patternType.isNormalPattern()
        CameraStateHolder.getInstance().isOverlayShown = false
        // Take-same-style works only with video, so its tutorial is hidden for any other type.
        if (cameraConfig.mirrored && newType != PatternType.VIDEO) {
            Log.w("CameraActivityKt", "setCurrentPatternType: tss only supports video")
            hideTutorial()
        }

        if (patternType != PatternType.PLAYBACK && patternType != PatternType.MOMENT) {
            showStatusLayout()
        }

        // Leaving MOMENT stops the moment presenter. A missing presenter is reported through
        // CheckUtils instead of throwing.
        if (newType != PatternType.MOMENT) {
            val momentPresenter = mCameraMomentView.momentPresenter
            if (momentPresenter != null) {
                momentPresenter.stop()
            } else {
                CheckUtils.onNullValue()
            }
        }

        updateUiForPattern()
        resetCameraMode()
        hideAllPanels()
        hideBilocationView()
        hideTimeShowBar()
        updateTimelapseTail()
        // The mode lock is released on every pattern switch.
        CameraSettings.isModeLocked = false
        if (newType == PatternType.PANORAMA) {
            hideMomentView()
            if (isRecording2) hideCameraParameters()
            setLandscapeLayout()
            showLeftView()
            updateManualSupport()
            val viewModel = panoramaViewModel
            val connection = GimbalHolder.current
            val device = connection.device
            var panoramaType: PanoramaType
            // When connected, the type comes from the stored index (default 0), and DEFAULT is
            // replaced per model: Pro, Max, Ultra and Plus get A180, Lite gets A120, all others
            // get MAGIC_CLONE. When disconnected it is always MAGIC_CLONE. The stored index must
            // lie within PanoramaTypes.types.
            if (connection.isConnected()) {
                val index = PreferencesUtils.getIntPref(viewModel.appContext, 0, "KEY_PANORAMA_TYPE")
                panoramaType = PanoramaTypes.types[index]
                if (device.isModelPro() || device.isModelMax() || device.isModelUltra() || device.isModelPlus()) {
                    if (panoramaType == PanoramaType.DEFAULT) {
                        panoramaType = PanoramaType.A180
                    }
                } else if (device.isModelLite()) {
                    if (panoramaType == PanoramaType.DEFAULT) {
                        panoramaType = PanoramaType.A120
                    }
                } else if (panoramaType == PanoramaType.DEFAULT) {
                    panoramaType = PanoramaType.MAGIC_CLONE
                }
            } else {
                panoramaType = PanoramaType.MAGIC_CLONE
            }
            cameraConfig.panoramaType = panoramaType
            // The controller must already exist here. The moment is switched before the panorama
            // mode is applied.
            cameraController!!.switchMoment(newType)
            switchPanoramaMode(cameraConfig.panoramaType)
            connection.isConnected()
        } else {
            if (bilocationView?.visibility == View.VISIBLE) {
                hideBilocationView()
            }
        }

        // The checks run in this order: normal patterns, PLAYBACK, PANORAMA, then everything else,
        // which covers all moment types.
        if (newType.isNormalPattern()) {
            showCameraParameters()
            setLandscapeLayout()
            showPatternView()

            hideMomentView()
            showLeftView()
            showStatusLayout()
            mBottomView.visibility = View.VISIBLE
            mBottomView.updateForPattern(newType, isRecording2)
            // Hiding the zoom view also releases its listener. The listener is cast to
            // SmartHitchcockCallback, so a listener of any other type throws.
            if (intelligenceZoomView!!.visibility == View.VISIBLE) {
                intelligenceZoomView!!.visibility = View.GONE
                intelligenceZoomView!!.zoomListener?.let { (it as SmartHitchcockCallback).release() }
            }
            a4_2.n("CameraActivityKt", "setCurrentPatternType: newType = $newType")

            // Entering time-lapse always restores NORMAL mode and default parameters.
            if (newType == PatternType.TIME_LAPSE) {
                CameraSettings.timeLapseMode = TimeLapse.NORMAL
                timelapseView.resetParams()
                updateTimelapseState()
            } else {
                hideTimelapseParamsView()
            }
            updateManualSupport()
        } else if (newType == PatternType.PLAYBACK) {
            hideCameraParameters()
            mBottomView.visibility = View.INVISIBLE
            hideCameraLeftView()
            hideStatusLayout()
            if (intelligenceZoomView!!.visibility == View.VISIBLE) {
                intelligenceZoomView!!.visibility = View.GONE
                intelligenceZoomView!!.zoomListener?.let { (it as SmartHitchcockCallback).release() }
            }
        } else if (patternType == PatternType.PANORAMA) {
            val device = GimbalHolder.current.device
            if (device.supportsPanoramaMode()) {
                val mode = device.panoramaMode.toUByte()
                if (mode == 3.toUByte() || mode == 0x83.toUByte()) {
                    device.setPanoramaMode(0)
                }
            }
        } else {
            hideCameraParameters()
            // Moment patterns always start at 1x zoom.
            mCameraPresenter.setZoomRatio(1f)
            // Waits for the pattern tracker's lock
            synchronized(PatternTracker::class.java) {}
            hideSettingsView()
            hideResolutionFpsView()
            hideResolutionSpeedView()
            if (newType == PatternType.MOMENT) {
                showPatternView()
                resetPreview()

                mCameraMomentView.visibility = View.VISIBLE
                mCameraMomentView.applyOrientation(orientationType)
                showBottomView()

                hideCameraLeftView()
                hideCancelDialog()
                hideRecognitionView()
                hideAiOnlineHint()
                hideStatusLayout()
                resetCameraModeTip()
                bilocationView?.visibility = View.GONE

                mCameraMomentView.visibility = View.VISIBLE
                mCameraMomentView.initData()
                if (intelligenceZoomView!!.visibility == View.VISIBLE) {
                    intelligenceZoomView!!.visibility = View.GONE
                    intelligenceZoomView!!.zoomListener?.let { (it as SmartHitchcockCallback).release() }
                }

                // Stops the running moment. The null token removes every pending callback and
                // message, so no queued step of the old moment fires after the switch.
                cameraController?.let {
                    it.isRunning = false
                    it.currentMoment = null
                    (it.handler as Handler?)?.removeCallbacksAndMessages(null)
                }
                // Only plain MOMENT turns moment mode on here.
                MomentStateManager.getInstance().setMomentMode(true)
            } else {
                showStatusLayout()

                showMomentControls()
                showLeftView()
                hideCancelDialog()
                setLandscapeLayout()
                mMomentPlayView.setPatternType(newType)
                mCameraMomentView.visibility = View.GONE
                showBottomView()

                val bottomView = mBottomView
                if (newType == PatternType.MOMENT_CLASSIC_MOVIE) {
                    bottomView.setModeText(bottomView.resources.getString(R.string.HH_Moment_RetroStyleFilm_Title))
                } else if (newType == PatternType.MOMENT_CONTROL_RAIN) {
                    bottomView.setModeText(bottomView.resources.getString(R.string.HH_Moment_ControlWaterDroplets_Title))
                } else if (newType == PatternType.MOMENT_NIGHT_RAIN) {
                    bottomView.setModeText(bottomView.resources.getString(R.string.HH_Moment_RainyNight_Title))
                } else if (newType == PatternType.MOMENT_SEASIDE) {
                    bottomView.setModeText(bottomView.resources.getString(R.string.HH_Moment_SeasideRelaxation_Title))
                } else if (newType == PatternType.MOMENT_TRAVEL) {
                    bottomView.setModeText(bottomView.resources.getString(R.string.HH_Moment_Travel_Title))
                } else if (newType == PatternType.MOMENT_MAGIC_CLONE_VIDEO) {
                    bottomView.setModeText(bottomView.resources.getString(R.string.moment_magic_clone_video))
                } else {
                    // The titles of the moment cards (as in MomentModules.createModuleInfo):
                    // R.array.moment_titles holds inception, smart inception, smart hitchcock, fantasy
                    // rotate, mobile delay; hitchcock and panoramic have their own strings.
                    val titles = bottomView.resources.getStringArray(R.array.moment_titles)
                    when (newType) {
                        PatternType.MOMENT_INCEPTION -> bottomView.setModeText(titles[0])
                        PatternType.MOMENT_HITCHCOCK -> bottomView.setModeText(R.string.HH_Moment_AutoDollyZoom_Title)
                        PatternType.FANTASY_ROTATE -> bottomView.setModeText(titles[3])
                        PatternType.MOBILE_DELAY -> bottomView.setModeText(titles[4])
                        PatternType.PANORAMIC -> bottomView.setModeText(R.string.HH_Moment_Pano_Title)
                        PatternType.BILOCATION -> bottomView.setModeText(R.string.HH_Moment_Pano_Title)
                        PatternType.MOMENT_SMART_HITCHCOCK -> bottomView.setModeText(R.string.HH_Moment_AutoDollyZoom_Title)
                        PatternType.MOMENT_SMART_INCEPTION -> bottomView.setModeText("\u667a\u80fd\u76d7\u68a6\u7a7a\u95f4")
                        PatternType.SEGMENTED -> bottomView.setModeText(R.string.segmented)
                        else -> {}
                    }
                }

                if (patternType == PatternType.BILOCATION) {
                    startBilocation()
                } else if (newType == PatternType.FANTASY_ROTATE
                    || newType == PatternType.MOMENT_INCEPTION
                    || newType == PatternType.PANORAMIC
                ) {
                    mMomentPlayView.showDialog(patternType)
                } else if (newType == PatternType.MOBILE_DELAY
                    || newType == PatternType.MOMENT_HITCHCOCK
                ) {
                    mMomentPlayView.showDialog(patternType)
                } else if (newType == PatternType.MOMENT_SMART_HITCHCOCK) {
                    bindPresenterView()
                    openObjectRecognition()
                    hideCancelDialog()
                    hideSettingsView()
                    hideMomentView()
                    bilocationView!!.visibility = View.GONE
                    intelligenceZoomView!!.visibility = View.VISIBLE
                    val zoomView = intelligenceZoomView!!
                    val viewContext = zoomView.viewContext
                    // The two result videos load only while unset, so later switches reuse the
                    // ones already loaded.
                    if (zoomView.firstVideo == null) {
                        zoomView.firstVideo = ResultVideoStore.getInstance().load(viewContext, zoomView.firstVideoName)
                    }
                    if (zoomView.secondVideo == null) {
                        zoomView.secondVideo = ResultVideoStore.getInstance().load(viewContext, zoomView.secondVideoName)
                    }
                    zoomView.iconView.setImageResource(R.mipmap.ic_camera_beauty)
                    intelligenceZoomView!!.setMoveIn(false)
                    intelligenceZoomView!!.updateOrientation(AppConfig.getInstance().orientation)
                    intelligenceZoomView!!.updateState(SmartHitchcockState.START_SELECT_TARGET)
                    // Ramp mode 2 (toward 4x) when exposure is not locked, mode 1 (toward 1x) when it is.
                    deviceInfoHolder!!.mode = if (!isExposureLocked) 2 else 1
                } else if (patternType.isMultiMerger) {
                    Log.d("CameraActivityKt", "showSegmentedMomentView: ")
                    // Nothing here runs without an overlay layout. The fragment is created once
                    // and kept; its patternType and callback are set only at creation, while its
                    // orientation is synced on every switch.
                    overlayLayout?.let { layout ->
                        if (cameraHelper == null) {
                            val fragment = SegmentedMomentFragment()
                            fragment.patternType = patternType
                            cameraHelper = fragment
                            fragment.callback = SegmentedMomentListener(this@CameraActivityKt)
                        }
                        val helper = cameraHelper!!
                        val orientation = orientationType
                        if (orientation != helper.orientationType) {
                            helper.orientationType = orientation
                        }
                        addFragmentToLayout(cameraHelper!!, layout)
                        showManualPanel()
                    }
                    showLeftView()

                    cameraController!!.switchMoment(newType)
                    // A new default draft is built only when the controller's moment is a
                    // SegmentedMoment.
                    if (cameraController!!.currentMoment is SegmentedMoment) {
                        val project: MergerProject? = resolveMergerProject(this, newType)
                        val segmentedMoment = cameraController!!.currentMoment as SegmentedMoment
                        Log.d("SegmentedMoment", "prepareDefaultDraft: $segmentedMoment")
                        val utils = SegmentedMomentUtils(this)
                        segmentedMoment.utils = utils

                        Log.d("SegmentedMomentUtils", "newSegmentedMomentJS: ")
                        // The file name is "SEG_" plus the formatted current time plus ".json",
                        // and it is stored under KEY_SEGMENTED_MOMENT.
                        val fileName = "SEG_" + utils.dateFormat.format(Date()) + ".json"
                        val newDraft = utils.draft
                        newDraft.fileName = fileName
                        // A fresh list drops any segments left from an earlier draft.
                        newDraft.segments = LinkedList()
                        PreferencesUtils.putStringPref(this, "KEY_SEGMENTED_MOMENT", newDraft.fileName)

                        segmentedMoment.draft = segmentedMoment.utils.draft

                        val segments: MutableList<MomentSegment> = segmentedMoment.draft.segments
                        // Four default segments, each of 5000, with only index 0 selected.
                        segments.add(MomentSegment(0, true, GimbalMotion(150, 0, 5000)))
                        segments.add(MomentSegment(1, false, GimbalMotion(-150, 0, 5000)))
                        segments.add(MomentSegment(2, false, GimbalMotion(0, 120, 5000)))
                        segments.add(MomentSegment(3, false, GimbalMotion(0, -120, 5000)))
                        // Script durations overwrite segment durations pairwise, up to the shorter
                        // list. For example, two scripts set segments 0 and 1, and segments 2 and
                        // 3 keep their defaults.
                        if (project != null && project.getScripts() != null) {
                            var i = 0
                            while (i < project.getScripts().size && i < segments.size) {
                                val script = project.getScripts()[i]
                                segments[i].duration = script.getMediaDuration().toFloat()
                                i++
                            }
                        }
                        segmentedMoment.draft.segments = segments
                        Log.d("SegmentedMoment", "prepareDefaultDraft: segmentedMomentDraft = " + segmentedMoment.draft)

                        val currentMoment = cameraController!!.currentMoment as SegmentedMoment
                        // Starts at the first segment. The bounds check keeps an empty draft from
                        // throwing and only logs it.
                        currentMoment.currentIndex = 0

                        val draftSegments: MutableList<MomentSegment> = currentMoment.draft.segments
                        if (draftSegments.size <= 0) {
                            Log.w("SegmentedMoment", "handleMediaFile: segmented video is not prepared")
                        } else {
                            val index = currentMoment.currentIndex
                            if (index > -1 && index < draftSegments.size) {
                                draftSegments[currentMoment.currentIndex].selected = true
                            }
                        }
                    }
                    Log.d("CameraActivityKt", "showSegmentedMomentView: " + cameraController!!.currentMoment)
                }
            }
        }
        a4_2.n("CameraActivityKt", "setCurrentPatternType: newType = $newType")

        if (newType == PatternType.TIME_LAPSE) {
            // Parameters are shown only when time-lapse is newly entered, not when it is
            // reselected.
            if (oldType != newType) {
                timelapseView.showParams()
            }
        } else {
            hideTimelapseParamsView()
        }

        hideAiFaceAdjustment()

        updateBottomView()
        resetBottomProgress()

        // Every pattern switch puts the lens back to FRONT.
        mCameraPresenter.setLensFacing(LensFacing.FRONT)
        showCameraSwitchButton()

        // The pause display is cleared only while not recording, so an ongoing recording keeps its
        // state.
        if (isRecording2.not()) {
            mBottomView.setVideoPauseDisplay(false)
        }

        mCameraLeftView.updatePatternType(patternType)

        mCameraPresenter.isSpecialPattern = isSpecialPattern()

        // Dispatchers.Main posts this call, so it runs after this method has returned and after
        // initZoomInfo.
        CoroutineScope(Dispatchers.Main).launch {
            updatePatternState(newType)
        }

        initZoomInfo()

        if (oldType != newType && (newType.isNormalPattern() || newType == PatternType.PANORAMA)) {
            // The mode tip appears only on a real change into a normal pattern or PANORAMA.
            showModeTip(newType)
        }

        // These three moments reset their controls and do not show the zoom value view.
        if (newType == PatternType.MOMENT_SMART_HITCHCOCK || newType == PatternType.MOMENT_HITCHCOCK || newType == PatternType.MOMENT_CONTROL_RAIN) {
            resetMomentControls()
        } else {
            showZoomValueView()
        }

        a4_2.n("CameraActivityKt", "setCurrentPatternType: X")
    }


    var audioConfig: CameraMethodGuideFragment? = null

    var firstPanelView: LandscapeDialog? = null

    /** The search dialog showOpenDialog opened: the connect handler and CameraActivityTask 0/7 reach it by this name. */
    var menuController: BleSearchDialog?
        get() = bleSearchingDialog
        set(value) { bleSearchingDialog = value }

    lateinit var mView: View

    var rootLayout2: RelativeLayout? = null

    /** The WebRTC session of remote access (the same object as webRtcManager). */
    val deviceController: WebRtcManager? get() = webRtcManager

    var enableExposure: Boolean = false

    lateinit var hintView: TextView

    val frameDelay: Int = 0

    val mStartTime = 0L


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
            getCameraView().methodBarView.visibility = View.VISIBLE
        }
    }


    fun updateResolutionFps(size: CustomSize) {
        //为了统一日志消息，创建一个标签来唯一标识当前日志来自哪里，用于错误排身或记录。
        val tag = "CameraActivityKt"
        // While the resolution/fps view is visible, the item always gets the fixed code 28672 and
        // the size is not mapped.
        if (isResolutionFpsVisible) {
            a4_2.n(tag, "updateResolutionFps: customSize = $size")
            getPanelView().updateItemState(7, 28672)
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
        getPanelView().updateItemState(7, paramValue)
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
                        delayedSetupCoroutine(this@CameraActivityKt)
                    }
                }
            } else if (focusLocked) {
                stopTimerTask()
            }
        }

        a4_2.n("CameraActivityKt", "onHGestureSelectRect: X")
    }


    fun showFocusUi() {
        focusDistanceProgressBarParent.visibility = View.VISIBLE
        dismissGuidePopup()
        hideCancelDialog()
        hideOverlay()
        hideManualPanels()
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
        getPanelView().updateItemState(10, itemState)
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
        val items = ArrayList<com.velronor.moudle.camera.bean.ManualItem>()
        // "AUTO" always comes first, so camera value i sits at list index i + 1.
        items.add(StringManualItem("AUTO"))
        for (value in values) {
            items.add(StringManualItem(value.toString()))
        }
        view.setItems(items)
        val scrollView = view.scrollView
        // The scroll offset is the selected index times the item width. For example, index 3 with
        // 120 px items scrolls to 360.
        val targetX = view.isoIndex * scrollView.snapWidth
        if (targetX != scrollView.scrollX) {
            scrollView.scrollTo(targetX, 0)
            scrollView.invalidate()
        }
    }


    /**
     * The white-balance tab of the manual view is chosen: its ruler lists the white-balance modes
     * (index = AWBMode ordinal, as setWhiteBalanceIndex reads it), scrolled to the current one.
     */
    fun lockAiStateMonitor() {
        val view = manualView!!
        val items = ArrayList<com.velronor.moudle.camera.bean.ManualItem>()
        for (mode in AWBMode.values()) {
            items.add(StringManualItem(mode.name))
        }
        view.setItems(items)
        val scrollView = view.scrollView
        val targetX = view.whiteBalanceIndex * scrollView.snapWidth
        if (targetX != scrollView.scrollX) {
            scrollView.scrollTo(targetX, 0)
            scrollView.invalidate()
        }
    }

    /** A snapshot is taken while recording: the shutter flash shows it. */
    fun onRecordingCapture() {
        showShutterFlash()
    }

    /** A tap on an item of the left column goes to the same handler as the column's method items. */
    fun onLeftViewClick(view: View, item: Any?) {
        val panel = getPanelView()
        val position = panel.items.indexOf(item)
        if (position < 0) return
        val holder = mCameraLeftView.recyclerView.findViewHolderForAdapterPosition(position) ?: return
        panel.host?.onBindItem(holder, item, position)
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
        getCameraView().updateMethodBarItemState(22, index)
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

    val cameraLeftView: CameraLeftView get() = mCameraLeftView

    val bottomView: CameraBottomView get() = mBottomView

    val statusLayout: StatusLayout get() = mStatusLayout

    val cameraPresenter2: CameraPresenter get() = mCameraPresenter

    lateinit var frameLayout: FrameLayout

    lateinit var textView: TextView

    lateinit var relativeLayout: RelativeLayout

    var activityHelper: CameraActivityHelper? = null

    var isSwitchingCamera: Boolean = false

    /** The preview's container, found in onCreate as mSurfaceContainer. */
    val surfaceContainer: SurfaceContainer get() = mSurfaceContainer

    val syncLock = Any()

    var displayRotation: Int = 0



    fun updateLayoutForPreview() {
        try {
            if (bitrateLevel == 2) {
                // The longer side is taken as width and the shorter as height, so the sums below
                // assume landscape whatever the current rotation.
                val patternView = patternView ?: return
                val overlayView = overlayView ?: return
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
                val halfSize = sqrt((arrayRect.height() * arrayRect.width()).toDouble()) / 2
                val zoomRatio = this.zoomRatio
                soup = if (isIn) {
                    // Shrinks the cropped half-size by zoomRatio pixels. With halfSize ≈ 1732, a current
                    // ratio of 2 and zoomRatio 100: 1732 / (866 - 100) ≈ 2.26, and zooming out
                    // gives 1732 / 966 ≈ 1.79. The step therefore grows with the current zoom.
                    val inRatio = (halfSize / (halfSize / soup - zoomRatio)).toFloat()
                    min(inRatio, zoomValueView.maxZoomRatio)
                } else {
                    val outRatio = (halfSize / (halfSize / soup + zoomRatio)).toFloat()
                    max(outRatio, zoomValueView.minZoomRatio)
                }
            } else if (cameraConfig.frameCount == 0) {
                // Fixed step of 0.5% of zoomRatio, so zoomRatio 100 moves the ratio by 0.5 per
                // call. Both branches clamp to the view's min and max.
                val step = (zoomRatio * 0.005).toFloat()
                soup = if (isIn) {
                    (soup + step).coerceAtMost(zoomValueView.maxZoomRatio)
                } else {
                    (soup - step).coerceAtLeast(zoomValueView.minZoomRatio)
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
        if (RecordState.getInstance().isRecording) {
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
            PreferencesUtils.putStringPref(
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

            bilocationView.onOrientationChanged(AppConfig.getInstance().orientation as OrientationType)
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
                bilocationView.isBilocationStart = false
                bilocationView.updateCountVisibility()
            }
            bilocationView.updateReferenceLineMargin()
        }
    }


    fun updateTimelapseParamsEnable() {
        val config = this.cameraConfig
        // With flash supported, the params content is hidden and its title disabled. Otherwise
        // only the title is enabled and the content is left as it was.
        if (config.flashSupported) {
            timelapseView.paramsView.setContentShowing(false)
        }
        val timelapseView = timelapseView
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
                timeShowBar!!.resume()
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
            val timer = it.countdownTimer
            // Message 800 is removed and sent again only when a timer was live, so at most one is
            // queued. isRunning is cleared either way.
            if (timer != null) {
                timer.cancel()
                it.countdownTimer = null
                val handler = it.handler
                handler.removeMessages(800)
                handler.sendEmptyMessage(800)
            }
            it.started = false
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
            synchronized(view.lock) {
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
        val timelapsePreview = timelapseView
        timelapsePreview.attachToOrientation(statusLayout, orientationType)
    }


    val fragmentProvider: RecordFinishCallback? get() = recordFinishCallback


    var exposureController: GuideTipView? = null


    var lastFacingIndex = 0


    var currentFacingIndex = 0


    val ivPreviewOcclusionImage: ImageView get() = previewOcclusionImage


    var animator: ObjectAnimator? = null


    var isGridEnabled = false


    var mPanoramaController: StateViewModel? = null


    val mPreviewRect: RectF = RectF()

    var timeLapseFrameCount: Int = 0

    var scaleFactor: Double = 0.0


    override fun pausePreview() {
        // Runs only when the settings panel is collapsed and the camera is not busy; otherwise
        // only the recording tip is shown. The clean-up after this if/else runs in every case.
        if (!CameraSettingsHolder.getInstance().expanded && !cameraConfig.isBusy) {
            if (patternType == PatternType.SLOW_MOTION) {
                val facing = LensFacing.FRONT
                // In slow motion, nothing is switched when the front lens is already active.
                if (!mCameraPresenter.isFacing(facing)) {
                    mCameraPresenter.setCameraMode(CameraMode.VIDEO)
                    mBottomView.currentPattern = PatternType.VIDEO
                    mBottomView.showControls()
                    mBottomView.preloadPitchMark()
                    mBottomView.host.applyPattern(mBottomView.currentPattern)
                    mBottomView.host.close()
                    val presenter = mCameraPresenter
                    presenter.visionHelper?.stopTrack()
                    presenter.faceRecognizer?.release()
                    // Reopen the camera on the front lens
                    synchronized(presenter.cameraLock) {
                        // Recording stops, then the camera is closed and recreated, all under
                        // cameraLock, so other code locking the same object never sees a
                        // half-swapped camera.
                        presenter.stopRecording()
                        // If no camera is open, no new one is created here.
                        if (presenter.camera != null) {
                            presenter.closeCamera()
                            presenter.camera = presenter.createCamera(facing)
                            // A failure in startPreview is swallowed, so updateSettings still
                            // runs.
                            runCatching { presenter.startPreview() }
                            presenter.updateSettings()
                        }
                    }
                    // Index 1 is passed directly for the front lens; the other branch looks the
                    // index up with lensIndexOf.
                    settingsView!!.setCameraLensSelect(1)
                }
            } else if (patternType == PatternType.PICTURE) {
                resetPatternState()
                resetZoomValue(false)
                zoomValueView.setAllowSwitchItem(true)
                isExiting = mCameraPresenter.restoreDefaultLens()
            } else {
                resetPatternState()
                resetZoomValue(false)
                zoomValueView.setAllowSwitchItem(true)
                // The result of restoreDefaultLens is kept in isExiting. The lens selector is only
                // updated when it returns true; the PICTURE branch never touches it.
                if (mCameraPresenter.restoreDefaultLens().also {
                        isExiting = it
                    }) {
                    val index = lensIndexOf(mCameraPresenter.lensFacing)
                    settingsView!!.setCameraLensSelect(index)
                }
            }
        } else {
            showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
        }
        closeObjectRecognition()

        closeFaceRecognition()

        clearAiCanvas()

        showAiCanvas()
        hideAllPanels()
    }


    fun cancelGestureTarget() {
        // Pending message 4097 is dropped so it cannot fire after the cancel.
        handler.removeMessages(4097)
        gestureTargetCancelled = true
        DebugLogger.logFlag("cancelGestureTargetRunnable: isPortrait = ", "CameraActivityKt", isGridEnabled)
        // The flag was just set to true, so only isGridEnabled decides this branch.
        if (gestureTargetCancelled && !isGridEnabled) {
            hideOverlay()
            getCameraView().methodBarView.visibility = View.VISIBLE
            showRecordingTip(R.string.HH_Camera_Gesture_AIOnline_Describe)
        }
    }


    fun hideAiOnlineHint() {
        getCameraView().methodBarView.visibility = View.INVISIBLE
    }


    fun onSurfaceContainerTouch(x: Float, y: Float) {
        a4_2.n(
            "CameraActivityKt",
            "onSurfaceContainerOnTouch: E x = $x, y = $y"
        )
        hideSettingsView()
        hideManualPanels()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        hideFocusProgressBar()
        dismissPopupWindow()
        dismissSwitchDialog()
        hideCancelDialog()
        hideFloatingPanel()
        dismissGuidePopup()
        hideOverlay()
        // While the circle zoom is open, a touch swaps it back for the zoom value view and status
        // layout before any other handling.
        if (circleZoomView.visibility == View.VISIBLE) {
            showZoomValueView()
            hideCircleZoomView()
            showStatusLayout()
        }
        when {
            mMomentPlayView.visibility == View.VISIBLE -> {

            }

            intelligenceZoomView!!.visibility == View.VISIBLE -> {

            }

            aiFaceAdjustmentView!!.visibility == View.VISIBLE -> {
                hideSettingsView()
                hideCameraLeftView()
                hideRecognitionView()
                hideCancelDialog()
                mBottomView.visibility = View.INVISIBLE
            }

            patternType.isMultiMerger() -> {

            }

            (mCameraMomentView.visibility == View.VISIBLE || bilocationView!!.visibility == View.VISIBLE) && patternType != PatternType.PANORAMA -> {
                synchronized(CameraConstants::class.java) {

                }
            }

            else -> {
                // The normal layout is restored only when no special view or mode claimed the
                // touch.
                showManualPanel()
                showStatusLayout()
                hideRecognitionView()
                showLeftView()
                hideCancelDialog()
                mBottomView.setRlCameraBeautyState(false)
            }
        }
        a4_2.n(
            "CameraActivityKt",
            "onSurfaceContainerOnTouch: X"
        )
    }


    fun resetPanoramaSplice() {
        removeFragment(exposureController)
        val title = getString(R.string.HH_Camera_Pano_IsSplice)
        val guideTip = GuideTipView().apply {
            this.text = title
        }
        exposureController = guideTip
        // The new tip takes the bottom view's current rotation so it matches the screen
        // orientation.
        exposureController!!.viewRotation = bottomViewProgress
        exposureController!!.contentView?.rotation = bottomViewProgress
        addFragmentToLayout(exposureController!!, overlayLayout)
        showOverlayLayout()
        isPaused = true
    }


    override fun setFlashEnabled(enabled: Boolean) {
        PlatformAdapter.logIfEnabled("TAG_SMART_HITCHCOCK", "智能希区柯克， $enabled", true)
    }


    override fun stopPreview() {
        MicManager.instance.stop(mContext)
    }


    fun cancelTakePhoto() {
        // MAGIC_CLONE capture runs on the bilocation view's own timer and task. Every other type
        // goes through cameraController, which must be non-null here.
        if (cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
            bilocationView?.let { bilocation ->
                // Stops the view's controller and capture loop and resets the view.
                bilocation.stopBilocation2()
            }
        } else {
            cameraController!!.cancel()
        }
    }


    fun dismissGuidePopup() {
        updateFlashIcon(false)
        zoomController?.dismiss()
        // Nulled after dismiss, so later calls do nothing.
        zoomController = null
    }


    fun updateTrackRect(rect: RectF) {
        a4_2.L(
            "CameraActivityKt",
            "updateTrackRect: E rect = $rect"
        )
        // Under mLock the reference size and mPreviewRect change together, so readers of either
        // see a matching pair.
        synchronized(mLock) {
            val previewSize = mCameraPresenter.previewSize
            // These two fields hold the preview width and height used as the track reference size.
            lastFacingIndex = previewSize.width
            currentFacingIndex = previewSize.height
            a4_2.L(
                "CameraActivityKt",
                "updateTrackRect: isOpenAi = ${cameraConfig.isOpenAi()}"
            )
            if (cameraConfig.isOpenAi()) {
                mPreviewRect.set(rect)
            } else {
                // With AI off the rect is emptied so no stale track area remains.
                mPreviewRect.setEmpty()
            }
            a4_2.L(
                "CameraActivityKt",
                "updateTrackRect: trackReferenceWidth = $lastFacingIndex, trackReferenceHeight = $currentFacingIndex"
            )
        }
        a4_2.L(
            "CameraActivityKt",
            "updateTrackRect: X mTrackRect = $mPreviewRect"
        )
    }


    fun showRecordingHint() {
        val tips = hintTextView
        if (tips != null && tips.visibility != View.VISIBLE) {
            tips.rotation = bottomViewProgress
            tips.visibility = View.VISIBLE
        }
        val message = handler!!.obtainMessage()
        message.what = 3077
        // Any pending 3077 is removed before sending, so repeated calls restart the 3000 ms delay
        // instead of queueing several.
        handler!!.removeMessages(3077)
        handler!!.sendMessageDelayed(message, 3000)
    }


    override fun finish() {
        // A failure while hiding panels is ignored so super.finish() always runs.
        try {
            hideAllPanels()
        } catch (_: Throwable) {
        }
        super.finish()
    }


    override fun setPreviewSize(progress: Int, totalMinutes: Int) {
        // progress feeds frame count, speed and interval alike. For example, progress 5 with
        // totalMinutes 10 gives speed 5.0f, interval 5 and duration 10.
        timeLapseFrameCount = progress
        CameraSettings.timeLapseMode = TimeLapse.MOVING
        Objects.toString(mCameraPresenter.currentMode)
        CameraSettings.timeLapseIntervalSec = progress.toFloat()
        CameraSettings.timeLapseIntervalMills = progress.toLong()
        CameraSettings.timeLapseVideoMills = totalMinutes.toLong()
        isRecording2 = true
        mBottomView.updateViewState(patternType, isRecording2)
        resetCameraControls()
    }


    override fun setBitmap(bitmap: Bitmap) {
        //动画控制
        animator?.cancel()
        // The animator was cancelled above so it cannot override the alpha and visibility set at
        // the end.
        val playView: ImageView = ivPreviewOcclusionImage
        try {
            // On API 31 and above the blur is applied at draw time and the original bitmap is
            // kept. Older versions get a blurred copy from the helper. The radius is 24 in both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val radius = 24f
                val blurEffect =
                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
                playView.setImageBitmap(bitmap)
                playView.setRenderEffect(blurEffect)
            } else {
                val blurBitmapRadius = UiAudioHelper.blurBitmapRadius(
                        playView.context,
                        bitmap,
                        24f
                    )
                playView.setImageBitmap(blurBitmapRadius)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ivPreviewOcclusionImage.alpha = 1.0f
        ivPreviewOcclusionImage.visibility = View.VISIBLE
    }


    fun checkGuideIcon(isUserClick: Boolean): Boolean {
        var showGuide: Boolean
        a4_2.n(
            "CameraActivityKt",
            "checkGuideIcon: isUserClick = $isUserClick"
        )
        // A guide is due only when that mode's flag is still false. Other modes never show one on
        // their own.
        showGuide =
            when (getLastPatternType()) {
                PatternType.PICTURE -> {
                    !getSensorHelper().getBoolean("KEY_STANDARD_GUIDE", false)
                }

                PatternType.TIME_LAPSE -> {
                    // The time-lapse params content is hidden while recording.
                    timelapseView.paramsView.setContentShowing(!isRecording2)
                    !getSensorHelper().getBoolean("KEY_TIMELAPSE_GUIDE", false)
                }

                PatternType.PANORAMA -> {
                    !getSensorHelper().getBoolean("KEY_PANORAMA_GUIDE", false)
                }

                else -> {
                    false
                }
            }
        // A user click always shows the guide, even if already seen.
        if (isUserClick) {
            showGuide = true
        }
        DebugLogger.logFlag("checkGuideIcon: needToShowGuide = ", "CameraActivityKt", showGuide)
        if (showGuide) {
            // Any other mode is switched to VIDEO before the guide opens.
            if (patternType != PatternType.VIDEO && patternType != PatternType.PANORAMA && patternType != PatternType.TIME_LAPSE) {
                applyPattern(PatternType.VIDEO)
                close()
                resetZoomValue(false)
            }
            val cacheType = getLastPatternType()
            a4_2.n(
                "CameraActivityKt",
                "replaceCameraMethodGuide: type = " + patternType + ", cache = " + cacheType
            )
            showOverlayLayout()
            cameraConfig.stabilization = true
            // The fragment is built once and reused on later calls.
            if (audioConfig == null) {
                audioConfig =
                    CameraMethodGuideFragment().apply {
                        this.guideNavigator =
                            PermissionHelper(ActionLambda(1, cacheType, this@CameraActivityKt), 23)
                        this.guideListener =
                            CameraMediaHelper(
                                12
                            )
                        this.cameraActivity =
                            CameraViewLocator(this@CameraActivityKt)
                        getSensorHelper().putBoolean(
                            "KEY_IS_V3_TUTORIAL_FIRST_RUN",
                            true
                        )
                        when (cacheType) {
                            PatternType.TIME_LAPSE -> updateBubbleValue("ID_TIMELAPSE_MODE_SWITCHER")
                            PatternType.PANORAMA -> updateBubbleValue("ID_PANORAMA_MODE_SWITCHER")
                            else -> updateBubbleValue("ID_CAMERA_PATTERN_SWITCHER")
                        }
                    }
            }
            // A failed fragment transaction is only logged; the overlay stays shown.
            try {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.ac_fl_beginner_guide, audioConfig!!)
                    commit()
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        // Returns true only when no guide is shown.
        return !showGuide
    }


    fun hideFocusProgressBar() {
        focusDistanceProgressBarParent.visibility = View.GONE
    }

    var mUiAudioHelper: ColorPaintParams? = null

    var segmentController: SegmentController? = null

    var ivRemoteButton: ImageView? = null

    var trackingHelper: TrackingHelper? = null

    var stateCallback: CameraStateCallback? = null

    var batteryQueryPending = false

    var tipStyle = 0




    // Show recording tip
    fun showRecordingTip(resId: Int) {
        ColorPaintParams.getInstance().showTip(this, resId, tipStyle)
    }


    // Reset preview state
    fun resetPreview() {
        // Read before resetRecordState runs, because that calls clearLockState; the track message
        // is sent only if a lock was active when the reset began.
        val locked = cameraConfig.isLocked()
        resetRecordState()
        closeFaceRecognition()
        closeObjectRecognition()
        setPersonDetectionEnabled(false)
        stopTimerTask()
        resetPreviewRect()
        if (locked) sendTrackMessage()
    }


    fun hideResolutionSpeedView() {
        if (mResolutionSpeedView.visibility == View.VISIBLE) {
            mResolutionSpeedView.visibility = View.GONE
            mCameraLeftView.restoreState()
            val customSize: CustomSize = cameraConfig.currentResolutionFps
            updateSlowMotionFps(customSize)
        }
    }


    fun pauseVideoRecord() {
        if (!isRecording2) {
            LogUtil.error("pauseVideoRecord: error, video did not start recording")
            return
        }
        // A set isCameraReady2 is treated as "already paused", so a second pause is ignored.
        if (this.isCameraReady2) {
            LogUtil.error("pauseVideoRecord: error, video paused!")
            return
        }
        synchronized(LogUtil::class.java) {}

        // MediaRecorder.pause() exists only from API 24 and throws IllegalStateException when the
        // recorder is not recording. Such a failure is logged, and the time bar and remote are
        // still paused.
        if (mCameraPresenter.isMediaRecording && Build.VERSION.SDK_INT >= 24) {
            try {
                mCameraPresenter.mediaRecorder!!.pause()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        timeShowBar!!.pause()
        if (isCameraReady) sendWebRtcOperation(117, 1020)
    }


    fun showOverlayLayout() {
        if (overlayLayout != null && overlayLayout!!.visibility != View.VISIBLE) {
            overlayLayout!!.visibility = View.VISIBLE
        }
    }


    fun hideOverlay() {
        dialogFrame?.visibility = View.GONE
    }

    fun showDialogFragment(fragment: Fragment, container: FrameLayout?) {
        if (!fragment.isAdded) {
            addFragmentToLayout(fragment, container)
        }
    }

    fun hideCancelDialog() {
        val dialog = cancelDialog
        if (dialog != null && dialog.isAdded) {
            supportFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
        }
        mDialogContainer?.visibility = View.GONE
        getZoomHelper().hideBeautyFaceView(true)
    }


    /** Closes the captured-image preview opened by showImagePreview and brings back the panels it hid. */
    fun hideCapturePreview() {
        removeFragment(focusController)
        focusController = null
        hideOverlayLayout()
        showBottomView()
        showCameraPatternView()
        showCameraLeftView()
    }

    fun removeFragment(fragment: Fragment?) {
        if (fragment != null && fragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    val baseActivity: CameraActivityKt
        get() = this


    override fun setExposure(exposure: Float) {
        // The null check and the call share cameraLock, so the device cannot be cleared between
        // them.
        synchronized(mCameraPresenter.cameraLock) {
            if (mCameraPresenter.cameraDevice != null) {
                mCameraPresenter.cameraDevice!!.setZoom(exposure)
            }
        }
    }


    fun hideResolutionFpsView() {
        if (mResolutionFpsView.visibility == View.VISIBLE) {
            mResolutionFpsView.visibility = View.GONE
            mCameraLeftView.restoreState()
            val customSize: CustomSize = cameraConfig.currentResolutionFps
            updateResolutionFps(customSize)
        }
        // These follow-ups run even when the resolution panel was already hidden.
        if (cameraConfig.mirrored) {
            inflateSolneNixTutorial()
        }
        if (patternType == PatternType.TIME_LAPSE) {
            showTimelapseView()
        }
    }



        fun playBackgroundMusic() {
            var musicPath: String? = null

            // Only these moment types have a track; for every other pattern musicPath stays null
            // and nothing plays.
            when (patternType) {
                PatternType.MOMENT_CLASSIC_MOVIE -> musicPath = a4_2.s("RetroStyleFilmVideo.mp3")

                PatternType.MOMENT_NIGHT_RAIN -> musicPath = a4_2.s("RainyNightVideo.mp3")

                PatternType.MOMENT_TRAVEL -> musicPath = a4_2.s("TravelVideo.mp3")

                PatternType.MOMENT_SEASIDE -> musicPath = a4_2.s("SeasideRelaxationVideo.mp3")

                PatternType.MOMENT_MAGIC_CLONE_VIDEO -> musicPath = a4_2.s("YarinPrimak-SpecialVibe.mp3")

                else -> {}
            }
            synchronized(LogUtil::class.java) {}
            if (musicPath != null) {
                // One helper is created on first use and reused. Its player is prepared
                // asynchronously, and any failure in setDataSource or prepare is logged, leaving
                // no music.
                if (mUiAudioHelper == null) {
                    val audioHelper = ColorPaintParams('\u0000', 8)
                    audioHelper.duration = 0
                    audioHelper.listener = this@CameraActivityKt
                    audioHelper.mediaPlayer = MediaPlayer()
                    mUiAudioHelper = audioHelper
                }

                try {
                    // 获取项目总时长
                    if (cameraHelper != null) {
                        // Each item's duration is truncated before summing. For example, 2.6 + 2.6
                        // gives 4, not 5. Items of 3, 5 and 2 give 10, stored as 10000.
                        var totalDuration = 0
                        val itemCount: Int = cameraHelper!!.itemCount
                        for (i in 0..<itemCount) {
                            totalDuration += cameraHelper!!.itemList[i].duration.toInt()
                        }

                        mUiAudioHelper!!.duration = (totalDuration * 1000)
                        val duration =
                            mUiAudioHelper!!.duration
                        LogUtil.debug()
                    }

                    // 加载并播放背景音乐
                    mUiAudioHelper!!.setDataSource(musicPath)
                    (mUiAudioHelper!!.mediaPlayer as MediaPlayer).prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    fun restoreRecordUi() {
        setRecordingState(false)
        showZoomValueView()
        showManualPanel()
        showCameraParameters()
        showBottomPanel()
        showCameraSwitchButton()
        mBottomView.updateViewState(patternType, false)
    }


    /**
     * 结束录像
     */
    override fun stopVideoRecording() {
        var openFlash = false
        a4_2.n("CameraActivityKt", "stopVideoRecord: E mPatternType = " + this.patternType)

        val tipDialog = this.mMomentPlayView.landscapeDialog
        if (tipDialog != null) {
            tipDialog.dismiss()
            this.mMomentPlayView.landscapeDialog = null
        }

        // Captured at entry, so the stop tone further down is chosen from the mode in effect when
        // stopping began.
        val currentPatternType = this.patternType
        setCaptureModeEnabled(false)

        playShutterToneUseCase.callback = null
        playShutterToneUseCase.callback = null

        // 停止之前放的录像声音
        if (this.playShutterToneUseCase.isPlaying) {
            (playShutterToneUseCase.mediaPlayer as MediaPlayer).stop()
            playShutterToneUseCase.isPlaying = false
        }
        resetBottomProgress()

        SystemClock.elapsedRealtime()
        UiAudioHelper.getInstance().releaseMediaPlayer()

        // Computed before resetCamera; it later decides whether the zoom value view is shown
        // again.
        if (this.cameraConfig.flashSupported && this.isRecording) {
            openFlash = true
        }
        resetCamera()

        if (this.patternType == PatternType.VIDEO) {
            // 停止录像的倒计时
            stopCountDown()
        }
        showManualPanel()
        this.bottomHidden = false

        // This holds only for TIME_LAPSE with a track mode other than FIXED. In that case the
        // time-lapse view is fetched and a short command goes out through BleScannerHolder.
        if (this.patternType != PatternType.VIDEO && this.patternType != PatternType.SLOW_MOTION
            && (this.patternType == PatternType.TIME_LAPSE
                    && this.cameraConfig.timelapseParams.trackMode != TimelapseTrackMode.FIXED)
        ) {
            timelapseView
            BleScannerHolder.send(AppHelper.buildShortCommand())
        }

        this.mCameraPresenter.stopRecord()

        this.isRecording2 = false
        setRecordingState(false)

        this.cameraConfig.panoramaActive = false
        CameraSettingsHolder.getInstance().setExpanded(false)
        // In gesture mode, message 3020 (obj = true) is re-posted 2.5 s after stopping. Any
        // pending one is removed first, so only one stays queued.
        if (this.gestureFaceObjectType == GestureFaceObjectType.GESTURE) {
            handler!!.removeMessages(3020)
            val message = handler!!.obtainMessage()
            message.obj = true
            message.what = 3020
            handler!!.sendMessageDelayed(message, 2500L)
        }
        this.isRecording2 = false
        CameraSettingsHolder.getInstance().setExpanded(false)
        this.mBottomView.isRecording = false

        // -1 clears the time-lapse duration for the next recording.
        this.cameraConfig.timelapseParams.durationMills = -1L

        // The microphone is released only for these modes.
        if (this.patternType == PatternType.PANORAMIC || this.patternType == PatternType.FANTASY_ROTATE
            || this.patternType == PatternType.VIDEO || this.patternType == PatternType.MOMENT_HITCHCOCK
            || this.patternType == PatternType.MOMENT_INCEPTION
        ) {
            MicManager.release(currentActivity)
        }

        // deviceInfoHolder must be set by now. Teardown holds the manager's own lock and cancels
        // the zoom timer before the listener. Zoom returns to 1.0 before the stop is reported.
        val hitchcockManager = deviceInfoHolder!!
        synchronized(hitchcockManager) {
            if (hitchcockManager.enabled) {
                hitchcockManager.enabled = false
                hitchcockManager.objectRect = null
                if (hitchcockManager.view != null) {
                    if (hitchcockManager.listener != null) {
                        val zoomTimer = hitchcockManager.timer
                        if (zoomTimer != null) {
                            zoomTimer.cancel()
                            hitchcockManager.timer = null
                        }
                        hitchcockManager.listener!!.cancel()
                        hitchcockManager.listener = null
                    }
                    hitchcockManager.zoom = 1.0f
                    hitchcockManager.view!!.activity.onHitchcockStopped()
                }
            }
        }

        this.handler!!.removeMessages(3068)

        if (openFlash) {
            CoroutineScope(Dispatchers.Main).launch {
                showZoomValueView()
            }
        }

        // lifecycleScope ties this update to the activity's lifecycle, unlike the plain
        // main-thread scope used above.
        lifecycleScope.launch(Dispatchers.Main) {
            mBottomView.updateViewState(patternType, false)
        }

        releaseMediaPlayer()
        // 播放停止录像声音
        if (shouldPlayShutterTone(currentPatternType)) {
            playShutterToneUseCase.callback = null
            playShutterToneUseCase.playShutterSound(2)
        }

        // The remote is told about the stop only for VIDEO and SLOW_MOTION, and only when
        // isCameraReady is set.
        if (this.isCameraReady && (this.patternType == PatternType.VIDEO || this.patternType == PatternType.SLOW_MOTION)) {
            sendWebRtcOperation(117, 1021)
        }
        a4_2.n("CameraActivityKt", "stopVideoRecord: X")
    }


    // Reset record state
    fun resetRecordState() {
        synchronized(LogUtil::class.java) {}
        setBottomViewEnabled(false)

        // Face recognition is closed and the battery query refreshed only when HDR is off and
        // tracking is not CAPTURE_ONLY. The IS_QUERY_BATTERY flag below is set in every case.
        if (!cameraConfig.hdrEnabled && cameraConfig.trackType != TrackType.CAPTURE_ONLY) {
            closeFaceRecognition()
            refreshBatteryQuery()
        }

        gestureSelectionPopup?.updateWorkState(cameraConfig)
        clearLockState()
        PreferencesUtils.putBooleanPref(currentActivity, "IS_QUERY_BATTERY", true)
        recognitionLayout!!.updateRecognitionState(false)
    }


    // Delete segmented video files
    fun deleteSegmentedVideos() {
        cameraHelper.toString()
        cameraHelper?.let { fragment ->
            synchronized(LogUtil::class.java) {}

            val surfaceListener = fragment.surfaceListener
            // Playback is stopped and the player reset and released before files are deleted, so
            // no segment is still open while it is removed.
            surfaceListener.stopPlayback()
            val mediaPlayer = surfaceListener.mediaPlayer
            try {
                mediaPlayer.reset()
                mediaPlayer.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 删除所有分段视频文件
            val videoList = fragment.project.segmentedVideos
            videoList?.forEach { video ->
                if (!TextUtils.isEmpty(video.videoPath) && video.type == 0) {
                    val file = File(video.videoPath)
                    if (file.exists()) {
                        if (file.delete()) {
                            video.videoPath
                            LogUtil.debug()
                        }
                    }
                }
            }

            // 清空 SegmentedMomentFragment 的 itemList
            fragment.itemList.clear()
        }

        // Runs even when cameraHelper was already null. The field is cleared afterwards, so a
        // repeated call skips the cleanup block.
        removeFragment(cameraHelper)
        cameraHelper = null
        hideOverlayLayout()
    }


    fun cancelPendingMessage() {
        if (handler != null) {
            handler!!.removeMessages(3069)
        }
        showFocusView()
    }


    fun showZoomValueView() {
        // The zoom value is shown only while isRecording is set. It is never shown in PANORAMA
        // mode on a camera with flash support.
        if (!isRecording) return
        if (patternType == PatternType.PANORAMA && cameraConfig.flashSupported) return

        zoomValueView.visibility = View.VISIBLE

    }



    override fun onClick(v: View) {
        when(v.id) {
            R.id.rl_lan_close,
            R.id.rl_pro_close -> {
                a4_2.L("CameraActivityKt", "onClick: rl_lan_close/rl_pro_close")
                mMomentPlayView.closeOperation()
            }
        }
        if (v === ivRemoteButton) {
            // The remote screen cannot be opened mid-recording; a tip is shown instead.
            if (isRecording2) {
                ColorPaintParams.getInstance()
                    .showTip(currentActivity, R.string.HH_Camera_Tips_RecordingTips, tipStyle)
                a4_2.L(
                    "CameraActivityKt",
                    "onClick: ivRemoteButton, now is recording, return"
                )
                return
            }
            RemoteActivity.staticFlagA = false
            RemoteActivity.staticFlagB = true
            val intent = Intent(
                this@CameraActivityKt,
                RemoteActivity::class.java
            )
            intent.putExtra("CURRENT_ACTIVITY", "CAMERA")
            AppManager.getInstance()
            // CLEAR_TOP reuses an existing RemoteActivity in the task and finishes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }


    fun onClickBtnBeauty(view: View) {
        // Beauty cannot be opened while settings are expanded or a recording is running.
        if (CameraSettingsHolder.getInstance().expanded || isRecording2) {
            ColorPaintParams.getInstance().showTip(
                currentActivity,
                R.string.HH_Camera_Tips_RecordingTips, tipStyle
            )
            return
        }
        // A second tap while the beauty panel is visible closes it.
        if (getZoomHelper().beautyFaceView.visibility == View.VISIBLE) {
            hideCancelDialog()
            return
        }

        val size: CustomSize = mCameraPresenter.getCurrentSize()
        size.toString()
        synchronized(LogUtil::class.java) {}
        // Outside PHOTO mode, beauty is refused above 1080 pixels of height or above 30 fps. For
        // example, 1920x1080 at 60 fps is refused, while 1080 at 30 fps is allowed.
        if (mCameraPresenter.cameraMode != CameraMode.PHOTO && (size.height > 1080 || size.upperFps > 30)) {
            val activity = currentActivity
            if (activity != null) ToastUtils.showToastRes(activity, R.string.HH_Camera_Filter_NotAllowBeauty, 0)
            return
        }

        // The resolution and speed panels are hidden so they don't overlap the beauty panel, and
        // the beauty state is then set on all three views.
        showParametersPanel()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        mBottomView.setRlCameraBeautyState(true)
        mMomentPlayView.setRlCameraBeautyState(true)
        intelligenceZoomView!!.setRlCameraBeautyState(true)
    }

    var uiStateHolder: UiStateHolder? = null

    var settingsController: SettingsController? = null

    lateinit var mPreviewTouchArea: FrameLayout

    var beginnerGuideLayout: FrameLayout? = null

    var dialogFrame: FrameLayout? = null

    var trackController: TrackController? = null

    var effectSelector: CameraGestureListener? = null

    var helper: CameraHandler? = null

    var viewModelHelper: ViewModelProvider? = null

    var delayTimeBar: MobileDelayTimeShowBar? = null

    lateinit var previewOcclusionImage: ImageView

    lateinit var parametersView: CameraParametersView

    lateinit var patternViewBackground: View

    var bottomBarLayout: RelativeLayout? = null

    var overlayLayout2: RelativeLayout? = null


    lateinit var shareControllingView: RelativeLayout

    var shareControlText: TextView? = null

    lateinit var focusDistanceProgress: ProgressBar

    lateinit var focusDistanceNear: ImageView

    lateinit var focusDistanceFar: ImageView


    lateinit var rootView: RelativeLayout

    lateinit var solneNixStyleTemplateVM: SolneNixStyleTemplateViewModel

    /**
     * Reset to false in onCreate, so a recreated instance never starts in the stopped state.
     */
    var isStopped = false

    var cameraPropertyHelper: CallbackDispatcher? = null

    var soundPlayer: SoundPlayer? = null

    var trackEngine: TrackEngine? = null

    /**
     * Holds -1 until onCreate copies requestedOrientation into it.
     */
    var screenOrientationMode = -1

    var trackingKey: String = "SLOW_TRACK_MODE"

    var currentOrientation = 0

    /**
     * The presenter gets this instance as its record-finish callback, not the one onCreate stores
     * in recordFinishCallback.
     */
    val currentPermission = RecordFinishCallback(this)

    val infoHolder = ObjectSelectionListener(this)

    /** Zoom speed at 100% of the ZOOM_PROGRESS setting (50% gives the initial 2.5). */
    var maxZoom: Int = 5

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
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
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
        PreferencesUtils.putBooleanPref(baseActivity, "IS_QUERY_BATTERY", true)
        val gestureType = PreferencesUtils.getIntPref(baseActivity, 0, "KEY_GESTURE_TYPE")
        val trackTypes = TrackTypes.list
        // Fall back to the first track type when the saved index is out of range
        val type: TrackType = if (gestureType >= trackTypes.size) trackTypes[0] else trackTypes[gestureType]
        cameraConfig.trackType = type
        // The preference holds a PreviewScale ordinal, so reordering that enum changes the meaning
        // of stored values.
        val scale = PreviewScale.values()[PreferencesUtils.getIntPref(baseActivity, 0, "PHOTO_SIZE_INDEX")]
        // FULL is never kept across launches. It is replaced by SCALE_43 for this session and that
        // choice is also saved.
        if (scale == PreviewScale.FULL) {
            val activity = baseActivity
            val defaultScale = PreviewScale.SCALE_43
            PreferencesUtils.putIntPref(activity, defaultScale.ordinal, "PHOTO_SIZE_INDEX")
            cameraConfig.pictureScale = defaultScale
        } else {
            cameraConfig.pictureScale = scale
        }
        cameraConfig.countDownDuration =
            CountDownDuration.values()[getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("PHOTO_TIMER_INDEX", 0)]
        // Timelapse always starts off, whatever state the last session ended in.
        cameraConfig.timelapseOn = false
        cameraConfig.levelEnabled = PreferencesUtils.getBooleanPref(this, "KEY_SHUTTER_TONE", false)
        cameraConfig.faceDetect = PreferencesUtils.getBooleanPref(this, "KEY_FAST_PLAYBACK", false)
        cameraConfig.focusLocked = PreferencesUtils.getBooleanPref(this, "KEY_MIRROR_SELFIE", true)
        cameraConfig.pitchTracking = getKeyValueStore().getBoolean("PITCH_TRACKING", true)
        cameraConfig.trackingEnabled = getKeyValueStore().getBoolean(trackingKey, false)
        // One-time default for Vivo devices. The marker key is written with the setting, so later
        // launches keep whatever value is stored.
        if (DeviceCompat.isVivoOrIqoo()
            && !getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).contains("KEY_RECORD_COMPATIBILITY_VIVO")
        ) {
            PreferencesUtils.putBooleanPref(this, "KEY_RECORD_COMPATIBILITY_VIVO", true)
            PreferencesUtils.putBooleanPref(this, "KEY_RECORD_COMPATIBILITY", true)
        }
        cameraConfig.recordCompatibility = PreferencesUtils.getBooleanPref(this, "KEY_RECORD_COMPATIBILITY", false)
        cameraConfig.useLegacyGesture = PreferencesUtils.getBooleanPref(this, "USE_LEGACY_GESTURE", false)
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_xiaoq_camera)
        currentOrientation = resources.configuration.orientation
        val provider = ViewModelProvider(this)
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
        hitchcockManager.objectRect = null
        hitchcockManager.zoom = 1.0f
        hitchcockManager.currentZoom = 1.0f
        hitchcockManager.targetZoom = 1.0f
        hitchcockManager.lastUpdateTime = 0L
        deviceInfoHolder = hitchcockManager
        deviceInfoHolder!!.view = CameraActivityController(this)
        beginnerGuideLayout = findViewById(R.id.ac_fl_beginner_guide)
        dialogFrame = findViewById(R.id.ac_fl_dialog_frame)
        overlayLayout = beginnerGuideLayout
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
        intelligenceZoomView!!.setListener(CameraActivityCallback(this))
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
        cameraManualView2.setOnManualValueChangeListener(CameraActivityCallback(this))
        // Inside apply, `this` is the ZoomValueView, so the listener gets both the view and the
        // activity.
        zoomValueView = findViewById<ZoomValueView>(R.id.ac_view_zoom_value).apply {
            setZoomFocusViewListener(ZoomFocusViewListenerImpl(this, this@CameraActivityKt))
        }
        val handler = Handler(Looper.getMainLooper())
        // The gesture detector and the circle zoom touch handler both post to the main-thread
        // handler.
        val gestureListener = ZoomGestureListener(circleZoomView, zoomValueView, handler)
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
        aiCanvasView.setOnCloseClickListener(CameraActivityTrackListener(this))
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
        settingsView!!.setCameraSettingBridge(CameraCallbackHandler2(this))
        settingsView!!.setSettingsViewListener(CameraSettingsCallback.getInstance().apply { activity = this@CameraActivityKt })
        settingsView!!.replaceSettingFragment(0)
        settingsView!!.setSelectedType(0)
        val volumeState = VolumeManager.state
        helper = CameraHandler(this)
        // The capture countdown that gestures and the shutter start (message 200 shows its seconds).
        captureCounter = PatternController(this.handler, this)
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
        mBottomView.setCameraBottomViewClickListener(CameraCallbackHandler(1, this))
        mCameraPatternView = findViewById(R.id.ac_camera_pattern_view)
        patternViewBackground = findViewById(R.id.ac_v_camera_pattern_view_bg)
        mCameraPatternView.patternCallback = CameraActivityListener(2, this)
        countdownText = findViewById(R.id.tv_countdown)
        timeShowBar = findViewById(R.id.timeShowBar)
        // The moment patterns run the same record time bar under its second name.
        timeShowBar2 = timeShowBar
        timeShowBar!!.setTimeShowBarListener(this)
        gridLineLayout = findViewById(R.id.gridLineLayout)
        hitchcockView = findViewById(R.id.hitchcockView)
        mStatusLayout = findViewById(R.id.statusLayout)
        mObjectSelectAnimationView = findViewById(R.id.ac_view_object_select_animation)
        recognitionLayout = findViewById(R.id.ac_recognition_layout)
        recognitionLayout?.setRecognitionLayoutListener(this)
        mStatusLayout.setMyViewClickListener(BeginnerGuideListener(this))
        DisplayCutoutUtils.getInstance().fetchCutout(baseActivity, CameraActivityListener(3, this))
        shareControllingView = findViewById(R.id.rl_pro_share_controlling_view)
        shareControlText = findViewById(R.id.tv_share_control_text)
        findViewById<TextView>(R.id.tv_qrcode_control_cancel)!!
            .setOnClickListener(CameraClickListener(0, this))
        findViewById<TextView>(R.id.tv_qrcode_control_confirm)!!
            .setOnClickListener(CameraClickListener(1, this))
        mBottomView.setCameraBottomViewListener(this)
        mCameraMomentView.setCameraBottomViewListener(this)
        viewModelHelper = ViewModelProvider(CameraViewModelOwner(this))
        getString(R.string.name_back_camera)
        getString(R.string.name_front_camera)
        getString(R.string.name_ultra_wide_camera)
        getString(R.string.name_telephoto_camera)
        mMomentPlayView.setHandler(helper!!)
        mMomentPlayView.setMobileDelayTimeShowBar(delayTimeBar!!)
        mResolutionFpsView.setScreenPhoneLayoutListener(CameraCallbackHandler(6, this))
        mResolutionSpeedView.setScreenPhoneLayoutListener(CameraCallbackHandler(7, this))
        mMomentPlayView.setHitchcockTimerListener(CameraHitchcockTimerListener(this))
        cameraSettingsView = CountDownPopup(this)
        val receiver = MyBroadcastReceiver()
        receiver.activity = this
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
        val presenter = CameraPresenter(this, this, cameraConfig)
        val workState = cameraConfig
        val pictureScale = workState.pictureScale
        presenter.setPictureScale(pictureScale)
        presenter.setColorTemperature(
            AWBMode.getRangeValueWithProgress(PreferencesUtils.getIntPref(this, 194, "KEY_CAMERA_COLOR_TEMPERATURE"))
        )
        // The white balance mode is another stored enum ordinal.
        val whiteBalanceMode = AWBMode.values()[PreferencesUtils.getIntPref(this, 0, "KEY_CAMERA_WHITE_BALANCE")]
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
        effectSelector!!.activity = this
        audioManager = baseActivity.getSystemService("audio") as AudioManager
        audioManager!!.getStreamVolume(3)
        audioManager!!.getStreamMaxVolume(3)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            Api28Helper.configureAudioManager(audioManager!!)
        }
        val gridIndex = PreferencesUtils.getIntPref(baseActivity, 0, "GRID_TYPE_INDEX")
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
        rootView.setOnClickListener(CameraClickListener(2, this))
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
        val zoomProgress = PreferencesUtils.getIntPref(baseActivity, 50, "ZOOM_PROGRESS")
        zoomRatio = maxZoom * zoomProgress * 0.01
        val patternMenu = getCameraView()
        val itemClickListener = ItemBindingListener(this)
        patternMenu.adapter.listener = itemClickListener
        getCameraView().updateItemsForPattern(patternType, cameraConfig)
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
        beautyViewModel.viewModelScope.launch(block = LoadFilterCacheTask(beautyViewModel, cacheFile, null) as suspend CoroutineScope.() -> Unit)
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
        templateState.observe(this, ObserverAdapter(templateObserver, 0.toByte()))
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
                templateViewModel.template.value = template
                templateViewModel.shotGroup.value = shotGroup
            }
        }
        // Logs a warning only. The starting orientation is not changed here.
        if (screenOrientationMode != 0) {
            Log.w("CameraActivityKt", "onCreate: required landscape orientation!!!")
        }
        a4_2.n("CameraActivityKt", "onCreate: X")
    }

     val cameraEventListener: CameraSettingsCallback get() = CameraSettingsCallback.getInstance()

     /** Holds the connected gimbal's guide timer from onResume to onPause. */
     val timerHolder = CallbackDispatcher(null, 0)

     /** The screen's StateViewModel, the one onCreate gets from its ViewModelProvider. */
     val volumeKeyVM: StateViewModel get() = mPanoramaController!!

     lateinit var lazyDeferred: Lazy<*>


    override fun onDestroy() {
        // TimeProvider is initialised off the main call only when the camera became ready. The
        // same flag gates cameraReleaseRequested below.
        if (isCameraReady) {
            CoroutineScope(Dispatchers.IO).launch {
                com.velronor.moudle.camera.utils.TimeProvider.init(applicationContext)
            }
        }
        super.onDestroy()
        a4_2.n("CameraActivityKt", "onDestroy: E")
        if (isCameraReady) {
            cameraReleaseRequested()
        }

        // The local copy shadows the field. The field keeps the real pattern, which the TIME_LAPSE
        // check below still reads.
        var patternType = this.patternType
        // The stored pattern is always PANORAMA, a normal pattern, or VIDEO. Every other pattern
        // is saved as VIDEO.
        if (patternType != PatternType.PANORAMA && !patternType.isNormalPattern) {
            patternType = PatternType.VIDEO
        }
        PreferencesUtils.putStringPref(this, "KEY_LAST_PATTERN_TYPE", patternType.toString())
        isPaused2 = true
        solneNixTutorialView?.reset()
        cameraSession?.reset()
        if (this.patternType == PatternType.TIME_LAPSE && BleScannerHolder.instance
                .isConnected()
        ) {
            // A failure while clearing the time-lapse state is swallowed, so teardown continues.
            runCatching {
                timelapseView.clearTimelapseState()
            }
        }
        resetRecordState()
        stopTimerTask()

        val camera2PresenterImpl = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onDestroy: E")
        // Unregistering the availability callback first keeps camera availability changes from
        // reaching the presenter while it is torn down below.
        camera2PresenterImpl.cameraManager.unregisterAvailabilityCallback(camera2PresenterImpl.availabilityCallback)
        camera2PresenterImpl.prepareDestroy()
        a4_2.n("CameraPresenterImpl", "closeAllDetection: E")
        camera2PresenterImpl.setFaceDetectionEnabled(false)
        camera2PresenterImpl.setObjectDetectionEnabled(false)
        camera2PresenterImpl.setGestureDetectionEnabled(false)
        a4_2.n("CameraPresenterImpl", "closeAllDetection: X")
        camera2PresenterImpl.cameraStatus = 128
        CameraState.status = 0
        camera2PresenterImpl.setStreaming(false)
        camera2PresenterImpl.renderer.release()
        camera2PresenterImpl.imageReader.close()
        synchronized(camera2PresenterImpl.cameraLock) {
            if (camera2PresenterImpl.cameraDevice != null) {
                // The callback is cleared under cameraLock before release, so the device cannot
                // call back into a presenter that is half torn down.
                camera2PresenterImpl.cameraDevice!!.setCallback(null)
                camera2PresenterImpl.cameraDevice!!.release()
            }
        }
        camera2PresenterImpl.closeCamera()
        val worker = camera2PresenterImpl.worker
        if (worker.thread != null) {
            // Message 25 asks the worker to finish before its thread is stopped
            worker.send(worker.handler!!.obtainMessage(25))
            // quitSafely still delivers messages already due, so message 25 is handled before the
            // loop ends. The thread and handler are then nulled, so a second pass skips this
            // block.
            worker.thread!!.quitSafely()
            worker.thread = null
            worker.handler = null
        }
        // A null token removes every pending callback and message before the camera thread is
        // stopped.
        camera2PresenterImpl.mainHandler.removeCallbacksAndMessages(null)
        camera2PresenterImpl.cameraThread.quitSafely()
        val surface = camera2PresenterImpl.previewSurface
        // The surface is released once and then nulled, so a repeated call does not release it
        // again.
        if (surface != null) {
            surface.release()
            camera2PresenterImpl.previewSurface = null
        }
        a4_2.n("CameraPresenterImpl", "onDestroy: X")

        if (handler != null) {
            // Only callbacks and messages whose token is this activity are removed. Work posted
            // with another token or none stays queued.
            handler!!.removeCallbacksAndMessages(this)
        }
        val shutterTone = playShutterToneUseCase
        // runCatching keeps a failed cast or release from aborting the rest of onDestroy. The
        // callback is detached and isLoaded cleared before the player is released.
        runCatching {
            shutterTone.callback = null
            shutterTone.isLoaded = false
            (shutterTone.player as MediaPlayer).release()
        }
        // The moment panel keeps its clip preview player while the screen lives (the panel is put
        // back after a discarded merge), so the player is released with the screen.
        cameraHelper?.surfaceListener?.mediaPlayer?.release()

        broadcastReceiver?.let {
            unregisterReceiver(it)
        }

        val listener = mStatusLayout
        listener.destroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(listener)
        // aiFaceAdjustmentView must be set by now, or this throws before the capture and media
        // cleanup below runs.
        val faceAdjustmentView = aiFaceAdjustmentView!!
        org.greenrobot.eventbus.EventBus.getDefault().unregister(faceAdjustmentView)

        stopCapture()
        hideExampleVideo()
        hideFocusView()
        UiAudioHelper.getInstance()
            .releaseMediaPlayer()
        MicManager.release(this)
        ColorPaintParams.getInstance()
        // A failed cancel is printed and not rethrown, so the closing log still runs.
        if (ColorPaintParams.pendingTask != null) {
            try {
                ColorPaintParams.pendingTask.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        a4_2.n("CameraActivityKt", "onDestroy: X")
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(status: BleConnectStatus) {
        a4_2.L("CameraActivityKt", "onGetMessage: $status")
        if (status == BleConnectStatus.BLE_CONNECTED) {
            // Removing before re-posting collapses several connects within 2000 ms into a single
            // 3005 message, sent 2000 ms after the latest connect. handler must be set before any
            // connect event arrives.
            handler!!.removeMessages(3005)
            handler!!.sendEmptyMessageDelayed(3005, 2000L)
        }
        if (status == BleConnectStatus.BLE_DISCONNECT) {
            val upgradeManager = GimbalUpgradeManager.getInstance()
            val holderDialog = upgradeManager.dialogHolder
            // The upgrade dialog is dismissed and its holder cleared, so it is not shown again
            // after the link drops.
            if (holderDialog != null) {
                holderDialog.dismiss()
                upgradeManager.dialogHolder = null
            }
            settingsView?.refreshMenu(false)
            stopVideoRecording()
            if (isCameraReady) {
                sendWebRtcOperation(119)
            }
        }
        settingsView?.refreshCurrentList()
        val icon = cameraIcon
        // The icon is hidden on every status event, not only on disconnect.
        if (icon != null) {
            val gimbalState = BleScannerHolder.instance.gimbalState
            icon.visibility = View.GONE
        }
        if (status == BleConnectStatus.BLE_CONNECTED) {
            showOpenDialog()
            menuController?.setSearching(true)
            if (isCameraReady) {
                showUnsupportedOrientation()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While pausing, keys go straight to default handling, so volume keys change the volume as
        // usual.
        if (isPaused2) {
            Log.w("CameraActivityKt", "onKeyDown: activity is pausing!!!")
            return super.onKeyDown(keyCode, event)
        }
        KeyEvent.keyCodeToString(keyCode)
        volumeKeyVM.javaClass

        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) ) {
            val downTime = event.downTime
            val bleScanner = BleScannerHolder.instance
            if (bleScanner.isConnected()) {
                val device = InputDevice.getDevice(event.deviceId)
                if (device?.name == bleScanner.connectedDevice?.deviceName) {
                    // Key came from the gimbal: undo the volume change and treat it as a trigger
                    val micManager = MicManager.instance
                    // The volume is put back to the last value recorded below.
                    // FLAG_REMOVE_SOUND_AND_VIBRATE keeps the restore silent.
                    micManager.audioManager?.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        micManager.volume,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                    cameraEventListener.javaClass
                    val activity = cameraEventListener.activity
                    // During the debounce window the key is still consumed but triggers nothing.
                    if (activity.isWithinDebounce()) {
                        return true
                    }
                    if (activity.patternType == PatternType.MOMENT) {
                        activity.mCameraMomentView.onVolumeKeyPressed()
                        return true
                    }
                    if (activity.patternType != PatternType.PLAYBACK) {
                        // The moment video dialog takes the key itself while it is open.
                        if (activity.mMomentPlayView.momentPlayDialog != null) {
                            return true
                        }
                    }
                    // Keys from the gimbal are always consumed and never reach default handling.
                    return true
                }
            }
            val activity = cameraEventListener.activity
            // Outside PLAYBACK and MOMENT, and with no player, a phone volume key acts as the
            // shutter and is consumed.
            if (activity.patternType != PatternType.PLAYBACK && activity.patternType != PatternType.MOMENT) {
                if (activity.mMomentPlayView.momentPlayDialog == null) {
                    val target = cameraEventListener.activity
                    if (target.isWithinDebounce()) {
                        return true
                    }
                    target.singleOnClick()
                    return true
                }
            }
            val micManager = MicManager.instance
            val audioManager = micManager.audioManager
            if (audioManager != null) {
                // The volume is read before super.onKeyDown applies this key. A later gimbal key
                // restores this pre-press value.
                micManager.micVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            } else {
                Log.w("c", "updateVolume: null audio manager!")
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed without leaving while an overlay or the share view is shown.
            if (isOverlayLayoutVisible() ||
                isShareViewVisible()
            ) {
                return true
            }

            // With a guide fragment present, back only records the guide preference and the
            // activity stays open. Back is always consumed.
            if (audioConfig != null) {
                getSensorHelper().putBoolean("KEY_STANDARD_GUIDE", true)
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UltraWideEvent) {
        DebugLogger.e(
            "updateZoomView: isSupportUltraWide = ",
            "CameraActivityKt",
            event.isSupportUltraWide
        )
        // initZoomInfo runs only when the support flag changes. Repeated events with the same
        // value are ignored.
        if (event.isSupportUltraWide == isUltraWideSupported) {
            a4_2.Y("CameraActivityKt", "updateZoomView: support UltraWide, no need to initZoomInfo. return")
            return
        }
        isUltraWideSupported = event.isSupportUltraWide
        initZoomInfo()
    }


    override fun onPause() {
        super.onPause()
        a4_2.n("CameraActivityKt", "onPause: E isDestroyed = $isDestroyed, PatternType = $patternType")
        // the screen is in the background: gimbal frames are dropped (onReceiveBleData)
        isPaused = true
        // The timer is cancelled and the target cleared, so a later pause finds null and skips it.
        val holder = timerHolder
        (holder.target as Timer?)?.let()
            {
                it.cancel()
                holder.target = null
            }
        AppConfig.getInstance().stopPolling()
        cameraSession?.reset()
        lensHelper?.let { helper ->
            helper.sensorHandler?.removeCallbacksAndMessages(null)
            helper.sensorThread?.quitSafely()
            // A quit thread may still be alive when onResume comes; it gets a new one.
            helper.sensorThread = null
            helper.sensorManager?.unregisterListener(helper)
        }
        // While recording, a moment pattern is cancelled on pause; a normal pattern stops its recording.
        if (isRecording2) {
            if (patternType == PatternType.TIME_LAPSE || patternType == PatternType.TIME_LAPSE_MOVING) {
                mMomentPlayView.cancelPattern(patternType)
            } else if (patternType.isNormalPattern) {
                focus()
            } else {
                mMomentPlayView.cancelPattern(patternType)
            }
        }
        if (cameraConfig.isOverlayOpen) {
            cameraController!!.closeAll()
        }
        cameraController!!.closeAll()
        mMomentPlayView.momentPlayDialog?.player?.pause()
        try {
            // A failure to disable is only logged, so the rest of the pause still runs.
            orientationListener?.disable()
        } catch (ex: Exception) {
            a4_2.p("CameraActivityKt", "disableOrientationListener: " + ex.message)
        }
        PlatformAdapter.logIfEnabled("CameraActivityLifeCycle", "onPause...", true)
        UiAudioHelper.getInstance()
            .releaseMediaPlayer()
        resetPreview()
        mCameraMomentView.player?.release() ?: run {
            PlatformAdapter.getInstance()
        }
        mCameraMomentView.visibility = View.GONE
        bilocationView!!.visibility = View.GONE
        mBottomView.hideBottomOperation()

        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onPause: E")
        presenter.activity!!.isFinishing
        // The empty block waits until no other thread holds the SensorHub class monitor before
        // pausing the presenter.
        synchronized(SensorHub::class.java) {}
        // Pending main-thread work is removed before preparePause, so none of it runs against a
        // paused presenter.
        presenter.mainHandler?.removeCallbacksAndMessages(null)
        presenter.preparePause()
        a4_2.n("CameraPresenterImpl", "closeAllDetection: E")
        presenter.setFaceDetectionEnabled(false)
        presenter.setObjectDetectionEnabled(false)
        presenter.setGestureDetectionEnabled(false)
        a4_2.n("CameraPresenterImpl", "closeAllDetection: X")
        // stopPreview is called only while a preview is running.
        if (presenter.isPreviewing) {
            presenter.stopPreview()
        }
        a4_2.n("CameraPresenterImpl", "onPause: X")

        mBottomView.refresh()
        // recognitionLayout and intelligenceZoomView must be set by onPause, or these lines throw.
        val layout = recognitionLayout!!
        layout.objectRecognitionIcon.setImageResource(R.mipmap.ic_object_recognition_normal)
        layout.faceRecognitionIcon.setImageResource(R.mipmap.ic_face_recognition_normal)
        mCameraLeftView.refresh()
        intelligenceZoomView!!.visibility = View.GONE
        Objects.toString(patternType)
        clearAiCanvas()
        showAiCanvas()
        clearAiCanvas()
        releaseResources()
        resetCamera()

        // This operation is sent only when the camera is ready and high-speed mode is on.
        if (isCameraReady && isHighSpeedMode) {
            sendWebRtcOperation(128, 1034)
        }

        a4_2.n("CameraActivityKt", "onPause: X")
    }



    /** The running beginner guide, which ProductGuideLambda sets as guideFragment and its listener clears. */
    val mBeginnerGuideView: BeginnerGuideFragment? get() = guideFragment

    var mPanoramaSession: PanoramaSession? = null

    /** The settings view found in onCreate as settingsView. */
    val mSettings: VelronorSettingsView? get() = settingsView

    private val timelapseTrackHelper by lazy { TimelapseTrackHelper() }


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
                            if (BleCommandCodec.keyCode(data) == 33) {
                                handler.updateStep(V3BeginnerGuideStep.STEP4_TAKE_PHOTO_SUCCESS)
                                handler.guideCallback?.onGuideStepChanged(V3BeginnerGuideStep.STEP4_TAKE_PHOTO, true)
                                handler.goToStep(V3BeginnerGuideStep.STEP5_SWITCH_VIDEO)
                            }
                        }
                        V3BeginnerGuideStep.STEP5_SWITCH_VIDEO -> {
                            // Key 34 is the mode key, the same one routed to handleModeKey below.
                            if (BleCommandCodec.keyCode(data) == 34) {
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
                            if (BleCommandCodec.keyCode(data) == 33) {
                                val step = V3BeginnerGuideStep.STEP6_RECORD_VIDEO
                                if (guideStep == step) {
                                    val stopStep = V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP
                                    val shownSteps = handler.shownSteps
                                    if (!shownSteps.contains(stopStep)) {
                                        shownSteps.add(stopStep)
                                        handler.guideCallback?.onGuideStepChanged(step, true)
                                        handler.goToStep(stopStep, 1000L)
                                    }
                                } else {
                                    handler.updateStep(V3BeginnerGuideStep.STEP6_RECORD_VIDEO_SUCCESS)
                                    handler.guideCallback?.onGuideStepChanged(step, false)
                                    handler.goToStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER)
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP7_RETURN_CENTER -> {
                            if (BleCommandCodec.keyCode(data) == 182) {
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
                            if (BleCommandCodec.keyCode(data) == 178) {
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
                            if (BleCommandCodec.keyCode(data) == 33) {
                                handler.updateStep(V3BeginnerGuideStep.STEP4_TAKE_PHOTO_SUCCESS)
                                handler.guideCallback?.onGuideStepChanged(V3BeginnerGuideStep.STEP4_TAKE_PHOTO, true)
                                handler.goToStep(V3BeginnerGuideStep.STEP5_SWITCH_VIDEO)
                            }
                        }
                        V3BeginnerGuideStep.STEP5_SWITCH_VIDEO -> {
                            if (BleCommandCodec.keyCode(data) == 34) {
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
                            if (BleCommandCodec.keyCode(data) == 33) {
                                val step = V3BeginnerGuideStep.STEP6_RECORD_VIDEO
                                if (guideStep == step) {
                                    val stopStep = V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP
                                    val shownSteps = handler.shownSteps
                                    if (!shownSteps.contains(stopStep)) {
                                        shownSteps.add(stopStep)
                                        handler.guideCallback?.onGuideStepChanged(step, true)
                                        handler.goToStep(stopStep, 1000L)
                                    }
                                } else {
                                    handler.updateStep(V3BeginnerGuideStep.STEP6_RECORD_VIDEO_SUCCESS)
                                    handler.guideCallback?.onGuideStepChanged(step, false)
                                    handler.goToStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER)
                                }
                            }
                        }
                        V3BeginnerGuideStep.STEP7_RETURN_CENTER -> {
                            if (BleCommandCodec.keyCode(data) == 182) {
                                handler.updateStep(V3BeginnerGuideStep.STEP7_RETURN_CENTER_SUCCESS)
                                handler.goToStep(V3BeginnerGuideStep.STEP8_INCEPTION)
                            }
                        }
                        V3BeginnerGuideStep.STEP8_INCEPTION -> {
                            if (BleCommandCodec.keyCode(data) == 179) {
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
        val keyCode = BleCommandCodec.keyCode(data)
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
                if (cameraConfig.mirrored) {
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
                    mSettings?.notifyCommandReceive(data)
                }
            } else {
                mSettings?.notifyCommandReceive(data)
            }
        }
        val command = ProtocolFrame.getCommand(data).toInt()
        // The work mode is saved before the status layout and settings refresh. The settings
        // refresh needs mSettings set on non-basic models.
        if (command == 87) {
            PreferencesUtils.putIntPref(this, gimbal.protocolState.workMode.toInt(), "WORK_MODE")
            mStatusLayout.updateWorkMode()
            if (!device.isBasicModel()) {
                if (gimbal.device.supportsInception()) {
                    if (this.mPatternType != PatternType.MOMENT_INCEPTION) {
                        mSettings!!.refreshCurrentList()
                    }
                } else {
                    mSettings!!.refreshCurrentList()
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
                frame.payloadLength = 0
                frame.complete = false
                // frames start with 0xAA 0x55 and end with 0xFF
                val parsed: Boolean
                // A chunk shorter than 8 bytes is rejected, and that resets BleFrameBuffer.
                if (data.size >= 8) {
                    if (data[0].toInt() == -86 && data[1].toInt() == 85) {
                        if (data[data.size - 1].toInt() == -1) {
                            frame.buffer = data
                            frame.complete = true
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
                                frame.payloadLength = frameLength
                                frame.complete = false
                                parsed = true
                            }
                        }
                    } else if (frame.buffer == null) {
                        parsed = false
                    } else if (frame.payloadLength < 0 || frame.payloadLength + data.size > frame.buffer!!.size) {
                        parsed = false
                    } else {
                        System.arraycopy(data, 0, frame.buffer, frame.payloadLength, data.size)
                        frame.payloadLength += data.size
                        if (data[data.size - 1].toInt() == -1) {
                            frame.complete = true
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
                    timelapseController().trackView.setSelectedPosition(pointIndex)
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
                    controller.trackView.clearPoint(pointIndex)
                    controller.refreshPoints()
                    ToastUtils.showToastRes(this, R.string.HH_RemoteControl_MotionTimeLapse_AddPointFail, 0)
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
                    if (bilocation.centerOnImageCaptured) {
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
                mMomentPlayView.getBleMessage(data)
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
                        val inceptionPattern = mMomentPlayView.inceptionPattern
                        if (inceptionPattern != null) {
                            isInceptionActive = inceptionPattern.isRunning()
                        }
                    }
                    if (isInceptionActive) {
                        mMomentPlayView.cancelPattern(inceptionType)
                        return
                    }
                }
                mMomentPlayView.getBleMessage(data)
            } else if (currentType == PatternType.PANORAMIC) {
                a4_2.n("CameraActivityKt", "onReceiveBleData: current patternType is PANORAMIC")
                // The same gate applies to PANORAMIC, using the panoramic capability checks.
                if (!DeviceModelUtils.getInstance().isPanoramicModel()) {
                    if (!DeviceModelUtils.getInstance().isProModel()) {
                        if (!DeviceModelUtils.getInstance().isMaxModel() && !o_2.v()
                            && !gimbal.device.supportsPanoramaMode()
                        ) {
                            a4_2.n("CameraActivityKt", "onReceiveBleData: X")
                            return
                        }
                    }
                }
                mMomentPlayView.getBleMessage(data)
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

    var mergerPlaybackFragment: MergerPlaybackFragment? = null

    var tipTextView: TextView? = null

    var iconView: ImageView? = null

    var isBusy = false

    var popupWindow: CameraPopupWindow? = null

    var timer2: Timer? = null

    var timer3: Timer? = null

    /** The camera property store, built in onCreate as cameraPropertyHelper. */
    val mCameraPropertyHelper: CallbackDispatcher get() = cameraPropertyHelper!!





    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        PlatformAdapter.logIfEnabled("CameraActivityLifeCycle", "onRestoreInstanceState", true)
    }



    /**
     * Lifecycle order matters: the sensor listeners, the camera preview and the guide timer are
     * all started here, and onStop releases only the camera side.
     */
    override fun onResume() {
        super.onResume()
        a4_2.n("CameraActivityKt", "onResume: E PatternType = $patternType, isRecording = $isRecording2")
        enableOrientationListener()

        AppConfig.getInstance().attach(this)
        isPaused = false
        // The level helper is built once and kept across resumes; later resumes reuse it and only
        // restart what it needs.
        if (lensHelper == null) {
            val helper = SpiritLevelListener()
            helper.recordStatus = 0x10
            helper.sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
            helper.sensorThread = HandlerThread("SpiritLevelHelper").also { it.start() }
            lensHelper = helper
            helper.cameraActivity = this
        }
        val spiritLevel = lensHelper!!
        val sensorManager = spiritLevel.sensorManager
        if (sensorManager != null) {
            val thread = spiritLevel.sensorThread
            // A HandlerThread cannot be restarted once it has quit, so a new one is created
            // whenever the stored thread is missing or no longer alive.
            if (thread == null || !thread.isAlive) {
                spiritLevel.sensorThread = HandlerThread("SpiritLevelHelper").also { it.start() }
            }
            // Binding the handler to the sensor thread's looper delivers all three sensor
            // callbacks off the main thread.
            spiritLevel.sensorHandler = Handler(spiritLevel.sensorThread!!.looper)
            sensorManager.registerListener(spiritLevel, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL, spiritLevel.sensorHandler)
            sensorManager.registerListener(spiritLevel, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL, spiritLevel.sensorHandler)
            sensorManager.registerListener(spiritLevel, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL, spiritLevel.sensorHandler)
        }
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onResume: E")
        val camera = presenter.camera
        // On the first resume the camera may not exist yet: the feature scan opens it when done.
        if (presenter.autoOpen) {
            camera?.openCamera(presenter)
        }
        // Every resume starts the preview at 1x zoom, whatever zoom was in use before.
        presenter.zoomRatio = 1.0f
        presenter.attachPreviewView()
        presenter.startPreview()
        a4_2.n("CameraPresenterImpl", "onResume: X")
        val playDialog = mMomentPlayView.momentPlayDialog
        playDialog?.player?.let { it.start() }
        if (BleScannerHolder.instance.isConnected()) {
            val holder = timerHolder
            (holder.target as Timer?)?.let {
                it.cancel()
                holder.target = null
            }
            val guideTimer = Timer()
            holder.target = guideTimer
            // First tick runs at once, then every 1000 ms, and only while a BLE device is
            // connected.
            guideTimer.schedule(GuideTimerTask(0), 0L, 1000L)
        }
        PlatformAdapter.logIfEnabled("CameraActivityLifeCycle", "onResume...", true)
        // In mirrored mode the tutorial is shown only when both the shot group and the template
        // are set; otherwise the current pattern is applied again.
        if (cameraConfig.mirrored) {
            solneNixShotGroup?.let {
                solneNixTemplate?.let {
                    showTutorialVideo()
                    solneNixTutorialView?.setTutorialIndex(mCurrentIndex)
                }
            }
        } else {
            applyPattern(patternType)
        }
        if (isCameraReady) sendWebRtcOperation(128, 1033)
        a4_2.n("CameraActivityKt", "onResume: X")
    }


    override fun onStart() {
        super.onStart()
        // This flag is true only between onStart and onStop.
        isFlashOn = true
    }


    override fun onStop() {
        super.onStop()
        a4_2.n("CameraActivityKt", "onStop: E")
        isFlashOn = false
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onStop: E")
        // Closing the camera and clearing its callback and frame listener under one lock means no
        // other holder of the lock sees a half-closed camera.
        synchronized(presenter.lock) {
            presenter.closeCamera()
            presenter.camera?.setCallback(null)
            presenter.frameListener = null
        }
        val surfaceTexture = presenter.surfaceTexture
        if (surfaceTexture != null) {
            presenter.renderer.releaseSurface(surfaceTexture)
        }
        val container = presenter.previewContainer
        if (container != null && presenter.previewView != null) {
            container.removeView(presenter.previewView)
            presenter.previewView = null
            Logger2.reset()
        }
        a4_2.n("CameraPresenterImpl", "onStop: X")
        // Cleared so setRefreshEnabled will not restore the cached pattern until the camera is
        // marked ready again.
        hasCameraReady = false
        a4_2.n("CameraActivityKt", "onStop: X")
    }


    override fun onRestart() {
        super.onRestart()
        a4_2.n("CameraActivityKt", "onRestart: E")
        // Posting defers the bottom-view task to a later main-loop pass instead of running it
        // inside onRestart.
        mBottomView.post(CameraBottomTask(mBottomView, 0))
        a4_2.n("CameraActivityKt", "onRestart: X")
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied on every focus gain because the system can drop these flags while the
            // window is unfocused, which would bring the bars back.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }


    fun closeFaceRecognition() {
        // Empty block: waits until no other thread holds the Logger2 lock.
        synchronized(Logger2::class.java) {

        }
        // Nothing to undo unless recording is active.
        if (!cameraConfig.recording) {
            return
        }

        Log.d("CameraActivityKt", "closedFaceRecognition: ${captureCounter!!.started}")
        // Both branches clear the canvases and schedule message 3029 after 1000 ms; only the
        // not-started branch also stops the timer task and notifies the peer.
        if (captureCounter!!.started) {
            setFaceDetect(false)
            showAiCanvas()
            clearAiCanvas()
            clearAiCanvas()
            handler!!.sendEmptyMessageDelayed(3029, 1000)
            refreshBatteryQuery()
        } else {
            setFaceDetect(false)
            stopTimerTask()
            // Removing pending 3022 messages before sending keeps exactly one queued.
            handler!!.removeMessages(3022)
            handler!!.sendEmptyMessage(3022)
            showAiCanvas()
            clearAiCanvas()
            clearAiCanvas()
            handler!!.sendEmptyMessageDelayed(3029, 1000)
            refreshBatteryQuery()
            if (isCameraReady) {
                sendWebRtcOperation(115, 1018)
            }
        }
    }


    fun hideSettingsView() {
        // The time-lapse view comes back only when settings were showing in TIME_LAPSE; the
        // settings view is hidden in every case.
        if (isSettingsVisible) {
            if (patternType === PatternType.TIME_LAPSE) {
                showTimelapseView()
            }
        }
        settingsView?.visibility = View.GONE
    }


    fun onBackRequested() {
        // Empty block: waits until no other thread holds the Logger2 lock.
        synchronized(Logger2::class.java) {
        }
        // While recording or busy, back shows a tip instead of pausing the preview.
        if (isRecording2 || cameraConfig.recordingBusy) {
            showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
        } else {
            pausePreview()
        }
    }


    override fun setRefreshEnabled(enable: Boolean) {
        DebugLogger.log("onCameraFeaturesAvailable: E isAvailable = ", "CameraActivityKt", enable)
        isFeaturesAvailable = enable
        if (enable) {
            isFeaturesAvailable = enable
            val property = mCameraPropertyHelper.loadCameraProperty(mCameraPresenter.lensFacing, mCameraPresenter.cameraMode, cameraConfig.modeName) ?: return
            cameraConfig.customSize = property.customSize
            mCameraPresenter.applyCustomSize(property.customSize)
            mResolutionFpsView.setCurCustomSize(property.customSize)
            // Order here is the order the pattern picker shows: PANORAMA, PICTURE, VIDEO,
            // TIME_LAPSE, optional SLOW_MOTION, MOMENT.
            val newPatterns = ArrayList<PatternType>();
            newPatterns.add(PatternType.PANORAMA);
            newPatterns.add(PatternType.PICTURE);
            newPatterns.add(PatternType.VIDEO);
            newPatterns.add(PatternType.TIME_LAPSE);
            // SLOW_MOTION is offered only when the camera reports slow-motion sizes and the device
            // check does not exclude it.
            if (!mCameraPresenter.slowMotionSizes.isEmpty() && !DeviceCompat.isVivoPd2456Device()) newPatterns.add(PatternType.SLOW_MOTION)
            newPatterns.add(PatternType.MOMENT)
            a4_2.n("CameraActivityKt", "onCameraFeaturesAvailable: $newPatterns")
            val patternView = mCameraPatternView
            synchronized(PatternItem::class.java) {
                // The list is rebuilt only when its size changes; a list of the same size with
                // different entries is kept as is.
                if (patternView.patterns.size != newPatterns.size) {
                    patternView.patterns.clear()
                    patternView.patterns.addAll(newPatterns)
                    val titles = ArrayList<PatternItem>()
                    for (type in newPatterns) {
                        titles.add(PatternItem.forPattern(type))
                    }
                    patternView.setItems(titles)
                    // Re-applies the current pattern to the rebuilt item list.
                    patternView.patternType = patternView.patternType
                }
            }
            // Runs 100 ms later so the picker can settle first.
            audioConfig?.let { mCameraPatternView.postDelayed(TaskRunnable(it, 24), 100L) }
            zoomValueView.visibility = View.VISIBLE
            showCameraParameters()
            if (cameraConfig.mirrored) {
                Log.w("CameraActivityKt", "onCameraFeaturesAvailable: skip using cache pattern in tts mode!")
                return
            } else {
                // The cached pattern is restored only after the camera is ready, only if it
                // differs from the current one, and only if this device offers it.
                if (!hasCameraReady) return;
                val pattern2 = getLastPatternType()
                if (pattern2 != patternType) {
                    if (newPatterns.contains(pattern2)) {
                        mCameraPatternView.patternType = pattern2
                        applyPattern(pattern2)
                    }
                }
            }
        } else {
            Log.w("CameraActivityKt", "onCameraFeaturesAvailable: show error dialog!")
        }
        a4_2.n("CameraActivityKt", "onCameraFeaturesAvailable: X")
    }


    override fun setOutPutPath(saveFilePath: String) = setOutputPath(saveFilePath)

    override fun getContainer(): ViewGroup = mSurfaceContainer

    override fun setOffsets(x: Int, y: Int, z: Int) {
        mSurfaceContainer.translationX = x.toFloat()
        mSurfaceContainer.translationY = y.toFloat()
        mSurfaceContainer.translationZ = z.toFloat()
    }

    override fun setOutputPath(saveFilePath: String) {
        a4_2.n("CameraActivityKt", "saveVideoCallBack: saveFilePath = $saveFilePath")
        CameraMediaHelper.getInstance().publishMediaFile(currentActivity, saveFilePath, FilePathUtils.Type.VIDEO, fragmentProvider)
    }


    fun closeObjectRecognition() {
        a4_2.L("CameraActivityKt", "closedObjectRecognition: E")
        // Nothing to release unless capturing is active.
        if (!cameraConfig.capturing) {
            a4_2.Y("CameraActivityKt", "closedObjectRecognition: objectTracker not open, return")
            return
        }
        hideObjectSelectAnimation()
        resetPreviewRect()
        setObjectTrackEnabled(false)
        refreshBatteryQuery()
        mCameraPresenter.stopObjectTracking()
        mCameraPresenter.releaseObjectTracker()
        showAiCanvas()
        stopTimerTask()
        resetPreviewRect()
        // Removing pending 3022 messages before sending keeps exactly one queued.
        handler!!.removeMessages(3022)
        handler!!.sendEmptyMessage(3022)
        clearAiCanvas()
        showAiCanvas()
        clearAiCanvas()
        if (isCameraReady) sendWebRtcOperation(115, 1018)
        a4_2.L("CameraActivityKt", "closedObjectRecognition: X")
    }


    fun resetBottomProgress() {
        mBottomView.progressIndicator.visibility = View.GONE
        mBottomView.progressIndicator.progress = 0
    }


    fun showBottomView2() {
        mBottomView.progressIndicator.progress = 0
        mBottomView.progressIndicator.visibility = View.VISIBLE
    }


    /** Every segment of the segmented moment is recorded: the merge playback comes up to join them. */
    fun onSegmentsCompleted() {
        replaceMergePlaybackFragment()
    }

    fun replaceMergePlaybackFragment() {
        a4_2.n("CameraActivityKt", "replaceMergePlaybackFragment: mergerPlaybackFragment = $mergerPlaybackFragment")
        hideBottomView()
        hideSettingsView()
        showOverlayLayout()
        // Created once and reused on later calls, keeping the same callback.
        if (mergerPlaybackFragment == null) {
            mergerPlaybackFragment = MergerPlaybackFragment().also {
                it.callback = ServerRequestHandler(this)
            }
        }
        addFragmentToLayout(mergerPlaybackFragment!!, overlayLayout)
        hideCameraLeftView()
    }


    fun singleOnClick() {
        // Empty block: waits until no other thread holds the Logger2 lock.
        synchronized(Logger2::class.java) {
        }

        // The timestamp is set only after the debounce check passes, so rejected taps do not
        // extend the busy window.
        if (isWithinDebounce()) {
            Log.w("CameraActivityKt", "singleOnClick: shutter is busy!!!")
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // With no pattern chosen yet, a tap acts as VIDEO.
        patternType = when(patternType) {
            null -> {
                PatternType.VIDEO
            }
            else -> {
                patternType
            }
        }
        // This return comes after the timestamp update, so a tap while the moment view is showing
        // still counts for the debounce.
        if (mCameraMomentView.visibility == View.VISIBLE) return
        when (patternType) {
            PatternType.PICTURE -> mBottomView.currentPattern = patternType
            PatternType.VIDEO, PatternType.SLOW_MOTION -> mBottomView.currentPattern = patternType
            PatternType.TIME_LAPSE, PatternType.TIME_WARP -> mBottomView.currentPattern = patternType
            else -> {
            }
        }
        // PICTURE takes a photo; every other pattern goes through open().
        if (patternType == PatternType.PICTURE) {
            onClickBtnPhotograph()
        } else {
            open()
        }
    }


    override fun lockExposure() {
        mMomentPlayView.visibility = View.GONE
        applyPattern(PatternType.TIME_LAPSE)
    }


    /**
     * 显示模式提示动画
     */
    fun showModeTipAnimation() {
        // Fades the tip from fully opaque to invisible over 400 ms.
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(cameraModeTipParent, "alpha", 1f, 0f).also { it.duration = 400 }
        animatorSet.addListener(CameraAnimatorListener(1, this))
        animatorSet.play(anim)
        animatorSet.start()
    }


    fun releaseSolneNixViews() {
        solneNixTutorialView?.hideBestDurationTip()
        solneNixController?.let {
            removeFragment(it)
            // Cleared so a second call does nothing.
            solneNixController = null
        }
    }


    fun resetExposureCompensation() {
        // Sets the focus bar to its midpoint: min 0 with range 100 gives 50; shr 1 rounds an odd
        // range down (101 gives 50). The arguments are evaluated only when focusView is not null.
        focusView?.setProgress(focusView!!.minProgress + (focusView!!.progressRange shr 1))
        // Zero compensation matches the midpoint set above.
        cameraManualView2.setExposureCompensation(.0f)
    }


    fun switchToFaceAdjustment() {
        mCameraMomentView.visibility = View.GONE
        hideSettingsView()
        hideCameraLeftView()
        mBottomView.visibility = View.INVISIBLE
        hideStatusLayout()
        aiFaceAdjustmentView!!.visibility = View.VISIBLE
        val adjustmentView = aiFaceAdjustmentView!!
        val uiHandler = adjustmentView.uiHandler
        // Removing before resending keeps a single pending message 100, so repeated calls restart
        // the 400 ms delay.
        uiHandler.removeMessages(100)
        uiHandler.sendEmptyMessageDelayed(100, 400L)
        // -1 clears the selected index before the current selection is redrawn.
        adjustmentView.lastOrientation = -1
        adjustmentView.applyOrientation(adjustmentView.orientation)
        hideRecognitionView()
    }

    var effectsView: CameraEffectsContainerView? = null

    var isAutoFocus = false

    var isInitialized = false

    var timeShowBar2: TimeShowBar? = null


    override fun unlockExposure() {
        com.calvetec.camera2.camera.CameraConstants.isTimeLapse = false
    }


    fun hideMomentView() {
        mCameraMomentView.visibility = View.GONE
        val activePlayer = mCameraMomentView.player
        // The player is released when the view is hidden, so a later show must create or attach a
        // new one.
        if (activePlayer != null) activePlayer.release() else PlatformAdapter.getInstance()
    }


    fun hideTimeShowBar() {
        timeShowBar2?.apply {
            visibility = View.GONE
            // The time info is reset to its initial value and pushed to the bar, so the next show
            // starts from that value rather than the last recorded time.
            timeInfo.reset(initialTime)
            updateTimeInfo(timeInfo)
        }
    }


    /**
     * Slow motion never snaps below 1.0x. Without a reset, the current ratio snaps down to the
     * lower bound of the band that contains it.
     */
    fun resetZoomValue(resetFlag: Boolean) {
        hideCameraSettings()
        var latestRatio = mCameraPresenter.zoomRatio
        val zoomRatios = mCameraPresenter.zoomInfos()
        a4_2.n("CameraActivityKt", "resetZoomValue: zoomRatio = $latestRatio, zoomRatioList = $zoomRatios")
        // This clamp is applied before the band search, so a slow-motion ratio of 0.6 is treated
        // as 1.0.
        if (patternType == PatternType.SLOW_MOTION && latestRatio < 1.0f) {
            latestRatio = 1.0f
        }
        // With a single zoom range there are no bands to pick from, so the zoom always returns to
        // 1.0x.
        if (zoomRatios.size == 1 || resetFlag) {
            a4_2.n("CameraActivityKt", "resetZoomValue: set zoom to 1.0f")
            zoomValueView.setZoomRatio(1.0f)
            mCameraPresenter.applyZoom(1.0f)
            circleZoomView.setCurrentZoomRatio(1.0f)
        } else if (zoomRatios.size > 1) {
            // The set merges 1.0, every range's lower bound and the last range's upper bound, so
            // repeated values collapse. For ranges [0.6,1.0], [1.0,2.0] and [2.0,10.0], the set is
            // {0.6, 1.0, 2.0, 10.0}.
            val ratioSet = ArraySet<Float>().apply {
                add(1.0f)
                addAll(zoomRatios.map { it.zoomRange.lower })
                add(zoomRatios.last().zoomRange.upper)
            }
            a4_2.n("CameraActivityKt", "resetZoomValue: ratios = $ratioSet")
            // The loop stops on reaching index size-2, before that pair is read. With the four
            // values above, only [0.6,1.0) and [1.0,2.0) are tested, so a ratio of 5.0 leaves the
            // zoom unchanged.
            for (index in ratioSet.indices) {
                val lower = ratioSet.valueAt(index)
                if (index == ratioSet.size - 2) break
                val upper = ratioSet.valueAt(index + 1)
                a4_2.n("CameraActivityKt", "resetZoomValue: lower = $lower, zoomRatio = $latestRatio, upper = $upper")
                // The upper bound is exclusive, so a ratio of exactly 2.0 falls in the band that
                // starts at 2.0.
                if (latestRatio in lower..<upper) {
                    a4_2.n("CameraActivityKt", "resetZoomValue: lower = $lower")
                    zoomValueView.setZoomRatio(lower)
                    circleZoomView.setCurrentZoomRatio(lower)
                    mCameraPresenter.applyZoom(lower)
                    break
                }
            }
        }
    }


    /**
     * This handler is delivered on the main thread, so the dialog can be shown directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun showECheckBlePerRet(blePerRet: BoolState) {
        if (blePerRet.enabled) {
            showOpenDialog()
        }
    }


    /**
     * The order matters here. The special pattern and elapsed time must be set before the record
     * callback is attached.
     */
    override fun setCallback(onRecordListener: RecordStatusListener) {
        a4_2.n("CameraActivityKt", "startVideoRecord: E onRecordListener = $onRecordListener")
        SystemClock.elapsedRealtime()
        mBottomView.setCameraOperationClickable(true)
        setRecordingState(true)
        isMuted = false
        mCameraPresenter.specialPattern = isSpecialPattern()
        a4_2.L("CameraActivityKt", "startVideoRecord: cameraMode = " + mCameraPresenter.cameraMode)
        // Reset first, so a pattern with no positive moment duration starts counting from zero.
        cameraConfig.elapsedTime = 0L
        if (patternType == PatternType.MOMENT_HITCHCOCK || patternType == PatternType.FANTASY_ROTATE || patternType == PatternType.TIME_LAPSE_MOVING || patternType == PatternType.PANORAMIC) {
            val duration = mMomentPlayView.getPatternDuration(patternType)
            a4_2.n("CameraActivityKt", "startVideoRecord: momentDuration = $duration")
            // A duration of zero or less keeps the zero start, and the bottom view is not shown.
            if (duration > 0) {
                cameraConfig.elapsedTime = duration
                showBottomView2()
            }
        }
        // These patterns play the moment preview while recording. HITCHCOCK and TIME_LAPSE_MOVING
        // only take the duration and do not start the preview.
        if (patternType == PatternType.FANTASY_ROTATE || patternType == PatternType.MOMENT_INCEPTION || patternType == PatternType.PANORAMIC || patternType == PatternType.MOBILE_DELAY) {
            mMomentPlayView.setRecordingIcon()
        }
        mCameraPresenter.setRecordCallback(onRecordListener)
        // This flag makes applyOrientation keep the bottom layouts hidden while recording.
        bottomHidden = true
        hideCancelDialog()
        a4_2.n("CameraActivityKt", "startVideoRecord: X")
    }


    override fun toggleFlash() {
        hideResolutionFpsView()
        hideResolutionSpeedView()
        recognitionLayout?.apply {
            if (visibility == View.VISIBLE) {
                hideRecognitionView()
            }
        }
    }


    fun hideExampleVideo() {
        exampleVideoLayout?.apply {
            if (visibility == View.VISIBLE) {
                release()
                visibility = View.GONE
                if (mCameraLeftView.listeners.size > 0) {
                    throw androidx.privacysandbox.ads.adservices.java.internal.l_2.n(0, mCameraLeftView.listeners)
                }
            }
        }
    }


    fun hideTimelapseParamsView() {
        a4_2.n("CameraActivityKt", "hideTimelapseParamsView: ")
        val controller = timelapseView
        val paramsViewParent = controller.paramsParent
        a4_2.n("TimelapseViewController", "hideParamsView: mTimelapseParamsViewParent.isVisible = " + (paramsViewParent.visibility == View.VISIBLE))
        // The exit command is sent only while the panel is visible, so repeated calls do not
        // resend it.
        if (paramsViewParent.visibility == View.VISIBLE) {
            a4_2.n("TimelapseViewController", "hideParamsView: notifyExitTimelapseMode")
            // Tells the device to leave time-lapse mode
            val command = byteArrayOf(102, HexUtils.intToByte(0), HexUtils.intToByte(0), 0, HexUtils.intToByte(0))
            // o_2.z() chooses between the V2 and the original packet framing for the same five
            // command bytes.
            val packet = if (androidx.recyclerview.widget.o_2.z()) {
                PacketCodec.encodeV2(command)
            } else {
                PacketCodec.encode(command)
            }
            BleClient.instance.write(packet)
            a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = " + HexUtils.bytesToHex(packet))
        }
        // INVISIBLE keeps the panel's layout space, while the tip is removed from layout entirely.
        paramsViewParent.visibility = View.INVISIBLE
        controller.paramsTipView.visibility = View.GONE
        timelapseView.paramsTipView.visibility = View.GONE
    }


    /**
     * Height, content uri and width of a saved clip as shown on screen (width and height swap for a
     * clip recorded at 90 or 270 degrees).
     */
    fun extractVideoInfo(captureFile: CaptureFile): Triple<Int, Uri, Int> {
        val uri = captureFile.uri ?: Uri.fromFile(File(captureFile.filePath))
        var width = captureFile.width
        var height = captureFile.height
        var rotation = captureFile.orientation
        val retriever = android.media.MediaMetadataRetriever()
        try {
            retriever.setDataSource(captureFile.filePath)
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()?.let { width = it }
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()?.let { height = it }
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull()?.let { rotation = it }
        } catch (e: Exception) {
            a4_2.n("CameraActivityKt", "extractVideoInfo: ${e.message}")
        } finally {
            retriever.release()
        }
        return if (rotation % 180 != 0) Triple(width, uri, height) else Triple(height, uri, width)
    }


    fun saveVideoFileAndShowQuickPlayback(pattern: PatternType?, captureFile: CaptureFile) {
        a4_2.n("CameraActivityKt", "saveVideoFileAndShowQuickPlayback: $pattern >> $captureFile")
        PreferencesUtils.putStringPref(this, "NEW_THUMBNAIL", captureFile.filePath)
        // Below Android Q, the file is announced to the media scanner by broadcast so it appears
        // in the gallery. From Q on, this broadcast is deprecated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(captureFile.filePath))
            sendBroadcast(intent)
        }
        // Published to the gallery (copied out of the app's files folder); the RecordFinishCallback then gets the path.
        setOutputPath(captureFile.filePath)
        DebugLogger.logBoolean("saveVideoFileAndShowQuickPlayback: isEnableFastPlayback = ", "CameraActivityKt", cameraConfig.faceDetect)
        // Quick playback is offered only when faceDetect is on and the capture is a plain video,
        // slow-motion, time-warp or time-lapse clip.
        val shouldPromptSameStyle = cameraConfig.faceDetect && (pattern == PatternType.VIDEO || pattern == PatternType.SLOW_MOTION || pattern == PatternType.TIME_WARP || pattern == PatternType.TIME_LAPSE)
        if (shouldPromptSameStyle) {
            // This runs on the main dispatcher because the fragment is shown through
            // supportFragmentManager.
            CoroutineScope(Dispatchers.Main).launch {
                val videoInfo = extractVideoInfo(captureFile)
                a4_2.n("CameraActivityKt", "saveVideoFileAndShowQuickPlayback: videoInfo = ${videoInfo.first} , uri = ${videoInfo.second}/${videoInfo.third}")
                val source = com.velronor.solnenix.VideoSource.Uri(videoInfo.second)
                // The Rational is built as third over first of the extracted video info.
                val state = com.velronor.solnenix.shareToPager.VideoProperties(50, Rational(videoInfo.third, videoInfo.first), 6, source)
                DebugLogger.logDebug("saveVideoFileAndShowQuickPlayback: onSavePlaybackVideo", "CameraActivityKt")
                val primary = UtilsLogic.findViewInRoot(this@CameraActivityKt, R.id.layout_vg_top_primary)
                // If the top container is not in the view tree, the playback fragment is skipped
                // and the file stays saved.
                if (primary != null) {
                    val parent = primary as ViewParent
                    val container = com.velronor.moment.models.entity.Container(primary, parent)
                    DebugLogger.logDebug("saveVideoFileAndShowQuickPlayback: onSavePlaybackVideo e " + container.view, "CameraActivityKt")
                    solneNixController = PlaybackFragment.newInstance(captureFile.filePath, state, container)
                    solneNixController!!.show(supportFragmentManager, PlaybackFragment.TAG)
                } else {
                    DebugLogger.logDebug("saveVideoFileAndShowQuickPlayback: onSavePlaybackVideo view is null, return", "CameraActivityKt")
                }
            }
        }
    }


    fun disableCameraState() {
        Objects.toString(patternType)
        synchronized(Logger::class.java) {}
        // This throws if the session has not been assigned.
        cameraSession!!.setEnabled(false)
    }


    override fun cancelCapture() {
        timeShowBar2!!.start()
    }


    fun hideFocusView() {
        focusView?.visibility = View.GONE
    }


    fun hideTimelapseParams() {
        val controller = timelapseView
        controller.paramsParent.visibility = View.INVISIBLE
        controller.paramsTipView.visibility = View.GONE
    }


    /** The storyboard video of the current take-same shot is recorded: its playback beside the sample opens. */
    fun showSolneNixStylePlayback() {
        val template = solneNixTemplate ?: return
        val shotGroup = solneNixShotGroup ?: return
        val fragment = PlaybackFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("TSS.TEMPLATE", template)
            putParcelable("TSS.SHOT_GROUP", shotGroup)
        }
        fragment.currentIndex = mCurrentIndex
        fragment.listener = playback.ShotProgressListener(this, fragment)
        playbackFragment = fragment
        solneNixController = fragment
        fragment.show(supportFragmentManager, PlaybackFragment.TAG)
    }

    /** A recording was cut short: the partial file is kept like a normal clip and the record UI goes back to idle. */
    fun handleInterruptedVideo(path: String) {
        setRecordingInterrupt(false)
        saveVideoFileDirectly(path)
        restoreRecordUi()
    }

    fun saveVideoFileDirectly(sourcePath: String) {
        a4_2.n("CameraActivityKt", "saveVideoFileDirectly: E path = $sourcePath")
        // Paths containing "files" are handed to SaveVideoRunnable on the task executor. Any other
        // path is published in place and stored as the newest thumbnail.
        if (sourcePath.contains("files")) {
            val poolSize = TaskDispatcher.poolSize
            TaskExecutor.instance.execute(SaveVideoRunnable(this@CameraActivityKt, sourcePath))
        } else {
            setOutputPath(sourcePath)
            sendMessage(sourcePath)
            PreferencesUtils.putStringPref(currentActivity, "NEW_THUMBNAIL", sourcePath)
        }
        a4_2.n("CameraActivityKt", "saveVideoFileDirectly: X")
    }


    fun startDrawAIRect() {
        a4_2.n("CameraActivityKt", "startDrawAIRect: ")
        aiCanvasView.apply {
            // The check and the post happen under the view's lock. This means two callers cannot
            // both see running as false and start two draw loops.
            synchronized(this) {
                if (!running) {
                    // Pending posts are cleared before reposting, so at most one draw cycle is
                    // queued.
                    drawHandler.removeCallbacksAndMessages(this)
                    running = true
                    drawHandler.post(this)
                }
            }
        }
    }


    override fun close() {
        // Earlier pending 3054 messages are removed, so rapid calls collapse into one delayed
        // message. That message is handled 50 ms later and carries the current lens facing.
        handler!!.apply {
            removeMessages(3054)
            val message = obtainMessage()
            message.what = 3054
            message.obj = com.calvetec.camera2.camera.CameraConstants.lensFacing
            sendMessageDelayed(message, 50)
        }
        PlatformAdapter.logIfEnabled("cameraResolutionLog", " onPreparation== 获取 分辨率 信息 .....", true)
    }


    override fun onVideoResult(resultVideo: ResultVideo) {
        Objects.toString(resultVideo)
        synchronized(Logger::class.java) {}
        this.resultVideo = resultVideo
        mMomentPlayView.setResultVideoDemo(resultVideo)
        // This throws if intelligenceZoomView was never assigned.
        intelligenceZoomView!!.setBackResultVideo(resultVideo)
    }


    fun hideRecognitionView() {
        recognitionLayout?.visibility = View.GONE
    }


    fun hideOverlayLayout() {
        overlayLayout?.also {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }


    fun applyOrientation(orientation: Int) {
        // Orientations 0 and 270 map to a 270-degree rotation, and every other value maps to 0.
        // For example, 90 gives 0 and 0 gives 270.
        isInitialized = orientation == 0 || orientation == 270
        val degree = if (isInitialized) 270 else 0
        counter = orientation
        mTvCountdown.rotation = degree.toFloat()
        mMomentPlayView.setLocation(degree)
        val paintParams = ColorPaintParams.getInstance()
        val currentOrientation = counter
        // The paint params are rotated only once they have both a container and an attached view.
        if (ColorPaintParams.container != null && paintParams.attachedView != null) {
            paintParams.applyOrientation(currentOrientation)
        }
        val platformAdapter = PlatformAdapter.getInstance()
        val isExpanded = CameraSettingsHolder.getInstance().expanded
        // While the bottom is hidden during recording, these layouts stay gone whatever the
        // orientation. The !! throws if any of them was never assigned.
        if (bottomHidden) {
            if (isInitialized) {
                gestureLayout!!.visibility = View.GONE
                bottomBarLayout!!.visibility = View.GONE
                modeLayout!!.visibility = View.GONE
                overlayLayout2!!.visibility = View.GONE
            } else {
                gestureLayout!!.visibility = View.GONE
                bottomBarLayout!!.visibility = View.GONE
                modeLayout!!.visibility = View.GONE
                overlayLayout2!!.visibility = View.GONE
            }
        }
        PlatformAdapter.getInstance()
    }


    fun enableCameraState() {
        Objects.toString(patternType)
        synchronized(Logger::class.java) {}
        cameraSession!!.setEnabled(true)
    }


    override fun setMirror(mirrorX: Boolean, mirrorY: Boolean) {
        isExposureLocked = mirrorX
        isGridEnabled = mirrorY
        applyPattern(PatternType.MOMENT_SMART_HITCHCOCK)
    }


    fun hideStatusLayout() {
        mStatusLayout.isVisible = false
    }


    fun showStatusLayout() {
        mStatusLayout.isVisible = true
    }


    fun resetCameraControls() {
        setRecordingState(true)
        hideAiOnlineHint()
        hideCameraParameters()
        // INVISIBLE keeps the album button's space, so the bottom layout does not shift.
        mBottomView.albumButton.visibility = View.INVISIBLE
        hideBottomBar()
    }

    private var isTrackTimerRunning: Boolean = false

    private var recordingInterrupt = false

    /** The take-same shot group (solneNixShotGroup): onTimeUpdated reads the recorded shot's length from it. */
    private var shotGroup: SolneNixStyleShotGroup?
        get() = solneNixShotGroup
        set(value) { solneNixShotGroup = value }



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
        val controller = camerastate.CameraStateHolder(handler = handler, this@CameraActivityKt)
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


    override fun startVideoRecording() {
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
                if (isPlaying) {
                    (state as MediaPlayer).stop()
                    isPlaying = false
                }
            }
            playShutterToneUseCase.callback = object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    // Releasing the player goes to the executor, while starting the recording is
                    // posted separately, 10 ms later.
                    executor.execute {
                        playShutterToneUseCase.recycleResources()
                    }

                    // 必须执行startVideoRecording()操作
                    handler.postDelayed({ startVideoRecordOperation() }, 10)
                }

            }
            playShutterToneUseCase.playShutterSound(1) //播放camera声音
        } else {
            startVideoRecordOperation()
        }
        a4_2.n("CameraActivityKt", "startVideoRecord: X")
    }


    fun sendJoystickCommand() {
            // Inputs are scaled by 500 and limited to ±500, so anything beyond ±1 saturates. toInt
            // then truncates toward zero, so 0.0019 * 500 = 0.95 is sent as 0.
            val clampedX = MathUtils.clamp(startX * 500, -500f, 500f)
            val clampedY = MathUtils.clamp(startY * 500, -500f, 500f)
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

    var mergerTask: MergerTask? = null


    fun onClickBtnCapture() {
        a4_2.n(
            "CameraActivityKt",
            "onClickBtnCapture: mPatternType = $patternType, isRecording = $isRecording <> ${cameraConfig.flashSupported}"
        )
        // In any mode except PICTURE, a tap with no preview and no recording only restarts the
        // preview.
        if (patternType != PatternType.PICTURE && !isPreviewing() && !isRecording) {
            startPreview()
            return
        }
        toggleQuickControlVisibility()
        if (cameraConfig.mirrored) {
            solneNixTutorialView?.let {
                it.setVideo2Visible(false)
                it.setVideo2PlayState(false)
            }
        }
        // While a moment is playing, the tap only closes it and nothing else runs.
        val moment = mMomentPlayView.momentPlayDialog
        if (moment != null) {
            moment.callback?.onClose(moment)
            return
        }
        hideCounter()
        cancelCounter()
        updateQuickControlView()
        togglePatternIfNeeded()
        if ((patternType.isNormalPattern() || patternType == PatternType.PANORAMA) && !isRecording && isPanelExpanded()) {
            startRecording()
            collapsePanel()
            toggleQuickControlVisibility()
        }
        // 拍照、录像
        if (patternType == PatternType.PICTURE) {
            onClickBtnPhoto()
        } else if (patternType == PatternType.VIDEO || patternType == PatternType.TIME_WARP) {
            a4_2.n("CameraActivityKt", "onClickBtnCapture: mPatternType = $patternType, isRecording = $isRecording")
            if (!isRecording) {
                if (patternType == PatternType.VIDEO || patternType == PatternType.TIME_WARP
                    || patternType == PatternType.MOMENT_SMART_HITCHCOCK
                ) {
                    val isUseMic = PreferencesUtils.getBooleanPref(mContext, "IS_USE_MIC", true)
                    DebugLogger.log("onClickBtnRecodingVideo: isUseMic = ", "CameraActivityKt", isUseMic)
                    val micController = MicManager.controller
                    // The external mic is used only when it is connected and the preference allows
                    // it; the preference counts as on when it was never saved.
                    if (micController.state == MicStateConnect.CONNECT && isUseMic) {
                        micController.start(mContext)
                        startRecordWithMic()
                    } else {
                        onClickBtnSlowMotion()
                    }
                    hideCounter()
                    cancelCounter()
                }
                startRecording()
                isRecording = true
                // The expanded flag is raised while recording and cleared on stop;
                // togglePatternType reads it as a second recording guard.
                CameraSettingsHolder.getInstance().setExpanded(true)
                setRecordingUi(true)
            } else {
                onClickBtnForceStop()
                isRecording = false
                CameraSettingsHolder.getInstance().setExpanded(false)
                setRecordingUi(false)
                onClickBtnStopRecording()
            }
        } else if (patternType == PatternType.PANORAMA) { //全景
            Log.w("CameraActivityKt", "onClickBtnCapture: PANORAMA, isRecording $isRecording...")
            // When flashSupported is set, the tap stops through stopPreview5 and never starts a
            // new panorama.
            if (cameraConfig.flashSupported) {
                stopPreview5(PatternType.PANORAMA, true)
                return
            }
            // A panorama needs a connected device, so the tap stops here and no state changes.
            if (!BleScannerHolder.manager.isConnected()) {
                showToast(R.string.HH_RemoteControl_DeviceUnconnected)
                return
            }
            isRecording = true
            cameraConfig.panoramaActive = true
            setRecordingUi(true)
            prepareCapture()
            hideControls()
            startPanorama()
            // MAGIC_CLONE panoramas are driven by the bilocation view; every other panorama type
            // goes through cameraController.
            if (cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
                bilocationView?.let {
                    it.resetState()
                    it.startBilocation()
                }
            } else {
                cameraController?.let {
                    it.prepare(patternType)
                    it.start(patternType)
                }
            }
        } else if (patternType == PatternType.MOMENT) {
            a4_2.L("CameraActivityKt", "onClickBtnMoment: ")
            switchPattern(PatternType.MOMENT)
            val layout = recognitionLayout!!
            recognitionLayout!!.recognitionType
            layout.setFaceDetect(false)
            layout.setObjectTrack(false)
            PreferencesUtils.putBooleanPref(layout.context, "START_FACE_RECOGNITION", false)
            if (BleScannerHolder.manager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                layout.sendRecognitionCommand(false)
            }
            startMoment()
        } else if (patternType == PatternType.TIME_LAPSE || patternType == PatternType.TIME_LAPSE_MOVING) {
            if (isRecording) {
                a4_2.n(
                    "CameraActivityKt",
                    "onClickBtnCapture: durationMills = ${cameraConfig.timelapseParams.durationMills}"
                )
                // A time-lapse with a positive duration ends through stopPreview5; one with zero
                // or negative duration is torn down step by step here.
                if (cameraConfig.timelapseParams.durationMills > 0L) {
                    stopPreview5(null, false)
                } else {
                    cancelTimelapse()
                    onClickBtnForceStop()
                    isRecording = false
                    cameraConfig.flashSupported = false
                    CameraSettingsHolder.getInstance().setExpanded(false)
                    onClickBtnStopRecording()
                    timelapseController().reset()
                }
            } else {
                val bleManager = BleScannerHolder.manager
                // Only FIXED track mode can run without a connected device.
                if (!bleManager.isConnected() && cameraConfig.timelapseParams.trackMode != TimelapseTrackMode.FIXED) {
                    showToast(R.string.HH_RemoteControl_DeviceUnconnected)
                    return
                }
                if (!isCaptureAvailable()) {
                    return
                }
                // The track-mode check applies to TIME_LAPSE only, not TIME_LAPSE_MOVING.
                if (patternType == PatternType.TIME_LAPSE && !timelapseController().checkTrackModeAvailable()) {
                    DebugLogger.log(
                        "onClickBtnCapture: TIME_LAPSE, checkTrackModeAvailable = ",
                        "CameraActivityKt", timelapseController().checkTrackModeAvailable()
                    )
                    return
                }
                val config = cameraConfig
                a4_2.n("CameraActivityKt", "onClickBtnTimeLapse: true, ${config.timelapseParams}")
                startRecording()
                // flashSupported stays set for the whole shot and is cleared again when an
                // open-ended time-lapse is stopped.
                config.flashSupported = true
                isRecording = true
                refreshTimelapseUi()
                if (config.timelapseParams.trackMode == TimelapseTrackMode.FIXED) {
                    startFixedTimelapse(this)
                } else {
                    val controller = timelapseController()
                    controller.isShooting = true
                    controller.trackView.setSelectedPosition(0)
                    controller.setEditable(false)
                    val state = controller.workState
                    // 按轨迹方向设置云台转动
                    when (state.timelapseParams.trackMode) {
                        // The two axes turn with opposite signs, and RIGHT_TO_LEFT is the mirror
                        // of LEFT_TO_RIGHT; other track modes send no move.
                        TimelapseTrackMode.LEFT_TO_RIGHT -> {
                            GimbalMotion.move(0, -30)
                            GimbalMotion.move(1, 30)
                        }
                        TimelapseTrackMode.RIGHT_TO_LEFT -> {
                            GimbalMotion.move(0, 30)
                            GimbalMotion.move(1, -30)
                        }
                        else -> {}
                    }
                    // 向设备发送延时摄影时长（分钟）指令
                    val minutes = (state.timelapseParams.durationMills / 60 / 1000).toInt()
                    val reserved = HexUtils.toByte(0)
                    val payload = byteArrayOf(101, HexUtils.toByte(0), reserved, 0, HexUtils.toByte(minutes))
                    // The same five-byte payload is framed with the new or the old protocol,
                    // depending on o_2.z().
                    val frame = if (o_2.z()) {
                        AppHelper.packExtended(payload)
                    } else {
                        AppHelper.pack(payload)
                    }
                    ProtocolLogger.log(frame, false)
                    bleManager.send(frame)
                }
            }
            // Runs after both starting and stopping, so the time-lapse UI always matches the new
            // state.
            refreshTimelapseUi()
        } else if (patternType == PatternType.SLOW_MOTION) { // 慢动作
            if (!isRecording) {
                startRecording()
                Objects.toString(mCameraPresenter.sessionState)
                onClickBtnSlowMotion()
                CameraSettingsHolder.getInstance().setExpanded(true)
                isRecording = true
            } else {
                onClickBtnForceStop()
                CameraSettingsHolder.getInstance().setExpanded(false)
                isRecording = false
                onClickBtnStopRecording()
            }
        } else if (patternType == PatternType.BILOCATION) {
            if (isRecording) {
                // isRecording is cleared only when handleBackPress reports the view closed; otherwise the next
                // tap tries the stop again.
                if (bilocationView!!.handleBackPress()) {
                    isRecording = false
                }
            } else {
                bilocationView!!.startBilocation()
                isRecording = true
            }
        } else if (patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            if (isRecording) {
                hideBottomView()
            } else {
                // Recording starts only while the zoom is already running; otherwise the tap does
                // nothing.
                if (!intelligenceZoomView!!.zoomRunning) {
                    return
                }
                isRecording = true
                val zoom = intelligenceZoomView!!
                zoom.listener?.let {
                    // The listener must be a CameraActivityCallback; any other listener type
                    // throws a ClassCastException here.
                    val activity = (it as CameraActivityCallback).activity
                    // launch on Dispatchers.Main queues the block instead of running it inline, so
                    // startIntelligenceZoom runs after startRecordWithMic and the START_COUNT
                    // state change below.
                    CoroutineScope(Dispatchers.Main).launch {
                        activity.startIntelligenceZoom()
                    }
                    activity.startRecordWithMic()
                    zoom.setSmartHitchcockState(
                        SmartHitchcockState.START_COUNT
                    )
                }
                startRecordTimer()
                mBottomView.updateViewState(patternType, isRecording)
            }
            // This mode updates the bottom view itself and returns, so the shared updateViewState
            // call at the end never runs for it.
            return
        } else if (patternType == PatternType.MOBILE_DELAY || patternType == PatternType.MOMENT_HITCHCOCK) {
            mMomentPlayView.resetPlay()
            if (isRecording) {
                hideBottomView()
                return
            }
            isRecording = true
            mBottomView.showRecording(true)
        } else if (patternType.isSingleMerger() || patternType.isMultiMerger()) {
            Objects.toString(patternType)
            mMomentPlayView.resetPlay()
            if (isRecording) {
                // While a merger task exists, taps during recording are ignored.
                if (mergerTask != null) {
                    return
                }
                if (patternType.isSingleMerger()) {
                    stopPreview5(null, false)
                }
            } else {
                // A non-null mPresenter means a result is being previewed, so the tap exports it
                // and starts no recording.
                if (mPresenter != null) {
                    Logger2.warn("onClickBtnCapture: previewing !!!")
                    mPresenter?.exportVideo()
                    return
                } else if (cameraHelper != null && cameraHelper!!.playbackContainer?.isVisible == true) {
                    cameraHelper?.advanceToNextStep()
                } else {
                    isRecording = true
                    // MOMENT_CONTROL_RAIN is driven by cameraController, like the panorama path,
                    // instead of the video recorder.
                    if (patternType == PatternType.MOMENT_CONTROL_RAIN) {
                        cameraConfig.panoramaActive = true
                        cameraController!!.prepare(patternType)
                        cameraController!!.start(patternType)
                    } else {
                        startVideoRecordOperation()
                        startRecordTimer()
                        cancelCapture()
                    }
                }
            }
        } else {
            mMomentPlayView.resetPlay()
            if (isRecording) {
                // isRecording is cleared only when stopRecord reports success.
                if (mMomentPlayView.closeOperation()) {
                    isRecording = false
                    onClickBtnStopRecording()
                }
            } else {
                // The planned duration is stored before startRecord so the timer and log show it
                // from the start.
                cameraConfig.elapsedTime =
                    mMomentPlayView.getPatternDuration(patternType)
                a4_2.n(
                    "CameraActivityKt",
                    "onClickBtnCapture: duration " + cameraConfig.elapsedTime
                )
                mMomentPlayView.startPatternTimer(patternType)
                startRecordTimer()
                isRecording = true
            }
        }
        // Every branch that does not return ends here, so the bottom view reflects the final
        // isRecording value.
        mBottomView.updateViewState(patternType, isRecording)
    }


    /**
     * 在录像与拍照之间切换拍摄类型
     *
     */
    fun togglePatternType() {
        Objects.toString(patternType)
        // The capture type cannot change during recording; a tip is shown instead.
        if (isRecording) {
            ColorPaintParams.getInstance()
                .showTips(mContext, R.string.HH_Camera_Tips_RecordingTips, counter)
            return
        } else {
            if (patternType == null) {
                patternType = PatternType.VIDEO
            }
            // No switching while the moment play or moment view is on screen.
            if (mMomentPlayView.isVisible || mCameraMomentView.isVisible) {
                return
            }
            // An expanded settings state means recording is in progress, so it is blocked like
            // isRecording.
            if (CameraSettingsHolder.getInstance().expanded) {
                ColorPaintParams.getInstance()
                    .showTips(mContext, R.string.HH_Camera_Tips_RecordingTips, counter)
                return
            }
        }
        if (patternType == PatternType.VIDEO) { //  录像 切回拍照
            mCameraPatternView.setPatternType(PatternType.PICTURE)
            switchPattern(PatternType.PICTURE)
        } else if (patternType == PatternType.PICTURE
            || patternType == PatternType.SLOW_MOTION
            || patternType == PatternType.PANORAMA
            || patternType == PatternType.TIME_LAPSE
        ) { //  拍照、 以上 三种切回视频
            // SLOW_MOTION, PANORAMA and TIME_LAPSE also return to VIDEO; any other type is left
            // unchanged.
            mCameraPatternView.setPatternType(PatternType.VIDEO)
            switchPattern(PatternType.VIDEO)
        }
    }

    /** The click and orientation listeners' name for cancelDialog, the stop prompt. */
    var cameraPanelController: CancelDialogFragment?
        get() = cancelDialog
        set(value) { cancelDialog = value }

    var isCameraReady3 = false

    var gestureFaceList: List<*>? = null

    val lazyController: Lazy<TimelapseController> = lazy { loadingLazy.value as TimelapseController }

    fun timelapseController(): TimelapseController = lazyController.value

    fun getZoomHelper(): BeautyPanelController = permissionLazy.value as BeautyPanelController



    fun initCameraUiInfo() {
        val presenter = mCameraPresenter
        // The max zoom is read under the presenter's camera lock. With no open camera it falls
        // back to 1.0, meaning no zoom.
        val maxZoom = synchronized(presenter.cameraLock) {
            presenter.camera?.getMaxZoom() ?: 1.0f
        }
        a4_2.L("CameraActivityKt", "initCameraUiInfo: maxZoom = $maxZoom")
        mMomentPlayView.maxZoom = maxZoom

        // Lens setup runs only while batteryQueryPending is false.
        if (!batteryQueryPending) {
            val modelSupportMultiLens = ArrayList<Any?>()
            val supportList = ArrayList<Int>()
            // The facing is captured before the lenses are added. The CHOOSE_LENS label shows the
            // lens that was active before this setup.
            val lensFacing = mCameraPresenter.lensFacing
            for (i in 0 until 4) {
                if (i == 0) {
                    mCameraPresenter.addLens(LensFacing.BACK)
                } else if (i == 1) {
                    mCameraPresenter.addLens(LensFacing.FRONT)
                } else if (i == 2) {
                    mCameraPresenter.addLens(LensFacing.WIDE)
                } else if (i == 3) {
                    mCameraPresenter.addLens(LensFacing.TELE)
                }
            }
            settingsView!!.setLensingList(supportList)
            val settings = settingsView!!
            val lensIndex = getLensIndex(lensFacing)
            settings.ensureCameraSettings()
            // Only the first CHOOSE_LENS entry gets the camera name.
            for (item in settings.cameraSettings.orEmpty()) {
                if (item.enumType == CameraSettingType.CHOOSE_LENS) {
                    item.valueString = AppUtils.getCameraName(settings.context, lensIndex)
                    break
                }
            }
            if (modelSupportMultiLens.isNotEmpty()) {
                modelSupportMultiLens.toString()
                Logger2.logEvent()
                batteryQueryPending = true
            }
        }

        focusView?.setSupportExposure(mCameraPresenter.supportsExposure())
        mCameraPresenter.refreshState()

        val isSlowMotion = mCameraPresenter.isSizeSupported(null)
        settingsView?.setSupportSlowMotion(isSlowMotion)

        val size = mCameraPresenter.customSize
        mCameraLeftView.updateResolutionIcon(size)

        val n = mCameraPresenter.flashMode
        // Any flash mode not listed here gets no icon.
        val drawable = when (n) {
            FlashMode.AUTO -> R.drawable.ic_flash_auto_36
            FlashMode.ON -> R.drawable.ic_flash_on_36
            FlashMode.OFF -> R.drawable.ic_flash_off_36
            FlashMode.LIGHT -> R.drawable.ic_flash_light_36
            else -> null
        }
        if (drawable != null && mCameraLeftView.items.isNotEmpty()) {
            throw l_2.n(0, mCameraLeftView.items)
        }

        mBottomView.setSupportVideoPause(mCameraPresenter.supportsVideoPause())
        // The mode list only loads while the bottom bar is visible. A failure is logged and
        // skipped so the rest of the UI setup still runs.
        if (mBottomView.visibility == View.VISIBLE) {
            try {
                mBottomView.loadModeList(mCameraPresenter.isSizeSupported(null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun sendMessage(str: String) {
        val handler = handler
        if (handler != null) {
            // Any queued but undelivered 3012 message is dropped first, so only the newest string
            // is pending. With no handler, the string is discarded.
            handler.removeMessages(3012)
            handler.obtainMessage().also {
                it.obj = str
                it.what = 3012
            }.also {
                handler.sendMessage(it)
            }
        }
    }


    fun startVideoRecordOperation() {
        a4_2.n("CameraActivityKt", "startVideoRecordOperation: E PatternType = $patternType")
        // Time-warp applies its interval and turns tracking off before recording begins.
        if (patternType == PatternType.TIME_WARP) {
            lazyController.value.applyInterval()
            timelapseView.setTrackEnabled(false)
        }
        // elapsedTime is cleared on every start. Only the timed patterns below set it back to
        // their target duration, and all other patterns record with 0.
        cameraConfig.apply { elapsedTime = 0L }
        if (patternType == PatternType.TIME_LAPSE) {
            val timelapseParams = cameraConfig.timelapseParams
            val duration = timelapseParams.durationMills
            a4_2.n("CameraActivityKt", "startVideoRecordOperation: timelapseParams = $timelapseParams; durationMills = $duration")
            // A duration of 0 or less means no fixed length, so the progress bar is reset instead
            // of shown.
            if (cameraConfig.timelapseParams.durationMills > 0) {
                setTssVideoProgress(0.0f)
                showBottomView2()
                cameraConfig.apply { elapsedTime = this.timelapseParams.durationMills }
            } else {
                resetBottomProgress()
            }
        } else if (patternType.isSingleMerger()) {
            val duration0 = mMomentPlayView.getPatternDuration(patternType)
            a4_2.n("CameraActivityKt", "startVideoRecordOperation: SingleMerger duration $duration0")
            cameraConfig.apply { elapsedTime = duration0 }
            showBottomView2()
        } else if (patternType == PatternType.MOMENT_HITCHCOCK
            || patternType == PatternType.FANTASY_ROTATE
            || patternType == PatternType.MOMENT_INCEPTION
            || patternType == PatternType.TIME_LAPSE_MOVING
            || patternType == PatternType.PANORAMIC
        ) {
            val duration0 = mMomentPlayView.getPatternDuration(patternType)
            // Same rule as time-lapse: a non-positive duration leaves the progress bar reset.
            if (duration0 > 0) {
                cameraConfig.apply { elapsedTime = duration0 }
                showBottomView2()
            } else {
                resetBottomProgress()
            }
        }
        // PANORAMA is a separate pattern from PANORAMIC. Only PANORAMA hides the zoom value.
        if (patternType == PatternType.PANORAMA) {
            hideZoomValue()
        }
        showStatusLayout()
        updateUiForPattern()
        hideAiOnlineHint()
        SystemClock.elapsedRealtime()
        mBottomView.setCameraOperationClickable(true)
        CameraSettingsHolder.getInstance().setExpanded(true)
        setCaptureModeEnabled(true)
        if (mMomentPlayView.visibility == View.VISIBLE) {
            mMomentPlayView.stopAndReset()
        }
        hideResolutionFpsView()
        hideResolutionSpeedView()
        mCameraPresenter.setSpecialPattern(isSpecialPattern())
        if (patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            PlatformAdapter.logIfEnabled("TAG_SMART_HITCHCOCK", " 智能希区柯克开始录制....", true)
            intelligenceZoomView!!.setSmartHitchcockState(SmartHitchcockState.START_RECORD)
            val manager = deviceInfoHolder!!
            // Starts the zoom ramp once per recording
            synchronized(manager) {
                if (!manager.enabled) {
                    manager.view?.also {
                        manager.previewSize = Size(it.activity.mCameraPresenter.previewWidth, it.activity.mCameraPresenter.previewHeight)
                        val zoom = manager.zoom
                        manager.targetZoom = zoom
                        // Mode 1 ramps from the current zoom toward 1x and mode 2 toward 4x, with
                        // the direction flag set. Any other mode builds no new task.
                        when (manager.mode) {
                            1 -> {
                                it.setZoomRatio(zoom)
                                manager.listener = ZoomRampTask(manager, false, manager.zoom, 1f)
                                    .also { task -> task.current = manager.zoom }
                            }
                            2 -> {
                                it.setZoomRatio(zoom)
                                manager.listener = ZoomRampTask(manager, true, manager.zoom, 4.0f)
                                    .also { task -> task.current = manager.zoom }
                            }
                        }
                        manager.listener?.also { task ->
                            task.value = manager.zoom
                            // The ramp first runs 100 ms after scheduling and then every 16 ms,
                            // about 60 steps a second. It runs on the Timer's own background
                            // thread, not the UI thread.
                            manager.timer = Timer().also { timer ->
                                timer.schedule(task, 100L, 16L)
                            }
                        }
                    }
                    manager.enabled = true
                }
            }
        }

        if (patternType == PatternType.TIME_LAPSE_MOVING || patternType == PatternType.TIME_LAPSE) {
            mBottomView.apply {
                // The shutter is shown unclickable, then made clickable again once the bottom view
                // is marked as recording.
                shutterButton.apply { isClickable = false }.visibility = View.VISIBLE
                CameraSettingsHolder.getInstance().setExpanded(false)
                shutterButton.isClickable = true
                isRecording = true
                CameraSettingsHolder.getInstance().setExpanded(true)
            }
            mBottomView.setSupportVideoPause(mCameraPresenter.supportsVideoPause())
        }

        // While recording, the album, switch-camera and bottom-bar controls are hidden so they
        // cannot be used mid-capture.
        setRecordingState(true)
        isRecording2 = true
        isMuted = false
        isPaused2 = false
        bottomHidden = true
        initZoomInfo()
        hideAllPanels()
        mBottomView.albumButton.visibility = View.INVISIBLE
        hideBottomBar()
        mBottomView.switchCameraButton.visibility = View.INVISIBLE
        if (patternType == PatternType.VIDEO) {
            mBottomView.run {
                setRecordingCaptureShowing(true)
                setVideoPauseDisplay(true)
                albumButton.visibility = View.INVISIBLE
            }
        }
        mBottomView.switchCameraButton.visibility = View.INVISIBLE
        CameraSettingsHolder.getInstance().setExpanded(true)
        // From here on, camera callbacks go to a new CameraCallbackHandler built on this activity.
        mCameraPresenter.setCallback(CameraCallbackHandler(10, this))
        if (patternType.isSingleMerger() || patternType.isMultiMerger()) {
            // Background music plays only for merger patterns, and only when SOUND_STATE is on. It
            // counts as on when the preference was never set.
            val isOpen = PreferencesUtils.getBooleanPref(this, "SOUND_STATE", true)
            if (isOpen) {
                playBackgroundMusic()
            }
        }
        // The WebRTC side is told only for VIDEO and SLOW_MOTION, and only once isCameraReady is
        // true.
        if (isCameraReady) {
            if (patternType == PatternType.VIDEO || patternType == PatternType.SLOW_MOTION) {
                sendWebRtcOperation(117, 1019)
            }
        }
        a4_2.n("CameraActivityKt", "startVideoRecordOperation: X")
    }


    fun enableOrientationListener() {
        // A failure to enable the orientation listener is only logged, so callers never see it
        // thrown.
        runCatching {
            orientationListener?.run { enable() }
        }.onFailure {
            a4_2.n("CameraActivityKt", "enableOrientationListener: ${it.message}")
        }
    }


    fun bindPresenterView() {
        mCameraPresenter.bindView(this)
    }


    fun setBeautyFaceEnabled(z: Boolean) {
        cameraConfig.flags = z
        mCameraPresenter.setBeautyFace(z)
        val zoomHelper = getZoomHelper()
        val cameraView = zoomHelper.filterRenderModule
        val renderManager = cameraView.renderManager

        // Filter parameters are only pushed when enabling. Disabling just turns the flag off and
        // leaves the parameters in place.
        if (z) {
            renderManager.setFilterParams(cameraView.bufferPool)
        }
        renderManager.transformEnabled = z

        zoomHelper.beautyFaceView.setEnableBeautyFace(z)
        notifyRecordStatus(true)
    }


    fun releaseMediaPlayer() {
        // Any failure, including a failed cast to MediaPlayer, is swallowed. In that case
        // deviceStateMonitor stays set and a later call tries the release again.
        runCatching {
            deviceStateMonitor?.run {
                val player = mediaPlayer as MediaPlayer
                // stop() only runs while playing. reset() and release() follow so the native
                // player is freed. Clearing the field makes a second call do nothing.
                if (player.isPlaying) {
                    player.stop()
                }
                player.reset()
                player.release()
                deviceStateMonitor = null
            }
        }
    }



    /**
     * 设置页面的view
     */
    val mSettingsView: VelronorSettingsView? get() = settingsView


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResolutionListEvent) {
        val list = event.list
        a4_2.n("CameraActivityKt", "updateResolutionFpsView: mPatternType = $mPatternType")
        mResolutionFpsView.loadResolutionFps(list)

        val curTag = mCameraPresenter.getCurSizeTag()
        mResolutionFpsView.setCurCustomSize(curTag)
        // The speed view is filled from the same list only in TIME_WARP mode, using the current
        // size tag and the configured speed.
        if (mPatternType === PatternType.TIME_WARP) {
            mResolutionSpeedView.loadResolutionSpeed(list)
            mResolutionSpeedView.setCurrentResolutionSpeed(
                mCameraPresenter.getCurSizeTag(),
                mCameraConfig.bitrateLevel
            )
        }
    }



    /**
     * 接收麦克风蓝牙连接状态
     *
     * @param micStateConnect MicStateConnect
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(micStateConnect: MicStateConnect) {
    }



    override fun onGetMessage(deviceInfo: DeviceInfo) {
        super.onGetMessage(deviceInfo)
        a4_2.n("CameraActivityKt", "onGetMessage: deviceInfo = $deviceInfo")

        UiAudioHelper.getInstance()
        val manager = BleScannerHolder.manager
        // These checks short-circuit, so the later device checks run only when the earlier ones
        // are false. UiAudioHelper.getInstance() is called before each one.
        if (manager.protocolState.isGimbalRocker() || run {
                UiAudioHelper.getInstance()
                manager.protocolState.isTiger110D()
            } || run {
                UiAudioHelper.getInstance()
                manager.protocolState.isTiger()
            }
        ) {
            // Reset to false first, so an exception before the second assignment leaves the device
            // flagged false, not holding a stale value.
            manager.getCurrentDevice().setLowGimbalVersion(false)
            try {
                var bool = false
                // The flag ends up true only when the dot-stripped PTZ version parses and is at
                // least 101756. Text that is not numeric or overflows Int throws, is caught, and
                // leaves it false. For example, "1.0.2" becomes 102, which stays false.
                var ptzVersion = BleSessionState.getInstance().deviceInfo.getPtzVersion()
                try {
                    // compare the PTZ firmware version with its dots removed
                    ptzVersion = ptzVersion.replace(".", "")
                    val ptzVersionInt = ptzVersion.toInt()
                    PlatformAdapter.getInstance()
                    if (ptzVersionInt >= 101756) {
                        bool = true
                    }
                } catch (e: Exception) {
                }
                BleScannerHolder.manager.getCurrentDevice().setLowGimbalVersion(bool)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            manager.getCurrentDevice().setLowGimbalVersion(false)
        }
        // Every branch above sets the flag before the menu and work mode refresh. The settings
        // view may not exist yet, so the menu refresh is skipped when it is null.
        if (mSettingsView != null) {
            mSettingsView!!.refreshMenu(true)
        }
        refreshWorkModeStatus()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(bleBaseDeviceList: List<BleBaseDevice>) {
        // Replaces the whole list reference. It stays null until the first device list event
        // arrives.
        bleDevices = bleBaseDeviceList
    }


    /**
     * 横竖屏变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(orientationType: OrientationType) {
        mRecognitionLayout!!.visibility
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(phoneState: PhoneState) {
    }


    // 二维码框
    val mRecognitionLayout: RecognitionLayout? get() = recognitionLayout

    @JvmField
    var mPopupView: QrcodePopupView? = null


    val mCameraConfig: CameraConfig
        get() = cameraConfig




    fun showExampleVideoLayout(view: View) {
    }

    /**
     * Sends one operation to the remote viewer: the code first, then its values. The first int is the
     * status code and the last int the value (one int is both); a float is the zoom, a boolean or a
     * pattern type the value, a rect the tracking rectangle, an ICE candidate or session description
     * the signalling (the text of an offer, code 2, or answer, code 3, is its sdp). A single array
     * argument holds the code and the values.
     */
    fun sendWebRtcOperation(vararg args: Any?) {
        val values = if (args.size == 1 && args[0] is Array<*>) (args[0] as Array<*>).toList() else args.toList()
        val code = values.firstOrNull() as? Int ?: return
        val operation = WebRtcBean.Operation(code = code)
        var statusSet = false
        for (value in values.drop(1)) {
            when (value) {
                is Int -> {
                    if (!statusSet) {
                        operation.statusCode = value
                        statusSet = true
                    }
                    operation.value = value
                }
                is Float -> operation.zoom = value
                is Boolean -> operation.value = if (value) 1 else 0
                is PatternType -> operation.value = when (value) {
                    PatternType.PICTURE -> 1001
                    PatternType.SLOW_MOTION -> 1003
                    else -> 1002
                }
                is RectF -> operation.rect = WebRtcBean.Rect(value.left, value.top, value.width(), value.height())
                is IceCandidate -> operation.candidate = WebRtcBean.Candidate(value.sdpMid, value.sdpMLineIndex, value.sdp)
                is SessionDescription -> operation.sdp = value.description
                is String -> if (code == 2 || code == 3) operation.sdp = value
            }
        }
        lifecycleScope.launch {
            sendWebRtcMessage(WebRtcBean(data = operation))
        }
    }

    // ---- Members the merged pieces call but no piece wrote; built from their uses. ----

    val mActivity: BaseLibActivity
        get() = this

    override fun open() {
        // The shutter of every pattern except PICTURE (see singleOnClick).
        onClickBtnCapture()
    }

    /** Starts a recording (the moment countdowns and the capture keys call it; focus() stops it). */
    override fun startFocus() {
        startVideoRecording()
    }

    /** Stops the running recording (the recording teardowns call it while isRecording2 is set). */
    override fun focus() {
        stopVideoRecording()
    }

    override fun startPreview() {
        mCameraPresenter.startPreview()
    }

    override fun setVideoResetAction() {
        resetRecordState()
    }

    override fun takePhoto() {
        takePicture()
    }

    override fun resetCamera() {
        resetRecordState()
        resetPreviewRect()
    }

    override fun applyPattern(type: PatternType) {
        setCurrentPatternType(type)
    }

    override fun setPatternType(type: PatternType) {
        patternType = type
        mPatternType = type
    }

    fun showToast(resId: Int) {
        ToastUtils.showToast(this, 0, getString(resId))
    }

    fun sendRemoteCommand(vararg args: Any?) {
        // Remote operations go to the paired phone over the WebRTC data channel.
        sendWebRtcOperation(*args)
    }

    fun showCameraLeftView() {
        mCameraLeftView.visibility = View.VISIBLE
    }

    fun showPatternView() {
        showCameraPatternView()
    }

    fun showCameraParameters() {
        showCameraParametersView()
    }

    fun showBilocationView() {
        bilocationView?.visibility = View.VISIBLE
    }

    fun hideBilocationView() {
        bilocationView?.visibility = View.GONE
    }

    fun hideObjectSelectAnimation() {
        mObjectSelectAnimator?.cancel()
        mObjectSelectAnimationView.visibility = View.GONE
    }

    fun hideCircleZoomView() {
        hideCircleZoom()
    }

    fun hideCameraModeTip() {
        cameraModeTipParent.visibility = View.GONE
    }

    fun hideCameraSwitchButton() {
        mBottomView.cameraSwitchButton.visibility = View.INVISIBLE
    }

    fun isTipsLayoutShowing(): Boolean = mTipsLayout?.visibility == View.VISIBLE

    fun isGuideLayoutShowing(): Boolean = mGuideLayout?.visibility == View.VISIBLE

    fun isPreviewing(): Boolean = mCameraPresenter.isPreviewReady()

    fun isTimeLapseSettingShowing(): Boolean = timelapseView.paramsParent.visibility == View.VISIBLE

    fun hideTimeLapseSetting() {
        hideTimelapseParamsView()
    }

    fun showTimelapseView() {
        timelapseView.paramsParent.visibility = View.VISIBLE
    }

    fun hideAiFaceAdjustment() {
        aiFaceAdjustmentView?.visibility = View.GONE
    }

    fun dismissPopups() {
        dismissPopup()
        dismissGuidePopup()
        hideCancelDialog()
    }

    fun dismissPopupWindow() {
        dismissPopup()
        // The panorama-type popup (left-bar item 4); cleared so the next tap builds and shows it again.
        cameraStatusView?.dismiss()
        cameraStatusView = null
        updatePanoramaIcon()
    }

    fun dismissSwitchDialog() {
        choiceDialog?.dismiss()
        choiceDialog = null
        getZoomHelper().hideFilterView(true)
    }

    fun hideFloatingPanel() {
        hideAllPanels()
    }

    fun hideCounter() {
        hideCountdown()
    }

    fun cancelCounter() {
        resetPatternTimer()
    }

    fun cancelCountDown() {
        mCountDownController?.cancel()
        stopCountDown()
        hideCountdown()
    }

    fun restoreCaptureUi() {
        restoreRecordUi()
        showBottomView()
    }

    fun prepareCapture() {
        dismissPopups()
        hideFocusView()
    }

    fun startCapture() {
        takePicture()
    }

    fun onClickBtnPhoto() {
        onClickBtnPhotograph()
    }

    fun startRecording() {
        startVideoRecording()
    }

    fun onClickBtnStopRecording() {
        stopVideoRecording()
    }

    /** Stops the timers and countdowns that run beside a recording; the recording is stopped after. */
    fun onClickBtnForceStop() {
        stopTimers()
        cancelCountDown()
    }

    fun setRecordingUi(recording: Boolean) {
        // A stop brings back what the start hid (album, switch-camera button, parameters): restoreRecordUi
        if (!recording) return restoreRecordUi()
        setRecordingState(recording)
        mBottomView.updateViewState(patternType, recording)
    }

    override fun switchPattern(type: PatternType) {
        onPatternSelected(type)
    }

    fun shouldPlayShutterTone(pattern: PatternType?): Boolean =
        pattern != null && isSupportShutterTone(pattern)

    fun setCaptureModeEnabled(enabled: Boolean) {
        setBottomViewEnabled(enabled)
        setPanelEnabled(enabled)
    }

    fun hideControls() {
        hideCameraLeftView()
        hideCameraPattern()
        hideCameraParameters()
    }

    fun showBottomControls() {
        showBottomView()
        showCameraPatternView()
    }

    fun showMomentControls() {
        mCameraMomentView.visibility = View.VISIBLE
    }

    fun resetMomentControls() {
        hideZoomValue()
        hideMomentView()
    }

    fun setLandscapeLayout() {
        updateLayoutForPreview()
    }

    fun needAutoFocus(): Boolean = !workState.isFocusLocked

    fun unlockFocus() {
        isFocusLocked = false
        // Back to continuous auto focus at the middle of the preview.
        val container = mSurfaceContainer
        if (container.width > 0 && container.height > 0) {
            focusAt(container.width / 2f, container.height / 2f)
        }
    }

    fun clearLockState() {
        isLocked = false
        isFocusLocked = false
    }

    fun onManualExposureStart() {
        // A manual exposure change ends the exposure lock.
        if (isLocked) {
            unlockExposure()
        }
    }

    fun onExposureLockChanged() {
        // The focus ring shows the lock state; redraw it.
        focusView?.invalidate()
    }

    fun updateResolutionIcon(size: CustomSize) {
        updateResolutionFps(size)
    }

    fun updateFpsIcon(size: CustomSize) {
        updateSlowMotionFps(size)
    }

    fun lensIndexOf(facing: LensFacing): Int = lensFacingIndex(facing)

    fun getLensIndex(facing: LensFacing): Int = lensFacingIndex(facing)

    fun zoomIn() {
        adjustZoom(true)
    }

    fun zoomOut() {
        adjustZoom(false)
    }

    fun stopZoom() {
        zoomTaskRunner?.stop()
    }

    fun handleShutterKey() {
        singleOnClick()
    }

    fun handleModeKey() {
        togglePatternType()
    }

    fun handleFunctionKey() {
        switchCamera()
    }

    fun isSettingsOpen(): Boolean = isSettingsVisible

    fun isPopupOpen(): Boolean = cameraSettingsView?.isShowing == true || isPreviewShown()

    fun cameraReleaseRequested() {
        releaseResources()
    }

    fun initOrientationData() {
        mLastOrientation = -1
        mOrientationType = orientationType
    }

    fun updatePanoramaMode() {
        updatePanoramaIcon()
    }

    /** A box may be drawn while nothing records, saves or encodes; the tracker the drag opens ([CameraConfig.capturing]) does not end it. */
    fun isSupportSelectObject(): Boolean =
        !isRecording && patternType.isNormalPattern() && !cameraConfig.isRecording && !cameraConfig.saving && !cameraConfig.encoding

    /** Runs short background work such as releasing a finished sound player. */
    val executor: java.util.concurrent.Executor
        get() = Dispatchers.IO.asExecutor()

    /** The countdown the gimbal starts with command 144 (see TaskRunner). */
    var mCountdownController: com.velronor.moudle.camera.CommandCountdown? =
        com.velronor.moudle.camera.CommandCountdown(CameraMomentCallback(this))

    /** The beauty panels (filter and face) with their mask. */
    val switchView: BeautyPanelController
        get() = getZoomHelper()

    fun updateBeautyButton(active: Boolean) {
        getCameraView().setItemState(19, if (active) 20482 else 20481)
    }

    fun updateGestureButton(active: Boolean) {
        val status = if (active) {
            if (cameraConfig.gestureOpen) 20484 else 20482
        } else {
            if (cameraConfig.gestureOpen) 20483 else 20481
        }
        getCameraView().setItemState(21, status)
    }

    fun hideZoomPanel() {
        hideCircleZoom()
    }

    fun hideGuidePanel() {
        dismissGuidePopup()
    }

    fun hideMomentPanel() {
        hideMomentView()
    }

    /** Turns the time-lapse parameter and track panels to the screen's orientation. */
    fun updateTimelapseRotation() {
        timelapseView.attachToOrientation(mStatusLayout, orientationType)
    }

    fun updatePanoramaRotation() {
        gestureSelectionContainer?.rotation = mOrientationRotation
    }

    fun updateExposureBarRotation() {
        mExposureBarParent?.rotation = mOrientationRotation
    }

    fun showTopBar() {
        mTopLayout?.visibility = View.VISIBLE
    }

    fun updateUiForPattern() {
        updateMenusForPattern()
        updateBottomView()
        mBottomView.updateViewState(patternType, isRecording)
    }

    fun resetCameraMode() {
        mCameraPresenter.switchMode(getCameraMode(patternType))
    }

    fun resetZoomState() {
        resetZoomValue(false)
    }

    fun updateZoomView() {
        showZoomValueView()
    }

    fun resetPatternState() {
        resetPatternTimer()
        resetRecordState()
    }

    fun openObjectRecognition() {
        setObjectTrackEnabled(true)
    }

    fun openGestureDetection() {
        setPersonDetectionEnabled(true)
        mCameraPresenter.setGestureDetectionEnabled(true)
        mCameraPresenter.refreshDetectState()
    }

    suspend fun releaseResource() {
        ReleaseResourcesLambda(this)()
    }

    fun updateParametersView() {
        alignParametersView()
    }

    fun hideCameraSettings() {
        hideSettingsView()
    }

    /** Turns face recognition on; closeFaceRecognition undoes it. */
    fun openFaceRecognition() {
        cameraConfig.recording = true
        setFaceDetect(true)
        showAiCanvas()
    }

    /** The app's key-value settings (the shared preferences file of PreferencesUtils). */
    fun getKeyValueStore(): BooleanPreferences = getSensorHelper()

    fun isPanelExpanded(): Boolean = CameraSettingsHolder.getInstance().expanded

    fun collapsePanel() {
        CameraSettingsHolder.getInstance().setExpanded(false)
    }

    fun toggleQuickControlVisibility() {
        if (isSettingsVisible) {
            hideSettingsView()
        }
    }

    fun refreshTimelapseUi() {
        updateTimelapseStatus()
    }

    fun updateTimelapseState() {
        updateTimelapseStatus()
    }

    fun startBilocation() {
        showBilocationView()
        updateBilocation()
    }

    fun resetRecordingState() {
        resetRecordState()
    }

    fun setupCircleZoom() {
        circleZoomView.updateCameraZoomInfo(zoomRatioList)
        circleZoomView.setCurrentZoomRatio(zoomRatio.toFloat())
    }

    fun getBeautyPanel(): BeautyPanelController = getZoomHelper()

    /** Creates the take-same-style tutorial view once, over the screen content. */
    fun inflateSolneNixTutorial() {
        if (solneNixTutorialView != null) return
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = SolneNixStyleTutorialView(this)
        view.setViewListener(CameraCallbackHandler2(this))
        content.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        solneNixTutorialView = view
    }

    fun showTutorialVideo() {
        cameraConfig.mirrored = true
        inflateSolneNixTutorial()
        showSolneNixTutorial()
    }

    /** Lets the smart hitchcock manager drive the zoom from the tracked target. */
    fun startIntelligenceZoom() {
        CameraGlobals.intelligenceZoomEnabled = true
        deviceInfoHolder?.let { synchronized(it) { it.enabled = true } }
    }

    fun stopIntelligenceZoom() {
        deviceInfoHolder?.let { synchronized(it) { it.enabled = false } }
    }

    /** The smart-Hitchcock shot starts over: the zoom ramp stops and the view goes back to target selection. */
    fun resetSmartHitchcock() {
        stopIntelligenceZoom()
        intelligenceZoomView?.setMoveIn(false)
        intelligenceZoomView?.setSmartHitchcockState(SmartHitchcockState.START_SELECT_TARGET)
    }

    /** Shows the smart-Hitchcock view while that pattern is the current one. */
    fun showAIsmartHitchcockView() {
        if (patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            intelligenceZoomView?.visibility = View.VISIBLE
        }
    }

    /** The smart hitchcock manager has stopped: the zoom view goes back to its normal state. */
    fun onHitchcockStopped() {
        runOnUiThread {
            intelligenceZoomView?.setSmartHitchcockState(SmartHitchcockState.NORMAL)
        }
    }

    /** Starts the recording time bar (it ticks every 40 ms until onRecordStopped). */
    fun startRecordTimer() {
        timeShowBar?.start()
    }

    fun showFilterPanel(show: Boolean) {
        val panel = getZoomHelper()
        if (show) {
            panel.beautyFilterView.visibility = View.VISIBLE
        } else {
            panel.hideFilterView(false)
        }
    }

    fun showBeautyPanel(show: Boolean) {
        if (show) {
            showParametersPanel()
        } else {
            getZoomHelper().hideBeautyFaceView(false)
        }
    }

    /** Starts the moment of the current pattern on the overlay controller. */
    fun startMoment() {
        cameraController?.let {
            it.prepare(patternType)
            it.start(patternType)
        }
    }

    /** The gesture help popup, built once by the gesture selection popup and kept. */
    var mGestureHelpPopupWindows: com.velronor.moudle.camera.view.GestureHelpPopupWindow? = null

    /** Before the gesture help shows, the gesture selection under it is hidden. */
    fun prepareGestureHelp() {
        gestureSelectionContainer?.visibility = View.GONE
    }

    /** The bar of camera items above the preview (resolution, timer, panorama type, ...). */
    fun getTopBarController(): FocusState = getPanelView()

    /** Resolution item of the top bar: the fixed "open" code while selected, else the size code. */
    fun setResolutionSelected(selected: Boolean) {
        if (selected) {
            getPanelView().updateItemState(7, 28672)
        } else {
            updateResolutionFps(mCameraPresenter.getCurrentSize())
        }
    }

    /** Frame-rate item of the top bar (item 10); its code follows the current size and rate. */
    fun setFpsSelected(selected: Boolean) {
        updateSlowMotionFps(mCameraPresenter.getCurrentSize())
        if (selected) {
            getPanelView().updateItemState(10, 28928)
        }
    }

    /** Method bar item 20 (beauty face panel). */
    fun setBeautySelected(selected: Boolean) {
        notifyRecordStatus(selected)
    }

    /** Method bar item 19 (beauty filter panel). */
    fun setFilterSelected(selected: Boolean) {
        notifyAudioState(selected)
    }

    /** Top bar item 5 (manual controls). */
    fun setManualSelected(selected: Boolean) {
        notifyVideoState(selected)
    }

    fun updateSideMenuIcons() {
        updateCountDownIcon()
        updatePanoramaIcon()
    }

    /** Stops the running recording (the moment patterns' controllers call this). */
    override fun stopRecording() {
        stopVideoRecording()
    }

    /** A moment pattern was closed by the user: its play view goes and [type] is applied. */
    override fun closePattern(type: PatternType) {
        mMomentPlayView.visibility = View.GONE
        applyPattern(type)
    }

    override fun onPatternReset() {
        resetPatternState()
    }

    /** The mobile-delay run was cancelled: its time bar goes away. */
    override fun onMobileDelayCancelled() {
        delayTimeBar?.visibility = View.GONE
    }

    /** After a pattern switch, the pattern bar and the bottom bar show [type]. */
    fun updatePatternState(type: PatternType) {
        mCameraPatternView.setPatternType(type)
        mBottomView.currentPattern = type
    }

    /** The status layout shows the gimbal work mode again. */
    fun refreshWorkModeStatus() {
        mStatusLayout.updateWorkMode()
    }

    /** Each whole second of the time bar: the record clock, the timed stops and the low-storage check. */
    suspend fun showRecordTime(recordTimeMs: Long, time: String, availableSize: String) {
        recordDurationMs = recordTimeMs
        PerSecondUpdater(this, recordTimeMs, time, availableSize).run()
    }

    /** A panorama's whole seconds on the countdown text (as message 200 shows them). */
    fun setCountDownState(time: Long) {
        mTvCountdown.text = (time / 1000).toString()
        mTvCountdown.visibility = View.VISIBLE
    }

    /** A segment of a segmented moment has ended by itself: the shutter takes the next step again. */
    fun initMultiMergerPlayback() {
        isRecording = false
    }

    /** The connected gimbal shows the record time too. */
    val isSyncRecordTime: Boolean
        get() = BleScannerHolder.isConnected()

    /** Sends the record clock to the gimbal: [code], [extra], then the time text (ASCII). */
    fun sendRecordInfo(code: Int, time: String, availableSize: String, extra: Int) {
        a4_2.n("CameraActivityKt", "sendRecordInfo: $code $time $availableSize $extra")
        val payload = byteArrayOf(code.toByte(), extra.toByte()) + time.toByteArray(Charsets.US_ASCII)
        val frame = if (o_2.z()) AppHelper.packExtended(payload) else AppHelper.pack(payload)
        BleScannerHolder.send(frame)
    }

    /** Length of the running recording in milliseconds, as the time bar counts it. */
    var recordDurationMs: Long = 0L

    fun updateRecordDuration(recordTimeMs: Long) {
        recordDurationMs = recordTimeMs
        lifecycleScope.launch { updateCameraTime(recordTimeMs) }
    }

    /** A fixed time-lapse runs without gimbal moves: the track controls lock while it shoots. */
    fun startFixedTimelapse(kt: CameraActivityKt) {
        val controller = kt.timelapseController()
        controller.isShooting = true
        controller.setEditable(false)
    }

    /** The gimbal reported PREPARE for a time-lapse: the parameter panel closes, the controls lock. */
    fun prepareTimelapseShooting(kt: CameraActivityKt) {
        kt.hideTimelapseParamsView()
        kt.timelapseController().setEditable(false)
    }

    /** Tells the gimbal to leave the time-lapse (EXIT) before the screen resets it. */
    fun cancelTimelapse() {
        timelapseController().stopPreview()
    }

    /** Asks to stop the running shot: the cancel dialog for [type] (the current pattern when null). */
    fun stopPreview5(type: PatternType?, isSwitchMode: Boolean) {
        showCancelDialog(type ?: patternType, isSwitchMode)
    }

    /** Gimbal state frame (command 43): the status layout shows the new state. */
    fun onGimbalStateChanged() {
        runOnUiThread { mStatusLayout.refreshStatus() }
    }

    /** The gimbal was re-centred during a time-lapse: the shot ends as a user stop does. */
    fun onTimelapseCenterReset() {
        onClickBtnForceStop()
        isRecording = false
        CameraSettingsHolder.getInstance().setExpanded(false)
        onClickBtnStopRecording()
        timelapseController().finish()
    }

    /**
     * A control command from the remote: the codes are the operation codes of the remote-access
     * channel (handled the same way in MomentListener).
     */
    fun applyRemoteControl(command: Int, extra: Int, value: Int) {
        a4_2.n("CameraActivityKt", "applyRemoteControl: command = $command, value = $value, extra = $extra")
        when (command) {
            101 -> setPatternType(
                when (value) {
                    1001 -> PatternType.PICTURE
                    1003 -> PatternType.SLOW_MOTION
                    else -> PatternType.VIDEO
                }
            )
            102 -> pausePreview()
            103 -> open()
            112 -> handler.sendEmptyMessage(2601)
            113 -> handler.sendEmptyMessage(400)
            114 -> handler.sendEmptyMessage(2900)
            else -> {}
        }
    }

    /** The take-same shot group from the launch extras becomes the one the record progress reads. */
    fun checkShotGroup() {
        val group = solneNixShotGroup ?: return
        shotGroup = group
        solneNixTutorialView?.setTutorialIndex(mCurrentIndex)
    }

    /** Ends the gimbal's tracking: pending TRACK frames are dropped and the stop frame is sent. */
    fun sendTrackMessage() {
        resetBleTracking()
    }

    /** Outside the time-lapse patterns the time-lapse parameter and track views are hidden. */
    fun updateTimelapseTail() {
        if (patternType != PatternType.TIME_LAPSE && patternType != PatternType.TIME_LAPSE_MOVING) {
            if (isTimeLapseSettingShowing()) {
                hideTimelapseParamsView()
            }
            timelapseView.trackView.visibility = View.GONE
        }
    }

    /** While set, key frames from the gimbal are swallowed. */
    var isKeyLocked = false

    private var wheelZoomActive = false

    /** Zoom keys 161-163 come from the zoom wheel of some gimbals; 88-90 from the zoom buttons. */
    fun setWheelZoomMode(enabled: Boolean) {
        wheelZoomActive = enabled
        zoomMode = if (enabled) 1 else 0
    }

    /** MAGIC_CLONE: the gimbal is back at the centre; the view stops waiting for it. */
    fun onBilocationCenterReached() {
        bilocationView?.setGotoCenterAvailable(false)
    }

    /** The bottom bar is redrawn for the current pattern and record state. */
    fun updateQuickControlView() {
        mBottomView.updateViewState(patternType, isRecording)
    }

    /** The pattern list is brought back to the pattern in use before a capture starts. */
    fun togglePatternIfNeeded() {
        if (patternType != PatternType.PLAYBACK) {
            mCameraPatternView.setPatternTypeWithoutAnimation(patternType)
        }
    }

    /** True while the recording takes its sound from the connected external mic. */
    var recordWithExternalMic = false

    /** The next recording takes its sound from the external mic (started by the caller). */
    fun startRecordWithMic() {
        recordWithExternalMic = true
        a4_2.n("CameraActivityKt", "startRecordWithMic: mPatternType = $patternType")
    }

    /** The next recording uses the phone's own sound path. */
    fun onClickBtnSlowMotion() {
        recordWithExternalMic = false
        a4_2.n("CameraActivityKt", "onClickBtnSlowMotion: mPatternType = $patternType")
    }

    /** A new panorama shot: the gimbal's panorama frames go to a fresh session, which hands them to the panorama moment. */
    fun startPanorama() {
        mPanoramaSession = PanoramaSession().apply {
            frameHandler = PanoramaFrameHandler { (cameraController?.moment as? app.moment.BaseMoment)?.execute(it) }
        }
    }

    /** Set while the remote-access page (QR popup) is serving. */
    var remoteAccessActive = false

    /** Remote access is given up: the local asset server stops and the stream resources go. */
    fun releaseServices() {
        assetHttpServer?.stop()
        assetHttpServer = null
        releaseResources()
    }

    /** Starts the local asset server and the viewers' socket server (StartLocalHttpServerAction) and shows the QR code. */
    suspend fun startLocalHttpServer(host: String) {
        a4_2.n("CameraActivityKt", "startLocalHttpServer: host = $host")
        if (assetHttpServer?.isAlive != true) {
            StartLocalHttpServerAction(this, host).invoke(CoroutineScope(kotlin.coroutines.coroutineContext))
        }
        remoteAccessActive = true
        GenerateQrCodeLambda(this, null).invoke()
    }

    fun setCancelDialogGone() {
        hideCancelDialog()
    }

    fun dismissFpsResolutionDialog() {
        hideResolutionSpeedView()
    }

    /** The root layout (ac_rl_root) that tips are shown in. */
    val rootContainer: ViewGroup
        get() = rootView

    /** The time-lapse custom track points are shown for editing. */
    fun showTrackPointView() {
        timelapseView.trackView.visibility = View.VISIBLE
        timelapseView.adjustTrackRotation()
    }

    val mCurrentModuleType: PatternType
        get() = mPatternType

    /** True while the moment play view is on screen. */
    var mMomentVisible = false

    /** The preview is started again after the work queued on the screen's handler. */
    fun restartPreviewDelayed() {
        handler.post { startPreview() }
    }

    /** A timed moment's recording has started: the screen shows its recording state. */
    override fun onRecordStart() {
        runOnUiThread {
            isRecording = true
            setRecordingUi(true)
        }
    }

    /** The moment play view was closed from its album button: the camera controls come back. */
    fun onMomentClosed() {
        mMomentVisible = false
        showBottomControls()
    }
}
