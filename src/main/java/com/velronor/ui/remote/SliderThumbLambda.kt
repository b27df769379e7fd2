/*
 * Builds the slider thumb's composable and its drag callbacks, which share the offsetX and
 * isDragging states. The start callback turns isDragging on only when a drag begins over the
 * thumb. The drag callback moves offsetX only while isDragging is on, and reports a value from -1
 * to 1.
 */
package com.velronor.ui.remote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalAppColorScheme as LocalAppColors

/**
 * Returns a composable lambda instead of composing directly. The whole box takes clicks and shows
 * no ripple.
 */
fun SliderThumbLambda(
    modifier: Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp,
    alignment: Alignment,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        // The card fills the box height and is placed inside it by alignment.
        Card(
            modifier = Modifier.fillMaxHeight().align(alignment),
            shape = RoundedCornerShape(cornerRadius),
            colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.containerColor)
        ) {
            content()
        }
    }
}

fun SliderThumbDragLambda(
    pointerInputScope: PointerInputScope,
    thumbWidth: Float,
    onValueChange: (Float) -> Unit,
    isDragging: MutableState<Boolean>,
    offsetX: MutableFloatState
): (PointerInputChange, Offset) -> Unit = { change, dragAmount ->
    if (isDragging.value) {
        // Consuming the change lets other pointer handlers see this movement as already used.
        change.consume()
        // Furthest the thumb centre may move from the track centre in either direction.
        val maxThumbTravel = pointerInputScope.size.width / 2f - pointerInputScope.density * thumbWidth / 2f
        // thumbWidth is scaled by density, so it is in dp. Example: a width of 400px, density 2
        // and thumbWidth 40 give a travel of 160. An offset of 150 plus a drag of 30 is then
        // clamped to 160.
        offsetX.floatValue = (dragAmount.x + offsetX.floatValue)
            .coerceIn(-maxThumbTravel, maxThumbTravel)
        // Left of centre is negative; the clamped example above reports 1.0.
        onValueChange(offsetX.floatValue / maxThumbTravel)
    }
}

/**
 * Drag start on the slider: the drag counts only when it starts on the thumb, whose centre sits
 * offsetX from the track centre.
 */
fun SliderDragStartCallback(
    pointerInputScope: PointerInputScope,
    thumbWidth: Float,
    onValueChangeStart: () -> Unit,
    offsetX: MutableFloatState,
    isDragging: MutableState<Boolean>
): (Offset) -> Unit = { start ->
    val thumbCenter = pointerInputScope.size.width / 2f + offsetX.floatValue
    if (kotlin.math.abs(start.x - thumbCenter) <= pointerInputScope.density * thumbWidth / 2f) {
        // Example: a width of 400 and offsetX -50 put the centre at 150, with a half-width of 40.
        // A start at 185 counts, but one at 195 does not.
        isDragging.value = true
        // Called only for drags that start on the thumb, before that drag's first onValueChange.
        onValueChangeStart()
    }
}
