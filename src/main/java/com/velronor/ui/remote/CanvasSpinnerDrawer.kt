/*
 * Draws a ring centred in the draw scope. When active holds true, the stroke uses a radial
 * gradient centred on the ring at the angle in angle, read as radians by cos and sin. Otherwise
 * the stroke uses one flat color. centerX and strokeWidth are read as dp and converted to pixels
 * on each draw.
 */
package com.velronor.ui.remote

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.drawscope.DrawScope as CanvasScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

class CanvasSpinnerDrawer(
    val centerX: Float,
    val strokeWidth: Float,
    val angle: MutableFloatState,
    val active: MutableState<Any?>
) : Function1<CanvasScope, Unit> {

    override fun invoke(drawScope: CanvasScope) {
        val activeColor = s_2.I(0.6f, a0_2.o(4294921472L))
        val inactiveColor = s_2.I(0.3f, a0_2.o(4294967295L))

        // Ring radius in dp, pulled in by half the stroke so the outer edge lands on centerX. For
        // example, centerX 40 and strokeWidth 8 give 36, so the stroke spans 32 to 40 dp.
        val startAngle = centerX - strokeWidth / 2
        // The gradient reaches twice this radius, so for centerX 40 it fades over 80 dp converted
        // to pixels.
        val radius = with(drawScope) { centerX.dp.toPx() }
        val angleState = angle
        // Point on the ring at the current angle, used as the gradient's center.
        val offset = Offset(
            cos(angleState.floatValue) * radius + drawScope.center.x,
            sin(angleState.floatValue) * radius + drawScope.center.y
        )

        // active.value must be a Boolean, because a null or a value of any other type makes this
        // cast throw.
        if (active.value as Boolean) {
            drawScope.drawCircle(
                Brush.radialGradient(listOf(Color(activeColor.toULong()), Color(inactiveColor.toULong())), offset, 2.0f * radius),
                with(drawScope) { startAngle.dp.toPx() },
                drawScope.center,
                1.0f,
                Stroke(with(drawScope) { strokeWidth.dp.toPx() })
            )
        } else {
            drawScope.drawCircle(
                Color(s_2.I(0.8f, s_2.a).toULong()), with(drawScope) { startAngle.dp.toPx() }, drawScope.center,
                style = Stroke(with(drawScope) { strokeWidth.dp.toPx() })
            )
        }
    }
}
