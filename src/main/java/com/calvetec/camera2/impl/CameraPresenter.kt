package com.calvetec.camera2.impl

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Range
import android.util.Size
import android.util.SparseArray
import app.camera4.CameraConfig
import app.render2.RenderManager
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CameraProperty
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.bean.CustomSize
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
    val camera: Camera2Loader? get() = cameraLoader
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
    val previewSurface: SurfaceTexture? get() = previewTexture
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
    val currentSize: CustomSize get() = customSize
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
    @JvmField var exposureTimes: List<Long> = ArrayList()
    @JvmField var exposureCompensation = EvBound(0f, 0f, 0f)
    private var manualIso = 0
    private var manualShutter = 0
    private var whiteBalanceIndex = 0
    private var colorTemperature = 5500

    @JvmField var mediaRecorder: MediaRecorder? = null
    val recorder: MediaRecorder? get() = mediaRecorder
    @JvmField var recordFile: File? = null
    @JvmField var outputPath: String? = null
    @JvmField var contentValuesTemplate = ContentValues()
    @JvmField var outputSwitching = false
    @JvmField var nextParcelFd: ParcelFileDescriptor? = null
    @JvmField var nextFile: File? = null
    private var outputIndex = 0

    @JvmField var workState: WorkState? = null
    @JvmField val visionConfig = VisionConfig()
    @JvmField var visionHelper: VisionHelper? = null
    @JvmField var lastGestureTime = 0L
    @JvmField var fastGestureInterval = 100L
    @JvmField var gestureInterval = 300L
    @JvmField var trackInit = false
    @JvmField var trackReady = false
    @JvmField val trackConfig = TrackConfig()
    @JvmField var lastTrackerInfo: TrackerInfo? = null
    @JvmField val captureConfig = CaptureConfig()
    @JvmField var panoramaCallback: PanoramaCallback? = null
    @JvmField var renderManager: RenderManager? = null
    @JvmField var imagePathsCallback: Any? = null
    @JvmField val items: MutableList<Any> = ArrayList()

    /** Receives the path of a stitched panorama, or null when stitching failed. */
    fun interface PanoramaCallback {
        fun onResult(path: String?)
    }

    /** Capture options shared with remote viewers. */
    class CaptureConfig {
        @JvmField var supportRtc = false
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

    /** Zoom as progress 0..1 over the zoom range of the open camera. */
    inner class ZoomController {
        fun applyZoomProgress(progress: Float) {
            val range = zoomRange()
            val p = progress.coerceIn(0f, 1f)
            setZoom(range.lower + (range.upper - range.lower) * p, false)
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
        supportedSizes = control.videoSizes.filterIsInstance<CustomSize>()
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

    fun resetCaptureState() {
        config?.capturing = false
    }

    /** Moves the output to a fresh file; with switching set it only prepares the next file. */
    fun refreshRecorder(switching: Boolean) {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        outputIndex++
        val file = File(dir, "VID_" + System.currentTimeMillis() + "_" + outputIndex + ".mp4")
        if (switching) {
            nextFile = file
        } else {
            recordFile = file
            outputPath = file.absolutePath
        }
        contentValuesTemplate = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
    }

    /** Adds a finished recording to the media store. */
    fun saveToMediaStore(uri: Uri, values: ContentValues) {
        try {
            val path = uri.path ?: return
            values.put(MediaStore.Video.Media.DATA, path)
            context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- frames and images ----

    /** Rotates and, when asked, mirrors a captured bitmap, then shows it on the screen. */
    fun processBitmap(bitmap: Bitmap, flip: Boolean, rotation: Int) {
        val matrix = Matrix()
        if (flip) matrix.postScale(-1f, 1f)
        matrix.postRotate(rotation.toFloat())
        val result = if (flip || rotation % 360 != 0) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else bitmap
        CoroutineScope(Dispatchers.Main).launch { bitmapPreviewTask(this@CameraPresenter, result) }
    }

    // ---- tracking ----

    override fun onObjectTracked(info: TrackerInfo) {
        lastTrackerInfo = info
        trackConfig.isTracking = info.status == 1
    }

    override fun onPersonTracked(info: TrackerInfo) {
        lastTrackerInfo = info
    }

    /** Latest results of the vision helper's detectors. */
    @JvmField var detectedFaces: List<*> = emptyList<Any>()
    @JvmField var detectedGestures: List<*> = emptyList<Any>()
    @JvmField var detectedPersons: List<*> = emptyList<Any>()

    override fun onFacesDetected(faces: List<*>) {
        detectedFaces = ArrayList(faces)
    }

    override fun onGesturesDetected(gestures: List<*>) {
        detectedGestures = ArrayList(gestures)
    }

    override fun onPersonsDetected(persons: List<*>) {
        detectedPersons = ArrayList(persons)
    }

    fun refreshTracking() {
        trackInit = false
        trackReady = false
    }

    fun stopTrack() {
        visionHelper?.stopTrack()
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
        zoomController.applyZoomProgress(value / 100f)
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

    fun applyCustomSize(size: CustomSize) {
        setSize(size)
        if (cameraState == 2) restartSession()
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

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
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

    fun setManualProgress(progress: Int) {
        val ev = exposureCompensation
        if (ev.step <= 0f) return
        val value = ev.minValue + (ev.maxValue - ev.minValue) * (progress.coerceIn(0, 100) / 100f)
        synchronized(cameraLock) {
            cameraControl?.setExposureCompensation(value)
        }
    }

    fun setManualIndex(index: Int) {
        synchronized(cameraLock) {
            cameraControl?.setExposureIndex(index)
        }
    }

    fun setIsoIndex(index: Int) {
        manualIso = if (index in isoValues.indices) isoValues[index] else 0
    }

    fun setShutterIndex(index: Int) {
        val shutters = getShutterValues()
        manualShutter = if (index in shutters.indices) shutters[index] else 0
    }

    fun updateState() {
        synchronized(lock) {
            cameraState = if (cameraControl?.isCameraOpen == true) 2 else cameraState
        }
    }
}
