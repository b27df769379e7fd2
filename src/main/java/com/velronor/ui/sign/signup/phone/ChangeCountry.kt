/*
 * Event carrying a newly chosen country's phone code, name and ID.
 */
package com.velronor.ui.sign.signup.phone

data class ChangeCountry(
    val phoneCode: Int,
    val countryName: String,
    val countryID: Int
) :
    PhoneSignUpEvent()
