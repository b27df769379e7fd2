package com.velronor.ui.remote;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that calls DirectionPad again with the captured size, stroke width and content.
 */
public final class JoystickContentLambda implements Function2 {
    public final int changedFlags;
    public final float size;
    public final Function3 content;
    public final float strokeWidth;

    public JoystickContentLambda(float size, float strokeWidth, Function3 content, int changedFlags) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The low bit is always set on the captured flags; the changed argument is ignored.
        RemoteControlKt.DirectionPad(this.size, this.strokeWidth, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
