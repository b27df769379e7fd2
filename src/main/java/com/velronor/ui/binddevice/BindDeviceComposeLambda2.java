/*
 * Restart lambda that Compose calls with a composer to run a composable again with the arguments
 * it stored. The kind field picks both the composable and how the Object slots are cast:
 * BindDeviceContent, HomeTopBar, InterestItem, ChooseInterestScreen, or ProfileScreen for any
 * other kind. Every branch passes the stored flags, with bit 1 set, through updateChangedFlags
 * before making the call.
 */
package com.velronor.ui.binddevice;

import androidx.lifecycle.ViewModel;

import app.util3.AppUtils;
import com.velronor.sign.bean.InterestBean;
import com.velronor.ui.binddevice.vm.BindDeviceViewModel;
import com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler;
import com.velronor.ui.sign.signup.chooseinterest.SignUpInterestScreens;
import com.velronor.ui.sign.signup.profile.ProfileScreenComponents;
import com.velronor.ui.sign.signup.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BindDeviceComposeLambda2 implements Function2 {
    // Selects which composable is restarted.
    public final int kind;
    /**
     * Cast per kind: the BindDeviceViewModel for 0, the third top-bar callback for 1, a Modifier
     * for 2, a ChooseInterestHandler for 3 and a ProfileViewModel otherwise; a mismatch fails with
     * ClassCastException.
     */
    public final Object target;
    public final Function0 action;
    /**
     * A Function0 for kinds 0, 1 and the default, an InterestBean for 2 and a Function1 for 3.
     */
    public final Object extra;
    /**
     * Changed flags of the original call, kept unmodified so every restart starts from the same
     * value.
     */
    public final int changed;

    /**
     * Used by BindDeviceContent for kind 0, which passes the view model it actually used, so a
     * restart reuses that instance.
     */
    public BindDeviceComposeLambda2(ViewModel viewModel, Function0 action, Function0 extra, int changed, int kind) {
        this.kind = kind;
        this.target = viewModel;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                // Setting bit 1 marks the call as a restart; BindDeviceContent checks that bit to
                // keep the passed view model instead of resolving a new one. A stored 130 becomes
                // 131 here.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 action = this.action;
                Function0 extra = (Function0) this.extra;
                BindDeviceScreens.BindDeviceContent((BindDeviceViewModel) this.target, action, extra, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // HomeTopBar takes the callbacks in action, extra, target order, matching the kind
                // 1 constructor.
                AppUtils.INSTANCE.HomeTopBar(this.action, (Function0) this.extra, (Function0) this.target, composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InterestBean interestBean = (InterestBean) this.extra;
                Function0 action = this.action;
                SignUpInterestScreens.InterestItem((Modifier) this.target, interestBean, action, composer, updated);
                return Unit.INSTANCE;
            }
            case 3: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onSelect = (Function1) this.extra;
                Function0 action = this.action;
                SignUpInterestScreens.ChooseInterestScreen((ChooseInterestHandler) this.target, onSelect, action, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 action = this.action;
                Function0 extra = (Function0) this.extra;
                ProfileScreenComponents.ProfileScreen((ProfileViewModel) this.target, action, extra, composer, updated, 0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General form for any kind, with the slots given in target, extra, action order.
     */
    public BindDeviceComposeLambda2(Object target, Object extra, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Fixes kind 1, the HomeTopBar case, and stores the third callback in target.
     */
    public BindDeviceComposeLambda2(Function0 action, Function0 extra, Function0 target, int changed) {
        this.kind = 1;
        this.action = action;
        this.extra = extra;
        this.target = target;
        this.changed = changed;
    }
}
