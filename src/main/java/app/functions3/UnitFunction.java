/*
 * A Kotlin zero-argument function whose result is chosen by the id given to the constructor. Ids
 * 0, 1 and 2 return Unit, and any other id returns the theme's dark colour set.
 */
package app.functions3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.theme.ThemeColors;

public final class UnitFunction implements Function0 {
    public final int classId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return ThemeColors.Companion.getDarkColors();
        }
    }

    public UnitFunction(int i) {
        this.classId = i;
    }
}
