/*
 * PhoneVerifyCodeScreen subtype carrying a country's phone code, name and ID.
 */
package com.velronor.ui.sign.signin.phoneverifycode

data class ChangeCountry(
    val phoneCode: Int,
    val countryName: String,
    val countryID: Int
) : PhoneVerifyCodeScreen()
