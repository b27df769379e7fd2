package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Drawing modifiers for lowered code. */
object d_2 {
    @JvmStatic
    fun I(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun e(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)

    /** The checkbox's fixed scale modifier. */
    @JvmStatic
    fun f(): Modifier = Modifier.scale(0.8f)
}
