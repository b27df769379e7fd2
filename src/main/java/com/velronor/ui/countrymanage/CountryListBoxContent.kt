@file:Suppress("UNCHECKED_CAST")

package com.velronor.ui.countrymanage

import androidx.compose.foundation.layout.a0_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.k1
import androidx.compose.runtime.q_2
import callbacks.StateUpdateLambda
import com.velronor.sign.bean.CountryInfoBean
import countryui.CountryManageViews

class CountryListBoxContent(
    val items: List<Pair<String, List<CountryInfoBean>>>,
    val selectedCountryName: String,
    val columnCount: Int,
    val isShowCountryCode: Boolean,
    val onBack: () -> Unit,
    val onItemCountry: (CountryInfoBean, Int, Int) -> Unit,
    val onDismiss: () -> Unit,
    val alphabetOffset: k1<Float?>,
    val distanceFromTopOfScreen: h1_2,
    val showAlphabetOverlay: k1<Boolean>,
    val overlayLetter: k1<String?>
) : (a0_2, androidx.compose.runtime.k, Int) -> Unit {
    override fun invoke(scope: a0_2, composer: androidx.compose.runtime.k, changed: Int) {
        val composerImpl = composer as q_2
        var dirty = changed
        // When no bits of mask 6 are set, the scope's state is worked out here: 4 if
        // composerImpl.c(scope) is true, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composerImpl.c(scope)) 4 else 2)
        }
        // 0x13 is 0b10011 and 18 is 0b10010, so the test holds only when bit 1 and bit 4 are set
        // and bit 0 is clear.
        if ((dirty and 0x13) == 18 && composerImpl.y()) {
            composerImpl.L()
            return
        }
        composerImpl.Q(-1224400529)
        var dragHandler = composerImpl.G()
        // The drag handler is built only when the slot holds j_2.l. Later passes reuse the stored
        // instance, so the list gets the same callback each time.
        if (dragHandler === androidx.compose.runtime.j_2.l) {
            dragHandler = StateUpdateLambda(3, alphabetOffset, distanceFromTopOfScreen, showAlphabetOverlay, overlayLetter)
            composerImpl.b0(dragHandler)
        }
        val onAlphabetListDrag = dragHandler as (Float?, Float?, Boolean, String) -> Unit
        composerImpl.q(false)
        CountryManageViews.showCountryManageList(
            items, selectedCountryName, columnCount, isShowCountryCode, onBack,
            onAlphabetListDrag, onItemCountry, onDismiss, composerImpl, 196608
        )
        // The overlay is drawn only when an offset exists and the flag is on. That check is what
        // makes the !! below safe.
        if (alphabetOffset.value != null && showAlphabetOverlay.value) {
            composerImpl.Q(-1797735995)
            val constraints = scope.I
            // When l_2.a(constraints) is false, the label gets no size limit (infinity).
            val maxSize: Float = if (p0.l_2.a(constraints)) {
                scope.l.G(p0.l_2.e(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            CountryManageViews.drawLabelWithTriangle(maxSize, alphabetOffset.value!!, overlayLetter.value, 0.0f, 0.0f, composerImpl, 0)
        } else {
            composerImpl.Q(-1805558690)
        }
        composerImpl.q(false)
    }
}
