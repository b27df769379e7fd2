/*
 * Resets the shared press state when each press begins, so elapsed time is measured from this
 * press and not an earlier one.
 */
package com.velronor.ui.home

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PressStartReset(
    private val isLongPressed: MutableState<Boolean>,
    private val startTime: MutableLongState
) {
    // Clears the long-press flag and records when the press began.
    suspend operator fun invoke(
        scope: PressGestureScope,
        it: Offset
    ) {
        isLongPressed.value = false
        // LongClickTimer subtracts this wall-clock value from the current time to test its 3000 ms
        // threshold.
        startTime.longValue = System.currentTimeMillis()
    }

}
