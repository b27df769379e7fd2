package com.google.accompanist.permissions;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.b0_2;

public final class t_2 implements DisposableEffectResult {
    public final int l;
    public final androidx.lifecycle.w_2 I;
    public final b0_2 o;

    public t_2(androidx.lifecycle.w_2 lifecycle, b0_2 observer, int kind) {
        this.l = kind;
        this.I = lifecycle;
        this.o = observer;
    }

    @Override
    public final void dispose() {
        // Both kinds pass the same observer to the lifecycle's o, so kind does not change
        // disposal.
        if (this.l != 0) {
            this.I.o(this.o);
        } else {
            this.I.o(this.o);
        }
    }
}
