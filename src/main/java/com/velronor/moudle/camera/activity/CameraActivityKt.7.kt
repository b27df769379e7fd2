package com.velronor.moudle.camera.activity

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels

import ble.BleEventListener
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.moment.bean.MergerProject
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.moment.impl.SegmentedMoment
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraPopupWindow
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.calvetec.camera2.bean.PanoramaType
import app.bluetooth2.CameraSettings
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.TimeLapse
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import config.CameraConfig
import control.BottomOverlayController
import control.GimbalMotion
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.LandscapeDialog
import draft.MomentSegment
import gimbal.GimbalHolder
import helper.MomentStateManager
import helper.ResultVideoStore
import helper.SegmentedMomentUtils
import app.media4.SmartHitchcockManager
import app.view.ViewHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lens.LensHelperListener
import app.camera.SpiritLevelListener
import orientation.OrientationMonitor
import app.camera.ui.PreviewImageDialog
import app.camera.ui.SegmentedMomentFragment
import panorama.PanoramaTypes
import panorama.PanoramaViewModel
import segment.SegmentedMomentListener
import state.CameraStateHolder
import tracking.DeviceToPhoneWorker
import tracking.PatternTracker
import util.CheckUtils
import util.PreferenceUtils

import java.util.Date
import java.util.LinkedList

@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, LensHelperListener, PlayerStateListener,
    RecordStateListener, CameraControlListener, BleEventListener, PanoramaListener, ViewStateListener, ViewHost {

    private var bottomViewProgress = 0f
    private var lastClickTime = 0L

    private val cameraConfig = CameraConfig()
    private var overlayLayout: FrameLayout? = null
    private var cameraHelper: SegmentedMomentFragment? = null
    private var focusController: PreviewImageDialog? = null

    lateinit var mBottomView: CameraBottomView
    lateinit var mCameraMomentView: CameraMomentView
    private var manualView: CameraManualView? = null
    private var modeTipTask: CameraActivityTimerTask? = null
    private var gestureHelper: LandscapeDialog? = null
    private val bluetoothStatusKey = ""
    private var cameraController: BottomOverlayController? = null
    private var patternView: CameraPatternView? = null
    private var zoomValueView: ZoomValueView? = null
    private var circleZoomView: CircleZoomView? = null
    private var lensHelper: SpiritLevelListener? = null
    lateinit var mCameraPresenter: CameraPresenter
    private val panoramaViewModel: PanoramaViewModel by viewModels()
    lateinit var mMomentPlayView: MomentPlayView
    private var intelligenceZoomView: IntelligenceZoomView? = null
    private var bilocationView: BilocationView? = null
    private var gestureSelectionPopup: GestureSelectionPopupView? = null

    private var isCameraReady2 = false
    private var isRecording2 = false
    private var isPaused2 = false
    private var isExposureLocked = false
    private var focusLocked = false
    /**
     * When set, the next pattern switch resets zoom whatever the size check says.
     */
    private var forceZoomReset = false

    private var orientationType: OrientationType? = null
    private var intelligenceHelper: DeviceToPhoneWorker? = null

    private var bottomHidden = false
    private var solneNixTutorialView: SolneNixStyleTutorialView? = null
    private var solneNixTemplate: SolneNixStyleTemplate? = null
    private var isFlashOn = false
    private var mSolneNixController: ExportViewModel? = null
    private var startX = 0F
    private var startY = 0F
    private var gestureTargetCancelled = false

    private lateinit var previewImage: ImageView
    private lateinit var bottomLayout: RelativeLayout
    private var deviceInfoHolder: SmartHitchcockManager? = null

    private var cameraSettingsView: CountDownPopup? = null
    private var cameraStatusView: PanoramaTypePopup? = null
    private var bilocationController: CameraPopupWindow? = null

    private var recordStatus: RecordStatus? = null

    private var lastActionTime: Long = 0

    private var cameraIcon: ImageView? = null

    private val lock = Object()
    private var guideFragment: BeginnerGuideFragment? = null

    private var overlayView: View? = null
    private lateinit var loadingProgress: ProgressBar
    private lateinit var hintTextView: TextView

    private var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
    lateinit var mCameraLeftView: CameraLeftView

    private var gimbalSession: CameraActivityTimerTask? = null
    private val cameraTag = ""
    private var counter = 0
    /**
     * Starts in PLAYBACK, so the first switch to any other type counts as a change.
     */
    private var patternType = PatternType.PLAYBACK

    /**
     * Switches the screen to newType. Every check before patternType is reassigned compares
     * against the old value, and every check after it sees the new one, so moving that assignment
     * changes which branches run.
     */
    override fun setCurrentPatternType(newType: PatternType) {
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
        cameraConfig.cameraModeName = if (newType == PatternType.TIME_WARP) "TIME_WARP" else getCameraModeFor(newType).name

        // The presenter is notified only on a real change, not when the same pattern is selected
        // again.
        if (oldType != newType) mCameraPresenter.onPatternChanged()

        val storeVideoSize = mCameraPresenter.cameraProperty?.customSize
        // Requires featureList to hold at least one entry.
        val mainFeature = mCameraPresenter.featureList[0]

        a4_2.n("CameraActivityKt", "setCurrentPatternType: storeVideoSize = $storeVideoSize, mainFeature = $mainFeature")

        // The zoom value is reset when the stored custom size is not among the main feature's
        // supported sizes. With a null main feature it is not reset on this test.
        val isNeedUpdateZoomValue = mainFeature != null && mainFeature.supportedSizes.contains(storeVideoSize).not()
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
        if (cameraConfig.isSolneNixStyle && newType != PatternType.VIDEO) {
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
                val index = PreferenceUtils.getInt(viewModel.appContext, 0, "KEY_PANORAMA_TYPE")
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
                getTimelapseView().resetParams()
                updateTimelapseState()
            } else {
                hideTimelapseParamsView()
            }
            updateManualSupport()
        } else if (newType == PatternType.PLAYBACK) {
            hideCameraParameters()
            mBottomView.visibility = View.INVISIBLE
            hideLeftView()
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

                hideLeftView()
                hideCancelDialog()
                hideRecognitionView()
                hideAiOnlineHint()
                hideStatusLayout()
                resetCameraModeTip()
                bilocationView?.visibility = View.GONE

                mCameraMomentView.visibility = View.VISIBLE
                mCameraMomentView.refresh()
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
                    // The indices depend on the order of R.array.moment_titles, which needs at
                    // least five entries: inception, hitchcock, fantasy rotate, mobile delay,
                    // panoramic.
                    val titles = bottomView.resources.getStringArray(R.array.moment_titles)
                    when (newType) {
                        PatternType.MOMENT_INCEPTION -> bottomView.setModeText(titles[0])
                        PatternType.MOMENT_HITCHCOCK -> bottomView.setModeText(titles[1])
                        PatternType.FANTASY_ROTATE -> bottomView.setModeText(titles[2])
                        PatternType.MOBILE_DELAY -> bottomView.setModeText(titles[3])
                        PatternType.PANORAMIC -> bottomView.setModeText(titles[4])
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
                    mMomentPlayView.playGuide(patternType)
                } else if (newType == PatternType.MOBILE_DELAY
                    || newType == PatternType.MOMENT_HITCHCOCK
                ) {
                    mMomentPlayView.playGuide(patternType)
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
                    intelligenceZoomView!!.updateOrientation(OrientationMonitor.getInstance().currentOrientation as OrientationType?)
                    intelligenceZoomView!!.updateState(SmartHitchcockState.START_SELECT_TARGET)
                    // Passes 2 when exposure is not locked and 1 when it is.
                    deviceInfoHolder!!.start(if (!isExposureLocked) 2 else 1)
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
                        val project: MergerProject? = loadMergerProject(this, newType)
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
                        PreferenceUtils.putString(this, "KEY_SEGMENTED_MOMENT", newDraft.fileName)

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
                getTimelapseView().showParams()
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

}
