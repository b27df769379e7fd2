/*
 * Connects Compose drag detection to joystick handlers built by JoystickTouchLambda and
 * JoystickDragLambda. Both handlers get the radius, the value callback and the shared isDragging
 * flag. Only the drag handler also gets the offsetX, offsetY and radianVector states.
 */
package com.velronor.ui.remote

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.geometry.Offset

/**
 * Detects drag gestures and reports them through onValueChange; onDragEnd is called both when
 * a drag ends and when it is cancelled.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RadialDragGestureLambda(
    pointerInputScope: PointerInputScope,
    onDragEnd: () -> Unit,
    radius: Float,
    onValueChange: (Int, Float, Float) -> Unit,
    isDragging: MutableState<Boolean>,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    radianVector: MutableFloatState,
) {
    // detectDragGestures suspends for as long as this pointer input coroutine runs. Both handlers
    // are built once here, so every drag reuses the same handler instances and state objects.
    pointerInputScope.detectDragGestures(
        onDragStart = JoystickTouchLambda(pointerInputScope, radius, onValueChange, isDragging) as (Offset) -> Unit,
        onDragEnd = onDragEnd,
        onDragCancel = onDragEnd,
        onDrag = JoystickDragLambda(pointerInputScope, radius, onValueChange, isDragging, offsetX, offsetY, radianVector) as (PointerInputChange, Offset) -> Unit
    )
}
