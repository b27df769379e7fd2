/*
 * Adapts any Function0 into a Function0 that returns Unit: invoke calls the wrapped action once,
 * drops its result and returns Unit.INSTANCE. The index is stored and switched on, but cases 0 to
 * 28 and the default all do the same thing, so the value passed in does not change the behavior.
 */
package com.velronor.camera.fragment.guides;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingUnitAction implements Function0<Unit> {
    /**
     * Raw Function0, so an action returning any type fits; its return value is discarded.
     */
    public final Function0 action;
    /**
     * Read only by the switch in invoke.
     */
    public final int index;

    /**
     * There is no null check here; a null action fails with NullPointerException on the first
     * invoke, not at construction.
     */
    public DelegatingUnitAction(int index, Function0 action) {
        super();
        this.index = index;
        this.action = action;
    }

    public final Unit invoke() {
        // Every branch calls action.invoke() exactly once before returning, so index 3 and index
        // 500 produce the same call.
        switch (index) {
            case 0:

                this.action.invoke();
                return Unit.INSTANCE;

            case 1:

                this.action.invoke();
                return Unit.INSTANCE;

            case 2:

                this.action.invoke();
                return Unit.INSTANCE;

            case 3:

                this.action.invoke();
                return Unit.INSTANCE;

            case 4:

                this.action.invoke();
                return Unit.INSTANCE;

            case 5:

                this.action.invoke();
                return Unit.INSTANCE;

            case 6:

                this.action.invoke();
                return Unit.INSTANCE;

            case 7:

                this.action.invoke();
                return Unit.INSTANCE;

            case 8:
                this.action.invoke();
                return Unit.INSTANCE;

            case 9:

                this.action.invoke();
                return Unit.INSTANCE;

            case 10:

                this.action.invoke();
                return Unit.INSTANCE;

            case 11:

                this.action.invoke();
                return Unit.INSTANCE;

            case 12:

                this.action.invoke();
                return Unit.INSTANCE;

            case 13:

                this.action.invoke();
                return Unit.INSTANCE;

            case 14:

                this.action.invoke();
                return Unit.INSTANCE;

            case 15:

                this.action.invoke();
                return Unit.INSTANCE;

            case 16:

                this.action.invoke();
                return Unit.INSTANCE;

            case 17:

                this.action.invoke();
                return Unit.INSTANCE;

            case 18:

                this.action.invoke();
                return Unit.INSTANCE;

            case 19:

                this.action.invoke();
                return Unit.INSTANCE;

            case 20:

                this.action.invoke();
                return Unit.INSTANCE;

            case 21:

                this.action.invoke();
                return Unit.INSTANCE;

            case 22:

                this.action.invoke();
                return Unit.INSTANCE;

            case 23:

                this.action.invoke();
                return Unit.INSTANCE;

            case 24:

                this.action.invoke();
                return Unit.INSTANCE;

            case 25:

                this.action.invoke();
                return Unit.INSTANCE;

            case 26:

                this.action.invoke();
                return Unit.INSTANCE;

            case 27:

                this.action.invoke();
                return Unit.INSTANCE;

            case 28:

                this.action.invoke();
                return Unit.INSTANCE;

            // Covers negative values and anything above 28; it behaves like the numbered cases.
            default:

                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
