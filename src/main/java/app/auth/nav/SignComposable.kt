/*
 * Supplies the body of a navigation destination that shows the choose-interest screen. Each invoke
 * runs during composition on Composer p3 and keeps two callbacks in remembered slots, one built
 * from navController and one wrapping onBack. Each callback is rebuilt only when its input changes
 * or its slot is still empty. Recompositions with the same inputs therefore hand the same callback
 * objects to ChooseInterestScreen, and the screen sees stable parameters.
 */
package app.auth.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.room.z_2
import com.velronor.ui.sign.signup.chooseinterest.SignUpInterestScreens
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

// Composable content of the choose-interest destination; callbacks are remembered per input.
class SignComposable(val navController: NavHostController, val onBack: kotlin.jvm.functions.Function0<kotlin.Unit>) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        p3.startReplaceGroup(5004770)
        val navChanged = p3.changedInstance(navController)
        var interestCallback = p3.rememberedValue()
        // Composer.Empty marks a slot that has never been written. changedInstance compares
        // navController by identity, so a new controller instance rebuilds the callback.
        if (navChanged || interestCallback == Composer.Empty) {
            interestCallback = z_2(navController, 27)
            p3.updateRememberedValue(interestCallback)
        }
        val onInterest = interestCallback as Function1<*, *>
        p3.endReplaceGroup()

        p3.startReplaceGroup(5004770)
        // changed compares onBack by equality, not by identity as the check above does.
        val backChanged = p3.changed(onBack)
        var backCallback = p3.rememberedValue()
        if (backChanged || backCallback == Composer.Empty) {
            backCallback = PhoneNavigateAction(26, onBack as () -> Unit)
            p3.updateRememberedValue(backCallback)
        }
        val currentOnBack = backCallback as Function0<*>
        p3.endReplaceGroup()

        // The cached callbacks are passed positionally after a null first argument, with p3 and a
        // zero flag value last.
        SignUpInterestScreens.ChooseInterestScreen(null, onInterest as (Any?) -> Unit, currentOnBack as () -> Unit, p3, 0)
    }
}
