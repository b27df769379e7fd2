/*
 * Turns a country pick into navigation. invoke receives a phone code, a country name and a country
 * id, and builds a query route for a register page. The id fixed at construction picks the page: 0
 * and 1 go to email, 2 to 4 go to phone, and any other id follows the language preference.
 */
package app.auth.nav

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function3
import logging.PreferencesUtils

// Opens a register page with the chosen phone code, country name and country id.
class CountryRouteAction(val navController: NavHostController, val id: Int) : Function3<Int, String, Int, Unit> {
    override fun invoke(p1: Int, p2: String, p3: Int) {
        when (id){
            // Example: with id 1 and p1=86, p2="China", p3=3 the route is
            // EmailRegister?PhoneCode=86&CountryName=China&CountryID=3&PlatformID= with PlatformID
            // left empty.
            0,1-> navController.navigate("EmailRegister" + "?" + "PhoneCode=" + p1 + "&CountryName=" + p2 + "&CountryID=" + p3 + "&PlatformID=" + "")

            2,3,4-> navController.navigate("PhoneRegister" + "?" + "PhoneCode=" + p1 + "&CountryName=" + p2 + "&CountryID=" + p3 + "&PlatformID=" + "")

            else->{
                // This covers ids below 0 and above 4: PhoneRegister when the Chinese-language
                // check is true, EmailRegister otherwise.
                if (PreferencesUtils.isChineseLanguage()) {
                    navController.navigate("PhoneRegister" + "?" + "PhoneCode=" + p1 + "&CountryName=" + p2 + "&CountryID=" + p3 + "&PlatformID=" + "")
                } else {
                    navController.navigate("EmailRegister" + "?" + "PhoneCode=" + p1 + "&CountryName=" + p2 + "&CountryID=" + p3 + "&PlatformID=" + "")
                }
            }
        }

    }
}
