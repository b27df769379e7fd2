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

    /** [color] composited over [background] (Color.compositeOver), packed. */
    @JvmStatic
    fun h(color: Long, background: Long): Long = Color(color.toULong()).compositeOver(Color(background.toULong())).value.toLong()

    /** Color.toArgb() of a packed color. */
    @JvmStatic
    fun z(color: Long): Int = Color(color.toULong()).toArgb()

    /** Color(red, green, blue, alpha, colorSpace), packed. */
    @JvmStatic
    fun l(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: androidx.compose.ui.graphics.colorspace.ColorSpace): Long =
        Color(red, green, blue, alpha, colorSpace).value.toLong()
}
