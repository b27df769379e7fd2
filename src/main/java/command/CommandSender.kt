package command

import app.bluetooth2.BleScannerHolder

/** Sends a finished command frame to the connected gimbal. */
object CommandSender {
    @JvmStatic
    fun send(frame: ByteArray?) {
        if (frame != null) {
            BleScannerHolder.send(frame)
        }
    }
}
