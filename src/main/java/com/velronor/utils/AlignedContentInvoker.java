package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays AppHost.BottomSheetDialog with the stored modifier, alignment, weight and callbacks.
 * content is already an androidx.compose.runtime.internal.s_2 rather than a Function0.
 */
public final class AlignedContentInvoker implements Function2 {
    public final androidx.compose.ui.s_2 modifier;
    public final boolean enabled;
    public final androidx.compose.ui.b_2 alignment;
    public final float weight;
    public final Function0 onClick;
    public final androidx.compose.runtime.internal.s_2 content;
    public final int changed;
    public final int changedDefault;

    public AlignedContentInvoker(androidx.compose.ui.s_2 modifier, boolean enabled, androidx.compose.ui.b_2 alignment, float weight, Function0 onClick,
            androidx.compose.runtime.internal.s_2 content, int changed, int changedDefault) {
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
        androidx.compose.runtime.k composer = (androidx.compose.runtime.k) obj;
        // changed is ORed with 1 before G, so 10 becomes 11. changedDefault is passed on
        // unchanged.
        int updatedChanged = androidx.compose.runtime.x_2.G(changed | 1);
        AppHost.BottomSheetDialog(modifier, enabled, alignment, weight, onClick, content, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
