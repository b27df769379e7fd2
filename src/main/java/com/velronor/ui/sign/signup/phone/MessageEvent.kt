/*
 * Sign-up event carrying a text message, which toString prints as Message(message=...).
 */
package com.velronor.ui.sign.signup.phone

data class MessageEvent(
    val message: String
) : PhoneSignUpEvent() {
    override fun toString(): String = "Message(message=$message)"
}
