/*
 * Event carrying the text typed into the verify-password field.
 */
package com.velronor.ui.sign.signup.phone

data class ChangeVerifyPassword(val password: String) : PhoneSignUpEvent()
