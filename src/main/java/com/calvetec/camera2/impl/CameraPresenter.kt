package com.calvetec.camera2.impl

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Range
import android.util.Size
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import app.camera4.CameraConfig
import capture.CaptureState
import app.render2.RenderHandler
import app.render2.RenderManager
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CameraProperty
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.camera2.camera.Camera2Loader
import com.calvetec.camera2.camera.CameraControl
import com.calvetec.camera2.camera.CameraController
import com.calvetec.camera2.camera.CameraSettings
import com.calvetec.camera2.camera.EvBound
import com.calvetec.camera2.camera.FlashMode
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.PreviewScale
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.camera2.camera.features.AWBMode
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import com.velronor.moudle.camera.activity.ObjectSelectionListener
import workstate.CameraActivityWorkState
import app.vision.ActionCallback
import app.vision.BleScanTimerTask
import app.vision.CompletionCallback
import app.vision.CutoutHelper
import app.vision.DataQueue
import com.velronor.settings.type.GridType
import com.velronor.visionsdk.VisionHelper
import com.velronor.visionsdk.core.TrackerInfo
import com.velronor.visionsdk.core.VisionConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.WorkState
import java.io.File
import kotlin.math.max
import presenter.CameraViewCallback
import surface.SurfaceCallback

private const val TAG = "CameraPresenterImpl"

/**
 * Drives the camera of the camera screen: finds the cameras and their zoom ranges, opens a camera
 * control (camera2, or the legacy API where camera2 is not usable), runs the preview on the
 * screen's texture, records video and applies the screen's settings (zoom, size, flash, white
 * balance, manual exposure, tracking). State is guarded by [lock]; camera calls by [cameraLock].
 */
class CameraPresenter(
    @JvmField val context: Context,
    @JvmField val viewHost: Any?,
    @JvmField val options: Any?
) : RecordStatusListener, CutoutHelper, DataQueue, ActionCallback, CompletionCallback, BleScanTimerTask {

    @JvmField val lock = Any()
    @JvmField val cameraLock = Any()

    val cameraContext: Context get() = context
    @JvmField val cameraManager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    @JvmField val callbackHandler = Handler(Looper.getMainLooper())
    private val workThread = HandlerThread("CameraPresenter").apply { start() }
    /** Background handler for image work. */
    @JvmField var handler: Handler? = Handler(workThread.looper)
    @JvmField val availabilityCallback = CameraAvailabilityListener(this)
    @JvmField val cameraIds: MutableList<String> = ArrayList()
    @JvmField val cameraFeatures = SparseArray<CameraSettings>()
    @JvmField val facingById = SparseArray<LensFacing>()
    @JvmField var useLegacyApi = false
    @JvmField var defaultFacing: LensFacing = LensFacing.BACK
    @JvmField val zoomInfoList = ArrayList<CameraZoomInfo>()
    @JvmField var wideZoomInfo: CameraZoomInfo? = null
    @JvmField var teleZoomInfo: CameraZoomInfo? = null
    @JvmField val highSpeedCameraIds = ArrayList<Int>()
    @JvmField val slowMotionCameraIds: List<Int> = highSpeedCameraIds

    /** The open camera, whichever API runs it. */
    @JvmField var cameraControl: CameraControl? = null
    /** The same camera when camera2 runs it. */
    @JvmField var cameraLoader: Camera2Loader? = null
    /** The camera2 camera; setting it also makes it the open camera control. */
    var camera: Camera2Loader?
        get() = cameraLoader
        set(value) {
            cameraLoader = value
            if (value != null) {
                cameraControl = value
                prepareCameraControl()
            }
        }
    val cameraController: Camera2Loader? get() = cameraLoader

    @JvmField var cameraActivity: CameraActivityKt? = null
    val activity: CameraActivityKt? get() = cameraActivity
    @JvmField var recordStatusListener: RecordStatusListener? = null

    /** 0 closed, 1 opening, 2 available. */
    @JvmField var cameraState = 0
    @JvmField var lastAvailableTime = 0L
    @JvmField var isReleasing = false
    @JvmField var sessionInit = false
    @JvmField var recordFailed = false

    @JvmField var previewTexture: SurfaceTexture? = null
    @JvmField val previewHolder = PreviewHolder()
    @JvmField var previewWidth = 1920
    @JvmField var previewHeight = 1080
    @JvmField var prevWidth = 0
    @JvmField var prevHeight = 0
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var viewportWidth = 0
    @JvmField var viewportHeight = 0
    @JvmField var scaleWidth = 480
    @JvmField var scaleHeight = 270
    @JvmField val displayMatrix = Matrix()
    @JvmField val previewRect = RectF()

    @JvmField var cameraId = 0
    @JvmField var lensFacing: LensFacing = LensFacing.BACK
    @JvmField var cameraMode: CameraMode = CameraMode.VIDEO
    var captureMode: CameraMode
        get() = cameraMode
        set(value) = setCaptureModeWithFlag(value, true)
    @JvmField var cameraProperty: CameraProperty? = CameraProperty()
    @JvmField var config: CameraConfig? = null
    @JvmField var customSize: CustomSize = CustomSize(1920, 1080, 30)
    val currentSize: CustomSize @JvmName("currentSizeValue") get() = customSize
    @JvmField var supportedSizes: List<CustomSize> = ArrayList()
    val isSizeSupported: Boolean get() = supportedSizes.contains(customSize)
    @JvmField var previewScale: PreviewScale = PreviewScale.FULL
    @JvmField var styleType: GridType? = null
    private var styleIndex = 0
    @JvmField var professionalMode = false
    @JvmField var enabled = false

    @JvmField var zoomRatio = 1.0f
    @JvmField val zoomController = ZoomController()
    @JvmField var focusAnimator: ValueAnimator? = null

    @JvmField var isoValues: List<Int> = ArrayList()
    /** Shutter denominators of the second manual panel's wheel, ascending (CameraManualView2 picks the first at or above). */
    @JvmField var exposureTimes: List<Int> = ArrayList()
    @JvmField var exposureCompensation = EvBound(0f, 0f, 0f)
    private var manualIso = 0
    private var manualShutter = 0
    private var whiteBalanceIndex = 0
    private var colorTemperature = 5500
    /** The white balance picked; the screen hands in the saved one before any camera is open, and each camera opened takes it. */
    private var awbMode = AWBMode.AUTO

    @JvmField var mediaRecorder: MediaRecorder? = null
    val recorder: MediaRecorder? get() = mediaRecorder
    @JvmField var recordFile: File? = null
    @JvmField var outputPath: String? = null
    @JvmField var contentValuesTemplate = ContentValues()
    @JvmField var outputSwitching = false
    @JvmField var nextParcelFd: ParcelFileDescriptor? = null
    @JvmField var nextFile: File? = null

    @JvmField var workState: WorkState? = null
    @JvmField val visionConfig = VisionConfig()
    @JvmField var visionHelper: VisionHelper = VisionHelper(context)
    @JvmField var lastGestureTime = 0L
    @JvmField var fastGestureInterval = 100L
    @JvmField var gestureInterval = 300L
    /** The tracker holds its target (the screen's selection box): the render thread hands it the frames (RenderManager). */
    @JvmField var trackInit = false
    /** The screen's name for [trackInit]. */
    var trackReady: Boolean
        get() = trackInit
        set(value) {
            trackInit = value
        }
    @JvmField val trackConfig = TrackConfig()
    @JvmField var lastTrackerInfo: TrackerInfo? = null
    @JvmField val captureConfig = CaptureConfig()
    @JvmField var panoramaCallback: PanoramaCallback? = null
    @JvmField var renderManager: RenderManager? = null
    /** BilocationView's name for [panoramaCallback]: a clone shot's stitched picture goes to the callback it sets. */
    var imagePathsCallback: PanoramaCallback?
        get() = panoramaCallback
        set(value) {
            panoramaCallback = value
        }
    /** The slow-motion sizes under the name the remote viewer's mode list reads (CameraInitCoroutine: 1003 is slow motion). */
    val items: List<CustomSize> get() = slowMotionSizes

    /** Receives the path of a stitched panorama, or null when stitching failed. */
    fun interface PanoramaCallback {
        fun onResult(path: String?)
    }

    /** Capture options shared with remote viewers. */
    class CaptureConfig {
        @JvmField var supportRtc = false
        @JvmField var captureEnabled = true
    }

    /** Whether an object is being tracked. */
    class TrackConfig {
        @JvmField var isTracking = false
    }

    /** Keeps the preview texture the camera draws into and drops it when its view goes away. */
    inner class PreviewHolder {
        fun onSurfaceDestroyed(surfaceTexture: SurfaceTexture) {
            synchronized(lock) {
                if (previewTexture === surfaceTexture) previewTexture = null
                sessionInit = false
            }
        }
    }

    /** Zoom to a ratio (1.0 and up, as the dolly zoom's start point gives it) within the open camera's zoom range. */
    inner class ZoomController {
        fun applyZoomProgress(ratio: Float) {
            setZoom(ratio, false)
        }
    }

    // ---- camera discovery and opening ----

    fun initCamera(applicationContext: Context, id: Int) {
        a4_2.n(TAG, "initCamera: id = $id")
        cameraId = id
        cameraState = 1
        CoroutineScope(Dispatchers.Default).launch { initCameraFeatures() }
    }

    fun attachCameraManager(manager: CameraManager) {
        cameraIds.clear()
        try {
            cameraIds.addAll(manager.cameraIdList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createCameraControl(facing: LensFacing): CameraControl {
        lensFacing = facing
        return if (useLegacyApi) {
            cameraLoader = null
            CameraController(facing)
        } else {
            val loader = Camera2Loader(context, facing)
            cameraLoader = loader
            loader
        }
    }

    fun prepareCameraControl() {
        val control = cameraControl ?: return
        control.setPresenter(this)
        cameraActivity?.let { control.bindActivity(it) }
        control.setCameraId(lensFacing.id)
        control.setMode(cameraMode)
        control.setPreviewSize(customSize.width, customSize.height)
        control.setFrameRate(customSize.upperFps)
        control.setWhiteBalance(awbMode)
        cameraConfig?.let { control.setRecordCallback(it) }
    }

    fun beginPreview() {
        val texture = previewTexture ?: return
        cameraControl?.setPreviewTexture(texture)
        startPreview()
    }

    fun ensureCaptureController() {
        val control = cameraControl ?: return
        val settings = control.cameraSettings ?: cameraFeatures[lensFacing.id] ?: return
        exposureCompensation = EvBound(
            settings.aeCompensationMin * settings.aeCompensationStep,
            settings.aeCompensationMax * settings.aeCompensationStep,
            settings.aeCompensationStep
        )
        isoValues = generateSequence(max(1L, settings.sensitivityLower)) { it * 2 }
            .takeWhile { it <= settings.sensitivityUpper }.map { it.toInt() }.toList()
        exposureTimes = getShutterValues().reversed()
        supportedSizes = control.videoSizes.filterIsInstance<CustomSize>()
        applyModeSizes()
    }

    /**
     * Slow motion records at the camera's high-speed sizes and rates, the other modes at its normal ones: the
     * resolution panel lists the mode's sizes; in slow motion, or leaving it, a size the mode lacks gives way to one of
     * the same resolution.
     */
    private fun applyModeSizes() {
        val control = cameraControl ?: return
        val highSpeed: List<CustomSize> = control.cameraSettings?.highSpeedCustomSizes ?: emptyList()
        val slow = cameraMode == CameraMode.SLOW_MOTION || cameraMode == CameraMode.SLOW_MOTION_NEW
        val sizes = if (slow) highSpeed else control.videoSizes.filterIsInstance<CustomSize>()
        if (sizes.isEmpty()) return
        supportedSizes = ArrayList(sizes)
        if ((slow || highSpeed.contains(customSize)) && !sizes.contains(customSize))
            setSize(sizes.firstOrNull { it.width == customSize.width && it.height == customSize.height } ?: sizes[0])
    }

    fun initSession(): Boolean {
        val control = cameraControl ?: return false
        val texture = previewTexture ?: return false
        texture.setDefaultBufferSize(previewWidth, previewHeight)
        control.setSurfaceTexture(texture)
        return true
    }

    fun startPreview() {
        synchronized(cameraLock) {
            cameraControl?.startPreview()
        }
    }

    /** Puts the preview view into the screen's container once; its surface starts the preview (PreviewSurfaceListener). */
    fun attachPreviewView() {
        val container = surfaceContainer ?: return
        if (previewView != null) return
        val view = com.calvetec.camera2.view.SizeTextureView(container.context)
        view.surfaceTextureListener = PreviewSurfaceListener(this)
        container.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        previewView = view
    }

    fun restartSession() {
        synchronized(lock) {
            sessionInit = initSession()
        }
        startPreview()
    }

    fun restartPreview() {
        synchronized(cameraLock) {
            cameraControl?.closeCamera()
            cameraControl?.resumeCamera()
        }
        restartSession()
    }

    fun updatePreview() {
        startPreview()
    }

    fun releaseCamera() {
        isReleasing = true
        synchronized(cameraLock) {
            cameraControl?.release()
            cameraControl = null
            cameraLoader = null
        }
        cameraState = 0
        sessionInit = false
        isReleasing = false
    }

    fun setPreviewSurface(surfaceTexture: SurfaceTexture?) {
        synchronized(lock) {
            previewTexture = surfaceTexture
            if (surfaceTexture == null) sessionInit = false
        }
    }

    fun onCameraOpened() {
        cameraState = 2
        lastAvailableTime = System.currentTimeMillis()
        // The open camera's EV, ISO and shutter ranges fill the manual panel, its sizes the resolution / frame-rate panel.
        ensureCaptureController()
        org.greenrobot.eventbus.EventBus.getDefault().post(resolution.ResolutionListEvent(ArrayList(supportedSizes)))
        CoroutineScope(Dispatchers.Main).launch { cameraAvailableHandler(this@CameraPresenter) }
    }

    fun onCameraOpenFailed() {
        cameraState = 0
        CoroutineScope(Dispatchers.Main).launch { createSessionFailedTipAction() }
    }

    /** The first preview frame arrived: the camera is available from now on. */
    fun onFirstFrame() {
        cameraState = 2
        lastAvailableTime = System.currentTimeMillis()
    }

    fun onStartCameraFailure() {
        cameraState = 0
        sessionInit = false
        CoroutineScope(Dispatchers.Main).launch { createSessionFailedTipAction() }
    }

    fun onCaptureUnavailable() {
        a4_2.n(TAG, "onCaptureUnavailable")
        resetCaptureState()
    }

    fun isIdle(): Boolean = cameraState == 0 || cameraControl?.isRecording == false

    fun isPreviewReady(): Boolean = cameraState == 2 && sessionInit

    fun currentCameraId(): Int = lensFacing.id

    fun isFrontCamera(): Boolean = lensFacing == LensFacing.FRONT

    fun isMirror(): Boolean = isFrontCamera()

    fun isLensSupported(facing: LensFacing): Boolean = when (facing) {
        LensFacing.WIDE -> wideZoomInfo != null
        LensFacing.TELE -> teleZoomInfo != null
        else -> facingById.indexOfValue(facing) >= 0 || facing == LensFacing.BACK
    }

    fun switchLens(facing: LensFacing) {
        if (facing == lensFacing) return
        synchronized(lock) {
            releaseCamera()
            cameraControl = createCameraControl(facing)
            prepareCameraControl()
            beginPreview()
        }
    }

    fun switchMode(mode: CameraMode) {
        setCaptureModeWithFlag(mode, true)
    }

    fun setCaptureModeWithFlag(mode: CameraMode, restart: Boolean) {
        cameraMode = mode
        synchronized(cameraLock) {
            cameraControl?.setMode(mode)
        }
        val sizes = supportedSizes
        applyModeSizes()
        if (sizes != supportedSizes) org.greenrobot.eventbus.EventBus.getDefault().post(resolution.ResolutionListEvent(ArrayList(supportedSizes)))
        if (restart && cameraState == 2) restartSession()
    }

    // ---- recording ----

    override fun onRecordStatus(status: RecordStatus) {
        setRecordStatus(status)
    }

    fun setRecordStatus(status: RecordStatus) {
        if (status == RecordStatus.FAILED) recordFailed = true
        recordStatusListener?.onRecordStatus(status)
    }

    fun resetState() {
        synchronized(lock) {
            try {
                mediaRecorder?.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            outputSwitching = false
            recordFailed = false
        }
    }

    /** A capture has ended or could not run: the shutter takes the next photo. */
    fun resetCaptureState() {
        config?.capturing = false
        CaptureState.getInstance().isTaking = false
    }

    /** Moves the output to a fresh file; with switching set it is also the recorder's next output file. */
    fun refreshRecorder(switching: Boolean) {
        val file = FilePathUtils.getInstance().createVideoFile(true)
        if (switching) nextFile = file
        recordFile = file
        outputPath = file.absolutePath
        contentValuesTemplate = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
    }

    /** Adds a finished part of a recording to the gallery, as the screen publishes a finished recording. */
    fun saveToMediaStore(uri: Uri, values: ContentValues) {
        try {
            val path = uri.path ?: return
            app.media4.CameraMediaHelper.getInstance().publishMediaFile(context, path, com.calvetec.hohempro.baselib.utils.FilePathUtils.Type.VIDEO, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- frames and images ----

    /** Rotates and, when asked, mirrors a captured picture, writes it as a JPEG and hands it to the screen's capture result; the capture has then ended. */
    fun processBitmap(bitmap: Bitmap, flip: Boolean, rotation: Int) {
        val matrix = Matrix()
        if (flip) matrix.postScale(-1f, 1f)
        matrix.postRotate(rotation.toFloat())
        val result = if (flip || rotation % 360 != 0) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else bitmap
        val file = File(FilePathUtils.getInstance().getImageFilePath(context as AppCompatActivity))
        file.outputStream().use { result.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val captureFile = CaptureFile(result.width, result.height, "picture", file.absolutePath)
        CoroutineScope(Dispatchers.Main).launch { CaptureResultHandler(this@CameraPresenter).handleCaptureFile(captureFile) }
        resetCaptureState()
    }

    /**
     * A preview frame from the render pipeline while recording: [texture] is the processed frame
     * when an effect runs ([isHw]), else the camera texture; it goes to the encoder surface.
     */
    fun onRenderFrame(isHw: Boolean, texture: Int, transform: FloatArray?, glHandler: RenderHandler?, timestampNs: Long) {
        renderManager?.encodeFrame(texture, timestampNs)
    }

    /**
     * A picture taken through the legacy camera API (CameraController's PictureTakenListener hands
     * the front-lens mirror flag and the rotation at capture time): turned and saved like [processBitmap].
     */
    fun onBitmapCaptured(bitmap: Bitmap, mirror: Boolean, rotation: Int) {
        processBitmap(bitmap, mirror, rotation)
    }

    // ---- tracking ----

    override fun onObjectTracked(info: TrackerInfo) {
        lastTrackerInfo = info
        trackConfig.isTracking = info.status == 1
        // The target's box (fractions of the frame) goes to the screen, whose track timer turns the gimbal toward
        // it; a lost target leaves the box empty.
        cameraActivity?.updateTrackRect(if (info.status == 1) RectF(info.x1, info.y1, info.x2, info.y2) else RectF())
    }

    override fun onPersonTracked(info: TrackerInfo) {
        lastTrackerInfo = info
        cameraActivity?.updatePersonTrack(if (info.status == 1) android.graphics.Rect().also { viewRect(info.x1, info.y1, info.x2, info.y2).roundOut(it) } else null)
    }

    /** A box given as fractions of the camera frame, in the preview's view pixels (the selection box mapped back). */
    private fun viewRect(x1: Float, y1: Float, x2: Float, y2: Float): RectF {
        val rect = RectF(x1 * previewWidth, y1 * previewHeight, x2 * previewWidth, y2 * previewHeight)
        Matrix().also { displayMatrix.invert(it) }.mapRect(rect)
        return rect
    }

    /** Latest results of the vision helper's detectors. */
    @JvmField var detectedFaces: List<*> = emptyList<Any>()
    @JvmField var detectedGestures: List<*> = emptyList<Any>()
    @JvmField var detectedPersons: List<*> = emptyList<Any>()

    override fun onFacesDetected(faces: List<*>) {
        detectedFaces = ArrayList(faces)
        cameraActivity?.onFaceRectResult(faces.filterIsInstance<com.velronor.visionsdk.core.FaceInfo>().mapTo(ArrayList()) { viewRect(it.x1, it.y1, it.x2, it.y2) })
    }

    /** The gesture of the previous frame (0: none) and when it was seen, as the screen's handleGestureTarget reads them. */
    private var lastGestureId = 0
    private var lastGestureSeen = 0L

    override fun onGesturesDetected(gestures: List<*>) {
        detectedGestures = ArrayList(gestures)
        val id = (gestures.firstOrNull() as? com.velronor.visionsdk.core.GestureResult)?.id ?: 0
        val now = android.os.SystemClock.elapsedRealtime()
        val activity = cameraActivity
        // One at a time: the screen clears isGestureHandling when it has handled the gesture (message 4097).
        if (activity != null && !activity.isGestureHandling) {
            activity.isGestureHandling = true
            activity.coreAsync.obtainMessage(4097, com.velronor.moudle.camera.activity.RecordingState(id, lastGestureId,
                activity.recordDurationMs, now - lastGestureSeen)).sendToTarget()
        }
        lastGestureId = id
        lastGestureSeen = now
    }

    override fun onPersonsDetected(persons: List<*>) {
        detectedPersons = ArrayList(persons)
    }

    fun refreshTracking() {
        trackInit = false
    }

    fun stopTrack() {
        visionHelper.stopTrack()
        trackConfig.isTracking = false
        refreshTracking()
    }

    // ---- zoom ----

    private fun zoomRange(): Range<Float> {
        val lower = zoomInfoList.minOfOrNull { it.zoomRange.lower } ?: 1f
        val upper = max(lower, zoomInfoList.maxOfOrNull { it.zoomRange.upper }
            ?: (cameraControl?.maxZoom ?: 1f))
        return Range(lower, upper)
    }

    fun getZoomInfos(): List<CameraZoomInfo> = zoomInfoList

    fun getZoom(): Float = zoomRatio

    fun getCurrentZoom(): Float = zoomRatio

    fun setZoom(zoom: Float, animate: Boolean) {
        val range = zoomRange()
        zoomRatio = zoom.coerceIn(range.lower, range.upper)
        synchronized(cameraLock) {
            cameraControl?.setZoom(zoomRatio)
        }
    }

    fun setZoomRatio(ratio: Float) = setZoom(ratio, false)

    fun setZoomRatio(ratio: Float, animate: Boolean) = setZoom(ratio, animate)

    /** Zoom across several lenses: picks the lens whose range holds the ratio, then zooms on it. */
    fun setMultiCameraZoom(ratio: Float) {
        val info = zoomInfoList.lastOrNull { ratio >= it.zoomRange.lower } ?: zoomInfoList.firstOrNull()
        if (info != null && info.lensFacing != lensFacing) switchLens(info.lensFacing)
        setZoom(ratio, false)
    }

    /** Sets the zoom from a gimbal zoom command value (0..100 of the zoom range). */
    fun initZoom(value: Int, animate: Boolean) {
        val range = zoomRange()
        setZoom(range.lower + (range.upper - range.lower) * value / 100f, animate)
    }

    /** Moves the zoom from its current ratio by the command value over param steps. */
    fun smoothZoom(from: Float, value: Int, param: Int) {
        val range = zoomRange()
        val step = (range.upper - range.lower) * value / 100f / max(1, param)
        var current = from
        val steps = max(1, param)
        for (i in 1..steps) {
            current += step
            val target = current
            callbackHandler.postDelayed({ setZoom(target, false) }, i * 16L)
        }
    }

    /** The camera's auto-focus state changed: the screen's focus listener shows it on the focus ring (onAutoFocusChanged). */
    fun onAutoFocusChanged(state: Int) {
        val screen = focusListener as? CameraActivityKt ?: return
        mainHandler.post(androidx.media3.exoplayer.I_2(state, screen))
    }

    fun startFocus(value: Float, fromUser: Boolean) {
        synchronized(cameraLock) {
            cameraControl?.setFocusDistance(value)
        }
    }

    // ---- sizes and settings ----

    fun getCustomSize(): CustomSize = customSize

    fun currentSize(): CustomSize = customSize

    fun setSize(size: CustomSize) {
        customSize = size
        synchronized(cameraLock) {
            cameraControl?.setVideoSize(size.width, size.height)
            cameraControl?.setFrameRate(size.upperFps)
        }
    }

    /** Switches the recording size; false when the camera does not offer it (the size stays as it was). */
    fun applyCustomSize(size: CustomSize): Boolean {
        if (supportedSizes.isNotEmpty() && !supportedSizes.contains(size)) return false
        setSize(size)
        if (cameraState == 2) restartSession()
        return true
    }

    fun saveCustomSize() {
        context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).edit()
            .putInt("CUSTOM_WIDTH", customSize.width)
            .putInt("CUSTOM_HEIGHT", customSize.height)
            .putInt("CUSTOM_FPS", customSize.upperFps)
            .apply()
    }

    fun setPreviewScale(scale: PreviewScale) {
        previewScale = scale
    }

    fun setStyleType(index: Int) {
        styleIndex = index
    }

    fun currentFlashMode(): FlashMode = cameraProperty?.flashMode ?: FlashMode.OFF

    fun setAwbMode(mode: AWBMode) {
        awbMode = mode
        synchronized(cameraLock) {
            cameraControl?.setWhiteBalance(mode)
        }
    }

    fun setColorTemperature(kelvin: Int) {
        colorTemperature = kelvin
    }

    fun setWhiteBalanceIndex(index: Int) {
        whiteBalanceIndex = index
        val modes = AWBMode.values()
        if (index in modes.indices) setAwbMode(modes[index])
    }

    fun setProfessModeEnabled(enabled: Boolean) {
        professionalMode = enabled
    }

    /** The manual panel's AUTO / MANUAL switch: AUTO drops the manual ISO and shutter, so auto exposure runs again. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            manualIso = 0
            manualShutter = 0
            cameraLoader?.setManualExposure(0, 0)
        }
    }

    fun isSupportManual(): Boolean = cameraControl?.cameraSettings?.supportsManualSensor ?: false

    fun getSensitivityRange(): Range<Long> {
        val s = cameraControl?.cameraSettings ?: return Range(100L, 3200L)
        return Range(s.sensitivityLower, max(s.sensitivityLower, s.sensitivityUpper))
    }

    fun getExposureTimeRange(): Range<Long> {
        val s = cameraControl?.cameraSettings ?: return Range(0L, 0L)
        return Range(s.exposureTimeLower, max(s.exposureTimeLower, s.exposureTimeUpper))
    }

    fun getExposureCompensationRange(): EvBound = exposureCompensation

    /** Shutter denominators offered in manual mode, from 1/8000 s up to the longest supported time. */
    fun getShutterValues(): List<Int> {
        val longestNs = getExposureTimeRange().upper
        val all = listOf(8000, 4000, 2000, 1000, 500, 250, 125, 60, 30, 15, 8, 4, 2)
        return if (longestNs <= 0) all else all.filter { 1_000_000_000L / it <= longestNs }
    }

    /** The second manual panel's shutter wheel (CameraManualView2): [index] into [exposureTimes]. */
    fun setManualProgress(index: Int) {
        manualShutter = if (index in exposureTimes.indices) exposureTimes[index] else 0
        cameraLoader?.setManualExposure(manualIso, manualShutter)
    }

    /** The second manual panel's ISO wheel (CameraManualView2): [index] into [isoValues]. */
    fun setManualIndex(index: Int) = setIsoIndex(index)

    fun setIsoIndex(index: Int) {
        manualIso = if (index in isoValues.indices) isoValues[index] else 0
        cameraLoader?.setManualExposure(manualIso, manualShutter)
    }

    fun setShutterIndex(index: Int) {
        val shutters = getShutterValues()
        manualShutter = if (index in shutters.indices) shutters[index] else 0
        cameraLoader?.setManualExposure(manualIso, manualShutter)
    }

    /** Re-reads whether the camera is open; true when it is (cameraState 2). */
    fun updateState(): Boolean {
        synchronized(lock) {
            cameraState = if (cameraControl?.isCameraOpen == true) 2 else cameraState
            return cameraState == 2
        }
    }

    // ---- names the camera screen calls ----

    /** Opens the camera on resume when set. */
    @JvmField var autoOpen = true

    /** The screen's work state, when the screen handed it in as [options]. */
    val cameraConfig: CameraActivityWorkState? get() = options as? CameraActivityWorkState

    val isPreviewing: Boolean get() = cameraLoader?.isPreviewing() ?: (cameraState == 2)

    val cameraDevice: Camera2Loader? get() = cameraLoader

    val cameraFeature: CameraSettings? get() = cameraControl?.cameraSettings ?: cameraFeatures[lensFacing.id]

    /** Feature sets of the cameras found, back camera first. */
    val featureList: List<CameraSettings>
        get() {
            val list = ArrayList<CameraSettings>()
            for (i in 0 until cameraFeatures.size()) list.add(cameraFeatures.valueAt(i))
            if (list.isEmpty()) cameraControl?.cameraSettings?.let { list.add(it) }
            return list
        }

    var cameraStatus: Int
        get() = cameraState
        set(value) {
            cameraState = value
        }

    val cameraThread: HandlerThread get() = workThread
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val worker = CameraWorker()

    val currentLensFacing: LensFacing get() = lensFacing
    val currentMode: CameraMode get() = cameraMode
    val currentZoomRatio: Float get() = zoomRatio
    val flashMode: FlashMode get() = cameraControl?.flashMode ?: currentFlashMode()
    val sessionState: Int get() = cameraLoader?.getState() ?: cameraState

    val isRecording: Boolean get() = cameraControl?.isRecording == true
    val isMediaRecording: Boolean get() = mediaRecorder != null && isRecording

    @JvmField var isSpecialPattern = false
    var specialPattern: Boolean
        get() = isSpecialPattern
        @JvmName("assignSpecialPattern") set(value) {
            isSpecialPattern = value
        }

    fun setSpecialPattern(special: Boolean) {
        isSpecialPattern = special
    }

    /** Point mapped in place from view to sensor coordinates under [cameraLock]. */
    @JvmField val pointBuffer = FloatArray(2)
    @JvmField val previewMatrix = Matrix()
    @JvmField val trackRect = RectF()
    val trackFrame: VisionConfig get() = visionConfig
    val objectTracker: VisionHelper get() = visionHelper
    val faceRecognizer: VisionHelper? get() = visionHelper

    // listeners the screen hands in
    @JvmField var viewCallback: Any? = null
    @JvmField var surfaceContainer: ViewGroup? = null
    @JvmField var cameraView: Any? = null
    @JvmField var frameCallback: Any? = null
    @JvmField var frameListener: Any? = null
    @JvmField var objectSelectionListener: ObjectSelectionListener? = null
    @JvmField var recordFinishCallback: Any? = null
    @JvmField var recordListener: Any? = null
    /** True while a moment of the screen's camera controller runs (set by app.moment.BaseMoment). */
    @JvmField var momentActive = false
    @JvmField var focusListener: Any? = null
    @JvmField var zoomListener: Any? = null
    @JvmField var audioCallback: Any? = null
    @JvmField var stateListener: Any? = null
    @JvmField var activityCallback: CameraCallbackHandler? = null

    /** The view the preview is drawn on, inside [previewContainer]. */
    @JvmField var previewView: View? = null
    val previewContainer: ViewGroup? get() = surfaceContainer
    val surfaceTexture: SurfaceTexture? get() = previewTexture
    var previewSurface: SurfaceTexture?
        get() = previewTexture
        @JvmName("assignPreviewSurface") set(value) {
            setPreviewSurface(value)
        }
    val previewSize: Size get() = Size(previewWidth, previewHeight)

    @JvmField val renderer = PreviewRenderer()
    @JvmField var pictureScale: PreviewScale = PreviewScale.FULL
    @JvmField var beautyFace = false
    @JvmField var bottomViewEnabled = true
    @JvmField val lenses = ArrayList<LensFacing>()

    /** Runs camera work off the main thread; message 25 asks it to finish. */
    inner class CameraWorker {
        @JvmField var thread: HandlerThread? = HandlerThread("CameraWorker").apply { start() }
        @JvmField var handler: Handler? = Handler(thread!!.looper) { msg ->
            if (msg.what == 25) {
                synchronized(cameraLock) { cameraControl?.stopRecording() }
            }
            true
        }

        fun send(message: Message) {
            handler?.sendMessage(message)
        }
    }

    /** Releases the preview outputs of the render pipeline. */
    inner class PreviewRenderer {
        fun release() {
            renderManager?.release()
        }

        fun releaseSurface(surfaceTexture: SurfaceTexture) {
            renderManager?.removeOutputSource(surfaceTexture)
        }
    }

    val imageReader: AutoCloseable
        get() = AutoCloseable { cameraLoader?.closeImageReader() }

    fun bindView(activity: CameraActivityKt) {
        cameraActivity = activity
        // The GL pipeline (preview filters, beauty, encoder outputs) belongs to the screen that shows it.
        if (renderManager == null) {
            renderManager = RenderManager(activity).also {
                // The pipeline reads tracking state from this presenter and hands it each frame to record.
                it.presenter = this
                it.recorder = this
            }
        }
        cameraControl?.bindActivity(activity)
        // The screen is bound: the cameras are looked up off the main thread, then opened (once: the
        // tracking modes bind the screen again while the camera is in use).
        if (cameraFeatures.size() == 0) CoroutineScope(Dispatchers.IO).launch { cameraInitAction(this@CameraPresenter, activity.applicationContext) }
    }

    fun setCallback(callback: CameraCallbackHandler?) {
        activityCallback = callback
        if (callback != null) cameraControl?.setActivityCallback(callback)
        cameraLoader?.setCallback(callback)
        if (callback != null) setRecordCallback(callback)
    }

    /** Starts recording, reporting its progress to [listener]. */
    fun setRecordCallback(listener: RecordStatusListener?) {
        recordStatusListener = listener
        startRecord()
    }

    /**
     * Records into a fresh file: the prepared recorder's surface joins the capture session, and the
     * recorder starts once that session is configured (mediaRecorderStartTask).
     */
    fun startRecord() {
        val activity = cameraActivity ?: return
        val control = cameraControl ?: return
        var created: MediaRecorder? = null
        try {
            refreshRecorder(false)
            @Suppress("DEPRECATION")
            val recorder = if (android.os.Build.VERSION.SDK_INT >= 31) MediaHelper.createRecorder(activity) else MediaRecorder()
            created = recorder
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setOutputFile(recordFile!!.absolutePath)
            recorder.setVideoEncodingBitRate(customSize.width * customSize.height * customSize.upperFps / 4)
            // Time-lapse keeps one frame per interval, slow motion every frame of the high rate; both play at the normal rate.
            val intervalSec = com.calvetec.camera2.camera.CameraConstants.timeLapseIntervalSec
            val captureRate = when (cameraMode) {
                CameraMode.TIME_LAPSE -> if (intervalSec > 0f) 1.0 / intervalSec else 0.0
                CameraMode.SLOW_MOTION, CameraMode.SLOW_MOTION_NEW -> customSize.upperFps.toDouble()
                else -> 0.0
            }
            if (captureRate > 0.0) recorder.setCaptureRate(captureRate)
            recorder.setVideoFrameRate(if (captureRate > 0.0) com.calvetec.camera2.camera.CameraConstants.normalFrameRate else customSize.upperFps)
            recorder.setVideoSize(customSize.width, customSize.height)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOnInfoListener(RecorderInfoListener(this))
            recorder.setOnErrorListener(RecorderErrorListener(this))
            recorder.prepare()
            mediaRecorder = recorder
            setRecordStatus(RecordStatus.PREPARE)
            val started = object : Camera2Loader.RecordCallback(this), SurfaceCallback {
                override fun onSurfaceConfigured() {
                    CoroutineScope(Dispatchers.Main).launch { mediaRecorderStartTask(recorder, this@CameraPresenter) }
                }
            }
            cameraLoader?.recordCallback = started
            synchronized(cameraLock) { control.startCapture(recorder.surface, true, started) }
        } catch (e: Exception) {
            e.printStackTrace()
            created?.let {
                if (mediaRecorder === it) mediaRecorder = null
                it.release()
            }
            CoroutineScope(Dispatchers.Main).launch { startMediaErrorTask(this@CameraPresenter, e) }
        }
    }

    /** Stops the recorder, goes back to the plain preview session and tells the screen where the video is. */
    fun stopMediaRecorder() {
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
        var stopped = true
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            e.printStackTrace()
            stopped = false
        }
        recorder.release()
        synchronized(cameraLock) { cameraControl?.startCapture(null, false, null) }
        val view = viewCallback as? CameraViewCallback ?: return
        view.onRecordStopped()
        // The clip goes to the screen's capture result: saved, merged into a moment or a storyboard by its pattern.
        if (stopped) recordFile?.let { CaptureResultHandler(this).handleCaptureFile(CaptureFile(customSize.width, customSize.height, "video", it.absolutePath)) }
    }

    fun setPictureScale(scale: PreviewScale) {
        pictureScale = scale
    }

    fun setWhiteBalanceMode(mode: AWBMode) {
        setAwbMode(mode)
    }

    fun createCamera(facing: LensFacing): Camera2Loader {
        lensFacing = facing
        useLegacyApi = false
        return Camera2Loader(context, facing)
    }

    fun closeCamera() {
        synchronized(cameraLock) {
            cameraControl?.closeCamera()
        }
        sessionInit = false
    }

    fun stopPreview() {
        synchronized(cameraLock) {
            cameraControl?.closeCamera()
        }
        sessionInit = false
    }

    fun stopRecording() {
        synchronized(cameraLock) {
            if (cameraControl?.isRecording == true) cameraControl?.stopRecording()
        }
        stopMediaRecorder()
    }

    fun stopRecord() = stopRecording()

    fun updateSettings() {
        setSize(customSize)
        synchronized(cameraLock) {
            cameraControl?.setZoom(zoomRatio)
        }
    }

    /** Called before the screen pauses: no more frames go to the detectors. */
    fun preparePause() {
        setStreaming(false)
    }

    /** Called before the screen is destroyed: camera availability is no longer watched. */
    fun prepareDestroy() {
        isReleasing = true
        setStreaming(false)
    }

    fun setStreaming(streaming: Boolean) {
        enabled = streaming
        renderManager?.trackingEnabled = streaming
    }

    fun setFaceDetectionEnabled(enabled: Boolean) {
        visionHelper.setOnFaceDetectListener(if (enabled) this else null)
        visionHelper.setOpenFace(enabled)
    }

    fun setObjectDetectionEnabled(enabled: Boolean) {
        visionHelper.setOnObjectTrackListener(if (enabled) this else null)
        visionHelper.setOpenObject(enabled)
    }

    fun setGestureDetectionEnabled(enabled: Boolean) {
        visionHelper.setOnGestureDetectListener(if (enabled) this else null)
        visionHelper.setOpenGesture(enabled)
    }

    fun setFaceDetect(open: Boolean) {
        setFaceDetectionEnabled(open)
        refreshDetectState()
    }

    /** Opens or closes object detection; the screen stops a running track itself (closeObjectRecognition). */
    fun setObjectTrack(enabled: Boolean) {
        setObjectDetectionEnabled(enabled)
        refreshDetectState()
    }

    /** Streams frames to the detectors only while one of them is open. */
    fun refreshDetectState() {
        // What the render thread hands each preview frame to (RenderManager.onUpdate).
        workState = WorkState().apply {
            openFaceDetect = visionHelper.isOpenFace
            openPersonTrack = visionHelper.isOpenPersonSot
            openObjectTracker = visionHelper.isOpenObject
            openDetect = visionHelper.isOpenObject || visionHelper.isOpenGesture || visionHelper.isOpenPerson || visionHelper.isOpenPersonSot
        }
        setStreaming(visionHelper.isOpenFace || visionHelper.isOpenObject || visionHelper.isOpenGesture ||
            visionHelper.isOpenPerson || visionHelper.isOpenPersonSot)
    }

    fun resetTrackSelect() {
        trackRect.setEmpty()
        lastTrackerInfo = null
    }

    fun stopObjectTracking() {
        visionHelper.setObjectSelecting(true)
        stopTrack()
    }

    fun releaseObjectTracker() {
        setObjectDetectionEnabled(false)
        resetTrackSelect()
        refreshTracking()
    }

    fun setBeautyFace(enabled: Boolean) {
        beautyFace = enabled
    }

    fun setBottomViewEnabled(enabled: Boolean) {
        bottomViewEnabled = enabled
    }

    fun setCameraMode(mode: CameraMode) = switchMode(mode)

    fun setMode(mode: CameraMode) = setCaptureModeWithFlag(mode, false)

    fun setLensFacing(facing: LensFacing) = switchLens(facing)

    fun isFacing(facing: LensFacing): Boolean = lensFacing == facing

    /** Adds a lens to the list offered on the screen when this device has it. */
    fun addLens(facing: LensFacing) {
        if (isLensSupported(facing) && !lenses.contains(facing)) lenses.add(facing)
    }

    /** Goes back to the back lens; true when the lens had to be switched. */
    fun restoreDefaultLens(): Boolean {
        if (lensFacing == defaultFacing) return false
        switchLens(defaultFacing)
        return true
    }

    fun onPatternChanged() {
        isSpecialPattern = false
        resetTrackSelect()
    }

    fun refreshState() = updateState()

    fun applyZoom(ratio: Float) = setZoom(ratio, false)

    fun zoomInfos(): List<CameraZoomInfo> = zoomInfoList

    fun getCurrentSize(): CustomSize = customSize

    fun getCurSizeTag(): CustomSize = customSize

    fun isSizeSupported(size: CustomSize?): Boolean = supportedSizes.contains(size ?: customSize)

    /** Sizes the high-speed (slow motion) cameras offer. */
    val slowMotionSizes: List<CustomSize>
        get() {
            val list = ArrayList<CustomSize>()
            for (id in highSpeedCameraIds) cameraFeatures[id]?.let { list.addAll(it.highSpeedCustomSizes) }
            return list
        }

    fun getExposureCompensation(): Float {
        val control = cameraControl ?: return 0f
        val settings = control.cameraSettings ?: return 0f
        return (cameraLoader?.exposureCompensation ?: 0) * settings.aeCompensationStep
    }

    fun isFlashSupported(): Boolean = cameraControl?.isFlashAvailable == true

    fun isParametersSupported(): Boolean = isSupportManual()

    fun supportsManual(): Boolean = isSupportManual()

    fun supportsExposure(): Boolean = exposureCompensation.step > 0f

    fun supportsVideoPause(): Boolean = android.os.Build.VERSION.SDK_INT >= 24

    /** ISO values offered in manual mode. */
    fun manualValues(): List<Int> = isoValues

    /** Hands the next preview frame to [callback] as a bitmap, or null when no frame can be read. */
    fun capturePreviewFrame(callback: FrameCallback) {
        val view = previewView
        mainHandler.post {
            val bitmap = (view as? TextureView)?.bitmap
            callback.onFrame(bitmap)
        }
    }

    fun interface FrameCallback {
        fun onFrame(bitmap: Bitmap?)
    }
}
