package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.dpOf
import androidx.compose.runtime.invokeLowered
import androidx.compose.runtime.invokeLoweredValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role

/** Foundation modifiers and Image for lowered code (colors as Color or packed Long, bit i of a mask = argument i defaulted). */
object r_2 {
    /** clickable(enabled, onClick); bit 1 of [defaults] leaves enabled at true. */
    @JvmStatic
    fun e(defaults: Int, modifier: Modifier, onClick: Function0<*>, enabled: Boolean): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClick = { onClick.invoke() })

    /** clickable(interactionSource, indication, enabled, role, onClick); [defaults] bit 4 enabled, 16 role. */
    @JvmStatic
    fun d(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Any?, onClick: Function0<*>, defaults: Int
    ): Modifier = modifier.clickable(
        interactionSource, indication, defaults and 4 != 0 || enabled, null,
        if (defaults and 16 != 0) null else role as? Role
    ) { onClick.invoke() }

    @JvmStatic
    fun b(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(colorOf(color), shape)

    /** Image(painter, ...); [defaults] bits 4 modifier, 8 alignment, 16 contentScale, 32 alpha, 64 colorFilter. */
    @JvmStatic
    fun o(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) = invokeLowered(composer) {
        Image(
            painter, contentDescription,
            if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 8 != 0 || alignment == null) Alignment.Center else alignment,
            if (defaults and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
            if (defaults and 32 != 0) 1f else alpha,
            if (defaults and 64 != 0) null else colorFilter
        )
    }

    /** BorderStroke(width dp, color). */
    @JvmStatic
    fun l(width: Any?, color: Any?): BorderStroke = BorderStroke(dpOf(width), colorOf(color))

    /** background(brush, shape, alpha); [defaults] bit 2 shape, 4 alpha. */
    @JvmStatic
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, defaults: Int): Modifier =
        modifier.background(brush, if (defaults and 2 != 0 || shape == null) RectangleShape else shape)

    /** isSystemInDarkTheme(). */
    @JvmStatic
    fun i(composer: Composer): Boolean = invokeLoweredValue(composer) { isSystemInDarkTheme() }
}
