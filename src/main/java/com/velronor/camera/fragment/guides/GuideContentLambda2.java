/*
 * Replays ButtonComponent.GuideContent with the ten values captured at construction, as a
 * single-purpose Function2 taking a Composer and an Integer. The Integer is only type-checked. The
 * changed flags passed on are the stored $$changed with bit 0 set, after updateChangedFlags.
 */
package com.velronor.camera.fragment.guides;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import guideui.ButtonComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GuideContentLambda2 implements Function2 {
    public final GuideViewModel guideViewModel;
    public final Context $context;
    /**
     * Passed to GuideContent as an ordinary argument, separate from the changed flags held in
     * $$changed.
     */
    public final int $flags;
    public final int $$changed;
    public final Function1 onAction;
    public final Function0 onPrimary;
    public final Function0 onRetry;
    public final Function0 onSecondary;
    public final Function0 onSkip;
    public final Function0 onTertiary;

    /**
     * The parameter order here matches the argument order of GuideContent: the view model, the
     * Function1, five Function0 callbacks, then flags and context. Reordering either side would
     * silently swap callbacks of the same type.
     */
    public GuideContentLambda2(GuideViewModel guideViewModel, Function1 onAction, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onRetry, Function0 onSkip, int flags, Context context, int changed) {
        this.guideViewModel = guideViewModel;
        this.onAction = onAction;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onRetry = onRetry;
        this.onSkip = onSkip;
        this.$context = context;
        this.$flags = flags;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Every call rebuilds the flags from the stored $$changed, so the Integer passed in has no
        // effect beyond the type check.
        ButtonComponent.GuideContent(this.guideViewModel, this.onAction, this.onPrimary, this.onSecondary, this.onTertiary, this.onRetry, this.onSkip, this.$flags, this.$context, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
