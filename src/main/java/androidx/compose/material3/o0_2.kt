package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.invokeLowered
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** Lowered-code entry point for Icon(painter); [defaults] bit 4 modifier, 8 tint (then LocalContentColor). */
object o0_2 {
    @JvmStatic
    fun l(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, defaults: Int) =
        invokeLowered(composer) {
            Icon(
                painter, contentDescription,
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0) LocalContentColor.current else colorOf(tint)
            )
        }
}
