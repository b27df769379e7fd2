package geometry

/** Text of a packed integer size (width in the high 32 bits, height in the low 32), as "W x H". */
object SizeFormatter {
    @JvmStatic
    fun format(packedSize: Long): String = "${(packedSize shr 32).toInt()} x ${packedSize.toInt()}"
}
