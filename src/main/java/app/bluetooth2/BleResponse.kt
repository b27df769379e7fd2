/*
 * Holds a received byte payload tagged with an integer type, compared and hashed by payload
 * content.
 */
package app.bluetooth2

class BleResponse(
    @JvmField val data: ByteArray,
    @JvmField val type: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as BleResponse
        // The type is ignored, so responses differing only in type are equal.
        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString() = "BleResponse(data=${data.contentToString()}, type=$type)"
}
