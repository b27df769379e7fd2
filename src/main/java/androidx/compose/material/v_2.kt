package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.dpOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeLowered
import androidx.compose.runtime.lambdaOf
import androidx.compose.runtime.invokeLoweredValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Lowered-code entry points for Material SnackbarHost, Surface, Card, AlertDialog and checkbox colors (bit i of [defaults] = argument i defaulted). */
object v_2 {
    /** SnackbarHost(hostState, modifier, snackbar). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun d(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Function3<*, *, *, *>?, composer: Composer, changed: Int, defaults: Int) {
        val item: ((SnackbarData, Composer, Int) -> Unit)? = lambdaOf(snackbar)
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

    /** Card(modifier, shape, backgroundColor, border, content); contentColor and elevation keep their defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(
        modifier: Modifier?, shape: Shape?, backgroundColor: Any?, border: BorderStroke?, content: Function2<*, *, *>,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val body = content as (Composer, Int) -> Unit
        invokeLowered(composer) {
            androidx.compose.material3.Card(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                shape = if (defaults and 2 != 0 || shape == null) androidx.compose.material3.CardDefaults.shape else shape,
                colors = if (defaults and 4 != 0) androidx.compose.material3.CardDefaults.cardColors()
                else androidx.compose.material3.CardDefaults.cardColors(containerColor = colorOf(backgroundColor)),
                elevation = androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = 1.dp),
                border = if (defaults and 16 != 0) null else border
            ) { body(currentComposer, 0) }
        }
    }

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, text, shape, backgroundColor, contentColor, properties). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun l(
        onDismissRequest: () -> Unit, confirmButton: Function2<*, *, *>, modifier: Modifier?, dismissButton: Function2<*, *, *>?,
        text: Function2<*, *, *>?, shape: Shape?, backgroundColor: Any?, contentColor: Any?,
        properties: androidx.compose.ui.window.DialogProperties?, composer: Composer, changed: Int, defaults: Int
    ) {
        val confirm = confirmButton as (Composer, Int) -> Unit
        val dismiss = dismissButton as ((Composer, Int) -> Unit)?
        val body = text as ((Composer, Int) -> Unit)?
        invokeLowered(composer) {
            val container = if (defaults and 64 != 0) androidx.compose.material3.AlertDialogDefaults.containerColor else colorOf(backgroundColor)
            androidx.compose.material3.AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { confirm(currentComposer, 0) },
                modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                dismissButton = if (defaults and 8 != 0 || dismiss == null) null else ({ dismiss(currentComposer, 0) }),
                text = if (defaults and 16 != 0 || body == null) null else ({ body(currentComposer, 0) }),
                shape = if (defaults and 32 != 0 || shape == null) androidx.compose.material3.AlertDialogDefaults.shape else shape,
                containerColor = container,
                textContentColor = if (defaults and 128 != 0) androidx.compose.material3.contentColorFor(container) else colorOf(contentColor),
                properties = if (defaults and 256 != 0 || properties == null) androidx.compose.ui.window.DialogProperties() else properties
            )
        }
    }
    /**
     * TextButton(onClick, modifier, content) as dialogs lower it: [defaults] bit 2 = modifier defaulted, the other
     * bits default the remaining TextButton arguments; [unused] is the constant null the outline passes. Drawn by
     * the material3 TextButton.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun g(onClick: Function0<*>, modifier: Modifier?, unused: Any?, content: Function3<*, *, *, *>, composer: Composer, defaults: Int) {
        val click = onClick as () -> Unit
        val body: (androidx.compose.foundation.layout.RowScope, Composer, Int) -> Unit = lambdaOf(content)
        invokeLowered(composer) {
            androidx.compose.material3.TextButton(
                onClick = { click() },
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier
            ) { body(this, currentComposer, 0) }
        }
    }
}
