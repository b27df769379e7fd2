/*
 * Captures the arguments of one a4_2.c call and replays that call with the Composer passed to
 * invoke.
 */
package com.velronor.ui.video;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VideoPlayerContentInvoker implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * j is stored as color and i as changed; the two Function0 values keep their order as
     * primaryAction, then secondaryAction.
     */
    public VideoPlayerContentInvoker(Modifier modifier, String text, Function0 function0, Function0 function02, long j, int i, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.color = j;
        this.changed = i;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changed gets its lowest bit set and goes through updateChangedFlags; defaults is
        // forwarded unchanged as the last argument, after the Composer and the flags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long j = this.color;
        int i = this.defaults;
        a4_2.c(this.modifier, this.text, this.primaryAction, this.secondaryAction, j, composer, updatedChanged, i);
        return Unit.INSTANCE;
    }
}
