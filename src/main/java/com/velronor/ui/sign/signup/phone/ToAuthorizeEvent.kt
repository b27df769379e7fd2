/*
 * Sign-up event carrying a message, which toString prints as ToAuthorize(message=...).
 */
package com.velronor.ui.sign.signup.phone

data class ToAuthorizeEvent(
    val message: String
) : PhoneSignUpEvent() {
    override fun toString(): String = "ToAuthorize(message=$message)"
}
