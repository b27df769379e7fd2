/*
 * Keeps the enabled and selected flags plus three callbacks fixed at construction, then on each
 * invoke forwards them with the caller's Composer to ComposeUiComponents.AgreementCheckbox.
 * enabled comes first and selected fifth, after the three Function0 values.
 */
package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds the arguments for one ComposeUiComponents.AgreementCheckbox call and repeats that call on each invoke.
 * The second argument of invoke is never read.
 */
public final class SelectableContentInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final Function0 content;
    public final boolean selected;
    public final int changed;
    public final int changedDefault;

    /**
     * leadingContent, trailingContent and content share one type, so a swapped pair compiles but
     * reaches the wrong parameter.
     */
    public SelectableContentInvoker(boolean enabled, Function0 leadingContent, Function0 trailingContent, Function0 content, boolean selected, int changed, int changedDefault) {
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.content = content;
        this.selected = selected;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 of changed is forced on before updateChangedFlags, e.g. 4 becomes 5;
        // changedDefault is passed as stored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposeUiComponents.AgreementCheckbox(enabled, leadingContent, trailingContent, content, selected, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
