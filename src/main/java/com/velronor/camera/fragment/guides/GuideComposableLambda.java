/*
 * Replays one of six two-argument composable calls. It holds a single argument, one function and
 * the original changed flags. Unlike the constructors of the other restart lambdas here, this
 * constructor takes the variant from the caller. The caller must therefore pair arg and block with
 * the variant whose branch casts them correctly. Any value outside 0 to 4, negative ones included,
 * reaches NicknameRow.
 */
package com.velronor.camera.fragment.guides;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.franzliszt.binddevicelib.bean.BoundDeviceBean;
import com.velronor.remote.RemoteViewModel;
import com.velronor.ui.binddevice.BindDeviceScreens;
import com.velronor.ui.remote.RemoteControlKt;
import com.velronor.ui.sign.signup.chooseinterest.SignUpInterestScreens;
import com.velronor.ui.sign.signup.profile.ProfileScreenComponents;

import guideui.ButtonComponent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda shared by several composables; {@link #variant} selects which one is re-invoked. */
public final class GuideComposableLambda implements Function2 {
    public final int variant;
    /**
     * Holds a Function1 for variants 0 and 4 and the default branch, and a Function0 for variants
     * 1 to 3.
     */
    public final Function block;
    public final int changedFlags;
    /**
     * The type depends on variant: GuideViewState, BoundDeviceBean, Function0, RemoteViewModel,
     * SnapshotStateList, and String for the default branch.
     */
    public final Object arg;

    /**
     * The parameter order (arg, block, flags, variant) differs from the field order. Nothing here
     * checks that variant matches the argument types, so a mismatch only shows up as a
     * ClassCastException in invoke.
     */
    public GuideComposableLambda(Object arg, Function block, int changedFlags, int variant) {
        this.variant = variant;
        this.arg = arg;
        this.block = block;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Function function = this.block;
        int variant = this.variant;
        Object arg = this.arg;
        Composer composer = (Composer) composerObject;
        // The cast rejects a non-Integer argument, and the intValue or getClass call in each
        // branch throws on null. Otherwise the value is unused, because the stored changedFlags
        // are what reach the target.
        Integer changed = (Integer) changedObject;
        switch (variant) {
            case 0: {
                changed.intValue();
                // Bit 0 is set before the stored flags are rewritten for the replayed call, the
                // same step every branch takes.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ButtonComponent.GuideStateView((GuideViewState) arg, (Function1) function, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BindDeviceScreens.DeviceCard((BoundDeviceBean) arg, (Function0) function, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BindDeviceScreens.BindDeviceTopBar((Function0) arg, (Function0) function, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // RemoteScaffold takes a trailing 0 after the flags, unlike every other target in
                // this switch.
                RemoteControlKt.RemoteScaffold((RemoteViewModel) arg, (Function0) function, composer, flags, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SignUpInterestScreens.InterestList((androidx.compose.runtime.snapshots.SnapshotStateList) arg, (Function1) function, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileScreenComponents.NicknameRow((String) arg, (Function1) function, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
