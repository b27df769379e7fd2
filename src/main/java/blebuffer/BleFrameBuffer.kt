package blebuffer

import java.io.ByteArrayOutputStream

/** Collects the chunks of one BLE frame that arrives in several notifications. */
object BleFrameBuffer {
    private val buffer = ByteArrayOutputStream()

    @JvmStatic
    @Synchronized
    fun append(chunk: ByteArray) {
        buffer.write(chunk, 0, chunk.size)
    }

    @JvmStatic
    @Synchronized
    fun toByteArray(): ByteArray = buffer.toByteArray()

    @JvmStatic
    @Synchronized
    fun size(): Int = buffer.size()

    /** Drops a partly assembled frame. */
    @JvmStatic
    @Synchronized
    fun reset() {
        buffer.reset()
    }
}
