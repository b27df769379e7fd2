package com.velronor.ui.remote

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.s_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import drawing.CanvasScope
import drawing.StrokeStyle
import geometry.PressEventData
import kotlin.math.cos
import kotlin.math.sin
import support.Brushes
import vectors.Offsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

class CanvasSpinnerDrawer(
    val centerX: Float,
    val strokeWidth: Float,
    val angle: MutableFloatState,
    val active: MutableState<Any?>
) : Function1<CanvasScope, Unit> {

    /**
     * Draws a ring. When active is true it uses a radial gradient centered on the moving point,
     * otherwise a flat, semi-transparent stroke.
     */
    override fun invoke(drawScope: CanvasScope) {
        val activeColor = s_2.I(0.6f, a0_2.o(4294921472L))
        val inactiveColor = s_2.I(0.3f, a0_2.o(4294967295L))

        // Despite its name, this is the circle radius in dp. For example, centerX 40 and
        // strokeWidth 8 give 36, so a stroke centered on that circle reaches out to 40.
        val startAngle = centerX - strokeWidth / 2
        val radius = drawScope.toPx(centerX)
        // angle must really be a ParcelableSnapshotMutableFloatState, or this cast throws
        // ClassCastException.
        val angleState = angle as ParcelableSnapshotMutableFloatState
        // Point on the ring at the current angle, used as the gradient's center.
        val offset = Offsets.of(
            cos(angleState.floatValue) * radius + PressEventData.getX(drawScope.getCenter()),
            sin(angleState.floatValue) * radius + PressEventData.getY(drawScope.getCenter())
        )

        // active.value must hold a Boolean, or the cast throws.
        if (active.value as Boolean) {
            drawScope.drawCircle(
                Brushes.radialGradient(listOf(s_2(activeColor), s_2(inactiveColor)), offset, 2.0f * radius, 8),
                drawScope.toPx(startAngle),
                drawScope.getCenter(),
                1.0f,
                StrokeStyle(drawScope.toPx(strokeWidth), 0f, 0, 0, 30),
                null,
                1
            )
        } else {
            l_2.o(drawScope, s_2.I(0.8f, s_2.a), drawScope.toPx(startAngle), drawScope.getCenter(), StrokeStyle(drawScope.toPx(strokeWidth), 0f, 0, 0, 30), 1, 40)
        }
    }
}
