/*
 * Builds the pointer-input handler for the alphabet list from three callback objects. All three
 * share onAlphabetListDrag, the screen-top distance, the country groups and the selected header
 * index. MultiActionLambda and CountryActionLambda get the leading arguments 1 and 0, and only
 * CountrySearchLambda also receives the offset state. The three are packed into one t0_2 together
 * with q0_2.I, and invoke suspends in p1_2.I.
 */
package com.velronor.ui.countrymanage

import androidx.compose.foundation.gestures.p1_2
import androidx.compose.foundation.gestures.q0_2
import androidx.compose.foundation.gestures.t0_2
import androidx.compose.foundation.gestures.w0_2
import com.velronor.camera.view.MultiActionLambda
import com.velronor.sign.bean.CountryInfoBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

class AlphabetListPointerInputCoroutine(
    private val distanceFromTopOfScreen: MutableFloatState,
    private val selectedHeaderIndex: MutableIntState,
    private val offset: k1<Float?>,
    private val countries: List<Pair<String, List<CountryInfoBean>>>,
    private val onAlphabetListDrag: (Float?, Float?, Boolean, String) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        val multiAction = MultiActionLambda(1, onAlphabetListDrag, distanceFromTopOfScreen, countries, selectedHeaderIndex)
        val countryAction = CountryActionLambda(0, onAlphabetListDrag, distanceFromTopOfScreen, countries, selectedHeaderIndex)
        val countrySearch = CountrySearchLambda(offset, onAlphabetListDrag, distanceFromTopOfScreen, countries, selectedHeaderIndex, 0)
        // value is not used
        w0_2.l
        // The raw continuation goes straight to p1_2.I. invoke returns when that call either
        // returns a value directly or later resumes the continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            p1_2.I(scope, t0_2(multiAction, countrySearch, countryAction, q0_2.I, null), continuation)
        }
    }
}
