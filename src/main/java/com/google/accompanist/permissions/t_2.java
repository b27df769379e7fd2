/*
 * Compose disposable-effect result that removes the stored observer from its Lifecycle when the
 * effect is disposed.
 */
package com.google.accompanist.permissions;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class t_2 implements DisposableEffectResult {
    public final int l;
    public final Lifecycle I;
    public final LifecycleObserver o;

    public t_2(Lifecycle lifecycle, LifecycleObserver observer, int kind) {
        this.l = kind;
        this.I = lifecycle;
        this.o = observer;
    }

    @Override
    public final void dispose() {
        // Both branches remove the same observer, so the kind only selects a branch.
        if (this.l != 0) {
            this.I.removeObserver(this.o);
        } else {
            this.I.removeObserver(this.o);
        }
    }
}
