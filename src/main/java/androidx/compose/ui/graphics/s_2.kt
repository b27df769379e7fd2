package androidx.compose.ui.graphics

/** A packed color as lowered code boxes it, with the named colors it reads. */
class s_2(@JvmField val value: Long) {
    val color: Color get() = Color(value.toULong())

    /** The packed value, as lowered code unboxes it. */
    val l: Long get() = value

    companion object {
        @JvmField val d: Long = Color.Transparent.value.toLong()
        @JvmField val e: Long = Color.Unspecified.value.toLong()
        @JvmField val I: Long = Color.Black.value.toLong()
        @JvmField val a: Long = Color.White.value.toLong()

        /** color.copy(alpha). */
        @JvmStatic
        fun I(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
