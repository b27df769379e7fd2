package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one call to ComposeUiComponents.OtherLoginOptions with the arguments captured at construction.
 * Every field is final, so each invoke passes the same values.
 */
public final class FlagsContentInvoker implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 leadingContent;
    public final Function0 content;
    public final int changed;
    public final int changedDefault;

    public FlagsContentInvoker(boolean enabled, boolean selected, boolean visible, Function0 onClick, Function0 onLongClick, Function0 leadingContent, Function0 content, int changed, int changedDefault) {
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.leadingContent = leadingContent;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an Composer or this cast throws ClassCastException. obj2
        // is never read.
        Composer composer = (Composer) obj;
        // Only bit 0 is forced on before G, so changed 6 becomes 7 and 7 stays 7. changedDefault
        // is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposeUiComponents.OtherLoginOptions(enabled, selected, visible, onClick, onLongClick, leadingContent, content, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
