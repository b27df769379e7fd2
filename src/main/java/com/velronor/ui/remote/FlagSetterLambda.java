package com.velronor.ui.remote;

import androidx.compose.runtime.k1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves two handlers: branch 0 clears the flag, and every other branch value sets it to
 * true.
 */
public final class FlagSetterLambda implements Function0 {
    public final k1 flagState;
    public final int branch;

    public FlagSetterLambda(k1 flagState, int branch) {
        this.branch = branch;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0 -> {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            default -> {
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            }
        }
    }
}
