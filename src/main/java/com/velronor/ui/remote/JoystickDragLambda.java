package com.velronor.ui.remote;

import android.util.Log;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import geometry.SizeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import touch.PressEventData;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Drag handler: adds the drag to the stored offset, keeps the thumb inside the pad, stores the
 * angle and reports axes with mode 2.
 */
public final class JoystickDragLambda implements Function2 {
    public final PointerInputScope layoutCoordinates;
    public final float radius;
    public final Function3 onMove;
    public final MutableState pressedState;
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;
    public final MutableFloatState angleState;

    public JoystickDragLambda(PointerInputScope layoutCoordinates, float radius, Function3 onMove, MutableState pressedState, MutableFloatState offsetX, MutableFloatState offsetY, MutableFloatState angleState) {
        this.layoutCoordinates = layoutCoordinates;
        this.radius = radius;
        this.onMove = onMove;
        this.pressedState = pressedState;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.angleState = angleState;
    }

    @Override
    public final Object invoke(Object change, Object dragAmount) {
        PointerInputChange pointerChange = (PointerInputChange)change;
        long drag = PressEventData.packed(dragAmount);
        Object result;
        // Drags are ignored entirely unless the press began inside the joystick radius.
        if (!(Boolean)this.pressedState.getValue()) {
            result = Unit.INSTANCE;
        } else {
            pointerChange.consume();
            PointerInputScope scope = this.layoutCoordinates;
            float halfWidth = (float)((int)(androidx.compose.ui.input.pointer.g0_2.size(scope) >> 32) / 2);
            float density = scope.getDensity();
            float radius = this.radius;
            // Farthest travel of the thumb centre. Example: width 300 gives halfWidth 150; density
            // 2 and radius 25 give maxOffset 100.
            float maxOffset = halfWidth - density * radius;
            ParcelableSnapshotMutableFloatState xState = (ParcelableSnapshotMutableFloatState)this.offsetX;
            float x = PressEventData.getX(drag) + xState.getFloatValue();
            ParcelableSnapshotMutableFloatState yState = (ParcelableSnapshotMutableFloatState)this.offsetY;
            float y = PressEventData.getY(drag) + yState.getFloatValue();
            float distance = (float)Math.sqrt((double)((float)Math.pow((double)x, 2.0) + (float)Math.pow((double)y, 2.0)));
            Log.d("TAG", "RemoteJoystickView: size(" + SizeFormatter.format(androidx.compose.ui.input.pointer.g0_2.size(scope)) + "), offset(" + x + ", " + y + "), distance(" + distance + ")");
            // Distance of the thumb's outer edge from the centre. Example: offset (120, 0) gives
            // reach 170, scale 100/120 ≈ 0.83, so x = 100.
            float reach = scope.getDensity() * radius + distance;
            // Keep the thumb inside the pad by scaling the offset back.
            if (reach > halfWidth) {
                float scale = maxOffset / distance;
                xState.setFloatValue(x * scale);
                yState.setFloatValue(y * scale);
            } else {
                xState.setFloatValue(x);
                yState.setFloatValue(y);
            }

            // The angle, in radians, is taken from the stored offsets after scaling.
            float angle = (float)Math.atan2(yState.getFloatValue(), xState.getFloatValue());
            ((ParcelableSnapshotMutableFloatState)this.angleState).setFloatValue(angle);
            // Both axes are clamped to -1..1. Vertical is negated so that dragging up, toward
            // smaller screen y, gives a positive value. With x 100 and maxOffset 100, horizontal
            // is 1.
            float horizontal = RangesKt.coerceIn(xState.getFloatValue() / maxOffset, -1.0F, 1.0F);
            float vertical = -RangesKt.coerceIn(yState.getFloatValue() / maxOffset, -1.0F, 1.0F);
            this.onMove.invoke(2, horizontal, vertical);
            result = Unit.INSTANCE;
        }

        return result;
    }
}
