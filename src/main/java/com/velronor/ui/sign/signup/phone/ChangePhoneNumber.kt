/*
 * Event carrying the phone number exactly as currently typed.
 */
package com.velronor.ui.sign.signup.phone

data class ChangePhoneNumber(val phoneNumber: String) : PhoneSignUpEvent()
