/*
 * Reacts to the lifecycle of a camera capture session on behalf of the Camera2Loader it is given,
 * mostly by writing that loader's fields. When configuration succeeds, it stores the session,
 * builds and applies the preview request and starts the repeating request. When configuration
 * fails, it reports the failure to the presenter and drops the device. Both paths end by calling
 * notifyAll on the loader's sessionLock, which wakes any threads waiting on that lock for the
 * session outcome. The other callbacks only log, apart from onReady, which sets the ready flag.
 */
package com.calvetec.camera2.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession
import android.view.Surface
import com.google.android.gms.internal.measurement.a4_2.n as debug
import com.calvetec.camera2.impl.CameraPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import com.velronor.moudle.camera.activity.refreshPatternView

class CameraSessionStateCallback(val cameraLoader: Camera2Loader) : CameraCaptureSession.StateCallback() {
    /**
     * Surfaces added beyond the preview; in this class it is only read, to check whether the
     * encode surface is in the list.
     */
    val appendSurfaceList: LinkedList<Surface> = LinkedList()
    /**
     * Becomes true once the session first reports onReady and is never reset here.
     */
    var ready: Boolean = false

    override fun onActive(session: CameraCaptureSession) {
        super.onActive(session)
        debug("Camera2Loader", "onActive: session = ${session.hashCode()}")
    }

    override fun onCaptureQueueEmpty(session: CameraCaptureSession) {
        super.onCaptureQueueEmpty(session)
        debug("Camera2Loader", "onCaptureQueueEmpty: ")
    }

    override fun onClosed(session: CameraCaptureSession) {
        super.onClosed(session)
        debug("Camera2Loader", "onClosed: session = ${session.hashCode()}")
    }

    /**
     * Also called from onConfigured when starting the repeating request throws, so it can run
     * while sessionLock is already held; JVM monitors are reentrant, so the synchronized block
     * below does not block on that.
     */
    override fun onConfigureFailed(session: CameraCaptureSession) {
        debug("Camera2Loader", "onConfigureFailed: E session = ${session.hashCode()}; mCameraDevice = ${cameraLoader.cameraDevice}")
        // The record callback is one-shot: it is told of the failure through its presenter on the
        // main thread and then cleared, so a later callback cannot report twice.
        cameraLoader.recordCallback?.let {
            val presenter = it.presenter as CameraPresenter
            CoroutineScope(Dispatchers.Main).launch {
                presenter.onStartCameraFailure()
            }
            cameraLoader.recordCallback = null
        }
        try {
            session.device.close()
            cameraLoader.cameraDevice = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing cameraDevice under the lock and then notifying lets a waiter on sessionLock see
        // the closed state when it wakes.
        synchronized(cameraLoader.sessionLock) {
            session.device.close()
            cameraLoader.cameraDevice = null
            (cameraLoader.sessionLock as java.lang.Object).notifyAll()
        }
        debug("Camera2Loader", "onConfigureFailed: X")
    }

    override fun onConfigured(session: CameraCaptureSession) {
        debug("Camera2Loader", "onConfigured: E session = ${session.hashCode()}")
        // Marked configured before any early return, so it is set even when the device was closed
        // meanwhile.
        cameraLoader.configured = true

        val activity = cameraLoader.host.cameraActivity
        if (activity != null) {
            debug("CameraActivityKt", "onSessionCreated: mRecordStatus = ${activity.recordStatus}")
            CoroutineScope(Dispatchers.Main).launch {
                refreshPatternView(activity)
            }
        }

        // The device can be cleared while configuration is in flight; waiters are still woken so
        // they do not wait forever, and no request is started.
        if (cameraLoader.cameraDevice == null) {
            synchronized(cameraLoader.sessionLock) {
                (cameraLoader.sessionLock as java.lang.Object).notifyAll()
            }
            return
        }

        // Records whether the platform gave a constrained high-speed session, so settings applied
        // next match the session type.
        cameraLoader.cameraSettings.highSpeed = session is CameraConstrainedHighSpeedCaptureSession

        synchronized(cameraLoader.sessionLock) {
            // The preview request is built lazily on the first successful configure and reused on
            // later ones.
            if (cameraLoader.requestBuilder == null) {
                cameraLoader.createPreviewRequest()
            }

            cameraLoader.requestBuilder?.let { reqBuilder ->
                cameraLoader.cameraSettings.applyRequest(reqBuilder)
                cameraLoader.captureSession = session
                cameraLoader.busy = false
                debug("Camera2Loader", "onConfigured: inputSurface = ${cameraLoader.inputSurface}; encodeSurface = ${cameraLoader.encodeSurface}; appendSurfaceList = $appendSurfaceList")
                // The input surface is always a target; this throws if requestBuilder or
                // inputSurface is null at this point.
                cameraLoader.requestBuilder!!.addTarget(cameraLoader.inputSurface!!)
                cameraLoader.pendingConfigure = true

                // Runs only when an encode surface exists and is already in appendSurfaceList.
                cameraLoader.encodeSurface?.let {
                    if (appendSurfaceList.contains(it)) {
                        cameraLoader.sensitivityList(cameraLoader.encodeSurface)
                    }
                }

                // Preview is enabled before the repeating request starts, and rolled back in the
                // catch together with captureSession.
                cameraLoader.previewState.enabled = true
                try {
                    cameraLoader.updateRepeatingRequest()
                    // The record callback hears about success only after the repeating request was
                    // submitted without throwing, and is then cleared.
                    cameraLoader.recordCallback?.onSurfaceConfigured()
                    cameraLoader.recordCallback = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    cameraLoader.captureSession = null
                    cameraLoader.previewState.enabled = false
                    onConfigureFailed(session)
                }
            }
        }
        // Notifies even when requestBuilder stayed null and nothing was started.
        synchronized(cameraLoader.sessionLock) {
            (cameraLoader.sessionLock as java.lang.Object).notifyAll()
        }

        debug("Camera2Loader", "onConfigured: X")
    }

    override fun onReady(session: CameraCaptureSession) {
        super.onReady(session)
        debug("Camera2Loader", "onReady: session = ${session.hashCode()}")
        ready = true
    }

    override fun onSurfacePrepared(session: CameraCaptureSession, surface: Surface) {
        super.onSurfacePrepared(session, surface)
        debug("Camera2Loader", "onSurfacePrepared: ")
    }
}
