package com.velronor.share.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A message between the camera screen and a remote viewer of its live preview, as
 * WebSocketServerImpl writes it: [type] names the message ("connect", or a recording command), and
 * [data] is its "operation" object, the WebRTC signalling and remote-control values that
 * MomentListener reads.
 */
@Keep
data class WebRtcBean(
    @SerializedName("type") var type: String? = null,
    @SerializedName("operation") var data: Operation? = null
) {
    /** Signalling (offer/answer sdp, ICE candidate, close status) or a remote-control command. */
    @Keep
    data class Operation(
        @SerializedName("code") var code: Int = 0,
        @SerializedName("sdp") var sdp: String? = null,
        @SerializedName("candidate") var candidate: Candidate? = null,
        @SerializedName("statusCode") var statusCode: Int = 0,
        @SerializedName("value") var value: Int = 0,
        @SerializedName("rect") var rect: Rect? = null,
        @SerializedName("zoom") var zoom: Float = 0f,
        @SerializedName("xAxis") var xAxis: Float = 0f,
        @SerializedName("yAxis") var yAxis: Float = 0f
    )

    /** An ICE candidate. */
    @Keep
    data class Candidate(
        @SerializedName("sdpMid") var sdpMid: String? = null,
        @SerializedName("sdpMLineIndex") var sdpMLineIndex: Int = 0,
        @SerializedName("sdp") var sdp: String? = null
    )

    /** A tracking rectangle normalised to the preview (0..1). */
    @Keep
    data class Rect(
        @SerializedName("x") var x: Float = 0f,
        @SerializedName("y") var y: Float = 0f,
        @SerializedName("w") var w: Float = 0f,
        @SerializedName("h") var h: Float = 0f
    )

    companion object {
        const val OPERATION_LEAVE_FOR_WEBRTCSERVE = "leaveForWebRtcServe"
        const val OPERATION_START_VIDEO = "startVideo"
        const val OPERATION_STOP_VIDEO = "stopVideo"
    }
}
