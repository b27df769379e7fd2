/*
 * Receives Camera2 capture results and turns them into camera state. Each completed result runs,
 * in order: autofocus tracking, copying the AF and AE fields onto Camera2Loader, the exposure
 * state machine, a throttled focus-distance update, the parameter snapshot posted to the activity
 * handler, and a one-time first-frame callback. Partial results run only the exposure and
 * autofocus handlers. The fields here persist between frames so changes can be detected. Most
 * other state lives on the shared Camera2Loader.
 */
package com.calvetec.camera2.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.SystemClock
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.camera2.bean.CameraMode
import java.util.Objects
import app.camera.Logger2

class CameraCaptureCallback(val camera: Camera2Loader) : CameraCaptureSession.CaptureCallback() {
    /**
     * When true, the next completed result clears it and calls presenter?.onFirstFrame once.
     * Nothing in this class sets it to true.
     */
    var firstFrame = false
    /**
     * Starting at -1 makes the first throttle check in updateParameters pass.
     */
    var lastFrameTime = -1L
    var lensState: Int? = null

    /**
     * -1 is not a valid AF state, so the first state reported always counts as a change.
     */
    var lastAfState = -1
    var lastAfMode = -1
    /**
     * An AF state change sets focusLocked only while this is true. Nothing in this class sets it
     * to true.
     */
    var focusPending = false

    /**
     * Starting at 0 lets the first completed result pass the focus-distance throttle.
     */
    var lastCheckTime = 0L

    var focusLocked = false

    var lastFocusDistance = 0f
    /**
     * Counts consecutive identical slow-motion focus readings equal to lastFocusDistance, and
     * resets to 0 when a reading differs.
     */
    var stableCount = 0

    /**
     * Copies sensor values from the result onto camera and fills camera.captureSettings from them.
     * It then sends captureSettings to the activity handler at most once per 16 ms.
     */
    fun updateParameters(result: TotalCaptureResult) {
        camera.sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY)
        camera.exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME)
        val frameDurationNanos = result.get(CaptureResult.SENSOR_FRAME_DURATION)
        camera.exposureCompensation = result.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION)
        val awbMode = result.get(CaptureResult.CONTROL_AWB_MODE)

        val captureSettings = camera.captureSettings

        captureSettings.exposureCompensation = camera.sensitivity
        captureSettings.exposureTimeNanos = camera.exposureTime
        captureSettings.isoValue = camera.exposureCompensation ?: 0

        // For example, with frames arriving at 0, 10 and 20 ms, only the frames at 0 and 20 ms
        // send a message.
        if (SystemClock.elapsedRealtime() - lastFrameTime >= 16) {
            lastFrameTime = SystemClock.elapsedRealtime()
            // lastFrameTime is updated even when activity is null, so the next send still waits 16
            // ms. A null handler makes the !! throw, and the caller's try/catch swallows that.
            camera.activity?.let { activity ->
                val handler = activity.handler!!
                // 3073: message carrying the latest capture parameters
                handler.obtainMessage(3073, captureSettings).sendToTarget()
            }
        }
    }

    /**
     * Acts only when afEnabled is set and the AF state differs from the last one seen. For
     * example, with focus pending, a change to FOCUSED_LOCKED sets focusLocked and clears the
     * pending flag, and if focusActive is set it calls cancelFocus and notifyFocusState(3).
     * NOT_FOCUSED_LOCKED or PASSIVE_UNFOCUSED clears focusLocked but keeps focus pending. Scanning
     * and inactive states change nothing.
     */
    fun handleAutoFocus(result: CaptureResult) {
        if (camera.afEnabled) {
            result.get(CaptureResult.CONTROL_AF_STATE)?.let { afState ->
                if (afState != lastAfState) {
                    // This is updated even when no focus is pending. A state already seen
                    // therefore does not resolve a later pending focus until the AF state changes
                    // again.
                    lastAfState = afState
                    if (focusPending) {
                        when (afState) {
                            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED, CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED, CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> {
                                if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED) {
                                    synchronized(Logger2::class.java) {}
                                    focusLocked = true
                                    focusPending = false
                                    if (camera.focusActive) {
                                        camera.cancelFocus()
                                        camera.notifyFocusState(3)
                                    }
                                } else {
                                    Logger2.trace()
                                    focusLocked = false
                                }
                            }
                        }
                    }
                    camera.dispatchAdapter
                }
            }

            result.get(CaptureResult.CONTROL_AF_MODE)?.let {
                if (it != lastAfMode) {
                    lastAfMode = it
                }
            }
        }
    }

    /**
     * Runs the exposure state machine stored in camera.exposureState. While the state is above 0,
     * each call, whether from a partial or a completed result, increments stateCounter. On the
     * 31st consecutive call it forces state 5 and calls notifyAeSearching. The when below then
     * sees 5, which has no branch.
     */
    fun handleExposure(result: CaptureResult) {
        result.get(CaptureResult.SENSOR_SENSITIVITY)?.let {
            val tempIso = it
        }
        if (camera.exposureState > 0) {
            val afTrigger = result.get(CaptureResult.CONTROL_AF_TRIGGER)
            val aeState = camera.aeState
            val aePrecaptureTrigger = result.get(CaptureResult.CONTROL_AE_PRECAPTURE_TRIGGER)
            val lastExposureState = camera.exposureState
            synchronized(Logger2::class.java) {}
            // 状态长时间未变化时重置
            ++camera.stateCounter
            if (camera.stateCounter > 30) {
                camera.stateCounter = 0
                camera.updateExposureState(5)
                Camera2Loader.notifyAeSearching(camera)
            }
        } else {
            // A state of 0 or below clears the counter, so the watchdog only counts calls made
            // while a sequence is in progress.
            camera.stateCounter = 0
        }
        when (camera.exposureState) {
            1 -> {
                // State 1 waits for AF to settle: locked, whether focused or not, or inactive.
                // Then a non-null AE state other than CONVERGED moves to 2 with notifyAeConverged,
                // and CONVERGED or a missing AE state moves to 5 with notifyAeSearching.
                result.get(CaptureResult.CONTROL_AF_STATE)?.let { afState ->
                    if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_INACTIVE) {
                        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                        if (aeState != null && aeState != CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            camera.updateExposureState(2)
                            Camera2Loader.notifyAeConverged(camera)
                        } else {
                            camera.updateExposureState(5)
                            Camera2Loader.notifyAeSearching(camera)
                        }
                    }
                }
            }

            3 -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // State 3 moves to 4 once AE reports PRECAPTURE, FLASH_REQUIRED or CONVERGED, or
                // no AE state at all. SEARCHING, INACTIVE and LOCKED keep it waiting.
                if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                    camera.updateExposureState(4)
                }
            }

            4 -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // State 4 ends as soon as AE is no longer in PRECAPTURE or is missing.
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    Logger2.trace()
                    camera.updateExposureState(5)
                    Camera2Loader.notifyAeSearching(camera)
                }
            }
        }
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        camera.apply {
            handleAutoFocus(result)
            // These camera fields are overwritten on every completed frame, and they become null
            // when the result lacks the key.
            afMode = result.get(CaptureResult.CONTROL_AF_MODE)
            val aeMode = result.get(CaptureResult.CONTROL_AE_MODE)
            afState = result.get(CaptureResult.CONTROL_AF_STATE)
            val afTrigger = result.get(CaptureResult.CONTROL_AF_TRIGGER)
            aeState = result.get(CaptureResult.CONTROL_AE_STATE)
            val aePrecaptureTrigger = result.get(CaptureResult.CONTROL_AE_PRECAPTURE_TRIGGER)

            result.get(CaptureResult.LENS_STATE)?.let { state ->
                if (state != lensState) {
                    lensState = state
                }
            }

            when (afMode) {
                CaptureResult.CONTROL_AF_MODE_AUTO -> {
                }

                else -> {
                }
            }

            handleExposure(result)

            // 1000 / 30 is integer division and gives 33, so this block runs when more than 33 ms
            // have passed on the wall clock. lastCheckTime is refreshed even when the torch or
            // AF-mode condition below fails.
            if (System.currentTimeMillis() - lastCheckTime > 1000 / 30) {
                val afModeValue = result.get(CaptureResult.CONTROL_AF_MODE) ?: -1
                // The focus distance is updated only while isTorchOn() is true and the result
                // reports an AF mode.
                if (isTorchOn() && afModeValue >= 0) {
                    result.get(CaptureResult.LENS_FOCUS_DISTANCE)?.let { resultFocusDistance ->
                        val newDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE)
                            ?: run {
                                synchronized(Logger2::class.java) {}
                                maxFocusDistance
                            }
                        // Outside slow motion, every new distance is adopted at once. The range
                        // check below applies only to the slow-motion path.
                        if (newDistance != focusDistance && cameraMode != CameraMode.SLOW_MOTION) {
                            focusDistance = newDistance
                        }
                        if (newDistance >= minFocusDistance && newDistance <= maxFocusDistance) {
                            // For example, starting from lastFocusDistance 0 and readings of 2.0,
                            // 2.0, 2.0, 2.0: the first reading sets lastFocusDistance and the
                            // count to 0, then the count goes 1, 2, 3, and the fourth reading is
                            // adopted. Later equal readings keep being adopted because the count
                            // is not reset.
                            if (cameraMode == CameraMode.SLOW_MOTION) {
                                // 慢动作下对焦距离连续稳定后才生效
                                if (newDistance == lastFocusDistance) {
                                    stableCount++
                                    if (stableCount >= 3) {
                                        focusDistance = newDistance
                                    }
                                } else {
                                    stableCount = 0
                                    lastFocusDistance = newDistance
                                }
                            }
                        }

                        // A distance set in cameraSettings overrides the measured one. The third
                        // argument is true only for that settings value.
                        if (cameraSettings.focusDistanceEnabled) {
                            Camera2Loader.applyFocusDistance(camera, cameraSettings.focusDistance, true)
                        } else {
                            Camera2Loader.applyFocusDistance(camera, focusDistance, false)
                        }
                    }
                }
                lastCheckTime = System.currentTimeMillis()
            }

            // Exceptions from updateParameters are swallowed so the first-frame handling below
            // still runs.
            try {
                updateParameters(result)
            } catch (e: Exception) {
            }
            super.onCaptureCompleted(session, request, result)
            if (firstFrame) {
                firstFrame = false
                a4_2.L("Camera2Loader", "onCaptureCompleted: first frame ${result.frameNumber}")
                presenter?.onFirstFrame()

            }
        }
    }

    /**
     * Partial results run exposure before autofocus, the reverse of onCaptureCompleted. A missing
     * key leaves the AF and AE state unchanged, but each call still advances the exposure watchdog
     * counter.
     */
    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, result: CaptureResult) {
        handleExposure(result)
        handleAutoFocus(result)

        super.onCaptureProgressed(session, request, result)
    }

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        // Only requests tagged with a CaptureRequestTag of type CAPTURE enter this branch.
        // Untagged requests fail the as? cast and skip it.
        if ((request?.tag as? CaptureRequestTag)?.captureRequestType == Camera2Loader.CaptureRequestType.CAPTURE) {
            Objects.toString(session)
            synchronized(Logger2::class.java) {}
        }

        super.onCaptureStarted(session, request, timestamp, frameNumber)
    }

}
