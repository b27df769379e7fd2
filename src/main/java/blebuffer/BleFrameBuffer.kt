package blebuffer

import java.io.ByteArrayOutputStream

/** Collects the chunks of one BLE frame that arrives in several notifications. */
object BleFrameBuffer {
    private val buffer = ByteArrayOutputStream()

    /** Drops a partly assembled frame. */
    @JvmStatic
    @Synchronized
    fun reset() {
        buffer.reset()
    }
}
