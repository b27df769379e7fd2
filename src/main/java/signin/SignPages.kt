package signin

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.nav.RegisterNavigationHandler
import app.auth.nav.SignComposable
import app.auth.nav.SignInNavContent
import app.auth.nav.SignUpNavContent

// Pages of the sign navigation graph: each draws the destination content of its route
// ("SignPage", "ChooseCountry", "PhoneRegister?…", "EmailRegister?…", "ChooseInterest?…",
// "PhoneVerifySignIn", "PhonePwdSignIn", "EmailSignIn", "AutoSignIn") inside the graph's
// AnimatedContentScope.

private fun NavHostController.entry(): NavBackStackEntry = currentBackStackEntry!!

/** Sign home: the login screen with its sign-up / sign-in choices. */
@Composable
fun AnimatedContentScope.SignPage(onBack: () -> Unit, onLongClick: () -> Unit, nav: NavHostController, onDevice: () -> Unit) {
    val content = remember(nav, onBack, onLongClick, onDevice) { SignUpNavContent(1, nav, onBack, onLongClick, onDevice) }
    content.invoke(this, nav.entry(), currentComposer, 0)
}

@Composable
fun ChooseCountryPage(nav: NavHostController) {
    val content = remember(nav) { RegisterNavigationHandler(nav, 1) }
    content.invoke(null, null, currentComposer, 0)
}

@Composable
fun AnimatedContentScope.PhoneRegisterPage(
    nav: NavHostController, entry: NavBackStackEntry, onToMainPage: () -> Unit, onToUserAgreement: () -> Unit, onToPrivatePolicy: () -> Unit,
) {
    val content = remember(nav, onToMainPage, onToUserAgreement, onToPrivatePolicy) {
        SignUpNavContent(0, nav, onToMainPage, onToUserAgreement, onToPrivatePolicy)
    }
    content.invoke(this, entry, currentComposer, 0)
}

@Composable
fun AnimatedContentScope.EmailRegisterPage(
    nav: NavHostController, entry: NavBackStackEntry, onToMainPage: () -> Unit, onToUserAgreement: () -> Unit, onToPrivatePolicy: () -> Unit,
) {
    val content = remember(nav, onToMainPage, onToUserAgreement, onToPrivatePolicy) {
        SignUpNavContent(2, nav, onToMainPage, onToUserAgreement, onToPrivatePolicy)
    }
    content.invoke(this, entry, currentComposer, 0)
}

@Composable
fun AnimatedContentScope.ChooseInterestPage(nav: NavHostController, entry: NavBackStackEntry, onDone: () -> Unit) {
    val content = remember(nav, onDone) { SignComposable(nav, (onDone as Any) as kotlin.jvm.functions.Function0<Unit>) }
    content.invoke(this, entry, currentComposer, 0)
}

@Composable
fun AnimatedContentScope.PhoneVerifySignInPage(
    nav: NavHostController, onNext: () -> Unit, onForgotPassword: () -> Unit, onSwitchMode: () -> Unit, onFinish: () -> Unit,
) = signInPage(nav, onNext, onForgotPassword, onSwitchMode, onFinish, 0)

@Composable
fun AnimatedContentScope.PhonePwdSignInPage(
    nav: NavHostController, onNext: () -> Unit, onForgotPassword: () -> Unit, onSwitchMode: () -> Unit, onFinish: () -> Unit,
) = signInPage(nav, onNext, onForgotPassword, onSwitchMode, onFinish, 1)

@Composable
fun AnimatedContentScope.EmailSignInPage(
    nav: NavHostController, onNext: () -> Unit, onForgotPassword: () -> Unit, onSwitchMode: () -> Unit, onFinish: () -> Unit,
) = signInPage(nav, onNext, onForgotPassword, onSwitchMode, onFinish, 2)

@Composable
private fun AnimatedContentScope.signInPage(
    nav: NavHostController, onNext: () -> Unit, onForgotPassword: () -> Unit, onSwitchMode: () -> Unit, onFinish: () -> Unit, screenIndex: Int,
) {
    val content = remember(nav, onNext, onForgotPassword, onSwitchMode, onFinish, screenIndex) {
        SignInNavContent(nav, onNext, onForgotPassword, onSwitchMode, onFinish, screenIndex)
    }
    content.invoke(this, nav.entry(), currentComposer, 0)
}

/** Sign-in choices page: deep link, phone sign-up, phone password and email sign-in. */
@Composable
fun AutoSignInPage(nav: NavHostController) {
    val content = remember(nav) { RegisterNavigationHandler(nav, 0) }
    content.invoke(null, null, currentComposer, 0)
}
