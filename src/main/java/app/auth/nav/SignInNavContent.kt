/*
 * Supplies the composable body for one sign-in destination: the instance is invoked with an
 * animation scope, a back-stack entry, a composer and an int, and screenIndex alone decides which
 * screen is drawn. Each branch opens replace groups on the composer. For every callback slot it
 * reads the remembered value and builds a new one only when its input changed or nothing is stored
 * yet, so unchanged callbacks keep their identity across recompositions. Navigation callbacks come
 * from navController through SignNavAction, CountryRouteAction and RegisterNavigationHandler with
 * fixed selector numbers, and the login callback wraps onNext in PhoneNavigateAction. The
 * constructor's onForgotPassword, onSwitchMode and onFinish go unchanged to the agreement, privacy
 * and forgot-password slots.
 */
package app.auth.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.velronor.ui.sign.signin.email.EmailSignInScreen
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordScreen
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeContent
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import composeutil.ComposeUtils
import composeutil.ComposerGroups
import androidx.navigation.NavHostController

/**
 * 登录流程各目的地的内容。
 */
class SignInNavContent(
    val navController: NavHostController,
    val onNext: Function0<Unit>,
    val onForgotPassword: Function0<Unit>,
    val onSwitchMode: Function0<Unit>,
    val onFinish: Function0<Unit>,
    val screenIndex: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Draws one destination chosen by screenIndex: 0 shows PhoneVerifyCodeContent, 1 shows
     * PhonePasswordScreen, and any other value shows EmailSignInScreen, each run in the given
     * composer through ComposeUtils.call.
     */
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        // screenIndex is fixed at construction, so each recomposition of one instance takes the
        // same branch and reads the same sequence of slots, which is what keeps each remembered
        // value paired with its own callback.
        when (screenIndex) {
            0 -> {
                val composerImpl = composer as Composer
                // The first replace group holds only the back callback, keyed on navController
                // with changedInstance, which compares by identity, so a new controller object
                // rebuilds it even if it would compare equal.
                composerImpl.startReplaceGroup(5004770)
                val changed = composerImpl.changedInstance(navController)
                // rememberedValue hands back the next slot in the current group, in call order;
                // moving, adding or removing one of these blocks would make later reads return
                // values stored for a different callback.
                var next = composerImpl.rememberedValue()
                // Composer's "nothing remembered yet" marker
                val empty: Any = Composer.Empty
                // Rebuilds on first composition (slot still empty) or when the controller changed;
                // otherwise the stored SignNavAction is reused, and updateRememberedValue writes a
                // new one into the slot just read.
                if (changed || next === empty) {
                    next = SignNavAction(navController, 12)
                    composerImpl.updateRememberedValue(next)
                }
                val phoneBack: Function0<Unit> = next as Function0<Unit>
                composerImpl.endReplaceGroup()
                // A second group opens with the same key; its first slot depends on onNext and
                // uses changed, which compares by equality rather than identity.
                composerImpl.startReplaceGroup(5004770)
                val changed2 = composerImpl.changed(onNext)
                var next2 = composerImpl.rememberedValue()
                if (changed2 || next2 === empty) {
                    // This wrapper is rebuilt only when onNext changes; a new navController leaves
                    // it in place.
                    next2 = PhoneNavigateAction(27, onNext)
                    composerImpl.updateRememberedValue(next2)
                }
                val onPasswordNext: Function0<Unit> = next2 as Function0<Unit>
                // From here each slot gets its change flag from ComposerGroups.restartGroupChanged
                // with navController, and that flag together with the empty check decides the
                // rebuild, as in the blocks above.
                val changed4 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next4 = composerImpl.rememberedValue()
                if (changed4 || next4 === empty) {
                    next4 = SignNavAction(navController, 13)
                    composerImpl.updateRememberedValue(next4)
                }
                // This local shadows the onForgotPassword property, so the screen call below has
                // to reach the constructor callback as this.onForgotPassword.
                val onForgotPassword: Function0<Unit> = next4 as Function0<Unit>
                val changed6 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next6 = composerImpl.rememberedValue()
                if (changed6 || next6 === empty) {
                    next6 = SignNavAction(navController, 14)
                    composerImpl.updateRememberedValue(next6)
                }
                // Shadows the onSwitchMode property in the same way; the constructor callback is
                // reached below as this.onSwitchMode.
                val onSwitchMode: Function0<Unit> = next6 as Function0<Unit>
                val changed8 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next8 = composerImpl.rememberedValue()
                if (changed8 || next8 === empty) {
                    next8 = SignNavAction(navController, 15)
                    composerImpl.updateRememberedValue(next8)
                }
                val onEmailLogin: Function0<Unit> = next8 as Function0<Unit>
                val changed10 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next10 = composerImpl.rememberedValue()
                if (changed10 || next10 === empty) {
                    // The handler takes phone code, country, country id and bind id, and opens the register page.
                    next10 = RegisterNavigationHandler(navController, 3)
                    composerImpl.updateRememberedValue(next10)
                }
                // Closes the second group, which holds five slots: one keyed on onNext and four
                // keyed on navController.
                composerImpl.endReplaceGroup()
                // Only the Function4 type survives at runtime, so this cast does not check the
                // parameter types; a mismatch would only show when the screen calls the handler.
                val onBindPhone = next10 as (Int, String, Int, String) -> Unit
                // The screen is composed only after both groups are closed. The locally remembered
                // actions fill the sign-up and password slots, while the constructor callbacks
                // fill agreement, privacy and forgot-password.
                ComposeUtils.call(composerImpl) {
                    PhoneVerifyCodeContent(
                        onBack = phoneBack,
                        onLogin = onPasswordNext,
                        onToSignUp = onForgotPassword,
                        onToPasswordSignIn = onSwitchMode,
                        onEmailSignIn = onEmailLogin,
                        onToBindPhoneNumber = onBindPhone,
                        onToUserAgreement = this.onForgotPassword,
                        onToPrivatePolicy = this.onSwitchMode,
                        onForgetPwd = onFinish
                    )
                }
            }

            // Same two-group layout as index 0. The second group holds five slots: the onNext
            // wrapper, a CountryRouteAction, a RegisterNavigationHandler and two SignNavActions.
            1 -> {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val changed12 = composerImpl.changedInstance(navController)
                var next12 = composerImpl.rememberedValue()
                // Composer's "nothing remembered yet" marker
                val empty: Any = Composer.Empty
                if (changed12 || next12 === empty) {
                    next12 = SignNavAction(navController, 9)
                    composerImpl.updateRememberedValue(next12)
                }
                val phoneVerifyBack: Function0<Unit> = next12 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val changed14 = composerImpl.changed(onNext)
                var next14 = composerImpl.rememberedValue()
                if (changed14 || next14 === empty) {
                    next14 = PhoneNavigateAction(25, onNext)
                    composerImpl.updateRememberedValue(next14)
                }
                val onVerifyCodeNext: Function0<Unit> = next14 as Function0<Unit>
                val changed16 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next16 = composerImpl.rememberedValue()
                if (changed16 || next16 === empty) {
                    next16 = CountryRouteAction(navController, 2)
                    composerImpl.updateRememberedValue(next16)
                }
                // The screen hands the country id as text; the route action takes it as a number.
                val onCountrySelectRoute = next16 as (Int, String, Int) -> Unit
                // The handler built here is the bind-phone callback, cast after the group closes;
                // the next two slots become the email and password sign-in callbacks.
                val changed18 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next18 = composerImpl.rememberedValue()
                if (changed18 || next18 === empty) {
                    next18 = RegisterNavigationHandler(navController, 2)
                    composerImpl.updateRememberedValue(next18)
                }
                val changed20 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next20 = composerImpl.rememberedValue()
                if (changed20 || next20 === empty) {
                    next20 = SignNavAction(navController, 10)
                    composerImpl.updateRememberedValue(next20)
                }
                val changed22 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next22 = composerImpl.rememberedValue()
                if (changed22 || next22 === empty) {
                    next22 = SignNavAction(navController, 11)
                    composerImpl.updateRememberedValue(next22)
                }
                composerImpl.endReplaceGroup()
                val onBindPhone = next18 as (Int, String, Int, String) -> Unit
                // onToSignUp gets a wrapper rather than the remembered route action itself. It
                // converts countryId with toInt, e.g. "86" becomes 86, while text that is not an
                // integer such as "12a" throws NumberFormatException. No local shadows the
                // constructor properties here, so onForgotPassword and onSwitchMode are the
                // constructor callbacks.
                ComposeUtils.call(composerImpl) {
                    PhonePasswordScreen(
                        onBack = phoneVerifyBack,
                        onLogin = onVerifyCodeNext,
                        onToSignUp = { phoneCode, country, countryId -> onCountrySelectRoute(phoneCode, country, countryId.toInt()) },
                        onToBindPhoneNumber = onBindPhone,
                        onEmailSignIn = next20 as Function0<Unit>,
                        onToPasswordSignIn = next22 as Function0<Unit>,
                        onToUserAgreement = onForgotPassword,
                        onToPrivatePolicy = onSwitchMode,
                        onForgetPwd = onFinish
                    )
                }
            }

            else -> {
                // Any screenIndex other than 0 or 1, negatives included, lands here and draws the
                // email screen.
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val changed24 = composerImpl.changedInstance(navController)
                var next24 = composerImpl.rememberedValue()
                // Composer's "nothing remembered yet" marker
                val empty: Any = Composer.Empty
                if (changed24 || next24 === empty) {
                    next24 = SignNavAction(navController, 19)
                    composerImpl.updateRememberedValue(next24)
                }
                val emailBack: Function0<Unit> = next24 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val changed26 = composerImpl.changed(onNext)
                var next26 = composerImpl.rememberedValue()
                if (changed26 || next26 === empty) {
                    next26 = PhoneNavigateAction(29, onNext)
                    composerImpl.updateRememberedValue(next26)
                }
                val onEmailPasswordNext: Function0<Unit> = next26 as Function0<Unit>
                val changed28 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next28 = composerImpl.rememberedValue()
                if (changed28 || next28 === empty) {
                    next28 = SignNavAction(navController, 20)
                    composerImpl.updateRememberedValue(next28)
                }
                val onEmailForgotPassword: Function0<Unit> = next28 as Function0<Unit>
                val changed30 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next30 = composerImpl.rememberedValue()
                if (changed30 || next30 === empty) {
                    next30 = SignNavAction(navController, 21)
                    composerImpl.updateRememberedValue(next30)
                }
                val changed32 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next32 = composerImpl.rememberedValue()
                if (changed32 || next32 === empty) {
                    next32 = RegisterNavigationHandler(navController, 4)
                    composerImpl.updateRememberedValue(next32)
                }
                // Closes a second group of four slots: the onNext wrapper, two SignNavActions and
                // a RegisterNavigationHandler.
                composerImpl.endReplaceGroup()
                // Cast like onBindPhone in the phone branches; the email screen receives it as
                // onToBindEmail.
                val onBindEmail = next32 as (Int, String, Int, String) -> Unit
                ComposeUtils.call(composerImpl) {
                    EmailSignInScreen(
                        onBack = emailBack,
                        onLogin = onEmailPasswordNext,
                        onToSignUp = onEmailForgotPassword,
                        onToPhoneSignIn = next30 as Function0<Unit>,
                        onToBindEmail = onBindEmail,
                        onToUserAgreement = onForgotPassword,
                        onToPrivatePolicy = onSwitchMode,
                        onForgetPwd = onFinish
                    )
                }
            }
        }
    }
}
