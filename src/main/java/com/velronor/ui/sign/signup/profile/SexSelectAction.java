/*
 * Zero-argument callback that uses actionId to choose an action: it passes Secret, Male or Female
 * to a one-argument callback, or runs a no-argument callback for any other id.
 */
package com.velronor.ui.sign.signup.profile;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SexSelectAction implements Function0<Unit> {
    public final int actionId;
    public final Function callback;

    /**
     * callback must be a Function1 for ids 0 to 2 and a Function0 for every other id; a mismatch
     * fails with ClassCastException when invoke runs.
     */
    public SexSelectAction(Function callback, int actionId) {
        this.actionId = actionId;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                ((Function1) this.callback).invoke(Sex.Secret);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.callback).invoke(Sex.Male);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.callback).invoke(Sex.Female);
                return Unit.INSTANCE;
            // Ids outside 0 to 2, negatives included, land here and call the callback with no
            // argument.
            default:
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
        }
    }
}
