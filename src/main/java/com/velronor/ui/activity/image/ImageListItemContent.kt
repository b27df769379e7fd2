package com.velronor.ui.activity.image

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.velronor.ble.upgrade.LambdaDispatcher
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors

// Lazy-list item content; its click handler is remembered for the current context and key.
class ImageListItemContent(
    val label: String,
    val onClick: () -> Unit,
    val context: Context,
    val key: String,
) : LazyItemScope.(Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) {
        // Takes the first branch only when flags has bit 0x10 set and bit 0x01 clear (e.g. 16 or
        // 48) and y() also returns true.
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).y()) {
            (composer as ComposerImpl).L()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.Q(325301787)
            val colorsLocal = ThemeColors.LocalColors
            val colors = composerImpl.h(colorsLocal) as AppColorScheme
            composerImpl.q(false)
            val textColor = colors.textColor()
            val modifier = Modifier
            composerImpl.Q(325301787)
            val backgroundColors = composerImpl.h(colorsLocal) as AppColorScheme
            composerImpl.q(false)
            val background = androidx.compose.foundation.r_2.b(
                modifier, backgroundColors.backgroundColor(), androidx.compose.ui.graphics.a0_2.l
            )
            val padded = androidx.compose.foundation.layout.I_2.n(background, 16f, 4f, 16f, 0.0f, 8)
            composerImpl.Q(-1633490746)
            val context = context
            val contextChanged = composerImpl.e(context)
            val key = key
            // `or` evaluates both calls every time, so e(context) and c(key) both run even when
            // the first already returned true.
            val invalid = contextChanged or composerImpl.c(key)
            var cached = composerImpl.G()
            // A new LambdaDispatcher is built only when nothing is stored yet or the context or
            // key changed; otherwise the stored one is reused.
            if (invalid || cached === Composer.Empty) {
                cached = LambdaDispatcher(1, context, key)
                composerImpl.b0(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val onItemClick = cached as () -> Unit
            composerImpl.q(false)
            com.google.android.gms.internal.measurement.a4_2.c(
                padded, label, onClick, onItemClick, textColor, composerImpl, 0, 0
            )
        }
    }
}
