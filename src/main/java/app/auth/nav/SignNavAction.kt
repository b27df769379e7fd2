/*
 * Maps an id fixed at construction to one navigation step in the sign-in and registration flow,
 * and runs that step each time invoke is called. Several ids share a target: PhonePwdSignIn for 2,
 * 8, 14 and 21, and EmailSignIn for 3, 10, 15 and 18. Ids 6, 9, 12, 16 and 19 navigate to SignPage
 * with a NavOptionsBuilder block given by a UrlOrRouteAction that names a route and carries the
 * value 1. Id 4 and any unlisted id choose their target from the Chinese-language check.
 */
package app.auth.nav

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

import com.velronor.ui.webview.UrlOrRouteAction
import kotlin.jvm.functions.Function0
import logging.PreferencesUtils

// Navigation action of the sign flow; id selects the target route.
class SignNavAction(val navController: NavHostController, val id: Int) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            // Ids 0 and 22 both pop the back stack. popBackStack returns false and changes nothing
            // when there is no destination to pop.
            0 -> {
                navController.popBackStack()
            }

            1 -> {
                // Opens phone registration with no country chosen: PhoneCode=0, an empty
                // CountryName, CountryID=0 and an empty PlatformID. Id 13 builds the same route.
                navController.navigate("PhoneRegister" + "?" + "PhoneCode=" + "0" + "&CountryName=" + "" + "&CountryID=" + "0" + "&PlatformID=" + "")
            }


            2 -> {
                navController.navigate("PhonePwdSignIn")
            }

            3 -> {
                navController.navigate("EmailSignIn")
            }

            4 -> {
                // Goes to PhoneVerifySignIn when the Chinese-language check is true, and to
                // EmailSignIn otherwise.
                if (PreferencesUtils.isChineseLanguage()) {
                    navController.navigate("PhoneVerifySignIn")
                } else {
                    navController.navigate("EmailSignIn")
                }
            }


            5 -> {
                navController.navigate("ChooseCountry")
            }

            // Opens the sign page graph starting at the given route.
            6 -> navController.navigate(
                "SignPage", navOptions(UrlOrRouteAction("PhoneRegister", 1))
            )

            7 -> {
                // Id 17 sends the same ChooseInterestTag=true argument.
                navController.navigate("ChooseInterest?ChooseInterestTag=true")
            }

            8 -> {
                navController.navigate("PhonePwdSignIn")
            }

            9 -> navController.navigate(
                "SignPage", navOptions(UrlOrRouteAction("PhonePwdSignIn", 1))
            )

            10 -> {
                navController.navigate("EmailSignIn")
            }

            11 -> {
                navController.navigate("PhoneVerifySignIn")
            }

            12 -> navController.navigate(
                "SignPage", navOptions(UrlOrRouteAction("PhoneVerifySignIn", 1))
            )

            13 -> {
                navController.navigate("PhoneRegister" + "?" + "PhoneCode=" + "0" + "&CountryName=" + "" + "&CountryID=" + "0" + "&PlatformID=" + "")
            }

            14 -> {
                navController.navigate("PhonePwdSignIn")
            }

            15 -> {
                navController.navigate("EmailSignIn")
            }

            16 -> navController.navigate(
                "SignPage", navOptions(UrlOrRouteAction("EmailRegister", 1))
            )

            17 -> navController.navigate("ChooseInterest?ChooseInterestTag=true")
            18 -> navController.navigate("EmailSignIn")
            19 -> navController.navigate(
                "SignPage", navOptions(UrlOrRouteAction("EmailSignIn", 1))
            )

            20 -> {
                // Uses the same zeroed query as ids 1 and 13, but targets EmailRegister.
                navController.navigate("EmailRegister" + "?" + "PhoneCode=" + "0" + "&CountryName=" + "" + "&CountryID=" + "0" + "&PlatformID=" + "")
            }

            21 -> {
                navController.navigate("PhonePwdSignIn")
            }

            22 -> {
                navController.popBackStack()
            }

            else -> {
                // Reached by any id outside 0 to 22, including negative ones. The choice here
                // differs from id 4 on the Chinese side: it goes to PhonePwdSignIn, not
                // PhoneVerifySignIn.
                if (PreferencesUtils.isChineseLanguage()) {
                    navController.navigate("PhonePwdSignIn")
                } else {
                    navController.navigate("EmailSignIn")
                }
            }
        }
    }
}
