/*
 * Draws one letter group of the country list inside a lazy list: the header letter, then a
 * clickable row for each country, then a divider unless it is the last group. The group is taken
 * from items by index, but the divider check uses countries.size, so both lists are expected to
 * have the same length. A row whose bean.name equals countryName gets the highlight colour and
 * every other row gets the primary text colour. Each row's click callback is remembered, so
 * recomposition reuses it until onItemCountry or the bean changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package com.velronor.ui.countrymanage

import app.ui.theme.LocalAppColorScheme
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.e2_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.Composer
import com.velronor.sign.bean.CountryInfoBean
import com.velronor.ui.binddevice.CountryPickerAction
import app.ui.theme.AppColorScheme as AppColors
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip

class CountryGroupItemContent(
    private val items: List<Pair<String, List<CountryInfoBean>>>,
    private val countries: List<Pair<String, List<CountryInfoBean>>>,
    private val isShowCountryCode: Boolean,
    private val countryName: String,
    private val onItemCountry: (CountryInfoBean, Int, Int) -> Unit
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        lazyItemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        var dirty = changed
        // Bits 0xe describe lazyItemScope. When the caller left them unset, the composer is asked
        // directly, giving 4 for changed and 2 for unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(lazyItemScope)) 4 else 2) or changed
        }
        // Bits 0x70 do the same for index one field higher: 32 means changed and 16 means
        // unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
        }
        // 0x2db is 0b1011011011 and 146 is 0b0010010010. The body is skipped only when both
        // parameters carry the unchanged bits and composerImpl.skipping is true.
        if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }
        // index is not range-checked here, so the lazy list must only ask for indices below
        // items.size or this throws.
        val pair = items[index]
        // This outer group stays open through the header, the rows and the divider branch, and is
        // closed by the last endReplaceGroup.
        composerImpl.startReplaceGroup(-201156720)
        val header = pair.first
        composerImpl.startReplaceGroup(325301787)
        val headerColors = composerImpl.consume(LocalAppColorScheme) as AppColors
        composerImpl.endReplaceGroup()
        val headerColor = headerColors.textPrimary
        val headerFontSize = s8.c.x(16)
        val modifier = Modifier
        e2_2.I(
            header, Modifier.fillMaxWidth(), headerColor, headerFontSize,
            null, null, null, 0L, null,
            androidx.compose.ui.text.style.c(5), 0L, 0, false, 0, 0,
            null, null, composerImpl, 3120, 0, 130544
        )
        val spacing = 16f
        // The same 16 dp spacer follows the header and each country row.
        androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
        composerImpl.startReplaceGroup(1656091809)
        // The row index is unused, because rows are matched to the selection by name alone.
        pair.second.forEachIndexed { _, bean ->
            val label = "${bean.name} ${if (isShowCountryCode) "(+${bean.phoneCode})" else ""}"
            val textColor: androidx.compose.ui.graphics.Color
            // Only the name string is compared, so every entry with a matching name is
            // highlighted.
            if (bean.name == countryName) {
                composerImpl.startReplaceGroup(-356526356)
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(LocalAppColorScheme) as AppColors
                composerImpl.endReplaceGroup()
                textColor = colors.highlight
            } else {
                composerImpl.startReplaceGroup(-356525081)
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(LocalAppColorScheme) as AppColors
                composerImpl.endReplaceGroup()
                textColor = colors.textPrimary
            }
            // This closes the group opened in whichever arm ran, so each arm must open exactly one
            // outer group.
            composerImpl.endReplaceGroup()
            val fontSize = s8.c.x(16)
            val fillModifier = Modifier.fillMaxWidth()
            composerImpl.startReplaceGroup(-1633490746)
            // Kotlin's Boolean or does not short-circuit, so both checks run on every pass and the
            // composer's reads stay in the same order.
            val changedClick = composerImpl.changed(onItemCountry) or composerImpl.changedInstance(bean)
            var onClick = composerImpl.rememberedValue()
            // A new CountryPickerAction is stored on first composition, when the slot is
            // Composer.Empty, or when either input changed. Otherwise the remembered instance is
            // reused.
            if (changedClick || onClick === Composer.Empty) {
                onClick = CountryPickerAction(1, onItemCountry, bean)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            e2_2.I(
                label, androidx.compose.foundation.r_2.e(7, fillModifier, onClick as () -> Unit, false),
                textColor, fontSize, null, null,
                null, 0L, null,
                androidx.compose.ui.text.style.c(5), 0L, 0, false, 0, 0,
                null, null, composerImpl, 3072, 0, 130544
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
        }
        composerImpl.endReplaceGroup()
        // Divider under every group except the last one
        if (index < countries.size - 1) {
            composerImpl.startReplaceGroup(-199870903)
            composerImpl.startReplaceGroup(325301787)
            val colors = composerImpl.consume(LocalAppColorScheme) as AppColors
            composerImpl.endReplaceGroup()
            val dividerColor = colors.divider()
            // Only the Float value of DividerDefaults.Thickness is passed on.
            val thickness = DividerDefaults.Thickness.value
            t0_2.I(
                Modifier.fillMaxWidth().height(1f.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(20)),
                thickness, dividerColor, composerImpl, 0, 0
            )
        } else {
            // The else arm still opens a group, so the endReplaceGroup after the if closes one in
            // both cases.
            composerImpl.startReplaceGroup(-214144202)
        }
        composerImpl.endReplaceGroup()
        // This closes the outer group opened right after items[index] was read.
        composerImpl.endReplaceGroup()
    }
}
