package packet

import app.protocol.ByteUtils
import com.google.android.gms.internal.measurement.a4_2

/** Logs gimbal protocol frames, sent or received. */
object ProtocolLogger {
    @JvmStatic
    fun log(frame: ByteArray?, received: Boolean) {
        if (frame == null) return
        a4_2.n("ProtocolLogger", (if (received) "recv: " else "send: ") + ByteUtils.toHexString(frame, false))
    }
}
