package io

/** Immutable bytes; [utf8] caches the text they were encoded from. */
class ByteString(@JvmField val data: ByteArray) {
    @JvmField
    var utf8: String? = null

    override fun equals(other: Any?): Boolean = other is ByteString && data.contentEquals(other.data)

    override fun hashCode(): Int = data.contentHashCode()
}
