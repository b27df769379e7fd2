/*
 * Keeps one WebRTC peer connection and its data channel for the camera screen and reacts to their
 * callbacks. This class never assigns the connection, factory or channel except to clear them in
 * close(). Each local ICE candidate is forwarded through cameraBridge's activity as operation 4,
 * and reaching CONNECTED switches the camera presenter to RTC output and restarts preview.
 * cameraBridge must be set before the first ICE callback arrives.
 */
package app.webrtc

import android.util.Size
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityDialogListener
import com.velronor.moudle.camera.activity.showConnectingState
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.YuvConverter

class WebRtcManager(val activity: BaseLibActivity) :
    PeerConnection.Observer,
    DataChannel.Observer {

    /**
     * Shared by every instance through the companion: a 1920x1080 frame size and a plain object to
     * lock on.
     */
    companion object {
        val SIZE = Size(1920, 1080)
        val LOCK = Any()
    }

    /**
     * Two STUN entries for discovering public addresses, then a TLS TURN relay with a username and
     * password for when no direct path works.
     */
    val iceServers = listOf(
        PeerConnection.IceServer.builder("stuns:stun.vendor.example:5349").createIceServer(),
        PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer(),
        PeerConnection.IceServer.builder("turns:turn.vendor.example:5349")
            .setUsername("TURN_USERNAME")
            .setPassword("TURN_PASSWORD")
            .createIceServer()
    )

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so onIceCandidate
     * and onIceConnectionChange depend on it being set first.
     */
    lateinit var cameraBridge: CameraActivityDialogListener

    var peerConnection: PeerConnection? = null
    var peerConnectionFactory: PeerConnectionFactory? = null
    var dataChannel: DataChannel? = null

    var eglBase: EglBase? = null
    var sessionHandler: CallbackHolder? = null

    /**
     * The connection is closed before the channel, and each reference is nulled after closing, so
     * a second close() does nothing; the factory and EGL context are left untouched.
     */
    fun close() {
        peerConnection?.run {
            close()
            peerConnection = null
        }
        dataChannel?.run {
            close()
            dataChannel = null
        }
    }

    override fun onAddStream(stream: MediaStream) {
        val videoTracks = stream.videoTracks[0]

    }

    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {

    }

    override fun onBufferedAmountChange(amount: Long) {
    }


    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        super<PeerConnection.Observer>.onConnectionChange(newState)
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
    }

    /**
     * Every gathered local candidate goes to the activity's sendWebRtcOperation with code 4.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate) {
        cameraBridge.activity.sendWebRtcOperation(4, iceCandidate)
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        a4_2.L(
            "WebRtcManager",
            "onIceConnectionChange iceConnectionState: $iceConnectionState"
        )

        // Only CONNECTED triggers work; every other state is just logged.
        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
            cameraBridge.activity.apply {
                mCameraPresenter.captureConfig.supportRtc = true
                isHighSpeedMode = true
                // The UI update runs on Main and the preview restart on IO, both in the activity's
                // lifecycle scope, so they are cancelled if it is destroyed and their relative
                // order isn't fixed.
                this@apply.lifecycleScope.launch(Dispatchers.Main) { showConnectingState() }
                lifecycleScope.launch(Dispatchers.IO) { mCameraPresenter.restartPreview() }
                // A new YuvConverter is made on each CONNECTED event.
                yuvConverter = YuvConverter()
            }
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
    }


    override fun onMessage(buffer: DataChannel.Buffer?) {

    }

    override fun onRemoveStream(stream: MediaStream?) {
    }

    override fun onRenegotiationNeeded() {
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {
    }

    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        super<PeerConnection.Observer>.onStandardizedIceConnectionChange(newState)
    }

    override fun onTrack(transceiver: RtpTransceiver?) {
        super<PeerConnection.Observer>.onTrack(transceiver)
    }

    /**
     * Called when the data channel's state changes; logs the state of the channel held in
     * dataChannel.
     */
    override fun onStateChange() {
        a4_2.n(
            "WebRtcManager",
            "dataChannel state: ${dataChannel!!.state()}"
        )
    }

    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {
        super<PeerConnection.Observer>.onSelectedCandidatePairChanged(event)
    }
}
