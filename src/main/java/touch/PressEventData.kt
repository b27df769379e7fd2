package touch

import androidx.compose.ui.geometry.Offset

/**
 * Reads the pointer positions that Compose hands to lowered (Java) gesture code as boxed [Offset]
 * values: [packed] gives the x/y float bits in one long (x high, y low), [getX]/[getY] read them back.
 */
object PressEventData {
    @JvmStatic
    fun packed(offset: Any?): Long {
        val value = offset as Offset
        return (value.x.toRawBits().toLong() shl 32) or (value.y.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun getY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}
