/*
 * Turns a pointer-input scope into a suspending drag handler for the alphabet side bar. Each
 * invocation builds one LeftBarLayoutListener from the shared offset, the screen-top distance, the
 * selected header index and the grouped country list, and passes onAlphabetListDrag on to it. It
 * then suspends in j4_2.a until that call returns or resumes the continuation.
 */
package com.velronor.ui.countrymanage

import androidx.compose.foundation.gestures.j4_2
import com.velronor.sign.bean.CountryInfoBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

class AlphabetDragCoroutine(
    private val distanceFromTopOfScreen: MutableFloatState,
    private val selectedHeaderIndex: MutableIntState,
    private val offset: k1<Float?>,
    private val countries: List<Pair<String, List<CountryInfoBean>>>,
    private val onAlphabetListDrag: (Float?, Float?, Boolean, String) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // A new listener is built on every invoke. The MutableFloatState and MutableIntState go in
        // by reference, so any writes made through them are seen by every other reader of those
        // states.
        val listener = LeftBarLayoutListener(offset, onAlphabetListDrag, distanceFromTopOfScreen, countries, selectedHeaderIndex, 0)
        // Hands the pointer scope and the letter-bar listener to the gesture detector
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            j4_2.a(scope, null, null, listener, continuation, 7)
        }
    }
}
