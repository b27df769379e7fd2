package com.velronor.ui.remote;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for ActionButtons, carrying its six click callbacks.
 */
public final class ButtonRowLambda implements Function2 {
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function0 onSixth;
    public final int flagsA;
    public final int flagsB;

    public ButtonRowLambda(Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, Function0 onSixth, int flagsA, int flagsB) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // flagsA is passed through unchanged as the extra argument; only flagsB is treated as
        // changed flags and gets its low bit set.
        RemoteControlKt.ActionButtons(this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.flagsA, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsB | 1));
        return Unit.INSTANCE;
    }
}
