/*
 * Event carrying the verification code text entered on the form.
 */
package com.velronor.ui.sign.signup.phone

data class ChangeVerifyCode(val code: String) : PhoneSignUpEvent()
