/*
 * A call wrapper that stores an email, seven callbacks and a change mask, and re-invokes x4.l with
 * them. invoke only unboxes the incoming integer, then adjusts the stored mask. It forwards
 * everything, together with the composer it was given.
 */
package app.signin;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.measurement.x4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SignInContentWrapper implements Function2<Composer, Integer, Unit> {
    public final String $email;
    public final int $$changed;
    public final Function0<Unit> $onSignUp;
    public final Function0<Unit> $onRegister;
    public final Function0<Unit> $onLogin;
    public final Function0<Unit> $onGoogleSignIn;
    public final Function0<Unit> $onForgotPassword;
    public final Function0<Unit> $onFacebookSignIn;
    public final Function0<Unit> $onBack;

    public SignInContentWrapper(String email, Function0<Unit> onRegister, Function0<Unit> onForgotPassword, Function0<Unit> onGoogleSignIn,
                         Function0<Unit> onFacebookSignIn, Function0<Unit> onBack, Function0<Unit> onSignUp, Function0<Unit> onLogin,
                         int changed) {
        this.$email = email;
        this.$onRegister = onRegister;
        this.$onForgotPassword = onForgotPassword;
        this.$onGoogleSignIn = onGoogleSignIn;
        this.$onFacebookSignIn = onFacebookSignIn;
        this.$onBack = onBack;
        this.$onSignUp = onSignUp;
        this.$onLogin = onLogin;
        this.$$changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Its value does not affect the call below, but a null argument throws
        // NullPointerException here.
        num.intValue();
        // The lowest bit is set before updateChangedFlags, so a stored mask of 6 becomes 7 before
        // the update.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        // Arguments reach x4.l in the order the constructor takes them, followed by the composer
        // given to invoke.
        x4.l(this.$email, this.$onRegister, this.$onForgotPassword, this.$onGoogleSignIn, this.$onFacebookSignIn, this.$onBack, this.$onSignUp, this.$onLogin, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
