/*
 * Re-runs one of six screen composables with arguments captured at construction, acting as a
 * Compose function of a Composer and an int. The fields are untyped slots: each constructor stores
 * its arguments in its own arrangement and sets kind, and the matching case in invoke casts each
 * slot back to the type that screen expects. Each call passes the stored changed value through
 * RecomposeScopeImplKt.updateChangedFlags after setting its lowest bit. The int argument is read
 * but never used.
 */
package com.velronor.ui.sign.signin.email;

import androidx.compose.runtime.Composer;
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState;
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState;
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordScreenKt;
import com.velronor.ui.sign.signup.email.EmailSignUpKt;
import com.velronor.ui.sign.signup.email.EmailSignUpViewModel;
import com.velronor.ui.sign.signup.phone.SignUpPhoneComposablesKt;
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.util3.AppUtils;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavHostController;

/* Re-invokes one of several screen composables, chosen by kind, with the captured arguments. */
public final class EmailSignInComposableLambda implements Function2 {
    /**
     * Chooses the case in invoke: 0 EmailSignInScreen, 1 EmailSignInScaffold, 2
     * PhonePasswordContent, 3 SignUpEmailScreen, 4 SignUpPhoneScreen, and anything else
     * SignInNavHost.
     */
    public final int kind;
    /**
     * The caller's change flags; each invoke passes changed | 1 through updateChangedFlags without
     * changing this field.
     */
    public final int changed;
    /**
     * This slot and the other untyped slots below hold different types for different kinds; a
     * slot's name does not tell what it holds for a given kind.
     */
    public final Function content;
    public final Object layoutContent;
    public final Object onCancel;
    public final Object onSubmit;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Object target;
    public final Function0 tertiaryAction;
    public final Function trailingAction;

    /**
     * kind comes from i. Cases 3 and 4 read the slots in exactly this arrangement, casting target
     * to EmailSignUpViewModel or SignUpPhoneViewModel and content and layoutContent to Function3.
     */
    public EmailSignInComposableLambda(ViewModel mainViewModel, Function0 primaryAction, Function0 secondaryAction, Function3 content, Function3 layoutContent, Function0 tertiaryAction, Function0 onSubmit, Function0 onCancel, Function0 trailingAction, int changed, int i) {
        this.kind = i;
        this.target = mainViewModel;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.content = content;
        this.layoutContent = layoutContent;
        this.tertiaryAction = tertiaryAction;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.trailingAction = trailingAction;
        this.changed = changed;
    }
    /**
     * Sets kind 0; here content holds onOpenLogCategory, layoutContent the Function4, and onCancel
     * onForgotPassword, which is the order case 0 reads them back in.
     */
    public EmailSignInComposableLambda(EmailSignInViewModel viewModel, Function0 onNavigateUp, Function0 onNavigateToSignUp, Function0 onNavigateToEnhancedForm, Function0 onSignInSuccess, Function4 layoutContent, Function0 onForgotPassword, Function0 onNavigateToMainScreen, Function0 onOpenLogCategory, int changed) {
        this.kind = 0;
        this.target = viewModel;
        this.primaryAction = onNavigateUp;
        this.secondaryAction = onNavigateToSignUp;
        this.tertiaryAction = onNavigateToEnhancedForm;
        this.onSubmit = onSignInSuccess;
        this.layoutContent = layoutContent;
        this.onCancel = onForgotPassword;
        this.trailingAction = onNavigateToMainScreen;
        this.content = onOpenLogCategory;
        this.changed = changed;
    }
    /**
     * Sets kind 5, which only the default case handles; layoutContent holds the String
     * startDestination and content holds onTermsClick.
     */
    public EmailSignInComposableLambda(NavHostController navController, String startDestination, Function0 onNavigateUp, Function0 onNavigateToEmailSignIn, Function0 onNavigateToPhoneSignIn, Function0 onForgotPassword, Function0 onRegister, Function0 onSignInSuccess, Function0 onTermsClick, int changed) {
        this.kind = 5;
        this.target = navController;
        this.layoutContent = startDestination;
        this.primaryAction = onNavigateUp;
        this.secondaryAction = onNavigateToEmailSignIn;
        this.tertiaryAction = onNavigateToPhoneSignIn;
        this.onSubmit = onForgotPassword;
        this.onCancel = onRegister;
        this.trailingAction = onSignInSuccess;
        this.content = onTermsClick;
        this.changed = changed;
    }
    /**
     * Sets kind 2; the error state goes into onCancel and the Function1 onNavigateToPassword into
     * layoutContent. It differs from the next constructor only in its eighth parameter, a
     * Function0 here and a Function1 there, which is how Java picks between them.
     */
    public EmailSignInComposableLambda(PhoneVerifyUiState uiState, PhoneCodeSignInErrorUiState verifyErrorState, Function1 onPhoneChange, Function1 onVerifyCodeChange, Function0 onChangePhone, Function0 onSendVerifyCode, Function0 onVerifyLogin, Function0 onPrimaryAction, Function1 onNavigateToPassword, int changed) {
        this.kind = 2;
        this.target = uiState;
        this.onCancel = verifyErrorState;
        this.trailingAction = onPhoneChange;
        this.content = onVerifyCodeChange;
        this.primaryAction = onChangePhone;
        this.secondaryAction = onSendVerifyCode;
        this.tertiaryAction = onVerifyLogin;
        this.onSubmit = onPrimaryAction;
        this.layoutContent = onNavigateToPassword;
        this.changed = changed;
    }
    /**
     * Sets kind 1; the error state goes into onSubmit instead of onCancel, and the two switch
     * callbacks go into content and layoutContent.
     */
    public EmailSignInComposableLambda(PhoneVerifyUiState uiState, PhoneCodeSignInErrorUiState verifyErrorState, Function1 onPhoneChange, Function1 onVerifyCodeChange, Function0 onChangePhone, Function0 onSendVerifyCode, Function0 onVerifyLogin, Function1 onSwitchToPasswordLogin, Function1 onSwitchToCodeLogin, int changed) {
        this.kind = 1;
        this.target = uiState;
        this.onSubmit = verifyErrorState;
        this.onCancel = onPhoneChange;
        this.trailingAction = onVerifyCodeChange;
        this.primaryAction = onChangePhone;
        this.secondaryAction = onSendVerifyCode;
        this.tertiaryAction = onVerifyLogin;
        this.content = onSwitchToPasswordLogin;
        this.layoutContent = onSwitchToCodeLogin;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A slot whose stored value does not match the cast in the selected case makes that cast
        // throw ClassCastException at invoke time.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // OR-ing with 1 sets the lowest flag bit before the update, for example 6 becomes
                // 7, while 7 stays 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 trailingAction = (Function0) this.trailingAction;
                Function0 content = (Function0) this.content;
                // Only cases 0 and 3 pass an extra trailing 0 after the flags.
                EmailSignInScreenKt.EmailSignInScreen((EmailSignInViewModel) this.target, this.primaryAction, this.secondaryAction, this.tertiaryAction, (Function0) this.onSubmit, (Function4) this.layoutContent, (Function0) this.onCancel, trailingAction, content, composer, changedFlags, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reads the error state from onSubmit, matching where the kind 1 constructor put
                // it.
                EmailSignInScreenKt.EmailSignInScaffold((PhoneVerifyUiState) this.target, (PhoneCodeSignInErrorUiState) this.onSubmit, (Function1) this.onCancel, (Function1) this.trailingAction, this.primaryAction, this.secondaryAction, this.tertiaryAction, (Function1) this.content, (Function1) this.layoutContent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 secondaryAction = this.secondaryAction;
                Function0 tertiaryAction = this.tertiaryAction;
                // Reads the error state from onCancel and the final Function1 from layoutContent,
                // matching the kind 2 constructor.
                PhonePasswordScreenKt.PhonePasswordContent((PhoneVerifyUiState) this.target, (PhoneCodeSignInErrorUiState) this.onCancel, (Function1) this.trailingAction, (Function1) this.content, this.primaryAction, secondaryAction, tertiaryAction, (Function0) this.onSubmit, (Function1) this.layoutContent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onSubmit = (Function0) this.onSubmit;
                Function0 onCancel = (Function0) this.onCancel;
                Function0 trailingAction = (Function0) this.trailingAction;
                // Passes tertiaryAction sixth, after both Function3 slots, which is the order the
                // kinds 3 and 4 constructor received them in.
                EmailSignUpKt.SignUpEmailScreen((EmailSignUpViewModel) this.target, this.primaryAction, this.secondaryAction, (Function3) this.content, (Function3) this.layoutContent, this.tertiaryAction, onSubmit, onCancel, trailingAction, composer, changedFlags, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onSubmit = (Function0) this.onSubmit;
                Function0 onCancel = (Function0) this.onCancel;
                Function0 trailingAction = (Function0) this.trailingAction;
                SignUpPhoneComposablesKt.SignUpPhoneScreen((SignUpPhoneViewModel) this.target, this.primaryAction, this.secondaryAction, (Function3) this.content, (Function3) this.layoutContent, this.tertiaryAction, onSubmit, onCancel, trailingAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached by kind 5 from the NavHostController constructor and by any unlisted kind.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Casts layoutContent to String, so only the kind 5 constructor fills the slots in
                // a way this call accepts.
                AppUtils.INSTANCE.SignInNavHost((NavHostController) this.target, (String) this.layoutContent, this.primaryAction, this.secondaryAction, this.tertiaryAction, (Function0) this.onSubmit, (Function0) this.onCancel, (Function0) this.trailingAction, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
