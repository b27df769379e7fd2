/*
 * Composable content for the sign-in screen, holding an email and seven callbacks and invoked with
 * a Composer and change flags. When not skipped, it remembers a window holder and a saveable
 * NavHostController. It also remembers an ImageSaveAction keyed on that window and a light-theme
 * flag, and passes the action to q0_2.b. Finally it calls p4_2.I with a full-size modifier and a
 * remembered content lambda that hands the controller, email and callbacks to EmailSignInContent.
 * Each startReplaceGroup is closed by its endReplaceGroup, keeping the composer's groups balanced.
 */
package app.signin;

import android.content.Context;

import androidx.compose.foundation.r_2;
import androidx.compose.material.p4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.saveable.s_2;
import androidx.navigation.compose.x_2;
import androidx.navigation.compose.y_2;
import androidx.navigation.compose.z_2;
import androidx.navigation.m1_2;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.velronor.ui.activity.image.ImageSaveAction;
import com.velronor.ui.sign.signin.email.EmailSignInContent;
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;

import app.compose.ButtonComponent;
import app.systembar.SystemBarsEffect;
import app.systembar.ViewWindowHolder;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public final class SignInContent implements Function2<Composer, Integer, Unit> {
    public final String email;
    public final Function0<Unit> onRegister;
    public final Function0<Unit> onForgotPassword;
    public final Function0<Unit> onGoogleSignIn;
    public final Function0<Unit> onFacebookSignIn;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onSignUp;
    public final Function0<Unit> onLogin;

    public SignInContent(String email, Function0<Unit> onRegister, Function0<Unit> onForgotPassword, Function0<Unit> onGoogleSignIn, Function0<Unit> onFacebookSignIn, Function0<Unit> onBack, Function0<Unit> onSignUp, Function0<Unit> onLogin) {
        this.email = email;
        this.onRegister = onRegister;
        this.onForgotPassword = onForgotPassword;
        this.onGoogleSignIn = onGoogleSignIn;
        this.onFacebookSignIn = onFacebookSignIn;
        this.onBack = onBack;
        this.onSignUp = onSignUp;
        this.onLogin = onLogin;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer changed) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while changed 1
        // gives 1 and always composes.
        if ((changed.intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            ViewWindowHolder window = SystemBarsEffect.rememberViewWindow(composer);
            m1_2[] navigators = new m1_2[0];
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-312215566);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The inputs array is empty, so rememberSaveable is given no keys to compare.
            Object[] inputs = Arrays.copyOf(navigators, 0);
            y_2 navigatorFactory = new y_2(context);
            MultiPurposeHelper defaultSaver = s_2.l;
            x_2 saverSource = x_2.l;
            // The controller comes from a MultiPurposeHelper combining x_2.l with a y_2 built on
            // the local Context, plus a z_2 on the same Context.
            NavHostController navController = (NavHostController) ButtonComponent.rememberSaveable(inputs, new MultiPurposeHelper(saverSource, navigatorFactory), new z_2(context), composerImpl, 4);
            composerImpl.endReplaceGroup();
            boolean lightTheme = !r_2.i(composer);
            composerImpl.startReplaceGroup(-1633490746);
            // The stored action is rebuilt when window or lightTheme changed, or when the slot
            // still holds Composer.Companion.getEmpty(). Otherwise the remembered instance is reused.
            boolean invalid = composerImpl.changed(window) | composerImpl.changed(lightTheme);
            // invalid uses bitwise | so both changed() calls always run. Compose records each
            // compared value in the composition, and short-circuiting would skip one record and
            // misalign later reads.
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ImageSaveAction(window, lightTheme, 3);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 effect = (Function0) remembered;
            composerImpl.endReplaceGroup();
            // The remembered action is passed to q0_2.b on every composition that is not skipped.
            q0_2.b(effect, composerImpl);
            // The content lambda is remembered under key 1037275365, and EmailSignInContent
            // receives the controller, the email and all seven callbacks in field order.
            p4_2.I(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(1037275365, true, new EmailSignInContent(navController, this.email, this.onRegister, this.onForgotPassword, this.onGoogleSignIn, this.onFacebookSignIn, this.onBack, this.onSignUp, this.onLogin), composerImpl, 54), composerImpl, 6, 12582912, 131070);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
