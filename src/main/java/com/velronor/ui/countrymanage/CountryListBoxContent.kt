/*
 * Fills a box scope with the country list and, during an alphabet drag, an overlay label drawn on
 * top of it. One remembered StateUpdateLambda, built from the alphabet offset, the screen-top
 * distance, the overlay visibility and the overlay letter, is handed to showCountryManageList as
 * the drag callback. List drags can therefore update the very states this class reads back after
 * the list. The label is drawn only while alphabetOffset has a value and showAlphabetOverlay is
 * true.
 */
@file:Suppress("UNCHECKED_CAST")

package com.velronor.ui.countrymanage

import androidx.compose.foundation.layout.a0_2
import androidx.compose.runtime.Composer
import callbacks.StateUpdateLambda
import com.velronor.sign.bean.CountryInfoBean
import countryui.CountryManageViews
import androidx.compose.runtime.MutableFloatState

class CountryListBoxContent(
    val items: List<Pair<String, List<CountryInfoBean>>>,
    val selectedCountryName: String,
    val columnCount: Int,
    val isShowCountryCode: Boolean,
    val onBack: () -> Unit,
    val onItemCountry: (CountryInfoBean, Int, Int) -> Unit,
    val onDismiss: () -> Unit,
    val alphabetOffset: k1<Float?>,
    val distanceFromTopOfScreen: MutableFloatState,
    val showAlphabetOverlay: k1<Boolean>,
    val overlayLetter: k1<String?>
) : (a0_2, Composer, Int) -> Unit {
    override fun invoke(scope: a0_2, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        var dirty = changed
        // When no bits of mask 6 are set, the scope's state is worked out here: 4 if
        // composerImpl.changed(scope) is true, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composerImpl.changed(scope)) 4 else 2)
        }
        // Mask 0x13 is 0b10011 and 18 is 0b10010. The content is skipped only when bits 1 and 4
        // are set, bit 0 is clear and the composer is skipping.
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }
        composerImpl.startReplaceGroup(-1224400529)
        var dragHandler = composerImpl.rememberedValue()
        // The handler is created only when the slot is empty and is reused afterwards. No inputs
        // are compared, so later invocations keep this first instance.
        if (dragHandler === Composer.Empty) {
            dragHandler = StateUpdateLambda(3, alphabetOffset, distanceFromTopOfScreen, showAlphabetOverlay, overlayLetter)
            composerImpl.updateRememberedValue(dragHandler)
        }
        val onAlphabetListDrag = dragHandler as (Float?, Float?, Boolean, String) -> Unit
        composerImpl.endReplaceGroup()
        CountryManageViews.showCountryManageList(
            items, selectedCountryName, columnCount, isShowCountryCode, onBack,
            onAlphabetListDrag, onItemCountry, onDismiss, composerImpl, 196608
        )
        if (alphabetOffset.value != null && showAlphabetOverlay.value) {
            composerImpl.startReplaceGroup(-1797735995)
            val constraints = scope.I
            // If p0.l_2.a accepts the constraints, maxSize is scope.l.G applied to p0.l_2.e of
            // them. Otherwise the label gets no finite bound.
            val maxSize: Float = if (p0.l_2.a(constraints)) {
                scope.l.G(p0.l_2.e(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            // The !! relies on the null check above within this same pass. overlayLetter may still
            // be null and is passed through unchanged.
            CountryManageViews.drawLabelWithTriangle(maxSize, alphabetOffset.value!!, overlayLetter.value, 0.0f, 0.0f, composerImpl, 0)
        } else {
            composerImpl.startReplaceGroup(-1805558690)
        }
        composerImpl.endReplaceGroup()
    }
}
