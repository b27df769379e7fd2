package app.auth.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.q_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.x0_2
import com.velronor.ui.sign.signin.email.EmailSignInScreen
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordScreen
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeContent
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import composeutil.ComposerGroups

/**
 * 登录流程各目的地的内容。
 */
class SignInNavContent(
    val navController: x0_2,
    val onNext: Function0<Unit>,
    val onForgotPassword: Function0<Unit>,
    val onSwitchMode: Function0<Unit>,
    val onFinish: Function0<Unit>,
    val screenIndex: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Draws one destination chosen by screenIndex: 0 shows PhoneVerifyCodeContent, 1 shows
     * PhonePasswordScreen, and any other value shows EmailSignInScreen. The composer must be a
     * q_2. With any other Composer implementation, the cast in each branch throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        when (screenIndex) {
            0 -> {
                val composerImpl = composer as q_2
                composerImpl.Q(5004770)
                val changed = composerImpl.e(navController)
                var next = composerImpl.G()
                // Composer's "nothing remembered yet" marker
                val empty: l1_2 = j_2.l
                // A new SignNavAction is built only when the check on navController reports a
                // change or the slot still holds the empty marker. Otherwise the stored object is
                // passed on, so the screen keeps receiving the same callback instance between
                // calls.
                if (changed || next === empty) {
                    next = SignNavAction(navController, 12)
                    composerImpl.b0(next)
                }
                val phoneBack: Function0<Unit> = next as Function0<Unit>
                composerImpl.q(false)
                composerImpl.Q(5004770)
                // This callback is keyed on onNext, not navController. A new onNext therefore
                // replaces only this one, and the navController-keyed callbacks are kept.
                val changed2 = composerImpl.c(onNext)
                var next2 = composerImpl.G()
                if (changed2 || next2 === empty) {
                    next2 = PhoneNavigateAction(27, onNext)
                    composerImpl.b0(next2)
                }
                val onPasswordNext: Function0<Unit> = next2 as Function0<Unit>
                // Remembered values in Compose are matched by position. The order and number of
                // these blocks must stay the same on every call, because adding, removing or
                // moving one shifts every slot after it.
                val changed4 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next4 = composerImpl.G()
                if (changed4 || next4 === empty) {
                    next4 = SignNavAction(navController, 13)
                    composerImpl.b0(next4)
                }
                // This local, and onSwitchMode below, shadow the class properties of the same
                // names. The screen call needs both the local and the property, which is why the
                // properties are reached through this.
                val onForgotPassword: Function0<Unit> = next4 as Function0<Unit>
                val changed6 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next6 = composerImpl.G()
                if (changed6 || next6 === empty) {
                    next6 = SignNavAction(navController, 14)
                    composerImpl.b0(next6)
                }
                val onSwitchMode: Function0<Unit> = next6 as Function0<Unit>
                val changed8 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next8 = composerImpl.G()
                if (changed8 || next8 === empty) {
                    next8 = SignNavAction(navController, 15)
                    composerImpl.b0(next8)
                }
                val onEmailLogin: Function0<Unit> = next8 as Function0<Unit>
                val changed10 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next10 = composerImpl.G()
                if (changed10 || next10 === empty) {
                    // The cast to Function4 below checks only the interface. The generic argument
                    // types are erased, so a mismatch shows up only when the handler is invoked.
                    next10 = RegisterNavigationHandler(navController, 3)
                    composerImpl.b0(next10)
                }
                composerImpl.q(false)
                PhoneVerifyCodeContent(
                    null,
                    phoneBack,
                    onPasswordNext,
                    onForgotPassword,
                    onSwitchMode,
                    onEmailLogin,
                    next10 as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>,
                    this.onForgotPassword,
                    this.onSwitchMode,
                    onFinish,
                    composerImpl,
                    0
                )
            }

            // Here onForgotPassword and onSwitchMode in the screen call are the class properties,
            // since no local shadows them in this branch.
            1 -> {
                val composerImpl = composer as q_2
                composerImpl.Q(5004770)
                val changed12 = composerImpl.e(navController)
                var next12 = composerImpl.G()
                // Composer's "nothing remembered yet" marker
                val empty: l1_2 = j_2.l
                if (changed12 || next12 === empty) {
                    next12 = SignNavAction(navController, 9)
                    composerImpl.b0(next12)
                }
                val phoneVerifyBack: Function0<Unit> = next12 as Function0<Unit>
                composerImpl.q(false)
                composerImpl.Q(5004770)
                val changed14 = composerImpl.c(onNext)
                var next14 = composerImpl.G()
                if (changed14 || next14 === empty) {
                    next14 = PhoneNavigateAction(25, onNext)
                    composerImpl.b0(next14)
                }
                val onVerifyCodeNext: Function0<Unit> = next14 as Function0<Unit>
                val changed16 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next16 = composerImpl.G()
                if (changed16 || next16 === empty) {
                    next16 = CountryRouteAction(navController, 2)
                    composerImpl.b0(next16)
                }
                // The cast checks only that the action is a Function3. A wrong parameter type
                // would fail when the route callback is called with its three strings.
                val onCountrySelectRoute: Function3<String, String, String, Unit> = next16 as Function3<String, String, String, Unit>
                val changed18 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next18 = composerImpl.G()
                if (changed18 || next18 === empty) {
                    next18 = RegisterNavigationHandler(navController, 2)
                    composerImpl.b0(next18)
                }
                val changed20 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next20 = composerImpl.G()
                if (changed20 || next20 === empty) {
                    next20 = SignNavAction(navController, 10)
                    composerImpl.b0(next20)
                }
                val changed22 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next22 = composerImpl.G()
                if (changed22 || next22 === empty) {
                    next22 = SignNavAction(navController, 11)
                    composerImpl.b0(next22)
                }
                composerImpl.q(false)
                PhonePasswordScreen(
                    null,
                    phoneVerifyBack,
                    onVerifyCodeNext,
                    onCountrySelectRoute,
                    next18 as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>,
                    next20 as Function0<Unit>,
                    next22 as Function0<Unit>,
                    onForgotPassword,
                    onSwitchMode,
                    onFinish,
                    composerImpl,
                    0
                )
            }

            else -> {
                // This branch handles every screenIndex other than 0 and 1, including negative
                // values.
                val composerImpl = composer as q_2
                composerImpl.Q(5004770)
                val changed24 = composerImpl.e(navController)
                var next24 = composerImpl.G()
                // Composer's "nothing remembered yet" marker
                val empty: l1_2 = j_2.l
                if (changed24 || next24 === empty) {
                    next24 = SignNavAction(navController, 19)
                    composerImpl.b0(next24)
                }
                val emailBack: Function0<Unit> = next24 as Function0<Unit>
                composerImpl.q(false)
                composerImpl.Q(5004770)
                val changed26 = composerImpl.c(onNext)
                var next26 = composerImpl.G()
                if (changed26 || next26 === empty) {
                    next26 = PhoneNavigateAction(29, onNext)
                    composerImpl.b0(next26)
                }
                val onEmailPasswordNext: Function0<Unit> = next26 as Function0<Unit>
                val changed28 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next28 = composerImpl.G()
                if (changed28 || next28 === empty) {
                    next28 = SignNavAction(navController, 20)
                    composerImpl.b0(next28)
                }
                val onEmailForgotPassword: Function0<Unit> = next28 as Function0<Unit>
                val changed30 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next30 = composerImpl.G()
                if (changed30 || next30 === empty) {
                    next30 = SignNavAction(navController, 21)
                    composerImpl.b0(next30)
                }
                val changed32 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next32 = composerImpl.G()
                if (changed32 || next32 === empty) {
                    next32 = RegisterNavigationHandler(navController, 4)
                    composerImpl.b0(next32)
                }
                composerImpl.q(false)
                EmailSignInScreen(
                    null,
                    emailBack,
                    onEmailPasswordNext,
                    onEmailForgotPassword,
                    next30 as Function0<Unit>,
                    next32 as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>,
                    onForgotPassword,
                    onSwitchMode,
                    onFinish,
                    composerImpl,
                    0
                )
            }
        }
    }
}
