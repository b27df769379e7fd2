package androidx.compose.material

import androidx.compose.material3.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** Lowered-code entry point for the Material Icon; the material3 Icon draws it. */
object x2_2 {
    @JvmStatic
    fun l(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, defaults: Int) =
        o0_2.l(painter, contentDescription, modifier, tint, composer, changed, defaults)
}
