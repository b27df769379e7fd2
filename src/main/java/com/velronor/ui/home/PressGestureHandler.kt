/*
 * Detects taps and long presses on a pointer input. It shares a long-press flag and a press start
 * time with LongClickTimer: every press resets both, a long press sets the flag, and a tap runs
 * onDevice.
 */
package com.velronor.ui.home

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class PressGestureHandler(
    private val isLongPressed: MutableState<Boolean>,
    private val startTime: MutableLongState,
    private val onDevice: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    /** Runs as the pointerInput block of the "more" icon. */
    override suspend fun invoke(pointer: PointerInputScope) = handle(pointer)

    suspend fun handle(pointer: PointerInputScope) {
        // Long presses use kind 1 of PlayerLifecycleCallback, which sets isLongPressed to true.
        pointer.detectTapGestures(
            onLongPress = PlayerLifecycleCallback(isLongPressed, 1),
            onPress = { PressStartReset(isLongPressed, startTime)(this, it) },
            onTap = { onDevice() }
        )
    }

}
