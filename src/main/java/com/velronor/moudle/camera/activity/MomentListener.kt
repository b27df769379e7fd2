/*
 * Dispatches one remote operation onto the camera activity, choosing the action by its numeric
 * code. Codes 1 to 5 drive the peer-connection handshake through the activity's device controller:
 * creating an offer, applying a remote offer or answer, adding ICE candidates, and handling a
 * closed link by either scheduling a delayed retry or tearing down. Codes from 101 upward map
 * remote controls onto activity and presenter calls, such as shooting mode, zoom, timer and
 * preview rectangle, or post handler messages by what-code. Any code not listed falls to the empty
 * else branch and does nothing.
 */
package com.velronor.moudle.camera.activity

import android.graphics.Point
import android.util.Size
import app.callbacks2.ViewCallbackAdapter
import app.camera.callback.PermissionHelper
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.share.bean.WebRtcBean
import com.calvetec.camera2.camera.CountDownDuration
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.SessionDescription

/**
 * Each instance carries exactly one operation and keeps no state beyond its two constructor
 * values, so a new instance is made for every received operation.
 */
class MomentListener(
    private val operation: WebRtcBean.Operation,
    private val cameraActivity: CameraActivityKt
) {
    suspend operator fun invoke() {
        when (operation.code) {
            1 -> {
                // Cancels any retry still pending from code 5, which posts what 3078, so a
                // scheduled retry does not fire after this code arrives.
                cameraActivity.handler!!.removeMessages(3078)
                cameraActivity.isCameraReady = true
                val deviceController = cameraActivity.deviceController
                // A null controller or null peer connection turns this into a silent no-op: no
                // offer is created and nothing is reported back.
                if (deviceController != null) {
                    deviceController.peerConnection?.createOffer(
                        PermissionHelper(deviceController, 22),
                        MediaConstraints()
                    )
                }
            }
            2 -> {
                val deviceController = cameraActivity.deviceController
                if (deviceController != null) {
                    // The incoming sdp is wrapped as an OFFER here and as an ANSWER under code 3;
                    // the two cases also pass different callback objects.
                    val description = SessionDescription(SessionDescription.Type.OFFER, operation.sdp)
                    deviceController.peerConnection?.setRemoteDescription(
                        ViewCallbackAdapter(deviceController, 23),
                        description
                    )
                }
            }
            3 -> {
                val deviceController = cameraActivity.deviceController
                if (deviceController != null) {
                    val sdp = operation.sdp
                    a4_2.n("WebRtcManager", "got remote answer!")
                    val description = SessionDescription(SessionDescription.Type.ANSWER, sdp)
                    deviceController.peerConnection?.setRemoteDescription(PermissionHelper(deviceController, 22), description)
                }
            }
            4 -> {
                val candidate = operation.candidate
                // A missing candidate is ignored rather than treated as an error.
                if (candidate != null) {
                    val deviceController = cameraActivity.deviceController
                    if (deviceController != null) {
                        deviceController.peerConnection?.addIceCandidate(
                            IceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp)
                        )
                    }
                }
            }
            5 -> {
                // Only status codes 1000 and 1001 end the session, by showing the closed hint and
                // releasing resources; any other code posts what 3078 after 10000 ms, which a
                // later code 1 cancels.
                if (operation.statusCode != 1000 && operation.statusCode != 1001) {
                    // Retry the connection after 10 seconds
                    val message = cameraActivity.handler!!.obtainMessage()
                    message.what = 3078
                    cameraActivity.handler!!.sendMessageDelayed(message, 10000L)
                } else {
                    cameraActivity.hintTextView?.setText(R.string.HH_Camera_RemoteAccess_Closed)
                    cameraActivity.showRecordingHint()
                    cameraActivity.releaseResources()
                }
            }
            125 -> CameraInitCoroutine(cameraActivity).start()
            101 -> try {
                // Unknown values fall back to VIDEO, so the catch below only ever sees failures
                // from setPatternType itself.
                val patternType = when (operation.value) {
                    1001 -> PatternType.PICTURE
                    1002 -> PatternType.VIDEO
                    1003 -> PatternType.SLOW_MOTION
                    else -> PatternType.VIDEO
                }
                cameraActivity.setPatternType(patternType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            102 -> cameraActivity.pausePreview()
            103 -> cameraActivity.open()
            104 -> {
                // Throws if the operation carries no rect, and nothing in this case catches it.
                val rect = operation.rect!!
                val cameraPresenter = cameraActivity.mCameraPresenter
                val size = Size(cameraPresenter.previewWidth, cameraPresenter.previewHeight)
                val width = size.width
                val height = size.height
                // The remote rectangle is normalized and rotated relative to the preview
                val start = Point((rect.y * width).toInt(), ((1 - rect.x) * height).toInt())
                val end = Point(
                    ((rect.y + rect.h) * width).toInt(),
                    ((1 - (rect.x + rect.w)) * height).toInt()
                )
                cameraActivity.onGestureSelectRect(start, end, true)
            }
            105 -> {
                cameraActivity.resetPreviewRect()
                val cameraPresenter = cameraActivity.mCameraPresenter
                // Tracking is stopped only while active, and a null visionHelper skips the stop;
                // the rect is reset in every case.
                if (cameraPresenter.trackConfig.isTracking) {
                    cameraPresenter.visionHelper?.stopTrack()
                }
            }
            106, 107 -> {
                val zoom = operation.zoom
                // More than one zoom ratio selects the multi-camera path; otherwise the
                // single-camera setter is called with false.
                if (cameraActivity.circleZoomView.zoomRatios.size > 1) {
                    cameraActivity.mCameraPresenter.setMultiCameraZoom(zoom)
                } else {
                    cameraActivity.mCameraPresenter.setZoom(zoom, false)
                }
                cameraActivity.zoomValueView.setZoomRatio(zoom)
                cameraActivity.circleZoomView.setCurrentZoomRatio(zoom)
                // Both 106 and 107 echo the applied zoom back under code 106.
                cameraActivity.sendWebRtcOperation(106, zoom)
            }
            108 -> {
                // Any value other than the three listed clears the timer to NONE; the icon is
                // refreshed after the selection so it shows the new duration.
                val duration = when (operation.value) {
                    1006 -> CountDownDuration.SEC_3
                    1007 -> CountDownDuration.SEC_5
                    1008 -> CountDownDuration.SEC_10
                    else -> CountDownDuration.NONE
                }
                cameraActivity.onPhotoTimerSelected(duration)
                cameraActivity.updateCountDownIcon()
            }
            111 -> {
                // Both axes are negated before being posted as a two-element float array in the
                // message obj.
                val axes = floatArrayOf(-operation.xAxis, -operation.yAxis)
                val message = cameraActivity.handler!!.obtainMessage()
                message.what = 2600
                message.obj = axes
                cameraActivity.handler!!.sendMessage(message)
            }
            112 -> {
                // Codes 112 to 114 each post an empty message with a fixed what and no delay,
                // leaving the meaning to the handler; a null handler throws here.
                val message = cameraActivity.handler!!.obtainMessage()
                message.what = 2601
                cameraActivity.handler!!.sendMessage(message)
            }
            113 -> {
                val message = cameraActivity.handler!!.obtainMessage()
                message.what = 400
                cameraActivity.handler!!.sendMessage(message)
            }
            114 -> {
                val message = cameraActivity.handler!!.obtainMessage()
                message.what = 2900
                cameraActivity.handler!!.sendMessage(message)
            }
            else -> {
            }
        }
    }
}
