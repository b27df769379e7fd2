/*
 * One class plays two roles chosen by screenIndex. For 0, 1 and 2 it is the composable body of a
 * sign-up destination, getting scope, entry, composer and int as untyped arguments. For any other
 * index it copies four values into captured states. Since parameters and fields are all Any?, each
 * branch casts on entry, and a wrong type throws at the cast. The screen branches build navigation
 * callbacks from the NavHostController held in target and remember them in replace groups so they
 * change only with their inputs. onNext, onBack and onFinish are passed on to the screens, with
 * onNext wrapped in PhoneNavigateAction for indices 0 and 2. The secondary constructor fixes
 * screenIndex to 1.
 */
package app.auth.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.util3.AppUtils
import com.velronor.ui.sign.signup.email.SignUpEmailScreen
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import com.velronor.ui.sign.signup.phone.SignUpPhoneScreen
import composeutil.ComposeUtils
import composeutil.ComposerGroups
import androidx.navigation.NavHostController

/**
 * 注册流程内页面内容与回调。
 * 最后一种情况不是页面内容，而是把收到的四个值写入捕获的状态。
 */
class SignUpNavContent(
    val screenIndex: Int,
    val target: Any?,
    val onNext: Any?,
    val onBack: Any?,
    val onFinish: Any?
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * The meaning of p1 to p4 depends on screenIndex, and the caller must match it: an instance
     * with screenIndex 3 invoked with a Composer in p3 fails the Boolean cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (screenIndex) {
            0 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                // target holds the controller in the screen branches but a MutableState in the
                // setter branch, so its type is tied to screenIndex.
                val navController = target as NavHostController
                // Identity check on the controller for the first slot; the later slots in this
                // group get their flag from restartGroupChanged with the same controller.
                val changed = composerImpl.changedInstance(navController)
                var next = composerImpl.rememberedValue()
                // Composer's "nothing remembered yet" marker
                val empty: Any = Composer.Empty
                if (changed || next === empty) {
                    next = SignNavAction(navController, 6)
                    composerImpl.updateRememberedValue(next)
                }
                val phoneBack: Function0<Unit> = next as Function0<Unit>
                // Slot order in this group is fixed: phone back, email back, the two
                // CountryRouteActions, then login. Reordering these blocks would pair stored
                // values with the wrong casts.
                val changed2 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next2 = composerImpl.rememberedValue()
                if (changed2 || next2 === empty) {
                    next2 = SignNavAction(navController, 7)
                    composerImpl.updateRememberedValue(next2)
                }
                val emailBack: Function0<Unit> = next2 as Function0<Unit>
                val changed4 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next4 = composerImpl.rememberedValue()
                if (changed4 || next4 === empty) {
                    next4 = CountryRouteAction(navController, 0)
                    composerImpl.updateRememberedValue(next4)
                }
                val onPhoneAction: (String, String, String) -> Unit =
                    next4 as Function3<String, String, String, Unit>
                val changed6 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next6 = composerImpl.rememberedValue()
                if (changed6 || next6 === empty) {
                    next6 = CountryRouteAction(navController, 1)
                    composerImpl.updateRememberedValue(next6)
                }
                val onEmailAction: (String, String, String) -> Unit =
                    next6 as Function3<String, String, String, Unit>
                val changed8 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController)
                var next8 = composerImpl.rememberedValue()
                if (changed8 || next8 === empty) {
                    next8 = SignNavAction(navController, 8)
                    composerImpl.updateRememberedValue(next8)
                }
                val onLoginAction: Function0<Unit> = next8 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The onNext wrapper has its own group compared with changed, so a new onNext
                // rebuilds only this slot and leaves the controller-keyed slots alone.
                composerImpl.startReplaceGroup(5004770)
                val nextAction = onNext as Function0<Unit>
                val changed10 = composerImpl.changed(nextAction)
                var next10 = composerImpl.rememberedValue()
                if (changed10 || next10 === empty) {
                    next10 = PhoneNavigateAction(22, nextAction)
                    composerImpl.updateRememberedValue(next10)
                }
                val onNextClick: Function0<Unit> = next10 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // Called directly with positional arguments, not through ComposeUtils.call, so the
                // order matters: a leading null, the two backs, the two route actions, login, the
                // next wrapper, onBack, onFinish, then this composer and 0.
                SignUpPhoneScreen(
                    null,
                    phoneBack,
                    emailBack,
                    onPhoneAction,
                    onEmailAction,
                    onLoginAction,
                    onNextClick,
                    onBack as Function0<Unit>,
                    onFinish as Function0<Unit>,
                    composerImpl,
                    0
                )
            }

            // One group with two SignNavActions keyed on the controller. There is no onNext group,
            // because onNext goes to the screen unwrapped.
            1 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val navController5 = target as NavHostController
                val changed10 = composerImpl.changedInstance(navController5)
                var next10 = composerImpl.rememberedValue()
                // Composer's "nothing remembered yet" marker
                val empty: Any = Composer.Empty
                if (changed10 || next10 === empty) {
                    next10 = SignNavAction(navController5, 4)
                    composerImpl.updateRememberedValue(next10)
                }
                val voiceBack: Function0<Unit> = next10 as Function0<Unit>
                val changed12 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController5)
                var next12 = composerImpl.rememberedValue()
                if (changed12 || next12 === empty) {
                    next12 = SignNavAction(navController5, 5)
                    composerImpl.updateRememberedValue(next12)
                }
                val voiceForget: Function0<Unit> = next12 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // Both casts run before the call, so a callback of the wrong type throws here,
                // before HomeLoginScreen is composed.
                val backAction = onBack as Function0<Unit>
                val finishAction = onFinish as Function0<Unit>
                // HomeLoginScreen takes onNext first and the back callback second, ahead of voiceBack
                // and voiceForget. This differs from the other screens, where onBack and onFinish
                // come near the end.
                AppUtils.HomeLoginScreen(onNext as Function0<Unit>, backAction, voiceBack, voiceForget, finishAction, composerImpl, 0)
            }

            // This branch follows the same slot layout as index 0 but uses different selector
            // numbers, and feeds SignUpEmailScreen instead of SignUpPhoneScreen.
            2 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val navController6 = target as NavHostController
                val changed14 = composerImpl.changedInstance(navController6)
                var next14 = composerImpl.rememberedValue()
                // Composer's "nothing remembered yet" marker
                val empty: Any = Composer.Empty
                if (changed14 || next14 === empty) {
                    next14 = SignNavAction(navController6, 16)
                    composerImpl.updateRememberedValue(next14)
                }
                val phoneBack: Function0<Unit> = next14 as Function0<Unit>
                val changed2 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController6)
                var next2 = composerImpl.rememberedValue()
                if (changed2 || next2 === empty) {
                    next2 = SignNavAction(navController6, 17)
                    composerImpl.updateRememberedValue(next2)
                }
                val emailBack: Function0<Unit> = next2 as Function0<Unit>
                val changed4 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController6)
                var next4 = composerImpl.rememberedValue()
                if (changed4 || next4 === empty) {
                    next4 = CountryRouteAction(navController6, 3)
                    composerImpl.updateRememberedValue(next4)
                }
                val onPhoneAction: (String, String, String) -> Unit =
                    next4 as Function3<String, String, String, Unit>
                val changed6 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController6)
                var next6 = composerImpl.rememberedValue()
                if (changed6 || next6 === empty) {
                    next6 = CountryRouteAction(navController6, 4)
                    composerImpl.updateRememberedValue(next6)
                }
                val onEmailAction: (String, String, String) -> Unit =
                    next6 as Function3<String, String, String, Unit>
                val changed8 = ComposerGroups.restartGroupChanged(composerImpl, false, 5004770, navController6)
                var next8 = composerImpl.rememberedValue()
                if (changed8 || next8 === empty) {
                    next8 = SignNavAction(navController6, 18)
                    composerImpl.updateRememberedValue(next8)
                }
                val onLoginAction: Function0<Unit> = next8 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // As in index 0, the onNext wrapper sits in its own group keyed by equality on
                // onNext.
                composerImpl.startReplaceGroup(5004770)
                val nextAction = onNext as Function0<Unit>
                val changed10 = composerImpl.changed(nextAction)
                var next10 = composerImpl.rememberedValue()
                if (changed10 || next10 === empty) {
                    next10 = PhoneNavigateAction(28, nextAction)
                    composerImpl.updateRememberedValue(next10)
                }
                val onNextClick: Function0<Unit> = next10 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // Unlike the phone branch, which passes onBack and onFinish positionally at the
                // end, this branch names them as the agreement and privacy callbacks.
                val onToUserAgreement = onBack as Function0<Unit>
                val onToPrivatePolicy = onFinish as Function0<Unit>
                ComposeUtils.call(composerImpl) {
                    // Named arguments make order free here. The two CountryRouteActions (selectors
                    // 3 and 4) fill onChangePhone and onBindPhone, and the PhoneNavigateAction
                    // wrapper fills onToMainPage.
                    SignUpEmailScreen(
                        onBack = phoneBack,
                        onNext = emailBack,
                        onChangePhone = onPhoneAction,
                        onBindPhone = onEmailAction,
                        onToSignIn = onLoginAction,
                        onToMainPage = onNextClick,
                        onToUserAgreement = onToUserAgreement,
                        onToPrivatePolicy = onToPrivatePolicy
                    )
                }
            }

            else -> {
                // Setter case for any screenIndex other than 0, 1 or 2. p1 may be null and is
                // stored as it is, but p2, p3 and p4 are cast to non-null types. All four casts
                // run before any write, so a bad argument leaves every state unchanged.
                val f = p1 as Float?
                val floatValue = p2 as Float
                // Example: invoke(null, 0.5f, true, "A") sets target's value to null, onNext's
                // floatValue to 0.5, onBack's value to true and onFinish's value to "A".
                val b = p3 as Boolean
                val letter = p4 as String
                (target as MutableState<Float?>).value = f
                (onNext as MutableFloatState).floatValue = floatValue
                (onBack as MutableState<Boolean>).value = b
                (onFinish as MutableState<String>).value = letter
            }
        }
    }

    /**
     * Arguments arrive as onNext, onBack, target, onFinish but are passed on as target, onNext,
     * onBack, onFinish. Changing this order would hand HomeLoginScreen the wrong callbacks.
     * screenIndex is always 1 here.
     */
    constructor(
        onNext: Function0<Unit>,
        onBack: Function0<Unit>,
        target: NavHostController,
        onFinish: Function0<Unit>
    ) : this(1, target, onNext, onBack, onFinish)
}
