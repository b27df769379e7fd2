/*
 * Compose disposable-effect result that clears the b field of the held j_2 when the effect is
 * disposed.
 */
package com.google.accompanist.permissions;

import androidx.compose.runtime.DisposableEffectResult;

public final class f_2 implements DisposableEffectResult {
    public final int l;
    public final j_2 I;

    public f_2(j_2 target, int kind) {
        this.l = kind;
        this.I = target;
    }

    // Clears the held reference on dispose
    @Override
    public final void dispose() {
        // Kind 0 and every other kind take the same path, so l does not change the outcome.
        switch (this.l) {
            case 0:
                this.I.b = null;
                return;
            default:
                this.I.b = null;
                return;
        }
    }
}
