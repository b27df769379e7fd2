package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Size modifiers for lowered code (Dp passed as Float). */
object w1_2 {
    @JvmField val I: Modifier = Modifier.fillMaxHeight()

    @JvmStatic
    fun I(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    @JvmStatic
    fun d(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun h(size: Float): Modifier = Modifier.size(Dp(size))

    @JvmStatic
    fun i(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    /** wrapContentHeight(align, unbounded = false); bit 1 of [defaults] centres vertically. */
    @JvmStatic
    fun k(modifier: Modifier, align: Alignment.Vertical?, defaults: Int): Modifier =
        modifier.wrapContentHeight(if (defaults and 1 != 0 || align == null) Alignment.CenterVertically else align)
}
