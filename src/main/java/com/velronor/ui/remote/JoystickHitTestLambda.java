package com.velronor.ui.remote;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import touch.PressEventData;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Tap handler that accepts a press only in a horizontal band around the pad centre, shifted by the
 * offset state.
 */
public final class JoystickHitTestLambda implements Function1 {
    public final PointerInputScope layoutCoordinates;
    public final float radius;
    public final Function0 onHit;
    public final MutableFloatState offsetState;
    public final MutableState pressedState;

    public JoystickHitTestLambda(PointerInputScope layoutCoordinates, float radius, Function0 onHit, MutableFloatState offsetState, MutableState pressedState) {
        this.layoutCoordinates = layoutCoordinates;
        this.radius = radius;
        this.onHit = onHit;
        this.offsetState = offsetState;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke(Object event) {
        long position = PressEventData.packed(event);
        PointerInputScope scope = this.layoutCoordinates;
        // The layout size packs width in the high 32 bits and height in the low 32 bits; only the
        // width is used here.
        float width = (float)((int)(androidx.compose.ui.input.pointer.g0_2.size(scope) >> 32));
        ParcelableSnapshotMutableFloatState offset = (ParcelableSnapshotMutableFloatState)this.offsetState;
        float center = width / 2.0F + offset.getFloatValue();
        float density = scope.getDensity();
        float radius = this.radius;
        float right = width / 2.0F + offset.getFloatValue() + scope.getDensity() * radius / 2.0F;
        // Only x is tested and y is ignored. Example: width 200, offset 10, density 2, radius 20
        // give a band from 90 to 130.
        float x = PressEventData.getX(position);
        // The press counts only within half the scaled radius around the shifted centre.
        if (center - density * radius / 2.0F <= x && x <= right) {
            this.pressedState.setValue(true);
            this.onHit.invoke();
        }

        return Unit.INSTANCE;
    }
}
