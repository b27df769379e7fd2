/*
 * Stores the position, label and size arguments of a label-with-triangle composable. When Compose
 * restarts it, invoke calls AppHelpers.drawLabelWithTriangle with those values and the supplied
 * composer.
 */
package com.velronor.ui.countrymanage;

import app.helpers.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CountryIconLambda implements Function2 {
    public final float x;
    public final float y;
    public final String label;
    public final float width;
    public final float height;
    public final int changed;

    public CountryIconLambda(float x, float y, String label, float width, float height, int changed) {
        this.x = x;
        this.y = y;
        this.label = label;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // OR-ing in 1 forces the redraw to run instead of being skipped.
        AppHelpers.drawLabelWithTriangle(this.x, this.y, this.label, this.width, this.height, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
