/*
 * Wraps one of three sign-in composables as a Function2 taking a Composer and an Integer, so the
 * call can be re-run later with the arguments captured here. Each constructor fixes kind at 0, 1
 * or 2 and stores its arguments in shared, loosely typed fields. invoke casts those fields back
 * for the composable the kind selects: PhonePasswordScreen, PhoneVerifyCodeForm or
 * PhoneVerifyCodeContent. In all three cases the constructor arguments reach the composable in the
 * order they were passed, whatever the field names say. Before each call the stored flags get bit
 * 0 set and pass through RecomposeScopeImplKt.updateChangedFlags.
 */
package com.velronor.ui.sign.signin.phonepassword;

import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhonePasswordScreenLambda implements Function2 {

    /**
     * Set only by which constructor ran; any value other than 0 or 1 falls to the
     * PhoneVerifyCodeContent branch.
     */
    public final int kind;
    public final Object state;
    public final Function0 onAction;
    public final Function0 onRetry;
    /**
     * Holds an error-state object for kind 1 and a Function0 for kinds 0 and 2, so the cast in
     * invoke must match the kind that set it.
     */
    public final Object onSubmit;
    public final Function onShowPassword;
    public final Function onShowAccount;
    public final Function content;
    public final Function footer;
    public final Function0 onBack;
    public final Function0 onNext;
    public final int flags;

    /**
     * The parameter named onNext lands in onAction, onBack in onRetry, onAction in onBack and
     * onRetry in onNext. invoke reads them back in that same shifted order, so the second argument
     * passed here is the second one PhonePasswordScreen receives.
     */
    public PhonePasswordScreenLambda(PhoneSignInViewModel state, Function0 onNext, Function0 onBack, Function3 content, Function4 footer, Function0 onAction, Function0 onRetry, Function0 onSubmit, Function0 onShowAccount, Function0 onShowPassword, int flags) {
        this.kind = 0;
        this.state = state;
        this.onAction = onNext;
        this.onRetry = onBack;
        this.content = content;
        this.footer = footer;
        this.onBack = onAction;
        this.onNext = onRetry;
        this.onSubmit = onSubmit;
        this.onShowAccount = onShowAccount;
        this.onShowPassword = onShowPassword;
        this.flags = flags;
    }

    /**
     * Fields are filled in parameter order; content and footer hold Function1 values here, and the
     * error state is kept in onSubmit.
     */
    public PhonePasswordScreenLambda(com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState phoneVerifyUiState, com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState phoneCodeSignInErrorUiState, Function1 onShowAccount, Function1 onShowPassword, Function0 onAction, Function0 onRetry, Function0 onBack, Function0 onNext, Function1 content, Function1 footer, int flags) {
        this.kind = 1;
        this.state = phoneVerifyUiState;
        this.onSubmit = phoneCodeSignInErrorUiState;
        this.onShowAccount = onShowAccount;
        this.onShowPassword = onShowPassword;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onNext = onNext;
        this.content = content;
        this.footer = footer;
        this.flags = flags;
    }

    /**
     * Feeds PhoneVerifyCodeContent; here footer holds a Function4 and content a Function0, unlike
     * the other two constructors.
     */
    public PhonePasswordScreenLambda(PhoneVerifyCodeViewModel viewModel, Function0 onAction, Function0 onRetry, Function0 onBack, Function0 onNext, Function0 onSubmit, Function4 footer, Function0 onShowAccount, Function0 onShowPassword, Function0 content, int flags) {
        this.kind = 2;
        this.state = viewModel;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSubmit = onSubmit;
        this.footer = footer;
        this.onShowAccount = onShowAccount;
        this.onShowPassword = onShowPassword;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns this same Unit value after calling its composable.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed above only as a type check; its value never
                // reaches the composable, which gets the stored flags instead.
                PhonePasswordScreenKt.PhonePasswordScreen((PhoneSignInViewModel) this.state, this.onAction, this.onRetry, (Function3) this.content, (Function4) this.footer, this.onBack, this.onNext, (Function0) this.onSubmit, (Function0) this.onShowAccount, (Function0) this.onShowPassword, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other two branches, PhoneVerifyCodeForm takes no trailing 0 argument.
                com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeContentScreenKt.PhoneVerifyCodeForm((com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState) this.state, (com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState) this.onSubmit, (Function1) this.onShowAccount, (Function1) this.onShowPassword, this.onAction, this.onRetry, this.onBack, this.onNext, (Function1) this.content, (Function1) this.footer, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reached for kind 2 and for any other kind not matched above.
                com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeContentScreenKt.PhoneVerifyCodeContent((PhoneVerifyCodeViewModel) this.state, this.onAction, this.onRetry, this.onBack, this.onNext, (Function0) this.onSubmit, (Function4) this.footer, (Function0) this.onShowAccount, (Function0) this.onShowPassword, (Function0) this.content, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return unit;
        }
    }
}
