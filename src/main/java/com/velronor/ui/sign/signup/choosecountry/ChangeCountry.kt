/*
 * Event carrying a chosen country's phone code, name and ID.
 */
package com.velronor.ui.sign.signup.choosecountry

data class ChangeCountry(
    val phoneCode: Int,
    val countryName: String,
    val countryID: Int
): CountryEvent()
