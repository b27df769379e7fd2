/*
 * Event carrying the password text typed into the sign-up form.
 */
package com.velronor.ui.sign.signup.phone

data class ChangePassword(val password: String) : PhoneSignUpEvent()
