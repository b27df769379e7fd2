package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.dpOf
import androidx.compose.runtime.invokeLowered
import androidx.compose.runtime.invokeLoweredValue
import androidx.compose.runtime.lambdaOf
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier

/** Lowered-code entry points for HorizontalDivider, Card, IconButton and DropdownMenu (dp as Float, colors packed). */
object t0_2 {
    /** [defaults] bit 1 modifier, 2 thickness, 4 color. */
    @JvmStatic
    fun I(modifier: Modifier?, thickness: Any?, color: Any?, composer: Composer, changed: Int, defaults: Int) =
        invokeLowered(composer) {
            HorizontalDivider(
                if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 2 != 0) DividerDefaults.Thickness else dpOf(thickness),
                if (defaults and 4 != 0) DividerDefaults.color else colorOf(color)
            )
        }

    @JvmStatic
    fun a(modifier: Modifier?, thickness: Any?, color: Any?, composer: Composer, changed: Int, defaults: Int) =
        I(modifier, thickness, color, composer, changed, defaults)

    /** CardDefaults.cardColors(containerColor). */
    @JvmStatic
    fun e(containerColor: Any?, composer: Composer): CardColors =
        invokeLoweredValue(composer) { CardDefaults.cardColors(containerColor = colorOf(containerColor)) }

    /** CardDefaults.cardElevation(defaultElevation); the other elevations keep their defaults. */
    @JvmStatic
    fun f(defaultElevation: Any?, composer: Composer, defaults: Int): CardElevation =
        invokeLoweredValue(composer) {
            if (defaults and 1 != 0) CardDefaults.cardElevation() else CardDefaults.cardElevation(defaultElevation = dpOf(defaultElevation))
        }

    /** Card(modifier, shape, colors, elevation, border, content); [defaults] bit 1 modifier, 2 shape, 4 colors, 8 elevation, 16 border. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun l(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: (ColumnScope, Composer, Int) -> Unit = lambdaOf(content)
        invokeLowered(composer) {
            Card(
                if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 2 != 0 || shape == null) CardDefaults.shape else shape,
                if (defaults and 4 != 0 || colors == null) CardDefaults.cardColors() else colors,
                if (defaults and 8 != 0 || elevation == null) CardDefaults.cardElevation() else elevation,
                if (defaults and 16 != 0) null else border
            ) { body(this, currentComposer, 0) }
        }
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content); [defaults] bit 2 modifier, 4 enabled, 8 colors, 16 interactionSource. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, content: Function2<*, *, *>,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val body = content as (Composer, Int) -> Unit
        invokeLowered(composer) {
            IconButton(
                onClick,
                if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                defaults and 4 != 0 || enabled,
                if (defaults and 8 != 0 || colors == null) IconButtonDefaults.iconButtonColors() else colors,
                if (defaults and 16 != 0) null else interactionSource
            ) { body(currentComposer, 0) }
        }
    }
    /**
     * DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, content); [offset] is a
     * DpOffset or its packed Long (x high, y low); [defaults] bit 4 modifier, 8 offset, 16 scrollState, 32 properties.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(
        expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, offset: Any?,
        scrollState: androidx.compose.foundation.ScrollState?, properties: androidx.compose.ui.window.PopupProperties?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: (ColumnScope, Composer, Int) -> Unit = lambdaOf(content)
        val menuOffset = when {
            defaults and 8 != 0 -> androidx.compose.ui.unit.DpOffset(androidx.compose.ui.unit.Dp(0f), androidx.compose.ui.unit.Dp(0f))
            offset is androidx.compose.ui.unit.DpOffset -> offset
            offset is Long -> androidx.compose.ui.unit.DpOffset(
                androidx.compose.ui.unit.Dp(Float.fromBits((offset ushr 32).toInt())),
                androidx.compose.ui.unit.Dp(Float.fromBits(offset.toInt()))
            )
            else -> androidx.compose.ui.unit.DpOffset(androidx.compose.ui.unit.Dp(0f), androidx.compose.ui.unit.Dp(0f))
        }
        invokeLowered(composer) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismissRequest,
                modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                offset = menuOffset,
                scrollState = if (defaults and 16 != 0 || scrollState == null) androidx.compose.foundation.rememberScrollState() else scrollState,
                properties = if (defaults and 32 != 0 || properties == null) androidx.compose.ui.window.PopupProperties(focusable = true) else properties
            ) { body(this, currentComposer, 0) }
        }
    }
}
