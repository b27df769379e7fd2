package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.dpOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeLowered
import androidx.compose.runtime.invokeLoweredValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Lowered-code entry points for Material SnackbarHost, Surface and checkbox colors (bit i of [defaults] = argument i defaulted). */
object v_2 {
    /** SnackbarHost(hostState, modifier, snackbar). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun d(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Function3<*, *, *, *>?, composer: Composer, changed: Int, defaults: Int) {
        val item = snackbar as ((SnackbarData, Composer, Int) -> Unit)?
        invokeLowered(composer) {
            SnackbarHost(
                hostState,
                if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                { data -> if (defaults and 4 == 0 && item != null) item(data, currentComposer, 0) else Snackbar(data) }
            )
        }
    }

    /** Surface(modifier, shape, color, contentColor, border, elevation, content). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun e(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, border: BorderStroke?, elevation: Any?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int
    ) {
        val body = content as (Composer, Int) -> Unit
        invokeLowered(composer) {
            val surfaceColor = if (defaults and 4 != 0) androidx.compose.material3.MaterialTheme.colorScheme.surface else colorOf(color)
            Surface(
                if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 2 != 0 || shape == null) RectangleShape else shape,
                surfaceColor,
                if (defaults and 8 != 0) androidx.compose.material3.contentColorFor(surfaceColor) else colorOf(contentColor),
                if (defaults and 16 != 0) null else border,
                if (defaults and 32 != 0) 0.dp else dpOf(elevation),
                { body(currentComposer, 0) }
            )
        }
    }

    /** CheckboxDefaults.colors(checkedColor, uncheckedColor); the material3 colors serve the Material Checkbox. */
    @JvmStatic
    fun n(checkedColor: Any?, uncheckedColor: Any?, composer: Composer, changed: Int): androidx.compose.material3.CheckboxColors =
        invokeLoweredValue(composer) {
            androidx.compose.material3.CheckboxDefaults.colors(checkedColor = colorOf(checkedColor), uncheckedColor = colorOf(uncheckedColor))
        }
}
