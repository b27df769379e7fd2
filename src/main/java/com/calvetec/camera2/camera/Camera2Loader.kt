package com.calvetec.camera2.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.view.Surface
import androidx.compose.foundation.text.selection.t_2
import app.camera4.CameraConfig
import surface.SurfaceCallback
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.camera.features.AWBMode
import com.calvetec.camera2.impl.CameraPresenter
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import kotlin.math.max
import kotlin.math.roundToInt

private const val TAG = "Camera2Loader"

/**
 * Camera control on the camera2 API: opens the camera of a lens facing, runs a preview session on
 * the screen's texture (plus the recorder surface while recording and a JPEG reader for stills),
 * and turns zoom, flash, white balance, exposure and focus settings into request keys. Session
 * work runs on its own background thread; [sessionLock] guards the session and request builder.
 */
class Camera2Loader(
    @JvmField val context: Context,
    @JvmField var lensFacing: LensFacing
) : CameraControl {

    /** Kind of request, carried as the request tag. */
    enum class CaptureRequestType { PREVIEW, CAPTURE, RECORD }

    /** Whether the preview should run. */
    class PreviewState {
        @JvmField var enabled = false
    }

    /** Told once the recording session is configured; carries the presenter to report failure to. */
    abstract class RecordCallback(@JvmField val presenter: Any?) {
        abstract fun onSurfaceConfigured()
    }

    @JvmField val sessionLock = Any()
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var backgroundThread: HandlerThread? = null
    @JvmField var backgroundHandler: Handler? = null

    @JvmField var cameraDevice: CameraDevice? = null
    @JvmField var captureSession: CameraCaptureSession? = null
    @JvmField var requestBuilder: CaptureRequest.Builder? = null
    @JvmField var inputSurface: Surface? = null
    @JvmField var encodeSurface: Surface? = null
    private val extraTargets = ArrayList<Surface>()
    private var imageReader: ImageReader? = null
    private var surfaceTexture: SurfaceTexture? = null
    @JvmField var recordCallback: RecordCallback? = null

    @JvmField var cameraSettings: CameraSettings = CameraSettings()
    @JvmField val captureSettings = CameraSettings()
    @JvmField val previewState = PreviewState()
    @JvmField var configured = false
    @JvmField var busy = false
    @JvmField var pendingConfigure = false
    @JvmField var cameraMode: CameraMode = CameraMode.VIDEO
    /** Set while the LAN remote control drives this camera; closing the QR popup clears it. */
    @JvmField var remoteControlEnabled = false

    /** The presenter this camera reports to; set by attachPresenter. */
    lateinit var host: CameraPresenter
    @JvmField var presenter: CameraPresenter? = null
    @JvmField var previewCallback: CameraPresenter? = null
    @JvmField var activity: CameraActivityKt? = null
    private var activityCallback: CameraCallbackHandler? = null
    @JvmField var beautyParams = CameraConfig()
    @JvmField var dispatchAdapter: Any? = null

    /** 0 idle; 2 converged; 4 waiting for precapture; 5 searching. */
    @JvmField var exposureState = 0
    @JvmField var stateCounter = 0
    @JvmField var aeState: Int? = null
    /** Auto-focus state of the last capture result (CameraCaptureCallback); a change goes to the presenter. */
    var afState: Int? = null
        set(value) {
            if (value != null && value != field) presenter?.onAutoFocusChanged(value)
            field = value
        }
    @JvmField var afMode: Int? = null
    @JvmField var afEnabled = true
    @JvmField var focusActive = false
    @JvmField var sensitivity: Int? = null
    @JvmField var exposureTime: Long? = null
    @JvmField var exposureCompensation: Int? = null
    @JvmField var focusDistance = 0f
    @JvmField var minFocusDistance = 0f
    @JvmField var maxFocusDistance = 0f

    private var cameraIdNum = -1
    private var previewSize = CustomSize(1920, 1080, 30)
    private var videoSize = CustomSize(1920, 1080, 30)
    private var frameRate = 30
    private var zoom = 1f
    private var flashMode = FlashMode.OFF
    private var awbMode = AWBMode.AUTO
    private var colorTemperature = 5500
    private var jpegQuality = 95
    private var displayRotation = 0
    private var recording = false
    private var openState = 0
    private val captureCallback by lazy { CameraCaptureCallback(this) }

    private fun hostOrNull(): CameraPresenter? = if (::host.isInitialized) host else null

    // ---- thread and opening ----

    private fun ensureThread() {
        if (backgroundThread == null) {
            backgroundThread = HandlerThread("Camera2Loader").also { it.start() }
            backgroundHandler = Handler(backgroundThread!!.looper)
        }
    }

    private fun cameraIdString(): String? {
        return try {
            val ids = cameraManager.cameraIdList
            if (cameraIdNum >= 0 && ids.contains(cameraIdNum.toString())) return cameraIdNum.toString()
            val wanted = if (lensFacing == LensFacing.FRONT) CameraCharacteristics.LENS_FACING_FRONT
            else CameraCharacteristics.LENS_FACING_BACK
            ids.firstOrNull { cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == wanted }
                ?: ids.firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("MissingPermission")
    fun openCamera() {
        ensureThread()
        val id = cameraIdString() ?: run {
            a4_2.n(TAG, "openCamera: no camera")
            hostOrNull()?.onCameraOpenFailed()
            return
        }
        try {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            CameraSettings.createFromCharacteristics(id, characteristics)?.let { cameraSettings = it }
            minFocusDistance = 0f
            maxFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) ?: 0f
            openState = 1
            cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    synchronized(sessionLock) { cameraDevice = camera }
                    openState = 2
                    hostOrNull()?.onCameraOpened()
                    createSession()
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    synchronized(sessionLock) { cameraDevice = null }
                    openState = 0
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    synchronized(sessionLock) { cameraDevice = null }
                    openState = 0
                    hostOrNull()?.onCameraOpenFailed()
                }
            }, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
            openState = 0
            hostOrNull()?.onCameraOpenFailed()
        }
    }

    private fun createSession() {
        val device = synchronized(sessionLock) { cameraDevice } ?: return
        val texture = surfaceTexture ?: return
        // Slow motion (either mode) above 60 fps runs a constrained high-speed session: preview and recorder only, at the video size.
        val highSpeed = (cameraMode == CameraMode.SLOW_MOTION || cameraMode == CameraMode.SLOW_MOTION_NEW) && frameRate > 60
        val bufferSize = if (highSpeed) videoSize else previewSize
        texture.setDefaultBufferSize(bufferSize.width, bufferSize.height)
        val preview = Surface(texture)
        inputSurface = preview
        imageReader?.close()
        val reader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.JPEG, 2)
        reader.setOnImageAvailableListener(ImageAvailableHandler(this), backgroundHandler)
        imageReader = reader
        val targets = ArrayList<Surface>().apply {
            add(preview)
            if (!highSpeed) add(reader.surface)
            encodeSurface?.let { add(it) }
        }
        configured = false
        busy = true
        // Under the session lock: a previous session's onConfigured may be using the builder.
        synchronized(sessionLock) { requestBuilder = null }
        try {
            val callback = CameraSessionStateCallback(this)
            encodeSurface?.let { callback.appendSurfaceList.add(it) }
            @Suppress("DEPRECATION")
            if (highSpeed) device.createConstrainedHighSpeedCaptureSession(targets, callback, backgroundHandler)
            else device.createCaptureSession(targets, callback, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
            busy = false
            hostOrNull()?.onStartCameraFailure()
        }
    }

    // ---- requests ----

    fun createPreviewRequest() {
        val device = cameraDevice ?: return
        val template = if (recording) CameraDevice.TEMPLATE_RECORD else CameraDevice.TEMPLATE_PREVIEW
        val builder = device.createCaptureRequest(template)
        builder.setTag(CaptureRequestTag(CaptureRequestType.PREVIEW))
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(frameRate, frameRate))
        requestBuilder = builder
        applyZoom(builder)
        applyFlash(builder)
        applyWhiteBalance(builder)
    }

    /** Adds a surface the session was created with as a target of the repeating request. */
    fun sensitivityList(surface: Surface?) {
        if (surface == null) return
        if (!extraTargets.contains(surface)) extraTargets.add(surface)
        requestBuilder?.addTarget(surface)
    }

    fun updateRepeatingRequest() {
        synchronized(sessionLock) {
            val session = captureSession ?: return
            val builder = requestBuilder ?: return
            if (!previewState.enabled) return
            if (session is CameraConstrainedHighSpeedCaptureSession) {
                session.setRepeatingBurst(session.createHighSpeedRequestList(builder.build()), captureCallback, backgroundHandler)
            } else session.setRepeatingRequest(builder.build(), captureCallback, backgroundHandler)
        }
    }

    fun submitCapture() {
        synchronized(sessionLock) {
            val session = captureSession ?: return
            val builder = requestBuilder ?: return
            try {
                session.capture(builder.build(), CaptureCallbackImpl(this, 0), backgroundHandler)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    fun isSessionConfigured(): Boolean = configured && captureSession != null

    fun isPreviewing(): Boolean = isSessionConfigured() && previewState.enabled

    fun isFocusAdjusting(): Boolean = focusActive

    fun removeSurface(texture: SurfaceTexture) {
        if (surfaceTexture === texture) {
            stopSession()
            surfaceTexture = null
        }
    }

    private fun stopSession() {
        synchronized(sessionLock) {
            try {
                captureSession?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            captureSession = null
            configured = false
            previewState.enabled = false
        }
    }

    // ---- exposure and focus state ----

    fun setExposureState(value: Int) {
        exposureState = value
    }

    fun updateExposureState(value: Int) {
        exposureState = value
        stateCounter = 0
    }

    /** Last focus state reported by the capture results (3 when a focus action finished). */
    @JvmField var focusState = 0
    /** Whether auto exposure has settled. */
    @JvmField var exposureConverged = false

    fun notifyFocusState(value: Int) {
        focusState = value
    }

    fun cancelFocus() {
        focusActive = false
        val builder = requestBuilder ?: return
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
        submitCapture()
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
        updateRepeatingRequest()
    }

    /** Focuses on a point of the preview given in view pixels of a 1000x1000 grid. */
    fun focusWithXY(x: Int, y: Int) {
        setFocusPoint(x / 1000f, y / 1000f)
    }

    fun requestAdjustExposure(value: Float) {
        setExposureCompensation(value)
    }

    fun requestAdjustValue(value: Int) {
        setExposureIndex(value)
    }

    // ---- settings applied to requests ----

    private fun activeArray(): Rect? = cameraSettings.activeArrayRect

    private fun applyZoom(builder: CaptureRequest.Builder) {
        val array = activeArray() ?: return
        val ratio = zoom.coerceIn(1f, max(1f, cameraSettings.maxDigitalZoom))
        val w = (array.width() / ratio).roundToInt()
        val h = (array.height() / ratio).roundToInt()
        val left = array.left + (array.width() - w) / 2
        val top = array.top + (array.height() - h) / 2
        builder.set(CaptureRequest.SCALER_CROP_REGION, Rect(left, top, left + w, top + h))
    }

    private fun applyFlash(builder: CaptureRequest.Builder) {
        when (flashMode) {
            FlashMode.OFF -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }
            FlashMode.LIGHT -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
            }
            FlashMode.AUTO -> builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
            FlashMode.ON -> builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
        }
    }

    private fun applyWhiteBalance(builder: CaptureRequest.Builder) {
        val mode = when (awbMode) {
            AWBMode.AUTO -> CaptureRequest.CONTROL_AWB_MODE_AUTO
            AWBMode.OFF -> CaptureRequest.CONTROL_AWB_MODE_OFF
            AWBMode.INCANDESCENT -> CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT
            AWBMode.FLUORESCENT -> CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT
            AWBMode.WARM_FLUORESCENT -> CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT
            AWBMode.DAYLIGHT -> CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT
            AWBMode.CLOUDY_DAYLIGHT -> CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT
            AWBMode.TWILIGHT -> CaptureRequest.CONTROL_AWB_MODE_TWILIGHT
            AWBMode.SHADE -> CaptureRequest.CONTROL_AWB_MODE_SHADE
        }
        builder.set(CaptureRequest.CONTROL_AWB_MODE, mode)
    }

    private fun refresh(apply: (CaptureRequest.Builder) -> Unit) {
        synchronized(sessionLock) {
            val builder = requestBuilder ?: return
            apply(builder)
        }
        try {
            updateRepeatingRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyFlashMode(mode: FlashMode): FlashMode {
        flashMode = if (mode != FlashMode.OFF && !cameraSettings.hasFlash) FlashMode.OFF else mode
        refresh { applyFlash(it) }
        return flashMode
    }

    /** Manual ISO and shutter (a 1/x s denominator); 0 leaves the value to auto exposure. */
    fun setManualExposure(iso: Int, shutter: Int) {
        cameraSettings.isoValue = if (iso > 0) iso else null
        cameraSettings.exposureTimeNanos = if (shutter > 0) 1_000_000_000L / shutter else null
        refresh { applyFlash(it); cameraSettings.applyRequest(it) }
    }

    fun getSupportedAwbModes(): ArrayList<AWBMode> = ArrayList(cameraSettings.awbModes)

    fun getColorTemperature(): Int = colorTemperature

    fun setColorTemperature(kelvin: Int) {
        colorTemperature = kelvin
    }

    // ---- CameraControl ----

    override fun attachPresenter(cameraPresenter: CameraPresenter) {
        host = cameraPresenter
        presenter = cameraPresenter
    }

    override fun setPresenter(cameraPresenter: CameraPresenter) = attachPresenter(cameraPresenter)

    override fun registerPresenter(cameraPresenter: CameraPresenter) {
        previewCallback = cameraPresenter
    }

    override fun unregisterPresenter(cameraPresenter: CameraPresenter) {
        if (previewCallback === cameraPresenter) previewCallback = null
    }

    override fun bindActivity(cameraActivityKt: CameraActivityKt) {
        activity = cameraActivityKt
    }

    override fun unbindActivity(cameraActivityKt: CameraActivityKt) {
        if (activity === cameraActivityKt) activity = null
    }

    override fun setActivityCallback(cameraCallbackHandler: CameraCallbackHandler) {
        activityCallback = cameraCallbackHandler
    }

    fun setCallback(callback: CameraCallbackHandler?) {
        activityCallback = callback
    }

    /** Listeners the camera screen hands in. */
    @JvmField var cameraListener: Any? = null
    @JvmField var audioCallback: Any? = null
    @JvmField var frameProcessor: Any? = null
    @JvmField var previewFrameCallback: Any? = null

    fun setCameraListener(listener: Any?) {
        cameraListener = listener
    }

    fun setAudioCallback(callback: Any?) {
        audioCallback = callback
    }

    fun setFrameProcessor(processor: Any?) {
        frameProcessor = processor
    }

    fun setPreviewCallback(callback: Any?) {
        previewFrameCallback = callback
    }

    fun openCamera(cameraPresenter: CameraPresenter) {
        attachPresenter(cameraPresenter)
        openCamera()
    }

    /** Exposure compensation range in device steps: index min..max, one step apart. */
    class ExposureRange(@JvmField val min: Float, @JvmField val max: Float, @JvmField val step: Float)

    fun getExposureRange(): ExposureRange =
        ExposureRange(cameraSettings.aeCompensationMin.toFloat(), cameraSettings.aeCompensationMax.toFloat(), 1f)

    /** Sets the exposure compensation to a device step index. */
    fun setExposure(index: Int) = setExposureIndex(index)

    fun closeImageReader() {
        imageReader?.close()
        imageReader = null
    }

    /** Takes a still picture; the JPEG arrives through the image reader. */
    fun takePicture() {
        synchronized(sessionLock) {
            val device = cameraDevice ?: return
            val session = captureSession ?: return
            val reader = imageReader ?: return
            try {
                val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                builder.addTarget(reader.surface)
                builder.set(CaptureRequest.JPEG_QUALITY, jpegQuality.toByte())
                builder.set(CaptureRequest.JPEG_ORIENTATION, cameraSettings.sensorOrientation)
                applyZoom(builder)
                applyFlash(builder)
                session.capture(builder.build(), null, backgroundHandler)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    override fun closeCamera() {
        stopSession()
        synchronized(sessionLock) {
            cameraDevice?.close()
            cameraDevice = null
        }
        imageReader?.close()
        imageReader = null
        openState = 0
    }

    override fun release() {
        closeCamera()
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }

    override fun resumeCamera() {
        if (cameraDevice == null) openCamera() else createSession()
    }

    override fun startPreview() {
        previewState.enabled = true
        if (cameraDevice == null) openCamera()
        else if (!isSessionConfigured()) createSession()
        else updateRepeatingRequest()
    }

    override fun switchCamera() {
        lensFacing = if (lensFacing == LensFacing.FRONT) LensFacing.BACK else LensFacing.FRONT
        cameraIdNum = -1
        closeCamera()
        openCamera()
    }

    override fun cycleFlashMode(flashMode: FlashMode): FlashMode {
        val next = FlashMode.values()[(flashMode.ordinal + 1) % FlashMode.values().size]
        return applyFlashMode(next)
    }

    override fun flushBuffers() {
        synchronized(sessionLock) {
            try {
                captureSession?.abortCaptures()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getFpsRange(): Range<*> = Range(frameRate, frameRate)

    override fun getCaptureController(): CameraExposureCompensation =
        CameraExposureCompensation(exposureCompensation ?: 0)

    override fun getFlashMode(): FlashMode = flashMode

    override fun getMaxZoom(): Float = max(1f, cameraSettings.maxDigitalZoom)

    override fun getPictureSizes(): ArrayList<*> = ArrayList(cameraSettings.jpegSizes)

    override fun getPreviewSize(): CustomSize = previewSize

    override fun getPreviewSizes(): ArrayList<*> = ArrayList(cameraSettings.streamSizes)

    override fun getSensorOrientation(): Int = cameraSettings.sensorOrientation

    override fun getState(): Int = openState

    override fun getVideoSizes(): ArrayList<*> = ArrayList(cameraSettings.masterVideoCustomSizes)

    override fun getZoom(): Float = zoom

    override fun getZoomLevel(): Float = zoom

    override fun isAutoFocusSupported(): Boolean = cameraSettings.afModes.size > 1

    override fun isCameraOpen(): Boolean = cameraDevice != null

    override fun isFlashAvailable(): Boolean = cameraSettings.hasFlash

    override fun isFrontFacing(): Boolean = lensFacing == LensFacing.FRONT

    override fun isInitialized(): Boolean = openState == 2

    override fun isRecording(): Boolean = recording

    override fun isSizeSupported(customSize: CustomSize): Boolean =
        cameraSettings.masterVideoCustomSizes.contains(customSize) ||
            cameraSettings.streamSizes.any { it.width == customSize.width && it.height == customSize.height }

    override fun isTorchOn(): Boolean = flashMode == FlashMode.LIGHT

    override fun prepareRecorder() {
        recording = false
    }

    override fun resetZoom() = setZoom(1f)

    override fun setCameraId(cameraId: Int) {
        cameraIdNum = cameraId
    }

    override fun setCaptureListener(cameraFeature: CameraSettings) {
        cameraSettings = cameraFeature
    }

    override fun setDisplayRotation(rotation: Int) {
        displayRotation = rotation
    }

    override fun setExposureCompensation(value: Float) {
        val step = cameraSettings.aeCompensationStep
        val index = if (step > 0f) (value / step).roundToInt() else value.roundToInt()
        setExposureIndex(index)
    }

    override fun setExposureIndex(index: Int) {
        val clamped = index.coerceIn(cameraSettings.aeCompensationMin, cameraSettings.aeCompensationMax)
        exposureCompensation = clamped
        refresh { it.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, clamped) }
    }

    override fun setFocusDistance(distance: Float) {
        focusDistance = distance
        cameraSettings.focusDistanceEnabled = true
        cameraSettings.focusDistance = distance
        refresh { cameraSettings.applyRequest(it) }
    }

    override fun setFrameRate(frameRate: Int) {
        this.frameRate = frameRate
        refresh { it.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(frameRate, frameRate)) }
    }

    /** The second manual panel's EV scale calls this (CameraActivityCallback.onPositionChanged) with the EV value. */
    override fun setJpegQuality(quality: Int) = setExposureCompensation(quality.toFloat())

    override fun setMeteringPoint(x: Float, y: Float) {
        val array = activeArray() ?: return
        val cx = (array.width() * x.coerceIn(0f, 1f)).toInt()
        val cy = (array.height() * y.coerceIn(0f, 1f)).toInt()
        val half = array.width() / 20
        val rect = MeteringRectangle(max(0, cx - half), max(0, cy - half), half * 2, half * 2,
            MeteringRectangle.METERING_WEIGHT_MAX)
        refresh { it.set(CaptureRequest.CONTROL_AE_REGIONS, arrayOf(rect)) }
    }

    override fun setFocusPoint(x: Float, y: Float) {
        val array = activeArray() ?: return
        val cx = (array.width() * x.coerceIn(0f, 1f)).toInt()
        val cy = (array.height() * y.coerceIn(0f, 1f)).toInt()
        val half = array.width() / 20
        val rect = MeteringRectangle(max(0, cx - half), max(0, cy - half), half * 2, half * 2,
            MeteringRectangle.METERING_WEIGHT_MAX)
        cameraSettings.focusDistanceEnabled = false
        focusActive = true
        // The capture results end the focus action once the camera reports focus locked (CameraCaptureCallback).
        captureCallback.focusPending = true
        synchronized(sessionLock) {
            val builder = requestBuilder ?: return
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(rect))
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
        }
        submitCapture()
        requestBuilder?.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
        updateRepeatingRequest()
    }

    override fun setMode(cameraMode: CameraMode) {
        this.cameraMode = cameraMode
    }

    override fun setPreviewSize(width: Int, height: Int) {
        previewSize = CustomSize(width, height, frameRate)
    }

    override fun setVideoSize(width: Int, height: Int) {
        videoSize = CustomSize(width, height, frameRate)
    }

    override fun setPreviewTexture(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
        if (cameraDevice != null) createSession()
    }

    /** The camera screen's work state (paused, torch, shutter sound). */
    @JvmField var workState: app.camera4.CameraConfig? = null

    override fun setRecordCallback(cameraCallback: app.camera4.CameraConfig) {
        a4_2.n(TAG, "setRecordCallback: $cameraCallback")
        workState = cameraCallback
    }

    override fun setTouchListener(touchListener: t_2) {
        dispatchAdapter = touchListener
    }

    override fun setWhiteBalance(awbMode: AWBMode) {
        this.awbMode = awbMode
        refresh { applyWhiteBalance(it) }
    }

    override fun setZoom(zoom: Float) {
        this.zoom = zoom
        refresh { applyZoom(it) }
    }

    /**
     * Starts the recording session with the given recorder surface; a null surface stops
     * recording and returns to the plain preview session.
     */
    override fun startCapture(surface: Surface?, enabled: Boolean, surfaceCallback: SurfaceCallback?) {
        encodeSurface = surface
        recording = surface != null && enabled
        stopSession()
        createSession()
    }

    override fun startRecording() {
        recording = true
        refresh { builder -> encodeSurface?.let { builder.addTarget(it) } }
    }

    override fun stopRecording() {
        recording = false
        refresh { builder -> encodeSurface?.let { builder.removeTarget(it) } }
    }

    override fun getCameraSettings(): CameraSettings = cameraSettings

    companion object {
        /** Applies a focus distance; fromSettings marks a manual distance set by the user. */
        @JvmStatic
        fun applyFocusDistance(loader: Camera2Loader, distance: Float, fromSettings: Boolean) {
            loader.focusDistance = distance
            if (fromSettings) {
                loader.refresh { loader.cameraSettings.applyRequest(it) }
            }
        }

        @JvmStatic
        fun notifyAeConverged(loader: Camera2Loader) {
            loader.exposureConverged = true
        }

        @JvmStatic
        fun notifyAeSearching(loader: Camera2Loader) {
            loader.exposureConverged = false
        }
    }
}

/** Tag of a capture request saying what it is for. */
class CaptureRequestTag(@JvmField val captureRequestType: Camera2Loader.CaptureRequestType)
