package com.velronor.ui.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * One class serves two handlers: branch 0 clears the flag, and every other branch value sets it to
 * true.
 */
public final class FlagSetterLambda implements Function0<Unit> {
    public final MutableState flagState;
    public final int branch;

    public FlagSetterLambda(MutableState flagState, int branch) {
        this.branch = branch;
        this.flagState = flagState;
    }

    @Override
    public final Unit invoke() {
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
