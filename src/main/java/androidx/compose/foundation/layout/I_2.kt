package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeLowered
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Lowered-code entry points for Spacer, padding, offset and the window-inset paddings (Dp passed as Float). */
object I_2 {
    /** Spacer(modifier), emitted into the given composer. */
    @JvmStatic
    fun o(composer: Composer, modifier: Modifier) {
        invokeLowered(composer) { Spacer(modifier) }
    }

    /** padding(start, top, end, bottom); bits 1, 2, 4, 8 of [defaults] leave start, top, end, bottom at 0. */
    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            Dp(if (defaults and 1 != 0) 0f else start),
            Dp(if (defaults and 2 != 0) 0f else top),
            Dp(if (defaults and 4 != 0) 0f else end),
            Dp(if (defaults and 8 != 0) 0f else bottom)
        )

    @JvmStatic
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))

    /** PaddingValues(start, top, end) with bottom at 0; bits 1, 2, 4 of [defaults] leave start, top, end at 0. */
    @JvmStatic
    fun I(start: Float, top: Float, end: Float, defaults: Int): PaddingValues =
        PaddingValues(
            Dp(if (defaults and 1 != 0) 0f else start),
            Dp(if (defaults and 2 != 0) 0f else top),
            Dp(if (defaults and 4 != 0) 0f else end),
            0.dp
        )

    @JvmStatic
    fun g(x: Dp, y: Dp): Modifier = Modifier.offset(x, y)

    @JvmStatic
    fun q(modifier: Modifier): Modifier = modifier.statusBarsPadding()

    @JvmStatic
    fun e(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
