/*
 * Stores the two colors, tint, elevation and a content callback once, and repeats the same
 * ComposeUiComponents.RoundedTextButton call each time invoke runs with a Composer. invoke returns
 * Unit and ignores its second argument.
 */
package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-issues ComposeUiComponents.RoundedTextButton with the stored values. The colors are kept as long and tint
 * and elevation as int, in the order that call takes them.
 */
public final class ColoredContentInvoker implements Function2 {
    public final int tint;
    public final long containerColor;
    public final long contentColor;
    public final int elevation;
    public final Function0 content;
    public final int changed;
    public final int changedDefault;

    public ColoredContentInvoker(int tint, long containerColor, long contentColor, int elevation, Function0 content, int changed, int changedDefault) {
        this.tint = tint;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        Composer composer = (Composer) obj;
        // Bit 0 is forced on before updateChangedFlags, e.g. a stored changed of 0 becomes 1;
        // changedDefault is passed as stored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposeUiComponents.RoundedTextButton(tint, containerColor, contentColor, elevation, content, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
