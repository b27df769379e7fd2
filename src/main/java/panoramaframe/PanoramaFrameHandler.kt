package panoramaframe

import app.protocol.ProtocolFrame

/** Takes the gimbal frames of a running panorama shot once they are fully assembled. */
fun interface PanoramaFrameHandler {
    fun onFrame(frame: ProtocolFrame)
}
