/*
 * Connects remote WebRTC messages and merger export callbacks to CameraActivityKt. A remote JSON
 * string becomes a WebRtcBean: its data part goes to MomentListener, and its type, when it is a
 * leave, start or stop command, is applied on the main thread only while moment mode is visible.
 * The MergerCallback overrides handle progress, a produced file (published as video or image, then
 * the pattern reset), finish, discard and back, and the last three reset recording state and
 * reapply a pattern. initPeerConnection builds the WebRTC factory, peer connection, data channel
 * and video track and keeps them on a new WebRtcManager attached to the activity.
 */
package com.velronor.moudle.camera.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.merger.MergerCallback
import com.google.android.gms.internal.measurement.a4_2
import com.google.gson.GsonBuilder
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.share.bean.WebRtcBean
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.Logger2
import app.media4.CameraMediaHelper
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import app.camera.ui.GuideTipView
import app.webrtc.WebRtcManager
import java.io.File

class ServerRequestHandler(val activity: CameraActivityKt) : MergerCallback {

    fun onMessageFromRemote(message: String) {
        a4_2.n("CameraActivityKt", "messageFromRemote() message = $message")
        // Empty input makes Gson return null and the message is dropped; malformed JSON throws out
        // of this method.
        val bean = GsonBuilder().disableHtmlEscaping().create()
            .fromJson(message, WebRtcBean::class.java) ?: return
        // The operation object (a viewer's connect, code 1, and close, code 5, as WebSocketServerImpl
        // reports them; the viewer's signalling and remote controls) runs in MomentListener.
        val operation = bean.data
        if (operation != null) {
            // Launched on its own, so a single message can carry both an operation and a command
            // and both are handled.
            activity.lifecycleScope.launch(Dispatchers.Main) { MomentListener(operation, activity)() }
        }
        val command = bean.type
        // Any other type is ignored by this handler.
        if (command == WebRtcBean.OPERATION_LEAVE_FOR_WEBRTCSERVE || command == WebRtcBean.OPERATION_START_VIDEO
            || command == WebRtcBean.OPERATION_STOP_VIDEO) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Outside moment mode every remote recording command is refused: only the
                // leave-page dialog is shown.
                if (!activity.mMomentVisible) {
                    CameraActivityKt.showMomentPattern(activity)
                    return@launch
                }

                when (command) {
                    // When not recording: if no preview runs, the capture button is disabled and
                    // hidden; otherwise the preview stops. When recording, the moment dialog is
                    // shown.
                    WebRtcBean.OPERATION_LEAVE_FOR_WEBRTCSERVE -> if (!activity.isRecording2) {
                        if (!activity.isPreviewing()) {
                            // Already on the main thread; this nested launch only queues the
                            // button change after the current block.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.findViewById<View>(R.id.camera_open_capture)?.apply {
                                    isEnabled = false
                                    visibility = View.INVISIBLE
                                }
                            }
                        } else {
                            activity.stopPreview()
                        }
                    } else {
                        CameraActivityKt.showMomentPattern(activity)
                    }
                    WebRtcBean.OPERATION_START_VIDEO -> {
                        // 开始录像
                        activity.startVideoRecording()
                    }

                    WebRtcBean.OPERATION_STOP_VIDEO -> {
                        // 停止录像
                        if (activity.patternType.isSingleMerger) {
                            activity.startVideoRecording()
                        } else {
                            activity.stopVideoRecording()
                        }
                    }
                }
            }
        }
    }

    override fun onProgress(progress: Float) {
        // Exactly zero is ignored; any other value is posted to the handler as a
        // ProgressTextUpdater.
        if (progress == 0.0f) return
        activity.handler!!.post(
            ProgressTextUpdater(progress, activity)
        )
    }

    override fun onMessage(filePath: String) {
        if (!TextUtils.isEmpty(filePath)) {
            // Any path containing ".mp4" anywhere, e.g. "clip.mp4.tmp", is published as video; all
            // other non-empty paths as images.
            if (filePath.contains(".mp4")) {
                CameraMediaHelper.getInstance().publishMediaFile(
                    activity.currentActivity,
                    filePath,
                    FilePathUtils.Type.VIDEO,
                    activity.fragmentProvider
                )
            } else {
                CameraMediaHelper.getInstance().publishMediaFile(
                    activity.currentActivity,
                    filePath,
                    FilePathUtils.Type.IMAGE,
                    activity.fragmentProvider
                )
            }
        }

        // Runs even for an empty path, so the pattern is reset whatever was published.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ResetPatternLambda(activity, true)()
        }
    }

    /**
     * Releases merger playback, clears both recording flags and resets the controller before
     * reapplying the current pattern.
     */
    override fun onDiscard(list: ArrayList<*>) {
        CameraActivityKt.releaseMergerPlayback(activity)
        activity.isRecording2 = false
        activity.setRecordingState(false)
        activity.cameraController!!.reset()

        // Multi merger keeps its segment files and resumes playback; other patterns delete every
        // path in the list.
        if (activity.patternType.isMultiMerger) {
            activity.applyPattern(activity.patternType)
            if (activity.cameraHelper != null) {
                activity.cameraHelper!!.resumePlayback()
            }
        } else {
            // 1. 重新拍摄
            activity.applyPattern(activity.patternType)
            // 删除列表中的视频路径
            val size = list.size
            if (size > 0) {
                for (i in 0..<size) {
                    // Each element must be a String path, or the cast throws ClassCastException.
                    val videoPath: String = list[i] as String
                    val videoFile = File(videoPath)
                    // Files that are missing or fail to delete are skipped without a log.
                    if (videoFile.exists() && videoFile.delete()) { // 删除视频文件
                        Logger2.d("Delete video file successfully: $videoPath")
                    }
                }
            }
        }
    }

    /**
     * The manager is stored on the activity before any WebRTC object exists, so its fields fill in
     * step by step below.
     */
    fun initPeerConnection(filePath: String?) {
        val webRtcManager = WebRtcManager(activity.currentActivity)
        activity.webRtcManager = webRtcManager
        webRtcManager.cameraBridge = CameraActivityDialogListener(activity)

        val options = PeerConnectionFactory.InitializationOptions.builder(
            webRtcManager.activity
        ).createInitializationOptions()
        // Must run before the factory builder below; libwebrtc requires initialization first.
        PeerConnectionFactory.initialize(options)

        // One EGL context is shared by the encoder and decoder factories; the encoder flags enable
        // the Intel VP8 encoder and H.264 High profile.
        webRtcManager.eglBase = EglBase.create()

        val encoderFactory = DefaultVideoEncoderFactory(
            webRtcManager.eglBase!!.eglBaseContext, true, true
        )
        val decoderFactory = DefaultVideoDecoderFactory(
            webRtcManager.eglBase!!.eglBaseContext
        )
        webRtcManager.peerConnectionFactory =
            PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory()

        val rtcConfig = PeerConnection.RTCConfiguration(webRtcManager.iceServers)

        // webRtcManager is the peer connection observer and, below, the data channel observer too.
        webRtcManager.peerConnection =
            webRtcManager.peerConnectionFactory!!.createPeerConnection(rtcConfig, webRtcManager)

        // DataChannel.Init 可配参数说明：
        // ordered：消息是否有序
        // maxRetransmitTimeMs：重传允许的最长时间
        // maxRetransmits：重传允许的最大次数
        val init = DataChannel.Init()
        // Ordered delivery; retransmit limits keep the DataChannel.Init defaults.
        init.ordered = true
        init.id = 0
        webRtcManager.dataChannel = webRtcManager.peerConnection!!.createDataChannel("dataChannel", init)
        webRtcManager.dataChannel!!.registerObserver(webRtcManager)

        // false marks the source as camera video, not a screencast.
        val videoSource =
            webRtcManager.peerConnectionFactory!!.createVideoSource(false)
        // The source's capturerObserver, through which WebRTC video sources receive frames, is
        // stored as the holder's target, and the holder is kept as sessionHandler.
        val capturer = CallbackHolder()
        webRtcManager.sessionHandler = capturer
        capturer.target = videoSource.capturerObserver
        val videoTrack = webRtcManager.peerConnectionFactory!!.createVideoTrack("VIDEOTRACK", videoSource)

        // The track is added with no stream ids.
        webRtcManager.peerConnection!!.addTrack(videoTrack)
    }

    /**
     * Logs an export failure and resets the pattern, the same reset onMessage performs after
     * publishing.
     */
    override fun onFinished() {
        Logger2.e("onMergerExportFailed: ")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ResetPatternLambda(activity, true)()
        }
    }

    /**
     * Deletes recorded segments first, then does the discard cleanup and always switches to
     * MOMENT, whatever pattern was active.
     */
    override fun onBack() {
        activity.deleteSegmentedVideos()
        CameraActivityKt.releaseMergerPlayback(activity)
        activity.isRecording2 = false
        activity.setRecordingState(false)
        activity.cameraController!!.reset()

        activity.applyPattern(PatternType.MOMENT)
    }

    override fun onExportStart() {
        val hint = activity.getString(R.string.HH_Camera_Tips_VideoSynthesis)
        // The container is made visible only if it is not already.
        if (activity.bottomGuideContainer != null && activity.bottomGuideContainer!!.visibility != View.VISIBLE) {
            activity.bottomGuideContainer!!.visibility = View.VISIBLE
        }
        // Each export start creates a new tip fragment, replacing the one held in
        // exposureController before it is added to the container.
        val fragment = GuideTipView()
        fragment.text = hint
        activity.exposureController = fragment
        activity.addFragmentToLayout(activity.exposureController!!, activity.bottomGuideContainer)
    }
}
