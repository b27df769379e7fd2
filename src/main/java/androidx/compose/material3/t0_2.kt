package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.invokeLowered
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Lowered-code entry points for HorizontalDivider (thickness in dp as Float, color packed). */
object t0_2 {
    /** [defaults] bit 1 modifier, 2 thickness, 4 color. */
    @JvmStatic
    fun I(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        invokeLowered(composer) {
            HorizontalDivider(
                if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 2 != 0) DividerDefaults.Thickness else Dp(thickness),
                if (defaults and 4 != 0) DividerDefaults.color else colorOf(color)
            )
        }

    @JvmStatic
    fun a(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        I(modifier, thickness, color, composer, changed, defaults)
}
