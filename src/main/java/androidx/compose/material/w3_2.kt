package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeLowered
import androidx.compose.ui.Modifier

/** Lowered-code entry point for the Material Checkbox; the material3 Checkbox draws it. */
object w3_2 {
    /** Checkbox(checked, onCheckedChange (a one- or no-argument function), modifier, enabled, interactionSource, colors); [defaults] bit 8 enabled, 16 interactionSource, 32 colors. */
    @JvmStatic
    fun l(
        checked: Boolean, onCheckedChange: Function<*>?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: CheckboxColors?, composer: Composer, changed: Int, defaults: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val onChange: ((Boolean) -> Unit)? = when (onCheckedChange) {
            is Function1<*, *> -> onCheckedChange as (Boolean) -> Unit
            is Function0<*> -> { _ -> onCheckedChange() }
            else -> null
        }
        invokeLowered(composer) { CheckboxBody(checked, onChange, modifier, enabled, interactionSource, colors, defaults) }
    }

    @androidx.compose.runtime.Composable
    private fun CheckboxBody(
        checked: Boolean, onChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: CheckboxColors?, defaults: Int
    ) {
        Checkbox(
            checked, onChange,
            if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
            defaults and 8 != 0 || enabled,
            if (defaults and 32 != 0 || colors == null) CheckboxDefaults.colors() else colors,
            if (defaults and 16 != 0) null else interactionSource
        )
    }
}
