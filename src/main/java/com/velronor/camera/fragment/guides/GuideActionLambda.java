/*
 * Holds the arguments of one of seven composable calls and replays that call when it is invoked
 * with a Composer and an Integer. Each constructor sets variant to its own number from 0 to 6. It
 * stores its four arguments in the generic $state, $extra, $callback and $onAction slots, together
 * with the caller's changed flags. invoke switches on variant, casts the slots back to the types
 * that constructor accepted and calls the target with flags derived from the stored value. Variant
 * 6, which only the four-Function0 constructor sets, is handled by the default branch.
 */
package com.velronor.camera.fragment.guides;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.ui.activity.image.ImageScreenKt;
import com.velronor.ui.activity.image.ImageViewModel;
import com.velronor.ui.remote.RemoteControlKt;
import com.velronor.ui.sign.signup.choosecountry.ChooseCountryScreen;
import com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel;
import com.velronor.ui.video.VideoPlayerViewModel;

import guideui.ButtonComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

/** Restart lambda shared by several composables; {@link #variant} selects which one is re-invoked. */
public final class GuideActionLambda implements Function2 {
    /**
     * Set only by the constructors and never changed, so a given instance always replays the same
     * target.
     */
    public final int variant;
    /**
     * These slots are typed Object because each variant stores a different type in them. The
     * constructor decides what each slot holds, and the matching branch in invoke casts it back,
     * so a change to one side needs the same change to the other or invoke throws
     * ClassCastException.
     */
    public final Object $callback;
    public final Function0 $onAction;
    public final Object $extra;
    public final Object $state;
    /**
     * These are the changed flags of the original call. invoke ignores the changed value it is
     * given and recomputes the flags from this field on every call, so repeated replays pass
     * identical flags.
     */
    public final int $$changed;

    /**
     * This sets variant 1. It differs from the variant-0 constructor only by its second parameter
     * type: ExoPlayer here, Function1 there.
     */
    public GuideActionLambda(GuideViewState state, ExoPlayer extra, Function1 callback, Function0 onAction, int changed) {
        this.variant = 1;
        this.$state = state;
        this.$extra = extra;
        this.$callback = callback;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    /**
     * Sets variant 6, which invoke handles in its default branch. All four slots hold Function0,
     * and they are read back in the order $onAction, $extra, $state, $callback.
     */
    public GuideActionLambda(Function0 onAction, Function0 extra, Function0 state, Function0 callback, int changed) {
        this.variant = 6;
        this.$onAction = onAction;
        this.$extra = extra;
        this.$state = state;
        this.$callback = callback;
        this.$$changed = changed;
    }

    /**
     * Sets variant 0 for ButtonComponent.GuideActions. The slots are read back in the order state,
     * callback, onAction, extra, which is the order the target receives them.
     */
    public GuideActionLambda(GuideViewState state, Function1 callback, Function0 onAction, Function0 extra, int changed) {
        this.variant = 0;
        this.$state = state;
        this.$callback = callback;
        this.$onAction = onAction;
        this.$extra = extra;
        this.$$changed = changed;
    }

    /**
     * Sets variant 2. The first String goes to $state and the second to $callback, and ImageScreen
     * receives them in that order, so swapping the constructor arguments swaps them on screen.
     */
    public GuideActionLambda(String state, String callback, ImageViewModel extra, Function0 onAction, int changed) {
        this.variant = 2;
        this.$state = state;
        this.$callback = callback;
        this.$extra = extra;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    /**
     * Sets variant 3. The Modifier is kept in $state and passed to SelectorRow as its first
     * argument.
     */
    public GuideActionLambda(Modifier state, Function0 onAction, Function0 extra, Function1 callback, int changed) {
        this.variant = 3;
        this.$state = state;
        this.$onAction = onAction;
        this.$extra = extra;
        this.$callback = callback;
        this.$$changed = changed;
    }

    /**
     * Sets variant 4. $callback holds a Function3, the only three-argument function that any
     * variant stores.
     */
    public GuideActionLambda(CountryPickerViewModel state, Function0 onAction, Function3 callback, Function0 extra, int changed) {
        this.variant = 4;
        this.$state = state;
        this.$onAction = onAction;
        this.$callback = callback;
        this.$extra = extra;
        this.$$changed = changed;
    }

    /**
     * Sets variant 5. The Activity is kept in $extra and passed second, after the view model.
     */
    public GuideActionLambda(VideoPlayerViewModel state, Activity extra, Function0 onAction, Function1 callback, int changed) {
        this.variant = 5;
        this.$state = state;
        this.$extra = extra;
        this.$onAction = onAction;
        this.$callback = callback;
        this.$$changed = changed;
    }

    /**
     * Returns Unit.INSTANCE in every branch, so callers get no value from the replayed composable.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        // $state is read once before the switch because every branch passes it, after a cast, as
        // one argument.
        Object state = this.$state;
        switch (variant) {
            case 0: {
                // The cast on the next line only checks that the changed argument is an Integer;
                // its value is discarded.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // ORing in 1 sets bit 0 of the stored flags before updateChangedFlags rewrites
                // them for the replayed call. Every branch uses this same expression.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ButtonComponent.GuideActions((GuideViewState) state, (Function1) this.$callback, this.$onAction, (Function0) this.$extra, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ButtonComponent.GuidePlayer((GuideViewState) state, (ExoPlayer) this.$extra, (Function1) this.$callback, this.$onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ImageViewModel imageViewModel = (ImageViewModel) this.$extra;
                ImageScreenKt.ImageScreen((String) state, (String) this.$callback, imageViewModel, this.$onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 extra = (Function0) this.$extra;
                RemoteControlKt.SelectorRow((Modifier) state, this.$onAction, extra, (Function1) this.$callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function3 function3 = (Function3) this.$callback;
                ChooseCountryScreen.ChooseCountryRoute((CountryPickerViewModel) state, this.$onAction, function3, (Function0) this.$extra, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 onAction = this.$onAction;
                Function1 callback = (Function1) this.$callback;
                // Passes the view model, the Activity, onAction and callback, in that order.
                a4_2.d((VideoPlayerViewModel) state, (Activity) this.$extra, onAction, callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Passes the four stored Function0 slots in the order $onAction, $extra, $state,
                // $callback, matching how the variant-6 constructor received them.
                org.slf4j.helpers.c.l(this.$onAction, (Function0) this.$extra, (Function0) state, (Function0) this.$callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
