package com.velronor.ui.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import touch.PressEventData;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Press handler: marks the joystick pressed only when the touch lies within the scaled radius of
 * the layout centre.
 */
public final class JoystickTouchLambda implements Function1 {
    public final PointerInputScope layoutCoordinates;
    public final float radius;
    public final Function3 onMove;
    public final MutableState pressedState;

    public JoystickTouchLambda(PointerInputScope layoutCoordinates, float radius, Function3 onMove, MutableState pressedState) {
        this.layoutCoordinates = layoutCoordinates;
        this.radius = radius;
        this.onMove = onMove;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke(Object event) {
        long position = PressEventData.packed(event);
        PointerInputScope scope = this.layoutCoordinates;
        long size = androidx.compose.ui.input.pointer.g0_2.size(scope);
        // Integer halves of the packed size, so a width of 201 gives a centre of 100.
        int centerX = (int)(size >> 32) / 2;
        int centerY = (int)(size & 4294967295L) / 2;
        float x = PressEventData.getX(position);
        float dxSquared = (float)Math.pow((double)(x - (float)centerX), 2.0);
        // The joystick is pressed only when the touch starts inside the scaled radius.
        if ((float)Math.sqrt((float)Math.pow((double)(PressEventData.getY(position) - (float)centerY), 2.0) + dxSquared) <= scope.getDensity() * this.radius) {
            this.pressedState.setValue(true);
        }

        // onMove runs with mode 1 and zero deltas for every press; a touch outside leaves
        // pressedState unchanged.
        this.onMove.invoke(1, 0.0F, 0.0F);
        return Unit.INSTANCE;
    }
}
