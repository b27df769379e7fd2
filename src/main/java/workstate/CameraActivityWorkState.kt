package workstate

import android.graphics.Rect
import app.camera4.CameraConfig
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.bean.TimelapseParams
import com.calvetec.camera2.camera.CountDownDuration
import com.calvetec.camera2.camera.FlashMode
import com.calvetec.camera2.camera.PreviewScale
import com.velronor.moudle.camera.bean.PatternType

/**
 * Work state of the camera screen: the screen's [CameraConfig] plus the flags only the screen and
 * its helpers keep (open detections, tutorial, solne-nix style, window bounds, pending switches).
 * Several names read the same value; those are views onto the [CameraConfig] fields.
 */
class CameraActivityWorkState : CameraConfig() {

    var patternType: PatternType = PatternType.VIDEO
    var isNormalPattern = true

    /** Face detection is open. */
    var recording = false
    /** The object tracker is open (the [capturing] flag). */
    val isOpenObjectTracker: Boolean get() = capturing
    /** Gesture control is on (the [locked] flag the gesture switch and the saved state set). */
    val gestureOpen: Boolean get() = locked
    /** Second state of the method bar's filter item icon (item 19): the filter is on ([beautyEnabled]). */
    val audioOn: Boolean get() = beautyEnabled
    val isGestureMode: Boolean get() = gestureOpen
    var useLegacyGesture = false
    /** The tilt-track setting (PITCH_TRACKING): the [silent] flag the settings switch sets and the track commands read. */
    var pitchTracking: Boolean
        get() = silent
        set(value) {
            silent = value
        }
    var slowTrackFactor = 1f

    var beautyEnabled = false
    /** Beauty face is on. */
    var flags = false
    /** Zoom keys move the zoom smoothly instead of by steps. */
    var flag = false

    /** The stop prompt's confirm and stopCapture clear it: the shot-running flag [flashSupported] a time-lapse sets. */
    var enabled: Boolean
        get() = flashSupported
        set(value) { flashSupported = value }
    var isEnabled: Boolean
        get() = enabled
        @JvmName("setIsEnabled") set(value) {
            enabled = value
        }
    var isManualEnabled = false
    var keepPanelEnabled = false
    var isOverlayOpen = false
    var tutorialShown = false
    var previewFullscreen = false
    var fastPlayback = false
    var recordCompatibility = false
    /** The recording flag under the name setRecordingState writes it (the low-storage stop reads [isRecording]). */
    var isVideoForegroundOnSwitch: Boolean
        get() = isRecording
        set(value) {
            isRecording = value
        }
    var isShutterPressed = false

    var isProcessing = false
    var handlingResult = false
    var hintCapturing = false

    var isSolneNixActive = false
    var isSolneNixStyle = false
    val solneNixEnabled: Boolean get() = isSolneNixActive

    var isSaveOriginPanorama = false
    var deviceRotation = 0

    /** Bounds of the whole window, filled in place when the screen is created. */
    val windowsRect = Rect()

    val isFlashSupported: Boolean get() = flashSupported
    val isPanoramaActive: Boolean get() = panoramaActive
    val isMirrored: Boolean get() = mirrored
    val isCapturing: Boolean get() = capturing
    val isFocusLocked: Boolean get() = focusLocked
    val recordingBusy: Boolean get() = isBusy

    var isMuted: Boolean
        get() = muted
        set(value) {
            muted = value
        }

    var cameraModeName: String
        get() = modeName
        set(value) {
            modeName = value
        }

    var countDownDuration: CountDownDuration
        get() = countdownDuration
        set(value) {
            countdownDuration = value
        }

    var countDownActive: Boolean
        get() = countdownActive
        set(value) {
            countdownActive = value
        }

    var timelapseOn: Boolean
        get() = timelapseEnabled
        set(value) {
            timelapseEnabled = value
        }

    /** The settings screen's name for [recordCompatibility] (RECORD_COMPATIBILITY). */
    var isTimelapseOn: Boolean
        get() = recordCompatibility
        @JvmName("setIsTimelapseOn") set(value) {
            recordCompatibility = value
        }

    /** The settings screen's name for [useLegacyGesture] (USE_LEGACY_GESTURE). */
    var isTimelapsePending: Boolean
        get() = useLegacyGesture
        set(value) {
            useLegacyGesture = value
        }

    val timeLapseSetting: TimelapseParams get() = timelapseParams

    /** Planned or elapsed length of the running recording in ms. */
    var elapsedTime: Long
        get() = elapsedTimeMs
        set(value) {
            elapsedTimeMs = value
        }

    val recordElapsed: Long get() = elapsedTimeMs

    val currentResolutionFps: CustomSize get() = customSize
    val resolutionSize: CustomSize get() = customSize

    var pictureScale: PreviewScale
        get() = previewScale
        set(value) {
            previewScale = value
        }

    var selectedItemId: FlashMode
        get() = flashMode
        set(value) {
            flashMode = value
        }

    fun isLocked(): Boolean = locked

    /** A vision feature draws on the AI canvas: face detection or the object tracker. */
    fun isOpenAi(): Boolean = recording || capturing

    val isOpenAiSubject: Boolean get() = isOpenAi()

    fun isAiEnabled(): Boolean = isOpenAi()

    /** Something runs on the preview that a pattern change must close: a detection or a track lock. */
    fun needsPreviewReset(): Boolean = isOpenAi() || locked
}
