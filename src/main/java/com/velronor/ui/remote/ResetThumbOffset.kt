/*
 * Sets offsetX to zero, then reports zero through onValueChange.
 */
package com.velronor.ui.remote

import androidx.compose.runtime.MutableFloatState

suspend fun ResetThumbOffset(
    onValueChange: (Float) -> Unit,
    offsetX: MutableFloatState
) {
    offsetX.floatValue = 0f
    onValueChange(0f)
}
