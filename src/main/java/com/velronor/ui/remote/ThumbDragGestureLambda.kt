package com.velronor.ui.remote

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Detects drag gestures on the slider thumb and reports the thumb offset, relative to its
 * maximum travel, through onValueChange.
 */
suspend fun ThumbDragGestureLambda(
    pointerInputScope: PointerInputScope,
    thumbWidth: Float,
    onValueChangeStart: () -> Unit,
    offsetX: MutableFloatState,
    isDragging: MutableState<Boolean>,
    scope: CoroutineScope,
    onValueChangeEnd: () -> Unit,
    onValueChange: (Float) -> Unit,
) {
    // Drag end and drag cancel both go through CoroutineActionLambda with the same state; only
    // the last argument differs (0 for end, 1 for cancel).
    pointerInputScope.detectDragGestures(
        onDragStart = SliderDragStartCallback(pointerInputScope, thumbWidth, onValueChangeStart, offsetX, isDragging),
        onDragEnd = CoroutineActionLambda(scope, onValueChangeEnd, isDragging, onValueChange, offsetX, 0),
        onDragCancel = CoroutineActionLambda(scope, onValueChangeEnd, isDragging, onValueChange, offsetX, 1),
        onDrag = SliderThumbDragLambda(pointerInputScope, thumbWidth, onValueChange, isDragging, offsetX)
    )
}
