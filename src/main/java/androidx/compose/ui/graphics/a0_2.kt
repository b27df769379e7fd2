package androidx.compose.ui.graphics

/** Color and shape values for lowered code; colors are packed Long values. */
object a0_2 {
    @JvmField val l: Shape = RectangleShape

    /** Color(argb int), packed. */
    @JvmStatic
    fun I(argb: Int): Long = Color(argb).value.toLong()

    /** Color(argb long), packed. */
    @JvmStatic
    fun o(argb: Long): Long = Color(argb).value.toLong()
}
