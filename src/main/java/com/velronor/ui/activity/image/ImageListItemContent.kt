/*
 * Renders one lazy-list row. It reads the theme color scheme from the composition, builds a
 * background-plus-padding modifier, remembers a click callback keyed on the context and key, then
 * hands the modifier, label, both callbacks and the text color to a single call. The only state
 * kept between recompositions is the composer's remembered slot, so the callback survives until
 * the context instance or the key changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.activity.image

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.velronor.ble.upgrade.LambdaDispatcher
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

// Lazy-list item content; its click handler is remembered for the current context and key.
class ImageListItemContent(
    val label: String,
    val onClick: () -> Unit,
    val context: Context,
    val key: String,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) {
        // Takes the first branch only when flags has bit 0x10 set and bit 0x01 clear (e.g. 16 or
        // 48) and skipping is also true.
        if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(325301787)
            val colorsLocal = ThemeColors.LocalColors
            // Each color read sits in its own replace group; the text color comes from this first
            // read and the background from the second, identical read.
            val colors = composerImpl.consume(colorsLocal) as AppColorScheme
            composerImpl.endReplaceGroup()
            val textColor = colors.textColor()
            val modifier = Modifier
            composerImpl.startReplaceGroup(325301787)
            val backgroundColors = composerImpl.consume(colorsLocal) as AppColorScheme
            composerImpl.endReplaceGroup()
            val background = androidx.compose.foundation.r_2.b(
                modifier, backgroundColors.backgroundColor, androidx.compose.ui.graphics.a0_2.l
            )
            // Padding is 16 dp on each horizontal side and 4 dp on top, with the bottom left at
            // its default.
            val padded = background.padding(start = 16f.dp, top = 4f.dp, end = 16f.dp)
            composerImpl.startReplaceGroup(-1633490746)
            val context = context
            val contextChanged = composerImpl.changedInstance(context)
            val key = key
            // Either a different context instance or an unequal key invalidates the cache. For
            // example, a key going from "a" to "b" makes changed(key) true, so a fresh
            // LambdaDispatcher(1, context, key) is stored.
            val invalid = contextChanged or composerImpl.changed(key)
            var cached = composerImpl.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the first composition always builds
            // the callback.
            if (invalid || cached === Composer.Empty) {
                cached = LambdaDispatcher(1, context, key)
                composerImpl.updateRememberedValue(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val onItemClick = cached as () -> Unit
            composerImpl.endReplaceGroup()
            // Both the constructor's onClick and the remembered callback are passed on, and the
            // text color's packed value is widened to Long.
            com.google.android.gms.internal.measurement.a4_2.c(
                padded, label, onClick, onItemClick, textColor.value.toLong(), composerImpl, 0, 0
            )
        }
    }
}
