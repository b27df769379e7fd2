/*
 * Supplies the registration flow's navigation callbacks as one four-argument function whose
 * behaviour is fixed by the type given at construction. Types 0 and 1 act as composable content:
 * they read the Composer from the third argument, remember actions bound to navController inside
 * one replace group, and pass them to the auto sign-in screen or the country chooser. Types 2 and
 * 3 navigate to the PhoneRegister route and any other type to EmailRegister. The route is built
 * from phone code, country name, country id and platform id, taken from the four arguments in that
 * order.
 */
package app.auth.nav

import androidx.compose.foundation.text.x1_2
import androidx.compose.runtime.Composer
import com.velronor.ui.sign.signin.AutoSignInScreen
import com.velronor.ui.sign.signup.choosecountry.ChooseCountryScreen
import composeutil.ComposeUtils
import app.util2.ValueUtils
import androidx.navigation.NavHostController

/**
 * navController is captured by every remembered action and used directly for route navigation, and
 * type is read on every invoke, so one instance always does the same job.
 */
class RegisterNavigationHandler(val navController: NavHostController, val type: Int) :
    Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // In types 0 and 1, p1, p2 and p4 are ignored; types 2 and above use all four and throw
        // ClassCastException if an argument has another type.
        when (type) {
            0 -> {
                // The cast runs before startReplaceGroup, so a non-Composer argument throws before
                // any group is opened.
                val composer = p3 as Composer
                // The same key, 5004770, is passed to every change check below. composer.endReplaceGroup()
                // is the matching call after the last action.
                composer.startReplaceGroup(5004770)
                val controller = navController
                val changed = composer.changedInstance(controller)
                var firstAction = composer.rememberedValue()
                val empty = Composer.Empty
                // A new SignNavAction is built only when the controller changed or the stored
                // value is the Composer.Empty marker. Otherwise the value from composer.rememberedValue() is reused, so
                // each action keeps its identity across calls.
                if (changed || firstAction === empty) {
                    firstAction = SignNavAction(controller, 0)
                    composer.updateRememberedValue(firstAction)
                }
                val first = firstAction as Function0<Unit>
                // The Boolean from ValueUtils.applyArgs plays the part changedInstance plays for
                // the first action: when true, or when nothing is stored yet, a SignNavAction with
                // code 1 replaces the remembered one.
                val secondChanged = ValueUtils.applyArgs(composer, false, 5004770, controller)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = SignNavAction(controller, 1)
                    composer.updateRememberedValue(secondAction)
                }
                val second = secondAction as Function0<Unit>
                val thirdChanged = ValueUtils.applyArgs(composer, false, 5004770, controller)
                var thirdAction = composer.rememberedValue()
                if (thirdChanged || thirdAction === empty) {
                    thirdAction = SignNavAction(controller, 2)
                    composer.updateRememberedValue(thirdAction)
                }
                val third = thirdAction as Function0<Unit>
                val fourthChanged = ValueUtils.applyArgs(composer, false, 5004770, controller)
                var fourthAction = composer.rememberedValue()
                if (fourthChanged || fourthAction === empty) {
                    fourthAction = SignNavAction(controller, 3)
                    composer.updateRememberedValue(fourthAction)
                }
                val fourth = fourthAction as Function0<Unit>
                composer.endReplaceGroup()
                // The screen receives the actions in creation order, codes 0, 1, 2 and 3.
                ComposeUtils.call(composer) { AutoSignInScreen(first, second, third, fourth) }
                return Unit
            }
            1 -> {
                val composer = p3 as Composer
                composer.startReplaceGroup(5004770)
                val controller = navController
                val changed = composer.changedInstance(controller)
                var firstAction = composer.rememberedValue()
                val empty = Composer.Empty
                if (changed || firstAction === empty) {
                    // This branch remembers three callbacks the same way: SignNavAction codes 22
                    // and 23 for the first and last slots, and CountryRouteAction code 5 for the
                    // selection.
                    firstAction = SignNavAction(controller, 22)
                    composer.updateRememberedValue(firstAction)
                }
                val first = firstAction as Function0<Unit>
                val selectChanged = ValueUtils.applyArgs(composer, false, 5004770, controller)
                var selectAction = composer.rememberedValue()
                if (selectChanged || selectAction === empty) {
                    selectAction = CountryRouteAction(controller, 5)
                    composer.updateRememberedValue(selectAction)
                }
                val select = selectAction as Function3<Any?, Any?, Any?, Unit>
                val lastChanged = ValueUtils.applyArgs(composer, false, 5004770, controller)
                var lastAction = composer.rememberedValue()
                if (lastChanged || lastAction === empty) {
                    lastAction = SignNavAction(controller, 23)
                    composer.updateRememberedValue(lastAction)
                }
                val last = lastAction as Function0<Unit>
                composer.endReplaceGroup()
                // The screen hands over country name, phone code and country id; the route takes phone code first.
                ChooseCountryScreen.Content(null, first, { name, phoneCode, countryId -> select(phoneCode, name, countryId) }, last, composer, 0)
                return Unit
            }
            2 -> {
                // Example: p1 = 44, p2 = "Wales", p3 = 7, p4 = "p" produce a route that starts
                // with PhoneRegister?PhoneCode= and ends with 7&PlatformID=p, with the strings
                // inserted as given.
                val phoneCode = p1 as Int
                val countryName = p2 as String
                val countryId = p3 as Int
                val platformId = p4 as String
                val builder = StringBuilder("PhoneRegister?PhoneCode=")
                x1_2.F(builder, phoneCode.toString(), "&CountryName=", countryName, "&CountryID=")
                navController.navigate(builder.append(countryId).append("&PlatformID=").append(platformId).toString())
                return Unit
            }
            // Same casts and same PhoneRegister route as type 2.
            3 -> {
                val phoneCode = p1 as Int
                val countryName = p2 as String
                val countryId = p3 as Int
                val platformId = p4 as String
                val builder = StringBuilder("PhoneRegister?PhoneCode=")
                x1_2.F(builder, phoneCode.toString(), "&CountryName=", countryName, "&CountryID=")
                navController.navigate(builder.append(countryId).append("&PlatformID=").append(platformId).toString())
                return Unit
            }
            else -> {
                val phoneCode = p1 as Int
                val countryName = p2 as String
                val countryId = p3 as Int
                val platformId = p4 as String
                // Every type outside 0 to 3 lands here; only the route name differs from types 2
                // and 3, and the query keys, including PhoneCode, stay the same.
                val builder = StringBuilder("EmailRegister?PhoneCode=")
                x1_2.F(builder, phoneCode.toString(), "&CountryName=", countryName, "&CountryID=")
                navController.navigate(builder.append(countryId).append("&PlatformID=").append(platformId).toString())
                return Unit
            }
        }
    }
}
