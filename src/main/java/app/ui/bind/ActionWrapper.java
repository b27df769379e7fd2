/*
 * Wraps a Kotlin Function0 so it can be passed wherever a Function0 returning Unit is expected.
 * Every kind value, whether 0, 1 or any other, runs the wrapped action once and returns
 * Unit.INSTANCE, discarding the action's own result.
 */
package app.ui.bind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
