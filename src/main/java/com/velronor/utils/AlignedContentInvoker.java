/*
 * Keeps a fixed set of arguments and, on each invoke, hands them with the caller's Composer to
 * ComposeUiComponents.BottomSheetDialog. Only the flag value changes between construction and the
 * call: changed gets bit 0 set and goes through updateChangedFlags, while changedDefault is passed
 * exactly as stored.
 */
package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays ComposeUiComponents.BottomSheetDialog with the stored modifier, alignment, weight and callbacks.
 * content is already an ComposableLambda rather than a Function0.
 */
public final class AlignedContentInvoker implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.ui.Alignment alignment;
    public final float weight;
    public final Function0 onClick;
    public final ComposableLambda content;
    /**
     * Flag bits recorded for the original call; invoke ORs in bit 0 before use, so a stored 4
     * becomes 5.
     */
    public final int changed;
    public final int changedDefault;

    public AlignedContentInvoker(Modifier modifier, boolean enabled, androidx.compose.ui.Alignment alignment, float weight, Function0 onClick,
            ComposableLambda content, int changed, int changedDefault) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.alignment = alignment;
        this.weight = weight;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer or this cast throws ClassCastException; obj2 is not read.
        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposeUiComponents.BottomSheetDialog(modifier, enabled, alignment, weight, onClick, content, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
